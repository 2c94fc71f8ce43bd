/*
 * Drives a receipt printer through a framed request/answer protocol over a Bluetooth serial link,
 * a LAN socket or a USB serial adapter. _initialize binds the instance to its printermain parent
 * and registers the model names to get ids. It also points many alias fields at the same lists,
 * timers and streams. _setselected_printer then picks widths, encoding and connection type, and
 * _dojobs opens the link; once it is up, CheckAndPrepareThePrinter settles any open receipt, day
 * and shift state before ExecuteTask takes queued job records one at a time and waits for each
 * job's CommandIsDone. The job subs build frames with formatLine and send them with _sendcommand,
 * which pushes an answer level onto pendingAnswers, then suspend on WaitFor("answerarrivedlN");
 * received bytes pass through _printertx_newdata and GetAnswer to finishRun, whose processAnswers
 * raises AnswerArrivedL for the level at the head of that list, so each wait must name the level
 * its send pushed.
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
import anywheresoftware.b4a.objects.Timer;
import b4a.example.dateutils;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;



/**
 * BA.SubDelegator lets the runtime reach the subs listed in callSub by their upper-case names;
 * htSubs is static, so the reflection table is shared by every instance and filled by whichever
 * instance initializes first.
 */
public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub name to Method table built by ba.loadHtSubs on the first innerInitialize and reused by
	 * every later instance.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * After _initialize this holds the printermain parent, the same object as _printermain, so it
	 * is not a list of jobs.
	 */
	public printermain jobQueue = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper resumableSub = null;
	public int escPosCode = 0;
	public Map commandMap = null;
	public int timeoutMs = 0;
	public int delayMs = 0;
	public int retryCount = 0;
	public boolean isConnected = false;
	public List printJobs = null;
	public printermain._printerscripts scripts = null;
	public printermain._tconnectionparameters connectionParams = null;
	public printermain._tdeviceparameters deviceParams = null;
	public Map settingsMap = null;
	public int pageWidth = 0;
	public int pageHeight = 0;
	public int marginLeft = 0;
	public int marginTop = 0;
	public int marginRight = 0;
	public int marginBottom = 0;
	public int lineHeight = 0;
	public int charWidth = 0;
	public int fontSize = 0;
	public int fontStyle = 0;
	public int printCopies = 0;
	public String outputText = "";
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serialPort = null;
	public SocketWrapper lanSocket = null;
	public UsbManagerWrapper usbManager = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	/**
	 * Counts the automatic reconnects left: RemoteDevice_Connected decrements it before each retry
	 * and puts it back to 3 after a success or after the retries run out.
	 */
	public int connectAttempts = 0;
	public StringBuilderWrapper logBuilder = null;
	/**
	 * _conn_bt, _conn_lan and _conn_com get 1, 2 and 3 in _class_globals; until then all three are
	 * 0, so a _connectiontype of 0 would match the Bluetooth branch first.
	 */
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int btRetries = 0;
	public int lanRetries = 0;
	public int comRetries = 0;
	public int btTimeout = 0;
	public int lanTimeout = 0;
	public int comTimeout = 0;
	public int btState = 0;
	public int lanState = 0;
	public int comState = 0;
	public int lastError = 0;
	public int lastStatus = 0;
	public int readTimeout = 0;
	public int writeTimeout = 0;
	public int bufferSize = 0;
	public int chunkSize = 0;
	public int chunkDelay = 0;
	public int pollInterval = 0;
	public int pollCount = 0;
	public int pollLimit = 0;
	public int reserved1 = 0;
	public int reserved2 = 0;
//Sub Class
// (moved from printerportru.2.java)
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, so a second innerInitialize keeps the existing
        // BA but still reruns class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerportru");
            // htSubs is static, so only the first instance pays for the reflective scan of the
            // class.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals, which resets every field, so _initialize must set
        // its own fields after this call and not before.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerportru.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
// Wrappers of resumable subs whose wrapper sub no piece declared (B4A pattern: create the ResumableSub and resume it).
public void  _sendheader() throws Exception{
ResumableSub_SendHeader rsub = new ResumableSub_SendHeader(this);
rsub.resume(ba, null);
}
public void  _sendfooter() throws Exception{
ResumableSub_SendFooter rsub = new ResumableSub_SendFooter(this);
rsub.resume(ba, null);
}
public void  _reports(printermain._tprnjobreport _job) throws Exception{
ResumableSub_Reports rsub = new ResumableSub_Reports(this,_job);
rsub.resume(ba, null);
}
public void  _remotedevice_connected(boolean _successful) throws Exception{
ResumableSub_RemoteDevice_Connected rsub = new ResumableSub_RemoteDevice_Connected(this,_successful);
rsub.resume(ba, null);
}
public void  _printbarcode(printermain._tprnjobprintbarcode _job) throws Exception{
ResumableSub_PrintBarcode rsub = new ResumableSub_PrintBarcode(this,_job);
rsub.resume(ba, null);
}
public void  _payinout(printermain._tprnjobpayinout _job) throws Exception{
ResumableSub_PayInOut rsub = new ResumableSub_PayInOut(this,_job);
rsub.resume(ba, null);
}
/**
 * A tune ends by handing _nextwaitforlevel to the answer queue, which resumes whichever sub waits
 * on that level.
 */
public void  _playmusic(String _s,int _nextwaitforlevel) throws Exception{
// no notes (the tunes may be empty): only the waiting level is raised
if (_s == null || _s.length() == 0) {
// With nothing to play the level is pushed at once and processAnswers raises it with the current
// answerData; for example _playmusic("", 0) raises AnswerArrivedL0 straight away, so a caller
// waiting on level 0 goes on without any frame being sent.
_queue.InsertAt(0, _nextwaitforlevel);
_startqueue();
return;
}
ResumableSub_PlayMusic rsub = new ResumableSub_PlayMusic(this,_s,_nextwaitforlevel);
rsub.resume(ba, null);
}
public void  _getanswer(String _rawanswer) throws Exception{
ResumableSub_GetAnswer rsub = new ResumableSub_GetAnswer(this,_rawanswer);
rsub.resume(ba, null);
}
public void  _nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext _job) throws Exception{
ResumableSub_NonFiscalPrintText rsub = new ResumableSub_NonFiscalPrintText(this,_job);
rsub.resume(ba, null);
}
public void  _nonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception{
ResumableSub_NonFiscalOpen rsub = new ResumableSub_NonFiscalOpen(this,_job);
rsub.resume(ba, null);
}
public void  _nonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception{
ResumableSub_NonFiscalClose rsub = new ResumableSub_NonFiscalClose(this,_job);
rsub.resume(ba, null);
}
public void  _handleuseraction(int _error) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,_error);
rsub.resume(ba, null);
}
public void  _fiscalsellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) throws Exception{
ResumableSub_FiscalSellItem rsub = new ResumableSub_FiscalSellItem(this,_job);
rsub.resume(ba, null);
}
public void  _fiscalprinttext(valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) throws Exception{
ResumableSub_FiscalPrintText rsub = new ResumableSub_FiscalPrintText(this,_job);
rsub.resume(ba, null);
}
public void  _fiscalpayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) throws Exception{
ResumableSub_FiscalPayment rsub = new ResumableSub_FiscalPayment(this,_job);
rsub.resume(ba, null);
}
public void  _fiscalopen(printermain._tprnjobfiscalopen _job) throws Exception{
ResumableSub_FiscalOpen rsub = new ResumableSub_FiscalOpen(this,_job);
rsub.resume(ba, null);
}

/**
 * Set to the parent in _initialize; nextJobId asks it whether a model name may be registered.
 */
public valnovio.AxisCloud.printermain _printermain = null;
/**
 * Model id to model name, filled by nextJobId and handed out live by getPage.
 */
public anywheresoftware.b4a.objects.collections.Map _jobidmap = null;
/**
 * Ids are _idbase + _idoffset; _idbase is the start index passed to _initialize.
 */
public int _idbase = 0;
/**
 * Advanced on every nextJobId call, refused or not, so refusals leave gaps in the id range.
 */
public int _idoffset = 0;
/**
 * FIFO of job records: _addjob appends, ExecuteTask removes index 0 before running it, and Abort
 * choices clear it.
 */
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public int _printerstatus = 0;
public int _printermode = 0;
public byte _printersubmode = 0;
/**
 * Two-digit bit positions for isBitSet: "23" tests bit 3 of status byte 2 and "25" tests bit 5 of
 * the same byte.
 */
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _responsetext = "";
public String _statustext = "";
public long _lastcommandtime = 0L;
public String[] _responsefields = null;
public String _lastresponse = "";
/**
 * Eight status bytes after _initialize, the very array that responseBytes names, so what GetAnswer
 * copies in is what isBitSet reads.
 */
public byte[] _printerbuffer = null;
public int _errorcode = 0;
public String _errortext = "";
public String _lastcommand = "";
public int _wd_start = 0;
public int _wd_wait = 0;
public int _wd_finish = 0;
/**
 * _initialize makes _wdtimer and timer point to this one Timer; _setwdtimer_state initializes it
 * on first use.
 */
