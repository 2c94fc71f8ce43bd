/*
 * Collects print jobs for one printer model, turns sale items into field-separated text lines and
 * passes finished receipts, cash in and out, and report requests to named subs of the main module.
 * Callers queue job objects with addjob and then call dojobs, which drains the queue in arrival
 * order and dispatches on each job's type. Jobs of one receipt share state through the instance:
 * fiscalopen sets the refund flag, fiscalpayment sets the payment code, sell items append to the
 * line list, and completeoperation reads all three, so it must be queued after them. The line list
 * is emptied each time the queue is drained. initialize must run before any other method, since it
 * creates the BA context and the collections.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsbluecash50 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub lookup table filled by the first instance that initializes and reused by every later
 * instance of the class.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablewrapper = null;
/**
 * Position in printerconstants._commandsets that picks the command set for script building and the
 * character lists.
 */
public int _scriptindex = 0;
public anywheresoftware.b4a.objects.collections.Map _indexedstrings = null;
public int _selectedprinter = 0;
/**
 * Set to the printer key passed to initialize; every number from _addindexedstring is counted up
 * from it.
 */
public int _baseindex = 0;
/**
 * Count of numbers handed out by _addindexedstring so far, including numbers whose string was
 * rejected.
 */
public int _nextindex = 0;
public boolean _fiscalmemorymode = false;
public anywheresoftware.b4a.objects.collections.List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;
public valnovio.AxisCloud.printerpricecalculator _pricecalc = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tconnectionparameters _connparam = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _dvcparam = null;
public anywheresoftware.b4a.objects.collections.Map _dvcsettings = null;
public String _devicename = "";
public String _text = "";
public String _text_end = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bt = null;
public anywheresoftware.b4a.objects.Serial _rs232 = null;
public anywheresoftware.b4a.objects.SocketWrapper _lan = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmngr = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _streams = null;
public int _copy_count = 0;
/**
 * Text lines of the current operation, filled by the job handlers and cleared at the end of
 * _processjobs.
 */
public anywheresoftware.b4a.objects.collections.List _lines = null;
/**
 * Holds the number returned for the model string; setselected_printer and printlogo compare
 * printer indexes against it.
 */
public int _lineno = 0;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _conn_internal = 0;
public int _conntype = 0;
/**
 * One of the _bc50_pay codes; stays 0, the cash code, unless a payment job maps a known pay type.
 */
public int _paymenttype = 0;
public int _bc50_paycash = 0;
public int _bc50_paycreditcard = 0;
public int _bc50_paydebitcard = 0;
public int _bc50_payother = 0;
/**
 * Set by fiscalopen and read by completeoperation to choose between the refund sub and the sale
 * sub.
 */
public boolean _isrefund = false;
public String _esc = "";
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
 * The BA context is created only on the first call, but class_globals runs on every call, so a
 * repeat call resets all fields to their defaults.
 */
private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdatecsbluecash50");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
    
}
if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) 
	   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdatecsbluecash50.class).invoke(this, new Object[] {null});
