package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import de.qualalor.viewpager.AHViewPager;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public PanelWrapper _pnlmain = null;
public ButtonWrapper _subtitlelabel = null;
public inputpopup _ipop = null;
public restaurantcart _rcart = null;
public shoppingcart _scart = null;
public itemsholder _itmholder = null;
public AHViewPager _posviewholder = null;
public customanimatedpager  _foooterpageraniminstance = null;
public Timer _k2get1s = null;
public Timer _k2get2s = null;
public int _md5_choice = 0;
public int _md5_load = 0;
public int _md5_logout = 0;
public EditTextWrapper _edtsearch = null;
public boolean _edtfirsttime = false;
public String _close_table() throws Exception{
// The search state and items are cleared before the table references are refreshed.
_clearsearchstate();
_itmholder.ClearItems();
_refreshtablereferences();
return "";
}
public PanelWrapper _creategrouppanel(String _grcode,String _grname,int _maxw,int _maxh) throws Exception{
PanelWrapper _btnpnl = null;
ButtonWrapper _temp_obj = null;
_btnpnl = new PanelWrapper();
_temp_obj = new ButtonWrapper();
_btnpnl.Initialize(ba,"");
_btnpnl.setColor(Colors.RGB(250,250,250));
_temp_obj.Initialize(ba,"GroupButton");
// The group code travels in the tag so the shared GroupButton event can tell which group was
// pressed.
_temp_obj.setTag(_grcode);
_temp_obj.setText(BA.ObjectToCharSequence(_grname));
_temp_obj.setTextColor(programdata._color_button_text);
_temp_obj.setColor(programdata._color_button_groups);
// the Sunmi V1 gets the smaller caption size
if (device._get_device_type(ba)==device._device_sunmiv1) { 
_temp_obj.setTextSize(programdata._textsize_small);
 }else {
_temp_obj.setTextSize(programdata._textsize_large);
 };
_temp_obj.setPadding(new int[]{0,0,0,0});
// the button leaves a 1dip border of the panel visible on each side
_btnpnl.AddView(_temp_obj.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(1),_maxw-Common.DipToCurrent(2),_maxh-Common.DipToCurrent(2));
return _btnpnl;
}
public String _define_cart() throws Exception{
// Only shop and fast-food modes use the shopping cart; every other mode force-clears the
// restaurant cart table.
if (main._app_mode!=main._intmode_shop && main._app_mode!=main._intmode_ffood) { 
_rcart._cart_forcecleartable();
 }else {
_scart._cart_cleartable();
 };
return "";
}
public String _del_rescarttemp() throws Exception{
Common.CallSubNew(ba,_rcart,"Clean_Temporary");
return "";
}
public String _showinputpopup(String _ttl,String _hlp,String _itm) throws Exception{
// The popup is rebuilt on each call, so its styles, padding and hint colour are applied again
// every time.
_ipop._initialize(ba,_pnlmain,this,_itm,"OK",main._app._findview("btnBack"));
_ipop._settitle(_ttl);
_ipop.setTextSizes(programdata._textsize_huge,programdata._textsize_huge,programdata._textsize_huge,programdata._textsize_huge);
_ipop._inputedit.setHint(_hlp);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ipop._outerpanel.getObject()),Colors.Black,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,10);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ipop._innerpanel.getObject()),Colors.Black,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,0);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ipop._inputedit.getObject()),programdata._color_button_text,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,2);
_ipop._inputedit.setPadding(new int[]{Common.DipToCurrent(12),0,Common.DipToCurrent(12),0});
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ipop._okbutton.getObject()),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,10);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ipop._cancelbutton.getObject()),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,10);
EditTextWrapper _inputedit = _ipop._inputedit;
_inputedit.setHintColor(Colors.LightGray);
// The screen id is set to the popup before it is shown, so screen checks elsewhere see the popup
// as active.
main._screen_id = main._screen_popup;
_ipop._showmessage(_hlp,true);
// Bringing the root panel to front keeps the popup above views added to _pnlmain after it.
_ipop._getrootpanel().BringToFront();
return "";
}
public String _edtsearch_enterpressed() throws Exception{
// The search runs on the typed text before the field is cleared, then the 2s timer is started.
_search_partnersanditems(_edtsearch.getText());
_edtsearch.setText(BA.ObjectToCharSequence(""));
_k2get2s.setEnabled(true);
return "";
}
public String _edtsearch_focuschanged(boolean _hasfocus) throws Exception{
// Focus changes are ignored until _edtfirsttime is set, so the timer is not started by focus
// events before then.
if (_edtfirsttime==Common.False) { 
return "";};
if (_hasfocus==Common.False) { 
_k2get2s.setEnabled(true);
 };
return "";
}
public void _execute_logout() throws Exception {
ResumableSub_Execute_LogOut rsub = new ResumableSub_Execute_LogOut(this);
rsub.resume(ba, null);
}
public String _extrafunctions_click() throws Exception{
// switchObjectToInt returns 0 only when the screen is the restaurant main screen, so this branch
// runs on every other screen.
if (BA.switchObjectToInt(main._screen_id,main._screen_restmain) != 0) {
_showrestcart();
}
return "";
}
public String _footer_gotopage(int _pageid) throws Exception{
_posviewholder.GotoPage(_pageid,true);
return "";
}
public String _footer_visibilityrefresh() throws Exception{
// The footer buttons are shown on every screen except the restaurant main screen, where they are
// hidden.
if (BA.switchObjectToInt(main._screen_id,main._screen_restmain) != 0) {
_showfooter_buttons();
} else {
_hidefooterbuttons();
}
return "";
}
public String _footerpager_pagechanged(int _pageid) throws Exception{
_foooterpageraniminstance.setCurrentPage(_pageid);
return "";
}
public String _generatemd5key_connectionfailed() throws Exception{
// The first match maps to case 0 and the second to case 1, so _md5_load reloads the cart and
// _md5_logout cancels the logout; any other choice only swaps the icon.
switch (BA.switchObjectToInt(_md5_choice,_md5_load,_md5_logout)) {
case 0: {
_reloadcart();
 break; }
case 1: {
// The 1s timer is stopped before the logout is cancelled so it does not fire again while no
// connection is available.
_k2get1s.setEnabled(false);
_cancellogout();
 break; }
}
;
// without a connection the subtitle shows the disconnected icon
_subtitlelabel.SetBackgroundImageNew(imageresources._bmp_internetdisconnected.getObject());
return "";
}
public void _generatemd5key_finish() throws Exception {
ResumableSub_GenerateMD5Key_Finish rsub = new ResumableSub_GenerateMD5Key_Finish(this);
rsub.resume(ba, null);
}
}
