/*
 * Drives a receipt printer over a Bluetooth serial link, a TCP socket or USB serial; jobs added to
 * the shared job list run one at a time after _dojobs has connected and CheckAndPrepareThePrinter
 * has read the printer status. Each job is a resumable sub that builds a frame with buildframe,
 * writes it through _sendcommand and suspends on an answerarrivedl0, l1 or l2 event; _sendcommand
 * also pushes the answer level (0, 1 or 2) onto one level list. Incoming bytes are split into
 * answers by _printertx_newdata and parsed by GetAnswer into data fields and six status bytes;
 * processAnswers then pops the head level and raises AnswerArrivedL0, L1 or L2 with the answer. A
 * job ends by raising CommandIsDone, which ExecuteTask waits for before taking the next job, and
 * after the last job the link is closed. Many fields are alternative names that _loadcommands and
 * _syncsettings point at the same objects, so _initialize must run first and _syncsettings after
 * the setters.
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
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.Regex;

/**
 * Serves the names listed in callSub directly; other subs, including the event and delayed-call
 * targets named in strings, are looked up through the BA sub table.
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub-name to method table, filled by the first instance whose innerInitialize finds it null
     * and then shared by every later instance through the static field.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    
    public anywheresoftware.b4a.keywords.Common __c = null;
    public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesub = null;
public int _printercommandset = 0;
/**
 * Same map as settings after _loadcommands; _setselected_printer clears and refills it for the
 * chosen model.
 */
public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
public int _commandindex = 0;
public int _retrycount = 0;
public int _timeoutms = 0;
public boolean _isready = false;
public anywheresoftware.b4a.objects.collections.List _commandlist = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public anywheresoftware.b4a.objects.collections.Map _responsemap = null;
public int _itemcount = 0;
public int _pagecount = 0;
public int _linecount = 0;
public int _sequenceno = 0;
public int _datalength = 0;
public int _channelid = 0;
public String _responsetext = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
/**
 * Bluetooth serial link; _loadcommands makes _serial and _fcom this same object, and
 * RemoteDevice_Connected opens AsyncStreams on its input and output streams.
 */
public anywheresoftware.b4a.objects.Serial _serialport = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
/**
 * _loadcommands points _asyncstreams and _astream at _streams, the AsyncStreams that carries both
 * Bluetooth and LAN traffic.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
public int _bufferflags = 0;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
/**
 * _conn_bt, _conn_lan and _conn_com get 1, 2 and 3 in _class_globals, and every link-type field is
 * compared against them; the starting connectionIndex of 0 matches none of them.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _densitylevel = 0;
public int _printspeed = 0;
public int _paperwidth = 0;
public int _paperheight = 0;
public int _marginleft = 0;
public int _margintop = 0;
public int _marginright = 0;
public int _marginbottom = 0;
public int _linespacing = 0;
public int _charspacing = 0;
public int _fontsize = 0;
public int _fontstyle = 0;
public int _alignment = 0;
public int _columncount = 0;
public int _rowcount = 0;
public int _buffersize = 0;
public int _readtimeout = 0;
public int _writetimeout = 0;
public int _laststatus = 0;
public int _printmode = 0;
public int _copies = 0;
public byte _printflags = (byte)0;
public String _flag_nopaper = "";
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _programdata = "";
public String _devicename = "";
public long _timestamp = 0L;
public String[] _linebuffer = null;
public byte[] _rawdata = null;
public int _printerstatus = 0;
    /**
     * _loadcommands sets _mainprinter and _mainmodule to the owner passed to _initialize;
     * _addscript asks _mainprinter whether a model name is accepted.
     */
    public printermain _mainprinter = null;
    /**
     * Model id to display name, filled by _addscript and returned by getPage.
     */
    public Map _registeredscripts = null;
    /**
     * First id of this driver's model range, taken from _initialize; _scriptcounter holds the
     * offset of the next id to hand out.
     */
    public int _scriptidbase = 0;
    public int _scriptcounter = 0;
    /**
     * After _loadcommands this List is also _jobqueue, _jobQueue, helpers and _commandlist, so
     * _addjob appends to the list ExecuteTask drains and the abort paths clear.
     */
    public List _jobs = null;
    public String _statustext = "";
    public List _statuslist = null;
    public int _statusvaluea = 0;
    public int _statusvalueb = 0;
    public int _statusvaluec = 0;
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
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates the BA bridge once per instance and fills the static sub table only while it is
     * null, then runs _class_globals, which replaces every field it lists with a fresh object;
     * anything set before this call is lost, so _initialize calls it first.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerdatecsold");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printerdatecsold.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Appends without starting anything; the jobs run only when _dojobs connects and ExecuteTask
     * then drains the list in insertion order.
     */
    public String _addjob(Object o) throws Exception {
        _jobs.Add(o);
        return "";
    }

    // Registers a script under the next free id; returns -1 when the main printer rejects it
    public int _addscript(String s, int i)
            throws Exception {
        // The id is base plus counter, and the counter moves on even when the model is rejected,
        // so a rejection leaves a gap: with base 100 and counter 2 the id is 102 and the counter
        // becomes 3, whether the call returns 102 or -1.
        int i1 = _scriptidbase;
        int i2 = _scriptcounter;
        int i3 = i1 + i2;
        _scriptcounter = i2 + 1;
        // A country equal to _exemptcountry or _exemptcountryalt skips the owner's check and is
        // registered; for any other country the owner's _acceptsscript gets the name and the id as
        // text.
        if (i != countries._exemptcountry && i != countries._exemptcountryalt
                && Common.Not(_mainprinter._acceptsscript(s,
                BA.NumberToString(i3)))) {
            return -1;
        }
        _registeredscripts.Put(i3, s);
        return i3;
    }

    /**
     * Stores the header and footer scripts; they reach printerScripts, which SendHeader and
     * SendFooter read, only when _syncsettings next runs.
     */
    public String _assign_scripts(printermain._printerscripts _printerscripts1) throws Exception {
        _printerscripts = _printerscripts1;
        return "";
    }

    /**
     * Like the other job entry points, this starts a fresh resumable sub and returns as soon as it
     * first waits; the sub later signals completion with CommandIsDone.
     */
    public void _cashdraweropen(printermain._tprnjobcashdraweropen _tprnjobcashdraweropen1)
            throws Exception {
        new ResumableSub_CashDrawerOpen(this, _tprnjobcashdraweropen1).resume(ba, null);
    }

    /**
     * Started by _reconnect after each successful connection: it reads the status, closes
     * whichever receipt mode the status bits report as open, then starts the job loop.
     */
    public void _checkandpreparetheprinter()
            throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // First digit selects the status byte, second digit the bit within it
    public boolean _isstatusbitset(String s)
            throws Exception {
        // Each digit is parsed on its own, so the first digit must be 0..5 to index the six status
        // bytes and the second 0..7; "23" gives byte 2 and mask 2^3 = 8.
        byte b = (byte) (int) Double.parseDouble(s.substring(0, 1));
        byte b1 = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(s.substring(1, 2)));
        // True only when every bit of the mask is set; for bit 7 the mask is the byte -128, and a
        // set bit still compares equal because both sides are sign-extended alike.
        return Bit.And(_statusbytes[b],
                b1) == b1;
    }

    /**
     * More alternative names: _loadcommands and _syncsettings point _mainmodule, _fsettingsmap,
     * _fscript, _fconnector, _fdeviceinfo and the transport fields below at the objects that the
     * main names hold.
     */
    public printermain _mainmodule = null;
    public Common.ResumableSubWrapper _r = null;
    public int _fdevicemodel = 0;
    public Map _fsettingsmap = null;
    public int _fretrycount = 0;
    public int _fosnumber = 0;
    public int _flasterrornum = 0;
    public boolean _fisindicatorready = false;
    public List _fpageslist = null;
    public printermain._printerscripts _fscript = null;
    public printermain._tconnectionparameters _fconnector = null;
    public printermain._tdeviceparameters _fdeviceinfo = null;
    public Map _fcurrency = null;
    public String _fresponsehex = "";
    public Serial.BluetoothAdmin _fbt = null;
    public Serial _fcom = null;
    public SocketWrapper _flan = null;
    public UsbManagerWrapper _fusb = null;
    public felUsbSerial _felusb = null;
    public AsyncStreams _astream = null;
// Declared at merge time: _class_globals initialises these, but no piece declared them.
public int _apic = 0;
/**
 * Receive buffer of decoded text: _printertx_newdata appends each chunk and removes what it has
 * handed on, so a partial answer stays here until its terminator arrives.
 */
