package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public printerstatussvitem _statusitem = null;
	public Common.ResumableSubWrapper _completewaiter = null;
	public melodymaster _melodymaster = null;

    // Opens a non-fiscal receipt; every step waits for the printer's answer before the next one.
    public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
		public ResumableSub_NonFiscalOpen(printerdatecsge parent,printermain._tprnjobnonfiscalopen job) {
			this.parent = parent;
			this._job = job;
		}
		printerdatecsge parent;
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
parent._resetnonfiscal();
// The state is set after WaitFor returns, so the answer event resumes at the next case; the reply
// is read into _result but never checked.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmd_nonfiscal_open, ""), parent._ardwradapter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
parent._startnonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised through CallSubDelayed2, so the caller finishes its current event before
// learning the receipt is open.
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
    }

    // Closes a non-fiscal receipt and plays the closing tune.
    public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
		public ResumableSub_NonFiscalClose(printerdatecsge parent,printermain._tprnjobnonfiscalclose job) {
			this.parent = parent;
			this._job = job;
		}
		printerdatecsge parent;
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
parent._finishnonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmd_nonfiscal_close, ""), parent._ardwradapter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// The tune plays only after the close command has been answered, and CommandIsDone fires only
// after the tune's own answer arrives.
parent._playmelody(melodymaster._tune_nfclose, parent._ardwradapter);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
    }

    // Asks the user how to handle a printer error and reports the chosen action.
    public static class ResumableSub_handleUserAction extends BA.ResumableSub {
		public ResumableSub_handleUserAction(printerdatecsge parent,int error) {
			this.parent = parent;
			this._error = error;
		}
		printerdatecsge parent;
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
// If _statusitem is not initialized, the user is never asked and UserAction_Click is never raised;
// the sub just ends.
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// The waiter is kept on the parent while the prompt is open, so other code can complete it.
parent._completewaiter = parent._statusitem._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent._completewaiter);
this.state = 5;
return;

case 5:
this.state = 4;
// The "complete" event delivers the chosen action as an Integer; UserAction_Click receives it
// unchanged.
_result = (Integer) result[0];
Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
    }

    public static class ResumableSub_GetAnswer extends BA.ResumableSub {
		public ResumableSub_GetAnswer(printerdatecsge parent,String rawAnswer) {
			this.parent = parent;
			this._rawanswer = rawAnswer;
		}
		printerdatecsge parent;
		String _rawanswer;
		String _s = "";
		ByteConverter _bconv = null;
		int _i = 0;
		int _j = 0;
		byte[] _mybytes = null;
		int _localerror = 0;
		String _result = "";
		int _action = 0;
		/**
		 * Each step and limit pair holds the bounds of one of the sub's loops, kept as fields so
		 * they survive across resumes.
		 */
		int step8;
		int limit8;
		int step15;
		int limit15;
		int step21;
		int limit21;
    }
}
