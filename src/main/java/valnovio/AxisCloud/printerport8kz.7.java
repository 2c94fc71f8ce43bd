package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport8kz  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public int printerCommandSet = 0;
	public valnovio.AxisCloud.printermain._printerscripts printerScripts = null;
	public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
	public valnovio.AxisCloud.scriptmaster scriptMaster = null;
	public valnovio.AxisCloud.constants appConstants = null;
	public valnovio.AxisCloud.melodymaster melodyMaster = null;

	// Prints the footer lines built by the script master, waiting for the printer's answer after each line.
	public static class ResumableSub_SendFooter extends BA.ResumableSub {
		public ResumableSub_SendFooter(valnovio.AxisCloud.printerport8kz parent) {
			this.parent = parent;

		}
		valnovio.AxisCloud.printerport8kz parent;
		String _text = "";
		String _result = "";
		BA.IterableList group;
		int index;
		int groupLength;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						if (true) return;
					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						this.state = 4;
						// The list is built once from the footer scripts; an empty list goes
						// straight to state 4, so finishCommand still runs with nothing printed.
						group = parent.scriptMaster._buildlist(ba,parent.printerScripts.Footers,parent.deviceParameters.FiscalChars,parent.printerCommandSet);
						this.state = 8;
						;
						if (true) break;
					case 8:
						this.state = 5;
						index = 0;
						groupLength = group.getSize();
						this.state = 9;
						;
						if (true) break;

					case 9:
						this.state = 4;
						// Loop test: while index < groupLength the next footer line is taken,
						// otherwise control falls to state 4 and the job is finished.
						if (index < groupLength) {
							this.state = 3;
							_text = BA.ObjectToString(group.Get(index));}
						if (true) break;

					case 3:
						this.state = 6;
						// Each line is padded to the non-fiscal width, then all seven suffixes are
						// appended in fixed order before the footer text command is built.
						_text = parent._padfield(_text,parent.deviceParameters.NonFiscalChars)+parent.firstFooterSuffix+parent.secondFooterSuffix+parent.thirdFooterSuffix+parent.fourthFooterSuffix+parent.fifthFooterSuffix+parent.sixthFooterSuffix+parent.seventhFooterSuffix;
						parent.sendCommand(parent._buildcommand(parent.footerTextCommand,_text),parent.terminator);
						// Execution stops here until answerarrivedl1 is raised; the next line is
						// sent only after the printer's answer, so lines never overlap on the
						// port.
						Common.WaitFor("answerarrivedl1", ba, this, null);
						this.state = 10;
						return;
					case 10:
						this.state = 6;
						_result = (String) result[0];
						;
						if (true) break;

					case 5:
						this.state = 9;
						index = index + 1 ;
						if (true) break;

					case 4:
						this.state = -1;
						// Called exactly once, after the last line or when the list is empty.
						parent.finishCommand();
						if (true) break;

					case 6:
						this.state = 5;
						;
						if (true) break;
				}
			}
		}
	}

// Prepares the printer, plays the report tune and sends the Z or X report command.
public static class ResumableSub_Reports extends BA.ResumableSub {
	public ResumableSub_Reports(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobreport _job) {
		this.parent = parent;
		this._job = _job;
	}
	valnovio.AxisCloud.printerport8kz parent;
	valnovio.AxisCloud.printermain._tprnjobreport _job;
	String _result = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					parent.prepareReport();
					// Report selection waits until the printer answers the preparation step.
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 7;
					return;
				case 7:
					state = 1;
					_result = (String) result[0];
					;
					if (true)break;

				case 1:
					state = 6;
					// Only Z and X report types are handled; any other type leaves state at 6 and
					// just signals completion.
					switch (BA.switchObjectToInt(_job.ReportType,parent.appConstants._rpt_zreport,parent.appConstants._rpt_xreport)) {
						case 0:
							state = 3;
							break;
						case 1:
							state = 5;
							break;
					}
					if (true)break;

				case 3:
					state = 6;
					// The tune is played and acknowledged before the report command, so the melody
					// precedes the report.
					parent.tuneDevice(parent.melodyMaster._tune_zreport,parent.tuneParameter);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 8;
					return;
				case 8:
					state = 6;
					_result = (String) result[0];
					;
					// Z is prefixed to reportParameter, e.g. with reportParameter "1" the payload
					// is "Z1"; the report uses its own terminator.
					parent.sendCommand(parent._buildcommand(parent.reportCommand,"Z"+parent.reportParameter),parent.reportTerminator);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 9;
					return;
				case 9:
					state = 6;
					_result = (String) result[0];
					;
					if (true)break;

				case 5:
					state = 6;
					parent.tuneDevice(parent.melodyMaster._tune_xreport,parent.tuneParameter);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 10;
					return;
				case 10:
					state = 6;
					_result = (String) result[0];
					;
					parent.sendCommand(parent._buildcommand(parent.reportCommand,"X"+parent.reportParameter),parent.reportTerminator);
					Common.WaitFor("answerarrivedl0", ba, this, null);
					state = 11;
					return;
				case 11:
					state = 6;
					_result = (String) result[0];
					;
					if (true)break;

				case 6:
					state = -1;
					// Raised for every report type, including unhandled ones, so the caller is
					// always told the job ended.
					Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
					if (true) break;

				default:
					break;
			}
		}
	}
}
}
