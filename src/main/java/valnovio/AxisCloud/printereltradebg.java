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

/**
 * Printer driver object for Eltrade fiscal devices; implements SubDelegator so its subs can be
 * dispatched by name, with htSubs as the name-to-Method lookup shared by all instances.
 */
public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflection lookup is built once per class rather than per printer instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public printermain _mainprinter = null;
    public printerstatussvitem _printerstatus = null;
    /**
     * Holds the pending status request so a later reply can resume the waiting sub; null when no
     * request is outstanding.
     */
    public Common.ResumableSubWrapper _statusrequest = null;
    public int _printerconnectedstatus = 0;
    public Map _settings = null;
    public int _printercommandset = 0;
    public int _continuesstatusreceivemode = 0;
    public int _partialupdatecounter = 0;
    public boolean _continuesstatusmode = false;
    public List _commandqueue = null;
    public printermain._printerscripts _printerscripts = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _commandmap = null;
    /**
     * These int fields act as named constants; all start at 0 here, so they only become distinct
     * once assigned, and comparisons made before that treat every kind as equal.
     */
    public int _eltradeb1_com = 0;
    public int _eltradeb1_bt = 0;
    public int _eltradegeneric_com = 0;
    public String _devicename = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _asyncstreams = null;
    public int _connectiontype = 0;
    public StringBuilderWrapper _logbuilder = null;
    /**
     * Connection kind codes compared against _connectiontype to choose between _serial, _socket
     * and _usbserial.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionrestoretimeout = 0;
    public int _eltradecommandset = 0;
    public int _eltradegenericcommandset = 0;
    public int _dtmcommandset = 0;
    public int _statuscommand_default = 0;
    public int _statuscommand_short = 0;
    public int _statuscommand_full = 0;
    public int _readtimeout = 0;
    public int _writetimeout = 0;
    public int _retrycount = 0;
    public int _maxretries = 0;
    public int _sequencenumber = 0;
    public int _lastcommandid = 0;
    public int _lasterrorcode = 0;
    public int _receivedlength = 0;
    public int _expectedlength = 0;
    public int _responsestate = 0;
    public int _pendingcommand = 0;
    public int _paperstatus = 0;
    public int _fiscalstatus = 0;
    public int _receiptstatus = 0;
    public int _baudrate = 0;
    public int _runatfastrateforfivetimes = 0;
    /**
     * A byte, so incrementing past 127 wraps to -128.
     */
    public byte _packetsequence = 0;
    public String _flag_nopaper = "";
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _lastresponse = "";
    public String _laststatus = "";
    public long _lastactivitytime = 0L;
    public String[] _statusparts = null;
    /**
     * Only the first _receivebufferlength bytes are meaningful; the array may be longer than the
     * data received.
     */
    public byte[] _receivebuffer = null;
    public int _receivebufferlength = 0;
    public String _deviceaddress = "";
    public List _responselist = null;
    public int _responsecount = 0;
    public int _responseindex = 0;
}
