package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import net.valnovio.b4ahttplib.MainActivity;
import anywheresoftware.b4a.keywords.Regex;
import java.security.SecureRandom;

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

public Map _indexmap = null;
public int _baseindex = 0;
public int _count = 0;
public List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printermeshtera");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printermeshtera.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public String _addfiscalprops() throws Exception{
_output.Add((Object)("<prop tag='1084'>"));
_output.Add((Object)("\t<fiscprops>"));
_output.Add((Object)("\t\t<prop tag='1085' value=''/>"));
_output.Add((Object)("\t\t<prop tag='1086' value='"+programdata._profile.Name+"'/>"));
_output.Add((Object)("\t</fiscprops>"));
_output.Add((Object)("</prop>"));
_output.Add((Object)("</fiscprops>"));
_output.Add((Object)("</data>"));
_output.Add((Object)("</document>"));
return "";
}
public String _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
// Reserves the next index and maps it to ref; returns -1 when the reference is rejected.
public int  _storeindex(String _ref,int _i) throws Exception{
int _base = _baseindex;
int _current = _count;
int _index = _base+_current;
_count = _current+1;
if (_i!=countries.selectedCountryIndex && _i!=countries.defaultCountryIndex && Common.Not(_printermain._isrefallowed(_ref,BA.NumberToString(_index)))) { 
return -1;
 }
_indexmap.Put((Object)(_index),(Object)(_ref));
return _index;
}
public String _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _s) throws Exception{
_scripts = _s;
printerScripts = _scripts;
_printerscripts = _scripts;
return "";
}
/**
 * B4A class holding a printer's connection, device and script state; every field is set in
 * _class_globals, which must run before any other member is used.
 */
    public printermain printerMain = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper resumableSub = null;
    public int printerCommandSet = 0;
    public Map stateMap = null;
    public int pendingCount = 0;
    public int retryCount = 0;
    public int slotIndex = 0;
    public boolean isReady = false;
    public List scriptList = null;
    public printermain._printerscripts printerScripts = null;
    public printerpricecalculator priceCalculator = null;
    public int scriptCount = 0;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map deviceSettingsRequirements = null;
    public String fiscalMemoryMode = "";
    public String textA = "";
    public String textB = "";
    public StringBuilderWrapper outputBuilder = null;
    public int intB = 0;
    public String baseUrl = "";
