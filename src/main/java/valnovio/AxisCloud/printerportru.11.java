package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

/**
 * Driver for a printer reached over a serial-style port. Each job runs as a resumable sub that
 * sends one frame, waits for "answerarrivedl0", and ends by raising CommandIsDone so the next job
 * can start.
 */
public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper waitSub = null;
    /**
     * Key into printerConstants.commandSets; NonFiscalPrintText casts the looked-up value straight
     * to _commandset, so this must match a stored set.
     */
    public int escPosCode = 0;
    public printermain._tdeviceparameters deviceParams = null;
    public scriptmaster scriptMaster = null;
    public melodymaster melodyMaster = null;
    public printerconstants printerConstants = null;
    /**
     * Holds the parsing state of GetAnswer; the limit/step pairs are loop bounds kept as fields so
     * they survive each suspension.
     */
    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
        public ResumableSub_GetAnswer(valnovio.AxisCloud.printerportru parent,String _rawanswer) {
            this.parent = parent;
            this._rawanswer = _rawanswer;
        }
        valnovio.AxisCloud.printerportru parent;
        String _rawanswer;
        String _s = "";
        ByteConverter _bconv = null;
        int _i = 0;
        int _j = 0;
        int limit8;
        int step8;
        int limit15;
        int step15;
        int limit21;
        int step21;
        byte[] _mybytes = null;
        int _localerror = 0;
        String _result = "";
        int _action = 0;
    }
    /**
     * Prints one block of non-fiscal text in a single frame, then waits for one answer.
     */
    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
        public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerportru parent,printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
        printermain._tprnjobnonfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// Fetched fresh on every job, so a change to escPosCode affects the very next print.
_cmdset = (printerconstants._commandset)(parent.printerConstants.commandSets.Get(parent.escPosCode));
// format the text for the command set of the printer
_text = parent.scriptMaster.formatNonFiscal(ba,_text,_cmdset,parent.deviceParams.NonFiscalChars);
// The text is encoded with the same NonFiscalChars used for formatting, and the seven trailers are
// always appended in this fixed order, even when they are empty.
_s = parent._encodetext(_text,parent.deviceParams.NonFiscalChars)+parent.firstTextTrailer+parent.secondTextTrailer+parent.thirdTextTrailer+parent.fourthTextTrailer+parent.fifthTextTrailer+parent.sixthTextTrailer+parent.seventhTextTrailer;
parent._senddata(parent._buildframe(parent.printTextCommand,_s),parent.commandTimeout);
// State becomes 1 only after WaitFor is registered, so the answer event resumes into case 1.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
// Delayed rather than direct, so the caller's queue advances after this sub has returned.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

                }
            }
        }
    }

    /**
     * Opening is three steps, each gated on a printer answer: start non-fiscal mode, send the open
     * command, then initialise the printer. Sending the next frame before the answer would overlap
     * commands.
     */
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
        public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerportru parent,printermain._tprnjobnonfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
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
parent._startnonfiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._senddata(parent._buildframe(parent.nonFiscalOpenCommand,""),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._initprinter();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

                }
            }
        }
    }

    /**
     * Mirror of NonFiscalOpen: end non-fiscal mode, send the close command, then play the close
     * tune, each waiting for its answer before the next.
     */
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
        public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerportru parent,printermain._tprnjobnonfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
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
parent._endnonfiscal();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._senddata(parent._buildframe(parent.nonFiscalCloseCommand,""),parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._playtune(parent.melodyMaster._tune_nfclose,parent.commandTimeout);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

                }
            }
        }
    }

    // Shows the status dialog, if there is one, and passes the user's choice on to UserAction_Click
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
        public ResumableSub_handleUserAction(valnovio.AxisCloud.printerportru parent,int _error) {
            this.parent = parent;
            this._error = _error;
        }
        valnovio.AxisCloud.printerportru parent;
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

// Without an initialized statusItem the sub ends at state 4, and neither the dialog nor
// UserAction_Click happens.
case 1:
this.state = 4;
if (parent.statusItem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.waitSub = parent.statusItem._showstatus(_error);
// Waits on this particular waitSub, so only its own "complete" event resumes this sub.
parent.__c.WaitFor("complete", ba, this, parent.waitSub);
this.state = 5;
return;
case 5:
this.state = 4;
// The dialog's answer arrives as an Integer; the cast fails if complete is raised with another
// type.
_result = (Integer) result[0];
parent.__c.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
if (true) break;

case 4:
this.state = -1;
if (true) break;

                }
            }
        }
    }

}
