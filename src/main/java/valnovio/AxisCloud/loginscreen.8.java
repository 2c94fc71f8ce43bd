package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	// Applies the current language strings and text sizes to the login form.
	public String _refreshlogin_labels() throws Exception {
		_mailfield.setHint(main._languagestrings._getstring("hintMail"));
		_passwordfield.setHint(main._languagestrings._getstring("lblPassword"));
		_remembermebox._label.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("rememberMe")));
		_remembermebox._label.setTextSize(programdata._textsize_extralarge);
		_loginbutton.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("btnLogin")));
		_loginbutton.setTextSize(uisizes._spacingunit + 2);
		_demobutton.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("btnDemo")));
		_demobutton.setTextSize(uisizes._spacingunit + 2);
		_registerbutton.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("btnRegister")));
		_registerbutton.setTextSize(uisizes._spacingunit + 2);
		_mailfield.setTextSize(programdata._textsize_extralarge);
		_passwordfield.setTextSize(programdata._textsize_extralarge);
		LabelWrapper wrapper = _versionlabel;
		String s = main._languagestrings._getstring("lblVersion");
		wrapper.setText(BA.ObjectToCharSequence(s + ". " + B4AApplication.getVersionName()));
		_versionlabel.setTextSize(uisizes._spacingunit);
		return "";
	}

	/**
	 * Handles the register tap. The address must pass the mail check before any request starts,
	 * and the button state is refreshed on both paths.
	 */
	public String _register_click() throws Exception {
		_prepareregister();
		if (_isvalidmail(_mailfield.getText())) {
			// Buttons stay disabled while the request runs, so a second tap cannot start another
			// one.
			_enableloginbuttons(false);
			// This flag is set before the call so that the login flow treats this request as a
			// registration, not a sign-in.
			_registering = true;
			_loginactive = false;
			_startlogin(_mailfield.getText());
		} else {
			// The dialog is asynchronous, so the flags and buttons below are reset before the user
			// closes it.
			Common.MsgboxAsync(BA.ObjectToCharSequence(main._languagestrings._getstring("invalidMailOnly")),
					BA.ObjectToCharSequence(main._languagestrings._getstring("msgError")),
					ba);
			_loginactive = false;
			_registering = false;
			_registerbutton.setEnabled(true);
			_demobutton.setEnabled(true);
			_loginbutton.setEnabled(true);
		}
		_updatebuttonstate();
		return "";
	}

	// Clears the demo button; when a login reset is pending, forgets the saved login and shows the login form.
	public String _resetdemobutton()
			throws Exception {
		_demobutton.setText(BA.ObjectToCharSequence(""));
		// The saved mail and attempt count are only cleared when a reset was requested.
		if (_resetloginpending) {
			programdata._loginattempts = 0;
			programdata._savedmail = "";
			_showloginform();
		}
		return "";
	}
}
