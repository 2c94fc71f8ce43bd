/*
 * Runs print jobs on a fiscal receipt printer over Bluetooth serial, a TCP socket or USB serial.
 * _addjob queues job objects and _dojobs connects. RemoteDevice_Connected then retries or prompts
 * on failure, CheckAndPrepareThePrinter closes any open receipt mode, and ExecuteTask runs one job
 * sub at a time, waiting for CommandIsDone after each. Job subs send frames from _buildframe
 * through _sendcommand, which queues an answer level, and wait for the matching
 * AnswerArrivedL0/L1/L2. _printertx_newdata cuts incoming text into answers, GetAnswer extracts
 * the status bytes and data, and _dispatchanswer raises the event. Many fields alias shared
 * objects, so _syncsettings must run after any setter; _dojobs runs it first.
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
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;

/**
 * Instances are driven by name. callSub maps a fixed set of upper-case sub names to methods, and
 * the framework raises events such as RemoteDevice_Connected, PrinterTX_NewData and
 * USBSerial_DataAvailable on the matching lower-case methods.
 */
public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by every instance. The first instance fills it through loadHtSubs from this class's
     * methods, and later instances hand the filled table to their BA instead of scanning the class
     * again.
     */
    private static HashMap<String, Method> htSubs;

// Added at merge time: no piece of this class held the standard B4A innerInitialize.
private void innerInitialize(BA _ba) throws Exception{
// Creates this instance's BA only once. A second call keeps the existing BA but still reruns
// _class_globals below, which replaces every object that sub creates.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdaisyro");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals sub is called by reflection; otherwise it is raised as the
// class_globals event. Either way it runs before _initialize initializes the lists and maps and
// sets up the aliases.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdaisyro.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
    public Common __c = null;
    /**
     * Points at the same printermain as _printermain once _initialize has run.
     */
    public printermain _printer = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _pendingsub = null;
    public int _status = 0;
    public Map _options = null;
    public int _timeout = 0;
    public int _retries = 0;
    public int _connectstate = 0;
    public boolean _busy = false;
    /**
     * Holds delayed commands (_tdelayedcommand) to be sent inside the open receipt. FiscalOpen
     * clears it and may add one, and FiscalSellItem adds the sale of each item. FiscalPayment
     * sends and removes the entries in insertion order before it sends the payment frame.
     */
    public List _commandqueue = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    // character code -> byte used when re-encoding text for the printer
    public Map _cpmap = null;
    /**
     * Model id of the one printer this class handles. _initialize sets it to the index printermain
     * passed in, or to -1 when the model is refused. _setselected_printer acts only when its
     * argument equals this value, and getPage lists the model only when the value is not negative.
     */
    public int _daisyexpertsx_usb = 0;
    public String _devicename = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    /**
     * After _initialize this is the same AsyncStreams object as _asyncstreams, _astreams and
     * streams.
     */
    public AsyncStreams _stream = null;
    public int _baudrate = 0;
    public StringBuilderWrapper _rxbuffer = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conn_usb = 0;
    public int _seq = 0;
    public int _lastcmd = 0;
    public int _errorcode = 0;
    public int _linewidth = 0;
    public int _charsperline = 0;
    public int _receiptnumber = 0;
    public int _itemcount = 0;
    public int _paymentcount = 0;
    public int _vatgroup = 0;
    public int _department = 0;
    public int _fontsize = 0;
    public int _textalign = 0;
    public int _leftmargin = 0;
    public int _bold = 0;
    public int _underline = 0;
    public int _doubleheight = 0;
    public int _doublewidth = 0;
    public int _inverted = 0;
    public int _codepage = 0;
    public int _cutmode = 0;
    public int _drawer = 0;
    public int _barcodetype = 0;
    public int _barcodeheight = 0;
    public int _barcodewidth = 0;
    public int _qrsize = 0;
    public byte _endbyte = 0;
    /**
     * _hasflag reads these flags as a status byte number followed by a bit number. "20" tests byte
     * 2 with mask 1, "23" tests byte 2 with mask 8, and "25" tests byte 2 with mask 32.
     */
    public String _flag_nopaper = "";
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _statusflags = "";
    public String _lastresponse = "";
    public long _lastcommandtime = 0L;
    public String[] _responsefields = null;
    public byte[] _responsebuffer = null;
    public int _responselength = 0;

    public printermain _printermain = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _commandstate = 0;
    public Map _settings = null;
    public int _step = 0;
    public int _expectedlength = 0;
    public int _receivedcount = 0;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public AsyncStreams _astreams = null;
// Declared at merge time: _class_globals initialises these, but no piece declared them.
public StringBuilderWrapper _buffer = null;
public int _bufferposition = 0;
/**
 * Each _cmd_x.. value is the number written in its hex suffix, e.g. _cmd_x6b = 107 = 0x6B. The
 * same codes appear again in the command fields near the end of the class, such as itemCommand =
 * 107.
 */
public int _cmd_x26 = 0;
public int _cmd_x27 = 0;
public int _cmd_x2a = 0;
public int _cmd_x30 = 0;
public int _cmd_x35 = 0;
public int _cmd_x36 = 0;
public int _cmd_x38 = 0;
public int _cmd_x39 = 0;
public int _cmd_x3a = 0;
public int _cmd_x3e = 0;
public int _cmd_x45 = 0;
public int _cmd_x46 = 0;
public int _cmd_x4a = 0;
public int _cmd_x54 = 0;
public int _cmd_x6a = 0;
public int _cmd_x6b = 0;
public int _cmd_x6f = 0;
public int _cmd_x83 = 0;
public int _cmd_x98 = 0;
public int _cmd_xc4 = 0;
public String _errormessage = "";
public String[] _fields = null;
public List _items = null;
public long _lasttime = 0L;
public int _maxtextlength = 0;
public List _payments = null;
public int _receipt_fiscal = 0;
public int _receipt_none = 0;
public int _receipt_nonfiscal = 0;
public String _response = "";
public String _separator = "";
/**
 * Indexes into the six-byte status array, within 0 to 5.
 */
public int _statusbyte0 = 0;
public int _statusbyte1 = 0;
public int _statusbyte3 = 0;
public int _statusbyte4 = 0;
public int _statusbyte5 = 0;
public byte[] _statusbytes = null;

    /**
     * Called through innerInitialize to give every global its starting object or value. The Lists
     * and Maps created here are not yet initialized; _initialize calls Initialize on those it
     * uses.
     */
    public String _class_globals() throws Exception {
        _printermain = new printermain();
        _statusitem = new printerstatussvitem();
        _resumablesub = new Common.ResumableSubWrapper();
        _commandstate = 0;
        _settings = new Map();
        _step = 0;
        _expectedlength = 0;
        _receivedcount = 0;
        _busy = false;
        _commandqueue = new List();
        _scripts = new printermain._printerscripts();
        _connectionparameters = new printermain._tconnectionparameters();
        _deviceparameters = new printermain._tdeviceparameters();
        _options = new Map();
        _daisyexpertsx_usb = 0;
        _lastresponse = "";
        _bluetoothadmin = new Serial.BluetoothAdmin();
        _serial = new Serial();
        _socket = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _astreams = new AsyncStreams();
        // 3 is the value _conn_com receives a few lines below, so _dojobs takes its USB serial
        // branch unless _connectionType is changed. _setselected_printer sets this same value.
        _connectionType = 3;
        _buffer = new StringBuilderWrapper();
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _bufferposition = 0;
        // printer command codes
        _cmd_x30 = 48;
        _cmd_x3a = 58;
        _cmd_x36 = 54;
        _cmd_x35 = 53;
        _cmd_x38 = 56;
        _cmd_x6b = 107;
        _cmd_x83 = 131;
        _cmd_xc4 = 196;
        _cmd_x98 = 152;
        _cmd_x39 = 57;
        _cmd_x26 = 38;
        _cmd_x2a = 42;
        _cmd_x27 = 39;
        _cmd_x45 = 69;
        _cmd_x6f = 111;
        _cmd_x54 = 84;
        _cmd_x3e = 62;
        _cmd_x4a = 74;
        _cmd_x46 = 70;
        _cmd_x6a = 106;
        _statusbyte0 = 0;
        _statusbyte1 = 1;
        _statusbyte5 = 5;
        _statusbyte4 = 4;
        _statusbyte3 = 3;
        _maxtextlength = 22;
        _flag_nopaper = "20";
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        _separator = ",";
        _response = "";
        _lasttime = 0L;
        Arrays.fill(_fields = new String[0],
                "");
        // Six bytes, which matches the 0..5 loops in GetAnswer that clear and fill them.
        _statusbytes = new byte[6];
        _errorcode = 0;
        _errormessage = "";
        _items = new List();
        _payments = new List();
        _receipt_none = 0;
        _receipt_fiscal = 1;
        _receipt_nonfiscal = 2;
        // Merged from the other pieces: fields they declare, initialised the B4A way.
        _printer = new printermain();
        _pendingsub = new Common.ResumableSubWrapper();
        _status = 0;
        _timeout = 0;
        _retries = 0;
        _connectstate = 0;
        _connectionparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _cpmap = new Map();
        _devicename = "";
        _btadmin = new Serial.BluetoothAdmin();
        _stream = new AsyncStreams();
        _baudrate = 0;
        _rxbuffer = new StringBuilderWrapper();
        _conn_usb = 0;
        _seq = 0;
        _lastcmd = 0;
        _linewidth = 0;
        _charsperline = 0;
        _receiptnumber = 0;
        _itemcount = 0;
        _paymentcount = 0;
        _vatgroup = 0;
        _department = 0;
        _fontsize = 0;
        _textalign = 0;
        _leftmargin = 0;
        _bold = 0;
        _underline = 0;
        _doubleheight = 0;
        _doublewidth = 0;
        _inverted = 0;
        _codepage = 0;
        _cutmode = 0;
        _drawer = 0;
        _barcodetype = 0;
        _barcodeheight = 0;
        _barcodewidth = 0;
        _qrsize = 0;
        _endbyte = (byte) 0;
        _statusflags = "";
        _lastcommandtime = 0L;
        java.util.Arrays.fill(_responsefields = new String[0],"");
        _responsebuffer = new byte[0];
        _responselength = 0;
        // _initialize later sets _resultText, and _syncsettings copies it into _encoding. Both
        // _buildframe and _printertx_newdata use _encoding.
        _encoding = "";
        _statusItem = new printerstatussvitem();
        _printerCommandSet = 0;
        _selectedPrinter = 0;
        _daisyActive = false;
        _printerScripts = new printermain._printerscripts();
        _connectionParameters = new printermain._tconnectionparameters();
        _deviceParameters = new printermain._tdeviceparameters();
        _deviceSettings = new Map();
        _resultText = "";
        // _initialize replaces this with the _jobs list, so clearing _pendingcommands clears the
        // job queue.
        _pendingcommands = new List();
        _serialport = new Serial();
        _asyncstreams = new AsyncStreams();
        // The count starts at 0, so the first failed connection goes straight to the user prompt
        // in RemoteDevice_Connected. A successful connection or that prompt sets it to 3.
        _connectionattempts = 0;
        _connectionmode = 0;
        _printercommandset = 0;
        statusItem = new printerstatussvitem();
        waitWrapper = new Common.ResumableSubWrapper();
        _answerparts = new List();
        _chars = "";
        deviceParams = new printermain._tdeviceparameters();
        _jobs = new List();
        _connection = new printermain._tconnectionparameters();
        // _initialize replaces this with _jobs, and ExecuteTask takes jobs from it.
        jobs = new List();
        serial = new Serial();
        socket = new SocketWrapper();
        usbSerial = new felUsbSerial();
        streams = new AsyncStreams();
        connectionMode = 0;
        return "";
    }

	// Character set used to turn frame text into bytes and back
	public String _encoding = "";

	/**
	 * Fills an ECR info record, using DateTime.Now in ticks as the real time, queues
	 * CommandIsDone, and then calls main's Print_SaveOperationToFile when that sub exists. The
	 * save call runs synchronously here. CommandIsDone is delivered only after the current code
	 * returns, so ExecuteTask resumes after the save.
	 */
	public String _jobcompleted(printermain._tprnjobcompleteoperation _operation) throws Exception {
		printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
		_ecrinfo.Initialize();
		_ecrinfo.ECRID = BA.NumberToString(123);
		_ecrinfo.LastReceipt = 505L;
		_ecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
		Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", _ecrinfo);
		}
		return "";
	}

	/**
	 * Starts ResumableSub_ConnectionError, which asks the user and then retries or drops the jobs.
	 * It is reached from the PrinterTX error event.
	 */
	public void _connectionerror() throws Exception {
		new ResumableSub_ConnectionError(this).resume(ba, null);
	}

	// Hands the received answer to the handler of the level queued first
	public String _dispatchanswer() throws Exception {
		// Reads index 0, which _sendcommand fills with the most recently queued level. Example:
		// levels [2, 0] raise AnswerArrivedL2 with _answer and leave [0]. With no pending level,
		// the answer still goes to AnswerArrivedL0.
		if (_answerlevels.getSize() > 0) {
			// A level other than 0, 1 or 2 maps to -1. No event is raised in that case, yet the
			// entry is still removed below.
			int level = BA.switchObjectToInt(_answerlevels.Get(0), 0, 1, 2);
			if (level != 0) {
				if (level != 1) {
					if (level == 2) {
						Common.CallSubDelayed2(ba, this, "AnswerArrivedL2", _answer);
					}
				} else {
					Common.CallSubDelayed2(ba, this, "AnswerArrivedL1", _answer);
				}
			} else {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answer);
			}
			_answerlevels.RemoveAt(0);
		} else {
			Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answer);
		}
		return "";
	}

	// Builds a command frame: preamble, length, sequence, command, data, postamble, checksum, terminator
	public String _buildframe(int _command, String _data) throws Exception {
		ByteConverter converter = new ByteConverter();
		// Stored so ResumableSub_GetAnswer can rebuild and resend this command after a paper
		// error. Every builder alias goes through here, so the values of the last built frame win.
		_lastcommand = _command;
		_lastdata = _data;
		String preamble = BA.ObjectToString(Common.Chr(_preamble));
		// One character whose code is the data length plus 4 plus 32; example: data "1,1,1" gives
		// 5 + 4 + 32 = 41. _data.length() counts characters before encoding, which equals the byte
		// count for a single-byte set such as windows-1251.
		String length = BA.ObjectToString(Common.Chr(_data.length() + 4 + 32));
		// Advances the shared counter _x, so every built frame, resends included, gets the next
		// sequence character.
		String sequence = _nextsequence();
		// Starts the checksum at position 1, right after the preamble.
		int index = 1;
		byte[] commandBytes = new byte[1];
		int sum = 0;
		commandBytes[0] = (byte) _command;
		// Converting through ISO-8859-1 maps each byte to the character with the same code. The
		// frame string therefore stays one character per wire byte.
		String frame = preamble + length + sequence + converter.StringFromBytes(commandBytes, "ISO-8859-1")
				+ converter.StringFromBytes(converter.StringToBytes(_data, _encoding), "ISO-8859-1")
				+ BA.ObjectToString(Common.Chr(_postamble));
		// The frame holds one character per byte, with the data already encoded in _encoding, so
		// each character's code is the byte that is sent.
		byte[] bytes = frame.getBytes("ISO-8859-1");
		// Index of the postamble, which is the last byte the checksum loop adds.
		int last = bytes.length - 1;
		// The checksum covers every byte after the preamble, taken as unsigned
		for (; index <= last; index++) {
			if (bytes[index] >= 0) {
				sum += bytes[index];
			} else {
				// Adding 256 turns a signed Java byte back into 0..255; e.g. byte -21 counts as
				// 235.
				sum = sum + bytes[index] + 256;
			}
		}
		// Splits the sum into its high and low bytes, and each of the four checksum characters is
		// one nibble ORed with 0x30. Example: sum 419 = 0x01A3 gives high 1 and low 163, which
		// produce the characters '0', '1', ':' (58) and '3'. Because each nibble is below 16, the
		// OR equals adding 48.
		int high = (int) (sum / 256.0);
		int low = sum % 256;
		String checksum = BA.ObjectToString(Common.Chr(Bit.Or((int) (high / 16.0), 48)));
		checksum = checksum + BA.ObjectToString(Common.Chr(Bit.Or(high % 16, 48)));
		String lowHigh = BA.ObjectToString(Common.Chr(Bit.Or((int) (low / 16.0), 48)));
		checksum = checksum + lowHigh + BA.ObjectToString(Common.Chr(Bit.Or(low % 16, 48)));
		// The terminator follows the checksum. _writeframe later turns the whole string back into
		// bytes with ISO-8859-1.
		return frame + checksum + BA.ObjectToString(Common.Chr(_terminator));
	}
    public printerstatussvitem _statusItem = null;
    /**
     * _syncsettings copies this into _printercommandset, which NonFiscalPrintText uses to pick its
     * entry in printerconstants.commandSets.
     */
    public int _printerCommandSet = 0;
    public int _selectedPrinter = 0;
    public boolean _daisyActive = false;
    public printermain._printerscripts _printerScripts = null;
    public printermain._tconnectionparameters _connectionParameters = null;
    public printermain._tdeviceparameters _deviceParameters = null;
    public Map _deviceSettings = null;
    /**
     * Holds the character set name. _initialize sets it to windows-1251 and _setselected_printer
     * may replace it. _syncsettings copies it into _encoding when it is not empty, and GetAnswer
     * uses it directly to turn an answer back into bytes.
     */
    public String _resultText = "";
    public int _connectionType = 0;

    // Cycles a character through the codes 32..111 and returns it
    public String getLogicalCursor() throws Exception{
        // Example: _x starts at 31, so the first call returns character 32. After 111, the next
        // call wraps back to 32.
        _x = _x + 1;
        if (_x < 32) _x = 32;
        if (_x > 32+79) _x = 32;
        return BA.ObjectToString(Common.Chr(_x));
    }

    /**
     * Only stores the reference. _connection, _connectionparameters and _connectionparams follow
     * it on the next _syncsettings, which _dojobs runs before connecting.
     */
    public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _cp) throws Exception{
        _connectionParameters = _cp;
        return "";
    }

    /**
     * Writes into the shared device-parameter object, which _deviceparameters, _deviceparams and
     * deviceParams alias after _initialize. FiscalChars limits item names, and NonFiscalChars
     * limits text lines.
     */
    public String _setcharlimits(int _fiscal,int _nonfiscal) throws Exception{
        _deviceParameters.FiscalChars = _fiscal;
        _deviceParameters.NonFiscalChars = _nonfiscal;
        return "";
    }

    public String _setselected_printer(int _aprinter) throws Exception{
        _selectedPrinter = _aprinter;
        // switchObjectToInt returns 0 only when _aprinter equals _daisyexpertsx_usb. Any other
        // value leaves every setting except _selectedPrinter unchanged.
        switch (BA.switchObjectToInt(Integer.valueOf(_aprinter), Integer.valueOf(_daisyexpertsx_usb))) {
        case 0: {
            _setcharlimits((int) (20),(int) (28));
            _daisyActive = __c.True;
            // The character set name comes from utilities._tocharset. _syncsettings copies it into
            // _encoding only if it is not empty; otherwise the previous encoding stays.
            _resultText = utilities._tocharset(ba,"windows-1251");
            _connectionType = _conn_com;
            // _deviceSettings must already be initialized, which _initialize does. These three
            // keys are what _getdevice_settingsrequirements returns to the caller.
            _deviceSettings.Clear();
            _deviceSettings.Put((Object)(main._ps_baudrate),(Object)("9600"));
            _deviceSettings.Put((Object)(main._ps_userid),(Object)("1"));
            _deviceSettings.Put((Object)(main._ps_password),(Object)("1"));
            _printerCommandSet = printerconstants._esc_pos_0;
            break; }
        }
        return "";
    }

    public String _setstatus_item(valnovio.AxisCloud.printerstatussvitem _item) throws Exception{
        _statusItem = _item;
        return "";
    }

    /**
     * Raised for the USBSerial event name given in _dojobs. USB input feeds the same parser as the
     * AsyncStreams input of the other links.
     */
    public String _usbserial_dataavailable(byte[] _buffer) throws Exception{
        _printertx_newdata(_buffer);
        return "";
    }

    /**
     * Maps the upper-case sub names to methods and casts each argument to its declared type;
     * SETSELECTED_PRINTER receives a Number. Any other name returns SubNotFound.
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
     * The bodies are empty because the resumable subs wait for these events with WaitFor. The
     * single argument passed with CallSubDelayed2 reaches the suspended sub as result[0].
     */
    public void _answerarrivedl0(String _answer) throws Exception {}

    public void _answerarrivedl1(String _answer) throws Exception {}

    public void _answerarrivedl2(String _answer) throws Exception {}

    /**
     * CommandIsDone ends each job, and ExecuteTask waits for it after starting a job sub.
     */
    public void _commandisdone(String _code) throws Exception {}

    public void _complete(int _resultcode) throws Exception {}

    /**
     * The subs waiting on useraction_click read the action code passed here as an Integer.
     */
    public void _useraction_click(int _action) throws Exception {}

