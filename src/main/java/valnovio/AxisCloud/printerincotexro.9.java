package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public int printerCommandSet = 0;
public printermain._tdeviceparameters deviceParameters = null;
public scriptmaster scriptMaster = null;
public printerconstants printerConstants = null;
public programdata programData = null;

	/**
	 * Resumable body of the payment job: builds "<TAB><type letter><sum>" and sends it as one
	 * command, then signals CommandIsDone once the printer answers.
	 */
	public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
		public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobfiscalpayment _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerincotexro parent;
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
//select
this.state = 10;
// Maps the job's pay type to a printer letter: cash P, bank I, card C, taln B. A pay type matching
// none of these adds no letter, so only the sum is sent.
switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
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
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"P";
 if (true) break;

case 5:
this.state = 10;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"I";
 if (true) break;

case 7:
this.state = 10;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"C";
 if (true) break;

case 9:
this.state = 10;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"B";
 if (true) break;

case 10:
this.state = 11;
;
// The sum always has exactly two decimals and no grouping, e.g. 12.5 becomes "12.50" and 1234
// becomes "1234.00".
_s = _s+Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),false);
// send the payment command and wait for the printer's answer
parent.sendCommand(parent.formatText(parent.commandPayment,_s),parent.printerConnection);
// Suspends until an "answerarrivedl0" event arrives; result[0] then holds the printer's answer as
// a string.
Common.WaitFor("answerarrivedl0",ba, this, null);
this.state = 12;
return;
case 12:
this.state = 11;
_result = (String) result[0];
;
// Called through the message queue so the next job starts only after this sub has returned.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

case 11:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
/**
 * Resumable body of the free-text job: the text is first adapted to the active command set, then
 * cut to the device's non-fiscal character width before sending.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
		public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobfiscalprinttext _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerincotexro parent;
		printermain._tprnjobfiscalprinttext _job;
		String _s = "";
		String _text = "";
		printerconstants._commandset _cmdset = null;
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
_text = _job.Text;
// The command set is looked up by printerCommandSet, so that index must exist in
// printerCommandSets.
_cmdset = (printerconstants._commandset)(parent.printerConstants.printerCommandSets.Get(parent.printerCommandSet));
_text = parent.scriptMaster.formatNonDefaultOutput(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
_s = parent.formatFiscalText(_text,parent.deviceParameters.NonFiscalChars);
// send the text command and wait for the printer's answer
parent.sendCommand(parent.formatText(parent.commandPrintText,_s),parent.printerConnection);
Common.WaitFor("answerarrivedl0",ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
;
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }
}
/**
 * Resumable body of the sale job. Command layout: "<name><TAB><VAT
 * letter><price>[*<qty>]@<measure>", e.g. "Bread<TAB>B2.50*1.500@kg".
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
		public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobfiscalsellitem _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerincotexro parent;
		printermain._tprnjobfiscalsellitem _job;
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
// The name is limited to the fiscal character width and trimmed so no trailing spaces come before
// the TAB.
_s = parent.formatFiscalText(_job.ItemName,parent.deviceParameters.FiscalChars).trim();
if (true) break;

case 1:
//select
this.state = 12;
// VAT indexes 1 to 4 map to groups A to D.
switch (BA.switchObjectToInt(_job.VATIndex,(int) (1),(int) (2),(int) (3),(int) (4))) {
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
default:
    // any other VAT index falls back to group A
    this.state = 11;
    break;
}
if (true) break;

case 3:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"A";
 if (true) break;

case 5:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"B";
 if (true) break;

case 7:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"C";
 if (true) break;

case 9:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"D";
 if (true) break;

case 11:
this.state = 12;
_s = _s+BA.ObjectToString(Common.Chr((int) (9)))+"A";
 if (true) break;

case 12:
this.state = 13;
;
_s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false);
if (true) break;

case 13:
//if
this.state = 18;
// A quantity of exactly 1 is left out; any other quantity is written with three decimals, e.g. 2
// becomes "*2.000".
if (_job.Quantity!=1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_s = _s+"*"+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false);
 if (true) break;

case 18:
this.state = 19;
;
// The "@" is always sent, even when ItemMeasure is empty.
_s = _s+"@"+_job.ItemMeasure;
// send the sale command and wait for the printer's answer
parent.sendCommand(parent.formatText(parent.commandSellItem,_s),parent.printerConnection);
Common.WaitFor("answerarrivedl0",ba, this, null);
this.state = 20;
return;
case 20:
this.state = 19;
_result = (String) result[0];
;
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

case 19:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
}