public StringBuilderWrapper _buffer = null;
public int _ch0 = 0;
public int _ch1 = 0;
public int _ch5 = 0;
public int _ch6 = 0;
public int _ch8 = 0;
public int _ch_dle = 0;
public int _ch_e = 0;
public int _ch_eot = 0;
public int _ch_etx = 0;
public int _ch_f = 0;
public int _ch_i = 0;
public int _ch_j = 0;
public int _ch_j_lower = 0;
public int _ch_more = 0;
public int _ch_nul = 0;
public int _ch_p = 0;
public int _ch_syn = 0;
public int _ch_t = 0;
public int _codee = 0;
public String _defdelimiter = "";
public String _dev_name = "";
public String[] _deviceerrors = null;
public anywheresoftware.b4a.objects.collections.List _deviceevents = null;
public int _ev_read = 0;
public int _ev_send = 0;
public int _ev_status = 0;
public int _fa_hex = 0;
public int _fb_hex = 0;
public int _fbuffer = 0;
public int _fc_hex = 0;
public int _fd_hex = 0;
public int _fpagenumberhex = 0;
public int _fpagerowhex = 0;
public int _hg = 0;
public int _hgi = 0;
public long _stimestamp = 0L;
public int _stream_buff = 0;
public String _strsymbol = "";

    /**
     * Runs from innerInitialize before _initialize's own steps; it allocates fresh collections and
     * uninitialized transport wrappers and sets the character codes, link types and flag strings.
     * Fields with declaration initializers that are not listed here, such as _commandqueue,
     * _statusbytes and the command codes, keep those initial values.
     */
    public String _class_globals() throws Exception {
        _mainmodule = new valnovio.AxisCloud.printermain();
        _statusitem = new valnovio.AxisCloud.printerstatussvitem();
        _r = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
        _fdevicemodel = 0;
        _fsettingsmap = new anywheresoftware.b4a.objects.collections.Map();
        _fretrycount = 0;
        _fosnumber = 0;
        _flasterrornum = 0;
        _fisindicatorready = false;
        _fpageslist = new anywheresoftware.b4a.objects.collections.List();
        _fscript = new valnovio.AxisCloud.printermain._printerscripts();
        _fconnector = new valnovio.AxisCloud.printermain._tconnectionparameters();
        _fdeviceinfo = new valnovio.AxisCloud.printermain._tdeviceparameters();
        _fcurrency = new anywheresoftware.b4a.objects.collections.Map();
        _fpagenumberhex = 0;
        _fpagerowhex = 0;
        _fa_hex = 0;
        _fb_hex = 0;
        _fc_hex = 0;
        _fd_hex = 0;
        _fresponsehex = "";
        _fbt = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
        _fcom = new anywheresoftware.b4a.objects.Serial();
        _flan = new anywheresoftware.b4a.objects.SocketWrapper();
        _fusb = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
        _felusb = new anywheresoftware.b4a.objects.usb.felUsbSerial();
        _astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
        _codee = 3;
        _programdata = "";
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _stream_buff = 0;
        // ASCII codes of the protocol characters
        _ch0 = 48;
        _ch1 = 49;
        _ch6 = 54;
        _ch5 = 53;
        _ch8 = 56;
        _hg = 38;
        _hgi = 42;
        _apic = 39;
        _ch_e = 69;
        _ch_t = 84;
        _ch_p = 80;
        _ch_more = 62;
        _ch_j = 74;
        _ch_f = 70;
        _ch_j_lower = 106;
        _ch_nul = 0;
        _ch_i = 1;
        _ch_dle = 5;
        _ch_eot = 4;
        _ch_etx = 3;
        _ch_syn = 22;
        // The flag strings are two-digit status-bit addresses for _isstatusbitset: "20" tests bit
        // 0 of status byte 2 (mask 1), "23" bit 3 (mask 8) and "25" bit 5 (mask 32).
        _flag_nopaper = "20";
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        _defdelimiter = ",";
        _strsymbol = "";
        _stimestamp = 0L;
        Arrays.fill(_deviceerrors = new String[0],
                "");
        _buffer = new StringBuilderWrapper();
        _fbuffer = 0;
        _dev_name = "";
        _deviceevents = new anywheresoftware.b4a.objects.collections.List();
        _ev_send = 0;
        _ev_read = 1;
        _ev_status = 2;
        // Merged from the other pieces: fields they declare, initialised the B4A way.
        _printermain = new valnovio.AxisCloud.printermain();
        _resumablesub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
        _printercommandset = 0;
        _settingsmap = new anywheresoftware.b4a.objects.collections.Map();
        _commandindex = 0;
        _retrycount = 0;
        _timeoutms = 0;
        _isready = false;
        _commandlist = new anywheresoftware.b4a.objects.collections.List();
        _printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
        _connectionparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
        _deviceparams = new valnovio.AxisCloud.printermain._tdeviceparameters();
        _responsemap = new anywheresoftware.b4a.objects.collections.Map();
        _itemcount = 0;
        _pagecount = 0;
        _linecount = 0;
        _sequenceno = 0;
        _datalength = 0;
        _channelid = 0;
        _responsetext = "";
        _bluetoothadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
        _serialport = new anywheresoftware.b4a.objects.Serial();
        _socket = new anywheresoftware.b4a.objects.SocketWrapper();
        _usbmanager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
        _usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
        _asyncstreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
        _bufferflags = 0;
        _out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _densitylevel = 0;
        _printspeed = 0;
        _paperwidth = 0;
        _paperheight = 0;
        _marginleft = 0;
        _margintop = 0;
        _marginright = 0;
        _marginbottom = 0;
        _linespacing = 0;
        _charspacing = 0;
        _fontsize = 0;
        _fontstyle = 0;
        _alignment = 0;
        _columncount = 0;
        _rowcount = 0;
        _buffersize = 0;
        _readtimeout = 0;
        _writetimeout = 0;
        _laststatus = 0;
        _printmode = 0;
        _copies = 0;
        _printflags = (byte) 0;
        _devicename = "";
        _timestamp = 0L;
        java.util.Arrays.fill(_linebuffer = new String[0],"");
        _rawdata = new byte[0];
        _printerstatus = 0;
        // This owner object is temporary; _loadcommands replaces it with the one passed to
        // _initialize.
        _mainprinter = new printermain();
        _registeredscripts = new Map();
        _scriptidbase = 0;
        _scriptcounter = 0;
        _jobs = new List();
        _statustext = "";
        _statuslist = new List();
        _statusvaluea = 0;
        _statusvalueb = 0;
        _statusvaluec = 0;
        // The remaining assignments give the later-declared fields their starting objects;
        // _loadcommands and _syncsettings then point most of them at shared instances.
        _charsetname = "";
        _commandmap = new Map();
        _answers = new List();
        _connectiontype = new Map();
        _charset = "";
        _streams = new AsyncStreams();
        _connectionmode = 0;
        statusItem = new printerstatussvitem();
        printerCommandSet = 0;
        selectedPrinter = 0;
        windows1251Mode = false;
        connectionParameters = new printermain._tconnectionparameters();
        programData = new printermain._tdeviceparameters();
        settings = new Map();
        windows1251Text = "";
        connectionIndex = 0;
        printerScripts = new printermain._printerscripts();
        _jobQueue = new List();
        _serial = new Serial();
        _retries = 0;
        _connType = 0;
        resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
        helpers = new anywheresoftware.b4a.objects.collections.List();
        charsetName = "";
        deviceParameters = new printermain._tdeviceparameters();
        _jobqueue = new anywheresoftware.b4a.objects.collections.List();
        _conn_type = 0;
        return "";
    }

public String _charsetname = "";

/**
 * Reached from _printertx_error through _connectionerror; the sub reports no communication and
 * waits for the user's choice.
 */
public void connectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
/**
 * Consumes one level from the head of _answerqueue, which _loadcommands makes the same list as
 * _commandqueue and _waitforlevels, and queues the matching AnswerArrivedLn with _answer to run
 * after the current code returns. With the list [1, 0], L1 is raised and [0] remains; an empty
 * list raises L0 and removes nothing; a head outside 0..2 is removed without any event.
 */
public String  processAnswers() throws Exception{
 //BA.debugLine="Private Sub ProcessAnswers";
 //BA.debugLine="If answerQueue.Size > 0 Then";
if (_answerqueue.getSize()>0) { 
 //BA.debugLine="Select answerQueue.Get(0)";
switch (BA.switchObjectToInt(_answerqueue.Get((int) (0)),0,1,2)) {
case 0: {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL0\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answer);
 break; }
case 1: {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL1\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answer);
 break; }
case 2: {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL2\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answer);
 break; }
}
;
 //BA.debugLine="answerQueue.RemoveAt(0)";
_answerqueue.RemoveAt((int) (0));
 }else {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL0\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answer);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Completes a complete-operation job without sending anything to the printer: it fills a tEcrInfo
 * with id 123, receipt 505 and the current time as text, queues CommandIsDone and passes the
 * record to main's Print_SaveOperationToFile when main has that sub. Because CommandIsDone is only
 * queued, the save call runs before ExecuteTask resumes.
 */
public String  saveoperation(printermain._tprnjobcompleteoperation _ajob) throws Exception{
 //BA.debugLine="Public Sub SaveOperation(ajob As tPrnJobCompleteOp";
 //BA.debugLine="Dim ecrInfo As tEcrInfo";
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
 //BA.debugLine="ecrInfo.Initialize";
_ecrinfo.Initialize();
 //BA.debugLine="ecrInfo.ECRID = 123";
_ecrinfo.ECRID = BA.NumberToString(123);
 //BA.debugLine="ecrInfo.LastReceipt = 505";
_ecrinfo.LastReceipt = (long) (505);
 //BA.debugLine="ecrInfo.RealTime = DateTime.Now";
_ecrinfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLine="CallSubDelayed2(Me, \"CommandIsDone\", \"\")";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
 //BA.debugLine="If SubExists(main, \"Print_SaveOperationToFile\") Th";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
 //BA.debugLine="CallSubNew2(main, \"Print_SaveOperationToFile\", ec";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Builds one frame as text: start byte, length character, sequence character, command character,
 * data, end byte, four checksum characters and the terminator. It also stores the command and data
 * in _lastcommand and _lastdata, which GetAnswer uses to rebuild the frame when the user retries;
 * every other builder name calls this.
 */
public String  buildframe(int _cmdcode,String _data) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _byteconv = null;
int _crc = 0;
int _i = 0;
byte[] _buffer = null;
double _temp = 0;
int _temp16 = 0;
int _bytetemp = 0;
 //BA.debugLine="Private Sub BuildFrame(cmdCode As Int, data As Stri";
 //BA.debugLine="Dim byteConv As ByteConverter";
_byteconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLine="Dim CRC, i, temp16, byteTemp As Int";
_crc = 0;
// The length character is 0x20 + 4 + the number of data characters, which equals the byte count
// only when the charset writes one byte per character; for data "W" it is 0x25.
_i = 0;
_temp16 = 0;
_bytetemp = 0;
 //BA.debugLine="Dim temp As Double";
_temp = 0;
 //BA.debugLine="lastCommand = cmdCode";
_lastcommand = _cmdcode;
 //BA.debugLine="lastData = data";
_lastdata = _data;
 //BA.debugLine="data = Chr(startByte) & Chr((32 + 4 + data.Length)";
_data = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_startbyte))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x20+4+_data.length())))+_gettagforheader()+_byteconv.StringFromBytes(new byte[]{(byte) BA.numberCast(byte.class, _cmdcode)},_charsetname)+_data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_endbyte));
 //BA.debugLine="buffer = data.GetBytes(charsetName)";
_buffer = _data.getBytes(_charsetname);
 // checksum: unsigned sum of all bytes after the start byte
 //BA.debugLine="For i = 1 To buffer.Length - 1";
{
// Worked example: the status frame for command 74 with data "W" and the first sequence 0x20 is 01
// 25 20 4A 57 05; summing from index 1 gives 0x25+0x20+0x4A+0x57+0x05 = 235 = 0x00EB, so the
// nibbles 0, 0, 14 and 11 become the checksum characters 0x30 0x30 0x3E 0x3B before the terminator
// 03.
final int step21 = 1;
final int limit21 = (int) (_buffer.length-1);
// The start byte at index 0 is skipped, but the end byte is included in the sum; Java bytes are
// signed, so a byte read as -56 counts as 200.
for (_i = (int) (1); (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21))) {
 //BA.debugLine="If buffer(i) >= 0 Then";
if (_buffer[_i]>=0) { 
 //BA.debugLine="CRC = CRC + buffer(i)";
_crc = (int) (_crc+_buffer[_i]);
 }else {
 //BA.debugLine="CRC = CRC + buffer(i) + 256";
_crc = (int) (_crc+_buffer[_i]+256);
 };
 }
};
 //BA.debugLine="temp = CRC";
