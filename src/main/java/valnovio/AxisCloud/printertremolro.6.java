package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _lineheight = 0;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;

public void  _useraction_click(int _actionindex) throws Exception{
}
/**
 * Splits the header script, sends its lines one by one, then calls _finishsection.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printertremolro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolro parent;
anywheresoftware.b4a.BA.IterableList group;
int groupLength;
int groupIndex;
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
this.state = 4;
// Split the header script into printable lines
group = parent._scriptmaster._splitlines(ba,parent._printerscripts.Headers,parent._deviceparams.FiscalChars,parent._lineheight);
groupIndex = 0;
groupLength = group.getSize();
this.state = 5;
break;

case 5:
this.state = 4;
// An empty split list skips the loop, and _finishsection still runs through state 4.
if (groupIndex < groupLength) {
this.state = 3;
_text = BA.ObjectToString(group.Get(groupIndex));}
break;

case 3:
this.state = 6;
_text = parent._fittext(_text,parent._deviceparams.NonFiscalChars);
parent._sendline(parent._buildline(parent._textcommand,_text),parent._textsendmode);
// Pauses until answerarrivedl1 is raised, so the next line goes out only after the printer answers
// this one. At most one text line is ever outstanding.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = 5;
groupIndex = groupIndex + 1 ;
break;

case 4:
this.state = -1;
parent._finishsection();
break;
}
}
}
}
/**
 * Splits the footer script, sends its lines one by one, then calls _finishsection.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printertremolro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolro parent;
anywheresoftware.b4a.BA.IterableList group;
int groupLength;
int groupIndex;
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
this.state = 4;
// Split the footer script into printable lines
group = parent._scriptmaster._splitlines(ba,parent._printerscripts.Footers,parent._deviceparams.FiscalChars,parent._lineheight);
groupIndex = 0;
groupLength = group.getSize();
this.state = 5;
break;

case 5:
this.state = 4;
// An empty footer still reaches _finishsection through state 4.
if (groupIndex < groupLength) {
this.state = 3;
_text = BA.ObjectToString(group.Get(groupIndex));}
break;

case 3:
this.state = 6;
_text = parent._fittext(_text,parent._deviceparams.NonFiscalChars);
parent._sendline(parent._buildline(parent._textcommand,_text),parent._textsendmode);
// Same one-line-at-a-time handshake as the header, on the answerarrivedl1 event.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = 5;
groupIndex = groupIndex + 1 ;
break;

case 4:
this.state = -1;
parent._finishsection();
break;
}
}
}
}
/**
 * Sends a single Z or X report command and waits for its answer.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
String _result = "";
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobreport _job;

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
// A ReportType matching neither constant leaves state 6, so nothing is sent but CommandIsDone is
// still raised.
this.state = 6;
// Z report goes to state 3, X report to state 5
switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
}
break;

case 3:
this.state = 6;
parent._sendline(parent._buildline(parent._reportcommand,"Z"),parent._reportsendmode);
// Report answers arrive on answerarrivedl0, not the l1 event used for text lines.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 5:
this.state = 6;
parent._sendline(parent._buildline(parent._reportcommand,"X"),parent._reportsendmode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 8:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = -1;
// Runs once per job whatever the report type, after the current code returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}
}
