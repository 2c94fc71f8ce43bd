package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public int printerCommandSet = 0;

public printermain._printerscripts scripts = null;
public printermain._tdeviceparameters deviceParameters = null;

public scriptmaster scriptMaster = null;
public constants constants = null;

public melodymaster melodyMaster = null;

/**
 * Resumable footer job. The footer lines are fetched once, then sent one at a time, with a wait
 * for the printer's answer after each line.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
    public ResumableSub_SendFooter(printerport6kz parent) {
        this.parent = parent;
    }
    printerport6kz parent;
    String _text = "";
    String _result = "";
    anywheresoftware.b4a.BA.IterableList group1;
    int index1;
    int groupLen1;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Sends every footer line and waits for the printer's answer after each one
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    if (true) break;

                case 1:
                    this.state = 4;
                    this.group1 = parent.scriptMaster.getFooterGroup(ba, parent.scripts.Footers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
                    this.index1 = 0;
                    this.groupLen1 = group1.getSize();
                    // With an empty footer group, state 5 falls straight to state 4, so
                    // finishFooter still runs once with no lines sent.
                    this.state = 5;
                    if (true) break;

                case 3:
                    this.state = 6;
                    // All seven footer parts are appended to every formatted line, not just to the
                    // last one.
                    _text = parent.formatText(_text,parent.deviceParameters.NonFiscalChars) + parent.footerPart1 + parent.footerPart2 + parent.footerPart3 + parent.footerPart4 + parent.footerPart5 + parent.footerPart6 + parent.footerPart7;
                    parent.sendLine(parent.buildLine(parent.footerCommand,_text),parent.printerPort);
                    // Returning here suspends the loop. State 7 stores the answer, then state 6
                    // advances index1, so the next line is sent only after this one is answered.
                    Common.WaitFor("answerarrivedl1", ba, this, null);
                    this.state = 7;
                    return;
                case 4:
                    this.state = -1;
                    // Reached only after the index passes groupLen1, so it runs exactly once per
                    // job.
                    parent.finishFooter();
                    if (true) break;

                case 5:
                    this.state = 4;
                    if (this.index1 < this.groupLen1) {
                        this.state = 3;
                        this._text = BA.ObjectToString(group1.Get(index1));
                    }if (true) break;

                case 6:
                    this.state = 5;
                    this.index1++;
                    if (true) break;

                case 7:
                    this.state = 6;
                    // The first value of result holds the answer text. It is cast directly, so a
                    // value that is not a String throws here.
                    this._result = (String) result[0];
                    if (true) break;
            }
        }
    }
}
/**
 * Resumable report job. Each Wait For for "answerarrivedl0" returns from resume and re-enters at
 * the state set just before it, so every command waits for one answer before the next is sent.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
    public ResumableSub_Reports(printerport6kz parent,printermain._tprnjobreport _job) {
        this.parent = parent;
        this._job = _job;
    }
    printerport6kz parent;
    printermain._tprnjobreport _job;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Plays the report tune, then sends the Z or X report command
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    parent.startReport();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 7;
                    return;
                case 1:
                    this.state = 6;
                    // A report type matching neither the Z nor the X constant leaves the state at
                    // 6, so no tune or report command is sent and CommandIsDone is still raised.
                    switch (BA.switchObjectToInt(_job.ReportType,parent.constants._rpt_zreport,parent.constants._rpt_xreport)) {
                        case 0: {
                            this.state = 3;
                            break;
                        }
                        case 1: {
                            this.state = 5;
                            break;
                        }
                    }
                    if (true) break;

                case 3:
                    this.state = 6;
                    // The tune's answer must arrive before the Z command is built in state 8.
                    // Sending both at once would let the two answers be mixed up.
                    parent.sendTune(melodymaster._tune_zreport,parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 8;
                    return;
                case 5:
                    this.state = 6;
                    parent.sendTune(melodymaster._tune_xreport,parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 10;
                    return;
                case 6:
                    this.state = -1;
                    // Raised on every path through this job, including the path for an unmatched
                    // report type, so the caller is always told the command finished.
                    Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                    if (true) break;

                case 7:
                    this.state = 1;
                    // The answer to startReport is awaited before the report type is checked, so
                    // nothing reaches reportPort until the printer has replied.
                    this._result = (String) result[0];
                    if (true) break;

                case 8:
                    this.state = 6;
                    this._result = (String) result[0];
                    parent.sendLine(parent.buildLine(parent.printerPort,"Z" + parent.reportSuffix),parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 9;
                    return;
                case 9:
                    this.state = 6;
                    this._result = (String) result[0];
                    if (true) break;

                case 10:
                    this.state = 6;
                    this._result = (String) result[0];
                    parent.sendLine(parent.buildLine(parent.printerPort,"X" + parent.reportSuffix),parent.reportPort);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                case 11:
                    this.state = 6;
                    this._result = (String) result[0];
                    if (true) break;
            }
        }
    }
}
}
