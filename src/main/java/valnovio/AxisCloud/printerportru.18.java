package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Resumable state machine for opening the cash drawer: state 0 sends the command and suspends,
 * state 1 runs when the printer's answer arrives.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerportru parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// send the cash drawer open command and wait for the printer's answer
parent._sendcommand(parent._buildcommand(parent._printerhandle,"500"+parent._cashdrawercode),parent._cashdrawercode);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
// The next state must be set before returning, so the resumed call continues at the answer
// handling instead of resending.
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
// Delayed call with an empty argument tells the parent the command finished, whatever the answer
// was.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}
}