// The same HTTP client under the spellings the other pieces use; _class_globals points them all at mainActivity.
    public MainActivity mainActivity = null;
    public MainActivity httpActivity = null;
    public MainActivity httpJob = null;
    public MainActivity _httpjob = null;
    public MainActivity httpHelper = null;

    /**
     * Resets every field to its starting value and returns an empty string; calling it again
     * replaces any map, list or builder built up earlier with a fresh empty one.
     */
    public String _class_globals() throws Exception{
        printerMain = new printermain();
        statusItem = new printerstatussvitem();
        resumableSub = new Common.ResumableSubWrapper();
        printerCommandSet = 0;
        stateMap = new Map();
        pendingCount = 0;
        retryCount = 0;
        slotIndex = 0;
        isReady = false;
        scriptList = new List();
        printerScripts = new printermain._printerscripts();
        priceCalculator = new printerpricecalculator();
        // The script count starts at 3 here, not 0, so code that reads it before any script is
        // loaded sees 3.
        scriptCount = 3;
        connectionParameters = new printermain._tconnectionparameters();
        deviceParameters = new printermain._tdeviceparameters();
        deviceSettingsRequirements = new Map();
        fiscalMemoryMode = "";
        textA = "";
        textB = "";
        outputBuilder = new StringBuilderWrapper();
        _items = new List();
        // intB also starts at 3 rather than 0.
        intB = 3;
        _totalamount = 0;
        _roundingmode = 0;
        _conn_internal = 0;
        _serialnumbertype = 0;
        // ESC control character
        _managerpassword = BA.ObjectToString(Common.Chr(27));
        _fp = "";
        _fiscalmemorypassword = "";
        _sn = "";
        _taxnum = "";
        _phone = "";
        _appversion = "";
        _cd1 = "";
        _cd2 = "";
        _cd3 = "";
        _cd4 = "";
        _rcpnum = "";
        mainActivity = new MainActivity();
        _path = "";
        baseUrl = "";
        _port = "";
        _isconnected = false;
        // limitA starts at 100, the only nonzero limit set here.
        _timeout = 100;
        // Fields declared by the other pieces. Where two pieces name the same object differently,
        // both names are pointed at one instance here, so Initialize through either name is seen by both.
        _printermain = printerMain;
        _printerstatussvitem = statusItem;
        _resumablesubwrapper = resumableSub;
        _stepindex = 0;
        _responsemap = new Map();
        _retrycount = 0;
        _pollcount = 0;
        _errorcode = 0;
        _fiscalmemorymode = false;
        _commandlist = new List();
        _printerscripts = printerScripts;
        _pricecalculator = priceCalculator;
        _linecount = 0;
        _connectionparameters = connectionParameters;
        _deviceparameters = deviceParameters;
        _devicesettingsrequirements = deviceSettingsRequirements;
        _operatorname = "";
        _cashiername = "";
        _sessiontoken = "";
        _commandbuilder = outputBuilder;
        _itemcount = 0;
        _ip = "";
        _httprequest2 = mainActivity;
        httpActivity = mainActivity;
        httpJob = mainActivity;
        _httpjob = mainActivity;
        httpHelper = mainActivity;
        _indexmap = new Map();
        _baseindex = 0;
        _count = 0;
        // One job queue under every name the pieces use for it.
        _jobs = new List();
        jobs = _jobs;
        _itemlist = _jobs;
        pendingJobs = _jobs;
        _scripts = printerScripts;
        _settingsmap = new Map();
        _printerindex = 0;
        _printerbuffer = outputBuilder;
        _baseurl = "";
        commandText = "";
        selectedPrinter = 0;
        fileContents = "";
        commandBuffer = "";
        pendingReply = "";
        connectionType = 0;
        statusText = "";
        // The XML lines of the request being built: one list under the names the pieces use.
        _xmllines = new _linelist();
        _output = _xmllines;
        _lineitems = _xmllines;
        receiptData = _xmllines;
        items = _xmllines;
        // Prices and sums go to the service in kopecks.
        _excl = 100;
        CmdUrl = "";
        CmdUrl0 = "";
        cashboxStatusPath = "";
        xReportPath = "";
        cycleClosePath = "";
        fiscalCheckPath = "";
        printTextPath = "";
        reprintLastCheckPath = "";
        fiscalDocPath = "";
        cycleOpenPath = "";
        cycleCloseCyrillicPath = "";
        introductionPath = "";
        payoutPath = "";
        _loginpath = "";
        primaryPrinter = 0;
        alternatePrinter = 0;
        fromDate = 0;
        toDate = 0;
        initRequired = true;
        lastResponse = "";
        showResponse = false;
        showErrors = true;
        return "";
    }
    
    public anywheresoftware.b4a.objects.collections.List jobs = null;
    
    public String completeOperation() throws Exception{
		printermain._tecrinfo ecrInfo = null;
		ecrInfo = new printermain._tecrinfo();
		ecrInfo.Initialize();
		ecrInfo.ECRID = BA.NumberToString(123);
		ecrInfo.LastReceipt = 505;
		ecrInfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		// The CommandIsDone call is queued and does not run until this method has returned.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		// The operation is only saved when main defines Print_SaveOperationToFile; when main lacks
		// it, nothing is saved and no error is raised.
		if (anywheresoftware.b4a.keywords.Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
		};
		return "";
	}
    
    /**
     * Maps a MicroBG VAT group number to the printer's VAT index, for example 3 gives 5 and 5
     * gives 3; 1, 0, negative and out-of-range values all give 1.
     */
    public int mapVatIndex(int vatGroupNum) throws Exception{
		/**
				Номера на ДДС групите: MicroBG -> принтер
				1 -> 1, 2 -> 2, 3 -> 5, 4 -> 6, 5 -> 3, 6 -> 4
				Всяка друга стойност -> 1
		 **/
		final int printerVatIndex;
		switch (vatGroupNum) {
							case 2:{
								printerVatIndex = 2;
								break;
							}
							case 3:{
								printerVatIndex = 5;
								break;
							}
							case 4:{
								printerVatIndex = 6;
								break;
							}
							case 5:{
								printerVatIndex = 3;
								break;
							}
							case 6:{
								printerVatIndex = 4;
								break;
							}default :{
								printerVatIndex = 1;
								break;
							}
						}
		anywheresoftware.b4a.keywords.Common.LogImpl("5114163722", "VAT index MicroBG : " + BA.NumberToString(vatGroupNum) + " Printer: " + BA.NumberToString(printerVatIndex), 0);
		return printerVatIndex;
	}

    public String _dojobs() throws Exception{
        statusItem.setStatus(printerconstants._status_busy);
        runJobs();
        return "";
    }

    public String encodeBase64(String str) throws Exception{
         // The string is encoded as UTF-8 bytes first, so the Base64 result for non-ASCII
         // passwords depends on that encoding.
         return new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(str.getBytes("UTF-8"));
    }

    public String runJobs() throws Exception{
        java.lang.Object job = null;
		// The output buffers are reset at the start of every batch, so text from an earlier batch
		// never goes into this request.
		outputBuilder.Initialize();
		receiptData.Initialize();
		if(this.initRequired)
			initSession();
		// Jobs are consumed from the head of the list in arrival order, so every job is removed
		// once it has been dispatched and the list is empty when the loop ends.
		while (jobs.getSize() > 0) {
			job = jobs.Get(0);
			jobs.RemoveAt(0);
			// The index is the position of the first instanceof test that is true, so the order of
			// these tests must match the case numbers below; an object matching none of them is
			// dropped without effect.
			switch (BA.switchObjectToInt(true,
                    job instanceof printermain._tprnjobfiscalopen,
                    job instanceof printermain._tprnjobfiscalsellitem,
                    job instanceof printermain._tprnjobfiscalprinttext,
                    job instanceof printermain._tprnjobfiscalpayment,
                    job instanceof printermain._tprnjobfiscalclose,
                    job instanceof printermain._tprnjobnonfiscalopen,
                    job instanceof printermain._tprnjobnonfiscalprinttext,
                    job instanceof printermain._tprnjobnonfiscalclose,
                    job instanceof printermain._tprnjobprintbarcode,
                    job instanceof printermain._tprnjobreport,
                    job instanceof printermain._tprnjobpayinout,
                    job instanceof printermain._tprnjobcashdraweropen,
                    job instanceof printermain._tprnjobcompleteoperation)) {
				case 0: {
					_addfiscalopen((printermain._tprnjobfiscalopen) job);
					break;
				}
				case 1: {
					_addsellitem((printermain._tprnjobfiscalsellitem) job);
					break;
				}
				case 2: {
					_processfiscaltext((printermain._tprnjobfiscalprinttext) job);
					break;
				}
				case 3: {
					_addpayment((printermain._tprnjobfiscalpayment) job);
					break;
				}
				// Closing a fiscal receipt sends everything collected in outputBuilder to the
				// server in one request.
				case 4: {
					sendRequest();
					break;
				}
				case 5: {
					openNonFiscal();
					break;
				}
				case 6: {
					printNonFiscalText((printermain._tprnjobnonfiscalprinttext) job);
					break;
				}
				case 7: {
					closeNonFiscal();
					break;
				}
				case 8: {
					printBarcode((printermain._tprnjobprintbarcode) job);
					break;
				}
				case 9: {
					printReport((printermain._tprnjobreport) job);
					break;
				}
				case 10: {
					sendPayment((printermain._tprnjobpayinout) job);
					break;
				}
				case 11: {
					openCashDrawer();
					break;
				}
				case 12: {
					completeOperation();
					break;
				}
			}
		}
		// The status leaves busy only after the loop finishes; an exception from any job skips
		// this line and leaves the status at busy.
		statusItem.setStatus(printerconstants._err_noerror);
        return "";
    }

    public String setDefaultDates() throws Exception {
        fromDate = formatDate("МЕЩЕРА-01-Ф", 
                countries.defaultCountryIndex);
        toDate = formatDate("НЕВА-01-Ф", 
                countries.defaultCountryIndex);
        return "";
    }

     /**
         * Posts the collected output to the server.
     */
	 public String sendRequest() throws Exception{
	    prepareRequest();
		initRequestJob();
		// The password is passed Base64-encoded, and the body is the whole contents of
		// outputBuilder.
		httpJob.PostString2(
                    baseUrl + 
                    _path , 
                    connectionParameters.UserID , 
                    encodeBase64(connectionParameters.Password) , 
                    outputBuilder.ToString());
        return "";
	}

