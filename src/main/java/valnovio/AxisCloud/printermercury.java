package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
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
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Implements BA.SubDelegator so the runtime can run subs by name through callSub; all instance
 * state is shared with the resumable subs below, which reach it through their parent field.
 */
public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    // Sub name -> method lookup table used when dispatching subs by name
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA only on the first call, loading the sub table once into the static htSubs so
     * later instances reuse it, and then runs the class globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.printermercury");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is looked up and invoked by reflection, otherwise the
        // class_globals event is raised; both ways give the fields their starting objects.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printermercury.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Holds the printermain passed to _initialize (copied from printerMain by loadSettings);
 * _storecode calls its _isvalid.
 */
public printermain _printermain = null;
public printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _pendingsub = null;
public int _printerindex = 0;
public Map _printeroptions = null;
public int _lastresult = 0;
public int _retrycount = 0;
public int _timeoutms = 0;
public boolean _busy = false;
public List _commandqueue = null;
public printermain._printerscripts _printerscripts = null;
public printermain._tconnectionparameters _tconnectionparameters = null;
public printermain._tdeviceparameters _tdeviceparameters = null;
public Map _deviceinfo = null;
public int _portnumber = 0;
public int _connectattempts = 0;
public String _address = "";
public Serial.BluetoothAdmin _bluetoothadmin = null;
public Serial _btserial = null;
public SocketWrapper _socket = null;
public UsbManagerWrapper _usbmanager = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _asyncstreams = null;
public int _buffersize = 0;
public ByteConverter _byteconverter = null;
public bytesbuilder _sendbuffer = null;
/**
 * Connection type codes 1, 2 and 3 from _class_globals; connectionType and its other names are
 * compared with them in that order, so the starting value 0 matches none and _dojobs then opens no
 * link.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
/**
 * Master connection type written by _setselected_printer; _syncsettings copies it to
 * connectionType and _conntype.
 */
public int _connectiontype = 0;
public bytesbuilder _receivebuffer = null;
public int _ecrretryconnect = 0;
public int _ecrretrycount = 0;
public int _ecrstatus = 0;
public int _ecrlaststatus = 0;
public int _ecrerrorcode = 0;
public int _ecrlasterrorcode = 0;
public int _ecrerrorflags = 0;
public int _ecrlasterrorflags = 0;
public byte _ecrpseudomode = 0;
public byte _ecrlastpseudomode = 0;
public byte[] _ecrcommand = null;
public int _ecrcommandlength = 0;
public byte _ecrcommandstartbyte = 0;
public byte _ecrcommandendbyte = 0;
public byte[] _ecrcommandbuffer = null;
public List _ecrcommandlist = null;
public int _ecrcommandprocess = 0;
public int _ecrcommandindex = 0;
public int _ecrcommandretry = 0;
/**
 * Requisite tags written as the first two bytes of each TLV field built by encodeField; their
 * values are set in _class_globals.
 */
public int _attr_username = 0;
public int _attr_companytaxid = 0;
public int _attr_item = 0;
public int _attr_itemname = 0;
public int _attr_itemprice = 0;
public int _attr_itemqtty = 0;
public int _attr_itemvat = 0;
public int _attr_paycash = 0;
public int _attr_paycard = 0;
public int _attr_operationtype = 0;
public int _attr_taxtype = 0;
public int _attr_phoneoremail = 0;
public int _attr_paymentprop = 0;
public int _attr_paymenttype = 0;
/**
 * Parameter numbers sent as the two-byte payload of a request: _param_fnstate by
 * _sendstatusrequest, both by the printer check.
 */
public int _param_ecrserialnumber = 0;
public int _param_fnstate = 0;
/**
 * Error codes compared with the two-byte code GetAnswer reads from an answer; _err_nopaper is
 * instead a bit mask tested on status bytes.
 */
public int _err_fnwrongstate = 0;
public int _err_24hourslock = 0;
public int _err_selftest = 0;
public byte _err_nopaper = 0;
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
/**
 * Maps each id handed out by _storecode to its registered name; _jobbase and _nextjob form those
 * ids.
 */
public anywheresoftware.b4a.objects.collections.Map _codes = null;
public int _jobbase = 0;
public int _nextjob = 0;
/**
 * The job queue. loadSettings points jobList, jobQueue and commandList at this same list, so
 * _addjob, ExecuteTask and every abort path act on one queue.
 */
public anywheresoftware.b4a.objects.collections.List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _collections = null;
public valnovio.AxisCloud.httputils2service _httpservice = null;
	/**
	 * Fields from here on include second and third names for objects above; loadSettings and
	 * _syncsettings point them at the master instance, so assign the master field and resync
	 * instead of writing an alias.
	 */
	public printermain mainModule = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper resumableSub = null;
	public int printerCommandSet = 0 ;
	public Map settingsMap = null;
	public int protocolMode = 0 ;
	public int retryCount = 0 ;
	public int timeoutMs = 0 ;
	public boolean isConnected = false ;
	public List commandList = null;
	public printermain._printerscripts scripts = null;
	public printermain._tconnectionparameters connectionParams = null;
	public printermain._tdeviceparameters deviceParams = null;
	public Map errorMap = null;
	public String statusText = "" ;
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public UsbManagerWrapper usbManager = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
    public printermain._tconnectionparameters connParams = null;
    public Serial.BluetoothAdmin btAdmin = null;
public int connectionType = 0;
	
	public printermain._tconnectionparameters connectionParameters = null;
	public printermain._tdeviceparameters deviceParameters = null;
	public String charsetName = "";
	public ByteConverter converter = null;
    public printermain printerMain = null;
    @SuppressWarnings("WeakerAccess")
    public Map commandMap = null;
    public int deviceIndex = 0;
    public boolean fiscalMemoryMode = false;
    public List jobList = null;
    public Map deviceSettingsRequirements = null;
    public String encodingName = "";
/**
 * Master values set by _setselected_printer; _syncsettings copies _printercommandset,
 * _protocolmode, _charsetenabled and _charset to their other names.
 */
public int _printercommandset = 0;
public int _protocolmode = 0;
public boolean _charsetenabled = false;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public String _charset = "";
public AsyncStreams _streams = null;
public String encoding = "";
	public List jobQueue = null;
	public AsyncStreams streams = null;
	public int connectionAttempts = 0;
	public printerconstants constants = null;
	public utilities utils = null;
    /**
     * The answer-level list that loadSettings also names answerLevels.
     */
    public List _queue = null;
    public felUsbSerial _usb = null;
    public AsyncStreams _astreams = null;
    public int _conntype = 0;
    public printerstatussvitem _printerstatus = null;
    public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _completewaiter = null;
    public String _encoding = "";
public anywheresoftware.b4a.objects.collections.List _log = null;
public valnovio.AxisCloud.utilities _utils = null;
    public int _protocolversion = 0;
    public ByteConverter _converter = null;
public printerstatussvitem printerStatusItem = null;
public printerconstants printerConstants = null;
    public int attemptCount = 0;
    public int waitTimeMs = 0;
    public int maxRetries = 0;
    public ByteConverter byteConverter = null;
    public bytesbuilder sendBuilder = null;
    public bytesbuilder recvBuilder = null;
    public int stxByte = 0;
    public int escapeByte = 0;
    public int ackByte = 0;
    public int nakByte = 0;
    public int lengthOffset = 0;
    public int checksumSize = 0;
    public int headerSize = 0;
    public int frameEscape = 0;
    public int frameVersion = 0;
    public int frameType = 0;
    public byte[] rawBuffer = null;
    public int frameIndex = 0;
    public int bufferPos = 0;
    public int packetLength = 0;
    public byte[] frameBuffer = null;
    public anywheresoftware.b4a.objects.collections.List pendingList = null;
    public int pendingCount = 0;
    public int sessionId = 0;
    public int sessionState = 0;

/**
 * Gives each field its starting object or value. The wrapper objects created here (lists, maps,
 * serial, socket, streams) still need their own Initialize calls, which loadSettings, _initialize
 * and _dojobs make, and many aliases set here are replaced by loadSettings.
 */
public String  _class_globals() throws Exception{
		mainModule = new printermain();
		statusItem = new printerstatussvitem();
		resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
		printerCommandSet = 0;
		settingsMap = new anywheresoftware.b4a.objects.collections.Map();
		protocolMode = 0;
		retryCount = 0;
		timeoutMs = 0;
		isConnected = false;
		commandList = new anywheresoftware.b4a.objects.collections.List();
		scripts = new printermain._printerscripts();
		connectionParams = new printermain._tconnectionparameters();
		deviceParams = new printermain._tdeviceparameters();
		errorMap = new anywheresoftware.b4a.objects.collections.Map();
		attemptCount = 0;
		waitTimeMs = 0;
		statusText = "";
		bluetoothAdmin = new Serial.BluetoothAdmin();
		serial = new Serial();
		socket = new SocketWrapper();
		usbManager = new UsbManagerWrapper();
		usbSerial = new felUsbSerial();
		asyncStreams = new AsyncStreams();
		maxRetries = 3;
		byteConverter = new ByteConverter();
		sendBuilder = new bytesbuilder();
		_conn_bt = 1;
		_conn_lan = 2;
		_conn_com = 3;
		connectionType = 0;
		recvBuilder = new bytesbuilder();
		// Frame bytes: 0x53 starts requests and answers, 0x5C is the escape byte and 0xA2 is the
		// one-byte acknowledge; loadSettings copies them into startByte, _statusstartbyte,
		// _replybyte and _ack.
		stxByte = 0x53;
		escapeByte = 0x5C;
		ackByte = 0xA2;
		nakByte = 0xA0;
		lengthOffset = 2;
		checksumSize = 4;
		headerSize = 8;
		frameEscape = 0x5C;
		frameVersion = 2;
		frameType = 6;
		rawBuffer = new byte[(int) (0)];
		frameIndex = 0;
		bufferPos = 0;
		packetLength = 0;
		frameBuffer = new byte[(int) (0)];
		pendingList = new anywheresoftware.b4a.objects.collections.List();
		pendingCount = 0;
		sessionId = 1;
		sessionState = 2;
		// fiscal document attribute tags
		_attr_username= 1021;
		_attr_companytaxid= 1203;
		_attr_item= 1059;
		_attr_itemname= 1030;
		_attr_itemprice= 1079;
		_attr_itemqtty= 1023;
		_attr_itemvat= 901;
		_attr_paycash= 1031;
		_attr_paycard= 1081;
		_attr_operationtype= 1054;
		_attr_taxtype= 1055;
		_attr_phoneoremail= 1008;
		_attr_paymentprop= 1212;
		_attr_paymenttype= 1214;
		// These parameter numbers go out as the two-byte value of a request; the printer check
		// asks for the first and then the second.
		_param_ecrserialnumber= 0x0a;
		_param_fnstate= 0xc8;
		// Compared with the error code of the last answer: the first makes Reports repeat without
		// requisites, the second makes FiscalClose and the printer check send the user requisite,
		// the third is shown by GetAnswer as out of paper.
		_err_fnwrongstate= 0x0102;
		_err_24hourslock= 0x0116;
		_err_selftest= 0x07;
		// Bit mask tested against the status byte of an answer and against the second byte of a
		// two-byte status message.
		_err_nopaper= 0x20;
// Second block of starting values for the underscore-named fields; several are replaced by shared
// objects in loadSettings.
_printermain = new printermain();
_statusitem = new printerstatussvitem();
_pendingsub = new Common.ResumableSubWrapper();
_printerindex = (int) (0);
_printeroptions = new Map();
_lastresult = (int) (0);
_retrycount = (int) (0);
_timeoutms = (int) (0);
_busy = false;
_commandqueue = new List();
_printerscripts = new printermain._printerscripts();
_tconnectionparameters = new printermain._tconnectionparameters();
_tdeviceparameters = new printermain._tdeviceparameters();
_deviceinfo = new Map();
_portnumber = (int) (0);
_connectattempts = (int) (0);
_address = "";
_bluetoothadmin = new Serial.BluetoothAdmin();
_btserial = new Serial();
_socket = new SocketWrapper();
_usbmanager = new UsbManagerWrapper();
_usbserial = new felUsbSerial();
_asyncstreams = new AsyncStreams();
_buffersize = (int) (0);
_byteconverter = new ByteConverter();
_connectiontype = (int) (0);
_ecrretryconnect = (int) (0);
_ecrretrycount = (int) (0);
_ecrstatus = (int) (0);
_ecrlaststatus = (int) (0);
_ecrerrorcode = (int) (0);
_ecrlasterrorcode = (int) (0);
_ecrerrorflags = (int) (0);
_ecrlasterrorflags = (int) (0);
_ecrpseudomode = (byte) (0);
_ecrlastpseudomode = (byte) (0);
_ecrcommand = new byte[(int) (0)];
_ecrcommandlength = (int) (0);
_ecrcommandstartbyte = (byte) (0);
_ecrcommandendbyte = (byte) (0);
_ecrcommandbuffer = new byte[(int) (0)];
_ecrcommandlist = new List();
_ecrcommandprocess = (int) (0);
_ecrcommandindex = (int) (0);
_ecrcommandretry = (int) (0);
_codes = new anywheresoftware.b4a.objects.collections.Map();
_jobbase = (int) (0);
_nextjob = (int) (0);
_jobs = new anywheresoftware.b4a.objects.collections.List();
_scripts = new valnovio.AxisCloud.printermain._printerscripts();
connParams = new printermain._tconnectionparameters();
btAdmin = new Serial.BluetoothAdmin();
connectionParameters = new printermain._tconnectionparameters();
deviceParameters = new printermain._tdeviceparameters();
charsetName = "";
converter = new ByteConverter();
printerMain = new printermain();
commandMap = new Map();
deviceIndex = (int) (0);
fiscalMemoryMode = false;
jobList = new List();
deviceSettingsRequirements = new Map();
encodingName = "";
_printercommandset = (int) (0);
_protocolmode = (int) (0);
_charsetenabled = false;
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_charset = "";
_streams = new AsyncStreams();
encoding = "";
jobQueue = new List();
streams = new AsyncStreams();
connectionAttempts = (int) (0);
_queue = new List();
_usb = new felUsbSerial();
_astreams = new AsyncStreams();
_conntype = (int) (0);
_printerstatus = new printerstatussvitem();
_completewaiter = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_encoding = "";
_log = new anywheresoftware.b4a.objects.collections.List();
_protocolversion = (int) (0);
_converter = new ByteConverter();
printerStatusItem = new printerstatussvitem();
return "";
}

