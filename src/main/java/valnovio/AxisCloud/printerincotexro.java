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
import java.util.Arrays;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Regex;

/**
 * Implements BA.SubDelegator, so calls made by name reach the subs listed in callSub.
 */
public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    // Added at merge time: the static sub table used by innerInitialize.
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    // Added at merge time: no piece of this class carried the B4A initialisation boilerplate.
    private void innerInitialize(BA _ba) throws Exception {
        // The BA wrapper is built only on the first call for this instance; the sub table is
        // static, so it is loaded from the class once and then shared by every instance.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerincotexro");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // _class_globals runs on every call, so calling this again on a live instance recreates
        // every object it creates and resets the counters it sets.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerincotexro.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public printermain printerMain = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper suspendedSubForCommand = null;
	public int _commandenum = 0;
	public Map _commandmap = null;
	/**
	 * Holds the command that NonFiscalOpen sends as its second step; beginNonFiscal sets it and
	 * clearpending zeroes it.
	 */
	public int _pendingcommand = 0;
	public int _trylogincount = 0;
	public int _tryreaderrorcount = 0;
	public boolean _istestconnection = false;
	public List _fptrproperties = null;
	public printermain._tconnectionparameters _connectionproperties = null;
	public printermain._tdeviceparameters _deviceproperties = null;
	public Map _jsonreceiveddata = null;
	public String _strdatafromprinter = "";
	public Serial.BluetoothAdmin _sp = null;
	public Serial _serialcomport = null;
	public SocketWrapper _wifiprinter = null;
	public UsbManagerWrapper _u = null;
	public felUsbSerial _usbcom = null;
	public AsyncStreams _wifistream = null;
	/**
	 * Link kind ids, set to 1, 2 and 3 in _class_globals and compared with _connectiontype_id,
	 * _conntype and _conn in the switches that open, handle and close links.
	 */
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	/**
	 * Two-digit status flags read by _checkflag; their values are set in _class_globals.
	 */
	public String _flag_nopaper = "";
	public String _flag_block24h = "";

/**
 * Creates every object and sets every default the class uses, including the command numbers that
 * _setup later copies into the named command fields; because it runs inside innerInitialize, the
 * aliasing in _setup has to come after it, or the aliases would point at objects that this method
 * replaces.
 */
public String _class_globals() throws Exception{
printerMain = new printermain();
statusItem = new printerstatussvitem();
suspendedSubForCommand = new Common.ResumableSubWrapper();
_commandenum = 0;
_commandmap = new Map();
_pendingcommand = 0;
_trylogincount = 0;
_tryreaderrorcount = 0;
_istestconnection = false;
_fptrproperties = new List();
_settings = new anywheresoftware.b4a.objects.collections.Map();
_connectionproperties = new printermain._tconnectionparameters();
_deviceproperties = new printermain._tdeviceparameters();
_jsonreceiveddata = new Map();
_faultprinterstate = 0;
_strdatafromprinter = "";
_sp = new Serial.BluetoothAdmin();
_serialcomport = new Serial();
_wifiprinter = new SocketWrapper();
_u = new UsbManagerWrapper();
_usbcom = new felUsbSerial();
_wifistream = new AsyncStreams();
_m = (int) (3);
_sb = new StringBuilderWrapper();
// These ids are the values _setselected_printer copies into _selected_com; BA.switchObjectToInt
// turns a match into index 0, 1 or 2 in the link switches.
_conn_bt = (int) (1);
_conn_lan = (int) (2);
_conn_com = (int) (3);
_statusflag = (int) (0);
// Command numbers: _setup assigns each to one or more named command fields, for example _cmdstart
// to _opencode and _cmdtail to both commandPrefix and _cmdpayinoutend.
_cmdstart = (int) (0x30);
_cmdend = (int) (0x31);
_cmdread = (int) (0X36);
_cmdwrite = (int) (0x35);
_cmdreset = (int) (0x38);
_cmdflush = (int) (0x39);
_cmdinfo = (int) (0x26);
_cmdstatus = (int) (0x2A);
_cmdping = (int) (0x27);
_cmdlength = (int) (0x6C);
_cmdmode = (int) (0x54);
_cmdsuffix = (int) (0x3E);
_cmdtail = (int) (0x4A);
_cmdextra = (int) (0x46);
_cmdopen = (int) (0x6A);
_incrementindex = (int) (0);
_startindex = (int) (1);
_maxattempt = (int) (5);
_answerlength = (int) (4);
_directanswerlength = (int) (3);
_timewaitinganswer = (int) (22);
// Each flag is a status byte digit followed by a bit digit: "20" tests byte 2 with mask 1, "23"
// byte 2 with mask 8, "25" byte 2 with mask 32 and "14" byte 1 with mask 16.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_flag_block24h = "14";
_buffercomma = ",";
_msg_reestr = "";
_timemethod = 0L;
// Stays empty until _syncsettings fills it with UserID and Password, which happens only once the
// connection parameters are initialised.
Arrays.fill(_aloginpassword = new String[0], "");
_bufferarraybyte = new byte[(int) (6)];
_ibufferpos = (int) (0);
_buffforcashier = "";
_message = new List();
_countthatanswerfromprintertrue = 0;
_countthatanswerfromprinterforcheck = 1;
_countthatanswerfromprintererror = 2;
// Declared by other pieces of this class; initialised here at merge time.
_charset = "";
_printermain = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_statusmap = new anywheresoftware.b4a.objects.collections.Map();
_printerindex = (int) (0);
_fiscalmemorymode = false;
_connection_parameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_device_parameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_device_settingsrequirements = new anywheresoftware.b4a.objects.collections.Map();
_serialbtadapter = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serialbt = new anywheresoftware.b4a.objects.Serial();
_socketlan = new anywheresoftware.b4a.objects.SocketWrapper();
_usb = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_serialusb = new anywheresoftware.b4a.objects.usb.felUsbSerial();
// _connectiontype_id starts at 0, which matches no link id, so _dojobs opens nothing until
// _syncsettings copies a selected link kind into it.
_connectiontype_id = (int) (0);
_status_item = new valnovio.AxisCloud.printerstatussvitem();
printerCommandSet = (int) (0);
_selected_printer = (int) (0);
_usbserial_active = false;
_scripts = new valnovio.AxisCloud.printermain._printerscripts();
_selected_com = (int) (0);
_commandqueue = new anywheresoftware.b4a.objects.collections.List();
_serial = new anywheresoftware.b4a.objects.Serial();
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_streams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_connattempts = (int) (0);
_conntype = (int) (0);
_printercommandset = (int) (0);
_deviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_useractionwait = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_connectionparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
_pstatus = new valnovio.AxisCloud.printerstatussvitem();
_jobs = new anywheresoftware.b4a.objects.collections.List();
_serialx = new anywheresoftware.b4a.objects.Serial();
_out = new anywheresoftware.b4a.objects.SocketWrapper();
_felusb1 = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_conn = (int) (0);
return "";
}
/**
 * Charset used both to encode outgoing frames and to decode received bytes; _class_globals leaves
 * it empty, _setup sets windows-1251, and _setselected_printer may replace it.
 */
public String _charset = "";
/**
 * Completes a complete-operation job without sending anything to the printer: it fills an ECR info
 * record with a fixed ID, a fixed receipt number and the current time, and hands that record to
 * the main module.
 */
public String  _completeoperation(printermain._tprnjobcompleteoperation _ajob) throws Exception{
printermain._tecrinfo _info = null;
_info = new printermain._tecrinfo();
_info.Initialize();
_info.ECRID = BA.NumberToString(123);
_info.LastReceipt = 505L;
_info.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// CommandIsDone is queued first, but it is a delayed call, so the synchronous save call below
// still runs before ExecuteTask resumes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
// When the main module has no sub of that name, the save is skipped and the job still counts as
// done.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_info));
 };
return "";
}
/**
 * Started when the stream reports an error; the resumable sub asks the user whether to retry the
 * connection or abort the queue.
 */
public void  _connectionerror() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
/**
 * Hands the parsed answer to whichever sub is waiting: the level at the front of _answers, pushed
 * there by the most recent _sendcommand, picks AnswerArrivedL0, L1 or L2, and the event carries
 * _answerarg.
 */
public String  _processanswers() throws Exception{
// When no level is queued, for example for an answer that arrives with no matching send, the data
// still goes out as AnswerArrivedL0.
if (_answers.getSize()>0) { 
// the first queued answer level picks which handler gets the answer
switch (BA.switchObjectToInt(_answers.Get((int) (0)),(Object)(0),(Object)(1),(Object)(2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerarg));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_answerarg));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_answerarg));
 break; }
}
;
// The level is removed even when it is not 0, 1 or 2; in that case no event is raised for this
// answer.
_answers.RemoveAt((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerarg));
 };
return "";
}
/**
 * Builds one complete command frame for command _index with payload _data: start character, length
 * character, sequence character, command byte, data, end character, four checksum characters and
 * the terminator.
 */
