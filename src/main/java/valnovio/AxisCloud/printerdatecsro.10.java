package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;

    //Globals declaration
    public printerstatussvitem statusItem = null; //class dependency
    public Common.ResumableSubWrapper completeWrapper = null;
    public int printerCommandSet = 0;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public melodymaster melodyMaster = null;
    public printerconstants printerConstants = null;
    //endof dependency-related globals

    // Sends the non-fiscal text command and waits for the printer's answer.
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";
        printerdatecsro parent;
        printermain._tprnjobnonfiscalprinttext _job;

        public ResumableSub_NonFiscalPrintText(printerdatecsro parent, printermain._tprnjobnonfiscalprinttext job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        // Setting the state to -1 before the step means the loop ends unless a
                        // later line picks the next state, so an exception or a missing assignment
                        // cannot repeat a step.
                        this.state = -1;
                        _s = "";
                        _text = _job.Text;
                        // printerCommandSet is used as the index into commandSets, so it must name
                        // an existing entry.
                        _cmdset = (printerconstants._commandset) printerconstants.commandSets.Get(parent.printerCommandSet);
                        // The text is converted for the command set before formatting, so
                        // formatText sees the printer-side characters and the NonFiscalChars limit
                        // applies to them.
                        _text = scriptmaster.convertText(ba, _text, _cmdset, parent.deviceParameters.NonFiscalChars);
                        // The seven suffixes are appended in fixed order after the formatted text,
                        // and the whole string is the payload of one command.
                        _s = parent.formatText(_text, parent.deviceParameters.NonFiscalChars)
                                + parent.textSuffix1
                                + parent.textSuffix2
                                + parent.textSuffix3
                                + parent.textSuffix4
                                + parent.textSuffix5
                                + parent.textSuffix6
                                + parent.textSuffix7;
                        parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalText, _s), parent.commandFlags);
                        // The state is set only after WaitFor registers the wait, and the method
                        // returns so the answer resumes this object in case 1.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        // os[0] is the answer passed by the "answerarrivedl0" event; it is stored
                        // but not checked here.
                        _result = (String) os[0];
                        // CommandIsDone is raised with a delay, so the caller's next job starts
                        // after this resume returns.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    }

    // Opens a non-fiscal receipt: a preparing command, the open command and a follow-up command, each awaiting an answer.
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        String _result = "";
        printerdatecsro parent;
        printermain._tprnjobnonfiscalopen _job;

        public ResumableSub_NonFiscalOpen(printerdatecsro parent, printermain._tprnjobnonfiscalopen job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        // This wait assumes beforeNonFiscalOpen sends something the printer
                        // answers; if nothing is sent, no "answerarrivedl0" event arrives and the
                        // job never finishes.
                        parent.beforeNonFiscalOpen();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        _result = (String) os[0];
                        // The open command is sent only after the preparing step's answer, so the
                        // printer handles one command at a time.
                        parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalOpen, ""), parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    }
                    case 2: {
                        this.state = -1;
                        _result = (String) os[0];
                        // As with the preparing step, this wait needs afterNonFiscalOpen to send
                        // something that produces an answer.
                        parent.afterNonFiscalOpen();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    }
                    case 3: {
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    }

    // Closes a non-fiscal receipt and plays the closing melody, each step awaiting an answer.
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        String _result = "";
        printerdatecsro parent;
        printermain._tprnjobnonfiscalclose _job;

        public ResumableSub_NonFiscalClose(printerdatecsro parent, printermain._tprnjobnonfiscalclose job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        // The close command waits for the answer to the preparing step, in the
                        // same one-at-a-time order as the open job.
                        parent.beforeNonFiscalClose();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        _result = (String) os[0];
                        parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalClose, ""), parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    }
                    case 2: {
                        this.state = -1;
                        _result = (String) os[0];
                        // The melody is played after the close command's answer and has its own
                        // answer to wait for before CommandIsDone.
                        parent.playMelody(melodymaster._tune_nfclose, parent.commandFlags);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    }
                    case 3: {
                        this.state = -1;
                        _result = (String) os[0];
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    }

    // Asks the user how to handle the error (when the status item is initialized) and reports the chosen action.
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        int _result = 0;
        printerdatecsro parent;
        int _error;

        public ResumableSub_handleUserAction(printerdatecsro parent, int error) {
            this.parent = parent;
            this._error = error;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = 1;
                        break;
                    }
                    case 1: {
                        // State 4 ends the job, so with an uninitialized status item no question
                        // is asked and UserAction_Click is never raised.
                        this.state = 4;
                        if (parent.statusItem.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    }
                    case 3: {
                        this.state = 4;
                        // The wrapper is kept on the parent so the "complete" event can be matched
                        // to this wait.
                        parent.completeWrapper = parent.statusItem.askUserAction(_error);
                        Common.WaitFor("complete", ba, this, parent.completeWrapper);
                        this.state = 5;
                        return;
                    }
                    case 4: {
                        this.state = -1;
                        break;
                    }
                    case 5: {
                        this.state = 4;
                        // The value returned by askUserAction arrives boxed in os[0] and is
                        // unboxed to int here; a null result would throw.
                        _result = (Integer) os[0];
                        // The chosen action is raised with a delay, so the handler runs after this
                        // resume has ended in state 4.
                        Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds the state for processing one raw printer answer; the limit and step fields keep loop
     * bounds between resumes.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        int limit15;
        int limit21;
        int limit8;
        int step15;
        int step21;
        int step8;
        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        byte[] _mybytes = null;
        int _localerror = 0;
        String _result = "";
        int _action = 0;
        printerdatecsro parent;
        String _rawanswer;

        public ResumableSub_GetAnswer(printerdatecsro parent, String rawAnswer) {
            this.parent = parent;
            this._rawanswer = rawAnswer;
        }
    }

}
