package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Footer sending and report printing resumable subs, with the fields they use.
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._printerscripts printerScripts = null;
    public printermain._tdeviceparameters tdeviceParameters = null;
    public scriptmaster scriptMaster = null;
    public constants constants = null;
    public melodymaster melodyMaster = null;

    /**
     * Resumable state machine that sends each footer line in turn, waiting for the printer's
     * answer after every line, then calls finishFooters once all lines are done.
     */
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(printerdatecsro parent) {
            this.parent = parent;
        }
        printerdatecsro parent;
        String _text = "";
        String _result = "";
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs the current state; a state that starts a WaitFor returns, and the
            // loop resumes from the stored state when the answer event fires.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        if (true) break;

                    case 1:
                        // Loads the footer lines and starts iterating over them
                        this.state = 4;
                        group1 = scriptmaster._loadfootergroup(ba,parent.printerScripts.Footers,parent.tdeviceParameters.FiscalChars,parent.printerCommandSet);
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 5;
                        if (true) break;

                    case 3:
                        // Each footer line is sent and its answer awaited before the next one
                        this.state = 6;
                        // The footer parts are appended after the formatted line, so every footer
                        // command carries the same trailing parts in a fixed order.
                        _text = parent.formatLine(_text,parent.tdeviceParameters.NonFiscalChars)+parent.footerPart1+parent.footerPart2+parent.footerPart3+parent.footerPart4+parent.footerPart5+parent.footerPart6+parent.footerPart7;
                        parent.sendCommand(parent.buildCommand(parent.footerCommand,_text),parent.footerEnd);
                        // The "answerarrivedl1" event resumes this sub in state 7, which stores
                        // the answer before the index moves on.
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        this.state = -1;
                        // Runs only after the loop ends, including when the footer group is empty,
                        // since state 5 then falls straight to state 4.
                        parent.finishFooters();
                        if (true) break;

                    case 5:
                        this.state = 4;
                        // With zero footer lines the state stays 4 and no command is sent.
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _text = BA.ObjectToString(group1.Get(index1));}
                        if (true) break;

                    case 6:
                        this.state = 5;
                        index1 = index1 + 1 ;
                        if (true) break;

                    case 7:
                        this.state = 6;
                        // The answer is stored but never checked, so a failed line does not stop
                        // the remaining lines.
                        _result = (String) result[0];
                        if (true) break;
                    }
            }}
    }

    /**
     * Resumable state machine that prints a report: it initialises, plays the matching tune, sends
     * the Z or X report command, and always signals CommandIsDone at the end.
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        public ResumableSub_Reports(printerdatecsro parent,printermain._tprnjobreport job) {
            this.parent = parent;
            this.job = job;
        }
        printerdatecsro parent;
        printermain._tprnjobreport job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.initReport();
                        // The report type is read only after the answer to initReport arrives, in
                        // state 7.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 1:
                        // Picks the Z or X report branch; any other report type goes straight to the end
                        this.state = 6;
                        // Returns 0 for a Z report and 1 for an X report; any other value leaves
                        // the state at 6, so no tune or report command is sent.
                        switch (BA.switchObjectToInt(job.ReportType,parent.constants._rpt_zreport,parent.constants._rpt_xreport)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // The tune's answer is awaited before the report command, so the printer
                        // handles them one after the other.
                        parent.runTune(parent.melodyMaster._tune_zreport,parent.tuneOption);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 5:
                        this.state = 6;
                        parent.runTune(parent.melodyMaster._tune_xreport,parent.tuneOption);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 6:
                        this.state = -1;
                        // CallSubDelayed2 queues CommandIsDone instead of calling it directly, and
                        // every branch reaches this step once.
                        Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                        if (true) break;

                    case 7:
                        this.state = 1;
                        _result = (String) result[0];
                        if (true) break;

                    case 8:
                        this.state = 6;
                        _result = (String) result[0];
                        // The command data is "Z" or "X" followed by reportSuffix; for example "Z"
                        // with a suffix of "1" sends "Z1".
                        parent.sendCommand(parent.buildCommand(parent.reportCommand,"Z"+parent.reportSuffix),parent.reportEnd);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;

                    case 10:
                        this.state = 6;
                        _result = (String) result[0];
                        parent.sendCommand(parent.buildCommand(parent.reportCommand,"X"+parent.reportSuffix),parent.reportEnd);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;
                    }
            }}
    }
}
