package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

/**
 * Printer port class built on the B4A class base; BA.SubDelegator lets the runtime dispatch subs
 * to it by name.
 */
public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public printermain jobQueue = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper resumableSub = null;
	public int escPosCode = 0;
	public Map resultMap = null;
	public int errorCode = 0;
	public int statusCode = 0;
	public int resultCode = 0;
	public boolean isReady = false;
	public List pendingJobs = null;
	public printermain._printerscripts scripts = null;
	public printermain._tconnectionparameters connectionParams = null;
	public printermain._tdeviceparameters deviceParams = null;
	public Map settings = null;
	public String outputText = "";
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serialPort = null;
	public anywheresoftware.b4a.objects.SocketWrapper lanSocket = null;
	public anywheresoftware.b4a.objects.usb.UsbManagerWrapper usbManager = null;
	public anywheresoftware.b4a.objects.usb.felUsbSerial usbSerial = null;
	public anywheresoftware.b4a.randomaccessfile.AsyncStreams asyncStreams = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public String _flag_fiscalmodeopen = "";

	// Initializes the class-level globals, including the fields declared in the other parts.
	public String _class_globals() throws Exception{
		jobQueue = new printermain();
		statusItem = new printerstatussvitem();
		resumableSub = new Common.ResumableSubWrapper();
		escPosCode = 0 ;
		resultMap = new Map();
		errorCode = 0 ;
		statusCode = 0 ;
		resultCode = 0 ;
		isReady = false ;
		pendingJobs = new List();
		scripts = new printermain._printerscripts();
		connectionParams = new printermain._tconnectionparameters();
		deviceParams = new printermain._tdeviceparameters();
		settings = new Map();
		code20 = 0 ;
		code21 = 0 ;
		code22 = 0 ;
		code23 = 0 ;
		code24 = 0 ;
		code25 = 0 ;
		code26 = 0 ;
		code27 = 0 ;
		code28 = 0 ;
		code29 = 0 ;
		code30 = 0 ;
		outputText = "";
		bluetoothAdmin = new Serial.BluetoothAdmin();
		serialPort = new Serial();
		lanSocket = new anywheresoftware.b4a.objects.SocketWrapper();
		usbManager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
		usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
		asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
		// Connection attempts default to 3.
		connectAttempts = 3 ;
		outputBuilder = new StringBuilderWrapper();
		// Connection types are numbered 1 for Bluetooth, 2 for LAN and 3 for COM; 0 is left free,
		// matching the initial connectState.
		_conn_bt = 1 ;
		_conn_lan = 2 ;
		_conn_com = 3 ;
		connectState = 0 ;
		code1 = 48 ;
		code2 = 49 ;
		code3 = 54 ;
		code4 = 53 ;
		code5 = 56 ;
		code6 = 38 ;
		code7 = 42 ;
		code8 = 39 ;
		code9 = 69 ;
		code10 = 84 ;
		code11 = 57 ;
		code12 = 80 ;
		code13 = 62 ;
		code14 = 74 ;
		code15 = 255 ;
		code16 = 70 ;
		code17 = 106 ;
		code18 = 0 ;
		code19 = 1 ;
		code37 = 5 ;
		code38 = 4 ;
		code39 = 3 ;
		code40 = 22 ;
		// The fiscal and non-fiscal mode flags are kept as two-character strings rather than ints,
		// so they are compared as text.
		_flag_fiscalmodeopen = "23";
		_flag_nonfiscalmodeopen = "25";
		// The tab separator is built from character code 9 at runtime instead of being written as
		// a literal.
		tabChar = BA.ObjectToString(Common.Chr((int) (9)));
		emptyText = "";
		startTime = 0;
		// Starts as a zero-length array; it must be reassigned before any element is read, and the
		// fill that follows changes nothing.
		lineBuffer = new String[(int) (0)];
		Arrays.fill(lineBuffer,"");
		commandText = "";
		// The command buffer is fixed at 8 bytes, so commandIndex must stay in the range 0 to 7
		// while writing into it.
		commandBytes = new byte[(int) (8)];
		commandIndex = 0;
		inputText = "";
		lastText = "";
		// Watchdog phases run 1 start, 2 wait, 3 finish.
		_wd_start = 1 ;
		_wd_wait = 2 ;
		_wd_finish = 3 ;
		timer = new Timer();
		queueList = new List();
		waitCount = 0;
		retryLimit = 1;
		retryStep = 2;
		return "";
	}
}
