package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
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
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Implements SubDelegator, so a B4A CallSub by name is first offered to callSub below, which
 * forwards the listed sub names to their methods.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance of the class: innerInitialize fills it once from the
     * first instance's BA and hands it to the BA of every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Replaced by the owning printermain in _initparameters, so the printermain object created in
 * _class_globals is only a placeholder until _initialize runs.
 */
public valnovio.AxisCloud.printermain _ref_module = null;
public valnovio.AxisCloud.printerstatussvitem _psitem = null;

public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _result = null;
public int _commands = 0;
public Map _datetimemonthnames = null;
public int _pgover = 0;
public int _inamntretrayattempts = 0;
public int _leftbordersize = 0;
/**
 * Set to true by _onconnected after the connect result reports success and the streams are
 * attached.
 */
public boolean _bconnected = false;
public List _alines = null;
public valnovio.AxisCloud.printermain._printerscripts _prscripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _tpconnectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _tpdeviceparameters = null;
public Map _commandparams = null;
public int _lbitleftoffset = 0;
public int _intblesendbytesinspacket = 0;
public int _intbledelaybetweenchunks = 0;
public int _intnumconnectrestartretries = 0;
public String _strversion = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _baconnection = null;
public anywheresoftware.b4a.objects.Serial _serconnection = null;
public anywheresoftware.b4a.objects.SocketWrapper _soconnection = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _um = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _felusbserial1 = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _instream = null;
public int _inbufsize = 0;
/**
 * After _initparameters this is another name for rxBuffer, the builder that collects received
 * text.
 */
public anywheresoftware.b4a.keywords.StringBuilderWrapper _lastdata = null;
/**
 * Connection codes 1, 2 and 3 are assigned in _class_globals. Every switch on _connectiontype
 * lists them in the order Bluetooth, LAN, COM, so case 0, 1 and 2 in those switches mean
 * Bluetooth, LAN socket and USB serial.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _intretcode = 0;
public int _inlen = 0;
public int _intbauderate = 0;
public int _intdatabits = 0;
public int _intstopbits = 0;
public int _intparity = 0;
public int _intflowctrl = 0;
public int _inttimeout = 0;
public int _inttimedelay = 0;
public int _intretries = 0;
public int _itpixelscpl = 0;
public int _itmaxpixelperline = 0;
public int _itlinesonpage = 0;
public int _itchardivided = 0;
public int _itcharsize = 0;
public int _itlinesize = 0;
public int _itcurrenttextlen = 0;
public int _itactualtextheight = 0;
public int _itpaperoffset = 0;
public int _itpageatline = 0;
public int _itpageoflines = 0;
public byte _bytsendmessageenddelim = 0;
/**
 * Two-digit codes read by _checkstatusbit. "23" tests bit 3 of status byte 2 (mask 8), and "25"
 * tests bit 5 of the same byte (mask 32).
 */
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _strbtaddress = "";
public String _strlastbuf = "";
public long _lasttime = 0L;
public String[] _arlines = null;
public String _strcommand1 = "";
public byte[] _bytdata = null;
// ---- merged from printerdatecsge.2.java ----

    public printermain _mainprinter = null;
    /**
     * Maps model id to model name. _addindexedname fills it and getPage returns it.
     */
    public Map _indexednames = null;
    /**
     * Set to deviceIndex in _initparameters, so each driver instance numbers its models starting
     * from its own base.
     */
    public int _baseindex = 0;
    /**
     * Counts every registration, rejected ones included, so a model's id is always the base plus
     * the order of its registration call.
     */
    public int _nextindex = 0;
    /**
     * FIFO job queue: _addjob appends, and ResumableSub_ExecuteTask takes from index 0.
     * _initparameters points jobs, _pendingjobs and helpers at this same list, so clearing any of
     * them empties the queue.
     */
    public List _jobs = null;
    public printermain._printerscripts _printerscripts = null;
    public int _printerstatus = 0;
    public String _jobtitle = "";
    public String _jobnote = "";
    /**
     * _wd_start, _wd_wait and _wd_finish (1, 2 and 3) are the modes passed to _setpolling_state:
     * start the watchdog, restart its interval, and stop it.
     */
    public int _wd_start = 0;
    public int _wd_wait = 0;
    public int _wd_finish = 0;
    /**
     * Initialized lazily by _setpolling_state with a 1000 ms interval and the WDTimer prefix, so
     * its ticks reach _wdtimer_tick.
     */
    public Timer _watchdogtimer = null;
    public List _pendingjobs = null;
    /**
     * Automatic reconnect attempts left. It starts at 0, so the first failed connect after
     * initialisation goes straight to the user prompt. A successful connect or the prompt sets it
     * back to 3.
     */
    public int _retrycount = 0;
    public int _maxretries = 0;
    public int _timeoutms = 0;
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
     * Creates this instance's BA only once. The sub table is read by reflection only while the
     * static htSubs is still empty, and later instances reuse it. Then _class_globals runs, called
     * directly in shell mode and raised as the class_globals event otherwise, so every field has
     * its default before _initialize goes on.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerdatecsge");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printerdatecsge.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Only queues the job. Nothing is sent until _dojobs connects and ResumableSub_ExecuteTask
     * drains the queue.
     */
    public String _addjob(Object job) throws Exception {
        _jobs.Add(job);
        return "";
    }

    // Assigns the next index to the name; returns -1 when the name is rejected.
    public int _addindexedname(String name, int country)
            throws Exception {
        // The counter advances before the acceptance check, so a rejected name still uses up its
        // index. With base 10, a rejected first call returns -1, and the next accepted call gets
        // 11, not 10.
        int base = _baseindex;
        int next = _nextindex;
        int index = base + next;
        _nextindex = next + 1;
        // Names for the primary or secondary country are always accepted. For any other country,
        // printermain._checkindexedname decides, given the name and the candidate index converted
        // to a string.
        if (country != countries._primarycountry && country != countries._secondarycountry
                && Common.Not(_mainprinter._checkindexedname(name,
                BA.NumberToString(index)))) {
            return -1;
        }
        _indexednames.Put(index, name);
        return index;
    }

    /**
     * The scripts supply the Headers and Footers lists that ResumableSub_SendHeader and
     * ResumableSub_SendFooter turn into printed lines.
     */
    public String _assign_scripts(printermain._printerscripts scripts) throws Exception {
        _printerscripts = scripts;
        return "";
    }

    /**
     * Every job entry point like this one starts a fresh ResumableSub, which runs until its first
     * WaitFor and then returns. Completion is reported later by the sub raising CommandIsDone,
     * which ResumableSub_ExecuteTask waits for.
     */
    public void _cashdraweropen(printermain._tprnjobcashdraweropen job)
            throws Exception {
        new ResumableSub_CashDrawerOpen(this, job).resume(ba, null);
    }

    /**
     * Started by _onconnected after each successful Bluetooth or LAN connect. Its last step calls
     * finish, which starts the job loop.
     */
    public void _checkandpreparetheprinter()
            throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // The first digit selects the status byte, the second digit the bit to test in it.
    public boolean _checkstatusbit(String flag)
            throws Exception {
        // Example: flag "23" gives byteIndex 2 and mask 2^3 = 8, so the result is true when status
        // byte 2 has bit 3 set. Both digits are expected in the range 0..7, because the array
        // holds 8 bytes of 8 bits each.
        byte byteIndex = (byte) (int) Double.parseDouble(flag.substring(0, 1));
        byte mask = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(flag.substring(1, 2)));
        Bit bit = Common.Bit;
        // _printerstatusbytes is the array GetAnswer fills, so this reads the status of the latest
        // parsed answer. GetAnswer zeroes all 8 bytes at the start of every answer, so an answer
        // without a parsed status section reads as all flags clear.
        return Bit.And(_printerstatusbytes[byteIndex],
                mask) == mask;
    }
// ---- merged from printerdatecsge.3.java ----

    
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

    /**
     * Gives every field its starting value. innerInitialize runs this before _initialize has set
     * parent and deviceIndex, so many objects created here (printermain copies, lists, buffers,
     * the status array) are later replaced by, or pointed at, the shared objects built in
     * _initparameters.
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
        escGetStatus = 255;
        escPrintStatus = 70;
        escReset = 106;
        escSetSmallCommandSet = 0;
        escSetBigCommandSet = 1;
        asciiEnq = 5;
        asciiEot = 4;
        asciiEtx = 3;
        asciiSyn = 22;
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        tab = BA.ObjectToString(Common.Chr(9));
        receivedText = "";
        lastActivityTime = 0L;
        Arrays.fill(comPorts = new String[0],
                "");
        statusText = "";
        tempBuffer = new byte[8];
        counter = 0;
        scriptFileName = "";
        connectionFileName = "";
        _wd_start = 1;
        _wd_wait = 2;
        _wd_finish = 3;
        deviceScanTimer = new Timer();
        foundDevices = new List();
        noDataTimeout = 0;
        deviceBt = 1;
        deviceBle = 2;
// fields declared by the pieces, initialised the B4A way
_ref_module = new valnovio.AxisCloud.printermain();
_psitem = new valnovio.AxisCloud.printerstatussvitem();
_result = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_commands = 0;
_datetimemonthnames = new Map();
_pgover = 0;
_inamntretrayattempts = 0;
_leftbordersize = 0;
_bconnected = false;
_alines = new List();
_prscripts = new valnovio.AxisCloud.printermain._printerscripts();
_tpconnectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_tpdeviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_commandparams = new Map();
_lbitleftoffset = 0;
_intblesendbytesinspacket = 0;
_intbledelaybetweenchunks = 0;
_intnumconnectrestartretries = 0;
_strversion = "";
_baconnection = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serconnection = new anywheresoftware.b4a.objects.Serial();
_soconnection = new anywheresoftware.b4a.objects.SocketWrapper();
_um = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_felusbserial1 = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_instream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_inbufsize = 0;
_lastdata = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_intretcode = 0;
_inlen = 0;
_intbauderate = 0;
_intdatabits = 0;
_intstopbits = 0;
_intparity = 0;
_intflowctrl = 0;
_inttimeout = 0;
_inttimedelay = 0;
_intretries = 0;
_itpixelscpl = 0;
_itmaxpixelperline = 0;
_itlinesonpage = 0;
_itchardivided = 0;
_itcharsize = 0;
_itlinesize = 0;
_itcurrenttextlen = 0;
_itactualtextheight = 0;
_itpaperoffset = 0;
_itpageatline = 0;
_itpageoflines = 0;
_bytsendmessageenddelim = (byte)0;
_strbtaddress = "";
_strlastbuf = "";
_lasttime = 0;
java.util.Arrays.fill(_arlines = new String[(int)(0)], "");
_strcommand1 = "";
_bytdata = new byte[(int)(0)];
_mainprinter = new printermain();
_indexednames = new Map();
_baseindex = 0;
_nextindex = 0;
_jobs = new List();
_printerscripts = new printermain._printerscripts();
_printerstatus = 0;
_jobtitle = "";
_jobnote = "";
_watchdogtimer = new Timer();
_pendingjobs = new List();
_retrycount = 0;
_maxretries = 0;
_timeoutms = 0;
// Starts empty. _initparameters sets it to windows-1251 before any frame is encoded, and
// _setselected_printer sets it again for the chosen model.
_charsetname = "";
fiscalMemoryMode = false;
ConnectionParameters = new printermain._tconnectionparameters();
DeviceParameters = new printermain._tdeviceparameters();
SettingsMap = new Map();
Charset = "";
bluetoothSerial = new Serial();
Socket = new SocketWrapper();
UsbManager = new UsbManagerWrapper();
ConnectionType = 0;
parent = new printermain();
settings = new Map();
deviceIndex = 0;
queue = new List();
deviceParams = new printermain._tdeviceparameters();
cache = new Map();
encoding = "";
_printercommands = 0;
_selectedprinter = 0;
_busewindows1251 = false;
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_settingsmap = new Map();
_encodingname = "";
_usbserial = new felUsbSerial();
_streams = new AsyncStreams();
_connectiontype = 0;
_statusitem = new printerstatussvitem();
_printercommandset = 0;
_scripts = new printermain._printerscripts();
_outgoingencoding = "";
_serial = new Serial();
_usb = new felUsbSerial();
_asyncstreams = new AsyncStreams();
helpers = new List();
_socket = new SocketWrapper();
_usbSerial = new felUsbSerial();
_retries = 0;
_connMode = 0;
_completewaiter = new Common.ResumableSubWrapper();
charset = "";
printerStatus = new printerstatussvitem();
jobs = new List();
streams = new AsyncStreams();
return "";
    }
// ---- merged from printerdatecsge.4.java ----

public String _charsetname = "";

/**
 * Fills a _tecrinfo with fixed ECRID and LastReceipt values and the current time as RealTime.
 * Nothing is sent to the printer. CommandIsDone is queued with CallSubDelayed2, so it is delivered
 * after ResumableSub_ExecuteTask has called WaitFor for it, even though this method finishes at
 * once.
 */
