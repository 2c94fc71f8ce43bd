package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printerportenvd
    extends
        B4AClass.ImplB4AClass
    implements
        BA.SubDelegator
{
    public printerstatussvitem _statusitem = null;
    public boolean _fiscalmemorymode = false;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _devicesettings = null;
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serialport = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;

public String  _dojobs() throws Exception{
// The status is set before any branch, so even the failure paths pass through connecting first.
_statusitem._setstatus(printerconstants._status_connecting);
// Position in the list picks the case: a match with _conn_bt gives 0, _conn_lan 1, _conn_com 2.
// Any other type matches no case, so nothing connects and the status stays at connecting.
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
if (Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");
 };
if (Common.Not(_serialport.IsInitialized())) { 
_serialport.Initialize("RemoteDevice");
 };
// When Bluetooth is off, no connect is tried and the connection is cleaned up.
if (_serialport.IsEnabled()) { 
_serialport.Connect(ba,_connectionparameters.DeviceMAC);
 }else {
_cleanupconnection();
 };
 break;
}
case 1: {
if (Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");
 };
// The connect timeout is 1500 ms.
_socket.Connect(ba,_connectionparameters.IPAddress,(int) (_connectionparameters.IPPort),1500);
 break;
}
case 2: {
// Only the first listed USB device is ever used.
if (_usbmanager.GetDevices().length>0) { 
new UsbManagerWrapper.UsbDeviceWrapper();
UsbManagerWrapper.UsbDeviceWrapper usbdevice = _usbmanager.GetDevices()[0];
// Without permission the request is sent and this attempt ends with cleanup, so the job has to be
// started again after the user allows access.
if (Common.Not(_usbmanager.HasPermission(usbdevice.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._getstring("msgAllowUsbConnection")),true);
_usbmanager.RequestPermission(usbdevice.getObject());
_cleanupconnection();
 }else {
_usbserial.Initialize("USBSerial",usbdevice.getObject(),-1);
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate));
// The line format is fixed at 8 data bits, no parity and 1 stop bit; only the baud rate comes from
// the parameters.
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
// If reading cannot start, the exception is kept on ba, the port is closed and the connection is
// cleaned up before returning.
try {
_usbserial.StartReading(ba);
} catch (Exception e) {
ba.setLastException(e);
_usbserial.Close();
_cleanupconnection();
return "";
}
// Only the USB branch starts the task here, once reading has begun. The Bluetooth and LAN branches
// only open the connection.
_executetask();
 }
;
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._getstring("msgNoDevice")),false);
_cleanupconnection();
 };
 break;
}
}
;
return "";
}
public void  _executetask() throws Exception{
// The call returns at the first wait inside the resumable sub, before the task has finished.
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
// Pads the text with spaces and cuts it to the given length.
public String  _padright(String s, int i) throws Exception{
if (s == null) {
s = "";
}
// Spaces are added nine at a time and the surplus is cut off. For example, "ab" with length 5
// gives "ab   ". A negative length makes substring throw.
for (; s.length() < i; s = s + "         ") {}
return s.substring(0, i);
}
public String  _initportnames() throws Exception{
_portbt100 = _addporttype("\u041f\u043e\u0440\u0442 100\u0424 (\u0415\u041d\u0412\u0414) Bluetooth",countries._russia);
_portlan100 = _addporttype("\u041f\u043e\u0440\u0442 100\u0424 (\u0415\u041d\u0412\u0414) LAN",countries._russia);
_portserial100 = _addporttype("\u041f\u043e\u0440\u0442 100\u0424 (\u0415\u041d\u0412\u0414) Serial",countries._russia);
_portbt1000 = _addporttype("\u041f\u043e\u0440\u0442 1000\u0424 (\u0415\u041d\u0412\u0414) Bluetooth",countries._russia);
_portlan1000 = _addporttype("\u041f\u043e\u0440\u0442 1000\u0424 (\u0415\u041d\u0412\u0414) LAN",countries._russia);
_portserial1000 = _addporttype("\u041f\u043e\u0440\u0442 1000\u0424 (\u0415\u041d\u0412\u0414) Serial",countries._russia);
return "";
}
public void  _fiscalclose(printermain._tprnjobfiscalclose job) throws Exception{
new ResumableSub_FiscalClose(this, job).resume(ba, null);
}
public void  _fiscalopen(printermain._tprnjobfiscalopen job) throws Exception{
new ResumableSub_FiscalOpen(this, job).resume(ba, null);
}
public void  _fiscalpayment(printermain._tprnjobfiscalpayment job) throws Exception{
new ResumableSub_FiscalPayment(this, job).resume(ba, null);
}
public void  _fiscalprinttext(printermain._tprnjobfiscalprinttext job) throws Exception{
new ResumableSub_FiscalPrintText(this, job).resume(ba, null);
}
public void  _fiscalsellitem(printermain._tprnjobfiscalsellitem job) throws Exception{
new ResumableSub_FiscalSellItem(this, job).resume(ba, null);
}
public void  _getanswer(String s) throws Exception{
new ResumableSub_GetAnswer(this, s).resume(ba, null);
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public Map  _getdevice_settingsrequirements() throws Exception{
return _devicesettings;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}
}
