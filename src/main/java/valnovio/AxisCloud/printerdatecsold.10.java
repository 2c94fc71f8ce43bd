package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose jobs run as resumable state machines. Each state clears state to -1 first,
 * so a step that returns without setting a new state ends the job.
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(printerdatecsold parent,
                                          printermain._tprnjobnonfiscalopen _job1) {
            this.parent = parent;
            this._job = _job1;
        }

        final printerdatecsold parent;
        final printermain._tprnjobnonfiscalopen _job;
        String _result = "";

        // Each step sends one command and waits for the printer's answer before going on.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = -1;
                    parent.prepareStatus();

                    // WaitFor suspends until an "answerarrivedl0" event arrives, and resume is
                    // called again with the answer in result[0]. State 1 must be set before
                    // returning so the answer lands in the next step.
                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalOpen.this, null);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    // The status answer is stored but never checked, so the open command is sent
                    // whatever the status reply says.
                    this._result = ((String) (result[0]));

                    parent.sendCommand(parent.buildCommand(parent.nonFiscalOpenCode, ""),
                            parent.commandTemplate);

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalOpen.this, null);
                    state = 2;
                    return;
                case 2:
                    state = -1;
                    this._result = ((String) (result[0]));
                    parent.startNonFiscal();

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalOpen.this, null);
                    state = 3;
                    return;
                case 3:
                    state = -1;
                    this._result = ((String) (result[0]));
                    // CommandIsDone is raised only after the third answer, so the next job cannot
                    // start while any of the three replies is still pending.
                    Common.CallSubDelayed2(ba, parent, "CommandIsDone",
                            BA.ObjectToString(""));
                    return;
                }
            }
        }
    }

    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(printerdatecsold parent,
                                           printermain._tprnjobnonfiscalclose _job1) {
            this.parent = parent;
            this._job = _job1;
        }

        final printerdatecsold parent;
        final printermain._tprnjobnonfiscalclose _job;
        String _result = "";

        // Each step sends one command and waits for the printer's answer before going on.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = -1;
                    // The close sequence is close status, then the close command, then the closing
                    // tune, with each step waiting for its own answer.
                    parent.prepareCloseStatus();

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalClose.this, null);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    this._result = ((String) (result[0]));

                    parent.sendCommand(parent.buildCommand(parent.nonFiscalCloseCode, ""),
                            parent.commandTemplate);

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalClose.this, null);
                    state = 2;
                    return;
                case 2:
                    state = -1;
                    this._result = ((String) (result[0]));
                    // The tune goes out after the close command has been answered, so it plays
                    // only once the printer has taken the close.
                    parent.sendTune(melodymaster._tune_nfclose,
                            parent.commandTemplate);

                    Common.WaitFor("answerarrivedl0", ba,
                            ResumableSub_NonFiscalClose.this, null);
                    state = 3;
                    return;
                case 3:
                    state = -1;
                    this._result = ((String) (result[0]));
                    // Completion is raised with an empty string, the same as in the open sequence.
                    Common.CallSubDelayed2(ba, parent, "CommandIsDone",
                            BA.ObjectToString(""));
                    return;
                }
            }
        }
    }

    /**
     * Passes an error code to the status item and forwards the user's choice as UserAction_Click.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(printerdatecsold parent,
                                             int _error1) {
            this.parent = parent;
            this._error = _error1;
        }

        final printerdatecsold parent;
        final int _error;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    // If statusItem is not initialized, the job jumps straight to state 4 and ends
                    // without raising UserAction_Click.
                    if (parent.statusItem.IsInitialized()) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    parent.resumableSub = parent.statusItem
                            .setError(_error);

                    // This waits on the "complete" event of the resumable sub that setError
                    // returned, and not on the printer's answer event.
                    Common.WaitFor("complete", ba,
                            ResumableSub_handleUserAction.this,
                            (parent.resumableSub));
                    state = 5;
                    return;
                case 4:
                    state = -1;
                    break;
                case 5:
                    state = 4;
                    // The completed sub is expected to return an Integer, and the cast fails if it
                    // returns any other type.
                    _result = ((Integer) (result[0]));
                    Common.CallSubDelayed2(ba, parent, "UserAction_Click",
                            (Object) (_result));
                    break;
                }
            }
        }
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public printerstatussvitem statusItem = null;
    /**
     * Holds the resumable sub from the last setError call, so starting another user action
     * overwrites it.
     */
    public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper resumableSub = null;
    public melodymaster melodyMaster = null;

}
