package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Each step that waits on the printer resumes only when an "answerarrivedl0" event arrives, so
 * every command must produce exactly one answer or the flow stalls.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public constants appConstants = null;
	public melodymaster melodyMaster = null;
// Resumable state machine: starts the report, plays the matching tune, sends the Z/X report and signals CommandIsDone
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportenvd parent;
String _result = "";
printermain._tprnjobreport _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._startreport();
// Waits for the start-report answer before choosing a tune, so the tune never overlaps the report
// setup.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
this._result = (String) result[0];
;
case 1:
//select
this.state = 6;
// Maps Z report to 0 and X report to 1; any other ReportType matches neither and falls through to
// state 6, finishing with CommandIsDone and no tune or report.
switch (BA.switchObjectToInt(_job.ReportType,parent.appConstants._rpt_zreport,parent.appConstants._rpt_xreport)) {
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
parent._playtune(parent.melodyMaster._tune_zreport,parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 5:
this.state = 6;
parent._playtune(parent.melodyMaster._tune_xreport,parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 6:
this.state = -1;
;
// Raised on every path, including an unknown report type, so the caller is always released.
Common.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;
;

case 8:
this.state = 6;
this._result = (String) result[0];
// The report command is "Z" followed by the printer id, e.g. id 3 gives "Z3".
parent._printlines(parent._sendreport(parent._portname,"Z"+parent._printerid),parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
this._result = (String) result[0];
;
 if (true) break;

case 10:
this.state = 6;
this._result = (String) result[0];
parent._printlines(parent._sendreport(parent._portname,"X"+parent._printerid),parent._printerid);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
this._result = (String) result[0];
;
 if (true) break;
}
    }
}
}
}
