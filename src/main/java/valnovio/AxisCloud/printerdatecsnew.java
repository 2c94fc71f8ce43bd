package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A B4A class object. Implementing BA.SubDelegator lets the B4A runtime call this object's subs by
 * name.
 */
public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one map is shared by every instance. It maps a sub name to its reflected Method
     * and stays null until assigned.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	/**
	 * Object fields start as null and must be assigned before use. A call through one still null
	 * throws NullPointerException.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public valnovio.AxisCloud.printermain _path = null;
	public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
	public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesub = null;
	/**
	 * Numeric counters and settings start at zero, so any of them used as a divisor or limit needs
	 * a value first.
	 */
	public int _mcount = 0;
	public anywheresoftware.b4a.objects.collections.Map _mmfiscal = null;
	public int _state = 0;
	public int _fcontr = 0;
	public int _retrycount = 0;
	public boolean _f_connected = false;
	public anywheresoftware.b4a.objects.collections.List _commands = null;
	public valnovio.AxisCloud.printermain._printerscripts _setscr = null;
	public valnovio.AxisCloud.printermain._tconnectionparameters _connect = null;
	public valnovio.AxisCloud.printermain._tdeviceparameters _devparam = null;
	public anywheresoftware.b4a.objects.collections.Map _setting = null;
	public int _f_footlines = 0;
	public int _f_printpages = 0;
	public int _printline = 0;
	public int _currentcol = 0;
	public int _currentpage = 0;
	public int _f_tek = 0;
	public int offsetx = 0;
	public int offsety = 0;
	public String _sendcommand = "";
	/**
	 * Bluetooth, socket and USB each have their own field, and one instance can hold any of them.
	 */
	public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bta = null;
	public anywheresoftware.b4a.objects.Serial _btdev = null;
	public anywheresoftware.b4a.objects.SocketWrapper _lanport = null;
	public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbman = null;
	public anywheresoftware.b4a.objects.usb.felUsbSerial _usbport = null;
	public anywheresoftware.b4a.randomaccessfile.AsyncStreams _as = null;
	public int _index = 0;
	public anywheresoftware.b4a.keywords.StringBuilderWrapper _receivedstr = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _conn_usb = 0;
	public int _maxx = 0;
	public int _maxy = 0;
	public int _topy = 0;
	public int _bottomy = 0;
	public int _leftmargin = 0;
	public int _rightmargin = 0;
	public int _copies = 0;
	public int _maxcols = 0;
	public int _flags = 0;
	public int _received = 0;
	public int _err = 0;
	public int _timeout = 0;
	public int _timeoutgetcmd = 0;
	public int _sendtimeout = 0;
	public int _receivetimeout = 0;
	public int _retrylimit = 0;
	public int _charpitch = 0;
	public int _linepitch = 0;
	public int _pageheight = 0;
	public int _singlecolwidth = 0;
	public int _imageheight = 0;
	public int _exitcode = 0;
	public byte _flag_registr = (byte)0;
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _flag_regui = "";
	public String _flag_printrep = "";
}
