package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

// Builds the "Totals" header with its "+" button and the totals row below it; returns the Y position after the block.
public int  _addtotalsrow(anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmain,int _highesttagposition) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _duptotals = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotals = null;
int _buttonsize = 0;
_duptotals = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbltotals = new anywheresoftware.b4a.objects.LabelWrapper();
// Button edge is 7% of the main panel height, e.g. 1000 px gives 70 px.
_buttonsize = (int) (_mainpanel.getHeight() * 0.07);
// Content panel starts at the caller's Y and row height; its real height is set only after all
// children are placed.
_scrollmain.getPanel().AddView((android.view.View)(_contentpanel.getObject()),(int) (0),(int) (_highesttagposition),_scrollmain.getWidth(),_rowheight);
_lbltotals.Initialize(ba,"");
_lbltotals.setText(BA.ObjectToCharSequence("Totals"));
_lbltotals.setTextSize((float) (programdata._textsize_extralarge));
_lbltotals.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbltotals.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_contentpanel.AddView((android.view.View)(_lbltotals.getObject()),(int) (0),(int) (0),(int) (_contentpanel.getWidth()-_buttonsize-uisizes.GapWidth),_buttonsize);
_duptotals.Initialize(ba,"addTotals");
_duptotals.setText(BA.ObjectToCharSequence("+"));
_duptotals.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The "+" button sits one gap to the right of the label, which was sized to leave exactly button
// width plus gap.
_contentpanel.AddView((android.view.View)(_duptotals.getObject()),(int) (_lbltotals.getLeft()+_lbltotals.getWidth()+uisizes.GapWidth),(int) (0),_buttonsize,_buttonsize);
// The totals row is added with height 0 and keeps its existing children; the panel height below is
// read from its current height, so it must be sized before this call or the block collapses to the
// header.
_contentpanel.AddView((android.view.View)(_totalsrow.getObject()),(int) (0),(int) (_lbltotals.getTop()+_lbltotals.getHeight()+uisizes.GapWidth),_contentpanel.getWidth(),(int) (0));
_contentpanel.setHeight((int) (_totalsrow.getTop()+_totalsrow.getHeight()+uisizes.GapWidth));
_lbltotals.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_duptotals.getObject())),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,(int) (3));
_totalsrow.setColor(programdata._color_button_normal);
// Next free Y is the panel bottom plus one gap, e.g. top 200 + height 150 + gap 10 gives 360.
return _contentpanel.getTop()+_contentpanel.getHeight()+uisizes.GapWidth;
}
}
