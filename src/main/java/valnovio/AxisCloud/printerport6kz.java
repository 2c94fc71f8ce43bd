/*
 * Drives a receipt printer for printermain over a Bluetooth serial link, a TCP socket or USB
 * serial, turning queued job objects into framed commands and routing each answer back to the
 * resumable sub that waits for it. _initialize registers two model ids and points many duplicate
 * fields at one shared object each, and _syncsettings copies what the setters store across those
 * names. _dojobs opens the link, RemoteDevice_Connected opens the streams or retries,
 * CheckAndPrepareThePrinter readies the printer, and ExecuteTask runs the jobs one at a time. Each
 * _sendcommand pushes an answer level on answerQueue, and GetAnswer parses the reply and
 * dispatchAnswers raises AnswerArrivedL0, L1 or L2 for the head level.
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
import b4a.example.dateutils;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;


/**
 * Each instance serves one printermain parent and one base index. Most state lives in public
 * fields, and _initialize binds several of them to the same object so that differently spelled
 * members read and write one value.
 */
public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static and shared by every instance: the first innerInitialize loads the sub table from this
 * class, and every later instance passes the loaded table to its new BA.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public printermain mainPrinter = null;
public printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _resSubWrap = null;
/**
 * Index into the printer command sets. _setselected_printer sets it, and the text subs pass it to
 * scriptmaster and to commandSets.Get.
 */
public int _printercommandset = 0;
public Map _settingsmap = null;
public int _timeoutms = 0;
public int _retrycount = 0;
public int _responsetimeout = 0;
public boolean _isconnected = false;
/**
 * After _initialize this is the same List as _jobs, so entries here are the job queue that
 * ExecuteTask drains.
 */
public List _commandqueue = null;
public printermain._printerscripts _scripts = null;
public printermain._tconnectionparameters _connectionparams = null;
public printermain._tdeviceparameters _deviceparams = null;
public Map _responsemap = null;
/**
 * Holds _conn_bt, _conn_lan or _conn_com. _syncsettings copies it to _connectionmode, which
 * _dojobs switches on, while the connect, write and close steps compare this field directly.
 */
public int _connectiontype = 0;
public int _baudrate = 0;
public String _portname = "";
public Serial.BluetoothAdmin _bt = null;
public Serial _serial = null;
public SocketWrapper _socket = null;
public UsbManagerWrapper _usbmanager = null;
public felUsbSerial _usbserial = null;
/**
 * _initialize rebinds this to the asyncStreams object, so both names refer to the stream that
 * RemoteDevice_Connected initializes.
 */
public AsyncStreams _asyncstream = null;
public int _serbufferlen = 0;
public StringBuilderWrapper _serbuffer = null;
/**
 * These stay 0 until _initialize sets them to 1, 2 and 3, and all link selection compares against
 * them.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _retrydelayms = 0;
public int _idletimeout_ms = 0;
public int _polllimit_ms = 0;
public int _databits = 0;
public int _stopbits = 0;
public int _parity = 0;
public int _flowcontrol = 0;
public int _portnumber = 0;
public int _ipport = 0;
public int _readtimeout = 0;
public int _writetimeout = 0;
public int _maxlength = 0;
public int _linelength = 0;
public int _copies = 0;
public int _pagewidth = 0;
public int _pageheight = 0;
public int _leftmargin = 0;
public byte _statusflag = 0;
public int _linespacing = 0;
public int _fontsize = 0;
public int _fontstyle = 0;
public int _charset = 0;
public byte _mode = 0;
/**
 * Two-digit status bit addresses for _isflagset; _class_globals gives them their values.
 */
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _fiscalprefix = "";
public String _nonfiscalprefix = "";
public long _lastactivityms = 0L;
public String[] _buffer = null;
public String _lastresponse = "";
public byte[] _respbuffer = null;
public int _respbufferlen = 0;
public String _errormessage = "";
public List _itemslist = null;
    /**
     * Added at merge time: no piece of this class carried _class_globals, so the field
     * initialisations of all pieces are gathered here, the B4A way.
     */
    public String _class_globals() throws Exception{
// Declared by other pieces of this class; initialised here at merge time.
mainPrinter = new valnovio.AxisCloud.printermain();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
_resSubWrap = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_printercommandset = (int) (0);
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
_timeoutms = (int) (0);
_retrycount = (int) (0);
_responsetimeout = (int) (0);
_isconnected = false;
_commandqueue = new anywheresoftware.b4a.objects.collections.List();
_scripts = new valnovio.AxisCloud.printermain._printerscripts();
_connectionparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
_deviceparams = new valnovio.AxisCloud.printermain._tdeviceparameters();
_responsemap = new anywheresoftware.b4a.objects.collections.Map();
_connectiontype = (int) (0);
_baudrate = (int) (0);
_portname = "";
_bt = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serial = new anywheresoftware.b4a.objects.Serial();
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_usbmanager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_asyncstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_serbufferlen = (int) (0);
_serbuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_conn_bt = (int) (0);
_conn_lan = (int) (0);
_conn_com = (int) (0);
_retrydelayms = (int) (0);
_idletimeout_ms = (int) (0);
_polllimit_ms = (int) (0);
_databits = (int) (0);
_stopbits = (int) (0);
_parity = (int) (0);
_flowcontrol = (int) (0);
_portnumber = (int) (0);
_ipport = (int) (0);
_readtimeout = (int) (0);
_writetimeout = (int) (0);
_maxlength = (int) (0);
_linelength = (int) (0);
_copies = (int) (0);
_pagewidth = (int) (0);
_pageheight = (int) (0);
_leftmargin = (int) (0);
_statusflag = (byte) (0);
_linespacing = (int) (0);
_fontsize = (int) (0);
_fontstyle = (int) (0);
_charset = (int) (0);
_mode = (byte) (0);
// _isbitset reads this as status byte 2, bit 3, so the test is (status byte 2 AND 8) == 8.
_flag_fiscalmodeopen = "23";
// Under the same rule this is status byte 2, bit 5, mask 32.
_flag_nonfiscalmodeopen = "25";
_fiscalprefix = "";
_nonfiscalprefix = "";
_lastactivityms = (long) (0);
_buffer = new String[(int) (0)];
_lastresponse = "";
_respbuffer = new byte[(int) (0)];
_respbufferlen = (int) (0);
_errormessage = "";
_itemslist = new anywheresoftware.b4a.objects.collections.List();
// Fields declared further down the class are created here too. Because _initialize calls
// innerInitialize before anything else, the alias bindings it makes afterwards are not overwritten
// by these fresh objects.
_main = new valnovio.AxisCloud.printermain();
_jobnames = new anywheresoftware.b4a.objects.collections.Map();
_jobbase = (int) (0);
_jobcounter = (int) (0);
_jobs = new anywheresoftware.b4a.objects.collections.List();
_printerstate = (int) (0);
_drawercount = (int) (0);
// Holds a charset name, not a map. _initialize sets windows-1251, and every String/byte conversion
// in this class uses it.
settingsMap = "";
_printermain = new valnovio.AxisCloud.printermain();
_printerstatussvitem = new valnovio.AxisCloud.printerstatussvitem();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_portint = (int) (0);
_fiscalmemorymode = false;
_deviceparameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
_respmap = new anywheresoftware.b4a.objects.collections.Map();
_bluetoothadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_connectionmode = (int) (0);
statusItem = new valnovio.AxisCloud.printerstatussvitem();
printerCommandSet = (int) (0);
selectedPrinter = (int) (0);
isConnected = false;
scripts = new valnovio.AxisCloud.printermain._printerscripts();
connectionParameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
encodedText = "";
connectionType = (int) (0);
// Created as a List here, but _initialize later rebinds responseMap to the _jobs list.
responseMap = new anywheresoftware.b4a.objects.collections.List();
serial = new anywheresoftware.b4a.objects.Serial();
socket = new anywheresoftware.b4a.objects.SocketWrapper();
usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
retryCount = (int) (0);
printerStatusItem = new valnovio.AxisCloud.printerstatussvitem();
userActionWrapper = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_answerparts = new anywheresoftware.b4a.objects.collections.List();
jobs = new anywheresoftware.b4a.objects.collections.List();
_connparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
return "";
}

    /**
     * Builds the BA for this instance once and then runs _class_globals, so every field gets a
     * fresh object before _initialize wires the fields together.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerport6kz");
            // htSubs is null only for the first instance; that instance loads the reflective sub
            // table and stores it for the BA constructor call of every later instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is invoked by reflection; otherwise it is run as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerport6kz.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }

public printermain _main = null;
public Map _jobnames = null;
public int _jobbase = 0;
public int _jobcounter = 0;
public List _jobs = null;
public int _printerstate = 0;
public int _drawercount = 0;
public dateutils _dtuti = null;
public main _mainmod = null;
public operationfunctions _operfuncs = null;
public imageresources _imgres = null;
public scriptmaster _scmast = null;
public constants _const = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservic = null;
public datasaveservicemicrobg _datasaveservic = null;
public datatypes _dtt = null;
public dataverifyservicemicrobg _dataverifyservic = null;
public datefunctions _dtf = null;
public device _dev = null;
public helpers _helpers = null;
public melodymaster _meloma = null;
public photosdownloadservicemicrobg _photosloadservic = null;
public pricemathfunctions _mathfunc = null;
public printerconstants _cconst = null;
public programdata _programdata = null;
public settings _sett = null;
public uisizes _uisizes = null;
public utilities _util = null;
public version _ver = null;
public b4xcollections _b4xc = null;
public httputils2service _http = null;
/**
 * Appends without any check. ExecuteTask takes jobs from index 0, so they run in the order added,
 * and nothing starts until _dojobs opens the link.
 */
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
// Allocates the next job id; returns -1 when the name is rejected for a country other than the two special ones.
public int  _registerjob(String _name,int _country) throws Exception{
int _id = 0;
// The id is the base index plus a running counter: with base 10 the first call yields 10 and the
// second 11. The counter advances before the check below, so a rejected name still uses up its id.
_id = (int) (_jobbase+_jobcounter);
_jobcounter = (int) (_jobcounter+1);
if (_country != countries._selectedcountryindex && _country != countries._defaultcountryindex && Common.Not(_main._checkvalue(_name,BA.NumberToString(_id)))) {
return -1;
}
_jobnames.Put((Object)(_id),(Object)(_name));
return _id;
}
/**
 * Only the reference is kept; SendHeader and SendFooter later read its Headers and Footers lists.
 */
public String  _assign_scripts(printermain._printerscripts _scpts) throws Exception{
_scripts = _scpts;
return "";
}
/**
 * Starts the drawer sub, which ends by posting CommandIsDone, the event ExecuteTask waits for.
 */
public void  _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception{
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_job);
rsub.resume(ba, null);
}
/**
 * Runs once per successful connect from onConnected and ends in _onprinterprepared, which starts
 * ExecuteTask.
 */
