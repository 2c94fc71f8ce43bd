package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer handler: each job runs as a resumable state machine that sends one step, then waits for
 * the printer's "answerarrivedl0" reply before the next.
 */
public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
/**
 * Holds the pending dialog from _askuseraction, so the "complete" wait is tied to that one sub.
 */
public Common.ResumableSubWrapper _completesub = null;
public valnovio.AxisCloud.melodymaster _melody = null;
    /**
     * Opens a non-fiscal receipt in three steps (start, open command, continue), one reply each.
     * The replies are read into _result but not checked, so a failed step does not stop the
     * sequence.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printereltradebg parent;
        valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
        String _result = "";

            @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // Each Wait For returns here with the state to continue from
        while (true) {
if (state == -1)
return;
switch (state) {
// State -1 is set before each step so an exception or stray resume ends the machine and does not
// rerun the step.
case 0:
this.state = -1;
parent._startnonfiscal /*String*/ ();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand /*Object*/ (parent._buildcommand /*String*/ (parent._opencommand,""),parent._logbuilder);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._continuenonfiscalopen ();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
// Called delayed, so CommandIsDone runs only after this resume has returned.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
    /**
     * Closes a non-fiscal receipt: stop, base command, then the close tune, each awaited before
     * the next.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printereltradebg parent;
        valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
        String _result = "";

            @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // Each Wait For returns here with the state to continue from
        while (true) {
if (state == -1)
return;
switch (state) {
case 0:
this.state = -1;
parent._stopnonfiscal /*String*/ ();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand /*Object*/ (parent._buildcommand /*String*/ (parent._commandbase,""),parent._logbuilder);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._sendtune /*Object*/ (parent._melody._tune_nfclose /*melodymaster._tprinttune*/ ,parent._logbuilder);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
    /**
     * Asks the user how to handle printer error _error. With no status item, it ends without
     * raising UserAction_Click.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(valnovio.AxisCloud.printereltradebg parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        valnovio.AxisCloud.printereltradebg parent;
        int _error;
        int _result = 0;

            @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // Each Wait For returns here with the state to continue from
        while (true) {
if (state == -1)
return;
switch (state) {
case 0:
this.state = 1;
break;
case 1:
// State 4 is the exit, so an uninitialized _statusitem falls straight through to the end.
this.state = 4;
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
break;
case 3:
this.state = 4;
parent._completesub = parent._statusitem._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent._completesub);
this.state = 5;
return;
case 4:
this.state = -1;
break;
case 5:
this.state = 4;
// The dialog's "complete" event carries the chosen action as an Integer.
_result = (Integer) result[0];
Common.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
break;

            }
        }
    }
}
}
