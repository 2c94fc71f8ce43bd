package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.phone.Phone;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper loginExitPanel = null;
    public ButtonWrapper loginSettingsButton = null;
    public ButtonWrapper loginExitButton = null;
    public Timer loginTimer = null;

    /**
     * Hides the on-screen keyboard.
     */
    public String  hideKeyboard() throws Exception{
        anywheresoftware.b4a.objects.IME _ime = null;
        _ime = new anywheresoftware.b4a.objects.IME();
        // HideKeyboard only needs the IME object to be initialized; the event prefix has no
        // handlers here.
        _ime.Initialize("IMEEvents");
        _ime.HideKeyboard(ba);

        return "";
    }

    public String  _info_click() throws Exception{
        Phone.PhoneIntents _p = null;
        _p = new Phone.PhoneIntents();

        // Opening the browser can throw when no activity handles the intent; the error is
        // recorded, handled and logged instead of escaping the click.
        try {
            Common.StartActivity(ba, (Object)(Phone.PhoneIntents.OpenBrowser(programdata.websiteUrl)));
        } catch (Exception e) {
            ba.setLastException(e);
            onInfoClickError();
            Common.LogImpl("561014022",BA.ObjectToString(Common.LastException(ba)),0);
        }

        return "";
    }

    /**
     * innerInitialize must run first, because every view below is initialized against this.ba,
     * which it sets.
     */
    public String  _initialize(BA ba) throws Exception{
        innerInitialize(ba);
        panelMain.Initialize(this.ba,"loginPanelsFake");
        userNameField.Initialize(this.ba,"userName");
        passwordField.Initialize(this.ba,"Pass");
        // The checkbox starts checked or unchecked according to programdata.rememberDefault.
        rememberCheckBox._initialize(this.ba,this,"Remember",programdata.rememberDefault,false);
        loginButton.Initialize(this.ba,"Login");
        loginSettingsButton.Initialize(this.ba,"LoginSettings");
        loginDemoPanel.Initialize(this.ba,"loginDemo");
        loginExitButton.Initialize(this.ba,"loginExit");
        loginDecorView1.Initialize(this.ba,"");
        loginDecorView2.Initialize(this.ba,"");
        registerButton.Initialize(this.ba,"Register");
        infoButton.Initialize(this.ba,"Info");
        loginSettingsPanel.Initialize(this.ba,"loginSettings");
        loginExitPanel.Initialize(this.ba,"loginExitpnl");
        loginInfoPanel.Initialize(this.ba,"loginInfoPnl");
        infoDetailView1.Initialize(this.ba,"");
        infoDetailView2.Initialize(this.ba,"");
        infoDetailView3.Initialize(this.ba,"");
        // The timer raises tiRotator events every programdata.rotatorInterval milliseconds and
        // starts disabled until Enabled is set.
        loginTimer.Initialize(this.ba,"tiRotator",programdata.rotatorInterval);
        rotatorPanel1.Initialize(this.ba,"");
        rotatorPanel2.Initialize(this.ba,"");
        rotatorPanel3.Initialize(this.ba,"");

        return "";
    }

    /**
     * Checks whether the text is an IPv4 address with an optional port.
     */
    public boolean  isValidIpAddress(String _address) throws Exception{
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
        _matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();

        String _pattern = "";
        _pattern = "^(?:(?:2[0-4]\\d|25[0-5]|1\\d{2}|[1-9]?\\d)\\.){3}(?:2[0-4]\\d|25[0-5]|1\\d{2}|[1-9]?\\d)" +
                "(?:\\:(?:\\d|[1-9]\\d{1,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5]))?$";
        // The ^ and $ anchors make Find cover the whole text, so it acts as a full match; an empty
        // string never matches.
        _matcher1 = Common.Regex.Matcher(_pattern,_address);
        return _matcher1.Find();
    }


}
