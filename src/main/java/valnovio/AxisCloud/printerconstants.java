/*
 * Holds the numeric codes shared by the printing code and builds four printer command sets, one
 * per printer type. The codes cover actions, status and errors, printer types and several small
 * enumerations. _process_globals must run first: it assigns every code, creates the four
 * _commandset objects and the list, and points the alias fields at them. _initcommandsets then
 * fills each set and adds them to the list in type order, so a printer type value doubles as its
 * list index. _getstatusmessage turns a code back into a translated message, and _applyboldtags
 * swaps bold tags for printer bytes.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;

public class printerconstants {
/**
 * The single instance that the static methods reach through to call other modules, such as
 * _utilities and _main.
 */
private static printerconstants mostCurrent = new printerconstants();
/**
 * Every int field below is 0 until _process_globals assigns it, so reading a code before that call
 * gives 0.
 */
public static int _action_retry = 0;
public static int _action_abort = 0;
public static int _printingstatus = 0;
/**
 * Codes are grouped by range: 0 is no error, non-resumable errors start at _err_firsterror (1),
 * resumable errors at 100 and warnings at 200. _printingstatus (-1) sits outside every group.
 */
public static int _err_noerror = 0;
public static int _err_firsterror = 0;
public static int _err_nocommunication = 0;
public static int _err_invalidcommand = 0;
public static int _err_moneyinsufficiency = 0;
public static int _err_nodisplay = 0;
public static int _err_needzreport = 0;
public static int _err_invalidpassword = 0;
public static int _err_firstresumableerror = 0;
public static int _err_timeout = 0;
public static int _err_nopaper = 0;
public static int _err_coveropen = 0;
public static int _wrn_firstwarning = 0;
public static int _wrn_papernearend = 0;
public static int _wrn_fiscalmemorynearlimit = 0;
public static int _wrn_invaliddatetime = 0;
/**
 * Created in _process_globals but left uninitialized (IsInitialized false, strings null) until
 * _initcommandsets fills them.
 */
public static valnovio.AxisCloud.printerconstants._commandset _cmdset_esc_pos_0 = null;
public static valnovio.AxisCloud.printerconstants._commandset _cmdset_esc_pos_1 = null;
public static valnovio.AxisCloud.printerconstants._commandset _cmdset_esc_pos_2 = null;
public static valnovio.AxisCloud.printerconstants._commandset _cmdset_esc_pos_3 = null;
/**
 * Printer type ids 0 to 3; each one is also the index of its command set in _commandsets.
 */
public static int _esc_pos_0 = 0;
public static int _esc_pos_1 = 0;
public static int _esc_pos_2 = 0;
public static int _esc_pos_3 = 0;
/**
 * Values 0 to 2, assigned in _process_globals.
 */
public static int _rt_nothing = 0;
public static int _rt_sale = 0;
public static int _rt_refund = 0;
/**
 * Values 0 to 4, assigned in _process_globals.
 */
public static int _pt_nothing = 0;
public static int _pt_email = 0;
public static int _pt_phone = 0;
public static int _pt_vat = 0;
public static int _pt_unp = 0;
/**
 * _ts_universal, _it_item and _it_service are assigned 0, 0 and 1 in _process_globals.
 */
public static int _ts_universal = 0;
public static int _it_item = 0;
public static int _it_service = 0;
/**
 * Ordered list of the four command sets, filled by _initcommandsets.
 */
public static anywheresoftware.b4a.objects.collections.List _commandsets = null;
/** The printing (in progress) status under the names the drivers use; all equal _printingstatus. */
public static int printingStatus = 0, _status_busy = 0, _status_printing = 0, _statusprinting = 0, _status_working = 0,
        _status_connecting = 0, _status_retrying = 0, _err_retrying = 0, _err_retry = 0, _msg_retrying = 0,
        _err_busy = 0, _err_starting_process = 0;