public Timer _watchdogtimer = null;
public List _pendinglines = null;
public int _watchdogstate = 0;
public int _retrycount = 0;
public int _maxretries = 0;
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
     * Appends only; nothing is sent until _dojobs opens the link and the connection path reaches
     * ExecuteTask.
     */
    public String _addjob(Object _val) throws Exception {
        _jobqueue.Add(_val);
        return "";
    }

    // Hands out the next job id and records the command under it; -1 when the job is refused
    public int nextJobId(String command, int index) throws Exception {
        // Example: with _idbase 100 the first call yields 100 and leaves _idoffset at 1, the
        // second yields 101.
        int base = _idbase;
        int offset = _idoffset;
        int jobId = base + offset;
        // The offset moves before the acceptance test, so a refused name still uses up its id.
        _idoffset = offset + 1;
        // Names for the selected or the default country index are registered without asking the
        // parent; any other index needs printermain._isjobaccepted to agree.
        if (index != countries._selectedcountryindex && index != countries._defaultcountryindex && anywheresoftware.b4a.keywords.Common.Not(_printermain._isjobaccepted(command, BA.NumberToString(jobId)))) {
            return -1;
        }
        // The id is boxed as an Integer key, so lookups in _jobidmap need an int key and not a
        // string.
        _jobidmap.Put((Object) (jobId), (Object) command);
        return jobId;
    }

    /**
     * Only the reference is kept; SendHeader and SendFooter read the Headers and Footers scripts
     * from it when they run.
     */
    public String _assign_scripts(printermain._printerscripts scriptsArg) throws Exception {
        _printerscripts = scriptsArg;
        return "";
    }

    public void cashDrawerOpen(printermain._tprnjobcashdraweropen job) throws Exception{
        new ResumableSub_CashDrawerOpen(this, job).resume(ba, null);
    }

    public void checkAndPrepareThePrinter() throws Exception{
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // First digit selects the buffer byte, second digit the bit inside it
    public boolean isBitSet(String bit) throws Exception {
        // Example: for "23" the position is 2 and the flag is 2^3 = 8, so the result is true when
        // _printerbuffer[2] AND 8 equals 8.
        byte _position = 0;
        byte _flag = 0;

        // bit must hold at least two digit characters, and the first digit must index into
        // _printerbuffer; before _initialize the buffer is empty and any position throws.
        _position = (byte) (Double.parseDouble(bit.substring((int) (0), (int) (1)) + ""));
        _flag = (byte) (Common.Power(2, (byte) (Double.parseDouble(bit.substring((int) (1), (int) (2)) + ""))));
        // The byte is widened to int with its sign, but the mask keeps only the tested bit, so a
        // status byte above 127 still tests correctly.
        return (anywheresoftware.b4a.keywords.Common.Bit.And((int) (_printerbuffer[_position]), (int) (_flag)) == _flag);
    }
/**
 * Printer port class built on the B4A class base; BA.SubDelegator lets the runtime dispatch subs
 * to it by name.
 */
// (moved from printerportru.3.java)
	public Map resultMap = null;
	public int errorCode = 0;
	public String statusCode = "";
	public int resultCode = 0;
	public boolean isReady = false;
	public List pendingJobs = null;
	public Map settings = null;

	// Initializes the class-level globals, including the fields declared in the other parts.
	public String _class_globals() throws Exception{
		jobQueue = new printermain();
		statusItem = new printerstatussvitem();
		resumableSub = new Common.ResumableSubWrapper();
		escPosCode = 0 ;
		resultMap = new Map();
		errorCode = 0 ;
		statusCode = "" ;
		resultCode = 0 ;
		isReady = false ;
		pendingJobs = new List();
		scripts = new printermain._printerscripts();
		connectionParams = new printermain._tconnectionparameters();
		deviceParams = new printermain._tdeviceparameters();
		settings = new Map();
		code20 = 0 ;
		code21 = 0 ;
		code22 = 0 ;
		code23 = 0 ;
		code24 = 0 ;
		code25 = 0 ;
		code26 = 0 ;
		code27 = 0 ;
		code28 = 0 ;
		code29 = 0 ;
		code30 = 0 ;
		// outputText is reset here and is separate from _outputtext, the frame the watchdog
		// resends.
		outputText = "";
		bluetoothAdmin = new Serial.BluetoothAdmin();
		serialPort = new Serial();
		lanSocket = new anywheresoftware.b4a.objects.SocketWrapper();
		usbManager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
		usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
		asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
		// Three automatic reconnects before the user is asked; RemoteDevice_Connected restores
		// this value after each success.
		connectAttempts = 3 ;
		outputBuilder = new StringBuilderWrapper();
		_conn_bt = 1 ;
		_conn_lan = 2 ;
		_conn_com = 3 ;
		connectState = 0 ;
		code1 = 48 ;
		code2 = 49 ;
		code3 = 54 ;
		code4 = 53 ;
		code5 = 56 ;
		code6 = 38 ;
		code7 = 42 ;
		code8 = 39 ;
		code9 = 69 ;
		code10 = 84 ;
		code11 = 57 ;
		code12 = 80 ;
		code13 = 62 ;
		code14 = 74 ;
		code15 = 255 ;
		code16 = 70 ;
		code17 = 106 ;
		code18 = 0 ;
		code19 = 1 ;
		code37 = 5 ;
		code38 = 4 ;
		code39 = 3 ;
		code40 = 22 ;
		// Status-bit positions: byte 2 bit 3 for an open fiscal receipt and byte 2 bit 5 for an
		// open non-fiscal receipt, as CheckAndPrepareThePrinter reads them.
		_flag_fiscalmodeopen = "23";
		_flag_nonfiscalmodeopen = "25";
		tabChar = BA.ObjectToString(Common.Chr((int) (9)));
		emptyText = "";
		startTime = 0;
		// Zero-length array: the fill is a no-op and lineBuffer stays empty.
		lineBuffer = new String[(int) (0)];
		Arrays.fill(lineBuffer,"");
		commandText = "";
		commandBytes = new byte[(int) (8)];
		commandIndex = 0;
		inputText = "";
		lastText = "";
		// Watchdog modes used by _setwdtimer_state: 1 start, 2 restart, 3 stop.
		_wd_start = 1 ;
		_wd_wait = 2 ;
		_wd_finish = 3 ;
		timer = new Timer();
		queueList = new List();
		waitCount = 0;
		retryLimit = 1;
		retryStep = 2;
		// Fields declared by the other pieces, initialised here the B4A way.
commandMap = new Map();
timeoutMs = 0;
delayMs = 0;
retryCount = 0;
isConnected = false;
printJobs = new List();
settingsMap = new Map();
pageWidth = 0;
pageHeight = 0;
marginLeft = 0;
marginTop = 0;
marginRight = 0;
marginBottom = 0;
lineHeight = 0;
charWidth = 0;
fontSize = 0;
fontStyle = 0;
printCopies = 0;
logBuilder = new StringBuilderWrapper();
btRetries = 0;
lanRetries = 0;
comRetries = 0;
btTimeout = 0;
lanTimeout = 0;
comTimeout = 0;
btState = 0;
lanState = 0;
comState = 0;
lastError = 0;
lastStatus = 0;
readTimeout = 0;
writeTimeout = 0;
bufferSize = 0;
chunkSize = 0;
chunkDelay = 0;
pollInterval = 0;
pollCount = 0;
pollLimit = 0;
reserved1 = 0;
reserved2 = 0;
// Placeholder parent; _initialize replaces it with the printermain it is given.
_printermain = new valnovio.AxisCloud.printermain();
_jobidmap = new anywheresoftware.b4a.objects.collections.Map();
_idbase = 0;
_idoffset = 0;
_jobqueue = new anywheresoftware.b4a.objects.collections.List();
_printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
_printerstatus = 0;
_printermode = 0;
_printersubmode = (byte) 0;
_responsetext = "";
_statustext = "";
_lastcommandtime = 0L;
// Empty until finishRun publishes the fields of a parsed answer.
_responsefields = new String[(int) (0)];
java.util.Arrays.fill(_responsefields,"");
_lastresponse = "";
// Zero-length here; _initialize replaces it with an eight-byte array, so isBitSet only works after
// _initialize.
_printerbuffer = new byte[(int) (0)];
_errorcode = 0;
_errortext = "";
_lastcommand = "";
// Created but not initialized; _setwdtimer_state initializes it with the WDTimer event and a one
// second interval on first use.
_watchdogtimer = new Timer();
_pendinglines = new List();
_watchdogstate = 0;
_retrycount = 0;
_maxretries = 0;
charsetName = "";
connectionType = 0;
_esccode = 0;
_selected_printer = 0;
_textprinter = false;
_encoding = "";
_connectiontype = 0;
_statusitem = new printerstatussvitem();
_escposcode = 0;
_deviceparams = new printermain._tdeviceparameters();
// These new port, USB and stream objects are the ones the public alias fields are pointed at in
// _initialize.
_serialport = new Serial();
_usbserial = new felUsbSerial();
_astreams = new AsyncStreams();
printerScripts = new printermain._printerscripts();
connType = 0;
waitSub = new Common.ResumableSubWrapper();
_connectionparams = new printermain._tconnectionparameters();
_lansocket = new anywheresoftware.b4a.objects.SocketWrapper();
_asyncstreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
connectionParameters = new printermain._tconnectionparameters();
return "";
	}

	// Charset used to turn a framed command into bytes for the checksum
	public String charsetName = "";

/**
 * Reports a finished operation to main with a record of fixed numbers and the current time, then
 * ends the job without talking to the printer.
 */
public String sendJobComplete(printermain._tprnjobcompleteoperation _prnjco) throws Exception{
		printermain._tecrinfo _ecri = null;
		_ecri = new printermain._tecrinfo();
		_ecri.Initialize();
		_ecri.ECRID = BA.NumberToString(123);
		_ecri.LastReceipt = (long) (505);
		_ecri.RealTime = BA.NumberToString(DateTime.getNow());
		// CallSubDelayed2 posts the event to the message queue, so CommandIsDone is delivered
		// after ExecuteTask has registered its WaitFor, even though it is queued before this
		// method returns.
		Common.CallSubDelayed2(ba,this,"CommandIsDone","");
		// main may leave out Print_SaveOperationToFile; SubExists makes that a silent no-op and
		// the job still completes.
		if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
			Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecri));};
		return "";
	}
/**
 * Runs ResumableSub_ConnectionError, which shows the no-communication error and then reconnects or
 * empties the queue depending on the user's choice.
 */
public void  startConnection() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
/**
 * pendingAnswers holds new levels at index 0, so the level raised is the one most recently pushed;
 * example: with [1, 0] this raises AnswerArrivedL1 and leaves [0].
 */
public String  processAnswers() throws Exception{
		// The first pending entry selects which answer handler gets the data
		if (pendingAnswers.getSize()>0) { 
			// The levels are boxed integers compared by value; a value other than 0, 1 or 2 raises
			// nothing but is still removed below.
			switch (BA.switchObjectToInt(pendingAnswers.Get((int) (0)),(Object)(0),(Object)(1),(Object)(2))) {
				case 0: {
					Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(0),answerData);
					 break; }
				case 1: {
					Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(1),answerData);
					 break; }
				case 2: {
					Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(2),answerData);
					 break; }
			}
;
			pendingAnswers.RemoveAt((int) (0));
		}else {
			// With no level waiting the answer is still raised on level 0, so a sub waiting on
			// level 0 can resume even without a matching send.
			Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(0),answerData);
		};
		return "";
	}
/**
 * Example: command 74 with empty data gives LEN 42 = 0x002A, written "002:", and CMD 0x004A,
 * written "004:", each nibble plus 0x30; the three fields set first let GetAnswer resend or match
 * this command later.
 */
public String  formatLine(int _part,String _indata) throws Exception{
		lineIndex = _part;
		lineText = _indata;
		lastCommand = _part;
		// LEN counts characters, which equals the encoded byte count only for a single-byte
		// charset such as the default IBM866.
		String _outputtext = BA.ObjectToString(Common.Chr(openChar))+prepNum(_indata.length()+32+10)+lineSeparator()+prepNum(_part)+_indata+BA.ObjectToString(Common.Chr(dataEndChar));
		// getBytes throws UnsupportedEncodingException if _encoding names no known charset, so
		// _encoding must be valid before the first frame is built.
		final byte[] _storerest = _outputtext.getBytes(_encoding);
		int _checksum = (int) (0);
		// Checksum covers every byte after the opening character
		{
			// Index 0 is the opening character and is skipped; the loop stops at the last byte,
			// which is dataEndChar, so that byte is counted.
			final int limit139 = (int) (_storerest.length-1);
			for (int _i = (int) (1) ; _i <= limit139; _i++ ) {
				if (_storerest[_i]>=0) { 
					_checksum = (int) (_checksum+_storerest[_i]);
				}else {
					// Java bytes are signed, so a byte above 127 is read negative and 256 is added
					// back; for example byte 0xE0 reads -32 and adds 224.
					_checksum = (int) (_checksum+_storerest[_i]+256);
				};
			}
		};
		// prepNum keeps only the low 16 bits of the sum, so a long frame's checksum wraps instead
		// of widening the field.
		return _outputtext+prepNum(_checksum)+BA.ObjectToString(Common.Chr(closeChar));
	}
public int connectionType = 0;

/**
 * Sets the printing status, then starts the link chosen by _connectiontype; Bluetooth and LAN
 * report back through the RemoteDevice_Connected event, while USB continues here and calls
 * resetConnection directly. A type matching none of the three does nothing.
 */
