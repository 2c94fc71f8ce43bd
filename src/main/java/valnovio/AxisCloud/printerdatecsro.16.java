package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;

// Resumable subroutine that sends the cash drawer open command and waits for the answer.
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
	public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdatecsro parent,printermain._tprnjobcashdraweropen _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printerdatecsro parent;
	printermain._tprnjobcashdraweropen _job;
	String _result = "";

	@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

// First entry: sends the command, registers the wait, then moves to state 1 and returns so the sub
// suspends until the answer event fires.
case 0:
this.state = -1;
parent.sendPrinterCommand(parent.buildCommand(parent.commandPrefix,"500"+parent.printerId),parent.printerId);
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
// The event's first argument carries the printer's reply as a string.
_result = (String) result[0];
// Signals CommandIsDone on a later message loop pass, never synchronously.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
}
}
}
}
}