/**
 * Prints the header lines one by one. Each group from scriptmaster._splitintogroups is cut to
 * NonFiscalChars, framed with _commandset and sent at level _sendmode (1), and the loop waits for
 * AnswerArrivedL1 before the next line. An empty group list goes straight to _finishjob.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(valnovio.AxisCloud.printerdaisyro parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        String _text = "";
        BA.IterableList group;
        int groupLen,index;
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
                // Split the header text into lines that fit the fiscal line width
                group = scriptmaster._splitintogroups(ba,parent._printerScripts.Headers,parent._deviceParameters.FiscalChars,parent._printerCommandSet);
                index = 0;
                groupLen = group.getSize();
                this.state = 5;
                break;

            case 3:
                this.state = 6;
                // _wraptext only truncates to the width; it never breaks a line in two.
                _text = parent._wraptext(_text,parent._deviceParameters.NonFiscalChars);
                parent._sendline(parent._formatline(parent._commandset,_text),parent._sendmode);
                // Level 1 matches _sendmode, so _dispatchanswer raises AnswerArrivedL1 for this
                // line's answer.
                Common.WaitFor("answerarrivedl1", ba, this, null);
                this.state = 7;
                return;

            case 4:
                this.state = -1;
                parent._finishjob();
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

            default:
                break;
        }
    }
}
    }
/**
 * Same loop as ResumableSub_SendHeader, run over the footer text instead of the header.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(valnovio.AxisCloud.printerdaisyro parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        String _text = "";
        BA.IterableList group;
        int groupLen,index;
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
                // Split the footer text into lines that fit the fiscal line width
                group = scriptmaster._splitintogroups(ba,parent._printerScripts.Footers,parent._deviceParameters.FiscalChars,parent._printerCommandSet);
                index = 0;
                groupLen = group.getSize();
                this.state = 5;
                break;

            case 3:
                this.state = 6;
                _text = parent._wraptext(_text,parent._deviceParameters.NonFiscalChars);
                parent._sendline(parent._formatline(parent._commandset,_text),parent._sendmode);
                Common.WaitFor("answerarrivedl1", ba, this, null);
                this.state = 7;
                return;

            case 4:
                this.state = -1;
                parent._finishjob();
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

            default:
                break;
        }
    }
}
    }
        
  /**
   * Runs a report job; _printreport fills parent and _job before the first resume. A Z report
   * sends the report frames and then programs a grid of entries. An X report sends a single frame,
   * and any other ReportType only signals CommandIsDone.
   */
  public static class ResumableSub_Reports extends BA.ResumableSub {
    valnovio.AxisCloud.printerdaisyro parent;
    valnovio.AxisCloud.printermain._tprnjobreport _job;
    String _result = "";
    String[] _taxgroups = null;
    String[] _measures = null;
    int _i = 0;
    int _j = 0;
    int _k = 0;
    int measureLimit;
    int taxGroupLimit;
    int measureStep;
    int taxGroupStep;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // openPrinter sends nothing. It queues an AnswerArrivedL0 that is delivered
                    // after this resume returns, so the WaitFor registered on the next line still
                    // receives it.
                    this.parent.openPrinter();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 15;
                    return;
                case 15:
                    this.state = 1;
                    this._result = (String) result[0];
                // State 15 falls through into this case without a break.
                case 1:
                    //select
                    this.state = 14;
                    // Index 0 is a Z report and 1 an X report. -1 leaves state 14, which only ends
                    // the job.
                    switch (BA.switchObjectToInt(_job.ReportType,parent.reportConstants._rpt_zreport,parent.reportConstants._rpt_xreport)) {
                    case 0: {
                        this.state = 3;
                        break;
                    }
                    case 1: {
                        this.state = 13;
                        break;
                    }
                }
                continue;
                case 3:
                    this.state = 4;
                    // In order, the Z path sends deviceHandle with "0", then deviceHandle with
                    // "Z". Next come four lineHandle frames P1..P4, each holding a unit name, a
                    // TAB and a digit, and then the 16 grid frames. Each frame waits for its
                    // AnswerArrivedL0 before the next is sent.
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.deviceHandle,"0"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 16;
                    return;
                case 16:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.deviceHandle,"Z"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 17;
                    return;
                case 17:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P1,buc"+BA.ObjectToString(Common.Chr((int) (9)))+"1"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 18;
                    return;
                case 18:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P2,kg"+BA.ObjectToString(Common.Chr((int) (9)))+"3"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 19;
                    return;
                case 19:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P3,lit"+BA.ObjectToString(Common.Chr((int) (9)))+"3"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 20;
                    return;
                case 20:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P4,met"+BA.ObjectToString(Common.Chr((int) (9)))+"3"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 21;
                    return;
                case 21:
                    this.state = 4;
                    this._result = (String) result[0];
                    _taxgroups = new String[(int) (0)];
                    Arrays.fill(_taxgroups,"");
                    // Four tax groups and four measures give the 16 grid entries of the nested
                    // loop below.
                    _taxgroups = Common.Regex.Split(",","A,B,C,D");
                    _measures = new String[(int) (0)];
                    Arrays.fill(_measures,"");
                    _measures = Common.Regex.Split(",","1,2,3,4");
                    _i = 0;
                    _j = 0;
                    _k = 0;
                    if (true) break;

case 4:
//for
this.state = 11;
measureStep = 1;
// Outer loop over measure indexes 0..3. The step is fixed at 1, so only the first half of the loop
// condition applies.
measureLimit = (int) (_measures.length-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 11;
if ((measureStep > 0 && _i <= measureLimit) || (measureStep < 0 && _i >= measureLimit)) this.state = 6;
if (true) break;

case 23:
this.state = 22;
_i = _i + measureStep ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//for
this.state = 10;
taxGroupStep = 1;
// Inner loop over tax group indexes 0..3 for the current measure.
taxGroupLimit = (int) (_taxgroups.length-1);
_j = (int) (0) ;
this.state = 24;
if (true) break;

case 25:
this.state = 24;
_j = _j + taxGroupStep ;
if (true) break;

case 24:
this.state = 10;
if ((taxGroupStep > 0 && _j <= taxGroupLimit) || (taxGroupStep < 0 && _j >= taxGroupLimit)) this.state = 9;
if (true) break;

case 9:
this.state = 25;
// one entry per measure and tax group combination, numbered from 1
_k = (int) (_i*_taxgroups.length+_j+1);
// Example: _i = 1 (measure "2") and _j = 2 (group "C") give _k = 7 and the data "P7,D7", LF,
// "C,0,9,2". FiscalSellItem uses the same numbering: VATIndex 3 (C, base 3) with a "kg" measure
// gives department 3 + 4 = 7.
this.parent.sendCommand(this.parent.buildCommand(this.parent.pageHandle,"P"+BA.NumberToString(_k)+",D"+BA.NumberToString(_k)+BA.ObjectToString(Common.Chr((int) (10)))+_taxgroups[_j]+",0,9,"+_measures[_i]),this.parent.port);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 25;
this._result = (String) result[0];
if (true) break;
case 10:
this.state = 23;
if (true) break;
case 11:
this.state = 14;
if (true) break;
case 13:
this.state = 14;
// An X report is a single deviceHandle frame carrying "2".
this.parent.sendCommand(this.parent.buildCommand(this.parent.deviceHandle,"2"),this.parent.port);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 14;
this._result = (String) result[0];
if (true) break;
case 14:
this.state = -1;
// Every path reaches this point, including an unknown ReportType.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");

            }
        }
    }
  }
    public constants reportConstants = null;
