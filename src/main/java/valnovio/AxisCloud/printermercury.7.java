package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printerstatussvitem _statusitem = null;
public int _printercommandset = 0;
public int _protocolmode = 0;
public boolean _charsetenabled = false;
public printermain._printerscripts _scripts = null;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _settings = null;
public String _charset = "";
public felUsbSerial _usbserial = null;
public AsyncStreams _streams = null;
public ByteConverter _byteconverter = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public String  _addbuffertoqueue(byte[] _data,int _length) throws Exception{
ByteConverter _bytec = null;
_bytec = new ByteConverter();
// on an empty queue a length above the chunk limit is preceded by the limit itself
if (_queue.getSize()==0) {
int _limit = _maxchunk;
if (_length>_limit) {
_queue.InsertAt((int) (0),_limit);
 };
 };
_queue.InsertAt((int) (0),_length);
// The pending buffer and write count are reset before sending, so only responses to this write are
// collected.
_pendingbytes = new byte[(int) (0)];
_writecount = (int) (0);
// The value 0 maps to Bluetooth, 1 to LAN and 2 to COM; both network types write through the async
// streams and COM writes through the USB serial port. A connection type matching none of the three
// sends nothing.
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
_streams.Write(_data);
 break; }
case 1: {
_streams.Write(_data);
 break; }
case 2: {
_usbserial.Write(_data);
 break; }
}
;
// The hex dump is logged only after the write, and only in debug mode.
if (device._debugmode) {
utilities._log(ba,"-> "+utilities._formathex(ba,_bytec.HexFromBytes(_data)));
 };
return "";
}
public String  _writefooters() throws Exception{
BA.IterableList _tmp = null;
int _index = 0;
int _size = 0;
String _txt = "";
// Footers are wrapped at FiscalChars but each line is then fitted to NonFiscalChars, so with the
// 128/40 setup below a wrapped line is cut or padded to 40.
_tmp = scriptmaster._wraplines(ba,_statusitem.Footers,_deviceparameters.FiscalChars,_printercommandset);
_size = _tmp.getSize();
for (_index = 0; _index < _size; _index++) {
_txt = BA.ObjectToString(_tmp.Get(_index));
// each line is fitted to the non-fiscal width, terminated by LF and encoded in the printer charset
_writer._sendbytes(_byteconverter.StringToBytes(_fittowidth(_txt,_deviceparameters.NonFiscalChars)+BA.ObjectToString(Common.Chr((int) (10))),_charset));
 }
;
return "";
}
public String  _writeheaders() throws Exception{
BA.IterableList _tmp = null;
int _index = 0;
int _size = 0;
String _txt = "";
_tmp = scriptmaster._wraplines(ba,_statusitem.Headers,_deviceparameters.FiscalChars,_printercommandset);
// Headers are wrapped like the footers: wrapped at FiscalChars, then fitted to NonFiscalChars per
// line, so a line between the two widths is sent at the non-fiscal width.
_size = _tmp.getSize();
for (_index = 0; _index < _size; _index++) {
_txt = BA.ObjectToString(_tmp.Get(_index));
_writer._sendbytes(_byteconverter.StringToBytes(_fittowidth(_txt,_deviceparameters.NonFiscalChars)+BA.ObjectToString(Common.Chr((int) (10))),_charset));
 }
;
return "";
}
public String  _setconnection_parameters(printermain._tconnectionparameters _params) throws Exception{
_connectionparameters = _params;
return "";
}
public String  _setfiscalchars(int _FiscalChars,int _NonFiscalChars) throws Exception{
_deviceparameters.FiscalChars = _FiscalChars;
_deviceparameters.NonFiscalChars = _NonFiscalChars;
return "";
}
public String  _setselected_printer(int _ptrname) throws Exception{
_protocolmode = _ptrname;
// Both models get the same setup: 128 fiscal and 40 non-fiscal chars, IBM866, COM at 115200. A
// value matching neither model keeps the earlier settings, while the protocol mode is still
// updated.
switch (BA.switchObjectToInt(_ptrname,_model_standard,_model_alternate)) {
case 0: {
_setfiscalchars((int) (128),(int) (40));
_charsetenabled = Common.True;
_charset = utilities._getcharset(ba,"IBM866");
_connectiontype = _conn_com;
// Settings are cleared first so that no key from an earlier model is left behind.
_settings.Clear();
_settings.Put((Object)(main._ps_baudrate),(Object)("115200"));
_settings.Put((Object)(main._ps_userid),(Object)("1"));
_settings.Put((Object)(main._ps_password),(Object)("0000"));
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 1: {
_setfiscalchars((int) (128),(int) (40));
_charsetenabled = Common.True;
_charset = utilities._getcharset(ba,"IBM866");
_connectiontype = _conn_com;
_settings.Clear();
_settings.Put((Object)(main._ps_baudrate),(Object)("115200"));
_settings.Put((Object)(main._ps_userid),(Object)("1"));
_settings.Put((Object)(main._ps_password),(Object)("0000"));
_printercommandset = printerconstants._esc_pos_0;
 break; }
}
;
return "";
}
public String  _setstatus_item(printerstatussvitem _status) throws Exception{
_statusitem = _status;
return "";
}
/**
 * Serial input takes the same path as stream input.
 */
public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
}
