package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public Common __c = null;
public printerstatussvitem _printerstatus = null;
public List _joblist = null;
public printerconstants _constants = null;

// Reports a lost connection, waits for the user's choice, then either retries the jobs or aborts and clears them.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(printerpos parent) {
this.parent = parent;
}
printerpos parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
this.state = 1;
parent._raiseerror(parent._constants._err_nocommunication);
// Suspends here; state 7 runs when the "useraction_click" event fires, so its first argument lands
// in result[0].
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;

case 1:
this.state = 6;
Object action = (Object)(_action);
// Retry maps to case 0 and abort to case 1; any other action matches neither, leaves state 6 and
// ends the sub with the jobs kept.
switch (BA.switchObjectToInt(action,new Object[]{parent._constants._action_retry,parent._constants._action_abort})){
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
break;

case 3:
this.state = 6;
parent._printerstatus.setStatus(parent._constants._err_starting_process);
parent._dojobs();
break;

case 5:
this.state = 6;
parent._printerstatus.setStatus(parent._constants._err_noerror);
// Aborting drops every queued job, so nothing is retried later.
parent._joblist.Clear();
break;

case 6:
this.state = -1;
break;

case 7:
this.state = 1;
// The event's first argument must be an int, since the cast fails on any other type.
_action = (int) result[0];
break;
        }
    }
}
}
}
