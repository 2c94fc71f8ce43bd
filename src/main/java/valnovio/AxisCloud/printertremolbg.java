/*
 * Drives a fiscal receipt printer over a Bluetooth serial link, a TCP socket or a USB serial port.
 * Jobs queued with _addjob are sent once _dojobs has opened the link. ExecuteTask takes jobs from
 * the front of _jobs, starts the matching resumable routine and waits for that routine's
 * CommandIsDone before taking the next. Each routine builds frames with _buildframe, writes them
 * through sendCommand and waits on AnswerArrivedL0, L1 or L2. Received bytes go through
 * _printertx_newdata, which cuts them into answers, and GetAnswer, which resends on SO or NAK,
 * strips everything before STX and hands the text to _dispatchanswer. The shared pendingCommands
 * list ties each answer to the level its sender waits on, and each dispatched answer removes one
 * entry from it.
 */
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
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Per-instance printer driver state; every field is reset by _class_globals, so a new instance
 * starts disconnected with empty pending, cache and parameter collections.
 */
// Resumable routines that send the script headers and footers line by line,
// and the routine that runs an X or Z report command.
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so it is shared by every instance: the first instance's BA loads the sub table by
	 * reflection, and later instances pass the cached table to their own BA.
	 */
	private static HashMap<String, Method> htSubs;

    /**
     * The BA is created only on the first call, so a repeated call keeps the existing BA but still
     * runs class_globals again, which puts the fields it covers back to their start values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
        	ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printertremolbg");
        	if (htSubs == null) {
        		ba.loadHtSubs(this.getClass());
        		htSubs = ba.htSubs;
        	}
        	
        }
        // In shell mode class_globals is called by reflection with a null argument; otherwise it
        // is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printertremolbg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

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
		 * Model ids returned by _registermodel. _setselected_printer compares the chosen printer
		 * with them, so they have to be registered before a printer is selected.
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
		 * Connection type codes, set to 1 (Bluetooth), 2 (LAN) and 3 (USB serial) in
		 * class_globals. Every switch on _connectiontype lists them in that order, so cases 0, 1
		 * and 2 mean Bluetooth, LAN and USB.
		 */
		public int _conn_bt = 0;
		public int _conn_lan = 0;
		public int _conn_com = 0;
		public int pendingCount = 0;
		public int sendCount = 0;
		public int receiveCount = 0;
		public int errorCount = 0;
		public int queueSize = 0;
		/**
		 * Frame sequence counter advanced by nextChar. It starts at 0, so the first frame after a
		 * reset carries the character 32.
		 */
		public int sequence = 0;
		public int lastStatus = 0;
		public int retries = 0;
		public int printerState = 0;
		public int resultCode = 0;
		public int bytesReceived = 0;
		public int bytesExpected = 0;
		public int commandIndex = 0;
		public int timerTicks = 0;
		public byte rxByte = 0;
		public byte txByte = 0;
		public byte ackByte = 0;
		public byte nakByte = 0;
		public byte flagByte1 = 0;
		public byte flagByte2 = 0;
		/**
		 * The two printer-mode values that CheckAndPrepareThePrinter compares with _ecrstatus.
		 */
		public String _flag_fiscalmodeopen = "";
		public String _flag_nonfiscalmodeopen = "";
		public String responseText = "";
		public String commandText = "";
		public String lastResponse = "";
		public byte[] frameBuffer = null;
		public int frameLength = 0;
		public String statusText = "";
		/**
		 * Stack of answer levels. sendCommand inserts at index 0 and _dispatchanswer reads and
		 * removes index 0, so the newest unanswered command is answered first. _initlists
		 * initialises it and makes _pending the same list.
		 */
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
    /**
     * The printermain that owns this driver. _addscript calls its _checkscript, so it must be set
     * before any model is registered.
     */
    public printermain _printermain = null;
    /**
     * Model id to model name, filled by _addscript and handed to printermain by getPage.
     */
    public Map _scriptsmap = null;
    /**
     * The base is the printer id given to _initialize. The counter counts every _addscript call,
     * whether the script was accepted or not.
     */
    public int _scriptbaseindex = 0;
    public int _scriptcounter = 0;
    /**
     * Job queue. _addjob appends and ExecuteTask takes from index 0, so jobs run in the order they
     * were added.
     */
    public List _jobs = null;
    /**
     * Header and footer scripts printed by SendHeader and SendFooter, set through _assign_scripts.
     */
    public printermain._printerscripts _scripts = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public printermain _main = null;
    /**
     * Shows the printing state and the retry or abort prompt. It is replaced by _setstatus_item;
     * handleUserAction checks whether it is initialised.
     */
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _commandcount = 0;
    public Map _parameters = null;
    public int _pollinterval = 0;
    public int _retrycount = 0;
    public int _timeout = 0;
    public boolean _connected = false;
    public List _pending = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _cache = null;
    public String _lastresponse = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    /**
     * USB serial port used for the COM connection type. Reads arrive as USBSerial_DataAvailable
     * and writes go straight to the port.
     */
    public felUsbSerial _usbserial = null;
    /**
     * Streams over the Bluetooth or LAN link, opened in RemoteDevice_Connected with the PrinterTX
     * event prefix. sendCommand writes through them for both types.
     */
    public AsyncStreams _streams = null;
    /**
     * Charset used to turn frame text into bytes and received bytes back into text. It stays empty
     * until _setselected_printer picks a known model.
     */
    public String _charsetname = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _btserial = null;
    public int _conntype = 0;
    public int _printerid = 0;
    /**
     * Returned by _getfiscal_memorymode. It is set to true for each of the three known models.
     */
    public boolean _fiscalmode = false;
    public List _items = null;
    /**
     * FiscalChars and NonFiscalChars give the line widths that the print routines pad or cut text
     * to.
     */
    public printermain._tdeviceparameters _deviceparameters = null;
    /**
     * Settings the selected model needs, with their default values. _setselected_printer clears
     * and refills it.
     */
    public Map _devicesettingsrequirements = null;
    public String _charset = "";
    public int commandSet = 0;
    public int selectedPrinter = 0;
    public boolean isFiscalDevice = false;
    public Map settingsRequirements = null;
    public String encoding = "";
    public int connectionType = 0;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
    public valnovio.AxisCloud.constants _constants = null;
    public List _queue = null;
    public felUsbSerial _usb = null;
    /**
     * Automatic reconnect budget used by RemoteDevice_Connected. It starts at 0 and is set to 3
     * after a successful connect or when the user is prompted.
     */
    public int _attempts = 0;
public int _printercommandset = 0;
    /**
     * Waiter the status item creates for one error prompt. handleUserAction waits for its Complete
     * result.
     */
    public Common.ResumableSubWrapper completeWrapper = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _devicep = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public List _executionqueue = null;
public AsyncStreams _astream = null;
/**
 * Connection type of the selected model, one of _conn_bt, _conn_lan or _conn_com. _dojobs,
 * sendCommand, RemoteDevice_Connected and ExecuteTask all branch on it.
 */
public int _connectiontype = 0;
    public int _sizelimit = 0;
    public StringBuilderWrapper _builder = null;
    public int _statflag = 0;
    /**
     * Character codes filled in by class_globals. _commandnames copies them into the command and
     * level fields, which stay 0 until it runs.
     */
    public int _digitzero = 0;
    public int _digitone = 0;
    public int _digitseven = 0;
    public int _digitfive = 0;
    public int _digitsix = 0;
    public int _dot = 0;
    public int _slash = 0;
    public int _pipe = 0;
    public int _letterq = 0;
    public int _letterh = 0;
    public int _space = 0;
    public int _semicolon = 0;
    public int _asterisk = 0;
    public int _zeromarker = 0;
    public int _codetwo = 0;
    public int _newline = 0;
    public int _ackcode = 0;
    public int _nakcode = 0;
    public int _shiftout = 0;
    /**
     * Separator between the data fields of a frame. _prefix and _linefeed are copies of it.
     */
    public String _frameseparator = "";
    public String _frametext = "";
    public String _responsetext = "";
    public byte[] _framebuffer = null;
    public int _frameindex = 0;
    public String _frametextvalue = "";
    public List _frames = null;
    public int _frametotal = 0;
    /**
     * Answer levels 1 and 2 passed to sendCommand. Level 1 is used by the script lines and the
     * printer check, level 2 by a resend from GetAnswer.
     */
    public int _modeone = 0;
    public int _modetwo = 0;

/**
 * Resets instance state. The order matters: the character codes and _frameseparator are assigned
 * before _commandnames copies them into the command fields. Collections created here are bare
 * wrappers; _initialize and _initlists call Initialize on them afterwards.
 */
