/*
 * Works as a virtual printer driver. addJob queues jobs, and doJobs takes them first in, first out
 * and hands each one, by its type, to a handler that appends rendered text lines to the shared
 * printPage list. Open jobs reset the price calculator, clear the page and add header lines.
 * Sell-item, text and payment jobs append lines through scriptmaster using the assigned scripts.
 * Close jobs add footers and send the page to the screen, a text file or a PDF, as chosen by
 * setSelected_Printer. initialize must run before any other call, since it sets up the
 * collections, the map of printer names and the calculator that scriptmaster also holds.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * callSub maps upper-case sub names to the public methods below for callers that invoke subs by
 * name; each instance keeps its own job queue and page.
 */
public class printervirtual extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize loads the name-to-method table,
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call for this instance, then runs class_globals,
     * which resets every field to its default, so it has to run before initialize sets the fields
     * up.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printervirtual");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event on the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printervirtual.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
/**
 * Text size used for the labels and for measuring; 16 by default, and divided by the device scale
 * for PDF text.
 */
public int _charsperline = 0;
public int _esc_pos_mode = 0;
/**
 * Number of characters measured per line; setDeviceParameters sets it from the non-fiscal width
 * (48 or 52).
 */
public int _linewidth = 0;
public anywheresoftware.b4a.objects.LabelWrapper _measurelabel = null;
/**
 * Pixel width of a whole line of _linewidth characters, used as the label and scroll-view width;
 * the height field below holds twice the measured text height and serves as the row height.
 */
public float _dpcm_charwidth = 0f;
public float _dpcm_charheight = 0f;
public flm.b4a.scrollview2d.ScrollView2DWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpage = null;
public boolean _fm_pausemode = false;
/**
 * Pending jobs; addJob appends and doJobs takes from index 0, so jobs run in the order they were
 * added.
 */
public anywheresoftware.b4a.objects.collections.List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _thescripts = null;
/**
 * Maps each accepted string index to its text; getPage and getStringMap both return this same map.
 */
public anywheresoftware.b4a.objects.collections.Map _nonloggingmap = null;
public int _selectedprinter = 0;
/**
 * First index handed out by addString, set from initialize; _nextindex counts every addString
 * call, whether accepted or not.
 */
public int _baseindex = 0;
public int _nextindex = 0;
/**
 * Rendered lines of the current document; each open job clears it and every output mode reads it.
 */
public anywheresoftware.b4a.objects.collections.List _printpage = null;
public valnovio.AxisCloud.printerpricecalculator _pcalc = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public String _printername = "";
public String _printertag = "";
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public anywheresoftware.b4a.objects.collections.Map _mdevicesettingsrequirements = null;
/**
 * Indices that addString returned for the three printer names; setSelected_Printer compares its
 * argument against them.
 */
public int _ksmode_virtual = 0;
public int _ksmode_text = 0;
public int _ksmode_pdf = 0;
/**
 * Matches one of the three output codes below; at its default of 0, printOutput adds footers but
 * produces no output.
 */
public int _dpcoutputmode = 0;
public int _output_screen = 0;
public int _output_text = 0;
public int _output_pdf = 0;
public anywheresoftware.b4a.objects.PdfDocumentWrapper _pdf = null;
/**
 * Page size passed to every StartPage; the margins below offset the text and also bound the bottom
 * of each page.
 */
public int _a4_width = 0;
public int _a4_height = 0;
public int _pdf_leftmargin = 0;
public int _pdf_topmargin = 0;
/**
 * The first string is the file-name prefix and the second the folder name, so saved files are
 * Receipts/Sale <date>.txt or .pdf under the main path.
 */
public String _prs_wareinresponse = "";
public String _prs_ordersaleresponse = "";
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _b4xgraphics = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _xui = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
/**
 * Runs the footer script through scriptmaster with the fiscal line width and the _esc_pos_1
 * command mode, then appends each resulting line through addLine, so encoded lines are decoded and
 * empty ones dropped.
 */