public String  _addfiscalopen(printermain._tprnjobfiscalopen _fiscalopen) throws Exception{
// Clears totals from any earlier receipt before this one is built.
_pricecalculator._reset();
_xmllines.Add("<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"utf-8"+Common.QUOTE+"?>");
_xmllines.Add("<document version="+Common.QUOTE+"1.0"+Common.QUOTE+" protocol="+Common.QUOTE+"1"+Common.QUOTE+">");
_xmllines.Add("<sessionId>"+_sessionid()+"</sessionId>");
_xmllines.Add("<print>1</print>");
_xmllines.Add("<data>");
_xmllines.Add("<Type>"+BA.NumberToString(_fiscalopen.ReceiptType)+"</Type>");
_xmllines.Add("<sum>"+BA.NumberToString((programdata._keyboard_payment_amount*_excl))+"</sum>");
_xmllines.Add("<fiscprops>");
// Tag 1008 is emitted only when Param is not blank, but the untrimmed value is what gets written.
if ((_fiscalopen.Param.trim()).equals("") == false) { 
_xmllines.Add("<prop tag='1008' value='"+escapeXmlAttribute(_fiscalopen.Param)+"'/>");};
return "";
}
public String  _addpayment(printermain._tprnjobfiscalpayment _payment) throws Exception{
int _paytype = 0;
Object _p = null;
_pricecalculator._applypayment(_payment);
_paytype = (int) (4);
_p = (Object)(_payment.PayType);
// Maps cash to 1, card to 2, bank to 3 and taln to 4. Any other pay type gives 0, so the starting
// value 4 is always overwritten.
switch (BA.switchObjectToInt(_p,programdata._payment_cash,programdata._payment_card,programdata._payment_bank,programdata._payment_taln)) {
case 0:
_paytype = (int) (1);
break;
case 1:
_paytype = (int) (2);
break;
case 2:
_paytype = (int) (3);
break;
case 3:
_paytype = (int) (4);
break;
default:
_paytype = (int) (0);
break;
}
;
// Insert the money type right after the <Type> line
_xmllines.InsertAt((int) (6),"<moneyType> "+BA.NumberToString(_paytype)+"</moneyType>");
return "";
}
public String  _addsellitem(printermain._tprnjobfiscalsellitem _sellitem) throws Exception{
_pricecalculator._applysellitem(_sellitem);
_xmllines.Add("<prop tag='1059'>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<fiscprops>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1212' value='1'/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1030' value='"+escapeXmlAttribute(_sellitem.ItemName)+"'/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1079' value='"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_sellitem.Price*_excl)))+"'/>");
// Quantity always has exactly three decimals and no grouping, and is padded with a space on each
// side inside the attribute.
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1023' value=' "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_sellitem.Quantity,(int) (1),(int) (3),(int) (3),false)+" '/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1199' value='"+BA.NumberToString(mapVatIndex(_sellitem.VATIndex))+"'/>");
// The line total is the rounded scaled unit price times the raw quantity, so a fractional quantity
// can give a non-integer value.
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1043' value='"+BA.NumberToString((anywheresoftware.b4a.keywords.Common.Round((_sellitem.Price*_excl))*_sellitem.Quantity))+"'/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</fiscprops>");
_xmllines.Add("</prop>");
return "";
}
// Escapes text placed inside a single-quoted XML attribute
private static String escapeXmlAttribute(String value) {
// Null passes through, and string concatenation by the callers then writes the text "null".
if (value == null) return null;
// & must be replaced first, or the & in the later entities would be escaped again.
return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
}
public Map _settingsmap = null;
public int _printerindex = 0;
public List _itemlist = null;
public StringBuilderWrapper _printerbuffer = null;
public String _baseurl = "";
private static final SecureRandom tokenRandom = new SecureRandom();

public String  send_login_request() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5113967105",_baseurl+_loginpath,0);
_httpjob.SendURL2(_baseurl+_loginpath,_connectionparameters.UserID,encodeBase64(_connectionparameters.Password));
return "";
}

public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}

public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}

public Map  _getdevice_settingsrequirements() throws Exception{
return _devicesettingsrequirements;
}

