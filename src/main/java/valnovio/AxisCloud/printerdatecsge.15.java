package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Drives fiscal receipt commands for this printer; each job runs as a resumable state machine that
 * sends one command, waits for the reply and then signals CommandIsDone.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{


public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;

/**
 * Closing runs three steps in a fixed order: close fiscal, send the close command, then play the
 * closing tune.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
    public ResumableSub_FiscalClose(valnovio.AxisCloud.printerdatecsge parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdatecsge parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
    String _result = "";

    @Override
    public void resume(final BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
            return;

            case 0:
                this.state = -1;
parent._closefiscal();
// Every WaitFor here resumes on the same "answerarrivedl0" event, so only one command may be
// outstanding at a time or replies would reach the wrong step.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
// The reply text is kept but never checked, so the sequence goes on even when the printer reports
// an error.
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._closecommand,""),parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// Play the closing tune once the receipt is closed
parent._playtune(parent._melodymaster._tune_fclose,parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
// Raised with CallSubDelayed2 so the caller learns of completion only after this step has
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

        }
        }
    }
}
/**
 * Opening sends the open command, then clears the receipt before signalling completion.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
    public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerdatecsge parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdatecsge parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
    String _result = "";
    String _operationtype = "";

    @Override
    public void resume(final BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
            return;

            case 0:
                this.state = 1;
parent._openfiscal();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
_result = (String) result[0];
_operationtype = "";
if (true) break;

case 1:
//select
this.state = 8;
// Sale maps to operation "0" and refund to "1".
switch (BA.switchObjectToInt(_job.ReceiptType,parent._printerconstants._rt_sale,parent._printerconstants._rt_refund)) {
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
if (true) break;

case 3:
this.state = 8;
_operationtype = "0";
 if (true) break;

case 5:
this.state = 8;
_operationtype = "1";
 if (true) break;

case 7:
// Receipt types other than sale and refund open as operation "0"
this.state = 8;
_operationtype = "0";
 if (true) break;

case 8:
this.state = -1;
// Fields are UserID, Password, a fixed "1" and the operation type, each followed by the delimiter,
// including the last one.
parent._sendcommand(parent._buildcommand(parent._opencommand,parent._connectionparameters.UserID+parent._delimiter+parent._connectionparameters.Password+parent._delimiter+"1"+parent._delimiter+_operationtype+parent._delimiter),parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 10:
this.state = -1;
_result = (String) result[0];
// Clearing comes only after the printer has answered the open command.
parent._clearreceipt();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

}
}
}
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
    public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdatecsge parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdatecsge parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(final BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
            return;

            case 0:
                this.state = 1;
_s = "";
if (true) break;

case 1:
//select
this.state = 10;
// Cash, bank, card and taln map to prefixes "0" to "3"; any other PayType matches no case and
// leaves the prefix empty.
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
this.state = 10;
_s = "0"+parent._delimiter;
 if (true) break;

case 5:
this.state = 10;
_s = "1"+parent._delimiter;
 if (true) break;

case 7:
this.state = 10;
_s = "2"+parent._delimiter;
 if (true) break;

case 9:
this.state = 10;
_s = "3"+parent._delimiter;
 if (true) break;

case 10:
// Payment type prefix followed by the amount with two decimals
this.state = -1;
// The amount always has exactly two decimals and no grouping, so 1234.5 becomes "1234.50".
_s = _s+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+parent._delimiter;
parent._sendcommand(parent._buildcommand(parent._paymentcommand,_s),parent._delimiter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = -1;
_result = (String) result[0];
// Signals completion after the payment reply, whatever that reply was.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

        }
        }
    }
}
}
