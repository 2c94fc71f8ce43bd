package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Background printer driver for one connection at a time, chosen by _conntype among the Bluetooth,
 * LAN and COM constants. It keeps print jobs in _jobqueue and a shared retry budget in
 * _connectattemptsleft.
 */
public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public List _jobqueue = null;
    public Serial _btserial = null;
    public SocketWrapper _lansocket = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _printerstreams = null;
    public int _connectattemptsleft = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conntype = 0;
    public printerconstants _printerconstants = null;
    public utilities _utilities = null;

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
                            // A connection type matching none of the three constants skips both
                            // the delay and the stream setup. It goes straight to the counter
                            // reset.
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
                        // Each Sleep returns out of resume and later re-enters at the state set
                        // just after it. The Bluetooth link waits 999 ms, while LAN and COM wait
                        // 100 ms, before the streams are opened.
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
                        state = 36;
                        return;
                    case 11:
                        // connected: reset the retry counter and go on
                        state = 33;
                        // A successful connect always restores the budget to 3 before the ready
                        // handler runs. Later failures then start from a full count.
                        this.parent._connectattemptsleft = 3;
                        this.parent._onconnectionready();
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        {
                            state = 21;
                            // On failure only the transport of the current type is closed before
                            // any retry. An unknown type closes nothing.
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
                        // Retries are made only while attempts remain. At 0 the user is asked
                        // instead.
                        if (this.parent._connectattemptsleft > 0) {
                            state = 23;
                            continue;
                        }
                        state = 25;
                        continue;
                    case 23:
                        state = 32;
                        // The logged number is the count before the decrement below. The attempts
                        // therefore show as 3, 2, 1.
                        utilities._writelog(ba,
                                "Connection atempt N:" + BA.NumberToString(this.parent._connectattemptsleft));
                        Common.Sleep(ba, this, 300);
                        state = 37;
                        return;
                    case 25:
                        // out of attempts: report the error and let the user choose retry or abort
                        state = 26;
                        // The budget is restored before the error is raised, so a retry chosen by
                        // the user gets three full attempts again.
                        this.parent._connectattemptsleft = 3;
                        utilities._writelog(ba, "No connection to the printer");
                        this.parent._raiseerror(printerconstants._err_nocommunication);
                        // The sub stops here until the user clicks. Only then does it resume at
                        // state 38 to read the choice.
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 38;
                        return;
                    case 26:
                        {
                            state = 31;
                            // Retry re-runs the whole queue through _dojobs with a fresh budget of
                            // 3. Abort drops every queued job. Any other action value ends the sub
                            // with the queue left as it is.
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
                        this.parent._dojobs();
                        continue;
                    case 30:
                        state = 31;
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
                        // Bluetooth and LAN wrap their own input and output streams in
                        // AsyncStreams under the event prefix "PrinterTX".
                        state = 11;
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
                        // COM does not open the streams in this sub. It only waits and then goes
                        // on to the counter reset.
                        state = 11;
                        continue;
                    case 37:
                        state = 32;
                        // One attempt is used up and the queued jobs are tried again. This lets a
                        // failed connect call back into this sub up to three times before the user
                        // is asked.
                        this.parent._connectattemptsleft--;
                        this.parent._dojobs();
                        continue;
                    case 38:
                        state = 26;
                        // The click event passes the chosen action as its first argument. It must
                        // be an Integer, or this cast throws.
                        _action = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends one barcode print command, waits for the printer's answer, and always ends by
     * signalling CommandIsDone.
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
                            // Among numeric codes, 8 digits give type "1" and 13 digits give type
                            // "2". Every other length from 3 to 31 gives type "3".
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
                        // The payload is the type code, a separator and the digits. For "12345678"
                        // that is "1", the separator, then "12345678".
                        this.parent._sendcommand(this.parent._buildcommand(this.parent._cmdprintbarcode,
                                _barcodetype + this.parent._fieldseparator + _job.Barcode),
                                this.parent._sendmode);
                        // The sub is suspended until the answer event fires. It then resumes at
                        // state 15, or at 16 for the type 4 path, to take the reply text.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 15;
                        return;
                    case 13:
                        state = 14;
                        _barcodetype = "4";
                        // Type 4 carries one more field, "4", after the barcode text. For "AB-12"
                        // the payload is "4", separator, "AB-12", separator, "4".
                        this.parent._sendcommand(this.parent._buildcommand(this.parent._cmdprintbarcode,
                                _barcodetype + this.parent._fieldseparator + _job.Barcode
                                + this.parent._fieldseparator + "4"),
                                this.parent._sendmode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 16;
                        return;
                    case 14:
                        state = -1;
                        // Both paths end here after the answer has arrived. The done signal is
                        // posted through the message queue with an empty string, and the sub
                        // finishes because the state is already -1.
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
}
