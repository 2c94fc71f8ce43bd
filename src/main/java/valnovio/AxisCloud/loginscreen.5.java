package valnovio.AxisCloud;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String _login_click() throws Exception {
        initControls();
        programdata._pinglib_click(ba);
        _enableloginbuttons(false);
        clearFields();
        loginInProgress = true;
        programdata.initSession(ba);
        userName = emailField.getText().toLowerCase().trim();
        password = passwordField.getText().trim();
        programdata.serverAddress = programdata.serverAddress.trim();
        if (!programdata.serverAddress.equals("")) {
            // Server is given as host[:port]; the default port is used when none is given
            if (programdata.serverAddress.contains(":")) {
                String[] Split = Regex.Split(":", programdata.serverAddress);
                String str = Split[0];
                String str2;
                if (Split.length > 1) {
                    str2 = Split[1];
                } else {
                    Common.LogImpl("561341715", "Bad Port! Using default!", 0);
                    str2 = programdata.defaultPort;
                }
                programdata.serverAddress = Common.SmartStringFormatter("", str.trim()) + ":"
                        + Common.SmartStringFormatter("", str2.trim());
            } else {
                programdata.serverAddress = Common.SmartStringFormatter("", programdata.serverAddress) + ":"
                        + Common.SmartStringFormatter("", programdata.defaultPort);
            }
            Common.LogImpl("561341723", "Working with Warehouse/NEO", 0);
            Common.LogImpl("561341724", "Full IP: " + programdata.serverAddress, 0);
            programdata.baseUrl = "http://" + programdata.serverAddress.trim() + "/";
            programdata._connection_type = programdata._connection_neo;
        } else {
            Common.LogImpl("561341728", "Working with Micro.BG", 0);
            programdata.baseUrl = programdata.defaultServiceUrl;
            programdata._connection_type = programdata._connection_microbg;
        }
        if (isValidUser(userName)) {
            if (Common.Not(programdata.rememberMe)) {
                programdata.prepareConfig(ba);
                if (rememberCheckBox._is_checked()) {
                    openMainScreen();
                } else {
                    File.Delete(main.dataDir, "users.config");
                }
                if (userName.equals(programdata.savedUser) && programdata.savedPassword.equals(password)) {
                    programdata.sameCredentials = true;
                } else {
                    programdata.sameCredentials = false;
                }
            } else {
                programdata.sameCredentials = false;
            }
            programdata.savedUser = userName;
            programdata.savedPassword = password;
            if (loginInProgress) {
                Common.CallSubDelayed(ba, main.getObject(), "LoginScreen_LoginClick");
                if (main.mainMode != main._intmode_ffood && main.mainMode != main._intmode_shop) {
                    main._screen_id = main._screen_restmain;
                } else {
                    main._screen_id = main._screen_posscreen;
                }
                loginInProgress = false;
            }
        } else {
            Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("invalidMail")),
                    BA.ObjectToCharSequence(main.lang.translate("msgError")),
                    "OK", "", "",
                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null), ba, true);
            _enableloginbuttons(true);
        }
        updateLoginState();
        return "";
    }

    public PanelWrapper getPanel() throws Exception {
        return panelMain;
    }
}
