/*
 * Acts as a print driver that turns queued receipt jobs into text lines and hands them to the
 * printer service in one batch. Callers first run _initialize, which resets all fields through
 * class_globals and registers the driver's name in the line-text map; the index that registration
 * returns becomes _escpos_mode. Passing that index to _setselected_printer sets 32-character
 * widths and the command set, and _assign_scripts supplies the header, footer, detail and totals
 * templates. Jobs are added with _addjob and run by _dojobs, which takes each job from _jobqueue
 * in order and dispatches it by type to a handler that appends lines to _dataqueue through
 * _addline. At the end the whole _dataqueue is sent through main._printerservice and cleared, and
 * the status item is set to no error.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printermypos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method cache shared by every instance; the first instance to initialize fills
     * it, and later instances pass it to their own BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance but reruns class_globals on every call, so calling it
     * again resets every field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printermypos");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is reached by reflection; otherwise it runs through a raised
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printermypos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _waitforsub = null;
/**
 * Index into printerconstants._commandsets used when formatting text and wrapping templates;
 * selection sets it to _esc_pos_1.
 */
public int _printercommandset = 0;
/**
 * Texts keyed by absolute line index, which is _printerindex plus the value of _nextindex when the
 * text was added.
 */
public anywheresoftware.b4a.objects.collections.Map _linetexts = null;
public int _selectedprinter = 0;
public int _printerindex = 0;
/**
 * Offset of the next line index; it grows on every _addtextline call, whether the text is accepted
 * or not.
 */
public int _nextindex = 0;
public boolean _fiscalmemorymode = false;
/**
 * First-in, first-out queue of job objects waiting for _processjobs.
 */
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printerpricecalculator _pricecalculator = null;
/**
 * _addindent emits _indentlevel + 1 lines; class_globals sets it to 0.
 */
public int _indentlevel = 0;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public anywheresoftware.b4a.objects.collections.Map _devicesettingsrequirements = null;
public String _pendingtext = "";
public String _pendingbuffer = "";
public String _receiveddata = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _btadmin = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
public int _lasterror = 0;
/**
 * Lines collected during one _processjobs run; each entry is one string passed to the printer
 * service.
 */
public anywheresoftware.b4a.objects.collections.List _dataqueue = null;
/**
 * Holds the index returned when the driver name was registered; _setselected_printer and
 * _printqrcode compare the selected printer against it.
 */
public int _escpos_mode = 0;
/**
 * Connection type codes 1 to 4; _connectiontype takes one of them, and selection sets it to the
 * internal code.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _conn_internal = 0;
public int _connectiontype = 0;
public String _printerlabel = "";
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
 * The loop bound is inclusive, so with _indentlevel 0 it adds one single-space line, and with 2 it
 * adds three.
 */
public String  _addindent() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _indentlevel;
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_addline(" ");
 }
};
return "";
}
/**
 * Wraps the footer template to FiscalChars and queues each wrapped line as its own entry.
 */
public String  _addfooters() throws Exception{
anywheresoftware.b4a.BA.IterableList group1 = null;
String _s = "";
group1 = scriptmaster.wrapLines(ba,_printerscripts.Footers,_deviceparameters.FiscalChars,_printercommandset);
final int groupLen1 = group1.getSize();
for (int index1 = 0;index1 < groupLen1 ;index1++){
_s = BA.ObjectToString(group1.Get(index1));
_addline(_s);
 }
;
return "";
}
public String  _addheaders() throws Exception{
anywheresoftware.b4a.BA.IterableList group1 = null;
String _s = "";
group1 = scriptmaster.wrapLines(ba,_printerscripts.Headers,_deviceparameters.FiscalChars,_printercommandset);
final int groupLen1 = group1.getSize();
for (int index1 = 0;index1 < groupLen1 ;index1++){
_s = BA.ObjectToString(group1.Get(index1));
_addline(_s);
 }
;
return "";
}
/**
 * Only queues the job; nothing is printed until _dojobs runs, and _jobqueue must have been
 * initialized by _initialize.
 */
