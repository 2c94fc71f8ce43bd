package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public anywheresoftware.b4a.keywords.Common __c = null;
    public int printerCommandSet = 0;
    public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
    public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
    public valnovio.AxisCloud.printerconstants _printerconstants = null;

    /**
     * Coroutine for one fiscal text line: sends a single command, then suspends until the printer
     * answers, and only then signals CommandIsDone so the next job can start.
     */
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
    public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerportenvd parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerportenvd parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
    String _s = "";
    String _text = "";
    valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set chosen by printerCommandSet decides how the text is converted for this printer.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants._commandsets.Get(parent.printerCommandSet));
_text = parent._scriptmaster._converttext(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
// Converted text is escaped and followed by seven delimiters, leaving the trailing fields of the
// text command empty.
_s = parent.escapeText(_text,parent.deviceParameters.NonFiscalChars)+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter+parent.commandDelimiter;
parent.sendCommand(parent.wrapText(parent.commandPrefix,_s),parent.commandParameter);
// resumes in state 1 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised with an empty string whatever the answer held; the answer is kept in
// _result but not checked.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Coroutine for one sold item: builds name, VAT index, price and quantity fields, sends them under
 * sellItemPrefix and waits for the answer.
 */
public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
    public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerportenvd parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerportenvd parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = 1;
_s = "";
// The price always goes out with exactly two decimals and no grouping, so 12.5 becomes "12.50".
_s = parent.escapeText(_job.ItemName,parent.deviceParameters.FiscalChars).trim()+parent.commandDelimiter+BA.NumberToString(_job.VATIndex)+parent.commandDelimiter+parent.__c.NumberFormat2(_job.Price,1,2,2,parent.__c.False)+parent.commandDelimiter;
if (true) break;

case 1:
//if
this.state = 6;
if (_job.Quantity==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
// a quantity of 1 is sent as an empty field
this.state = 6;
_s = _s+parent.commandDelimiter;
 if (true) break;

case 5:
this.state = 6;
// Quantities other than 1 use exactly three decimals, so 2 becomes "2.000".
_s = _s+parent.__c.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),parent.__c.False)+parent.commandDelimiter;
 if (true) break;

case 6:
this.state = -1;
// Two empty fields and a literal "0" field end every sell command, whatever the quantity.
_s = _s+parent.commandDelimiter;
_s = _s+parent.commandDelimiter;
_s = _s+"0"+parent.commandDelimiter;
parent.sendCommand(parent.wrapText(parent.sellItemPrefix,_s),parent.commandParameter);
// resumes in state 7 once the printer's answer has arrived
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 7;
return;
case 7:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
}
