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

public class dataloadservicemicrobg extends Service {
    public static int _doc_groupsitems;
    public static int _doc_items;
    public static int _doc_objects;
    public static int _doc_partners;
    public static int _doc_payments;
    public static int _error_allowedusers;
    public static int _error_expiredlicense;
    public static int _error_generalerror;
    public static int _error_loadingdata;
    public static int _error_noconnection;
    public static int _error_noerror;
    public static int _error_onlyonelicense;
    public static int _error_wronguserorpass;
    public static String _eventmd5_failed = "";
    public static String _eventmd5_finish = "";
    public static boolean _use_neo_cache;
    public static String _inputvalue = "";
    // Module that receives the result of a load operation
    public static Object _callbacktarget;
    // Sub called on the callback target with the error code
    public static String _callbacksub = "";
    public static int _loadstatus;
    public static Threading _loadthread;
    public static Timer _loadtimer;
    static dataloadservicemicrobg mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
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

    public static Class<?> getObject() {
        return dataloadservicemicrobg.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (dataloadservicemicrobg.processBA == null) {
            if (BA.isShellModeRuntimeCheck(dataloadservicemicrobg.processBA = new BA(this, null, null,
                    "valnovio.AxisCloud", "valnovio.AxisCloud.dataloadservicemicrobg"))) {
                dataloadservicemicrobg.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            dataloadservicemicrobg.processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        dataloadservicemicrobg.processBA.service = this;
        if (BA.isShellModeRuntimeCheck(dataloadservicemicrobg.processBA)) {
            BA processBA = dataloadservicemicrobg.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "valnovio.AxisCloud.dataloadservicemicrobg", processBA,
                    _service, Common.Density);
        }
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
        return 2;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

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

    public static String _companyinfo_expiredlicense() throws Exception {
        Common.CallSubNew3(processBA, _callbacktarget, _callbacksub, _error_expiredlicense, "");
        return "";
    }

    public static String _download_microbgdata(Object callback) throws Exception {
        _callbacktarget = callback;
        // Demo mode loads built-in data instead of requesting a key from the server
        if (programdata._isdemo) {
            _load_demomicrobgdata();
        } else {
            _generate_md5key(getObject());
        }
        return "";
    }

    public static void _generate_md5key(Object callback) throws Exception {
        new ResumableSub_Generate_MD5Key(null, callback).resume(processBA, null);
    }

    public static String _generatemd5key_connectionfailed() throws Exception {
        Common.CallSubNew3(processBA, _callbacktarget, _callbacksub, _error_noconnection, "");
        return "";
    }

    public static void _generatemd5key_finish() throws Exception {
        new ResumableSub_GenerateMD5Key_Finish(null).resume(processBA, null);
    }

    public static void _load_demomicrobgdata() throws Exception {
        new ResumableSub_Load_DemoMicrobgData(null).resume(processBA, null);
    }

    public static void _load_microbgdata() throws Exception {
        new ResumableSub_Load_MicrobgData(null).resume(processBA, null);
    }

    public static String _setinputvalue(String value) throws Exception {
        _inputvalue = value;
        _applyinputvalue();
        return "";
    }

    // Builds the MD5 key from the given parts, the lower-cased user name and the hashed password
    public static String _buildmd5key(String head, String tail, String middle) throws Exception {
        String passwordHash = utilities._md5hash(processBA, programdata._password).toLowerCase();
        programdata._md5key = utilities._md5hash(processBA,
                head + programdata._username.toLowerCase() + middle + passwordHash + tail);
        return "";
    }
}
