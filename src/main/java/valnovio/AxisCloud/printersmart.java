/*
 * Acts as a printer driver that collects receipt jobs and sends each finished receipt as an XML
 * document over HTTP to a networked printer. Jobs queued by _addjob are drained in order by
 * _dojobs, which dispatches on the job's runtime type. The open handlers reset the price
 * calculator and three XML buffers, the sell-item and payment handlers fill them, and the close
 * handlers call _oncommanddone, which builds and posts the receipt only after _setselected_printer
 * has made _ecrstate equal to _initstate. The HTTP reply arrives in _jobdone, which logs it and
 * reports ECR info to main. callSub lets the framework call a subset of these subs by name.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printersmart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context once per instance and then runs _class_globals, so every field gets a
     * fresh object before _initialize uses it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // A second call on the same instance skips rebuilding the context but still resets the
        // globals below.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.printersmart");
            // htSubs is static, so the sub table is loaded by reflection only for the first
            // instance and reused by all later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection. Otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", printersmart.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _commandsetindex = 0;
public printermain _printermain = null;
public printerstatussvitem _statusitem = null;
public int _esc_post_code = 0;
public boolean _fiscalmemorymode = false;
/**
 * FIFO queue of pending job objects. _addjob appends at the end, and _dojobs removes from index 0.
 */
public anywheresoftware.b4a.objects.collections.List _jobs = null;
public printermain._printerscripts _printerscripts = null;
/**
 * Maps each id handed out by _addidstring to its id string. _getid_strings and getPage both return
 * this same map.
 */
public anywheresoftware.b4a.objects.collections.Map _idstrings = null;
public int _selectedprinter = 0;
/**
 * Offset added to every id this driver hands out. It is set from the base id passed to
 * _initialize.
 */
public int _basejobid = 0;
/**
 * Counter of ids already handed out, added to _basejobid to form the next id.
 */
public int _nextjobid = 0;
public printerpricecalculator _pricecalculator = null;
public int _nonfiscalchars = 0;
public printermain._tconnectionparameters _connectionparameters = null;
public String _printername = "";
public String _printermodel = "";
public printermain._tdeviceparameters _deviceparameters = null;
public anywheresoftware.b4a.objects.collections.Map _devicesettingsrequirements = null;
/**
 * Receipt buffers: _itemsxml and _paymentxml collect fragments while a receipt is open, and
 * _receiptxml gets the whole document in _sendreceipt.
 */
public anywheresoftware.b4a.keywords.StringBuilderWrapper _receiptxml = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _itemsxml = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _paymentxml = null;
public int _smartprinterid = 0;
/**
 * _oncommanddone sends a receipt only while this equals _initstate. It starts at 0 against 1 and
 * becomes equal only in _setselected_printer.
 */
public int _ecrstate = 0;
public int _initstate = 0;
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
 * Only queues the job. Nothing prints until _dojobs runs.
 */
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
/**
 * Returns _basejobid plus a running counter, e.g. base 100 yields 100, 101, 102 on successive
 * calls, or -1 when a foreign country's id is refused by printermain.
 */
public int  _addidstring(String _idstring,int _countryindex) throws Exception{
int _id = 0;
_id = (int) (_basejobid+_nextjobid);
// The counter advances before the country check, so a refused call still consumes a number.
_nextjobid = (int) (_nextjobid+1);
// ids of other countries are registered only if the printer main reports them as free
if (_countryindex!=valnovio.AxisCloud.countries._selectedcountryindex && _countryindex!=valnovio.AxisCloud.countries._defaultcountryindex && anywheresoftware.b4a.keywords.Common.Not(_printermain._isfree(_idstring,BA.NumberToString(_id)))) { 
return (int) (-1);
}
// Storing under an existing id replaces the earlier string.
_idstrings.Put((Object)(_id),(Object)(_idstring));
return _id;
}
public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
}
/**
 * Creates a fresh object for every reference field, so the Initialize calls in _initialize have
 * objects to work on.
 */
