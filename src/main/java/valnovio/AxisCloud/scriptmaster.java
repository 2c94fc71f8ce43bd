/*
 * Fills the `<name>` variables of receipt script lines, lays the lines out for a printer's line
 * width and turns the font tags into a command set's control sequences. The work happens in two
 * passes. `buildScript` runs first: it fills the values known before printing (ScriptVars, then
 * the company, operator, clock and store), turns fully known barcode and QR lines into jobs and
 * wraps long plain lines. Lines that still hold open variables go on to the printer drivers. The
 * drivers then call the render functions (`_buildlines`, `_builditemlines`, `_buildtotallines`,
 * `_formattext`), which all go through `_renderline` and add item values from a sell item and
 * total values from a price calculator. Shared state is the ScriptVars map and the calculator
 * fields that drivers assign; `_process_globals` must have run first, and the entry points call it
 * themselves when `_formattags` is still null.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Receipt scripts. A script is a list of text lines (printermain._printerscripts: Headers, Details,
 * Totals, Footers) made of plain text, formatting tags (&lt;Center&gt;, &lt;Right&gt;,
 * &lt;Symbol&gt;-, &lt;empty&gt;, &lt;Stretch&gt;, &lt;FontBoldOn&gt;...) and variables
 * (&lt;Owner&gt;, &lt;Operator&gt;, &lt;Total&gt;...), see printermain._buildreceipttemplate.
 * This module fills the variables that are known before the receipt is printed (the business,
 * the store object, the operator, date and time, and the receipt variables in ScriptVars) and
 * splits a script into the jobs that can be queued on the printer now and the lines that the
 * printer driver prints itself (Assign_Scripts). Variables known only while printing (item and
 * total values) are left in place for the driver.
 */