_temp = _crc;
 //BA.debugLine="temp16 = Int(temp / 256)";
_temp16 = (int) (_temp/(double)256);
 //BA.debugLine="bytetemp= CRC Mod 256";
_bytetemp = (int) (_crc%256);
 // checksum written as four nibbles, each OR'ed with 0x30
 //BA.debugLine="data = data & Chr(Bit.Or(Int(temp16/16), &H30)) &";
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_temp16/(double)16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_temp16%16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_bytetemp/(double)16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_bytetemp%16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_terminatorbyte));
 //BA.debugLine="Return data";
return _data;
}
    /**
     * Name to command code table filled by _loadcommands.
     */
    public Map _commandmap = null;
    public List _answers = null;
    public Map _connectiontype = null;
    /**
     * Charset used to encode outgoing frames and to decode incoming bytes; _syncsettings sets it
     * only when windows1251Text is non-empty.
     */
    public String _charset = "";
    public AsyncStreams _streams = null;
    /**
     * Copy of connectionIndex made by _syncsettings; _sendcommand chooses the writer from it.
     */
    public int _connectionmode = 0;

    /**
     * Shared by showError, _showError and _setprinterstatus: the sub shows the error through
     * statusItem and later queues UserAction_Click with the user's choice.
     */
    public void _handleuseraction(int i) throws Exception {
        new ResumableSub_handleUserAction(this, i).resume(ba, null);
    }

    /**
     * Order matters: innerInitialize comes first because _class_globals replaces every field it
     * lists, and the owner must be stored before _loadcommands, whose _addscript calls it. The
     * lists initialized after _loadcommands are the same wrapper objects that method aliased, so
     * the aliases stay shared.
     */
    public String _initialize(BA ba, printermain printer, int i) throws Exception {
        innerInitialize(ba);
        _scriptidbase = i;
        _printermain = printer;
        _commandmap.Initialize();
        _loadcommands();
        _deviceparams.Initialize();
        _connectiontype.Initialize();
        _answers.Initialize();
        _buffer.Initialize();
        _commandqueue.Initialize();
        _usbmanager.Initialize();
        return "";
    }

    /**
     * ExecuteTask reaches this entry point and the next ones through the _run names and then waits
     * for the CommandIsDone raised at the end of each sub.
     */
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

    /**
     * Plays a tune note by note and, instead of CommandIsDone, ends by pushing level i and raising
     * it through _refreshdisplay, so the caller waits on the answerarrivedl event for that level.
     */
    public void _playmusic(String s,
            int i) throws Exception {
        new ResumableSub_PlayMusic(this, s, i).resume(ba, null);
    }

    public void _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    /**
     * Raised as PrinterTX_Error by the AsyncStreams that RemoteDevice_Connected opens; it shows
     * the exception text as a long toast and starts the connection-error prompt.
     */
    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        _connectionerror();
        return "";
    }

    /**
     * Receives raw chunks from AsyncStreams or USB serial, decodes them with _charset and splits
     * the text into answers, each queued by name to GetAnswer.
     */
    public String _printertx_newdata(byte[] data) throws Exception {
        if (data.length == 0) {
            return "";
        }
        // Scanning starts at the old buffer length so characters examined in earlier chunks are
        // not matched twice; answerStart stays 0, the start of the kept text, until an answer is
        // consumed.
        int pos = _buffer.getLength();
        _buffer.Append(Common.BytesToString(data,
                0, data.length, _charset));
        String s = _buffer.ToString();
        int i = s.length() - 1;
        int answerStart = 0;
        // Scan only the newly appended characters; a single-character code is an answer of its own,
        // the terminator code closes the answer collected since the previous one.
        for (; pos <= i; pos++) {
            char charAt = s.charAt(pos);
            // Example with an empty buffer and the chunk A B <22> C D <3>: code 22 at position 2
            // sends a one-character answer and sets answerStart to 3; code 3 at position 5 sends
            // "CD" and sets 6; six characters are then removed, including the A B before the 22,
            // which no answer carries.
            if (charAt
                    == Common.Chr(_singlecharcode)) {
                BA ba = this.ba;
                answerStart = pos + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(pos, answerStart));
            } else if (charAt
                    == Common.Chr(_terminatorcode)) {
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(answerStart, pos));
                answerStart = pos + 1;
            }
        }
        // When nothing was consumed nothing is removed, so a frame split over several chunks
        // builds up until its terminator arrives.
        if (answerStart > 0) {
            _buffer.Remove(0,
                    answerStart);
        }
        return "";
    }

    /**
     * Raised as RemoteDevice_Connected by the serial and socket connects started in _dojobs, and
     * called directly by _dojobs for USB and for immediate failures.
     */
    public void _remotedevice_connected(boolean connected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    /**
     * Writes a finished frame and records which answer level its reply should raise; s is sent
     * unchanged, so it must already be built by buildframe.
     */
    public String _sendcommand(String s,
            int i) throws Exception {
        // Levels are kept newest first. When the list is empty and the new level is above
        // _defaultcommand (0), a 0 is placed underneath: sending at level 2 on an empty list gives
        // [2, 0], while level 0 gives just [0].
        if (_commandqueue.getSize()
                == 0) {
            int defaultCommand = _defaultcommand;
            if (i > defaultCommand) {
                _commandqueue.InsertAt(0,
                        defaultCommand);
            }
        }
        _commandqueue.InsertAt(0,
                i);
        // Resetting these means the parsed values from the previous command are gone once a new
        // frame is sent, until finishJob fills them again.
        _lastanswer = "";
        _answerstart = 0L;
        _answerfields = (String[]) Common.Null;
        byte[] bytes = s.getBytes(_charset);
        // The index is 0 for Bluetooth, 1 for LAN and 2 for USB serial; both stream links write
        // through _streams, USB writes straight to _usbserial, and any other mode writes nothing
        // while the level stays queued.
        int switchObjectToInt = BA.switchObjectToInt(_connectionmode,
                _conn_bt, _conn_lan, _conn_com);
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
        // The whole frame, control characters included, is logged with a "-> " prefix when device
        // logging is on.
        if (device._logenabled) {
            utilities._writelog(ba, "-> " + s);
        }
        return "";
    }

    /**
     * Sends each footer line at answerEventL1 (1) and waits on answerarrivedl1 for each one, as
     * SendHeader does with the header lines.
     */
    public void _sendfooter()
            throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader()
            throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // Next frame sequence character, kept within 32..111.
    public String _nextsequence()
            throws Exception {
        if (++_sequence
                < 32) {
            _sequence = 32;
        }
        if (_sequence
                > 111) {
            _sequence = 32;
        }
        return BA.ObjectToString(Common.Chr(_sequence));
    }


    /**
     * Status item given through _setstatus_item; handleUserAction prompts only when it is
     * initialized, and _syncsettings copies it to _statusitem, which ExecuteTask and
     * ConnectionError update.
     */
    public printerstatussvitem statusItem = null;
    public int printerCommandSet = 0;
    public int selectedPrinter = 0;
    public boolean windows1251Mode = false;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters programData = null;
    public Map settings = null;
    /**
     * Charset name source for _syncsettings: _loadcommands sets it to windows-1251 and
     * _setselected_printer replaces it with the result of utilities.convertToString.
     */
    public String windows1251Text = "";
    /**
     * Link type chosen by _setselected_printer; _syncsettings copies it to _connType, _conn_type
     * and _connectionmode.
     */
    public int connectionIndex = 0;

    /**
     * Jobs suspend with WaitFor on the lower-case names of these three subs; processAnswers queues
     * the matching call with the answer text, which becomes result[0] in the waiting sub.
     */
    public void _answerarrivedl0 (String buffer) throws Exception {}

    public void _answerarrivedl1 (String buffer) throws Exception {}

    public void _answerarrivedl2 (String buffer) throws Exception {}

    /**
     * ExecuteTask waits on commandisdone; each job sub ends by queuing CommandIsDone.
     */
    public void _commandisdone (String currentLine) throws Exception {}

    /**
     * handleUserAction waits for complete on the wrapper returned by statusItem.makeWaiter.
     */
    public void _complete (int lastError) throws Exception {}

    /**
     * GetAnswer, RemoteDevice_Connected and ConnectionError wait on useraction_click;
     * handleUserAction queues it with the chosen action as an Integer.
     */
    public void _useraction_click (int taskNumber) throws Exception {}

    /**Method used to set external connection details.
     *@Title Assign external connection
     */
    public String  _setconnection_parameters (printermain._tconnectionparameters newConnection) throws Exception{
        // The object is stored by reference; _syncsettings later points _connectionparams and
        // _fconnector at it, and _dojobs reads DeviceMAC, IPAddress, IPPort and BaudRate from it.
        this.connectionParameters = newConnection;
        return "";
    }

    /**External request for character limits
     *ProgramData variable
     *@Title Define number of characters per line
     */
    public String  setCharLimits (int fiscalCharNumber,int nonFiscalCharNumber) throws Exception{
        // programData is the same object as _deviceparams and deviceParameters after
        // _loadcommands, so these limits reach every job sub that reads either name.
        this.programData.FiscalChars = fiscalCharNumber;
        this.programData.NonFiscalChars = nonFiscalCharNumber;
        return "";
    }

    /**Applies line widths, encoding, connection type and default settings for the selected printer model.
     */
    public String  _setselected_printer (int printer) throws Exception{
        this.selectedPrinter = printer;
        
        // The six ids come from _addscript; the first id equal to printer wins, and a printer that
        // matches none changes only selectedPrinter. Widths are fiscal then non-fiscal, so case 2
        // gives 30 and 26.
        switch (BA.switchObjectToInt(printer,printerModelBt36x36,printerModelCom36x36,printerModelBt30x26,printerModelBt22x36,printerModelCom22x36,printerModelBt32x48)) {
            case 0: {
                setCharLimits((int) (36),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                // Clearing first means no entry from the previously selected model survives;
                // Bluetooth models ask for an empty MAC entry and serial models for a baud rate.
                // Nothing here reaches the transport fields until _syncsettings, which _dojobs
                // runs first.
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 1: {
                setCharLimits((int) (36),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_com;
                settings.Clear();
                // 38400 is only a settings default stored as text; the USB connect in _dojobs uses
                // connectionParameters.BaudRate and falls back to 38400 when that is zero or
                // below.
                settings.Put(main._ps_baudrate,"38400");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 2: {
                setCharLimits((int) (30),(int) (26));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"0000");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 3: {
                setCharLimits((int) (22),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 4: {
                setCharLimits((int) (22),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_com;
                settings.Clear();
                settings.Put(main._ps_baudrate,"38400");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 5: {
                setCharLimits((int) (32),(int) (48));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"0");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
        }
        return "";
    }

    /**
     *@Title Setting status bar item.
     *@MethodName SETSTATUS_ITEM
     *@Param statusItem
     */
    public String  _setstatus_item (printerstatussvitem Param1) throws Exception{
        // _statusitem, which ExecuteTask and ConnectionError use, follows this only after the next
        // _syncsettings.
        this.statusItem = Param1;
        return "";
    }

    /**
     * The USBSerial data event: USB input takes the same splitting path as the AsyncStreams input.
     */
    public String  _usbserial_dataavailable (byte[] Buffer) throws Exception{
        _printertx_newdata(Buffer);
        return "";
    }

    /**
     * Fast path for the listed upper-case names; any other name returns SubNotFound and is left to
     * the BA sub table. Arguments are cast directly, so SETSELECTED_PRINTER needs a Number and the
     * others their exact types.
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
	 * Header and footer scripts read by SendHeader and SendFooter; _syncsettings copies
	 * _printerscripts here.
	 */
	public printermain._printerscripts printerScripts;
	public scriptmaster scriptMaster;
	public constants appConstants;
	public melodymaster melodyMaster;
/**
 * Prints each header line of the script as one text command, waits for its answer, then ends
 * through _continuejob.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
BA.IterableList group1;
int groupLen1,index1;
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
//for each header line produced by the script
this.state = 5;
// scriptmaster is given FiscalChars as the width, but each line is then cut to NonFiscalChars by
// _encodetext; with widths 30 and 26, a 30-character line keeps its first 26.
group1 = scriptmaster._getscriptlines(ba,parent.printerScripts.Headers,parent.programData.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
break;

case 6:
this.state = 5;
index1++;
break;

case 3:
this.state = 6;
_text = parent._encodetext(_text,parent.programData.NonFiscalChars);
parent._sendbytes(parent._buildcommand(parent.textCommand,_text),parent.answerEventL1);
// The frame was sent at answerEventL1, so its reply raises L1 and resumes this wait.
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 4:
//all lines sent
this.state = -1;
parent._continuejob();
break;
}
}
}
}
/**
 * Same flow as SendHeader, driven by the Footers script.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
BA.IterableList group1;
int groupLen1,index1;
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
//for each footer line produced by the script
this.state = 5;
group1 = scriptmaster._getscriptlines(ba,parent.printerScripts.Footers,parent.programData.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
break;

case 6:
this.state = 5;
index1++;
break;

case 3:
this.state = 6;
_text = parent._encodetext(_text,parent.programData.NonFiscalChars);
parent._sendbytes(parent._buildcommand(parent.textCommand,_text),parent.answerEventL1);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 4:
//all lines sent
this.state = -1;
parent._continuejob();
break;
}
}
}
}
/**
 * Z and X reports each play their tune, then send reportCommand with "0" for Z or "2" for X, all
 * waiting on answerarrivedl0; any other report type only takes the status step and finishes.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printerdatecsold parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsold parent;
valnovio.AxisCloud.printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _requeststatus sends nothing: it resets the level list to [0] and queues AnswerArrivedL0, which
// arrives after this WaitFor is registered.
parent._requeststatus();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_result = (String) result[0];
break;

case 1:
//select
this.state = 6;
switch (BA.switchObjectToInt(_job.ReportType,parent.appConstants._rpt_zreport,parent.appConstants._rpt_xreport)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
break;

case 3:
//Z report
this.state = 6;
// With an empty tune, _playtune raises L0 at once; otherwise PlayMusic plays every note at level 2
// and raises L0 at the end.
parent._playtune(parent.melodyMaster._tune_zreport,parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 8:
this.state = 6;
_result = (String) result[0];
parent._sendbytes(parent._buildcommand(parent.reportCommand,"0"),parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 6;
_result = (String) result[0];
break;

case 5:
//X report
this.state = 6;
parent._playtune(parent.melodyMaster._tune_xreport,parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 10:
this.state = 6;
_result = (String) result[0];
parent._sendbytes(parent._buildcommand(parent.reportCommand,"2"),parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}
	public List _jobQueue = null;
	public Serial _serial = null;
	public int _retries = 0;
	public int _connType = 0;
	
	/**
	 * Prints one barcode: the type character is chosen from the content and length, and the frame
	 * is sent at level 0.
	 */
	public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
		public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerdatecsold parent,printermain._tprnjobprintbarcode _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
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
						break;
					}
					case 1: {
						state = 14;
						// numeric barcodes of 3..31 digits use the EAN/numeric types, anything else type 4
						if (Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
							state = 3;
						}
						else {
							state = 13;
						}
						break;
					}
					case 3: {
						state = 4;
						break;
					}
					case 4: {
						state = 11;
						// Examples: "12345678" (8 digits) is sent as "1,12345678", a 13-digit code
						// as type "2", "123" as type "3"; "AB-12" or an empty string takes the
						// type 4 path as "4,AB-12,4" or "4,,4". The comma is _prefix.
						switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
							case 0: {
								state = 6;
								break;
							}
							case 1: {
								state = 8;
								break;
							}
							default: {
								state = 10;
								break;
							}
						}
						break;
					}
					case 6: {
						state = 11;
						_barcodetype = "1";
						break;
					}
					case 8: {
						state = 11;
						_barcodetype = "2";
						break;
					}
					case 10: {
						state = 11;
						_barcodetype = "3";
						break;
					}
					case 11: {
						state = 14;
						// The level argument 0 makes the reply raise L0, matching the wait below.
						parent._sendCommand(parent._buildCommand(parent._cmdPrintBarcode,_barcodetype+this.parent._prefix+_job.Barcode),0);
						anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 15;
						return;
					}
					case 13: {
						state = 14;
						_barcodetype = "4";
						parent._sendCommand(parent._buildCommand(parent._cmdPrintBarcode,_barcodetype+this.parent._prefix+_job.Barcode+this.parent._prefix+"4"),0);
						anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 16;
						return;
					}
					case 14: {
						state = -1;
						anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						break;
					}
					case 15: {
						state = 14;
						_result = (String) result[0];
						break;
					}
					case 16: {
						state = 14;
						_result = (String) result[0];
						break;
					}
				}
			}
		}
}
/**
 * On success it waits for the link to settle (999 ms Bluetooth, 100 ms otherwise), opens
 * AsyncStreams with event prefix PrinterTX for the two stream links, sets _retries to 3 and checks
 * the printer. On failure it closes the link and reconnects through _dojobs while _retries is
 * above 0, then asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
	public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerdatecsold parent,boolean _successful) {
		this.parent = parent;
		this._successful = _successful;
	}
	valnovio.AxisCloud.printerdatecsold parent;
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
					break;
				}
				case 1: {
					state = 33;
					if (_successful) { 
						state = 3;
					}
					else {
						state = 13;
					}
					break;
				}
				case 3: {
					state = 4;
					break;
				}
				case 4: {
					state = 11;
					// USB gets no AsyncStreams: its data arrives through USBSerial_DataAvailable.
					switch (BA.switchObjectToInt(parent._connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
						case 0: {
							state = 6;
							break;
						}
						case 1: {
							state = 8;
							break;
						}
						case 2: {
							state = 10;
							break;
						}
					}
					break;
				}
				case 6: {
					state = 11;
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,999);
					this.state = 34;
					return;
				}
				case 8: {
					state = 11;
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
					this.state = 35;
					return;
				}
				case 10: {
					state = 11;
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
					this.state = 36;
					return;
				}
				case 11: {
					state = 33;
					// Three retries are granted only after a success; _retries starts at 0, so a
					// failure before any success goes straight to the prompt. After a success,
					// failures show attempts 3, 2 and 1, and the fourth failure prompts.
					parent._retries = (int) (3);
					parent._reconnect();
					break;
				}
				case 13: {
					state = 14;
					break;
				}
				case 14: {
					state = 21;
					switch (BA.switchObjectToInt(parent._connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
						case 0: {
							state = 16;
							break;
						}
						case 1: {
							state = 18;
							break;
						}
						case 2: {
							state = 20;
							break;
						}
					}
					break;
				}
				case 16: {
					state = 21;
					parent._serial.Disconnect();
					break;
				}
				case 18: {
					state = 21;
					parent._socket.Close();
					break;
				}
				case 20: {
					state = 21;
					parent._usbserial.Close();
					break;
				}
				case 21: {
					state = 32;
					if (parent._retries>0) { 
						state = 23;
					}
					else {
						state = 25;
					}
					break;
				}
				case 23: {
					state = 32;
					utilities._showError(ba,"Connection atempt N:"+BA.NumberToString(parent._retries));
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
					this.state = 37;
					return;
				}
				case 25: {
					state = 26;
					// Reset before prompting, so a user retry again gets three automatic attempts.
					parent._retries = (int) (3);
					utilities._showError(ba,"No connection to the printer");
					parent._showError(printerconstants._err_nocommunication);
					anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
					this.state = 38;
					return;
				}
				case 26: {
					state = 31;
					// Retry reconnects through _dojobs; abort empties _jobQueue, the same list as
					// every other job-list name.
					switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
						case 0: {
							state = 28;
							break;
						}
						case 1: {
							state = 30;
							break;
						}
					}
					break;
				}
				case 28: {
					state = 31;
					parent._dojobs();
					break;
				}
				case 30: {
					state = 31;
					parent._jobQueue.Clear();
					break;
				}
				case 31: {
					state = 32;
					break;
				}
				case 32: {
					state = 33;
					break;
				}
				case 33: {
					state = -1;
					break;
				}
				case 34: {
					state = 11;
					parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
					break;
				}
				case 35: {
					state = 11;
					parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
					break;
				}
				case 36: {
					state = 11;
					break;
				}
				case 37: {
					state = 32;
					parent._retries = (int) (parent._retries-1);
					parent._dojobs();
					break;
				}
				case 38: {
					state = 26;
					_action = (Integer) result[0];
					break;
				}
			}
		}
	}
}
/**
 * Mirivo printer driver built on resumable subs: each job sends one command at a time and suspends
 * until the matching answerarrived event delivers the reply.
 */

public static class  ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

/**
 * Sends one non-fiscal text line at level _commandparams (0) and finishes with CommandIsDone.
 */
public ResumableSub_NonFiscalPrintText (valnovio.AxisCloud.printerdatecsold parent, valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {

this.parent = parent;

this._job = _job;

}
valnovio.AxisCloud.printerdatecsold parent;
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
// The command set is taken by index _printercommandset, which _syncsettings copies from what
// _setselected_printer chose; convertText and _formatline both use NonFiscalChars as the width.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get((parent._printercommandset)));
_text = parent._scriptmaster._converttext(ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
_s = parent._formatline(_text,parent._deviceparams.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent._textcommandcode,_s),parent._commandparams);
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
 * PayType 1 plays the pay-in tune and sends the sum, PayType 2 plays the pay-out tune and sends
 * the negated sum, and any other type sends no sum; every path ends with an empty melody command
 * and CommandIsDone.
 */
public static class  ResumableSub_PayInOut extends BA.ResumableSub {

public ResumableSub_PayInOut (valnovio.AxisCloud.printerdatecsold parent, valnovio.AxisCloud.printermain._tprnjobpayinout _job) {

this.parent = parent;

this._job = _job;

}
valnovio.AxisCloud.printerdatecsold parent;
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
// _resetprinter sends nothing; it only raises AnswerArrivedL0 for the wait below.
parent._resetprinter();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = 4;
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._playtune(parent._melodymaster._tune_payin,parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (String) result[0];
// The sum goes out as BA.NumberToString text; a pay-out of 150 is sent as the text of -150.
parent._sendcommand(parent._buildcommand(parent._payinoutcommandcode,BA.NumberToString(_job.PaySum)),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 17;
return;
case 17:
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
parent._playtune(parent._melodymaster._tune_payout,parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 7;
_result = (String) result[0];
// pay-outs are sent as negative sums
parent._sendcommand(parent._buildcommand(parent._payinoutcommandcode,BA.NumberToString(-_job.PaySum)),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 7;
_result = (String) result[0];
 if (true) break;

case 7:
this.state = -1;
parent._sendcommand(parent._buildcommand(parent._melodycommandcode,""),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 20;
return;
case 20:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;


            }
        }
    }
}
/**
 * Plays a tune by sending one melody command per note, each waiting for its answer, then hands
 * control back by raising the level the caller waits on.
 */
public static class  ResumableSub_PlayMusic extends BA.ResumableSub {

public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsold parent,String _s,int _nextwaitforlevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = _nextwaitforlevel;
}
valnovio.AxisCloud.printerdatecsold parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int step5;
int limit5;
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
java.util.Arrays.fill(_notes,"");
_i = (int) (0);
_s = parent._melodymaster._padwithcodes /*String*/ (ba,_s);
// The padded tune is split on ';' into notes, so a tune with no ';' becomes a single note.
_notes = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_s);
if (true) break;

case 1:
this.state = 4;
step5 = 1;
limit5 = (int) (_notes.length-1);
_i = (int) (0);
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) {
this.state = 3;
}
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step5));
if (true) break;

case 3:
// one sound command per note
this.state = 6;
// Each note is sent as "<note>,200" at level _musicparams (2), so each waits on answerarrivedl2; a
// padded tune of three ';'-separated notes sends three commands.
parent._sendcommand(parent._buildcommand(parent._melodycommandcode,_notes[_i]+parent._noteseparator+"200"),parent._musicparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// The caller's level is pushed onto the same list that _sendcommand uses and raised by
// processAnswers, which resumes a caller of _playtune waiting on that level.
parent._waitforlevels.InsertAt((int) (0),_nextwaitforlevel);
parent._refreshdisplay();
 if (true) break;


            }
        }
    }
}

    /**
     * Status step, then nonFiscalOpenCode with empty data at level commandTemplate (0), another
     * status step, then CommandIsDone; the status steps send nothing and only raise L0.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(printerdatecsold parent,
                                          printermain._tprnjobnonfiscalopen _job1) {
            this.parent = parent;
            this._job = _job1;
        }

        final printerdatecsold parent;
        final printermain._tprnjobnonfiscalopen _job;
        String _result = "";

        // Each step sends one command and waits for the printer's answer before going on.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = -1;
                    parent.prepareStatus();

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalOpen.this, null);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    this._result = ((String) (result[0]));

                    parent.sendCommand(parent.buildCommand(parent.nonFiscalOpenCode, ""),
                            parent.commandTemplate);

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalOpen.this, null);
                    state = 2;
                    return;
                case 2:
                    state = -1;
                    this._result = ((String) (result[0]));
                    parent.startNonFiscal();

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalOpen.this, null);
                    state = 3;
                    return;
                case 3:
                    state = -1;
                    this._result = ((String) (result[0]));
                    Common.CallSubDelayed2(ba, parent, "CommandIsDone",
                            BA.ObjectToString(""));
                    return;
                }
            }
        }
    }

    /**
     * Status step, nonFiscalCloseCode with empty data, then the closing tune, each waiting on
     * answerarrivedl0, which _playtune raises at its end.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(printerdatecsold parent,
                                           printermain._tprnjobnonfiscalclose _job1) {
            this.parent = parent;
            this._job = _job1;
        }

        final printerdatecsold parent;
        final printermain._tprnjobnonfiscalclose _job;
        String _result = "";

        // Each step sends one command and waits for the printer's answer before going on.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = -1;
                    parent.prepareCloseStatus();

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalClose.this, null);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    this._result = ((String) (result[0]));

                    parent.sendCommand(parent.buildCommand(parent.nonFiscalCloseCode, ""),
                            parent.commandTemplate);

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalClose.this, null);
                    state = 2;
                    return;
                case 2:
                    state = -1;
                    this._result = ((String) (result[0]));
                    parent.sendTune(melodymaster._tune_nfclose,
                            parent.commandTemplate);

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalClose.this, null);
                    state = 3;
                    return;
                case 3:
                    state = -1;
                    this._result = ((String) (result[0]));
                    Common.CallSubDelayed2(ba, parent, "CommandIsDone",
                            BA.ObjectToString(""));
                    return;
                }
            }
        }
    }

    /**
     * Shows an error through statusItem and relays the user's choice: makeWaiter returns a
     * resumable wrapper, the wait on complete receives its integer, and that value is queued as
     * UserAction_Click. With statusItem uninitialized, no UserAction_Click is queued.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(printerdatecsold parent,
                                             int _error1) {
            this.parent = parent;
            this._error = _error1;
        }

        final printerdatecsold parent;
        final int _error;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    if (parent.statusItem.IsInitialized()) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    parent.resumableSub = parent.statusItem
                            .makeWaiter(_error);

                    Common.WaitFor("complete", ba,
                            ResumableSub_handleUserAction.this,
                            (parent.resumableSub));
                    state = 5;
                    return;
                case 4:
                    state = -1;
                    break;
                case 5:
                    state = 4;
                    _result = ((Integer) (result[0]));
                    Common.CallSubDelayed2(ba, parent, "UserAction_Click",
                            (Object) (_result));
                    break;
                }
            }
        }
    }
    /**
     * Holds the wrapper from the latest makeWaiter call.
     */
    public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper resumableSub = null;
