/*
 * Drives a fiscal receipt printer over Bluetooth serial, TCP or USB serial, running the jobs
 * queued by _addjob one at a time once a link is up. _dojobs opens the link and
 * RemoteDevice_Connected wires the streams; finishConnect then runs CheckAndPrepareThePrinter,
 * which reads the status flags, closes a non-fiscal receipt left open, may run a report, and hands
 * over to ExecuteTask, which starts each job's resumable sub and waits for its CommandIsDone.
 * Every command is framed by _buildframe and written by sendData, which pushes an answer level (0,
 * 1 or 2) onto the shared list timeoutList. Incoming bytes are cut into answers by
 * _printertx_newdata and parsed by GetAnswer into data, fields and six status bytes.
 * _answerprocessed then pops the head level and raises AnswerArrivedL0, L1 or L2, resuming
 * whichever sub waits on that level. Many members are other names for one object, linked in _setup
 * and _syncsettings, so any setter must call _syncsettings before the other spellings see its
 * value.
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
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.DateTime;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.Regex;

/**
 * Implements SubDelegator so the framework can call the subs listed in callSub by name; ba and the
 * static htSubs table are set up by innerInitialize on the first _initialize call.
 */
public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance's innerInitialize loads it
     * from the class and later instances build their BA from the table already loaded.
     */
    private static HashMap<String, Method> htSubs;
        public Common __c = null;
public printermain mainModule = null;
public printerstatussvitem statusItem = null;
public Common.ResumableSubWrapper pendingSub =null;
public int printerCommandSet = 0;
public int timeoutMs = 0;
public int baudRate = 0;
public int port = 0;
public boolean isConnected = false;
public List statusList = null;
public printermain._printerscripts scripts = null;
public printermain._tconnectionparameters connectionParams = null;
public printermain._tdeviceparameters deviceParams = null;
public Map deviceInfo = null;
public int lineWidth = 0;
public String lastError = "";
public Serial.BluetoothAdmin bluetoothAdmin =null;
public Serial serial =null;
public SocketWrapper socket =null;
public UsbManagerWrapper usbManager =null;
public felUsbSerial usbSerial =null;
public AsyncStreams asyncStreams =null;
public int activeConnection = 0;
public StringBuilderWrapper responseBuffer =null;

/**
 * The link kinds get the values 1, 2 and 3 in _class_globals. Every switch on connectionType lists
 * them in this order, so switch index 0 is Bluetooth serial, 1 is TCP and 2 is USB serial.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int connUsb = 0;
public int cmdOpenFiscalReceipt = 0;
public int cmdCloseFiscalReceipt = 0;
public int cmdOpenNonFiscalReceipt = 0;
public int cmdCloseNonFiscalReceipt = 0;
public int cmdPrintText = 0;
public int cmdSale = 0;
public int cmdSubtotal = 0;
public int cmdPayment = 0;
public int cmdCancelReceipt = 0;
public int cmdPaperFeed = 0;
public int cmdPaperCut = 0;
public int cmdStatus = 0;
public int cmdDiagnostic = 0;
public int cmdDateTime = 0;
public int cmdDailyReport = 0;
public int cmdCashInOut = 0;
public int cmdBarcode = 0;
public int cmdDrawer = 0;
public int cmdDisplay = 0;
public int cmdPrintDuplicate = 0;
public int cmdFiscalMemoryReport = 0;
public int cmdLastReceipt = 0;
public int cmdSerialNumber = 0;
public int cmdReadError = 0;
public byte sequenceNumber = 0;
// Printer status flags
public String _flag_nopaper = "";
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String statusText = "";
public String responseData = "";
public long lastCommandTime = 0L;
public valnovio.AxisCloud.printermain _parent = null;
public valnovio.AxisCloud.printerstatussvitem _printstatus = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _callsubdelayedplus = null;
public int _printercommandset = 0;
public int _timeout = 0;
public int _retrycount = 0;
public int _pollinterval = 0;
public boolean _busyprinting = false;
public anywheresoftware.b4a.objects.collections.List _printjobqueue = null;
public valnovio.AxisCloud.printermain._printerscripts _funcscripts = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _conparams = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _dv = null;
public anywheresoftware.b4a.objects.collections.Map _cbrefs = null;
public String _lastresponse = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _ba1 = null;
public anywheresoftware.b4a.objects.Serial _ser = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket1 = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _um = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _felserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _strs = null;
/**
 * Creates every object and sets every constant of the instance. innerInitialize runs it before
 * _initialize calls Initialize on the collections, so the objects must exist by then. Many of the
 * objects made here are replaced later, when _setup and _syncsettings point the other spellings at
 * a single shared object.
 */