public void  _checkandprepareprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// The first digit of dp selects the status byte, the second digit the bit within it.
public boolean  _isbitset(String _dp) throws Exception{
byte _byteno = 0;
byte _byteval = 0;
// For "25" the byte index is 2 and the exponent 5, giving mask 32. The digits go through
// Double.parseDouble, so a non-digit character throws, and a first digit of 6 or more is outside
// the six status bytes.
_byteno = (byte) (int) Double.parseDouble(_dp.substring(0, 1));
_byteval = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(_dp.substring(1, 2)));
// _statusbytes is the same array that GetAnswer fills from each answer, so the result reflects the
// most recently parsed status.
return Common.Bit.And(_statusbytes[_byteno],(int) (_byteval))==_byteval;
}
	/**
	 * Despite its name this is the charset name passed to getBytes, new String and ByteConverter.
	 * _syncsettings overwrites it from encodedText whenever that is non-empty.
	 */
	public String settingsMap = "";
	//
	public String saveOperation(final printermain._tprnjobcompleteoperation operation) throws Exception {
		// The record carries fixed ECRID and LastReceipt values and the current time in
		// milliseconds as text.
		printermain._tecrinfo ecrinfo = new printermain._tecrinfo();
		ecrinfo.Initialize();
		ecrinfo.ECRID = BA.NumberToString(123);
		ecrinfo.LastReceipt = 505L;
		ecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
		//
		Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		//
		if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrinfo);
		}
		//
		return "";
	}
	
	/**
	 * Called from _printertx_error. ConnectionError asks the user and then either reconnects or
	 * drops the queued jobs.
	 */
	public void runConnectionCheck() throws Exception {
		new ResumableSub_ConnectionError(this).resume(ba, null);
	}
	//
	public String dispatchAnswers() throws Exception {
		// answerQueue holds levels that _sendcommand pushed at index 0, so Get(0) is the level of
		// the most recent send that is still unanswered.
		if (answerQueue.getSize() > 0) {
			// Level 0, 1 or 2 maps to the same event number. Any other value yields -1, so no
			// event is raised, but the entry is still removed below.
			int answerType = BA.switchObjectToInt(answerQueue.Get(0), 0, 1, 2);
			if (answerType == 0) {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", answerPayload);
			}
			else if (answerType == 1) {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL1", answerPayload);
			}
			else if (answerType == 2) {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL2", answerPayload);
			}
			//
			answerQueue.RemoveAt(0);
		} else {
			// With nothing pending, the payload still goes out as AnswerArrivedL0, so a sub
			// waiting on level 0 resumes.
			Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", answerPayload);
		}
		//
		return "";
	}
	/**
	 * Builds one framed command: start byte, length, sequence, command byte, payload, end byte,
	 * four checksum characters and terminator. Example: command 74 with empty payload and sequence
	 * 0x20 gives 01 24 20 4A 05. The sum over 24 20 4A 05 is 147, so the frame ends with "0093"
	 * and then 03.
	 */
	public String buildFrame(final int cmdIndex, final String payload) throws Exception {
		ByteConverter bc = new ByteConverter();
		//
		frameIndex = cmdIndex;
		frameText = payload;
		//
		String toSend = BA.ObjectToString(Common.Chr(startCode));
		// Length is the payload length plus the four single bytes around it (length, sequence,
		// command, end), offset by 0x20, so a 10-character payload gives 46. It counts characters,
		// which equals bytes under the single-byte windows-1251 charset.
		toSend = toSend+BA.ObjectToString(Common.Chr(payload.length()+4+32));// length byte
		// Each call advances the shared sequence counter, so building a frame that is never sent
		// still uses a number.
		toSend = toSend+buildHeader(); // header
		byte[] cmdByte = new byte[1];
		cmdByte[0] = (byte) cmdIndex;
		// The command code becomes one byte and then one character in the configured charset, so
		// it is re-encoded together with the rest of the frame below.
		toSend = toSend+bc.StringFromBytes(cmdByte, settingsMap); // cmd index byte
		toSend = toSend+payload; // payload n bytes
		toSend = toSend+BA.ObjectToString(Common.Chr(endCode)); // end byte
		//
		byte[] frameBytes = toSend.getBytes(settingsMap);
		//
		// sum of all bytes after the start byte, taken as unsigned
		int checksum = 0;
		// Index 0 is the start byte and is left out of the sum; every later byte up to the end
		// byte is added.
		for (int byte_ = 1; byte_ <= frameBytes.length-1; byte_++) {
			// Java bytes are signed, so values above 127 arrive negative and get 256 added back:
			// byte -1 counts as 255.
			if (frameBytes[byte_]>=0) {
				checksum = checksum + frameBytes[byte_];
			}
			else {
				checksum = checksum + frameBytes[byte_] + 256;
			}
		}
		// Splits the sum into a high and a low byte, so a sum of 300 gives 1 and 44.
		int checksum8 = (int) (checksum/256);
		checksum = (int) (checksum%256);
		// Each nibble is ORed with 0x30, so 0..9 become '0'..'9' and 10..15 become ':'..'?'. A sum
		// of 300 gives "012<".
		String crchsb = BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum8/16),48))) + BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum8%16),48))) + BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum/16),48))) + BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum%16),48)));
		toSend = toSend+crchsb; // checksum 4 bytes
		//
		toSend = toSend+BA.ObjectToString(Common.Chr(terminatorCode)); // end byte
		//
		return toSend;
	}
    public printermain _printermain = null;
    public printerstatussvitem _printerstatussvitem = null;
    public Map _datamap = null;
    public int _portint = 0;
    public boolean _fiscalmemorymode = false;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _respmap = null;
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    /**
     * _syncsettings copies this from _connectiontype, and _dojobs chooses the link from this copy.
     */
    public int _connectionmode = 0;

    // Opens the connection for the configured mode (Bluetooth, LAN or USB serial).
    public String _dojobs() throws Exception {
        // The status item is marked as working before the link attempt.
        _printerstatussvitem._setstatus(printerconstants._status_working);
        // _conn_bt, _conn_lan and _conn_com map to 0, 1 and 2. A mode that matches none of them
        // opens nothing and raises no event.
        int switchObjectToInt = BA.switchObjectToInt(_connectionmode,
                _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    if (_usbmanager.GetDevices().length
                            > 0) {
                        new UsbManagerWrapper.UsbDeviceWrapper();
                        // Only the first attached USB device is used.
                        UsbManagerWrapper.UsbDeviceWrapper wrapper = _usbmanager.GetDevices()[0];
                        if (Common.Not(_usbmanager.HasPermission(wrapper.getObject()))) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgAllowUsbConnection")),
                                    true);
                            _usbmanager.RequestPermission(wrapper.getObject());
                            // The permission dialog is not waited for here, so this attempt is
                            // reported as failed through the retry logic, and a later retry can
                            // find the permission granted.
                            _connectfailed();
                        } else {
                            // The event prefix USBSerial routes received bytes to
                            // _usbserial_dataavailable.
                            _usbserial.Initialize("USBSerial",
                                    wrapper.getObject(), -1);
                            // The baud rate comes from the connection parameters; 8 data bits,
                            // parity 0 and 1 stop bit are fixed.
                            _usbserial.setBaudRate((int) _connectionparams.BaudRate);
                            _usbserial.setDataBits(8);
                            _usbserial.setParity(0);
                            _usbserial.setStopBits(1);
                            try {
                                // If reading cannot start, the port is closed and the attempt
                                // takes the failure path.
                                _usbserial.StartReading(ba);
                            } catch (Exception e) {
                                ba.setLastException(e);
                                _usbserial.Close();
                                _connectfailed();
                                return "";
                            }
                            // USB runs the jobs straight away, so RemoteDevice_Connected and
                            // CheckAndPrepareThePrinter are not used on this path.
                            _executetask();
                        }
                    } else {
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgNoDevice")),
                                false);
                        _connectfailed();
                    }
                }
            } else {
                if (Common.Not(_socket.IsInitialized())) {
                    _socket.Initialize("RemoteDevice");
                }
                // Connects with a 1500 ms timeout. The outcome comes back as
                // RemoteDevice_Connected through the RemoteDevice prefix.
                _socket.Connect(ba,
                        _connectionparams.IPAddress,
                        (int) _connectionparams.IPPort,
                        1500);
            }
        } else {
            if (Common.Not(_bluetoothadmin.IsInitialized())) {
                _bluetoothadmin.Initialize(ba,
                        "BluetoothAdmin");
            }
            if (Common.Not(_serial.IsInitialized())) {
                _serial.Initialize("RemoteDevice");
            }
            // With the adapter off, the attempt fails at once; otherwise Connect raises
            // RemoteDevice_Connected when it ends.
            if (_serial.IsEnabled()) {
                _serial.Connect(ba,
                        _connectionparams.DeviceMAC);
            } else {
                _connectfailed();
            }
        }
        return "";
    }

    /**
     * Each call starts a new queue loop. It is started from _onprinterprepared and directly from
     * the USB branch of _dojobs.
     */
    public void _executetask() throws Exception {
        new ResumableSub_ExecuteTask(this).resume(ba, null);
    }

    // Pads the text with spaces and cuts it to exactly the given length.
    public String _padright(String s, int i) throws Exception {
        if (s == null) {
            s = "";
        }
        // Adds nine spaces per round until the text is long enough, then cuts it. ("AB", 5) gives
        // "AB" plus three spaces, (null, 2) gives two spaces, and a negative length makes
        // substring throw.
        for (; s.length() < i; s = s + "         ") {}
        return s.substring(0, i);
    }

    /**
     * Registers both model names for the kz country. When both registrations are accepted, the ids
     * are base and base + 1, which _initialize copies to printerModelBt and printerModelCom.
     */
    public String _initdevicenames() throws Exception {
        _bluetoothdeviceid = _registerdevice("\u041f\u043e\u0440\u0442 FPG-1000 \u0424KZ Bluetooth",
                countries._kz);
        _serialdeviceid = _registerdevice("\u041f\u043e\u0440\u0442 FPG-1000 \u0424KZ Serial",
                countries._kz);
        return "";
    }

    /**
     * Each job entry point below only creates its resumable sub and runs it up to its first Wait
     * For; the sub finishes later by posting CommandIsDone.
     */
    public void _fiscalclose(printermain._tprnjobfiscalclose _tprnjobfiscalclose1)
            throws Exception {
        new ResumableSub_FiscalClose(this, _tprnjobfiscalclose1).resume(ba, null);
    }

    public void _fiscalopen(printermain._tprnjobfiscalopen _tprnjobfiscalopen1)
            throws Exception {
        new ResumableSub_FiscalOpen(this, _tprnjobfiscalopen1).resume(ba, null);
    }

    public void _fiscalpayment(printermain._tprnjobfiscalpayment _tprnjobfiscalpayment1)
            throws Exception {
        new ResumableSub_FiscalPayment(this, _tprnjobfiscalpayment1).resume(ba, null);
    }

    public void _fiscalprinttext(printermain._tprnjobfiscalprinttext _tprnjobfiscalprinttext1)
            throws Exception {
        new ResumableSub_FiscalPrintText(this, _tprnjobfiscalprinttext1).resume(ba, null);
    }

    public void _fiscalsellitem(printermain._tprnjobfiscalsellitem _tprnjobfiscalsellitem1)
            throws Exception {
        new ResumableSub_FiscalSellItem(this, _tprnjobfiscalsellitem1).resume(ba, null);
    }

    /**
     * Called by _printertx_newdata with one complete frame, without its terminator, or with a lone
     * SYN character.
     */
    public void _getanswer(String s) throws Exception {
        new ResumableSub_GetAnswer(this, s).resume(ba, null);
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _connectionparams;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _deviceparameters;
    }

    /**
     * _initialize makes _respmap and _settingsmap one map, so this returns the keys that
     * _setselected_printer put in.
     */
    public Map _getdevice_settingsrequirements() throws Exception {
        return _respmap;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _fiscalmemorymode;
    }

    /**
     * The new instance gets the same parent and base index and its own counter starting at 0, so
     * its registration produces the same model ids.
     */
    public printerport6kz _getprinter_instance() throws Exception {
        printerport6kz printerport6kz1 = new printerport6kz();
        printerport6kz1._initialize(ba, _printermain,
                _portint);
        return printerport6kz1;
    }

    public Map _getdatamap() throws Exception {
        return _datamap;
    }

    public void _handleuseraction(int i) throws Exception {
        new ResumableSub_handleUserAction(this, i).resume(ba, null);
    }
    public printerstatussvitem statusItem = null;
    public int printerCommandSet = 0;
    public int selectedPrinter = 0;
    public boolean isConnected = false;
    public printermain._printerscripts scripts = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
     public String encodedText = "";
     public int connectionType = 0;
    public scriptmaster scriptMaster = null;
    
    /**
     * _syncsettings then points _connparams and connectionParameters at the same object.
     */
    public String _setconnection_parameters(printermain._tconnectionparameters params) throws Exception{
        this._connectionparams = params;
        _syncsettings();
        return "";
    }
    /**
     * Writes into the shared device parameters object, which _deviceparams and deviceParameters
     * also reference.
     */
    public String setCharWidths(int fiscalChars, int nonFiscalChars) throws Exception{
        this._deviceparameters.FiscalChars = fiscalChars;
        this._deviceparameters.NonFiscalChars = nonFiscalChars;
        return "";
    }
    
    
    
    public String _setselected_printer(int prn) throws Exception{
        this.selectedPrinter = prn;
        // prn is compared with the two registered model ids. Any other value changes only
        // selectedPrinter before the sync.
        switch(BA.switchObjectToInt(prn,this.printerModelBt,this.printerModelCom)) {
            case 0:
                // 64 characters for fiscal text and 32 for non-fiscal text; the text subs cut
                // lines to these widths.
                this.setCharWidths(64, 32);
                this._isconnected = true;
                this.encodedText = utilities.resolveCodepage(ba, "windows-1251");
                this._connectiontype = this._conn_bt;
                // The map is cleared first so only this model's keys remain: an empty device MAC,
                // a user id and a password.
                this._settingsmap.Clear();
                this._settingsmap.Put(main._ps_devicemac, "");
                this._settingsmap.Put(main._ps_userid, "1");
                this._settingsmap.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
            case 1:
                this.setCharWidths(64, 32);
                this._isconnected = true;
                this.encodedText = utilities.resolveCodepage(ba, "windows-1251");
                // The second model uses the COM link type, so _dojobs goes through the USB serial
                // path.
                this._connectiontype = this._conn_com;
                this._settingsmap.Clear();
                // The baud rate is stored as text in the settings map.
                this._settingsmap.Put(main._ps_baudrate, "115200");
                this._settingsmap.Put(main._ps_userid, "1");
                this._settingsmap.Put(main._ps_password, "1");
                this._printercommandset = printerconstants._esc_pos_0;
                break;
        }
        // Propagates the new link type to _connectionmode and the codepage to settingsMap.
        _syncsettings();
        return "";
    }
    
    /**
     * After syncing, printerStatusItem points at this item, which handleUserAction checks before
     * asking the user.
     */
    public String _setstatus_item(printerstatussvitem item) throws Exception{
        this._statusitem = item;
        _syncsettings();
        return "";
    }
    
    /**
     * felUsbSerial delivers data through this event, and the data goes into the same frame
     * assembly that AsyncStreams data uses.
     */
    public String _usbserial_dataavailable(byte[] data) throws Exception{
         this._printertx_newdata(data);
        return "";
    }

    /**
     * Fast dispatch for subs called by name from outside: the upper-case name picks the method,
     * and the arguments come from os. Any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // Stores the caller so that Sender works inside the called sub.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "ADDJOB")) {
            return _addjob(os[0]);
        }
        if (BA.fastSubCompare(s, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) os[0]);
        }
        if (BA.fastSubCompare(s, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements().getObject();
        }
        if (BA.fastSubCompare(s, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(s, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(s, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) os[0]);
        }
        if (BA.fastSubCompare(s, "SETSELECTED_PRINTER")) {
            // A numeric argument may arrive boxed as any Number, so intValue is used.
            return _setselected_printer(((Number) os[0]).intValue());
        }
        if (BA.fastSubCompare(s, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) os[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    // Event subs that the resumable subs wait for
    public void _answerarrivedl0(String s) throws Exception {}

    /**
     * The bodies stay empty: resumable subs block on these names with Wait For, and
     * CallSubDelayed2 delivers the argument as result[0].
     */
    public void _answerarrivedl1(String s) throws Exception {}

    public void _answerarrivedl2(String s) throws Exception {}

    /**
     * Posted by each job sub when it finishes; ExecuteTask waits for it before starting the next
     * job.
     */
    public void _commandisdone(String s) throws Exception {}

    /**
     * Used with the ResumableSubWrapper from _askuseraction; its int is the user's choice.
     */
    public void _complete(int i) throws Exception {}

    /**
     * Carries the action code that RemoteDevice_Connected, GetAnswer and ConnectionError compare
     * with retry and abort.
     */
    public void _useraction_click(int i) throws Exception {}
    
    // Sends each header line to the printer, waiting for its answer after every line
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(printerport6kz parent) {
            this.parent = parent;
        }
        printerport6kz parent;
        BA.IterableList group;
        int index;
        int groupLength;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Every resumable sub here is a state machine. A Wait For saves the next state and
            // returns, B4A calls resume again with the event arguments, and state -1 ends the
            // loop.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
