/*
 * Runs the background data load as an Android service on the B4A runtime, and reports every
 * outcome to the caller as one of the error codes. A caller hands a callback target to
 * _download_microbgdata. In demo mode the service parses bundled XML assets. In live mode it first
 * checks the stored token in Generate_MD5Key and derives the MD5 request key from three parts of
 * that token. The queued finish event then leads, through GenerateMD5Key_Finish and the service
 * starter, to Load_MicrobgData, which posts one request after another and parses each reply. Each
 * resumable sub keeps its locals in its own object and continues on jobdone or Sleep events, so no
 * step blocks the main thread. All shared state lives in static fields here and in programdata and
 * main, and results reach the caller through _callbacktarget and _callbacksub.
 */
package valnovio.AxisCloud;

import android.app.Service;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import android.os.IBinder;
import anywheresoftware.b4a.objects.streams.File;
import android.content.BroadcastReceiver;
import android.content.Context;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * The runtime calls this module's subs statically, so the load state is kept in static fields. The
 * instance matters only through mostCurrent, which points at the live service between onCreate and
 * onDestroy.
 */
public class dataloadservicemicrobg extends Service {
    /**
     * Document type codes, set by _process_globals: objects 1, partners 2, items 3, groups 4,
     * payments 5. _parsedocument picks both the label and the parser by these codes.
     */
    public static int _doc_groupsitems;
    public static int _doc_items;
    public static int _doc_objects;
    public static int _doc_partners;
    public static int _doc_payments;
    /**
     * Error codes, set by _process_globals: -1 general, 0 none, 1 allowed users, 2 loading data, 3
     * wrong user or password, 4 one license, 5 no connection, 6 expired license. Each is sent as
     * the first argument to _callbacksub. Until _process_globals runs, all of them are 0.
     */
    public static int _error_allowedusers;
    public static int _error_expiredlicense;
    public static int _error_generalerror;
    public static int _error_loadingdata;
    public static int _error_noconnection;
    public static int _error_noerror;
    public static int _error_onlyonelicense;
    public static int _error_wronguserorpass;
    /**
     * Names of the subs that Generate_MD5Key raises on its target for failure and for success.
     * Each is raised only when SubExists finds it on that target.
     */
    public static String _eventmd5_failed = "";
    public static String _eventmd5_finish = "";
    /**
     * When true and the connection is neo, every successful reply is written to its NEO_*.xml file
     * in main._directory. A failed request can then read that file back.
     */
    public static boolean _use_neo_cache;
    /**
     * The last value given to _setinputvalue. _applyinputvalue copies it into _loadedvalue.
     */
    public static String _inputvalue = "";
    // Module that receives the result of a load operation
    public static Object _callbacktarget;
    // Sub called on the callback target with the error code
    public static String _callbacksub = "";
    public static int _loadstatus;
    /**
     * The Loader thread and the timer are both initialized in _service_start, not at declaration.
     */
    public static Threading _loadthread;
    public static Timer _loadtimer;
    public static int _retrylimit = 0;
    /**
     * Set in onCreate and cleared in onDestroy. Anything that reads mostCurrent._main or
     * mostCurrent._programdata needs the service to be running.
     */
    static dataloadservicemicrobg mostCurrent;
    /**
     * Created once per process in onCreate and not cleared by onDestroy. Every Common call, event
     * and resumable sub in this module runs on it.
     */
    public static BA processBA;
    private ServiceHelper _service;
    /**
     * Module references that the resumable subs reach through mostCurrent, such as
     * mostCurrent._main and mostCurrent._programdata.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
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
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    /**
     * Handed to programdata._loadedvalue by _storeloadedvalue.
     */
    public static String _loadedvalue = "";
/**
 * These are aliases of _callbacktarget and _callbacksub. _download_microbgdata reassigns the two
 * object aliases, and _process_globals also sets the sub-name alias.
 */
public static Object _callbackobject;
public main mainModule = null;
public programdata programData = null;
    public static Object _callbackModule = null;
	public static String _callbackSub = "";
    // Pause in milliseconds between two requests of the live load (see Load_MicrobgData).
    public static int _loaddelay = 0;
    // The token parts set by Generate_MD5Key (chars 0-10, 11-20 and from 21 of the valid token).
    public static String _tokenhead = "";
    public static String _tokenmiddle = "";
    public static String _tokentail = "";
    // Starts a sub of a service once the current code has returned (see GenerateMD5Key_Finish).
    public static _servicestarterhelper _servicestarter = null;

    /**
     * Returns the class object that this module passes as the event target to httpjob._initialize,
     * to Generate_MD5Key and to the service starter.
     */
    public static Class<?> getObject() {
        return dataloadservicemicrobg.class;
    }

    /**
     * Sets up the process-wide BA once, then binds this instance to it. The create event runs here
     * if the starter allows it; otherwise onStartCommand defers it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs main's process globals and
        // loads the sub table. Later creations reuse all three.
        if (dataloadservicemicrobg.processBA == null) {
            if (BA.isShellModeRuntimeCheck(dataloadservicemicrobg.processBA = new BA(this, null, null,
                    "valnovio.AxisCloud", "valnovio.AxisCloud.dataloadservicemicrobg"))) {
                dataloadservicemicrobg.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // initializeProcessGlobals is looked up by reflection on the package's main class.
                // Any failure is rethrown unchecked, so the service cannot be created without it.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, which handleStart reads to find service_start and how many
            // parameters it takes.
            dataloadservicemicrobg.processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is made on every creation because it wraps this Service instance.
        _service = new ServiceHelper(this);
        dataloadservicemicrobg.processBA.service = this;
        if (BA.isShellModeRuntimeCheck(dataloadservicemicrobg.processBA)) {
            BA processBA = dataloadservicemicrobg.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "valnovio.AxisCloud.dataloadservicemicrobg", processBA,
                    _service, Common.Density);
        }
        // When the starter reports it is ready, the service is marked active and service_create
        // runs now. Otherwise the deferred runnable in onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(dataloadservicemicrobg.processBA, true)) {
            dataloadservicemicrobg.processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (dataloadservicemicrobg) Create ***");
            dataloadservicemicrobg.processBA.raiseEvent(null, "service_create");
        }
        dataloadservicemicrobg.processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    /**
     * Passes the start to handleStart right away when the starter is ready. If it is not, a queued
     * runnable first raises service_create and then handles the same intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                dataloadservicemicrobg.this.handleStart(intent);
            }
        })) {
            // The starter service is not ready yet; create and start once it is
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    dataloadservicemicrobg.processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (dataloadservicemicrobg) Create **");
                    dataloadservicemicrobg.processBA.raiseEvent(null, "service_create");
                    dataloadservicemicrobg.this.handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // 2 is START_NOT_STICKY, so Android does not restart this service by itself after killing
        // it.
        return 2;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    /**
     * Raises service_start only if that sub exists. When the sub takes a parameter, such as
     * _service_start(IntentWrapper), it receives the intent wrapped by the starter helper.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (dataloadservicemicrobg) Start **");
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            if (method.getParameterTypes().length > 0) {
                IntentWrapper wrapper = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", wrapper);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    /**
     * Raises service_destroy before processBA.service and mostCurrent are cleared, so that sub can
     * still reach this instance. processBA itself stays for the next creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (dataloadservicemicrobg) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Reports the expired-license code with CallSubNew3, so the caller's sub runs before this
     * returns. This is unlike the queued reports in _parsedocument.
     */
    public static String _companyinfo_expiredlicense() throws Exception {
        Common.CallSubNew3(processBA, _callbacktarget, _callbacksub, _error_expiredlicense, "");
        return "";
    }

