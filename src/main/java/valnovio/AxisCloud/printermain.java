/*
 * Manages receipt printing across several printer drivers. At start-up it registers each driver's
 * models in _printers, with ids spaced by _counterstep, and builds a default receipt script
 * template. It then reads the saved printer entries from an encrypted Printers.config and turns
 * each one into an active entry that holds its own driver instance. Callers queue _tprnjob*
 * records with _addjob. _dojobs then handles each active printer that is switched on: it filters
 * sale items by group, merges the printer's scripts with the template and expands them through
 * scriptmaster into extra jobs. It hands all of these to the driver with AddJob, starts the driver
 * with a delayed doJobs, calls Print_Finished on the owner and empties the queue. _activeprinters,
 * _savedprinters, _printerList and _printers are shared by all of these steps, so the entries must
 * be kept in step wherever one of them is changed.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import java.util.Arrays;

/**
 * Implements SubDelegator so that a CallSub on this object by name reaches callSub at the end;
 * that method serves only ADDJOB and DOJOBS.
 */
public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method table shared by every instance; it is filled by whichever instance
     * initializes first and reused by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call. Every call then raises class_globals (by
     * reflection in shell mode), which re-creates the lists and counters, so calling it again on a
     * live instance empties the registry, the queue and both printer lists.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printermain");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printermain.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Record passed to main's Print_SaveOperationToFile by handleSkippedPrinters: ECRID holds the
 * serial the operation is booked under, LastReceipt the receipt number (0 there) and RealTime the
 * current time in ticks as text.
 */
