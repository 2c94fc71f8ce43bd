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
import anywheresoftware.b4a.objects.Timer;
import b4a.example.dateutils;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;

/**
 * callSub below maps the upper-case sub names used by printermain onto Java methods; events raised
 * by name with CallSubDelayed2 (GetAnswer, CommandIsDone, AnswerArrivedL0..L2, UserAction_Click)
 * go through this instance's BA either to a resumable sub waiting on that name or to a matching
 * method of this class.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so every instance shares it: the first innerInitialize fills it from this class by
	 * reflection and later instances pass the filled table to their new BA instead of loading it
	 * again.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public printermain printerMain = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper pendingTask = null;
	public int printerCommandSet = 0;
	/**
	 * Rebuilt per model by _setselected_printer and handed out by _getdevice_settingsrequirements
	 * as the same object, so a caller holding it sees the next model's keys after a new selection.
	 */
	public Map settings = null;
	public int readTimeout = 0;
	public int writeTimeout = 0;
	public int maxRetries = 0;
	public boolean connected = false;
	/**
	 * After _setup this is the same List as _jobs, _thecurrentjobs and _helperlist, so clearing
	 * any of them drops the queued jobs for all.
	 */
	public List commandQueue = null;
	public printermain._printerscripts printerScripts = null;
	public printermain._tconnectionparameters connectionParameters = null;
	/**
	 * After _setup this and tdeviceParameters point at _deviceparams, the object whose FiscalChars
	 * and NonFiscalChars the job subs read.
	 */
	public printermain._tdeviceparameters deviceParameters = null;
	public Map errorMessages = null;
	public int codePage = 0;
	public int lineWidth = 0;
	public int fontSize = 0;
	public int leftMargin = 0;
	public int rightMargin = 0;
	public int lineSpacing = 0;
	public int paperWidth = 0;
	public int printDensity = 0;
	public int cutMode = 0;
	public int drawerPin = 0;
	public int logoNumber = 0;
	public int headerLines = 0;
	public int footerLines = 0;
	public int receiptCopies = 0;
	public int baudRate = 0;
	public int dataBits = 0;
	public int stopBits = 0;
	public int parity = 0;
	public String buffer = "";
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public UsbManagerWrapper usbManager = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	public int sequenceNumber = 0;
	public StringBuilderWrapper response = null;
	/**
	 * _class_globals sets _conn_bt, _conn_lan and _conn_com to 1, 2 and 3; _connectiontype holds
	 * one of them, and the connect, send and close switches all test it in the order Bluetooth,
	 * LAN, serial.
	 */
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int connectionType = 0;
	public int cmdOpenReceipt = 0;
	public int cmdSale = 0;
	public int cmdSubtotal = 0;
	public int cmdTotal = 0;
	public int cmdCloseReceipt = 0;
	public int cmdCancelReceipt = 0;
	public int cmdPrintText = 0;
	public int cmdOpenNonFiscal = 0;
	public int cmdCloseNonFiscal = 0;
	public int cmdCashInOut = 0;
	public int cmdXReport = 0;
	public int cmdZReport = 0;
	public int cmdStatus = 0;
	public int cmdSetDateTime = 0;
	public int cmdOpenDrawer = 0;
	public int cmdPaperFeed = 0;
// ---- merged from printerdatecsro.2.java ----

public valnovio.AxisCloud.printermain _mmodule = null;
/**
 * Model id to model name, filled by _nextslot for accepted ids only and returned by getPage.
 */
public Map _slots = null;
/**
 * Set from the index given to _initialize; model ids are this base plus the running
 * _eventkey_counter, so drivers given different bases get different ids.
 */
public int _slotkey_base = 0;
/**
 * Advanced on every _nextslot call, accepted or not, so a rejected model still uses up its id and
 * the later ids keep their positions.
 */
public int _eventkey_counter = 0;
/**
 * First-in first-out job queue: _addjob appends at the end and ExecuteTask takes index 0 and
 * removes it before running the job.
 */
public List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _myscripts = null;
public int _pendingjobscount = 0;
public int _printcopies = 0;
public int _retryprintcopies = 0;
public int _donecopies = 0;
public int _linenum = 0;
public byte _fiscalstatus = 0;
/**
 * Two-digit strings for _isbitset, first digit a status byte index and second a bit number;
 * _class_globals sets "20", "23" and "25", which test bits 0, 3 and 5 of status byte 2.
 */
public String _flag_nopaper = "";
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _jobkind = "";
public String _mylastjob = "";
public long _lastupdate = 0L;
public String[] _mybuffer = null;
public String _lastjobtext = "";
/**
 * _setup points this at statusBytes, the array GetAnswer fills from each reply, so _isbitset
 * always reads the status of the latest parsed answer.
 */
public byte[] _lastreadbytes = null;
public int _myfiscalpos = 0;
public String _jobinfoextra = "";
public String _jobinfobase = "";
public int _wd_start = 0;
public int _wd_wait = 0;
public int _wd_finish = 0;
public Timer _printtimer = null;
public List _thecurrentjobs = null;
public int _retryseconds = 0;
public int _printretrycount = 0;
public int _jobretrycountreport = 0;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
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
     * Creates the BA bound to this instance and then runs _class_globals, which replaces every
     * field with a fresh default; it has to run before _setup, which initializes the collections
     * created here.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA; a later call keeps it but still reruns
        // _class_globals below, so it resets all driver state.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdatecsro");
            // htSubs is static, so only the first instance of the class pays for loading the sub
            // table.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised through the
        // BA as the class_globals event, and either path ends in the same method.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdatecsro.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _addjob(Object _newjob) throws Exception{
// Only appends; nothing is sent until printermain calls _dojobs, and the job's type is checked
// only when ExecuteTask reaches it, where an object of no known job type is removed and skipped.
_jobs.Add(_newjob);
return "";
}
// Returns the new slot key, or -1 when the job flag check rejects it.
public int  _nextslot(String _whichjob,int _whichkind) throws Exception{
int _newslot = 0;
// With a base of 40 and a counter of 3 the id is 43 and the counter becomes 4, whether or not the
// check below accepts the job.
_newslot = (int) (_slotkey_base+_eventkey_counter);
_eventkey_counter = (int) (_eventkey_counter+1);
// The two skip-check kinds bypass printermain's flag check; any other kind, such as the one
// _initialize passes, needs _checkjobflag to accept the name together with the id as text.
if (_whichkind!=countries._kind_skipcheck && _whichkind!=countries._kind_skipcheck_alt && Common.Not(_printermain._checkjobflag(_whichjob,BA.NumberToString(_newslot)))) { 
return -1;
 };
// Only accepted ids reach the map, so getPage lists just the models that passed the check.
_slots.Put((Object)(_newslot),(Object)(_whichjob));
return _newslot;
}
/**
 * Stores the reference in _scripts, the field SendFooter reads Footers from; printerScripts and
 * _myscripts are left unchanged.
 */
