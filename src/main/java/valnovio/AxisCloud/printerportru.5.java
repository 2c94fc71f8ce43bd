package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public printerstatussvitem statusItem = null;
public printermain._tconnectionparameters connectionParams = null;
public Serial.BluetoothAdmin bluetoothAdmin = null;
public Serial serialPort = null;
public SocketWrapper lanSocket = null;
public UsbManagerWrapper usbManager = null;
public felUsbSerial usbSerial = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int connectionType = 0;

/**
 * Starts a job on the connection selected by connectionType; the printer status is set to printing
 * before any connection is attempted.
 */
public String  _dojobs() throws Exception{
statusItem.setStatus(printerconstants.printingStatus);
// Cases follow the order of the arguments: Bluetooth, LAN, then USB serial. Any other
// connectionType does nothing further and leaves the status as printing.
switch (BA.switchObjectToInt(connectionType,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
if(anywheresoftware.b4a.keywords.Common.Not(bluetoothAdmin.IsInitialized()))
 bluetoothAdmin.Initialize(ba,"BluetoothAdmin");
if(anywheresoftware.b4a.keywords.Common.Not(serialPort.IsInitialized())) serialPort.Initialize("RemoteDevice");
// When the Bluetooth adapter is off, Connect is never called and the job fails at once.
if (serialPort.IsEnabled()) {
serialPort.Connect(ba,connectionParams.DeviceMAC);
}else {
 connectFailed();
};
break; }
case 1: {
if(anywheresoftware.b4a.keywords.Common.Not(lanSocket.IsInitialized())) lanSocket.Initialize("RemoteDevice");
// The LAN connect gives up after 1500 ms.
lanSocket.Connect(ba,connectionParams.IPAddress,(int) (connectionParams.IPPort),1500);
break; }
case 2: {
// Only the first listed USB device is used, even when several are attached.
if (usbManager.GetDevices().length>0) {
UsbManagerWrapper.UsbDeviceWrapper d = new UsbManagerWrapper.UsbDeviceWrapper();d = (usbManager.GetDevices())[(int) (0)];
if (anywheresoftware.b4a.keywords.Common.Not(usbManager.HasPermission((d.getObject())))) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.mainMessages.getText("msgAllowUsbConnection")),anywheresoftware.b4a.keywords.Common.True);
// Asking for permission does not wait for the user's answer, so this job fails and a later job is
// needed once access is granted.
usbManager.RequestPermission((d.getObject()));
 connectFailed();
}else {
usbSerial.Initialize("USBSerial",(d.getObject()),(int) (-1));
usbSerial.setBaudRate((int) (connectionParams.BaudRate));
// The line is fixed at 8 data bits, parity 0 and 1 stop bit; only the baud rate comes from the
// connection parameters.
usbSerial.setDataBits((int) (8));
usbSerial.setParity((int) (0));
usbSerial.setStopBits((int) (1));
try {
usbSerial.StartReading(ba);
} 
       catch (Exception e) {
			// The port is closed before reporting failure, and the early return keeps executeTask
			// from running on a port that is not reading.
			ba.setLastException(e); usbSerial.Close();
 connectFailed();
return "";
};
executeTask();
};
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.mainMessages.getText("msgNoDevice")),anywheresoftware.b4a.keywords.Common.False);
 connectFailed();
};
break; }
}
;
return "";
}
public void  executeTask() throws Exception{
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
// Pads str with spaces and cuts it to exactly length characters.
public String  _padright(String str,int length) throws Exception{
if (str == null) str = "";
while (str.length()<length) 
{ 
str = str + "         ";
};
// A null str becomes all spaces, and longer input is cut, so "AB" with length 5 becomes "AB   ".
return str.substring((int) (0),(int) (length));
}
public String  _initprinternames() throws Exception{
_micro35g_lan = _localize("Микро 35G-Ф LAN",countries.russiaIndex);
_micro35g_serial = _localize("Микро 35G-Ф Serial",countries.russiaIndex);
_bt100 = _localize("Порт 100Ф Bluetooth",countries.russiaIndex);
_lan100 = _localize("Порт 100Ф LAN",countries.russiaIndex);
_serial100 = _localize("Порт 100Ф Serial",countries.russiaIndex);
_bt600 = _localize("Порт 600Ф Bluetooth",countries.russiaIndex);
_lan600 = _localize("Порт 600Ф LAN",countries.russiaIndex);
_serial600 = _localize("Порт 600Ф Serial",countries.russiaIndex);
_bt1000 = _localize("Порт 1000Ф Bluetooth",countries.russiaIndex);
_lan1000 = _localize("Порт 1000Ф LAN",countries.russiaIndex);
_serial1000 = _localize("Порт 1000Ф Serial",countries.russiaIndex);
return "";
}
public void  _fiscalclose(printermain._tprnjobfiscalclose rec) throws Exception{
new ResumableSub_FiscalClose(this,rec).resume(ba, null);
}
}
