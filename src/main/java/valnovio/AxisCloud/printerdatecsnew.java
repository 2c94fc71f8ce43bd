/*
 * Drives a receipt printer over a Bluetooth serial link, a LAN socket or a USB serial port, as a
 * B4A class whose print jobs run as resumable subs. Callers queue job objects in _joblist and call
 * _dojobs, which opens the selected link; RemoteDevice_Connected then starts
 * CheckAndPrepareThePrinter, and when that ends ExecuteTask runs each job and closes the link.
 * Each job sub builds frames with _buildcommand, sends them through _writedata, waits for an
 * AnswerArrivedL0, L1 or L2 event, and finally raises CommandIsDone so that ExecuteTask takes the
 * next job. Received bytes collect in _buffer, are cut into frames by _printertx_newdata and are
 * parsed by GetAnswer into _parts and _statusbytes, which later steps read; a result code mapped
 * to an error asks the user to retry or abort. _initialize must run before any other call, because
 * _setup creates the buffer, the answer-level queue and the job list that many differently named
 * fields share.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;

/**
 * Implements BA.SubDelegator so that BA can call the subs listed in callSub through this object.
 * The many public fields hold per-instance state, and after _setup several of them point at the
 * same objects.
 */
public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is filled from the class by the first instance's innerInitialize and then
     * reused by every later instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	public anywheresoftware.b4a.keywords.Common __c = null;
	public valnovio.AxisCloud.printermain _path = null;
	public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
	public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesub = null;
	public int _mcount = 0;
	public anywheresoftware.b4a.objects.collections.Map _mmfiscal = null;
	public int _state = 0;
	public int _fcontr = 0;
	/**
	 * Connection attempts left. RemoteDevice_Connected counts it down on each failure and sets it
	 * back to 3 on success or when it gives up. _class_globals starts it at 0, so a failure before
	 * any successful link goes straight to the retry/abort prompt.
	 */
	public int _retrycount = 0;
	/**
	 * Set to true by onPrinterConnected when a link comes up.
	 */
	public boolean _f_connected = false;
	public anywheresoftware.b4a.objects.collections.List _commands = null;
	public valnovio.AxisCloud.printermain._printerscripts _setscr = null;
	public valnovio.AxisCloud.printermain._tconnectionparameters _connect = null;
	public valnovio.AxisCloud.printermain._tdeviceparameters _devparam = null;
	public anywheresoftware.b4a.objects.collections.Map _setting = null;
	public int _f_footlines = 0;
	public int _f_printpages = 0;
	public int _printline = 0;
	public int _currentcol = 0;
	public int _currentpage = 0;
	public int _f_tek = 0;
	public int offsetx = 0;
	public int offsety = 0;
	public String _sendcommand = "";
	/**
	 * Link objects for each connection type: _bta and _btdev for Bluetooth, _lanport for LAN,
	 * _usbman and _usbport for the COM type, which this class serves through the first USB device.
	 * _dojobs opens them, and ExecuteTask or RemoteDevice_Connected closes them.
	 */
	public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bta = null;
	public anywheresoftware.b4a.objects.Serial _btdev = null;
	public anywheresoftware.b4a.objects.SocketWrapper _lanport = null;
	public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbman = null;
	public anywheresoftware.b4a.objects.usb.felUsbSerial _usbport = null;
	/**
	 * AsyncStreams over the Bluetooth or LAN streams, created in RemoteDevice_Connected with the
	 * event prefix PrinterTX; USB data does not pass through it.
	 */
	public anywheresoftware.b4a.randomaccessfile.AsyncStreams _as = null;
	public int _index = 0;
	/**
	 * After _setup this is the same builder as _buffer, the receive buffer that _printertx_newdata
	 * appends to.
	 */
	public anywheresoftware.b4a.keywords.StringBuilderWrapper _receivedstr = null;
	/**
	 * Connection type codes, set to 1, 2 and 3 by _class_globals. _connectiontype holds one of
	 * them, and every link switch in this class tests them in the order Bluetooth, LAN, COM.
	 */
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	/**
	 * _conn_usb is 0, a value none of the link switches lists, so a _connectiontype of 0 takes the
	 * default branch in _dojobs and the attempt fails at once.
	 */
	public int _conn_usb = 0;
	public int _maxx = 0;
	public int _maxy = 0;
	public int _topy = 0;
	public int _bottomy = 0;
	public int _leftmargin = 0;
	public int _rightmargin = 0;
	public int _copies = 0;
	public int _maxcols = 0;
	public int _flags = 0;
	public int _received = 0;
	public int _err = 0;
	/**
	 * Reset to 0 by _writedata before each frame goes out.
	 */
	public int _timeout = 0;
	public int _timeoutgetcmd = 0;
	public int _sendtimeout = 0;
	public int _receivetimeout = 0;
	public int _retrylimit = 0;
	public int _charpitch = 0;
	public int _linepitch = 0;
	public int _pageheight = 0;
	public int _singlecolwidth = 0;
	public int _imageheight = 0;
	public int _exitcode = 0;
	public byte _flag_registr = (byte)0;
	/**
	 * Two-character codes for IsFlagSet, status byte number then bit number; _class_globals sets
	 * "23" and "25".
	 */
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _flag_regui = "";
	public String _flag_printrep = "";
// ---- merged from printerdatecsnew.2.java ----

public valnovio.AxisCloud.printermain _printermain = null;
/**
 * Model id to model name, filled by _registerjob through initDeviceList and returned by getPage.
 */
public Map _cs = null;
/**
 * Base of every model id; _initialize sets it from its index argument before initDeviceList
 * registers the models.
 */
public int _printerindex = 0;
/**
 * Counts the ids handed out by _registerjob, refused ones included.
 */
public int _jobindex = 0;
/**
 * Jobs waiting to run, oldest first. ExecuteTask takes index 0 and removes it, and an abort clears
 * the whole list; after _setup, jobs and jobQueue point at this same list.
 */
public List _joblist = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public long _starttime = 0L;
public String[] _linesbuffer = null;
public String _jobprintername = "";
/**
 * After _setup this is the same array as _statusbytes, so IsFlagSet reads the status bytes of the
 * last answer GetAnswer parsed.
 */
public byte[] _expanduncompressifnecessary = null;
public int _compresstype = 0;
public String _upravlenie1 = "";
public List _linesnewprinter = null;
public int _icount = 0;
public int _icountheaderstring = 0;
public int _errorcode = 0;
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
     * Creates this instance's BA only once. The static htSubs is loaded from the class by the
     * first instance alone, and every call then runs _class_globals, which resets the fields to
     * their start values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdatecsnew");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        
        }
        // In shell mode _class_globals is run through reflection; otherwise it is raised as the
        // class_globals event. Either way it runs before _initialize stores the index and the
        // parent.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdatecsnew.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Any object is accepted here; ExecuteTask later matches it against the job types and drops one
 * that matches none.
 */
public String _addjob(Object _al) throws Exception{
_joblist.Add(_al);
return "";
}

// Takes the next job key (printer index + running job counter) and stores the job under it;
// returns -1 when the job is not accepted.
public int _registerjob(String _job,int _countryid) throws Exception{
// Example: with _printerindex 100 and _jobindex 2 the key is 102 and _jobindex becomes 3. The
// counter moves on even when the job is then refused, so a refused key is not handed out again.
int _firstindex = _printerindex;
int _currentjob = _jobindex;
int _key = _firstindex + _currentjob;
_jobindex = _currentjob + 1;
// The two country ids held by countries are accepted without asking printermain; any other country
// needs printermain._acceptjob to return true for the job name and the key as text.
if (_countryid != countries._primarycountry && _countryid != countries._secondarycountry
        && Common.Not(_printermain._acceptjob(_job, BA.NumberToString(_key)))) {
return -1;
}
// Only accepted keys reach _cs; Map.Put replaces a name already stored under the same key.
_cs.Put(_key, _job);
return _key;
}

/**
 * SendHeader and SendFooter read Headers and Footers from these scripts, so they must be assigned
 * before either of those subs runs.
 */
public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
}

/**
 * Like every job entry point in this class, this starts its resumable sub, which runs up to its
 * first WaitFor and then returns; the sub later raises CommandIsDone, which ExecuteTask waits for
 * before it takes the next job.
 */
public void  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _cd) throws Exception{
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_cd);
rsub.resume(ba, null);
}

// Starts the resumable CompleteOperation sub (the job loop calls it by this name).
public void  _completeoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _job) throws Exception{
ResumableSub_CompleteOperation rsub = new ResumableSub_CompleteOperation(this,_job);
rsub.resume(ba, null);
}

/**
 * Started from onPrinterConnected; the sub ends by calling _finishcheck, which starts ExecuteTask.
 */
public void  _checkandpreparetheprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}

// The flag string holds the byte number in its first character and the bit number in its second.
public boolean IsFlagSet(String _sbitovnomerflag) throws Exception{
// Example: for "23" the byte number is 2 and the bit number is 3; the text must have at least two
// digit characters or this throws.
byte _nombayt = (byte)(Double.parseDouble(_sbitovnomerflag.substring((int) (0),(int) (1))));
// The bit number becomes a mask as 2 to that power, so bit 3 gives 8 and bit 5 gives 32.
byte _ibitovoeznacheniebayta = (byte)(Common.Power(2,(byte)(Double.parseDouble(_sbitovnomerflag.substring((int) (1),(int) (2))))));
// True only when every bit of the mask is set in that status byte. Example: status byte 2 equal to
// 0x2C (44 = 32 + 8 + 4) passes both "23" and "25". A byte number of 8 or more lies outside the
// 8-byte array and throws.
return (Bit.And(_expanduncompressifnecessary[_nombayt],_ibitovoeznacheniebayta)==_ibitovoeznacheniebayta);
}
// ---- merged from printerdatecsnew.3.java ----

public valnovio.AxisCloud.printermain printerMain = null;
public valnovio.AxisCloud.printerstatussvitem statusItem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper resumableSub = null;
public int counter = 0;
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
/**
 * Run by innerInitialize on every construction. It replaces the collections and link objects with
 * new, uninitialised ones and sets numbers and strings back to their start values; _setup and
 * _initialize then initialise and share them.
 */
