package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _answerparts = null;
public String _settingsmap = "";
public valnovio.AxisCloud.device _printerdevice = null;
public valnovio.AxisCloud.printerconstants _constants = null;
public valnovio.AxisCloud.utilities _utils = null;

public static class ResumableSub_GetAnswer extends BA.ResumableSub {
valnovio.AxisCloud.printerport6kz parent;
String _rawanswer;
String _s = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
String _result = "";
int _action = 0;
int step8;
int limit8;
int step15;
int limit15;
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
_s = _rawanswer;
if (true) break;

case 1:
//if
this.state = 6;
// A one-character reply equal to the short-answer code is a bare acknowledgement; it carries no
// status frame, so the coroutine ends here without parsing or completing the request.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent._shortanswercode)))) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if (parent._printerdevice._connected) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utils._logmessage(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//for
this.state = 16;
// Clears all six status bytes first, so a reply without a marker leaves no status from an earlier
// exchange.
step8 = 1;
limit8 = (int) (5);
_j = (int) (0) ;
this.state = 97;
if (true) break;

case 15:
this.state = 98;
parent._responsebytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent._settingsmap);
if (true) break;

case 17:
//if
this.state = 96;
// Replies shorter than 13 characters are dropped without completing the request; only longer ones
// go through marker search and status handling.
if (_s.length()>=13) { 
this.state = 19;
}else {
this.state = 95;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 93;
this.state = 22;
if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
//for
this.state = 57;
step15 = 1;
// The scan stops 7 characters before the end so that the six status bytes after the marker stay
// inside the reply; for a 20-character reply the last index tried is 13.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 99;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
//if
this.state = 56;
if (_mybytes[_i]==parent._markerbyte) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// The header byte is read from a fixed offset 3, whatever the marker's position.
parent._headerbyte = _mybytes[3];
if (true) break;

case 29:
//if
this.state = 34;
// The answer text runs from offset 4 up to the marker; a marker at index 4 or less leaves it
// empty.
if (_i>4) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent._answertext = _s.substring((int) (4),_i);
 if (true) break;

case 33:
this.state = 34;
parent._answertext = "";
 if (true) break;

case 34:
this.state = 35;
parent._answertokens = parent.__c.Regex.Split(parent._separator,parent._answertext);
if (true) break;

case 35:
//if
this.state = 40;
// A leading "P" token clears the status to "0", and a leading "F" takes the status from the second
// token, which must then exist.
if (parent._answertokens[0].equals("P")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
parent._statuscode = "0";
 if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
//if
this.state = 46;
if (parent._answertokens[0].equals("F")) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
parent._statuscode = parent._answertokens[1];
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//for
this.state = 50;
step26 = 1;
limit26 = (int) (5);
_j = (int) (0) ;
this.state = 101;
if (true) break;

case 49:
this.state = 102;
// Copies the six bytes right after the marker; with the marker at index 10 these are indexes 11 to
// 16.
parent._responsebytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 50:
//if
this.state = 55;
if (parent._printerdevice._connected) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
parent._utils._logmessage(ba,"Status Bytes: "+parent._utils._formatstatus(ba,_bconv.HexFromBytes(parent._responsebytes)));
 if (true) break;

case 55:
// leaves the search loop once the marker byte has been handled
this.state = 56;
// Only the first marker found is handled; the later state overrides the loop continuation.
this.state = 57;
if (true) break;

case 56:
this.state = 100;
if (true) break;

case 57:
this.state = 58;
_localerror = parent._constants._err_noerror;
if (true) break;

case 58:
//select
this.state = 77;
// Status codes not listed here keep the no-error value, so they go straight to completing the
// request.
switch (BA.switchObjectToInt(parent._statuscode,"P","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0: {
this.state = 60;
if (true) break;
}
case 1: {
this.state = 62;
if (true) break;
}
case 2: {
this.state = 68;
if (true) break;
}
case 3: {
this.state = 70;
if (true) break;
}
case 4: {
this.state = 72;
if (true) break;
}
case 5: {
this.state = 74;
if (true) break;
}
case 6: {
this.state = 76;
if (true) break;
}
}
if (true) break;

case 60:
this.state = 77;
 if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
//if
this.state = 66;
// This code only triggers a resend when the reply's header matches the last command sent; the
// reply is awaited before going on.
if (parent._headerbyte==parent._lastcommand) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
parent._sendcommand(parent._buildcommand(parent._lastcommand,"X"+parent._separator),parent._headerbyte);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 103;
return;
case 103:
this.state = 66;
_result = (String) result[0];
;
 if (true) break;

case 66:
this.state = 77;
;
 if (true) break;

case 68:
this.state = 77;
_localerror = parent._constants._err_invalidpassword;
 if (true) break;

case 70:
this.state = 77;
_localerror = parent._constants._err_nopaper;
 if (true) break;

case 72:
this.state = 77;
_localerror = parent._constants._err_coveropen;
 if (true) break;

case 74:
this.state = 77;
_localerror = parent._constants._wrn_invaliddatetime;
 if (true) break;

case 76:
this.state = 77;
_localerror = parent._constants._wrn_invaliddatetime;
 // Two different codes map to the same invalid date/time warning.
 if (true) break;

case 77:
//if
this.state = 90;
if (_localerror!=parent._constants._err_noerror) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
// Execution pauses until the user picks an action; any action other than retry or abort falls
// through to completing the request.
parent._showerror(_localerror);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 104;
return;
case 104:
this.state = 80;
_action = (Integer) result[0];
;
if (true) break;

case 80:
//select
this.state = 89;
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
this.state = 82;
if (true) break;
}
case 1: {
this.state = 88;
if (true) break;
}
}
if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
//if
this.state = 86;
// On retry, the marker command with the current status is resent for every error except no paper,
// which is only completed after the user acts.
if (_localerror!=parent._constants._err_nopaper) { 
this.state = 85;
}if (true) break;

case 85:
this.state = 86;
parent._sendcommand(parent._buildcommand(parent._markerbyte,parent._statuscode),parent._headerbyte);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 105;
return;
case 105:
this.state = 86;
_result = (String) result[0];
;
 if (true) break;

case 86:
this.state = 89;
;
 if (true) break;

case 88:
this.state = 89;
// Abort discards collected answer parts before the request is completed.
parent._answerparts.Clear();
 if (true) break;

case 89:
this.state = 90;
;
 if (true) break;

case 90:
this.state = 93;
// Every path past the status handling completes the request exactly once and ends the coroutine.
parent._completerequest();
return;

case 92:
this.state = 93;
return;

case 93:
this.state = 96;
;
 if (true) break;

case 95:
this.state = 96;
return;

case 96:
this.state = -1;
;
 if (true) break;

case 97:
//for
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 98:
this.state = 97;
_j = ((int)(0 + _j + step8)) ;
if (true) break;

case 99:
//for
this.state = 57;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 100:
this.state = 99;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 101:
//for
this.state = 50;
if ((step26 > 0 && _j <= limit26) || (step26 < 0 && _j >= limit26)) this.state = 49;
if (true) break;

case 102:
this.state = 101;
_j = ((int)(0 + _j + step26)) ;
if (true) break;
}
}
}
}
}
