package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printermain _printermain = null;
    public printerstatussvitem _statusitem = null;
    public Map _statusmap = null;
    public int _printerindex = 0;
    public boolean _fiscalmemorymode = false;
    public printermain._tconnectionparameters _connection_parameters = null;
    public printermain._tdeviceparameters _device_parameters = null;
    public Map _device_settingsrequirements = null;
    public Serial.BluetoothAdmin _serialbtadapter = null;
    public Serial _serialbt = null;
    public SocketWrapper _socketlan = null;
    public UsbManagerWrapper _usb = null;
    public felUsbSerial _serialusb = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype_id = 0;

    public String _dojobs() throws Exception{
        _statusitem._setstatus(printerconstants._status_connecting);
        int switchObjectToInt = BA.switchObjectToInt(_connectiontype_id,
                _conn_bt, _conn_lan, _conn_com);
        // The switch index follows the argument order: 0 for Bluetooth, 1 for LAN and 2 for USB
        // serial; any other connection type matches none, so the call only sets the connecting
        // status and returns.
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    // Only the first attached USB device is used; when none is present the user is
                    // told and the connection is reset.
                    if (_usb.GetDevices().length
                            > 0) {
                        new UsbManagerWrapper.UsbDeviceWrapper();
                        UsbManagerWrapper.UsbDeviceWrapper wrapper = _usb.GetDevices()[0];
                        // Without permission the request is raised and the connection is reset
                        // instead of waiting, so the job has to be started again once the user
                        // allows access.
                        if (Common.Not(_usb.HasPermission(wrapper.getObject()))) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgAllowUsbConnection")),
                                    true);
                            _usb.RequestPermission(wrapper.getObject());
                            _resetconnection();
                        } else {
                            // The port is opened as 8 data bits, no parity and 1 stop bit at the
                            // configured baud rate.
                            _serialusb.Initialize("USBSerial",
                                    wrapper.getObject(), -1);
                            _serialusb.setBaudRate((int) _connection_parameters.BaudRate);
                            _serialusb.setDataBits(8);
                            _serialusb.setParity(0);
                            _serialusb.setStopBits(1);
                            try {
                                // If reading cannot start, the port is closed and the connection
                                // reset before returning, so no half-open port is left behind.
                                _serialusb.StartReading(ba);
                            } catch (Exception e) {
                                ba.setLastException(e);
                                _serialusb.Close();
                                _resetconnection();
                                return "";
                            }
                            // Tasks run only on the USB path; Bluetooth and LAN connect
                            // asynchronously and carry on from their "RemoteDevice" events.
                            _executetask();
                        }
                    } else {
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgNoDevice")),
                                false);
                        _resetconnection();
                    }
                }
            } else {
                // The socket is initialized only once so that later jobs reuse the same object;
                // the connect attempt times out after 1500 ms.
                if (Common.Not(_socketlan.IsInitialized())) {
                    _socketlan.Initialize("RemoteDevice");
                }
                _socketlan.Connect(ba,
                        _connection_parameters.IPAddress,
                        (int) _connection_parameters.IPPort,
                        1500);
            }
        } else {
            if (Common.Not(_serialbtadapter.IsInitialized())) {
                _serialbtadapter.Initialize(ba,
                        "BluetoothAdmin");
            }
            if (Common.Not(_serialbt.IsInitialized())) {
                _serialbt.Initialize("RemoteDevice");
            }
            // A disabled Bluetooth adapter resets the connection without trying to connect.
            if (_serialbt.IsEnabled()) {
                _serialbt.Connect(ba,
                        _connection_parameters.DeviceMAC);
            } else {
                _resetconnection();
            }
        }
        return "";
    }
    public void _executetask() throws Exception{ new ResumableSub_ExecuteTask(this).resume(ba, null); }
    // Pads the text with spaces and cuts it to exactly the given width.
    public String padRight(String text, int width) throws Exception{
        if (text == null) {
            text = "";
        }
        // Spaces are appended in blocks of nine until the width is reached, then the text is cut
        // back; for example "AB" with width 5 grows to 11 characters and returns "AB   ".
        for (; text.length() < width; text = text + "         ") {}
        // A text longer than the width is truncated, and a negative width makes substring throw.
        return text.substring(0, width);
    }

    public String _successmessage() throws Exception {
        _devicemodelindex = lookupIndex("Succes M7",
                countries._romania);
        return "";
    }
    public void _fiscalclose(final printermain._tprnjobfiscalclose Job) throws Exception { new ResumableSub_FiscalClose(this, Job).resume(ba, null); }
    public void _fiscalopen(final printermain._tprnjobfiscalopen Job) throws Exception { new ResumableSub_FiscalOpen(this, Job).resume(ba, null); }
    public void _fiscalpayment(final printermain._tprnjobfiscalpayment Job) throws Exception { new ResumableSub_FiscalPayment(this, Job).resume(ba, null); }
    public void _fiscalprinttext(final printermain._tprnjobfiscalprinttext Job) throws Exception { new ResumableSub_FiscalPrintText(this, Job).resume(ba, null); }
    public void _fiscalsellitem(final printermain._tprnjobfiscalsellitem Job) throws Exception { new ResumableSub_FiscalSellItem(this, Job).resume(ba, null); }
    public void _getanswer(final String AnswerText) throws Exception { new ResumableSub_GetAnswer(this, AnswerText).resume(ba, null); }
    public printermain._tconnectionparameters _getconnection_parameters() throws Exception { return _connection_parameters; }
    public printermain._tdeviceparameters _getdevice_parameters() throws Exception { return _device_parameters; }
    public Map _getdevice_settingsrequirements() throws Exception { return _device_settingsrequirements; }
    public boolean _getfiscal_memorymode() throws Exception { return _fiscalmemorymode; }
    /**
     * Returns a new, separately initialized instance for the same printer index rather than this
     * one, so its status and connection fields start fresh.
     */
    public printerincotexro _getprinter_instance() throws Exception { printerincotexro printerClone = new printerincotexro(); printerClone._initialize(ba, _printermain, _printerindex); return printerClone; }
    public Map _getstatus_map() throws Exception { return _statusmap; }
    public void handleUserAction(final int Action) throws Exception { new ResumableSub_handleUserAction(this, Action).resume(ba, null); }
}