/**
 * Same List as _jobs after _loadcommands; GetAnswer's abort path clears it.
 */
public anywheresoftware.b4a.objects.collections.List helpers = null;
/**
 * Charset GetAnswer uses to turn answer text back into bytes; _syncsettings gives it the same
 * value as _charset.
 */
public String charsetName = "";
public valnovio.AxisCloud.device deviceModule = null;
public valnovio.AxisCloud.printerconstants constants = null;
public valnovio.AxisCloud.utilities utils = null;

/**
 * Parses one answer text from _printertx_newdata. A lone code-22 character stops here, and a text
 * shorter than 13 characters stops after the status bytes are cleared; neither raises a level.
 * Longer texts are searched for the marker byte 4: the data before it becomes segment and
 * answerFields, and the six bytes after it become the status bytes. A no-paper bit then prompts
 * the user, and finishJob publishes the answer and raises the waiting level.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsold parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit24;
int limit8;
int step15;
int step24;
int step8;
valnovio.AxisCloud.printerdatecsold parent;
String _rawanswer;
String _s = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
int _action = 0;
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
_bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_i = 0;
_j = 0;
_s = _rawanswer;
if (true) break;

case 1:
this.state = 6;
// a single-character reply carries no status, nothing more to parse
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(parent.shortReplyMarker)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent.deviceModule.debugMode) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent.utils.logMessage(ba,"<- "+_s);
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// clear the status bytes
this.state = 16;
// Status bytes are zeroed before parsing, so an answer without a marker leaves all six at 0 and
// every flag test false.
step8 = 1;
limit8 = (int) (5);
_j = (int) (0) ;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent.statusBytes[_j] = (byte) (0);
if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
// Bytes come from charsetName, which _syncsettings keeps equal to the _charset used for decoding,
// so positions in _mybytes line up with characters of _s for a single-byte charset.
_mybytes = _bconv.StringToBytes(_s,parent.charsetName);
if (true) break;

case 17:
this.state = 71;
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
// scan for the marker that precedes the status bytes
this.state = 45;
step15 = 1;
// The search stops at length - 7 so the six bytes after the marker stay inside the array: a
// 13-character answer tests positions 0 to 6.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i]==parent.startMarker) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Byte 3 is the command character, after the start, length and sequence characters, in the same
// layout buildframe writes.
parent.resultCode = _mybytes[(int) (3)];
if (true) break;

case 29:
this.state = 34;
if (_i>(int) (4)) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
// text between the result code and the marker
this.state = 34;
// With the marker at 10, segment is characters 4 to 9 and is then split on separator into
// answerFields; a marker at 4 or earlier gives an empty segment.
parent.segment = _s.substring((int) (4),_i);
if (true) break;

case 33:
this.state = 34;
parent.segment = "";
if (true) break;

case 34:
this.state = 35;
parent.answerFields = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.separator,parent.segment);
if (true) break;

case 35:
// copy the status bytes that follow the marker
this.state = 38;
step24 = 1;
limit24 = (int) (5);
_j = (int) (0) ;
this.state = 76;
if (true) break;

case 37:
this.state = 77;
// Copies bytes i+1 to i+6; with the marker at 10 these are positions 11 to 16.
parent.statusBytes[_j] = (byte) (_mybytes[_i+_j+(int) (1)]);
if (true) break;

case 38:
this.state = 43;
if (parent.deviceModule.debugMode) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent.utils.logMessage(ba,"Status Bytes: "+parent.utils.formatHex(ba,_bconv.HexFromBytes(parent.statusBytes)));
if (true) break;

case 43:
this.state = 44;
// The second assignment wins, so the search stops at the first marker found.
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
// _flag_nopaper "20" tests statusBytes[2] bit 0 (mask 1); it is the only condition that produces
// an error here.
if (parent.isFlagSet(parent._flag_nopaper)) { 
this.state = 48;
}if (true) break;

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
parent.showError(_localerror);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
return;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
case 0: {
this.state = 57;
 break; }
case 1: {
this.state = 63;
 break; }
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 60;
if (true) break;

case 60:
// resend and wait for the next answer
this.state = 61;
// Retry rebuilds the last command from _lastcommand and _lastdata with a new sequence character
// and sends it at level 2, so this sub resumes when the GetAnswer for the next answer raises L2.
parent.handleStatus(parent.buildMessage(parent._lastcommand,parent._lastdata),2);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
return;

case 61:
this.state = 64;
if (true) break;

case 63:
this.state = 64;
// Abort clears helpers, which is the job list, so ExecuteTask finds nothing left after the current
// job.
parent.helpers.Clear();
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
// Reached with and without an error; finishJob publishes segment and fields, then raises the head
// level.
parent.finishJob();
return;

case 67:
this.state = 68;
return;

case 68:
this.state = 71;
if (true) break;

case 70:
this.state = 71;
return;

case 71:
this.state = -1;
if (true) break;

case 72:
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 73:
this.state = 72;
_j = ((int)(0 + _j + step8)) ;
if (true) break;

case 74:
this.state = 45;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 75:
this.state = 74;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 76:
this.state = 38;
if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
if (true) break;

case 77:
this.state = 76;
_j = ((int)(0 + _j + step24)) ;
if (true) break;

case 78:
this.state = 55;
_action = (Integer) result[0];
if (true) break;

case 79:
this.state = 61;
_result = (String) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public printermain._tdeviceparameters deviceParameters = null;
    
	/**
	 * Builds one sale line: the item name cut to FiscalChars and trimmed, a tab plus one of four
	 * marker characters chosen by VATIndex (values outside 1..4 use the same character as 1), the
	 * price with exactly two decimals and, when the quantity is not 1, '*' and the quantity with
	 * three decimals.
	 */
	public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
		public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdatecsold parent,
			printermain._tprnjobfiscalsellitem _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
		printermain._tprnjobfiscalsellitem _job;
		String _s = "";
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
//C 'Sells an Item
//C Public Sub FiscalSellItem(job As TPrnJobFiscalSellItem)
this.state = 1;
_s = "";
// The name is cut before the trim, so spaces at the end of the kept part are removed as well.
_s = parent.fitText(_job.ItemName,parent.deviceParameters.FiscalChars).trim();
if (true) break;