public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}

// Creates a new, separately initialized printer for the same main printer and index.
public printermeshtera  _getprinter_instance() throws Exception{
printermeshtera printer = new printermeshtera();
printer._initialize(ba,_printermain,_printerindex);
return printer;
}

public Map  getSettings_Map() throws Exception{
return _settingsmap;
}

public String  generateToken() throws Exception{
// The random part is masked with Long.MAX_VALUE to drop the sign bit, so it is never negative and
// no '-' enters the token; e.g. ID 7 and random 12345 give "712345".
return BA.NumberToString(programdata._currentdata.ID)+BA.NumberToString(tokenRandom.nextLong() & Long.MAX_VALUE);
}

public void  handleUserAction(int retries) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,retries);
rsub.resume(ba, null);
}

public String  _initialize(BA ba,printermain mainPrinter,int index) throws Exception{
innerInitialize(ba);
_printerindex = index;
_printermain = mainPrinter;
printerMain = _printermain;
// The settings map must be initialized before loadSettings fills it.
_settingsmap.Initialize();
loadSettings();
_deviceparameters.Initialize();
_devicesettingsrequirements.Initialize();
_pricecalculator._initialize(this.ba);
_itemlist.Initialize();
_printerbuffer.Initialize();
_lineitems.Initialize();
_httpjob.Initialize(this.ba,"OK3");
_httpjob.EnableDebug = false;
return "";
}

public String  appendItems() throws Exception{
// Re-initializing clears the buffer, so repeated calls rebuild it from _lineitems instead of
// appending the same items twice.
_printerbuffer.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group3 = _lineitems;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
String _item = BA.ObjectToString(group3.Get(index3));
_printerbuffer.Append(_item);
 }
};
return "";
}

// Replaces every session id in the XML text with a freshly generated token.
public String  extractSessionID(String _in) throws Exception{
Regex.MatcherWrapper _matcher = null;
_matcher = new Regex.MatcherWrapper();
// Flag 2 is Pattern.CASE_INSENSITIVE, so <SessionID> tags match too; the lookarounds keep the tags
// out of the match, so only the text between them is replaced.
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("(?<=\\<sessionId\\>)(\\s*.*\\s*)(?=\\<\\/sessionId\\>)",2,_in);
while (_matcher.Find()){
// String.replace swaps every occurrence of the matched text, including copies outside sessionId
// tags, and the matcher keeps scanning the original input rather than the new string.
_in = _in.replace(_matcher.getMatch(),generateToken());
 }
;
return _in;
}

