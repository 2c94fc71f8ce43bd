/*
 * Runs as an Android service that uploads queued operation files from a working directory to a
 * server, one file at a time. service_start takes the directory paths from programdata and starts
 * a timer. Each timer tick rebuilds the list of matching file names and, when the sender is free,
 * starts a resumable send that posts the first file and waits for jobdone. The static flags
 * _sendready and _sendfailed are shared by the ticks and the pending send, and they let only one
 * request be outstanding at a time. The BA runtime raises service_create, service_start and
 * service_destroy by name from the Android lifecycle methods.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class datasaveservicemicrobg extends  android.app.Service{
	/**
	 * Wraps the received broadcast intent as the "b4a_internal_intent" extra of a new intent that
	 * targets this service, so the start path gets the original intent.
	 */
	public static class datasaveservicemicrobg_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (datasaveservicemicrobg) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, datasaveservicemicrobg.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs below reach the other modules
     * through it, so they need a live service instance.
     */
    static datasaveservicemicrobg mostCurrent;
	/**
	 * Shared by the whole process and kept when the service is created again, because onCreate
	 * builds it only while it is null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return datasaveservicemicrobg.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // One-time process setup: build the BA, run main's process globals, load the sub table
        // that handleStart reads, and init ServiceHelper. Later re-creations skip all of this.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.datasaveservicemicrobg");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Looks up "<package>.main" by reflection. Any failure becomes a RuntimeException,
                // so creation stops instead of running with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "valnovio.AxisCloud.datasaveservicemicrobg", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When StarterHelper does not allow service_create to be raised here, onStartCommand
        // raises it later from the queued wait-for-layout runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (datasaveservicemicrobg) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart entry point is routed to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable it runs handleStart itself. Otherwise the runnable
    	// queued through addWaitForLayout raises service_create, then the start, and then removes
    	// the wait, so create still comes before start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (datasaveservicemicrobg) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android does not restart the service after killing it until a new
		// start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (datasaveservicemicrobg) Start **");
    	// The sub is found by its lower-case name in htSubs. If it is missing, nothing is raised.
    	// If it takes parameters, it gets an IntentWrapper built from the start intent.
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
		BA.LogInfo("** Service (datasaveservicemicrobg) Destroy **");
		// service_destroy is raised before mostCurrent is cleared, so the sub can still use
		// mostCurrent._helpers and _main.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported, so clients can only start this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Pending operation file names, rebuilt from disk on each tick. Entry 0 is the file being sent.
 */
public static anywheresoftware.b4a.objects.collections.List _operationfiles = null;
public static anywheresoftware.b4a.objects.Timer _checktimer = null;
public static String _workingdirpath = "";
public static String _operations_dirname = "";
public static String _timeout_dirname = "";
/**
 * Timer interval in milliseconds: 6000 gives one tick every 6 seconds.
 */
public static int _send_interval = 0;
/**
 * False while a send is in progress. This works as a lock that stops ticks from starting a second
 * request.
 */
public static boolean _sendready = false;
/**
 * Marks that the last attempt failed. The tick and _resetsendstate use it to free the sender
 * again.
 */
public static boolean _sendfailed = false;
/**
 * Set to True whenever the connection type is neo. In this file only _process_globals sets it back
 * to False.
 */
