/*
 * Drives a fiscal receipt printer over Bluetooth serial, a TCP socket or a USB serial adapter. It
 * turns queued print jobs into checksummed command frames and matches each printer answer back to
 * the code waiting for it. _dojobs opens the link, RemoteDevice_Connected attaches streams or
 * retries, CheckAndPrepareThePrinter closes any receipt left open, and ExecuteTask runs each job
 * of a known type through its resumable sub, waiting for CommandIsDone before taking the next.
 * Every send pushes an answer level onto _answers; incoming bytes are cut into frames by
 * _printertx_newdata and parsed by GetAnswer into data parts and six status bytes. dispatchAnswer
 * then raises AnswerArrivedL0, L1 or L2 for the newest level. Many fields are aliases of one
 * another, linked in _initialize after _class_globals creates the objects, and _syncsettings
 * copies selection results into those aliases before each connection.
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
import java.util.Arrays;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;

// Printer driver state: the main printer, its status item, the connection transports
// (Bluetooth, serial, socket, USB), buffers, device and command identifiers and pending commands.
public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator {


    /**
     * Method table shared by all instances: the first innerInitialize fills it from this class's
     * methods, and later BA objects reuse it, so the lookup runs only once.
     */
    private static HashMap<String, Method> htSubs;

// Added at merge time: no piece of this class held the standard B4A innerInitialize.
private void innerInitialize(BA _ba) throws Exception{
// Only the BA object is guarded here; the globals below are reset on every call, which undoes any
// aliasing, so _initialize links its shared references only after this returns.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdaisykz");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Runs _class_globals, by reflection in shell mode and through the BA sub table otherwise; either
// way every object field gets a fresh instance.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdaisykz.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
    public Common __c = null;
    public printermain _main = null;
    /**
     * Set by _setstatus_item and copied to statusItem by _syncsettings.
     * ResumableSub_handleUserAction asks the user only when this is non-null and initialized;
     * otherwise no UserAction_Click is raised.
     */
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _command_num = 0;
    public Map _inner_cmd = null;
    public int _total_waits = 0;
    public int _waits_inc = 0;
    public int _buff_packet_len = 0;
    public boolean _status_check = false;
    /**
     * After _initialize this is the same list as jobQueue and _pendingjobs, so adding through any
     * of them queues a job.
     */
    public List _items = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connection = null;
    public printermain._tdeviceparameters _sp = null;
    public Map _prncfg = null;
    public int _daisyexpertsx_com = 0;
    public int _daisyperfectm_com = 0;
    public int _daisyperfects_com = 0;
    public int _daisyperfectmbe_com = 0;
    public int _daisyfx1300_com = 0;
    public String _mstring_devicename = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _comport = null;
    public SocketWrapper _lansocket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usb = null;
    /**
     * After _initialize this, _conn and streams all refer to _streams.
     */
    public AsyncStreams _instream = null;
    /**
     * Mirror of _connectiontype written by _syncsettings; the transport switches read
     * _connectiontype or connectionType instead.
     */
    public int _conntype = 0;
    /**
     * Same builder as _statrsp after _initialize.
     */
    public StringBuilderWrapper _inbuffer = null;
    /**
     * Transport codes, set to 1, 2 and 3 by _class_globals. _connectiontype must equal one of
     * them; any other value, including the initial 0, makes _dojobs report a failed connection
     * straight away.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    // Device type identifiers
    public int _typedevge = 0;
    public int _typedevte = 0;
    public int _typedevbe = 0;
    public int _typedevfx = 0;
    public int _typedevs = 0;
    public int _typedevsx = 0;
    public int _typedevunknown = 0;
    public int _typedevcm = 0;
    public int _typedevsm = 0;
    public int _typedevfmt = 0;
    public int _typedevesc = 0;
    // Command identifiers
    public int _id_cmdopenfiscal = 0;
    public int _id_cmdopennonfiscal = 0;
    public int _id_cmdopenfsreceipt = 0;
    public int _id_cmdclosenonfiscalreceipt = 0;
    public int _id_cmdxreport = 0;
    public int _id_cmdzreport = 0;
    public int _id_cmdzreport_x = 0;
    public int _id_cmdrecabulate = 0;
    public int _id_cmdcancelcurline = 0;
    public int _id_cmdcancelall = 0;
    public byte _daisylogo = 0;
    /**
     * Flags are two digits, status byte then bit number, tested by isModeOpen: "20" reads byte 2
     * with mask 1, "23" byte 2 with mask 8 and "25" byte 2 with mask 32.
     */
    public String _flag_nopaper = "";
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _cmdpacket = "";
    public String _grouppacket = "";
    public long _lastticks = 0L;
    public String[] _speccom = null;
    public byte[] _packetbytes = null;
    public int _grncount = 0;
    public String _response = "";
    public List _cmdlist = null;
    public int _resyncsnm = 0;

/**
 * Owner passed to _initialize; _registermodel asks it whether a model name is accepted, and
 * _getprinter_instance hands it to every copy it makes.
 */
public printermain _printermain = null;
public int _prefixcomm = 0;
/**
 * Model id to name map. _class_globals creates it without initializing it, and _registermodel
 * initializes it on the first registration.
 */
public Map _txnames = null;
/**
 * Set together with _lastdata by _buildcommand on every frame, so after an error GetAnswer can
 * rebuild and resend the most recent command.
 */
public int _lastcommand = 0;
public int _lasterror = 0;
public int _retrycount = 0;
public boolean _logtofile = false;
public List _logtext = null;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _deviceinfo = null;
public String _connectionaddress = "";
/**
 * Bluetooth serial link; after _initialize, serialPort and _comport refer to it.
 */
public Serial _daisyserial = null;
/**
 * TCP link for the LAN transport; after _initialize, socket and _lansocket refer to it.
 */
public SocketWrapper _socket = null;
public UsbManagerWrapper _dusbm = null;
public felUsbSerial _dusbc = null;
// Declared at merge time: _class_globals initialises these, but no piece declared them.
public AsyncStreams _conn = null;
public int _defreadtimeout = 0;
public long _domycrc = 0L;
public int _dtec_closefiscrec = 0;
public int _dtec_closenfiscrec = 0;
public int _dtec_cs1 = 0;
public int _dtec_deviceflag = 0;
public int _dtec_divisor = 0;
public int _dtec_drawer = 0;
public int _dtec_errorcode = 0;
public int _dtec_getconnparam = 0;
public int _dtec_idle = 0;
public int _dtec_kind = 0;
public int _dtec_logomode = 0;
public int _dtec_opentaxrec = 0;
public int _dtec_printercode = 0;
public int _dtec_separator = 0;
public int _dtec_sernumber = 0;
public int _dtec_status = 0;
public int _errcnt = 0;
public String _fsend = "";
public String _fsendstring = "";
public int _lst_ptr_dictionry = 0;
public int _lst_ptr_fiscal_mode = 0;
public int _lst_ptr_fiscal_status = 0;
public int _lst_ptr_paymenttype = 0;
public int _lst_ptr_rct_decimal = 0;
public int _mb = 0;
public String _mbsb = "";
public List _responses = null;
public int _seqnumber = 0;
public int _state_done = 0;
public int _state_waiting = 0;
/**
 * Receive buffer: _printertx_newdata appends decoded text and removes only the prefix it has
 * consumed, so a frame split across reads stays here until its end mark arrives.
 */
public StringBuilderWrapper _statrsp = null;
/**
 * Status bytes of the last parsed answer. After _initialize, _responsebytes is this same array, so
 * what GetAnswer writes is what isModeOpen reads.
 */
public byte[] _statusbytes = null;
/**
 * Comma-split data of the last answer, published by _finishreply.
 */
public String[] _txdata = null;

// Sets every class global to its initial value.
public String _class_globals() throws Exception{
// Every object field is given a new instance here, so this undoes any sharing set up earlier;
// _initialize re-links the aliases after calling it.
_printermain = new printermain();
_statusitem = new printerstatussvitem();
_resumablesub = new Common.ResumableSubWrapper();
_prefixcomm = 0;
_txnames = new Map();
_lastcommand = 0;
_lasterror = 0;
_retrycount = 0;
_logtofile = false;
_logtext = new List();
_scripts = new printermain._printerscripts();
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_deviceinfo = new Map();
_daisyexpertsx_com = 0;
_daisyperfectm_com = 0;
_daisyperfects_com = 0;
_daisyperfectmbe_com = 0;
_daisyfx1300_com = 0;
_connectionaddress = "";
_btadmin = new Serial.BluetoothAdmin();
_daisyserial = new Serial();
_socket = new SocketWrapper();
_dusbm = new UsbManagerWrapper();
_dusbc = new felUsbSerial();
_conn = new AsyncStreams();
_defreadtimeout = 3;
_statrsp = new StringBuilderWrapper();
// These are the codes that _dojobs, RemoteDevice_Connected and ExecuteTask compare _connectiontype
// or connectionType against.
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_seqnumber = 0;
_dtec_deviceflag = 48;
_dtec_printercode = 49;
_dtec_separator = 54;
_dtec_idle = 53;
_dtec_cs1 = 56;
_dtec_sernumber = 38;
_dtec_kind = 42;
_dtec_logomode = 39;
_dtec_divisor = 69;
_dtec_status = 84;
_dtec_opentaxrec = 80;
_dtec_closefiscrec = 62;
_dtec_closenfiscrec = 74;
_dtec_getconnparam = 70;
_dtec_drawer = 106;
_lst_ptr_dictionry = 0;
_lst_ptr_fiscal_status = 1;
_lst_ptr_rct_decimal = 5;
_lst_ptr_paymenttype = 4;
_lst_ptr_fiscal_mode = 3;
_dtec_errorcode = 22;
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_fsend = ",";
_fsendstring = "";
_domycrc = 0L;
// Starts as an empty array; _finishreply replaces it with the parts of each parsed answer.
Arrays.fill(_txdata = new String[0], "");
// Six bytes, because GetAnswer copies exactly six status bytes after the separator; the first
// digit of a flag must therefore be 0 to 5.
_statusbytes = new byte[6];
_mb = 0;
_mbsb = "";
_responses = new List();
_errcnt = 0;
_state_waiting = 1;
_state_done = 2;
// Merged from the other pieces: fields they declare, initialised the B4A way.
_main = new printermain();
_command_num = 0;
_inner_cmd = new Map();
_total_waits = 0;
_waits_inc = 0;
_buff_packet_len = 0;
_status_check = false;
_items = new List();
_connection = new printermain._tconnectionparameters();
_sp = new printermain._tdeviceparameters();
_prncfg = new Map();
_mstring_devicename = "";
_comport = new Serial();
_lansocket = new SocketWrapper();
_usbmanager = new UsbManagerWrapper();
_usb = new felUsbSerial();
_instream = new AsyncStreams();
_conntype = 0;
_inbuffer = new StringBuilderWrapper();
_typedevge = 0;
_typedevte = 0;
_typedevbe = 0;
_typedevfx = 0;
_typedevs = 0;
_typedevsx = 0;
_typedevunknown = 0;
_typedevcm = 0;
_typedevsm = 0;
_typedevfmt = 0;
_typedevesc = 0;
_id_cmdopenfiscal = 0;
_id_cmdopennonfiscal = 0;
_id_cmdopenfsreceipt = 0;
_id_cmdclosenonfiscalreceipt = 0;
_id_cmdxreport = 0;
_id_cmdzreport = 0;
_id_cmdzreport_x = 0;
_id_cmdrecabulate = 0;
_id_cmdcancelcurline = 0;
_id_cmdcancelall = 0;
_daisylogo = (byte) 0;
_cmdpacket = "";
_grouppacket = "";
_lastticks = 0L;
java.util.Arrays.fill(_speccom = new String[0],"");
_packetbytes = new byte[0];
_grncount = 0;
_response = "";
_cmdlist = new List();
_resyncsnm = 0;
// Cleared here and filled by _syncsettings from _charset. Frame building, writing and receiving
// all use it, so _syncsettings has to run before the first frame, which _initialize ensures.
_encoding = "";
_printercommandset = 0;
_selectedprinter = 0;
_use_windows_1251 = false;
_connectionsettings = new Map();
_charset = "";
_connectiontype = 0;
printerCommandSet = 0;
printerScripts = new printermain._printerscripts();
deviceParameters = new printermain._tdeviceparameters();
_pendingjobs = new List();
serialPort = new Serial();
_usbserial = new felUsbSerial();
_streams = new AsyncStreams();
_connectionattempts = 0;
_answerlist = new List();
_charsetname = "";
statusItem = new printerstatussvitem();
jobQueue = new List();
socket = new SocketWrapper();
usbSerial = new felUsbSerial();
streams = new AsyncStreams();
connectionType = 0;
return "";
}

    /**
     * Charset name used to encode outgoing frames and decode incoming bytes; GetAnswer uses
     * _charsetname, which _syncsettings keeps equal to it.
     */
    public String _encoding = "";

    /**
     * Handles a complete-operation job. It builds an ECR info record with fixed ID and
     * last-receipt values and the current time, signals the job done, and lets main save the
     * record when main has a handler for it.
     */
    public String sendOperationInfo(printermain._tprnjobcompleteoperation operation) throws Exception{
printermain._tecrinfo _info = new printermain._tecrinfo();
_info.Initialize();
_info.ECRID /*String*/  = BA.NumberToString(123);
_info.LastReceipt /*long*/  = 505L;
// The time is the current tick count written as text.
_info.RealTime /*String*/  = BA.NumberToString(Common.DateTime.getNow());
// Posted with CallSubDelayed2, so ExecuteTask's WaitFor resumes only after this method returns;
// the save call below therefore runs before the next job starts.
Common.CallSubDelayed2(ba,this,"CommandIsDone","");
// main is asked first whether it has the sub, so a program without Print_SaveOperationToFile
// simply skips the save.
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_info));
 };