public String  _class_globals() throws Exception{
        _main = new printermain();
        _statusitem = new printerstatussvitem();
        _resumablesub = new Common.ResumableSubWrapper();
        _commandcount = 0;
        _parameters = new Map();
        _pollinterval = 0;
        _retrycount = 0;
        _timeout = 0;
        _connected = false;
        _pending = new List();
        _scripts = new printermain._printerscripts();
        _connectionparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _cache = new Map();
        _tremolzm_com = 0;
        _tremolzm_usb = 0;
        _tremolm20_com = 0;
        _lastresponse = "";
        _btadmin = new Serial.BluetoothAdmin();
        _serial = new Serial();
        _socket = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _streams = new AsyncStreams();
        _sizelimit = 3;
        _builder = new StringBuilderWrapper();
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _statflag = 0;
        // ASCII codes of characters used in the device protocol
        _digitzero = 48;
        _digitone = 49;
        _digitseven = 55;
        _digitfive = 53;
        _digitsix = 54;
        _dot = 46;
        _slash = 47;
        _pipe = 124;
        _letterq = 81;
        _letterh = 104;
        _space = 32;
        _semicolon = 59;
        _asterisk = 42;
        // Level 0, which is both the level for job commands and the base level that sendCommand
        // puts under a higher level on an empty queue.
        _zeromarker = 0;
        _codetwo = 2;
        _newline = 10;
        _ackcode = 6;
        _nakcode = 21;
        _shiftout = 14;
        // Compared as two-character text with the characters GetAnswer cuts out of a status
        // answer.
        _flag_fiscalmodeopen = "40";
        _flag_nonfiscalmodeopen = "60";
        _frameseparator = ";";
        _frametext = "";
        _responsetext = "";
        _framebuffer = new byte[7];
        _frameindex = 0;
        _frametextvalue = "";
        _frames = new List();
        _frametotal = 0;
        _modeone = 1;
        _modetwo = 2;
        // Must come after the codes above. Run any earlier, every command byte and level alias
        // would copy 0.
        _commandnames();
printerMain = new printermain();
statusItem = new printerstatussvitem();
resumableSub = new Common.ResumableSubWrapper();
printerCommandSet = (int) (0);
settingsMap = new Map();
retryCount = (int) (0);
readTimeout = (int) (0);
writeTimeout = (int) (0);
connected = false;
deviceList = new List();
printerScripts = new printermain._printerscripts();
connectionParameters = new printermain._tconnectionparameters();
deviceParameters = new printermain._tdeviceparameters();
commandMap = new Map();
deviceName = "";
bluetoothAdmin = new Serial.BluetoothAdmin();
serial = new Serial();
socket = new SocketWrapper();
usbManager = new UsbManagerWrapper();
usbSerial = new felUsbSerial();
asyncStreams = new AsyncStreams();
lastError = (int) (0);
logBuffer = new StringBuilderWrapper();
pendingCount = (int) (0);
sendCount = (int) (0);
receiveCount = (int) (0);
errorCount = (int) (0);
queueSize = (int) (0);
sequence = (int) (0);
lastStatus = (int) (0);
retries = (int) (0);
printerState = (int) (0);
resultCode = (int) (0);
bytesReceived = (int) (0);
bytesExpected = (int) (0);
commandIndex = (int) (0);
timerTicks = (int) (0);
rxByte = (byte) (0);
txByte = (byte) (0);
ackByte = (byte) (0);
nakByte = (byte) (0);
flagByte1 = (byte) (0);
flagByte2 = (byte) (0);
responseText = "";
commandText = "";
lastResponse = "";
frameBuffer = new byte[(int) (0)];
frameLength = (int) (0);
statusText = "";
// A new list is created on every reset, so any answer levels still queued from an earlier run are
// dropped.
pendingCommands = new List();
activeIndex = (int) (0);
maxIndex = (int) (0);
minIndex = (int) (0);
_printermain = new printermain();
_scriptsmap = new Map();
_scriptbaseindex = (int) (0);
_scriptcounter = (int) (0);
_jobs = new List();
_charsetname = "";
_bluetoothadmin = new Serial.BluetoothAdmin();
_btserial = new Serial();
_conntype = (int) (0);
_printerid = (int) (0);
_fiscalmode = false;
_items = new List();
_deviceparameters = new printermain._tdeviceparameters();
_devicesettingsrequirements = new Map();
_charset = "";
commandSet = (int) (0);
selectedPrinter = (int) (0);
isFiscalDevice = false;
settingsRequirements = new Map();
encoding = "";
connectionType = (int) (0);
_queue = new List();
_usb = new felUsbSerial();
_attempts = (int) (0);
_printercommandset = (int) (0);
completeWrapper = new Common.ResumableSubWrapper();
_devicep = new valnovio.AxisCloud.printermain._tdeviceparameters();
_connectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_executionqueue = new List();
_astream = new AsyncStreams();
_connectiontype = (int) (0);
return "";
}

    /**
     * Only queues the job. Nothing is sent until _dojobs connects and ExecuteTask works through
     * the list.
     */
    public String _addjob(Object job) throws Exception {
        _jobs.Add(job);
        return "";
    }

    // Registers a script under the next free index; returns -1 when the script is rejected
    public int _addscript(String script, int country) throws Exception {
        // The counter advances before the check, so a rejected script still uses up its index.
        // Example: base 5 with counter 0 gives index 5 and counter 1; the next call gives index 6
        // even if index 5 was rejected.
        int baseIndex = _scriptbaseindex;
        int counter = _scriptcounter;
        int index = baseIndex + counter;
        _scriptcounter = counter + 1;
        // Scripts for the primary or secondary country are accepted without a check. Any other
        // country must pass printermain's _checkscript, or -1 is returned and nothing is stored.
        if (country != countries._primarycountry && country != countries._secondarycountry
                && Common.Not(_printermain._checkscript(script, BA.NumberToString(index)))) {
            return -1;
        }
        // Stored under its index, so getPage gives printermain an id-to-name map.
        _scriptsmap.Put(index, script);
        return index;
    }

    /**
     * The Headers and Footers of these scripts are what SendHeader and SendFooter send.
     */
    public String _assign_scripts(printermain._printerscripts _scripts) throws Exception {
        this._scripts = _scripts;
        return "";
    }

    /**
     * Each job method like this one only starts its routine. The routine posts CommandIsDone once
     * its last answer has arrived, and that is the event ExecuteTask waits for.
     */
    public void _cashdraweropen(printermain._tprnjobcashdraweropen job) throws Exception {
        new ResumableSub_CashDrawerOpen(this, job).resume(ba, null);
    }

    /**
     * Status check and cleanup of an open receipt. It ends with _oncomplete, which posts
     * CommandIsDone.
     */
    public void _checkandpreparetheprinter() throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

/**
 * Finishes a job without talking to the printer. It fills an ECR info record with fixed ID and
 * receipt values and the current time, posts CommandIsDone, then calls main's
 * Print_SaveOperationToFile if that sub exists. The post is delayed because this method runs
 * before ExecuteTask reaches its WaitFor; a direct call would fire too early.
 */
public String _completejob(printermain._tprnjobcompleteoperation _jobparameters_tools) throws Exception{
printermain._tecrinfo _ecrinfo_tools = null;
_ecrinfo_tools = new printermain._tecrinfo();
_ecrinfo_tools.Initialize();
_ecrinfo_tools.ECRID /*String*/  = BA.NumberToString(123);
_ecrinfo_tools.LastReceipt /*long*/  = (long) (505);
// Milliseconds since the epoch, written as decimal text.
_ecrinfo_tools.RealTime /*String*/  = BA.NumberToString(DateTime.getNow());
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo_tools));
};
return "";
}

/**
 * Used by _dojobs when a connection can't be started and by _printertx_error. The routine it
 * starts asks the user whether to retry or abort.
 */
public void _showconnectionerror() throws Exception{
 // Runs the connection error handling as a resumable sub
new ResumableSub_ConnectionError(this).resume(ba, null);
}

/**
 * Sends _answerdata to the handler that the newest pending command waits on. Example: the queue
 * [1,0] posts AnswerArrivedL1 and leaves [0]. An entry other than 0, 1 or 2 reaches no handler but
 * is still removed. With an empty queue the answer goes to AnswerArrivedL0.
 */
public String _dispatchanswer() throws Exception{
 // The first queued answer level selects which handler receives the answer data
if (pendingCommands.getSize()>0) { 
switch (BA.switchObjectToInt(pendingCommands.Get((int) (0)),(int) (0),(int) (1),(int) (2))) {
case 0: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 break; }
case 1: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answerdata);
 break; }
case 2: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answerdata);
 break; }
}
;
// The handlers run later because the post is delayed, so the queue is already shortened by the
// time they run.
pendingCommands.RemoveAt((int) (0));
 }else {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 };
return "";
}

/**
 * Builds one frame: STX, length char, sequence char, command byte, data, two checksum chars, LF.
 * The length char is 32 plus the data length plus 3. Example: command '|' with data 'X' and
 * sequence 32 gives length char 36 ('$'). The XOR of 36, 32, 124 and 88 is 32, so the checksum is
 * '2','0' and the frame is STX, '$ |X20', LF.
 */