public List _pendingcommands = null;
public Serial _serialport = null;
public AsyncStreams _asyncstreams = null;
public int _connectionattempts = 0;
public int _connectionmode = 0;
public printerconstants _constants = null;
public utilities _utils = null;

/**
 * Handles the outcome of a connection attempt. On success it waits, attaches AsyncStreams for
 * Bluetooth or LAN, resets the attempt count to 3 and prepares the printer. On failure it closes
 * the link, retries through _dojobs while attempts remain, and otherwise asks the user whether to
 * retry or abort.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(printerdaisyro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
printerdaisyro parent;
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
this.state = 11;
// Mode values map to 0 for Bluetooth, 1 for LAN and 2 for USB serial. An unknown mode skips
// straight to state 11.
switch (BA.switchObjectToInt(parent._connectionmode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
case 2: {
this.state = 10;
break; }
}
if (true) break;

case 6:
this.state = 11;
// Bluetooth waits 999 ms before opening the streams; the other links wait 100 ms.
Common.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
// Both links use the event name PrinterTX, so their input reaches _printertx_newdata and their
// failures reach _printertx_error.
parent._asyncstreams.Initialize(ba,parent._serialport.getInputStream(),parent._serialport.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
this.state = 11;
Common.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
parent._asyncstreams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
this.state = 11;
Common.Sleep(ba,this,100);
this.state = 36;
return;
// USB gets no AsyncStreams, because StartReading in _dojobs already delivers
// USBSerial_DataAvailable.
case 36:
this.state = 11;
 if (true) break;

case 11:
this.state = 33;
// A success restores three automatic retries for the next failure.
parent._connectionattempts = 3;
parent._onconnected();
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 21;
switch (BA.switchObjectToInt(parent._connectionmode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
break; }
case 1: {
this.state = 18;
break; }
case 2: {
this.state = 20;
break; }
}
if (true) break;

case 16:
this.state = 21;
parent._serialport.Disconnect();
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
//retry while attempts are left, else ask the user
this.state = 32;
// Example: after a success the count is 3, so each of the next three failures logs, waits 300 ms,
// decrements the count and reconnects. The fourth failure, with the count at 0, shows the prompt
// and sets the count back to 3.
if (parent._connectionattempts>0) {
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
utilities._log(ba,"Connection atempt N:"+BA.NumberToString(parent._connectionattempts));
Common.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
parent._connectionattempts--;
// _dojobs reconnects, and this sub runs again with the new outcome.
parent._dojobs();
 if (true) break;

case 25:
this.state = 26;
parent._connectionattempts = 3;
utilities._log(ba,"No connection to the printer");
// _showerror raises UserAction_Click only when the status item is initialized; until then this sub
// stays suspended.
parent._showerror(printerconstants._err_nocommunication);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
if (true) break;

case 26:
this.state = 31;
// Retry reconnects with three attempts left. Abort empties _pendingcommands, which _initialize
// made the same list as _jobs, so the queued jobs are dropped. Any other action ends the sub with
// nothing done.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 28;
break; }
case 1: {
this.state = 30;
break; }
}
if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
parent._pendingcommands.Clear();
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Prints a barcode through _printerstream frames and chooses its type from the content. Numeric
 * text of 3 to 31 digits is typed by its length; anything else is sent as type "4" with a trailing
 * field.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerdaisyro parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerdaisyro parent;
printermain._tprnjobprintbarcode _job;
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
//numeric barcodes of 3 to 31 digits get a type by their length, all others type 4
this.state = 14;
// The pattern also matches empty text, but the length test rejects it.
if (Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) {
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Example: 8 digits give type "1", 13 digits give type "2", and any other numeric length gives
// type "3". "5901234123457" is sent as "2,5901234123457".
switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
default: {
this.state = 10;
break; }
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
// _printerstream is the command code 84 passed to writeLine, which is another alias of
// _buildframe. The data joins the type and the barcode with _commandprefix.
parent.sendCommand(parent.writeLine(parent._printerstream,_barcodetype+parent._commandprefix+_job.Barcode),0);
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// Example: "ABC-1" is sent as "4,ABC-1,4".
parent.sendCommand(parent.writeLine(parent._printerstream,_barcodetype+parent._commandprefix+_job.Barcode+parent._commandprefix+"4"),0);
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
if (true) break;

case 14:
this.state = -1;
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
    public int _printercommandset = 0;
    public scriptmaster _scriptmaster = null;

    /**
     * Pay-in or pay-out, run after the local L0 resume from _preparecommand. PayType 1 sends
     * PaySum and PayType 2 sends its negation with _cfiscalpayin; the closing frame is then sent
     * for every PayType, so other values send only that frame. Example: PaySum 12.5 with PayType 2
     * sends "-12.5".
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobpayinout _job;

        public ResumableSub_PayInOut(printerdaisyro parent, printermain._tprnjobpayinout _job) {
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
                        // _preparecommand writes nothing; it only makes AnswerArrivedL0 fire after
                        // this resume returns.
                        parent._preparecommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 8;
                        return;
                    case 1:
                        // PayType 1: cash in
                        state = 4;
                        if (_job.PayType == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._sendcommand(parent._buildcommand(parent._cfiscalpayin,
                                BA.NumberToString(_job.PaySum)),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 9;
                        return;
                    case 4:
                        // PayType 2: cash out, sent as a negative amount
                        state = 7;
                        if (_job.PayType == 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._sendcommand(parent._buildcommand(parent._cfiscalpayin,
                                BA.NumberToString(-_job.PaySum)),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 10;
                        return;
                    case 7:
                        state = -1;
                        // The closing frame carries no data and is answered at level 0.
                        parent._sendcommand(parent._buildcommand(parent._cpayinoutclose, ""),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 11;
                        return;
                    case 8:
                        state = 1;
                        _result = (String) result[0];
                        continue;
                    case 9:
                        state = 4;
                        _result = (String) result[0];
                        continue;
                    case 10:
                        state = 7;
                        _result = (String) result[0];
                        continue;
                    case 11:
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

    /**
     * Prints one non-fiscal text line. The job text is translated for the selected command set,
     * cut to NonFiscalChars and sent with _cnonfiscaltext, and CommandIsDone follows its answer.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobnonfiscalprinttext _job;

        public ResumableSub_NonFiscalPrintText(printerdaisyro parent,
                printermain._tprnjobnonfiscalprinttext _job) {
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
                        state = -1;
                        _s = "";
                        _text = _job.Text;
                        // _printercommandset is the copy _syncsettings made of _printerCommandSet,
                        // so this lookup sees the set chosen by _setselected_printer.
                        _cmdset = (printerconstants._commandset) printerconstants.commandSets.Get(parent._printercommandset);
                        // Translate the text to the printer's character set, then fit it to the line width
                        String s = _text = scriptmaster._translatetext(ba, _text, _cmdset,
                                parent._deviceparameters.NonFiscalChars);
                        // Example: with NonFiscalChars at 28, a 35-character translated line keeps
                        // only its first 28 characters.
                        _s = parent._fittext(s, parent._deviceparameters.NonFiscalChars);
                        parent._sendcommand(parent._buildcommand(parent._cnonfiscaltext, _s),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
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

    /**
     * Opens a non-fiscal receipt. It takes a local L0 resume, sends the open frame with no data,
     * and takes another local L0 resume from _finishcommand before CommandIsDone.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printerdaisyro parent,
                printermain._tprnjobnonfiscalopen _job) {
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
                        state = -1;
                        parent._preparecommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cnonfiscalopen, ""),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        parent._finishcommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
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

    /**
     * Closes a non-fiscal receipt. It takes a local L0 resume from _resetcommand, sends the close
     * frame, and signals CommandIsDone after its answer.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printerdaisyro parent,
                printermain._tprnjobnonfiscalclose _job) {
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
                        state = -1;
                        parent._resetcommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cnonfiscalclose, ""),
                                parent._commandtarget);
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
/*
 * Resumable subroutine that waits for the status item to finish a user action
 * and then hands the result on to "UserAction_Click".
 */
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper waitWrapper = null;

    /**
     * startUserAction returns a wrapper whose Complete event carries the chosen action. This sub
     * forwards that action as UserAction_Click to the sub waiting on useraction_click.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(printerdaisyro parent, int errorCode) {
            this.parent = parent; this._error = errorCode;
        }
        printerdaisyro parent; int _error; int _result = 0;

        @Override public void resume(BA ba, Object[] os) throws Exception {
            while (true) { switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    // When statusItem is not initialized, no UserAction_Click is raised, so a sub
                    // that waits for it after _showerror stays suspended.
                    if (parent.statusItem.IsInitialized()) { state = 3; }
                    break;
                case 3:
                    state = 4;
                    parent.waitWrapper = parent.statusItem.startUserAction(_error);
                    // Waiting with the wrapper as sender ties this WaitFor to the Complete event
                    // of that user action.
                    Common.WaitFor("complete", ba, this, parent.waitWrapper);
                    state = 5; return;
                case 5:
                    state = 4;
                    _result = (Integer) os[0];
                    Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                    break;
                case 4:
                    state = -1;
                    break;
            } }
        } }
    public List _answerparts = null;
    public String _chars = "";
    public device _device = null;
    public printerconstants _printerconstants = null;
    public utilities _utilities = null;

/**
 * Parses one answer string handed over by _printertx_newdata. It ignores a lone SYN, clears the
 * status bytes, finds the status block, and stores the data part and fields. It then checks the
 * paper flag and finally publishes the answer through _clearstate.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(printerdaisyro parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit24;
int limit8;
int step15;
int step24;
int step8;
printerdaisyro parent;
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
this.state = 1;
_s = "";
_bconv = new ByteConverter();
_i = (int) (0);
_j = 0;
_s = _rawanswer;
if (true) break;

case 1:
this.state = 6;
// a lone ENQ byte carries nothing to parse
if (_s.length()==1) { 
if (_s.substring(0,1).equals(BA.ObjectToString(Common.Chr(parent._enq)))) {
this.state = 3;
}
}if (true) break;

case 3:
this.state = 6;
// Returns without dispatching, so any sub waiting for an answer stays suspended until a full
// answer arrives.
if (true) return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._device._debugenabled) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utilities._logline(ba,"<- "+_s);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// clear the status bytes
this.state = 16;
step8 = 1;
limit8 = 5;
_j = (int) (0) ;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
// The six bytes are cleared first, so an answer without a status block leaves every flag off.
parent._responseBytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
// Re-encodes with _resultText. _printertx_newdata decoded with _encoding, so the bytes match the
// received ones whenever both name the same single-byte set.
_mybytes = _bconv.StringToBytes(_s,parent._resultText);
if (true) break;

case 17:
this.state = 71;
// Answers shorter than 13 characters skip parsing and end at state 70 without _clearstate, so no
// AnswerArrived event is raised for them.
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
// look for the start byte that opens the status block
this.state = 45;
step15 = 1;
// The search stops at length - 7 so that the six bytes read at _i + 1 .. _i + 6 lie inside the
// array. Example: the 19-character answer "01 LEN SEQ CMD A B C 04 s0..s5 05 c c c c" searches _i
// = 0..12 and finds the start byte at 7.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i]==parent._startbyte) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Byte 3 of the answer is the position after the preamble, length and sequence.
parent._statusmarker = _mybytes[(int) (3)];
if (true) break;

case 29:
this.state = 34;
if (_i>4) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
// The data part lies between the command byte and the start byte; in the example above,
// substring(4, 7) is "ABC". When the start byte is at 4 or earlier, the data is empty.
parent._separator = _s.substring((int) (4),_i);
 if (true) break;

case 33:
this.state = 34;
parent._separator = "";
 if (true) break;

case 34:
this.state = 35;
// Regex.Split takes the pattern first, so the data in _separator is split on _responseText, a
// comma.
parent._answerfields = parent.__c.Regex.Split(parent._responseText,parent._separator);
if (true) break;

case 35:
// copy the bytes following the start byte into the status bytes
this.state = 38;
step24 = 1;
limit24 = 5;
_j = (int) (0) ;
this.state = 76;
if (true) break;

case 37:
this.state = 77;
// Copies the bytes at _i + 1 to _i + 6 into the shared status array. After the first match the
// search loop is left at state 45.
parent._responseBytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 38:
this.state = 43;
if (parent._device._debugenabled) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent._utilities._logline(ba,"Status Bytes: "+parent._utilities._hextext(ba,_bconv.HexFromBytes(parent._responseBytes)));
 if (true) break;

case 43:
// leave the search loop
this.state = 44;
this.state = 45;
if (true) break;

case 44:
this.state = 75;
if (true) break;

case 45:
this.state = 46;
_localerror = parent._printerconstants._err_noerror;
if (true) break;

case 46:
this.state = 51;
// _flag_nopaper "20" tests bit 0 of status byte 2.
if (parent._hasflag(parent._flag_nopaper)) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 51;
_localerror = parent._printerconstants._err_nopaper;
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 65;
if (_localerror!=parent._printerconstants._err_noerror) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent._showerror(_localerror);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
if (true) return;
case 78:
this.state = 55;
_action = ((Integer)result[0]);
if (true) break;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 57;
if (true) break;
}
case 1: {
this.state = 63;
if (true) break;
}
}
;
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
// A retry resends the command built from the stored primary and secondary codes: the printer
// rejects a command while it has no paper.
this.state = 60;
if (true) break;

case 60:
// resend the last command and wait for its answer
this.state = 61;
// Rebuilding draws a new sequence number. Level 2 makes the resent frame's answer raise
// AnswerArrivedL2, which this sub waits for before it reaches _clearstate.
parent._sendcommand(parent._buildcommand(parent._lastcommand,parent._lastdata),2);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
if (true) return;
case 79:
this.state = 61;
_result = (String) result[0];
 if (true) break;

case 61:
this.state = 64;
if (true) break;

case 63:
this.state = 64;
// Abort discards the queued jobs. Retry keeps them.
parent.jobs.Clear();
 if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
// Runs for every answer of 13 or more characters, whether or not a status block or error was
// found. It publishes the data and raises the event for the level at the head of _answerlevels.
parent._clearstate();
if (true) return;

case 67:
this.state = 68;
if (true) return;

case 68:
this.state = 71;
if (true) break;

case 70:
this.state = 71;
if (true) return;

case 71:
this.state = -1;
if (true) return;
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
}
        }
    }
}

    /**
     * A command code and its data, held back to be framed and sent later. FiscalPayment builds the
     * frame when it dequeues the entry.
     */
    public static class _tdelayedcommand{
        public boolean IsInitialized;
        public int Command;
        public String Data;

        public void Initialize() {
            IsInitialized = true;
            Command = 0;
            Data = "";
        }
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    /**
     * Alias of _deviceParameters after _initialize; FiscalSellItem reads FiscalChars from it.
     */
    public printermain._tdeviceparameters deviceParams = null;

public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
    public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdaisyro parent,printermain._tprnjobfiscalsellitem _job ) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdaisyro parent;
    printermain._tprnjobfiscalsellitem _job;
    String _s = "";
    int _dept = 0;
    String _result = "";
    _tdelayedcommand _mycommand = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _s = "";
                _dept = (int) (0);
                _s = "D"+BA.NumberToString(_job.PLU);
                // parent.connection is level 0, so each frame sent here is answered through
                // AnswerArrivedL0.
                parent.sendCommand(parent.buildCommand(parent.itemCommand,_s),parent.connection);
                Common.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 36;
                return;
            case 36:
                this.state = 1;
                _result = (String) result[0];
                _s = "P";
                if (true) break;

            case 1:
                // VAT group letter and base department
                this.state = 12;
                // VATIndex 1..4 picks the letters A..D and the base departments 1..4. Any other
                // index falls back to A and 1.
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
                break;
            case 3:
                this.state = 12;
                _s = _s+"A";
                _dept = (int) (1);
                if (true) break;
            case 5:
                this.state = 12;
                _s = _s+"B";
                _dept = (int) (2);
                if (true) break;
            case 7:
                this.state = 12;
                _s = _s+"C";
                _dept = (int) (3);
                if (true) break;
            case 9:
                this.state = 12;
                _s = _s+"D";
                _dept = (int) (4);
                if (true) break;
            case 11:
                this.state = 12;
                _s = _s+"A";
                _dept = (int) (1);
                if (true) break;

            case 12:
                // Department offset by unit of measure
                this.state = 17;
                // The three unit checks are independent and ignore case, so each matching
                // substring adds its own offset: "kg" adds 4, "lit" adds 8 and "met" adds 12.
                if (_job.ItemMeasure.toLowerCase().contains("kg")) { 
                    this.state = 14;
                }if (true) break;
            case 14:
                this.state = 17;
                _dept = (int) (_dept+4);
                if (true) break;

            case 17:
                this.state = 18;
                if (true) break;

            case 18:
                this.state = 23;
                if (_job.ItemMeasure.toLowerCase().contains("lit")) { 
                    this.state = 20;
                }if (true) break;
            case 20:
                this.state = 23;
                _dept = (int) (_dept+8);
                if (true) break;

            case 23:
                this.state = 24;
                if (true) break;

            case 24:
                this.state = 29;
                if (_job.ItemMeasure.toLowerCase().contains("met")) { 
                    this.state = 26;
                }if (true) break;
            case 26:
                this.state = 29;
                _dept = (int) (_dept+12);
                if (true) break;

            case 29:
                this.state = 30;
                _s = _s+BA.NumberToString(_job.PLU)+",";
                _s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false)+",";
                // The name is cut to FiscalChars and then trimmed, so the stored name can be
                // shorter than the limit.
                _s = _s+parent.fitText(_job.ItemName,parent.deviceParams.FiscalChars).trim();
                _s = _s+BA.ObjectToString(Common.Chr((int) (10)))+"0,";
                _s = _s+BA.NumberToString(_dept)+",";
                _s = _s+"1,";
                _s = _s+"999999.999";
                parent.sendCommand(parent.buildCommand(parent.itemCommand,_s),parent.connection);
                Common.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 37;
                return;
            case 37:
                this.state = 30;
                _result = (String) result[0];
                _s = BA.NumberToString(_job.PLU);
                if (true) break;

            case 30:
                this.state = 35;
                // A quantity of exactly 1 leaves out the "*quantity" part.
                if (_job.Quantity != 1) {
                    this.state = 32;
                }
                if (true) break;
            case 32:
                this.state = 35;
                _s = _s+"*"+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false);
                if (true) break;

			case 35:
				// Queue the sale command and signal that this step is done
				this.state = -1;
				_s = _s+"@"+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false);
				_mycommand = new _tdelayedcommand();
				_mycommand.Initialize();
				// sellCommand is 58. The frame is built only when FiscalPayment sends it, so it
				// takes its sequence number at that point.
				_mycommand.Command = parent.sellCommand;
				_mycommand.Data = _s;
				parent._commandqueue.Add((Object)(_mycommand));
				Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
				if (true) break;
			}
        }
    }
}
	public List _jobs = null;
	public printermain._tconnectionparameters _connection = null;
	public programdata _programdata = null;