public String  _saveoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _operation) throws Exception{
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID /*String*/  = BA.NumberToString(123);
_ecrinfo.LastReceipt /*long*/  = (long) (505);
_ecrinfo.RealTime /*String*/  = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
// The record is handed to main only when main defines Print_SaveOperationToFile. Otherwise the job
// still completes, with nothing saved.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
return "";
}
public void  _showconnectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
/**
 * Pops the newest answer level and raises the matching AnswerArrivedL<n> with _marginleft, which
 * _finishanswer has just set to the answer's data part. The event is queued with CallSubDelayed2,
 * so a sub that calls this and then calls WaitFor still catches it. A level other than 0, 1 or 2
 * is removed without any event. With no level pending, AnswerArrivedL0 is raised anyway.
 */
public String  _processanswers() throws Exception{
if (_answerqueue.getSize()>0) { 
// Example: with _pendingbuffer holding [2, 0] (a tune note pending on top of a level-0 wait), this
// raises AnswerArrivedL2 and leaves [0] for the next answer.
switch (BA.switchObjectToInt(_answerqueue.Get((int) (0)),(Object)(0),(Object)(1),(Object)(2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_marginleft));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_marginleft));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_marginleft));
 break; }
}
;
_answerqueue.RemoveAt((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_marginleft));
 };
return "";
}
/**
 * Worked example for command 74 with empty data and sequence character 32 (space). The length 42 =
 * 0x2A is written as "002:" and the command 74 = 0x4A as "004:". The bytes after the opening 1 sum
 * to 48+48+50+58+32+48+48+52+58+5 = 447 = 0x1BF, so the checksum field is "01;?".
 */
public String  _buildframe(int _position,String _columncount) throws Exception{
_lastposition = _position;
_lastcolumncount = _columncount;
// The length counts the data's characters. This equals its byte count only for a single-byte
// charset such as windows-1251.
int _rowsize = (int) (32+_columncount.length()+10);
String _result = anywheresoftware.b4a.keywords.Common.Chr(_openchar)+_formatnumber(_rowsize)+_separator()+_formatnumber(_position)+_columncount+anywheresoftware.b4a.keywords.Common.Chr(_closechar);
// Encoded with _charsetname so the checksum covers exactly the bytes the printer receives.
// _sendtext encodes the finished frame again with the same charset.
byte[] _cpbuf = _result.getBytes(_charsetname);
int _hashsum = 0;
// checksum over all bytes after the opening char, bytes taken as unsigned
final int limit12 = (int) (_cpbuf.length-1);
for (int _acnt = 1; _acnt <= limit12; _acnt++) {
if (_cpbuf[_acnt]>=0) { 
_hashsum = (int) (_hashsum+_cpbuf[_acnt]);
 }else {
// Java bytes are signed, so a byte of 0xC0 reads as -64 and adds 256 - 64 = 192 here.
_hashsum = (int) (_hashsum+_cpbuf[_acnt]+256);
 };
 }
// The sum passes through _formatnumber, which keeps only its low 16 bits, so a sum above 65535
// wraps around.
return _result+_formatnumber(_hashsum)+anywheresoftware.b4a.keywords.Common.Chr(_terminatorchar);
}
// ---- merged from printerdatecsge.5.java ----

public boolean fiscalMemoryMode = false;
public printermain._tconnectionparameters ConnectionParameters = null;
public printermain._tdeviceparameters DeviceParameters = null;
public Map SettingsMap = null;
public String Charset = "";
public Serial bluetoothSerial = null;
public SocketWrapper Socket = null;
public UsbManagerWrapper UsbManager = null;
public int ConnectionType = 0;
/**
 * Opens the link for the active _connectiontype; no frame is sent here. Bluetooth and LAN connect
 * asynchronously and report through the RemoteDevice_Connected event. USB serial starts reading
 * and calls _executetask directly, so the USB path skips _onconnected and its status and date
 * check.
 */
public String  _dojobs() throws Exception{
_statusitem._setstatus(printerconstants._statusprinting);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// Initialized once and then reused. The "RemoteDevice" prefix sends the connect result of both
// Serial and the socket to _remotedevice_connected.
if (Common.Not(_baconnection.IsInitialized())) { 
_baconnection.Initialize(ba,"BluetoothAdmin");};
if (Common.Not(_serconnection.IsInitialized())) { 
_serconnection.Initialize("RemoteDevice");};
// With Bluetooth switched off, the failure path runs at once instead of a connect attempt.
if (_serconnection.IsEnabled()) { 
_serconnection.Connect(ba,_connectionparameters.DeviceMAC);
 }else {
_connectionfailed();
 };
 break; }
case 1: {
if (Common.Not(_soconnection.IsInitialized())) { 
_soconnection.Initialize("RemoteDevice");};
// Connects to the configured IP address and port with a 1500 ms timeout. The result arrives later
// as RemoteDevice_Connected.
_soconnection.Connect(ba,_connectionparameters.IPAddress,(int) (_connectionparameters.IPPort),1500);
 break; }
case 2: {
// Always uses the first USB device in the list.
if (_um.GetDevices().length>0) { 
UsbManagerWrapper.UsbDeviceWrapper device = new UsbManagerWrapper.UsbDeviceWrapper();
device = _um.GetDevices()[0];
// Without permission, the system is asked for it and this attempt fails. A later grant does not
// restart the jobs by itself; the next attempt comes from the retry in the failure path or from
// the user's choice.
if (_um.HasPermission(device.getObject())==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgAllowUsbConnection")),true);
_um.RequestPermission(device.getObject());
_connectionfailed();
 }else {
// The USBSerial prefix routes incoming data to _usbserial_dataavailable. The line is set to the
// configured baud rate, 8 data bits, parity 0 and 1 stop bit.
_usbserial.Initialize("USBSerial",device.getObject(),-1);
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate));
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
// If StartReading throws, the port is closed and the failure path runs, so no job is started on a
// port that is not reading.
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_usbserial.Close();
_connectionfailed();
return "";
 };
_executetask();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgNoDevice")),false);
_connectionfailed();
 };
 break; }
}
;
return "";
}
public void  _executetask() throws Exception{
ResumableSub_ExecuteTask rsub = new ResumableSub_ExecuteTask(this);
rsub.resume(ba, null);
}
/**
 * Pads in blocks of nine spaces and then cuts to exactly _p characters, so longer input is
 * truncated as well. ("ab", 5) gives "ab   ", ("abcdef", 3) gives "abc", and a null string counts
 * as empty.
 */
public String  _padright(String _s,int _p) throws Exception{
if ((_s== null)) { 
_s = "";};
while ((_s.length()<_p)) {
_s = _s+"         ";
 }
;
return _s.substring(0,_p);
}
/**
 * Registers this driver's four models in a fixed order. _initparameters maps them in that order to
 * _type_bt, _type_lan, _type_usb and _type_com. A rejected registration leaves -1 in its field.
 */