public String  _addfooters() throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
group2 = scriptmaster._processscriptlines(ba,_thescripts.Footers,_deviceparameters.FiscalChars,printerconstants._esc_pos_1);
index2 = 0;
groupLen2 = group2.getSize();
 for (; index2 < groupLen2; index2++) {
String _mline = BA.ObjectToString(group2.Get(index2));
_addline(_mline);
 }
return "";
}
/**
 * Same flow as addFooters but with the header script; open jobs call it right after clearing the
 * page, so headers always come first.
 */
public String  _addheaders() throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
group2 = scriptmaster._processscriptlines(ba,_thescripts.Headers,_deviceparameters.FiscalChars,printerconstants._esc_pos_1);
index2 = 0;
groupLen2 = group2.getSize();
 for (; index2 < groupLen2; index2++) {
String _mline = BA.ObjectToString(group2.Get(index2));
_addline(_mline);
 }
return "";
}
/**
 * Only queues the job; nothing is rendered until doJobs runs.
 */
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
/**
 * Hands out the next index counted from baseIndex, e.g. with baseIndex 100 the first call gets 100
 * and the second 101. The counter advances even when the string is rejected, so a rejected call
 * returns -1 and its index is skipped.
 */
public int  _addstring(String _line,int _langid) throws Exception{
int _index = 0;
_index = _baseindex+_nextindex;
_nextindex = (int) (_nextindex+1);
// strings of another language are only kept when the printer main accepts them
if (_langid==countries._selectedcountryindex || _langid==countries._globalindex || _printermain._acceptstring(_line,BA.NumberToString(_index))) { 
_nonloggingmap.Put((Object)(_index),(Object)(_line));
 }else {
_index = (int) (-1);
 };
return _index;
}
/**
 * Replaces the scripts read by the header, footer, item and total handlers.
 */
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _thescripts) throws Exception{
this._thescripts = _thescripts;
return "";
}
/**
 * Click event of the Close button made in showScreen: empties the scroll view's panel and detaches
 * the scroll view from its parent. showScreen also calls it to drop an earlier view before
 * building a new one.
 */
public String  _btnclose_click() throws Exception{
_scrollview.getPanel().RemoveAllViews();
_scrollview.RemoveView();
return "";
}
/**
 * Resets every field to its default; the three output codes are 1, 2 and 3, and the printer-name
 * indices stay 0 until createPrinters runs.
 */
public String  _class_globals() throws Exception{
_printermain = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_charsperline = (int) (16);
_esc_pos_mode = 0;
_linewidth = 0;
_measurelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_dpcm_charwidth = (float) (0);
_dpcm_charheight = (float) (0);
_scrollview = new flm.b4a.scrollview2d.ScrollView2DWrapper();
_panelpage = new anywheresoftware.b4a.objects.PanelWrapper();
_fm_pausemode = anywheresoftware.b4a.keywords.Common.False;
_jobs = new anywheresoftware.b4a.objects.collections.List();
_thescripts = new valnovio.AxisCloud.printermain._printerscripts();
_nonloggingmap = new anywheresoftware.b4a.objects.collections.Map();
_selectedprinter = (int) (0);
_baseindex = 0;
_nextindex = 0;
_printpage = new anywheresoftware.b4a.objects.collections.List();
_pcalc = new valnovio.AxisCloud.printerpricecalculator();
_connectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_printername = "";
_printertag = "";
_deviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_mdevicesettingsrequirements = new anywheresoftware.b4a.objects.collections.Map();
_ksmode_virtual = 0;
_ksmode_text = 0;
_ksmode_pdf = 0;
_dpcoutputmode = 0;
_output_screen = (int) (1);
_output_text = (int) (2);
_output_pdf = (int) (3);
_pdf = new anywheresoftware.b4a.objects.PdfDocumentWrapper();
_a4_width = (int) (595);
_a4_height = (int) (842);
_pdf_leftmargin = (int) (10);
_pdf_topmargin = (int) (50);
_prs_wareinresponse = "Sale";
_prs_ordersaleresponse = "Receipts";
return "";
}
/**
 * Builds ECR information with a fixed id of 123, last receipt 505 and the current time in ticks.
 * It schedules a CommandIsDone call on this object for after the current message is handled, and,
 * if main defines Print_SaveOperationToFile, passes the information to it at once.
 */
