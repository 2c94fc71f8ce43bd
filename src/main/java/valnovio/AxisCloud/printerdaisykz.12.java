package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public anywheresoftware.b4a.keywords.Common __c = null;
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";

public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerdaisykz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisykz parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0:
this.state = 1;
// query the printer status and wait for its answer
parent.sendCommand(parent.buildCommand(parent._commandprefix,"W"),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
// The break leaves the switch and reaches the return below, so the routine pauses until the status
// answer resumes it in state 8.
this.state = 8;
break;
                case 1:
this.state = 4;
// Non-fiscal mode is checked and closed before fiscal mode, and each step waits for its answer
// before moving on.
if (parent.isModeOpen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}
continue;
case 3:
// a non-fiscal receipt is still open: close it
this.state = 4;
parent.sendCommand(parent.buildCommand(parent._cmd_closenonfiscal,""),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 4:
this.state = 7;
// This runs whether or not a non-fiscal receipt was closed, because states 3 and 9 both lead here.
if (parent.isModeOpen(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}
continue;
case 6:
// a fiscal receipt is still open: finish it with two commands
this.state = 7;
parent.sendCommand(parent.buildCommand(parent._cmd_fiscaltotal,""),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
// Total comes before close. State 10 sends the close command only after the total's answer has
// arrived.
this.state = 10;
return;
case 7:
this.state = -1;
// This is reached on every path, including when neither mode is open, so the check always
// finishes.
parent.finishCheck();
continue;
case 8:
this.state = 1;
// Each resumed state keeps the answer text from result[0], overwriting the previous one.
_result = (String) result[0];
continue;
case 9:
this.state = 4;
_result = (String) result[0];
continue;
case 10:
this.state = 7;
_result = (String) result[0];
parent.sendCommand(parent.buildCommand(parent._cmd_closefiscal,""),parent._printerport);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
continue;
default:
continue;
            }
            return;
        }
        
    }
}
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdaisykz parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisykz parent;
valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
this.state = -1;
// The drawer command goes to the cash drawer port and waits on answerarrivedl0, not the printer
// port and answerarrivedl1 used above.
parent.sendCommand(parent.buildCommand(parent._cmd_opendrawer,"500"+parent._drawernumber),parent._cashdrawerport);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
// answer arrived: report the command as done
this.state = -1;
_result = (String) result[0];
// This is delayed so CommandIsDone runs after this routine returns, and only once the drawer
// answer has arrived.
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
continue;
default:
continue;
             }
        }
        
    }
}
}