else
    ba.raiseEvent2(null, true, "class_globals", false);
}

 /**
  * Hands out _baseindex + _nextindex and advances _nextindex even when -1 is returned, so a number
  * is never handed out twice. Example: with _baseindex 500 and _nextindex 0 the string gets 500
  * and the next call gets 501.
  */
 public int  _addindexedstring(String _astringtoadd,int _acountry) throws Exception{
int _indexno = 0;
_indexno = 0;
_indexno = (int) (_baseindex+_nextindex);
_nextindex = (int) (_nextindex+1);
// the string is kept for the selected and the default country, otherwise only when the printer accepts it
if (_acountry==countries._selectedcountryindex || _acountry==countries._defaultcountryindex || _printermain._checkvalue(_astringtoadd,BA.NumberToString(_indexno))) { 
_indexedstrings.Put((Object)(_indexno),(Object)(_astringtoadd));
return _indexno;
 }else {
return (int) (-1);
 }
}
 /**
  * Only queues the job; nothing is processed until dojobs is called.
  */
 public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
 public String  _addline(String _astrline) throws Exception{
_lines.Add((Object)(_astrline));
return "";
}
 public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _scripts1) throws Exception{
_scripts = _scripts1;
return "";
}
 public String  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _command) throws Exception{
return "";
}
 /**
  * Runs from innerInitialize and sets fixed codes: connection types 1 to 4, payment codes 0 to 3,
  * and _esc as the character with code 27.
  */
 public String  _class_globals() throws Exception{
_printermain = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_resumablewrapper = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_scriptindex = 0;
_indexedstrings = new anywheresoftware.b4a.objects.collections.Map();
_selectedprinter = 0;
_baseindex = 0;
_nextindex = 0;
_fiscalmemorymode = false;
_jobs = new anywheresoftware.b4a.objects.collections.List();
_scripts = new valnovio.AxisCloud.printermain._printerscripts();
_pricecalc = new valnovio.AxisCloud.printerpricecalculator();
_printercommandset = 0;
_connparam = new valnovio.AxisCloud.printermain._tconnectionparameters();
_dvcparam = new valnovio.AxisCloud.printermain._tdeviceparameters();
_dvcsettings = new anywheresoftware.b4a.objects.collections.Map();
_devicename = "";
_text = "";
_text_end = "";
_bt = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_rs232 = new anywheresoftware.b4a.objects.Serial();
_lan = new anywheresoftware.b4a.objects.SocketWrapper();
_usbmngr = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_streams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_copy_count = (int) (3);
_lines = new anywheresoftware.b4a.objects.collections.List();
_lineno = 0;
_conn_bt = (int) (1);
_conn_lan = (int) (2);
_conn_com = (int) (3);
_conn_internal = (int) (4);
_conntype = 0;
_paymenttype = 0;
_bc50_paycash = 0;
_bc50_paycreditcard = (int) (1);
_bc50_paydebitcard = (int) (2);
_bc50_payother = (int) (3);
_isrefund = false;
_esc = BA.ObjectToString(__c.Chr((int) (27)));
return "";
}
 public void  _complete(int _result) throws Exception{
}
 /**
  * The lines are copied because CallSubDelayed runs the main sub only after the current code
  * returns, and by then _processjobs has already cleared _lines. A refund passes only the lines; a
  * sale also passes _paymenttype.
  */
 public String  _completeoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _command) throws Exception{
anywheresoftware.b4a.objects.collections.List _toreturn = null;
_toreturn = new anywheresoftware.b4a.objects.collections.List();
_toreturn.Initialize();
_toreturn.AddAll(_lines);
if ((_isrefund)) { 
__c.CallSubDelayed2(ba,main.getObject(),"BlueCash50_Refund",(Object)(_toreturn));
 }else {
__c.CallSubDelayed3(ba,main.getObject(),"BlueCash50_Sale",(Object)(_toreturn),(Object)(_paymenttype));
 };
return "";
}
 /**
  * Starts the resumable sub below; control returns to the caller at the first Wait For, and the
  * rest runs when the complete event arrives.
  */
 public void  _handleuseraction(final int _error) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,_error);