public String  _class_globals() throws Exception{
_commandsetindex = (int) (0);
_printermain = new printermain();
_statusitem = new printerstatussvitem();
_esc_post_code = (int) (0);
_fiscalmemorymode = anywheresoftware.b4a.keywords.Common.False;
_jobs = new anywheresoftware.b4a.objects.collections.List();
_printerscripts = new printermain._printerscripts();
_idstrings = new anywheresoftware.b4a.objects.collections.Map();
_selectedprinter = (int) (0);
_basejobid = (int) (0);
_nextjobid = (int) (0);
_pricecalculator = new printerpricecalculator();
_nonfiscalchars = (int) (2);
_connectionparameters = new printermain._tconnectionparameters();
_printername = "";
_printermodel = "";
_deviceparameters = new printermain._tdeviceparameters();
_devicesettingsrequirements = new anywheresoftware.b4a.objects.collections.Map();
_receiptxml = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_itemsxml = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_paymentxml = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_smartprinterid = (int) (0);
_ecrstate = (int) (0);
// Differs from the 0 given to _ecrstate, which keeps _oncommanddone from sending until a printer
// is selected.
_initstate = (int) (1);
return "";
}
/**
 * Reports ECR info after a receipt reply. The ID and last receipt number are fixed values, and
 * RealTime is the current tick count as a string.
 */
public String  _sendecrinfo() throws Exception{
valnovio.AxisCloud.printermain._tecrinfo _info = null;
_info = new valnovio.AxisCloud.printermain._tecrinfo();
_info.Initialize();
_info.ECRID = BA.NumberToString(123);
_info.LastReceipt = 606L;
_info.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// CallSubDelayed2 only queues the CommandIsDone call on the message loop, so it runs after this
// method returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
// Main's save sub is called only if it exists, so a main without it simply gets no record.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,valnovio.AxisCloud.main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(valnovio.AxisCloud.main.getObject()),"Print_SaveOperationToFile",(Object)(_info));
 };
return "";
}
/**
 * Reached from both close handlers, so a fiscal or a non-fiscal receipt close can each trigger the
 * HTTP send.
 */
public String  _oncommanddone() throws Exception{
// the receipt is sent only while the printer is in its initial state
switch (BA.switchObjectToInt(_ecrstate,_initstate)) {
case 0:
_sendreceipt();
 break;
}
;
return "";
}
/**
 * Drains the whole queue in one call, including jobs added while it runs, since the size is
 * checked again on each loop.
 */
public String  _dojobs() throws Exception{
Object _job = null;
// Marks the status item as printing before any job is handled.
_statusitem.SetPrintingStatus(valnovio.AxisCloud.printerconstants._printingstatus);
_job = new Object();
while (_jobs.getSize()>0) {
_job = _jobs.Get((int) (0));
// The job is removed before dispatch, so a handler that throws has already taken it off the queue.
_jobs.RemoveAt((int) (0));
// Matches True against each instanceof test in order, giving the index of the first matching type.
// An object of none of these types yields no case and is dropped.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose),(_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode),(_job instanceof valnovio.AxisCloud.printermain._tprnjobreport),(_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout),(_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen))) {
case 0:
_printfiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
 break;
case 1:
_printfiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
 break;
case 2:
_printfiscaltext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
 break;
case 3:
_printfiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
 break;
case 4:
_printfiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
 break;
case 5:
_printnonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
 break;
case 6:
_printnonfiscaltext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
 break;
case 7:
_printnonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
 break;
case 8:
_printbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
 break;
case 9:
_printreport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
 break;
case 10:
_printpayinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
 break;
case 11:
_printcashdraweropen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
 break;
}
;
 }
;
return "";
}
/**
 * Uses the default country index, so _addidstring skips the free-id check and always registers it.
 * On a fresh instance the result equals _basejobid.
 */
public String  _registersmartprinter() throws Exception{
_smartprinterid = _addidstring("Smart Printer",valnovio.AxisCloud.countries._defaultcountryindex);
return "";
}
/**
 * Closing a fiscal receipt is what triggers building and posting the collected XML.
 */
public String  _printfiscalclose(valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) throws Exception{
_oncommanddone();
return "";
}
/**
 * Starts a receipt by resetting the price calculator and clearing all three buffers, so nothing
 * from the previous receipt is carried into the next one.
 */
