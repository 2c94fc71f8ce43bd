package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printerstatussvitem _statusitem = null;
public int _printercommandset = 0;
public int _selectedprinter = 0;
public boolean _use_windows_1251 = false;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _connectionsettings = null;
public int _daisyexpertsx_com = 0;
public int _daisyperfectm_com = 0;
public int _daisyperfects_com = 0;
public int _daisyperfectmbe_com = 0;
public int _daisyfx1300_com = 0;
public String _charset = "";
public int _conn_com = 0;
public int _connectiontype = 0;

// Steps through character codes 32..111, wrapping back to 32.
public String  _readnextchar() throws Exception{
// Pre-increment, so the first call returns the character after the stored code; a code below 32 is
// lifted to 32 and one past 111 wraps to 32, keeping output in 32..111.
_asciicode = (int) (_asciicode+1);
if (_asciicode<32) { 
_asciicode = (int) (32);};
if (_asciicode>111) { 
_asciicode = (int) (32);};
return BA.ObjectToString(Common.Chr(_asciicode));
}
public String  _setconnection_parameters(printermain._tconnectionparameters _cnparams) throws Exception{
_connectionparameters = _cnparams;
return "";
}
public String  _setcharcounts(int _fchar,int _nfchar) throws Exception{
_deviceparameters.FiscalChars = _fchar;
_deviceparameters.NonFiscalChars = _nfchar;
return "";
}
public String  _setselected_printer(int _omitem) throws Exception{
_selectedprinter = _omitem;
// Matches the selected item against the model ids in this order, so case 0 is ExpertSX, cases 1-3
// are the PerfectS, PerfectM and PerfectMBE models, and case 4 is FX1300. An unmatched id changes
// nothing else but is still stored in _selectedprinter.
switch (BA.switchObjectToInt(_omitem,_daisyexpertsx_com,_daisyperfects_com,_daisyperfectm_com,_daisyperfectmbe_com,_daisyfx1300_com)) {
case 0: {
// The first count is fiscal characters per line and the second non-fiscal, both stored in
// _deviceparameters, which must already be set.
_setcharcounts((int) (20),(int) (28));
_use_windows_1251 = true;
_charset = utilities._getcharsetname(ba,"windows-1251");
_connectiontype = _conn_com;
// Clear before Put so no key left over from an earlier model survives the switch.
_connectionsettings.Clear();
_connectionsettings.Put(main._ps_baudrate,"9600");
_connectionsettings.Put(main._ps_userid,"1");
_connectionsettings.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 1: 
case 2: 
case 3: {
// The three Perfect models share one profile: 38 characters for both fiscal and non-fiscal lines.
_setcharcounts((int) (38),(int) (38));
_use_windows_1251 = true;
_charset = utilities._getcharsetname(ba,"windows-1251");
_connectiontype = _conn_com;
_connectionsettings.Clear();
_connectionsettings.Put(main._ps_baudrate,"9600");
_connectionsettings.Put(main._ps_userid,"1");
_connectionsettings.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 4: {
// FX1300 uses the widest line, 44 characters.
_setcharcounts((int) (44),(int) (44));
_use_windows_1251 = true;
_charset = utilities._getcharsetname(ba,"windows-1251");
_connectiontype = _conn_com;
_connectionsettings.Clear();
_connectionsettings.Put(main._ps_baudrate,"9600");
_connectionsettings.Put(main._ps_userid,"1");
_connectionsettings.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break; }
}
;
return "";
}
public String  _setstatus_item(printerstatussvitem _stitem) throws Exception{
_statusitem = _stitem;
return "";
}
public String  _usbserial_dataavailable(byte[] _data) throws Exception{
_printertx_newdata(_data);
return "";
}
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
// Records the caller so the called sub can read its sender.
BA.senderHolder.set(o);
if (BA.fastSubCompare(s, "ADDJOB"))
	return _addjob(os[0]);
if (BA.fastSubCompare(s, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) os[0]);
if (BA.fastSubCompare(s, "DOJOBS"))
	return _dojobs();
if (BA.fastSubCompare(s, "GETDEVICE_PARAMETERS"))
	return _getdevice_parameters();
if (BA.fastSubCompare(s, "GETDEVICE_SETTINGSREQUIREMENTS"))
	return _getdevice_settingsrequirements();
if (BA.fastSubCompare(s, "GETFISCAL_MEMORYMODE"))
	return _getfiscal_memorymode();
if (BA.fastSubCompare(s, "GETPRINTER_INSTANCE"))
	return _getprinter_instance();
if (BA.fastSubCompare(s, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) os[0]);
// The argument may arrive as any boxed Number, so it is narrowed through intValue.
if (BA.fastSubCompare(s, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) os[0]).intValue());
if (BA.fastSubCompare(s, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) os[0]);
// Names not listed here return SubNotFound rather than throwing.
return BA.SubDelegator.SubNotFound;
}
public void  _answerarrivedl0(String _ansrinrtxt) throws Exception{
}
public void  _answerarrivedl1(String _ansrinrtxt) throws Exception{
}
public void  _answerarrivedl2(String _ansrinrtxt) throws Exception{
}
public void  _commandisdone(String _ddtd) throws Exception{
}
public void  _complete(int _cc) throws Exception{
}
public void  _useraction_click(int _useractionbuttons) throws Exception{
}
}
