package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored before dispatch so the called sub can read it; names other than
		// HIDE_KEYBOARD return SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "HIDE_KEYBOARD")) {
			return _hide_keyboard();
		}
		return BA.SubDelegator.SubNotFound;
	}

// shows the full keyboard panel and always switches to the keyboard screen
public String  _showkeyboardmode() throws Exception{
_keyboardmode = true;
_pnlkeyboard.setVisible(true);
_pnlshortkeyboard.setVisible(false);
main._screen_id = main._screen_keyboard;
return "";
}
// shows the short keyboard panel; the comment screen stays active
public String  _showshortkeyboard() throws Exception{
_pnlkeyboard.setVisible(false);
_pnlshortkeyboard.setVisible(true);
if (main._screen_id!=main._screen_comment) { 
main._screen_id = main._screen_keyboard;};
return "";
}
public boolean  _pnlnormal_click() throws Exception{
return true;
}
public boolean  _pnlcart_click() throws Exception{
return true;
}
public boolean  _showpanels_click() throws Exception{
return true;
}
public String  _setamountssetone() throws Exception{
_showsixamounts();
_btnamount3.setText(BA.ObjectToCharSequence("100"));
_btnamount4.setText(BA.ObjectToCharSequence("50"));
_btnamount5.setText(BA.ObjectToCharSequence("20"));
_btnamount6.setText(BA.ObjectToCharSequence("10"));
_btnamount7.setText(BA.ObjectToCharSequence("5"));
_btnamount8.setText(BA.ObjectToCharSequence("2"));
return "";
}
public String  _setamountssettwo() throws Exception{
// Builds on set three, which itself builds on set one, so these four texts must come after that
// call or they would be overwritten. Final labels for buttons 2 to 8: 2, 1, 0.5, 1, 0.5, 0.1,
// 0.05.
_setamountssetthree();
_btnamount5.setText(BA.ObjectToCharSequence("1"));
_btnamount6.setText(BA.ObjectToCharSequence("0.5"));
_btnamount7.setText(BA.ObjectToCharSequence("0.1"));
_btnamount8.setText(BA.ObjectToCharSequence("0.05"));
return "";
}
public String  _setamountssetthree() throws Exception{
// Runs set one first for the six-amount layout, then overwrites buttons 3 to 8 and adds button 2.
// Button 1 is not set here.
_setamountssetone();
_btnamount2.setText(BA.ObjectToCharSequence("2"));
_btnamount3.setText(BA.ObjectToCharSequence("1"));
_btnamount4.setText(BA.ObjectToCharSequence("0.5"));
_btnamount5.setText(BA.ObjectToCharSequence("0.2"));
_btnamount6.setText(BA.ObjectToCharSequence("0.1"));
_btnamount7.setText(BA.ObjectToCharSequence("0.05"));
_btnamount8.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String  _setamountssetfour() throws Exception{
// Unlike the other sets, this uses the short keyboard and labels all eight buttons.
_showshortkeyboard();
_btnamount1.setText(BA.ObjectToCharSequence("500"));
_btnamount2.setText(BA.ObjectToCharSequence("100"));
_btnamount3.setText(BA.ObjectToCharSequence("50"));
_btnamount4.setText(BA.ObjectToCharSequence("20"));
_btnamount5.setText(BA.ObjectToCharSequence("10"));
_btnamount6.setText(BA.ObjectToCharSequence("5"));
_btnamount7.setText(BA.ObjectToCharSequence("2"));
_btnamount8.setText(BA.ObjectToCharSequence("1"));
return "";
}
}