public String  _printfiscalopen(valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) throws Exception{
_pricecalculator._beginreceipt();
_receiptxml.Initialize();
_itemsxml.Initialize();
_paymentxml.Initialize();
return "";
}
/**
 * Each payment job appends its own Payment block, so two payments give two blocks in _paymentxml.
 */
public String  _printfiscalpayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) throws Exception{
double _cashvalue = 0;
double _cardvalue = 0;
double _bankvalue = 0;
double _vouchervalue = 0;
// The calculator receives the payment before the XML is built, whatever the pay type.
_pricecalculator._addpayment(_job);
_cashvalue = 0;
_bankvalue = 0;
_cardvalue = 0;
_vouchervalue = 0;
switch (BA.switchObjectToInt(_job.PayType,valnovio.AxisCloud.programdata._payment_cash,valnovio.AxisCloud.programdata._payment_bank,valnovio.AxisCloud.programdata._payment_card,valnovio.AxisCloud.programdata._payment_taln)) {
case 0:
_cashvalue = _job.PaySum;
 break;
case 1:
_bankvalue = _job.PaySum;
 break;
case 2:
_cardvalue = _job.PaySum;
 break;
case 3:
_vouchervalue = _job.PaySum;
 break;
}
;
// The Other and Advanced fields are always written as 0.
_paymentxml.Append("<Payment>");
_paymentxml.Append("\t\t<Cash>"+BA.NumberToString(_cashvalue)+"</Cash>");
_paymentxml.Append("\t\t<Card>"+BA.NumberToString(_cardvalue)+"</Card>");
_paymentxml.Append("\t\t<Bank>"+BA.NumberToString(_bankvalue)+"</Bank>");
_paymentxml.Append("\t\t<Voucher>"+BA.NumberToString(_vouchervalue)+"</Voucher>");
_paymentxml.Append("\t\t<ElectronicPoints>"+BA.NumberToString(_bankvalue)+"</ElectronicPoints>");
_paymentxml.Append("\t\t<Other1>"+BA.NumberToString(0)+"</Other1>");
_paymentxml.Append("\t\t<Other2>"+BA.NumberToString(0)+"</Other2>");
_paymentxml.Append("\t\t<Other3>"+BA.NumberToString(0)+"</Other3>");
_paymentxml.Append("\t\t<Other4>"+BA.NumberToString(0)+"</Other4>");
_paymentxml.Append("\t\t<Advanced>"+BA.NumberToString(0)+"</Advanced>");
_paymentxml.Append("</Payment>");
return "";
}
/**
 * Converts free receipt text into printer commands for the fiscal line width and hands them to
 * _sendtext.
 */
public String  _printfiscaltext(valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) throws Exception{
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _currentcommandset = null;
String _commands = "";
_text = _job.Text;
// _esc_post_code is used as an index into the shared command-set list. _setselected_printer sets
// it for the smart printer.
_currentcommandset = (valnovio.AxisCloud.printerconstants._commandset) valnovio.AxisCloud.printerconstants._commandsets.Get(_esc_post_code);
// The fiscal width is used here, whereas the non-fiscal text handler uses NonFiscalChars.
_commands = valnovio.AxisCloud.scriptmaster._buildscript(ba,_text,(valnovio.AxisCloud.printerconstants._commandset)(_currentcommandset),_deviceparameters.FiscalChars);
_sendtext(_commands);
return "";
}
/**
 * Appends one Item element per sold line and then records the item in the price calculator for the
 * receipt totals.
 */