public String _buildframe(int _command,String _commanddata) throws Exception{
ByteConverter _bc = null;
String _frame = "";
byte[] _b = null;
byte _l1 = 0;
int _i = 0;
double _l2 = 0;
_bc = new ByteConverter();
_frame = "";
 // Length byte, frame id, command byte and command data
_frame = BA.ObjectToString(Common.Chr((int) (32+_commanddata.length()+3)))+nextChar()+_bc.StringFromBytes(new byte[]{(byte) (_command)},_charsetname)+_commanddata;
// The length char counts characters, while the XOR below runs over the encoded bytes. With a
// one-byte charset such as windows-1251 the two counts agree.
_b = _frame.getBytes(_charsetname);
_l1 = 0;
{
final int step14 = 1;
final int limit14 = (int) (_b.length-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
// The XOR covers the length char, sequence char, command byte and data. STX and LF are added
// afterwards, so they are not part of it.
_l1 = (byte) Bit.Xor(_l1,_b[_i]);
 }
};
 // Checksum: high and low nibble of the unsigned XOR, each offset by '0'
_l2 = (_l1 & 0xFF)/(double)16;
// Adding 48 to a nibble above 9 gives ':' to '?'. Example: XOR 0xAB gives ':' for 10 and ';' for
// 11.
_frame = _frame+BA.ObjectToString(Common.Chr((int) (_l2+48)))+BA.ObjectToString(Common.Chr((int) ((_l1 & 0xFF)%16+48)));
// STX and LF are added last. _printertx_newdata uses the LF to find the end of each answer, and
// GetAnswer uses the STX to find its start.
_frame = BA.ObjectToString(Common.Chr(_codetwo))+_frame+BA.ObjectToString(Common.Chr(_newline));
// A resend after SO or NAK reuses _lastframe unchanged, with the same sequence char, instead of
// building a new frame.
_lastcommand = _command;
commandCode = _command;
_lastframe = _frame;
return _frame;
}

/**
 * Opens the link for the selected connection type and marks the status item as printing. Bluetooth
 * and LAN connects report through RemoteDevice_Connected, which starts ExecuteTask. USB serial has
 * no such event, so ExecuteTask is started here once reading has begun. A connection type outside
 * the three codes does nothing beyond the status change.
 */
public String _dojobs() throws Exception{
_statusitem.setStatus(printerconstants._printingstatus);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
if (Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");};
if (Common.Not(_btserial.IsInitialized())) { 
_btserial.Initialize("RemoteDevice");};
if (_btserial.IsEnabled()) { 
// Connect is asynchronous. Its result arrives as RemoteDevice_Connected because the serial was
// initialised with that event prefix.
_btserial.Connect(ba,_connectionparameters.DeviceMAC);
 }else {
_showconnectionerror();
 };
 break; }
case 1: {
if (Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");};
// Connect timeout of 1500 ms. Success or failure arrives as RemoteDevice_Connected through the
// socket's event prefix.
_socket.Connect(ba,_connectionparameters.IPAddress,(int) (_connectionparameters.IPPort),(int) (1500));
 break; }
case 2: {
// Only the first attached USB device is used; with none, the user sees the no-device message and
// the retry prompt.
if (_usbmanager.GetDevices().length>0) { 
UsbManagerWrapper.UsbDeviceWrapper _device = new UsbManagerWrapper.UsbDeviceWrapper();
_device = _usbmanager.GetDevices()[(int) (0)];
// Without permission the system request is shown and this run is treated as a connection failure.
// A retry from the prompt runs _dojobs again and checks permission again.
if (Common.Not(_usbmanager.HasPermission(_device.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.translate("msgAllowUsbConnection")),Common.True);
_usbmanager.RequestPermission(_device.getObject());
_showconnectionerror();
 }else {
_usbserial.Initialize("USBSerial",_device.getObject(),(int) (-1));
// 8 data bits, no parity and 1 stop bit at the configured baud rate. The known models require
// 9600.
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate));
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
// If reading can't start, the port is closed and the user is prompted, so no job runs in this
// pass.
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
_usbserial.Close();
_showconnectionerror();
return "";
 };
_executetask();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.translate("msgNoDevice")),Common.False);
_showconnectionerror();
 };
 break; }
}
;
return "";
}

