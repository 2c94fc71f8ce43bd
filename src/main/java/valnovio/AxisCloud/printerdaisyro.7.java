package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose jobs each run as a resumable state machine: every command is sent, then the
 * sub waits for "answerarrivedl0" before the next step, and ends by raising CommandIsDone.
 */
public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int _printercommandset = 0;
    public printermain._tdeviceparameters _deviceparameters = null;
    public scriptmaster _scriptmaster = null;
    public printerconstants _constants = null;

    /**
     * State machine for one pay-in/pay-out job. States 8-11 only store the answer of the preceding
     * wait and then jump on to the step that follows it.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobpayinout _job;

        public ResumableSub_PayInOut(printerdaisyro parent, printermain._tprnjobpayinout _job) {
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
                        state = 1;
                        parent._preparecommand();
                        // State is set to 1 before the wait and then overwritten with 8, so the
                        // answer lands in state 8, which moves on to 1. The first assignment has
                        // no effect.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 8;
                        return;
                    case 1:
                        // PayType 1: cash in
                        state = 4;
                        // A PayType of 1 sends a positive amount. Any other value falls through to
                        // the PayType 2 check in state 4.
                        if (_job.PayType == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._sendcommand(parent._buildcommand(parent._cfiscalpayin,
                                BA.NumberToString(_job.PaySum)),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 9;
                        return;
                    case 4:
                        // PayType 2: cash out, sent as a negative amount
                        state = 7;
                        // Types other than 1 and 2 send no amount at all and go straight to the
                        // closing command in state 7.
                        if (_job.PayType == 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Cash out reuses the pay-in command with the sign flipped, so a PaySum of
                        // 50 is sent as "-50".
                        parent._sendcommand(parent._buildcommand(parent._cfiscalpayin,
                                BA.NumberToString(-_job.PaySum)),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 10;
                        return;
                    case 7:
                        state = -1;
                        // The close command is sent for every PayType, including values that sent
                        // no amount.
                        parent._sendcommand(parent._buildcommand(parent._cpayinoutclose, ""),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 11;
                        return;
                    case 8:
                        state = 1;
                        _result = (String) result[0];
                        continue;
                    case 9:
                        state = 4;
                        _result = (String) result[0];
                        continue;
                    case 10:
                        state = 7;
                        _result = (String) result[0];
                        continue;
                    case 11:
                        state = -1;
                        _result = (String) result[0];
                        // CommandIsDone is raised without looking at any of the answers collected,
                        // so a failed reply still completes the job.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends one piece of non-fiscal text in a single command, then reports completion.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobnonfiscalprinttext _job;

        public ResumableSub_NonFiscalPrintText(printerdaisyro parent,
                printermain._tprnjobnonfiscalprinttext _job) {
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
                        state = -1;
                        _s = "";
                        _text = _job.Text;
                        // The command set is looked up by _printercommandset, so that index must
                        // have been registered in printerconstants.commandSets before this runs.
                        _cmdset = (printerconstants._commandset) printerconstants.commandSets.Get(parent._printercommandset);
                        // Translate the text to the printer's character set, then fit it to the line width
                        String s = _text = scriptmaster._translatetext(ba, _text, _cmdset,
                                parent._deviceparameters.NonFiscalChars);
                        // Fitting uses the same NonFiscalChars width as the translation, so both
                        // steps agree on the line length.
                        _s = parent._fittext(s, parent._deviceparameters.NonFiscalChars);
                        parent._sendcommand(parent._buildcommand(parent._cnonfiscaltext, _s),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens a non-fiscal receipt in three awaited steps: prepare, open, finish. Each step waits
     * for the answer of the one before it.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printerdaisyro parent,
                printermain._tprnjobnonfiscalopen _job) {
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
                        state = -1;
                        // The prepare answer is stored but never checked, so the open command is
                        // sent whatever it returned.
                        parent._preparecommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cnonfiscalopen, ""),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        // The finish step runs after the open command has been answered and before
                        // CommandIsDone is raised.
                        parent._finishcommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Closes a non-fiscal receipt by resetting first and then sending the close command. Unlike
     * NonFiscalOpen, it has no finish step.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printerdaisyro parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printerdaisyro parent,
                printermain._tprnjobnonfiscalclose _job) {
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
                        state = -1;
                        // The reset has to be answered before the close command is sent.
                        parent._resetcommand();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cnonfiscalclose, ""),
                                parent._commandtarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
