/*
 * Queues receipt jobs and, in _dojobs, drains them in order, building text lines in _lines and
 * keeping running totals in a printerpricecalculator. At a close job the lines go to
 * digitalpaydriver in one call and a fresh buffer starts. At a completion job the operation is
 * handed to main for saving. _initialize registers the single internal model, and
 * _setselected_printer fixes the line width that the line builders read. Callers reach everything
 * through callSub by upper-case name.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The internal printer of the Newland N910 (printerSetup registers it only on that device; the
 * built-in printer entry of _setupprinters is named "N910 Internal Printer"). Like the other
 * internal printers (printermypos, printersunmiv2) it renders each receipt as text lines of
 * 32 characters and hands them, at the end of the job run, to the device's print buffer through
 * digitalpaydriver (net.valnovio.digitalpaylib). It answers printermain's by-name driver interface.
 */
public class printernewlandn910 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * A cache of sub methods shared by every instance; it is filled once, when the first BA is
     * built.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA wrapper is created once per instance and reused on later calls.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printernewlandn910");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals, which resets every field. Because _initialize always comes through
        // here, calling _initialize again wipes queued jobs, buffered lines and registered models.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", printernewlandn910.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public anywheresoftware.b4a.objects.collections.Map _models = null;
public int _printerindex = 0;
public int _nextindex = 0;
public int _model_internal = 0;
public int _selectedprinter = 0;
public boolean _fiscalmemorymode = false;
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
public anywheresoftware.b4a.objects.collections.List _lines = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printerpricecalculator _pricecalculator = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public anywheresoftware.b4a.objects.collections.Map _devicesettingsrequirements = null;
public valnovio.AxisCloud.digitalpaydriver _paydriver = null;
public String  _class_globals() throws Exception{
_printermain = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_models = new anywheresoftware.b4a.objects.collections.Map();
_printerindex = 0;
_nextindex = 0;
// Stays -1 until _addmodel registers the internal model. _setselected_printer compares the chosen
// id against it.
_model_internal = -1;
_selectedprinter = 0;
_fiscalmemorymode = false;
_jobqueue = new anywheresoftware.b4a.objects.collections.List();
_lines = new anywheresoftware.b4a.objects.collections.List();
_printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
_pricecalculator = new valnovio.AxisCloud.printerpricecalculator();
_connectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_deviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_devicesettingsrequirements = new anywheresoftware.b4a.objects.collections.Map();
_paydriver = new valnovio.AxisCloud.digitalpaydriver();
return "";
}
/**
 * _baseindex is the first id of this driver's range. Only one model is registered, so the internal
 * printer gets _baseindex itself.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.printermain _parent,int _baseindex) throws Exception{
innerInitialize(_ba);
_printerindex = _baseindex;
_printermain = _parent;
_models.Initialize();
_jobqueue.Initialize();
_lines.Initialize();
_deviceparameters.Initialize();
_devicesettingsrequirements.Initialize();
// The calculator must be ready before _dojobs resets its totals on an open job.
_pricecalculator._initialize(ba);
// The internal printer needs no connection settings: its settings page has no rows.
_model_internal = _addmodel("N910 Internal Printer",countries._defaultcountryindex);
return "";
}
/** Registers a model under the next id; a name of another country must pass printermain's check. */
public int  _addmodel(String _name,int _country) throws Exception{
// The id is the base plus a running count. With base 500 the first model gets 500 and the next
// 501. The count advances even when a name is rejected, so each position keeps its id.
int _id = _printerindex+_nextindex;
_nextindex = _nextindex+1;
// The default-country case always passes, so the internal model registered in _initialize always
// gets a real id rather than -1.
if (_country==countries._selectedcountryindex || _country==countries._defaultcountryindex || _printermain._acceptname(_name,BA.NumberToString(_id))) {
_models.Put((Object)(_id),(Object)(_name));
return _id;
}
return -1;
}
public anywheresoftware.b4a.objects.collections.Map  getPage() throws Exception{
// The live map is returned, not a copy, so changes made by the caller reach this driver.
return _models;
}
public String  _addjob(Object _job) throws Exception{
_jobqueue.Add(_job);
return "";
}
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
}
public valnovio.AxisCloud.printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
return _devicesettingsrequirements;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}
public valnovio.AxisCloud.printernewlandn910  _getprinter_instance() throws Exception{
// The copy is initialized from scratch with the same base index. Queued jobs, scripts, status item
// and selection of this instance do not carry over.
valnovio.AxisCloud.printernewlandn910 _p = new valnovio.AxisCloud.printernewlandn910();
_p._initialize(ba,_printermain,_printerindex);
return _p;
}
public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _params) throws Exception{
_connectionparameters = _params;
return "";
}
public String  _setselected_printer(int _printer) throws Exception{
_selectedprinter = _printer;
// Any other id is only stored; device parameters and requirements stay as they were.
if (_printer==_model_internal) {
// 58 mm paper: 32 characters a line for fiscal and non-fiscal text.
_deviceparameters.FiscalChars = 32;
_deviceparameters.NonFiscalChars = 32;
// With this model selected, _getfiscal_memorymode reports false, since the device keeps no fiscal
// memory.
_fiscalmemorymode = false;
_devicesettingsrequirements.Clear();
}
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _item) throws Exception{
_statusitem = _item;
return "";
}
/**
 * Adds the lines of one script section to the receipt: each line is rendered as the other drivers
 * render a script line (variables, &lt;Symbol&gt;, &lt;empty&gt;), and its alignment tag goes on to
 * the printer library, which aligns the line.
 */
