/*
 * Drives a fiscal printer over Bluetooth serial, a TCP socket or USB serial, chosen by
 * _connectiontype. Jobs queued by _addjob run after _dojobs connects: for Bluetooth and LAN the
 * connected event wraps the streams and checkAndPreparePrinter runs, and its end starts
 * ExecuteTask; USB goes to ExecuteTask directly. ExecuteTask starts each job's resumable sub and
 * waits for that sub's CommandIsDone. Every command is framed by _formatline and sent by
 * _sendcommand, which pushes an answer level onto the shared _commandstack. Received text is cut
 * into answers, GetAnswer parses the status bytes and fields, and finishReply pops a level to
 * raise AnswerArrivedL0, L1 or L2 for the waiting sub.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Regex;



/**
 * B4A class instance. The runtime creates it, calls _initialize, and reaches the subs listed in
 * callSub by name. By the B4A naming rule, events from objects initialised with a prefix, such as
 * PrinterTX or RemoteDevice, land in the lowercase methods named prefix_event.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. The sub-name-to-method table is loaded from the class once, by the
     * first innerInitialize, and later instances reuse it.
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
 * Transport codes that _connectiontype is compared against. _class_globals sets them to 1 for
 * Bluetooth, 2 for LAN and 3 for COM, which is served over USB serial.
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
 * Two-digit status-bit addresses for checkBit. "23" means bit 3 of status byte 2 and "25" means
 * bit 5 of the same byte, as set in _class_globals.
 */
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String printerHeader = "";
public String printerFooter = "";
public long printerTimestamp = 0L;
public String[] printerLabels = null;
    public printermain _printermain = null;
    public Map _portmap = null;
    /**
     * _firstindex is the base and _offset counts the addEntry calls made so far. Each call hands
     * out _firstindex + _offset and then increments _offset.
     */
    public int _firstindex = 0;
    public int _offset = 0;
    /**
     * Pending jobs in arrival order. _addjob appends, ResumableSub_ExecuteTask takes from index 0,
     * and an Abort choice in any error dialog clears the whole list.
     */
    public List _printjobs = null;
    public printermain._printerscripts _printerscripts = null;
    public String _errorprefix = "";
    /**
     * Eight status bytes of the latest parsed answer. The array is empty after _class_globals,
     * sized to 8 in _setupdefaults, cleared and refilled by GetAnswer, and read bit by bit through
     * checkBit.
     */
    public byte[] _flags = null;
    public int _statuscode = 0;
    public String _printerid = "";
    public List _responselines = null;
    /**
     * Automatic reconnect attempts left. _setupdefaults, a successful connection and an exhausted
     * retry series each reset it to 3; each failed attempt in RemoteDevice_Connected takes one
     * off.
     */
    public int _retrycount = 0;
    public int _retrydelay = 0;
    /**
     * Error code last passed to _showerror.
     */
    public int _lasterrorcode = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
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

    /**
     * Creates this instance's BA once, sharing the class-wide sub table, and then runs
     * _class_globals. In shell mode it runs by reflection, otherwise as a raised event, so every
     * field holds a fresh object before _initialize uses it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerportenvd");
            // Only the first instance loads the sub table; the static field keeps it for every
            // later instance.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printerportenvd.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Добавя задача към списъка с печатни задачи.
     */
    public String _addjob(Object _job) throws Exception{
// Appends at the end, and ExecuteTask takes jobs from the front, so they run in the order added.
// Nothing starts here: _dojobs must be called to connect and work through the queue.
_printjobs.Add(_job);
return "";
    }
    /**
     * Регистрира идентификатора под следващия индекс (отместването се увеличава винаги).
     * Връща индекса или -1, ако регистрацията е отказана.
     */
    public int  addEntry(String _customerid,int _countryid) throws Exception{
// The index is taken before the increment, so a refused entry still uses up its number. Example:
// with _firstindex 10 and _offset 0, the call returns 10 and leaves _offset at 1. If that call is
// refused, it returns -1 and the next call gets 11.
int _index = (int) (_firstindex+_offset);
int _a = _offset;
_offset = (int) (_a+1);
// Short-circuit: printermain's _registerscript is asked only when the country is neither the
// selected nor the default country index. Any of the three tests accepts the entry into _portmap,
// keyed by its index.
if (_countryid==countries._selectedcountryindex || _countryid==countries._defaultcountryindex || _printermain._registerscript(_customerid,BA.NumberToString(_index))) { 
_portmap.Put((Object)(_index),(Object)(_customerid));
 }else {
return (int) (-1);
 }
return _index;
    }
    /**
     * Задаване на комплекта скриптове за този принтер.
     */
    public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
// Stores the reference. SendHeader and SendFooter read its Headers and Footers scripts when they
// run, so assigning a new set affects the next header or footer sent.
_printerscripts = _scripts;
return "";
    }
    /**
     * Асинхронно отваряне на паричното чекмедже, прикачено към принтера.
     */
    public void  cashDrawerOpen(printermain._tprnjobcashdraweropen _a) throws Exception{
// Runs the drawer sub up to its first wait and returns. The job's completion is signalled later
// through CommandIsDone, not by this return.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_a);
rsub.resume(ba, null);
}
    /**
     * Асинхронна проверка и подготовка на принтера преди нова задача.
     */
public void  checkAndPreparePrinter() throws Exception{
// Called from onConnected. The sub ends by calling finish, which starts ExecuteTask, so the queued
// jobs run only after this check.
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
    /**
     * Първата цифра на стойността е индексът на байта във flags, втората - номерът на бита.
     */
public boolean  checkBit(String _value) throws Exception{
byte _secpower = 0;
byte _fpower = 0;
// Byte index from the first character. The value needs at least two characters, and the index must
// stay below _flags.length (8 after _setupdefaults); otherwise substring or the array access
// throws.
_secpower = (byte) (int) (Double.parseDouble(_value.substring((int) (0),(int) (1))));
// The mask is 2 to the power of the second digit; only the digits 0 to 7 address a bit inside one
// byte. Example: "25" reads byte 2 with mask 32.
_fpower = (byte) (int) (Common.Power(2.0,(byte) (int) (Double.parseDouble(_value.substring((int) (1),(int) (2))))));
// True only when that single bit is set. Bit.And keeps the other bits of the byte out of the
// comparison.
return Bit.And(_flags[_secpower],_fpower)==_fpower;
    }
/**
 * Port-level printer state for one instance; as a BA.SubDelegator it is reached through the B4A
 * runtime rather than by direct calls.
 */
// (moved from printerportenvd.3.java)
    public printerstatussvitem printerStatusItem = null;
    public Map statusMap = null;
    public boolean isOpen = false;
    public List printerList = null;
    public printermain._printerscripts printerScripts = null;
    public String printerText = "";
    public SocketWrapper socketWrapper = null;

    /**
     * Gives every field its starting object or value. innerInitialize runs this before
     * _initialize, and _setupdefaults then replaces several of these objects with shared aliases.
     * The cmd* numbers set below are the source _setupdefaults copies into the role-named command
     * codes and frame bytes.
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
        // Whatever these names suggest, _setupdefaults maps each number to a role. For example,
        // cmdOpenBt becomes openCommandCode and loginCommand, cmdFlushCom becomes the frame start
        // byte, and cmdInitBt becomes the busy character.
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
        // CheckAndPrepareThePrinter uses these addresses: bit 3 of status byte 2 is read as an
        // open fiscal receipt, and bit 5 of byte 2 as an open non-fiscal receipt.
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        // Tab character, which _setupdefaults later gives to _printerid.
        tabChar = BA.ObjectToString(Common.Chr(9));
        pendingData = "";
        timeStamp = 0L;
        Arrays.fill(emptyArray = new String[0],
                "");
        responseBuffer = new StringBuilderWrapper();
        recvBuffer = new byte[8];
        bufferIndex = 0;
        lineBuffer = "";
        rxList = new List();
        rxCount = 0;
        rxState = 1;
        rxMax = 2;
        // Fields declared by the other pieces, initialised here the B4A way.
statusItem = new printerstatussvitem();
timeoutMs = 0;
bufferSize = 0;
isConnected = false;
deviceList = new anywheresoftware.b4a.objects.collections.List();
scripts = new valnovio.AxisCloud.printermain._printerscripts();
deviceMap = new anywheresoftware.b4a.objects.collections.Map();
printerWidth = 0;
printerName = "";
socket = new anywheresoftware.b4a.objects.SocketWrapper();
streamIndex = 0;
connectionState = 0;
connectionRetries = 0;
connectionTimeout = 0;
connectionIndex = 0;
connectionMode = 0;
connectionFlags = 0;
connectionCode = 0;
connectionDelay = 0;
connectionOffset = 0;
connectionBaud = 0;
connectionParity = 0;
connectionStop = 0;
connectionData = 0;
printerHeight = 0;
printerLines = 0;
printerColumns = 0;
printerMode = 0;
printerStatus = 0;
printerState = 0;
printerFlags = 0;
printerCode = 0;
printerDelay = 0;
printerFlag = (byte) 0;
printerHeader = "";
printerFooter = "";
printerTimestamp = 0L;
printerLabels = new String[(int) (0)];
java.util.Arrays.fill(printerLabels,"");
_printermain = new printermain();
_portmap = new Map();
_firstindex = 0;
_offset = 0;
_printjobs = new List();
_printerscripts = new printermain._printerscripts();
_errorprefix = "";
// Zero length until _setupdefaults makes it 8 bytes. checkBit or GetAnswer called before then
// would index out of range.
_flags = new byte[(int) (0)];
_statuscode = 0;
_printerid = "";
_responselines = new List();
_retrycount = 0;
_retrydelay = 0;
_lasterrorcode = 0;
// Empty here. _setupdefaults and _setselected_printer set the charset name that _formatline,
// _sendcommand and the receive path all use for encoding and decoding.
_charset = "";
_statusitem = new printerstatussvitem();
_fiscalmemorymode = false;
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_devicesettings = new Map();
_bluetoothadmin = new Serial.BluetoothAdmin();
_serialport = new Serial();
_socket = new SocketWrapper();
_usbmanager = new UsbManagerWrapper();
_usbserial = new felUsbSerial();
_connectiontype = 0;
_printer = new printermain();
_codemap = new Map();
_portindex = 0;
_itemlist = new List();
_deviceparams = new printermain._tdeviceparameters();
_settingsmap = new Map();
_streams = new AsyncStreams();
_conntype = 0;
selectedPrinter = 0;
useCharset = false;
charset = "";
connectionType = 0;
deviceParameters = new printermain._tdeviceparameters();
jobQueue = new List();
streams = new AsyncStreams();
connectAttempts = 0;
_useractionwait = new Common.ResumableSubWrapper();
_printercommandset = 0;
statusList = new List();
_jobs = new anywheresoftware.b4a.objects.collections.List();
_asyncstreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_connectionmode = 0;
connectionParameters = new printermain._tconnectionparameters();
return "";
    }

	public String _charset = "";

/**
 * Handles the job that closes an operation. It builds an ECR info record, posts CommandIsDone, and
 * hands the record to main's Print_SaveOperationToFile when main has that sub.
 */
public String  _printjobcompleted(printermain._tprnjobcompleteoperation _jobcompleteoperation) throws Exception{
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID = BA.NumberToString(123);
_ecrinfo.LastReceipt = 505L;
// RealTime is the current time in ticks, written as text.
_ecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
// Posted, not called. CommandIsDone runs after this method returns, when ExecuteTask is already
// waiting for it and the save call below has finished.
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
 // let the main module store the operation if it handles it
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
		return "";
}
/**
 * Starts the Retry/Abort dialog flow. Failed connections, stream errors and a terminated stream
 * all lead here.
 */
public void  _connectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
/**
 * Routes the current _answer to the sub that is waiting for it. _sendcommand inserts levels at
 * index 0, so the head is the most recently pushed level; it is removed once its event is posted.
 */
public String  _processqueue() throws Exception{
 // dispatch the answer to the handler for the level of the first queued request
if (_queue.getSize()>0) { 
// A head value other than 0, 1 or 2 gives -1, so no event is posted, but the entry is still
// removed. Example: after _sendcommand(frame, 2) the head is 2, and AnswerArrivedL2 resumes the
// PlayMusic sub.
switch (BA.switchObjectToInt(_queue.Get((int) (0)),0,1,2)) {
case 0: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answer));
 break; }
case 1: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_answer));
 break; }
