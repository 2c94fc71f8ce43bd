/*
 * Drives one fiscal receipt printer over Bluetooth serial, a LAN socket or a USB serial adapter
 * with a framed protocol: _formatmessage wraps a command code and its TAB-separated data with
 * length, sequence character and checksum, _sendcommand writes it, and _printertx_newdata cuts
 * answer frames from the incoming bytes for GetAnswer to parse. _dojobs opens the link; Bluetooth
 * and LAN then pass through CheckAndPrepareThePrinter, and ExecuteTask runs the queued jobs in
 * order, each job sub ending with CommandIsDone. Each send pushes an answer level onto _answers,
 * which the next finished answer pops to raise AnswerArrivedL0, L1 or L2. A one-second watchdog
 * resends an unanswered frame.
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
import anywheresoftware.b4a.objects.Timer;
import b4a.example.dateutils;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;



public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table, loaded from the class by the first instance's innerInitialize and then
	 * shared by every later instance through the static field.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public printermain _m = null;

	// -----------------FIELDS--------------------------------------------------
	public printerstatussvitem _statusitem = null;
	/**
	 * Holds the wrapper returned by the status item's startCompleteWait; handleUserAction waits on
	 * its Complete event to learn which action the user chose.
	 */
	public Common.ResumableSubWrapper _resumablesub = null;
	/**
	 * Command set index chosen by _setselected_printer; the header, footer and text subs pass it
	 * to the script master or use it to look up the command set their text is encoded with.
	 */
	public int _printercommandset = 0;
	public Map _settingsmap = null;
	public int _timeoutms = 0;
	public int _readtimeout = 0;
	public int _writetimeout = 0;
	public boolean _connected = false;
	public List _commandlist = null;

	public printermain._printerscripts _scripts = null;
	public printermain._tconnectionparameters _connectionparams = null;
	public printermain._tdeviceparameters _deviceparams = null;

	public Map _devicemap = null;
	/**
	 * Remaining automatic reconnect attempts. RemoteDevice_Connected counts it down on each failed
	 * connect and puts it back to 3 after a success or once it gives up and asks the user.
	 */
	public int _retrycount = 0;
	public int _baudrate = 0;
	public int _port = 0;
	public String _devicename = "";
	public Serial.BluetoothAdmin _bluetoothadmin = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public UsbManagerWrapper _usbmanager = null;
	public felUsbSerial _usbserial = null;
	public AsyncStreams _streams = null;

	public int _linecount = 0;
	public StringBuilderWrapper _logbuilder = null;
	/**
	 * Connection kinds; _class_globals leaves them at 0 and _setcodes gives them the distinct
	 * values 1 to 4 that _connectiontype is compared with.
	 */
	public int _conn_bt = 0, _conn_lan = 0, _conn_com = 0;
	public int _conn_usb = 0;
	public int _cmd_init = 0;
	public int _cmd_status = 0;
	public int _cmd_openfiscal = 0;
	public int _cmd_closefiscal = 0;
	public int _cmd_opennonfiscal = 0;
	public int _cmd_closenonfiscal = 0;
	public int _cmd_printtext = 0;
	public int _cmd_sale = 0;
	public int _cmd_payment = 0;
	public int _cmd_subtotal = 0;
	public int _cmd_cancel = 0;
	public int _cmd_xreport = 0;
	public int _cmd_zreport = 0;
	public int _cmd_cashin = 0;
	public int _cmd_cashout = 0;
	public int _cmd_datetime = 0;
	public int _cmd_cutpaper = 0;
	public int _cmd_opendrawer = 0;
	public int _cmd_diagnostic = 0;
	public int _cmd_beep = 0;
	public byte _byteflag = 0;
	/**
	 * Two-character status flags read by _isbitset (byte index, then bit number); _setcodes fills
	 * them.
	 */
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _flag_needzreport = "";
	public String _statustext = "";
	public String _responsetext = "";
	/**
	 * _commandtext holds the last frame written by _sendcommand, so the watchdog tick and a NAK
	 * can write it again unchanged, with its old sequence character.
	 */
	public long _lasttick = 0L;
	public String[] _lines = null;
	public String _commandtext = "";
	public byte[] _buf = null;
	public int _buflen = 0;
	/**
	 * Decoded incoming text not yet consumed by _printertx_newdata; while a frame's end code has
	 * not arrived, its start is kept here for the next chunk.
	 */
	public String _receivedtext = "";
    /**
     * Creates the BA once per instance, then runs class_globals, through reflection in shell mode
     * or as a raised event otherwise, so every field has its fresh object before _initialize
     * starts initializing lists and parameters.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerport8kz");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerport8kz.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
// No piece declared Class_Globals; it initialises every field the pieces declare (module references excepted).
public String  _class_globals() throws Exception{
// Everything here is a fresh object or zero; _answers, _statusbytes and the frame and command
// constants declared near the end keep their field initializers because this method does not touch
// them.
_m = new printermain();
_statusitem = new printerstatussvitem();
_resumablesub = new Common.ResumableSubWrapper();
_printercommandset = 0;
_settingsmap = new Map();
_timeoutms = 0;
_readtimeout = 0;
_writetimeout = 0;
_connected = false;
_commandlist = new List();
_scripts = new printermain._printerscripts();
_connectionparams = new printermain._tconnectionparameters();
_deviceparams = new printermain._tdeviceparameters();
_devicemap = new Map();
_retrycount = 0;
_baudrate = 0;
_port = 0;
_devicename = "";
_bluetoothadmin = new Serial.BluetoothAdmin();
_serial = new Serial();
_socket = new SocketWrapper();
_usbmanager = new UsbManagerWrapper();
_usbserial = new felUsbSerial();
_streams = new AsyncStreams();
_linecount = 0;
_logbuilder = new StringBuilderWrapper();
// The connection kinds and command codes are all 0 at this point; _setcodes, called from
// _initialize, gives them their real values.
_conn_bt = 0;
_conn_lan = 0;
_conn_com = 0;
_conn_usb = 0;
_cmd_init = 0;
_cmd_status = 0;
_cmd_openfiscal = 0;
_cmd_closefiscal = 0;
_cmd_opennonfiscal = 0;
_cmd_closenonfiscal = 0;
_cmd_printtext = 0;
_cmd_sale = 0;
_cmd_payment = 0;
_cmd_subtotal = 0;
_cmd_cancel = 0;
_cmd_xreport = 0;
_cmd_zreport = 0;
_cmd_cashin = 0;
_cmd_cashout = 0;
_cmd_datetime = 0;
_cmd_cutpaper = 0;
_cmd_opendrawer = 0;
_cmd_diagnostic = 0;
_cmd_beep = 0;
_byteflag = (byte) 0;
_flag_fiscalmodeopen = "";
_flag_nonfiscalmodeopen = "";
_flag_needzreport = "";
_statustext = "";
_responsetext = "";
_lasttick = 0L;
// Zero-length arrays, so the fill that follows has nothing to write.
_lines = new String[(int) (0)];
java.util.Arrays.fill(_lines,"");
_commandtext = "";
_buf = new byte[(int) (0)];
_buflen = 0;
_receivedtext = "";
// From here on most fields are second names for the same things; _initialize points the printer,
// job list and parameter aliases at one shared object each, replacing the objects made here.
_printermain = new printermain();
_indexnames = new Map();
_firstindex = 0;
_nextindex = 0;
_jobs = new List();
_printerscripts = new printermain._printerscripts();
_wd_start = 0;
_wd_wait = 0;
_wd_finish = 0;
_timer = new Timer();
_pending = new List();
_retrylimit = 0;
_timeoutcount = 0;
_charsetName = "";
_mprinter = new printermain();
_labels = new Map();
_instanceindex = 0;
_memorymode = false;
_connectionparameters = new printermain._tconnectionparameters();
_deviceparameters = new printermain._tdeviceparameters();
_devicesettingsrequirements = new Map();
_bluetoothserial = new Serial();
_connectiontype = 0;
_selectedprinter = 0;
_charset = "";
printerCommandSet = 0;
printerScripts = new valnovio.AxisCloud.printermain._printerscripts();
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
encoding = "";
serial = new anywheresoftware.b4a.objects.Serial();
usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
streams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
connectionType = 0;
jobQueue = new anywheresoftware.b4a.objects.collections.List();
socket = new anywheresoftware.b4a.objects.SocketWrapper();
statusItem = 0;
completeSub = new Common.ResumableSubWrapper();
deviceParams = new printermain._tdeviceparameters();
answerParts = new List();
deviceName = "";
_jobqueue = new List();
_conntype = 0;
return "";
}
// Wrappers of resumable subs whose wrapper sub no piece declared (B4A pattern: create the ResumableSub and resume it).
public void  _sendfooter() throws Exception{
// Each wrapper builds its ResumableSub and resumes it at state 0: the sub runs until its first
// WaitFor or Sleep and returns, so the caller continues at once while the job goes on as answer
// events arrive.
ResumableSub_SendFooter rsub = new ResumableSub_SendFooter(this);
rsub.resume(ba, null);
}
public void  _reports(valnovio.AxisCloud.printermain._tprnjobreport _job) throws Exception{
ResumableSub_Reports rsub = new ResumableSub_Reports(this,_job);
rsub.resume(ba, null);
}
public void  _remotedevice_connected(boolean _successful) throws Exception{
// Serial.Connect and Socket.Connect in _dojobs both use the RemoteDevice event prefix, so either
// link's connect result arrives here.
ResumableSub_RemoteDevice_Connected rsub = new ResumableSub_RemoteDevice_Connected(this,_successful);
rsub.resume(ba, null);
}
public void  _printbarcode(valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) throws Exception{
ResumableSub_PrintBarcode rsub = new ResumableSub_PrintBarcode(this,_job);
rsub.resume(ba, null);
}
public void  _playmusic(String s,int i) throws Exception{
// no notes (the tunes may be empty): only the waiting level is raised
if (s == null || s.length() == 0) {
// Pushing the caller's level and popping it at once raises AnswerArrivedL<i> with the current
// _answerdata through CallSubDelayed2; because the event is delayed, the WaitFor the caller sets
// right after this call is already in place when it fires.
_waitlevels.InsertAt(0, i);
_resumewaitlevel();
return;
}
// A tune with notes is played first; ResumableSub_PlayMusic performs the same push and pop of
// level i after its last note.
ResumableSub_PlayMusic rsub = new ResumableSub_PlayMusic(this,s,i);
rsub.resume(ba, null);
}
public void  _payinout(printermain._tprnjobpayinout job) throws Exception{
ResumableSub_PayInOut rsub = new ResumableSub_PayInOut(this,job);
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

public printermain _printermain = null;
public Map _indexnames = null;
public int _firstindex = 0;
public int _nextindex = 0;
public List _jobs = null;
public printermain._printerscripts _printerscripts = null;
public int _wd_start = 0;
public int _wd_wait = 0;
public int _wd_finish = 0;
public Timer _timer = null;
public List _pending = null;
public int _retrylimit = 0;
public int _timeoutcount = 0;
public dateutils _dateutils = null;
public main _main = null;
public operationfunctions _operationfunctions = null;
public imageresources _imageresources = null;
public scriptmaster _scriptmaster = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservice = null;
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
public String  _addjob(Object _operation) throws Exception{
// Jobs queue in arrival order and ExecuteTask takes them from index 0, so they run first in, first
// out.
_jobs.Add(_operation);
return "";
}
// Returns the next index and records its name, or -1 when the name is rejected for that index.
public int  _registeritem(String _itemname,int _itemcode) throws Exception{
// Example: with _firstindex 40 the first three calls give 40, 41 and 42. _nextindex grows even
// when -1 is returned, so a rejected name still uses up its index.
int _counter = _firstindex+_nextindex;
_nextindex = _nextindex+1;
// The name check only applies to item codes other than the selected and the default country; with
// either of those two codes the name is recorded whether or not it is in use.
if (_itemcode!= countries._selectedcountryindex && _itemcode!= countries._defaultcountryindex && Common.Not(_printermain._isvalueunused(_itemname,BA.NumberToString(_counter)))) { 
return -1;
 };
// The recorded names are the id-to-name map that getPage returns.
_indexnames.Put(_counter,_itemname);
return _counter;
}
public String  _assign_scripts(printermain._printerscripts _newscripts) throws Exception{
_printerscripts = _newscripts;
return "";
}
public void  _cashdraweropen(printermain._tprnjobcashdraweropen _openobject) throws Exception{
new ResumableSub_CashDrawerOpen(this,_openobject).resume(ba, null);
}
public void  _checkandpreparetheprinter() throws Exception{
new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
}
// Flag is two digits: the byte index in the status bytes, then the bit number within that byte.
public boolean  _isbitset(String _flag) throws Exception{
// Example: flag "23" gives byte index 2 and mask 2^3 = 8, so the test reads bit 3 of
// _statusbytes[2]. Each of the two characters must be a single decimal digit.
byte _index = (byte) (int) Double.parseDouble(_flag.substring(0,1));
byte _value = (byte) (int) Common.Power(2.0,(byte) (int) Double.parseDouble(_flag.substring(1,2)));
// Comparing the masked byte with the mask makes the result depend on that one bit only, whatever
// the other bits of the byte hold.
return Bit.And(_statusbytes[_index],_value)==_value;
}
public String _charsetName = "";

public String _saveoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation CompleteOperation) throws Exception{
printermain._tecrinfo JobStatus = null;
JobStatus = new printermain._tecrinfo();
JobStatus.Initialize();
// The record gets a fixed ECRID and LastReceipt and the current time as text; this job sends no
// command to the printer.
JobStatus.ECRID = BA.NumberToString(123);
JobStatus.LastReceipt = (long) (505);
JobStatus.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// CommandIsDone is raised delayed, so ExecuteTask, which sets its WaitFor only after this method
// returns, still receives it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
// The record goes to main only when main declares Print_SaveOperationToFile; CallSubNew2 calls it
// at once, before the delayed CommandIsDone is delivered.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,(Object)(main.getObject()),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"Print_SaveOperationToFile",(Object)(JobStatus));};
return "";
}
public void  _startconnectionerror() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
public String  _processanswers() throws Exception{
// _sendcommand and _playmusic insert levels at index 0 and this reads index 0, so the level pushed
// last is served first. With no level pending the answer still goes to level 0.
if (_answers.getSize()>0) { 
// the queued answer kind selects the handler level
switch (BA.switchObjectToInt(_answers.Get((int) (0)),0,1,2)) {
case 0: {
// Each event goes through CallSubDelayed2, so the waiting sub resumes after the current message
// and not inside the parser. A stored level other than 0, 1 or 2 matches no case and is removed
// without any event.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerdata));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_answerdata));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_answerdata));
 break; }
}
;
// The removal runs before the delayed event is delivered, so the resumed sub already sees the
// shortened list.
_answers.RemoveAt((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerdata));
 };
return "";
}
/**
 * Also records the command and data in _index and _text, which _sendcommand copies into
 * lastCommand and lastParams for a retry; writing _sendcommand(_formatmessage(...)) makes this run
 * before the copy.
 */