public String  _setupdevicemodels() throws Exception{
_modeldp05 = _registermodel("Mirivo DP-05 Serial (GE)",countries._georgia);
_modeldp25 = _registermodel("Mirivo DP-25 Serial (GE)",countries._georgia);
_modeldp150 = _registermodel("Mirivo DP-150 Serial (GE)",countries._georgia);
_modelfp700 = _registermodel("Mirivo FP-700 Serial (GE)",countries._georgia);
return "";
}
public void  _fiscalclose(printermain._tprnjobfiscalclose Job) throws Exception{
ResumableSub_FiscalClose rsub = new ResumableSub_FiscalClose(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalopen(printermain._tprnjobfiscalopen Job) throws Exception{
ResumableSub_FiscalOpen rsub = new ResumableSub_FiscalOpen(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalpayment(printermain._tprnjobfiscalpayment Job) throws Exception{
ResumableSub_FiscalPayment rsub = new ResumableSub_FiscalPayment(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalprinttext(printermain._tprnjobfiscalprinttext Job) throws Exception{
ResumableSub_FiscalPrintText rsub = new ResumableSub_FiscalPrintText(this,Job);
rsub.resume(ba, null);
}
public void  _fiscalsellitem(printermain._tprnjobfiscalsellitem Job) throws Exception{
ResumableSub_FiscalSellItem rsub = new ResumableSub_FiscalSellItem(this,Job);
rsub.resume(ba, null);
}
// Replaces every mapped character with its byte code decoded in the printer's charset.
public String  _replacespecialchars(String _s) throws Exception{
// Membership is checked in _replacedchars, but the code is read from _charcodes, so a replaced
// character needs an entry in both maps. The code is narrowed to one byte before decoding. An
// empty string returns empty.
ByteConverter converter = new ByteConverter();
int last = _s.length() - 1;
String converted = "";
for (int i = 0; i <= last; i++) {
String ch = _s.substring(i, i + 1);
if (programdata._replacedchars.ContainsKey(ch)) { 
ch = converter.StringFromBytes(new byte[]{(byte) (int) BA.ObjectToNumber(programdata._charcodes.Get(ch))},_charsetname);
 };
converted = converted + ch;
 }
;
return converted;
}
/**
 * Called by name (GetAnswer) from _printertx_newdata for every SYN and every complete answer. Each
 * call starts a new ResumableSub_GetAnswer.
 */
public void  _getanswer(String _startsubcommand) throws Exception{
ResumableSub_GetAnswer rsub = new ResumableSub_GetAnswer(this,_startsubcommand);
rsub.resume(ba, null);
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public Map  _getdevice_settingsrequirements() throws Exception{
return _settingsmap;
}
public boolean  _getfiscal_memorymode() throws Exception{
return fiscalMemoryMode;
}
// ---- merged from printerdatecsge.6.java ----

    public printermain parent = null;
    public Map settings = null;
    public int deviceIndex = 0;
    public List queue = null;
    public printermain._tdeviceparameters deviceParams = null;
    public Map cache = null;
    public String encoding = "";

    /**
     * Builds a second driver with the same BA, owner and device index. Its _initialize registers
     * the same model names again from the same base, so it computes the same model ids.
     */
    public printerdatecsge _getprinter_instance() throws Exception {
        printerdatecsge printer = new printerdatecsge();
        printer._initialize(ba, parent, deviceIndex);
        return printer;
    }

    public Map _getsettings() throws Exception {
        return _settingsmap;
    }

    /**
     * _showerror, showError and _showmessage all end here with an error code.
     */
    public void _handleuseraction(int message) throws Exception {
        new ResumableSub_handleUserAction(this, message).resume(ba, null);
    }

    // Encodes a 16-bit value as four characters, each hex digit offset from '0'.
    public String _lengthtoascii(int value) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] highByte = new byte[1];
        double d = value;
        int index = 0;
        // Integer division by 256 gives the high byte, and the cast to byte keeps only 8 bits, so
        // only the low 16 bits of the value survive. 70000 is written like 4464 (0x1170).
        highByte[0] = (byte) (int) (d / 256.0);
        // The "0000" prefix guarantees at least four hex digits to cut from. The last four are the
        // high and low byte, so 300 gives the digits 0, 1, 2, C.
        String hex = "0000" + converter.HexFromBytes(highByte) + converter.HexFromBytes(new byte[]{(byte) value});
        String lastFour = hex.substring(hex.length() - 4, hex.length());
        String result = "";
        int next;
        for (; index <= 3; index = next) {
            next = index + 1;
            // Each digit d becomes Chr(d + 48), with d's value read from index 1 of what
            // HexToBytes returns for "0x0" + d. So 300 becomes "012<", because C is 12 and 12 + 48
            // is '<'.
            result = result + BA.ObjectToString(Common.Chr(converter.HexToBytes("0x0" + lastFour.substring(index, next))[1] + 48));
        }
        return result;
    }

    // Reads the first two bytes of a hex string as a big-endian word.
    public long _hextoword(String hex) throws Exception {
        // Example: "0102" gives 1 * 256 + 2 = 258.
        byte[] bytes = new ByteConverter().HexToBytes(hex);
        return bytes[0] * 256 + bytes[1];
    }

    /**
     * Order matters here. innerInitialize first runs _class_globals. deviceIndex and parent are
     * set next, because _initparameters reads both to register the models and link the owner.
     * rxBuffer.Initialize comes after _initparameters because that method creates the builder.
     */
    public String _initialize(BA ba, printermain printer, int index) throws Exception {
        innerInitialize(ba);
        deviceIndex = index;
        parent = printer;
        _settingsmap.Initialize();
        _initparameters();
        _deviceparameters.Initialize();
        cache.Initialize();
        _jobs.Initialize();
        rxBuffer.Initialize();
        answerBuffer.Initialize();
        // Must be initialized before _dojobs lists the USB devices.
        _um.Initialize();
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

    public void _playmusic(String melody,
            int duration) throws Exception {
        new ResumableSub_PlayMusic(this, melody, duration).resume(ba, null);
    }

    /**
     * Sends nothing for this driver. It only queues CommandIsDone, so the job loop moves on to the
     * next job.
     */
    public String _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
        return "";
    }

    /**
     * Error handler for the PrinterTX AsyncStreams. It shows the exception message and then starts
     * the connection-error prompt, whose retry reconnects through _dojobs.
     */
    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        _showconnectionerror();
        return "";
    }

    /**
     * Receives text from the PrinterTX AsyncStreams and, through _usbserial_dataavailable, from
     * USB serial. A SYN means the printer is still working: the watchdog restarts and GetAnswer
     * receives just that character. An ETX ends an answer: the watchdog stops and GetAnswer
     * receives the text from the last consumed position up to, but not including, the ETX. A
     * partial answer stays in rxBuffer for the next call.
     */
    public String _printertx_newdata(byte[] data) throws Exception {
        // An empty chunk leaves the buffer and the watchdog unchanged.
        if (data.length == 0) {
            return "";
        }
        int length = rxBuffer.getLength();
        rxBuffer.Append(Common.BytesToString(data,
                0, data.length, _charsetname));
        String s = rxBuffer.ToString();
        int last = s.length() - 1;
        int consumed = 0;
        // Scan only the newly appended characters for control markers.
        for (; length <= last; length++) {
            char charAt = s.charAt(length);
            if (charAt
                    == Common.Chr(waitChar)) {
                startWatchdog(_wd_wait);
                BA ba = this.ba;
                // The SYN moves consumed past itself, so a SYN before an answer's opening byte is
                // not passed on as part of that answer.
                consumed = length + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(length, consumed));
            } else if (charAt
                    == Common.Chr(finishChar)) {
                startWatchdog(_wd_finish);
                // Example: with SYN at index 0, the answer at 1..29 and the ETX at 30, the SYN
                // sets consumed to 1, and this call passes characters 1..29 to GetAnswer.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(consumed, length));
                consumed = length + 1;
            }
        }
        // The cut happens after the loop, so the indexes used inside the loop stay valid.
        if (consumed > 0) {
            rxBuffer.Remove(0,
                    consumed);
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
// ---- merged from printerdatecsge.7.java ----

public int _printercommands = 0;
public int _selectedprinter = 0;
public boolean _busewindows1251 = false;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _settingsmap = null;
public String _encodingname = "";
public felUsbSerial _usbserial = null;
public AsyncStreams _streams = null;
public int _connectiontype = 0;

/**
 * Pushes the answer level to the front of _pendingbuffer, encodes the frame in _charsetname and
 * writes it to the stream of the active connection, then starts the watchdog. Bluetooth and LAN
 * share _asyncstreams, while USB serial writes to the port directly. _initialize must have run,
 * because _pendingbuffer is created in _initparameters.
 */
public String _sendtext(String _text,int _command_set) throws Exception{
// an empty buffer first gets the default command set when a higher one is requested
if (_pendingbuffer.getSize()==0) { 
int _defaultset = _pendingcommands;
// Example: a first send asking for level 3 on an empty list leaves [3, 2]. Calls made through
// _sendcommand pass at most 2, because _levelof keeps levels in 0..2.
if (_command_set>_defaultset) { 
_pendingbuffer.InsertAt((int) (0),_defaultset);
 };
 };
_pendingbuffer.InsertAt((int) (0),_command_set);
_printedtext = "";
_lastcount = 0L;
_pendingargs = (String[])(Common.Null);
_responsetext = "";
final byte[] _data = _text.getBytes(_charsetname);
_lastsent = _text;
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: 
case 1: {
// Bluetooth and LAN write through _asyncstreams, which RemoteDevice_Connected attached to the
// input and output streams of the connected link.
_asyncstreams.Write(_data);
 break; }
case 2: {
_usbserial.Write(_data);
 break; }
}
;
// Enables the watchdog. If no SYN or ETX arrives within 1000 ms, _wdtimer_tick resends
// _commanddata.
_startwatchdog(_wd_start);
if (device._logenabled) {
utilities._writelog(ba,"-> "+_text);
 };
return "";
}
public void  _sendfooter() throws Exception{
new ResumableSub_SendFooter(this).resume(ba, null);
}
public void  _sendheader() throws Exception{
new ResumableSub_SendHeader(this).resume(ba, null);
}
private int _frameseq = 0;
public String  _nextchar() throws Exception{
// cycles through the printable characters 32..111
_frameseq = (int) (_frameseq+1);
// _frameseq starts at 0, so the first frame gets 32. After 111 the next value is 32 again, giving
// 80 sequence characters in turn.
if (_frameseq<32) { 
_frameseq = (int) (32);};
if (_frameseq>111) { 
_frameseq = (int) (32);};
return BA.ObjectToString(Common.Chr(_frameseq));
}
public String  _setconnection_parameters(printermain._tconnectionparameters _connection_parameters) throws Exception{
_connectionparameters = _connection_parameters;
return "";
}
/**
 * These widths are used by the job subs and by the header and footer builders when they cut text
 * lines.
 */
public String  _setfiscalchars(int _chars,int _no_fiscal_chars) throws Exception{
_deviceparameters.FiscalChars = _chars;
_deviceparameters.NonFiscalChars = _no_fiscal_chars;
return "";
}
/**
 * _type is compared with the model ids from _setupdevicemodels. The first three models get 32
 * fiscal and 30 non-fiscal characters, the fourth gets 48 and 44. Each listed model uses
 * windows-1251, the USB serial path (_conn_com), command set _esc_pos_0, and the settings
 * requirements baud 115200, user 1, password 1. An unknown _type changes only _selectedprinter. If
 * several models were rejected, all their ids are -1, and -1 matches the first of them.
 */
public String  _setselected_printer(int _type) throws Exception{
_selectedprinter = _type;
switch (BA.switchObjectToInt(_type,_type_bt,_type_lan,_type_usb,_type_com)) {
case 0: 
case 1: 
case 2: {
_setfiscalchars((int) (32),(int) (30));
_busewindows1251 = Common.True;
_charsetname = utilities._converttocp(ba,"windows-1251");
_connectiontype = _conn_com;
// Cleared first, so after a model switch the map returned for GETDEVICE_SETTINGSREQUIREMENTS holds
// only the new model's entries.
_settingsmap.Clear();
_settingsmap.Put((Object)(main._ps_baudrate),(Object)("115200"));
_settingsmap.Put((Object)(main._ps_userid),(Object)("1"));
_settingsmap.Put((Object)(main._ps_password),(Object)("1"));
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 3: {
_setfiscalchars((int) (48),(int) (44));
_busewindows1251 = Common.True;
_charsetname = utilities._converttocp(ba,"windows-1251");
_connectiontype = _conn_com;
_settingsmap.Clear();
_settingsmap.Put((Object)(main._ps_baudrate),(Object)("115200"));
_settingsmap.Put((Object)(main._ps_userid),(Object)("1"));
_settingsmap.Put((Object)(main._ps_password),(Object)("1"));
_printercommandset = printerconstants._esc_pos_0;
 break; }
}
;
return "";
}
// ---- merged from printerdatecsge.8.java ----

	public printerstatussvitem _statusitem = null;
	public int _printercommandset = 0;
	public printermain._printerscripts _scripts = null;
	public String _outgoingencoding = "";
	public Serial _serial = null;
	public felUsbSerial _usb = null;
	public AsyncStreams _asyncstreams = null;

// Sends the header lines one by one, waiting for the printer's answer to each before the next.
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printerdatecsge parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsge parent;
BA.IterableList group1;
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
if (true) break;

case 1:
this.state = 4;
// Header lines come from scriptmaster._createheaders, sized to FiscalChars for the active command
// set. The loop index is kept in the sub's fields, so the loop survives each WaitFor.
group1 = scriptmaster._createheaders(ba,parent._printerscripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 5:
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

case 3:
this.state = 6;
// Each line is encoded, cut to NonFiscalChars and followed by seven more fields, _shop through
// _tax3, each of which holds a TAB.
_text = parent._formatdata(parent._encodetext(_text),parent._deviceparameters.NonFiscalChars)+parent._shop+parent._indnum+parent._password+parent._opnum+parent._tax1+parent._tax2+parent._tax3;
// _sendmode is 1, so the answer is raised as AnswerArrivedL1, which is the event this loop waits
// for.
parent._sendcommand(parent._buildcommand(parent._commandcode,_text),parent._sendmode);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// _finishsend queues CommandIsDone, which ends this job in the job loop.
parent._finishsend();
if (true) break;

            }
        }
    }
}

/**
 * The status item receives status changes from _dojobs and the job loop, and asks the user in
 * handleUserAction. Without it, no question can be shown.
 */
public String _setstatus_item(printerstatussvitem _si) throws Exception{
_statusitem = _si;
return "";
}
/**
 * USB serial data takes the same path as AsyncStreams data, including the SYN and ETX handling.
 */
public String _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
/**
 * Initializes WDTimer on first use with a 1000 ms interval. Mode 2 disables and then re-enables
 * the timer, which restarts the countdown, so each SYN gives the printer another full second. Any
 * other mode value only initializes the timer.
 */
public String _setpolling_state(int _i) throws Exception{
if (Common.Not(_watchdogtimer.IsInitialized())) { 
_watchdogtimer.Initialize(ba,"WDTimer",(long) (1000));}
;
switch (_i) {
case 1: {
_watchdogtimer.setEnabled(__c.True);
 break; }
case 2: {
_watchdogtimer.setEnabled(__c.False);
_watchdogtimer.setEnabled(__c.True);
 break; }
case 3: {
_watchdogtimer.setEnabled(__c.False);
 break; }
}
;
return "";
}
/**
 * Fires when no SYN or ETX arrived within the interval after a send. The timer is disabled first,
 * so this resends _commanddata (the last frame given to _sendcommand, with the same sequence
 * character) once; a later resend needs a SYN to restart the timer first. No level is pushed, so
 * the answer to the resent frame serves the level that is already waiting.
 */
public String _wdtimer_tick() throws Exception{
_watchdogtimer.setEnabled(__c.False);
byte[] _b = null;
_b = _commanddata.getBytes(_charsetname);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// On Bluetooth, Listen is called before the frame is written.
_serconnection.Listen(ba);
_asyncstreams.Write(_b);
 break; }
case 1: {
_asyncstreams.Write(_b);
 break; }
case 2: {
_usbserial.Write(_b);
 break; }
}
;
if (device._debugmode) {
utilities._logmessage(ba,"-> "+_commanddata);};
return "";
}
/**
 * Matches the upper-cased sub name from B4A's CallSub and forwards the arguments with the casts
 * each method needs. A name not listed returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) args[0]);
if (BA.fastSubCompare(sub, "DOJOBS"))
	return _dojobs();
if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS"))
	return _getdevice_parameters();
if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS"))
	return _getdevice_settingsrequirements();
if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE"))
	return _getfiscal_memorymode();
if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE"))
	return _getprinter_instance();
if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
// The argument arrives boxed, so it is read through Number, which accepts any numeric box.
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * These event subs have empty bodies. The values raised with CallSubDelayed2 (the AnswerArrivedL
 * levels, CommandIsDone, UserAction_Click) and the complete event of a ResumableSubWrapper reach
 * the resumable sub that is waiting for that event name with WaitFor.
 */
