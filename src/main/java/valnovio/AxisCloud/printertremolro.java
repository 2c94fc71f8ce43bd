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

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance's innerInitialize fills it
     * from the class's methods, and later instances reuse that map instead of scanning again.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * The BA object is created only while ba is null, so it is made once per instance, but the
     * class_globals step below runs on every call. Calling _setup a second time on the same
     * instance therefore resets every field, queued jobs included.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printertremolro");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals gives the fields their starting values. In shell mode it is invoked by
        // reflection; otherwise it is raised as an event through the BA object created above.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", printertremolro.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    /**
     * Owner that receives the model registrations through _sendrequest. class_globals puts a fresh
     * printermain here, and _setup then replaces it with the one passed in.
     */
    public printermain _mainprinter = null;
    /**
     * The caller's status display once _setstatus_item stores it. DoJobs, ConnectionError and
     * ExecuteTask set its status, and handleUserAction asks it for the user's choice after an
     * error.
     */
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _timeoutms = 0;
    public Map _settingsmap = null;
    /**
     * Connect retries left before the user is asked. class_globals starts it at 3, and
     * RemoteDevice_Connected counts it down on each failure and restores it to 3 after a success
     * or before the prompt.
     */
    public int _retrycount = 0;
    public int _waitcounter = 0;
    public int _state = 0;
    public boolean _isconnected = false;
    public List _commandlist = null;
    public printermain._printerscripts _printerscripts = null;
    /**
     * Source of the Bluetooth MAC, IP address and port, USB baud rate, UserID and password. DoJobs
     * reads it while connecting, and FiscalOpen reads it while building its data.
     */
    public printermain._tconnectionparameters _connectionparameters = null;
    /**
     * Holds FiscalChars and NonFiscalChars, the two print widths that _setlinelengths writes and
     * that the line-fitting code in the job subs reads.
     */
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _errorsmap = null;
    /**
     * Model ids returned by _registerrequest: a job number, or -1 when printermain refused the
     * registration. _setselected_printer compares the caller's choice with these three values.
     */
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String _devicemodel = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _asyncstreams = null;
    /**
     * Compared with _conn_bt, _conn_lan and _conn_com by every connection switch. Only
     * class_globals (0) and _setselected_printer (_conn_com for each model) assign it, so 0
     * matches none of the three link types.
     */
    public int _connectiontype = 0;
    /**
     * Received text that does not yet end in LF, ACK or NAK is kept here between PrinterTX_NewData
     * calls, so an answer split across two reads is joined.
     */
    public StringBuilderWrapper _receivebuffer = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionmode = 0;
    public int _readtimeout = 0;
    public int _writetimeout = 0;
    public int _maxretries = 0;
    public int _retrydelay = 0;
    public int _pingtimeout = 0;
    public int _pinginterval = 0;
    public int _receivetimeout = 0;
    public int _linewidth = 0;
    public int _maxtextlength = 0;
    public int _maxitemnamelength = 0;
    public int _paymenttypecount = 0;
    public int _vatgroupcount = 0;
    public int _departmentcount = 0;
    // Protocol control bytes
    public byte _stx = 0;
    public byte _etx = 0;
    public byte _ack = 0;
    public byte _nak = 0;
    public byte _antiecho = 0;
    /**
     * Joins the fields inside every command's data and ends most of them. _commandnames also
     * copies it into _csuffix.
     */
    public String _separator = "";
    // Printer mode flags, compared against the current mode
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _lasterror = "";
    public String _lastresponse = "";
    public String _serialnumber = "";
    public byte[] _lastpacket = null;
    /**
     * Last sequence value put into a frame. _nextsequence advances it before each use, so
     * consecutive frames carry different sequence characters.
     */
    public int _sequencenumber = 0;
    public String _operatorpassword = "";
    public Map _responselist = null;
    public int _responsestatus = 0;
    public int _responselength = 0;
    public int _commandcode = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
/**
 * Job number to model name for each registration that was accepted or exempt. getPage returns this
 * map.
 */
public Map _requestmap = null;
/**
 * Registration numbers are _basejobnumber plus _jobsequence. _setup sets the base from printerId,
 * and class_globals resets the sequence to 0.
 */
public int _basejobnumber = 0;
public int _jobsequence = 0;
/**
 * Jobs waiting to run, oldest first. ExecuteTask removes them from index 0, and after _setup the
 * fields jobs and commandQueue refer to this same List.
 */
public List _joblist = null;
public datasaveservicemicrobg _datasaveservice = null;
public datatypes _datatypes = null;
public dataverifyservicemicrobg _dataverifyservice = null;
public datefunctions _datefunctions = null;
public device _device = null;
public helpers _helpers = null;
public melodymaster _melodymaster = null;
public photosdownloadservicemicrobg _photosdownloadservice = null;
public pricemathfunctions _pricemathfunctions = null;
public printerconstants _printerconstants = null;
public programdata _programdata = null;
public settings _settings = null;
public uisizes _uisizes = null;
public utilities _utilities = null;
public version _version = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
    public Common.ResumableSubWrapper _pendingsub = null;
    public int _pollcount = 0;
    public Map _requestlist = null;
    public int _instanceid = 0;
    public int _commandcount = 0;
    public boolean _isready = false;
    public List _datablocklist = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public String _devicename = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _btserial = null;
    public SocketWrapper _lanclient = null;
    public AsyncStreams _asyncstream = null;
	/**
	 * A separate field from _statusitem because Java names are case-sensitive. The methods shown
	 * read and write _statusitem only.
	 */
	public printerstatussvitem _statusItem = null;
	public printermain._tconnectionparameters _connectionparams = null;
	public String _encoding = "";
    public int _printerprotocol = 0;
    public int _selectedprinter = 0;
    public boolean _charsetrequired = false;
    public String _charset = "";
public int _lineheight = 0;
	public List commandQueue = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams streams = null;
	public int retryCount = 0;
	public int connType = 0;
	public printerconstants constants = null;
	public utilities utils = null;
	
	public scriptmaster scriptMaster;
	
	public int lineLimit;
	public printermain._tdeviceparameters instanceId;
    public printerstatussvitem statusItem = null;
    /**
     * Holds the ResumableSubWrapper that the status item's buildCommand returns. handleUserAction
     * waits for that wrapper's Complete event to learn which action the user picked.
     */
    public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper completeWaiter = null;
public int _lineLimit = 0;
    public printermain._tconnectionparameters connectionParameters = null;
    public List jobs = null;
    public printerconstants printerConstants = null;
    public StringBuilderWrapper _responsebuilder = null;
    /**
     * Character codes set in class_globals. _commandnames copies each one into the command field
     * or fields that the job subs pass to _buildframe as the frame's command byte.
     */
    public int _code_zero = 0;
    public int _code_one = 0;
    public int _code_seven = 0;
    public int _code_five = 0;
    public int _code_six = 0;
    public int _code_dot = 0;
    public int _code_slash = 0;
    public int _code_pipe = 0;
    public int _code_upperq = 0;
    public int _code_lowerh = 0;
    public int _code_space = 0;
    public int _code_semicolon = 0;
    public int _code_asterisk = 0;
    /**
     * STX (2) opens and LF (10) closes every outgoing frame, and LF also ends each incoming
     * answer. ACK and NAK end an answer on their own in PrinterTX_NewData, while SO and NAK make
     * GetAnswer resend the last frame.
     */
    public int _ctrl_nul = 0;
    public int _ctrl_stx = 0;
    public int _ctrl_lf = 0;
    public int _ctrl_ack = 0;
    public int _ctrl_nak = 0;
    public int _ctrl_so = 0;
    public String _pendingtext = "";
    public byte[] _statusbytes = null;
    public int _receivedcount = 0;
    public String _lastcommandtext = "";
    public List _commandqueue = null;
    public int _state_idle = 0;
    public int _state_sending = 0;
    public int _state_receiving = 0;

/**
 * Gives each field its starting value. Because innerInitialize reruns it on every call, running
 * _setup again on an instance drops its jobs, answer levels, settings and selected model.
 */
