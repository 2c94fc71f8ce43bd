package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
	public Common __c = null;
	
	public main mainModule = null;
	public imageresources imageResources = null;
	public programdata programData = null;

	public String _togglecontrols() throws Exception{
		// The list and the remove button are enabled or disabled together, following the shared
		// lock flag.
		if (programdata.lockControls) {
			printer_list_view.setEnabled(false);
			remove_button.setEnabled(false);
		} else {
			printer_list_view.setEnabled(true);
			remove_button.setEnabled(true);
		}
		return "";
	}
	
	public void _msgbox_result(int result) throws Exception {
	}
	
	public String _mainpnlclick_click() throws Exception {
		return "";
	}
	
	public static class ResumableSub_ConfirmRemovePrinter extends BA.ResumableSub {

		public ResumableSub_ConfirmRemovePrinter(valnovio.AxisCloud.settingsscreen parent) {
			this.parent = parent;
		}

		valnovio.AxisCloud.settingsscreen parent;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// ask the user to confirm removing the selected printer
						this.state = 1;
						Common.Msgbox2Async(BA.ObjectToCharSequence(main.translator.translate("msgRemovePrinters")),BA.ObjectToCharSequence(main.translator.translate("lblWarning")),main.translator.translate("msgAnswerYes"),"",main.translator.translate("msgAnswerNo"),imageresources._bmp_warning,ba,false);
						// Suspends here; resume re-enters at state 5 when the msgbox_result event
						// fires.
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 5;
						return;

					case 5:
						this.state = 1;
						// The dialog's button code arrives as the first element of the resumed
						// result array; case 1 then reads it.
						_result = (Integer) result[0];
						break;

					case 1:
						this.state = 4;
						if (_result == DialogResponse.POSITIVE) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						// The store entry is deleted before the list row, while the selected index
						// still points at the same item in both.
						parent.printer_store.deletePrinter(parent.printer_list_view.getSelectedIndex());
						parent.printer_list_view.RemoveAt(parent.printer_list_view.getSelectedIndex());
						break;

					// Reached after either answer, so the shared printer count is refreshed from
					// the store whether or not anything was removed.
					case 4:
						this.state = -1;
						programdata.printerCount = parent.printer_store.printers.getSize();
						break;
				}
			}
		}
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only TOGGLECONTROLS is dispatched by name; any other sub returns SubNotFound.
		if (BA.fastSubCompare(sub, "TOGGLECONTROLS")) {
			return _togglecontrols();
		}
		return BA.SubDelegator.SubNotFound;
	}
}
