package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public List answerList = null;
    public String charset = "";
    public String _flag_nopaper = "";
    public device printerDevice = null;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Parses one raw printer answer as a resumable sub. It may suspend twice: once for the user's
     * choice after an error, and once for the next answer after a retry. Fields hold the locals so
     * they survive each suspension.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printereltradebg parent, String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        valnovio.AxisCloud.printereltradebg parent;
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
                        //C
                        this.state = 1;
                        _s = "";
                        _bconv = new ByteConverter();
                        _i = 0;
                        _j = 0;
                        _s = _rawanswer;
                        ;
                        if (true) break;

                    case 1:
                        //if
                        this.state = 6;
                        // A one-character answer equal to singleCharAnswerCode ends the sub at
                        // once. Status bytes are not cleared, nothing is parsed and finishAnswer
                        // is not called.
                        if (_s.length()==1) { 
                            if ((_s).substring((int) (0), (int) (1)).equals(BA.ObjectToString(Common.Chr(parent.singleCharAnswerCode)))) {
                                this.state = 3;
                            }
                        };
                        if (true) break;

                    case 3:
                        //C
                        this.state = 6;
                        if (true) return;
                        if (true) break;

                    case 6:
                        //C
                        this.state = 7;
                        ;
                        if (true) break;

                    case 7:
                        //if
                        this.state = 12;
                        if (device.debugEnabled) { 
                            this.state = 9;
                        };
                        if (true) break;

                    case 9:
                        //C
                        this.state = 12;
                        utilities.logLine(ba, "<- "+_s);
                        if (true) break;

                    case 12:
                        //C
                        this.state = 13;
                        ;
                        if (true) break;

                    case 13:
                        //for
                        this.state = 16;
                        // The limit is inclusive, so indexes 0 to 5 are cleared: six status bytes.
                        // A short answer or one without a start marker is therefore left with
                        // all-zero status bytes.
                        step8 = 1;
                        limit8 = (int) (5);
                        _j = (int) (0) ;
                        this.state = 72;
                        if (true) break;

                    case 15:
                        //C
                        this.state = 73;
                        parent.statusBytes[_j] = (byte) (0);
                        if (true) break;

                    case 16:
                        //C
                        this.state = 17;
                        // This array is replaced by the StringToBytes result on the next line.
                        // Later indexing assumes the charset gives one byte per character.
                        _mybytes = new byte[_s.length()];
                        _mybytes = _bconv.StringToBytes(_s,parent.charset);
                        if (true) break;

                    case 17:
                        //if
                        this.state = 71;
                        // Answers shorter than 13 characters end the sub without parsing, error
                        // handling or finishAnswer.
                        if (_s.length()>=13) { 
                            this.state = 19;
                        }else {
                            this.state = 70;
                        };
                        if (true) break;

                    case 19:
                        //C
                        this.state = 20;
                        if (true) break;

                    case 20:
                        //C
                        this.state = 68;
                        this.state = 22;
                        if (true) break;

                    case 22:
                        //C
                        this.state = 23;
                        if (true) break;

                    case 23:
                        //for
                        this.state = 45;
                        step15 = 1;
                        // The inclusive limit of length-7 keeps i+6 within the buffer. For a
                        // 13-character answer, i runs from 0 to 6, and the last status byte read
                        // is index 12.
                        limit15 = (int) (_s.length()-7);
                        _i = (int) (0) ;
                        this.state = 74;
                        if (true) break;

                    case 25:
                        //C
                        this.state = 26;
                        if (true) break;

                    case 26:
                        //if
                        this.state = 44;
                        // Only the first start marker counts, because the search exits once its
                        // status bytes are copied.
                        if (_mybytes[_i]==parent.startMarker) { 
                            this.state = 28;
                        };
                        if (true) break;

                    case 28:
                        //C
                        this.state = 29;
                        // statusCode always comes from byte 3, whatever position the marker is
                        // found at.
                        parent.statusCode = _mybytes[(int) (3)];
                        if (true) break;

                    case 29:
                        //if
                        this.state = 34;
                        // statusText is the text from index 4 up to the marker. If the marker is
                        // at index 4 or earlier, statusText is empty. If no marker is found,
                        // statusText and split keep their earlier values.
                        if (_i>4) { 
                            this.state = 31;
                        }else {
                            this.state = 33;
                        };
                        if (true) break;

                    case 31:
                        //C
                        this.state = 34;
                        parent.statusText = _s.substring((int) (4),(int) (_i));
                        if (true) break;

                    case 33:
                        //C
                        this.state = 34;
                        parent.statusText = "";
                        if (true) break;

                    case 34:
                        //C
                        this.state = 35;
                        // split is rebuilt from statusText on every matched answer, so it always
                        // matches the latest status text.
                        parent.split = Regex.Split(parent.splitText,parent.statusText);
                        if (true) break;

                    case 35:
                        //for
                        this.state = 38;
                        step24 = 1;
                        limit24 = (int) (5);
                        _j = (int) (0) ;
                        this.state = 76;
                        if (true) break;

                    case 37:
                        //C
                        this.state = 77;
                        // Copies the six bytes that follow the marker: positions i+1 to i+6.
                        parent.statusBytes[_j] = (byte) (_mybytes[(int) (_i+_j+1)]);
                        if (true) break;

                    case 38:
                        //if
                        this.state = 43;
                        if (device.debugEnabled) { 
                            this.state = 40;
                        };
                        if (true) break;

                    case 40:
                        //C
                        this.state = 43;
                        utilities.logLine(ba, "Status Bytes: "+utilities.describeBytes(ba, _bconv.HexFromBytes(parent.statusBytes)));
                        if (true) break;

                    case 43:
                        //C
                        this.state = 44;
                        // The second assignment overrides the first and leaves the marker search
                        // loop.
                        this.state = 45;
                        if (true) break;

                    case 44:
                        //C
                        this.state = 75;
                        ;
                        if (true) break;

                    case 45:
                        //C
                        this.state = 46;
                        // Only the no-paper flag is checked. Any other status is treated as no
                        // error.
                        _localerror = printerconstants._err_noerror;
                        if (true) break;

                    case 46:
                        //if
                        this.state = 51;
                        if (parent.isFlagSet(parent._flag_nopaper)) { 
                            this.state = 48;
                        };
                        if (true) break;

                    case 48:
                        //C
                        this.state = 51;
                        _localerror = printerconstants._err_nopaper;
                        if (true) break;

                    case 51:
                        //C
                        this.state = 52;
                        ;
                        if (true) break;

                    case 52:
                        //if
                        this.state = 65;
                        if (_localerror!=printerconstants._err_noerror) { 
                            this.state = 54;
                        };
                        if (true) break;

                    case 54:
                        //C
                        this.state = 55;
                        parent.showPrinterError(_localerror);
                        // Suspends until a useraction_click event. Its first parameter is the
                        // chosen action and is read on resume.
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 78;
                        return;
                    case 78:
                        //C
                        this.state = 55;
                        _action = (Integer) result[0];
                        ;
                        if (true) break;

                    case 55:
                        //select
                        this.state = 64;
                        // Retry goes to state 57 and abort clears answerList. Any other value
                        // skips both and goes straight to finishAnswer.
                        switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                            case 0: {
                                this.state = 57;
                                break;
                            }
                            case 1: {
                                this.state = 63;
                                break;
                            }
                        }
                        if (true) break;

                    case 57:
                        //C
                        this.state = 58;
                        if (true) break;

                    case 58:
                        //if
                        this.state = 61;
                        // On retry, the status is reset and the next answer is awaited only for
                        // errors other than no-paper. A no-paper retry goes straight to
                        // finishAnswer.
                        if (_localerror!=printerconstants._err_nopaper) { 
                            this.state = 60;
                        };
                        if (true) break;

                    case 60:
                        //C
                        this.state = 61;
                        parent.setStatus(parent.buildStatusText(parent.startMarker,parent.okText),parent.statusCode);
                        // Suspends until answerarrivedl2 delivers the next answer string. That
                        // string is stored in _result and not used further here.
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 79;
                        return;
                    case 79:
                        //C
                        this.state = 61;
                        _result = (String) result[0];
                        if (true) break;

                    case 61:
                        //C
                        this.state = 64;
                        if (true) break;

                    case 63:
                        //C
                        this.state = 64;
                        parent.answerList.Clear();
                        if (true) break;

                    case 64:
                        //C
                        this.state = 65;
                        if (true) break;

                    case 65:
                        //C
                        this.state = 68;
                        // Reached on every path for answers of 13 characters or more, including
                        // after abort, so finishAnswer runs once per full-length answer.
                        parent.finishAnswer();
                        if (true) return;
                        if (true) break;

                    case 67:
                        //C
                        this.state = 68;
                        if (true) return;
                        if (true) break;

                    case 68:
                        //C
                        this.state = 71;
                        if (true) break;

                    case 70:
                        //C
                        this.state = 71;
                        if (true) return;
                        if (true) break;

                    case 71:
                        //C
                        this.state = -1;
                        ;
                        if (true) break;

                    case 72:
                        //C
                        this.state = 16;
                        // The loop condition is checked before each iteration. With step 1 the
                        // loop runs while _j is at most 5.
                        if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
                        if (true) break;

                    case 73:
                        //C
                        this.state = 72;
                        _j = ((int)(0 + _j + step8)) ;
                        if (true) break;

                    case 74:
                        //C
                        this.state = 45;
                        if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
                        if (true) break;

                    case 75:
                        //C
                        this.state = 74;
                        _i = ((int)(0 + _i + step15)) ;
                        if (true) break;

                    case 76:
                        //C
                        this.state = 38;
                        if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
                        if (true) break;

                    case 77:
                        //C
                        this.state = 76;
                        _j = ((int)(0 + _j + step24)) ;
                        if (true) break;
                }
            }
        }
        /**
         * Step and limit for the three loops are kept as fields so the loops can continue across
         * state changes.
         */
        int step8;
        int limit8;
        int step15;
        int limit15;
        int step24;
        int limit24;
    }
}
