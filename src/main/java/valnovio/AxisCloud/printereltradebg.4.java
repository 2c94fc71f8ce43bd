package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;

public class printereltradebg extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
public printerstatussvitem _statusitem = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public String _charset = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
public anywheresoftware.b4a.objects.Serial _bluetoothdevice = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectionmode = 0;
public void  _completeoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _tpcj) throws Exception{
ResumableSub_CompleteOperation rsub = new ResumableSub_CompleteOperation(this,_tpcj);
rsub.resume(ba, null);
}
public void  _handleconnectionerror() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
// Hands the arrived answer to the handler of the level that is waiting for it
public String  _processanswer() throws Exception{
if (_answerqueue.getSize()>0) { 
// The head of the queue holds the level that is waiting; only levels 0 to 2 are dispatched, and
// any other value is dropped without a call.
switch (BA.switchObjectToInt(_answerqueue.Get((int) (0)),(int) (0),(int) (1),(int) (2))) {
case 0:
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 break;
case 1:
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answerdata);
 break;
case 2:
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answerdata);
 break;
}
;
_answerqueue.RemoveAt((int) (0));
 }else {
// With nothing queued the answer still goes to level 0.
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 };
return "";
}
public String  _buildframe(int _command,String _cmddata) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _header = "";
byte[] _bb = null;
int _i = 0;
int _m = 0;
int _s1 = 0;
int _s0 = 0;
String _c1 = "";
String _c0 = "";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_lastcommand = _command;
_lastcommanddata = _cmddata;
_header = BA.ObjectToString(Common.Chr(_preamble));
// Length byte is the payload length plus 4 plus an offset of 32, so 10 bytes of data give Chr(46).
_header = _header+BA.ObjectToString(Common.Chr(_cmddata.length()+4+32));
_header = _header+_buildheader();
// The command code is one raw byte, converted with the same charset as the frame so it is not
// re-encoded differently.
_header = _header+_bc.StringFromBytes(new byte[]{(byte)(_command)},_charset);
_header = _header+_cmddata+BA.ObjectToString(Common.Chr(_postamble));
// The checksum is taken over these encoded bytes, so the charset must match what is actually sent.
_bb = _header.getBytes(_charset);
// Checksum: sum of all bytes after the preamble, taken as unsigned
{
final int step8 = 1;
final int limit8 = (int) (_bb.length-1);
_i = (int) (1) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
// Java bytes are signed; adding 256 to a negative byte restores its 0..255 value.
if (_bb[_i]>=0) { 
_m = _m+_bb[_i];
 }else {
_m = _m+_bb[_i]+256;
 };
 }
};
// The sum is split into high and low bytes, e.g. 700 gives 2 and 188.
_s1 = (int) (_m/(double)256);
_s0 = (int) (_m%256);
// Each checksum byte is sent as two nibbles, each ORed with 0x30
_c1 = BA.ObjectToString(Common.Chr(Bit.Or((int) (_s1/(double)16),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_s1%16,0x30)));
_c0 = BA.ObjectToString(Common.Chr(Bit.Or((int) (_s0/(double)16),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_s0%16,0x30)));
return _header+_c1+_c0+BA.ObjectToString(Common.Chr(_terminator));
}
public String  _dojobs() throws Exception{
_statusitem.setStatus(printerconstants.printingStatus);
switch (BA.switchObjectToInt(_connectionmode,_conn_bt,_conn_lan,_conn_com)) {
case 0:
if (Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");};
if (Common.Not(_bluetoothdevice.IsInitialized())) { 
_bluetoothdevice.Initialize("RemoteDevice");};
if (_bluetoothdevice.IsEnabled()) { 
_bluetoothdevice.Connect(ba,_connectionparams.DeviceMAC);
 }else {
_handleconnectionerror();
 };
 break;
case 1:
if (Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");};
_socket.Connect(ba,_connectionparams.IPAddress,(int) (_connectionparams.IPPort),(int) (1500));
 break;
case 2:
// Only the first attached USB device is used.
if (_usbmanager.GetDevices().length>0) { 
anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper _ad = _usbmanager.GetDevices()[(int) (0)];
if (Common.Not(_usbmanager.HasPermission(_ad.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._language._translate("msgAllowUsbConnection")),Common.True);
_usbmanager.RequestPermission(_ad.getObject());
// Without permission this attempt fails at once; the connection is tried again only after the user
// grants access.
_handleconnectionerror();
 }else {
// Eight data bits, no parity and one stop bit are fixed; only the baud rate comes from the
// parameters.
_usbserial.Initialize("USBSerial",_ad.getObject(),(int) (-1));
_usbserial.setBaudRate((int) (_connectionparams.BaudRate));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e9) {
			// If reading cannot start, the port is closed before the error is reported, so no
			// half-open device stays held.
			ba.setLastException(e9);
_usbserial.Close();
_handleconnectionerror();
return "";
 };
_onconnected();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._language._translate("msgNoDevice")),Common.False);
_handleconnectionerror();
 };
 break;
}
;
return "";
}
}
