package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Per-printer state for one device. Every field starts null, zero or empty here and receives real
 * objects only in _class_globals, so that method must run before any field is used.
 */
public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printermain printerMain = null;
public printerstatussvitem printerStatusItem = null;
public Common.ResumableSubWrapper resumableSub = null;
public int printerCommandSet = 0;
public Map printerMap = null;
public int pollInterval = 0;
public int retryCount = 0;
public int timeout = 0;
public boolean isConnected = false;
public List printerList = null;
public printermain._printerscripts printerScripts = null;
public printermain._tconnectionparameters connectionParams = null;
public printermain._tdeviceparameters deviceParams = null;
public Map deviceMap = null;
public int _eltradeb1_com = 0;
public int _eltradeb1_bt = 0;
public int _eltradegeneric_com = 0;
public String responseText = "";
public Serial.BluetoothAdmin bluetoothAdmin = null;
public Serial serialPort = null;
public SocketWrapper socket = null;
public UsbManagerWrapper usbManager = null;
public felUsbSerial usbSerial = null;
public AsyncStreams asyncStreams = null;
public int _conn_bt = 0;
    /**
     * Resets every field to its starting value and returns an empty string. Fields set here
     * without a declaration above sit in the rest of the class.
     */
    public String _class_globals() throws Exception{
printerMain = new valnovio.AxisCloud.printermain();
printerStatusItem = new printerstatussvitem();
resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
printerCommandSet = (int) (0);
printerMap = new anywheresoftware.b4a.objects.collections.Map();
pollInterval = (int) (0);
retryCount = (int) (0);
timeout = (int) (0);
isConnected = false;
printerList = new anywheresoftware.b4a.objects.collections.List();
printerScripts = new valnovio.AxisCloud.printermain._printerscripts();
connectionParams = new valnovio.AxisCloud.printermain._tconnectionparameters();
deviceParams = new valnovio.AxisCloud.printermain._tdeviceparameters();
deviceMap = new anywheresoftware.b4a.objects.collections.Map();
_eltradeb1_com = (int) (0);
_eltradeb1_bt = (int) (0);
_eltradegeneric_com = (int) (0);
responseText = "";
bluetoothAdmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
serialPort = new anywheresoftware.b4a.objects.Serial();
socket = new anywheresoftware.b4a.objects.SocketWrapper();
usbManager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
// deviceMode starts at 3, the same value as _conn_com below.
deviceMode = (int) (3);
logBuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Connection-type codes: Bluetooth 1, LAN 2, COM 3. Zero matches none of them, so an unset value
// selects no transport.
_conn_bt = (int) (1);
_conn_lan = (int) (2);
_conn_com = (int) (3);
portCode = (int) (0);
// protocol byte values
_ascii_0 = (int) (48);
_ascii_1 = (int) (49);
_ascii_6 = (int) (54);
_ascii_5 = (int) (53);
_ascii_8 = (int) (56);
_ascii_ampersand = (int) (38);
_ascii_asterisk = (int) (42);
_ascii_apostrophe = (int) (39);
_ascii_e = (int) (69);
_ascii_t = (int) (84);
_ascii_p = (int) (80);
_ascii_greater = (int) (62);
_ascii_j = (int) (74);
_ascii_z = (int) (90);
_ascii_q = (int) (113);
_ascii_f = (int) (70);
_ascii_j_lower = (int) (106);
_zero_offset = (int) (0);
_one_step = (int) (1);
_five_step = (int) (5);
_four_buffer_size = (int) (4);
_three_step = (int) (3);
_twentytwo_buffer_size = (int) (22);
// Status flags are kept as decimal strings such as "20", not as numbers, so they are compared as
// text.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_delimiter = ",";
_empty_string = "";
_zero_number = (long) (0);
// A zero-length array, so the fill that follows changes nothing and later code must replace the
// array before indexing it.
stringArray = new String[(int) (0)];
java.util.Arrays.fill(stringArray,"");
// Fixed six-byte buffer. Any index from 6 upward throws.
byteBuffer = new byte[(int) (6)];
_offsetcount = (int) (0);
bufferText = "";
bufferList = new anywheresoftware.b4a.objects.collections.List();
_templong = 0;
_tempcount = 1;
_templen = 2;
return "";
}
}
