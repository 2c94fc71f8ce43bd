package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Drives a printer's answer frames through GetAnswer. Each frame's status bytes decide whether the
 * last command is sent again or the command queue is dropped.
 */
public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public List _commandqueue = null;
    public String _charset = "";
    public String _flag_nopaper = "";
    public device _device = null;
    public printerconstants _printerconstants = null;
    public utilities _utilities = null;

    /**
     * Resumable parse of one raw answer. Its fields mirror the locals of the sub, so they survive
     * each WaitFor suspension.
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
            // Each case sets the next state before acting. A "return" suspends the sub only when a
            // WaitFor was just registered; otherwise it ends it.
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
                                // A matching single-character reply ends the sub here. No status
                                // is parsed and _onanswerdone is not called.
                                state = 3;
                            }
                        }
                        continue;
                    case 3:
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
                        state = 16;
                        // Clears status bytes 0 to 5 inclusive, six bytes, so a frame without a
                        // marker is judged on zeros.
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
                        _mybytes = new byte[_s.length()];
                        // Byte indices are later mixed with String indices of _s. They line up
                        // only while _charset maps each character to exactly one byte.
                        _mybytes = _bconv.StringToBytes(_s, this.parent._charset);
                        continue;
                    case 17:
                        state = 73;
                        // Answers shorter than 13 characters end the sub at state 72. Nothing is
                        // parsed, no error is reported and _onanswerdone is not called.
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
                        // Stops at length - 7 so the marker and the six status bytes after it fit.
                        // With a 13-character frame the limit is 6, and a marker at index 6 reads
                        // bytes 7 to 12.
                        limit15 = _s.length() - 7;
                        _i = 0;
                        state = 76;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 44;
                        // Only the first marker counts. After it is handled, state 43 jumps
                        // straight to 45 and leaves the scan.
                        if (_mybytes[_i] == this.parent._statusmarker) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        // Index 3 is kept as the sequence byte and reused when a command is
                        // resent.
                        this.parent._sequencebyte = _mybytes[3];
                        continue;
                    case 29:
                        state = 34;
                        // Data runs from index 4 up to the marker, not including it. A marker at
                        // index 4 or earlier gives empty data.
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
                        // The fields are split on _separator from the data alone, so the marker
                        // and status bytes never appear in them.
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
                            // Copies the six bytes following the marker. For a marker at _i = 6,
                            // status byte 0 comes from index 7 and byte 5 from index 12.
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
                        // The error is worked out even when no marker was found. In that case the
                        // no-paper flag is tested against the cleared status bytes.
                        _localerror = printerconstants._err_noerror;
                        continue;
                    case 46:
                        state = 51;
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
                        // The error is reported first. The sub then suspends until a
                        // useraction_click event delivers the chosen action as an Integer in
                        // os[0].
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
                            // Index 0 means retry and index 1 means abort. Any other action leaves
                            // everything as is and goes straight on to _onanswerdone.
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
                        // A retry after a no-paper error resends the last command with "W" as its
                        // data. Any other error resends it with its original data.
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
                            parent._sendcommand(parent._buildcommand(parent._lastcommand,
                                    this.parent._lastcommanddata),
                                    this.parent._sequencebyte);
                            // Suspends until answerarrivedl2 delivers the new answer as a String
                            // in os[0]. The old frame's result is then finished at state 63.
                            Common.WaitFor("answerarrivedl2", ba, this, null);
                            state = 81;
                            return;
                        }
                    case 62:
                        {
                            state = 63;
                            Common.LogImpl("5106823740", "Status!", 0);
                            printerincotexro parent = this.parent;
                            parent._sendcommand(parent._buildcommand(parent._lastcommand,
                                    "W"),
                                    this.parent._sequencebyte);
                            Common.WaitFor("answerarrivedl2", ba, this, null);
                            state = 82;
                            return;
                        }
                    case 63:
                        state = 66;
                        continue;
                    case 65:
                        state = 66;
                        // Abort drops every queued command, so nothing further is sent after this
                        // answer.
                        this.parent._commandqueue.Clear();
                        continue;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 70;
                        // Reached by all paths that parsed a frame of 13 or more characters,
                        // whether they retried, aborted or had no error.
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
                        // Shared loop test for the clearing loop. It allows a negative step, but
                        // step8 is always 1 here.
                        if (step8 > 0 && _j <= limit8 || step8 < 0 && _j >= limit8) {
                            state = 15;
                        }
                        continue;
                    case 75:
                        state = 74;
                        // Advances _j and returns to the test at state 74.
                        _j = _j + 0 + step8;
                        continue;
                    case 76:
                        state = 45;
                        // Leaving the scan without a match goes to the error check at state 45,
                        // the same place a match ends up.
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
                        // Loop test for the copy of status bytes 0 to 5.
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
                        // The clicked action arrives as the event's first argument.
                        _action = (Integer) os[0];
                        Common.LogImpl("5106823732", "After UserAction_Click AAA", 0);
                        continue;
                    case 81:
                        state = 63;
                        // The answer to the resent command is kept here. It is not parsed again by
                        // this run of the sub.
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
}
