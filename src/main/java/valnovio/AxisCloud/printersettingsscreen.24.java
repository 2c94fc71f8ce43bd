package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public int screenTop = 0;
public int screenLeft = 0;
public main mainModule = null;
public helpers helpersModule = null;
public programdata programData = null;
public uisizes uiSizes = null;

	// Builds the rows of the printer settings screen from the given settings map
	public static class ResumableSub_runMap extends BA.ResumableSub {
		public ResumableSub_runMap(valnovio.AxisCloud.printersettingsscreen parent,Map map,boolean isFiscal) {
			this.parent = parent;
			this._m = map;
			this._isfiscal = isFiscal;
		}
		BA.IterableList group11;
		int groupLen11;
		int index11;
		valnovio.AxisCloud.printersettingsscreen parent;
		Map _m;
		boolean _isfiscal;
		int _intserialheight = 0;
		int _last = 0;
		int _setting = 0;
		anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
		int _width = 0;
		anywheresoftware.b4a.objects.PanelWrapper _templateholder = null;
		anywheresoftware.b4a.objects.LabelWrapper _lbscripttemplates = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent.loadSettings();
// Both the serial height and the first running y offset equal twice the sum of screenTop and
// gapWidth. For example, screenTop 40 and gapWidth 8 give 96, which leaves room for the two fixed
// label and field rows placed below.
_intserialheight = (int) ((parent.screenTop+parent.uiSizes.gapWidth)*2);
_last = (int) (0);
_last = (int) (2*(parent.screenTop+parent.uiSizes.gapWidth));
parent.scrollView.getPanel().AddView((android.view.View)(parent.firstLabel.getObject()),(int) (0),(int) (0),parent.screenLeft,parent.screenTop);
// The line sits just under the first field: its top is the label top plus screenTop minus 4 dip,
// and it is 1 dip tall. It starts where the field starts and has the same width.
parent.scrollView.getPanel().AddView((android.view.View)(parent.firstLine.getObject()),(int) (parent.firstLabel.getLeft()+parent.firstLabel.getWidth()+parent.uiSizes.gapWidth),(int) (parent.firstLabel.getTop()+parent.screenTop-parent.__c.DipToCurrent((int) (4))),(int) (parent.rootPanel.getWidth()-(parent.firstLabel.getWidth()+parent.firstLabel.getLeft())-parent.uiSizes.gapWidth*3),parent.__c.DipToCurrent((int) (1)));
parent.scrollView.getPanel().AddView((android.view.View)(parent.firstField.getObject()),(int) (parent.firstLabel.getLeft()+parent.firstLabel.getWidth()+parent.uiSizes.gapWidth),parent.firstLabel.getTop(),(int) (parent.rootPanel.getWidth()-(parent.firstLabel.getWidth()+parent.firstLabel.getLeft())-parent.uiSizes.gapWidth*3),parent.screenTop);
parent.scrollView.getPanel().AddView((android.view.View)(parent.secondLabel.getObject()),parent.firstLabel.getLeft(),(int) (parent.firstLabel.getTop()+parent.firstLabel.getHeight()+parent.uiSizes.gapWidth),parent.screenLeft,parent.screenTop);
parent.scrollView.getPanel().AddView((android.view.View)(parent.secondField.getObject()),(int) (parent.secondLabel.getLeft()+parent.secondLabel.getWidth()+parent.uiSizes.gapWidth),parent.secondLabel.getTop(),(int) (parent.rootPanel.getWidth()-(parent.firstLabel.getWidth()+parent.firstLabel.getLeft())-parent.uiSizes.gapWidth*3),parent.screenTop);
parent.scrollView.getPanel().AddView((android.view.View)(parent.secondLine.getObject()),(int) (parent.secondLabel.getLeft()+parent.secondLabel.getWidth()+parent.uiSizes.gapWidth),(int) (parent.secondLabel.getTop()+parent.screenTop-parent.__c.DipToCurrent((int) (4))),(int) (parent.rootPanel.getWidth()-(parent.secondLabel.getWidth()+parent.secondLabel.getLeft())-parent.uiSizes.gapWidth*4),parent.__c.DipToCurrent((int) (1)));
 if (true) break;

case 1:
// iterate over the setting keys of the map
this.state = 4;
// The keys are read as numbers and each key is used to look up its own value. An empty map adds no
// rows and leaves _last unchanged.
this.group11 = _m.Keys();
this.index11 = 0;
this.groupLen11 = group11.getSize();
this.state = 18;
if (true) break;

case 18:
this.state = 4;
if (this.index11 < this.groupLen11) {
this.state = 3;
_setting = (int) (BA.ObjectToNumber(group11.Get(index11)));}
if (true) break;

case 3:
this.state = 19;
// Each row returns the next free y offset, so the rows stack in key order and every later section
// starts below the last row.
_last = parent.addSettingRow(parent.scrollView,_last,_setting,BA.ObjectToString(_m.Get(_setting)));
 if (true) break;
case 19:
this.state = 18;
this.index11++;
if (true) break;

case 4:
this.state = 5;
// These are a quarter of the root height and 7% of it. For example, a 1000 px root gives 250 and
// 70. They are set after the setting rows are built, so those rows do not see these values.
parent.sectionHeight = (int) (parent.rootPanel.getHeight()*0.25);
parent.itemHeight = (int) (parent.rootPanel.getHeight()*0.07);
 if (true) break;

case 5:
this.state = 8;
if (parent.programData.printerEnabled) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.scrollView.getPanel().AddView((android.view.View)(parent.groupsPanel.getObject()),(int) (0),_last,(int) (parent.rootPanel.getWidth()-parent.uiSizes.gapWidth),parent.screenTop);
parent.groupsPanel.setColor(parent.__c.Colors.Transparent);
_btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnadd.Initialize(ba,"addGroup");
_btnadd.setText(BA.ObjectToCharSequence("+"));
// The add button is square, with a side of 7% of the root height. It is placed two button widths
// in from the right edge of the groups panel.
_width = (int) (parent.rootPanel.getHeight()*0.07);
_btnadd.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent.helpersModule._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnadd.getObject())),parent.__c.Colors.White,parent.programData._color_button_normal,parent.programData._color_button_normal,parent.programData._color_button_pressed,parent.programData._color_button_pressed,parent.programData._color_button_disabled,parent.programData._color_button_disabled,(int) (3));
parent.groupsPanel.AddView((android.view.View)(_btnadd.getObject()),(int) (parent.groupsPanel.getWidth()-_width*2),(int) (parent.uiSizes.gapWidth),_width,_width);
// This reads the groups panel position after it has been added, so the next section starts one gap
// below it.
_last = (int) (parent.groupsPanel.getTop()+parent.groupsPanel.getHeight()+parent.uiSizes.gapWidth);
parent.refreshLayout();
 if (true) break;