case 2: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_answer));
 break; }
}
;
_queue.RemoveAt((int) (0));
 }else {
// With nothing queued, the answer still goes out on level 0, the level most job subs wait on.
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answer));
 };
		return "";
}
/**
 * Builds one complete frame with its checksum. Every builder alias (_buildcommand, buildLine,
 * wrapText, _sendreport) ends here, and each call uses up one sequence character from _nextchar.
 */
public String  _formatline(int _index,String _text) throws Exception{
// Command and data are kept so GetAnswer can send the same command again on Retry. lastCommand is
// compared with the command field of the answer.
this._indexline = _index;
this._linetext = _text;
lastCommand = _index;
String _firststring = "";
byte[] _msg = null;
int _sz = 0;
int _n = 0;
int _i = 0;
 // frame: start char, length, header, line index, text, end char
_firststring = BA.ObjectToString(Common.Chr(_startchar))+_padding(_text.length()+32+10)+_header()+_padding(_index)+_text+BA.ObjectToString(Common.Chr(_endchar));
// _charset must name a charset Java supports, or getBytes throws. _sendcommand encodes the frame
// again with the same charset, so the sum matches the bytes actually sent.
_msg = _firststring.getBytes(_charset);
// Last index. The loop below runs from 1 to this index, skipping only the start character and
// including the end character.
_sz = _msg.length-1;
_n = 0;
 // checksum: unsigned sum of all bytes after the start char
{
final int step5 = 1;
final int limit5 = _sz;
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
// Java bytes are signed, so adding 256 turns, for example, -32 into 224; each byte then counts as
// 0 to 255.
if (_msg[_i]<0) { 
_n = (int) (_n+_msg[_i]+256);}
else {
_n = (int) (_n+_msg[_i]);}
;
 }
};
		// Appends the sum as four encoded hex digits, then the terminator. Example: a sum of 300
		// (0x012C) becomes '0','1','2','<'. Sums above 0xFFFF keep only their low four digits.
		return _firststring+_padding(_n)+BA.ObjectToString(Common.Chr(_separatorcode));
}
    public printerstatussvitem _statusitem = null;
    public boolean _fiscalmemorymode = false;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _devicesettings = null;
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serialport = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    /**
     * Set by _setselected_printer to one of _conn_bt, _conn_lan or _conn_com. Every transport
     * switch in this class compares against it, and any other value makes those switches do
     * nothing.
     */
    public int _connectiontype = 0;

/**
 * Starts a connection for the selected transport. Bluetooth and LAN connect asynchronously and
 * continue in RemoteDevice_Connected. USB serial opens at once and goes straight to _executetask,
 * without the printer check that onConnected runs.
 */
public String  _dojobs() throws Exception{
// The status row shows connecting until ExecuteTask finishes or an error sets another status.
_statusitem._setstatus(printerconstants._status_connecting);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// The objects are initialised once and reused on later retries.
if (Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");
 };
if (Common.Not(_serialport.IsInitialized())) { 
_serialport.Initialize("RemoteDevice");
 };
// IsEnabled reports whether Bluetooth is on. When it is off, the attempt ends in
// _cleanupconnection and the Retry/Abort dialog.
if (_serialport.IsEnabled()) { 
// The MAC comes from _connectionparameters, so _setconnection_parameters must have run before this
// call.
_serialport.Connect(ba,_connectionparameters.DeviceMAC);
 }else {
_cleanupconnection();
 };
 break;
}
case 1: {
if (Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");
 };
// 1500 ms is the connect timeout. Success or failure arrives later as RemoteDevice_Connected.
_socket.Connect(ba,_connectionparameters.IPAddress,(int) (_connectionparameters.IPPort),1500);
 break;
}
case 2: {
// Only the first USB device in the list is used.
if (_usbmanager.GetDevices().length>0) { 
new UsbManagerWrapper.UsbDeviceWrapper();
UsbManagerWrapper.UsbDeviceWrapper usbdevice = _usbmanager.GetDevices()[0];
// Without permission, the request dialog is shown and this attempt is abandoned through the error
// flow; once permission is granted, the user retries from that dialog.
if (Common.Not(_usbmanager.HasPermission(usbdevice.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._getstring("msgAllowUsbConnection")),true);
_usbmanager.RequestPermission(usbdevice.getObject());
_cleanupconnection();
 }else {
// Opened with 8 data bits, no parity and 1 stop bit at the configured baud rate. Data arrives
// through the USBSerial_DataAvailable event.
_usbserial.Initialize("USBSerial",usbdevice.getObject(),-1);
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate));
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
// If reading cannot start, the port is closed and a connection error is reported instead of
// running the jobs.
try {
_usbserial.StartReading(ba);
} catch (Exception e) {
ba.setLastException(e);
_usbserial.Close();
_cleanupconnection();
return "";
}
_executetask();
 }
