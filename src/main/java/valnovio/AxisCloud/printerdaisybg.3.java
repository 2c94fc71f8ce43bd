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
 * Per-instance state for a Daisy printer link; each field starts at its default until
 * _class_globals assigns it.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printermain printerMain = null;
public printerstatussvitem statusItem = null;
public Common.ResumableSubWrapper resumableSub = null;
public int printerCommandSet = 0;
public Map printerMap = null;
public int printerState = 0;
public int lastError = 0;
public int retryCount = 0;
public boolean isConnected = false;
public List commandList = null;
public printermain._printerscripts scripts = null;
public printermain._tconnectionparameters connectionParams = null;
public printermain._tdeviceparameters deviceParams = null;
public Map responseMap = null;
public int _daisyexpertsx_com = 0;
public int _daisycompactm_com = 0;
public int _daisycompacts_com = 0;
public int _daisyperfect_bt = 0;
public String statusText = "";
public Serial.BluetoothAdmin bluetoothAdmin = null;
public Serial serial = null;
public SocketWrapper socket = null;
public UsbManagerWrapper usbManager = null;
public felUsbSerial usbSerial = null;
public AsyncStreams streams = null;

    /**
     * Reassigns every field, so calling it again drops the earlier objects and counters and starts
     * from a fresh state.
     */
    public String _class_globals() throws Exception {
            printerMain = new printermain();
            statusItem = new printerstatussvitem();
            resumableSub = new Common.ResumableSubWrapper();
            printerCommandSet = 0;
            printerMap = new Map();
            printerState = 0;
            lastError = 0;
            retryCount = 0;
            isConnected = false;
            commandList = new List();
            scripts = new printermain._printerscripts();
            connectionParams = new printermain._tconnectionparameters();
            deviceParams = new printermain._tdeviceparameters();
            responseMap = new Map();
            _daisyexpertsx_com = 0;
            _daisycompactm_com = 0;
            _daisycompacts_com = 0;
            _daisyperfect_bt = 0;
            statusText = "";
            bluetoothAdmin = new Serial.BluetoothAdmin();
            serial = new Serial();
            socket = new SocketWrapper();
            usbManager = new UsbManagerWrapper();
            usbSerial = new felUsbSerial();
            streams = new AsyncStreams();
            // Set as the literal 3, which is the same value _conn_com receives below, so the
            // default link is serial/COM even though the constant is assigned later.
            printerLinkType = (int) (3);
            responseBuilder = new StringBuilderWrapper();
            //printer link types
            _conn_bt = (int) (1);
            _conn_lan = (int) (2);
            _conn_com = (int) (3);
            printerFlagA = 0;
            // Fixed command codes; keep them as given, since changing one changes what is sent.
            cmdCodeA = (int) (48);
            cmdCodeB = (int) (49);
            cmdCodeC = (int) (54);
            cmdCodeD = (int) (53);
            cmdCodeE = (int) (56);
            cmdCodeF = (int) (38);
            cmdCodeG = (int) (42);
            cmdCodeH = (int) (39);
            cmdCodeI = (int) (69);
            cmdCodeJ = (int) (84);
            cmdCodeK = (int) (80);
            cmdCodeL = (int) (62);
            cmdCodeM = (int) (74);
            cmdCodeN = (int) (90);
            cmdCodeO = (int) (113);
            cmdCodeP = (int) (70);
            cmdCodeQ = (int) (106);
            cmdCodeR = (int) (0);
            cmdCodeS = (int) (1);
            cmdCodeT = (int) (5);
            cmdCodeU = (int) (4);
            cmdCodeV = (int) (3);
            cmdCodeW = (int) (22);
            //printer state flags
            _flag_nopaper = BA.NumberToString(20);
            _flag_fiscalmodeopen = BA.NumberToString(23);
            _flag_nonfiscalmodeopen = BA.NumberToString(25);
            cmdSeparator = ",";
            cmdPrefix = "";
            timeoutMillis = 0L;
            // A zero-length array, so the fill below touches nothing; texts must be sized before
            // use.
            printerTexts = new String[(int) (0)];
            java.util.Arrays.fill(printerTexts,"");
            // A fixed six-byte buffer; frameIndex should stay within 0 to 5.
            frameBuffer = new byte[(int) (6)];
            frameIndex = 0;
            frameText = "";
            frameList = new List();
            frameCount = 0;
            // With a step of 1 and a limit of 2, frameCount moves 0, 1, 2 before reaching the
            // limit.
            frameStep = (int) (1);
            frameLimit = (int) (2);
            return "";
    }
}
