package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * B4A class that also implements BA.SubDelegator, so its subs can be looked up and dispatched by
 * name rather than only by direct call.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one name-to-Method table is shared by every instance of this class instead of
     * being built per object.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

public Common __c = null;
public printermain printerMain = null;
public printerstatussvitem statusItem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper resumableSub = null;
public int printerCommandSet = 0;
public anywheresoftware.b4a.objects.collections.Map settingsMap = null;
public int retryCount = 0;
public int timeoutMs = 0;
public int bufferSize = 0;
public boolean isConnected = false;
public anywheresoftware.b4a.objects.collections.List deviceList = null;
public valnovio.AxisCloud.printermain._printerscripts scripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters connectionParams = null;
public valnovio.AxisCloud.printermain._tdeviceparameters deviceParams = null;
public anywheresoftware.b4a.objects.collections.Map deviceMap = null;
public int printerModel = 0;
public int printerPort = 0;
public int printerSpeed = 0;
public int printerTimeout = 0;
public int printerRetries = 0;
public int printerWidth = 0;
public String printerName = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin bluetoothAdmin = null;
public anywheresoftware.b4a.objects.Serial serialPort = null;
public anywheresoftware.b4a.objects.SocketWrapper socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper usbManager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial usbSerial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams asyncStreams = null;
public int streamIndex = 0;
public anywheresoftware.b4a.keywords.StringBuilderWrapper responseBuffer = null;
/**
 * These three connection-kind codes all start at 0, so comparing against them cannot tell the
 * kinds apart until each is given a distinct value.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int connectionState = 0;
public int connectionRetries = 0;
public int connectionTimeout = 0;
public int connectionIndex = 0;
public int connectionMode = 0;
public int connectionFlags = 0;
public int connectionCode = 0;
public int connectionDelay = 0;
public int connectionOffset = 0;
public int connectionBaud = 0;
public int connectionParity = 0;
public int connectionStop = 0;
public int connectionData = 0;
public int printerHeight = 0;
public int printerLines = 0;
public int printerColumns = 0;
public int printerMode = 0;
public int printerStatus = 0;
public int printerState = 0;
public int printerFlags = 0;
public int printerCode = 0;
public int printerDelay = 0;
public byte printerFlag = (byte)0;
/**
 * Mode flags are held as strings and stay empty until set, so an empty value means the mode was
 * never recorded.
 */
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String printerHeader = "";
public String printerFooter = "";
public long printerTimestamp = 0L;
/**
 * Starts null, not as an empty array, so any loop over it must wait until it is assigned.
 */
public String[] printerLabels = null;
}
