package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printermain = null;
    public Map _commandmap = null;
    public int _programdata = 0;
    public List _answers = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _connectiontype = null;
    public String _charset = "";
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _streams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionmode = 0;

    public void _handleuseraction(int i) throws Exception {
        new ResumableSub_handleUserAction(this, i).resume(ba, null);
    }

    /**
     * Command map is filled by _loadcommands right after it is initialized, so it must stay in
     * this order.
     */
    public String _initialize(BA ba, printermain printer, int i) throws Exception {
        innerInitialize(ba);
        _programdata = i;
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

    public void _playmusic(String s,
            int i) throws Exception {
        new ResumableSub_PlayMusic(this, s, i).resume(ba, null);
    }

    public void _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    public String _printertx_newdata(byte[] data) throws Exception {
        if (data.length == 0) {
            return "";
        }
        // Scanning resumes at the old buffer length, so characters already examined in an earlier
        // call are never matched twice.
        int pos = _buffer.getLength();
        // Bytes are decoded with the configured charset; a multi-byte character split across two
        // reads may not decode cleanly.
        _buffer.Append(Common.BytesToString(data,
                0, data.length, _charset));
        String s = _buffer.ToString();
        int i = s.length() - 1;
        int answerStart = 0;
        // Scan only the newly appended characters; a single-character code is an answer of its own,
        // the terminator code closes the answer collected since the previous one.
        for (; pos <= i; pos++) {
            char charAt = s.charAt(pos);
            if (charAt
                    == Common.Chr(_singlecharcode)) {
                BA ba = this.ba;
                // A single-character code is reported as a one-character answer, and anything
                // collected before it is not reported but is dropped with it.
                answerStart = pos + 1;
                // Answers are delivered through the message queue, so GetAnswer runs after this
                // event returns and in arrival order.
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(pos, answerStart));
            } else if (charAt
                    == Common.Chr(_terminatorcode)) {
                // The terminator itself is excluded from the answer; two terminators in a row
                // yield an empty answer.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(answerStart, pos));
                answerStart = pos + 1;
            }
        }
        // Only consumed text is removed; an unterminated tail stays in the buffer and is completed
        // by the next read.
        if (answerStart > 0) {
            _buffer.Remove(0,
                    answerStart);
        }
        return "";
    }

    public void _remotedevice_connected(boolean connected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    public String _sendcommand(String s,
            int i) throws Exception {
        // When the queue is empty and the new command is above the default, the default is queued
        // first and then ends up behind the new one.
        if (_commandqueue.getSize()
                == 0) {
            int defaultCommand = _defaultcommand;
            if (i > defaultCommand) {
                _commandqueue.InsertAt(0,
                        defaultCommand);
            }
        }
        // Newest command goes to index 0, so the oldest pending command sits at the end of the
        // queue.
        _commandqueue.InsertAt(0,
                i);
        // Previous answer state is cleared before writing so a late reply cannot be read as
        // belonging to this command.
        _lastanswer = "";
        _answerstart = 0L;
        _answerfields = (String[]) Common.Null;
        byte[] bytes = s.getBytes(_charset);
        // Bluetooth and LAN both write through the AsyncStreams; serial mode writes to the USB
        // port; any other mode sends nothing but still logs.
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
        if (device._logenabled) {
            utilities._writelog(ba, "-> " + s);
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

    // Next frame sequence character, kept within 32..111.
    public String _nextsequence()
            throws Exception {
        // Increments first, so each call yields a new value; starting from 0 the first result is
        // 32, and after 111 it wraps back to 32.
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
}
