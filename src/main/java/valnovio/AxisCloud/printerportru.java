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

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implementing BA.SubDelegator lets the B4A runtime call this class's subs by name, not only
 * through compiled calls.
 */
public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so one name-to-Method table is shared by every printerportru instance rather than
	 * built per object.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Every object field starts null, so callers must assign it before use.
	 */
	public Common __c = null;
	public printermain jobQueue = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper resumableSub = null;
	public int escPosCode = 0;
	public Map commandMap = null;
	public int timeoutMs = 0;
	public int delayMs = 0;
	public int retryCount = 0;
	public boolean isConnected = false;
	public List printJobs = null;
	public printermain._printerscripts scripts = null;
	public printermain._tconnectionparameters connectionParams = null;
	public printermain._tdeviceparameters deviceParams = null;
	public Map settingsMap = null;
	public int pageWidth = 0;
	public int pageHeight = 0;
	public int marginLeft = 0;
	public int marginTop = 0;
	public int marginRight = 0;
	public int marginBottom = 0;
	public int lineHeight = 0;
	public int charWidth = 0;
	public int fontSize = 0;
	public int fontStyle = 0;
	public int printCopies = 0;
	/**
	 * Starts as an empty string rather than null, so length checks and concatenation work before
	 * any text is assigned.
	 */
	public String outputText = "";
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serialPort = null;
	public SocketWrapper lanSocket = null;
	public UsbManagerWrapper usbManager = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	public int connectAttempts = 0;
	public StringBuilderWrapper logBuilder = null;
	/**
	 * All three connection-type codes start at 0, so they compare equal until assigned; a check
	 * against any of them cannot tell Bluetooth, LAN and COM apart before then.
	 */
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int btRetries = 0;
	public int lanRetries = 0;
	public int comRetries = 0;
	public int btTimeout = 0;
	public int lanTimeout = 0;
	public int comTimeout = 0;
	public int btState = 0;
	public int lanState = 0;
	public int comState = 0;
	public int lastError = 0;
	public int lastStatus = 0;
	public int readTimeout = 0;
	public int writeTimeout = 0;
	public int bufferSize = 0;
	public int chunkSize = 0;
	public int chunkDelay = 0;
	public int pollInterval = 0;
	public int pollCount = 0;
	public int pollLimit = 0;
	public int reserved1 = 0;
	public int reserved2 = 0;
}
