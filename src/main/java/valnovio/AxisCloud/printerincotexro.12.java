package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	/**
	 * Resumable state machine: each WaitFor stores the state to resume in and returns; the next
	 * resume call reads the answer from result[0] and carries on from there.
	 */
	public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
		public ResumableSub_CheckAndPrepareThePrinter(printerincotexro parent) {
			this.parent = parent;
		}
		printerincotexro parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						parent.sendCommand(parent.buildCommand(parent.commandPrefix,"W"),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						// State 1 is set before WaitFor and then overwritten with 11, so a resume
						// after the answer lands in 11 and then continues at 1.
						this.state = 11;
						return;
					case 11:
						this.state = 1;
						_result = (String) result[0];
						if (true) break;

					case 1:
						this.state = 4;
						// Each check only sends its command when the flag is set; otherwise the
						// state jumps straight to the next check, so the order is non-fiscal,
						// fiscal, then block24h.
						if (parent.isFlagSet(parent._flag_nonfiscalmodeopen)) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						parent.sendCommand(parent.buildCommand(parent.drawerCode,""),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 12;
						return;
					case 12:
						this.state = 4;
						_result = (String) result[0];
						if (true) break;

					case 4:
						this.state = 7;
						if (parent.isFlagSet(parent._flag_fiscalmodeopen)) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						parent.sendCommand(parent.buildCommand(parent.fiscalModeCommand,""),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 13;
						return;
					case 13:
						this.state = 7;
						_result = (String) result[0];
						// a second command follows once the fiscal mode answer has arrived
						parent.sendCommand(parent.buildCommand(parent.commandPrefix,""),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 14;
						return;
					case 14:
						this.state = 7;
						_result = (String) result[0];
						if (true) break;

					case 7:
						this.state = 10;
						if (parent.isFlagSet(parent._flag_block24h)) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 10;
						parent.sendCommand(parent.buildCommand(parent.commandSuffix,"0"),parent.commandSuffix);
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 15;
						return;
					case 15:
						this.state = 10;
						_result = (String) result[0];
						if (true) break;

					case 10:
						this.state = -1;
						// Every path, whether any flags were set or not, ends here, so
						// finishCommand runs exactly once per check.
						parent.finishCommand();
						if (true) break;

				}
			}
		}
	}
	public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
		public ResumableSub_CashDrawerOpen(printerincotexro parent,printermain._tprnjobcashdraweropen job) {
			this.parent = parent;
			this._job = job;
		}
		printerincotexro parent;
		printermain._tprnjobcashdraweropen _job;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// Unlike the printer check, this waits on answerarrivedl0 and sends
						// drawerCode as the trailing argument instead of commandSuffix.
						this.state = -1;
						parent.sendCommand(parent.buildCommand(parent.commandSuffix,"500"+parent.drawerCode),parent.drawerCode);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						_result = (String) result[0];
						// Completion is reported by a delayed call to CommandIsDone with an empty
						// string, so the caller's handler runs after this sub has returned.
						Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						if (true) break;

				}
			}
		}
	}
	public Common __c = null;
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _flag_block24h = "";
}
