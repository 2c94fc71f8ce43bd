package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;

/**
 * Driver for Daisy fiscal printers; field values are only set by _class_globals, so every field
 * holds its default until it runs.
 */
public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printermain _printermain = null;
public printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _resumablesub = null;
public int _prefixcomm = 0;
public Map _txnames = null;
public int _lastcommand = 0;
public int _lasterror = 0;
public int _retrycount = 0;
public boolean _logtofile = false;
public List _logtext = null;
public printermain._printerscripts _scripts = null;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _deviceinfo = null;
public int _daisyexpertsx_com = 0;
public int _daisyperfectm_com = 0;
public int _daisyperfects_com = 0;
public int _daisyperfectmbe_com = 0;
public int _daisyfx1300_com = 0;
public String _connectionaddress = "";
public Serial.BluetoothAdmin _btadmin = null;
public Serial _daisyserial = null;
public SocketWrapper _socket = null;
public UsbManagerWrapper _dusbm = null;
public felUsbSerial _dusbc = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public String _flag_nopaper = "";

// Sets every class global to its initial value.
public String _class_globals() throws Exception{
_printermain = new printermain();
_statusitem = new printerstatussvitem();
_resumablesub = new Common.ResumableSubWrapper();
_prefixcomm = 0;
_txnames = new Map();
_lastcommand = 0;
_lasterror = 0;
_retrycount = 0;
_logtofile = false;
_logtext = new List();
_scripts = new printermain._printerscripts();
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_deviceinfo = new Map();
_daisyexpertsx_com = 0;
_daisyperfectm_com = 0;
_daisyperfects_com = 0;
_daisyperfectmbe_com = 0;
_daisyfx1300_com = 0;
_connectionaddress = "";
_btadmin = new Serial.BluetoothAdmin();
_daisyserial = new Serial();
_socket = new SocketWrapper();
_dusbm = new UsbManagerWrapper();
_dusbc = new felUsbSerial();
_conn = new AsyncStreams();
// Read timeout starts at 3 and is the value used unless another is set later.
_defreadtimeout = 3;
_statrsp = new StringBuilderWrapper();
// Connection kinds are 1, 2 and 3, so the default 0 in the field initialisers matches none of them
// until _class_globals runs.
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_seqnumber = 0;
// The _dtec_ fields hold fixed command codes; two names must not share a code, or a reply could be
// routed to the wrong handler.
_dtec_deviceflag = 48;
_dtec_printercode = 49;
_dtec_separator = 54;
_dtec_idle = 53;
_dtec_cs1 = 56;
_dtec_sernumber = 38;
_dtec_kind = 42;
_dtec_logomode = 39;
_dtec_divisor = 69;
_dtec_status = 84;
_dtec_opentaxrec = 80;
_dtec_closefiscrec = 62;
_dtec_closenfiscrec = 74;
_dtec_getconnparam = 70;
_dtec_drawer = 106;
// List positions run 0, 1, 3, 4, 5; position 2 has no name here.
_lst_ptr_dictionry = 0;
_lst_ptr_fiscal_status = 1;
_lst_ptr_rct_decimal = 5;
_lst_ptr_paymenttype = 4;
_lst_ptr_fiscal_mode = 3;
_dtec_errorcode = 22;
// Status flags are kept as two-character strings, not numbers, so compare them as text.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_fsend = ",";
_fsendstring = "";
_domycrc = 0L;
// Starts as an empty array; the fill has no slots to set.
Arrays.fill(_txdata = new String[0], "");
// Six bytes are allocated for the device status.
_statusbytes = new byte[6];
_mb = 0;
_mbsb = "";
_responses = new List();
_errcnt = 0;
// Waiting is 1 and done is 2, so the int default 0 is neither state.
_state_waiting = 1;
_state_done = 2;
return "";
}
}
