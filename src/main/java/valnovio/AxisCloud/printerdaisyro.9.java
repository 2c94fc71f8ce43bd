package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public List _answerparts = null;
    public String _chars = "";
    public String _flag_nopaper = "";
    public device _device = null;
    public printerconstants _printerconstants = null;
    public utilities _utilities = null;

public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(printerdaisyro parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit24;
int limit8;
int step15;
int step24;
int step8;
printerdaisyro parent;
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
this.state = 1;
_s = "";
_bconv = new ByteConverter();
_i = (int) (0);
_j = 0;
_s = _rawanswer;
if (true) break;

case 1:
this.state = 6;
// a lone ENQ byte carries nothing to parse
if (_s.length()==1) { 
if (_s.substring(0,1).equals(BA.ObjectToString(Common.Chr(parent._enq)))) {
this.state = 3;
}
}if (true) break;

case 3:
this.state = 6;
if (true) return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// The lone-ENQ check above returns before this, so those answers are never logged.
if (parent._device._debugenabled) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utilities._logline(ba,"<- "+_s);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// clear the status bytes
this.state = 16;
step8 = 1;
// The limit is inclusive, so six status bytes (indexes 0 to 5) are zeroed.
limit8 = 5;
_j = (int) (0) ;
this.state = 72;
if (true) break;

case 15:
this.state = 73;
parent._responseBytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
_mybytes = _bconv.StringToBytes(_s,parent._chars);
if (true) break;

case 17:
this.state = 71;
// Answers shorter than 13 characters end here with the status bytes left cleared. No error check
// or state clearing happens for them.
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
// look for the start byte that opens the status block
this.state = 45;
step15 = 1;
// The search stops seven bytes before the end so the six-byte copy at i+1..i+6 stays inside the
// array. For example, a 13-byte answer searches positions 0 to 6.
limit15 = (int) (_s.length()-7);
_i = (int) (0) ;
this.state = 74;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
if (_mybytes[_i]==parent._startbyte) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// The marker is always read from index 3, not relative to where the start byte was found.
parent._statusmarker = _mybytes[(int) (3)];
if (true) break;

case 29:
this.state = 34;
// The separator is the text from index 4 up to the start byte. It is empty when the start byte
// sits at index 4 or earlier.
if (_i>4) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent._separator = _s.substring((int) (4),_i);
 if (true) break;

case 33:
this.state = 34;
parent._separator = "";
 if (true) break;

case 34:
this.state = 35;
// The response text is split with the separator as a regular expression, so an empty separator
// splits differently from a literal one.
parent._answerfields = parent.__c.Regex.Split(parent._responseText,parent._separator);
if (true) break;

case 35:
// copy the bytes following the start byte into the status bytes
this.state = 38;
step24 = 1;
limit24 = 5;
_j = (int) (0) ;
this.state = 76;
if (true) break;

case 37:
this.state = 77;
parent._responseBytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 38:
this.state = 43;
if (parent._device._debugenabled) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent._utilities._logline(ba,"Status Bytes: "+parent._utilities._hextext(ba,_bconv.HexFromBytes(parent._responseBytes)));
 if (true) break;

case 43:
// leave the search loop
this.state = 44;
// Only the first start byte found is used.
this.state = 45;
if (true) break;

case 44:
this.state = 75;
if (true) break;

// The error check runs even when no start byte was found. The flag is then tested against status
// bytes that are still zero.
case 45:
this.state = 46;
_localerror = parent._printerconstants._err_noerror;
if (true) break;

case 46:
this.state = 51;
if (parent._hasflag(parent._flag_nopaper)) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 51;
_localerror = parent._printerconstants._err_nopaper;
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 65;
if (_localerror!=parent._printerconstants._err_noerror) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent._showerror(_localerror);
// The routine pauses here until the user picks an action, which arrives as an Integer.
Common.WaitFor("useraction_click", ba, this, null);
this.state = 78;
if (true) return;
case 78:
this.state = 55;
_action = ((Integer)result[0]);
if (true) break;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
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
// Retrying after no paper does not resend. Every other error resends the command built from the
// stored primary and secondary codes.
if (_localerror!=parent._printerconstants._err_nopaper) {
this.state = 60;
}
if (true) break;

case 60:
// resend the last command and wait for its answer
this.state = 61;
parent._sendcommand(parent._buildcommand(parent._primarycode,parent._secondarycode),parent._activedevice);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 79;
if (true) return;
case 79:
this.state = 61;
_result = (String) result[0];
 if (true) break;

case 61:
this.state = 64;
if (true) break;

case 63:
this.state = 64;
// Abort discards the parsed answer parts. Retry keeps them.
parent._answerparts.Clear();
 if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
// Every answer of 13 or more characters ends here, whether or not there was an error, so state is
// always cleared after a full answer.
parent._clearstate();
if (true) return;

case 67:
this.state = 68;
if (true) return;

case 68:
this.state = 71;
if (true) break;

case 70:
this.state = 71;
if (true) return;

case 71:
this.state = -1;
if (true) return;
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
}
        }
    }
}
}