public static boolean _isneoconnection = false;
public static String _currentoperation = "";
public static boolean _operationsready = false;
public static boolean _is_service_started = false;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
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
public static String  _callprintercounters() throws Exception{
// Gets the POS screen object from main, then queues its MBGPrinterCounters sub with
// CallSubDelayed, so that sub runs after the current event ends.
valnovio.AxisCloud.posscreen _posscreen = (valnovio.AxisCloud.posscreen) anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"POS_ScreenReference");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(_posscreen),"MBGPrinterCounters");
return "";
}
public static int  _checkforoperation_files() throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
anywheresoftware.b4a.objects.collections.List _filelistreverse = null;
int _i = 0;
String _t = "";
// returns the number of operation files that belong to the current connection
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
// Only file names are listed here, not full paths. Later reads join them with
// workingdir/operations_dirname.
_filelist.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_workingdirpath+"/"+_operations_dirname));
_filelistreverse = new anywheresoftware.b4a.objects.collections.List();
_filelistreverse.Initialize();
if (mostCurrent._programdata._connection_type==mostCurrent._programdata._connection_neo) { 
_isneoconnection = anywheresoftware.b4a.keywords.Common.True;};
{
final int step35 = 1;
final int limit35 = (int) (_filelist.getSize()-1);
for (_i = (int) (0); (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35)) ) {
_t = BA.ObjectToString(_filelist.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("527721739","OP List: "+_t,0);
// A neo-prefixed file is counted only on a neo connection. Otherwise it falls through to the next
// check, which rejects it because that check needs the prefix to be absent.
if (_isneoconnection) { 
if (_t.startsWith(mostCurrent._programdata._neoprefix)) { 
_filelistreverse.Add((Object)(_t));
continue;
 };
 };
// A file without the neo prefix counts only if its name starts with the current profile ID and an
// underscore. For example, ID 12 matches "12_..." and ID 1 does not.
if (anywheresoftware.b4a.keywords.Common.Not(_t.startsWith(mostCurrent._programdata._neoprefix))) { 
if (_t.startsWith(BA.NumberToString(mostCurrent._programdata._currentprofile.ID)+"_")) { 
_filelistreverse.Add((Object)(_t));
 };
 };
 }
};
// This count uses the same filter as _loadoperation_files, so the two loops must change together.
return _filelistreverse.getSize();
}
public static String  _checktimer_tick() throws Exception{
// a failed send frees the sender again on the next tick
if (_sendfailed==anywheresoftware.b4a.keywords.Common.True && _sendready==anywheresoftware.b4a.keywords.Common.False) { 
_sendready = anywheresoftware.b4a.keywords.Common.True;
 };
// While the sender is free, each tick rereads the directory and sends only the first matching
// file. The rest wait for later ticks.
if (_sendready==anywheresoftware.b4a.keywords.Common.True) { 
_loadoperation_files();
if (_operationfiles.getSize()>0) { 
_send_curroperation();
 };
 };
return "";
}
public static String  _generatemd5key_connectionfailed() throws Exception{
return "";
}
public static String  _generatemd5key_finish() throws Exception{
return "";
}
public static void  _jobdone(valnovio.AxisCloud.httpjob _j) throws Exception{
}
/**
 * Uses the same filter as _checkforoperation_files, but it fills the shared _operationfiles list
 * in directory order instead of counting.
 */
public static String  _loadoperation_files() throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
int _i = 0;
String _t = "";
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
_filelist.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_workingdirpath+"/"+_operations_dirname));
// The list is cleared first, so names do not pile up across ticks and files already deleted drop
// out.
_operationfiles.Clear();
if (mostCurrent._programdata._connection_type==mostCurrent._programdata._connection_neo) { 
_isneoconnection = anywheresoftware.b4a.keywords.Common.True;};
{
final int step22 = 1;
final int limit22 = (int) (_filelist.getSize()-1);
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_t = BA.ObjectToString(_filelist.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("527656201","OP List: "+_t,0);
if (_isneoconnection) { 
if (_t.startsWith(mostCurrent._programdata._neoprefix)) { 
_operationfiles.Add((Object)(_t));
continue;
 };
 };
if (anywheresoftware.b4a.keywords.Common.Not(_t.startsWith(mostCurrent._programdata._neoprefix))) { 
if (_t.startsWith(BA.NumberToString(mostCurrent._programdata._currentprofile.ID)+"_")) { 
_operationfiles.Add((Object)(_t));
 };
 };
 }
};
return "";
}
/**
 * Process-wide defaults. The directory fields stay empty until service_start copies them from
 * programdata.
 */