if (true) break;

case 1:
state = 4;
// Header lines are formatted at the fiscal width with the current command set.
group = parent._scriptmaster.formatLines(ba, parent._scripts.Headers, parent._deviceparameters.FiscalChars, parent._printercommandset);
index = 0;
groupLength = group.getSize();
state = 5;
if (true) break;

case 3:
state = 6;
// Each line is then cut to the non-fiscal width and followed by eight tab fields. With widths 64
// and 32, a 40-character line keeps its first 32 characters.
_text = parent.fitToWidth(_text,parent._deviceparameters.NonFiscalChars)+parent.lineSuffix1+parent.lineSuffix2+parent.lineSuffix3+parent.lineSuffix4+parent.lineSuffix5+parent.lineSuffix6+parent.lineSuffix7+parent.lineSuffix8;
// commandFlags is 1, so the answer raises AnswerArrivedL1, the event waited for next.
parent.sendCommand(parent.buildCommand(parent.textCommand,_text),parent.commandFlags);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// Despite its name, this only posts CommandIsDone; the link stays open.
parent.closeConnection();
if (true) break;

case 5:
this.state = 4;
// An empty header list goes straight to the closing state.
if (index<groupLength) {
this.state = 3;
_text = BA.ObjectToString(group.Get(index));}
if (true) break;

case 6:
this.state = 5;
index = index+1 ;
if (true) break;
}
            }
        }
    }
public constants constants = null;

public melodymaster melodyMaster = null;