public String _class_globals() throws Exception{
_parent = new valnovio.AxisCloud.printermain();
_printstatus = new valnovio.AxisCloud.printerstatussvitem();
_callsubdelayedplus = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_printercommandset = 0;
_charset = "";
_timeout = 0;
_retrycount = 0;
_pollinterval = 0;
_busyprinting = false;
_printjobqueue = new anywheresoftware.b4a.objects.collections.List();
_funcscripts = new valnovio.AxisCloud.printermain._printerscripts();
_conparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
_dv = new valnovio.AxisCloud.printermain._tdeviceparameters();
_cbrefs = new anywheresoftware.b4a.objects.collections.Map();
_callbackcounter = 0;
_lastresponse = "";
_ba1 = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_ser = new anywheresoftware.b4a.objects.Serial();
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
_um = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
_felserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_strs = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_statusitemindex = 3;
_responsebuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_conn_bt = 1;
_conn_lan = 2;
_conn_com = 3;
// Starts at 0, which matches none of the link kinds 1..3. Until _setselected_printer sets a link,
// _dojobs goes straight to its failure path and sendData writes nothing.
connectionType = 0;
// Printer command codes
_cmd30h = 48;
// initCommands copies these numbers into the named fields the job subs send. For example _cmd4ah
// becomes the status request and _cmd2ah the non-fiscal text line, so changing a number here
// changes every job that uses that command. _buildframe puts each value into the frame as a single
// byte through _charset.
_cmd55h = 85;
_cmd34h = 52;
_cmd36h = 54;
_cmd35h = 53;
_cmd38h = 56;
_cmd26h = 38;
_cmd2ah = 42;
_cmd27h = 39;
_cmd45h = 69;
_cmd2eh = 46;
_cmd58h = 88;
_cmd2bh = 43;
_cmd50h = 80;
_cmd3eh = 62;
_cmd4ah = 74;
_cmd46h = 70;
_cmd6ah = 106;
_cmd6bh = 107;
// Protocol control bytes
_byte00h = 0;
// initCommands turns 1, 5 and 3 into the frame's start, postamble and end characters. It turns 4
// into the separator GetAnswer looks for before the status bytes, and 22 into the lone acknowledge
// character that the receiver treats as an answer of its own.
_byte01h = 1;
_byte05h = 5;
_byte04h = 4;
_byte03h = 3;
_byte16h = 22;
// _isflagset reads each flag as a byte digit followed by a bit digit. "20" tests status byte 2
// with mask 1, "23" tests byte 2 with mask 8, and "25" tests byte 2 with mask 32.
_flag_nopaper = "20";
_flag_fiscalmodeopen = "23";
_flag_nonfiscalmodeopen = "25";
// initCommands copies this delimiter into _fieldseparator, which GetAnswer uses to split an
// answer's data into _answerfields.
_fielddelimiter = ",";
_receiveddata = "";
_lastactivitytime = 0L;
java.util.Arrays.fill(_responsefields = new String[0],
        "");
// GetAnswer zeroes and fills exactly indexes 0..5 of this array. _isflagset indexes it with a
// flag's first digit, so that digit must stay in 0..5.
_statusbytes = new byte[6];
// Starting from 0, which is below 0x20, makes the first _nextsequence call return 0x20.
_sequence = 0;
_pendingdata = "";
_responselist = new anywheresoftware.b4a.objects.collections.List();
_state_idle = 0;
_state_busy = 1;
_state_done = 2;
// Declared by other pieces of this class; initialised here at merge time.
mainModule = new valnovio.AxisCloud.printermain();
statusItem = new valnovio.AxisCloud.printerstatussvitem();
pendingSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
printerCommandSet = (int) (0);
timeoutMs = (int) (0);
baudRate = (int) (0);
port = (int) (0);
isConnected = false;
statusList = new anywheresoftware.b4a.objects.collections.List();
scripts = new valnovio.AxisCloud.printermain._printerscripts();
connectionParams = new valnovio.AxisCloud.printermain._tconnectionparameters();
deviceParams = new valnovio.AxisCloud.printermain._tdeviceparameters();
deviceInfo = new anywheresoftware.b4a.objects.collections.Map();
lineWidth = (int) (0);
lastError = "";
bluetoothAdmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
serial = new anywheresoftware.b4a.objects.Serial();
socket = new anywheresoftware.b4a.objects.SocketWrapper();
usbManager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
usbSerial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
asyncStreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
activeConnection = (int) (0);
responseBuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
connUsb = (int) (0);
cmdOpenFiscalReceipt = (int) (0);
cmdCloseFiscalReceipt = (int) (0);
cmdOpenNonFiscalReceipt = (int) (0);
cmdCloseNonFiscalReceipt = (int) (0);
cmdPrintText = (int) (0);
cmdSale = (int) (0);
cmdSubtotal = (int) (0);
cmdPayment = (int) (0);
cmdCancelReceipt = (int) (0);
cmdPaperFeed = (int) (0);
cmdPaperCut = (int) (0);
cmdStatus = (int) (0);
cmdDiagnostic = (int) (0);
cmdDateTime = (int) (0);
cmdDailyReport = (int) (0);
cmdCashInOut = (int) (0);
cmdBarcode = (int) (0);
cmdDrawer = (int) (0);
cmdDisplay = (int) (0);
cmdPrintDuplicate = (int) (0);
cmdFiscalMemoryReport = (int) (0);
cmdLastReceipt = (int) (0);
cmdSerialNumber = (int) (0);
cmdReadError = (int) (0);
sequenceNumber = (byte) (0);
statusText = "";
responseData = "";
lastCommandTime = (long) (0);
// _initialize overwrites this with the parent passed in, so the object created here is only a
// placeholder until then.
printerMain = new valnovio.AxisCloud.printermain();
// _setselected_printer clears and refills this map for the chosen model, and
// _getdevice_settingsrequirements returns it to the caller.
settingsMap = new anywheresoftware.b4a.objects.collections.Map();
printerId = (int) (0);
itemList = new anywheresoftware.b4a.objects.collections.List();
deviceParameters = new valnovio.AxisCloud.printermain._tdeviceparameters();
dataMap = new anywheresoftware.b4a.objects.collections.Map();
charset = "";
_printerscripts = new valnovio.AxisCloud.printermain._printerscripts();
_deviceparams2 = new valnovio.AxisCloud.printermain._tdeviceparameters();
jobs = new anywheresoftware.b4a.objects.collections.List();
serialPort = new anywheresoftware.b4a.objects.Serial();
streams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
connectAttempts = (int) (0);
deviceParams2 = new valnovio.AxisCloud.printermain._tdeviceparameters();
completeWrapper = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_commandqueue = new anywheresoftware.b4a.objects.collections.List();
connectionParameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
_connectionparams = new valnovio.AxisCloud.printermain._tconnectionparameters();
_statusitem = new valnovio.AxisCloud.printerstatussvitem();
// This list is the job queue. _setup initializes it and makes jobs, _commandqueue and
// _printjobqueue point at the same list, so clearing any of them drops every pending job.
_mainmodule = new anywheresoftware.b4a.objects.collections.List();
_serial = new anywheresoftware.b4a.objects.Serial();
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_conntype = (int) (0);
_connectionparameters = new valnovio.AxisCloud.printermain._tconnectionparameters();
return "";
}

    // Character set used to turn frames into bytes
    public String _charset = "";

    /**
     * Finishes a complete-operation job. It fills an ECR info record (id "123", last receipt 505
     * and the current time in ticks as text) and queues CommandIsDone. If main has
     * Print_SaveOperationToFile, it calls that sub at once with the record. CallSubDelayed2 only
     * queues the event, so the save runs before ExecuteTask resumes on CommandIsDone.
     */
    public String _printoperationdone(printermain._tprnjobcompleteoperation _varg1) throws Exception {
        printermain._tecrinfo ecrInfo = new printermain._tecrinfo();
        ecrInfo.Initialize();
        ecrInfo.ECRID = BA.NumberToString(123);
        ecrInfo.LastReceipt = 505L;
        ecrInfo.RealTime = BA.NumberToString(DateTime.getNow());
        Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
        if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
            Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
        }
        return "";
    }

    /**
     * Starts the ConnectionError sub. It runs until it waits for the user's choice, so this call
     * returns right away.
     */
    public void _startconnectioncheck() throws Exception {
        ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
        rsub.resume(ba, null);
    }

    /**
     * Raises the answer event for the level at the head of _pendinganswers (the same list as
     * timeoutList), then removes that head. For example, if the list is [1, 0], AnswerArrivedL1 is
     * raised and [0] is left. If the list is empty, level 0 is raised.
     */
    public String _sendnextanswer() throws Exception {
        if (_pendinganswers.getSize() > 0) {
            // Only the values 0, 1 and 2 raise an event. Any other head value is removed in the
            // next step without raising anything.
            int switchNumber = BA.switchObjectToInt(_pendinganswers.Get(0), 0, 1, 2);
            switch (switchNumber) {
                case 0:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answerparam);
                    break;
                case 1:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL1", _answerparam);
                    break;
                case 2:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL2", _answerparam);
                    break;
            }
            // The head is removed only after its event has been queued. CallSubDelayed2 delivers
            // later, so a waiting sub resumes after this method has returned.
            _pendinganswers.RemoveAt(0);
        } else {
            // When the list is empty, the event still goes out at level 0, so a sub waiting on
            // AnswerArrivedL0 resumes even if no level was queued for it.
            Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answerparam);
        }
        return "";
    }

    // Builds a frame: start, length, sequence, command, data, postamble, 4-char checksum, end
    public String _buildframe(int command, String data) throws Exception {
        // Builds one complete command frame as a string: start character, length, sequence,
        // command byte, data, postamble, then four checksum characters and the end character. The
        // caller passes the result to one of the send methods. Each call takes a new sequence
        // number.
        ByteConverter converter = new ByteConverter();
        // Remembered so that GetAnswer's retry can rebuild the same command with _buildpacket
        // after the user chooses retry.
        _lastcommand = command;
        _lastdata = data;
        String start = BA.ObjectToString(Common.Chr(_stxchar));
        // The length character is 32 plus 4 plus the data length. For empty data this gives
        // Chr(36), which is 0x24. The data length is counted in characters, which with the
        // single-byte _charset equals its byte count.
        String length = BA.ObjectToString(Common.Chr(data.length() + 4 + 32));
        // _nextsequence advances the shared counter, so every frame, including a retried one,
        // carries a new number in 0x20..0x6F.
        String sequence = _nextsequence();
        int index = 1;
        byte[] commandBytes = new byte[1];
        int sum = 0;
        commandBytes[0] = (byte) command;
        String frame = start + length + sequence + converter.StringFromBytes(commandBytes, _charset) + data
                + BA.ObjectToString(Common.Chr(_postamblechar));
        // The checksum covers the encoded bytes, so the whole frame is encoded with _charset
        // first. The loop starts at index 1, which leaves out the start character and includes the
        // postamble.
        byte[] bytes = frame.getBytes(_charset);
        int last = bytes.length - 1;
        // Sum of all bytes after the start character, taken as unsigned
        for (; index <= last; index++) {
            // Java bytes are signed. Adding 256 to a negative byte gives its unsigned 0..255
            // value, so byte -56 counts as 200.
            if (bytes[index] >= 0) {
                sum += bytes[index];
            } else {
                sum = sum + bytes[index] + 256;
            }
        }
        // The sum is split into a high and a low byte. A sum of 300 gives high 1 and low 44.
        int high = (int) (sum / 256.0);
        int low = sum % 256;
        // Each nibble of the checksum is sent as a character ORed with 0x30
        String checksum = BA.ObjectToString(Common.Chr(Bit.Or((int) (high / 16.0), 48)));
        checksum = checksum + BA.ObjectToString(Common.Chr(Bit.Or(high % 16, 48)));
        String lowHigh = BA.ObjectToString(Common.Chr(Bit.Or((int) (low / 16.0), 48)));
        checksum = checksum + lowHigh + BA.ObjectToString(Common.Chr(Bit.Or(low % 16, 48)));
        // Worked example: command 0x4A, empty data and sequence 0x20 give the bytes 0x24, 0x20,
        // 0x4A and 0x05 after the start character. Their sum is 147, so high is 0 and low is 147
        // (nibbles 9 and 3). The checksum characters are 0x30, 0x30, 0x39 and 0x33, that is
        // "0093", followed by Chr(3).
        return frame + checksum + BA.ObjectToString(Common.Chr(_etxchar));
    }
    public printermain printerMain = null;
    public Map settingsMap = null;
    public int printerId = 0;
    public List itemList = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map dataMap = null;
    public String charset = "";
    public int connectionType = 0;

    /**
     * The order matters. innerInitialize creates ba and runs _class_globals, so the collections
     * exist before they are initialized. initCommands must run before any frame is built. _setup
     * runs last, because it links the other spellings to objects that must already be initialized
     * and registers the models, which needs printerId and printerMain.
     */
    public String _initialize(BA ba, printermain parent, int id) throws Exception
    {
        innerInitialize(ba);
        printerId = id;
        printerMain = parent;
        settingsMap.Initialize();
        initCommands();
        deviceParameters.Initialize();
        dataMap.Initialize();
        itemList.Initialize();
        receiveBuffer.Initialize();
        timeoutList.Initialize();
        usbManager.Initialize();
        _setup();
        return "";
    }

    /**
     * Each job starter below creates its resumable sub and resumes it. The sub runs until its
     * first WaitFor and then returns, and the rest runs as answers arrive. The sub ends by raising
     * CommandIsDone, which ExecuteTask waits for.
     */
    public void nonFiscalClose(printermain._tprnjobnonfiscalclose job) throws Exception
    {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    public void nonFiscalOpen(printermain._tprnjobnonfiscalopen job) throws Exception
    {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext job) throws Exception
    {
        new ResumableSub_NonFiscalPrintText(this, job).resume(ba, null);
    }

    public void payInOut(printermain._tprnjobpayinout job) throws Exception
    {
        new ResumableSub_PayInOut(this, job).resume(ba, null);
    }

    public void playMusic(String melody, int value) throws Exception
    {
        new ResumableSub_PlayMusic(this, melody, value).resume(ba, null);
    }

    public void printBarcode(printermain._tprnjobprintbarcode job) throws Exception
    {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    /**
     * AsyncStreams error event for the PrinterTX prefix. It shows the last exception's message as
     * a long toast and then starts the ConnectionError sub, which asks the user whether to retry
     * or abort.
     */
    public String _printertx_error() throws Exception
    {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        _startconnectioncheck();
        return "";
    }

    /**
     * AsyncStreams data event, also called for USB data. It appends the new bytes as _charset text
     * to receiveBuffer and cuts out every complete answer. Each answer is queued to GetAnswer as a
     * separate event, in the order it was received.
     */
    public String _printertx_newdata(byte[] data) throws Exception
    {
        // An empty chunk is ignored, so the buffer and the scan position stay as they were.
        if (data.length == 0) {
            return "";
        }
        // The scan starts at the old buffer length, so characters already checked in earlier
        // chunks are not checked again. start stays at 0, though, so an answer that began in an
        // earlier chunk still includes that part.
        int length = receiveBuffer.getLength();
        receiveBuffer.Append(Common.BytesToString(data, 0, data.length, _charset));
        String s = receiveBuffer.ToString();
        int last = s.length() - 1;
        int start = 0;
        // Scan only the newly received characters: a single ack character is an answer by itself,
        // a terminator closes the answer that began after the previous one.
        for (; length <= last; length++) {
            char charAt = s.charAt(length);
            if (charAt == Common.Chr(ackCode)) {
                BA ba = this.ba;
                // An acknowledge character is passed on as a one-character answer, and the next
                // answer begins after it. For example, receiving Chr(22) alone queues
                // GetAnswer(Chr(22)) and empties the buffer.
                start = length + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(length, start));
            } else if (charAt == Common.Chr(terminatorCode)) {
                // The answer runs from start up to the terminator, without the terminator itself.
                // If a frame arrives in two chunks, the first stays buffered and the second
                // chunk's terminator yields the whole frame.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(start, length));
                start = length + 1;
            }
        }
        // Only the consumed prefix is removed. Any bytes after the last terminator stay in the
        // buffer for the next chunk.
        if (start > 0) {
            receiveBuffer.Remove(0, start);
        }
        return "";
    }

    /**
     * Connected event of the Serial and Socket objects initialized with the RemoteDevice prefix.
     * _dojobs also calls it directly for USB and for failures.
     */
    public void _remotedevice_connected(boolean success) throws Exception
    {
        new ResumableSub_RemoteDevice_Connected(this, success).resume(ba, null);
    }

    public void reports(printermain._tprnjobreport job) throws Exception
    {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    /**
     * Queues the answer level for this frame and writes the bytes on the current link. The answer
     * parsed later pops the head of timeoutList, so levels must be pushed in the same order as the
     * frames are sent.
     */
    public String sendData(String data, int timeout) throws Exception
    {
        // On an empty list, a timeout larger than defaultTimeout (0) first gets defaultTimeout
        // pushed below it. For example, sendData(frame, 1) on [] gives [1, 0], and sendData(frame,
        // 0) on [] gives [0].
        if (timeoutList.getSize() == 0) {
            int defaultValue = defaultTimeout;
            if (timeout > defaultValue) {
                timeoutList.InsertAt(0, defaultValue);
            }
        }
        timeoutList.InsertAt(0, timeout);
        answer = "";
        responseTicks = 0L;
        // The last answer's published values are cleared before sending. _answerprocessed fills
        // them again when the reply is parsed.
        answerParts = (String[]) Common.Null;
        byte[] bytes = data.getBytes(_charset);
        // Bluetooth and TCP both write through asyncStreams, and USB writes straight to
        // _usbserial. A connectionType outside 1..3 matches no case, so nothing is written.
        int switchObjectToInt = BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _usbserial.Write(bytes);
                }
            } else {
                asyncStreams.Write(bytes);
            }
        } else {
            asyncStreams.Write(bytes);
        }
        // With device debug mode on, each outgoing frame is logged with a "-> " prefix. GetAnswer
        // logs incoming answers with "<- ".
        if (device.debugMode) {
            utilities.writeLog(ba, "-> " + data);
        }
        return "";
    }

    /**
     * SendFooter and SendHeader end by calling _footerdone, which raises CommandIsDone like the
     * job subs do.
     */
    public void sendFooter() throws Exception
    {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void sendHeader() throws Exception
    {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams2 = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;

/**
 * Sends every footer line built by scriptmaster._buildlines as a non-fiscal text command, one line
 * at a time. Each line waits for AnswerArrivedL1 before the next is sent.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printerexcellio parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerexcellio parent;
BA.IterableList group1;
int groupLen1;
int index1;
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
// split the footer lines for the current character set
group1 = valnovio.AxisCloud.scriptmaster._buildlines(ba,parent._printerscripts.Footers,parent._deviceparams2.FiscalChars,parent._printercommandset);
index1 = 0;
// groupLen1 is read once. If the line list is empty, state 5 goes straight to state 4 and only
// _footerdone runs.
groupLen1 = group1.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
// Each line is cut to NonFiscalChars and then has the eight _linepart strings appended. Those are
// empty by default, so the line is sent as cut.
_text = parent._padtext(_text,parent._deviceparams2.NonFiscalChars)+parent._linepart1+parent._linepart2+parent._linepart3+parent._linepart4+parent._linepart5+parent._linepart6+parent._linepart7+parent._linepart8;
// The line is framed with _linebuffer (the 0x2A text command) and sent at level _sendtarget, which
// is 1, so the answer raises AnswerArrivedL1.
parent._sendline(parent._wrapline(parent._linebuffer,_text),parent._sendtarget);
// wait for the printer to answer the sent line
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 4:
this.state = -1;
// Runs once after the last line's answer. It queues CommandIsDone for whatever waits on this
// footer.
parent._footerdone();
break;

case 5:
this.state = 4;
if (index1<groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
break;

case 6:
this.state = 5;
index1++;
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
/*
 * Runs the Z and X report commands on the device inside a resumable subroutine,
 * waiting for the device's answer after each request. Several members used here
 * (connect, sendTune, exchange, handleResponse, deviceCode, channelId, sessionKey)
 * are declared elsewhere in this class.
 */
    public constants appConstants = null;
    public melodymaster melodyMaster = null;

    /**
     * Runs a Z or X report. It first sends a status request, then plays the report tune and sends
     * the report commands, waiting for AnswerArrivedL0 after each step. Other report types skip
     * straight to CommandIsDone.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        public ResumableSub_Reports(valnovio.AxisCloud.printerexcellio parent, printermain._tprnjobreport job) {
            this.parent = parent;
            this._job = job;
        }
        valnovio.AxisCloud.printerexcellio parent;
        printermain._tprnjobreport _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        // connect() sends the status request 0x4A at level 0. Its answer updates
                        // the status bytes before the report starts.
                        parent.connect();
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        state = 1;
                        _result = (String) result[0];
                        break;

                    case 1:
                        state = 6;
                        // Index 0 is a Z report and index 1 an X report. Any other ReportType
                        // leaves the state at 6, which only raises CommandIsDone.
                        switch (BA.switchObjectToInt(_job.ReportType,
                            parent.appConstants._rpt_zreport,
                            parent.appConstants._rpt_xreport)) {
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
                        // deviceCode is "," and not a number, so sendTune uses level 0 and the
                        // tune's end raises AnswerArrivedL0.
                        parent.sendTune(parent._melodymaster._tune_zreport, parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 8:
                        state = 6;
                        _result = (String) result[0];
                        // Sends command 0x45 with Password, deviceCode and "0". With password
                        // "0000" the data is "0000,0". deviceCode is also the level argument,
                        // which resolves to 0.
                        parent.handleResponse(parent.exchange(parent.channelId, parent._connectionparameters.Password + parent.deviceCode + "0"), parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        state = 6;
                        _result = (String) result[0];
                        // Follows with command 0x2E, data "DA" + "," + Password, for example
                        // "DA,0000".
                        parent.handleResponse(parent.exchange(parent.sessionKey, "DA" + parent.deviceCode + parent._connectionparameters.Password), parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        state = 6;
                        _result = (String) result[0];
                        break;

                    case 5:
                        state = 6;
                        // The X report plays its own tune and then sends 0x45 with a final "2"
                        // instead of "0", for example "0000,2". No 0x2E command follows.
                        parent.sendTune(parent._melodymaster._tune_xreport, parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        state = 6;
                        _result = (String) result[0];
                        parent.handleResponse(parent.exchange(parent.channelId, parent._connectionparameters.Password + parent.deviceCode + "2"), parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        state = 6;
                        _result = (String) result[0];
                        break;

                    case 6:
                        state = -1;
                        // Queued rather than called, so ExecuteTask's WaitFor for CommandIsDone is
                        // already registered when the event arrives.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
// Connection-retry and connected-state handling of a remote printer device.
// Members used below but declared elsewhere in this class:
//   public String _dojobs() throws Exception
//   public void finishConnect() throws Exception
//   public void showError(int i) throws Exception

  public static class ResumableSub_RemoteDevice_Connected extends
      BA.ResumableSub {
    /**
     * Handles the outcome of a connect attempt. On success it waits for the link to settle, starts
     * AsyncStreams where the link needs it, resets the retry count to 3 and calls finishConnect.
     * On failure it closes the link and retries automatically while connectAttempts is above 0,
     * then asks the user to retry or abort.
     */
    @Override
    public void resume(BA ba, Object[] result) throws Exception {
      while (true) {
        switch (state) {
          case -1: {
            return;
          }
          case 0: {
            state = 1;
            continue;
          }
          case 1: {
            // state 33 is the default exit. Each branch below overrides it before it ends.
            state = 33;

            if (_successful) {
              state = 3;
            } else {
              state = 13;
            }
            continue;
          }
          case 3: {
            state = 4;
            continue;
          }
          case 4: {
            state = 11;
            // The same order as everywhere else: Bluetooth, TCP, USB. A connectionType outside
            // these leaves state 11, so finishConnect still runs, without streams.
            switch (BA.switchObjectToInt(parent.connectionType,
                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
              case 0: {
                state = 6;
                continue;
              }
              case 1: {
                state = 8;
                continue;
              }
              case 2: {
                state = 10;
                continue;
              }
            }
            continue;
          }
          case 6: {
            state = 11;
            // Bluetooth gets 999 ms to settle before the streams are opened on the serial port in
            // state 34. TCP and USB wait 100 ms.
            Common.Sleep(ba, this, 999);
            state = 34;
            return;
          }
          case 8: {
            state = 11;
            Common.Sleep(ba, this, 100);
            state = 35;
            return;
          }
          case 10: {
            state = 11;
            // No AsyncStreams are opened for USB. _dojobs already called StartReading, and data
            // arrives through USBSerial_DataAvailable.
            Common.Sleep(ba, this, 100);
            state = 36;
            return;
          }
          case 11: {
            state = 33;
            // A successful connect restores three automatic retries for the next failure.
            parent.connectAttempts = 3;
            parent.finishConnect();
            continue;
          }
          case 13: {
            state = 14;
            continue;
          }
          case 14: {
            state = 21;
            switch (BA.switchObjectToInt(parent.connectionType,
                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
              case 0: {
                state = 16;
                continue;
              }
              case 1: {
                state = 18;
                continue;
              }
              case 2: {
                state = 20;
                continue;
              }
            }
            continue;
          }
          case 16: {
            state = 21;
            // The failed link is closed by type before any retry, so the next _dojobs starts from
            // a closed link.
            parent.serialPort.Disconnect();
            continue;
          }
          case 18: {
            state = 21;
            parent._socket.Close();
            continue;
          }
          case 20: {
            state = 21;
            parent._usbserial.Close();
            continue;
          }
          case 21: {
            state = 32;
            // With connectAttempts at 3, a failing link is retried three times (the message shows
            // 3, 2, then 1) before the user is asked. connectAttempts starts at 0, so the first
            // failure before any success goes straight to the prompt.
            if (parent.connectAttempts > 0) {
              state = 23;
            } else {
              state = 25;
            }
            continue;
          }
          case 23: {
            state = 32;
            // Shows the attempt number, waits 300 ms in state 37, decrements the count and calls
            // _dojobs again.
            utilities.showMessage(
                    ba,
                    "Connection atempt N:"
                        + BA.NumberToString(parent.connectAttempts));
            Common.Sleep(ba, this, 300);
            state = 37;
            return;
          }
          case 25: {
            state = 26;
            // The count is reset before the prompt, so choosing retry allows three more automatic
            // attempts.
            parent.connectAttempts = 3;
            utilities.showMessage(
                    ba, "No connection to the printer");
            parent.showError(printerconstants._err_nocommunication);
            // Resumes when handleUserAction raises UserAction_Click with the user's action. If the
            // status item is not initialized, no click is raised and this sub stays waiting.
            Common.WaitFor("useraction_click", ba, this, null);
            state = 38;
            return;
          }
          case 26: {
            state = 31;
            // Retry reconnects through _dojobs with the jobs still queued. Abort clears the job
            // list. Any other action ends the sub with the jobs kept.
            switch (BA.switchObjectToInt(_action, printerconstants._action_retry,
                printerconstants._action_abort)) {
              case 0: {
                state = 28;
                continue;
              }
              case 1: {
                state = 30;
                continue;
              }
            }
            continue;
          }
          case 28: {
            state = 31;
            parent._dojobs();
            continue;
          }
          case 30: {
            state = 31;
            parent.jobs.Clear();
            continue;
          }
          case 31: {
            state = 32;
            continue;
          }
          case 32: {
            state = 33;
            continue;
          }
          case 33: {
            state = -1;
            continue;
          }
          case 34: {
            state = 11;
            // Uses the PrinterTX prefix, so data and errors arrive in _printertx_newdata and
            // _printertx_error.
            parent.streams.Initialize(ba,
                parent.serialPort.getInputStream(),
                parent.serialPort.getOutputStream(), "PrinterTX");
            continue;
          }
          case 35: {
            state = 11;
            parent.streams.Initialize(ba, parent._socket.getInputStream(),
                parent._socket.getOutputStream(), "PrinterTX");
            continue;
          }
          case 36: {
            state = 11;
            continue;
          }
          case 37: {
            state = 32;
            // Decremented after the pause and before reconnecting, so the next failure sees the
            // lower count.
            parent.connectAttempts = parent.connectAttempts - 1;
            parent._dojobs();
            continue;
          }
          case 38: {
            state = 26;
            _action = (Integer) result[0];
            continue;
          }
          default:
            continue;
        }
      }
    }

    printerexcellio parent;
    boolean _successful;
    int _action = 0;

    public ResumableSub_RemoteDevice_Connected(printerexcellio parent,
        boolean _successful) {
      this.parent = parent;
      this._successful = _successful;
    }
  }
  public List jobs = null;
  public Serial serialPort = null;
  public AsyncStreams streams = null;
  public int connectAttempts = 0;
  public printerconstants constants = null;
	public melodymaster melody = null;

/**
 * Plays a tune as a series of 0x50 commands, one per note, each waiting for AnswerArrivedL2. At
 * the end it raises the level the caller asked for.
 */
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(printerexcellio parent,String _s, int NextWaitForLevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = NextWaitForLevel;
}
printerexcellio parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
String _result = "";
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
// The melody is first passed through melodymaster's _padwithcodes and then split at ";" into
// notes.
this.state = 1;
//Dim notes() As String : Dim i As Int
_notes = new String[(int) (0)];
Arrays.fill(_notes,"");
_i = 0;
//s = melody.PadWithCodes(s)
_s = parent.melody._padwithcodes(ba,_s);
//notes = Regex.Split(";",s)
_notes = parent.__c.Regex.Split(";",_s);
break;

case 1:
//For i = 0 To notes.Length - 1
this.state = 4;
step5 = 1;
limit5 = (int) (_notes.length-1);
_i = (int) (0) ;
this.state = 5;
break;

case 5:
this.state = 4;
// The step is always 1 here, so the loop runs _i from 0 to notes.length - 1.
if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) this.state = 3;
break;

case 3:
this.state = 6;
//each note is played for 200 ms
parent.sendCommand(parent._formatcommand(parent._prefix,_notes[_i]+parent._separator+"200"),2);
//Wait For AnswerArrivedL2
parent.__c.WaitFor("answerarrivedl2",ba,this,null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = 5;
_i = _i + step5;
break;

case 4:
// Pushing the caller's level and flushing raises it at once. A caller of sendTune therefore sees
// exactly one answer, at its own level, after all notes are done.
this.state = -1;
//queue.InsertAt(0,NextWaitForLevel)
parent._queue.InsertAt((int) (0),(Object)(_nextwaitforlevel));
//FlushQueue
parent._flushqueue();
break;

            }
        }
    }
}