case 1:
//C Select job.VatIndex
this.state = 12;
switch (BA.switchObjectToInt(_job.VATIndex,1,2,3,4)) {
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
default: {
this.state = 11;
break;
}
}
if (true) break;

case 3:
//C case 1
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 5:
//C case 2
this.state = 12;
_s = _s+"\t\u0410";
if (true) break;

case 7:
//C case 3
this.state = 12;
_s = _s+"\t\u0412";
if (true) break;

case 9:
//C case 4
this.state = 12;
_s = _s+"\t\u0413";
if (true) break;

case 11:
//C case Else
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 12:
//C End Select
this.state = 13;
// Example: name "Bread", VATIndex 2, price 1.5 and quantity 2 give "Bread", a tab, the index-2
// marker, then "1.50*2.000"; quantity 1 leaves out the '*' part, and no grouping is used, so
// 1234.5 prints as "1234.50".
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
if (true) break;

case 13:
//if
this.state = 18;
if (_job.Quantity!=(double) (1)) { 
this.state = 15;
}if (true) break;

case 15:
//C  Then
this.state = 18;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
if (true) break;

case 18:
//C  End If
this.state = 19;
// Sent at level connection (0), matching the answerarrivedl0 wait.
parent.sendLine(parent.buildLine(parent.sellItemCommand,_s),parent.connection);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 20;
return;
case 20:
//C Wait For AnswerArrived(result As String)
this.state = 19;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