public String  _completeoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _tcjob) throws Exception{
valnovio.AxisCloud.printermain._tecrinfo _ecrinformation = null;
_ecrinformation = new valnovio.AxisCloud.printermain._tecrinfo();
_ecrinformation.Initialize();
_ecrinformation.ECRID = BA.NumberToString(123);
_ecrinformation.LastReceipt = 505L;
_ecrinformation.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"Print_SaveOperationToFile",(Object)(_ecrinformation));
 };
return "";
}
/**
 * Footers are added before output so that every mode gets the full page. switchObjectToInt returns
 * the position of the matching code, e.g. mode 2 (text) gives case 1 and saveText; a mode that
 * matches none of the codes produces no output.
 */
public String  _printoutput() throws Exception{
_addfooters();
switch (BA.switchObjectToInt(_dpcoutputmode,_output_screen,_output_text,_output_pdf)) {
case 0: {
_showscreen();
 break; }
case 1: {
_savetext();
 break; }
case 2: {
_savepdf();
 break; }
}
;
return "";
}
/**
 * Starts the resumable job loop, which runs synchronously until the queue is empty and then
 * suspends to wait for the jobsfinished event.
 */
public void  _dojobs() throws Exception{
ResumableSub_doJobs rsub = new ResumableSub_doJobs(this);
rsub.resume(ba, null);
}
/**
 * State machine for doJobs: state 1 tests the queue, 3 takes the first job, 4 picks a handler
 * state, 31 loops back to 1, and 32 waits once the queue is empty.
 */