/**
 * Appends to the end of the queue that ExecuteTask reads from the front, so jobs run first in,
 * first out. It does not open the link; _dojobs has to be called for that.
 */
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}

// The models as printermain lists them: id -> name.
public Map getPage() throws Exception { return _codes; }
/**
 * Hands out ids _jobbase, _jobbase+1 and so on in call order and stores the code under its id.
 * With _jobbase 2 the first call returns 2 and the second 3. The counter advances before the
 * check, so a rejected code still uses up its id.
 */
public int  _storecode(String _code,int _countryindex) throws Exception{
int _id = 0;
_id = (int) (_jobbase+_nextjob);
_nextjob = (int) (_nextjob+1);
// the code is rejected only for other countries and when it is not valid
if (_countryindex!=countries._selectedcountryindex && _countryindex!=countries._defaultcountryindex && Common.Not(_printermain._isvalid(_code,BA.NumberToString(_id)))) {
// -1 marks a rejected code; nothing is stored in _codes for it.
return -1;
 };
_codes.Put((Object)(_id),(Object)(_code));
return _id;
}

/**
 * Command (2 bytes, low first), data length (2 bytes) and data. Example: command 5 with data
 * {0xAA} gives 05 00 01 00 AA. Data longer than 65535 bytes keeps only the low 16 bits of its
 * length.
 */
public byte[]  _buildpacket(int _cmd,byte[] _data) throws Exception{
return concatBytes(Common.ArrayToList(new Object[]{(Object)(_tobytes(_cmd)),(Object)(_tobytes(_data.length)),(Object)(_data)}));
}

/**
 * The Headers and Footers of these scripts are what _writeheaders and _writefooters wrap and
 * append.
 */
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _s) throws Exception{
_scripts = _s;
return "";
}

/**
 * Returns as soon as the check reaches its first wait; completion is signalled later by
 * CommandIsDone from _finishprepare.
 */
public void  _checkandprepareprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}

// CRC-16 with polynomial 0x1021 and initial value 0xFFFF, kept to 16 bits
public int  _crc16(byte[] _bytes) throws Exception{
long _crc = 0L;
int _i = 0;
long _c = 0L;
int _j = 0;
boolean _c15 = false;
boolean _bit = false;
// Bits are fed most significant first; each step shifts the register left by one within 16 bits
// and XORs the polynomial when the bit shifted out differs from the data bit.
_crc = 0xffffL;
{
final int step2 = 1;
final int limit2 = (int) (_bytes.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// The byte is sign-extended, but only bits 0 to 7 are tested below, so a negative byte gives the
// same result as its unsigned value.
_c = (long) (_bytes[_i]);
{
final int step6 = -1;
final int limit6 = (int) (0);
_j = (int) (7) ;
for (;_j >= limit6 ;_j = _j + step6 ) {
_c15 = (Bit.And((int) (_crc),(int) (0x8000))==0x8000);
_bit = (Bit.And((int) (_c),(int) (Common.Power(2,_j)))==Common.Power(2,_j));
// Masking with 0x7fff before doubling drops bit 15 and keeps the register below 0x10000. Example
// from 0xFFFF: a data bit 1 matches bit 15, so the register becomes 0xFFFE; a data bit 0 gives
// 0xFFFE XOR 0x1021 = 0xEFDF.
_crc = Bit.And((int) (_crc),(int) (0x7fff))*2;
if (_c15!=_bit) { 
_crc = Bit.Xor((int) (_crc),(int) (0x1021));
 };
 }
};
 }
};
// The register is at most 0xFFFF, so the cast keeps the value; addChecksum and GetAnswer treat it
// as two bytes, low first.
return (int) (_crc);
}

/**
 * Nothing is sent to the printer; the delayed CommandIsDone only lets ExecuteTask move on to the
 * next job.
 */
public String  _opendrawer(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
Common.CallSubDelayed2(ba,this,"CommandIsDone","");
return "";
}

/**
 * Builds an ECR info record with a fixed ECR id and receipt number and the current time in ticks,
 * signals completion, and hands the record to the main module's Print_SaveOperationToFile when
 * that sub exists.
 */
public String saveOperation(printermain._tprnjobcompleteoperation operation) throws Exception
    { printermain._tecrinfo item = new printermain._tecrinfo();
        item.Initialize();
        item.ECRID = BA.NumberToString(123);
        item.LastReceipt = 505L;
        item.RealTime = BA.NumberToString(DateTime.getNow());

        // Известяваме със закъснение, че командата е изпълнена
        Common.CallSubDelayed2(ba,this,"CommandIsDone","");

        // Ако екрана има нужния метод, го изпълняваме
        if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
            // CallSubNew2 runs the save at once while CommandIsDone was only posted, so the save
            // finishes before ExecuteTask resumes.
            Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile",item);
        }

        return "";
    }

