package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;

    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobcashdraweropen _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerportenvd parent;
		printermain._tprnjobcashdraweropen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    // Each pass of the loop runs one step, and a step either returns to wait or sets state -1 so
    // the next pass exits.
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0: {
// send the drawer-open command and wait for the printer's answer
this.state = -1;
parent.sendCommand(parent.buildCommand(parent._printerport,"500"+parent._commandprefix),parent._commandprefix);
Common.WaitFor("answerarrivedl0", ba, this, null);
// Resumption continues at state 1 once the "answerarrivedl0" event fires, with the event's
// arguments in result.
this.state = 1;
return;
            }
            case 1:
this.state = -1;
_result = (String) result[0];
// Completion is signalled through a delayed call, so CommandIsDone runs after this resume returns.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 break;
        }
    }
}
    }
}