public String  _addjob(Object _job) throws Exception{
_jobqueue.Add(_job);
return "";
}
// Stores the text under the next index of this printer; returns -1 if it is rejected.
public int  _addtextline(String _text,int _type) throws Exception{
int _ii = 0;
// With _printerindex 10 and _nextindex 0 this text gets index 10 and the next call gets 11; the
// offset advances before the check, so a rejected text still uses up its index.
_ii = (int) (_printerindex+_nextindex);
_nextindex = (int) (_nextindex+1);
// A type equal to the selected or default country index skips validation, and Java's short-circuit
// means _validateline is not even called; any other type is stored only if
// printermain._validateline accepts it for this index.
if ((_type==countries._selectedcountryindex || _type==countries._defaultcountryindex) || (_printermain._validateline(_text,BA.NumberToString(_ii))==true)) { 
_linetexts.Put((Object)(_ii),(Object)(_text));
 }else {
_ii = (int) (-1);
 };
if (true) return _ii;
return 0;
}
/**
 * Only the reference is stored; the templates are read at each header, footer, detail and totals
 * step, so later jobs see any change to the object.
 */
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _script_p) throws Exception{
_printerscripts = _script_p;
return "";
}
/**
 * Replaces every field with a new, uninitialized wrapper or default value, so _initialize must
 * initialize the collections before use; _lasterror starts at 3.
 */
public String  _class_globals() throws Exception{
_printermain = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_waitforsub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_printercommandset = 0;
_linetexts = new anywheresoftware.b4a.objects.collections.Map();
_selectedprinter = 0;
_printerindex = 0;
_nextindex = 0;
_fiscalmemorymode = false;
_jobqueue = new anywheresoftware.b4a.objects.collections.List();
_printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
_pricecalculator = new valnovio.AxisCloud.printerpricecalculator();
_indentlevel = 0;
_connectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_deviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_devicesettingsrequirements = new anywheresoftware.b4a.objects.collections.Map();
_pendingtext = "";
_pendingbuffer = "";
_receiveddata = "";
_btadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serial = new anywheresoftware.b4a.objects.Serial();
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_usbmanager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_asyncstreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_lasterror = 3;
_dataqueue = new anywheresoftware.b4a.objects.collections.List();
_escpos_mode = 0;
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_conn_internal = 4;
_connectiontype = 0;
// The label is a single character with code 27.
_printerlabel = BA.ObjectToString(Common.Chr(27));
return "";
}
public void  _complete(int _completedflag) throws Exception{
}
/**
 * Marks the status item as printing before the jobs run; _processjobs sets it back to no error at
 * the end.
 */
public String  _dojobs() throws Exception{
_statusitem.SetStatus(printerconstants._printingstatus);
_processjobs();
return "";
}
public String  _eventname_dataavailable(byte[] _buffer) throws Exception{
return "";
}
/**
 * Returns without action; the lines stay in _dataqueue until _processjobs sends them.
 */
public String  _flushpending() throws Exception{
return "";
}
public valnovio.AxisCloud.printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
if (true) return _connectionparameters;
return null;
}
public valnovio.AxisCloud.printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
if (true) return _deviceparameters;
return null;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
if (true) return _devicesettingsrequirements;
return null;
}
public boolean  _getfiscal_memorymode() throws Exception{
if (true) return _fiscalmemorymode;
return false;
}
public anywheresoftware.b4a.objects.collections.Map  _getline_texts() throws Exception{
if (true) return _linetexts;
return null;
}
/** The models of this driver for printermain.addPage: model id -> model name. */
public anywheresoftware.b4a.objects.collections.Map  getPage() throws Exception{
// Returns the same map as _getline_texts: the texts stored by _addtextline, keyed by line index.
return _linetexts;
}
/**
 * Creates a separate instance with the same BA, parent and printer index; it gets its own fresh
 * queues and defaults, so this instance's selected printer, scripts and connection parameters are
 * not carried over.
 */
