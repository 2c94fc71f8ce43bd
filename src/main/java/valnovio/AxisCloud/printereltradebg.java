/*
 * Drives a fiscal receipt printer over Bluetooth, LAN or USB serial for printermain. Jobs queued
 * by _addjob wait until DoJobs opens the link. RemoteDevice_Connected then runs
 * CheckAndPrepareThePrinter, and ExecuteTask runs the jobs one at a time. Each job is a resumable
 * state machine: it builds frames with _buildframe, sends them through _sendcommand, which pushes
 * an answer level onto _answerqueue, and waits for AnswerArrivedL0, L1 or L2. Incoming bytes are
 * cut into frames by _printertx_newdata and parsed by GetAnswer into status bytes and
 * comma-separated fields, and finishAnswer raises the level at the front of the queue. Each job
 * sub ends with CommandIsDone; when the queue is empty the link is closed, and errors are put to
 * the user, whose UserAction_Click choice either retries or clears the queue.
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
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Each instance holds one job queue, one answer-level queue and one receive buffer, and every
 * resumable sub below reads and writes them through parent, so only one job may run per instance
 * at a time; ExecuteTask keeps to this by waiting for CommandIsDone before taking the next job.
 */
public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first innerInitialize loads it from the class, and each later
     * BA reuses it, so the class is not scanned for subs again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public printermain _mainprinter = null;
    public printerstatussvitem _printerstatus = null;
    public Common.ResumableSubWrapper _statusrequest = null;
    public int _printerconnectedstatus = 0;
    public Map _settings = null;
    public int _printercommandset = 0;
    public int _continuesstatusreceivemode = 0;
    public int _partialupdatecounter = 0;
    public boolean _continuesstatusmode = false;
    public List _commandqueue = null;
    public printermain._printerscripts _printerscripts = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _commandmap = null;
    public int _eltradeb1_com = 0;
    public int _eltradeb1_bt = 0;
    public int _eltradegeneric_com = 0;
    public String _devicename = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _asyncstreams = null;
    public int _connectiontype = 0;
    public StringBuilderWrapper _logbuilder = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionrestoretimeout = 0;
    public int _eltradecommandset = 0;
    public int _eltradegenericcommandset = 0;
    public int _dtmcommandset = 0;
    public int _statuscommand_default = 0;
    public int _statuscommand_short = 0;
    public int _statuscommand_full = 0;
    public int _readtimeout = 0;
    public int _writetimeout = 0;
    public int _retrycount = 0;
    public int _maxretries = 0;
    public int _sequencenumber = 0;
    public int _lastcommandid = 0;
    public int _lasterrorcode = 0;
    public int _receivedlength = 0;
    public int _expectedlength = 0;
    public int _responsestate = 0;
    public int _pendingcommand = 0;
    public int _paperstatus = 0;
    public int _fiscalstatus = 0;
    public int _receiptstatus = 0;
    public int _baudrate = 0;
    public int _runatfastrateforfivetimes = 0;
    public byte _packetsequence = 0;
    public String _flag_nopaper = "";
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _lastresponse = "";
    public String _laststatus = "";
    public long _lastactivitytime = 0L;
    public String[] _statusparts = null;
    public byte[] _receivebuffer = null;
    public int _receivebufferlength = 0;
    public String _deviceaddress = "";
    public List _responselist = null;
    public int _responsecount = 0;
    public int _responseindex = 0;
    public printermain _printer = null;
    public Map _registeredcommands = null;
    public int _commandidbase = 0;
    public int _commandcounter = 0;
    public List _jobs = null;
    public printermain._printerscripts _scripts = null;
    public int _printerstate = 0;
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
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates this instance's BA on first use and then runs _class_globals. Because _class_globals
     * runs on every call, another call replaces every field it assigns with a fresh object, so
     * _setup has to call this before it sets any other state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printereltradebg");
            // Only the first instance of the class loads the sub table; later instances pass the
            // static copy to their own BA above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell (debug) mode the globals sub is called through reflection; otherwise it is
        // raised as the class_globals event on this instance's BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printereltradebg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Only appends to _jobs; nothing is sent until DoJobs opens the link, and ExecuteTask takes
     * jobs from the front, so they run in the order added. A job must be one of the printermain
     * job types ExecuteTask tests for; any other object is taken off the queue and skipped.
     */
    public String _addjob(Object _job) throws Exception {
        _jobs.Add(_job);
        return "";
    }

    // Assigns the next command id; outside the two exempt countries the printer must accept the command first.
    public int _registercommand(String _command, int _country) throws Exception {
        // The id is base plus counter, and the counter advances before the support check, so a
        // rejected model still uses up its number: with base 100 and the second of three models
        // rejected, the three calls return 100, -1 and 102.
        int _base = _commandidbase;
        int _counter = _commandcounter;
        int _id = _base + _counter;
        _commandcounter = _counter + 1;
        if (_country != countries._defaultcountry && _country != countries._alternatecountry
                && Common.Not(_mainprinter._iscommandsupported(_command, BA.NumberToString(_id)))) {
            return -1;
        }
        // Only accepted ids are stored, so the map that getPage returns maps id to model name for
        // the accepted models alone.
        _registeredcommands.Put(_id, _command);
        return _id;
    }

    /**
     * Three fields end up holding the same scripts object; SendHeader and SendFooter read Headers
     * and Footers through _printerscripts.
     */
    public String _assign_scripts(printermain._printerscripts _printerscripts1) throws Exception {
        _scripts = _printerscripts1;
        _printerscripts = _printerscripts1;
        printerScripts = _printerscripts1;
        return "";
    }

    /**
     * Runs the drawer job up to its first Wait For and returns; CommandIsDone is raised later,
     * once the printer answers.
     */
    public void _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception {
        new ResumableSub_CashDrawerOpen(this, _job).resume(ba, null);
    }

    /**
     * Runs up to the first Wait For and returns; the rest of the check is driven by
     * AnswerArrivedL1 events and ends in finishPrinterCheck.
     */
    public void _checkandpreparetheprinter() throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // The first digit selects the status byte, the second digit the bit within it.
    public boolean _isstatusbitset(String _bitcode) throws Exception {
        // The first digit is an index into _statusbytes, e.g. "23" reads byte 2. The code must
        // have at least two characters and a first digit below 6, the size of the status array, or
        // an exception is thrown.
        byte _byteindex = (byte) (int) Double.parseDouble(_bitcode.substring(0, 1));
        // Two to the power of the second digit: "20" gives mask 1, "23" gives 8 and "25" gives 32.
        byte _mask = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(_bitcode.substring(1, 2)));
        Bit bit = Common.Bit;
        // True only when every bit of the mask is set. The bytes are those of the most recently
        // parsed answer, so the result reflects the last frame GetAnswer handled, or all zeros if
        // it found no 0x04.
        return Bit.And(_statusbytes[_byteindex], _mask) == _mask;
    }
/**
 * Further names for driver state. _class_globals gives them fresh objects, and several are later
 * pointed by _setup, _assign_scripts, _setselected_printer or _setstatus_item at the objects the
 * underscore fields hold.
 */
public printermain printerMain = null;
public printerstatussvitem printerStatusItem = null;
public Common.ResumableSubWrapper resumableSub = null;
public int printerCommandSet = 0;
public Map printerMap = null;
public int pollInterval = 0;
public int retryCount = 0;
public int timeout = 0;
public boolean isConnected = false;
public List printerList = null;
public printermain._printerscripts printerScripts = null;
public printermain._tconnectionparameters connectionParams = null;
public printermain._tdeviceparameters deviceParams = null;
public Map deviceMap = null;
public String responseText = "";
public Serial.BluetoothAdmin bluetoothAdmin = null;
public Serial serialPort = null;
public SocketWrapper socket = null;
public UsbManagerWrapper usbManager = null;
public felUsbSerial usbSerial = null;
public AsyncStreams asyncStreams = null;
    /**
     * Runs from innerInitialize on every call and gives each listed field its starting value,
     * creating new collections and link objects that are not yet initialised. _setup initialises
     * the ones the driver uses and points the other names at them, so any code that reads these
     * fields must run after _setup.
     */
    public String _class_globals() throws Exception{
printerMain = new valnovio.AxisCloud.printermain();
printerStatusItem = new printerstatussvitem();
resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
printerCommandSet = (int) (0);
printerMap = new anywheresoftware.b4a.objects.collections.Map();
pollInterval = (int) (0);
retryCount = (int) (0);
timeout = (int) (0);
isConnected = false;
printerList = new anywheresoftware.b4a.objects.collections.List();
printerScripts = new valnovio.AxisCloud.printermain._printerscripts();
connectionParams = new valnovio.AxisCloud.printermain._tconnectionparameters();
deviceParams = new valnovio.AxisCloud.printermain._tdeviceparameters();
deviceMap = new anywheresoftware.b4a.objects.collections.Map();
_eltradeb1_com = (int) (0);
_eltradeb1_bt = (int) (0);
_eltradegeneric_com = (int) (0);
responseText = "";
bluetoothAdmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
serialPort = new anywheresoftware.b4a.objects.Serial();
socket = new anywheresoftware.b4a.objects.SocketWrapper();
usbManager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
deviceMode = (int) (3);
_logbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Connection kinds. Every switch on the link kind tests these three values in this order, so case
// 0 is Bluetooth, case 1 LAN and case 2 USB serial.
_conn_bt = (int) (1);
_conn_lan = (int) (2);
_conn_com = (int) (3);
portCode = (int) (0);
// protocol byte values
_ascii_0 = (int) (48);
_ascii_1 = (int) (49);
_ascii_6 = (int) (54);
_ascii_5 = (int) (53);
_ascii_8 = (int) (56);
_ascii_ampersand = (int) (38);
_ascii_asterisk = (int) (42);
_ascii_apostrophe = (int) (39);
_ascii_e = (int) (69);
_ascii_t = (int) (84);
_ascii_p = (int) (80);
_ascii_greater = (int) (62);
_ascii_j = (int) (74);
_ascii_z = (int) (90);
_ascii_q = (int) (113);
_ascii_f = (int) (70);
_ascii_j_lower = (int) (106);
_zero_offset = (int) (0);
_one_step = (int) (1);
_five_step = (int) (5);
_four_buffer_size = (int) (4);
_three_step = (int) (3);
_twentytwo_buffer_size = (int) (22);
// Status flag codes for _isstatusbitset. "20" tests byte 2 bit 0, the no-paper test in GetAnswer;
// "23" tests byte 2 bit 3 and "25" byte 2 bit 5, the open-mode tests in CheckAndPrepareThePrinter.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_delimiter = ",";
_empty_string = "";
_zero_number = (long) (0);
// The array is empty, so the fill that follows changes nothing.
stringArray = new String[(int) (0)];
java.util.Arrays.fill(stringArray,"");
byteBuffer = new byte[(int) (6)];
_offsetcount = (int) (0);
bufferText = "";
bufferList = new anywheresoftware.b4a.objects.collections.List();
_templong = 0;
_tempcount = 1;
_templen = 2;
// Declared by other pieces of this class; initialised here at merge time.
_mainprinter = new valnovio.AxisCloud.printermain();
_printerstatus = new valnovio.AxisCloud.printerstatussvitem();
_statusrequest = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_printerconnectedstatus = (int) (0);
_settings = new anywheresoftware.b4a.objects.collections.Map();
_printercommandset = (int) (0);
_continuesstatusreceivemode = (int) (0);
_partialupdatecounter = (int) (0);
_continuesstatusmode = false;
_commandqueue = new anywheresoftware.b4a.objects.collections.List();
_printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
_connectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_deviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_commandmap = new anywheresoftware.b4a.objects.collections.Map();
_devicename = "";
_bluetoothadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serial = new anywheresoftware.b4a.objects.Serial();
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_usbmanager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_asyncstreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_connectiontype = (int) (0);
_connectionrestoretimeout = (int) (0);
_eltradecommandset = (int) (0);
_eltradegenericcommandset = (int) (0);
_dtmcommandset = (int) (0);
_statuscommand_default = (int) (0);
_statuscommand_short = (int) (0);
_statuscommand_full = (int) (0);
_readtimeout = (int) (0);
_writetimeout = (int) (0);
_retrycount = (int) (0);
_maxretries = (int) (0);
_sequencenumber = (int) (0);
_lastcommandid = (int) (0);
_lasterrorcode = (int) (0);
_receivedlength = (int) (0);
_expectedlength = (int) (0);
_responsestate = (int) (0);
_pendingcommand = (int) (0);
_paperstatus = (int) (0);
_fiscalstatus = (int) (0);
_receiptstatus = (int) (0);
_baudrate = (int) (0);
_runatfastrateforfivetimes = (int) (0);
_packetsequence = (byte) (0);
_lastresponse = "";
_laststatus = "";
_lastactivitytime = (long) (0);
_statusparts = new String[(int) (0)];
_receivebuffer = new byte[(int) (0)];
_receivebufferlength = (int) (0);
_deviceaddress = "";
_responselist = new anywheresoftware.b4a.objects.collections.List();
_responsecount = (int) (0);
_responseindex = (int) (0);
_printer = new valnovio.AxisCloud.printermain();
_registeredcommands = new anywheresoftware.b4a.objects.collections.Map();
_commandidbase = (int) (0);
_commandcounter = (int) (0);
_jobs = new anywheresoftware.b4a.objects.collections.List();
_scripts = new valnovio.AxisCloud.printermain._printerscripts();
_printerstate = (int) (0);
// More names for the status item, connection parameters, link objects and queues; _setup and the
// setters replace these fresh objects with the shared ones.
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_connectionparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
_charset = "";
_bluetoothdevice = new anywheresoftware.b4a.objects.Serial();
_connectionmode = (int) (0);
_jobqueue = new anywheresoftware.b4a.objects.collections.List();
_btserial = new anywheresoftware.b4a.objects.Serial();
_lansocket = new anywheresoftware.b4a.objects.SocketWrapper();
_printerstreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_connectattemptsleft = (int) (0);
_conntype = (int) (0);
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_completesub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
answerList = new anywheresoftware.b4a.objects.collections.List();
charset = "";
conn_type = (int) (0);
_status = new valnovio.AxisCloud.printerstatussvitem();
serial_bt = new anywheresoftware.b4a.objects.Serial();
socket_lan = new anywheresoftware.b4a.objects.SocketWrapper();
ast = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
return "";
}
public printerstatussvitem _statusitem = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public String _charset = "";
public anywheresoftware.b4a.objects.Serial _bluetoothdevice = null;
public int _connectionmode = 0;
/**
 * Started through _cmd_completeoperation. The sub returns at its first Wait For, so ExecuteTask
 * registers its wait for CommandIsDone before that event can be delivered.
 */
