package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public melodymaster melodyMaster = null;
    public printerconstants printerConstants = null;

    /**
     * Resumable sub that records a cash pay-in or pay-out. It sends a status request first, then
     * for PayType 1 or 2 plays a tune and sends the pay command, and always ends with the final
     * command. Any other PayType skips straight to the final command.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(printerdatecsge parent, printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerdatecsge parent;
        printermain._tprnjobpayinout _job;
        String _result = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            // Every command is followed by a wait for the printer's answer; the state tells where to go on.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.sendStatusRequest();
                        // The status answer is only stored in _result and never checked, so the
                        // job goes on whatever the printer reports.
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        // The state is set to 8 after WaitFor because the resume comes back
                        // through this switch. State 8 then moves on to 1, the PayType check.
                        this.state = 8;
                        return;

                    case 8:
                        this.state = 1;
                        _result = (String) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        // PayType 1 is a pay-in and 2 is a pay-out. Since state 4 checks for 2
                        // separately, one job never runs both branches.
                        if (_job.PayType == 1) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The tune is sent and its answer awaited before the pay command. This
                        // keeps one outstanding request per answer event.
                        parent.playTune(parent.melodyMaster._tune_payin, parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 4;
                        _result = (String) result[0];
                        // The argument is the direction flag, the separator, the sum and a
                        // trailing separator. For a pay-in of 50 this gives "0", separator, "50",
                        // separator.
                        parent.sendToPrinter(parent.buildCommand(parent.payInOutCommand,
                                "0" + parent.separator + BA.NumberToString(_job.PaySum) + parent.separator),
                                parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 10;
                        return;

                    case 10:
                        this.state = 4;
                        _result = (String) result[0];
                        break;

                    case 4:
                        this.state = 7;
                        if (_job.PayType == 2) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent.playTune(parent.melodyMaster._tune_payout, parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 7;
                        _result = (String) result[0];
                        // This is the same layout as the pay-in command, but with direction flag
                        // "1" for a pay-out.
                        parent.sendToPrinter(parent.buildCommand(parent.payInOutCommand,
                                "1" + parent.separator + BA.NumberToString(_job.PaySum) + parent.separator),
                                parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 12;
                        return;

                    case 12:
                        this.state = 7;
                        _result = (String) result[0];
                        break;

                    case 7:
                        this.state = -1;
                        // The final command is sent on every path, including an unknown PayType,
                        // so the printer always receives the closing step.
                        parent.sendToPrinter(parent.buildCommand(parent.payInOutFinalCommand, ""), parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 13;
                        return;

                    case 13:
                        this.state = -1;
                        _result = (String) result[0];
                        // CommandIsDone is raised only after the last answer arrives. Because it
                        // is called delayed, it runs after this sub returns.
                        Common.CallSubDelayed2(_ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

    /**
     * Resumable sub that prints free text on the non-fiscal receipt in one command. It then waits
     * for the answer and reports CommandIsDone.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        public ResumableSub_NonFiscalPrintText(printerdatecsge parent, printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }

        printerdatecsge parent;
        printermain._tprnjobnonfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        _s = "";
                        _text = _job.Text;
                        // The command set is looked up by printerCommandSet, so formatText applies
                        // the markup for the selected printer model.
                        _cmdset = (printerconstants._commandset) parent.printerConstants.commandSets.Get(parent.printerCommandSet);
                        // NonFiscalChars sets the line width for both the formatting and the
                        // paging, so the two steps agree on how lines wrap.
                        _text = parent.scriptMaster.formatText(_ba, _text, _cmdset, parent.deviceParameters.NonFiscalChars);
                        // The text is formatted into lines first and then paged. A trailing
                        // separator ends the data field before it is wrapped into the command.
                        _s = parent.pageNumber(parent.formatLine(_text), parent.deviceParameters.NonFiscalChars) + parent.separator;
                        parent.sendToPrinter(parent.buildCommand(parent.nonFiscalTextCommand, _s), parent.sendOptions);
                        Common.WaitFor("answerarrivedl0", _ba, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(_ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
}
