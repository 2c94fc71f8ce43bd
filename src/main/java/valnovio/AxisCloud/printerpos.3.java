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

import net.valnovio.imgposprint.MainActivity;

/**
 * Holds the state of one receipt printer link (Bluetooth, LAN or serial/USB), its print formatting
 * settings and its job queue; every field starts null or zero until _class_globals runs.
 */
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printermain _printermain = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _printerstate = 0;
    public Map _statusmap = null;
    public int _errorcode = 0;
    public int _printmode = 0;
    public int _pendingjobs = 0;
    public boolean _isbusy = false;
    public List _jobqueue = null;
    public printermain._printerscripts _scripts = null;
    public printerpricecalculator _pricecalculator = null;
    public int _retrylimit = 0;
    public printermain._tconnectionparameters _connectionparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _devicesettings = null;
    public String _devicename = "";
    public String _deviceaddress = "";
    public String _lasterror = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _btserial = null;
    public SocketWrapper _socket = null;

    // Initializes all class-level globals to their default values.
    public String _class_globals() throws Exception {
        // Every object is replaced with a fresh instance, so calling this again drops the earlier
        // streams, sockets and queued jobs rather than reusing them.
        _printermain = new printermain();
        _statusitem = new printerstatussvitem();
        _resumablesub = new Common.ResumableSubWrapper();
        _printerstate = 0;
        _statusmap = new Map();
        _errorcode = 0;
        _printmode = 0;
        _pendingjobs = 0;
        _isbusy = false;
        // The queue starts empty, with _pendingjobs at 0 and _isbusy false so the first job is not
        // held back.
        _jobqueue = new List();
        _scripts = new printermain._printerscripts();
        _pricecalculator = new printerpricecalculator();
        // A failed operation is attempted up to three times before giving up.
        _retrylimit = 3;
        _connectionparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _devicesettings = new Map();
        _devicename = "";
        _deviceaddress = "";
        _lasterror = "";
        _btadmin = new Serial.BluetoothAdmin();
        _btserial = new Serial();
        _socket = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _astreams = new AsyncStreams();
        _buffer = new StringBuilderWrapper();
        // Line spacing starts at 3 while every other formatting value starts at 0, so a reset
        // keeps this spacing rather than clearing it.
        _linespacing = 3;
        _fontsize = 0;
        _fontstyle = 0;
        _alignment = 0;
        _boldmode = 0;
        _underlinemode = 0;
        _invertmode = 0;
        _doublewidth = 0;
        _doubleheight = 0;
        _leftmargin = 0;
        _rightmargin = 0;
        _paperwidth = 0;
        _charspacing = 0;
        _barcodetype = 0;
        _barcodeheight = 0;
        _barcodewidth = 0;
        _qrsize = 0;
        _cutmode = 0;
        _drawerpin = 0;
        _feedlines = 0;
        _headerlines = 0;
        _footerlines = 0;
        _copies = 0;
        _receiptno = 0;
        _itemcount = 0;
        _lineno = 0;
        _columncount = 0;
        _pagecount = 0;
        _timeout = 0;
        _baudrate = 0;
        _port = 0;
        _usbvendorid = 0;
        _usbproductid = 0;
        _bytessent = 0;
        _bytesreceived = 0;
        _lastcommand = 0;
        _connectiontype = 0;
        // Connection type codes are fixed at 1, 2 and 3, so 0 in _connectiontype or
        // _activeconnection means no link has been chosen or opened yet.
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _activeconnection = 0;
        // ESC control character used as the prefix of printer commands
        _esc = BA.ObjectToString(Common.Chr(27));
        _mainactivity = new MainActivity();
        // Read and write pauses both default to 200, so any timing that uses them sees the same
        // delay in each direction until changed.
        _readdelay = 200;
        _writedelay = 200;
        return "";
    }
}
