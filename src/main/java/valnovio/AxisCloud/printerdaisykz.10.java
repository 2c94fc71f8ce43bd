package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

/**
 * Resumable state machine for opening a fiscal receipt; the session is cleared and its answer
 * awaited before the open command is built and sent.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {

    public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerdaisykz parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdaisykz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
_s = "";
parent._clearsession();
// The state is set to 9 before returning, so the answer to the session clear resumes at 9, which
// then moves on to choosing the receipt suffix in state 1.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 1:
this.state = 8;
// Sale -> 3, refund -> 5, any other receipt type -> 7
switch (BA.switchObjectToInt(_job.ReceiptType, valnovio.AxisCloud.printerconstants._rt_sale, valnovio.AxisCloud.printerconstants._rt_refund)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
default:
this.state = 7;
break;
}
 if (true) break;

case 3:
this.state = 8;
_s = "";
 if (true) break;

case 5:
this.state = 8;
// Refund receipts carry the ",R" flag
_s = ",R";
 if (true) break;

case 7:
this.state = 8;
_s = "";
 if (true) break;

case 8:
this.state = -1;
// The payload is UserID, Password and "1" joined by the delimiter, plus the receipt suffix, e.g.
// "1<delim>pass<delim>1,R" for a refund.
parent.sendRequest(parent.buildRequest(parent._commandname,parent._connectionparameters.UserID+parent._delimiter+parent._connectionparameters.Password+parent._delimiter+"1"+_s),parent._delimiter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 9:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 10:
this.state = -1;
_result = (String) result[0];
parent.clearResponse();
// Completion is signalled only after a third answer, the one that follows clearResponse.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised through CallSubDelayed2 and fires after this sub returns, with an empty
// string argument.
Common.CallSubDelayed2(ba, parent, "CommandIsDone",(Object)(""));
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
/**
 * Resumable state machine for closing a fiscal receipt: it clears the fiscal state, sends the
 * close command, then plays the close tune, waiting for an answer after each step in that order.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {

    public ResumableSub_FiscalClose(valnovio.AxisCloud.printerdaisykz parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdaisykz parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = -1;
parent.clearFiscalState();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent.sendRequest(parent.buildRequest(parent._closecommand,""),parent._delimiter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// The tune is sent only after the answer to the close command has arrived.
parent.sendTune(parent._melodymaster._tune_fclose,parent._delimiter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone",(Object)(""));
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
}
