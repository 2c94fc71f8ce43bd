package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper completeWrapper = null;
    public melodymaster melody = null;

    /**
     * Opens a non-fiscal receipt in three steps, each awaited in turn: the open routine, the
     * formatted open command, then the prepare routine. The job argument is held but not read.
     */
    public static class ResumableSub_NonFiscalOpen
        extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(
            printerexcellio parent, printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerexcellio parent;
        printermain._tprnjobnonfiscalopen _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each WaitFor saves the next state and returns, so the loop is re-entered only when
            // the awaited event fires.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The state is set to -1 before the work, so if a step throws, a later
                        // resume returns at once and does not repeat the step.
                        state = -1;
                        parent.openNonFiscal();
                        // The same "answerarrivedl0" event ends every step, so each step waits for
                        // the reply to the command sent just before it.
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // The reply text is stored but never checked, so a failed step does not
                        // stop the sequence.
                        this._result = (String) result[0];
                        parent.sendCommand(
                            parent.formatCommand(parent.nonFiscalOpenCommand, ""), parent.commandArgs);
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        this._result = (String) result[0];
                        parent.prepareCommand();
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(
                            ba, parent, "CommandIsDone", "");
                        // After "CommandIsDone" is queued the state stays -1, and the next pass of
                        // the loop returns.
                        ;if (true) break;

                }
            }
        }
    }

    ;

    /**
     * Closes a non-fiscal receipt: the close routine, the formatted close command, then the close
     * tune. Each step waits for its own reply before "CommandIsDone" is sent.
     */
    public static class ResumableSub_NonFiscalClose
        extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(
            printerexcellio parent, printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerexcellio parent;
        printermain._tprnjobnonfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        parent.closeNonFiscal();
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        this._result = (String) result[0];
                        parent.sendCommand(
                            parent.formatCommand(parent.nonFiscalCloseCommand, ""), parent.commandArgs);
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        this._result = (String) result[0];
                        // The tune is played only after the printer has answered the close
                        // command.
                        parent.playTune(melodymaster._tune_nfclose, parent.commandArgs);
                        Common.WaitFor(
                            "answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(
                            ba, parent, "CommandIsDone", "");
                        ;if (true) break;

                }
            }
        }
    }

    ;

    /**
     * If the status item is initialized, it starts a task for the error code, waits for that
     * task's "complete" event, and passes the integer result to "UserAction_Click". If it is not
     * initialized, the sub ends without raising any event.
     */
    public static class ResumableSub_handleUserAction
        extends BA.ResumableSub {
        public ResumableSub_handleUserAction(
            printerexcellio parent, int _error) {
            this.parent = parent;
            this._error = _error;
        }

        printerexcellio parent;
        int _error;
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
                        // The default is state 4, the exit. State 3 is chosen only when the status
                        // item is initialized.
                        state = 4;
                        if (parent.statusItem.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // The wrapper is stored on the parent before waiting, because the
                        // "complete" event is matched to this wrapper.
                        parent.completeWrapper = parent.statusItem.startTask(_error);
                        Common.WaitFor(
                            "complete", ba, this,
                            parent.completeWrapper);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 4;
                        // The result must be an Integer. Any other type throws a
                        // ClassCastException here.
                        this._result = (Integer) result[0];
                        Common.CallSubDelayed2(
                            ba, parent, "UserAction_Click",
                            (Object) (this._result));
                        break;
                }
            }
        }
    }

    ;

}