/**
 * Prints a barcode. Numeric codes of 3 to 31 digits are sent with type 1, 2 or 3, after a 0x58
 * "B60" command. Any other code is sent with type 4 and no 0x58 command.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerexcellio parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerexcellio parent;
printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
			this.state = 1;
			boolean condition3;
			int switchVar3;
//Dim barcodetype As String
_barcodetype = "";
break;

case 1:
// The regex also accepts an empty string, but the length checks send empty and over-long codes to
// the type 4 branch.
this.state = 14;
//numeric barcodes of 3 to 31 digits get a typed barcode, everything else type 4
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else 
{this.state = 13;
}
break;

case 3:
//Select Case Job.Barcode.Length
this.state = 4;
break;

case 4:
this.state = 11;
// Lengths 7 and 8 choose type 1, lengths 12 and 13 type 2, and any other numeric length type 3.
switchVar3 = BA.switchObjectToInt(_job.Barcode.length(),(int) (7),(int) (8),(int) (12),(int) (13));
condition3 = true;
if (condition3 == (switchVar3 == 0) || condition3 == (switchVar3 == 1)) {this.state = 6;}
else if (condition3 == (switchVar3 == 2) || condition3 == (switchVar3 == 3)) {this.state = 8;}
else {this.state = 10;}
break;

case 6:
this.state = 11;
//barcodetype="1" : Job.Barcode = Job.Barcode.SubString2(0,7)
_barcodetype = "1";
// Type 1 keeps the first 7 digits, so an 8-digit code loses its last digit. This changes the job's
// own Barcode field.
_job.Barcode = _job.Barcode.substring((int) (0),(int) (7));
break;

case 8:
this.state = 11;
//barcodetype="2" : Job.Barcode = Job.Barcode.SubString2(0,12)
_barcodetype = "2";
// Type 2 keeps 12 digits. For example "4820000123456" is sent as "2,482000012345".
_job.Barcode = _job.Barcode.substring((int) (0),(int) (12));
break;

case 10:
this.state = 11;
//barcodetype="3"
_barcodetype = "3";
// Type 3 sends the whole numeric code unchanged.
break;

case 11:
this.state = 14;
// _separator is "," and not a number, so both sends here use level 0 and each waits for
// AnswerArrivedL0.
parent.sendCommand(parent._formatcommand(parent._printercode,"B60"),parent._separator);
//Wait For AnswerArrivedL0
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
// Command 84 carries the type and the code separated by ",".
parent.sendCommand(parent._formatcommand(parent._commandname,_barcodetype+parent._separator+_job.Barcode),parent._separator);
//Wait For AnswerArrivedL0
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
break;

case 13:
this.state = 14;
//barcodetype="4"
_barcodetype = "4";
// Non-numeric codes are sent as "4," + code + ",4", for example "4,ABC-1,4".
parent.sendCommand(parent._formatcommand(parent._commandname,_barcodetype+parent._separator+_job.Barcode+parent._separator+"4"),parent._separator);
//Wait For AnswerArrivedL0
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 17;
return;
case 17:
this.state = 14;
_result = (String) result[0];
break;

case 14:
this.state = -1;
//CallSubDelayed2(Me,"CommandIsDone","")
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
break;

            }
        }
    }
}
public printermain._tdeviceparameters deviceParams2 = null;
public scriptmaster scriptMaster = null;
public printerconstants printerConstants = null;
// Sends the pay-in or pay-out sum to the printer (with its tune), then the closing command.
public static class ResumableSub_PayInOut extends BA.ResumableSub {
/**
 * Runs a pay-in or pay-out. It sends a status request, plays the matching tune and sends 0x46 with
 * the sum, then sends 0x4A and raises CommandIsDone.
 */