public String  _assign_scripts(printermain._printerscripts _thescripts) throws Exception{
_scripts = _thescripts;
return "";
}
public void  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _thejob) throws Exception{
// Runs synchronously up to the sub's first WaitFor and then returns, so the caller can register
// its own WaitFor for CommandIsDone before the answer arrives.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_thejob);
rsub.resume(ba, null);
}
public void  _checkandpreparetheprinter() throws Exception{
// Called from _onconnected once the link is up; the sub ends by calling _finish, which starts
// ExecuteTask.
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// StateBits: first digit is the index into lastreadbytes, second digit is the bit number.
public boolean  _isbitset(String _statebits) throws Exception{
byte _whichbyte = 0;
// A non-digit first character throws a NumberFormatException; the index must be 0..7 because
// statusBytes has eight entries.
_whichbyte = (byte)(Double.parseDouble(_statebits.substring((int) (0),(int) (1))));
byte _whichbit = 0;
// The bit digit becomes a mask by powers of two, so "23" gives byte 2 and mask 8; bit 7 gives 128,
// which casts to -128, and since both sides of the test below sign-extend alike it still matches.
_whichbit = (byte)(Common.Power(2,(double)(Double.parseDouble(_statebits.substring((int) (1),(int) (2))))));
// The bit counts as set only when every bit of the mask is present in the byte; with one-bit masks
// that is just the selected bit.
if (Bit.And(_lastreadbytes[_whichbyte],_whichbit)==_whichbit) { 
return Common.True;
 }else {
return Common.False;
 }
}
// ---- merged from printerdatecsro.3.java ----

public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _resumablesub = null;
public int _state = 0;
public anywheresoftware.b4a.objects.collections.Map _buffer = null;
public int _retrycount = 0;
public int _lasterror = 0;
public int _pagecount = 0;
/**
 * Set to true by _onconnected and by _setselected_printer; the connect and send paths decide by
 * _connectiontype, not by this flag.
 */
public boolean _connected = false;
public anywheresoftware.b4a.objects.collections.List _printerlist = null;
/**
 * Holds the scripts given to _assign_scripts; SendFooter loads its footer lines from Footers here.
 */
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;
/**
 * Replaced by _setconnection_parameters; _dojobs reads DeviceMAC, IPAddress, IPPort and BaudRate
 * from it, and FiscalOpen sends UserID and Password.
 */
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
/**
 * Line widths in characters; FiscalChars limits item names, NonFiscalChars limits text lines, and
 * _setselected_printer sets 64 and 32 for each known model.
 */
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public String _lastresponse = "";
/**
 * Initialized lazily by _dojobs on the first Bluetooth connect, with event prefix BluetoothAdmin.
 */
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _mbluetooth = null;
public anywheresoftware.b4a.objects.Serial _mbtsocket = null;
public anywheresoftware.b4a.objects.SocketWrapper _mlansocket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _musbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _musbserial = null;
/**
 * Created here, but sending and receiving go through _astreams, which RemoteDevice_Connected
 * initializes for Bluetooth and LAN links.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _mstreams = null;

/**
 * Puts every field back to its default and creates new, uninitialized collections and wrappers;
 * _setup must follow before the driver is used, since it initializes those collections and sets
 * the separator and encoding.
 */
public String _class_globals() throws Exception {
_printermain = new printermain();
_statusitem = new printerstatussvitem();
_resumablesub = new Common.ResumableSubWrapper();
_state = 0;
_buffer = new Map();
_retrycount = 0;
_lasterror = 0;
_pagecount = 0;
_connected = false;
_printerlist = new List();
_scripts = new printermain._printerscripts();
_connectionparams = new printermain._tconnectionparameters();
_deviceparams = new printermain._tdeviceparameters();
// A new Map that is not initialized yet; _setup initializes it, and _setselected_printer fills it.
settings = new Map();
_commandcode = 0;
_statuscode = 0;
_timerticks = 0;
_linecount = 0;
_columncount = 0;
_flagcount = 0;
_mode = 0;
_offset = 0;
_length = 0;
_code0 = 0;
_code1 = 0;
_code2 = 0;
_code3 = 0;
_code4 = 0;
_code5 = 0;
_code6 = 0;
_code7 = 0;
_lastresponse = "";
// These wrappers are only created here; each is opened on demand by _dojobs or
// RemoteDevice_Connected according to the link type.
_mbluetooth = new Serial.BluetoothAdmin();
_mbtsocket = new Serial();
_mlansocket = new SocketWrapper();
_musbmanager = new UsbManagerWrapper();
_musbserial = new felUsbSerial();
_mstreams = new AsyncStreams();
_code8 = 3;
_sb = new StringBuilderWrapper();
// Connection types
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_marker0 = 0;
// These codes hold the same values as the named command fields declared lower in the class
// (openCode, sellItemCommand and so on); the job subs read the named fields.
_cmda = 48;
_cmdb = 49;
_cmdc = 54;
_cmdd = 53;
_cmde = 56;
_cmdf = 38;
_cmdg = 42;
_cmdh = 39;
_cmdi = 69;
_cmdj = 84;
_cmdk = 80;
_cmdl = 62;
_cmdm = 74;
_cmdn = 255;
_cmdo = 70;
_cmdp = 106;
// _cmdr, _cmds, _cmdt, _cmdu and _cmdv carry the same values as _stx, _fs, starterByte, _etx and
// ackByte, which are what framing and parsing read.
_cmdq = 0;
_cmdr = 1;
_cmds = 5;
_cmdt = 4;
_cmdu = 3;
_cmdv = 22;
// Read by _isbitset: "20" is byte 2 bit 0 for the no-paper test, "23" byte 2 bit 3 and "25" byte 2
// bit 5 for the open-mode tests in CheckAndPrepareThePrinter.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_tab = BA.ObjectToString(Common.Chr(9));
// Left empty here; _setup later sets it to the TAB from _tab, and PayInOut and
// CheckAndPrepareThePrinter append it after each data field.
_separator = "";
_endtime = 0L;
Arrays.fill(_lines = new String[0],
        "");
_temp = "";
// Replaced in _setup by statusBytes, so this eight-byte array is dropped.
_buff = new byte[8];
_position = 0;
_name = "";
_text = "";
_wd_start = 1;
_wd_wait = 2;
_wd_finish = 3;
_timer = new Timer();
_timerlist = new List();
_timerstate = 0;
_waitticks = 1;
_waitmode = 2;
// fields declared by the pieces, initialised the B4A way
printerMain = new printermain();
statusItem = new printerstatussvitem();
pendingTask = new Common.ResumableSubWrapper();
printerCommandSet = 0;
readTimeout = 0;
writeTimeout = 0;
maxRetries = 0;
connected = false;
commandQueue = new List();
printerScripts = new printermain._printerscripts();
connectionParameters = new printermain._tconnectionparameters();
deviceParameters = new printermain._tdeviceparameters();
errorMessages = new Map();
codePage = 0;
lineWidth = 0;
fontSize = 0;
leftMargin = 0;
rightMargin = 0;
lineSpacing = 0;
paperWidth = 0;
printDensity = 0;
cutMode = 0;
drawerPin = 0;
logoNumber = 0;
headerLines = 0;
footerLines = 0;
receiptCopies = 0;
baudRate = 0;
dataBits = 0;
stopBits = 0;
parity = 0;
buffer = "";
bluetoothAdmin = new Serial.BluetoothAdmin();
serial = new Serial();
socket = new SocketWrapper();
usbManager = new UsbManagerWrapper();
usbSerial = new felUsbSerial();
asyncStreams = new AsyncStreams();
sequenceNumber = 0;
response = new StringBuilderWrapper();
connectionType = 0;
cmdOpenReceipt = 0;
cmdSale = 0;
cmdSubtotal = 0;
cmdTotal = 0;
cmdCloseReceipt = 0;
cmdCancelReceipt = 0;
cmdPrintText = 0;
cmdOpenNonFiscal = 0;
cmdCloseNonFiscal = 0;
cmdCashInOut = 0;
cmdXReport = 0;
cmdZReport = 0;
cmdStatus = 0;
cmdSetDateTime = 0;
cmdOpenDrawer = 0;
cmdPaperFeed = 0;
_mmodule = new valnovio.AxisCloud.printermain();
_slots = new Map();
_slotkey_base = 0;
_eventkey_counter = 0;
_jobs = new List();
_myscripts = new valnovio.AxisCloud.printermain._printerscripts();
_pendingjobscount = 0;
_printcopies = 0;
_retryprintcopies = 0;
_donecopies = 0;
_linenum = 0;
_fiscalstatus = (byte)0;
_jobkind = "";
_mylastjob = "";
_lastupdate = 0;
java.util.Arrays.fill(_mybuffer = new String[(int)(0)], "");
_lastjobtext = "";
// Zero-length until _setup points it at statusBytes; _isbitset called before that would index past
// its end.
_lastreadbytes = new byte[(int)(0)];
_myfiscalpos = 0;
_jobinfoextra = "";
_jobinfobase = "";
_printtimer = new Timer();
_thecurrentjobs = new List();
_retryseconds = 0;
_printretrycount = 0;
_jobretrycountreport = 0;
// Empty here; _setup falls back to IBM866 when it is still empty, and _setselected_printer sets it
// from utilities for each known model.
_encoding = "";
_status_item = new printerstatussvitem();
_printer_commands = 0;
_selected_printer = 0;
_connection_type = 0;
tdeviceParameters = new printermain._tdeviceparameters();
_helperlist = new anywheresoftware.b4a.objects.collections.List();
_btserial = new anywheresoftware.b4a.objects.Serial();
_lansocket = new anywheresoftware.b4a.objects.SocketWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_ostream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_connectionattempt = 0;
_connectiontype = 0;
completeWrapper = new Common.ResumableSubWrapper();
answerList = new List();
encoding = "";
_serial = new Serial();
_socket = new SocketWrapper();
// Initialized only when a Bluetooth or LAN connection succeeds, with event prefix PrinterTX; USB
// links write and read through _usbserial instead.
_astreams = new AsyncStreams();
return "";
}
// ---- merged from printerdatecsro.4.java ----


	// Charset used to turn a frame into bytes for the checksum
	public String _encoding = "";

	/**
	 * Handles the complete-operation job: it builds an ECR info record with fixed ECR id and
	 * last-receipt values and the current time in milliseconds as text, signals CommandIsDone, and
	 * passes the record to main's Print_SaveOperationToFile when main has that sub.
	 */
	public String  _saveoperationinfo(printermain._tprnjobcompleteoperation _op) throws Exception{
printermain._tecrinfo _tmpecrinfo = null;
		_tmpecrinfo = new printermain._tecrinfo();
		_tmpecrinfo.Initialize();
		_tmpecrinfo.ECRID = BA.NumberToString(123);
		_tmpecrinfo.LastReceipt = 505L;
		_tmpecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
		// Raised delayed, as in every job, so ExecuteTask's WaitFor for commandisdone, registered
		// right after this method returns, is in place before the event is delivered.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
		// Without this check a missing sub in main would fail the call; with it the save is just
		// skipped.
		if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
			anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_tmpecrinfo));
		};
		return "";
	}
public void  _runconnectionerror() throws Exception{
// Called from _printertx_error when the stream reports an error.
new ResumableSub_ConnectionError(this).resume(ba, null);
}
/**
 * Pops the newest waiting level from the head of _queue, where _senddata inserts, and raises
 * AnswerArrivedL<n> with _lastanswer; with _queue [2, 0] it raises AnswerArrivedL2 and leaves [0].
 */
public String  _processanswers() throws Exception{
if (_processlist.getSize()>0) {
// Levels other than 0, 1 and 2 match no case, so nothing is raised, but the level is still removed
// below.
switch (BA.switchObjectToInt(_processlist.Get((int) (0)),(int) (0),(int) (1),(int) (2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_lastanswer);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_lastanswer);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_lastanswer);
 break; }
}
;
// The event was posted delayed, so the sub waiting on it resumes only after this removal and after
// the current handler returns.
_processlist.RemoveAt((int) (0));
 } else {
// With no level waiting the answer is still raised on level 0.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_lastanswer);
 }
;
return "";
}
/**
 * Builds one request frame and returns it as text; the checksum is computed over the bytes in
 * _encoding, so the frame must be encoded the same way when sent, as _senddata does.
 */
public String  _buildmessage(int _subcode,String _data) throws Exception{
int _checksum = 0;
String _sbuff = "";
byte[] _bytes = null;
// Kept so formatPair can rebuild this command with new data for a retry.
_lastcommand = _subcode;
_lastcommanddata = _data;
 // Frame: preamble, length, sequence, command, data, postamble
_sbuff = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_stx))+_int32tostr(_data.length()+32+10)+_nextchar()+_int32tostr(_subcode)+_data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_fs));
// String.getBytes throws UnsupportedEncodingException for an unknown or empty charset name, which
// is why _setup falls back to IBM866.
_bytes = _sbuff.getBytes(_encoding);
 // Checksum is the unsigned sum of every byte after the preamble
for (int _i = 1; _i <= _bytes.length - 1; _i++) {
// Bytes at or above 0x80 are negative in Java, so 256 is added to count them as 0..255; a byte of
// -3 adds 253.
if (_bytes[_i] >= 0) {
_checksum += _bytes[_i];
 } else {
_checksum = _checksum + _bytes[_i] + 256;
 }
 }
;
// For command 74 with empty data and sequence character 32 the sum is 447 (0x1BF), sent as "01;?";
// sums above 0xFFFF lose their high bits in the four-nibble field.
return _sbuff+_int32tostr(_checksum)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_etx));
}
// ---- merged from printerdatecsro.5.java ----


	/**
	 * Advances the character code, wrapping it within the printable range 32..111,
	 * and returns the matching character.
	 */
	public String _nextchar() throws Exception {
		// _charcode starts at 31, so the first frame of an instance gets 32; after 111 the next
		// one is 32 again.
		if (++_charcode < 32) {
			_charcode = 32;
		}
		// The upper bound keeps the sequence inside the 32..111 range; a value set below 32 from
		// outside is lifted to 32 by the test above.
		if (_charcode > 111) {
			_charcode = 32;
		}
		return BA.ObjectToString(Common.Chr(_charcode));
	}

	/**
	 * Sets driver connection credentials
	 */
	public String _setconnection_parameters(printermain._tconnectionparameters parameters) throws Exception {
		// Stores the caller's object by reference, so later changes the caller makes to it are
		// seen when the driver connects.
		_connectionparams = parameters;
		return "";
	}

	/**
	 * Writes into the shared _deviceparams, so the widths reach every holder of that object,
	 * including callers of _getdevice_parameters.
	 */
	public String setCharCounts(int fiscalChars, int nonFiscalChars) throws Exception {
		_deviceparams.FiscalChars = fiscalChars;
		_deviceparams.NonFiscalChars = nonFiscalChars;
		return "";
	}
// ---- merged from printerdatecsro.6.java ----


public printerstatussvitem _status_item = null;
public int _printer_commands = 0;
public int _selected_printer = 0;
public int _connection_type = 0;

