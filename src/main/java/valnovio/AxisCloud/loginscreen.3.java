package valnovio.AxisCloud;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public PanelWrapper panelTop = null;
	public ButtonWrapper buttonLogin = null;
	public ButtonWrapper buttonCancel = null;
	public Timer loginTimer = null;

	// MicroBG users must look like an e-mail address (or be the special user); Neo users are always accepted.
	public boolean isValidUser(String email) throws Exception {
		int connectionIndex = BA.switchObjectToInt(programdata._connection_type, programdata._connection_microbg,
				programdata._connection_neo);
		if (connectionIndex != 0) {
			if (connectionIndex != 1) {
				return false;
			}
			Common.LogImpl("561407250", "Neo user valid: " + email, 0);
			return true;
		}
		new Regex.MatcherWrapper();
		Regex regex = Common.Regex;
		Regex.MatcherWrapper matcher = Regex.Matcher("[a-z0-9]+[_a-z0-9\\.-]*[a-z0-9]+@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,4})",
				email);
		if (email.equalsIgnoreCase(programdata.adminEmail)) {
			programdata.skipValidation = true;
			return true;
		}
		if (matcher.Find()) {
			return true;
		}
		return false;
	}

	public String _class_globals() throws Exception {
		randomFile = new RandomAccessFile();
		panelMain = new PanelWrapper();
		panelSide = new PanelWrapper();
		panelTop = new PanelWrapper();
		panelBottom = new PanelWrapper();
		emailField = new EditTextWrapper();
		passwordField = new EditTextWrapper();
		buttonReset = new ButtonWrapper();
		buttonRegister = new ButtonWrapper();
		buttonLogin = new ButtonWrapper();
		buttonCancel = new ButtonWrapper();
		buttonForgot = new ButtonWrapper();
		buttonBack = new ButtonWrapper();
		rememberCheck = new customcheckbox();
		emailText = "";
		passwordText = "";
		logoImage = new ImageViewWrapper();
		iconEmail = new ImageViewWrapper();
		iconPassword = new ImageViewWrapper();
		iconUser = new ImageViewWrapper();
		iconLock = new ImageViewWrapper();
		loginTimer = new Timer();
		retryCount = 0;
		attemptCount = 0;
		timeoutSeconds = 60;
		warningLabel = new LabelWrapper();
		isLoggingIn = false;
		isRetrying = false;
		noBrowserLabel = new LabelWrapper();
		panelTitle = new PanelWrapper();
		loginEnabled = true;
		return "";
	}

	public String resetLoginFields() throws Exception {
		isRetrying = false;
		isLoggingIn = false;
		_enableloginbuttons(true);
		return "";
	}

	public String _enableloginbuttons(boolean enabled) throws Exception {
		buttonRegister.setEnabled(enabled);
		buttonReset.setEnabled(enabled);
		buttonForgot.setEnabled(enabled);
		return "";
	}

	public String showNoBrowserMessage() throws Exception {
		Common.Msgbox2Async(
				BA.ObjectToCharSequence(main.ui.labelText("lblNoBrowser")),
				BA.ObjectToCharSequence(main.ui.labelText("lblWarning")),
				"OK", "", "",
				(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
						(Bitmap) Common.Null),
				ba,
				true
		);
		return "";
	}
}
