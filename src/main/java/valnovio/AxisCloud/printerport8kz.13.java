package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public valnovio.AxisCloud.printermain._tconnectionparameters constants = null;
    public valnovio.AxisCloud.melodymaster melodyMaster = null;
    public valnovio.AxisCloud.printerconstants printerConstants = null;
    public valnovio.AxisCloud.programdata programData = null;
    
    /**
     * Resumable payment step: sends one payment line for the job's pay type and sum, waits for the
     * printer's answer, then signals CommandIsDone to the parent.
     */
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
    public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerport8kz parent;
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
// payment type selects the printer's payment code
this.state = 10;
// A pay type matching none of the four leaves _s empty, so the command carries only the amount
// with no payment code in front.
switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
case 2: {
this.state = 7;
break; }
case 3: {
this.state = 9;
break; }
}
;
if (true) break;

case 3:
this.state = 10;
_s = "0"+parent.fieldSeparator;
if (true) break;

case 5:
this.state = 10;
_s = "1"+parent.fieldSeparator;
if (true) break;

case 7:
this.state = 10;
_s = "2"+parent.fieldSeparator;
if (true) break;

case 9:
this.state = 10;
_s = "3"+parent.fieldSeparator;
if (true) break;

case 10:
this.state = -1;
;
// Sum is printed with exactly two decimals and no grouping, e.g. 1234.5 becomes "1234.50"; the
// trailing separator closes the last field.
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False)+parent.fieldSeparator;
parent.sendCommand(parent.buildCommand(parent.fiscalPaymentCommand,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
// The answer text is read but not checked; the job completes whatever the printer returned.
_result = (String) result[0];
;
// CommandIsDone is called delayed, so the parent continues after this resumable sub has fully
// returned.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Receipt opening runs three printer exchanges in strict order: beginOpen, the fiscal open
 * command, then prepareReceipt, each waiting for its own answer before the next is sent.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
    public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerport8kz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
    String _result = "";
    String _operationtype = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent.beginOpen();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
_operationtype = "";
if (true) break;

case 1:
// receipt type selects the operation type; anything else is treated as a sale
this.state = 8;
// Refund maps to operation "1"; sale and every other receipt type map to "0".
switch (BA.switchObjectToInt(_job.ReceiptType,parent.printerConstants._rt_sale,parent.printerConstants._rt_refund)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
default: {
this.state = 7;
break; }
}
;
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
this.state = 8;
_operationtype = "0";
if (true) break;

case 8:
this.state = -1;
;
// Fields are user id, password, a fixed "1" and the operation type, each followed by the
// separator.
parent.sendCommand(parent.buildCommand(parent.fiscalOpenCommand,parent.constants.UserID+parent.fieldSeparator+parent.constants.Password+parent.fieldSeparator+"1"+parent.fieldSeparator+_operationtype+parent.fieldSeparator),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_result = (String) result[0];
;
// prepareReceipt must follow the open answer, otherwise its output would precede the opened
// receipt.
parent.prepareReceipt();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Receipt closing: beginClose, the fiscal close command, then the closing tune, each awaiting an
 * answer before the next step and finally signalling CommandIsDone.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
    public ResumableSub_FiscalClose(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerport8kz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
;
parent.beginClose();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
;
parent.sendCommand(parent.buildCommand(parent.fiscalCloseCommand,""),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
;
// The tune is played only after the close command has been answered.
parent.tuneDevice(parent.melodyMaster._tune_fclose,parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
}