return "";
}
/**
 * Starts the retry-or-abort dialog for a lost link; called from the stream Error event.
 */
public void  runConnectionError() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
/**
 * Takes the newest pending answer level from the front of _answers and raises AnswerArrivedL0, L1
 * or L2 with _answer once the current code has returned. The resumable sub waiting with WaitFor on
 * that name resumes with the answer text as result[0].
 */
public String  dispatchAnswer() throws Exception{
if (_answers.getSize()>0) { 
// A level other than 0, 1 or 2 matches no case: the entry is still removed below, but no event is
// raised for it.
switch (BA.switchObjectToInt(_answers.Get((int) (0)),0,1,2)) {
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
// Removing the used level exposes the next older one for the following answer.
_answers.RemoveAt((int) (0));
 }else {
// With nothing pending, level 0 is raised anyway, so a sub waiting on answerarrivedl0 is still
// resumed.
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answer));
 };
return "";
}
/**
 * Builds one command frame: start mark, length character, sequence character from _readnextchar,
 * command byte, data and postamble, then a four-character checksum and the end mark. Each call
 * advances the sequence.
 */
public String  buildFrame(int index,String data) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _frame = "";
byte[] _bs = null;
int _sum = 0;
int _i = 0;
int _l1 = 0;
int _l2 = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Records the command and data of the frame being built.
_frameIndex = index;
_frameData = data;
// The length character is the data length plus 4 plus 0x20, so three data characters give
// character 39. Lengths count characters, which match bytes only for single-byte charsets such as
// the windows-1251 set by _setselected_printer.
_frame = BA.ObjectToString(Common.Chr(_startMark))+BA.ObjectToString(Common.Chr((int) (data.length()+4+0x20)))+frameSequence()+_bc.StringFromBytes(new byte[]{(byte) (index)},_encoding)+data+BA.ObjectToString(Common.Chr(_postambleMark));
// Encodes with _encoding, which must already hold a charset name; _syncsettings sets it.
_bs = _frame.getBytes(_encoding);
// checksum over every byte after the start mark, bytes taken as unsigned
{
final int step66 = 1;
final int limit66 = (int) (_bs.length-1);
// Sums from index 1 to the last byte: everything after the start mark, postamble included.
for (_i = 1 ; (step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66); _i = ((int)(0 + _i + step66)) ) {
// Java bytes are signed, so negative values get 256 added: byte -56 counts as 200.
if (_bs[_i]>=0) { 
_sum = (int) (_sum+_bs[_i]);
 }else {
_sum = (int) (_sum+_bs[_i]+256);
 };
 }
};
// Example: empty data, command 48 and sequence character 32 give bytes 36, 32, 48 and 5 after the
// start mark, a sum of 121. So _l1 is 0 and _l2 is 121, and the nibbles 0, 0, 7 and 9, ORed with
// 0x30, become the text "0079".
_l1 = (int) (Common.Floor(_sum/(double)256));
_l2 = (int) (_sum%256);
// the checksum is written as four nibbles, each ORed with 0x30
_frame = _frame+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l1/(double)16),(int) (0x30))))+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l1%16),(int) (0x30))))+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l2/(double)16),(int) (0x30))))+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l2%16),(int) (0x30))))+BA.ObjectToString(Common.Chr(_endMark));
return _frame;
}
/**
 * Results of _setselected_printer. The job code reads printerCommandSet, connectionType and
 * _encoding, which _syncsettings copies from these.
 */
public int _printercommandset = 0;
public int _selectedprinter = 0;
public boolean _use_windows_1251 = false;
public Map _connectionsettings = null;
public String _charset = "";
public int _connectiontype = 0;

// Steps through character codes 32..111, wrapping back to 32.
public String  _readnextchar() throws Exception{
// Increments first, so the initial 31 makes the first frame use 32.
_asciicode = (int) (_asciicode+1);
if (_asciicode<32) { 
_asciicode = (int) (32);};
// Example: after 111 the increment gives 112, which wraps to 32, so sequence characters cycle
// through 80 values.
if (_asciicode>111) { 
_asciicode = (int) (32);};
return BA.ObjectToString(Common.Chr(_asciicode));
}
/**
 * Keeps the reference as given. _dojobs reads the MAC address, IP address, port and baud rate from
 * it, and FiscalOpen reads the user ID and password.
 */
public String  _setconnection_parameters(printermain._tconnectionparameters _cnparams) throws Exception{
_connectionparameters = _cnparams;
return "";
}
/**
 * The fiscal width cuts item names and is passed to script conversion; the non-fiscal width cuts
 * printed lines in filterText.
 */
public String  _setcharcounts(int _fchar,int _nfchar) throws Exception{
_deviceparameters.FiscalChars = _fchar;
_deviceparameters.NonFiscalChars = _nfchar;
return "";
}
/**
 * Applies the fixed settings of the chosen model: line widths, windows-1251 text, the USB serial
 * transport, baud rate 9600, user ID and password "1", and the _esc_pos_0 command set. The values
 * reach the job code only when _syncsettings runs, which _dojobs does first.
 */
