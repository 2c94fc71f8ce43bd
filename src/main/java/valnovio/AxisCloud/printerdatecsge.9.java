package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose receipt footer and X/Z report jobs run as resumable state machines, each
 * step waiting for the printer's answer before sending the next command.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int _printercommandset = 0;
    public printermain._printerscripts _printerscripts = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public scriptmaster _scriptmaster = null;
    public constants _appconstants = null;
    public melodymaster _melodymaster = null;

    /**
     * Sends the footer one line at a time; a line is never sent before the answer to the previous
     * one has arrived.
     */
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(valnovio.AxisCloud.printerdatecsge parent) {
            this.parent = parent;
        }

        valnovio.AxisCloud.printerdatecsge parent;
        BA.IterableList group1;
        int index1;
        int groupLen1;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        // split the footer into the lines to be printed
                        this.state = 4;
                        // Lines are split using the fiscal character set and the active command
                        // set, so the split depends on both device parameters.
                        group1 = scriptmaster._splitlines(ba, parent._printerscripts.Footers,
                                parent._deviceparameters.FiscalChars, parent._printercommandset);
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        // send one footer line and wait for the printer's answer
                        this.state = 6;
                        // The body is encoded, then formatted with the non-fiscal character set,
                        // and seven separators follow it; the field count the command expects
                        // depends on that suffix.
                        _text = parent.formatText(parent.encodeText(_text), parent._deviceparameters.NonFiscalChars)
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator
                                + parent._separator;
                        parent.sendText(parent.buildText(parent._cisdc, _text), parent._lineterminator);
                        // Execution pauses here and resumes in state 7 once "answerarrivedl1" is
                        // raised with the printer's reply.
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    // Reached both after the last line and when the footer splits into no lines,
                    // so finishFooter runs even for an empty footer.
                    case 4:
                        this.state = -1;
                        parent.finishFooter();
                        break;

                    // Loop test: while index1 is below groupLen1 the next line is loaded,
                    // otherwise control leaves to state 4.
                    case 5:
                        this.state = 4;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        index1++;
                        break;

                    case 7:
                        this.state = 6;
                        // The reply is stored but not checked, so a failed line does not stop the
                        // remaining lines.
                        _result = (String) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Runs a Z or X report: prepare the printer, play the matching tune, send the report command,
     * then signal completion.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        public ResumableSub_Reports(valnovio.AxisCloud.printerdatecsge parent, printermain._tprnjobreport _job) {
            this.parent = parent;
            this._job = _job;
        }

        valnovio.AxisCloud.printerdatecsge parent;
        printermain._tprnjobreport _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.prepareReport();
                        // Every step waits on "answerarrivedl0", so the printer's replies must
                        // arrive in the same order as the commands.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 1;
                        _result = (String) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        // Index 0 is a Z report and index 1 an X report; any other type keeps
                        // state 6 and skips straight to completion.
                        switch (BA.switchObjectToInt(_job.ReportType,
                                new Object[]{constants._rpt_zreport, constants._rpt_xreport})) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        parent.runTune(melodymaster._tune_zreport, parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 8:
                        // Z report
                        this.state = 6;
                        _result = (String) result[0];
                        // The report letter and a separator go inside the command body, and a
                        // separator is passed as the terminator.
                        parent.sendText(parent.buildText(parent._lineterminator, "Z" + parent._separator), parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 6;
                        _result = (String) result[0];
                        break;

                    case 5:
                        this.state = 6;
                        parent.runTune(melodymaster._tune_xreport, parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;

                    case 10:
                        // X report
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendText(parent.buildText(parent._lineterminator, "X" + parent._separator), parent._separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 6;
                        _result = (String) result[0];
                        break;

                    case 6:
                        this.state = -1;
                        // Called with a delay so "CommandIsDone" runs after this resumable sub
                        // returns, for every report type including unknown ones.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
}