;
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._getstring("msgNoDevice")),false);
_cleanupconnection();
 };
 break;
}
}
;
return "";
}
public void  _executetask() throws Exception{
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
// Pads the text with spaces and cuts it to the given length.
public String  _padright(String s, int i) throws Exception{
// Null counts as empty. Example: ("ab", 5) grows to "ab" plus nine spaces and is cut to "ab   "; a
// longer text is simply cut. A negative length makes substring throw.
if (s == null) {
s = "";
}
for (; s.length() < i; s = s + "         ") {}
return s.substring(0, i);
}
public String  _initportnames() throws Exception{
// Registers six model names, two models over three transports each, through addEntry. The returned
// indexes, or -1 for a refused name, become the model ids _setselected_printer switches on. If all
// are accepted, the ids run consecutively from _firstindex.
_portbt100 = _addporttype("\u041f\u043e\u0440\u0442 100\u0424 (\u0415\u041d\u0412\u0414) Bluetooth",countries._russia);
_portlan100 = _addporttype("\u041f\u043e\u0440\u0442 100\u0424 (\u0415\u041d\u0412\u0414) LAN",countries._russia);
_portserial100 = _addporttype("\u041f\u043e\u0440\u0442 100\u0424 (\u0415\u041d\u0412\u0414) Serial",countries._russia);
_portbt1000 = _addporttype("\u041f\u043e\u0440\u0442 1000\u0424 (\u0415\u041d\u0412\u0414) Bluetooth",countries._russia);
_portlan1000 = _addporttype("\u041f\u043e\u0440\u0442 1000\u0424 (\u0415\u041d\u0412\u0414) LAN",countries._russia);
_portserial1000 = _addporttype("\u041f\u043e\u0440\u0442 1000\u0424 (\u0415\u041d\u0412\u0414) Serial",countries._russia);
return "";
}
public void  _fiscalclose(printermain._tprnjobfiscalclose job) throws Exception{
// Each job wrapper starts its resumable sub and returns at the first wait. Completion is signalled
// by CommandIsDone, not by the return.
new ResumableSub_FiscalClose(this, job).resume(ba, null);
}
public void  _fiscalopen(printermain._tprnjobfiscalopen job) throws Exception{
new ResumableSub_FiscalOpen(this, job).resume(ba, null);
}
public void  _fiscalpayment(printermain._tprnjobfiscalpayment job) throws Exception{
new ResumableSub_FiscalPayment(this, job).resume(ba, null);
}
public void  _fiscalprinttext(printermain._tprnjobfiscalprinttext job) throws Exception{
new ResumableSub_FiscalPrintText(this, job).resume(ba, null);
}
public void  _fiscalsellitem(printermain._tprnjobfiscalsellitem job) throws Exception{
new ResumableSub_FiscalSellItem(this, job).resume(ba, null);
}
public void  _getanswer(String s) throws Exception{
// Started by the CallSubDelayed2 calls in _printertx_newdata, once for each received answer.
new ResumableSub_GetAnswer(this, s).resume(ba, null);
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
// The accessors return the live objects held by this port, so a caller that changes them changes
// this port's state.
return _connectionparameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public Map  _getdevice_settingsrequirements() throws Exception{
return _devicesettings;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}
    public printermain _printer = null;
    public Map _codemap = null;
    public int _portindex = 0;
    public List _itemlist = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _settingsmap = null;
    public AsyncStreams _streams = null;
    // One of _conn_bt, _conn_lan or _conn_com
    public int _conntype = 0;

    public printerportenvd _getprinter_instance() throws Exception {
        // Builds a separate port object on the same BA, printermain and port index. _initialize
        // gives it fresh lists and streams, and because _firstindex comes from the same port
        // index, its model ids are registered again from the same base.
        printerportenvd instance = new printerportenvd();
        instance._initialize(ba, _printermain, _portindex);
        return instance;
    }

    public Map _getcodemap() throws Exception {
        return _codemap;
    }

    public void _handleuseraction(int action) throws Exception {
        new ResumableSub_handleUserAction(this, action).resume(ba, null);
    }

    // Turns a 16-bit value into four characters, one per hex digit, each offset from '0'
    public String _encodeword(int value) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] highByte = new byte[1];
        // The high byte is value/256, and (byte)value supplies the low byte, so only the low 16
        // bits survive. Example: 300 gives 0x01 and 0x2C.
        highByte[0] = (byte) (int) (value / 256.0);
        String padded = "0000" + converter.HexFromBytes(highByte) + converter.HexFromBytes(new byte[]{(byte) value});
        // The "0000" prefix guarantees at least four characters before the last four are kept.
        String hex = padded.substring(padded.length() - 4, padded.length());
        String result = "";
        for (int position = 0; position <= 3; position++) {
            // Each hex digit becomes its value plus 48: '0' to '9' stay digits, and A to F become
            // ':' through '?'. Example: "012C" turns into "012<".
            result = result + BA.ObjectToString(Common.Chr(converter.HexToBytes("0x0" + hex.substring(position, position + 1))[1] + 48));
        }
        return result;
    }

    public long _hextoword(String hex) throws Exception {
        // Reads the first two bytes as a high-byte-first word, so the hex text needs at least four
        // digits. Example: "012C" gives 1*256 + 44 = 300.
        byte[] bytes = new ByteConverter().HexToBytes(hex);
        return bytes[0] * 256 + bytes[1];
    }

    public String _initialize(BA ba, printermain printer, int portIndex) throws Exception {
        // Called by the runtime with the owning printermain and port index. innerInitialize must
        // come first so the fields exist. The port index and printer are stored before
        // _setupdefaults because it copies them into _firstindex and the printer aliases.
        innerInitialize(ba);
        _portindex = portIndex;
        _printermain = printer;
        _codemap.Initialize();
        _setupdefaults();
        _deviceparameters.Initialize();
        _settingsmap.Initialize();
        _itemlist.Initialize();
        // The receive buffer and level list start empty. Calling Initialize on the list that
        // _setupdefaults made empties it without breaking the _queue and _waitlevels aliases.
        _rxbuffer.Initialize();
        _commandstack.Initialize();
        // The USB manager must be initialised before _dojobs lists devices.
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

    public void _playmusic(String music,
            int repeat) throws Exception {
        // no notes (the tunes may be empty): only the waiting level is raised
        if (music == null || music.length() == 0) {
            // The level goes on the list and _processqueue pops it at once, so the caller waiting
            // on that level resumes with the last _answer and no printer round trip. Example: ("",
            // 0) posts AnswerArrivedL0.
            _waitlevels.InsertAt(0, repeat);
            _processwaitlevels();
            return;
        }
        new ResumableSub_PlayMusic(this, music, repeat).resume(ba, null);
    }

    public void _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    public String _printertx_error() throws Exception {
        // Error event of the PrinterTX AsyncStreams. It shows the exception text and then runs the
        // Retry/Abort flow.
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        _connectionerror();
        return "";
    }

    // Appends the received bytes and raises GetAnswer for each complete answer found in the new data
    public String _printertx_newdata(byte[] data) throws Exception {
        // An empty chunk leaves the buffer unchanged.
        if (data.length == 0) {
            return "";
        }
        // Scanning starts at the old length. Earlier characters were already scanned and left no
        // marker in the buffer.
        int position = _rxbuffer.getLength();
        _rxbuffer.Append(Common.BytesToString(data,
                0, data.length, _charset));
        String text = _rxbuffer.ToString();
        int lastIndex = text.length() - 1;
        int consumed = 0;
        for (; position <= lastIndex; position++) {
            char current = text.charAt(position);
            if (current
                    == Common.Chr(_signalchar)) {
                // A busy character is passed on as an answer by itself, and consumed moves past
                // it. GetAnswer ignores a one-character answer equal to ackChar.
                consumed = position + 1;
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", text.substring(position, consumed));
            } else if (current
                    == Common.Chr(_terminatorchar)) {
                // The answer passed on is everything from the last consumed position up to, but
                // not including, the terminator. Example: "AB" followed by the terminator and "C"
                // posts "AB" and leaves "C" in the buffer.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", text.substring(consumed, position));
                consumed = position + 1;
            }
        }
        // Only consumed text is removed, so an incomplete frame waits in the buffer for the next
        // chunk.
        if (consumed > 0) {
            _rxbuffer.Remove(0,
                    consumed);
        }
        return "";
    }

    public void _remotedevice_connected(boolean connected) throws Exception {
        // Connected event of both the Bluetooth serial and the socket, since both are initialised
        // with the RemoteDevice prefix.
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    public String _sendcommand(String command,
            int commandCode) throws Exception {
        // On an empty list, a level above _basecommand gets the base level pushed beneath it, so
        // the answer after this one still finds an entry to pop. Example: empty list, level 2 and
        // base 0 give [2, 0].
        if (_commandstack.getSize()
                == 0) {
            int baseCommand = _basecommand;
            if (commandCode > baseCommand) {
                _commandstack.InsertAt(0,
                        baseCommand);
            }
        }
        _commandstack.InsertAt(0,
                commandCode);
        // The response fields are cleared so nothing reads the previous answer's values as this
        // command's result.
        _responsetext = "";
        _responsenumber = 0L;
        _responseparts = (String[]) Common.Null;
        _responseextra = "";
        // Encoded with the same charset that _formatline summed over.
        byte[] bytes = command.getBytes(_charset);
        // Bluetooth and LAN share the AsyncStreams set up in RemoteDevice_Connected, while USB
        // writes straight to the serial port. Any other type writes nothing, but its level has
        // already been pushed.
        int connection = BA.switchObjectToInt(_connectiontype,
                _conn_bt, _conn_lan, _conn_com);
        switch (connection) {
            case 0:
                _asyncstreams.Write(bytes);
                break;
            case 1:
                _asyncstreams.Write(bytes);
                break;
            case 2:
                _usbserial.Write(bytes);
                break;
        }
        // Outgoing frames are logged with an arrow prefix only when device logging is on.
        if (device._logenabled) {
            utilities._writelog(ba, "-> " + command);
        }
        return "";
    }
/*
 * Printer port helpers that start the header and footer send routines, build the next
 * output character, store the connection parameters and set the fiscal character counts.
 */
// (moved from printerportenvd.7.java)

    public void _sendfooter() throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader() throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // Advances the character code, wrapping it back to 32 so it stays within 32..111.
    public String _nextchar() throws Exception {
        // Starting from 31, the first call returns 32 (a space). After 111, the next call gives 32
        // again.
        if (++_charcode < 32) {
            _charcode = 32;
        }
        if (_charcode > 111) {
            _charcode = 32;
        }
        return BA.ObjectToString(Common.Chr(_charcode));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters _tconnectionparameters1) throws Exception {
        // Stores the caller's object. _dojobs, FiscalOpen and the login step read the MAC, IP,
        // port, baud rate, user and password from it.
        _connectionparameters = _tconnectionparameters1;
        return "";
    }

    public String _setchars(int _fiscalchars, int _nonfiscalchars) throws Exception {
        // FiscalChars sets the width for fiscal text and item names; NonFiscalChars sets the
        // padding width of text lines.
        _deviceparameters.FiscalChars = _fiscalchars;
        _deviceparameters.NonFiscalChars = _nonfiscalchars;
        return "";
    }
    public int selectedPrinter = 0;
    public boolean useCharset = false;
    public String charset = "";
    public int connectionType = 0;

    // Applies the setup codes, charset and default connection settings of the chosen printer model.
    public String _setselected_printer(final int selectedPrinter) throws Exception {
        // The id is stored even when it matches no model; in that case nothing else changes.
        this.selectedPrinter = selectedPrinter;
        // Model ids come from _initportnames, and a refused name leaves -1. switchObjectToInt
        // returns the first equal position, so -1 would select the first model whose id is -1.
        switch (BA.switchObjectToInt(selectedPrinter, this._model_bt_32, this._model_lan_32, this._model_com_32, this._model_bt_48, this._model_lan_48, this._model_com_48)) {
            case 0: {
                // Narrow models use 32 characters for both fiscal and non-fiscal text; the wide
                // models below keep 32 fiscal and use 48 non-fiscal.
                this.sendSetup(32, 32);
                this.useCharset = true;
                this._charset = utilities._getcharsetname(ba, "IBM866");
                this._connectiontype = this._conn_bt;
                // The settings map lists only what this transport needs, each with a default
                // value: an empty MAC for Bluetooth, an address and port for LAN, a baud rate for
                // COM, plus user and password in every case.
                this._devicesettings.Clear();
                this._devicesettings.Put(main._ps_devicemac, "");
                this._devicesettings.Put(main._ps_userid, "1");
                this._devicesettings.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            }
            case 1: {
                this.sendSetup(32, 32);
                this.useCharset = true;
                this._charset = utilities._getcharsetname(ba, "IBM866");
                this._connectiontype = this._conn_lan;
                this._devicesettings.Clear();
                this._devicesettings.Put(main._ps_ipaddress, "192.168.63.175");
                this._devicesettings.Put(main._ps_ipport, "3999");
                this._devicesettings.Put(main._ps_userid, "1");
                this._devicesettings.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            }
            case 2: {
                this.sendSetup(32, 32);
                this.useCharset = true;
                this._charset = utilities._getcharsetname(ba, "IBM866");
                this._connectiontype = this._conn_com;
                this._devicesettings.Clear();
                this._devicesettings.Put(main._ps_baudrate, "115200");
                this._devicesettings.Put(main._ps_userid, "1");
                this._devicesettings.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            }
            case 3: {
                this.sendSetup(32, 48);
                this.useCharset = true;
                this._charset = utilities._getcharsetname(ba, "IBM866");
                this._connectiontype = this._conn_bt;
                this._devicesettings.Clear();
                this._devicesettings.Put(main._ps_devicemac, "");
                this._devicesettings.Put(main._ps_userid, "1");
                this._devicesettings.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            }
            case 4: {
                this.sendSetup(32, 48);
                this.useCharset = true;
                this._charset = utilities._getcharsetname(ba, "IBM866");
                this._connectiontype = this._conn_lan;
                this._devicesettings.Clear();
                this._devicesettings.Put(main._ps_ipaddress, "192.168.63.175");
                this._devicesettings.Put(main._ps_ipport, "3999");
                this._devicesettings.Put(main._ps_userid, "1");
                this._devicesettings.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            }
            case 5: {
                this.sendSetup(32, 48);
                this.useCharset = true;
                this._charset = utilities._getcharsetname(ba, "IBM866");
                this._connectiontype = this._conn_com;
                this._devicesettings.Clear();
                this._devicesettings.Put(main._ps_baudrate, "115200");
                this._devicesettings.Put(main._ps_userid, "1");
                this._devicesettings.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            }
        }
        return "";
    }

    public String _setstatus_item(final printerstatussvitem statusItem) throws Exception {
        this._statusitem = statusItem;
        return "";
    }

    public String _usbserial_dataavailable(final byte[] array) throws Exception {
        // USB data joins the same receive path as the AsyncStreams data.
        this._printertx_newdata(array);
        return "";
    }

    @Override
    public Object callSub(final String s, final Object o, final Object[] array) throws Exception {
        // Fast dispatch for the ten subs that other modules call on this class by name. The sender
        // is stored first, and names not listed return SubNotFound.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "ADDJOB")) {
            return this._addjob(array[0]);
        }
        if (BA.fastSubCompare(s, "ASSIGN_SCRIPTS")) {
            return this._assign_scripts((printermain._printerscripts)array[0]);
        }
        if (BA.fastSubCompare(s, "DOJOBS")) {
            return this._dojobs();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_PARAMETERS")) {
            return this._getdevice_parameters();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return this._getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(s, "GETFISCAL_MEMORYMODE")) {
            return this._getfiscal_memorymode();
        }
        if (BA.fastSubCompare(s, "GETPRINTER_INSTANCE")) {
            return this._getprinter_instance();
        }
        if (BA.fastSubCompare(s, "SETCONNECTION_PARAMETERS")) {
            return this._setconnection_parameters((printermain._tconnectionparameters)array[0]);
        }
        if (BA.fastSubCompare(s, "SETSELECTED_PRINTER")) {
            // The number may arrive boxed as any Number type, so intValue is used.
            return this._setselected_printer(((Number)array[0]).intValue());
        }
        if (BA.fastSubCompare(s, "SETSTATUS_ITEM")) {
            return this._setstatus_item((printerstatussvitem)array[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These bodies are empty. A CallSubDelayed2 to one of them matters only because it resumes a
     * sub that is waiting, through WaitFor, on the same event name.
     */
    public void _answerarrivedl0(final String s) throws Exception {
    }

    public void _answerarrivedl1(final String s) throws Exception {
    }

    public void _answerarrivedl2(final String s) throws Exception {
    }

    public void _commandisdone(final String s) throws Exception {
    }

    public void _complete(final int n) throws Exception {
    }

    public void _useraction_click(final int n) throws Exception {
    }
/**
 * Holds the printer script, device parameters and command set that SendHeader and SendFooter read
 * when they build and send the header and footer lines.
 */
// (moved from printerportenvd.9.java)
public printermain._tdeviceparameters deviceParameters = null;
public scriptmaster scriptMaster = null;
    /**
     * Sends each header line as its own frame and waits for that line's answer before sending the
     * next. When all lines are sent, onSendComplete posts CommandIsDone.
     */
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(valnovio.AxisCloud.printerportenvd parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerportenvd parent;
        String _text = "";
        String _result = "";
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
if (true) break;

case 1:
// split the header script into lines and start iterating
this.state = 4;
// The script is wrapped into lines of FiscalChars width under the active command set.
group1 = parent._scriptmaster.splitLines(ba,parent._printerscripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
// Each line is padded or cut to NonFiscalChars and followed by seven TAB fields. sendMode is the
// text command, and _onsendcomplete is level 1, which matches the answerarrivedl1 wait below.
_text = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent.comment+parent.tag+parent.startFiscTag+parent.endFiscTag+parent.startFiscComment+parent.endFiscComment+parent.endLine;
parent.sendLine(parent.buildLine(parent.sendMode,_text),parent._onsendcomplete);
// wait for the printer's answer before sending the next line
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
// loop condition: take the next line while any remain
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 4:
this.state = -1;
// Reached after the last line, or at once when the script has no lines, and ends the job.
parent.onSendComplete();
if (true) break;
        }
    }
}
    }
/**
 * Same steps as SendHeader, applied to the Footers script.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(valnovio.AxisCloud.printerportenvd parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerportenvd parent;
        String _text = "";
        String _result = "";
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
if (true) break;

case 1:
// split the footer script into lines and start iterating
this.state = 4;
group1 = parent._scriptmaster.splitLines(ba,parent._printerscripts.Footers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_text = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent.comment+parent.tag+parent.startFiscTag+parent.endFiscTag+parent.startFiscComment+parent.endFiscComment+parent.endLine;
parent.sendLine(parent.buildLine(parent.sendMode,_text),parent._onsendcomplete);
// wait for the printer's answer before sending the next line
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
// loop condition: take the next line while any remain
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 4:
this.state = -1;
parent.onSendComplete();
if (true) break;
        }
    }
}
    }
/**
 * Each step that waits on the printer resumes only when an "answerarrivedl0" event arrives, so
 * every command must produce exactly one answer or the flow stalls.
 */
// (moved from printerportenvd.10.java)
	public constants appConstants = null;
	public melodymaster melodyMaster = null;
// Resumable state machine: starts the report, plays the matching tune, sends the Z/X report and signals CommandIsDone
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportenvd parent;
String _result = "";
printermain._tprnjobreport _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// Sends a status request first, so the status bytes are fresh; its answer comes on level 0.
parent._startreport();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
this._result = (String) result[0];
;
case 1:
//select
this.state = 6;
// A ReportType that is neither Z nor X skips straight to CommandIsDone.
switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
if (true) break;

case 3:
this.state = 6;
// _printerid is a TAB, which _levelof turns into level 0, so the end of the tune raises
// AnswerArrivedL0 and resumes this sub.
parent._playtune(parent._melodymaster._tune_zreport,parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 5:
this.state = 6;
parent._playtune(parent._melodymaster._tune_xreport,parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 6:
this.state = -1;
;
Common.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;
;

case 8:
this.state = 6;
this._result = (String) result[0];
// _portname holds the report command. The data is "Z" plus TAB, and its answer again comes on
// level 0.
parent._printlines(parent._sendreport(parent._portname,"Z"+parent._printerid),parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
this._result = (String) result[0];
;
 if (true) break;

case 10:
this.state = 6;
this._result = (String) result[0];
parent._printlines(parent._sendreport(parent._portname,"X"+parent._printerid),parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
this._result = (String) result[0];
;
 if (true) break;
}
    }
}
}
/**
 * Printer port that reaches the device over one of three transports, chosen by connectionType
 * compared against _conn_bt, _conn_lan and _conn_com, and runs queued print jobs through a shared
 * AsyncStreams.
 */
// (moved from printerportenvd.11.java)

    public List jobQueue = null;
    public AsyncStreams streams = null;
    public int connectAttempts = 0;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Finishes a connection attempt. On success it wraps the streams and calls onConnected. On
     * failure it closes the transport and retries up to _retrycount times before asking the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        public ResumableSub_RemoteDevice_Connected(printerportenvd parent, boolean Successful_) {
            this.parent = parent;
            this._successful = Successful_;
        }

        printerportenvd parent;
        boolean _successful;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        state = 1;
                    }

                        break;

                    case 1: {
                        state = 33;

                        if (_successful) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                    }

                        break;

                    case 3: {
                        state = 4;
                    }

                        break;

                    case 4: {
                        state = 11;
                        switch (BA.switchObjectToInt(parent._connectiontype, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0: {
                                state = 6;
                            }

                                break;

                            case 1: {
                                state = 8;
                            }

                                break;

                            case 2: {
                                state = 10;
                            }

                                break;
                        }
                    }

                        break;

                    case 6: {
                        state = 11;
                        Common common = parent.__c;
                        // Bluetooth waits 999 ms, and LAN and COM wait 100 ms, before the streams
                        // are wrapped.
                        Common.Sleep(ba, this, 999);

                        state = 34;
                        return;
                    }

                    case 8: {
                        state = 11;
                        Common common = parent.__c;
                        Common.Sleep(ba, this, 100);

                        state = 35;
                        return;
                    }

                    case 10: {
                        state = 11;
                        Common common = parent.__c;
                        Common.Sleep(ba, this, 100);

                        state = 36;
                        return;
                    }

                    case 11: {
                        state = 33;
                        // A working link restores the three automatic retries for the next
                        // failure.
                        parent._retrycount = 3;
                        parent.onConnected();
                    }

                        break;

                    case 13: {
                        state = 14;

                    }

                        break;

                    case 14: {
                        state = 21;
                        switch (BA.switchObjectToInt(parent._connectiontype, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0: {
                                state = 16;
                            }

                                break;

                            case 1: {
                                state = 18;
                            }

                                break;

                            case 2: {
                                state = 20;
                            }

                                break;
                        }
                    }

                        break;

                    case 16: {
                        state = 21;
                        // The failed link is closed before any retry or dialog.
                        parent._serialport.Disconnect();
                    }

                        break;

                    case 18: {
                        state = 21;
                        parent._socket.Close();
                    }

                        break;

                    case 20: {
                        state = 21;
                        parent._usbserial.Close();
                    }

                        break;

                    case 21: {
                        state = 32;
                        // Example: starting from 3, failures show attempts 3, 2 and 1, each
                        // followed by a new _dojobs; the fourth failure reaches the dialog.
                        if (parent._retrycount > 0) {
                            state = 23;
                        } else {
                            state = 25;
                        }
                    }

                        break;

                    case 23: {
                        state = 32;
                        utilities.showMessage(ba, "Connection atempt N:" + BA.NumberToString(parent._retrycount));
                        Common common = parent.__c;
                        Common.Sleep(ba, this, 300);

                        state = 37;
                        return;
                    }

                    case 25: {
                        state = 26;
                        parent._retrycount = 3;
                        utilities.showMessage(ba, "No connection to the printer");
                        // _showerror raises UserAction_Click only through _statusitem, so the
                        // status item must be set for the wait below to end.
                        parent._showerror(printerconstants._err_nocommunication);
                        Common common = parent.__c;
                        // Wait for the user to choose retry or abort
                        Common.WaitFor("useraction_click", ba, this, null);

                        state = 38;
                        return;
                    }

                    case 26: {
                        state = 31;
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0: {
                                state = 28;
                            }

                                break;

                            case 1: {
                                state = 30;
                            }

                                break;
                        }
                    }

                        break;

                    case 28: {
                        state = 31;
                        // Retry starts a new connection with the same queue.
                        parent._dojobs();
                    }

                        break;

                    case 30: {
                        state = 31;
                        // Abort drops every queued job.
                        parent._printjobs.Clear();
                    }

                        break;

                    case 31: {
                        state = 32;
                    }

                        break;

                    case 32: {
                        state = 33;
                    }

                        break;

                    case 33: {
                        state = -1;
                    }

                        break;

                    case 34: {
                        state = 11;
                        // The streams use the PrinterTX prefix, so their data, error and end
                        // events reach _printertx_newdata, _printertx_error and
                        // _printertx_terminated.
                        parent._asyncstreams.Initialize(ba, parent._serialport.getInputStream(), parent._serialport.getOutputStream(), "PrinterTX");

                    }

                        break;

                    case 35: {
                        state = 11;
                        parent._asyncstreams.Initialize(ba, parent._socket.getInputStream(), parent._socket.getOutputStream(), "PrinterTX");

                    }

                        break;
                    // COM needs no stream wrapper, because USB data arrives through
                    // USBSerial_DataAvailable.
                    case 36:
                        state = 11;
                        break;
                    case 37: {
                        state = 32;
                        parent._retrycount--;
                        parent._dojobs();
                    }

                        break;
                    case 38: {
                        state = 26;
                        // The action the user chose, delivered by UserAction_Click.
                        _action = (Integer) result[0];
                    }

                        break;
                }
            }
        }
    }

    /**
     * Picks a barcode type from the data, sends one barcode frame, and waits for its level-0
     * answer before posting CommandIsDone.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        public ResumableSub_PrintBarcode(printerportenvd parent, printermain._tprnjobprintbarcode _j) {
            this.parent = parent;
            this._job = _j;
        }

        printerportenvd parent;
        printermain._tprnjobprintbarcode _job;
        String _barcodetype = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        state = 1;
                        _barcodetype = "";
                    }

                        break;

                    case 1: {
                        state = 14;

                        Common common = parent.__c;
                        Regex regex = Common.Regex;
                        // Only digits, and 3 to 31 characters long. An empty string matches the
                        // pattern but fails the length test, so it gets type 4. Example: a
                        // 13-digit code gets type "2".
                        if ((Regex.IsMatch("^[0-9]*$", _job.Barcode)) && (_job.Barcode.length() >= 3 && _job.Barcode.length() <= 31)) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                    }

                        break;

                    case 3: {
                        state = 4;
                    }

                        break;

                    case 4: {
                        state = 11;
                        // Numeric data: 8 digits -> type 1, 13 digits -> type 2, other lengths -> type 3
                        switch (BA.switchObjectToInt(_job.Barcode.length(),
                                8, 13)) {
                            case 0: {
                                state = 6;
                            }

                                break;

                            case 1: {
                                state = 8;
                            }

                                break;

                            default: {
                                state = 10;
                            }

                                break;
                        }
                    }

                        break;

                    case 6: {
                        state = 11;
                        _barcodetype = "1";
                    }

                        break;

                    case 8: {
                        state = 11;
                        _barcodetype = "2";
                    }

                        break;

                    case 10: {
                        state = 11;
                        _barcodetype = "3";
                    }

                        break;

                    case 11: {
                        state = 14;
                        // The data is type, TAB, code, TAB. barcodePrefix is also passed as the
                        // level; it is a TAB, which _levelof reads as 0.
                        parent._sendcommand(parent._formatline(parent.barcodeCommand,
                                _barcodetype + parent.barcodePrefix + _job.Barcode + parent.barcodePrefix), parent.barcodePrefix);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 15;
                        return;
                    }

                    case 13: {
                        state = 14;
                        // Non-numeric or out-of-range data: type 4 with an extra "4" parameter
                        _barcodetype = "4";

                        parent._sendcommand(parent._formatline(parent.barcodeCommand,
                                _barcodetype + parent.barcodePrefix
                                        + _job.Barcode + parent.barcodePrefix
                                        + "4" + parent.barcodePrefix), parent.barcodePrefix);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 16;
                        return;
                    }

                    case 14: {
                        state = -1;

                        Common common = parent.__c;
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                    }

                        break;

                    case 15: {
                        state = 14;
                        _result = (String) result[0];

                    }

                        break;

                    case 16: {
                        state = 14;
                        _result = (String) result[0];

                    }

                        break;
                }
            }
        }
    }

    // Plays a ';'-separated tune note by note, then hands control back to the given wait level.
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        int limit5;
        int step5;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        printerportenvd parent;
        String _s;
        int _nextwaitforlevel;

        public ResumableSub_PlayMusic(printerportenvd parent, String s, int nextwaitforlevel) {
            this.parent = parent;
            this._s = s;
            this._nextwaitforlevel = nextwaitforlevel;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notes = new String[0];
                        Arrays.fill(_notes, "");
                        _i = 0;
                        // melodymaster normalises the tune before it is cut at ';'.
                        _s = melodymaster._preparetune(ba, _s);
                        _notes = Regex.Split(";", _s);
                        break;

                    case 1:
                        this.state = 4;
                        step5 = 1;
                        // One pass per note. With no notes, the loop body never runs and the level
                        // is handed back at once.
                        limit5 = _notes.length - 1;
                        _i = 0;
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        // Each note is a beep frame: note, TAB, 200, TAB. Level 2 keeps these
                        // answers apart from the level the caller waits on.
                        parent._sendcommand(parent._buildcommand(parent._cmdbeep,
                                _notes[_i] + parent._separator + "200" + parent._separator),
                                parent._waitlevel2);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        // Pushing the caller's level and processing it raises AnswerArrived for
                        // that level, which resumes the sub that called _playmusic. Example: a
                        // two-note tune gives two beeps answered on level 2, then one event on the
                        // next level.
                        parent._waitlevels.InsertAt(0, _nextwaitforlevel);
                        parent._processwaitlevels();
                        break;

                    case 5:
                        this.state = 4;
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            this.state = 3;
                        }
                        break;

                    case 6:
                        this.state = 5;
                        _i = _i + step5;
                        break;

                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Pay-in (type 1) or pay-out (type 2): plays the matching tune, sends the amount, then the closing command.
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        String _result = "";
        printerportenvd parent;
        printermain._tprnjobpayinout _job;

        public ResumableSub_PayInOut(printerportenvd parent, printermain._tprnjobpayinout job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Sends a status request first; its level-0 answer moves the sub on to the
                        // pay type.
                        parent._beginoperation();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 1:
                        this.state = 4;
                        // A PayType other than 1 or 2 skips both branches, so only the closing
                        // command is sent.
                        if (_job.PayType == 1) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._playmusic(melodymaster._tune_payin, parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;

                    case 4:
                        this.state = 7;
                        if (_job.PayType == 2) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent._playmusic(melodymaster._tune_payout, parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;

                    case 7:
                        this.state = -1;
                        // _cmdendpayinout holds the same number as commandId, the status command.
                        parent._sendcommand(parent._buildcommand(parent._cmdendpayinout, ""), parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;

                    case 8:
                        this.state = 1;
                        _result = (String) result[0];
                        break;

                    case 9:
                        this.state = 4;
                        _result = (String) result[0];
                        // Pay-in data starts with "0" and pay-out data with "1", followed by the
                        // sum as B4A number text.
                        parent._sendcommand(parent._buildcommand(parent._cmdpayinout,
                                "0" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;

                    case 10:
                        this.state = 4;
                        _result = (String) result[0];
                        break;

                    case 11:
                        this.state = 7;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cmdpayinout,
                                "1" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;

                    case 12:
                        this.state = 7;
                        _result = (String) result[0];
                        break;

                    case 13:
                        this.state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
/**
 * Resumable wrapper returned by the status item's _askuseraction; handleUserAction waits for its
 * complete event.
 */