public void  _completeoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _tpcj) throws Exception{
ResumableSub_CompleteOperation rsub = new ResumableSub_CompleteOperation(this,_tpcj);
rsub.resume(ba, null);
}
/**
 * Called from DoJobs when a link cannot be opened and from the PrinterTX error event. It asks the
 * user through the status item and then, depending on the answer, runs DoJobs again or clears the
 * queue.
 */
public void  _handleconnectionerror() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
// Hands the arrived answer to the handler of the level that is waiting for it
public String  _processanswer() throws Exception{
// Each sent frame pushed a level onto the front of _answerqueue, and the front entry decides which
// of the three events carries this answer's data. With an empty queue, for example after an abort
// has cleared it, the data still goes out as AnswerArrivedL0.
if (_answerqueue.getSize()>0) { 
// A front entry other than 0, 1 or 2 matches no case: no event is raised for it, but it is still
// removed below.
switch (BA.switchObjectToInt(_answerqueue.Get((int) (0)),(int) (0),(int) (1),(int) (2))) {
case 0:
// CallSubDelayed2 only queues the event on the message loop, so the waiting sub resumes after this
// method and the RemoveAt below have finished.
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 break;
case 1:
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answerdata);
 break;
case 2:
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answerdata);
 break;
}
;
// Removing the front entry keeps one entry per outstanding frame; a level pushed by PlayMusic or
// _playmusic and then processed here is consumed at once.
_answerqueue.RemoveAt((int) (0));
 }else {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerdata);
 };
return "";
}
/**
 * Builds one command frame and records the command and its data in _lastcommand and
 * _lastcommanddata for the paper-out retry in GetAnswer. Every command this class sends passes
 * through here, under one of its other names.
 */
public String  _buildframe(int _command,String _cmddata) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _header = "";
byte[] _bb = null;
int _i = 0;
int _m = 0;
int _s1 = 0;
int _s0 = 0;
String _c1 = "";
String _c0 = "";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_lastcommand = _command;
_lastcommanddata = _cmddata;
// Chr(1) opens the frame; _printertx_newdata looks for the nearest such character before a
// terminator to cut answers out of the stream.
_header = BA.ObjectToString(Common.Chr(_preamble));
// Length character: data length plus 4 plus 0x20, so 0x24 with no data and 0x27 for "500". It
// counts characters, which match bytes in the single-byte charset that _setup selects.
_header = _header+BA.ObjectToString(Common.Chr(_cmddata.length()+4+32));
// Advances the shared sequence counter, so every frame built gets a new sequence character, even
// one that is never sent.
_header = _header+_buildheader();
// The command number is cast to one byte and decoded in the same charset; for the codes used here,
// all below 0x80, getBytes below gives back that same byte.
_header = _header+_bc.StringFromBytes(new byte[]{(byte)(_command)},_charset);
_header = _header+_cmddata+BA.ObjectToString(Common.Chr(_postamble));
// Encoded with _charset; _writeframe encodes the returned string the same way, so the checksum
// covers the bytes that are actually sent.
_bb = _header.getBytes(_charset);
// Checksum: sum of all bytes after the preamble, taken as unsigned
{
// Sums from index 1 to the last byte, the postamble, so the preamble is left out and 0x05 is
// counted.
final int step8 = 1;
final int limit8 = (int) (_bb.length-1);
_i = (int) (1) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_bb[_i]>=0) { 
_m = _m+_bb[_i];
 }else {
// Java bytes are signed, so adding 256 turns, for example, -64 (0xC0) back into 192.
_m = _m+_bb[_i]+256;
 };
 }
};
// High and low byte of the sum: 147 gives 0 and 147, and 300 gives 1 and 44.
_s1 = (int) (_m/(double)256);
_s0 = (int) (_m%256);
// Each checksum byte is sent as two nibbles, each ORed with 0x30
_c1 = BA.ObjectToString(Common.Chr(Bit.Or((int) (_s1/(double)16),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_s1%16,0x30)));
_c0 = BA.ObjectToString(Common.Chr(Bit.Or((int) (_s0/(double)16),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_s0%16,0x30)));
// Worked example for a status request with no data, command 0x4A and sequence 0x20: the summed
// bytes are 0x24, 0x20, 0x4A and 0x05, total 147 (0x93), so the checksum characters are "0093",
// followed by 0x03.
return _header+_c1+_c0+BA.ObjectToString(Common.Chr(_terminator));
}
/**
 * Opens the link chosen by _connectionmode. Failures found here go to _handleconnectionerror. A
 * Bluetooth or LAN connect finishes later in RemoteDevice_Connected, while USB is opened on the
 * spot and continues through _onconnected. A mode outside the three kinds only sets the printing
 * status.
 */
public String  _dojobs() throws Exception{
// The status is set before the link opens, so it shows printing while the connection is made.
_printerstatus.setStatus(printerconstants.printingStatus);
switch (BA.switchObjectToInt(_connectionmode,_conn_bt,_conn_lan,_conn_com)) {
case 0:
// Both objects are created on first use only; a retry reuses the existing ones.
if (Common.Not(_bluetoothadmin.IsInitialized())) { 
_bluetoothadmin.Initialize(ba,"BluetoothAdmin");};
if (Common.Not(_bluetoothdevice.IsInitialized())) { 
_bluetoothdevice.Initialize("RemoteDevice");};
// When the adapter is off, no connection is tried and the user gets the connection error at once.
if (_bluetoothdevice.IsEnabled()) { 
// Connect returns immediately; the outcome arrives as RemoteDevice_Connected, from the event
// prefix given to Initialize.
_bluetoothdevice.Connect(ba,_connectionparameters.DeviceMAC);
 }else {
_handleconnectionerror();
 };
 break;
case 1:
// The socket uses the same RemoteDevice prefix as the Bluetooth serial, so both kinds share one
// Connected handler.
if (Common.Not(_socket.IsInitialized())) { 
_socket.Initialize("RemoteDevice");};
// Connect gives up after 1500 ms; the failure then arrives as RemoteDevice_Connected(False) and
// goes through the retry counter.
_socket.Connect(ba,_connectionparameters.IPAddress,(int) (_connectionparameters.IPPort),(int) (1500));
 break;
case 2:
// Only the first USB device in the list is used.
if (_usbmanager.GetDevices().length>0) { 
anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper _ad = _usbmanager.GetDevices()[(int) (0)];
// Without permission, the request dialog is shown and the attempt counts as failed; a Retry in the
// connection error runs this method again, by which time permission may have been granted.
if (Common.Not(_usbmanager.HasPermission(_ad.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._language._translate("msgAllowUsbConnection")),Common.True);
_usbmanager.RequestPermission(_ad.getObject());
_handleconnectionerror();
 }else {
// Data from this port arrives as USBSerial_DataAvailable, which feeds the same receive path as the
// stream events.
_usbserial.Initialize("USBSerial",_ad.getObject(),(int) (-1));
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate));
// 8 data bits, parity code 0 and 1 stop bit; the baud rate comes from the connection parameters.
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
// If reading cannot start, the port is closed before the error is raised, so the next attempt
// begins with a closed port.
try {
_usbserial.StartReading(ba);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
_usbserial.Close();
_handleconnectionerror();
return "";
 };
// USB has no asynchronous connect, so the success path of RemoteDevice_Connected is entered
// directly.
_onconnected();
 };
 }else {
// No device attached: a short toast, then the same retry-or-abort choice.
Common.ToastMessageShow(BA.ObjectToCharSequence(main._language._translate("msgNoDevice")),Common.False);
_handleconnectionerror();
 };
 break;
}
;
return "";
}
public valnovio.AxisCloud.constants _appconstants = null;


