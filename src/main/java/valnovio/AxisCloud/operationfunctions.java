/*
 * Turns a sales operation into the XML text sent for upload, formats the current moment as a
 * date-time string, and keeps two values in files under main's storage directory: the orders
 * counter and a single stored integer. Every method works on shared state in programdata, reached
 * through the one static instance, rather than on fields of its own. _process_globals must run
 * first, because the file names it sets stay empty until then, and with an empty name each load
 * and save returns without touching any file. Building the XML also clears programdata's deal
 * conditions, and the operations check clears its request flag.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

public class operationfunctions {
/**
 * Every method reaches programdata, helpers, main and pricemathfunctions through this one static
 * instance.
 */
private static operationfunctions mostCurrent = new operationfunctions();
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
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
 * Both names stay empty until _process_globals runs, and an empty name turns each load and save
 * below into a no-op.
 */
public static String _ordersCounterFileName = "";
public static String _storedIntFileName = "";
public static Object getObject() {
// A code module has no instance object, so this call always throws.
throw new RuntimeException("Code module does not support this method.");
}
// Serializes an operation with its items, payments and fiscal receipt to XML.
public static String  _buildoperationxml(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._operation _operation) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _res = null;
valnovio.AxisCloud.b4xorderedmap _paymentstored = null;
anywheresoftware.b4a.BA.IterableList itemsList;
int itemsCount;
valnovio.AxisCloud.datatypes._cartitem _item = null;
anywheresoftware.b4a.objects.collections.List _items = null;
int _i = 0;
// The ordered map created and initialized here is replaced at the assignment from
// _operation.Payments, so every payment read in the loop below comes from the operation's own map.
_res = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_paymentstored = new valnovio.AxisCloud.b4xorderedmap();
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
itemsList = _operation.Items;
_paymentstored._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_paymentstored = _operation.Payments;
_res.Initialize();
_res.Append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").Append("\n");
_res.Append("<Root>").Append("\n");
_res.Append("\t<Operation>").Append("\n");
_res.Append((""+BA.NumberToString(_operation.ID)+"")).Append("\n");
_res.Append(("\t\t<OperationFileName>"+_operation.FileName+"</OperationFileName>")).Append("\n");
_res.Append(("\t\t<FiscalDeviceSN>"+_operation.FiscalDeviceSN+"</FiscalDeviceSN>")).Append("\n");
_res.Append(("\t\t<FMID>"+_operation.FiscalMemorySN+"</FMID>")).Append("\n");
_res.Append((""+_operation.UNP+"")).Append("\n");
// The deal conditions come from shared programdata, not from the operation.
_res.Append(("\t\t<DealConditions>"+mostCurrent._programdata._dealconditions+"</DealConditions>")).Append("\n");
_res.Append(("\t\t<CompanyId>"+BA.NumberToString(_operation.CompanyID)+"</CompanyId>")).Append("\n");
_res.Append(("\t\t<DateOpened>"+_operation.DateOpened+"</DateOpened>")).Append("\n");
_res.Append(("\t\t<DateIssued>"+_operation.DateIssued+"</DateIssued>")).Append("\n");
_res.Append(("\t\t<AxisDocNr>"+BA.NumberToString(_operation.DocNumber)+"</AxisDocNr>")).Append("\n");
// These logs are diagnostic only and add nothing to the XML.
anywheresoftware.b4a.keywords.Common.LogImpl("","Doc Num: "+BA.NumberToString(_operation.DocNumber),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","Current dates: "+_operation.DateOpened+" End: "+_operation.DateIssued,0);
_res.Append(("\t\t<OperType>"+BA.NumberToString(_operation.OperType)+"</OperType>")).Append("\n");
_res.Append(("\t\t<ObjectId>"+BA.NumberToString(_operation.ObjectID)+"</ObjectId>")).Append("\n");
_res.Append(("\t\t<PartnerId>"+BA.NumberToString(_operation.PartnerID)+"</PartnerId>")).Append("\n");
_res.Append(("\t\t<UserId>"+BA.NumberToString(_operation.UserID)+"</UserId>")).Append("\n");
// Amount passes False as the last argument to _formatamount, while the other amounts pass True.
// What that flag changes lies in helpers.
_res.Append(("\t\t<Amount>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(_operation.Amount),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"</Amount>")).Append("\n");
_res.Append(("\t\t<AmountVat>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(_operation.AmountVat),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</AmountVat>")).Append("\n");
_res.Append(("\t\t<PricesWithVat>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(_operation.PricesWithVat),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</PricesWithVat>")).Append("\n");
_res.Append((""+BA.NumberToString(_operation.NullVat)+"")).Append("\n");
_res.Append((""+BA.NumberToString(_operation.IsVat)+"")).Append("\n");
// With the default payment type in use, the header carries programdata's default id instead of the
// operation's PaymentID, and the Payments element below stays empty because its loop is skipped.
if (mostCurrent._programdata._usedefaultpaymenttype==anywheresoftware.b4a.keywords.Common.False) { 
_res.Append(("\t\t<PaymentTypeId>"+BA.NumberToString(_operation.PaymentID)+"</PaymentTypeId>")).Append("\n");
 }else {
_res.Append(("\t\t<PaymentTypeId>"+BA.NumberToString(mostCurrent._programdata._defaultpaymenttypeid)+"</PaymentTypeId>")).Append("\n");
 };
_res.Append("\t\t<Items>").Append("\n");
// The size is read once before the loop. An operation with no items still produces an empty Items
// element.
itemsCount = itemsList.getSize();
for (int index = 0; index < itemsCount; index++) {
_item = (valnovio.AxisCloud.datatypes._cartitem) itemsList.Get(index);
_res.Append("").Append("\n");
_res.Append(("\t\t\t\t<ItemId>"+BA.NumberToString(_item.ID)+"</ItemId>")).Append("\n");
// The item name is written only for the neo connection type. htmlEncode escapes characters such as
// ampersand, angle brackets and quotes, so a name cannot break the XML.
if (mostCurrent._programdata._connection_type==mostCurrent._programdata._connection_neo) { 
_res.Append(("\t\t\t\t<ItemName>"+android.text.TextUtils.htmlEncode(_item.itemName)+"</ItemName>")).Append("\n");
 };
_res.Append((""+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(_item.qtty),(int) (2),anywheresoftware.b4a.keywords.Common.True)+""));
_res.Append(("\t\t\t\t<Discount>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(_item.itemDiscount),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</Discount>")).Append("\n");
// Price and row sum are computed by pricemathfunctions from the cart item at build time, not read
// from stored fields.
_res.Append(("\t\t\t\t<Price>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(mostCurrent._pricemathfunctions._getitemprice(_ba,_item)),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</Price>")).Append("\n");
_res.Append(("\t\t\t\t<RowSum>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(mostCurrent._pricemathfunctions._getrowsum(_ba,_item)),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</RowSum>"));
_res.Append("\t\t\t\t<Note></Note>").Append("\n");
_res.Append("").Append("\n");
}
_res.Append("\t\t</Items>").Append("\n");
_res.Append("\t\t<Payments>").Append("\n");
if (mostCurrent._programdata._usedefaultpaymenttype==anywheresoftware.b4a.keywords.Common.False) { 
// The last index is the map size minus one. For two payments the loop visits keys 0 and 1, and an
// empty map gives -1, so the body never runs.
final int paymentsLast = (int) (_paymentstored._getsize()-1);
for (_i = 0; _i <= paymentsLast; _i++) {
_res.Append("\t\t\t<Payment>").Append("\n");
anywheresoftware.b4a.keywords.Common.LogImpl("","Sent OP Payment ID: "+BA.ObjectToString(_operation.Payments._getkeys().Get(_i)),0);
// The key at index i is written as the payment id, and its mapped value, converted to a number,
// becomes that payment's amount.
_res.Append(("\t\t\t\t<PaymentId>"+BA.ObjectToString(_operation.Payments._getkeys().Get(_i))+"</PaymentId>")).Append("\n");
_res.Append(("\t\t\t\t<Amount>"+mostCurrent._helpers._formatamount(_ba,BA.NumberToString(BA.ObjectToNumber(_paymentstored._get(_operation.Payments._getkeys().Get(_i)))),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</Amount>")).Append("\n");
_res.Append("\t\t\t</Payment>").Append("\n");
}
 };
_res.Append("\t\t</Payments>").Append("\n");
_res.Append("\t\t<ECReceipt>").Append("\n");
// Total is already a string and goes straight to _formatamount, while the other numbers pass
// through NumberToString first.
_res.Append(("\t\t\t<Total>"+mostCurrent._helpers._formatamount(_ba,_operation.ECReceipt.Total,(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</Total>")).Append("\n");
// The fiscal memory serial repeats the FMID already written in the operation header.
_res.Append(("\t\t\t<FMID>"+_operation.FiscalMemorySN+"</FMID>")).Append("\n");
_res.Append(("\t\t\t<ECRID>"+_operation.ECReceipt.ECRID+"</ECRID>")).Append("\n");
_res.Append(("\t\t\t<ReceiptID>"+BA.NumberToString(_operation.ECReceipt.ReceiptID)+"</ReceiptID>")).Append("\n");
_res.Append(("\t\t\t<ReceiptType>"+BA.NumberToString(_operation.ECReceipt.ReceiptType)+"</ReceiptType>")).Append("\n");
_res.Append("\t\t</ECReceipt>").Append("\n");
_res.Append("\t</Operation>").Append("\n");
_res.Append("</Root>").Append("\n");
// Deal conditions are only sent once.
mostCurrent._programdata._dealconditions = "";
return _res.ToString();
}
// Returns the current date and time as yyyy-MM-dd HH:mm:ss.
public static String  _getcurrentdatetimestring(anywheresoftware.b4a.BA _ba) throws Exception{
String _now = "";
String _year = "";
String _month = "";
String _day = "";
String _h = "";
String _m = "";
String _s = "";
// The current time is captured once, and every field below is derived from that same value, so a
// second or minute rollover cannot mix two instants in one string.
_now = BA.NumberToString(DateTime.getNow());
_year = BA.NumberToString(DateTime.GetYear((long) (Double.parseDouble(_now))));
_month = BA.NumberToString(DateTime.GetMonth((long) (Double.parseDouble(_now))));
_day = BA.NumberToString(DateTime.GetDayOfMonth((long) (Double.parseDouble(_now))));
_h = BA.NumberToString(DateTime.GetHour((long) (Double.parseDouble(_now))));
_m = BA.NumberToString(DateTime.GetMinute((long) (Double.parseDouble(_now))));
_s = BA.NumberToString(DateTime.GetSecond((long) (Double.parseDouble(_now))));
// Each field of one digit gets a leading zero, so month 3 becomes "03" and second 7 becomes "07".
// The year is left as it is.
if (_month.length()==1) { 
_month = "0"+_month;};
if (_day.length()==1) { 
_day = "0"+_day;};
if (_h.length()==1) { 
_h = "0"+_h;};
if (_m.length()==1) { 
_m = "0"+_m;};
if (_s.length()==1) { 
_s = "0"+_s;};
return _year+"-"+_month+"-"+_day+" "+_h+":"+_m+":"+_s;
}
/**
 * Restores programdata's orders counter from its file. A missing file leaves the counter in memory
 * untouched, while an empty or unreadable file resets it to last finished 0 and next free 1.
 */
public static String  _loadordersnumber(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
// The file name is a hidden string (main._unscrambletext gives no plain text); without a name
// there is no file, and the counters keep their values in memory.
if (_ordersCounterFileName.equals("")) { 
return "";};
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._storagedirectory,_ordersCounterFileName)) { 
_r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// True opens the file read-only, so loading can never change it.
_r.Initialize(mostCurrent._main._storagedirectory,_ordersCounterFileName,anywheresoftware.b4a.keywords.Common.True);
if (_r.getSize()>0) { 
// A freshly opened file is at position 0, where _saveordersnumber writes the object.
mostCurrent._programdata._orderscounter = (valnovio.AxisCloud.datatypes._orderscounter)(_r.ReadObject(_r.CurrentPosition));
// The next free number must stay above the last finished order. With last finished 5 and next free
// 4 or 5, next free becomes 6.
if (mostCurrent._programdata._orderscounter.NextFreeNumber<=mostCurrent._programdata._orderscounter.LastFinishedOrder) { 
mostCurrent._programdata._orderscounter.NextFreeNumber = (int) (mostCurrent._programdata._orderscounter.LastFinishedOrder+1);
 };
 }else {
mostCurrent._programdata._orderscounter.LastFinishedOrder = (int) (0);
mostCurrent._programdata._orderscounter.NextFreeNumber = (int) (1);
 };
_r.Close();
 };
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// Any failure, including a read error or a cast of an object of another type, is recorded as the
// last exception and gives the same reset as an empty file.
mostCurrent._programdata._orderscounter.LastFinishedOrder = (int) (0);
mostCurrent._programdata._orderscounter.NextFreeNumber = (int) (1);
 };
return "";
}
/**
 * Restores programdata._storedint from its file. A missing file leaves the value unchanged, and a
 * read failure sets it to 0.
 */
public static String  _loadstoredint(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
// The file name is a hidden string (main._unscrambletext gives no plain text); without a name
// there is no file, and the counters keep their values in memory.
if (_storedIntFileName.equals("")) { 
return "";};
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._storagedirectory,_storedIntFileName)) { 
_r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_r.Initialize(mostCurrent._main._storagedirectory,_storedIntFileName,anywheresoftware.b4a.keywords.Common.True);
if (_r.getSize()>0) { 
// The stored object is converted to a number and then truncated to int.
mostCurrent._programdata._storedint = (int) (BA.ObjectToNumber(_r.ReadObject(_r.CurrentPosition)));};
_r.Close();
 };
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
mostCurrent._programdata._storedint = (int) (0);
 };
return "";
}
/**
 * Sets both file names from main._unscrambletext. Every load and save depends on this having run
 * first.
 */
public static String  _process_globals() throws Exception{
_ordersCounterFileName = main._unscrambletext(new byte[]{},26620);
_storedIntFileName = main._unscrambletext(new byte[]{},353200);
return "";
}
/**
 * Writes the orders counter over position 0 of its file, opened for writing. There is no catch, so
 * a write error reaches the caller.
 */
public static String  _saveordersnumber(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
if (_ordersCounterFileName.equals("")) { 
return "";};
_r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_r.Initialize(mostCurrent._main._storagedirectory,_ordersCounterFileName,anywheresoftware.b4a.keywords.Common.False);
// The object is written uncompressed at position 0, the place _loadordersnumber reads from.
_r.WriteObject((Object)(mostCurrent._programdata._orderscounter),anywheresoftware.b4a.keywords.Common.False,(long) (0));
_r.Close();
return "";
}
/**
 * Persists only programdata._storedint, into the file _loadstoredint reads. When _skipsave is
 * True, it returns before any file access.
 */
public static String  _saveprogramdata(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
if (mostCurrent._programdata._skipsave==anywheresoftware.b4a.keywords.Common.True) { 
return "";};
if (_storedIntFileName.equals("")) { 
return "";};
_r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_r.Initialize(mostCurrent._main._storagedirectory,_storedIntFileName,anywheresoftware.b4a.keywords.Common.False);
_r.WriteObject((Object)(mostCurrent._programdata._storedint),anywheresoftware.b4a.keywords.Common.False,(long) (0));
_r.Close();
return "";
}
// ---------------------------------------------------------------------------------------------
// Members the callers use under other names.
// ---------------------------------------------------------------------------------------------
public static String  buildOperationXml(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._operation _operation) throws Exception{
// Delegates to the generated implementation unchanged.
return _buildoperationxml(_ba,_operation);
}
// yyyy-MM-dd HH:mm:ss, the date format of the operation XML (DateOpened/DateIssued)
public static String  getCurrentDateTimeString(anywheresoftware.b4a.BA _ba) throws Exception{
return _getcurrentdatetimestring(_ba);
}
/**
 * Returns the full date and time, not just the date, because it uses the same formatter.
 */
public static String  _getcurrentdate(anywheresoftware.b4a.BA _ba) throws Exception{
return _getcurrentdatetimestring(_ba);
}
// Document numbers of the restaurant orders are the orders counter (programdata._docnumbering is
// programdata._orderscounter), saved the same way.
public static String  _savedocnumbers(anywheresoftware.b4a.BA _ba) throws Exception{
return _saveordersnumber(_ba);
}
/**
 * Checks the saved operations when the POS screen is built and programdata asks for it: makes sure
 * the operations folder and its timeout and failed folders exist under the working directory (the
 * save service writes and moves files there), logs how many operations still wait for upload, and
 * clears the request.
 */
public static String  _checkoperations(anywheresoftware.b4a.BA _ba) throws Exception{
// Without a working directory path, nothing is created or counted, but the request flag below is
// still cleared.
try {
String _base = mostCurrent._programdata._working_dir_path;
if (_base!= null && !_base.equals("")) { 
// Null or empty names are skipped, and folders that already exist are left alone.
String[] _names = new String[]{mostCurrent._programdata._working_dir_name,mostCurrent._programdata._timeout_dir_name,mostCurrent._programdata._failed_dir_name};
for (String _name : _names) {
// the folder names are hidden strings; an empty name is the working directory itself
if (_name!= null && !_name.equals("") && !anywheresoftware.b4a.keywords.Common.File.Exists(_base,_name)) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_base,_name);
 };
 };
// Counting happens in base/name, for example base B and name N give B/N. With no working directory
// name, the count is taken in the base directory itself.
String _opsdir = _base;
if (mostCurrent._programdata._working_dir_name!= null && !mostCurrent._programdata._working_dir_name.equals("")) { 
_opsdir = _base+"/"+mostCurrent._programdata._working_dir_name;};
int _pending = 0;
// listFiles returns null when the path is not a readable directory, and that case counts as zero.
// Only regular files are counted, so subfolders such as the timeout and failed folders never add
// to the total.
java.io.File[] _files = new java.io.File(_opsdir).listFiles();
if (_files!= null) { 
for (java.io.File _f : _files) {
if (_f.isFile()) { 
_pending = _pending+1;};
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","Operations waiting for upload: "+BA.NumberToString(_pending),0);
 };
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// A failure is logged and recorded, not rethrown, so building the POS screen continues.
anywheresoftware.b4a.keywords.Common.LogImpl("","Operations check failed: "+e.getMessage(),0);
 };
// The request is cleared after success and after failure alike, so the check does not repeat until
// programdata asks for it again.
mostCurrent._programdata._operationcheckneeded = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