public String  _class_globals() throws Exception{
        _mainprinter = new printermain();
        _statusitem = new printerstatussvitem();
        _pendingsub = new Common.ResumableSubWrapper();
        _pollcount = 0;
        _requestlist = new Map();
        _instanceid = 0;
        _connectiontype = 0;
        _commandcount = 0;
        _isready = false;
        _datablocklist = new List();
        _scripts = new printermain._printerscripts();
        _connparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _responselist = new Map();
        _tremolzm_com = 0;
        _tremolzm_usb = 0;
        _tremolm20_com = 0;
        _devicename = "";
        _btadmin = new Serial.BluetoothAdmin();
        _btserial = new Serial();
        _lanclient = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _asyncstream = new AsyncStreams();
        // Three retries after a failed Bluetooth or LAN connect means four attempts in all: the
        // failures leave 2, 1 and 0, and the fourth failure finds 0 and asks the user.
        _retrycount = 3;
        _responsebuilder = new StringBuilderWrapper();
        // connection kinds
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _sequencenumber = 0;
        // character codes used in the protocol
        _code_zero = 48;
        _code_one = 49;
        _code_seven = 55;
        _code_five = 53;
        _code_six = 54;
        _code_dot = 46;
        _code_slash = 47;
        _code_pipe = 124;
        _code_upperq = 81;
        _code_lowerh = 104;
        _code_space = 32;
        _code_semicolon = 59;
        _code_asterisk = 42;
        // control characters
        _ctrl_nul = 0;
        _ctrl_stx = 2;
        _ctrl_lf = 10;
        _ctrl_ack = 6;
        _ctrl_nak = 21;
        _ctrl_so = 14;
        // Two-character printer modes. GetAnswer takes characters 2 and 3 of a six-character
        // answer into _currentmode, and CheckAndPrepareThePrinter compares that value with these
        // two.
        _flag_fiscalmodeopen = "40";
        _flag_nonfiscalmodeopen = "60";
        // _commandnames copies this into _csuffix, so it has to be set before _commandnames runs
        // below.
        _separator = ";";
        _lastresponse = "";
        _pendingtext = "";
        _statusbytes = new byte[7];
        _receivedcount = 0;
        _lastcommandtext = "";
        _commandqueue = new List();
        _state_idle = 0;
        _state_sending = 1;
        _state_receiving = 2;
        // This call has to follow the code, control and separator assignments above, because
        // _commandnames copies their current values. Run any earlier, it would copy zeros and an
        // empty separator.
        _commandnames();
// The remaining assignments give zero, empty or new values to the other fields. None of them touch
// the codes, command fields, answer levels or _retrycount set above.
_resumablesub = new Common.ResumableSubWrapper();
_timeoutms = (int) (0);
_settingsmap = new Map();
_waitcounter = (int) (0);
_state = (int) (0);
_isconnected = false;
_commandlist = new List();
_printerscripts = new printermain._printerscripts();
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_errorsmap = new Map();
_devicemodel = "";
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new Serial();
_socket = new SocketWrapper();
_asyncstreams = new AsyncStreams();
_receivebuffer = new StringBuilderWrapper();
_connectionmode = (int) (0);
_readtimeout = (int) (0);
_writetimeout = (int) (0);
_maxretries = (int) (0);
_retrydelay = (int) (0);
_pingtimeout = (int) (0);
_pinginterval = (int) (0);
_receivetimeout = (int) (0);
_linewidth = (int) (0);
_maxtextlength = (int) (0);
_maxitemnamelength = (int) (0);
_paymenttypecount = (int) (0);
_vatgroupcount = (int) (0);
_departmentcount = (int) (0);
_stx = (byte) (0);
_etx = (byte) (0);
_ack = (byte) (0);
_nak = (byte) (0);
_antiecho = (byte) (0);
_lasterror = "";
_serialnumber = "";
_lastpacket = new byte[(int) (0)];
_operatorpassword = "";
_responsestatus = (int) (0);
_responselength = (int) (0);
_commandcode = (int) (0);
_requestmap = new Map();
_basejobnumber = (int) (0);
_jobsequence = (int) (0);
_joblist = new List();
_statusItem = new printerstatussvitem();
_connectionparams = new printermain._tconnectionparameters();
_encoding = "";
_printerprotocol = (int) (0);
_selectedprinter = (int) (0);
_charsetrequired = false;
_charset = "";
_lineheight = (int) (0);
commandQueue = new List();
serial = new Serial();
socket = new SocketWrapper();
usbSerial = new felUsbSerial();
streams = new AsyncStreams();
retryCount = (int) (0);
connType = (int) (0);
lineLimit = (int) (0);
instanceId = new printermain._tdeviceparameters();
statusItem = new printerstatussvitem();
completeWaiter = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_lineLimit = (int) (0);
connectionParameters = new printermain._tconnectionparameters();
jobs = new List();
return "";
}

/**
 * Appends the job at the end. ExecuteTask later takes jobs from the front, so they run in the
 * order they were added, and nothing is sent until DoJobs has opened the link.
 */
public String  _addjob(Object _job) throws Exception{
_joblist.Add(_job);
return "";
}

// Assigns the next job number to the request and stores it; returns -1 when the printer refuses it.
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception { return _requestmap; }
public int  _registerrequest(String _request, int _country) throws Exception{
int _base = _basejobnumber;
int _sequence = _jobsequence;
// Worked example: with _basejobnumber 100, three calls get 100, 101 and 102. The counter advances
// before the request is sent, so if 101 is refused the next model still gets 102.
int _jobnumber = _base + _sequence;
_jobsequence = _sequence + 1;
// The two exempt countries skip printermain entirely and are accepted. For any other country, a
// false result from _sendrequest returns -1 and leaves _requestmap unchanged.
if (_country != countries._primaryexemptcountry && _country != countries._secondaryexemptcountry
        && Common.Not(_mainprinter._sendrequest(_request, BA.NumberToString(_jobnumber)))) {
return -1;
}
_requestmap.Put(_jobnumber, _request);
return _jobnumber;
}

/**
 * Stores the header and footer scripts that SendHeader and SendFooter split into lines of
 * NonFiscalChars width.
 */
public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
}

/**
 * Runs the drawer sub only up to its first wait and returns; the sub continues when the printer's
 * answer arrives.
 */
public void  _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception{
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_job);
rsub.resume(ba, null);
}

public void  _checkandpreparetheprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}

	/**
	 * Completes without talking to the printer. It builds an ECR info record with the fixed id
	 * 123, last receipt 505 and the current time, and hands it to main's Print_SaveOperationToFile
	 * when that sub exists.
	 */
	public String  _savetestreceipt(printermain._tprnjobcompleteoperation _printjobcompleteoperation) throws Exception{
printermain._tecrinfo _ecrinfo = null;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID = BA.NumberToString(123);
_ecrinfo.LastReceipt = (long) (505);
_ecrinfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// CommandIsDone is queued instead of called. ExecuteTask starts its Wait For only after this
// method returns, so a direct call would arrive before anything waits for it.
// Print_SaveOperationToFile below runs at once, before that queued call is delivered.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
return "";
}

public void  _reportconnectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}

/**
 * Takes the answer level at index 0 of _queueanswerbuffer, the same List as _answerlevels, sends
 * _receiveddata to the matching AnswerArrived sub and removes that level. With nothing queued the
 * answer goes to L0; a level other than 0, 1 or 2 is removed and no sub is called.
 */
public String  _processanswer() throws Exception{
if (_queueanswerbuffer.getSize()>0) { 
switch (BA.switchObjectToInt(_queueanswerbuffer.Get(0),(int) (0),(int) (1),(int) (2))) {
case 0: {
// The text is passed as the call's argument when it is queued, so a later change to _receiveddata
// does not alter what the waiting sub receives.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_receiveddata);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_receiveddata);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_receiveddata);
 break; }
}
;
_queueanswerbuffer.RemoveAt((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_receiveddata);
 };
return "";
}

/**
 * Builds STX, length character, sequence character, command character, packet, two checksum
 * characters and LF. It also records the command byte and the whole frame for GetAnswer.
 */
public String  _buildframe(int _iconn,String _packet) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _sizestr = "";
String _numberstr = "";
String _outstr = "";
byte[] _bread = null;
int _xi = 0;
byte _cc = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The length character is the packet length + 3 + 32. For the packet "Z" that is 1 + 35 = 36, '$';
// an empty packet gives 35, '#'.
_sizestr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_packet.length()+3+32)));
// Advances the shared counter, so every frame built, including a report or status frame, takes the
// next sequence value.
_numberstr = _nextsequence();
_outstr = _sizestr+_numberstr+_bc.StringFromBytes(new byte[]{(byte) _iconn}/*ArrayCast*/,_charset)+_packet;
// The XOR below runs over these encoded bytes (length, sequence, command and packet) but not over
// STX or LF, which are added afterwards.
_bread = _outstr.getBytes(_charset);
// XOR checksum over the frame body, appended as two characters offset from '0'
{
final int step4 = 1;
final int limit4 = (int) (_bread.length-1);
_xi = (int) (0) ;
for (;_xi <= limit4 ;_xi = _xi + step4 ) {
_cc = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_cc,_bread[_xi]));
 }
};
// Each half of the checksum becomes 48 plus its value, giving '0' through '?'. Worked example: XOR
// 90 (0x5A) gives 90/16 = 5.625, cut to 5, so '5', and 90 % 16 = 10, so ':'.
_outstr = _outstr+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+((_cc & 0xFF)/(double)16))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+(_cc & 0xFF)%16)));
_outstr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ctrl_stx))+_outstr+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ctrl_lf));
// GetAnswer resends this exact frame after SO or NAK, and it compares byte 3 of a six-character
// answer with this command byte.
_lastconn = _iconn;
_lastframe = _outstr;
return _outstr;
}

