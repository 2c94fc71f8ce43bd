package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _lineLimit = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _instanceid = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;

/**
 * This is a resumable sub. State -1 ends it, and each WaitFor returns and later resumes at the
 * stored state.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
_text = _job.Text;
// The command set is chosen by the line limit, so that value must be a key in commandSets.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._lineLimit));
_text = parent._scriptmaster.filterText(_ba,_text,_cmdset,parent._instanceid.FiscalChars);
_s = parent._encodetext(_text,parent._instanceid.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent._cmdfiscaltext,_s),parent._commandtimeout);
// continues in state 2 once the printer's answer arrives
parent.__c.WaitFor("answerarrivedl0", _ba, this, null);
// The state must be set before returning, so that the next resume with the answer in result[0]
// enters case 2.
this.state = 2;
return;
case 2:
this.state = 1;
_result = (String) result[0];
;
// CommandIsDone is queued once any answer arrives, whatever the answer holds.
parent.__c.CallSubDelayed2(_ba,this.parent,"CommandIsDone","");
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
if (true) break;

case 1:
// pick the payment code for the job's payment type
this.state = 11;
// Any pay type outside these four matches no case, so the state set above (11) stands and the
// command is sent with no payment code in front.
switch (BA.switchObjectToInt(_job.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
case 2:
this.state = 7;
break;
case 3:
this.state = 9;
break;
}
if (true) break;

case 3:
this.state = 11;
_s = "0"+parent._separator;
 if (true) break;

case 5:
this.state = 11;
_s = "1"+parent._separator;
 if (true) break;

case 7:
this.state = 11;
_s = "2"+parent._separator;
 if (true) break;

case 9:
this.state = 11;
_s = "3"+parent._separator;
 if (true) break;

case 11:
this.state = 12;
;
// The amount always has at least one integer digit, exactly two decimals and no grouping. For
// example, cash with PaySum 12.5 gives "0", sep, "0", sep, "12.50", sep, "0", sep.
_s = _s+"0"+parent._separator+parent.__c.NumberFormat2(_job.PaySum,1,2,2,parent.__c.False)+parent._separator+"0"+parent._separator;
parent._sendcommand(parent._buildcommand(parent._cmdpayment,_s),parent._commandtimeout);
// continues in state 13 once the printer's answer arrives
parent.__c.WaitFor("answerarrivedl0", _ba, this, null);
this.state = 13;
return;
case 13:
this.state = 12;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(_ba,this.parent,"CommandIsDone","");
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
