package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;

/**
 * Holds the state of one printer session: connection objects for Bluetooth, LAN and USB serial,
 * the async stream, command byte values, status flag codes and watchdog timer settings.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _resumablesub = null;
public int _state = 0;
public anywheresoftware.b4a.objects.collections.Map _buffer = null;
public int _retrycount = 0;
public int _lasterror = 0;
public int _pagecount = 0;
public boolean _connected = false;
public anywheresoftware.b4a.objects.collections.List _printerlist = null;
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public anywheresoftware.b4a.objects.collections.Map _settings = null;
public String _lastresponse = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _mbluetooth = null;
public anywheresoftware.b4a.objects.Serial _mbtsocket = null;
public anywheresoftware.b4a.objects.SocketWrapper _mlansocket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _musbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _musbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _mstreams = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public String _flag_nopaper = "";
public int _wd_start = 0;

/**
 * Resets every field to its starting value, so all fields are set again in one place before the
 * instance is used.
 */
public String _class_globals() throws Exception {
_printermain = new printermain();
_statusitem = new printerstatussvitem();
_resumablesub = new Common.ResumableSubWrapper();
_state = 0;
_buffer = new Map();
_retrycount = 0;
_lasterror = 0;
_pagecount = 0;
_connected = false;
_printerlist = new List();
_scripts = new printermain._printerscripts();
_connectionparams = new printermain._tconnectionparameters();
_deviceparams = new printermain._tdeviceparameters();
_settings = new Map();
_commandcode = 0;
_statuscode = 0;
_timerticks = 0;
_linecount = 0;
_columncount = 0;
_flagcount = 0;
_mode = 0;
_offset = 0;
_length = 0;
_code0 = 0;
_code1 = 0;
_code2 = 0;
_code3 = 0;
_code4 = 0;
_code5 = 0;
_code6 = 0;
_code7 = 0;
_lastresponse = "";
_mbluetooth = new Serial.BluetoothAdmin();
_mbtsocket = new Serial();
_mlansocket = new SocketWrapper();
_musbmanager = new UsbManagerWrapper();
_musbserial = new felUsbSerial();
_mstreams = new AsyncStreams();
_code8 = 3;
_sb = new StringBuilderWrapper();
// Connection types
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_marker0 = 0;
_cmda = 48;
_cmdb = 49;
_cmdc = 54;
_cmdd = 53;
_cmde = 56;
_cmdf = 38;
_cmdg = 42;
_cmdh = 39;
_cmdi = 69;
_cmdj = 84;
_cmdk = 80;
_cmdl = 62;
_cmdm = 74;
_cmdn = 255;
_cmdo = 70;
_cmdp = 106;
_cmdq = 0;
_cmdr = 1;
_cmds = 5;
_cmdt = 4;
_cmdu = 3;
_cmdv = 22;
// Status flags are kept as two-character strings, so checks against them compare text rather than
// numbers.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
// Chr(9) is the tab character, stored as a one-character string.
_tab = BA.ObjectToString(Common.Chr(9));
_separator = "";
_endtime = 0L;
// The array has length zero, so the fill writes nothing and _lines starts empty.
Arrays.fill(_lines = new String[0],
        "");
_temp = "";
// The eight-byte buffer is created once here and reused later rather than rebuilt.
_buff = new byte[8];
_position = 0;
_name = "";
_text = "";
// The watchdog phases run 1, 2, 3 in start, wait, finish order, and 0 is left free to mean no
// phase.
_wd_start = 1;
_wd_wait = 2;
_wd_finish = 3;
_timer = new Timer();
_timerlist = new List();
_timerstate = 0;
_waitticks = 1;
_waitmode = 2;
return "";
}
}
