/*
 * Drives one model of fiscal receipt printer through the `_fiscalcore` object, running print jobs
 * that other code queues. Jobs are added with `_addjob` and run by `_dojobs`. `_dojobs` takes each
 * job off the head of `_jobqueue`, dispatches it by its record type to one handler, and keeps the
 * jobs of the document in progress in `_pendingjobs`. Every call to `_fiscalcore` goes through
 * `_handleresult`. That method logs failures, attempts some device-side recovery, and sets
 * `_errorcode` for paper faults. A non-zero error makes `_dojobs` wait for the user's retry or
 * abort choice, raised through the status item, before it continues.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import com.zenvilin.b4a.FiscalCore;
import com.zenvilin.b4a.FiscalCoreException;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printermspos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled from the class's methods by the
     * first instance to initialize.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
public printermain _printermain = null;
public printerstatussvitem _printerstatusitem = null;
public Common.ResumableSubWrapper _resumablewrapper = null;
/**
 * Maps each name index returned by `_addnameentry` to its model name; `_getnamemap` and `getPage`
 * both return this same map.
 */
public Map _namemap = null;
public int _selectedprinter = 0;
public int _printerindex = 0;
/**
 * Count of names handed out so far; each call to `_addnameentry` increments it, including calls
 * that return -1.
 */
public int _namecounter = 0;
public boolean _fiscalmemorymode = false;
/**
 * Jobs not yet started, in the order they were added; `_dojobs` always takes index 0.
 */
public List _jobqueue = null;
public printermain._printerscripts _printerscripts = null;
/**
 * Jobs already run for the document now in progress, so a retry can replay the whole document;
 * cleared when a document-ending job finishes.
 */
public List _pendingjobs = null;
/**
 * Reset to `_err_noerror` before each job; within this class only `_handleresult` sets another
 * value, and only for paper-end or printing errors.
 */
public int _errorcode = 0;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _devicesettingsrequirements = null;
/**
 * Name index of the single model this driver registers; `_setselected_printer` compares the
 * selected printer against it.
 */
public int _mspos_k = 0;
public FiscalCore _fiscalcore = null;
/**
 * Amount still owed on the open fiscal receipt across split payments; 0 means the next payment
 * starts from the document total.
 */