public String  _dojobs() throws Exception{
_statusitem.setStatus(printerconstants.printingStatus);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// The Bluetooth admin and the serial port are initialized once and reused on every reconnect.
if(anywheresoftware.b4a.keywords.Common.Not(bluetoothAdmin.IsInitialized()))
 bluetoothAdmin.Initialize(ba,"BluetoothAdmin");
// The "RemoteDevice" prefix routes the Connected event to _remotedevice_connected, which opens the
// streams.
if(anywheresoftware.b4a.keywords.Common.Not(_serialport.IsInitialized())) _serialport.Initialize("RemoteDevice");
// With the adapter switched off no connect is tried and the failure goes straight to the
// Retry/Abort dialog.
if (_serialport.IsEnabled()) {
_serialport.Connect(ba,_connectionparams.DeviceMAC);
}else {
 connectFailed();
};
break; }
case 1: {
if(anywheresoftware.b4a.keywords.Common.Not(_lansocket.IsInitialized())) _lansocket.Initialize("RemoteDevice");
// The 1500 ms timeout ends in a RemoteDevice_Connected event with false, which drives the retry
// counting.
_lansocket.Connect(ba,_connectionparams.IPAddress,(int) (_connectionparams.IPPort),1500);
break; }
case 2: {
// Only the first attached USB device is used.
if (usbManager.GetDevices().length>0) {
UsbManagerWrapper.UsbDeviceWrapper d = new UsbManagerWrapper.UsbDeviceWrapper();d = (usbManager.GetDevices())[(int) (0)];
// Without permission the request is made and the attempt counts as failed; the user can grant
// access and then choose Retry.
if (anywheresoftware.b4a.keywords.Common.Not(usbManager.HasPermission((d.getObject())))) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.mainMessages.getText("msgAllowUsbConnection")),anywheresoftware.b4a.keywords.Common.True);
usbManager.RequestPermission((d.getObject()));
 connectFailed();
}else {
_usbserial.Initialize("USBSerial",(d.getObject()),(int) (-1));
_usbserial.setBaudRate((int) (_connectionparams.BaudRate));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
// If reading cannot start the port is closed and the method returns early, so resetConnection is
// not reached.
try {
_usbserial.StartReading(ba);
} 
       catch (Exception e) {
			ba.setLastException(e); _usbserial.Close();
 connectFailed();
return "";
};
// USB has no Connected event, so the printer check and the job run start here.
resetConnection();
};
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.mainMessages.getText("msgNoDevice")),anywheresoftware.b4a.keywords.Common.False);
 connectFailed();
};
break; }
}
;
return "";
}
/**
 * Drains the job queue; see ResumableSub_ExecuteTask.
 */
public void  executeTask() throws Exception{
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
// Pads str with spaces and cuts it to exactly length characters.
public String  _padright(String str,int length) throws Exception{
if (str == null) str = "";
while (str.length()<length) 
{ 
// Nine spaces per pass, so even a long padding needs only a few passes; the cut below trims the
// excess.
str = str + "         ";
};
return str.substring((int) (0),(int) (length));
}
/**
 * Registers eleven names in this fixed order, so they get consecutive ids from _idbase; a refused
 * name gets -1 instead, and its offset is still used up.
 */
public String  _initprinternames() throws Exception{
_micro35g_lan = _localize("Микро 35G-Ф LAN",countries.russiaIndex);
_micro35g_serial = _localize("Микро 35G-Ф Serial",countries.russiaIndex);
_bt100 = _localize("Порт 100Ф Bluetooth",countries.russiaIndex);
_lan100 = _localize("Порт 100Ф LAN",countries.russiaIndex);
_serial100 = _localize("Порт 100Ф Serial",countries.russiaIndex);
_bt600 = _localize("Порт 600Ф Bluetooth",countries.russiaIndex);
_lan600 = _localize("Порт 600Ф LAN",countries.russiaIndex);
_serial600 = _localize("Порт 600Ф Serial",countries.russiaIndex);
_bt1000 = _localize("Порт 1000Ф Bluetooth",countries.russiaIndex);
_lan1000 = _localize("Порт 1000Ф LAN",countries.russiaIndex);
_serial1000 = _localize("Порт 1000Ф Serial",countries.russiaIndex);
return "";
}
public void  _fiscalclose(printermain._tprnjobfiscalclose rec) throws Exception{
new ResumableSub_FiscalClose(this,rec).resume(ba, null);
}
/**
 * Holds the selected printer's setup: its column parameters, text encoding, connection type,
 * connection settings map and ESC code, all rewritten by _setselected_printer.
 */
// (moved from printerportru.6.java)
    public int _esccode = 0;
    /**
     * The id last passed to _setselected_printer, stored even when it matches no model.
     */
    public int _selected_printer = 0;
    public boolean _textprinter = false;
    public String _encoding = "";
    public int _connectiontype = 0;

    // Each printer model selects its connection type and loads that connection's default settings.
    public String _setselected_printer(int _printer) throws Exception {
        _selected_printer = _printer;
        switch (BA.switchObjectToInt(_printer,
                _printer_lan_1,
                _printer_com_1,
                _printer_bt_1,
                _printer_lan_2,
                _printer_com_2,
                _printer_bt_2,
                _printer_lan_3,
                _printer_com_3,
                _printer_bt_3,
                _printer_lan_4,
                _printer_com_4)) {
            case 0: {
                // First argument is the fiscal width, second the non-fiscal width; _encodetext
                // cuts lines to these.
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                // settingsMap is the same Map as settings and commandMap and is what
                // _getdevice_settingsrequirements returns, so clearing it removes the previous
                // model's keys for every holder.
                settingsMap.Clear();
                // LAN models ask for address, port, user id and password; these entries are
                // defaults the caller may overwrite.
                settingsMap.Put(main._ps_ipaddress, "192.168.63.175");
                settingsMap.Put(main._ps_ipport, "3999");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 1: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                settingsMap.Clear();
                // Serial models ask for the baud rate in place of an address and port.
                settingsMap.Put(main._ps_baudrate, "115200");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 2: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_bt;
                settingsMap.Clear();
                // Bluetooth models start with an empty device MAC, so a MAC has to be supplied
                // before a connect can succeed.
                settingsMap.Put(main._ps_devicemac, "");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 3: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                settingsMap.Clear();
                settingsMap.Put(main._ps_ipaddress, "192.168.63.175");
                settingsMap.Put(main._ps_ipport, "3999");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 4: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                settingsMap.Clear();
                settingsMap.Put(main._ps_baudrate, "115200");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 5: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_bt;
                settingsMap.Clear();
                settingsMap.Put(main._ps_devicemac, "");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 6: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                settingsMap.Clear();
                settingsMap.Put(main._ps_ipaddress, "192.168.63.175");
                settingsMap.Put(main._ps_ipport, "3999");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 7: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                settingsMap.Clear();
                settingsMap.Put(main._ps_baudrate, "115200");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 8: {
                // The last three models swap the widths to 32 fiscal and 48 non-fiscal characters.
                _set_params(32, 48);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_bt;
                settingsMap.Clear();
                settingsMap.Put(main._ps_devicemac, "");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 9: {
                _set_params(32, 48);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                settingsMap.Clear();
                settingsMap.Put(main._ps_ipaddress, "192.168.63.175");
                settingsMap.Put(main._ps_ipport, "3999");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            case 10: {
                _set_params(32, 48);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                settingsMap.Clear();
                settingsMap.Put(main._ps_baudrate, "115200");
                settingsMap.Put(main._ps_userid, "1");
                settingsMap.Put(main._ps_password, "1");
                _escposcode = printerconstants._esc_pos_0;
                break;
            }
            default:
                break;
        }
        return "";
    }
    public printerstatussvitem _statusitem = null;
    public int _escposcode = 0;
    public printermain._tdeviceparameters _deviceparams = null;
    public Serial _serialport = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _astreams = null;

    /**
     * Only _statusitem changes; statusItem keeps the object it was given in _initialize.
     */
    public String _setstatus_item(printerstatussvitem status) throws Exception {
        _statusitem = status;
        return "";
    }

    /**
     * USB data joins the same receive path as the AsyncStreams NewData event.
     */
    public String _usbserial_dataavailable(byte[] buffer) throws Exception {
        _printertx_newdata(buffer);
        return "";
    }

    // 1 = start the watchdog timer, 2 = restart it, 3 = stop it
    public String _setwdtimer_state(int mode) throws Exception {
        // Lazy initialization gives a one second interval and the WDTimer event, which runs
        // _wdtimer_tick.
        if (Common.Not(_wdtimer.IsInitialized())) {
            _wdtimer.Initialize(ba, "WDTimer", 1000L);
        }
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    _wdtimer.setEnabled(false);
                }
            } else {
                // Disabling then enabling restarts the countdown, so each SYN from the printer
                // buys another full second.
                _wdtimer.setEnabled(false);
                _wdtimer.setEnabled(true);
            }
        } else {
            _wdtimer.setEnabled(true);
        }
        return "";
    }

    public String _wdtimer_tick() throws Exception {
        // The tick is one-shot: after one resend the timer stays off until _sendcommand or a SYN
        // enables it again.
        _wdtimer.setEnabled(false);
        // The frame is resent unchanged, keeping its sequence character, so the printer can
        // recognise it as a repeat.
        byte[] bytes = _outputtext.getBytes(_encoding);
        int connectionIndex = BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com);
        if (connectionIndex != 0) {
            if (connectionIndex != 1) {
                if (connectionIndex == 2) {
                    _usbserial.Write(bytes);
                }
            } else {
                _asyncstreams.Write(bytes);
            }
        } else {
            // For Bluetooth the serial port is put back in listening mode before the resend.
            _serialport.Listen(ba);
            _asyncstreams.Write(bytes);
        }
        if (device._writelog) {
            utilities._logit(ba, "-> " + _outputtext);
        }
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
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These bodies are empty; the events raised with these names resume resumable subs waiting
     * with WaitFor on the lower-case name, which receive the argument as result[0].
     */
    public void _answerarrivedl0(String textAnswer) throws Exception {}

    public void _answerarrivedl1(String textAnswer) throws Exception {}

    public void _answerarrivedl2(String textAnswer) throws Exception {}

    public void _commandisdone(String answer) throws Exception {}

    public void _complete(int errorCode) throws Exception {}

    public void _useraction_click(int userAnswer) throws Exception {}

    // Sends the header lines one by one, waiting for an answer after each line
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        /**
         * group1, groupLen1 and index1 carry the loop over header lines across suspensions, since
         * locals would be lost at each return.
         */
        BA.IterableList group1;
        int groupLen1;
        int index1;
        String _text = "";
        String _result = "";
        printerportru parent;

        public ResumableSub_SendHeader(printerportru parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                // The nested tests act as a switch on state: 0 starts, 1 loads the lines, 5 tests
                // the index, 3 sends a line, 7 stores the answer, 6 advances and 4 finishes.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    if (state != 6) {
                                        if (state != 7) {
                                            continue;
                                        }
                                        this.state = 6;
                                        _result = (String) result[0];
                                        continue;
                                    }
                                    this.state = 5;
                                    index1++;
                                    continue;
                                }
                                this.state = 4;
                                if (index1 < groupLen1) {
                                    this.state = 3;
                                    _text = BA.ObjectToString(group1.Get(index1));
                                }
                                continue;
                            }
                            this.state = -1;
                            this.parent._onheadersent();
                            continue;
                        }
                        this.state = 6;
                        printerportru parent = this.parent;
                        // Lines come from the parser at the fiscal width but are cut to the
                        // non-fiscal width; seven TAB suffixes and one empty suffix give the text
                        // its attribute fields.
                        _text = parent._convertchars(_text, parent._deviceparams.NonFiscalChars)
                                + this.parent._headersuffix1
                                + this.parent._headersuffix2
                                + this.parent._headersuffix3
                                + this.parent._headersuffix4
                                + this.parent._headersuffix5
                                + this.parent._headersuffix6
                                + this.parent._headersuffix7
                                + this.parent._headersuffix8;
                        printerportru owner = this.parent;
                        // _sendmode is 1, so the send pushes level 1 and the wait below names
                        // answerarrivedl1; if the two disagree the sub never resumes.
                        owner._sendcommand(owner._buildcommand(owner._textcommand, _text),
                                this.parent._sendmode);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    }
                    this.state = 4;
                    // An empty header script gives no lines, so the loop is skipped and the job
                    // ends at once with CommandIsDone.
                    BA.IterableList list = group1 = scriptmaster._getlines(ba,
                            this.parent._printerscripts.Headers,
                            this.parent._deviceparams.FiscalChars,
                            this.parent._escposcode);
                    index1 = 0;
                    groupLen1 = list.getSize();
                    this.state = 5;
                    continue;
                }
                this.state = 1;
            }
        }
    }