/**
 * Finishes a fiscal receipt. It logs in with the connection's user and password and checks the
 * reply. It then sends all queued sales, and finally sends the payment with its type and amount.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdaisyro parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisyro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
String _result = "";
boolean _flag = false;
valnovio.AxisCloud.printermain._tprnjobreport _myzreport = null;
valnovio.AxisCloud.printerdaisyro._tdelayedcommand _mycommand = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
// Send the operator credentials and wait for the printer's reply
parent._sendcommand(parent._buildcommand(parent._deviceaddress,parent._connection.UserID+","+parent._connection.Password+",1"),0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 1;
_result = (String) result[0];
_flag = false;
// Reply status byte 0x52 means a Z report has to be printed first
_flag = (parent.__c.Bit.And(parent._replybuffer[(int)(3)],0x7f)==0x52);
 if (true) break;

case 1:
this.state = 4;
if (_flag) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Re-queue this payment behind a Z report
parent._jobs.InsertAt((int)(0),(Object)(_job));
_myzreport = new valnovio.AxisCloud.printermain._tprnjobreport();
_myzreport.Initialize();
_myzreport.ReportType = parent._constants._rpt_zreport;
_myzreport.ParamFrom /*String*/  = "";
_myzreport.ParamTo /*String*/  = "";
parent._jobs.InsertAt((int)(0),(Object)(_myzreport));
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
parent._sendquery();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 5;
_result = (String) result[0];
if (true) break;