public valnovio.AxisCloud.printermypos  _getprinter_instance() throws Exception{
valnovio.AxisCloud.printermypos _p = null;
_p = new valnovio.AxisCloud.printermypos();
_p._initialize(ba,_printermain,_printerindex);
if (true) return _p;
return null;
}
public String  _handlecashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
return "";
}
public String  _handlecompleteoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _job) throws Exception{
// Builds an ECR info record with ID 123, last receipt 505 and the current time in ticks as text.
valnovio.AxisCloud.printermain._tecrinfo _ecrinfo = null;
_ecrinfo = new valnovio.AxisCloud.printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID = BA.NumberToString(123);
_ecrinfo.LastReceipt = (long) (505);
_ecrinfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// CommandIsDone is posted for later, so it runs after this handler returns, whereas
// Print_SaveOperationToFile below is called directly.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
// The SubExists check skips the call when main has no such sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
return "";
}
public String  _handlefiscalclose(valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) throws Exception{
// Queues footers first and then the indent lines; nothing is sent until _processjobs finishes.
_addfooters();
_addindent();
_flushpending();
return "";
}
public String  _handlefiscalopen(valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) throws Exception{
// Clears the running totals so a new receipt starts from zero; _pendingbuffer is then queued, and
// after _setselected_printer that is an empty line.
_pricecalculator.Clear();
_addline(_pendingbuffer);
_addheaders();
return "";
}
public String  _handlefiscalpayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) throws Exception{
anywheresoftware.b4a.BA.IterableList group1 = null;
String _s = "";
// The payment is added before the totals template is wrapped, so the printed totals already
// include it.
_pricecalculator.AddPayment(_job);
group1 = scriptmaster.wrapTotals(ba,_printerscripts.Totals,_deviceparameters.FiscalChars,_pricecalculator,_printercommandset);
final int groupLen1 = group1.getSize();
for (int index1 = 0;index1 < groupLen1 ;index1++){
_s = BA.ObjectToString(group1.Get(index1));
_addline(_s);
 }
;
return "";
}
public String  _handlefiscalprinttext(valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) throws Exception{
// Formats with the command set at _printercommandset and the fiscal width, which is 32 after
// selection.
_addline(scriptmaster.formatText(ba,_job.Text,(valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_printercommandset)),_deviceparameters.FiscalChars));
return "";
}
public String  _handlefiscalsellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) throws Exception{
anywheresoftware.b4a.BA.IterableList group1 = null;
String _s = "";
// The item goes into the calculator first so later totals include it; the detail template is
// wrapped for this one job only.
_pricecalculator.AddItem(_job);
group1 = scriptmaster.wrapDetails(ba,_printerscripts.Details,_job,_deviceparameters.FiscalChars,_printercommandset);
final int groupLen1 = group1.getSize();
for (int index1 = 0;index1 < groupLen1 ;index1++){
_s = BA.ObjectToString(group1.Get(index1));
_addline(_s);
 }
;
return "";
}
public String  _handlenonfiscalclose(valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) throws Exception{
_addfooters();
_addindent();
_flushpending();
return "";
}
public String  _handlenonfiscalopen(valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) throws Exception{
_pricecalculator.Clear();
_addline(_pendingbuffer);
_addheaders();
return "";
}
public String  _handlenonfiscalprinttext(valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) throws Exception{
// Same as the fiscal text handler but wrapped to NonFiscalChars.
_addline(scriptmaster.formatText(ba,_job.Text,(valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_printercommandset)),_deviceparameters.NonFiscalChars));
return "";
}
public String  _handlepayinout(valnovio.AxisCloud.printermain._tprnjobpayinout _job) throws Exception{
// Only logs PayIn for type 1 and PayOut for type 2; no line is queued, and other types do nothing.
if (_job.PayType==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5119799809","PayIn",0);
 };
if (_job.PayType==2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5119799810","PayOut",0);
 };
return "";
}
public String  _handleprintbarcode(valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) throws Exception{
return "";
}
public String  _handlereport(valnovio.AxisCloud.printermain._tprnjobreport _job) throws Exception{
return "";
}
/**
 * Starts the resumable sub and returns at its first wait; the user's answer arrives later as a
 * UserAction_Click call.
 */