public printermain._printerscripts printerScripts = null;
public scriptmaster scriptMaster = null;
public constants consts = null;
public melodymaster melodyMaster = null;

/**
 * Same loop as SendHeader but over the Footers script, with seven TAB attribute fields and
 * textSendOption, which is 1, as the answer level.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(printerportru parent) {
this.parent = parent;
}
printerportru parent;
String _text = "";
String _result = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;
}case 0:
this.state = 1;
if (true) break;

case 1:
// loop over the footer lines produced by the script parser
this.state = 4;
// The lines are produced at the fiscal width, then each is cut to the non-fiscal width before
// sending.
group1 = parent._scriptmaster._parsescript(ba,parent._printerscripts.Footers,parent._deviceparams.FiscalChars,parent._escposcode);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_text = parent._convertchars(_text,parent._deviceparams.NonFiscalChars)+parent.textParam1+parent.textParam2+parent.textParam3+parent.textParam4+parent.textParam5+parent.textParam6+parent.textParam7;
// textSendOption 1 pushes level 1, which the answerarrivedl1 wait below expects.
parent._sendcommand(parent._buildcommand(parent.textCommand,_text),parent.textSendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// Raises CommandIsDone so ExecuteTask moves on to the next job.
parent._finishfooter();
if (true) break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;
}
}
}
}
/**
 * Runs a day report: status request, a tune, then the report command with "Z" or "X", each answer
 * awaited on level 0; a ReportType matching neither skips straight to CommandIsDone.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(printerportru parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
printerportru parent;
printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;
}case 0:
this.state = 1;
// The status answer refreshes the status bytes before the report is sent.
parent._startreport();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
// choose between Z-report and X-report
this.state = 6;
switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 5;
 break; }
}
if (true) break;

case 3:
this.state = 6;
// _playtune passes tuneOption 0 as the next level, so PlayMusic raises AnswerArrivedL0 when its
// last note is answered, which resumes this wait.
parent._playtune(parent._melodymaster._tune_zreport,parent.tuneOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
// Data is "Z" followed by a TAB; reportSendOption 0 pushes level 0 for the wait that follows.
parent._sendcommand(parent._buildcommand(parent.reportCommand,"Z"+parent.reportParam),parent.reportSendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 6;
parent._playtune(parent._melodymaster._tune_xreport,parent.tuneOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 6;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent.reportCommand,"X"+parent.reportParam),parent.reportSendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 6:
this.state = -1;
// Raised on every path, so the queue keeps moving even for an unknown report type.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

}
}
}
}
	public int connType = 0;
	public printerconstants printerConstants = null;
	public utilities helpers = null;

	/**
	 * Handles the Connected event for Bluetooth and LAN. On success it waits for the link to
	 * settle, opens the streams and starts the printer check; on failure it closes the link and
	 * retries up to connectAttempts times, then asks the user. Example with connectAttempts 3:
	 * failures retry at 3, 2 and 1, and the fourth failure finds 0 and shows the error.
	 */
	public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
		int _action = 0;
		printerportru parent;
		boolean _successful;

		public ResumableSub_RemoteDevice_Connected(printerportru parent, boolean _successful) {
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
					case 4: {
						// choose how to open the streams for the connection type
						state = 11;
						int connIndex = BA.switchObjectToInt(parent._connectiontype,
								parent._conn_bt, parent._conn_lan, parent._conn_com);
						if (connIndex == 0) {
							state = 6;
						} else if (connIndex == 1) {
							state = 8;
						} else if (connIndex == 2) {
							state = 10;
						}
						continue;
					}
					case 6:
						// bluetooth
						state = 11;
						// Bluetooth waits 999 ms before the streams are opened, LAN and USB wait
						// 100 ms.
						Common.Sleep(ba, this, 999);
						state = 34;
						return;
					case 8:
						// lan
						state = 11;
						Common.Sleep(ba, this, 100);
						state = 35;
						return;
					case 10:
						// com
						state = 11;
						Common.Sleep(ba, this, 100);
						state = 36;
						return;
					case 11:
						state = 33;
						// A success restores the full retry budget for the next connect.
						parent.connectAttempts = 3;
						// resetConnection marks the link up and starts CheckAndPrepareThePrinter,
						// which in turn starts ExecuteTask.
						parent.resetConnection();
						continue;
					case 13:
						// not successful
						state = 14;
						continue;
					case 14: {
						state = 21;
						int connIndex = BA.switchObjectToInt(parent._connectiontype,
								parent._conn_bt, parent._conn_lan, parent._conn_com);
						if (connIndex == 0) {
							state = 16;
						} else if (connIndex == 1) {
							state = 18;
						} else if (connIndex == 2) {
							state = 20;
						}
						continue;
					}
					case 16:
						state = 21;
						// The failed link is closed before any retry so the next _dojobs starts
						// clean.
						parent._serialport.Disconnect();
						continue;
					case 18:
						state = 21;
						parent._lansocket.Close();
						continue;
					case 20:
						state = 21;
						parent._usbserial.Close();
						continue;
					case 21:
						state = 32;
						if (parent.connectAttempts > 0) {
							state = 23;
						} else {
							state = 25;
						}
						continue;
					case 23:
						state = 32;
						// The message shows the count before it is decremented, so the attempts
						// read 3, 2, 1.
						utilities.showMessage(ba, "Connection atempt N:" + BA.NumberToString(parent.connectAttempts));
						// delay before the next attempt
						Common.Sleep(ba, this, 300);
						state = 37;
						return;
					case 25:
						state = 26;
						parent.connectAttempts = 3;
						utilities.showMessage(ba, "No connection to the printer");
						// _showerror starts handleUserAction, which raises UserAction_Click with
						// the user's choice and resumes the wait below; if the status item is not
						// initialized no choice is raised and this sub stays suspended.
						parent._showerror(printerconstants._err_nocommunication);
						Common.WaitFor("useraction_click", ba, this, null);
						state = 38;
						return;
					case 26: {
						state = 31;
						int actionIndex = BA.switchObjectToInt(_action,
								printerconstants._action_retry, printerconstants._action_abort);
						if (actionIndex == 0) {
							state = 28;
						} else if (actionIndex == 1) {
							state = 30;
						}
						continue;
					}
					case 28:
						state = 31;
						// Retry starts a fresh connect with connectAttempts already back at 3.
						parent._dojobs();
						continue;
					case 30:
						state = 31;
						// Abort drops every queued job; nothing is sent.
						parent._jobqueue.Clear();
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
						// The "PrinterTX" prefix routes stream events to _printertx_newdata,
						// _printertx_error and _printertx_terminated.
						parent._asyncstreams.Initialize(ba, parent._serialport.getInputStream(),
								parent._serialport.getOutputStream(), "PrinterTX");
						continue;
					case 35:
						state = 11;
						parent._asyncstreams.Initialize(ba, parent._lansocket.getInputStream(),
								parent._lansocket.getOutputStream(), "PrinterTX");
						continue;
					case 36:
						// USB needs no stream here: its reading was started in _dojobs and its
						// data arrives through _usbserial_dataavailable.
						state = 11;
						continue;
					case 37:
						state = 32;
						// The counter drops before the reconnect, so the retry budget shrinks even
						// if this attempt succeeds.
						parent.connectAttempts--;
						parent._dojobs();
						continue;
					case 38:
						state = 26;
						// The user's choice arrives as the Integer argument of UserAction_Click.
						_action = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Chooses a barcode type from the content and length, sends one barcode frame and waits for
	 * its answer on level 0.
	 */
	public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
		String _barcodetype = "";
		String _result = "";
		printerportru parent;
		printermain._tprnjobprintbarcode _job;

		public ResumableSub_PrintBarcode(printerportru parent, printermain._tprnjobprintbarcode _job) {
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
						state = 1;
						_barcodetype = "";
						continue;
					case 1:
						state = 14;
						// Example: "1234567890128" has 13 digits and goes the numeric way; an
						// empty or two-digit string matches the pattern but fails the length test
						// and is sent as type 4.
						if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3
								&& _job.Barcode.length() <= 31) {
							// can be sent as number
							state = 3;
							continue;
						}
						// print as string
						state = 13;
						continue;
					case 3:
						state = 4;
						continue;
					case 4: {
						state = 11;
						// Eight digits give type "1", thirteen give type "2" and any other
						// accepted length gives type "3".
						int lengthIndex = BA.switchObjectToInt(_job.Barcode.length(), 8, 13);
						if (lengthIndex == 0) {
							state = 6;
						} else if (lengthIndex == 1) {
							state = 8;
						} else {
							state = 10;
						}
						continue;
					}
					case 6:
						state = 11;
						_barcodetype = "1";
						continue;
					case 8:
						state = 11;
						_barcodetype = "2";
						continue;
					case 10:
						state = 11;
						_barcodetype = "3";
						continue;
					case 11:
						state = 14;
						// commandPrefix is a TAB, so the string overload of _sendcommand treats it
						// as level 0, matching the answerarrivedl0 wait.
						parent._sendcommand(parent.buildCommand(parent.printBarcodeCommand,
								_barcodetype + parent.commandPrefix + _job.Barcode + parent.commandPrefix),
								parent.commandPrefix);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						state = 15;
						return;
					case 13:
						state = 14;
						_barcodetype = "4";
						// The string form adds one more field, "4", after the barcode.
						parent._sendcommand(parent.buildCommand(parent.printBarcodeCommand,
								_barcodetype + parent.commandPrefix + _job.Barcode + parent.commandPrefix
										+ "4" + parent.commandPrefix),
								parent.commandPrefix);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						state = 16;
						return;
					case 14:
						state = -1;
						// Both branches end here, so every barcode job raises CommandIsDone.
						Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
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
/**
 * Drives paid-in/paid-out announcements and note playback as B4A resumable subs; each step sends a
 * note or tune and waits for the device's answer before the next.
 */
// (moved from printerportru.10.java)
    public melodymaster _player = null;

    /**
     * Records a pay-in or pay-out: status request, a tune, a note frame carrying the sum, then a
     * closing frame on the status command code, each awaited on level 0 before CommandIsDone.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(valnovio.AxisCloud.printerportru parent,printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
        printermain._tprnjobpayinout _job;
        String _result = "";

        // State machine: each WaitFor suspends the sub, and resume continues at the next state with the answer in result[0].
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// The status answer refreshes the status bytes before anything is announced.
parent._startPayment();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// PayType 1 is a pay-in and 2 a pay-out; any other value skips both blocks and goes straight to
// the closing frame.
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// _payvolume is 0, so the tune ends by raising AnswerArrivedL0 for the wait below.
parent._playtune(parent._melodymaster._tune_payin,parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
// Example: a pay-in of 150 sends data "0", TAB, "150", TAB on command _paychannel; a pay-out uses
// "1" as the first field.
parent._playnote(parent._buildnote(parent._paychannel,"0"+parent._tempo_russia+BA.NumberToString(_job.PaySum)+parent._tempo_russia),parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (String) result[0];
if (true) break;

case 4:
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._playtune(parent._melodymaster._tune_payout,parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
parent._playnote(parent._buildnote(parent._paychannel,"1"+parent._tempo_russia+BA.NumberToString(_job.PaySum)+parent._tempo_russia),parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
_result = (String) result[0];
if (true) break;

case 7:
this.state = -1;
// _finishchannel holds the status command code, so the last frame is a status request with empty
// data.
parent._playnote(parent._buildnote(parent._finishchannel,""),parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
            }
        }
    }
    }

    /**
     * Plays a ';'-separated tune one note frame at a time and then hands _nextwaitforlevel to the
     * answer queue to wake the sub that started the tune.
     */
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        public ResumableSub_PlayMusic(valnovio.AxisCloud.printerportru parent,String _s,int _nextwaitforlevel) {
            this.parent = parent;
            this._s = _s;
            this._nextwaitforlevel = _nextwaitforlevel;
        }
        valnovio.AxisCloud.printerportru parent;
        String _s;
        int _nextwaitforlevel;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        int step5;
        int limit5;

        // State machine: plays each note of the list, waiting for an answer after every one.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_notes = new String[(int) (0)];
java.util.Arrays.fill(_notes,"");
_i = 0;
// _padwithcodes runs first, so the split below sees its output rather than the raw tune.
_s = parent._melodymaster._padwithcodes(ba,_s);
_notes = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_s);
if (true) break;