public Common.ResumableSubWrapper _useractionwait = null;
//index of the active set in the printer constants' command sets
public int _printercommandset = 0;

/**
 * Converts and pads the job text, sends it as one non-fiscal text frame, and posts CommandIsDone
 * after the level-0 answer.
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerportenvd parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";
valnovio.AxisCloud.printerportenvd parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;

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
// The command set is taken from printerconstants' list at _printercommandset, which
// _setselected_printer sets.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(valnovio.AxisCloud.printerconstants._commandsets.Get(parent._printercommandset));
_text = valnovio.AxisCloud.scriptmaster._applyscript(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// Padded or cut to NonFiscalChars, then followed by seven TAB attribute fields.
_s = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent._textsuffix1+parent._textsuffix2+parent._textsuffix3+parent._textsuffix4+parent._textsuffix5+parent._textsuffix6+parent._textsuffix7;
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscaltext,_s),parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return;

            }
        }
    }
}

/**
 * Three exchanges in order: status, open command, status. Each waits for its level-0 answer before
 * the next is sent.
 */
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerportenvd parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
String _result = "";
valnovio.AxisCloud.printerportenvd parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent._preparenonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalopen,""),parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._finishnonfiscalopen();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return;

            }
        }
    }
}

/**
 * Status, close command, then the closing tune. The tune's end raises level 0, which the last wait
 * needs.
 */
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerportenvd parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
String _result = "";
valnovio.AxisCloud.printerportenvd parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent._closenonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalclose,""),parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._playmusic(valnovio.AxisCloud.melodymaster._tune_nfclose,parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return;

            }
        }
    }
}

