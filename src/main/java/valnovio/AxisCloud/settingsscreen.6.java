package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

/**
 * Builds the settings screen. The size buttons live in a horizontally scrolling panel.
 */
public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ScrollViewWrapper _pnlsizebuttons = null;
    public int _basesize = 0;

    // Creates the five size buttons and places them in a row to the right of the container
    public String _buildsizebuttons() throws Exception {
        // Each tag runs opposite to its label, so button 5 shows "1" and button 1 shows "5".
        // Handlers on the shared "SizeButtons" event read the tag, not the text, so keep the two
        // in step when reordering.
        _btnsize5.Initialize(this.ba, "SizeButtons");
        _btnsize5.setTag(5);
        _btnsize5.setText(BA.ObjectToCharSequence(1));
        _btnsize5.setGravity(Gravity.CENTER);
        _btnsize4.Initialize(this.ba, "SizeButtons");
        _btnsize4.setTag(4);
        _btnsize4.setText(BA.ObjectToCharSequence(2));
        _btnsize4.setGravity(Gravity.CENTER);
        _btnsize3.Initialize(this.ba, "SizeButtons");
        _btnsize3.setTag(3);
        _btnsize3.setText(BA.ObjectToCharSequence(3));
        _btnsize3.setGravity(Gravity.CENTER);
        _btnsize2.Initialize(this.ba, "SizeButtons");
        _btnsize2.setTag(2);
        _btnsize2.setText(BA.ObjectToCharSequence(4));
        _btnsize2.setGravity(Gravity.CENTER);
        _btnsize1.Initialize(this.ba, "SizeButtons");
        _btnsize1.setTag(1);
        _btnsize1.setText(BA.ObjectToCharSequence(5));
        _btnsize1.setGravity(Gravity.CENTER);

        // Every button gets white text, the normal color for its idle states and the pressed color
        // for the rest. Its rounding is the rounding plus the gap, the same total for all five.
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize5.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize4.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize3.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize2.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize1.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_gap + programdata._button_rounding);

        // Row width is the scroll panel width minus the container's right edge and six gaps, one
        // before each of the five buttons and one after the last. With a 1000 panel, 200 container
        // width at left 20 and gaps of 10, that is 720, so each button gets 144.
        double _buttonswidth = _pnlsizebuttons.getWidth() - _container.getWidth() - _container.getLeft()
                - uisizes._gapwidth * 6;
        // This value can go negative when the container fills the panel, and the cast below then
        // yields a negative width, so callers should size the container to leave room.
        _buttonswidth = _buttonswidth / 5.0;
        double _gapwidth = uisizes._gapwidth;
        double _cheight;
        // Large low-ratio screens keep the full height, others get a smaller one
        if (programdata._screen_ratio <= 1.5
                && (programdata._screen_width >= 1200 || programdata._screen_height >= 1200)) {
            // This branch applies only to screens with a ratio of at most 1.5 and at least one
            // side of 1200 or more. Every other screen gets 70% of the base size, so a base of 100
            // gives 70.
            _cheight = _basesize;
        } else {
            _cheight = _basesize * 0.7;
        }
        int _width = (int) _buttonswidth;
        int _height = (int) _cheight;
        // The first button sits one gap right of the container and at 1.3 times the container's
        // top. Each later button is placed from the previous one's left and width, so they must be
        // added in this order.
        _pnlsizebuttons.getPanel().AddView((View) _btnsize5.getObject(),
                (int) ((_container.getLeft() + _container.getWidth()) + _gapwidth),
                (int) (_container.getTop() * 1.3), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize4.getObject(),
                (int) ((_btnsize5.getLeft() + _btnsize5.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize3.getObject(),
                (int) ((_btnsize4.getLeft() + _btnsize4.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize2.getObject(),
                (int) ((_btnsize3.getLeft() + _btnsize3.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize1.getObject(),
                (int) ((_btnsize2.getLeft() + _btnsize2.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        return "";
    }
}