/**
 * Starts the connection for the link type chosen by _setselected_printer. The job list runs from
 * _connectionestablished once the link is up: directly for USB, and through RemoteDevice_Connected
 * for Bluetooth and LAN.
 */
public String  _dojobs() throws Exception{
anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper _device = null;
// The status changes to printing before any connect attempt, and ConnectionError or ExecuteTask
// sets it again afterwards.
_statusitem._set(printerconstants._printingstatus);
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// The objects are initialized only once and then reused, so a retry through DoJobs connects again
// with the same objects.
if (anywheresoftware.b4a.keywords.Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");};
if (anywheresoftware.b4a.keywords.Common.Not(_btserial.IsInitialized())) { 
_btserial.Initialize("RemoteDevice");};
// With Bluetooth switched off there is no connect attempt and no retry countdown; the error goes
// straight to ConnectionError and the user prompt.
if (_btserial.IsEnabled()) { 
_btserial.Connect(ba,_connectionparameters.DeviceMAC);
 }else {
_reportconnectionerror();
 };
 break; }
case 1: {
if (anywheresoftware.b4a.keywords.Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");};
// Connect returns at once with a 1500 ms timeout; success or failure arrives later as
// RemoteDevice_Connected, because the socket was initialized with the RemoteDevice prefix.
_socket.Connect(ba,_connectionparameters.IPAddress,(int) (_connectionparameters.IPPort),(int) (1500));
 break; }
case 2: {
// Only the first attached USB device is used.
if (_usbmanager.GetDevices().length>0) { 
_device = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper();
_device = _usbmanager.GetDevices()[(int) (0)];
// Without permission the request dialog is shown and the attempt is reported as failed, so the
// user can choose Retry after granting access.
if (anywheresoftware.b4a.keywords.Common.Not(_usbmanager.HasPermission(_device.getObject()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._parser._langitem_get("msgAllowUsbConnection")),true);
_usbmanager.RequestPermission(_device.getObject());
_reportconnectionerror();
 }else {
// The port is closed before it is opened, so a retry starts from a closed port.
_usbserial.Close();
_usbserial.Initialize("USBSerial",_device.getObject(),(int) (-1));
// Baud rate comes from the connection parameters, with 8 data bits, parity value 0 and 1 stop bit.
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate));
_usbserial.setDataBits(8);
_usbserial.setParity(0);
_usbserial.setStopBits(1);
// If StartReading fails, the port is closed and the error goes to ConnectionError, so the job list
// does not run.
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
_usbserial.Close();
_reportconnectionerror();
return "";
 };
// USB has no connect event. Once reading starts the jobs run at once, and this path bypasses the
// retry countdown in RemoteDevice_Connected.
_connectionestablished();
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._parser._langitem_get("msgNoDevice")),false);
_reportconnectionerror();
 };
 break; }
}
;
return "";
}

    // Queues the expected answer level and writes the command over the active connection.
    public String _sendcommand(String command,
            int answerLevel) throws Exception {
        // When no level is pending and the new level is above the default, the default is queued
        // first so it sits behind the new one. Sending at level 1 on an empty list leaves [1, 0]:
        // the first answer goes to L1 and the next one to L0.
        if (_answerlevels.getSize()
                == 0) {
            int defaultLevel = _defaultanswerlevel;
            if (answerLevel > defaultLevel) {
                _answerlevels.InsertAt(0,
                        defaultLevel);
            }
        }
        // New levels go to the front, and _processanswer also takes from the front, so the next
        // answer is routed by the level of the command queued most recently.
        _answerlevels.InsertAt(0,
                answerLevel);
        _answerbuffer = "";
        _lastanswer = "";
        // Encoded with the same _charset that _buildframe used for the checksum.
        // _setselected_printer sets it, so a model should be selected before the first command is
        // sent.
        byte[] bytes = command.getBytes(_charset);
        // Bluetooth and LAN both write through _asyncstream, which RemoteDevice_Connected attached
        // to the serial or socket streams; USB writes straight to the port. Any other link type
        // sends nothing, though the level stays queued.
        int switchObjectToInt = BA.switchObjectToInt(_connectiontype,
                _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _usbserial.Write(bytes);
                }
            } else {
                _asyncstream.Write(bytes);
            }
        } else {
            _asyncstream.Write(bytes);
        }
        if (device._debuglog) {
            utilities._logdebug(ba, "-> " + command);
        }
        return "";
    }

    public void _sendfooter()
            throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader()
            throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // Next frame sequence character, kept within the range 32..111.
    public String _nextsequence()
            throws Exception {
        // The counter starts at 0, so the first call gives 32 (' '). Values then run 33, 34 and so
        // on up to 111, and the call after 111 gives 32 again.
        if (++_sequencenumber
                < 32) {
            _sequencenumber = 32;
        }
        if (_sequencenumber
                > 111) {
            _sequencenumber = 32;
        }
        return BA.ObjectToString(Common.Chr(_sequencenumber));
    }

    /**
     * Keeps the caller's record itself rather than a copy, so later changes to it are seen by
     * DoJobs and FiscalOpen.
     */
    public String _setconnection_parameters(printermain._tconnectionparameters _connectionparameters) throws Exception {
        this._connectionparameters = _connectionparameters;
        return "";
    }

    /**
     * FiscalChars is the width for sale item names. NonFiscalChars is used for script lines,
     * non-fiscal text and fiscal free text.
     */
    public String _setlinelengths(int fiscalChars, int nonFiscalChars)
            throws Exception {
        _deviceparameters.FiscalChars = fiscalChars;
        _deviceparameters.NonFiscalChars = nonFiscalChars;
        return "";
    }

    /**
     * Each of the three model ids gets the same settings: 36 fiscal and 30 non-fiscal characters,
     * windows-1251, the COM link, 9600 baud, user 1, password 0 and protocol _esc_pos_0. An id
     * that matches none of them changes only _selectedprinter and keeps the earlier settings.
     */
    public String _setselected_printer(int printer) throws Exception {
        _selectedprinter = printer;
        // The ids are the values _registerrequest returned, and the first equal one decides the
        // branch.
        int switchObjectToInt = BA.switchObjectToInt(printer, _tremolzm_com, _tremolzm_usb, _tremolm20_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _setlinelengths(36, 30);
                    _charsetrequired = true;
                    _charset = utilities._getcharset(ba,
                            "windows-1251");
                    _connectiontype = _conn_com;
                    // The map is cleared and refilled, so it holds only these three rows;
                    // _getdevice_settingsrequirements returns this same map.
                    _settingsmap.Clear();
                    _settingsmap.Put(main._ps_baudrate,
                            "9600");
                    _settingsmap.Put(main._ps_userid,
                            "1");
                    _settingsmap.Put(main._ps_password,
                            "0");
                    _printerprotocol = printerconstants._esc_pos_0;
                }
            } else {
                _setlinelengths(36, 30);
                _charsetrequired = true;
                _charset = utilities._getcharset(ba,
                        "windows-1251");
                _connectiontype = _conn_com;
                _settingsmap.Clear();
                _settingsmap.Put(main._ps_baudrate,
                        "9600");
                _settingsmap.Put(main._ps_userid,
                        "1");
                _settingsmap.Put(main._ps_password,
                        "0");
                _printerprotocol = printerconstants._esc_pos_0;
            }
        } else {
            _setlinelengths(36, 30);
            _charsetrequired = true;
            _charset = utilities._getcharset(ba,
                    "windows-1251");
            _connectiontype = _conn_com;
            _settingsmap.Clear();
            _settingsmap.Put(main._ps_baudrate,
                    "9600");
            _settingsmap.Put(main._ps_userid, "1");
            _settingsmap.Put(main._ps_password, "0");
            _printerprotocol = printerconstants._esc_pos_0;
        }
        return "";
    }

    public String _setstatus_item(printerstatussvitem _statusitem) throws Exception {
        this._statusitem = _statusitem;
        return "";
    }

    /**
     * USB reads arrive through this event and go through the same parser used for the Bluetooth
     * and LAN streams.
     */
    public String _usbserial_dataavailable(byte[] data) throws Exception {
        _printertx_newdata(data);
        return "";
    }

    /**
     * Empty on purpose as call targets: _processanswer calls these with CallSubDelayed2, and the
     * resumable sub waiting on the matching name receives the answer text as its result.
     */
    public void _answerarrivedl0(String answer) throws Exception {}

    public void _answerarrivedl1(String answer) throws Exception {}

    public void _answerarrivedl2(String answer) throws Exception {}

    /**
     * ExecuteTask waits on this name before it takes the next job, and every job sub ends by
     * queuing it.
     */
    public void _commandisdone(String command) throws Exception {}

    /**
     * handleUserAction waits for this event, with its own completeWaiter as sender, to receive the
     * user's choice as an int.
     */
    public void _complete(int result) throws Exception {}