/**
 * Asks the status item for the user's choice and posts it as UserAction_Click. With no status
 * item, the sub ends without posting anything.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerportenvd parent,int _error) {
this.parent = parent;
this._error = _error;
}
int _result = 0;
valnovio.AxisCloud.printerportenvd parent;
int _error;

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
this.state = 4;
//the user is only asked when the status item exists
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
break;
case 3:
this.state = 4;
// _askuseraction is itself resumable; waiting on its complete event yields the chosen action code.
parent._useractionwait = parent._statusitem._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent._useractionwait);
this.state = 5;
return;
case 4:
this.state = -1;
break;
case 5:
this.state = 4;
_result = (Integer) result[0];
Common.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
break;

            }
        }
    }
}

    // Parses a raw printer answer, copies its status bytes and reacts to the returned code.
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerportenvd parent,String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        int limit15;
        int limit21;
        int limit8;
        int step15;
        int step21;
        int step8;
        valnovio.AxisCloud.printerportenvd parent;
        String _rawanswer;
        String _s = "";
        anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        String _result = "";
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _s = "";
                        _bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
                        _i = 0;
                        _j = 0;
                        _s = _rawanswer;
                        if (true) break;

                    case 1:
                        //if
                        this.state = 6;
                        // A one-character answer equal to ackChar, the busy character, ends the
                        // sub with no parsing and no AnswerArrived event.
                        if (_s.length()==1 && (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.ackChar))))) { 
                            this.state = 3;
                        };
                        if (true) break;

                    case 3:
                        // a lone acknowledge character carries nothing to parse
                        this.state = 6;
                        if (true) return ;
                         if (true) break;

                    case 6:
                        this.state = 7;
 if (true) break;

                    case 7:
                        //if
                        this.state = 12;
                        if (parent._device.debugEnabled) { 
                            this.state = 9;
                        };
 if (true) break;

                    case 9:
                        this.state = 12;
                        parent._utilities.log(ba,"<- "+_rawanswer);
 if (true) break;

                    case 12:
                        this.state = 13;
 if (true) break;

                    case 13:
                        //for
                        this.state = 16;
                        step8 = 1;
                        limit8 = 7;
                        _j = (int) (0) ;
                        this.state = 79;
                         if (true) break;
                    case 15:
                        this.state = 80;
                        // Clears all eight status bytes, so _flags must have length 8.
                        parent._flags[_j] = (byte) (0);
                         if (true) break;
                    case 16:
                        this.state = 17;
                        _mybytes = new byte[_s.length()];
                        // Byte positions match string positions only for a single-byte charset,
                        // and the marker search relies on that.
                        _mybytes = _bconv.StringToBytes(_s,parent._charset);
                         if (true) break;

                    case 17:
                        //if
                        this.state = 78;
                        // Shorter answers end the sub without finishReply, so they resume no
                        // waiting sub.
                        if (_s.length()>=25) { 
                            this.state = 19;
                        }else {
                            this.state = 77;
                        };
                         if (true) break;

                    case 19:
                        this.state = 20;
 if (true) break;

                    case 20:
                        this.state = 75;
                        this.state = 22;
                         if (true) break;

                    case 22:
                        this.state = 23;
                         if (true) break;

                    case 23:
                        //for
                        this.state = 39;
                        step15 = 1;
                        // The search stops 9 characters before the end, so the eight status bytes
                        // after the marker, up to index i+8, stay inside the array. Example: a
                        // 30-character answer is searched at positions 0 to 21.
                        limit15 = (int) (_s.length()-9);
                        _i = 0 ;
                        this.state = 81;
                         if (true) break;
                    case 25:
                        this.state = 26;
                         if (true) break;

                    case 26:
                        //if
                        this.state = 38;
                        // The first startByte found marks the end of the data; the loop is left
                        // after it.
                        if (_mybytes[_i]==parent.startByte) { 
                            this.state = 28;
                        };
                         if (true) break;
                    case 28:
                        this.state = 29;
                        // Positions 6 to 9 hold the four command characters, following the layout
                        // _formatline writes: start, 4 length, sequence, 4 command. parseDevice
                        // turns them back into the command number.
                        parent.deviceId = parent.parseDevice(_s.substring((int) (6),(int) (10)));
                        // The data runs from position 10 up to the marker; its first TAB-separated
                        // field is the result code.
                        parent.answerText = _s.substring((int) (10),(int) (_i));
                        parent.statusFields = parent.__c.Regex.Split(parent.separator,parent.answerText);
                        parent.code = parent.statusFields[0];
                        if (true) break;

                    case 29:
                        //for
                        this.state = 32;
                        step21 = 1;
                        limit21 = 7;
                        _j = (int) (0) ;
                        this.state = 83;
                         if (true) break;
                    case 31:
                        // the status bytes follow right after the marker byte
                        this.state = 84;
                        parent._flags[_j] = _mybytes[(int) (_i+_j+1)];
                         if (true) break;
                    case 32:
                        //if
                        this.state = 37;
                        if (parent._device.debugEnabled) { 
                            this.state = 34;
                        };
                         if (true) break;

                    case 34:
                        this.state = 37;
                        parent._utilities.log(ba,"Status Bytes: "+parent._utilities.toDisplay(ba,_bconv.HexFromBytes(parent._flags)));
                         if (true) break;

                    case 37:
                        // leave the search loop
                        this.state = 38;
                        this.state = 39;
                        if (true) break;
                    case 38:
                        this.state = 82;
                         if (true) break;

                    case 39:
                        this.state = 40;
                        _localerror = parent._printerconstants._err_noerror;
                        if (true) break;

                    case 40:
                        //select
                        this.state = 59;
                        // "0" is success. One code resends the same command. The other codes map
                        // to password, paper, cover or date/time conditions, and any code not
                        // listed counts as no error.
                        switch (BA.switchObjectToInt(parent.code,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
                            case 0: {
                                this.state = 42;
                                break;
                            }
                            case 1: {
                                this.state = 44;
                                break;
                            }
                            case 2: {
                                this.state = 50;
                                break;
                            }
                            case 3: {
                                this.state = 52;
                                break;
                            }
                            case 4: {
                                this.state = 54;
                                break;
                            }
                            case 5: {
                                this.state = 56;
                                break;
                            }
                            case 6: {
                                this.state = 58;
                                break;
                            }
                        }
                        if (true) break;

                    case 42:
                        this.state = 59;
                        if (true) break;

                    case 44:
                        this.state = 45;
                        if (true) break;

                    case 45:
                        //if
                        this.state = 48;
                        // Resends only when the answer belongs to the last command sent. The data
                        // is "X" plus TAB, and the answer comes on level 2.
                        if (parent.deviceId==parent.lastCommand) { 
                            this.state = 47;
                        };
                         if (true) break;

                    case 47:
                        this.state = 48;
                        parent._sendcommand(parent._formatline(parent.lastCommand,"X"+parent.separator),parent._waitlevel2);
                        parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 85;
                        return;
                    case 85:
                        this.state = 48;
                        _result = (String) result[0];
                        if (true) break;

                    case 48:
                        this.state = 59;
                         if (true) break;

                    case 50:
                        this.state = 59;
                        _localerror = parent._printerconstants._err_invalidpassword;
                        if (true) break;

                    case 52:
                        this.state = 59;
                        _localerror = parent._printerconstants._err_nopaper;
                        if (true) break;

                    case 54:
                        this.state = 59;
                        _localerror = parent._printerconstants._err_coveropen;
                        if (true) break;

                    case 56:
                        this.state = 59;
                        _localerror = parent._printerconstants._wrn_invaliddatetime;
                        if (true) break;

                    case 58:
                        this.state = 59;
                        _localerror = parent._printerconstants._wrn_invaliddatetime;
                        if (true) break;

                    case 59:
                        //if
                        this.state = 72;
                        // Any error shows the dialog and waits for the user's choice.
                        if (_localerror!=parent._printerconstants._err_noerror) { 
                            this.state = 61;
                        };
                         if (true) break;

                    case 61:
                        this.state = 62;
                        parent._showerror(_localerror);
                        parent.__c.WaitFor("useraction_click", ba, this, null);
                        this.state = 86;
                        return;
                    case 86:
                        this.state = 62;
                        _action = (Integer) result[0];
                        if (true) break;

                    case 62:
                        //select
                        this.state = 71;
                        switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
                            case 0: {
                                this.state = 64;
                                break;
                            }
                            case 1: {
                                this.state = 70;
                                break;
                            }
                        }
                        if (true) break;

                    case 64:
                        this.state = 65;
                        if (true) break;

                    case 65:
                        //if
                        this.state = 68;
                        // Retry resends the last frame's command and data, except for the paper
                        // error, which continues without a resend.
                        if (_localerror!=parent._printerconstants._err_nopaper) { 
                            this.state = 67;
                        };
                         if (true) break;

                    case 67:
                        this.state = 68;
                        parent._sendcommand(parent._formatline(parent._indexline,parent._linetext),parent._waitlevel2);
                        parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 87;
                        return;
                    case 87:
                        this.state = 68;
                        _result = (String) result[0];
                        if (true) break;

                    case 68:
                        this.state = 71;
                         if (true) break;

                    case 70:
                        this.state = 71;
                        // Abort discards the queued jobs before the reply is finished.
                        parent._printjobs.Clear();
                        if (true) break;

                    case 71:
                        this.state = 72;
                         if (true) break;

                    case 72:
                        this.state = 75;
                        // Publishes the parsed fields and raises the waiting level; this is also
                        // reached after Retry or Abort.
                        parent.finishReply();
                        return;
                    case 74:
                        this.state = 75;
                        return;
                    case 75:
                        this.state = 78;
                         break;
                    case 77:
                        this.state = 78;
                        return;
                    case 78:
                        this.state = -1;
                         break;
                    case 80:
                        this.state = 79;
                        _j = _j + 0 + step8;
                        if (true) break ;

                    case 79:
                        this.state = 16;
                        if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
                        if (true) break ;
                    case 82:
                        this.state = 81;
                        _i = _i + 0 + step15;
                        if (true) break ;

                    case 81:
                        this.state = 39;
                        if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
                        if (true) break ;
                    case 83:
                        this.state = 32;
                        if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) this.state = 31;
                        if (true) break ;
                    case 84:
                        this.state = 83;
                        _j = _j + 0 + step21;
                        if (true) break ;
                }
            }
        }
	}
    public List statusList = null;
    public device deviceRef = null;

    /**
     * Sends one fiscal text line built from the job text and waits for its level-0 answer.
     */
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
    public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerportenvd parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerportenvd parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
    String _s = "";
    String _text = "";
    valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printercommandset));
