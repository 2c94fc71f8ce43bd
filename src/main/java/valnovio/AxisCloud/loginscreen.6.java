package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Login screen class; this part applies colors, fonts, padding and theme images to the views of
 * the login layout.
 */
public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Styles every login view and picks background images for the current theme. It always returns
     * an empty string, and it must run after the views exist, because it reads each one through
     * getObject.
     */
    public String  _loginconfigurations() throws Exception{
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginback.getObject()));
_username_image.setGravity(Common.Gravity.FILL);
_password_image.setGravity(Common.Gravity.FILL);
// The same wrapper variable is reused for each view. It is only a typed handle for the styling
// helper, so reassigning it leaves no styling behind.
anywheresoftware.b4a.objects.ConcreteViewWrapper _this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_username_edit.getObject()));
// Both edit fields share the same style: black text, white for every state color, and the shared
// font.
helpers._apply_viewstyle(this.ba,_this_view,Common.Colors.Black,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,_font);
// Only the left side gets 15 units of padding, so the typed text starts clear of the field's left
// edge.
helpers._add_padding(this.ba,(android.view.View)(_username_edit.getObject()),(int) (15),(int) (0),(int) (0),(int) (0));
_username_edit.setTextColor(Common.Colors.Black);
_username_edit.setHintColor(Common.Colors.Gray);
_username_edit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_password_edit.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,Common.Colors.Black,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,_font);
helpers._add_padding(this.ba,(android.view.View)(_password_edit.getObject()),(int) (15),(int) (0),(int) (0),(int) (0));
_password_edit.setTextColor(Common.Colors.Black);
_password_edit.setHintColor(Common.Colors.Gray);
_password_edit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Password mode masks the typed characters. The forced Done button on the next line makes the
// keyboard show Done on this last field.
_password_edit.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_password_edit.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_header._header_labels.setTextColor(Common.Colors.White);
_header._header_labels.setGravity(Common.Gravity.CENTER_VERTICAL);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_login_button.getObject()));
// The login button, the logo and the ring all use the program's button palette for text, normal,
// pressed and disabled states. The logo and ring are styled as buttons even though their images
// come from the theme below.
helpers._apply_viewstyle(this.ba,_this_view,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_font);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_logo.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_font);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_ring.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_font);
// Background images depend on the selected color theme
switch (BA.switchObjectToInt(main._selectedtheme,programdata._themeplain,programdata._themegray,programdata._themered,programdata._themegreen,programdata._themeorange)) {
// The plain theme uses the untinted image set. The gray theme shares the same ring and full rim
// images and only swaps the background, field icons and logo.
case 0: {
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginback.getObject()));
_username_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogo.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim.getObject()));
 break;
}
case 1: {
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_gray.getObject()));
_username_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_gray.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_gray.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogogray.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim.getObject()));
 break;
}
case 2: {
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_red.getObject()));
_username_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_red.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_red.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogored.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerimred.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrimred.getObject()));
 break;
}
case 3: {
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_green.getObject()));
_username_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_green.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_green.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogogreen.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerimgreen.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrimgreen.getObject()));
 break;
}
case 4: {
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_orange.getObject()));
_username_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_orange.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_orange.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogo_orange.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim_orange.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim_orange.getObject()));
 break;
}
// Unknown themes look the same as the plain theme, so adding a theme needs both a new argument
// above and a new case here.
default: {
_panel_main.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginback.getObject()));
_username_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogo.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim.getObject()));
 break;
}
}
;
// Gravity is set after the images, so the button, logo and ring content is centered whichever
// theme branch ran.
_login_button.setGravity(Common.Gravity.CENTER);
_logo.setGravity(Common.Gravity.CENTER);
_ring.setGravity(Common.Gravity.CENTER);
return "";
    }


}