/**
 * RemoteDevice_Connected and ConnectionError wait on this name; handleUserAction calls it with the
 * action the status item returned.
 */
public void  _useraction_click(int _actionindex) throws Exception{
}

    /**
     * Routes the listed sub names straight to their methods after storing the sender, so the
     * called sub can read it. Any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String name, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(name, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(name, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(name, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(name, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(name, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(name, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(name, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(name, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
        }
        if (BA.fastSubCompare(name, "SETSELECTED_PRINTER")) {
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(name, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

/**
 * Each ResumableSub is a state machine: resume runs until a WaitFor or Sleep, records the state to
 * continue in and returns, and the runtime calls resume again with the awaited values in result.
 * This one sends the header script line by line as text frames at level 1, waiting for each
 * AnswerArrivedL1 before the next line.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printertremolro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolro parent;
anywheresoftware.b4a.BA.IterableList group;
int groupLength;
int groupIndex;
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
this.state = 4;
// Split the header script into printable lines
group = parent._scriptmaster._splitlines(ba,parent._printerscripts.Headers,parent._deviceparameters.NonFiscalChars,parent._printerprotocol);
groupIndex = 0;
groupLength = group.getSize();
this.state = 5;
break;

case 5:
this.state = 4;
// An empty script skips the loop and goes straight to the finishing state.
if (groupIndex < groupLength) {
this.state = 3;
_text = BA.ObjectToString(group.Get(groupIndex));}
break;

case 3:
this.state = 6;
// Each line is padded or cut to exactly NonFiscalChars characters before it is framed with the '7'
// text command.
_text = parent._fittext(_text,parent._deviceparameters.NonFiscalChars);
// Level 1 (_textsendmode) routes the reply to AnswerArrivedL1, the event waited for on the next
// line.
parent._sendcommand(parent._buildframe(parent._textcommand,_text),parent._textsendmode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = 5;
groupIndex = groupIndex + 1 ;
break;

case 4:
this.state = -1;
// The sequence ends with CommandIsDone, queued by _finishsection, the same signal the job subs
// send.
parent._finishsection();
break;
}
}
}
}

/**
 * Runs the same line-by-line sequence as SendHeader, but over the footer script.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printertremolro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolro parent;
anywheresoftware.b4a.BA.IterableList group;
int groupLength;
int groupIndex;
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
this.state = 4;
// Split the footer script into printable lines
group = parent._scriptmaster._splitlines(ba,parent._printerscripts.Footers,parent._deviceparameters.NonFiscalChars,parent._printerprotocol);
groupIndex = 0;
groupLength = group.getSize();
this.state = 5;
break;

case 5:
this.state = 4;
if (groupIndex < groupLength) {
this.state = 3;
_text = BA.ObjectToString(group.Get(groupIndex));}
break;

case 3:
this.state = 6;
_text = parent._fittext(_text,parent._deviceparameters.NonFiscalChars);
parent._sendcommand(parent._buildframe(parent._textcommand,_text),parent._textsendmode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = 5;
groupIndex = groupIndex + 1 ;
break;

case 4:
this.state = -1;
parent._finishsection();
break;
}
}
}
}

/**
 * Sends the report command '|' (_reportcommand) with the data "Z" or "X" at level 0, waits for its
 * answer and then queues CommandIsDone.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
String _result = "";
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobreport _job;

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
// State 6 stays set when ReportType matches neither constant, so an unknown report type sends
// nothing and only signals CommandIsDone.
this.state = 6;
// Z report goes to state 3, X report to state 5
switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
}
break;

case 3:
this.state = 6;
parent._sendcommand(parent._buildframe(parent._reportcommand,"Z"),parent._reportsendmode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 5:
this.state = 6;
parent._sendcommand(parent._buildframe(parent._reportcommand,"X"),parent._reportsendmode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 8:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}

/**
 * Handles the RemoteDevice_Connected result for both Bluetooth and LAN. Success attaches the
 * streams and runs the jobs; failure closes the link and either reconnects after 300 ms or, once
 * the retries are used up, asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printertremolro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
valnovio.AxisCloud.printertremolro parent;
boolean _successful;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 33;
if (_successful) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//select
this.state = 11;
// Bluetooth waits 999 ms and LAN 100 ms before the streams are attached. The COM branch only
// waits, because USB writes go straight to the port.
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
if (true) break;

case 6:
//C
this.state = 11;
parent.__c.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
//C
this.state = 11;
// Bluetooth: attach the streams to the serial connection
parent._asyncstream.Initialize(ba,parent._btserial.getInputStream(),parent._btserial.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
//C
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
//C
this.state = 11;
// LAN: attach the streams to the socket
parent._asyncstream.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
//C
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
//C
this.state = 11;
 if (true) break;

case 11:
//C
this.state = 33;
// A successful connect restores the full retry count for the next failure, and _onconnected then
// runs the job list.
parent._retrycount = (int) (3);
parent._onconnected();
 if (true) break;

case 13:
//C
this.state = 14;
if (true) break;

case 14:
//select
this.state = 21;
// The failed link of the current type is closed first, so the next DoJobs connects from a closed
// state.
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
if (true) break;

case 16:
//C
this.state = 21;
parent._btserial.Disconnect();
 if (true) break;

case 18:
//C
this.state = 21;
parent._socket.Close();
 if (true) break;

case 20:
//C
this.state = 21;
parent._usbserial.Close();
 if (true) break;

case 21:
//if
this.state = 32;
// Worked example with the starting value 3: failures leave 2, then 1, then 0, each followed by
// another DoJobs after 300 ms. The fourth failure finds 0 and goes to the prompt.
if (parent._retrycount>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
//C
this.state = 32;
// retries left: log the attempt, wait briefly and try again
utilities._log(ba,"Connection atempt N:"+BA.NumberToString(parent._retrycount));
parent.__c.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
//C
this.state = 32;
parent._retrycount--;
parent._dojobs();
 if (true) break;

case 25:
//C
this.state = 26;
// no retries left: report the error and let the user decide
parent._retrycount = (int) (3);
utilities._log(ba,"No connection to the printer");
parent._showerror(parent.constants._err_nocommunication);
// Resumes when UserAction_Click is called, which handleUserAction does with the status item's
// result.
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 26;
_action = (Integer) result[0];
 if (true) break;

case 26:
//select
this.state = 31;
// Retry reconnects from the start and Abort drops every queued job; any other value leaves the
// queue as it is and ends.
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
case 0:
state = 28;
break;
case 1:
state = 30;
break;
}
if (true) break;

case 28:
//C
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
//C
this.state = 31;
parent._joblist.Clear();
 if (true) break;

case 31:
//C
this.state = 32;
 if (true) break;

case 32:
//C
this.state = 33;
 if (true) break;

case 33:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * Chooses a barcode type from the data and sends it with the 'Q' command (commandContext) at level
 * 0, then queues CommandIsDone after the answer.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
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
//C
this.state = 1;
_barcodetype = "";
if (true) break;

case 1:
//if
this.state = 14;
// Digits only and 3 to 31 characters long. The length test also keeps out the empty string, which
// the regex alone would accept.
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//select
this.state = 11;
// barcode type by length of the numeric barcode
switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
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
if (true) break;

case 6:
//C
this.state = 11;
_barcodetype = "1";
 if (true) break;

case 8:
//C
this.state = 11;
_barcodetype = "2";
 if (true) break;

case 10:
//C
this.state = 11;
_barcodetype = "3";
 if (true) break;

case 11:
//C
this.state = 14;
parent._sendcommand(parent._buildframe(parent.commandContext,_barcodetype+parent._separator+_job.Barcode+parent._separator),parent.sendParameter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
//C
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
//C
this.state = 14;
// Data that is not all digits, or is outside 3 to 31 characters, gets type "4" and an extra "4"
// field, so "AB-12" is sent as "4;AB-12;4;".
_barcodetype = "4";
parent._sendcommand(parent._buildframe(parent.commandContext,_barcodetype+parent._separator+_job.Barcode+parent._separator+"4"+parent._separator),parent.sendParameter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
//C
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 14:
//C
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}

	
	/**
	 * Opens a non-fiscal receipt with '.', sends the pay-in or pay-out with ';', and then closes
	 * the receipt with '/'. Each step waits for its AnswerArrivedL0 reply before the next.
	 */
	public static class ResumableSub_PayInOut extends BA.ResumableSub {
		public ResumableSub_PayInOut(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printertremolro parent;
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
						parent.prepareReceipt();
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 8;
						return;
					case 8:
						this.state = 1;
						_result = (String) result[0];
						if (true) break;

					case 1:
						// PayType 1 sends type "0"
						this.state = 4;
						if (_job.PayType==1) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						// The sum is written with NumberToString and then followed by the
						// separator, for example "0;" + sum + ";".
						parent._sendcommand(parent._buildframe(parent.cmdPayInOut,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 9;
						return;
					case 9:
						this.state = 4;
						_result = (String) result[0];
						if (true) break;

					case 4:
						// PayType 2 sends type "1"
						this.state = 7;
						if (_job.PayType==2) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						parent._sendcommand(parent._buildframe(parent.cmdPayInOut,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 10;
						return;
					case 10:
						this.state = 7;
						_result = (String) result[0];
						if (true) break;

					case 11:
						this.state = -1;
						_result = (String) result[0];
						Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						if (true) break;

					// Reached for every PayType, so a PayType other than 1 or 2 still opens and
					// closes the receipt but prints no payment line.
					case 7:
						this.state = -1;
						parent._sendcommand(parent._buildframe(parent.cmdPayInOutFinish,""),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 11;
						return;

				}
			}
		}
	}

	/**
	 * Formats the job text with the protocol's command set, fits it to NonFiscalChars, appends
	 * seven separators and sends it with '7' at level 0.
	 */
	public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
		public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printertremolro parent;
		valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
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
						// The command set is looked up by _printerprotocol, which
						// _setselected_printer assigns.
						_cmdset = (valnovio.AxisCloud.printerconstants._commandset) printerconstants._commandsets.Get(parent._printerprotocol);
						_text = scriptmaster.formatText(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
						// Worked example at width 30: "Thanks" becomes "Thanks" plus 24 spaces,
						// followed by ";;;;;;;".
						_s = parent.prepareText(_text,parent._deviceparameters.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
						parent._sendcommand(parent._buildframe(parent.cmdNonFiscalText,_s),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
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

// Opens a non-fiscal receipt; each step waits for the printer's answer.
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printertremolro parent,printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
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
// Three round trips take place: a status request, the '.' open command, then another status
// request. Each answer is only stored in _result.
parent._preparenonfiscalopen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildframe(parent._opennonfiscalcommand, ""), parent._sendparameter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
parent._finishnonfiscalopen();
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

// Closes a non-fiscal receipt; each step waits for the printer's answer.
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printertremolro parent,printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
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
// Two round trips take place, a status request and then the '/' close command, before
// CommandIsDone is queued.
parent._preparenonfiscalclose();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildframe(parent._closenonfiscalcommand, ""), parent._sendparameter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
}
}
}
}

// Lets the status item handle the error and forwards the chosen action to UserAction_Click.
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printertremolro parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printertremolro parent;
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
// Without an initialized status item nothing is shown and UserAction_Click is not called, so a sub
// waiting for it is not resumed by this call.
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// buildCommand returns the wrapper that its Complete event is tied to. Waiting with that wrapper
// as sender resumes only on that wrapper's Complete.
parent.completeWaiter = parent._statusitem.buildCommand(_error);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent.completeWaiter);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// Called directly; the sub waiting on UserAction_Click receives _result as the chosen action.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent,"UserAction_Click",_result);
if (true) break;

case 4:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Filters the text with the protocol's command set and fits it to NonFiscalChars, not FiscalChars.
 * It then sends the text with '7' at level 0, without trailing separators, and signals
 * CommandIsDone after the answer.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
_text = _job.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printerprotocol));
_text = parent._scriptmaster.filterText(_ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
_s = parent._encodetext(_text,parent._deviceparameters.NonFiscalChars);
parent._sendcommand(parent._buildframe(parent._cmdfiscaltext,_s),parent._commandtimeout);
// continues in state 2 once the printer's answer arrives
parent.__c.WaitFor("answerarrivedl0", _ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(_ba,this.parent,"CommandIsDone","");
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}

public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
if (true) break;

case 1:
// pick the payment code for the job's payment type
this.state = 11;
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
this.state = 11;
_s = "0"+parent._separator;
 if (true) break;

case 5:
this.state = 11;
_s = "1"+parent._separator;
 if (true) break;

case 7:
this.state = 11;
_s = "2"+parent._separator;
 if (true) break;

case 9:
this.state = 11;
_s = "3"+parent._separator;
 if (true) break;

case 11:
this.state = 12;
;
// Worked example: a cash payment of 12.5 becomes "0;0;12.50;0;". That is the type code, a 0 field,
// the sum with exactly two decimals and no grouping, and a final 0 field.
_s = _s+"0"+parent._separator+parent.__c.NumberFormat2(_job.PaySum,1,2,2,parent.__c.False)+parent._separator+"0"+parent._separator;
parent._sendcommand(parent._buildframe(parent._cmdpayment,_s),parent._commandtimeout);
// continues in state 13 once the printer's answer arrives
parent.__c.WaitFor("answerarrivedl0", _ba, this, null);
this.state = 13;
return;
case 13:
this.state = 12;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(_ba,this.parent,"CommandIsDone","");
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}

    /**
     * Asks for the status, sends the '0' open command with the operator and receipt type fields,
     * asks for the status again and then queues CommandIsDone. Each send waits for an
     * AnswerArrivedL0 reply.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {

        String _s = "";
        String _result = "";
        printertremolro parent;
        printermain._tprnjobfiscalopen _job;

        public ResumableSub_FiscalOpen(printertremolro parent, printermain._tprnjobfiscalopen _tprnjobfiscalopen1) {
            this.parent = parent;
            _job = _tprnjobfiscalopen1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _s = "";

                        // resetResponse is a status request; its reply resumes this sub in state
                        // 7, which then moves to the type choice in state 1.
                        parent.resetResponse();

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 7;
                        break;
                    case 1:
                        state = 6;

                        // VAT parameters are sent with type "3" and a padded value, anything else with type "2"
                        if (BA.switchObjectToInt(_job.ParamType, new Object[]{printerconstants._pt_vat}) != 0) {
                            state = 5;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        state = 6;
                        // The parameter is padded or cut to exactly 15 characters, so "RO123"
                        // becomes "RO123" plus 10 spaces.
                        _s = "3" + parent._separator + parent.padField(_job.Param, 15);
                        continue;
                    case 5:
                        state = 6;
                        _s = "2" + parent._separator;
                        continue;
                    case 6:
                        state = -1;
                        // Worked example: with UserID 1 and password "0" for a non-VAT parameter,
                        // the data is "1;0     ;0;0;2;", the password padded to six characters.
                        parent._sendcommand(parent._buildframe(parent.cmdFiscalOpen,
                                parent._connectionparameters.UserID + parent._separator + parent.padField(parent._connectionparameters.Password,
                                        6) + parent._separator + "0" + parent._separator + "0" + parent._separator + _s), parent.fieldSeparator);

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 8;
                        return;
                    case 7:
                        state = 1;
                        _result = (String) result[0];
                        continue;
                    case 8:
                        state = -1;

                        _result = (String) result[0];

                        // finishCommand is another status request, whose reply leads to
                        // CommandIsDone.
                        parent.finishCommand();

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 9;
                        return;
                    case 9:
                        state = -1;

                        _result = (String) result[0];

                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
                // Reached after a break: states 0 and -1 leave the switch this way and end this
                // resume call.
                return;
            }
        }
    }

    public static class ResumableSub_FiscalClose extends BA.ResumableSub {

        String _result = "";
        printertremolro parent;
        printermain._tprnjobfiscalclose _job;

        public ResumableSub_FiscalClose(printertremolro parent, printermain._tprnjobfiscalclose _tprnjobfiscalclose1) {
            this.parent = parent;
            _job = _tprnjobfiscalclose1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;

                        // A status request goes first, then the '6' close command with empty data,
                        // and CommandIsDone follows that second answer.
                        parent.prepareClose();

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 1;
                        return;
                    case 1:
                        state = -1;

                        _result = (String) result[0];

                        parent._sendcommand(parent._buildframe(parent.cmdFiscalClose, ""), parent.fieldSeparator);

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 2;
                        return;
                    case 2:
                        state = -1;

                        _result = (String) result[0];

                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Reports the lost connection, then retries the queued jobs or drops them, as the user chooses.
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        public ResumableSub_ConnectionError(printertremolro parent) {
            this.parent = parent;
        }
        printertremolro parent;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                // showError passes the error to handleUserAction, which shows it on the status
                // item and calls UserAction_Click with the user's choice.
                parent.showError(parent._printerconstants._err_nocommunication);
                anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
                state = 7;
                return;

            case 1:
                state = 6;
                switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
                    case 0:
                        state = 3;
                        break;
                    case 1:
                        state = 5;
                        break;
                }
                break;

            case 3:
                state = 6;
                // The status shows busy again before DoJobs reconnects, and the jobs still queued
                // are kept.
                parent._statusitem.setStatus(parent._printerconstants._status_busy);
                parent._dojobs();
                if (true) break;

            case 5:
                state = 6;
                // The status is cleared to no-error and every queued job is dropped.
                parent._statusitem.setStatus(parent._printerconstants._err_noerror);
                parent._joblist.Clear();
                break;

            case 6:
                state = -1;
                break;

            // Stores the chosen action; since this is the last case, control leaves the switch and
            // the loop continues in state 1 with that value.
            case 7:
                this.state = 1;
                this._action = (Integer) result[0];
                ;
        }
    }


        }
    }

    // Sends the queued jobs to the printer one at a time, then closes the connection.
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        public ResumableSub_ExecuteTask(printertremolro parent) {
            this.parent = parent;
        }
        printertremolro parent;
        Object _job = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
        switch (state) {
            case -1:{
return;}
case 0:
this.state = 1;
_job = new Object();
if (true) break;
case 1:
this.state = 38;
// The while acts as an if: each pass takes one job, and state 37 comes back here for the next, so
// an empty list goes to the closing states.
while (parent._joblist.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Taken and removed from the front, so jobs run in the order AddJob queued them.
_job = parent._joblist.Get((int) (0));
parent._joblist.RemoveAt((int) (0));
 if (true) break;

case 4:
this.state = 9;
// On Bluetooth, Listen is called before every job; the other link types skip this step.
if (parent._connectiontype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._btserial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
// Picks the handler by the job's type
this.state = 37;
// True is compared with each instanceof result, so the first matching job type decides the branch.
// A job of any other type has already been removed, so it is dropped and the next one taken.
switch (BA.switchObjectToInt(BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.True),_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
parent.fiscalOpen((printermain._tprnjobfiscalopen)(_job));
// The job sub runs up to its first wait and returns; this wait is registered before its queued
// CommandIsDone is delivered, so the loop moves on only after the job's last answer.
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
parent.fiscalSellItem((printermain._tprnjobfiscalsellitem)(_job));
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
parent.fiscalPrintText((printermain._tprnjobfiscalprinttext)(_job));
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
parent.fiscalPayment((printermain._tprnjobfiscalpayment)(_job));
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
parent.fiscalClose((printermain._tprnjobfiscalclose)(_job));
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
parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen)(_job));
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
parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)(_job));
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
parent.nonFiscalClose((printermain._tprnjobnonfiscalclose)(_job));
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
parent.printBarcode((printermain._tprnjobprintbarcode)(_job));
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
parent.printReport((printermain._tprnjobreport)(_job));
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
parent.payInOut((printermain._tprnjobpayinout)(_job));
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
parent._cashdraweropen((printermain._tprnjobcashdraweropen)(_job));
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
parent._savetestreceipt((printermain._tprnjobcompleteoperation)(_job));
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
// Queue is empty: close the connection of the current type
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
// SendAllAndClose flushes the pending writes; after 100 ms both the socket and the Bluetooth
// serial are closed.
parent._asyncstream.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (100));
this.state = 59;
return;
case 59:
this.state = 45;
;
parent._socket.Close();
parent._btserial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent._asyncstream.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (100));
this.state = 60;
return;
case 60:
this.state = 45;
;
parent._socket.Close();
 if (true) break;

case 44:
this.state = 45;
// USB writes go straight to the port, so it is closed at once with no flush or delay.
parent._usbserial.Close();
 if (true) break;

case 45:
this.state = -1;
;
// The status returns to no-error after the link is closed, whether or not every job ran.
parent._statusitem.setStatus(parent._printerconstants._err_noerror);
if (true) break;

            }
        }
    }

}

    // Queries the printer, closes any open non-fiscal or fiscal receipt, then finishes the command
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        String _result = "";
        printertremolro parent;

        public ResumableSub_CheckAndPrepareThePrinter(printertremolro parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // Level 1 on an empty list also queues 0 behind it (see _sendcommand), and
                        // the L1 reply resumes this sub in state 8.
                        parent._sendcommand(parent._buildframe(parent._printercommand, ""), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 8;
                        break;
                    case 1:
                        state = 4;
                        // GetAnswer set _currentmode from the status reply before passing it on,
                        // so this comparison sees the mode just reported. If that reply was not
                        // six characters long, the earlier mode stays.
                        if (parent._currentmode.equals(parent._flag_nonfiscalmodeopen)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._sendcommand(parent._buildframe(parent._nonfiscalclosecommand, ""), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 9;
                        return;
                    case 4:
                        state = 7;
                        if (parent._currentmode.equals(parent._flag_fiscalmodeopen)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // '6' closes the fiscal receipt with the data ";;" (_csuffix twice). In
                        // state 10 a second status request follows before the sequence finishes.
                        parent._sendcommand(parent._buildframe(parent._fiscalclosecommand, parent._csuffix + parent._csuffix), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 10;
                        return;
                    case 7:
                        state = -1;
                        // _finishcommand queues CommandIsDone through _finishsection.
                        parent._finishcommand();
                        continue;
                    case 8:
                        state = 1;
                        _result = (String) os[0];
                        continue;
                    case 9:
                        state = 4;
                        _result = (String) os[0];
                        continue;
                    case 10:
                        state = 7;
                        _result = (String) os[0];
                        parent._sendcommand(parent._buildframe(parent._printercommand, ""), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 11;
                        return;
                    case 11:
                        state = 7;
                        _result = (String) os[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        String _result = "";
        printertremolro parent;
        printermain._tprnjobcashdraweropen _job;

        public ResumableSub_CashDrawerOpen(printertremolro parent, printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // The '*' command is sent with the data "500;" at level 0; one answer is
                        // awaited before CommandIsDone.
                        parent._sendcommand(parent._buildframe(parent._cashdrawercommand, "500" + parent._csuffix), parent._answertagl0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

// ---- Members the pieces call: interface subs, job starters, answer queue, Tremol command bytes ----
/** Answer levels still awaited, newest first; both names are the same list. */
public List _answerlevels = null;
/**
 * _commandnames assigns the same List object to both names, so the Initialize in _setup through
 * _answerlevels also empties it for this name.
 */
