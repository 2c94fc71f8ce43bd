package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Drives a fiscal printer through resumable subs: each job builds one command payload, sends it,
 * waits for the "answerarrivedl0" event, then queues "CommandIsDone" so the next job can start
 * only after the answer.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;

public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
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
// The item name is fitted to the fiscal line width and trimmed before the tax letter is appended.
_s = parent._fittext(_job.ItemName,parent._deviceparameters.FiscalChars).trim();
break;

case 1:
this.state = 12;
// the VAT index selects the tax group letter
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
this.state = 11;
break;
}
break;

case 3:
this.state = 12;
// Chr(9) is a tab that separates the item name from the tax letter; the price is appended right
// after the letter with no further separator.
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"Б";
break;

case 5:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"А";
break;

case 7:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"В";
break;

case 9:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"Г";
break;

case 11:
this.state = 12;
_s = _s+BA.ObjectToString(parent.__c.Chr((int) (9)))+"Б";
break;

case 12:
this.state = 13;
// Price always has exactly two decimals and no grouping, so 12.5 is sent as "12.50".
_s = _s+parent.__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),parent.__c.False);
break;

case 13:
this.state = 18;
// A quantity of exactly 1 is left out; any other value is appended as "*" plus three decimals, so
// 2 becomes "*2.000".
if (_job.Quantity != 1) {
this.state = 15;
}
break;

case 15:
this.state = 18;
_s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False);
break;

case 18:
this.state = -1;
parent._sendtext(parent._encodetext(parent._cmdsellitem,_s),parent._connection);
// resumes in state 19 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;

case 19:
this.state = -1;
_result = (String) result[0];
// The answer is stored but never inspected; completion is signalled whatever the printer replied.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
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
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent._printercommandset));
// The command set is applied using the fiscal width, but the result is then fitted to the
// non-fiscal width.
_text = parent._scriptmaster._applycommandset /*String*/ (ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
_s = parent._fittext(_text,parent._deviceparameters.NonFiscalChars /*int*/ );
parent._sendtext(parent._encodetext(parent._cmdprinttext,_s),parent._connection);
// resumes in state 1 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}}
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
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
break;

case 1:
this.state = 10;
// the payment type selects the payment letter; unknown types send none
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
break;

case 3:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"P";
break;

case 5:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"N";
break;

case 7:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"C";
break;

case 9:
this.state = 10;
_s = BA.ObjectToString(parent.__c.Chr((int) (9)))+"D";
break;

case 10:
this.state = -1;
// PaySum is formatted like the price, with two fixed decimals and no grouping, e.g. 30 becomes
// "30.00".
_s = _s+parent.__c.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),parent.__c.False);
parent._sendtext(parent._encodetext(parent._cmdpayment,_s),parent._connection);
// resumes in state 11 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
}