public class scriptmaster {
private static scriptmaster mostCurrent = new scriptmaster();
public static Object getObject() {
		// Always throws: every member of this module is static, so there is no object to hand out.
		throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/** Receipt variables by name without the brackets ("Owner" for &lt;Owner&gt;). Cleared before every sale (posscreen). */
public static anywheresoftware.b4a.objects.collections.Map _scriptvars = null;
/** Tags that only format a line; they are not variables and take no width. */
public static String[] _formattags = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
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
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * Creates the variable map and the tag list. Callers run it only when `_formattags` is null. A
 * second call would swap ScriptVars for a new empty map and drop any variables already set.
 */
public static String  _process_globals() throws Exception{
_scriptvars = new anywheresoftware.b4a.objects.collections.Map();
_scriptvars.Initialize();
// Compared case-insensitively by `_isformattag`. A name listed here is never looked up as a
// variable, so adding a variable with one of these names would leave it unfilled.
_formattags = new String[]{"Center","Right","Left","Symbol","empty","Stretch","FontBoldOn","FontBoldOff","image","QRCode","Barcode","FontItalicOn","FontItalicOff","FontSizeInc","FontSizeDec"};
return "";
}
/** Called when the sale screen is built (posscreen), after login: starts with no receipt variables. */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Guards against a call that comes before `_process_globals`, which would otherwise leave
// `_scriptvars` null.
if (_formattags==null) {
_process_globals();
}
// Calls `Initialize` again on the existing map so the new sale starts with no receipt variables
// from the previous one.
_scriptvars.Initialize();
return "";
}
/** Name of the business (the logged-in company) as printed on receipts. */
public static String  getBusinessName(anywheresoftware.b4a.BA _ba) throws Exception{
// An "Owner" entry in ScriptVars wins even when its value is empty, so a receipt can blank the
// name on purpose.
if (_scriptvars!=null && _scriptvars.IsInitialized() && _scriptvars.ContainsKey((Object)("Owner"))) {
return BA.ObjectToString(_scriptvars.Get((Object)("Owner")));
}
// Gives "" rather than null without a company, so `_getvariable` counts `<Owner>` as known and the
// tag is removed instead of being left for the driver.
if (programdata._company==null || programdata._company.CompanyName==null) {
return "";
}
return programdata._company.CompanyName.trim();
}
/** Address of the business: city and address of the company, "City, Address". */
public static String  getBusinessAddress(anywheresoftware.b4a.BA _ba) throws Exception{
if (_scriptvars!=null && _scriptvars.IsInitialized() && _scriptvars.ContainsKey((Object)("OwnerAddress"))) {
return BA.ObjectToString(_scriptvars.Get((Object)("OwnerAddress")));
}
if (programdata._company==null) {
return "";
}
// A missing or blank city or address is treated as "". Both are trimmed before they are compared.
String _city = programdata._company.City==null ? "" : programdata._company.City.trim();
String _address = programdata._company.Address==null ? "" : programdata._company.Address.trim();
// Without a city the address is returned alone, which is "" when the company has neither.
if (_city.length()==0) {
return _address;
}
// The city is not repeated when the address already names it.
if (_address.length()==0 || _address.toLowerCase().contains(_city.toLowerCase())) {
// Example: city "Springfield" and address "5 Elm St, springfield" give the address alone, because
// the check ignores case. City "Springfield" with address "5 Elm St" gives "Springfield, 5 Elm St"
// below.
return _address.length()==0 ? _city : _address;
}
return _city+", "+_address;
}
/**
 * Value of a variable known before printing, or null when the driver has to fill it while
 * printing (item and total values). ScriptVars wins over the built-in values.
 */
public static String  _getvariable(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
// ScriptVars keys are matched exactly, including case. The built-in names below are also matched
// by exact case, unlike item and totals names, which are lowercased first.
if (_scriptvars!=null && _scriptvars.IsInitialized() && _scriptvars.ContainsKey((Object)(_name))) {
return BA.ObjectToString(_scriptvars.Get((Object)(_name)));
}
// `switchObjectToInt` gives the index of the first matching name, or -1. An unknown name matches
// no case and falls through to null.
switch (BA.switchObjectToInt(_name,"Owner","OwnerAddress","OwnerMOL","OwnerTAXID","Operator","Date","Time","DateTime","Object")) {
case 0: {
return getBusinessName(_ba);
}
case 1: {
return getBusinessAddress(_ba);
}
case 2: {
// `<OwnerMOL>` is filled from the company's contact person. It is "" when none is set, and
// `_renderline` then drops a line holding only that variable.
return programdata._company==null || programdata._company.ContactPerson==null ? "" : programdata._company.ContactPerson.trim();
}
case 3: {
if (programdata._company==null) {
return "";
}
// The tax number, or the company's identification number when no tax number is set.
String _tax = programdata._company.TaxNo==null ? "" : programdata._company.TaxNo.trim();
// Inn is used only when TaxNo is null or blank. A blank Inn still gives "".
if (_tax.length()==0 && programdata._company.Inn!=null) {
_tax = programdata._company.Inn.trim();
}
return _tax;
}
case 4: {
// Reads the logged-in user at the moment of the call, so a receipt built after a change of
// operator shows the new name.
return programdata._currentuser==null || programdata._currentuser.Name==null ? "" : programdata._currentuser.Name.trim();
}
case 5: {
// Date and time come from the device clock at the moment the script is filled, not from the sale.
return _formatnow("dd.MM.yyyy");
}
case 6: {
return _formatnow("HH:mm:ss");
}
case 7: {
return _formatnow("dd.MM.yyyy HH:mm:ss");
}
case 8: {
// `<Object>` is the store name, looked up on each call.
return _getstorename(_ba);
}
}
// Null tells the caller that the name is not one of the variables known before printing.
// `_fillvariables` then keeps the tag for the driver, while returning "" would erase it.
return null;
}
/**
 * DateTime's format is shared by the whole app, so the previous pattern is saved and put back
 * after formatting the current time.
 */
private static String _formatnow(String _pattern) throws Exception{
String _saved = Common.DateTime.getDateFormat();
Common.DateTime.setDateFormat(_pattern);
String _res = Common.DateTime.Date(Common.DateTime.getNow());
Common.DateTime.setDateFormat(_saved);
return _res;
}
/**
 * Linear, case-insensitive scan, so "center" and "CENTER" both count as format tags.
 */
private static boolean _isformattag(String _name) throws Exception{
for (int _i = 0; _i < _formattags.length; _i++) {
if (_formattags[_i].equalsIgnoreCase(_name)) {
return true;
}
}
return false;
}
/**
 * Replaces the variables of one line that are known now. Sets _unresolved[0] when a variable is
 * left for the driver.
 */
public static String  _fillvariables(anywheresoftware.b4a.BA _ba,String _line,boolean[] _unresolved) throws Exception{
// Copies the line piece by piece. Text between tags goes over unchanged, and each tag is replaced
// by its value or copied as written. The one-element array lets the caller read the flag after the
// call.
StringBuilder _sb = new StringBuilder();
int _pos = 0;
while (_pos < _line.length()) {
int _open = _line.indexOf('<',_pos);
// The '>' is searched only after the '<', so a '>' before any '<' is plain text.
int _close = _open<0 ? -1 : _line.indexOf('>',_open+1);
// A '<' with no closing '>' ends the scan: the rest, including that '<', is copied as written.
if (_open<0 || _close<0) {
_sb.append(_line.substring(_pos));
break;
}
_sb.append(_line.substring(_pos,_open));
String _name = _line.substring(_open+1,_close);
String _value = null;
// An empty name "<>" and a span that contains another '<' (a stray '<' before a tag) are copied
// unchanged. In the second case the tag inside that span is not filled.
if (_name.length()>0 && !_isformattag(_name) && _name.indexOf('<')<0) {
_value = _getvariable(_ba,_name);
// Example: "<Center><Operator> <ItemName>" keeps `<Center>` (a format tag), fills `<Operator>` and
// keeps `<ItemName>`. Because `<ItemName>` was kept, `_unresolved[0]` becomes true.
if (_value==null) {
_unresolved[0] = true;
}
}
_sb.append(_value==null ? _line.substring(_open,_close+1) : _value);
// Scanning resumes after the '>', so a value that itself contains '<' is never scanned again.
_pos = _close+1;
}
return _sb.toString();
}
/** The leading formatting tags of a line ("&lt;Center&gt;" of "&lt;Center&gt;Welcome!"). */
private static String _leadingtags(String _line) throws Exception{
// Collects format tags from the start of the line and stops at the first tag that is not a format
// tag, or at the first text. Example: "<Center><FontBoldOn>Total" gives "<Center><FontBoldOn>",
// and "Hi <Center>" gives "".
int _pos = 0;
while (_line.startsWith("<",_pos)) {
int _close = _line.indexOf('>',_pos);
// A '<' with no '>' after it also stops the collection, leaving the rest as text.
if (_close<0 || !_isformattag(_line.substring(_pos+1,_close))) {
break;
}
_pos = _close+1;
}
return _line.substring(0,_pos);
}
/**
 * Builds a script for a printer whose line holds _width characters. Returns a Map with "jobs"
 * (printer jobs to queue now: a fully known &lt;Barcode&gt;/&lt;QRCode&gt; line becomes a
 * printermain._tprnjobprintbarcode) and "script" (the remaining lines with the known variables
 * filled in; a fully known text line longer than the width is wrapped into several lines that
 * keep its formatting tags). Both values are java.util.List.
 */
public static anywheresoftware.b4a.objects.collections.Map  buildScript(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width) throws Exception{
// Both lists start empty, so a null or uninitialized script gives empty "jobs" and "script" lists
// rather than failing.
Map _result = new Map();
List _jobs = new List();
List _lines = new List();
_result.Initialize();
_jobs.Initialize();
_lines.Initialize();
if (_formattags==null) {
_process_globals();
}
if (_script!=null && _script.IsInitialized()) {
for (int _i = 0; _i < _script.getSize(); _i++) {
String _line = BA.ObjectToString(_script.Get(_i));
// A fresh flag for each line, so one unresolved line does not mark the ones after it.
boolean[] _unresolved = new boolean[]{false};
String _filled = _fillvariables(_ba,_line,_unresolved);
// The filled length of such a line is not known yet, so it is kept whole and not wrapped;
// `_renderline` wraps it later.
if (_unresolved[0]) {
// the driver fills the rest while printing
_lines.Add((Object)(_filled));
continue;
}
String _tags = _leadingtags(_filled);
String _text = _filled.substring(_tags.length());
// The tag can sit anywhere among the leading tags, and the rest of the line becomes the barcode
// data. Example: "<Center><QRCode>ABC-1" queues a job with Barcode "ABC-1". QR and barcode lines
// use the same job type.
if (_tags.toLowerCase().contains("<barcode>") || _tags.toLowerCase().contains("<qrcode>")) {
printermain._tprnjobprintbarcode _barcode = new printermain._tprnjobprintbarcode();
_barcode.Initialize();
_barcode.Barcode = _text;
_jobs.Add((Object)(_barcode));
continue;
}
// Only plain text lines are wrapped; symbol lines and lines with inner tags are left to the driver.
if (_width<=0 || _text.length()<=_width || _text.indexOf('<')>=0 || _tags.toLowerCase().contains("<symbol>")) {
_lines.Add((Object)(_filled));
continue;
}
String _rest = _text;
// Each piece ends at the last space at or before the width. Example at width 10: "Thank you for
// shopping" gives "Thank you", then "for", then "shopping". Each piece carries the leading tags,
// so alignment holds on every line.
while (_rest.length()>_width) {
int _cut = _rest.lastIndexOf(' ',_width);
// With no space in reach, or a space only at index 0, the word is cut hard at the width.
if (_cut<=0) {
_cut = _width;
}
_lines.Add((Object)(_tags+_rest.substring(0,_cut).trim()));
// Trimming drops the space the cut stopped on, so the next piece does not start with a blank.
_rest = _rest.substring(_cut).trim();
}
if (_rest.length()>0) {
_lines.Add((Object)(_tags+_rest));
}
}
}
// The map holds the plain java.util.List objects behind the wrappers, so callers must wrap them
// again to use List methods.
_result.Put((Object)("jobs"),(Object)(_jobs.getObject()));
_result.Put((Object)("script"),(Object)(_lines.getObject()));
return _result;
}
/** The same split, under the name printermain's test receipt uses. */
public static anywheresoftware.b4a.objects.collections.Map  _splitscript(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width) throws Exception{
// Same Map as `buildScript`, with the same "jobs" and "script" keys.
return buildScript(_ba,_script,_width);
}
/**
 * Name of the store object the app sells from (the &lt;Object&gt; variable). posscreen keeps the
 * store's ID in programdata._selectedstore, the settings screen its index in the store list: the
 * ID is tried first.
 */
public static String  _getstorename(anywheresoftware.b4a.BA _ba) throws Exception{
datatypes._storeobject _store = null;
// A `_selectedstore` that is a key of `_stores` is read as an ID. Only otherwise is it used as a
// position in `_storelist`, and only when it lies within the list's bounds.
if (programdata._stores!=null && programdata._stores._containskey((Object)(programdata._selectedstore))) {
_store = (datatypes._storeobject)(programdata._stores._get((Object)(programdata._selectedstore)));
}else if (programdata._storelist!=null && programdata._storelist.IsInitialized() && programdata._selectedstore>=0 && programdata._selectedstore<programdata._storelist.getSize()) {
_store = (datatypes._storeobject)(programdata._storelist.Get(programdata._selectedstore));
}
// No matching store, or a store without a name, gives "". `<Object>` then counts as filled but
// prints nothing.
if (_store==null || _store.storeName==null) {
return "";
}
return _store.storeName.trim();
}

// ---------------------------------------------------------------------------------------------
// Printing a script: the printer drivers turn the script lines left by buildScript (and the texts
// of print-text jobs) into the lines they send. Variables still open are filled (item values from
// the sell item, total values from the price calculator), the formatting tags are laid out for
// the printer's line width and the font tags become the command set's control sequences.
// ---------------------------------------------------------------------------------------------

/**
 * The price calculator of the printer driver initialized last (printerpos sets it under this
 * name). Totals variables in headers, footers and print-text jobs are read from it.
 */
public static valnovio.AxisCloud.printerpricecalculator _pricecalculator = null;
/** The same calculator under the name the virtual printer sets. */
public static valnovio.AxisCloud.printerpricecalculator _virtualprinter = null;
/**
 * The last value seen in each public field. Comparing against these shows which field a driver
 * assigned since the previous call.
 */
private static valnovio.AxisCloud.printerpricecalculator _seenpricecalculator = null;
private static valnovio.AxisCloud.printerpricecalculator _seenvirtualprinter = null;
/**
 * What `_getpricecalculator` returns, kept between calls. It stays the same when neither field
 * changed.
 */
private static valnovio.AxisCloud.printerpricecalculator _lastcalculator = null;
/** Variables filled from the sell item of a detail line. */
private static final String[] _itemvariables = new String[]{"ItemName","ItemQtty","ItemQuantity","ItemPrice","ItemTotal","ItemMeasure","ItemDescription","ItemPLU","PLU","ItemVAT","ItemVATPercent","ItemVATIndex","ItemVATGroup","ItemDiscount","ItemGroup"};
/** Variables filled from the price calculator. */
private static final String[] _totalvariables = new String[]{"Total","TotalCaption","Payments","PaymentsCaption","Change","ChangeCaption","VATTotal"};

/**
 * The shared calculator: whichever of the two names a driver assigned last (a name that changed
 * since the previous call wins).
 */
public static valnovio.AxisCloud.printerpricecalculator  _getpricecalculator(anywheresoftware.b4a.BA _ba) throws Exception{
// The fields are compared by reference, so assigning the same calculator again counts as no
// change. If both fields changed between two calls, `_pricecalculator` wins because it is checked
// second.
if (_virtualprinter!=_seenvirtualprinter) {
_seenvirtualprinter = _virtualprinter;
_lastcalculator = _virtualprinter;
}
// Example: printerpos sets A here and the next call gives A. The virtual printer then sets B and
// the next call gives B, even though `_pricecalculator` still holds A.
if (_pricecalculator!=_seenpricecalculator) {
_seenpricecalculator = _pricecalculator;
_lastcalculator = _pricecalculator;
}
return _lastcalculator;
}
/**
 * Case-insensitive membership test. It gates the totals lookup and makes item tags print as ""
 * when there is no item.
 */
private static boolean _isoneof(String[] _names,String _name) throws Exception{
for (int _i = 0; _i < _names.length; _i++) {
if (_names[_i].equalsIgnoreCase(_name)) {
return true;
}
}
return false;
}
/** Decimals of prices: the calculator's precision, else the company's setting. */
private static int _priceprecision(valnovio.AxisCloud.printerpricecalculator _calc) throws Exception{
// A precision of 0 or less counts as unset and falls through to the company's setting.
if (_calc!=null && _calc._pricepercision>0) {
return _calc._pricepercision;
}
// 2 decimals when neither the calculator nor the settings give a positive precision.
return settings.PricePercision>0 ? settings.PricePercision : 2;
}
private static String _formatprice(double _value,int _precision) throws Exception{
// One integer digit at least, exactly `_precision` decimals and no grouping. Example: 1234.5 at
// precision 2 gives "1234.50".
return Common.NumberFormat2(_value,(int) (1),_precision,_precision,Common.False);
}
/** A caption in the app's language; the English text when the language has none. */
private static String _caption(String _key,String _default) throws Exception{
if (main._translations==null) {
return _default;
}
String _text = main._translations._gettext(_key);
// The English default is used when the translation is missing, empty or the key itself, so a key
// never reaches the receipt.
return _text==null || _text.length()==0 || _text.equals(_key) ? _default : _text;
}
/** Value of an item variable, or null when _name is none. */
public static String  _getitemvariable(anywheresoftware.b4a.BA _ba,String _name,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,int _precision) throws Exception{
if (_item==null) {
// With no item, known item names print as "" and unknown names return null, so the caller goes on
// to try the totals.
return _isoneof(_itemvariables,_name) ? "" : null;
}
// Matched in lower case, so "itemname" and "ItemName" both work, unlike the names in
// `_getvariable`.
switch (BA.switchObjectToInt(_name.toLowerCase(),"itemname","itemqtty","itemquantity","itemprice","itemtotal","itemmeasure","itemdescription","itemplu","plu","itemvat","itemvatpercent","itemvatindex","itemvatgroup","itemdiscount","itemgroup")) {
case 0: {
return _item.ItemName==null ? "" : _item.ItemName;
}
case 1:
case 2: {
// Up to the quantity precision (3 by default) but no forced decimals. Example: 2.5 gives "2.5" and
// 3 gives "3".
return Common.NumberFormat2(_item.Quantity,(int) (1),settings.QntPercision>0 ? settings.QntPercision : 3,(int) (0),Common.False);
}
case 3: {
return _formatprice(_item.Price,_precision);
}
case 4: {
// the same line total the calculator adds (price times quantity at the price precision)
return _formatprice(_item.Price*_item.Quantity,_precision);
}
case 5: {
return _item.ItemMeasure==null ? "" : _item.ItemMeasure;
}
case 6: {
return _item.Description==null ? "" : _item.Description;
}
case 7:
case 8: {
return BA.NumberToString(_item.PLU);
}
case 9:
case 10: {
// No forced decimals. Example: 20 gives "20%" and 9.5 gives "9.5%".
return Common.NumberFormat2(_item.VATPercent,(int) (1),(int) (2),(int) (0),Common.False)+"%";
}
case 11:
case 12: {
return BA.NumberToString(_item.VATIndex);
}
case 13: {
return _formatprice(_item.Discount,_precision);
}
case 14: {
return _item.GroupPath==null ? "" : _item.GroupPath;
}
}
return null;
}
/** Value of a totals variable, or null when _name is none. */
public static String  _gettotalvariable(anywheresoftware.b4a.BA _ba,String _name,valnovio.AxisCloud.printerpricecalculator _calc) throws Exception{
// The precision is taken even for the caption names, which do not use it.
int _precision = _priceprecision(_calc);
switch (BA.switchObjectToInt(_name.toLowerCase(),"total","totalcaption","payments","paymentscaption","change","changecaption","vattotal")) {
case 0: {
// No calculator gives "" rather than 0, so a header printed before any sale shows an empty total.
return _calc==null ? "" : _formatprice(_calc._gettotalsum(),_precision);
}
case 1: {
return _caption("msgTotal","Total");
}
case 2: {
// Sums PaySum over every payment the calculator holds. Example: 10 and 5.5 give "15.50" at
// precision 2.
if (_calc==null || _calc._payments==null) {
return "";
}
double _paid = 0;
anywheresoftware.b4a.objects.collections.List _values = _calc._payments._getvalues();
for (int _i = 0; _i < _values.getSize(); _i++) {
_paid = _paid+((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_values.Get(_i))).PaySum;
}
return _formatprice(_paid,_precision);
}
case 3: {
return _caption("lblPayments","Payments");
}
case 4: {
// `_getchange` gives text, which is parsed and formatted again at the price precision. It must be
// a number, since `parseDouble` throws otherwise.
return _calc==null ? "" : _formatprice(Double.parseDouble(_calc._getchange()),_precision);
}
case 5: {
return _caption("lblChange","Change");
}
case 6: {
// the VAT of the receipt, from the VAT breakdown posscreen builds while queueing the items
double _vat = 0;
// Sums the Vat of every rate in the breakdown. Without a breakdown this gives 0, formatted as
// "0.00" at precision 2.
if (programdata._vatmap!=null) {
anywheresoftware.b4a.objects.collections.List _rates = programdata._vatmap._getvalues();
for (int _i = 0; _i < _rates.getSize(); _i++) {
_vat = _vat+((datatypes._vatinfo)(_rates.Get(_i))).Vat;
}
}
return _formatprice(_vat,_precision);
}
}
return null;
}
/** Control sequence of a font tag in the command set ("" without a set). */
private static String _fontcommand(valnovio.AxisCloud.printerconstants._commandset _cs,String _tag) throws Exception{
// Without a command set, font tags turn into nothing: the text prints plainly and the tags do not
// appear.
if (_cs==null) {
return "";
}
String _cmd = null;
switch (BA.switchObjectToInt(_tag.toLowerCase(),"fontboldon","fontboldoff","fontitalicon","fontitalicoff","fontsizeinc","fontsizedec")) {
case 0: { _cmd = _cs.FontBoldON; break; }
case 1: { _cmd = _cs.FontBoldOFF; break; }
case 2: { _cmd = _cs.FontItalicON; break; }
case 3: { _cmd = _cs.FontItalicOFF; break; }
case 4: { _cmd = _cs.FontSizeINC; break; }
case 5: { _cmd = _cs.FontSizeDEC; break; }
}
// A command set that lacks a sequence gives "" for that tag.
return _cmd==null ? "" : _cmd;
}
/** The command set of an index into printerconstants._commandsets; null (no commands) when out of range. */
private static valnovio.AxisCloud.printerconstants._commandset _getcommandset(int _index) throws Exception{
// An index out of range, such as -1, or an unset list gives null, which means plain text with no
// commands.
if (printerconstants._commandsets==null || !printerconstants._commandsets.IsInitialized() || _index<0 || _index>=printerconstants._commandsets.getSize()) {
return null;
}
return (valnovio.AxisCloud.printerconstants._commandset)(printerconstants._commandsets.Get(_index));
}
/** Trims spaces only: String.trim would also cut the control characters of a command at the ends. */
private static String _trimspaces(String _s) throws Exception{
int _start = 0;
int _end = _s.length();
while (_start<_end && _s.charAt(_start)==' ') {
_start++;
}
while (_end>_start && _s.charAt(_end-1)==' ') {
_end--;
}
return _s.substring(_start,_end);
}
/**
 * A count of 0 or less gives "".
 */
private static String _repeat(String _s,int _count) throws Exception{
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < _count; _i++) {
_sb.append(_s);
}
return _sb.toString();
}
/**
 * Renders one script line for a printer whose line holds _width characters and adds the printed
 * lines to _out (none, one, or several when _wrap is set and a plain line is too long).
 * - a blank line and &lt;empty&gt; give one line of a space (a gap that drivers keep);
 * - variables are filled: the ones known now (_getvariable), item variables from _item, totals
 *   variables from _calc; an unknown &lt;name&gt; stays as written;
 * - &lt;Center&gt;/&lt;Right&gt;/&lt;Left&gt; (anywhere in the line) align it; &lt;Symbol&gt;c fills the
 *   line with c; &lt;Stretch&gt; prints it enlarged (the command set's FontSizeINC ... FontSizeDEC,
 *   half as many characters to the line);
 * - font tags become the command set's sequences (nothing without a set);
 * - &lt;image&gt; lines are given back with their variables filled, for the drivers that print
 *   images; &lt;QRCode&gt;/&lt;Barcode&gt; lines are not printed as text (buildScript queues the fully
 *   known ones as barcode jobs);
 * - a line whose variables all came out empty (no MOL set, ...) is left out.
 */