public List _queueanswerbuffer = null;
/** Answer text handed to the AnswerArrivedL0/L1/L2 handler (the frame from STX, ETX cut off). */
public String _receiveddata = "";
/** Reply text of the command in flight; _sendcommand empties both before each write. */
public String _answerbuffer = "";
public String _lastanswer = "";
/** Command byte and whole frame of the last _buildframe, kept so GetAnswer can send it again. */
public int _lastconn = 0;
public String _lastframe = "";
/** Printer mode from the last status answer: "40" fiscal receipt open, "60" non-fiscal open. */
public String _currentmode = "";
// Tremol command bytes (the ASCII codes in _class_globals), one real value each:
// '0' open fiscal receipt, '1' sale, '7' free text, '5' payment, '6' close fiscal receipt,
// '.' open / '/' close non-fiscal receipt, '|' daily report Z/X, 'Q' barcode, ' ' status,
// ';' paid in / paid out, '*' cash drawer.
public int cmdFiscalOpen = 0;
public int _cmdsellitem = 0;
public int _textcommand = 0;
public int cmdNonFiscalText = 0;
public int _cmdfiscaltext = 0;
public int _cmdpayment = 0;
public int cmdFiscalClose = 0;
public int _fiscalclosecommand = 0;
public int _opennonfiscalcommand = 0;
public int _closenonfiscalcommand = 0;
public int _nonfiscalclosecommand = 0;
public int cmdPayInOutFinish = 0;
public int _reportcommand = 0;
public int commandContext = 0;
public int _printercommand = 0;
public int cmdPayInOut = 0;
public int _cashdrawercommand = 0;
// Answer levels: 0 for job commands, 1 for script lines and the printer check, 2 for a command
// sent again after SO or NAK.
public int _defaultanswerlevel = 0;
/**
 * Several names share one value: sendParameter, _sendparameter, fieldSeparator, _commandtimeout,
 * _reportsendmode and _answertagl0 are all level 0, while _textsendmode and _answertagl1 are level
 * 1.
 */