public static class ResumableSub_doJobs extends BA.ResumableSub {
public ResumableSub_doJobs(valnovio.AxisCloud.printervirtual parent) {
this.parent = parent;
}
valnovio.AxisCloud.printervirtual parent;
Object _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_job = new Object();
// Status is set to printing once per run, not once per job; the output methods later set it to
// no-error.
parent._statusitem.setStatus(printerconstants._printingstatus);
if (true) break;

case 1:
state = 32;
// Works as an if: a non-empty queue moves to state 3, otherwise state 32 stays set.
while (parent._jobs.getSize()>0) {
state = 3;
if (true) break;
}
if (true) break;

case 3:
state = 4;
// The job is removed before dispatch, so the next pass through state 1 does not run it again.
_job = parent._jobs.Get((int) (0));
parent._jobs.RemoveAt((int) (0));
if (true) break;

case 4:
// dispatch the job by its type
this.state = 31;
// Matching True against the instanceof results picks the first job type that applies, e.g. a
// sell-item job gives case 1 and state 8. A job of none of these types matches no case and goes
// straight to state 31, so it is dropped.
switch (BA.switchObjectToInt(parent.__c.True,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode,_job instanceof valnovio.AxisCloud.printermain._tprnjobreport,_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout,_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen,_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation)) {
case 0: {
this.state = 6;
;
 break; }
case 1: {
this.state = 8;
;
 break; }
case 2: {
this.state = 10;
;
 break; }
case 3: {
this.state = 12;
;
 break; }
case 4: {
this.state = 14;
;
 break; }
case 5: {
this.state = 16;
;
 break; }
case 6: {
this.state = 18;
;
 break; }
case 7: {
this.state = 20;
;
 break; }
case 8: {
this.state = 22;
;
 break; }
case 9: {
this.state = 24;
;
 break; }
case 10: {
this.state = 26;
;
 break; }
case 11: {
this.state = 28;
;
 break; }
case 12: {
this.state = 30;
;
 break; }
}
if (true) break;

case 6:
this.state = 31;
parent._handlefiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
 if (true) break;

case 8:
this.state = 31;
parent._handlefiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
 if (true) break;

case 10:
this.state = 31;
parent._handlefiscalprinttext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
 if (true) break;

case 12:
this.state = 31;
parent._handlefiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
 if (true) break;

case 14:
this.state = 31;
parent._handlefiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
 if (true) break;

case 16:
this.state = 31;
parent._handlenonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
 if (true) break;

case 18:
this.state = 31;
parent._handlenonfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
 if (true) break;

case 20:
this.state = 31;
parent._handlenonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
 if (true) break;

case 22:
this.state = 31;
parent._handleprintbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
 if (true) break;

case 24:
this.state = 31;
parent._handlereport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
 if (true) break;

case 26:
this.state = 31;
parent._handlepayinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
 if (true) break;

case 28:
this.state = 31;
parent._handlecashdraweropen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
 if (true) break;

case 30:
this.state = 31;
parent._completeoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
 if (true) break;

case 31:
this.state = 1;
;
 if (true) break;

case 32:
this.state = -1;
;
// Suspends the sub until a jobsfinished event reaches it; on resume, state 33 ends it, so jobs
// added while it waits are not handled by this run.
parent.__c.WaitFor("jobsfinished", ba, this, null);
this.state = 33;
return;
case 33:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Registers the three printer names under the global language, which addString always accepts, so
 * on a fresh instance they get baseIndex, baseIndex+1 and baseIndex+2.
 */
public String  _createprinters() throws Exception{
_ksmode_virtual = _addstring("Virtual On-Screen Printer",countries._globalindex);
_ksmode_text = _addstring("Virtual TEXT Printer",countries._globalindex);
_ksmode_pdf = _addstring("Virtual PDF Printer",countries._globalindex);
return "";
}
/**
 * Returns the view added last to the panel, which is the bottom-most one when views are added top
 * to bottom as in showScreen.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _find_lastview(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _result = null;
_result = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_result = _panel.GetView((int) (_panel.getNumberOfViews()-1));
return _result;
}
/**
 * Closing a fiscal document only triggers output; payment jobs have already added the total lines.
 */
public String  _handlefiscalclose(valnovio.AxisCloud.printermain._tprnjobfiscalclose _tjob) throws Exception{
_printoutput();
return "";
}
/**
 * Totals are reset and the page cleared so that lines from an earlier document never carry over;
 * the page is initialized first in case it was never set up.
 */
public String  _handlefiscalopen(valnovio.AxisCloud.printermain._tprnjobfiscalopen _tjob) throws Exception{
_pcalc.ResetTotals();
if (anywheresoftware.b4a.keywords.Common.Not(_printpage.IsInitialized())) { 
_printpage.Initialize();};
_printpage.Clear();
_addheaders();
return "";
}
/**
 * The payment is added to the calculator before the totals script runs, so the total lines already
 * include it.
 */
public String  _handlefiscalpayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _tjob) throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
_pcalc.AddPayment(_tjob);
group2 = scriptmaster._processtotallines(ba,_thescripts.Totals,_deviceparameters.FiscalChars,_pcalc,printerconstants._esc_pos_1);
index2 = 0;
groupLen2 = group2.getSize();
 for (; index2 < groupLen2; index2++) {
String _mline = BA.ObjectToString(group2.Get(index2));
_addline(_mline);
 }
return "";
}
/**
 * Applies the command set picked by esc_pos_mode and the fiscal line width to the job's text, then
 * appends the result.
 */
public String  _handlefiscalprinttext(valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _tjob) throws Exception{
String _line = "";
valnovio.AxisCloud.printerconstants._commandset _cs = null;
_line = _tjob.Text;
_cs = (valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_esc_pos_mode));
_line = scriptmaster._processtext(ba,_line,_cs,_deviceparameters.FiscalChars);
_addline(_line);
return "";
}
/**
 * Item lines are rendered from the job first, and only then is the item added to the calculator
 * totals.
 */
public String  _handlefiscalsellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _tjob) throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
group2 = scriptmaster._processitemlines(ba,_thescripts.Details,_tjob,_deviceparameters.FiscalChars,printerconstants._esc_pos_1);
index2 = 0;
groupLen2 = group2.getSize();
 for (; index2 < groupLen2; index2++) {
String _mline = BA.ObjectToString(group2.Get(index2));
_addline(_mline);
 }
_pcalc.AddSellItem(_tjob);
return "";
}
/**
 * Fits the scroll panel's height to the bottom of its last view plus 12 dip so the Close button
 * can be reached, then scrolls back to the top-left corner.
 */