public void  _handleuseraction(int _error) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,_error);
rsub.resume(ba, null);
}
/**
 * State 1 checks the status item, 3 starts the wait, 5 resumes with the result, and 4 ends; if the
 * status item is not initialized, it goes straight to 4 and no click is posted.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printermypos parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printermypos parent;
int _error;
int _result = 0;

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
this.state = 4;
// Only waits for the user when a status item is available
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The wait sub is kept in parent._waitforsub, replacing any earlier one.
parent._waitforsub = parent._statusitem.createStatusSub(_error);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._waitforsub);
this.state = 5;
return;
case 5:
this.state = 4;
// The first value of the complete event is the user's choice, read as an Integer.
_result = (Integer) result[0];
// Posted delayed, so UserAction_Click runs after this resume step has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"UserAction_Click",(Object)(_result));
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * innerInitialize must come first because it reruns class_globals, which would replace the fields
 * set below; after the reset _nextindex is 0, so registering the name makes _escpos_mode equal
 * _pindex.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.printermain _dad,int _pindex) throws Exception{
innerInitialize(_ba);
_printerindex = _pindex;
_printermain = _dad;
// The map must be initialized before _registerprintername stores the name in it.
_linetexts.Initialize();
_registerprintername();
_deviceparameters.Initialize();
_devicesettingsrequirements.Initialize();
_pricecalculator._initialize(ba);
_jobqueue.Initialize();
_dataqueue.Initialize();
return "";
}
public String  _printertx_error() throws Exception{
// Shows the last exception's message in a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),true);
return "";
}
public String  _printertx_newdata(byte[] _buffer) throws Exception{
if (_buffer.length==0) { 
 };
return "";
}
// Runs the queued jobs, then hands the collected lines over for printing.
public String  _processjobs() throws Exception{
Object _job = null;
// The size is read again on every pass, so a job queued while the loop runs is handled in the same
// call.
while (_jobqueue.getSize()>0) {
// Jobs are taken from the front, so they run in the order _addjob received them.
_job = _jobqueue.Get(0);
_jobqueue.RemoveAt(0);
// switchObjectToInt returns the position of the first type test that is true; a job that matches
// none of the types falls through the switch and is dropped.
switch (BA.switchObjectToInt(true,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode,_job instanceof valnovio.AxisCloud.printermain._tprnjobreport,_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout,_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen,_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation)) {
case 0: {
_handlefiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
 break; }
case 1: {
_handlefiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
 break; }
case 2: {
_handlefiscalprinttext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
 break; }
case 3: {
_handlefiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
 break; }
case 4: {
_handlefiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
 break; }
case 5: {
_handlenonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
 break; }
case 6: {
_handlenonfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
 break; }
case 7: {
_handlenonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
 break; }
case 8: {
_handleprintbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
 break; }
case 9: {
_handlereport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
 break; }
case 10: {
_handlepayinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
 break; }
case 11: {
_handlecashdraweropen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
 break; }
case 12: {
_handlecompleteoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
 break; }
}
}
;
// All lines of the whole run go out in a single call, and then the queue is emptied for the next
// run.
main._printerservice._senddata(_dataqueue);
_dataqueue.Clear();
_statusitem.SetStatus(printerconstants._err_noerror);
return "";
}
// Builds the ESC/POS QR code commands (GS ( k) around the given data.
public String  _printqrcode(String _data) throws Exception{
String _text = "";
// Data shorter than three characters is replaced by a fixed fallback URL.
if (_data.length()<3) { 
_text = "http://www.posvendor.example";
 }else {
_text = _data;
 };
// The command block is built only when the selected printer is the registered index; otherwise the
// text alone is queued as a plain line.
if (BA.switchObjectToInt(_selectedprinter,_escpos_mode)==0) { 
String _commands = "";
_commands = BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(40))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr(3))+BA.ObjectToString(Common.Chr(0))+BA.ObjectToString(Common.Chr(49))+BA.ObjectToString(Common.Chr(67))+BA.ObjectToString(Common.Chr(4));
_commands = _commands+BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(40))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr(3))+BA.ObjectToString(Common.Chr(0))+BA.ObjectToString(Common.Chr(49))+BA.ObjectToString(Common.Chr(69))+BA.ObjectToString(Common.Chr(48));
// The two length bytes count the text plus three: for 300 characters, 303 gives a low byte of 47
// and a high byte of 1.
_commands = _commands+BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(40))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr((int) ((_text.length()+3)%256)))+BA.ObjectToString(Common.Chr((int) ((double) (_text.length()+3)/(double)256)))+BA.ObjectToString(Common.Chr(49))+BA.ObjectToString(Common.Chr(80))+BA.ObjectToString(Common.Chr(48))+_text;
_commands = _commands+BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(97))+BA.ObjectToString(Common.Chr(1));
_commands = _commands+BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(40))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr(3))+BA.ObjectToString(Common.Chr(0))+BA.ObjectToString(Common.Chr(49))+BA.ObjectToString(Common.Chr(82))+BA.ObjectToString(Common.Chr(48));
_commands = _commands+BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(40))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr(3))+BA.ObjectToString(Common.Chr(0))+BA.ObjectToString(Common.Chr(49))+BA.ObjectToString(Common.Chr(81))+BA.ObjectToString(Common.Chr(48));
_text = _commands+BA.ObjectToString(Common.Chr(27))+BA.ObjectToString(Common.Chr(97))+BA.ObjectToString(Common.Chr(0));
 };
_addline(_text);
return "";
}
/**
 * Every handler sends its output through here, and lines build up until _processjobs sends them.
 */