rsub.resume(ba, null);
}
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerdatecsbluecash50 parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerdatecsbluecash50 parent;
int _error;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Without an initialized status item the sub goes straight to its end state, so nothing is waited
// for or raised.
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The status item supplies a wrapper for this error code; the sub suspends until that wrapper
// raises complete.
parent._resumablewrapper = parent._statusitem.GetWaitWrapper(_error);
Common.WaitFor("complete", ba, this, parent._resumablewrapper);
this.state = 5;
return;
case 5:
this.state = 4;
// The first event argument is passed on to this object's UserAction_Click through the message
// queue.
_result = (Integer) result[0];
Common.CallSubDelayed2(ba,(Object)(parent),"UserAction_Click",(Object)(_result));
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
 /**
  * innerInitialize must come first because it creates ba and runs class_globals, which would reset
  * anything set before it; _baseindex and the map must be ready before _printfiscaltext, because
  * the model string's number counts from _baseindex and is stored in that map.
  */
 public String  _initialize(anywheresoftware.b4a.BA ba,valnovio.AxisCloud.printermain _printer,int _prnkey) throws Exception{
innerInitialize(ba);
_baseindex = _prnkey;
_printermain = _printer;
_indexedstrings.Initialize();
_printfiscaltext();
_dvcparam.Initialize();
_dvcsettings.Initialize();
_pricecalc._initialize(this.ba);
_jobs.Initialize();
_lines.Initialize();
return "";
}
 /**
  * Each pass removes the head before handling it, so jobs run in the order they were added and the
  * loop ends once the queue is empty.
  */
 public String  _processjobs() throws Exception{
Object _o = null;
_o = new Object();
while (_jobs.getSize()>0) {
_o = _jobs.Get((int) (0));
_jobs.RemoveAt((int) (0));
// switchObjectToInt gives the position of the first test that equals true, so each case number is
// the position of the matching instanceof; a job of any other type matches no case and is dropped.
switch (BA.switchObjectToInt(true,(_o instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen),(_o instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem),(_o instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment),(_o instanceof valnovio.AxisCloud.printermain._tprnjobreport),(_o instanceof valnovio.AxisCloud.printermain._tprnjobpayinout),(_o instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation))) {
case 0:
_fiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_o));
 break;
case 1:
_fiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_o));
 break;
case 2:
_fiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_o));
 break;
case 3:
_printreport((valnovio.AxisCloud.printermain._tprnjobreport)(_o));
 break;
case 4:
_payinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_o));
 break;
case 5:
_completeoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_o));
 break;
}
;
 }
;
// Safe to clear here because completeoperation has already taken its own copy of the lines.
_lines.Clear();
// Reached only when every handler returned without throwing.
_statusitem.PrintingStatus(printerconstants._err_noerror);
return "";
}
/**
 * Marks printing as in progress before the queue is drained; _processjobs reports no error
 * afterwards.
 */
public String  _dojobs() throws Exception{
_statusitem.PrintingStatus(printerconstants._printingstatus);
_processjobs();
return "";
}
 public String  _fiscalclose(valnovio.AxisCloud.printermain._tprnjobfiscalclose _command) throws Exception{
// Footers come before the blank padding.
_printfooters();
_printemptylines();
_finishreceipt();
return "";
}
 public String  _fiscalopen(valnovio.AxisCloud.printermain._tprnjobfiscalopen _command) throws Exception{
__c.LogImpl("581526788","Mirivo Receipt type: "+BA.NumberToString(_command.ReceiptType),0);
// A receipt type other than sale or refund leaves _isrefund as the previous receipt set it.
switch (BA.switchObjectToInt(_command.ReceiptType,printerconstants._rt_sale,printerconstants._rt_refund)) {
case 0:
_isrefund = __c.False;
 break;
case 1:
_isrefund = __c.True;
 break;
}
;
return "";
}
 public String  _fiscalpayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _command) throws Exception{
// Pay types cash, bank, card and taln map to codes 0, 1, 2 and 3; an unknown type keeps the
// previous code, and with several payment jobs the last one wins.
switch (BA.switchObjectToInt(_command.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0:
_paymenttype = _bc50_paycash;
 break;
case 1:
_paymenttype = _bc50_paycreditcard;
 break;
case 2:
_paymenttype = _bc50_paydebitcard;
 break;
case 3:
_paymenttype = _bc50_payother;
 break;
}
;
return "";
}
 public String  _fiscalprinttext(valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _command) throws Exception{
String _scr = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
_scr = "";
_scr = _command.Text;
// The command set is taken from the list position held in _scriptindex, and buildScript is given
// the fiscal line width.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_scriptindex));
_scr = scriptmaster.buildScript(ba,_scr,_cmdset,_dvcparam.FiscalChars);
_addline(_scr);
return "";
}
 public String  _fiscalsellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _command) throws Exception{
valnovio.AxisCloud.printerdatecsbluecash50._bluecash50item _item = null;
String _sep = "";
String _ln = "";
// Runs before any field is read from _command.
_pricecalc.applyItemPrice(_command);
_item = new valnovio.AxisCloud.printerdatecsbluecash50._bluecash50item();
_item.Initialize();
// item names are cut to 60 characters
_item.ItemName = _command.ItemName.length() > 60 ? _command.ItemName.substring(0, 60) : _command.ItemName;
_item.ItemCode = BA.NumberToString(_command.PLU);
_item.Discount = "0.00";
_item.Qtty = BA.NumberToString(_command.Quantity);
_item.Price = helpers._formatamount(ba,BA.NumberToString(_command.Price),(int) (2),__c.True);
_item.VatGroup = BA.NumberToString(2);
_sep = programdata.fieldSeparator;
// Fields in order: name, VAT group fixed at 2, formatted price, quantity, discount fixed at 0.00,
// and the PLU minus 99, joined by programdata.fieldSeparator. Example: PLU 105 gives 6 in the last
// field; a PLU below 99, such as 50, gives -49.
_ln = _item.ItemName+_sep+_item.VatGroup+_sep+_item.Price+_sep+_item.Qtty+_sep+_item.Discount+_sep+BA.NumberToString((double)(Double.parseDouble(_item.ItemCode)-99));
__c.LogImpl("581592344","IL: "+_ln,0);
_addline(_ln);
return "";
}
 public String  _finishreceipt() throws Exception{
return "";
}
/**
 * The getters here return the stored objects themselves, so changes made through them affect this
 * driver.
 */