public String  _adjustscroll(flm.b4a.scrollview2d.ScrollView2DWrapper _tempscroll) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lastview = null;
_lastview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lastview = _find_lastview(_tempscroll.getPanel());
if (_lastview.IsInitialized()) { 
_tempscroll.getPanel().setHeight((int) (_lastview.getTop()+_lastview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
 };
_tempscroll.SmoothScrollTo((int) (0),(int) (0));
return "";
}
public valnovio.AxisCloud.printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}
public valnovio.AxisCloud.printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
return _mdevicesettingsrequirements;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fm_pausemode;
}
/**
 * Returns a new, separately initialized printer with the same root and base index, so its
 * printer-name indices match this one's; it shares no queue or page with this instance.
 */
public valnovio.AxisCloud.printervirtual  _getprinter_instance() throws Exception{
valnovio.AxisCloud.printervirtual _newpobj = null;
_newpobj = new valnovio.AxisCloud.printervirtual();
_newpobj._initialize(ba,_printermain,_baseindex);
return _newpobj;
}
/** The models of this driver for printermain.addPage: model id -> name. */
public anywheresoftware.b4a.objects.collections.Map  getPage() throws Exception{
return _nonloggingmap;
}
public anywheresoftware.b4a.objects.collections.Map  _getstringmap() throws Exception{
return _nonloggingmap;
}
/**
 * Sets up the instance and must run before any job or selection call. The string map is
 * initialized before createPrinters fills it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.printermain _root,int _printerindex) throws Exception{
innerInitialize(_ba);
_measurelabel.Initialize(ba,"");
_measurelabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_panelpage.Initialize(ba,"");
_printpage.Initialize();
_baseindex = _printerindex;
_printermain = _root;
_nonloggingmap.Initialize();
_createprinters();
_deviceparameters.Initialize();
_mdevicesettingsrequirements.Initialize();
_pcalc._initialize(ba);
// scriptmaster holds a single calculator at class level, so it always holds the calculator of the
// instance initialized last.
scriptmaster._virtualprinter = _pcalc;
_jobs.Initialize();
return "";
}
/**
 * Builds a string of _linewidth '#' characters, e.g. 48 for the text printer, and measures it on a
 * canvas over panelPage at text size charsPerLine. The line's width becomes the label width and
 * twice its height the row height; with a line width of 0 the string is empty.
 */
public String  _measuretext() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvs = null;
int _i = 0;
_cnvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnvs.Initialize((android.view.ViewGroup)(_panelpage.getObject()));
_measurelabel.setText(BA.ObjectToCharSequence(""));
// a full line of monospace characters gives the character width and height
{
final int step5 = 1;
final int limit5 = (int) (_linewidth-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_measurelabel.setText(BA.ObjectToCharSequence(_measurelabel.getText()+"#"));
 }
};
_dpcm_charwidth = (float) (_cnvs.MeasureStringWidth(_measurelabel.getText(),anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,_charsperline));
_dpcm_charheight = (float) (_cnvs.MeasureStringHeight(_measurelabel.getText(),anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,_charsperline)*2);
return "";
}
public String  _handlenonfiscalclose(valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _tjob) throws Exception{
_printoutput();
return "";
}
/**
 * Same steps as a fiscal open, so non-fiscal documents also start with the header script.
 */
public String  _handlenonfiscalopen(valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _tjob) throws Exception{
_pcalc.ResetTotals();
if (anywheresoftware.b4a.keywords.Common.Not(_printpage.IsInitialized())) { 
_printpage.Initialize();};
_printpage.Clear();
_addheaders();
return "";
}
/**
 * Like the fiscal text handler, but the text is wrapped to the non-fiscal width.
 */
public String  _handlenonfiscalprinttext(valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _tjob) throws Exception{
String _line = "";
valnovio.AxisCloud.printerconstants._commandset _cs = null;
_line = _tjob.Text;
_cs = (valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_esc_pos_mode));
_line = scriptmaster._processtext(ba,_line,_cs,_deviceparameters.NonFiscalChars);
_addline(_line);
return "";
}
/**
 * Draws the page on the view that main returns from POS_ScreenViewReference: a dark scroll view
 * filling the screen holds one white monospace label per page line, each one row high, then a
 * Close button, and adjustScroll then fits the height.
 */