public String  _setselected_printer(final int _printertype) throws Exception{
		// The id is stored even when it matches no model, in which case the switch below changes
		// nothing.
		this._selected_printer = _printertype;

		// maps the printer model to the index of its group of cases below
		switch (BA.switchObjectToInt(_printertype,
				_model_com_1,
				_model_com_2,
				_model_com_3,
				_model_com_4,
				_model_com_5,
				_model_com_6,
				_model_lan_1,
				_model_lan_2,
				_model_lan_3,
				_model_lan_4,
				_model_com_7,
				_model_com_8,
				_model_com_9,
				_model_com_10,
				_model_lan_5,
				_model_lan_6,
				_model_lan_7)) {
			// Model ids come from _nextslot in the order of the cases, so with a base of 40
			// _model_com_7 is 50 and picks case 10; if several ids are equal, such as two rejected
			// as -1, the first matching case wins.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			{
				// Each known model sets 64 fiscal and 32 non-fiscal characters per line through
				// _setlinewidths.
				this._setlinewidths(64, 32);
				this._connected = true;
				// This encoding is used for framing, checksums, sending and decoding answers, so
				// it has to match the printer's code page.
				this._encoding = utilities._getcodepagestring(ba, "IBM866");
				// The first and third groups are identical serial setups; settings is cleared
				// first so keys left from a LAN model, such as the IP address, do not linger.
				this._connectiontype = this._conn_com;
				//USB/Serial
				this.settings.Clear();
				//Parameters for each connection type
				this.settings.Put(main._ps_baudrate,"115200");
				// These values are stored as text defaults for the user ID and password next to
				// the baud rate; each group also sets _printer_commands, the key used to look up
				// the command set for text conversion.
				this.settings.Put(main._ps_userid,"1");
				this.settings.Put(main._ps_password,"0001");
				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			
			// Cases 6 to 9 and 14 to 16 are identical LAN setups, differing from the serial ones
			// only in link type and in storing address and port instead of baud rate.
			case 6:
			case 7:
			case 8:
			case 9:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				this._encoding = utilities._getcodepagestring(ba, "IBM866");
				this._connectiontype = this._conn_lan;
				//LAN
				this.settings.Clear();
				//Parameters for each connection type
				this.settings.Put(main._ps_ipaddress,"192.168.0.1");
				// The port is stored as text, like every other setting value here.
				this.settings.Put(main._ps_ipport,"3999");
				this.settings.Put(main._ps_userid,"1");
				this.settings.Put(main._ps_password,"0001");

				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			case 10:
			case 11:
			case 12:
			case 13:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				this._encoding = utilities._getcodepagestring(ba, "IBM866");
				this._connectiontype = this._conn_com;
				//USB/Serial
				this.settings.Clear();
				//Parameters for each connection type
				this.settings.Put(main._ps_baudrate,"115200");
				this.settings.Put(main._ps_userid,"1");
				this.settings.Put(main._ps_password,"0001");

				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			case 14:
			case 15:
			case 16:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				this._encoding = utilities._getcodepagestring(ba, "IBM866");
				this._connectiontype = this._conn_lan;
				//LAN
				this.settings.Clear();
				//Parameters for each connection type
				this.settings.Put(main._ps_ipaddress,"192.168.0.1");
				this.settings.Put(main._ps_ipport,"3999");
				this.settings.Put(main._ps_userid,"1");
				this.settings.Put(main._ps_password,"0001");
				
				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			// An unknown id leaves the previous model's widths, encoding, link type and settings
			// in place.
			default:
				break;
		}
    
        return "";
}
public String  _setstatus_item(final printerstatussvitem _item) throws Exception{
		// Replaces the item used to report status and to ask the user about errors;
		// handleUserAction asks nothing while it is not initialized.
		this._statusitem = _item;
        return "";
}
public String  _usbserial_dataavailable(final byte[] _buffer1) throws Exception{
		// Raised by felUsbSerial under the USBSerial prefix set in _dojobs; USB bytes take the
		// same parsing path as the PrinterTX stream data.
		this._printertx_newdata(_buffer1);
        return "";
}
// ---- merged from printerdatecsro.7.java ----
// Footer sending and report printing resumable subs, with the fields they use.

    public printermain._tdeviceparameters tdeviceParameters = null;
    public scriptmaster scriptMaster = null;
    public constants constants = null;
    public melodymaster melodyMaster = null;

    /**
     * Sends each footer line as its own command and waits for its level-1 answer before the next;
     * when the lines run out, finishFooters raises CommandIsDone.
     */
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(printerdatecsro parent) {
            this.parent = parent;
        }
        printerdatecsro parent;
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
                        // Loads the footer lines and starts iterating over them
                        this.state = 4;
                        // The group is loaded with the fiscal width, while each line is cut again
                        // with the non-fiscal width before sending.
                        group1 = scriptmaster._loadfootergroup(ba,parent._scripts.Footers,parent._deviceparams.FiscalChars,parent._printer_commands);
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 5;
                        if (true) break;

                    case 3:
                        // Each footer line is sent and its answer awaited before the next one
                        this.state = 6;
                        // Each line is cut to the non-fiscal width and followed by the seven
                        // footerPart fields, each a TAB, so the data ends in seven empty fields.
                        _text = parent.formatLine(_text,parent._deviceparams.NonFiscalChars)+parent.footerPart1+parent.footerPart2+parent.footerPart3+parent.footerPart4+parent.footerPart5+parent.footerPart6+parent.footerPart7;
                        // footerEnd is 1, so the answer is raised as AnswerArrivedL1, the event
                        // awaited on the next line; a different level would leave this sub
                        // waiting.
                        parent.sendCommand(parent.buildCommand(parent.footerCommand,_text),parent.footerEnd);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        this.state = -1;
                        parent.finishFooters();
                        if (true) break;

                    case 5:
                        this.state = 4;
                        // An empty group goes straight to state 4, so finishFooters runs without
                        // any command sent.
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));}
                        if (true) break;

                    case 6:
                        this.state = 5;
                        index1 = index1 + 1 ;
                        if (true) break;

                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;
                    }
            }}
    }

    /**
     * Runs a report job: a status request first, then for a Z or X report the matching tune and
     * the report command; any other report type ends at CommandIsDone without a report command.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        public ResumableSub_Reports(printerdatecsro parent,printermain._tprnjobreport job) {
            this.parent = parent;
            this.job = job;
        }
        printerdatecsro parent;
        printermain._tprnjobreport job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // initReport sends a status request on level 0, whose answer satisfies the
                        // WaitFor below.
                        parent.initReport();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 1:
                        // Picks the Z or X report branch; any other report type goes straight to the end
                        this.state = 6;
                        // The report type is matched against the Z and X report constants in that
                        // order; no match leaves state 6.
                        switch (BA.switchObjectToInt(job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // PlayMusic sends each note on level 2, then pushes tuneOption (0) and
                        // raises it, which resumes the level-0 WaitFor below.
                        parent.runTune(parent._melodymaster._tune_zreport,parent.tuneOption);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 5:
                        this.state = 6;
                        parent.runTune(parent._melodymaster._tune_xreport,parent.tuneOption);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 6:
                        this.state = -1;
                        Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                        if (true) break;

                    case 7:
                        this.state = 1;
                        _result = (String) result[0];
                        if (true) break;

                    case 8:
                        this.state = 6;
                        _result = (String) result[0];
                        // The data is the letter Z followed by a TAB; reportEnd is 0, so the
                        // answer returns on level 0.
                        parent.sendCommand(parent.buildCommand(parent.reportCommand,"Z"+parent.reportSuffix),parent.reportEnd);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;

                    case 10:
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendCommand(parent.buildCommand(parent.reportCommand,"X"+parent.reportSuffix),parent.reportEnd);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;
                    }
            }}
    }
// ---- merged from printerdatecsro.8.java ----

public anywheresoftware.b4a.objects.collections.List _helperlist = null;
public anywheresoftware.b4a.objects.Serial _btserial = null;
public anywheresoftware.b4a.objects.SocketWrapper _lansocket = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _ostream = null;
public int _connectionattempt = 0;
public int _connectiontype = 0;
public printerconstants _commands = null;
public utilities _utils = null;
/**
 * Handles the result of a connect attempt: on success it opens the stream for the link and hands
 * over to _onconnected; on failure it closes the link and either retries quietly or asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(printerdatecsro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
printerdatecsro parent;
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
// _successful comes from the Bluetooth or LAN connect event, or directly from _dojobs for USB and
// for links that cannot start.
if (_successful) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// connected: open the stream for the current connection type
this.state = 11;
// Each link waits before use: 999 ms for Bluetooth, 100 ms for LAN and USB.
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
}
;
 if (true) break;

case 6:
this.state = 11;
// The sub returns here and is resumed by Sleep, so the stream below is initialized only after the
// pause.
parent.__c.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
// The PrinterTX prefix routes received bytes to _printertx_newdata and stream errors to
// _printertx_error.
parent._astreams.Initialize(ba,parent._btserial.getInputStream(),parent._btserial.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
parent._astreams.Initialize(ba,parent._lansocket.getInputStream(),parent._lansocket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 36;
return;
// No stream is opened for USB, since _dojobs has already started reading on _usbserial.
case 36:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 33;
;
// A successful connect restores three quiet retries for the next failure.
parent._connectionattempt = 3;
parent._onconnected();
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
// connection failed: close the current connection
this.state = 21;
// The failed link is closed before any retry so the next attempt starts from a fresh connect.
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
if (true) break;
}
case 1: {
this.state = 18;
if (true) break;
}
case 2: {
this.state = 20;
if (true) break;
}
}
;
 if (true) break;

case 16:
this.state = 21;
parent._btserial.Disconnect();
 if (true) break;

case 18:
this.state = 21;
parent._lansocket.Close();
 if (true) break;

case 20:
this.state = 21;
parent._usbserial.Close();
 if (true) break;

case 21:
this.state = 32;
;
// _connectionattempt starts at 0, so the first failure goes straight to the user prompt; after
// that prompt three quiet retries follow each later failure (3, 2, 1, then the prompt again).
if (parent._connectionattempt>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
// attempts left: retry after a short pause
this.state = 32;
parent._utilities._logmessage(ba,"Connection atempt N:"+BA.NumberToString(parent._connectionattempt));
parent.__c.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
;
// Decremented after the pause, and _dojobs repeats the connect on the same link type.
parent._connectionattempt = (int) (parent._connectionattempt-1);
parent._dojobs();
 if (true) break;

case 25:
// no attempts left: ask the user to retry or abort
this.state = 26;
// Reset before asking, so a Retry from the user gets three quiet retries again.
parent._connectionattempt = 3;
parent._utilities._logmessage(ba,"No connection to the printer");
// The user's choice comes back as UserAction_Click, raised by handleUserAction, which resumes the
// WaitFor below.
parent._showerror(parent._printerconstants._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (int) result[0];
;
 if (true) break;

case 26:
this.state = 31;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 28;
if (true) break;
}
case 1: {
this.state = 30;
if (true) break;
}
}
;
 if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
// _helperlist is the same List as _jobs, so Abort drops every queued job; a choice that is neither
// Retry nor Abort does nothing.
parent._helperlist.Clear();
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
 * Prints a barcode: all-digit codes of 3 to 31 digits get type 1 for 8 digits, 2 for 13 digits and
 * 3 otherwise; anything else is sent as type 4 with an extra field 4.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerdatecsro parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerdatecsro parent;
printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_barcodetype = "";
;
 if (true) break;

case 1:
// numeric barcodes of 3 to 31 digits pick a type by length, others use type 4
this.state = 14;
// The pattern also matches an empty string, but the length test excludes it; "12345678" passes and
// is sent as "1", TAB, the code, TAB.
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Only the length chooses the type here; a 12-digit code falls to the default type 3.
switch (BA.switchObjectToInt(_job.Barcode.length(),(int) (8),(int) (13))) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
default: {
this.state = 10;
if (true) break;
}
}
;
 if (true) break;

case 6:
this.state = 11;
_barcodetype = "1";
 if (true) break;

case 8:
this.state = 11;
_barcodetype = "2";
 if (true) break;

case 10:
this.state = 11;
_barcodetype = "3";
 if (true) break;

case 11:
this.state = 14;
;
// _delimiter is a TAB, which _levelof maps to level 0, so the answer raises AnswerArrivedL0 as
// awaited.
parent._senddata(parent._buildcommand(parent._commandstream,_barcodetype+parent._delimiter+_job.Barcode+parent._delimiter),parent._delimiter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
;
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// The type-4 frame adds the field 4 before the closing TAB, unlike the numeric path.
parent._senddata(parent._buildcommand(parent._commandstream,_barcodetype+parent._delimiter+_job.Barcode+parent._delimiter+"4"+parent._delimiter),parent._delimiter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
;
 if (true) break;

case 14:
this.state = -1;
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
// ---- merged from printerdatecsro.9.java ----

	


public static class ResumableSub_PayInOut extends BA.ResumableSub {
/**
 * Pay-in or pay-out: a status request, then for PayType 1 the pay-in tune and command with mode 0,
 * for PayType 2 the pay-out tune and command with mode 1, and in every case the final command; any
 * other type sends only the status and final commands.
 */