public String  _class_globals() throws Exception{
printerMain = new valnovio.AxisCloud.printermain();
statusItem = new valnovio.AxisCloud.printerstatussvitem();
resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
counter = 0;
_mmfiscal = new anywheresoftware.b4a.objects.collections.Map();
linkState = 0;
printerIndex = 0;
errorCode = 0;
busy = false;
commandList = new anywheresoftware.b4a.objects.collections.List();
scripts = new valnovio.AxisCloud.printermain._printerscripts();
connectionParameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
parametersMap = new anywheresoftware.b4a.objects.collections.Map();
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
maxRetries = 3;
stringBuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Link codes that _connectiontype is compared with: Bluetooth 1, LAN 2, COM 3.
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
// Read by CheckAndPrepareThePrinter through IsFlagSet: "23" tests status byte 2 bit 3 and "25"
// tests status byte 2 bit 5.
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
tab = anywheresoftware.b4a.keywords.Common.Chr(((int)9))+"";
answerText = "";
lastCommandTime = 0;
java.util.Arrays.fill(answerParts = new String[(int)(0)], "");
errorMessage = "";
// Eight bytes, the number GetAnswer copies after the marker of each answer; _setup later points
// this name at the shared status array.
statusBytes = new byte[(int)(8)];
readCount = 0;
dataText = "";
pendingCommands = new anywheresoftware.b4a.objects.collections.List();
stateIdle = 0;
stateWaiting = (int)(1);
stateDone = (int)(2);
// fields declared by the pieces, initialised the B4A way
_path = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_resumablesub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_mcount = 0;
_state = 0;
_fcontr = 0;
_retrycount = 0;
_f_connected = false;
_commands = new anywheresoftware.b4a.objects.collections.List();
_setscr = new valnovio.AxisCloud.printermain._printerscripts();
_connect = new valnovio.AxisCloud.printermain._tconnectionparameters();
_devparam = new valnovio.AxisCloud.printermain._tdeviceparameters();
_setting = new anywheresoftware.b4a.objects.collections.Map();
_f_footlines = 0;
_f_printpages = 0;
_printline = 0;
_currentcol = 0;
_currentpage = 0;
_f_tek = 0;
offsetx = 0;
offsety = 0;
_sendcommand = "";
_bta = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_btdev = new anywheresoftware.b4a.objects.Serial();
_lanport = new anywheresoftware.b4a.objects.SocketWrapper();
_usbman = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_usbport = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_as = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_index = 0;
_receivedstr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// 0 matches none of the codes 1, 2 and 3 that the link switches test.
_conn_usb = 0;
_maxx = 0;
_maxy = 0;
_topy = 0;
_bottomy = 0;
_leftmargin = 0;
_rightmargin = 0;
_copies = 0;
_maxcols = 0;
_flags = 0;
_received = 0;
_err = 0;
_timeout = 0;
_timeoutgetcmd = 0;
_sendtimeout = 0;
_receivetimeout = 0;
_retrylimit = 0;
_charpitch = 0;
_linepitch = 0;
_pageheight = 0;
_singlecolwidth = 0;
_imageheight = 0;
_exitcode = 0;
_flag_registr = (byte)0;
_flag_regui = "";
_flag_printrep = "";
// _initialize replaces this with the parent passed in, and _setup then copies that parent into
// printerMain, parentPrinter and _path.
_printermain = new valnovio.AxisCloud.printermain();
// _cs and _joblist are created here but initialised only in _setup, which must run before any
// model is registered or job queued.
_cs = new Map();
_printerindex = 0;
_jobindex = 0;
_joblist = new List();
_printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
_starttime = 0;
java.util.Arrays.fill(_linesbuffer = new String[(int)(0)], "");
_jobprintername = "";
// Empty until _setup points it at the status-byte array.
_expanduncompressifnecessary = new byte[(int)(0)];
_compresstype = 0;
_upravlenie1 = "";
_linesnewprinter = new List();
_icount = 0;
_icountheaderstring = 0;
_errorcode = 0;
parentPrinter = new printermain();
deviceSettings = new Map();
fiscalMemoryMode = false;
deviceList = new List();
deviceSettingsRequirements = new Map();
streams = new AsyncStreams();
connType = 0;
ready = false;
params = new anywheresoftware.b4a.objects.collections.Map();
connectionType = 0;
jobQueue = new List();
bluetoothSerial = new anywheresoftware.b4a.objects.Serial();
lanSocket = new anywheresoftware.b4a.objects.SocketWrapper();
attempts = 0;
// Holds the wait object that handleUserAction gets from the status item and uses as the sender
// filter for the Complete event.
_completewait = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_printercommandset = 0;
_deviceparams = new valnovio.AxisCloud.printermain._tdeviceparameters();
_answerlist = new List();
_statustext = "";
_commandsetindex = 0;
_deviceparameters = new printermain._tdeviceparameters();
_connectionparameters = new printermain._tconnectionparameters();
jobs = new List();
_usbserial = new felUsbSerial();
_connectiontype = 0;
return "";
}
// ---- merged from printerdatecsnew.4.java ----

public printermain parentPrinter=null;
public Map deviceSettings=null;
public boolean fiscalMemoryMode=false;
public List deviceList=null;
public Map deviceSettingsRequirements=null;
//----------------------------------------------------------
   
    
    //==========================================
    public void executeTask() throws Exception{
     // Runs the queued jobs; it is called from _finishcheck once the printer has been checked, so
     // the link is already open when the first job starts.
     new ResumableSub_ExecuteTask(this).resume(ba, null);
    }//executeTask
   
//------------------------------------------------------------------------------------
//================= useful routine===========================
 public String padRight (String value , int len) throws Exception{
	// Example: padRight("ab", 4) gives "ab" plus two spaces, padRight("abcdef", 4) gives "abcd",
	// and null is treated as the empty string.
	String s;
  s = value;
 if (s == null)
    {s = "";}
 // Nine spaces are added per pass until the text is at least len long; the substring then cuts the
 // surplus, so a len of 0 gives the empty string.
 for(; s.length()<len; ){
	 s += "         ";
 }
 return(s.substring(0,len));
}//padRight
//---------------------------------------
public String initDeviceList() throws Exception{
 //=======dp25x===========
 dp25xBluetoothSettings=findDeviceSetting("Mirivo DP-25X Bluetooth",countries.bulgariaIndex);
 // The eight model names are registered in the order written, all with the same country index.
 // When every one is accepted and _jobindex starts at 0, they get the ids _printerindex + 0 to
 // _printerindex + 7; a refused one gets -1. _setmodes must run afterwards to copy these ids into
 // the select cases.
 dp25xSerialSettings=findDeviceSetting("Mirivo DP-25X Serial",countries.bulgariaIndex);
 dp25xLanSettings=findDeviceSetting("Mirivo DP-25X LAN",countries.bulgariaIndex);
 
 fp705klBluetoothSettings=findDeviceSetting("Mirivo FP-705KL Bluetooth",countries.bulgariaIndex);
 fp705klSerialSettings=findDeviceSetting("Mirivo FP-705KL Serial",countries.bulgariaIndex);
 
//----------WP-------
 wp50xBluetoothSettings=findDeviceSetting("Mirivo WP-50X Bluetooth",countries.bulgariaIndex);
 wp50xSerialSettings=findDeviceSetting("Mirivo WP-50X Serial",countries.bulgariaIndex);
 wp50xLanSettings=findDeviceSetting("Mirivo WP-50X LAN",countries.bulgariaIndex);
 
 
 return "";
}//initDeviceList
//-----------------------------
public void fiscalClose (printermain._tprnjobfiscalclose fTask)throws Exception{
	new ResumableSub_FiscalClose(this,fTask).resume(ba, null);
}//------------fiscalclose()
public void fiscalOpen (printermain._tprnjobfiscalopen fTask)throws Exception{
	new ResumableSub_FiscalOpen(this,fTask).resume(ba, null);
}//------------fiscalopen()
public void fiscalPayment (printermain._tprnjobfiscalpayment fTask)throws Exception{
	new ResumableSub_FiscalPayment(this,fTask).resume(ba, null);
}//------------fiscalPayment()
public void fiscalPrintText (printermain._tprnjobfiscalprinttext fTask)throws Exception{
	new ResumableSub_FiscalPrintText(this,fTask).resume(ba, null);
}//------------FiscalPrintText()
public void fiscalSellItem (printermain._tprnjobfiscalsellitem fTask)throws Exception{
	new ResumableSub_FiscalSellItem(this,fTask).resume(ba, null);
}//------------FiscalSellItem()
/**
 * Reached by the GetAnswer calls that _printertx_newdata posts with CallSubDelayed2, one per
 * received piece.
 */
public void _getanswer (String command)throws Exception{
	new ResumableSub_GetAnswer(this,command).resume(ba, null);
}//-----------------_getanswer
/**
 * Returns the object last stored by _setconnection_parameters, or the one _setup initialised if
 * none was stored.
 */
public printermain._tconnectionparameters _getconnection_parameters () throws Exception{
return _connectionparameters;
}
/**
 * Its FiscalChars and NonFiscalChars come from _setlinewidths, and the job subs use them as line
 * widths.
 */
public printermain._tdeviceparameters _getdevice_parameters () throws Exception{
return _deviceparameters;
}
/**
 * _setting holds the setting keys the selected model needs, filled by _setselected_printer;
 * deviceSettingsRequirements is the same map.
 */
public Map _getdevice_settingsrequirements () throws Exception{
return _setting;
}
public boolean _getfiscal_memorymode () throws Exception{
return fiscalMemoryMode;
}
/**
 * A separate instance with the same BA, parent and index. Its own _initialize registers the model
 * names again starting from _jobindex 0, and it has its own buffer, level queue and job list.
 */
public printerdatecsnew _getprinter_instance () throws Exception{
printerdatecsnew p=new printerdatecsnew();
p._initialize(ba,_printermain,_printerindex);
return p;
}
public Map getDeviceSettings () throws Exception{
return deviceSettings;
}//-------getDeviceSettings()
/**
 * Shows the error on the status item and later raises UserAction_Click with the user's choice; see
 * ResumableSub_handleUserAction.
 */
public void handleUserAction (int action)throws Exception{
	new ResumableSub_handleUserAction(this,action).resume(ba, null);
}//------------handleUserAction()
/**
 * Example: 300 is 0x012C, so the four nibbles 0, 1, 2 and 12 become "012<" after 0x30 is added to
 * each, 12 + 0x30 being the character '<'.
 */
public String encodeDigits (int inputValue)throws Exception{
int i;
String result,dig1,dig0,s;
byte[] bArr0,bArr1;
ByteConverter byteConverter=new ByteConverter();

result="";
// The high byte keeps only bits 8 to 15 after the cast, so the result only ever shows the low 16
// bits of the value.
bArr0=new byte[] {(byte) (inputValue/256)};
dig1=byteConverter.HexFromBytes(bArr0);
bArr1=new byte[] {(byte) inputValue};
dig0=byteConverter.HexFromBytes(bArr1);
s="0000"+dig1+dig0;
// The eight hex digits are cut to the last four, e.g. "0000012C" to "012C".
s=s.substring(s.length()-4,s.length());
// ----------
 for(i=0;i<=3;i++) {
  // Each hex digit is decoded from "0x0" plus the digit, and the code takes the second decoded
  // byte as that digit's value.
  bArr0=byteConverter.HexToBytes("0x"+"0"+s.substring(i,i+1));
  // Adding 0x30 turns the values 0 to 9 into '0' to '9' and 10 to 15 into ':' to '?'; these are
  // the characters the frame's length, command and checksum fields carry.
  result=result+BA.ObjectToString(Common.Chr(bArr0[1]+0x30));
}//for(i=0;i<=3;i++)
return result;


}//------------encodeDigits()
//-------------------------------------
public long hexToWord (String input0) throws Exception{

long max_byte,ret;
byte[] ptrs;
max_byte=256;
ByteConverter binaryP=new ByteConverter();
ptrs=binaryP.HexToBytes(input0);
// The first two decoded bytes are taken as high and low byte. Java bytes are signed, so "0102"
// gives 258 and "01FF" gives 256 - 1 = 255; fewer than two bytes throw.
ret=max_byte*ptrs[0]+ptrs[1];
return ret;


}//------------hexToWord()
/**
 * Order matters: innerInitialize runs _class_globals, the parent must be stored before _setup
 * copies it, _setup must initialise _cs before initDeviceList registers the models, and _setmodes
 * must run after the ids exist.
 */
public String _initialize(BA ba, printermain parent,int index )throws Exception{
innerInitialize(ba);
_printerindex=index;
_printermain=parent;
_setup();
deviceSettings.Initialize();
this.initDeviceList();
_setmodes();
_deviceparameters.Initialize();
_setting.Initialize();
deviceList.Initialize();
// cmdBuffer and nra are the buffer and level queue that _setup created, so these calls initialise
// the shared objects again and leave them empty.
cmdBuffer.Initialize();
nra.Initialize();
_usbman.Initialize();
return "";
}//------------_initialize()
public void nonFiscalClose(printermain._tprnjobnonfiscalclose task) throws Exception{
new ResumableSub_NonFiscalClose(this,task).resume(ba, null);
}//------------nonFiscalClose()
public void nonFiscalOpen(printermain._tprnjobnonfiscalopen task) throws Exception{
new ResumableSub_NonFiscalOpen(this,task).resume(ba, null);
}//------------nonFiscalOpen()
public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext task) throws Exception{
new ResumableSub_NonFiscalPrintText(this,task).resume(ba, null);
}//------------nonFiscalPrintText()
public void payInOut(printermain._tprnjobpayinout task) throws Exception{
new ResumableSub_PayInOut(this,task).resume(ba, null);
}//------------payInOut()
public void playMusic(String melody,int duration) throws Exception{
new ResumableSub_PlayMusic(this,melody,duration).resume(ba, null);
}//------------playMusic()
public void printBarcode(printermain._tprnjobprintbarcode values) throws Exception{
new ResumableSub_PrintBarcode(this,values).resume(ba, null);
}//------------printBarcode()
/**
 * AsyncStreams raises this as PrinterTX_Error when its stream fails.
 */