// Converted to FiscalChars width under the active command set, then padded or cut to
// NonFiscalChars on the next line.
_text = parent._scriptmaster._converttext(ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
_s = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter;
// commandPrefix is the fiscal text command (54 after setup), and commandParameter is level 0.
parent._sendcommand(parent.wrapText(parent.commandPrefix,_s),parent.commandParameter);
// resumes in state 1 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Builds one sale line from name, VAT index, price and quantity, and sends it with the sale
 * command.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
    public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerportenvd parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerportenvd parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = 1;
_s = "";
// The name is padded or cut to FiscalChars and then trimmed, so only the cut remains. The price
// has exactly two decimals and no grouping. Example: "Bread", VAT 1, price 1.5 and quantity 2 end
// as "Bread\t1\t1.50\t2.000\t\t\t0\t".
_s = parent._padright(_job.ItemName,parent._deviceparameters.FiscalChars).trim()+parent.commandDelimiter+BA.NumberToString(_job.VATIndex)+parent.commandDelimiter+parent.__c.NumberFormat2(_job.Price,1,2,2,parent.__c.False)+parent.commandDelimiter;
if (true) break;

case 1:
//if
this.state = 6;
if (_job.Quantity==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
// a quantity of 1 is sent as an empty field
this.state = 6;
_s = _s+parent.commandDelimiter;
 if (true) break;

case 5:
this.state = 6;
// Other quantities are written with exactly three decimals.
_s = _s+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False)+parent.commandDelimiter;
 if (true) break;

case 6:
this.state = -1;
// Two empty fields and a "0" field close the data.
_s = _s+parent.commandDelimiter;
_s = _s+parent.commandDelimiter;
_s = _s+"0"+parent.commandDelimiter;
parent._sendcommand(parent.wrapText(parent.sellItemPrefix,_s),parent.commandParameter);
// resumes in state 7 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Printer port driver whose fiscal jobs run as resumable state machines; each job sends its
 * commands in order and ends by posting CommandIsDone to the parent.
 */
// (moved from printerportenvd.16.java)
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
        public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobfiscalpayment _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportenvd parent;
        printermain._tprnjobfiscalpayment _job;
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
                    // Payment type prefix; an unknown type adds none
                    switch (BA.switchObjectToInt(_job.PayType, programdata._payment_cash, programdata._payment_bank,
                            programdata._payment_card, programdata._payment_taln)) {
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
                    _s = "0"+parent.commandSeparator;
                    if (true) break;

                case 5:
                    this.state = 10;
                    _s = "1"+parent.commandSeparator;
                    if (true) break;

                case 7:
                    this.state = 10;
                    _s = "2"+parent.commandSeparator;
                    if (true) break;

                case 9:
                    this.state = 10;
                    _s = "3"+parent.commandSeparator;
                    if (true) break;

                case 10:
                    this.state = -1;
                    // The sum has exactly two decimals. Example: a card payment of 12.5 gives
                    // "2\t12.50\t".
                    _s = _s+Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),false)+parent.commandSeparator;
                    parent._sendcommand(parent._formatline(parent.paymentCommandCode,_s),parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                case 11:
                    this.state = -1;
                    _result = (String) result[0];
                    Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) break;

                    }
                }
            }
        }
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportenvd parent;
        printermain._tprnjobfiscalopen _job;
        String _result = "";
        String _operationtype = "";
        String _buyer = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // Sends a status request first, so the status bytes are current.
                    parent.prepareOpen();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 9;
                    return;
                case 9:
                    this.state = 1;
                    _result = (String) result[0];
                    _operationtype = "";
                    if (true) break;

                case 1:
                    this.state = 8;
                    // Sale -> "0", refund -> "1", anything else -> "0"
                    switch (BA.switchObjectToInt(_job.ReceiptType, printerconstants._rt_sale, printerconstants._rt_refund)) {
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
                    _operationtype = "0";
                    if (true) break;

                case 5:
                    this.state = 8;
                    _operationtype = "1";
                    if (true) break;

                case 7:
                    this.state = 8;
                    _operationtype = "0";
                    if (true) break;

                case 8:
                    this.state = -1;
                    _buyer = "";
                    // The data is the user ID, password, "1", the operation type and an empty
                    // buyer field, each followed by TAB. openCommandCode is 48 after setup.
                    parent._sendcommand(parent._formatline(parent.openCommandCode,parent._connectionparameters.UserID+parent.commandSeparator+parent._connectionparameters.Password+parent.commandSeparator+"1"+parent.commandSeparator+_operationtype+parent.commandSeparator+_buyer+parent.commandSeparator),parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 10;
                    return;
                case 10:
                    this.state = -1;
                    _result = (String) result[0];
                    // A second status request reads the printer's state after the receipt is
                    // opened.
                    parent.prepareReceipt();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                case 11:
                    this.state = -1;
                    _result = (String) result[0];
                    Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) break;

                    }
                }
            }
        }
    /**
     * Status, close command, closing tune, then CommandIsDone; each step waits for level 0.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportenvd parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = -1;
                    parent.prepareClose();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    _result = (String) result[0];
                    parent._sendcommand(parent._formatline(parent.closeCommandCode,""),parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 2;
                    return;
                case 2:
                    this.state = -1;
                    _result = (String) result[0];
                    // commandProps is the int 0, so the tune hands back level 0 directly.
                    parent._playmusic(melodymaster._tune_fclose,parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 3;
                    return;
                case 3:
                    this.state = -1;
                    _result = (String) result[0];
                    Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) break;

                    }
                }
            }
        }
    public anywheresoftware.b4a.objects.collections.List _jobs = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
    public int _connectionmode = 0;

public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
    public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerportenvd parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerportenvd parent;
    Object _job = null;
    String _result = "";

    // Runs the queued jobs one by one, then closes the connection.
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
_job = new Object();
if (true) break;

case 1:
state = 38;
// Loop head: while jobs remain, the first job is taken off the list before it is dispatched.
if (parent._printjobs.getSize()>0) { 
state = 3;
 } if (true) break;

case 3:
state = 4;
_job = parent._printjobs.Get((int) (0));
parent._printjobs.RemoveAt((int) (0));
if (true) break;

case 4:
state = 9;
if (parent._connectiontype==parent._conn_bt) { 
state = 6;
 } if (true) break;

case 6:
state = 9;
// For Bluetooth, the serial port is put into listening mode before each job.
parent._serialport.Listen(ba);
if (true) break;

case 9:
state = 10;
;

case 10:
state = 37;
// switchObjectToInt(true, ...) picks the first type test that is true. A job of any other type
// falls to state 37 and is dropped without waiting.
switch (BA.switchObjectToInt(true,(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose),(_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode),(_job instanceof valnovio.AxisCloud.printermain._tprnjobreport),(_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout),(_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation))) {
case 0: {
state = 12;
if (true) break;
}
case 1: {
state = 14;
if (true) break;
}
case 2: {
state = 16;
if (true) break;
}
case 3: {
state = 18;
if (true) break;
}
case 4: {
state = 20;
if (true) break;
}
case 5: {
state = 22;
if (true) break;
}
case 6: {
state = 24;
if (true) break;
}
case 7: {
state = 26;
if (true) break;
}
case 8: {
state = 28;
if (true) break;
}
case 9: {
state = 30;
if (true) break;
}
case 10: {
state = 32;
if (true) break;
}
case 11: {
state = 34;
if (true) break;
}
case 12: {
state = 36;
if (true) break;
}
}
if (true) break;

case 12:
state = 37;
parent._fiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
// Each job sub ends by posting CommandIsDone; a sub that never posts it leaves the queue waiting
// here.
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 46;
return;
case 46:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 14:
state = 37;
parent._fiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 47;
return;
case 47:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 16:
state = 37;
parent._fiscalprinttext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 48;
return;
case 48:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 18:
state = 37;
parent._fiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 49;
return;
case 49:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 20:
state = 37;
parent._fiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 50;
return;
case 50:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 22:
state = 37;
parent._nonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 51;
return;
case 51:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 24:
state = 37;
parent._nonfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 52;
return;
case 52:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 26:
state = 37;
parent._nonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 53;
return;
case 53:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 28:
state = 37;
parent._printbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 54;
return;
case 54:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 30:
state = 37;
parent._reports((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 55;
return;
case 55:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 32:
state = 37;
parent._payinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 56;
return;
case 56:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 34:
state = 37;
parent.cashDrawerOpen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 57;
return;
case 57:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 36:
state = 37;
parent._printjobcompleted((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 58;
return;
case 58:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 37:
state = 1;
;
 if (true) break;

case 38:
state = 45;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
state = 40;
break;
}
case 1: {
state = 42;
break;
}
case 2: {
state = 44;
break;
}
}
;
 if (true) break;

case 40:
state = 45;
// SendAllAndClose sends whatever is still queued before closing, and the 100 ms sleep comes before
// the link itself is closed.
parent._asyncstreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
state = 59;
return;
case 59:
state = 45;
parent._socket.Close();
parent._serialport.Disconnect();
 if (true) break;

case 42:
state = 45;
parent._asyncstreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
state = 60;
return;
case 60:
state = 45;
parent._socket.Close();
 if (true) break;

case 44:
state = 45;
parent._usbserial.Close();
 if (true) break;

case 45:
state = -1;
;
// Once the queue is empty and the link is closed, the status row returns to no error.
parent._statusitem._setstatus(parent._printerconstants._err_noerror);
if (true) break;
            }
        }
    }
}
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
    public ResumableSub_ConnectionError(valnovio.AxisCloud.printerportenvd parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerportenvd parent;
    int _action = 0;

    // Reports the lost connection and waits for the user to retry or abort.
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
parent._showerror(parent._printerconstants._err_nocommunication);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
state = 7;
return;
case 7:
state = 1;
_action = (Integer) result[0];
;
 if (true) break;

case 1:
state = 6;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
state = 3;
break;
}
case 1: {
state = 5;
break;
}
}
;
 if (true) break;

case 3:
state = 6;
// Retry shows the retrying status and reconnects with the queue intact.
parent._statusitem._setstatus(parent._printerconstants._status_retrying);
parent._dojobs();
 if (true) break;

case 5:
state = 6;
// Abort clears the status and drops the queue; any other action does nothing.
parent._statusitem._setstatus(parent._printerconstants._err_noerror);
parent._printjobs.Clear();
 if (true) break;

case 6:
state = -1;
;
if (true) break;
            }
        }
    }
}

    // Resumable sub that brings the printer into a ready state, waiting for the answer to each command.
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        public ResumableSub_CheckAndPrepareThePrinter(printerportenvd parent) {
            this.parent = parent;
        }
        printerportenvd parent;
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;

        @Override
        public void resume(BA __ba, Object[] result) throws Exception {
while (true) {
            switch (state) {
                case -1:return;
case 0:
this.state = 1;
 // Status request on level 1 (portName holds 1), so checkBit reads fresh bytes.
 parent._sendcommand(parent._formatline(parent.commandId,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 21;
return;
case 21:
this.state = 1;
_result = (String) result[0];
;
case 1:
this.state = 4;
// If a non-fiscal receipt is open (bit 5 of byte 2), the non-fiscal close command (the same number
// as _cmdnonfiscalclose) is sent.
if (parent.checkBit(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
 parent._sendcommand(parent._formatline(parent.nonFiscalModeCommand,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 22;
return;
case 22:
this.state = 4;
_result = (String) result[0];
;
case 4:
this.state = 7;
// If a fiscal receipt is open (bit 3 of byte 2), the fiscal close command is sent and the status
// is read again.
if (parent.checkBit(parent._flag_fiscalmodeopen)) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
 parent._sendcommand(parent._formatline(parent.fiscalModeCommand,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
_result = (String) result[0];
 parent._sendcommand(parent._formatline(parent.commandId,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 24;
return;
case 24:
this.state = 7;
_result = (String) result[0];
;
case 7:
this.state = 8;
;
_currenttime = (long) (0);
_blocktime = (long) (0);
 parent._sendcommand(parent._formatline(parent.dateTimeCommand,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 25;
return;
case 25:
this.state = 8;
_result = (String) result[0];
;
// setDateFormat is process-wide, so DateTime formatting and parsing elsewhere also use this
// pattern afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
// responseParts[1] is the printer's date and time. finishReply pads the parts to two so the index
// exists, but a text that does not fit this pattern makes DateParse throw.
_currenttime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent.responseParts[(int) (1)]);
// Reads the Block24h parameter; its second field, in the same date pattern, becomes the block
// time.
parent._sendcommand(parent._formatline(parent.parameterCommand,"Block24h"+parent.delimiter+parent.delimiter+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 26;
return;
case 26:
this.state = 8;
_result = (String) result[0];
;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
case 8:
this.state = 13;
// a zero date means no block time is set
if (!parent.responseParts[(int) (1)].equals("00-00-00 00:00:00")) { 
this.state = 10;
;}
else {
this.state = 12;
;}if (true) break;

case 10:
this.state = 13;
_blocktime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent.responseParts[(int) (1)]);
 if (true) break;

case 12:
this.state = 13;
_blocktime = _currenttime;
 if (true) break;

case 13:
this.state = 16;
// A printer clock later than the block time triggers the Z-report tune and a Z report before any
// job runs.
if (_currenttime>_blocktime) { 
this.state = 15;
;}if (true) break;

case 15:
this.state = 16;
parent._playmusic(parent._melodymaster._tune_zreport,parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_result = (String) result[0];
;
parent._sendcommand(parent._formatline(parent.zReportCommand,"Z"+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 28;
return;
case 28:
this.state = 16;
_result = (String) result[0];
;
case 16:
this.state = 17;
;
parent._sendcommand(parent._formatline(parent.parameterCommand,"DFR_needed"+parent.delimiter+parent.delimiter+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 29;
return;
case 29:
this.state = 17;
_result = (String) result[0];
;
case 17:
this.state = 20;
// If the DFR_needed answer's first two fields are both "0", the shift-open tune plays and the
// login frame follows: user, password, "1", "4".
if (parent.responseParts[(int) (0)].equals("0") && parent.responseParts[(int) (1)].equals("0")) { 
this.state = 19;
;}if (true) break;

case 19:
this.state = 20;
parent._playmusic(parent._melodymaster._tune_oshift,parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 30;
return;
case 30:
this.state = 20;
_result = (String) result[0];
;
parent._sendcommand(parent._formatline(parent.loginCommand,parent._connectionparameters.UserID+parent.delimiter+parent._connectionparameters.Password+parent.delimiter+"1"+parent.delimiter+"4"+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 31;
return;
case 31:
this.state = 20;
_result = (String) result[0];
;
case 20:
this.state = -1;
;
// Every path ends here, starting ExecuteTask.
parent.finish();
 if (true) break;
            }
        }
    }
    }
    public printermain._tconnectionparameters connectionParameters = null;

    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobcashdraweropen _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerportenvd parent;
		printermain._tprnjobcashdraweropen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0: {
// send the drawer-open command and wait for the printer's answer
this.state = -1;
// _printerport holds the drawer command (106 after setup) and the data is "500" plus TAB.
// _commandprefix is a TAB, which is read as level 0.
parent._sendcommand(parent._formatline(parent._printerport,"500"+parent._commandprefix),parent._commandprefix);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
            }
            case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 break;
        }
    }
}
    }

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-X frame, as _formatline builds it:
// 01 LEN(4 nibbles, 0x20+len+10) SEQ(32..111) CMD(4 nibbles) DATA 05 BCC(4 nibbles) 03;
// answer 01 LEN SEQ CMD DATA 04 <8 status bytes> 05 BCC 03, busy SYN 0x16; fields TAB).
// One real member each; the other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// The numbers _class_globals gives (in the order of the Datecs-X command list): 48 open fiscal,
// 49 sale, 54 fiscal text, 53 payment, 56 close fiscal, 38/42/39 non-fiscal open/text/close,
// 69 report, 84 barcode, 80 beep, 62 date/time, 74 status, 255 device parameters, 70 cash in/out,
// 106 drawer, 0 base answer level, frame bytes 01, 05, 04, 03 and SYN 0x16.
public int cmdOpenBt = 0, cmdOpenLan = 0, cmdOpenCom = 0;
public int cmdCloseBt = 0, cmdCloseLan = 0, cmdCloseCom = 0;
public int cmdReadBt = 0, cmdReadLan = 0, cmdReadCom = 0;
public int cmdWriteBt = 0, cmdWriteLan = 0, cmdWriteCom = 0;
public int cmdStatusBt = 0, cmdStatusLan = 0, cmdStatusCom = 0;
public int cmdFlushBt = 0, cmdFlushLan = 0, cmdFlushCom = 0;
public int cmdResetBt = 0, cmdResetLan = 0, cmdResetCom = 0;
public int cmdInitBt = 0;
// other fields _class_globals initialises
public int connectState = 0;
public int commandState = 0;
public int responseLength = 0;
public int responseIndex = 0;
public int lastError = 0;
public StringBuilderWrapper stringBuilder = null;
public String tabChar = "";
public String pendingData = "";
public long timeStamp = 0L;
public String[] emptyArray = null;
public byte[] recvBuffer = null;
public int bufferIndex = 0;
public String lineBuffer = "";
public List rxList = null;
public int rxCount = 0;
public int rxState = 0;
public int rxMax = 0;
// frame bytes
public int _startchar = 1;
public int _endchar = 5;
public int _separatorcode = 3;
public int _terminatorchar = 3;
public int _signalchar = 22;
public int ackChar = 22;
public byte startByte = 4;
// frame sequence number, cycled 32..111 by _nextchar
public int _charcode = 31;
// last command and data put in a frame (_formatline)
public int _indexline = 0;
public String _linetext = "";
public int lastCommand = 0;
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first: _commandstack, _queue
// and _waitlevels are one list; a level at or below _basecommand is the default one
public List _commandstack = new List();
public List _queue = _commandstack;
public List _waitlevels = _commandstack;
/**
 * Becomes cmdFlushLan, which is 0, in _setupdefaults.
 */
