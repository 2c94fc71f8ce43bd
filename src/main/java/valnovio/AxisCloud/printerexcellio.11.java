package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public List _commandqueue = null;
    public String _charset = "";
    public String _flag_nopaper = "";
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
                            // Only a single character equal to _ackcode ends the routine early,
                            // and _answerprocessed is not called in that case. Any other single
                            // character continues to the debug log and then fails the length
                            // check.
                            if (s.equals(BA.ObjectToString(Common.Chr(this.parent._ackcode)))) {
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
                        step8 = 1;
                        // The limit is inclusive, so entries 0 to 5 are cleared. This means an
                        // answer with no separator leaves all six status bytes at zero.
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
                        // The bytes come from the same charset the printer class uses, so _mybytes
                        // is indexed in step with the characters of _s. The array allocated on the
                        // previous line is replaced here.
                        _mybytes = _bconv.StringToBytes(_s, this.parent._charset);
                        continue;
                    case 17:
                        state = 71;
                        // Answers shorter than 13 characters end the routine without parsing and
                        // without calling _answerprocessed, so any caller waiting on that
                        // notification gets nothing for them.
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
                        // The scan stops at length - 7 inclusive so that six status bytes always
                        // fit after the separator. For a 13-character answer, limit15 is 6, and a
                        // separator at index 6 reads the status bytes from indices 7 to 12.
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
                        // The command echoed by the printer is taken from a fixed position, index
                        // 3, regardless of where the separator was found.
                        this.parent._answercommand = _mybytes[3];
                        continue;
                    case 29:
                        state = 34;
                        // The data begins at index 4. A separator at index 4 or earlier gives
                        // empty data instead of a substring call with an end index below its
                        // start.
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
                        // _fieldseparator is used as a regular expression pattern, so any regex
                        // metacharacters in it take effect.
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
                        // A status byte at offset _j is the byte _j + 1 positions after the
                        // separator. The loop runs _j from 0 to 5 inclusive, so six entries of
                        // _statusbytes are written.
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
                        // Only the first separator is used. A later byte equal to
                        // _statusseparator, for example one inside the status bytes, is never
                        // treated as a separator.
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
                        // The no-paper flag is the only condition checked here. Every other flag
                        // leaves _localerror as _err_noerror.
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
                        this.parent._showerror(_localerror);
                        // The routine suspends until the user responds to the error dialog. The
                        // chosen action arrives as the first event argument and is read when
                        // execution resumes at state 78.
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 78;
                        return;
                    case 55:
                        {
                            state = 64;
                            // Retry maps to 0 and abort maps to 1. Any other action value skips
                            // both branches and goes straight to _answerprocessed.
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
                        state = 61;
                        // On retry, the packet is resent only when the error is something other
                        // than no paper. With no paper, a retry just falls through to
                        // _answerprocessed.
                        if (_localerror != printerconstants._err_nopaper) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        // retry: send the last command again and wait for its answer
                        state = 61;
                        // The packet is rebuilt from the stored last command, data and send
                        // option, so those fields must still describe the request this answer
                        // belongs to.
                        this.parent._sendpacket(this.parent._buildpacket(this.parent._lastcommand, this.parent._lastdata),
                                this.parent._lastsendoption);
                        // Execution suspends until the next answer arrives. Its text is stored in
                        // _result, and then _answerprocessed is called for this answer.
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        state = 79;
                        return;
                    case 61:
                        state = 64;
                        continue;
                    case 63:
                        state = 64;
                        // Abort drops every queued command, so nothing pending is sent after the
                        // error.
                        this.parent._commandqueue.Clear();
                        continue;
                    case 64:
                        state = 65;
                        continue;
                    case 65:
                        state = 68;
                        // Every path that parses a full-length answer ends here, including retry
                        // and abort.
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
                        // If no separator is found, the error check still runs. In that case the
                        // status bytes are zero, and _answerdata and _answerfields keep the values
                        // from the previous answer.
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
                        // The first element is cast directly to Integer, so the click event must
                        // pass its action as an int.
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
}