case 1:
this.state = 4;
step5 = 1;
// A tune with n notes gives indexes 0..n-1; step5 is always 1 here.
limit5 = (int) (_notes.length-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = _i + step5 ;
if (true) break;

case 3:
this.state = 6;
// Each note frame carries the note text, TAB, "200", TAB on command _channel; _volume is 2, so the
// send pushes level 2 and the wait names answerarrivedl2.
parent._playnote(parent._buildnote(parent._channel,_notes[_i]+parent._tempo_russia+"200"+parent._tempo_russia),parent._volume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// Putting the level at the head and running processAnswers raises that level with the last answer
// data, which resumes the caller's WaitFor on it.
parent._queue.InsertAt((int) (0),(Object)(_nextwaitforlevel));
parent._startqueue();
if (true) break;
            }
        }
    }
    }
/**
 * Driver for a printer reached over a serial-style port. Each job runs as a resumable sub that
 * sends one frame, waits for "answerarrivedl0", and ends by raising CommandIsDone so the next job
 * can start.
 */
// (moved from printerportru.11.java)
    public Common.ResumableSubWrapper waitSub = null;

    /**
     * Parses one complete frame: copies the eight status bytes, splits the data into fields, maps
     * the first field to an error, lets the user decide on errors, and ends with finishRun, which
     * wakes the sub waiting on the current level.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerportru parent,String _rawanswer) {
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
        valnovio.AxisCloud.printerportru parent;
        String _rawanswer;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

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
;
_s = _rawanswer;
 if (true) break;

case 1:
//if
this.state = 6;
// a one-character reply carries no status to parse
if (_s.length()==1 && _s.substring(0, 1).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(parent.ackCharCode)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 12;
if (parent._device.debugEnabled) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
parent._utilities.log(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
//for
// reset the status bytes
this.state = 16;
// Loop bounds live in fields so the loop survives the state-machine breaks.
step8 = 1;
limit8 = (int) (7);
_j = (int) (0) ;
this.state = 79;
if (true) break;

case 15:
this.state = 80;
// responseBytes is the same array as _printerbuffer, so clearing it also clears what isBitSet
// reads until the new status is copied in.
parent.responseBytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
;
// The indexes below treat characters and bytes alike, which holds for a single-byte _encoding.
_mybytes = _bconv.StringToBytes(_s,parent._encoding);
if (true) break;

case 17:
//if
this.state = 78;
// 25 is the shortest frame: 1 opening byte, 4 LEN, 1 SEQ, 4 CMD, no data, 1 status marker, 8
// status bytes, 1 data end, 4 BCC and 1 close. Shorter answers return without finishRun, so no
// AnswerArrivedL event is raised for them.
if (_s.length()>=25) { 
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
// The first startByte found wins; the scan stops nine characters before the end.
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
// start byte found: split the answer into its fields
this.state = 29;
// Characters 6..9 are the command nibbles; lookupDevice turns them back into the command number
// the answer belongs to.
parent.deviceId = parent.lookupDevice(_s.substring((int) (6),(int) (10)));
// The data runs from character 10 up to the status marker at _i.
parent.serialNumber = _s.substring((int) (10),_i);
// The data is split on TAB; the first field is the error code mapped below.
parent.answerFields = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.payload,parent.serialNumber);
parent.statusCode = parent.answerFields[(int) (0)];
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
// the eight status bytes follow the start byte
this.state = 84;
// The eight bytes after the marker are the status bytes; with empty data the marker sits at 10 and
// the bytes are at 11..18.
parent.responseBytes[_j] = _mybytes[_i+_j+1];
 if (true) break;

case 32:
//if
this.state = 37;
if (parent._device.debugEnabled) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
parent._utilities.log(ba,"Status Bytes: "+parent._utilities.hexStatus(ba,_bconv.HexFromBytes(parent.responseBytes)));
 if (true) break;

case 37:
this.state = 38;
// Leaves the scan after the first marker; if no marker is found the loop runs out and the mapping
// below uses the statusCode left by an earlier answer.
this.state = 39;
 if (true) break;

case 38:
this.state = 82;
;
 if (true) break;

case 39:
this.state = 40;
_localerror = parent._printerconstants._err_noerror;
if (true) break;

case 40:
//select
this.state = 59;
// "0" means no error; the other listed codes map to a local error or, for "-110109", to a resend;
// an unlisted code leaves _localerror at no error.
switch (BA.switchObjectToInt(parent.statusCode,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0: {
this.state = 42;
if (true) break;
}
case 1: {
this.state = 44;
if (true) break;
}
case 2: {
this.state = 50;
if (true) break;
}
case 3: {
this.state = 52;
if (true) break;
}
case 4: {
this.state = 54;
if (true) break;
}
case 5: {
this.state = 56;
if (true) break;
}
case 6: {
this.state = 58;
if (true) break;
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
// Only when the answer belongs to the last framed command is "X" plus TAB sent again on that
// command at level 2.
if (parent.deviceId== parent.lastCommand) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent.logMessage(parent.formatMessage(parent.lastCommand,"X"+parent.payload),parent._waitlevel2);
// The resent frame's own answer runs a second GetAnswer whose finishRun raises AnswerArrivedL2 and
// resumes this wait; only then does this answer's finishRun serve the level the original command
// pushed.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 85;
return;
case 85:
this.state = 48;
_result = (String) result[0];
;
 if (true) break;

case 48:
this.state = 59;
;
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
// Both remaining codes count as an invalid date/time warning and still go to the user dialog.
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
// report the error and wait for the user's choice
this.state = 62;
// _showerror updates the status row and starts handleUserAction, whose UserAction_Click resumes
// the wait below.
parent._showerror(_localerror);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 86;
return;
case 86:
this.state = 62;
_action = (Integer) result[0];
;
if (true) break;

case 62:
//select
this.state = 71;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 64;
if (true) break;
}
case 1: {
this.state = 70;
if (true) break;
}
}
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
//if
this.state = 68;
// After a no-paper error a retry resends nothing, so the printer carries on from where it stopped.
if (_localerror!=parent._printerconstants._err_nopaper) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
// Retry rebuilds the last formatLine command and data with a new sequence character and waits for
// it on level 2.
parent.logMessage(parent.formatMessage(parent.lineIndex,parent.lineText),parent._waitlevel2);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 87;
return;
case 87:
this.state = 68;
_result = (String) result[0];
;
 if (true) break;

case 68:
this.state = 71;
;
 if (true) break;

case 70:
this.state = 71;
// Abort empties the queue, but the job that is running still receives its answer from finishRun
// below.
parent._jobqueue.Clear();
 if (true) break;

case 71:
this.state = 72;
;
 if (true) break;

case 72:
this.state = 75;
;
// Publishes the fields and raises the waiting level, which resumes the job that sent the command.
parent.finishRun();
if (true) return ;
 if (true) break;

case 74:
this.state = 75;
if (true) return ;
 if (true) break;

case 75:
this.state = 78;
;
 if (true) break;

case 77:
this.state = 78;
if (true) return ;
 if (true) break;

case 78:
this.state = -1;
;
 if (true) break;

case 79:
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_j = ((int)(0 + _j + step8)) ;
 if (true) break;

case 81:
this.state = 39;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step15)) ;
 if (true) break;

case 83:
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
    /**
     * Formats text with the command set for the device's ESC code, cuts it to the non-fiscal
     * width, adds seven TAB trailers and sends it as one frame on level 0.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerportru parent,printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
        printermain._tprnjobnonfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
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
// The command set is looked up by _escposcode, which _setselected_printer sets.
_cmdset = (printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._escposcode));
// format the text for the command set of the printer
_text = parent._scriptmaster.formatNonFiscal(ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
// The width cut comes after formatting, so any codes the formatter inserts count toward the
// non-fiscal width.
_s = parent._encodetext(_text,parent._deviceparams.NonFiscalChars)+parent.firstTextTrailer+parent.secondTextTrailer+parent.thirdTextTrailer+parent.fourthTextTrailer+parent.fifthTextTrailer+parent.sixthTextTrailer+parent.seventhTextTrailer;
// commandTimeout is 0 here, so the frame pushes level 0 for the answerarrivedl0 wait.
parent._senddata(parent._buildframe(parent.printTextCommand,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

                }
            }
        }
    }

    /**
     * Opens a non-fiscal receipt: status request, open command with empty data, another status
     * request, each answered on level 0, then CommandIsDone.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerportru parent,printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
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
parent._startnonfiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._senddata(parent._buildframe(parent.nonFiscalOpenCommand,""),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
// _initprinter is a further status request, so the status bytes reflect the receipt just opened.
parent._initprinter();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

                }
            }
        }
    }

    /**
     * Closes a non-fiscal receipt: status request, close command, closing tune, then
     * CommandIsDone.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerportru parent,printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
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
parent._endnonfiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._senddata(parent._buildframe(parent.nonFiscalCloseCommand,""),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
// The level passed is commandTimeout, 0, so the tune ends by raising AnswerArrivedL0 for the wait
// below.
parent._playtune(parent._melodymaster._tune_nfclose,parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

                }
            }
        }
    }

    // Shows the status dialog, if there is one, and passes the user's choice on to UserAction_Click
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(valnovio.AxisCloud.printerportru parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        valnovio.AxisCloud.printerportru parent;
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
this.state = 4;
// Without an initialized status item nothing is shown and no UserAction_Click is raised, so a sub
// waiting for one does not resume.
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The wrapper returned by _getuseraction is passed to WaitFor as the sender, so only its own
// Complete event resumes this sub.
parent.waitSub = parent._statusitem._getuseraction(_error);
parent.__c.WaitFor("complete", ba, this, parent.waitSub);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// Raised with CallSubDelayed2, so the waiting sub resumes after this one has ended.
parent.__c.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
if (true) break;

case 4:
this.state = -1;
if (true) break;

                }
            }
        }
    }
    public valnovio.AxisCloud.device printerDevice = null;
    public valnovio.AxisCloud.printerconstants constants = null;
    public valnovio.AxisCloud.utilities utils = null;
/**
 * Sends one sale line and waits for its answer on level 0.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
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
// name, VAT index and price, each followed by the separator
_s = parent._encodefiscaltext(_job.ItemName,parent._deviceparams.FiscalChars).trim();
_s = _s+parent._separator+BA.NumberToString(_job.VATIndex);
// NumberFormat2 with 2 decimals and no grouping: a price of 12.5 becomes "12.50".
_s = _s+parent._separator+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+parent._separator;
if (true) break;

case 1:
this.state = 6;
// a quantity of exactly one leaves the quantity field empty
if (_job.Quantity==1) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_s = _s+parent._separator;
 if (true) break;

case 5:
this.state = 6;
// Example: name "Tea", VAT index 1, price 12.5, quantity 2 end as "Tea", "1", "12.50", "2.000",
// two empty fields and "0", each followed by a TAB.
_s = _s+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+parent._separator;
 if (true) break;

case 6:
this.state = -1;
_s = _s+parent._separator+parent._separator+"0"+parent._separator;
// _separator is a TAB, so the string overload treats it as level 0, matching the answerarrivedl0
// wait.
parent._sendcommand(parent._preparecommand(parent._cmdsellitem,_s),parent._separator);
// resumes in state 7 once the printer has answered
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
/**
 * Sends one line of text inside the fiscal receipt and waits for its answer on level 0.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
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
// the command set is chosen by the ESC/POS code of the device
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._escposcode));
_text = parent._scriptmaster._applycommandset(ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
// Text is encoded at the non-fiscal width, the same one the command set above was applied with;
// six separators follow as empty fields.
_s = parent._encodefiscaltext(_text,parent._deviceparams.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
// The TAB passed as the level resolves to level 0.
parent._sendcommand(parent._preparecommand(parent._cmdprinttext,_s),parent._separator);
// resumes in state 1 once the printer has answered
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
public valnovio.AxisCloud.programdata _ma = null;
/**
 * Sends a payment with its type and sum and waits for its answer on level 0.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_s = "";
if (true) break;

case 1:
// Pick the payment type code; unknown types add no code
this.state = 10;
// Cash, bank, card and the fourth type map to "0" to "3" in that order.
switch (BA.switchObjectToInt(_job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 10;
_s = "0"+parent._fieldseparator;
 if (true) break;

case 5:
this.state = 10;
_s = "1"+parent._fieldseparator;
 if (true) break;

case 7:
this.state = 10;
_s = "2"+parent._fieldseparator;
 if (true) break;

case 9:
this.state = 10;
_s = "3"+parent._fieldseparator;
 if (true) break;

case 10:
this.state = -1;
// Example: cash 100 gives "0", TAB, "100.00", TAB; an unknown type sends just "100.00" and a TAB.
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False)+parent._fieldseparator;
// _commandprefix holds the payment command code and _commandsuffix is 0, so the int overload
// pushes level 0.
parent._writecommand(parent._buildcommand(parent._commandprefix,_s),parent._commandsuffix);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
    /**
     * Closes the fiscal receipt: status request, close command with empty data, closing tune, then
     * CommandIsDone.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerportru parent,printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        // Each WaitFor suspends the sub; the next resume continues at the state set before returning.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
{
this.state = -1;
parent.prepareClose();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;}
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent.buildCommand(parent.closeCommand,""),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
// tune resolves the TAB level to 0, so PlayMusic ends by raising AnswerArrivedL0 for this wait.
parent.tune(parent._melodymaster._tune_fclose,parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;

            }
        }
        
    } 
}
/**
 * Opens a fiscal receipt: status request, an optional buyer phone or e-mail frame, the open
 * command, a final status request, then CommandIsDone.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerportru parent,printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
printermain._tprnjobfiscalopen _job;
String _result = "";
String _operationtype = "";
String _buyer = "";

// Each WaitFor suspends the sub; the next resume continues at the state set before returning.
@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
{
this.state = 1;
parent.prepareSession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;}
case 15:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = 6;
// A ParamType other than phone or e-mail sends no contact frame.
switch (BA.switchObjectToInt(_job.ParamType,parent._constants._pt_phone,parent._constants._pt_email)) {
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
// The contact frame carries "0" for a phone or "1" for an e-mail, then the value, each followed by
// a TAB.
parent._sendcommand(parent.buildCommand(parent.customerContactCommand,"0"+parent.separator+_job.Param+parent.separator),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 5:
this.state = 6;
parent._sendcommand(parent.buildCommand(parent.customerContactCommand,"1"+parent.separator+_job.Param+parent.separator),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 6:
this.state = 7;
_operationtype = "";
 if (true) break;

case 7:
this.state = 14;
// Sale gives "0", refund gives "1", and any other type falls back to "0".
switch (BA.switchObjectToInt(_job.ReceiptType,parent._constants._rt_sale,parent._constants._rt_refund)) {
case 0: {
this.state = 9;
break;
}
case 1: {
this.state = 11;
break;
}
default: {
this.state = 13;
break;
}
}
 if (true) break;

case 9:
this.state = 14;
_operationtype = "0";
 if (true) break;

case 11:
this.state = 14;
_operationtype = "1";
 if (true) break;

case 13:
this.state = 14;
_operationtype = "0";
 if (true) break;

case 14:
this.state = -1;
_buyer = "";
// The open frame carries user id, password, "1", the operation type and an empty buyer, each
// followed by a TAB; the user id and password come from the connection parameters.
parent._sendcommand(parent.buildCommand(parent.commandCode,parent._connectionparams.UserID +parent.separator+parent._connectionparams.Password+parent.separator+"1"+parent.separator+_operationtype+parent.separator+_buyer+parent.separator),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 18;
return;
case 18:
this.state = -1;
_result = (String) result[0];
parent.finishSession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;

            }
        }
        
    } 
}
public printermain._tconnectionparameters _connectionparams = null;
public anywheresoftware.b4a.objects.SocketWrapper _lansocket = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
/**
 * Runs queued jobs one at a time until the queue is empty, then closes the link and clears the
 * printer status flags.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerportru parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerportru parent;
Object _job = null;
String _result = "";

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
//do while the queue holds jobs
this.state = 38;
// The queue is read again after each job, so jobs added while one runs are picked up in the same
// pass.
if (parent._jobqueue.getSize()>0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The job is removed before it runs, so an Abort that clears the queue affects only the jobs after
// it.
_job = parent._jobqueue.Get((int)(0));
parent._jobqueue.RemoveAt((int)(0));
if (true) break;

case 4:
this.state = 9;
if (parent._connectiontype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// Bluetooth puts the serial port back in listening mode before each job.
parent._serialport.Listen(ba);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//dispatch the job to its sender by type
this.state = 37;
boolean switchVar10 = true;
// switchObjectToInt(true, ...) returns the index of the first type test that is true, or -1; a
// record of another type matches nothing and is dropped without a wait.
int switchBlock10 = BA.switchObjectToInt(switchVar10,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation);
if (switchBlock10 == 0) {
this.state = 12;
}else if (switchBlock10 == 1) {
this.state = 14;
}else if (switchBlock10 == 2) {
this.state = 16;
}else if (switchBlock10 == 3) {
this.state = 18;
}else if (switchBlock10 == 4) {
this.state = 20;
}else if (switchBlock10 == 5) {
this.state = 22;
}else if (switchBlock10 == 6) {
this.state = 24;
}else if (switchBlock10 == 7) {
this.state = 26;
}else if (switchBlock10 == 8) {
this.state = 28;
}else if (switchBlock10 == 9) {
this.state = 30;
}else if (switchBlock10 == 10) {
this.state = 32;
}else if (switchBlock10 == 11) {
this.state = 34;
}else if (switchBlock10 == 12) {
this.state = 36;
}if (true) break;

case 12:
this.state = 37;
// Each branch starts the job's sub and waits for its CommandIsDone; the job subs raise it on every
// path they finish.
parent._fiscalopen((printermain._tprnjobfiscalopen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;

case 14:
this.state = 37;
parent._fiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;

case 16:
this.state = 37;
parent._fiscalprinttext((printermain._tprnjobfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;

case 18:
this.state = 37;
parent._fiscalpayment((printermain._tprnjobfiscalpayment)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;

case 20:
this.state = 37;
parent._fiscalclose((printermain._tprnjobfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;

case 22:
this.state = 37;
parent._nonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;

case 24:
this.state = 37;
parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;

case 26:
this.state = 37;
parent._nonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;

case 28:
this.state = 37;
parent._printbarcode((printermain._tprnjobprintbarcode)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;

case 30:
this.state = 37;
parent._reports((printermain._tprnjobreport)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;

case 32:
this.state = 37;
parent._payinout((printermain._tprnjobpayinout)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;

case 34:
this.state = 37;
parent.cashDrawerOpen((printermain._tprnjobcashdraweropen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;

case 36:
this.state = 37;
parent.sendJobComplete((printermain._tprnjobcompleteoperation)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;

case 37:
this.state = 1;
if (true) break;

case 38:
//queue is empty: close the connection
this.state = 45;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
;
 if (true) break;

case 40:
this.state = 45;
// SendAllAndClose lets queued bytes go out, and the 100 ms sleep gives it time before the port is
// closed.
parent._asyncstreams.SendAllAndClose();
Common.Sleep(ba,this,100);
this.state = 59;
return;

case 42:
this.state = 45;
parent._asyncstreams.SendAllAndClose();
Common.Sleep(ba,this,100);
this.state = 60;
return;

case 44:
this.state = 45;
// USB has no stream to flush, so the port is closed at once.
parent._usbserial.Close();
 if (true) break;

case 45:
this.state = -1;
parent._statusitem._setprinterstatusflags(parent._constants._err_noerror);
if (true) break;

// Every job's resume point shares this handler, which stores the CommandIsDone argument and loops
// back for the next job.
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
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 59:
this.state = 45;
// Bluetooth closes both the socket and the serial port after the flush, LAN only the socket.
parent._lansocket.Close();
parent._serialport.Disconnect();
 if (true) break;

case 60:
this.state = 45;
parent._lansocket.Close();
 if (true) break;

}
            }
        }
    }
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerportru parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerportru parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
// The dialog's choice comes back through UserAction_Click and resumes the wait below.
parent._showerror(parent._constants._err_nocommunication);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_action = (Integer) result[0];
 if (true) break;

case 1:
//select the user's action
this.state = 6;
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
;
 if (true) break;

case 3:
this.state = 6;
// Retry marks the printer as retrying and starts a new connect.
parent._statusitem._setprinterstatusflags(parent._constants._retrystatus);
parent._dojobs();
 if (true) break;

case 5:
this.state = 6;
parent._statusitem._setprinterstatusflags(parent._constants._err_noerror);
// Abort clears the error flags and drops every queued job.
parent._jobqueue.Clear();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}

    // Coroutine state machine: every WaitFor resumes here with the printer's answer in result[0].
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerportru parent) {
            this.parent = parent;
        }
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;
        printerportru parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // This status answer fills the status bytes that the two isBitSet tests
                        // read.
                        parent._sendcommand(parent.formatCommand(parent.statusCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 21;
                        return;
                    case 1:
                        state = 4;
                        if (parent.isBitSet(parent._flag_nonfiscalmodeopen)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // A non-fiscal receipt left open is closed before any job runs.
                        parent._sendcommand(parent.formatCommand(parent.closeNonFiscalReceiptCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 22;
                        return;
                    case 4:
                        state = 7;
                        if (parent.isBitSet(parent._flag_fiscalmodeopen)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // An open fiscal receipt is cancelled, and the status is asked again so
                        // the bytes reflect the cancel.
                        parent._sendcommand(parent.formatCommand(parent.cancelFiscalReceiptCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 23;
                        return;
                    case 7:
                        state = 8;
                        this._currenttime = 0L;
                        this._blocktime = 0L;
                        parent._sendcommand(parent.formatCommand(parent.dateTimeCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 25;
                        return;
                    case 8:
                        state = 13;
                        // The all-zero date means no block time is set, and the current time is
                        // used in its place.
                        if (!parent.parsedResult[1].equals("00-00-00 00:00:00")) {
                            state = 10;
                        } else {
                            state = 12;
                        }
                        continue;
                    case 10:
                        state = 13;
                        // parsedResult has at least two fields, as finishRun pads it, so index 1
                        // is safe even for a short answer.
                        this._blocktime = Common.DateTime.DateParse(parent.parsedResult[1]);
                        continue;
                    case 12:
                        state = 13;
                        this._blocktime = this._currenttime;
                        continue;
                    case 13:
                        state = 16;
                        // When the printer's time is past the block time, a Z report is run before
                        // any job.
                        if (this._currenttime > this._blocktime) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        parent.sendTuneCommand(parent._melodymaster._tune_zreport, parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 27;
                        return;
                    case 16:
                        state = 17;
                        // The second field of this answer is the block time, checked at state 8.
                        parent._sendcommand(parent.formatCommand(parent.parametersCommand, "DFR_needed" + parent.separator + parent.separator + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 29;
                        return;
                    case 17:
                        state = 20;
                        // Both fields "0" lead to the shift-opening tune and the open-shift frame.
                        if (parent.parsedResult[0].equals("0") && parent.parsedResult[1].equals("0")) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        parent.sendTuneCommand(parent._melodymaster._tune_oshift, parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 30;
                        return;
                    case 20:
                        state = -1;
                        // finishPrint starts ExecuteTask, so the queue runs only after this check
                        // has finished.
                        parent.finishPrint();
                        continue;
                    case 21:
                        state = 1;
                        _result = (String) result[0];
                        continue;
                    case 22:
                        state = 4;
                        _result = (String) result[0];
                        continue;
                    case 23:
                        state = 7;
                        _result = (String) result[0];
                        parent._sendcommand(parent.formatCommand(parent.statusCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 24;
                        return;
                    case 24:
                        state = 7;
                        _result = (String) result[0];
                        continue;
                    case 25:
                        state = 8;
                        _result = (String) result[0];
                        // setDateFormat changes the format for the whole application, and it stays
                        // set after this sub ends.
                        Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        // parsedResult[1] here is the date/time the printer returned, read as the
                        // current time.
                        this._currenttime = Common.DateTime.DateParse(parent.parsedResult[1]);
                        parent._sendcommand(parent.formatCommand(parent.parametersCommand, "Block24h" + parent.separator + parent.separator + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 26;
                        return;
                    case 26:
                        state = 8;
                        _result = (String) result[0];
                        Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        continue;
                    case 27:
                        state = 16;
                        _result = (String) result[0];
                        parent._sendcommand(parent.formatCommand(parent.reportCommand, "Z" + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 28;
                        return;
                    case 28:
                        state = 16;
                        _result = (String) result[0];
                        continue;
                    case 29:
                        state = 17;
                        _result = (String) result[0];
                        continue;
                    case 30:
                        state = 20;
                        _result = (String) result[0];
                        // The open-shift frame carries user id, password, "1", "4" and an empty
                        // field, each followed by a TAB.
                        parent._sendcommand(parent.formatCommand(parent.openShiftCommand, parent._connectionparams.UserID + parent.separator + parent._connectionparams.Password + parent.separator + "1" + parent.separator + "4" + parent.separator + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 31;
                        return;
                    case 31:
                        state = 20;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
    public printermain._tconnectionparameters connectionParameters = null;

/**
 * Sends the cash drawer command and waits for its answer on level 0.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// send the cash drawer open command and wait for the printer's answer
parent._sendcommand(parent._buildcommand(parent._printerhandle,"500"+parent._cashdrawercode),parent._cashdrawercode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-X frame, as formatLine builds it:
// 01 LEN(4 nibbles, 0x20+len+10) SEQ(32..111) CMD(4 nibbles) DATA 05 BCC(4 nibbles) 03;
// answer 01 LEN SEQ CMD DATA 04 <8 status bytes> 05 BCC 03, busy SYN 0x16, NAK 0x15; fields TAB).
// One real member each; the other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// The numbers _class_globals gives, in the order of the Datecs-X command list: code1 48 open fiscal,
// code2 49 sale, code3 54 fiscal text, code4 53 payment, code5 56 close fiscal, code6/7/8 38/42/39
// non-fiscal open/text/close, code9 69 report, code10 84 barcode, code11 57 buyer phone/e-mail
// (sent before the receipt is opened), code12 80 beep, code13 62 date/time, code14 74 status,
// code15 255 device parameters, code16 70 cash in/out, code17 106 drawer, code18 0 the default
// answer level, code19 01 start, code37 05 end of data, code38 04 status separator, code39 03 end,
// code40 SYN 0x16. code20..code30 stay 0 (no command uses them).
public int code1 = 0, code2 = 0, code3 = 0, code4 = 0, code5 = 0, code6 = 0, code7 = 0, code8 = 0, code9 = 0, code10 = 0;
public int code11 = 0, code12 = 0, code13 = 0, code14 = 0, code15 = 0, code16 = 0, code17 = 0, code18 = 0, code19 = 0;
public int code20 = 0, code21 = 0, code22 = 0, code23 = 0, code24 = 0, code25 = 0, code26 = 0, code27 = 0, code28 = 0;
public int code29 = 0, code30 = 0;
public int code37 = 0, code38 = 0, code39 = 0, code40 = 0;
// other fields _class_globals initialises
public StringBuilderWrapper outputBuilder = null;
public int connectState = 0;
public String tabChar = "";
public String emptyText = "";
public long startTime = 0L;
public String[] lineBuffer = null;
public String commandText = "";
public byte[] commandBytes = null;
public int commandIndex = 0;
public String inputText = "";
public String lastText = "";
public Timer timer = null;
public List queueList = null;
public int waitCount = 0;
public int retryLimit = 0;
public int retryStep = 0;
// frame bytes (set from code19/37/39/40/38)
public int openChar = 1;
public int dataEndChar = 5;
public int closeChar = 3;
/**
 * SYN: outside a frame it restarts the watchdog, and as a one-character answer GetAnswer ignores
 * it.
 */