public int _basecommand = 0;
public int _waitlevel0 = 0;
public int _waitlevel1 = 1;
public int _waitlevel2 = 2;
/**
 * Level ints used as send targets: portName and _onsendcomplete are 1, and the others are 0.
 */
public int portName = 1;
public int _onsendcomplete = 1;
public int commandProps = 0;
public int commandParameter = 0;
public int _sendtarget = 0;
// received text waiting for the end of its frame
public StringBuilderWrapper _rxbuffer = new StringBuilderWrapper();
// the parsed answer: its command, data, fields (the first is the error code); _answer is what the
// AnswerArrived events carry
public int deviceId = 0;
public String answerText = "";
public String[] statusFields = new String[0];
public String code = "";
/**
 * Two empty strings, so index 1 can be read before the first answer arrives.
 */
public String[] responseParts = new String[] {"", ""};
public String _answer = "";
public String _responsetext = "";
public long _responsenumber = 0L;
public String[] _responseparts = null;
public String _responseextra = "";
// separators (X family: TAB)
public String separator = Common.TAB;
public String _separator = Common.TAB;
public String delimiter = Common.TAB;
public String commandDelimiter = Common.TAB;
public String commandSeparator = Common.TAB;
public String barcodePrefix = Common.TAB;
public String _commandprefix = Common.TAB;
// text commands: the text and its attribute fields
public String comment = Common.TAB, tag = Common.TAB, startFiscTag = Common.TAB, endFiscTag = Common.TAB;
public String startFiscComment = Common.TAB, endFiscComment = Common.TAB, endLine = Common.TAB;
public String _textsuffix1 = Common.TAB, _textsuffix2 = Common.TAB, _textsuffix3 = Common.TAB, _textsuffix4 = Common.TAB;
public String _textsuffix5 = Common.TAB, _textsuffix6 = Common.TAB, _textsuffix7 = Common.TAB;
// command codes by role (set from the cmd* numbers in _setupdefaults)
public int openCommandCode = 48;
public int sellItemPrefix = 49;
public int commandPrefix = 54;
public int paymentCommandCode = 53;
public int closeCommandCode = 56;
public int fiscalModeCommand = 56;
public int _cmdnonfiscalopen = 38;
public int _cmdnonfiscaltext = 42;
public int _cmdnonfiscalclose = 39;
public int nonFiscalModeCommand = 39;
public int sendMode = 54;
public int _portname = 69;
public int zReportCommand = 69;
public int barcodeCommand = 84;
public int _cmdbeep = 80;
public int dateTimeCommand = 62;
public int commandId = 74;
public int _cmdendpayinout = 74;
public int parameterCommand = 255;
public int _cmdpayinout = 70;
public int _printerport = 106;
// the shift is opened with the open command (operator, password, till 1, type 4)
public int loginCommand = 48;
// model ids (from printermain's start index)
public int _portbt100 = -1, _portlan100 = -1, _portserial100 = -1;
public int _portbt1000 = -1, _portlan1000 = -1, _portserial1000 = -1;
public int _model_bt_32 = -1, _model_lan_32 = -1, _model_com_32 = -1;
public int _model_bt_48 = -1, _model_lan_48 = -1, _model_com_48 = -1;

