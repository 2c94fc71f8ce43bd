package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Talks to the fiscal device through resumable subs; each step sends one request and waits for
 * "answerarrivedl0" before going on, then reports "CommandIsDone" to itself.
 */
public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.printerconstants _constants = null;
public valnovio.AxisCloud.programdata _programdata = null;

public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerexcellio parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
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
if (true) break;

case 1:
// an unknown payment type is sent without a type letter
this.state = 10;
// The order of the payment constants fixes the case index: cash, bank, card, taln map to P, D, N,
// C.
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
;
if (true) break;

case 3:
this.state = 10;
_s = _s+parent.__c.TAB+"P";
if (true) break;

case 5:
this.state = 10;
_s = _s+parent.__c.TAB+"D";
if (true) break;

case 7:
this.state = 10;
_s = _s+parent.__c.TAB+"N";
if (true) break;

case 9:
this.state = 10;
_s = _s+parent.__c.TAB+"C";
if (true) break;

case 10:
this.state = -1;
// The sum goes out with at least one integer digit, exactly two decimals and no grouping, so
// 1234.5 is sent as "1234.50".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent.sendRequest(parent.buildRequest(parent.requestHeader,_s),parent.sendMode);
// Resumes at state 11 with the device answer in result[0]; the answer is kept but not checked.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
// Completion is posted delayed, so the caller's handler runs after this sub has returned.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerexcellio parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// The session must be prepared and answered before the open command, otherwise the open would be
// sent outside a session.
parent._preparesession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
// sale and any other receipt type open with the same command, refund with its own
this.state = 8;
switch (BA.switchObjectToInt(_job.ReceiptType,parent._constants._rt_sale,parent._constants._rt_refund)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
default:
this.state = 7;
break;
}
;
if (true) break;

case 3:
this.state = 8;
// The open payload is user ID, password and "1", joined by the field separator.
parent.sendRequest(parent.buildRequest(parent.commandHeader,parent._connectionparams.UserID+parent.fieldSeparator+parent._connectionparams.Password+parent.fieldSeparator+"1"),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 5:
this.state = 8;
parent.sendRequest(parent.buildRequest(parent.refundHeader,parent._connectionparams.UserID+parent.fieldSeparator+parent._connectionparams.Password+parent.fieldSeparator+"1"),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

// Any receipt type other than sale or refund falls here and is opened like a sale.
case 7:
this.state = 8;
parent.sendRequest(parent.buildRequest(parent.commandHeader,parent._connectionparams.UserID+parent.fieldSeparator+parent._connectionparams.Password+parent.fieldSeparator+"1"),parent.sendMode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;

case 8:
this.state = -1;
// Every branch passes through state 8, so the session is always finished, whatever the open answer
// was.
parent._finishsession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
if (true) break;

case 10:
this.state = 8;
_result = (String) result[0];
 if (true) break;

case 11:
this.state = 8;
_result = (String) result[0];
 if (true) break;

case 12:
this.state = 8;
_result = (String) result[0];
 if (true) break;

            }
        }
    }
}
}