public void _answerarrivedl0(String s) throws Exception {}
public void _answerarrivedl1(String s) throws Exception {}
public void _answerarrivedl2(String s) throws Exception {}
public void _commandisdone(String s) throws Exception {}
public void _complete(int i) throws Exception {}
public void _useraction_click(int i) throws Exception {}
// ---- merged from printerdatecsge.9.java ----

    public constants _appconstants = null;

    /**
     * Sends the footer lines the same way ResumableSub_SendHeader sends headers. Each line is
     * encoded, cut to NonFiscalChars and followed by seven TAB fields, then sent with code _cisdc
     * at level 1 and answered on answerarrivedl1 before the next line. finishFooter then raises
     * CommandIsDone.
     */
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(valnovio.AxisCloud.printerdatecsge parent) {
            this.parent = parent;
        }

        valnovio.AxisCloud.printerdatecsge parent;
        BA.IterableList group1;
        int index1;
        int groupLen1;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        // split the footer into the lines to be printed
                        this.state = 4;
                        group1 = scriptmaster._splitlines(ba, parent._printerscripts.Footers,
                                parent._deviceparameters.FiscalChars, parent._printercommandset);
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        // send one footer line and wait for the printer's answer
                        this.state = 6;
                        _text = parent.formatText(parent.encodeText(_text), parent._deviceparameters.NonFiscalChars)
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator;
                        parent.sendText(parent.buildText(parent._cisdc, _text), parent._sendmode);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        parent.finishFooter();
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
     * Sends a status request first. For a Z or X report type it then plays the matching tune and
     * sends command 69 with "Z" or "X" and a TAB, each step waiting on answerarrivedl0. Any other
     * report type goes straight to CommandIsDone. The tune and the command pass _separator as
     * their level, which _levelof turns into 0.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        public ResumableSub_Reports(valnovio.AxisCloud.printerdatecsge parent, printermain._tprnjobreport _job) {
            this.parent = parent;
            this._job = _job;
        }

        valnovio.AxisCloud.printerdatecsge parent;
        printermain._tprnjobreport _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.prepareReport();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 1;
                        _result = (String) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        switch (BA.switchObjectToInt(_job.ReportType,
                                new Object[]{constants._rpt_zreport, constants._rpt_xreport})) {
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
                        parent.runTune(melodymaster._tune_zreport, parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 8:
                        // Z report
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendText(parent.buildText(parent._lineterminator, "Z" + parent._separator), parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 6;
                        _result = (String) result[0];
                        break;

                    case 5:
                        this.state = 6;
                        parent.runTune(melodymaster._tune_xreport, parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;

                    case 10:
                        // X report
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendText(parent.buildText(parent._lineterminator, "X" + parent._separator), parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 6;
                        _result = (String) result[0];
                        break;

                    case 6:
                        this.state = -1;
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
// ---- merged from printerdatecsge.10.java ----

    public List helpers = null;
    public SocketWrapper _socket = null;
    public felUsbSerial _usbSerial = null;
    public int _retries = 0;
    public int _connMode = 0;
    public melodymaster   melodyMaster  = null;
    public printerconstants   _printerConstants  = null;

/**
 * Handles the connect result from Serial, from the socket, or from _connectionfailed. On success
 * it waits for the link to settle (999 ms for Bluetooth, 100 ms for LAN and USB), attaches
 * _asyncstreams with the PrinterTX prefix for Bluetooth and LAN, resets the retry count to 3 and
 * calls _onconnected. On failure it closes the link, then either retries or asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerdatecsge parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
valnovio.AxisCloud.printerdatecsge parent;
boolean _successful;
int _action = 0;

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
this.state = 33;
if (_successful) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// connected: attach the streams for the active connection mode
this.state = 11;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0:
    this.state = 6;
    break;
case 1:
    this.state = 8;
    break;
case 2:
    this.state = 10;
    break;
}
;
if (true) break;

case 6:
// Bluetooth
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
;
parent._asyncstreams.Initialize(ba,parent._serconnection.getInputStream(),parent._serconnection.getOutputStream(),"PrinterTX");
if (true) break;

case 8:
// LAN
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
;
parent._asyncstreams.Initialize(ba,parent._soconnection.getInputStream(),parent._soconnection.getOutputStream(),"PrinterTX");
if (true) break;

case 10:
// USB
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
this.state = 11;
;
if (true) break;

case 11:
this.state = 33;
this.parent._retrycount = (int) (3);
this.parent._onconnected();
 if (true) break;

case 13:
// not connected: close the failed connection
this.state = 14;
if (true) break;

case 14:
this.state = 21;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0:
    this.state = 16;
    break;
case 1:
    this.state = 18;
    break;
case 2:
    this.state = 20;
    break;
}
;
if (true) break;

case 16:
this.state = 21;
parent._serconnection.Disconnect();
 if (true) break;

case 18:
this.state = 21;
parent._soconnection.Close();
 if (true) break;

case 20:
this.state = 21;
parent._usbserial.Close();
 if (true) break;

case 21:
// retry while attempts are left
this.state = 32;
// Example: after a reset to 3, consecutive failures log N:3, N:2 and N:1, each followed by a 300
// ms pause and a new _dojobs. The fourth failure in a row reaches the prompt.
if (parent._retrycount>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
this.parent._utilities._logmessage(ba,"Connection atempt N:"+BA.NumberToString(this.parent._retrycount));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
this.parent._retrycount--;
this.parent._dojobs();
 if (true) break;

case 25:
// out of attempts: reset the counter and ask the user
this.state = 26;
this.parent._retrycount = (int) (3);
this.parent._utilities._logmessage(ba,"No connection to the printer");
this.parent._showmessage(this.parent._printerconstants._err_nocommunication);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
// The Integer carried by UserAction_Click, which handleUserAction raises with the user's choice.
_action = (Integer) result[0];
;
if (true) break;

case 26:
this.state = 31;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0:
    this.state = 28;
    break;
case 1:
    this.state = 30;
    break;
}
;
if (true) break;

case 28:
this.state = 31;
this.parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
// helpers is the job queue after _initparameters, so abort drops every queued job. An action other
// than retry or abort ends the sub with nothing done.
this.parent.helpers.Clear();
 if (true) break;

case 31:
this.state = 32;
;
 if (true) break;

case 32:
this.state = 33;
;
 if (true) break;

case 33:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Plays a tune note by note and then answers the caller's wait. The caller's level is pushed only
 * after the last note, so while a note is pending its level 2 sits on top, and _playnext then pops
 * exactly the caller's level.
 */
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsge parent,String _music,int _nextwaitforlevel) {
this.parent = parent;
this._music = _music;
this._nextwaitforlevel = _nextwaitforlevel;
}
valnovio.AxisCloud.printerdatecsge parent;
String _music;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
int _step = 0;
int _limit = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_notes = new String[(int) (0)];
Arrays.fill(_notes,"");
_i = (int) (0);
// _padwithcodes rewrites the melody before it is split. Its result is read as notes separated by
// ';'.
_music = parent._melodymaster._padwithcodes(ba,_music);
// notes are separated by ';'
_notes = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_music);
if (true) break;

case 1:
this.state = 4;
this._step = 1;
this._limit = _notes.length-1;
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((this._step > 0 && _i <= this._limit) || (this._step < 0 && _i >= this._limit)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = _i + 0 + _step ;
if (true) break;

case 3:
// send one note and wait for the printer's answer
this.state = 6;
// Each note goes out with command _commandset (80) and the data: note, TAB, "200", TAB.
// _printerstreams is 2, so each note is answered as AnswerArrivedL2.
parent._sendcommand(parent._buildcommand(parent._commandset,_notes[_i]+parent._noteTail+"200"+parent._noteTail),parent._printerstreams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
;
 if (true) break;

case 4:
this.state = -1;
;
// Example: when called from ResumableSub_FiscalClose with level 0, 0 is pushed after the notes,
// and _playnext raises AnswerArrivedL0, which resumes FiscalClose.
parent._waitlevels.InsertAt((int) (0),(Object)(_nextwaitforlevel));
parent._playnext();
if (true) break;
}
}
}
}
// ---- merged from printerdatecsge.11.java ----

    public scriptmaster scriptMaster = null;
    public printerconstants printerConstants = null;

    /**
     * A pay-in (PayType 1) sends sub-operation "0" and a pay-out (PayType 2) sends "1", each with
     * PaySum and each preceded by its tune. Any other PayType sends neither. The sequence always
     * starts with a status request and ends with command 74 with no data, all on level 0
     * (sendOptions).
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(printerdatecsge parent, printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerdatecsge parent;
        printermain._tprnjobpayinout _job;
        String _result = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            // Every command is followed by a wait for the printer's answer; the state tells where to go on.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.sendStatusRequest();
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 8;
                        return;

                    case 8:
                        this.state = 1;
                        _result = (String) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_job.PayType == 1) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._playmusic(parent._melodymaster._tune_payin, parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 4;
                        _result = (String) result[0];
                        // PaySum is written as BA.NumberToString gives it, with no fixed number of
                        // decimals, unlike the two-decimal amounts in FiscalPayment.
                        parent.sendToPrinter(parent.buildCommand(parent.payInOutCommand,
                                "0" + parent.separator + BA.NumberToString(_job.PaySum) + parent.separator),
                                parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 10;
                        return;

                    case 10:
                        this.state = 4;
                        _result = (String) result[0];
                        break;

                    case 4:
                        this.state = 7;
                        if (_job.PayType == 2) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent._playmusic(parent._melodymaster._tune_payout, parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 7;
                        _result = (String) result[0];
                        parent.sendToPrinter(parent.buildCommand(parent.payInOutCommand,
                                "1" + parent.separator + BA.NumberToString(_job.PaySum) + parent.separator),
                                parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 12;
                        return;

                    case 12:
                        this.state = 7;
                        _result = (String) result[0];
                        break;

                    case 7:
                        this.state = -1;
                        parent.sendToPrinter(parent.buildCommand(parent.payInOutFinalCommand, ""), parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 13;
                        return;

                    case 13:
                        this.state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(_ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    /**
     * Formats the job text with scriptmaster.formatText for the active command set, encodes it and
     * cuts it to NonFiscalChars. It then sends the text with command 42 and a trailing TAB,
     * answered on level 0.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        public ResumableSub_NonFiscalPrintText(printerdatecsge parent, printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerdatecsge parent;
        printermain._tprnjobnonfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        _s = "";
                        _text = _job.Text;
                        _cmdset = (printerconstants._commandset) parent._printerconstants.commandSets.Get(parent._printercommandset);
                        _text = parent._scriptmaster.formatText(_ba, _text, _cmdset, parent._deviceparameters.NonFiscalChars);
                        _s = parent.pageNumber(parent.formatLine(_text), parent._deviceparameters.NonFiscalChars) + parent.separator;
                        parent.sendToPrinter(parent.buildCommand(parent.nonFiscalTextCommand, _s), parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(_ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
// ---- merged from printerdatecsge.12.java ----

	public Common.ResumableSubWrapper _completewaiter = null;

    // Opens a non-fiscal receipt; every step waits for the printer's answer before the next one.
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
		public ResumableSub_NonFiscalOpen(printerdatecsge parent,printermain._tprnjobnonfiscalopen job) {
			this.parent = parent;
			this._job = job;
		}
		printerdatecsge parent;
		printermain._tprnjobnonfiscalopen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
// _resetnonfiscal is a status request, and its answer refreshes the status bytes.
parent._resetnonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
// Command 38 with no data. _ardwradapter is 0, so the answer arrives as AnswerArrivedL0.
parent._sendcommand(parent._buildcommand(parent._cmd_nonfiscal_open, ""), parent._ardwradapter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// _startnonfiscal sends nothing. It answers level 0 at once through a queued event, so this
// WaitFor still resumes.
parent._startnonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
    }

    // Closes a non-fiscal receipt and plays the closing tune.
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
		public ResumableSub_NonFiscalClose(printerdatecsge parent,printermain._tprnjobnonfiscalclose job) {
			this.parent = parent;
			this._job = job;
		}
		printerdatecsge parent;
		printermain._tprnjobnonfiscalclose _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
// _finishnonfiscal is a status request.
parent._finishnonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
// Command 39 with no data, answered on level 0.
parent._sendcommand(parent._buildcommand(parent._cmd_nonfiscal_close, ""), parent._ardwradapter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// Level 0 is passed, so the end of the tune resumes this answerarrivedl0 wait.
parent._playmelody(melodymaster._tune_nfclose, parent._ardwradapter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
    }

    // Asks the user how to handle a printer error and reports the chosen action.
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
		public ResumableSub_handleUserAction(printerdatecsge parent,int error) {
			this.parent = parent;
			this._error = error;
		}
		printerdatecsge parent;
		int _error;
		int _result = 0;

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
// Without a status item, no question is asked and UserAction_Click is never raised, so a sub
// waiting on useraction_click keeps waiting.
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// _askuseraction returns a ResumableSubWrapper. WaitFor on its complete event yields the chosen
// action as an Integer.
parent._completewaiter = parent._statusitem._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent._completewaiter);
this.state = 5;
return;

case 5:
this.state = 4;
_result = (Integer) result[0];
// Forwarded as UserAction_Click to the sub that showed the error (GetAnswer,
// RemoteDevice_Connected or ConnectionError), each of which waits on that name.
Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
    }

	/**
	 * Parses one answer passed in by _printertx_newdata. A lone SYN ends the sub at once.
	 * Otherwise the status bytes are cleared, and an answer of at least 25 characters is searched
	 * for byte 4, which separates the data from the 8 status bytes. The first data field is the
	 * result code: the listed error codes prompt the user, and then _finishanswer answers the
	 * waiting level. Shorter answers end without answering any level.
	 */
	public static class ResumableSub_GetAnswer extends BA.ResumableSub {
		public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsge parent,String _rawanswer) {
			this.parent = parent;
			this._rawanswer = _rawanswer;
		}
		int limit15;
		int limit21;
		int limit8;
		int step15;
		int step21;
		int step8;
		String _s = "";
		anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
		int _i = 0;
		int _j = 0;
		byte[] _mybytes = null;
		int _localerror = 0;
		String _result = "";
		int _action = 0;
		valnovio.AxisCloud.printerdatecsge parent;
		String _rawanswer;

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
_i = (int) (0);
_j = (int) (0);
_s = _rawanswer;
if (true) break;

case 1:
//if
this.state = 6;
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.singleByteAnswer)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if (device.debugMode) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
utilities.logLine(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//for
this.state = 16;
step8 = 1;
limit8 = (int) (7);
_j = (int) (0) ;
this.state = 79;
if (true) break;

case 15:
this.state = 80;
// Cleared first, so an answer without a status section leaves every flag clear.
parent.statusBytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent._charsetname);
if (true) break;

