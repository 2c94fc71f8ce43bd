package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    // Builds the header row inside the scroll view and returns the y position just below it
    public int  _createheaderrow          (anywheresoftware.b4a.objects.ScrollViewWrapper scrollview_root, int pos_y) throws Exception{

        anywheresoftware.b4a.objects.ButtonWrapper button    = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.LabelWrapper   label     = new anywheresoftware.b4a.objects.LabelWrapper();

        // The button size is taken from the divider's height, so the divider must already have a
        // height before this runs; the label and the square "+" button both use this value.
        int buttonheight  = (int)   (pnldivider.getHeight() * 0.07);

        scrollview_root.getPanel().AddView(pnlheaders.getObject(),0,pos_y+uisizes.gapwidth,scrollview_root.getWidth(),headerheight);
        label.Initialize(this.ba,"");
        label.setText(BA.ObjectToCharSequence(main._language.Translate("lblHeaders")));
        label.setTextSize(programdata._textsize_extralarge);
        label.setGravity(Common.Gravity.CENTER_VERTICAL + Common.Gravity.LEFT);
        label.setPadding(new int[]{0,0,0,0});

        //Panel
        pnlheaders.AddView(label.getObject(),0,uisizes.gapwidth,pnlheaders.getWidth()-buttonheight-uisizes.gapwidth,buttonheight);

        // Taps on the button raise the "addHeader" event.
        button.Initialize(this.ba,"addHeader");
        button.setText(BA.ObjectToCharSequence("+"));
        button.setPadding(new int[]{0,0,0,0});
        //Panel
        pnlheaders.AddView(button.getObject(),uisizes.gapwidth+(label.getLeft()+label.getWidth()),0,buttonheight,buttonheight);

        //Panel
        pnlheaders.AddView(pnldivider.getObject(),0,label.getTop()+label.getHeight()+uisizes.gapwidth,pnlheaders.getWidth(),0);
        // The panel's height is set only after its children are placed, so it ends one gap below
        // the divider, which is added with zero height.
        pnlheaders.setHeight(pnldivider.getTop()+pnldivider.getHeight()+uisizes.gapwidth);

        label.setTextColor(programdata._color_label_first);
        helpers._apply_viewstyle(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), button.getObject()), Common.Colors.WHITE, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._button_rounding+programdata._button_rounding_offset);
        pnldivider.setColor(programdata._color_button_normal);

        // The returned y is one gap below the panel's bottom, ready to place the next row.
        return pnlheaders.getTop()+pnlheaders.getHeight()+uisizes.gapwidth;
    }
}
