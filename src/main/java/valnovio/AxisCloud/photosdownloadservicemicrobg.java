/*
 * Runs as an Android background service that gives each item in the program's item list a photo
 * bitmap. The bitmap comes from the app assets, from a local photo folder, or from a thumbnail
 * downloaded over HTTP and saved locally as JPEG. The lifecycle methods build one shared BA
 * runtime per process and route each start request to handleStart, which raises service_start,
 * which launches the Download resumable sub. Download records failed downloads in the static
 * pendingPhotos list and then hands over to checkFailedDownloads, which retries them and finally
 * stops the service. Each loaded bitmap goes into the photo cache and onto any matching item tile.
 */
package valnovio.AxisCloud;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class photosdownloadservicemicrobg extends Service {
	/**
	 * Turns each broadcast addressed to the service into a service start, passing the received
	 * intent along as the extra "b4a_internal_intent" of the start request.
	 */
	public static class photosdownloadservicemicrobg_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (photosdownloadservicemicrobg) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, photosdownloadservicemicrobg.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no service instance is alive.
     */
    static photosdownloadservicemicrobg mostCurrent;
	/**
	 * Shared by every instance in the process. It is built only on the first onCreate and holds
	 * the sub table used by handleStart and the resumable subs, so it outlives each service
	 * instance.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
		return photosdownloadservicemicrobg.class;
	}

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process sets up the runtime, loads the main module's
        // process globals by reflection and reads this class's subs. A failure in the reflective
        // call is rethrown unchecked and aborts creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.photosdownloadservicemicrobg");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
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
			processBA.raiseEvent2(null, true, "CREATE", true, "valnovio.AxisCloud.photosdownloadservicemicrobg", processBA, _service, Common.Density);
		}
        // When the starter helper allows it, service_create is raised right away. Otherwise it is
        // raised later by the deferred runnable in onStartCommand, just before the first start is
        // handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (photosdownloadservicemicrobg) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
	public void onStart(Intent intent, int startId) {
		// Old-style start callback, forwarded with zero flags and start id so both entry points
		// share one path.
		onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// The helper either runs handleStart now and returns true, or reports that the start must
    	// wait. In that case the runnable below raises service_create and the start together once
    	// the layout is ready.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            // start is deferred until the layout is ready
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (photosdownloadservicemicrobg) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means that if the process is killed, Android does not recreate the
		// service by itself, so downloads only run again on a new start request.
		return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (photosdownloadservicemicrobg) Start **");
    	// Looks up service_start by name in the table loaded in onCreate. The intent is wrapped
    	// only when that sub declares a parameter, and nothing happens if the sub is absent.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (photosdownloadservicemicrobg) Destroy **");
		// The service_destroy event is raised before the service reference is cleared, so its
		// handler can still reach the service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Names of photos whose download failed in Download. checkFailedDownloads uses it as a stack,
 * always working on and removing the last element.
 */
public static anywheresoftware.b4a.objects.collections.List pendingPhotos;
/**
 * Thumbnail base address. It stays empty until service_create joins the program's base URL with
 * the thumbs path.
 */
public static String thumbsFolder = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
public static String _process_globals() throws Exception{
pendingPhotos = new anywheresoftware.b4a.objects.collections.List();
thumbsFolder = "";
return "";
}
/**
 * Must run before Download, since Download appends to pendingPhotos and builds every request
 * address from thumbsFolder.
 */
public static String  _service_create() throws Exception{
pendingPhotos.Initialize();
// The folder is the base URL followed by ___ItemPhotos/_thumbs/, so a photo name is appended
// directly to form the request address.
thumbsFolder = valnovio.AxisCloud.programdata._baseurl+"___ItemPhotos/_thumbs/";
return "";
}

/**
 * Starts the resumable sub, which runs synchronously until its first Wait For or Sleep and
 * continues later when the awaited event arrives.
 */
public static void  _download() throws Exception{
ResumableSub_Download rsub = new ResumableSub_Download(null);
rsub.resume(processBA, null);
}
/**
 * State machine: resume loops over the switch, and each case sets the next state before doing its
 * work. A return suspends the sub until the awaited event calls resume again. catchState names the
 * case to jump to when an exception is thrown, and zero means the exception propagates.
 */
public static class ResumableSub_Download extends BA.ResumableSub {
public ResumableSub_Download(valnovio.AxisCloud.photosdownloadservicemicrobg parent) {
this.parent = parent;
}
valnovio.AxisCloud.photosdownloadservicemicrobg parent;
int _count = 0;
valnovio.AxisCloud.datatypes._item _it = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
String _photo = "";
valnovio.AxisCloud.httpjob _joba = null;
valnovio.AxisCloud.httpjob _job = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
valnovio.AxisCloud.itemtile _ittile = null;
/**
 * Loop position kept in fields so the item loop survives each suspension.
 */
anywheresoftware.b4a.BA.IterableList group3;
int index3;
int groupLen3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_count = (int) (0);
if (true) break;

case 1:
this.state = 49;
// Everything from state 3 through the end of the item loop runs under catch state 48, so any
// exception ends the whole loop, not just the current item.
this.catchState = 48;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 48;
if (true) break;

case 4:
this.state = 46;
// The item list and its size are read once. States 50 and 51 form the loop test and the increment.
group3 = valnovio.AxisCloud.programdata._items._getitems();
index3 = 0;
groupLen3 = group3.getSize();
this.state = 50;
if (true) break;

case 6:
this.state = 7;
// A fresh, uninitialized bitmap for each item. It stays uninitialized when the photo is a
// missing-image placeholder or hasphoto reports it present, so state 32 skips caching for those
// items.
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_photo = _it.itemPhoto;
if (true) break;

case 7:
this.state = 32;
if (valnovio.AxisCloud.programdata._useassets) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 32;
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_photo);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 31;
// Continues only when the name does not start with the missing-image marker.
if (_photo.startsWith(valnovio.AxisCloud.programdata._str_missing_image)==anywheresoftware.b4a.keywords.Common.Not(true)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 30;
if (valnovio.AxisCloud.programdata._helpers._hasphoto(_photo)==anywheresoftware.b4a.keywords.Common.Not(true)) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 29;
// A local copy in the photo folder is used before trying the network.
if (anywheresoftware.b4a.keywords.Common.File.Exists(valnovio.AxisCloud.main._photodir,_photo)) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 29;
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(valnovio.AxisCloud.main._photodir,_photo);
if (true) break;

case 22:
this.state = 23;
_joba = new valnovio.AxisCloud.httpjob();
// The job is named after the item photo, and its results are delivered to this service class.
_joba._initialize(processBA,_it.itemPhoto,photosdownloadservicemicrobg.getObject());
_joba._download(thumbsFolder+_photo);
// Suspends this sub until the jobdone event of _joba arrives; execution resumes at state 52 with the finished
// job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _joba);
this.state = 52;
return;
case 52:
this.state = 23;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 23:
this.state = 28;
if (_job._success) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_bmp = _job._getbitmap();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Writes to the photo folder under the job's file name, replacing any earlier file, as JPEG at
// quality 80, so the next pass takes the local-file branch.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(valnovio.AxisCloud.main._photodir,_job._filename,anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
if (true) break;

case 27:
this.state = 28;
// remembered for a later retry in checkFailedDownloads
photosdownloadservicemicrobg.pendingPhotos.Add((Object)(_photo));
if (true) break;

case 28:
this.state = 29;
// Reached after both success and failure; on success the bitmap has already been taken from the
// job.
_job._close();
if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 45;
if (_bmp.IsInitialized()) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
// Reached for asset, local and downloaded bitmaps alike.
valnovio.AxisCloud.programdata._helpers._cachephoto(_photo,_bmp.getObject());
if (true) break;

case 35:
this.state = 38;
// The size is checked first so an empty tile collection is not searched.
if (valnovio.AxisCloud.programdata._itemtiles._getsize()>0 && valnovio.AxisCloud.programdata._itemtiles._containstile(_photo)) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_ittile = (valnovio.AxisCloud.itemtile)(valnovio.AxisCloud.programdata._itemtiles._gettile(_photo));
_ittile._setbitmap(_bmp);
if (true) break;

case 38:
this.state = 39;
// Counts only items whose bitmap loaded; skipped items do not advance it.
_count = (int) (_count+1);
if (true) break;

case 39:
this.state = 44;
// yields every 20 items
if (_count%20==0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
// Sleep(0) returns control to the message loop and resumes at state 53 on a later pass, letting
// other events run. For example, with 45 loaded items it pauses after the 20th and the 40th.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 53;
return;
case 53:
this.state = 44;
if (true) break;

case 44:
this.state = 45;
if (true) break;

case 45:
this.state = 51;
if (true) break;

case 46:
this.state = 49;
if (true) break;

// Reached when any step of the loop throws. It logs the last exception and asks the main module,
// through a delayed call, to show its failure dialog; the remaining items are not processed.
case 48:
this.state = 49;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("566453555",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,valnovio.AxisCloud.main.getObject(),"showDonloadFailDialog");
if (true) break;

case 49:
this.state = -1;
this.catchState = 0;
// Runs after both normal completion and the error path, so pending photos are always retried and
// the service is stopped from there.
_checkfaileddownloads();
if (true) break;

case 50:
this.state = 46;
if (index3 < groupLen3) {
this.state = 6;
_it = (valnovio.AxisCloud.datatypes._item)(group3.Get(index3));}
if (true) break;

case 51:
this.state = 50;
index3 = index3 + 1 ;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Does nothing; both resumable subs receive their jobdone results through Wait For.
 */
public static void  _jobdone(valnovio.AxisCloud.httpjob _job) throws Exception{
}
public static void  _checkfaileddownloads() throws Exception{
ResumableSub_checkFailedDownloads rsub = new ResumableSub_checkFailedDownloads(null);
rsub.resume(processBA, null);
}
/**
 * Uses the same state-machine scheme as Download. The loop test at state 1 repeats until
 * pendingPhotos is empty.
 */
public static class ResumableSub_checkFailedDownloads extends BA.ResumableSub {
public ResumableSub_checkFailedDownloads(valnovio.AxisCloud.photosdownloadservicemicrobg parent) {
this.parent = parent;
}
valnovio.AxisCloud.photosdownloadservicemicrobg parent;
int _failcounter = 0;
int _maxfails = 0;
String _photo = "";
valnovio.AxisCloud.httpjob _joba = null;
valnovio.AxisCloud.httpjob _job = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
valnovio.AxisCloud.itemtile _ittile = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_failcounter = (int) (0);
// The counter is shared across photos and reset only when a photo is dropped. A photo that fails
// three times in a row brings it to 3 and is removed. A photo that succeeds after one failure
// leaves it at 1 for the next photo.
_maxfails = (int) (3);
if (true) break;

case 1:
this.state = 24;
if (photosdownloadservicemicrobg.pendingPhotos.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 23;
// Exceptions during a retry jump to state 22 instead of ending the sub.
this.catchState = 22;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 22;
// retries the last pending photo
_photo = BA.ObjectToString(photosdownloadservicemicrobg.pendingPhotos.Get((int) (photosdownloadservicemicrobg.pendingPhotos.getSize()-1)));
_joba = new valnovio.AxisCloud.httpjob();
_joba._initialize(processBA,_photo,photosdownloadservicemicrobg.getObject());
_joba._download(photosdownloadservicemicrobg.thumbsFolder+_photo);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _joba);
this.state = 25;
return;
case 25:
this.state = 7;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 7:
this.state = 20;
if (_job._success) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// On success the bitmap is saved the same way as in Download, cached here directly, then pushed to
// a matching tile.
_bmp = _job._getbitmap();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(valnovio.AxisCloud.main._photodir,_job._filename,anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
valnovio.AxisCloud.programdata._helpers._cachephoto(_photo,_bmp.getObject());
if (true) break;

case 10:
this.state = 13;
if (valnovio.AxisCloud.programdata._itemtiles._getsize()>0 && valnovio.AxisCloud.programdata._itemtiles._containstile(_photo)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_ittile = (valnovio.AxisCloud.itemtile)(valnovio.AxisCloud.programdata._itemtiles._gettile(_photo));
_ittile._setbitmap(_bmp);
if (true) break;

case 13:
this.state = 20;
_job._close();
// Removing the last element lets the next loop pass move on to the next pending photo.
photosdownloadservicemicrobg.pendingPhotos.RemoveAt((int) (photosdownloadservicemicrobg.pendingPhotos.getSize()-1));
if (true) break;

case 15:
this.state = 16;
_failcounter = (int) (_failcounter+1);
if (true) break;

case 16:
this.state = 19;
// gives up on the photo after maxfails failed attempts
if (_failcounter==_maxfails) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// Dropping the photo and resetting the counter gives the next pending photo a fresh count.
photosdownloadservicemicrobg.pendingPhotos.RemoveAt((int) (photosdownloadservicemicrobg.pendingPhotos.getSize()-1));
_failcounter = (int) (0);
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
if (true) break;

// An exception during a retry drops the current photo, resets the counter and goes straight back
// to the loop test, so one bad photo cannot hold up the rest.
case 22:
this.state = 23;
this.catchState = 0;
_failcounter = (int) (0);
photosdownloadservicemicrobg.pendingPhotos.RemoveAt((int) (photosdownloadservicemicrobg.pendingPhotos.getSize()-1));
this.state = 1;
if (true) break;

case 23:
this.state = 1;
this.catchState = 0;
if (true) break;

case 24:
this.state = -1;
// Stops the service once nothing is pending. If the list is empty on entry, this is reached at
// once.
anywheresoftware.b4a.keywords.Common.StopService(processBA,photosdownloadservicemicrobg.getObject());
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Every start, including a repeated start of a running service, launches a new Download pass over
 * all items.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_download();
return "";
}
}
