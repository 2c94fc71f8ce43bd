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

public static String  _process_globals() throws Exception{
_scriptvars = new anywheresoftware.b4a.objects.collections.Map();
_scriptvars.Initialize();
_formattags = new String[]{"Center","Right","Left","Symbol","empty","Stretch","FontBoldOn","FontBoldOff","image","QRCode","Barcode","FontItalicOn","FontItalicOff","FontSizeInc","FontSizeDec"};
return "";
}
/** Called when the sale screen is built (posscreen), after login: starts with no receipt variables. */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
if (_formattags==null) {
_process_globals();
}
_scriptvars.Initialize();
return "";
}
/** Name of the business (the logged-in company) as printed on receipts. */
public static String  getBusinessName(anywheresoftware.b4a.BA _ba) throws Exception{
if (_scriptvars!=null && _scriptvars.IsInitialized() && _scriptvars.ContainsKey((Object)("Owner"))) {
return BA.ObjectToString(_scriptvars.Get((Object)("Owner")));
}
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
String _city = programdata._company.City==null ? "" : programdata._company.City.trim();
String _address = programdata._company.Address==null ? "" : programdata._company.Address.trim();
if (_city.length()==0) {
return _address;
}
// The city is not repeated when the address already names it.
if (_address.length()==0 || _address.toLowerCase().contains(_city.toLowerCase())) {
return _address.length()==0 ? _city : _address;
}
return _city+", "+_address;
}
/**
 * Value of a variable known before printing, or null when the driver has to fill it while
 * printing (item and total values). ScriptVars wins over the built-in values.
 */
public static String  _getvariable(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
if (_scriptvars!=null && _scriptvars.IsInitialized() && _scriptvars.ContainsKey((Object)(_name))) {
return BA.ObjectToString(_scriptvars.Get((Object)(_name)));
}
switch (BA.switchObjectToInt(_name,"Owner","OwnerAddress","OwnerMOL","OwnerTAXID","Operator","Date","Time","DateTime","Object")) {
case 0: {
return getBusinessName(_ba);
}
case 1: {
return getBusinessAddress(_ba);
}
case 2: {
return programdata._company==null || programdata._company.ContactPerson==null ? "" : programdata._company.ContactPerson.trim();
}
case 3: {
if (programdata._company==null) {
return "";
}
// The tax number, or the company's identification number when no tax number is set.
String _tax = programdata._company.TaxNo==null ? "" : programdata._company.TaxNo.trim();
if (_tax.length()==0 && programdata._company.Inn!=null) {
_tax = programdata._company.Inn.trim();
}
return _tax;
}
case 4: {
return programdata._currentuser==null || programdata._currentuser.Name==null ? "" : programdata._currentuser.Name.trim();
}
case 5: {
return _formatnow("dd.MM.yyyy");
}
case 6: {
return _formatnow("HH:mm:ss");
}
case 7: {
return _formatnow("dd.MM.yyyy HH:mm:ss");
}
case 8: {
return _getstorename(_ba);
}
}
return null;
}
private static String _formatnow(String _pattern) throws Exception{
String _saved = Common.DateTime.getDateFormat();
Common.DateTime.setDateFormat(_pattern);
String _res = Common.DateTime.Date(Common.DateTime.getNow());
Common.DateTime.setDateFormat(_saved);
return _res;
}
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
StringBuilder _sb = new StringBuilder();
int _pos = 0;
while (_pos < _line.length()) {
int _open = _line.indexOf('<',_pos);
int _close = _open<0 ? -1 : _line.indexOf('>',_open+1);
if (_open<0 || _close<0) {
_sb.append(_line.substring(_pos));
break;
}
_sb.append(_line.substring(_pos,_open));
String _name = _line.substring(_open+1,_close);
String _value = null;
if (_name.length()>0 && !_isformattag(_name) && _name.indexOf('<')<0) {
_value = _getvariable(_ba,_name);
if (_value==null) {
_unresolved[0] = true;
}
}
_sb.append(_value==null ? _line.substring(_open,_close+1) : _value);
_pos = _close+1;
}
return _sb.toString();
}
/** The leading formatting tags of a line ("&lt;Center&gt;" of "&lt;Center&gt;Welcome!"). */
private static String _leadingtags(String _line) throws Exception{
int _pos = 0;
while (_line.startsWith("<",_pos)) {
int _close = _line.indexOf('>',_pos);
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
boolean[] _unresolved = new boolean[]{false};
String _filled = _fillvariables(_ba,_line,_unresolved);
if (_unresolved[0]) {
// the driver fills the rest while printing
_lines.Add((Object)(_filled));
continue;
}
String _tags = _leadingtags(_filled);
String _text = _filled.substring(_tags.length());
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
while (_rest.length()>_width) {
int _cut = _rest.lastIndexOf(' ',_width);
if (_cut<=0) {
_cut = _width;
}
_lines.Add((Object)(_tags+_rest.substring(0,_cut).trim()));
_rest = _rest.substring(_cut).trim();
}
if (_rest.length()>0) {
_lines.Add((Object)(_tags+_rest));
}
}
}
_result.Put((Object)("jobs"),(Object)(_jobs.getObject()));
_result.Put((Object)("script"),(Object)(_lines.getObject()));
return _result;
}
/** The same split, under the name printermain's test receipt uses. */
public static anywheresoftware.b4a.objects.collections.Map  _splitscript(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _script,int _width) throws Exception{
return buildScript(_ba,_script,_width);
}
}
