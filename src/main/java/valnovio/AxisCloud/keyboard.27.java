package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public int _kb_item_edit = 0;

	public String _keyboardclientreceipt_click() throws Exception {
		_set_edit_mode(false);
		programdata._client_receipt_done = true;
		programdata._keyboard_payment_amount = programdata._total_amount;
		// Hand the entered amount to the caller if it handles client receipts
		if (Common.SubExists(ba, _callback, "KeyboardAcceptClick_ForClientReceipt")) {
			// The label text is captured now, before the keyboard is hidden, because the sub runs
			// later on the message queue.
			Common.CallSubDelayed2(ba, _callback, "KeyboardAcceptClick_ForClientReceipt", _active_label.getText());
		}
		programdata._active_mode = programdata._main_mode;
		Common.CallSubNew(ba, main.getObject(), "KitchenStatus_SetMain");
		// Cleared only after the caller has its amount, so the next keyboard session starts from
		// zero.
		programdata._pending_amount = 0.0;
		_hide_keyboard();
		Common.CallSubNew(ba, main.getObject(), "exit_BackTableMain");
		return "";
	}

	public String _keyboarddiscountfield_click() throws Exception {
		programdata._edit_tag = programdata._tag_editdiscount;
		_keyboard_edit_tag = _kb_item_edit;
		_show_keyboard();
		LabelWrapper wrapper = _lbl_discountkindvalue;
		// The active label must be set before applytext so the text goes into the discount field.
		_active_label = wrapper;
		wrapper.setText(BA.ObjectToCharSequence(wrapper.getText()));
		_applytext(_lbl_discountkindvalue.getText());
		return "";
	}
}
