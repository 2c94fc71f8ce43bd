package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printermain = null;
    public printerstatussvitem _printerstatussvitem = null;
    public Map _datamap = null;
    public int _portint = 0;
    public boolean _fiscalmemorymode = false;
    public printermain._tconnectionparameters _constants = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _respmap = null;
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionmode = 0;

    // Opens the connection for the configured mode (Bluetooth, LAN or USB serial).
    public String _dojobs() throws Exception {
        // The status is set to working before any connection attempt, so failure paths must go
        // through _connectfailed to leave that state.
        _printerstatussvitem._setstatus(printerconstants._status_working);
        // Maps the mode to 0, 1 or 2 by matching it against the Bluetooth, LAN and COM constants;
        // a mode matching none of them does nothing and still returns.
        int switchObjectToInt = BA.switchObjectToInt(_connectionmode,
                _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    // Only the first attached USB device is used; with none, a toast is shown and
                    // the connection fails.
                    if (_usbmanager.GetDevices().length
                            > 0) {
                        new UsbManagerWrapper.UsbDeviceWrapper();
                        UsbManagerWrapper.UsbDeviceWrapper wrapper = _usbmanager.GetDevices()[0];
                        // Without permission the request is shown and this attempt fails at once;
                        // the job must be started again after the user grants access.
                        if (Common.Not(_usbmanager.HasPermission(wrapper.getObject()))) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgAllowUsbConnection")),
                                    true);
                            _usbmanager.RequestPermission(wrapper.getObject());
                            _connectfailed();
                        } else {
                            // The port is fixed at 8 data bits, no parity and 1 stop bit; only the
                            // baud rate comes from the connection parameters.
                            _usbserial.Initialize("USBSerial",
                                    wrapper.getObject(), -1);
                            _usbserial.setBaudRate((int) _constants.BaudRate);
                            _usbserial.setDataBits(8);
                            _usbserial.setParity(0);
                            _usbserial.setStopBits(1);
                            try {
                                // If reading cannot start, the port is closed before reporting
                                // failure so a later attempt can open it again.
                                _usbserial.StartReading(ba);
                            } catch (Exception e) {
                                ba.setLastException(e);
                                _usbserial.Close();
                                _connectfailed();
                                return "";
                            }
                            // For USB the task runs right away, while LAN and Bluetooth only start
                            // connecting here and finish through the "RemoteDevice" events.
                            _executetask();
                        }
                    } else {
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgNoDevice")),
                                false);
                        _connectfailed();
                    }
                }
            } else {
                if (Common.Not(_socket.IsInitialized())) {
                    _socket.Initialize("RemoteDevice");
                }
                // The connect attempt times out after 1500 ms.
                _socket.Connect(ba,
                        _constants.IPAddress,
                        (int) _constants.IPPort,
                        1500);
            }
        } else {
            if (Common.Not(_bluetoothadmin.IsInitialized())) {
                _bluetoothadmin.Initialize(ba,
                        "BluetoothAdmin");
            }
            if (Common.Not(_serial.IsInitialized())) {
                _serial.Initialize("RemoteDevice");
            }
            // If the Bluetooth adapter is off, no connection is tried and the job fails at once.
            if (_serial.IsEnabled()) {
                _serial.Connect(ba,
                        _constants.DeviceMAC);
            } else {
                _connectfailed();
            }
        }
        return "";
    }

    public void _executetask() throws Exception {
        new ResumableSub_ExecuteTask(this).resume(ba, null);
    }

    // Pads the text with spaces and cuts it to exactly the given length.
    public String _padright(String s, int i) throws Exception {
        if (s == null) {
            s = "";
        }
        // Appends nine spaces per pass, so the text may overshoot and is then cut; for "AB" and 5
        // the result is "AB   ". A negative length makes substring throw.
        for (; s.length() < i; s = s + "         ") {}
        return s.substring(0, i);
    }

    public String _initdevicenames() throws Exception {
        // Both device names are registered for the KZ country; the returned ids tell the Bluetooth
        // and serial variants apart.
        _bluetoothdeviceid = _registerdevice("\u041f\u043e\u0440\u0442 FPG-1000 \u0424KZ Bluetooth",
                countries._kz);
        _serialdeviceid = _registerdevice("\u041f\u043e\u0440\u0442 FPG-1000 \u0424KZ Serial",
                countries._kz);
        return "";
    }

    public void _fiscalclose(printermain._tprnjobfiscalclose _tprnjobfiscalclose1)
            throws Exception {
        new ResumableSub_FiscalClose(this, _tprnjobfiscalclose1).resume(ba, null);
    }

    public void _fiscalopen(printermain._tprnjobfiscalopen _tprnjobfiscalopen1)
            throws Exception {
        new ResumableSub_FiscalOpen(this, _tprnjobfiscalopen1).resume(ba, null);
    }

    public void _fiscalpayment(printermain._tprnjobfiscalpayment _tprnjobfiscalpayment1)
            throws Exception {
        new ResumableSub_FiscalPayment(this, _tprnjobfiscalpayment1).resume(ba, null);
    }

    public void _fiscalprinttext(printermain._tprnjobfiscalprinttext _tprnjobfiscalprinttext1)
            throws Exception {
        new ResumableSub_FiscalPrintText(this, _tprnjobfiscalprinttext1).resume(ba, null);
    }

    public void _fiscalsellitem(printermain._tprnjobfiscalsellitem _tprnjobfiscalsellitem1)
            throws Exception {
        new ResumableSub_FiscalSellItem(this, _tprnjobfiscalsellitem1).resume(ba, null);
    }

    public void _getanswer(String s) throws Exception {
        new ResumableSub_GetAnswer(this, s).resume(ba, null);
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _constants;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _deviceparameters;
    }

    public Map _getdevice_settingsrequirements() throws Exception {
        return _respmap;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _fiscalmemorymode;
    }

    /**
     * Builds a new, separately initialized instance with the same printermain and port number
     * rather than returning this one.
     */
    public printerport6kz _getprinter_instance() throws Exception {
        printerport6kz printerport6kz1 = new printerport6kz();
        printerport6kz1._initialize(ba, _printermain,
                _portint);
        return printerport6kz1;
    }

    public Map _getdatamap() throws Exception {
        return _datamap;
    }

    public void _handleuseraction(int i) throws Exception {
        new ResumableSub_handleUserAction(this, i).resume(ba, null);
    }
}