public ResumableSub_PayInOut(valnovio.AxisCloud.printerexcellio parent,printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{



        while (true) {
            switch (state) {
                case -1:
                    return;

case 0:
this.state = 1;
// sendInitialCommand is the 0x4A status request at level 0.
parent.sendInitialCommand();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
this._result = (String) result[0];
;
 if (true) break;

case 1:
//if
this.state = 4;
// PayType 1 is a pay-in. The two checks are independent, so a PayType other than 1 or 2 sends only
// the status requests and no sum.
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
;
parent.playTune(melodymaster._tune_payin,parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
this._result = (String) result[0];
;
// The sum is sent as plain text, for example PaySum 150 gives "150".
parent.sendCommand(parent.buildCommand(parent.payInOutCommand,BA.NumberToString(_job.PaySum)),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
this._result = (String) result[0];
;
 if (true) break;

case 4:
//if
this.state = 7;
// PayType 2 is a pay-out. It sends the same command with the sum negated, so 150 becomes "-150".
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
;
parent.playTune(melodymaster._tune_payout,parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
this._result = (String) result[0];
;
parent.sendCommand(parent.buildCommand(parent.payInOutCommand,BA.NumberToString(-_job.PaySum)),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
this._result = (String) result[0];
;
 if (true) break;

case 7:
this.state = -1;
;
// payInOutEndCommand is the 0x4A status request with empty data, so the job ends with a fresh
// status answer.
parent.sendCommand(parent.buildCommand(parent.payInOutEndCommand,""),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
this._result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;
            }
        }
    }
}
// Formats the job's text with the current command set and sends it to the printer.
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
/**
 * Prints a line of non-fiscal text with a single 0x2A command.
 */
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerexcellio parent,printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
printermain._tprnjobnonfiscalprinttext _job;
String _s = "";
String _text = "";
printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{



        while (true) {
            switch (state) {
                case -1:
                    return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// Gets the command set chosen by _setselected_printer from printerconstants.commandSets.
_cmdset = (printerconstants._commandset)(printerconstants.commandSets.Get(parent._printercommandset));
// scriptmaster.processScript rewrites the text for that command set and the non-fiscal width.
_text = scriptmaster.processScript(ba,_text,_cmdset,parent._deviceparams2.NonFiscalChars);
// The text is then cut to NonFiscalChars characters. Nothing is wrapped, so longer text loses its
// end.
_s = parent.formatNonFiscalText(_text,parent._deviceparams2.NonFiscalChars);
parent.sendCommand(parent.buildCommand(parent.printTextCommand,_s),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;

            }
        }
    }
}
    public Common.ResumableSubWrapper completeWrapper = null;

    /**
     * Opens a non-fiscal receipt. It sends a status request, then 0x26 with empty data, then
     * another status request, each waiting for AnswerArrivedL0.
     */
    public static class ResumableSub_NonFiscalOpen
        extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(
            printerexcellio parent, printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerexcellio parent;
        printermain._tprnjobnonfiscalopen _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        parent.openNonFiscal();
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        this._result = (String) result[0];
                        // commandArgs is 0, so the 0x26 answer raises level 0.
                        parent.sendCommand(
                            parent.formatCommand(parent.nonFiscalOpenCommand, ""), parent.commandArgs);
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        this._result = (String) result[0];
                        // prepareCommand is another status request, so the status bytes reflect
                        // the open receipt when the job ends.
                        parent.prepareCommand();
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(
                            ba, parent, "CommandIsDone", "");
                        ;if (true) break;

                }
            }
        }
    }

    ;

    /**
     * Closes a non-fiscal receipt. It sends a status request and 0x27, then plays the nfclose
     * tune, before raising CommandIsDone.
     */
    public static class ResumableSub_NonFiscalClose
        extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(
            printerexcellio parent, printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerexcellio parent;
        printermain._tprnjobnonfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        parent.closeNonFiscal();
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        this._result = (String) result[0];
                        parent.sendCommand(
                            parent.formatCommand(parent.nonFiscalCloseCommand, ""), parent.commandArgs);
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        this._result = (String) result[0];
                        // If the tune is empty, sendTune raises level 0 at once, so this wait
                        // still resumes.
                        parent.playTune(melodymaster._tune_nfclose, parent.commandArgs);
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(
                            ba, parent, "CommandIsDone", "");
                        ;if (true) break;

                }
            }
        }
    }

    ;

    /**
     * Passes an error code to the status item and waits for its task to complete, then raises
     * UserAction_Click with the action it returns. The subs that wait on "useraction_click" resume
     * with that action.
     */
    public static class ResumableSub_handleUserAction
        extends BA.ResumableSub {
        public ResumableSub_handleUserAction(
            printerexcellio parent, int _error) {
            this.parent = parent;
            this._error = _error;
        }

        printerexcellio parent;
        int _error;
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
                        // Without an initialized status item, this sub ends at once and raises
                        // nothing.
                        if (parent._statusitem.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // startTask returns a resumable sub wrapper. WaitFor "complete" on that
                        // wrapper resumes this sub with its integer result.
                        parent.completeWrapper = parent._statusitem.startTask(_error);
                        Common.WaitFor(
                            "complete", ba, this,
                            parent.completeWrapper);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 4;
                        this._result = (Integer) result[0];
                        // Queued, so the sub waiting on UserAction_Click has registered its
                        // WaitFor before the event arrives.
                        Common.CallSubDelayed2(
                            ba, parent, "UserAction_Click",
                            (Object) (this._result));
                        break;
                }
            }
        }
    }

    ;
    public List _commandqueue = null;
    public device _device = null;
    public printerconstants _printerconstants = null;
    public utilities _utilities = null;

    // Parses a raw answer from the printer: extracts data and status bytes, and handles errors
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
        printerexcellio parent;
        String _rawanswer;

        /**
         * Runs for each answer cut out by _printertx_newdata. It fills _answercommand,
         * _answerdata, _answerfields and the six status bytes, checks for no paper, and then calls
         * _answerprocessed, which raises the waiting level.
         */
        public ResumableSub_GetAnswer(printerexcellio parent, String s) {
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
                        state = 6;
                        // a single-character answer is ignored
                        if (_s.length() == 1) {
                            String s = _s.substring(0, 1);
                            if (s.equals(BA.ObjectToString(Common.Chr(this.parent._ackcode)))) {
                                state = 3;
                            }
                        }
                        continue;
                    case 3:
                        // Returning here ends the sub. A lone acknowledge raises no level, and the
                        // waiting sub keeps waiting for a later answer.
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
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
                        // All six status bytes are cleared first. An answer in which no separator
                        // is found therefore leaves every flag unset and passes the error check.
                        state = 16;
                        step8 = 1;
                        limit8 = 5;
                        _j = 0;
                        state = 72;
                        continue;
                    case 15:
                        state = 73;
                        this.parent._statusbytes[_j] = 0;
                        continue;
                    case 16:
                        state = 17;
                        _mybytes = new byte[_s.length()];
                        // The bytes are encoded with the same _charset as the frames, so byte
                        // positions match what the printer sent.
                        _mybytes = _bconv.StringToBytes(_s, this.parent._charset);
                        continue;
                    case 17:
                        state = 71;
                        // Answers shorter than 13 characters go to state 70 and return. No level
                        // is raised for them.
                        if (_s.length() >= 13) {
                            state = 19;
                            continue;
                        }
                        state = 70;
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 68;
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = 45;
                        step15 = 1;
                        // The last index checked is length - 7, so the six status bytes after the
                        // separator (i + 1 to i + 6) always fall inside the array.
                        limit15 = _s.length() - 7;
                        _i = 0;
                        state = 74;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 44;
                        // look for the byte that separates the data from the status bytes
                        if (_mybytes[_i] == this.parent._statusseparator) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        // Byte 3 of an answer frame is its command, after start, length and
                        // sequence.
                        this.parent._answercommand = _mybytes[3];
                        continue;
                    case 29:
                        state = 34;
                        // The data runs from index 4 up to the separator. For example, with the
                        // separator at index 9, the data is characters 4..8. A separator at index
                        // 4 means empty data.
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
                        // Fields are split on _fieldseparator, which initCommands sets to ",".
                        // Data "12,34" gives the fields ["12", "34"].
                        this.parent._answerfields = Regex.Split(this.parent._fieldseparator, this.parent._answerdata);
                        continue;
                    case 35:
                        state = 38;
                        step24 = 1;
                        limit24 = 5;
                        _j = 0;
                        state = 76;
                        continue;
                    case 37:
                        state = 77;
                        // Copies the six bytes that follow the separator into parent._statusbytes.
                        // The flags and the next CheckAndPrepareThePrinter step read these.
                        this.parent._statusbytes[_j] = _mybytes[_i + _j + 1];
                        continue;
                    case 38:
                        state = 43;
                        if (device._debugmode) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 43;
                        utilities._logdebug(ba,
                                "Status Bytes: " + utilities._formathex(ba, _bconv.HexFromBytes(this.parent._statusbytes)));
                        continue;
                    case 43:
                        state = 44;
                        // State 45 leaves the search loop, so only the first separator found
                        // counts.
                        state = 45;
                        continue;
                    case 44:
                        state = 75;
                        continue;
                    case 45:
                        state = 46;
                        _localerror = printerconstants._err_noerror;
                        continue;
                    case 46:
                        state = 51;
                        // Only the no-paper flag, status byte 2 bit 0, is checked here. Any other
                        // state leaves _localerror at no error.
                        if (this.parent._isflagset(this.parent._flag_nopaper)) {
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
                        state = 65;
                        if (_localerror != printerconstants._err_noerror) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        state = 55;
                        // The user decides. The sub waits for UserAction_Click before the answer's
                        // level is raised.
                        this.parent._showerror(_localerror);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 78;
                        return;
                    case 55:
                        {
                            state = 64;
                            // Retry resends the last command. Abort clears the job queue. Any
                            // other action goes on without either.
                            int switchObjectToInt = BA.switchObjectToInt(_action,
                                    printerconstants._action_retry, printerconstants._action_abort);
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    continue;
                                }
                                state = 63;
                                continue;
                            }
                            state = 57;
                            continue;
                        }
                    case 57:
                        state = 58;
                        continue;
                    case 58:
                        state = 60;
                        // On retry the packet is resent, also after no paper: the printer rejected it.
                        continue;
                    case 60:
                        // retry: send the last command again and wait for its answer
                        state = 61;
                        // The resend uses _lastcommand and _lastdata with a new sequence number,
                        // at level 2 (_lastsendoption). The retry's own answer is parsed by
                        // another GetAnswer run, which raises L2 and resumes this one.
                        this.parent._sendpacket(this.parent._buildpacket(this.parent._lastcommand, this.parent._lastdata),
                                this.parent._lastsendoption);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        state = 79;
                        return;
                    case 61:
                        state = 64;
                        continue;
                    case 63:
                        state = 64;
                        // _commandqueue is the same list as the job queue. Abort drops every
                        // pending job, and the current job still gets its answer below.
                        this.parent._commandqueue.Clear();
                        continue;
                    case 64:
                        state = 65;
                        continue;
                    case 65:
                        state = 68;
                        // Publishes the data and raises the head level. After a retry, _answerdata
                        // holds the retried command's answer.
                        this.parent._answerprocessed();
                        return;
                    case 67:
                        state = 68;
                        return;
                    case 68:
                        state = 71;
                        continue;
                    case 70:
                        state = 71;
                        // Short answers end here without publishing anything.
                        return;
                    case 71:
                        state = -1;
                        continue;
                    case 72:
                        state = 16;
                        if (step8 > 0 && _j <= limit8 || step8 < 0 && _j >= limit8) {
                            state = 15;
                        }
                        continue;
                    case 73:
                        state = 72;
                        _j = _j + 0 + step8;
                        continue;
                    case 74:
                        state = 45;
                        if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                            state = 25;
                        }
                        continue;
                    case 75:
                        state = 74;
                        _i = _i + 0 + step15;
                        continue;
                    case 76:
                        state = 38;
                        if (step24 > 0 && _j <= limit24 || step24 < 0 && _j >= limit24) {
                            state = 37;
                        }
                        continue;
                    case 77:
                        state = 76;
                        _j = _j + 0 + step24;
                        continue;
                    case 78:
                        state = 55;
                        _action = (Integer) os[0];
                        continue;
                    case 79:
                        state = 61;
                        _result = (String) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
