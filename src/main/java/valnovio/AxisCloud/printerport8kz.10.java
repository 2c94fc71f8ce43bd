package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
   
    /**
     * Each resumable sub runs as a state machine: state picks the step to run, and returning after
     * WaitFor pauses the sub until the awaited event calls resume again with its arguments in
     * result.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerport8kz parent,printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
        printermain._tprnjobnonfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // The loop lets a case that sets a new state and breaks run the next step at once, without
    // waiting; it ends only at state -1 or at a return after WaitFor.
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
// State is set to -1 first, so any step that does not pick a next state ends the sub.
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (printerconstants._commandset) printerconstants.commandSets.Get(parent.printerCommandSet);
// The text is encoded for the current command set before it is formatted, so the width limit in
// NonFiscalChars is applied to the encoded text.
_text = scriptmaster._encodetext(ba,_text,_cmdset,parent.deviceParams.NonFiscalChars);
// formatted text followed by the trailing sequences of a non-fiscal line
_s = parent._formattext(_text,parent.deviceParams.NonFiscalChars)+parent.textSuffixFirst+parent.textSuffixSecond+parent.textSuffixThird+parent.textSuffixFourth+parent.textSuffixFifth+parent.textSuffixSixth;
parent._sendcommand(parent._getcommand(parent.nonFiscalTextCommand,_s),parent.sendParams);
// The printer's reply must arrive before the job is reported as done; only then is CommandIsDone
// queued.
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
// CallSubDelayed2 queues CommandIsDone on the message loop instead of calling it directly, so it
// runs after this sub has returned.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
                public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerport8kz parent,printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
        printermain._tprnjobnonfiscalopen _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

// Opening takes three exchanges with the printer, each one waiting for its reply before the next
// command is sent: preparation, the open command, then the finishing step.
case 0:
this.state = -1;
parent._preparenonfiscalopen();
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent._sendcommand(parent._getcommand(parent.nonFiscalOpenCommand,""),parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = -1;
this._result = (String) result[0];
parent._finishnonfiscalopen();
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
                public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerport8kz parent,printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
        printermain._tprnjobnonfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

// Closing sends its commands in a fixed order, each after the reply to the one before:
// preparation, the close command, then the closing tune.
case 0:
this.state = -1;
parent._preparenonfiscalclose();
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
this._result = (String) result[0];
parent._sendcommand(parent._getcommand(parent.nonFiscalCloseCommand,""),parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = -1;
this._result = (String) result[0];
parent._playtune(melodymaster._tune_nfclose,parent.sendParams);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
this._result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
                /**
                 * When statusItem is not initialized, the sub ends at once and UserAction_Click is
                 * never queued.
                 */
                public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(valnovio.AxisCloud.printerport8kz parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        valnovio.AxisCloud.printerport8kz parent;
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
// only wait for the user's answer when a status item is available
if (parent.statusItem.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// completeSub is kept on the parent, so a later wait replaces the one stored before.
parent.completeSub = parent.statusItem.startCompleteWait(_error);
parent.__c.WaitFor("complete",ba,this,parent.completeSub);
this.state = 5;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 4;
// The complete event delivers the user's choice as an Integer, which is passed on to
// UserAction_Click.
_result = (Integer) result[0];
parent.__c.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
break;

            }
        }
    }
}
                /**
                 * These fields hold the locals and loop bounds of the answer parsing, so their
                 * values are kept from one resume to the next.
                 */
                public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerport8kz parent,String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        valnovio.AxisCloud.printerport8kz parent;
        String _rawanswer;
        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        int limit8;
        int step8;
        byte[] _mybytes = null;
        int limit15;
        int step15;
        int _localerror = 0;
        String _result = "";
        int _action = 0;
        int limit21;
        int step21;
}
public Common __c = null;
public printerstatussvitem statusItem = null;
public Common.ResumableSubWrapper completeSub = null;
public int printerCommandSet = 0;
public printermain._tdeviceparameters deviceParams = null;
public scriptmaster scriptMaster = null;
public melodymaster melodyMaster = null;
public printerconstants constants = null;
}