case 19:
//C End Sub
this.state = -1;

			}
		}
	}
	}
/**
 * Maps PayType to a tab plus one letter (cash P, bank N, card D, the fourth type C) and appends
 * PaySum with two decimals; a PayType matching none of the four sends the bare sum.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
		public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdatecsold parent,
			printermain._tprnjobfiscalpayment _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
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
//C Public Sub FiscalPayment(job As TPrnJobFiscalPayment)
this.state = 1;
_s = "";
if (true) break;

case 1:
//C Select job.PayType
this.state = 10;
switch (BA.switchObjectToInt(_job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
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
//C Case programData.payment_cash
this.state = 10;
_s = "\t"+"P";
if (true) break;

case 5:
//C Case programData.payment_bank
this.state = 10;
_s = "\t"+"N";
if (true) break;

case 7:
//C Case programData.payment_card
this.state = 10;
_s = "\t"+"D";
if (true) break;

case 9:
//C Case programData.payment_taln
this.state = 10;
_s = "\t"+"C";
if (true) break;

case 10:
//C End Select
this.state = 11;
// Example: a card payment of 12.3 sends a tab and "D12.30".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent.sendLine(parent.buildLine(parent.paymentCommand,_s),parent.connection);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
//C Wait For AnswerArrived(result As String)
this.state = 11;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

case 11:
//C End Sub
this.state = -1;

			}
		}
	}
	}
/**
 * Prints one line of fiscal text at level 0 and finishes with CommandIsDone.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
		public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdatecsold parent,
			printermain._tprnjobfiscalprinttext _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
		printermain._tprnjobfiscalprinttext _job;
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
//C Public Sub FiscalPrintText(job As TPrnJobFiscalPrintText)
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (printerconstants._commandset)(printerconstants.commandSets.Get(parent.printerCommandSet));
_text = scriptmaster.convertText(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
// The text was converted at the fiscal width but is cut here to NonFiscalChars; with widths 36 and
// 26, at most 26 characters are sent.
_s = parent.fitText(_text,parent.deviceParameters.NonFiscalChars);
parent.sendLine(parent.buildLine(parent.printTextCommand,_s),parent.connection);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
//C Wait For AnswerArrived(result As String)
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

			}
		}
	}
}

    /**
     * Status step, close command with empty data, fiscal-close tune, then CommandIsDone; each step
     * waits on answerarrivedl0, which the status step raises without sending anything and the tune
     * raises after its notes.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        String _result = "";
        printerdatecsold parent;
        printermain._tprnjobfiscalclose job;

        public ResumableSub_FiscalClose(printerdatecsold _printerdatecsold, printermain._tprnjobfiscalclose _tprnjobfiscalclose) {
            this.parent = _printerdatecsold;
            this.job = _tprnjobfiscalclose;
        }

        // Each step sends to the printer and waits for "answerarrivedl0" before going on.
        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {

            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        parent.finishFiscalClose();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        this._result = (String) objArr[0];
                        parent.sendCommand(parent.buildCommand(parent.closeCommandName, ""), 0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        this._result = (String) objArr[0];
                        melodymaster melodymaster = parent.melodyMaster;
                        parent.sendTuneCommand(melodymaster._tune_fclose, 0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        this._result = (String) objArr[0];
                        Common.CallSubDelayed2(ba, (Object) parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    /**
     * Status step, then commandName with UserID, Password and "1" joined by separator, another
     * status step, then CommandIsDone, each waiting on answerarrivedl0.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerdatecsold parent;
        printermain._tprnjobfiscalopen job;

        public ResumableSub_FiscalOpen(printerdatecsold _printerdatecsold, printermain._tprnjobfiscalopen _tprnjobfiscalopen) {
            this.parent = _printerdatecsold;
            this.job = _tprnjobfiscalopen;
        }

        // Each step sends to the printer and waits for "answerarrivedl0" before going on.
        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            String buildCommand;
            while (true) {
                int i = this.state;
                if (i == -1) {
                    return;
                }
                if (i != 0) {
                    if (i == 1) {
                        this.state = -1;
                        this._result = (String) objArr[0];
                        printerdatecsold printerdatecsold = parent;
                        // Example: UserID "1" and Password "0000" send the data "1,0000,1".
                        buildCommand = printerdatecsold.buildCommand(printerdatecsold.commandName, parent.connectionParameters.UserID + parent.separator + parent.connectionParameters.Password + parent.separator + "1");
                        parent.sendCommand(buildCommand, 0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    } else if (i == 2) {
                        this.state = -1;
                        this._result = (String) objArr[0];
                        parent.finishFiscalOpen();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    } else {
                        if (i != 3) {
                            continue;
                        }
                        this.state = -1;
                        this._result = (String) objArr[0];
                        Common.CallSubDelayed2(ba, (Object) parent, "CommandIsDone", "");
                    }
                }
                else {
                    this.state = -1;
                    parent.startFiscalOpen();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                }
            }
        }
    }
/**
 * Print driver that owns the connection, the job queue and the printer status. Queued jobs are run
 * one at a time, and the transport used is picked by conn_type.
 */
//BA.debugLine="Dim printerStatus As printerStatusSVItem";
    
//BA.debugLine="Dim jobQueue As List";
    public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
//BA.debugLine="Dim serial As Serial";
    
//BA.debugLine="Dim socket As Socket";
    
//BA.debugLine="Dim usbSerial As USBSerial";
    
//BA.debugLine="Dim streams As AsyncStreams";
    
    
//BA.debugLine="Private connType As Int";
    public int _conn_type = 0;
//BA.debugLine="Private printerConstants As printerConstants";
    

 //BA.debugLine="public Sub ExecuteTask";
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
/**
 * Drains the job list from the front: the type of each job, tested in the order of the select,
 * picks its run method, and the loop waits on commandisdone before taking the next job. When the
 * list is empty it closes the current link and sets the status item to no error.
 */
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
Object _job = null;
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
_job = new Object();
 //BA.debugLine="Do While jobQueue.Size > 0";
if (true) break;

