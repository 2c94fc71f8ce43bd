package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printertremolro extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public printerstatussvitem statusItem = null;
    /**
     * This is replaced on every handleUserAction with the waiter of the newest prompt.
     */
    public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper completeWaiter = null;

// Opens a non-fiscal receipt; each step waits for the printer's answer.
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printertremolro parent,printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
printermain._tprnjobnonfiscalopen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._preparenonfiscalopen();
// The next step runs only after the printer answers, so the prepare, open and finish commands
// never overlap.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
// The state is set after WaitFor registers; the answer re-enters resume at state 1 with the reply
// in result[0].
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._opennonfiscalcommand, ""), parent._sendparameter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
parent._finishnonfiscalopen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
// This is queued rather than called directly, so CommandIsDone runs only after this sub has
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
}
}
}
}

// Closes a non-fiscal receipt; each step waits for the printer's answer.
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printertremolro parent,printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
printermain._tprnjobnonfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._preparenonfiscalclose();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._closenonfiscalcommand, ""), parent._sendparameter);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
}
}
}
}

// Lets the status item handle the error and forwards the chosen action to UserAction_Click.
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printertremolro parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printertremolro parent;
int _error;
int _result = 0;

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
this.state = 4;
// Without an initialized status item the sub goes straight to state 4 and ends, and
// UserAction_Click is never called.
if (parent.statusItem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// This is stored on the parent and passed to WaitFor, so only a complete event from this waiter
// resumes the sub.
parent.completeWaiter = parent.statusItem.buildCommand(_error);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent.completeWaiter);
this.state = 5;
return;
case 5:
this.state = 4;
// The complete event must deliver an Integer action code, or this cast throws.
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent,"UserAction_Click",_result);
if (true) break;

case 4:
this.state = -1;
if (true) break;
}
}
}
}
}
