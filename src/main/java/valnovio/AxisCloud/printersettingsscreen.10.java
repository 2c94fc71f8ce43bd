package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String _edtfiscmemid_textchanged(String _oldtext,String _newtext) throws Exception{
// Caps the fiscal memory ID at programdata._fiscalmemidlength characters; setText below re-enters
// this handler with the trimmed text.
if ((_newtext.length()>programdata._fiscalmemidlength)) { 
// The rollback uses a prefix of the old text, not the new one, so a paste that overshoots the
// limit is dropped entirely; if the old text is shorter than the limit, substring throws.
_edtfiscalmemid.setText(BA.ObjectToCharSequence(_oldtext.substring((int) (0), programdata._fiscalmemidlength)));
// After setText the caret would sit at the start, so it is moved to the end to keep typing
// natural.
_edtfiscalmemid.setSelectionStart(_edtfiscalmemid.getText().length());
_edtfiscalmemid.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main.messages.getMessage("msgFiscalStringLenght")),BA.ObjectToCharSequence(main.messages.getMessage("lblWarning")),ba);
 }else if((_newtext.length()==programdata._fiscalmemidlength)&&(programdata.saveMode==programdata._n18_yes)) { 
_savefiscalmemid();
 };
return "";
}
public String _edtserialn_textchanged(String _oldtext,String _newtext) throws Exception{
// Same length rule as the fiscal memory ID, using programdata._serialnumberlength and its own
// warning message.
if ((_newtext.length()>programdata._serialnumberlength)) { 
_edtserialnumber.setText(BA.ObjectToCharSequence(_oldtext.substring((int) (0), programdata._serialnumberlength)));
_edtserialnumber.setSelectionStart(_edtserialnumber.getText().length());
_edtserialnumber.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main.messages.getMessage("msgStringLenght")),BA.ObjectToCharSequence(main.messages.getMessage("lblWarning")),ba);
 }else if((_newtext.length()==programdata._serialnumberlength)&&(programdata.saveMode==programdata._n18_yes)) { 
_saveserialnumber();
 };
return "";
}
/**
 * Validation runs on focus loss only; gaining focus returns at once so the user is not warned
 * while still typing.
 */
public String _edtsetting_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sv = null;
if (_hasfocus) { 
if (true) return "";};
try { _sv = new anywheresoftware.b4a.objects.EditTextWrapper();
_sv = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText) anywheresoftware.b4a.keywords.Common.Sender(ba));
// Only the field tagged main._ps_ipaddress is checked; other settings fields fall through with no
// check.
switch (BA.switchObjectToInt(_sv.getTag(),(Object)(main._ps_ipaddress))) {
case 0: {
// A bad IP only shows a toast; the value is neither reverted nor blocked from being kept.
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidip(_sv.getText()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.messages.getMessage("msgWrongIP")),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
 } 
       catch (Exception e12) {
			ba.setLastException(e12); anywheresoftware.b4a.keywords.Common.LogImpl("5139132941",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String _exit_click() throws Exception{
_closescreen();
return "";
}
/**
 * Copies the stored connection parameters into each view registered in _settingsmap; keys with no
 * matching case are ignored.
 */
public String _loadsettings(printermain._tconnectionparameters _connectionparameters) throws Exception{
int _isetting = 0;
Object _setting = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.EditTextWrapper _st = null;
anywheresoftware.b4a.objects.EditTextWrapper _sv = null;
anywheresoftware.b4a.objects.EditTextWrapper _st1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _st2 = null;
valnovio.AxisCloud.table _tb = null;
final anywheresoftware.b4a.BA.IterableList _keys = _settingsmap._getkeys();
final int _keycount = _keys.getSize();
for (int _index = 0;_index < _keycount ;_index++){
_isetting = (int) BA.ObjectToNumber(_keys.Get(_index));
_setting = _settingsmap._get(_isetting);
switch (BA.switchObjectToInt(_isetting,main._ps_baudrate,main._ps_ipaddress,main._ps_ipport,main._ps_password,main._ps_serialport,main._ps_userid,main._ps_devicemac)) {
case 0: {
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_setting));
// If the baud rate is not in the spinner list, IndexOf yields -1 and that index is passed straight
// to the spinner.
_sp.setSelectedIndex(_sp.IndexOf(BA.NumberToString(_connectionparameters.BaudRate)));
 break; }
case 1: {
_st = new anywheresoftware.b4a.objects.EditTextWrapper();
_st = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st.setText(BA.ObjectToCharSequence(_connectionparameters.IPAddress));
 break; }
case 2: {
_st = new anywheresoftware.b4a.objects.EditTextWrapper();
_st = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st.setText(BA.ObjectToCharSequence(_connectionparameters.IPPort));
 break; }
case 3: {
_sv = new anywheresoftware.b4a.objects.EditTextWrapper();
_sv = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_sv.setText(BA.ObjectToCharSequence(_connectionparameters.Password));
 break; }
case 4: {
_st1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_st1 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st1.setText(BA.ObjectToCharSequence(_connectionparameters.SerialPort));
 break; }
case 5: {
_st2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_st2 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st2.setText(BA.ObjectToCharSequence(_connectionparameters.UserID));
 break; }
case 6: {
_tb = (valnovio.AxisCloud.table)(_setting);
// mark the row whose MAC address matches the saved device
final int _lastrow = (int) (_tb._getsize()-1L);
for (int _row = 0;_row <= _lastrow;_row++) {
// Column 1 holds the MAC and column 2 the mark; only the first match is marked and earlier marks
// are not cleared.
if (_tb._get_value((int) (1),_row).equals(_connectionparameters.DeviceMAC)) { 
_tb._set_value((int) (2),_row,"x");
break;
 };
 }
 break; }
}
;
 }
;
return "";
}
}