public valnovio.AxisCloud.printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
if (true) return _connparam;
return null;
}
public valnovio.AxisCloud.printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
if (true) return _dvcparam;
return null;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
if (true) return _dvcsettings;
return null;
}
public boolean  _getfiscal_memorymode() throws Exception{
if (true) return _fiscalmemorymode;
return false;
}
public anywheresoftware.b4a.objects.collections.Map  _getindexedstrings() throws Exception{
if (true) return _indexedstrings;
return null;
}
/** The models of this driver for printermain.addPage: model id -> model name. */
public anywheresoftware.b4a.objects.collections.Map  getPage() throws Exception{
// Returns the same map object as _getindexedstrings, so changes by the caller show in both.
return _indexedstrings;
}
/**
 * Builds a separately initialized driver for the same printermain and printer key, with its own
 * queue, lines and refund flag; its model string gets the same number as this one, since counting
 * restarts at _baseindex.
 */
public valnovio.AxisCloud.printerdatecsbluecash50  _getprinter_instance() throws Exception{
valnovio.AxisCloud.printerdatecsbluecash50 _inst = null;
_inst = new valnovio.AxisCloud.printerdatecsbluecash50();
_inst._initialize(ba,_printermain,_baseindex);
if (true) return _inst;
return null;
}
public String  _nonfiscalclose(valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _command) throws Exception{
_printfooters();
_printemptylines();
_finishreceipt();
return "";
}
 public String  _nonfiscalopen(valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _command) throws Exception{
_pricecalc.resetPrices();
// _text is empty once setselected_printer has chosen this model, so the first line is blank.
_addline(_text);
_printheaders();
return "";
}
 public String  _nonfiscalprinttext(valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _command) throws Exception{
String _scr = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
_scr = "";
_scr = _command.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_scriptindex));
_scr = scriptmaster.buildScript(ba,_scr,_cmdset,_dvcparam.NonFiscalChars);
_addline(_scr);
return "";
}
public String  _payinout(valnovio.AxisCloud.printermain._tprnjobpayinout _command) throws Exception{
String _sum = "";
if ((_command.PayType==1)) { 
__c.LogImpl("582182145","PayIn",0);};
if ((_command.PayType==2)) { 
__c.LogImpl("582182146","PayOut",0);};
// At least one integer digit, exactly PricePercision decimals and no grouping: a sum of 12.5 with
// precision 2 gives 12.50, sent as -12.50 for a pay-out.
_sum = __c.NumberFormat2(_command.PaySum,(int) (1),programdata.priceSettings.PricePercision,programdata.priceSettings.PricePercision,__c.False);
// pay-outs are sent as negative amounts
switch (BA.switchObjectToInt(_command.PayType,(int) (1),(int) (2))) {
case 1:
_sum = "-"+_sum;
 break;
}
;
// CallSubNew3 runs the main sub before this method returns; a pay type other than 1 or 2 is sent
// unsigned and logs nothing.
__c.CallSubNew3(ba,main.getObject(),"BlueCash50_CashINOut",(Object)(_sum),(Object)(__c.False));
return "";
}
public String  _printbarcode(valnovio.AxisCloud.printermain._tprnjobprintbarcode _command) throws Exception{
return "";
}
public String  _printemptylines() throws Exception{
int _i = 0;
// The loop is inclusive, so it adds _printercommandset + 1 blank lines; the field is 0 after
// class_globals and is not assigned elsewhere in this class, giving one line.
final int limit = _printercommandset;
for (_i = 0; _i <= limit; _i++) {
_addline(" ");
}
return "";
}
public String  _printertx_error() throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence(__c.LastException(ba).getMessage()),__c.True);
return "";
}
public String  _printertx_newdata(byte[] _line) throws Exception{
if ((_line.length==0)) { 
 };
return "";
}
public String  _printfiscaltext() throws Exception{
// The default country index makes _addindexedstring keep the string, so during initialize this
// number equals _baseindex.
_lineno = _addindexedstring("Mirivo BlueCash-50",countries._defaultcountryindex);
return "";
}
 public String  _printfooters() throws Exception{
anywheresoftware.b4a.BA.IterableList _lst = null;
int _i = 0;
// An empty list gives a limit of -1, so no line is added.
_lst = scriptmaster.getCharList(ba,_scripts.Footers,_dvcparam.FiscalChars,_scriptindex);
{
final int step3 = 1;
final int limit3 = (int) ((_lst.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_addline(BA.ObjectToString(_lst.Get(_i)));
 }
};
return "";
}
 public String  _printheaders() throws Exception{
anywheresoftware.b4a.BA.IterableList _lst = null;
int _i = 0;
_lst = scriptmaster.getCharList(ba,_scripts.Headers,_dvcparam.FiscalChars,_scriptindex);
{
final int step3 = 1;
final int limit3 = (int) ((_lst.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_addline(BA.ObjectToString(_lst.Get(_i)));
 }
};
return "";
}
 public String  _printlogo(String _imageaddress) throws Exception{
String _cmd = "";
_cmd = "";
// Addresses shorter than 3 characters are replaced by a fixed default address.
if (_imageaddress.length()<3) { 
_imageaddress = "http://www.pos-vendor.example";};
// Only when the selected printer is this model's number is the address wrapped in command bytes;
// otherwise the plain address is added as a line.
switch (BA.switchObjectToInt(_selectedprinter,_lineno)) {
case 0:
// ESC/POS QR code (GS ( k) of the address, printed centered
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (29)))+BA.ObjectToString(__c.Chr((int) (40)))+BA.ObjectToString(__c.Chr((int) (107)))+BA.ObjectToString(__c.Chr((int) (3)))+BA.ObjectToString(__c.Chr((int) (0)))+BA.ObjectToString(__c.Chr((int) (49)))+BA.ObjectToString(__c.Chr((int) (67)))+BA.ObjectToString(__c.Chr((int) (4)));
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (29)))+BA.ObjectToString(__c.Chr((int) (40)))+BA.ObjectToString(__c.Chr((int) (107)))+BA.ObjectToString(__c.Chr((int) (3)))+BA.ObjectToString(__c.Chr((int) (0)))+BA.ObjectToString(__c.Chr((int) (49)))+BA.ObjectToString(__c.Chr((int) (69)))+BA.ObjectToString(__c.Chr((int) (48)));
// The two length bytes count the address plus the three bytes 49, 80 and 48 before it, low byte
// first: a 40-character address gives 43 and 0, a 300-character one gives 303, split into 47 and
// 1.
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (29)))+BA.ObjectToString(__c.Chr((int) (40)))+BA.ObjectToString(__c.Chr((int) (107)))+BA.ObjectToString(__c.Chr((int) ((_imageaddress.length()+3)%256)))+BA.ObjectToString(__c.Chr((int) ((_imageaddress.length()+3)/(double)256)))+BA.ObjectToString(__c.Chr((int) (49)))+BA.ObjectToString(__c.Chr((int) (80)))+BA.ObjectToString(__c.Chr((int) (48)))+_imageaddress;
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr((int) (0x1)));
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (29)))+BA.ObjectToString(__c.Chr((int) (40)))+BA.ObjectToString(__c.Chr((int) (107)))+BA.ObjectToString(__c.Chr((int) (3)))+BA.ObjectToString(__c.Chr((int) (0)))+BA.ObjectToString(__c.Chr((int) (49)))+BA.ObjectToString(__c.Chr((int) (82)))+BA.ObjectToString(__c.Chr((int) (48)));
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (29)))+BA.ObjectToString(__c.Chr((int) (40)))+BA.ObjectToString(__c.Chr((int) (107)))+BA.ObjectToString(__c.Chr((int) (3)))+BA.ObjectToString(__c.Chr((int) (0)))+BA.ObjectToString(__c.Chr((int) (49)))+BA.ObjectToString(__c.Chr((int) (81)))+BA.ObjectToString(__c.Chr((int) (48)));
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr((int) (0x0)));
// The built command replaces the address so the single _addline below adds either form.
_imageaddress = _cmd;
 break;
}
;
_addline(_imageaddress);
return "";
}
 public String  _printreport(valnovio.AxisCloud.printermain._tprnjobreport _command) throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("From"),(Object)(_command.ParamFrom));