public String  postRequest() throws Exception{
// The request must be prepared before the items are appended, and the items appended before the
// buffer is read for the POST body.
prepareRequest();
appendItems();
_httpjob.PostString2(_baseurl+_path,_connectionparameters.UserID,encodeBase64(_connectionparameters.Password),_printerbuffer.ToString());
return "";
}
    public String commandText = "";

    public String flushCommands() throws Exception {
        // The calculator runs before commandText is appended, so the totals are worked out before
        // the buffered commands are written.
        priceCalculator.calculate();
        appendText(commandText);
        return "";
    }

    public String printNonFiscalText(printermain._tprnjobnonfiscalprinttext job) throws Exception {
        String text = job.Text;
        printerconstants._commandset commandSet = (printerconstants._commandset) printerconstants.commandSets.Get(printerCommandSet);
        String script = scriptmaster.buildScript(ba, text,
                commandSet, deviceParameters.NonFiscalChars);
        appendText(script);
        return "";
    }

    public void _ok3_connectionfailed(String error) throws Exception {
        // Each callback hands off to a resumable sub, so the handler runs on the BA message loop
        // and can wait there.
        new ResumableSub_OK3_ConnectionFailed(this, error).resume(ba, null);
    }

    public void _ok3_responsefailed(String error) throws Exception {
        new ResumableSub_OK3_ResponseFailed(this, error).resume(ba, null);
    }

    public void _ok3_responsesuccess(String result) throws Exception {
        new ResumableSub_OK3_ResponseSuccess(this, result).resume(ba, null);
    }

    public String sendPayment(printermain._tprnjobpayinout job) throws Exception {
        // pay in goes to the introduction (внесение) path, pay out to the payout path
        CmdUrl = introductionPath;
        CmdUrl0 = payoutPath;
        double paySum = job.PaySum;
        double multiplier = priceCalculator.sumMultiplier;
        // The sum is scaled by the calculator's multiplier before it goes into the query, so a
        // PaySum of 12.5 with a multiplier of 100 is sent as sum=1250.
        String query = "?sum=" + BA.NumberToString(paySum * multiplier);
        Common.LogImpl("5114884610", baseUrl + CmdUrl + query, 0);
        // PayType 1 goes to CmdUrl and PayType 2 to CmdUrl0; any other value is logged and nothing
        // is sent.
        if (job.PayType == 1) {
            httpHelper.SendURL2(baseUrl + CmdUrl + query,
                    connectionParameters.UserID, encodeBase64(connectionParameters.Password));
        }
        if (job.PayType == 2) {
            Common.LogImpl("5114884615", "PayOut", 0);
            httpHelper.SendURL2(baseUrl + CmdUrl0 + query,
                    connectionParameters.UserID, encodeBase64(connectionParameters.Password));
        }
        return "";
    }

    //общий
    public String printBarcode(printermain._tprnjobprintbarcode job) throws Exception {
        // Only all-digit barcodes of 3 to 31 characters are printed; anything else, including an
        // empty string, is silently skipped and nothing is appended.
        if (Regex.IsMatch("^[0-9]*$", job.Barcode) && job.Barcode.length() >= 3
                && job.Barcode.length() <= 31) {
            // GS h 63: barcode height
            appendText(BA.ObjectToString(Common.Chr(29))
                    + BA.ObjectToString(Common.Chr(104)) + BA.ObjectToString(Common.Chr(63)));
            // GS k m: the barcode system is chosen by the number of digits
            int barcodeKind = BA.switchObjectToInt(job.Barcode.length(), 8, 12, 13);
            if (barcodeKind != 0) {
                // The digit count decides the symbology: 8 gives index 0 (EAN-8), 12 gives 1
                // (UPC-A), 13 gives 2 (EAN-13), and every other length falls through to CODE39.
                if (barcodeKind != 1) {
                    if (barcodeKind != 2) {
                        // CODE39
                        appendText(BA.ObjectToString(Common.Chr(29))
                                + "k" + BA.ObjectToString(Common.Chr(4)) + job.Barcode
                                + BA.ObjectToString(Common.Chr(0)));
                    } else {
                        // EAN-13
                        appendText(BA.ObjectToString(Common.Chr(29))
                                + "k" + BA.ObjectToString(Common.Chr(2)) + job.Barcode
                                + BA.ObjectToString(Common.Chr(0)));
                    }
                } else {
                    // UPC-A, sent without the check digit
                    appendText(BA.ObjectToString(Common.Chr(29))
                            + "k" + BA.ObjectToString(Common.Chr(0)) + job.Barcode.substring(0, 11)
                            + BA.ObjectToString(Common.Chr(0)));
                }
            } else {
                // EAN-8
                appendText(BA.ObjectToString(Common.Chr(29))
                        + "k" + BA.ObjectToString(Common.Chr(3)) + job.Barcode
                        + BA.ObjectToString(Common.Chr(0)));
            }
        }
        return "";
    }

    //общий
    public String printReport(printermain._tprnjobreport job) throws Exception {
        // X report: the X report path; Z report: closing the shift (cycle)
        CmdUrl = xReportPath;
        CmdUrl0 = cycleClosePath;
        // The Z report maps to index 0 and goes to CmdUrl0, the X report maps to 1 and goes to
        // CmdUrl; any other report type sends nothing.
        int reportKind = BA.switchObjectToInt(job.ReportType, constants._rpt_zreport,
                constants._rpt_xreport);
        if (reportKind != 0) {
            if (reportKind == 1) {
                httpHelper.SendURL2(baseUrl + CmdUrl,
                        connectionParameters.UserID, encodeBase64(connectionParameters.Password));
            }
        } else {
            httpHelper.SendURL2(baseUrl + CmdUrl0,
                    connectionParameters.UserID, encodeBase64(connectionParameters.Password));
        }
        return "";
    }

    public String appendText(String text) throws Exception {
        if (helpers.isWrapped(ba, text)) {
            text = helpers.unwrap(ba, text);
            // A wrapped line longer than either the fiscal or the non-fiscal width loses one
            // leading space, so a 33-character line on a 32-column printer becomes 32 characters.
            // Only a single space is dropped, and only for wrapped text.
            if ((text.length() > deviceParameters.FiscalChars || text.length() > deviceParameters.NonFiscalChars)
                    && text.charAt(0) == BA.ObjectToChar(" ")) {
                text = text.substring(1, text.length());
            }
        }

        // Every appended chunk ends with LF then CR, in that order, so each call to appendText
        // produces at least one line on the output.
        text = text + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(13));

        outputBuilder.Append(text);

        return "";
    }

    //общий
    public String _setconnection_parameters(printermain._tconnectionparameters connectionParameters) throws Exception {
        this.connectionParameters = connectionParameters;
_connectionparameters = connectionParameters;
        return "";
    }

    public String setFiscalChars(int FiscalChars, int NonFiscalChars) throws Exception {
        // This writes straight into the shared deviceParameters object, so appendText uses the new
        // widths on its next call.
        deviceParameters.FiscalChars = FiscalChars;
        deviceParameters.NonFiscalChars = NonFiscalChars;
        return "";
    }
/**
 * Holds the settings for the selected printer; _setselected_printer fills them in.
 */
	public int selectedPrinter = (int)(0);
	public String fileContents = "";
	public String commandBuffer = "";
	public String pendingReply = "";
	public int connectionType = (int)(0);
	public String statusText = "";

/**
 * Stores the printer code, then fills the settings only when it matches primaryPrinter or
 * alternatePrinter. Any other code keeps the earlier settings and still returns "".
 */
