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

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so one map of Method objects keyed by name is shared by every instance of this class.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public printermain main = null;
public printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _resSubWrap = null;
public int _printercommandset = 0;
public Map _settingsmap = null;
public int _timeoutms = 0;
public int _retrycount = 0;
public int _responsetimeout = 0;
public boolean _isconnected = false;
public List _commandqueue = null;
public printermain._printerscripts _scripts = null;
public printermain._tconnectionparameters _connectionparams = null;
public printermain._tdeviceparameters _deviceparams = null;
public Map _responsemap = null;
public int _connectiontype = 0;
public int _baudrate = 0;
public String _portname = "";
public Serial.BluetoothAdmin _bt = null;
public Serial _serial = null;
public SocketWrapper _socket = null;
public UsbManagerWrapper _usbmanager = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _asyncstream = null;
public int _serbufferlen = 0;
public StringBuilderWrapper _serbuffer = null;
/**
 * These three connection kinds all start at 0, so they cannot be told apart from each other or
 * from _connectiontype until they are assigned.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _retrydelayms = 0;
public int _idletimeout_ms = 0;
public int _polllimit_ms = 0;
public int _databits = 0;
public int _stopbits = 0;
public int _parity = 0;
public int _flowcontrol = 0;
public int _portnumber = 0;
public int _ipport = 0;
public int _readtimeout = 0;
public int _writetimeout = 0;
public int _maxlength = 0;
public int _linelength = 0;
public int _copies = 0;
public int _pagewidth = 0;
public int _pageheight = 0;
public int _leftmargin = 0;
public byte _statusflag = 0;
public int _linespacing = 0;
public int _fontsize = 0;
public int _fontstyle = 0;
public int _charset = 0;
public byte _mode = 0;
/**
 * String fields start empty rather than null, so they can be compared without a null check before
 * first assignment.
 */
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _fiscalprefix = "";
public String _nonfiscalprefix = "";
public long _lastactivityms = 0L;
/**
 * Array and collection fields start null and must be created before use.
 */
public String[] _buffer = null;
public String _lastresponse = "";
public byte[] _respbuffer = null;
public int _respbufferlen = 0;
public String _errormessage = "";
public List _itemslist = null;
}
