package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;

public class printereltradebg 
    extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator {
public anywheresoftware.b4a.keywords.Common __c = null;
 

public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
	public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printereltradebg parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printereltradebg parent;
	valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
	String _result = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = -1;
 // send the cash drawer command, then wait for the printer's answer
parent._sendbytes(parent._buildframe(parent._port,"500"+parent._code),parent._code);
// Suspends here and returns; the next resume call arrives in state 1 with the answer event's
// arguments in result.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
// The first event argument is the printer's reply, cast to String.
_result = (String) result[0];
;
// Raises CommandIsDone later on the parent's queue rather than calling it directly.
parent.__c.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
}