public String  _printfiscalsellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) throws Exception{
_itemsxml.Append("<Item>");
_itemsxml.Append("\t<IsFreeItem>false</IsFreeItem>");
// Name and description pass through escapeXml so markup characters in them cannot break the XML.
// Numeric fields need no escaping.
_itemsxml.Append("\t<Name>"+escapeXml(_job.ItemName)+"</Name>");
_itemsxml.Append("\t<Price>"+BA.NumberToString(_job.Price)+"</Price>");
_itemsxml.Append("\t<Quantity>"+BA.NumberToString(_job.Quantity)+"</Quantity>");
_itemsxml.Append("\t<TaxGroup>"+BA.NumberToString(_job.VATIndex)+"</TaxGroup>");
_itemsxml.Append("\t<TaxPercent>"+BA.NumberToString(_job.VATPercent)+"</TaxPercent>");
_itemsxml.Append("\t<Decription>"+escapeXml(_job.Description)+"</Decription>");
// Discount comes from the shared program data, not from the job, so every item of the receipt gets
// the same value.
_itemsxml.Append("\t<Discount>"+BA.NumberToString(valnovio.AxisCloud.programdata._discount)+"</Discount>");
_itemsxml.Append("</Item>");
_pricecalculator._additem(_job);
return "";
}
// escapes markup characters of free text placed into the receipt XML
private static String escapeXml(String _value) {
// The ampersand is replaced first so the ampersands of the entities added after it are not escaped
// again. For example, "A<B" becomes "A&lt;B".
if (_value == null) return null;
return _value.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
}
/**
 * Getters and setters below expose the driver's configuration to printermain without copying it.
 */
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
 * The new instance shares this one's printermain and base id, so its smart printer id equals this
 * one's.
 */
public valnovio.AxisCloud.printersmart  _getprinter_instance() throws Exception{
valnovio.AxisCloud.printersmart _p = null;
_p = new valnovio.AxisCloud.printersmart();
_p._initialize(ba,_printermain,_basejobid);
return _p;
}
public anywheresoftware.b4a.objects.collections.Map  _getid_strings() throws Exception{
return _idstrings;
}
/** The models of this driver for printermain.addPage: model id -> model name. */
public anywheresoftware.b4a.objects.collections.Map  getPage() throws Exception{
return _idstrings;
}
/**
 * Must run before any other sub. It sets up the context, empty buffers and maps, the price
 * calculator and the job queue.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.printermain _master,int _baseid) throws Exception{
// Runs _class_globals, which replaces every field object. Everything after this line therefore
// initializes the new objects.
innerInitialize(_ba);
_receiptxml.Initialize();
_itemsxml.Initialize();
_paymentxml.Initialize();
// The base id and master must be set before _registersmartprinter, because _addidstring reads
// both.
_basejobid = _baseid;
_printermain = _master;
_idstrings.Initialize();
// _idstrings is initialized just above, so the registration has a map to store into.
_registersmartprinter();
_deviceparameters.Initialize();
_devicesettingsrequirements.Initialize();
_pricecalculator._initialize(ba);
_jobs.Initialize();
return "";
}
/**
 * Callback of the HTTP job made in _sendreceipt, which passes this instance as its target. Either
 * branch releases the job.
 */
public String  _jobdone(valnovio.AxisCloud.httpjob _job1) throws Exception{
if (_job1._success) { 
// Only the "RemoteDevice" job is handled. Other successful jobs are not released here.
switch (BA.switchObjectToInt(_job1._jobname,"RemoteDevice")) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("5142934021",_job1._getstring(),0);
_sendecrinfo();
_job1._release();
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5142934026","Smart Printer Job Failed",0);
_job1._release();
 };
return "";
}
/**
 * Closing a non-fiscal receipt takes the same send path as a fiscal close.
 */
public String  _printnonfiscalclose(valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) throws Exception{
_oncommanddone();
return "";
}
/**
 * Resets the calculator and buffers exactly as a fiscal open does, so a non-fiscal receipt is
 * assembled in the same XML form.
 */
public String  _printnonfiscalopen(valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) throws Exception{
_pricecalculator._beginreceipt();
_receiptxml.Initialize();
_itemsxml.Initialize();
_paymentxml.Initialize();
return "";
}
public String  _printnonfiscaltext(valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) throws Exception{
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _currentcommandset = null;
String _commands = "";
_text = _job.Text;
_currentcommandset = (valnovio.AxisCloud.printerconstants._commandset) valnovio.AxisCloud.printerconstants._commandsets.Get(_esc_post_code);
// Same as fiscal text apart from using the non-fiscal line width.
_commands = valnovio.AxisCloud.scriptmaster._buildscript(ba,_text,(valnovio.AxisCloud.printerconstants._commandset)(_currentcommandset),_deviceparameters.NonFiscalChars);
_sendtext(_commands);
return "";
}
public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _params) throws Exception{
_connectionparameters = _params;
return "";
}
/**
 * Sets both widths. _commandsetindex also receives the non-fiscal value.
 */
