package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams2 = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;

public static class ResumableSub_SendFooter extends BA.ResumableSub {
public ResumableSub_SendFooter(valnovio.AxisCloud.printerexcellio parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerexcellio parent;
BA.IterableList group1;
int groupLen1;
int index1;
String _text = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // The switch is a resumable state machine. Each WaitFor returns out of resume, and the
        // next call continues from the saved state, so every state must be set before any return
        // or break.
        while (true) {
            switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// split the footer lines for the current character set
group1 = valnovio.AxisCloud.scriptmaster._buildlines(ba,parent._printerscripts.Footers,parent._deviceparams2.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
_text = parent._padtext(_text,parent._deviceparams2.NonFiscalChars)+parent._linepart1+parent._linepart2+parent._linepart3+parent._linepart4+parent._linepart5+parent._linepart6+parent._linepart7+parent._linepart8;
parent._sendline(parent._wrapline(parent._linebuffer,_text),parent._sendtarget);
// wait for the printer to answer the sent line
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 4:
this.state = -1;
// State -1 is set first, so a later resume returns at once and the footer is never finished twice.
parent._footerdone();
break;

case 5:
this.state = 4;
// An empty footer list skips straight to state 4, so the footer is marked done without sending a
// line.
if (index1<groupLen1) {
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

default:
break;
            }
        }
    }
}
}
