package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Printer driver whose print jobs run as resumable subs: each sends framed commands through the
 * parent and waits for "answerarrivedl0" before going on.
 */
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int printerCommandSet =0;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;

public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is chosen by printerCommandSet, so that index must exist in commandSets.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent.printerCommandSet));
// Text is encoded for the selected command set before formatText, so the NonFiscalChars limit
// applies to the encoded form.
_text = parent._scriptmaster.encodeText(ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
_s = parent.formatText(_text,parent._deviceparameters.NonFiscalChars);
parent.sendCommand(parent.buildFrame(parent.printTextCommandNumber,_s),parent.sendOption);
// Execution stops here until the answer event fires; result[0] then carries the reply as a String.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised delayed, after the reply arrives, so whatever queues jobs sees
// completion only once the printer has answered.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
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
this.state = 10;
// an unknown payment type leaves the code empty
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
_s = "0"+parent.delimiter;
 if (true) break;

case 5:
this.state = 10;
_s = "1"+parent.delimiter;
 if (true) break;

case 7:
this.state = 10;
_s = "2"+parent.delimiter;
 if (true) break;

case 9:
this.state = 10;
_s = "3"+parent.delimiter;
 if (true) break;

case 10:
this.state = -1;
// The sum is formatted with exactly two decimals and no grouping, e.g. 12.5 becomes "12.50",
// giving a field such as "0<d>0<d>12.50<d>0<d>" for cash.
_s = _s+"0"+parent.delimiter+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+parent.delimiter+"0"+parent.delimiter;
parent.sendCommand(parent.buildFrame(parent.paymentCommandNumber,_s),parent.sendOption);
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
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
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
// prepareReceiptOpen sends its own command; its reply must arrive before the open command is
// built.
parent.prepareReceiptOpen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = 8;
// Sale and any unrecognised receipt type both send an empty suffix; only refund differs.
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
_s = "";
 if (true) break;

case 5:
this.state = 8;
// refund receipts carry the ",R" suffix
_s = ",R";
 if (true) break;

case 7:
this.state = 8;
_s = "";
 if (true) break;

case 8:
this.state = -1;
// The password is passed through formatText with width 4 before being placed after UserID.
parent.sendCommand(parent.buildFrame(parent.commandNumber,parent._connectionparameters.UserID+parent.delimiter+parent.formatText(parent._connectionparameters.Password,(int) (4))+parent.delimiter+"0"+parent.delimiter+"0"+parent.delimiter+_s),parent.sendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_result = (String) result[0];
// finishReceiptOpen is followed by one more wait, so the job spans three printer replies before
// CommandIsDone.
parent.finishReceiptOpen();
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
}