/**
 * Same loop as SendHeader, using the footer list, the footer command and seven tab fields. Each
 * line is sent at level 1 and waited for as AnswerArrivedL1.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
    public ResumableSub_SendFooter(printerport6kz parent) {
        this.parent = parent;
    }
    printerport6kz parent;
    String _text = "";
    String _result = "";
    anywheresoftware.b4a.BA.IterableList group1;
    int index1;
    int groupLen1;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Sends every footer line and waits for the printer's answer after each one
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    if (true) break;

                case 1:
                    this.state = 4;
                    this.group1 = parent._scriptmaster.getFooterGroup(ba, parent._scripts.Footers, parent._deviceparameters.FiscalChars, parent._printercommandset);
                    this.index1 = 0;
                    this.groupLen1 = group1.getSize();
                    this.state = 5;
                    if (true) break;

                case 3:
                    this.state = 6;
                    _text = parent.formatText(_text,parent._deviceparameters.NonFiscalChars) + parent.footerPart1 + parent.footerPart2 + parent.footerPart3 + parent.footerPart4 + parent.footerPart5 + parent.footerPart6 + parent.footerPart7;
                    parent.sendLine(parent.buildLine(parent.footerCommand,_text),1);
                    Common.WaitFor("answerarrivedl1", ba, this, null);
                    this.state = 7;
                    return;
                case 4:
                    this.state = -1;
                    // Posts CommandIsDone once all lines have been answered.
                    parent.finishFooter();
                    if (true) break;

                case 5:
                    this.state = 4;
                    if (this.index1 < this.groupLen1) {
                        this.state = 3;
                        this._text = BA.ObjectToString(group1.Get(index1));
                    }if (true) break;

                case 6:
                    this.state = 5;
                    this.index1++;
                    if (true) break;

                case 7:
                    this.state = 6;
                    this._result = (String) result[0];
                    if (true) break;
            }
        }
    }
}
/**
 * Runs an X or Z report: a status request, the report tune, then the report command, each awaited
 * at level 0.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
    public ResumableSub_Reports(printerport6kz parent,printermain._tprnjobreport _job) {
        this.parent = parent;
        this._job = _job;
    }
    printerport6kz parent;
    printermain._tprnjobreport _job;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Plays the report tune, then sends the Z or X report command
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // startReport is a status request at level 0, awaited before the report type
                    // is checked.
                    parent.startReport();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 7;
                    return;
                case 1:
                    this.state = 6;
                    // A report type other than Z or X goes straight to CommandIsDone.
                    switch (BA.switchObjectToInt(_job.ReportType,parent.constants._rpt_zreport,parent.constants._rpt_xreport)) {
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
                    // reportPort is 0. The tune's notes are awaited at level 2, and after the last
                    // note level 0 is raised, which resumes this wait.
                    parent.sendTune(melodymaster._tune_zreport,parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 8;
                    return;
                case 5:
                    this.state = 6;
                    parent.sendTune(melodymaster._tune_xreport,parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 10;
                    return;
                case 6:
                    this.state = -1;
                    Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                    if (true) break;

                case 7:
                    this.state = 1;
                    this._result = (String) result[0];
                    if (true) break;

                case 8:
                    this.state = 6;
                    this._result = (String) result[0];
                    // Command 69 with the data "Z" and a tab.
                    parent.sendLine(parent.buildLine(parent.printerPort,"Z" + parent.reportSuffix),parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 9;
                    return;
                case 9:
                    this.state = 6;
                    this._result = (String) result[0];
                    if (true) break;

                case 10:
                    this.state = 6;
                    this._result = (String) result[0];
                    parent.sendLine(parent.buildLine(parent.printerPort,"X" + parent.reportSuffix),parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                case 11:
                    this.state = 6;
                    this._result = (String) result[0];
                    if (true) break;
            }
        }
    }
}
	public List responseMap = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	public int retryCount = 0;
	public utilities utils = null;

	// Reacts to the outcome of a connection attempt: opens the streams on success,
	// otherwise retries a few times and then asks the user whether to retry or abort.
	public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
		public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerport6kz parent,boolean _successful) {
			this.parent = parent;
			this._successful = _successful;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
						break;
					case 1:
						this.state = 33;
						if (_successful) {
							this.state = 3;
						}
						else {
							this.state = 13;
						}
						break;
					case 3:
						this.state = 4;
						break;
					case 4:
						this.state = 11;
						switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com )) {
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
					case 6:
						this.state = 11;
						// Bluetooth waits 999 ms before its streams are wrapped; LAN and COM wait
						// 100 ms.
						Common.Sleep(ba,this,999);
						this.state = 34;
						return;
					case 34:
						this.state = 11;
						// The PrinterTX prefix routes incoming bytes to _printertx_newdata and
						// stream errors to _printertx_error.
						parent.asyncStreams.Initialize(ba,parent._serial.getInputStream() , parent._serial.getOutputStream(),"PrinterTX");
						break;
					case 8:
						this.state = 11;
						Common.Sleep(ba,this,100);
						this.state = 35;
						return;
					case 35:
						this.state = 11;
						parent.asyncStreams.Initialize(ba,parent._socket.getInputStream() , parent._socket.getOutputStream(),"PrinterTX");
						break;
					case 10:
						this.state = 11;
						Common.Sleep(ba,this,100);
						this.state = 36;
						return;
					// COM gets no AsyncStreams here, because _writeframe writes to _usbserial
					// directly for that link type.
					case 36:
						this.state = 11;
						break;
					case 11:
						this.state = 33;
						// A successful connect restores three automatic retries for later
						// failures.
						parent._retrycount = 3;
						// onConnected clears pending levels and received bytes, then runs
						// CheckAndPrepareThePrinter.
						parent.onConnected();
						break;
					case 13:
						this.state = 14;
						break;
					case 14:
						this.state = 21;
						switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com )) {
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
						break;
					case 16:
						this.state = 21;
						// A failure closes the link of the current type, so the next attempt
						// starts from a closed port.
						parent._serial.Disconnect();
						break;
					case 18:
						this.state = 21;
						parent._socket.Close();
						break;
					case 20:
						this.state = 21;
						parent._usbserial.Close();
						break;
					case 21:
						this.state = 32;
						// _retrycount starts at 0, so a failure before any success goes straight
						// to the user. After a success, three reconnects run, logged as attempts
						// 3, 2 and 1, before the user is asked.
						if (parent._retrycount>0) { 
							this.state = 23;
						}
						else {
							this.state = 25;
						}
						break;
					case 23:
						this.state = 32;
						utilities.logMessage(ba,"Connection atempt N:"+BA.NumberToString(parent._retrycount));
						// Pauses 300 ms before reconnecting.
						Common.Sleep(ba,this,(int) (300));
						this.state = 37;
						return;
					case 37:
						this.state = 32;
						parent._retrycount = (int) (parent._retrycount-1);
						parent._dojobs();
						break;
					case 25:
						this.state = 26;
						// Reset before asking, so a retry chosen by the user again gets three
						// automatic attempts.
						parent._retrycount = (int) (3);
						utilities.logMessage(ba,"No connection to the printer");
						// reportError goes to handleUserAction, which raises UserAction_Click with
						// the choice that is waited for next.
						parent.reportError(printerconstants._err_nocommunication);
						Common.WaitFor("useraction_click", ba, this, null);
						this.state = 38;
						return;
					case 38:
						this.state = 26;
						_action = (Integer) result[0];
						break;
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
						break;
					case 28:
						this.state = 31;
						// Retry repeats the whole connect through _dojobs.
						parent._dojobs();
						break;
					case 30:
						this.state = 31;
						// After _initialize, responseMap is the _jobs list, so abort empties the
						// job queue.
						parent.responseMap.Clear();
						break;
					case 31:
						this.state = 32;
						break;
					case 32:
						this.state = 33;
						break;
					case 33:
						this.state = -1;
						return;
				}
			}
		}
	}
	/**
	 * Chooses a barcode type from the data and sends command 84 with it, awaiting level 0.
	 */
	public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
		public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
						this.state = 1;
						_barcodetype = "";
						break;
					case 1:
						this.state = 14;
						// Requires digits only and a length of 3 to 31; "12" or "12A4" go to the
						// fallback.
						if (Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
							this.state = 3;
						}
						else {
							this.state = 13;
						}
						break;
					case 3:
						this.state = 4;
						break;
					case 4:
						// 8 digits -> type 1, 13 digits -> type 2, any other numeric length -> type 3
						this.state = 11;
						switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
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
						// For "12345678" the data is "1", tab, the digits, tab; a 12-digit code
						// gets type "3".
						parent.sendCommand(parent.buildCommand(parent.cmdPrintBarcode,_barcodetype+parent.fieldSeparator+_job.Barcode+parent.fieldSeparator),parent.sendMode);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 15;
						return;
					case 15:
						this.state = 14;
						_result = (String) result[0];
						break;
					case 13:
						// non-numeric or out-of-range data is printed as type 4 with an extra "4" field
						this.state = 14;
						_barcodetype = "4";
						parent.sendCommand(parent.buildCommand(parent.cmdPrintBarcode,_barcodetype+parent.fieldSeparator+_job.Barcode+parent.fieldSeparator+"4"+parent.fieldSeparator),parent.sendMode);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 16;
						return;
					case 16:
						this.state = 14;
						_result = (String) result[0];
						break;
					case 14:
						this.state = -1;
						// Both paths end here with CommandIsDone.
						Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						break;
				}
			}
		}
	}

    // Sends the tune note by note, waiting for the printer's answer after each one.
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        /**
         * _nextwaitforlevel is the answer level raised after the last note, which resumes
         * whichever sub started the tune.
         */
        public ResumableSub_PlayMusic(valnovio.AxisCloud.printerport6kz parent,String _s,int _nextwaitforlevel) {
            this.parent = parent;
            this._s = _s;
            this._nextwaitforlevel = _nextwaitforlevel;
        }
        int limit5;
        int step5;
        valnovio.AxisCloud.printerport6kz parent;
        String _s;
        int _nextwaitforlevel;
        String[] _notes = null;
        int _i = 0;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notes = new String[(int) (0)];
                        java.util.Arrays.fill(_notes, "");
                        _i = 0;
                        // padWithCodes prepares the tune text, which is then split on semicolons,
                        // so "A;B" gives two notes.
                        _s = melodymaster.padWithCodes(ba,_s);
                        _notes = Common.Regex.Split(";",_s);
                    case 1:
                        //for
                        this.state = 4;
                        step5 = 1;
                        // The loop runs i from 0 to the last note index.
                        limit5 = (int) (_notes.length-1) ;
                        _i = 0 ;
                        this.state = 5;
                        if (true) break;
                    case 5:
                        this.state = 4;
                        if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
                        if (true) break;
                    case 6:
                        this.state = 5;
                        _i = _i + 0 + step5 ;
                        if (true) break;
                    case 3:
                        this.state = 6;
                        // Each note goes out as command 80 with the note, tab, 200, tab, at level
                        // _target 2, which matches the AnswerArrivedL2 wait.
                        parent.sendMessage(parent.buildMessage(parent._channel,_notes[_i]+parent._separator+"200"+parent._separator),parent._target);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;
                    case 4:
                        this.state = -1;
                        // Pushing the caller's level and dispatching at once raises that level
                        // with the payload of the last note's answer, which resumes the caller's
                        // wait.
                        parent._noteQueue.InsertAt((int) (0),_nextwaitforlevel);
                        parent._startqueue();

                }
            }
        }
    }
    /**
     * Cash in or out: a status request, a tune, the amount command and a closing command, each
     * awaited at level 0.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport6kz parent;
        printermain._tprnjobpayinout _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // _clearqueue sends a status request at level 0.
                        parent._clearqueue();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 1;
                        _result = (String) result[0];
                    case 1:
                        //if
                        this.state = 4;
                        // PayType 1 pays in with first field 0, and PayType 2 pays out with first
                        // field 1. Any other type sends only the status and closing commands.
                        if (_job.PayType==1) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        parent.playTune(parent._melodymaster._tune_payin,parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 4;
                        _result = (String) result[0];
                        // Command 70 with mode 0 and the sum in BA.NumberToString form, each
                        // followed by a tab.
                        parent.sendMessage(parent.buildMessage(parent._cmdpayinout,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 4;
                        _result = (String) result[0];
                    case 4:
                        //if
                        this.state = 7;
                        if (_job.PayType==2) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        parent.playTune(parent._melodymaster._tune_payout,parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 7;
                        _result = (String) result[0];
                        parent.sendMessage(parent.buildMessage(parent._cmdpayinout,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 7;
                        _result = (String) result[0];
                    case 7:
                        this.state = -1;
                        // Command 74 with no data, which is the same code as the status request.
                        parent.sendMessage(parent.buildMessage(parent._cmdpayinoutend,""),parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba,parent,"CommandIsDone","");

                }
            }
        }
    }
	public valnovio.AxisCloud.printerstatussvitem printerStatusItem = null;
	public Common.ResumableSubWrapper userActionWrapper = null;
	public valnovio.AxisCloud.printerconstants printerConstants = null;

/**
 * Parses one answer frame and maps its error code to a user prompt, then publishes the fields and
 * raises the waiting level.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerport6kz parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
valnovio.AxisCloud.printerport6kz parent;
String _rawanswer;
String _s = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
String _result = "";
int _action = 0;
int step8;
int limit8;
int step15;
int limit15;
int step26;
int limit26;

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
_i = (int) (0);
_j = (int) (0);
_s = _rawanswer;
if (true) break;

case 1:
//if
this.state = 6;
// A lone SYN ends the sub without dispatching, so the waiting sub keeps waiting for the full
// answer.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent._shortanswercode)))) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if (parent._printerdevice._connected) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utils._logmessage(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//for
this.state = 16;
step8 = 1;
// Clears the six status bytes before parsing.
limit8 = (int) (5);
_j = (int) (0) ;
this.state = 97;
if (true) break;

case 15:
this.state = 98;
parent._responsebytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent.settingsMap);
if (true) break;

case 17:
//if
this.state = 96;
// Frames shorter than 13 characters end at state 95 without dispatching any level.
if (_s.length()>=13) { 
this.state = 19;
}else {
this.state = 95;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 93;
this.state = 22;
if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
//for
this.state = 57;
step15 = 1;
// The marker must leave six status bytes after it. For a 20-character frame the search runs i from
// 0 to 13, and a hit at 13 copies indices 14 to 19.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 99;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
//if
this.state = 56;
// Byte 4 separates the data from the six status bytes.
if (_mybytes[_i]==parent._markerbyte) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Index 3 is the command byte of the answer, after the start, length and sequence bytes.
parent._headerbyte = _mybytes[3];
if (true) break;

case 29:
//if
this.state = 34;
if (_i>4) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
// The data runs from index 4 up to the marker; a marker at index 4 or earlier gives empty data.
parent._answertext = _s.substring((int) (4),_i);
 if (true) break;

case 33:
this.state = 34;
parent._answertext = "";
 if (true) break;

case 34:
this.state = 35;
// Fields are split on the tab separator, so "F", tab, "-112006" gives F and the code.
parent._answertokens = parent.__c.Regex.Split(parent._separator,parent._answertext);
if (true) break;

case 35:
//if
this.state = 40;
// A P answer sets the code to "0", which matches no case of the select below, so no error results.
if (parent._answertokens[0].equals("P")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
parent._statuscode = "0";
 if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
//if
this.state = 46;
if (parent._answertokens[0].equals("F")) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
// For an F answer, the second field is the error code.
parent._statuscode = parent._answertokens[1];
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//for
this.state = 50;
step26 = 1;
limit26 = (int) (5);
_j = (int) (0) ;
this.state = 101;
if (true) break;

case 49:
this.state = 102;
// The six bytes after the marker become the status bytes that _isbitset reads.
parent._responsebytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 50:
//if
this.state = 55;
if (parent._printerdevice._connected) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
parent._utils._logmessage(ba,"Status Bytes: "+parent._utils._formatstatus(ba,_bconv.HexFromBytes(parent._responsebytes)));
 if (true) break;

case 55:
// leaves the search loop once the marker byte has been handled
this.state = 56;
// Only the first marker is handled, and the loop is left at once.
this.state = 57;
if (true) break;

case 56:
this.state = 100;
if (true) break;

case 57:
this.state = 58;
_localerror = parent._constants._err_noerror;
if (true) break;

case 58:
//select
this.state = 77;
// If no marker was found, _statuscode keeps the value from the previous answer.
switch (BA.switchObjectToInt(parent._statuscode,"P","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0: {
this.state = 60;
if (true) break;
}
case 1: {
this.state = 62;
if (true) break;
}
case 2: {
this.state = 68;
if (true) break;
}
case 3: {
this.state = 70;
if (true) break;
}
case 4: {
this.state = 72;
if (true) break;
}
case 5: {
this.state = 74;
if (true) break;
}
case 6: {
this.state = 76;
if (true) break;
}
}
if (true) break;

case 60:
this.state = 77;
 if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
//if
this.state = 66;
// For -110109, when the answer is for the last command, that command is repeated with data "X" and
// a tab at level 2; _buildcommand also stores this as the new last data.
if (parent._headerbyte==parent._lastcommand) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
parent._sendcommand(parent._buildcommand(parent._lastcommand,"X"+parent._separator),2);
// The repeat's own answer is parsed by a new GetAnswer and dispatched to level 2 first, since its
// level is at the head of answerQueue.
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 103;
return;
case 103:
this.state = 66;
_result = (String) result[0];
;
 if (true) break;

case 66:
this.state = 77;
;
 if (true) break;

case 68:
this.state = 77;
// -102002, -112006 and -112007 map to invalid password, no paper and cover open; -101008 and
// -112004 both map to the invalid date-time warning.
_localerror = parent._constants._err_invalidpassword;
 if (true) break;

case 70:
this.state = 77;
_localerror = parent._constants._err_nopaper;
 if (true) break;

case 72:
this.state = 77;
_localerror = parent._constants._err_coveropen;
 if (true) break;

case 74:
this.state = 77;
_localerror = parent._constants._wrn_invaliddatetime;
 if (true) break;

case 76:
this.state = 77;
_localerror = parent._constants._wrn_invaliddatetime;
 if (true) break;

case 77:
//if
this.state = 90;
// Any mapped error asks the user through _showerror and waits for UserAction_Click.
if (_localerror!=parent._constants._err_noerror) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
parent._showerror(_localerror);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 104;
return;
case 104:
this.state = 80;
_action = (Integer) result[0];
;
if (true) break;

case 80:
//select
this.state = 89;
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
this.state = 82;
if (true) break;
}
case 1: {
this.state = 88;
if (true) break;
}
}
if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
//if
this.state = 86;
// Retry resends the last command and data at level 2, except after no paper, where nothing is
// resent.
if (_localerror!=parent._constants._err_nopaper) { 
this.state = 85;
}if (true) break;

case 85:
this.state = 86;
parent._sendcommand(parent._buildcommand(parent._lastcommand,parent._lastcommanddata),2);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 105;
return;
case 105:
this.state = 86;
_result = (String) result[0];
;
 if (true) break;

case 86:
this.state = 89;
;
 if (true) break;

case 88:
this.state = 89;
// Abort discards the queued jobs before the request is completed.
parent._jobs.Clear();
 if (true) break;

case 89:
this.state = 90;
;
 if (true) break;

case 90:
this.state = 93;
// Publishes _answertokens and _answertext and raises the head level. A nested GetAnswer that ran
// during a resend rewrites those fields, so what goes out is the latest parsed answer.
parent._completerequest();
return;

case 92:
this.state = 93;
return;

case 93:
this.state = 96;
;
 if (true) break;

case 95:
this.state = 96;
return;

case 96:
this.state = -1;
;
 if (true) break;

case 97:
//for
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 98:
this.state = 97;
_j = ((int)(0 + _j + step8)) ;
if (true) break;

case 99:
//for
this.state = 57;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 100:
this.state = 99;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 101:
//for
this.state = 50;
if ((step26 > 0 && _j <= limit26) || (step26 < 0 && _j >= limit26)) this.state = 49;
if (true) break;

case 102:
this.state = 101;
_j = ((int)(0 + _j + step26)) ;
if (true) break;
}
}
}
}

	/**
	 * Asks the status item for a choice and turns its result into UserAction_Click.
	 */
	public static class ResumableSub_handleUserAction extends BA.ResumableSub {

		public ResumableSub_handleUserAction(valnovio.AxisCloud.printerport6kz parent,int _error) {
			this.parent = parent;
			this._error = _error;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
// Without an initialized status item, the sub ends and UserAction_Click is not raised.
if (parent.printerStatusItem.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// Ask the user how to continue and wait until the choice is made
parent.userActionWrapper = parent.printerStatusItem._askuseraction(_error);
// A Wait For on complete with the wrapper resumes when the _askuseraction sub finishes; result[0]
// is its int.
Common.WaitFor("complete", ba, this, parent.userActionWrapper);
this.state = 5;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 4;
_result = (Integer) result[0];
// Posted rather than called, so the waiting sub resumes on a later message.
Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
break;

            }
        }
    }
	}
	/**
	 * Sends a status request, command 38 with no data, another status request, then posts
	 * CommandIsDone; every step waits at level 0.
	 */
	public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {

		public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen job) {
			this.parent = parent;
			this._job = job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

 while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = -1;
parent._sendnonfiscalopenprefix();
// Each step waits for the printer's answer before going on
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendstring(parent._buildcommand(parent._cmdnonfiscalopen, ""), parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
parent._sendnonfiscalopensuffix();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
	}
	/**
	 * Sends a status request, command 39, then the close tune, whose final level-0 raise resumes
	 * the last wait.
	 */
	public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {

		public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose job) {
			this.parent = parent;
			this._job = job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

 while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = -1;
parent._sendnonfiscalcloseprefix();
// Each step waits for the printer's answer before going on
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendstring(parent._buildcommand(parent._cmdnonfiscalclose, ""), parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
parent._playmelody(parent._melodymaster._tune_nfclose, parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
	}
	/**
	 * Prepares the job text with the current command set and sends it as command 42 at level 0.
	 */
	public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

		public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext job) {
			this.parent = parent;
			this._job = job;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printercommandset));
_text = parent._scriptmaster._preparetext(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
// The text is cut to the non-fiscal width and followed by six tab fields.
_s = parent._prepareitemname(_text,parent._deviceparameters.NonFiscalChars)+parent._trailer1+parent._trailer2+parent._trailer3+parent._trailer4+parent._trailer5+parent._trailer6;
parent._sendstring(parent._buildcommand(parent._cmdprinttext, _s), parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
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
public anywheresoftware.b4a.objects.collections.List _answerparts = null;
public valnovio.AxisCloud.device _printerdevice = null;
public valnovio.AxisCloud.printerconstants _constants = null;
public valnovio.AxisCloud.utilities _utils = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

/**
 * Sends one sale line as command 49 at level 0.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerport6kz parent;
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
// item name, VAT group and price
_s = "";
// The name is cut to the fiscal width and then trimmed, so spaces at the edges of the cut text are
// dropped.
_s = parent._fiscalencode(_job.ItemName,parent._deviceparameters.FiscalChars).trim();
_s = _s+parent._separator+BA.NumberToString(_job.VATIndex);
// The price gets exactly two decimals and no grouping, so 1.5 becomes 1.50.
_s = _s+parent._separator+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False)+parent._separator;
if (true) break;

case 1:
// a quantity of one is sent as an empty field
this.state = 6;
// For "Milk", VAT 2, price 1.5 and quantity 1, the final data is Milk, 2, 1.50, then three empty
// fields, then 1, all tab-separated with a closing tab.
if (_job.Quantity==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_s = _s+parent._separator;
 if (true) break;

case 5:
this.state = 6;
// Other quantities get three decimals, so 2.5 becomes 2.500.
_s = _s+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False)+parent._separator;
 if (true) break;

case 6:
this.state = 7;
_s = _s+parent._separator+parent._separator+"1"+parent._separator;
// _prefix is command 49, and _sendparameters is level 0.
parent._senddata(parent._formattext(parent._prefix,_s),parent._sendparameters);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
/**
 * Sends translated text as command 54 at level 0, followed by seven tab fields.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerport6kz parent;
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
this.state = 1;
_s = "";
_text = _job.Text;
// translate the text with the command set of the current printer
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(valnovio.AxisCloud.printerconstants.commandSets.Get(parent._printercommandset));
// Text is translated at the non-fiscal width that it is encoded with below, so aligned text keeps
// its value.
_text = valnovio.AxisCloud.scriptmaster._translatetext(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
_s = parent._fiscalencode(_text,parent._deviceparameters.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
parent._senddata(parent._formattext(parent._textprefix,_s),parent._sendparameters);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
    public programdata programData =null;

	// Each fiscal command runs as a resumable state machine: every Wait For resumes with the printer's answer in result[0].
	public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
		/**
		 * Sends the payment as command 53: the pay-type code, then the sum.
		 */
		public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobfiscalpayment _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
this.state = 10;
// Cash, bank, card and taln map to 0, 1, 2 and 3; an unlisted type sends the sum without a type
// field.
switch (BA.switchObjectToInt(_job.PayType /*Object*/ ,parent._programdata._payment_cash /*Object*/ ,parent._programdata._payment_bank /*Object*/ ,parent._programdata._payment_card /*Object*/ ,parent._programdata._payment_taln /*Object*/ )) {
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
_s = BA.NumberToString(0)+parent.commandArgumentDelimiter;
 if (true) break;

case 5:
this.state = 10;
_s = BA.NumberToString(1)+parent.commandArgumentDelimiter;
 if (true) break;

case 7:
this.state = 10;
_s = BA.NumberToString(2)+parent.commandArgumentDelimiter;
 if (true) break;

case 9:
this.state = 10;
_s = BA.NumberToString(3)+parent.commandArgumentDelimiter;
 if (true) break;

case 10:
this.state = -1;
// A card payment of 12.5 is sent as 2, tab, 12.50, tab.
_s = _s+Common.NumberFormat2(_job.PaySum,1,(int) (2),(int) (2),parent.__c.False)+parent.commandArgumentDelimiter;
parent.sendCommand(parent.buildCommand(parent.fiscalPaymentCommand,_s),parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }

	}
	/**
	 * Opens a receipt: a status request, command 48 with user, password and operation type, then
	 * another status request.
	 */
	public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
		public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobfiscalopen _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		printermain._tprnjobfiscalopen _job;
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
parent.prepareFiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
;
_operationtype = "";
if (true) break;

case 1:
this.state = 8;
// Sale gives 0 and refund gives 1.
switch (BA.switchObjectToInt(_job.ReceiptType /*Object*/ ,parent._printerconstants._rt_sale /*Object*/ ,parent._printerconstants._rt_refund /*Object*/ )) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
default: {
this.state = 7;
if (true) break;
}
}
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
// any other receipt type is sent like a sale
this.state = 8;
_operationtype = "0";
 if (true) break;

case 8:
this.state = -1;
// The data is the user id, the password, 1 and the operation type, each tab-terminated, with the
// first two taken from the connection parameters.
parent.sendCommand(parent.buildCommand(parent.fiscalOpenCommand,parent._connectionparams.UserID+parent.commandArgumentDelimiter+parent._connectionparams.Password+parent.commandArgumentDelimiter+"1"+parent.commandArgumentDelimiter+_operationtype+parent.commandArgumentDelimiter),parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_result = (String) result[0];
;
parent.clearFiscalState();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }

	}
	/**
	 * Sends a status request, command 56, then the fiscal close tune; CommandIsDone follows the
	 * tune's final level-0 answer.
	 */
	public static class ResumableSub_FiscalClose extends BA.ResumableSub {
		public ResumableSub_FiscalClose(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobfiscalclose _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
parent.finishFiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
;
parent.sendCommand(parent.buildCommand(parent.fiscalCloseCommand,""),parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
;
parent.tuneFiscal(parent._melodymaster._tune_fclose,parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }

	}
    /**
     * _initialize binds this to _jobs.
     */
    public List jobs = null;

/**
 * Drains _jobs one job at a time and closes the link when the queue is empty.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
    public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerport6kz parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerport6kz parent;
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
                    continue;
                case 1:
                    // Take jobs from the queue until it is empty
                    this.state = 38;
                    if (parent._jobs.getSize()>0) {
                        this.state = 3;
                    }
                    continue;
                case 3:
                    this.state = 4;
                    // First in, first out: the head is read and removed before the job starts, so
                    // a job added in the meantime runs after it.
                    _job = parent._jobs.Get((int) (0));
                    parent._jobs.RemoveAt((int) (0));
                    continue;
                case 4:
                    this.state = 9;
                    // Bluetooth links call Listen before each job.
                    if (parent._connectiontype == parent._conn_bt) {
                        this.state = 6;
                    }
                    continue;
                case 6:
                    this.state = 9;
                    parent._serial.Listen(ba);
                    continue;
                case 9:
                    this.state = 10;
                    continue;
                case 10:
                    //select
                    this.state = 37;
                    // switchObjectToInt(true, ...) picks the first type test that holds. An object
                    // of none of these types is dropped without sending any command.
                    switch (BA.switchObjectToInt(true,(_job instanceof printermain._tprnjobfiscalopen),(_job instanceof printermain._tprnjobfiscalsellitem),(_job instanceof printermain._tprnjobfiscalprinttext),(_job instanceof printermain._tprnjobfiscalpayment),(_job instanceof printermain._tprnjobfiscalclose),(_job instanceof printermain._tprnjobnonfiscalopen),(_job instanceof printermain._tprnjobnonfiscalprinttext),(_job instanceof printermain._tprnjobnonfiscalclose),(_job instanceof printermain._tprnjobprintbarcode),(_job instanceof printermain._tprnjobreport),(_job instanceof printermain._tprnjobpayinout),(_job instanceof printermain._tprnjobcashdraweropen),(_job instanceof printermain._tprnjobcompleteoperation))) {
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
                    }
                    continue;
                case 12:
                    this.state = 37;
                    parent._fiscalopen((printermain._tprnjobfiscalopen)(_job));
                    // The next job starts only after this job's sub posts CommandIsDone.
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
                    parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 51;
                    return;
                case 24:
                    this.state = 37;
                    parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 52;
                    return;
                case 26:
                    this.state = 37;
                    parent.nonFiscalClose((printermain._tprnjobnonfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 53;
                    return;
                case 28:
                    this.state = 37;
                    parent.printBarcode((printermain._tprnjobprintbarcode)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 54;
                    return;
                case 30:
                    this.state = 37;
                    parent.printReport((printermain._tprnjobreport)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 55;
                    return;
                case 32:
                    this.state = 37;
                    parent.payInOut((printermain._tprnjobpayinout)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 56;
                    return;
                case 34:
                    this.state = 37;
                    parent.openCashDrawer((printermain._tprnjobcashdraweropen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 57;
                    return;
                case 36:
                    this.state = 37;
                    parent.completeOperation((printermain._tprnjobcompleteoperation)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 58;
                    return;
                case 37:
                    this.state = 1;
                    continue;
                case 38:
                    // Queue is empty: close the connection by its type
                    this.state = 45;
                    switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
                    continue;
                case 40:
                    this.state = 45;
                    // SendAllAndClose sends what is still queued before closing, and the 100 ms
                    // sleep gives it time before the socket and serial are closed.
                    parent.asyncStreams.SendAllAndClose();
                    Common.Sleep(ba, this, 100);
                    this.state = 59;
                    return;
                case 42:
                    this.state = 45;
                    parent.asyncStreams.SendAllAndClose();
                    Common.Sleep(ba, this, 100);
                    this.state = 60;
                    return;
                case 44:
                    this.state = 45;
                    parent._usbserial.Close();
                    continue;
                case 45:
                    this.state = -1;
                    // The status item's error code is cleared at the end of every run.
                    parent._statusitem.setErrorCode(printerconstants._err_noerror);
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
                    // Each job's result is kept only in _result, and the loop then checks the
                    // queue again.
                    this.state = 37;
                    this._result = (String) result[0];
                    continue;
                case 59:
                    this.state = 45;
                    parent._socket.Close();
                    parent._serial.Disconnect();
                    continue;
                case 60:
                    this.state = 45;
                    parent._socket.Close();
                    continue;
                default:
                    continue;
            }
        }
    }
}
/**
 * Reached through _printertx_error: asks the user and then either reconnects or empties the queue.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
    public ResumableSub_ConnectionError(valnovio.AxisCloud.printerport6kz parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerport6kz parent;
    int _action = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    // Report the error and wait for the user's choice
                    this.state = 1;
                    parent.showError(printerconstants._err_nocommunication);
                    Common.WaitFor("useraction_click", ba, this, null);
                    this.state = 7;
                    return;
                case 7:
                    this.state = 1;
                    _action = (Integer) result[0];
                    continue;
                case 1:
                    this.state = 6;
                    switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                        case 0:
                            this.state = 3;
                            break;
                        case 1:
                            this.state = 5;
                            break;
                    }
                    continue;
                case 3:
                    // Retry: run the queued jobs again
                    this.state = 6;
                    // The error code is set to retry before the reconnect starts.
                    parent._statusitem.setErrorCode(printerconstants._err_retry);
                    parent._dojobs();
                    continue;
                case 5:
                    // Abort: drop the queued jobs
                    this.state = 6;
                    parent._statusitem.setErrorCode(printerconstants._err_noerror);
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

    // Closes open receipts, compares the printer clock with its 24-hour block time
    // and sends the Z report and user commands when needed.
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerport6kz parent) {
            this.parent = parent;
        }
        printerport6kz parent;
        String _result = "";
        long _currenttime = 0;
        long _blocktime = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Command 255 with no data at level 1 fetches fresh status bytes for the
                        // flag checks below.
                        parent._sendcommand(parent._buildcommand(parent._commandheader, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 1;
                        _result = (String) result[0];
                        ;
                    case 1:
                        this.state = 4;
                        // Flag 25 is status byte 2, bit 5; when it is set, command 39 is sent.
                        if (parent._isflagset(parent._flag_nonfiscalmodeopen)) {
                            this.state = 3;
                        }
                        ;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        parent._sendcommand(parent._buildcommand(parent._cmdclosenonfiscal, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 4;
                        _result = (String) result[0];
                        ;
                    case 4:
                        this.state = 7;
                        // Flag 23 is status byte 2, bit 3; when it is set, command 62 and another
                        // command 255 are sent.
                        if (parent._isflagset(parent._flag_fiscalmodeopen)) {
                            this.state = 6;
                        }
                        ;
                        if (true) break;

                    case 6:
                        this.state = 7;
                        parent._sendcommand(parent._buildcommand(parent._cmddatetime, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 23;
                        return;
                    case 23:
                        this.state = 7;
                        _result = (String) result[0];
                        ;
                        parent._sendcommand(parent._buildcommand(parent._commandheader, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 7;
                        _result = (String) result[0];
                        ;
                    case 7:
                        this.state = 8;
                        _currenttime = 0;
                        _blocktime = 0;
                        ;
                        // Command 62 is sent again, and the first field of its answer after P or F
                        // is parsed as the printer time.
                        parent._sendcommand(parent._buildcommand(parent._cmddatetime, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 8;
                        _result = (String) result[0];
                        ;
                        // DateParse uses this format, so the reply must give a two-digit day,
                        // month and year, then hours, minutes and seconds.
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        ;
                        // _reply[1] is the first field after P or F, as published by
                        // _completerequest.
                        _currenttime = DateTime.DateParse(parent._reply[1]);
                        ;
                        // Command 255 with Block24H, 0 and empty fields; the second field of its
                        // reply is the block time checked next.
                        parent._sendcommand(parent._buildcommand(parent._commandheader, "Block24H" + parent._cmdtag + "0" + parent._cmdtag + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 26;
                        return;
                    case 26:
                        this.state = 8;
                        _result = (String) result[0];
                        ;
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        ;
                    case 8:
                        this.state = 13;
                        // An all-zero block time means none is set, so the current time is used
                        if (!parent._reply[1].equals("00-00-00 00:00:00")) {
                            this.state = 10;
                        } else {
                            this.state = 12;
                        }
                        ;
                        if (true) break;

                    case 10:
                        this.state = 13;

                        _blocktime = DateTime.DateParse(parent._reply[1]);
                        ;
                        if (true) break;

                    case 12:
                        this.state = 13;

                        _blocktime = _currenttime;
                        ;
                        if (true) break;

                    case 13:
                        this.state = 16;
                        // A printer time later than the block time triggers the Z report. When the
                        // block time falls back to the current time, nothing is sent.
                        if (_currenttime > _blocktime) {
                            this.state = 15;
                        }
                        ;
                        if (true) break;

                    case 15:
                        this.state = 16;

                        parent._sendtune(parent._melodymaster._tune_zreport, parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 27;
                        return;
                    case 27:
                        this.state = 16;
                        _result = (String) result[0];
                        ;
                        // Command 69 with Z and a tab, sent after the Z tune.
                        parent._sendcommand(parent._buildcommand(parent._cmdshift, "Z" + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 28;
                        return;
                    case 28:
                        this.state = 16;
                        _result = (String) result[0];
                        ;
                    case 16:
                        this.state = 17;
                        // Command 255 with DFR_needed and empty fields; if the first two reply
                        // fields are both 0, the shift command below is sent.
                        parent._sendcommand(parent._buildcommand(parent._commandheader, "DFR_needed" + parent._cmdtag + parent._cmdtag + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 29;
                        return;
                    case 29:
                        this.state = 17;
                        _result = (String) result[0];
                        ;
                    case 17:
                        this.state = 20;
                        if (parent._reply[0].equals("0") && parent._reply[1].equals("0")) {
                            this.state = 19;
                        }
                        ;
                        if (true) break;

                    case 19:
                        this.state = 20;

                        parent._sendtune(parent._melodymaster._tune_oshift, parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 30;
                        return;
                    case 30:
                        this.state = 20;
                        _result = (String) result[0];
                        ;
                        // Command 69 with user id, password, 1, 4 and a trailing empty field, sent
                        // after the open-shift tune.
                        parent._sendcommand(parent._buildcommand(parent._cmdshift, parent._connectionparams.UserID + parent._cmdtag + parent._connectionparams.Password + parent._cmdtag + "1" + parent._cmdtag + "4" + parent._cmdtag + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 31;
                        return;
                    case 31:
                        this.state = 20;
                        _result = (String) result[0];
                        ;
                    case 20:
                        this.state = -1;

                        // Hands over to ExecuteTask.
                        parent._onprinterprepared();
                        ;
                        return;
                }
            }
        }
    }

    public printermain._tconnectionparameters _connparams = null;
    public melodymaster _melodymaster = null;
/**
 * This file holds part of the printerport6kz class: a resumable sub that opens
 * the cash drawer and waits for the printer's answer.
 */

    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        String _result = "";
        printerport6kz parent;
        valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;

        /**
         * The job's own fields are not read, because the frame data is fixed.
         */
        public ResumableSub_CashDrawerOpen(printerport6kz parent, valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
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
//C
this.state = -1;
// Send the drawer-open command ("500" followed by the port) and wait for the answer
parent._sendframe(parent._buildframe(parent._session, "500" + parent._port), parent._port);
// _port is a tab, not a number, so _sendcommand queues level 0 and this wait matches.
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
break;

            }
            }
        }
    }