// Sends the header lines one by one, waiting for the printer's answer after each line.
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
String _text = "";
String _result = "";
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (state != -1) {
switch (state) {
case 0:
{
state = 1;
if (true) break;
}
case 1:
this.state = 5;
// The group is built from the header scripts with the fiscal width and the command set of the
// selected model, and each element is sent below as one line.
group1 = parent._scriptmaster._buildgroup(ba,parent._printerscripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
if (true) break;

case 3:
state = 6;
// Each line is cut to NonFiscalChars before sending.
_text = parent._encodetext(_text,parent._deviceparameters /*valnovio.AxisCloud.printermain._tdeviceparameters*/ .NonFiscalChars);
// Sent with line command 0x2A at level 1, so its answer comes back as AnswerArrivedL1.
parent._sendtext(parent._buildline(parent._linecommand,_text),parent._linesendoption);
// One line per answer: the next line is not sent until the printer has answered this one.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 5:
this.state = 4;
// Loop test: with three lines index1 takes 0, 1 and 2, and the fourth test moves on to state 4.
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 4:
this.state = -1;
// CommandIsDone is raised after the last line, and also when the group is empty.
parent._onsenddone();
 if (true) break;
}
}
}
}

// Sends the footer lines one by one, waiting for the printer's answer after each line.
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
String _text = "";
String _result = "";
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (state != -1) {
switch (state) {
case 0:
{
state = 1;
if (true) break;
}
case 1:
this.state = 5;
// Same loop as SendHeader, run over the footer scripts.
group1 = parent._scriptmaster._buildgroup(ba,parent._printerscripts.Footers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
if (true) break;

case 3:
state = 6;
_text = parent._encodetext(_text,parent._deviceparameters /*valnovio.AxisCloud.printermain._tdeviceparameters*/ .NonFiscalChars);
parent._sendtext(parent._buildline(parent._linecommand,_text),parent._linesendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 4:
this.state = -1;
parent._onsenddone();
 if (true) break;
}
}
}
}

// Prints a Z or X report depending on the job's report type, then signals CommandIsDone.
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printereltradebg parent;
valnovio.AxisCloud.printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (state != -1) {
switch (state) {
case 0:
{
state = 1;
// A status request comes first, at level 0, so the report starts from a fresh answer and fresh
// status bytes.
parent._preparereports();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
}
case 7:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
state = 6;
// Only Z and X reports print; any other report type goes straight to CommandIsDone.
switch (BA.switchObjectToInt(_job.ReportType,parent._appconstants /*valnovio.AxisCloud.constants*/ ._rpt_zreport,parent._appconstants /*valnovio.AxisCloud.constants*/ ._rpt_xreport)) {
case 0: {
state = 3;
if (true) break;
}
case 1: {
state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
// _playtune raises level 0 when the tune has finished, or at once when the tune is empty, which is
// the event this Wait For needs.
parent._playtune(parent._melodymaster /*valnovio.AxisCloud.melodymaster*/ ._tune_zreport,parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
// Command 0x45 with "0" for the Z report; the X report below sends "2".
parent._sendtext(parent._buildline(parent._reportcommand,"0"),parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 6;
parent._playtune(parent._melodymaster /*valnovio.AxisCloud.melodymaster*/ ._tune_xreport,parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 6;
_result = (String) result[0];
parent._sendtext(parent._buildline(parent._reportcommand,"2"),parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 6:
this.state = -1;
// Raised as a delayed call, so ExecuteTask, which is waiting for CommandIsDone, resumes from the
// message loop and takes the next job.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
}
}
}
}
    /**
     * After _setup, _jobqueue and _commandqueue point at _jobs, so clearing any of them empties
     * the job queue.
     */
    public List _jobqueue = null;
    public Serial _btserial = null;
    public SocketWrapper _lansocket = null;
    public AsyncStreams _printerstreams = null;
    /**
     * Connection retries left. It starts at 0 from _class_globals and is set to 3 after each
     * successful connect and after each round of failed attempts runs out.
     */
    public int _connectattemptsleft = 0;
    public int _conntype = 0;

    /**
     * Handles the Connected event of the Bluetooth serial and of the LAN socket, and the direct
     * call for USB. On success it waits for the link to settle, wraps it in _printerstreams and
     * goes on to the printer check. On failure it closes the link and runs DoJobs again while
     * attempts remain, then asks the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        int _action = 0;
        printereltradebg parent;
        boolean _successful;

        public ResumableSub_RemoteDevice_Connected(printereltradebg parent, boolean successful) {
            this.parent = parent;
            _successful = successful;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 33;
                        // False, from a failed Bluetooth or LAN connect, takes the failure branch
                        // at state 13.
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
                        {
                            state = 11;
                            // A _conntype other than the three kinds skips the delay and the
                            // stream setup and goes straight to state 11.
                            int switchObjectToInt = BA.switchObjectToInt(this.parent._conntype,
                                    this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com);
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    if (switchObjectToInt != 2) {
                                        continue;
                                    }
                                    state = 10;
                                    continue;
                                }
                                state = 8;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    case 6:
                        state = 11;
                        // Bluetooth waits 999 ms after connecting before the streams are opened;
                        // LAN and USB wait 100 ms.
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
                        // USB gets no streams: its data comes through the USBSerial events, and
                        // _writeframe writes to the port directly.
                        state = 36;
                        return;
                    case 11:
                        // connected: reset the retry counter and go on
                        state = 33;
                        this.parent._connectattemptsleft = 3;
                        // The printer check runs before any job, and ExecuteTask starts only once
                        // the check has ended.
                        this.parent._onconnectionready();
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        {
                            state = 21;
                            int switchObjectToInt = BA.switchObjectToInt(this.parent._conntype,
                                    this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com);
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    if (switchObjectToInt != 2) {
                                        continue;
                                    }
                                    state = 20;
                                    continue;
                                }
                                state = 18;
                                continue;
                            }
                            state = 16;
                            continue;
                        }
                    case 16:
                        state = 21;
                        // On failure the link is closed by kind before a retry opens it again.
                        this.parent._btserial.Disconnect();
                        continue;
                    case 18:
                        state = 21;
                        this.parent._lansocket.Close();
                        continue;
                    case 20:
                        state = 21;
                        this.parent._usbserial.Close();
                        continue;
                    case 21:
                        state = 32;
                        // A fresh instance starts with 0 attempts, so its first failed connect
                        // goes straight to the user. After that, three silent retries run before
                        // the user is asked again, and the log shows attempts 3, 2 and 1.
                        if (this.parent._connectattemptsleft > 0) {
                            state = 23;
                            continue;
                        }
                        state = 25;
                        continue;
                    case 23:
                        state = 32;
                        utilities._writelog(ba,
                                "Connection atempt N:" + BA.NumberToString(this.parent._connectattemptsleft));
                        // A 300 ms pause before the next DoJobs; the counter is decremented after
                        // the pause.
                        Common.Sleep(ba, this, 300);
                        state = 37;
                        return;
                    case 25:
                        // out of attempts: report the error and let the user choose retry or abort
                        state = 26;
                        this.parent._connectattemptsleft = 3;
                        utilities._writelog(ba, "No connection to the printer");
                        // Raises the question through _handleuseraction, which answers with the
                        // UserAction_Click event waited for next.
                        this.parent._raiseerror(printerconstants._err_nocommunication);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 38;
                        return;
                    case 26:
                        {
                            state = 31;
                            int switchObjectToInt = BA.switchObjectToInt(_action,
                                    printerconstants._action_retry, printerconstants._action_abort);
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    continue;
                                }
                                state = 30;
                                continue;
                            }
                            state = 28;
                            continue;
                        }
                    case 28:
                        state = 31;
                        // Retry opens the link again with the counter already back at 3.
                        this.parent._dojobs();
                        continue;
                    case 30:
                        state = 31;
                        // Abort drops every queued job; the link stays closed and no job runs.
                        this.parent._jobqueue.Clear();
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
                        // The streams raise PrinterTX_NewData, PrinterTX_Error and
                        // PrinterTX_Terminated, and carry Bluetooth or LAN data in both
                        // directions.
                        this.parent._printerstreams.Initialize(ba,
                                this.parent._btserial.getInputStream(),
                                this.parent._btserial.getOutputStream(),
                                "PrinterTX");
                        continue;
                    case 35:
                        state = 11;
                        this.parent._printerstreams.Initialize(ba,
                                this.parent._lansocket.getInputStream(),
                                this.parent._lansocket.getOutputStream(),
                                "PrinterTX");
                        continue;
                    case 36:
                        state = 11;
                        continue;
                    case 37:
                        state = 32;
                        this.parent._connectattemptsleft--;
                        this.parent._dojobs();
                        continue;
                    case 38:
                        state = 26;
                        // The user's choice, as an int from UserAction_Click; a value other than
                        // retry or abort ends the sub with nothing done.
                        _action = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Prints one barcode with command 0x54. The data is a type code, a comma and the barcode text,
     * and the answer at level 0 ends the job.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        String _barcodetype = "";
        String _result = "";
        printereltradebg parent;
        printermain._tprnjobprintbarcode _job;

        public ResumableSub_PrintBarcode(printereltradebg parent,
                printermain._tprnjobprintbarcode job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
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
                        // numeric barcodes of 3..31 digits; anything else goes as type 4
                        if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3
                                && _job.Barcode.length() <= 31) {
                            // Numeric codes: length 8 gives type 1, length 13 type 2, and any
                            // other length from 3 to 31 type 3. For example, "12345678" is sent as
                            // "1,12345678".
                            state = 3;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        {
                            state = 11;
                            int switchObjectToInt = BA.switchObjectToInt(_job.Barcode.length(), 8, 13);
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    state = 10;
                                    continue;
                                }
                                state = 8;
                                continue;
                            }
                            state = 6;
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
                        // _sendmode is 0, so the answer arrives as AnswerArrivedL0.
                        this.parent._sendcommand(this.parent._buildcommand(this.parent._cmdprintbarcode,
                                _barcodetype + this.parent._fieldseparator + _job.Barcode),
                                this.parent._sendmode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 15;
                        return;
                    case 13:
                        state = 14;
                        // Codes that are not all digits, or whose length is outside 3..31, use
                        // type 4 with an extra ",4" field, so "AB-12" is sent as "4,AB-12,4".
                        _barcodetype = "4";
                        this.parent._sendcommand(this.parent._buildcommand(this.parent._cmdprintbarcode,
                                _barcodetype + this.parent._fieldseparator + _job.Barcode
                                + this.parent._fieldseparator + "4"),
                                this.parent._sendmode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 16;
                        return;
                    case 14:
                        state = -1;
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    case 15:
                        state = 14;
                        _result = (String) os[0];
                        continue;
                    case 16:
                        state = 14;
                        _result = (String) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public melodymaster melodyMaster = null;
    public printerconstants printerConstants = null;

    /**
     * Plays a tune one note per frame. Each note is sent with command 0x50 at level 2 and its
     * answer is waited for. Then the caller's level is pushed and raised, so the caller's Wait For
     * resumes only after the last note.
     */
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {

        public ResumableSub_PlayMusic(printereltradebg parent, String s,
                final int nextwaitforlevel) {
            this.parent = parent;
            this._s = s;
            this._nextwaitforlevel = nextwaitforlevel;
        }

        printereltradebg parent;
        String _s;
        int _nextwaitforlevel;

        int limit5;
        int step5;
        String[] _notes = null;
        int _i = 0;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] resultArgs) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notes = new String[(int) (0)];
                        Arrays.fill(_notes,"");
                        _i = 0;
                        // The tune text is prepared by melodymaster.padWithCodes and then split on
                        // ";" into notes.
                        _s = melodymaster.padWithCodes(ba,_s);
                        // Example: "A;B;C" gives three notes, sent as "A,200", "B,200" and
                        // "C,200".
                        _notes = Regex.Split(";", _s);
                        if (true) break;

                    case 1:
                        this.state = 4;
                        step5 = 1;
                        limit5 = (int) (_notes.length-1);
                        _i = 0 ;
                        this.state = 5;
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // Level 2 keeps the note answers apart from the caller's level-0 or
                        // level-1 wait, which must not resume once per note.
                        parent.sendCommand(parent.formatCommand(parent.playNoteCode, _notes[_i] + parent.noteSeparator + "200"), parent.answerLevel2);
                        parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        this.state = -1;
                        // hand the caller's wait level back once the melody is done
                        parent.waitForLevels.InsertAt(0, _nextwaitforlevel);
                        // Pushing the level and processing it at once raises exactly one
                        // AnswerArrivedLn for the caller, carrying the data of the last note's
                        // answer.
                        parent.processWaitLevels();
                        if (true) break;

                    case 5:
                        this.state = 4;
                        if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
                        if (true) break;

                    case 6:
                        this.state = 5;
                        _i = _i + (int) (0 + step5);
                        if (true) break;

                    case 7:
                        this.state = 6;
                        _result = ((String) resultArgs[0]);
                        if (true) break;
                }
            }
        }
    }

    /**
     * Cash in or out. A status request comes first. PayType 1 then plays the pay-in tune and sends
     * 0x46 with the sum, and PayType 2 plays the pay-out tune and sends 0x46 with the sum negated.
     * A final 0x4A request ends every path before CommandIsDone. Any other PayType sends only the
     * two status requests.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {

        public ResumableSub_PayInOut(printereltradebg parent, printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }

        printereltradebg parent;
        printermain._tprnjobpayinout _job;

        String _result = "";


        @Override
        public void resume(BA ba, Object[] resultArgs) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.prepareCommand();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 1:
                        this.state = 4;
                        // PayType 1 goes through state 3 and rejoins at state 4, where the PayType
                        // 2 test fails, so only one branch runs.
                        if (_job.PayType==1) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        parent.playTune(parent._melodymaster._tune_payin,parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 7;
                        if (_job.PayType==2) {
                            this.state = 6;
                        }
                        if (true) break;

                    case 6:
                        this.state = 7;
                        parent.playTune(parent._melodymaster._tune_payout,parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 7:
                        this.state = -1;
                        // closeCommandCode is 0x4A, the status request code, sent without data.
                        parent.sendCommand(parent.formatCommand(parent.closeCommandCode,""),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;

                    case 8:
                        this.state = 1;
                        _result = ((String) resultArgs[0]);
                        if (true) break;

                    case 9:
                        this.state = 4;
                        _result = ((String) resultArgs[0]);
                        // The sum as B4A number text; the pay-out branch sends the same sum with a
                        // leading minus.
                        parent.sendCommand(parent.formatCommand(parent.cashInOutCode,BA.NumberToString(_job.PaySum)),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 4;
                        _result = ((String) resultArgs[0]);
                        if (true) break;

                    case 11:
                        this.state = 7;
                        _result = ((String) resultArgs[0]);
                        parent.sendCommand(parent.formatCommand(parent.cashInOutCode,BA.NumberToString(-_job.PaySum)),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 7;
                        _result = ((String) resultArgs[0]);
                        if (true) break;

                    case 13:
                        this.state = -1;
                        _result = ((String) resultArgs[0]);
                        parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
                        if (true) break;
                }
            }
        }
    }

    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

        public ResumableSub_NonFiscalPrintText(printereltradebg parent, printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }

        printereltradebg parent;
        printermain._tprnjobnonfiscalprinttext _job;

        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] resultArgs) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        _s = "";
                        _text = _job.Text;
                        // The command set is looked up in printerconstants.commandSets by the
                        // index that _setselected_printer stored.
                        _cmdset = (printerconstants._commandset) (parent._printerconstants.commandSets.Get(parent._printercommandset));
                        _text = parent._scriptmaster.applyCommandSet(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
                        // padText only cuts to the non-fiscal width; shorter text is sent
                        // unchanged.
                        _s = parent.padText(_text,(int) (parent._deviceparameters.NonFiscalChars));
                        // Command 0x2A at level 0.
                        parent.sendCommand(parent.formatCommand(parent.nonFiscalTextCode,_s),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _result = ((String) resultArgs[0]);
                        parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
                        if (true) break;
                }
            }
        }
    }
/**
 * Holds the status item's question while handleUserAction waits for it; each new question replaces
 * it.
 */
