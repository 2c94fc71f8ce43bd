package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public printerstatussvitem _statusItem = null;
	public printermain._tconnectionparameters _connectionparams = null;
	public String _encoding = "";
	public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
	public anywheresoftware.b4a.objects.Serial _serial = null;
	public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
	public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
	public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _connectiontype = 0;
	public String  _savetestreceipt(printermain._tprnjobcompleteoperation _printjobcompleteoperation) throws Exception{
printermain._tecrinfo _ecrinfo = null;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID = BA.NumberToString(123);
_ecrinfo.LastReceipt = (long) (505);
_ecrinfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// This is a delayed call, so CommandIsDone runs only after this sub and the save call below have
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
return "";
}
public void  _reportconnectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
public String  _processanswer() throws Exception{
// The head of the queue picks the handler that gets the data. A head value other than 0, 1 or 2 is
// still removed, with no handler called.
if (_queueanswerbuffer.getSize()>0) { 
switch (BA.switchObjectToInt(_queueanswerbuffer.Get(0),(int) (0),(int) (1),(int) (2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_receiveddata);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_receiveddata);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_receiveddata);
 break; }
}
;
_queueanswerbuffer.RemoveAt((int) (0));
 }else {
// With an empty queue, answers go to the level 0 handler.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_receiveddata);
 };
return "";
}
public String  _buildframe(int _iconn,String _packet) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _sizestr = "";
String _numberstr = "";
String _outstr = "";
byte[] _bread = null;
int _xi = 0;
byte _cc = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Length byte is the packet length plus 3, offset by 32; a 10-character packet gives character
// code 45.
_sizestr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_packet.length()+3+32)));
_numberstr = _generatenumberstr();
_outstr = _sizestr+_numberstr+_bc.StringFromBytes(new byte[]{(byte) _iconn}/*ArrayCast*/,_encoding)+_packet;
_bread = _outstr.getBytes(_encoding);
// XOR checksum over the frame body, appended as two characters offset from '0'
{
final int step4 = 1;
final int limit4 = (int) (_bread.length-1);
_xi = (int) (0) ;
for (;_xi <= limit4 ;_xi = _xi + step4 ) {
_cc = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_cc,_bread[_xi]));
 }
};
// Checksum goes out as two characters, high nibble then low, each added to 48; a checksum of 58
// gives codes 51 and 58.
_outstr = _outstr+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+(_cc/(double)16))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_cc%16)));
// Start and end characters are added after the checksum, so they are not part of it.
_outstr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_framestart))+_outstr+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_frameend));
_lastconn = _iconn;
// The frame is stored as sent, with start and end characters.
_lastframe = _outstr;
return _outstr;
}
public String  _dojobs() throws Exception{
anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper _device = null;
_statusItem._set(printerconstants._printingstatus);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");};
if (anywheresoftware.b4a.keywords.Common.Not(_serial.IsInitialized())) { 
_serial.Initialize("RemoteDevice");};
// If the adapter is off, no connect is tried and the error is reported at once.
if (_serial.IsEnabled()) { 
_serial.Connect(ba,_connectionparams.DeviceMAC);
 }else {
_reportconnectionerror();
 };
 break; }
case 1: {
if (anywheresoftware.b4a.keywords.Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");};
// Connect times out after 1500 ms.
_socket.Connect(ba,_connectionparams.IPAddress,(int) (_connectionparams.IPPort),(int) (1500));
 break; }
case 2: {
if (_usbmanager.GetDevices().length>0) { 
_device = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper();
// Only the first USB device is used.
_device = _usbmanager.GetDevices()[(int) (0)];
if (anywheresoftware.b4a.keywords.Common.Not(_usbmanager.HasPermission(_device.getObject()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._parser._langitem_get("msgAllowUsbConnection")),true);
// The job fails for now and does not wait for the permission answer.
_usbmanager.RequestPermission(_device.getObject());
_reportconnectionerror();
 }else {
// The port is closed first, so an earlier open port is reopened with the new settings.
_usbserial.Close();
_usbserial.Initialize("USBSerial",_device.getObject(),(int) (-1));
_usbserial.setBaudRate((int) (_connectionparams.BaudRate));
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
_usbserial.Close();
_reportconnectionerror();
return "";
 };
_connectionestablished();
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._parser._langitem_get("msgNoDevice")),false);
_reportconnectionerror();
 };
 break; }
}
;
return "";
}
}
