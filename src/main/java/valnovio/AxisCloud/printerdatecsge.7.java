package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _printercommands = 0;
public int _selectedprinter = 0;
public boolean _busewindows1251 = false;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _settingsmap = null;
public String _encodingname = "";
public felUsbSerial _usbserial = null;
public AsyncStreams _streams = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public int _wd_start = 0;

public String _sendtext(String _text,int _command_set) throws Exception{
// an empty buffer first gets the default command set when a higher one is requested
if (_pendingbuffer.getSize()==0) { 
int _defaultset = _pendingcommands;
if (_command_set>_defaultset) { 
_pendingbuffer.InsertAt((int) (0),_defaultset);
 };
 };
// Inserted at index 0 after the default, so the requested set ends up ahead of the default set in
// the buffer.
_pendingbuffer.InsertAt((int) (0),_command_set);
// Reply state is cleared before writing, so a late answer to the previous command is not matched
// to this one.
_printedtext = "";
_lastcount = 0L;
_pendingargs = (String[])(Common.Null);
_responsetext = "";
// Uses the encoding chosen in _setselected_printer; an unsupported name makes getBytes throw
// before anything is sent.
final byte[] _data = _text.getBytes(_encodingname);
_lastsent = _text;
// Bluetooth and LAN share the same AsyncStreams. Any other connection type writes nothing, but the
// watchdog below still starts.
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: 
case 1: {
_streams.Write(_data);
 break; }
case 2: {
_usbserial.Write(_data);
 break; }
}
;
_startwatchdog(_wd_start);
if (device._logenabled) {
utilities._writelog(ba,"-> "+_text);
 };
return "";
}
public void  _sendfooter() throws Exception{
new ResumableSub_SendFooter(this).resume(ba, null);
}
public void  _sendheader() throws Exception{
new ResumableSub_SendHeader(this).resume(ba, null);
}
public String  _nextchar() throws Exception{
// cycles through the printable characters 32..111
_retrycount = (int) (_retrycount+1);
// A value below 32 jumps to 32, and 112 wraps back to 32, so 111 is followed by 32.
if (_retrycount<32) { 
_retrycount = (int) (32);};
if (_retrycount>111) { 
_retrycount = (int) (32);};
return BA.ObjectToString(Common.Chr(_retrycount));
}
public String  _setconnection_parameters(printermain._tconnectionparameters _connection_parameters) throws Exception{
_connectionparameters = _connection_parameters;
return "";
}
public String  _setfiscalchars(int _chars,int _no_fiscal_chars) throws Exception{
_deviceparameters.FiscalChars = _chars;
_deviceparameters.NonFiscalChars = _no_fiscal_chars;
return "";
}
public String  _setselected_printer(int _type) throws Exception{
_selectedprinter = _type;
// Types not listed leave the characters, encoding, connection and settings unchanged. Every listed
// type selects _conn_com.
switch (BA.switchObjectToInt(_type,_type_bt,_type_lan,_type_usb,_type_com)) {
case 0: 
case 1: 
case 2: {
// 32 fiscal and 30 non-fiscal characters per line; the COM case uses 48 and 44.
_setfiscalchars((int) (32),(int) (30));
_busewindows1251 = Common.True;
_encodingname = utilities._converttocp(ba,"windows-1251");
_connectiontype = _conn_com;
// Cleared first so keys from a previously selected printer do not survive.
_settingsmap.Clear();
_settingsmap.Put((Object)(main._ps_baudrate),(Object)("115200"));
_settingsmap.Put((Object)(main._ps_userid),(Object)("1"));
_settingsmap.Put((Object)(main._ps_password),(Object)("1"));
_printercommands = printerconstants._esc_pos_0;
 break; }
case 3: {
_setfiscalchars((int) (48),(int) (44));
_busewindows1251 = Common.True;
_encodingname = utilities._converttocp(ba,"windows-1251");
_connectiontype = _conn_com;
_settingsmap.Clear();
_settingsmap.Put((Object)(main._ps_baudrate),(Object)("115200"));
_settingsmap.Put((Object)(main._ps_userid),(Object)("1"));
_settingsmap.Put((Object)(main._ps_password),(Object)("1"));
_printercommands = printerconstants._esc_pos_0;
 break; }
}
;
return "";
}
}