//EXCELLIO START
    public printermain._tconnectionparameters connectionParameters = null;
    
    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        /**
         * Sells one item. It asks with 0x6B "X" for a PLU answer starting with "P", sends the
         * item's definition with that PLU, then sends 0x34 with the PLU and the quantity.
         */
        public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerexcellio parent,
            printermain._tprnjobfiscalsellitem _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerexcellio parent;
        printermain._tprnjobfiscalsellitem _job;
        String _s = "";
        long _plu = 0L;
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
            _plu = 0L;
            //first get the PLU of the item
            parent.sendCommand(parent.buildCommand(parent.fiscalCommandCode,"X"),parent.separator);
            // fiscalCommand is set to this answer's data by _answerprocessed before level 0 is
            // raised, so it is current when the sub resumes.
            Common.WaitFor("answerarrivedl0", ba, this, null);
            this.state = 33;
            return;
        case 33:
            this.state = 1;
            _result = (String) result[0];
            ;
            if (true) break;
        case 1:
            this.state = 32;
            // An empty answer skips every send that follows and only raises CommandIsDone.
            if (parent.fiscalCommand.length() >= 1) {
                this.state = 3;
            }
            ;
            if (true) break;
        case 3:
            this.state = 4;

            ;
            if (true) break;
        case 4:
            //an answer starting with P carries the PLU
            this.state = 31;
            // Only an answer starting with "P" carries a PLU. Any other answer also skips to
            // CommandIsDone.
            if ((parent.fiscalCommand.substring(0, 1)).equals("P")) {
                this.state = 6;
            }
            ;
            if (true) break;
        case 6:
            this.state = 7;
            // The PLU is the text after "P", parsed as a number, so "P17" gives 17.
            _plu =(long) (Double.parseDouble(parent.fiscalCommand.substring(1)));
            _s = "P";
            if (true) break;
        case 7:
            this.state = 24;
                // VATIndex 1..7 chooses one character each. Any other index gets the same
                // character as index 1.
                switch (BA.switchObjectToInt(_job.VATIndex ,1,2,3,4,5,6,7)) {
                    case 0: 
                        this.state = 9;
                        break;
                    case 1: 
                        this.state = 11;
                        break;
                    case 2: 
                        this.state = 13;
                        break;
                    case 3: 
                        this.state = 15;
                        break;
                    case 4: 
                        this.state = 17;
                        break;
                    case 5: 
                        this.state = 19;
                        break;
                    case 6: 
                        this.state = 21;
                        break;
                    default: 
                        this.state = 23;
                        break;
                }
            if (true) break;
        case 9:
            this.state = 24;
            _s = _s + "\u0410";
            if (true) break;
        case 11:
            this.state = 24;
            _s = _s + "\u0411";
            if (true) break;
        case 13:
            this.state = 24;
            _s = _s + "\u0412";
            if (true) break;
        case 15:
            this.state = 24;
            _s = _s + "\u0413";
            if (true) break;
        case 17:
            this.state = 24;
            _s = _s + "\u0414";
            if (true) break;
        case 19:
            this.state = 24;
            _s = _s + "\u041c";
            if (true) break;
        case 21:
            this.state = 24;
            _s = _s + "\u041d";
            if (true) break;
        case 23:
            this.state = 24;
            _s = _s + "\u0410";
            if (true) break;
        case 24:
            this.state = 25;
            // For PLU 17, price 12.5, password "0000" and name "Milk", the data is "P" + the VAT
            // character + "17,1,12.50,0000,Milk". The price always has two decimals and no
            // grouping, and the name is cut to FiscalChars and trimmed.
            _s = _s + BA.NumberToString(_plu) + parent.separator + "1" + parent.separator + Common.NumberFormat2(_job.Price, 1, 2, 2, false) + parent.separator + parent._connectionparameters.Password + parent.separator + parent.convertChars(_job.ItemName, parent._deviceparams2.FiscalChars).trim();
            parent.sendCommand(parent.buildCommand(parent.fiscalCommandCode,_s),parent.separator);
            Common.WaitFor("answerarrivedl0", ba, this, null);
            this.state = 34;
            return;
        case 34:
            this.state = 25;
            _result = (String) result[0];
            // The 0x34 data starts again from just the PLU.
            _s = BA.NumberToString(_plu);
            ;
            if (true) break;
        case 25:
            this.state = 30;
            // A quantity of exactly 1 is omitted. Quantity 2 gives "17*2.000", always with three
            // decimals.
            if (_job.Quantity != 1) {
                this.state = 27;
            }
            ;
            if (true) break;
        case 27:
            this.state = 30;
            _s = _s + "*" + Common.NumberFormat2(_job.Quantity, 1, 3, 3, false);
            if (true) break;
        case 30:
            this.state = 31;
            //send the PLU, with the quantity when it is not 1
            valnovio.AxisCloud.printerexcellio parent = this.parent;
            // itemCommandCode is 0x34. separator is "," and not a number, so the answer comes back
            // at level 0.
            parent.sendCommand(parent.buildCommand(parent.itemCommandCode,_s),parent.separator);
            Common.WaitFor("answerarrivedl0", ba, this, null);
            this.state = 35;
            return;
        case 35:
            this.state = 31;
            _result = (String) result[0];
            ;
            if (true) break;
        case 31:
            this.state = 32;
            ;
            if (true) break;

        case 32:
            this.state = -1;
            //signal that the command is done
            Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
            if (true) break;
            }
        }
        }
    }
/**
 * Prints fiscal text with one 0x36 command and then raises CommandIsDone.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerexcellio parent,
    printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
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
_cmdset = (printerconstants._commandset)(printerconstants.commandSets.Get(parent._printercommandset));
// The command set is applied with the fiscal width, FiscalChars.
_text = scriptmaster.applyCommandSet(ba, _text,(printerconstants._commandset) (_cmdset),parent._deviceparams2.FiscalChars);
// The cut uses NonFiscalChars and not FiscalChars. Both are 32 for the models registered in
// _setup.
_s = parent.convertChars(_text,parent._deviceparams2.NonFiscalChars);
parent.sendCommand(parent.buildCommand(parent.textCommandCode,_s),parent.separator);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
//signal that the command is done
Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
if (true) return;
}
}
}
}
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.printerconstants _constants = null;
public valnovio.AxisCloud.programdata _programdata = null;

/**
 * Sends one payment line with 0x35. The data is a tab, a payment letter and the sum with two
 * decimals.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerexcellio parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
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
// an unknown payment type is sent without a type letter
this.state = 10;
// Cash, bank, card and the fourth programdata type map to P, D, N and C.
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
;
if (true) break;

case 3:
this.state = 10;
_s = _s+parent.__c.TAB+"P";
if (true) break;

case 5:
this.state = 10;
_s = _s+parent.__c.TAB+"D";
if (true) break;

case 7:
this.state = 10;
_s = _s+parent.__c.TAB+"N";
if (true) break;

case 9:
this.state = 10;
_s = _s+parent.__c.TAB+"C";
if (true) break;

case 10:
this.state = -1;
// For a cash payment of 100, the data is TAB + "P" + "100.00". An unknown type sends only
// "100.00".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
// sendMode is 0, so the answer raises AnswerArrivedL0.
parent.sendRequest(parent.buildRequest(parent.requestHeader,_s),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
/**
 * Opens a fiscal receipt. It sends a status request, then the opening command with UserID,
 * Password and "1", then another status request.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerexcellio parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// _preparesession is the 0x4A status request.
parent._preparesession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
// sale and any other receipt type open with the same command, refund with its own
this.state = 8;
// A refund opens with 0x55 (refundHeader). A sale, and any type other than sale or refund, opens
// with 0x30.
switch (BA.switchObjectToInt(_job.ReceiptType,parent._constants._rt_sale,parent._constants._rt_refund)) {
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
;
if (true) break;

case 3:
this.state = 8;
// With UserID "1" and password "0000", the data is "1,0000,1".
parent.sendRequest(parent.buildRequest(parent.commandHeader,parent._connectionparameters.UserID+parent.fieldSeparator+parent._connectionparameters.Password+parent.fieldSeparator+"1"),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 5:
this.state = 8;
parent.sendRequest(parent.buildRequest(parent.refundHeader,parent._connectionparameters.UserID+parent.fieldSeparator+parent._connectionparameters.Password+parent.fieldSeparator+"1"),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 7:
this.state = 8;
parent.sendRequest(parent.buildRequest(parent.commandHeader,parent._connectionparameters.UserID+parent.fieldSeparator+parent._connectionparameters.Password+parent.fieldSeparator+"1"),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;

case 8:
this.state = -1;
// _finishsession is another status request, so the job ends with the status bytes read after
// opening.
parent._finishsession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
if (true) break;

case 10:
this.state = 8;
_result = (String) result[0];
 if (true) break;

case 11:
this.state = 8;
_result = (String) result[0];
 if (true) break;

case 12:
this.state = 8;
_result = (String) result[0];
 if (true) break;

            }
        }
    }
}

    /**
     * Closes a fiscal receipt. It sends a status request and 0x38 with empty data, then plays the
     * fclose tune before raising CommandIsDone.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerexcellio parent,printermain._tprnjobfiscalclose job) {
            this.parent = parent;
            this._job = job;
        }
        valnovio.AxisCloud.printerexcellio parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        // Each step waits for the printer's answer before going on to the next one.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        parent.prepare();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String)result[0];
                        // commandBase is 0x38. tuneTarget is 0, so the answer comes back at level
                        // 0.
                        parent.dispatch(parent.buildCommand(parent.commandBase,("")),parent.tuneTarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String)result[0];
                        // If the fclose tune is empty, sendTune raises level 0 at once, so the
                        // wait below still resumes.
                        parent.setTuneMode(melodymaster._tune_fclose,parent.tuneTarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String)result[0];
                        Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                        break;
                }
            }
        }
    }

/**
 * The status item set through _setstatus_item. handleUserAction checks whether it is initialized
 * before starting a task on it.
 */
public printerstatussvitem _statusitem = null;
/**
 * The job queue. _setup initializes it and _addjob appends to it. ExecuteTask takes jobs from
 * index 0, so they run in the order they were added.
 */
public List _mainmodule = null;
public Serial _serial = null;
public SocketWrapper _socket = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _astream = null;
/**
 * A copy of connectionType that _syncsettings refreshes. ExecuteTask reads this copy and not
 * connectionType.
 */
public int _conntype = 0;
    
