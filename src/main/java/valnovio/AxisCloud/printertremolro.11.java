package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Each fiscal command runs as a resumable sub that waits for an "answerarrivedl0" event after
 * every message, so the next step is only sent once a reply has arrived.
 */
public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public printerconstants constants = null;

    /**
     * Sequence: reset the response, wait, send the open command, wait, finishCommand, wait, then
     * report CommandIsDone.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {

        String _s = "";
        String _result = "";
        printertremolro parent;
        printermain._tprnjobfiscalopen _job;

        public ResumableSub_FiscalOpen(printertremolro parent, printermain._tprnjobfiscalopen _tprnjobfiscalopen1) {
            this.parent = parent;
            _job = _tprnjobfiscalopen1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    // State -1 breaks to the return after the switch, which ends the sub.
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _s = "";

                        parent.resetResponse();

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        // The state is set after WaitFor but before returning, so the later event
                        // resumes at case 7, which then goes on to build the parameters.
                        state = 7;
                        break;
                    case 1:
                        state = 6;

                        // VAT parameters are sent with type "3" and a padded value, anything else with type "2"
                        if (BA.switchObjectToInt(_job.ParamType, new Object[]{printerconstants._pt_vat}) != 0) {
                            state = 5;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        state = 6;
                        _s = "3" + parent.fieldSeparator + parent.padField(_job.Param, 15);
                        continue;
                    case 5:
                        state = 6;
                        _s = "2" + parent.fieldSeparator;
                        continue;
                    case 6:
                        state = -1;
                        // Field order is user ID, password padded to width 6, two "0" fields, then
                        // the parameter fields built above.
                        parent.sendMessage(parent.buildMessage(parent.cmdFiscalOpen,
                                parent.connectionParameters.UserID + parent.fieldSeparator + parent.padField(parent.connectionParameters.Password,
                                        6) + parent.fieldSeparator + "0" + parent.fieldSeparator + "0" + parent.fieldSeparator + _s), parent.fieldSeparator);

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 8;
                        return;
                    case 7:
                        state = 1;
                        _result = (String) result[0];
                        continue;
                    case 8:
                        state = -1;

                        _result = (String) result[0];

                        parent.finishCommand();

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 9;
                        return;
                    case 9:
                        state = -1;

                        _result = (String) result[0];

                        // CallSubDelayed2 queues CommandIsDone on the parent with an empty
                        // argument, so it runs after this resume returns.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Sequence: prepareClose, wait, send the close command with empty data, wait, then report
     * CommandIsDone.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {

        String _result = "";
        printertremolro parent;
        printermain._tprnjobfiscalclose _job;

        public ResumableSub_FiscalClose(printertremolro parent, printermain._tprnjobfiscalclose _tprnjobfiscalclose1) {
            this.parent = parent;
            _job = _tprnjobfiscalclose1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;

                        parent.prepareClose();

                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 1;
                        return;
                    case 1:
                        state = -1;

                        _result = (String) result[0];

                        parent.sendMessage(parent.buildMessage(parent.cmdFiscalClose, ""), parent.fieldSeparator);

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
