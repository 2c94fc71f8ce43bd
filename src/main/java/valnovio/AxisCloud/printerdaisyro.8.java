package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/*
 * Resumable subroutine that waits for the status item to finish a user action
 * and then hands the result on to "UserAction_Click".
 */
public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper waitWrapper = null;

    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(printerdaisyro parent, int errorCode) {
            this.parent = parent; this._error = errorCode;
        }
        printerdaisyro parent; int _error; int _result = 0;

        @Override public void resume(BA ba, Object[] os) throws Exception {
            while (true) { switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    // The action only runs when the status item is initialized. Otherwise the sub
                    // goes straight to state 4 and ends without calling UserAction_Click.
                    if (parent.statusItem.IsInitialized()) { state = 3; }
                    break;
                case 3:
                    state = 4;
                    parent.waitWrapper = parent.statusItem.startUserAction(_error);
                    Common.WaitFor("complete", ba, this, parent.waitWrapper);
                    // Suspends here. The framework calls resume again with state 5 once the
                    // wrapper raises "complete", and os then holds the event's arguments.
                    state = 5; return;
                case 5:
                    state = 4;
                    // The first "complete" argument has to be an Integer, or the cast throws.
                    _result = (Integer) os[0];
                    // This is delayed, so UserAction_Click runs after this sub has finished, not
                    // inside it.
                    Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                    break;
                case 4:
                    state = -1;
                    break;
            } }
        } }
}