public String  _setselected_printer(int _printer) throws Exception{
selectedPrinter = _printer;
// Both supported printer models are configured the same way.
switch (BA.switchObjectToInt(_printer,primaryPrinter,alternatePrinter)) {
case 0:
setFiscalChars(32, 32);
_fiscalmemorymode = true;
fileContents = utilities.charsetPrefix(ba, "windows-1251");
// Uses statusText as it is at call time, followed by "t" and the character with code 6.
commandBuffer = statusText + "t" + BA.ObjectToString(Common.Chr(6));
pendingReply = "";
// Clearing before Put drops the keys left by a previously selected printer.
// deviceSettingsRequirements must already be initialized, or this call throws.
deviceSettingsRequirements.Clear();
deviceSettingsRequirements.Put(main._ps_userid, "99");
deviceSettingsRequirements.Put(main._ps_password, "99");
connectionType = _conn_internal;
printerCommandSet = printerconstants._esc_pos_1;
_port = "8088";
baseUrl = "http://localhost:" + _port;
_baseurl = baseUrl;
cashboxStatusPath = "/cashboxstatus.xml";
xReportPath = "/xreport.xml?print=1";
cycleClosePath = "/cycleclose.xml?print=1";
fiscalCheckPath = "/fiscalcheck.xml";
printTextPath = "/printtext.xml";
reprintLastCheckPath = "/reprintlastcheck.xml";
fiscalDocPath = "/fiscaldoc.xml?number=12&print=1";
cycleOpenPath = "/cycleopen.xml?print=1";
cycleCloseCyrillicPath = "/cycle\u0441close.xml?print=1";
introductionPath = "/introduction.xml";
payoutPath = "/payout.xml";
 break;
// Same values as case 0; change both cases together to keep the two models alike.
case 1:
setFiscalChars(32, 32);
_fiscalmemorymode = true;
fileContents = utilities.charsetPrefix(ba, "windows-1251");
commandBuffer = statusText + "t" + BA.ObjectToString(Common.Chr(6));
pendingReply = "";
deviceSettingsRequirements.Clear();
deviceSettingsRequirements.Put(main._ps_userid, "99");
deviceSettingsRequirements.Put(main._ps_password, "99");
connectionType = _conn_internal;
printerCommandSet = printerconstants._esc_pos_1;
_port = "8088";
baseUrl = "http://localhost:" + _port;
_baseurl = baseUrl;
cashboxStatusPath = "/cashboxstatus.xml";
xReportPath = "/xreport.xml?print=1";
cycleClosePath = "/cycleclose.xml?print=1";
fiscalCheckPath = "/fiscalcheck.xml";
printTextPath = "/printtext.xml";
reprintLastCheckPath = "/reprintlastcheck.xml";
fiscalDocPath = "/fiscaldoc.xml?number=12&print=1";
cycleOpenPath = "/cycleopen.xml?print=1";
cycleCloseCyrillicPath = "/cycle\u0441close.xml?print=1";
introductionPath = "/introduction.xml";
payoutPath = "/payout.xml";
 break;
}
;
// The session starts with the cash box status request, sent with the user's credentials.
_loginpath = cashboxStatusPath;
return "";
}
public List pendingJobs = null;
public printerconstants printerConstants = null;

public String  _setstatus_item(printerstatussvitem _statusitem) throws Exception{
statusItem = _statusitem;
_printerstatussvitem = statusItem;
return "";
}

/**
 * A B4A list of request lines; ToString gives the request text (the lines joined as appendItems
 * joins them), so a failed request can be posted again from the list.
 */
public static class _linelist extends List {
public String ToString() {
StringBuilder _sb = new StringBuilder();
for (int i = 0; i < getSize(); i++) {
_sb.append(BA.ObjectToString(Get(i)));
}
return _sb.toString();
}
}
// The XML lines of the fiscal document (or of the printtext document _encodeoutput builds).
public _linelist _xmllines = null;
public _linelist _output = null;
public _linelist _lineitems = null;
public _linelist receiptData = null;
// Prices and sums are multiplied by this before they are sent (roubles -> kopecks).
public double _excl = 0;
// The path printReport and sendPayment send to: CmdUrl for the X report and pay in, CmdUrl0 for
// the Z report and pay out (each sub sets them before use).
public String CmdUrl = "";
public String CmdUrl0 = "";
// The service paths, filled by _setselected_printer.
public String cashboxStatusPath = "";
public String xReportPath = "";
public String cycleClosePath = "";
public String fiscalCheckPath = "";
public String printTextPath = "";
public String reprintLastCheckPath = "";
public String fiscalDocPath = "";
public String cycleOpenPath = "";
public String cycleCloseCyrillicPath = "";
public String introductionPath = "";
public String payoutPath = "";
public String _loginpath = "";
// The model ids of МЕЩЕРА-01-Ф and НЕВА-01-Ф (registered by setDefaultDates as fromDate/toDate).
public int primaryPrinter = 0;
public int alternatePrinter = 0;
public int fromDate = 0;
public int toDate = 0;
// True until the session of this instance has been opened.
public boolean initRequired = false;
// The last answer of the service, and whether answers / errors are shown in a message box.
public String lastResponse = "";
public boolean showResponse = false;
public boolean showErrors = false;

/** Registers one model name under the next id of this driver (see _storeindex); -1 when rejected. */
public int formatDate(String _name,int _countryindex) throws Exception{
return _storeindex(_name,_countryindex);
}
/**
 * The settings of a new instance: the model ids from this driver's base index, the default
 * connection settings (user and password 99 on the local service) and the answer options.
 */
public String  loadSettings() throws Exception{
_indexmap.Initialize();
_baseindex = _printerindex;
_count = 0;
setDefaultDates();
primaryPrinter = fromDate;
alternatePrinter = toDate;
_settingsmap.Put((Object)(main._ps_userid),(Object)("99"));
_settingsmap.Put((Object)(main._ps_password),(Object)("99"));
_settingsmap.Put((Object)(main._ps_ipport),(Object)("8088"));
initRequired = true;
showResponse = false;
showErrors = true;
lastResponse = "";
return "";
}
/** The models of this driver for printermain.addPage: model id -> model name. */
public Map  getPage() throws Exception{
return _indexmap;
}
/** The session id sent in every document; made once per session. */
public String  _sessionid() throws Exception{
if ((_sessiontoken).equals("")) {
_sessiontoken = generateToken();
}
return _sessiontoken;
}
/** Opens the session: a new session id, then the login (cash box status) request. */
public String  initSession() throws Exception{
_sessiontoken = generateToken();
initRequestJob();
send_login_request();
initRequired = false;
return "";
}
/**
 * Finishes the fiscal document (fiscal props, closing tags) once, points the request at the
 * fiscal check path and copies the document lines into the output buffer.
 */