// =====================================================================================
// Members the pieces call but no piece declared. Datecs-classic frame, as buildFrame builds it:
// 01 LEN SEQ CMD DATA 05 BCC(4 nibbles +0x30) 03, LEN = 0x20+4+len(DATA), SEQ 0x20..0x6F, one
// command byte and 6 status bytes; the data fields are TAB-terminated as the job subs write them
// ("Name\tVAT\tPrice\tQty\t\t\t1\t"). Answer: 01 LEN SEQ CMD "P|F\t[code\t]data..." 04 <6 status
// bytes> 05 BCC 03; a lone SYN (0x16) means "busy", NAK (0x15) asks for the frame again.
// One real member each; the other spellings the pieces use are the same object or thin aliases.
// =====================================================================================
// frame control characters
public int startCode = 1;
public int endCode = 5;
public int terminatorCode = 3;
// sequence number of the last frame, 0x20..0x6F
public int _sequence = 0x1F;
// last frame built by buildFrame, and the command/data kept for a retry; the last frame sent
public int frameIndex = 0;
public String frameText = "";
public int _lastcommand = 0;
public String _lastcommanddata = "";
public String _lastframe = "";
// the six status bytes of the last answer; _statusbytes is the same array
public byte[] _responsebytes = new byte[6];
/**
 * One array under two names: GetAnswer writes _responsebytes, and _isbitset reads _statusbytes.
 */