case 1:
//do while
this.state = 38;
// The while only chooses the branch: a non-empty list goes on to take the next job, an empty one
// to the link-closing select.
while (parent._jobqueue.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="Dim job As Object = jobQueue.Get(0)";
_job = parent._jobqueue.Get((int) (0));
 //BA.debugLine="jobQueue.RemoveAt(0)";
parent._jobqueue.RemoveAt((int) (0));
 //BA.debugLine="If connType = conn_BT Then serial.Listen 'start";
if (true) break;

case 4:
//if
this.state = 9;
if (parent._conn_type==parent._conn_bt) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 9;
parent._serial.Listen(ba);
 if (true) break;

case 9:
//C
this.state = 10;
;
 //BA.debugLine="Select job";
if (true) break;

case 10:
//select
this.state = 37;
// Each job is tested with instanceof and the first true test wins; a job of any other type matches
// no case, is dropped, and the loop goes straight to the next job.
switch (BA.switchObjectToInt(true,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode,_job instanceof valnovio.AxisCloud.printermain._tprnjobreport,_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout,_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen,_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation)) {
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

// Every job sub ends by queuing CommandIsDone, which resumes the wait that follows its start.
case 12:
//C
this.state = 37;
 //BA.debugLine="runFiscalOpen(job)";
parent._runfiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 14:
//C
this.state = 37;
 //BA.debugLine="runFiscalSellItem(job)";
parent._runfiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 16:
//C
this.state = 37;
 //BA.debugLine="runFiscalPrintText(job)";
parent._runfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 18:
//C
this.state = 37;
 //BA.debugLine="runFiscalPayment(job)";
parent._runfiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 20:
//C
this.state = 37;
 //BA.debugLine="runFiscalClose(job)";
parent._runfiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 22:
//C
this.state = 37;
 //BA.debugLine="runNonFiscalOpen(job)";
parent._runnonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 24:
//C
this.state = 37;
 //BA.debugLine="runNonFiscalPrintText(job)";
parent._runnonfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 26:
//C
this.state = 37;
 //BA.debugLine="runNonFiscalClose(job)";
parent._runnonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 28:
//C
this.state = 37;
 //BA.debugLine="runPrintBarcode(job)";
parent._runprintbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 30:
//C
this.state = 37;
 //BA.debugLine="runReport(job)";
parent._runreport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 32:
//C
this.state = 37;
 //BA.debugLine="runPayInOut(job)";
parent._runpayinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 34:
//C
this.state = 37;
 //BA.debugLine="runCashDrawerOpen(job)";
parent._runcashdraweropen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

// Complete-operation jobs are handled locally by saveoperation, which queues CommandIsDone itself.
case 36:
//C
this.state = 37;
 //BA.debugLine="runCompleteOperation(job)";
parent.saveoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 37:
//C
this.state = 1;
;
 //BA.debugLine="End Select";
if (true) break;

case 38:
//select
 //BA.debugLine="Select connType";
this.state = 45;
// After the last job the link is closed by type: Bluetooth and LAN flush AsyncStreams with
// SendAllAndClose and wait 100 ms before closing, while USB only closes the serial port.
switch (BA.switchObjectToInt(parent._conn_type,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
//C
this.state = 45;
 //BA.debugLine="streams.SendAllAndClose 'sends and closes";
parent._streams.SendAllAndClose();
 //BA.debugLine="Sleep(100)";
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;
case 59:
//C
this.state = 45;
;
 //BA.debugLine="socket.Close";
parent._socket.Close();
 //BA.debugLine="serial.Disconnect";
parent._serial.Disconnect();
 if (true) break;

case 42:
//C
this.state = 45;
 //BA.debugLine="streams.SendAllAndClose 'sends and closes";
parent._streams.SendAllAndClose();
 //BA.debugLine="Sleep(100)";
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;
case 60:
//C
this.state = 45;
;
 //BA.debugLine="socket.Close";
parent._socket.Close();
 if (true) break;

case 44:
//C
this.state = 45;
 //BA.debugLine="usbSerial.Close";
parent._usbserial.Close();
 if (true) break;

// Also reached when the link type matches none of the three, so the status is reset in every case.
case 45:
//C
this.state = -1;
;
 //BA.debugLine="printerStatus.setStatus(printerConstants.Err_Noe";
parent._statusitem.setStatus(parent._printerconstants._err_noerror);
 if (true) break;

            }
        }
    }
}
/**
 * Prompts through _setprinterstatus with the no-communication error; retry marks the status as
 * retrying and reconnects with _dojobs, abort clears the status and the job list, and any other
 * action does nothing.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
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
 //BA.debugLine="setPrinterStatus(printerConstants.Err_noCommunication)";
parent._setprinterstatus(parent._printerconstants._err_nocommunication);
 //BA.debugLine="Wait For (useraction) Complete (action As Int)";
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_action = (Integer) result[0];
;
 if (true) break;

case 1:
//select
this.state = 6;
 //BA.debugLine="Select action";
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 6;
 //BA.debugLine="printerStatus.setStatus(printerConstants.Status_Retrying)";
parent._statusitem.setStatus(parent._printerconstants._status_retrying);
 //BA.debugLine="doJobs";
parent._dojobs();
 if (true) break;

case 5:
//C
this.state = 6;
 //BA.debugLine="printerStatus.setStatus(printerConstants.Err_Noerror)";
parent._statusitem.setStatus(parent._printerconstants._err_noerror);
 //BA.debugLine="jobQueue.Clear";
parent._jobqueue.Clear();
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


	
/**
 * Sends _drawercommand with data "500" followed by _commandtail, at level 0, then finishes with
 * CommandIsDone.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(printerdatecsold parent, printermain._tprnjobcashdraweropen job) {
this.parent = parent;
this._job = job;
}
printerdatecsold parent;
printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._sendcommand(parent._newcommand(parent._drawercommand,"500" + parent._commandtail),0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = -1;
// Tell the printer owner that the drawer command has been answered
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }
}
/**
 * Sends the status command with data "W" at level _printerlink (1); GetAnswer fills the status
 * bytes from the reply before AnswerArrivedL1 resumes this sub. An open non-fiscal receipt (flag
 * "25") gets the non-fiscal close, an open fiscal one (flag "23") gets _fiscalmodecommand and then
 * the close command, and _onfinished then starts ExecuteTask.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(printerdatecsold parent) {
this.parent = parent;
}
printerdatecsold parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._sendcommand(parent._newcommand(parent._commandcode,"W"),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// Tested against the status bytes of the status reply; the non-fiscal branch runs first when both
// bits are set.
if (parent._modeopen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sendcommand(parent._newcommand(parent.nonFiscalCloseCode,""),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
 if (true) break;

case 4:
this.state = 7;
// Reads the status bytes of the latest answer, which is the non-fiscal close reply when that
// branch ran.
if (parent._modeopen(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._sendcommand(parent._newcommand(parent._fiscalmodecommand,""),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
_result = (String) result[0];
// Fiscal mode needs a second command once the first one is answered
parent._sendcommand(parent._newcommand(parent.closeCommandName,""),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
 if (true) break;

case 7:
this.state = -1;
parent._onfinished();
if (true) break;

            }
        }
    }
}

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-classic frame:
// 01 LEN SEQ CMD DATA 05 BCC 03; answer ... 04 <6 status bytes> 05 BCC 03; SYN 0x16, NAK 0x15).
// buildframe is the builder and _sendcommand the sender; the other spellings are thin aliases.
// =====================================================================================
// frame control characters (_ch_i, _ch_dle, _ch_etx, _ch_syn in _class_globals)
public int _startbyte = 1;
public int _endbyte = 5;
public int _terminatorbyte = 3;
/**
 * _printertx_newdata treats _singlecharcode as a complete one-character answer and _terminatorcode
 * as the end of a longer one; shortReplyMarker holds the same 22.
 */
public int _singlecharcode = 22;
public int _terminatorcode = 3;
// frame sequence number, cycled 32..111 by _nextsequence
public int _sequence = 31;
// last command built (resent on retry) and last frame written (resent on NAK)
public int _lastcommand = 0;
public String _lastdata = "";
public String _lastframe = "";
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; one list
public List _commandqueue = new List();
/**
 * _loadcommands makes _answerqueue and _waitforlevels this same List, so the pushes in
 * _sendcommand, _playtune and PlayMusic and the pops in processAnswers all act on one stack.
 */
public List _answerqueue = null;
public List _waitforlevels = null;
// a queue that is empty gets the default level below a higher one (see _sendcommand)
public int _defaultcommand = 0;
// the last answer: its data part (what AnswerArrivedLn carries), its fields, when it started
public String _answer = "";
public String _lastanswer = "";
public long _answerstart = 0L;
public String[] _answerfields = null;
// the six status bytes of the last answer; statusBytes is the same array
public byte[] _statusbytes = new byte[6];
public byte[] statusBytes = _statusbytes;
// answer parsing (GetAnswer): SYN, the 04 before the status bytes, the answer's command byte,
// the data part and its fields split on separator
public int shortReplyMarker = 22;
public int startMarker = 4;
public byte resultCode = 0;
public String segment = "";
/**
 * GetAnswer splits the data part on this regex, and FiscalOpen joins user, password and "1" with
 * it.
 */
public String separator = ",";
public String[] answerFields = new String[0];
public String lastMessageData = "";
// data separators
public String _prefix = ",";
public String _noteseparator = ",";
public String _commandtail = "";
// answer levels the job subs send with
public int answerEventL0 = 0;
public int answerEventL1 = 1;
/**
 * Level 0 is the default; _printerlink (1) and _musicparams (2) make the reply raise L1 or L2
 * instead.
 */
public int _commandparams = 0;
public int commandTemplate = 0;
public int connection = 0;
public int _printerlink = 1;
public int _musicparams = 2;
// command codes (the numbers of _class_globals)
public int commandName = 48;
public int sellItemCommand = 49;
public int printTextCommand = 54;
public int paymentCommand = 53;
public int closeCommandName = 56;
public int nonFiscalOpenCode = 38;
/**
 * textCommand and _textcommandcode hold the same code for the two spellings the job subs use.
 */
public int textCommand = 42;
public int _textcommandcode = 42;
public int nonFiscalCloseCode = 39;
public int reportCommand = 69;
public int _cmdPrintBarcode = 84;
public int _melodycommandcode = 80;
public int _commandcode = 74;
public int _payinoutcommandcode = 70;
public int _drawercommand = 106;
public int _fiscalmodecommand = 53;
public boolean _fiscalmemorymode = false;
// the six models (ids given by _addscript)
public int printerModelBt36x36 = -1;
public int printerModelCom36x36 = -1;
public int printerModelBt30x26 = -1;
public int printerModelBt22x36 = -1;
public int printerModelCom22x36 = -1;
public int printerModelBt32x48 = -1;
// false for the copies getPrinter_Instance makes: they keep the ids and do not register again
public boolean _registermodels = true;

