package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printermain = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _commandstate = 0;
    public Map _settings = null;
    public int _step = 0;
    public int _expectedlength = 0;
    public int _receivedcount = 0;
    public boolean _busy = false;
    public List _commandqueue = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _options = null;
    public int _daisyexpertsx_usb = 0;
    public String _lastresponse = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _astreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;

    /**
     * Resets every field to its starting value and always returns an empty string. Running it
     * again discards the open connection objects, the buffer, the queue and any collected items
     * and payments.
     */
    public String _class_globals() throws Exception {
        _printermain = new printermain();
        _statusitem = new printerstatussvitem();
        _resumablesub = new Common.ResumableSubWrapper();
        _commandstate = 0;
        _settings = new Map();
        _step = 0;
        _expectedlength = 0;
        _receivedcount = 0;
        _busy = false;
        _commandqueue = new List();
        _scripts = new printermain._printerscripts();
        _connectionparameters = new printermain._tconnectionparameters();
        _deviceparameters = new printermain._tdeviceparameters();
        _options = new Map();
        _daisyexpertsx_usb = 0;
        _lastresponse = "";
        _bluetoothadmin = new Serial.BluetoothAdmin();
        _serial = new Serial();
        _socket = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _astreams = new AsyncStreams();
        // The literal 3 matches the value given to _conn_com below, so the default connection type
        // is COM. That constant is set only after this line, so change both together.
        _connectiontype = 3;
        _buffer = new StringBuilderWrapper();
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _bufferposition = 0;
        // printer command codes
        _cmd_x30 = 48;
        _cmd_x3a = 58;
        _cmd_x36 = 54;
        _cmd_x35 = 53;
        _cmd_x38 = 56;
        _cmd_x6b = 107;
        _cmd_x83 = 131;
        _cmd_xc4 = 196;
        _cmd_x98 = 152;
        _cmd_x39 = 57;
        _cmd_x26 = 38;
        _cmd_x2a = 42;
        _cmd_x27 = 39;
        _cmd_x45 = 69;
        _cmd_x6f = 111;
        _cmd_x54 = 84;
        _cmd_x3e = 62;
        _cmd_x4a = 74;
        _cmd_x46 = 70;
        _cmd_x6a = 106;
        // These are indexes into _statusbytes, which holds six bytes, so every index must stay
        // within 0 to 5.
        _statusbyte0 = 0;
        _statusbyte1 = 1;
        _statusbyte5 = 5;
        _statusbyte4 = 4;
        _statusbyte3 = 3;
        _maxtextlength = 22;
        // These flags are strings, so compare them as text rather than as numbers.
        _flag_nopaper = "20";
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        _separator = ",";
        _response = "";
        _lasttime = 0L;
        // The array has zero length, so the fill changes nothing and _fields starts empty.
        Arrays.fill(_fields = new String[0],
                "");
        _statusbytes = new byte[6];
        _errorcode = 0;
        _errormessage = "";
        _items = new List();
        _payments = new List();
        // The three receipt kinds are 0, 1 and 2, and 0 means no receipt.
        _receipt_none = 0;
        _receipt_fiscal = 1;
        _receipt_nonfiscal = 2;
        return "";
    }
}
