package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	
public anywheresoftware.b4a.keywords.Common __c = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _device = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

/**
 * Coroutine for a non-fiscal text print: encode, send once with trailing feeds, wait for one
 * printer answer, then report completion.
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
String _s = "";

String _text = "";

valnovio.AxisCloud.printerconstants._commandset _cmdset = null;

String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true)
{
switch (state) {
case -1:
return;
case 0:
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printercommandset));
_text = parent._scriptmaster._encodetext(ba,_text,_cmdset,parent._device.NonFiscalChars);
// Six line feeds follow the fitted text so the printed lines are advanced past the printer head.
_s = parent._fittowidth(_text,parent._device.NonFiscalChars)+parent._linefeed+parent._linefeed+parent._linefeed+parent._linefeed+parent._linefeed+parent._linefeed;
parent._sendcommand(parent._makecommand(parent._textcommand,_s),parent._sendmode);
//wait for the printer's answer
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
// The answer is stored but not checked; "CommandIsDone" is always raised, even after a failed
// print.
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", (Object)(""));
break;
default:
break;
}
}
}
}

/**
 * Coroutine for cash in/out: begin payment, optionally send one pay command, then always send the
 * close command.
 */
public static class ResumableSub_PayInOut extends BA.ResumableSub {

public ResumableSub_PayInOut(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true)
{
switch (state) {
case -1:
return;
case 0:
this.state = 1;
parent._beginpayment();
//wait for the printer's answer
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 1:
// PayType 1 sends a pay-in, PayType 2 a pay-out; any other value skips both and goes straight to
// the close command.
this.state = 4;
if (_job.PayType==1) { 
this.state = 3;
};
break;
case 3:
this.state = 4;
//pay in
parent._sendcommand(parent._makecommand(parent._paycommand,"0"+parent._fieldseparator+BA.NumberToString(_job.PaySum)+parent._fieldseparator),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 4:
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
};
break;
case 6:
this.state = 7;
//pay out
parent._sendcommand(parent._makecommand(parent._paycommand,"1"+parent._fieldseparator+BA.NumberToString(_job.PaySum)+parent._fieldseparator),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 7:
// Close runs on every path so the payment begun in state 0 is never left open.
this.state = -1;
parent._sendcommand(parent._makecommand(parent._closecommand,""),parent._sendmode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 8:
this.state = 1;
_result = (String) result[0];
break;
case 9:
this.state = 4;
_result = (String) result[0];
break;
case 10:
this.state = 7;
_result = (String) result[0];
break;
case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", (Object)(""));
break;
default:
break;
}
}
}
}
}