/***
     * Starts the ConnectionError resumable sub
     */
    public void showConnectionError() throws Exception {
        // The sub shows the no-communication error and waits for UserAction_Click; retry runs
        // _dojobs again and abort clears the job queue.
        new ResumableSub_ConnectionError(this).resume(ba, null);
    }

    /**
     * Raises the answer event for the level at the front of answerLevels with answerData as its
     * argument, then removes that level. Example: with answerLevels [1, 0] the call posts
     * AnswerArrivedL1 and leaves [0]. A level other than 0, 1 or 2 is removed without any event.
     */
    public String dispatchAnswer() throws Exception
    {
        if (answerLevels.getSize()>0) {
            switch (BA.switchObjectToInt(answerLevels.Get(0),0,1,2)) {
                case 0:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL0",answerData);
                    break;
                case 1:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL1",answerData);
                    break;
                case 2:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL2",answerData);
                    break;
            }
            answerLevels.RemoveAt(0); // remove the first pending answer level
        }
        else
            Common.CallSubDelayed2(ba, this, "AnswerArrivedL0",answerData);

        return "";
    }

    /**
     * Frame: start byte, two-byte length, command, payload, then the CRC16 of length, command and
     * payload, where only that CRC part is escaped. The length counts command, payload and two CRC
     * bytes. Example: command 0x01 with payload C8 00 gives length 5 (05 00) and the frame 53 05
     * 00 01 C8 00 followed by the escaped CRC of 05 00 01 C8 00.
     */
    public byte[] buildCommand(byte command, byte[] payload) throws Exception {
        // Backup the last command/bytes
        lastCommand = command;
        lastPayload = payload;

        // startByte is 0 until loadSettings copies stxByte into it.
        byte[] listCommand = new byte[]{startByte};
        byte[] listLength = newBuffer(payload.length+1+2);
        byte[] listNumber = new byte[]{command};

        // The checksum part is built from length, command and payload
        return concatBytes(
	  Common.ArrayToList(new Object[]{listCommand, listLength
            , listNumber, payload,
            escapeBytes(addChecksum(concatBytes(
	      Common.ArrayToList(new Object[]{listLength, listNumber,payload}))))})
        );
    }

    /**
     * Shows the printing status and opens the link of connectionType. Bluetooth and LAN connect
     * asynchronously and report through RemoteDevice_Connected, which starts the jobs; USB has no
     * connect event, so a successful open calls onConnected directly. Each failure path leads to
     * the retry/abort prompt, and a type matching none of the three codes does nothing beyond the
     * status.
     */
    public String _dojobs() throws Exception{
  statusItem.setStatus(printerconstants.printingStatus);

  // connectionType is only a copy; it follows _connectiontype after _syncsettings.
  switch (BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com)) {
    case 0:
         {
          // start connection
          if (Common.Not(btAdmin.IsInitialized()))
            btAdmin.Initialize(ba,"BluetoothAdmin");


          if (Common.Not(serial.IsInitialized())) {
           serial.Initialize("RemoteDevice");
          }

          // A disabled adapter skips connecting and goes straight to the retry/abort prompt.
          if (serial.IsEnabled()) {
           serial.Connect(ba, connParams.DeviceMAC);
          } else
            showConnectionError();

          break;
        }
    case 1:
        {
          if (Common.Not(socket.IsInitialized()))
            socket.Initialize("RemoteDevice");
          // Connects with a 1500 ms timeout; the result comes back as RemoteDevice_Connected
          // because the socket was initialized with that event prefix.
          socket.Connect(ba,connParams.IPAddress,(int) (connParams.IPPort),1500);

          break;
        }
    case 2:
        {

          // Only the first attached USB device is used.
          if (usbManager.GetDevices().length>0) {

            UsbManagerWrapper.UsbDeviceWrapper device = usbManager.GetDevices()[0];
            if (Common.Not(usbManager.HasPermission(device.getObject()))) {
               // Първо трябва да се разреши на Android достъпът до USB устройството
               Common.ToastMessageShow(BA.ObjectToCharSequence(main.messages.get("msgAllowUsbConnection")), true);
               usbManager.RequestPermission(device.getObject());
               // Permission is requested but not waited on: the error prompt appears now, and a
               // retry after granting runs _dojobs again.
               showConnectionError();
            } else {
              // Opened under the USBSerial prefix, so incoming data reaches
              // _usbserial_dataavailable; the line is set to 8 data bits, no parity and one stop
              // bit at the configured baud rate.
              usbSerial.Initialize("USBSerial",device.getObject(),-1);
              usbSerial.setBaudRate((int) (connParams.BaudRate));
              usbSerial.setDataBits(8);
              usbSerial.setParity(0);
              usbSerial.setStopBits(1);
              try {
               usbSerial.StartReading(ba);
              } catch (Exception e) {
                // On a start failure the exception is kept as LastException, the port is closed
                // and the prompt shown; the return skips onConnected.
                ba.setLastException(e);
                usbSerial.Close();
                showConnectionError();
                return "";
              }
              onConnected();

             }
            } else {
              // No USB device attached: a short toast, then the retry/abort prompt.
              Common.ToastMessageShow(BA.ObjectToCharSequence(main.messages.get("msgNoDevice")), false);
              showConnectionError();
            }

          break;
        }
    }
        return "";
    }

	/**
	 * Starts the job loop; it runs until the queue is empty and then closes the link.
	 */
	public void executeTask() throws Exception{
			new ResumableSub_ExecuteTask(this).resume(ba, null);		
	}

			
	/**
	 * Registers the two model name strings under countries.russiaIndex and keeps their ids;
	 * loadSettings uses them as the two selectable models and as the tax-id model. A rejected name
	 * leaves -1.
	 */
	public String initDeviceNames() throws Exception{
		fiscalDeviceName1 = encodeText("Меркурий 119Ф ОФД 1.00 Serial", countries.russiaIndex); 
		fiscalDeviceName2 = encodeText("Меркурий 119Ф ОФД 1.05 Serial", countries.russiaIndex);
		return "";
	}

	/**
	 * Pads with blocks of nine spaces until the length is reached, then cuts to exactly l.
	 * Example: "abc" with l 5 becomes "abc" plus nine spaces and then "abc  "; "abcdefgh" with l 5
	 * becomes "abcde". Null counts as empty, so l 0 gives "".
	 */
	public String padToLength(String s, int l) throws Exception{
			if (s == null) {
				s = "";
			}
			while (s.length() < l)
				s = s + "         "; 
			return s.substring(0, l); 	
	}

	public void fiscalOpen(printermain._tprnjobfiscalopen job) throws Exception {
		new ResumableSub_FiscalOpen(this,job).resume(ba, null);
	}

	
	/**
	 * Adds two TLV payment requisites, cash and card, to the fiscal document in _mo; nothing
	 * reaches the link until FiscalClose sends the document. Sums are multiplied by 100, and both
	 * fields are added even when one is zero.
	 */
	public String fiscalPayment(printermain._tprnjobfiscalpayment job) throws Exception {
			double pCash = 0;
			double pCard = 0;

			// Cash goes to the cash sum; bank, card and the fourth payment kind all go to the card
			// sum. Any other PayType leaves both sums at 0.
			switch (BA.switchObjectToInt(job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
			case 0: 
			pCash = (pCash + (job.PaySum * 100));
			break;
			case 1: 
			pCard = (pCard + (job.PaySum * 100));
			break;
			case 2: 
			pCard = (pCard + (job.PaySum * 100));
			break;
			case 3: 
			pCard = (pCard + (job.PaySum * 100));
			break;
			}
			// the field type of the amounts depends on the device model
			int fldType = (protocolMode == fiscalDeviceName2) ? 6 : 8;
			// Example for the first model: 12.50 in cash is 1250, encoded in 8 bytes as E2 04 00
			// 00 00 00 00 00; the field is tag 1031 (07 04), length 08 00, then those bytes.
			port.sendBytes(encodeField(_attr_paycash, encodeNumber(pCash, (byte)(fldType))));
			port.sendBytes(encodeField(_attr_paycard, encodeNumber(pCard, (byte)(fldType))));
			Common.CallSubDelayed2(ba, this, "CommandIsDone", (Object) (""));
			return "";
	}

	
	/**
	 * Text lines inside a fiscal receipt are not sent anywhere; the job only completes.
	 */
	public String fiscalPrintText(printermain._tprnjobfiscalprinttext job) throws Exception {
			Common.CallSubDelayed2(ba, this, "CommandIsDone", (Object) (""));
			return "";
	}

	
	/**
	 * Builds one item requisite: name, price, quantity, VAT and, for the second model, payment
	 * attributes, nested as TLV fields inside an _attr_item field that is appended to the fiscal
	 * document.
	 */
	public String fiscalSellItem(printermain._tprnjobfiscalsellitem job) throws Exception {
		bytesbuilder b = new bytesbuilder();
		b._initialize(ba);
		// The name is cut or padded to FiscalChars and then trimmed, so the padding spaces are
		// removed again; it is encoded in charsetName.
		b.append(encodeField(_attr_itemname, converter.StringToBytes(padToLength(job.ItemName, deviceParameters.FiscalChars).trim(), charsetName)));
		// Price in hundredths with as few bytes as needed: 2.5 becomes 250, the single byte FA, so
		// the field is 37 04 01 00 FA; a price of 0 gives an empty value of length 0.
		b.append(encodeField(_attr_itemprice, encodeNumber(job.Price * 100,(byte)(-1))));  
		// The quantity value is the byte 03 followed by the quantity in thousandths: 1.5 becomes
		// 1500, so the value is 03 DC 05 with length 3.
		b.append(encodeField(_attr_itemqtty, concatBytes(Common.ArrayToList(new Object[]{encodeNumber(3,(byte)(1)), encodeNumber(job.Quantity * 1000,(byte)(-1))}))));
		// The VAT index is sent zero-based as one byte: index 1 goes out as 00.
		b.append(encodeField(_attr_itemvat, new byte[]{(byte)((int)((job.VATIndex - 1)))})); 

		// the 1.05 device model also takes the payment attributes of the item
		if (protocolMode	 == fiscalDeviceName2) {
				b.append(encodeField(_attr_paymentprop, new byte[]{1})); 
				b.append(encodeField(_attr_paymenttype, new byte[]{1})); 
		}
		// port is the same buffer as _mo, so the item is added to the open receipt, not written to
		// the link.
		port.sendBytes(encodeField(_attr_item, b.toBytes()));
		Common.CallSubDelayed2(ba, this, "CommandIsDone", (Object) (""));	
			return "";
	}

	
	public void fiscalClose(printermain._tprnjobfiscalclose job) throws Exception {
			new ResumableSub_FiscalClose(this,job).resume(ba, null);
	}

	/**
	 * Entry for the GetAnswer call posted by PrinterTX_NewData with either one acknowledge byte or
	 * a whole answer frame.
	 */
	public void _getanswer(final byte[] data) throws Exception {
		new ResumableSub_GetAnswer(this, data).resume(ba, null);
	}

	public printermain._tconnectionparameters _getconnection_parameters() throws Exception{
		// connectionParameters is one of the names _syncsettings points at _connectionparameters,
		// so this is the record the setter stored.
		return this.connectionParameters;
	}

	public printermain._tdeviceparameters _getdevice_parameters() throws Exception{
		// deviceParameters is the same record as _deviceparameters, so changes made by
		// _setfiscalchars show here.
		return this.deviceParameters;
	}

    // ---------------------- Technical properties of devices ----------------------

    public Map _getdevice_settingsrequirements() throws Exception {
        // settingsMap under another name: empty until _setselected_printer fills it with the
        // model's baud rate, user id and password defaults.
        return deviceSettingsRequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        // Copy of _charsetenabled, true once a registered model has been selected.
        return fiscalMemoryMode;
    }

    public printermercury _getprinter_instance() throws Exception {
        // Creates and initializes a separate driver for the same printermain and index; it has its
        // own queue, buffers and link objects, and its ids start again from the same _jobbase.
        printermercury i = new printermercury();
        i._initialize(ba, printerMain, deviceIndex);
        return i;
    }

    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public Map getCommandMap() throws Exception {
        // Returns the map that _initialize initialized empty.
        return commandMap;
    }

    @SuppressWarnings("ConstantConditions")
    public void handleUserAction(int i) throws Exception {
        // The error is shown through the status item and the user's choice is raised later as
        // UserAction_Click; with no initialized status item no choice is raised.
        new ResumableSub_handleUserAction(this, i).resume(ba, null);
    }

    @SuppressWarnings("ConstantConditions")
    public String _initialize(BA ba, printermain printermain1, int index) throws Exception {
        innerInitialize(ba);
        deviceIndex = index;
        printerMain = printermain1;
        commandMap.Initialize();
        // deviceIndex and printerMain are set first because loadSettings copies them into _jobbase
        // and _printermain, and _storecode may call _printermain while the models are registered.
        loadSettings();
        @SuppressWarnings("ConstantConditions")
        printermain._tdeviceparameters local = deviceParameters;
        // After loadSettings deviceParameters is _deviceparameters, so this initializes the master
        // record.
        local.Initialize();
        deviceSettingsRequirements.Initialize();
        jobList.Initialize();
        // Both helpers are the shared byte buffers; this empties them.
        fiscalHelper._initialize(this.ba);
        printerTxHelper._initialize(this.ba);
        commandBuffer.Initialize();
        // Needed before _dojobs asks the manager for USB devices.
        usbManager.Initialize();
        return "";
    }

    /**
     * Merges byte arrays.
     */
    @SuppressWarnings("ConstantConditions")
    public byte[] concatBytes(List bytesList) throws Exception {
        // Two passes: sum the lengths, then copy each part at its offset. Every element must be a
        // byte[]; an empty list gives an empty array. Example: {01 02} and {03} give 01 02 03.
        int fullLength = 0;
        for (int i = 0; i < bytesList.getSize(); i++) {
            byte[] data = (byte[]) bytesList.Get(i);
            fullLength += data.length;
        }
        byte[] fullArray = new byte[fullLength];
        int offset = 0;
        for (int i = 0; i < bytesList.getSize(); i++) {
            byte[] data = (byte[]) bytesList.Get(i);
            // _byteconverter must exist here; _class_globals and loadSettings create it.
            _byteconverter.ArrayCopy(data, 0, fullArray, offset, data.length);
            offset += data.length;
        }
        return fullArray;
    }

    /**
     * Splits integer into two bytes in little endian order.
     */
    @SuppressWarnings("ConstantConditions")
    public byte[] intToBytes(int i) throws Exception {
        int a;
        // Only the low 16 bits survive: 1021 gives FD 03, 0x12345 gives 45 23, and -1 gives FF FF.
        a = (int) Bit.And(i, 0xFF);
        return new byte[] { (byte) a, (byte) Bit.ShiftRight(i, 8) };
    }

    /**
     * Converts the integer part of a number into byte array in little endian order.
     *
     * @param number    Number to convert.
     * @param byteCount Required count of bytes. If byteCount is negative then minimal required count is calculated automatically (from 0 to 8 bytes).
     */
    @SuppressWarnings("ConstantConditions")
    public byte[] doubleToBytes(double number, byte byteCount) throws Exception {
        long a;
        // The small offset absorbs binary rounding before truncation: 0.29 * 100 is
        // 28.999999999999996, which would truncate to 28, but with the offset it becomes 29.
        a = (long) (number + 0.00001);
        _byteconverter = new ByteConverter();
        _byteconverter.setLittleEndian(true);
        // All eight bytes of the long, low byte first.
        byte[] buff = _byteconverter.LongsToBytes(new long[] { a });
        if (byteCount < 0) {
            // The count is the smallest i with a < 256^i: 1250 needs 2 bytes (E2 04), 0 needs
            // none, and a negative value also gives 0 bytes.
            for (int i = 0; i <= 8; i++) {
                if (a < Common.Power(256, i)) {
                    byteCount = (byte) (i);
                    break;
                }
            }
        }
        // Keeps the low byteCount bytes of the long.
        byte[] buff2 = new byte[byteCount];
        for (int i = 0; i <= byteCount - 1; i++) {
            buff2[i] = buff[i];
        }
        return buff2;
    }

    /**
     * Converts the first two bytes of an array in little endian order into an unsigned integer.
     */
    @SuppressWarnings("ConstantConditions")
    public int bytesToInt(byte[] bytes) throws Exception {
        // Java bytes are signed, so 256 is added to negatives. Example: {FF, 01} gives 1 * 256 +
        // 255 = 511.
        int low = bytes[0];
        int high = bytes[1];
        return (high < 0 ? high + 256 : high) * 256 + (low < 0 ? low + 256 : low);
    }

    // ---------------------- Non-fiscal commands ----------------------

    /**
     * Non-fiscal. Close receipt.
     */
    public void nonFiscalClose(printermain._tprnjobnonfiscalclose job) throws Exception {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    /**
     * Non-fiscal. Open receipt.
     */
    public void nonFiscalOpen(printermain._tprnjobnonfiscalopen job) throws Exception {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    /**
     * Non-fiscal. Prints a line of text.
     */
    @SuppressWarnings("RedundantIfStatement")
    public String nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext job) throws Exception {
        String text;
        text = job.Text;
        printerconstants._commandset cs;
        cs = (printerconstants._commandset) printerconstants.commandSets.Get(printerCommandSet);
        // The command set is looked up by printerCommandSet and the text prepared for it, then
        // padded or cut to NonFiscalChars, ended with LF and encoded in encodingName.
        text = scriptmaster.prepareText(ba, text, cs, deviceParameters.NonFiscalChars);
        printerTxHelper.sendData(
                _byteconverter.StringToBytes(padToLength(text, deviceParameters.NonFiscalChars) + BA.ObjectToString(Common.Chr(10)), encodingName));
        Common.CallSubDelayed2(ba, (Object) this, "CommandIsDone", (Object) (""));
        return "";
    }

    /**
     * Pay-in/Pay-out job; only reports completion.
     */
    @SuppressWarnings("RedundantIfStatement")
    public String payInOut(printermain._tprnjobpayinout job) throws Exception {
        Common.CallSubDelayed2(ba, (Object) this, "CommandIsDone", (Object) (""));
        return "";
    }

    /**
     * Prints a barcode.
     */
    public void printBarcode(printermain._tprnjobprintbarcode job) throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    /**
     * Outputs error description to user.
     */
    public String _printertx_error() throws Exception {
        // Raised by the PrinterTX streams on a failure; the last exception's message is shown,
        // then the retry/abort prompt.
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        showConnectionError();
        return "";
    }

    /**
     * Handles data received from the printer.
     */
    public void _printertx_newdata(byte[] data) throws Exception {
        new ResumableSub_PrinterTX_NewData(this, data).resume(ba, null);
    }

    public void _remotedevice_connected(boolean isConnected) throws Exception {
        // Connect result of the Bluetooth serial link or the socket, both initialized with the
        // RemoteDevice prefix.
        new ResumableSub_RemoteDevice_Connected(this, isConnected).resume(ba, null);
    }

    /**
     * Runs a report job.
     */
    public void reports(printermain._tprnjobreport data) throws Exception {
        new ResumableSub_Reports(this, data).resume(ba, null);
    }

/**
 * Pushes the answer level passed as _length onto the front of answerLevels and writes the frame.
 * Example with _maxchunk 0: level 1 on an empty queue inserts 0 and then 1, giving [1, 0]; level 0
 * on an empty queue gives [0].
 */
public String  _addbuffertoqueue(byte[] _data,int _length) throws Exception{
ByteConverter _bytec = null;
_bytec = new ByteConverter();
// on an empty queue a length above the chunk limit is preceded by the limit itself
if (_queue.getSize()==0) {
int _limit = _maxchunk;
if (_length>_limit) {
_queue.InsertAt((int) (0),_limit);
 };
 };
_queue.InsertAt((int) (0),_length);
// The pending answer is emptied before the write, so it holds only answers that arrive after this
// frame.
_pendingbytes = new byte[(int) (0)];
_writecount = (int) (0);
// Bluetooth and LAN both write through the shared stream pair, COM writes to the USB serial port;
// any other type sends nothing, though the level is still queued.
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
_streams.Write(_data);
 break; }
case 1: {
_streams.Write(_data);
 break; }
case 2: {
_usbserial.Write(_data);
 break; }
}
;
// In debug mode the frame is logged as hex behind an arrow.
if (device._debugmode) {
utilities._log(ba,"-> "+utilities._formathex(ba,_bytec.HexFromBytes(_data)));
 };
return "";
}

