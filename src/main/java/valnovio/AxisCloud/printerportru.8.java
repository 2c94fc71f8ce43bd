package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
public Common __c = null;
public int escPosCode = 0;
public printermain._printerscripts printerScripts = null;
public printermain._tdeviceparameters deviceParams = null;
public scriptmaster scriptMaster = null;
public constants consts = null;
public melodymaster melodyMaster = null;

public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(printerportru parent) {
this.parent = parent;
}
printerportru parent;
String _text = "";
String _result = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;

/**
 * Footer state machine: state 1 parses the footers once, 5 tests the index, 3 sends one line and
 * suspends, 7 stores the reply, 6 advances. The loop always ends in state 4.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;
}case 0:
this.state = 1;
if (true) break;

case 1:
// loop over the footer lines produced by the script parser
this.state = 4;
// Footers are parsed once up front, so groupLen1 is fixed for the whole loop. An empty list goes
// straight to _finishfooter.
group1 = parent.scriptMaster._parsescript(ba,parent.printerScripts.Footers,parent.deviceParams.FiscalChars,parent.escPosCode);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
// Only the text from the parser is converted with NonFiscalChars. The seven text parameters are
// appended after conversion, unchanged.
_text = parent._convertchars(_text,parent.deviceParams.NonFiscalChars)+parent.textParam1+parent.textParam2+parent.textParam3+parent.textParam4+parent.textParam5+parent.textParam6+parent.textParam7;
parent._sendcommand(parent._buildcommand(parent.textCommand,_text),parent.textSendOption);
// The next line is not sent until answerarrivedl1 fires, so each footer line waits for the device
// reply to the previous one.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
// The reply is stored but never checked, so a failed line does not stop the remaining footers.
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
parent._finishfooter();
if (true) break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;
}
}
}
}
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(printerportru parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
printerportru parent;
printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;
}case 0:
this.state = 1;
parent._startreport();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
// choose between Z-report and X-report
this.state = 6;
// A ReportType other than Z or X matches neither case and falls through to state 6. CommandIsDone
// is still raised without any report command being sent.
switch (BA.switchObjectToInt(_job.ReportType,parent.consts._rpt_zreport,parent.consts._rpt_xreport)) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 5;
 break; }
}
if (true) break;

case 3:
this.state = 6;
// The tune is played and its reply awaited before the report command is sent.
parent._playtune(parent.melodyMaster._tune_zreport,parent.tuneOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent.reportCommand,"Z"+parent.reportParam),parent.reportSendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 6;
parent._playtune(parent.melodyMaster._tune_xreport,parent.tuneOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 6;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent.reportCommand,"X"+parent.reportParam),parent.reportSendOption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 6:
this.state = -1;
// CommandIsDone is raised on every path through the switch, with an empty string.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

}
}
}
}
}
