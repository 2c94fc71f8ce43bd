package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;

    public List answerParts = null;

    /**
     * Character encoding used when converting an answer to bytes
     */
    public String deviceName = "";

    public device printerDevice = null;

    public printerconstants constants = null;

    public utilities utils = null;

    /**
     * The answer layout is: characters 6 to 9 hold the device type, and the response text runs
     * from index 10 up to the separator byte. The text is split on separator, and its first field
     * becomes statusCode.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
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
                            // This return ends the handler without calling finish, and the status
                            // bytes are left untouched.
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
                        // The inclusive loop check also allows a negative step. With step15 = 1,
                        // _i counts up to limit15.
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
                        this.step8 = 1;
                        // The limit is inclusive, so indexes 0 to 7 are reset, which is 8 bytes.
                        this.limit8 = 7;
                        _j = 0;
                        this.state = 79;
                        continue;

                    case 15:
                        this.state = 80;
                        parent.statusBytes[_j] = 0;
                        continue;

                    case 16:
                        this.state = 17;
                        // The string is converted with deviceName as the character encoding. The
                        // resulting array replaces the one allocated on this line.
                        _mybytes = new byte[_s.length()];
                        _mybytes = _bconv.StringToBytes(_s, parent.deviceName);
                        continue;

                    case 17:
                        this.state = 78;
                        // An answer shorter than 25 characters returns without parsing, without
                        // evaluating status and without calling finish.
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
                        // The scan stops at length - 9 so that reading the 8 status bytes at _i +
                        // 1 to _i + 8 stays inside the answer. For example, a 25-character answer
                        // scans indexes 0 to 16, and the last status byte read is at index 24.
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
                        parent.deviceType = parent._parsedevice(_s.substring(6, 10));
                        parent.responseText = _s.substring(10, _i);
                        parent.responseParts = Regex.Split(parent.separator, parent.responseText);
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
                        // Each status byte is taken from the position after the separator, so _j =
                        // 0 reads _mybytes[_i + 1].
                        parent.statusBytes[_j] = _mybytes[_i + _j + 1];
                        continue;

                    case 32:
                        this.state = 37;
                        if (device._logenabled) {
                            this.state = 34;
                        }
                        continue;

                    case 34:
                        this.state = 37;
                        utilities._log(ba, "Status Bytes: " + utilities._formathex(ba, _bconv.HexFromBytes(parent.statusBytes)));
                        continue;

                    case 37:
                        this.state = 38;
                        // Only the first separator byte counts. Once the status bytes are copied,
                        // the search ends and status evaluation starts.
                        this.state = 39;
                        continue;

                    case 38:
                        this.state = 82;
                        continue;

                    case 39:
                        this.state = 40;
                        // If no separator was found, statusCode is not reassigned in this pass.
                        // The evaluation below then uses whatever value statusCode already holds.
                        _localerror = printerconstants._err_noerror;
                        continue;

                    case 40:
                        this.state = 59;
                        // Each known status code maps to a state. "0" means success, and "-110109"
                        // triggers a resend. "-101008" and "-112004" both map to the invalid
                        // date/time warning. Any other code leaves _localerror at no error.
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
                        if (parent.deviceType == parent.resendDeviceType) {
                            this.state = 47;
                        }
                        continue;

                    case 47:
                        this.state = 48;
                        parent._sendcommand(parent._createmessage(parent.resendCommand, "X" + parent.resendParams), parent.deviceType);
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
                        // After the error is shown, the handler waits for the user's click. The
                        // chosen action arrives as the first result value.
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
                        // Retry sends lastCommand again with lastParams, except when the error was
                        // no paper. In that case nothing is resent, and the handler goes straight
                        // on to finish.
                        if (_localerror != printerconstants._err_nopaper) {
                            this.state = 67;
                        }
                        continue;

                    case 67:
                        this.state = 68;
                        parent._sendcommand(parent._createmessage(parent.lastCommand, parent.lastParams), parent.deviceType);
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 87;
                        return;

                    case 68:
                        this.state = 71;
                        continue;

                    case 70:
                        this.state = 71;
                        // Abort discards the collected answer parts before finish runs.
                        parent.answerParts.Clear();
                        continue;

                    case 71:
                        this.state = 72;
                        continue;

                    case 72:
                        this.state = 75;
                        // Every path that reaches status evaluation ends here in finish. That
                        // includes success, an unknown code, resend, retry and abort.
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
                        // The answer to the resent command is only stored. It is not parsed by
                        // this invocation.
                        _result = (String) result[0];
                        continue;

                    case 86:
                        this.state = 62;
                        // The click result is cast to Integer, so the event must deliver an int
                        // action code.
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
}
