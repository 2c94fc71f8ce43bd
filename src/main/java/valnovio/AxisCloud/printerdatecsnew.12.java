package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
 public List _answerlist = null;
 public String _statustext = "";
 public device _device = null;
 public printerconstants _printerconstants = null;
 public utilities _utilities = null;

/**
 * Resumable state machine. Each WaitFor stores the next state and returns, and the awaited event
 * calls resume again at that state.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsnew parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit21;
int limit8;
int step15;
int step21;
int step8;
valnovio.AxisCloud.printerdatecsnew parent;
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
// A one-character answer equal to the start marker is dropped with no logging and no parsing.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(Common.Chr(parent._startmarker)))) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
if (true) return;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if (device._clientisenabled) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
utilities._logmessage(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//for
this.state = 16;
step8 = 1;
limit8 = 7;
// Clears all 8 status bytes (indexes 0..7), so stale status never survives an answer that has no
// end marker.
_j = (int) (0) ;
this.state = 79;
if (true) break;

case 15:
this.state = 80;
parent._statusbytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
// The bytes are encoded with the charset named in parent._statustext. _i indexes both _s and
// _mybytes, so this assumes one byte per character.
_mybytes = _bconv.StringToBytes(_s,parent._statustext);
if (true) break;

case 17:
//if
this.state = 78;
// Answers shorter than 25 characters end here without parsing and without calling _finishanswer.
if (_s.length()>=25) { 
this.state = 19;
}else {
this.state = 77;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
//if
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
// The last start is length-9, so the 8 status bytes after the marker stay in range. For a length
// of 30, _i stops at 21 and the last read is index 29.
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
// Only the first end marker counts, because state 37 leaves the scan. If no marker is found,
// parent._parts keeps its earlier value.
if (_mybytes[_i]==parent._endmarker) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// command code at 6..10, data from 10 up to the end marker
parent._printerdevice = parent._finddevice(_s.substring((int) (6),(int) (10)));
parent._splitdelimiter = _s.substring((int) (10),_i);
parent._answerparts = Regex.Split(parent._splitsource,parent._splitdelimiter);
parent._parts = parent._answerparts[0];
if (true) break;

case 29:
//for
this.state = 32;
step21 = 1;
limit21 = 7;
_j = (int) (0) ;
this.state = 83;
if (true) break;

case 31:
this.state = 84;
// the status bytes follow the end marker
parent._statusbytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 32:
//if
this.state = 37;
if (device._clientisenabled) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
utilities._logmessage(ba,"Status Bytes: "+utilities._formathex(ba,_bconv.HexFromBytes(parent._statusbytes)));
 if (true) break;

case 37:
this.state = 38;
this.state = 39;
 if (true) break;

case 38:
this.state = 82;
 if (true) break;

case 39:
this.state = 40;
_localerror = printerconstants._err_noerror;
if (true) break;

case 40:
//select
this.state = 59;
// "0" means no error. Codes outside this list also leave _localerror at no error.
switch (BA.switchObjectToInt(parent._parts,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
case 0: {
this.state = 42;
break; }
case 1: {
this.state = 44;
break; }
case 2: {
this.state = 50;
break; }
case 3: {
this.state = 52;
break; }
case 4: {
this.state = 54;
break; }
case 5: {
this.state = 56;
break; }
case 6: {
this.state = 58;
break; }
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
// For this code, authorisation is sent again only when the answering device is the active one. It
// then waits for the answer and stays at no error.
if (parent._printerdevice==parent._activedevice) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent._sendcommand(parent._buildcommand(parent._authcommand,"X"+parent._authdata),parent._printerdevice);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 85;
return;
case 85:
this.state = 48;
_result = (String) result[0];
 if (true) break;

case 48:
this.state = 59;
 if (true) break;

case 50:
this.state = 59;
_localerror = printerconstants._err_invalidpassword;
 if (true) break;

case 52:
this.state = 59;
_localerror = printerconstants._err_nopaper;
 if (true) break;

case 54:
this.state = 59;
_localerror = printerconstants._err_coveropen;
 if (true) break;

case 56:
this.state = 59;
_localerror = printerconstants._wrn_invaliddatetime;
 if (true) break;

case 58:
// Both of the last two codes map to the same invalid date/time warning.
this.state = 59;
_localerror = printerconstants._wrn_invaliddatetime;
 if (true) break;

case 59:
//if
this.state = 72;
if (_localerror!=printerconstants._err_noerror) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
parent._showerror(_localerror);
// Blocks until the user picks an action. That action decides between resending the command and
// clearing the answer list.
Common.WaitFor("useraction_click", ba, this, null);
this.state = 86;
return;
case 86:
this.state = 62;
_action = (Integer) result[0];
if (true) break;

case 62:
//select
this.state = 71;
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 64;
break; }
case 1: {
this.state = 70;
break; }
}
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
//if
this.state = 68;
// On a no-paper retry nothing is resent, and the answer simply finishes.
if (_localerror!=printerconstants._err_nopaper) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
// retry: send the last command again
parent._sendcommand(parent._buildcommand(parent._lastcommand,parent._lastcommanddata),parent._printerdevice);
Common.WaitFor("answerarrivedl2", ba, this, null);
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
// Abort discards any queued answers. Actions other than retry or abort change nothing.
parent._answerlist.Clear();
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 75;
// Every parsed answer of 25 or more characters ends here, whether or not an error was shown.
parent._finishanswer();
if (true) return;

case 74:
this.state = 75;
if (true) return;

case 75:
this.state = 78;
 if (true) break;

case 77:
this.state = 78;
if (true) return;

case 78:
this.state = -1;
if (true) return;

case 79:
//for
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_j = ((int)(0 + _j + step8)) ;
if (true) break;

case 81:
//for
this.state = 39;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 83:
//for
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
