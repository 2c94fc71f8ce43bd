/*
 * Android service that, once a minute, moves timed-out operation files back into the operations
 * folder so they are sent again. The Android lifecycle methods (onCreate, onStartCommand,
 * onDestroy) set up one process-wide BA and raise the subs service_create, service_start and
 * service_destroy through it. _service_start reads the folder paths from programdata, runs one
 * check at once and then enables a timer whose ticks reach _verifytimer_tick. Each check calls
 * _loadtimedout_files to fill the static _timedoutfiles list, and _requeuetimedout_files then
 * copies and deletes each listed file. All module state is static, and the List and Timer objects
 * made in _process_globals must exist before _service_start initializes them.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class dataverifyservicemicrobg extends  android.app.Service{
	/**
	 * Starts the service when a broadcast arrives, passing the broadcast along under the extra
	 * "b4a_internal_intent" so the start code can see what triggered it.
	 */
	public static class dataverifyservicemicrobg_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (dataverifyservicemicrobg) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, dataverifyservicemicrobg.class);
			// A null broadcast intent still starts the service, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach mostCurrent._helpers for
     * logging, so they rely on a live instance.
     */
    static dataverifyservicemicrobg mostCurrent;
	/**
	 * Shared by every instance in the process: it is built only when null, so a service created
	 * again keeps the same BA and its subs table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return dataverifyservicemicrobg.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // First creation in this process only: build the BA, load the process globals and fill the
        // subs table.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.dataverifyservicemicrobg");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Runs initializeProcessGlobals of the app's main class by reflection; any failure
                // is rethrown unchecked and aborts the service's creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Maps each public method named _xxx to the key xxx in lower case, so raiseEvent(null,
            // "service_create") finds _service_create and a tick event named verifytimer_tick
            // finds _verifytimer_tick.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Points the shared BA at this instance on every creation, because a recreated service is
        // a new object.
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "valnovio.AxisCloud.dataverifyservicemicrobg", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the waiting runnable in
        // onStartCommand raises it just before the first start instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (dataverifyservicemicrobg) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards to onStartCommand with zero flags and start ID.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// A true result hands the runnable that calls handleStart to StarterHelper; on false, a
    	// layout-wait runnable raises service_create, runs the start, and then removes itself from
    	// the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (dataverifyservicemicrobg) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after the process is killed,
		// so the timer stays off until something starts the service again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (dataverifyservicemicrobg) Start **");
    	// _service_start takes an IntentWrapper, so the first branch runs and the wrapped start
    	// intent is passed in; if the sub is missing, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else
                processBA.raiseEvent(null, "service_start");
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (dataverifyservicemicrobg) Destroy **");
		// service_destroy is raised before service and mostCurrent are cleared, so
		// _service_destroy can still log through mostCurrent.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/** Timed-out operation files of this profile found on the last check. */
public static anywheresoftware.b4a.objects.collections.List _timedoutfiles = null;
/**
 * Created in _process_globals, initialized with the event name VerifyTimer in _service_start, and
 * disabled in _service_destroy.
 */
public static anywheresoftware.b4a.objects.Timer _verifytimer = null;
public static String _workingdirpath = "";
public static String _operations_dirname = "";
public static String _timeout_dirname = "";
public static int _verify_interval = 0;
/**
 * Recomputed from programdata on every load, so a change of connection type takes effect at the
 * next check.
 */
public static boolean _isneoconnection = false;
/**
 * Set to true in _service_start and to false in _service_destroy; nothing shown here reads it.
 */
public static boolean _is_service_started = false;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
/**
 * Resets every static and creates a new List and Timer that are not yet initialized;
 * _service_start initializes both before the first check.
 */