public String  prepareRequest() throws Exception{
if (_xmllines.getSize()>0 && (BA.ObjectToString(_xmllines.Get(_xmllines.getSize()-1))).equals("</document>")==false) {
_addfiscalprops();
}
_path = fiscalCheckPath;
appendItems();
return "";
}
/** The HTTP client for the next request: answers come back as OK3_ResponseSuccess/Failed, ConnectionFailed. */
public String  initRequestJob() throws Exception{
_httpjob.Initialize(ba,"OK3");
_httpjob.EnableDebug = false;
_retrycount = 0;
return "";
}
/** A non-fiscal receipt goes to the printtext path; its text is collected in outputBuilder. */
public String  openNonFiscal() throws Exception{
_path = printTextPath;
return "";
}
/** Sends the collected non-fiscal text as a printtext document. */
public String  closeNonFiscal() throws Exception{
String _body = "";
_path = printTextPath;
if ((outputBuilder.ToString()).equals("")) {
return "";
}
_body = _encodeoutput(outputBuilder.ToString());
initRequestJob();
httpJob.PostString2(baseUrl+_path,connectionParameters.UserID,encodeBase64(connectionParameters.Password),_body);
return "";
}
/**
 * The service has no drawer request: the ESC/POS drawer kick of the command set goes into the
 * printed text (sent with the next printtext document).
 */
public String  openCashDrawer() throws Exception{
printerconstants._commandset _cs = null;
if (printerconstants.commandSets==null || printerconstants.commandSets.IsInitialized()==false || printerCommandSet>=printerconstants.commandSets.getSize()) {
return "";
}
_cs = (printerconstants._commandset)(printerconstants.commandSets.Get(printerCommandSet));
if (_cs!=null && (_cs.KickDrawer).equals("")==false) {
outputBuilder.Append(_cs.KickDrawer);
}
return "";
}
/**
 * The request body for a text: an XML document is sent as it is; plain (non-fiscal) text becomes a
 * printtext document with one <text> element per line. The document lines stay in the line list.
 */
public String  _encodeoutput(String _text) throws Exception{
String[] _lines = null;
if (_text.trim().startsWith("<?xml")) {
return _text;
}
receiptData.Clear();
receiptData.Add((Object)("<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"utf-8"+Common.QUOTE+"?>"));
receiptData.Add((Object)("<document version="+Common.QUOTE+"1.0"+Common.QUOTE+" protocol="+Common.QUOTE+"1"+Common.QUOTE+">"));
receiptData.Add((Object)("<sessionId>"+_sessionid()+"</sessionId>"));
receiptData.Add((Object)("<print>1</print>"));
receiptData.Add((Object)("<data>"));
_lines = Common.Regex.Split("\n",_text.replace(BA.ObjectToString(Common.Chr(13)),""));
for (int i = 0; i < _lines.length; i++) {
// the last entry after the final line feed is empty
if (i==_lines.length-1 && (_lines[i]).equals("")) {
break;
}
receiptData.Add((Object)("<text>"+escapeXmlAttribute(_lines[i])+"</text>"));
}
receiptData.Add((Object)("</data>"));
receiptData.Add((Object)("</document>"));
return receiptData.ToString();
}
public String  _buildrequestbody(String _text) throws Exception{
return _encodeoutput(_text);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Sub names are dispatched by string; an unknown name returns SubNotFound rather than throwing.
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) args[0]);
if (BA.fastSubCompare(sub, "DOJOBS"))
	return _dojobs();
if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS"))
	return _getdevice_parameters();
if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS"))
	return _getdevice_settingsrequirements();
if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE"))
	return _getfiscal_memorymode();
if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE"))
	return _getprinter_instance();
if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}

public void  _complete(int _successful) throws Exception{
}
public String  _eventname_dataavailable(byte[] _buffer) throws Exception{
return "";
}
public void  _useraction_click(int _action) throws Exception{
}
public String  _getstatustext() throws Exception{
return "";
}
public String  _processfiscaltext(printermain._tprnjobfiscalprinttext _t) throws Exception{
return "";
}

