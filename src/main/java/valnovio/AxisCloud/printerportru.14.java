package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.programdata _ma = null;
/**
 * Resumable state machine for a fiscal payment command: builds the type code and amount, sends it,
 * then waits for the printer's answer before signalling completion.
 */
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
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
if (true) break;

case 1:
// Pick the payment type code; unknown types add no code
this.state = 10;
switch (BA.switchObjectToInt(_job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 10;
_s = "0"+parent._fieldseparator;
 if (true) break;

case 5:
this.state = 10;
_s = "1"+parent._fieldseparator;
 if (true) break;

case 7:
this.state = 10;
_s = "2"+parent._fieldseparator;
 if (true) break;

case 9:
this.state = 10;
_s = "3"+parent._fieldseparator;
 if (true) break;

case 10:
this.state = -1;
// The amount always has at least one integer digit, exactly two decimals and no grouping, e.g. 5
// becomes "5.00" and 1234.5 becomes "1234.50".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False)+parent._fieldseparator;
parent._writecommand(parent._buildcommand(parent._commandprefix,_s),parent._commandsuffix);
// Suspends until the "answerarrivedl0" event; state 11 resumes with the answer text in result[0].
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
// Signals CommandIsDone delayed, so the caller continues only after this answer is received.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
}
