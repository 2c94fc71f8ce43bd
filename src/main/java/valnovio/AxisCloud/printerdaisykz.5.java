package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Daisy (KZ) fiscal printer driver: sending the header and footer lines and running reports.
public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    // Sends every header line to the printer, one at a time, waiting for each answer.
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        BA.IterableList group; int groupLength;
        int index;
        String _text = "";
        String _result = "";
        printerdaisykz parent;

        public ResumableSub_SendHeader(printerdaisykz parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each WaitFor returns out of resume, and the next printer answer calls resume again
            // with that answer in result[0]. The state field decides where the loop picks up.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        // Header scripts are expanded using FiscalChars. Each line is then
                        // filtered again with NonFiscalChars before printing.
                        BA.IterableList commands = scriptmaster.getCommandList(ba, parent.printerScripts.Headers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        group = commands;
                        index = 0;
                        groupLength = group.getSize();
                        // State 5 is the loop test. If the list is empty, it falls straight to
                        // state 4, so endSending still runs.
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        this._text = parent.filterText(_text, parent.deviceParameters.NonFiscalChars);
                        printerdaisykz parent = this.parent;
                        // Only one line is sent before waiting. The next line goes out only after
                        // "answerarrivedl1" resumes this sub, which keeps the printer from
                        // receiving overlapping commands.
                        parent.sendCommand(parent.buildCommand(parent.printTextCommand, this._text), parent.lineEnding);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        // When resumed, state 7 stores the answer, then state 6 advances the index
                        // and returns to the loop test.
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        // Runs once, after the last line's answer or immediately for an empty
                        // list.
                        this.parent.endSending();
                        break;

                    case 5:
                        this.state = 4;
                        if (this.index < this.groupLength) {
                            this.state = 3;
                            this._text = BA.ObjectToString(this.group.Get(this.index));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        this.index = this.index + 1;
                        break;

                    case 7:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Sends every footer line to the printer, one at a time, waiting for each answer.
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        BA.IterableList group; int groupLength;
        int index;
        String _text = "";
        String _result = "";
        printerdaisykz parent;

        public ResumableSub_SendFooter(printerdaisykz parent) {
            this.parent = parent;
        }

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
                        this.state = 4;
                        // Footer scripts are expanded using FiscalChars. Each line is then
                        // filtered again with NonFiscalChars before printing.
                        BA.IterableList commands = scriptmaster.getCommandList(ba, parent.printerScripts.Footers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                        group = commands;
                        index = 0;
                        groupLength = group.getSize();
                        // State 5 is the loop test. If the list is empty, it falls straight to
                        // state 4, so endSending still runs.
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        this._text = parent.filterText(_text, parent.deviceParameters.NonFiscalChars);
                        printerdaisykz parent = this.parent;
                        // Only one line is sent before waiting. The next line goes out only after
                        // "answerarrivedl1" resumes this sub.
                        parent.sendCommand(parent.buildCommand(parent.printTextCommand, this._text), parent.lineEnding);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        // Runs once, after the last line's answer or immediately for an empty
                        // list.
                        this.parent.endSending();
                        break;

                    case 5:
                        this.state = 4;
                        if (this.index < this.groupLength) {
                            this.state = 3;
                            this._text = BA.ObjectToString(this.group.Get(this.index));
                        }
                        break;

                    case 6:
                        this.state = 5;
                        this.index = this.index + 1;
                        break;

                    case 7:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Runs a Z or X report: plays the matching tune, sends the report command, then signals CommandIsDone.
    public static class ResumableSub_Reports extends BA.ResumableSub {
        printerdaisykz parent;
        String _result = "";
        printermain._tprnjobreport _job;

        public ResumableSub_Reports(printerdaisykz parent, printermain._tprnjobreport _job) {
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
                        this.state = 1;
                        // beginReport must be answered before the report type is examined. Its
                        // answer resumes this sub at state 7, which then goes on to state 1.
                        parent.beginReport();
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;

                    case 1:
                        // The default of 6 means a ReportType that is neither the Z nor the X
                        // constant skips the tune and the report command. CommandIsDone is still
                        // raised.
                        this.state = 6;
                        Object[] objArr = new Object[2];
                        constants constants = parent.appConstants;
                        objArr[0] = constants._rpt_zreport;
                        constants constants2 = parent.appConstants;
                        objArr[1] = constants._rpt_xreport;
                        // Index 0 matches _rpt_zreport and index 1 matches _rpt_xreport, following
                        // the order of objArr.
                        switch (BA.switchObjectToInt(_job.ReportType, objArr)) {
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
                        printerdaisykz parent = this.parent;
                        melodymaster melodymaster = parent.melodyMaster;
                        // The tune is played and its answer awaited before the report command is
                        // sent. This keeps the two commands from overlapping on the line.
                        parent.playTune(melodymaster._tune_zreport, parent.reportSendOption);
                        Common common2 = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 5:
                        this.state = 6;
                        printerdaisykz parent2 = this.parent;
                        melodymaster melodymaster2 = parent2.melodyMaster;
                        parent2.playTune(melodymaster2._tune_xreport, parent2.reportSendOption);
                        Common common3 = parent2.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;

                    case 6:
                        this.state = -1;
                        Common common4 = this.parent.__c;
                        // CommandIsDone is raised through CallSubDelayed2, so it runs after this
                        // resume returns rather than inside it. Every path through the report ends
                        // here exactly once.
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        break;

                    case 7:
                        this.state = 1;
                        this._result = (String) result[0];
                        break;

                    case 8:
                        this.state = 6;
                        this._result = (String) result[0];
                        printerdaisykz parent3 = this.parent;
                        // A Z report sends the report command with parameter "0".
                        parent3.sendCommand(parent3.buildCommand(parent3.reportCommand, "0"), this.parent.reportSendOption);
                        Common common5 = parent3.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;

                    case 10:
                        this.state = 6;
                        this._result = (String) result[0];
                        printerdaisykz parent4 = this.parent;
                        // An X report sends the same command with parameter "2".
                        parent4.sendCommand(parent4.buildCommand(parent4.reportCommand, "2"), this.parent.reportSendOption);
                        Common common6 = parent4.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 6;
                        this._result = (String) result[0];
                        break;
                }
            }
        }
    }

    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._printerscripts printerScripts = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public constants appConstants = null;
    public melodymaster melodyMaster = null;
}