public String  _addscript(anywheresoftware.b4a.objects.collections.List _script) throws Exception{
// A null or uninitialized script adds nothing.
if (_script == null || Common.Not(_script.IsInitialized())) return "";
// Falls back to 32 when FiscalChars is still 0, that is, before the internal model is selected.
int _width = _deviceparameters.FiscalChars>0 ? _deviceparameters.FiscalChars : 32;
for (int i = 0; i < _script.getSize(); i++) {
String _line = BA.ObjectToString(_script.Get(i));
// Only the first alignment tag is taken. Unlike _addline, this pattern does not match "<stretch>".
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("(?i)<(left|center|right)>").matcher(_line);
// The tag keeps the case it was written in; _addline lower-cases it later.
String _tag = _m.find() ? _m.group() : "";
// The tag is removed before formatting, so it never counts against the width.
String _text = scriptmaster._formattext(ba,_line.replace(_tag,""),null,_width);
// Lines that format to an empty string are dropped. The tag is appended again so that _addline
// finds it and passes it on with each piece.
if (_text.length()>0) _addline(_text+_tag);
}
return "";
}
/**
 * One receipt line, cut to the line width. The alignment tag the printer library reads from a line
 * (e.g. "<right>" of the VAT rows) is taken off first: it takes no width, and each piece keeps it.
 */
