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

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _mainprinter = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _pendingsub = null;
    public int _pollcount = 0;
    public Map _requestlist = null;
    public int _instanceid = 0;
    public int _connectiontype = 0;
    public int _commandcount = 0;
    public boolean _isready = false;
    public List _datablocklist = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _responselist = null;
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String _devicename = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _btserial = null;
    public SocketWrapper _lanclient = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _asyncstream = null;
    public int _conn_bt = 0;

    /**
     * Every field gets a fresh object or its start value here, so calling this again drops any
     * earlier connection, stream, queue or buffered response.
     */
    public String _class_globals() throws Exception {
        _mainprinter = new printermain();
        _statusitem = new printerstatussvitem();
        _pendingsub = new Common.ResumableSubWrapper();
        _pollcount = 0;
        _requestlist = new Map();
        _instanceid = 0;
        // Zero matches none of the connection kinds set below, so no transport counts as chosen
        // until a real kind is assigned.
        _connectiontype = 0;
        _commandcount = 0;
        _isready = false;
        _datablocklist = new List();
        _scripts = new printermain._printerscripts();
        _connparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _responselist = new Map();
        _tremolzm_com = 0;
        _tremolzm_usb = 0;
        _tremolm20_com = 0;
        _devicename = "";
        _btadmin = new Serial.BluetoothAdmin();
        _btserial = new Serial();
        _lanclient = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _asyncstream = new AsyncStreams();
        _retrycount = 3;
        _responsebuilder = new StringBuilderWrapper();
        // connection kinds
        _conn_bt = 1;
        // The connection kinds must keep distinct values.
        _conn_lan = 2;
        _conn_com = 3;
        _sequencenumber = 0;
        // character codes used in the protocol
        _code_zero = 48;
        _code_one = 49;
        _code_seven = 55;
        _code_five = 53;
        _code_six = 54;
        _code_dot = 46;
        _code_slash = 47;
        _code_pipe = 124;
        _code_upperq = 81;
        _code_lowerh = 104;
        _code_space = 32;
        _code_semicolon = 59;
        _code_asterisk = 42;
        // control characters
        _ctrl_nul = 0;
        _ctrl_stx = 2;
        _ctrl_lf = 10;
        _ctrl_ack = 6;
        _ctrl_nak = 21;
        _ctrl_so = 14;
        _flag_fiscalmodeopen = "40";
        _flag_nonfiscalmodeopen = "60";
        _separator = ";";
        _lastresponse = "";
        _pendingtext = "";
        // The new array is always 7 bytes and all zeros, so any status held before is cleared.
        _statusbytes = new byte[7];
        _receivedcount = 0;
        _lastcommandtext = "";
        _commandqueue = new List();
        // The state values must stay distinct. Idle shares 0 with the other counters' start
        // values.
        _state_idle = 0;
        _state_sending = 1;
        _state_receiving = 2;
        return "";
    }
}