public static class _tecrinfo{
public boolean IsInitialized;
public String ECRID;
public long LastReceipt;
public String RealTime;
/**
 * Every record type in this module follows this pattern: Initialize sets IsInitialized and gives
 * each field an empty or zero value, and toString hands the record to BA.TypeToString.
 */
public void Initialize() {
IsInitialized = true;
ECRID = "";
LastReceipt = 0;
RealTime = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Connection settings handed to a driver through SetConnection_Parameters; _setupprinters
 * activates a saved entry only when its copy of this record has IsInitialized set.
 */
public static class _tconnectionparameters{
public boolean IsInitialized;
public String UserID;
public String Password;
public String SerialPort;
public long BaudRate;
public String IPAddress;
public long IPPort;
public String DeviceMAC;
public void Initialize() {
IsInitialized = true;
UserID = "";
Password = "";
SerialPort = "";
BaudRate = 0;
IPAddress = "";
IPPort = 0;
DeviceMAC = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Returned by a driver's GetDevice_Parameters; FiscalChars is the line width that _dojobs and
 * _addtestjobs pass to scriptmaster when they expand scripts.
 */
public static class _tdeviceparameters{
public boolean IsInitialized;
public int NonFiscalChars;
public int FiscalChars;
public void Initialize() {
IsInitialized = true;
NonFiscalChars = 0;
FiscalChars = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Queued at most once per _dojobs run, on the first printer that gets that far, and subject to the
 * mode check there.
 */
public static class _tprnjobcompleteoperation{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobdelay{
public boolean IsInitialized;
public int Time;
public void Initialize() {
IsInitialized = true;
Time = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobcashdraweropen{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * _addtestjobs queues two of these after the fiscal receipt, with PayType 1 and then 2.
 */
public static class _tprnjobpayinout{
public boolean IsInitialized;
public int PayType;
public double PaySum;
public void Initialize() {
IsInitialized = true;
PayType = 0;
PaySum = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * ReportType takes a report constant such as constants._rpt_zreport or _rpt_xreport; _addtestjobs
 * leaves ParamFrom and ParamTo empty.
 */
public static class _tprnjobreport{
public boolean IsInitialized;
public int ReportType;
public String ParamFrom;
public String ParamTo;
public void Initialize() {
IsInitialized = true;
ReportType = 0;
ParamFrom = "";
ParamTo = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * _dojobs queues one only when device.barcodetext is not empty; _addtestjobs queues one per test
 * value.
 */
public static class _tprnjobprintbarcode{
public boolean IsInitialized;
public String Barcode;
public void Initialize() {
IsInitialized = true;
Barcode = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobnonfiscalclose{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobnonfiscalprinttext{
public boolean IsInitialized;
public String Text;
public void Initialize() {
IsInitialized = true;
Text = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobnonfiscalopen{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalclose{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One payment inside an open fiscal receipt; _addtestjobs pays with types 4 down to 1.
 */
public static class _tprnjobfiscalpayment{
public boolean IsInitialized;
public int PayType;
public double PaySum;
public void Initialize() {
IsInitialized = true;
PayType = 0;
PaySum = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalprinttext{
public boolean IsInitialized;
public String Text;
public void Initialize() {
IsInitialized = true;
Text = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The only job type that _dojobs filters by printer group: GroupPath is compared with each key of
 * the printer's Groups map, and the key "All" matches any path.
 */
public static class _tprnjobfiscalsellitem{
public boolean IsInitialized;
public String ItemName;
public double Price;
public double Quantity;
public String Description;
public long PLU;
public String ItemMeasure;
public int ItemType;
public int VATIndex;
public double VATPercent;
public double Discount;
public String GroupPath;
public void Initialize() {
IsInitialized = true;
ItemName = "";
Price = 0;
Quantity = 0;
Description = "";
PLU = 0;
ItemMeasure = "";
ItemType = 0;
VATIndex = 0;
VATPercent = 0;
Discount = 0;
GroupPath = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalopen{
public boolean IsInitialized;
public int ReceiptType;
public int ParamType;
public String Param;
public int TaxSystem;
public void Initialize() {
IsInitialized = true;
ReceiptType = 0;
ParamType = 0;
Param = "";
TaxSystem = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Registry entry for a printer.
	 * Each printer has a numeric id, a name, a driver,
	 * connection parameters, script templates, serial numbers and groups.
	 */
public static class _tactiveprinter{
public boolean IsInitialized;
/**
 * Model id in _printers; _activateprinter replaces it with the id of a model found by name, so a
 * stored id can change at activation.
 */
public int id;
/**
 * Driver instance returned by getPrinter_Instance and set by _activateprinter; _saveprinters sets
 * it to null while writing the file and puts it back afterwards.
 */
public Object driver;
public String name;
public _tconnectionparameters connectionParams;
/**
 * Printer-specific scripts; _dojobs fills any section left empty here from the module template,
 * subject to the fiscal and memory-mode checks.
 */
public _printerscripts ScriptsTemplate;
public String SerialNumber;
		/** Fiscal memory serial number of the printer. */
public String FiscalMemorySN;
/**
 * Keys are group paths or "All"; the values are only the key's position in the saved map, so
 * filtering reads only the keys, and an empty map means every item prints.
 */
public Map Groups;
public void Initialize() {
IsInitialized = true;
id = 0;
// Placeholder object until _activateprinter stores the real driver.
driver = new Object();
name = "";
connectionParams = new _tconnectionparameters();
ScriptsTemplate = new _printerscripts();
SerialNumber = "";
FiscalMemorySN = "";
Groups = new Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The four script sections of a receipt, as lists of script lines of the kind
 * _buildreceipttemplate writes; for a section, scriptmaster returns a map holding a "jobs" list
 * and a "script" list.
 */
public static class _printerscripts{
public boolean IsInitialized;
public List Headers;
public List Details;
public List Totals;
public List Footers;
public void Initialize() {
IsInitialized = true;
Headers = new List();
Details = new List();
Totals = new List();
Footers = new List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One driver model: id and name come from the driver's page map, and ref is the driver object that
 * is asked for instances of that model.
 */
public static class _printer{
public boolean IsInitialized;
public int id;
public String name;
public Object ref;
public void Initialize() {
IsInitialized = true;
id = 0;
name = "";
ref = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Default scripts filled by _buildreceipttemplate, used for any section that a printer's own
 * template leaves empty.
 */
public valnovio.AxisCloud.printermain._printerscripts _scriptstemplate = null;
/**
 * Jobs gathered by _addjob for the next _dojobs; cleared at the end of _dojobs and by _release.
 */
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
/**
 * Model id to _printer for every model that addPage or _loadprinters registered; getPrinter and
 * getPrinterByName read it.
 */
public anywheresoftware.b4a.objects.collections.Map _printers = null;
public anywheresoftware.b4a.objects.collections.List _progressstatuses = null;
public int _jobcount = 0;
public int _statuscode = 0;
/**
 * The object that receives Print_Finished after each _dojobs; set by _initialize.
 */
public Object _callback = null;
public valnovio.AxisCloud.printerstatusscreen _printerstatusscreen = null;
/**
 * Printers with a bound driver, in activation order; index 0 counts as the first printer for the
 * getters below and for the restaurant and cafe rule in _dojobs.
 */
public anywheresoftware.b4a.objects.collections.List _activeprinters = null;
public String _connectionstatustext = "";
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
public List _rows = null;
/**
 * Running base for driver ids; addPage raises it by _counterstep once per driver and copies it
 * into _printermode.
 */
public int _counter = 0;
public Object _lock = null;
    public anywheresoftware.b4a.objects.collections.List pendingJobs = null;
    public Object callbackModule = null;
	/**
	 * Base index handed to each driver's _initialize in printerSetup; it starts at 0 and addPage
	 * moves it on by _counterstep after each driver, so the drivers' model ids do not overlap.
	 */
	public int _printermode = 0;
	/** Saved printer entries (_tactiveprinter) read from Printers.config; _setupprinters rebuilds the active list from them. */
	public anywheresoftware.b4a.objects.collections.List _savedprinters = null;
	/** The same list under the name the settings screen reads (printer count). */
	public anywheresoftware.b4a.objects.collections.List _printerlist = null;
	/** The active printers under the names posscreen reads; the same object as _activeprinters. */
	public anywheresoftware.b4a.objects.collections.List printerList = null;
	/**
	 * A third name for the same list as _activeprinters, assigned in _class_globals.
	 */
	public anywheresoftware.b4a.objects.collections.List ActivePrinters = null;
	/** Serial number given to a printer whose own serial is missing or shorter than 8 characters. */
	public String _defaultserial = "";
	/**
	 * Copy of _defaultserial taken in _class_globals; a later assignment to one of the two does
	 * not change the other.
	 */
	public String defaultSerial = "";
	/** Counters of this serial are the shop's own order counter, not a fiscal device's (posscreen). */
	public String _referenceserial = "";
	/**
	 * Returned by the first-printer getters when no printer is active.
	 */
	public String emptyString = "";
	/** Step between the id ranges of two drivers: each driver numbers its models from its own base. */
	public int _counterstep = 0;
	/** Names and ids the drivers asked to register through the accept check: id -> name. */
	public anywheresoftware.b4a.objects.collections.Map _registerednames = null;
	/** Owner of the per-index printer groups; this instance. */
	public printermain printerControl = null;
	/**
	 * Set by the first _attach so that the status overlay is built only once.
	 */
	public boolean _attached = false;
/**
 * Gives the module's working fields their start values. Each alias is assigned after the list it
 * points to is created: _printerlist to _savedprinters, printerList and ActivePrinters to
 * _activeprinters, so each pair is a single object. A later "= new List()" on one name would split
 * the pair.
 */
public String  _class_globals() throws Exception{
_scriptstemplate = new _printerscripts();
_jobqueue = new List();
_printers = new Map();
_progressstatuses = new List();
_jobcount = (int) (0);
_statuscode = (int) (500);
_callback = new Object();
_printerstatusscreen = new printerstatusscreen();
_activeprinters = new List();
_connectionstatustext = "00000000";
_rows = new List();
_counter = (int) (0);
_lock = new Object();
pendingJobs = new List();
callbackModule = new Object();
// _printermode starts at 0, so the first driver registered by printerSetup numbers its models from
// 0.
_printermode = (int) (0);
_savedprinters = new List();
_printerlist = _savedprinters;
printerList = _activeprinters;
ActivePrinters = _activeprinters;
// _defaultserial, defaultSerial and _referenceserial all start as this same eight-character text.
_defaultserial = "00000000";
defaultSerial = _defaultserial;
_referenceserial = _defaultserial;
emptyString = "";
// With step 100 the driver bases run 0, 100, 200 and so on, so a driver can use 100 ids before its
// range runs into the next driver's.
_counterstep = (int) (100);
_registerednames = new Map();
// _printerList is declared further down; it maps saved ids to saved entries for the settings
// screen.
_printerList = new Map();
printerControl = this;
_attached = false;
return "";
}
// Allows all operations on the current thread, on API levels above 9.
public String  _enablestrictmodepermitall() throws Exception{
anywheresoftware.b4j.object.JavaObject _javaob = null;
anywheresoftware.b4j.object.JavaObject _policy = null;
_javaob = new anywheresoftware.b4j.object.JavaObject();
_javaob.InitializeStatic("android.os.Build.VERSION");
// SDK_INT is read by reflection; above 9, a ThreadPolicy built with permitAll is set on the
// calling thread, so StrictMode stops flagging work such as disk or network access on that thread.
if ((double)(0+BA.ObjectToNumber(_javaob.GetField("SDK_INT")))>9) { 
_policy = new anywheresoftware.b4j.object.JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
new anywheresoftware.b4j.object.JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
return "";
}
/**
 * Appends without checking the type or for duplicates; the job reaches a printer only when the
 * next _dojobs runs, and _release drops it.
 */
public String  _addjob(Object _job) throws Exception{
_jobqueue.Add(_job);
return "";
}
/**
 * Resolves the entry to a registered model and asks the model's ref for a driver instance, then
 * sets the selected id and connection on that instance. It marks the id as enabled in programdata
 * and writes that map, appends the entry to _activeprinters and shows it on the status screen.
 * When neither the name nor the id resolves, it logs and returns without adding the entry, and
 * _addprinter detects this through IndexOf.
 */
public String  _activateprinter(valnovio.AxisCloud.printermain._tactiveprinter _ap) throws Exception{
valnovio.AxisCloud.printermain._printer _p = new valnovio.AxisCloud.printermain._printer();
Object _driver = null;
// Name lookup wins over the stored id: when a printer with this name exists, its id replaces
// ap.id, so a renumbered printer list still resolves the same device; the stored id is kept when
// its model bears the same name (two drivers may list one name).
_p = _findprinterbyname(_ap.name);
// Example: the entry has name "X" and id 105; if model 3 and model 105 are both named "X", id 105
// is kept; if model 105 has another name, the entry's id becomes 3.
if (_findprinterbyid(_ap.id) != null && _findprinterbyid(_ap.id).name.equals(_ap.name)) _p = _findprinterbyid(_ap.id);
if (_p != null) { 
_ap.id = _p.id;
 }else {
 // not found by name: fall back to the stored id
_p = _findprinterbyid(_ap.id);
if (_p == null) { 
__c.LogImpl("5107937805","Unknown printer: "+BA.NumberToString(_ap.id)+" "+_ap.name,0);
if (true) return "";
 };
// Only the id path renames the entry, so a stored name that no longer exists takes the model's
// current name.
_ap.name = _p.name;
 };
// The id and connection are set on the instance that getPrinter_Instance returns, not on ref, so
// two entries of one model keep their own settings.
_driver = (Object)(__c.CallSubNew(ba,(Object)(_p.ref),"getPrinter_Instance"));
__c.CallSubNew2(ba,_driver,"setSelected_Printer",(Object)(_ap.id));
__c.CallSubNew2(ba,_driver,"SetConnection_Parameters",(Object)(_ap.connectionParams));
_ap.driver = _driver;
// The enabled flag is written on every activation, including entries rebuilt from the saved list
// at start-up.
programdata._enabledprintersmap.Put(_ap.id,(Object)(__c.True));
programdata._enabledprintersmap_write(ba);
_activeprinters.Add((Object)(_ap));
_printerstatusscreen._update_printer_status(_ap);
return "";
}
/**
 * A variant of _activateprinter that looks up by id only, renames the entry from the model and
 * leaves programdata's enabled-printers map untouched; an unknown id is logged and the entry is
 * not added.
 */
public String  _selectprinter(valnovio.AxisCloud.printermain._tactiveprinter _ap) throws Exception{
valnovio.AxisCloud.printermain._printer _p1 = new valnovio.AxisCloud.printermain._printer();
Object _driver = null;
_p1 = _findprinterbyid(_ap.id);
if (_p1 == null) { 
__c.LogImpl("5108003338","Unknown printer: "+BA.NumberToString(_ap.id)+" "+_ap.name,0);
if (true) return "";
 };
_ap.name = _p1.name;
_driver = (Object)(__c.CallSubNew(ba,(Object)(_p1.ref),"getPrinter_Instance"));
__c.CallSubNew2(ba,_driver,"setSelected_Printer",(Object)(_ap.id));
__c.CallSubNew2(ba,_driver,"SetConnection_Parameters",(Object)(_ap.connectionParams));
_ap.driver = _driver;
_activeprinters.Add((Object)(_ap));
_printerstatusscreen._update_printer_status(_ap);
return "";
}
/**
 * Replaces the whole model registry with one driver's map. _clearprinters first drops every model
 * that addPage registered, so afterwards only ids from printerslist resolve, and each of them
 * points to ref.
 */
public String  _loadprinters(anywheresoftware.b4a.objects.collections.Map _printerslist,Object _ref) throws Exception{
valnovio.AxisCloud.printermain._printer _p = null;
_clearprinters();
// each entry maps a printer id to its name; all share the same driver reference
int limit = _printerslist.getSize() - 1;
for (int i = 0; i <= limit; i++) {
_p = new valnovio.AxisCloud.printermain._printer();
_p.Initialize();
_p.id = (int)(BA.ObjectToNumber(_printerslist.GetKeyAt(i)));
_p.name = BA.ObjectToString(_printerslist.GetValueAt(i));
_p.ref = _ref;
_printers.Put((Object)(_p.id),(Object)(_p));
 }
return "";
}
    /**
     * Sends the queued batch to each active printer in list order. For each printer it decides
     * whether the printer is on, filters sale items by group if needed and builds its scripts. It
     * then queues on the driver the header jobs, the batch, the totals and footer jobs, the fiscal
     * text and barcode, one close job and at most one complete-operation job, and schedules the
     * driver's doJobs. After the loop it may save the operation through handleSkippedPrinters,
     * calls Print_Finished and clears the queue.
     */
    public String  _dojobs() throws Exception{
// Runs before any printer reads _jobqueue.
printerservice.jobbuilder.PrepareJobs();
int limit1 = (int) (_activeprinters.getSize()-1);
int step1 = (int) (1);
// importantPrinter becomes true for any printer when printerstates is not empty;
// foundImportantPrinter only when a printer listed there is on. Both span the whole loop and
// decide whether handleSkippedPrinters runs at the end.
boolean importantPrinter = false,foundImportantPrinter = false;
// Makes sure the complete-operation step is considered only for the first printer that reaches it;
// later printers skip it.
boolean operationCompleted = false;
for (int ixPrinter = 0; ixPrinter <= limit1 ; ixPrinter += step1) {
_tactiveprinter printer = null;
printer = (_tactiveprinter)(_activeprinters.Get((int) (ixPrinter)));
boolean isACtivePrinter = false;
// An empty printerstates map means every printer is on. Otherwise a listed printer uses its stored
// flag, which is forced on in the active print mode or when Saudi Arabia is selected, and an
// unlisted printer is on.
if (programdata.printerstates.getSize()>0) {
if (programdata.printerstates.ContainsKey((Object)(printer.id))) {
isACtivePrinter =  BA.ObjectToBoolean(programdata.printerstates.Get((Object)(printer.id)));
if (programdata.printmode==programdata.activemode) isACtivePrinter = true;
if (countries.SelectedCountryIndex==countries.SaudiArabiaIndex)
 isACtivePrinter = true;
importantPrinter = true;
if (isACtivePrinter)
foundImportantPrinter = true;
}else{
isACtivePrinter = true;
importantPrinter = true;
}}else{
isACtivePrinter = true;
}
if (isACtivePrinter) {
// Read before filtering; when true, empty header and footer sections stay empty instead of taking
// the template.
boolean printingMemory =  BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,printer.driver,"getFiscal_MemoryMode"));
anywheresoftware.b4a.objects.collections.List printerJobs = new anywheresoftware.b4a.objects.collections.List();
printerJobs.Initialize();
anywheresoftware.b4a.objects.collections.Map jobsMap = new anywheresoftware.b4a.objects.collections.Map();
jobsMap.Initialize();
// With group printing, every job that is not a sale item goes to every printer, while a sale item
// goes only to a printer that has a group key "All" or one equal to the item's GroupPath. A
// printer with no groups takes every item.
if (programdata.printbygroup) {
int jobCount = 0;
int printerItemCount = 0;
int limit26 = (int) (_jobqueue.getSize()-1);
int step26 = (int) (1);
for (int ixJob = 0; ixJob <= limit26 ; ixJob += step26) {
Object job = new Object();
job = (Object)(_jobqueue.Get((int) (ixJob)));
if (job instanceof _tprnjobfiscalsellitem) {
_tprnjobfiscalsellitem sellItem = (_tprnjobfiscalsellitem) job;
jobCount++;
boolean addItemToPrinter = false;
if (printer.Groups.getSize()>0) {
BA.IterableList groupListIterator = printer.Groups.Keys();
int listCount = groupListIterator.getSize();
for (int listPosition = 0;listPosition < listCount;listPosition++){
String group = BA.ObjectToString(groupListIterator.Get(listPosition));
anywheresoftware.b4a.keywords.Common.LogImpl("5108462122","Check in printer group: ["+group+"]-["+sellItem.GroupPath+"] "+sellItem.ItemName,0);
if (group.equals("All")||group.equals(sellItem.GroupPath)) {
addItemToPrinter = true;
printerItemCount++;
anywheresoftware.b4a.keywords.Common.LogImpl("5108462126",printer.name+" will print: ["+sellItem.GroupPath+"]"+sellItem.ItemName,0);
break;
}
}
}else{
addItemToPrinter = true;
printerItemCount++;
}
if (addItemToPrinter)
printerJobs.Add(job);
}else{
printerJobs.Add(job);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("5108462141","Items for printer count: "+BA.NumberToString(printerItemCount),0);
// Example: three sale items and a printer whose groups match two of them give printerItemCount 2 <
// jobCount 3, so a warning is shown and this printer gets nothing. With no match, or a batch with
// no sale items, the count is 0 and the printer is skipped without a message.
if (printerItemCount==0) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108462143",printer.name+" will do nothing",0);
continue;
}else if (printerItemCount< jobCount) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108462148","Total Items excede printer groups",0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Total Items excede printer groups"), BA.ObjectToCharSequence("Warning"),
ba);
continue;
}
}else{
// Without group printing the printer takes the whole queue, in queue order.
printerJobs.AddAll(_jobqueue);
}
// restaurant and cafe modes: the first printer is skipped for non-fiscal jobs, the others for fiscal ones
if ((main.mode==main._intmode_res||main.mode==main._intmode_cafe)) {
// Example in restaurant or cafe mode: with a non-fiscal batch, printer 0 is skipped and printers 1
// and later print; with a fiscal batch, only printer 0 prints. The index is the list position, so
// removing a printer changes these roles.
if (ixPrinter==0&&programdata.nonfiscal||Common.Not(programdata.nonfiscal)&&ixPrinter>0) {
continue;
}
}
_tdeviceparameters deviceParams = new _tdeviceparameters();
// The driver's record replaces the new object created on the line above; FiscalChars from it sets
// the width for every buildScript call below.
deviceParams = (_tdeviceparameters) anywheresoftware.b4a.keywords.Common.CallSubNew(ba,printer.driver,"GetDevice_Parameters");
_printerscripts scripts = new _printerscripts();
scripts.Initialize();
scripts.Headers.Initialize();
scripts.Headers.AddAll(printer.ScriptsTemplate.Headers);
// Headers fall back to the template only when the printer has none, the driver is not in
// fiscal-memory mode and the batch is fiscal; a non-fiscal batch without printer headers gets
// none.
if (scripts.Headers.getSize()==0 && !printingMemory) {
if(!programdata.nonfiscal)scripts.Headers.AddAll(_scriptstemplate.Headers);
}
scripts.Footers.Initialize();
scripts.Footers.AddAll(printer.ScriptsTemplate.Footers);
if (scripts.Footers.getSize()==0&& (!printingMemory)) {
// Footers follow the same rule as headers, but the fallback assigns the template's own list rather
// than adding its items to the new one.
if(!programdata.nonfiscal)scripts.Footers = _scriptstemplate.Footers;
}
// With script option yes, the footers become a trimmed copy, which also makes them a separate list
// from the template's.
if (programdata.scriptoption==programdata._n18_yes)
scripts.Footers = adjustScripts(scripts.Footers);
scripts.Details.Initialize();
scripts.Details.AddAll(printer.ScriptsTemplate.Details);
// Details fall back to the template whatever the batch type or memory mode.
if (scripts.Details.getSize()==0) {
scripts.Details = _scriptstemplate.Details;
}
scripts.Totals.Initialize();
scripts.Totals.AddAll(printer.ScriptsTemplate.Totals);
// Totals fall back only for fiscal batches, whatever the memory mode.
if (scripts.Totals.getSize()==0&&!programdata.nonfiscal) {
if(!programdata.nonfiscal)scripts.Totals = _scriptstemplate.Totals;
}
if (programdata.scriptoption==programdata._n18_yes)
scripts.Totals = adjustScripts(scripts.Totals);
_printerscripts outputScripts = new _printerscripts();
outputScripts.Initialize();
anywheresoftware.b4a.objects.collections.Map headersOutput = new anywheresoftware.b4a.objects.collections.Map();
// Headers, totals and footers each go through buildScript with the fiscal width. The "jobs" list
// is queued on the driver at once, and the "script" list is kept for Assign_Scripts. The call
// order fixes the print order: header jobs, batch jobs, totals jobs, then footer jobs.
headersOutput = scriptmaster.buildScript(ba,scripts.Headers,deviceParams.FiscalChars);
anywheresoftware.b4a.objects.collections.List jobList = new anywheresoftware.b4a.objects.collections.List();
jobList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) headersOutput.Get((Object) ("jobs")));
outputScripts.Headers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) headersOutput.Get((Object) ("script")));
int limit103 = (int) (jobList.getSize()-1);
int step103 = (int) (1);
for (int k = 0; k <= limit103 ; k += step103) {
Object job = new Object();
job = (Object)(jobList.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
int limit104 = (int) (printerJobs.getSize()-1);
int step104 = (int) (1);
for (int k = 0; k <= limit104 ; k += step104) {
Object job = new Object();
job = (Object)(printerJobs.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
// Details are not built here; the driver receives them as they are through Assign_Scripts.
outputScripts.Details = scripts.Details;
anywheresoftware.b4a.objects.collections.Map totalsOutput = new anywheresoftware.b4a.objects.collections.Map();
totalsOutput = scriptmaster.buildScript(ba,scripts.Totals,deviceParams.FiscalChars);
jobList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) totalsOutput.Get((Object) ("jobs")));
outputScripts.Totals = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) totalsOutput.Get((Object) ("script")));
int limit114 = (int) (jobList.getSize()-1);
int step114 = (int) (1);
for (int k = 0; k <= limit114 ; k += step114) {
Object job = new Object();
job = (Object)(jobList.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
anywheresoftware.b4a.objects.collections.Map footersOutput = new anywheresoftware.b4a.objects.collections.Map();
footersOutput = scriptmaster.buildScript(ba,scripts.Footers,deviceParams.FiscalChars);
jobList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) footersOutput.Get((Object) ("jobs")));
outputScripts.Footers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) footersOutput.Get((Object) ("script")));
int limit125 = (int) (jobList.getSize()-1);
int step125 = (int) (1);
for (int k = 0; k <= limit125 ; k += step125) {
Object job = new Object();
job = (Object)(jobList.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
// Assign_Scripts is called only after all section jobs are queued, before the fiscal text and the
// close job.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"Assign_Scripts",outputScripts);
// The fiscal header text and barcode are sent only for fiscal receipts, and not when Saudi Arabia
// or Cuba is selected; the barcode only when there is one.
if (!programdata.nonfiscal&&(Common.Not(countries.SelectedCountryIndex==countries.SaudiArabiaIndex||countries.SelectedCountryIndex==countries.CubaIndex))) {
_tprnjobfiscalprinttext job;
job = new _tprnjobfiscalprinttext();
job.Initialize();
job.Text = device.fiscalheadertext;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
_tprnjobprintbarcode barcode;
barcode = new _tprnjobprintbarcode();
barcode.Initialize();
barcode.Barcode = device.barcodetext;
if (device.barcodetext.length()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",barcode);
 };
}
// Exactly one close job per printer, chosen by the batch type.
if (programdata.nonfiscal) {
_tprnjobnonfiscalclose job = new _tprnjobnonfiscalclose();
job.Initialize();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}else {
_tprnjobfiscalclose job = new _tprnjobfiscalclose();
job.Initialize();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
// Only the first printer that reaches here is considered. In restaurant and cafe modes the job is
// left out for a non-fiscal batch, yet operationCompleted is still set, so no later printer gets
// one.
if (!operationCompleted) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108462273",printer.name+" will complete this operation.",0);
_tprnjobcompleteoperation completeOperation = new _tprnjobcompleteoperation();
completeOperation.Initialize();
if (!(main.mode==main._intmode_res||main.mode==main._intmode_cafe))
 anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",(Object)(completeOperation));
else if (anywheresoftware.b4a.keywords.Common.Not(programdata.nonfiscal))
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",(Object)(completeOperation));
operationCompleted = true;
}
// CallSubDelayed puts doJobs on the message queue, so the loop finishes and the queue is cleared
// before any driver starts working on its jobs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,printer.driver,"doJobs");
}}
// Example: printerstates {3: false} with active printers 3 and 7 makes printer 3 off and printer 7
// on (unlisted); the call happens, but handleSkippedPrinters returns at printer 7, so the
// operation is not saved.
if (importantPrinter&&!foundImportantPrinter) {
handleSkippedPrinters();
}
// Print_Finished runs as soon as the jobs are handed over, before any driver's doJobs has run.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this._callback,"Print_Finished");
// The queue is cleared even when every printer was skipped, so those jobs are dropped rather than
// kept for the next run.
_jobqueue.Clear();
return "";
}
// Returns a new list holding every item of the given list, right-trimmed.
public List  _copylist(List _list) throws Exception{
List _copylist = null;
int _i = 0;
String _item = "";
_copylist = new List();
_copylist.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_list.getSize()-1);
_i = (int) (0) ;
// The loop runs with step 1 from 0 to size - 1, so an empty list gives an empty copy; each item is
// converted to a string before trimming.
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_item = BA.ObjectToString(_list.Get(_i));
_copylist.Add(helpers._getrtrim(ba,_item));
 }
};
return _copylist;
}
public String  _firstprinterget_fiscalmemorynumber() throws Exception{
// Reads index 0 only, the first active printer; the numbers of the other printers are not
// consulted.
if (_activeprinters.getSize()>0) { 
return ((_tactiveprinter)(_activeprinters.Get(0))).FiscalMemorySN;
 }
return emptyString;
}
public String  _firstprinterget_serialnumber() throws Exception{
// Like the fiscal-memory getter, this reads the first active printer only and returns emptyString
// when none is active.
if (_activeprinters.getSize()>0) { 
return ((_tactiveprinter)(_activeprinters.Get(0))).SerialNumber;
 }
return emptyString;
}
// Fills the receipt template for text printers, with greetings for the selected country.
public String  _buildreceipttemplate() throws Exception{
// Initialize replaces all four lists, so a second call starts from an empty template instead of
// appending to the old one.
_scriptstemplate.Initialize();
_scriptstemplate.Headers.Initialize();
_scriptstemplate.Details.Initialize();
_scriptstemplate.Footers.Initialize();
_scriptstemplate.Totals.Initialize();
// switchObjectToInt gives 0 when the selected index equals the primary one, 1 when it equals the
// Bulgarian one and -1 otherwise, which goes to default.
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._primarycountryindex,countries._bulgariancountryindex)) {
case 0: {
_scriptstemplate.Headers.Add("<Center>Welcome!");
 break; }
case 1: {
_scriptstemplate.Headers.Add("<Center>\u0414\u043e\u0431\u0440\u0435 \u0434\u043e\u0448\u043b\u0438!");
 break; }
default: {
_scriptstemplate.Headers.Add("<Center>Welcome!");
 break; }
}
;
// After the greeting come five centered data lines and a <Symbol>- line, in that order; the totals
// section opens with the same <Symbol>- line.
_scriptstemplate.Headers.Add("<Center><Object>");
_scriptstemplate.Headers.Add("<Center><Owner>");
_scriptstemplate.Headers.Add("<Center><OwnerAddress>");
_scriptstemplate.Headers.Add("<Center><OwnerMOL>");
_scriptstemplate.Headers.Add("<Center><Operator>");
_scriptstemplate.Headers.Add("<Symbol>-");
_scriptstemplate.Details.Add("<ItemName>");
_scriptstemplate.Details.Add("<ItemQtty> x <ItemPrice> <ItemTotal><Right>");
_scriptstemplate.Details.Add("<empty>");
_scriptstemplate.Totals.Add("<Symbol>-");
_scriptstemplate.Totals.Add("<Right><TotalCaption> <Total>");
_scriptstemplate.Totals.Add("<Right><PaymentsCaption> <Payments>");
_scriptstemplate.Totals.Add("<Right><ChangeCaption> <Change>");
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._primarycountryindex,countries._bulgariancountryindex)) {
case 0: {
_scriptstemplate.Footers.Add("<Center>Thank you!");
// Only the primary country gets this QR code line, which joins five data tags with "|".
_scriptstemplate.Footers.Add("<QRCode><Owner>|<OwnerTAXID>|<DateTime>|<VATTotal>|<Total>");
 break; }
case 1: {
_scriptstemplate.Footers.Add("<Center>\u0411\u043b\u0430\u0433\u043e\u0434\u0430\u0440\u0438\u043c \u0432\u0438!");
 break; }
default: {
_scriptstemplate.Footers.Add("<Center>Thank you!");
 break; }
}
;
_scriptstemplate.Footers.Add("<Right><Date> <Time>");
// Always returns an empty string; the result is held in _scriptstemplate.
return "";
}
    public _printer getPrinter (int id) throws Exception{
		// Returns null for an unknown id instead of throwing, and callers test for null. The int
		// key is boxed as an Integer, which matches the keys that addPage and _loadprinters store.
		return (_printer) (_printers.ContainsKey(id) ? _printers.Get(id) : Common.Null);
	}
    public _printer getPrinterByName (String name) throws Exception{
		// Scans in the map's iteration order with a case-sensitive comparison; when two drivers
		// register the same name, the first one found wins.
		BA.IterableList values = _printers.Values();
		int size = values.getSize();
		for (int i = 0; i < size; i++) {
			_printer p = (_printer) values.Get(i);
			if (p.name.equals(name)) {
				return p;
			}
		}
		return (_printer) Common.Null;
	}
    public List getPrinterNames() throws Exception{
		// One name per registered model; a name used by two drivers appears twice.
		List sd = new List();
		sd.Initialize();
		BA.IterableList values = _printers.Values();
		int size = values.getSize();
		for (int i = 0; i < size; i++) {
			sd.Add(((_printer) values.Get(i)).name);
		}
		return sd;
	}
    // Advances the counter by the configured step.
    public String _advancecounter() throws Exception{
		_counter += _counterstep;
		return "";
	}
    // Creates every supported printer driver and registers its settings page
    public String printerSetup() throws Exception {
        
        
        // Order matters: each driver receives the current _printermode, and addPage then raises
        // it, so the nth driver here (counting from 0) gets base n * 100. Inserting a driver in
        // the middle moves the ids of every later driver, and saved entries store ids, so those
        // entries resolve only through the name lookup in _activateprinter.
        printerdaisybg _printerdaisybgdevice = new printerdaisybg();
        _printerdaisybgdevice._initialize(ba, this, _printermode);
        addPage(_printerdaisybgdevice.getPage(), _printerdaisybgdevice);
        
        printerdaisykz _printerdaisykzdevice = new printerdaisykz(); 
        _printerdaisykzdevice._initialize(ba, this, _printermode); 
        addPage(_printerdaisykzdevice.getPage(), _printerdaisykzdevice);
        
        printerdaisyro _printerdaisyrodevice = new printerdaisyro(); 
        _printerdaisyrodevice._initialize(ba, this, _printermode);
        addPage(_printerdaisyrodevice.getPage(), _printerdaisyrodevice);
        
        printerdaisyge _printerdaisygedevice = new printerdaisyge(); 
        _printerdaisygedevice._initialize(ba, this, _printermode);
        addPage(_printerdaisygedevice.getPage(), _printerdaisygedevice);
        
		
        printerdatecsge _printerdatecsgedevice = new printerdatecsge();
        _printerdatecsgedevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsgedevice.getPage(), _printerdatecsgedevice);
        
		printerdatecsnew _printerdatecsnewdevice = new printerdatecsnew(); 
        _printerdatecsnewdevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsnewdevice.getPage(), _printerdatecsnewdevice);
        
		printerdatecsold _printerdatecsolddevice = new printerdatecsold(); 
        _printerdatecsolddevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsolddevice.getPage(), _printerdatecsolddevice);
        
		printerdatecsro _printerdatecsrodevice = new printerdatecsro(); 
        _printerdatecsrodevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsrodevice.getPage(), _printerdatecsrodevice);
        
        printerexcellio _printerexcelliodevice = new printerexcellio(); 
        _printerexcelliodevice._initialize(ba, this, _printermode);
        addPage(_printerexcelliodevice.getPage(), _printerexcelliodevice);
		
        printerincotexro _printerincotexrodevice = new printerincotexro(); 
        _printerincotexrodevice._initialize(ba, this, _printermode);
        addPage(_printerincotexrodevice.getPage(), _printerincotexrodevice);

        printermercury _printermercurydevice_ = new printermercury(); 
        _printermercurydevice_._initialize(ba, this, _printermode);
        addPage(_printermercurydevice_.getPage(), _printermercurydevice_);
        
        printermspos _printermsposdevice_ = new printermspos(); 
        _printermsposdevice_._initialize(ba, this, _printermode);
        addPage(_printermsposdevice_.getPage(), _printermsposdevice_);

        printerportenvd _printerportenvddevice = new printerportenvd(); 
        _printerportenvddevice._initialize(ba, this, _printermode);
        addPage(_printerportenvddevice.getPage(), _printerportenvddevice);
		
        printerport6kz _printerport6kzdevice = new printerport6kz(); 
        _printerport6kzdevice._initialize(ba, this, _printermode);
        addPage(_printerport6kzdevice.getPage(), _printerport6kzdevice);
        
        printerport8kz _printerport8kzdevice = new printerport8kz(); 
        _printerport8kzdevice._initialize(ba, this, _printermode);
        addPage(_printerport8kzdevice.getPage(), _printerport8kzdevice);
        
        printerportru _printerportrudevice = new printerportru(); 
        _printerportrudevice._initialize(ba, this, _printermode);
        addPage(_printerportrudevice.getPage(), _printerportrudevice);
               
        printerpos _printerposdevice = new printerpos(); 
        _printerposdevice._initialize(ba, this, _printermode);
        addPage(_printerposdevice.getPage(), _printerposdevice);
        
        printertremolbg _printertremolbgdevice = new printertremolbg(); 
        _printertremolbgdevice._initialize(ba, this, _printermode);
        addPage(_printertremolbgdevice.getPage(), _printertremolbgdevice);
        
		printertremolro _printertremolrodevice = new printertremolro(); 
        _printertremolrodevice._initialize(ba, this, _printermode);
        addPage(_printertremolrodevice.getPage(), _printertremolrodevice);
        
        printervirtual _printervirtualdevice = new printervirtual(); 
        _printervirtualdevice._initialize(ba, this, _printermode);
        addPage(_printervirtualdevice.getPage(), _printervirtualdevice);
        
        printersmart _printersmartdevice = new printersmart(); 
        _printersmartdevice._initialize(ba, this, _printermode);
        addPage(_printersmartdevice.getPage(), _printersmartdevice);
        
        printermypos _printermyposdevice = new printermypos(); 
        _printermyposdevice._initialize(ba, this, _printermode);
        addPage(_printermyposdevice.getPage(), _printermyposdevice);

        printermeshtera _printermesherdevice = new printermeshtera(); 
        _printermesherdevice._initialize(ba, this, _printermode);
        addPage(_printermesherdevice.getPage(), _printermesherdevice);

        
        
	
	// The 23 drivers before this check take bases 0 to 2200. The two drivers inside device checks
	// are added only on matching hardware, so this one gets 2300 when added, and the drivers after
	// a skipped one start one step lower than on that device.
	if(device.getDeviceCode(ba) == device._device_datecsbluecash50 ){
				
	printerdatecsbluecash50 _printerdatecsbluecash50device = new printerdatecsbluecash50(); 
        _printerdatecsbluecash50device._initialize(ba, this, _printermode);
        addPage(_printerdatecsbluecash50device.getPage(), _printerdatecsbluecash50device);
	}
		
	printereltradebg _printereltradebgdevice = new printereltradebg(); 
        _printereltradebgdevice._initialize(ba, this, _printermode);
        addPage(_printereltradebgdevice.getPage(), _printereltradebgdevice);
    

	if(device.getDeviceCode(ba) == device._device_n910 ){
	
	printernewlandn910 _printernewlandn910device = new printernewlandn910(); 
        _printernewlandn910device._initialize(ba, this, _printermode);
        addPage(_printernewlandn910device.getPage(), _printernewlandn910device);
	}

	printersunmiv2 _printersunmiv2device = new printersunmiv2(); 
        _printersunmiv2device._initialize(ba, this, _printermode);
        addPage(_printersunmiv2device.getPage(), _printersunmiv2device);

        printerrongtagraphic _printerrongtagraphicdevice = new printerrongtagraphic(); 
        _printerrongtagraphicdevice._initialize(ba, this, _printermode);
        addPage(_printerrongtagraphicdevice.getPage(), _printerrongtagraphicdevice);  
        
      return "";
    }
    /**
     * Rebuilds _activeprinters. When saved entries exist, each becomes a fresh active entry;
     * otherwise one built-in entry is created for a recognized handheld model. An exception is
     * logged and ends the rebuild, and the printers activated up to that point stay in place.
     */
    public String  _setupprinters() throws Exception{
// Licensed installs in this country set up no printers here, unless running on a Mirivo BlueCash-50
if (Common.Not(device.getDeviceModel(ba) == device._device_datecsbluecash50) && programdata.isLicensed && countries.selectedCountryIndex == countries.BulgariaIndex) {
return "";
}
try {
// Clearing first keeps a second call from adding duplicates, though each activation writes the
// enabled map again.
_activeprinters.Clear();
if (_savedprinters.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_savedprinters.getSize()-1);
for (int i = (int) (0); (step11 > 0 && i <= limit11) || (step11 < 0 && i >= limit11); i = ((int)(0 + i + step11)) ) {
// A new entry is built from the saved one rather than reusing it; _addsavedprinter then puts the
// new one in the saved list in its place.
_tactiveprinter _ap = new _tactiveprinter();
_tactiveprinter _sp = new _tactiveprinter();
_sp = (_tactiveprinter)(_savedprinters.Get(i));
_ap.Initialize();
_ap.Groups.Initialize();
_ap.name = _sp.name;
_ap.id = _sp.id;
// An entry whose connection record was never initialized is logged and skipped: it stays in
// _savedprinters but does not become active.
if (_sp.connectionParams.IsInitialized) { 
_ap.connectionParams = _sp.connectionParams;
// A saved entry without scripts gets four empty sections, which _dojobs then fills from the
// template.
if (_sp.ScriptsTemplate== null) { 
_ap.ScriptsTemplate.Initialize();
_ap.ScriptsTemplate.Headers.Initialize();
_ap.ScriptsTemplate.Details.Initialize();
_ap.ScriptsTemplate.Totals.Initialize();
_ap.ScriptsTemplate.Footers.Initialize();
 }else {
_ap.ScriptsTemplate = _sp.ScriptsTemplate;
 };
// Example: a serial of "1234567" (seven characters) or "" is replaced by _defaultserial, while
// "12345678" is kept; the replacement is written into the saved entry itself, and the active copy
// is upper-cased.
if (_sp.SerialNumber.equals("") || _sp.SerialNumber.length()<8) { 
_sp.SerialNumber = _defaultserial;
 };
if (_sp.FiscalMemorySN.equals("") || _sp.FiscalMemorySN.length()<8) { 
_sp.FiscalMemorySN = _defaultserial;
 };
_ap.SerialNumber = _sp.SerialNumber.toUpperCase();
_ap.FiscalMemorySN = _sp.FiscalMemorySN;
anywheresoftware.b4a.keywords.Common.LogImpl("5108658730","Groups for "+_sp.name,0);
// Null Groups (the old format) leaves the new entry with an empty map, as do an uninitialized or
// empty map; otherwise every key is copied, and an empty map means every item prints.
if (anywheresoftware.b4a.keywords.Common.Not(_sp.Groups== null)) { 
if (_sp.Groups.IsInitialized()) { 
if (_sp.Groups.getSize()>0) { 
{
final int step49 = 1;
final int limit49 = (int) (_sp.Groups.getSize()-1);
for (int j = (int) (0); (step49 > 0 && j <= limit49) || (step49 < 0 && j >= limit49); j = ((int)(0 + j + step49)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108658734","---> "+BA.ObjectToString(_sp.Groups.GetKeyAt(j))+" "+BA.ObjectToString(programdata.groupnames.getGroupName(_sp.Groups.GetKeyAt(j))),0);
_ap.Groups.Put(_sp.Groups.GetKeyAt(j),(Object)(j));
 }
};
 }else {
_ap.Groups.Initialize();
 };
 }else {
_ap.Groups.Initialize();
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5108658741","Old printer config! Groups size set to 0. 'All'",0);
 };
_addsavedprinter(_ap);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5108658712","Invalid connection parameters: "+_sp.name,0);
 };
 }
};
 }else if (device.isDeviceModel(ba,device._device_sunmiv1) || device.isDeviceModel(ba,device._device_sunmit1)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "MSPOS-K";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_sunmiv2)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "Sunmi V2 Internal Printer";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_myposa920) || device.isDeviceModel(ba,device._device_myposn5)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "MyPOS";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_datecsbluecash50)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "Mirivo BlueCash-50";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = programdata.datecsserial;
_p.FiscalMemorySN = programdata.datecsfiscalsn;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_n910)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "N910 Internal Printer";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 };
 } 
       catch (Exception e11) {
			// The exception is stored on ba and logged; nothing is rethrown, so _initialize goes
			// on.
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("5108658825",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
	/**
	 * Removes the printer at the given index from the active printers list
	 * and releases the groups held for that index.
	 * @param IndexToRemove index of printer to remove
	 * @return always an empty string
	 */
	public String _removeprinter(int IndexToRemove) throws Exception
	{
		// RemoveAt shifts the later printers down by one, which changes which printer is first for
		// _dojobs. The status row with the same index is removed next so that rows and entries
		// stay aligned. An index out of range throws before any row is touched, and the saved list
		// is not changed.
		_activeprinters.RemoveAt(IndexToRemove);
		printerControl.releaseGroups(IndexToRemove);
		return "";
	}

	/**
	 * Checks if a printer with the same name (ignoring case) or the same ID is registered.
	 * @param Name printer name to check
	 * @param ID printer ID to check (string representation)
	 * @return true if a printer with matching name or ID exists
	 */
	public boolean _printerexists(String Name, String ID) throws Exception
	{
		anywheresoftware.b4a.BA.IterableList group1 = _activeprinters;
		int index2 = 0;
		int groupLen3 = group1.getSize();
		int n = index2;
		boolean bHasNext = n < groupLen3;
		_tactiveprinter p;
		// The first pass compares names only, so a name match returns true without parsing ID.
		while (bHasNext) {
			p = (_tactiveprinter)(group1.Get(index2));
			if (p.name.equalsIgnoreCase(Name)) { 
				if (true) return true;};
			index2 = index2 + 1;
			bHasNext = index2 < groupLen3;
		}
		anywheresoftware.b4a.BA.IterableList group9 = _activeprinters;
		int index10 = 0;
		int groupLen11 = group9.getSize();
		n = index10;
		bHasNext = n < groupLen11;
		while (bHasNext) {
			p = (_tactiveprinter)(group9.Get(index10));
			// ID is parsed as a double and compared with the int id, so "5" and "5.0" both match
			// id 5. Text that is not a number makes parseDouble throw NumberFormatException
			// whenever the list is not empty and no name matched.
			if (p.id == Double.parseDouble(ID)) { 
				if (true) return true;};
			index10 = index10 + 1;
			bHasNext = index10 < groupLen11;
		}
		return false;
	}
    // Queues a full set of test jobs (reports, non fiscal and fiscal receipts, barcodes, pay in/out) on the driver and starts them.
    public String _addtestjobs(int _testitemprice,_tactiveprinter _prnparams) throws Exception {
        _tdeviceparameters _devparams = new _tdeviceparameters();
        // Script setup mirrors _dojobs with three differences: the fallback ignores the batch
        // type, sections go through scriptmaster._splitscript, and no totals jobs are queued,
        // because Details and Totals are passed as they are in Assign_Scripts.
        _devparams = (_tdeviceparameters)(Common.CallSubNew(ba,_prnparams.driver,"GetDevice_Parameters"));
        boolean _fmemmode = false;
        _fmemmode = BA.ObjectToBoolean(Common.CallSubNew(ba,_prnparams.driver,"getFiscal_MemoryMode"));
        _printerscripts _screenscripts = new _printerscripts();
        _printerscripts _scr = new _printerscripts();
        _screenscripts.Initialize();
        _scr.Initialize();
        _scr.Headers.Initialize();
        _scr.Headers.AddAll((List)(_prnparams.ScriptsTemplate.Headers));
        // As in _dojobs, headers and footers fall back to the template only outside fiscal-memory
        // mode; details and totals always do.
        if ((_scr.Headers.getSize()==0) && (Common.Not(_fmemmode))) { 
            _scr.Headers = _scriptstemplate.Headers;
        };
        _scr.Footers.Initialize();
        _scr.Footers.AddAll((List)(_prnparams.ScriptsTemplate.Footers));
        if ((_scr.Footers.getSize()==0) && (Common.Not(_fmemmode))) { 
            _scr.Footers = _scriptstemplate.Footers;
        };
        _scr.Details.Initialize();
        _scr.Details.AddAll((List)(_prnparams.ScriptsTemplate.Details));
        if ((_scr.Details.getSize()==0)) { 
            _scr.Details = _scriptstemplate.Details;
        };
        _scr.Totals.Initialize();
        _scr.Totals.AddAll((List)(_prnparams.ScriptsTemplate.Totals));
        if ((_scr.Totals.getSize()==0)) { 
            _scr.Totals = _scriptstemplate.Totals;
        };
        Map _res = new Map();
        _res = scriptmaster._splitscript(ba,_scr.Headers,_devparams.FiscalChars);
        List _jobs = new List();
        _jobs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("jobs"));
        _screenscripts.Headers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("script"));
        {
        final int step44 = 1;
        final int limit44 = (int) (_jobs.getSize()-1);
        for (int _i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",_jobs.Get(_i));
        }
        };
        _screenscripts.Details = _scr.Details;
        _screenscripts.Totals = _scr.Totals;
        _res = scriptmaster._splitscript(ba,_scr.Footers,_devparams.FiscalChars);
        _jobs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("jobs"));
        _screenscripts.Footers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("script"));
        {
        final int step54 = 1;
        final int limit54 = (int) (_jobs.getSize()-1);
        for (int _i = (int) (0) ; (step54 > 0 && _i <= limit54) || (step54 < 0 && _i >= limit54); _i = ((int)(0 + _i + step54)) ) {
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",_jobs.Get(_i));
        }
        };
        Common.CallSubNew2(ba,_prnparams.driver,"Assign_Scripts",(Object)(_screenscripts));
        // The sequence opens with a report of type _rpt_zreport, queued before the non-fiscal
        // receipt.
        _tprnjobreport _orpt = new _tprnjobreport();
        _orpt.Initialize();
        _orpt.ReportType = constants._rpt_zreport;
        _orpt.ParamFrom /*String*/  = "";
        _orpt.ParamTo /*String*/  = "";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_orpt));
        // print non fiscal text
        _tprnjobnonfiscalopen _noframe = new _tprnjobnonfiscalopen();
        _noframe.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_noframe));
        // The text is one comma-joined string split back into lines, so no line may contain a
        // comma; each piece becomes its own print-text job.
        String _nonfiscaltext = "";
        _nonfiscaltext = "*** Start Non Fiscal Test ***,";
        _nonfiscaltext = _nonfiscaltext+"Non Fiscal Chars:,";
        // These two 60-digit rows form a column ruler, with tens above units: column 25 shows 2
        // over 5, and the last column shows 6 over 0.
        _nonfiscaltext = _nonfiscaltext+"000000000111111111122222222223333333333444444444455555555556,";
        _nonfiscaltext = _nonfiscaltext+"123456789012345678901234567890123456789012345678901234567890,";
        _nonfiscaltext = _nonfiscaltext+"абвгдежзийклмнопрстуфхцчшщъьюя,";
        _nonfiscaltext = _nonfiscaltext+"АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЬЮЯ,";
        _nonfiscaltext = _nonfiscaltext+"*** Barcode Print Test ***";
        String[] _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        _lines = Common.Regex.Split(",",_nonfiscaltext);
        {
        final int step82 = 1;
        final int limit82 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82); _i = ((int)(0 + _i + step82)) ) {
            _tprnjobnonfiscalprinttext _printtxt = new _tprnjobnonfiscalprinttext();
            _printtxt.Initialize();
            _printtxt.Text /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printtxt));
        }
        };
        _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        // Seven barcode jobs: six numeric values of 7, 8, 12, 13 and 16 digits, then one text
        // value, each sent as its own barcode job.
        _lines = Common.Regex.Split(",","1234567,12345670,123456789012,1234567890128,1122334455667788,https://www.printvendor.example");
        {
        final int step89 = 1;
        final int limit89 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89); _i = ((int)(0 + _i + step89)) ) {
            _tprnjobprintbarcode _printbarcode = new _tprnjobprintbarcode();
            _printbarcode.Initialize();
            _printbarcode.Barcode /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printbarcode));
        }
        };
        _tprnjobnonfiscalprinttext _endtxt = new _tprnjobnonfiscalprinttext();
        _endtxt.Initialize();
        _endtxt.Text /*String*/  = "*** Non Fiscal Test End ***";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_endtxt));
        _tprnjobnonfiscalclose _noframe2 = new _tprnjobnonfiscalclose();
        _noframe2.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_noframe2));
        _tprnjobfiscalopen _fiscal = new _tprnjobfiscalopen();
        _fiscal.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fiscal));
        _tprnjobfiscalprinttext _fprinttxt = new _tprnjobfiscalprinttext();
        _fprinttxt.Initialize();
        _fprinttxt.Text /*String*/  = "*** Start Fiscal Test ***";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fprinttxt));
        {
        final int step103 = 1;
        final int limit103 = (int) (4);
        // Items 1 to 4 with test price P: item i costs P * i * 0.01, with quantity i, VAT index i
        // and VAT percent i. With P = 100 the prices are 1 to 4 and the line totals are 1, 4, 9
        // and 16, which makes 30.
        for (int _i = (int) (1) ; (step103 > 0 && _i <= limit103) || (step103 < 0 && _i >= limit103); _i = ((int)(0 + _i + step103)) ) {
            _tprnjobfiscalsellitem _sellitem = new _tprnjobfiscalsellitem();
            _sellitem.Initialize();
            _sellitem.PLU /*long*/  = _i;
            _sellitem.ItemName /*String*/  = "Item "+BA.NumberToString(_i);
            _sellitem.Price /*double*/  = _testitemprice*((double)(_i)*0.01);
            _sellitem.Quantity /*double*/  = (double)(_i);
            _sellitem.VATIndex /*int*/  = _i;
            _sellitem.VATPercent /*double*/  = (double)(_i);
            _sellitem.ItemType /*int*/  = printerconstants._it_item;
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_sellitem));
        }
        };
        // Two one-unit items with 60-character names follow, each at P * 0.01, so with P = 100 the
        // receipt total reaches 32.
        _tprnjobfiscalsellitem _sellitem = new _tprnjobfiscalsellitem();
        _sellitem.Initialize();
        _sellitem.ItemName /*String*/  = "A00000000111111111122222222223333333333444444444455555555556";
        _sellitem.Price /*double*/  = _testitemprice*0.01;
        _sellitem.Quantity /*double*/  = 1;
        _sellitem.VATIndex /*int*/  = (int) (1);
        _sellitem.VATPercent /*double*/  = 1;
        _sellitem.ItemType /*int*/  = printerconstants._it_item;
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_sellitem));
        _sellitem = new _tprnjobfiscalsellitem();
        _sellitem.Initialize();
        _sellitem.ItemName /*String*/  = "A23456789012345678901234567890123456789012345678901234567890";
        _sellitem.Price /*double*/  = _testitemprice*0.01;
        _sellitem.Quantity /*double*/  = 1;
        _sellitem.VATIndex /*int*/  = (int) (1);
        _sellitem.VATPercent /*double*/  = 1;
        _sellitem.ItemType /*int*/  = printerconstants._it_item;
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_sellitem));
        {
        final int step140 = -1;
        final int limit140 = (int) (1);
        // Payments run from type 4 down to 1: types 4, 3 and 2 pay P * i * 0.01, and type 1 pays P
        // * 10. With P = 100 that is 4 + 3 + 2 + 1000 = 1009 against a receipt of 32, so the last
        // payment exceeds the total.
        for (int _i = (int) (4) ; (step140 > 0 && _i <= limit140) || (step140 < 0 && _i >= limit140); _i = ((int)(0 + _i + step140)) ) {
            _tprnjobfiscalpayment _pay = new _tprnjobfiscalpayment();
            _pay.Initialize();
            _pay.PayType /*int*/  = _i;
            if (_i>1) { 
                _pay.PaySum /*double*/  = _testitemprice*((double)(_i)*0.01);
            }else {
                _pay.PaySum /*double*/  = _testitemprice*10;
            };
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_pay));
        }
        };
        // The same ruler, letter rows and barcodes are sent again, this time as fiscal text inside
        // the open fiscal receipt.
        _nonfiscaltext = "Non Fiscal Chars:,";
        _nonfiscaltext = _nonfiscaltext+"000000000111111111122222222223333333333444444444455555555556,";
        _nonfiscaltext = _nonfiscaltext+"123456789012345678901234567890123456789012345678901234567890,";
        _nonfiscaltext = _nonfiscaltext+"абвгдежзийклмнопрстуфхцчшщъьюя,";
        _nonfiscaltext = _nonfiscaltext+"АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЬЮЯ,";
        _nonfiscaltext = _nonfiscaltext+"*** Barcode Print Test ***";
        _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        _lines = Common.Regex.Split(",",_nonfiscaltext);
        {
        final int step160 = 1;
        final int limit160 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step160 > 0 && _i <= limit160) || (step160 < 0 && _i >= limit160); _i = ((int)(0 + _i + step160)) ) {
            _tprnjobfiscalprinttext _printtxt = new _tprnjobfiscalprinttext();
            _printtxt.Initialize();
            _printtxt.Text /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printtxt));
        }
        };
        _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        _lines = Common.Regex.Split(",","1234567,12345670,123456789012,1234567890128,1122334455667788,https://www.printvendor.example");
        {
        final int step168 = 1;
        final int limit168 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step168 > 0 && _i <= limit168) || (step168 < 0 && _i >= limit168); _i = ((int)(0 + _i + step168)) ) {
            _tprnjobprintbarcode _printbarcode = new _tprnjobprintbarcode();
            _printbarcode.Initialize();
            _printbarcode.Barcode /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printbarcode));
        }
        };
        _fprinttxt = new _tprnjobfiscalprinttext();
        _fprinttxt.Initialize();
        _fprinttxt.Text /*String*/  = "*** Fiscal Test End ***";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fprinttxt));
        _tprnjobfiscalclose _fclose = new _tprnjobfiscalclose();
        _fclose.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fclose));
        // After the fiscal close come two pay in/out jobs: type 1 with P * 0.05 and then type 2
        // with P * 0.01, which is 5 and 1 with P = 100.
        _tprnjobpayinout _pinout = new _tprnjobpayinout();
        _pinout.Initialize();
        _pinout.PaySum /*double*/  = _testitemprice*0.05;
        _pinout.PayType /*int*/  = (int) (1);
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_pinout));
        _pinout = new _tprnjobpayinout();
        _pinout.Initialize();
        _pinout.PaySum /*double*/  = _testitemprice*0.01;
        _pinout.PayType /*int*/  = (int) (2);
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_pinout));
        _orpt = new _tprnjobreport();
        _orpt.Initialize();
        _orpt.ReportType /*int*/  = constants._rpt_xreport;
        _orpt.ParamFrom /*String*/  = "";
        _orpt.ParamTo /*String*/  = "";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_orpt));
        // A report of type _rpt_xreport ends the queue; the driver runs it later through
        // CallSubDelayed, after this method returns.
        Common.CallSubDelayed(ba,_prnparams.driver,"DoJobs");
        return "";
    }
    /*
     * The by-name interface every printer driver gives printermain (driver helpers follow it):
     *   _initialize(BA ba, printermain parent, int baseIndex)  called by printerSetup; the driver numbers
     *       its models from baseIndex (baseIndex, baseIndex+1, ...), each model name going through one of
     *       printermain's accept checks (_acceptname and its aliases) unless it is of the selected or
     *       default country;
     *   getPage()  returns the driver's models as an anywheresoftware.b4a.objects.collections.Map of
     *       model id (int) -> model name (String); printerSetup hands it to addPage with the driver;
     *   and, through CallSubNew/CallSubNew2/CallSubDelayed (so callSub must dispatch these names):
     *   AddJob(job)                      queue one printermain._tprnjob* job;
     *   Assign_Scripts(_printerscripts)  the header/detail/total/footer scripts left for the driver;
     *   DoJobs                           run the queue (may be resumable; it reports through its status item);
     *   GetDevice_Parameters             -> _tdeviceparameters (FiscalChars, NonFiscalChars);
     *   GetDevice_SettingsRequirements   -> Map of main._ps_* setting -> default value (settings screen rows);
     *   getFiscal_MemoryMode             -> boolean;
     *   getPrinter_Instance              -> a new instance of the driver bound to the same parent and base;
     *   SetConnection_Parameters(_tconnectionparameters);
     *   setSelected_Printer(int id)      choose the model by its id;
     *   setStatus_Item(printerstatussvitem)  the status row the driver reports to.
     */
    /**
     * Sets the owner (the module that receives Print_Finished), registers every driver, builds the
     * receipt template and rebuilds the active printers from the saved ones.
     */
    public String  _initialize(BA _ba,Object _callbackobj) throws Exception{
        // innerInitialize runs _class_globals, so every list here is new before it is initialized.
        // The order after that matters: printerSetup must register the models before
        // _setupprinters looks them up, and _loadsavedprinters must fill the saved list and
        // _printerList before _setupprinters reads them.
        innerInitialize(_ba);
        _callback = _callbackobj;
        callbackModule = _callbackobj;
        _jobqueue.Initialize();
        pendingJobs.Initialize();
        _printers.Initialize();
        _progressstatuses.Initialize();
        _activeprinters.Initialize();
        _savedprinters.Initialize();
        _rows.Initialize();
        _registerednames.Initialize();
        _printerList.Initialize();
        // printerservice keeps a reference to this instance, so calling _initialize on another
        // instance takes that reference over.
        printerservice._printermain = this;
        // The status rows send their report and pay in/out jobs back to this module (AddJob, doJobs).
        _printerstatusscreen._initialize(ba,this,_callbackobj);
        printerSetup();
        _buildreceipttemplate();
        _loadsavedprinters();
        _setupprinters();
        return "";
    }
    /**
     * Builds the printer status overlay on the holder panel, with its floating button on the parent
     * panel. Only the first call builds it.
     */
    public String  _attach(anywheresoftware.b4a.objects.PanelWrapper _holder,anywheresoftware.b4a.objects.PanelWrapper _parentpanel) throws Exception{
        if (_attached) return "";
        _attached = true;
        _printerstatusscreen._build_views(_holder,_parentpanel);
        return "";
    }
    public String  layoutPanels(anywheresoftware.b4a.objects.PanelWrapper _holder,anywheresoftware.b4a.objects.PanelWrapper _parentpanel) throws Exception{
        // An alias of _attach: after the first call, calls through either name do nothing.
        return _attach(_holder,_parentpanel);
    }
    /**
     * Reads the printer list the settings screen saves (Printers.config, one encrypted object).
     * A missing or unreadable file leaves the list empty.
     */
    public String  _loadsavedprinters() throws Exception{
        anywheresoftware.b4a.randomaccessfile.RandomAccessFile _printersfile = null;
        _savedprinters.Clear();
        // A missing file returns with the saved list already cleared and _printerList as it was.
        if (Common.Not(Common.File.Exists(main._datafolder,"Printers.config"))) return "";
        try {
            _printersfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
            _printersfile.Initialize(main._datafolder,"Printers.config",Common.True);
            // The password is programdata._filepassword as text; _saveprinters writes with the
            // same text, so both must match for the object to decrypt.
            Object _o = _printersfile.ReadEncryptedObject(BA.NumberToString(programdata._filepassword),0);
            _printersfile.Close();
            // Anything other than a java.util.List is ignored and leaves the list empty. Each
            // element is cast to _tactiveprinter while _printerList is built, so an element of
            // another type throws there and is logged; the elements already added to _printerList
            // stay in it.
            if (_o instanceof java.util.List) {
                List _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _o);
                _savedprinters.AddAll(_l);
            }
            for (int i = 0; i < _savedprinters.getSize(); i++) {
                _tactiveprinter _sp = (_tactiveprinter)(_savedprinters.Get(i));
                _printerList.Put((Object)(_sp.id),(Object)(_sp));
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("5108199999","Printers.config: "+BA.ObjectToString(Common.LastException(ba)),0);
        }
        return "";
    }
    public _printer _findprinterbyname(String _name) throws Exception{
        return getPrinterByName(_name);
    }
    public _printer _findprinterbyid(int _id) throws Exception{
        return getPrinter(_id);
    }
    public String  _clearprinters() throws Exception{
        // Initializes the map when _class_globals left it uninitialized, because Clear needs an
        // initialized map.
        if (Common.Not(_printers.IsInitialized())) _printers.Initialize();
        _printers.Clear();
        return "";
    }
    /**
     * Registers the models of one driver: page maps model id -> model name, and every model keeps
     * the driver as its ref. The next driver then gets the next id range as its base.
     */
    public String  addPage(Object _page,Object _driver) throws Exception{
        Map _models = null;
        // The page may be a B4A Map wrapper or a plain java.util.Map; anything else, or an
        // uninitialized Map, registers no models but still moves the base on.
        if (_page instanceof Map) _models = (Map) _page;
        else if (_page instanceof java.util.Map) _models = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _page);
        if (_models != null && _models.IsInitialized()) {
            for (int i = 0; i < _models.getSize(); i++) {
                _printer _p = new _printer();
                _p.Initialize();
                _p.id = (int)(BA.ObjectToNumber(_models.GetKeyAt(i)));
                _p.name = BA.ObjectToString(_models.GetValueAt(i));
                _p.ref = _driver;
                // An id that an earlier driver registered is overwritten, and the new ref replaces
                // the earlier driver's for that id.
                _printers.Put((Object)(_p.id),(Object)(_p));
            }
        }
        // Example: after the first driver, _counter goes from 0 to 100 and _printermode becomes
        // 100, which printerSetup passes to the next driver's _initialize.
        _advancecounter();
        _printermode = _counter;
        return "";
    }
    /** A printer entry built here for the device itself: activated and kept in the saved list. */
    public String  _addprinter(_tactiveprinter _ap) throws Exception{
        _activateprinter(_ap);
        // The entry is saved only when activation added it, so an unresolved model leaves the
        // saved list unchanged.
        if (_activeprinters.IndexOf((Object)(_ap)) > -1) _savedprinters.Add((Object)(_ap));
        return "";
    }
    /** An entry read from the saved list: activated, the saved list stays as it is. */
    public String  _addsavedprinter(_tactiveprinter _ap) throws Exception{
        // The index is taken before activation, using the id as saved, because _activateprinter
        // may change ap.id; IndexOf compares by object, so -1 means no saved entry matches.
        int _i = _savedprinters.IndexOf(_printerList.Get((Object)(_ap.id)));
        _activateprinter(_ap);
        // the saved entry is the active one from now on (with its driver), as for a printer added on the settings screen
        if (_i > -1 && _ap.driver != null) { _savedprinters.RemoveAt(_i); _savedprinters.InsertAt(_i,(Object)(_ap)); _printerList.Put((Object)(_ap.id),(Object)(_ap)); }
        return "";
    }
    /** Script lines with trailing spaces trimmed (the script option "yes"). */
    public List  adjustScripts(List _list) throws Exception{
        return _copylist(_list);
    }
    /**
     * Every printer listed in printerstates was switched off. When no unlisted printer took the
     * batch either, nothing completed the operation: it is saved here under the reference serial,
     * so the receipt keeps the shop's own order number.
     */
    public String  handleSkippedPrinters() throws Exception{
        Common.LogImpl("5108462290","All printers of this batch are switched off",0);
        for (int i = 0; i < _activeprinters.getSize(); i++) {
            _tactiveprinter _p = (_tactiveprinter)(_activeprinters.Get(i));
            // Returns at the first active printer not listed in printerstates, since that printer
            // took the batch; it goes on only when every active printer is listed.
            if (Common.Not(programdata.printerstates.ContainsKey((Object)(_p.id)))) return "";
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.translate("msgNoActivePrinter")),false);
        _tecrinfo _ecrinfo = new _tecrinfo();
        _ecrinfo.Initialize();
        _ecrinfo.ECRID = _referenceserial;
        _ecrinfo.LastReceipt = 0;
        // RealTime is the current time in ticks as text, and LastReceipt stays 0.
        _ecrinfo.RealTime = BA.NumberToString(Common.DateTime.getNow());
        // The operation is saved only when main defines Print_SaveOperationToFile; without that
        // sub no error is raised and only the toast is shown.
        if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
            Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
        }
        return "";
    }
    /**
     * The accept check the drivers call for a model name (or text) of a country other than the
     * selected and default ones: such a model is registered only when an active printer already
     * has its name or id (the first commit's _printerexists); at printerSetup none is active yet,
     * so each driver's models are those of the selected and default countries.
     */
    public boolean _acceptname(String _name,String _id) throws Exception{
        return _printerexists(_name,_id);
    }
    // The drivers' spellings of the accept check.
    public boolean _acceptjob(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _acceptsscript(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _acceptstring(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _checkindexedname(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _checkjobflag(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _checkscript(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _checktext(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _checkvalue(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _iscommandsupported(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _isfree(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _isjobaccepted(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _isrefallowed(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _isvalid(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _isvalueunused(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _registerjob(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _registername(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _registerscript(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _sendrequest(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean _validateline(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean validateId(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    public boolean verifyPrinterField(String _name,String _id) throws Exception{ return _acceptname(_name,_id); }
    /**
     * The removed printer's groups go with its entry; its row on the status screen is dropped so
     * the rows keep the active list's order.
     */
    public String  releaseGroups(int _index) throws Exception{
        // Each link of the chain is checked, so the call does nothing before the status screen has
        // built its rows, and an index past the last row is ignored.
        if (_printerstatusscreen._printerstatussvitems != null && _printerstatusscreen._printerstatussvitems._printerstatusitems != null
                && _printerstatusscreen._printerstatussvitems._printerstatusitems.IsInitialized()
                && _index < _printerstatusscreen._printerstatussvitems._printerstatusitems.getSize()) {
            _printerstatusscreen._printerstatussvitems._removeitem(_index);
        }
        return "";
    }
    // Members the printer settings screen uses on this module.
    /** Saved printers by id, for the settings screen's edit of one printer. */
    public Map _printerList = null;
    /** The model names of all drivers, for the model picker. */
    public List _getprinterlist() throws Exception{
        return getPrinterNames();
    }
    public _printer _getprinter(String _name) throws Exception{
        return getPrinterByName(_name);
    }
    /** The model whose name a label shows. */
    public _printer _findprinter(anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
        return getPrinterByName(_label.getText());
    }
    /** Shows a printer (e.g. one under test) on the status screen. */
    public String _showstatus(int _mode,_tactiveprinter _ap) throws Exception{
        _printerstatusscreen._update_printer_status(_ap);
        // The screen opens only for mode 1 and after _attach; any other mode only updates the
        // printer's row.
        if (_mode==1 && _attached) _printerstatusscreen._show_screen();
        return "";
    }
    /** A printer without scripts gets four empty sections. */
    public String _initScripts(_tactiveprinter _ap) throws Exception{
        if (_ap.ScriptsTemplate == null) _ap.ScriptsTemplate = new _printerscripts();
        // A template whose IsInitialized is false gets four new empty lists; an initialized
        // template is left as it is, even if one of its section lists is not initialized.
        if (Common.Not(_ap.ScriptsTemplate.IsInitialized)) {
            _ap.ScriptsTemplate.Initialize();
            _ap.ScriptsTemplate.Headers.Initialize();
            _ap.ScriptsTemplate.Details.Initialize();
            _ap.ScriptsTemplate.Totals.Initialize();
            _ap.ScriptsTemplate.Footers.Initialize();
        }
        return "";
    }
    /** Writes the saved printers to Printers.config (the file _loadsavedprinters reads). */
    public String _saveprinters() throws Exception{
        anywheresoftware.b4a.randomaccessfile.RandomAccessFile _printersfile = null;
        try {
            _printersfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
            // False opens the file for writing, and the object is written at CurrentPosition,
            // which is 0 for a newly opened file.
            _printersfile.Initialize(main._datafolder,"Printers.config",Common.False);
            // the entries are written without their drivers (a driver is made anew when the entry is activated)
            Object[] _drivers = new Object[_savedprinters.getSize()];
            // The drivers are kept in an array by index and put back in the finally block, so the
            // active entries get them back even if the write throws; the list must not change size
            // between the two loops.
            for (int i = 0; i < _drivers.length; i++) { _drivers[i] = ((_tactiveprinter) _savedprinters.Get(i)).driver; ((_tactiveprinter) _savedprinters.Get(i)).driver = null; }
            try {
            _printersfile.WriteEncryptedObject(_savedprinters.getObject(),BA.NumberToString(programdata._filepassword),_printersfile.CurrentPosition);
            } finally {
            for (int i = 0; i < _drivers.length; i++) ((_tactiveprinter) _savedprinters.Get(i)).driver = _drivers[i];
            }
            _printersfile.Close();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("5108199998",BA.ObjectToString(Common.LastException(ba)),0);
        }
        // _printerList is rebuilt from the list in memory whether or not the file was written, so
        // it matches memory rather than the file.
        _printerList.Clear();
        for (int i = 0; i < _savedprinters.getSize(); i++) {
            _tactiveprinter _sp = (_tactiveprinter)(_savedprinters.Get(i));
            _printerList.Put((Object)(_sp.id),(Object)(_sp));
        }
        return "";
    }
    /** Drops the jobs not yet handed to a driver. */
    public String _release() throws Exception{
        // The check is needed because between _class_globals and _initialize the list exists but
        // is not initialized; jobs already handed to drivers are not affected.
        if (_jobqueue.IsInitialized()) _jobqueue.Clear();
        return "";
    }
    // Dispatches subs invoked by name through CallSub.
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored for the called sub. Only ADDJOB and DOJOBS are served here; any
        // other name returns SubNotFound. ADDJOB reads args[0], so an empty args array throws.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDJOB"))
            return _addjob(args[0]);
        if (BA.fastSubCompare(sub, "DOJOBS"))
            return _dojobs();
        return BA.SubDelegator.SubNotFound;
	}
}