public int ackCharCode = 22;
public byte startByte = 4;
// frame sequence number, cycled 32..111 by lineSeparator
public int _sequence = 31;
// last command and data put in a frame (formatLine); lastCommand is the code a -110109 answer is checked against
public int lineIndex = 0;
public String lineText = "";
public int lastCommand = 0;
// the frame last written: the watchdog (WDTimer) sends it again when no answer came within a second
public String _outputtext = "";
public Timer _wdtimer = null;
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; _queue is the same list
public List pendingAnswers = new List();
public List _queue = pendingAnswers;
public String answerData = "";
public int _waitlevel0 = 0;
public int _waitlevel1 = 1;
public int _waitlevel2 = 2;
/**
 * _sendmode, textSendOption and portName are 1, so their frames are answered on level 1; _volume
 * is 2; the other levels are 0.
 */
public int _sendmode = 1;
public int textSendOption = 1;
public int portName = 1;
public int tuneOption = 0;
public int reportSendOption = 0;
public int _payvolume = 0;
public int commandTimeout = 0;
public int _commandsuffix = 0;
public int _volume = 2;
// the parsed answer: the command it answers, its data (serialNumber), its fields (the first is the
// error code, statusCode); parsedResult has at least two fields for CheckAndPrepareThePrinter
public int deviceId = 0;
public String serialNumber = "";
public String[] answerFields = new String[0];
/**
 * Two empty fields, so parsedResult[1] can be read before any answer has been parsed.
 */
