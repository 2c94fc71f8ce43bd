package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Printer driver class; fields are reset to defaults by _class_globals, which must run before any
 * other member is used.
 */
public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public valnovio.AxisCloud.printermain _parent = null;
public valnovio.AxisCloud.printerstatussvitem _printstatus = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _callsubdelayedplus = null;
public int _printercommandset = 0;
public anywheresoftware.b4a.objects.collections.Map _charset = null;
public int _timeout = 0;
public int _retrycount = 0;
public int _pollinterval = 0;
public boolean _busyprinting = false;
public anywheresoftware.b4a.objects.collections.List _printjobqueue = null;
public valnovio.AxisCloud.printermain._printerscripts _funcscripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _conparams = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _dv = null;
public anywheresoftware.b4a.objects.collections.Map _cbrefs = null;
public String _lastresponse = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _ba1 = null;
public anywheresoftware.b4a.objects.Serial _ser = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket1 = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _um = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _felserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _strs = null;
/**
 * Connection type codes 1-3 are assigned in _class_globals, not here, so they read 0 until it
 * runs.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public String _flag_nopaper = "";
public String _class_globals() throws Exception{
_parent = new valnovio.AxisCloud.printermain();
_printstatus = new valnovio.AxisCloud.printerstatussvitem();
_callsubdelayedplus = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_printercommandset = 0;
_charset = new anywheresoftware.b4a.objects.collections.Map();
_timeout = 0;
_retrycount = 0;
_pollinterval = 0;
_busyprinting = false;
_printjobqueue = new anywheresoftware.b4a.objects.collections.List();
_funcscripts = new valnovio.AxisCloud.printermain._printerscripts();
_conparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
_dv = new valnovio.AxisCloud.printermain._tdeviceparameters();
_cbrefs = new anywheresoftware.b4a.objects.collections.Map();
_callbackcounter = 0;
_lastresponse = "";
_ba1 = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_ser = new anywheresoftware.b4a.objects.Serial();
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
_um = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_felserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_strs = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
// Status item index starts at 3 on every initialization.
_statusitemindex = 3;
_responsebuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// The three connection codes must stay distinct; _connectiontype starts at 0, which matches none
// of them, so no transport is selected after reset.
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_connectiontype = 0;
// Printer command codes
_cmd30h = 48;
_cmd55h = 85;
_cmd34h = 52;
_cmd36h = 54;
_cmd35h = 53;
_cmd38h = 56;
_cmd26h = 38;
_cmd2ah = 42;
_cmd27h = 39;
_cmd45h = 69;
_cmd2eh = 46;
_cmd58h = 88;
_cmd2bh = 43;
_cmd50h = 80;
_cmd3eh = 62;
_cmd4ah = 74;
_cmd46h = 70;
_cmd6ah = 106;
_cmd6bh = 107;
// Protocol control bytes
_byte00h = 0;
_byte01h = 1;
_byte05h = 5;
_byte04h = 4;
_byte03h = 3;
_byte16h = 22;
// Status flags are kept as two-character strings, not numbers, so they are compared as text.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_fielddelimiter = ",";
_receiveddata = "";
_lastactivitytime = 0L;
// Creates a zero-length array, so the fill writes nothing; the field starts empty rather than
// null.
java.util.Arrays.fill(_responsefields = new String[0],
        "");
// Status buffer is fixed at 6 bytes.
_statusbytes = new byte[6];
_sequence = 0;
_pendingdata = "";
_responselist = new anywheresoftware.b4a.objects.collections.List();
_state_idle = 0;
_state_busy = 1;
_state_done = 2;
return "";
}
}