public static String  _process_globals() throws Exception{
_workingdirpath = "";
_operations_dirname = "";
_timeout_dirname = "";
_timedoutfiles = new anywheresoftware.b4a.objects.collections.List();
_verifytimer = new anywheresoftware.b4a.objects.Timer();
// Tick interval in milliseconds: one check a minute.
_verify_interval = (int) (60000);
_isneoconnection = anywheresoftware.b4a.keywords.Common.False;
_is_service_started = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Lists the operation files that datasaveservicemicrobg moved to the timeout folder after a failed
 * transfer and that belong to the current connection (same filter as the save service: the NEO
 * prefix on a NEO connection, otherwise the current profile ID). Returns their count.
 */
public static int  _loadtimedout_files() throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
int _i = 0;
String _t = "";
// The list is cleared first, so a missing timeout folder leaves it empty and returns 0.
_timedoutfiles.Clear();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_workingdirpath,_timeout_dirname))) {
return 0;
}
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
// ListFiles gives bare file names, which is why the later reads, writes and deletes pass the
// folder path separately.
_filelist.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_workingdirpath+"/"+_timeout_dirname));
_isneoconnection = programdata._connection_type==programdata._connection_neo;
for (_i = 0; _i < _filelist.getSize(); _i++) {
_t = BA.ObjectToString(_filelist.Get(_i));
// On a NEO connection, NEO-prefixed names are taken here; a name without that prefix can still be
// taken by the profile test below, so both kinds are collected.
if (_isneoconnection && _t.startsWith(programdata._neoprefix)) {
_timedoutfiles.Add((Object)(_t));
continue;
}
// The underscore makes the ID match exact: with profile ID 12, "12_a" is taken but "123_a" is not.
if (anywheresoftware.b4a.keywords.Common.Not(_t.startsWith(programdata._neoprefix)) && _t.startsWith(BA.NumberToString(programdata._currentprofile.ID)+"_")) {
_timedoutfiles.Add((Object)(_t));
}
}
return _timedoutfiles.getSize();
}
/**
 * Puts the timed-out operations back into the operations folder, so the save service sends them
 * again on its next tick. A file already waiting there under the same name is kept as it is.
 */
public static String  _requeuetimedout_files() throws Exception{
int _i = 0;
String _t = "";
// Loads a fresh list on every call; when it is empty, the operations folder is not touched.
if (_loadtimedout_files()==0) {
return "";
}
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_workingdirpath,_operations_dirname))) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(_workingdirpath,_operations_dirname);
}
for (_i = 0; _i < _timedoutfiles.getSize(); _i++) {
_t = BA.ObjectToString(_timedoutfiles.Get(_i));
// A same-named file already in the operations folder wins; the timed-out copy is still deleted on
// the next step, so its content is dropped. Otherwise the content is read and written back as a
// string.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_workingdirpath+"/"+_operations_dirname,_t))) {
anywheresoftware.b4a.keywords.Common.File.WriteString(_workingdirpath+"/"+_operations_dirname,_t,anywheresoftware.b4a.keywords.Common.File.ReadString(_workingdirpath+"/"+_timeout_dirname,_t));
}
anywheresoftware.b4a.keywords.Common.File.Delete(_workingdirpath+"/"+_timeout_dirname,_t);
mostCurrent._helpers._logmessage /*String*/ (processBA,"Verify - timed out operation queued again: "+_t);
}
// Files that moved before an exception stay moved, and the rest stay in the timeout folder for the
// next tick, which reloads them.
_timedoutfiles.Clear();
return "";
}
/**
 * Catches any exception from the check so it does not escape the timer event; it is stored in
 * processBA and logged, and the timer keeps running.
 */
public static String  _verifytimer_tick() throws Exception{
try {
_requeuetimedout_files();
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("529032001","Verify Exception: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
}
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
// Disables the timer so no tick runs after destruction.
_verifytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._helpers._logmessage /*String*/ (processBA,"Verify service destroyed.");
_is_service_started = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start re-initializes the timer and list and reads the folder names from programdata again,
// so changed paths apply from the next start.
_verifytimer.Initialize(processBA,"VerifyTimer",_verify_interval);
_is_service_started = anywheresoftware.b4a.keywords.Common.True;
_workingdirpath = programdata._working_dir_path /*String*/ ;
_operations_dirname = programdata._working_dir_name /*String*/ ;
_timeout_dirname = programdata._timeout_dir_name /*String*/ ;
_timedoutfiles.Initialize();
mostCurrent._helpers._logmessage /*String*/ (processBA,"Verify service start.");
// The first check runs at once; the timer repeats it.
_verifytimer_tick();
// The timer is enabled only after the first check has finished, so the next check comes one
// interval later.
_verifytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
