package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose jobs run as resumable state machines; each job sends commands one at a time
 * and reports completion through "CommandIsDone".
 */
public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public valnovio.AxisCloud.printerstatussvitem printerStatusItem = null;
	public Common.ResumableSubWrapper userActionWrapper = null;
	public int printerCommandSet = 0;
	public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
	public valnovio.AxisCloud.scriptmaster scriptMaster = null;
	public valnovio.AxisCloud.melodymaster melodyMaster = null;
	public valnovio.AxisCloud.printerconstants printerConstants = null;

	/**
	 * Holds the locals and loop bounds of the answer parser across its suspensions; limit/step
	 * pairs belong to its three loops.
	 */
	public static class ResumableSub_GetAnswer extends BA.ResumableSub {

		public ResumableSub_GetAnswer(valnovio.AxisCloud.printerport6kz parent,String _rawanswer) {
			this.parent = parent;
			this._rawanswer = _rawanswer;
		}
		valnovio.AxisCloud.printerport6kz parent;
		String _rawanswer;
		String _s = "";
		anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
		int _i = 0;
		int _j = 0;
		byte[] _mybytes = null;
		int _localerror = 0;
		String _result = "";
		int _action = 0;
		int limit8;
		int step8;
		int limit15;
		int step15;
		int limit26;
		int step26;
	}

	public static class ResumableSub_handleUserAction extends BA.ResumableSub {

		public ResumableSub_handleUserAction(valnovio.AxisCloud.printerport6kz parent,int _error) {
			this.parent = parent;
			this._error = _error;
		}
		valnovio.AxisCloud.printerport6kz parent;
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
// Without an initialized status item the sub goes straight to the end and UserAction_Click is
// never raised.
if (parent.printerStatusItem.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// Ask the user how to continue and wait until the choice is made
parent.userActionWrapper = parent.printerStatusItem._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent.userActionWrapper);
this.state = 5;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 4;
// The "complete" event is expected to deliver an Integer choice; any other type throws here.
_result = (Integer) result[0];
// The choice is passed on through UserAction_Click rather than returned to the caller.
Common.CallSubDelayed2(ba, parent, "UserAction_Click", _result);
break;

            }
        }
    }
	}
	public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {

		public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen job) {
			this.parent = parent;
			this._job = job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

 while (true) {
            switch (state) {
                case -1:
        return;

case 0:
// State is set to -1 before each send, so if a send throws, the job ends instead of resuming at a
// stale step.
this.state = -1;
parent._sendnonfiscalopenprefix();
// Each step waits for the printer's answer before going on
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
// The prefix answer in _result is overwritten unchecked; the sequence goes on whatever the printer
// replied.
parent._sendstring(parent._buildcommand(parent._cmdnonfiscalopen, ""), parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
parent._sendnonfiscalopensuffix();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;

case 3:
this.state = -1;
_result = (String) result[0];
// Completion is raised delayed, after this resumable sub has returned, so the caller never
// re-enters it.
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
	}
	public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {

		public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose job) {
			this.parent = parent;
			this._job = job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

 while (true) {
            switch (state) {
                case -1:
        return;

case 0:
this.state = -1;
parent._sendnonfiscalcloseprefix();
// Each step waits for the printer's answer before going on
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
parent._sendstring(parent._buildcommand(parent._cmdnonfiscalclose, ""), parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// The closing melody is sent as its own command and must also be answered before the job reports
// done.
parent._playmelody(parent.melodyMaster._tune_nfclose, parent._answertimeout);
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
	public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

		public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext job) {
			this.parent = parent;
			this._job = job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
		String _s = "";
		String _text = "";
		valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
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
// The command set is looked up by printerCommandSet as an index, so that value must be a valid
// position in _commandsets.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent.printerConstants._commandsets.Get(parent.printerCommandSet));
_text = parent.scriptMaster._preparetext(ba,_text,_cmdset,parent.deviceParameters.NonFiscalChars);
// Text is fitted to NonFiscalChars before the six trailers are appended, so the trailers are not
// counted against that width.
_s = parent._prepareitemname(_text,parent.deviceParameters.NonFiscalChars)+parent._trailer1+parent._trailer2+parent._trailer3+parent._trailer4+parent._trailer5+parent._trailer6;
parent._sendstring(parent._buildcommand(parent._cmdprinttext, _s), parent._answertimeout);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
break;

            }
        }
    }
	}
}
