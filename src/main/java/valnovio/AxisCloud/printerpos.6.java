package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

//Sub Class
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printermain _printjobs = null;
    public int _printercommandset = 0;
    public anywheresoftware.b4a.objects.collections.Map _pendingmap = null;
    public int _printerid = 0;
    public boolean _fiscalmemorymode = false;
    public printermain._printerscripts _printerstatusitem = null;
    public printerpricecalculator _pricecalculator = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
    public String _receiptline = "";
    /**
     * Close opens a receipt and prints the header and footer, ignoring the request.
     */
    public String  _printfiscalclose(printermain._tprnjobfiscalclose _request) throws Exception{
_openreceipt();
_printreceiptheader();
_printreceiptfooter();
return "";
}
public String  _printfiscalopen(printermain._tprnjobfiscalopen _request) throws Exception{
// Totals start from zero here, so items and payments from an earlier receipt are not counted
// again.
_pricecalculator._resettotals();
_printline(_receiptline);
// A refund adds an upper-cased, centered label to the footers instead of printing it at once.
if (_request.ReceiptType==printerconstants._rt_refund) { 
_printerstatusitem.Footers.Add((Object)(("<center>"+main._translator._translate("lblRefund")).toUpperCase()));
 };
_printreceiptdetails();
// A blank or whitespace-only Param prints nothing, not even the blank spacer line.
if ((_request.Param.trim()).equals("") == false) { 
// A ParamType that matches none of phone, e-mail or VAT prints no partner line but still prints
// the spacer.
switch (BA.switchObjectToInt(_request.ParamType,printerconstants._pt_phone,printerconstants._pt_email,printerconstants._pt_vat)) {
case 0: {
_printline(main._translator._translate("lblPartnerPhone")+": "+_request.Param);
 break; }
case 1: {
_printline(main._translator._translate("e-mail")+": "+_request.Param);
 break; }
case 2: {
_printline(_request.Param);
 break; }
}
;
_printline(" ");
 };
return "";
}
public String  _printfiscalpayment(printermain._tprnjobfiscalpayment _request) throws Exception{
BA.IterableList lines;
int index;
int lineCount;
_pricecalculator._addpayment(_request);
lines = scriptmaster._gettotalslist(ba,_printerstatusitem.Totals,_deviceparameters.FiscalChars,_pricecalculator,_printercommandset);
index = 0;
lineCount = lines.getSize();
// Each line from the totals list goes to the printer in list order, after the payment has been
// added to the calculator.
while (index < lineCount) {
String _s;
_s = BA.ObjectToString(lines.Get(index));
_printline(_s);
index++;
}
;
return "";
}
public String  _printfiscaltext(printermain._tprnjobfiscalprinttext _request) throws Exception{
String _s;
_s = _request.Text;
printerconstants._commandset _commandset;
// The command set is looked up by the numeric _printercommandset, so that value must be a key in
// _commandsets.
_commandset = (printerconstants._commandset)(printerconstants._commandsets.Get(_printercommandset));
_printline(scriptmaster._formatscript(ba,_s,_commandset,_deviceparameters.FiscalChars));
return "";
}
public String  _printfiscalsellitem(printermain._tprnjobfiscalsellitem _request) throws Exception{
BA.IterableList lines;
int index;
int lineCount;
_pricecalculator._addsellitem(_request);
lines = scriptmaster._getdetailslist(ba,_printerstatusitem.Details,_request,_deviceparameters.FiscalChars,_printercommandset);
index = 0;
lineCount = lines.getSize();
// Each detail line built for this item goes to the printer in list order, after the item has been
// counted in the totals.
while (index < lineCount) {
String _s;
_s = BA.ObjectToString(lines.Get(index));
_printline(_s);
index++;
}
;
return "";
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
return _settingsmap;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}
/**
 * This returns a new instance built from the same print jobs and printer id, not this object.
 */
public printerpos  _getprinter_instance() throws Exception{
valnovio.AxisCloud.printerpos _p = null;
_p = new valnovio.AxisCloud.printerpos();
_p._initialize(ba,_printjobs,_printerid);
return _p;
}
public anywheresoftware.b4a.objects.collections.Map  _getpending_map() throws Exception{
return _pendingmap;
}
}