public double _pendingtotal = 0;
public dateutils _dateutils = null;
public main _main = null;
public operationfunctions _operationfunctions = null;
public imageresources _imageresources = null;
public scriptmaster _scriptmaster = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservicemicrobg = null;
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
     * Creates the BA context once per instance and then runs `_class_globals`, which builds every
     * collection and helper field; `_initialize` depends on these already existing.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printermspos");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run `_class_globals`; when the shell-mode check is true it is called by
        // reflection, otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printermspos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * State machine behind `_dojobs`. Each case sets the next state before breaking out of the
  * switch, and returning from `resume` suspends the loop until a WaitFor resumes it at the stored
  * state.
  */
 public static class ResumableSub_doJobs extends BA.ResumableSub {
  public ResumableSub_doJobs(valnovio.AxisCloud.printermspos parent) {
   this.parent = parent;
  }
  valnovio.AxisCloud.printermspos parent;
  Object _job = null;
  int _action = 0;

  @Override
  public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      switch (state) {
        case -1:
return;

        case 0:
        this.state = 1;
_job = new Object();
// Marks the device as printing for the whole queue run; state 50 sets the status back once the
// queue is empty.
parent._printerstatusitem._setprintingstatus(parent._printerconstants._printingstatus);
         if (true) break;

        case 1:
        this.state = 50;
// Loop head: states 3 to 49 handle one job and then return here, so the run continues until the
// queue is empty.
if (parent._jobqueue.getSize()>0) { 
this.state = 3;
}if (true) break;

        case 3:
        this.state = 4;
// The job moves from the queue to `_pendingjobs` before it runs, so a retry also replays the job
// that failed.
_job = parent._jobqueue.Get((int) (0));
parent._jobqueue.RemoveAt((int) (0));
parent._pendingjobs.Add(_job);
parent._errorcode = parent._printerconstants._err_noerror;
         if (true) break;

        case 4:
        this.state = 31;
// Exactly one handler runs, chosen by the job's record type; a job of any other type is removed
// without any effect.
switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
case 0: {
this.state = 6;
break;
}
case 1: {
this.state = 8;
break;
}
case 2: {
this.state = 10;
break;
}
case 3: {
this.state = 12;
break;
}
case 4: {
this.state = 14;
break;
}
case 5: {
this.state = 16;
break;
}
case 6: {
this.state = 18;
break;
}
case 7: {
this.state = 20;
break;
}
case 8: {
this.state = 22;
break;
}
case 9: {
this.state = 24;
break;
}
case 10: {
this.state = 26;
break;
}
case 11: {
this.state = 28;
break;
}
case 12: {
this.state = 30;
break;
}
}
if (true) break;

        case 6:
        this.state = 31;
parent._openfiscal((printermain._tprnjobfiscalopen)(_job));
         if (true) break;

        case 8:
        this.state = 31;
parent._printsellitem((printermain._tprnjobfiscalsellitem)(_job));
         if (true) break;

        case 10:
        this.state = 31;
parent._printfiscaltext((printermain._tprnjobfiscalprinttext)(_job));
         if (true) break;

        case 12:
        this.state = 31;
parent._payfiscal((printermain._tprnjobfiscalpayment)(_job));
         if (true) break;

        case 14:
        this.state = 31;
parent._closefiscal((printermain._tprnjobfiscalclose)(_job));
         if (true) break;

        case 16:
        this.state = 31;
parent._opennonfiscal((printermain._tprnjobnonfiscalopen)(_job));
         if (true) break;

        case 18:
        this.state = 31;
parent._printnonfiscaltext((printermain._tprnjobnonfiscalprinttext)(_job));
         if (true) break;

        case 20:
        this.state = 31;
parent._closenonfiscal((printermain._tprnjobnonfiscalclose)(_job));
         if (true) break;

        case 22:
        this.state = 31;
parent._printbarcode((printermain._tprnjobprintbarcode)(_job));
         if (true) break;

        case 24:
        this.state = 31;
parent._printreport((printermain._tprnjobreport)(_job));
         if (true) break;

        case 26:
        this.state = 31;
parent._payinout((printermain._tprnjobpayinout)(_job));
         if (true) break;

        case 28:
        this.state = 31;
parent._opencashdrawer((printermain._tprnjobcashdraweropen)(_job));
         if (true) break;

        case 30:
        this.state = 31;
parent._completeoperation((printermain._tprnjobcompleteoperation)(_job));
         if (true) break;

        case 31:
        this.state = 40;
// States 33 to 39 run only when a handler left an error code.
if (parent._errorcode!=parent._printerconstants._err_noerror) { 
this.state = 33;
}if (true) break;

        case 33:
        this.state = 34;
// Shows the error and suspends until a `useraction_click` event arrives;
// `ResumableSub_handleUserAction` raises that event once the user chooses.
parent._handleuseraction(parent._errorcode);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 34;
// The value passed with `UserAction_Click` is the user's chosen action.
_action = (Integer) result[0];
 if (true) break;

        case 34:
        this.state = 39;
// An action other than retry or abort changes nothing, and the loop goes on with the next queued
// job.
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 36;
break;
}
case 1: {
this.state = 38;
break;
}
}
if (true) break;

        case 36:
        // Example: with pending [open, item, pay(failed)] and queue [close], the queue becomes
        // [open, item, pay, close], and the open job first settles the half-printed document
        // through `_finishreceipt`.
        this.state = 39;
// retry: put the unfinished document's jobs back at the head of the queue
parent._jobqueue.AddAllAt((int) (0),parent._pendingjobs);
// Clearing is needed because the replayed jobs are added to the pending list again as they run.
parent._pendingjobs.Clear();
         if (true) break;

        case 38:
        this.state = 39;
// Abort drops every queued job and the aborted document's pending jobs.
parent._jobqueue.Clear();
parent._pendingjobs.Clear();
         if (true) break;

        case 39:
        this.state = 40;
 if (true) break;

        case 40:
        this.state = 49;
