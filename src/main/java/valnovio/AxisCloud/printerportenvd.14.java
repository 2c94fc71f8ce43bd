package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
    public List statusList = null;
    public String charset = "";
    public device deviceRef = null;
    public printerconstants constants = null;
    public utilities utils = null;

    // Parses a raw printer answer, copies its status bytes and reacts to the returned code.
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        int limit15;
        int limit21;
        int limit8;
        int step15;
        int step21;
        int step8;
        valnovio.AxisCloud.printerportenvd parent;
        String _rawanswer;
        String _s = "";
        anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        String _result = "";
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            // Each WaitFor returns out of this loop, and the next resume call re-enters at the
            // saved state (85, 86 or 87) with the event's arguments in result.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _s = "";
                        _bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
                        _i = 0;
                        _j = 0;
                        _s = _rawanswer;
                        if (true) break;

                    case 1:
                        //if
                        this.state = 6;
                        // A one-character answer that is just the acknowledge character ends the
                        // routine before logging, clearing the status buffer or parsing.
                        if (_s.length()==1 && (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.ackChar))))) { 
                            this.state = 3;
                        };
                        if (true) break;

                    case 3:
                        // a lone acknowledge character carries nothing to parse
                        this.state = 6;
                        if (true) return ;
                         if (true) break;

                    case 6:
                        this.state = 7;
 if (true) break;

                    case 7:
                        //if
                        this.state = 12;
                        if (parent.deviceRef.debugEnabled) { 
                            this.state = 9;
                        };
 if (true) break;

                    case 9:
                        this.state = 12;
                        parent.utils.log(ba,"<- "+_rawanswer);
 if (true) break;

                    case 12:
                        this.state = 13;
 if (true) break;

                    case 13:
                        //for
                        this.state = 16;
                        // Clears the eight status bytes, indexes 0 to 7 inclusive, so stale status
                        // never survives into a new answer.
                        step8 = 1;
                        limit8 = 7;
                        _j = (int) (0) ;
                        this.state = 79;
                         if (true) break;
                    case 15:
                        this.state = 80;
                        parent.buffer[_j] = (byte) (0);
                         if (true) break;
                    case 16:
                        this.state = 17;
                        _mybytes = new byte[_s.length()];
                        // Byte positions in _mybytes line up with character positions in _s only
                        // when charset encodes one byte per character; the marker search and
                        // status copy mix the two.
                        _mybytes = _bconv.StringToBytes(_s,parent.charset);
                         if (true) break;

                    case 17:
                        //if
                        this.state = 78;
                        // Answers shorter than 25 characters end at state 77 with the status
                        // buffer cleared, without setting a code and without calling finishReply.
                        if (_s.length()>=25) { 
                            this.state = 19;
                        }else {
                            this.state = 77;
                        };
                         if (true) break;

                    case 19:
                        this.state = 20;
 if (true) break;

                    case 20:
                        this.state = 75;
                        this.state = 22;
                         if (true) break;

                    case 22:
                        this.state = 23;
                         if (true) break;

                    case 23:
                        //for
                        this.state = 39;
                        step15 = 1;
                        // The search stops at length-9 so the eight status bytes after the marker
                        // stay inside the array; with 25 characters _i goes up to 16 and the copy
                        // reads bytes 17 to 24.
                        limit15 = (int) (_s.length()-9);
                        _i = 0 ;
                        this.state = 81;
                         if (true) break;
                    case 25:
                        this.state = 26;
                         if (true) break;

                    case 26:
                        //if
                        this.state = 38;
                        // Only the first marker byte is used, because state 37 leaves the search
                        // loop once it has been handled.
                        if (_mybytes[_i]==parent.startByte) { 
                            this.state = 28;
                        };
                         if (true) break;
                    case 28:
                        this.state = 29;
                        // The device id is always read from characters 6 to 9. The answer text
                        // runs from index 10 up to, but not including, the marker.
                        parent.deviceId = parent.parseDevice(_s.substring((int) (6),(int) (10)));
                        parent.answerText = _s.substring((int) (10),(int) (_i));
                        parent.statusFields = parent.__c.Regex.Split(parent.separator,parent.answerText);
                        // The first separator-delimited field is the answer code. parent.code is
                        // only assigned here, so if no marker is found the switch below sees
                        // whatever code was stored before.
                        parent.code = parent.statusFields[0];
                        if (true) break;

                    case 29:
                        //for
                        this.state = 32;
                        step21 = 1;
                        // Copies eight bytes, _j from 0 to 7, into the status buffer.
                        limit21 = 7;
                        _j = (int) (0) ;
                        this.state = 83;
                         if (true) break;
                    case 31:
                        // the status bytes follow right after the marker byte
                        this.state = 84;
                        parent.buffer[_j] = _mybytes[(int) (_i+_j+1)];
                         if (true) break;
                    case 32:
                        //if
                        this.state = 37;
                        if (parent.deviceRef.debugEnabled) { 
                            this.state = 34;
                        };
                         if (true) break;

                    case 34:
                        this.state = 37;
                        parent.utils.log(ba,"Status Bytes: "+parent.utils.toDisplay(ba,_bconv.HexFromBytes(parent.buffer)));
                         if (true) break;

                    case 37:
                        // leave the search loop
                        this.state = 38;
                        this.state = 39;
                        if (true) break;
                    case 38:
                        this.state = 82;
                         if (true) break;

                    case 39:
                        this.state = 40;
                        // Codes not matched below, and the "0" and "-110109" codes, leave the
                        // error at no-error so no prompt is shown.
                        _localerror = parent.constants._err_noerror;
                        if (true) break;

                    case 40:
                        //select
                        this.state = 59;
                        switch (BA.switchObjectToInt(parent.code,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
                            case 0: {
                                this.state = 42;
                                break;
                            }
                            case 1: {
                                this.state = 44;
                                break;
                            }
                            case 2: {
                                this.state = 50;
                                break;
                            }
                            case 3: {
                                this.state = 52;
                                break;
                            }
                            case 4: {
                                this.state = 54;
                                break;
                            }
                            case 5: {
                                this.state = 56;
                                break;
                            }
                            case 6: {
                                this.state = 58;
                                break;
                            }
                        }
                        if (true) break;

                    case 42:
                        this.state = 59;
                        if (true) break;

                    case 44:
                        this.state = 45;
                        if (true) break;

                    case 45:
                        //if
                        this.state = 48;
                        // The "X" command is sent again only when the parsed device id equals
                        // lastCommand, and the reply is awaited before going on. Otherwise the
                        // code has no further effect.
                        if (parent.deviceId==parent.lastCommand) { 
                            this.state = 47;
                        };
                         if (true) break;

                    case 47:
                        this.state = 48;
                        parent.sendCommand(parent.buildCommand(parent.lastCommand,"X"+parent.separator),parent.deviceId);
                        parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 85;
                        return;
                    case 85:
                        this.state = 48;
                        // This reply is stored but not parsed here.
                        _result = (String) result[0];
                        if (true) break;

                    case 48:
                        this.state = 59;
                         if (true) break;

                    case 50:
                        this.state = 59;
                        _localerror = parent.constants._err_invalidpassword;
                        if (true) break;

                    case 52:
                        this.state = 59;
                        _localerror = parent.constants._err_nopaper;
                        if (true) break;

                    case 54:
                        this.state = 59;
                        _localerror = parent.constants._err_coveropen;
                        if (true) break;

                    case 56:
                        this.state = 59;
                        // Both "-101008" and "-112004" map to the invalid date/time warning.
                        _localerror = parent.constants._wrn_invaliddatetime;
                        if (true) break;

                    case 58:
                        this.state = 59;
                        _localerror = parent.constants._wrn_invaliddatetime;
                        if (true) break;

                    case 59:
                        //if
                        this.state = 72;
                        if (_localerror!=parent.constants._err_noerror) { 
                            this.state = 61;
                        };
                         if (true) break;

                    case 61:
                        this.state = 62;
                        parent.showError(_localerror);
                        // Processing waits here until the user picks an action. result[0] is cast
                        // to Integer, so the event must deliver an int.
                        parent.__c.WaitFor("useraction_click", ba, this, null);
                        this.state = 86;
                        return;
                    case 86:
                        this.state = 62;
                        _action = (Integer) result[0];
                        if (true) break;

                    case 62:
                        //select
                        this.state = 71;
                        // Actions other than retry or abort skip straight to finishReply.
                        switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
                            case 0: {
                                this.state = 64;
                                break;
                            }
                            case 1: {
                                this.state = 70;
                                break;
                            }
                        }
                        if (true) break;

                    case 64:
                        this.state = 65;
                        if (true) break;

                    case 65:
                        //if
                        this.state = 68;
                        // A retry resends the command built from the start byte and code, except
                        // when the error is no paper; in that case nothing is resent before
                        // finishing.
                        if (_localerror!=parent.constants._err_nopaper) { 
                            this.state = 67;
                        };
                         if (true) break;

                    case 67:
                        this.state = 68;
                        parent.sendCommand(parent.buildCommand(parent.startByte,parent.code),parent.deviceId);
                        parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 87;
                        return;
                    case 87:
                        this.state = 68;
                        _result = (String) result[0];
                        if (true) break;

                    case 68:
                        this.state = 71;
                         if (true) break;

                    case 70:
                        this.state = 71;
                        // Abort discards the collected status entries before the reply is
                        // finished.
                        parent.statusList.Clear();
                        if (true) break;

                    case 71:
                        this.state = 72;
                         if (true) break;

                    case 72:
                        this.state = 75;
                        // Every answer of 25 characters or more reaches finishReply here, whatever
                        // code or user action came before.
                        parent.finishReply();
                        return;
                    case 74:
                        this.state = 75;
                        return;
                    case 75:
                        this.state = 78;
                         break;
                    case 77:
                        this.state = 78;
                        return;
                    case 78:
                        this.state = -1;
                         break;
                    case 80:
                        this.state = 79;
                        _j = _j + 0 + step8;
                        if (true) break ;

                    case 79:
                        this.state = 16;
                        if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
                        if (true) break ;
                    case 82:
                        this.state = 81;
                        _i = _i + 0 + step15;
                        if (true) break ;

                    case 81:
                        this.state = 39;
                        if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
                        if (true) break ;
                    case 83:
                        this.state = 32;
                        if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) this.state = 31;
                        if (true) break ;
                    case 84:
                        this.state = 83;
                        _j = _j + 0 + step21;
                        if (true) break ;
                }
            }
        }
	}
}
