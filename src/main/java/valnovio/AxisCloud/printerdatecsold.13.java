package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Drives the fiscal open and close sequences on the printer, one command at a time, and hands each
 * finished job back to this object as "CommandIsDone".
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c;
    public printermain._tconnectionparameters connectionParameters;
    public melodymaster melodyMaster = null;

    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        String _result = "";
        printerdatecsold parent;
        printermain._tprnjobfiscalclose job;

        public ResumableSub_FiscalClose(printerdatecsold _printerdatecsold, printermain._tprnjobfiscalclose _tprnjobfiscalclose) {
            this.parent = _printerdatecsold;
            this.job = _tprnjobfiscalclose;
        }

        // Each step sends to the printer and waits for "answerarrivedl0" before going on.
        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {

            while (true) {
                switch (this.state) {
                    // State -1 means the sequence has ended; a later resume does nothing.
                    case -1:
                        return;

                    case 0:
                        // The state is set to -1 before each step, so if the step throws, no later
                        // resume can repeat it.
                        this.state = -1;
                        parent.finishFiscalClose();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        // The next state is set only after WaitFor is registered, so the next
                        // reply to "answerarrivedl0" resumes at the following step.
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // The reply arrives as the first event argument; each step keeps only the
                        // latest one, and nothing checks it before the next command goes out.
                        this._result = (String) objArr[0];
                        parent.sendCommand(parent.buildCommand(parent.closeCommandName, ""), parent.separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        this._result = (String) objArr[0];
                        melodymaster melodymaster = parent.melodyMaster;
                        // The closing tune is sent only after the close command has answered.
                        parent.sendTuneCommand(melodymaster._tune_fclose, parent.separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        this._result = (String) objArr[0];
                        // This is delayed, so "CommandIsDone" runs after this sub has returned.
                        // The loop then sees state -1 and exits.
                        Common.CallSubDelayed2(ba, (Object) parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerdatecsold parent;
        printermain._tprnjobfiscalopen job;

        public ResumableSub_FiscalOpen(printerdatecsold _printerdatecsold, printermain._tprnjobfiscalopen _tprnjobfiscalopen) {
            this.parent = _printerdatecsold;
            this.job = _tprnjobfiscalopen;
        }

        // Each step sends to the printer and waits for "answerarrivedl0" before going on.
        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            String buildCommand;
            while (true) {
                int i = this.state;
                if (i == -1) {
                    return;
                }
                if (i != 0) {
                    if (i == 1) {
                        this.state = -1;
                        this._result = (String) objArr[0];
                        printerdatecsold printerdatecsold = parent;
                        // The login line is UserID, Password and "1", joined by the separator. For
                        // example, with a separator of "," it becomes "UserID,Password,1".
                        buildCommand = printerdatecsold.buildCommand(printerdatecsold.commandName, parent.connectionParameters.UserID + parent.separator + parent.connectionParameters.Password + parent.separator + "1");
                        parent.sendCommand(buildCommand, parent.separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    } else if (i == 2) {
                        this.state = -1;
                        this._result = (String) objArr[0];
                        parent.finishFiscalOpen();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    } else {
                        // Any state other than -1 through 3 loops without changing the state, so
                        // it never exits.
                        if (i != 3) {
                            continue;
                        }
                        this.state = -1;
                        this._result = (String) objArr[0];
                        Common.CallSubDelayed2(ba, (Object) parent, "CommandIsDone", "");
                    }
                }
                else {
                    // Opening starts with startFiscalOpen, then the login command, then
                    // finishFiscalOpen. Each one waits for its own reply.
                    this.state = -1;
                    parent.startFiscalOpen();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                }
            }
        }
    }
}