// Fiscal close, non-fiscal close, report and pay-in/out each end a document, so later failures
// replay only the jobs after them.
switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout)) {
case 0: {
this.state = 42;
break;
}
case 1: {
this.state = 44;
break;
}
case 2: {
this.state = 46;
break;
}
case 3: {
this.state = 48;
break;
}
}
if (true) break;

        case 42:
        this.state = 49;
parent._pendingjobs.Clear();
         if (true) break;

        case 44:
        this.state = 49;
parent._pendingjobs.Clear();
         if (true) break;

        case 46:
        this.state = 49;
parent._pendingjobs.Clear();
         if (true) break;

        case 48:
        this.state = 49;
parent._pendingjobs.Clear();
         if (true) break;

        case 49:
        this.state = 1;
 if (true) break;

        case 50:
        this.state = -1;
// Restores the status item once nothing is left to print.
parent._printerstatusitem._setprintingstatus(parent._printerconstants._err_noerror);
 if (true) break;
            }
        }
    }
}
/**
 * Resumable body of `_handleuseraction`. It converts the status item's error dialog result into a
 * `UserAction_Click` event for `ResumableSub_doJobs`.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
    public ResumableSub_handleUserAction(valnovio.AxisCloud.printermspos parent,int _error) {
        this.parent = parent;
        this._error = _error;
    }
    valnovio.AxisCloud.printermspos parent;
    int _error;
    int _result = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                if (true) break;

            case 1:
                state = 4;
                // If the status item was never initialized, no dialog is shown and no
                // `UserAction_Click` is raised.
                if (parent._printerstatusitem.IsInitialized()) {
                    state = 3;
                }
                if (true)
                    break;

            case 3:
                state = 4;
                // The wrapper stored in `_resumablewrapper` is what this sub waits on for its
                // `complete` event; the event's first argument is the user's choice.
                parent._resumablewrapper = parent._printerstatusitem._createerrorwrapper(_error);
                anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._resumablewrapper);
                state = 5;
                return;

            case 4:
                state = -1;
                if (true)
                    break;

            case 5:
                state = 4;
                _result = (Integer) result[0];
                // Delayed so that the event arrives after this sub finishes, where the WaitFor in
                // `ResumableSub_doJobs` picks it up.
                anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                if (true)
                    break;
            }
        }
    }
}
/**
 * Only queues the job; nothing prints until `_dojobs` runs.
 */
public String  _addjob(Object _atask) throws Exception{
_jobqueue.Add(_atask);
return "";
}
/**
 * Returns the new name index, or -1 when the name is not kept.
 */
public int  _addnameentry(String _anname,int _countryindex) throws Exception{
int _anindex = 0;
// Example: with `_printerindex` 10 and two names already issued, this entry gets index 12 and the
// counter becomes 3.
_anindex = (int) (_printerindex+_namecounter);
_namecounter = (int) (_namecounter+1);
// names of other countries are kept only if the printer main registers them
if (_countryindex==countries._selectedcountryindex || _countryindex==countries._defaultcountryindex || _printermain._registername(_anname,BA.NumberToString(_anindex))){
_namemap.Put((Object)(_anindex),(Object)(_anname));
 }else {
return (int) (-1);
 }
return _anindex;
}
public String  _assign_scripts(printermain._printerscripts _ascripts) throws Exception{
_printerscripts = _ascripts;
return "";
}
/**
 * Creates fresh collections and helpers for this instance; the collections still need
 * `Initialize`, which `_initialize` calls.
 */