public String  _setselected_printer(int _omitem) throws Exception{
_selectedprinter = _omitem;
// Ids are matched in the order listed and the first match wins. If several ids are equal, such as
// -1 for models _registermodel refused, the first listed case is taken; an id matching none
// changes nothing.
switch (BA.switchObjectToInt(_omitem,_daisyexpertsx_com,_daisyperfects_com,_daisyperfectm_com,_daisyperfectmbe_com,_daisyfx1300_com)) {
case 0: {
// Case 0 prints 20 fiscal and 28 non-fiscal characters per line; cases 1 to 3 use 38 for both, and
// case 4 uses 44 for both.
_setcharcounts((int) (20),(int) (28));
_use_windows_1251 = true;
_charset = utilities._getcharsetname(ba,"windows-1251");
_connectiontype = _conn_com;
// Cleared before filling, so no key from a previously selected model remains; the map must already
// be initialized, which _initialize does.
_connectionsettings.Clear();
_connectionsettings.Put(main._ps_baudrate,"9600");
_connectionsettings.Put(main._ps_userid,"1");
_connectionsettings.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 1: 
case 2: 
case 3: {
_setcharcounts((int) (38),(int) (38));
_use_windows_1251 = true;
_charset = utilities._getcharsetname(ba,"windows-1251");
_connectiontype = _conn_com;
_connectionsettings.Clear();
_connectionsettings.Put(main._ps_baudrate,"9600");
_connectionsettings.Put(main._ps_userid,"1");
_connectionsettings.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break; }
case 4: {
_setcharcounts((int) (44),(int) (44));
_use_windows_1251 = true;
_charset = utilities._getcharsetname(ba,"windows-1251");
_connectiontype = _conn_com;
_connectionsettings.Clear();
_connectionsettings.Put(main._ps_baudrate,"9600");
_connectionsettings.Put(main._ps_userid,"1");
_connectionsettings.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break; }
}
;
return "";
}
/**
 * Used by error reporting: handleUserAction shows errors on this item and waits on it for the
 * user's choice.
 */
public String  _setstatus_item(printerstatussvitem _stitem) throws Exception{
_statusitem = _stitem;
return "";
}
/**
 * USB data arrives here through the USBSerial event prefix set in _dojobs and goes to the same
 * parser as stream data.
 */
public String  _usbserial_dataavailable(byte[] _data) throws Exception{
_printertx_newdata(_data);
return "";
}
/**
 * Lets the framework call this class's public subs by upper-case name. Arguments arrive untyped in
 * os and are cast here; numbers go through Number, so any numeric boxing works.
 */
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
// Records the caller so code run from here can read it as the event sender.
BA.senderHolder.set(o);
if (BA.fastSubCompare(s, "ADDJOB"))
	return _addjob(os[0]);
if (BA.fastSubCompare(s, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) os[0]);
if (BA.fastSubCompare(s, "DOJOBS"))
	return _dojobs();
if (BA.fastSubCompare(s, "GETDEVICE_PARAMETERS"))
	return _getdevice_parameters();
if (BA.fastSubCompare(s, "GETDEVICE_SETTINGSREQUIREMENTS"))
	return _getdevice_settingsrequirements();
if (BA.fastSubCompare(s, "GETFISCAL_MEMORYMODE"))
	return _getfiscal_memorymode();
if (BA.fastSubCompare(s, "GETPRINTER_INSTANCE"))
	return _getprinter_instance();
if (BA.fastSubCompare(s, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) os[0]);
if (BA.fastSubCompare(s, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) os[0]).intValue());
if (BA.fastSubCompare(s, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) os[0]);
// Any other name falls back to the framework's own lookup.
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty bodies: these events are caught by the resumable subs that WaitFor them, which receive the
 * argument as result[0].
 */
public void  _answerarrivedl0(String _ansrinrtxt) throws Exception{
}
public void  _answerarrivedl1(String _ansrinrtxt) throws Exception{
}
public void  _answerarrivedl2(String _ansrinrtxt) throws Exception{
}
public void  _commandisdone(String _ddtd) throws Exception{
}
public void  _complete(int _cc) throws Exception{
}
public void  _useraction_click(int _useractionbuttons) throws Exception{
}
// Daisy (KZ) fiscal printer driver: sending the header and footer lines and running reports.

    // Sends every header line to the printer, one at a time, waiting for each answer.
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        /**
         * Loop state lives in fields because every WaitFor returns from resume, and the next
         * resume call must continue where the last one stopped.
         */
        BA.IterableList group; int groupLength;
        int index;
        String _text = "";
        String _result = "";
        printerdaisykz parent;

        public ResumableSub_SendHeader(printerdaisykz parent) {
            this.parent = parent;
        }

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
                        this.state = 4;
                        // The header script is expanded into printable lines for the fiscal line
                        // width and the current command set.
                        BA.IterableList commands = scriptmaster.getCommandList(ba, parent.printerScripts.Headers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        group = commands;
                        index = 0;
                        groupLength = group.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        // Each line is then cut to the non-fiscal width before sending.
                        this._text = parent.filterText(_text, parent.deviceParameters.NonFiscalChars);
                        printerdaisykz parent = this.parent;
                        // lineEnding is 1, so this send pushes level 1, matching the wait on
                        // answerarrivedl1 below; a different level would leave this sub waiting.
                        parent.sendCommand(parent.buildCommand(parent.printTextCommand, this._text), parent.lineEnding);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        // Raises CommandIsDone after this returns, which lets ExecuteTask take the
                        // next job.
                        this.parent.endSending();
                        break;

                    case 5:
                        this.state = 4;
                        // index runs from 0 to groupLength - 1; an empty script goes straight to
                        // endSending.
                        if (this.index < this.groupLength) {
                            this.state = 3;
                            this._text = BA.ObjectToString(this.group.Get(this.index));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        this.index = this.index + 1;
                        break;

                    case 7:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Sends every footer line to the printer, one at a time, waiting for each answer.
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        BA.IterableList group; int groupLength;
        int index;
        String _text = "";
        String _result = "";
        printerdaisykz parent;

        public ResumableSub_SendFooter(printerdaisykz parent) {
            this.parent = parent;
        }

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
                        this.state = 4;
                        // Same flow as SendHeader, with the footer script as the source of lines.
                        BA.IterableList commands = scriptmaster.getCommandList(ba, parent.printerScripts.Footers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        group = commands;
                        index = 0;
                        groupLength = group.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        this._text = parent.filterText(_text, parent.deviceParameters.NonFiscalChars);
                        printerdaisykz parent = this.parent;
                        // Sent at level 1 and awaited on answerarrivedl1, as in SendHeader.
                        parent.sendCommand(parent.buildCommand(parent.printTextCommand, this._text), parent.lineEnding);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        this.parent.endSending();
                        break;

                    case 5:
                        this.state = 4;
                        if (this.index < this.groupLength) {
                            this.state = 3;
                            this._text = BA.ObjectToString(this.group.Get(this.index));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        this.index = this.index + 1;
                        break;

                    case 7:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Runs a Z or X report: plays the matching tune, sends the report command, then signals CommandIsDone.
    public static class ResumableSub_Reports extends BA.ResumableSub {
        printerdaisykz parent;
        String _result = "";
        printermain._tprnjobreport _job;

        public ResumableSub_Reports(printerdaisykz parent, printermain._tprnjobreport _job) {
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
                        // beginReport clears pending levels and raises AnswerArrivedL0 only after
                        // this resume returns, so the WaitFor registered next catches it.
                        parent.beginReport();
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;

                    case 1:
                        this.state = 6;
                        Object[] objArr = new Object[2];
                        constants constants = parent.appConstants;
                        objArr[0] = constants._rpt_zreport;
                        constants constants2 = parent.appConstants;
                        objArr[1] = constants._rpt_xreport;
                        // Report types other than Z and X match neither case and go straight to
                        // state 6, which only signals CommandIsDone.
                        switch (BA.switchObjectToInt(_job.ReportType, objArr)) {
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
                        printerdaisykz parent = this.parent;
                        melodymaster melodymaster = parent.melodyMaster;
                        // reportSendOption is 0, so the tune's answer arrives on level 0.
                        parent.playTune(melodymaster._tune_zreport, parent.reportSendOption);
                        Common common2 = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 5:
                        this.state = 6;
                        printerdaisykz parent2 = this.parent;
                        melodymaster melodymaster2 = parent2.melodyMaster;
                        parent2.playTune(melodymaster2._tune_xreport, parent2.reportSendOption);
                        Common common3 = parent2.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;

                    case 6:
                        this.state = -1;
                        Common common4 = this.parent.__c;
                        // CommandIsDone resumes ExecuteTask, which is waiting on commandisdone.
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        break;

                    case 7:
                        this.state = 1;
                        this._result = (String) result[0];
                        break;

                    case 8:
                        this.state = 6;
                        this._result = (String) result[0];
                        printerdaisykz parent3 = this.parent;
                        // The Z report sends data "0", and the X report, in state 10, sends "2";
                        // both use level 0.
                        parent3.sendCommand(parent3.buildCommand(parent3.reportCommand, "0"), this.parent.reportSendOption);
                        Common common5 = parent3.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;

                    case 10:
                        this.state = 6;
                        this._result = (String) result[0];
                        printerdaisykz parent4 = this.parent;
                        parent4.sendCommand(parent4.buildCommand(parent4.reportCommand, "2"), this.parent.reportSendOption);
                        Common common6 = parent4.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;
                }
            }
        }
    }
    /**
     * Copies that _syncsettings publishes from the underscore fields. The job code reads these, so
     * changes made by the setters take effect on the next _dojobs.
     */
    public int printerCommandSet = 0;
    public printermain._printerscripts printerScripts = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public constants appConstants = null;
    public melodymaster melodyMaster = null;

    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {

        public ResumableSub_RemoteDevice_Connected(printerdaisykz parent,boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }
        printerdaisykz parent;
        /**
         * True when the Bluetooth or socket connect succeeded, or when _dojobs found a usable USB
         * device.
         */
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
                        // The first assignment is overwritten at once; the branch below picks 3 on
                        // success and 13 on failure.
                        this.state = 33;
                        if (_successful) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        // Attach the data streams for the active connection type
                        this.state = 11;
                        // On success, waits before attaching streams: 999 ms for Bluetooth and 100
                        // ms for LAN and USB.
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
                        break;

                    case 4:
                        this.state = 11;
                        break;

                    case 6:
                        this.state = 11;
                        parent.__c.Sleep(ba,this,999);
                        this.state = 34;
                        return;
                    case 34:
                        this.state = 11;
                        // Bluetooth and LAN both use AsyncStreams with prefix PrinterTX, so their
                        // data and errors reach _printertx_newdata and _printertx_error.
                        parent._streams.Initialize(ba,parent.serialPort.getInputStream(),parent.serialPort.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 8:
                        this.state = 11;
                        parent.__c.Sleep(ba,this,100);
                        this.state = 35;
                        return;
                    case 35:
                        this.state = 11;
                        parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 10:
                        this.state = 11;
                        parent.__c.Sleep(ba,this,100);
                        this.state = 36;
                        return;
                    case 36:
                        this.state = 11;
                        // USB attaches no streams: felUsbSerial is already reading since _dojobs
                        // called StartReading, and its data comes through
                        // _usbserial_dataavailable.
                        if (true) break;

                    case 11:
                        this.state = 33;
                        // A successful connect restores the budget of three automatic retries
                        // before the printer is checked.
                        parent._connectionattempts = 3;
                        parent._onconnected();
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        // Connection failed: release the port before retrying
                        this.state = 21;
                        // On failure, the port of the active transport is released so the next
                        // attempt starts from a closed link.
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
                        if (true) break;

                    case 16:
                        this.state = 21;
                        parent.serialPort.Disconnect();
                        if (true) break;

                    case 18:
                        this.state = 21;
                        parent._socket.Close();
                        if (true) break;

                    case 20:
                        this.state = 21;
                        parent._usbserial.Close();
                        if (true) break;

                    case 21:
                        this.state = 32;
                        // Example: after a success the budget is 3, so later failures retry at 3,
                        // 2 and 1, decrementing each time, and the next failure, with 0 left, asks
                        // the user. Before any success the budget is 0, so the first failure asks
                        // at once.
                        if (parent._connectionattempts>0) { 
                            this.state = 23;
                        }
                        else {
                            this.state = 25;
                        }if (true) break;

                    case 23:
                        this.state = 32;
                        utilities._logmessage(ba,"Connection atempt N:"+BA.NumberToString(parent._connectionattempts));
                        // Pauses 300 ms, then retries through _dojobs, which reconnects and ends
                        // up here again.
                        parent.__c.Sleep(ba,this,300);
                        this.state = 37;
                        return;
                    case 37:
                        this.state = 32;
                        parent._connectionattempts = parent._connectionattempts+-1;
                        parent._dojobs();
                        if (true) break;

                    case 25:
                        // Attempts used up: ask the user whether to retry or abort
                        this.state = 26;
                        // The budget is reset so a retry chosen by the user gets three automatic
                        // attempts again.
                        parent._connectionattempts = 3;
                        utilities._logmessage(ba,"No connection to the printer");
                        // Shows the error and raises UserAction_Click with the user's choice; a
                        // choice other than retry or abort does nothing.
                        parent._showerror(printerconstants._err_nocommunication);
                        parent.__c.WaitFor("useraction_click", ba, this, null);
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 26;
                        _action = (Integer) result[0];
                        if (true) break;

                    case 26:
                        this.state = 31;
                        switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                            case 0:
                                this.state = 28;
                                break;
                            case 1:
                                this.state = 30;
                                break;
                        }
                        if (true) break;

                    case 28:
                        this.state = 31;
                        parent._dojobs();
                        if (true) break;

                    case 30:
                        this.state = 31;
                        // _pendingjobs is jobQueue, so abort drops every queued job.
                        parent._pendingjobs.Clear();
                        if (true) break;

                    case 31:
                        this.state = 32;
                        if (true) break;

                    case 32:
                        this.state = 33;
                        if (true) break;

                    case 33:
                        this.state = -1;
                        return;
                }
            }
        }
    }
