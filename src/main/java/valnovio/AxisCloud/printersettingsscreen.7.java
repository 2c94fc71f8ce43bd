package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    // Shows an error once when required fields are missing and clears the flag; returns true when all fields are filled.
    public boolean validateFields() throws Exception{
		
		if(fieldsMissing) {
			// The flag is reset before the dialog, so a second call without setting it again
			// returns true and shows no message.
			fieldsMissing = false;
			// MsgboxAsync does not wait for the user, so the method returns false while the dialog
			// is still open.
			Common.MsgboxAsync(BA.ObjectToCharSequence(main.texts.getText("msgPleaseFillAllFields")), BA.ObjectToCharSequence(main.texts.getText("msgError")), ba);
			return false;
		}
		return true;
	}

}