public static String  _process_globals() throws Exception{
_operations_dirname = "";
_timeout_dirname = "";
_workingdirpath = "";
_operationfiles = new anywheresoftware.b4a.objects.collections.List();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_send_interval = (int) (6000);
_sendready = anywheresoftware.b4a.keywords.Common.True;
_sendfailed = anywheresoftware.b4a.keywords.Common.True;
_isneoconnection = anywheresoftware.b4a.keywords.Common.False;
_operationsready = anywheresoftware.b4a.keywords.Common.True;
_currentoperation = "";
_is_service_started = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Does nothing unless a failure is flagged. In that case it frees the sender and clears the
 * failure.
 */
public static String  _resetsendstate() throws Exception{
if (_sendfailed==anywheresoftware.b4a.keywords.Common.True) { 
_sendready = anywheresoftware.b4a.keywords.Common.True;
_sendfailed = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static void  _send_curroperation() throws Exception{
// Runs the state machine at once until its first Sleep or WaitFor, then returns. Later steps
// resume from the message loop. It is passed a null parent, but each parent.x used here is static,
// and Java resolves static fields through the type.
ResumableSub_send_CurrOperation rsub = new ResumableSub_send_CurrOperation(null);
rsub.resume(processBA, null);
}
/**
 * state holds the resume point and catchState holds the state to jump to when an exception is
 * thrown.
 */
public static class ResumableSub_send_CurrOperation extends BA.ResumableSub {
public ResumableSub_send_CurrOperation(valnovio.AxisCloud.datasaveservicemicrobg parent) {
this.parent = parent;
}
valnovio.AxisCloud.datasaveservicemicrobg parent;
String _sendxml = "";
valnovio.AxisCloud.httpjob _job = null;
valnovio.AxisCloud.operationresponseparser _responseparser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 46;
// Installs state 39 as the exception handler for the send region, which runs from state 3 to state
// 37.
this.catchState = 39;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 39;
if (true) break;

case 4:
this.state = 7;
// A send is already waiting for its response, so this call only logs and returns and leaves the
// flags as they are.
if (anywheresoftware.b4a.keywords.Common.Not(_sendready)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"Trying to send operation but another is waiting response."+BA.ObjectToString(_operationfiles.Get((int) (0))));
return;

case 7:
this.state = 8;
// The sender is claimed before the first yield, so a tick that fires during Sleep or WaitFor
// cannot start a second send.
_sendready = anywheresoftware.b4a.keywords.Common.False;
_sendfailed = anywheresoftware.b4a.keywords.Common.False;
// Asks dataloadservice to run Generate_MD5Key, with this service as the caller. Sleep(0) then
// yields so that pending messages can run before the request is built.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,parent.mostCurrent._dataloadservice.getObject(),"Generate_MD5Key",datasaveservicemicrobg.getObject());
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 47;
return;
case 47:
this.state = 8;
_sendxml = anywheresoftware.b4a.keywords.Common.File.ReadString(parent._workingdirpath+"/"+parent._operations_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0))));
// Kept for the log lines written after the response, because entry 0 may have been removed by
// then.
parent._currentoperation = BA.ObjectToString(parent._operationfiles.Get((int) (0)));
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"STEP 1 - Sending Operation: "+parent._currentoperation);
_job = new valnovio.AxisCloud.httpjob();
_job._initialize /*String*/ (processBA,"sendOperation",datasaveservicemicrobg.getObject());
// Posts a form with the action, API key, operation id and the raw file contents as OperationData.
_job._poststring (parent.mostCurrent._programdata._baseurl+parent.mostCurrent._programdata._scriptpath,"Action=saveOperation&key="+parent.mostCurrent._programdata._apikey+"&Id="+parent.mostCurrent._programdata._operationid+"&OperationData="+_sendxml);
// 90000 ms, so the request gives up after 90 seconds.
_job._getrequest().setTimeout((int) (90000));
// Suspends until the httpjob raises jobdone, then resumes at state 48 with the finished job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, null);
this.state = 48;
return;
case 48:
this.state = 8;
_job = (valnovio.AxisCloud.httpjob) result[0];
;
if (true) break;

case 8:
this.state = 37;
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 32;
}if (true) break;

case 10:
this.state = 11;
_responseparser = new valnovio.AxisCloud.operationresponseparser();
_responseparser._initialize /*String*/ (processBA,_job._getstring /*String*/ ());
if (true) break;

case 11:
this.state = 30;
// A response is either OK, which leads to deleting the file, or an error code that decides whether
// the file is kept or moved.
if (_responseparser.resultCode==_responseparser._response_ok) { 
this.state = 13;
}else {
this.state = 25;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 23;
if ((_operationfiles.getSize()>0)) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
// If the delete succeeds, the entry is removed and the sender is freed. If it fails, the file
// stays on disk and the sender is still freed, so the next tick reloads it and sends it again.
if (anywheresoftware.b4a.keywords.Common.File.Delete(parent._workingdirpath+"/"+parent._operations_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0))))) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"STEP 3 - Operation Completed: "+BA.ObjectToString(parent._operationfiles.Get((int) (0))));
parent._operationfiles.RemoveAt((int) (0));
parent._sendfailed = anywheresoftware.b4a.keywords.Common.False;
parent._sendready = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
this.state = 22;
parent._sendfailed = anywheresoftware.b4a.keywords.Common.False;
parent._sendready = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"STEP 3 - ERROR Failed to delete saved operation file: ("+BA.ObjectToString(parent._operationfiles.Get((int) (0)))+")");
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 30;
;
 if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