public String  _class_globals() throws Exception{
_printermain = new printermain();
_printerstatusitem = new printerstatussvitem();
_resumablewrapper = new Common.ResumableSubWrapper();
_namemap = new Map();
_selectedprinter = 0;
_printerindex = 0;
_namecounter = 0;
_fiscalmemorymode = false;
_jobqueue = new List();
_printerscripts = new printermain._printerscripts();
_pendingjobs = new List();
_errorcode = 0;
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_devicesettingsrequirements = new anywheresoftware.b4a.objects.collections.Map();
_mspos_k = (int) (0);
_fiscalcore = new com.zenvilin.b4a.FiscalCore();
_pendingtotal = 0;
return "";
}
public String  _closefiscal(printermain._tprnjobfiscalclose _closejob) throws Exception{
// Footers are printed before `CloseDoc2` so they appear inside the document being closed.
_printfooters();
_handleresult(_fiscalcore.CloseDoc2());
return "";
}
public String  _closenonfiscal(printermain._tprnjobnonfiscalclose _closejob) throws Exception{
_printfooters();
_handleresult(_fiscalcore.CloseDoc2());
return "";
}
/**
 * No body; `complete` events are consumed by the WaitFor in `ResumableSub_handleUserAction`.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Builds a `_tecrinfo` record and passes it to main's `Print_SaveOperationToFile`, if main defines
 * that sub; `RealTime` holds the current tick count as text.
 */
public String  _completeoperation(printermain._tprnjobcompleteoperation _completeoperation) throws Exception{
printermain._tecrinfo _info = null;
_info = new printermain._tecrinfo();
_info.Initialize();
_info.ECRID = BA.NumberToString(123);
_info.LastReceipt = (long) (505);
_info.RealTime = BA.NumberToString(DateTime.getNow());
// Delayed, so `CommandIsDone` runs only after the current job and the save call below have
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_info));
 };
return "";
}
/**
 * Starts the queue run; the call returns at the first WaitFor, and the rest of the queue runs when
 * that wait resumes.
 */
public void  _dojobs() throws Exception{
ResumableSub_doJobs rsub = new ResumableSub_doJobs(this);
rsub.resume(ba, null);
}
/**
 * Example: `"abc"` with width 5 becomes `"abc"` plus nine spaces, then `"abc  "`. Width 0 gives an
 * empty string, and null is treated as empty.
 */
public String  _fixedwidth(String _avalue,int _width) throws Exception{
if (_avalue == null) { 
_avalue = "";};
// pad with spaces, then cut to exactly the requested width
while (_avalue.length()<_width) {
_avalue = _avalue+"         ";
 }
return _avalue.substring((int) (0),_width);
}
public String  _finishreceipt() throws Exception{
// close or cancel whatever document is still open so a new one can start
if (_fiscalcore.getDocState()==FiscalCore.DOC_STATE_TOTAL) { 
// A document already at its total is settled with its full total paid in cash before it is closed.
_handleresult(_fiscalcore.PrintRecItemPay(FiscalCore.PAY_TYPE_CASH,_fiscalcore.getDocTotal()));
 };
// Close is tried first, and cancel is tried only if the document is still not closed after that.
if (_fiscalcore.getDocState()!=FiscalCore.DOC_STATE_CLOSED) { 
_handleresult(_fiscalcore.SuperClose());
 };
if (_fiscalcore.getDocState()!=FiscalCore.DOC_STATE_CLOSED) { 
_handleresult(_fiscalcore.CancelDoc());
 };
// A failure here can also set `_errorcode`, which stops the job that called this method.
_handleresult(_fiscalcore.CheckCanProcessReceipt(FiscalCore.DOC_TYPE_SELL));
return "";
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
return _devicesettingsrequirements;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}
/**
 * Builds a separate driver for the same printer main and index, with its own queue, fiscal core
 * and name map.
 */
public printermspos  _getprinter_instance() throws Exception{
printermspos _aline = null;
_aline = new printermspos();
_aline._initialize(ba,_printermain,_printerindex);
return _aline;
}
/**
 * Same map object that `getPage` returns.
 */
public anywheresoftware.b4a.objects.collections.Map  _getnamemap() throws Exception{
return _namemap;
}
/** The models of this driver for printermain.addPage: model id -> model name. */
public anywheresoftware.b4a.objects.collections.Map  getPage() throws Exception{
return _namemap;
}
/**
 * Starts the error dialog flow and returns at once; the user's choice comes back later as an
 * event.
 */
