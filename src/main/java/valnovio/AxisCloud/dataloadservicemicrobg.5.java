package valnovio.AxisCloud;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class dataloadservicemicrobg extends Service {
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
    static dataloadservicemicrobg mostCurrent;
	public static BA processBA;
    public main mainModule = null;
	public programdata programData = null;

	 public static String _eventmd5_finish="",_eventmd5_failed="";
	 public static boolean _use_neo_cache=false;

/**
 * Resumable sub that checks the stored auth token and reports the result to _target through the
 * event names in _eventmd5_finish and _eventmd5_failed.
 */
public static class ResumableSub_Generate_MD5Key extends BA.ResumableSub {
public ResumableSub_Generate_MD5Key(dataloadservicemicrobg parent,Object _target) {
this.parent = parent;
this._target = _target;
}
dataloadservicemicrobg parent;
Object _target;
httpjob _j = null;
httpjob _job = null;
tokenparser _tp = null;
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
if (dataloadservicemicrobg.mostCurrent.mainModule._screen_id==dataloadservicemicrobg.mostCurrent.mainModule._screen_login) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
dataloadservicemicrobg._showstatus(dataloadservicemicrobg.mostCurrent.mainModule._translator.translate("msgStartingUp"));
 if (true) break;

case 7:
//if
this.state = 48;
if (dataloadservicemicrobg.mostCurrent.programData._connection_type==dataloadservicemicrobg.mostCurrent.programData._connection_microbg) { 
this.state = 9;
}else {
this.state = 29;
}if (true) break;

case 9:
this.state = 10;
 // ask the server whether the stored token is still valid
_j = new httpjob();
_j._initialize(dataloadservicemicrobg.processBA,"token",dataloadservicemicrobg.getObject());
_j._post(dataloadservicemicrobg.mostCurrent.programData._baseurl+dataloadservicemicrobg.mostCurrent.programData._apipath,"Action=isValidToken&Token="+dataloadservicemicrobg.mostCurrent.programData._authtoken);
// Suspends until the "jobdone" event; the job comes back in result[0] when resuming at state 58.
Common.WaitFor("jobdone", dataloadservicemicrobg.processBA, this, null);
this.state = 58;
return;
case 58:
this.state = 10;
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
_tp = new tokenparser();
_tp._initialize(dataloadservicemicrobg.processBA,_job._getstring());
 // store the token and its cache in the encrypted config file
_raf = new RandomAccessFile();
_raf.Initialize(dataloadservicemicrobg.mostCurrent.mainModule._activity,"token.config",Common.False);
// Token and token cache are written back to back from CurrentPosition with the token slot as the
// key, so a reader must decrypt them in the same order with the same slot.
_raf.WriteEncryptedObject(_tp._token,BA.NumberToString(dataloadservicemicrobg.mostCurrent.programData._tokenslot),_raf.CurrentPosition);
_raf.WriteEncryptedObject(_tp._tokencache,BA.NumberToString(dataloadservicemicrobg.mostCurrent.programData._tokenslot),_raf.CurrentPosition);
_raf.Close();
_token = _tp._token;
// Fixed split points: the first part is chars 0-10, the second 11-20, the third from 21 to the
// end. A token shorter than 21 chars makes substring throw, which jumps to state 50 and raises the
// failed event.
_first = _token.substring((int) (0),(int) (11));
_second = _token.substring((int) (11),(int) (21));
_third = _token.substring((int) (21));
dataloadservicemicrobg.mostCurrent.programData._authtoken = _token;
dataloadservicemicrobg.mostCurrent.programData._tokencache = _tp._tokencache;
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
dataloadservicemicrobg.mostCurrent.programData._activeconnection = dataloadservicemicrobg.mostCurrent.programData._defaultconnection;
dataloadservicemicrobg.mostCurrent.programData._tokencache = dataloadservicemicrobg.mostCurrent.programData._neocachedefault;
Common.LogImpl("526607661","NEO Cache Enabled: "+BA.ObjectToString(dataloadservicemicrobg._use_neo_cache),0);
 if (true) break;

case 30:
//if
this.state = 47;
// With the neo cache enabled and a posscreen target, the non-microbg path reports failure instead
// of finish, even though the default cache has already been set above.
if (dataloadservicemicrobg.mostCurrent.programData._neocacheenabled && _target instanceof posscreen) { 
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
dataloadservicemicrobg._servicestarter.Start(dataloadservicemicrobg.getObject(),"Load_MicrobgData",(Object[])(Common.Null));
if (true) break;

            }
        }
    }
}
}
