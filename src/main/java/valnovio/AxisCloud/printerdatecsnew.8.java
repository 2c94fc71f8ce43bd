package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsnew extends
		anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator {

	// -------------------------------------------------------------------------
	// Local state
	// -------------------------------------------------------------------------

	public Common __c = null;
	public constants appConstants = null;
	public melodymaster melody = null;

	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------

	public static class ResumableSub_Reports extends
			anywheresoftware.b4a.BA.ResumableSub {
		/**
		 * The job is kept so the resumed steps can read its ReportType after each wait.
		 */
		public ResumableSub_Reports(valnovio.AxisCloud.printerdatecsnew parent,
									printermain._tprnjobreport _jobrep) {
			this.parent = parent;
			this._job = _jobrep;
		}

		valnovio.AxisCloud.printerdatecsnew parent;
		printermain._tprnjobreport _job;
		String _result = "";

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result)
				throws Exception {

			while (true) {
				switch (state) {
					case -1:
						// C = -1
						return;

					case 0:
						// C = 0
						state = 1;
						parent.prepareReport();
						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 7;
						return;
					case 7:
						// C = 7
						state = 1;
						// The first reply, to the preparation step, is stored but never checked;
						// the report is chosen only by ReportType below.
						_result = (String) result[0];
						;
						if (true) break;

					case 1:
						// C = 1
						state = 6;
						// Z report goes to state 3, X report to state 5, anything else straight to 6
						switch (BA.switchObjectToInt(_job.ReportType,
								parent.appConstants._rpt_zreport,
								parent.appConstants._rpt_xreport)) {
							case 0:
								state = 3;
								break;

							case 1:
								state = 5;
								break;

						}
						if (true) break;

					case 3:
						// C = 3
						state = 6;
						// The tune is sent first and its reply awaited before the report command,
						// so the device handles one request at a time.
						parent.playTune(parent.melody._tune_zreport,parent.deviceCode);

						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 8;
						return;
					case 8:
						// C = 8
						state = 6;
						_result = (String) result[0];
						;

						// The command text is the report letter followed by deviceCode, e.g. "Z"
						// and "01" give "Z01".
						parent.sendToDevice(parent.buildCommand(parent.target, "Z"+parent.deviceCode),parent.deviceCode);

						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 9;
						return;
					case 9:
						// C = 9
						state = 6;
						_result = (String) result[0];
						;
						if (true) break;

					case 5:
						// C = 5
						state = 6;
						parent.playTune(parent.melody._tune_xreport,parent.deviceCode);
						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 10;
						return;
					case 10:
						// C = 10
						state = 6;
						_result = (String) result[0];
						;

						parent.sendToDevice(parent.buildCommand(parent.target, "X"+parent.deviceCode),parent.deviceCode);

						parent.__c.WaitFor("answerarrivedl0", ba, this, null);
						state = 11;
						return;
					case 11:
						// C = 11
						state = 6;
						_result = (String) result[0];
						;
						if (true) break;

					case 6:
						// C = 6
						state = -1;
						// CommandIsDone is raised on every path, including an unmatched type, so
						// the caller is always released; state -1 ends the loop on the next pass.
						parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone",
								"");
						if (true) break;
				}
			}
		}
	}
}
