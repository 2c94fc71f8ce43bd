package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List helpers = null;
public String charsetName = "";
public String _flag_nopaper = "";
public valnovio.AxisCloud.device deviceModule = null;
public valnovio.AxisCloud.printerconstants constants = null;
public valnovio.AxisCloud.utilities utils = null;

/**
 * Resumable parser for one raw answer: it fills statusBytes, resultCode, segment and answerFields
 * on the parent, reports a no-paper status to the user and then finishes the job.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsold parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit24;
int limit8;
int step15;
int step24;
int step8;
valnovio.AxisCloud.printerdatecsold parent;
String _rawanswer;
String _s = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
int _action = 0;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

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
this.state = 6;
// a single-character reply carries no status, nothing more to parse
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(parent.shortReplyMarker)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent.deviceModule.debugMode) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent.utils.logMessage(ba,"<- "+_s);
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// clear the status bytes
this.state = 16;
step8 = 1;
// The limit is inclusive, so six status bytes are cleared (indices 0 to 5) before every parse. A
// short or marker-less answer therefore leaves them all zero.
limit8 = (int) (5);
_j = (int) (0) ;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent.statusBytes[_j] = (byte) (0);
if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent.charsetName);
if (true) break;

case 17:
this.state = 71;
// Shorter answers return at state 70 without parsing and without calling finishJob.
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
// scan for the marker that precedes the status bytes
this.state = 45;
step15 = 1;
// The scan stops at length-7 so that the six status bytes after the marker stay inside the array.
// For a 13-character answer, i runs 0 to 6 and the last byte read is index 6+5+1 = 12. This
// assumes the charset maps one character to one byte.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i]==parent.startMarker) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// The result code is taken from the fixed offset 3, not relative to the marker.
parent.resultCode = _mybytes[(int) (3)];
if (true) break;

case 29:
this.state = 34;
// A marker at index 4 or earlier leaves no text after the result code, so the segment is empty.
if (_i>(int) (4)) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
// text between the result code and the marker
this.state = 34;
parent.segment = _s.substring((int) (4),_i);
if (true) break;

case 33:
this.state = 34;
parent.segment = "";
if (true) break;

case 34:
this.state = 35;
parent.answerFields = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.separator,parent.segment);
if (true) break;

case 35:
// copy the status bytes that follow the marker
this.state = 38;
step24 = 1;
limit24 = (int) (5);
_j = (int) (0) ;
this.state = 76;
if (true) break;

case 37:
this.state = 77;
parent.statusBytes[_j] = (byte) (_mybytes[_i+_j+(int) (1)]);
if (true) break;

case 38:
this.state = 43;
if (parent.deviceModule.debugMode) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent.utils.logMessage(ba,"Status Bytes: "+parent.utils.formatHex(ba,_bconv.HexFromBytes(parent.statusBytes)));
if (true) break;

case 43:
this.state = 44;
// Jumps straight to state 45, which ends the scan at the first marker found. If no marker is
// found, segment and answerFields keep their previous values.
this.state = 45;
if (true) break;

case 44:
this.state = 75;
if (true) break;

case 45:
this.state = 46;
_localerror = parent.constants._err_noerror;
if (true) break;

case 46:
this.state = 51;
// Only the no-paper flag is mapped to an error here. Any other status continues as no error.
if (parent.isFlagSet(parent._flag_nopaper)) { 
this.state = 48;
}if (true) break;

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
parent.showError(_localerror);
// Execution suspends until the user picks an action. The first result is read as an Integer at
// state 78.
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
return;

case 55:
this.state = 64;
// An action that is neither retry nor abort does nothing extra and falls through to finishJob.
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
case 0: {
this.state = 57;
 break; }
case 1: {
this.state = 63;
 break; }
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
if (_localerror!=parent.constants._err_nopaper) { 
this.state = 60;
}if (true) break;

case 60:
// resend and wait for the next answer
this.state = 61;
parent.handleStatus(parent.buildMessage(parent.startMarker,parent.lastMessageData),parent.resultCode);
// The reply to the resent message is stored in _result but not parsed by this sub.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
return;

case 61:
this.state = 64;
if (true) break;

case 63:
this.state = 64;
// Abort discards the pending helpers. finishJob still runs afterwards, as it does on every path
// that reaches state 65.
parent.helpers.Clear();
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
parent.finishJob();
return;

case 67:
this.state = 68;
return;

case 68:
this.state = 71;
if (true) break;

case 70:
this.state = 71;
return;

case 71:
this.state = -1;
if (true) break;

case 72:
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 73:
this.state = 72;
_j = ((int)(0 + _j + step8)) ;
if (true) break;

case 74:
this.state = 45;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 75:
this.state = 74;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 76:
this.state = 38;
if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
if (true) break;

case 77:
this.state = 76;
_j = ((int)(0 + _j + step24)) ;
if (true) break;

case 78:
this.state = 55;
_action = (Integer) result[0];
if (true) break;

case 79:
this.state = 61;
_result = (String) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    }
}
}
