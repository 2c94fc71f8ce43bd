package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

import net.valnovio.b4ahttplib.MainActivity;

/**
 * Coroutine-style printer client: each ResumableSub is a state machine whose resume() loops over
 * "state" until it reaches -1 or returns to wait for an event.
 */
public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper resumableSub = null;
    public List items = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public StringBuilderWrapper outputBuilder = null;
    public String baseUrl = "";
    public printerconstants printerConstants = null;
    /**
     * Runs when the connection fails; asks the user to retry or abort, and either resends the raw
     * item list or clears it.
     */
    public static class ResumableSub_OK3_ConnectionFailed extends BA.ResumableSub {
        public ResumableSub_OK3_ConnectionFailed(printermeshtera parent,String _response) {
            this.parent = parent;
            this._response = _response;
        }
        printermeshtera parent;
        String _response;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent._handleuseraction(printerconstants._err_nocommunication);
                        // resumes in state 7 with the action the user picked
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        // Retry maps to index 0 and abort to index 1; any other action leaves
                        // state 6, so nothing is resent or cleared.
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        break;
                    case 3:
                        // retry: resend the pending items
                        this.state = 6;
                        // Status is reset to no-error before resending so the status item does not
                        // keep showing the earlier failure while the retry is in flight.
                        parent.statusItem._setstatus(printerconstants._err_noerror);
                        // This retry posts items.ToString(), while the response-failure retry
                        // posts a body built from outputBuilder, so the two paths can send
                        // different payloads.
                        parent.httpActivity.PostString2(parent.baseUrl + parent.endpoint, parent.connectionParameters.UserID, parent._encodepassword(parent.connectionParameters.Password), parent.items.ToString());
                        break;
                    case 5:
                        // abort: drop the pending items
                        this.state = 6;
                        parent.items.Clear();
                        break;
                    case 6:
                        this.state = -1;
                        break;
                    case 7:
                        this.state = 1;
                        // The event argument arrives boxed; the cast requires the UserAction_Click
                        // caller to pass an Integer.
                        _action = (Integer) result[0];
                        break;
                }
            }
        }
    }
    /**
     * Runs when the server answers with an error; stores the response, optionally shows it, then
     * asks the user to retry or abort.
     */
    public static class ResumableSub_OK3_ResponseFailed extends BA.ResumableSub {
        public ResumableSub_OK3_ResponseFailed(printermeshtera parent,String _response) {
            this.parent = parent;
            this._response = _response;
        }
        printermeshtera parent;
        String _response;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The response is stored before any dialog so it is kept even when
                        // showErrors is false.
                        parent.lastResponse = _response;
                        break;
                    case 1:
                        this.state = 6;
                        if (parent.showErrors) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // MsgboxAsync does not block, so the user action prompt in state 6 follows
                        // without waiting for this box to close.
                        Common.MsgboxAsync(BA.ObjectToCharSequence(_response), BA.ObjectToCharSequence("OK3 Response Error"), ba);
                        break;
                    case 6:
                        this.state = 7;
                        // The user prompt always uses the no-communication error code here, even
                        // though the server did respond.
                        parent._handleuseraction(printerconstants._err_nocommunication);
                        // resumes in state 13 with the action the user picked
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 13;
                        return;
                    case 7:
                        this.state = 12;
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                this.state = 9;
                                break;
                            case 1:
                                this.state = 11;
                                break;
                        }
                        break;
                    case 9:
                        // retry: resend the built output
                        this.state = 12;
                        parent.statusItem._setstatus(printerconstants._err_noerror);
                        parent.httpActivity.PostString2(parent.baseUrl + parent.endpoint, parent.connectionParameters.UserID, parent._encodepassword(parent.connectionParameters.Password), parent._buildrequestbody(BA.ObjectToString(parent.outputBuilder)));
                        break;
                    case 11:
                        // abort: drop the pending items
                        this.state = 12;
                        parent.items.Clear();
                        break;
                    case 12:
                        this.state = -1;
                        break;
                    case 13:
                        this.state = 7;
                        _action = (Integer) result[0];
                        break;
                }
            }
        }
    }
    /**
     * Asks the status item for a user action and forwards the answer as a UserAction_Click event
     * to whichever OK3 sub is waiting.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(printermeshtera parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        printermeshtera parent;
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
                        break;
                    case 1:
                        this.state = 4;
                        // If the status item is not initialized the sub ends without raising
                        // UserAction_Click, so a waiting OK3 sub is never resumed.
                        if (parent.statusItem.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // The returned sub is kept on the parent so WaitFor can match its
                        // "complete" event.
                        parent.resumableSub = parent.statusItem._askuseraction(_error);
                        Common.WaitFor("complete", ba, this, parent.resumableSub);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 4;
                        this._result = (Integer) result[0];
                        // hand the chosen action to the waiting OK3 sub
                        Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                        break;
                }
            }
        }
    }
}