public static String  _renderline(anywheresoftware.b4a.BA _ba,String _line,valnovio.AxisCloud.printerconstants._commandset _cs,int _width,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,valnovio.AxisCloud.printerpricecalculator _calc,boolean _wrap,anywheresoftware.b4a.objects.collections.List _out) throws Exception{
if (_formattags==null) {
_process_globals();
}
// Null is treated like a blank line.
if (_line==null) {
_line = "";
}
// Whitespace alone gives one line of a single space, before any tag is read. Every output goes
// into `_out`; the return value is always "".
if (_line.trim().length()==0) {
_out.Add((Object)(" "));
return "";
}
int _precision = _priceprecision(_calc);
// `_text` is what is sent, including control sequences and the image marker. `_visible` holds only
// what shows on paper and is used for widths, wrapping and blank checks.
StringBuilder _text = new StringBuilder();
StringBuilder _visible = new StringBuilder();
boolean _commands = false;
boolean _hadvariables = false;
boolean _image = false;
// 0 is left, 1 centre and 2 right. The last alignment tag in the line wins.
int _align = 0;
boolean _symbol = false;
boolean _empty = false;
boolean _stretch = false;
boolean _barcode = false;
int _pos = 0;
while (_pos < _line.length()) {
int _open = _line.indexOf('<',_pos);
int _close = _open<0 ? -1 : _line.indexOf('>',_open+1);
if (_open<0 || _close<0) {
_text.append(_line.substring(_pos));
_visible.append(_line.substring(_pos));
break;
}
_text.append(_line.substring(_pos,_open));
_visible.append(_line.substring(_pos,_open));
String _name = _line.substring(_open+1,_close);
_pos = _close+1;
// Layout tags only set flags and add nothing to the text. `continue` here restarts the while loop,
// skipping the variable lookup below.
switch (BA.switchObjectToInt(_name.toLowerCase(),"center","right","left","symbol","empty","stretch","qrcode","barcode","image")) {
case 0: { _align = 1; continue; }
case 1: { _align = 2; continue; }
case 2: { _align = 0; continue; }
case 3: { _symbol = true; continue; }
case 4: { _empty = true; continue; }
case 5: { _stretch = true; continue; }
case 6:
case 7: { _barcode = true; continue; }
case 8: {
_image = true;
// The marker stays in `_text`, where the drivers that print images look for it, but not in
// `_visible`.
_text.append("<image>");
continue;
}
}
// Every format tag not handled above is a font tag. It turns into its control sequence, and
// `_commands` records whether any real sequence was added.
if (_isformattag(_name)) {
String _cmd = _fontcommand(_cs,_name);
_text.append(_cmd);
_commands = _commands || _cmd.length()>0;
continue;
}
String _value = null;
// Lookup order: values known before printing first (so ScriptVars can set any name), then the
// item, then the totals.
if (_name.length()>0 && _name.indexOf('<')<0) {
_value = _getvariable(_ba,_name);
if (_value==null) {
_value = _getitemvariable(_ba,_name,_item,_precision);
}
// Only the listed totals names reach the calculator lookup. Other unknown names stay null and are
// printed as written.
if (_value==null && _isoneof(_totalvariables,_name)) {
_value = _gettotalvariable(_ba,_name,_calc);
}
}
if (_value==null) {
// not a variable: printed as written
_value = _line.substring(_open,_close+1);
}else {
_hadvariables = true;
}
_text.append(_value);
_visible.append(_value);
}
// Barcode and QR lines print no text at all, even when their data could not be filled.
if (_barcode) {
return "";
}
// `<empty>` anywhere in the line gives one blank line, whatever else the line holds.
if (_empty) {
_out.Add((Object)(" "));
return "";
}
// Image lines skip layout and are given back as `_text`, with the marker and any font sequences.
if (_image) {
_out.Add((Object)(_text.toString()));
return "";
}
String _plain = _visible.toString();
// Example: "<Center><OwnerMOL>" with no contact person prints nothing, while "<FontBoldOn>" alone
// with a command set gives a line holding only the bold sequence.
if (_plain.trim().length()==0 && !_symbol) {
if (_hadvariables) {
// only empty variables (no MOL set, ...): nothing to print
return "";
}
// only tags: the font commands alone (they hold for the lines after), else a blank line
_out.Add((Object)(_commands ? _text.toString() : " "));
return "";
}
// A symbol line whose fill came only from empty variables is dropped too.
if (_plain.trim().length()==0 && _hadvariables) {
return "";
}
String _prefix = "";
String _suffix = "";
int _linewidth = _width;
// Stretch takes effect only when the command set has a size-up sequence; without one the line
// prints at normal size and full width.
if (_stretch && _cs!=null && _cs.FontSizeINC!=null && _cs.FontSizeINC.length()>0) {
_prefix = _cs.FontSizeINC;
_suffix = _cs.FontSizeDEC==null ? "" : _cs.FontSizeDEC;
// Integer halving: a width of 42 gives 21 and a width of 33 gives 16.
_linewidth = _width/2;
}
if (_symbol) {
// The fill is the visible text after the tags, untrimmed, with "-" when there is none. Example:
// "<Symbol>-+" at width 5 gives "-+-+-".
String _fill = _plain.length()==0 ? "-" : _plain;
String _res = _fill;
if (_linewidth>0) {
// `width / length + 1` copies always give at least `_linewidth` characters before the cut. A width
// of 0 or less prints the fill once.
_res = _repeat(_fill,_linewidth/_fill.length()+1).substring(0,_linewidth);
}
_out.Add((Object)(_prefix+_res+_suffix));
return "";
}
java.util.ArrayList<String> _pieces = new java.util.ArrayList<String>();
if (_commands) {
// the control sequences sit inside the text: the line is not wrapped, only aligned by its
// visible length
_pieces.add(_align==0 ? _text.toString() : _trimspaces(_text.toString()));
}else {
// Left-aligned lines keep their leading spaces as indentation; centred and right lines are
// trimmed.
String _rest = _align==0 ? _plain : _plain.trim();
// Same cut rule as `buildScript`: the last space at or before the width, or a hard cut when there
// is none. `_formattext` passes false, so print-text jobs stay on one line.
while (_wrap && _linewidth>0 && _rest.length()>_linewidth) {
int _cut = _rest.lastIndexOf(' ',_linewidth);
if (_cut<=0) {
_cut = _linewidth;
}
_pieces.add(_align==0 ? _rest.substring(0,_cut) : _rest.substring(0,_cut).trim());
_rest = _rest.substring(_cut).trim();
}
if (_rest.length()>0) {
_pieces.add(_rest);
}
}
// The trimmed visible length is used to pad command lines, because their `_text` is longer than
// what prints.
int _visiblelength = _plain.trim().length();
for (int _i = 0; _i < _pieces.size(); _i++) {
String _piece = _pieces.get(_i);
int _len = _commands ? _visiblelength : _piece.length();
int _pad = 0;
// Lines as long as the width or longer get no padding.
if (_linewidth>0 && _len<_linewidth) {
if (_align==1) {
// Example at width 32: a 10-character piece gets (32-10)/2 = 11 spaces when centred, and 22 when
// right-aligned.
_pad = (_linewidth-_len)/2;
}else if (_align==2) {
_pad = _linewidth-_len;
}
}
// Each piece gets its own size-up and size-down sequences, so every wrapped line of a stretched
// text prints enlarged.
_out.Add((Object)(_prefix+_repeat(" ",_pad)+_piece+_suffix));
}
return "";
}
/** Renders the lines of a script (headers, footers, details or totals) into the printed lines. */
public static anywheresoftware.b4a.objects.collections.List  _renderlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,valnovio.AxisCloud.printerpricecalculator _calc,int _commandsetindex) throws Exception{
anywheresoftware.b4a.objects.collections.List _out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
// A null or uninitialized script gives an empty list, not null.
if (_script==null || !_script.IsInitialized()) {
return _out;
}
// The command set is looked up once and shared by every line of the script.
valnovio.AxisCloud.printerconstants._commandset _cs = _getcommandset(_commandsetindex);
for (int _i = 0; _i < _script.getSize(); _i++) {
// Wrapping is on. One script line can add none, one or several lines to `_out`.
_renderline(_ba,BA.ObjectToString(_script.Get(_i)),_cs,_width,_item,_calc,Common.True,_out);
}
return _out;
}
/**
 * The printed lines of a header or footer script for a printer of _width characters to the line,
 * with the command set at _commandsetindex in printerconstants._commandsets (-1: no commands).
 * Long plain lines are wrapped; totals variables come from the shared calculator.
 */
