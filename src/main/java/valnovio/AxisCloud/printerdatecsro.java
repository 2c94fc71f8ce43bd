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
 * Printer driver object that keeps connection, device and receipt layout state, and implements
 * BA.SubDelegator so its subs can be looked up and called by name.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so one name-to-Method table is shared by every instance of this class rather than
	 * built per printer.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public printermain printerMain = null;
	public printerstatussvitem statusItem = null;
	/**
	 * Holds a resumable sub that is still running, so it stays reachable between resumptions.
	 */
	public Common.ResumableSubWrapper pendingTask = null;
	public int printerCommandSet = 0;
	public Map settings = null;
	public int readTimeout = 0;
	public int writeTimeout = 0;
	public int maxRetries = 0;
	public boolean connected = false;
	public List commandQueue = null;
	public printermain._printerscripts printerScripts = null;
	public printermain._tconnectionparameters connectionParameters = null;
	public printermain._tdeviceparameters deviceParameters = null;
	public Map errorMessages = null;
	public int codePage = 0;
	public int lineWidth = 0;
	public int fontSize = 0;
	public int leftMargin = 0;
	public int rightMargin = 0;
	public int lineSpacing = 0;
	public int paperWidth = 0;
	public int printDensity = 0;
	public int cutMode = 0;
	public int drawerPin = 0;
	public int logoNumber = 0;
	public int headerLines = 0;
	public int footerLines = 0;
	public int receiptCopies = 0;
	public int baudRate = 0;
	public int dataBits = 0;
	public int stopBits = 0;
	public int parity = 0;
	/**
	 * Starts as an empty string rather than null.
	 */
	public String buffer = "";
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public UsbManagerWrapper usbManager = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	public int sequenceNumber = 0;
	public StringBuilderWrapper response = null;
	/**
	 * These three start equal at zero, so comparisons against them cannot tell connection kinds
	 * apart until they are given distinct values.
	 */
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int connectionType = 0;
	/**
	 * Every command code starts at zero and stays ambiguous until assigned.
	 */
	public int cmdOpenReceipt = 0;
	public int cmdSale = 0;
	public int cmdSubtotal = 0;
	public int cmdTotal = 0;
	public int cmdCloseReceipt = 0;
	public int cmdCancelReceipt = 0;
	public int cmdPrintText = 0;
	public int cmdOpenNonFiscal = 0;
	public int cmdCloseNonFiscal = 0;
	public int cmdCashInOut = 0;
	public int cmdXReport = 0;
	public int cmdZReport = 0;
	public int cmdStatus = 0;
	public int cmdSetDateTime = 0;
	public int cmdOpenDrawer = 0;
	public int cmdPaperFeed = 0;
}