public int sendParameter = 0;
public int _sendparameter = 0;
public int fieldSeparator = 0;
public int _commandtimeout = 0;
public int _reportsendmode = 0;
public int _answertagl0 = 0;
public int _textsendmode = 0;
public int _answertagl1 = 0;
/**
 * Level 2 routes a resent frame's reply to AnswerArrivedL2, where GetAnswer waits for it.
 */
public int _resendlevel = 0;
/** Field separator after the drawer pulse and in the cancel data (";"). */
public String _csuffix = "";
/** Fiscal memory mode of the selected model. */
public boolean _fiscalmemorymode = false;

/** Gives the other spellings their values; run from _class_globals once the codes are set. */
public String _commandnames() throws Exception{
_answerlevels = new List();
// The same object, not a copy, so both names see every insert and removal made by _sendcommand and
// _processanswer.
_queueanswerbuffer = _answerlevels;
_receiveddata = "";
_answerbuffer = "";
_lastanswer = "";
_lastconn = 0;
_lastframe = "";
_currentmode = "";
cmdFiscalOpen = _code_zero;
_cmdsellitem = _code_one;
_textcommand = _code_seven;
cmdNonFiscalText = _code_seven;
_cmdfiscaltext = _code_seven;
_cmdpayment = _code_five;
cmdFiscalClose = _code_six;
_fiscalclosecommand = _code_six;
_opennonfiscalcommand = _code_dot;
_closenonfiscalcommand = _code_slash;
_nonfiscalclosecommand = _code_slash;
cmdPayInOutFinish = _code_slash;
_reportcommand = _code_pipe;
commandContext = _code_upperq;
_printercommand = _code_space;
cmdPayInOut = _code_semicolon;
_cashdrawercommand = _code_asterisk;
// _ctrl_nul is 0, so the default and every level name set from it route replies to
// AnswerArrivedL0.
_defaultanswerlevel = _ctrl_nul;
sendParameter = _ctrl_nul;
_sendparameter = _ctrl_nul;
fieldSeparator = _ctrl_nul;
_commandtimeout = _ctrl_nul;
_reportsendmode = _ctrl_nul;
_answertagl0 = _ctrl_nul;
_textsendmode = 1;
_answertagl1 = 1;
_resendlevel = 2;
// Copied from _separator, which class_globals sets to ";" before calling this method.
_csuffix = _separator;
return "";
}

