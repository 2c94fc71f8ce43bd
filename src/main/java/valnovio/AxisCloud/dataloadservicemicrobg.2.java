package valnovio.AxisCloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.Timer;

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
    public static String _loadedvalue = "";
    public static Object _callbacktarget;
    public static String _callbacksub = "";
    static dataloadservicemicrobg mostCurrent;
    public static BA processBA;

    // Parses the received XML with the parser that matches the document type;
    // reports a loading error to the callback target on empty input or failure.
    public static boolean _parsedocument(String _xml, int _doctype) throws Exception {
        if (_xml.length() <= 1) {
            String _labelname = BA.NumberToString(_doctype);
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
            Common.CallSubDelayed3(processBA, _callbacktarget, _callbacksub, _error_loadingdata, _labelname);
            Common.LogImpl("", "Empty XML? Parse error? " + _labelname + " XML: " + _xml, 0);
            return false;
        }
        try {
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
        _receivetimer = new Timer();
        _callbacktarget = new Object();
        _loaderthread = new Threading();
        _doc_objects = 1;
        _doc_partners = 2;
        _doc_items = 3;
        _doc_groupsitems = 4;
        _doc_payments = 5;
        _callbacksub = main.decodeString(new byte[]{}, 491624);
        _eventmd5_failed = main.decodeString(new byte[]{}, 713004);
        _eventmd5_finish = main.decodeString(new byte[]{}, 111657);
        _retrylimit = 2;
        _use_neo_cache = true;
        return "";
    }

    // Hands the loaded value over to the shared program data and counts it.
    public static String _storeloadedvalue() throws Exception {
        mostCurrent._programdata._loadedvalue = _loadedvalue;
        mostCurrent._programdata._loadcount++;
        return "";
    }

    public static String _service_start(IntentWrapper wrapper) throws Exception {
        _receivetimer.Initialize(processBA, "receiveTimer", 100L);
        _loaderthread.Initialise(processBA, "Loader");
        return "";
    }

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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class ResumableSub_Load_MicrobgData extends BA.ResumableSub {
        String _xmlcurrentuser = "";
        String _xmlcompanyinfo = "";
        String _xmlitems = "";
        String _xmlitemgroups = "";
        String _xmlobjects = "";
        String _xmlpartners = "";
        String _xmlpayments = "";
        String _md5key = "";
        String _tokenid = "";
        httpjob _jobusers = null;
        httpjob _job = null;
        httpjob _jobcompany = null;
        httpjob _jobc = null;
        currentuserparser _currentuserinfoparser = null;
        companyparser _companyinfoparser = null;
        httpjob _jlogin = null;
        httpjob _jobjects = null;
        httpjob _jpartners = null;
        httpjob _jpaymenttypes = null;
        httpjob _jgroups = null;
        httpjob _jitems = null;
        httpjob _jobitems = null;
        dataloadservicemicrobg parent;

        public ResumableSub_Load_MicrobgData(dataloadservicemicrobg parent) {
            this.parent = parent;
        }
    }
}