public Common.ResumableSubWrapper _completesub = null;
public valnovio.AxisCloud.melodymaster _melody = null;
    /**
     * Opens a non-fiscal receipt: a status request, command 0x26 without data, another status
     * request, then CommandIsDone. Each step waits for its level-0 answer.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printereltradebg parent;
        valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
        String _result = "";

            @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // Each Wait For returns here with the state to continue from
        while (true) {
if (state == -1)
return;
switch (state) {
case 0:
// The state is first set to -1 and then to the resume state just before the return, so only the
// later value counts when the Wait For resumes.
this.state = -1;
parent._startnonfiscal /*String*/ ();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
// _logbuilder is not a Number, so _sendcommand uses level 0 for this frame.
parent._sendcommand /*Object*/ (parent._buildcommand /*String*/ (parent._opencommand,""),parent._logbuilder);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._continuenonfiscalopen ();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
    /**
     * Closes the non-fiscal receipt: a status request, command 0x27, the close tune, then
     * CommandIsDone.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printereltradebg parent;
        valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
        String _result = "";

            @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // Each Wait For returns here with the state to continue from
        while (true) {
if (state == -1)
return;
switch (state) {
case 0:
this.state = -1;
parent._stopnonfiscal /*String*/ ();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand /*Object*/ (parent._buildcommand /*String*/ (parent._commandbase,""),parent._logbuilder);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
// The tune raises level 0 when its last note is answered, or at once when the tune text is empty.
parent._sendtune /*Object*/ (parent._melody._tune_nfclose /*melodymaster._tprinttune*/ ,parent._logbuilder);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
    /**
     * Asks the user what to do about an error and turns the answer into the UserAction_Click event
     * that ConnectionError, RemoteDevice_Connected and GetAnswer wait for.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(valnovio.AxisCloud.printereltradebg parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        valnovio.AxisCloud.printereltradebg parent;
        int _error;
        int _result = 0;

            @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // Each Wait For returns here with the state to continue from
        while (true) {
if (state == -1)
return;
switch (state) {
case 0:
this.state = 1;
break;
case 1:
this.state = 4;
// Without an initialised status item nothing is asked and no UserAction_Click is raised.
if (parent._printerstatus.IsInitialized()) {
this.state = 3;
}
break;
case 3:
this.state = 4;
// The status item returns its own resumable sub; Wait For complete resumes here with that sub's
// return value.
parent._completesub = parent._printerstatus._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent._completesub);
this.state = 5;
return;
case 4:
this.state = -1;
break;
case 5:
this.state = 4;
_result = (Integer) result[0];
// Raised as a delayed call, so the waiting sub resumes from the message loop and not inside this
// one.
Common.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
break;

            }
        }
    }
}
    public List answerList = null;
    public String charset = "";
    public device printerDevice = null;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Parses one received frame: the text from 0x01 up to, but not including, 0x03. It clears the
     * six status bytes, takes the data between the command byte and 0x04, splits it on commas and
     * copies the six bytes that follow 0x04. If the no-paper flag is set it asks the user, and may
     * resend the last frame, before finishAnswer raises the waiting level.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printereltradebg parent, String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        valnovio.AxisCloud.printereltradebg parent;
        String _rawanswer;

        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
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
                        //C
                        this.state = 1;
                        _s = "";
                        _bconv = new ByteConverter();
                        _i = 0;
                        _j = 0;
                        _s = _rawanswer;
                        ;
                        if (true) break;

                    case 1:
                        //if
                        this.state = 6;
                        // A lone SYN means busy: the sub ends without publishing, so no level is
                        // consumed and the waiter keeps waiting for the real answer.
                        if (_s.length()==1) { 
                            if ((_s).substring((int) (0), (int) (1)).equals(BA.ObjectToString(Common.Chr(parent.singleCharAnswerCode)))) {
                                this.state = 3;
                            }
                        };
                        if (true) break;

                    case 3:
                        //C
                        this.state = 6;
                        if (true) return;
                        if (true) break;

                    case 6:
                        //C
                        this.state = 7;
                        ;
                        if (true) break;

                    case 7:
                        //if
                        this.state = 12;
                        if (device.debugEnabled) { 
                            this.state = 9;
                        };
                        if (true) break;

                    case 9:
                        //C
                        this.state = 12;
                        utilities.logLine(ba, "<- "+_s);
                        if (true) break;

                    case 12:
                        //C
                        this.state = 13;
                        ;
                        if (true) break;

                    case 13:
                        //for
                        this.state = 16;
                        step8 = 1;
                        limit8 = (int) (5);
                        _j = (int) (0) ;
                        this.state = 72;
                        if (true) break;

                    case 15:
                        //C
                        this.state = 73;
                        // Status bytes are cleared before parsing, so a frame without 0x04 leaves
                        // all six at zero and no flag tests true.
                        parent.statusBytes[_j] = (byte) (0);
                        if (true) break;

                    case 16:
                        //C
                        this.state = 17;
                        // Bytes are taken in _charset, so index i in _mybytes and in _s refers to
                        // the same character.
                        _mybytes = new byte[_s.length()];
                        _mybytes = _bconv.StringToBytes(_s,parent._charset);
                        if (true) break;

                    case 17:
                        //if
                        this.state = 71;
                        // Frames shorter than 13 characters end the sub at state 70 without
                        // publishing, just as a SYN does.
                        if (_s.length()>=13) { 
                            this.state = 19;
                        }else {
                            this.state = 70;
                        };
                        if (true) break;

                    case 19:
                        //C
                        this.state = 20;
                        if (true) break;

                    case 20:
                        //C
                        this.state = 68;
                        this.state = 22;
                        if (true) break;

                    case 22:
                        //C
                        this.state = 23;
                        if (true) break;

                    case 23:
                        //for
                        this.state = 45;
                        step15 = 1;
                        // The search stops at length minus 7, so the six status bytes at i+1 to
                        // i+6 stay inside the frame; for a 19-character frame the last index tried
                        // is 12.
                        limit15 = (int) (_s.length()-7);
                        _i = (int) (0) ;
                        this.state = 74;
                        if (true) break;

                    case 25:
                        //C
                        this.state = 26;
                        if (true) break;

                    case 26:
                        //if
                        this.state = 44;
                        // The first 0x04 found ends the search, because state 43 jumps to 45.
                        if (_mybytes[_i]==parent.startMarker) { 
                            this.state = 28;
                        };
                        if (true) break;

                    case 28:
                        //C
                        this.state = 29;
                        // Index 3 is the command byte: 01, length, sequence, command.
                        parent.statusCode = _mybytes[(int) (3)];
                        if (true) break;

                    case 29:
                        //if
                        this.state = 34;
                        if (_i>4) { 
                            this.state = 31;
                        }else {
                            this.state = 33;
                        };
                        if (true) break;

                    case 31:
                        //C
                        this.state = 34;
                        // The data runs from index 4 up to the 0x04. Example: 01 27 21 4A "A,B" 04
                        // puts the 0x04 at index 7, so statusText is "A,B" and split gives "A" and
                        // "B"; with no data the 0x04 sits at index 4 and statusText is empty.
                        parent.statusText = _s.substring((int) (4),(int) (_i));
                        if (true) break;

                    case 33:
                        //C
                        this.state = 34;
                        parent.statusText = "";
                        if (true) break;

                    case 34:
                        //C
                        this.state = 35;
                        parent.split = Regex.Split(parent.splitText,parent.statusText);
                        if (true) break;

                    case 35:
                        //for
                        this.state = 38;
                        step24 = 1;
                        limit24 = (int) (5);
                        _j = (int) (0) ;
                        this.state = 76;
                        if (true) break;

                    case 37:
                        //C
                        this.state = 77;
                        // Status bytes follow the 0x04; in the example above they are indices 8 to
                        // 13.
                        parent.statusBytes[_j] = (byte) (_mybytes[(int) (_i+_j+1)]);
                        if (true) break;

                    case 38:
                        //if
                        this.state = 43;
                        if (device.debugEnabled) { 
                            this.state = 40;
                        };
                        if (true) break;

                    case 40:
                        //C
                        this.state = 43;
                        utilities.logLine(ba, "Status Bytes: "+utilities.describeBytes(ba, _bconv.HexFromBytes(parent.statusBytes)));
                        if (true) break;

                    case 43:
                        //C
                        this.state = 44;
                        this.state = 45;
                        if (true) break;

                    case 44:
                        //C
                        this.state = 75;
                        ;
                        if (true) break;

                    case 45:
                        //C
                        this.state = 46;
                        _localerror = printerconstants._err_noerror;
                        if (true) break;

                    case 46:
                        //if
                        this.state = 51;
                        // Only the no-paper flag, byte 2 bit 0, is treated as an error here.
                        if (parent.isFlagSet(parent._flag_nopaper)) { 
                            this.state = 48;
                        };
                        if (true) break;

                    case 48:
                        //C
                        this.state = 51;
                        _localerror = printerconstants._err_nopaper;
                        if (true) break;

                    case 51:
                        //C
                        this.state = 52;
                        ;
                        if (true) break;

                    case 52:
                        //if
                        this.state = 65;
                        if (_localerror!=printerconstants._err_noerror) { 
                            this.state = 54;
                        };
                        if (true) break;

                    case 54:
                        //C
                        this.state = 55;
                        // Asks through _handleuseraction; the answer comes back as
                        // UserAction_Click.
                        parent.showPrinterError(_localerror);
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 78;
                        return;
                    case 78:
                        //C
                        this.state = 55;
                        _action = (Integer) result[0];
                        ;
                        if (true) break;

                    case 55:
                        //select
                        this.state = 64;
                        // Retry goes to state 57 and abort clears answerList and the queued jobs. Any other value
                        // skips both and goes straight to finishAnswer.
                        switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                            case 0: {
                                this.state = 57;
                                break;
                            }
                            case 1: {
                                this.state = 63;
                                break;
                            }
                        }
                        if (true) break;

                    case 57:
                        //C
                        this.state = 58;
                        if (true) break;

                    case 58:
                        //if
                        this.state = 61;
                        // On retry the last command is sent again: the printer rejects a command
                        // while it has no paper.
                        this.state = 60;
                        if (true) break;

                    case 60:
                        //C
                        this.state = 61;
                        // Retry rebuilds the frame from _lastcommand and _lastcommanddata, with a
                        // new sequence number, at level 2. This sub waits on that level alone, so
                        // the original command's waiter is not resumed by the resend's answer. A
                        // new GetAnswer parses that answer first, and finishAnswer below then
                        // publishes the resent answer's data to the original waiter.
                        parent._sendcommand(parent._buildframe(parent._lastcommand,parent._lastcommanddata),2);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 79;
                        return;
                    case 79:
                        //C
                        this.state = 61;
                        _result = (String) result[0];
                        if (true) break;

                    case 61:
                        //C
                        this.state = 64;
                        if (true) break;

                    case 63:
                        //C
                        this.state = 64;
                        // Abort empties the level queue and the job queue; finishAnswer below then
                        // finds no level and raises AnswerArrivedL0.
                        parent.answerList.Clear();
                        parent._jobs.Clear();
                        if (true) break;

                    case 64:
                        //C
                        this.state = 65;
                        if (true) break;

                    case 65:
                        //C
                        this.state = 68;
                        // Publishing happens once per parsed frame, after any retry.
                        parent.finishAnswer();
                        if (true) return;
                        if (true) break;

                    case 67:
                        //C
                        this.state = 68;
                        if (true) return;
                        if (true) break;

                    case 68:
                        //C
                        this.state = 71;
                        if (true) break;

                    case 70:
                        //C
                        this.state = 71;
                        if (true) return;
                        if (true) break;

                    case 71:
                        //C
                        this.state = -1;
                        ;
                        if (true) break;

                    case 72:
                        //C
                        this.state = 16;
                        if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
                        if (true) break;

                    case 73:
                        //C
                        this.state = 72;
                        _j = ((int)(0 + _j + step8)) ;
                        if (true) break;

                    case 74:
                        //C
                        this.state = 45;
                        if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
                        if (true) break;

                    case 75:
                        //C
                        this.state = 74;
                        _i = ((int)(0 + _i + step15)) ;
                        if (true) break;

                    case 76:
                        //C
                        this.state = 38;
                        if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
                        if (true) break;

                    case 77:
                        //C
                        this.state = 76;
                        _j = ((int)(0 + _j + step24)) ;
                        if (true) break;
                }
            }
        }
        int step8;
        int limit8;
        int step15;
        int limit15;
        int step24;
        int limit24;
    }
public valnovio.AxisCloud.programdata programData = null;

/**
 * Sells one item with command 0x31. The text is the name cut to the fiscal width, a tab, a
 * Cyrillic tax-group letter chosen by VATIndex and the price with two decimals. For a quantity
 * other than 1, a "*" and the quantity with three decimals follow.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
    public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printereltradebg parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printereltradebg parent;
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
                    state = 1;
                    _s = "";
                    // Cut to FiscalChars and then trimmed, so the name can end up shorter than the
                    // width.
                    _s = parent._fittext(_job.ItemName,parent._deviceparameters.FiscalChars).trim();
                    if (true) break;

                case 1:
                    state = 12;
                    // tax group letter by VAT index
                    switch (BA.switchObjectToInt(_job.VATIndex,(int)(1),(int)(2),(int)(3),(int)(4))) {
                        // VATIndex 1 to 4 select the four cases below in order; any other index
                        // uses the same letter as index 1.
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
                        default:
                            state = 11;
                            break;
                    }
                    if (true) break;

                case 3:
                    state = 12;
                    _s = _s+"\tБ";
                    if (true) break;

                case 5:
                    state = 12;
                    _s = _s+"\tА";
                    if (true) break;

                case 7:
                    state = 12;
                    _s = _s+"\tВ";
                    if (true) break;

                case 9:
                    state = 12;
                    _s = _s+"\tГ";
                    if (true) break;

                case 11:
                    state = 12;
                    _s = _s+"\tБ";
                    if (true) break;

                case 12:
                    state = 13;
                    // At least one integer digit, exactly two decimals and no grouping, so 1.5
                    // becomes "1.50".
                    _s = _s+parent.__c.NumberFormat2(_job.Price,1,(int) (2),(int) (2),parent.__c.False);
                    if (true) break;

                case 13:
                    state = 18;
                    if (_job.Quantity!=1) {
                        state = 15;
                    }
                    if (true) break;

                case 15:
                    state = 18;
                    // Example: "Milk" with VATIndex 2, price 1.5 and quantity 2 gives "Milk", a
                    // tab and "А1.50*2.000".
                    _s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,1,(int) (3),(int) (3),parent.__c.False);
                    if (true) break;

                case 18:
                    state = -1;
                    // commandTarget is 0, so the answer arrives as AnswerArrivedL0.
                    parent._sendcommand(parent._formatline(parent.sellItemCommand,_s),parent.commandTarget);
                    parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 19;
                    return;
                case 19:
                    state = -1;
                    _result = (String) result[0];
                    parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                    if (true) break;
            }
        }
    }
}
/**
 * Prints free text on a fiscal receipt with command 0x36 and raises CommandIsDone when the printer
 * answers.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
    public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printereltradebg parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printereltradebg parent;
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
                    state = -1;
                    _s = "";
                    _text = _job.Text;
                    _cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._printercommandset));
                    // The text is translated with the fiscal width, then cut to the non-fiscal
                    // width before it is sent.
                    _text = parent._scriptmaster.translateText(ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
                    _s = parent._fittext(_text,parent._deviceparameters.NonFiscalChars);
                    parent._sendcommand(parent._formatline(parent.printTextCommand,_s),parent.commandTarget);
                    parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;

                case 1:
                    state = -1;
                    _result = (String) result[0];
                    parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                    if (true) break;
            }
        }
    }
}
/**
 * Records a payment with command 0x35: a tab and a letter for the payment kind, then the sum with
 * two decimals.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
    public ResumableSub_FiscalPayment(valnovio.AxisCloud.printereltradebg parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printereltradebg parent;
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
                    state = 1;
                    _s = "";
                    if (true) break;

                case 1:
                    state = 10;
                    // _payment_cash, _payment_bank, _payment_card and _payment_taln give P, M, L
                    // and C. Any other PayType leaves _s empty, so only the amount is sent,
                    // without a tab.
                    switch (BA.switchObjectToInt(_job.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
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
                    _s = "\t"+"P";
                    if (true) break;

                case 5:
                    state = 10;
                    _s = "\t"+"M";
                    if (true) break;

                case 7:
                    state = 10;
                    _s = "\t"+"L";
                    if (true) break;

                case 9:
                    state = 10;
                    _s = "\t"+"C";
                    if (true) break;

                case 10:
                    state = -1;
                    // Example: cash of 10 gives a tab and "P10.00".
                    _s = _s+parent.__c.NumberFormat2(_job.PaySum,1,(int) (2),(int) (2),parent.__c.False);
                    parent._sendcommand(parent._formatline(parent.paymentCommand,_s),parent.commandTarget);
                    parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;

                case 11:
                    state = -1;
                    _result = (String) result[0];
                    parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                    if (true) break;
            }
        }
    }
}
   public utilities utilitiesModule = null;

   /**
    * Closes the fiscal receipt: a status request, command 0x38, the close tune, then
    * CommandIsDone.
    */
   public static class ResumableSub_FiscalClose extends BA.ResumableSub {
       public ResumableSub_FiscalClose(valnovio.AxisCloud.printereltradebg parent,printermain._tprnjobfiscalclose _job) {
           this.parent = parent;
           this._job = _job;
       }
       valnovio.AxisCloud.printereltradebg parent;
       printermain._tprnjobfiscalclose _job;
       String _result = "";

       @Override
       public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

           while (true) {
			switch (state) {
			case -1:
				return;

			case 0:
				this.state = -1;
				parent.resetFiscalState();
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 1;
				return;
			case 1:
				this.state = -1;
				_result = (String) result[0];
				parent.sendFiscalCommand(parent.buildFiscalCommand(parent.closeCommand,""),parent.fiscalPort);
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 2;
				return;
			case 2:
				this.state = -1;
				_result = (String) result[0];
				// fiscalPort is 0, so the tune's end arrives as AnswerArrivedL0.
				parent.runTune(melodymaster._tune_fclose,parent.fiscalPort);
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 3;
				return;
			case 3:
				this.state = -1;
				_result = (String) result[0];
				Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
				continue;
			default:
				continue;
            }
		}
       }
    }
   /**
    * Opens a fiscal receipt with command 0x30 between two status requests. The data starts with
    * the job's Param only when ParamType is _pt_unp. It then adds "L1" for a sale or a refund
    * block for a refund, while other receipt types send only the Param part.
    */
   public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
       public ResumableSub_FiscalOpen(valnovio.AxisCloud.printereltradebg parent,printermain._tprnjobfiscalopen _job) {
           this.parent = parent;
           this._job = _job;
       }
       valnovio.AxisCloud.printereltradebg parent;
       printermain._tprnjobfiscalopen _job;
       String _s = "";
       String _unp = "";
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
				_unp = "";
				parent.prepareFiscal();
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 20;
				return;
			case 20:
				this.state = 1;
				_result = (String) result[0];
				continue;

			case 1:
				// Select Job.ParamType
				this.state = 6;
				// switchObjectToInt returns 0 only when ParamType equals _pt_unp; any other value
				// takes state 5 and clears _s.
				if (BA.switchObjectToInt(_job.ParamType,printerconstants._pt_unp) != 0) {
					this.state = 5;
					continue;
				}
				this.state = 3;
				continue;

			case 3:
				this.state = 6;
				_s = _job.Param;
				continue;

			case 5:
				this.state = 6;
				_s = "";
				continue;

			case 6:
				this.state = 11;
				if (_unp.equals("")) {
					this.state = 8;
				}
				continue;

			case 8:
				this.state = 11;
				_unp = "ET012345-0001-0000001";
				continue;

			case 11:
				this.state = 12;
				continue;

			case 12:
				// Select Job.ReceiptType
				this.state = 19;
				switch (BA.switchObjectToInt(_job.ReceiptType,printerconstants._rt_sale,printerconstants._rt_refund)) {
				case 0:
					this.state = 14;
					break;
				case 1:
					this.state = 16;
					break;
				default:
					this.state = 18;
					break;
				}
				continue;

			case 14:
				this.state = 19;
				// Sale example: Param "X" with ParamType _pt_unp gives "XL1"; with any other
				// ParamType the data is just "L1".
				_s = _s + "L1";
				continue;

			case 16:
				this.state = 19;
				// Refund: a tab, "R1,1,", the current time formatted by utilities.formatDateTime,
				// a tab and a fixed number.
				_s = _s + "\tR1,1," + utilities.formatDateTime(ba, DateTime.getNow(), "DD-MM-YY HH:MM") + "\t12345678";
				continue;

			case 18:
				this.state = 19;
				_s = "" + _s;
				continue;

			case 19:
				this.state = -1;
				parent.sendFiscalCommand(parent.buildFiscalCommand(parent.fiscalMode,_s),parent.fiscalPort);
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 21;
				return;
			case 21:
				this.state = -1;
				_result = (String) result[0];
				// finishFiscal is another status request; its answer ends the job.
				parent.finishFiscal();
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 22;
				return;
			case 22:
				this.state = -1;
				_result = (String) result[0];
				Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
				continue;
			default:
				continue;
            }
		}
       }
    }