public String _printertx_error() throws Exception{
// Shows the message of the last caught exception as a long toast and asks the user to retry or
// abort.
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),true);
new ResumableSub_ConnectionError(this).resume(ba, null);
return "";
}//------------_printertx_error()
// ---- merged from printerdatecsnew.5.java ----

    public AsyncStreams streams = null;
    /**
     * Set to 0 by _class_globals; links are chosen by _connectiontype, not by this field.
     */
    public int connType = 0;

    /**
     * AsyncStreams raises this as PrinterTX_NewData, and the USB port reaches it through
     * _usbserial_dataavailable. Example: an empty buffer receives SYN, then 01 up to the checksum,
     * then 03; GetAnswer gets the SYN alone, then the text from 01 up to the byte before 03, and
     * the buffer ends empty. A frame whose 03 has not arrived stays in the buffer for the next
     * call.
     */
    public String _printertx_newdata(byte[] data) throws Exception {
        // An empty chunk returns before the buffer is touched.
        if (data.length == 0) {
            return "";
        }
        // Scanning starts at the old length, so characters already scanned in earlier calls are
        // not dispatched twice.
        int pos = _buffer.getLength();
        // The bytes are decoded with the charset named in settings; with a single-byte charset
        // each byte is one character, so string positions match byte positions.
        _buffer.Append(Common.BytesToString(data, 0, data.length, settings));
        String s = _buffer.ToString();
        int last = s.length() - 1;
        int consumed = 0;
        // scan only the newly appended characters for answer delimiters
        for (; pos <= last; pos++) {
            char c = s.charAt(pos);
            // The SYN character is posted by itself, and GetAnswer returns at once for a lone SYN.
            if (c == Common.Chr(_endchar)) {
                BA ba = this.ba;
                consumed = pos + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(pos, consumed));
            } else if (c == Common.Chr(_answerstartchar)) {
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(consumed, pos));
                consumed = pos + 1;
            }
        }
        // Only the dispatched prefix is removed; anything after the last delimiter waits for more
        // data.
        if (consumed > 0) {
            _buffer.Remove(0, consumed);
        }
        return "";
    }

    /**
     * Raised as RemoteDevice_Connected by the Bluetooth serial and the socket, and called directly
     * by _dojobs for the USB port and for failures found before connecting.
     */
    public void _remotedevice_connected(boolean success) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, success).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job) throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    /**
     * Queues the level whose event the answer to this frame must raise, then writes the frame.
     * Example: with an empty queue and level 0 the queue becomes [0]; with an empty queue and
     * level 5 it becomes [5, 2], the limit being queued behind it.
     */
    public String _writedata(String s, int resultCode) throws Exception {
        if (_queue.getSize() == 0) {
            int limit = _queuelimit;
            if (resultCode > limit) {
                _queue.InsertAt(0, limit);
            }
        }
        _queue.InsertAt(0, resultCode);
        // Clearing the last answer and setting _parts to null means a step that reads _parts must
        // wait for the answer to this frame first.
        _responsebuffer = "";
        _timeout = 0;
        _parts = (String[]) Common.Null;
        _lastanswer = "";
        // The same charset as _buildcommand used for the length and the checksum, as long as
        // settings is not empty.
        byte[] bytes = s.getBytes(settings);
        // Index 0 is Bluetooth and 1 is LAN, both written through AsyncStreams; index 2 is the COM
        // type, written to the USB port; any other type writes nothing but still leaves the level
        // queued.
        int switchObjectToInt = BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _usbport.Write(bytes);
                }
            } else {
                _as.Write(bytes);
            }
        } else {
            _as.Write(bytes);
        }
        // With device._debugenabled set each frame is logged with a "-> " prefix; GetAnswer logs
        // answers with "<- ".
        if (device._debugenabled) {
            utilities._logmessage(ba, "-> " + s);
        }
        return "";
    }

    public void _sendfooter() throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader() throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // advances the sequence number, keeping it within 32..111
    public String _getnextsequence() throws Exception {
        // Example: from 31 the next value is 32; from 111 the increment gives 112, which wraps
        // back to 32, so 80 values are used in turn.
        if (++_sequence < 32) {
            _sequence = 32;
        }
        if (_sequence > 111) {
            _sequence = 32;
        }
        // The number goes into the frame as one character, 32 being a space.
        return BA.ObjectToString(Common.Chr(_sequence));
    }

    /**
     * Read by _dojobs for the device MAC, address, port and baud rate, and by FiscalOpen for the
     * user id and password.
     */
    public String _setconnection_parameters(printermain._tconnectionparameters parameters) throws Exception {
        _connectionparameters = parameters;
        return "";
    }

    /**
     * FiscalChars bounds fiscal lines and the header and footer padding; NonFiscalChars bounds the
     * text cut by _encodetext in the text subs.
     */
    public String _setlinewidths(int fiscalChars, int nonFiscalChars) throws Exception {
        _deviceparameters.FiscalChars = fiscalChars;
        _deviceparameters.NonFiscalChars = nonFiscalChars;
        return "";
    }
// ---- merged from printerdatecsnew.6.java ----

    public boolean ready = false;
    public anywheresoftware.b4a.objects.collections.Map params = null;
    public int connectionType = 0;

    // Each printer model maps to a default link (Bluetooth, COM or LAN) and its default settings
    public String _setselected_printer(int _link) throws Exception {
        linkState = _link;

        // The cases are the model ids from _setmodes. All eight set line widths 32 and 48, ready,
        // settings from utilities.readText and command set printerconstants._esc_pos_0; they
        // differ only in link type and required keys. An id that matches no case changes nothing
        // but linkState, and when two modes hold the same id the first matching case wins.
        switch (BA.switchObjectToInt(_link, modeBtA, modeComA, modeLanA, modeBtB, modeComB, modeBtC, modeComC, modeLanB)) {

            case 0:
                // BT_A
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_bt;
                // _setting is cleared first so that keys required by an earlier model do not stay
                // behind.
                _setting.Clear();
                // Bluetooth models require the device MAC key, offered empty.
                _setting.Put(main._ps_devicemac, "");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 1:
                // COM_A
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_com;
                _setting.Clear();
                // COM models require a baud rate key, offered as 115200; _dojobs also falls back
                // to 115200 when BaudRate is not positive.
                _setting.Put(main._ps_baudrate, "115200");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 2:
                // LAN_A
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_lan;
                _setting.Clear();
                // LAN models require the address and port keys.
                _setting.Put(main._ps_ipaddress, "192.168.0.1");
                _setting.Put(main._ps_ipport, "4999");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 3:
                // BT_B
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_bt;
                _setting.Clear();
                _setting.Put(main._ps_devicemac, "");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 4:
                // COM_B
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_com;
                _setting.Clear();
                _setting.Put(main._ps_baudrate, "115200");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 5:
                // BT_C
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_bt;
                _setting.Clear();
                _setting.Put(main._ps_devicemac, "");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 6:
                // COM_C
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_com;
                _setting.Clear();
                _setting.Put(main._ps_baudrate, "115200");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;

            case 7:
                // LAN_B
                _setlinewidths(32, 48);
                ready = true;
                settings = utilities.readText(ba, "windows-1251");
                _connectiontype = _conn_lan;
                _setting.Clear();
                _setting.Put(main._ps_ipaddress, "192.168.0.1");
                _setting.Put(main._ps_ipport, "4999");
                _setting.Put(main._ps_userid, "1");
                _setting.Put(main._ps_password, "0000");
                _printercommandset = printerconstants._esc_pos_0;
                break;
        }
        return "";
    }
// ---- merged from printerdatecsnew.7.java ----

	public scriptmaster scriptMaster = null;

	/**
	 * The status item receives the error prompts made by handleUserAction and the final status set
	 * by ExecuteTask and ConnectionError.
	 */
	public String _setstatus_item(printerstatussvitem statusItem2) throws Exception {
		this._statusitem = statusItem2;
		return "";
	}
	// Event subs that the resumable senders wait for.
	public void _useraction_click(int action) throws Exception {
	}
	public void _commandisdone(String answer) throws Exception {
	}
	public void _complete(int errorcode) throws Exception {
	}
     public void _answerarrivedl0(String answer) throws Exception{
                    }
    public void _answerarrivedl1(String answer) throws Exception{
                    }
    public void _answerarrivedl2(String answer) throws Exception{
                    }
	/**
	 * The USB port was initialised with the event name USBSerial, so its data arrives here and
	 * joins the same receive path as the AsyncStreams data.
	 */
	public String _usbserial_dataavailable(byte[] buffer) throws Exception {
		_printertx_newdata(buffer);
		return "";
	}
    // Sends each header line to the printer, waiting for its answer before the next one.
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(printerdatecsnew parent) {
            this.parent = parent;
        }
        printerdatecsnew parent;
        int groupLen1;
        BA.IterableList group1;
        int index1;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // group1 is built once in state 1; states 5 and 6 form the loop, state 3 sends one
            // line and state 7 takes its answer before the next line goes out.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        if (true) break;

                    case 1:
                        state = 4;
                        // buildGroup formats the header script for the fiscal width and the
                        // selected command set; an empty group goes straight to state 4 and only
                        // raises CommandIsDone.
                        group1 = parent._scriptmaster.buildGroup(ba, parent._printerscripts.Headers, parent._deviceparameters.FiscalChars, parent._printercommandset);
index1= 0;
groupLen1 = group1.getSize();
state = 5;
 if (true) break;

                    case 3:
                        state = 6;
// Each line is padded to the fiscal width and then gets all six separators appended, in order.
_text = parent.padText(_text,parent._deviceparameters.FiscalChars)+parent.separator1+parent.separator2+parent.separator3+parent.separator4+parent.separator5+parent.separator6;
// wrapText builds a frame with command prefix (54) around the line; suffix is 1, so its answer
// comes as AnswerArrivedL1.
parent.sendLine(parent.wrapText(parent.prefix,_text),parent.suffix);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
state = 7;
return;
case 7:
state = 6;
_result = (String) result[0];
;
 if (true) break;

case 4:
state = -1;
;
// finishSend raises CommandIsDone, on which any sub waiting for that event resumes.
parent.finishSend();
 if (true) return;

case 5:
state = 4;
if (index1 < groupLen1) {
state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 6:
state = 5;
index1 = index1 + 1 ;
 if (true) break;
                }
            }
        }
    }

    // Sends each footer line to the printer, waiting for its answer before the next one.
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(printerdatecsnew parent) {
            this.parent = parent;
        }
        printerdatecsnew parent;
        int groupLen1;
        BA.IterableList group1;
        int index1;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        if (true) break;

                    case 1:
                        state = 4;
                        // Same steps as SendHeader, with the Footers script.
                        group1 = parent._scriptmaster.buildGroup(ba, parent._printerscripts.Footers, parent._deviceparameters.FiscalChars, parent._printercommandset);
index1= 0;
groupLen1 = group1.getSize();
state = 5;
 if (true) break;

                    case 3:
                        state = 6;
_text = parent.padText(_text,parent._deviceparameters.FiscalChars)+parent.separator1+parent.separator2+parent.separator3+parent.separator4+parent.separator5+parent.separator6;
parent.sendLine(parent.wrapText(parent.prefix,_text),parent.suffix);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
state = 7;
return;
case 7:
state = 6;
_result = (String) result[0];
;
 if (true) break;

case 4:
state = -1;
;
parent.finishSend();
 if (true) return;