case 8:
this.state = 11;
if (parent.showTemplates) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_templateholder = new anywheresoftware.b4a.objects.PanelWrapper();
_templateholder.Initialize(ba,"");
_templateholder.setColor(parent.__c.Colors.Transparent);
parent.scrollView.getPanel().AddView((android.view.View)(_templateholder.getObject()),(int) (0),_last,(int) (parent.rootPanel.getWidth()-parent.uiSizes.gapWidth),parent.screenTop);
_last = (int) (_templateholder.getTop()+_templateholder.getHeight()+parent.uiSizes.gapWidth);
_lbscripttemplates = new anywheresoftware.b4a.objects.LabelWrapper();
_lbscripttemplates.Initialize(ba,"");
_lbscripttemplates.setText(BA.ObjectToCharSequence(parent.mainModule.strings.translate("lblScripts")));
_lbscripttemplates.setTextColor(parent.__c.Colors.Black);
_lbscripttemplates.setGravity(parent.__c.Gravity.CENTER);
// The label takes 22% of the holder width and the spinner takes the remaining 78% less two gaps.
// The spinner is placed at the label's width, so it sits directly to its right.
_templateholder.AddView((android.view.View)(_lbscripttemplates.getObject()),(int) (0),(int) (0),(int) (_templateholder.getWidth()*0.22),_templateholder.getHeight());
_templateholder.AddView((android.view.View)(parent.templateSpinner.getObject()),_lbscripttemplates.getWidth(),(int) (0),(int) (_templateholder.getWidth()*0.78-(parent.uiSizes.gapWidth*2)),_templateholder.getHeight());
parent.buildTemplateSection(parent.templateSpinner);
// The spinner is cleared and then refilled only after buildTemplateSection has run, so it shows
// the current templateList.
parent.templateSpinner.Clear();
parent.templateSpinner.AddAll(parent.templateList);
 if (true) break;

case 11:
this.state = 12;
_last = parent.addDataRows(parent.scrollView,_last);
 if (true) break;

case 12:
this.state = 15;
// The fiscal and extra rows are added only when isFiscal is false.
if (parent.__c.Not(_isfiscal)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_last = parent.addFiscalRows(parent.scrollView,_last);
_last = parent.addExtraRows(parent.scrollView,_last);
 if (true) break;

case 15:
this.state = -1;
_last = parent.finishRows(parent.scrollView,_last);
// Yields for one millisecond so the views added above are laid out before the scroll position is
// reset. Without the pause, scrolling to the top could run before the panel has its final size.
parent.__c.Sleep(ba,this,(int) (1));
this.state = 20;
return;
case 20:
this.state = -1;
// Runs after the Sleep resumes, so the screen always opens at the top of the fully built list.
parent.scrollView.setScrollPosition((int) (0));
 if (true) break;
            }
        }
    }
}
}
