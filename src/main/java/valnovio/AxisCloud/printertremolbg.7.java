package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Resumable routines that send the script headers and footers line by line,
// and the routine that runs an X or Z report command.
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._printerscripts printerScripts = null;
    public printermain._tdeviceparameters deviceParameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
    public valnovio.AxisCloud.constants _constants = null;

public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;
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
// split the header script into the lines to send
this.state = 4;
this.group1 = scriptmaster._buildgroups(ba,parent.printerScripts.Headers,parent.deviceParameters.FiscalChars,parent.printerCommandSet);
this.index1 = 0;
this.groupLen1 = group1.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
// Each line is cleaned against NonFiscalChars, although the groups were built using FiscalChars.
_text = parent._cleantext(_text,parent.deviceParameters.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent._printtextcommand,_text),parent._altcommandset);
// wait for the printer's answer before the next line
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
// Returning here suspends the routine; state 7 picks up the answer and state 6 moves to the next
// line, so only one line is ever in flight.
this.state = 7;
return;

case 4:
this.state = -1;
parent._oncomplete();
break;

case 5:
this.state = 4;
// When the script yields no groups, groupLen1 is 0 and the loop ends at once, so _oncomplete still
// runs with nothing printed.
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
// The answer is stored but never checked, so a line is followed by the next one whatever the
// printer replied.
_result = (String) result[0];
break;

            }
        }

    }
}
public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
anywheresoftware.b4a.BA.IterableList group1;
int groupLen1;
int index1;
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
// split the footer script into the lines to send
this.state = 4;
// Same order as the header: build the groups, then send one line per answer.
this.group1 = scriptmaster._buildgroups(ba,parent.printerScripts.Footers,parent.deviceParameters.FiscalChars,parent.printerCommandSet);
this.index1 = 0;
this.groupLen1 = group1.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
_text = parent._cleantext(_text,parent.deviceParameters.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent._printtextcommand,_text),parent._altcommandset);
// wait for the printer's answer before the next line
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 4:
this.state = -1;
parent._oncomplete();
break;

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
_result = (String) result[0];
break;

            }
        }

    }
}
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printertremolbg parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
printermain._tprnjobreport _job;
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
this.state = 6;
// An unknown report type maps to neither branch, so the state stays 6 and the routine signals
// CommandIsDone without sending anything.
switch (BA.switchObjectToInt(_job.ReportType,new Object[]{constants._rpt_zreport,constants._rpt_xreport})) {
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
// The Z and X branches differ only in the letter passed to _buildcommand; both send with
// _reportoptions and wait on answerarrivedl0, not answerarrivedl1.
parent._sendcommand(parent._buildcommand(parent._altcommandset,"Z"),parent._reportoptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 5:
this.state = 6;
parent._sendcommand(parent._buildcommand(parent._altcommandset,"X"),parent._reportoptions);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 6:
this.state = -1;
// The routine reports completion through a delayed call to CommandIsDone rather than _oncomplete,
// so the caller sees it only after this resume returns.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 8:
this.state = 6;
_result = (String) result[0];
break;

            }
        }

    }
}
}
