package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Timer _logintimer = null;

	// Fills in the demo account and starts the login once.
	public String _logindemo_click() throws Exception {
		if (Common.Not(_loginrequested)) {
			_enableloginbuttons(false);
			_logindemobutton.setEnabled(false);
			_usernamefield.setText(BA.ObjectToCharSequence(programdata._demousername));
			// The demo password is set to the same text as the demo user name.
			_passwordfield.setText(BA.ObjectToCharSequence(_usernamefield.getText()));
			_savenamecheckbox._setchecked(false);
			_savenamecheckbox._basepanel.setVisible(false);
			programdata._regularlogin = false;
			programdata._demomode = true;
			// The delayed call runs the login after this click event returns, once the field
			// changes above are in place.
			Common.CallSubDelayed(ba, this, "Login_Click");
			// This flag makes repeated taps do nothing after the first.
			_loginrequested = true;
		}
		return "";
	}

	public String _loginexit_click() throws Exception {
		Common.CallSubDelayed2(ba, main.getObject(), "Show_ExitDialog",
				main._translations._gettranslation("btnExitProgram"));
		return "";
	}

	public String _loginexitpnl_touch(int action, float x, float y) throws Exception {
		// Action 0 is the touch-down event, so the click fires once per touch.
		if (action == 0) {
			_loginexit_click();
		}
		return "";
	}

	public String _logininfopnl_touch(int action, float x, float y) throws Exception {
		if (action == 0) {
			_info_click();
		}
		return "";
	}

	// Detaches the checkbox and removes the login panel with all its children.
	public String _removeloginviews() throws Exception {
		_savenamecheckbox._checkbox_removeview();
		_loginpanel.RemoveAllViews();
		_loginpanel.RemoveView();
		return "";
	}

	// The settings panel can only be opened while no login is running.
	public String _loginsettings_click() throws Exception {
		// The login timer is enabled by the wait screen, so its state tells whether a login is in
		// progress.
		if (!_logintimer.getEnabled()) {
			Common.CallSubNew(ba, main.getObject(), "Show_InitialSettingsSidePanel");
		}
		return "";
	}

	public String _loginsettings_touch(int action, float x, float y) throws Exception {
		if (action == 0) {
			_loginsettings_click();
		}
		return "";
	}

	public String _pass_focuschanged(boolean hasFocus) throws Exception {
		if (hasFocus) {
			// Gaining focus always clears the password field.
			_passwordfield.setText(BA.ObjectToCharSequence(""));
		}
		return "";
	}

	public String _showwaitscreen() throws Exception {
		_logintimer.setEnabled(true);
		_loginpanel.setVisible(false);
		_waitpanel.setVisible(true);
		return "";
	}

	// Reads the saved user name and password from the encrypted users.config file.
	public String _loadsavedcredentials() throws Exception {
		if (File.Exists(main._datadir, "users.config")) {
			// An empty file is skipped, leaving the saved user name and password unchanged.
			if (File.Size(main._datadir, "users.config") > 0L) {
				_usersfile.Initialize(main._datadir, "users.config", false);
				_savedusername = BA.ObjectToString(_usersfile.ReadEncryptedObject(BA.NumberToString(programdata._encryptionkey),
						_usersfile.CurrentPosition));
				_savedpassword = BA.ObjectToString(_usersfile.ReadEncryptedObject(BA.NumberToString(programdata._encryptionkey),
						_usersfile.CurrentPosition));
				programdata._username = _savedusername;
				programdata._password = _savedpassword;
				_usersfile.Close();
			}
		}
		return "";
	}
}
