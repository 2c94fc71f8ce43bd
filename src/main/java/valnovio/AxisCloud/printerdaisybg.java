/*
 * Drives four fiscal printer models over Bluetooth serial, a TCP socket or USB serial, running
 * queued job objects as resumable subs that send framed commands and wait for each answer. _dojobs
 * opens the link, then RemoteDevice_Connected and CheckAndPrepareThePrinter check the printer, and
 * ExecuteTask runs each job until its CommandIsDone event before closing the link. Received bytes
 * pass through _printertx_newdata to GetAnswer, and _processanswer raises AnswerArrivedL0, L1 or
 * L2 by the level pushed at send time. Many fields alias one shared object set in _setup, so setup
 * must precede the setters, and the setters must precede _dojobs, which copies their values into
 * the aliases.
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
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.Bit;
import b4a.example.dateutils;
import java.util.Arrays;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Regex;

/**
 * Acts as a B4A class and as a SubDelegator, so callSub below lets other modules invoke its subs
 * by name. htSubs is static, so the reflected sub table is loaded once and shared by every
 * instance.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    
    //{@ModuleRelativeDeclaration
    private static HashMap<String, Method> htSubs;
    //@}
	 
	public Common __c = null;
	/**
	 * The owning printer module. _setup stores it here and in printerMain, and _allocatejobid
	 * registers model names through it.
	 */
	public printermain _printermain = null;
	public printerstatussvitem _status = null;
	public Common.ResumableSubWrapper _asyncsub = null;
	public int _printer_commandset = 0;
	public Map _map_settings = null;
	public int _command_index = 0;
	public int _page_count = 0;
	public int _print_line_count = 0;
	public boolean _printer_ready = false;
	public List _all_print_lines = null;
	public printermain._printerscripts _printerscript = null;
	public printermain._tconnectionparameters _connectionparameters = null;
	public printermain._tdeviceparameters _deviceparameters = null;
	public Map _devicemap = null;
	/**
	 * After _initialize these four hold consecutive ids from the start index, or -1 for a name
	 * printermain refused. _setselected_printer compares against them in this order.
	 */
	public int _daisyexpertsx_com = 0;
	public int _daisycompactm_com = 0;
	public int _daisycompacts_com = 0;
	public int _daisyperfect_bt = 0;
	public String _printer_name = "";
	public Serial.BluetoothAdmin _mbluetooth = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public UsbManagerWrapper _mmu = null;
	public felUsbSerial _fs = null;
	public AsyncStreams _tcpstream = null;
	public int _tcpport = 0;
	public StringBuilderWrapper _sb = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _baudrate = 0;
	public int _databits = 0;
	public int _stopbits = 0;
	public int _parity = 0;
	public int _flowcontrol = 0;
	public int _readtimeout = 0;
	public int _writetimeout = 0;
	public int _retrycount = 0;
	public int _buffersize = 0;
	public int _lasterror = 0;
	public int _status_code = 0;
	public int _printerspeed = 0;
	public int _printermode = 0;
	public int _j = 0;
	public int _k = 0;
	public int _l = 0;
	public int _i = 0;
	public int _len = 0;
	public int _i2b = 0;
	public int _retval = 0;
	public int _index = 0;
	public int _count = 0;
	public int _value = 0;
	public byte _bt = 0;
	/**
	 * Status flags are two-digit strings read by _isbitset: the first digit picks one of the six
	 * status bytes and the second picks the bit within it.
	 */
	public String _flag_nopaper = "";
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _px_fiscalmode = "";
	public String _px_nonfiscalmode = "";
	public long _ticks = 0L;
	public String[] _linein = null;
	public byte[] _ba = null;
	public int _chk = 0;
	public String _msg = "";
/**
 * Maps model id to name, filled only for ids that _allocatejobid accepted. getPage returns this
 * map.
 */
public Map _jobnames = null;
/**
 * Base of the model ids. _allocatejobid adds _jobidoffset to it and then bumps the offset, so a
 * refused name still uses up its id.
 */
public int _jobid = 0;
public int _jobidoffset = 0;
/**
 * The job queue. _setup makes jobs, helpers, commandList and answers refer to this same list, so
 * clearing any of those names empties the queue.
 */
public List _joblist = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public List _itemlist = null;
public int _pendingcount = 0;
public int _laststatus = 0;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

		/**
		 * Creates the BA context once per instance and loads the static sub table only for the
		 * first instance. It then runs _class_globals, which replaces every field with a fresh
		 * object, so anything aliased before this call is lost; that is why _setup calls it first.
		 */
		private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdaisybg");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
            }
            // In shell mode _class_globals is found and called by reflection; otherwise it runs
            // through the class_globals event of the BA.
            if (BA.isShellModeRuntimeCheck(ba)) 
                this.getClass().getMethod("_class_globals", printerdaisybg.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Appends the job to the end of the queue without starting anything. The queue runs only after
 * _dojobs connects, and ExecuteTask takes jobs from the front.
 */
public String  _addjob(Object _job) throws Exception{
_joblist.Add(_job);
return "";
}
/**
 * Hands out the next model id. Unless the country code is one of the two exempt ones, printermain
 * must accept the name; accepted ids are stored with their name, and refused ones return -1.
 */
public int  _allocatejobid(String _jobname,int _countrycode) throws Exception{
// With a start index of 10 and no earlier calls, the first call returns 10 and the fourth returns
// 13, whether or not the earlier names were accepted.
int _result = _jobid+_jobidoffset;
_jobidoffset = _jobidoffset+1;
// Outside the two exempt countries the job name must be accepted by the printer module
if (_countrycode != countries._ctmne && _countrycode != countries._ctdel
        && Common.Not(_printermain._registerjob(_jobname, BA.NumberToString(_result)))) { 
// A refused name is not put in _jobnames, so it does not appear in the map getPage returns.
_result = -1;
 }else {
_jobnames.Put((Object)(_result),(Object)(_jobname));
 };
return _result;
}
/**
 * Only stored here. The script aliases that SendHeader and SendFooter read are updated when
 * _syncsettings next runs, which _dojobs does first.
 */
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _ref) throws Exception{
_printerscripts = _ref;
return "";
}
/**
 * Starts the drawer sub, which returns here at its first wait and raises CommandIsDone after the
 * printer answers.
 */
public void  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this, _job);
rsub.resume(ba, null);
}
/**
 * Starts the status check that follows each successful connection and ends by starting
 * ExecuteTask.
 */
public void  _checkandpreparetheprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// First digit selects the status byte, second digit the bit number within it
public boolean  _isbitset(String _number) throws Exception{
// For the flag "23" the first digit gives status byte 2 and the second gives bit 3, so _bit is 8.
// The flag needs at least two characters, and its first digit must stay below six, the length of
// the status array.
byte _arrayindex = (byte) (int) Double.parseDouble(_number.substring(0, 1));
byte _bit = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(_number.substring(1, 2)));
// The bit counts as set only when the masked byte equals the mask. The bytes hold what the last
// parsed answer copied in, or zeros after a short or unmatched answer cleared them.
return Bit.And(_statusbytes[_arrayindex], _bit) == _bit;
}

/**
 * Camel-case aliases. _setup and _syncsettings point them at the same objects as the underscore
 * fields, and each job sub reads whichever spelling it uses.
 */
public printermain printerMain = null;
public printerstatussvitem statusItem = null;
public Common.ResumableSubWrapper resumableSub = null;
public int printerCommandSet = 0;
public Map printerMap = null;
public int printerState = 0;
public int lastError = 0;
public int retryCount = 0;
public boolean isConnected = false;
/**
 * Refers to the same list as _joblist after _setup.
 */