    /**
     * Entry point of a load. It stores the callback target and branches on demo mode. _callbacksub
     * is not set here and keeps the value given by _process_globals.
     */
    public static String _download_microbgdata(Object callback) throws Exception {
        _callbacktarget = callback;
        _callbackobject = _callbackModule = _callbacktarget;
        // Demo mode loads built-in data instead of requesting a key from the server
        if (programdata._isdemo) {
            _load_demomicrobgdata();
        } else {
            // The key check is given this module's class as its target, so its finish and failed
            // events come back to subs of this service.
            _generate_md5key(getObject());
        }
        return "";
    }

    /**
     * The resumable sub runs up to its first WaitFor during this call. The rest runs on later
     * jobdone events, after this method has returned.
     */
    public static void _generate_md5key(Object callback) throws Exception {
        new ResumableSub_Generate_MD5Key(null, callback).resume(processBA, null);
    }

    /**
     * Reports the no-connection code to the caller directly; no other state is reset.
     */
    public static String _generatemd5key_connectionfailed() throws Exception {
        Common.CallSubNew3(processBA, _callbacktarget, _callbacksub, _error_noconnection, "");
        return "";
    }

    /**
     * Returns once the finish sub has queued its zero-length sleep; the data load itself starts
     * later.
     */
    public static void _generatemd5key_finish() throws Exception {
        new ResumableSub_GenerateMD5Key_Finish(null).resume(processBA, null);
    }

    /**
     * Parses the bundled assets instead of contacting the server, and ends with the success code.
     */
    public static void _load_demomicrobgdata() throws Exception {
        new ResumableSub_Load_DemoMicrobgData(null).resume(processBA, null);
    }

    /**
     * Starts the live load. It expects programdata._md5key and programdata._tokenid to be set
     * already, normally by Generate_MD5Key.
     */
    public static void _load_microbgdata() throws Exception {
        new ResumableSub_Load_MicrobgData(null).resume(processBA, null);
    }

    /**
     * Goes through _applyinputvalue to _storeloadedvalue. Every call therefore increments
     * programdata._loadcount once, even when the value is unchanged, and needs mostCurrent to be
     * set.
     */
    public static String _setinputvalue(String value) throws Exception {
        _inputvalue = value;
        _applyinputvalue();
        return "";
    }

    // Builds the MD5 key from the given parts, the lower-cased user name and the hashed password
    public static String _buildmd5key(String head, String tail, String middle) throws Exception {
        // The inner password hash is lower-cased before it is joined, so the key input always
        // holds it in lower case whatever case _md5hash returns.
        String passwordHash = utilities._md5hash(processBA, programdata._password).toLowerCase();
        // Worked order: head AAA, middle BBB and tail CCC with user name User1 give the input AAA
        // + user1 + BBB + lower-cased password hash + CCC. That input is hashed once more and
        // stored as returned.
        programdata._md5key = utilities._md5hash(processBA,
                head + programdata._username.toLowerCase() + middle + passwordHash + tail);
        return "";
    }

    // Parses the received XML with the parser that matches the document type;
    // reports a loading error to the callback target on empty input or failure.
    public static boolean _parsedocument(String _xml, int _doctype) throws Exception {
        // A body of zero or one character counts as empty. For example, a reply holding only one
        // newline is reported as a loading error.
        if (_xml.length() <= 1) {
            // The label defaults to the type code as text. An unknown type such as 7 is therefore
            // reported with the label "7".
            String _labelname = BA.NumberToString(_doctype);
            // switchObjectToInt gives the position of _doctype in this list, not the code. For
            // payments, code 5 sits third and yields 2, which selects lblPayments. No match yields
            // -1.
            int switchObjectToInt = BA.switchObjectToInt(_doctype, _doc_objects, _doc_partners, _doc_payments,
                    _doc_groupsitems, _doc_items);
            if (switchObjectToInt != 0) {
                if (switchObjectToInt != 1) {
                    if (switchObjectToInt != 2) {
                        if (switchObjectToInt != 3) {
                            if (switchObjectToInt == 4) {
                                _labelname = "lblItems";
                            }
                        } else {
                            _labelname = "lblGroups";
                        }
                    } else {
                        _labelname = "lblPayments";
                    }
                } else {
                    _labelname = "lblPartners";
                }
            } else {
                _labelname = "lblObjects";
            }
            // Queued with CallSubDelayed3, so the caller receives the error after the current step
            // returns. The label tells which document was empty.
            Common.CallSubDelayed3(processBA, _callbacktarget, _callbacksub, _error_loadingdata, _labelname);
            Common.LogImpl("", "Empty XML? Parse error? " + _labelname + " XML: " + _xml, 0);
            return false;
        }
        try {
            // Uses the same position mapping as above. Groups and items share dataparser and
            // differ only by its flag, true for groups. An unknown type parses nothing and still
            // returns true.
            int switchObjectToInt = BA.switchObjectToInt(_doctype, _doc_objects, _doc_partners, _doc_payments,
                    _doc_groupsitems, _doc_items);
            if (switchObjectToInt != 0) {
                if (switchObjectToInt != 1) {
                    if (switchObjectToInt != 2) {
                        if (switchObjectToInt != 3) {
                            if (switchObjectToInt == 4) {
                                new dataparser()._initialize(processBA, _xml, false);
                            }
                        } else {
                            new dataparser()._initialize(processBA, _xml, true);
                        }
                    } else {
                        new paymentbuttonsparser()._initialize(processBA, _xml);
                    }
                } else {
                    new partnerparser()._initialize(processBA, _xml);
                }
            } else {
                new objectsparser()._initialize(processBA, _xml);
            }
            return true;
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.CallSubDelayed3(processBA, _callbacktarget, _callbacksub, _error_loadingdata, "");
            return false;
        }
    }

    /**
     * Sets every process-wide default. Until it runs, each error and document code is 0, so most
     * codes would collide with _error_noerror.
     */
    public static String _process_globals() throws Exception {
        _error_generalerror = -1;
        _error_noerror = 0;
        _error_allowedusers = 1;
        _error_loadingdata = 2;
        _error_wronguserorpass = 3;
        _error_onlyonelicense = 4;
        _error_noconnection = 5;
        _error_expiredlicense = 6;
        _loadedvalue = "";
        _loadtimer = new Timer();
        // Placeholder object until _download_microbgdata stores the real target.
        _callbacktarget = new Object();
        _loadthread = new Threading();
        _doc_objects = 1;
        _doc_partners = 2;
        _doc_items = 3;
        _doc_groupsitems = 4;
        _doc_payments = 5;
        _callbacksub = main.decodeString(new byte[]{}, 491624);
        _eventmd5_failed = main.decodeString(new byte[]{}, 713004);
        _eventmd5_finish = main.decodeString(new byte[]{}, 111657);
        // Neither _retrylimit nor _loadstatus is read by any sub in this module.
        _retrylimit = 2;
        _inputvalue = "";
        _loadstatus = 0;
        _callbackobject = new Object();
        _callbackModule = new Object();
        _callbackSub = "";
        // the other callback names stand for the same target and sub
        _callbackobject = _callbackModule = _callbacktarget;
        _callbackSub = _callbacksub;
        // A 50 ms pause is used between requests. A full live load takes five such pauses plus the
        // fixed 50 ms before success is reported.
        _loaddelay = 50;
        _tokenhead = "";
        _tokenmiddle = "";
        _tokentail = "";
        _servicestarter = new _servicestarterhelper();
        // Caching of neo replies is on by default.
        _use_neo_cache = true;
        return "";
    }

    // Hands the loaded value over to the shared program data and counts it.
    public static String _storeloadedvalue() throws Exception {
        // Needs the service running, since mostCurrent is null after onDestroy.
        mostCurrent._programdata._loadedvalue = _loadedvalue;
        mostCurrent._programdata._loadcount++;
        return "";
    }

