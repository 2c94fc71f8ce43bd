package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Screen holding the category and search panels; log-out flow runs as a resumable state machine
 * below.
 */
public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public PanelWrapper categoryPanel = null;
	public PanelWrapper searchPanel = null;
	public int _md5_choice = 0;
	public int _md5_logout = 0;
	public main mainModule = null;
	public imageresources imageResources = null;
	public dataloadservicemicrobg dataLoadService = null;
	public photosdownloadservicemicrobg photosDownloadService = null;
	public programdata programData = null;

	// Asks for confirmation, then stops the photo download and either logs out through the data load service or restarts the program.
	public static class ResumableSub_Execute_LogOut extends BA.ResumableSub {
		public ResumableSub_Execute_LogOut(posscreen parent) {
			this.parent = parent;
		}
		posscreen parent;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// Each case sets the next state before acting; "continue" runs the next state at once,
			// while "break" then "return" suspends until WaitFor resumes this sub.
			while (true) {
				switch (state) {
				case -1:
					break;
				case 0:
					this.state = 1;
					Common.Msgbox2Async(BA.ObjectToCharSequence(main.languageTexts.getText("btnLogOut")),BA.ObjectToCharSequence(main.languageTexts.getText("lblWarning")),main.languageTexts.getText("msgAnswerYes"),"",main.languageTexts.getText("msgAnswerNo"),imageresources._bmp_warning,ba,false);
					Common.WaitFor("msgbox_result", ba, this, null);
					// Resumption lands in state 14, which reads the dialog answer and then goes
					// back to state 1.
					this.state = 14;
					break;
				case 14:
					this.state = 1;
					// result[0] carries the dialog response; any answer other than POSITIVE skips
					// straight to state 13 and does nothing.
					_result = (Integer) result[0];
					continue;

				case 1:
					this.state = 13;
					if (_result==DialogResponse.POSITIVE) { 
						this.state = 3;
					}
					continue;

				case 3:
					this.state = 4;
					// The photo download is stopped before either path, so it does not keep
					// running during log-out or restart.
					Common.StopService(ba,photosdownloadservicemicrobg.getObject());
					Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(main.languageTexts.getText("msgStartingUp")),false);
					continue;

				case 4:
					this.state = 9;
					if (Common.Not(programdata.isStarted)) { 
						this.state = 6;
					}
					else {
						this.state = 8;
					}
					continue;

				case 6:
					this.state = 9;
					// Marks the MD5 request as a log-out so the data load service can tell it
					// apart from other choices.
					parent._md5_choice = parent._md5_logout;
					Common.CallSubNew2(ba,dataloadservicemicrobg.getObject(),"Generate_MD5Key",parent);
					continue;

				case 8:
					this.state = 9;
					parent.restartProgram();
					continue;

				case 9:
					this.state = 12;
					if (parent.searchPanel.IsInitialized()) {
						this.state = 11;
					}
					continue;

				case 11:
					this.state = 12;
					// refresh this panel
					parent.categoryPanel.BringToFront();
					continue;

				case 12:
					this.state = 13;
					// Runs on both paths, but only after a confirmed log-out.
					programdata.timerValue = 0.0;
					continue;

				case 13:
					this.state = -1;
					continue;

				default:
					continue;
				}
				return;
			}
		}
	}
}