public List commandList = null;
public printermain._printerscripts scripts = null;
public printermain._tconnectionparameters connectionParams = null;
public printermain._tdeviceparameters deviceParams = null;
public Map responseMap = null;
public String statusText = "";
public Serial.BluetoothAdmin bluetoothAdmin = null;
public Serial serial = null;
public SocketWrapper socket = null;
public UsbManagerWrapper usbManager = null;
public felUsbSerial usbSerial = null;
public AsyncStreams streams = null;
// Declared at merge time: _class_globals initialises these, but no piece declared them.
public int cmdCodeA = 0;
public int cmdCodeB = 0;
public int cmdCodeC = 0;
public int cmdCodeD = 0;
public int cmdCodeE = 0;
public int cmdCodeF = 0;
public int cmdCodeG = 0;
public int cmdCodeH = 0;
public int cmdCodeI = 0;
public int cmdCodeJ = 0;
public int cmdCodeK = 0;
public int cmdCodeL = 0;
public int cmdCodeM = 0;
public int cmdCodeN = 0;
public int cmdCodeO = 0;
public int cmdCodeP = 0;
public int cmdCodeQ = 0;
public int cmdCodeR = 0;
public int cmdCodeS = 0;
public int cmdCodeT = 0;
public int cmdCodeU = 0;
public int cmdCodeV = 0;
public int cmdCodeW = 0;
public String cmdPrefix = "";
public String cmdSeparator = "";
public byte[] frameBuffer = null;
public int frameCount = 0;
public int frameIndex = 0;
public int frameLimit = 0;
public List frameList = null;
public int frameStep = 0;
public String frameText = "";
public int printerFlagA = 0;
public int printerLinkType = 0;
public String[] printerTexts = null;
public StringBuilderWrapper responseBuilder = null;
public long timeoutMillis = 0L;

    /**
     * Resets every field to a new empty object or its starting value. It runs from
     * innerInitialize, so _setup calls it before creating the aliases that share one object under
     * several names.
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
            // 3 is the value _conn_com gets just below, so the link type starts as the USB serial
            // link until _syncsettings copies _connection_type.
            printerLinkType = (int) (3);
            responseBuilder = new StringBuilderWrapper();
            //printer link types
            _conn_bt = (int) (1);
            _conn_lan = (int) (2);
            _conn_com = (int) (3);
            printerFlagA = 0;
            // These numbers equal the command fields declared near the end of the class, for
            // example 48 for _cmdfiscalopen and 113 for lastReceiptCommand. The job subs pass
            // those fields to the frame builder.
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
            // 22 is the single-character answer. _printertx_newdata passes it to GetAnswer on its
            // own, and GetAnswer returns at once for it, leaving the pending level in place.
            cmdCodeW = (int) (22);
            //printer state flags
            _flag_nopaper = BA.NumberToString(20);
            _flag_fiscalmodeopen = BA.NumberToString(23);
            _flag_nonfiscalmodeopen = BA.NumberToString(25);
            cmdSeparator = ",";
            cmdPrefix = "";
            timeoutMillis = 0L;
            // The array has zero length, so fill has nothing to set.
            printerTexts = new String[(int) (0)];
            java.util.Arrays.fill(printerTexts,"");
            frameBuffer = new byte[(int) (6)];
            frameIndex = 0;
            frameText = "";
            frameList = new List();
            frameCount = 0;
            frameStep = (int) (1);
            frameLimit = (int) (2);
            // Merged from the other pieces: fields they declare, initialised the B4A way.
            _printermain = new printermain();
            _status = new printerstatussvitem();
            _asyncsub = new Common.ResumableSubWrapper();
            _printer_commandset = 0;
            _map_settings = new Map();
            _command_index = 0;
            _page_count = 0;
            _print_line_count = 0;
            _printer_ready = false;
            _all_print_lines = new List();
            _printerscript = new printermain._printerscripts();
            _connectionparameters = new printermain._tconnectionparameters();
            _deviceparameters = new printermain._tdeviceparameters();
            _devicemap = new Map();
            _printer_name = "";
            _mbluetooth = new Serial.BluetoothAdmin();
            _serial = new Serial();
            _socket = new SocketWrapper();
            _mmu = new UsbManagerWrapper();
            _fs = new felUsbSerial();
            _tcpstream = new AsyncStreams();
            _tcpport = 0;
            _sb = new StringBuilderWrapper();
            _baudrate = 0;
            _databits = 0;
            _stopbits = 0;
            _parity = 0;
            _flowcontrol = 0;
            _readtimeout = 0;
            _writetimeout = 0;
            _retrycount = 0;
            _buffersize = 0;
            _lasterror = 0;
            _status_code = 0;
            _printerspeed = 0;
            _printermode = 0;
            _j = 0;
            _k = 0;
            _l = 0;
            _i = 0;
            _len = 0;
            _i2b = 0;
            _retval = 0;
            _index = 0;
            _count = 0;
            _value = 0;
            _bt = (byte) 0;
            _px_fiscalmode = "";
            _px_nonfiscalmode = "";
            _ticks = 0L;
            // _linein starts empty and later refers to the answer fields that finishRead
            // publishes.
            java.util.Arrays.fill(_linein = new String[0],"");
            _ba = new byte[0];
            _chk = 0;
            _msg = "";
            // This map is initialized again, empty, in _setup.
            _jobnames = new Map();
            _jobid = 0;
            _jobidoffset = 0;
            _joblist = new List();
            _printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
            _itemlist = new List();
            _pendingcount = 0;
            _laststatus = 0;
            // The charset for both encoding outgoing frames and decoding incoming bytes; _setup
            // sets it to windows-1251.
            _charsetname = "";
            _statusitem = new printerstatussvitem();
            _esc_pos = 0;
            _selected_printer = 0;
            _printer_selected = false;
            _ct = new printermain._tconnectionparameters();
            _device_params = new printermain._tdeviceparameters();
            _conn_params = new Map();
            _codepage = "";
            _connection_type = 0;
            // These aliases are created fresh here and then replaced by the shared objects in
            // _setup.
            printerScripts = new printermain._printerscripts();
            deviceParameters = new printermain._tdeviceparameters();
            helpers = new List();
            connectionAttempts = 0;
            connectionType = 0;
            _completewaiter = new Common.ResumableSubWrapper();
            _printercommandset = 0;
            _deviceparams = new printermain._tdeviceparameters();
            answers = new List();
            charset = "";
            jobs = new List();
            return "";
    }

	public String _charsetname = "";

/**
 * Starts the sub that reads the printer's date and time, device id and last receipt number.
 * ExecuteTask calls it for the complete-operation job.
 */
public void _completeoperation(printermain._tprnjobcompleteoperation _operation) throws Exception{
new ResumableSub_CompleteOperation(this, _operation).resume(ba, null);
}
/**
 * Called when the AsyncStreams link reports an error. The started sub asks the user to retry or
 * abort.
 */
public void _connectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
/**
 * Raises one answer event per call through CallSubDelayed2, so the event reaches a waiting sub
 * only after the current code returns. That delay lets a sub call this and still register its
 * WaitFor in time.
 */
public String  _processanswer() throws Exception{
// The first pending answer level selects which handler receives the answer
if (_pendinganswers.getSize()>0) { 
// Levels 0, 1 and 2 pick L0, L1 and L2. Any other value raises no event but is still removed
// below.
switch (BA.switchObjectToInt(_pendinganswers.Get(0),0,1,2)) {
case 0: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerargument);
 break; }
case 1: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answerargument);
 break; }
case 2: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answerargument);
 break; }
}
;
// The head is dropped after raising, so each pushed level is used by one event.
_pendinganswers.RemoveAt(0);
 }else {
// With nothing pending, the answer is still delivered, as level 0.
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerargument);
 };
return "";
}
/**
 * Also records the command and data, so GetAnswer can rebuild the same command for a resend after
 * the user picks retry.
 */