// save errors and invalid tokens keep the file for another try; other errors move it to the failed folder
if (anywheresoftware.b4a.keywords.Common.Not(_responseparser.resultCode==_responseparser._response_save_error || _responseparser.resultCode==_responseparser._response_invalid_token)) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Copies the contents into the failed folder under the same name, then deletes the original, so
// later ticks do not send it again.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._workingdirpath+"/"+parent.mostCurrent._programdata._failed_dir_name,BA.ObjectToString(parent._operationfiles.Get((int) (0))),anywheresoftware.b4a.keywords.Common.File.ReadString(parent._workingdirpath+"/"+parent._operations_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0)))));
anywheresoftware.b4a.keywords.Common.File.Delete(parent._workingdirpath+"/"+parent._operations_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0))));
anywheresoftware.b4a.keywords.Common.LogImpl("528049455","File "+BA.ObjectToString(parent._operationfiles.Get((int) (0)))+" failed and moved to dir",0);
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"File "+BA.ObjectToString(parent._operationfiles.Get((int) (0)))+" failed and moved to Failed Operations");
parent._operationfiles.RemoveAt((int) (0));
 if (true) break;

case 29:
this.state = 30;
// Every non-OK response frees the sender without flagging a failure. For example, a save error
// leaves the file in place, and the next tick sends it again.
parent._sendfailed = anywheresoftware.b4a.keywords.Common.False;
parent._sendready = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"STEP 3 - ERROR ResponseParser "+_responseparser.responseMessage /*String*/ +" ("+parent._currentoperation+"). Resetting: Finished flag");
 if (true) break;

case 30:
this.state = 37;
;
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
// An HTTP failure on a non-neo connection moves the file to the timeout folder. On a neo
// connection it stays queued.
if (parent.mostCurrent._programdata._connection_type!=parent.mostCurrent._programdata._connection_neo) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._workingdirpath+"/"+parent._timeout_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0))),anywheresoftware.b4a.keywords.Common.File.ReadString(parent._workingdirpath+"/"+parent._operations_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0)))));
anywheresoftware.b4a.keywords.Common.File.Delete(parent._workingdirpath+"/"+parent._operations_dirname,BA.ObjectToString(parent._operationfiles.Get((int) (0))));
parent._operationfiles.RemoveAt((int) (0));
 if (true) break;

case 36:
this.state = 37;
// Both flags end up true here. The next tick skips the failed-send check, because the sender is
// already free, and sends the next file.
parent._sendready = anywheresoftware.b4a.keywords.Common.True;
parent._sendfailed = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"ERROR HTTP send failed ("+parent._currentoperation+"). Check connection! Resetting: Finished flag");
 if (true) break;

case 37:
this.state = 46;
;
 if (true) break;

case 39:
this.state = 40;
this.catchState = 0;
// If the exception came after state 7 claimed the sender, _sendready stays False, and the next
// tick's failed-send check frees it.
parent._sendfailed = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 40:
this.state = 45;
// The extra log line is written only while _operationsready is set, and the user-facing log and
// toast below follow in either case.
if (parent._operationsready) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
anywheresoftware.b4a.keywords.Common.LogImpl("528049480","OP Exception: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 45:
this.state = 46;
parent.mostCurrent._helpers._logmessage /*String*/ (processBA,"STEP 1 - OP Exception: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA))+" (Maybe no file was loaded?)");
// Shows the localized msgFailedToSendOperation text from main's messages as a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._main._messages._getmessage("msgFailedToSendOperation")),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 46:
this.state = -1;
this.catchState = 0;
;
if (true) return ;
}
        } catch (Exception e) {
            // errors inside the try block continue at the catch state
            if (this.catchState == 0)
                throw e;
            // Execution goes to the handler state, and the exception is stored so LastException
            // can return it there. catchState 0 means no handler, so the exception is thrown on.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
}
}
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
// Marks the service stopped and sets main's stop flag, so main can see that the operations service
// has ended.
mostCurrent._helpers._logmessage /*String*/ (processBA,"Operations service destroyed.");
_is_service_started = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._stoprequested /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The event prefix "CheckTimer" links the ticks to _checktimer_tick. The timer is built again on
// each start with the current interval.
_checktimer.Initialize(processBA,"CheckTimer",_send_interval);
_is_service_started = anywheresoftware.b4a.keywords.Common.True;
_workingdirpath = mostCurrent._programdata._working_dir_path /*String*/ ;
_operations_dirname = mostCurrent._programdata._working_dir_name /*String*/ ;
_timeout_dirname = mostCurrent._programdata._timeout_dir_name /*String*/ ;
// Starts the shared list empty, so file names left from a previous run are dropped.
_operationfiles.Initialize();
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._helpers._logmessage /*String*/ (processBA,"Operations service start.");
// Frees the sender and clears the failure flag on each start, so a send that was cut off by a
// restart does not keep the queue blocked.
_sendready = anywheresoftware.b4a.keywords.Common.True;
_sendfailed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._stoprequested /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