case 5:
state = 4;
if (index1 < groupLen1) {
state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 6:
state = 5;
index1 = index1 + 1 ;
 if (true) break;
                }
            }
        }
    }


			@Override
            public java.lang.Object callSub(java.lang.String sub, java.lang.Object sender, java.lang.Object[] args) throws java.lang.Exception {
				BA.senderHolder.set(sender);
				if (BA.fastSubCompare(sub, "ADDJOB"))
					return _addjob(args[0]);
				if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
					return _assign_scripts((printermain._printerscripts) args[0]);
				if (BA.fastSubCompare(sub, "DOJOBS"))
					{_dojobs(); return null;}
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
				if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
					return _setselected_printer(((Number) args[0]).intValue());
				if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
					return _setstatus_item((printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
			}
// ---- merged from printerdatecsnew.8.java ----


	// -------------------------------------------------------------------------
	// Local state
	// -------------------------------------------------------------------------

	
	public constants appConstants = null;

	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------

	public static class ResumableSub_Reports extends
			anywheresoftware.b4a.BA.ResumableSub {
		/**
		 * Asks for the printer status, then for a Z or X report plays its tune and sends the
		 * report command; any other report type only raises CommandIsDone.
		 */
		public ResumableSub_Reports(valnovio.AxisCloud.printerdatecsnew parent,
									printermain._tprnjobreport _jobrep) {
			this.parent = parent;
			this._job = _jobrep;
		}

		valnovio.AxisCloud.printerdatecsnew parent;
		printermain._tprnjobreport _job;
		String _result = "";

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result)
				throws Exception {

			while (true) {
				switch (state) {
					case -1:
						// C = -1
						return;

					case 0:
						// C = 0
						state = 1;
						// prepareReport sends a status request on level 0, whose answer resumes
						// the WaitFor below.
						parent.prepareReport();
						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 7;
						return;
					case 7:
						// C = 7
						state = 1;
						_result = (String) result[0];
						;
						if (true) break;

					case 1:
						// C = 1
						state = 6;
						// Z report goes to state 3, X report to state 5, anything else straight to 6
						switch (BA.switchObjectToInt(_job.ReportType,
								parent._constants._rpt_zreport,
								parent._constants._rpt_xreport)) {
							case 0:
								state = 3;
								break;

							case 1:
								state = 5;
								break;

						}
						if (true) break;

					case 3:
						// C = 3
						state = 6;
						// deviceCode is a String, so this calls the playMusic overload that maps
						// it to level 0; PlayMusic answers level 0 once its last note is done,
						// which resumes the WaitFor below.
						parent.playMusic(parent._melodymaster._tune_zreport,parent.deviceCode);

						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 8;
						return;
					case 8:
						// C = 8
						state = 6;
						_result = (String) result[0];
						;

						// target is 69 and the data is "Z" plus a TAB; deviceCode as the level
						// again means level 0.
						parent.sendToDevice(parent.buildCommand(parent.target, "Z"+parent.deviceCode),parent.deviceCode);

						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 9;
						return;
					case 9:
						// C = 9
						state = 6;
						_result = (String) result[0];
						;
						if (true) break;

					case 5:
						// C = 5
						state = 6;
						parent.playMusic(parent._melodymaster._tune_xreport,parent.deviceCode);
						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 10;
						return;
					case 10:
						// C = 10
						state = 6;
						_result = (String) result[0];
						;

						parent.sendToDevice(parent.buildCommand(parent.target, "X"+parent.deviceCode),parent.deviceCode);

						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 11;
						return;
					case 11:
						// C = 11
						state = 6;
						_result = (String) result[0];
						;
						if (true) break;

					case 6:
						// C = 6
						state = -1;
						// Every report type ends here, so ExecuteTask moves on once the last
						// answer has arrived.
						parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone",
								"");
						if (true) break;
				}
			}
		}
	}
// ---- merged from printerdatecsnew.9.java ----

    public List jobQueue = null;
    public anywheresoftware.b4a.objects.Serial bluetoothSerial = null;
    public anywheresoftware.b4a.objects.SocketWrapper lanSocket = null;
    public int attempts = 0;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Handles the link result: on success it waits for the link to settle, wraps the streams and
     * checks the printer; on failure it closes the link and either tries again after a pause or
     * asks the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        int _action = 0;
        printerdatecsnew parent;
        boolean _successful;

        public ResumableSub_RemoteDevice_Connected(printerdatecsnew parent, boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        ;
                        break;
                    case 1:
                        // if
                        this.state = 33;
                        if (_successful) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        ;
                        break;
                    case 3:
                        this.state = 4;
                        ;
                        break;
                    case 4:
                        // select
                        this.state = 11;
                        switch (BA.switchObjectToInt(parent._connectiontype, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:  // bluetooth
                                this.state = 6;
                                break;
                            case 1:  // lan
                                this.state = 8;
                                break;
                            case 2:  // USB
                                this.state = 10;
                                break;
                        }
                        ;
                        break;
                    case 6:
                        this.state = 11;
                        // Bluetooth waits 999 ms, and LAN or USB 100 ms, before the link is used.
                        Common.Sleep(ba, this, 999);
                        this.state = 34;
                        return;
                    case 34:
                        this.state = 11;
                        // The event prefix PrinterTX routes received data to _printertx_newdata
                        // and stream errors to _printertx_error.
                        parent._as.Initialize(ba, parent._btdev.getInputStream(), parent._btdev.getOutputStream(), "PrinterTX");
                        ;
                        break;
                    case 8:
                        this.state = 11;
                        Common.Sleep(ba, this, 100);
                        this.state = 35;
                        return;
                    case 35:
                        this.state = 11;
                        parent._as.Initialize(ba, parent._lanport.getInputStream(), parent._lanport.getOutputStream(), "PrinterTX");
                        ;
                        break;
                    case 10:
                        this.state = 11;
                        // The USB port already reads through its own USBSerial events, so no
                        // AsyncStreams is created for it.
                        Common.Sleep(ba, this, 100);
                        this.state = 36;
                        return;
                    case 36:
                        this.state = 11;
                        ;
                        break;
                    case 11:
                        this.state = 33;
                        // A successful link refills the retry count to three attempts before the
                        // printer check starts.
                        parent._retrycount = 3;
                        parent.onPrinterConnected();
                        ;
                        break;
                    case 13:
                        this.state = 14;
                        ;
                        break;
                    case 14:
                        // select
                        this.state = 21;
                        switch (BA.switchObjectToInt(parent._connectiontype, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:  // bluetooth
                                this.state = 16;
                                break;
                            case 1:  // lan
                                this.state = 18;
                                break;
                            case 2:  // USB
                                this.state = 20;
                                break;
                        }
                        ;
                        break;
                    case 16:
                        this.state = 21;
                        // The failed link is closed before any retry so that _dojobs can open it
                        // again.
                        parent._btdev.Disconnect();
                        ;
                        break;
                    case 18:
                        this.state = 21;
                        parent._lanport.Close();
                        ;
                        break;
                    case 20:
                        this.state = 21;
                        parent._usbport.Close();
                        ;
                        break;
                    case 21:
                        // if
                        this.state = 32;
                        // Example: with 3 left, three more attempts run, shown as 3, 2 and 1,
                        // before the prompt appears; after the prompt the count is back at 3.
                        if (parent._retrycount > 0) {
                            this.state = 23;
                        } else {
                            this.state = 25;
                        }
                        ;
                        break;
                    case 23:
                        this.state = 32;
                        utilities.showMessage(ba, "Connection atempt N:" + BA.NumberToString(parent._retrycount));
                        Common.Sleep(ba, this, 300);
                        this.state = 37;
                        return;
                    case 37:
                        // retry the pending jobs after a short pause
                        this.state = 32;
                        // _dojobs reconnects, and its result raises this sub again as a new
                        // instance.
                        parent._retrycount = (int) (parent._retrycount - 1);
                        parent._dojobs();
                        ;
                        break;
                    case 25:
                        this.state = 26;
                        parent._retrycount = 3;
                        utilities.showMessage(ba, "No connection to the printer");
                        parent.reportError(printerconstants._err_nocommunication);
                        // The user's choice arrives as UserAction_Click from handleUserAction:
                        // retry starts a new connection, abort drops all queued jobs, and any
                        // other value just ends the sub.
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 26;
                        _action = (Integer) result[0];
                        ;
                        break;
                    case 26:
                        // select
                        this.state = 31;
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:  // retry
                                this.state = 28;
                                break;
                            case 1:  // abort
                                this.state = 30;
                                break;
                        }
                        ;
                        break;
                    case 28:
                        this.state = 31;
                        parent._dojobs();
                        ;
                        break;
                    case 30:
                        this.state = 31;
                        parent._joblist.Clear();
                        ;
                        break;
                    case 31:
                        this.state = 32;
                        ;
                        break;
                    case 32:
                        this.state = 33;
                        ;
                        break;
                    case 33:
                        this.state = -1;
                        ;
                        break;
                }
            }
        }
    }

    /**
     * States: 1 decides between a numeric and any other code, 4 to 10 pick the numeric type by
     * length, 11 sends a numeric code and 13 sends any other code.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        String _barcodetype = "";
        String _result = "";
        printerdatecsnew parent;
        printermain._tprnjobprintbarcode _job;

        public ResumableSub_PrintBarcode(printerdatecsnew parent, printermain._tprnjobprintbarcode _job) {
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
                        this.state = 1;
                        ;
                        _barcodetype = "";
                        break;
                    case 1:
                        // if: numeric codes of 3 to 31 digits get a type by length, anything else type "4"
                        this.state = 14;
                        if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3 && _job.Barcode.length() <= 31) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        ;
                        break;
                    case 4:
                        // select
                        this.state = 11;
                        // Example: "12345678" gets type "1", a 13-digit code type "2", and "12345"
                        // type "3".
                        switch (BA.switchObjectToInt(_job.Barcode.length(), 8, 13)) {
                            case 0:  // EAN-8
                                this.state = 6;
                                break;
                            case 1:  // EAN-13
                                this.state = 8;
                                break;
                            default:
                                this.state = 10;
                                break;
                        }
                        break;
                    case 6:
                        this.state = 11;
                        _barcodetype = "1";
                        break;
                    case 8:
                        this.state = 11;
                        _barcodetype = "2";
                        break;
                    case 10:
                        this.state = 11;
                        _barcodetype = "3";
                        break;
                    case 11:
                        this.state = 14;
                        ;
                        // The data is type, TAB, code, TAB, e.g. "1", TAB, "12345678", TAB;
                        // separator is a String, so the answer comes on level 0.
                        parent.sendCommand(parent.buildCommand(parent.barcodeCommand, _barcodetype + parent.separator + _job.Barcode + parent.separator), parent.separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 14;
                        _result = (String) result[0];
                        ;
                        break;
                    case 13:
                        this.state = 14;
                        ;
                        _barcodetype = "4";
                        // Other codes get an extra "4" field: "ABC" is sent as "4", TAB, "ABC",
                        // TAB, "4", TAB.
                        parent.sendCommand(parent.buildCommand(parent.barcodeCommand, _barcodetype + parent.separator + _job.Barcode + parent.separator + "4" + parent.separator), parent.separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 14;
                        _result = (String) result[0];
                        ;
                        break;
                    case 14:
                        this.state = -1;
                        ;
                        // Both branches end here after their answer, so CommandIsDone is raised
                        // once per barcode.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
// ---- merged from printerdatecsnew.10.java ----


    // Plays the tune, sends the pay in/out command for the job's PayType (1 = in, 2 = out),
    // then the closing command, and finally raises CommandIsDone.
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
       public ResumableSub_PayInOut(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobpayinout Job) {
           this.parent = parent;
  this._job = Job;
       }
       valnovio.AxisCloud.printerdatecsnew parent;
       valnovio.AxisCloud.printermain._tprnjobpayinout _job;
       String _result = "";

       @Override
       public void resume(BA ba, Object[] result) throws Exception{
    
           while (true) {
           switch (state) {
               case -1:
				return;

               case 0:
               state = 1;
// _resetlevels answers level 0 at once, so the WaitFor below resumes without any frame being sent.
parent._resetlevels();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 8;
               return;
           case 8:
               state = 1;
               this._result = (String) result[0];
               ;
               if (true) break;

           case 1:
               state = 4;
               if (_job.PayType==1) { 
                       state = 3;
                  ;}
           if (true) break;

           case 3:
               state = 4;
parent.playMusic(parent._melodymaster._tune_payin,parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 9;
               return;
           case 9:
               state = 4;
               this._result = (String) result[0];
               ;
// Pay in sends "0", TAB, the sum, TAB with command 70; pay out below sends "1" in place of "0".
parent._sendcommand(parent._buildcommand(parent._cmdpayinout,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 10;
               return;
           case 10:
               state = 4;
               this._result = (String) result[0];
               ;
               if (true) break;

           case 4:
               state = 7;
               // A PayType other than 1 or 2 skips both branches, and only the closing command is
               // sent.
               if (_job.PayType==2) { 
                       state = 6;
                  ;}
           if (true) break;

           case 6:
               state = 7;
parent.playMusic(parent._melodymaster._tune_payout,parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 11;
               return;
           case 11:
               state = 7;
               this._result = (String) result[0];
               ;
parent._sendcommand(parent._buildcommand(parent._cmdpayinout,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 12;
               return;
           case 12:
               state = 7;
               this._result = (String) result[0];
               ;
               if (true) break;

           case 7:
               state = -1;
// _cmdfinish is 74 with no data; its answer is the last one this sub waits for before
// CommandIsDone.
parent._sendcommand(parent._buildcommand(parent._cmdfinish,""),parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 13;
               return;
           case 13:
               state = -1;
               this._result = (String) result[0];
               ;
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");

           if (true) break;
           }
       }
       }
       }
// Sends each ';'-separated note to the printer, then pushes the next wait level.
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
   public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsnew parent,String S,int wfl) {
       this.parent = parent;
  this._s = S;
  this._nextwaitforlevel = wfl;
   }
   int limit5;
   int step5;
   valnovio.AxisCloud.printerdatecsnew parent;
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
               state = 1;
           _notes = new String[(int) (0)];
           Arrays.fill(_notes,"");
           _i = 0;
// _padwithcodes prepares the melody text before it is split; each resulting item is sent as one
// note.
_s = parent._melodymaster._padwithcodes(ba,_s);
           // Regex.Split on ";" gives one array entry per note, and the loop then runs from index
           // 0 to the last index.
           _notes = parent.__c.Regex.Split(";",_s);
           if (true) break;

           case 1:
               state = 4;
               this.step5 = 1;
           this.limit5 =(int) (_notes.length-1);
           _i = 0 ;
               state = 5;
           if (true) break;

           case 3:
               state = 6;
// Each note goes with a fixed "200" field on level _lineend (2), so the sub waits for
// AnswerArrivedL2 and leaves the caller's level untouched.
parent._sendcommand(parent._buildcommand(parent._cmdsound,_notes[_i]+parent._separator+"200"+parent._separator),parent._lineend);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
               this.state = 7;
               return;
           case 7:
               state = 6;
               this._result = (String) result[0];
               ;
           if (true) break;

           case 5:
               state = 4;
           if ((this.step5 > 0 && _i <= this.limit5) || (this.step5 < 0 && _i >= this.limit5)) { 
                       state = 3;
                  ;}
           if (true) break;

           case 6:
               state = 5;
           _i = _i + 0 + this.step5;
           if (true) break;

           case 4:
               state = -1;
;
// The caller's level is queued and answered at once by _updatelevels. The event is posted, so the
// caller's WaitFor, registered after playMusic returned, still receives it. Example: Reports
// passes a TAB, _levelof maps it to 0, and Reports resumes on AnswerArrivedL0.
parent._levels.InsertAt(0,(int)(_nextwaitforlevel));
parent._updatelevels();
           if (true) break;
           }
       }
       }
       }
// ---- merged from printerdatecsnew.11.java ----

public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _completewait = null;
/**
 * Index into the printerconstants command sets; _setselected_printer sets it and the text subs
 * look the set up with it.
 */
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public valnovio.AxisCloud.scriptmaster _scripthelper = null;
public valnovio.AxisCloud.melodymaster _melodyhelper = null;