public String[] parsedResult = new String[] {"", ""};
/**
 * Replaced in _initialize by _printerbuffer, so both names share one eight-byte array.
 */
public byte[] responseBytes = new byte[8];
// received text waiting for the end of its frame
public String _rxtext = "";
public String _lastanswerseq = "";
// separators (X family: TAB); the ones also passed as an answer level count as level 0
public String separator = Common.TAB;
public String _separator = Common.TAB;
public String payload = Common.TAB;
public String _fieldseparator = Common.TAB;
public String _tempo_russia = Common.TAB;
public String commandPrefix = Common.TAB;
public String _cashdrawercode = Common.TAB;
public String reportParam = Common.TAB;
// text commands: the text and its attribute fields
public String _headersuffix1 = Common.TAB, _headersuffix2 = Common.TAB, _headersuffix3 = Common.TAB, _headersuffix4 = Common.TAB;
public String _headersuffix5 = Common.TAB, _headersuffix6 = Common.TAB, _headersuffix7 = Common.TAB, _headersuffix8 = "";
public String textParam1 = Common.TAB, textParam2 = Common.TAB, textParam3 = Common.TAB, textParam4 = Common.TAB;
public String textParam5 = Common.TAB, textParam6 = Common.TAB, textParam7 = Common.TAB;
public String firstTextTrailer = Common.TAB, secondTextTrailer = Common.TAB, thirdTextTrailer = Common.TAB, fourthTextTrailer = Common.TAB;
public String fifthTextTrailer = Common.TAB, sixthTextTrailer = Common.TAB, seventhTextTrailer = Common.TAB;
// command codes by role (set from code1..code40 in _setcodes)
public int commandCode = 48;
public int openShiftCommand = 48;
public int _cmdsellitem = 49;
public int _cmdprinttext = 54;
public int _textcommand = 54;
public int textCommand = 54;
public int _commandprefix = 53;
public int closeCommand = 56;
public int nonFiscalOpenCommand = 38;
public int printTextCommand = 42;
public int nonFiscalCloseCommand = 39;
public int closeNonFiscalReceiptCommand = 39;
public int reportCommand = 69;
public int printBarcodeCommand = 84;
public int customerContactCommand = 57;
public int _channel = 80;
public int dateTimeCommand = 62;
public int statusCommand = 74;
public int _finishchannel = 74;
public int parametersCommand = 255;
public int _paychannel = 70;
public int _printerhandle = 106;
// Datecs-X 0x3C cancels an open fiscal receipt
public int cancelFiscalReceiptCommand = 60;
public boolean _fiscalmemorymode = false;
// model ids (from printermain's start index), in the order _setselected_printer lists them
public int _micro35g_lan = -1, _micro35g_serial = -1;
public int _bt100 = -1, _lan100 = -1, _serial100 = -1;
public int _bt600 = -1, _lan600 = -1, _serial600 = -1;
public int _bt1000 = -1, _lan1000 = -1, _serial1000 = -1;
public int _printer_lan_1 = -1, _printer_com_1 = -1, _printer_bt_1 = -1;
public int _printer_lan_2 = -1, _printer_com_2 = -1, _printer_bt_2 = -1;
public int _printer_lan_3 = -1, _printer_com_3 = -1, _printer_bt_3 = -1;
public int _printer_lan_4 = -1, _printer_com_4 = -1;