public String  _setfiscalchars(int _fiscal,int _nonfiscal) throws Exception{
_deviceparameters.FiscalChars = _fiscal;
_deviceparameters.NonFiscalChars = _nonfiscal;
_commandsetindex = _nonfiscal;
return "";
}
/**
 * Any index is stored, but only the smart printer's id changes the device setup.
 */
public String  _setselected_printer(int _index) throws Exception{
_selectedprinter = _index;
// The index is compared with the id from _registersmartprinter.
switch (BA.switchObjectToInt(_index,_smartprinterid)) {
case 0:
// Both widths become 48 characters.
_setfiscalchars((int) (48),(int) (48));
anywheresoftware.b4a.keywords.Common.LogImpl("5140967944","Smart"+BA.NumberToString(_selectedprinter),0);
_fiscalmemorymode = anywheresoftware.b4a.keywords.Common.False;
// The requirement map is cleared first so only the smart printer's default address and port remain
// in it.
_devicesettingsrequirements.Clear();
// default connection settings of the smart printer
_devicesettingsrequirements.Put(valnovio.AxisCloud.main._ps_ipaddress,(Object)("192.168.63.6"));
_devicesettingsrequirements.Put(valnovio.AxisCloud.main._ps_ipport,(Object)("8000"));
// Makes the close handlers' state check pass, which enables receipt sending.
_ecrstate = _initstate;
// Chooses which entry of the command-set list the text handlers use.
_esc_post_code = valnovio.AxisCloud.printerconstants._esc_pos_1;
 break;
}
;
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _value) throws Exception{
_statusitem = _value;
return "";
}
/**
 * Builds the full receipt document from the collected items and payments plus data of the last
 * operation, then posts it asynchronously. The reply comes back through _jobdone.
 */
