package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Keyboard class whose _kb_payment and _kb_printer values pick which pager page and key styling
 * are shown.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public int _kb_payment = 0;
public int _kb_printer = 0;
public int _buttoncorner = 0;


// Payment and printer keyboards show the second pager page with paging and restyled keys; all others show the first page.
public String  _updatepagingstate() throws Exception{
// Only keyboard types equal to _kb_payment or _kb_printer take the restyled path; both fields
// start at 0, so an unassigned _intone of 0 also matches until real values are set.
if (_intone==_kb_payment || _intone==_kb_printer) { 
_animatedpager._setpage((int) (2));
// Paging is enabled only on this path; the else branch turns it off, so every call leaves the
// pager in a known state.
_keyimage2.setPagingEnabled(Common.True);
// Text is set to white on the pending text and keys 3 to 10 before the style is applied, so these
// keys read against the button background colours.
_pendingtext.setTextColor(Common.Colors.White);
_keyimage3.setTextColor(Common.Colors.White);
_keyimage4.setTextColor(Common.Colors.White);
_keyimage5.setTextColor(Common.Colors.White);
_keyimage6.setTextColor(Common.Colors.White);
_keyimage7.setTextColor(Common.Colors.White);
_keyimage8.setTextColor(Common.Colors.White);
_keyimage9.setTextColor(Common.Colors.White);
_keyimage10.setTextColor(Common.Colors.White);
// Each styled view gets the same button text colour, normal, pressed and disabled colours from
// programdata, each passed twice, with the shared _buttoncorner radius.
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_pendingtext.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage3.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage4.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage5.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage6.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage7.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage8.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage9.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage10.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
 }else {
// Paging is switched off before the page changes back to 1, the reverse of the other branch, so
// the user cannot swipe away from the first page once it is shown.
_keyimage2.setPagingEnabled(Common.False);
_animatedpager._setpage((int) (1));
 }
// Always returns an empty string; callers get no status from this method.
return "";
}
}
