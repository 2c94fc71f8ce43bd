package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printerstatussvitem _statusitem = null;
public int _printercommandset = 0;
public int _selectedprinter = 0;
public boolean _connected = false;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _connectionparams = null;
public String _charset = "";
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public void  _sendheader() throws Exception{
new ResumableSub_SendHeader(this).resume(ba, null);
}
// Returns the next printable character, cycling through codes 32..111.
public String  _nextchar() throws Exception{
if (++_charcounter<32) { 
_charcounter = 32;
 };
if (_charcounter>111) { 
_charcounter = 32;
 };
return BA.ObjectToString(Common.Chr(_charcounter));
}
public String  _setconnection_parameters(printermain._tconnectionparameters _conn_parameters) throws Exception{
_connectionparameters = _conn_parameters;
return "";
}
public String  _setdevicechars(int _fiscalchars,int _nonfiscalchars) throws Exception{
_deviceparameters.FiscalChars /*int*/  = _fiscalchars;
_deviceparameters.NonFiscalChars /*int*/  = _nonfiscalchars;
return "";
}
public String  _setselected_printer(int _selected) throws Exception{
_selectedprinter = _selected;
// Each branch fully rebuilds the connection map and sets 64 fiscal / 32 non-fiscal chars; a
// selection matching none of the three types only stores the number, leaving previous settings in
// place.
switch (BA.switchObjectToInt(_selected,_printertypebt,_printertypecom,_printertypelan)) {
case 0: 
_setdevicechars(64,32);
_connected = true;
_charset = utilities._decodetext(ba,"windows-1251");
_connectiontype = _conn_bt;
// Clear first so keys from a previous connection type (such as a baud rate when switching to LAN)
// do not linger.
_connectionparams.Clear();
_connectionparams.Put(main._ps_devicemac,"");
_connectionparams.Put(main._ps_userid,"1");
_connectionparams.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break;
case 1: 
_setdevicechars(64,32);
_connected = true;
_charset = utilities._decodetext(ba,"windows-1251");
_connectiontype = _conn_com;
_connectionparams.Clear();
_connectionparams.Put(main._ps_baudrate,"115200");
_connectionparams.Put(main._ps_userid,"1");
_connectionparams.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break;
case 2: 
_setdevicechars(64,32);
_connected = true;
_charset = utilities._decodetext(ba,"windows-1251");
_connectiontype = _conn_lan;
_connectionparams.Clear();
_connectionparams.Put(main._ps_ipaddress,"192.168.0.1");
_connectionparams.Put(main._ps_ipport,"3999");
_connectionparams.Put(main._ps_userid,"1");
_connectionparams.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break;
}
;
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _status) throws Exception{
_statusitem = _status;
return "";
}
/**
 * Forwards raw serial bytes unchanged to the common receive handler.
 */
public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
// Mode 1 starts the watchdog timer, 2 restarts it, 3 stops it.
public String  _controlwdtimer(int _mode) throws Exception{
// Lazily created with a 1000 ms interval, so any mode can be the first call; an unknown mode still
// initializes but changes nothing.
if (Common.Not(_wdtimer.IsInitialized())) { 
_wdtimer.Initialize(ba,"WDTimer",1000L);
 };
switch (_mode) {
case 1: 
_wdtimer.setEnabled(true);
 break;
case 2: 
// Disabling then enabling restarts the countdown, so the next tick comes a full interval later.
_wdtimer.setEnabled(false);
_wdtimer.setEnabled(true);
 break;
case 3: 
_wdtimer.setEnabled(false);
 break;
}
;
return "";
}
}