public String  _sendreceipt() throws Exception{
String _url = "";
String _lastreceiptdate = "";
valnovio.AxisCloud.httpjob _job = null;
// The endpoint is taken from the connection parameters set earlier through
// _setconnection_parameters.
_url = "http://"+_connectionparameters.IPAddress+":"+BA.NumberToString(_connectionparameters.IPPort)+"/postmessage";
// A space between the date and time parts becomes "T", e.g. "D T" from "D T" style input written
// as "D T" with the space replaced.
_lastreceiptdate = valnovio.AxisCloud.programdata._lastoperation.DateIssued.replace(" ","T");
_receiptxml.Append("<?xml version=\"1.0\" encoding=\"UTF-16\"?>");
_receiptxml.Append("<Receipt xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
_receiptxml.Append("<Country>"+BA.NumberToString(valnovio.AxisCloud.programdata._currentcountry.CountryId)+"</Country>");
// When the last operation is not initialized, fixed fallback values are written and a log line
// notes it.
if (valnovio.AxisCloud.programdata._lastoperation.IsInitialized) { 
_receiptxml.Append("<ReceiptType>"+BA.NumberToString(valnovio.AxisCloud.programdata._lastoperation.ECReceipt.ReceiptType)+"</ReceiptType>");
_receiptxml.Append("<Acct>"+BA.NumberToString(valnovio.AxisCloud.programdata._lastoperation.CompanyID)+"</Acct>");
_receiptxml.Append("<Opertype>"+BA.NumberToString(valnovio.AxisCloud.programdata._lastoperation.OperType)+"</Opertype>");
_receiptxml.Append("<Total>"+BA.NumberToString(valnovio.AxisCloud.programdata._lastoperation.AmountWithVat)+"</Total>");
 }else {
_receiptxml.Append("<ReceiptType>"+BA.NumberToString(2)+"</ReceiptType>");
_receiptxml.Append("<Acct>"+BA.NumberToString(1)+"</Acct>");
_receiptxml.Append("<Opertype>"+BA.NumberToString(1)+"</Opertype>");
_receiptxml.Append("<Total>"+BA.NumberToString(22)+"</Total>");
anywheresoftware.b4a.keywords.Common.LogImpl("5142868498","Not initialized LastOperation",0);
 };
// The item and payment fragments are inserted as collected, so their order follows the order of
// the jobs.
_receiptxml.Append("<Items>");
_receiptxml.Append(_itemsxml.ToString());
_receiptxml.Append("</Items>");
_receiptxml.Append(_paymentxml.ToString());
_receiptxml.Append("<ScriptInfo>");
_receiptxml.Append("\t<Caption>|\u041f\u0440\u043e\u0434\u0430\u0436\u0431\u0430|\u0420\u0435\u043a\u043b\u0430\u043c\u0430\u0446\u0438\u044f|\u041f\u0440\u043e\u0434\u0430\u0436\u0431\u0430|\u0410\u0432\u0430\u043d\u0441\u043e\u0432\u043e \u043f\u043b\u0430\u0449\u0430\u043d\u0435|||Items from groups...|</Caption>");
_receiptxml.Append("\t<Partner>|\u041a\u043b\u0438\u0435\u043d\u0442|\u041c\u041e\u041b|\u0418\u0434\u0435\u043d\u0442. No|\u0414\u0414\u0421 \u043d\u043e\u043c\u0435\u0440|\u0413\u0440\u0430\u0434|\u0410\u0434\u0440\u0435\u0441|\u0413\u0440\u0430\u0434 \u0410\u0434\u0440\u0435\u0441|\u0422\u0435\u043b\u0435\u0444\u043e\u043d No|||||||||</Partner>");
_receiptxml.Append("\t<Object>0201|\u041e\u0431\u0435\u043a\u0442|Object Group|0301|\u041c\u0430\u0441\u0430|Table Group|</Object>");
_receiptxml.Append("\t<Operator>0101|\u041e\u043f\u0435\u0440\u0430\u0442\u043e\u0440|1|Operator Group|0401|User Group|</Operator>");
_receiptxml.Append("\t<Owner>\u041a\u043b\u0438\u0435\u043d\u0442|\u041c\u041e\u041b|\u0418\u0434\u0435\u043d\u0442. No|\u0414\u0414\u0421 \u043d\u043e\u043c\u0435\u0440|\u0413\u0440\u0430\u0434|\u0410\u0434\u0440\u0435\u0441|\u0413\u0440\u0430\u0434 \u0410\u0434\u0440\u0435\u0441|\u0422\u0435\u043b\u0435\u0444\u043e\u043d No|||||</Owner>");
_receiptxml.Append("\t<Invoice />");
_receiptxml.Append("\t<SDC />");
_receiptxml.Append("\t<UTM />");
_receiptxml.Append("\t<Common>0000000057||0.00|0.0%|1|1.00|\u0411,\u0410,\u0412,\u0413,\u0414,\u0415,\u0416,\u0417,\u0418,\u0419,\u041a,\u041b,\u041c,\u041d,\u041e,\u041f|||||||||||||||||||||</Common>");
// UNP and the receipt date are read whether or not the last operation was initialized.
_receiptxml.Append("\t<UniqueSaleNumber>"+valnovio.AxisCloud.programdata._lastoperation.UNP+"</UniqueSaleNumber>");
_receiptxml.Append("\t<ReceiptDate>"+_lastreceiptdate+"</ReceiptDate>");
_receiptxml.Append("</ScriptInfo>");
_receiptxml.Append("<PortMonitor>false</PortMonitor>");
_receiptxml.Append("<Discount>0</Discount>");
_receiptxml.Append("</Receipt>");
// The job name "RemoteDevice" is what _jobdone switches on when the reply arrives.
_job = new valnovio.AxisCloud.httpjob();
_job._initialize(ba,"RemoteDevice",printersmart.this);
_job._poststring(_url,_receiptxml.ToString());
return "";
}
/**
 * Cash drawer, pay in/out, barcode and report jobs are accepted by _dojobs, but these handlers
 * return without action.
 */
public String  _printcashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
return "";
}
public String  _printpayinout(valnovio.AxisCloud.printermain._tprnjobpayinout _job) throws Exception{
return "";
}
public String  _printbarcode(valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) throws Exception{
return "";
}
public String  _printreport(valnovio.AxisCloud.printermain._tprnjobreport _job) throws Exception{
return "";
}
/**
 * Receives the command text built by the text handlers and returns an empty string.
 */
public String  _sendtext(String _text) throws Exception{
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the caller so the called sub can read its sender.
BA.senderHolder.set(sender);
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
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((valnovio.AxisCloud.httpjob) args[0]);
if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
