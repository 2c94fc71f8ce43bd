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
 * Holds connection handles, protocol byte codes and status flag strings for one printer;
 * _class_globals must run before any other member is used, since every field starts null or zero.
 */
public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public printermain printerMain = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper suspendedSubForCommand = null;
	public int _commandenum = 0;
	public Map _commandmap = null;
	public int _pendingcommand = 0;
	public int _trylogincount = 0;
	public int _tryreaderrorcount = 0;
	public boolean _istestconnection = false;
	public List _fptrproperties = null;
	public printermain._printerscripts _settings = null;
	public printermain._tconnectionparameters _connectionproperties = null;
	public printermain._tdeviceparameters _deviceproperties = null;
	public Map _jsonreceiveddata = null;
	public String _strdatafromprinter = "";
	public Serial.BluetoothAdmin _sp = null;
	public Serial _serialcomport = null;
	public SocketWrapper _wifiprinter = null;
	public UsbManagerWrapper _u = null;
	public felUsbSerial _usbcom = null;
	public AsyncStreams _wifistream = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public String _flag_nopaper = "";
	public String _flag_block24h = "";

/**
 * Resets every field to its starting value, so calling it again drops any open stream, pending
 * command and counters.
 */
public String _class_globals() throws Exception{
printerMain = new printermain();
statusItem = new printerstatussvitem();
suspendedSubForCommand = new Common.ResumableSubWrapper();
_commandenum = 0;
_commandmap = new Map();
_pendingcommand = 0;
_trylogincount = 0;
_tryreaderrorcount = 0;
_istestconnection = false;
_fptrproperties = new List();
_settings = new printermain._printerscripts();
_connectionproperties = new printermain._tconnectionparameters();
_deviceproperties = new printermain._tdeviceparameters();
_jsonreceiveddata = new Map();
_faultprinterstate = 0;
_strdatafromprinter = "";
_sp = new Serial.BluetoothAdmin();
_serialcomport = new Serial();
_wifiprinter = new SocketWrapper();
_u = new UsbManagerWrapper();
_usbcom = new felUsbSerial();
_wifistream = new AsyncStreams();
_m = (int) (3);
_sb = new StringBuilderWrapper();
// Connection type codes 1, 2 and 3 for Bluetooth, LAN and serial; code that picks the transport
// compares against these values.
_conn_bt = (int) (1);
_conn_lan = (int) (2);
_conn_com = (int) (3);
_statusflag = (int) (0);
// Command bytes are kept as int, so each must stay within 0 to 0xFF to fit a single byte when
// written to the stream.
_cmdstart = (int) (0x30);
_cmdend = (int) (0x31);
_cmdread = (int) (0X36);
_cmdwrite = (int) (0x35);
_cmdreset = (int) (0x38);
_cmdflush = (int) (0x39);
_cmdinfo = (int) (0x26);
_cmdstatus = (int) (0x2A);
_cmdping = (int) (0x27);
_cmdlength = (int) (0x6C);
_cmdmode = (int) (0x54);
_cmdsuffix = (int) (0x3E);
_cmdtail = (int) (0x4A);
_cmdextra = (int) (0x46);
_cmdopen = (int) (0x6A);
_incrementindex = (int) (0);
_startindex = (int) (1);
_maxattempt = (int) (5);
_answerlength = (int) (4);
_directanswerlength = (int) (3);
_timewaitinganswer = (int) (22);
// Status flags are compared as decimal strings, for example "20", not as numbers.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_flag_block24h = "14";
_buffercomma = ",";
_msg_reestr = "";
_timemethod = 0L;
// Starts as an empty array, so the fill writes nothing; any reader must check the length before
// indexing.
Arrays.fill(_aloginpassword = new String[0], "");
// Fixed 6-byte buffer; _ibufferpos indexes into it and must stay below 6.
_bufferarraybyte = new byte[(int) (6)];
_ibufferpos = (int) (0);
_buffforcashier = "";
_message = new List();
// Answer outcome codes 0, 1 and 2 must stay distinct, because answers are classified by comparing
// against them.
_countthatanswerfromprintertrue = 0;
_countthatanswerfromprinterforcheck = 1;
_countthatanswerfromprintererror = 2;
return "";
}
}