public byte[] _statusbytes = _responsebytes;
// answer parsing (GetAnswer): SYN answered alone, 04 before the status bytes, the command byte of
// the answer, its data, the data's fields (TAB) and the error code of an "F" answer
public int _shortanswercode = 0x16;
public int _markerbyte = 4;
public int _headerbyte = 0;
public String _answertext = "";
public String[] _answertokens = new String[0];
public String[] _reply = new String[0];
/**
 * Starts as "0", which the error select treats as no error.
 */
public String _statuscode = "0";
// field separator of the command data and of the answers; the other names are the same text
public String _separator = "\t";
public String _cmdtag = "\t";
public String commandArgumentDelimiter = "\t";
public String fieldSeparator = "\t";
public String reportSuffix = "\t";
public String lineSuffix1 = "\t", lineSuffix2 = "\t", lineSuffix3 = "\t", lineSuffix4 = "\t",
        lineSuffix5 = "\t", lineSuffix6 = "\t", lineSuffix7 = "\t", lineSuffix8 = "\t";
public String footerPart1 = "\t", footerPart2 = "\t", footerPart3 = "\t", footerPart4 = "\t",
        footerPart5 = "\t", footerPart6 = "\t", footerPart7 = "\t";
public String _trailer1 = "\t", _trailer2 = "\t", _trailer3 = "\t", _trailer4 = "\t",
        _trailer5 = "\t", _trailer6 = "\t";
