package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class printersettingsscreen
  extends B4AClass.ImplB4AClass
  implements BA.SubDelegator
{

  /**
   * Lays out the footers section at vertical offset top inside svMain's panel and returns the
   * offset for the next section: the footer panel's bottom plus one gap.
   */
  public int layoutFooter(ScrollViewWrapper svMain, int top) throws Exception{
		ButtonWrapper brnAdd = new ButtonWrapper();
		LabelWrapper lblFooters = new LabelWrapper();
    // Header row height and add-button size: 7% of the host view's height
    int colWidth = (int)(hostView.getHeight() * 0.07);
		svMain.getPanel().AddView((View) (footerPanel.getObject()),0,(int) top,svMain.getWidth(),(int) footerHeight);
		lblFooters.Initialize(ba, "");
		lblFooters.setText(BA.ObjectToCharSequence(main.translator.translate("lblFooters")));
		lblFooters.setTextSize(programdata._textsize_extralarge);
		lblFooters.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblFooters.setPadding(new int[] {0,0,0,0});
		// The label's width leaves room for a square add button and a gap at the right. For
		// example, a 600 wide panel, colWidth 50 and gap 10 give a label 540 wide.
		footerPanel.AddView((View) (lblFooters.getObject()),0,0,footerPanel.getWidth()-colWidth-uisizes.gapWidth,colWidth);
		brnAdd.Initialize(ba, "addFooter");
		brnAdd.setText(BA.ObjectToCharSequence("+"));
		brnAdd.setPadding(new int[] {0,0,0,0});
		// The button goes one gap past the label's right edge. This needs lblFooters to be added
		// first so that its left and width are already set.
		footerPanel.AddView((View) (brnAdd.getObject()),lblFooters.getLeft()+lblFooters.getWidth()+uisizes.gapWidth,0,colWidth,colWidth);
    // The content panel starts with zero height, so the footer panel first ends one gap below the
    // label row.
    footerPanel.AddView((View) (contentPanel.getObject()),0,lblFooters.getTop()+lblFooters.getHeight()+uisizes.gapWidth,footerPanel.getWidth(),0);
		footerPanel.setHeight(contentPanel.getTop()+contentPanel.getHeight()+uisizes.gapWidth);
		lblFooters.setTextColor(programdata._color_label_first);
    ConcreteViewWrapper view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) brnAdd.getObject());
    helpers._apply_viewstyle(ba, view, Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                    programdata._color_button_pressed, programdata._color_button_pressed,
                    programdata._color_button_disabled, programdata._color_button_disabled, 3);
		contentPanel.setColor(programdata._color_button_normal);
    return footerPanel.getTop()+footerPanel.getHeight()+uisizes.gapWidth;
  }
}
