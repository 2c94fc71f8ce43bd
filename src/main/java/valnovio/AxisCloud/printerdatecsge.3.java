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
 * Driver for a printer, keeping the connection objects (Bluetooth, serial, socket, USB serial,
 * async streams) and the protocol constants in fields that _class_globals sets.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public printermain printerMain = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper resumableSub = null;
    public int printerCommandSet = 0;
    public Map settingsMap = null;
    public int retryCount = 0;
    public int marginTop = 0;
    public int marginLeft = 0;
    public boolean stateFlag = false;
    public List entryList = null;
    public printermain._printerscripts printerScripts = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map parameterMap = null;
    public String currentText = "";
    public Serial.BluetoothAdmin bluetoothAdmin = null;
    public Serial serial = null;
    public SocketWrapper socket = null;
    public UsbManagerWrapper usbManager = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams asyncStreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public String _flag_fiscalmodeopen = "";

    /**
     * Resets every field to its starting value and builds fresh objects, so anything kept from an
     * earlier session is dropped. It always returns an empty string.
     */
    public String _class_globals() throws Exception {
        printerMain = new printermain();
        statusItem = new printerstatussvitem();
        resumableSub = new Common.ResumableSubWrapper();
        printerCommandSet = 0;
        settingsMap = new Map();
        retryCount = 0;
        marginTop = 0;
        marginLeft = 0;
        stateFlag = false;
        entryList = new List();
        printerScripts = new printermain._printerscripts();
        connectionParameters = new printermain._tconnectionparameters();
        deviceParameters = new printermain._tdeviceparameters();
        parameterMap = new Map();
        fiscalCount = 0;
        nonFiscalCount = 0;
        lineCounter = 0;
        errorCode = 0;
        currentText = "";
        bluetoothAdmin = new Serial.BluetoothAdmin();
        serial = new Serial();
        socket = new SocketWrapper();
        usbManager = new UsbManagerWrapper();
        usbSerial = new felUsbSerial();
        asyncStreams = new AsyncStreams();
        waitTimeout = 3;
        stringBuilder = new StringBuilderWrapper();
        // Connection type codes 1, 2 and 3 for Bluetooth, LAN and COM; connectionType starts at 0,
        // which matches none of them.
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        connectionType = 0;
        // Protocol command codes
        escInit = 48;
        escBig = 49;
        escTypeFont = 54;
        escFont = 53;
        escAuthorize = 56;
        escSub = 38;
        escTotal = 42;
        escPrintLogo = 39;
        escCashIn = 69;
        escCashOut = 80;
        escOversizeText = 62;
        escFeedPaper = 74;
        // 255 does not fit a signed Java byte, so a field of byte type would hold -1 here.
        escGetStatus = 255;
        escPrintStatus = 70;
        escReset = 106;
        escSetSmallCommandSet = 0;
        escSetBigCommandSet = 1;
        asciiEnq = 5;
        asciiEot = 4;
        asciiEtx = 3;
        asciiSyn = 22;
        // The fiscal and non-fiscal open flags are kept as the strings "23" and "25", not as
        // numbers, so they must be compared as text.
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        // Holds a tab character (code 9) as a one-character string.
        tab = BA.ObjectToString(Common.Chr(9));
        receivedText = "";
        lastActivityTime = 0L;
        // comPorts starts as an empty array, so the fill call writes nothing.
        Arrays.fill(comPorts = new String[0],
                "");
        statusText = "";
        tempBuffer = new byte[8];
        counter = 0;
        scriptFileName = "";
        connectionFileName = "";
        // Stage codes 1, 2 and 3 for start, wait and finish.
        _wd_start = 1;
        _wd_wait = 2;
        _wd_finish = 3;
        deviceScanTimer = new Timer();
        foundDevices = new List();
        noDataTimeout = 0;
        // Device kinds: 1 is Bluetooth and 2 is BLE.
        deviceBt = 1;
        deviceBle = 2;
        return "";
    }
}
