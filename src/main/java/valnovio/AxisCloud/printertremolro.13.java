package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    // Printer mode flags, compared against the current mode
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";

    // Queries the printer, closes any open non-fiscal or fiscal receipt, then finishes the command
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        String _result = "";
        printertremolro parent;

        public ResumableSub_CheckAndPrepareThePrinter(printertremolro parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The mode is queried first so that the checks below act on the printer's
                        // reported state.
                        parent._sendcommand(parent._buildcommand(parent._printercommand, ""), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 8;
                        break;
                    case 1:
                        state = 4;
                        // Both mode checks run in sequence, so closing a non-fiscal receipt is
                        // still followed by the fiscal check.
                        if (parent._currentmode.equals(parent._flag_nonfiscalmodeopen)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._sendcommand(parent._buildcommand(parent._nonfiscalclosecommand, ""), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 9;
                        return;
                    case 4:
                        state = 7;
                        if (parent._currentmode.equals(parent._flag_fiscalmodeopen)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // The fiscal close takes _csuffix twice as its parameter text.
                        parent._sendcommand(parent._buildcommand(parent._fiscalclosecommand, parent._csuffix + parent._csuffix), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 10;
                        return;
                    case 7:
                        state = -1;
                        // Every path ends here, so _finishcommand runs exactly once per check.
                        parent._finishcommand();
                        continue;
                    case 8:
                        state = 1;
                        _result = (String) os[0];
                        continue;
                    case 9:
                        state = 4;
                        _result = (String) os[0];
                        continue;
                    case 10:
                        state = 7;
                        _result = (String) os[0];
                        // After a fiscal close the printer is queried again before finishing; the
                        // non-fiscal close path skips this re-query.
                        parent._sendcommand(parent._buildcommand(parent._printercommand, ""), parent._answertagl1);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 11;
                        return;
                    case 11:
                        state = 7;
                        _result = (String) os[0];
                        continue;
                    default:
                        continue;
                }
                // Only case 0 reaches this return, through its break after starting the first
                // wait.
                return;
            }
        }
    }

    /**
     * Sends the cash drawer command, waits for its answer, then reports completion.
     */
    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        String _result = "";
        printertremolro parent;
        printermain._tprnjobcashdraweropen _job;

        public ResumableSub_CashDrawerOpen(printertremolro parent, printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // This uses the l0 answer tag and waits on answerarrivedl0; the tag sent
                        // and the event awaited must match.
                        parent._sendcommand(parent._buildcommand(parent._cashdrawercommand, "500" + parent._csuffix), parent._answertagl0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) os[0];
                        // Completion is signalled with a delayed CommandIsDone call rather than
                        // _finishcommand.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
