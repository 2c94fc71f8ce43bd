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

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds one printer connection's state in public fields. None is assigned here, so each keeps its
 * Java default (0, false, "" or null) until other code sets it.
 */
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Static, so this name-to-Method table is shared by every instance rather than built per
	 * object.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Starts null; any use before assignment throws NullPointerException.
	 */
	public Common __c = null;
		public printermain printerMain = null;
		public printerstatussvitem statusItem = null;
		public Common.ResumableSubWrapper resumableSub = null;
		public int printerCommandSet = 0;
		public Map settingsMap = null;
		public int retryCount = 0;
		public int readTimeout = 0;
		public int writeTimeout = 0;
		public boolean connected = false;
		public List deviceList = null;
		public printermain._printerscripts printerScripts = null;
		public printermain._tconnectionparameters connectionParameters = null;
		public printermain._tdeviceparameters deviceParameters = null;
		public Map commandMap = null;
		/**
		 * These three start at 0 and so compare equal until assigned; a check against them cannot
		 * tell the kinds apart before then.
		 */
		public int _tremolzm_com = 0;
		public int _tremolzm_usb = 0;
		public int _tremolm20_com = 0;
		public String deviceName = "";
		public Serial.BluetoothAdmin bluetoothAdmin = null;
		public Serial serial = null;
		public SocketWrapper socket = null;
		public UsbManagerWrapper usbManager = null;
		public felUsbSerial usbSerial = null;
		public AsyncStreams asyncStreams = null;
		public int lastError = 0;
		public StringBuilderWrapper logBuffer = null;
		/**
		 * Same as above: all three connection values are 0 until set, so they are
		 * indistinguishable at first.
		 */
		public int _conn_bt = 0;
		public int _conn_lan = 0;
		public int _conn_com = 0;
		public int pendingCount = 0;
		public int sendCount = 0;
		public int receiveCount = 0;
		public int errorCount = 0;
		public int queueSize = 0;
		public int sequence = 0;
		public int lastStatus = 0;
		public int retries = 0;
		public int printerState = 0;
		public int resultCode = 0;
		public int bytesReceived = 0;
		public int bytesExpected = 0;
		public int commandIndex = 0;
		public int timerTicks = 0;
		/**
		 * Java bytes are signed (-128..127); a value such as 0x86 reads back as -122, so compare
		 * with a cast or mask.
		 */
		public byte rxByte = 0;
		public byte txByte = 0;
		public byte ackByte = 0;
		public byte nakByte = 0;
		public byte flagByte1 = 0;
		public byte flagByte2 = 0;
		public String _flag_fiscalmodeopen = "";
		public String _flag_nonfiscalmodeopen = "";
		public String responseText = "";
		public String commandText = "";
		public String lastResponse = "";
		/**
		 * Nothing here ties frameLength to the array's size; keep the two in step when either
		 * changes.
		 */
		public byte[] frameBuffer = null;
		public int frameLength = 0;
		public String statusText = "";
		public List pendingCommands = null;
		public int activeIndex = 0;
		public int maxIndex = 0;
		public int minIndex = 0;
		public dateutils dateUtils = null;
		public main main = null;
		public operationfunctions operationFunctions = null;
		public imageresources imageResources = null;
		public scriptmaster scriptMaster = null;
		public constants constants = null;
		public countries countries = null;
		public dataloadservicemicrobg dataLoadService = null;
		public datasaveservicemicrobg dataSaveService = null;
		public datatypes dataTypes = null;
}
