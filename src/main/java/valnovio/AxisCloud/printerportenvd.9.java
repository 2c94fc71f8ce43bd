package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Holds the printer script, device parameters and command set that SendHeader and SendFooter read
 * when they build and send the header and footer lines.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public int printerCommandSet = 0;
public printermain._printerscripts printerScripts = null;
public printermain._tdeviceparameters deviceParameters = null;
public scriptmaster scriptMaster = null;
    /**
     * Resumable state machine: each value of state is one step, and a return suspends it until the
     * awaited event resumes it with that event's result.
     */
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(valnovio.AxisCloud.printerportenvd parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerportenvd parent;
        String _text = "";
        String _result = "";
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
if (true) break;

case 1:
// split the header script into lines and start iterating
this.state = 4;
group1 = parent.scriptMaster.splitLines(ba,parent.printerScripts.Headers,parent.deviceParameters.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
// Each line is formatted against the non-fiscal width and then gets the comment, tag, fiscal
// markers and line ending appended in this fixed order.
_text = parent.formatLine(_text,parent.deviceParameters.NonFiscalChars)+parent.comment+parent.tag+parent.startFiscTag+parent.endFiscTag+parent.startFiscComment+parent.endFiscComment+parent.endLine;
parent.sendLine(parent.buildLine(parent.sendMode,_text),parent._onsendcomplete);
// wait for the printer's answer before sending the next line
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
// The answer is stored but never checked, so a failing line does not stop the remaining lines from
// being sent.
_result = (String) result[0];
if (true) break;

case 5:
// loop condition: take the next line while any remain
this.state = 4;
// An empty script gives groupLen1 = 0, so the loop goes straight to case 4 and onSendComplete
// still runs once.
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 4:
this.state = -1;
// Called once after the last line has been answered.
parent.onSendComplete();
if (true) break;
        }
    }
}
    }
/**
 * Same flow as SendHeader, but it sends the footer script instead.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(valnovio.AxisCloud.printerportenvd parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerportenvd parent;
        String _text = "";
        String _result = "";
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
if (true) break;

case 1:
// split the footer script into lines and start iterating
this.state = 4;
group1 = parent.scriptMaster.splitLines(ba,parent.printerScripts.Footers,parent.deviceParameters.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_text = parent.formatLine(_text,parent.deviceParameters.NonFiscalChars)+parent.comment+parent.tag+parent.startFiscTag+parent.endFiscTag+parent.startFiscComment+parent.endFiscComment+parent.endLine;
parent.sendLine(parent.buildLine(parent.sendMode,_text),parent._onsendcomplete);
// wait for the printer's answer before sending the next line
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 5:
// loop condition: take the next line while any remain
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 4:
this.state = -1;
parent.onSendComplete();
if (true) break;
        }
    }
}
    }
}