public void  _handleuseraction(int _error) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,_error);
rsub.resume(ba, null);
}
/**
 * A true result does nothing. On false, this method reads the last error from `_fiscalcore`, logs
 * it, and reacts to a few error codes. The results of the recovery calls below are not checked.
 */
public String  _handleresult(boolean _result) throws Exception{
com.zenvilin.b4a.FiscalCoreException _lasterror = null;
_lasterror = new com.zenvilin.b4a.FiscalCoreException();
if (_result==Common.False) { 
_lasterror = (com.zenvilin.b4a.FiscalCoreException) _fiscalcore.getLastError();
if (device._loggingenabled) { 
utilities._loginfo(ba,"Error="+BA.NumberToString(_lasterror.Error));
 };
if (device._loggingenabled) { 
utilities._loginfo(ba,"ExtErrCode="+BA.NumberToString(_lasterror.ExtErrCode));
 };
if (device._loggingenabled) { 
utilities._loginfo(ba,"Message="+_lasterror.getMessage());
 };
if (device._loggingenabled) { 
utilities._loginfo(ba,"Trace="+_lasterror.Trace);
 };
// Only wrong-status, hardware and printer errors get special handling; any other error is only
// logged.
switch (BA.switchObjectToInt(_lasterror.Error,FiscalCore.ERR_CODE_WRONG_STATUS,FiscalCore.ERR_CODE_HARDWARE,FiscalCore.ERR_CODE_PRINTER)) {
case 0:
switch (BA.switchObjectToInt(_lasterror.ExtErrCode,FiscalCore.EXT_STATUS_ERR_DAY_CLOSED,FiscalCore.EXT_STATUS_ERR_DAY_OPENED_24H)) {
case 0:
// Day-closed status: an X report is printed.
_fiscalcore.PrintXReport();
 break;
case 1:
// Day open 24 hours: any open document is cancelled first and a Z report is printed.
if (_fiscalcore.getDocState()!=FiscalCore.DOC_STATE_CLOSED) { 
_fiscalcore.CancelDoc();
 };
_fiscalcore.PrintZReport();
 break;
}
 break;
case 1:
switch (BA.switchObjectToInt(_lasterror.ExtErrCode,FiscalCore.EXT_HARDWARE_ERR_NACK)) {
case 0:
// Hardware NACK: the current document is cancelled.
_fiscalcore.CancelDoc();
 break;
}
 break;
case 2:
switch (BA.switchObjectToInt(_lasterror.ExtErrCode,FiscalCore.EXT_PRINTER_ERR_PAPER_END,FiscalCore.EXT_PRINTER_ERR_ERROR_PRINTING)) {
case 0:
case 1:
// Paper-end and printing errors are the cases that stop the queue and ask the user to retry or
// abort.
_errorcode = printerconstants._err_nopaper;
 break;
}
 break;
}
 };
return "";
}
/**
 * `innerInitialize` must run first because it creates the map and lists used below; the name map
 * is initialized before `_initnames` fills it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.printermain _aprinter,int _aprinterindex) throws Exception{
innerInitialize(_ba);
_printerindex = _aprinterindex;
_printermain = _aprinter;
_namemap.Initialize();
_initnames();
_deviceparameters.Initialize();
_devicesettingsrequirements.Initialize();
_jobqueue.Initialize();
_pendingjobs.Initialize();
// Fiscal core setup runs last; a failure goes through `_handleresult` like any job call.
_handleresult(_fiscalcore.Initialize(ba,"En-en",BA.ObjectToString((Object)(""))));
return "";
}
public String  _initnames() throws Exception{
// Registered with the default country index, so `_addnameentry` always keeps it.
_mspos_k = _addnameentry("MSPOS-K",countries._defaultcountryindex);
return "";
}
public String  _opencashdrawer(printermain._tprnjobcashdraweropen _drawerjob) throws Exception{
return "";
}
/**
 * Starts a fiscal receipt. It first resets the split-payment amount and settles any leftover
 * document, then opens a sale or refund, sends the client contact and prints the headers.
 */
