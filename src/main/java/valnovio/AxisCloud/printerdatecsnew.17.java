package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;

/**
 * Resumable state machine for opening the cash drawer: state 0 sends the command and suspends,
 * state 1 runs when the printer's answer event fires.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
String _result = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // sends the drawer-open command, then waits for the printer's answer
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                // Set to -1 before suspending so a resume that arrives without a wait never
                // re-sends the command.
                state = -1;
                parent._sendtoprinterx(parent._appendfooter(parent._footerrows, "500" + parent._printercode), parent._printercode);
                Common.WaitFor("answerarrivedl0", ba, this, null);
                // Must be set after WaitFor and before returning, so the answer event resumes into
                // case 1.
                state = 1;
                return;

            case 1:
                state = -1;
                _result = ( String ) result[0];
                // Signals completion with an empty argument; the answer text in result[0] is not
                // passed on.
                Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                break;
        }
    }
}
}
}
