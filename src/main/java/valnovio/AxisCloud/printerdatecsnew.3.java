package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds one printer's connection objects, command codes and parse state; _class_globals must run
 * before any other member is used, since every field starts null or zero.
 */
public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public valnovio.AxisCloud.printermain printerMain = null;
public valnovio.AxisCloud.printerstatussvitem statusItem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper resumableSub = null;
public int counter = 0;
public anywheresoftware.b4a.objects.collections.Map fiscalMemoryMode = null;
public int linkState = 0;
public int printerIndex = 0;
public int errorCode = 0;
public boolean busy = false;
public anywheresoftware.b4a.objects.collections.List commandList = null;
public valnovio.AxisCloud.printermain._printerscripts scripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters connectionParameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
public anywheresoftware.b4a.objects.collections.Map parametersMap = null;
public String settings = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin bluetoothAdmin = null;
public anywheresoftware.b4a.objects.Serial serial = null;
public anywheresoftware.b4a.objects.SocketWrapper socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper usbManager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial usbSerial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams asyncStreams = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public String _flag_fiscalmodeopen = "";
/**
 * Resets every field to its starting value, so calling it again discards any open stream, queued
 * commands and partial answer.
 */
public String  _class_globals() throws Exception{
printerMain = new valnovio.AxisCloud.printermain();
statusItem = new valnovio.AxisCloud.printerstatussvitem();
resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
counter = 0;
fiscalMemoryMode = new anywheresoftware.b4a.objects.collections.Map();
linkState = 0;
printerIndex = 0;
errorCode = 0;
busy = false;
commandList = new anywheresoftware.b4a.objects.collections.List();
scripts = new valnovio.AxisCloud.printermain._printerscripts();
connectionParameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
parametersMap = new anywheresoftware.b4a.objects.collections.Map();
// Receive counters restart at zero so a new session never continues a half-read packet.
receivedLength = 0;
expectedLength = 0;
packetLength = 0;
readPosition = 0;
writePosition = 0;
timeoutCount = 0;
errorCount = 0;
lastStatus = 0;
settings = "";
bluetoothAdmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
serial = new anywheresoftware.b4a.objects.Serial();
socket = new anywheresoftware.b4a.objects.SocketWrapper();
usbManager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
// A command is retried at most three times before it fails.
maxRetries = 3;
stringBuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Connection kinds are 1, 2 and 3, leaving 0 free to mean none chosen; linkState and the
// connection parameters are compared against these.
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
sequenceNumber = 0;
// printer command codes
cmdOpenFiscalReceipt = 48;
cmdSale = 49;
cmdFiscalText = 54;
cmdTotal = 53;
cmdCloseFiscalReceipt = 56;
cmdOpenNonFiscalReceipt = 38;
cmdNonFiscalText = 42;
cmdCloseNonFiscalReceipt = 39;
cmdDailyReport = 69;
cmdBarcode = 84;
cmdBeep = 80;
cmdReadDateTime = 62;
cmdStatus = 74;
cmdDiagnosticInfo = 90;
cmdFiscalTransactionStatus = 76;
cmdCashInOut = 70;
cmdOpenDrawer = 106;
code0 = 0;
code1 = 1;
code5 = 5;
code4 = 4;
code3 = 3;
code22 = 22;
// Mode flags are kept as strings, unlike the integer command codes, so compare them as text.
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
// Tab character, built from code 9, used as a field separator in command text.
tab = anywheresoftware.b4a.keywords.Common.Chr(((int)9))+"";
answerText = "";
lastCommandTime = 0;
// Starts as an empty array, never null, so code that reads its length before the first answer sees
// zero parts.
java.util.Arrays.fill(answerParts = new String[(int)(0)], "");
errorMessage = "";
// Room for exactly eight status bytes; a longer status reply will not fit.
statusBytes = new byte[(int)(8)];
readCount = 0;
dataText = "";
pendingCommands = new anywheresoftware.b4a.objects.collections.List();
// Request states run 0 idle, 1 waiting, 2 done.
stateIdle = 0;
stateWaiting = (int)(1);
stateDone = (int)(2);
return "";
}
}
