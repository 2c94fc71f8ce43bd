package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Printer driver whose header, footer and report jobs run as resumable state machines, each step
 * waiting for the printer's answer before sending the next command.
 */
public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _appconstants = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;


// Sends the header lines one by one, waiting for the printer's answer after each line.
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
String _text = "";
String _result = "";
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (state != -1) {
switch (state) {
case 0:
{
state = 1;
if (true) break;
}
case 1:
this.state = 5;
// The group is built once from the header scripts with the fiscal character set, but each line is
// then re-encoded with the non-fiscal set before sending.
group1 = parent._scriptmaster._buildgroup(ba,parent._printerscripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
if (true) break;

case 3:
state = 6;
_text = parent._encodetext(_text,parent._deviceparameters /*valnovio.AxisCloud.printermain._tdeviceparameters*/ .NonFiscalChars);
parent._sendtext(parent._buildline(parent._linecommand,_text),parent._linesendoption);
// Every line waits on "answerarrivedl1", so at most one header line is in flight at a time; lines
// are never sent ahead of the printer's reply.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
// The reply is stored but not checked, so a failed line does not stop the loop.
_result = (String) result[0];
 if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 5:
this.state = 4;
// An empty group skips straight to the done state, so OnSendDone is still called with nothing
// sent.
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 4:
this.state = -1;
// Called once after the last line's answer, or immediately when there were no lines.
parent._onsenddone();
 if (true) break;
}
}
}
}

// Sends the footer lines one by one, waiting for the printer's answer after each line.
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
String _text = "";
String _result = "";
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (state != -1) {
switch (state) {
case 0:
{
state = 1;
if (true) break;
}
case 1:
this.state = 5;
// Same flow as the header, but built from the footer scripts.
group1 = parent._scriptmaster._buildgroup(ba,parent._printerscripts.Footers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
if (true) break;

case 3:
state = 6;
_text = parent._encodetext(_text,parent._deviceparameters /*valnovio.AxisCloud.printermain._tdeviceparameters*/ .NonFiscalChars);
parent._sendtext(parent._buildline(parent._linecommand,_text),parent._linesendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 4:
this.state = -1;
parent._onsenddone();
 if (true) break;
}
}
}
}

// Prints a Z or X report depending on the job's report type, then signals CommandIsDone.
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printereltradebg parent;
valnovio.AxisCloud.printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (state != -1) {
switch (state) {
case 0:
{
state = 1;
// Report preparation must be acknowledged on "answerarrivedl0" before the report type is examined.
parent._preparereports();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
}
case 7:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
state = 6;
// Only the Z and X report constants are handled; any other report type falls through to the final
// state and just signals completion.
switch (BA.switchObjectToInt(_job.ReportType,parent._appconstants /*valnovio.AxisCloud.constants*/ ._rpt_zreport,parent._appconstants /*valnovio.AxisCloud.constants*/ ._rpt_xreport)) {
case 0: {
state = 3;
if (true) break;
}
case 1: {
state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
// The tune is played and its answer awaited before the report command, so the sound finishes
// before printing starts.
parent._playtune(parent._melodymaster /*valnovio.AxisCloud.melodymaster*/ ._tune_zreport,parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
// Report command argument "0" is sent for the Z report.
parent._sendtext(parent._buildline(parent._reportcommand,"0"),parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 6;
parent._playtune(parent._melodymaster /*valnovio.AxisCloud.melodymaster*/ ._tune_xreport,parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 6;
_result = (String) result[0];
// Report command argument "2" is sent for the X report.
parent._sendtext(parent._buildline(parent._reportcommand,"2"),parent._reportsendoption);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 6:
this.state = -1;
// Posted delayed, so CommandIsDone runs after this sub returns. It always fires, whatever the
// answers were.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
}
}
}
}
}