public String  _buildframe(int _index,String _data) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _startstr = "";
String _ai = "";
String _lc = "";
String _frame = "";
byte[] _imbytes = null;
int _sum = 0;
int _i = 0;
double _xx2 = 0;
int _xh = 0;
int _xl = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_frameindex = _index;
_frametext = _data;
_startstr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_startchar));
// length char: data length plus 4, offset by 32
_ai = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32+4+_data.length())));
// Each call advances the shared sequence number, so building a frame that is never sent still uses
// up one sequence value.
_lc = _frametail();
// The command number becomes a single byte decoded in _charset. As an example of the length
// character above: for the data "1,0" it is Chr(32+4+3) = Chr(39).
_lc = _lc+_bc.StringFromBytes(new byte[]{(byte) (_index)},_charset);
_frame = _startstr+_ai+_lc+_data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_endchar));
// Encoded with _charset so that the checksum covers exactly the bytes _writeframe will send.
_imbytes = _frame.getBytes(_charset);
// checksum: unsigned sum of every byte after the start char
{
final int step20 = 1;
// The loop starts at index 1, skipping the start character, and runs through the last byte, so the
// end character is included in the sum.
final int limit20 = (int) (_imbytes.length-1);
_i = (int) (1) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
// Java bytes are signed, so values above 127 come back negative and get 256 added to count as
// unsigned.
if (_imbytes[_i]>=0) { 
_sum = (int) (_sum+_imbytes[_i]);
 }else {
_sum = (int) (_sum+_imbytes[_i]+256);
 };
 }
};
// Worked example: a sum of 300 gives _xh = 1 and _xl = 44, so the four checksum characters are
// 0x30, 0x31, 0x32 and 0x3C.
_xx2 = _sum;
// Integer division by 256 takes the high byte of the sum; the remainder on the next line takes the
// low byte.
_xh = (int) (_xx2/(double)256);
_xl = (int) (_sum%256);
// checksum is sent as four nibbles, each or'ed with 0x30
return _frame+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xh/(double)16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xh%16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xl/(double)16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xl%16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_terminatorchar));
}
    /**
     * A second set of names for the parent module, the status item and the parameters; _setup and
     * _syncsettings make them refer to the same objects as the fields above.
     */
    public printermain _printermain = null;
    public printerstatussvitem _statusitem = null;
    public Map _statusmap = null;
    public int _printerindex = 0;
    public boolean _fiscalmemorymode = false;
    public printermain._tconnectionparameters _connection_parameters = null;
    public printermain._tdeviceparameters _device_parameters = null;
    public Map _device_settingsrequirements = null;
    public Serial.BluetoothAdmin _serialbtadapter = null;
    public Serial _serialbt = null;
    public SocketWrapper _socketlan = null;
    public UsbManagerWrapper _usb = null;
    public felUsbSerial _serialusb = null;
    public int _connectiontype_id = 0;

    /**
     * Opens the link for the kind in _connectiontype_id. Bluetooth and LAN complete asynchronously
     * through the RemoteDevice_Connected event, while USB is opened and checked here in one pass.
     */
    public String _dojobs() throws Exception{
        // The status item shows connecting before any link work starts, and stays that way if
        // _connectiontype_id matches none of the three ids.
        _statusitem._setstatus(printerconstants._status_connecting);
        // Index 0 is Bluetooth, 1 is LAN and 2 is USB serial; the nested ifs below test them in
        // that order.
        int switchObjectToInt = BA.switchObjectToInt(_connectiontype_id,
                _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    if (_usb.GetDevices().length
                            > 0) {
                        // The new wrapper is discarded; only the first device the USB manager
                        // reports is used.
                        new UsbManagerWrapper.UsbDeviceWrapper();
                        UsbManagerWrapper.UsbDeviceWrapper wrapper = _usb.GetDevices()[0];
                        // Without permission the user is asked for it and the attempt is counted
                        // as a failed connection, whose handler may call _dojobs again.
                        if (Common.Not(_usb.HasPermission(wrapper.getObject()))) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgAllowUsbConnection")),
                                    true);
                            _usb.RequestPermission(wrapper.getObject());
                            _resetconnection();
                        } else {
                            // The USBSerial prefix routes received data to
                            // _usbserial_dataavailable.
                            _serialusb.Initialize("USBSerial",
                                    wrapper.getObject(), -1);
                            // 8 data bits, no parity and 1 stop bit, at the baud rate taken from
                            // the connection parameters.
                            _serialusb.setBaudRate((int) _connection_parameters.BaudRate);
                            _serialusb.setDataBits(8);
                            _serialusb.setParity(0);
                            _serialusb.setStopBits(1);
                            try {
                                // If reading cannot start, the port is closed and the failure goes
                                // through the same handler as a failed Bluetooth or LAN connect.
                                _serialusb.StartReading(ba);
                            } catch (Exception e) {
                                ba.setLastException(e);
                                _serialusb.Close();
                                _resetconnection();
                                return "";
                            }
                            // The USB port is ready at once, so the printer is checked and prepared
                            // here; Bluetooth and LAN do it from their "RemoteDevice" events.
                            _notifyconnected();
                        }
                    } else {
                        // No USB device is attached: the user is told, and the failure path runs.
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettranslation("msgNoDevice")),
                                false);
                        _resetconnection();
                    }
                }
            } else {
                // The socket is initialised once with the RemoteDevice prefix, so a repeated
                // DOJOBS reuses it.
                if (Common.Not(_socketlan.IsInitialized())) {
                    _socketlan.Initialize("RemoteDevice");
                }
                // The connect times out after 1500 ms and then raises RemoteDevice_Connected with
                // a failure.
                _socketlan.Connect(ba,
                        _connection_parameters.IPAddress,
                        (int) _connection_parameters.IPPort,
                        1500);
            }
        } else {
            // The Bluetooth admin object and the serial port are each initialised only once per
            // instance.
            if (Common.Not(_serialbtadapter.IsInitialized())) {
                _serialbtadapter.Initialize(ba,
                        "BluetoothAdmin");
            }
            if (Common.Not(_serialbt.IsInitialized())) {
                _serialbt.Initialize("RemoteDevice");
            }
            // With Bluetooth switched off no connect is tried, and the failure path runs at once.
            if (_serialbt.IsEnabled()) {
                _serialbt.Connect(ba,
                        _connection_parameters.DeviceMAC);
            } else {
                _resetconnection();
            }
        }
        return "";
    }
    /**
     * Starts the job loop; the call returns at the loop's first WaitFor, and the loop continues
     * from the events that resume it.
     */
    public void _executetask() throws Exception{ new ResumableSub_ExecuteTask(this).resume(ba, null); }
    // Pads the text with spaces and cuts it to exactly the given width.
    public String padRight(String text, int width) throws Exception{
        // A null text is treated as empty, so the result is all spaces.
        if (text == null) {
            text = "";
        }
        // Grows by nine spaces per pass until the text is long enough; for "AB" and width 5, one
        // pass gives "AB" plus nine spaces, which is cut to "AB   ".
        for (; text.length() < width; text = text + "         ") {}
        return text.substring(0, width);
    }

    /**
     * Registers this class's one model name through lookupIndex and keeps the id it returns, which
     * is -1 if the name is refused.
     */
    public String _successmessage() throws Exception {
        _devicemodelindex = lookupIndex("Succes M7",
                countries._romania);
        return "";
    }
    /**
     * Each of these starts its resumable sub; the sub runs up to its first WaitFor, and then the
     * call returns.
     */
    public void _fiscalclose(final printermain._tprnjobfiscalclose Job) throws Exception { new ResumableSub_FiscalClose(this, Job).resume(ba, null); }
    public void _fiscalopen(final printermain._tprnjobfiscalopen Job) throws Exception { new ResumableSub_FiscalOpen(this, Job).resume(ba, null); }
    public void _fiscalpayment(final printermain._tprnjobfiscalpayment Job) throws Exception { new ResumableSub_FiscalPayment(this, Job).resume(ba, null); }
    public void _fiscalprinttext(final printermain._tprnjobfiscalprinttext Job) throws Exception { new ResumableSub_FiscalPrintText(this, Job).resume(ba, null); }
    public void _fiscalsellitem(final printermain._tprnjobfiscalsellitem Job) throws Exception { new ResumableSub_FiscalSellItem(this, Job).resume(ba, null); }
    public void _getanswer(final String AnswerText) throws Exception { new ResumableSub_GetAnswer(this, AnswerText).resume(ba, null); }
    public printermain._tconnectionparameters _getconnection_parameters() throws Exception { return _connection_parameters; }
    public printermain._tdeviceparameters _getdevice_parameters() throws Exception { return _device_parameters; }
    public Map _getdevice_settingsrequirements() throws Exception { return _device_settingsrequirements; }
    public boolean _getfiscal_memorymode() throws Exception { return _fiscalmemorymode; }
    /**
     * Creates a new instance through _initialize, so the copy registers its model again with the
     * same parent and base index and has its own links, queue and state; the connection parameters
     * and the selected printer are not copied to it.
     */
    public printerincotexro _getprinter_instance() throws Exception { printerincotexro printerClone = new printerincotexro(); printerClone._initialize(ba, _printermain, _printerindex); return printerClone; }
    public Map _getstatus_map() throws Exception { return _statusmap; }
    public void handleUserAction(final int Action) throws Exception { new ResumableSub_handleUserAction(this, Action).resume(ba, null); }

    /**
     * The subs call static Common methods such as WaitFor, Sleep and CallSubDelayed2 through this
     * field; Java binds static calls to the declared type, so those calls do not depend on the
     * field's value.
     */
    public Common __c = null;

    public printerstatussvitem _status_item = null;

    /**
     * A copy of _printercommandset, made by _syncsettings.
     */
    public int printerCommandSet = 0;

    public int _selected_printer = 0;

    public boolean _usbserial_active = false;

    public printermain._printerscripts _scripts = null;

    /**
     * After _setup this is the same map as _device_settingsrequirements, so whatever
     * _setselected_printer puts here is what GETDEVICE_SETTINGSREQUIREMENTS returns.
     */
    public Map _settings = null;

    /**
     * The link kind chosen by _setselected_printer; _syncsettings copies it into _conntype, _conn
     * and _connectiontype_id.
     */
    public int _selected_com = 0;

    public scriptmaster _script_master = null;

    /**
     * Stores the caller's record itself rather than a copy, then refreshes the alias fields and
     * the login pair from it.
     */
    public String _setconnection_parameters(printermain._tconnectionparameters _connection_parameters) throws Exception {
        this._connection_parameters = _connection_parameters;
        _syncsettings();
        return "";
    }

    /**
     * After _setup, _deviceparameters is the same record as _device_parameters, so these widths
     * are what GETDEVICE_PARAMETERS reports and what the text jobs cut to.
     */
    public String _set_chars(int _fiscal, int _non_fiscal) throws Exception {
        this._deviceparameters.FiscalChars = _fiscal;
        this._deviceparameters.NonFiscalChars = _non_fiscal;
        return "";
    }

    /**
     * Only the id registered by _initialize selects anything; any other value just stores
     * _selected_printer and re-syncs, keeping the previous link kind, charset and settings.
     */
    public String _setselected_printer(int _state) throws Exception {
        this._selected_printer = _state;
        switch (BA.switchObjectToInt(_state, _printer_id_incotex)) {
            case 0: {
                // 38 characters per line for both fiscal and non-fiscal text.
                _set_chars(38, 38);
                _usbserial_active = true;
                _charset = utilities._resolve_charset(ba, "windows-1251");
                // This model uses the USB serial link, so after _syncsettings _dojobs takes the
                // USB branch.
                _selected_com = _conn_com;
                // The map is cleared first, so only the three keys below remain; their values are
                // stored as strings.
                _settings.Clear();
                _settings.Put(main._ps_baudrate, "115200");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "0");
                _printercommandset = printerconstants._esc_pos_0;
                break;
            }
        }
        // Needed so that the new link kind and command set reach the alias fields the subs read.
        _syncsettings();
        return "";
    }

    /**
     * The status item is stored as given; _syncsettings then shares it as _status_item, _pstatus
     * and statusItem.
     */
    public String _setstatus_item(printerstatussvitem _status_item) throws Exception {
        this._statusitem = _status_item;
        _syncsettings();
        return "";
    }

    /**
     * Receives data from the USB port, whose USBSerial event prefix is set in _dojobs, and feeds
     * it to the same parser as the stream data.
     */
    public String _usbserial_dataavailable(byte[] _buffer) throws Exception {
        _printertx_newdata(_buffer);
        return "";
    }

    /**
     * Dispatches the subs that other modules call by name; BA.fastSubCompare matches each
     * upper-case name, and the arguments arrive as objects that are cast here.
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
            // The map is returned as its underlying object rather than as the wrapper.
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
            // The id may arrive as any Number; it is narrowed to int.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        // Any other name returns SubNotFound, which tells BA that this delegator does not handle
        // it.
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The body is empty; the answer text reaches the resumable subs that are waiting with WaitFor
     * on answerarrivedl0, l1 or l2.
     */
    public void _answerarrivedl0(String _data) throws Exception {
    }

    public void _answerarrivedl1(String _data) throws Exception {
    }

    public void _answerarrivedl2(String _data) throws Exception {
    }

    /**
     * Empty, like the answer events; ExecuteTask and the job subs wait on this event name.
     */
    public void _commandisdone(String _commandid) throws Exception {
    }

    public void _complete(int _reason) throws Exception {
    }

    public void _useraction_click(int _index) throws Exception {
    }

    // Sends each header line to the printer and waits for its answer before the next one.
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(printerincotexro parent) {
            this.parent = parent;
        }

        printerincotexro parent;

        String _text = "";

        String _result = "";

        BA.IterableList group;

        int index;

        int groupLen;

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
                        // The lines come from the assigned scripts, formatted for FiscalChars and
                        // the current command set, and each is then cut to NonFiscalChars before
                        // sending; with both widths at 38 for the registered model, the second cut
                        // changes nothing.
                        group = scriptmaster._format_lines(ba, parent._scripts.Headers,
                                parent._deviceparameters.FiscalChars, parent._printercommandset);
                        index = 0;
                        // An empty header list goes straight to state 4, which still raises
                        // CommandIsDone.
                        groupLen = group.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        _text = parent._fit_text(_text, parent._deviceparameters.NonFiscalChars);
                        // Sent at level 1 (_command_option), so the reply arrives as
                        // AnswerArrivedL1, the event waited for next.
                        parent._send_command(parent._build_command(parent._print_text_command, _text),
                                parent._command_option);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        // _send_finished queues CommandIsDone for whatever is waiting on it.
                        parent._send_finished();
                        break;

                    case 5:
                        this.state = 4;
                        if (index < groupLen) {
                            this.state = 3;
                            _text = BA.ObjectToString(group.Get(index));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        index++;
                        break;

                    case 7:
                        this.state = 6;
                        // The answer text is kept but not checked; the next line is sent whatever
                        // the answer says.
                        _result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Sends each footer line to the printer and waits for its answer before the next one.
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(printerincotexro parent) {
            this.parent = parent;
        }

        printerincotexro parent;

        String _text = "";

        String _result = "";

        BA.IterableList group;

        int index;

        int groupLen;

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
                        // The same steps as SendHeader, over the Footers lines of the scripts.
                        group = scriptmaster._format_lines(ba, parent._scripts.Footers,
                                parent._deviceparameters.FiscalChars, parent._printercommandset);
                        index = 0;
                        groupLen = group.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        _text = parent._fit_text(_text, parent._deviceparameters.NonFiscalChars);
                        parent._send_command(parent._build_command(parent._print_text_command, _text),
                                parent._command_option);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        parent._send_finished();
                        break;

                    case 5:
                        this.state = 4;
                        if (index < groupLen) {
                            this.state = 3;
                            _text = BA.ObjectToString(group.Get(index));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        index++;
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
 * After _setup this is the same list as _jobs, so clearing it drops every queued job.
 */
public anywheresoftware.b4a.objects.collections.List _commandqueue = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _streams = null;
/**
 * Retries left after a failed connect: 0 on a new instance, and set to 3 after a success or after
 * the user has been asked.
 */
public int _connattempts = 0;
/**
 * A copy of _selected_com; it picks the stream setup and the link close in RemoteDevice_Connected
 * and the write path in _writeframe.
 */
public int _conntype = 0;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.utilities _utilities = null;

/**
 * Runs a report job: a status request, then the report command with "0" or "2" according to the
 * report type, then CommandIsDone.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _requestconnection is the plain status request; its answer is awaited before the report type is
// checked.
parent._requestconnection();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
//select
this.state = 6;
// A report type that is neither Z nor X skips both sends and goes straight to CommandIsDone.
switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
case 0: {
this.state = 3;
;
if (true) break;
}
case 1: {
this.state = 5;
;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
// "0" selects the Z report
parent._sendcommand(parent._buildcommand(parent._reportcommand,"0"),parent._printerlanguage);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
;
if (true) break;

case 5:
this.state = 6;
// "2" selects the X report
parent._sendcommand(parent._buildcommand(parent._reportcommand,"2"),parent._printerlanguage);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_result = (String) result[0];
;
if (true) break;

case 6:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
/**
 * Handles the result of opening a link, whether raised by the Bluetooth or LAN object or called by
 * _resetconnection. On success it connects AsyncStreams to the link and prepares the printer; on
 * failure it closes the link and then retries or asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerincotexro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
valnovio.AxisCloud.printerincotexro parent;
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
//if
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
//select
this.state = 11;
// The branch is chosen by _conntype, which _syncsettings copies from _selected_com.
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
;
if (true) break;
}
case 1: {
this.state = 8;
;
if (true) break;
}
case 2: {
this.state = 10;
;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 11;
// Bluetooth waits 999 ms before its streams are taken; LAN and USB wait 100 ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
;
// The PrinterTX prefix routes received bytes to _printertx_newdata and errors to _printertx_error.
parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
;
parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
if (true) break;

case 10:
this.state = 11;
// USB needs no AsyncStreams: _writeframe writes to the port directly, and data comes in through
// _usbserial_dataavailable.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
this.state = 11;
;
if (true) break;

case 11:
this.state = 33;
;
// A success restores three retries for the next failure; _notifyconnected then resets the answer
// state and starts CheckAndPrepareThePrinter.
parent._connattempts = (int) (3);
parent._notifyconnected();
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
//select
this.state = 21;
// Only the link of the current kind is closed.
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
;
if (true) break;
}
case 1: {
this.state = 18;
;
if (true) break;
}
case 2: {
this.state = 20;
;
if (true) break;
}
}
if (true) break;

case 16:
this.state = 21;
parent._serial.Disconnect();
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
//if
this.state = 32;
// Worked case: on a new instance the count is 0, so the first failure goes straight to the user.
// After that, each failure with retries left shows a message, waits 300 ms, uses up one retry and
// calls _dojobs again, so three failures in a row lead back to the user.
if (parent._connattempts>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
parent._utilities._showmessage(ba,"Connection atempt N:"+BA.NumberToString(parent._connattempts));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
;
parent._connattempts = (int) (parent._connattempts-1);
parent._dojobs();
if (true) break;

case 25:
this.state = 26;
// The count is reset before the user is asked, so a retry chosen by the user again gets three
// automatic attempts.
parent._connattempts = (int) (3);
parent._utilities._showmessage(ba,"No connection to the printer");
// _reporterror shows the choice through the status item, and the user's answer comes back as
// UserAction_Click.
parent._reporterror(parent._printerconstants._err_nocommunication);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
;
if (true) break;

case 26:
//select
this.state = 31;
// Any value other than retry or abort ends the sub and leaves the queue as it is.
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 28;
;
if (true) break;
}
case 1: {
this.state = 30;
;
if (true) break;
}
}
if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
// Abort clears the shared job list.
parent._commandqueue.Clear();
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
public int _printercommandset = 0;
/**
 * The same record as _device_parameters after _setup; the job subs read the line widths from it.
 */
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;

/**
 * Prints a barcode job: it picks a type code from the barcode text, sends one command, and raises
 * CommandIsDone once the answer arrives.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
_barcodetype = "";
if (true) break;

case 1:
// numeric barcodes of 3 to 31 digits get their type from the length, all others are sent as type "4"
this.state = 14;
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
// Worked: "12345678" has 8 digits and is sent as "1,12345678"; a 13-digit code gets type "2", and
// any other length from 3 to 31 digits gets "3".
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
// The payload is the type, the separator "," and the barcode.
parent.sendCommand(parent.formatCommand(parent._cmdprintbarcode,_barcodetype+parent._separator+_job.Barcode),parent._sendmode);
// resumes in state 15 once the printer answers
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
// Text containing non-digits, or with a length outside 3 to 31, goes out as type "4" with a
// trailing ",4" field, for example "4,AB12,4".
parent.sendCommand(parent.formatCommand(parent._cmdprintbarcode,_barcodetype+parent._separator+_job.Barcode+parent._separator+"4"),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 14:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Runs a cash in/out job: a status request, then the amount for pay type 1 or its negation for pay
 * type 2, then the closing command, each followed by a wait for the answer.
 */
public static class ResumableSub_PayInOut extends BA.ResumableSub {
public ResumableSub_PayInOut(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
parent._resetprinter();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
// pay type 1 pays in
this.state = 4;
// Pay types 1 and 2 are tested separately, so any other type sends only the status request and the
// closing command.
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.sendCommand(parent.formatCommand(parent._cmdpayinout,BA.NumberToString(_job.PaySum)),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
 if (true) break;

case 4:
// pay type 2 pays out, sent as a negative sum
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.sendCommand(parent.formatCommand(parent._cmdpayinout,BA.NumberToString(-_job.PaySum)),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
_result = (String) result[0];
 if (true) break;

case 7:
this.state = -1;
// The closing command is sent for every pay type; CommandIsDone follows its answer.
parent.sendCommand(parent.formatCommand(parent._cmdpayinoutend,""),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Prints free text outside a fiscal receipt.
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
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
return ;
case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is looked up by _printercommandset, which _setselected_printer sets for the
// registered model.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.CommandSets.Get(parent._printercommandset));
// The script master rewrites the text for that command set and the non-fiscal line width before
// the final cut.
_text = parent._scriptmaster.TranslateText(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// _converttext only cuts the text to the width; it adds no padding.
_s = parent._converttext(_text,parent._deviceparameters.NonFiscalChars);
parent.sendCommand(parent.formatCommand(parent._cmdnonfiscaltext,_s),parent._sendmode);
// resumes in state 1 once the printer answers
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
    /**
     * The wrapper returned by the status item's user-action prompt; handleUserAction waits for its
     * complete event.
     */
    public Common.ResumableSubWrapper _useractionwait = null;

    // Opens a non-fiscal receipt: start, send the open command, then clean up, waiting for the printer's answer after each step.
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerincotexro parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printerincotexro parent,
                printermain._tprnjobnonfiscalopen job) {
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
                        this.state = -1;
                        // beginNonFiscal stores the open command in _pendingcommand and sends a
                        // status request; the open command itself goes out only after that answer.
                        parent.beginNonFiscal();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (String) os[0];
                        // Sends whatever _pendingcommand holds, which is the non-fiscal open
                        // command stored in state 0.
                        parent.sendCommand(parent.buildCommand(parent._pendingcommand, ""), parent.commandargs);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        _result = (String) os[0];
                        // clearpending zeroes _pendingcommand and sends one more status request,
                        // whose answer is awaited before CommandIsDone.
                        parent.clearpending();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    // Closes a non-fiscal receipt: finish, then send the close command, waiting for the printer's answer after each step.
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printerincotexro parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printerincotexro parent,
                printermain._tprnjobnonfiscalclose job) {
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
                        this.state = -1;
                        // endNonFiscal is a plain status request; the close command follows only
                        // after its answer.
                        parent.endNonFiscal();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (String) os[0];
                        // Sent at level commandargs, which starts at 0, so the reply is awaited as
                        // AnswerArrivedL0.
                        parent.sendCommand(parent.buildCommand(parent.nonfiscalclosecommand, ""), parent.commandargs);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    // Asks the user how to handle a printer error and passes the answer on to UserAction_Click.
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        /**
         * The user's choice, as an int.
         */
        int _result = 0;
        printerincotexro parent;
        int _error;

        public ResumableSub_handleUserAction(printerincotexro parent, int error) {
            this.parent = parent;
            _error = error;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        // Without an initialised status item no prompt is shown, and
                        // UserAction_Click is not raised from here.
                        if (parent._statusitem.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // The status item builds the prompt for this error and returns the wrapper
                        // that raises complete with the user's choice.
                        parent._useractionwait = parent._statusitem._createuseractionwait(_error);
                        Common.WaitFor("complete", ba, this, parent._useractionwait);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 4;
                        _result = (Integer) os[0];
                        // Raised again as a delayed UserAction_Click, so subs waiting on
                        // useraction_click, such as GetAnswer or RemoteDevice_Connected, resume
                        // with the chosen action.
                        Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                        break;
                    case 4:
                        this.state = -1;
                        break;
                }
            }
        }
    }
    public device _device = null;

    /**
     * Parses one received frame or lone control character. It resets the six status bytes, finds
     * the status marker, copies out the data part and the status bytes, and checks the paper flag.
     * Then, unless an error prompt is shown first, it hands the data to the waiting sub through
     * _onanswerdone.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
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
        printerincotexro parent;
        String _rawanswer;

        public ResumableSub_GetAnswer(printerincotexro parent, String s) {
            this.parent = parent;
            _rawanswer = s;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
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
                        continue;
                    case 1:
                        // a one-character answer is not a full frame
                        state = 6;
                        if (_s.length() == 1) {
                            String s = _s.substring(0, 1);
                            if (s.equals(BA.ObjectToString(Common.Chr(this.parent._singlecharreply)))) {
                                state = 3;
                            }
                        }
                        continue;
                    case 3:
                        // A lone SYN ends the sub here: no answer event is raised, and the waiting
                        // sub goes on waiting for the full reply.
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        // When device._debugmode is on, every raw answer is logged with an arrow
                        // prefix.
                        if (device._debugmode) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        utilities._logdebug(ba, "<- " + _s);
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        // Zeroes status bytes 0 to 5 (the limit is inclusive) before parsing, so
                        // an answer without a marker leaves every flag clear.
                        step8 = 1;
                        limit8 = 5;
                        _j = 0;
                        state = 74;
                        continue;
                    case 15:
                        state = 75;
                        this.parent._statusbytes[_j] = 0;
                        continue;
                    case 16:
                        state = 17;
                        // The array allocated here is replaced at once by the converted bytes;
                        // with a single-byte charset such as windows-1251, byte positions match
                        // character positions in _s.
                        _mybytes = new byte[_s.length()];
                        _mybytes = _bconv.StringToBytes(_s, this.parent._charset);
                        continue;
                    case 17:
                        state = 73;
                        // Answers shorter than 13 characters end the sub at state 72 with no event
                        // raised, and the status bytes stay zeroed.
                        if (_s.length() >= 13) {
                            state = 19;
                            continue;
                        }
                        state = 72;
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 70;
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        // look for the marker that precedes the status bytes
                        state = 45;
                        step15 = 1;
                        // The scan stops at length - 7 so that the marker plus six status bytes
                        // always fit; for a 20-character answer, _i runs from 0 to 13.
                        limit15 = _s.length() - 7;
                        _i = 0;
                        state = 76;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 44;
                        // Only the first byte equal to the marker is used; state 43 leaves the
                        // scan and goes on to the flag check.
                        if (_mybytes[_i] == this.parent._statusmarker) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        // Byte 3 is read at a fixed index; in the layout _buildframe uses, that is
                        // the command byte, because the frame text passed in still begins with the
                        // start character.
                        this.parent._sequencebyte = _mybytes[3];
                        continue;
                    case 29:
                        state = 34;
                        // The data runs from index 4 up to the marker; a marker at index 4 or
                        // earlier gives empty data.
                        if (_i > 4) {
                            state = 31;
                            continue;
                        }
                        state = 33;
                        continue;
                    case 31:
                        state = 34;
                        this.parent._answerdata = _s.substring(4, _i);
                        continue;
                    case 33:
                        state = 34;
                        this.parent._answerdata = "";
                        continue;
                    case 34:
                        state = 35;
                        // The data is split on _separator, which Regex.Split treats as a regular
                        // expression.
                        this.parent._answerfields = Regex.Split(this.parent._separator, this.parent._answerdata);
                        continue;
                    case 35:
                        state = 38;
                        step24 = 1;
                        limit24 = 5;
                        _j = 0;
                        state = 78;
                        continue;
                    case 37:
                        {
                            state = 79;
                            byte[] bs = this.parent._statusbytes;
                            int i = _j;
                            // Status byte j is the (j+1)-th byte after the marker.
                            bs[i] = _mybytes[_i + i + 1];
                            continue;
                        }
                    case 38:
                        state = 43;
                        if (device._debugmode) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 43;
                        utilities._logdebug(ba,
                                "Status Bytes: " + utilities._formathex(ba,
                                        _bconv.HexFromBytes(this.parent._statusbytes)));
                        continue;
                    case 43:
                        state = 44;
                        state = 45;
                        continue;
                    case 44:
                        state = 77;
                        continue;
                    case 45:
                        state = 46;
                        // If no marker was found, _answerdata keeps the value from the previous
                        // answer, while the status bytes stay zeroed.
                        _localerror = printerconstants._err_noerror;
                        continue;
                    case 46:
                        state = 51;
                        // Only the paper-out flag is checked here; the other flags are read by
                        // CheckAndPrepareThePrinter.
                        if (this.parent._checkflag(this.parent._flag_nopaper)) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        state = 51;
                        _localerror = printerconstants._err_nopaper;
                        continue;
                    case 51:
                        state = 52;
                        continue;
                    case 52:
                        state = 67;
                        if (_localerror != printerconstants._err_noerror) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        state = 55;
                        // The error prompt goes through handleUserAction; the sub then waits for
                        // the user's choice.
                        this.parent._reporterror(_localerror);
                        Common.LogImpl("5106823730", "Before UserAction_Click AAA", 0);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 80;
                        return;
                    case 55:
                        {
                            state = 66;
                            Integer integer = _action;
                            Object[] os1 = new Object[2];
                            os1[0] = printerconstants._action_retry;
                            os1[1] = printerconstants._action_abort;
                            // Retry goes to state 57 and abort to state 65; any other action skips
                            // both and still delivers the answer.
                            int switchObjectToInt = BA.switchObjectToInt(integer, os1);
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    continue;
                                }
                                state = 65;
                                continue;
                            }
                            state = 57;
                            continue;
                        }
                    case 57:
                        state = 58;
                        continue;
                    case 58:
                        state = 63;
                        // Paper-out is the only error this sub sets, so retry always takes state
                        // 62 and sends the status command with "W". State 60, which resends
                        // _lastcommand with _lastcommanddata, serves any other error value.
                        if (_localerror != printerconstants._err_nopaper) {
                            state = 60;
                            continue;
                        }
                        state = 62;
                        continue;
                    case 60:
                        {
                            // retry: send the last command again
                            state = 63;
                            printerincotexro parent = this.parent;
                            // Level 2 goes to the front of _answers, so the next answer is parsed
                            // by a new GetAnswer and raised as AnswerArrivedL2 for this sub, ahead
                            // of the level of the command that is still waiting.
                            parent._sendcommand(parent._buildcommand(parent._lastcommand,
                                    this.parent._lastcommanddata),
                                    2);
                            Common.WaitFor("answerarrivedl2", ba, this, null);
                            state = 81;
                            return;
                        }
                    case 62:
                        {
                            state = 63;
                            Common.LogImpl("5106823740", "Status!", 0);
                            printerincotexro parent = this.parent;
                            // _buildcommand records this status command as _lastcommand, replacing
                            // the command that was being retried.
                            parent._sendcommand(parent._buildcommand(parent.commandPrefix,
                                    "W"),
                                    2);
                            Common.WaitFor("answerarrivedl2", ba, this, null);
                            state = 82;
                            return;
                        }
                    case 63:
                        state = 66;
                        continue;
                    case 65:
                        state = 66;
                        // Abort empties the job list, which is the same list as _commandqueue, but
                        // the current answer is still delivered below.
                        this.parent._commandqueue.Clear();
                        continue;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 70;
                        // _answerdata is shared, so after a retry it holds the answer to the
                        // resent command, and that is what reaches the original waiter.
                        this.parent._onanswerdone();
                        return;
                    case 69:
                        state = 70;
                        return;
                    case 70:
                        state = 73;
                        continue;
                    case 72:
                        state = 73;
                        return;
                    case 73:
                        state = -1;
                        continue;
                    case 74:
                        state = 16;
                        // The shared loop test: with step 1, the status-byte loops run while _j is
                        // at most 5.
                        if (step8 > 0 && _j <= limit8 || step8 < 0 && _j >= limit8) {
                            state = 15;
                        }
                        continue;
                    case 75:
                        state = 74;
                        _j = _j + 0 + step8;
                        continue;
                    case 76:
                        state = 45;
                        if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                            state = 25;
                        }
                        continue;
                    case 77:
                        state = 76;
                        _i = _i + 0 + step15;
                        continue;
                    case 78:
                        state = 38;
                        if (step24 > 0 && _j <= limit24 || step24 < 0 && _j >= limit24) {
                            state = 37;
                        }
                        continue;
                    case 79:
                        state = 78;
                        _j = _j + 0 + step24;
                        continue;
                    case 80:
                        state = 55;
                        _action = (Integer) os[0];
                        Common.LogImpl("5106823732", "After UserAction_Click AAA", 0);
                        continue;
                    case 81:
                        state = 63;
                        _result = (String) os[0];
                        continue;
                    case 82:
                        state = 63;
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
public printerconstants printerConstants = null;
public programdata programData = null;

	/**
	 * Sends one payment line: a tab and a payment letter, then the amount with two decimals.
	 */
	public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
		public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobfiscalpayment _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerincotexro parent;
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
//select
this.state = 10;
// Cash, bank, card and taln map to P, I, C and B; a PayType that matches none of them adds no
// letter, so only the amount is sent.
switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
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
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"P";
 if (true) break;

case 5:
this.state = 10;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"I";
 if (true) break;

case 7:
this.state = 10;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"C";
 if (true) break;

case 9:
this.state = 10;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"B";
 if (true) break;

case 10:
this.state = 11;
;
// Worked: a cash payment of 12.5 gives a tab followed by "P12.50", since at least one integer
// digit, exactly two decimals and no grouping are used.
_s = _s+Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),false);
// send the payment command and wait for the printer's answer
parent.sendCommand(parent.formatText(parent.commandPayment,_s),parent.printerConnection);
Common.WaitFor("answerarrivedl0",ba, this, null);
this.state = 12;
return;
case 12:
this.state = 11;
_result = (String) result[0];
;
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

case 11:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
/**
 * Prints a line of text inside a fiscal receipt.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
		public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobfiscalprinttext _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerincotexro parent;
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
                this.state = 1;
_s = "";
_text = _job.Text;
_cmdset = (printerconstants._commandset)(parent._printerconstants.printerCommandSets.Get(parent._printercommandset));
// The script master formats the text for the fiscal width, and formatFiscalText then cuts it to
// the non-fiscal width; both widths are 38 for the registered model.
_text = parent._scriptmaster.formatNonDefaultOutput(ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
_s = parent.formatFiscalText(_text,parent._deviceparameters.NonFiscalChars);
// send the text command and wait for the printer's answer
parent.sendCommand(parent.formatText(parent.commandPrintText,_s),parent.printerConnection);
Common.WaitFor("answerarrivedl0",ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
;
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }
}
/**
 * Sends one sale line built from the job: the name, a tab and a VAT letter, the price, an optional
 * quantity, and the unit.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
		public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobfiscalsellitem _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerincotexro parent;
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
// The name is cut to FiscalChars and then trimmed, so leading and trailing spaces within the width
// are dropped.
_s = parent.formatFiscalText(_job.ItemName,parent._deviceparameters.FiscalChars).trim();
if (true) break;

case 1:
//select
this.state = 12;
// VAT indexes 1 to 4 map to the letters A to D.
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
    // any other VAT index falls back to group A
    this.state = 11;
    break;
}
if (true) break;

case 3:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"A";
 if (true) break;

case 5:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"B";
 if (true) break;

case 7:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"C";
 if (true) break;

case 9:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"D";
 if (true) break;

case 11:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"A";
 if (true) break;

case 12:
this.state = 13;
;
_s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false);
if (true) break;

case 13:
//if
this.state = 18;
// A quantity of exactly 1 is left out; any other value, including 0, is added after "*" with three
// decimals.
if (_job.Quantity!=1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_s = _s+"*"+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false);
 if (true) break;

case 18:
this.state = 19;
;
// Worked: the name "Bread", VAT index 2, price 3.5, quantity 2 and unit "pcs" give "Bread", a tab,
// then "B3.50*2.000@pcs".
_s = _s+"@"+_job.ItemMeasure;
// send the sale command and wait for the printer's answer
parent.sendCommand(parent.formatText(parent.commandSellItem,_s),parent.printerConnection);
Common.WaitFor("answerarrivedl0",ba, this, null);
this.state = 20;
return;
case 20:
this.state = 19;
_result = (String) result[0];
;
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

case 19:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;

/**
 * Opens a fiscal receipt: a status request, an optional customer command for a VAT parameter, the
 * open command with operator and password, then a final status request.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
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
//C
this.state = 1;
_s = "";
// _begintransaction is the plain status request; its answer is awaited before anything else is
// sent.
parent._begintransaction();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (String) result[0];
// The open code goes out once, after any customer data (state 4); the field order is user ID,
// password, then "1", joined by the separator.
if (true) break;

case 1:
//select
this.state = 4;
// only a VAT customer parameter needs the extra customer command
if (BA.switchObjectToInt(_job.ParamType,(Object)(parent._printerconstants._pt_vat)) == 0) {
this.state = 3;
}
 if (true) break;

case 3:
//C
this.state = 4;
// The customer line is tab-separated: the parameter is the fourth field, followed by a trailing
// tab and space.
_s = "\t\t\tCustomer\t"+_job.Param+"\t ";
parent._sendcommand(parent._formatcommand(parent._itemcode,_s),parent._crlf);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 4;
_result = (String) result[0];
// _s is reused: after the customer command it becomes the suffix for the open command.
_s = ",I";
 if (true) break;

case 4:
//C
this.state = -1;
// _s is empty unless the VAT branch ran, so the open command carries ",I" only after the customer
// command was sent.
parent._sendcommand(parent._formatcommand(parent._opencode,parent._connectionparams.UserID+parent._separator+parent._connectionparams.Password+parent._separator+"1"+_s),parent._crlf);
// Worked for the open command just sent: UserID "1", Password "0" and a VAT parameter give the
// data "1,0,1,I"; without the VAT parameter it is "1,0,1".
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
//C
this.state = -1;
_result = (String) result[0];
// _committransaction is another status request; CommandIsDone follows only after its answer.
parent._committransaction();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
//C
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Closes a fiscal receipt: a status request, then the close command with no data.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
public ResumableSub_FiscalClose(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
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
parent._endtransaction();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (String) result[0];
// _closecode is the same number as fiscalModeCommand; both are taken from _cmdreset in _setup.
parent._sendcommand(parent._formatcommand(parent._closecode,""),parent._crlf);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
//C
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
 if (true) break;
            }
        }
    }
}
    public valnovio.AxisCloud.printerstatussvitem _pstatus = null;
    /**
     * Holds the queued job objects in the order ADDJOB added them.
     */
    public anywheresoftware.b4a.objects.collections.List _jobs = null;
    public anywheresoftware.b4a.objects.Serial _serialx = null;
    public anywheresoftware.b4a.objects.SocketWrapper _out = null;
    public anywheresoftware.b4a.objects.usb.felUsbSerial _felusb1 = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreams = null;
    /**
     * A copy of _selected_com, used for ExecuteTask's Bluetooth listen and its link close.
     */
    public int _conn = 0;
    public valnovio.AxisCloud.printerconstants _consts = null;
/**
 * Works through the job queue one job at a time, waiting for CommandIsDone after each. When the
 * queue is empty it closes the link and sets the status item back to no error.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerincotexro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerincotexro parent;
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
continue;

case 1:
// loop while there are queued jobs
this.state = 38;
if (parent._jobs.getSize()>0) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
// The job is removed before it runs, so a job that fails or is aborted is not retried from the
// queue.
_job = parent._jobs.Get((int) (0));
parent._jobs.RemoveAt((int) (0));
continue;

case 4:
this.state = 9;
// On Bluetooth, the serial object is also put into listening before each job.
if (parent._conn==parent._conn_bt) {
this.state = 6;
}
continue;

case 6:
this.state = 9;
parent._serialx.Listen(ba);
continue;

case 9:
this.state = 10;
continue;

case 10:
// dispatch on the job type
this.state = 37;
// Matches true against the instanceof tests, so the first type the job is an instance of picks the
// branch.
switch (BA.switchObjectToInt(true,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose,
_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen,
_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext,
_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose,
_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode,
_job instanceof valnovio.AxisCloud.printermain._tprnjobreport,
_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout,
_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen,
_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation)) {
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
// An object of any other type is dropped, and the loop moves on to the next job.
default:
continue;
}

case 12:
this.state = 37;
parent._printfiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
// The loop moves on only when CommandIsDone is raised, which each job sub does after its last
// answer.
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;

case 14:
this.state = 37;
parent._printfiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;

case 16:
this.state = 37;
parent._printfiscaltext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;

case 18:
this.state = 37;
parent._printfiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;

case 20:
this.state = 37;
parent._printfiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;

case 22:
this.state = 37;
parent._printnonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;

case 24:
this.state = 37;
parent._printnonfiscaltext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;

case 26:
this.state = 37;
parent._printnonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;

case 28:
this.state = 37;
parent._printbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;

case 30:
this.state = 37;
parent._printreport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;

case 32:
this.state = 37;
parent._payinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;

case 34:
this.state = 37;
parent._opencashdrawer((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;

case 36:
this.state = 37;
parent._completeoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;

case 37:
this.state = 1;
continue;

case 38:
// all jobs done: close the connection
this.state = 45;
// Once the queue is empty, the link of the current kind is closed.
switch (BA.switchObjectToInt(parent._conn,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0:
this.state = 40;
continue;
case 1:
this.state = 42;
continue;
case 2:
this.state = 44;
continue;
default:
continue;
}

case 40:
this.state = 45;
// SendAllAndClose lets pending writes go out before the streams close; the link itself is closed
// only after a 100 ms sleep.
parent._astreams.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;

case 42:
this.state = 45;
parent._astreams.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;

case 44:
this.state = 45;
// USB has no AsyncStreams here, so only the port is closed.
parent._felusb1.Close();
continue;

case 45:
this.state = -1;
// Runs for every link kind, including one that matched none of the three ids.
parent._pstatus.setStatus(valnovio.AxisCloud.printerconstants._err_noerror);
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
// The CommandIsDone value is kept, but nothing is decided on it.
this.state = 37;
_result = (String) result[0];
continue;

case 59:
this.state = 45;
// _out is the LAN socket alias, so the Bluetooth path closes the socket as well as disconnecting
// the serial link.
parent._out.Close();
parent._serialx.Disconnect();
continue;

case 60:
this.state = 45;
parent._out.Close();
continue;

default:
continue;
        }
    }
}
}
/**
 * Handles a stream error: it asks the user, then either retries the connection or drops all jobs.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerincotexro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerincotexro parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
case -1:
return;

case 0:
// report the lost connection and wait for the user's choice
this.state = 1;
parent._askuseraction(valnovio.AxisCloud.printerconstants._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_action = (Integer) result[0];
continue;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(_action,valnovio.AxisCloud.printerconstants._action_retry,valnovio.AxisCloud.printerconstants._action_abort)) {
case 0:
this.state = 3;
continue;
case 1:
this.state = 5;
continue;
default:
continue;
}

case 3:
this.state = 6;
// Retry marks the printer busy and reopens the link with _dojobs.
parent._pstatus.setStatus(valnovio.AxisCloud.printerconstants._err_busy);
parent._dojobs();
continue;

case 5:
this.state = 6;
parent._pstatus.setStatus(valnovio.AxisCloud.printerconstants._err_noerror);
// Abort resets the status and clears the queue; any other action does nothing.
parent._jobs.Clear();
continue;

case 6:
this.state = -1;
continue;

default:
continue;
        }
    }
}
}
	
	/**
	 * Runs after each successful connect: it requests the status, then clears whatever the flags
	 * say is open or blocked, and only then starts the job loop.
	 */
	public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
		public ResumableSub_CheckAndPrepareThePrinter(printerincotexro parent) {
			this.parent = parent;
		}
		printerincotexro parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// A status request with data "W" at level 1 (commandSuffix); the flags
						// tested below are read from the status bytes of its answer.
						parent.sendCommand(parent.buildCommand(parent.commandPrefix,"W"),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 11;
						return;
					case 11:
						this.state = 1;
						_result = (String) result[0];
						if (true) break;

					case 1:
						this.state = 4;
						// If a non-fiscal receipt is open (flag "25"), drawerCode is sent; it is
						// the same number as nonfiscalclosecommand.
						if (parent.isFlagSet(parent._flag_nonfiscalmodeopen)) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						parent.sendCommand(parent.buildCommand(parent.drawerCode,""),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 12;
						return;
					case 12:
						this.state = 4;
						_result = (String) result[0];
						if (true) break;

					case 4:
						this.state = 7;
						// If a fiscal receipt is open (flag "23"), fiscalModeCommand is sent; it
						// is the same number as _closecode.
						if (parent.isFlagSet(parent._flag_fiscalmodeopen)) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						parent.sendCommand(parent.buildCommand(parent.fiscalModeCommand,""),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 13;
						return;
					case 13:
						this.state = 7;
						_result = (String) result[0];
						// a second command follows once the fiscal mode answer has arrived
						parent.sendCommand(parent.buildCommand(parent.commandPrefix,""),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 14;
						return;
					case 14:
						this.state = 7;
						_result = (String) result[0];
						if (true) break;

					case 7:
						this.state = 10;
						// Flags are read from _statusbytes, which every answer overwrites, so each
						// test sees the status of the most recent answer, not of the first
						// request.
						if (parent.isFlagSet(parent._flag_block24h)) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 10;
						// If the 24-hour block flag ("14") is set, the report command goes out
						// with "0", the same data a Z report job sends.
						parent.sendCommand(parent.buildCommand(parent._reportcommand,"0"),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 15;
						return;
					case 15:
						this.state = 10;
						_result = (String) result[0];
						if (true) break;

					case 10:
						this.state = -1;
						// finishCommand starts ExecuteTask, so the jobs run only after these
						// checks.
						parent.finishCommand();
						if (true) break;

				}
			}
		}
	}
	/**
	 * Opens the cash drawer with a single command and raises CommandIsDone after its answer.
	 */
	public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		public ResumableSub_CashDrawerOpen(printerincotexro parent,printermain._tprnjobcashdraweropen job) {
			this.parent = parent;
			this._job = job;
		}
		printerincotexro parent;
		printermain._tprnjobcashdraweropen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = -1;
						// The drawer command is sent with the data "500" at level 0.
						parent.sendCommand(parent.buildCommand(parent._drawercommand,"500"),0);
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
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";

// Declared at merge time: _class_globals initialises these, but no piece declared them.
public int _faultprinterstate = 0;
public int _m = 0;
public StringBuilderWrapper _sb = null;
public int _statusflag = 0;
public int _cmdstart = 0;
public int _cmdend = 0;
public int _cmdread = 0;
public int _cmdwrite = 0;
public int _cmdreset = 0;
public int _cmdflush = 0;
public int _cmdinfo = 0;
public int _cmdstatus = 0;
public int _cmdping = 0;
public int _cmdlength = 0;
public int _cmdmode = 0;
public int _cmdsuffix = 0;
public int _cmdtail = 0;
public int _cmdextra = 0;
public int _cmdopen = 0;
public int _incrementindex = 0;
public int _startindex = 0;
public int _maxattempt = 0;
public int _answerlength = 0;
public int _directanswerlength = 0;
public int _timewaitinganswer = 0;
public String _buffercomma = "";
public String _msg_reestr = "";
public long _timemethod = 0L;
public byte[] _bufferarraybyte = null;
public int _ibufferpos = 0;
public String _buffforcashier = "";
public List _message = null;
public int _countthatanswerfromprintertrue = 0;
public int _countthatanswerfromprinterforcheck = 0;
public int _countthatanswerfromprintererror = 0;

// =====================================================================================
// Members the pieces call but no piece declared. Datecs-classic frame, as _buildframe builds it:
// 01 LEN SEQ CMD DATA 05 BCC(4 nibbles +0x30) 03, LEN = 0x20+4+len(DATA), SEQ 0x20..0x6F.
// Answer: 01 LEN SEQ CMD DATA 04 <6 status bytes> 05 BCC 03; a lone SYN (0x16) means "busy",
// NAK (0x15) asks for the frame again. Data fields are split on ",".
// Command numbers come from _class_globals (_cmdstart 0x30 ... _cmdopen 0x6A); the names the job
// subs use are set from them in _setup. One real member each; the other spellings are the same
// object or thin aliases.
// =====================================================================================
// frame control characters
public int _startchar = 1;
/**
 * Frame characters: end 5 comes before the checksum and terminator 3 after it; the start character
 * is 1.
 */
public int _endchar = 5;
public int _terminatorchar = 3;
// the sequence number of the last frame, 0x20..0x6F
public int _sequence = 0x1F;
// last frame built by _buildframe (command and data) and the last one sent; NAK sends it again
public int _frameindex = 0;
/**
 * Set by _buildframe. _lastcommand and _lastcommanddata are what GetAnswer resends on a retry.
 */
public String _frametext = "";
public int _lastcommand = 0;
public String _lastcommanddata = "";
/**
 * The exact text of the last frame written; a NAK from the printer writes it again unchanged, with
 * the same sequence number.
 */
public String _lastframe = "";
// operator and password of the open receipt (UserID, Password)
public String[] _aloginpassword = null;
// the six status bytes of the last answer
public byte[] _statusbytes = new byte[6];
// answer parsing (GetAnswer): SYN answered alone, 04 before the status bytes, the command byte
// of the answer, its data part and the data's fields split on _separator
public int _singlecharreply = 0x16;
public int _statusmarker = 4;
/**
 * Holds answer byte 3, as set by GetAnswer.
 */
public int _sequencebyte = 0;
public String _answerdata = "";
public String[] _answerfields = new String[0];
public String _separator = ",";
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first, and what the
// AnswerArrivedLn events carry
public List _answers = null;
/**
 * Set from _answerdata just before _processanswers raises the event.
 */
public String _answerarg = "";
// bytes received and not yet framed
public StringBuilder _rxbuffer = new StringBuilder();
// the models registered by _initialize: id -> name, and the Incotex model id
public int _modelcounter = 0;
/**
 * -1 until _successmessage registers the model.
 */
public int _devicemodelindex = -1;
/**
 * Stays -1 until _initialize copies _devicemodelindex into it.
 */
public int _printer_id_incotex = -1;
// answer levels the job subs send with (0 = AnswerArrivedL0 and so on)
public int _sendmode = 0;
/**
 * Level fields for the job subs; they start at 0, except _command_option and commandSuffix, which
 * start at 1 and so route replies to AnswerArrivedL1.
 */
public int _printerlanguage = 0;
public int commandargs = 0;
public int printerConnection = 0;
public int _crlf = 0;
public int _command_option = 1;
public int commandSuffix = 1;
// command codes, set in _setup from the numbers of _class_globals (0x45 report is Datecs' own)
public int _opencode = 0;
/**
 * These start at 0 and get their real values in _setup.
 */
public int commandSellItem = 0;
public int commandPrintText = 0;
public int commandPayment = 0;
public int _closecode = 0;
public int fiscalModeCommand = 0;
public int _itemcode = 0;
public int _nonfiscalopencommand = 0;
public int _cmdnonfiscaltext = 0;
public int _print_text_command = 0;
public int nonfiscalclosecommand = 0;
public int drawerCode = 0;
public int _cmdprintbarcode = 0;
public int _datetimecommand = 0;
public int commandPrefix = 0;
public int _cmdpayinoutend = 0;
public int _cmdpayinout = 0;
public int _drawercommand = 0;
/**
 * _reportcommand is the only command code whose value is not copied from a number in
 * _class_globals.
 */
public int _reportcommand = 0x45;

// Registers the model with printermain (ids from the base index), then sets the instance up.
public String _initialize(BA _ba, printermain _parent, int _baseindex) throws Exception {
// _setup runs first because _successmessage needs _printermain and _statusmap to be ready.
_setup(_ba, _parent, _baseindex);
_successmessage();
// Worked: with base index 10, _setup has just reset the model counter to 0, so an accepted model
// gets id 10.
_printer_id_incotex = _devicemodelindex;
return "";
}
// The instance setup without the model registration (also used by getPrinter_Instance).
public String _setup(BA _ba, printermain _parent, int _baseindex) throws Exception {
// innerInitialize runs _class_globals, which recreates every object, so all the aliasing below
// must follow it.
innerInitialize(_ba);
_printermain = _parent;
printerMain = _parent;
_printerindex = _baseindex;
_modelcounter = 0;
_statusmap.Initialize();
_jobs.Initialize();
// _commandqueue and _jobs become one list, so an abort from a connection failure or an error
// prompt empties the job queue.
_commandqueue = _jobs;
// _answers is created here and not in _class_globals, so _sendcommand relies on _setup having run.
_answers = new List();
_answers.Initialize();
_message.Initialize();
_fptrproperties.Initialize();
_device_settingsrequirements.Initialize();
// _settings and _device_settingsrequirements become one map.
_settings = _device_settingsrequirements;
_device_parameters.Initialize();
_deviceparameters = _device_parameters;
deviceParameters = _device_parameters;
_deviceproperties = _device_parameters;
_connection_parameters.Initialize();
_sb.Initialize();
// The default charset; _setselected_printer may replace it.
_charset = "windows-1251";
// one link object per kind; the pieces' other names point at it
_serial = _serialbt;
// One object per link kind: the Bluetooth serial port, the LAN socket and the USB port each go by
// several names, so a connect through one name and a close through another act on the same link.
_serialx = _serialbt;
_serialcomport = _serialbt;
_sp = _serialbtadapter;
_socket = _socketlan;
_out = _socketlan;
_wifiprinter = _socketlan;
_usbserial = _serialusb;
_felusb1 = _serialusb;
_usbcom = _serialusb;
_u = _usb;
// _astreams and _wifistream share the one AsyncStreams object that RemoteDevice_Connected
// initialises.
_astreams = _streams;
_wifistream = _streams;
_usb.Initialize();
// command codes (numbers of _class_globals)
_opencode = _cmdstart;
// Several names share one number: _closecode and fiscalModeCommand, _cmdnonfiscaltext and
// _print_text_command, nonfiscalclosecommand and drawerCode, and commandPrefix and
// _cmdpayinoutend.
commandSellItem = _cmdend;
commandPrintText = _cmdread;
commandPayment = _cmdwrite;
_closecode = _cmdreset;
fiscalModeCommand = _cmdreset;
_itemcode = _cmdflush;
_nonfiscalopencommand = _cmdinfo;
_cmdnonfiscaltext = _cmdstatus;
_print_text_command = _cmdstatus;
nonfiscalclosecommand = _cmdping;
drawerCode = _cmdping;
_cmdprintbarcode = _cmdmode;
_datetimecommand = _cmdsuffix;
commandPrefix = _cmdtail;
_cmdpayinoutend = _cmdtail;
_cmdpayinout = _cmdextra;
_drawercommand = _cmdopen;
// Copies the new objects into the remaining alias fields.
_syncsettings();
return "";
}
// Points the other spellings at what the setters assigned.
public String _syncsettings() throws Exception {
// Runs after every setter, so the alias fields follow the latest values.
_connectionparams = _connection_parameters;
_connectionproperties = _connection_parameters;
// The login pair is refreshed only from initialised parameters; otherwise it keeps its previous
// value.
if (_connection_parameters != null && _connection_parameters.IsInitialized) {
_aloginpassword = new String[] {_connection_parameters.UserID, _connection_parameters.Password};
}
// All three link-kind fields come from _selected_com, so the link is chosen by the selected
// printer, not by the connection parameters.
_conntype = _selected_com;
_conn = _selected_com;
_connectiontype_id = _selected_com;
_status_item = _statusitem;
_pstatus = _statusitem;
statusItem = _statusitem;
printerCommandSet = _printercommandset;
return "";
}
// Registers one model name and gives its id (base index plus a running count); outside the
// default countries the name must pass printermain's accept check, else -1.
public int lookupIndex(String _name, int _country) throws Exception {
// Worked: with base index 10, the first call gives id 10 and counter 1, and the second gives 11.
// The counter advances even when a name is refused, so a refused name still uses up its id.
int _id = _printerindex + _modelcounter;
_modelcounter = _modelcounter + 1;
// Names in the default and alternate countries skip printermain's check; other countries need
// _acceptname to accept the name with its id.
if (_country != countries._defaultcountry && _country != countries._alternatecountry
&& Common.Not(_printermain._acceptname(_name, BA.NumberToString(_id)))) {
return -1;
}
// Accepted names are recorded as id to name in _statusmap, which getPage and _getstatus_map
// return.
_statusmap.Put(_id, _name);
return _id;
}
// the model ids registered by _initialize: id -> model name
public Map getPage() throws Exception {
return _statusmap;
}
public String _addjob(Object _job) throws Exception {
// Jobs are only queued here; nothing runs until DOJOBS opens the link.
_jobs.Add(_job);
return "";
}
public String _assign_scripts(printermain._printerscripts _printerscripts1) throws Exception {
// Stored as given; SendHeader and SendFooter read Headers and Footers from it.
_scripts = _printerscripts1;
return "";
}

// ---- connection ----
public void _remotedevice_connected(boolean _successful) throws Exception {
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
// the link could not be opened: the connect handler counts the attempt and asks the user
public void _resetconnection() throws Exception {
// A false result goes through the same retry counting as a failed Bluetooth or LAN connect.
_remotedevice_connected(false);
}
// connected: check and prepare the printer, then run the jobs
public void _notifyconnected() throws Exception {
// Pending levels and partial input from an earlier link are dropped, so the first answer on this
// link matches the first send.
_answers.Clear();
_rxbuffer.setLength(0);
_checkandpreparetheprinter();
}
public void _checkandpreparetheprinter() throws Exception {
new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
}
public void finishCommand() throws Exception {
// Reached when CheckAndPrepareThePrinter ends.
_executetask();
}
public void _reporterror(int _error) throws Exception {
// Both error entry points lead to the same prompt through handleUserAction.
handleUserAction(_error);
}
public void _askuseraction(int _error) throws Exception {
handleUserAction(_error);
}

// ---- frame building: _buildframe is the builder; these are its other names ----
// sequence number of the next frame, 0x20..0x6F
public String _frametail() throws Exception {
// Worked: from 0x1F the first call gives 0x20, 0x6E goes to 0x6F, and 0x6F wraps to 0x20, so
// frames cycle through 80 values.
if (_sequence < 0x20 || _sequence >= 0x6F) {
_sequence = 0x20;
} else {
_sequence = _sequence + 1;
}
return BA.ObjectToString(Common.Chr(_sequence));
}
// builds the frame and keeps its command and data for a retry
public String _buildcommand(int _cmd, String _data) throws Exception {
// The command and data are recorded before the frame is built, so GetAnswer's retry rebuilds the
// same command with a new sequence number.
_lastcommand = _cmd;
_lastcommanddata = _data;
return _buildframe(_cmd, _data);
}
/**
 * The names below all delegate to _buildcommand, so each of them records the retry command too.
 */
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String formatCommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String _formatcommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String formatText(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String _build_command(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}

// ---- sending: the frame is written on the open link; the level says which AnswerArrivedLn its
// answer raises (newest first, so a resend inside GetAnswer is answered before the command it
// repeats) ----
public String _sendcommand(String _frame, Object _level) throws Exception {
// A level that is not a Number counts as 0.
int _l = 0;
if (_level instanceof Number) {
_l = ((Number) _level).intValue();
}
// The level goes to the front of _answers before the write, so it is in place when the reply is
// parsed; with nested sends, the newest level is answered first.
_answers.InsertAt(0, _l);
_writeframe(_frame);
return "";
}
public String _writeframe(String _frame) throws Exception {
// Kept so that a NAK can be answered by writing the frame again.
_lastframe = _frame;
byte[] _b = _frame.getBytes(_charset);
// USB writes go straight to the port; Bluetooth and LAN go through the AsyncStreams set up in
// RemoteDevice_Connected.
if (_conntype == _conn_com) {
_serialusb.Write(_b);
} else {
_streams.Write(_b);
}
return "";
}
public String sendCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _send_command(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
// status request (0x4A): the step before or after a job that only needs the printer's answer
public String _requeststatus() throws Exception {
// The status request: commandPrefix with empty data at level 0, so its reply arrives as
// AnswerArrivedL0.
return _sendcommand(_buildcommand(commandPrefix, ""), 0);
}
/**
 * The step names below are all this one status request; each job sub waits for its answer before
 * moving on.
 */
public String _requestconnection() throws Exception {
return _requeststatus();
}
public String _resetprinter() throws Exception {
return _requeststatus();
}
public String _begintransaction() throws Exception {
return _requeststatus();
}
public String _committransaction() throws Exception {
return _requeststatus();
}
public String _endtransaction() throws Exception {
return _requeststatus();
}
public String endNonFiscal() throws Exception {
return _requeststatus();
}
// the non-fiscal open (0x26) is the command pending for NonFiscalOpen's next step
public String beginNonFiscal() throws Exception {
// The open command is stored for NonFiscalOpen's next state, and only a status request goes out
// now.
_pendingcommand = _nonfiscalopencommand;
return _requeststatus();
}
public String clearpending() throws Exception {
_pendingcommand = 0;
return _requeststatus();
}

// ---- receiving ----
// Collects the bytes; each frame 01 ... 03 goes to GetAnswer, SYN goes on its own, NAK resends.
public String _printertx_newdata(byte[] _buffer) throws Exception {
// Null or empty input does nothing.
if (_buffer == null || _buffer.length == 0) {
return "";
}
// Bytes are decoded with _charset and appended, so a frame split across two reads is joined before
// it is parsed.
_rxbuffer.append(new String(_buffer, _charset));
String _s = _rxbuffer.toString();
int _consumed = 0;
// The whole buffer is scanned on each call; _consumed marks the end of the last item handled.
for (int _p = 0; _p < _s.length(); _p++) {
char _ch = _s.charAt(_p);
// SYN is passed to GetAnswer on its own, where it ends without raising an answer event.
if (_ch == (char) _singlecharreply) {
_consumed = _p + 1;
_getanswer(String.valueOf(_ch));
} else if (_ch == (char) 0x15) {
// NAK resends _lastframe unchanged; if no frame has been sent yet, it is simply dropped.
_consumed = _p + 1;
if (_lastframe.length() > 0) {
_writeframe(_lastframe);
}
} else if (_ch == (char) _terminatorchar) {
// The frame runs from the last start character before the terminator. If there is no start
// character after what was already handled, the frame starts at _consumed, so any leading bytes
// become part of it.
int _start = _s.lastIndexOf((char) _startchar, _p);
if (_start < _consumed) {
_start = _consumed;
}
// The terminator itself is left out, while the start character stays in.
String _frame = _s.substring(_start, _p);
_consumed = _p + 1;
_getanswer(_frame);
}
}
// Only handled characters are removed, so a partial frame stays for the next read; for a full
// frame followed by half of the next one, the first goes to GetAnswer and the half stays buffered.
if (_consumed > 0) {
_rxbuffer.delete(0, _consumed);
}
return "";
}
public String _printertx_error() throws Exception {
// A stream error goes to ConnectionError, which asks the user to retry or abort.
_connectionerror();
return "";
}
public String _printertx_terminated() throws Exception {
return "";
}
// end of a parsed answer: hand its data to the waiting level
public void _onanswerdone() throws Exception {
// The data is passed by value into the delayed call, so the event carries this answer even if
// another answer is parsed before it runs.
_answerarg = _answerdata;
_processanswers();
}
// The first digit selects the status byte, the second the bit within it ("20" = byte 2, bit 0).
public boolean _checkflag(String _flag) throws Exception {
// Worked: "14" reads byte 1 with mask 1<<4 = 16, and the flag counts as set when that bit is 1.
int _byteno = Integer.parseInt(_flag.substring(0, 1));
int _mask = 1 << Integer.parseInt(_flag.substring(1, 2));
// Flag strings must be two digits with the first from 0 to 5; otherwise parsing or indexing
// throws.
return (_statusbytes[_byteno] & _mask) == _mask;
}
public boolean isFlagSet(String _flag) throws Exception {
return _checkflag(_flag);
}
public void _send_finished() throws Exception {
// CommandIsDone is raised as a delayed call, so whatever waits on it resumes after the current
// code returns.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}

// ---- text ----
// cut to the line width
public String _fit_text(String _text, int _width) throws Exception {
// A width of 0 or less leaves the text uncut, and shorter text is never padded.
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String _converttext(String _text, int _width) throws Exception {
return _fit_text(_text, _width);
}
public String formatFiscalText(String _text, int _width) throws Exception {
return _fit_text(_text, _width);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void _printfiscalopen(printermain._tprnjobfiscalopen _job) throws Exception {
// Each print method starts the matching resumable job sub, which ends by raising CommandIsDone for
// ExecuteTask.
_fiscalopen(_job);
}
public void _printfiscalsellitem(printermain._tprnjobfiscalsellitem _job) throws Exception {
_fiscalsellitem(_job);
}
public void _printfiscaltext(printermain._tprnjobfiscalprinttext _job) throws Exception {
_fiscalprinttext(_job);
}
public void _printfiscalpayment(printermain._tprnjobfiscalpayment _job) throws Exception {
_fiscalpayment(_job);
}
public void _printfiscalclose(printermain._tprnjobfiscalclose _job) throws Exception {
_fiscalclose(_job);
}
public void _printnonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception {
new ResumableSub_NonFiscalOpen(this, _job).resume(ba, null);
}
public void _printnonfiscaltext(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
new ResumableSub_NonFiscalPrintText(this, _job).resume(ba, null);
}
public void _printnonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception {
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
public void _opencashdrawer(printermain._tprnjobcashdraweropen _job) throws Exception {
new ResumableSub_CashDrawerOpen(this, _job).resume(ba, null);
}
/**
 * SendHeader and SendFooter are not among ExecuteTask's job types; these methods start them.
 */
public void _sendheader() throws Exception {
new ResumableSub_SendHeader(this).resume(ba, null);
}
public void _sendfooter() throws Exception {
new ResumableSub_SendFooter(this).resume(ba, null);
}

}
