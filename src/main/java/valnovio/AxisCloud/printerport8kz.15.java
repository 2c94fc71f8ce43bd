package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _flag_needzreport = "";
	public melodymaster _melody = null;

	public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
			this.parent = parent;
			this._job = _job;
		}
		String _result = "";
		valnovio.AxisCloud.printerport8kz parent;
		valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
	// The drawer command goes to _drawerport, not _port, with "500" as its argument.
	parent._sendcommand(parent._buildcommand(parent._cmd_cashdrawer,"500"+parent._delimiter),parent._drawerport);
	// resumes once the printer has answered
	Common.WaitFor("answerarrivedl0", ba, this, null);
	return;
				case 1:
					state = -1;
					_result = (String) result[0];
	// Signals CommandIsDone whatever the printer answered; the answer is not checked.
	Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
	break;
			}
		}
		}
	}
/**
 * Checks the printer before a job: it re-sends the command text, then closes an open non-fiscal
 * receipt, then an open fiscal one, then prints a Z report if needed, and finally calls _finish.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
		public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerport8kz parent) {
			this.parent = parent;
		}
		valnovio.AxisCloud.printerport8kz parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
	parent._sendcommand(parent._buildcommand(parent._commandtext,""),parent._port);
	// every command waits for the printer's answer before the next step
	Common.WaitFor("answerarrivedl1", ba, this, null);
	// WaitFor returns first and the answer arrives in state 11, so the value stored here is the
	// state that will read the answer.
	state = 11;
	return;
				case 1:
					state = 4;
					// The flags are tested only after the status answer has been read, so each
					// check sees the state that answer reported.
					if (parent._isflagset(parent._flag_nonfiscalmodeopen)) { 
					state = 3;
					continue;
}
					break;
				case 3:
					state = 4;
	parent._sendcommand(parent._buildcommand(parent._cmd_closenonfiscal,""),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 12;
	return;
				case 4:
					state = 7;
					if (parent._isflagset(parent._flag_fiscalmodeopen)) { 
					state = 6;
					continue;
}
					break;
				case 6:
					state = 7;
	// Closes the open fiscal receipt with "0" followed by two delimiters as its arguments.
	parent._sendcommand(parent._buildcommand(parent._cmd_closefiscal,"0"+parent._delimiter+parent._delimiter),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 13;
	return;
				case 7:
					state = 10;
					if (parent._isflagset(parent._flag_needzreport)) { 
					state = 9;
					continue;
}
					break;
				case 9:
					state = 10;
	// The melody is played and its answer awaited before the Z report starts, so the two never
	// overlap on the port.
	parent._sendmelodycommand(parent._melody._tune_zreport,parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 15;
	return;
				case 10:
					state = -1;
	parent._finish();
	break;
				case 11:
					state = 1;
					_result = (String) result[0];
					break;
				case 12:
					state = 4;
					_result = (String) result[0];
					break;
				case 13:
					state = 7;
					_result = (String) result[0];
	// After a fiscal close the command text is sent again, so the Z-report flag is tested against
	// fresh status and not the status from before the close.
	parent._sendcommand(parent._buildcommand(parent._commandtext,""),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 14;
	return;
				case 14:
					state = 7;
					_result = (String) result[0];
					break;
				case 15:
					state = 10;
					_result = (String) result[0];
	parent._sendcommand(parent._buildcommand(parent._cmd_report,"Z"+parent._delimiter),parent._port);
	Common.WaitFor("answerarrivedl1", ba, this, null);
	state = 16;
	return;
				case 16:
					state = 10;
					_result = (String) result[0];
					break;
			}
		}
		}
	}
}