case 17:
//if
this.state = 78;
// (9 + 1) * 2 + 5 = 25 characters.
if (_s.length()>=(9+1)*2+5) { 
this.state = 19;
}else {
this.state = 77;
}if (true) break;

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
// The search stops 9 characters before the end, which leaves room for the 8 status bytes after
// byte 4.
limit15 = (int) (_s.length()-9);
_i = (int) (0) ;
this.state = 81;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
//if
this.state = 38;
if (_mybytes[_i]==parent.startByte) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// command code sits at 6..10, the data runs from 10 up to the start byte
parent.answerCommand = parent.parseValue(_s.substring((int) (6),(int) (10)));
parent.answerData = _s.substring((int) (10),(int) (_i));
// answerParts[0] is the result code. Later parts hold returned values, such as the date that
// ResumableSub_CheckAndPrepareThePrinter reads from answerParts[1].
parent.answerParts = parent.__c.Regex.Split(parent.separator,parent.answerData);
parent.firstToken = parent.answerParts[(int) (0)];
if (true) break;

case 29:
//for
this.state = 32;
step21 = 1;
limit21 = (int) (7);
_j = (int) (0) ;
this.state = 83;
if (true) break;

case 31:
this.state = 84;
// the status bytes follow the start byte
parent.statusBytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 32:
//if
this.state = 37;
if (device.debugMode) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
utilities.logLine(ba,"Status Bytes: "+utilities.formatStatus(ba,_bconv.HexFromBytes(parent.statusBytes)));
 if (true) break;

case 37:
// parse only the first answer
this.state = 38;
this.state = 39;
if (true) break;

case 38:
this.state = 82;
if (true) break;

// If no byte 4 is found, firstToken and answerParts keep the values from the previous answer.
case 39:
this.state = 40;
_localerror = parent._printerconstants._err_noerror;
if (true) break;

case 40:
//select
this.state = 59;
// "0" and any code not listed keep _err_noerror and go straight to _finishanswer without a prompt.
switch (BA.switchObjectToInt(parent.firstToken,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0: {
this.state = 42;
break; }
case 1: {
this.state = 44;
break; }
case 2: {
this.state = 50;
break; }
case 3: {
this.state = 52;
break; }
case 4: {
this.state = 54;
break; }
case 5: {
this.state = 56;
break; }
case 6: {
this.state = 58;
break; }
}
;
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
// This code sets no error. The command is sent again with data "X" and a TAB only when the answer
// belongs to resendCommand, and the sub waits on answerarrivedl2 before answering its own level.
if (parent.answerCommand==parent.resendCommand) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent._sendcommand(parent._buildcommand(parent.resendCommand,"X"+parent.separator),parent.answerCommand);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 85;
return;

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
if (_localerror!=parent._printerconstants._err_noerror) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
// _showerror asks the user through handleUserAction, and the reply comes back as UserAction_Click.
parent._showerror(_localerror);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 86;
return;

case 62:
//select
this.state = 71;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 64;
break; }
case 1: {
this.state = 70;
break; }
}
;
 if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
//if
// On retry, the last command is resent for every error: the printer rejects a command while it has
// no paper.
this.state = 67;
if (true) break;

case 67:
this.state = 68;
// resend the last command
parent._sendcommand(parent._buildcommand(parent.lastCommand,parent.lastParams),parent.answerCommand);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 87;
return;

case 68:
this.state = 71;
 if (true) break;

case 70:
this.state = 71;
// helpers is the job queue, so abort drops the remaining jobs. The current job's wait is still
// answered by _finishanswer below.
parent.helpers.Clear();
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 75;
// Every answer that reaches this point is finished here, with or without an error, so its waiting
// level is answered exactly once.
parent._finishanswer();
return;

case 74:
this.state = 75;
return;

case 75:
this.state = 78;
if (true) break;

case 77:
this.state = 78;
return;

case 78:
this.state = -1;
if (true) break;

case 79:
//for
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_j = ((int)(0 + _j + step8));
if (true) break;

case 81:
//for
this.state = 39;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step15));
if (true) break;

case 83:
//for
this.state = 32;
if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) this.state = 31;
if (true) break;

case 84:
this.state = 83;
_j = ((int)(0 + _j + step21));
if (true) break;

