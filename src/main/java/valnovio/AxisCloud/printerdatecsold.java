package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Object class with no bodies shown; every field starts at null, zero, false or an empty string
 * until the class fills it.
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one name-to-method table is shared by every instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    
    public anywheresoftware.b4a.keywords.Common __c = null;
    public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesub = null;
public int _printercommandset = 0;
public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
public int _commandindex = 0;
public int _retrycount = 0;
public int _timeoutms = 0;
public boolean _isready = false;
public anywheresoftware.b4a.objects.collections.List _commandlist = null;
/**
 * Nested types of printermain, so this class can only be built alongside that module.
 */
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public anywheresoftware.b4a.objects.collections.Map _responsemap = null;
public int _itemcount = 0;
public int _pagecount = 0;
public int _linecount = 0;
public int _sequenceno = 0;
public int _datalength = 0;
public int _channelid = 0;
public String _responsetext = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
public anywheresoftware.b4a.objects.Serial _serialport = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
public int _bufferflags = 0;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
/**
 * The three connection kinds are plain ints starting at zero, so they stay equal and cannot tell
 * connections apart until assigned.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _densitylevel = 0;
public int _printspeed = 0;
public int _paperwidth = 0;
public int _paperheight = 0;
public int _marginleft = 0;
public int _margintop = 0;
public int _marginright = 0;
public int _marginbottom = 0;
public int _linespacing = 0;
public int _charspacing = 0;
public int _fontsize = 0;
public int _fontstyle = 0;
public int _alignment = 0;
public int _columncount = 0;
public int _rowcount = 0;
public int _buffersize = 0;
public int _readtimeout = 0;
public int _writetimeout = 0;
public int _laststatus = 0;
public int _printmode = 0;
public int _copies = 0;
/**
 * A byte, so any flag value above 127 is stored as a negative number.
 */
public byte _printflags = (byte)0;
/**
 * These three flags start as empty strings and carry no meaning until set.
 */
public String _flag_nopaper = "";
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _programdata = "";
public String _devicename = "";
public long _timestamp = 0L;
/**
 * Null at start; code must assign them before reading a length or an element.
 */
public String[] _linebuffer = null;
public byte[] _rawdata = null;
public int _printerstatus = 0;
}