public ResumableSub_PayInOut(valnovio.AxisCloud.printerdatecsro parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsro parent;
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
                // _prepare sends a status request on level 0, the level the following WaitFor
                // expects.
                parent._prepare();
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 8;
                return;
            case 8:
                this.state = 1;
                _result = (String) result[0];
                ;
                if (true) break;

            case 1:
                // pay in
                this.state = 4;
                // PayType 1 is pay-in and 2 pay-out; the two blocks are tested one after the
                // other, so a value that is neither skips both.
                if (_job.PayType==1) { 
                    this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                parent._playTune(parent._melodymaster._tune_payin,parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 9;
                return;
            case 9:
                this.state = 4;
                _result = (String) result[0];
                ;
                // The data is the mode, a TAB, the amount as NumberToString, and a TAB;
                // _level0target is 0, so the answer comes back on level 0.
                parent._sendcommand(parent._buildcommand(parent._paycommand,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 10;
                return;
            case 10:
                this.state = 4;
                _result = (String) result[0];
                ;
                if (true) break;

            case 4:
                // pay out
                this.state = 7;
                if (_job.PayType==2) { 
                    this.state = 6;
                }if (true) break;

            case 6:
                this.state = 7;
                parent._playTune(parent._melodymaster._tune_payout,parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 11;
                return;
            case 11:
                this.state = 7;
                _result = (String) result[0];
                ;
                parent._sendcommand(parent._buildcommand(parent._paycommand,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 12;
                return;
            case 12:
                this.state = 7;
                _result = (String) result[0];
                ;
                if (true) break;

            case 7:
                this.state = -1;
                ;
                // The final command has empty data and uses code 74, the same code as the status
                // request.
                parent._sendcommand(parent._buildcommand(parent._finalcommand,""),parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 13;
                return;
            case 13:
                this.state = -1;
                _result = (String) result[0];
                ;
                parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                ;
                if (true) break;
            }
        }
    }
}
/**
 * Plays a tune by sending each note as its own command on level 2 and waiting for each answer; at
 * the end it pushes the caller's level and raises it, so the caller's WaitFor resumes with the
 * last note's answer.
 */
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsro parent,String _s,int _nextwaitforlevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = _nextwaitforlevel;
}
int limit5;
int step5;
valnovio.AxisCloud.printerdatecsro parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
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
                _i = 0;
                // The melody is padded by melodymaster and then split on semicolons, one element
                // per note.
                _s = parent._melodymaster._padwithcodes(ba, _s);
                _notes = parent.__c.Regex.Split(";",_s);
                if (true) break;

            case 1:
                // loop over all notes
                this.state = 4;
                step5 = 1;
                limit5 = (int) (_notes.length-1);
                _i = (int) (0) ;
                this.state = 5;
                if (true) break;

            case 5:
                this.state = 4;
                // Counts from 0 to the last index with step 1, so every element is sent once in
                // order.
                if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
                if (true) break;

            case 6:
                this.state = 5;
                _i = ((int)(0 + _i + step5)) ;
                if (true) break;

            case 3:
                // send one note and wait for the printer's answer
                this.state = 6;
                // Each note is sent with the field 200 and a TAB after both fields; _commandtarget
                // is 2, which keeps these answers apart from the caller's level.
                parent._sendcommand(parent._buildcommand(parent._commandprefix,_notes[_i]+parent._separator+"200"+parent._separator),parent._commandtarget);
                parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                this.state = 7;
                return;
            case 7:
                this.state = 6;
                _result = (String) result[0];
                ;
                if (true) break;
            case 4:
                // restore the caller's wait level and continue with the queue
                this.state = -1;
                ;
                // The caller's level goes to the head of _queue and is raised at once by
                // _flushqueue, with _lastanswer still holding the last note's answer.
                parent._queue.InsertAt((int) (0),(Object)(_nextwaitforlevel));
                parent._flushqueue();
                ;
                if (true) break;
            }
        }
    }
}
// ---- merged from printerdatecsro.10.java ----


    //Globals declaration
    
    public Common.ResumableSubWrapper completeWrapper = null;
    public printerconstants printerConstants = null;
    //endof dependency-related globals

    // Sends the non-fiscal text command and waits for the printer's answer.
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";
        printerdatecsro parent;
        printermain._tprnjobnonfiscalprinttext _job;

        public ResumableSub_NonFiscalPrintText(printerdatecsro parent, printermain._tprnjobnonfiscalprinttext job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        _s = "";
                        _text = _job.Text;
                        // _printer_commands picks the command set for the selected model;
                        // _setselected_printer sets it, so text jobs before a model is selected
                        // use the set at the default key 0.
                        _cmdset = (printerconstants._commandset) printerconstants.commandSets.Get(parent._printer_commands);
                        _text = scriptmaster.convertText(ba, _text, _cmdset, parent._deviceparams.NonFiscalChars);
                        // After conversion the text is cut to the non-fiscal width and followed by
                        // the seven textSuffix fields, each a TAB.
                        _s = parent.formatText(_text, parent._deviceparams.NonFiscalChars)
                                + parent.textSuffix1
                                + parent.textSuffix2
                                + parent.textSuffix3
                                + parent.textSuffix4
                                + parent.textSuffix5
                                + parent.textSuffix6
                                + parent.textSuffix7;
                        // commandFlags is 0, so the answer is raised on level 0 as awaited.
                        parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalText, _s), parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    }

    // Opens a non-fiscal receipt: a preparing command, the open command and a follow-up command, each awaiting an answer.
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerdatecsro parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printerdatecsro parent, printermain._tprnjobnonfiscalopen job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        // beforeNonFiscalOpen sends a status request on level 0.
                        parent.beforeNonFiscalOpen();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        _result = (String) os[0];
                        // The open command carries no data; only its level-0 answer is awaited
                        // before moving on.
                        parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalOpen, ""), parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    }
                    case 2: {
                        this.state = -1;
                        _result = (String) os[0];
                        // afterNonFiscalOpen sends nothing; it pushes level 0 and raises it at
                        // once, and since that event is posted delayed, the WaitFor below is
                        // registered before it arrives.
                        parent.afterNonFiscalOpen();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    }
                    case 3: {
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    }

    // Closes a non-fiscal receipt and plays the closing melody, each step awaiting an answer.
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printerdatecsro parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printerdatecsro parent, printermain._tprnjobnonfiscalclose job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        // beforeNonFiscalClose sends a status request on level 0.
                        parent.beforeNonFiscalClose();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        _result = (String) os[0];
                        parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalClose, ""), parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    }
                    case 2: {
                        this.state = -1;
                        _result = (String) os[0];
                        // The closing tune's notes are answered on level 2; PlayMusic then raises
                        // level 0 for the WaitFor below.
                        parent.playMelody(melodymaster._tune_nfclose, parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    }
                    case 3: {
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    }

    // Asks the user how to handle the error (when the status item is initialized) and reports the chosen action.
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        int _result = 0;
        printerdatecsro parent;
        int _error;

        public ResumableSub_handleUserAction(printerdatecsro parent, int error) {
            this.parent = parent;
            this._error = error;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = 1;
                        break;
                    }
                    case 1: {
                        this.state = 4;
                        // Without an initialized status item the sub ends here and no
                        // UserAction_Click is raised, so a sub waiting for the user's choice does
                        // not resume.
                        if (parent._statusitem.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    }
                    case 3: {
                        this.state = 4;
                        // askUserAction returns a wrapper whose complete event carries the chosen
                        // action; the wrapper is kept in completeWrapper.
                        parent.completeWrapper = parent._statusitem.askUserAction(_error);
                        Common.WaitFor("complete", ba, this, parent.completeWrapper);
                        this.state = 5;
                        return;
                    }
                    case 4: {
                        this.state = -1;
                        break;
                    }
                    case 5: {
                        this.state = 4;
                        _result = (Integer) os[0];
                        // Raised on the driver so the WaitFor for useraction_click in
                        // RemoteDevice_Connected, GetAnswer or ConnectionError resumes with the
                        // choice.
                        Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                        break;
                    }
                }
            }
        }
    }