case 85:
this.state = 48;
_result = (String) result[0];
if (true) break;

case 86:
this.state = 62;
_action = (Integer) result[0];
if (true) break;

case 87:
this.state = 68;
_result = (String) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    }
	}
// ---- merged from printerdatecsge.13.java ----

	public String charset = "";

	public device _deviceModule = null;
	public utilities _utils = null;
// ---- merged from printerdatecsge.14.java ----


    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        /**
         * Builds the sale line from fields that each end in a TAB: the item name (encoded, cut to
         * FiscalChars and trimmed), the VAT index, the price with two decimals, the quantity with
         * three decimals or left empty for exactly 1, two empty fields, and "1". It is sent as
         * command 49 on level 0. Example: "Bread", VAT 2, price 1.5, quantity 2 gives Bread, 2,
         * 1.50, 2.000, empty, empty, 1.
         */
        public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdatecsge parent,
                printermain._tprnjobfiscalsellitem _tprnjobfiscalsellitem) {
            this.parent = parent;
            this._job = _tprnjobfiscalsellitem;
        }
        valnovio.AxisCloud.printerdatecsge parent;
        printermain._tprnjobfiscalsellitem _job;
        String output = "";
        String result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (state != -1) {
                switch (state) {
                    case 0:
                        state = 1;
                        output = "";
                        // Trimming happens after the cut, so spaces at the end of the cut name are
                        // removed as well.
                        output = parent.formatLine(parent.encodeText(_job.ItemName),parent._deviceparameters.FiscalChars).trim();
                        output = output+parent.separator+BA.NumberToString(_job.VATIndex);
                        output = output+parent.separator+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Price,1,2,2,false)+parent.separator;
                        break;
                    case 1:
                        state = 6;
                        if (_job.Quantity == 1) {
                            state = 3;
                        }
                        else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        // A single unit leaves the quantity field empty
                        output = output+parent.separator;
                        break;
                    case 5:
                        state = 6;
                        output = output+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Quantity,1,3,3,false)+parent.separator;
                        break;
                    case 6:
                        state = -1;
                        output = output+parent.separator+parent.separator+"1"+parent.separator;
                        parent.sendCommand(parent.buildPacket(parent.sellItemCommand, output),parent.separator);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = -1;
                        this.result = (String) result[0];
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs the text through scriptmaster._applyscript at FiscalChars width, encodes it, cuts it to
     * NonFiscalChars, and sends it with command 54 and a trailing TAB, answered on level 0. Unlike
     * the other subs it has no loop: each resume handles one state and returns.
     */
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
        public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdatecsge parent,
                printermain._tprnjobfiscalprinttext _tprnjobfiscalprinttext) {
            this.parent = parent;
            this._job = _tprnjobfiscalprinttext;
        }
        valnovio.AxisCloud.printerdatecsge parent;
        printermain._tprnjobfiscalprinttext _job;
        String output = "";
        String text = "";
        printerconstants._commandset commandSet = null;
        String result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = -1;
                    output = "";
                    text = _job.Text;
                    commandSet = (printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._printercommandset));
                    text = parent._scriptmaster._applyscript(ba, text, commandSet, parent._deviceparameters.FiscalChars);
                    output = parent.formatLine(parent.encodeText(text),parent._deviceparameters.NonFiscalChars)+parent.separator;
                    parent.sendCommand(parent.buildPacket(parent.printTextCommand,output),parent.separator);
                    anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    this.result = (String) result[0];
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                    return;
            }
        }
    }
// ---- merged from printerdatecsge.15.java ----


