package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class object that also implements BA.SubDelegator, so its subs can be reached by name
 * through the htSubs table as well as by direct calls.
 */
public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    // Sub name -> method lookup table used when dispatching subs by name
    private static HashMap<String, Method> htSubs;
/**
 * Every field below starts as null, zero, false or an empty string, so code reading one before it
 * is assigned gets that default rather than an error.
 */
public Common __c = null;
public printermain _printermain = null;
public printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _pendingsub = null;
public int _printerindex = 0;
public Map _printeroptions = null;
public int _lastresult = 0;
public int _retrycount = 0;
public int _timeoutms = 0;
public boolean _busy = false;
public List _commandqueue = null;
/**
 * These three fields use nested types declared in printermain, so changing those types there
 * changes the shape of this class.
 */
public printermain._printerscripts _printerscripts = null;
public printermain._tconnectionparameters _tconnectionparameters = null;
public printermain._tdeviceparameters _tdeviceparameters = null;
public Map _deviceinfo = null;
public int _portnumber = 0;
public int _connectattempts = 0;
/**
 * Starts as an empty string, not null, so string calls on it work before an address is set.
 */
public String _address = "";
public Serial.BluetoothAdmin _bluetoothadmin = null;
public Serial _btserial = null;
public SocketWrapper _socket = null;
public UsbManagerWrapper _usbmanager = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _asyncstreams = null;
public int _buffersize = 0;
public ByteConverter _byteconverter = null;
public bytesbuilder _sendbuffer = null;
/**
 * _conn_bt, _conn_lan, _conn_com and _connectiontype all start at 0, so until they are assigned,
 * comparing _connectiontype with any of them matches.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public bytesbuilder _receivebuffer = null;
public int _ecrretryconnect = 0;
public int _ecrretrycount = 0;
public int _ecrstatus = 0;
public int _ecrlaststatus = 0;
public int _ecrerrorcode = 0;
public int _ecrlasterrorcode = 0;
public int _ecrerrorflags = 0;
public int _ecrlasterrorflags = 0;
/**
 * The pseudo-mode fields are bytes, not ints, so values above 127 are stored as negative numbers.
 */
public byte _ecrpseudomode = 0;
public byte _ecrlastpseudomode = 0;
public byte[] _ecrcommand = null;
public int _ecrcommandlength = 0;
public byte _ecrcommandstartbyte = 0;
public byte _ecrcommandendbyte = 0;
public byte[] _ecrcommandbuffer = null;
public List _ecrcommandlist = null;
public int _ecrcommandprocess = 0;
public int _ecrcommandindex = 0;
public int _ecrcommandretry = 0;
public int _attr_username = 0;
public int _attr_companytaxid = 0;
public int _attr_item = 0;
public int _attr_itemname = 0;
public int _attr_itemprice = 0;
public int _attr_itemqtty = 0;
public int _attr_itemvat = 0;
public int _attr_paycash = 0;
public int _attr_paycard = 0;
public int _attr_operationtype = 0;
public int _attr_taxtype = 0;
public int _attr_phoneoremail = 0;
public int _attr_paymentprop = 0;
public int _attr_paymenttype = 0;
public int _param_ecrserialnumber = 0;
public int _param_fnstate = 0;
public int _err_fnwrongstate = 0;
public int _err_24hourslock = 0;
public int _err_selftest = 0;
/**
 * Unlike the other _err_ fields this is a byte, so comparing it with an int sign-extends it first;
 * a stored 0x80 or above compares as negative.
 */
public byte _err_nopaper = 0;
public dateutils _dateutils = null;
public main _main = null;
public operationfunctions _operationfunctions = null;
public imageresources _imageresources = null;
public scriptmaster _scriptmaster = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservicemicrobg = null;
public datasaveservicemicrobg _datasaveservicemicrobg = null;
public datatypes _datatypes = null;
public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public datefunctions _datefunctions = null;
public device _device = null;
public helpers _helpers = null;
public melodymaster _melodymaster = null;
public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public pricemathfunctions _pricemathfunctions = null;
public printerconstants _printerconstants = null;
public programdata _programdata = null;
public settings _settings = null;
public uisizes _uisizes = null;
}
