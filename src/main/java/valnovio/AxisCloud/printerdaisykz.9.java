package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose fiscal operations each run as a resumable sub: build a tab-separated
 * argument string, send it, wait for the answer, then signal CommandIsDone.
 */
public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public int printerCommandSet = 0;
public printermain._tdeviceparameters deviceParameters = null;
public scriptmaster scriptMaster = null;
public printerconstants printerConstants = null;
public programdata programData = null;

public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdaisykz parent,printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
// The item name is converted to the device's fiscal character set and trimmed before the tax group
// is appended.
_s = parent._converttext(_job.ItemName,parent.deviceParameters.FiscalChars).trim();
if (true) break;

case 1:
// tax group letter by VAT index
this.state = 12;
// VAT index 1 to 4 picks a tax group letter; any other index, including 0 or negative, takes the
// default branch and gets the same letter as index 1.
switch (BA.switchObjectToInt(_job.VATIndex,(int) (1),(int) (2),(int) (3),(int) (4))) {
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
default: {
this.state = 11;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 5:
this.state = 12;
_s = _s+"\t\u0410";
if (true) break;

case 7:
this.state = 12;
_s = _s+"\t\u0412";
if (true) break;

case 9:
this.state = 12;
_s = _s+"\t\u0413";
if (true) break;

case 11:
this.state = 12;
_s = _s+"\t\u0411";
if (true) break;

case 12:
this.state = 13;
;
// Price is always sent with exactly two decimals and no grouping, so 12.5 becomes "12.50".
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
if (true) break;

case 13:
this.state = 18;
// Quantity is appended only when it differs from 1, as "*" plus three fixed decimals, so 2.5 gives
// "*2.500".
if (_job.Quantity!=1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
if (true) break;

case 18:
this.state = -1;
;
parent._sendcommand(parent._buildcommand(parent.cmdFiscalSellItem,_s),parent.commandTimeout);
// Execution suspends here until answerarrivedl0 is raised; the next resume reads the reply from
// result[0].
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
;
_result = (String) result[0];;
// CommandIsDone is raised through CallSubDelayed2 on every reply, whatever the reply text is.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdaisykz parent,printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (printerconstants._commandset)(parent.printerConstants.commandSets.Get(parent.printerCommandSet));
// Script variables are expanded with the fiscal charset, but the printed text is then converted
// with the non-fiscal charset.
_text = parent.scriptMaster._convertscriptvariables(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
_s = parent._converttext(_text,parent.deviceParameters.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent.cmdFiscalPrintText,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
;
_result = (String) result[0];;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdaisykz parent,printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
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
// payment type code by payment kind
this.state = 10;
// Cash and the taln payment kind both map to code "P"; a pay type matching none of the four leaves
// the string empty, so only the sum is sent.
switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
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
_s = "\t"+"P";
if (true) break;

case 5:
this.state = 10;
_s = "\t"+"N";
if (true) break;

case 7:
this.state = 10;
_s = "\t"+"C";
if (true) break;

case 9:
this.state = 10;
_s = "\t"+"P";
if (true) break;

case 10:
this.state = -1;
;
// The paid sum uses the same two-decimal format as the item price.
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent._sendcommand(parent._buildcommand(parent.cmdFiscalPayment,_s),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
;
_result = (String) result[0];;
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
}
