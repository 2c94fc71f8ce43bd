package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances are B4A class objects, and the sub delegator interface lets the runtime dispatch subs
 * to them by name.
 */
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * A single static map of sub names to reflected methods is shared by every instance of this
     * class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 /**
  * Every object reference below starts as null, so each must be assigned before its first use.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _printerstatussvitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesub = null;
/**
 * Numeric settings and counters start at zero until they are assigned elsewhere.
 */
public int _printretries = 0;
public anywheresoftware.b4a.objects.collections.Map _pendingmap = null;
public int _charsperline = 0;
public int _drawermode = 0;
public int _barcodeheight = 0;
/**
 * Starts false, so a new instance is not marked busy until this flag is set.
 */
public boolean _isbusy = false;
public anywheresoftware.b4a.objects.collections.List _itemlist = null;
/**
 * Declared with a printermain nested type, unlike the melodymaster module field further down.
 */
public valnovio.AxisCloud.printermain._printerscripts _melodymaster = null;
public valnovio.AxisCloud.printerpricecalculator _pricecalculator = null;
public int _printerid = 0;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
public String _encodedtext = "";
public String _lasttext = "";
public String _lastmessage = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
/**
 * The async stream starts as null, so it must be assigned before any data can be sent through it.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
public int _printercommandset = 0;
public int _marginleft = 0;
public int _marginright = 0;
public int _lineheight = 0;
public int _usecodepage = 0;
public int _drawerpin = 0;
public int _beepcount = 0;
public int _copycount = 0;
public int _printermodel = 0;
public int _retrylimit = 0;
public int _codepageid = 0;
public int _fontstyle = 0;
public int _alignment = 0;
public int _baudrate = 0;
public int _connectattempts = 0;
public int _qrsize = 0;
public int _paperwidth = 0;
public int _setting01 = 0;
public int _setting02 = 0;
public int _setting03 = 0;
public int _setting04 = 0;
public int _setting05 = 0;
public int _setting06 = 0;
public int _setting07 = 0;
public int _setting08 = 0;
public int _setting09 = 0;
public int _setting10 = 0;
public int _setting11 = 0;
public int _setting12 = 0;
/**
 * The three connection kinds start at zero, so they only differ once they are assigned.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _setting100 = 0;
public String _settingtext = "";
public net.valnovio.imgposprint.MainActivity _mainactivity = null;
public int _setting101 = 0;
public int _setting102 = 0;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
/**
 * Shares the melodymaster type name with a nested-type field above, so this one carries a distinct
 * field name.
 */
public valnovio.AxisCloud.melodymaster _melodymaster2 = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
}
