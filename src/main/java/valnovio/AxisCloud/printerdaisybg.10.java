package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public List answers = null;
    public String charset = "";
    public String _flag_nopaper = "";
    public device printerDevice = null;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Resumable state machine for one printer answer: each case is a step, and returning after
     * WaitFor suspends until the awaited event resumes it with its values in result.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdaisybg parent,String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        valnovio.AxisCloud.printerdaisybg parent;
        String _rawanswer;
        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        int _action = 0;
        String _result = "";
        int step8;
        int limit8;
        int step15;
        int limit15;
        int step24;
        int limit24;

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
if (true) break;

case 1:
// a single-character answer carries nothing to parse
this.state = 6;
// Only a one-character answer equal to Chr(parent.helpers) ends the read early; any other short
// answer still goes on to logging and status clearing.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(Common.Chr(parent.helpers)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent.printerDevice.deviceEnabled) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
parent.utils.logLine(ba,"<- "+_s);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// clear the status bytes
this.state = 16;
// Inclusive loop, j runs 0 to 5, so six status bytes are zeroed before any parsing.
step8 = 1;
limit8 = (int) (5);
_j = (int) (0) ;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent.statusBytes[_j] = (byte) 0;
if (true) break;

case 16:
this.state = 17;
// This buffer is replaced on the next line; the converted bytes can differ in length from the
// string when the charset is multi-byte.
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent.charset);
if (true) break;

case 17:
this.state = 71;
// Answers shorter than 13 characters return without parsing, checking status or calling
// finishRead.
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
// search the answer for the start byte
this.state = 45;
step15 = 1;
// The search stops 7 before the end so that reading the status bytes after a start byte stays
// within the buffer; for a 13-character answer i runs 0 to 6.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i]==parent.startByte) { 
this.state = 28;
;}if (true) break;

case 28:
this.state = 29;
// The charset byte is always taken from fixed offset 3, whatever position the start byte was found
// at.
parent.charsetByte = _mybytes[3];
if (true) break;

case 29:
this.state = 34;
// Text between offset 4 and the start byte is used as the split delimiter; with i at 4 or less the
// delimiter is empty.
if (_i>4) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent.delimiter = _s.substring((int) (4),_i);
 if (true) break;

case 33:
this.state = 34;
parent.delimiter = "";
 if (true) break;

case 34:
this.state = 35;
parent.answerParts = Regex.Split(parent.answerText,parent.delimiter);
 if (true) break;

case 35:
this.state = 38;
step24 = 1;
limit24 = (int) (5);
_j = (int) (0) ;
this.state = 76;
if (true) break;

case 37:
// the status bytes follow the start byte
this.state = 77;
// Reads the six bytes at i+1 to i+6; the loop limit keeps i+6 inside the answer.
parent.statusBytes[_j] = _mybytes[_i + _j + 1];
 if (true) break;

case 38:
this.state = 43;
if (parent.printerDevice.deviceEnabled) { 
this.state = 40;
;}if (true) break;

case 40:
this.state = 43;
parent.utils.logLine(ba,"Status Bytes: "+parent.utils.describe(ba,_bconv.HexFromBytes(parent.statusBytes)));
 if (true) break;

case 43:
// start byte found: leave the search loop
this.state = 44;
this.state = 45;
 if (true) break;

case 44:
this.state = 75;
 if (true) break;

// Reached both after a start byte is found and when none is, so the no-paper check also runs on
// the zeroed status bytes.
case 45:
this.state = 46;
_localerror = parent.constants._err_noerror;
if (true) break;

case 46:
this.state = 51;
if ((parent.checkStatus(parent._flag_nopaper))) { 
this.state = 48;
;}if (true) break;

case 48:
this.state = 51;
_localerror = parent.constants._err_nopaper;
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 65;
if (_localerror!=parent.constants._err_noerror) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent.reportError(_localerror);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
return;
case 78:
this.state = 55;
_action = (Integer) result[0];
if (true) break;

case 55:
this.state = 64;
// Any action other than retry or abort falls through to finishRead with nothing else done.
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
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
this.state = 61;
// On retry the command is resent only for errors other than no-paper; with a no-paper error the
// read just finishes.
if (_localerror!=parent.constants._err_nopaper) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent.sendCommand(parent.formatCommand(parent.startByte,parent.marker),parent.charsetByte);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
return;
case 79:
this.state = 61;
_result = (String) result[0];
;
 if (true) break;

case 61:
this.state = 64;
 if (true) break;

case 63:
this.state = 64;
// Abort discards the collected answers before finishRead.
parent.answers.Clear();
 if (true) break;

case 64:
this.state = 65;
 if (true) break;

case 65:
this.state = 68;
parent.finishRead();
if (true) return ;
 if (true) break;

case 67:
this.state = 68;
if (true) return ;
 if (true) break;

case 68:
this.state = 71;
 if (true) break;

case 70:
this.state = 71;
return ;

case 71:
this.state = -1;
if (true) break;

case 72:
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 73:
this.state = 72;
_j = ((int)(0 + _j + step8));
if (true) break;

case 74:
this.state = 45;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 75:
this.state = 74;
_i = ((int)(0 + _i + step15));
if (true) break;

case 76:
this.state = 38;
if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
if (true) break;

case 77:
this.state = 76;
_j = ((int)(0 + _j + step24));
if (true) break;
}
        }
        }
    }

}