// drawer: command 0x6A, pulse "500" and the closing separator (_port is also its wait level: 0)
public int _session = 106;
public String _port = "\t";
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first, and the data the
// AnswerArrivedLn events carry; _noteQueue is the same list
public List answerQueue = null;
/**
 * After _initialize this is the same List object as answerQueue; PlayMusic pushes into it.
 */
public List _noteQueue = null;
/**
 * Holds the data of the last parsed answer; every AnswerArrivedLn event carries this text.
 */
public String answerPayload = "";
// bytes received and not yet framed
public StringBuilder _rxbuffer = new StringBuilder();
// answer levels the job subs send with
public int sendMode = 0;
public int sendOptions = 0;
/**
 * The fields set to 0 here name level 0, so sends made with them resume AnswerArrivedL0 waits.
 */
public int _answerlevel0 = 0;
public int _sendparameters = 0;
public int _answertimeout = 0;
public int reportPort = 0;
/**
 * Level 1, used by CheckAndPrepareThePrinter and matched by its AnswerArrivedL1 waits.
 */
public int _commandsuffix = 1;
public int commandFlags = 1;
/**
 * Level 2 for tune notes, matched by AnswerArrivedL2 in PlayMusic.
 */
public int _target = 2;
// command codes
public int fiscalOpenCommand = 48;
public int _prefix = 49;
public int _textprefix = 54;
public int fiscalPaymentCommand = 53;
public int fiscalCloseCommand = 56;
public int _cmdnonfiscalopen = 38;
public int _cmdprinttext = 42;
public int textCommand = 42;
public int footerCommand = 42;
public int _cmdnonfiscalclose = 39;
public int _cmdclosenonfiscal = 39;
public int printerPort = 69;
public int _cmdshift = 69;
public int cmdPrintBarcode = 84;
public int _channel = 80;
public int _cmddatetime = 62;
/**
 * 74 serves both as the status request and as the closing command of PayInOut.
 */
public int _statuscommand = 74;
public int _cmdpayinoutend = 74;
public int _cmdpayinout = 70;
public int _commandheader = 255;
// the two models (ids from _initdevicenames)
public int _bluetoothdeviceid = -1;
public int _serialdeviceid = -1;
public int printerModelBt = -1;
/**
 * Copies of the registered ids that _setselected_printer compares with.
 */
public int printerModelCom = -1;