public String  _openfiscal(printermain._tprnjobfiscalopen _openjob) throws Exception{
_pendingtotal = 0;
_finishreceipt();
// Any receipt type other than refund opens a sale document.
switch (BA.switchObjectToInt(_openjob.ReceiptType,printerconstants._rt_sale,printerconstants._rt_refund)) {
case 0:
_handleresult(_fiscalcore.OpenDoc(FiscalCore.DOC_TYPE_SELL));
 break;
case 1:
_handleresult(_fiscalcore.OpenDoc(FiscalCore.DOC_TYPE_SELL_REFUND));
 break;
default:
_handleresult(_fiscalcore.OpenDoc(FiscalCore.DOC_TYPE_SELL));
 break;
}
// Phone and e-mail values are both passed to `SendClientAddress`; any other parameter type sends
// nothing.
switch (BA.switchObjectToInt(_openjob.ParamType,printerconstants._pt_phone,printerconstants._pt_email)) {
case 0:
_handleresult(_fiscalcore.SendClientAddress(_openjob.Param));
 break;
case 1:
_handleresult(_fiscalcore.SendClientAddress(_openjob.Param));
 break;
}
_printheaders();
return "";
}
/**
 * Same preparation as `_openfiscal`, but opens a non-fiscal document.
 */
public String  _opennonfiscal(printermain._tprnjobnonfiscalopen _openjob) throws Exception{
_pendingtotal = 0;
_finishreceipt();
_fiscalcore.OpenDoc(FiscalCore.DOC_TYPE_UNFISCAL);
_printheaders();
return "";
}
/**
 * Example: total 100, then card 60 leaves `_pendingtotal` 40 with no change. Cash 50 then gives a
 * remainder of -10, so the change is -10 and `_pendingtotal` is 0. The cash line for 50 and a
 * change line are printed.
 */
