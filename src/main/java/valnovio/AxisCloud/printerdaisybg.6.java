package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Drives a daisy-chain fiscal printer through resumable subs: each command is sent, then the sub
 * suspends until the printer's answer event resumes it, so only one command is in flight at a
 * time.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._printerscripts printerScripts = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public constants constantValues = null;
    public melodymaster melodyMaster = null;

    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        String _text = "";
        String _result = "";
        printerdaisybg parent;

        public ResumableSub_SendHeader(printerdaisybg parent) {
            this.parent = parent;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        // for each header line of the printer script
                        this.state = 4;
                        // The line group is built once and its size cached in groupLen1; an empty
                        // header list gives groupLen1 of 0, so state 5 goes straight to state 4
                        // and no command is sent.
                        BA.IterableList list = group1 = scriptmaster.buildLineGroup(ba, parent.printerScripts.Headers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        index1 = 0;
                        groupLen1 = list.getSize();
                        this.state = 5;
                        continue;
                    case 3:
                        this.state = 6;
                        // Each line is escaped with the non-fiscal character set, while the group
                        // was built with the fiscal set; the two sets are applied at different
                        // stages and are not interchangeable.
                        _text = parent.escapeText(_text, parent.deviceParameters.NonFiscalChars);
                        parent.sendCommand(parent.formatLine(parent.lineCommand, _text), parent.commandFormat);
                        // wait for the printer's answer before the next line
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        // all lines sent
                        this.state = -1;
                        // State is set to -1 before the call, so the loop returns on the next pass
                        // and onSendComplete runs exactly once per pass through the list.
                        parent.onSendComplete();
                        continue;
                    case 5:
                        this.state = 4;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));
                        }
                        continue;
                    case 6:
                        this.state = 5;
                        index1++;
                        continue;
                    case 7:
                        this.state = 6;
                        // The reply is stored but never checked, so a failing answer still moves
                        // on to the next line.
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        String _text = "";
        String _result = "";
        printerdaisybg parent;

        public ResumableSub_SendFooter(printerdaisybg parent) {
            this.parent = parent;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        // for each footer line of the printer script
                        this.state = 4;
                        // Same loop as SendHeader, driven by the footer lines; an empty footer
                        // list goes straight to completion.
                        BA.IterableList list = group1 = scriptmaster.buildLineGroup(ba, parent.printerScripts.Footers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        index1 = 0;
                        groupLen1 = list.getSize();
                        this.state = 5;
                        continue;
                    case 3:
                        this.state = 6;
                        _text = parent.escapeText(_text, parent.deviceParameters.NonFiscalChars);
                        // Each footer line waits for its own answer before the next is sent,
                        // keeping the printer's command stream strictly ordered.
                        parent.sendCommand(parent.formatLine(parent.lineCommand, _text), parent.commandFormat);
                        // wait for the printer's answer before the next line
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        // all lines sent
                        this.state = -1;
                        parent.onSendComplete();
                        continue;
                    case 5:
                        this.state = 4;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));
                        }
                        continue;
                    case 6:
                        this.state = 5;
                        index1++;
                        continue;
                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs one report job: begin, wait for the answer, then branch on ReportType; any other type
     * skips to state 6 and only signals CommandIsDone.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        String _result = "";
        printerdaisybg parent;
        printermain._tprnjobreport _job;

        public ResumableSub_Reports(printerdaisybg parent, printermain._tprnjobreport job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent.beginReport();
                        // The report type is examined only after beginReport is answered, since
                        // state 7 is what moves on to state 1.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        // switchObjectToInt returns 0 for a Z report and 1 for an X report, giving
                        // states 3 and 5; any other value leaves state 6.
                        switch (BA.switchObjectToInt(_job.ReportType, constants._rpt_zreport, constants._rpt_xreport)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                            default:
                                break;
                        }
                        continue;
                    case 3:
                        // Z report
                        this.state = 6;
                        // A Z report takes two round trips: the tune, then a command formatted
                        // with "0" in state 8; each waits for an answer before going on.
                        parent.playTune(melodymaster._tune_zreport, parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 5:
                        // X report
                        this.state = 6;
                        // An X report follows the same pattern, but its second command in state 10
                        // is formatted with "2".
                        parent.playTune(melodymaster._tune_xreport, parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 6:
                        this.state = -1;
                        // CommandIsDone is raised through CallSubDelayed2, so it is queued after
                        // this sub returns rather than run inside it, and it is raised for every
                        // report type, whether or not it was recognised.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;
                    case 7:
                        this.state = 1;
                        _result = (String) result[0];
                        continue;
                    case 8:
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendCommand(parent.formatLine(parent.commandFormat, "0"), parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    case 10:
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendCommand(parent.formatLine(parent.commandFormat, "2"), parent.reportParameters);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 6;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
