package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;

    /**
     * Resumable state machine for opening the cash drawer; resume is re-entered by the runtime,
     * with state selecting where execution continues.
     */
    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        printerdatecsge parent;
        printermain._tprnjobcashdraweropen _job;
        String _result = "";

        public ResumableSub_CashDrawerOpen(printerdatecsge parent,
                                            printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }

        // State 0 sends the drawer command and waits for the answer; state 1 reports completion.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        parent._sendbytes(parent._buildcommand(parent._commandheader,
                                "500" + parent._printerCode), parent._printerCode);
                        // WaitFor must be registered before returning so the answer event resumes
                        // this object in state 1.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        // Set after WaitFor so the next resume reads the answer instead of
                        // resending the command.
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // The answer text arrives as the first element of the resume arguments.
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(ba, parent,
                                "CommandIsDone", "");
                        break;
                }
            }
        }
    }
}
