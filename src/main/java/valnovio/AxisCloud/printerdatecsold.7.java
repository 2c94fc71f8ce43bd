package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public int printerCommandSet;
	public printermain._printerscripts printerScripts;
	public printermain._tdeviceparameters programData;
	public scriptmaster scriptMaster;
	public constants appConstants;
	public melodymaster melodyMaster;
/**
 * Resumable state machine that sends each scripted header line and waits for its reply before
 * sending the next, so only one command is ever outstanding on channel L1.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
BA.IterableList group1;
int groupLen1,index1;
String _text = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//for each header line produced by the script
this.state = 5;
group1 = scriptmaster._getscriptlines(ba,parent.printerScripts.Headers,parent.programData.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
break;

case 6:
this.state = 5;
index1++;
break;

case 3:
this.state = 6;
_text = parent._encodetext(_text,parent.programData.NonFiscalChars);
parent._sendbytes(parent._buildcommand(parent.textCommand,_text),parent.answerEventL1);
// The reply arrives through the answerarrivedl1 event; returning after WaitFor suspends the loop
// until then, and state 7 is where it resumes.
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
// The reply is stored but not checked, so a failed line does not stop the remaining lines from
// being sent.
_result = (String) result[0];
break;

case 4:
//all lines sent
this.state = -1;
// Runs only after every line is answered, and also at once when the script yields no lines.
parent._continuejob();
break;
}
}
}
}
/**
 * Same flow as SendHeader, driven by the footer script instead of the header script.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
BA.IterableList group1;
int groupLen1,index1;
String _text = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//for each footer line produced by the script
this.state = 5;
group1 = scriptmaster._getscriptlines(ba,parent.printerScripts.Footers,parent.programData.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
break;

case 6:
this.state = 5;
index1++;
break;

case 3:
this.state = 6;
_text = parent._encodetext(_text,parent.programData.NonFiscalChars);
parent._sendbytes(parent._buildcommand(parent.textCommand,_text),parent.answerEventL1);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 4:
//all lines sent
this.state = -1;
parent._continuejob();
break;
}
}
}
}
/**
 * Prints a Z or X report on channel L0: a status request first, then a tune, then the report
 * command, each waiting for its answer.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printerdatecsold parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsold parent;
valnovio.AxisCloud.printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The status answer is read but not checked, so the report goes ahead whatever status comes back.
parent._requeststatus();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_result = (String) result[0];
break;

case 1:
//select
this.state = 6;
// Zero matches the Z report and one the X report; any other type has no matching case and goes
// straight to state 6 without printing.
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
break;

case 3:
//Z report
this.state = 6;
parent._playtune(parent.melodyMaster._tune_zreport,parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 8:
this.state = 6;
_result = (String) result[0];
// The Z report sends the parameter "0"; the X report further down sends "2".
parent._sendbytes(parent._buildcommand(parent.reportCommand,"0"),parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 6;
_result = (String) result[0];
break;

case 5:
//X report
this.state = 6;
parent._playtune(parent.melodyMaster._tune_xreport,parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 10:
this.state = 6;
_result = (String) result[0];
parent._sendbytes(parent._buildcommand(parent.reportCommand,"2"),parent.answerEventL0);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = -1;
// Posted through CallSubDelayed2 so CommandIsDone runs after this sub returns, and it is reached
// for every report type, including unknown ones.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}
}