public String  _writefooters() throws Exception{
BA.IterableList _tmp = null;
int _index = 0;
int _size = 0;
String _txt = "";
// Footers are wrapped at FiscalChars for the current command set; each line then goes to _writer,
// the non-fiscal document buffer, not to the link.
_tmp = scriptmaster._wraplines(ba,_scripts.Footers,_deviceparameters.FiscalChars,_printercommandset);
_size = _tmp.getSize();
for (_index = 0; _index < _size; _index++) {
_txt = BA.ObjectToString(_tmp.Get(_index));
// each line is fitted to the non-fiscal width, terminated by LF and encoded in the printer charset
_writer._sendbytes(_byteconverter.StringToBytes(padToLength(_txt,_deviceparameters.NonFiscalChars)+BA.ObjectToString(Common.Chr((int) (10))),_charset));
 }
;
return "";
}

public String  _writeheaders() throws Exception{
BA.IterableList _tmp = null;
int _index = 0;
int _size = 0;
String _txt = "";
// Same as _writefooters, for the Headers script.
_tmp = scriptmaster._wraplines(ba,_scripts.Headers,_deviceparameters.FiscalChars,_printercommandset);
_size = _tmp.getSize();
for (_index = 0; _index < _size; _index++) {
_txt = BA.ObjectToString(_tmp.Get(_index));
_writer._sendbytes(_byteconverter.StringToBytes(padToLength(_txt,_deviceparameters.NonFiscalChars)+BA.ObjectToString(Common.Chr((int) (10))),_charset));
 }
;
return "";
}

public String  _setconnection_parameters(printermain._tconnectionparameters _params) throws Exception{
// The record is stored and _syncsettings points connParams and its other names at it, so _dojobs
// reads its MAC, IP address, port and baud rate.
_connectionparameters = _params;
_syncsettings();
return "";
}

public String  _setfiscalchars(int _FiscalChars,int _NonFiscalChars) throws Exception{
// _deviceparameters is also the record deviceParameters names, so no resync is needed.
_deviceparameters.FiscalChars = _FiscalChars;
_deviceparameters.NonFiscalChars = _NonFiscalChars;
return "";
}

public String  _setselected_printer(int _ptrname) throws Exception{
// Only a registered model id selects settings; any other id changes _protocolmode alone.
_protocolmode = _ptrname;
// Both models get the same settings: 128 fiscal and 40 non-fiscal characters, the IBM866 charset,
// the USB serial connection, default baud rate, user id and password, and the _esc_pos_0 command
// set.
switch (BA.switchObjectToInt(_ptrname,_model_standard,_model_alternate)) {
case 0: {
_setfiscalchars((int) (128),(int) (40));
_charsetenabled = Common.True;
_charset = utilities._getcharset(ba,"IBM866");
_connectiontype = _conn_com;
// settingsMap is also deviceSettingsRequirements and _printeroptions, so the required settings are
// replaced as a whole.
settingsMap.Clear();
settingsMap.Put((Object)(main._ps_baudrate),(Object)("115200"));
settingsMap.Put((Object)(main._ps_userid),(Object)("1"));
settingsMap.Put((Object)(main._ps_password),(Object)("0000"));
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 1: {
_setfiscalchars((int) (128),(int) (40));
_charsetenabled = Common.True;
_charset = utilities._getcharset(ba,"IBM866");
_connectiontype = _conn_com;
settingsMap.Clear();
settingsMap.Put((Object)(main._ps_baudrate),(Object)("115200"));
settingsMap.Put((Object)(main._ps_userid),(Object)("1"));
settingsMap.Put((Object)(main._ps_password),(Object)("0000"));
_printercommandset = printerconstants._esc_pos_0;
 break; }
}
;
// Without this resync _dojobs would still see the previous connectionType.
_syncsettings();
return "";
}

public String  _setstatus_item(printerstatussvitem _status) throws Exception{
// The status item receives the printing status, messages and error prompts; handleUserAction does
// nothing while it is uninitialized.
_statusitem = _status;
_syncsettings();
return "";
}

public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
// USB data joins the same receive path as the stream data.
_printertx_newdata(_buffer);
return "";
}

/**
 * The bodies are empty: answers and completions are taken by the Wait For of the resumable sub
 * waiting on that event.
 */
public void  _answerarrivedl0(byte[] _answerarray) throws Exception{
}

public void  _answerarrivedl1(byte[] _answerarray) throws Exception{
}

public void  _answerarrivedl2(String _answerarray) throws Exception{
}

public void  _commandisdone(String _eventname) throws Exception{
}

public void  _complete(int _action) throws Exception{
}