/** Sets the driver up and registers its models with printermain (ids from printerId on). */
public String _initialize(BA _ba,printermain _printer,int printerId) throws Exception{
// _setup comes first because it reruns class_globals; otherwise the model ids assigned below would
// be reset.
_setup(_ba,_printer,printerId);
// All three models pass the same country constant. When each is accepted their ids follow on from
// printerId, so 100 gives 100, 101 and 102.
_tremolzm_com = _registerrequest("Tremol ZM-KL Serial",countries._romaniaindex);
_tremolzm_usb = _registerrequest("Tremol ZM-KL USB",countries._romaniaindex);
_tremolm20_com = _registerrequest("Tremol M20 USB",countries._romaniaindex);
return "";
}

/** The instance setup without the model registration (also used by getPrinter_Instance). */
public String _setup(BA _ba,printermain _printer,int printerId) throws Exception{
// Reruns class_globals, so every field is back at its starting value before the assignments below.
innerInitialize(_ba);
_mainprinter = _printer;
// Registration numbers count from printerId, with _jobsequence back at 0.
_basejobnumber = printerId;
_instanceid = printerId;
_joblist.Initialize();
// The aliases are assigned after Initialize, so all three names refer to the same List as
// _joblist.
jobs = _joblist;
commandQueue = _joblist;
_answerlevels.Initialize();
_requestmap.Initialize();
_settingsmap.Initialize();
_deviceparameters.Initialize();
_deviceparams = _deviceparameters;
_receivebuffer.Initialize();
// DoJobs reads GetDevices from this manager, so it has to be initialized before a USB connect.
_usbmanager.Initialize();
return "";
}

/**
 * Returns the stored record itself, so widths set later by _setlinelengths show up in it.
 */
public printermain._tdeviceparameters _getdevice_parameters() throws Exception{
return _deviceparameters;
}

/** The settings rows the selected model needs, with their defaults. */
public Map _getdevice_settingsrequirements() throws Exception{
return _settingsmap;
}

/**
 * Returns _charsetrequired, which _setselected_printer sets to true for each of the three models
 * and class_globals sets to false.
 */
public boolean _getfiscal_memorymode() throws Exception{
return _charsetrequired;
}

/** A fresh driver with the same owner and model ids (not registered again). */
public printertremolro _getprinter_instance() throws Exception{
// The new driver keeps the owner, base number and model ids, but _setup gives it an empty job
// list, a fresh status item and connection record, and no selected model. Nothing is registered
// again.
printertremolro _p = new printertremolro();
_p._setup(ba,_mainprinter,_basejobnumber);
_p._tremolzm_com = _tremolzm_com;
_p._tremolzm_usb = _tremolzm_usb;
_p._tremolm20_com = _tremolm20_com;
return _p;
}

/**
 * One event serves both the Bluetooth serial and the LAN socket, because DoJobs initialized both
 * with the RemoteDevice prefix.
 */
public void _remotedevice_connected(boolean _successful) throws Exception{
new ResumableSub_RemoteDevice_Connected(this,_successful).resume(ba, null);
}

public String _printertx_error() throws Exception{
// Stream errors show the last exception's message and then go to ConnectionError, the same prompt
// a failed connect reaches.
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),true);
_reportconnectionerror();
return "";
}

/**
 * Collects the received characters; an ACK or NAK is an answer by itself, other answers end with
 * ETX (0x0A, not passed on). Each answer goes to GetAnswer in arrival order.
 */
public String _printertx_newdata(byte[] _buffer) throws Exception{
// An empty read changes nothing.
if (_buffer.length==0) {
return "";
}
// Scanning starts at the old length, so text kept from an earlier call is not searched again but
// still joins the next answer. Kept "abc" plus new "d" and LF gives the answer "abcd".
int _index = _receivebuffer.getLength();
_receivebuffer.Append(Common.BytesToString(_buffer,0,_buffer.length,_charset));
String _s = _receivebuffer.ToString();
int _consumed = 0;
for (; _index < _s.length(); _index++) {
char _c = _s.charAt(_index);
// An ACK or NAK ends an answer by itself. Text since the last answer that comes before it is
// removed with the consumed part and never passed on, so "AB" followed by ACK passes only the ACK.
if (_c == (char) _ctrl_ack || _c == (char) _ctrl_nak) {
Common.CallSubDelayed2(ba,this,"GetAnswer",(Object)(_s.substring(_index,_index+1)));
_consumed = _index+1;
} else if (_c == (char) _ctrl_lf) {
// The LF itself is left out of the answer.
Common.CallSubDelayed2(ba,this,"GetAnswer",(Object)(_s.substring(_consumed,_index)));
_consumed = _index+1;
}
}
// Only the consumed part is removed; an unterminated tail stays for the next call.
if (_consumed > 0) {
_receivebuffer.Remove(0,_consumed);
}
return "";
}

