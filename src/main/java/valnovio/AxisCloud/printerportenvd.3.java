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
 * Port-level printer state for one instance; as a BA.SubDelegator it is reached through the B4A
 * runtime rather than by direct calls.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements  BA.SubDelegator{
    public printermain printerMain = null;
    public printerstatussvitem printerStatusItem = null;
    public Common.ResumableSubWrapper resumableSub = null;
    public int printerCommandSet = 0;
    public Map statusMap = null;
    public int printerPort = 0;
    public int printerSpeed = 0;
    public int printerRetries = 0;
    public boolean isOpen = false;
    public List printerList = null;
    public printermain._printerscripts printerScripts = null;
    public printermain._tconnectionparameters connectionParams = null;
    public printermain._tdeviceparameters deviceParams = null;
    public Map settingsMap = null;
    public String printerText = "";
    public Serial.BluetoothAdmin bluetoothAdmin = null;
    public Serial serialPort = null;
    public SocketWrapper socketWrapper = null;
    public UsbManagerWrapper usbManager = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams asyncStreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public String _flag_fiscalmodeopen = "";

    /**
     * Sets every field to its starting value and returns an empty string. It must run before any
     * other member is used, because the object fields are null until then.
     */
    public String _class_globals() throws Exception {
        printerMain = new printermain();
        printerStatusItem = new printerstatussvitem();
        resumableSub = new Common.ResumableSubWrapper();
        printerCommandSet = 0;
        statusMap = new Map();
        printerPort = 0;
        printerSpeed = 0;
        printerRetries = 0;
        isOpen = false;
        printerList = new List();
        printerScripts = new printermain._printerscripts();
        connectionParams = new printermain._tconnectionparameters();
        deviceParams = new printermain._tdeviceparameters();
        settingsMap = new Map();
        connectState = 0;
        commandState = 0;
        retryCount = 0;
        responseLength = 0;
        responseIndex = 0;
        lastError = 0;
        printerText = "";
        bluetoothAdmin = new Serial.BluetoothAdmin();
        serialPort = new Serial();
        socketWrapper = new SocketWrapper();
        usbManager = new UsbManagerWrapper();
        usbSerial = new felUsbSerial();
        asyncStreams = new AsyncStreams();
        printerModel = 3;
        stringBuilder = new StringBuilderWrapper();
        // Connection types
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        printerTimeout = 0;
        // Each operation has one code per transport, kept as separate fields. The caller picks the
        // field that matches the connection type in use.
        cmdOpenBt = 48;
        cmdOpenLan = 49;
        cmdOpenCom = 54;
        cmdCloseBt = 53;
        cmdCloseLan = 56;
        cmdCloseCom = 38;
        cmdReadBt = 42;
        cmdReadLan = 39;
        cmdReadCom = 69;
        cmdWriteBt = 84;
        cmdWriteLan = 80;
        cmdWriteCom = 62;
        cmdStatusBt = 74;
        cmdStatusLan = 255;
        cmdStatusCom = 70;
        cmdFlushBt = 106;
        cmdFlushLan = 0;
        cmdFlushCom = 1;
        cmdResetBt = 5;
        cmdResetLan = 4;
        cmdResetCom = 3;
        cmdInitBt = 22;
        // These mode flags are held as text, so any comparison against them is a string
        // comparison, not a numeric one.
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        // Chr(9) is the tab character, kept as a one-character string.
        tabChar = BA.ObjectToString(Common.Chr(9));
        pendingData = "";
        timeStamp = 0L;
        // The array has length zero, so the fill writes nothing and emptyArray stays an empty
        // array.
        Arrays.fill(emptyArray = new String[0],
                "");
        responseBuffer = "";
        // The receive buffer is fixed at 8 bytes when globals are set up.
        recvBuffer = new byte[8];
        bufferIndex = 0;
        lineBuffer = "";
        rxList = new List();
        rxCount = 0;
        // Receive tracking starts with rxState at 1, not 0, and rxMax at 2.
        rxState = 1;
        rxMax = 2;
        return "";
    }
}