public void _executetask() throws Exception{
new ResumableSub_ExecuteTask(this).resume(ba, null);
}

    // Pads the text with spaces and cuts it to exactly the given length.
    public String _padtolength(String s, int i) throws Exception {
        if (s == null) {
            s = "";
        }
        // Adds nine spaces per pass until the text is at least as long as the target.
        for (; s.length() < i; s = s + "         ") {}
        return s.substring(0, i);
    }

    // The models as printermain lists them: id -> name.
    public Map getPage() throws Exception { return _scriptsmap; }
    /**
     * Ids follow the registration order from _scriptbaseindex: when all three are accepted, ZM-KL
     * Serial gets the base index, ZM-KL USB the next one and M20 the one after that.
     */
    public String _registermodels() throws Exception {
        _tremolzm_com = _registermodel("Tremol ZM-KL Serial",
                countries._bulgaria);
        _tremolzm_usb = _registermodel("Tremol ZM-KL USB",
                countries._bulgaria);
        _tremolm20_com = _registermodel("Tremol M20 USB",
                countries._bulgaria);
        return "";
    }

    public void _fiscalclose(printermain._tprnjobfiscalclose job)
            throws Exception {
        new ResumableSub_FiscalClose(this, job).resume(ba, null);
    }

    public void _fiscalopen(printermain._tprnjobfiscalopen job)
            throws Exception {
        new ResumableSub_FiscalOpen(this, job).resume(ba, null);
    }

    public void _fiscalpayment(printermain._tprnjobfiscalpayment job)
            throws Exception {
        new ResumableSub_FiscalPayment(this, job).resume(ba, null);
    }

    public void _fiscalprinttext(printermain._tprnjobfiscalprinttext job)
            throws Exception {
        new ResumableSub_FiscalPrintText(this, job).resume(ba, null);
    }

    public void _fiscalsellitem(printermain._tprnjobfiscalsellitem job)
            throws Exception {
        new ResumableSub_FiscalSellItem(this, job).resume(ba, null);
    }

    /**
     * One routine starts for each answer cut out by _printertx_newdata. They are posted with
     * CallSubDelayed, so several can be waiting at the same time.
     */
    public void _getanswer(String s) throws Exception {
        new ResumableSub_GetAnswer(this, s).resume(ba, null);
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _connectionparameters;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _deviceparameters;
    }

    public Map _getdevice_settingsrequirements() throws Exception {
        return _devicesettingsrequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _fiscalmode;
    }

    /**
     * A new instance with the same main and printer id. Its counter starts at 0, so it registers
     * the same model ids. Connection parameters, scripts and the selected printer are not copied.
     */
    public printertremolbg _getprinter_instance() throws Exception {
        printertremolbg instance = new printertremolbg();
        instance._initialize(ba, _printermain, _printerid);
        return instance;
    }

    public Map _getsettings() throws Exception {
        return settingsMap;
    }

    public void _handleuseraction(int action) throws Exception {
        new ResumableSub_handleUserAction(this, action).resume(ba, null);
    }

    /**
     * Order matters here. innerInitialize resets the fields. _printermain must be set before
     * _registermodels because _addscript calls its _checkscript. _initlists must run before it
     * too, because _addscript writes to _scriptsmap.
     */
    public String _initialize(BA ba, printermain mainObject, int printerId) throws Exception {
        innerInitialize(ba);
        _printerid = printerId;
        _printermain = mainObject;
        // The models get their ids from the index printermain hands over.
        _scriptbaseindex = printerId;
        _initlists();
        settingsMap.Initialize();
        _registermodels();
        _deviceparameters.Initialize();
        _devicesettingsrequirements.Initialize();
        _items.Initialize();
        _answerbuffer.Initialize();
        _statusbuffer.Initialize();
        // Needed before _dojobs lists the attached USB devices.
        _usbmanager.Initialize();
        return "";
    }

    public void _nonfiscalclose(printermain._tprnjobnonfiscalclose job)
            throws Exception {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    public void _nonfiscalopen(printermain._tprnjobnonfiscalopen job)
            throws Exception {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    public void _nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext job)
            throws Exception {
        new ResumableSub_NonFiscalPrintText(this, job).resume(ba, null);
    }

    public void _payinout(printermain._tprnjobpayinout job)
            throws Exception {
        new ResumableSub_PayInOut(this, job).resume(ba, null);
    }

    public void _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    /**
     * Error event of the PrinterTX streams. It shows the exception text, then goes to the retry or
     * abort prompt.
     */
    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        _showconnectionerror();
        return "";
    }

    /**
     * Data event of the PrinterTX streams; USB data reaches it through _usbserial_dataavailable.
     * An empty chunk is ignored.
     */
    public String _printertx_newdata(byte[] bs) throws Exception {
        if (bs.length == 0) {
            return "";
        }
        // Only the newly appended characters are scanned; complete answers are
        // passed to GetAnswer and removed from the buffer afterwards.
        int index = _answerbuffer.getLength();
        _answerbuffer.Append(Common.BytesToString(bs, 0, bs.length, _charsetname));
        String s = _answerbuffer.ToString();
        int last = s.length() - 1;
        int consumed = 0;
        // Example: the buffer is empty and STX 'AB' arrives; no LF is found, so all of it stays.
        // Then 'C' and LF arrive: the scan starts at index 3, finds LF at 4, GetAnswer gets STX
        // 'ABC', and 5 chars are removed.
        for (; index <= last; index++) {
            char c = s.charAt(index);
            if (c != Common.Chr(_ackcode) && c != Common.Chr(_nakcode)) {
                if (c == Common.Chr(_newline)) {
                    // The LF itself is left out of the answer but is removed from the buffer with
                    // it.
                    Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(consumed, index));
                    consumed = index + 1;
                }
            } else {
                consumed = index + 1;
                // An ACK or NAK is passed on as a one-char answer even in the middle of other
                // text. Characters before it that were not yet ended by an LF are removed with it
                // and not passed on.
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(index, consumed));
            }
        }
        // Only completed answers are removed; a partial answer stays for the next chunk.
        if (consumed > 0) {
            _answerbuffer.Remove(0, consumed);
        }
        return "";
    }

    public void _remotedevice_connected(boolean connected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    /**
     * Pushes the answer level before writing, so the reply can be routed when it arrives. Example:
     * an empty queue and level 1 give [1,0]. The base 0 underneath stays after the AnswerArrivedL1
     * reply has been taken.
     */
    public String sendCommand(String command, int commandId) throws Exception {
        // With an empty queue a higher command id is preceded by the base command
        if (pendingCommands.getSize() == 0) {
            int baseId = baseCommand;
            if (commandId > baseId) {
                pendingCommands.InsertAt(0, baseId);
            }
        }
        pendingCommands.InsertAt(0, commandId);
        responseBuffer = "";
        lastResponse = "";
        // Bluetooth and LAN both write through _streams, which RemoteDevice_Connected opened on
        // the right link. USB writes straight to the serial port, and any other type writes
        // nothing.
        byte[] bytes = command.getBytes(_charsetname);
        int switchObjectToInt = BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _usbserial.Write(bytes);
                }
            } else {
                _streams.Write(bytes);
            }
        } else {
            _streams.Write(bytes);
        }
        // Logs the outgoing frame text, STX and LF included.
        if (device.debugMode) {
            utilities.writeLog(ba, "-> " + command);
        }
        return "";
    }

    public void sendFooter() throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void sendHeader() throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    /**
     * Example: 0 becomes 1, which is below 32, so it turns into 32. 111 becomes 112, which is
     * above 111, so it wraps back to 32. That gives 80 different sequence chars before one
     * repeats.
     */
    public String nextChar() throws Exception {
        // Cycles through the printable range 32..111
        if (++sequence < 32) {
            sequence = 32;
        }
        if (sequence > 111) {
            sequence = 32;
        }
        return BA.ObjectToString(Common.Chr(sequence));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters parameters) throws Exception {
        _connectionparameters = parameters;
        return "";
    }

    /**
     * Line widths used by the print routines: FiscalChars for item names and script splitting,
     * NonFiscalChars for padding text lines.
     */
    public String setCharsPerLine(int fiscalChars, int nonFiscalChars) throws Exception {
        _deviceparameters.FiscalChars = fiscalChars;
        _deviceparameters.NonFiscalChars = nonFiscalChars;
        return "";
    }

    /**
     * All three models get the same settings: 36 fiscal and 30 non-fiscal chars, fiscal mode,
     * windows-1251, USB serial and the ESC/POS command set. The requirements map is cleared first,
     * so only the three entries below remain. Any other id only updates selectedPrinter.
     */
    public String _setselected_printer(int printer) throws Exception {
        selectedPrinter = printer;
        int switchObjectToInt = BA.switchObjectToInt(printer, _tremolzm_com, _tremolzm_usb, _tremolm20_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    setCharsPerLine(36, 30);
                    _fiscalmode = true;
                    // The resolved name goes into _charsetname, which _buildframe,
                    // _printertx_newdata and GetAnswer all use.
                    _charsetname = utilities.resolveEncoding(ba, "windows-1251");
                    _connectiontype = _conn_com;
                    _devicesettingsrequirements.Clear();
                    _devicesettingsrequirements.Put(main._ps_baudrate, "9600");
                    _devicesettingsrequirements.Put(main._ps_userid, "1");
                    _devicesettingsrequirements.Put(main._ps_password, "0");
                    _printercommandset = printerconstants._esc_pos_0;
                }
            } else {
                setCharsPerLine(36, 30);
                _fiscalmode = true;
                _charsetname = utilities.resolveEncoding(ba, "windows-1251");
                _connectiontype = _conn_com;
                _devicesettingsrequirements.Clear();
                _devicesettingsrequirements.Put(main._ps_baudrate, "9600");
                _devicesettingsrequirements.Put(main._ps_userid, "1");
                _devicesettingsrequirements.Put(main._ps_password, "0");
                _printercommandset = printerconstants._esc_pos_0;
            }
        } else {
            setCharsPerLine(36, 30);
            _fiscalmode = true;
            _charsetname = utilities.resolveEncoding(ba, "windows-1251");
            _connectiontype = _conn_com;
            _devicesettingsrequirements.Clear();
            _devicesettingsrequirements.Put(main._ps_baudrate, "9600");
            _devicesettingsrequirements.Put(main._ps_userid, "1");
            _devicesettingsrequirements.Put(main._ps_password, "0");
            _printercommandset = printerconstants._esc_pos_0;
        }
        return "";
    }

    /**
     * The item given here shows the printing state and the error prompts. If it is not
     * initialised, handleUserAction shows nothing.
     */
    public String _setstatus_item(printerstatussvitem item) throws Exception {
        _statusitem = item;
        return "";
    }

    /**
     * Event of the USBSerial prefix set in _dojobs. It feeds the same answer parser as the
     * Bluetooth and LAN streams.
     */
    public String _usbserial_dataavailable(byte[] data) throws Exception {
        _printertx_newdata(data);
        return "";
    }

    /**
     * These empty subs are event targets only. Routines resume through WaitFor on these names, and
     * CallSubDelayed2 to them carries the answer text or the result.
     */
    public void _answerarrivedl0(String s) throws Exception {}

    public void _answerarrivedl1(String s) throws Exception {}

    public void _answerarrivedl2(String s) throws Exception {}

    public void _commandisdone(String s) throws Exception {}

    public void _complete(int i) throws Exception {}

    public void _useraction_click(int i) throws Exception {}

    /**
     * Lets the runtime call these subs by their upper-case names with the arguments cast. Any
     * other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(sub, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
        }
        if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER")) {
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

/**
 * Prints the header script one line at a time. Each line is padded to NonFiscalChars and sent as
 * '7' at level 1, and the next line goes out only after AnswerArrivedL1 has delivered the answer.
 * After the last line _oncomplete posts CommandIsDone; with no lines it is posted at once.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;
String _text = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// split the header script into the lines to send
this.state = 4;
// The script is split at the fiscal width for the selected command set; each line is then padded
// or cut to NonFiscalChars in state 3.
this.group1 = scriptmaster._buildgroups(ba,parent._scripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
this.index1 = 0;
this.groupLen1 = group1.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
_text = parent._padtolength(_text,parent._deviceparameters.NonFiscalChars);
parent.sendCommand(parent._buildframe(parent._printtextcommand,_text),parent._altcommandset);
// wait for the printer's answer before the next line
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 4:
this.state = -1;
parent._oncomplete();
break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
break;

case 6:
this.state = 5;
index1++;
break;

case 7:
this.state = 6;
_result = (String) result[0];
break;

            }
        }

    }
}

/**
 * Same flow as SendHeader, line by line at level 1, but with the Footers script.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;
String _text = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// split the footer script into the lines to send
this.state = 4;
this.group1 = scriptmaster._buildgroups(ba,parent._scripts.Footers,parent._deviceparameters.FiscalChars,parent._printercommandset);
this.index1 = 0;
this.groupLen1 = group1.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
_text = parent._padtolength(_text,parent._deviceparameters.NonFiscalChars);
parent.sendCommand(parent._buildframe(parent._printtextcommand,_text),parent._altcommandset);
// wait for the printer's answer before the next line
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 4:
this.state = -1;
parent._oncomplete();
break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
break;

case 6:
this.state = 5;
index1++;
break;

case 7:
this.state = 6;
_result = (String) result[0];
break;

            }
        }

    }
}

/**
 * A Z or X report sends '|' with 'Z' or 'X' at level 0 and waits for the answer. Any other report
 * type sends nothing and only posts CommandIsDone.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printertremolbg parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(_job.ReportType,new Object[]{valnovio.AxisCloud.constants._rpt_zreport,valnovio.AxisCloud.constants._rpt_xreport})) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
break;

case 3:
this.state = 6;
parent.sendCommand(parent._buildframe(parent._pipe,"Z"),parent._reportoptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 5:
this.state = 6;
parent.sendCommand(parent._buildframe(parent._pipe,"X"),parent._reportoptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 6:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 8:
this.state = 6;
_result = (String) result[0];
break;

            }
        }

    }
}

    /**
     * Handles the result of a Bluetooth or LAN connect. On success it opens the streams and runs
     * the queue. On failure it closes the link and retries automatically while _attempts lasts,
     * then asks the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printertremolbg parent,boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }
        valnovio.AxisCloud.printertremolbg parent;
        boolean _successful;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
//C  Sub RemoteDevice_Connected (successful As Boolean)
                        this.state = 1;
                        if (true) break;

                    case 1:
//C  If successful Then
                        this.state = 33;
                        if (_successful) {
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        break;
                    case 4:
//C   			Select Case conntype
                        this.state = 11;
                        switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
                            case 0: {
                                this.state = 6;
                            }
                            break;
                            case 1: {
                                this.state = 8;
                            }
                            break;
                            case 2: {
                                this.state = 10;
                            }
                            break;
                        }
                        
                        break;
                    case 6:
//C   					Sleep(999)
                        this.state = 11;
                        // Bluetooth waits 999 ms before the streams are opened, LAN and USB 100
                        // ms.
                        parent.__c.Sleep(ba,this,(int) (999));
                        this.state = 34;
                        return;
                    case 34:
//C   					streams.Initialize(serial.InputStream, serial.OutputStream)
                        this.state = 11;
                        // The PrinterTX prefix routes incoming data to _printertx_newdata and
                        // stream errors to _printertx_error.
                        parent._streams.Initialize(ba,parent._btserial.getInputStream(),parent._btserial.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 8:
//C   					Sleep(100)
                        this.state = 11;
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 35;
                        return;
                    case 35:
//C   					streams.Initialize(socket.InputStream, socket.OutputStream)
                        this.state = 11;
                        parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 10:
//C   					Sleep(100)
                        this.state = 11;
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 36;
                        return;
                    case 36:
//C   				End Select
                        this.state = 11;
                        if (true) break;
                    case 11:
//C   				attempts = 3
                        this.state = 33;
                        // A successful connect restores the three automatic retries for later
                        // failures.
                        parent._attempts = (int) (3);
//C   				connect
                        parent._executetask();
                        if (true) break;

                    case 13:
//C   			Else
                        this.state = 14;
                        break;
                    case 14:
//C   				Select conntype
                        this.state = 21;
                        switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
                            case 0: {
                                this.state = 16;
                            }
                            break;
                            case 1: {
                                this.state = 18;
                            }
                            break;
                            case 2: {
                                this.state = 20;
                            }
                            break;
                        }
                        
                        break;
                    case 16:
//C   					serial.Disconnect
                        this.state = 21;
                        parent._btserial.Disconnect();
                        if (true) break;

                    case 18:
//C   					socket.Close
                        this.state = 21;
                        parent._socket.Close();
                        if (true) break;

                    case 20:
//C   					usb.Close
                        this.state = 21;
                        parent._usbserial.Close();
                        if (true) break;
                    case 21:
//C   		    If attempts > 0 Then
                        this.state = 32;
                        // Example: after a success _attempts is 3, so failures retry with 3, 2 and
                        // 1 left, and the fourth failure prompts the user. Since _attempts starts
                        // at 0, a failure before any success prompts at once.
                        if (parent._attempts>0) {
                            this.state = 23;
                        }
                        else {
                            this.state = 25;
                        }if (true) break;

                    case 23:
                        this.state = 32;
                        parent._utilities._showmessage(ba,
                                "Connection atempt N:"+BA.NumberToString(parent._attempts));
//C   			        Sleep(300)
                        parent.__c.Sleep(ba,this,(int) (300));
                        this.state = 37;
                        return;
                    case 37:
//C   			        attempts = attempts-1
                        this.state = 32;
                        parent._attempts = (int) (parent._attempts-1);
//C   			        DoJobs
                        parent._dojobs();
                        if (true) break;

                    case 25:
//C   		    Else
                        this.state = 26;
//C   				attempts = 3
                        parent._attempts = (int) (3);
                        // The budget is reset before the prompt, so a retry chosen by the user
                        // again gets three automatic attempts.
                        parent._utilities._showmessage(ba,"No connection to the printer");
                        parent._handleuseraction(parent._printerconstants._err_nocommunication);
                        // wait for the user's choice (retry or abort)
                        parent.__c.WaitFor("useraction_click", ba, this, null);
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 26;
                        _action = (Integer) result[0];
                        if (true) break;
                    case 26:
//C   				Select action
                        this.state = 31;
                        // An action other than retry or abort ends the routine with the jobs still
                        // queued and no link open.
                        switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
                            case 0: {
                                this.state = 28;
                            }
                            break;
                            case 1: {
                                this.state = 30;
                            }
                            break;
                        }
                        
                        break;
                    case 28:
//C   					DoJobs
                        this.state = 31;
                        parent._dojobs();
                        if (true) break;

                    case 30:
//C   					queue.Clear
                        this.state = 31;
                        // Abort drops every queued job, so the next _dojobs starts with an empty
                        // queue.
                        parent._jobs.Clear();
                        if (true) break;
                    case 31:
//C   				End Select
                        this.state = 32;
                        if (true) break;
                    case 32:
//C   			End If
                        this.state = 33;
                        if (true) break;
                    case 33:
//C   		End If
                        this.state = -1;
//C   End Sub
                        if (true) break;
                }
            }
        }
    }

    /**
     * A numeric barcode of 3 to 31 digits gets its type from its length: 8 digits type 1, 13
     * digits type 2, any other length type 3. Anything else is sent as type 4 with an extra '4'
     * field. Example: '12345678' sends 'Q' with '1;12345678;', and 'AB-1' sends '4;AB-1;4;'. Both
     * paths wait for one AnswerArrivedL0 reply, then post CommandIsDone.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        public ResumableSub_PrintBarcode(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printertremolbg parent;
        valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
        String _barcodetype = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
//C  Sub PrintBarcode (job As tPrnJobPrintBarcode)
//C   	Dim barcodetype As String
//C   	Dim result As String
//C   	barcodetype=""
                        this.state = 1;
                        _barcodetype = "";
                        if (true) break;

                    case 1:
//C   	If job.Barcode Matches "^[0-9]*$" And job.Barcode.Length >= 3 And job.Barcode.Length<=31 Then
                        this.state = 14;
                        // The pattern alone would accept an empty string; the length check rules
                        // that out.
                        if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) {
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
//C   		Select job.Barcode.Length
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 11;
                        // Example: '590123' has 6 digits, so it takes the default branch and gets
                        // type 3.
                        switch (BA.switchObjectToInt(_job.Barcode.length(),(int) (8),(int) (13))) {
                            case 0: {
                                this.state = 6;
                            }
                            break;
                            case 1: {
                                this.state = 8;
                            }
                            break;
                            default: {
                                this.state = 10;
                            }
                            break;
                        }
                        
                        break;
                    case 6:
//C   			barcodetype="1"
                        this.state = 11;
                        _barcodetype = "1";
                        if (true) break;

                    case 8:
//C   			barcodetype="2"
                        this.state = 11;
                        _barcodetype = "2";
                        if (true) break;

                    case 10:
                        this.state = 11;
//C   			barcodetype="3"
                        _barcodetype = "3";
//C   		End Select
                        if (true) break;
                    case 11:
                        this.state = 14;
                        // Type, separator, digits, separator, sent at level 0, so the reply comes
                        // on AnswerArrivedL0.
                        parent._send(parent._buildframe(parent._barcodecommand,_barcodetype+parent._prefix+_job.Barcode+parent._prefix),parent._sendmode);
//C   		WaitFor (result) answerarrivedl0 (result As String)
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 14;
                        _result = (String) result[0];
                        if (true) break;
                    case 13:
//C   	Else
                        this.state = 14;
                        _barcodetype = "4";
                        // The text is sent unchanged, with type 4 and a trailing '4' field.
                        parent._send(parent._buildframe(parent._barcodecommand,_barcodetype+parent._prefix+_job.Barcode+parent._prefix+"4"+parent._prefix),parent._sendmode);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 16;
                        return;

                    case 14:
//C   	End If
//C   	CallSubDelayed2(Me,"CommandIsDone","")
                        this.state = -1;
                        parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                        if (true) break;
                    case 16:
                        this.state = 14;
                        _result = (String) result[0];
                        if (true) break;
                }
            }
        }
    }

/**
 * Encodes the job text for the selected command set, pads or cuts it to NonFiscalChars and appends
 * six ';' separators through the _linefeed copy. It then sends the result as '7' at level 0.
 * Example: 'Hi' at width 30 gives 'Hi', 28 spaces and ';;;;;;'.
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
String _s = "";

String _text = "";

valnovio.AxisCloud.printerconstants._commandset _cmdset = null;

String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true)
{
switch (state) {
case -1:
return;
case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is looked up by _printercommandset, which is ESC/POS 0 for the known models.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printercommandset));
_text = parent._scriptmaster._encodetext(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// The text is encoded at the same width it is padded to here.
_s = parent._padtolength(_text,parent._deviceparameters.NonFiscalChars)+parent._linefeed+parent._linefeed+parent._linefeed+parent._linefeed+parent._linefeed+parent._linefeed;
parent.sendCommand(parent._buildframe(parent._textcommand,_s),parent._sendmode);
//wait for the printer's answer
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", (Object)(""));
break;
default:
break;
}
}
}
}

/**
 * Opens a non-fiscal receipt with '.', sends the paid-in or paid-out line with ';', then closes
 * with '/'. Each step waits for its AnswerArrivedL0 reply. PayType 1 sends field '0' and PayType 2
 * sends field '1', each followed by the sum as NumberToString text. Any other PayType only opens
 * and closes the receipt.
 */