/**
 * Parses one frame handed over by _printertx_newdata: it keeps the command, data fields and status
 * bytes, turns known error codes into errors for the user, and ends by raising the newest waiting
 * level through resetState.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(printerdatecsro parent, String rawAnswer) {
            this.parent = parent;
            this._rawanswer = rawAnswer;
        }
int limit15;
int limit21;
int limit8;
int step15;
int step21;
int step8;
String _s = "";
ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
String _result = "";
int _action = 0;
printerdatecsro parent;
String _rawanswer;

@Override
public  void resume(BA processBA2, Object[] result) throws Exception{
while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
_s = "";
_bconv = new ByteConverter();
_i = 0;
_j = 0;
_s = _rawanswer;
if (true) break;

case 1:
                    state = 6;
                    // A lone SYN ends the sub without popping a level, so the sub waiting for this
                    // command keeps waiting for the real reply.
                    if (_s.length() == 1) {
                        if (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(Common.Chr(parent.ackByte)))) {
                            state = 3;
                        }
                    }
if (true) break;

case 3:
                    state = 6;
return;

case 6:
                    state = 7;
if (true) break;

case 7:
                    state = 12;
 // Debug logging of the raw answer only runs when device.isDebug is set.
 if (device.isDebug) { 
state = 9; }if (true) break;

case 9:
                    state = 12;
utilities.log(processBA2, "<- " + _rawanswer);
if (true) break;

case 12:
                    state = 13;
if (true) break;

case 13:
                    state = 16;
step8 = 1;
limit8 = 7;
_j = 0;
state = 87;
if (true) break;

case 15:
                    state = 88;
// Status bytes are zeroed first, so if no status block is found they read as all clear rather than
// keeping the previous reply's bits.
parent.statusBytes[_j] = 0;
if (true) break;

case 16:
                    state = 17;
// The byte conversion uses _encoding; with a one-byte code page such as IBM866 each character maps
// to one byte, so the byte and character indexes below line up.
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s, parent._encoding);
if (true) break;

case 17:
                    state = 86;
                    // Answers shorter than 25 characters end the sub without raising any level;
                    // the waiting sub keeps waiting.
                    if (_s.length() >= 25) {
                        state = 19;
                    }else {
                        state = 85;
                    }
if (true) break;

case 19:
                    state = 20;
if (true) break;

case 20:
                    state = 83;
state = 22;
if (true) break;

case 22:
                    state = 23;
if (true) break;

case 23:
                    state = 39;
step15 = 1;
// The scan stops 9 before the end so the status copy, which reads up to index i+8, stays inside
// the array.
limit15 = _s.length() - 9;
_i = 0;
state = 89;
if (true) break;

case 25:
                    state = 26;
if (true) break;

case 26:
                    state = 38;
                    // a reply frame begins at the starter byte
                    if (_mybytes[_i]==parent.starterByte) {
                        state = 28;
                    }if (true) break;

case 28:
                    state = 29;
// Characters 6 to 9 hold the four-nibble command; "004:" decodes to "74".
parent.buffer = parent.decodeField(_s.substring((int) (6),(int) (10)));
parent.dataPart = _s.substring((int) (10),(int) (_i));
// The data is split on TAB; as in Java's split, trailing empty fields are dropped, so "0\t1234\t"
// gives two parts, "0" and "1234".
parent.answerParts = Common.Regex.Split(parent.answerText,parent.dataPart);
// The first data field is the result code the switch below tests; empty data still yields one
// empty part.
parent.firstField = parent.answerParts[(int) (0)];
if (true) break;

case 29:
                    state = 32;
step21 = 1;
limit21 = 7;
_j = 0;
state = 91;
if (true) break;

case 31:
                    state = 92;
// The eight bytes right after the starter byte become the status that _isbitset reads through
// _lastreadbytes.
parent.statusBytes[_j] = _mybytes[_i + _j + 1];
if (true) break;

case 32:
                    state = 37;
 if (device.isDebug) { 
state = 34; }if (true) break;

case 34:
                    state = 37;
utilities.log(processBA2, "Status Bytes: " + utilities.formatBytes(processBA2, _bconv.HexFromBytes(parent.statusBytes)));
if (true) break;

case 37:
                    state = 38;
// Only the first starter byte is used; the scan ends here.
state = 39;
if (true) break;

case 38:
                    state = 90;
if (true) break;

case 39:
                    state = 40;
_localerror = printerconstants._err_noerror;
if (true) break;

case 40:
                    state = 65;
// "0" is success, still checked for a paper-out bit; the other listed codes map to errors or
// warnings; any other code leaves no error and goes on to resetState.
switch (BA.switchObjectToInt(parent.firstField,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0:
    state = 42;
    break;
case 1:
    state = 50;
    break;
case 2:
    state = 56;
    break;
case 3:
    state = 58;
    break;
case 4:
    state = 60;
    break;
case 5:
    state = 62;
    break;
case 6:
    state = 64;
    break;
}
if (true) break;

case 42:
                    state = 43;
if (true) break;

case 43:
                    state = 48;
                    // Tests status byte 2 bit 0, from the flag "20".
                    if (parent.hasNoPaper(parent._flag_nopaper)) {
                        state = 45;
                    }if (true) break;

case 45:
                    state = 48;
_localerror = printerconstants._err_nopaper;
if (true) break;

case 48:
                    state = 65;
if (true) break;

case 50:
                    state = 51;
if (true) break;

case 51:
                    state = 54;
                    // This compares the contents of the two strings.
                    if (parent.buffer.equals(parent.dataPart)) {
                        state = 53;
                    }if (true) break;

case 53:
                    state = 54;
// formatPair ignores its second argument, so this resends the last command with the data part as
// its data; the level is the decoded command text, which _levelof turns into 2.
parent.sendCommand(parent.formatPair(parent.dataPart,"X"+parent.answerText),parent.buffer);
Common.WaitFor("answerarrivedl2", processBA2, this, null);
this.state = 93;
return;

case 54:
                    state = 65;
if (true) break;

case 56:
                    state = 65;
_localerror = printerconstants._err_invalidpassword;
if (true) break;

case 58:
                    state = 65;
_localerror = printerconstants._err_nopaper;
if (true) break;

case 60:
                    state = 65;
_localerror = printerconstants._err_coveropen;
if (true) break;

case 62:
                    state = 65;
_localerror = printerconstants._wrn_invaliddatetime;
if (true) break;

case 64:
                    state = 65;
_localerror = printerconstants._wrn_invaliddatetime;
if (true) break;

case 65:
                    state = 80;
                    // The answer to that resend is parsed by its own GetAnswer, which pops level 2
                    // and resumes this sub; this sub then goes on to resetState and answers the
                    // original level.
                    if (_localerror != printerconstants._err_noerror) {
                        state = 67;
                    }if (true) break;

case 67:
                    state = 68;
// showError asks the user through handleUserAction; the choice resumes the WaitFor below as
// UserAction_Click.
parent.showError(_localerror);
Common.WaitFor("useraction_click", processBA2, this, null);
this.state = 94;
return;

case 68:
                    state = 79;
                    // _action starts at 0; a result that is neither Retry nor Abort skips both
                    // branches and goes straight to resetState.
                    switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                    case 0: {
                        state = 70;
                        break;
                    }
                    case 1: {
                        state = 78;
                        break;
                    }                    }if (true) break;

case 70:
                    state = 71;
if (true) break;

case 71:
                    state = 76;
                    // Both retry branches resend the last command with its last request data,
                    // since formatPair ignores the second argument; both wait on level 2.
                    if (_localerror != printerconstants._err_nopaper) {
                        state = 73;
                    }else {
                        state = 75;
                    }
if (true) break;

case 73:
                    state = 76;
// The decoded command text in buffer is used as the level, which _levelof turns into 2.
parent.sendCommand(parent.formatPair(parent.requestData,parent.firstField),parent.buffer);
Common.WaitFor("answerarrivedl2", processBA2, this, null);
this.state = 95;
return;

case 75:
                    state = 76;
// For paper-out the same resend is made, with "W" as the unused second argument.
parent.sendCommand(parent.formatPair(parent.requestData,"W"),parent.buffer);
Common.WaitFor("answerarrivedl2", processBA2, this, null);
this.state = 96;
return;

case 76:
                    state = 79;
if (true) break;

case 78:
                    state = 79;
// Abort discards the queued jobs before state is reset.
parent._jobs.Clear();
if (true) break;

case 79:
                    state = 80;
if (true) break;

case 80:
                    state = 83;
// resetState copies the data part and fields into _lastanswer and _responsefields and raises the
// newest waiting level; the sub ends here.
parent.resetState();
return;

case 82:
                    state = 83;
return;

case 83:
                    state = 86;
if (true) break;

case 85:
                    state = 86;
// Reached for answers that are too short; the sub ends without raising a level.
return;

case 86:
                    state = -1;
if (true) break;

case 87:
state = 16;
if (step8 > 0 && _j <= limit8 || step8 < 0 && _j >= limit8) {
state = 15;
}
if (true) break;

case 88:
state = 87;
_j = _j + 0 + step8;
if (true) break;

case 89:
state = 39;
if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
state = 25;
}
if (true) break;

case 90:
state = 89;
_i = _i + 0 + step15;
if (true) break;

case 91:
state = 32;
if (step21 > 0 && _j <= limit21 || step21 < 0 && _j >= limit21) {
state = 31;
}
if (true) break;

case 92:
state = 91;
_j = _j + 0 + step21;
if (true) break;

case 93:
this.state = 54;
_result = (String) result[0];
if (true) break;

case 94:
this.state = 68;
_action = (Integer) result[0];
if (true) break;

case 95:
this.state = 76;
_result = (String) result[0];
if (true) break;

case 96:
this.state = 76;
_result = (String) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    }
}
// ---- merged from printerdatecsro.11.java ----

public List answerList = null;
public String encoding = "";
public device deviceModule = null;
public utilities utils = null;
// ---- merged from printerdatecsro.12.java ----


 public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdatecsro parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
String _s = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each state is one step of the sub; the sub pauses while waiting for the printer's answer.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_s = "";
// The item name is cut to the fiscal width and trimmed, so trailing spaces left by the cut are not
// sent.
_s = parent.limitText(_job.ItemName,parent._deviceparams.FiscalChars).trim()+parent.fieldSeparator;
_s = _s+BA.NumberToString(_job.VATIndex)+parent.fieldSeparator;
// Price goes with exactly two decimals and no grouping: 3.5 is sent as "3.50".
_s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false)+parent.fieldSeparator;
break;

case 1:
this.state = 6;
// Compared exactly, so only a quantity of exactly 1 gets the empty field; 2 is sent as "2.000".
if (_job.Quantity==1) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// A quantity of one is sent as an empty field
_s = _s+parent.fieldSeparator;
break;

case 5:
this.state = 6;
_s = _s+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false)+parent.fieldSeparator;
break;

case 6:
this.state = -1;
// Two empty fields, the field 0 and the unit complete the data; Milk at VAT 1, price 3.5, quantity
// 1 and unit kg gives "Milk\t1\t3.50\t\t\t\t0\tkg\t".
_s = _s+parent.fieldSeparator+parent.fieldSeparator+"0"+parent.fieldSeparator+_job.ItemMeasure+parent.fieldSeparator;
// fieldSeparator is a TAB, which _levelof maps to level 0, matching the WaitFor below.
parent.sendCommand(parent.buildCommand(parent.sellItemCommand,_s),parent.fieldSeparator);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 7:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}

 public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdatecsro parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each state is one step of the sub; the sub pauses while waiting for the printer's answer.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset) valnovio.AxisCloud.printerconstants.commandSets.Get(parent._printer_commands);
// The text is processed with the width it is cut to, the non-fiscal width of the line.
_text = valnovio.AxisCloud.scriptmaster.processText(ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
// The text is followed by seven TABs, so six empty fields come after it.
_s = parent.limitText(_text,parent._deviceparams.NonFiscalChars)+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator;
// The TAB level resolves to 0, so the level-0 WaitFor below receives the answer.
parent.sendCommand(parent.buildCommand(parent.printTextCommand,_s),parent.fieldSeparator);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}
// ---- merged from printerdatecsro.13.java ----

    public programdata programData = null;

    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {

        public ResumableSub_FiscalPayment(printerdatecsro parent,printermain._tprnjobfiscalpayment _job) {
            this.parent = parent;
            this._job = _job;
        }
        printerdatecsro parent;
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
                        _s="";
                    if (true) break;

                    case 1:
                    // Map the payment type to the printer's payment mode code
                    this.state = 10;
                        // Cash maps to "0", bank to "2", card to "1" and the fourth type to "5"; a
                        // type matching none leaves the mode empty and only the amount is sent.
                        switch (BA.switchObjectToInt(_job.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
                            case 0: {
                                this.state = 3;
                                break;
                            }
                            case 1: {
                                this.state = 5;
                                break;
                            }
                            case 2: {
                                this.state = 7;
                                break;
                            }
                            case 3: {
                                this.state = 9;
                                break;
                            }
                        }
                    if (true) break;

                    case 3:
                    this.state = 10;
                        _s = "0"+parent.separator;
                    if (true) break;

                    case 5:
                    this.state = 10;
                        _s = "2"+parent.separator;
                    if (true) break;

                    case 7:
                    this.state = 10;
                        _s = "1"+parent.separator;
                    if (true) break;

                    case 9:
                    this.state = 10;
                        _s = "5"+parent.separator;
                    if (true) break;

                    case 10:
                    this.state = -1;
                        // The amount gets exactly two decimals; a card payment of 25 is sent as
                        // "1\t25.00\t".
                        _s = _s + parent.__c.NumberFormat2(_job.PaySum,1,2,2,parent.__c.False)+parent.separator;
                        // separator is a TAB, so the answer returns on level 0.
                        parent.sendCommand(parent.buildCommand(parent.paymentCode,_s),parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                    case 11:
                    this.state = -1;
                    _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) return;
                }
            }
        }

    }

    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {

        public ResumableSub_FiscalOpen(printerdatecsro parent,printermain._tprnjobfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        printerdatecsro parent;
        printermain._tprnjobfiscalopen _job;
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
                        // prepareSession sends a status request on level 0 before the receipt is
                        // opened.
                        parent.prepareSession();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 7;
                    return;
                    case 1:
                    this.state = 6;
                        // Only the VAT parameter type sends "I" and the parameter; every other
                        // type sends two empty fields in their place.
                        switch (BA.switchObjectToInt(_job.ParamType,parent._printerconstants._pt_vat)) {
                            case 0: {
                                this.state = 3;
                                break;
                            }
                            default: {
                                this.state = 5;
                                break;
                            }
                        }
                    if (true) break;

                    case 3:
                    this.state = 6;
                        _s = "I"+parent.separator+_job.Param+parent.separator;
                    if (true) break;

                    case 5:
                    this.state = 6;
                        _s = parent.separator+parent.separator;
                    if (true) break;

                    case 6:
                    this.state = -1;
                        // The data is user ID, password and the field 1, each followed by a TAB,
                        // then the part chosen above; with user "1" and password "0001" and no VAT
                        // parameter it is "1\t0001\t1\t\t\t".
                        parent.sendCommand(parent.buildCommand(parent.openCode,parent._connectionparams.UserID+parent.separator+parent._connectionparams.Password+parent.separator+"1"+parent.separator+_s),parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 9;
                    return;
                    case 7:
                    this.state = 1;
                    _result = (String) result[0];
                    if (true) break;
                    case 9:
                    this.state = -1;
                    _result = (String) result[0];
                        // startSession sends nothing and answers level 0 at once through
                        // _answernow.
                        parent.startSession();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 10;
                    return;
                    case 10:
                    this.state = -1;
                    _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) return;
                }
            }
        }

    }

    public static class ResumableSub_FiscalClose extends BA.ResumableSub {

        public ResumableSub_FiscalClose(printerdatecsro parent,printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        printerdatecsro parent;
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
                        // resetSession sends a status request on level 0.
                        parent.resetSession();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                    case 1:
                    this.state = -1;
                    _result = (String) result[0];
                        // The close command carries no data.
                        parent.sendCommand(parent.buildCommand(parent.closeCode,""),parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 2;
                    return;
                    case 2:
                    this.state = -1;
                    _result = (String) result[0];
                        // tuneTo resolves the TAB level to 0 through _levelof, so after the notes
                        // PlayMusic raises the level-0 event awaited next.
                        parent.tuneTo(parent._melodymaster._tune_fclose,parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 3;
                    return;
                    case 3:
                    this.state = -1;
                    _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) return;
                }
            }
        }

    }
// ---- merged from printerdatecsro.14.java ----

    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public AsyncStreams _astreams = null;

    /**
     * Runs the queued jobs one at a time, each to its CommandIsDone, then closes the link for the
     * current type and sets the status item to no error.
     */
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        Object _job = null;
        String _result = "";
        printerdatecsro parent;

        public ResumableSub_ExecuteTask(printerdatecsro parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _job = new Object();
                        continue;
                    case 1:
                        // Take queued jobs one at a time until the queue is empty
                        state = 38;
                        // The queue is checked again after every job, so jobs added while one runs
                        // are also processed.
                        if (parent._jobs.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Removed before it runs, so an Abort that clears the queue during this
                        // job drops only the jobs still waiting.
                        _job = parent._jobs.Get(0);
                        parent._jobs.RemoveAt(0);
                        continue;
                    case 4:
                        state = 9;
                        // On Bluetooth, Listen is called on the serial before each job.
                        if (parent._connectiontype == parent._conn_bt) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent._btserial.Listen(ba);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // Dispatch on the job type; each command signals "commandisdone" when finished
                        state = 37;
                        // Matches the job against the types in order and takes the first that
                        // fits; an object of none of these types leaves state 37 and the loop
                        // moves to the next job without waiting.
                        switch (BA.switchObjectToInt(true, _job instanceof printermain._tprnjobfiscalopen,
                                _job instanceof printermain._tprnjobfiscalsellitem,
                                _job instanceof printermain._tprnjobfiscalprinttext,
                                _job instanceof printermain._tprnjobfiscalpayment,
                                _job instanceof printermain._tprnjobfiscalclose,
                                _job instanceof printermain._tprnjobnonfiscalopen,
                                _job instanceof printermain._tprnjobnonfiscalprinttext,
                                _job instanceof printermain._tprnjobnonfiscalclose,
                                _job instanceof printermain._tprnjobprintbarcode,
                                _job instanceof printermain._tprnjobreport,
                                _job instanceof printermain._tprnjobpayinout,
                                _job instanceof printermain._tprnjobcashdraweropen,
                                _job instanceof printermain._tprnjobcompleteoperation)) {
                            case 0:
                                state = 12;
                                break;
                            case 1:
                                state = 14;
                                break;
                            case 2:
                                state = 16;
                                break;
                            case 3:
                                state = 18;
                                break;
                            case 4:
                                state = 20;
                                break;
                            case 5:
                                state = 22;
                                break;
                            case 6:
                                state = 24;
                                break;
                            case 7:
                                state = 26;
                                break;
                            case 8:
                                state = 28;
                                break;
                            case 9:
                                state = 30;
                                break;
                            case 10:
                                state = 32;
                                break;
                            case 11:
                                state = 34;
                                break;
                            case 12:
                                state = 36;
                                break;
                        }
                        continue;
                    case 12:
                        state = 37;
                        // Each starter runs its sub up to the first WaitFor and returns; the
                        // commandisdone WaitFor is then registered, and since every job raises
                        // CommandIsDone delayed, it arrives after this registration.
                        parent._fiscalopen((printermain._tprnjobfiscalopen) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 46;
                        return;
                    case 14:
                        state = 37;
                        parent._fiscalsellitem((printermain._tprnjobfiscalsellitem) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 47;
                        return;
                    case 16:
                        state = 37;
                        parent._fiscalprinttext((printermain._tprnjobfiscalprinttext) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 48;
                        return;
                    case 18:
                        state = 37;
                        parent._fiscalpayment((printermain._tprnjobfiscalpayment) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 49;
                        return;
                    case 20:
                        state = 37;
                        parent._fiscalclose((printermain._tprnjobfiscalclose) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 50;
                        return;
                    case 22:
                        state = 37;
                        parent._nonfiscalopen((printermain._tprnjobnonfiscalopen) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 51;
                        return;
                    case 24:
                        state = 37;
                        parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 52;
                        return;
                    case 26:
                        state = 37;
                        parent._nonfiscalclose((printermain._tprnjobnonfiscalclose) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 53;
                        return;
                    case 28:
                        state = 37;
                        parent._printbarcode((printermain._tprnjobprintbarcode) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 54;
                        return;
                    case 30:
                        state = 37;
                        parent._printreport((printermain._tprnjobreport) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 55;
                        return;
                    case 32:
                        state = 37;
                        parent._payinout((printermain._tprnjobpayinout) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 56;
                        return;
                    case 34:
                        state = 37;
                        parent._cashdraweropen((printermain._tprnjobcashdraweropen) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 57;
                        return;
                    case 36:
                        state = 37;
                        parent._saveoperationinfo((printermain._tprnjobcompleteoperation) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 58;
                        return;
                    case 37:
                        state = 1;
                        continue;
                    case 38:
                        // Queue is empty: close the connection
                        state = 45;
                        switch (BA.switchObjectToInt(parent._connectiontype,
                                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:
                                state = 40;
                                break;
                            case 1:
                                state = 42;
                                break;
                            case 2:
                                state = 44;
                                break;
                        }
                        continue;
                    case 40:
                        state = 45;
                        // SendAllAndClose flushes writes still pending before the stream closes;
                        // the pause lets that finish before the sockets are closed.
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 59;
                        return;
                    case 42:
                        state = 45;
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 60;
                        return;
                    case 44:
                        state = 45;
                        parent._usbserial.Close();
                        continue;
                    case 45:
                        state = -1;
                        // Reached on every link type, including an unknown one, which closes
                        // nothing.
                        parent._statusitem._setstatus(printerconstants._err_noerror);
                        continue;
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                        state = 37;
                        // The job's CommandIsDone carries an empty string; it is kept and the loop
                        // goes back for the next job.
                        _result = (String) os[0];
                        continue;
                    case 59:
                        state = 45;
                        // For Bluetooth both the LAN socket and the Bluetooth serial are closed
                        // after the stream.
                        parent._lansocket.Close();
                        parent._btserial.Disconnect();
                        continue;
                    case 60:
                        state = 45;
                        parent._lansocket.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        int _action = 0;
        printerdatecsro parent;

        public ResumableSub_ConnectionError(printerdatecsro parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Report the communication error and wait for the user's choice
                        state = 1;
                        // _reporterror asks the user through handleUserAction; the choice comes
                        // back as UserAction_Click.
                        parent._reporterror(printerconstants._err_nocommunication);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _action = (Integer) os[0];
                        continue;
                    case 1:
                        state = 6;
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                        }
                        continue;
                    case 3:
                        // Retry: process the queued jobs again
                        state = 6;
                        // Retry marks the status item busy and reconnects, so the remaining queued
                        // jobs run again after the printer check.
                        parent._statusitem._setstatus(printerconstants._status_busy);
                        parent._dojobs();
                        continue;
                    case 5:
                        // Abort: drop all queued jobs
                        state = 6;
                        parent._statusitem._setstatus(printerconstants._err_noerror);
                        // Abort resets the status to no error and empties the job queue; other
                        // choices do nothing.
                        parent._jobs.Clear();
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        public ResumableSub_CheckAndPrepareThePrinter(printerdatecsro parent) {
            this.parent = parent;
        }
valnovio.AxisCloud.printerdatecsro parent;
String _result = "";
long _currenttime = 0L;
long _blocktime = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The status request goes out on level 1 (_replyto), so the answers of this check raise
// AnswerArrivedL1.
parent._sendrequest(parent._buildrequest(parent._cmd_status,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Tests status byte 2 bit 5 ("25") from the answer just parsed; a non-fiscal receipt left open is
// closed first.
if (parent._isbitset(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sendrequest(parent._buildrequest(parent._cmd_closenonfiscal,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 4;
_result = (String) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// Tests status byte 2 bit 3 ("23"), read from the latest answer, which is the close reply when the
// branch above ran.
if (parent._isbitset(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// An open fiscal receipt is cancelled and then closed, each command awaiting its own answer.
parent._sendrequest(parent._buildrequest(parent._cmd_cancelfiscal,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
_result = (String) result[0];
;
parent._sendrequest(parent._buildrequest(parent._cmd_closefiscal,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 7;
_result = (String) result[0];
;
 if (true) break;

case 7:
this.state = 8;
_currenttime = 0L;
_blocktime = 0L;
parent._sendrequest(parent._buildrequest(parent._cmd_readdatetime,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 8;
_result = (String) result[0];
;
// This sets the app-wide date format and leaves it set after the check.
DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
// The second field of the date-time reply is parsed as the printer's current time; a reply in
// another format makes DateParse throw.
_currenttime = DateTime.DateParse(parent._responsefields[(int) (1)]);
// The parameter name is followed by three TABs, and the value comes back as the second field of
// the reply.
parent._sendrequest(parent._buildrequest(parent._cmd_readparameter,"Block24h"+parent._separator+parent._separator+parent._separator),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 8;
_result = (String) result[0];
;
DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
 if (true) break;

case 8:
// an all-zero date means no block time is set
this.state = 13;
if (!parent._responsefields[(int) (1)].equals("00-00-00 00:00:00")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_blocktime = DateTime.DateParse(parent._responsefields[(int) (1)]);
 if (true) break;

case 12:
this.state = 13;
// With no block time set, the block time equals the current time, so the test below is false and
// no Z report is checked.
_blocktime = _currenttime;
 if (true) break;

case 13:
this.state = 20;
// Only a current time later than the block time leads to the DFR_needed query.
if (_currenttime>_blocktime) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// This parameter read also answers on level 1 and its value is the second field.
parent._sendrequest(parent._buildrequest(parent._cmd_readparameter,"DFR_needed"+parent._separator+parent._separator+parent._separator),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_result = (String) result[0];
;
if (true) break;

case 16:
this.state = 19;
// A value of exactly "1" triggers the Z report; anything else skips it.
if (parent._responsefields[(int) (1)].equals("1")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// The Z-report tune's notes are answered on level 2; PlayMusic then raises level 1 for the WaitFor
// below.
parent._requesttunezreport(parent._melodymaster._tune_zreport,parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 19;
_result = (String) result[0];
;
// The Z report command carries the letter Z and a TAB.
parent._sendrequest(parent._buildrequest(parent._cmd_zreport,"Z"+parent._separator),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 29;
return;
case 29:
this.state = 19;
_result = (String) result[0];
;
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = -1;
// _finish starts ExecuteTask, so the queued jobs run only after this check ends.
parent._finish();
;
if (true) break;
}
}
}
}
// ---- merged from printerdatecsro.15.java ----
/**
 * Printer driver state for a Mirivo-style fiscal device; the two flag strings are tested by
 * _ismodeopen against the last status reply.
 */

// ---- merged from printerdatecsro.16.java ----


// Resumable subroutine that sends the cash drawer open command and waits for the answer.
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
	public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdatecsro parent,printermain._tprnjobcashdraweropen _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printerdatecsro parent;
	printermain._tprnjobcashdraweropen _job;
	String _result = "";

	@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// The data is 500 followed by printerId, a TAB; that TAB as level resolves to 0, the level awaited
// below.
parent.sendPrinterCommand(parent.buildCommand(parent.commandPrefix,"500"+parent.printerId),parent.printerId);
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
}
}
}
}

// =====================================================================================
// Members the pieces call but no piece declared: the by-name interface, the job starters and
// the protocol state. Datecs-X frame (_buildmessage):
//   request  01 LEN(4) SEQ CMD(4) DATA 05 BCC(4) 03      LEN = 32 + 10 + len(DATA)
//   answer   01 LEN(4) SEQ CMD(4) DATA 04 STATUS(8) 05 BCC(4) 03
// 4-digit fields are nibbles + 0x30 (_int32tostr), SEQ 32..111 (_nextchar), BCC = sum of the
// bytes after 01 through 05, data fields end with TAB, 0x16 (SYN) = "still working".
// One real member per thing; the other spellings are the same object or thin aliases.
// =====================================================================================
// frame characters (_cmdr, _cmds, _cmdt, _cmdu, _cmdv of _class_globals)
public int _stx = 1;
/**
 * _stx opens each frame, _fs closes the part the checksum covers, and _etx ends it;
 * _printertx_newdata cuts frames at _etx.
 */
public int _fs = 5;
public int _etx = 3;
/**
 * A single character with this code is handed to GetAnswer alone and ignored there, so the waiting
 * command keeps waiting.
 */
public int ackByte = 22;
/**
 * GetAnswer scans for this byte to find where the data ends and the eight status bytes begin.
 */
public byte starterByte = (byte) 4;
// sequence number of the next frame (32..111)
public int _charcode = 31;
// field separator (TAB) under the names the job subs use; _separator gets it in _initialize
public String _tab = "\t";
/**
 * FiscalPayment, FiscalOpen and FiscalSellItem read these TAB fields, and _levelof treats a TAB
 * passed as level as level 0.
 */
public String _separator = "\t";
public String fieldSeparator = "\t";
public String separator = "\t";
public String _delimiter = "\t";
/**
 * answerText is the pattern GetAnswer splits the data on; as a TAB it gives one part per field.
 */
public String answerText = "\t";
public String reportSuffix = "\t";
public String printerId = "\t";
/**
 * Each footerPart and textSuffix is a TAB, so SendFooter and the text jobs end their data with
 * seven TABs.
 */
public String footerPart1 = "\t";
public String footerPart2 = "\t";
public String footerPart3 = "\t";
public String footerPart4 = "\t";
public String footerPart5 = "\t";
public String footerPart6 = "\t";
public String footerPart7 = "\t";
public String textSuffix1 = "\t";
public String textSuffix2 = "\t";
public String textSuffix3 = "\t";
public String textSuffix4 = "\t";
public String textSuffix5 = "\t";
public String textSuffix6 = "\t";
public String textSuffix7 = "\t";
// answer levels: a command is sent with the level whose AnswerArrivedL<n> its answer raises;
// the levels wait newest first in _queue (_processlist is the same list)
public anywheresoftware.b4a.objects.collections.List _queue = null;
public anywheresoftware.b4a.objects.collections.List _processlist = null;
/**
 * Levels as used by the senders: the job subs answer on 0 through _level0target, commandFlags,
 * reportEnd and tuneOption; CheckAndPrepareThePrinter and SendFooter on 1; notes and retries on 2.
 */
public int _level0target = 0;
public int commandFlags = 0;
public int reportEnd = 0;
public int tuneOption = 0;
public int _replyto = 1;
public int footerEnd = 1;
public int _commandtarget = 2;
/**
 * Cleared by every _senddata and set by resetState to the data part of the newest answer;
 * _processanswers passes it with the AnswerArrivedL event.
 */
public String _lastanswer = "";
// last command built (resent on retry)
public int _lastcommand = 0;
public String _lastcommanddata = "";
/**
 * Set by buildCommand to the data of the last command built; the GetAnswer retry resends it.
 */
public String requestData = "";
// the parsed answer
public String dataPart = "";
public String firstField = "";
public String[] answerParts = new String[0];
public String[] _responsefields = new String[0];
/**
 * Eight status bytes from the last answer, shared with _lastreadbytes and _buff after _setup.
 */
public byte[] statusBytes = new byte[8];
// command codes (_cmda.._cmdp of _class_globals)
public int openCode = 48;
public int sellItemCommand = 49;
public int printTextCommand = 54;
public int paymentCode = 53;
public int closeCode = 56;
public int cmdNonFiscalOpen = 38;
public int cmdNonFiscalText = 42;
public int cmdNonFiscalClose = 39;
public int reportCommand = 69;
public int _commandstream = 84;
public int _commandprefix = 80;
public int _paycommand = 70;
public int _finalcommand = 74;
public int commandPrefix = 106;
public int footerCommand = 54;
/**
 * The status request and _finalcommand share code 74, and the close-fiscal and Z-report codes
 * equal closeCode and reportCommand.
 */
public int _cmd_status = 74;
public int _cmd_closenonfiscal = 39;
// Datecs-X "cancel fiscal receipt" (3C)
public int _cmd_cancelfiscal = 60;
public int _cmd_closefiscal = 56;
public int _cmd_readdatetime = 62;
public int _cmd_readparameter = 255;
public int _cmd_zreport = 69;
public int _cmda = 48;
public int _cmdb = 49;
public int _cmdc = 54;
public int _cmdd = 53;
public int _cmde = 56;
public int _cmdf = 38;
public int _cmdg = 42;
public int _cmdh = 39;
public int _cmdi = 69;
public int _cmdj = 84;
public int _cmdk = 80;
public int _cmdl = 62;
public int _cmdm = 74;
public int _cmdn = 255;
public int _cmdo = 70;
public int _cmdp = 106;
public int _cmdq = 0;
public int _cmdr = 1;
public int _cmds = 5;
public int _cmdt = 4;
public int _cmdu = 3;
public int _cmdv = 22;
public int _code0 = 0;
public int _code1 = 0;
public int _code2 = 0;
public int _code3 = 0;
public int _code4 = 0;
public int _code5 = 0;
public int _code6 = 0;
public int _code7 = 0;
public int _code8 = 3;
public int _marker0 = 0;
// fields _class_globals assigns
public int _commandcode = 0;
public int _statuscode = 0;
public int _timerticks = 0;
public int _linecount = 0;
public int _columncount = 0;
public int _flagcount = 0;
public int _mode = 0;
public int _offset = 0;
public int _length = 0;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
public long _endtime = 0L;
public String[] _lines = new String[0];
public String _temp = "";
public byte[] _buff = null;
public int _position = 0;
public String _name = "";
public String _text = "";
public Timer _timer = null;
public anywheresoftware.b4a.objects.collections.List _timerlist = null;
public int _timerstate = 0;
public int _waitticks = 1;
public int _waitmode = 2;
public boolean _fiscalmemorymode = false;
// model ids (the select cases of _setselected_printer)
public int _model_com_1 = 0;
public int _model_com_2 = 0;
public int _model_com_3 = 0;
public int _model_com_4 = 0;
public int _model_com_5 = 0;
public int _model_com_6 = 0;
public int _model_com_7 = 0;
public int _model_com_8 = 0;
public int _model_com_9 = 0;
public int _model_com_10 = 0;
public int _model_lan_1 = 0;
public int _model_lan_2 = 0;
public int _model_lan_3 = 0;
public int _model_lan_4 = 0;
public int _model_lan_5 = 0;
public int _model_lan_6 = 0;
public int _model_lan_7 = 0;

// ---- the by-name interface printermain calls ----
public String _initialize(BA _ba, printermain _parent, int _index) throws Exception {
// innerInitialize must come first: it rebuilds the fields that _setup then initializes.
innerInitialize(_ba);
// _setup takes _index as the base of the model ids registered next.
_setup(_parent, _index);
// the models (the code names no model: Datecs-X serial and LAN models for Romania)
_model_com_1 = _nextslot("Mirivo Datecs-X RO Serial 1", countries._romania);
// Models are registered in the same order as the cases of _setselected_printer, so the k-th
// registration yields base plus k and selects case k; with base 40, _model_com_2 gets 41.
_model_com_2 = _nextslot("Mirivo Datecs-X RO Serial 2", countries._romania);
_model_com_3 = _nextslot("Mirivo Datecs-X RO Serial 3", countries._romania);
_model_com_4 = _nextslot("Mirivo Datecs-X RO Serial 4", countries._romania);
_model_com_5 = _nextslot("Mirivo Datecs-X RO Serial 5", countries._romania);
_model_com_6 = _nextslot("Mirivo Datecs-X RO Serial 6", countries._romania);
_model_lan_1 = _nextslot("Mirivo Datecs-X RO LAN 1", countries._romania);
_model_lan_2 = _nextslot("Mirivo Datecs-X RO LAN 2", countries._romania);
_model_lan_3 = _nextslot("Mirivo Datecs-X RO LAN 3", countries._romania);
_model_lan_4 = _nextslot("Mirivo Datecs-X RO LAN 4", countries._romania);
_model_com_7 = _nextslot("Mirivo Datecs-X RO Serial 7", countries._romania);
_model_com_8 = _nextslot("Mirivo Datecs-X RO Serial 8", countries._romania);
_model_com_9 = _nextslot("Mirivo Datecs-X RO Serial 9", countries._romania);
_model_com_10 = _nextslot("Mirivo Datecs-X RO Serial 10", countries._romania);
_model_lan_5 = _nextslot("Mirivo Datecs-X RO LAN 5", countries._romania);
_model_lan_6 = _nextslot("Mirivo Datecs-X RO LAN 6", countries._romania);
_model_lan_7 = _nextslot("Mirivo Datecs-X RO LAN 7", countries._romania);
return "";
}
// The instance setup without the model registration (also used by getPrinter_Instance).
public String _setup(printermain _parent, int _index) throws Exception {
// Both owner fields point at the same printermain object.
_printermain = _parent;
printerMain = _parent;
_slotkey_base = _index;
_eventkey_counter = 0;
_slots.Initialize();
_jobs.Initialize();
// One List serves as _jobs and under three other names, so every abort path clears the same queue.
commandQueue = _jobs;
_thecurrentjobs = _jobs;
_helperlist = _jobs;
settings.Initialize();
_deviceparams.Initialize();
deviceParameters = _deviceparams;
tdeviceParameters = _deviceparams;
_connectionparams.Initialize();
// _queue and _processlist are one List: _senddata inserts levels at the head and _processanswers
// takes them from the head.
_queue = new anywheresoftware.b4a.objects.collections.List();
_queue.Initialize();
_processlist = _queue;
_sb.Initialize();
answerList.Initialize();
_musbmanager.Initialize();
// One eight-byte array serves as statusBytes, _lastreadbytes and _buff, so GetAnswer's writes are
// what _isbitset reads.
statusBytes = new byte[8];
_lastreadbytes = statusBytes;
_buff = statusBytes;
// the data fields end with TAB (the globals leave _separator empty)
_separator = _tab;
// A model already selected before _setup keeps its encoding; only an empty or null value falls
// back to IBM866, which keeps getBytes in _buildmessage from throwing.
if (_encoding == null || _encoding.length() == 0) {
_encoding = "IBM866";
}
return "";
}
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
// Returns the shared object itself, so later width changes by _setselected_printer show through
// the returned reference.
return _deviceparams;
}
public Map _getdevice_settingsrequirements() throws Exception {
// Returns the map itself, which _setselected_printer clears and refills on each model change.
return settings;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
// A fresh driver with the same owner and the model ids of this one (not registered again).
public printerdatecsro _getprinter_instance() throws Exception {
// The copy gets its own BA with this instance's BA as parent, and fresh fields, queue and status
// bytes.
printerdatecsro _p = new printerdatecsro();
_p.innerInitialize(ba);
// _setup with the same base and then copying the ids gives the copy the same model ids without
// calling _nextslot again, so no model is registered twice.
_p._setup(_printermain, _slotkey_base);
_p._model_com_1 = _model_com_1;
_p._model_com_2 = _model_com_2;
_p._model_com_3 = _model_com_3;
_p._model_com_4 = _model_com_4;
_p._model_com_5 = _model_com_5;
_p._model_com_6 = _model_com_6;
_p._model_com_7 = _model_com_7;
_p._model_com_8 = _model_com_8;
_p._model_com_9 = _model_com_9;
_p._model_com_10 = _model_com_10;
_p._model_lan_1 = _model_lan_1;
_p._model_lan_2 = _model_lan_2;
_p._model_lan_3 = _model_lan_3;
_p._model_lan_4 = _model_lan_4;
_p._model_lan_5 = _model_lan_5;
_p._model_lan_6 = _model_lan_6;
_p._model_lan_7 = _model_lan_7;
return _p;
}
// The models of this driver: id -> name (printermain.addPage).
public Map getPage() throws Exception {
// Returns the live map, so ids registered later appear in it too.
return _slots;
}
public String _setlinewidths(int _fiscalchars, int _nonfiscalchars) throws Exception {
// Delegates to setCharCounts, which writes both widths into _deviceparams.
return setCharCounts(_fiscalchars, _nonfiscalchars);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it through BA's sender holder.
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
// The id is unboxed through Number, so any numeric boxed type from the caller is accepted.
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) args[0]);
// Names not listed here return SubNotFound, for instance the ones answered by the resumable subs.
return BA.SubDelegator.SubNotFound;
}

// ---- connection ----
// Connects on the selected link; RemoteDevice_Connected then checks the printer and runs the jobs.
public String _dojobs() throws Exception {
// The link type chosen by _setselected_printer decides how to connect; an unknown type reports a
// failed connection at once.
switch (BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com)) {
case 0:
// The Bluetooth admin and serial are initialized only on the first connect and reused later; the
// serial's RemoteDevice prefix routes its Connected event to _remotedevice_connected.
if (Common.Not(_mbluetooth.IsInitialized())) {
_mbluetooth.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(_btserial.IsInitialized())) {
_btserial.Initialize("RemoteDevice");
}
// With Bluetooth disabled the failure path runs at once instead of waiting for a connect event.
if (_btserial.IsEnabled()) {
_btserial.Connect(ba, _connectionparams.DeviceMAC);
} else {
_remotedevice_connected(false);
}
break;
case 1:
// The LAN socket is initialized again on each call, and its Connected event arrives under the
// RemoteDevice prefix.
_lansocket.Initialize("RemoteDevice");
// The connect times out after 1500 ms, which raises the failure path through the Connected event.
_lansocket.Connect(ba, _connectionparams.IPAddress, (int) (_connectionparams.IPPort), (int) (1500));
break;
case 2:
// Only the first listed USB device is used; with none attached the connect fails at once.
if (_musbmanager.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = _musbmanager.GetDevices()[0];
// Without permission a request is shown and this attempt fails; once permission is granted a later
// retry opens the device.
if (Common.Not(_musbmanager.HasPermission(_ad.getObject()))) {
_musbmanager.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
_usbserial.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// Uses the baud rate from the connection parameters when positive, otherwise 115200, with 8 data
// bits, no parity and 1 stop bit.
_usbserial.setBaudRate((int) (_connectionparams.BaudRate > 0 ? _connectionparams.BaudRate : 115200));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
// Reading starts before success is reported, so answers arrive through _usbserial_dataavailable.
_usbserial.StartReading(ba);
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
public void _remotedevice_connected(boolean _successful) throws Exception {
// Starts the sub for a connect result; for Bluetooth and LAN this method is the handler of the
// RemoteDevice Connected event.
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
// Connected: forget what an earlier session left, then check the printer.
public void _onconnected() throws Exception {
// Marks the link as up and then, before the printer check, discards whatever an earlier session
// left.
_connected = true;
// Partial frame text from an earlier session is dropped so it cannot merge with the first new
// answer.
_sb.Initialize();
// Levels still waiting from an earlier session are dropped so the first answer of the check raises
// the right level.
_queue.Clear();
_checkandpreparetheprinter();
}
// End of CheckAndPrepareThePrinter: run the queued jobs.
public void _finish() throws Exception {
// Called when CheckAndPrepareThePrinter ends, so jobs run only on a checked printer.
_executetask();
}
public void _executetask() throws Exception {
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
public String _printertx_error() throws Exception {
// Shows the last exception's message as a long toast before asking the user to retry or abort.
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
_runconnectionerror();
return "";
}

// ---- job starters (the resumable subs) ----
public void _fiscalopen(printermain._tprnjobfiscalopen _job) throws Exception {
// This and the starters below each create a new sub, run it to its first wait and return; the
// caller waits for CommandIsDone.
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void _fiscalsellitem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
public void _fiscalprinttext(printermain._tprnjobfiscalprinttext _job) throws Exception {
new ResumableSub_FiscalPrintText(this, _job).resume(ba, null);
}
public void _fiscalpayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void _fiscalclose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
}
public void _nonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception {
new ResumableSub_NonFiscalOpen(this, _job).resume(ba, null);
}
public void _nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
new ResumableSub_NonFiscalPrintText(this, _job).resume(ba, null);
}
public void _nonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception {
new ResumableSub_NonFiscalClose(this, _job).resume(ba, null);
}
public void _printbarcode(printermain._tprnjobprintbarcode _job) throws Exception {
new ResumableSub_PrintBarcode(this, _job).resume(ba, null);
}
public void _printreport(printermain._tprnjobreport _job) throws Exception {
new ResumableSub_Reports(this, _job).resume(ba, null);
}
public void _payinout(printermain._tprnjobpayinout _job) throws Exception {
new ResumableSub_PayInOut(this, _job).resume(ba, null);
}
public void _sendfooter() throws Exception {
new ResumableSub_SendFooter(this).resume(ba, null);
}
// the footer lines are done
public void finishFooters() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}

// ---- tune: the notes (beep 50h) one by one on level 2, then the given level is answered ----
public void _playmusic(String _melody, int _nextwaitforlevel) throws Exception {
// The melody is played as notes on level 2, and _nextwaitforlevel is raised at the end for the
// caller.
new ResumableSub_PlayMusic(this, _melody, _nextwaitforlevel).resume(ba, null);
}
public void runTune(String _melody, int _level) throws Exception {
// runTune, _playTune, _requesttunezreport and playMelody pass the level through unchanged.
_playmusic(_melody, _level);
}
public void tuneTo(String _melody, Object _level) throws Exception {
// tuneTo resolves the level through _levelof first, so a TAB passed as level becomes 0.
_playmusic(_melody, _levelof(_level));
}
public void _playTune(String _melody, int _level) throws Exception {
_playmusic(_melody, _level);
}
public void _requesttunezreport(String _melody, int _level) throws Exception {
_playmusic(_melody, _level);
}
public void playMelody(String _melody, int _level) throws Exception {
_playmusic(_melody, _level);
}

// ---- errors: shown on the status item, the choice comes back as UserAction_Click ----
public void handleUserAction(int _error) throws Exception {
// Starts the sub that asks the user through the status item; _showerror, showError and
// _reporterror all go through here.
new ResumableSub_handleUserAction(this, _error).resume(ba, null);
}
public void _showerror(int _error) throws Exception {
// Each error alias asks the user and returns before the answer arrives; the choice comes later as
// UserAction_Click.
handleUserAction(_error);
}
public void showError(int _error) throws Exception {
handleUserAction(_error);
}
public void _reporterror(int _error) throws Exception {
handleUserAction(_error);
}
public boolean hasNoPaper(String _flag) throws Exception {
// With the flag "20" this tests status byte 2 bit 0 of the latest answer.
return _isbitset(_flag);
}

// ---- frame building ----
// four nibbles + 0x30
public String _int32tostr(int _value) throws Exception {
// Encodes the low 16 bits as four characters, high nibble first, each nibble plus 0x30: 42 (0x2A)
// gives "002:".
String _r = "";
for (int _shift = 12; _shift >= 0; _shift -= 4) {
// The nibble mask keeps every character in 0x30..0x3F, so values above 0xFFFF or below zero keep
// only their low 16 bits.
_r = _r + BA.ObjectToString(Common.Chr(((_value >> _shift) & 0x0F) + 0x30));
}
return _r;
}
public String buildCommand(int _cmd, String _data) throws Exception {
// requestData is set before the frame is built, so the GetAnswer retry can resend the same data.
requestData = _data;
return _buildmessage(_cmd, _data);
}
public String _buildcommand(int _cmd, String _data) throws Exception {
return buildCommand(_cmd, _data);
}
public String _buildrequest(int _cmd, String _data) throws Exception {
return buildCommand(_cmd, _data);
}
// The last command again with the given data (the second argument names the answer it repeats for).
public String formatPair(String _data, String _answertag) throws Exception {
// Rebuilds the last command built with the given data; the second argument is not used, and
// requestData is left as it was.
return _buildmessage(_lastcommand, _data);
}

// ---- sending ----
// Levels are 0..2. A separator passed as the level means a job command (level 0); the answer's
// command tag or any other number means the driver's own repeat (level 2).
public int _levelof(Object _level) throws Exception {
// A number from 0 to 2 is used as is: 1 stays 1, while 5 or -1 become 2.
if (_level instanceof Number) {
int _l = ((Number) _level).intValue();
if (_l >= 0 && _l <= 2) {
return _l;
}
// Numbers outside 0..2 go to level 2.
return 2;
}
String _s = BA.ObjectToString(_level);
// Text that is empty or a TAB means level 0; other text, such as a decoded command "74", means 2.
if (_s.length() == 0 || _s.equals(_tab) || _s.equals(fieldSeparator)) {
return 0;
}
return 2;
}
public String _senddata(String _frame, Object _level) throws Exception {
// The level is resolved before sending so the answer can be matched to the waiting sub.
int _l = _levelof(_level);
// The level goes to the head of _queue before the bytes are written, so it is in place when the
// answer is parsed.
_queue.InsertAt(0, _l);
// Previous answer data is cleared so a waiting sub never receives a stale answer as the reply to
// this command.
_lastanswer = "";
_lastresponse = "";
answerParts = new String[0];
// Encoded with the same charset _buildmessage used for the checksum, so the bytes sent match the
// checksum.
byte[] _bytes = _frame.getBytes(_encoding);
// Bluetooth and LAN write through _astreams, serial through _usbserial; an unknown link type
// writes nothing, but the level stays queued.
switch (BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com)) {
case 0:
case 1:
_astreams.Write(_bytes);
break;
case 2:
_usbserial.Write(_bytes);
break;
}
// Each sent frame is logged as text when device debugging is enabled.
if (device._debugenabled) {
utilities._logmessage(ba, "-> " + _frame);
}
return "";
}
public String _sendcommand(String _frame, Object _level) throws Exception {
return _senddata(_frame, _level);
}
public String sendCommand(String _frame, Object _level) throws Exception {
return _senddata(_frame, _level);
}
public String _sendrequest(String _frame, Object _level) throws Exception {
return _senddata(_frame, _level);
}
public String sendPrinterCommand(String _frame, Object _level) throws Exception {
return _senddata(_frame, _level);
}

// ---- receiving ----
// SYN alone is passed on as it is; a frame is passed on up to (not with) its ETX.
public String _printertx_newdata(byte[] _data) throws Exception {
// Empty input leaves the pending text untouched.
if (_data.length == 0) {
return "";
}
// Scanning starts at the old end of the pending text, so characters already checked are not looked
// at again.
int _pos = _sb.getLength();
// New bytes are decoded with _encoding and added to text left over from earlier chunks, so a frame
// split across reads is joined before cutting.
_sb.Append(Common.BytesToString(_data, 0, _data.length, _encoding));
String _s = _sb.ToString();
int _consumed = 0;
// Reading "\x16", a frame and its ETX in one chunk hands two answers to GetAnswer in that order.
for (; _pos < _s.length(); _pos++) {
char _c = _s.charAt(_pos);
// A SYN is handed on alone and everything up to it is marked as consumed.
if (_c == (char) ackByte) {
Common.CallSubDelayed2(ba, this, "GetAnswer", _s.substring(_pos, _pos + 1));
_consumed = _pos + 1;
} else if (_c == (char) _etx) {
// The frame text from the last consumed position up to, but not including, the ETX is handed to
// GetAnswer.
Common.CallSubDelayed2(ba, this, "GetAnswer", _s.substring(_consumed, _pos));
_consumed = _pos + 1;
}
}
// Consumed text is removed and any partial frame after the last ETX stays for the next chunk.
if (_consumed > 0) {
_sb.Remove(0, _consumed);
}
return "";
}
public void _getanswer(String _rawanswer) throws Exception {
// Raised delayed by _printertx_newdata for each frame or SYN, so answers are parsed one after
// another on the main thread.
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}
// the command of an answer (4 nibbles + 0x30), as text
public String decodeField(String _nibbles) throws Exception {
int _v = 0;
for (int _i = 0; _i < _nibbles.length(); _i++) {
// Each character minus 0x30, masked to a nibble, is shifted in: "004:" gives ((0·16+0)·16+4)·16+10
// = 74, returned as "74".
_v = _v * 16 + ((_nibbles.charAt(_i) - 0x30) & 0x0F);
}
return BA.NumberToString(_v);
}
// The answer of the newest waiting level: raise its AnswerArrivedL<n> with the data part.
public void resetState() throws Exception {
// The newest answer's data and fields become the values the waiting sub reads through the event
// and _responsefields.
_lastanswer = dataPart;
_lastresponse = dataPart;
_responsefields = answerParts;
// _processanswers pops the head level and raises its event, which resumes the sub waiting on it.
_processanswers();
}
// A step that sends nothing: the level pushed last is answered at once.
public void _flushqueue() throws Exception {
// PlayMusic calls this after pushing the caller's level, so that level is answered at once.
_processanswers();
}
public void _answernow() throws Exception {
// Pushes level 0 and raises it at once without sending anything, for steps that need no printer
// command.
_queue.InsertAt(0, 0);
_processanswers();
}

// ---- steps around the job commands (each answers on level 0) ----
public void _statusrequest() throws Exception {
// Sends code 74 with empty data on level 0; the answer's status bytes refresh what _isbitset
// reads.
_senddata(_buildmessage(_cmd_status, ""), _level0target);
}
public void initReport() throws Exception {
_statusrequest();
}
public void _prepare() throws Exception {
_statusrequest();
}
public void prepareSession() throws Exception {
_statusrequest();
}
public void startSession() throws Exception {
_answernow();
}
public void resetSession() throws Exception {
_statusrequest();
}
public void beforeNonFiscalOpen() throws Exception {
_statusrequest();
}
public void afterNonFiscalOpen() throws Exception {
// afterNonFiscalOpen and startSession send nothing and only answer level 0.
_answernow();
}
public void beforeNonFiscalClose() throws Exception {
_statusrequest();
}

// ---- text: no TAB or line break inside a field, at most _width characters ----
public String limitText(String _text, int _width) throws Exception {
// A null text becomes empty instead of failing in the replacements below.
if (_text == null) {
return "";
}
// TABs and line feeds become spaces and carriage returns are dropped, so the text cannot break the
// TAB-separated fields: "A\tB\r\nC" becomes "A B C".
String _t = _text.replace("\t", " ").replace("\n", " ").replace("\r", "");
// A width of 0 or less means no cut; with width 4, "A B C" becomes "A B ".
if (_width > 0 && _t.length() > _width) {
_t = _t.substring(0, _width);
}
return _t;
}
public String formatLine(String _text, int _width) throws Exception {
// formatLine and formatText only cut and clean the text as limitText does.
return limitText(_text, _width);
}
public String formatText(String _text, int _width) throws Exception {
return limitText(_text, _width);
}
}