public String  _showscreen() throws Exception{
int _pageoylptr = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _newbutton = null;
_panelpage = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"POS_ScreenViewReference")));
_measuretext();
// Row height is cut to whole pixels, e.g. 37.6 becomes 37, and each label sits at its index times
// this height.
_pageoylptr = (int) (_dpcm_charheight);
// A scroll view left from an earlier document is cleared and removed first, so pages do not stack
// on top of each other.
if (_scrollview.IsInitialized()) { 
_btnclose_click();
 };
// The inner panel starts one measured line wide and twice the screen height tall; adjustScroll
// later sets its height to fit the content.
_scrollview.Initialize(ba,(int) (_dpcm_charwidth),anywheresoftware.b4a.keywords.Common.PerYToCurrent(200f,ba),"");
_scrollview.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (220),(int) (0),(int) (0),(int) (0)));
_scrollview.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_panelpage.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,ba));
_i = 0;
_lbl = null;
{
final int step7 = 1;
final int limit7 = (int) (_printpage.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_lbl.setText(BA.ObjectToCharSequence(_printpage.Get(_i)));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (_charsperline));
_scrollview.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_i*_pageoylptr),(int) (_dpcm_charwidth),_pageoylptr);
 }
};
if (_statusitem.IsInitialized()) { 
_statusitem.setStatus(printerconstants._err_noerror);};
_newbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_newbutton.Initialize(ba,"btnClose");
_newbutton.setText(BA.ObjectToCharSequence("Close"));
// The button sits right below the last label and spans the panel's full width.
_scrollview.getPanel().AddView((android.view.View)(_newbutton.getObject()),(int) (0),(int) (_lbl.getTop()+_lbl.getHeight()),_scrollview.getPanel().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)));
_adjustscroll(_scrollview);
return "";
}
/**
 * Writes each page line as a text line to Receipts/Sale <DateIssued>.txt under the main path,
 * creating the folder if needed; a file of the same name is replaced.
 */
public String  _savetext() throws Exception{
_ensureoutputdir();
anywheresoftware.b4a.keywords.Common.File.WriteList(main._file_mainpath+"/"+_prs_ordersaleresponse,_prs_wareinresponse+" "+programdata._currentdocument.DateIssued+".txt",_printpage);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("TXT Saved."),anywheresoftware.b4a.keywords.Common.False);
if (_statusitem.IsInitialized()) { 
_statusitem.setStatus(printerconstants._err_noerror);};
return "";
}
/**
 * Lays the page out on PDF pages starting at topMargin, one row per line, and writes it to
 * Receipts/Sale <DateIssued>.pdf. Any exception shows a not-saved message and leaves the status
 * unchanged.
 */
public String  _savepdf() throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _i = 0;
int _pageline = 0;
int _ypos = 0;
float _scale = 0f;
try { 
// PDF output needs API level 19
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<19) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgPDFPrinting")),anywheresoftware.b4a.keywords.Common.False);
if (_statusitem.IsInitialized()) { 
_statusitem.setStatus(printerconstants._err_noerror);};
return "";
 };
