package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printerstatussvitem _statusitem = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public String _charsetname = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _btserial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conntype = 0;

public String _completejob(printermain._tprnjobcompleteoperation _jobparameters_tools) throws Exception{
printermain._tecrinfo _ecrinfo_tools = null;
_ecrinfo_tools = new printermain._tecrinfo();
_ecrinfo_tools.Initialize();
_ecrinfo_tools.ECRID /*String*/  = BA.NumberToString(123);
_ecrinfo_tools.LastReceipt /*long*/  = (long) (505);
_ecrinfo_tools.RealTime /*String*/  = BA.NumberToString(DateTime.getNow());
// CommandIsDone is delayed, so it runs after the save call below, which runs at once.
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
// The operation is saved only when main defines the handler.
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo_tools));
};
return "";
}
public void _showconnectionerror() throws Exception{
 // Runs the connection error handling as a resumable sub
new ResumableSub_ConnectionError(this).resume(ba, null);
}
public String _dispatchanswer() throws Exception{
 // The first queued answer level selects which handler receives the answer data
if (_answers.getSize()>0) { 
switch (BA.switchObjectToInt(_answers.Get((int) (0)),(int) (0),(int) (1),(int) (2))) {
case 0: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 break; }
case 1: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answerdata);
 break; }
case 2: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answerdata);
 break; }
}
;
// Each answer consumes one queued level. When the queue is empty, the answer goes to the L0
// handler.
_answers.RemoveAt((int) (0));
 }else {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 };
return "";
}
public String _buildframe(int _command,String _commanddata) throws Exception{
ByteConverter _bc = null;
String _frame = "";
byte[] _b = null;
byte _l1 = 0;
int _i = 0;
double _l2 = 0;
_bc = new ByteConverter();
_frame = "";
 // Length byte, frame id, command byte and command data
_frame = BA.ObjectToString(Common.Chr((int) (32+_commanddata.length()+3)))+_frameid()+_bc.StringFromBytes(new byte[]{(byte) (_command)},_charsetname)+_commanddata;
_b = _frame.getBytes(_charsetname);
_l1 = 0;
{
final int step14 = 1;
final int limit14 = (int) (_b.length-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
// The XOR covers every byte of the encoded frame built so far, so it includes the length byte but
// not the checksum, STX or ETX.
_l1 = (byte) Bit.Xor(_l1,_b[_i]);
 }
};
 // Checksum: high and low nibble of the unsigned XOR, each offset by '0'
_l2 = (_l1 & 0xFF)/(double)16;
_frame = _frame+BA.ObjectToString(Common.Chr((int) (_l2+48)))+BA.ObjectToString(Common.Chr((int) ((_l1 & 0xFF)%16+48)));
// STX and ETX are added only after the checksum, so they never count towards it.
_frame = BA.ObjectToString(Common.Chr(_stx))+_frame+BA.ObjectToString(Common.Chr(_etx));
// The last command and frame are kept so the same frame can be sent again later.
_lastcommand = _command;
_lastframe = _frame;
return _frame;
}
public String _dojobs() throws Exception{
_statusitem.setStatus(printerconstants._printingstatus);
// If _conntype matches none of the three constants, nothing connects and the status stays at
// printing.
switch (BA.switchObjectToInt(_conntype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
if (Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");};
if (Common.Not(_btserial.IsInitialized())) { 
_btserial.Initialize("RemoteDevice");};
if (_btserial.IsEnabled()) { 
_btserial.Connect(ba,_connectionparams.DeviceMAC);
 }else {
_showconnectionerror();
 };
 break; }
case 1: {
if (Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");};
_socket.Connect(ba,_connectionparams.IPAddress,(int) (_connectionparams.IPPort),(int) (1500));
 break; }
case 2: {
if (_usbmanager.GetDevices().length>0) { 
UsbManagerWrapper.UsbDeviceWrapper _device = new UsbManagerWrapper.UsbDeviceWrapper();
// Only the first attached USB device is used.
_device = _usbmanager.GetDevices()[(int) (0)];
// Without permission, the job ends with a connection error after the request, so it has to be
// started again once permission is granted.
if (Common.Not(_usbmanager.HasPermission(_device.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.translate("msgAllowUsbConnection")),Common.True);
_usbmanager.RequestPermission(_device.getObject());
_showconnectionerror();
 }else {
_usbserial.Initialize("USBSerial",_device.getObject(),(int) (-1));
_usbserial.setBaudRate((int) (_connectionparams.BaudRate));
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
// If reading fails, the port is closed and the task is not run.
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
_usbserial.Close();
_showconnectionerror();
return "";
 };
_executetask();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.translate("msgNoDevice")),Common.False);
_showconnectionerror();
 };
 break; }
}
;
return "";
}
public void _executetask() throws Exception{
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
}