// active connection kind: _conn_bt, _conn_lan or _conn_com
public int conn_type = 0;


public printerstatussvitem _status = null;
public Serial serial_bt = null;
public SocketWrapper socket_lan = null;
public AsyncStreams ast = null;



public printerconstants _config = null;
/**
 * Runs queued jobs one at a time: it takes the front job, starts its sub by type and waits for
 * CommandIsDone before going on. When the queue is empty it closes the link by kind and clears the
 * status item's error.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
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
//do while: jobs left in the queue
this.state = 38;
// The queue size is tested again after each job, so jobs added while one runs are also taken, and
// a queue cleared by an abort ends the loop.
if (parent._jobs.getSize()>0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The job is removed before it runs, so an abort that clears _jobs does not touch the job in
// progress.
_job = parent._jobs.Get((int) (0));
parent._jobs.RemoveAt((int) (0));
if (true) break;

case 4:
//if
this.state = 9;
if (parent._conntype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.serial_bt.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//select on the job type
this.state = 37;
// switchObjectToInt(true, ...) returns the index of the first test that is true, so the order of
// the instanceof tests picks the case. A job of any other type matches none, and the loop moves on
// to the next job.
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
parent._cmd_fiscalopen((printermain._tprnjobfiscalopen)(_job));
// The job sub's delayed CommandIsDone resumes this loop; the job's own answer waits all happen
// before it.
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 14:
this.state = 37;
parent._cmd_fiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 16:
this.state = 37;
parent._cmd_fiscalprinttext((printermain._tprnjobfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 18:
this.state = 37;
parent._cmd_fiscalpayment((printermain._tprnjobfiscalpayment)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 20:
this.state = 37;
parent._cmd_fiscalclose((printermain._tprnjobfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 22:
this.state = 37;
parent._cmd_nonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 24:
this.state = 37;
parent._cmd_nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 26:
this.state = 37;
parent._cmd_nonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 28:
this.state = 37;
parent._cmd_printbarcode((printermain._tprnjobprintbarcode)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 30:
this.state = 37;
parent._cmd_report((printermain._tprnjobreport)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 32:
this.state = 37;
parent._cmd_payinout((printermain._tprnjobpayinout)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 34:
this.state = 37;
parent._cmd_cashdraweropen((printermain._tprnjobcashdraweropen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 36:
this.state = 37;
parent._cmd_completeoperation((printermain._tprnjobcompleteoperation)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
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
//select on the connection kind to close it
this.state = 45;
// Runs once the queue is empty: Bluetooth and LAN flush the streams first, while USB is closed at
// once.
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
// SendAllAndClose sends what is still queued before closing, and the 100 ms sleep gives it time
// before the link itself is closed.
parent.ast.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;
case 59:
this.state = 45;
parent.socket_lan.Close();
parent.serial_bt.Disconnect();
if (true) break;

case 42:
this.state = 45;
parent.ast.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;
case 60:
this.state = 45;
parent.socket_lan.Close();
if (true) break;

case 44:
this.state = 45;
parent._usbserial.Close();
 if (true) break;

case 45:
this.state = -1;
// Clears any error left on the status item once the run ends.
parent._printerstatus._seterror(printerconstants._err_noerror);
if (true) break;
}
}
}
}
/**
 * Puts the no-communication error to the user. On retry it marks the status as retrying and calls
 * DoJobs again; on abort it clears the error and the job queue; any other answer does nothing.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// _reporterror goes through _handleuseraction, whose UserAction_Click is the event waited for
// next.
parent._reporterror(printerconstants._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
if (true) break;

case 1:
//select on the user's choice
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
parent._printerstatus._seterror(printerconstants._err_retrying);
parent._dojobs();
if (true) break;
case 5:
this.state = 6;
parent._printerstatus._seterror(printerconstants._err_noerror);
parent._jobs.Clear();
 if (true) break;

case 6:
this.state = -1;
if (true) return ;
}
}
}
}
// Resumable state machine: sends the mode command, then one more command for each open mode flag,
// waiting for the printer's answer after every command.
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
innerCheckFlags:
while (true) {
while (true) {
switch (state) {
case -1:
// State -1 leaves both loops through the label and ends the sub.
break innerCheckFlags;
case 0:
state = 1;
// The first command is 0x4A with data "W" at level 1; its answer refreshes the status bytes that
// the two flag tests below read.
parent.writeLogLine(parent.formatLogText(parent._modecode,("W")),parent._logfooter);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 8;
return;
case 1:
state = 4;
// Flag "25", byte 2 bit 5: when set, command 0x27 is sent, the same code NonFiscalClose uses.
if (parent.isModeOpen(parent._flag_nonfiscalmodeopen)==true) { 
state = 3;
}if (true) break;
case 3:
state = 4;
parent.writeLogLine(parent.formatLogText(parent._nonfiscalcode,("")),parent._logfooter);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 9;
return;
case 4:
state = 7;
// Flag "23", byte 2 bit 3, read from the latest answer, which after the branch above is the answer
// to 0x27.
if (parent.isModeOpen(parent._flag_fiscalmodeopen)==true) { 
state = 6;
}if (true) break;

case 6:
state = 7;
// Command 0x3E without data, followed by a plain 0x4A request.
parent.writeLogLine(parent.formatLogText(parent._logtag,("")),parent._logfooter);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 10;
return;
case 7:
state = -1;
// finishPrinterCheck starts ExecuteTask.
parent.finishPrinterCheck();
if (true) break;

case 8:
state = 1;
_result = (String) result[0];
if (true) break;

case 9:
state = 4;
_result = (String) result[0];
if (true) break;

case 10:
state = 7;
_result = (String) result[0];
parent.writeLogLine(parent.formatLogText(parent._modecode,("")),parent._logfooter);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 11;
return;

case 11:
state = 7;
_result = (String) result[0];
if (true) break;
}
}

}
}
}
// Resumable state machine: reads the ECR info (time, id, last receipt) from three printer answers,
// then hands it to main's Print_SaveOperationToFile when that sub exists.
public static class ResumableSub_CompleteOperation extends BA.ResumableSub {
public ResumableSub_CompleteOperation(valnovio.AxisCloud.printereltradebg parent,printermain._tprnjobcompleteoperation job) {
this.parent = parent;
this._job = job;
}
valnovio.AxisCloud.printereltradebg parent;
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
                state = 1;
// Each field is read right after its answer arrives, because every parsed answer replaces
// _receiptfields.
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
// Command 0x3E at level 0; field 0 of its answer becomes RealTime.
parent.writeLogLine(parent.formatLogText(parent._logtag,("")),parent._ecrinfofooter);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
state = 7;
return;
case 7:
state = 1;
_result = (String) result[0];
_ecrinfo.RealTime /*String*/  = parent._receiptfields /*String[]*/ [(int) (0)];
parent.writeLogLine(parent.formatLogText(parent._ecridcode,("")),parent._ecrinfofooter);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
state = 8;
return;
case 8:
state = 1;
_result = (String) result[0];
// The answer to 0x5A needs at least five fields; field 4 is taken as the ECR id.
_ecrinfo.ECRID /*String*/  = parent._receiptfields /*String[]*/ [(int) (4)];
parent.writeLogLine(parent.formatLogText(parent._lastreceiptcode,("")),parent._ecrinfofooter);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
state = 9;
return;
case 9:
state = 1;
_result = (String) result[0];
// Field 0 of the answer to 0x71 is parsed as a double and truncated to long: "125" gives 125, and
// non-numeric text throws.
_ecrinfo.LastReceipt /*long*/  = (long) (Double.parseDouble(parent._receiptfields /*String[]*/ [(int) (0)]));
// CommandIsDone is queued before the save call, but as a delayed call it is delivered after this
// sub returns, so the save runs first.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

