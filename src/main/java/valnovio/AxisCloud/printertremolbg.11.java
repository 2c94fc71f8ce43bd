package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public Common __c = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _devicep = null;
public String _charset = "";
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.utilities _utilities = null;
/**
 * Coroutine state machine: each case sets the next state before its work, and a return after
 * WaitFor parks it until the awaited event resumes it at the stored state.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
	public ResumableSub_GetAnswer(valnovio.AxisCloud.printertremolbg parent,String _rawanswer) {
		this.parent = parent;
		this._rawanswer = _rawanswer;
	}
	int limit20;
	int step20;
	valnovio.AxisCloud.printertremolbg parent;
	String _rawanswer;
	String _s = "";
	ByteConverter _bconv = null;
	int _i = 0;
	String _result = "";
	byte[] _mybytes = null;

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
_s = _rawanswer;
 if (true) break;

case 1:
this.state = 4;
// A one-character answer equal to startChar means the device has not produced a real reply yet, so
// the last command is resent.
if (_s.length()==1 && (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.startChar))))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Resend the command and wait for the next answer
parent._sendcommand(parent.commandCode,parent._commanddata);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 4;
// The awaited result is stored, but this instance then returns and never reaches the parsing
// states; the answer is handled by the instance waiting on answerarrivedl2.
_result = (String) result[0];
return;

case 4:
this.state = 7;
// A single nakChar reply is handled like startChar: resend with the same command code and data.
if (_s.length()==1 && (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.nakChar))))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._sendcommand(parent.commandCode,parent._commanddata);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
this.state = 39;
return;
case 39:
this.state = 7;
_result = (String) result[0];
return;

case 7:
// Drop leading characters until the etxChar is reached
this.state = 16;
// An answer that holds no etxChar is consumed to an empty string, and parsing continues with no
// bytes.
if (_s.length()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
if (_s.substring((int) (0),(int) (1)).equals(BA.ObjectToString(parent.__c.Chr(parent.etxChar)))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
this.state = 16;
if (true) break;

case 15:
this.state = 7;
_s = _s.substring((int) (1));
 if (true) break;

case 16:
this.state = 21;
if (parent._device._logenabled) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._utilities._logmessage(ba,"<- "+_rawanswer);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// Reset the response flags
this.state = 25;
// Clears responseflags indexes 0 through 6 inclusive, so the array must hold at least seven
// entries.
step20 = 1;
limit20 = (int) (6);
_i = (int) (0) ;
this.state = 40;
if (true) break;

case 24:
this.state = 41;
parent._responseflags[_i] = (int) (0);
 if (true) break;

case 25:
this.state = 26;
_mybytes = new byte[_s.length()];
// This result replaces the array allocated on the line above; its length follows the charset
// encoding, not the character count.
_mybytes = _bconv.StringToBytes(_s,parent._charset);
 if (true) break;

case 26:
this.state = 37;
this.state = 28;
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// A six-character answer whose fourth byte is not the sent command code is read as a status frame,
// and characters 2 and 3 become the ECR status.
if (_s.length()==6 && _mybytes[(int) (3)]!=parent.commandCode) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent._ecrstatus = _s.substring((int) (2),(int) (4));
parent._utilities._logmessage(ba,"ECR Status "+parent._ecrstatus);
 if (true) break;

case 33:
this.state = 34;
 if (true) break;

case 34:
this.state = 37;
parent._onanswerreceived();
return;

case 36:
this.state = 37;
return;

case 37:
this.state = -1;
if (true) break;
case 40:
this.state = 25;
if ((step20 >0 && _i <= limit20) || (step20 <0 && _i >= limit20)) this.state = 24;
if (true) break;
case 41:
this.state = 40;
_i = 0 + _i + step20 ;
if (true) break;
}
}
    }
}
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
	public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printertremolbg parent;
	valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
	String _s = "";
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
_s = parent._padfield(_job.ItemName,parent._devicep.FiscalChars)+parent._fieldseparator;
_s = _s+BA.NumberToString(_job.VATIndex)+parent._fieldseparator;
// Price is written with exactly two decimals and no grouping, e.g. 1234.5 becomes "1234.50".
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
 if (true) break;

case 1:
this.state = 6;
// Quantity is appended only when not 1, with three decimals, e.g. 2 gives "*2.000".
if (_job.Quantity!=1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
 if (true) break;

case 6:
this.state = -1;
parent._sendcommand(parent._buildcommand(parent._commanddata,_s),parent._fieldseparator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
}