public static class ResumableSub_PayInOut extends BA.ResumableSub {

public ResumableSub_PayInOut(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true)
{
switch (state) {
case -1:
return;
case 0:
this.state = 1;
parent._beginpayment();
//wait for the printer's answer
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 1:
this.state = 4;
// Pay in and pay out are tested one after the other, so only the branch matching PayType sends
// anything.
if (_job.PayType==1) { 
this.state = 3;
};
break;
case 3:
this.state = 4;
//pay in
parent.sendCommand(parent._buildframe(parent._paycommand,"0"+parent._frameseparator+BA.NumberToString(_job.PaySum)+parent._frameseparator),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 4:
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
};
break;
case 6:
this.state = 7;
//pay out
parent.sendCommand(parent._buildframe(parent._paycommand,"1"+parent._frameseparator+BA.NumberToString(_job.PaySum)+parent._frameseparator),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 7:
this.state = -1;
// The close is sent for every pay type, after the pay line if there was one.
parent.sendCommand(parent._buildframe(parent._closecommand,""),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 8:
this.state = 1;
_result = (String) result[0];
break;
case 9:
this.state = 4;
_result = (String) result[0];
break;
case 10:
this.state = 7;
_result = (String) result[0];
break;
case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", (Object)(""));
break;
default:
break;
}
}
}
}