public String  _addline(String _text) throws Exception{
_dataqueue.Add((Object)(_text));
return "";
}
public String  _registerprintername() throws Exception{
// The default-country type bypasses validation, so the name is always stored and the returned
// index is never -1 here.
_escpos_mode = _addtextline("MyPOS",countries._defaultcountryindex);
return "";
}
public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _params) throws Exception{
_connectionparameters = _params;
return "";
}
public String  _setlinewidths(int _fiscalchars,int _nonfiscalchars) throws Exception{
_deviceparameters.FiscalChars = _fiscalchars;
_deviceparameters.NonFiscalChars = _nonfiscalchars;
return "";
}
/**
 * Only the registered index triggers the setup below; any other value just records the selection
 * and leaves all other settings as they were.
 */
public String  _setselected_printer(int _printer) throws Exception{
_selectedprinter = _printer;
if (BA.switchObjectToInt(_printer,_escpos_mode)==0) { 
_setlinewidths((int) (32),(int) (32));
_fiscalmemorymode = false;
_pendingbuffer = "";
_receiveddata = "";
_devicesettingsrequirements.Clear();
// The connection type becomes the internal code, and the device settings requirements were emptied
// just above.
_connectiontype = _conn_internal;
_printercommandset = printerconstants._esc_pos_1;
 };
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _item) throws Exception{
_statusitem = _item;
return "";
}
public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
/**
 * Dispatches calls made by name, matching upper-case sub names; any name not listed here,
 * including the job handlers, returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the caller so the called sub can read its sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((valnovio.AxisCloud.printermain._printerscripts) args[0]);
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
	return _setconnection_parameters((valnovio.AxisCloud.printermain._tconnectionparameters) args[0]);
// The printer number may arrive as any Number and is narrowed to int.
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