public static anywheresoftware.b4a.objects.collections.List  _buildlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{
// No item is passed, so item tags in headers and footers print as "".
return _renderlines(_ba,_script,_width,null,_getpricecalculator(_ba),_commandsetindex);
}
/** The printed lines of the details script for one sold item. */
public static anywheresoftware.b4a.objects.collections.List  _builditemlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,int _width,int _commandsetindex) throws Exception{
return _renderlines(_ba,_script,_width,_item,_getpricecalculator(_ba),_commandsetindex);
}
/** The printed lines of the totals script, with the totals of the driver's calculator. */
public static anywheresoftware.b4a.objects.collections.List  _buildtotallines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,valnovio.AxisCloud.printerpricecalculator _calc,int _commandsetindex) throws Exception{
// A calculator passed in wins over the shared one; null falls back to `_getpricecalculator`.
return _renderlines(_ba,_script,_width,null,_calc==null ? _getpricecalculator(_ba) : _calc,_commandsetindex);
}
/**
 * One text of a print-text job as the printer prints it: variables filled, laid out for _width
 * characters (not wrapped) and the font tags turned into the sequences of _cs. A text with nothing
 * to print gives "".
 */
public static String  _formattext(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{
anywheresoftware.b4a.objects.collections.List _out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
_renderline(_ba,_text,_cs,_width,null,_getpricecalculator(_ba),Common.False,_out);
// With wrapping off at most one line is added, so only the first is read. A blank text gives a
// single space, not "".
return _out.getSize()==0 ? "" : BA.ObjectToString(_out.Get(0));
}

// The drivers' spellings of the same subs.
// header and footer lines
public static anywheresoftware.b4a.objects.collections.List  _processscriptlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
/**
 * Like the other header and footer names around it, this forwards to `_buildlines` unchanged, so
 * any change in behaviour belongs in `_buildlines`.
 */
public static anywheresoftware.b4a.objects.collections.List  _wraplines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  wrapLines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _splitlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  splitLines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _splitintogroups(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _buildgroup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  buildGroup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _buildgroups(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  buildLineGroup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  createIterableList(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  getCommandList(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  getCharList(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _format_lines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  formatLines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _getscriptlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _getlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _parsescript(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _prepareheaderlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _buildlist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _createheaders(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  _loadfootergroup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  getFooterGroup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,int _commandsetindex) throws Exception{ return _buildlines(_ba,_script,_width,_commandsetindex); }
// detail lines of a sold item
public static anywheresoftware.b4a.objects.collections.List  _processitemlines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,int _width,int _commandsetindex) throws Exception{ return _builditemlines(_ba,_script,_item,_width,_commandsetindex); }
/**
 * The detail names forward to `_builditemlines`. They take the item before the width, unlike the
 * header names.
 */
public static anywheresoftware.b4a.objects.collections.List  _getdetailslist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,int _width,int _commandsetindex) throws Exception{ return _builditemlines(_ba,_script,_item,_width,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  wrapDetails(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item,int _width,int _commandsetindex) throws Exception{ return _builditemlines(_ba,_script,_item,_width,_commandsetindex); }
// totals lines
public static anywheresoftware.b4a.objects.collections.List  _processtotallines(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,valnovio.AxisCloud.printerpricecalculator _calc,int _commandsetindex) throws Exception{ return _buildtotallines(_ba,_script,_width,_calc,_commandsetindex); }
/**
 * The totals names forward to `_buildtotallines`. A null calculator uses the shared one.
 */
public static anywheresoftware.b4a.objects.collections.List  _gettotalslist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,valnovio.AxisCloud.printerpricecalculator _calc,int _commandsetindex) throws Exception{ return _buildtotallines(_ba,_script,_width,_calc,_commandsetindex); }
public static anywheresoftware.b4a.objects.collections.List  wrapTotals(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width,valnovio.AxisCloud.printerpricecalculator _calc,int _commandsetindex) throws Exception{ return _buildtotallines(_ba,_script,_width,_calc,_commandsetindex); }
// print-text jobs
public static String  _processtext(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
/**
 * The print-text names forward to `_formattext` and give one printed line as text rather than a
 * list.
 */
public static String  processText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  formatText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _translatetext(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  translateText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  TranslateText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _applycommandset(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  applyCommandSet(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _applyscript(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _converttext(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  convertText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _convertscriptvariables(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _encodetext(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  encodeText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _formatscript(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  formatNonDefaultOutput(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  formatNonFiscal(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  filterText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  _preparetext(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  prepareText(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
public static String  processScript(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
/**
 * Differs from `buildScript` by its leading underscore and works on a single text, not on a
 * script.
 */
public static String  _buildscript(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
/**
 * Overloads `buildScript(BA, List, int)`: passing a List splits a script into jobs and lines,
 * while passing a String and a command set renders one text through `_formattext`.
 */
public static String  buildScript(anywheresoftware.b4a.BA _ba,String _text,valnovio.AxisCloud.printerconstants._commandset _cs,int _width) throws Exception{ return _formattext(_ba,_text,_cs,_width); }
}