    // The value given with SetInputValue becomes the loaded value handed to the program data.
    public static String _applyinputvalue() throws Exception {
        _loadedvalue = _inputvalue;
        return _storeloadedvalue();
    }

    // Status line of a running load: the login screen shows programdata._statustext while its
    // progress panel turns; the line also goes to the log.
    public static String _showstatus(String _text) throws Exception {
        // An empty text clears the status line without writing a log line.
        programdata._statustext = _text;
        if (_text.length() > 0)
            Common.LogImpl("", "Load status: " + _text, 0);
        return "";
    }

    public static String _showmessage(String _text) throws Exception {
        return _showstatus(_text);
    }

    // Whether a downloaded document is usable: it is parsed with the parser of its type into the
    // program data. An empty body or a parse error reports the loading error to the callback
    // target and gives false.
    public static boolean isDataComplete(String _xml, int _doctype) throws Exception {
        // A null body is treated like an empty one. It is reported as a loading error instead of
        // throwing.
        return _parsedocument(_xml == null ? "" : _xml, _doctype);
    }

    // Keeps the three parts of the valid token and builds the request key from them: the first
    // part is the head, the second the middle and the third the tail of the key's MD5 input.
    public static String _settokenparts(String _first, String _second, String _third) throws Exception {
        // For example, the parts AAAAAAAAAAA, BBBBBBBBBB and CCC are stored here and passed on in
        // head, tail, middle order. The second part still lands between the user name and the
        // password hash.
        _tokenhead = _first;
        _tokenmiddle = _second;
        _tokentail = _third;
        return _buildmd5key(_first, _third, _second);
    }

    /**
     * Start(service, sub, args): calls the sub of the service once the current code has returned,
     * starting the service first when it is not running.
     */
    public static class _servicestarterhelper {
        /**
         * Starts the service only when no instance is live; the call is queued either way, so it
         * runs once the service is up. No arguments use CallSubDelayed and one uses
         * CallSubDelayed2. Two or more use CallSubDelayed3, which passes only the first two.
         */
        public void Start(Object _service, String _sub, Object[] _args) throws Exception {
            if (mostCurrent == null && processBA != null)
                Common.StartService(processBA, _service);
            if (_args == null || _args.length == 0)
                Common.CallSubDelayed(processBA, _service, _sub);
            else if (_args.length == 1)
                Common.CallSubDelayed2(processBA, _service, _sub, _args[0]);
            else
                Common.CallSubDelayed3(processBA, _service, _sub, _args[0], _args[1]);
        }
    }

    /**
     * Prepares the timer, with event prefix receiveTimer and a 100 ms interval, and the Loader
     * thread. This runs on each start, whether or not a load is in progress.
     */
    public static String _service_start(IntentWrapper wrapper) throws Exception {
        _loadtimer.Initialize(processBA, "receiveTimer", 100L);
        _loadthread.Initialise(processBA, "Loader");
        return "";
    }

    /**
     * Empty on purpose in effect: httpjob completions for the loads are taken by the
     * WaitFor("jobdone") calls in the resumable subs.
     */
    public static void _jobdone(httpjob _job) throws Exception {}

    public static String _loader_ended(boolean _endedok, String _error) throws Exception {
        return "";
    }

