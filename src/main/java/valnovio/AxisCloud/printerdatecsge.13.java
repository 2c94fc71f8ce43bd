package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;

	public List helpers = null;
	public String charset = "";

	public device _deviceModule = null;

	public printerconstants _constants = null;
	public utilities _utils = null;

	public static class ResumableSub_GetAnswer extends BA.ResumableSub {
		public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsge parent,String _rawanswer) {
			this.parent = parent;
			this._rawanswer = _rawanswer;
		}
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
		valnovio.AxisCloud.printerdatecsge parent;
		String _rawanswer;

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
// A one-character answer equal to the single-byte answer code ends the routine at once. Status
// bytes are not cleared and _finishanswer is never called.
if (_s.length()==1 && _s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.singleByteAnswer)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if (device.debugMode) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
utilities.logLine(ba,"<- "+_rawanswer);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//for
this.state = 16;
// Clears all eight status bytes (indexes 0..7) before parsing. Without this, status from an
// earlier answer would remain when no start byte is found.
step8 = 1;
limit8 = (int) (7);
_j = (int) (0) ;
this.state = 79;
if (true) break;

case 15:
this.state = 80;
parent.statusBytes[_j] = (byte) (0);
 if (true) break;

case 16:
this.state = 17;
_mybytes = new byte[_s.length()];
// Character positions in _s also index _mybytes, so the charset must give exactly one byte per
// character, or the two positions drift apart.
_mybytes = _bconv.StringToBytes(_s,parent.charset);
if (true) break;

case 17:
//if
this.state = 78;
// The answer needs at least (9+1)*2+5 = 25 characters to be parsed. Shorter answers return at
// state 77 without _finishanswer and without error handling.
if (_s.length()>=(9+1)*2+5) { 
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
// The scan stops at length-9 so the eight status bytes after the start byte fit. With length 25, i
// is at most 16 and the last read is _mybytes[16+7+1] = _mybytes[24].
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
this.state = 29;
// command code sits at 6..10, the data runs from 10 up to the start byte
parent.answerCommand = parent.parseValue(_s.substring((int) (6),(int) (10)));
parent.answerData = _s.substring((int) (10),(int) (_i));
parent.answerParts = parent.__c.Regex.Split(parent.separator,parent.answerData);
// The first separator-delimited field of the data is the result code used by the select below. If
// no start byte is found, firstToken keeps its value from an earlier answer.
parent.firstToken = parent.answerParts[(int) (0)];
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
this.state = 84;
// the status bytes follow the start byte
parent.statusBytes[_j] = _mybytes[(int) (_i+_j+1)];
 if (true) break;

case 32:
//if
this.state = 37;
if (device.debugMode) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
utilities.logLine(ba,"Status Bytes: "+utilities.formatStatus(ba,_bconv.HexFromBytes(parent.statusBytes)));
 if (true) break;

case 37:
// parse only the first answer
this.state = 38;
this.state = 39;
if (true) break;

case 38:
this.state = 82;
if (true) break;

case 39:
this.state = 40;
_localerror = parent._constants._err_noerror;
if (true) break;

case 40:
//select
this.state = 59;
// Any code not listed leaves _localerror at no-error. -101008 and -112004 both map to the invalid
// date/time warning.
switch (BA.switchObjectToInt(parent.firstToken,"0","-110109","-102002","-112006","-112007","-101008","-112004")) {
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
;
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
// The -110109 code triggers a resend only when the answer belongs to the resend command itself.
// Otherwise the routine continues as if there were no error.
if (parent.answerCommand==parent.resendCommand) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent._sendcommand(parent._buildcommand(parent.resendCommand,"X"+parent.separator),parent.answerCommand);
// Suspends until the answerarrivedl2 event, then resumes at state 85 with that event's string
// result.
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 85;
return;

case 48:
this.state = 59;
 if (true) break;

case 50:
this.state = 59;
_localerror = parent._constants._err_invalidpassword;
 if (true) break;

case 52:
this.state = 59;
_localerror = parent._constants._err_nopaper;
 if (true) break;

case 54:
this.state = 59;
_localerror = parent._constants._err_coveropen;
 if (true) break;

case 56:
this.state = 59;
_localerror = parent._constants._wrn_invaliddatetime;
 if (true) break;

case 58:
this.state = 59;
_localerror = parent._constants._wrn_invaliddatetime;
 if (true) break;

case 59:
//if
this.state = 72;
if (_localerror!=parent._constants._err_noerror) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
parent._showerror(_localerror);
// Waits for the user's choice on the error dialog. The action value comes back at state 86.
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 86;
return;

case 62:
//select
this.state = 71;
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
this.state = 64;
break; }
case 1: {
this.state = 70;
break; }
}
;
 if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
//if
this.state = 68;
// On retry, the last command is resent for every error except no paper. With no paper, the routine
// goes straight on to finish.
if (_localerror!=parent._constants._err_nopaper) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
// resend the last command
parent._sendcommand(parent._buildcommand(parent.lastCommand,parent.lastParams),parent.answerCommand);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 87;
return;

case 68:
this.state = 71;
 if (true) break;

case 70:
this.state = 71;
// Abort drops all queued helpers before the answer is finished.
parent.helpers.Clear();
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 75;
// Every path through the result-code select, both with and without an error, ends here.
parent._finishanswer();
return;

case 74:
this.state = 75;
return;

case 75:
this.state = 78;
if (true) break;

case 77:
this.state = 78;
return;

case 78:
this.state = -1;
if (true) break;

case 79:
//for
this.state = 16;
if ((step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_j = ((int)(0 + _j + step8));
if (true) break;

case 81:
//for
this.state = 39;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 25;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step15));
if (true) break;

case 83:
//for
this.state = 32;
if ((step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21)) this.state = 31;
if (true) break;

case 84:
this.state = 83;
_j = ((int)(0 + _j + step21));
if (true) break;

case 85:
this.state = 48;
_result = (String) result[0];
if (true) break;

case 86:
this.state = 62;
_action = (Integer) result[0];
if (true) break;

case 87:
this.state = 68;
_result = (String) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    }
	}
}
