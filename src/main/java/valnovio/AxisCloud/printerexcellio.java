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
 * Printer driver object that holds connection handles, command codes and status flags for one
 * device; every field starts at zero, empty or null and gets its real value somewhere other than
 * this declaration.
 */
public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances because it is static; it maps names to reflected Method objects for
     * BA.SubDelegator dispatch.
     */
    private static HashMap<String, Method> htSubs;
        public Common __c = null;
public printermain mainModule = null;
public printerstatussvitem statusItem = null;
public Common.ResumableSubWrapper pendingSub =null;
public int printerCommandSet = 0;
public Map charset = null;
public int timeoutMs = 0;
public int baudRate = 0;
public int port = 0;
public boolean isConnected = false;
public List statusList = null;
public printermain._printerscripts scripts = null;
public printermain._tconnectionparameters connectionParams = null;
public printermain._tdeviceparameters deviceParams = null;
public Map deviceInfo = null;
public int lineWidth = 0;
public String lastError = "";
public Serial.BluetoothAdmin bluetoothAdmin =null;
public Serial serial =null;
public SocketWrapper socket =null;
public UsbManagerWrapper usbManager =null;
public felUsbSerial usbSerial =null;
public AsyncStreams asyncStreams =null;
/**
 * Compare against _conn_bt, _conn_lan, _conn_com or connUsb; all four are 0 here, so they only
 * tell links apart once they are assigned distinct values.
 */
public int activeConnection = 0;
public StringBuilderWrapper responseBuffer =null;

public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int connUsb = 0;
/**
 * Every command code below starts at 0 and must be assigned before use, or every command sends the
 * same code.
 */
public int cmdOpenFiscalReceipt = 0;
public int cmdCloseFiscalReceipt = 0;
public int cmdOpenNonFiscalReceipt = 0;
public int cmdCloseNonFiscalReceipt = 0;
public int cmdPrintText = 0;
public int cmdSale = 0;
public int cmdSubtotal = 0;
public int cmdPayment = 0;
public int cmdCancelReceipt = 0;
public int cmdPaperFeed = 0;
public int cmdPaperCut = 0;
public int cmdStatus = 0;
public int cmdDiagnostic = 0;
public int cmdDateTime = 0;
public int cmdDailyReport = 0;
public int cmdCashInOut = 0;
public int cmdBarcode = 0;
public int cmdDrawer = 0;
public int cmdDisplay = 0;
public int cmdPrintDuplicate = 0;
public int cmdFiscalMemoryReport = 0;
public int cmdLastReceipt = 0;
public int cmdSerialNumber = 0;
public int cmdReadError = 0;
/**
 * A Java byte, so counting up past 127 wraps to -128.
 */
public byte sequenceNumber = 0;
// Printer status flags
public String _flag_nopaper = "";
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String statusText = "";
public String responseData = "";
/**
 * Stored as a long because millisecond time values do not fit in an int.
 */
public long lastCommandTime = 0L;
}