public static class ResumableSub_FiscalClose extends BA.ResumableSub {
    /**
     * The sub started here sends a status request, then command 56 with no data, then the
     * fiscal-close tune. Each step waits on answerarrivedl0, because _delimiter becomes level 0 in
     * _levelof. It finishes with CommandIsDone.
     */
    public ResumableSub_FiscalClose(valnovio.AxisCloud.printerdatecsge parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdatecsge parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
    String _result = "";

    @Override
    public void resume(final BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
            return;

            case 0:
                this.state = -1;
parent._closefiscal();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._closecommand,""),parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// Play the closing tune once the receipt is closed
parent._playmusic(parent._melodymaster._tune_fclose,parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

        }
        }
    }
}
/**
 * Sends a status request, then command 48 with user ID, password, "1" and the operation type ("0"
 * for sale, "1" for refund), each followed by a TAB. It then calls _clearreceipt, which answers
 * level 0 at once without sending anything, and finally raises CommandIsDone.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
    public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerdatecsge parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdatecsge parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
    String _result = "";
    String _operationtype = "";

    @Override
    public void resume(final BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
            return;

            case 0:
                this.state = 1;
parent._openfiscal();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
_result = (String) result[0];
_operationtype = "";
if (true) break;

case 1:
//select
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
_operationtype = "0";
 if (true) break;

case 5:
this.state = 8;
_operationtype = "1";
 if (true) break;

case 7:
// Receipt types other than sale and refund open as operation "0"
this.state = 8;
_operationtype = "0";
 if (true) break;

case 8:
this.state = -1;
parent._sendcommand(parent._buildcommand(parent._opencommand,parent._connectionparameters.UserID+parent._delimiter+parent._connectionparameters.Password+parent._delimiter+"1"+parent._delimiter+_operationtype+parent._delimiter),parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 10:
this.state = -1;
_result = (String) result[0];
parent._clearreceipt();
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
 * Sends command 53 with the payment-type digit (cash 0, bank 1, card 2, _payment_taln 3) and the
 * sum with two decimals, each followed by a TAB. A PayType matching none of the four leaves the
 * prefix empty, so only the sum is sent.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
    public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdatecsge parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdatecsge parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(final BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
            return;

            case 0:
                this.state = 1;
_s = "";
if (true) break;

case 1:
//select
this.state = 10;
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
_s = "0"+parent._delimiter;
 if (true) break;

case 5:
this.state = 10;
_s = "1"+parent._delimiter;
 if (true) break;

case 7:
this.state = 10;
_s = "2"+parent._delimiter;
 if (true) break;

case 9:
this.state = 10;
_s = "3"+parent._delimiter;
 if (true) break;

case 10:
// Payment type prefix followed by the amount with two decimals
this.state = -1;
// Example: a card payment of 15 gives "2", TAB, "15.00", TAB.
_s = _s+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+parent._delimiter;
parent._sendcommand(parent._buildcommand(parent._paymentcommand,_s),parent._delimiter);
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
// ---- merged from printerdatecsge.16.java ----

    public printerstatussvitem printerStatus;
    public List jobs;
    public AsyncStreams streams;
    public int connectionType;

    // Runs the queued jobs one after another, then closes the connection.
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        printerdatecsge parent;
        Object _job;
        String _result = "";

        public ResumableSub_ExecuteTask(printerdatecsge parent) {
            this.parent = parent;
        }

        public void resume(BA ba, Object[] result) throws Exception {
            while(true) {
                while(true) {
                    switch(this.state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            this._job = new Object();
                        case 1:
                            this.state = 38;
                            // The size is checked again after each job, so jobs added while a job
                            // runs are handled in the same pass.
                            if (this.parent._jobs.getSize() > 0) {
                                this.state = 3;
                            }
                            continue;
                        case 3:
                            this.state = 4;
                            // The job is removed before it runs, so an abort that clears the queue
                            // does not touch the job in progress.
                            this._job = this.parent._jobs.Get(0);
                            this.parent._jobs.RemoveAt(0);
                        case 4:
                            this.state = 9;
                            if (this.parent._connectiontype == this.parent._conn_bt) {
                                this.state = 6;
                            }
                            continue;
                        case 6:
                            this.state = 9;
                            // On Bluetooth, Listen is called before each job.
                            this.parent._serconnection.Listen(ba);
                        case 9:
                            this.state = 10;
                        case 10:
                            this.state = 37;
                            Common common = this.parent.__c;
                            // switchObjectToInt(true, ...) picks the first test that is true, so
                            // each job type maps to its own case. An object of none of these types
                            // falls through to state 37 and is dropped.
                            switch(BA.switchObjectToInt(true, this._job instanceof printermain._tprnjobfiscalopen, this._job instanceof printermain._tprnjobfiscalsellitem, this._job instanceof printermain._tprnjobfiscalprinttext, this._job instanceof printermain._tprnjobfiscalpayment, this._job instanceof printermain._tprnjobfiscalclose, this._job instanceof printermain._tprnjobnonfiscalopen, this._job instanceof printermain._tprnjobnonfiscalprinttext, this._job instanceof printermain._tprnjobnonfiscalclose, this._job instanceof printermain._tprnjobprintbarcode, this._job instanceof printermain._tprnjobreport, this._job instanceof printermain._tprnjobpayinout, this._job instanceof printermain._tprnjobcashdraweropen, this._job instanceof printermain._tprnjobcompleteoperation)) {
                                case 0:
                                    this.state = 12;
                                    continue;
                                case 1:
                                    this.state = 14;
                                    continue;
                                case 2:
                                    this.state = 16;
                                    continue;
                                case 3:
                                    this.state = 18;
                                    continue;
                                case 4:
                                    this.state = 20;
                                    continue;
                                case 5:
                                    this.state = 22;
                                    continue;
                                case 6:
                                    this.state = 24;
                                    continue;
                                case 7:
                                    this.state = 26;
                                    continue;
                                case 8:
                                    this.state = 28;
                                    continue;
                                case 9:
                                    this.state = 30;
                                    continue;
                                case 10:
                                    this.state = 32;
                                    continue;
                                case 11:
                                    this.state = 34;
                                    continue;
                                case 12:
                                    this.state = 36;
                                    continue;
                                default:
                                    continue;
                            }
                        case 12:
                            this.state = 37;
                            this.parent._fiscalopen((printermain._tprnjobfiscalopen)this._job);
                            common = this.parent.__c;
                            // Each job sub ends by queueing CommandIsDone. The loop resumes here
                            // and goes back to the queue check.
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 46;
                            return;
                        case 14:
                            this.state = 37;
                            this.parent._fiscalsellitem((printermain._tprnjobfiscalsellitem)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 47;
                            return;
                        case 16:
                            this.state = 37;
                            this.parent._fiscalprinttext((printermain._tprnjobfiscalprinttext)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 48;
                            return;
                        case 18:
                            this.state = 37;
                            this.parent._fiscalpayment((printermain._tprnjobfiscalpayment)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 49;
                            return;
                        case 20:
                            this.state = 37;
                            this.parent._fiscalclose((printermain._tprnjobfiscalclose)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 50;
                            return;
                        case 22:
                            this.state = 37;
                            this.parent._nonfiscalopen((printermain._tprnjobnonfiscalopen)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 51;
                            return;
                        case 24:
                            this.state = 37;
                            this.parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 52;
                            return;
                        case 26:
                            this.state = 37;
                            this.parent._nonfiscalclose((printermain._tprnjobnonfiscalclose)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 53;
                            return;
                        case 28:
                            this.state = 37;
                            this.parent._printbarcode((printermain._tprnjobprintbarcode)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 54;
                            return;
                        case 30:
                            this.state = 37;
                            this.parent._reports((printermain._tprnjobreport)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 55;
                            return;
                        case 32:
                            this.state = 37;
                            this.parent._payinout((printermain._tprnjobpayinout)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 56;
                            return;
                        case 34:
                            this.state = 37;
                            this.parent._cashdraweropen((printermain._tprnjobcashdraweropen)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 57;
                            return;
                        case 36:
                            this.state = 37;
                            this.parent._saveoperation((printermain._tprnjobcompleteoperation)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 58;
                            return;
                        case 37:
                            this.state = 1;
                            break;
                        case 38:
                            this.state = 45;
                            // After the last job the link is closed. Bluetooth and LAN flush and
                            // close the stream, wait 100 ms, then close the socket, and Bluetooth
                            // also disconnects the serial link. USB serial closes the port.
                            switch(BA.switchObjectToInt(this.parent._connectiontype, this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com)) {
                                case 0:
                                    this.state = 40;
                                    break;
                                case 1:
                                    this.state = 42;
                                    break;
                                case 2:
                                    this.state = 44;
                                    break;
                            }
                            break;
                        case 40:
                            this.state = 45;
                            this.parent._asyncstreams.SendAllAndClose();
                            common = this.parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 59;
                            return;
                        case 42:
                            this.state = 45;
                            this.parent._asyncstreams.SendAllAndClose();
                            common = this.parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 60;
                            return;
                        case 44:
                            this.state = 45;
                            this.parent._usbserial.Close();
                        case 45:
                            this.state = -1;
                            // The status item is set to no-error once the queue is drained,
                            // whatever the individual answers were.
                            this.parent._statusitem.setStatus(this.parent._printerconstants._err_noerror);
                            break;
                        case 46:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 47:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 48:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 49:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 50:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 51:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 52:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 53:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 54:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 55:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 56:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 57:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 58:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 59:
                            this.state = 45;
                            this.parent._soconnection.Close();
                            this.parent._serconnection.Disconnect();
                            break;
                        case 60:
                            this.state = 45;
                            this.parent._soconnection.Close();
                            break;
                    }
                }
            }
        }
    }
    
    // Reports the lost connection and waits for the user to retry or abort.
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        printerdatecsge parent;
        int _action;

        public ResumableSub_ConnectionError(printerdatecsge parent) {
            this.parent = parent;
        }

        public void resume(BA ba, Object[] result) throws Exception {
            while(true) {
                switch(this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this.parent.showError(this.parent._printerconstants._err_nocommunication);
                        Common common = this.parent.__c;
                        Common.WaitFor("useraction_click", ba, this, (Object)null);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        Integer action = this._action;
                        switch(BA.switchObjectToInt(action, this.parent._printerconstants._action_retry, this.parent._printerconstants._action_abort)) {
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
                        // Retry sets the printing status and reconnects through _dojobs, keeping
                        // the queued jobs.
                        this.parent._statusitem.setStatus(this.parent._printerconstants.printingStatus);
                        this.parent._dojobs();
                        break;
                    case 5:
                        this.state = 6;
                        this.parent._statusitem.setStatus(this.parent._printerconstants._err_noerror);
                        // Abort resets the status and clears the queue. Any other action ends the
                        // sub with nothing changed.
                        this.parent._jobs.Clear();
                        break;
                    case 6:
                        this.state = -1;
                        break;
                    case 7:
                        this.state = 1;
                        this._action = ((Integer)result[0]).intValue();
                        break;
                }
            }
        }
    }

    // Resumable state machine: each printer command waits for the "answerarrivedl1" event before going on.
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        public ResumableSub_CheckAndPrepareThePrinter(printerdatecsge parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerdatecsge parent;
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;

        @Override
        public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // printerTag is 1, so every command in this sub is answered on level 1.
                        parent.sendCommand(parent.buildCommand(parent.commandStatus, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 1;
                        this._result = (String) result[0];
                        if (true) break;

                    case 1:
                        this.state = 4;
                        // When flag 25 (status byte 2, bit 5) is set, the open non-fiscal receipt
                        // is closed before anything else.
                        if (parent._checkstatusbit(parent._flag_nonfiscalmodeopen)) {
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        parent.sendCommand(parent.buildCommand(parent.commandCloseNonFiscal, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        this._result = (String) result[0];
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // When flag 23 (status byte 2, bit 3) is set, the open fiscal receipt is
                        // closed, and the status is read again so the bytes reflect the closed
                        // receipt.
                        if (parent._checkstatusbit(parent._flag_fiscalmodeopen)) {
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        parent.sendCommand(parent.buildCommand(parent.commandCloseFiscal, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 7;
                        this._result = (String) result[0];
                        parent.sendCommand(parent.buildCommand(parent.commandStatus, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 7;
                        this._result = (String) result[0];
                        if (true) break;

                    case 7:
                        this.state = 8;
                        _currenttime = (long) (0);
                        _blocktime = (long) (0);
                        parent.sendCommand(parent.buildCommand(parent.commandReadDateTime, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 8;
                        this._result = (String) result[0];
                        // DateTime.DateFormat is a single setting for the whole app, so this
                        // format stays in effect for later DateTime calls.
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        // answerParts[1] of the date-time answer is parsed as the printer's clock
                        // in the format set just above.
                        _currenttime = DateTime.DateParse(parent.answerParts[(int) (1)]);
                        // Reads the parameter named DtDateZreportBeg, followed by three TAB
                        // fields. The value arrives in answerParts[1] of this answer.
                        parent.sendCommand(parent.buildCommand(parent.commandReadParameter, "DtDateZreportBeg" + parent.zreportNumber + parent.zreportNumber + parent.zreportNumber), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 8;
                        this._result = (String) result[0];
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        if (true) break;

                    case 8:
                        this.state = 13;
                        // A value of all zeros makes blocktime equal to the clock, so no report is
                        // forced.
                        if (!parent.answerParts[(int) (1)].equals("00-00-00 00:00:00")) {
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }if (true) break;

                    case 10:
                        this.state = 13;
                        // one day after the stored Z report start date
                        _blocktime = DateTime.Add(DateTime.DateParse(parent.answerParts[(int) (1)]), (int) (0), (int) (0), (int) (1));
                        if (true) break;

                    case 12:
                        this.state = 13;
                        _blocktime = _currenttime;
                        if (true) break;

                    case 13:
                        this.state = 16;
                        // Example: a stored value 26 hours before the clock gives a blocktime 2
                        // hours before it, so a Z report is printed. A stored value 20 hours
                        // before gives a blocktime 4 hours ahead, so none is printed.
                        if (_currenttime > _blocktime) {
                            this.state = 15;
                        }if (true) break;

                    case 15:
                        this.state = 16;
                        parent.playMelody(melodymaster._tune_zreport, parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 23;
                        return;
                    case 23:
                        this.state = 16;
                        this._result = (String) result[0];
                        // Command 69 with "Z" and a TAB prints the Z report before any queued job
                        // runs.
                        parent.sendCommand(parent.buildCommand(parent.commandReport, "Z" + parent.zreportNumber), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 16;
                        this._result = (String) result[0];
                        if (true) break;

                    case 16:
                        this.state = -1;
                        // finish starts the job loop whether or not a report was printed.
                        parent.finish();
                        if (true) break;

                    default:
                        if (true) break;
                }
            }
        }
    }
// ---- merged from printerdatecsge.17.java ----

// ---- merged from printerdatecsge.18.java ----


    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        printerdatecsge parent;
        printermain._tprnjobcashdraweropen _job;
        String _result = "";

        public ResumableSub_CashDrawerOpen(printerdatecsge parent,
                                            printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }

        // State 0 sends the drawer command and waits for the answer; state 1 reports completion.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // Command 106 with "500" and a TAB. _printerCode is a TAB string, so the
                        // answer comes on level 0.
                        parent._sendbytes(parent._buildcommand(parent._commandheader,
                                "500" + parent._printerCode), parent._printerCode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(ba, parent,
                                "CommandIsDone", "");
                        break;
                }
            }
        }
    }

// =====================================================================================
// Members the pieces call but no piece declared. Datecs-X frame (_buildframe):
//   request  01 LEN(4) SEQ CMD(4) DATA 05 BCC(4) 03      LEN = 32 + 10 + len(DATA)
//   answer   01 LEN(4) SEQ CMD(4) DATA 04 STATUS(8) 05 BCC(4) 03
// 4-digit fields are nibbles + 0x30 (_lengthtoascii), SEQ 32..111 (_nextchar), BCC = sum of the
// bytes after 01 through 05, data fields end with TAB, 0x16 (SYN) = "still working".
// One real member per thing; the other spellings are the same object or thin aliases.
// =====================================================================================
// field separator (TAB) under the names the job subs use
public String _separator = "\t";
/**
 * Job subs also pass these strings as a level argument, and _levelof turns any String into level
 * 0.
 */
public String _delimiter = "\t";
public String separator = "\t";
public String tab = "\t";
public String _noteTail = "\t";
public String zreportNumber = "\t";
public String _printerCode = "\t";
public String _shop = "\t";
public String _indnum = "\t";
public String _password = "\t";
public String _opnum = "\t";
public String _tax1 = "\t";
public String _tax2 = "\t";
public String _tax3 = "\t";
// frame characters
public int _openchar = 1;
public int _closechar = 5;
public int _terminatorchar = 3;
public int asciiEnq = 5;
public int asciiEot = 4;
public int asciiEtx = 3;
public int asciiSyn = 22;
/**
 * waitChar and singleByteAnswer are both SYN, so the lone character that _printertx_newdata passes
 * on a SYN is exactly the answer GetAnswer ignores. finishChar is ETX.
 */
public int waitChar = 22;
public int finishChar = 3;
public int singleByteAnswer = 22;
/**
 * In GetAnswer, byte 4 separates an answer's data from its 8 status bytes.
 */
public byte startByte = (byte) 4;
// last frame built: command and data (resent on retry), the whole frame (resent by the watchdog)
public int _lastposition = 0;
public String _lastcolumncount = "";
public int lastCommand = 0;
public String lastParams = "";
/**
 * Set by _sendcommand on every send. _wdtimer_tick resends it.
 */
public String _commanddata = "";
// answer levels: a command is sent with the level whose AnswerArrivedL<n> its answer raises;
// the levels wait newest first (_pendingbuffer; _answerqueue and _waitlevels are the same list)
public anywheresoftware.b4a.objects.collections.List _pendingbuffer = null;
public anywheresoftware.b4a.objects.collections.List _answerqueue = null;
public anywheresoftware.b4a.objects.collections.List _waitlevels = null;
/**
 * The level _sendtext pushes first when the list is empty and a higher level is asked for.
 */
public int _pendingcommands = 2;
/**
 * Level arguments: sendOptions and _ardwradapter are 0, printerTag and _sendmode are 1,
 * _printerstreams is 2. _levelof passes all of them through unchanged.
 */
public int sendOptions = 0;
public int _ardwradapter = 0;
public int printerTag = 1;
public int _sendmode = 1;
public int _printerstreams = 2;
public String _printedtext = "";
public long _lastcount = 0L;
public String[] _pendingargs = new String[0];
public String _responsetext = "";
public String _lastsent = "";
// the parsed answer
public anywheresoftware.b4a.keywords.StringBuilderWrapper rxBuffer = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper answerBuffer = null;
public int answerCommand = 0;
public String answerData = "";
public String[] answerParts = new String[0];
public String firstToken = "";
/**
 * Payload of AnswerArrivedL<n>: the answer's data part, set by _finishanswer.
 */
