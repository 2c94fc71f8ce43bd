package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    //region Нэмэлт функц
    public String drawTitle() throws Exception{
        backgroundPanel.SetBackgroundImageNew(imageresources._bmp_mode.getObject());
        int wid;
        // Layout must be set up before the title panel is cleared and refilled.
        setupLayout();
        titlePanel.RemoveAllViews();
        // When phoneLayout equals tabletLayout the title area takes 50% of bottomPanel's width,
        // otherwise 60%; e.g. a 1000px panel gives 500 or 600.
        if (main.phoneLayout == main.tabletLayout)
            wid = ((int) (0.50 * bottomPanel.getWidth()));
        else{
            wid = ((int) (0.60 * bottomPanel.getWidth()));
        }

        titleLabel.setGravity(Gravity.CENTER | Gravity.LEFT);
        titleLabel.setTextColor(_color_labels);
        titlePanel.AddView((View)(titleLabel.getObject()),0,0,wid,titlePanel.getHeight());
        // The label is first added at the full title width, then narrowed to the helper's measured
        // width plus 8dip, so the spinner placement below depends on this order.
        titleLabel.setWidth(helpers.toPixels(ba,bottomPanel,titleLabel) + Common.DipToCurrent(8));


        selectionSpinner.setTextSize(programdata._textsize_extralarge);
        selectionSpinner.setSelectedIndex(defaultIndex);

        // Spinner padding is zeroed so its text lines up with the label inside the title row.
        selectionSpinner.setPadding(new int[]{0,0,0,0});
        // the spinner fills the rest of the row to the right of the label
        titlePanel.AddView((View)(selectionSpinner.getObject()),titleLabel.getLeft()+titleLabel.getWidth(),0,titlePanel.getWidth() - titleLabel.getWidth(),titlePanel.getHeight());


        return "";
    }
    //endregion

    public ConcreteViewWrapper asView() throws Exception{
        return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)headerPanel.getObject());
    }
    public void _btnnextstep_click() throws Exception{
        new ResumableSub_btnNextStep_Click(this).resume(ba, null);
    }
    public PanelWrapper headerPanel = null;
    public PanelWrapper bottomPanel = null;
    public int _color_labels = 0;
}
