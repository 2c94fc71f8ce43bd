package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{


public static class _tactiveprinter {
public boolean IsInitialized;
public int id;
public Object driver;
public String name;
public _tconnectionparameters connectionParams;
public _printerscripts ScriptsTemplate;
public String SerialNumber;
public String FiscalMemorySN;
public Map Groups;
/**
 * Sets every reference field to a fresh object or an empty string, so none is left null.
 */
public void Initialize() {
this.IsInitialized = true;
id = 0;
driver = new Object();
name = "";
connectionParams = new _tconnectionparameters();
ScriptsTemplate = new _printerscripts();
SerialNumber = "";
FiscalMemorySN = "";
Groups = new Map();
}
@Override
 public String toString() {return BA.TypeToString(this, false);}}

// Returns a new list holding every item of the given list, right-trimmed.
public List  _copylist(List _list) throws Exception{
List _copylist = null;
int _i = 0;
String _item = "";
_copylist = new List();
_copylist.Initialize();
{
final int step3 = 1;
// For an empty list the limit is -1, so the loop never runs and an empty, initialized list is
// returned.
final int limit3 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_item = BA.ObjectToString(_list.Get(_i));
_copylist.Add(helpers._getrtrim(ba,_item));
 }
};
return _copylist;
}
public String  _firstprinterget_fiscalmemorynumber() throws Exception{
// Only the first printer is read; with no printers the empty string is returned.
if (printers.getSize()>0) { 
return ((_tactiveprinter)(printers.Get(0))).FiscalMemorySN;
 }
return emptyString;
}
public String  _firstprinterget_serialnumber() throws Exception{
if (printers.getSize()>0) { 
return ((_tactiveprinter)(printers.Get(0))).SerialNumber;
 }
return emptyString;
}
// Fills the receipt template for text printers, with greetings for the selected country.
public String  _buildreceipttemplate() throws Exception{
// Every section is re-initialized, so calling this again replaces the template instead of
// appending to it.
_receipt.Initialize();
_receipt.Headers.Initialize();
_receipt.Details.Initialize();
_receipt.Footers.Initialize();
_receipt.Totals.Initialize();
// The selected index is matched against the primary index first (case 0), then the Bulgarian one
// (case 1). Any other country falls to the default English text.
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._primarycountryindex,countries._bulgariancountryindex)) {
case 0: {
_receipt.Headers.Add("<Center>Welcome!");
 break; }
case 1: {
_receipt.Headers.Add("<Center>\u0414\u043e\u0431\u0440\u0435 \u0434\u043e\u0448\u043b\u0438!");
 break; }
default: {
_receipt.Headers.Add("<Center>Welcome!");
 break; }
}
;
_receipt.Headers.Add("<Center><Object>");
_receipt.Headers.Add("<Center><Owner>");
_receipt.Headers.Add("<Center><OwnerAddress>");
_receipt.Headers.Add("<Center><OwnerMOL>");
_receipt.Headers.Add("<Center><Operator>");
_receipt.Headers.Add("<Symbol>-");
_receipt.Details.Add("<ItemName>");
_receipt.Details.Add("<ItemQtty> x <ItemPrice> <ItemTotal><Right>");
_receipt.Details.Add("<empty>");
_receipt.Totals.Add("<Symbol>-");
_receipt.Totals.Add("<Right><TotalCaption> <Total>");
_receipt.Totals.Add("<Right><PaymentsCaption> <Payments>");
_receipt.Totals.Add("<Right><ChangeCaption> <Change>");
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._primarycountryindex,countries._bulgariancountryindex)) {
case 0: {
_receipt.Footers.Add("<Center>Thank you!");
// The QR code footer is added only when the primary country is selected.
_receipt.Footers.Add("<QRCode><Owner>|<OwnerTAXID>|<DateTime>|<VATTotal>|<Total>");
 break; }
case 1: {
_receipt.Footers.Add("<Center>\u0411\u043b\u0430\u0433\u043e\u0434\u0430\u0440\u0438\u043c \u0432\u0438!");
 break; }
default: {
_receipt.Footers.Add("<Center>Thank you!");
 break; }
}
;
// This is added after the country switch, so date and time are always the last footer line.
_receipt.Footers.Add("<Right><Date> <Time>");
// Always returns an empty string; the result is held in _receipt.
return "";
}
}