// Registers the models with printermain (ids from the start index) and sets the instance up.
public String _initialize(BA _ba, printermain _printer, int _startindex) throws Exception {
innerInitialize(_ba);
_printermain = _printer;
jobQueue = _printer;
_idbase = _startindex;
_idoffset = 0;
_jobidmap.Initialize();
_jobqueue.Initialize();
printJobs = _jobqueue;
pendingJobs = _jobqueue;
// A fresh list drops any answer levels still waiting from earlier use.
pendingAnswers = new List();
pendingAnswers.Initialize();
_queue = pendingAnswers;
queueList = pendingAnswers;
settingsMap.Initialize();
settings = settingsMap;
commandMap = settingsMap;
_deviceparams.Initialize();
deviceParams = _deviceparams;
_connectionparams.Initialize();
connectionParams = _connectionparams;
connectionParameters = _connectionparams;
usbManager.Initialize();
// Eight bytes for the status copy; responseBytes, the array GetAnswer writes into, becomes the
// same array.
_printerbuffer = new byte[8];
responseBytes = _printerbuffer;
_wdtimer = _watchdogtimer;
timer = _watchdogtimer;
_astreams = _asyncstreams;
asyncStreams = _asyncstreams;
serialPort = _serialport;
usbSerial = _usbserial;
lanSocket = _lansocket;
statusItem = _statusitem;
// Default charset for framing until _setselected_printer sets the encoding of the chosen model.
_encoding = "IBM866";
charsetName = _encoding;
// The codes are copied before any frame is built; without this call the role fields keep their
// declared defaults.
_setcodes();
_initprinternames();
// Slot order matters: _setselected_printer switches over these slots in this order, so each slot's
// case fixes the connection type and widths of its model.
_printer_lan_1 = _micro35g_lan;
_printer_com_1 = _micro35g_serial;
_printer_bt_1 = _bt100;
_printer_lan_2 = _lan100;
_printer_com_2 = _serial100;
_printer_bt_2 = _bt600;
_printer_lan_3 = _lan600;
_printer_com_3 = _serial600;
_printer_bt_3 = _bt1000;
_printer_lan_4 = _lan1000;
_printer_com_4 = _serial1000;
return "";
}
// The role codes and frame bytes from the numbers of _class_globals.
public String _setcodes() throws Exception {
commandCode = code1;
openShiftCommand = code1;
_cmdsellitem = code2;
_cmdprinttext = code3;
_textcommand = code3;
textCommand = code3;
_commandprefix = code4;
closeCommand = code5;
nonFiscalOpenCommand = code6;
printTextCommand = code7;
nonFiscalCloseCommand = code8;
closeNonFiscalReceiptCommand = code8;
reportCommand = code9;
printBarcodeCommand = code10;
customerContactCommand = code11;
_channel = code12;
dateTimeCommand = code13;
statusCommand = code14;
_finishchannel = code14;
parametersCommand = code15;
_paychannel = code16;
_printerhandle = code17;
_commandsuffix = code18;
openChar = code19;
dataEndChar = code37;
// The status marker is stored as a byte because GetAnswer compares it with entries of a byte
// array.
startByte = (byte) code38;
closeChar = code39;
ackCharCode = code40;
return "";
}
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception {
return _jobidmap;
}
public int _localize(String _name, int _countryindex) throws Exception {
// Returns the new id, or -1 when printermain refuses the name.
return nextJobId(_name, _countryindex);
}
public String _set_params(int _fiscalchars, int _nonfiscalchars) throws Exception {
_deviceparams.FiscalChars = _fiscalchars;
_deviceparams.NonFiscalChars = _nonfiscalchars;
return "";
}
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return _deviceparams;
}
public Map _getdevice_settingsrequirements() throws Exception {
return settingsMap;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
public String _setconnection_parameters(printermain._tconnectionparameters _params) throws Exception {
_connectionparams = _params;
connectionParams = _params;
connectionParameters = _params;
return "";
}
// A new instance bound to the same parent and start index (the same model ids).
public printerportru _getprinter_instance() throws Exception {
printerportru _instance = new printerportru();
_instance._initialize(ba, _printermain, _idbase);
return _instance;
}

// ---- frame building: formatLine is the builder ----
// Four characters from the low 16 bits, one per hex digit, each digit + 0x30 ("012C" -> 0x30 0x31 0x32 0x3C).
public String prepNum(int _value) throws Exception {
String _s = "";
for (int _shift = 12; _shift >= 0; _shift -= 4) {
_s = _s + BA.ObjectToString(Common.Chr(((_value >> _shift) & 0x0F) + 0x30));
}
return _s;
}
// The next sequence character, cycling 32..111.
public String lineSeparator() throws Exception {
if (++_sequence < 32) {
_sequence = 32;
}
if (_sequence > 111) {
_sequence = 32;
}
return BA.ObjectToString(Common.Chr(_sequence));
}
/**
 * All of these aliases call formatLine, so building a frame without sending it still uses up a
 * sequence character and overwrites lineIndex, lineText and lastCommand.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
public String _buildframe(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
public String _preparecommand(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
public String formatCommand(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
public String formatMessage(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
public String _buildnote(int _cmd, String _data) throws Exception {
return formatLine(_cmd, _data);
}
// Four ASCII nibbles (each +0x30) back to the number, e.g. "0045" -> 0x45.
public int lookupDevice(String _s) throws Exception {
int _v = 0;
for (int _i = 0; _i < _s.length(); _i++) {
_v = _v * 16 + ((_s.charAt(_i) - 0x30) & 0x0F);
}
return _v;
}
// Cuts a line to the width.
public String _encodetext(String _text, int _width) throws Exception {
if (_text == null) {
return "";
}
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String _convertchars(String _text, int _width) throws Exception {
return _encodetext(_text, _width);
}
public String _encodefiscaltext(String _text, int _width) throws Exception {
return _encodetext(_text, _width);
}

// ---- sending: the frame is written on the open link; the level says which AnswerArrivedLn its
// answer raises (0, 1 or 2; any other value is 0). The watchdog sends the same frame again (same
// SEQ, so the printer only repeats its answer) when no answer came within a second. ----
public String _sendcommand(String _frame, int _level) throws Exception {
if (_level != _waitlevel1 && _level != _waitlevel2) {
_level = _waitlevel0;
}
pendingAnswers.InsertAt(0, _level);
_outputtext = _frame;
_lastcommand = _frame;
_writeframe(_frame);
// Mode 1 starts the one second watchdog; it is stopped when a complete frame arrives.
_setwdtimer_state(1);
return "";
}
// A level given as text: digits are that level; anything else (a separator) is level 0.
public String _sendcommand(String _frame, String _level) throws Exception {
if (_level != null && _level.trim().matches("[0-9]+")) {
return _sendcommand(_frame, Integer.parseInt(_level.trim()));
}
return _sendcommand(_frame, _waitlevel0);
}
public String _senddata(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _writecommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String logMessage(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _playnote(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
/**
 * The frame is encoded with _encoding, the same charset formatLine used for its checksum.
 */
public String _writeframe(String _frame) throws Exception {
byte[] _b = _frame.getBytes(_encoding);
if (device._writelog) {
utilities._logit(ba, "-> " + _frame);
}
// USB writes go straight to the adapter; any other connection type writes through _asyncstreams.
if (_connectiontype == _conn_com) {
_usbserial.Write(_b);
} else {
_asyncstreams.Write(_b);
}
return "";
}
/**
 * These tune aliases all go to _playmusic; the level is raised once the last note is answered.
 */
public void _playtune(String _tune, int _level) throws Exception {
_playmusic(_tune, _level);
}
public void sendTuneCommand(String _tune, int _level) throws Exception {
_playmusic(_tune, _level);
}
public void tune(String _tune, String _level) throws Exception {
_playmusic(_tune, _level != null && _level.trim().matches("[0-9]+") ? Integer.parseInt(_level.trim()) : _waitlevel0);
}
// Preparation steps of the jobs: each asks for the status (so the status bytes are fresh) and is
// answered on level 0.
public String _requeststatus() throws Exception {
return _sendcommand(formatLine(statusCommand, ""), _waitlevel0);
}
public String _startreport() throws Exception {
return _requeststatus();
}
public String _startPayment() throws Exception {
return _requeststatus();
}
public String _startnonfiscal() throws Exception {
return _requeststatus();
}
public String _initprinter() throws Exception {
return _requeststatus();
}
public String _endnonfiscal() throws Exception {
return _requeststatus();
}
public String prepareClose() throws Exception {
return _requeststatus();
}
public String prepareSession() throws Exception {
return _requeststatus();
}
public String finishSession() throws Exception {
return _requeststatus();
}

// ---- receiving ----
// Collects the bytes; each frame 01 ... 03 goes to GetAnswer, SYN restarts the watchdog, NAK resends.
public String _printertx_newdata(byte[] _buffer) throws Exception {
if (_buffer == null || _buffer.length == 0) {
return "";
}
// Decoding with _encoding keeps one character per byte for a single-byte charset, so the control
// characters below can be matched as chars.
_rxtext = _rxtext + Common.BytesToString(_buffer, 0, _buffer.length, _encoding);
int _consumed = 0;
int _start = -1;
for (int _p = 0; _p < _rxtext.length(); _p++) {
char _ch = _rxtext.charAt(_p);
if (_start < 0) {
if (_ch == (char) openChar) {
_start = _p;
} else if (_ch == (char) ackCharCode) {
_setwdtimer_state(2);
_consumed = _p + 1;
} else if (_ch == (char) 0x15) {
// A NAK outside a frame resends the last frame, with the same sequence character.
_consumed = _p + 1;
if (_outputtext.length() > 0) {
_writeframe(_outputtext);
}
} else {
// Any other byte outside a frame is dropped.
_consumed = _p + 1;
}
} else if (_ch == (char) closeChar) {
String _frame = _rxtext.substring(_start, _p + 1);
_consumed = _p + 1;
_start = -1;
// A complete frame stops the watchdog, so no resend follows it.
_setwdtimer_state(3);
// Character 5 is the sequence character of the answer.
String _seq = _frame.length() > 5 ? _frame.substring(5, 6) : "";
// A frame with the sequence of the previous answer and no level waiting is taken as a repeat of
// that answer, for example after a watchdog resend, and is not parsed again.
if (_seq.length() > 0 && _seq.equals(_lastanswerseq) && pendingAnswers.getSize() == 0) {
continue;
}
_lastanswerseq = _seq;
_getanswer(_frame);
}
}
// Everything up to the last handled byte is removed; an unfinished frame stays for the next read.
_rxtext = _rxtext.substring(_consumed);
return "";
}
public String _printertx_error() throws Exception {
// A stream error stops the watchdog and opens the Retry/Abort dialog.
_setwdtimer_state(3);
startConnection();
return "";
}
/**
 * Only the watchdog is stopped; the connection dialog is not shown.
 */
public String _printertx_terminated() throws Exception {
_setwdtimer_state(3);
return "";
}
// End of a parsed answer: its fields are published and its data goes to the level waiting for it.
public String finishRun() throws Exception {
// answerData is what processAnswers hands to the AnswerArrivedL event.
answerData = serialNumber;
_responsetext = serialNumber;
_responsefields = answerFields;
String[] _parts = answerFields == null ? new String[0] : answerFields;
// Example: the fields ["0"] become ["0", ""], so readers of parsedResult[1] do not go out of
// range.
if (_parts.length < 2) {
String[] _padded = new String[] {"", ""};
System.arraycopy(_parts, 0, _padded, 0, _parts.length);
_parts = _padded;
}
parsedResult = _parts;
return processAnswers();
}
public String _startqueue() throws Exception {
return processAnswers();
}

// ---- connection and errors ----
// After the link is up: check and prepare the printer; its finishPrint runs the jobs.
public String resetConnection() throws Exception {
// Marks the link as up before the check runs, so ExecuteTask starts only after
// CheckAndPrepareThePrinter has finished.
isConnected = true;
checkAndPrepareThePrinter();
return "";
}
public String finishPrint() throws Exception {
executeTask();
return "";
}
// A connection that could not be made: the error is shown and the user retries or aborts.
public String connectFailed() throws Exception {
// The watchdog is stopped so no resend goes out on a dead link before the dialog.
isConnected = false;
_setwdtimer_state(3);
startConnection();
return "";
}
// Shows the error on the status row and asks the user (Retry/Abort): the answer comes back as UserAction_Click.
public String _showerror(int _error) throws Exception {
// The error is kept in _errorcode and shown on the status row before the user is asked.
_errorcode = _error;
_statusitem._setstatus(_error);
_handleuseraction(_error);
return "";
}
// Header and footer blocks end the job.
public String _onheadersent() throws Exception {
// Raised with CallSubDelayed2, so ExecuteTask's wait on commandisdone receives it after the header
// or footer sub has ended.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
return "";
}
public String _finishfooter() throws Exception {
return _onheadersent();
}
}
