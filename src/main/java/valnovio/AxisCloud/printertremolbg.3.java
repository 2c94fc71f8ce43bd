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

/**
 * Per-instance printer driver state; every field is reset by _class_globals, so a new instance
 * starts disconnected with empty pending, cache and parameter collections.
 */
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _main = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _commandcount = 0;
    public Map _parameters = null;
    public int _pollinterval = 0;
    public int _retrycount = 0;
    public int _timeout = 0;
    public boolean _connected = false;
    public List _pending = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _cache = null;
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String _lastresponse = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _streams = null;
    public int _conn_bt = 0;

    /**
     * Reassigns all globals to fresh objects and defaults, so calling it again drops any open
     * serial, socket, USB or stream wrapper held in these fields.
     */
    public String _class_globals() throws Exception {
        _main = new printermain();
        _statusitem = new printerstatussvitem();
        _resumablesub = new Common.ResumableSubWrapper();
        _commandcount = 0;
        _parameters = new Map();
        _pollinterval = 0;
        _retrycount = 0;
        _timeout = 0;
        _connected = false;
        _pending = new List();
        _scripts = new printermain._printerscripts();
        _connectionparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _cache = new Map();
        _tremolzm_com = 0;
        _tremolzm_usb = 0;
        _tremolm20_com = 0;
        _lastresponse = "";
        _btadmin = new Serial.BluetoothAdmin();
        _serial = new Serial();
        _socket = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _streams = new AsyncStreams();
        _sizelimit = 3;
        _builder = new StringBuilderWrapper();
        // Connection kinds are distinct codes 1 to 3; 0 stays unused, so a zeroed selector matches
        // no transport.
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _statflag = 0;
        // ASCII codes of characters used in the device protocol
        _digitzero = 48;
        _digitone = 49;
        _digitseven = 55;
        _digitfive = 53;
        _digitsix = 54;
        _dot = 46;
        _slash = 47;
        _pipe = 124;
        _letterq = 81;
        _letterh = 104;
        _space = 32;
        _semicolon = 59;
        _asterisk = 42;
        _zeromarker = 0;
        _codetwo = 2;
        _newline = 10;
        // Control bytes: 6 and 21 are ASCII ACK and NAK, 10 is line feed, 14 is shift out and 2 is
        // start of text.
        _ackcode = 6;
        _nakcode = 21;
        _shiftout = 14;
        // Status flags are kept as two-character strings, so they are compared as text rather than
        // as numbers.
        _flag_fiscalmodeopen = "40";
        _flag_nonfiscalmodeopen = "60";
        _frameseparator = ";";
        _frametext = "";
        _responsetext = "";
        // Fixed at 7 bytes; _frameindex starts at 0 and must stay within 0 to 6 when writing into
        // it.
        _framebuffer = new byte[7];
        _frameindex = 0;
        _frametextvalue = "";
        _frames = new List();
        _frametotal = 0;
        _modeone = 1;
        _modetwo = 2;
        return "";
    }
}