public String  _addline(String _text) throws Exception{
// The same 32-character fallback as in _addscript.
int _width = _deviceparameters.FiscalChars>0 ? _deviceparameters.FiscalChars : 32;
String _t = _text == null ? "" : _text;
String _tag = "";
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("(?i)<(left|center|right|stretch)>").matcher(_t);
if (_m.find()) {
// replace removes every occurrence of the matched tag text, but only the first tag found is kept.
_t = _t.replace(_m.group(),"");
// in the lower case the library reads
_tag = _m.group().toLowerCase();
}
// Cuts the text into width-sized pieces, each carrying the tag. At width 32, a 70-character text
// becomes pieces of 32, 32 and 6.
while (_t.length()>_width) {
_lines.Add((Object)(_t.substring(0,_width)+_tag));
_t = _t.substring(_width);
}
// The remainder is always added, so null or empty text still produces one line holding only the
// tag.
_lines.Add((Object)(_t+_tag));
return "";
}
/** Left text and right text on one line, e.g. "Item 1          2 x 10.00". */
public String  _addcolumns(String _left,String _right) throws Exception{
int _width = _deviceparameters.FiscalChars>0 ? _deviceparameters.FiscalChars : 32;
// For example, "TOTAL" and "12.50" at width 32 leave a gap of 32 − 5 − 5 = 22 spaces. When nothing
// fits between them, the two parts go on separate lines instead.
int _gap = _width-_left.length()-_right.length();
if (_gap<1) {
_addline(_left);
_addline(_right);
return "";
}
StringBuilder _sb = new StringBuilder(_left);
for (int i = 0; i < _gap; i++) _sb.append(' ');
_sb.append(_right);
_addline(_sb.toString());
return "";
}
public String  _money(double _value) throws Exception{
// Always formats with two decimals through helpers._formatnumber.
return helpers._formatnumber(ba,BA.NumberToString(_value),(int) (2),Common.True);
}
public String  _dojobs() throws Exception{
// Status updates are skipped when no status item was set.
if (_statusitem.IsInitialized()) _statusitem._setstatus(printerconstants._printingstatus);
Object _job = null;
// Jobs are handled first-in first-out. A job added while the loop runs is also handled in this
// pass.
while (_jobqueue.getSize()>0) {
_job = _jobqueue.Get(0);
_jobqueue.RemoveAt(0);
// An open job starts a fresh receipt: totals reset, unprinted lines are discarded, and the header
// script goes first.
if (_job instanceof printermain._tprnjobfiscalopen || _job instanceof printermain._tprnjobnonfiscalopen) {
_pricecalculator._resettotals();
_lines.Clear();
_addscript(_printerscripts.Headers);
}else if (_job instanceof printermain._tprnjobfiscalsellitem) {
printermain._tprnjobfiscalsellitem _item = (printermain._tprnjobfiscalsellitem)(_job);
_pricecalculator._addselltotalsumitem(_item);
_addline(_item.ItemName);
// The quantity is printed as NumberToString gives it. The line total is price times quantity, so 2
// x 10.00 shows 20.00.
_addcolumns("  "+BA.NumberToString(_item.Quantity)+" x "+_money(_item.Price),_money(_item.Price*_item.Quantity));
}else if (_job instanceof printermain._tprnjobfiscalprinttext) {
_addline(((printermain._tprnjobfiscalprinttext)(_job)).Text);
}else if (_job instanceof printermain._tprnjobnonfiscalprinttext) {
_addline(((printermain._tprnjobnonfiscalprinttext)(_job)).Text);
}else if (_job instanceof printermain._tprnjobfiscalpayment) {
printermain._tprnjobfiscalpayment _pay = (printermain._tprnjobfiscalpayment)(_job);
_pricecalculator._addpayment(_pay);
// TOTAL is read after the payment is recorded. Every payment job prints TOTAL and PAID again.
_addcolumns("TOTAL",_money(_pricecalculator._gettotalsum()));
_addcolumns("PAID",_money(_pay.PaySum));
}else if (_job instanceof printermain._tprnjobfiscalclose || _job instanceof printermain._tprnjobnonfiscalclose) {
// The change goes in exactly as the calculator returns it, without passing through _money.
_addcolumns("CHANGE",_pricecalculator._getchange());
_addscript(_printerscripts.Footers);
// Lines reach the device only at a close job. Lines collected without a close are dropped by the
// next open job.
_printbuffer();
}else if (_job instanceof printermain._tprnjobprintbarcode) {
// The barcode value is printed as a plain text line.
_addline(((printermain._tprnjobprintbarcode)(_job)).Barcode);
}else if (_job instanceof printermain._tprnjobcompleteoperation) {
_completeoperation();
}
// reports, pay in/out and the cash drawer: the internal printer has no fiscal memory or drawer.
}
// Reached only when every job completed; an exception from a job skips this reset.
if (_statusitem.IsInitialized()) _statusitem._setstatus(printerconstants._err_noerror);
return "";
}
/** Sends the collected lines to the device's printer and starts a new receipt. */
public String  _printbuffer() throws Exception{
// An empty buffer sends nothing and does not create the pay driver.
if (_lines.getSize()==0) return "";
// The pay driver is created on the first print, with this driver as its callback and the
// "DigitalPay" event prefix.
if (Common.Not(_paydriver.IsInitialized())) _paydriver._initialize(ba,this,"DigitalPay");
_paydriver._print_content(_lines);
// A new list replaces the old one rather than clearing it, so the list handed to the driver is not
// emptied by later receipts.
_lines = new anywheresoftware.b4a.objects.collections.List();
_lines.Initialize();
return "";
}
/** No fiscal memory: the operation is saved under the reference serial, with the current time. */
public String  _completeoperation() throws Exception{
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
// The reference serial stands in for the device id. LastReceipt is 0 because the device keeps no
// receipt counter.
_ecrinfo.ECRID = _printermain._referenceserial;
_ecrinfo.LastReceipt = 0;
// The current time in ticks, as a string.
_ecrinfo.RealTime = BA.NumberToString(Common.DateTime.getNow());
// Nothing is saved when main has no Print_SaveOperationToFile sub.
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
}
return "";
}
/**
 * Only the subs listed below can be reached by name; any other name, such as ADDLINE, returns
 * SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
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
// Unboxing through Number accepts any boxed numeric type.
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