_panelpage = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"POS_ScreenViewReference")));
_measuretext();
_pdf.Initialize();
_pdf.StartPage(_a4_width,_a4_height);
// The row height from measureText is in device pixels, and dividing by the layout scale converts
// it for the page, e.g. 40 px at scale 2 gives 20.
_scale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale;
_dpcm_charheight = (float) (_dpcm_charheight/(double)_scale);
_pageline = 0;
{
final int limit9 = (int) (_printpage.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + 1 ) {
_ypos = (int) (_pdf_topmargin+_dpcm_charheight*_pageline);
// start a new page when the line does not fit
if (_ypos+_pdf_topmargin>_a4_height) { 
_pdf.FinishPage();
_pdf.StartPage(_a4_width,_a4_height);
_ypos = (int) (_pdf_topmargin+_dpcm_charheight*0);
_pageline = 0;
 };
// Text size is charsPerLine divided by the layout scale, e.g. 16 at scale 2 draws at 8.
_pdf.getCanvas().DrawText(ba,BA.ObjectToString(_printpage.Get(_i)),(float) (_pdf_leftmargin),(float) (_ypos),anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,(float) (_charsperline/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_pageline = (int) (_pageline+1);
 }
};
// The file is opened without append, so a PDF of the same name is overwritten.
_ensureoutputdir();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(main._file_mainpath+"/"+_prs_ordersaleresponse,_prs_wareinresponse+" "+programdata._currentdocument.DateIssued+".pdf",anywheresoftware.b4a.keywords.Common.False);
// The last page is still open from the loop and has to be finished before the document is written.
_pdf.FinishPage();
_pdf.WriteToStream(_out.getObject());
_pdf.Close();
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgPDFSaved")),anywheresoftware.b4a.keywords.Common.False);
if (_statusitem.IsInitialized()) { 
_statusitem.setStatus(printerconstants._err_noerror);};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgPDFNotSaved")),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Creates the Receipts folder under the main path only when it does not exist yet.
 */
public String  _ensureoutputdir() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main._file_mainpath,_prs_ordersaleresponse))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main._file_mainpath,_prs_ordersaleresponse);};
return "";
}
/**
 * Encoded lines are decoded first; lines that are empty after decoding are not added, so blank
 * script lines never reach the page.
 */
public String  _addline(String _line) throws Exception{
if (helpers._isencoded(ba,_line)) { 
_line = helpers._decodevalue(ba,_line);};
if (_line.length()>0) { 
_printpage.Add((Object)(_line));};
return "";
}
public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _params) throws Exception{
_connectionparameters = _params;
return "";
}
/**
 * Fiscal and non-fiscal widths go into the device parameters; the non-fiscal width also sets the
 * line width that measureText uses.
 */
public String  _setdeviceparameters(int _fw,int _nf) throws Exception{
_deviceparameters.FiscalChars = _fw;
_deviceparameters.NonFiscalChars = _nf;
_linewidth = _nf;
return "";
}
/**
 * Each of the three printer indices sets the line widths (48, 48 or 52), clears the settings
 * requirements, turns pause mode off and selects screen, text or PDF output. An index that matches
 * none of them is stored but changes nothing else.
 */
public String  _setselected_printer(int _ptr) throws Exception{
_selectedprinter = _ptr;
switch (BA.switchObjectToInt(_ptr,_ksmode_virtual,_ksmode_text,_ksmode_pdf)) {
case 0: {
_setdeviceparameters((int) (48),(int) (48));
_fm_pausemode = anywheresoftware.b4a.keywords.Common.False;
_mdevicesettingsrequirements.Clear();
_dpcoutputmode = _output_screen;
_esc_pos_mode = printerconstants._esc_pos_1;
 break; }
case 1: {
_setdeviceparameters((int) (48),(int) (48));
_fm_pausemode = anywheresoftware.b4a.keywords.Common.False;
_mdevicesettingsrequirements.Clear();
_dpcoutputmode = _output_text;
_esc_pos_mode = printerconstants._esc_pos_1;
 break; }
case 2: {
_setdeviceparameters((int) (52),(int) (52));
_fm_pausemode = anywheresoftware.b4a.keywords.Common.False;
_mdevicesettingsrequirements.Clear();
_dpcoutputmode = _output_pdf;
_esc_pos_mode = printerconstants._esc_pos_1;
 break; }
}
;
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _st) throws Exception{
_statusitem = _st;
return "";
}
/**
 * Dispatches the upper-case names of nine subs to their methods, converting the arguments from
 * Object; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((valnovio.AxisCloud.printermain._printerscripts) args[0]);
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
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * Has no body; doJobs waits for an event of this name once the queue is empty.
 */
public void _jobsfinished() throws Exception{
}
/**
 * Cash drawer, pay-in/out, barcode and report jobs are accepted and do nothing, so they add no
 * lines to the page.
 */
public String  _handlecashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
return "";
}
public String  _handlepayinout(valnovio.AxisCloud.printermain._tprnjobpayinout _job) throws Exception{
return "";
}
public String  _handleprintbarcode(valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) throws Exception{
return "";
}
public String  _handlereport(valnovio.AxisCloud.printermain._tprnjobreport _job) throws Exception{
return "";
}
}