// Called by _initialize: lists, the other spellings of the shared objects, the command map and the
// models this driver offers.
public String _loadcommands() throws Exception {
// The owner stored by _initialize is assigned here before the registrations below, because
// _addscript asks _mainprinter.
_mainprinter = _printermain;
_mainmodule = _printermain;
_commandqueue.Initialize();
// The three level-list names become one object here; the later Initialize of _commandqueue in
// _initialize acts on that same object.
_answerqueue = _commandqueue;
_waitforlevels = _commandqueue;
_jobs.Initialize();
_jobqueue = _jobs;
_jobQueue = _jobs;
helpers = _jobs;
_commandlist = _jobs;
_registeredscripts.Initialize();
// _class_globals replaced settings, so it is initialized here before _setselected_printer clears
// and fills it.
settings.Initialize();
_settingsmap = settings;
_fsettingsmap = settings;
programData = _deviceparams;
deviceParameters = _deviceparams;
_fdeviceinfo = _deviceparams;
_serial = _serialport;
_fcom = _serialport;
_flan = _socket;
_fusb = _usbmanager;
_felusb = _usbserial;
_asyncstreams = _streams;
_astream = _streams;
_fbt = _bluetoothadmin;
// Set before _syncsettings so frames and incoming text use windows-1251 from the start, until
// _setselected_printer supplies another name.
windows1251Text = "windows-1251";
_commandmap.Put("FiscalOpen", commandName);
_commandmap.Put("SellItem", sellItemCommand);
_commandmap.Put("FiscalText", printTextCommand);
_commandmap.Put("Payment", paymentCommand);
_commandmap.Put("FiscalClose", closeCommandName);
_commandmap.Put("NonFiscalOpen", nonFiscalOpenCode);
_commandmap.Put("NonFiscalText", textCommand);
_commandmap.Put("NonFiscalClose", nonFiscalCloseCode);
_commandmap.Put("Report", reportCommand);
_commandmap.Put("Barcode", _cmdPrintBarcode);
_commandmap.Put("Beep", _melodycommandcode);
_commandmap.Put("Status", _commandcode);
_commandmap.Put("CashInOut", _payinoutcommandcode);
_commandmap.Put("Drawer", _drawercommand);
// When all six are accepted they take ids base+0 to base+5 in this order, so with base 100
// printerModelBt30x26 is 102; a rejected one gets -1 but still uses up its id.
if (_registermodels) {
printerModelBt36x36 = _addscript("Datecs Bluetooth 36/36", countries.bulgariaIndex);
printerModelCom36x36 = _addscript("Datecs Serial 36/36", countries.bulgariaIndex);
printerModelBt30x26 = _addscript("Datecs Bluetooth 30/26", countries.bulgariaIndex);
printerModelBt22x36 = _addscript("Datecs Bluetooth 22/36", countries.bulgariaIndex);
printerModelCom22x36 = _addscript("Datecs Serial 22/36", countries.bulgariaIndex);
printerModelBt32x48 = _addscript("Datecs Bluetooth 32/48", countries.bulgariaIndex);
}
_syncsettings();
return "";
}
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception { return _registeredscripts; }
// Points the other spellings at what the setters assigned.
public String _syncsettings() throws Exception {
_connType = connectionIndex;
_conn_type = connectionIndex;
_connectionmode = connectionIndex;
// The charset is copied only for a non-empty name; otherwise the three charset fields keep their
// previous values.
if (windows1251Text.length() > 0) {
_charset = windows1251Text;
_charsetname = windows1251Text;
charsetName = windows1251Text;
}
_connectionparams = connectionParameters;
_fconnector = connectionParameters;
// ExecuteTask and ConnectionError update _statusitem, so they use the item from _setstatus_item
// only after this runs.
_statusitem = statusItem;
_printercommandset = printerCommandSet;
printerScripts = _printerscripts;
_fscript = _printerscripts;
return "";
}

/**
 * Returns the live parameters object that setCharLimits writes into.
 */
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return _deviceparams;
}
/**
 * Returns the settings map itself, which _setselected_printer refills.
 */
public Map _getdevice_settingsrequirements() throws Exception {
return settings;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
// A fresh driver with the same owner and this one's model ids (not registered again).
public printerdatecsold _getprinter_instance() throws Exception {
printerdatecsold _p = new printerdatecsold();
_p._registermodels = false;
// _initialize registers nothing because _registermodels is already false, so the new instance's
// counter stays 0 and the ids are copied afterwards; its settings, connection and charset start
// from the defaults.
_p._initialize(ba, _printermain, _scriptidbase);
_p.printerModelBt36x36 = printerModelBt36x36;
_p.printerModelCom36x36 = printerModelCom36x36;
_p.printerModelBt30x26 = printerModelBt30x26;
_p.printerModelBt22x36 = printerModelBt22x36;
_p.printerModelCom22x36 = printerModelCom22x36;
_p.printerModelBt32x48 = printerModelBt32x48;
return _p;
}

// Connects on the selected link; RemoteDevice_Connected then checks the printer and runs the jobs.
public String _dojobs() throws Exception {
_syncsettings();
// Case 0 is Bluetooth, 1 LAN and 2 USB serial, by the values 1, 2 and 3 that _class_globals gives
// the link constants; a type of 0 falls to the default and is reported as a failed connection.
switch (BA.switchObjectToInt(_connType, _conn_bt, _conn_lan, _conn_com)) {
case 0:
if (Common.Not(_bluetoothadmin.IsInitialized())) {
_bluetoothadmin.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(_serial.IsInitialized())) {
_serial.Initialize("RemoteDevice");
}
// A disabled adapter is reported as a failure at once, with no Connect attempt.
if (_serial.IsEnabled()) {
_serial.Connect(ba, connectionParameters.DeviceMAC);
} else {
_remotedevice_connected(false);
}
break;
case 1:
_socket.Initialize("RemoteDevice");
// Connect times out after 1500 ms; its outcome arrives as RemoteDevice_Connected.
_socket.Connect(ba, connectionParameters.IPAddress, (int) (connectionParameters.IPPort), (int) (1500));
break;
case 2:
// Only the first attached USB device is used; without permission a request is made and this
// attempt counts as failed, so the retry path runs.
if (_usbmanager.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = _usbmanager.GetDevices()[0];
if (Common.Not(_usbmanager.HasPermission(_ad.getObject()))) {
_usbmanager.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
_usbserial.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// A BaudRate of 0 or below falls back to 38400; the port uses 8 data bits, parity 0 and 1 stop
// bit.
_usbserial.setBaudRate((int) (connectionParameters.BaudRate > 0 ? connectionParameters.BaudRate : 38400));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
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
/**
 * Starts the printer check; it opens no connection itself.
 */
public void _reconnect() throws Exception {
_checkandpreparetheprinter();
}
/**
 * Last step of the printer check, which starts the job loop.
 */
public void _onfinished() throws Exception {
_executetask();
}
public void _executetask() throws Exception {
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
public void _connectionerror() throws Exception {
connectionerror();
}
public String _completeoperation(printermain._tprnjobcompleteoperation _job) throws Exception {
return saveoperation(_job);
}

// ---- frame building ----
public String _gettagforheader() throws Exception {
return _nextsequence();
}
/**
 * All six builder names are plain aliases of buildframe; each call advances the sequence and
 * overwrites _lastcommand and _lastdata.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
return buildframe(_cmd, _data);
}
public String _buildCommand(int _cmd, String _data) throws Exception {
return buildframe(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return buildframe(_cmd, _data);
}
public String buildLine(int _cmd, String _data) throws Exception {
return buildframe(_cmd, _data);
}
public String buildMessage(int _cmd, String _data) throws Exception {
return buildframe(_cmd, _data);
}
public String _newcommand(int _cmd, String _data) throws Exception {
return buildframe(_cmd, _data);
}

// ---- sending (_sendcommand writes the frame and queues the level its answer raises) ----
public String _sendbytes(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendCommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendCommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendLine(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String handleStatus(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}

// ---- receiving ----
public void _getanswer(String _rawanswer) throws Exception {
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}
// end of a parsed answer: publish it and raise the waiting level
public void finishJob() throws Exception {
_lastanswer = segment;
_answer = segment;
_answerfields = answerFields;
_linebuffer = answerFields;
lastMessageData = _lastdata;
// lastMessageData keeps the data of the last command built, which this answer replies to.
processAnswers();
}
public String _refreshdisplay() throws Exception {
return processAnswers();
}
// Drops what is pending and raises AnswerArrivedL0 once the current code has returned.
public void _requeststatus() throws Exception {
// Clearing first discards any queued levels, so the event raised here is always L0 whatever was
// pending.
_commandqueue.Clear();
_commandqueue.InsertAt(0, 0);
processAnswers();
}
/**
 * These status-step names all do the same thing: no command is sent, and the next answerarrivedl0
 * wait returns with the current _answer.
 */
public void _resetprinter() throws Exception {
_requeststatus();
}
public void prepareStatus() throws Exception {
_requeststatus();
}
public void startNonFiscal() throws Exception {
_requeststatus();
}
public void prepareCloseStatus() throws Exception {
_requeststatus();
}
public void startFiscalOpen() throws Exception {
_requeststatus();
}
public void finishFiscalOpen() throws Exception {
_requeststatus();
}
public void finishFiscalClose() throws Exception {
_requeststatus();
}
/**
 * Used by SendHeader and SendFooter to signal the end of their work.
 */
public void _continuejob() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
/**
 * These two names are aliases of _isstatusbitset over the status bytes of the last parsed answer.
 */
public boolean isFlagSet(String _flag) throws Exception {
return _isstatusbitset(_flag);
}
public boolean _modeopen(String _flag) throws Exception {
return _isstatusbitset(_flag);
}
/**
 * Three names for starting handleUserAction with an error code.
 */
public void showError(int _error) throws Exception {
_handleuseraction(_error);
}
public void _showError(int _error) throws Exception {
_handleuseraction(_error);
}
public void _setprinterstatus(int _error) throws Exception {
_handleuseraction(_error);
}

// ---- text: cut to the line width ----
public String fitText(String _text, int _width) throws Exception {
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String _encodetext(String _text, int _width) throws Exception {
return fitText(_text, _width);
}
public String _formatline(String _text, int _width) throws Exception {
return fitText(_text, _width);
}

// ---- tunes (no notes: only the waiting level is raised) ----
public void _playtune(String _tune, int _level) throws Exception {
// An empty or null tune still pushes the level and raises it, so a caller waiting on that level
// resumes without any melody command being sent.
if (_tune == null || _tune.length() == 0) {
_commandqueue.InsertAt(0, _level);
processAnswers();
return;
}
_playmusic(_tune, _level);
}
public void sendTune(String _tune, int _level) throws Exception {
_playtune(_tune, _level);
}
public void sendTuneCommand(String _tune, int _level) throws Exception {
_playtune(_tune, _level);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void _runfiscalopen(printermain._tprnjobfiscalopen _job) throws Exception {
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void _runfiscalsellitem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
public void _runfiscalprinttext(printermain._tprnjobfiscalprinttext _job) throws Exception {
new ResumableSub_FiscalPrintText(this, _job).resume(ba, null);
}
public void _runfiscalpayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void _runfiscalclose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
}
/**
 * The non-fiscal, barcode, report, pay and drawer jobs go through the public entry points, which
 * start the same kind of resumable sub.
 */
public void _runnonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception {
_nonfiscalopen(_job);
}
public void _runnonfiscalprinttext(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
_nonfiscalprinttext(_job);
}
public void _runnonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception {
_nonfiscalclose(_job);
}
public void _runprintbarcode(printermain._tprnjobprintbarcode _job) throws Exception {
_printbarcode(_job);
}
public void _runreport(printermain._tprnjobreport _job) throws Exception {
_reports(_job);
}
public void _runpayinout(printermain._tprnjobpayinout _job) throws Exception {
_payinout(_job);
}
public void _runcashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception {
_cashdraweropen(_job);
}
}