    public static String _service_create() throws Exception {
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    /**
     * Binding is not supported; callers start the service instead.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    


/**
 * Holds the locals of the live data load so they survive each wait. Responses are fetched one
 * after another: current user, company, login, objects, partners, payment buttons, item groups,
 * items.
 */
public static class ResumableSub_Load_MicrobgData extends BA.ResumableSub {
        /**
         * _load_microbgdata passes null here, so the sub works only through the static members and
         * mostCurrent.
         */
        dataloadservicemicrobg parent;

        public ResumableSub_Load_MicrobgData(dataloadservicemicrobg parent) {
            this.parent = parent;
        }
/**
 * Reply bodies. They are reset to empty at the start, so a failed request with no cached file
 * leaves its body empty.
 */
String _xmlcurrentuser = "";
String _xmlcompanyinfo = "";
String _xmlitems = "";
String _xmlitemgroups = "";
String _xmlobjects = "";
String _xmlpartners = "";
String _xmlpayments = "";
/**
 * Key and token copied once from programdata for the user and company requests.
 */
String _md5key = "";
String _tokenid = "";
/**
 * _jobusers, _jobcompany, _jlogin, _jobjects, _jpartners, _jpaymenttypes, _jgroups and _jitems are
 * the posted jobs. _job, _jobc and _jobitems hold the finished jobs taken from result[0].
 */
valnovio.AxisCloud.httpjob _jobusers = null;
valnovio.AxisCloud.httpjob _job = null;
valnovio.AxisCloud.httpjob _jobcompany = null;
valnovio.AxisCloud.httpjob _jobc = null;
valnovio.AxisCloud.currentuserparser _currentuserinfoparser = null;
valnovio.AxisCloud.companyparser _companyinfoparser = null;
valnovio.AxisCloud.httpjob _jlogin = null;
valnovio.AxisCloud.httpjob _jobjects = null;
valnovio.AxisCloud.httpjob _jpartners = null;
valnovio.AxisCloud.httpjob _jpaymenttypes = null;
valnovio.AxisCloud.httpjob _jgroups = null;
valnovio.AxisCloud.httpjob _jitems = null;
valnovio.AxisCloud.httpjob _jobitems = null;

/**
 * Each call runs states until a WaitFor or Sleep returns. The matching jobdone or timer event
 * calls resume again, with the finished job in result[0] after a WaitFor.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{
while(true){
try {
        switch (state) {
            case -1:
                return;

            case 0:
// State 0 runs no code and only leads into the try block in state 1.
state = 1;
if (true) break;

case 1:
//try
state = 212;
// From here on, any exception is caught at the bottom of the loop and sends execution to case 211,
// which reports the general error to the caller. Case 212 clears catchState again, so errors
// thrown after that go up to the caller.
this.catchState = 211;
state = 3;
if (true) break;

case 3:
state = 4;
this.catchState = 211;
_xmlcurrentuser = "";
_xmlcompanyinfo = "";
_xmlitems = "";
_xmlitemgroups = "";
_xmlobjects = "";
_xmlpartners = "";
_xmlpayments = "";
// The key and token are copied once at the start. The login and later requests read
// programdata._tokenid directly again, so a token change during the load affects those requests.
_md5key = programdata._md5key;
_tokenid = programdata._tokenid;
// Starts as false and becomes true once any neo request falls back to the cache path.
programdata._usedcache = false;
// The callback target and sub must be set before this sub starts, because every outcome, success
// or error, is reported through them.
_showmessage(main._labels.getLabel("msgStartingUp"));
_jobusers = new valnovio.AxisCloud.httpjob();
// The job gets this module's class as its target, so its jobdone event reaches the WaitFor below.
_jobusers._initialize(processBA,"getCurrentUser",dataloadservicemicrobg.getObject());
// The action name, key and token are sent as a form-style POST body to the configured server URL
// and path.
_jobusers.postRequest(programdata._serverurl+programdata._serverpath,"Action=getCurrentUser&key="+_md5key+"&Id="+_tokenid);
// The log line holds only the URL and the action, not the key or the token.
Common.LogImpl("527000844",programdata._serverurl+programdata._serverpath+"?Action=getCurrentUser",0);
// Waits for the jobdone event. Case 213 then takes the finished job from result[0].
Common.WaitFor("jobdone", processBA, this, null);
this.state = 213;
return;

case 4:
//if
this.state = 25;
// A failed job takes the cache path. A successful job with an empty body also goes on, and the
// length check in case 48 catches it.
if (_job.success) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
//C
this.state = 7;
// The body is read before the job is released in case 25.
_xmlcurrentuser = _job.GetString();
 if (true) break;

case 7:
//if
this.state = 12;
// The response is saved to the local directory only for the neo connection with caching enabled.
// Each file is overwritten by the next successful response.
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
// keep the server response as the offline copy
File.WriteString(main._directory,"NEO_CurrentUser.xml",_xmlcurrentuser);
 if (true) break;

case 12:
//C
this.state = 25;
 if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//if
this.state = 24;
// On a failed request over the neo connection, usedcache is set even when no cached file is read.
// The XML string then stays empty, and later checks see the missing data.
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
// Marks the whole load as served from cache before the file is even checked.
programdata._usedcache = true;
Common.LogImpl("527000853","Loading CurrentUser from cache!",0);
 if (true) break;

case 18:
//if
this.state = 23;
// A cached copy is read only if the file exists and caching is enabled. Otherwise the string stays
// as it was set in case 3.
if (File.Exists(main._directory,"NEO_CurrentUser.xml") && _use_neo_cache) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 23;
_xmlcurrentuser = File.ReadString(main._directory,"NEO_CurrentUser.xml");
 if (true) break;

case 23:
//C
this.state = 24;
 if (true) break;

case 24:
//C
this.state = 25;
 if (true) break;

case 25:
//C
this.state = 26;
// The job from the current-user request is released before the company request is created.
_job._release();
_jobcompany = new valnovio.AxisCloud.httpjob();
_jobcompany._initialize(processBA,"getCompanyInfo",dataloadservicemicrobg.getObject());
// The company request reuses the key and token copied in case 3.
_jobcompany.postRequest(programdata._serverurl+programdata._serverpath,"Action=getCompanyInfo&key="+_md5key+"&Id="+_tokenid);
_showmessage(main._labels.getLabel("btnLogin")+" "+main._labels.getLabel("lblUser"));
// The company job arrives in case 214 as _jobc. Both it and _jobcompany are released in case 47.
Common.WaitFor("jobdone", processBA, this, null);
this.state = 214;
return;

case 26:
//if
this.state = 47;
// _jobc is the company job stored by case 214.
if (_jobc.success) { 
this.state = 28;
}else {
this.state = 36;
}if (true) break;

case 28:
//C
this.state = 29;
// On resume, the login job itself is released right away. Case 65 then tests the objects job that
// case 216 stores in _job, not the login result.
_xmlcompanyinfo = _jobc.GetString();
 if (true) break;

case 29:
//if
this.state = 34;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 34;
// Overwrites the previous company copy with this reply.
File.WriteString(main._directory,"NEO_Company.xml",_xmlcompanyinfo);
 if (true) break;

case 34:
//C
this.state = 47;
 if (true) break;

case 36:
//C
this.state = 37;
if (true) break;

case 37:
//if
this.state = 46;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
programdata._usedcache = true;
Common.LogImpl("527000872","Loading Company from cache!",0);
 if (true) break;

case 40:
//if
this.state = 45;
if (File.Exists(main._directory,"NEO_Company.xml") && _use_neo_cache) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 45;
_xmlcompanyinfo = File.ReadString(main._directory,"NEO_Company.xml");
 if (true) break;

case 45:
//C
this.state = 46;
 if (true) break;

case 46:
//C
this.state = 47;
 if (true) break;

case 47:
//C
this.state = 48;
// Both handles refer to the company request; both are released before the length check, so no job
// stays open on the error branches.
_jobc._release();
_jobcompany._release();
if (true) break;

case 48:
//if
this.state = 209;
// An empty company response and an empty user response together are reported as a wrong user or
// password. The load goes on only when both responses are longer than one character. Any other
// mix, such as one empty or one a single character long, is reported as a data loading error
// labelled with the company text.
if (_xmlcompanyinfo.length()==0 && _xmlcurrentuser.length()==0) { 
// For example, a 900-character company reply with an empty user reply takes the loading-error
// branch, not the wrong-password one.
this.state = 50;
}else if(_xmlcompanyinfo.length()>1 && _xmlcurrentuser.length()>1) { 
this.state = 54;
}else {
this.state = 52;
}if (true) break;

case 50:
//C
this.state = 209;
// Each error branch reports through the callback and returns, so no later request is sent.
Common.CallSubNew3(processBA,_callbacktarget,_callbacksub,_error_wronguserorpass,"");
if (true) return ;

case 52:
//C
this.state = 209;
Common.CallSubNew3(processBA,_callbacktarget,_callbacksub,_error_loadingdata,main._labels.getLabel("lblCompany"));
Common.LogImpl("527000885","No Company!?",0);
if (true) return ;

case 54:
//C
this.state = 55;
// Both parsers run only after both replies passed the length check. The license checks below read
// programdata._licenseinfo right after they run.
_currentuserinfoparser = new valnovio.AxisCloud.currentuserparser();
_currentuserinfoparser._initialize(processBA,_xmlcurrentuser);
_companyinfoparser = new valnovio.AxisCloud.companyparser();
_companyinfoparser._initialize(processBA,_xmlcompanyinfo);
 if (true) break;

case 55:
//if
this.state = 208;
// The one-license check for countries other than RO runs before the expiry check. An expired
// license with ValidUsers equal to 1 outside RO is therefore reported as the one-license error.
if (!programdata._licenseinfo.CountryCode.equals("RO") && programdata._licenseinfo.ValidUsers==1) { 
// For example, CountryCode RO with ValidUsers 1 and Expired 1 skips the one-license check and goes
// to the expired branch.
this.state = 57;
}else if (programdata._licenseinfo.Expired==1) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 57:
//C
this.state = 208;
Common.CallSubNew3(processBA,_callbacktarget,_callbacksub,_error_onlyonelicense,"");
if (true) return ;

case 59:
//C
this.state = 208;
// An expired license is handled by _companyinfo_expiredlicense instead of the callback, and the
// load stops here.
dataloadservicemicrobg._companyinfo_expiredlicense();
if (true) return ;

case 61:
//C
this.state = 62;
 if (true) break;

case 62:
//if
this.state = 207;
// Outside RO, more current users than valid users stops the load with the allowed-users error
// before any login request is sent.
if (!programdata._licenseinfo.CountryCode.equals("RO") && programdata._licenseinfo.CurrentUsers>programdata._licenseinfo.ValidUsers) { 
this.state = 206;
}else {
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
_jlogin = new valnovio.AxisCloud.httpjob();
_jlogin._initialize(processBA,"Login",dataloadservicemicrobg.getObject());
// Login and every later request read programdata._tokenid at the moment they are posted, not the
// copy made in case 3.
_jlogin.postRequest(programdata._serverurl+programdata._serverpath,"Action=Login&key="+_md5key+"&Id="+programdata._tokenid);
Common.WaitFor("jobdone", processBA, this, null);
this.state = 215;
return;

case 65:
//if
this.state = 86;
// _job here holds the objects reply stored by case 216, so this branch judges the objects request.
if (_job.success) { 
this.state = 67;
}else {
this.state = 75;
}if (true) break;

case 67:
//C
this.state = 68;
_xmlobjects = _job.GetString();
 if (true) break;

case 68:
//if
this.state = 73;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
// Saved before the completeness check, so an unparsable reply still replaces the cached copy.
File.WriteString(main._directory,"NEO_Objects.xml",_xmlobjects);
 if (true) break;

case 73:
//C
this.state = 86;
 if (true) break;

case 75:
//C
this.state = 76;
if (true) break;

case 76:
//if
this.state = 85;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 78;
}if (true) break;

case 78:
//C
this.state = 79;
programdata._usedcache = true;
Common.LogImpl("527000928","Loading Object from cache!",0);
 if (true) break;

case 79:
//if
this.state = 84;
if (File.Exists(main._directory,"NEO_Objects.xml") && _use_neo_cache) { 
this.state = 81;
}if (true) break;

case 81:
//C
this.state = 84;
_xmlobjects = File.ReadString(main._directory,"NEO_Objects.xml");
 if (true) break;

case 84:
//C
this.state = 85;
 if (true) break;

case 85:
//C
this.state = 86;
 if (true) break;

case 86:
//C
this.state = 87;
// Releases the objects job before the partners request is created.
_job._release();
// The next request is posted before the completeness check and before the sleep. Its reply is
// collected by the WaitFor that runs after the sleep, in case 217.
_jobjects._release();
_jpartners = new valnovio.AxisCloud.httpjob();
_jpartners._initialize(processBA,"getPartners",dataloadservicemicrobg.getObject());
_jpartners.postRequest(programdata._serverurl+programdata._serverpath,"Action=getPartners&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 87:
//if
this.state = 92;
// If the objects data is not complete, the sub returns without calling the callback, so the caller
// gets no result at all. The partners request posted just above has already been sent at that
// point.
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlobjects,_doc_objects))) { 
// isDataComplete itself queues the loading-error report with the document label when the body is
// empty or the parse fails.
this.state = 89;
}if (true) break;

case 89:
//C
this.state = 92;
if (true) return ;

case 92:
//C
this.state = 93;
// _loaddelay is a pause in milliseconds between requests. After it ends, case 217 waits for the
// already posted request to finish.
Common.Sleep(processBA,this,_loaddelay);
this.state = 217;
return;

case 93:
//if
this.state = 114;
// _job is the partners reply stored by case 218.
if (_job.success) { 
this.state = 95;
}else {
this.state = 103;
}if (true) break;

case 95:
//C
this.state = 96;
_xmlpartners = _job.GetString();
 if (true) break;

case 96:
//if
this.state = 101;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 101;
// Written before the partners check, like the other cache writes.
File.WriteString(main._directory,"NEO_Partners.xml",_xmlpartners);
 if (true) break;

case 101:
//C
this.state = 114;
 if (true) break;

case 103:
//C
this.state = 104;
if (true) break;

case 104:
//if
this.state = 113;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 106;
}if (true) break;

case 106:
//C
this.state = 107;
programdata._usedcache = true;
Common.LogImpl("527000953","Loading Partners from cache!",0);
 if (true) break;

case 107:
//if
this.state = 112;
if (File.Exists(main._directory,"NEO_Partners.xml") && _use_neo_cache) { 
this.state = 109;
}if (true) break;

case 109:
//C
this.state = 112;
_xmlpartners = File.ReadString(main._directory,"NEO_Partners.xml");
 if (true) break;

case 112:
//C
this.state = 113;
 if (true) break;

case 113:
//C
this.state = 114;
 if (true) break;

case 114:
//C
this.state = 115;
// Releases the partners job, then posts the payment buttons request before the partners body is
// checked.
_job._release();
_jpartners._release();
_jpaymenttypes = new valnovio.AxisCloud.httpjob();
_jpaymenttypes._initialize(processBA,"getPaymentButtons",dataloadservicemicrobg.getObject());
_jpaymenttypes.postRequest(programdata._serverurl+programdata._serverpath,"Action=getPaymentButtons&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 115:
//if
this.state = 120;
// Partners are parsed by partnerparser through _parsedocument. A failure ends the load after its
// error has been queued.
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlpartners,_doc_partners))) { 
this.state = 117;
}if (true) break;

case 117:
//C
this.state = 120;
if (true) return ;

case 120:
//C
this.state = 121;
Common.Sleep(processBA,this,_loaddelay);
this.state = 219;
return;

case 121:
//if
this.state = 142;
// _job is the payments reply stored by case 220.
if (_job.success) { 
this.state = 123;
}else {
this.state = 131;
}if (true) break;

case 123:
//C
this.state = 124;
_xmlpayments = _job.GetString();
 if (true) break;

case 124:
//if
this.state = 129;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 126;
}if (true) break;

case 126:
//C
this.state = 129;
// Written only when the request succeeded and caching is on for the neo connection.
File.WriteString(main._directory,"NEO_Payments.xml",_xmlpayments);
 if (true) break;

case 129:
//C
this.state = 142;
 if (true) break;

case 131:
//C
this.state = 132;
if (true) break;

case 132:
//if
this.state = 141;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 134;
}if (true) break;

case 134:
//C
this.state = 135;
// This cache branch logs but leaves usedcache as it is, unlike the other data types.
Common.LogImpl("527000978","Loading Payments from cache!",0);
 if (true) break;

case 135:
//if
this.state = 140;
if (File.Exists(main._directory,"NEO_Payments.xml") && _use_neo_cache) { 
this.state = 137;
}if (true) break;

case 137:
//C
this.state = 140;
_xmlpayments = File.ReadString(main._directory,"NEO_Payments.xml");
 if (true) break;

case 140:
//C
this.state = 141;
 if (true) break;

case 141:
//C
this.state = 142;
 if (true) break;

case 142:
//C
this.state = 143;
// Releases the payments job, then posts the item groups request before the payments check.
_job._release();
_jpaymenttypes._release();
_jgroups = new valnovio.AxisCloud.httpjob();
_jgroups._initialize(processBA,"getItemGroups",dataloadservicemicrobg.getObject());
_jgroups.postRequest(programdata._serverurl+programdata._serverpath,"Action=getItemGroups&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 143:
//if
this.state = 148;
// Payments are parsed by paymentbuttonsparser.
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlpayments,_doc_payments))) { 
this.state = 145;
}if (true) break;

case 145:
//C
this.state = 148;
if (true) return ;

case 148:
//C
this.state = 149;
Common.Sleep(processBA,this,_loaddelay);
this.state = 221;
return;

case 149:
//if
this.state = 170;
// _job is the item groups reply stored by case 222.
if (_job.success) { 
this.state = 151;
}else {
this.state = 159;
}if (true) break;

case 151:
//C
this.state = 152;
_xmlitemgroups = _job.GetString();
 if (true) break;

case 152:
//if
this.state = 157;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 154;
}if (true) break;

case 154:
//C
this.state = 157;
// Kept as the groups copy for a later failed request.
File.WriteString(main._directory,"NEO_ItemGroups.xml",_xmlitemgroups);
 if (true) break;

case 157:
//C
this.state = 170;
 if (true) break;

case 159:
//C
this.state = 160;
if (true) break;

case 160:
//if
this.state = 169;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 162;
}if (true) break;

case 162:
//C
this.state = 163;
programdata._usedcache = true;
Common.LogImpl("527001003","Loading ItemGroups from cache!",0);
 if (true) break;

case 163:
//if
this.state = 168;
if (File.Exists(main._directory,"NEO_ItemGroups.xml") && _use_neo_cache) { 
this.state = 165;
}if (true) break;

case 165:
//C
this.state = 168;
_xmlitemgroups = File.ReadString(main._directory,"NEO_ItemGroups.xml");
 if (true) break;

case 168:
//C
this.state = 169;
 if (true) break;

case 169:
//C
this.state = 170;
 if (true) break;

case 170:
//C
this.state = 171;
// Releases the groups job, then posts the items request before the groups check.
_job._release();
_jgroups._release();
_jitems = new valnovio.AxisCloud.httpjob();
_jitems._initialize(processBA,"getItems",dataloadservicemicrobg.getObject());
_jitems.postRequest(programdata._serverurl+programdata._serverpath,"Action=getItems&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 171:
//if
this.state = 176;
// Checked with _doc_groupsitems, so dataparser receives the groups flag set to true.
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlitemgroups,_doc_groupsitems))) { 
this.state = 173;
}if (true) break;

case 173:
//C
this.state = 176;
if (true) return ;

case 176:
//C
this.state = 177;
Common.Sleep(processBA,this,_loaddelay);
this.state = 223;
// The items reply is stored in _jobitems, not _job, and case 177 tests that field.
return;

case 177:
//if
this.state = 198;
// _jobitems is the items reply stored by case 224.
if (_jobitems.success) { 
this.state = 179;
}else {
this.state = 187;
}if (true) break;

case 179:
//C
this.state = 180;
_xmlitems = _jobitems.GetString();
 if (true) break;

case 180:
//if
this.state = 185;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 182;
}if (true) break;

case 182:
//C
this.state = 185;
// Written before the items check, so a broken items reply still replaces the cached copy.
File.WriteString(main._directory,"NEO_Items.xml",_xmlitems);
 if (true) break;

case 185:
//C
this.state = 198;
 if (true) break;

case 187:
//C
this.state = 188;
if (true) break;

case 188:
//if
this.state = 197;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 190;
}if (true) break;

case 190:
//C
this.state = 191;
programdata._usedcache = true;
Common.LogImpl("527001028","Loading Items from cache!",0);
 if (true) break;

case 191:
//if
this.state = 196;
if (File.Exists(main._directory,"NEO_Items.xml") && _use_neo_cache) { 
this.state = 193;
}if (true) break;

case 193:
//C
this.state = 196;
_xmlitems = File.ReadString(main._directory,"NEO_Items.xml");
 if (true) break;

case 196:
//C
this.state = 197;
 if (true) break;

case 197:
//C
this.state = 198;
 if (true) break;

case 198:
//C
this.state = 199;
// Both item jobs are released before the final completeness check. A failing check returns with no
// callback, just like the earlier checks.
_jobitems._release();
_jitems._release();
// The items check runs only after this one more _loaddelay pause.
Common.Sleep(processBA,this,_loaddelay);
this.state = 225;
return;

case 199:
//if
this.state = 204;
// Items are parsed by dataparser with the groups flag false. This is the last document, so success
// is reported only if it parses.
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlitems,_doc_items))) { 
this.state = 201;
}if (true) break;

case 201:
//C
this.state = 204;
if (true) return ;

case 204:
//C
this.state = 207;
// Shown only after all five documents parsed.
_showmessage(main._labels.getLabel("lblComplete"));
// A 50 millisecond pause lets the completion message show before case 226 reports success.
Common.Sleep(processBA,this,50);
this.state = 226;
return;

case 206:
//C
this.state = 207;
// Clears the status message after reporting the allowed-users error.
Common.CallSubNew3(processBA,_callbacktarget,_callbacksub,_error_allowedusers,"");
_showmessage("");
if (true) return ;

case 207:
//C
this.state = 208;
 if (true) break;

case 208:
//C
this.state = 209;
 if (true) break;

case 209:
//C
this.state = 212;
 if (true) break;

// Reached only through an exception caught while catchState was 211. It resets catchState so that
// an error inside this handler propagates instead of looping.
case 211:
//C
this.state = 212;
this.catchState = 0;
Common.CallSubNew3(processBA,_callbacktarget,_callbacksub,_error_generalerror,"");
_showmessage("");
if (true) return ;

case 212:
//C
this.state = -1;
// Clears the catch target, so after the load ends no stale handler state remains in this object.
this.catchState = 0;
if (true) break;

case 213:
//C
this.state = 4;
// The finished current-user job; case 4 checks its success.
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 214:
//C
this.state = 26;
// The finished company job; case 26 checks it.
_jobc = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 215:
//C
this.state = 65;
_job = (valnovio.AxisCloud.httpjob) result[0];
// The login reply is used only to know it has arrived. Its body is not read, and it is released
// before the objects request is posted.
_showmessage(main._labels.getLabel("btnLogin")+" "+main._labels.getLabel("btnAccept"));
_job._release();
_jlogin._release();
_jobjects = new valnovio.AxisCloud.httpjob();
_jobjects._initialize(processBA,"getObjects",dataloadservicemicrobg.getObject());
_jobjects.postRequest(programdata._serverurl+programdata._serverpath,"Action=getObjects&key="+_md5key+"&Id="+programdata._tokenid);
Common.WaitFor("jobdone", processBA, this, null);
this.state = 216;
return;

case 216:
//C
this.state = 65;
// The objects reply replaces the login job in _job before case 65 runs.
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblObjects"));
if (true) break;

case 217:
//C
this.state = 93;
// Waits for the jobdone of the partners request that was posted in case 86, before the pause.
Common.WaitFor("jobdone", processBA, this, null);
this.state = 218;
return;

case 218:
//C
this.state = 93;
// Each stored reply is followed by a status line naming the document just received.
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblPartners"));
if (true) break;

case 219:
//C
this.state = 121;
// Waits for the payment buttons request posted in case 114.
Common.WaitFor("jobdone", processBA, this, null);
this.state = 220;
return;

case 220:
//C
this.state = 121;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblPayments"));
if (true) break;

case 221:
//C
this.state = 149;
// Waits for the item groups request posted in case 142.
Common.WaitFor("jobdone", processBA, this, null);
this.state = 222;
return;

case 222:
//C
this.state = 149;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblGroups"));
if (true) break;

case 223:
//C
this.state = 177;
// Waits for the items request posted in case 170.
Common.WaitFor("jobdone", processBA, this, null);
this.state = 224;
return;

case 224:
//C
this.state = 177;
_jobitems = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblItems"));
if (true) break;

case 225:
//C
this.state = 199;
// Nothing runs here; the items check follows the pause.
if (true) break;

case 226:
//C
this.state = 207;
// The success code goes to the callback with an empty text, and the status message is cleared.
Common.CallSubNew3(processBA,_callbacktarget,_callbacksub,_error_noerror,"");
_showmessage("");
if (true) return ;

default:
if (true) break;

            }
        }
        catch (Exception e) {
			// With no catch target active, the exception leaves resume. Otherwise the loop
			// continues at the handler state, and the exception is kept as the last exception for
			// the handler to use.
			if (catchState == 0)
				throw e;
			else {
				// The handler state runs on the next pass of the loop, with the exception
				// available through LastException.
				state = catchState;
				processBA.setLastException(e);
			}
        }
    }

}
}
	
	/**
 * Holds the locals of the demo data load so they survive between the resume points of that
 * resumable sub.
 */
/**
	 * Resumable loader that reads the demo XML assets for the chosen language and hands each to
	 * its parser, yielding between steps so status text can be shown.
	 */
	public static class ResumableSub_Load_DemoMicrobgData extends BA.ResumableSub {
/**
 * _load_demomicrobgdata passes null, so this sub also works through the static members and
 * mostCurrent.
 */
public ResumableSub_Load_DemoMicrobgData(valnovio.AxisCloud.dataloadservicemicrobg parent) {
this.parent = parent;
}
valnovio.AxisCloud.dataloadservicemicrobg parent;
		/**
		 * Asset bodies, cleared in state 7 before any file is read.
		 */
		String _xmlcurrentuser = "";
		String _xmlcompanyinfo = "";
		String _xmlitems = "";
		String _xmlitemgroups = "";
		String _xmlobjects = "";
		String _xmlpartners = "";
		String _xmlpayments = "";
		/**
		 * Starts empty; state 7 fills it from main._languagecode before state 1 checks it.
		 */
		String _lng = "";
		currentuserparser _cup = null;
		companyparser _cp = null;
		objectsparser _opparser = null;
		partnerparser _ppparser = null;
		paymentbuttonsparser _pbpparser = null;
		/**
		 * The same dataparser instance is used for groups and then items.
		 */
		dataparser _dpdataparser = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

            // Each pass runs one state; cases that end in return pause until Sleep resumes this
            // object, while cases that end in break loop straight into the next state.
            while (true) {
                // No catch state is ever set in this sub. An exception from reading an asset or
                // from a parser leaves resume, and the caller gets no callback.
                switch (state) {
                    case -1:
                        return;
                    // State 0 yields once with a zero delay before any work, so the first real
                    // step runs on a later resume rather than inside the caller.
                    case 0:
                        // State 1 here is only a placeholder; the next line overwrites it with 7,
                        // the state the resume after Sleep lands in.
                        state = 1;
                        Common.Sleep(processBA, this, 0);
                        state = 7;
                        return;
                    case 1:
                        // Defaults to skipping the fallback; only an unsupported language detours
                        // through state 3.
                        state = 6;
                        // Unsupported languages fall back to English
                        if (!_lng.equals(mostCurrent._main._lng_bg) && !_lng.equals(mostCurrent._main._lng_en) && !_lng.equals(mostCurrent._main._lng_ru)) {
                            state = 3;
                        }
                  break;
                    case 3:
                        state = 6;
                        _lng = mostCurrent._main._lng_en;
                  break;
                    // Every asset name below is built as prefix + _lng + ".xml", so _lng must
                    // already hold one of the three supported codes at this point.
                    case 6:
                        // Reset to -1 before each Sleep so the routine ends if it is resumed
                        // without the following state being set.
                        state = -1;
                        _cup = new currentuserparser();
                        // Android asset names are case-sensitive, so each prefix must match its
                        // bundled file exactly, including the mixed case of CompanyInfoXML_ and
                        // ItemsXML_.
                        _xmlcurrentuser = File.ReadString(File.getDirAssets(), "currentuserxml_" + _lng + ".xml");
                        _cup._initialize(processBA, _xmlcurrentuser);
                        _showstatus(mostCurrent._main._labels._getLabel("btnLogin") + " " + mostCurrent._main._labels._getLabel("lblUser"));
                        Common.Sleep(processBA, this, 10);
                        state = 8;
                        return;
                    // State 7 clears all buffers and takes the language from the main module, then
                    // goes to 1 for validation.
                    case 7:
                        state = 1;
                        _xmlcurrentuser = "";
                        _xmlcompanyinfo = "";
                        _xmlitems = "";
                        _xmlitemgroups = "";
                        _xmlobjects = "";
                        _xmlpartners = "";
                        _xmlpayments = "";
                        _lng = mostCurrent._main._languagecode;
                  break;
                    case 8:
                        state = -1;
                        // Company info is parsed after the current user, in the same order as the
                        // live load.
                        _xmlcompanyinfo = File.ReadString(File.getDirAssets(), "CompanyInfoXML_" + _lng + ".xml");
                        _cp = new companyparser();
                        _cp._initialize(processBA, _xmlcompanyinfo);
                        _showstatus(mostCurrent._main._labels._getLabel("btnLogin") + " " + mostCurrent._main._labels._getLabel("btnAccept"));
                        Common.Sleep(processBA, this, 10);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        // Unlike the live load, the demo bodies are handed straight to their
                        // parsers, with no length check and no cache.
                        _xmlobjects = File.ReadString(File.getDirAssets(), "objectsxml_" + _lng + ".xml");
                        _opparser = new objectsparser();
                        _opparser._initialize(processBA, _xmlobjects);
                        _showstatus(mostCurrent._main._labels._getLabel("msgStartingUp") + " " + mostCurrent._main._labels._getLabel("lblObjects"));
                        Common.Sleep(processBA, this, 10);
                        state = 10;
                        return;
                    case 10:
                        state = -1;
                        // Parsed with partnerparser, as _parsedocument does for _doc_partners.
                        _xmlpartners = File.ReadString(File.getDirAssets(), "partnersxml_" + _lng + ".xml");
                        _ppparser = new partnerparser();
                        _ppparser._initialize(processBA, _xmlpartners);
                        _showstatus(mostCurrent._main._labels._getLabel("msgStartingUp") + " " + mostCurrent._main._labels._getLabel("lblPartners"));
                        Common.Sleep(processBA, this, 10);
                        state = 11;
                        return;
                    case 11:
                        state = -1;
                        // Read from the PaymentsButtons_ asset and parsed with
                        // paymentbuttonsparser.
                        _xmlpayments = File.ReadString(File.getDirAssets(), "PaymentsButtons_" + _lng + ".xml");
                        _pbpparser = new paymentbuttonsparser();
                        _pbpparser._initialize(processBA, _xmlpayments);
                        _showstatus(mostCurrent._main._labels._getLabel("msgStartingUp") + " " + mostCurrent._main._labels._getLabel("lblPayments"));
                        Common.Sleep(processBA, this, 10);
                        state = 12;
                        return;
                    // Groups must be parsed before items; the same dataparser instance is reused,
                    // with the flag true for groups and false for items.
                    case 12:
                        state = -1;
                        // Created only here; state 13 depends on this instance and calls
                        // _initialize again with the items XML.
                        _dpdataparser = new dataparser();
                        _xmlitemgroups = File.ReadString(File.getDirAssets(), "Groupsxml_" + _lng + ".xml");
                        // The groups flag is true here, matching the _doc_groupsitems branch of
                        // _parsedocument.
                        _dpdataparser._initialize(processBA, _xmlitemgroups, true);
                        _showstatus(mostCurrent._main._labels._getLabel("msgStartingUp") + " " + mostCurrent._main._labels._getLabel("lblGroups"));
                        Common.Sleep(processBA, this, 10);
                        state = 13;
                        return;
                    case 13:
                        state = -1;
                        _xmlitems = File.ReadString(File.getDirAssets(), "ItemsXML_" + _lng + ".xml");
                        // Same instance, with the flag false for items.
                        _dpdataparser._initialize(processBA, _xmlitems, false);
                        _showstatus(mostCurrent._main._labels._getLabel("msgStartingUp") + " " + mostCurrent._main._labels._getLabel("lblItems"));
                        Common.Sleep(processBA, this, 10);
                        state = 14;
                        return;
                    // One more short pause so the completion status is visible before the callback
                    // fires.
                    case 14:
                        state = -1;
                        // Shown for one 10 ms pause before the callback.
                        _showstatus(mostCurrent._main._labels._getLabel("lblComplete"));
                        Common.Sleep(processBA, this, 10);
                        state = 15;
                        return;
                    case 15:
                        state = -1;
                        // Reports success to the registered callback module and sub with
                        // _error_noerror and an empty message, delivered later through the message
                        // queue rather than called directly.
                        Common.CallSubDelayed3(processBA, _callbacktarget, _callbacksub, _error_noerror, "");
                  // After this break the loop runs again with state -1 and returns, which ends the
                  // sub.
                  break;
                }
            }
            
        }
	}
	/**
	 * Broadcast entry point that forwards any received intent to this service through the starter
	 * helper.
	 */
	public static class dataloadservicemicrobg_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (dataloadservicemicrobg) OnReceive **");
			// Passes the received intent through as an extra so the service can see what woke it.
			Intent in = new Intent(context, dataloadservicemicrobg.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}

/**
 * Resumable sub that checks the stored auth token and reports the result to _target through the
 * event names in _eventmd5_finish and _eventmd5_failed.
 */
public static class ResumableSub_Generate_MD5Key extends BA.ResumableSub {
/**
 * _target receives the finish or failed event. _download_microbgdata passes this module's class.
 */
public ResumableSub_Generate_MD5Key(dataloadservicemicrobg parent,Object _target) {
this.parent = parent;
this._target = _target;
}
dataloadservicemicrobg parent;
Object _target;
/**
 * _j is the posted token job and _job is the finished one from result[0].
 */
httpjob _j = null;
httpjob _job = null;
tokenparser _tp = null;
/**
 * Opened in state 12 and closed there, after both encrypted objects are written.
 */
RandomAccessFile _raf = null;
String _token = "";
String _first = "";
String _second = "";
String _third = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

// State 0 only leads into the try block in state 1.
case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 57;
// Every step from here until state 57 runs under catchState 50, so any exception in those states
// goes to the failure branch instead of leaving resume.
this.catchState = 50;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 50;
if (true) break;

case 4:
//if
this.state = 7;
// The status text is only shown while the login screen is the current screen.
if (dataloadservicemicrobg.mostCurrent._main._screen_id==dataloadservicemicrobg.mostCurrent._main._screen_login) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
dataloadservicemicrobg._showstatus(dataloadservicemicrobg.mostCurrent._main._translator.translate("msgStartingUp"));
 if (true) break;

case 7:
//if
this.state = 48;
// Only the microbg connection asks the server. Every other connection type goes to state 29.
if (dataloadservicemicrobg.mostCurrent._programdata._connection_type==dataloadservicemicrobg.mostCurrent._programdata._connection_microbg) { 
this.state = 9;
}else {
this.state = 29;
}if (true) break;

case 9:
this.state = 10;
 // ask the server whether the stored token is still valid
_j = new httpjob();
_j._initialize(dataloadservicemicrobg.processBA,"token",dataloadservicemicrobg.getObject());
// The stored token travels in the POST body, to the base URL and API path rather than the server
// URL and path of the data load.
_j._post(dataloadservicemicrobg.mostCurrent._programdata._baseurl+dataloadservicemicrobg.mostCurrent._programdata._apipath,"Action=isValidToken&Token="+dataloadservicemicrobg.mostCurrent._programdata._authtoken);
// Suspends until the "jobdone" event; the job comes back in result[0] when resuming at state 58.
Common.WaitFor("jobdone", dataloadservicemicrobg.processBA, this, null);
this.state = 58;
return;
case 58:
this.state = 10;
// The finished token job, checked in state 10.
_job = (httpjob) result[0];
;
if (true) break;

case 10:
//if
this.state = 27;
if (_job._success) { 
this.state = 12;
}else {
// When the job is unsuccessful, the token file and programData are left as they were.
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
// The reply body is handed to tokenparser, which supplies the new token and its cache.
_tp = new tokenparser();
_tp._initialize(dataloadservicemicrobg.processBA,_job._getstring());
 // store the token and its cache in the encrypted config file
_raf = new RandomAccessFile();
// The False argument opens the file for writing rather than read-only.
_raf.Initialize(dataloadservicemicrobg.mostCurrent._main._maindirectory,"token.config",Common.False);
// Token and token cache are written back to back from CurrentPosition with the token slot as the
// key, so a reader must decrypt them in the same order with the same slot.
_raf.WriteEncryptedObject(_tp._token,BA.NumberToString(dataloadservicemicrobg.mostCurrent._programdata._tokenslot),_raf.CurrentPosition);
_raf.WriteEncryptedObject(_tp._tokencache,BA.NumberToString(dataloadservicemicrobg.mostCurrent._programdata._tokenslot),_raf.CurrentPosition);
// Closed before the token is split, so the file is written even if the split below throws.
_raf.Close();
_token = _tp._token;
// Fixed split points: the first part is chars 0-10, the second 11-20, the third from 21 to the
// end. A token shorter than 21 chars makes substring throw, which jumps to state 50 and raises the
// failed event.
_first = _token.substring((int) (0),(int) (11));
_second = _token.substring((int) (11),(int) (21));
_third = _token.substring((int) (21));
// The new token replaces _authtoken, so the next check sends it.
dataloadservicemicrobg.mostCurrent._programdata._authtoken = _token;
dataloadservicemicrobg.mostCurrent._programdata._tokencache = _tp._tokencache;
// For example, a 30-character token gives parts of 11, 10 and 9 characters. programdata._md5key is
// rebuilt from them before the finish event is queued.
dataloadservicemicrobg._settokenparts(_first,_second,_third);
// The job is released only on the success path.
_job._release();
if (true) break;

case 13:
//if
this.state = 18;
// The event is raised only if the target defines a sub with that name; an empty or unknown event
// name just skips the callback.
if (Common.SubExists(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_finish)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
// CallSubDelayed queues the call rather than running it inline, so the target sees the event after
// this sub has moved on.
Common.CallSubDelayed(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_finish);
 if (true) break;

case 18:
this.state = 27;
;
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
//if
this.state = 26;
// Reached only when the token request itself failed.
if (Common.SubExists(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_failed)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 26;
Common.CallSubDelayed(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_failed);
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 48;
;
 if (true) break;

case 29:
this.state = 30;
// Non-microbg connections skip the server check and use the default connection and the default neo
// cache.
dataloadservicemicrobg.mostCurrent._programdata._activeconnection = dataloadservicemicrobg.mostCurrent._programdata._defaultconnection;
dataloadservicemicrobg.mostCurrent._programdata._tokencache = dataloadservicemicrobg.mostCurrent._programdata._neocachedefault;
// Logs the static cache flag, not programdata._neocacheenabled, which the next state tests.
Common.LogImpl("526607661","NEO Cache Enabled: "+BA.ObjectToString(dataloadservicemicrobg._use_neo_cache),0);
 if (true) break;

case 30:
//if
this.state = 47;
// With the neo cache enabled and a posscreen target, the non-microbg path reports failure instead
// of finish, even though the default cache has already been set above.
if (dataloadservicemicrobg.mostCurrent._programdata._neocacheenabled && _target instanceof posscreen) { 
this.state = 32;
}else {
this.state = 40;
}if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
//if
this.state = 38;
if (Common.SubExists(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_failed)) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 38;
Common.CallSubDelayed(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_failed);
 if (true) break;

case 38:
this.state = 47;
;
 if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
//if
this.state = 46;
// Non-microbg connections normally end by raising finish, which starts the data load without a
// token check.
if (Common.SubExists(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_finish)) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
Common.CallSubDelayed(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_finish);
 if (true) break;

case 46:
this.state = 47;
;
 if (true) break;

case 47:
this.state = 48;
;
 if (true) break;

case 48:
this.state = 57;
;
 if (true) break;

case 50:
 // any error while fetching or storing the token
this.state = 51;
// catchState is cleared first, so an exception while raising the failed event leaves resume
// instead of re-entering this state.
this.catchState = 0;
if (true) break;

case 51:
//if
this.state = 56;
if (Common.SubExists(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_failed)) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 56;
Common.CallSubDelayed(dataloadservicemicrobg.processBA,_target,dataloadservicemicrobg._eventmd5_failed);
 if (true) break;

case 56:
this.state = 57;
;
 if (true) break;

case 57:
// Normal end of the sub, reached after every branch has finished.
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no try is active, so the exception propagates to the caller;
            // otherwise execution resumes at the catch state on the next loop pass.
            if (this.catchState == 0)
                throw e;
            // The exception is kept so the failure state could read it through LastException.
            this.state = this.catchState;
            dataloadservicemicrobg.processBA.setLastException(e);
        }
        }
    }
}

/**
 * Starts Load_MicrobgData through _servicestarter after a zero-length sleep.
 */
public static class ResumableSub_GenerateMD5Key_Finish extends BA.ResumableSub {
/**
 * _generatemd5key_finish passes null; the sub uses only static members.
 */
public ResumableSub_GenerateMD5Key_Finish(dataloadservicemicrobg parent) {
this.parent = parent;
}
dataloadservicemicrobg parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
 // yield once before starting the data load
this.state = -1;
// A zero-length sleep returns control to the message loop once; resume continues at state 1.
Common.Sleep(dataloadservicemicrobg.processBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// Queues Load_MicrobgData on this module with no arguments, so _load_microbgdata starts after the
// current event returns. If the service has stopped, it is started first.
dataloadservicemicrobg._servicestarter.Start(dataloadservicemicrobg.getObject(),"Load_MicrobgData",(Object[])(Common.Null));
if (true) break;

            }
        }
    }
}
}
