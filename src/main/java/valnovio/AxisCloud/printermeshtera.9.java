package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public printerstatussvitem statusItem = null;
public List pendingJobs = null;
public printermain._tconnectionparameters connectionParameters = null;
public StringBuilderWrapper outputBuilder = null;
public String baseUrl = "";
public printerconstants printerConstants = null;

public String  _setstatus_item(printerstatussvitem _statusitem) throws Exception{
statusItem = _statusitem;
return "";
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
parent._seterror(parent.printerConstants._err_nopaper);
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
parent.mainActivity.PostString2(parent.baseUrl+parent.endpointPath,parent.connectionParameters.UserID,parent._hashpassword(parent.connectionParameters.Password),parent._encodeoutput(BA.ObjectToString(parent.outputBuilder)));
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
}