case 1:
state = 6;
// The save is optional: main is called only if it has Print_SaveOperationToFile, and CallSubNew2
// calls it immediately.
if (parent.__c.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
state = 3;
}if (true) break;

case 3:
state = 6;
parent.__c.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
if (true) break;

case 6:
state = -1;
if (true) break;
}
    }
}
}
 

/**
 * Opens the cash drawer with command 0x6A and data "500" followed by _code, then raises
 * CommandIsDone when the printer answers.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
	public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printereltradebg parent;
	valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
	String _result = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = -1;
 // send the cash drawer command, then wait for the printer's answer
parent._sendbytes(parent._buildframe(parent._port,"500"+parent._code),parent._code);
// _code is a String, so _sendbytes uses level 0 and the answer arrives as AnswerArrivedL0.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}

    // Added at merge time: dispatches the by-name subs that this class declares.
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so that Sender works inside the called sub.
        BA.senderHolder.set(sender);
        // Only these ten names are dispatched here; any other name returns SubNotFound.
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
            // The Map wrapper is unwrapped, so the caller gets the underlying map object.
            return _getdevice_settingsrequirements().getObject();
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
            // The id may arrive as any Number and is narrowed to int.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

// Declared at merge time: _class_globals initialises these, but no piece declared them.
public int deviceMode = 0;
public int portCode = 0;
public int _ascii_0 = 0;
public int _ascii_1 = 0;
public int _ascii_6 = 0;
public int _ascii_5 = 0;
public int _ascii_8 = 0;
public int _ascii_ampersand = 0;
public int _ascii_asterisk = 0;
public int _ascii_apostrophe = 0;
public int _ascii_e = 0;
public int _ascii_t = 0;
public int _ascii_p = 0;
public int _ascii_greater = 0;
public int _ascii_j = 0;
public int _ascii_z = 0;
public int _ascii_q = 0;
public int _ascii_f = 0;
public int _ascii_j_lower = 0;
public int _zero_offset = 0;
public int _one_step = 0;
public int _five_step = 0;
public int _four_buffer_size = 0;
public int _three_step = 0;
public int _twentytwo_buffer_size = 0;
public String _delimiter = "";
public String _empty_string = "";
public long _zero_number = 0L;
public String[] stringArray = null;
public byte[] byteBuffer = null;
public int _offsetcount = 0;
public String bufferText = "";
public anywheresoftware.b4a.objects.collections.List bufferList = null;
public long _templong = 0L;
public int _tempcount = 0;
public int _templen = 0;

// =====================================================================================
// Members the pieces call but no piece declared. Datecs-classic frame, as _buildframe builds it:
// 01 LEN SEQ CMD DATA 05 BCC(4 nibbles +0x30) 03, LEN = 0x20+4+len(DATA), SEQ 0x20..0x6F.
// Answer: 01 LEN SEQ CMD DATA 04 <6 status bytes> 05 BCC 03; a lone SYN (0x16) means "busy",
// NAK (0x15) asks for the frame again. Data fields are split on ",".
// One real member each; the other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// frame control characters
public int _preamble = 1;
/**
 * The postamble 0x05 closes the data and is included in the checksum.
 */