/** The Z report code of constants, for drivers that read it here. */
public static int _rpt_zreport = 0;
/** The command set list under the names the drivers use; the same object as _commandsets. */
public static anywheresoftware.b4a.objects.collections.List commandSets = null, CommandSets = null, printerCommandSets = null;
/**
 * Instance references to other modules; nothing in this file assigns them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * A code module has no instance object to hand out, so this always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _applyboldtags(anywheresoftware.b4a.BA _ba,String _dummystr,int _printertype) throws Exception{
 // Index 0 means the printer type matched ESC_POS_1
if (BA.switchObjectToInt(_printertype,_esc_pos_1,_esc_pos_2,_esc_pos_3)==0) { 
// Only the matching type gets bytes: ESC E1 ESC G1 for the open tag. For any other printer type
// the string comes back unchanged, with the tags still in it.
_dummystr = mostCurrent._utilities._replacesubstring(_ba,_dummystr,"<FontBoldOn>",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"E1"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"G1");}
if (BA.switchObjectToInt(_printertype,_esc_pos_1,_esc_pos_2,_esc_pos_3)==0) { 
// Same test again, replacing the closing tag with ESC E0 ESC G0.
_dummystr = mostCurrent._utilities._replacesubstring(_ba,_dummystr,"<FontBoldOff>",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"E0"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"G0");}
return _dummystr;
}
public static String  _getstatusmessage(anywheresoftware.b4a.BA _ba,int _errorcode) throws Exception{
 // Maps a printer status or error code to its localized message
switch (BA.switchObjectToInt(_errorcode,_printingstatus,_err_noerror,_err_nocommunication,_err_invalidcommand,_err_moneyinsufficiency,_err_nodisplay,_err_needzreport,_err_invalidpassword,_err_timeout,_err_nopaper,_err_coveropen,_wrn_papernearend,_wrn_fiscalmemorynearlimit,_wrn_invaliddatetime)) {
case 0: {
return mostCurrent._main._translator._translate("msgPrinting");
 }
case 1: {
return mostCurrent._main._translator._translate("msgReady");
 }
case 2: {
return mostCurrent._main._translator._translate("msgConnectionError");
 }
case 3: {
return mostCurrent._main._translator._translate("msgInvalidCommand");
 }
case 4: {
return mostCurrent._main._translator._translate("msgMoneyInsufficiency");
 }
case 5: {
return mostCurrent._main._translator._translate("msgNoDisplay");
 }
case 6: {
return mostCurrent._main._translator._translate("msgNeedZReport");
 }
case 7: {
return mostCurrent._main._translator._translate("msgInvalidPassword");
 }
case 8: {
return mostCurrent._main._translator._translate("msgTimeout");
 }
case 9: {
return mostCurrent._main._translator._translate("msgNoPaper");
 }
case 10: {
return mostCurrent._main._translator._translate("msgCoverOpen");
 }
case 11: {
return mostCurrent._main._translator._translate("msgPaperNearEnd");
 }
case 12: {
return mostCurrent._main._translator._translate("msgFiscalMemoryNearLimit");
 }
case 13: {
return mostCurrent._main._translator._translate("msgInvalidDate");
 }
default: {
return mostCurrent._main._translator._translate("msgErrorNotFound");
 }
}
}
public static String  _initcommandsets(anywheresoftware.b4a.BA _ba) throws Exception{
 // ESC and GS control characters
String _esc = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)));
BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (28)));
String _gs = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)));
// Initialize then Clear leaves the shared list empty, so a second call rebuilds the four sets
// rather than appending duplicates. This needs _process_globals to have created the list and the
// four objects; otherwise these calls hit null.
_commandsets.Initialize();
_commandsets.Clear();
 // Default set without any printer commands
_cmdset_esc_pos_0.Initialize();
_cmdset_esc_pos_0.Counter = "";
_cmdset_esc_pos_0.Cutter = "";
_cmdset_esc_pos_0.ServiceChargePercent = "";
_cmdset_esc_pos_0.FontSizeINC = "";
_cmdset_esc_pos_0.FontSizeDEC = "";
_cmdset_esc_pos_0.FontBoldON = "";
_cmdset_esc_pos_0.FontBoldOFF = "";
_cmdset_esc_pos_0.FontItalicON = "";
_cmdset_esc_pos_0.FontItalicOFF = "";
_cmdset_esc_pos_0.KickDrawer = "";
// Adding in the order 0, 1, 2, 3 keeps list index equal to the _esc_pos_ value, so the set for
// printer type 2 is at position 2.
_commandsets.Add(_cmdset_esc_pos_0);
_cmdset_esc_pos_1.Initialize();
_cmdset_esc_pos_1.Counter = "";
// Type 1 cuts with ESC i and sizes text with GS ! followed by 17 (larger) or 0 (normal).
_cmdset_esc_pos_1.Cutter = ""+_esc+"i";
_cmdset_esc_pos_1.ServiceChargePercent = "";
_cmdset_esc_pos_1.FontSizeINC = _gs+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (33)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (17)));
_cmdset_esc_pos_1.FontSizeDEC = _gs+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (33)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
// A single ESC E pair, three characters for bold on.
_cmdset_esc_pos_1.FontBoldON = _esc+"E1";
_cmdset_esc_pos_1.FontBoldOFF = _esc+"E0";
_cmdset_esc_pos_1.FontItalicON = _esc+"-"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_cmdset_esc_pos_1.FontItalicOFF = _esc+"-"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
// Two ESC p sequences that differ only in the byte right after p (0, then 1), each followed by 128
// and 240.
_cmdset_esc_pos_1.KickDrawer = _esc+"p"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (128)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (240)))+_esc+"p"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (128)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (240)));
_commandsets.Add(_cmdset_esc_pos_1);
_cmdset_esc_pos_2.Initialize();
_cmdset_esc_pos_2.Counter = "";
// Type 2 cuts with GS V 0 and sizes text with ESC ! followed by 48 or 0 rather than GS !.
_cmdset_esc_pos_2.Cutter = _gs+"V"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_cmdset_esc_pos_2.ServiceChargePercent = "";
_cmdset_esc_pos_2.FontSizeINC = _esc+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)));
_cmdset_esc_pos_2.FontSizeDEC = _esc+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
// Bold here sends both ESC E and ESC G, six characters in all. These are the same bytes
// _applyboldtags inserts.
_cmdset_esc_pos_2.FontBoldON = _esc+"E1"+_esc+"G1";
_cmdset_esc_pos_2.FontBoldOFF = _esc+"E0"+_esc+"G0";
_cmdset_esc_pos_2.FontItalicON = _esc+"-"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_cmdset_esc_pos_2.FontItalicOFF = _esc+"-"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_cmdset_esc_pos_2.KickDrawer = _esc+"p"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (128)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (240)))+_esc+"p"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (128)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (240)));
_commandsets.Add(_cmdset_esc_pos_2);
_cmdset_esc_pos_3.Initialize();
_cmdset_esc_pos_3.Counter = "";
// Type 3 cuts with ESC d 1. Its size and bold strings build the same GS and ESC characters from
// raw codes, so they equal type 1's.
_cmdset_esc_pos_3.Cutter = _esc+"d"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_cmdset_esc_pos_3.ServiceChargePercent = "";
_cmdset_esc_pos_3.FontSizeINC = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (33)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (17)));
_cmdset_esc_pos_3.FontSizeDEC = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (33)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_cmdset_esc_pos_3.FontBoldON = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"E1";
_cmdset_esc_pos_3.FontBoldOFF = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"E0";
_cmdset_esc_pos_3.FontItalicON = _esc+"-"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_cmdset_esc_pos_3.FontItalicOFF = _esc+"-"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
// Unlike types 1 and 2, the drawer string is one sequence: ESC, then 7, 32, 32.
_cmdset_esc_pos_3.KickDrawer = _esc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (7)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32)));
_commandsets.Add(_cmdset_esc_pos_3);
return "";
}
public static String  _process_globals() throws Exception{
// _action_retry and _action_abort get 1 and 2.
_action_retry = (int) (1);
_action_abort = (int) (2);
// Set to -1 so the printing status cannot collide with _err_noerror (0) or any error or warning
// code.
_printingstatus = (int) (-1);
_err_noerror = (int) (0);
 // Start of the error codes
_err_firsterror = (int) (1);
_err_nocommunication = (int) (2);
_err_invalidcommand = (int) (3);
_err_moneyinsufficiency = (int) (4);
_err_nodisplay = (int) (5);
_err_needzreport = (int) (6);
_err_invalidpassword = (int) (7);
_err_firstresumableerror = (int) (100);
_err_timeout = (int) (101);
_err_nopaper = (int) (102);
_err_coveropen = (int) (103);
_wrn_firstwarning = (int) (200);
_wrn_papernearend = (int) (201);
_wrn_fiscalmemorynearlimit = (int) (202);
_wrn_invaliddatetime = (int) (203);
// Only the objects are created here; their fields are set when _initcommandsets calls Initialize.
_cmdset_esc_pos_0 = new valnovio.AxisCloud.printerconstants._commandset();
_cmdset_esc_pos_1 = new valnovio.AxisCloud.printerconstants._commandset();
_cmdset_esc_pos_2 = new valnovio.AxisCloud.printerconstants._commandset();
_cmdset_esc_pos_3 = new valnovio.AxisCloud.printerconstants._commandset();
// These values must stay 0 to 3 in step with the add order in _initcommandsets, since they double
// as list indexes.
_esc_pos_0 = (int) (0);
_esc_pos_1 = (int) (1);
_esc_pos_2 = (int) (2);
_esc_pos_3 = (int) (3);
_rt_nothing = (int) (0);
_rt_sale = (int) (1);
_rt_refund = (int) (2);
_pt_nothing = (int) (0);
_pt_email = (int) (1);
_pt_phone = (int) (2);
_pt_vat = (int) (3);
_pt_unp = (int) (4);
_ts_universal = (int) (0);
_it_item = (int) (0);
_it_service = (int) (1);
// A new empty wrapper; _initcommandsets initializes and fills it.
_commandsets = new anywheresoftware.b4a.objects.collections.List();
// All four names hold the same List object, so sets added through _commandsets are seen through
// each alias.
commandSets = CommandSets = printerCommandSets = _commandsets;
// A retry (or a busy device) shows the same state as printing: the job is running again.
printingStatus = _status_busy = _status_printing = _statusprinting = _status_working = _status_connecting =
        _status_retrying = _err_retrying = _err_retry = _msg_retrying = _err_busy = _err_starting_process = _printingstatus;
// constants runs its process globals before this module (main.initializeProcessGlobals).
_rpt_zreport = constants._rpt_zreport;
return "";
}

/**
 * One printer's control strings, each held as a Java String of characters that _applyboldtags and
 * the drivers emit.
 */
public static class _commandset{
public boolean IsInitialized;
public String Counter;
public String Cutter;
public String ServiceChargePercent;
public String FontSizeINC;
public String FontSizeDEC;
public String FontBoldON;
public String FontBoldOFF;
public String FontItalicON;
public String FontItalicOFF;
public String KickDrawer;
/**
 * Sets every string to empty so no field stays null. IsInitialized turns true, and an empty set
 * like type 0 still works without null checks.
 */
public void Initialize() {
IsInitialized = true;
Counter = "";
Cutter = "";
ServiceChargePercent = "";
FontSizeINC = "";
FontSizeDEC = "";
FontBoldON = "";
FontBoldOFF = "";
FontItalicON = "";
FontItalicOFF = "";
KickDrawer = "";
}
@Override
		public String toString() {
			// Lets BA.TypeToString render the field values, for logging or display.
			return BA.TypeToString(this, false);
		}}
}
