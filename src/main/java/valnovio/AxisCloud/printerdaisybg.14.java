package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";

	// Sends the drawer open command and reports "CommandIsDone" once the answer arrives.
	public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		String _result = "";
		printerdaisybg parent;
		printermain._tprnjobcashdraweropen _job;

		public ResumableSub_CashDrawerOpen(printerdaisybg parent, printermain._tprnjobcashdraweropen _job) {
			this.parent = parent;
			this._job = _job;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = -1;
						// The payload is "500" followed by the drawer suffix, sent with the
						// drawer-specific send option.
						parent._sendcommand(parent._buildcommand(parent._drawercommand, "500" + parent._drawersuffix), parent._drawersendoption);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						state = 1;
						// Once the answer arrives, resume runs again with state 1, so state must
						// be set before returning.
						return;
					case 1:
						state = -1;
						_result = (String) result[0];
						// Callers waiting on CommandIsDone resume only after the printer has
						// answered, and the answer text itself is not passed on.
						Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
						return;
				}
			}
		}
	}

	// Queries the printer, then sends the matching command for each open non-fiscal or fiscal mode.
	public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
		public ResumableSub_CheckAndPrepareThePrinter(printerdaisybg parent) {
			this.parent = parent;
		}
		printerdaisybg parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						parent._sendcommand(parent._buildcommand(parent._writeprefix, "W"), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						// Resuming at 8 stores the status answer and then falls into the mode
						// checks at 1.
						state = 8;
						return;
					case 8:
						state = 1;
						_result = (String) result[0];
						break;
					case 1:
						state = 4;
						// Each mode check skips its command when the mode is not open, so an idle
						// printer goes straight to the finish step.
						if (parent._ismodeopen(parent._flag_nonfiscalmodeopen)) {
							state = 3;
						}
						break;

					case 3:
						state = 4;
						parent._sendcommand(parent._buildcommand(parent._nonfiscalmodecommand, ""), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 9;
						return;
					case 9:
						state = 4;
						_result = (String) result[0];
						break;
					case 4:
						state = 7;
						if (parent._ismodeopen(parent._flag_fiscalmodeopen)) {
							state = 6;
						}
						break;

					case 6:
						state = 7;
						parent._sendcommand(parent._buildcommand(parent._fiscalmodecommand, ""), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 10;
						return;
					case 10:
						state = 7;
						_result = (String) result[0];
						// Closing the fiscal mode takes two commands, and the follow-up is sent
						// only after the first one is answered.
						parent._sendcommand(parent._buildcommand(parent._fiscalmodefollowupcommand, ""), parent._commandbase);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						state = 11;
						return;
					case 11:
						state = 7;
						_result = (String) result[0];
						break;
					case 7:
						state = -1;
						// Every path ends here exactly once, whichever modes were open.
						parent._finishcheck();
						break;
				}
			}
		}
	}

}
