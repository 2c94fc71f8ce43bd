package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose receipt flows run as resumable subs; each one ends by raising CommandIsDone
 * on this object so the caller can move to the next job.
 */
public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _useractionwait = null;

    // Opens a non-fiscal receipt: start, send the open command, then clean up, waiting for the printer's answer after each step.
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerincotexro parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printerincotexro parent,
                printermain._tprnjobnonfiscalopen job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each case sets state to -1 before acting, so a resume that arrives with no step
            // prepared returns at once instead of repeating a command.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        parent.beginNonFiscal();
                        // State 1 is set only after WaitFor returns here; the answer to the step
                        // just sent arrives later as os[0], which the next case reads.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (String) os[0];
                        // The open command is built with an empty argument string, so every
                        // argument the command needs must already be in commandargs.
                        parent.sendCommand(parent.buildCommand(parent.pendingcommand, ""), parent.commandargs);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        _result = (String) os[0];
                        // This step also waits for an answer; raising CommandIsDone before it
                        // arrives would let the next job's command overlap with this step's reply.
                        parent.clearpending();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        _result = (String) os[0];
                        // The last answer is kept in _result but not checked, so a finished flow
                        // always reports CommandIsDone with an empty string whatever the printer
                        // replied.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    // Closes a non-fiscal receipt: finish, then send the close command, waiting for the printer's answer after each step.
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printerincotexro parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printerincotexro parent,
                printermain._tprnjobnonfiscalclose job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        parent.endNonFiscal();
                        // The close command is sent only after the answer to endNonFiscal arrives,
                        // which keeps the printer from receiving both at once.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (String) os[0];
                        parent.sendCommand(parent.buildCommand(parent.nonfiscalclosecommand, ""), parent.commandargs);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    // Asks the user how to handle a printer error and passes the answer on to UserAction_Click.
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        int _result = 0;
        printerincotexro parent;
        int _error;

        public ResumableSub_handleUserAction(printerincotexro parent, int error) {
            this.parent = parent;
            _error = error;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        // When _statusitem is not initialized the flow goes straight to state 4
                        // and ends without asking the user and without calling UserAction_Click.
                        this.state = 4;
                        if (parent._statusitem.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // The wait object is kept on the parent so other code can complete it; its
                        // "complete" event carries the user's choice as an Integer.
                        parent._useractionwait = parent._statusitem._createuseractionwait(_error);
                        Common.WaitFor("complete", ba, this, parent._useractionwait);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 4;
                        _result = (Integer) os[0];
                        Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                        break;
                    case 4:
                        this.state = -1;
                        break;
                }
            }
        }
    }
}
