package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public List answerList = null;
public String encoding = "";
public String _flag_nopaper = "";
public device deviceModule = null;
public printerconstants constants = null;
public utilities utils = null;

/**
 * Resumable state machine that parses one printer reply in _rawanswer, fills parent.statusBytes,
 * maps the first reply field to an error code and, on error, waits for the user's retry or abort
 * choice.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
int limit15;
int limit21;
int limit8;
int step15;
int step21;
int step8;
String _s = "";
ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
String _result = "";
int _action = 0;
printerdatecsro parent;
String _rawanswer;

@Override
public  void resume(BA processBA2, Object[] result) throws Exception{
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
if (true) break;

case 1:
                    state = 6;
                    // A reply that is exactly the single ack character needs no parsing and ends
                    // the sub here.
                    if (_s.length() == 1) {
                        if (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(Common.Chr(parent.ackByte)))) {
                            state = 3;
                        }
                    }
if (true) break;

case 3:
                    state = 6;
return;

case 6:
                    state = 7;
if (true) break;

case 7:
                    state = 12;
 if (device.isDebug) { 
state = 9; }if (true) break;

case 9:
                    state = 12;
utilities.log(processBA2, "<- " + _rawanswer);
if (true) break;

case 12:
                    state = 13;
if (true) break;

case 13:
                    state = 16;
// Status bytes are cleared before parsing, so a reply with no starter byte leaves all 8 at zero.
step8 = 1;
limit8 = 7;
_j = 0;
state = 87;
if (true) break;

case 15:
                    state = 88;
parent.statusBytes[_j] = 0;
if (true) break;

case 16:
                    state = 17;
// This array is replaced on the next line by the encoded bytes, so its length can differ from
// _s.length() for multi-byte encodings.
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s, parent.encoding);
if (true) break;

case 17:
                    state = 86;
                    // Replies shorter than 25 characters end the sub without parsing, resetting
                    // state or reporting an error.
                    if (_s.length() >= 25) {
                        state = 19;
                    }else {
                        state = 85;
                    }
if (true) break;

case 19:
                    state = 20;
if (true) break;

case 20:
                    state = 83;
state = 22;
if (true) break;

case 22:
                    state = 23;
if (true) break;

case 23:
                    state = 39;
step15 = 1;
// The scan stops 9 characters before the end so that the frame start plus the 8 status bytes read
// after it stay inside _mybytes; a 30-character reply scans indexes 0 to 21.
limit15 = _s.length() - 9;
_i = 0;
state = 89;
if (true) break;

case 25:
                    state = 26;
if (true) break;

case 26:
                    state = 38;
                    // a reply frame begins at the starter byte
                    if (_mybytes[_i]==parent.starterByte) {
                        state = 28;
                    }if (true) break;

case 28:
                    state = 29;
// Characters 6 to 9 and everything from 10 up to the starter byte are taken by fixed position in
// the reply text.
parent.buffer = parent.decodeField(_s.substring((int) (6),(int) (10)));
parent.dataPart = _s.substring((int) (10),(int) (_i));
parent.answerParts = Common.Regex.Split(parent.answerText,parent.dataPart);
parent.firstField = parent.answerParts[(int) (0)];
if (true) break;

case 29:
                    state = 32;
step21 = 1;
limit21 = 7;
_j = 0;
state = 91;
if (true) break;

case 31:
                    state = 92;
// The status bytes are the 8 bytes directly after the starter byte, at _i+1 through _i+8.
parent.statusBytes[_j] = _mybytes[_i + _j + 1];
if (true) break;

case 32:
                    state = 37;
 if (device.isDebug) { 
state = 34; }if (true) break;

case 34:
                    state = 37;
utilities.log(processBA2, "Status Bytes: " + utilities.formatBytes(processBA2, _bconv.HexFromBytes(parent.statusBytes)));
if (true) break;

case 37:
                    state = 38;
// Only the first starter byte found is used; jumping to state 39 leaves the scan loop.
state = 39;
if (true) break;

case 38:
                    state = 90;
if (true) break;

case 39:
                    state = 40;
_localerror = printerconstants._err_noerror;
if (true) break;

case 40:
                    state = 65;
// The first field of the reply selects the outcome; a value not in this list leaves _localerror at
// no-error.
switch (BA.switchObjectToInt(parent.firstField,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0:
    state = 42;
    break;
case 1:
    state = 50;
    break;
case 2:
    state = 56;
    break;
case 3:
    state = 58;
    break;
case 4:
    state = 60;
    break;
case 5:
    state = 62;
    break;
case 6:
    state = 64;
    break;
}
if (true) break;

case 42:
                    state = 43;
if (true) break;

case 43:
                    state = 48;
                    // A "0" reply can still report no paper, decided by parent.hasNoPaper with
                    // _flag_nopaper.
                    if (parent.hasNoPaper(parent._flag_nopaper)) {
                        state = 45;
                    }if (true) break;

case 45:
                    state = 48;
_localerror = printerconstants._err_nopaper;
if (true) break;

case 48:
                    state = 65;
if (true) break;

case 50:
                    state = 51;
if (true) break;

case 51:
                    state = 54;
                    // This is a reference comparison of the two strings, not a content comparison.
                    if (parent.buffer==parent.dataPart) {
                        state = 53;
                    }if (true) break;

case 53:
                    state = 54;
parent.sendCommand(parent.formatPair(parent.dataPart,"X"+parent.answerText),parent.buffer);
// Execution resumes in state 93 once the answerarrivedl2 event supplies the follow-up reply
// string.
Common.WaitFor("answerarrivedl2", processBA2, this, null);
this.state = 93;
return;

case 54:
                    state = 65;
if (true) break;

case 56:
                    state = 65;
_localerror = printerconstants._err_invalidpassword;
if (true) break;

case 58:
                    // Two different reply codes both map to the invalid date and time warning.
                    state = 65;
_localerror = printerconstants._err_nopaper;
if (true) break;

case 60:
                    state = 65;
_localerror = printerconstants._err_coveropen;
if (true) break;

case 62:
                    state = 65;
_localerror = printerconstants._wrn_invaliddatetime;
if (true) break;

case 64:
                    state = 65;
_localerror = printerconstants._wrn_invaliddatetime;
if (true) break;

case 65:
                    state = 80;
                    if (_localerror != printerconstants._err_noerror) {
                        state = 67;
                    }if (true) break;

case 67:
                    state = 68;
parent.showError(_localerror);
// Resumes in state 94 with the chosen action as an Integer from the useraction_click event.
Common.WaitFor("useraction_click", processBA2, this, null);
this.state = 94;
return;

case 68:
                    state = 79;
                    switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                    case 0: {
                        state = 70;
                        break;
                    }
                    case 1: {
                        state = 78;
                        break;
                    }                    }if (true) break;

case 70:
                    state = 71;
if (true) break;

case 71:
                    state = 76;
                    // A retry after no paper sends the "W" request; any other error resends the
                    // request with the original first field.
                    if (_localerror != printerconstants._err_nopaper) {
                        state = 73;
                    }else {
                        state = 75;
                    }
if (true) break;

case 73:
                    state = 76;
parent.sendCommand(parent.formatPair(parent.requestData,parent.firstField),parent.buffer);
Common.WaitFor("answerarrivedl2", processBA2, this, null);
this.state = 95;
return;

case 75:
                    state = 76;
parent.sendCommand(parent.formatPair(parent.requestData,"W"),parent.buffer);
Common.WaitFor("answerarrivedl2", processBA2, this, null);
this.state = 96;
return;

case 76:
                    state = 79;
if (true) break;

case 78:
                    state = 79;
// Abort discards the queued answers before state is reset.
parent.answerList.Clear();
if (true) break;

case 79:
                    state = 80;
if (true) break;

case 80:
                    state = 83;
// Reached after success, after a retry completes and after an abort, so parent.resetState runs on
// every parsed reply of 25 characters or more.
parent.resetState();
return;

case 82:
                    state = 83;
return;

case 83:
                    state = 86;
if (true) break;

case 85:
                    state = 86;
return;

case 86:
                    state = -1;
if (true) break;

case 87:
state = 16;
if (step8 > 0 && _j <= limit8 || step8 < 0 && _j >= limit8) {
state = 15;
}
if (true) break;

case 88:
state = 87;
_j = _j + 0 + step8;
if (true) break;

case 89:
state = 39;
if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
state = 25;
}
if (true) break;

case 90:
state = 89;
_i = _i + 0 + step15;
if (true) break;

case 91:
state = 32;
if (step21 > 0 && _j <= limit21 || step21 < 0 && _j >= limit21) {
state = 31;
}
if (true) break;

case 92:
state = 91;
_j = _j + 0 + step21;
if (true) break;

case 93:
this.state = 54;
_result = (String) result[0];
if (true) break;

case 94:
this.state = 68;
_action = (Integer) result[0];
if (true) break;

case 95:
this.state = 76;
_result = (String) result[0];
if (true) break;

case 96:
this.state = 76;
_result = (String) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    }
}
}