public String  _formatmessage(int index,String data) throws Exception{
byte[] bytes = null;
String msg = "";
int SummControl = 0;
int i = 0;
_index = index;
_text = data;
// Length example: three data characters give 3 + 32 + 10 = 45 (0x2D), written with
// _tohexdigitchars. _nextchar is called for every frame built, so a frame rebuilt for a retry gets
// a new sequence character, unlike the watchdog's unchanged resend.
msg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_startcode))+_tohexdigitchars(data.length()+32+10)+_nextchar()+_tohexdigitchars(index)+data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_postamble));
// Encoded with the port charset, the same one _writeframe uses, so the checksum is taken over
// exactly the bytes that are sent.
bytes = msg.getBytes(_charset);
// checksum: unsigned sum of all bytes after the start code
{
final int step13 = 1;
// Starting at index 1 skips the start code; the loop runs through the postamble, so length,
// sequence, command, data and postamble are summed. Adding 256 to a negative Java byte gives its
// unsigned value, e.g. -64 counts as 192.
final int limit13 = (int) (bytes.length-1);
i = (int) (1) ;
for (;i <= limit13 ;i = i + step13 ) {
if (bytes[i]>=0) { 
SummControl = (int) (SummControl+bytes[i]);
 }else {
SummControl = (int) (SummControl+bytes[i]+256);
 };
 }
};
// The sum is written with the same four-character encoding, which keeps only its low 16 bits, and
// the end code closes the frame.
return msg+_tohexdigitchars(SummControl)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_endcode));
}
    public printermain _mprinter = null;
    public Map _labels = null;
    public int _instanceindex = 0;
    public boolean _memorymode = false;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _devicesettingsrequirements = null;
    public Serial _bluetoothserial = null;
    public int _connectiontype = 0;

    /**
     * Starts a run: marks the status item as printing and opens the link of _connectiontype.
     * Bluetooth and LAN connect asynchronously and continue in RemoteDevice_Connected; USB serial
     * is opened on the spot and goes straight to ExecuteTask. A _connectiontype matching none of
     * the three kinds, such as the 0 left until _setselected_printer runs, only changes the
     * status.
     */
    public String _dojobs() throws Exception {
        _statusitem._setprintingstatus(printerconstants._printingstatus);
        // _conn_com selects the USB serial adapter, not a Bluetooth or LAN link.
        switch (BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com)) {
            case 0:
                // Bluetooth
                if (Common.Not(_bluetoothadmin.IsInitialized())) {
                    _bluetoothadmin.Initialize(ba, "BluetoothAdmin");
                }
                if (Common.Not(_serial.IsInitialized())) {
                    _serial.Initialize("RemoteDevice");
                }
                // A disabled Bluetooth adapter is handled like a failed connection and ends at the
                // retry or abort prompt.
                if (_serial.IsEnabled()) {
                    _serial.Connect(ba, _connectionparameters.DeviceMAC);
                } else {
                    _resetstate();
                }
                break;
            case 1:
                // LAN
                if (Common.Not(_socket.IsInitialized())) {
                    _socket.Initialize("RemoteDevice");
                }
                // 1500 ms connect timeout; success or failure arrives as the
                // RemoteDevice_Connected event, as for Bluetooth.
                _socket.Connect(ba, _connectionparameters.IPAddress, (int) _connectionparameters.IPPort, 1500);
                break;
            case 2:
                // USB serial
                if (_usbmanager.GetDevices().length > 0) {
                    UsbManagerWrapper.UsbDeviceWrapper device = new UsbManagerWrapper.UsbDeviceWrapper();
                    // Only the first attached USB device is used.
                    device = _usbmanager.GetDevices()[0];
                    if (Common.Not(_usbmanager.HasPermission(device.getObject()))) {
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._applab._mytrs("msgAllowUsbConnection")), true);
                        // Permission is requested and this attempt ends at the retry or abort
                        // prompt; a retry after the user has granted it takes the other branch.
                        _usbmanager.RequestPermission(device.getObject());
                        _resetstate();
                    } else {
                        // Eight data bits, no parity and one stop bit are fixed here; only the
                        // baud rate comes from the connection parameters.
                        _usbserial.Initialize("USBSerial", device.getObject(), -1);
                        _usbserial.setBaudRate((int) _connectionparameters.BaudRate);
                        _usbserial.setDataBits(8);
                        _usbserial.setParity(0);
                        _usbserial.setStopBits(1);
                        try {
                            // Reading starts before any command is sent, so the first answer's
                            // bytes already reach USBSerial_DataAvailable; if it throws, the port
                            // is closed and the run ends at the prompt.
                            _usbserial.StartReading(ba);
                        } catch (Exception e) {
                            ba.setLastException(e);
                            _usbserial.Close();
                            _resetstate();
                            return "";
                        }
                        // The USB path starts the jobs directly; CheckAndPrepareThePrinter runs
                        // only through afterConnect on Bluetooth and LAN.
                        _executetask();
                    }
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence(main._applab._mytrs("msgNoDevice")), false);
                    _resetstate();
                }
                break;
        }
        return "";
    }

    public void _executetask() throws Exception {
        ResumableSub_ExecuteTask rsub = new ResumableSub_ExecuteTask(this);
        rsub.resume(ba, null);
    }

    // Pads the text with spaces and cuts it to the given length.
    public String _padright(String str, int length) throws Exception {
        if (str == null) {
            str = "";
        }
        while (str.length() < length) {
            str = str + "         ";
        }
        return str.substring(0, length);
    }

    /**
     * The three names become the registered item names and the values of _labels; _translate
     * returns them unchanged for the given country index.
     */
    public String _initlabels() throws Exception {
        _btlabel = _translate("\u041f\u043e\u0440\u0442 DPG-150 \u0424KZ Bluetooth", countries._kazakhstanindex);
        _seriallabel = _translate("\u041f\u043e\u0440\u0442 DPG-150 \u0424KZ Serial", countries._kazakhstanindex);
        _lanlabel = _translate("\u041f\u043e\u0440\u0442 DPG-150 \u0424KZ LAN", countries._kazakhstanindex);
        return "";
    }

    public void _fiscalclose(printermain._tprnjobfiscalclose job) throws Exception {
        ResumableSub_FiscalClose rsub = new ResumableSub_FiscalClose(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalopen(printermain._tprnjobfiscalopen job) throws Exception {
        ResumableSub_FiscalOpen rsub = new ResumableSub_FiscalOpen(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalpayment(printermain._tprnjobfiscalpayment job) throws Exception {
        ResumableSub_FiscalPayment rsub = new ResumableSub_FiscalPayment(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalprinttext(printermain._tprnjobfiscalprinttext job) throws Exception {
        ResumableSub_FiscalPrintText rsub = new ResumableSub_FiscalPrintText(this, job);
        rsub.resume(ba, null);
    }

    public void _fiscalsellitem(printermain._tprnjobfiscalsellitem job) throws Exception {
        ResumableSub_FiscalSellItem rsub = new ResumableSub_FiscalSellItem(this, job);
        rsub.resume(ba, null);
    }

    public void _getanswer(String command) throws Exception {
        ResumableSub_GetAnswer rsub = new ResumableSub_GetAnswer(this, command);
        rsub.resume(ba, null);
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _connectionparameters;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _deviceparameters;
    }

    public Map _getdevice_settingsrequirements() throws Exception {
        return _devicesettingsrequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _memorymode;
    }

    /**
     * Builds a second port from the same printermain and start index; its _initialize registers
     * the three models again from that index.
     */
    public printerport8kz _getprinter_instance() throws Exception {
        printerport8kz printerInstance = new printerport8kz();
        printerInstance._initialize(ba, _printermain, _instanceindex);
        return printerInstance;
    }

    public Map _getlabels() throws Exception {
        return _labels;
    }

    public void _handleuseraction(int userAction) throws Exception {
        ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this, userAction);
        rsub.resume(ba, null);
    }

    // Builds four characters from the low 16 bits of the value, one for each hex digit.
    public String _tohexdigitchars(int value) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] highByte = new byte[1];
        double d = value;
        // Dividing by 256 and casting to byte keeps bits 8 to 15, while the byte cast of value
        // keeps bits 0 to 7. Example: 70000 (0x11170) gives 0x11 and 0x70, so the last four hex
        // digits are 1170.
        highByte[0] = (byte) (int) (d / 256.0);
        // The zero prefix guarantees at least four hex digits, so the cut below always takes the
        // full 16 bits.
        String hex = "0000" + converter.HexFromBytes(highByte) + converter.HexFromBytes(new byte[]{(byte) value});
        String lastFour = hex.substring(hex.length() - 4, hex.length());
        String result = "";
        for (int i = 0; i <= 3; i++) {
            // Each hex digit is turned into a byte and 48, the code of '0', is added; _parsedevice
            // reverses this by taking each character minus 0x30.
            result = result + BA.ObjectToString(Common.Chr(converter.HexToBytes("0x0" + lastFour.substring(i, i + 1))[1] + 48));
        }
        return result;
    }
public int _selectedprinter = 0;
public String _charset = "";
public void  _sendheader() throws Exception{
new ResumableSub_SendHeader(this).resume(ba, null);
}
// Returns the next printable character, cycling through codes 32..111.
public String  _nextchar() throws Exception{
// The counter starts at 31, so the first frame gets 32; after 111 comes 32 again, giving 80
// sequence values. The check below 32 also catches any smaller value.
if (++_charcounter<32) { 
_charcounter = 32;
 };
if (_charcounter>111) { 
_charcounter = 32;
 };
return BA.ObjectToString(Common.Chr(_charcounter));
}
public String  _setconnection_parameters(printermain._tconnectionparameters _conn_parameters) throws Exception{
_connectionparameters = _conn_parameters;
return "";
}
public String  _setdevicechars(int _fiscalchars,int _nonfiscalchars) throws Exception{
_deviceparameters.FiscalChars /*int*/  = _fiscalchars;
_deviceparameters.NonFiscalChars /*int*/  = _nonfiscalchars;
return "";
}
/**
 * Sets the port up for one of its three registered model ids: 64 fiscal and 32 non-fiscal
 * characters, the link kind, the charset and the settings the user must fill, with defaults. An id
 * matching none of the three changes nothing.
 */
public String  _setselected_printer(int _selected) throws Exception{
_selectedprinter = _selected;
switch (BA.switchObjectToInt(_selected,_printertypebt,_printertypecom,_printertypelan)) {
case 0: 
_setdevicechars(64,32);
_connected = true;
_charset = utilities._decodetext(ba,"windows-1251");
_connectiontype = _conn_bt;
// Cleared first so keys left by a previously selected model do not remain.
_devicesettingsrequirements.Clear();
_devicesettingsrequirements.Put(main._ps_devicemac,"");
_devicesettingsrequirements.Put(main._ps_userid,"1");
_devicesettingsrequirements.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break;
case 1: 
_setdevicechars(64,32);
_connected = true;
_charset = utilities._decodetext(ba,"windows-1251");
_connectiontype = _conn_com;
_devicesettingsrequirements.Clear();
// The COM model runs over the USB adapter; 115200 is the baud rate offered as default.
_devicesettingsrequirements.Put(main._ps_baudrate,"115200");
_devicesettingsrequirements.Put(main._ps_userid,"1");
_devicesettingsrequirements.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break;
case 2: 
_setdevicechars(64,32);
_connected = true;
_charset = utilities._decodetext(ba,"windows-1251");
_connectiontype = _conn_lan;
_devicesettingsrequirements.Clear();
// LAN needs an address and port; default values for both are put in the map.
_devicesettingsrequirements.Put(main._ps_ipaddress,"192.168.0.1");
_devicesettingsrequirements.Put(main._ps_ipport,"3999");
_devicesettingsrequirements.Put(main._ps_userid,"1");
_devicesettingsrequirements.Put(main._ps_password,"1");
_printercommandset = printerconstants._esc_pos_0;
 break;
}
;
return "";
}
public String  _setstatus_item(valnovio.AxisCloud.printerstatussvitem _status) throws Exception{
_statusitem = _status;
return "";
}
/**
 * felUsbSerial raises its data under the USBSerial prefix set in _dojobs; the bytes go to the same
 * frame parser as the AsyncStreams PrinterTX_NewData event.
 */
public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
// Mode 1 starts the watchdog timer, 2 restarts it, 3 stops it.
public String  _controlwdtimer(int _mode) throws Exception{
// Created on first use with a 1000 ms interval and the WDTimer prefix, so its ticks call
// _wdtimer_tick.
if (Common.Not(_timer.IsInitialized())) { 
_timer.Initialize(ba,"WDTimer",1000L);
 };
switch (_mode) {
case 1: 
_timer.setEnabled(true);
 break;
// Disabling and enabling again restarts the full second; this is how a busy signal from the
// printer postpones the resend. Mode values other than 1 to 3 change nothing.
case 2: 
_timer.setEnabled(false);
_timer.setEnabled(true);
 break;
case 3: 
_timer.setEnabled(false);
 break;
}
;
return "";
}
    public int printerCommandSet = 0;
    public valnovio.AxisCloud.printermain._printerscripts printerScripts = null;
    public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
    public String encoding = "";
    public anywheresoftware.b4a.objects.Serial serial = null;
    public anywheresoftware.b4a.objects.usb.felUsbSerial usbSerial = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams streams = null;
    public int connectionType = 0;
    public valnovio.AxisCloud.scriptmaster scriptMaster = null;
public String _wdtimer_tick() throws Exception{
// Stopping the timer first makes each tick resend once; it stays off until the next send or busy
// signal enables it again.
_timer.setEnabled(false);
byte[] _buffer = null;
// The stored frame is written unchanged, so its sequence character is the old one.
_buffer = _commandtext.getBytes(_charset);
// Send the pending command over the active connection
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// Bluetooth calls Listen before writing; LAN writes through the same AsyncStreams and the COM kind
// through the USB adapter.
_serial.Listen(ba);
_streams.Write(_buffer);
 break; }
case 1: {
_streams.Write(_buffer);
 break; }
case 2: {
_usbserial.Write(_buffer);
 break; }
}
if (device.debugMode) {
utilities._writelog(ba,"-> "+_commandtext);}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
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
 * These event subs are empty; the values raised under their names are taken by the resumable subs
 * that wait for those names with WaitFor.
 */
public void  _answerarrivedl0(String _answer) throws Exception{
}
public void  _answerarrivedl1(String _answer) throws Exception{
}
public void  _answerarrivedl2(String _answer) throws Exception{
}
public void  _commandisdone(String _errortext) throws Exception{
}
public void  _complete(int _answer) throws Exception{
}
public void  _useraction_click(int _code) throws Exception{
}
/**
 * Sends the header lines from the script master one frame each, waiting for every answer on level
 * 1 before the next line, then raises CommandIsDone through _finishheaders. States 5 and 6 form
 * the loop over the list.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printerport8kz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerport8kz parent;
String _text = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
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
this.state = 4;
// The lines are prepared at the fiscal width and then cut to the non-fiscal width when each one is
// sent.
group1 = parent._scriptmaster._prepareheaderlines(ba,parent._printerscripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 3:
this.state = 6;
// Convert the header line and append the trailing sequences before sending it
_text = parent._encodechars(_text,parent._deviceparameters.NonFiscalChars)+parent.headerTrailer1+parent.headerTrailer2+parent.headerTrailer3+parent.headerTrailer4+parent.headerTrailer5+parent.headerTrailer6+parent.headerTrailer7+parent.headerTrailer8;
// The level pushed must match the event waited for: sendOption is 1, which pairs with the
// answerarrivedl1 wait on the next line.
parent._sendcommand(parent._formatmessage(parent.headerCommand,_text),parent.sendOption);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
this.state = 7;
return;

case 6:
this.state = 5;
index1++;
if (true) break;

case 7:
this.state = 6;
// The answer data is kept but not checked; errors are handled in GetAnswer before this resumes.
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// An empty header list comes straight here and only ends the job.
parent._finishheaders();
if (true) break;

            }
        }
    }
}
	public valnovio.AxisCloud.constants appConstants = null;
	public valnovio.AxisCloud.melodymaster melodyMaster = null;

	// Prints the footer lines built by the script master, waiting for the printer's answer after each line.
	public static class ResumableSub_SendFooter extends BA.ResumableSub {
		public ResumableSub_SendFooter(valnovio.AxisCloud.printerport8kz parent) {
			this.parent = parent;

		}
		valnovio.AxisCloud.printerport8kz parent;
		String _text = "";
		String _result = "";
		BA.IterableList group;
		int index;
		int groupLength;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						if (true) return;
					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						this.state = 4;
						// Footers are padded and cut by _padright to the non-fiscal width, then
						// sent as command 54 at level terminator = 1, matching the answerarrivedl1
						// wait.
						group = parent._scriptmaster._buildlist(ba,parent._printerscripts.Footers,parent._deviceparameters.FiscalChars,parent._printercommandset);
						this.state = 8;
						;
						if (true) break;
					case 8:
						this.state = 5;
						index = 0;
						groupLength = group.getSize();
						this.state = 9;
						;
						if (true) break;

					case 9:
						this.state = 4;
						if (index < groupLength) {
							this.state = 3;
							_text = BA.ObjectToString(group.Get(index));}
						if (true) break;

					case 3:
						this.state = 6;
						_text = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent.firstFooterSuffix+parent.secondFooterSuffix+parent.thirdFooterSuffix+parent.fourthFooterSuffix+parent.fifthFooterSuffix+parent.sixthFooterSuffix+parent.seventhFooterSuffix;
						parent._sendcommand(parent._formatmessage(parent.footerTextCommand,_text),parent.terminator);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 10;
						return;
					case 10:
						this.state = 6;
						_result = (String) result[0];
						;
						if (true) break;

					case 5:
						this.state = 9;
						index = index + 1 ;
						if (true) break;

					case 4:
						this.state = -1;
						// finishCommand raises CommandIsDone, which ends the footer job.
						parent.finishCommand();
						if (true) break;

					case 6:
						this.state = 5;
						;
						if (true) break;
				}
			}
		}
	}

// Prepares the printer, plays the report tune and sends the Z or X report command.
public static class ResumableSub_Reports extends BA.ResumableSub {
	public ResumableSub_Reports(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printerport8kz parent;
	valnovio.AxisCloud.printermain._tprnjobreport _job;
	String _result = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					// The status request is sent on level 0 and its answer resumes the
					// answerarrivedl0 wait below.
					parent.prepareReport();
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 7;
					return;
				case 7:
					state = 1;
					_result = (String) result[0];
					;
					if (true)break;

				case 1:
					state = 6;
					// A report type other than Z or X goes straight to state 6 and only raises
					// CommandIsDone.
					switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
						case 0:
							state = 3;
							break;
						case 1:
							state = 5;
							break;
					}
					if (true)break;

				case 3:
					state = 6;
					// The tune is played at tuneParameter 0, so the level it pushes after its last
					// note resumes this answerarrivedl0 wait.
					parent._playmusic(parent._melodymaster._tune_zreport,parent.tuneParameter);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 8;
					return;
				case 8:
					state = 6;
					_result = (String) result[0];
					;
					// The data is "Z" followed by a TAB, sent with reportCommand 69 on level
					// reportTerminator 0.
					parent._sendcommand(parent._formatmessage(parent.reportCommand,"Z"+parent.reportParameter),parent.reportTerminator);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 9;
					return;
				case 9:
					state = 6;
					_result = (String) result[0];
					;
					if (true)break;

				case 5:
					state = 6;
					parent._playmusic(parent._melodymaster._tune_xreport,parent.tuneParameter);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 10;
					return;
				case 10:
					state = 6;
					_result = (String) result[0];
					;
					parent._sendcommand(parent._formatmessage(parent.reportCommand,"X"+parent.reportParameter),parent.reportTerminator);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 11;
					return;
				case 11:
					state = 6;
					_result = (String) result[0];
					;
					if (true)break;

				case 6:
					state = -1;
					Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Printer port that connects over Bluetooth, LAN or COM. It retries failed connections through
 * statusItem and runs queued jobs through resumable subs.
 */
// (moved from printerport8kz.8.java)
    public anywheresoftware.b4a.objects.collections.List jobQueue = null;
    public anywheresoftware.b4a.objects.SocketWrapper socket = null;
    public int statusItem = 0;
    public printerconstants constants = null;
    public utilities helpers = null;
    /**
     * Continues _dojobs after an asynchronous connect. On success it attaches AsyncStreams,
     * restores three retries and checks the printer; on failure it closes the port and reconnects
     * while retries remain, then asks the user to retry or abort.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerport8kz parent,boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }
        valnovio.AxisCloud.printerport8kz parent;
        boolean _successful;
        int _action = 0;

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
// Connected: open the streams that belong to the connection type
this.state = 11;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
if (true) continue;
}
case 1: {
this.state = 8;
if (true) continue;
}
case 2: {
this.state = 10;
if (true) continue;
}
}if (true) break;

case 6:
this.state = 11;
// Bluetooth pauses 999 ms and the other kinds 100 ms before the streams are attached.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (999));
this.state = 34;
return;
case 34:
this.state = 11;
// The PrinterTX prefix routes the AsyncStreams events to _printertx_newdata, _printertx_error and
// _printertx_terminated.
parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 35;
return;
case 35:
this.state = 11;
parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 36;
return;
case 36:
this.state = 11;
// The USB kind has no stream to attach; _writeframe writes to the adapter directly for _conn_com.
;
if (true) break;

case 11:
// Reset the retry counter and go on
this.state = 33;
parent._retrycount = (int) (3);
parent.afterConnect();
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
// Connection failed: close the port of the connection type
this.state = 21;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
if (true) continue;
}
case 1: {
this.state = 18;
if (true) continue;
}
case 2: {
this.state = 20;
if (true) continue;
}
}if (true) break;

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
// Retry while attempts remain, else ask the user what to do
this.state = 32;
// Example: starting from 3, failures show attempts 3, 2 and 1 and call _dojobs each time; the
// fourth failure finds 0 and asks the user, so one connect and three retries come before the
// prompt.
if (parent._retrycount>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
utilities.showMessage(ba,"Connection atempt N:"+BA.NumberToString(parent._retrycount));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 37;
return;
case 37:
this.state = 32;
parent._retrycount = (int) (parent._retrycount-1);
parent._dojobs();
if (true) break;

case 25:
this.state = 26;
parent._retrycount = (int) (3);
utilities.showMessage(ba,"No connection to the printer");
// reportError shows the error on the status item and starts handleUserAction, which later raises
// UserAction_Click with the chosen action.
parent.reportError(printerconstants._err_nocommunication);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
;
if (true) break;

case 26:
this.state = 31;
// Retry starts a new round with three fresh attempts; abort drops every queued job. Any other
// action value does nothing.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 28;
if (true) continue;
}
case 1: {
this.state = 30;
if (true) continue;
}
}if (true) break;

case 28:
this.state = 31;
parent._dojobs();
if (true) break;

case 30:
this.state = 31;
parent._jobs.Clear();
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
     * Picks a barcode type from the content and length, then sends command 84 with the type and
     * the barcode as TAB-ended fields, answered on level 0.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
        valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
        String _barcodetype = "";
        String _result = "";

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_barcodetype = "";
if (true) break;

case 1:
// Numeric barcodes of 3 to 31 digits get a type by length, all others type "4"
this.state = 14;
// Example: "12345678" (8 digits) gets type "1", a 13-digit code "2", other numeric lengths from 3
// to 31 "3"; "AB-12", a 40-digit string or an empty one gets "4" with an extra field "4".
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[0-9]*$",_job.Barcode /*String*/ ) && _job.Barcode /*String*/ .length()>=3 && _job.Barcode /*String*/ .length()<=31) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
switch (BA.switchObjectToInt(_job.Barcode /*String*/ .length(),8,13)) {
case 0: {
this.state = 6;
if (true) continue;
}
case 1: {
this.state = 8;
if (true) continue;
}
default: {
this.state = 10;
if (true) continue;
}
}if (true) break;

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
// commandSeparator is the char TAB; passed as the level it is the number 9, which _sendcommand
// turns into level 0 to match the answerarrivedl0 wait.
parent._sendcommand(parent._formatmessage(parent.barcodeCommand,_barcodetype+parent.commandSeparator+_job.Barcode /*String*/ +parent.commandSeparator),parent.commandSeparator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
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
parent._sendcommand(parent._formatmessage(parent.barcodeCommand,_barcodetype+parent.commandSeparator+_job.Barcode /*String*/ +parent.commandSeparator+"4"+parent.commandSeparator),parent.commandSeparator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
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
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
    }

    /**
     * Plays a tune note by note on the printer, then hands control back to the given wait level.
     */
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        int limit5;
        int step5;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        printerport8kz parent;
        String _s;
        int _nextwaitforlevel;

        public ResumableSub_PlayMusic(printerport8kz parent, String s, int i) {
            this.parent = parent;
            _s = s;
            _nextwaitforlevel = i;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Arrays.fill(_notes = new String[0], "");
                        _i = 0;
                        _s = parent._melodymaster._converttonotes(ba, _s);
                        // The converted tune split on ';' gives one element per beep command.
                        _notes = Regex.Split(";", _s);
                        continue;
                    case 1:
                        // for i = 0 to notes.Length - 1
                        this.state = 4;
                        step5 = 1;
                        limit5 = _notes.length - 1;
                        _i = 0;
                        this.state = 5;
                        continue;
                    case 3:
                        {
                            this.state = 6;
                            // each note is sent with a duration of 200
                            parent._sendcommand(parent._formatmessage(parent._cmd_beep,
                                    _notes[_i] + parent._separator + "200" + parent._separator),
                                    parent._waitlevel2);
                            // Notes go out on level 2 and wait on answerarrivedl2, so their
                            // answers resume this sub; the caller keeps waiting until state 4
                            // pushes its own level.
                            parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                            this.state = 7;
                            return;
                        }
                    case 4:
                        this.state = -1;
                        // Only after the last note is the caller's level pushed and popped,
                        // raising the AnswerArrived event it is waiting for with the last answer
                        // data.
                        parent._waitlevels.InsertAt(0, _nextwaitforlevel);
                        parent._resumewaitlevel();
                        continue;
                    case 5:
                        this.state = 4;
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            this.state = 3;
                        }
                        continue;
                    case 6:
                        this.state = 5;
                        _i = _i + 0 + step5;
                        continue;
                    case 7:
                        this.state = 6;
                        _result = (String) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Performs a cash pay-in (PayType 1) or pay-out (PayType 2) on the printer.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        String _result = "";
        printerport8kz parent;
        printermain._tprnjobpayinout _job;

        public ResumableSub_PayInOut(printerport8kz parent, printermain._tprnjobpayinout job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // The status request is answered on level 0 before the pay-in or
                            // pay-out branch is chosen.
                            parent._sendprecommand();
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 8;
                            break;
                        }
                    case 1:
                        state = 4;
                        // PayType 1 runs the pay-in branch and 2 the pay-out branch; any other
                        // value sends neither and goes straight to the closing command.
                        if (_job.PayType == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // The tune plays before the amount is sent; its end pushes level 0 and
                            // resumes this wait.
                            parent._playmusic(parent._melodymaster._tune_payin, parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 9;
                            return;
                        }
                    case 4:
                        state = 7;
                        if (_job.PayType == 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            parent._playmusic(parent._melodymaster._tune_payout, parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 11;
                            return;
                        }
                    case 7:
                        {
                            state = -1;
                            // Every path, an unknown PayType included, ends with _cmd_payfinish
                            // and empty data, then raises CommandIsDone.
                            parent._sendcommand(parent._formatmessage(parent._cmd_payfinish, ""),
                                    parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 13;
                            return;
                        }
                    case 8:
                        state = 1;
                        _result = (String) os[0];
                        continue;
                    case 9:
                        {
                            state = 4;
                            _result = (String) os[0];
                            // "0" marks a pay-in
                            parent._sendcommand(parent._formatmessage(parent._cmd_payinout,
                                    "0" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                    parent._waitlevel0);
                            // NumberToString drops a zero fraction, so a sum of 100.0 is sent as
                            // "100" while 12.5 stays "12.5".
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 10;
                            return;
                        }
                    case 10:
                        state = 4;
                        _result = (String) os[0];
                        continue;
                    case 11:
                        {
                            state = 7;
                            _result = (String) os[0];
                            // "1" marks a pay-out
                            parent._sendcommand(parent._formatmessage(parent._cmd_payinout,
                                    "1" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                    parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 12;
                            return;
                        }
                    case 12:
                        state = 7;
                        _result = (String) os[0];
                        continue;
                    case 13:
                        {
                            state = -1;
                            _result = (String) os[0];
                            parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                            continue;
                        }
                    default:
                        continue;
                }
                return;
            }
        }
    }
   
    /**
     * Prints one non-fiscal line: the text is encoded with the selected command set at the
     * non-fiscal width, padded to that width, followed by six TABs, and sent with command 42 on
     * level 0.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerport8kz parent,printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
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
// The command set is looked up by _printercommandset, which _setselected_printer sets.
_cmdset = (printerconstants._commandset) printerconstants.commandSets.Get(parent._printercommandset);
_text = scriptmaster._encodetext(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// formatted text followed by the trailing sequences of a non-fiscal line
_s = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent.textSuffixFirst+parent.textSuffixSecond+parent.textSuffixThird+parent.textSuffixFourth+parent.textSuffixFifth+parent.textSuffixSixth;
parent._sendcommand(parent._formatmessage(parent.nonFiscalTextCommand,_s),parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
                /**
                 * Status request, open command 38, status request again, each answered on level 0
                 * before the next step, then CommandIsDone.
                 */
                public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerport8kz parent,printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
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
parent._preparenonfiscalopen();
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent._sendcommand(parent._formatmessage(parent._cmd_opennonfiscal,""),parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = -1;
this._result = (String) result[0];
parent._finishnonfiscalopen();
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
                /**
                 * Status request, close command 39, then the non-fiscal close tune at level
                 * sendParams 0, whose end resumes the last wait; then CommandIsDone.
                 */
                public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerport8kz parent,printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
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
parent._preparenonfiscalclose();
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent._sendcommand(parent._formatmessage(parent._cmd_closenonfiscal,""),parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = -1;
this._result = (String) result[0];
parent._playtune(melodymaster._tune_nfclose,parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
                /**
                 * Links the status item's prompt to UserAction_Click: startCompleteWait returns a
                 * wrapper whose Complete event yields the chosen action as an integer, which is
                 * raised again, delayed, for the subs waiting on useraction_click. Without an
                 * initialized status item the sub ends and no action is raised.
                 */
                public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(valnovio.AxisCloud.printerport8kz parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        valnovio.AxisCloud.printerport8kz parent;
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
// only wait for the user's answer when a status item is available
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._resumablesub = parent._statusitem.startCompleteWait(_error);
parent.__c.WaitFor("complete",ba,this,parent._resumablesub);
this.state = 5;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 4;
_result = (Integer) result[0];
parent.__c.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
break;

            }
        }
    }
}

    /**
     * Parses one answer frame: index 0 start code, 1 to 4 length, 5 sequence, 6 to 9 command, from
     * 10 up to the 04 byte the data, then eight status bytes. Frames shorter than 25 characters
     * return without _finish, so they pop no level. Each frame gets its own instance, so a resend
     * made here lets a second GetAnswer finish the resend's answer first.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerport8kz parent,String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        printerport8kz parent;
        String _rawanswer;
        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        String _result = "";
        int _action = 0;
        int limit15;
        int limit21;
        int limit8;
        int step15;
        int step21;
        int step8;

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
                        continue;

                    case 1:
                        this.state = 6;
                        // an answer made of the single STX character is ignored
                        if (_s.length() == 1 && _s.substring(0, 1).equals(BA.ObjectToString(Common.Chr(parent.stx)))) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 6;
                        return;

                    case 6:
                        this.state = 7;
                        continue;

                    case 7:
                        this.state = 12;
                        if (device._logenabled) {
                            this.state = 9;
                        }
                        continue;

                    case 9:
                        this.state = 12;
                        utilities._log(ba, "<- " + _rawanswer);
                        continue;

                    case 12:
                        this.state = 13;
                        continue;

                    case 13:
                        // clear the status bytes
                        this.state = 16;
                        // The eight status bytes are zeroed first, so an answer without a 04
                        // separator leaves none of the previous answer's bits set.
                        this.step8 = 1;
                        this.limit8 = 7;
                        _j = 0;
                        this.state = 79;
                        continue;

                    case 15:
                        this.state = 80;
                        parent._statusbytes[_j] = 0;
                        continue;

                    case 16:
                        this.state = 17;
                        _mybytes = new byte[_s.length()];
                        // The bytes come from the same charset as the text, so byte and character
                        // positions agree; the status bytes are read from this array.
                        _mybytes = _bconv.StringToBytes(_s, parent._charset);
                        continue;

                    case 17:
                        this.state = 78;
                        // 25 is the length of an answer with empty data: start code, four length
                        // characters, sequence, four command characters, 04, eight status bytes,
                        // postamble, four checksum characters and end code.
                        if (_s.length() >= 25) {
                            this.state = 19;
                            continue;
                        }
                        this.state = 77;
                        continue;

                    case 19:
                        this.state = 20;
                        continue;

                    case 20:
                        this.state = 75;
                        this.state = 22;
                        continue;

                    case 22:
                        this.state = 23;
                        continue;

                    case 23:
                        // look for the separator byte that ends the answer data
                        this.state = 39;
                        this.step15 = 1;
                        // The scan ends at length minus 9 so the eight bytes after a 04 at i, from
                        // i+1 to i+8, lie inside the frame. For a 25-character answer i runs from
                        // 0 to 16 and the 04 sits at 10; the header characters are all 0x20 or
                        // above, so the first 04 comes after the command.
                        this.limit15 = _s.length() - 9;
                        _i = 0;
                        this.state = 81;
                        continue;

                    case 25:
                        this.state = 26;
                        continue;

                    case 26:
                        this.state = 38;
                        if (_mybytes[_i] == parent.separatorByte) {
                            this.state = 28;
                        }
                        continue;

                    case 28:
                        this.state = 29;
                        // Example: command characters "0045" give 0x45 = 69. The data split on TAB
                        // has the printer's error code as its first field.
                        parent.deviceType = parent._parsedevice(_s.substring(6, 10));
                        parent._responsetext = _s.substring(10, _i);
                        parent.responseParts = Regex.Split(parent.separator, parent._responsetext);
                        parent.statusCode = parent.responseParts[0];
                        continue;

                    case 29:
                        // the status bytes follow the separator byte
                        this.state = 32;
                        this.step21 = 1;
                        this.limit21 = 7;
                        _j = 0;
                        this.state = 83;
                        continue;

                    case 31:
                        this.state = 84;
                        // Status byte j comes from position i+1+j, directly after the 04.
                        parent._statusbytes[_j] = _mybytes[_i + _j + 1];
                        continue;

                    case 32:
                        this.state = 37;
                        if (device._logenabled) {
                            this.state = 34;
                        }
                        continue;

                    case 34:
                        this.state = 37;
                        utilities._log(ba, "Status Bytes: " + utilities._formathex(ba, _bconv.HexFromBytes(parent._statusbytes)));
                        continue;

                    case 37:
                        this.state = 38;
                        // Going to state 39 ends the scan at the first 04 found.
                        this.state = 39;
                        continue;

                    case 38:
                        this.state = 82;
                        continue;

                    case 39:
                        this.state = 40;
                        _localerror = printerconstants._err_noerror;
                        continue;

                    case 40:
                        this.state = 59;
                        // Codes not listed keep _localerror at no error and the answer is finished
                        // normally; two of the codes give the same date and time warning.
                        switch (BA.switchObjectToInt(parent.statusCode, "0", "-110109", "-102002", "-112006", "-112007", "-101008", "-112004")) {
                            case 0:
                                this.state = 42;
                                continue;
                            case 1:
                                this.state = 44;
                                continue;
                            case 2:
                                this.state = 50;
                                continue;
                            case 3:
                                this.state = 52;
                                continue;
                            case 4:
                                this.state = 54;
                                continue;
                            case 5:
                                this.state = 56;
                                continue;
                            case 6:
                                this.state = 58;
                                continue;
                            default:
                                continue;
                        }

                    case 42:
                        this.state = 59;
                        continue;

                    case 44:
                        this.state = 45;
                        continue;

                    case 45:
                        this.state = 48;
                        // Only an answer to command 69 is followed by the report resent as "X"
                        // plus TAB on level 2; that resend's own answer resumes this sub at state
                        // 85 before this answer is finished.
                        if (parent.deviceType == parent.resendDeviceType) {
                            this.state = 47;
                        }
                        continue;

                    case 47:
                        this.state = 48;
                        parent._sendcommand(parent._formatmessage(parent.resendCommand, "X" + parent.resendParams), parent._waitlevel2);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 85;
                        return;

                    case 48:
                        this.state = 59;
                        continue;

                    case 50:
                        this.state = 59;
                        _localerror = printerconstants._err_invalidpassword;
                        continue;

                    case 52:
                        this.state = 59;
                        _localerror = printerconstants._err_nopaper;
                        continue;

                    case 54:
                        this.state = 59;
                        _localerror = printerconstants._err_coveropen;
                        continue;

                    case 56:
                        this.state = 59;
                        _localerror = printerconstants._wrn_invaliddatetime;
                        continue;

                    case 58:
                        this.state = 59;
                        _localerror = printerconstants._wrn_invaliddatetime;
                        continue;

                    case 59:
                        this.state = 72;
                        if (_localerror != printerconstants._err_noerror) {
                            this.state = 61;
                        }
                        continue;

                    case 61:
                        this.state = 62;
                        // The error goes to the status row and the user's Retry or Abort comes
                        // back through handleUserAction as useraction_click.
                        parent._showerror(_localerror);
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 86;
                        return;

                    case 62:
                        this.state = 71;
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                this.state = 64;
                                continue;
                            case 1:
                                this.state = 70;
                                continue;
                            default:
                                continue;
                        }

                    case 64:
                        this.state = 65;
                        continue;

                    case 65:
                        this.state = 68;
                        // Retry resends the last command with its data, rebuilt with a new
                        // sequence character, unless the error is no paper; in that case the
                        // answer is simply finished.
                        if (_localerror != printerconstants._err_nopaper) {
                            this.state = 67;
                        }
                        continue;

                    case 67:
                        this.state = 68;
                        parent._sendcommand(parent._formatmessage(parent.lastCommand, parent.lastParams), parent._waitlevel2);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 87;
                        return;

                    case 68:
                        this.state = 71;
                        continue;

                    case 70:
                        this.state = 71;
                        // Abort discards the queued jobs before finish runs.
                        parent._jobs.Clear();
                        continue;

                    case 71:
                        this.state = 72;
                        continue;

                    case 72:
                        this.state = 75;
                        // _finish hands _responsetext to the level at the front of _answers. When
                        // a resend was waited for above, its answer already popped level 2, so
                        // this pops the level of the command this answer belongs to.
                        parent._finish();
                        return;

                    case 74:
                        this.state = 75;
                        return;

                    case 75:
                        this.state = 78;
                        continue;

                    case 77:
                        this.state = 78;
                        // Short answers end here without _finish.
                        return;

                    case 78:
                        this.state = -1;
                        continue;

                    case 79:
                        this.state = 16;
                        if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) {
                            this.state = 15;
                        }
                        continue;

                    case 80:
                        this.state = 79;
                        _j = _j + 0 + step8;
                        continue;

                    case 81:
                        this.state = 39;
                        if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) {
                            this.state = 25;
                        }
                        continue;

                    case 82:
                        this.state = 81;
                        _i = _i + 0 + step15;
                        continue;

                    case 83:
                        this.state = 32;
                        if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) {
                            this.state = 31;
                        }
                        continue;

                    case 84:
                        this.state = 83;
                        _j = _j + 0 + step21;
                        continue;

                    case 85:
                        this.state = 48;
                        _result = (String) result[0];
                        continue;

                    case 86:
                        this.state = 62;
                        _action = (Integer) result[0];
                        continue;

                    case 87:
                        this.state = 68;
                        _result = (String) result[0];
                        continue;

                    default:
                        continue;
                }
            }
        }
    }
public Common.ResumableSubWrapper completeSub = null;
public printermain._tdeviceparameters deviceParams = null;

    public List answerParts = null;

    /**
     * Character encoding used when converting an answer to bytes
     */
    public String deviceName = "";

    public device printerDevice = null;

    public utilities utils = null;
/**
 * Talks to the printer in text command lines, each built from fields joined by fieldSeparator and
 * sent with sendLine; every job finishes by raising CommandIsDone.
 */
// (moved from printerport8kz.12.java)

    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        public ResumableSub_FiscalSellItem(printerport8kz parent,
            printermain._tprnjobfiscalsellitem job) {
            this.parent = parent;
            this._job = job;
        }
        printerport8kz parent;
        printermain._tprnjobfiscalsellitem _job;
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
                        this._s = "";
                        this._s = this._job.ItemName;
                        // Padding and then trimming cuts the name to FiscalChars and drops outer
                        // spaces, so "Milk" at width 64 is sent as "Milk".
                        this._s = parent._padright(_s,parent._deviceparameters.FiscalChars).trim();
                        this._s = this._s+parent.fieldSeparator+BA.NumberToString(_job.VATIndex);
                        // NumberFormat2 with at least one integer digit, exactly two decimals and
                        // no grouping: 1234.5 is sent as "1234.50".
                        this._s = this._s+parent.fieldSeparator+Common.NumberFormat2(_job.Price, 1,2,2,Common.False)+parent.fieldSeparator;
                        break;
                    case 1:
                        state = 6;
                        // A quantity of one is sent as an empty field
                        if (_job.Quantity == 1.0) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        this._s = this._s+parent.fieldSeparator;
                        break;
                    case 5:
                        state = 6;
                        // Other quantities get exactly three decimals: 0.25 becomes "0.250".
                        this._s = this._s+Common.NumberFormat2(_job.Quantity,1,3,3,Common.False)+parent.fieldSeparator;
                        break;
                    case 6:
                        state = -1;
                        parent.sendLine(parent.lineFor(parent._cmd_sale,_s),parent.lineMode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
                        break;
                }
            }
        }
    }
    /**
     * Prints free text inside a fiscal receipt with command 54, answered on level 0.
     */
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
        public ResumableSub_FiscalPrintText(printerport8kz parent,
            printermain._tprnjobfiscalprinttext job) {
            this.parent = parent;
            this._job = job;
        }
        printerport8kz parent;
        printermain._tprnjobfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = -1;
                        this._s = "";
                        this._text = _job.Text;
                        this._cmdset = (printerconstants._commandset) parent._printerconstants.commandSets.Get(parent._printercommandset);
                        // Command-set codes are applied at the non-fiscal width that the line is
                        // padded to below.
                        this._text = parent._scriptmaster.applyCommandSet(ba,this._text,_cmdset,parent._deviceparameters.NonFiscalChars);
                        // The padded text is followed by six TABs, the same layout as the
                        // non-fiscal text line.
                        this._s = parent._padright(_text,parent._deviceparameters.NonFiscalChars)+parent.fieldSeparator+
                        parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator;
                        parent.sendLine(parent.lineFor(parent.printFiscalTextCommand,_s),parent.lineMode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
                        break;
                }
            }
        }
    }
    public valnovio.AxisCloud.printerconstants printerConstants = null;
    public valnovio.AxisCloud.programdata programData = null;
    
    /**
     * Sends a payment as command 53: a type code "0" to "3" for cash, bank, card or _payment_taln,
     * then the sum, each followed by a TAB. A PayType matching none of the four sends the sum as
     * the first field.
     */
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
    public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerport8kz parent;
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
if (true) break;

