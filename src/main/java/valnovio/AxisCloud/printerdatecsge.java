package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Extends the B4A class base and implements SubDelegator, so its subs can be looked up and invoked
 * by name rather than only through direct Java calls.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one name-to-method table is shared by every instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _ref_module = null;
public valnovio.AxisCloud.printerstatussvitem _psitem = null;

/**
 * Holds a resumable-sub wrapper; it stays null until one is assigned.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _result = null;
public int _commands = 0;
public Map _datetimemonthnames = null;
public int _pgover = 0;
public int _inamntretrayattempts = 0;
public int _leftbordersize = 0;
public boolean _bconnected = false;
public List _alines = null;
public valnovio.AxisCloud.printermain._printerscripts _prscripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _tpconnectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _tpdeviceparameters = null;
public Map _commandparams = null;
public int _lbitleftoffset = 0;
public int _intblesendbytesinspacket = 0;
public int _intbledelaybetweenchunks = 0;
public int _intnumconnectrestartretries = 0;
public String _strversion = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _baconnection = null;
public anywheresoftware.b4a.objects.Serial _serconnection = null;
public anywheresoftware.b4a.objects.SocketWrapper _soconnection = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _um = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _felusbserial1 = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _instream = null;
public int _inbufsize = 0;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _lastdata = null;
/**
 * The three connection-type codes all start at 0, so they compare equal to each other until they
 * are given distinct values.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _intretcode = 0;
public int _inlen = 0;
public int _intbauderate = 0;
public int _intdatabits = 0;
public int _intstopbits = 0;
public int _intparity = 0;
public int _intflowctrl = 0;
public int _inttimeout = 0;
public int _inttimedelay = 0;
public int _intretries = 0;
public int _itpixelscpl = 0;
public int _itmaxpixelperline = 0;
public int _itlinesonpage = 0;
public int _itchardivided = 0;
public int _itcharsize = 0;
public int _itlinesize = 0;
public int _itcurrenttextlen = 0;
public int _itactualtextheight = 0;
public int _itpaperoffset = 0;
public int _itpageatline = 0;
public int _itpageoflines = 0;
/**
 * The message-end delimiter starts as byte 0 until it is set.
 */
public byte _bytsendmessageenddelim = 0;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _strbtaddress = "";
public String _strlastbuf = "";
public long _lasttime = 0L;
/**
 * A plain String array kept apart from the B4A List in _alines; it is null until assigned.
 */
public String[] _arlines = null;
public String _strcommand1 = "";
public byte[] _bytdata = null;
}
