package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public int printerCommandSet = 0;
public printermain._tdeviceparameters deviceParams2 = null;
public scriptmaster scriptMaster = null;
public melodymaster melodyMaster = null;
public printerconstants printerConstants = null;
// Sends the pay-in or pay-out sum to the printer (with its tune), then the closing command.
public static class ResumableSub_PayInOut extends BA.ResumableSub {
/**
 * Each job runs as a state machine: every WaitFor returns from resume and the next answer
 * re-enters at the state set just before it.
 */
public ResumableSub_PayInOut(valnovio.AxisCloud.printerexcellio parent,printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{



        while (true) {
            switch (state) {
                case -1:
                    return;

case 0:
this.state = 1;
parent.sendInitialCommand();
// The initial command must be answered before any pay command is sent; the answer text is kept but
// not checked.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
this._result = (String) result[0];
;
 if (true) break;

case 1:
//if
this.state = 4;
// PayType 1 and 2 are tested separately, so any other value skips both branches and only the
// closing command is sent.
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
;
parent.playTune(melodymaster._tune_payin,parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
this._result = (String) result[0];
;
// A pay-in sends the sum as is, e.g. 25 goes out as "25".
parent.sendCommand(parent.buildCommand(parent.payInOutCommand,BA.NumberToString(_job.PaySum)),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
this._result = (String) result[0];
;
 if (true) break;

case 4:
//if
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
;
parent.playTune(melodymaster._tune_payout,parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
this._result = (String) result[0];
;
// A pay-out sends the negated sum through the same command, e.g. 25 goes out as "-25".
parent.sendCommand(parent.buildCommand(parent.payInOutCommand,BA.NumberToString(-_job.PaySum)),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
this._result = (String) result[0];
;
 if (true) break;

case 7:
this.state = -1;
;
// The closing command is always sent, whichever branch ran.
parent.sendCommand(parent.buildCommand(parent.payInOutEndCommand,""),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
this._result = (String) result[0];
;
// CommandIsDone is raised only after the closing command is answered, so the caller waits for the
// whole sequence.
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;
            }
        }
    }
}
// Formats the job's text with the current command set and sends it to the printer.
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerexcellio parent,printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
printermain._tprnjobnonfiscalprinttext _job;
String _s = "";
String _text = "";
printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{



        while (true) {
            switch (state) {
                case -1:
                    return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is chosen by printerCommandSet, which must be a valid index in commandSets.
_cmdset = (printerconstants._commandset)(printerconstants.commandSets.Get(parent.printerCommandSet));
// Script markup is expanded before formatting, using the device's NonFiscalChars width.
_text = scriptmaster.processScript(ba,_text,_cmdset,parent.deviceParams2.NonFiscalChars);
_s = parent.formatNonFiscalText(_text,parent.deviceParams2.NonFiscalChars);
parent.sendCommand(parent.buildCommand(parent.printTextCommand,_s),parent.sendParams);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;

            }
        }
    }
}
}