public int _postamble = 5;
/**
 * The terminator 0x03 ends a frame; the receive path cuts answers at it.
 */
public int _terminator = 3;
// last frame built (command and data) and sent; a retry or a NAK sends it again
public int _lastcommand = 0;
public String _lastcommanddata = "";
/**
 * The exact text written last. A NAK sends it again as it is, unlike the paper-out retry, which
 * rebuilds the frame.
 */
public String _lastframe = "";
// the six status bytes of the last answer; statusBytes is the same array
public byte[] _statusbytes = new byte[6];
/**
 * Declared after _statusbytes, so its initializer sees that array and both names share it.
 */
public byte[] statusBytes = _statusbytes;
// answer parsing (GetAnswer): 04 before the status bytes, SYN answered alone, the command byte of
// the answer, its data part and the fields of the data split on ","
public int startMarker = 4;
/**
 * 0x16 (SYN); a one-character answer equal to it is ignored by GetAnswer.
 */
public int singleCharAnswerCode = 0x16;
public int statusCode = 0;
public String statusText = "";
/**
 * The data is split with Regex.Split, so this text is a regular expression, in which a comma has
 * no special meaning.
 */
public String splitText = ",";
public String[] split = new String[0];
// what the last answer carried: its data (handed to the AnswerArrivedLn waiters) and its fields
public String _answerdata = "";
/**
 * finishAnswer replaces it with the split of each parsed answer, and CompleteOperation reads it
 * right after resuming.
 */
public String[] _receiptfields = new String[0];
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; waitForLevels and
// answerList are the same list
public List _answerqueue = null;
/**
 * Like _answerqueue, it stays null until _setup creates the list.
 */
public List waitForLevels = null;
// bytes received and not yet framed
public StringBuilder _rxbuffer = new StringBuilder();
public boolean _fiscalmemorymode = false;
// answer levels the job subs send with (0 = AnswerArrivedL0 and so on)
public int _sendmode = 0;
/**
 * answerLevel0 and answerLevel2 are the levels 0 and 2 passed to _sendcommand.
 */
public int answerLevel0 = 0;
public int answerLevel2 = 2;
public int commandTarget = 0;
public int fiscalPort = 0;
public int _reportsendoption = 0;
/**
 * _linesendoption and _logfooter are 1, so header, footer and printer-check commands wait on
 * AnswerArrivedL1.
 */
public int _linesendoption = 1;
public int _logfooter = 1;
public int _ecrinfofooter = 0;
// drawer: command 0x6A with the pulse "500"; _code is the (empty) suffix and its level
public String _code = "";
/**
 * 106 is 0x6A, the command byte CashDrawerOpen builds its frame with.
 */
public int _port = 106;
// field separator inside command data
public String _fieldseparator = ",";
/**
 * Joins a note and its fixed "200" in PlayMusic.
 */
public String noteSeparator = ",";
// command codes (the numbers of _class_globals)
public int fiscalMode = 48;
public int sellItemCommand = 49;
public int printTextCommand = 54;
public int paymentCommand = 53;
public int closeCommand = 56;
public int _opencommand = 38;
public int nonFiscalTextCode = 42;
public int _linecommand = 42;
/**
 * Two names share 39 (0x27) and three share 74 (0x4A); frames built under either name are
 * identical.
 */
public int _commandbase = 39;
public int _nonfiscalcode = 39;
public int _reportcommand = 69;
public int _cmdprintbarcode = 84;
public int playNoteCode = 80;
public int _logtag = 62;
public int _modecode = 74;
public int _statuscommand = 74;
public int closeCommandCode = 74;
public int _ecridcode = 90;
public int _lastreceiptcode = 113;
public int cashInOutCode = 70;

