package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport6kz  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public melodymaster melodyMaster =null;
    public printerconstants printerConstants =null;
    public programdata programData =null;

	// Each fiscal command runs as a resumable state machine: every Wait For resumes with the printer's answer in result[0].
	public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
		public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobfiscalpayment _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		printermain._tprnjobfiscalpayment _job;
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
this.state = 10;
// Cash, bank, card and taln map to payment codes 0 to 3. A PayType matching none of them jumps
// straight to state 10, so the payment is sent with no type field, only the sum.
switch (BA.switchObjectToInt(_job.PayType /*Object*/ ,parent.programData._payment_cash /*Object*/ ,parent.programData._payment_bank /*Object*/ ,parent.programData._payment_card /*Object*/ ,parent.programData._payment_taln /*Object*/ )) {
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
_s = BA.NumberToString(0)+parent.commandArgumentDelimiter;
 if (true) break;

case 5:
this.state = 10;
_s = BA.NumberToString(1)+parent.commandArgumentDelimiter;
 if (true) break;

case 7:
this.state = 10;
_s = BA.NumberToString(2)+parent.commandArgumentDelimiter;
 if (true) break;

case 9:
this.state = 10;
_s = BA.NumberToString(3)+parent.commandArgumentDelimiter;
 if (true) break;

case 10:
this.state = -1;
// The sum is formatted with exactly two decimals and no grouping, e.g. 1234.5 becomes "1234.50"
// followed by the delimiter.
_s = _s+Common.NumberFormat2(_job.PaySum,1,(int) (2),(int) (2),parent.__c.False)+parent.commandArgumentDelimiter;
parent.sendCommand(parent.buildCommand(parent.fiscalPaymentCommand,_s),parent.sendOptions);
// The printer's answer arrives in result[0] on resume; it is stored but never checked, so a
// printer error does not stop CommandIsDone from being raised.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
// CommandIsDone is raised with CallSubDelayed2, so it runs after this sub has returned rather than
// inside it.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }

	}
	/**
	 * FiscalOpen runs four printer exchanges in order: prepareFiscal, the open command,
	 * clearFiscalState, then CommandIsDone; each step waits for its own answer before the next is
	 * sent.
	 */
	public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
		public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobfiscalopen _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		printermain._tprnjobfiscalopen _job;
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
parent.prepareFiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
;
_operationtype = "";
if (true) break;

case 1:
this.state = 8;
// Sale maps to "0" and refund to "1"; any other ReceiptType falls to the default branch and is
// also sent as "0".
switch (BA.switchObjectToInt(_job.ReceiptType /*Object*/ ,parent.printerConstants._rt_sale /*Object*/ ,parent.printerConstants._rt_refund /*Object*/ )) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
default: {
this.state = 7;
if (true) break;
}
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
// any other receipt type is sent like a sale
this.state = 8;
_operationtype = "0";
 if (true) break;

case 8:
this.state = -1;
// Arguments are UserID, Password, a fixed "1", then the operation type, each followed by the
// delimiter, so the command text ends with a delimiter.
parent.sendCommand(parent.buildCommand(parent.fiscalOpenCommand,parent.connectionParameters.UserID+parent.commandArgumentDelimiter+parent.connectionParameters.Password+parent.commandArgumentDelimiter+"1"+parent.commandArgumentDelimiter+_operationtype+parent.commandArgumentDelimiter),parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_result = (String) result[0];
;
parent.clearFiscalState();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }

	}
	/**
	 * FiscalClose waits for each answer in turn: finishFiscal, the close command with no
	 * arguments, then the fiscal-close tune, and only then reports CommandIsDone.
	 */
	public static class ResumableSub_FiscalClose extends BA.ResumableSub {
		public ResumableSub_FiscalClose(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobfiscalclose _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		printermain._tprnjobfiscalclose _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.finishFiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
;
parent.sendCommand(parent.buildCommand(parent.fiscalCloseCommand,""),parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
;
// The tune is played after the receipt is closed, not before.
parent.tuneFiscal(parent.melodyMaster._tune_fclose,parent.sendOptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }

	}
}