public void  _useraction_click(int _id) throws Exception{
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can ask who raised it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((valnovio.AxisCloud.printermain._printerscripts) args[0]);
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
	return _setconnection_parameters((valnovio.AxisCloud.printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}

	/**
	 * Runs an X or Z report: reads the device state, then sends the report command. A Z report
	 * first carries the user name requisite and is sent again without it when the answer's error
	 * is the wrong-state code; an X report is sent without requisites and other report types only
	 * complete. Every send here uses level 0, so each wait resumes on AnswerArrivedL0.
	 */
	public static class ResumableSub_Reports extends BA.ResumableSub {
		public ResumableSub_Reports(valnovio.AxisCloud.printermercury parent,printermain._tprnjobreport _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printermercury parent;
		printermain._tprnjobreport _job;
		byte[] _result = null;
		byte[] _requisite = null;
		byte[] _data = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
return;

case 0:
this.state = 1;
// Status request at level 0; the answer's error code lands in _status through _answerprocessed.
parent._sendstatusrequest();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_result = (byte[]) result[0];
;
 if (true) break;

case 1:
this.state = 10;
// An unmatched ReportType leaves state 10, which only signals CommandIsDone.
switch (BA.switchObjectToInt(_job.ReportType,valnovio.AxisCloud.constants._rpt_zreport,valnovio.AxisCloud.constants._rpt_xreport)) {
case 0:
this.state = 3;
if (true) break;

case 1:
this.state = 9;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
_requisite = new byte[0];		//////user name as requisite field
// Example: a 5-byte user name gives FD 03 05 00 and the name, 9 bytes in all, so the data becomes
// 10 00, 09 00 and the requisite.
_requisite = parent._makerequest(parent._attr_username,parent._byteconverter.StringToBytes(programdata._currentuser.Name,parent.encoding));
_data = new byte[0];		//////call report with requisite fields
_data = parent.concatBytes(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._encodevalue(parent._payload),parent._encodevalue(_requisite.length),_requisite}));
parent._sendcommand(parent._makepacket((byte)(parent._cmd_report),_data),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_result = (byte[]) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// _status now holds the error code of the report answer.
if (parent._status==parent._err_fnwrongstate) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_data = new byte[0];		//////call report without requisite fields
// Without requisites the data is 11 00 followed by the zero length 00 00.
_data = parent.concatBytes(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._encodevalue(parent._plainpayload),parent._encodevalue(0)}));
parent._sendcommand(parent._makepacket((byte)(parent._cmd_report),_data),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
_result = (byte[]) result[0];
;
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
_data = new byte[0];		//////call report without requisite fields
_data = parent.concatBytes(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._encodevalue(parent._plainpayload),parent._encodevalue(0)}));
parent._sendcommand(parent._makepacket((byte)(parent._cmd_report),_data),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
_result = (byte[]) result[0];
;
 if (true) break;

case 10:
this.state = -1;
;
// Completion is signalled whatever the answers contained.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
 if (true) break;
            }
        }
		}
	}

	
  /**
   * Handles the connect result. On success it waits briefly, wraps the Bluetooth or socket streams
   * under the PrinterTX prefix, refills the attempt counter and starts the job loop; on failure it
   * closes the link, retries automatically while attempts remain, and then asks the user to retry
   * or abort.
   */
  public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
      
      printermercury parent;
      boolean _successful;
      @Override
              public void resume(BA ba, Object[] result) throws Exception {
                  while (state != -1) {
                      switch (state) {
                          case 0:
                              state = 1;
                              break;
  
                  			case 1:
  			state = 33;
  			if (_successful) { 
  				state = 3;
  			}
  			else {
  
  				state = 13;
  			}
  			break;
  						case 3:
  			state = 4;
  			break;
  
  			case 4:
  			// Connected: pick the stream setup for the connection type
  			state = 11;
  			// USB needs no stream setup here; its data arrives through the USBSerial events.
  			switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
  			break;
  
  						case 6:
  			state = 11;
  			// The streams are created only after the pause, in state 34.
  			parent.__c.Sleep(ba,this,999);
  			this.state = 34;
  			return;
  
  						case 8:
  			state = 11;
  			parent.__c.Sleep(ba,this,100);
  			this.state = 35;
  			return;
  
  						case 10:
  			state = 11;
  			parent.__c.Sleep(ba,this,100);
  			this.state = 36;
  			return;
  						case 11:
  			state = 33;
  			// A working link refills the automatic retries, so a later failure gets three.
  			parent.connectionAttempts = 3;
  			parent.reconnect();
  			break;
  			case 13:
  			state = 14;
  			break;
  
  			case 14:
  			// Connection failed: close the link of the current type
  			state = 21;
  			switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
  			break;
  
  			case 16:
  			state = 21;
  			parent.serial.Disconnect();
  			break;
  
  			case 18:
  			state = 21;
  			parent.socket.Close();
  			break;
  
  			case 20:
  			state = 21;
  			parent.usbSerial.Close();
  			break;
  
  			case 21:
  			state = 32;
  			// Example: with 3 attempts a failure shows attempt 3, waits 300 ms, drops to 2 and
  			// runs _dojobs; three failures in a row reach 0 and lead to the prompt. The first
  			// failure after startup sees 0 and prompts at once.
  			if (parent.connectionAttempts>0) { 
  				state = 23;
  			}
  			else {
  
  				state = 25;
  			}
  			break;
  
  			case 23:
  			state = 32;
  			parent.utils.showMessage(ba,"Connection atempt N:"+BA.NumberToString(parent.connectionAttempts));
  			parent.__c.Sleep(ba,this,300);
  			this.state = 37;
  			return;
  			case 25:
  			// Out of attempts: report the error and wait for the user's choice
  			state = 26;
  			// The counter is refilled before the prompt so a retry gets three automatic attempts
  			// again.
  			parent.connectionAttempts = 3;
  			parent.utils.showMessage(ba,"No connection to the printer");
  			parent.showError(parent._printerconstants._err_nocommunication);
  			parent.__c.WaitFor("useraction_click", ba, this, null);
  			this.state = 38;
  			return;
  			case 26:
  			state = 31;
  			// An action other than retry or abort ends the sub without further steps.
  			switch (BA.switchObjectToInt((Integer) _action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
  			case 0:
  				state = 28;
  				break;
  			case 1:
  				state = 30;
  				break;
  			}
  			break;
  
  			case 28:
  			state = 31;
  			parent._dojobs();
  			break;
  		case 30: {
  			state = 31;
  			parent.jobQueue.Clear();
  			break;
  		}

			case 31:
			state = 32;
			break;

			case 32:
			state = 33;
			break;

			case 33:
			state = -1;
			break;
			case 34:
			state = 11;
			// Stream events now go to _printertx_newdata and _printertx_error.
			parent.streams.Initialize(ba,parent.serial.getInputStream(),parent.serial.getOutputStream(),"PrinterTX");
			break;
			case 35:
			state = 11;
			parent.streams.Initialize(ba,parent.socket.getInputStream(),parent.socket.getOutputStream(),"PrinterTX");
			break;
			case 36:
			state = 11;
			break;
			case 37:
			state = 32;
			parent.connectionAttempts = parent.connectionAttempts-1;
			parent._dojobs();
			break;
			case 38:
			state = 26;
			_action = (Integer) result[0];
			break;

                      }
                  }
              }
      public ResumableSub_RemoteDevice_Connected(printermercury parent, boolean _successful) {
          this.parent = parent;
          this._successful = _successful;
      }
      int _action = 0;

          }

    /**
     * Collects received bytes in _rxbuffer and hands complete replies to GetAnswer. Acknowledge
     * bytes among the new bytes are passed on one by one, a buffer whose second byte matches its
     * length is passed on whole, and two leftover bytes are read as a status message that may
     * signal out of paper.
     */
    public static class ResumableSub_PrinterTX_NewData extends BA.ResumableSub {
        int limit7;
        int step7;
        int _newdatastart = 0;
        byte[] _buffer = null;
        int _start = 0;
        int _i = 0;
        byte[] _status = null;
        byte[] _fpcmd = null;
        int _action = 0;
        printermercury parent;
        byte[] _received;

        public ResumableSub_PrinterTX_NewData(printermercury parent, byte[] _received) {
            this.parent = parent;
            this._received = _received;
        }

        /**
         * Process TX status data from printer. A chunk of received data is appended to
         * the receive buffer and the buffer is scanned for complete replies.
         */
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
                        state = 6;
                        // An empty chunk ends the sub.
                        if (_received.length == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        {
                            state = 7;
                            // Append current received data to the current composing printer reply
                            _newdatastart = parent._rxbuffer._getsize();
                            parent._rxbuffer._append(_received);
                            _buffer = new byte[0];
                            _buffer = parent._rxbuffer._getdata();
                            _start = 0;
                            continue;
                        }
                    case 7:
                        state = 20;
                        step7 = 1;
                        limit7 = _buffer.length - 1;
                        _i = _newdatastart;
                        state = 47;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // A one byte automatic reply is passed on at once and _start
                        // advances past it.
                        state = 19;
                        if (_buffer[_i] == parent._replybyte) {
                            state = 12;
                            continue;
                        }
                        // Only buffers of more than four bytes are tested as a frame.
                        if (_buffer.length > 4) {
                            state = 14;
                        }
                        continue;
                    case 12:
                        {
                            state = 19;
                            Common.CallSubDelayed2(ba, parent, "GetAnswer", new byte[] { _buffer[_i] });
                            _start = _i + 1;
                            continue;
                        }
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        // A status response starts with the start byte and its second byte
                        // holds the length of the rest of the packet.
                        state = 18;
                        // Example: an 8-byte buffer 53 05 ... matches because 5 = 8 - 3, the
                        // length byte counting all but the start byte and the two length bytes;
                        // the whole buffer is one answer.
                        if (_buffer[0] == parent._statusstartbyte && _buffer[1] == _buffer.length - 3) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        {
                            state = 18;
                            // This is a reply event to GetPrinterStatus.
                            Common.CallSubDelayed2(ba, parent, "GetAnswer", _buffer);
                            // The buffer is emptied and the sub ends, so _start is not needed.
                            parent._rxbuffer._clear();
                            return;
                        }
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 48;
                        continue;
                    case 20:
                        // The entire buffer is processed, if _start > 0 drop the part of the
                        // buffer that holds the replies already passed on.
                        state = 25;
                        if (_start > 0) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        {
                            state = 25;
                            parent._rxbuffer._remove(0, _start);
                            continue;
                        }
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 46;
                        // Exactly two bytes left are read as a status message.
                        if (parent._rxbuffer._getsize() == 2) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        _status = new byte[0];
                        _status = parent._rxbuffer._getdata();
                        continue;
                    case 29:
                        state = 45;
                        // Example: 05 20 has bit 0x20 set in its second byte and is treated as out
                        // of paper; otherwise the two bytes stay in the buffer.
                        if (_status[0] == 5 && Bit.And(_status[1], parent._err_nopaper) == parent._err_nopaper) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        {
                            // Out of paper: report it and wait for the user's choice.
                            state = 32;
                            // The reply byte starts as 0 and stays 0 when the action is neither
                            // retry nor abort.
                            _fpcmd = new byte[1];
                            parent._raiseerror(printerconstants._err_nopaper);
                            Common.WaitFor("useraction_click", ba, this, null);
                            state = 49;
                            return;
                        }
                    case 32:
                        {
                            state = 37;
                            switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                                case 0:
                                    state = 34;
                                    break;
                                case 1:
                                    state = 36;
                                    break;
                            }
                            continue;
                        }
                    case 34:
                        state = 37;
                        // Retry answers the printer with the single byte 4.
                        _fpcmd[0] = 4;
                        continue;
                    case 36:
                        state = 37;
                        // Abort answers with 1 and empties the job queue.
                        _fpcmd[0] = 1;
                        parent.jobQueue.Clear();
                        continue;
                    case 37:
                        {
                            state = 44;
                            // The reply goes out directly, not through _addbuffertoqueue, so no
                            // answer level is queued for it.
                            switch (BA.switchObjectToInt(parent._conntype, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                                case 0:
                                    state = 39;
                                    break;
                                case 1:
                                    state = 41;
                                    break;
                                case 2:
                                    state = 43;
                                    break;
                            }
                            continue;
                        }
                    case 39:
                        state = 44;
                        parent._astreams.Write(_fpcmd);
                        continue;
                    case 41:
                        state = 44;
                        parent._astreams.Write(_fpcmd);
                        continue;
                    case 43:
                        state = 44;
                        parent._usb.Write(_fpcmd);
                        continue;
                    case 44:
                        state = 45;
                        // The status message is consumed.
                        parent._rxbuffer._clear();
                        continue;
                    case 45:
                        state = 46;
                        continue;
                    case 46:
                        state = -1;
                        continue;
                    case 47:
                        state = 20;
                        if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
                            state = 9;
                        }
                        continue;
                    case 48:
                        state = 47;
                        _i = _i + 0 + step7;
                        continue;
                    case 49:
                        state = 32;
                        _action = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

/**
 * Chooses a barcode type from the text, may shorten the job's Barcode in place, and sends type,
 * length and text in one frame at level 0.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(valnovio.AxisCloud.printermercury parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
int _barcodetype = 0;
byte[] _data = null;
byte[] _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_barcodetype = (int) (0);
if (true) break;

case 1:
// numeric barcodes of 3 to 31 digits get a type by their length, all others type 4
this.state = 14;
// An empty string matches the digit pattern but is too short, so it gets type 4.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else 
{
this.state = 13;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Lengths 7 and 8 give type 1 cut to 7 digits, 12 and 13 give type 0 cut to 12, other digit
// lengths give type 3 unchanged. Example: 13 digits become their first 12, type 0.
switch (BA.switchObjectToInt(_job.Barcode.length(),7,8,12,13)) {
case 0: 
case 1: 
this.state = 6;
break;
case 2: 
case 3: 
this.state = 8;
break;
default: 
this.state = 10;
break;
}
if (true) break;

case 6:
this.state = 11;
_barcodetype = (int) (1);
_job.Barcode = _job.Barcode.substring((int) (0),(int) (7));
 if (true) break;

case 8:
this.state = 11;
_barcodetype = (int) (0);
_job.Barcode = _job.Barcode.substring((int) (0),(int) (12));
 if (true) break;

case 10:
this.state = 11;
_barcodetype = (int) (3);
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
_barcodetype = (int) (4);
 if (true) break;

case 14:
this.state = -1;
_data = new byte[(int) (0)];
// Data: type (2 bytes), length of the possibly shortened text (2 bytes), text in _encoding; with
// 12 digits that is 00 00 0C 00 and the digits.
_data = parent._buildcommand(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._encodevalue(_barcodetype)),(Object)(parent._encodevalue(_job.Barcode.length())),(Object)(parent._byteconverter.StringToBytes(_job.Barcode,parent._encoding))}));
// _sendframe here only builds the frame; _sendcommand queues level 0 and writes it.
parent._sendcommand(parent._sendframe((byte) parent._cmd_print_barcode,_data),parent._terminator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = -1;
_result = (byte[]) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}

/**
 * Sends the collected non-fiscal text in one frame and completes when the level-0 answer arrives.
 */
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printermercury parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
byte[] _data = null;
byte[] _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = -1;
parent._endmessage();
_data = new byte[(int) (0)];
// Data: 01 00, the document sequence number from NonFiscalOpen as two bytes, then all the lines;
// finish empties the text buffer for the next document.
_data = parent._buildcommand(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._encodevalue(1)),(Object)(parent._encodevalue(parent._messagebuilder.getSequence())),(Object)(parent._messagebuilder.finish())}));
// The command byte is the _checksum code.
parent._sendcommand(parent._sendframe((byte) parent._checksum,_data),parent._terminator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (byte[]) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}