/**
 * Converts the job text with the selected command set, cuts it to NonFiscalChars and sends it with
 * command 42 on level _connection (0).
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
java.lang.String _s = "";
java.lang.String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
java.lang.String _result = "";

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
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._printercommandset));
// _converttext shapes the text for the command set and width before _encodetext replaces TABs and
// line breaks.
_text = parent._scriptmaster._converttext /*String*/ (ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// the encoded text is followed by eight separators
_s = parent._encodetext(_text,parent._deviceparameters.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscaltext,_s),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (java.lang.String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
break;

            }
        }
    }
}
/**
 * Status request, open command 38, then _endopen, which answers level 0 at once; each step waits
 * for level 0 before the next begins.
 */
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
java.lang.String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._beginopen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (java.lang.String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalopen,""),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (java.lang.String) result[0];
parent._endopen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (java.lang.String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
break;

            }
        }
    }
}
/**
 * Status request, close command 39, then the closing tune, each step waiting for level 0.
 */
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
java.lang.String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._beginclose();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (java.lang.String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalclose,""),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (java.lang.String) result[0];
// _connection is the int 0, so the int overload of playMusic is used and PlayMusic answers level
// 0.
parent.playMusic(parent._melodymaster._tune_nfclose,parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (java.lang.String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
break;

            }
        }
    }
}
/**
 * Does nothing when the status item is not initialised, so in that case no UserAction_Click is
 * raised for a sub waiting on it.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerdatecsnew parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerdatecsnew parent;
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
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// createWait is given the error, and the wrapper it returns is the sender the WaitFor below
// filters Complete events on.
parent._completewait = parent._statusitem.createWait(_error);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._completewait);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// The result is passed on as UserAction_Click, which GetAnswer, ConnectionError and
// RemoteDevice_Connected wait for.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "UserAction_Click", _result);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}

/**
 * Parses one received frame: skips a lone SYN, copies the data part and the eight status bytes,
 * maps the first data field to an error, lets the user retry or abort, and then raises the
 * AnswerArrivedL event of the newest waiting level.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsnew parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit21;
int limit8;
int step15;
int step21;
int step8;
valnovio.AxisCloud.printerdatecsnew parent;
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
// A lone SYN ends the sub here, and no level is answered for it.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(Common.Chr(parent._startmarker)))) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
if (true) return;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
// Raw answers are logged only when device._clientisenabled is set.
if (device._clientisenabled) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
utilities._logmessage(ba,"<- "+_rawanswer);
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
// The status bytes are cleared before each answer, so nothing from the previous answer survives
// when no marker is found.
parent._statusbytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
// _statustext holds the charset _dojobs copied from settings, so byte positions match the
// character positions used with substring below.
_mybytes = _bconv.StringToBytes(_s,parent._statustext);
if (true) break;

case 17:
//if
this.state = 78;
// Frames shorter than 25 characters end the sub here without parsing or raising any event.
if (_s.length()>=25) { 
this.state = 19;
}else {
this.state = 77;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
//if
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
// The marker must leave eight status bytes after it. Example: a 30-character answer scans
// positions 0 to 21, and a marker at 21 gives the status bytes at 22 to 29.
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
// _endmarker is 4; the first match ends the scan, as state 37 leads on to 39.
if (_mybytes[_i]==parent._endmarker) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// command code at 6..10, data from 10 up to the end marker
parent._printerdevice = parent._finddevice(_s.substring((int) (6),(int) (10)));
parent._splitdelimiter = _s.substring((int) (10),_i);
// The data part is split on TAB, so data "0", TAB, "15", TAB gives the fields "0" and "15"; _parts
// and _answerparts hold the same array.
parent._answerparts = Regex.Split(parent._splitsource,parent._splitdelimiter);
parent._parts = parent._answerparts;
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
this.state = 84;
// the status bytes follow the end marker
parent._statusbytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 32:
//if
this.state = 37;
if (device._clientisenabled) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
utilities._logmessage(ba,"Status Bytes: "+utilities._formathex(ba,_bconv.HexFromBytes(parent._statusbytes)));
 if (true) break;

case 37:
this.state = 38;
this.state = 39;
 if (true) break;

case 38:
this.state = 82;
 if (true) break;

case 39:
this.state = 40;
_localerror = printerconstants._err_noerror;
if (true) break;

case 40:
//select
this.state = 59;
// The first field is the printer's result code: "0" and any code not listed leave _localerror at
// no error, while the listed negative codes map to the errors or warnings set below.
switch (BA.switchObjectToInt(parent._parts[0],"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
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
// For "-110109", _authcommand (255) with "X" and _authdata is sent on level 2 only when
// _printerdevice equals _activedevice, and its answer is awaited before this answer is passed on.
if (parent._printerdevice==parent._activedevice) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent._sendcommand(parent._buildcommand(parent._authcommand,"X"+parent._authdata),parent._printerdevice);
Common.WaitFor("answerarrivedl2", ba, this, null);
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
_localerror = printerconstants._err_invalidpassword;
 if (true) break;

case 52:
this.state = 59;
_localerror = printerconstants._err_nopaper;
 if (true) break;

case 54:
this.state = 59;
_localerror = printerconstants._err_coveropen;
 if (true) break;

case 56:
this.state = 59;
_localerror = printerconstants._wrn_invaliddatetime;
 if (true) break;

case 58:
this.state = 59;
_localerror = printerconstants._wrn_invaliddatetime;
 if (true) break;

case 59:
//if
this.state = 72;
// Only a mapped code leads to the prompt; warnings and errors are handled alike.
if (_localerror!=printerconstants._err_noerror) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
// _showerror goes through handleUserAction, which later raises UserAction_Click with the user's
// choice.
parent._showerror(_localerror);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 86;
return;
case 86:
this.state = 62;
_action = (Integer) result[0];
if (true) break;

case 62:
//select
this.state = 71;
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 64;
break; }
case 1: {
this.state = 70;
break; }
}
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
//if
// A retry resends the command, also after no paper: the printer rejected it.
this.state = 67;
if (true) break;

case 67:
this.state = 68;
// retry: send the last command again
parent._sendcommand(parent._buildcommand(parent._lastcommand,parent._lastcommanddata),parent._printerdevice);
// The resend queues level 2; its answer passes through a new GetAnswer, which raises
// AnswerArrivedL2 for this sub, and only then is this answer's own level answered below.
Common.WaitFor("answerarrivedl2", ba, this, null);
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
// Abort discards the queued jobs. Actions other than retry or abort change nothing.
parent._joblist.Clear();
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 75;
// Takes the newest waiting level and raises its AnswerArrivedL event with the data part; after a
// retry that data is the resent command's answer.
parent._finishanswer();
if (true) return;

case 74:
this.state = 75;
if (true) return;

case 75:
this.state = 78;
 if (true) break;

case 77:
this.state = 78;
if (true) return;

case 78:
this.state = -1;
if (true) return;

case 79:
//for
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_j = ((int)(0 + _j + step8)) ;
if (true) break;

case 81:
//for
this.state = 39;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 83:
//for
this.state = 32;
if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) this.state = 31;
if (true) break;

case 84:
this.state = 83;
_j = ((int)(0 + _j + step21)) ;
if (true) break;
}
        }
    }
}
// ---- merged from printerdatecsnew.12.java ----

 public List _answerlist = null;
 /**
  * Charset name GetAnswer uses to turn answers back into bytes; _dojobs sets it from settings.
  */
 public String _statustext = "";