case 5:
// Send every queued delayed command before closing the payment
this.state = 8;
// Sends one queued command per answer, oldest first, until the queue is empty.
if (parent._commandqueue.getSize()>0) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 5;
_mycommand = new valnovio.AxisCloud.printerdaisyro._tdelayedcommand();
_mycommand = (valnovio.AxisCloud.printerdaisyro._tdelayedcommand)(parent._commandqueue.Get((int)(0)));
parent._commandqueue.RemoveAt((int)(0));
// Level 0 means each queued frame is answered through AnswerArrivedL0.
parent._sendcommand(parent._buildcommand(_mycommand.Command,_mycommand.Data),0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 5;
_result = (String) result[0];
 if (true) break;

case 8:
this.state = 17;
// Cash, bank, card and taln map to a TAB followed by 3, 7, 1 and 6 respectively. An unmatched
// PayType leaves the prefix empty.
switch (BA.switchObjectToInt(_job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0:
this.state = 10;
break;
case 1:
this.state = 12;
break;
case 2:
this.state = 14;
break;
case 3:
this.state = 16;
break;
}
if (true) break;

case 10:
this.state = 17;
_s = ""+parent.__c.TAB+"3";
 if (true) break;

case 12:
this.state = 17;
_s = ""+parent.__c.TAB+"7";
 if (true) break;

case 14:
this.state = 17;
_s = ""+parent.__c.TAB+"1";
 if (true) break;

case 16:
this.state = 17;
_s = ""+parent.__c.TAB+"6";
 if (true) break;

case 17:
this.state = -1;
// Example: a card payment of 25 sends the data TAB + "1,25.00" with _fpclose. NumberFormat2 gives
// two decimals and no grouping.
_s = _s+","+parent.__c.NumberFormat2(_job.PaySum,(int)(1),(int)(2),(int)(2),parent.__c.False);
parent._sendcommand(parent._buildcommand(parent._fpclose,_s),0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 21;
return;
case 21:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }
}

    public printerconstants constants = null;
    

    /**
     * Opens a fiscal receipt. It empties _commandqueue and resumes through a local L0 answer. For
     * a VAT parameter it sends vatCommand with "P" plus Param and queues command 57 with Param
     * from its fifth character on; Param must then be at least four characters long, or substring
     * throws.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerdaisyro parent,
            printermain._tprnjobfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        printermain._tprnjobfiscalopen _job;
        String _result = "";
        _tdelayedcommand _mycommand = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each WaitFor suspends the sub until the printer's answer arrives
            while (true) {
                switch (state) {
                    case -1:
return;
case 0:
this.state = 1;
// Clearing here drops any sales left from a previous receipt before new ones are queued.
parent._commandqueue.Clear();
parent.openFiscalReceipt();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// Only printerconstants._pt_vat is handled; any other ParamType sends nothing more.
switch (BA.switchObjectToInt(_job.ParamType, (Object)(printerconstants._pt_vat))) {
case 0: {
this.state = 3;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
// Example: Param "ABCDEFGH" sends "PABCDEFGH" and queues "EFGH".
parent.sendCommand(parent.buildCommand(parent.vatCommand,"P"+_job.Param),0);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
_result = (String) result[0];
_mycommand = new _tdelayedcommand();
_mycommand.Initialize();
_mycommand.Command = parent.commandCode;
_mycommand.Data = _job.Param.substring((int) (4));
parent._commandqueue.Add((Object)(_mycommand));
if (true) break;

case 4:
this.state = -1;
Common.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
if (true) break;
            }
        }
    }
    }

    /**
     * Closes a fiscal receipt. It takes a local L0 resume from sendCloseRequest, sends
     * closeReceiptCommand with no data, and signals CommandIsDone after its answer.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerdaisyro parent,
            printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each WaitFor suspends the sub until the printer's answer arrives
            while (true) {
                switch (state) {
                    case -1:
return;
case 0:
this.state = -1;
parent.sendCloseRequest();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.sendCommand(parent.buildCommand(parent.closeReceiptCommand,""),0);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
if (true) break;

            }
        }
    }
}

    /**
     * Same list as _jobs after _initialize; ExecuteTask takes its jobs from here.
     */
    public List jobs = null;

    public Serial serial = null;
    public SocketWrapper socket = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams streams = null;
    
    /**
     * Copy of _connectionType made by _syncsettings; ExecuteTask reads it to pick which link to
     * close.
     */
    public int connectionMode = 0;

    /**
     * Reached from the PrinterTX error event. It reports the lost communication through the status
     * item and waits for the user's choice.
     */
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        public ResumableSub_ConnectionError(printerdaisyro parent) {
            this.parent = parent;
        }
        printerdaisyro parent;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    parent._reporterror(parent.constants._err_nocommunication);
                    // Wait until the user chooses to retry or abort
                    Common.WaitFor("useraction_click", ba, this, null);
                    this.state = 7;
                    return;

                case 7:
                    this.state = 1;
                    _action = (Integer) result[0];
                    break;

                case 1:
                    this.state = 6;
                    switch (BA.switchObjectToInt(_action, parent.constants._action_retry, parent.constants._action_abort)) {
                    case 0:
                        this.state = 3;
                        break;
                    case 1:
                        this.state = 5;
                        break;
                    }
                    break;

                case 3:
                    // Retry: resume processing the queued jobs
                    this.state = 6;
                    // The printing status is set again before reconnecting, and _dojobs restarts
                    // the whole connect, prepare and execute chain.
                    parent.statusItem.setStatus(parent.constants.printingStatus);
                    parent._dojobs();
                    break;

                case 5:
                    // Abort: reset the status and drop the queued jobs
                    this.state = 6;
                    parent.statusItem.setStatus(parent.constants._err_noerror);
                    // jobs is the same list as _jobs, so every queued job is dropped.
                    parent.jobs.Clear();
                    break;

                case 6:
                    this.state = -1;
                    break;

                default:
                    break;
                }
            }
        }
    }
    /**
     * Runs queued jobs one at a time. Each pass takes the first job, starts the job sub for its
     * type and waits for CommandIsDone before taking the next. When the queue is empty it closes
     * the link and resets the status item.
     */
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        public ResumableSub_ExecuteTask(printerdaisyro parent) {
            this.parent = parent;
        }
        printerdaisyro parent;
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
                    break;

                case 1:
                    // Loop while there are queued jobs
                    this.state = 38;
                    // The size is checked on every pass, so jobs inserted while others run are
                    // picked up, such as the Z report FiscalPayment adds.
                    if (parent.jobs.getSize()>0) {
                        this.state = 3;
                    }
                    break;

                case 3:
                    this.state = 4;
                    _job = parent.jobs.Get((int) (0));
                    // The job leaves the queue before it runs. FiscalPayment, which needs to run
                    // again after a Z report, inserts itself back.
                    parent.jobs.RemoveAt((int) (0));
                    break;

                case 4:
                    this.state = 9;
                    if (parent.connectionMode==parent._conn_bt) {
                        this.state = 6;
                    }
                    break;

                case 6:
                    this.state = 9;
                    parent.serial.Listen(ba);
                    break;

                case 9:
                    this.state = 10;
                    break;

                case 10:
                    // Dispatch the job by its type
                    this.state = 37;
                    // switchObjectToInt compares True with each test in order, so the first
                    // matching type wins. A job of no listed type leaves state 37, and the loop
                    // takes the next job without waiting.
                    switch (BA.switchObjectToInt(Common.True,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
                    break;

                case 12:
                    this.state = 37;
                    parent._printfiscalopen((printermain._tprnjobfiscalopen)(_job));
                    // Each job sub ends with a delayed CommandIsDone. It is delivered after the
                    // sub returns, so this WaitFor, registered right after the call, still
                    // receives it.
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 46;
                    return;
                case 46:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 14:
                    this.state = 37;
                    parent._printfiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 47;
                    return;
                case 47:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 16:
                    this.state = 37;
                    parent._printfiscaltext((printermain._tprnjobfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 48;
                    return;
                case 48:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 18:
                    this.state = 37;
                    parent._printfiscalpayment((printermain._tprnjobfiscalpayment)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 49;
                    return;
                case 49:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 20:
                    this.state = 37;
                    parent._printfiscalclose((printermain._tprnjobfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 50;
                    return;
                case 50:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 22:
                    this.state = 37;
                    parent._printnonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 51;
                    return;
                case 51:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 24:
                    this.state = 37;
                    parent._printnonfiscaltext((printermain._tprnjobnonfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 52;
                    return;
                case 52:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 26:
                    this.state = 37;
                    parent._printnonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 53;
                    return;
                case 53:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 28:
                    this.state = 37;
                    parent._printbarcode((printermain._tprnjobprintbarcode)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 54;
                    return;
                case 54:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 30:
                    this.state = 37;
                    parent._printreport((printermain._tprnjobreport)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 55;
                    return;
                case 55:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 32:
                    this.state = 37;
                    parent._payinout((printermain._tprnjobpayinout)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 56;
                    return;
                case 56:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 34:
                    this.state = 37;
                    parent._opencashdrawer((printermain._tprnjobcashdraweropen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 57;
                    return;
                case 57:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 36:
                    this.state = 37;
                    parent._jobcompleted((printermain._tprnjobcompleteoperation)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 58;
                    return;
                case 58:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 37:
                    this.state = 1;
                    break;

                case 38:
                    // Queue is empty: close the connection
                    this.state = 45;
                    switch (BA.switchObjectToInt(parent.connectionMode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
                    break;

                case 40:
                    this.state = 45;
                    // Streams are flushed and closed before the links themselves. Bluetooth then
                    // closes both the socket and the serial port, LAN closes only the socket, and
                    // USB closes only the USB serial object.
                    parent.streams.SendAllAndClose();
                    Common.Sleep(ba,this,100);
                    this.state = 59;
                    return;
                case 59:
                    this.state = 45;
                    parent.socket.Close();
                    parent.serial.Disconnect();
                    break;

                case 42:
                    this.state = 45;
                    parent.streams.SendAllAndClose();
                    Common.Sleep(ba,this,100);
                    this.state = 60;
                    return;
                case 60:
                    this.state = 45;
                    parent.socket.Close();
                    break;

                case 44:
                    this.state = 45;
                    parent.usbSerial.Close();
                    break;

                case 45:
                    this.state = -1;
                    // Reached after the links are closed, or directly when the mode matches none
                    // of the three.
                    parent.statusItem.setStatus(parent.constants._err_noerror);
                    break;

                default:
                    break;
                }
            }
        }
    }
/**
 * Prepares the printer before the jobs run. It sends a status query at level 1, then closes an
 * open non-fiscal mode and an open fiscal mode as the status bytes show, and finally starts
 * ExecuteTask.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerdaisyro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisyro parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// GetAnswer fills _statusbytes from the "W" query's answer before that answer's AnswerArrivedL1
// resumes this sub.
parent._docommunication(parent._buildcommand(parent._statuscommandprefix,"W"),1);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (parent._ismodeopen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// close the open non-fiscal mode
parent._docommunication(parent._buildcommand(parent._closenonfiscalprefix,""),1);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// _ismodeopen reads the status bytes of the most recent answer. After a non-fiscal close, this
// check therefore uses the close command's reply.
if (parent._ismodeopen(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// close the open fiscal mode
parent._docommunication(parent._buildcommand(parent._closefiscalprefix,""),1);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
_result = (String) result[0];
;
// query the printer again after the fiscal mode was closed
parent._docommunication(parent._buildcommand(parent._statuscommandprefix,""),1);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
;
 if (true) break;

case 7:
this.state = -1;
;
// Always reached, whether or not a mode was closed.
parent._onprinterprepared();
if (true) break;
            }
        }
    }
}
/**
 * Sends _cashdrawerprefix with "500" followed by _amount. _amount starts empty, so the data is
 * "500" unless other code sets it.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdaisyro parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen job) {
this.parent = parent;
this._job = job;
}
valnovio.AxisCloud.printerdaisyro parent;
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
parent._docommunication(parent._buildcommand(parent._cashdrawerprefix,"500"+parent._amount),0);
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

// =====================================================================================
// Members the pieces call but no piece declared (Datecs-classic frame, Daisy RO:
// 01 LEN SEQ CMD DATA 05 BCC 03; answer ... 04 <6 status bytes> 05 BCC 03; SYN 0x16, NAK 0x15).
// _buildframe is the builder and _sendcommand the sender; the other spellings are thin aliases.
// Sales are PLU based: the item is programmed (0x6B), its sale (0x3A "PLU*Qty@Price") is kept in
// _commandqueue and sent after the receipt is opened at payment time.
// =====================================================================================
public int _preamble = 1;
public int _postamble = 5;
public int _terminator = 3;
// frame sequence number, cycled 32..111 by getLogicalCursor
public int _x = 31;
public int _lastcommand = 0;
public String _lastdata = "";
public String _lastframe = "";
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first
public List _answerlevels = null;
// what the AnswerArrived events carry: the data part of the last answer
public String _answer = "";
// answer parsing (GetAnswer): SYN, the 04 before the status bytes, the answer's command byte, the
// fields split on _responseText; _responseBytes and _replybuffer are _statusbytes
public int _enq = 22;
public int _startbyte = 4;
/**
 * Command byte of the last answer, set by GetAnswer.
 */
public byte _statusmarker = 0;
/**
 * Split pattern applied to the data part of each answer.
 */
public String _responseText = ",";
public String[] _answerfields = new String[0];
public byte[] _responseBytes = null;
/**
 * Replaced by _statusbytes in _initialize.
 */
public byte[] _replybuffer = new byte[0];
// data separator and answer levels the job subs send with
public String _commandprefix = ",";
public String _amount = "";
/**
 * port, connection and _commandtarget are answer levels passed to _sendcommand. All three are 0,
 * so those frames raise AnswerArrivedL0; _sendmode is 1 and gives AnswerArrivedL1.
 */
public int port = 0;
public int connection = 0;
public int _commandtarget = 0;
public int _sendmode = 1;
// command codes (_class_globals: _cmd_x..)
public int _deviceaddress = 48;
public int itemCommand = 107;
public int sellCommand = 58;
public int _fpclose = 53;
public int closeReceiptCommand = 56;
public int vatCommand = 152;
public int commandCode = 57;
/**
 * _commandset equals _cnonfiscaltext, so header and footer lines go out as non-fiscal text frames.
 */
public int _commandset = 42;
public int _cnonfiscalopen = 38;
public int _cnonfiscaltext = 42;
public int _cnonfiscalclose = 39;
public int deviceHandle = 69;
public int lineHandle = 131;
/**
 * pageHandle and itemCommand share 107, so the Z report grid is sent with the same code
 * FiscalSellItem uses to program a PLU.
 */
public int pageHandle = 107;
public int _printerstream = 84;
public int _cfiscalpayin = 70;
public int _cpayinoutclose = 80;
public int _statuscommandprefix = 74;
public int _closenonfiscalprefix = 39;
public int _closefiscalprefix = 56;
public int _cashdrawerprefix = 106;
public boolean _fiscalmemorymode = false;
public int _startindex = 0;
/**
 * _getprinter_instance clears this, so the copy skips the model check in _initialize.
 */
public boolean _registermodels = true;

/**
 * Sets up an instance for printermain. innerInitialize must run first because it creates the
 * objects that the rest of this method initializes and aliases. Each alias below points at one
 * shared object, so a write through any name is seen through all of them.
 */
public String _initialize(BA _ba, printermain _owner, int _index) throws Exception {
innerInitialize(_ba);
_printermain = _owner;
_printer = _owner;
_startindex = _index;
_answerlevels = new List();
_answerlevels.Initialize();
// _commandqueue, _jobs, _items, _payments and _deviceSettings were created in _class_globals, but
// they need Initialize before Add, Clear or Put.
_commandqueue.Initialize();
_jobs.Initialize();
jobs = _jobs;
// _jobs, jobs and _pendingcommands are one list. _addjob adds to it, ExecuteTask takes from jobs,
// and the abort paths clear it under either name.
_pendingcommands = _jobs;
_items.Initialize();
_payments.Initialize();
_deviceSettings.Initialize();
_settings = _deviceSettings;
_deviceParameters.Initialize();
_deviceparameters = _deviceParameters;
_deviceparams = _deviceParameters;
deviceParams = _deviceParameters;
_buffer.Initialize();
_rxbuffer = _buffer;
// One six-byte array under three names: GetAnswer writes _responseBytes, _hasflag reads
// _statusbytes and FiscalPayment reads _replybuffer.
_responseBytes = _statusbytes;
_replybuffer = _statusbytes;
_usbmanager.Initialize();
// _serialport is the object _dojobs connects for Bluetooth, and _serial and serial name that same
// object. The stream names all refer to _asyncstreams.
_serial = _serialport;
serial = _serialport;
socket = _socket;
usbSerial = _usbserial;
streams = _asyncstreams;
_astreams = _asyncstreams;
_stream = _asyncstreams;
_resultText = "windows-1251";
if (_registermodels) {
_daisyexpertsx_usb = _index;
// The model keeps its id when countries._romaniaindex equals the selected or the default country
// index. Otherwise it keeps the id only if printermain._isjobaccepted accepts it. Failing that, -1
// hides the model from getPage and _setselected_printer.
if (countries._romaniaindex != countries._selectedcountryindex && countries._romaniaindex != countries._defaultcountryindex
        && Common.Not(_printermain._isjobaccepted("Daisy eXpert SX USB", BA.NumberToString(_index)))) {
_daisyexpertsx_usb = -1;
}
}
// Copies the encoding just set, together with the other setter fields, into their aliases.
_syncsettings();
return "";
}
// The one model as printermain lists it: id -> name (empty when printermain refused it).
public Map _page = null;
public Map getPage() throws Exception {
// Built once and cached, so later changes to _daisyexpertsx_usb do not change the returned map.
// With the id at -1 the map stays empty.
if (_page == null) { _page = new Map(); _page.Initialize(); if (_daisyexpertsx_usb > -1) _page.Put(_daisyexpertsx_usb, "Daisy eXpert SX USB"); }
return _page;
}
/**
 * Copies the fields the setters write into the names the job subs read. It must run after a setter
 * changes them, which _dojobs does before connecting. References are shared, so later changes
 * inside those objects are seen at once.
 */
public String _syncsettings() throws Exception {
_connectionmode = _connectionType;
connectionMode = _connectionType;
// An empty _resultText keeps the previous _encoding.
if (_resultText.length() > 0) {
_encoding = _resultText;
}
_connection = _connectionParameters;
_connectionparameters = _connectionParameters;
_connectionparams = _connectionParameters;
_printercommandset = _printerCommandSet;
_scripts = _printerScripts;
_statusitem = _statusItem;
statusItem = _statusItem;
return "";
}
/**
 * Only queues the job; nothing runs until _dojobs is called.
 */
public String _addjob(Object _job) throws Exception {
_jobs.Add(_job);
return "";
}
public String _assign_scripts(printermain._printerscripts _ref) throws Exception {
_printerScripts = _ref;
_scripts = _ref;
return "";
}
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return _deviceParameters;
}
public Map _getdevice_settingsrequirements() throws Exception {
return _deviceSettings;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
public printerdaisyro _getprinter_instance() throws Exception {
// Creates a fresh instance under this instance's BA, sharing its printermain and index. Setting
// _registermodels to false skips the country check, and the model id is then copied from this
// instance.
printerdaisyro _p = new printerdaisyro();
_p._registermodels = false;
_p._initialize(ba, _printermain, _startindex);
_p._daisyexpertsx_usb = _daisyexpertsx_usb;
return _p;
}

// Connects on the selected link; RemoteDevice_Connected then checks the printer and runs the jobs.
public String _dojobs() throws Exception {
_syncsettings();
switch (BA.switchObjectToInt(_connectionmode, _conn_bt, _conn_lan, _conn_com)) {
case 0:
// The admin and serial objects are initialized once and reused. Connect's result arrives later as
// the RemoteDevice_Connected event.
if (Common.Not(_bluetoothadmin.IsInitialized())) {
_bluetoothadmin.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(_serialport.IsInitialized())) {
_serialport.Initialize("RemoteDevice");
}
// With the adapter off, the failure path runs at once without waiting for an event.
if (_serialport.IsEnabled()) {
_serialport.Connect(ba, _connectionParameters.DeviceMAC);
} else {
_remotedevice_connected(false);
}
break;
case 1:
// The socket is initialized on every call and connects with a 1500 ms timeout.
_socket.Initialize("RemoteDevice");
_socket.Connect(ba, _connectionParameters.IPAddress, (int) (_connectionParameters.IPPort), (int) (1500));
break;
case 2:
// Uses the first USB device listed. Without permission it requests permission and reports a
// failure, so RemoteDevice_Connected takes its retry or prompt path.
if (_usbmanager.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = _usbmanager.GetDevices()[0];
if (Common.Not(_usbmanager.HasPermission(_ad.getObject()))) {
_usbmanager.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
_usbserial.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// A BaudRate of 0 or less falls back to 9600. The port is set to 8 data bits, parity 0 and 1 stop
// bit.
_usbserial.setBaudRate((int) (_connectionParameters.BaudRate > 0 ? _connectionParameters.BaudRate : 9600));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
_usbserial.StartReading(ba);
// USB has no connect event, so success is reported directly once reading has started.
_remotedevice_connected(true);
}
} else {
_remotedevice_connected(false);
}
break;
// An unknown mode counts as a failed connection.
default:
_remotedevice_connected(false);
break;
}
return "";
}
public void _remotedevice_connected(boolean _successful) throws Exception {
new ResumableSub_RemoteDevice_Connected(this, _successful).resume(ba, null);
}
public void _onconnected() throws Exception {
new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
}
public void _onprinterprepared() throws Exception {
new ResumableSub_ExecuteTask(this).resume(ba, null);
}

// ---- frames ----
public String _nextsequence() throws Exception {
return getLogicalCursor();
}
/**
 * Every builder alias draws a new sequence number and overwrites _lastcommand and _lastdata.
 */
public String _buildcommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String buildCommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _formatline(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String writeLine(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
// writes the frame on the open link and queues the level its answer raises (newest first)
public String _sendcommand(String _frame, int _level) throws Exception {
// Example: with [0] pending, sending at level 1 gives [1, 0]. The next dispatched answer raises
// AnswerArrivedL1 and leaves [0]. The level is queued before the frame is written.
_answerlevels.InsertAt(0, _level);
_writeframe(_frame);
return "";
}
public String _writeframe(String _frame) throws Exception {
// Stored so that a NAK in _printertx_newdata can resend this exact frame, sequence number
// included.
_lastframe = _frame;
byte[] _b = _frame.getBytes("ISO-8859-1");
// USB serial writes directly, while Bluetooth and LAN go through AsyncStreams.
if (_connectionmode == _conn_com) {
_usbserial.Write(_b);
} else {
_asyncstreams.Write(_b);
}
return "";
}
public String sendCommand(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendline(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _docommunication(String _frame, int _level) throws Exception {
return _sendcommand(_frame, _level);
}

// ---- receiving ----
public String _printertx_newdata(byte[] _data) throws Exception {
// Example: a buffer holding SYN, then 01 ... 03, then an unfinished 01 ... produces GetAnswer with
// the SYN and GetAnswer with the first answer. The unfinished tail stays in _buffer.
if (_data.length == 0) {
return "";
}
// Decoded with _encoding; GetAnswer encodes back with _resultText to recover the bytes.
_buffer.Append(Common.BytesToString(_data, 0, _data.length, _encoding));
String _s = _buffer.ToString();
int _consumed = 0;
for (int _p = 0; _p < _s.length(); _p++) {
char _ch = _s.charAt(_p);
if (_ch == Common.Chr(_enq)) {
_consumed = _p + 1;
Common.CallSubDelayed2(ba, this, "GetAnswer", String.valueOf(_ch));
} else if (_ch == Common.Chr(0x15)) {
_consumed = _p + 1;
if (_lastframe.length() > 0) {
_writeframe(_lastframe);
}
} else if (_ch == Common.Chr(_terminator)) {
// The answer starts at the last preamble at or before the terminator, but never before the
// consumed part. Without such a preamble it starts right after the consumed part, and the
// terminator itself is excluded.
int _start = _s.lastIndexOf(Common.Chr(_preamble), _p);
if (_start < _consumed) {
_start = _consumed;
}
// Delayed calls run in the order they were queued, so answers are parsed in arrival order after
// this method returns.
Common.CallSubDelayed2(ba, this, "GetAnswer", _s.substring(_start, _p));
_consumed = _p + 1;
}
}
if (_consumed > 0) {
// Removing only what was consumed keeps a partial answer for the next NewData.
_buffer.Remove(0, _consumed);
}
return "";
}
public String _printertx_error() throws Exception {
_connectionerror();
return "";
}
public void _getanswer(String _rawanswer) throws Exception {
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}
// end of a parsed answer: the data part went to _separator (GetAnswer); publish and dispatch
public void _clearstate() throws Exception {
// _separator holds the data part that GetAnswer stored, and _answer is what the AnswerArrived
// events carry. The reset below leaves _separator as a comma until the next answer.
_answer = _separator;
_fields = _answerfields;
_response = _separator;
_separator = ",";
_dispatchanswer();
}
// Drops what is pending and raises AnswerArrivedL0 once the current code has returned.
public void _sendquery() throws Exception {
// No frame is written. The event carries whatever _answer holds from the last parsed answer, so
// openPrinter and the other wrappers below only resume the caller.
_answerlevels.Clear();
_answerlevels.InsertAt(0, 0);
_dispatchanswer();
}
public void openPrinter() throws Exception {
_sendquery();
}
public void openFiscalReceipt() throws Exception {
_sendquery();
}
public void sendCloseRequest() throws Exception {
_sendquery();
}
public void _preparecommand() throws Exception {
_sendquery();
}
public void _finishcommand() throws Exception {
_sendquery();
}
public void _resetcommand() throws Exception {
_sendquery();
}
public void _finishjob() throws Exception {
// Delivered after the caller returns, which lets a sub waiting on commandisdone register first.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
// "NM": status byte N, bit M
public boolean _hasflag(String _number) throws Exception {
// Example: "25" reads status byte 2 with mask 2^5 = 32. Only the first two characters count, one
// digit each, and an index above 5 falls outside the six-byte array.
int _index = (int) Double.parseDouble(_number.substring(0, 1));
int _bit = (int) Common.Power(2.0, Double.parseDouble(_number.substring(1, 2)));
return (_statusbytes[_index] & _bit) == _bit;
}
public boolean _ismodeopen(String _flag) throws Exception {
return _hasflag(_flag);
}
public void _showerror(int _error) throws Exception {
// Runs handleUserAction, which shows the error on the status item and raises UserAction_Click with
// the user's choice.
new ResumableSub_handleUserAction(this, _error).resume(ba, null);
}
public void _reporterror(int _error) throws Exception {
_showerror(_error);
}

// ---- text: cut to the line width ----
public String _fittext(String _text, int _width) throws Exception {
// Truncates only, and a width of 0 or less returns the text unchanged. Example: width 20 and a
// 24-character name keep the first 20 characters.
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String fitText(String _text, int _width) throws Exception {
return _fittext(_text, _width);
}
public String _wraptext(String _text, int _width) throws Exception {
return _fittext(_text, _width);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void _printfiscalopen(printermain._tprnjobfiscalopen _job) throws Exception {
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void _printfiscalsellitem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
/**
 * Signals CommandIsDone at once without sending anything. The call is delayed, so ExecuteTask's
 * following WaitFor still receives it.
 */
public void _printfiscaltext(printermain._tprnjobfiscalprinttext _job) throws Exception {
// Daisy RO prints no free text inside a PLU receipt
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}
public void _printfiscalpayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void _printfiscalclose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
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
// ResumableSub_Reports has only the default constructor, so parent and _job are set here before
// the first resume.
ResumableSub_Reports _rs = new ResumableSub_Reports();
_rs.parent = this;
_rs._job = _job;
_rs.resume(ba, null);
}
public void _payinout(printermain._tprnjobpayinout _job) throws Exception {
new ResumableSub_PayInOut(this, _job).resume(ba, null);
}
public void _opencashdrawer(printermain._tprnjobcashdraweropen _job) throws Exception {
new ResumableSub_CashDrawerOpen(this, _job).resume(ba, null);
}
}
