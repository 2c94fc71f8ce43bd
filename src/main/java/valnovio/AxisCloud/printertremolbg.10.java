package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper completeWrapper = null;

    /**
     * Resumable state machine for opening a non-fiscal receipt: state 0 starts the open, 1 sends
     * the status command, 2 clears status, 3 reports completion. State -1 means finished, so a
     * late resume does nothing.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printertremolbg parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printertremolbg parent, printermain._tprnjobnonfiscalopen job) {
            this.parent = parent;
            this._job = job;
        }

        // Each step sends a command and waits for the printer's answer before the next one.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            switch (this.state) {
                case -1:
                    return;
                case 0: {
                    // State is set to -1 before the step runs, so if the step throws, a later
                    // resume ends at case -1 instead of repeating the command.
                    this.state = -1;
                    this.parent.startNonFiscalOpen();
                    this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    // The next state is set only after WaitFor registers, so the answer event
                    // resumes at case 1.
                    this.state = 1;
                    return;
                }
                case 1: {
                    this.state = -1;
                    // Each answer is kept in _result but never checked, so the sequence moves on
                    // whatever the printer replies.
                    this._result = (String) result[0];
                    printertremolbg owner = this.parent;
                    owner.sendCommand(owner.buildCommand(owner.statusBuffer, ""), this.parent.nonFiscalTemplate);
                    this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 2;
                    return;
                }
                case 2: {
                    this.state = -1;
                    this._result = (String) result[0];
                    // Clearing status still waits for an "answerarrivedl0" event; the sequence
                    // stalls if that step raises none.
                    this.parent.clearStatus();
                    this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 3;
                    return;
                }
                case 3: {
                    this.state = -1;
                    this._result = (String) result[0];
                    // CommandIsDone is called with a delay, after this resume returns, so the
                    // caller sees completion only once the sequence is finished.
                    this.parent.__c.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Same pattern as ResumableSub_NonFiscalOpen with two steps: start the close, then send
     * closeCommandBuffer, then report CommandIsDone.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printertremolbg parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printertremolbg parent, printermain._tprnjobnonfiscalclose job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            int i = this.state;
            if (i == -1) {
                return;
            }
            if (i == 0) {
                this.state = -1;
                this.parent.startNonFiscalClose();
                this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 1;
            } else if (i == 1) {
                this.state = -1;
                this._result = (String) result[0];
                printertremolbg owner = this.parent;
                owner.sendCommand(owner.buildCommand(owner.closeCommandBuffer, ""), this.parent.nonFiscalTemplate);
                this.parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 2;
            } else if (i == 2) {
                this.state = -1;
                this._result = (String) result[0];
                this.parent.__c.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
            }
        }
    }

    /**
     * Waits for the user's choice on a printer error only when statusItem is initialized;
     * otherwise it goes straight to state 4 and ends without calling UserAction_Click.
     */
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        int _result = 0;
        printertremolbg parent;
        int _error;

        public ResumableSub_handleUserAction(printertremolbg parent, int error) {
            this.parent = parent;
            this._error = error;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        // The loop keeps running through states that break, and leaves only on
                        // return, at -1 or while waiting.
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (this.parent.statusItem.IsInitialized()) {
                            this.state = 3;
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        this.state = 4;
                        printertremolbg owner = this.parent;
                        // The waiter is stored on the owner so WaitFor can match the "complete"
                        // event from this wrapper.
                        owner.completeWrapper = owner.statusItem.createWaiter(this._error);
                        this.parent.__c.WaitFor("complete", ba, this, this.parent.completeWrapper);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 4;
                        // The event's first argument must be an Integer; any other type throws
                        // ClassCastException here.
                        this._result = ((Integer) result[0]).intValue();
                        this.parent.__c.CallSubNew2(ba, this.parent, "UserAction_Click", Integer.valueOf(this._result));
                        break;
                }
            }
        }
    }
}