public String  _payfiscal(printermain._tprnjobfiscalpayment _payment) throws Exception{
BigDecimalWrapper _amount = null;
BigDecimalWrapper _change = null;
double _remaining = 0;
_amount = new BigDecimalWrapper();
_change = new BigDecimalWrapper();
// A zero value means this is the first payment on the receipt, or the previous payment settled it
// exactly.
if (_pendingtotal==0) { 
_pendingtotal = _fiscalcore.getDocTotal().DoubleValue();
 };
_remaining = _pendingtotal-_payment.PaySum;
_pendingtotal = _remaining;
// a negative remainder means the customer paid more than due
if (_remaining<0) { 
// The change is rounded to 2 decimals and stays negative, which is what the check below relies on.
_change.Initialize(BA.NumberToString(Common.Round2(_remaining,(int) (2))));
_pendingtotal = 0;
 }else {
_change.Initialize(BA.NumberToString(0));
 };
_amount.Initialize(BA.NumberToString(_payment.PaySum));
// Only the first payment of a receipt moves the document to its total state.
if (_fiscalcore.getDocState()!=FiscalCore.DOC_STATE_TOTAL) { 
_handleresult(_fiscalcore.PrintRecTotal(_fiscalcore.getDocTotal()));
 };
switch (BA.switchObjectToInt(_payment.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0:
_handleresult(_fiscalcore.PrintRecItemPay2(FiscalCore.PAY_TYPE_CASH,_amount,"\u041d\u0410\u041b\u0418\u0427\u041d\u042b\u041c\u0418"));
 break;
case 1:
_handleresult(_fiscalcore.PrintRecItemPay2(FiscalCore.PAY_TYPE_BANK,_amount,"\u042d\u041b\u0415\u041a\u0422\u0420\u041e\u041d\u041d\u042b\u041c\u0418"));
 break;
case 2:
_handleresult(_fiscalcore.PrintRecItemPay2(FiscalCore.PAY_TYPE_CARD,_amount,"\u042d\u041b\u0415\u041a\u0422\u0420\u041e\u041d\u041d\u042b\u041c\u0418"));
 break;
case 3:
_handleresult(_fiscalcore.PrintRecItemPay2(FiscalCore.PAY_TYPE_VOUCHER,_amount,"\u042d\u041b\u0415\u041a\u0422\u0420\u041e\u041d\u041d\u042b\u041c\u0418"));
 break;
}
// The change line is printed only when the customer overpaid.
if (_change.DoubleValue()<0) { 
_handleresult(_fiscalcore.PrintRecItemPay2(FiscalCore.PAY_TYPE_CASH,_change,"\u0421\u0414\u0410\u0427\u0410"));
 };
return "";
}
/**
 * A whole cash document in a single job: pay type 1 opens a paid-in document and 2 a paid-out
 * document, then one item, total and cash payment of the sum, then close.
 */
public String  _payinout(printermain._tprnjobpayinout _payjob) throws Exception{
BigDecimalWrapper _sum = null;
_sum = new BigDecimalWrapper();
_finishreceipt();
switch (BA.switchObjectToInt(_payjob.PayType,1,2)) {
case 0:
_handleresult(_fiscalcore.OpenDoc3(FiscalCore.DOC_TYPE_PAID_IN,FiscalCore.TAX_TYPE_COMMON));
 break;
case 1:
_handleresult(_fiscalcore.OpenDoc3(FiscalCore.DOC_TYPE_PAID_OUT,FiscalCore.TAX_TYPE_COMMON));
 break;
}
_sum.Initialize(BA.NumberToString(_payjob.PaySum));
_handleresult(_fiscalcore.PrintRecItem(_sum,1));
_handleresult(_fiscalcore.PrintRecTotal(_sum));
_handleresult(_fiscalcore.PrintRecItemPay2(FiscalCore.PAY_TYPE_CASH,_sum,"\u041d\u0410\u041b\u0418\u0427\u041d\u042b\u041c\u0418"));
_handleresult(_fiscalcore.CloseDoc2());
return "";
}
public String  _printbarcode(printermain._tprnjobprintbarcode _barcodejob) throws Exception{
// numeric codes of 3 to 31 digits print as linear barcodes, anything else as a QR code
if (Regex.IsMatch("^[0-9]*$",_barcodejob.Barcode) && _barcodejob.Barcode.length()>=3 && _barcodejob.Barcode.length()<=31) { 
// Digit strings of length 8 print as EAN-8 and of length 13 as EAN-13; other lengths from 3 to 31
// print as Code 128, for example "123".
switch (BA.switchObjectToInt(_barcodejob.Barcode.length(),8,13)) {
case 0:
_handleresult(_fiscalcore.PrintBarCode(FiscalCore.BAR_CODE_EAN8,FiscalCore.ALIGN_CENTER,_barcodejob.Barcode));
 break;
case 1:
_handleresult(_fiscalcore.PrintBarCode(FiscalCore.BAR_CODE_EAN13,FiscalCore.ALIGN_CENTER,_barcodejob.Barcode));
 break;
default:
_handleresult(_fiscalcore.PrintBarCode(FiscalCore.BAR_CODE_CODE128,FiscalCore.ALIGN_CENTER,_barcodejob.Barcode));
 break;
}
 }else {
_handleresult(_fiscalcore.PrintQRCode(_barcodejob.Barcode,FiscalCore.ALIGN_CENTER));
 };
return "";
}
/**
 * Cut to `NonFiscalChars` and then trimmed, so the padding from `_fixedwidth` is removed again; if
 * the limit is 0, an empty line is printed.
 */
public String  _printfiscaltext(printermain._tprnjobfiscalprinttext _textjob) throws Exception{
_handleresult(_fiscalcore.Print(_fixedwidth(_textjob.Text,_deviceparameters.NonFiscalChars).trim()));
return "";
}
/**
 * Footer script lines are wrapped to the non-fiscal line width, and each wrapped line is printed
 * separately.
 */
public String  _printfooters() throws Exception{
BA.IterableList _lines = scriptmaster._wraplines(ba,_printerscripts.Footers,_deviceparameters.NonFiscalChars,-1);
final int _count = _lines.getSize();
for (int _index = 0; _index < _count; _index++) {
String _line = BA.ObjectToString(_lines.Get(_index));
_handleresult(_fiscalcore.PrintLine(1,_line));
}
return "";
}
/**
 * Same wrapping and printing as `_printfooters`, applied to the header script.
 */
public String  _printheaders() throws Exception{
BA.IterableList _lines = scriptmaster._wraplines(ba,_printerscripts.Headers,_deviceparameters.NonFiscalChars,-1);
final int _count = _lines.getSize();
for (int _index = 0; _index < _count; _index++) {
String _line = BA.ObjectToString(_lines.Get(_index));
_handleresult(_fiscalcore.PrintLine(1,_line));
}
return "";
}
public String  _printnonfiscaltext(printermain._tprnjobnonfiscalprinttext _textjob) throws Exception{
_handleresult(_fiscalcore.Print(_fixedwidth(_textjob.Text,_deviceparameters.NonFiscalChars).trim()));
return "";
}
/**
 * Settles any open document first; report types other than Z or X print nothing.
 */
public String  _printreport(printermain._tprnjobreport _reportjob) throws Exception{
_finishreceipt();
switch (BA.switchObjectToInt(_reportjob.ReportType,constants._rpt_zreport,constants._rpt_xreport)) {
case 0:
_handleresult(_fiscalcore.PrintZReport());
 break;
case 1:
_handleresult(_fiscalcore.PrintXReport());
 break;
}
return "";
}
public String  _printsellitem(printermain._tprnjobfiscalsellitem _sellitem) throws Exception{
BigDecimalWrapper _quantity = null;
BigDecimalWrapper _price = null;
int _taxnumber = 0;
_quantity = new BigDecimalWrapper();
_price = new BigDecimalWrapper();
_quantity.Initialize(BA.NumberToString(_sellitem.Quantity));
_price.Initialize(BA.NumberToString(_sellitem.Price));
// VAT indexes 1 to 6 each select a tax number; any other index leaves `_taxnumber` at 0.
switch (BA.switchObjectToInt(_sellitem.VATIndex,1,2,3,4,5,6)) {
case 0:
_taxnumber = FiscalCore.TAX_NUM_18;
 break;
case 1:
_taxnumber = FiscalCore.TAX_NUM_10;
 break;
case 2:
_taxnumber = FiscalCore.TAX_NUM_0;
 break;
case 3:
_taxnumber = FiscalCore.TAX_NUM_NO;
 break;
case 4:
_taxnumber = FiscalCore.TAX_NUM_18_118;
 break;
case 5:
_taxnumber = FiscalCore.TAX_NUM_10_110;
 break;
}
_handleresult(_fiscalcore.PrintRecItem4(_price,_quantity,_sellitem.ItemName,_taxnumber));
return "";
}
public String  _setconnection_parameters(printermain._tconnectionparameters _aparameters) throws Exception{
_connectionparameters = _aparameters;
return "";
}
/**
 * Sets the line widths that text, headers and footers are cut or wrapped to.
 */
public String  _setcharlimits(int _afiscal,int _anonfiscal) throws Exception{
_deviceparameters.FiscalChars = _afiscal;
_deviceparameters.NonFiscalChars = _anonfiscal;
return "";
}
/**
 * Only the index in `_mspos_k` sets the 34-character limits and fiscal memory mode; any other
 * value changes only `_selectedprinter`.
 */
public String  _setselected_printer(int _aprinter) throws Exception{
_selectedprinter = (int) (_aprinter);
switch (BA.switchObjectToInt(_selectedprinter,_mspos_k)) {
case 0:
_setcharlimits((int) (34),(int) (34));
_fiscalmemorymode = anywheresoftware.b4a.keywords.Common.True;
 break;
}
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _astatusitem) throws Exception{
_printerstatusitem = _astatusitem;
return "";
}
/**
 * No body; `useraction_click` events are consumed by the WaitFor in `ResumableSub_doJobs`.
 */
public void  _useraction_click(int _action) throws Exception{
}
/**
 * Name-based entry point for other modules; only the subs listed here can be called this way.
 */
@Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) args[0]);
if (BA.fastSubCompare(sub, "DOJOBS")) {
	_dojobs();
	return null;
}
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
	return _setselected_printer(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) args[0]);
// Any other name is reported as not found instead of throwing an exception.
return BA.SubDelegator.SubNotFound;
}
}
