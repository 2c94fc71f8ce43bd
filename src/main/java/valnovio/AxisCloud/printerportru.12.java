package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    //package variables
    public anywheresoftware.b4a.objects.collections.List jobQueue = null;
    public String outputText = "";
    public valnovio.AxisCloud.device printerDevice = null;
    public valnovio.AxisCloud.printerconstants constants = null;
    public valnovio.AxisCloud.utilities utils = null;

    /**
     * Parses one raw printer reply as a resumable state machine; it may pause to wait for a resent
     * answer or for the user's choice, and each path ends by returning or by calling finishRun.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        int limit15;
        int limit21;
        int limit8;
        int step15;
        int step21;
        int step8;
        String _s = "";
        anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        String _result = "";
        int _action = 0;
        valnovio.AxisCloud.printerportru parent;
        String _rawanswer;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_s = "";
_bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_i = (int) (0);
_j = (int) (0);
;
_s = _rawanswer;
 if (true) break;

case 1:
//if
this.state = 6;
// a one-character reply carries no status to parse
if (_s.length()==1 && _s.substring(0, 1).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(parent.ackCharCode)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 12;
if (parent.printerDevice.debugEnabled) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 12;
parent.utils.log(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
//for
// reset the status bytes
this.state = 16;
step8 = 1;
limit8 = (int) (7);
_j = (int) (0) ;
this.state = 79;
if (true) break;

case 15:
this.state = 80;
parent.responseBytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
;
_mybytes = _bconv.StringToBytes(_s,parent.outputText);
if (true) break;

case 17:
//if
this.state = 78;
// Replies shorter than 25 characters skip all parsing and return without calling finishRun.
if (_s.length()>=25) { 
this.state = 19;
}else {
this.state = 77;
}if (true) break;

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
// The scan stops 9 characters before the end, so a start byte always has at least eight bytes
// after it; for a 30-character reply, i runs from 0 to 21.
limit15 = (int) (_s.length()-9);
_i = (int) (0) ;
this.state = 81;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
//if
this.state = 38;
if (_mybytes[_i]==parent.startByte) { 
this.state = 28;
}if (true) break;

case 28:
// start byte found: split the answer into its fields
this.state = 29;
parent.deviceId = parent.lookupDevice(_s.substring((int) (6),(int) (10)));
// The serial number is the text from index 10 up to the start byte, so a start byte found before
// index 10 makes substring throw.
parent.serialNumber = _s.substring((int) (10),_i);
// The payload is split using the serial number as a regular expression, so characters in it that
// have regex meaning change how the split works.
parent.answerFields = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.payload,parent.serialNumber);
parent.statusCode = parent.answerFields[(int) (0)];
if (true) break;

case 29:
//for
this.state = 32;
step21 = 1;
limit21 = (int) (7);
_j = (int) (0) ;
this.state = 83;
if (true) break;

case 31:
// the eight status bytes follow the start byte
this.state = 84;
// Copies the eight bytes after the start byte into responseBytes[0..7]; the scan limit keeps i+8
// inside the reply.
parent.responseBytes[_j] = _mybytes[_i+_j+1];
 if (true) break;

case 32:
//if
this.state = 37;
if (parent.printerDevice.debugEnabled) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
parent.utils.log(ba,"Status Bytes: "+parent.utils.hexStatus(ba,_bconv.HexFromBytes(parent.responseBytes)));
 if (true) break;

case 37:
// Only the first start byte is used; jumping to state 39 leaves the scan loop.
this.state = 38;
this.state = 39;
 if (true) break;

case 38:
this.state = 82;
;
 if (true) break;

case 39:
this.state = 40;
// If no start byte was found, statusCode keeps whatever an earlier reply set and is still matched
// below.
_localerror = parent.constants._err_noerror;
if (true) break;

case 40:
//select
this.state = 59;
// Status "0" and unlisted codes leave no error; "-110109" resends instead of raising an error, and
// only when deviceId equals serialNumber.
switch (BA.switchObjectToInt(parent.statusCode,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0: {
this.state = 42;
if (true) break;
}
case 1: {
this.state = 44;
if (true) break;
}
case 2: {
this.state = 50;
if (true) break;
}
case 3: {
this.state = 52;
if (true) break;
}
case 4: {
this.state = 54;
if (true) break;
}
case 5: {
this.state = 56;
if (true) break;
}
case 6: {
this.state = 58;
if (true) break;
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
if (parent.deviceId== parent.serialNumber) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent.logMessage(parent.formatMessage(parent.serialNumber,"X"+parent.payload),parent.deviceId);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 85;
return;
case 85:
this.state = 48;
_result = (String) result[0];
;
 if (true) break;

case 48:
this.state = 59;
;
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
_localerror = parent.constants._wrn_invaliddatetime;
 if (true) break;

// Codes "-101008" and "-112004" both map to the invalid date/time warning.
case 58:
this.state = 59;
_localerror = parent.constants._wrn_invaliddatetime;
 if (true) break;

case 59:
//if
this.state = 72;
// Any nonzero local error, warnings included, shows a dialog and waits for the user's action.
if (_localerror!=parent.constants._err_noerror) { 
this.state = 61;
}if (true) break;

case 61:
// report the error and wait for the user's choice
this.state = 62;
parent.showError(_localerror);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 86;
return;
case 86:
this.state = 62;
_action = (Integer) result[0];
;
if (true) break;

case 62:
//select
this.state = 71;
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
case 0: {
this.state = 64;
if (true) break;
}
case 1: {
this.state = 70;
if (true) break;
}
}
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
//if
this.state = 68;
// On retry, the last command is resent for every error except no paper, which only proceeds to
// finishRun.
if (_localerror!=parent.constants._err_nopaper) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
parent.logMessage(parent.formatMessage(parent.lastCommand,parent.statusCode),parent.deviceId);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 87;
return;
case 87:
this.state = 68;
_result = (String) result[0];
;
 if (true) break;

case 68:
this.state = 71;
;
 if (true) break;

case 70:
this.state = 71;
// Abort discards all queued jobs before the run is finished.
parent.jobQueue.Clear();
 if (true) break;

case 71:
this.state = 72;
;
 if (true) break;

case 72:
this.state = 75;
;
parent.finishRun();
if (true) return ;
 if (true) break;

case 74:
this.state = 75;
if (true) return ;
 if (true) break;

case 75:
this.state = 78;
;
 if (true) break;

case 77:
this.state = 78;
if (true) return ;
 if (true) break;

case 78:
this.state = -1;
;
 if (true) break;

case 79:
this.state = 16;
// Loop checks use step and limit so each counted loop runs j from 0 to 7 inclusive, covering all
// eight status bytes.
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_j = ((int)(0 + _j + step8)) ;
 if (true) break;

case 81:
this.state = 39;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step15)) ;
 if (true) break;

case 83:
this.state = 32;
if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) this.state = 31;
if (true) break;

case 84:
this.state = 83;
_j = ((int)(0 + _j + step21)) ;
 if (true) break;
            }
        }
    }
    }
}
