package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int escPosCode = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
/**
 * Resumable coroutine behind FiscalSellItem: each resume runs states until one returns; state -1
 * ends it, so a later resume does nothing.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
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
// name, VAT index and price, each followed by the separator
_s = parent._encodefiscaltext(_job.ItemName,parent._deviceparams.FiscalChars).trim();
_s = _s+parent._separator+BA.NumberToString(_job.VATIndex);
// Price is formatted with exactly two decimals and no grouping, e.g. 12.5 becomes "12.50", so the
// device never sees a thousands separator inside a field.
_s = _s+parent._separator+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+parent._separator;
if (true) break;

case 1:
this.state = 6;
// a quantity of exactly one leaves the quantity field empty
if (_job.Quantity==1) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_s = _s+parent._separator;
 if (true) break;

case 5:
this.state = 6;
// Quantity keeps exactly three decimals, e.g. 2 becomes "2.000"; this branch is the only place the
// quantity field gets a value.
_s = _s+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+parent._separator;
 if (true) break;

case 6:
this.state = -1;
// Pads the remaining fields: two empty ones, then a literal "0", then a trailing separator; the
// device reads fields by position, so the count of separators must not change.
_s = _s+parent._separator+parent._separator+"0"+parent._separator;
parent._sendcommand(parent._preparecommand(parent._cmdsellitem,_s),parent._separator);
// resumes in state 7 once the printer has answered
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
// The state is set after WaitFor but before returning, so the answer event resumes at state 7 and
// not at the start.
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
// Tells the parent the job finished whatever the answer says; the answer text is kept but not
// checked here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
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
// the command set is chosen by the ESC/POS code of the device
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent.escPosCode));
_text = parent._scriptmaster._applycommandset(ba,_text,_cmdset,parent._deviceparams.FiscalChars);
// Text is encoded with the non-fiscal character set, though the command set above was applied with
// the fiscal one; six separators follow as empty fields.
_s = parent._encodefiscaltext(_text,parent._deviceparams.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
parent._sendcommand(parent._preparecommand(parent._cmdprinttext,_s),parent._separator);
// resumes in state 1 once the printer has answered
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
}