_params.Put((Object)("To"),(Object)(_command.ParamTo));
// From and To go only to the monthly and yearly subs; previous and current periods share one sub
// each, Z and X reports get no parameters, and any other report type calls nothing. CallSubNew
// runs each sub before this method returns.
switch (BA.switchObjectToInt(_command.ReportType,constants._rpt_zreport,constants._rpt_xreport,constants._rpt_monthly_previous,constants._rpt_monthly_current,constants._rpt_yearly_previous,constants._rpt_yearly_current)) {
case 0:
__c.CallSubNew(ba,main.getObject(),"BlueCash50_ReportZ");
 break;
case 1:
__c.CallSubNew(ba,main.getObject(),"BlueCash50_ReportX");
 break;
case 2:
 case 3:
__c.CallSubNew2(ba,main.getObject(),"BlueCash50_ReportMonthly",(Object)(_params));
 break;
case 4:
 case 5:
__c.CallSubNew2(ba,main.getObject(),"BlueCash50_ReportYearly",(Object)(_params));
 break;
}
;
return "";
}
public String  _setcharsperline(int _fiscalchars,int _nonfiscalchars) throws Exception{
_dvcparam.FiscalChars = _fiscalchars;
_dvcparam.NonFiscalChars = _nonfiscalchars;
return "";
}
public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _params) throws Exception{
_connparam = _params;
return "";
}
public String  _setselected_printer(int _printerindex) throws Exception{
_selectedprinter = _printerindex;
// Only the index equal to _lineno is configured; any other index just updates _selectedprinter.
switch (BA.switchObjectToInt(_printerindex,_lineno)) {
case 0:
// Sets 32 characters per line for fiscal and non-fiscal text, fiscal memory mode on, empty start
// and end text, no extra settings and the internal connection type.
_setcharsperline((int) (32),(int) (32));
_fiscalmemorymode = __c.True;
_text = "";
_text_end = "";
_dvcsettings.Clear();
_conntype = _conn_internal;
_scriptindex = printerconstants._esc_pos_1;
 break;
}
;
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _item) throws Exception{
_statusitem = _item;
return "";
}
@Override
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
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Holds the text fields of one sale line; Initialize sets them all to empty strings and marks the
 * item initialized.
 */
public static class _bluecash50item{
public boolean IsInitialized;
public String ItemName;
public String VatGroup;
public String Price;
public String Qtty;
public String Discount;
public String ItemCode;
public void Initialize() {
IsInitialized = true;
ItemName = "";
VatGroup = "";
Price = "";
Qtty = "";
Discount = "";
ItemCode = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