// Registers the models with printermain (ids from the base index), then sets the instance up.
public String _initialize(BA _ba, printermain _parent, int _baseindex) throws Exception {
// _setup runs first because the innerInitialize inside it resets the fields; registering
// afterwards stores the ids in the freshly initialised map.
_setup(_ba, _parent, _baseindex);
// If all three models are accepted they get base, base+1 and base+2 in this order; a rejected one
// stores -1 in its field.
_eltradeb1_com = _registercommand("Eltrade B1 Serial", countries._bulgariaindex);
_eltradeb1_bt = _registercommand("Eltrade B1 Bluetooth", countries._bulgariaindex);
_eltradegeneric_com = _registercommand("Eltrade Generic Serial", countries._bulgariaindex);
return "";
}
// The instance setup without the model registration (also used by getPrinter_Instance).
public String _setup(BA _ba, printermain _parent, int _baseindex) throws Exception {
// This must come first: it runs _class_globals, which replaces every field set below with a new,
// uninitialised object.
innerInitialize(_ba);
_mainprinter = _parent;
_printer = _parent;
printerMain = _parent;
// The counter restarts at 0, so ids start again from the base.
_commandidbase = _baseindex;
_commandcounter = 0;
// B4A collections have to be initialised before use, and the ones _class_globals created are not.
_registeredcommands.Initialize();
_jobs.Initialize();
// One job list under three names: clearing _jobqueue in RemoteDevice_Connected or _jobs in
// GetAnswer empties the same queue.
_jobqueue = _jobs;
_commandqueue = _jobs;
// The answer-level queue is created here; _onconnectionready clears it on each connect.
_answerqueue = new List();
_answerqueue.Initialize();
waitForLevels = _answerqueue;
answerList = _answerqueue;
_settings.Initialize();
_deviceparameters.Initialize();
deviceParameters = _deviceparameters;
deviceParams = _deviceparameters;
_connectionparameters.Initialize();
_connectionparams = _connectionparameters;
connectionParams = _connectionparameters;
_logbuilder.Initialize();
// windows-1251 is a single-byte charset, so a string's length equals its byte count in _buildframe
// and a char index equals a byte index in the receive path.
_charset = "windows-1251";
charset = _charset;
// one link object per kind; the pieces' other names point at it
_btserial = _bluetoothdevice;
serial_bt = _bluetoothdevice;
_serial = _bluetoothdevice;
serialPort = _bluetoothdevice;
_lansocket = _socket;
socket_lan = _socket;
socket = _socket;
// Bluetooth and LAN share one AsyncStreams object, which RemoteDevice_Connected initialises from
// whichever link opened.
ast = _printerstreams;
_asyncstreams = _printerstreams;
asyncStreams = _printerstreams;
usbSerial = _usbserial;
usbManager = _usbmanager;
bluetoothAdmin = _bluetoothadmin;
// The USB manager is initialised here; DoJobs lists its devices.
_usbmanager.Initialize();
return "";
}
// the model ids registered by _initialize: id -> model name
public Map getPage() throws Exception {
return _registeredcommands;
}
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return _deviceparameters;
}
public Map _getdevice_settingsrequirements() throws Exception {
return _settings;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
// A fresh driver with the same owner and the model ids of this one (not registered again).
public printereltradebg _getprinter_instance() throws Exception {
// _setup on the new object runs its own innerInitialize and builds its own queues, streams and
// settings; only the model ids and the id map are taken over.
printereltradebg _p = new printereltradebg();
_p._setup(ba, _mainprinter, _commandidbase);
_p._eltradeb1_com = _eltradeb1_com;
_p._eltradeb1_bt = _eltradeb1_bt;
_p._eltradegeneric_com = _eltradegeneric_com;
// The map object itself is shared, not copied, so both instances see the same registered ids.
_p._registeredcommands = _registeredcommands;
return _p;
}
public String _setconnection_parameters(printermain._tconnectionparameters _params) throws Exception {
_connectionparameters = _params;
_connectionparams = _params;
connectionParams = _params;
return "";
}
/**
 * Sets both line widths that _fittext cuts to; 0 or less means no cutting.
 */
public String _setchars(int _fiscal, int _nonfiscal) throws Exception {
_deviceparameters.FiscalChars = _fiscal;
_deviceparameters.NonFiscalChars = _nonfiscal;
return "";
}
// Widths, link and the settings rows of the chosen model.
public String _setselected_printer(int _id) throws Exception {
// switchObjectToInt returns the first match, so if two model fields hold the same value, for
// example -1 after rejections, the earlier case wins. An id that matches none leaves the widths,
// link and settings unchanged.
switch (BA.switchObjectToInt(_id, _eltradeb1_com, _eltradeb1_bt, _eltradegeneric_com)) {
case 0:
case 2:
_setchars(32, 32);
_setconnectiontype(_conn_com);
_settings.Clear();
// The serial models offer baud rate, user id and password settings with these defaults; the
// Bluetooth model offers the MAC address in place of the baud rate.
_settings.Put(main._ps_baudrate, "115200");
_settings.Put(main._ps_userid, "1");
_settings.Put(main._ps_password, "1");
_printercommandset = printerconstants._esc_pos_0;
break;
case 1:
_setchars(32, 32);
_setconnectiontype(_conn_bt);
_settings.Clear();
_settings.Put(main._ps_devicemac, "");
_settings.Put(main._ps_userid, "1");
_settings.Put(main._ps_password, "1");
_printercommandset = printerconstants._esc_pos_0;
break;
}
printerCommandSet = _printercommandset;
return "";
}
// the pieces read the link kind under several names
public String _setconnectiontype(int _kind) throws Exception {
// Every switch and test on the link kind reads one of these four fields, so all four are set
// together.
_connectionmode = _kind;
_conntype = _kind;
_connectiontype = _kind;
conn_type = _kind;
return "";
}
/**
 * The status item carries status, errors and user questions; handleUserAction checks that it is
 * initialised before asking.
 */
public String _setstatus_item(printerstatussvitem _item) throws Exception {
_printerstatus = _item;
_statusitem = _item;
_status = _item;
printerStatusItem = _item;
return "";
}

// ---- connection ----
public void _remotedevice_connected(boolean _successful) throws Exception {
// Also reached from _onconnected, with true, for USB.
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
// the COM link is open (DoJobs): go on as after a connect
public void _onconnected() throws Exception {
_remotedevice_connected(true);
}
// connected: check and prepare the printer, then run the jobs
public void _onconnectionready() throws Exception {
// Levels left over from an earlier link would misroute the first answers, and leftover bytes could
// join a new frame, so both are cleared before the first command.
_answerqueue.Clear();
_rxbuffer.setLength(0);
_checkandpreparetheprinter();
}
public void finishPrinterCheck() throws Exception {
// Called only when the printer check's last answer arrives, so jobs never interleave with the
// check.
_executetask();
}
public void _executetask() throws Exception {
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
public void _handleuseraction(int _error) throws Exception {
new ResumableSub_handleUserAction(this, _error).resume(ba, null);
}
/**
 * _raiseerror, _reporterror and showPrinterError all ask the user through handleUserAction.
 */
public void _raiseerror(int _error) throws Exception {
_handleuseraction(_error);
}
public void _reporterror(int _error) throws Exception {
_handleuseraction(_error);
}
public void showPrinterError(int _error) throws Exception {
_handleuseraction(_error);
}

// ---- frame building: _buildframe is the builder; these are its other names ----
// sequence number of the next frame, 0x20..0x6F
public String _buildheader() throws Exception {
// The sequence runs from 0x20 to 0x6F: a start value of 0 gives 0x20, 0x6E gives 0x6F, and after
// 0x6F it wraps back to 0x20.
if (_sequencenumber < 0x20 || _sequencenumber >= 0x6F) {
_sequencenumber = 0x20;
} else {
_sequencenumber = _sequencenumber + 1;
}
return BA.ObjectToString(Common.Chr(_sequencenumber));
}
/**
 * _buildcommand, formatCommand, _buildline, _formatline, buildFiscalCommand and formatLogText all
 * return _buildframe's frame, so each of them advances the sequence and updates _lastcommand.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String formatCommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _buildline(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _formatline(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String buildFiscalCommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String formatLogText(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}

// ---- sending: the frame is written on the open link; the level says which AnswerArrivedLn its
// answer raises (newest first, so a resend inside GetAnswer is answered before the command it
// repeats). A level that is not a number (the log builder, an empty suffix) means level 0. ----
public String _sendcommand(String _frame, Object _level) throws Exception {
int _l = 0;
if (_level instanceof Number) {
_l = ((Number) _level).intValue();
}
// The level is pushed before the frame is written, so it is queued by the time any answer to the
// frame is parsed.
_answerqueue.InsertAt(0, _l);
_writeframe(_frame);
return "";
}
public String _writeframe(String _frame) throws Exception {
// Kept for a NAK, which writes the same text again without pushing a new level.
_lastframe = _frame;
byte[] _b = _frame.getBytes(_charset);
// USB writes go straight to the port; Bluetooth and LAN go through the shared AsyncStreams, which
// RemoteDevice_Connected must have initialised.
if (_conntype == _conn_com) {
_usbserial.Write(_b);
} else {
_printerstreams.Write(_b);
}
return "";
}
public String sendCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendtext(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendFiscalCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String writeLogLine(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendbytes(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
// status request (0x4A): the step before or after a job that only needs the printer's answer
public String _requeststatus() throws Exception {
return _sendcommand(_buildframe(_statuscommand, ""), 0);
}
/**
 * These eight methods all send the same status request; only the job that calls them gives them
 * their role.
 */
public String prepareCommand() throws Exception {
return _requeststatus();
}
public String prepareFiscal() throws Exception {
return _requeststatus();
}
public String finishFiscal() throws Exception {
return _requeststatus();
}
public String resetFiscalState() throws Exception {
return _requeststatus();
}
public String _preparereports() throws Exception {
return _requeststatus();
}
public String _startnonfiscal() throws Exception {
return _requeststatus();
}
public String _continuenonfiscalopen() throws Exception {
return _requeststatus();
}
public String _stopnonfiscal() throws Exception {
return _requeststatus();
}

// ---- receiving ----
// Collects the bytes; each frame 01 ... 03 goes to GetAnswer, SYN goes on its own, NAK resends.
public String _printertx_newdata(byte[] _buffer) throws Exception {
// Null or empty data is ignored and the buffer kept as it is.
if (_buffer == null || _buffer.length == 0) {
return "";
}
// Decoded with the single-byte charset, so each char is one received byte.
_rxbuffer.append(new String(_buffer, _charset));
String _s = _rxbuffer.toString();
int _consumed = 0;
// The whole buffer is scanned on each call. _consumed marks the end of the last handled item, and
// anything after it, such as a frame still missing its 0x03, stays for the next call.
for (int _p = 0; _p < _s.length(); _p++) {
char _ch = _s.charAt(_p);
if (_ch == (char) singleCharAnswerCode) {
_consumed = _p + 1;
// A SYN is handed to GetAnswer on its own, and GetAnswer ends at once for it.
_getanswer(String.valueOf(_ch));
} else if (_ch == (char) 0x15) {
_consumed = _p + 1;
// A NAK sends _lastframe again unchanged; the level pushed for that frame is still in the queue.
if (_lastframe.length() > 0) {
_writeframe(_lastframe);
}
} else if (_ch == (char) _terminator) {
// Searches back from the terminator for the nearest 0x01. If there is none after the last handled
// item, the frame starts at _consumed, so bytes already handled are never parsed again.
int _start = _s.lastIndexOf((char) _preamble, _p);
if (_start < _consumed) {
_start = _consumed;
}
// The frame passed on keeps its 0x01 and drops the 0x03. Example: buffer "Z", 0x01, "AB", 0x03
// gives the frame 0x01 "AB", and the stray "Z" is dropped with it.
String _frame = _s.substring(_start, _p);
_consumed = _p + 1;
_getanswer(_frame);
}
}
// Handled bytes are removed from the front; when nothing was handled, the whole buffer waits for
// more data.
if (_consumed > 0) {
_rxbuffer.delete(0, _consumed);
}
return "";
}
public String _usbserial_dataavailable(byte[] _buffer) throws Exception {
// USB data takes the same path as the stream data.
return _printertx_newdata(_buffer);
}
public String _printertx_error() throws Exception {
// A stream error goes to the user as a connection error, with the choice of retry or abort.
_handleconnectionerror();
return "";
}
public String _printertx_terminated() throws Exception {
return "";
}
public void _getanswer(String _rawanswer) throws Exception {
// Each frame gets its own GetAnswer instance, so one that is waiting for the user or a resend
// leaves later frames to instances of their own.
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}
// end of a parsed answer: publish its data and fields and raise the waiting level
public String finishAnswer() throws Exception {
// statusText and split were filled by the latest GetAnswer; they are copied here so the waiter
// receives that answer's data.
_answerdata = statusText;
_receiptfields = split;
return _processanswer();
}
public boolean isFlagSet(String _flag) throws Exception {
return _isstatusbitset(_flag);
}
public boolean isModeOpen(String _flag) throws Exception {
// isFlagSet and isModeOpen both call _isstatusbitset.
return _isstatusbitset(_flag);
}
public String processWaitLevels() throws Exception {
return _processanswer();
}
public void _onsenddone() throws Exception {
// Delayed, like every CommandIsDone, so the waiting ExecuteTask resumes from the message loop.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}

// ---- text ----
// cut to the line width
public String _fittext(String _text, int _width) throws Exception {
// Example: width 32 and a 40-character text keep the first 32 characters; a width of 0 or a
// shorter text returns the text unchanged.
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String _encodetext(String _text, int _width) throws Exception {
return _fittext(_text, _width);
}
public String padText(String _text, int _width) throws Exception {
return _fittext(_text, _width);
}

// ---- tunes (0x50 "note,200" per note, see PlayMusic) ----
public void _playmusic(String _s, int _nextwaitforlevel) throws Exception {
// no notes: only the waiting level is raised
if (_s == null || _s.length() == 0) {
// The level is still raised, so the caller's Wait For resumes with the current _answerdata.
_answerqueue.InsertAt(0, _nextwaitforlevel);
_processanswer();
return;
}
// With notes, PlayMusic raises the level only after the last note's answer.
new ResumableSub_PlayMusic(this, _s, _nextwaitforlevel).resume(ba, null);
}
public void _playtune(String _tune, Object _level) throws Exception {
// A level that is not a Number, such as a String, means level 0.
_playmusic(_tune, _level instanceof Number ? ((Number) _level).intValue() : 0);
}
public void playTune(String _tune, Object _level) throws Exception {
_playtune(_tune, _level);
}
public void runTune(String _tune, Object _level) throws Exception {
_playtune(_tune, _level);
}
public void _sendtune(String _tune, Object _level) throws Exception {
_playtune(_tune, _level);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void _cmd_fiscalopen(printermain._tprnjobfiscalopen _job) throws Exception {
// Each _cmd_ method starts its job sub, which runs until its first Wait For and returns;
// ExecuteTask then waits for CommandIsDone.
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void _cmd_fiscalsellitem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
public void _cmd_fiscalprinttext(printermain._tprnjobfiscalprinttext _job) throws Exception {
new ResumableSub_FiscalPrintText(this, _job).resume(ba, null);
}
public void _cmd_fiscalpayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void _cmd_fiscalclose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
}
public void _cmd_nonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception {
new ResumableSub_NonFiscalOpen(this, _job).resume(ba, null);
}
public void _cmd_nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
new ResumableSub_NonFiscalPrintText(this, _job).resume(ba, null);
}
public void _cmd_nonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception {
new ResumableSub_NonFiscalClose(this, _job).resume(ba, null);
}
public void _cmd_printbarcode(printermain._tprnjobprintbarcode _job) throws Exception {
new ResumableSub_PrintBarcode(this, _job).resume(ba, null);
}
public void _cmd_report(printermain._tprnjobreport _job) throws Exception {
new ResumableSub_Reports(this, _job).resume(ba, null);
}
public void _cmd_payinout(printermain._tprnjobpayinout _job) throws Exception {
new ResumableSub_PayInOut(this, _job).resume(ba, null);
}
public void _cmd_cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception {
// The drawer and complete-operation jobs go through their public starters, which build the same
// kind of resumable sub.
_cashdraweropen(_job);
}
public void _cmd_completeoperation(printermain._tprnjobcompleteoperation _job) throws Exception {
_completeoperation(_job);
}
public void _sendheader() throws Exception {
// Header lines are answered at level 1, and the run ends with CommandIsDone through _onsenddone.
new ResumableSub_SendHeader(this).resume(ba, null);
}
public void _sendfooter() throws Exception {
new ResumableSub_SendFooter(this).resume(ba, null);
}

}
