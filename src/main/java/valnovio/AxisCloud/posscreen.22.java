package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public static class ResumableSub_GenerateMD5Key_Finish extends BA.ResumableSub {
public ResumableSub_GenerateMD5Key_Finish(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
int limit27;
int step27;
valnovio.AxisCloud.httpjob _job = null;
valnovio.AxisCloud.operationresponseparser _responseparser = null;
int _retry = 0;
int _i = 0;
valnovio.AxisCloud.posscreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
//select
this.state = 67;
// The first argument is matched against the next four, giving index 0 to 3. A value that matches
// none of them goes straight to state 67, the common finish.
switch (BA.switchObjectToInt(parent._md5_choice,parent._md5_load,parent._md5_payment_after_print,parent._md5_logout,parent._md5_refresh)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 27;
break;
}
case 2: {
this.state = 46;
break;
}
case 3: {
this.state = 54;
break;
}
}
if (true) break;

case 3:
this.state = 4;
_job = new valnovio.AxisCloud.httpjob();
_job._initialize(ba,"sendOperation",parent);
case 4:
//if
this.state = 9;
if (programdata.loggedIn) {
this.state = 6;
}
if (true) break;

case 6:
// stops here; a later resume continues at state 9
this.state = 9;
return;

case 9:
this.state = 10;
_job.postRequest(parent.serverUrl,"Action=saveOperation&key="+programdata.sessionKey+"&Id="+programdata.operationId+"&OperationData="+parent.operationData);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 68;
return;

case 10:
//if
this.state = 25;
if (_job.success) {
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_responseparser = new valnovio.AxisCloud.operationresponseparser();
_responseparser._initialize(ba,_job.getResponse());
case 13:
//if
this.state = 24;
// Any result code other than the error code counts as a sent sale.
if (anywheresoftware.b4a.keywords.Common.Not(_responseparser.ResultCode==_responseparser._response_error)) {
this.state = 15;
}else {
this.state = 23;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgSaleSent")),anywheresoftware.b4a.keywords.Common.False);
case 16:
//if
this.state = 21;
// Shop and fast-food modes clear the shopping cart. Every other mode clears the restaurant cart.
if (main._currentmode==main._intmode_shop || main._currentmode==main._intmode_ffood) {
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
parent._shoppingcart._cart_cleartable();
if (true) break;

case 20:
this.state = 21;
parent._restaurantcart._cartrest_cleartable();
if (true) break;

case 21:
this.state = 24;
if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("56619158",_job.errorMessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgErrorSendingOperation")),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 67;
// The screen is reloaded after every saveOperation attempt, even when the job failed.
parent._reloadscreen();
if (true) break;

case 27:
this.state = 28;
_job = new valnovio.AxisCloud.httpjob();
_retry = (int) (2);
case 28:
//for
// tries to send the payment up to _retry + 1 times
this.state = 44;
step27 = 1;
limit27 = _retry;
_i = (int) (0) ;
this.state = 69;
if (true) break;

case 30:
this.state = 31;
// The same job object is initialized again on every attempt instead of being created anew.
_job._initialize(ba,"savePayment",parent);
case 31:
//if
this.state = 36;
if (programdata.loggedIn) {
this.state = 33;
}
if (true) break;

case 33:
// stops here; a later resume continues at state 36
this.state = 36;
return;

case 36:
this.state = 37;
_job.postRequest(parent.serverUrl,"Action=savePayment&key="+programdata.sessionKey+"&Id="+programdata.operationId+"&PaymentData="+programdata.PaymentData);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 71;
return;

case 37:
//if
this.state = 40;
if (_job.success) {
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.LogImpl("56619177","Payment sent successfuly!",0);
// A success jumps straight to state 44, so no more attempts or pauses follow.
this.state = 44;
if (true) break;

case 40:
//if
this.state = 43;
// The failure message appears only after the last attempt. Earlier failures fall through to the
// pause and retry.
if (_i==_retry) {
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
anywheresoftware.b4a.keywords.Common.LogImpl("56619183","Payment Response "+_job.getResponse(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("56619184","Payment fail: "+_job.errorMessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgErrorSendingOperation")),anywheresoftware.b4a.keywords.Common.False);
this.state = 44;
if (true) break;

case 43:
this.state = 70;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,5000);
this.state = 72;
return;

case 44:
this.state = 67;
if (true) break;

case 46:
this.state = 47;
// loggedIn is cleared before the request is sent, so it stays false even if the logout fails in
// state 51.
programdata.loggedIn = anywheresoftware.b4a.keywords.Common.False;
_job = new valnovio.AxisCloud.httpjob();
_job._initialize(ba,"logout",parent);
_job.postRequest(parent.serverUrl,"Action=Logout&key="+programdata.sessionKey+"&Id="+programdata.operationId);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 73;
return;

case 47:
//if
this.state = 52;
if (_job.success) {
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
// On a successful logout, both timers are stopped and the main panel is emptied and detached.
// ProgramData is then reset before _afterlogout runs.
parent._pollingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._pnlmain.RemoveAllViews();
parent._pnlmain.RemoveView();
programdata._initialize(ba);
parent._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._afterlogout();
if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("56619205",_job.errorMessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgLogoutError")),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 52:
this.state = 67;
if (true) break;

case 54:
this.state = 55;
case 55:
//if
this.state = 60;
// Each background service is started only if its flag shows it is not running yet.
if (anywheresoftware.b4a.keywords.Common.Not(datasaveservicemicrobg._is_service_started)) {
this.state = 57;
}if (true) break;

case 57:
this.state = 60;
anywheresoftware.b4a.keywords.Common.StartService(ba,datasaveservicemicrobg.getObject());
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 66;
if (anywheresoftware.b4a.keywords.Common.Not(dataverifyservicemicrobg._is_service_started)) {
this.state = 63;
}if (true) break;

case 63:
this.state = 66;
anywheresoftware.b4a.keywords.Common.StartService(ba,dataverifyservicemicrobg.getObject());
if (true) break;

case 66:
this.state = 67;
if (true) break;

// Every branch ends here, so the connected icon is shown and the progress dialog is hidden
// whatever the outcome.
case 67:
this.state = -1;
parent._subtitlelabel.SetBackgroundImageNew(imageresources._bmp_internetconnected.getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

// Resume point after the saveOperation request: the finished job comes back in result[0] and
// replaces _job before its result is checked in state 10.
case 68:
this.state = 10;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

// Loop test: with step 1 and limit 2, _i runs 0, 1, 2, so there are at most three attempts.
case 69:
this.state = 44;
if ((step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27)) {
this.state = 30;
}
if (true) break;

// Advances _i after the 5000 ms pause. State 72 only forwards here once Sleep resumes.
case 70:
this.state = 69;
_i = (int) (0+_i+step27) ;
if (true) break;

// Resume point after each savePayment attempt; _job is reassigned from result[0] before state 37
// reads success.
case 71:
this.state = 37;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 72:
this.state = 70;
if (true) break;

// Resume point after the logout request; _job is taken from result[0] before state 47 checks it.
case 73:
this.state = 47;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;
}
}
}
}
}