public String _marginleft = "";
public byte[] statusBytes = new byte[8];
/**
 * Same array as statusBytes. _initparameters re-links both names when it allocates, so statusBytes
 * must not be replaced anywhere else, or _checkstatusbit would read a stale array.
 */
public byte[] _printerstatusbytes = statusBytes;
public int resendCommand = 0;
// command codes (escInit..escReset in _class_globals are the same numbers)
public int escInit = 48;
public int escBig = 49;
public int escTypeFont = 54;
public int escFont = 53;
public int escAuthorize = 56;
public int escSub = 38;
public int escTotal = 42;
public int escPrintLogo = 39;
public int escCashIn = 69;
public int escCashOut = 80;
public int escOversizeText = 62;
public int escFeedPaper = 74;
public int escGetStatus = 255;
public int escPrintStatus = 70;
public int escReset = 106;
public int escSetSmallCommandSet = 0;
public int escSetBigCommandSet = 1;
/**
 * Job command codes. Several names share a number; for example, commandStatus and
 * payInOutFinalCommand are both 74, and commandCloseFiscal and _closecommand are both 56.
 */
public int _opencommand = 48;
public int sellItemCommand = 49;
public int printTextCommand = 54;
public int _paymentcommand = 53;
public int _closecommand = 56;
public int _cmd_nonfiscal_open = 38;
public int nonFiscalTextCommand = 42;
public int _cmd_nonfiscal_close = 39;
public int commandReport = 69;
public int _lineterminator = 69;
public int _commandset = 80;
public int commandReadDateTime = 62;
public int commandStatus = 74;
public int payInOutFinalCommand = 74;
public int commandReadParameter = 255;
public int payInOutCommand = 70;
public int _commandheader = 106;
public int commandCloseNonFiscal = 39;
public int commandCloseFiscal = 56;
public int _cisdc = 54;
public int _commandcode = 54;
// model ids
public int _modeldp05 = 0;
public int _modeldp25 = 0;
public int _modeldp150 = 0;
public int _modelfp700 = 0;
/**
 * Set to the model ids by _initparameters. _setselected_printer compares its argument against
 * them.
 */
public int _type_bt = 0;
public int _type_lan = 0;
public int _type_usb = 0;
public int _type_com = 0;
// fields _class_globals assigns
public int fiscalCount = 0;
public int nonFiscalCount = 0;
public int lineCounter = 0;
public int errorCode = 0;
public int waitTimeout = 3;
public anywheresoftware.b4a.keywords.StringBuilderWrapper stringBuilder = null;
public String receivedText = "";
public long lastActivityTime = 0L;
public String[] comPorts = new String[0];
public String statusText = "";
public byte[] tempBuffer = null;
public int counter = 0;
public String scriptFileName = "";
public String connectionFileName = "";
public Timer deviceScanTimer = null;
public List foundDevices = null;
public int noDataTimeout = 0;
public int deviceBt = 1;
public int deviceBle = 2;

// Called from _initialize: the shared objects, then the models of this driver.
public String _initparameters() throws Exception {
// parent must already be set when this runs. All three owner fields point at it.
_mainprinter = parent;
printerMain = parent;
_ref_module = parent;
_baseindex = deviceIndex;
_nextindex = 0;
_indexednames.Initialize();
// One list serves as _pendingbuffer, _answerqueue, _waitlevels and queue, so the pushes in
// _sendtext and PlayMusic and the pops in _processanswers all work on the same stack.
_pendingbuffer = new anywheresoftware.b4a.objects.collections.List();
_pendingbuffer.Initialize();
_answerqueue = _pendingbuffer;
_waitlevels = _pendingbuffer;
queue = _pendingbuffer;
// One builder holds the received text under four names.
rxBuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
answerBuffer = rxBuffer;
stringBuilder = rxBuffer;
_lastdata = rxBuffer;
statusBytes = new byte[8];
_printerstatusbytes = statusBytes;
tempBuffer = statusBytes;
// jobs, _pendingjobs and helpers all become the job queue, so helpers.Clear() on the abort paths
// empties it.
jobs = _jobs;
_pendingjobs = _jobs;
helpers = _jobs;
_connectionparameters.Initialize();
settings = _settingsmap;
SettingsMap = _settingsmap;
// Set before _setupdevicemodels and before any frame can be built. _setselected_printer sets it
// again through utilities._converttocp.
_charsetname = "windows-1251";
_setupdevicemodels();
// the select cases of _setselected_printer are the registered model ids
_type_bt = _modeldp05;
_type_lan = _modeldp25;
_type_usb = _modeldp150;
_type_com = _modelfp700;
return "";
}
// Registers one model with printermain and returns its id.
public int _registermodel(String _name, int _country) throws Exception {
return _addindexedname(_name, _country);
}
// The models of this driver: id -> name (printermain.addPage).
public Map getPage() throws Exception {
return _indexednames;
}

// ---- connection ----
public void _connectionfailed() throws Exception {
// Runs the failure branch of RemoteDevice_Connected, with its retry count and user prompt.
_remotedevice_connected(false);
}
// Connected: forget what an earlier session left, then check the printer.
public void _onconnected() throws Exception {
_bconnected = true;
rxBuffer.Initialize();
// Levels left over from an interrupted session are dropped, so the first answer after connecting
// goes to the status check.
_pendingbuffer.Clear();
_checkandpreparetheprinter();
}
// End of CheckAndPrepareThePrinter: run the queued jobs.
public void finish() throws Exception {
_executetask();
}
/**
 * All three show methods go to handleUserAction, which asks the user and raises UserAction_Click
 * with the chosen action.
 */
public void _showerror(int _error) throws Exception {
_handleuseraction(_error);
}
public void showError(int _error) throws Exception {
_handleuseraction(_error);
}
public void _showmessage(int _error) throws Exception {
_handleuseraction(_error);
}
// Watchdog (WDTimer): started on send, restarted on SYN, stopped by the answer.
public void _startwatchdog(int _mode) throws Exception {
_setpolling_state(_mode);
}
public void startWatchdog(int _mode) throws Exception {
_setpolling_state(_mode);
}

// ---- frame building ----
// four nibbles + 0x30
public String _formatnumber(int _value) throws Exception {
return _lengthtoascii(_value);
}
// the sequence character of the frame
public String _separator() throws Exception {
return _nextchar();
}
/**
 * Every builder name ends here. It records the command and data for a retry in GetAnswer before
 * framing them.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
lastCommand = _cmd;
lastParams = _data;
return _buildframe(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String buildPacket(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String buildText(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}

// ---- sending ----
// Levels are 0..2; where a job sub passes a separator the answer is level 0, any other number
// (a command code) means the driver's own repeat, level 2.
public int _levelof(Object _level) throws Exception {
// Examples: printerTag 1 gives 1, a command number such as 53 gives 2, and a TAB string gives 0.
if (_level instanceof Number) {
int _l = ((Number) _level).intValue();
if (_l >= 0 && _l <= 2) {
return _l;
}
return 2;
}
return 0;
}
/**
 * Records the frame for the watchdog and the send time, then sends the frame with the resolved
 * level.
 */
public String _sendcommand(String _frame, Object _level) throws Exception {
_commanddata = _frame;
lastActivityTime = Common.DateTime.getNow();
return _sendtext(_frame, _levelof(_level));
}
public String sendCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendText(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendToPrinter(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendbytes(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}

// ---- answers ----
// the command of an answer (4 nibbles + 0x30)
public int parseValue(String _nibbles) throws Exception {
int _v = 0;
for (int _i = 0; _i < _nibbles.length(); _i++) {
// Example: "012<" gives 0, then 1, then 18, then 18 * 16 + 12 = 300. Masking with 0x0F keeps only
// the low four bits of each character.
_v = _v * 16 + ((_nibbles.charAt(_i) - 0x30) & 0x0F);
}
return _v;
}
// The answer of the newest waiting level: raise its AnswerArrivedL<n> with the data part.
public void _finishanswer() throws Exception {
_setpolling_state(_wd_finish);
// All three copies of the data are set before _processanswers reads _marginleft as the event
// payload.
_marginleft = answerData;
receivedText = answerData;
_responsetext = answerData;
_processanswers();
}
// A step that sends nothing: the level pushed last is answered at once.
public void _playnext() throws Exception {
_processanswers();
}
/**
 * Pushes level 0 and answers it at once, for steps that send nothing. The event is queued, so the
 * caller's WaitFor on answerarrivedl0, made after this returns, still catches it.
 */
public void _answernow() throws Exception {
_pendingbuffer.InsertAt(0, 0);
_processanswers();
}

// ---- steps around the job commands (each answers on level 0) ----
public void sendStatusRequest() throws Exception {
// Command 74 with no data, answered on level 0. Its answer refreshes the status bytes.
_sendcommand(_buildcommand(commandStatus, ""), sendOptions);
}
public void prepareReport() throws Exception {
sendStatusRequest();
}
public void _openfiscal() throws Exception {
sendStatusRequest();
}
public void _clearreceipt() throws Exception {
_answernow();
}
public void _closefiscal() throws Exception {
sendStatusRequest();
}
public void _resetnonfiscal() throws Exception {
sendStatusRequest();
}
public void _startnonfiscal() throws Exception {
_answernow();
}
public void _finishnonfiscal() throws Exception {
sendStatusRequest();
}
// the tune, waited for on the given level
public void _playmusic(String _melody, String _level) throws Exception {
// _levelof on a String always gives 0, so these two tune helpers always answer on level 0.
_playmusic(_melody, _levelof(_level));
}
public void runTune(String _melody, String _level) throws Exception {
_playmusic(_melody, _levelof(_level));
}
public void _playmelody(String _melody, int _level) throws Exception {
_playmusic(_melody, _level);
}
public void playMelody(String _melody, int _level) throws Exception {
_playmusic(_melody, _level);
}

// ---- text ----
// special characters replaced, no TAB or line break inside a field
public String _encodetext(String _text) throws Exception {
if (_text == null) {
return "";
}
// TAB and line feed become spaces and carriage returns are dropped, because TAB separates the
// fields of a frame. "a\tb\r\n" becomes "a b " before special characters are mapped.
return _replacespecialchars(_text.replace("\t", " ").replace("\n", " ").replace("\r", ""));
}
public String encodeText(String _text) throws Exception {
return _encodetext(_text);
}
/**
 * The one-argument formatLine encodes the text, while the two-argument one below only truncates.
 */
public String formatLine(String _text) throws Exception {
return _encodetext(_text);
}
// at most _width characters
public String formatLine(String _text, int _width) throws Exception {
if (_text == null) {
return "";
}
// A width of 0 or less leaves the text whole. ("Receipt", 4) gives "Rece".
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String _formatdata(String _text, int _width) throws Exception {
return formatLine(_text, _width);
}
public String formatText(String _text, int _width) throws Exception {
return formatLine(_text, _width);
}
public String pageNumber(String _text, int _width) throws Exception {
return formatLine(_text, _width);
}
// the header/footer lines are done
public void _finishsend() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
public void finishFooter() throws Exception {
_finishsend();
}
}