/**
 * Sends two status requests with a new text document started between them; lines added afterwards
 * belong to this document.
 */
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printermercury parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
byte[] _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = -1;
parent._preparebuffer();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (byte[]) result[0];
// Start empties the text buffer and advances its sequence number, so lines left from an earlier
// document are dropped.
parent._messagebuilder.Start();
parent._flushbuffer();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (byte[]) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}

/**
 * Shows an error through the status item, waits for its complete event and re-raises the chosen
 * action as UserAction_Click for whichever sub is waiting on it.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printermercury parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printermercury parent;
int _error;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._printerstatus.IsInitialized()) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._completewaiter = parent._printerstatus._getuseraction(_error);
// The wait is tied to the waiter returned by the status item, so only that waiter's complete event
// resumes this sub.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._completewaiter);
this.state = 5;
return;

case 4:
this.state = -1;
if (true) break;

case 5:
this.state = 4;
_result = (Integer) result[0];
// Posted, so the waiting sub resumes after this one has ended.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
if (true) break;

            }
        }
    }
}

/**
 * Checks one answer: a lone acknowledge byte is ignored; otherwise the CRC is verified, the error
 * code and status are read, an error condition is shown and retried or aborted, and
 * _answerprocessed dispatches the answer to the waiting level.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printermercury parent,byte[] _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
valnovio.AxisCloud.printermercury parent;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
byte[] _rawanswer;
valnovio.AxisCloud.bytesbuilder _localbb = null;
byte[] _answer = null;
byte[] _crcbytes = null;
int _crcchecksum = 0;
int _localerror = 0;
int _action = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_localbb = new valnovio.AxisCloud.bytesbuilder();
if (true) break;

case 1:
// a single ACK byte needs no further handling
this.state = 6;
if (_rawanswer.length==1 && _rawanswer[(int) (0)]==parent._ack) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Returning here ends the sub without _answerprocessed, so no answer level is consumed.
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._device._enabled) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utils._writelog(ba,"<- "+parent._utils._formatText(ba,_bconv.HexFromBytes(_rawanswer)));
 if (true) break;

case 12:
// split the frame into the answer and its two trailing CRC bytes
this.state = 13;
_localbb._initialize(ba);
_localbb._append(_rawanswer);
_answer = new byte[(int) (0)];
_crcbytes = new byte[(int) (0)];
_crcchecksum = 0;
// The CRC covers everything between the start byte and the last two bytes.
_answer = _localbb._subbytes((int) (1),_localbb._getlength()-2);
_crcbytes = _localbb._subbytes(_localbb._getlength()-2,_localbb._getlength());
if (true) break;

case 13:
// low CRC byte, read as unsigned
this.state = 20;
if (_crcbytes[(int) (0)]>=0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 20;
_crcchecksum = _crcbytes[(int) (0)];
 if (true) break;

case 17:
this.state = 20;
_crcchecksum = (int) (_crcbytes[(int) (0)]+256);
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
// high CRC byte, read as unsigned
this.state = 28;
if (_crcbytes[(int) (1)]>=0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 28;
_crcchecksum = (int) (_crcchecksum+_crcbytes[(int) (1)]*256);
 if (true) break;

case 25:
this.state = 28;
_crcchecksum = (int) ((_crcchecksum+(_crcbytes[(int) (1)]+256)*256));
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 56;
// Example: CRC bytes 34 92 read as 52 + 146 * 256 = 37428, which must equal _crc16 of the answer.
if (parent._crc16(_answer)==_crcchecksum) { 
this.state = 31;
}else {
this.state = 55;
}if (true) break;

case 31:
this.state = 32;
// _frame starts at the command byte; the error code is raw bytes 6 and 7, low first, and the
// status is frame byte 5.
parent._frame = _localbb._subbytes((int) (3),_localbb._getlength()-2);
parent._errorcode = parent.bytesToInt(_localbb._subbytes((int) (6),(int) (8)));
parent._ecrstatus = parent._frame[(int) (5)];
parent._utils._writelog(ba,"Answer:"+parent._utils._formatText(ba,_bconv.HexFromBytes(parent._frame)));
parent._utils._writelog(ba,"ECR Error:"+BA.NumberToString(parent._errorcode));
parent._utils._writelog(ba,"ECR Status:"+BA.NumberToString(parent._ecrstatus));
_localerror = parent._printerconstants._err_noerror;
if (true) break;

case 32:
this.state = 37;
// The self-test error code is shown as out of paper.
if (parent._errorcode==parent._err_selftest) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
_localerror = parent._printerconstants._err_nopaper;
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
// Bit 0x20 of the status byte also means out of paper.
if (anywheresoftware.b4a.keywords.Common.Bit.And(parent._ecrstatus,parent._err_nopaper)==parent._err_nopaper) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
_localerror = parent._printerconstants._err_nopaper;
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 53;
if (_localerror!=parent._printerconstants._err_noerror) { 
this.state = 46;
}if (true) break;

case 46:
// show the error and wait for the user to choose retry or abort
this.state = 47;
parent._showerror(_localerror);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 47;
_action = (int) result[0];
 if (true) break;

case 47:
this.state = 52;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 49;
if (true) break;
}
case 1: {
this.state = 51;
if (true) break;
}
}
if (true) break;

case 49:
this.state = 52;
// Retry sends a frame whose command byte is the low byte of the error code and whose payload is
// the status, at level 2; its answer passes through a new GetAnswer, which pops level 2 and raises
// AnswerArrivedL2 here, after which _frame holds the retried answer.
parent._sendcommand(parent._buildmessage(parent._errorcode,parent._ecrstatus),parent._commandstatus);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 52;
_result = BA.ObjectToString(result[0]);
 if (true) break;

case 51:
this.state = 52;
// Abort clears the job queue.
parent.jobQueue.Clear();
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 56;
 if (true) break;

case 55:
this.state = 56;
// With a bad CRC nothing is read, but _answerprocessed below still dispatches the previous frame
// and error code, so the waiting sub resumes.
parent._utils._writelog(ba,"Invalid Answer from Incotex Fiscal Printer");
 if (true) break;

case 56:
this.state = -1;
parent._answerprocessed();
if (true) break;

            }
        }
    }
}

    /**
     * Closes the receipt: appends operation type, tax type, user name and, for the tax-id model,
     * the company tax id to the fiscal document, then sends the close with the session id and the
     * whole document. A 24-hour lock answer makes it send the user requisite, ask for status and
     * send the close again.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(printermercury parent, printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        printermain._tprnjobfiscalclose _job;
        byte[] _requisite = null;
        byte[] _data = null;
        byte[] _result = null;
        printermercury parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            // operation type, tax type and user name requisites
                            _requisite = new byte[0];
                            // Operation type and tax type are both the single byte 1.
                            _requisite = parent._buildrequest(parent._attr_operationtype, new byte[]{1});
                            parent._mo.send(_requisite);
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_taxtype, new byte[]{1});
                            parent._mo.send(_requisite);
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_username,
                                    parent._converter.StringToBytes(programdata._user.Name, parent._charset));
                            parent._mo.send(_requisite);
                            continue;
                        }
                    case 1:
                        state = 4;
                        // _protocolversion follows _protocolmode, so this holds when the second
                        // registered model is selected.
                        if (parent._protocolversion == parent._protocolwithtaxid) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_companytaxid,
                                    parent._converter.StringToBytes("123456789012", parent._charset));
                            // The tax id is a fixed string encoded in _charset.
                            parent._mo.send(_requisite);
                            continue;
                        }
                    case 4:
                        {
                            state = 5;
                            _data = new byte[0];
                            // Example: after one FiscalOpen the session id is 1, sent as 01 00;
                            // ReadResponse empties _mo after taking its bytes.
                            _data = parent._invoke(Common.ArrayToList(new Object[]{
                                    parent.intToBytes(parent._cmd_fiscalclose),
                                    parent.intToBytes(parent._mo._getsessionid()),
                                    parent._mo.ReadResponse()}));
                            // _buildframe builds the frame with command byte _frametype, and this
                            // _sendframe overload queues level 0 and writes it.
                            parent._sendframe(parent._buildframe((byte) parent._frametype, _data), parent._sendmode);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 9;
                            return;
                        }
                    case 5:
                        state = 8;
                        // _lasterror is the error code of the close answer, set by
                        // _answerprocessed.
                        if (parent._lasterror == parent._err_24hourslock) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        {
                            state = 8;
                            // shift locked after 24 hours: send the user requisite, reset and repeat the close
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_username,
                                    parent._converter.StringToBytes(programdata._user.Name, parent._charset));
                            _data = new byte[0];
                            _data = parent._invoke(Common.ArrayToList(new Object[]{
                                    parent.intToBytes(parent._cmd_sendrequisite),
                                    parent.intToBytes(_requisite.length),
                                    _requisite}));
                            parent._sendframe(parent._buildframe((byte) parent._frametype, _data), parent._sendmode);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 10;
                            return;
                        }
                    case 8:
                        {
                            state = -1;
                            Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                            continue;
                        }
                    case 9:
                        state = 5;
                        _result = (byte[]) result[0];
                        continue;
                    case 10:
                        {
                            state = 8;
                            _result = (byte[]) result[0];
                            // _reset sends a status request.
                            parent._reset();
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 11;
                            return;
                        }
                    case 11:
                        {
                            state = 8;
                            _result = (byte[]) result[0];
                            _data = new byte[0];
                            // _mo was emptied by the first close, so this one carries the command
                            // and session id only.
                            _data = parent._invoke(Common.ArrayToList(new Object[]{
                                    parent.intToBytes(parent._cmd_fiscalclose),
                                    parent.intToBytes(parent._mo._getsessionid()),
                                    parent._mo.ReadResponse()}));
                            parent._sendframe(parent._buildframe((byte) parent._frametype, _data), parent._sendmode);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 12;
                            return;
                        }
                    case 12:
                        state = 8;
                        _result = (byte[]) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

/**
 * Runs the queued jobs one at a time: each is taken from the front, its handler started, and the
 * loop waits for CommandIsDone before the next. When the queue is empty the link is closed by type
 * and the status item shows no error.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printermercury parent) {
this.parent = parent;
}
valnovio.AxisCloud.printermercury parent;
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
if (true) break;

case 1:
//do while
this.state = 38;
// Jobs queued while the loop runs are handled in the same run because the queue is one shared
// list.
while (parent.jobQueue.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
_job = new Object();
// take the next job off the queue
_job = parent.jobQueue.Get((int) (0));
parent.jobQueue.RemoveAt((int) (0));
if (true) break;

case 4:
//if
this.state = 9;
if (parent.connectionType==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
//select by job type
this.state = 37;
// switchObjectToInt matches True against the type tests in order, giving the index of the job's
// type; a job of none of these types is skipped.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
case 2:
this.state = 16;
break;
case 3:
this.state = 18;
break;
case 4:
this.state = 20;
break;
case 5:
this.state = 22;
break;
case 6:
this.state = 24;
break;
case 7:
this.state = 26;
break;
case 8:
this.state = 28;
break;
case 9:
this.state = 30;
break;
case 10:
this.state = 32;
break;
case 11:
this.state = 34;
break;
case 12:
this.state = 36;
break;
}if (true) break;

case 12:
this.state = 37;
parent.fiscalOpen((printermain._tprnjobfiscalopen) (_job));
// Every handler has to raise CommandIsDone, or the loop stays suspended here.
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 14:
this.state = 37;
parent.fiscalSellItem((printermain._tprnjobfiscalsellitem) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 16:
this.state = 37;
parent.fiscalPrintText((printermain._tprnjobfiscalprinttext) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 18:
this.state = 37;
parent.fiscalPayment((printermain._tprnjobfiscalpayment) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 20:
this.state = 37;
parent.fiscalClose((printermain._tprnjobfiscalclose) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 22:
this.state = 37;
parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 24:
this.state = 37;
parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 26:
this.state = 37;
parent.nonFiscalClose((printermain._tprnjobnonfiscalclose) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 28:
this.state = 37;
parent.printBarcode((printermain._tprnjobprintbarcode) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 30:
this.state = 37;
parent.reports((printermain._tprnjobreport) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 32:
this.state = 37;
parent.payInOut((printermain._tprnjobpayinout) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 34:
this.state = 37;
parent._opendrawer((printermain._tprnjobcashdraweropen) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 36:
this.state = 37;
parent.saveOperation((printermain._tprnjobcompleteoperation) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 37:
this.state = 1;
;
 if (true) break;

case 38:
//select by connection type: close the connection once the queue is empty
this.state = 45;
;
switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
if (true) break;

case 40:
this.state = 45;
// Pending writes are sent before the streams close; the 100 ms pause comes before closing the
// socket and the Bluetooth link.
parent.asyncStreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 59;
return;
case 59:
this.state = 45;
parent.socket.Close();
parent.serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent.asyncStreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 60;
return;
case 60:
this.state = 45;
parent.socket.Close();
if (true) break;

case 44:
this.state = 45;
// USB waits one second before closing the port.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
this.state = 61;
return;
case 61:
this.state = 45;
parent.usbSerial.Close();
 if (true) break;

case 45:
this.state = -1;
;
parent.printerStatusItem._showmessageformatid(parent.printerConstants._err_noerror);
 if (true) break;

            }
        }
    }
}

/**
 * Shows the no-communication error and acts on the user's choice: retry shows a retrying message
 * and runs _dojobs again, abort clears the message and the job queue, and any other action does
 * nothing.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printermercury parent) {
this.parent = parent;
}
valnovio.AxisCloud.printermercury parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;
case 0:
this.state = 1;
// _showerror goes through handleUserAction, which raises the UserAction_Click awaited below.
parent._showerror(parent.printerConstants._err_nocommunication);
// wait for the user's choice
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
;
if (true) break;

case 1:
//select
this.state = 6;
switch (BA.switchObjectToInt(_action,parent.printerConstants._action_retry,parent.printerConstants._action_abort)) {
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
parent.printerStatusItem._showmessageformatid(parent.printerConstants._msg_retrying);
parent._dojobs();
if (true) break;

case 5:
this.state = 6;
parent.printerStatusItem._showmessageformatid(parent.printerConstants._err_noerror);
parent.jobQueue.Clear();
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}

/**
 * A record of attribute, length and a single data byte; Initialize zeroes the fields and marks it
 * initialized.
 */
