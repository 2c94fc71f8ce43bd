package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public int printerCommandSet = 0;
public printermain._tdeviceparameters deviceParameters = null;
public scriptmaster scriptMaster = null;
public printerconstants constants = null;
public programdata programData = null;
    
	public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
		public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdatecsold parent,
			printermain._tprnjobfiscalsellitem _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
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
//C 'Sells an Item
//C Public Sub FiscalSellItem(job As TPrnJobFiscalSellItem)
this.state = 1;
_s = "";
// Text is clipped to the fiscal line width before trimming, so a name padded or cut by fitText
// loses trailing spaces that would push the VAT tab out of place.
_s = parent.fitText(_job.ItemName,parent.deviceParameters.FiscalChars).trim();
if (true) break;

case 1:
//C Select job.VatIndex
this.state = 12;
// switchObjectToInt maps VATIndex 1..4 to branches 0..3; any other index, including 0, falls to
// the default branch and is sent with the same group letter as index 1.
switch (BA.switchObjectToInt(_job.VATIndex,1,2,3,4)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
case 3: {
this.state = 9;
break;
}
default: {
this.state = 11;
break;
}
}
if (true) break;

case 3:
//C case 1
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 5:
//C case 2
this.state = 12;
_s = _s+"\t\u0410";
if (true) break;

case 7:
//C case 3
this.state = 12;
_s = _s+"\t\u0412";
if (true) break;

case 9:
//C case 4
this.state = 12;
_s = _s+"\t\u0413";
if (true) break;

case 11:
//C case Else
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 12:
//C End Select
this.state = 13;
// Price is written with exactly two decimals and no grouping, for example 12.5 becomes "12.50", so
// thousands separators never reach the printer.
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
if (true) break;

case 13:
//if
this.state = 18;
// A quantity of exactly 1 is left out of the line; any other value, fractional ones included, is
// appended after "*" with three decimals, for example 0.5 becomes "*0.500".
if (_job.Quantity!=(double) (1)) { 
this.state = 15;
}if (true) break;

case 15:
//C  Then
this.state = 18;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
if (true) break;

case 18:
//C  End If
this.state = 19;
parent.sendLine(parent.buildLine(parent.sellItemCommand,_s),parent.connection);
// Execution stops here until the connection raises AnswerArrived; the reply is stored but not
// checked, so CommandIsDone is signalled whether the printer accepted the line or not.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 20;
return;
case 20:
//C Wait For AnswerArrived(result As String)
this.state = 19;
_result = (String) result[0];
// CommandIsDone is raised through the message queue rather than called directly, so the caller
// moves to its next job only after this sub has fully returned.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

case 19:
//C End Sub
this.state = -1;

			}
		}
	}
	}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
		public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdatecsold parent,
			printermain._tprnjobfiscalpayment _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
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
//C Public Sub FiscalPayment(job As TPrnJobFiscalPayment)
this.state = 1;
_s = "";
if (true) break;

case 1:
//C Select job.PayType
this.state = 10;
// No default branch exists: a PayType that matches none of the four payment constants leaves the
// payment code empty and sends only the amount.
switch (BA.switchObjectToInt(_job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
case 3: {
this.state = 9;
break;
}
}
if (true) break;

case 3:
//C Case programData.payment_cash
this.state = 10;
_s = "\t"+"P";
if (true) break;

case 5:
//C Case programData.payment_bank
this.state = 10;
_s = "\t"+"N";
if (true) break;

case 7:
//C Case programData.payment_card
this.state = 10;
_s = "\t"+"D";
if (true) break;

case 9:
//C Case programData.payment_taln
this.state = 10;
_s = "\t"+"C";
if (true) break;

case 10:
//C End Select
this.state = 11;
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent.sendLine(parent.buildLine(parent.paymentCommand,_s),parent.connection);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
//C Wait For AnswerArrived(result As String)
this.state = 11;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

case 11:
//C End Sub
this.state = -1;

			}
		}
	}
	}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
		public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdatecsold parent,
			printermain._tprnjobfiscalprinttext _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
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
//C Public Sub FiscalPrintText(job As TPrnJobFiscalPrintText)
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is chosen by printerCommandSet as an index into commandSets, so that field must
// hold a valid index before any text is printed.
_cmdset = (printerconstants._commandset)(printerconstants.commandSets.Get(parent.printerCommandSet));
// Conversion uses the fiscal line width while fitting uses the non-fiscal width; both device
// parameters must be set for text to line up.
_text = scriptmaster.convertText(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
_s = parent.fitText(_text,parent.deviceParameters.NonFiscalChars);
parent.sendLine(parent.buildLine(parent.printTextCommand,_s),parent.connection);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
//C Wait For AnswerArrived(result As String)
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

			}
		}
	}
}
}