// The instance setup _initialize runs: the role codes from the cmd* numbers, the lists, the status
// bytes, and the models registered from the start index.
public String _setupdefaults() throws Exception {
// Role codes are taken from the cmd* numbers. Where two roles share a number they send the same
// command, for example fiscalModeCommand and closeCommandCode.
openCommandCode = cmdOpenBt;
loginCommand = cmdOpenBt;
sellItemPrefix = cmdOpenLan;
commandPrefix = cmdOpenCom;
sendMode = cmdOpenCom;
paymentCommandCode = cmdCloseBt;
closeCommandCode = cmdCloseLan;
fiscalModeCommand = cmdCloseLan;
_cmdnonfiscalopen = cmdCloseCom;
_cmdnonfiscaltext = cmdReadBt;
_cmdnonfiscalclose = cmdReadLan;
nonFiscalModeCommand = cmdReadLan;
_portname = cmdReadCom;
zReportCommand = cmdReadCom;
barcodeCommand = cmdWriteBt;
_cmdbeep = cmdWriteLan;
dateTimeCommand = cmdWriteCom;
commandId = cmdStatusBt;
_cmdendpayinout = cmdStatusBt;
parameterCommand = cmdStatusLan;
_cmdpayinout = cmdStatusCom;
_printerport = cmdFlushBt;
_basecommand = cmdFlushLan;
_startchar = cmdFlushCom;
_endchar = cmdResetBt;
startByte = (byte) cmdResetLan;
_separatorcode = cmdResetCom;
_terminatorchar = cmdResetCom;
_signalchar = cmdInitBt;
ackChar = cmdInitBt;
// report data: "Z"/"X" then TAB; the report subs also pass it as their answer level (0)
_printerid = tabChar;
// A new level list, with both aliases pointed at it.
_commandstack = new List();
_commandstack.Initialize();
_queue = _commandstack;
_waitlevels = _commandstack;
// _printjobs, _jobs and jobQueue become one list.
_printjobs.Initialize();
_jobs = _printjobs;
jobQueue = _printjobs;
statusList.Initialize();
_responselines.Initialize();
// Eight status bytes, the count GetAnswer and checkBit index.
_flags = new byte[8];
_charset = "IBM866";
charset = _charset;
// The settings, connection and device-parameter aliases all refer to these same objects.
// _setconnection_parameters later replaces only _connectionparameters.
_devicesettings.Initialize();
_settingsmap = _devicesettings;
settingsMap = _devicesettings;
_connectionparameters.Initialize();
connectionParameters = _connectionparameters;
connectionParams = _connectionparameters;
_deviceparams = _deviceparameters;
deviceParameters = _deviceparameters;
deviceParams = _deviceparameters;
_streams = _asyncstreams;
streams = _asyncstreams;
asyncStreams = _asyncstreams;
serialPort = _serialport;
socket = _socket;
usbSerial = _usbserial;
usbManager = _usbmanager;
_printer = _printermain;
printerMain = _printermain;
// Allows three automatic reconnects.
_retrycount = 3;
// Models are registered from the port index, so their ids are the port index plus 0 to 5 when all
// are accepted.
_firstindex = _portindex;
_offset = 0;
_portmap.Initialize();
_initportnames();
// the 57 mm 100F prints 32 columns, the 80 mm 1000F 48
_model_bt_32 = _portbt100;
_model_lan_32 = _portlan100;
_model_com_32 = _portserial100;
_model_bt_48 = _portbt1000;
_model_lan_48 = _portlan1000;
_model_com_48 = _portserial1000;
return "";
}
/**
 * Registers a model name; addEntry decides the index and the -1 result.
 */
public int _addporttype(String _name, int _countryid) throws Exception {
return addEntry(_name, _countryid);
}
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception {
return _portmap;
}
/**
 * Fiscal and non-fiscal widths, as _setchars stores them.
 */
public String sendSetup(int _fiscalchars, int _nonfiscalchars) throws Exception {
return _setchars(_fiscalchars, _nonfiscalchars);
}

// ---- frame building: _formatline is the builder ----
public String _header() throws Exception {
// Each call advances the frame sequence character.
return _nextchar();
}
public String _padding(int _value) throws Exception {
return _encodeword(_value);
}
/**
 * All four builders make the same call, and each still uses up one sequence character.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
return _formatline(_cmd, _data);
}
public String buildLine(int _cmd, String _data) throws Exception {
return _formatline(_cmd, _data);
}
public String wrapText(int _cmd, String _data) throws Exception {
return _formatline(_cmd, _data);
}
public String _sendreport(int _cmd, String _data) throws Exception {
return _formatline(_cmd, _data);
}
// Four ASCII nibbles (each +0x30) back to the number, e.g. "0045" -> 0x45.
public int parseDevice(String _s) throws Exception {
int _v = 0;
for (int _i = 0; _i < _s.length(); _i++) {
// Masking with 0x0F reverses _encodeword, so ':' (0x3A) reads as 10. Example: "002:" gives 0x2A,
// which is 42.
_v = _v * 16 + ((_s.charAt(_i) - 0x30) & 0x0F);
}
return _v;
}

// ---- sending (_sendcommand(frame, level) is the sender) ----
// A level given as text: digits are that level; anything else (a separator) is level 0.
public int _levelof(String _level) throws Exception {
// Example: "2" gives 2, while a TAB, null or empty text gives level 0.
if (_level != null && _level.trim().matches("[0-9]+")) {
return Integer.parseInt(_level.trim());
}
return _waitlevel0;
}
/**
 * Overload for callers that pass a text level, such as the TAB fields.
 */
public String _sendcommand(String _frame, String _level) throws Exception {
return _sendcommand(_frame, _levelof(_level));
}
public String sendLine(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _printlines(String _frame, String _level) throws Exception {
return _sendcommand(_frame, _levelof(_level));
}
/**
 * Takes a text level, so the tune hands back whichever level _levelof finds.
 */
public void _playtune(String _tune, String _level) throws Exception {
_playmusic(_tune, _levelof(_level));
}
// Preparation steps of the jobs: each asks for the status (so the status bytes are fresh) and is
// answered on level 0.
public String _requeststatus() throws Exception {
// commandId is the status command (74 after setup).
return _sendcommand(_formatline(commandId, ""), _waitlevel0);
}
public String _startreport() throws Exception {
return _requeststatus();
}
public String _beginoperation() throws Exception {
return _requeststatus();
}
public String _preparenonfiscal() throws Exception {
return _requeststatus();
}
public String _finishnonfiscalopen() throws Exception {
return _requeststatus();
}
public String _closenonfiscal() throws Exception {
return _requeststatus();
}
public String prepareOpen() throws Exception {
return _requeststatus();
}
public String prepareReceipt() throws Exception {
return _requeststatus();
}
public String prepareClose() throws Exception {
return _requeststatus();
}

// ---- receiving ----
// End of a parsed answer: its fields are published and the data goes to the level waiting for it.
public String finishReply() throws Exception {
_responsetext = answerText;
_responseparts = statusFields;
// Fewer than two fields are padded with empty strings, so ["0"] becomes ["0", ""] and
// responseParts[1] never throws.
String[] _parts = statusFields == null ? new String[0] : statusFields;
if (_parts.length < 2) {
String[] _padded = new String[] {"", ""};
System.arraycopy(_parts, 0, _padded, 0, _parts.length);
_parts = _padded;
}
responseParts = _parts;
_answer = answerText;
// The answer text goes to the level at the head of the list.
return _processqueue();
}
public String _processwaitlevels() throws Exception {
return _processqueue();
}
/**
 * The stream has ended; this is handled like any lost connection.
 */
public String _printertx_terminated() throws Exception {
_connectionerror();
return "";
}

// ---- connection and errors ----
// After the link is up: check and prepare the printer; its finish runs the jobs.
public String onConnected() throws Exception {
// Marks the link as up, then checks the printer; the check's end calls finish, which starts the
// job run.
isConnected = true;
checkAndPreparePrinter();
return "";
}
public String finish() throws Exception {
_executetask();
return "";
}
// A connection that could not be made: the error is shown and the user retries or aborts.
public String _cleanupconnection() throws Exception {
// Marks the link as down and starts the Retry/Abort flow.
isConnected = false;
_connectionerror();
return "";
}
// Shows the error on the status row and asks the user (Retry/Abort): the answer comes back as UserAction_Click.
public String _showerror(int _error) throws Exception {
// The code is kept, shown on the status row, and passed to handleUserAction, which asks the user.
_lasterrorcode = _error;
_statusitem._setstatus(_error);
_handleuseraction(_error);
return "";
}
// Header and footer blocks end the job.
public String onSendComplete() throws Exception {
// Posted delayed, so CommandIsDone runs only after the current sub has returned.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
return "";
}
}
