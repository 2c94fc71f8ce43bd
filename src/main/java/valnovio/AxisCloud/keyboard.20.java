package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public String  _show_primary_keys() throws Exception{
_load_primary_keys();
return "";
}
public String  _show_secondary_keys() throws Exception{
_load_secondary_keys();
return "";
}
public String  _show_banknote_keys() throws Exception{
_load_banknote_keys();
 // label each banknote key with its face value
_banknote500.setText(BA.ObjectToCharSequence("500"));
_banknote200.setText(BA.ObjectToCharSequence("200"));
_banknote100.setText(BA.ObjectToCharSequence("100"));
_banknote50.setText(BA.ObjectToCharSequence("50"));
_banknote20.setText(BA.ObjectToCharSequence("20"));
_banknote10.setText(BA.ObjectToCharSequence("10"));
_banknote5.setText(BA.ObjectToCharSequence("5"));
return "";
}
public String  _hide_keyboard() throws Exception{
// Re-enable the pending text field whenever the keyboard closes, even when no slide-out runs.
if (_pendingtext.getEnabled()==false) { 
_pendingtext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The slide-out and screen change run only while the animating flag is set, and the flag is
// cleared here, so a second call does neither.
if (programdata._animating) { 
 // slide the keyboard panel out to the left
_keyboardpanel.SetLayoutAnimated(settings._animationtime,(int) (-_keyboardpanel.getWidth()),_keyboardpanel.getTop(),_keyboardpanel.getWidth(),_keyboardpanel.getHeight());
programdata._animating = anywheresoftware.b4a.keywords.Common.False;
 // pick the screen to return to
switch (BA.switchObjectToInt(main._switchtarget,main._intmode_shop,main._intmode_ffood)) {
case 0: {
main._screen_id = main._screen_posscreen;
 break; }
case 1: {
main._screen_id = main._screen_posscreen;
 break; }
default: {
if (main._previousscreen_id==main._screen_tableopen) { 
main._screen_id = main._screen_tableopen;
 }else if(main._previousscreen_id==main._screen_restmain) { 
main._screen_id = main._screen_restmain;
 }else if(main._previousscreen_id==main._screen_keyboard) { 
main._screen_id = main._screen_keyboard;
 }else if(main._screen_id==main._screen_keyboard) { 
main._screen_id = main._screen_tableopen;
 };
 break; }
}
;
 };
// The page reset and label colour run on every call, animating or not.
_pager.GotoPage((int) (0),anywheresoftware.b4a.keywords.Common.True);
_keyboardlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
}