// Handles a successful server response: optionally shows it, and on an out-of-paper result
// waits for the user to retry the request or abort the pending jobs.
public static class ResumableSub_OK3_ResponseSuccess extends BA.ResumableSub {
public ResumableSub_OK3_ResponseSuccess(valnovio.AxisCloud.printermeshtera parent,String _response) {
this.parent = parent;
this._response = _response;
}
valnovio.AxisCloud.printermeshtera parent;
String _response;
String _search = "";
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stored before any check, so lastResponse holds this response even when it reports an error.
parent.lastResponse = _response;
 if (true) break;

case 1:
//if
this.state = 6;
// The message box is asynchronous and not waited for, so the paper check below runs while it is
// still shown.
if (parent.showResponse) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.MsgboxAsync(BA.ObjectToCharSequence(_response),BA.ObjectToCharSequence("Success"),ba);
 if (true) break;

case 6:
this.state = 7;
;
_search = "<result>103";
 if (true) break;

case 7:
//if
this.state = 16;
// Matching is case-insensitive only because the response is lowercased first; _search itself must
// therefore stay lowercase, or it will never match.
if (_response.toLowerCase().contains(_search)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.handleUserAction(parent.printerConstants._err_nopaper);
// Suspends here until useraction_click fires; state 17 is the resume point, and result[0] carries
// the chosen action as an Integer.
Common.WaitFor("useraction_click", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 10;
_action = (Integer) result[0];
;
 if (true) break;

case 10:
//select
this.state = 15;
// Retry maps to case 0 and abort to case 1; any other action falls through to state 15 without
// resending or clearing.
switch (BA.switchObjectToInt(_action,parent.printerConstants._action_retry,parent.printerConstants._action_abort)) {
case 0: {
this.state = 12;
break; }
case 1: {
this.state = 14;
break; }
}
;
if (true) break;

case 12:
this.state = 15;
// Retry posts the same accumulated outputBuilder contents again with the stored credentials, so
// outputBuilder must not be reset before the user answers.
parent.mainActivity.PostString2(parent.baseUrl+parent._path,parent.connectionParameters.UserID,parent.encodeBase64(parent.connectionParameters.Password),parent._encodeoutput(BA.ObjectToString(parent.outputBuilder)));
 if (true) break;

case 14:
this.state = 15;
// Abort drops every queued job, not only the one that ran out of paper.
parent.pendingJobs.Clear();
 if (true) break;

case 15:
this.state = 16;
;
// Reached after retry, abort or an unrecognised action alike, so the status is reset to no-error
// even though a retried request has not yet answered.
parent.statusItem.setStatusCode(parent.printerConstants._err_noerror);
 if (true) break;

case 16:
this.state = -1;
;
 if (true) break;
}
}
}
}
/**
 * Coroutine-style printer client: each ResumableSub is a state machine whose resume() loops over
 * "state" until it reaches -1 or returns to wait for an event.
 */
    public _linelist items = null;
    /**
     * Runs when the connection fails; asks the user to retry or abort, and either resends the raw
     * item list or clears it.
     */
    public static class ResumableSub_OK3_ConnectionFailed extends BA.ResumableSub {
        public ResumableSub_OK3_ConnectionFailed(printermeshtera parent,String _response) {
            this.parent = parent;
            this._response = _response;
        }
        printermeshtera parent;
        String _response;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.handleUserAction(printerconstants._err_nocommunication);
                        // resumes in state 7 with the action the user picked
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        // Retry maps to index 0 and abort to index 1; any other action leaves
                        // state 6, so nothing is resent or cleared.
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        break;
                    case 3:
                        // retry: resend the pending items
                        this.state = 6;
                        // Status is reset to no-error before resending so the status item does not
                        // keep showing the earlier failure while the retry is in flight.
                        parent.statusItem._setstatus(printerconstants._err_noerror);
                        // This retry posts items.ToString(), while the response-failure retry
                        // posts a body built from outputBuilder, so the two paths can send
                        // different payloads.
                        parent.httpActivity.PostString2(parent.baseUrl + parent._path, parent.connectionParameters.UserID, parent.encodeBase64(parent.connectionParameters.Password), parent.items.ToString());
                        break;
                    case 5:
                        // abort: drop the pending items
                        this.state = 6;
                        parent.items.Clear();
                        break;
                    case 6:
                        this.state = -1;
                        break;
                    case 7:
                        this.state = 1;
                        // The event argument arrives boxed; the cast requires the UserAction_Click
                        // caller to pass an Integer.
                        _action = (Integer) result[0];
                        break;
                }
            }
        }
    }
    /**
     * Runs when the server answers with an error; stores the response, optionally shows it, then
     * asks the user to retry or abort.
     */
    public static class ResumableSub_OK3_ResponseFailed extends BA.ResumableSub {
        public ResumableSub_OK3_ResponseFailed(printermeshtera parent,String _response) {
            this.parent = parent;
            this._response = _response;
        }
        printermeshtera parent;
        String _response;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The response is stored before any dialog so it is kept even when
                        // showErrors is false.
                        parent.lastResponse = _response;
                        break;
                    case 1:
                        this.state = 6;
                        if (parent.showErrors) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // MsgboxAsync does not block, so the user action prompt in state 6 follows
                        // without waiting for this box to close.
                        Common.MsgboxAsync(BA.ObjectToCharSequence(_response), BA.ObjectToCharSequence("OK3 Response Error"), ba);
                        break;
                    case 6:
                        this.state = 7;
                        // The user prompt always uses the no-communication error code here, even
                        // though the server did respond.
                        parent.handleUserAction(printerconstants._err_nocommunication);
                        // resumes in state 13 with the action the user picked
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 13;
                        return;
                    case 7:
                        this.state = 12;
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                this.state = 9;
                                break;
                            case 1:
                                this.state = 11;
                                break;
                        }
                        break;
                    case 9:
                        // retry: resend the built output
                        this.state = 12;
                        parent.statusItem._setstatus(printerconstants._err_noerror);
                        parent.httpActivity.PostString2(parent.baseUrl + parent._path, parent.connectionParameters.UserID, parent.encodeBase64(parent.connectionParameters.Password), parent._buildrequestbody(BA.ObjectToString(parent.outputBuilder)));
                        break;
                    case 11:
                        // abort: drop the pending items
                        this.state = 12;
                        parent.items.Clear();
                        break;
                    case 12:
                        this.state = -1;
                        break;
                    case 13:
                        this.state = 7;
                        _action = (Integer) result[0];
                        break;
                }
            }
        }
    }
    /**
     * Asks the status item for a user action and forwards the answer as a UserAction_Click event
     * to whichever OK3 sub is waiting.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(printermeshtera parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        printermeshtera parent;
        int _error;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        // If the status item is not initialized the sub ends without raising
                        // UserAction_Click, so a waiting OK3 sub is never resumed.
                        if (parent.statusItem.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // The returned sub is kept on the parent so WaitFor can match its
                        // "complete" event.
                        parent.resumableSub = parent.statusItem._askuseraction(_error);
                        Common.WaitFor("complete", ba, this, parent.resumableSub);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 4;
                        this._result = (Integer) result[0];
                        // hand the chosen action to the waiting OK3 sub
                        Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                        break;
                }
            }
        }
    }
}
