package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public printerstatussvitem statusItem = null;
public boolean fiscalMemoryMode = false;
public printermain._tconnectionparameters ConnectionParameters = null;
public printermain._tdeviceparameters DeviceParameters = null;
public Map SettingsMap = null;
public String Charset = "";
public Serial.BluetoothAdmin bluetoothAdmin = null;
public Serial bluetoothSerial = null;
public SocketWrapper Socket = null;
public UsbManagerWrapper UsbManager = null;
public felUsbSerial usbSerial = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int ConnectionType = 0;
public String  _dojobs() throws Exception{
// The printing status is set before connecting, so a failed connection still passes through this
// state first.
statusItem._setstatus(printerconstants._statusprinting);
switch (BA.switchObjectToInt(ConnectionType,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
if (Common.Not(bluetoothAdmin.IsInitialized())) { 
bluetoothAdmin.Initialize(ba,"BluetoothAdmin");};
if (Common.Not(bluetoothSerial.IsInitialized())) { 
bluetoothSerial.Initialize("RemoteDevice");};
// When Bluetooth is off, no connection is attempted and the job is reported failed.
if (bluetoothSerial.IsEnabled()) { 
bluetoothSerial.Connect(ba,ConnectionParameters.DeviceMAC);
 }else {
_connectionfailed();
 };
 break; }
case 1: {
if (Common.Not(Socket.IsInitialized())) { 
Socket.Initialize("RemoteDevice");};
// The connection attempt times out after 1500 milliseconds.
Socket.Connect(ba,ConnectionParameters.IPAddress,(int) (ConnectionParameters.IPPort),1500);
 break; }
case 2: {
if (UsbManager.GetDevices().length>0) { 
UsbManagerWrapper.UsbDeviceWrapper device = new UsbManagerWrapper.UsbDeviceWrapper();
device = UsbManager.GetDevices()[0];
// Without permission, the permission request is sent and this job is reported failed rather than
// waiting for it. The print has to be started again once access is granted.
if (UsbManager.HasPermission(device.getObject())==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgAllowUsbConnection")),true);
UsbManager.RequestPermission(device.getObject());
_connectionfailed();
 }else {
// Only the first USB device in the list is used. The port is set to 8 data bits, no parity and 1
// stop bit at the configured baud rate.
usbSerial.Initialize("USBSerial",device.getObject(),-1);
usbSerial.setBaudRate((int) (ConnectionParameters.BaudRate));
usbSerial.setDataBits(8);
usbSerial.setParity(0);
usbSerial.setStopBits(1);
try {
usbSerial.StartReading(ba);
 } 
       catch (Exception e) {
			// If reading cannot start, the port is closed before the failure is reported, and
			// nothing is sent.
			ba.setLastException(e);
usbSerial.Close();
_connectionfailed();
return "";
 };
// For USB the task runs right away because the port is open here. Bluetooth and LAN connect
// asynchronously, so their tasks are not started in this method.
_executetask();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgNoDevice")),false);
_connectionfailed();
 };
 break; }
}
;
return "";
}
public void  _executetask() throws Exception{
ResumableSub_ExecuteTask rsub = new ResumableSub_ExecuteTask(this);
rsub.resume(ba, null);
}
public String  _padright(String _s,int _p) throws Exception{
if ((_s== null)) { 
_s = "";};
while ((_s.length()<_p)) {
_s = _s+"         ";
 }
;
// Appends nine spaces at a time and then cuts to exactly _p characters, so the result is always _p
// long and longer input is truncated, e.g. "AB" with _p 5 gives "AB   ". A null input yields _p
// spaces.
return _s.substring(0,_p);
}
public String  _setupdevicemodels() throws Exception{
_modeldp05 = _registermodel("Mirivo DP-05 Serial (GE)",countries._georgia);
_modeldp25 = _registermodel("Mirivo DP-25 Serial (GE)",countries._georgia);
_modeldp150 = _registermodel("Mirivo DP-150 Serial (GE)",countries._georgia);
_modelfp700 = _registermodel("Mirivo FP-700 Serial (GE)",countries._georgia);
return "";
}
public void  _fiscalclose(printermain._tprnjobfiscalclose Job) throws Exception{
ResumableSub_FiscalClose rsub = new ResumableSub_FiscalClose(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalopen(printermain._tprnjobfiscalopen Job) throws Exception{
ResumableSub_FiscalOpen rsub = new ResumableSub_FiscalOpen(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalpayment(printermain._tprnjobfiscalpayment Job) throws Exception{
ResumableSub_FiscalPayment rsub = new ResumableSub_FiscalPayment(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalprinttext(printermain._tprnjobfiscalprinttext Job) throws Exception{
ResumableSub_FiscalPrintText rsub = new ResumableSub_FiscalPrintText(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalsellitem(printermain._tprnjobfiscalsellitem Job) throws Exception{
ResumableSub_FiscalSellItem rsub = new ResumableSub_FiscalSellItem(this,Job);
rsub.resume(ba, null);
}
// Replaces every mapped character with its byte code decoded in the printer's charset.
public String  _replacespecialchars(String _s) throws Exception{
ByteConverter converter = new ByteConverter();
// An empty string makes last -1, so the loop does not run and "" is returned.
int last = _s.length() - 1;
String converted = "";
for (int i = 0; i <= last; i++) {
String ch = _s.substring(i, i + 1);
if (programdata._replacedchars.ContainsKey(ch)) { 
// The mapped code is narrowed to a single byte and decoded with the printer's Charset, so the code
// must fit in one byte for that charset.
ch = converter.StringFromBytes(new byte[]{(byte) (int) BA.ObjectToNumber(programdata._charcodes.Get(ch))},Charset);
 };
converted = converted + ch;
 }
;
return converted;
}
public void  _getanswer(String _startsubcommand) throws Exception{
ResumableSub_GetAnswer rsub = new ResumableSub_GetAnswer(this,_startsubcommand);
rsub.resume(ba, null);
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return ConnectionParameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return DeviceParameters;
}
public Map  _getdevice_settingsrequirements() throws Exception{
return SettingsMap;
}
public boolean  _getfiscal_memorymode() throws Exception{
return fiscalMemoryMode;
}
}