// Runs every queued job in turn, then closes the connection of the current type.
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
    /**
     * Started by _oncomplete after the printer check. It empties the job queue one job at a time
     * and then closes the link.
     */
    public ResumableSub_ExecuteTask(printerexcellio parent) {
        this.parent = parent;
    }
    printerexcellio parent;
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
//if
this.state = 38;
// The queue is read again after each job, so jobs added while others run are also done before the
// link closes.
if (parent._mainmodule.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The job is removed before it runs. An abort that clears the queue therefore does not affect the
// current job.
_job = parent._mainmodule.Get(0);
parent._mainmodule.RemoveAt(0);
if (true) break;

case 4:
//if
this.state = 9;
// On Bluetooth, _serial is put into listening mode before each job.
if (parent._conntype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._serial.Listen(ba);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//select
this.state = 37;
// switchObjectToInt(true, ...) picks the first instanceof test that is true. A job of any other
// type matches nothing, goes to state 37 and is skipped without waiting.
switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
if (true) break;

case 12:
this.state = 37;
parent._fiscalopen(((printermain._tprnjobfiscalopen) (_job)));
// Every job sub ends by queuing CommandIsDone. This wait is how jobs run strictly one after
// another.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 14:
this.state = 37;
parent._fiscalsellitem(((printermain._tprnjobfiscalsellitem) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 16:
this.state = 37;
parent._fiscalprinttext(((printermain._tprnjobfiscalprinttext) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 18:
this.state = 37;
parent._fiscalpayment(((printermain._tprnjobfiscalpayment) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 20:
this.state = 37;
parent._fiscalclose(((printermain._tprnjobfiscalclose) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 22:
this.state = 37;
parent.nonFiscalOpen(((printermain._tprnjobnonfiscalopen) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 24:
this.state = 37;
parent.nonFiscalPrintText(((printermain._tprnjobnonfiscalprinttext) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 26:
this.state = 37;
parent.nonFiscalClose(((printermain._tprnjobnonfiscalclose) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 28:
this.state = 37;
parent.printBarcode(((printermain._tprnjobprintbarcode) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 30:
this.state = 37;
parent._report(((printermain._tprnjobreport) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 32:
this.state = 37;
parent.payInOut(((printermain._tprnjobpayinout) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 34:
this.state = 37;
parent._cashdraweropen(((printermain._tprnjobcashdraweropen) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 36:
this.state = 37;
parent._completeoperation(((printermain._tprnjobcompleteoperation) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 37:
// Back to state 1 to take the next job.
this.state = 1;
if (true) break;

case 38:
//select
this.state = 45;
// The link is closed by _conntype once the queue is empty. A _conntype outside 1..3 closes
// nothing.
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
// SendAllAndClose lets queued output drain. The 100 ms pause before the socket and serial are
// closed gives it time.
parent._astream.SendAllAndClose();
Common.Sleep(ba, this, 100);
this.state = 59;
return;
case 59:
this.state = 45;
// Bluetooth closes both the socket and the serial port. TCP closes only the socket.
parent._socket.Close();
parent._serial.Disconnect();
if (true) break;

case 42:
this.state = 45;
parent._astream.SendAllAndClose();
Common.Sleep(ba, this, 100);
this.state = 60;
return;
case 60:
this.state = 45;
parent._socket.Close();
if (true) break;

case 44:
this.state = 45;
// USB has no AsyncStreams to drain, so the serial device is closed at once.
parent._usbserial.Close();
if (true) break;

case 45:
this.state = -1;
// The status item is set back to no error when the queue is done, whatever the individual jobs
// returned.
parent._statusitem._setstatus(printerconstants._err_noerror);
if (true) break;
            }
        }
    }
}
// Reports the lost connection, waits for the user's choice, then retries the jobs or drops them.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
    /**
     * Started by _startconnectioncheck after a stream error. It shows the no-communication error
     * through the status item and waits for the user's action.
     */
    public ResumableSub_ConnectionError(printerexcellio parent) {
        this.parent = parent;
    }
    printerexcellio parent;
    int _action = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                return;

                case 0:
this.state = 1;
// _reporterror runs handleUserAction, which raises UserAction_Click only when the status item is
// initialized.
parent._reporterror(printerconstants._err_nocommunication);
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
// Retry shows the retrying status and reconnects with the jobs kept. Abort shows no error and
// clears the job queue. Any other action does neither.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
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
parent._statusitem._setstatus(printerconstants._err_retrying);
parent._dojobs();
if (true) break;

case 5:
this.state = 6;
parent._statusitem._setstatus(printerconstants._err_noerror);
parent._mainmodule.Clear();
if (true) break;

case 6:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * The single source for Password, UserID, DeviceMAC, IPAddress, IPPort and BaudRate.
 * _setconnection_parameters replaces it, and _syncsettings points the other spellings at it.
 */
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;

// Checks the printer's mode flags, sends the follow-up commands they call for and then reports completion.
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
/**
 * Run by finishConnect once the link is up. It reads the printer's status and, depending on the
 * flags, closes a non-fiscal receipt or queries the printer. If the queried status starts with
 * "F", it runs a Z report. Then it starts ExecuteTask.
 */
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerexcellio parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerexcellio parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// In this sub, break leaves the switch and reaches the return at the end of the loop, so it ends
// the call. The other steps use continue to go on.
break;

case 0:
this.state = 1;
// Status request 0x4A with data "W" at level 1. Its answer fills the status bytes the next two
// checks read.
parent._sendrequest(parent._buildcommand(parent._commandcode, "W"), 1);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 16;
break;

case 1:
this.state = 4;
// Tests the non-fiscal-open flag (status byte 2, mask 32). If it is set, the open non-fiscal
// receipt is closed with 0x27.
if (parent._isnetworkinterfaceinvalid(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// The flag check in state 4 runs after this answer, so it reads the status bytes of the 0x27
// answer.
parent._sendrequest(parent._buildcommand(parent._closenonfiscalcommand, ""), 1);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 17;
return;

case 4:
this.state = 7;
// Tests the fiscal-open flag (status byte 2, mask 8). If it is set, 0x2B and then 0x4A are sent
// before the common 0x2B below.
if (parent._isnetworkinterfaceinvalid(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent._sendrequest(parent._buildcommand(parent._serialnumber, ""), 1);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 18;
return;

case 7:
this.state = 8;
// Every path sends 0x2B with empty data. Its answer's data becomes _printerstatus for the test in
// state 8.
parent._sendrequest(parent._buildcommand(parent._serialnumber, ""), 1);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 20;
return;

case 8:
this.state = 15;
// An empty _printerstatus skips the report and goes straight to _oncomplete.
if (parent._printerstatus.length() >= 1) {
this.state = 10;
}
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 14;
// A status starting with "F" runs a Z report: the tune, 0x45 and then 0x2E, all at level 1.
if (parent._printerstatus.substring(0, 1).equals("F")) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
parent._playmelody(melodymaster._tune_zreport, 1);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 21;
return;

case 14:
this.state = 15;
continue;

case 15:
this.state = -1;
parent._oncomplete();
continue;

case 16:
this.state = 1;
_result = (String) result[0];
continue;

case 17:
this.state = 4;
_result = (String) result[0];
continue;

case 18:
this.state = 7;
_result = (String) result[0];
parent._sendrequest(parent._buildcommand(parent._commandcode, ""), 1);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 19;
return;

case 19:
this.state = 7;
_result = (String) result[0];
continue;

case 20:
this.state = 8;
_result = (String) result[0];
continue;

case 21:
this.state = 14;
_result = (String) result[0];
// _operatorid is ",", so with password "0000" the 0x45 data is "0000,0". _reportstatus is 1.
parent._sendrequest(parent._buildcommand(parent._reportstepcommand,
        parent._connectionparameters.Password + parent._operatorid + "0"), parent._reportstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 14;
_result = (String) result[0];
// The 0x2E data is "DA" + "," + Password, for example "DA,0000".
parent._sendrequest(parent._buildcommand(parent._reportcommand,
        "DA" + parent._operatorid + parent._connectionparameters.Password), parent._reportstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 23;
return;

case 23:
this.state = 14;
_result = (String) result[0];
continue;

default:
continue;
            }
            // Reached only through break, which ends the call. A later resume picks up at the
            // state stored before the return.
            return;
        }
    }
}
    // Resumable sub that sends the cash drawer open command and then waits for the printer's answer.
    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        String _result = "";
        printerexcellio parent;
        valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;

        /**
         * Opens the cash drawer with a single 0x6A command and raises CommandIsDone after its
         * answer.
         */
        public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerexcellio parent, valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // Build the "500" command packet and send it to the printer
                        parent._sendpacket(parent._buildpacket(parent._packetprefix, "500" + parent._commandparam), parent._commandparam);
                        // _commandparam is empty and not a number, so the data is just "500" and
                        // the answer comes back at level 0.
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        // The printer's answer has arrived
                        this.state = -1;
                        _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }

    // Added at merge time: no piece of this class carried the B4A initialisation boilerplate.
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA only on the first call for this instance. Later calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerexcellio");
            // The first instance of the class loads the sub table. Later instances pass it to the
            // BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, _class_globals is called by reflection. Otherwise it runs as the
        // class_globals event. Either way it runs before _initialize touches any collection.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerexcellio.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    // Added at merge time: dispatches the by-name subs that this class declares.
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so the called sub can read it, then compares the name against each
        // known sub. Names are given in upper case.
        BA.senderHolder.set(sender);
        // _dojobs starts the connect, and the jobs run later from the connected event, so this
        // returns before any job runs.
        if (BA.fastSubCompare(sub, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(sub, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            // Returns the wrapped Map object and not the wrapper, because callers receive plain
            // objects.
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
            // The model id can arrive as any Number, so it is converted with intValue.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        // Any other name returns SubNotFound, so the framework looks for the sub elsewhere.
        return BA.SubDelegator.SubNotFound;
    }

// Declared at merge time: _class_globals initialises these, but no piece declared them.
public int _callbackcounter = 0;
public int _statusitemindex = 0;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _responsebuilder = null;
public int _cmd30h = 0;
public int _cmd55h = 0;
public int _cmd34h = 0;
public int _cmd36h = 0;
public int _cmd35h = 0;
public int _cmd38h = 0;
public int _cmd26h = 0;
public int _cmd2ah = 0;
public int _cmd27h = 0;
public int _cmd45h = 0;
public int _cmd2eh = 0;
public int _cmd58h = 0;
public int _cmd2bh = 0;
public int _cmd50h = 0;
public int _cmd3eh = 0;
public int _cmd4ah = 0;
public int _cmd46h = 0;
public int _cmd6ah = 0;
public int _cmd6bh = 0;
public int _byte00h = 0;
public int _byte01h = 0;
public int _byte05h = 0;
public int _byte04h = 0;
public int _byte03h = 0;
public int _byte16h = 0;
public String _fielddelimiter = "";
public String _receiveddata = "";
public long _lastactivitytime = 0L;
/**
 * Six status bytes from the last parsed answer. _isflagset reads them, and GetAnswer replaces them
 * for each answer of 13 or more characters.
 */
public byte[] _statusbytes = null;
public int _sequence = 0;
public String _pendingdata = "";
public anywheresoftware.b4a.objects.collections.List _responselist = null;
public int _state_idle = 0;
public int _state_busy = 0;
public int _state_done = 0;

// =====================================================================================
// Members the pieces call but no piece declared. Datecs-classic frame, as _buildframe builds it:
// 01 LEN SEQ CMD DATA 05 BCC(4 nibbles +0x30) 03, LEN = 0x20+4+len(DATA), SEQ 0x20..0x6F.
// Answer: 01 LEN SEQ CMD DATA 04 <6 status bytes> 05 BCC 03; a lone SYN (_byte16h) means "busy",
// NAK (0x15) asks for the frame again. Data fields are separated by "," (_fielddelimiter).
// The command numbers are the _cmdXXh of _class_globals; initCommands gives them the names the
// job subs use. One real member each; the other spellings are the same object or thin aliases.
// =====================================================================================
// frame control characters (_byte01h, _byte05h, _byte03h)
public int _stxchar = 1;
public int _postamblechar = 5;
public int _etxchar = 3;
// last frame built (command and data, kept by _buildframe) and the last one sent
public int _lastcommand = 0;
public String _lastdata = "";
public String _lastframe = "";
// received bytes not yet framed; a lone ackCode (SYN) or a frame up to terminatorCode is an answer
public StringBuilderWrapper receiveBuffer = new StringBuilderWrapper();
/**
 * Set again by initCommands from _byte16h. _printertx_newdata compares each received character
 * with it.
 */
public int ackCode = 22;
public int terminatorCode = 3;
// answer levels waited for (0, 1, 2 = AnswerArrivedL0/L1/L2), newest first; timeoutList and
// _queue are the same list; defaultTimeout is the level an emptied list falls back to
public List _pendinganswers = null;
/**
 * The list of pending answer levels. sendData inserts at index 0 and _sendnextanswer removes index
 * 0.
 */
public List timeoutList = new List();
public List _queue = null;
/**
 * 0 means an emptied list starts with a level-0 entry under any higher level. _sendnextanswer
 * raises level 0 when the list is empty anyway.
 */
public int defaultTimeout = 0;
// what the AnswerArrivedLn events carry, and the last answer's data under the names the job
// subs read it by
public String _answerparam = "";
/**
 * answer, fiscalCommand, _printerstatus and _answerparam all get the last answer's data in
 * _answerprocessed. sendData clears answer, responseTicks and answerParts before each send.
 */
public String answer = "";
public long responseTicks = 0L;
public String[] answerParts = null;
public String fiscalCommand = "";
public String _printerstatus = "";
/**
 * _answerprocessed fills it with the last answer's fields.
 */
public String[] _responsefields = new String[0];
// answer parsing (GetAnswer)
public int _ackcode = 22;
/**
 * initCommands sets it from _byte04h. GetAnswer takes the first byte with this value as the end of
 * the data.
 */
public int _statusseparator = 4;
public int _answercommand = 0;
public String _answerdata = "";
public String[] _answerfields = new String[0];
public String _fieldseparator = ",";
// field separators inside command data; deviceCode, separator and _commandparam also stand as the
// answer level (not a number: level 0)
public String _separator = ",";
public String separator = ",";
public String fieldSeparator = ",";
public String deviceCode = ",";
public String _operatorid = ",";
public String _commandparam = "";
public String _linepart1 = "", _linepart2 = "", _linepart3 = "", _linepart4 = "", _linepart5 = "",
        _linepart6 = "", _linepart7 = "", _linepart8 = "";
// answer levels the job subs send with
public int sendParams = 0;
public int sendMode = 0;
public int commandArgs = 0;
public int tuneTarget = 0;
/**
 * Header and footer lines wait on level 1, so their answers cannot resume a job sub waiting on
 * level 0.
 */
public int _sendtarget = 1;
/**
 * The level the report commands in CheckAndPrepareThePrinter send with, matching the
 * answerarrivedl1 they wait for.
 */
public int _reportstatus = 1;
/**
 * A retried frame is sent at level 2, the level GetAnswer waits on while it retries.
 */
public int _lastsendoption = 2;
// command codes, named by initCommands
public int commandHeader = 0;
public int refundHeader = 0;
public int itemCommandCode = 0;
public int textCommandCode = 0;
public int requestHeader = 0;
public int commandBase = 0;
public int nonFiscalOpenCommand = 0;
public int printTextCommand = 0;
public int _linebuffer = 0;
public int nonFiscalCloseCommand = 0;
public int _closenonfiscalcommand = 0;
public int channelId = 0;
public int _reportstepcommand = 0;
public int sessionKey = 0;
public int _reportcommand = 0;
public int _serialnumber = 0;
public int _printercode = 0;
public int _commandname = 0;
public int _prefix = 0;
public int _commandcode = 0;
public int payInOutEndCommand = 0;
public int payInOutCommand = 0;
public int _packetprefix = 0;
public int fiscalCommandCode = 0;
// the models registered by _setup: id -> name
public Map _models = null;
/**
 * The count of models registered so far. It is added to printerId to give each model its id.
 */
public int _modelcounter = 0;
/**
 * -1 until _setup registers the models, so _setselected_printer matches no id before that.
 */
public int _excellio_com = -1;
public int _excellio_lan = -1;
public boolean _fiscalmemorymode = false;

// Names the command numbers of _class_globals the way the job subs use them.
public String initCommands() throws Exception {
// Copies the command numbers and control bytes from _class_globals into the names the subs use.
// _initialize calls it before _setup, and it must run before any frame is built. Several names
// share one number, for example 0x4A is both the status request and payInOutEndCommand.
commandHeader = _cmd30h;
cmdOpenFiscalReceipt = _cmd30h;
refundHeader = _cmd55h;
itemCommandCode = _cmd34h;
cmdSale = _cmd34h;
textCommandCode = _cmd36h;
cmdPrintText = _cmd36h;
requestHeader = _cmd35h;
cmdPayment = _cmd35h;
commandBase = _cmd38h;
cmdCloseFiscalReceipt = _cmd38h;
nonFiscalOpenCommand = _cmd26h;
cmdOpenNonFiscalReceipt = _cmd26h;
printTextCommand = _cmd2ah;
_linebuffer = _cmd2ah;
nonFiscalCloseCommand = _cmd27h;
_closenonfiscalcommand = _cmd27h;
cmdCloseNonFiscalReceipt = _cmd27h;
channelId = _cmd45h;
_reportstepcommand = _cmd45h;
cmdDailyReport = _cmd45h;
sessionKey = _cmd2eh;
_reportcommand = _cmd2eh;
_printercode = _cmd58h;
_serialnumber = _cmd2bh;
_prefix = _cmd50h;
cmdDateTime = _cmd3eh;
_commandcode = _cmd4ah;
payInOutEndCommand = _cmd4ah;
cmdStatus = _cmd4ah;
payInOutCommand = _cmd46h;
cmdCashInOut = _cmd46h;
_packetprefix = _cmd6ah;
cmdDrawer = _cmd6ah;
fiscalCommandCode = _cmd6bh;
// Command 84 is set directly and has no _cmdXXh field. PrintBarcode uses it.
_commandname = 84;
cmdBarcode = 84;
// The frame characters are taken from the _byteXXh values, so changing those values in
// _class_globals reaches _buildframe.
_stxchar = _byte01h;
_postamblechar = _byte05h;
_etxchar = _byte03h;
_statusseparator = _byte04h;
ackCode = _byte16h;
_ackcode = _byte16h;
_fieldseparator = _fielddelimiter;
return "";
}
// The rest of the instance setup (after _initialize): the lists, the other spellings of the
// settings and links, and the models registered with printermain.
public String _setup() throws Exception {
// Points every other spelling at one shared object. Afterwards, a change through any of them is
// seen by all. It must run after _initialize has initialized the lists and parameters it shares.
_parent = printerMain;
mainModule = printerMain;
// _pendinganswers, _queue and timeoutList become one list, so sendData, sendTune and
// _sendnextanswer all work on the same level stack.
_pendinganswers = timeoutList;
_queue = timeoutList;
// The job queue is initialized here, and jobs, _commandqueue and _printjobqueue are made the same
// list.
_mainmodule.Initialize();
jobs = _mainmodule;
_commandqueue = _mainmodule;
_printjobqueue = _mainmodule;
_dv = deviceParameters;
_deviceparams2 = deviceParameters;
deviceParams = deviceParameters;
deviceParams2 = deviceParameters;
// _connectionparameters is initialized empty. _setconnection_parameters later replaces it with the
// caller's record.
_connectionparameters.Initialize();
// The windows-1251 charset is used both to encode frames and to decode answers, so command and
// status bytes map one to one onto characters.
_charset = "windows-1251";
charset = _charset;
// serialPort, serial and _ser all become _serial, the object that _dojobs connects and
// RemoteDevice_Connected opens streams on.
serialPort = _serial;
serial = _serial;
_ser = _serial;
_socket1 = _socket;
socket = _socket;
usbSerial = _usbserial;
_felserial = _usbserial;
streams = asyncStreams;
_astream = asyncStreams;
_strs = asyncStreams;
_ba1 = bluetoothAdmin;
_um = usbManager;
_syncsettings();
// The model map is rebuilt on each _setup, so a new instance from _getprinter_instance registers
// its models again.
_models = new Map();
_models.Initialize();
_modelcounter = 0;
// The serial and LAN models are registered one after the other. With printerId 10 they get ids 10
// and 11, unless printermain rejects a name.
_excellio_com = _registermodel("Excellio Serial", countries._ukraineindex);
_excellio_lan = _registermodel("Excellio LAN", countries._ukraineindex);
return "";
}
// Points the other spellings at what the setters assigned.
public String _syncsettings() throws Exception {
// The setters call this after changing _connectionparameters, connectionType, _statusitem,
// _printercommandset or _printerscripts. Without it, the other spellings keep their old objects.
_connectionparams = _connectionparameters;
connectionParameters = _connectionparameters;
connectionParams = _connectionparameters;
_conparams = _connectionparameters;
// ExecuteTask reads _conntype, so a link chosen by _setselected_printer reaches ExecuteTask only
// through this copy.
_conntype = connectionType;
activeConnection = connectionType;
statusItem = _statusitem;
_printstatus = _statusitem;
printerCommandSet = _printercommandset;
scripts = _printerscripts;
_funcscripts = _printerscripts;
return "";
}
// One model name and its id (base index plus a running count); outside the default countries the
// name must pass printermain's accept check, else -1.
public int _registermodel(String _name, int _country) throws Exception {
// The id is the base index plus the number of models registered so far. For printerId 10, the
// first call gives 10 and the second 11.
int _id = printerId + _modelcounter;
// The counter advances even when the name is rejected, so a rejected model still uses up its id.
_modelcounter = _modelcounter + 1;
// Names registered for the default or alternate country are always accepted. For other countries,
// printermain's _acceptname decides, and a rejected name returns -1 and is not put in the map.
if (_country != countries._defaultcountry && _country != countries._alternatecountry
&& Common.Not(printerMain._acceptname(_name, BA.NumberToString(_id)))) {
return -1;
}
_models.Put(_id, _name);
return _id;
}
public Map getPage() throws Exception {
return _models;
}
public String _addjob(Object _job) throws Exception {
// Only appends. Nothing runs until _dojobs connects and ExecuteTask takes jobs from the front.
_mainmodule.Add(_job);
return "";
}
public String _assign_scripts(printermain._printerscripts _scripts1) throws Exception {
// The header and footer subs read the scripts through _printerscripts. _syncsettings also updates
// scripts and _funcscripts.
_printerscripts = _scripts1;
_syncsettings();
return "";
}
public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
return deviceParameters;
}
public Map _getdevice_settingsrequirements() throws Exception {
return settingsMap;
}
public boolean _getfiscal_memorymode() throws Exception {
return _fiscalmemorymode;
}
// A fresh driver with the same owner and base index (the same names are accepted again).
public printerexcellio _getprinter_instance() throws Exception {
// The new instance goes through the full _initialize, so its models are registered and its
// settings are empty until a printer is selected.
printerexcellio _p = new printerexcellio();
_p._initialize(ba, printerMain, printerId);
return _p;
}
public String _setconnection_parameters(printermain._tconnectionparameters _params) throws Exception {
// The record passed in is kept as it is, so later changes the caller makes to it reach this
// driver.
_connectionparameters = _params;
_syncsettings();
return "";
}
// Widths, link and the settings rows of the chosen model.
public String _setselected_printer(int _id) throws Exception {
// Only the two registered model ids match. Any other id leaves the widths, link and settings
// unchanged, but still syncs.
switch (BA.switchObjectToInt(_id, _excellio_com, _excellio_lan)) {
case 0:
deviceParameters.FiscalChars = 32;
deviceParameters.NonFiscalChars = 32;
connectionType = _conn_com;
settingsMap.Clear();
// The serial model lists baud rate 115200, user 1 and password "0000" as its default settings. The
// LAN model lists IP address and port instead.
settingsMap.Put(main._ps_baudrate, "115200");
settingsMap.Put(main._ps_userid, "1");
settingsMap.Put(main._ps_password, "0000");
_printercommandset = printerconstants._esc_pos_0;
break;
case 1:
deviceParameters.FiscalChars = 32;
deviceParameters.NonFiscalChars = 32;
connectionType = _conn_lan;
settingsMap.Clear();
settingsMap.Put(main._ps_ipaddress, "");
settingsMap.Put(main._ps_ipport, "");
settingsMap.Put(main._ps_userid, "1");
settingsMap.Put(main._ps_password, "0000");
_printercommandset = printerconstants._esc_pos_0;
break;
}
// Syncing here carries the new connectionType into _conntype, which ExecuteTask uses later to
// close the link.
_syncsettings();
return "";
}
public String _setstatus_item(printerstatussvitem _item) throws Exception {
_statusitem = _item;
_syncsettings();
return "";
}

// ---- connection ----
// Connects on the selected link; RemoteDevice_Connected then checks the printer and runs the jobs.
public String _dojobs() throws Exception {
// Syncs first, so the link and parameters set by the setters are used. Every path ends in
// RemoteDevice_Connected, either from the connect event or by a direct call with the result.
_syncsettings();
switch (BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com)) {
case 0:
// The Bluetooth objects are initialized only once and reused on later reconnects.
if (Common.Not(bluetoothAdmin.IsInitialized())) {
bluetoothAdmin.Initialize(ba, "BluetoothAdmin");
}
if (Common.Not(_serial.IsInitialized())) {
_serial.Initialize("RemoteDevice");
}
if (_serial.IsEnabled()) {
// Connects to DeviceMAC. The RemoteDevice prefix routes the outcome to _remotedevice_connected.
_serial.Connect(ba, _connectionparameters.DeviceMAC);
} else {
// With Bluetooth off, this counts as a failed attempt, so the retry logic runs.
_remotedevice_connected(false);
}
break;
case 1:
if (Common.Not(_socket.IsInitialized())) {
_socket.Initialize("RemoteDevice");
}
// TCP connect with a 1500 ms timeout. Its outcome also arrives as RemoteDevice_Connected.
_socket.Connect(ba, _connectionparameters.IPAddress, (int) (_connectionparameters.IPPort), (int) (1500));
break;
case 2:
// Only the first USB device is used.
if (usbManager.GetDevices().length > 0) {
UsbManagerWrapper.UsbDeviceWrapper _ad = usbManager.GetDevices()[0];
// Without permission, the request is made and this attempt fails. A retry after the user grants
// permission then connects.
if (Common.Not(usbManager.HasPermission(_ad.getObject()))) {
usbManager.RequestPermission(_ad.getObject());
_remotedevice_connected(false);
} else {
_usbserial.Initialize("USBSerial", _ad.getObject(), (int) (-1));
// A BaudRate of 0 or less falls back to 115200. The port is always 8 data bits, no parity and 1
// stop bit.
_usbserial.setBaudRate((int) (_connectionparameters.BaudRate > 0 ? _connectionparameters.BaudRate : 115200));
_usbserial.setDataBits((int) (8));
_usbserial.setParity((int) (0));
_usbserial.setStopBits((int) (1));
_usbserial.StartReading(ba);
// USB is reported connected right after StartReading, without waiting for any reply from the
// device.
_remotedevice_connected(true);
}
} else {
_remotedevice_connected(false);
}
break;
default:
// A connectionType outside 1..3 is treated as a failed connect.
_remotedevice_connected(false);
break;
}
return "";
}
public String _usbserial_dataavailable(byte[] _buffer) throws Exception {
// USB data takes the same path as stream data, so answers are cut and parsed the same way on every
// link.
return _printertx_newdata(_buffer);
}
// connected: check and prepare the printer, then run the jobs
public void finishConnect() throws Exception {
// Levels left from an earlier session are dropped, so the first answer after connecting resumes
// the sub that is waiting now.
_pendinganswers.Clear();
// Partial answers left from the old link are cleared as well.
receiveBuffer.Remove(0, receiveBuffer.getLength());
new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
}
public void _oncomplete() throws Exception {
// Starts the job loop. CheckAndPrepareThePrinter calls this as its last step.
new ResumableSub_ExecuteTask(this).resume(ba, null);
}
public void _handleuseraction(int _error) throws Exception {
new ResumableSub_handleUserAction(this, _error).resume(ba, null);
}
public void showError(int _error) throws Exception {
// showError, _showerror and _reporterror are other names for _handleuseraction. Each one ends in a
// UserAction_Click event.
_handleuseraction(_error);
}
public void _showerror(int _error) throws Exception {
_handleuseraction(_error);
}
public void _reporterror(int _error) throws Exception {
_handleuseraction(_error);
}
public void _getanswer(String _rawanswer) throws Exception {
// Target of the queued GetAnswer event. Each answer gets its own sub instance, so a parse that
// waits for the user does not block the next answer.
new ResumableSub_GetAnswer(this, _rawanswer).resume(ba, null);
}

// ---- frame building: _buildframe is the builder; these are its other names ----
// sequence number of the next frame, 0x20..0x6F
public String _nextsequence() throws Exception {
// Wraps to 0x20 after 0x6F and also from any value outside the range. For example 0x6E gives 0x6F,
// and the next call gives 0x20.
if (_sequence < 0x20 || _sequence >= 0x6F) {
_sequence = 0x20;
} else {
_sequence = _sequence + 1;
}
return BA.ObjectToString(Common.Chr(_sequence));
}
public String buildCommand(int _cmd, String _data) throws Exception {
// All the frame builders below call _buildframe, so each of them takes a sequence number and
// records the last command for retry.
return _buildframe(_cmd, _data);
}
public String _buildcommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String formatCommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _formatcommand(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String exchange(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String buildRequest(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _buildpacket(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}
public String _wrapline(int _cmd, String _data) throws Exception {
return _buildframe(_cmd, _data);
}

// ---- sending: sendData writes the frame and queues its answer level; a level that is not a
// number (a separator standing in) means level 0 ----
public String _sendcommand(String _frame, Object _level) throws Exception {
// _lastframe holds the exact frame last written.
_lastframe = _frame;
// A level that is not a Number, such as the "," separators, becomes 0. For example _sendcommand(f,
// 2) queues level 2, and _sendcommand(f, ",") queues level 0.
return sendData(_frame, _level instanceof Number ? ((Number) _level).intValue() : 0);
}
public String sendCommand(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendrequest(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String sendRequest(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String handleResponse(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String dispatch(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendpacket(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
public String _sendline(String _frame, Object _level) throws Exception {
return _sendcommand(_frame, _level);
}
// status request (0x4A): the step before or after a job that only needs the printer's answer
public String _requeststatus() throws Exception {
// Command 0x4A with empty data at level 0. The many aliases below use it as the step before or
// after a job.
return _sendcommand(_buildframe(_commandcode, ""), 0);
}
public String connect() throws Exception {
return _requeststatus();
}
public String sendInitialCommand() throws Exception {
return _requeststatus();
}
public String openNonFiscal() throws Exception {
return _requeststatus();
}
public String prepareCommand() throws Exception {
return _requeststatus();
}
public String closeNonFiscal() throws Exception {
return _requeststatus();
}
public String _preparesession() throws Exception {
return _requeststatus();
}
public String _finishsession() throws Exception {
return _requeststatus();
}
public String prepare() throws Exception {
return _requeststatus();
}

// ---- receiving ----
// end of a parsed answer: publish its data and fields and raise the waiting level
public String _answerprocessed() throws Exception {
// The same data is published under every name the subs read, before any level is raised, so the
// resumed sub sees this answer's data.
answer = _answerdata;
fiscalCommand = _answerdata;
_printerstatus = _answerdata;
answerParts = _answerfields;
_responsefields = _answerfields;
_answerparam = _answerdata;
// responseTicks records when the answer was processed, in DateTime ticks.
responseTicks = DateTime.getNow();
// Raising the head level is the last step, because the resumed sub may send the next command at
// once.
return _sendnextanswer();
}
public String _flushqueue() throws Exception {
// Used by PlayMusic after it pushes the caller's level. It raises that level right away.
return _sendnextanswer();
}
// The first digit selects the status byte, the second the bit within it ("20" = byte 2, bit 0).
public boolean _isflagset(String _flag) throws Exception {
// The first digit picks the byte and the second the bit. For example "25" gives byte 2 and mask
// 32, and the result is true only if that bit is set.
int _byteno = Integer.parseInt(_flag.substring(0, 1));
int _mask = 1 << Integer.parseInt(_flag.substring(1, 2));
return (_statusbytes[_byteno] & _mask) == _mask;
}
public boolean _isnetworkinterfaceinvalid(String _flag) throws Exception {
return _isflagset(_flag);
}
public void _footerdone() throws Exception {
// Queued, so the sub waiting on CommandIsDone has registered its WaitFor first.
Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
}

// ---- text ----
// cut to the line width
public String _padtext(String _text, int _width) throws Exception {
// A width of 0 or less leaves the text whole. For example "ABCDEF" at width 4 gives "ABCD".
if (_width > 0 && _text.length() > _width) {
return _text.substring(0, _width);
}
return _text;
}
public String convertChars(String _text, int _width) throws Exception {
// convertChars and formatNonFiscalText only cut to the width. They make no character changes.
return _padtext(_text, _width);
}
public String formatNonFiscalText(String _text, int _width) throws Exception {
return _padtext(_text, _width);
}

// ---- tunes (0x50 "note,200" per note, see PlayMusic) ----
public void sendTune(String _tune, Object _level) throws Exception {
// The level follows the same rule as the send methods: a Number is used as it is, and anything
// else becomes 0.
int _l = _level instanceof Number ? ((Number) _level).intValue() : 0;
// no notes: only the waiting level is raised
if (_tune == null || _tune.length() == 0) {
// An empty tune sends nothing. It still pushes the level and raises it, so the caller's WaitFor
// resumes as if the tune had played.
_pendinganswers.InsertAt(0, _l);
_sendnextanswer();
return;
}
// PlayMusic sends the notes at level 2 and raises this level only when they are all done.
playMusic(_tune, _l);
}
public void playTune(String _tune, Object _level) throws Exception {
sendTune(_tune, _level);
}
public void _playmelody(String _tune, Object _level) throws Exception {
sendTune(_tune, _level);
}
public void setTuneMode(String _tune, Object _level) throws Exception {
sendTune(_tune, _level);
}

// ---- jobs (ExecuteTask starts each one and waits for CommandIsDone) ----
public void _fiscalopen(printermain._tprnjobfiscalopen _job) throws Exception {
// Each job starter creates its sub and runs it up to its first wait. ExecuteTask then waits for
// CommandIsDone.
new ResumableSub_FiscalOpen(this, _job).resume(ba, null);
}
public void _fiscalsellitem(printermain._tprnjobfiscalsellitem _job) throws Exception {
new ResumableSub_FiscalSellItem(this, _job).resume(ba, null);
}
public void _fiscalprinttext(printermain._tprnjobfiscalprinttext _job) throws Exception {
new ResumableSub_FiscalPrintText(this, _job).resume(ba, null);
}
public void _fiscalpayment(printermain._tprnjobfiscalpayment _job) throws Exception {
new ResumableSub_FiscalPayment(this, _job).resume(ba, null);
}
public void _fiscalclose(printermain._tprnjobfiscalclose _job) throws Exception {
new ResumableSub_FiscalClose(this, _job).resume(ba, null);
}
public void _report(printermain._tprnjobreport _job) throws Exception {
// Report jobs go through reports, which starts ResumableSub_Reports.
reports(_job);
}
public void _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception {
new ResumableSub_CashDrawerOpen(this, _job).resume(ba, null);
}
public void _completeoperation(printermain._tprnjobcompleteoperation _job) throws Exception {
// A complete-operation job sends no command. _printoperationdone queues CommandIsDone itself.
_printoperationdone(_job);
}

// Sends the header lines one by one, waiting for the printer's answer after each line (the
// footer's twin, SendFooter).
public static class ResumableSub_SendHeader extends BA.ResumableSub {
/**
 * Built and run like SendFooter, but over the Headers lines. It also ends with _footerdone, which
 * raises CommandIsDone.
 */
public ResumableSub_SendHeader(valnovio.AxisCloud.printerexcellio parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerexcellio parent;
BA.IterableList group1;
int groupLen1;
int index1;
String _text = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
// Goes straight to the loop test in state 5. An empty header list only raises CommandIsDone.
this.state = 5;
group1 = valnovio.AxisCloud.scriptmaster._buildlines(ba, parent._printerscripts.Headers, parent._deviceparams2.FiscalChars, parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
break;
case 3:
this.state = 6;
// Each line is cut to NonFiscalChars and has the eight _linepart strings appended, as in
// SendFooter.
_text = parent._padtext(_text, parent._deviceparams2.NonFiscalChars) + parent._linepart1 + parent._linepart2 + parent._linepart3 + parent._linepart4 + parent._linepart5 + parent._linepart6 + parent._linepart7 + parent._linepart8;
// Sent as a 0x2A text frame at level 1. The WaitFor below waits for that level before the next
// line is sent.
parent._sendline(parent._wrapline(parent._linebuffer, _text), parent._sendtarget);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 4:
this.state = -1;
// The same completion as the footer. CommandIsDone is queued once, after the last line's answer.
parent._footerdone();
break;
case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
break;
case 6:
this.state = 5;
index1++;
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

}
