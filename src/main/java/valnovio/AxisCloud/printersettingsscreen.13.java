package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Adds the details section (title, "+" button and item list) to the scroll view at the given top
    // and returns the bottom of the section, including the gap after it.
    public int _adddetailssection(ScrollViewWrapper scrollView, int top) throws Exception {
        ButtonWrapper addButton = new ButtonWrapper();
        LabelWrapper titleLabel = new LabelWrapper();
        double contentHeight = _contentpanel.getHeight();
        // Row height is 7% of the content panel, e.g. a 1000 px content panel gives 70 px rows;
        // the title and the square "+" button share it.
        int rowHeight = (int) (contentHeight * 0.07);
        // The details panel must be attached before its width is read below, since the label and
        // button widths derive from it.
        scrollView.getPanel().AddView(_detailspanel.getObject(), 0, top, scrollView.getWidth(), _detailspanelheight);
        titleLabel.Initialize(this.ba, "");
        titleLabel.setText(BA.ObjectToCharSequence(main._localization._translate("lblDetails")));
        titleLabel.setTextSize(programdata._textsize_extralarge);
        // CENTER_VERTICAL | LEFT
        titleLabel.setGravity(19);
        titleLabel.setPadding(new int[]{0, 0, 0, 0});
        _detailspanel.AddView(titleLabel.getObject(), 0, 0,
                _detailspanel.getWidth() - rowHeight - uisizes._gap, rowHeight);
        addButton.Initialize(this.ba, "addDetail");
        addButton.setText(BA.ObjectToCharSequence("+"));
        addButton.setPadding(new int[]{0, 0, 0, 0});
        _detailspanel.AddView(addButton.getObject(),
                uisizes._gap + titleLabel.getLeft() + titleLabel.getWidth(), 0, rowHeight, rowHeight);
        _detailspanel.AddView(_detailsitemspanel.getObject(),
                0, titleLabel.getTop() + titleLabel.getHeight() + uisizes._gap,
                _detailspanel.getWidth(),
                0);
        // The items panel is added with height 0, so the section height here is only the title row
        // plus two gaps; for rowHeight 70 and gap 10 that gives 90.
        _detailspanel.setHeight(_detailsitemspanel.getTop() + _detailsitemspanel.getHeight() + uisizes._gap);
        titleLabel.setTextColor(programdata._color_label_first);
        ConcreteViewWrapper buttonView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) addButton.getObject());
        // -1 is white text
        helpers._apply_viewstyle(this.ba, buttonView, -1, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled, 3);
        _detailsitemspanel.setColor(programdata._color_button_normal);
        // The return includes the trailing gap, so the next section can be placed directly at this
        // value.
        return _detailspanel.getTop() + _detailspanel.getHeight() + uisizes._gap;
    }
}