/**
 * Each answer queued by PrinterTX_NewData gets its own GetAnswer sub.
 */
public void _getanswer(String _rawanswer) throws Exception{
new ResumableSub_GetAnswer(this,_rawanswer).resume(ba, null);
}

public void _executetask() throws Exception{
new ResumableSub_ExecuteTask(this).resume(ba, null);
}

/** The link is up (USB opened or RemoteDevice_Connected): run the queued jobs. */
public String _connectionestablished() throws Exception{
_executetask();
return "";
}

/**
 * The name RemoteDevice_Connected calls after a successful connect.
 */
public String _onconnected() throws Exception{
return _connectionestablished();
}

/** Shows the error on the status item; the user's choice comes back as UserAction_Click. */
public void _showerror(int _error) throws Exception{
new ResumableSub_handleUserAction(this,_error).resume(ba, null);
}

/**
 * Second spelling used by ConnectionError.
 */
public void showError(int _error) throws Exception{
_showerror(_error);
}

/** Pads the text with spaces and cuts it to exactly the given length. */
public String _fittext(String _text,int _length) throws Exception{
// A null text prints as spaces only.
if (_text == null) {
_text = "";
}
// Worked example: "Milk" fitted to 6 grows by ten spaces to 14 characters and is cut to "Milk  ";
// a longer text is only cut.
while (_text.length() < _length) {
_text = _text+"          ";
}
// The length has to be zero or more; a negative length makes substring throw.
return _text.substring(0,_length);
}

/**
 * All three spellings pad or cut to the given length in the same way.
 */
public String padField(String _text,int _length) throws Exception{ return _fittext(_text,_length); }
public String prepareText(String _text,int _length) throws Exception{ return _fittext(_text,_length); }
public String _encodetext(String _text,int _length) throws Exception{ return _fittext(_text,_length); }

/** Ends a sequence that is not waited on by answer (script lines, printer check). */
public String _finishsection() throws Exception{
// Queued rather than called, so the wait on CommandIsDone is registered before the call arrives.
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
return "";
}

public String _finishcommand() throws Exception{
return _finishsection();
}

/** Asks for the printer status (' '); the answer comes on AnswerArrivedL0. */
public String _requeststatus() throws Exception{
// The status command ' ' with an empty packet. A six-character reply is where GetAnswer reads the
// printer mode.
_sendcommand(_buildframe(_printercommand,""),_sendparameter);
return "";
}

// Each of these sends one command whose answer the calling job waits for on AnswerArrivedL0.
public String resetResponse() throws Exception{ return _requeststatus(); }
public String finishCommand() throws Exception{ return _requeststatus(); }
public String prepareClose() throws Exception{ return _requeststatus(); }
public String _preparenonfiscalopen() throws Exception{ return _requeststatus(); }
public String _finishnonfiscalopen() throws Exception{ return _requeststatus(); }
public String _preparenonfiscalclose() throws Exception{ return _requeststatus(); }

/** Paid in / paid out is printed on a service (non-fiscal) receipt: this opens it. */
public String prepareReceipt() throws Exception{
_sendcommand(_buildframe(_opennonfiscalcommand,""),_sendparameter);
return "";
}

// Job starters ExecuteTask calls: each job runs as a resumable sub that ends with CommandIsDone.
public void fiscalOpen(printermain._tprnjobfiscalopen _job) throws Exception{
// Each starter runs its sub up to the first wait and returns, leaving ExecuteTask to wait for
// CommandIsDone.
new ResumableSub_FiscalOpen(this,_job).resume(ba, null);
}
public void fiscalSellItem(printermain._tprnjobfiscalsellitem _job) throws Exception{
new ResumableSub_FiscalSellItem(this,_job).resume(ba, null);
}
public void fiscalPrintText(printermain._tprnjobfiscalprinttext _job) throws Exception{
new ResumableSub_FiscalPrintText(this,_job).resume(ba, null);
}
public void fiscalPayment(printermain._tprnjobfiscalpayment _job) throws Exception{
new ResumableSub_FiscalPayment(this,_job).resume(ba, null);
}
public void fiscalClose(printermain._tprnjobfiscalclose _job) throws Exception{
new ResumableSub_FiscalClose(this,_job).resume(ba, null);
}
public void nonFiscalOpen(printermain._tprnjobnonfiscalopen _job) throws Exception{
new ResumableSub_NonFiscalOpen(this,_job).resume(ba, null);
}
public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext _job) throws Exception{
new ResumableSub_NonFiscalPrintText(this,_job).resume(ba, null);
}
public void nonFiscalClose(printermain._tprnjobnonfiscalclose _job) throws Exception{
new ResumableSub_NonFiscalClose(this,_job).resume(ba, null);
}
public void printBarcode(printermain._tprnjobprintbarcode _job) throws Exception{
new ResumableSub_PrintBarcode(this,_job).resume(ba, null);
}
public void printReport(printermain._tprnjobreport _job) throws Exception{
new ResumableSub_Reports(this,_job).resume(ba, null);
}
public void payInOut(printermain._tprnjobpayinout _job) throws Exception{
new ResumableSub_PayInOut(this,_job).resume(ba, null);
}

/**
 * Sale line: Name;VAT group;Price[*Qty], name fitted to the fiscal width, quantity only when not
 * 1 (three decimals).
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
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
this.state = -1;
// Worked example with FiscalChars 36: "Bread", VAT 2, price 1.5 and quantity 2 give "Bread" plus
// 31 spaces, then ";2;1.50*2.000".
_s = parent._fittext(_job.ItemName,parent._deviceparameters.FiscalChars)+parent._separator;
_s = _s+BA.NumberToString(_job.VATIndex)+parent._separator;
_s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false);
// A quantity of exactly 1 adds nothing, so the data ends with the price, as in ";2;1.50".
if (_job.Quantity!=1) {
_s = _s+"*"+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false);
}
parent._sendcommand(parent._buildframe(parent._cmdsellitem,_s),parent._sendparameter);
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
 * One answer: SO (busy) or NAK sends the last frame again and hands its answer on at level 2;
 * otherwise the text before STX is dropped, a six-character status answer sets the printer mode,
 * and the answer goes to the handler of the oldest awaited level.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printertremolro parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
valnovio.AxisCloud.printertremolro parent;
String _rawanswer;
String _s = "";
String _result = "";
byte[] _mybytes = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 2;
_s = _rawanswer;
// Only a one-character SO or NAK causes a resend. A one-character ACK takes the normal path and,
// having no STX, is passed on as an empty answer.
if (_s.length()==1 && (_s.charAt(0)==(char) parent._ctrl_so || _s.charAt(0)==(char) parent._ctrl_nak)) {
this.state = 1;
}
break;
case 1:
this.state = 3;
// The resend queues level 2 in front, so the reply to the resent frame comes back here on
// AnswerArrivedL2. It is then passed on with the level that was in front before the resend.
parent._sendcommand(parent._lastframe,parent._resendlevel);
Common.WaitFor("answerarrivedl2", ba, this, null);
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent._receiveddata = _result;
parent._processanswer();
return;
case 2:
this.state = -1;
// Everything before STX is dropped; text with no STX at all becomes empty.
while (_s.length()>0 && _s.charAt(0)!=(char) parent._ctrl_stx) {
_s = _s.substring(1);
}
if (parent._device._logenabled) {
parent._utilities._logmessage(ba,"<- "+_rawanswer);
}
_mybytes = _s.getBytes(parent._charset);
// A six-character answer whose byte 3 differs from the last command byte sets _currentmode from
// characters 2 and 3. A value of "60" there makes CheckAndPrepareThePrinter close the non-fiscal
// receipt.
if (_s.length()==6 && _mybytes[3]!=parent._lastconn) {
parent._currentmode = _s.substring(2,4);
}
parent._lastanswer = _s;
parent._receiveddata = _s;
parent._processanswer();
return;
}
}
}
}
}
