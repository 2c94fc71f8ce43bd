package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem _statusitem = null;
    public int _escposcode = 0;
    public printermain._printerscripts _printerscripts = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public String _encoding = "";
    public Serial _serialport = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _astreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;
    public scriptmaster _scriptmaster = null;

    public String _setstatus_item(printerstatussvitem status) throws Exception {
        _statusitem = status;
        return "";
    }

    /**
     * Incoming USB bytes go through the same _printertx_newdata handler as the other connection
     * types.
     */
    public String _usbserial_dataavailable(byte[] buffer) throws Exception {
        _printertx_newdata(buffer);
        return "";
    }

    // 1 = start the watchdog timer, 2 = restart it, 3 = stop it
    public String _setwdtimer_state(int mode) throws Exception {
        // The timer is created lazily with a one-second interval, so any mode, including one
        // outside 1 to 3, at least initializes it.
        if (Common.Not(_wdtimer.IsInitialized())) {
            _wdtimer.Initialize(ba, "WDTimer", 1000L);
        }
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    _wdtimer.setEnabled(false);
                }
            } else {
                // Disabling and re-enabling restarts the one-second countdown from zero.
                _wdtimer.setEnabled(false);
                _wdtimer.setEnabled(true);
            }
        } else {
            _wdtimer.setEnabled(true);
        }
        return "";
    }

    public String _wdtimer_tick() throws Exception {
        // The timer is turned off first, so each start or restart produces a single tick. Without
        // this, _outputtext would be resent every second.
        _wdtimer.setEnabled(false);
        // The text is encoded with _encoding at tick time, so changing the encoding afterwards
        // affects only the next send.
        byte[] bytes = _outputtext.getBytes(_encoding);
        // This maps _connectiontype to 0 for BT, 1 for LAN and 2 for COM. Any other value matches
        // no branch, and nothing is written, although the log line is still emitted.
        int connectionIndex = BA.switchObjectToInt(_connectiontype, _conn_bt, _conn_lan, _conn_com);
        if (connectionIndex != 0) {
            if (connectionIndex != 1) {
                if (connectionIndex == 2) {
                    _usbserial.Write(bytes);
                }
            } else {
                _astreams.Write(bytes);
            }
        } else {
            // On Bluetooth, Listen is called on the serial port before writing through _astreams.
            // The COM path writes to _usbserial directly instead.
            _serialport.Listen(ba);
            _astreams.Write(bytes);
        }
        if (device._writelog) {
            utilities._logit(ba, "-> " + _outputtext);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded before dispatch so that the called sub can read it. Names that
        // match no entry return SubNotFound rather than throwing.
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
            // The argument may be any Number; it is truncated to an int.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _answerarrivedl0(String textAnswer) throws Exception {}

    public void _answerarrivedl1(String textAnswer) throws Exception {}

    public void _answerarrivedl2(String textAnswer) throws Exception {}

    public void _commandisdone(String answer) throws Exception {}

    public void _complete(int errorCode) throws Exception {}

    public void _useraction_click(int userAnswer) throws Exception {}

    // Sends the header lines one by one, waiting for an answer after each line
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        String _text = "";
        String _result = "";
        printerportru parent;

        public ResumableSub_SendHeader(printerportru parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    if (state != 6) {
                                        if (state != 7) {
                                            continue;
                                        }
                                        this.state = 6;
                                        // The answer is stored and the machine moves to state 6,
                                        // which advances index1. If a line gets no answer, the
                                        // remaining lines are never sent.
                                        _result = (String) result[0];
                                        continue;
                                    }
                                    this.state = 5;
                                    index1++;
                                    continue;
                                }
                                this.state = 4;
                                // When index1 reaches groupLen1, state 4 leads to state 1. That
                                // ends the coroutine at -1 and calls _onheadersent. An empty
                                // header list therefore goes straight to _onheadersent without
                                // sending anything.
                                if (index1 < groupLen1) {
                                    this.state = 3;
                                    _text = BA.ObjectToString(group1.Get(index1));
                                }
                                continue;
                            }
                            this.state = -1;
                            // The state is set to -1 before the callback runs, so any later resume
                            // call returns immediately.
                            this.parent._onheadersent();
                            continue;
                        }
                        this.state = 6;
                        printerportru parent = this.parent;
                        // Each header line gets its characters converted with NonFiscalChars, and
                        // then all eight suffix fields are appended in order before the line is
                        // wrapped as a text command.
                        _text = parent._convertchars(_text, parent._deviceparams.NonFiscalChars)
                                + this.parent._headersuffix1
                                + this.parent._headersuffix2
                                + this.parent._headersuffix3
                                + this.parent._headersuffix4
                                + this.parent._headersuffix5
                                + this.parent._headersuffix6
                                + this.parent._headersuffix7
                                + this.parent._headersuffix8;
                        printerportru owner = this.parent;
                        owner._sendcommand(owner._buildcommand(owner._textcommand, _text),
                                this.parent._sendmode);
                        // The loop pauses here until an "answerarrivedl1" event arrives. It
                        // resumes in state 7 with the answer in result[0], so the next line is
                        // sent only after the previous one has been answered.
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    }
                    this.state = 4;
                    // The header lines are fetched once, with FiscalChars and _escposcode, before
                    // the loop starts. Later changes to the scripts do not affect a send already
                    // in progress.
                    BA.IterableList list = group1 = scriptmaster._getlines(ba,
                            this.parent._printerscripts.Headers,
                            this.parent._deviceparams.FiscalChars,
                            this.parent._escposcode);
                    index1 = 0;
                    groupLen1 = list.getSize();
                    this.state = 5;
                    continue;
                }
                this.state = 1;
            }
        }
    }
}
