package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	
	public scriptmaster scriptMaster;
	public printerconstants constants;
	
	public int lineLimit;
	public printermain._tdeviceparameters instanceId;
	
	/**
	 * Runs a pay-in or pay-out job as resumable steps. Each WaitFor stores the next state and
	 * returns, and resume continues from that state with the printer answer in result[0].
	 */
	public static class ResumableSub_PayInOut extends BA.ResumableSub {
		public ResumableSub_PayInOut(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printertremolro parent;
		valnovio.AxisCloud.printermain._tprnjobpayinout _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						parent.prepareReceipt();
						Common.WaitFor("answerarrivedl0", ba, this, null);
						// The state is set after WaitFor, so the answer resumes at case 8, which
						// then moves on to the PayType checks.
						this.state = 8;
						return;
					case 8:
						this.state = 1;
						_result = (String) result[0];
						if (true) break;

					case 1:
						// PayType 1 sends type "0"
						this.state = 4;
						// A PayType other than 1 or 2 sends no amount, so only the prepare and
						// finish commands go out.
						if (_job.PayType==1) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						// The payload is type, separator, sum, separator; for PaySum 25 that is
						// "0", separator, "25", separator.
						parent.sendCommand(parent.buildCommand(parent.cmdPayInOut,"0"+parent.separator+BA.NumberToString(_job.PaySum)+parent.separator),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 9;
						return;
					case 9:
						this.state = 4;
						_result = (String) result[0];
						if (true) break;

					case 4:
						// PayType 2 sends type "1"
						this.state = 7;
						if (_job.PayType==2) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						parent.sendCommand(parent.buildCommand(parent.cmdPayInOut,"1"+parent.separator+BA.NumberToString(_job.PaySum)+parent.separator),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 10;
						return;
					case 10:
						this.state = 7;
						_result = (String) result[0];
						if (true) break;

					case 11:
						this.state = -1;
						_result = (String) result[0];
						// CommandIsDone is raised only after the finish answer arrives.
						Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						if (true) break;

					// Finish is sent for every PayType, and only after any amount command has been
					// answered.
					case 7:
						this.state = -1;
						parent.sendCommand(parent.buildCommand(parent.cmdPayInOutFinish,""),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 11;
						return;

				}
			}
		}
	}
	/**
	 * Sends the text as one command, then raises CommandIsDone once the answer arrives.
	 */
	public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
		public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printertremolro parent;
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
						// The command set is looked up with lineLimit as the key.
						_cmdset = (valnovio.AxisCloud.printerconstants._commandset) printerconstants.commandSets.Get(parent.lineLimit);
						_text = scriptmaster.formatText(ba,_text,_cmdset,parent.instanceId.NonFiscalChars);
						// Seven separators always follow the prepared text.
						_s = parent.prepareText(_text,parent.instanceId.NonFiscalChars)+parent.separator+parent.separator+parent.separator+parent.separator+parent.separator+parent.separator+parent.separator;
						parent.sendCommand(parent.buildCommand(parent.cmdNonFiscalText,_s),parent.sendParameter);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						_result = (String) result[0];
						Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						if (true) break;

				}
			}
		}
	}}