// ---- merged from printerdatecsnew.13.java ----

    public int _commandsetindex = 0;
    /**
     * Line widths read by the text subs, set by _setlinewidths.
     */
    public printermain._tdeviceparameters _deviceparameters = null;

    // Builds and sends the "sell item" command: name, VAT group, price, quantity,
    // two empty discount fields and department 0, each followed by the separator.
    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        String _s = "";
        String _result = "";
        printerdatecsnew parent;
        printermain._tprnjobfiscalsellitem _job;

        public ResumableSub_FiscalSellItem(printerdatecsnew parent,
                printermain._tprnjobfiscalsellitem job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _s = "";
                        // The item name has TABs and line breaks replaced, is cut to FiscalChars
                        // and is then trimmed.
                        _s = this.parent._encodetext(_job.ItemName, this.parent._deviceparameters.FiscalChars).trim();
                        continue;
                    case 1:
                        {
                            state = 12;
                            // VAT index 1..4 maps to the printer's tax group code
                            int vatCase = BA.switchObjectToInt(_job.VATIndex, 1, 2, 3, 4);
                            if (vatCase != 0) {
                                if (vatCase != 1) {
                                    if (vatCase != 2) {
                                        if (vatCase != 3) {
                                            state = 11;
                                            continue;
                                        }
                                        state = 9;
                                        continue;
                                    }
                                    state = 7;
                                    continue;
                                }
                                state = 5;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case 3:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(2);
                        continue;
                    case 5:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(1);
                        continue;
                    case 7:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(3);
                        continue;
                    case 9:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(4);
                        continue;
                    case 11:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(2);
                        continue;
                    case 12:
                        state = 13;
                        // NumberFormat2 with exactly two decimals and no grouping: 1.2 becomes
                        // "1.20" and 1234.5 becomes "1234.50".
                        _s = _s + this.parent._separator + Common.NumberFormat2(_job.Price, 1, 2, 2, false)
                                + this.parent._separator;
                        continue;
                    case 13:
                        state = 18;
                        // a quantity of exactly 1 is sent as an empty field
                        if (_job.Quantity == 1.0) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        _s = _s + this.parent._separator;
                        continue;
                    case 17:
                        state = 18;
                        // Other quantities get exactly three decimals: 2 becomes "2.000" and 0.5
                        // becomes "0.500".
                        _s = _s + Common.NumberFormat2(_job.Quantity, 1, 3, 3, false) + this.parent._separator;
                        continue;
                    case 18:
                        {
                            state = -1;
                            // Example: name Bread, VAT index 1, price 1.2 and quantity 2 give
                            // "Bread\t2\t1.20\t2.000\t\t\t0\t"; with quantity 1 the result is
                            // "Bread\t2\t1.20\t\t\t\t0\t".
                            _s = _s + this.parent._separator
                                    + this.parent._separator
                                    + "0"
                                    + this.parent._separator;
                            printerdatecsnew owner = this.parent;
                            // Command 49 on level 0, since the separator passed as the level is a
                            // String.
                            owner._sendcommand(owner._buildpacket(owner._cmdsellitem, _s), this.parent._separator);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 19;
                            return;
                        }
                    case 19:
                        state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Builds and sends the "print fiscal text" command: the text followed by
    // six separators (the formatting fields are left empty).
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";
        printerdatecsnew parent;
        printermain._tprnjobfiscalprinttext _job;

        public ResumableSub_FiscalPrintText(printerdatecsnew parent,
                printermain._tprnjobfiscalprinttext job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = -1;
                            _s = "";
                            _text = _job.Text;
                            // The command set is fetched by _printercommandset from
                            // printerconstants._commandsets.
                            _cmdset = (printerconstants._commandset) printerconstants._commandsets.Get(this.parent._printercommandset);
                            // _applyscript shapes the text for FiscalChars, and _encodetext then
                            // cuts it to NonFiscalChars.
                            _text = scriptmaster._applyscript(ba, _text, _cmdset, this.parent._deviceparameters.FiscalChars);
                            printerdatecsnew owner = this.parent;
                            _s = owner._encodetext(_text, owner._deviceparameters.NonFiscalChars)
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator;
                            // Command 54 on level 0, since the level passed is the separator
                            // string.
                            owner._sendcommand(owner._buildpacket(owner._cmdfiscaltext, _s), this.parent._separator);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 1;
                            return;
                        }
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
// ---- merged from printerdatecsnew.14.java ----

    public printermain._tconnectionparameters _connectionparameters = null;



    /**
     * Sends one payment: the type code, TAB, the sum with two decimals, TAB, with command 53 on
     * level 0.
     */
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
        public ResumableSub_FiscalPayment(printerdatecsnew parent, printermain._tprnjobfiscalpayment _payment) {
            this.parent = parent;
            this._payment = _payment;
        }

        printerdatecsnew parent;
        printermain._tprnjobfiscalpayment _payment;
        String _s = "";
        String _result = "";


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _s = "";
                        if (true) break;
                    case 1:
                        state = 10;
                        // the payment type selects the code that precedes the amount
                        switch (BA.switchObjectToInt(_payment.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            case 2:
                                state = 7;
                                break;
                            case 3:
                                state = 9;
                                break;
                        }
                        if (true) break;
                    case 3:
                        state = 10;
                        // Example: cash 25 gives "0", TAB, "25.00", TAB; a PayType matching none
                        // of the four leaves only the sum and its TAB.
                        _s = BA.ObjectToString(0)+parent._fieldseparator;
                        if (true) break;
                    case 5:
                        state = 10;
                        _s = BA.ObjectToString(1)+parent._fieldseparator;
                        if (true) break;
                    case 7:
                        state = 10;
                        _s = BA.ObjectToString(2)+parent._fieldseparator;
                        if (true) break;
                    case 9:
                        state = 10;
                        _s = BA.ObjectToString(3)+parent._fieldseparator;
                        if (true) break;
                    case 10:
                        state = -1;
                        _s = _s+parent.__c.NumberFormat2(_payment.PaySum,1,2,2,parent.__c.False)+parent._fieldseparator;
                        parent._sendcommand(parent._buildcommand(parent._cmdfiscalpayment,_s),parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = -1;
                        _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Status request, open command 48 with user id, password and "1", then _resetfiscal, which
     * answers level 0 at once; each step waits for level 0.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        public ResumableSub_FiscalOpen(printerdatecsnew parent, printermain._tprnjobfiscalopen _fiscalopen) {
            this.parent = parent;
            this._fiscalopen = _fiscalopen;
        }

        printerdatecsnew parent;
        printermain._tprnjobfiscalopen _fiscalopen;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = -1;
                        parent._openfiscal();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        // The data is UserID, TAB, Password, TAB, "1", TAB, TAB, all taken from
                        // the connection parameters.
                        parent._sendcommand(parent._buildcommand(parent._cmdfiscalopen,parent._connectionparameters.UserID+parent._fieldseparator+parent._connectionparameters.Password+parent._fieldseparator+BA.ObjectToString(1)+parent._fieldseparator+parent._fieldseparator),parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        parent._resetfiscal();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Status request, close command 56, then the closing tune, each step waiting for level 0.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(printerdatecsnew parent, printermain._tprnjobfiscalclose _fiscalclose) {
            this.parent = parent;
            this._fiscalclose = _fiscalclose;
        }

        printerdatecsnew parent;
        printermain._tprnjobfiscalclose _fiscalclose;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = -1;
                        parent._closefiscal();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cmdfiscalclose,""),parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        parent.playMusic(parent._melodymaster._tune_fclose,parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        return;
                    default:
                        break;
                }
            }
        }
    }
// ---- merged from printerdatecsnew.15.java ----

    public List jobs = null;
    public felUsbSerial _usbserial = null;
    
    /**
     * Selects the link in _dojobs, _writedata, RemoteDevice_Connected and ExecuteTask;
     * _setselected_printer sets it to one of the _conn_* codes.
     */
    public int _connectiontype = 0;

    // Runs the queued print jobs one after another, waiting for each command to finish,
    // then closes the connection according to its type.
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        Object _job = null;
        String _result = "";
        printerdatecsnew parent;

        public ResumableSub_ExecuteTask(printerdatecsnew parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _job = new Object();
                        continue;
                    case 1:
                        state = 38;
                        // The queue is checked again after each job, so jobs added while one runs
                        // are also done in this pass.
                        if (parent._joblist.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Taking the first item and then removing it keeps the jobs in the order
                        // they were added.
                        _job = parent._joblist.Get(0);
                        parent._joblist.RemoveAt(0);
                        continue;
                    case 4:
                        state = 9;
                        if (parent._connectiontype == parent._conn_bt) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        // On Bluetooth, Listen is called on the device before every job.
                        parent._btdev.Listen(ba);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 37;
                        // switchObjectToInt compares true with each test in order, so the first
                        // job type that matches picks the branch.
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
                                continue;
                            case 1:
                                state = 14;
                                continue;
                            case 2:
                                state = 16;
                                continue;
                            case 3:
                                state = 18;
                                continue;
                            case 4:
                                state = 20;
                                continue;
                            case 5:
                                state = 22;
                                continue;
                            case 6:
                                state = 24;
                                continue;
                            case 7:
                                state = 26;
                                continue;
                            case 8:
                                state = 28;
                                continue;
                            case 9:
                                state = 30;
                                continue;
                            case 10:
                                state = 32;
                                continue;
                            case 11:
                                state = 34;
                                continue;
                            case 12:
                                state = 36;
                                continue;
                            // An object of no listed type is dropped, and the loop goes on with
                            // the next job.
                            default:
                                continue;
                        }
                    case 12:
                        state = 37;
                        parent.fiscalOpen((printermain._tprnjobfiscalopen) _job);
                        // Each job sub raises CommandIsDone when it ends; this WaitFor resumes on
                        // it and the loop then takes the next job.
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 46;
                        return;
                    case 14:
                        state = 37;
                        parent.fiscalSellItem((printermain._tprnjobfiscalsellitem) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 47;
                        return;
                    case 16:
                        state = 37;
                        parent.fiscalPrintText((printermain._tprnjobfiscalprinttext) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 48;
                        return;
                    case 18:
                        state = 37;
                        parent.fiscalPayment((printermain._tprnjobfiscalpayment) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 49;
                        return;
                    case 20:
                        state = 37;
                        parent.fiscalClose((printermain._tprnjobfiscalclose) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 50;
                        return;
                    case 22:
                        state = 37;
                        parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 51;
                        return;
                    case 24:
                        state = 37;
                        parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 52;
                        return;
                    case 26:
                        state = 37;
                        parent.nonFiscalClose((printermain._tprnjobnonfiscalclose) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 53;
                        return;
                    case 28:
                        state = 37;
                        parent.printBarcode((printermain._tprnjobprintbarcode) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 54;
                        return;
                    case 30:
                        state = 37;
                        parent._reports((printermain._tprnjobreport) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 55;
                        return;
                    case 32:
                        state = 37;
                        parent.payInOut((printermain._tprnjobpayinout) _job);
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
                        parent._completeoperation((printermain._tprnjobcompleteoperation) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 58;
                        return;
                    case 37:
                        state = 1;
                        continue;
                    case 38:
                        state = 45;
                        // With the queue empty the link is closed by type; a type matching none of
                        // the codes closes nothing but still sets the status.
                        switch (BA.switchObjectToInt(parent._connectiontype,
                                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:
                                state = 40;
                                continue;
                            case 1:
                                state = 42;
                                continue;
                            case 2:
                                state = 44;
                                continue;
                            default:
                                continue;
                        }
                    case 40:
                        state = 45;
                        // SendAllAndClose lets queued bytes go out before the streams close; the
                        // 100 ms pause runs before the socket and the Bluetooth device are closed.
                        parent._as.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 59;
                        return;
                    case 42:
                        state = 45;
                        parent._as.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 60;
                        return;
                    case 44:
                        state = 45;
                        // The USB port has no AsyncStreams, so it is closed directly.
                        parent._usbport.Close();
                        continue;
                    case 45:
                        state = -1;
                        // The status item shows no error once the run ends.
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
                        _result = (String) result[0];
                        continue;
                    case 59:
                        state = 45;
                        // After the Bluetooth pause both the socket and the Bluetooth device are
                        // closed.
                        parent._lanport.Close();
                        parent._btdev.Disconnect();
                        continue;
                    case 60:
                        state = 45;
                        parent._lanport.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Reports a communication error and waits for the user to choose retry or abort.
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        int _action = 0;
        printerdatecsnew parent;

        public ResumableSub_ConnectionError(printerdatecsnew parent) {
            this.parent = parent;
        }

        /**
         * States: 0 shows the error, 7 takes the choice, 1 branches on it; retry marks the status
         * busy and reconnects, abort clears the queue and the status, and any other value ends the
         * sub.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._showerror(printerconstants._err_nocommunication);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                state = 3;
                                continue;
                            case 1:
                                state = 5;
                                continue;
                            default:
                                continue;
                        }
                    case 3:
                        state = 6;
                        parent._statusitem._setstatus(printerconstants._status_busy);
                        parent._dojobs();
                        continue;
                    case 5:
                        state = 6;
                        parent._statusitem._setstatus(printerconstants._err_noerror);
                        parent._joblist.Clear();
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    case 7:
                        state = 1;
                        _action = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
// ---- merged from printerdatecsnew.16.java ----

public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
/**
 * Brings the printer to a known state before jobs run: reads the status, cancels an open
 * non-fiscal receipt, closes an open fiscal receipt and reads the status again, each step on level
 * 1.
 */
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerdatecsnew parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsnew parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// _defaultcode is 74; its answer fills _statusbytes, which the IsFlagSet tests below read.
parent._commandoutline(parent._buildcommand(parent._defaultcode, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 8;
return;
case 8:
//C
this.state = 1;
_result = (String) result[0];
;
 if (true) break;

case 1:
//if
this.state = 4;
// Flag "25" tests status byte 2 bit 5; when set, command 39 is sent.
if (parent.IsFlagSet(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._commandoutline(parent._buildcommand(parent._canceldocument, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 9;
return;
case 9:
//C
this.state = 4;
_result = (String) result[0];
;
 if (true) break;

case 4:
//if
this.state = 7;
// The status bytes now come from the last answer, which is the cancel command's answer when that
// was sent.
if (parent.IsFlagSet(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._commandoutline(parent._buildcommand(parent._closefiscalreceipt, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 10;
return;
case 10:
//C
this.state = 7;
_result = (String) result[0];
;
// After the close the status is read again, so later IsFlagSet calls see the new state.
parent._commandoutline(parent._buildcommand(parent._defaultcode, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 11;
return;
case 11:
//C
this.state = 7;
_result = (String) result[0];
;
 if (true) break;

case 7:
//C
this.state = -1;
// _finishcheck starts ExecuteTask, which runs the queued jobs.
parent._finishcheck();
 if (true) break;

            }
        }
    }
}
/**
 * Collects the operation's data in an ECR info record from three answers, raises CommandIsDone,
 * and then hands the record to main's Print_SaveOperationToFile when that sub exists.
 */
public static class ResumableSub_CompleteOperation extends BA.ResumableSub {
public ResumableSub_CompleteOperation(valnovio.AxisCloud.printerdatecsnew parent,printermain._tprnjobcompleteoperation _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobcompleteoperation _job;
valnovio.AxisCloud.printermain._tecrinfo _ecrinfo = null;
String _result = "";
String[] _s = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
parent._commandoutline(parent._buildcommand(parent._complete, ""), parent._answerlevel0);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, (Object)(null));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_result = (String) result[0];
;
// _parts holds the TAB fields of the last answer; field 1 of the answer to command 62 goes to
// RealTime, and a shorter answer throws here.
_ecrinfo.RealTime = parent._parts[1];
parent._commandoutline(parent._buildcommand(parent._sync, ""), parent._answerlevel0);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, (Object)(null));
this.state = 8;
return;
case 8:
//C
this.state = 1;
_result = (String) result[0];
;
_s = new String[0];
Arrays.fill(_s,"");
// The sync answer's TAB fields: the error code, then the device's fields; the fifth of them is its
// serial number.
_s = parent._parts;
_ecrinfo.ECRID = _s[5];
parent._commandoutline(parent._buildcommand(parent._info, ""), parent._answerlevel0);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, (Object)(null));
this.state = 9;
return;
case 9:
//C
this.state = 1;
_result = (String) result[0];
;
// Field 2 of the answer to command 76 is parsed as a double and cut to a long, so "1234" gives
// 1234; text that is not a number throws.
_ecrinfo.LastReceipt = (long)(Double.parseDouble(parent._parts[2]));
// CommandIsDone is posted, so the save call below runs before ExecuteTask resumes.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
 if (true) break;

case 1:
//if
this.state = 6;
// The save step is skipped when main has no Print_SaveOperationToFile sub.
if (parent.__c.SubExists(ba,(Object)(parent._main.getObject()),"Print_SaveOperationToFile")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 if (true) break;

case 6:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
// ---- merged from printerdatecsnew.17.java ----


public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
String _result = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // sends the drawer-open command, then waits for the printer's answer
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = -1;
                // Command _footerrows (106) with "500" and a TAB, on level 0 because _printercode
                // is a String.
                parent._sendtoprinterx(parent._appendfooter(parent._footerrows, "500" + parent._printercode), parent._printercode);
                Common.WaitFor("answerarrivedl0", ba, this, null);
                state = 1;
                return;

            case 1:
                state = -1;
                _result = ( String ) result[0];
                Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                break;
        }
    }
}
}

// =====================================================================================
// Members the pieces call but no piece declared. Datecs-X frame:
//   request  01 LEN(4) SEQ CMD(4) DATA 05 BCC(4) 03
//   answer   01 LEN(4) SEQ CMD(4) DATA 04 STATUS(8) 05 BCC(4) 03
// LEN = 0x20 + 10 + len(DATA), every 4-digit field is one nibble + 0x30 (encodeDigits),
// BCC = sum of the bytes after 01 up to and including 05, SEQ runs 32..111 (_getnextsequence),
// data fields end with TAB, 0x16 (SYN) means "still working". One real member per thing; the
// other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// field separator of the data part (TAB); the other spellings hold the same text
public String _separator = "\t";
public String _fieldseparator = "\t";
public String separator = "\t";
public String tab = "\t";
public String separator1 = "\t";
public String separator2 = "\t";
public String separator3 = "\t";
public String separator4 = "\t";
public String separator5 = "\t";
public String separator6 = "\t";
// the report / drawer data end with a separator as well
public String deviceCode = "\t";
public String _printercode = "\t";
// receive side: bytes not yet dispatched, SYN and ETX, the 04 before the status bytes
public anywheresoftware.b4a.keywords.StringBuilderWrapper _buffer = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper cmdBuffer = null;
public int _endchar = 22;
/**
 * Marks the end of a frame in _printertx_newdata.
 */
public int _answerstartchar = 3;
public int _startmarker = 22;
public byte _endmarker = (byte) 4;
// frame sequence number (the next one is 32..111)
public int _sequence = 31;
/**
 * _sequence starts at 31 so the first frame gets 32; sequenceNumber holds the same start value,
 * but frames take their number from _sequence.
 */
public int sequenceNumber = 31;
// answer levels: a command is sent with the level whose AnswerArrivedL<n> event its answer raises;
// the levels wait newest first in _queue (_levels and nra are the same list)
public int _answerlevel0 = 0;
public int _answerlevel1 = 1;
public int _answerlevel2 = 2;
public int _connection = 0;
/**
 * suffix is level 1 for header and footer lines, _lineend level 2 for melody notes, and
 * _printerdevice level 2 for resends after an error.
 */
public int suffix = 1;
public int _lineend = 2;
public int _printerdevice = 2;
/**
 * -1 until set; GetAnswer re-authorises only when _printerdevice equals it.
 */
public int _activedevice = -1;
public anywheresoftware.b4a.objects.collections.List _queue = null;
public anywheresoftware.b4a.objects.collections.List _levels = null;
public anywheresoftware.b4a.objects.collections.List nra = null;
/**
 * When a level above this limit is queued on an empty queue, this value is queued behind it.
 */
public int _queuelimit = 2;
public String _responsebuffer = "";
public String _lastanswer = "";
// the parsed answer: the data part (_splitdelimiter) split on TAB (_splitsource)
public String _splitdelimiter = "";
public String _splitsource = "\t";
public String[] _answerparts = new String[0];
public String[] _parts = new String[0];
public byte[] _statusbytes = new byte[8];
// last command built (resent on retry) and the re-authorisation command
public int _lastcommand = 0;
public String _lastcommanddata = "";
public int _lastreplycommand = 0;
/**
 * Command sent with "X" and _authdata when an answer's first field is "-110109".
 */
public int _authcommand = 255;
public String _authdata = "";
// fields _class_globals assigns
public int receivedLength = 0;
public int expectedLength = 0;
public int packetLength = 0;
public int readPosition = 0;
public int writePosition = 0;
public int timeoutCount = 0;
public int errorCount = 0;
public int lastStatus = 0;
public int maxRetries = 3;
public anywheresoftware.b4a.keywords.StringBuilderWrapper stringBuilder = null;
public String answerText = "";
public long lastCommandTime = 0L;
public String[] answerParts = new String[0];
public String errorMessage = "";
public byte[] statusBytes = new byte[8];
public int readCount = 0;
public String dataText = "";
public anywheresoftware.b4a.objects.collections.List pendingCommands = null;
public int stateIdle = 0;
public int stateWaiting = 1;
public int stateDone = 2;
// command codes (_class_globals)
public int cmdOpenFiscalReceipt = 48;
public int cmdSale = 49;
public int cmdFiscalText = 54;
public int cmdTotal = 53;
public int cmdCloseFiscalReceipt = 56;
public int cmdOpenNonFiscalReceipt = 38;
public int cmdNonFiscalText = 42;
public int cmdCloseNonFiscalReceipt = 39;
public int cmdDailyReport = 69;
public int cmdBarcode = 84;
public int cmdBeep = 80;
public int cmdReadDateTime = 62;
public int cmdStatus = 74;
public int cmdDiagnosticInfo = 90;
public int cmdFiscalTransactionStatus = 76;
public int cmdCashInOut = 70;
public int cmdOpenDrawer = 106;
public int code0 = 0;
public int code1 = 1;
public int code5 = 5;
public int code4 = 4;
public int code3 = 3;
public int code22 = 22;
// the command names the job subs use (same numbers)
public int _cmdfiscalopen = 48;
public int _cmdsellitem = 49;
public int _cmdfiscaltext = 54;
public int _cmdfiscalpayment = 53;
public int _cmdfiscalclose = 56;
public int _cmdnonfiscalopen = 38;
public int _cmdnonfiscaltext = 42;
public int _cmdnonfiscalclose = 39;
public int _cmdpayinout = 70;
public int _cmdsound = 80;
public int _cmdfinish = 74;
/**
 * Command numbers read by one sub each: barcodeCommand by PrintBarcode, target by Reports, prefix
 * by SendHeader and SendFooter, _footerrows by CashDrawerOpen, _defaultcode, _canceldocument and
 * _closefiscalreceipt by CheckAndPrepareThePrinter, and _complete, _sync and _info by
 * CompleteOperation.
 */
public int barcodeCommand = 84;
public int target = 69;
public int prefix = 54;
public int _footerrows = 106;
public int _defaultcode = 74;
public int _canceldocument = 39;
public int _closefiscalreceipt = 56;
public int _complete = 62;
public int _sync = 90;
public int _info = 76;
// model ids (from findDeviceSetting) and the same ids as the select cases of _setselected_printer
public int dp25xBluetoothSettings = 0;
public int dp25xSerialSettings = 0;
public int dp25xLanSettings = 0;
public int fp705klBluetoothSettings = 0;
public int fp705klSerialSettings = 0;
public int wp50xBluetoothSettings = 0;
public int wp50xSerialSettings = 0;
public int wp50xLanSettings = 0;
/**
 * Filled by _setmodes from the model ids above; until then every mode is 0.
 */
public int modeBtA = 0;
public int modeComA = 0;
public int modeLanA = 0;
public int modeBtB = 0;
public int modeComB = 0;
public int modeBtC = 0;
public int modeComC = 0;
public int modeLanB = 0;

// Called from _initialize after the globals: the objects several names share, and the model ids.
public String _setup() throws Exception {
// One builder serves as _buffer, cmdBuffer, _receivedstr and stringBuilder, so a change through
// any of these names is seen by all of them.
_buffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_buffer.Initialize();
cmdBuffer = _buffer;
_receivedstr = _buffer;
stringBuilder = _buffer;
// One list holds the waiting answer levels under the names _queue, _levels, nra and
// pendingCommands.
_queue = new anywheresoftware.b4a.objects.collections.List();
_queue.Initialize();
_levels = _queue;
nra = _queue;
pendingCommands = _queue;
_statusbytes = new byte[8];
statusBytes = _statusbytes;
// IsFlagSet reads _expanduncompressifnecessary, so pointing it at the status bytes lets it see
// each parsed answer.
_expanduncompressifnecessary = _statusbytes;
// Needs _printermain already set, which _initialize does before calling this.
printerMain = _printermain;
parentPrinter = _printermain;
_path = _printermain;
_cs.Initialize();
_joblist.Initialize();
jobs = _joblist;
jobQueue = _joblist;
_answerlist.Initialize();
// Same map as _setting, so the keys _setselected_printer puts there show through both names.
deviceSettingsRequirements = _setting;
_connectionparameters.Initialize();
return "";
}
// After initDeviceList: the select cases of _setselected_printer are the registered model ids.
public String _setmodes() throws Exception {
modeBtA = dp25xBluetoothSettings;
modeComA = dp25xSerialSettings;
modeLanA = dp25xLanSettings;
modeBtB = fp705klBluetoothSettings;
modeComB = fp705klSerialSettings;
modeBtC = wp50xBluetoothSettings;
modeComC = wp50xSerialSettings;
modeLanB = wp50xLanSettings;
return "";
}

// Registers one model with printermain and returns its id (see _registerjob).
public int findDeviceSetting(String _name, int _countryid) throws Exception {
return _registerjob(_name, _countryid);
}
// The models of this driver: id -> name (printermain.addPage).
public Map getPage() throws Exception {
// Returns the live map, so changes the caller makes change this driver's model list.
return _cs;
}

// ---- connection ----
// Connects on the selected link; RemoteDevice_Connected then checks the printer and runs the jobs.
public String _dojobs() throws Exception {
// An empty charset name falls back to windows-1251 so that frames can be encoded.
if (settings == null || settings.length() == 0) {
settings = "windows-1251";
}
// GetAnswer decodes answers with _statustext, so it gets the same charset as the frames.
_statustext = settings;
switch (BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com)) {
case 0:
// The admin and serial objects are initialised once and reused on later attempts; the serial's
// event name RemoteDevice routes its connect result to _remotedevice_connected.
if (Common.Not(_bta.IsInitialized())) {
_bta.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(_btdev.IsInitialized())) {
_btdev.Initialize("RemoteDevice");
}
// With the adapter off the attempt fails at once through the same failure path.
if (_btdev.IsEnabled()) {
_btdev.Connect(ba, _connectionparameters.DeviceMAC);
} else {
_remotedevice_connected(false);
}
break;
case 1:
// The socket is initialised again on each attempt; the connect waits up to 1500 ms and reports
// through RemoteDevice_Connected.
_lanport.Initialize("RemoteDevice");
_lanport.Connect(ba, _connectionparameters.IPAddress, (int) (_connectionparameters.IPPort), (int) (1500));
break;
case 2:
if (Common.Not(_usbman.IsInitialized())) {
_usbman.Initialize();
}
// Only the first USB device is used; no device at all counts as a failed attempt.
if (_usbman.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = _usbman.GetDevices()[0];
if (Common.Not(_usbman.HasPermission(_ad.getObject()))) {
// Without permission the request is made and this attempt fails; a later attempt checks the
// permission again.
_usbman.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
_usbport.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// A BaudRate of 0 or less gives 115200; the port runs with 8 data bits, parity 0 and 1 stop bit.
_usbport.setBaudRate((int) (_connectionparameters.BaudRate > 0 ? _connectionparameters.BaudRate : 115200));
_usbport.setDataBits((int) (8));
_usbport.setParity((int) (0));
_usbport.setStopBits((int) (1));
// StartReading makes the port raise USBSerial_DataAvailable, which feeds _printertx_newdata.
_usbport.StartReading(ba);
_remotedevice_connected(true);
}
} else {
_remotedevice_connected(false);
}
break;
default:
// A _connectiontype matching no code, such as 0 before a model is selected, fails at once.
_remotedevice_connected(false);
break;
}
return "";
}
// Connected: clear what an earlier session left, then check the printer (CheckAndPrepareThePrinter).
public void onPrinterConnected() throws Exception {
_f_connected = true;
// Initialize on the shared builder clears bytes left from an earlier session.
_buffer.Initialize();
// Levels still waiting from an earlier session are dropped, so the first answer goes to the first
// new command.
_queue.Clear();
_checkandpreparetheprinter();
}
// End of CheckAndPrepareThePrinter: run the queued jobs.
public void _finishcheck() throws Exception {
executeTask();
}
// An error shown on the status item; the user's choice comes back as UserAction_Click.
public void _showerror(int _error) throws Exception {
// The error prompts in this class all go through this method.
handleUserAction(_error);
}
public void reportError(int _error) throws Exception {
_showerror(_error);
}

// ---- frame building ----
// 01 LEN SEQ CMD DATA 05 BCC 03 (Datecs X: LEN, CMD and BCC as four nibbles + 0x30)
public String _buildcommand(int _cmd, String _data) throws Exception {
// The command and its data are kept so that GetAnswer can resend them on retry; the resend builds
// a new frame with the next sequence number.
_lastcommand = _cmd;
_lastcommanddata = _data;
String _cs2 = (settings == null || settings.length() == 0) ? "windows-1251" : settings;
// The length counts encoded bytes: LEN is 0x20 + 10 + the data bytes, e.g. 42, written "002:", for
// empty data.
int _datalen = _data.getBytes(_cs2).length;
// Example: the first status request, command 74 with no data, gives LEN "002:", SEQ a space (32),
// CMD "004:" and then 05.
String _body = encodeDigits(0x20 + 10 + _datalen) + _getnextsequence() + encodeDigits(_cmd) + _data + BA.ObjectToString(Common.Chr(5));
byte[] _b = _body.getBytes(_cs2);
int _bcc = 0;
// The checksum adds the body bytes as unsigned values; for that example 204 + 32 + 206 + 5 = 447 =
// 0x1BF, sent as "01;?".
for (int _i = 0; _i < _b.length; _i++) {
_bcc += (_b[_i] & 0xFF);
}
// The frame is 01, the body, the four checksum characters and 03; encodeDigits keeps only the low
// 16 bits of the sum.
return BA.ObjectToString(Common.Chr(1)) + _body + encodeDigits(_bcc) + BA.ObjectToString(Common.Chr(3));
}
/**
 * buildCommand, _buildpacket, _appendfooter and wrapText all return the frame from _buildcommand,
 * so each also records the last command and takes a sequence number.
 */
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String _buildpacket(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String _appendfooter(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String wrapText(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}

// ---- sending: the frame goes out, its answer raises AnswerArrivedL<level> ----
// The level is a number; where a job sub passes a separator instead, its answer is level 0.
public int _levelof(Object _level) throws Exception {
// Example: _levelof(1) is 1 and _levelof of a TAB string is 0; any value that is not a number maps
// to level 0.
if (_level instanceof Number) {
return ((Number) _level).intValue();
}
return _answerlevel0;
}
public String _sendcommand(String _frame, Object _level) throws Exception {
// Stamps the send time, then queues the level and writes the frame.
lastCommandTime = Common.DateTime.getNow();
return _writedata(_frame, _levelof(_level));
}
/**
 * The other send names all lead to _sendcommand.
 */
public String sendCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendToDevice(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendtoprinterx(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _commandoutline(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendLine(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}

// ---- answers ----
// The answer of the newest waiting level has arrived: raise its AnswerArrivedL<n> with the data part.
public void _finishanswer() throws Exception {
// _lastanswer, answerText and answerParts keep the answer for later reads.
_lastanswer = _splitdelimiter;
answerText = _splitdelimiter;
answerParts = _parts;
int _level = _answerlevel0;
// With no level queued the answer goes to level 0. Example: the queue [2, 0] raises
// AnswerArrivedL2 and leaves [0].
if (_queue.getSize() > 0) {
_level = (int) (BA.ObjectToNumber(_queue.Get(0)));
_queue.RemoveAt(0);
}
// The event is posted rather than called, so the waiting sub resumes after the current code
// returns.
Common.CallSubDelayed2(ba, this, "AnswerArrivedL" + BA.NumberToString(_level), _lastanswer);
}
// A step that sends nothing: the level pushed last is answered at once.
public void _updatelevels() throws Exception {
_finishanswer();
}
// Forgets the levels still waiting and answers level 0 at once.
public void _resetlevels() throws Exception {
// Clearing first makes the pushed 0 the only level, so no earlier command's level is answered by
// this step.
_queue.Clear();
_queue.InsertAt(0, _answerlevel0);
_updatelevels();
}
// The command of an answer (4 nibbles at [6,10)); its own retries are answered on level 2.
public int _finddevice(String _cmdnibbles) throws Exception {
// Example: "004:" gives the nibbles 0, 0, 4 and 10, i.e. 0x4A = 74, stored in _lastreplycommand;
// the result is _answerlevel2 whatever the input.
int _v = 0;
for (int _i = 0; _i < _cmdnibbles.length(); _i++) {
_v = _v * 16 + ((_cmdnibbles.charAt(_i) - 0x30) & 0x0F);
}
_lastreplycommand = _v;
return _answerlevel2;
}

// ---- steps around the job commands (each answers on level 0) ----
// status request (4A), so the status bytes are fresh before the step
public void _readstatus() throws Exception {
_sendcommand(_buildcommand(cmdStatus, ""), _answerlevel0);
}
/**
 * _openfiscal, _closefiscal, _beginopen, _beginclose and prepareReport each send a status request;
 * _resetfiscal and _endopen answer level 0 without sending anything.
 */
public void _openfiscal() throws Exception {
_readstatus();
}
public void _resetfiscal() throws Exception {
_resetlevels();
}
public void _closefiscal() throws Exception {
_readstatus();
}
public void _beginopen() throws Exception {
_readstatus();
}
public void _endopen() throws Exception {
_resetlevels();
}
public void _beginclose() throws Exception {
_readstatus();
}
public void prepareReport() throws Exception {
_readstatus();
}
// PlayMusic with the wait level given as a separator: level 0.
public void playMusic(String melody, String _level) throws Exception {
playMusic(melody, _levelof(_level));
}

// ---- text helpers ----
// The text as the printer takes it: no TAB inside a field, at most _width characters.
public String _encodetext(String _text, int _width) throws Exception {
if (_text == null) {
return "";
}
// Example: "a", TAB, "b", CR, LF, "c" becomes "a b c": TAB and LF become spaces and CR is removed.
String _t = _text.replace("\t", " ").replace(BA.ObjectToString(Common.Chr(10)), " ").replace(BA.ObjectToString(Common.Chr(13)), "");
// A width of 0 or less keeps the whole text.
if (_width > 0 && _t.length() > _width) {
_t = _t.substring(0, _width);
}
return _t;
}
/**
 * Pads with spaces or cuts to exactly _width characters.
 */
public String padText(String _text, int _width) throws Exception {
return padRight(_text, _width);
}
// The header/footer lines are done.
public void finishSend() throws Exception {
// Ends SendHeader and SendFooter with CommandIsDone, so a sub waiting for that event resumes.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
}