public static class _datablock{
public boolean IsInitialized;
public int Attribute;
public int Length;
public byte Data;
public void Initialize() {
IsInitialized = true;
Attribute = 0;
Length = 0;
Data = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Prepares the printer with level-1 requests: reads the ECR serial number and the fiscal storage
 * state, sends the locked-user name requisite when the answer is the 24-hour lock code, sends the
 * user name requisite when byte 13 of the last answer is 0, and completes through _finishprepare.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printermercury parent) {
this.parent = parent;
}
valnovio.AxisCloud.printermercury parent;
byte[] _data = null;
byte[] _result = null;
byte[] _requisite = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// request the ECR serial number and wait for the answer
_data = new byte[0];
// Data is the parameter number as two bytes, 0A 00.
_data = parent.concatBytes(Common.ArrayToList(new Object[]{parent.intToBytes(parent._param_ecrserialnumber)}));
// _sendinstructions is level 1, so the answer resumes the AnswerArrivedL1 wait.
parent._sendmessage(parent._buildmessage((byte) parent._netattr_getprosessor, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
return;

case 1:
this.state = 4;
// _currentstatus is the error code of the storage-state answer.
if (parent._currentstatus == parent._err_24hourslock) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// send the user name as a requisite while the printer is locked
_requisite = new byte[0];
_requisite = parent._buildrequisite(parent._attr_username, parent._byteconverter.StringToBytes(parent._programdata._details.Name, parent._encoding));
_data = new byte[0];
_data = parent.concatBytes(Common.ArrayToList(new Object[]{parent.intToBytes(parent._param_lockedusername), parent.intToBytes(_requisite.length), _requisite}));
parent._sendmessage(parent._buildmessage((byte) parent._cmd_setrequisite, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;

case 4:
this.state = 7;
// _commandtable is the last answer frame, or a zero-padded 16-byte copy when that frame has 13
// bytes or fewer, so a short answer reads 0 here and the name is sent.
if (parent._commandtable[13] == 0) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_requisite = new byte[0];
_requisite = parent._buildrequisite(parent._attr_username, parent._byteconverter.StringToBytes(parent._programdata._details.Name, parent._encoding));
_data = new byte[0];
_data = parent.concatBytes(Common.ArrayToList(new Object[]{parent.intToBytes(parent._param_username), parent.intToBytes(_requisite.length), _requisite}));
parent._sendmessage(parent._buildmessage((byte) parent._cmd_setrequisite, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;

case 7:
this.state = -1;
parent._finishprepare();
break;

case 8:
this.state = 1;
_result = (byte[]) result[0];
// request the fiscal storage state
_data = new byte[0];
// Data is C8 00.
_data = parent.concatBytes(Common.ArrayToList(new Object[]{parent.intToBytes(parent._param_fnstate)}));
parent._sendmessage(parent._buildmessage((byte) parent._netattr_getprosessor, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
_result = (byte[]) result[0];
break;

case 10:
this.state = 4;
_result = (byte[]) result[0];
break;

case 11:
this.state = 7;
_result = (byte[]) result[0];
break;

default:
break;
            }
        }
    }
}

// ---- Members the pieces call: one object under several names, frame builders, senders ----
/** Answer levels still awaited, newest first (_queue is the same list). */
public List answerLevels = null;
/** Answer frame handed to AnswerArrivedLn (command byte on, CRC cut off). */
public byte[] answerData = null;
/**
 * Last answer from the command byte on, without start byte, length and CRC; written by GetAnswer.
 */
public byte[] _frame = null;
/** Bytes of the last answer frame, at least 14 long, read by the printer check. */
public byte[] _commandtable = null;
/** Error code of the last answer under the names the job subs compare it with. */
public int _errorcode = 0;
/**
 * _status, _lasterror and _currentstatus are copies of _errorcode set by _answerprocessed.
 */
public int _status = 0;
public int _lasterror = 0;
public int _currentstatus = 0;
/** Command byte and payload of the last buildCommand. */
public byte lastCommand = 0;
public byte[] lastPayload = null;
/** Frame bytes: start of a request and of an answer, single-byte acknowledge. */
public byte startByte = 0;
/**
 * Equal to stxByte after loadSettings, like startByte.
 */
public byte _statusstartbyte = 0;
/**
 * _replybyte and _ack both equal ackByte.
 */
public byte _replybyte = 0;
public byte _ack = 0;
/** Received bytes not yet handed to GetAnswer. */
public _bytebuffer _rxbuffer = null;
/** The fiscal document (TLV requisites of the receipt) and the non-fiscal text document. */
public _bytebuffer _mo = null;
/**
 * port and fiscalHelper are _mo under other names.
 */
public _bytebuffer port = null;
public _bytebuffer fiscalHelper = null;
public _bytebuffer _messagebuilder = null;
/**
 * _writer and printerTxHelper are _messagebuilder under other names.
 */
public _bytebuffer _writer = null;
public _bytebuffer printerTxHelper = null;
/**
 * Initialized empty by _initialize.
 */
public List commandBuffer = null;
/** Answer of the command in flight; the sender empties it before each write. */
public byte[] _pendingbytes = null;
/**
 * Reset to 0 before each write.
 */
public int _writecount = 0;
/** Model ids as registered with printermain. */
public int fiscalDeviceName1 = 0;
/**
 * Filled by initDeviceNames; -1 when a name was rejected.
 */
public int fiscalDeviceName2 = 0;
/**
 * _model_standard and _model_alternate are the ids _setselected_printer matches.
 */
public int _model_standard = 0;
public int _model_alternate = 0;
/** The 1.05 model sends the company tax id requisite too. */
public int _protocolwithtaxid = 0;
// Answer levels: 0 for job commands, 1 for the printer check, 2 for a command sent again.
public int _maxchunk = 0;
/**
 * Level values passed as the second argument of the senders: _connection, _terminator and
 * _sendmode are 0, _sendinstructions 1 and _commandstatus 2; _maxchunk 0 puts a 0 under the first
 * level above 0 on an empty queue.
 */
public int _connection = 0;
public int _terminator = 0;
public int _sendmode = 0;
public int _sendinstructions = 0;
public int _commandstatus = 0;
// Command bytes and parameter numbers. The tree names no command numbers for this device; these
// are the values this driver uses, one per request kind.
public int _cmd_status = 0;
public int _cmd_report = 0;
public int _cmd_fiscalclose = 0;
public int _cmd_sendrequisite = 0;
public int _cmd_setrequisite = 0;
public int _cmd_print_barcode = 0;
/**
 * Each of these is used as a command byte: _checksum for the non-fiscal close, _frametype for the
 * fiscal close, _netattr_getprosessor for the parameter requests.
 */
public int _checksum = 0;
public int _frametype = 0;
public int _netattr_getprosessor = 0;
/**
 * _payload and _plainpayload are the first two-byte value of report data, with and without
 * requisites.
 */
public int _payload = 0;
public int _plainpayload = 0;
/**
 * Both parameter names carry the user name tag.
 */
public int _param_username = 0;
public int _param_lockedusername = 0;

/** Creates the objects and gives the command names their values (from _initialize). */
public String loadSettings() throws Exception{
// Ids from _storecode start at the device index.
_jobbase = deviceIndex;
_printermain = printerMain;
_codes.Initialize();
_jobs.Initialize();
// One job list under four names.
jobList = _jobs;
jobQueue = _jobs;
commandList = _jobs;
_queue.Initialize();
// One answer-level list under two names.
answerLevels = _queue;
_pendingbytes = new byte[0];
answerData = new byte[0];
_frame = new byte[0];
// 16 zero bytes, so the printer check can read index 13 before any answer.
_commandtable = new byte[16];
lastPayload = new byte[0];
_rxbuffer = new _bytebuffer();
// One fiscal document buffer under three names, and below one text buffer under three names.
_mo = new _bytebuffer();
port = _mo;
fiscalHelper = _mo;
_messagebuilder = new _bytebuffer();
_writer = _messagebuilder;
printerTxHelper = _messagebuilder;
commandBuffer = new List();
settingsMap.Initialize();
// The map created by _class_globals is replaced by settingsMap.
deviceSettingsRequirements = settingsMap;
_printeroptions = settingsMap;
deviceParameters = _deviceparameters;
deviceParams = _deviceparameters;
_tdeviceparameters = _deviceparameters;
// One little-endian converter under four names.
_byteconverter = new ByteConverter();
_byteconverter.setLittleEndian(true);
converter = _byteconverter;
_converter = _byteconverter;
byteConverter = _byteconverter;
_sendbuffer = new bytesbuilder();
_receivebuffer = new bytesbuilder();
// one Bluetooth adapter, serial link, socket, USB port and stream pair under all their names
_btserial = serial;
_socket = socket;
_usbserial = usbSerial;
_usb = usbSerial;
_usbmanager = usbManager;
_bluetoothadmin = btAdmin;
bluetoothAdmin = btAdmin;
_streams = streams;
_astreams = streams;
_asyncstreams = streams;
asyncStreams = streams;
startByte = (byte) stxByte;
_statusstartbyte = (byte) stxByte;
_replybyte = (byte) ackByte;
_ack = (byte) ackByte;
_maxchunk = 0;
_connection = 0;
_terminator = 0;
_sendmode = 0;
// Answer levels for the printer check and for a retried command.
_sendinstructions = 1;
_commandstatus = 2;
_cmd_status = 0x01;
_cmd_report = 0x02;
_cmd_fiscalclose = 0x03;
_cmd_sendrequisite = 0x04;
_cmd_setrequisite = 0x05;
_cmd_print_barcode = 0x06;
_checksum = 0x07;
_frametype = frameType;
// The parameter request code is the serial-number parameter value.
_netattr_getprosessor = _param_ecrserialnumber;
_payload = 0x10;
_plainpayload = 0x11;
_param_username = _attr_username;
_param_lockedusername = _attr_username;
// Runs after _printermain and _codes are set because _storecode uses both.
initDeviceNames();
_model_standard = fiscalDeviceName1;
_model_alternate = fiscalDeviceName2;
// The second model sends the company tax id in FiscalClose.
_protocolwithtaxid = fiscalDeviceName2;
_syncsettings();
return "";
}

/** Points the other spellings at what the setters assigned. */
public String _syncsettings() throws Exception{
// Call after changing any master field (_connectionparameters, _statusitem, _connectiontype,
// _protocolmode, _charsetenabled, _printercommandset, _charset). Example: after
// _setselected_printer sets _connectiontype to 3, connectionType and _conntype become 3 and
// _dojobs takes the USB branch.
connParams = _connectionparameters;
connectionParameters = _connectionparameters;
_tconnectionparameters = _connectionparameters;
connectionParams = _connectionparameters;
statusItem = _statusitem;
_printerstatus = _statusitem;
printerStatusItem = _statusitem;
connectionType = _connectiontype;
_conntype = _connectiontype;
protocolMode = _protocolmode;
_protocolversion = _protocolmode;
fiscalMemoryMode = _charsetenabled;
printerCommandSet = _printercommandset;
charsetName = _charset;
encodingName = _charset;
encoding = _charset;
_encoding = _charset;
return "";
}

/** Registers a model name with printermain and gives back its id (see _storecode). */
public int encodeText(String _name,int _countryindex) throws Exception{
// Example: with device index 0 the first name gets id 0 and the second id 1.
return _storecode(_name,_countryindex);
}

/** Two bytes, low byte first. */
public byte[] _tobytes(int _value) throws Exception{ return intToBytes(_value); }
/**
 * _encodevalue and newBuffer return the two-byte value itself: newBuffer(7) gives 07 00.
 */
public byte[] _encodevalue(int _value) throws Exception{ return intToBytes(_value); }
public byte[] newBuffer(int _length) throws Exception{ return intToBytes(_length); }

/** The number in the given count of bytes, low byte first (-1: as few as the value needs). */
public byte[] encodeNumber(double _number,byte _bytecount) throws Exception{ return doubleToBytes(_number,_bytecount); }
/**
 * The int is widened to double; the rounding offset does not change whole numbers.
 */
public byte[] encodeNumber(int _number,byte _bytecount) throws Exception{ return doubleToBytes(_number,_bytecount); }

/** One TLV requisite: tag (2 bytes), length (2 bytes), value. */
public byte[] encodeField(int _tag,byte[] _value) throws Exception{
// Example: tag 1030 with a 3-byte value gives 06 04 03 00 and the value.
return concatBytes(Common.ArrayToList(new Object[]{intToBytes(_tag),intToBytes(_value.length),_value}));
}
/**
 * Three names for encodeField.
 */
public byte[] _buildrequest(int _tag,byte[] _value) throws Exception{ return encodeField(_tag,_value); }
public byte[] _makerequest(int _tag,byte[] _value) throws Exception{ return encodeField(_tag,_value); }
public byte[] _buildrequisite(int _tag,byte[] _value) throws Exception{ return encodeField(_tag,_value); }

/** The parts one after the other. */
public byte[] _buildcommand(List _parts) throws Exception{ return concatBytes(_parts); }
public byte[] _invoke(List _parts) throws Exception{ return concatBytes(_parts); }

/** CRC16 (poly 0x1021, init 0xFFFF) of the bytes, low byte first. */
public byte[] addChecksum(byte[] _bytes) throws Exception{
// The register is written low byte first, the order GetAnswer reads back.
return intToBytes(_crc16(_bytes));
}

/** A start or escape byte inside the data goes out as the escape byte and the byte itself. */
public byte[] escapeBytes(byte[] _bytes) throws Exception{
// Example: 12 53 5C becomes 12 5C 53 5C 5C.
bytesbuilder _b = new bytesbuilder();
_b._initialize(ba);
for (int _i = 0; _i < _bytes.length; _i++) {
if (_bytes[_i] == (byte) stxByte || _bytes[_i] == (byte) escapeByte) {
_b.append(new byte[]{(byte) escapeByte});
}
_b.append(new byte[]{_bytes[_i]});
}
return _b.toBytes();
}

// Request frame (buildCommand): start byte, length, command, payload, escaped CRC16.
public byte[] _makepacket(byte _command,byte[] _data) throws Exception{ return buildCommand(_command,_data); }
/**
 * All four names build the same frame.
 */
public byte[] _buildframe(byte _command,byte[] _data) throws Exception{ return buildCommand(_command,_data); }
public byte[] _buildmessage(byte _command,byte[] _data) throws Exception{ return buildCommand(_command,_data); }
public byte[] _sendframe(byte _command,byte[] _data) throws Exception{ return buildCommand(_command,_data); }
/** A command with one 2-byte value. */
public byte[] _buildmessage(int _command,int _value) throws Exception{ return buildCommand((byte) _command,intToBytes(_value)); }

// Senders: queue the answer level and write the frame (see _addbuffertoqueue).
public String _sendcommand(byte[] _data,int _level) throws Exception{ return _addbuffertoqueue(_data,_level); }
/**
 * The level is passed as the _length argument of _addbuffertoqueue.
 */
public String _sendmessage(byte[] _data,int _level) throws Exception{ return _addbuffertoqueue(_data,_level); }
public String _sendframe(byte[] _data,int _level) throws Exception{ return _addbuffertoqueue(_data,_level); }

/** Asks for the device state; the answer comes on AnswerArrivedL0. */
public String _sendstatusrequest() throws Exception{
// The frame is 53 05 00 01 C8 00 plus its escaped CRC, at level 0.
_sendcommand(buildCommand((byte) _cmd_status,intToBytes(_param_fnstate)),_sendmode);
return "";
}
/**
 * _preparebuffer, _flushbuffer and _reset each send that status request.
 */
public String _preparebuffer() throws Exception{ return _sendstatusrequest(); }
public String _flushbuffer() throws Exception{ return _sendstatusrequest(); }
public String _reset() throws Exception{ return _sendstatusrequest(); }
/** The text document is complete; NonFiscalClose then sends it. */
public String _endmessage() throws Exception{ return ""; }

/** GetAnswer has read a valid answer: the error code under its other names, then dispatch. */
public String _answerprocessed() throws Exception{
_status = _errorcode;
_lasterror = _errorcode;
_currentstatus = _errorcode;
// A frame of 14 or more bytes is used as is; a shorter one is copied and zero-padded to 16 so
// index 13 can be read.
_commandtable = _frame.length > 13 ? _frame : java.util.Arrays.copyOf(_frame,16);
answerData = _frame;
_pendingbytes = _frame;
// The level popped belongs to the most recent send.
return dispatchAnswer();
}

/** Ends a sequence that is not waited on by answer (the printer check). */
public String _finishprepare() throws Exception{
// Completes the printer check the same way a job completes.
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
return "";
}

/** The link is up: run the queued jobs. */
public String onConnected() throws Exception{
executeTask();
return "";
}
/**
 * Called after a successful connect; same as onConnected.
 */
public String reconnect() throws Exception{ return onConnected(); }

/** Shows the error on the status item; the choice comes back as UserAction_Click. */
public void _showerror(int _error) throws Exception{ handleUserAction(_error); }
/**
 * Three names for handleUserAction.
 */
public void showError(int _error) throws Exception{ handleUserAction(_error); }
public void _raiseerror(int _error) throws Exception{ handleUserAction(_error); }

/**
 * Byte buffer: received bytes waiting for a whole answer, and the documents built job by job
 * (the receipt requisites, the lines of a non-fiscal text) until the close sends them.
 */
public static class _bytebuffer {
/**
 * Holds the bytes; _remove and ReadResponse copy them out and reset it.
 */
private java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
/**
 * Counts Start calls; read as the document sequence or session id.
 */
private int sequence = 0;
/**
 * Both initializers empty the buffer but keep the sequence.
 */
public String _initialize(BA _ba) { data.reset(); return ""; }
public void Initialize() { data.reset(); }
public int _getsize() { return data.size(); }
public byte[] _getdata() { return data.toByteArray(); }
public void _append(byte[] _bytes) { data.write(_bytes, 0, _bytes.length); }
public void _clear() { data.reset(); }
/** Drops the bytes from start (inclusive) to end (exclusive). */
public void _remove(int _start,int _end) {
// Example: a 6-byte buffer with _remove(0, 2) keeps bytes 2 to 5; start must not exceed end.
byte[] b = data.toByteArray();
data.reset();
data.write(b, 0, _start);
data.write(b, _end, b.length - _end);
}
/**
 * All four send names only append; nothing here writes to a link.
 */
public void send(byte[] _bytes) { _append(_bytes); }
public void sendBytes(byte[] _bytes) { _append(_bytes); }
public void _sendbytes(byte[] _bytes) { _append(_bytes); }
public void sendData(byte[] _bytes) { _append(_bytes); }
/** Starts a new document with the next sequence number. */
public void Start() { data.reset(); sequence++; }
/**
 * getSequence and _getsessionid return the same counter.
 */
public int getSequence() { return sequence; }
public int _getsessionid() { return sequence; }
/** The document's bytes; the buffer is emptied for the next one. */
public byte[] ReadResponse() { byte[] b = data.toByteArray(); data.reset(); return b; }
/**
 * Same as ReadResponse.
 */
public byte[] finish() { return ReadResponse(); }
}

/**
 * Starts the receipt: a new fiscal document, then the device state is read before the first
 * sale is added.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printermercury parent,printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
printermain._tprnjobfiscalopen _job;
byte[] _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
// Start empties the fiscal document and advances the session id before items and payments are
// appended.
parent._mo.Start();
parent._sendstatusrequest();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (byte[]) result[0];
// Completion is signalled after the status answer regardless of its content.
Common.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
break;
}
}
}
}
}