case 1:
// payment type selects the printer's payment code
this.state = 10;
switch (BA.switchObjectToInt(_job.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
case 2: {
this.state = 7;
break; }
case 3: {
this.state = 9;
break; }
}
;
if (true) break;

case 3:
this.state = 10;
_s = "0"+parent.fieldSeparator;
if (true) break;

case 5:
this.state = 10;
_s = "1"+parent.fieldSeparator;
if (true) break;

case 7:
this.state = 10;
_s = "2"+parent.fieldSeparator;
if (true) break;

case 9:
this.state = 10;
_s = "3"+parent.fieldSeparator;
if (true) break;

case 10:
this.state = -1;
;
// Example: a card payment of 25 gives "2", TAB, "25.00", TAB.
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False)+parent.fieldSeparator;
parent._sendcommand(parent._formatmessage(parent._cmd_payment,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Opens a fiscal receipt: status request, then command 48 with user id, password, a fixed "1" and
 * the operation type, each followed by a TAB, then a second status request and CommandIsDone.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
    public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerport8kz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
    String _result = "";
    String _operationtype = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent.beginOpen();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
_operationtype = "";
if (true) break;

case 1:
// receipt type selects the operation type; anything else is treated as a sale
this.state = 8;
switch (BA.switchObjectToInt(_job.ReceiptType,parent._printerconstants._rt_sale,parent._printerconstants._rt_refund)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
default: {
this.state = 7;
break; }
}
;
if (true) break;

case 3:
this.state = 8;
_operationtype = "0";
if (true) break;

case 5:
this.state = 8;
_operationtype = "1";
if (true) break;

case 7:
this.state = 8;
_operationtype = "0";
if (true) break;

case 8:
this.state = -1;
;
// User id and password come from the connection parameters; _setselected_printer lists both as
// required settings with default "1".
parent._sendcommand(parent._formatmessage(parent._cmd_openfiscal,parent._connectionparameters.UserID+parent.fieldSeparator+parent._connectionparameters.Password+parent.fieldSeparator+"1"+parent.fieldSeparator+_operationtype+parent.fieldSeparator),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_result = (String) result[0];
;
parent.prepareReceipt();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Status request, close command 56 with no data, then the fiscal close tune at level
 * commandTimeout 0 before CommandIsDone.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
    public ResumableSub_FiscalClose(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerport8kz parent;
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
;
parent.beginClose();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
;
parent._sendcommand(parent._formatmessage(parent._cmd_closefiscal,""),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
;
parent._playmusic(parent._melodymaster._tune_fclose,parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * One printer port: holds a FIFO queue of print jobs and the Bluetooth, LAN or USB-serial
 * connection they are sent over, chosen by _conntype.
 */
// (moved from printerport8kz.14.java)
public List _jobqueue = null;
public int _conntype = 0;

// Sends every queued job to the printer, then closes the connection.
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerport8kz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerport8kz parent;
Object _job = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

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
// The loop ends when the queue is empty; jobs added while it runs are picked up in the same run.
if (parent._jobs.getSize() > 0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The job leaves the queue before it runs, so a later _dojobs, after a retry or a new connect,
// starts from the next one.
_job = parent._jobs.Get(0);
parent._jobs.RemoveAt(0);
 if (true) break;

case 4:
//if
this.state = 9;
if (parent._connectiontype == parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// On Bluetooth, Listen is called before every job.
parent._serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//select
this.state = 37;
// Matching True against the instanceof tests picks the first type the job belongs to; a job of any
// other type matches nothing, goes to state 37 without waiting, and the loop takes the next job.
switch (BA.switchObjectToInt(Common.True,(_job instanceof printermain._tprnjobfiscalopen),(_job instanceof printermain._tprnjobfiscalsellitem),(_job instanceof printermain._tprnjobfiscalprinttext),(_job instanceof printermain._tprnjobfiscalpayment),(_job instanceof printermain._tprnjobfiscalclose),(_job instanceof printermain._tprnjobnonfiscalopen),(_job instanceof printermain._tprnjobnonfiscalprinttext),(_job instanceof printermain._tprnjobnonfiscalclose),(_job instanceof printermain._tprnjobprintbarcode),(_job instanceof printermain._tprnjobreport),(_job instanceof printermain._tprnjobpayinout),(_job instanceof printermain._tprnjobcashdraweropen),(_job instanceof printermain._tprnjobcompleteoperation))) {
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
parent._fiscalopen((printermain._tprnjobfiscalopen) _job);
// Every job sub raises CommandIsDone when it is done, so waiting for it here starts the next job
// only after this one.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 14:
this.state = 37;
parent._fiscalsellitem((printermain._tprnjobfiscalsellitem) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 16:
this.state = 37;
parent._fiscalprinttext((printermain._tprnjobfiscalprinttext) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 18:
this.state = 37;
parent._fiscalpayment((printermain._tprnjobfiscalpayment) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 20:
this.state = 37;
parent._fiscalclose((printermain._tprnjobfiscalclose) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 22:
this.state = 37;
parent._nonfiscalopen((printermain._tprnjobnonfiscalopen) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 24:
this.state = 37;
parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 26:
this.state = 37;
parent._nonfiscalclose((printermain._tprnjobnonfiscalclose) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 28:
this.state = 37;
parent._printbarcode((printermain._tprnjobprintbarcode) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 30:
this.state = 37;
parent._reports((printermain._tprnjobreport) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 32:
this.state = 37;
parent._payinout((printermain._tprnjobpayinout) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 34:
this.state = 37;
parent._cashdraweropen((printermain._tprnjobcashdraweropen) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 36:
this.state = 37;
parent._saveoperation((printermain._tprnjobcompleteoperation) _job);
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
// With the queue empty the link of the current connection kind is closed.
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
// SendAllAndClose closes the stream after its queued bytes are written; the 100 ms sleep comes
// before the port itself is closed.
parent._streams.SendAllAndClose();
Common.Sleep(ba, this, 100);
this.state = 59;
return;
case 59:
this.state = 45;
parent._socket.Close();
parent._serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent._streams.SendAllAndClose();
Common.Sleep(ba, this, 100);
this.state = 60;
return;
case 60:
this.state = 45;
parent._socket.Close();
 if (true) break;

case 44:
this.state = 45;
parent._usbserial.Close();
 if (true) break;

case 45:
this.state = -1;
// The status row is set back to no error only after the link is closed.
parent._statusitem._setstatus(printerconstants._err_noerror);
 if (true) break;
}
}
}
}
// Reports the lost connection and waits for the user to retry or abort.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerport8kz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerport8kz parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _seterror shows the error and starts the user prompt.
parent._seterror(printerconstants._err_nocommunication);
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
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
// Retry marks the status busy and starts a new connect round; abort clears the status and the
// queue. Any other action leaves both as they are.
parent._statusitem._setstatus(printerconstants._status_busy);
parent._dojobs();
 if (true) break;

case 5:
this.state = 6;
parent._statusitem._setstatus(printerconstants._err_noerror);
parent._jobs.Clear();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;
}
}
}
}
	public melodymaster _melody = null;

	/**
	 * Sends command 106 with "500" and a TAB on level _drawerport 0 and raises CommandIsDone once
	 * the printer has answered.
	 */
	public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
			this.parent = parent;
			this._job = _job;
		}
		String _result = "";
		valnovio.AxisCloud.printerport8kz parent;
		valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
	parent._sendcommand(parent._formatmessage(parent._cmd_opendrawer,"500"+parent._delimiter),parent._drawerport);
	// resumes once the printer has answered
	Common.WaitFor("answerarrivedl0", ba, this, null);
	return;
				case 1:
					state = -1;
					_result = (String) result[0];
	Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
	break;
			}
		}
		}
	}
/**
 * Runs once a Bluetooth or LAN link is up: reads the status on level 1, closes an open non-fiscal
 * receipt, closes an open fiscal receipt and reads the status again, prints a Z report when its
 * flag is set, then starts ExecuteTask. Every answer refreshes _statusbytes, so each flag test
 * reads the latest answer.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
		public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerport8kz parent) {
			this.parent = parent;
		}
		valnovio.AxisCloud.printerport8kz parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
	// _commandtext is empty or a whole frame, never digits alone, so _buildcommand sends the
	// status command; _port is level 1, set by _setcodes.
	parent._sendcommand(parent._buildcommand(parent._commandtext,""),parent._port);
	// every command waits for the printer's answer before the next step
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 11;
	return;
				case 1:
					state = 4;
					if (parent._isbitset(parent._flag_nonfiscalmodeopen)) { 
					state = 3;
					continue;
}
					break;
				case 3:
					state = 4;
	parent._sendcommand(parent._formatmessage(parent._cmd_closenonfiscal,""),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 12;
	return;
				case 4:
					state = 7;
					if (parent._isbitset(parent._flag_fiscalmodeopen)) { 
					state = 6;
					continue;
}
					break;
				case 6:
					state = 7;
	// The fiscal close is sent with "0" and two TABs; the status request in state 13 refreshes the
	// bytes before the Z report flag is tested.
	parent._sendcommand(parent._formatmessage(parent._cmd_closefiscal,"0"+parent._delimiter+parent._delimiter),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 13;
	return;
				case 7:
					state = 10;
					if (parent._isbitset(parent._flag_needzreport)) { 
					state = 9;
					continue;
}
					break;
				case 9:
					state = 10;
	// The Z tune plays before the report; its end pops level 1 (_port) and resumes this wait.
	parent._playmusic(parent._melodymaster._tune_zreport,parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 15;
	return;
				case 10:
					state = -1;
	// Every path ends here, so the jobs run only after the checks; the USB path in _dojobs starts
	// ExecuteTask directly instead.
	parent._executetask();
	break;
				case 11:
					state = 1;
					_result = (String) result[0];
					break;
				case 12:
					state = 4;
					_result = (String) result[0];
					break;
				case 13:
					state = 7;
					_result = (String) result[0];
	parent._sendcommand(parent._buildcommand(parent._commandtext,""),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 14;
	return;
				case 14:
					state = 7;
					_result = (String) result[0];
					break;
				case 15:
					state = 10;
					_result = (String) result[0];
	parent._sendcommand(parent._formatmessage(parent._cmd_report,"Z"+parent._delimiter),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 16;
	return;
				case 16:
					state = 10;
					_result = (String) result[0];
					break;
			}
		}
		}
	}

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-X frame, as _formatmessage builds it:
// 01 LEN(4 nibbles, 0x20+len+10) SEQ(32..111) CMD(4 nibbles) DATA 05 BCC(4 nibbles) 03;
// answer 01 LEN SEQ CMD DATA 04 <8 status bytes> 05 BCC 03, busy SYN 0x16, NAK 0x15; fields TAB).
// One real member each; the other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// frame control characters
public int _startcode = 1;
public int _postamble = 5;
public int _endcode = 3;
// a lone SYN (printer busy) is skipped by GetAnswer; the answer data ends at the 04 before the status bytes
public int stx = 22;
public byte separatorByte = 4;
// frame sequence number, cycled 32..111 by _nextchar
public int _charcounter = 31;
// last command and data put in a frame (_formatmessage); lastCommand/lastParams are what a retry resends
public int _index = 0;
public String _text = "";
public int lastCommand = 0;
public String lastParams = "";
// the eight status bytes of the last answer
public byte[] _statusbytes = new byte[8];
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; _waitlevels is the same list
public List _answers = new List();
/**
 * Holds Integer levels; _sendcommand and _playmusic insert at index 0 and _processanswers reads
 * and removes index 0.
 */
public List _waitlevels = _answers;
// the data part of the last answer, handed to the AnswerArrived events
public String _answerdata = "";
// answer parsing (GetAnswer): command of the answer, its data split on TAB, the first field is the error code
public int deviceType = 0;
public String separator = Common.TAB;
public String[] responseParts = new String[0];
public String statusCode = "";
// an answer -110109 to the report command prints the X report instead
public int resendDeviceType = 69;
public int resendCommand = 69;
public String resendParams = Common.TAB;
// field separators of the command data (X family: TAB); commandSeparator is a char so it also passes as a level
public String fieldSeparator = Common.TAB;
public String _separator = Common.TAB;
public String _delimiter = Common.TAB;
public char commandSeparator = '\t';
// text commands: text, bold, italic, height, underline, alignment (six fields); the rest are empty
public String headerTrailer1 = Common.TAB, headerTrailer2 = Common.TAB, headerTrailer3 = Common.TAB, headerTrailer4 = Common.TAB;
public String headerTrailer5 = Common.TAB, headerTrailer6 = Common.TAB, headerTrailer7 = "", headerTrailer8 = "";
public String firstFooterSuffix = Common.TAB, secondFooterSuffix = Common.TAB, thirdFooterSuffix = Common.TAB, fourthFooterSuffix = Common.TAB;
public String fifthFooterSuffix = Common.TAB, sixthFooterSuffix = Common.TAB, seventhFooterSuffix = "";
public String textSuffixFirst = Common.TAB, textSuffixSecond = Common.TAB, textSuffixThird = Common.TAB;
public String textSuffixFourth = Common.TAB, textSuffixFifth = Common.TAB, textSuffixSixth = Common.TAB;
// report data: "Z"/"X" then TAB
public String reportParameter = Common.TAB;
// answer levels the subs send with (each then waits for AnswerArrivedL<level>)
public int _waitlevel0 = 0;
public int _waitlevel1 = 1;
public int _waitlevel2 = 2;
/**
 * sendOption and terminator are 1 and pair with the answerarrivedl1 waits of the header and footer
 * subs; the other levels are 0 and pair with answerarrivedl0.
 */
public int sendParams = 0;
public int commandTimeout = 0;
public int tuneParameter = 0;
public int reportTerminator = 0;
public int lineMode = 0;
public int _drawerport = 0;
public int sendOption = 1;
public int terminator = 1;
// command codes (Datecs X)
public int headerCommand = 42;
public int footerTextCommand = 54;
public int nonFiscalTextCommand = 42;
public int printFiscalTextCommand = 54;
public int reportCommand = 69;
public int barcodeCommand = 84;
public int _cmd_report = 69;
public int _cmd_payinout = 70;
public int _cmd_payfinish = 74;
// model ids (from printermain's start index) and their names
public int _printertypebt = -1;
public int _printertypecom = -1;
public int _printertypelan = -1;
public String _btlabel = "";
public String _seriallabel = "";
public String _lanlabel = "";
// seq of the last answer handled, so a repeated answer (after a resend) is dropped
public String _lastanswerseq = "";

// Registers the models with printermain (ids from the start index) and sets the instance up.
public String _initialize(BA _ba, printermain _printer, int _startindex) throws Exception {
innerInitialize(_ba);
_printermain = _printer;
_m = _printer;
_mprinter = _printer;
_firstindex = _startindex;
_instanceindex = _startindex;
_nextindex = 0;
_indexnames.Initialize();
_labels.Initialize();
_jobs.Initialize();
_jobqueue = _jobs;
jobQueue = _jobs;
_pending = _jobs;
// A new list replaces the one from the field initializer; _waitlevels is pointed at it again so
// both names stay one object and pushes and pops reach the same list.
_answers = new List();
_answers.Initialize();
_waitlevels = _answers;
answerParts.Initialize();
_devicesettingsrequirements.Initialize();
_deviceparameters.Initialize();
_deviceparams = _deviceparameters;
deviceParameters = _deviceparameters;
deviceParams = _deviceparameters;
_connectionparameters.Initialize();
_connectionparams = _connectionparameters;
_usbmanager.Initialize();
// Eight bytes, the count that GetAnswer clears and copies.
_statusbytes = new byte[8];
// Every frame is encoded and decoded with this charset; _setselected_printer later sets it to the
// result of utilities._decodetext.
_charset = "windows-1251";
_charsetName = _charset;
encoding = _charset;
deviceName = _charset;
// Three automatic reconnect attempts for the first connection.
_retrycount = 3;
_setcodes();
_initlabels();
_printertypebt = _registeritem(_btlabel, countries._kazakhstanindex);
_printertypecom = _registeritem(_seriallabel, countries._kazakhstanindex);
_printertypelan = _registeritem(_lanlabel, countries._kazakhstanindex);
_labels.Put(_printertypebt, _btlabel);
_labels.Put(_printertypecom, _seriallabel);
_labels.Put(_printertypelan, _lanlabel);
return "";
}
// The connection kinds and command codes of _class_globals (all 0 there) and the status flags.
public String _setcodes() throws Exception {
// Distinct non-zero kinds; _connectiontype stays 0 until _setselected_printer sets one, and with 0
// _dojobs matches none of its connection cases.
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
_conn_usb = 4;
// _cmd_init and _cmd_status share code 74 with _cmd_payfinish; the X and Z reports share 69 and
// pay-in and pay-out share 70, the data telling them apart.
_cmd_init = 74;
_cmd_status = 74;
_cmd_openfiscal = 48;
_cmd_closefiscal = 56;
_cmd_opennonfiscal = 38;
_cmd_closenonfiscal = 39;
_cmd_printtext = 42;
_cmd_sale = 49;
_cmd_payment = 53;
_cmd_subtotal = 51;
_cmd_cancel = 60;
_cmd_xreport = 69;
_cmd_zreport = 69;
_cmd_cashin = 70;
_cmd_cashout = 70;
_cmd_datetime = 62;
_cmd_cutpaper = 45;
_cmd_opendrawer = 106;
_cmd_diagnostic = 90;
_cmd_beep = 80;
// byte 2: bit 3 fiscal receipt open, bit 5 non-fiscal receipt open; byte 3 bit 0 is taken as the
// 24-hour block (a Z report is due)
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
_flag_needzreport = "30";
// CheckAndPrepareThePrinter sends on _port and waits for AnswerArrivedL1
_port = _waitlevel1;
return "";
}
// The models as printermain lists them: id -> name.
public Map getPage() throws Exception {
return _indexnames;
}
// Model names are proper names; they are shown as they are for every country.
public String _translate(String _text, int _countryindex) throws Exception {
return _text;
}

// ---- frame building: _formatmessage is the builder ----
public String lineFor(int _cmd, String _data) throws Exception {
return _formatmessage(_cmd, _data);
}
// A command given as text: a number is that command code; anything else (the empty command text)
// asks for the status (0x4A), whose answer refreshes the status bytes.
public String _buildcommand(String _cmd, String _data) throws Exception {
// Example: " 48 " becomes command 48; an empty text or a frame text becomes _cmd_status. Only
// ASCII digits count, so "-1" is not taken as a number.
if (_cmd != null && _cmd.trim().length() > 0 && _cmd.trim().matches("[0-9]+")) {
return _formatmessage(Integer.parseInt(_cmd.trim()), _data);
}
return _formatmessage(_cmd_status, _data);
}
// Four ASCII nibbles (each +0x30) back to the number, e.g. "0045" -> 0x45.
public int _parsedevice(String _s) throws Exception {
int _v = 0;
for (int _i = 0; _i < _s.length(); _i++) {
// Each character minus 0x30 keeps its low four bits: "0045" gives 0, 0, 4, 5 and 4 * 16 + 5 = 69,
// and a ':' (0x3A) counts as 10.
_v = _v * 16 + ((_s.charAt(_i) - 0x30) & 0x0F);
}
return _v;
}
// Cuts a line to the width.
public String _encodechars(String _text, int _width) throws Exception {
if (_text == null) {
return "";
}
// A width of 0 or less keeps the text whole; shorter text is not padded.
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}

// ---- sending: the frame is written on the open link; the level says which AnswerArrivedLn its
// answer raises (0, 1 or 2; any other value, such as the separator the barcode sub passes, is 0).
// The watchdog resends the same frame (same SEQ, so the printer only repeats its answer) when no
// answer came within a second. ----
public String _sendcommand(String _frame, int _level) throws Exception {
if (_level != _waitlevel1 && _level != _waitlevel2) {
_level = _waitlevel0;
}
// _index and _text were set by the _formatmessage that built this frame; GetAnswer rebuilds the
// frame from these copies on a retry.
lastCommand = _index;
lastParams = _text;
// One push per send keeps _answers in step with the answers: each answer frame that reaches
// _finish pops one entry.
_answers.InsertAt(0, _level);
_commandtext = _frame;
_writeframe(_frame);
// The watchdog starts after every write; an answer's end code stops it, a busy signal restarts it,
// and its tick writes _commandtext again.
_controlwdtimer(1);
return "";
}
public String sendLine(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _writeframe(String _frame) throws Exception {
byte[] _b = _frame.getBytes(_charset);
if (device._logenabled) {
utilities._log(ba, "-> " + _frame);
}
// The COM kind writes to the USB adapter; Bluetooth and LAN write through the AsyncStreams
// attached in RemoteDevice_Connected.
if (_connectiontype == _conn_com) {
_usbserial.Write(_b);
} else {
_streams.Write(_b);
}
return "";
}
// Preparation steps of the jobs: each asks for the status (so the status bytes are fresh) and is
// answered on level 0.
public String _requeststatus() throws Exception {
// Every preparation step below asks for the status on level 0, so each pairs with one
// answerarrivedl0 wait.
return _sendcommand(_formatmessage(_cmd_status, ""), _waitlevel0);
}
public String _sendprecommand() throws Exception {
return _requeststatus();
}
public String prepareReport() throws Exception {
return _requeststatus();
}
public String beginOpen() throws Exception {
return _requeststatus();
}
public String prepareReceipt() throws Exception {
return _requeststatus();
}
public String beginClose() throws Exception {
return _requeststatus();
}
public String _preparenonfiscalopen() throws Exception {
return _requeststatus();
}
public String _finishnonfiscalopen() throws Exception {
return _requeststatus();
}
public String _preparenonfiscalclose() throws Exception {
return _requeststatus();
}

// ---- receiving ----
// Collects the bytes; each frame 01 ... 03 goes to GetAnswer, SYN restarts the watchdog, NAK resends.
public String _printertx_newdata(byte[] _buffer) throws Exception {
if (_buffer == null || _buffer.length == 0) {
return "";
}
// New bytes are appended to the text left from earlier chunks, so a frame split across two chunks
// is completed on the second.
_receivedtext = _receivedtext + Common.BytesToString(_buffer, 0, _buffer.length, _charset);
int _consumed = 0;
int _start = -1;
// Example: SYN, then 01 ... 03: the SYN restarts the watchdog and is consumed, the 01 opens a
// frame and the 03 closes it and passes it on; without the 03 the text from the 01 on is kept for
// the next call.
for (int _p = 0; _p < _receivedtext.length(); _p++) {
char _ch = _receivedtext.charAt(_p);
if (_start < 0) {
if (_ch == (char) _startcode) {
_start = _p;
} else if (_ch == (char) stx) {
_controlwdtimer(2);
_consumed = _p + 1;
} else if (_ch == (char) 0x15) {
// On NAK the last frame is written again unchanged, without pushing another level.
_consumed = _p + 1;
if (_commandtext.length() > 0) {
_writeframe(_commandtext);
}
} else {
// Any other character outside a frame is discarded.
_consumed = _p + 1;
}
} else if (_ch == (char) _endcode) {
String _frame = _receivedtext.substring(_start, _p + 1);
_consumed = _p + 1;
_start = -1;
_controlwdtimer(3);
// Index 5 is the sequence character, after the start code and four length characters.
String _seq = _frame.length() > 5 ? _frame.substring(5, 6) : "";
// A repeated sequence is skipped only when no level is pending; with a level pending even a
// repeated sequence is parsed and pops that level.
if (_seq.length() > 0 && _seq.equals(_lastanswerseq) && _answers.getSize() == 0) {
continue;
}
_lastanswerseq = _seq;
_getanswer(_frame);
}
}
// Consumed text is cut off; while a frame is open, _consumed stays before its start code, so the
// partial frame is kept.
_receivedtext = _receivedtext.substring(_consumed);
return "";
}
public String _printertx_error() throws Exception {
// An AsyncStreams error stops the watchdog and leads to the retry or abort prompt.
_controlwdtimer(3);
_startconnectionerror();
return "";
}
public String _printertx_terminated() throws Exception {
// A terminated stream only stops the watchdog; no prompt is shown.
_controlwdtimer(3);
return "";
}
// End of a parsed answer: its data goes to the level waiting for it.
public String _finish() throws Exception {
_answerdata = _responsetext;
return _processanswers();
}
public String _resumewaitlevel() throws Exception {
// Pops the level that _playmusic pushed just before calling it.
return _processanswers();
}

// ---- connection and errors ----
// After the link is up: check and prepare the printer; that then runs the jobs.
public String afterConnect() throws Exception {
_connected = true;
_checkandpreparetheprinter();
return "";
}
// A connection that could not be made: the error is shown and the user retries or aborts.
public String _resetstate() throws Exception {
// The watchdog is stopped so it does not resend on a link that failed.
_connected = false;
_controlwdtimer(3);
_startconnectionerror();
return "";
}
// Shows the error on the status row and asks the user (Retry/Abort): the answer comes back as UserAction_Click.
public String _showerror(int _error) throws Exception {
_statusitem._setstatus(_error);
_handleuseraction(_error);
return "";
}
public String _seterror(int _error) throws Exception {
return _showerror(_error);
}
public String reportError(int _error) throws Exception {
return _showerror(_error);
}
// Header and footer blocks end the job.
public String _finishheaders() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
return "";
}
public String finishCommand() throws Exception {
return _finishheaders();
}
public void _playtune(String _tune, int _level) throws Exception {
_playmusic(_tune, _level);
}
}
