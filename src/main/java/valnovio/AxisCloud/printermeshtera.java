package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Extends the B4A class base and implements BA.SubDelegator, so its subs can be called by name
 * through this object.
 */
public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one name-to-Method table is shared by every instance; it stays null until
     * something fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 /**
  * Every object-typed field below starts null, so using one before it is assigned throws a
  * NullPointerException.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _printerstatussvitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesubwrapper = null;
/**
 * The step, retry, poll and error counters all start at 0 on each new instance; nothing here caps
 * them or stops them wrapping past the int range.
 */
public int _stepindex = 0;
public anywheresoftware.b4a.objects.collections.Map _responsemap = null;
public int _retrycount = 0;
public int _pollcount = 0;
public int _errorcode = 0;
public boolean _fiscalmemorymode = false;
public anywheresoftware.b4a.objects.collections.List _commandlist = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printerpricecalculator _pricecalculator = null;
public int _linecount = 0;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public anywheresoftware.b4a.objects.collections.Map _devicesettingsrequirements = null;
/**
 * String fields start as empty strings rather than null, so string calls on them work before they
 * are assigned.
 */
public String _operatorname = "";
public String _cashiername = "";
public String _sessiontoken = "";
public anywheresoftware.b4a.keywords.StringBuilderWrapper _commandbuilder = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public int _itemcount = 0;
/**
 * Held as an int, so this total keeps only whole units and wraps past 2,147,483,647.
 */
public int _totalamount = 0;
public int _roundingmode = 0;
public int _conn_internal = 0;
public int _serialnumbertype = 0;
public String _managerpassword = "";
public String _fp = "";
public String _fiscalmemorypassword = "";
public String _sn = "";
public String _taxnum = "";
public String _phone = "";
public String _appversion = "";
public String _cd1 = "";
public String _cd2 = "";
public String _cd3 = "";
public String _cd4 = "";
public String _rcpnum = "";
public net.valnovio.b4ahttplib.MainActivity _httprequest2 = null;
public String _path = "";
public String _ip = "";
public String _port = "";
/**
 * Starts false, so a new instance reports itself as not connected until something sets this flag.
 */
public boolean _isconnected = false;
public int _timeout = 0;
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
public valnovio.AxisCloud.melodymaster _melodymaster = null;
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