/**
 * Alias of jobQueue, set by _initialize.
 */
public List _pendingjobs = null;
public Serial serialPort = null;
public felUsbSerial _usbserial = null;
/**
 * AsyncStreams used by Bluetooth and LAN; after _initialize, streams, _conn and _instream refer to
 * it, and ExecuteTask closes it through streams.
 */
public AsyncStreams _streams = null;
/**
 * Automatic reconnect budget; RemoteDevice_Connected sets it to 3 and counts it down.
 */
public int _connectionattempts = 0;
public printerconstants _constants = null;
public utilities _utilities = null;
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerdaisykz parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerdaisykz parent;
printermain._tprnjobprintbarcode _job;
/**
 * Type code sent before the barcode text.
 */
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
if (true) break;

case 1:
// Numeric barcodes of 3 to 31 digits get a type by length, anything else type 4
this.state = 14;
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}
else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Numeric barcodes of length 8 get type "1", length 13 type "2", and any other valid length type
// "3".
switch (BA.switchObjectToInt(_job.Barcode.length(),(int) (8),(int) (13))) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
default:
this.state = 10;
break;
}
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
// Example: "12345678" is sent as "1,12345678". _commandprefix is a string, so the send uses the
// level-0 overload, matching answerarrivedl0.
parent._sendcommand(parent._buildcommand(parent._barcodecommand,_barcodetype+parent._commandprefix+_job.Barcode),parent._commandprefix);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// Example: "ABC-1" fails the numeric test and is sent as "4,ABC-1,4".
parent._sendcommand(parent._buildcommand(parent._barcodecommand,_barcodetype+parent._commandprefix+_job.Barcode+parent._commandprefix+"4"),parent._commandprefix);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 14:
this.state = -1;
// Every path ends here, so CommandIsDone is raised once per barcode job.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

}
}
}
}
    public melodymaster melody = null;

    /**
     * Pads the note codes of a melody, splits it on ';' and sends one play command per note,
     * waiting for the printer's answer after each one.
     */
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {

        /**
         * waitBefore is the level raised after the last note, for the caller waiting on its tune.
         */
        public ResumableSub_PlayMusic(printerdaisykz parent, String s, int waitBefore) {
            this.parent = parent;
            this.s = s;
            this.waitBefore = waitBefore;
        }
        printerdaisykz parent;
        String s;
        int waitBefore;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        int limit;
        int step;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {

                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Arrays.fill(_notes = new String[0], "");
                        _i = 0;
                        // pad codes with zeroes and split to notes
                        s = melodymaster.padWithCodes(ba, s);
                        _notes = Regex.Split(";", s);
                        continue;

                    case 1:
                        //for
                        this.state = 4;
                        step = 1;
                        // With an empty note array, limit is -1 and the loop body never runs.
                        limit = _notes.length - 1;
                        _i = 0;
                        this.state = 5;
                        continue;

                    case 5:
                        this.state = 4;
                        if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 6;
                        // commandPrefix is the int 2, so each note pushes level 2 and is awaited
                        // on answerarrivedl2; the data is the note, a comma and "200".
                        this.parent.sendCommand(this.parent.buildCommand(this.parent.cCmdPlayMusic,
                                _notes[_i] + this.parent.delimiter + "200"), this.parent.commandPrefix);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;

                    case 6:
                        this.state = 5;
                        _i = _i + 0 + step;
                        continue;

                    case 4:
                        //ExitForLoop
                        this.state = -1;
                        // queue is _answers: the caller's level is pushed and dispatched, raising
                        // AnswerArrivedL<waitBefore> for whoever called playTune.
                        this.parent.queue.InsertAt(0, this.waitBefore);
                        this.parent.processQueue();
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(printerdaisykz parent, printermain._tprnjobpayinout Job) {
            this.parent = parent;
            this.Job = Job;
        }

        printerdaisykz parent;
        printermain._tprnjobpayinout Job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        // pay sum in/out to cash
                        this.state = 1;
                        // clearQueue raises AnswerArrivedL0 only after this resume returns, so the
                        // WaitFor just below catches it.
                        parent.clearQueue();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 8:
                        //C8
                        this.state = 1;
                        _result = (String) result[0];
                        continue;

                    case 1:
                        //C1
                        this.state = 4;
                        // PayType 1 pays in and 2 pays out; any other value skips both and only
                        // sends the finish command.
                        if (Job.PayType == 1) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        //C3
                        this.state = 4;
                        // Plays the pay-in tune at level 0 before the amount is sent.
                        parent.runCommand(melodymaster._tune_payin, parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        //C9
                        this.state = 4;
                        _result = (String) result[0];
                        // Example: a PaySum of 150 is sent as "150".
                        parent.sendCommand(parent.buildCommand(parent.cCmdPayInOut, BA.NumberToString(Job.PaySum)), parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        //C10
                        this.state = 4;
                        _result = (String) result[0];
                        continue;

                    case 4:
                        //C4
                        this.state = 7;
                        if (Job.PayType == 2) {
                            this.state = 6;
                        }
                        continue;

                    case 6:
                        //C6
                        this.state = 7;
                        parent.runCommand(melodymaster._tune_payout, parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        //C11
                        this.state = 7;
                        _result = (String) result[0];
                        // The pay-out path sends the negated amount, so 150 becomes "-150".
                        parent.sendCommand(parent.buildCommand(parent.cCmdPayInOut, BA.NumberToString(-Job.PaySum)), parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        //C12
                        this.state = 7;
                        _result = (String) result[0];
                        continue;

                    case 7:
                        //C7
                        this.state = -1;
                        // Every path reaches this finish command; CommandIsDone then hands control
                        // back to ExecuteTask.
                        parent.sendCommand(parent.buildCommand(parent.cCmdFinish, ""), parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;
                    case 13:
                        //C13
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
public List _answerlist = null;
public String _charsetname = "";
public device _printerdevice = null;
public utilities _utils = null;

// Parses one answer frame from the printer, extracts its data and status bytes
// and lets the user retry or abort when the printer reports an error.
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
/**
 * Loop bounds and counters are kept as fields so the loops survive the WaitFor returns in resume.
 */
int limit15;
int limit24;
int limit8;
int step15;
int step24;
int step8;
String _s = "";
ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
int _action = 0;
String _result = "";
printerdaisykz parent;
/**
 * Raw frame from _printertx_newdata: from the start mark up to, but not including, the end mark.
 */
String _rawanswer;

public ResumableSub_GetAnswer(printerdaisykz parent, String s) {
this.parent = parent;
this._rawanswer = s;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {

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
//a single character answer carries no frame
this.state = 6;
// A lone SYN character ends this sub without dispatching any level, so the waiting sub keeps
// waiting for the framed answer.
if (_s.length() == 1) {
if (_s.substring(0, 1).equals(BA.ObjectToString(Common.Chr(parent._shortanswercode)))) {
this.state = 3;
}
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (device._debugmode) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
utilities._log(ba, "<- " + _s);
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//clear the status bytes
this.state = 16;
step8 = 1;
// Status bytes 0 to 5 are zeroed first, so an answer without a separator leaves no flag set.
limit8 = 5;
_j = 0;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent._responsebytes[_j] = 0;
if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
// Decoded with _charsetname, the same charset used to read the text, so byte positions match
// character positions for single-byte charsets.
_mybytes = _bconv.StringToBytes(_s, parent._charsetname);
if (true) break;

case 17:
this.state = 71;
// Answers shorter than 13 characters end here without publishing anything or dispatching a level.
if (_s.length() >= 13) {
this.state = 19;
} else {
this.state = 70;
}
if (true) break;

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
//search the separator that precedes the status bytes
this.state = 45;
step15 = 1;
// The search stops 7 before the end so that six status bytes always follow the separator; for a
// 20-character answer, _i runs from 0 to 13.
limit15 = _s.length() - 7;
_i = 0;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i] == parent._separatorbyte) {
this.state = 28;
}
if (true) break;

case 28:
this.state = 29;
// Index 3 is the command byte: index 0 is the start mark, 1 the length and 2 the sequence
// character.
parent._answercommand = _mybytes[3];
if (true) break;

case 29:
this.state = 34;
// Data lies between the command byte and the separator. With the separator at 9, characters 4 to 8
// are the data; at 4 or earlier there is none.
if (_i > 4) {
this.state = 31;
} else {
this.state = 33;
}
if (true) break;

case 31:
this.state = 34;
parent._replyprefix = _s.substring(4, _i);
if (true) break;

case 33:
this.state = 34;
parent._replyprefix = "";
if (true) break;

case 34:
this.state = 35;
// Regex.Split takes the pattern first, so the data is split on commas: "12,34" gives "12" and
// "34".
parent._answerparts = Regex.Split(parent._replytext, parent._replyprefix);
if (true) break;

case 35:
//copy the six status bytes that follow the separator
this.state = 38;
step24 = 1;
limit24 = 5;
_j = 0;
this.state = 76;
if (true) break;

case 37:
this.state = 77;
// Copies the six bytes after the separator, positions _i+1 to _i+6.
parent._responsebytes[_j] = _mybytes[_i + _j + 1];
if (true) break;

case 38:
this.state = 43;
if (device._debugmode) {
this.state = 40;
}
if (true) break;

case 40:
this.state = 43;
utilities._log(ba, "Status Bytes: " + utilities._quote(ba, _bconv.HexFromBytes(parent._responsebytes)));
if (true) break;

case 43:
//leave the search loop
this.state = 44;
// Leaves the search loop once the first separator is handled.
this.state = 45;
if (true) break;

case 44:
this.state = 75;
if (true) break;

case 45:
this.state = 46;
// Only the no-paper flag is checked; every other status bit passes as no error.
_localerror = printerconstants._err_noerror;
if (true) break;

case 46:
this.state = 51;
if (parent._haserror(parent._flag_nopaper)) {
this.state = 48;
}
if (true) break;

case 48:
this.state = 51;
_localerror = printerconstants._err_nopaper;
if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 65;
if (_localerror != printerconstants._err_noerror) {
this.state = 54;
}
if (true) break;

case 54:
this.state = 55;
// Shows the error and waits until the user's choice is raised as UserAction_Click.
parent._handleerror(_localerror);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
return;

case 55:
this.state = 64;
// Choices other than retry and abort match no case and go on to _finishreply.
switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
case 0:
this.state = 57;
break;
case 1:
this.state = 63;
break;
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 60;
if (true) break;

case 60:
this.state = 61;
// Retry rebuilds the last command with its data at level 2 (_lastsendparam) and waits for that
// resend's answer before finishing this reply.
parent._sendcommand(parent._buildcommand(parent._lastcommand, parent._lastdata), parent._lastsendparam);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
return;

case 61:
this.state = 64;
if (true) break;

case 63:
this.state = 64;
// _answerlist is _answers and jobQueue is the job list, so abort drops the pending answer levels
// and all queued jobs; _finishreply then raises level 0.
parent._answerlist.Clear();
parent.jobQueue.Clear();
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
// Publishes the data and raises the next answer level.
parent._finishreply();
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
_j = _j + 0 + step8;
if (true) break;

case 74:
this.state = 45;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 75:
this.state = 74;
_i = _i + 0 + step15;
if (true) break;

case 76:
this.state = 38;
if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
if (true) break;

case 77:
this.state = 76;
_j = _j + 0 + step24;
if (true) break;

case 78:
this.state = 55;
_action = (Integer) result[0];
if (true) break;

case 79:
this.state = 61;
_result = (String) result[0];
if (true) break;
}
        }
    }
}
public printerconstants printerConstants = null;
public programdata programData = null;

public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdaisykz parent,printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
this.state = 1;
_s = "";
// The name is cut to the fiscal width and trimmed before the tax group is added.
_s = parent._converttext(_job.ItemName,parent.deviceParameters.FiscalChars).trim();
if (true) break;

case 1:
// tax group letter by VAT index
this.state = 12;
// VAT indexes 1 to 4 each get their own tax group letter after a tab; any other index uses the
// letter of index 1.
switch (BA.switchObjectToInt(_job.VATIndex,(int) (1),(int) (2),(int) (3),(int) (4))) {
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
default: {
this.state = 11;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 5:
this.state = 12;
_s = _s+"\t\u0410";
if (true) break;

case 7:
this.state = 12;
_s = _s+"\t\u0412";
if (true) break;

case 9:
this.state = 12;
_s = _s+"\t\u0413";
if (true) break;

case 11:
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 12:
this.state = 13;
;
// Price with exactly two decimals and no grouping: 12.5 becomes "12.50" and 1234.5 becomes
// "1234.50".
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
if (true) break;

case 13:
this.state = 18;
// A quantity of 1 is left out; any other is appended with three decimals, so 2 gives "*2.000".
if (_job.Quantity!=1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
if (true) break;

case 18:
this.state = -1;
;
// Example: "Tea" with VAT index 2, price 12.5 and quantity 2 sends "Tea", a tab, the index-2
// letter and "12.50*2.000". commandTimeout is 0, so the answer comes on level 0.
parent._sendcommand(parent._buildcommand(parent.cmdFiscalSellItem,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
;
_result = (String) result[0];;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdaisykz parent,printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is looked up by printerCommandSet, so _syncsettings must have run.
_cmdset = (printerconstants._commandset)(parent.printerConstants.commandSets.Get(parent.printerCommandSet));
// Script variables are expanded for the fiscal width, and the result is then cut to the non-fiscal
// width below.
_text = parent.scriptMaster._convertscriptvariables(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
_s = parent._converttext(_text,parent.deviceParameters.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent.cmdFiscalPrintText,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
;
_result = (String) result[0];;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdaisykz parent,printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
// payment type code by payment kind
this.state = 10;
// Cash and the last listed kind both send "P", bank sends "N" and card "C"; a pay type matching
// none sends the sum without a type code.
switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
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
_s = "\t"+"P";
if (true) break;

case 5:
this.state = 10;
_s = "\t"+"N";
if (true) break;

case 7:
this.state = 10;
_s = "\t"+"C";
if (true) break;

case 9:
this.state = 10;
_s = "\t"+"P";
if (true) break;

case 10:
this.state = -1;
;
// Example: a cash payment of 100 sends a tab, "P" and "100.00".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent._sendcommand(parent._buildcommand(parent.cmdFiscalPayment,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
;
_result = (String) result[0];;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

public static class ResumableSub_FiscalOpen extends BA.ResumableSub {

    public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerdaisykz parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdaisykz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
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
// _clearsession raises AnswerArrivedL0 after this resume returns; the WaitFor just below catches
// it.
parent._clearsession();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 1:
this.state = 8;
// Sale -> 3, refund -> 5, any other receipt type -> 7
switch (BA.switchObjectToInt(_job.ReceiptType, valnovio.AxisCloud.printerconstants._rt_sale, valnovio.AxisCloud.printerconstants._rt_refund)) {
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
_s = "";
 if (true) break;

case 5:
this.state = 8;
// Refund receipts carry the ",R" flag
_s = ",R";
 if (true) break;

case 7:
this.state = 8;
_s = "";
 if (true) break;

case 8:
this.state = -1;
// The data is the user ID, password and "1", comma-separated, plus the receipt flag, so user "1",
// password "1" and a refund give "1,1,1,R". _delimiter is a string, so the level is 0.
parent.sendRequest(parent.buildRequest(parent._commandname,parent._connectionparameters.UserID+parent._delimiter+parent._connectionparameters.Password+parent._delimiter+"1"+_s),parent._delimiter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 9:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 10:
this.state = -1;
_result = (String) result[0];
// Raises one more level-0 answer before the job is reported done.
parent.clearResponse();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone",(Object)(""));
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
public static class ResumableSub_FiscalClose extends BA.ResumableSub {

    public ResumableSub_FiscalClose(valnovio.AxisCloud.printerdaisykz parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdaisykz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = -1;
// Clears pending levels and raises level 0, which the WaitFor below catches.
parent.clearFiscalState();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
// The close command carries no data.
parent.sendRequest(parent.buildRequest(parent._closecommand,""),parent._delimiter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// The close tune follows the close command; with an empty tune, playTune raises level 0 at once.
parent.sendTune(parent._melodymaster._tune_fclose,parent._delimiter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone",(Object)(""));
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
 /**
  * Aliases set by _syncsettings and _initialize for the status item, job queue and links that
  * ExecuteTask uses.
  */
 public printerstatussvitem statusItem = null;
 public List jobQueue = null;
 public SocketWrapper socket = null;
 public felUsbSerial usbSerial = null;
 public AsyncStreams streams = null;
 public int connectionType = 0;

 // Runs the queued printer jobs one after another, then closes the connection.
 public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
 	public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerdaisykz parent) {
 		this.parent = parent;
 	}
 	valnovio.AxisCloud.printerdaisykz parent;
 	Object _job;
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
					break;
				case 1:
					state = 38;
					// Jobs run one at a time from the front of the queue until it is empty.
					if (parent.jobQueue.getSize()>0) { 
						state = 3;
					}
					break;
				case 3:
					state = 4;
					_job = parent.jobQueue.Get((int) (0));
					// Removed before running, so a job added while another runs is taken in a
					// later round.
					parent.jobQueue.RemoveAt((int) (0));
					break;
				case 4:
					state = 9;
					if (parent.connectionType==parent._conn_bt) { 
						state = 6;
					}
					break;
				case 6:
					state = 9;
					// On Bluetooth, Listen is called on the serial port before each job.
					parent.serialPort.Listen(ba);
					break;
				case 9:
					state = 10;
					;
					if (true) break;

				case 10:
					// Picks the handler by the job's type
					state = 37;
					// Switching on true picks the first instanceof that holds; a job of any other
					// type matches no case and is skipped without waiting.
					switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
						case 0: {
							state = 12;
							break;
						}
						case 1: {
							state = 14;
							break;
						}
						case 2: {
							state = 16;
							break;
						}
						case 3: {
							state = 18;
							break;
						}
						case 4: {
							state = 20;
							break;
						}
						case 5: {
							state = 22;
							break;
						}
						case 6: {
							state = 24;
							break;
						}
						case 7: {
							state = 26;
							break;
						}
						case 8: {
							state = 28;
							break;
						}
						case 9: {
							state = 30;
							break;
						}
						case 10: {
							state = 32;
							break;
						}
						case 11: {
							state = 34;
							break;
						}
						case 12: {
							state = 36;
							break;
						}
					}
					if (true) break;

				case 12:
					state = 37;
					parent.runFiscalOpen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
					// Each handler raises CommandIsDone when it ends, which resumes this loop.
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 46;
					return;
				case 46:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 14:
					state = 37;
					parent.runFiscalSellItem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 47;
					return;
				case 47:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 16:
					state = 37;
					parent.runFiscalPrintText((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 48;
					return;
				case 48:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 18:
					state = 37;
					parent.runFiscalPayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 49;
					return;
				case 49:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 20:
					state = 37;
					parent.runFiscalClose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 50;
					return;
				case 50:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 22:
					state = 37;
					parent.runNonFiscalOpen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 51;
					return;
				case 51:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 24:
					state = 37;
					parent.runNonFiscalPrintText((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 52;
					return;
				case 52:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 26:
					state = 37;
					parent.runNonFiscalClose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 53;
					return;
				case 53:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 28:
					state = 37;
					parent.runPrintBarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 54;
					return;
				case 54:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 30:
					state = 37;
					parent.runPrintReport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 55;
					return;
				case 55:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 32:
					state = 37;
					parent.runPayInOut((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 56;
					return;
				case 56:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 34:
					state = 37;
					parent.runCashDrawerOpen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 57;
					return;
				case 57:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 36:
					state = 37;
					parent.sendOperationInfo((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 58;
					return;
				case 58:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;
				case 37:
					// Back to the queue check for the next job.
					state = 1;
					;
					break;
				case 38:
					// Queue is empty: close the connection of the current type
					state = 45;
					switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
					if (true) break;

				case 40:
					state = 45;
					// Pending data is flushed and the stream closed; after 100 ms both the socket
					// and the Bluetooth serial are closed.
					parent.streams.SendAllAndClose();
					parent.__c.Sleep(ba, this, (int) (100));
					state = 59;
					return;
				case 59:
					state = 45;
					;
					parent.socket.Close();
					parent.serialPort.Disconnect();
					if (true) break;

				case 42:
					state = 45;
					parent.streams.SendAllAndClose();
					parent.__c.Sleep(ba, this, (int) (100));
					state = 60;
					return;
				case 60:
					state = 45;
					;
					parent.socket.Close();
					if (true) break;

				case 44:
					state = 45;
					// USB has no streams, so only the serial adapter is closed.
					parent.usbSerial.Close();
					if (true) break;

				case 45:
					state = -1;
					;
					// Status returns to no error once the queue is drained and the link closed.
					parent.statusItem.setStatus(parent.printerConstants._err_noerror);
					if (true) break;

			}
		}
	}
}
// Reports the lost connection and waits for the user to retry or abort.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
 	public ResumableSub_ConnectionError(valnovio.AxisCloud.printerdaisykz parent) {
 		this.parent = parent;
 	}
 	valnovio.AxisCloud.printerdaisykz parent;
 	int _action = 0;

 	@Override
 	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					// Shows the no-communication error and waits for UserAction_Click with the
					// user's choice.
					parent.reportError(parent.printerConstants._err_nocommunication);
					parent.__c.WaitFor("useraction_click", ba, this, null);
					this.state = 7;
					return;
				case 7:
					this.state = 1;
					_action = (Integer) result[0];
					;
					if (true) break;

				case 1:
					this.state = 6;
					// Any other choice matches no case and ends the sub.
					switch (BA.switchObjectToInt(_action,parent.printerConstants._action_retry,parent.printerConstants._action_abort)) {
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
					// Retry sets the status to printing and reconnects through _dojobs, keeping
					// the queued jobs.
					parent.statusItem.setStatus(parent.printerConstants._status_printing);
					parent._dojobs();
					if (true) break;

				case 5:
					this.state = 6;
					parent.statusItem.setStatus(parent.printerConstants._err_noerror);
					// Abort clears the status and drops every queued job.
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

public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerdaisykz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisykz parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
this.state = 1;
// query the printer status and wait for its answer
parent.sendCommand(parent.buildCommand(parent._statuscommand,"W"),parent._printerport);
// After the WaitFor, break leaves the switch and the return below it leaves resume; the answer
// then resumes at state 8.
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
break;
                case 1:
this.state = 4;
// Tested on the status bytes of the answer just parsed: byte 2, bit 5.
if (parent.isModeOpen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}
continue;
case 3:
// a non-fiscal receipt is still open: close it
this.state = 4;
parent.sendCommand(parent.buildCommand(parent._cmd_closenonfiscal,""),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 4:
this.state = 7;
// Reads the status bytes of the latest answer, which may be the close-non-fiscal one: byte 2, bit
// 3.
if (parent.isModeOpen(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}
continue;
case 6:
// a fiscal receipt is still open: finish it with two commands
this.state = 7;
parent.sendCommand(parent.buildCommand(parent._cmd_fiscaltotal,""),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;
case 7:
this.state = -1;
// Starts ExecuteTask, which runs the queued jobs.
parent.finishCheck();
continue;
case 8:
this.state = 1;
_result = (String) result[0];
continue;
case 9:
this.state = 4;
_result = (String) result[0];
continue;
case 10:
this.state = 7;
_result = (String) result[0];
// The second command of the pair closes the fiscal receipt after the total.
parent.sendCommand(parent.buildCommand(parent._cmd_closefiscal,""),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
continue;
default:
continue;
            }
            return;
        }
        
    }
}
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdaisykz parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
// The data is "500" with _drawernumber appended, sent at level 0.
parent.sendCommand(parent.buildCommand(parent._cmd_opendrawer,"500"+parent._drawernumber),parent._cashdrawerport);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
// answer arrived: report the command as done
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
continue;
default:
continue;
             }
        }
        
    }
}

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-classic frame, Daisy KZ:
// 01 LEN SEQ CMD DATA 05 BCC 03; answer ... 04 <6 status bytes> 05 BCC 03; SYN 0x16, NAK 0x15).
// buildFrame is the builder and _sendcommand the sender; the other spellings are thin aliases.
// =====================================================================================
public int _startMark = 1;
public int _postambleMark = 5;
public int _endMark = 3;
// frame sequence number, cycled 32..111 by _readnextchar
public int _asciicode = 31;
/**
 * Command and data of the last frame built by buildFrame.
 */
public int _frameIndex = 0;
public String _frameData = "";
public String _lastdata = "";
/**
 * Last frame written; _printertx_newdata resends it when the printer answers with NAK.
 */
public String _lastframe = "";
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; queue is the same list
public List _answers = null;
public List queue = null;
public String _answer = "";
// answer parsing (GetAnswer): SYN, the 04 before the status bytes, the answer's command byte, the
// data part (_replyprefix) split on _replytext; _responsebytes is _statusbytes
public int _shortanswercode = 22;
public int _separatorbyte = 4;
public byte _answercommand = 0;
public String _replyprefix = "";
/**
 * Separator the answer data is split on in GetAnswer.
 */
public String _replytext = ",";
public String[] _answerparts = new String[0];
public byte[] _responsebytes = null;
// data separators
public String _commandprefix = ",";
public String _delimiter = ",";
public String delimiter = ",";
public String _drawernumber = "";
// answer levels the job subs send with
public int commandTimeout = 0;
public int reportSendOption = 0;
public int _cashdrawerport = 0;
public int lineEnding = 1;
public int _printerport = 1;
public int commandPrefix = 2;
/**
 * Level used when GetAnswer resends after a retry; 2 matches that resend's wait on
 * answerarrivedl2.
 */
public int _lastsendparam = 2;
// command codes (the numbers of _class_globals)
public int _commandname = 48;
public int cmdFiscalSellItem = 49;
public int cmdFiscalPrintText = 54;
public int cmdFiscalPayment = 53;
public int _closecommand = 56;
public int _nonfiscalopencommand = 38;
public int printTextCommand = 42;
public int _nonfiscalclosecommand = 39;
public int _barcodecommand = 84;
public int cCmdPlayMusic = 80;
public int cCmdFinish = 80;
public int cCmdPayInOut = 70;
public int _statuscommand = 74;
public int reportCommand = 69;
public int _cmd_closenonfiscal = 39;
public int _cmd_fiscaltotal = 53;
public int _cmd_closefiscal = 56;
public int _cmd_opendrawer = 106;
public boolean _fiscalmemorymode = false;
/**
 * First model id handed to _initialize; _getprinter_instance passes it on to each copy.
 */
public int _startindex = 0;
/**
 * When false, _initialize skips model registration; _class_globals never touches this field, so a
 * value set before _initialize survives.
 */
public boolean _registermodels = true;

/**
 * Sets up an instance: globals first, then the shared references, the charset, model registration
 * and finally _syncsettings.
 */
public String _initialize(BA _ba, printermain _owner, int _index) throws Exception {
// Must come first: it recreates every object field, so aliasing done before it would be lost.
innerInitialize(_ba);
_printermain = _owner;
_main = _owner;
_startindex = _index;
// One list serves as the answer-level stack under three names.
_answers = new List();
_answers.Initialize();
queue = _answers;
_answerlist = _answers;
// jobQueue must be initialized before _addjob or ExecuteTask use it; _pendingjobs and _items then
// refer to it.
jobQueue.Initialize();
_pendingjobs = jobQueue;
_items = jobQueue;
_connectionsettings.Initialize();
_deviceparameters.Initialize();
deviceParameters = _deviceparameters;
_sp = _deviceparameters;
_statrsp.Initialize();
_inbuffer = _statrsp;
// Same array, so the status bytes GetAnswer writes are the ones isModeOpen reads.
_responsebytes = _statusbytes;
_usbmanager.Initialize();
_dusbm = _usbmanager;
serialPort = _daisyserial;
_comport = _daisyserial;
socket = _socket;
_lansocket = _socket;
usbSerial = _usbserial;
_usb = _usbserial;
_dusbc = _usbserial;
streams = _streams;
_conn = _streams;
_instream = _streams;
// Default charset until _setselected_printer picks one.
_charset = "windows-1251";
if (_registermodels) {
// Five models get consecutive ids starting at _index; a refused model stores -1.
_daisyexpertsx_com = _registermodel("Daisy eXpert SX Serial", _index);
_daisyfx1300_com = _registermodel("Daisy FX1300 Serial", _index + 1);
_daisyperfectm_com = _registermodel("Daisy Perfect M Serial", _index + 2);
_daisyperfectmbe_com = _registermodel("Daisy Perfect M BE Serial", _index + 3);
_daisyperfects_com = _registermodel("Daisy Perfect S Serial", _index + 4);
}
// Publishes the settings to the aliases and sets _encoding.
_syncsettings();
return "";
}
// the model id, or -1 when printermain refuses the name
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception { return _txnames; }
public int _registermodel(String _name, int _id) throws Exception {
// A name is refused only when Kazakhstan is neither the selected nor the default country and
// printermain does not accept it; otherwise the id is registered.
if (countries._kazakhstanindex != countries._selectedcountryindex && countries._kazakhstanindex != countries._defaultcountryindex
        && Common.Not(_printermain._isjobaccepted(_name, BA.NumberToString(_id)))) {
return -1;
}
// Initialized here on first use, since _class_globals leaves the map uninitialized.
if (!_txnames.IsInitialized()) _txnames.Initialize();
_txnames.Put(_id, _name);
return _id;
}
/**
 * Copies selection and connection settings into the alias fields the job code reads. It must run
 * after the setters and before a connection; _dojobs calls it first.
 */
public String _syncsettings() throws Exception {
connectionType = _connectiontype;
_conntype = _connectiontype;
// An empty _charset leaves the previous encoding in place.
if (_charset.length() > 0) {
_encoding = _charset;
_charsetname = _charset;
}
_connection = _connectionparameters;
printerCommandSet = _printercommandset;
printerScripts = _scripts;
statusItem = _statusitem;
_prncfg = _connectionsettings;
_deviceinfo = _connectionsettings;
return "";
}
/**
 * Only queues the job; nothing is sent until _dojobs connects and ExecuteTask runs the queue.
 */
public String _addjob(Object _job) throws Exception {
jobQueue.Add(_job);
return "";
}
/**
 * Both names refer to the scripts afterwards, so no _syncsettings call is needed for them.
 */
public String _assign_scripts(printermain._printerscripts _ref) throws Exception {
_scripts = _ref;
printerScripts = _ref;
return "";
}
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return _deviceparameters;
}
public Map _getdevice_settingsrequirements() throws Exception {
return _connectionsettings;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
/**
 * Makes a working copy bound to the same owner and start index. Registration is turned off so the
 * models are not registered twice, and the ids found by this instance are copied over.
 */
public printerdaisykz _getprinter_instance() throws Exception {
printerdaisykz _p = new printerdaisykz();
_p._registermodels = false;
_p._initialize(ba, _printermain, _startindex);
_p._daisyexpertsx_com = _daisyexpertsx_com;
_p._daisyfx1300_com = _daisyfx1300_com;
_p._daisyperfectm_com = _daisyperfectm_com;
_p._daisyperfectmbe_com = _daisyperfectmbe_com;
_p._daisyperfects_com = _daisyperfects_com;
return _p;
}

// Connects on the selected link; RemoteDevice_Connected then checks the printer and runs the jobs.
public String _dojobs() throws Exception {
// Publishes the latest settings before a transport is chosen.
_syncsettings();
switch (BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com)) {
case 0:
// The Bluetooth admin and serial are initialized once and reused on later calls.
if (Common.Not(_btadmin.IsInitialized())) {
_btadmin.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(_daisyserial.IsInitialized())) {
_daisyserial.Initialize("RemoteDevice");
}
// With Bluetooth disabled, the connect is skipped and a failure is reported at once; otherwise the
// result arrives through the RemoteDevice Connected event.
if (_daisyserial.IsEnabled()) {
_daisyserial.Connect(ba, _connectionparameters.DeviceMAC);
} else {
_remotedevice_connected(false);
}
break;
case 1:
_socket.Initialize("RemoteDevice");
// The socket connect times out after 1500 ms; its result also arrives as RemoteDevice Connected.
_socket.Connect(ba, _connectionparameters.IPAddress, (int) (_connectionparameters.IPPort), (int) (1500));
break;
case 2:
// Only the first USB device found is used.
if (_usbmanager.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = _usbmanager.GetDevices()[0];
if (Common.Not(_usbmanager.HasPermission(_ad.getObject()))) {
// Without permission, the request is made and a failure reported, so the retry logic reconnects
// later, when permission may have been granted.
_usbmanager.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
_usbserial.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// A baud rate of 0 or less falls back to 9600; the line is set to 8 data bits, parity 0 and 1 stop
// bit.
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate > 0 ? _connectionparameters.BaudRate : 9600));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
_usbserial.StartReading(ba);
// USB raises no connect event, so success is reported directly once reading starts.
_remotedevice_connected(true);
}
} else {
_remotedevice_connected(false);
}
break;
default:
// Any other transport code, including the initial 0, is treated as a failed connection.
_remotedevice_connected(false);
break;
}
return "";
}
/**
 * Runs the connect-result state machine; called by the connect events and by _dojobs.
 */
public void _remotedevice_connected(boolean _successful) throws Exception {
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
public void _onconnected() throws Exception {
new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
}
public void finishCheck() throws Exception {
new ResumableSub_ExecuteTask(this).resume(ba, null);
}

// ---- frames ----
public String frameSequence() throws Exception {
return _readnextchar();
}
/**
 * Remembers the command and data for a later resend, then builds the frame.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
_lastcommand = _cmd;
_lastdata = _data;
return buildFrame(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String buildRequest(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
// writes the frame on the open link and queues the level its answer raises (newest first)
public String _sendcommand(String _frame, int _level) throws Exception {
// The level is pushed before writing so it is in place when the answer arrives; the newest level
// sits at index 0.
_answers.InsertAt(0, _level);
_writeframe(_frame);
return "";
}
// a separator given where the level goes (some pieces do): these sends are answered on level 0
public String _sendcommand(String _frame, String _separatorgiven) throws Exception {
return _sendcommand(_frame, 0);
}
public String _writeframe(String _frame) throws Exception {
// Stored so it can be resent on NAK.
_lastframe = _frame;
byte[] _b = _frame.getBytes(_encoding);
// The USB transport writes to the serial adapter; Bluetooth and LAN write through the streams.
if (_connectiontype == _conn_com) {
_usbserial.Write(_b);
} else {
_streams.Write(_b);
}
return "";
}
public String sendCommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendCommand(String _frame, String _separatorgiven) throws Exception {
return _sendcommand(_frame, 0);
}
public String sendRequest(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendRequest(String _frame, String _separatorgiven) throws Exception {
return _sendcommand(_frame, 0);
}

// ---- receiving ----
public String _printertx_newdata(byte[] _data) throws Exception {
if (_data.length == 0) {
return "";
}
// Decoded with _encoding and joined to whatever remained from earlier reads.
_statrsp.Append(Common.BytesToString(_data, 0, _data.length, _encoding));
String _s = _statrsp.ToString();
int _consumed = 0;
// Scans the whole remaining buffer each time; everything up to the last handled character is
// removed after the loop.
for (int _p = 0; _p < _s.length(); _p++) {
char _ch = _s.charAt(_p);
if (_ch == Common.Chr(_shortanswercode)) {
_consumed = _p + 1;
Common.CallSubDelayed2(ba, this, "GetAnswer", String.valueOf(_ch));
} else if (_ch == Common.Chr(0x15)) {
_consumed = _p + 1;
if (_lastframe.length() > 0) {
_writeframe(_lastframe);
}
} else if (_ch == Common.Chr(_endMark)) {
// The frame starts at the last start mark before the end mark; if there is none, or it lies in
// text already consumed, the frame starts at the consumed point.
int _start = _s.lastIndexOf(Common.Chr(_startMark), _p);
if (_start < _consumed) {
_start = _consumed;
}
// The end mark itself is not passed on.
Common.CallSubDelayed2(ba, this, "GetAnswer", _s.substring(_start, _p));
_consumed = _p + 1;
}
}
// Characters after the last handled one stay in the buffer for the next read.
if (_consumed > 0) {
_statrsp.Remove(0, _consumed);
}
return "";
}
/**
 * Stream errors lead to the retry-or-abort dialog.
 */
public String _printertx_error() throws Exception {
runConnectionError();
return "";
}
public void _getanswer(String _rawanswer) throws Exception {
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}
// end of a parsed answer: publish it and raise the waiting level
public void _finishreply() throws Exception {
// _answer is the text the AnswerArrived events carry.
_answer = _replyprefix;
_response = _replyprefix;
_txdata = _answerparts;
dispatchAnswer();
}
/**
 * Raises the newest pending level; PlayMusic uses it after pushing its caller's level.
 */
public String processQueue() throws Exception {
return dispatchAnswer();
}
// Drops what is pending and raises AnswerArrivedL0 once the current code has returned.
public void clearQueue() throws Exception {
_answers.Clear();
// Level 0 is pushed and raised after the caller returns, so a WaitFor on answerarrivedl0 set up
// right after the call catches it.
_answers.InsertAt(0, 0);
dispatchAnswer();
}
/**
 * beginReport, _clearsession, clearResponse and clearFiscalState all do exactly what clearQueue
 * does.
 */
public void beginReport() throws Exception {
clearQueue();
}
public void _clearsession() throws Exception {
clearQueue();
}
public void clearResponse() throws Exception {
clearQueue();
}
public void clearFiscalState() throws Exception {
clearQueue();
}
/**
 * Delayed, so ExecuteTask resumes after the current sub returns.
 */
public void endSending() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
// "NM": status byte N, bit M
public boolean isModeOpen(String _number) throws Exception {
// Example: "25" gives index 2 and a bit mask of 2 to the power 5, which is 32; the flag is set
// when that bit of _statusbytes[2] is 1. The first digit must be 0 to 5 for the six-byte array.
int _index = (int) Double.parseDouble(_number.substring(0, 1));
int _bit = (int) Common.Power(2.0, Double.parseDouble(_number.substring(1, 2)));
return (_statusbytes[_index] & _bit) == _bit;
}
/**
 * Error flags use the same byte-and-bit test.
 */
public boolean _haserror(String _flag) throws Exception {
return isModeOpen(_flag);
}
// shows the error on the status item and raises UserAction_Click with the user's choice
public void reportError(int _error) throws Exception {
new ResumableSub_handleUserAction(this, _error).resume(ba, null);
}
public void _handleerror(int _error) throws Exception {
reportError(_error);
}
public void _showerror(int _error) throws Exception {
reportError(_error);
}

// ---- text: cut to the line width ----
public String filterText(String _text, int _width) throws Exception {
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String _converttext(String _text, int _width) throws Exception {
return filterText(_text, _width);
}

// ---- tunes (no notes: only the waiting level is raised) ----
public void playTune(String _tune, int _level) throws Exception {
// Without notes, the caller's level is pushed and raised right away, so its WaitFor still resumes.
if (_tune == null || _tune.length() == 0) {
_answers.InsertAt(0, _level);
dispatchAnswer();
return;
}
new ResumableSub_PlayMusic(this, _tune, _level).resume(ba, null);
}
/**
 * The separator overloads, runCommand and sendTune all play at level 0.
 */
public void playTune(String _tune, String _separatorgiven) throws Exception {
playTune(_tune, 0);
}
public void runCommand(String _tune, String _separatorgiven) throws Exception {
playTune(_tune, 0);
}
public void sendTune(String _tune, String _separatorgiven) throws Exception {
playTune(_tune, 0);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void runFiscalOpen(printermain._tprnjobfiscalopen _job) throws Exception {
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void runFiscalSellItem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
public void runFiscalPrintText(printermain._tprnjobfiscalprinttext _job) throws Exception {
new ResumableSub_FiscalPrintText(this, _job).resume(ba, null);
}
public void runFiscalPayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void runFiscalClose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
}
/**
 * Non-fiscal open, text and close each send one command through SendOne; the job object is not
 * read for open and close.
 */
public void runNonFiscalOpen(printermain._tprnjobnonfiscalopen _job) throws Exception {
new ResumableSub_SendOne(this, _nonfiscalopencommand, "").resume(ba, null);
}
public void runNonFiscalPrintText(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
// The text is cut to the non-fiscal width.
new ResumableSub_SendOne(this, printTextCommand, filterText(_job.Text, _deviceparameters.NonFiscalChars)).resume(ba, null);
}
public void runNonFiscalClose(printermain._tprnjobnonfiscalclose _job) throws Exception {
new ResumableSub_SendOne(this, _nonfiscalclosecommand, "").resume(ba, null);
}
public void runPrintBarcode(printermain._tprnjobprintbarcode _job) throws Exception {
new ResumableSub_PrintBarcode(this, _job).resume(ba, null);
}
public void runPrintReport(printermain._tprnjobreport _job) throws Exception {
new ResumableSub_Reports(this, _job).resume(ba, null);
}
public void runPayInOut(printermain._tprnjobpayinout _job) throws Exception {
new ResumableSub_PayInOut(this, _job).resume(ba, null);
}
public void runCashDrawerOpen(printermain._tprnjobcashdraweropen _job) throws Exception {
new ResumableSub_CashDrawerOpen(this, _job).resume(ba, null);
}

// One command (non-fiscal open, text, close): send, wait for the answer, CommandIsDone.
public static class ResumableSub_SendOne extends BA.ResumableSub {
public ResumableSub_SendOne(printerdaisykz parent, int _cmd, String _data) {
this.parent = parent;
this._cmd = _cmd;
this._data = _data;
}
printerdaisykz parent;
int _cmd;
String _data;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Sent at level 0 to match the wait on answerarrivedl0.
parent._sendcommand(parent._buildcommand(_cmd, _data), 0);
Common.WaitFor("answerarrivedl0", ba, this, null);
// state is already 1, so the answer resumes at case 1.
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

// With a status item: show the error, wait for the user's choice, raise UserAction_Click with it.
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(printerdaisykz parent, int _error) {
this.parent = parent;
this._error = _error;
}
printerdaisykz parent;
int _error;
Common.ResumableSubWrapper _waiter = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
// With no usable status item, nothing is shown and no UserAction_Click is raised, so a sub waiting
// for it keeps waiting.
if (parent._statusitem != null && parent._statusitem.IsInitialized()) {
this.state = 1;
// The waiter comes from the status item; its Complete event carries the user's choice.
_waiter = parent._statusitem.makeWaiter(_error);
Common.WaitFor("complete", ba, this, _waiter);
return;
}
break;
case 1:
this.state = -1;
// Re-raises the choice as UserAction_Click for the sub that reported the error.
Common.CallSubDelayed2(ba, parent, "UserAction_Click", (Integer) result[0]);
break;
}
}
}
}
}