    /**
     * Reads the status with ' ', opens the non-fiscal receipt with '.', then reads the status
     * again. Every reply arrives on AnswerArrivedL0, and the last one leads to CommandIsDone.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printertremolbg parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printertremolbg parent, printermain._tprnjobnonfiscalopen job) {
            this.parent = parent;
            this._job = job;
        }

        // Each step sends a command and waits for the printer's answer before the next one.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            switch (this.state) {
                case -1:
                    return;
                case 0: {
                    this.state = -1;
                    this.parent.startNonFiscalOpen();
                    this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                }
                case 1: {
                    this.state = -1;
                    this._result = (String) result[0];
                    printertremolbg owner = this.parent;
                    // Sends '.' with empty data at level 0.
                    owner.sendCommand(owner._buildframe(owner.statusBuffer, ""), this.parent.nonFiscalTemplate);
                    this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 2;
                    return;
                }
                case 2: {
                    this.state = -1;
                    this._result = (String) result[0];
                    this.parent.clearStatus();
                    this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 3;
                    return;
                }
                case 3: {
                    this.state = -1;
                    this._result = (String) result[0];
                    this.parent.__c.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Reads the status with ' ', then sends '/' to close the non-fiscal receipt. CommandIsDone
     * follows the reply to the close.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printertremolbg parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printertremolbg parent, printermain._tprnjobnonfiscalclose job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            int i = this.state;
            if (i == -1) {
                return;
            }
            if (i == 0) {
                this.state = -1;
                this.parent.startNonFiscalClose();
                this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 1;
            } else if (i == 1) {
                this.state = -1;
                this._result = (String) result[0];
                printertremolbg owner = this.parent;
                // Sends '/' with empty data at level 0.
                owner.sendCommand(owner._buildframe(owner.closeCommandBuffer, ""), this.parent.nonFiscalTemplate);
                this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 2;
            } else if (i == 2) {
                this.state = -1;
                this._result = (String) result[0];
                this.parent.__c.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
            }
        }
    }

    /**
     * Asks the user through the status item. The waiter for the error code returns the chosen
     * action, which is passed on as UserAction_Click to the routines waiting on that name. If the
     * status item is not initialised the routine ends and no UserAction_Click is raised, so such
     * waiters are not resumed by this call.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        int _result = 0;
        printertremolbg parent;
        int _error;

        public ResumableSub_handleUserAction(printertremolbg parent, int error) {
            this.parent = parent;
            this._error = error;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (this.parent._statusitem.IsInitialized()) {
                            this.state = 3;
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        this.state = 4;
                        printertremolbg owner = this.parent;
                        owner.completeWrapper = owner._statusitem.createWaiter(this._error);
                        this.parent.__c.WaitFor("complete", ba, this, this.parent.completeWrapper);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 4;
                        this._result = ((Integer) result[0]).intValue();
                        this.parent.__c.CallSubNew2(ba, this.parent, "UserAction_Click", Integer.valueOf(this._result));
                        break;
                }
            }
        }
    }

/**
 * Turns one raw answer into the text for the waiting handler. A lone SO (startChar) or NAK resends
 * _lastframe at level 2 and forwards the reply to that resend. Otherwise it strips everything
 * before STX, clears the seven flags, records the printer mode from a six-char status answer and
 * dispatches the text.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
	public ResumableSub_GetAnswer(valnovio.AxisCloud.printertremolbg parent,String _rawanswer) {
		this.parent = parent;
		this._rawanswer = _rawanswer;
	}
	int limit20;
	int step20;
	valnovio.AxisCloud.printertremolbg parent;
	String _rawanswer;
	String _s = "";
	ByteConverter _bconv = null;
	int _i = 0;
	String _result = "";
	byte[] _mybytes = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
this.state = 1;
_s = "";
_bconv = new ByteConverter();
_i = 0;
_s = _rawanswer;
 if (true) break;

case 1:
this.state = 4;
// The whole answer must be the single SO char; SO inside longer text does not trigger a resend.
if (_s.length()==1 && (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.startChar))))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Resend the command and wait for the next answer
parent.sendCommand(parent._lastframe,parent._modetwo);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 4;
// The awaited result is stored and passed on to the level still queued for the original command;
// this instance then returns and never reaches the parsing states.
_result = (String) result[0];
parent._answerdata = _result;
parent._dispatchanswer();
return;

case 4:
this.state = 7;
// A lone NAK is handled the same way as SO: the frame is resent unchanged and the reply is
// forwarded to the original level.
if (_s.length()==1 && (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent._nakcode))))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.sendCommand(parent._lastframe,parent._modetwo);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 39;
return;
case 39:
this.state = 7;
_result = (String) result[0];
parent._answerdata = _result;
parent._dispatchanswer();
return;

case 7:
// Drop leading characters until the etxChar is reached
this.state = 16;
// Example: an ACK alone is stripped to empty, and an empty answer is dispatched. 'x' followed by
// STX and 'ab' becomes STX 'ab'; the STX itself is kept.
if (_s.length()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
if (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent._codetwo)))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
this.state = 16;
if (true) break;

case 15:
this.state = 7;
_s = _s.substring((int) (1));
 if (true) break;

case 16:
this.state = 21;
if (parent._device._logenabled) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
// Logs the answer as it arrived, before any stripping.
parent._utilities._logmessage(ba,"<- "+_rawanswer);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// Reset the response flags
this.state = 25;
step20 = 1;
// The loop runs from 0 to 6 inclusive, so all seven flags are cleared.
limit20 = (int) (6);
_i = (int) (0) ;
this.state = 40;
if (true) break;

case 24:
this.state = 41;
parent._responseflags[_i] = (int) (0);
 if (true) break;

case 25:
this.state = 26;
_mybytes = new byte[_s.length()];
// With the frame layout STX, length, sequence, command, byte 3 is the command byte of the answer.
_mybytes = _bconv.StringToBytes(_s,parent._charsetname);
 if (true) break;

case 26:
this.state = 37;
this.state = 28;
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// A six-char answer whose fourth byte differs from the last command is read as a status answer,
// and its chars at positions 2 and 3 become _ecrstatus. Any other answer leaves _ecrstatus as it
// was.
if (_s.length()==6 && _mybytes[(int) (3)]!=parent.commandCode) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent._ecrstatus = _s.substring((int) (2),(int) (4));
parent._utilities._logmessage(ba,"ECR Status "+parent._ecrstatus);
 if (true) break;

case 33:
this.state = 34;
 if (true) break;

case 34:
this.state = 37;
// Both the status and non-status paths dispatch the stripped text, STX included.
parent._answerdata = _s;
parent._dispatchanswer();
return;

case 36:
this.state = 37;
return;

case 37:
this.state = -1;
if (true) break;
case 40:
this.state = 25;
if ((step20 >0 && _i <= limit20) || (step20 <0 && _i >= limit20)) this.state = 24;
if (true) break;
case 41:
this.state = 40;
_i = 0 + _i + step20 ;
if (true) break;
}
}
    }
}

/**
 * Builds the sale line 'name;vat;price' with an optional '*quantity' and sends it as '1' at level
 * 0. Example: 'Bread' at width 36, VAT index 2, price 3.5 and quantity 2 give 'Bread', 31 spaces,
 * then ';2;3.50*2.000'.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
	public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printertremolbg parent;
	valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
	String _s = "";
	String _result = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
this.state = 1;
_s = "";
_s = parent._padtolength(_job.ItemName,parent._deviceparameters.FiscalChars)+parent._frameseparator;
_s = _s+BA.NumberToString(_job.VATIndex)+parent._frameseparator;
// Exactly two decimals and no grouping. Example: 1234.5 gives '1234.50'.
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
 if (true) break;

case 1:
this.state = 6;
// A quantity of exactly 1 is left out. Example: 0.25 gives '*0.250'.
if (_job.Quantity!=1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
 if (true) break;

case 6:
this.state = -1;
// Sent at level 0, so the reply arrives on AnswerArrivedL0 as the wait below expects.
parent.sendCommand(parent._buildframe(parent._commanddata,_s),parent._fieldseparator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}

/**
 * One line of free text inside a fiscal receipt, sent as '7' at level 0. It waits for one reply,
 * then posts CommandIsDone.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printercommandset));
// Text is encoded for the selected command set at the NonFiscalChars width that it is then padded
// or cut to.
_text = parent._scriptmaster.encodeText(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// Text longer than NonFiscalChars is cut, shorter text is filled with spaces.
_s = parent._padtolength(_text,parent._deviceparameters.NonFiscalChars);
parent.sendCommand(parent._buildframe(parent.printTextCommandNumber,_s),parent.sendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}

/**
 * Builds 'type;0;sum;0;' and sends it as '5' at level 0. Cash, bank, card and the fourth type give
 * the codes 0 to 3. Example: a card payment of 12.3 gives '2;0;12.30;0;'. An unknown type has no
 * code, giving '0;12.30;0;'.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
 if (true) break;

case 1:
this.state = 10;
// an unknown payment type leaves the code empty
switch (BA.switchObjectToInt(_job.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
case 0:
    this.state = 3;
    break;
case 1:
    this.state = 5;
    break;
case 2:
    this.state = 7;
    break;
case 3:
    this.state = 9;
    break;
}
if (true) break;

case 3:
this.state = 10;
_s = "0"+parent._frameseparator;
 if (true) break;

case 5:
this.state = 10;
_s = "1"+parent._frameseparator;
 if (true) break;

case 7:
this.state = 10;
_s = "2"+parent._frameseparator;
 if (true) break;

case 9:
this.state = 10;
_s = "3"+parent._frameseparator;
 if (true) break;

case 10:
this.state = -1;
// The sum always has two decimals and no grouping.
_s = _s+"0"+parent._frameseparator+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+parent._frameseparator+"0"+parent._frameseparator;
parent.sendCommand(parent._buildframe(parent.paymentCommandNumber,_s),parent.sendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}

/**
 * Reads the status, opens the receipt with '0', then reads the status again. CommandIsDone follows
 * the third reply.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
String _s = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
// The status request goes out at level 0, and its reply resumes the routine in state 9.
parent.prepareReceiptOpen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = 8;
switch (BA.switchObjectToInt(_job.ReceiptType,parent._printerconstants._rt_sale,parent._printerconstants._rt_refund)) {
case 0:
    this.state = 3;
    break;
case 1:
    this.state = 5;
    break;
default:
    this.state = 7;
    break;
}
if (true) break;

case 3:
this.state = 8;
_s = "";
 if (true) break;

case 5:
this.state = 8;
// refund receipts carry the ",R" suffix
_s = ",R";
 if (true) break;

case 7:
this.state = 8;
_s = "";
 if (true) break;

case 8:
this.state = -1;
// User id, then the password padded or cut to 4, then '0', '0' and the suffix, each field ended by
// ';'. Example: user '1' and password '0' for a sale give '1;0   ;0;0;'. A refund appends ',R',
// and any other receipt type is sent like a sale.
parent.sendCommand(parent._buildframe(parent.commandNumber,parent._connectionparameters.UserID+parent._frameseparator+parent._padtolength(parent._connectionparameters.Password,(int) (4))+parent._frameseparator+"0"+parent._frameseparator+"0"+parent._frameseparator+_s),parent.sendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_result = (String) result[0];
// A second status request after the open; its reply resumes the routine in state 11.
parent.finishReceiptOpen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}

/**
 * Closes the fiscal receipt with '6', then requests the status with ' '. CommandIsDone follows the
 * second reply.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
public ResumableSub_FiscalClose(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
parent._sendfiscalclose();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
// fiscal close answered: send the follow-up command
this.state = -1;
_result = (String) result[0];
parent.sendCommand(parent._buildframe(parent._statusrequest, ""), parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
if (true) break;

            }
        }
    }
}

/**
 * Runs queued jobs one at a time. Each job's routine is started, and this routine waits for
 * CommandIsDone before taking the next. When the queue is empty the link is closed and the status
 * item set to no error.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
Object _job = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_job = new Object();
if (true) break;

case 1:
// process queued jobs until the queue is empty
this.state = 38;
if (parent._jobs.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_job = parent._jobs.Get((int) (0));
// The job is removed before its routine runs, so jobs added meanwhile are picked up after it in
// order.
parent._jobs.RemoveAt((int) (0));
if (true) break;

case 4:
this.state = 9;
// Only the Bluetooth type calls Listen, once before each job.
if (parent._connectiontype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._btserial.Listen(ba);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// dispatch on the job type
this.state = 37;
// switchObjectToInt(true, ...) picks the first type test that is true. An object of none of these
// types goes to state 37, and the next job is taken without waiting.
switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
case 0: {
this.state = 12;
if (true) break;
}
case 1: {
this.state = 14;
if (true) break;
}
case 2: {
this.state = 16;
if (true) break;
}
case 3: {
this.state = 18;
if (true) break;
}
case 4: {
this.state = 20;
if (true) break;
}
case 5: {
this.state = 22;
if (true) break;
}
case 6: {
this.state = 24;
if (true) break;
}
case 7: {
this.state = 26;
if (true) break;
}
case 8: {
this.state = 28;
if (true) break;
}
case 9: {
this.state = 30;
if (true) break;
}
case 10: {
this.state = 32;
if (true) break;
}
case 11: {
this.state = 34;
if (true) break;
}
case 12: {
this.state = 36;
if (true) break;
}
}
if (true) break;

case 12:
this.state = 37;
parent._fiscalopen((printermain._tprnjobfiscalopen)(_job));
// Every branch waits on commandisdone, so the job routine has to post CommandIsDone or the queue
// stops here.
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;

case 14:
this.state = 37;
parent._fiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;

case 16:
this.state = 37;
parent._fiscalprinttext((printermain._tprnjobfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;

case 18:
this.state = 37;
parent._fiscalpayment((printermain._tprnjobfiscalpayment)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;

case 20:
this.state = 37;
parent._fiscalclose((printermain._tprnjobfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;

case 22:
this.state = 37;
parent._nonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;

case 24:
this.state = 37;
parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;

case 26:
this.state = 37;
parent._nonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;

case 28:
this.state = 37;
parent._printbarcode((printermain._tprnjobprintbarcode)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;

case 30:
this.state = 37;
parent._reports((printermain._tprnjobreport)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;

case 32:
this.state = 37;
parent._payinout((printermain._tprnjobpayinout)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;

case 34:
this.state = 37;
parent._cashdraweropen((printermain._tprnjobcashdraweropen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;

case 36:
this.state = 37;
parent._completejob((printermain._tprnjobcompleteoperation)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;

case 37:
this.state = 1;
if (true) break;

case 38:
// queue is empty: close the connection
this.state = 45;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 40;
if (true) break;
}
case 1: {
this.state = 42;
if (true) break;
}
case 2: {
this.state = 44;
if (true) break;
}
}
if (true) break;

case 40:
this.state = 45;
// SendAllAndClose flushes the pending writes. After a 100 ms pause, state 59 closes the socket and
// disconnects the serial.
parent._streams.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;

case 42:
this.state = 45;
parent._streams.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;

case 44:
this.state = 45;
// USB has no stream wrapper, so the port is closed directly without a pause.
parent._usbserial.Close();
if (true) break;

case 45:
this.state = -1;
// Reached for each connection type, including one outside the three codes.
parent._statusitem._setstatus(parent._printerconstants._err_noerror);
if (true) break;

case 46:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 47:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 48:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 49:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 50:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 51:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 52:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 53:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 54:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 55:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 56:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 57:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 58:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 59:
this.state = 45;
parent._socket.Close();
parent._btserial.Disconnect();
if (true) break;

case 60:
this.state = 45;
parent._socket.Close();
if (true) break;

            }
        }
    }
}

// ---- Members the pieces call: answer buffers, Tremol command bytes, answer levels, senders ----
/** Answer text handed to the AnswerArrivedL0/L1/L2 handler (the frame from STX, ETX cut off). */
public String _answerdata = "";
/** Command byte and whole frame of the last _buildframe, kept so GetAnswer can send it again. */
public int _lastcommand = 0;
public String _lastframe = "";
/** Received characters not yet ended by ETX (0x0A), ACK or NAK. */
public StringBuilderWrapper _answerbuffer = null;
/** Status bytes of the last status answer, as text. */
public StringBuilderWrapper _statusbuffer = null;
/** Reply text of the command in flight; sendCommand empties it before each write. */
public String responseBuffer = "";
/** Printer mode from the last status answer: "40" fiscal receipt open, "60" non-fiscal open. */
public String _ecrstatus = "";
/** Seven response flags, cleared by GetAnswer before each answer is read. */
public int[] _responseflags = null;
/** The last command byte, under the name GetAnswer compares the answer's command byte with. */
public int commandCode = 0;
// 0x0E (SO): the printer is busy and the last command is to be sent again.
public int startChar = 0;
// Tremol command bytes (the ASCII codes in _class_globals), one real value each:
// '0' open fiscal receipt, '1' sale, '7' free text, '5' payment, '6' close fiscal receipt,
// '.' open / '/' close non-fiscal receipt, '|' daily report Z/X, 'Q' barcode, ' ' status,
// ';' paid in / paid out, '*' cash drawer, 'h' date and time.
public int commandNumber = 0;
public int _commanddata = 0;
public int _printtextcommand = 0;
public int _textcommand = 0;
public int printTextCommandNumber = 0;
public int paymentCommandNumber = 0;
public int _fiscalclosecommand = 0;
public int statusBuffer = 0;
public int closeCommandBuffer = 0;
public int _closecommand = 0;
public int _barcodecommand = 0;
public int _statusrequest = 0;
public int _paycommand = 0;
public int _drawercommand = 0;
public int _datetimecommand = 0;
public int _reportcommand = 0;
// Answer levels: which AnswerArrivedLn gets the answer to a command. 0 for job commands, 1 for
// script lines and the printer check, 2 for a command sent again after SO or NAK.
public int baseCommand = 0;
public int _sendmode = 0;
public int sendOption = 0;
public int _reportoptions = 0;
public int _fieldseparator = 0;
public int nonFiscalTemplate = 0;
public int _altcommandset = 0;
// Field separator of the frame data (";"), under the names the job subs use.
public String _prefix = "";
public String _linefeed = "";

/** Gives the other spellings their values; run from _class_globals once the codes are set. */
public String _commandnames() throws Exception{
// The answer buffers and flags are recreated here, so a reset drops any partial answer.
_answerbuffer = new StringBuilderWrapper();
_statusbuffer = new StringBuilderWrapper();
_responseflags = new int[7];
_answerdata = "";
_lastcommand = 0;
_lastframe = "";
responseBuffer = "";
_ecrstatus = "";
startChar = _shiftout;
commandNumber = _digitzero;
_commanddata = _digitone;
_printtextcommand = _digitseven;
_textcommand = _digitseven;
printTextCommandNumber = _digitseven;
paymentCommandNumber = _digitfive;
_fiscalclosecommand = _digitsix;
statusBuffer = _dot;
closeCommandBuffer = _slash;
_closecommand = _slash;
_reportcommand = _pipe;
_barcodecommand = _letterq;
_datetimecommand = _letterh;
_statusrequest = _space;
_paycommand = _semicolon;
_drawercommand = _asterisk;
// Every level alias except _altcommandset gets 0, so job replies go to AnswerArrivedL0.
baseCommand = _zeromarker;
_sendmode = _zeromarker;
sendOption = _zeromarker;
_reportoptions = _zeromarker;
_fieldseparator = _zeromarker;
nonFiscalTemplate = _zeromarker;
_altcommandset = _modeone;
_prefix = _frameseparator;
_linefeed = _frameseparator;
return "";
}

/** The lists _class_globals creates are initialised here, once the instance is set up. */
public String _initlists() throws Exception{
_jobs.Initialize();
// _queue and _executionqueue become the same object as _jobs, so adding or clearing through any of
// them changes the one queue.
_queue = _jobs;
_executionqueue = _jobs;
pendingCommands.Initialize();
// _pending becomes the same list as pendingCommands, not a copy.
_pending = pendingCommands;
_scriptsmap.Initialize();
_frames.Initialize();
return "";
}

/** Registers a model with printermain; the id comes from the driver's index (see _addscript). */
public int _registermodel(String _name,int _country) throws Exception{
// Returns -1 when _addscript rejects the name; otherwise it returns the index the name was stored
// under.
return _addscript(_name,_country);
}

/** Ends a sequence that is not waited on by answer (script lines, printer check). */
public String _oncomplete() throws Exception{
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
return "";
}

/** sendCommand under the name PrintBarcode uses. */
public String _send(String _frame,int _level) throws Exception{
return sendCommand(_frame,_level);
}

/** Asks for the printer status (' '); the answer comes on AnswerArrivedL0. */
public String _requeststatus() throws Exception{
sendCommand(_buildframe(_statusrequest,""),_sendmode);
return "";
}

// Each of these sends one command whose answer the calling job waits for on AnswerArrivedL0.
public String startNonFiscalOpen() throws Exception{ return _requeststatus(); }
public String clearStatus() throws Exception{ return _requeststatus(); }
public String startNonFiscalClose() throws Exception{ return _requeststatus(); }
public String prepareReceiptOpen() throws Exception{ return _requeststatus(); }
public String finishReceiptOpen() throws Exception{ return _requeststatus(); }

/** Paid in / paid out is printed on a service (non-fiscal) receipt: this opens it. */
public String _beginpayment() throws Exception{
sendCommand(_buildframe(statusBuffer,""),_sendmode);
return "";
}

/** Closes the fiscal receipt ('6', the rest paid in cash). */
public String _sendfiscalclose() throws Exception{
sendCommand(_buildframe(_fiscalclosecommand,""),_sendmode);
return "";
}

/**
 * Opens the cash drawer ('*', pulse 500 ms) and waits for the answer before CommandIsDone.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printertremolbg parent,printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
// Sent at level 0, so the reply arrives on AnswerArrivedL0 as the wait below expects.
parent.sendCommand(parent._buildframe(parent._drawercommand,"500"+parent._frameseparator),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
break;
}
}
}
}

/**
 * Reads the status; a non-fiscal receipt left open is closed, a fiscal receipt left open is
 * closed and the status read again. Ends with _oncomplete.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Level 1, so every reply in this routine arrives on AnswerArrivedL1, just as the script lines'
// replies do.
parent.sendCommand(parent._buildframe(parent._statusrequest,""),parent._modeone);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
break;
case 1:
this.state = 4;
// _ecrstatus changes only when GetAnswer sees a six-char status answer; otherwise the value from
// an earlier answer is compared here.
if (parent._ecrstatus.equals(parent._flag_nonfiscalmodeopen)) {
this.state = 3;
}
break;
case 3:
this.state = 4;
parent.sendCommand(parent._buildframe(parent.closeCommandBuffer,""),parent._modeone);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
break;
case 4:
this.state = 7;
// This is checked after the non-fiscal close, so if the reply to that close set a fiscal-open
// status, the fiscal close runs as well.
if (parent._ecrstatus.equals(parent._flag_fiscalmodeopen)) {
this.state = 6;
}
break;
case 6:
// State 10 is set before the wait, so the reply to the close resumes at the second status request.
this.state = 10;
parent.sendCommand(parent._buildframe(parent._fiscalclosecommand,""),parent._modeone);
Common.WaitFor("answerarrivedl1", ba, this, null);
return;
case 10:
this.state = 11;
_result = (String) result[0];
parent.sendCommand(parent._buildframe(parent._statusrequest,""),parent._modeone);
Common.WaitFor("answerarrivedl1", ba, this, null);
return;
case 11:
this.state = 7;
_result = (String) result[0];
break;
case 7:
this.state = -1;
parent._oncomplete();
break;
}
}
}
}

/**
 * No connection: the status item offers retry or abort. Retry connects again, abort drops the
 * queued jobs.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 7;
parent._handleuseraction(parent._printerconstants._err_nocommunication);
Common.WaitFor("useraction_click", ba, this, null);
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
break;
case 1:
this.state = 6;
// An action other than retry or abort ends the routine with the queue kept and the status item
// unchanged.
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
break;
case 3:
this.state = 6;
parent._dojobs();
break;
case 5:
this.state = 6;
// Abort also resets the status item, which _dojobs had set to printing.
parent._statusitem._setstatus(parent._printerconstants._err_noerror);
parent._jobs.Clear();
break;
case 6:
this.state = -1;
break;
}
}
}
}
}
