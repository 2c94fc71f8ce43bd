package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

/**
 * Builds one fiscal sale line, sends it, then waits for the printer's answer before raising
 * CommandIsDone; the state machine lets it suspend on WaitFor.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerport6kz parent;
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
// item name, VAT group and price
_s = "";
_s = parent._fiscalencode(_job.ItemName,parent._deviceparameters.FiscalChars).trim();
_s = _s+parent._separator+BA.NumberToString(_job.VATIndex);
// Price is written with exactly two decimals and no grouping, e.g. 12.5 becomes "12.50"; the
// trailing separator closes the price field.
_s = _s+parent._separator+__c.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),__c.False)+parent._separator;
if (true) break;

case 1:
// a quantity of one is sent as an empty field
this.state = 6;
if (_job.Quantity==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_s = _s+parent._separator;
 if (true) break;

case 5:
this.state = 6;
// Any other quantity is sent with exactly three decimals and no grouping, e.g. 2.5 becomes
// "2.500".
_s = _s+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False)+parent._separator;
 if (true) break;

case 6:
this.state = 7;
// Two empty fields and a fixed "1" field complete the line after the quantity field.
_s = _s+parent._separator+parent._separator+"1"+parent._separator;
parent._senddata(parent._formattext(parent._prefix,_s),parent._sendparameters);
// Execution resumes in state 7 once "answerarrivedl0" is raised; result[0] then holds the
// printer's reply.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
;
// CommandIsDone is raised whatever the reply holds, so the caller can move on to the next job.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerport6kz parent;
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
this.state = 1;
_s = "";
_text = _job.Text;
// translate the text with the command set of the current printer
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(valnovio.AxisCloud.printerconstants.commandSets.Get(parent._printercommandset));
// Text is translated with the fiscal character table, but below it is encoded with the non-fiscal
// table.
_text = valnovio.AxisCloud.scriptmaster._translatetext(ba,_text,_cmdset,parent._deviceparameters.FiscalChars);
// Seven separators follow the text, leaving the remaining fields of the text command empty.
_s = parent._fiscalencode(_text,parent._deviceparameters.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
parent._senddata(parent._formattext(parent._textprefix,_s),parent._sendparameters);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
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
