package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * This file holds part of the printerport6kz class: a resumable sub that opens
 * the cash drawer and waits for the printer's answer.
 */
public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
     public Common __c = null;

    /**
     * Resumable state machine: state 0 sends the command and suspends, and state 1 runs once the
     * answer event fires. Setting state to -1 before each step ends the sub if a step throws.
     */
    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        String _result = "";
        printerport6kz parent;
        valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;

        public ResumableSub_CashDrawerOpen(printerport6kz parent, valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
return;
case 0:
//C
this.state = -1;
// Send the drawer-open command ("500" followed by the port) and wait for the answer
parent._sendframe(parent._buildframe(parent._session, "500" + parent._port), parent._port);
// Suspends until the "answerarrivedl0" event is raised, and its first parameter comes back in
// result[0].
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (String) result[0];
// The reply text is kept but not checked, so CommandIsDone is signalled with an empty string
// whatever the printer answered.
Common.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
break;

            }
            }
        }
    }
}