// Registers the models with printermain (ids from the base index), then sets the instance up.
public String _initialize(BA _ba, printermain _parent, int _baseindex) throws Exception {
// Must run first, because it executes _class_globals, which creates new objects for every field
// and would undo the bindings made below.
innerInitialize(_ba);
mainPrinter = _parent;
_main = _parent;
_printermain = _parent;
// The base index is the first id that _registerjob hands out.
_jobbase = _baseindex;
_portint = _baseindex;
_jobcounter = 0;
_jobnames.Initialize();
_jobs.Initialize();
// Three more names for the job queue; aborting through responseMap empties this same list.
jobs = _jobs;
_commandqueue = _jobs;
responseMap = _jobs;
// Holds the levels pushed by each send, newest at index 0.
answerQueue = new List();
answerQueue.Initialize();
_noteQueue = answerQueue;
_answerparts.Initialize();
_respmap.Initialize();
// One map serves both for settings and for the settings requirements returned to callers.
_settingsmap = _respmap;
_datamap.Initialize();
_deviceparameters.Initialize();
_deviceparams = _deviceparameters;
deviceParameters = _deviceparameters;
_connectionparams.Initialize();
_serbuffer.Initialize();
// link kinds (Bluetooth 1, LAN 2, COM 3) and one link object per kind
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
// Each name is bound to the object created by _class_globals under the other spelling.
serial = _serial;
socket = _socket;
usbSerial = _usbserial;
_asyncstream = asyncStreams;
_bt = _bluetoothadmin;
_usbmanager.Initialize();
// windows-1251 is the charset for all frame text, and encodedText starts equal to it so that
// _syncsettings keeps it.
settingsMap = "windows-1251";
encodedText = settingsMap;
_syncsettings();
// Registers the two model names before their ids are copied below.
_initdevicenames();
printerModelBt = _bluetoothdeviceid;
printerModelCom = _serialdeviceid;
return "";
}
// Points the other spellings at what the setters assigned.
public String _syncsettings() throws Exception {
connectionParameters = _connectionparams;
_connparams = _connectionparams;
_connectionmode = _connectiontype;
connectionType = _connectiontype;
// An empty codepage leaves the current charset in place.
if (encodedText != null && encodedText.length() > 0) {
settingsMap = encodedText;
}
printerCommandSet = _printercommandset;
// All three status item names point at the item set by _setstatus_item.
_printerstatussvitem = _statusitem;
statusItem = _statusitem;
printerStatusItem = _statusitem;
return "";
}
/**
 * Model ids come from the same counter as job ids.
 */
public int _registerdevice(String _name, int _country) throws Exception {
return _registerjob(_name, _country);
}
// the model ids registered by _initialize: id -> model name
public Map getPage() throws Exception {
// Returns the field itself, so changes by callers affect the registered names.
return _jobnames;
}

// ---- connection ----
public void _remotedevice_connected(boolean _successful) throws Exception {
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
// the link could not be opened: the connect handler counts the attempt and asks the user
public void _connectfailed() throws Exception {
// Goes through the same retry and prompt logic as a failed Bluetooth or socket connect.
_remotedevice_connected(false);
}
// connected: check and prepare the printer, then run the jobs
public void onConnected() throws Exception {
// Stale levels and leftover bytes from an earlier link are dropped, so the first answer raises the
// right event.
answerQueue.Clear();
_rxbuffer.setLength(0);
_checkandprepareprinter();
}
public void _onprinterprepared() throws Exception {
_executetask();
}
public void reportError(int _error) throws Exception {
// All three error names lead to handleUserAction.
_handleuseraction(_error);
}
public void showError(int _error) throws Exception {
_handleuseraction(_error);
}
public void _showerror(int _error) throws Exception {
_handleuseraction(_error);
}

// ---- frame building: buildFrame is the builder; these are its other names ----
// sequence number of the next frame, 0x20..0x6F
public String buildHeader() throws Exception {
// The starting value 0x1F gives 0x20 for the first frame, and after 0x6F comes 0x20 again, so
// numbers run from 0x20 through 0x6F.
if (_sequence < 0x20 || _sequence >= 0x6F) {
_sequence = 0x20;
} else {
_sequence = _sequence + 1;
}
return BA.ObjectToString(Common.Chr(_sequence));
}
// builds the frame and keeps its command and data for a retry
public String _buildcommand(int _cmd, String _data) throws Exception {
// Stored before building so that GetAnswer can resend the command after an error.
_lastcommand = _cmd;
_lastcommanddata = _data;
return buildFrame(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String buildLine(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String buildMessage(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String _formattext(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}
public String _buildframe(int _cmd, String _data) throws Exception {
return _buildcommand(_cmd, _data);
}

// ---- sending: the frame is written on the open link; the level says which AnswerArrivedLn its
// answer raises (newest first, so a resend inside GetAnswer is answered before the command it
// repeats). A level that is not a number (the drawer's separator) means level 0. ----
public String _sendcommand(String _frame, Object _level) throws Exception {
int _l = 0;
// A level that is not a number, such as the drawer's tab, counts as 0.
if (_level instanceof Number) {
_l = ((Number) _level).intValue();
}
// The level is queued before the write, so an answer that arrives quickly already finds it.
answerQueue.InsertAt(0, _l);
_writeframe(_frame);
return "";
}
public String _writeframe(String _frame) throws Exception {
_lastframe = _frame;
byte[] _b = _frame.getBytes(settingsMap);
// COM writes to the USB port; Bluetooth and LAN write through AsyncStreams.
if (_connectiontype == _conn_com) {
_usbserial.Write(_b);
} else {
asyncStreams.Write(_b);
}
return "";
}
public String sendCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendLine(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendMessage(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendstring(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _senddata(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendframe(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
// status request (0x4A): the step before or after a job that only needs the printer's answer
public String _requeststatus() throws Exception {
// Command 74 with no data at level 0, used by the job subs as a waiting step.
return _sendcommand(_buildcommand(_statuscommand, ""), 0);
}
public String startReport() throws Exception {
return _requeststatus();
}
public String _clearqueue() throws Exception {
return _requeststatus();
}
public String _sendnonfiscalopenprefix() throws Exception {
return _requeststatus();
}
public String _sendnonfiscalopensuffix() throws Exception {
return _requeststatus();
}
public String _sendnonfiscalcloseprefix() throws Exception {
return _requeststatus();
}
public String prepareFiscal() throws Exception {
return _requeststatus();
}
public String clearFiscalState() throws Exception {
return _requeststatus();
}
public String finishFiscal() throws Exception {
return _requeststatus();
}

// ---- receiving ----
// Collects the bytes; each frame 01 ... 03 goes to GetAnswer, SYN goes on its own, NAK resends.
public String _printertx_newdata(byte[] _buffer) throws Exception {
// Null or empty input changes nothing.
if (_buffer == null || _buffer.length == 0) {
return "";
}
// New bytes join any partial frame left over from the previous call.
_rxbuffer.append(new String(_buffer, settingsMap));
String _s = _rxbuffer.toString();
int _consumed = 0;
for (int _p = 0; _p < _s.length(); _p++) {
char _ch = _s.charAt(_p);
// A SYN at any position is handed on alone.
if (_ch == (char) _shortanswercode) {
_consumed = _p + 1;
_getanswer(String.valueOf(_ch));
} else if (_ch == (char) 0x15) {
// A NAK resends the last written frame without pushing another level.
_consumed = _p + 1;
if (_lastframe.length() > 0) {
_writeframe(_lastframe);
}
} else if (_ch == (char) terminatorCode) {
// The frame starts at the last start byte before the terminator. If none is found after the
// consumed part, it starts right after that part.
int _start = _s.lastIndexOf((char) startCode, _p);
if (_start < _consumed) {
_start = _consumed;
}
String _frame = _s.substring(_start, _p);
_consumed = _p + 1;
_getanswer(_frame);
}
}
// Consumed characters are removed, and anything after the last terminator waits for more data.
if (_consumed > 0) {
_rxbuffer.delete(0, _consumed);
}
return "";
}
public String _printertx_error() throws Exception {
runConnectionCheck();
return "";
}
public String _printertx_terminated() throws Exception {
// The end of the stream is ignored here.
return "";
}
// end of a parsed answer: publish its fields and raise the waiting level
public String _completerequest() throws Exception {
// _reply gets the fields and answerPayload gets the raw data text before the level is raised.
_reply = _answertokens;
answerPayload = _answertext;
return dispatchAnswers();
}
public String _startqueue() throws Exception {
return dispatchAnswers();
}
public boolean _isflagset(String _flag) throws Exception {
return _isbitset(_flag);
}
public void closeConnection() throws Exception {
// Posted, so CommandIsDone runs after the current sub returns.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
public void finishFooter() throws Exception {
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}

// ---- text ----
// cut to the line width
public String fitToWidth(String _text, int _width) throws Exception {
// Non-positive widths leave the text unchanged; ("Hello", 3) gives "Hel".
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String formatText(String _text, int _width) throws Exception {
return fitToWidth(_text, _width);
}
public String _fiscalencode(String _text, int _width) throws Exception {
return fitToWidth(_text, _width);
}
public String _prepareitemname(String _text, int _width) throws Exception {
return fitToWidth(_text, _width);
}

// ---- tunes (0x50 "note\t200\t" per note, see PlayMusic) ----
public void _playmusic(String _s, int _nextwaitforlevel) throws Exception {
// no notes: only the waiting level is raised
if (_s == null || _s.length() == 0) {
answerQueue.InsertAt(0, _nextwaitforlevel);
dispatchAnswers();
return;
}
// Otherwise the notes are sent one by one, and the level is raised after the last one.
new ResumableSub_PlayMusic(this, _s, _nextwaitforlevel).resume(ba, null);
}
public void _sendtune(String _tune, Object _level) throws Exception {
// Same level rule as _sendcommand: values that are not numbers count as 0.
_playmusic(_tune, _level instanceof Number ? ((Number) _level).intValue() : 0);
}
public void sendTune(String _tune, Object _level) throws Exception {
_sendtune(_tune, _level);
}
public void playTune(String _tune, Object _level) throws Exception {
_sendtune(_tune, _level);
}
public void _playmelody(String _tune, Object _level) throws Exception {
_sendtune(_tune, _level);
}
public void tuneFiscal(String _tune, Object _level) throws Exception {
_sendtune(_tune, _level);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void nonFiscalOpen(printermain._tprnjobnonfiscalopen _job) throws Exception {
new ResumableSub_NonFiscalOpen(this, _job).resume(ba, null);
}
public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext _job) throws Exception {
new ResumableSub_NonFiscalPrintText(this, _job).resume(ba, null);
}
public void nonFiscalClose(printermain._tprnjobnonfiscalclose _job) throws Exception {
new ResumableSub_NonFiscalClose(this, _job).resume(ba, null);
}
public void printBarcode(printermain._tprnjobprintbarcode _job) throws Exception {
new ResumableSub_PrintBarcode(this, _job).resume(ba, null);
}
public void printReport(printermain._tprnjobreport _job) throws Exception {
new ResumableSub_Reports(this, _job).resume(ba, null);
}
public void payInOut(printermain._tprnjobpayinout _job) throws Exception {
new ResumableSub_PayInOut(this, _job).resume(ba, null);
}
public void openCashDrawer(printermain._tprnjobcashdraweropen _job) throws Exception {
_cashdraweropen(_job);
}
public void completeOperation(printermain._tprnjobcompleteoperation _job) throws Exception {
// Saving the operation sends nothing to the printer.
saveOperation(_job);
}
public void _sendheader() throws Exception {
// Starts the header loop, which ends by posting CommandIsDone.
new ResumableSub_SendHeader(this).resume(ba, null);
}
public void _sendfooter() throws Exception {
new ResumableSub_SendFooter(this).resume(ba, null);
}

}
