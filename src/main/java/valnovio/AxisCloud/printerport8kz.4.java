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

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _mprinter = null;
    public printerstatussvitem _statusitem = null;
    public Map _labels = null;
    public int _instanceindex = 0;
    public boolean _memorymode = false;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _devicesettingsrequirements = null;
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _bluetoothserial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;

    public String _dojobs() throws Exception {
        // The status is set to printing before any connection is tried. Every failure branch below
        // calls _resetstate, so a failed attempt does not leave it stuck.
        _statusitem._setprintingstatus(printerconstants._printingstatus);
        // The connection is chosen by comparing against the three _conn_ fields, so they must hold
        // distinct values. A type matching none of them does nothing after the status change.
        switch (BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com)) {
            case 0:
                // Bluetooth
                if (Common.Not(_bluetoothadmin.IsInitialized())) {
                    _bluetoothadmin.Initialize(ba, "BluetoothAdmin");
                }
                if (Common.Not(_bluetoothserial.IsInitialized())) {
                    _bluetoothserial.Initialize("RemoteDevice");
                }
                // If Bluetooth is off, no connection is attempted and the state is reset.
                if (_bluetoothserial.IsEnabled()) {
                    // For Bluetooth and LAN this only starts the connect, and results arrive
                    // through "RemoteDevice" events. Nothing here runs the task for them.
                    _bluetoothserial.Connect(ba, _connectionparameters.DeviceMAC);
                } else {
                    _resetstate();
                }
                break;
            case 1:
                // LAN
                if (Common.Not(_socket.IsInitialized())) {
                    _socket.Initialize("RemoteDevice");
                }
                // The connect gives up after 1500 ms.
                _socket.Connect(ba, _connectionparameters.IPAddress, (int) _connectionparameters.IPPort, 1500);
                break;
            case 2:
                // USB serial
                if (_usbmanager.GetDevices().length > 0) {
                    UsbManagerWrapper.UsbDeviceWrapper device = new UsbManagerWrapper.UsbDeviceWrapper();
                    // Only the first attached USB device is used.
                    device = _usbmanager.GetDevices()[0];
                    if (Common.Not(_usbmanager.HasPermission(device.getObject()))) {
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._applab._mytrs("msgAllowUsbConnection")), true);
                        // Asking for permission ends this attempt. The job has to be started again
                        // once the user allows access.
                        _usbmanager.RequestPermission(device.getObject());
                        _resetstate();
                    } else {
                        // Port settings are applied after Initialize, since they act on the opened
                        // device. The line is fixed at 8 data bits, no parity and 1 stop bit, and
                        // only the baud rate is configurable.
                        _usbserial.Initialize("USBSerial", device.getObject(), -1);
                        _usbserial.setBaudRate((int) _connectionparameters.BaudRate);
                        _usbserial.setDataBits(8);
                        _usbserial.setParity(0);
                        _usbserial.setStopBits(1);
                        try {
                            // If reading cannot start, the port is closed and the state reset
                            // before returning, so no half-open port is left.
                            _usbserial.StartReading(ba);
                        } catch (Exception e) {
                            ba.setLastException(e);
                            _usbserial.Close();
                            _resetstate();
                            return "";
                        }
                        // Only the USB path runs the task directly, because its port is usable as
                        // soon as reading starts.
                        _executetask();
                    }
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence(main._applab._mytrs("msgNoDevice")), false);
                    _resetstate();
                }
                break;
        }
        return "";
    }

    public void _executetask() throws Exception {
        // resume runs the sub until its first wait and then returns. The rest continues later on
        // the same BA.
        ResumableSub_ExecuteTask rsub = new ResumableSub_ExecuteTask(this);
        rsub.resume(ba, null);
    }

    // Pads the text with spaces and cuts it to the given length.
    public String _padright(String str, int length) throws Exception {
        if (str == null) {
            str = "";
        }
        // Each pass appends nine spaces and the substring cuts the surplus. A null string is
        // treated as empty, and a negative length makes substring throw.
        while (str.length() < length) {
            str = str + "         ";
        }
        return str.substring(0, length);
    }

    public String _initlabels() throws Exception {
        _btlabel = _translate("\u041f\u043e\u0440\u0442 DPG-150 \u0424KZ Bluetooth", countries._kazakhstanindex);
        _seriallabel = _translate("\u041f\u043e\u0440\u0442 DPG-150 \u0424KZ Serial", countries._kazakhstanindex);
        _lanlabel = _translate("\u041f\u043e\u0440\u0442 DPG-150 \u0424KZ LAN", countries._kazakhstanindex);
        return "";
    }

    public void _fiscalclose(printermain._tprnjobfiscalclose job) throws Exception {
        ResumableSub_FiscalClose rsub = new ResumableSub_FiscalClose(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalopen(printermain._tprnjobfiscalopen job) throws Exception {
        ResumableSub_FiscalOpen rsub = new ResumableSub_FiscalOpen(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalpayment(printermain._tprnjobfiscalpayment job) throws Exception {
        ResumableSub_FiscalPayment rsub = new ResumableSub_FiscalPayment(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalprinttext(printermain._tprnjobfiscalprinttext job) throws Exception {
        ResumableSub_FiscalPrintText rsub = new ResumableSub_FiscalPrintText(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalsellitem(printermain._tprnjobfiscalsellitem job) throws Exception {
        ResumableSub_FiscalSellItem rsub = new ResumableSub_FiscalSellItem(this, job);
        rsub.resume(ba, null);
    }

    public void _getanswer(String command) throws Exception {
        ResumableSub_GetAnswer rsub = new ResumableSub_GetAnswer(this, command);
        rsub.resume(ba, null);
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _connectionparameters;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _deviceparameters;
    }

    public Map _getdevice_settingsrequirements() throws Exception {
        return _devicesettingsrequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _memorymode;
    }

    public printerport8kz _getprinter_instance() throws Exception {
        // This returns a new instance bound to the same printer and index, not this object.
        printerport8kz printerInstance = new printerport8kz();
        printerInstance._initialize(ba, _mprinter, _instanceindex);
        return printerInstance;
    }

    public Map _getlabels() throws Exception {
        return _labels;
    }

    public void _handleuseraction(int userAction) throws Exception {
        ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this, userAction);
        rsub.resume(ba, null);
    }

    // Builds four characters from the low 16 bits of the value, one for each hex digit.
    public String _tohexdigitchars(int value) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] highByte = new byte[1];
        double d = value;
        // Dividing and truncating keeps only bits 8 to 15 here, because the cast to byte drops
        // everything above them.
        highByte[0] = (byte) (int) (d / 256.0);
        // The "0000" prefix guarantees at least four characters, so the last four are always the
        // high and low byte as hex. For 300 the high byte is 1 (300 / 256 truncated) and the low
        // byte is 0x2C, giving "012C".
        String hex = "0000" + converter.HexFromBytes(highByte) + converter.HexFromBytes(new byte[]{(byte) value});
        String lastFour = hex.substring(hex.length() - 4, hex.length());
        String result = "";
        for (int i = 0; i <= 3; i++) {
            // Each hex digit is turned back into a byte and shifted by 48, so each character is
            // built from the digit's numeric value plus 48.
            result = result + BA.ObjectToString(Common.Chr(converter.HexToBytes("0x0" + lastFour.substring(i, i + 1))[1] + 48));
        }
        return result;
    }
}
