package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public List _answerlist = null;
public String _charsetname = "";
public String _flag_nopaper = "";
public device _printerdevice = null;
public printerconstants _constants = null;
public utilities _utils = null;

// Parses one answer frame from the printer, extracts its data and status bytes
// and lets the user retry or abort when the printer reports an error.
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
printerdaisykz parent;
String _rawanswer;

public ResumableSub_GetAnswer(printerdaisykz parent, String s) {
this.parent = parent;
this._rawanswer = s;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {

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
//a single character answer carries no frame
this.state = 6;
if (_s.length() == 1) {
if (_s.substring(0, 1).equals(BA.ObjectToString(Common.Chr(parent._shortanswercode)))) {
this.state = 3;
}
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (device._debugmode) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
utilities._log(ba, "<- " + _s);
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//clear the status bytes
this.state = 16;
step8 = 1;
limit8 = 5;
_j = 0;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent._responsebytes[_j] = 0;
if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s, parent._charsetname);
if (true) break;

case 17:
this.state = 71;
if (_s.length() >= 13) {
this.state = 19;
} else {
this.state = 70;
}
if (true) break;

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
//search the separator that precedes the status bytes
this.state = 45;
step15 = 1;
limit15 = _s.length() - 7;
_i = 0;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i] == parent._separatorbyte) {
this.state = 28;
}
if (true) break;

case 28:
this.state = 29;
parent._answercommand = _mybytes[3];
if (true) break;

case 29:
this.state = 34;
if (_i > 4) {
this.state = 31;
} else {
this.state = 33;
}
if (true) break;

case 31:
this.state = 34;
parent._replyprefix = _s.substring(4, _i);
if (true) break;

case 33:
this.state = 34;
parent._replyprefix = "";
if (true) break;

case 34:
this.state = 35;
parent._answerparts = Regex.Split(parent._replytext, parent._replyprefix);
if (true) break;

case 35:
//copy the six status bytes that follow the separator
this.state = 38;
step24 = 1;
limit24 = 5;
_j = 0;
this.state = 76;
if (true) break;

case 37:
this.state = 77;
parent._responsebytes[_j] = _mybytes[_i + _j + 1];
if (true) break;

case 38:
this.state = 43;
if (device._debugmode) {
this.state = 40;
}
if (true) break;

case 40:
this.state = 43;
utilities._log(ba, "Status Bytes: " + utilities._quote(ba, _bconv.HexFromBytes(parent._responsebytes)));
if (true) break;

case 43:
//leave the search loop
this.state = 44;
this.state = 45;
if (true) break;

case 44:
this.state = 75;
if (true) break;

case 45:
this.state = 46;
_localerror = printerconstants._err_noerror;
if (true) break;

case 46:
this.state = 51;
if (parent._haserror(parent._flag_nopaper)) {
this.state = 48;
}
if (true) break;

case 48:
this.state = 51;
_localerror = printerconstants._err_nopaper;
if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 65;
if (_localerror != printerconstants._err_noerror) {
this.state = 54;
}
if (true) break;

case 54:
this.state = 55;
parent._handleerror(_localerror);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
return;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
case 0:
this.state = 57;
break;
case 1:
this.state = 63;
break;
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
if (_localerror != printerconstants._err_nopaper) {
this.state = 60;
}
if (true) break;

case 60:
this.state = 61;
parent._sendcommand(parent._buildcommand(parent._lastcommand, parent._lastdata), parent._lastsendparam);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
return;

case 61:
this.state = 64;
if (true) break;

case 63:
this.state = 64;
parent._answerlist.Clear();
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
parent._finishreply();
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
_j = _j + 0 + step8;
if (true) break;

case 74:
this.state = 45;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 75:
this.state = 74;
_i = _i + 0 + step15;
if (true) break;

case 76:
this.state = 38;
if ((step24 > 0 && _j <= limit24) || (step24 < 0 && _j >= limit24)) this.state = 37;
if (true) break;

case 77:
this.state = 76;
_j = _j + 0 + step24;
if (true) break;

case 78:
this.state = 55;
_action = (Integer) result[0];
if (true) break;

case 79:
this.state = 61;
_result = (String) result[0];
if (true) break;
}
        }
    }
}
}