public String  _buildframe(int _ft,String _data) throws Exception{
ByteConverter _bc = new ByteConverter();
_frametype = _ft;
_framedata = _data;
// The length char is Chr(data length + 36). For _buildframe(56, "") the text is 01, '$' (36), the
// sequence char (a space for the first frame built), '8' and 05. The command byte is made into
// text with the same charset that later encodes the whole frame.
String _res = BA.ObjectToString(Common.Chr(_startchar))+BA.ObjectToString(Common.Chr(_data.length()+4+32))+_frameprefix()+_bc.StringFromBytes(new byte[]{(byte) (_ft)},_charsetname)+_data+BA.ObjectToString(Common.Chr(_endchar));
// Encoding with _charsetname makes the checksummed bytes the same bytes that _writeframe sends,
// since it uses this charset too.
byte[] _b = _res.getBytes(_charsetname);
int _cs = 0;
// Checksum over all bytes except the start character, bytes taken as unsigned
for (int _i = 1; _i <= _b.length-1; _i++) {
// Java bytes are signed, so a byte 0xE0 reads as -32, and adding 256 counts it as 224.
if (_b[_i]>=0) { 
_cs = _cs+_b[_i];
 }else {
_cs = _cs+_b[_i]+256;
 };
}
// For the example above the sum is 36+32+56+5 = 129, which gives high 0 and low 129.
int _high = (int) (_cs/256.0);
int _low = _cs%256;
// Each checksum byte is written as two nibbles, each ORed with 30h
String _h = BA.ObjectToString(Common.Chr(Bit.Or((int) (_high/16.0),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_high%16,0x30)));
// Low 129 is 8*16+1, so its nibbles become '8' and '1'. High 0 gives '0' and '0', so the example
// frame ends with 0, 0, 8, 1 before the terminator.
String _l = BA.ObjectToString(Common.Chr(Bit.Or((int) (_low/16.0),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_low%16,0x30)));
// The terminator follows the checksum, and it is the character _printertx_newdata looks for to cut
// each answer out of the input.
return _res+_h+_l+BA.ObjectToString(Common.Chr(_terminatorchar));
}

    public printerstatussvitem _statusitem = null;
    public int _esc_pos = 0;
    public int _selected_printer = 0;
    public boolean _printer_selected = false;
    public printermain._tconnectionparameters _ct = null;
    public printermain._tdeviceparameters _device_params = null;
    public Map _conn_params = null;
    public String _codepage = "";
    public int _connection_type = 0;

    // Returns the next printable character, cycling through codes 32..111.
    public String _next_testchar() throws Exception {
        // The increment happens before the tests, so the starting value 31 yields 32 for the first
        // frame. 111 is followed by 32, giving 80 distinct sequence chars.
        if (++_test_charcode < 32) {
            _test_charcode = 32;
        }
        if (_test_charcode > 111) {
            _test_charcode = 32;
        }
        return BA.ObjectToString(Common.Chr(_test_charcode));
    }

    /**
     * Only stored here. _syncsettings copies it to connectionParams and the other spellings when
     * _dojobs runs. The link reads MAC, address, port and baud rate from it, and FiscalOpen reads
     * the user id and password.
     */
    public String _setconnection_parameters(printermain._tconnectionparameters connectionParameters) throws Exception {
        _ct = connectionParameters;
        return "";
    }

    /**
     * Writes into the device parameter object that _setup shares with deviceParameters,
     * _deviceparameters and _deviceparams, so the new widths reach every job sub at once.
     */
    public String _setcharsperline(int fiscalChars, int nonFiscalChars) throws Exception {
        _device_params.FiscalChars = fiscalChars;
        _device_params.NonFiscalChars = nonFiscalChars;
        return "";
    }

    /**
     * Sets the widths, codepage, link type, default settings map and command set for the chosen
     * model id. An id that matches none of the four models leaves all of these unchanged.
     */
    public String _setselected_printer(int printer) throws Exception {
        _selected_printer = printer;
        // Matching runs in argument order. If two model fields hold the same value, for example
        // both -1 after refused registrations, the earlier model's settings apply.
        int switchObjectToInt = BA.switchObjectToInt(printer, _daisyexpertsx_com, _daisycompactm_com, _daisycompacts_com,
                _daisyperfect_bt);
        // Index 0, the first model, is handled in the final else. Indexes 1 and 2 share the middle
        // branch, and index 3 is the Bluetooth model.
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1 && switchObjectToInt != 2) {
                if (switchObjectToInt == 3) {
                    // The Bluetooth model uses 50 characters in both modes, a MAC entry that
                    // starts empty, and its own user id and password defaults in the settings map.
                    _setcharsperline(50, 50);
                    _printer_selected = true;
                    // The link type and codepage set here reach connectionType and charset only
                    // when _syncsettings runs at the next _dojobs.
                    _codepage = utilities._resolve_codepage(ba, "windows-1251");
                    _connection_type = _conn_bt;
                    _conn_params.Clear();
                    _conn_params.Put(main._ps_devicemac, "");
                    _conn_params.Put(main._ps_userid, "1");
                    _conn_params.Put(main._ps_password, "0000");
                    _esc_pos = printerconstants._esc_pos_0;
                }
            } else {
                // The two models in this branch print 28 characters in both modes over the USB
                // serial link at 9600 baud.
                _setcharsperline(28, 28);
                _printer_selected = true;
                _codepage = utilities._resolve_codepage(ba, "windows-1251");
                _connection_type = _conn_com;
                _conn_params.Clear();
                _conn_params.Put(main._ps_baudrate, "9600");
                _conn_params.Put(main._ps_userid, "1");
                _conn_params.Put(main._ps_password, "1");
                _esc_pos = printerconstants._esc_pos_0;
            }
        } else {
            // The first model prints 20 characters on fiscal lines and 28 on non-fiscal lines,
            // over the USB serial link at 9600 baud.
            _setcharsperline(20, 28);
            _printer_selected = true;
            _codepage = utilities._resolve_codepage(ba, "windows-1251");
            _connection_type = _conn_com;
            _conn_params.Clear();
            _conn_params.Put(main._ps_baudrate, "9600");
            _conn_params.Put(main._ps_userid, "1");
            _conn_params.Put(main._ps_password, "1");
            _esc_pos = printerconstants._esc_pos_0;
        }
        return "";
    }

    /**
     * Only stored here. _syncsettings copies it to statusItem and _status, and handleUserAction
     * reads this field directly to ask the user.
     */
    public String _setstatus_item(printerstatussvitem statusItem) throws Exception {
        _statusitem = statusItem;
        return "";
    }

    /**
     * Event of the felUsbSerial object that _dojobs initializes with the USBSerial prefix. USB
     * data takes the same path as AsyncStreams data.
     */
    public String _usbserial_dataavailable(byte[] data) throws Exception {
        _printertx_newdata(data);
        return "";
    }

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
            // The id arrives boxed, so it is read through Number to accept any numeric wrapper.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The empty bodies are targets for the events _processanswer raises. A sub suspended in
     * WaitFor on the same event name receives the event instead of this body.
     */
    public void _answerarrivedl0(String answer) throws Exception {}

    public void _answerarrivedl1(String answer) throws Exception {}

    public void _answerarrivedl2(String answer) throws Exception {}

    /**
     * Each job sub raises CommandIsDone when it has finished, and ExecuteTask waits for it between
     * jobs.
     */
    public void _commandisdone(String command) throws Exception {}

    /**
     * Raised on the waiter that handleUserAction waits for; the int is the action the user chose.
     */
    public void _complete(int result) throws Exception {}

    /**
     * Carries the user's choice. RemoteDevice_Connected, GetAnswer and ConnectionError wait for it
     * and compare it with retry and abort.
     */
    public void _useraction_click(int action) throws Exception {}
    public printermain._printerscripts printerScripts = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public constants constantValues = null;
    public melodymaster melodyMaster = null;

    /**
     * Sends each header line of the script as a print-line command and waits for an
     * AnswerArrivedL1 after each line, then raises CommandIsDone. An empty group goes straight to
     * the end.
     */
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        String _text = "";
        String _result = "";
        printerdaisybg parent;

        public ResumableSub_SendHeader(printerdaisybg parent) {
            this.parent = parent;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        // for each header line of the printer script
                        this.state = 4;
                        // Lines are prepared for the fiscal width and the command set, then each
                        // line is cut to the non-fiscal width before sending.
                        BA.IterableList list = group1 = scriptmaster.buildLineGroup(ba, parent.printerScripts.Headers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        index1 = 0;
                        groupLen1 = list.getSize();
                        this.state = 5;
                        continue;
                    case 3:
                        this.state = 6;
                        // A 60-character line with NonFiscalChars 28 is cut to its first 28
                        // characters; a width of 0 leaves the line whole.
                        _text = parent.escapeText(_text, parent.deviceParameters.NonFiscalChars);
                        // commandFormat is 1, which matches the L1 wait that follows. Sending at
                        // another level would raise a different event and leave this sub
                        // suspended.
                        parent.sendCommand(parent.formatLine(parent.lineCommand, _text), parent.commandFormat);
                        // wait for the printer's answer before the next line
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        // all lines sent
                        this.state = -1;
                        // Uses CallSubDelayed2, so ExecuteTask resumes after this sub has
                        // returned.
                        parent.onSendComplete();
                        continue;
                    case 5:
                        this.state = 4;
                        // States 5, 3, 7 and 6 form the loop: test the index, send the line, store
                        // the answer, then advance the index.
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));
                        }
                        continue;
                    case 6:
                        this.state = 5;
                        index1++;
                        continue;
                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs the same loop as the header sub, but over the footer lines of the script.
     */
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        String _text = "";
        String _result = "";
        printerdaisybg parent;

        public ResumableSub_SendFooter(printerdaisybg parent) {
            this.parent = parent;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        // for each footer line of the printer script
                        this.state = 4;
                        BA.IterableList list = group1 = scriptmaster.buildLineGroup(ba, parent.printerScripts.Footers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        index1 = 0;
                        groupLen1 = list.getSize();
                        this.state = 5;
                        continue;
                    case 3:
                        this.state = 6;
                        _text = parent.escapeText(_text, parent.deviceParameters.NonFiscalChars);
                        parent.sendCommand(parent.formatLine(parent.lineCommand, _text), parent.commandFormat);
                        // wait for the printer's answer before the next line
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        // all lines sent
                        this.state = -1;
                        parent.onSendComplete();
                        continue;
                    case 5:
                        this.state = 4;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));
                        }
                        continue;
                    case 6:
                        this.state = 5;
                        index1++;
                        continue;
                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs a Z or X report. A queue clear first raises L0, then the matching tune and report
     * command each wait for an L0 answer; any other report type goes straight to CommandIsDone.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        String _result = "";
        printerdaisybg parent;
        printermain._tprnjobreport _job;

        public ResumableSub_Reports(printerdaisybg parent, printermain._tprnjobreport job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // beginReport sends nothing. It replaces the pending levels with a single
                        // 0 and raises L0, so the wait below resumes once this call returns.
                        parent.beginReport();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        // Report types are matched against the two constants in Z, X order; any
                        // other value lands on state 6.
                        switch (BA.switchObjectToInt(_job.ReportType, parent._constants._rpt_zreport, parent._constants._rpt_xreport)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                            default:
                                break;
                        }
                        continue;
                    case 3:
                        // Z report
                        this.state = 6;
                        // The tune ends by raising level reportParameters, which is 0. The L0 wait
                        // therefore resumes after the last note, or at once for an empty tune.
                        parent.playTune(melodymaster._tune_zreport, parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 5:
                        // X report
                        this.state = 6;
                        parent.playTune(melodymaster._tune_xreport, parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 6:
                        this.state = -1;
                        // Every branch reaches this state, so the queue moves on even for an
                        // unknown report type.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    case 7:
                        this.state = 1;
                        _result = (String) result[0];
                        continue;
                    case 8:
                        this.state = 6;
                        _result = (String) result[0];
                        // The Z report sends the report command with data "0"; the X branch below
                        // sends "2".
                        parent.sendCommand(parent.formatLine(parent.reportCommand, "0"), parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    case 10:
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendCommand(parent.formatLine(parent.reportCommand, "2"), parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
    public List helpers = null;
    public int connectionAttempts = 0;
    public int connectionType = 0;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Handles the Connected event of the serial port or socket, and the direct calls from _dojobs.
     * On success it waits for the link to settle, wires up AsyncStreams and starts the printer
     * check. On failure it closes the link and then either retries or asks the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        int _action = 0;
        printerdaisybg parent;
        boolean _successful;

        public ResumableSub_RemoteDevice_Connected(printerdaisybg parent, boolean successful) {
            this.parent = parent;
            this._successful = successful;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Compiled Wait For / Sleep state machine
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 33;
                        if (_successful) {
                            state = 3;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // The settle time is 999 ms for Bluetooth and 100 ms for LAN and USB
                        // serial. Any other link type goes straight to state 11.
                        switch (BA.switchObjectToInt(this.parent.connectionType,
                                this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com)) {
                            case 0:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            case 2:
                                state = 10;
                                break;
                        }
                        continue;
                    case 6:
                        state = 11;
                        Common.Sleep(ba, this, 999);
                        state = 34;
                        return;
                    case 8:
                        state = 11;
                        Common.Sleep(ba, this, 100);
                        state = 35;
                        return;
                    case 10:
                        state = 11;
                        Common.Sleep(ba, this, 100);
                        state = 36;
                        return;
                    case 11:
                        state = 33;
                        // The attempt counter is reset to 3 after a connection works, so a later
                        // run of failures gets three automatic retries again.
                        this.parent.connectionAttempts = 3;
                        // connectToPrinter starts CheckAndPrepareThePrinter, which in turn starts
                        // ExecuteTask.
                        this.parent.connectToPrinter();
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 21;
                        switch (BA.switchObjectToInt(this.parent.connectionType,
                                this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com)) {
                            case 0:
                                state = 16;
                                break;
                            case 1:
                                state = 18;
                                break;
                            case 2:
                                state = 20;
                                break;
                        }
                        continue;
                    case 16:
                        state = 21;
                        // Each failure closes the object of the current link type, so the next
                        // _dojobs starts from a closed port.
                        this.parent.serial.Disconnect();
                        continue;
                    case 18:
                        state = 21;
                        this.parent.socket.Close();
                        continue;
                    case 20:
                        state = 21;
                        this.parent.usbSerial.Close();
                        continue;
                    case 21:
                        state = 32;
                        // connectionAttempts starts at 0 after setup, so the very first failure
                        // asks the user at once. After that, up to three failures retry on their
                        // own, each one decrementing the counter.
                        if (this.parent.connectionAttempts > 0) {
                            state = 23;
                            continue;
                        }
                        state = 25;
                        continue;
                    case 23:
                        state = 32;
                        // Shows the attempt number and waits 300 ms. State 37 then decrements the
                        // counter and calls _dojobs again.
                        utilities.showMessage(ba,
                                "Connection atempt N:" + BA.NumberToString(this.parent.connectionAttempts));
                        Common.Sleep(ba, this, 300);
                        state = 37;
                        return;
                    case 25:
                        state = 26;
                        // The counter is refilled before asking, so a retry chosen here allows
                        // three more automatic attempts.
                        this.parent.connectionAttempts = 3;
                        utilities.showMessage(ba, "No connection to the printer");
                        // reportError starts handleUserAction. The user's choice comes back as
                        // UserAction_Click, which this sub waits for.
                        this.parent.reportError(printerconstants._err_nocommunication);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 38;
                        return;
                    case 26:
                        state = 31;
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                state = 28;
                                break;
                            case 1:
                                state = 30;
                                break;
                        }
                        continue;
                    case 28:
                        state = 31;
                        // Retry calls _dojobs, which reconnects and ends in a new
                        // RemoteDevice_Connected run.
                        this.parent._dojobs();
                        continue;
                    case 30:
                        state = 31;
                        // helpers is the same list as the job queue, so abort drops every pending
                        // job.
                        this.parent.helpers.Clear();
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 33;
                        continue;
                    case 33:
                        state = -1;
                        continue;
                    case 34:
                        state = 11;
                        // AsyncStreams with the PrinterTX prefix raises PrinterTX_NewData,
                        // PrinterTX_Error and PrinterTX_Terminated, which land in the matching
                        // _printertx subs.
                        this.parent.streams.Initialize(ba,
                                this.parent.serial.getInputStream(),
                                this.parent.serial.getOutputStream(),
                                "PrinterTX");
                        continue;
                    case 35:
                        state = 11;
                        this.parent.streams.Initialize(ba,
                                this.parent.socket.getInputStream(),
                                this.parent.socket.getOutputStream(),
                                "PrinterTX");
                        continue;
                    // USB serial is already reading because _dojobs started it, and felUsbSerial
                    // raises its own data event, so no streams are set up here.
                    case 36:
                        state = 11;
                        continue;
                    case 37:
                        state = 32;
                        this.parent.connectionAttempts--;
                        this.parent._dojobs();
                        continue;
                    case 38:
                        state = 26;
                        _action = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends one barcode command and waits for its L0 answer. Digit-only codes of 3 to 31
     * characters get a type by length; anything else is sent as type 4 with an extra field.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        String _barcodetype = "";
        String _result = "";
        printerdaisybg parent;
        printermain._tprnjobprintbarcode _job;

        public ResumableSub_PrintBarcode(printerdaisybg parent, printermain._tprnjobprintbarcode job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Compiled Wait For state machine
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _barcodetype = "";
                        continue;
                    case 1:
                        state = 14;
                        // The pattern allows only digits, and the length bounds rule out the empty
                        // string the pattern would also match.
                        if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3
                                && _job.Barcode.length() <= 31) {
                            state = 3;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // Length 8 gives type 1, length 13 gives type 2, and any other valid
                        // length gives type 3. So "12345678" is sent as "1,12345678".
                        switch (BA.switchObjectToInt(_job.Barcode.length(), 8, 13)) {
                            case 0:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            default:
                                state = 10;
                                break;
                        }
                        continue;
                    case 6:
                        // EAN8
                        state = 11;
                        _barcodetype = "1";
                        continue;
                    case 8:
                        // EAN13
                        state = 11;
                        _barcodetype = "2";
                        continue;
                    case 10:
                        state = 11;
                        _barcodetype = "3";
                        continue;
                    case 11:
                        state = 14;
                        // Frames commandCode 84 with the type, the separator commandPrefix (a
                        // comma) and the digits. Level 0 matches the L0 wait.
                        this.parent.sendCommand(
                                this.parent.buildCommand(this.parent.commandCode,
                                        _barcodetype + this.parent.commandPrefix + _job.Barcode),
                                0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 15;
                        return;
                    case 13:
                        state = 14;
                        // For the input "12AB" the data becomes "4,12AB,4".
                        _barcodetype = "4";
                        this.parent.sendCommand(
                                this.parent.buildCommand(this.parent.commandCode,
                                        _barcodetype + this.parent.commandPrefix + _job.Barcode
                                                + this.parent.commandPrefix + "4"),
                                0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 16;
                        return;
                    case 14:
                        state = -1;
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    case 15:
                        state = 14;
                        _result = (String) result[0];
                        continue;
                    case 16:
                        state = 14;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
public melodymaster melody = null;

/**
 * Runs a cash-in or cash-out. It clears the queue, then for pay type 1 plays a tune and sends the
 * amount, or for pay type 2 plays a tune and sends the negated amount. The closing command 80 with
 * no data is sent last, before CommandIsDone.
 */
public static class ResumableSub_PayInOut extends BA.ResumableSub {
public ResumableSub_PayInOut(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
//wait for the previous command
parent._clearqueue();
// _clearqueue raises L0 after this call returns, so this first wait resumes without any printer
// traffic.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 8:
this.state = 1;
_result = (String) result[0];
break;

case 1:
this.state = 4;
// Pay type 1 takes the pay-in path. The check for type 2 follows, so a value other than 1 or 2
// sends only the final command.
if (_job.PayType == 1) this.state = 3;
break;

case 3:
this.state = 4;
parent._playtune(melodymaster._tune_payin,parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 4;
_result = (String) result[0];
// PaySum is turned into text with NumberToString; for a sum of 25 the data is "25".
parent.sendPowerCommand(parent._buildcommand(parent.payInOutCommand,BA.NumberToString(_job.PaySum)),parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 10:
this.state = 4;
_result = (String) result[0];
break;

case 4:
this.state = 7;
if (_job.PayType == 2) this.state = 6;
break;

case 6:
this.state = 7;
parent._playtune(melodymaster._tune_payout,parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = 7;
_result = (String) result[0];
// The pay-out amount is negated, so 25 is sent as "-25".
parent.sendPowerCommand(parent._buildcommand(parent.payInOutCommand,BA.NumberToString(-_job.PaySum)),parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;

case 12:
this.state = 7;
_result = (String) result[0];
break;

case 7:
this.state = -1;
// okCancelCommand shares code 80 with playCommand. It is sent with empty data on every path,
// unknown pay types included.
parent.sendPowerCommand(parent._buildcommand(parent.okCancelCommand,""),parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;

case 13:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
/**
 * Plays a tune note by note: each note goes out as a play command at level 2 and waits for L2.
 * Once all notes are sent, the caller's level is pushed and raised so the caller's own wait
 * resumes.
 */
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdaisybg parent,String _s,int _nextwaitforlevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = _nextwaitforlevel;
}
valnovio.AxisCloud.printerdaisybg parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
String _result = "";
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_notes = new String[0];
Arrays.fill(_notes,"");
_i = 0;
// melodymaster pads the notes, and the text is then split on semicolons, so "n1;n2" yields two
// commands.
_s = melodymaster._padnotes(ba,_s);
_notes = Regex.Split(";",_s);
break;

case 1:
//for each note
this.state = 4;
step5 = 1;
// The upper bound is inclusive: with two notes the loop runs for indexes 0 and 1.
limit5 = _notes.length-1;
_i = 0;
this.state = 5;
break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
break;

case 6:
this.state = 5;
_i = _i + 0 + step5;
break;

case 3:
this.state = 6;
// Each note is sent as the note text, a comma and "200". musicCodeTag is 2, which matches the L2
// wait.
parent.sendPowerCommand(parent._buildcommand(parent.playCommand,_notes[_i]+parent.cmdSeparator+"200"),parent.musicCodeTag);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 4:
this.state = -1;
//let the queue resume at the requested level
parent.queue.InsertAt(0,_nextwaitforlevel);
// The inserted level sits at the head, so the raised event is the one the caller waits for, such
// as L0 for the report and pay subs.
parent._refreshqueue();
break;

            }
        }
    }
}
/**
 * Holds the waiter that handleUserAction passes to WaitFor as the sender filter for its Complete
 * event.
 */
public Common.ResumableSubWrapper _completewaiter = null;
public int _printercommandset = 0;
public printermain._tdeviceparameters _deviceparams = null;
/**
 * Prints one block of non-fiscal text. It translates the text with the current command set, cuts
 * it to the non-fiscal width, sends code 42 at level 0 and raises CommandIsDone after the answer.
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobnonfiscalprinttext _job;
String _result = "";
String _s = "";
String _text = "";
printerconstants._commandset _cmdset = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
_text = _job.Text;
// The command set is looked up by the index that _syncsettings copied from _esc_pos.
_cmdset = (printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._printercommandset));
_text = parent._scriptmaster._translatetext /*String*/ (ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
_s = parent._encodenonfiscal /*String*/ (_text,parent._deviceparams.NonFiscalChars);
// _commandtarget is 0, which matches the L0 wait below.
parent._sendcommand /*String*/ (parent._buildcommand /*String*/ (parent._nonfiscaltextcmd,_s),parent._commandtarget);
// resumes in state 1 once the printer answers
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
/**
 * Opens non-fiscal mode. The start and finish calls around the open command only raise L0 through
 * _clearqueue, so code 38 is the one command that reaches the printer.
 */
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobnonfiscalopen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each step sends one command and waits for the printer's answer before the next
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._startnonfiscal /*void*/ ();
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = 2;
_result = (String) result[0];
parent._sendcommand /*String*/ (parent._buildcommand /*String*/ (parent._nonfiscalopencmd,""),parent._commandtarget);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = 3;
_result = (String) result[0];
// _finishnonfiscal drops any levels still pending before CommandIsDone is raised.
parent._finishnonfiscal /*void*/ ();
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
/**
 * Closes non-fiscal mode with code 39 and then plays the closing tune. The leading _stopnonfiscal
 * only raises L0.
 */
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobnonfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each step sends one command and waits for the printer's answer before the next
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._stopnonfiscal /*void*/ ();
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = 2;
_result = (String) result[0];
parent._sendcommand /*String*/ (parent._buildcommand /*String*/ (parent._nonfiscalclosecmd,""),parent._commandtarget);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = 3;
_result = (String) result[0];
// The tune finishes by raising level _commandtarget, which is 0, and that resumes the L0 wait.
parent._playtune /*void*/ (parent._melodymaster._tune_nfclose,parent._commandtarget);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
/**
 * Asks the status item to show an error, waits for the user's choice, then raises UserAction_Click
 * with it. Without an initialized status item the sub ends at once and raises nothing.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerdaisybg parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerdaisybg parent;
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
if (true) break;

case 1:
// only wait for the user when a status item is available
this.state = 4;
// This branch is the only place that raises UserAction_Click, so every sub waiting for
// useraction_click depends on it.
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The waiter is kept on the parent so that WaitFor can filter the Complete event by this sender.
parent._completewaiter = parent._statusitem.makeWaiter(_error);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("complete",ba,this,parent._completewaiter);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// The choice is forwarded with a delay, after this sub has returned, so the waiting sub resumes on
// a fresh call.
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"UserAction_Click",_result);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
    public List answers = null;
    public String charset = "";
    public device printerDevice = null;

    /**
     * Parses one received frame. It logs the frame, clears and refills the six status bytes,
     * splits the data part into fields and checks for the no-paper flag. After any user choice, it
     * publishes the fields and raises the pending answer level.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdaisybg parent,String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        valnovio.AxisCloud.printerdaisybg parent;
        String _rawanswer;
        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        int _action = 0;
        String _result = "";
        int step8;
        int limit8;
        int step15;
        int limit15;
        int step24;
        int limit24;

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
_j = 0;
_s = _rawanswer;
if (true) break;

case 1:
// a single-character answer carries nothing to parse
this.state = 6;
// A lone character 22 returns here before anything is cleared or raised, so the level pushed for
// the command stays at the head for the real answer.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(Common.Chr(parent.cmdCodeW)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Logging depends on the device flag and does not change the parse.
if (parent.printerDevice.deviceEnabled) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
parent.utils.logLine(ba,"<- "+_s);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// clear the status bytes
this.state = 16;
step8 = 1;
// Indexes 0 to 5 inclusive clear all six status bytes, so a frame that is too short or has no
// separator leaves zeros.
limit8 = (int) (5);
_j = (int) (0) ;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent.statusBytes[_j] = (byte) 0;
if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent.charset);
if (true) break;

case 17:
this.state = 71;
// Answers of fewer than 13 characters end in state 70, which returns without finishRead, so no
// answer event is raised for them.
if (_s.length()>=13) { 
this.state = 19;
}else {
this.state = 70;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 68;
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
// search the answer for the start byte
this.state = 45;
step15 = 1;
// The last index tried is length minus 7, which keeps the six status bytes at i+1 to i+6 inside
// the array. For a 20-character answer the search stops at index 13.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
// startByte is 4, the separator before the status bytes. The first match wins and ends the search.
if (_mybytes[_i]==parent.startByte) { 
this.state = 28;
;}if (true) break;

case 28:
this.state = 29;
// Index 3 of the frame, which starts at its 01, is the command byte of the answer.
parent.charsetByte = _mybytes[3];
if (true) break;

case 29:
this.state = 34;
if (_i>4) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
// The data part runs from index 4 up to the separator. A separator at index 10 gives characters 4
// to 9, and a separator at index 4 or earlier gives an empty string.
parent.delimiter = _s.substring((int) (4),_i);
 if (true) break;

case 33:
this.state = 34;
parent.delimiter = "";
 if (true) break;

case 34:
this.state = 35;
// Regex.Split takes the pattern first, so the data part is split on commas; "a,b,c" gives three
// fields.
parent.answerParts = Regex.Split(parent.answerText,parent.delimiter);
 if (true) break;

case 35:
this.state = 38;
step24 = 1;
limit24 = (int) (5);
_j = (int) (0) ;
this.state = 76;
if (true) break;

case 37:
// the status bytes follow the start byte
this.state = 77;
// Byte j of the status array is the (j+1)th byte after the separator.
parent.statusBytes[_j] = _mybytes[_i + _j + 1];
 if (true) break;

case 38:
this.state = 43;
if (parent.printerDevice.deviceEnabled) { 
this.state = 40;
;}if (true) break;

case 40:
this.state = 43;
parent.utils.logLine(ba,"Status Bytes: "+parent.utils.describe(ba,_bconv.HexFromBytes(parent.statusBytes)));
 if (true) break;

case 43:
// start byte found: leave the search loop
this.state = 44;
this.state = 45;
 if (true) break;

case 44:
this.state = 75;
 if (true) break;

case 45:
this.state = 46;
_localerror = parent.constants._err_noerror;
if (true) break;

case 46:
this.state = 51;
// Only the no-paper flag is checked; any other status bit lets the answer through.
if ((parent.checkStatus(parent._flag_nopaper))) { 
this.state = 48;
;}if (true) break;

case 48:
this.state = 51;
_localerror = parent.constants._err_nopaper;
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 65;
if (_localerror!=parent.constants._err_noerror) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent.reportError(_localerror);
// The parse pauses here until the user chooses retry or abort.
Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
return;
case 78:
this.state = 55;
_action = (Integer) result[0];
if (true) break;

case 55:
this.state = 64;
// A choice other than retry or abort goes straight to finishRead.
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
case 0: {
this.state = 57;
if (true) break;
}
case 1: {
this.state = 63;
if (true) break;
}
}
;
 if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
// On retry the command is resent: the printer rejects a command while it has no paper.
this.state = 60;
if (true) break;

case 60:
this.state = 61;
// Rebuilds the frame from the stored command and data, so it gets a new sequence char. It goes out
// at level 2, above the original level, so its answer raises the L2 this sub waits for, and
// finishRead below then raises the original level.
parent.sendCommand(parent.formatCommand(parent._frametype,parent._framedata),2);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
return;
case 79:
this.state = 61;
_result = (String) result[0];
;
 if (true) break;

case 61:
this.state = 64;
 if (true) break;

case 63:
this.state = 64;
// answers is the job queue list, so abort drops the pending jobs while the current command still
// gets its answer event.
parent.answers.Clear();
 if (true) break;

case 64:
this.state = 65;
 if (true) break;

case 65:
this.state = 68;
// finishRead publishes the parsed fields and raises the level at the head of the pending list.
parent.finishRead();
if (true) return ;
 if (true) break;

case 67:
this.state = 68;
if (true) return ;
 if (true) break;

case 68:
this.state = 71;
 if (true) break;

case 70:
this.state = 71;
return ;

case 71:
this.state = -1;
if (true) break;

case 72:
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 73:
this.state = 72;
_j = ((int)(0 + _j + step8));
if (true) break;

case 74:
this.state = 45;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 75:
this.state = 74;
_i = ((int)(0 + _i + step15));
if (true) break;

case 76:
this.state = 38;
if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
if (true) break;

case 77:
this.state = 76;
_j = ((int)(0 + _j + step24));
if (true) break;
}
        }
        }
    }

/**
 * Sells one item: the name cut to the fiscal width, a tab and the tax group letter, the price with
 * two decimals and, when the quantity is not 1, '*' and the quantity with three decimals. The text
 * is sent as code 49 at level 0.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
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
_s = parent._fittext(_job.ItemName,parent._deviceparameters.FiscalChars).trim();
break;

case 1:
this.state = 12;
// the VAT index selects the tax group letter
switch (BA.switchObjectToInt(_job.VATIndex,(int) (1),(int) (2),(int) (3),(int) (4))) {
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
default:
this.state = 11;
break;
}
break;

case 3:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"Б";
break;

case 5:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"А";
break;

case 7:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"В";
break;

case 9:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"Г";
break;

case 11:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"Б";
break;

case 12:
this.state = 13;
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
break;

case 13:
this.state = 18;
if (_job.Quantity != 1) {
this.state = 15;
}
break;

case 15:
this.state = 18;
// For the name "Bread", VAT index 2, price 1.5 and quantity 2, the text is "Bread", a tab, then
// "А1.50*2.000".
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
break;

case 18:
this.state = -1;
// _connection is 0, which matches the L0 wait.
parent._sendtext(parent._encodetext(parent._cmdsellitem,_s),parent._connection);
// resumes in state 19 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;

case 19:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
/**
 * Prints text inside a fiscal receipt. It applies the command set for the fiscal width, cuts the
 * text to the non-fiscal width and sends code 54 at level 0.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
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
_text = parent._scriptmaster._applycommandset /*String*/ (ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
_s = parent._fittext(_text,parent._deviceparameters.NonFiscalChars /*int*/ );
parent._sendtext(parent._encodetext(parent._cmdprinttext,_s),parent._connection);
// resumes in state 1 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}}
}
/**
 * Sends a payment as code 53 at level 0. The data is a tab and a letter for cash, bank, card or
 * the fourth type, then the sum with two decimals.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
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
break;

case 1:
this.state = 10;
// the payment type selects the payment letter; unknown types send none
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
break;

case 3:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"P";
break;

case 5:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"N";
break;

case 7:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"C";
break;

case 9:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"D";
break;

case 10:
this.state = -1;
// A cash payment of 12.3 is sent as a tab and "P12.30"; an unknown type sends just "12.30".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent._sendtext(parent._encodetext(parent._cmdpayment,_s),parent._connection);
// resumes in state 11 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
	/**
	 * Refers to the same list as _joblist after _setup.
	 */
	public List jobs = null;
	public printerconstants printerConstants = null;

// Runs the queued print jobs one by one, then closes the active connection.
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerdaisybg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisybg parent;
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
//do while
this.state = 38;
// The while acts as an if: each pass through state 1 takes one job, and an empty queue goes to
// state 38 to close the link.
while (parent.jobs.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Jobs are taken from the front, in the order _addjob appended them.
_job = parent.jobs.Get((int) (0));
parent.jobs.RemoveAt((int) (0));
 if (true) break;

case 4:
//if
this.state = 9;
if (parent.connectionType==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// On Bluetooth the serial object is set to listen before each job.
parent.serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
//select
this.state = 37;
boolean switchVar5 = true;
// The first instanceof test that is true picks the case. A job of none of these types matches
// nothing and is skipped.
switch (BA.switchObjectToInt(switchVar5,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
case 0: {
this.state = 12;
break;
}
case 1: {
this.state = 14;
break;
}
case 2: {
this.state = 16;
break;
}
case 3: {
this.state = 18;
break;
}
case 4: {
this.state = 20;
break;
}
case 5: {
this.state = 22;
break;
}
case 6: {
this.state = 24;
break;
}
case 7: {
this.state = 26;
break;
}
case 8: {
this.state = 28;
break;
}
case 9: {
this.state = 30;
break;
}
case 10: {
this.state = 32;
break;
}
case 11: {
this.state = 34;
break;
}
case 12: {
this.state = 36;
break;
}
}
if (true) break;

case 12:
this.state = 37;
parent.fiscalOpen((printermain._tprnjobfiscalopen)(_job));
// Each job sub raises CommandIsDone when finished, and the next job starts only after that.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 14:
this.state = 37;
parent.fiscalSellItem((printermain._tprnjobfiscalsellitem)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 16:
this.state = 37;
parent.fiscalPrintText((printermain._tprnjobfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 18:
this.state = 37;
parent.fiscalPayment((printermain._tprnjobfiscalpayment)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 20:
this.state = 37;
parent.fiscalClose((printermain._tprnjobfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 22:
this.state = 37;
parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 24:
this.state = 37;
parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 26:
this.state = 37;
parent.nonFiscalClose((printermain._tprnjobnonfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 28:
this.state = 37;
parent.printBarcode((printermain._tprnjobprintbarcode)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 30:
this.state = 37;
parent.printReport((printermain._tprnjobreport)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 32:
this.state = 37;
parent.payInOut((printermain._tprnjobpayinout)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 34:
this.state = 37;
parent.openCashDrawer((printermain._tprnjobcashdraweropen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 36:
this.state = 37;
parent._completeoperation((printermain._tprnjobcompleteoperation)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 37:
this.state = 1;
 if (true) break;

case 38:
//select
this.state = 45;
// Closing depends on the link type; for an unknown type nothing is closed.
switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 40;
break;
}
case 1: {
this.state = 42;
break;
}
case 2: {
this.state = 44;
break;
}
}
if (true) break;

case 40:
this.state = 45;
// SendAllAndClose lets buffered frames go out first, and the 100 ms sleep gives it time before the
// socket and serial objects are closed.
parent.streams.SendAllAndClose();
Common.Sleep(ba, this, (int) (100));
this.state = 59;
return;
case 59:
this.state = 45;
parent.socket.Close();
parent.serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent.streams.SendAllAndClose();
Common.Sleep(ba, this, (int) (100));
this.state = 60;
return;
case 60:
this.state = 45;
parent.socket.Close();
 if (true) break;

case 44:
this.state = 45;
parent.usbSerial.Close();
 if (true) break;

case 45:
this.state = -1;
// Clears the error shown on the status item once the queue is empty and the link is closed.
parent.statusItem.setError(printerconstants._err_noerror);
 if (true) break;

            }
        }
    }
}

// Reports the lost connection and waits for the user to retry or abort.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerdaisybg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisybg parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The user's choice arrives as UserAction_Click through handleUserAction.
parent.reportError(printerconstants._err_nocommunication);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
 if (true) break;

case 1:
//select
this.state = 6;
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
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
// Retry shows a retrying state and reconnects, so the jobs left in the queue run again.
parent.statusItem.setError(printerconstants._err_retrying);
parent._dojobs();
 if (true) break;

case 5:
this.state = 6;
parent.statusItem.setError(printerconstants._err_noerror);
// Abort clears the error and drops every pending job.
parent.jobs.Clear();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}
// Resumable subroutine that completes a print job: it reads the date/time, device id and
// last receipt number from the ECR, hands the collected info to Main and signals completion.
    public valnovio.AxisCloud.main mainRef;

public static class ResumableSub_CompleteOperation extends BA.ResumableSub {
public ResumableSub_CompleteOperation(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobcompleteoperation _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobcompleteoperation _job;
printermain._tecrinfo _ecrinfo = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
// request the date/time; the answer arrives in ecrData
parent.sendMessage(parent.formatMessage(parent.dateTimeCommand,""),parent.responseBuffer);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
// ecrData holds the fields finishRead published for the last answer, and field 0 of this answer
// becomes RealTime.
_ecrinfo.RealTime = parent.ecrData[(int) (0)];
parent.sendMessage(parent.formatMessage(parent.deviceInfoCommand,""),parent.responseBuffer);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
// The device id is field 4, so this answer must have at least five fields.
_ecrinfo.ECRID = parent.ecrData[(int) (4)];
parent.sendMessage(parent.formatMessage(parent.lastReceiptCommand,""),parent.responseBuffer);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
// The last receipt number is field 0, parsed as a double and truncated to long. "125" gives 125,
// while a non-numeric field throws.
_ecrinfo.LastReceipt = (long)(Double.parseDouble(parent.ecrData[(int) (0)]));
// CommandIsDone is delayed, so the save call below runs before ExecuteTask resumes.
Common.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
if (true) break;
case 1:
this.state = 6;
// The info is handed to Main only if Main defines Print_SaveOperationToFile.
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}

	// Sends the drawer open command and reports "CommandIsDone" once the answer arrives.
	public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		String _result = "";
		printerdaisybg parent;
		printermain._tprnjobcashdraweropen _job;

		public ResumableSub_CashDrawerOpen(printerdaisybg parent, printermain._tprnjobcashdraweropen _job) {
			this.parent = parent;
			this._job = _job;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = -1;
						// Drawer code 106 carries "500" plus the suffix, which starts empty. Level
						// 0 matches the L0 wait.
						parent._sendcommand(parent._buildcommand(parent._drawercommand, "500" + parent._drawersuffix), parent._drawersendoption);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						state = 1;
						return;
					case 1:
						state = -1;
						_result = (String) result[0];
						// Raised after the answer, so ExecuteTask moves on to the next job.
						Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
						return;
				}
			}
		}
	}

	// Queries the printer, then sends the matching command for each open non-fiscal or fiscal mode.
	public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
		public ResumableSub_CheckAndPrepareThePrinter(printerdaisybg parent) {
			this.parent = parent;
		}
		printerdaisybg parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						// Sends command 74 with "W" at level 1 to get fresh status bytes before
						// the mode checks.
						parent._sendcommand(parent._buildcommand(parent._writeprefix, "W"), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 8;
						return;
					case 8:
						state = 1;
						_result = (String) result[0];
						break;
					case 1:
						state = 4;
						// Flag 25 is bit 5 of status byte 2; when it is set, code 39 is sent to
						// leave non-fiscal mode.
						if (parent._ismodeopen(parent._flag_nonfiscalmodeopen)) {
							state = 3;
						}
						break;

					case 3:
						state = 4;
						parent._sendcommand(parent._buildcommand(parent._nonfiscalmodecommand, ""), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 9;
						return;
					case 9:
						state = 4;
						_result = (String) result[0];
						break;
					case 4:
						state = 7;
						// This test reads the status bytes of the latest answer, which is the
						// close answer whenever non-fiscal mode was open.
						if (parent._ismodeopen(parent._flag_fiscalmodeopen)) {
							state = 6;
						}
						break;

					case 6:
						state = 7;
						parent._sendcommand(parent._buildcommand(parent._fiscalmodecommand, ""), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 10;
						return;
					case 10:
						state = 7;
						_result = (String) result[0];
						// With fiscal mode open, codes 53 and 56 follow, both with empty data.
						// These are the same codes the payment and fiscal-close jobs send.
						parent._sendcommand(parent._buildcommand(parent._fiscalmodefollowupcommand, ""), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 11;
						return;
					case 11:
						state = 7;
						_result = (String) result[0];
						break;
					case 7:
						state = -1;
						// _finishcheck starts ExecuteTask, so the jobs run only after this check.
						parent._finishcheck();
						break;
				}
			}
		}
	}

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-classic frame:
// 01 LEN SEQ CMD DATA 05 BCC 03; answer ... 04 <6 status bytes> 05 BCC 03; SYN 0x16, NAK 0x15).
// One real member each; the other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// frame control characters (cmdCodeS/T/V in _class_globals: 1, 5, 3)
public int _startchar = 1;
public int _endchar = 5;
public int _terminatorchar = 3;
// frame sequence number: _next_testchar cycles it 32..111
public int _test_charcode = 31;
// last frame built (command and data), resent on retry
public int _frametype = 0;
public String _framedata = "";
public String _lastframe = "";
// the six status bytes of the last answer; statusBytes is the same array
public byte[] _statusbytes = new byte[6];
/**
 * Points at the same array as _statusbytes: GetAnswer writes through statusBytes, and _isbitset
 * reads _statusbytes.
 */
public byte[] statusBytes = _statusbytes;
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; queue is the same list
public List _pendinganswers = null;
/**
 * _setup sets this to the same list as _pendinganswers, and PlayMusic pushes levels through this
 * name.
 */
public List queue = null;
// what the AnswerArrived events carry: the data part of the last answer
public String _answerargument = "";
// answer parsing (GetAnswer): separator 04 before the status bytes, the command byte of the answer,
// the data part (delimiter) and its fields split on answerText
public int startByte = 4;
public byte charsetByte = 0;
public String delimiter = "";
/**
 * The pattern Regex.Split uses to cut the data part of an answer into fields.
 */
public String answerText = ",";
public String[] answerParts = new String[0];
/**
 * Fields of the last answer, refreshed by finishRead; CompleteOperation reads them by index.
 */
public String[] ecrData = new String[0];
public String marker = "";
// field separator inside the data of a command
public String commandPrefix = ",";
// answer levels the job subs send with
public int _commandtarget = 0;
/**
 * Each level must equal the number of the AnswerArrivedLn its sub waits for; the zero levels go
 * with L0 waits.
 */
public int _connection = 0;
public int responseBuffer = 0;
public int _drawersendoption = 0;
public int reportParameters = 0;
public int codeTag = 0;
/**
 * Level 1 pairs with the L1 waits of the header, footer and printer-check subs.
 */
public int commandFormat = 1;
public int _commandbase = 1;
/**
 * Level 2 pairs with the L2 wait of the note loop in PlayMusic.
 */
public int musicCodeTag = 2;
// command codes (the numbers of _class_globals)
public int _cmdfiscalopen = 48;
/**
 * Frame command codes; each job sub passes one of these to _buildframe.
 */
public int _cmdsellitem = 49;
public int _cmdprinttext = 54;
public int _cmdpayment = 53;
public int _cmdfiscalclose = 56;
public int _nonfiscalopencmd = 38;
public int _nonfiscaltextcmd = 42;
public int _nonfiscalclosecmd = 39;
public int lineCommand = 42;
public int reportCommand = 69;
public int commandCode = 84;
public int playCommand = 80;
public int dateTimeCommand = 62;
public int _writeprefix = 74;
/**
 * Same value as playCommand; PayInOut sends it with empty data at its end.
 */
public int okCancelCommand = 80;
public int deviceInfoCommand = 90;
public int lastReceiptCommand = 113;
public int payInOutCommand = 70;
public int _drawercommand = 106;
public String _drawersuffix = "";
public int _nonfiscalmodecommand = 39;
public int _fiscalmodecommand = 53;
public int _fiscalmodefollowupcommand = 56;
/**
 * Starts false and is what _getfiscal_memorymode returns.
 */
public boolean _fiscalmemorymode = false;

// Registers the models with printermain (ids from the start index), then sets the instance up.
public String _initialize(BA _ba, printermain _printer, int _startindex) throws Exception {
// _setup must come first, because it runs _class_globals and initializes _jobnames, which
// _allocatejobid writes to.
_setup(_ba, _printer, _startindex);
// The four models get consecutive ids from the start index. With a start index of 10 they are 10,
// 11, 12 and 13, with -1 for any name printermain refuses.
_daisyexpertsx_com = _allocatejobid("Daisy eXpert SX Serial", countries.bulgariaIndex);
_daisycompactm_com = _allocatejobid("Daisy Compact M Serial", countries.bulgariaIndex);
_daisycompacts_com = _allocatejobid("Daisy Compact S Serial", countries.bulgariaIndex);
_daisyperfect_bt = _allocatejobid("Daisy Perfect Bluetooth", countries.bulgariaIndex);
return "";
}
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception { return _jobnames; }
// The instance setup without the model registration (also used by getPrinter_Instance).
public String _setup(BA _ba, printermain _printer, int _startindex) throws Exception {
// innerInitialize replaces every field with fresh objects, so all aliasing below must follow it.
innerInitialize(_ba);
_printermain = _printer;
printerMain = _printer;
_jobid = _startindex;
_jobidoffset = 0;
_jobnames.Initialize();
_joblist.Initialize();
// jobs, helpers, commandList and answers become one list with _joblist, so a Clear through any of
// them empties the queue.
jobs = _joblist;
helpers = _joblist;
commandList = _joblist;
// Pending answer levels, newest first; queue names the same list.
_pendinganswers = new List();
_pendinganswers.Initialize();
queue = _pendinganswers;
answers = _joblist;
_conn_params.Initialize();
// The settings map that _getdevice_settingsrequirements returns is the one _setselected_printer
// fills.
_map_settings = _conn_params;
// One device parameter object stands behind five field names, so _setcharsperline reaches every
// job sub.
_device_params.Initialize();
_deviceparameters = _device_params;
deviceParameters = _device_params;
_deviceparams = _device_params;
deviceParams = _device_params;
_ct.Initialize();
responseBuilder.Initialize();
_sb = responseBuilder;
usbManager.Initialize();
_mmu = usbManager;
// Default codepage. _setselected_printer may set another one, which _syncsettings then takes over.
_codepage = "windows-1251";
_charsetname = _codepage;
charset = _codepage;
// Copies the current setter values into their alias fields right away.
_syncsettings();
return "";
}
// Points the other spellings at what the setters assigned.
public String _syncsettings() throws Exception {
// Each setter stores into one field; this copies that value to the other names the subs read.
// _dojobs calls it before connecting.
_connectionparameters = _ct;
connectionParams = _ct;
connectionType = _connection_type;
printerLinkType = _connection_type;
// An empty codepage keeps the charset already in use.
if (_codepage.length() > 0) {
_charsetname = _codepage;
charset = _codepage;
}
// The command set index picked for the model becomes the index the text subs use to look up
// command sets.
_printercommandset = _esc_pos;
printerCommandSet = _esc_pos;
_printer_commandset = _esc_pos;
printerScripts = _printerscripts;
_printerscript = _printerscripts;
scripts = _printerscripts;
statusItem = _statusitem;
_status = _statusitem;
_serial = serial;
_socket = socket;
_fs = usbSerial;
_tcpstream = streams;
_mbluetooth = bluetoothAdmin;
return "";
}

/**
 * Returns the shared object, so changes the caller makes reach the job subs.
 */
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return _device_params;
}
/**
 * The settings map that _setselected_printer filled for the chosen model; it is empty until a
 * model is selected.
 */
public Map _getdevice_settingsrequirements() throws Exception {
return _conn_params;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
// A fresh driver with the same owner and the model ids of this one (not registered again).
public printerdaisybg _getprinter_instance() throws Exception {
// Builds a second driver with the same owner and start index. It copies the model ids but
// registers no names, so its getPage map stays empty.
printerdaisybg _p = new printerdaisybg();
_p._setup(ba, _printermain, _jobid);
_p._daisyexpertsx_com = _daisyexpertsx_com;
_p._daisycompactm_com = _daisycompactm_com;
_p._daisycompacts_com = _daisycompacts_com;
_p._daisyperfect_bt = _daisyperfect_bt;
return _p;
}

// Connects on the selected link; RemoteDevice_Connected then runs the queued jobs.
public String _dojobs() throws Exception {
// Values set since the last run, such as model, connection, scripts and status item, take effect
// here.
_syncsettings();
switch (BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com)) {
case 0:
// These objects are initialized once and reused on later runs.
if (Common.Not(bluetoothAdmin.IsInitialized())) {
bluetoothAdmin.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(serial.IsInitialized())) {
serial.Initialize("RemoteDevice");
}
// With Bluetooth off, the failure path runs at once. Otherwise the result of Connect arrives later
// as the RemoteDevice_Connected event of the serial object.
if (serial.IsEnabled()) {
serial.Connect(ba, _ct.DeviceMAC);
} else {
_remotedevice_connected(false);
}
break;
case 1:
// The socket is initialized again on every run and connects with a 1500 ms timeout; its result
// also arrives as RemoteDevice_Connected.
socket.Initialize("RemoteDevice");
socket.Connect(ba, _ct.IPAddress, (int) (_ct.IPPort), (int) (1500));
break;
case 2:
// Only the first USB device in the returned list is used.
if (usbManager.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = usbManager.GetDevices()[0];
if (Common.Not(usbManager.HasPermission(_ad.getObject()))) {
// Asking for permission counts as a failed attempt; a later _dojobs finds the permission once it
// has been granted.
usbManager.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
usbSerial.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// A baud rate of 0 or less in the connection parameters falls back to 9600. The port then gets 8
// data bits, parity setting 0 and 1 stop bit.
usbSerial.setBaudRate((int) (_ct.BaudRate > 0 ? _ct.BaudRate : 9600));
usbSerial.setDataBits((int) (8));
usbSerial.setParity((int) (0));
usbSerial.setStopBits((int) (1));
usbSerial.StartReading(ba);
// USB serial has no connect event, so success is reported directly once reading has started.
_remotedevice_connected(true);
}
} else {
_remotedevice_connected(false);
}
break;
default:
_remotedevice_connected(false);
break;
}
return "";
}
/**
 * Also serves as the handler for the Connected events of the serial port and the socket, both
 * initialized with the RemoteDevice prefix.
 */
public void _remotedevice_connected(boolean _successful) throws Exception {
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
// after connecting: check the printer, then run the jobs
public void connectToPrinter() throws Exception {
// One link in the chain from RemoteDevice_Connected through CheckAndPrepareThePrinter and
// _finishcheck to ExecuteTask.
_checkandpreparetheprinter();
}
public void _finishcheck() throws Exception {
_executetask();
}
public void _executetask() throws Exception {
new ResumableSub_ExecuteTask(this).resume(ba, null);
}

// ---- frame building: _buildframe is the builder; these are its other names ----
public String _frameprefix() throws Exception {
// Each call advances the sequence char, so every built frame, a rebuilt resend included, carries a
// new one.
return _next_testchar();
}
/**
 * All these names build the same frame through _buildframe, and each also records the command and
 * data for a resend.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String formatLine(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String formatCommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String formatMessage(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _encodetext(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}

// ---- sending: the frame is written on the open link; the level says which AnswerArrivedLn the
// answer raises (newest first, so a resend inside GetAnswer is answered before the command it
// repeats) ----
public String _sendcommand(String _frame, int _level) throws Exception {
// The level is pushed before the write, so it is already in place even if the answer arrives
// quickly.
_pendinganswers.InsertAt(0, _level);
_writeframe(_frame);
return "";
}
public String _writeframe(String _frame) throws Exception {
// The stored string is what a NAK resends unchanged, with the same sequence char.
_lastframe = _frame;
byte[] _b = _frame.getBytes(_charsetname);
// USB serial writes directly; any other link writes through the AsyncStreams set up after
// connecting.
if (connectionType == _conn_com) {
usbSerial.Write(_b);
} else {
streams.Write(_b);
}
return "";
}
public String sendCommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendPowerCommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendMessage(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendtext(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}

// ---- receiving ----
// Collects the bytes; each frame 01 ... 03 goes to GetAnswer, SYN goes on its own, NAK resends.
public String _printertx_newdata(byte[] _buffer) throws Exception {
// An empty buffer changes nothing.
if (_buffer.length == 0) {
return "";
}
// Bytes are decoded with the frame charset and appended to any partial frame left over from
// earlier calls.
responseBuilder.Append(Common.BytesToString(_buffer, 0, _buffer.length, _charsetname));
String _s = responseBuilder.ToString();
int _consumed = 0;
for (int _p = 0; _p < _s.length(); _p++) {
char _ch = _s.charAt(_p);
// A 22 is passed on as a one-character answer.
if (_ch == Common.Chr(cmdCodeW)) {
_consumed = _p + 1;
Common.CallSubDelayed2(ba, this, "GetAnswer", String.valueOf(_ch));
} else if (_ch == Common.Chr(0x15)) {
_consumed = _p + 1;
if (_lastframe.length() > 0) {
_writeframe(_lastframe);
}
} else if (_ch == Common.Chr(_terminatorchar)) {
// The frame starts at the last 01 before the terminator, but never before text already handed on,
// and the text passed on excludes the 03.
int _start = _s.lastIndexOf(Common.Chr(_startchar), _p);
// If no 01 is found, lastIndexOf gives -1 and the start moves up to the consumed position.
if (_start < _consumed) {
_start = _consumed;
}
Common.CallSubDelayed2(ba, this, "GetAnswer", _s.substring(_start, _p));
_consumed = _p + 1;
}
}
// Only handled text is removed. For input of a 22, a full frame, then 01 and two letters, the
// first two are dispatched and the last three characters stay for the next call.
if (_consumed > 0) {
responseBuilder.Remove(0, _consumed);
}
return "";
}
/**
 * Stream errors go to the connection error sub, which asks the user what to do.
 */
public String _printertx_error() throws Exception {
_connectionerror();
return "";
}
/**
 * Termination of the stream triggers nothing here.
 */
public String _printertx_terminated() throws Exception {
return "";
}
public void _getanswer(String _rawanswer) throws Exception {
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}
// end of a parsed answer: publish its fields and raise the waiting level
public void finishRead() throws Exception {
// ecrData and _linein both refer to the field array of the answer just parsed.
ecrData = answerParts;
_linein = answerParts;
// The AnswerArrived events carry the data part as one string.
_answerargument = delimiter;
_processanswer();
}
public String _refreshqueue() throws Exception {
return _processanswer();
}
// Drops what is pending and raises AnswerArrivedL0 once the current code has returned.
public void _clearqueue() throws Exception {
// Levels left from earlier commands are dropped, and a single 0 is pushed so the raised event is
// L0.
_pendinganswers.Clear();
_pendinganswers.InsertAt(0, 0);
_processanswer();
}
/**
 * These four names send nothing. Each clears the pending levels and raises L0, so the next wait
 * resumes at once.
 */
public void beginReport() throws Exception {
_clearqueue();
}
public void _startnonfiscal() throws Exception {
_clearqueue();
}
public void _finishnonfiscal() throws Exception {
_clearqueue();
}
public void _stopnonfiscal() throws Exception {
_clearqueue();
}
/**
 * Both names test a two-digit status flag through _isbitset.
 */
public boolean _ismodeopen(String _flag) throws Exception {
return _isbitset(_flag);
}
public boolean checkStatus(String _flag) throws Exception {
return _isbitset(_flag);
}
/**
 * Returns at the sub's first wait; the user's choice arrives later as UserAction_Click.
 */
public void reportError(int _error) throws Exception {
new ResumableSub_handleUserAction(this, _error).resume(ba, null);
}
/**
 * Delayed, so the waiting ExecuteTask resumes after the sending sub has returned.
 */
public void onSendComplete() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}

// ---- text ----
// cut to the line width
public String _fittext(String _text, int _width) throws Exception {
// A width of 0 or less leaves the text whole; with width 5, "Hello world" becomes "Hello".
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
/**
 * Both names only cut the text to the width; no characters are escaped or encoded.
 */
public String escapeText(String _text, int _width) throws Exception {
return _fittext(_text, _width);
}
public String _encodenonfiscal(String _text, int _width) throws Exception {
return _fittext(_text, _width);
}

// ---- tunes ----
public void _playmusic(String _s, int _nextwaitforlevel) throws Exception {
// no notes (the tunes may be empty): only the waiting level is raised
if (_s == null || _s.length() == 0) {
_pendinganswers.InsertAt(0, _nextwaitforlevel);
_processanswer();
return;
}
// With notes, PlayMusic sends them all first and raises the level only at the end.
new ResumableSub_PlayMusic(this, _s, _nextwaitforlevel).resume(ba, null);
}
/**
 * Both tune names play at the given level, which names the answer event the caller then waits for.
 */
public void _playtune(String _tune, int _level) throws Exception {
_playmusic(_tune, _level);
}
public void playTune(String _tune, int _level) throws Exception {
_playmusic(_tune, _level);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void fiscalOpen(printermain._tprnjobfiscalopen _job) throws Exception {
// Each job method starts its resumable sub, which returns here at its first wait and later raises
// CommandIsDone.
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void fiscalSellItem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
public void fiscalPrintText(printermain._tprnjobfiscalprinttext _job) throws Exception {
new ResumableSub_FiscalPrintText(this, _job).resume(ba, null);
}
public void fiscalPayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void fiscalClose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
}
public void nonFiscalOpen(printermain._tprnjobnonfiscalopen _job) throws Exception {
new ResumableSub_NonFiscalOpen(this, _job).resume(ba, null);
}
public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
new ResumableSub_NonFiscalPrintText(this, _job).resume(ba, null);
}
public void nonFiscalClose(printermain._tprnjobnonfiscalclose _job) throws Exception {
new ResumableSub_NonFiscalClose(this, _job).resume(ba, null);
}
public void printBarcode(printermain._tprnjobprintbarcode _job) throws Exception {
new ResumableSub_PrintBarcode(this, _job).resume(ba, null);
}
public void printReport(printermain._tprnjobreport _job) throws Exception {
new ResumableSub_Reports(this, _job).resume(ba, null);
}
public void payInOut(printermain._tprnjobpayinout _job) throws Exception {
new ResumableSub_PayInOut(this, _job).resume(ba, null);
}
public void openCashDrawer(printermain._tprnjobcashdraweropen _job) throws Exception {
// The drawer job runs through _cashdraweropen, the same sub as the public entry.
_cashdraweropen(_job);
}
/**
 * The header and footer subs raise CommandIsDone through onSendComplete when all lines are sent.
 */
public void _sendheader() throws Exception {
new ResumableSub_SendHeader(this).resume(ba, null);
}
public void _sendfooter() throws Exception {
new ResumableSub_SendFooter(this).resume(ba, null);
}

// Opens the fiscal receipt: operator, password, till number 1.
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
/**
 * The operator data comes from the connection parameters, not from the job.
 */
public ResumableSub_FiscalOpen(printerdaisybg parent, printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
printerdaisybg parent;
printermain._tprnjobfiscalopen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// The data is the user id, a comma, the password, a comma and "1". With user id 5 the data starts
// "5," and ends ",1".
parent._sendcommand(parent._buildframe(parent._cmdfiscalopen, parent._ct.UserID + parent.cmdSeparator + parent._ct.Password + parent.cmdSeparator + "1"), 0);
Common.WaitFor("answerarrivedl0", ba, this, null);
// State 1 was set before the wait, so the answer resumes there.
return;
case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;
}
}
}
}

// Closes the fiscal receipt, then plays the closing tune.
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
public ResumableSub_FiscalClose(printerdaisybg parent, printermain._tprnjobfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
printerdaisybg parent;
printermain._tprnjobfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Code 56 with empty data, answered at level 0.
parent._sendcommand(parent._buildframe(parent._cmdfiscalclose, ""), 0);
Common.WaitFor("answerarrivedl0", ba, this, null);
return;
case 1:
this.state = 2;
_result = (String) result[0];
// The tune raises level 0 at its end, which resumes the second L0 wait.
parent._playtune(melodymaster._tune_fclose, 0);
Common.WaitFor("answerarrivedl0", ba, this, null);
return;
case 2:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;
}
}
}
}
}
