/*
 * Builds the app's login screen with the B4A view wrappers and turns its taps into a login, a demo
 * login or a registration request. _initialize runs innerInitialize, whose _class_globals creates
 * the views and points several field names at one shared object. It then initializes each view
 * with the event prefix that routes its events to the subs here. _buildloginscreen styles the
 * views, restores any remembered login from the encrypted users.config file and places the views
 * by orientation and theme. A login tap reads the fields, derives the server URL and connection
 * type, checks the user name, saves or deletes the remembered login and hands over to main through
 * a delayed call, while a register tap runs a resumable state machine that checks the stored
 * token, posts the registration and re-enables the buttons; state is shared through static fields
 * of programdata and main, and one Timer both animates the progress bar and keeps the settings
 * panel closed while it runs.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.view.View;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Implementing BA.SubDelegator lets callSub below answer four sub names directly.
 */
public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table loaded by the first instance is reused by every later
     * one; innerInitialize fills it only while it is still null.
     */
    private static HashMap<String, Method> htSubs;

public Common __c = null;
/**
 * Opened and closed inside each read or write of users.config, by both _loadsavedcredentials and
 * _savecredentials.
 */
public RandomAccessFile _randomfile = null;
public PanelWrapper _panelmain = null;
public PanelWrapper _panelside = null;
public PanelWrapper _paneltop = null;
public PanelWrapper _panelbottom = null;
public EditTextWrapper _usernamefield = null;
public EditTextWrapper _passwordfield = null;
public ButtonWrapper _loginbutton = null;
public ButtonWrapper _cancelbutton = null;
public ButtonWrapper _forgotbutton = null;
public ButtonWrapper _registerbutton = null;
public ButtonWrapper _showpasswordbutton = null;
public ButtonWrapper _exitbutton = null;
/**
 * A custom view; _buildloginscreen places it with _addtoparent, and its _basepanel gives the row
 * position for the login button.
 */
public customcheckbox _remembercheckbox = null;
public String _statustext = "";
public String _apptext = "";
public ImageViewWrapper _logoimage = null;
public ImageViewWrapper _eyeimage = null;
public ImageViewWrapper _arrowimage = null;
public ImageViewWrapper _closebutton = null;
public ImageViewWrapper _userimage = null;
public Timer _timerlogin = null;
public int _timer = 0;
public int _postpcount = 0;
public int _selectedpos = 0;
public LabelWrapper _usernameformlabel = null;
public boolean _blockinglogin = false;
public boolean _loginlocked = false;
public LabelWrapper _label1 = null;
public PanelWrapper _submenu_background = null;
public boolean _foregroundvisible = false;
public dateutils _ctrsys = null;
public main _main = null;
public operationfunctions _fopr = null;
public imageresources _imgr = null;
public scriptmaster _m = null;
public constants _cs = null;
public countries _cnt = null;
public dataloadservicemicrobg _p = null;
public datasaveservicemicrobg _pr = null;
public datatypes _t = null;
public dataverifyservicemicrobg _dv = null;
public datefunctions _f = null;
public device _device = null;
public helpers _helper = null;
public melodymaster _melodym = null;
public photosdownloadservicemicrobg _pd = null;
public pricemathfunctions _mpf = null;
public printerconstants _printer = null;
public programdata _pdata = null;
public settings _pset = null;
public uisizes _ui = null;
public utilities _util = null;
public version _vers = null;
public b4xcollections _c = null;
public httputils2service _h = null;

    // Creates the BA context once, caches the sub table and runs the class globals initializer.
    private void innerInitialize(BA ba) throws Exception {
        // The BA context is made once per instance; a second _initialize call keeps it and only
        // reruns the globals, which recreates the view wrapper fields.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.loginscreen");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise BA raises the
        // "class_globals" event for this instance.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", loginscreen.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Replaced in _class_globals by loginExitPanel, so the top-right corner panel is the one
     * initialized with the "loginExitpnl" touch event.
     */
    public PanelWrapper _pnltoprightcorner = null;
    /**
     * Ends up as loginSettingsButton after _class_globals, the button initialized with the
     * "LoginSettings" event and given the options image in _buildloginscreen.
     */
    public ButtonWrapper _btnoptions = null;
    /**
     * Ends up as loginExitButton, initialized with the "loginExit" event, so a tap runs
     * _loginexit_click.
     */
    public ButtonWrapper _btnexit = null;

    /**
     * Lays out the form inside _panelmain, which must already have its final size, because every
     * position and size is a fraction of its width or height. _initialize must have run first so
     * the views exist.
     */
    public String _buildloginscreen() throws Exception{
 // Styling and theme images come first, then _initloginfields restores the remembered login; the
 // order matters because the demo button check below reads programdata._savedpassword, which
 // _initloginfields sets.
 _loginconfigurations();
 _initloginfields();
 _gapwidth = uisizes._margin;
 int _versionbuttonheight;
 int _buttonwidth;
 int _logosize;
 int _fieldwidth;
 int _fieldheight;
 int _fieldleft;
 int _buttonheight;
 int _buttonwidthsmall;
 // Portrait example with a 600 x 1000 panel: logo 140, fields 420 x 80 starting at x 90, small
 // corner buttons 36, version label 300 x 60.
 if ((main._orientation==main._portraitmode)) {
 _logosize = (int) (_panelmain.getHeight()*0.14);
 _fieldwidth = (int) (_panelmain.getWidth()*0.7);
 _fieldheight = (int) (_panelmain.getHeight()*0.08);
 _buttonheight = (int) (_panelmain.getHeight()*0.08);
 _fieldleft = (int) ((_panelmain.getWidth()-_fieldwidth)*0.5);
 _buttonwidthsmall = (int) (_panelmain.getWidth()*0.06);
 _buttonwidth = (int) (_panelmain.getWidth()*0.5);
 _versionbuttonheight = (int) (_panelmain.getHeight()*0.06);
 }else {
 // Landscape sizes lean on the height, including the small buttons; with a 1000 x 600 panel and a
 // 10 px gap the logo is 108, the fields are 500 x 60 starting at x (1000 − 500 − 10) / 2 = 245,
 // and the small buttons are 36.
 _logosize = (int) (_panelmain.getHeight()*0.18);
 _fieldwidth = (int) (_panelmain.getWidth()*0.5);
 _fieldheight = (int) (_panelmain.getHeight()*0.1);
 _buttonheight = (int) (_panelmain.getHeight()*0.1);
 _fieldleft = (int) ((_panelmain.getWidth()-_fieldwidth-_gapwidth)*0.5);
 _buttonwidthsmall = (int) (_panelmain.getHeight()*0.06);
 _buttonwidth = (int) (_panelmain.getWidth()*0.6);
 _versionbuttonheight = (int) (_panelmain.getHeight()*0.07);
 };
 // The same label object is _versionlabel, so _refreshlogin_labels later writes this text again
 // with its own text size.
 _lbllogologin.setTextColor(programdata._color_label_second);
 _lbllogologin.setText(BA.ObjectToCharSequence(main._localization._getstring("lblVersion")+". "+B4AApplication.getVersionName()));
 // keep the logo size even
 if (Common.Not(_logosize%2==0)) {
 // Example: a landscape panel 650 high gives 0.18 × 650 = 117, raised here to 118.
 _logosize++;
 }
 // Half the field width less one gap; with a 420 field and a 10 px gap each small button is 200,
 // and the login button below is (200 + 10) × 2 = 420, as wide as the fields.
 _smallbuttonwidth = (int) (_fieldwidth*0.5-_gapwidth);
 _imglogofront.setVisible(true);
 _imglogofront.setGravity(Gravity.FILL);
 _imglogoback.setGravity(Gravity.FILL);
 _imglogomiddle.setGravity(Gravity.FILL);
 // The three logo layers share one square, centred across the panel and within its top quarter; in
 // the portrait example that is x (600 − 140) / 2 = 230, y (250 − 140) / 2 = 55. Views added later
 // draw on top, so the front logo covers the ring and the rim.
 _panelmain.AddView(_imglogoback.getObject(),(int) ((_panelmain.getWidth()-_logosize)*0.5),(int) ((_panelmain.getHeight()*0.25-_logosize)*0.5),_logosize,_logosize);
 _panelmain.AddView(_imglogomiddle.getObject(),(int) ((_panelmain.getWidth()-_logosize)*0.5),(int) ((_panelmain.getHeight()*0.25-_logosize)*0.5),_logosize,_logosize);
 // The front layer copies the back layer's position, which works only because the back layer has
 // just been placed.
 _panelmain.AddView(_imglogofront.getObject(),_imglogoback.getLeft(),_imglogoback.getTop(),_logosize,_logosize);
 // The user field starts at a quarter of the panel height, just below the logo band; every later
 // row is placed from the top and height of the view above it, so moving this line moves the whole
 // column.
 _panelmain.AddView(_usernamefield.getObject(),_fieldleft,(int) (_panelmain.getHeight()*0.25),_fieldwidth,_fieldheight);
 _panelmain.AddView(_passwordfield.getObject(),_fieldleft,_gapwidth+(_usernamefield.getTop()+_usernamefield.getHeight()),_fieldwidth,_fieldheight);
 // Each icon is a square the height of its field, placed one gap to the left of the field and
 // level with it.
 _panelmain.AddView(_userimage.getObject(),_fieldleft-_fieldheight-_gapwidth,_usernamefield.getTop(),_fieldheight,_fieldheight);
 _panelmain.AddView(_passwordicon.getObject(),_fieldleft-_fieldheight-_gapwidth,_passwordfield.getTop(),_fieldheight,_fieldheight);
 // Two gaps below the password field, half a field high and as wide as the fields.
 _remembercheckbox._addtoparent(_panelmain,_fieldleft,_gapwidth*2+(_passwordfield.getTop()+_passwordfield.getHeight()),_fieldwidth,(int) (_fieldheight*0.5));
 _panelmain.AddView(_loginbutton.getObject(),_fieldleft,_remembercheckbox._basepanel.getTop()+_remembercheckbox._basepanel.getHeight()+_gapwidth,(_smallbuttonwidth+_gapwidth)*2,_buttonheight);
 // The two action buttons share one row two gaps below the login button; the right one starts one
 // gap after the left one ends.
 _panelmain.AddView(_btnleftaction.getObject(),_fieldleft,_loginbutton.getTop()+_loginbutton.getHeight()+_gapwidth*2,_smallbuttonwidth,_buttonheight);
 _panelmain.AddView(_btnrightaction.getObject(),_btnleftaction.getLeft()+_btnleftaction.getWidth()+_gapwidth,_btnleftaction.getTop(),_smallbuttonwidth,_buttonheight);
 // With a remembered password the demo button is hidden and the register button takes the login
 // button's full width and left edge; otherwise both show at half width.
 if (!programdata._savedpassword.trim().equals("")) {
 _btnleftaction.setVisible(false);
 _btnrightaction.setWidth(_loginbutton.getWidth());
 _btnrightaction.setLeft(_loginbutton.getLeft());
 }else {
 _btnleftaction.setVisible(true);
 };
 // Unconditional: the register button is always shown, and the demo button's width is reset even
 // when it is hidden.
 _btnrightaction.setVisible(true);
 _btnleftaction.setWidth(_smallbuttonwidth);
 _btnoptions.SetBackgroundImageNew(imageresources._bmp_initialoptions.getObject());
 // Options button in the top-left corner, inset by 1% of the width and 2% of the height.
 _panelmain.AddView(_btnoptions.getObject(),(int) (_panelmain.getWidth()*0.01),(int) (_panelmain.getHeight()*0.02),_buttonwidthsmall,_buttonwidthsmall);
 // The corner touch panels are two and a half small buttons wide; with 36 px buttons that is 90
 // px. The right-hand panels are placed from the unrounded double, so a 1000 px panel puts them at
 // x 910.
 double _cornersize = _buttonwidthsmall*2.5;
 int _cornerpanelsize = (int) _cornersize;
 // Added after the options button, this panel sits above it and receives its touches, which
 // _loginsettings_touch handles on touch down.
 _panelmain.AddView(_pnltopleftcorner.getObject(),0,0,_cornerpanelsize,_cornerpanelsize);
 _panelmain.AddView(_pnltoprightcorner.getObject(),(int) (_panelmain.getWidth()-_cornersize),0,_cornerpanelsize,_cornerpanelsize);
 _btnexit.SetBackgroundImageNew(imageresources._bmp_exitprogramx.getObject());
 // The exit button mirrors the options button in the top-right corner.
 _panelmain.AddView(_btnexit.getObject(),(int) (_panelmain.getWidth()-_buttonwidthsmall-_panelmain.getWidth()*0.01),(int) (_panelmain.getHeight()*0.02),_buttonwidthsmall,_buttonwidthsmall);
 _panelmain.AddView(_pnlbottomrightcorner.getObject(),(int) (_panelmain.getWidth()-_cornersize),(int) (_panelmain.getHeight()-_cornersize),_cornerpanelsize,_cornerpanelsize);
 _btninfosite.SetBackgroundImageNew(imageresources._bmp_infosite.getObject());
 // Info button in the bottom-right corner; its vertical inset uses 2% of the width, not of the
 // height.
 _panelmain.AddView(_btninfosite.getObject(),(int) (_panelmain.getWidth()-_buttonwidthsmall-_panelmain.getWidth()*0.01),(int) (_panelmain.getHeight()-_buttonwidthsmall-_panelmain.getWidth()*0.02),_buttonwidthsmall,_buttonwidthsmall);
 // Placed from the activity height (100%y) rather than the panel's, so the version label sits at
 // the bottom of the screen, one margin from the left.
 _panelmain.AddView(_lbllogologin.getObject(),uisizes._margin,Common.PerYToCurrent(100.0F,ba)-_versionbuttonheight,_buttonwidth,_versionbuttonheight);
 // Re-enables the buttons and shows the checkbox a demo tap disables or hides, and marks the login
 // screen as main's current screen.
 _enableloginbuttons(true);
 _remembercheckbox._basepanel.setVisible(true);
 _refreshlogin_labels();
 main._screen_id = main._screen_login;
 _labellogin_logo.setVisible(true);
 _labellogin_logo.setGravity(Gravity.CENTER);
 _labellogin_logo.setTextSize(programdata._textsize_huge);
 _labellogin_logo.setTextColor(Colors.White);
 // Starts empty; _tirotator_tick fills it from programdata._statustext while the rotator runs.
 _labellogin_logo.setText(BA.ObjectToCharSequence(""));
 // Centred: left at 25% of the width with 50% width, top at 80% of the panel height.
 _panelmain.AddView(_labellogin_logo.getObject(),(int) (_panelmain.getWidth()*0.25),(int) (_panelmain.getHeight()-_panelmain.getHeight()*0.2),(int) (_panelmain.getWidth()*0.5),_buttonheight);
 // zero-width bar behind the label, grown elsewhere
 if (_showpressbar) {
 _pnlpressbar.setColor(programdata._color_button_pressed);
 _panelmain.AddView(_pnlpressbar.getObject(),0,_labellogin_logo.getTop(),0,_buttonheight);
 // Brought to the front after the bar is added, so the status text stays above the bar.
 _labellogin_logo.BringToFront();
 // The press counter starts from zero each time the screen is built with the bar.
 programdata._presscount = 0;
 };
 return "";
}

	public PanelWrapper panelTop = null;
	/**
	 * Points at _loginbutton after _class_globals.
	 */
	public ButtonWrapper buttonLogin = null;
	public ButtonWrapper buttonCancel = null;
	/**
	 * After _class_globals this is the same Timer as _logintimer and _rotatortimer; _initialize
	 * gives it the "tiRotator" event.
	 */
	public Timer loginTimer = null;

	// MicroBG users must look like an e-mail address (or be the special user); Neo users are always accepted.
	public boolean isValidUser(String email) throws Exception {
		// BA.switchObjectToInt gives the position of the connection type in the list that follows,
		// 0 or 1, or −1 when it matches neither, and −1 returns false.
		int connectionIndex = BA.switchObjectToInt(programdata._connection_type, programdata._connection_microbg,
				programdata._connection_neo);
		if (connectionIndex != 0) {
			if (connectionIndex != 1) {
				return false;
			}
			// Users of the server-address connection are accepted with any text, including an
			// empty one.
			Common.LogImpl("561407250", "Neo user valid: " + email, 0);
			return true;
		}
		new Regex.MatcherWrapper();
		Regex regex = Common.Regex;
		Regex.MatcherWrapper matcher = Regex.Matcher("[a-z0-9]+[_a-z0-9\\.-]*[a-z0-9]+@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,4})",
				email);
		// The demo name passes only while demo mode is on, which _logindemo_click sets before its
		// delayed login; the comparison ignores case.
		if (programdata._demomode && email.equalsIgnoreCase(programdata._demousername))
			return true; // the demo account loads the built-in demo data, no cloud login
		// The admin address is accepted whatever its form and also sets
		// programdata.skipValidation.
		if (email.equalsIgnoreCase(programdata.adminEmail)) {
			programdata.skipValidation = true;
			return true;
		}
		if (matcher.Find()) {
			return true;
		}
		return false;
	}

// Fields that _class_globals initialises but no piece declared; types follow the initialisers.
public ButtonWrapper buttonReset = null;
public ButtonWrapper buttonBack = null;
public String emailText = "";
public String passwordText = "";
public ImageViewWrapper iconEmail = null;
public ImageViewWrapper iconPassword = null;
public ImageViewWrapper iconUser = null;
public ImageViewWrapper iconLock = null;
public int retryCount = 0;
public int attemptCount = 0;
public int timeoutSeconds = 0;
public LabelWrapper warningLabel = null;
public boolean isLoggingIn = false;
public boolean isRetrying = false;
public LabelWrapper noBrowserLabel = null;
public PanelWrapper panelTitle = null;
public boolean loginEnabled = false;
	/**
	 * Creates every view wrapper and resets the state fields; innerInitialize runs it before
	 * _initialize initializes any view. Several names are then pointed at one object, so changing
	 * a view through any of its names changes the same view. A later assignment here replaces an
	 * object created earlier, so each alias line has to stay after the creation of the object it
	 * copies.
	 */
	public String _class_globals() throws Exception {
		_randomfile = new RandomAccessFile();
		_panelmain = new PanelWrapper();
		_panelside = new PanelWrapper();
		panelTop = new PanelWrapper();
		_panelbottom = new PanelWrapper();
		_usernamefield = new EditTextWrapper();
		_passwordfield = new EditTextWrapper();
		buttonReset = new ButtonWrapper();
		_registerbutton = new ButtonWrapper();
		buttonLogin = new ButtonWrapper();
		buttonCancel = new ButtonWrapper();
		_forgotbutton = new ButtonWrapper();
		buttonBack = new ButtonWrapper();
		_remembercheckbox = new customcheckbox();
		emailText = "";
		passwordText = "";
		_logoimage = new ImageViewWrapper();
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
_paneltop = new PanelWrapper();
_loginbutton = new ButtonWrapper();
_cancelbutton = new ButtonWrapper();
_showpasswordbutton = new ButtonWrapper();
_exitbutton = new ButtonWrapper();
_statustext = "";
_apptext = "";
_eyeimage = new ImageViewWrapper();
_arrowimage = new ImageViewWrapper();
_closebutton = new ImageViewWrapper();
_userimage = new ImageViewWrapper();
_timerlogin = new Timer();
_timer = 0;
_postpcount = 0;
_selectedpos = 0;
_usernameformlabel = new LabelWrapper();
_blockinglogin = false;
_loginlocked = false;
_label1 = new LabelWrapper();
_submenu_background = new PanelWrapper();
_foregroundvisible = false;
_pnltoprightcorner = new PanelWrapper();
_btnoptions = new ButtonWrapper();
_btnexit = new ButtonWrapper();
// Created before the alias lines below, which copy these references; placing them after those
// lines would copy nulls.
loginExitPanel = new PanelWrapper();
loginSettingsButton = new ButtonWrapper();
loginExitButton = new ButtonWrapper();
// The login timer, the rotator timer and loginTimer become one Timer, so running the rotator is
// what keeps the settings panel closed in _loginsettings_click.
_logintimer = loginTimer;
// Replaced at the end of this method by loginTimer, the only one of these timers that _initialize
// initializes.
_rotatortimer = new Timer();
// Views and values no piece declared, and the names the pieces use for one view (one object each).
_header = new _loginheader();
// Typeface passed to the view styling of the fields and the login button in _loginconfigurations.
_font = android.graphics.Typeface.DEFAULT;
// Set to uisizes._margin in _initloginfields and again in _buildloginscreen.
_gapwidth = 0;
_smallbuttonwidth = 0;
userName = "";
password = "";
loginInProgress = false;
_loginrequested = false;
_loginactive = false;
_registering = false;
_resetloginpending = false;
// With _showprogress on, each rotator tick widens the progress panel; _showpressbar off means
// _buildloginscreen does not add the bar. The two names refer to one panel, set below.
_showprogress = true;
_showpressbar = false;
_savedusername = "";
_savedpassword = "";
_waitpanel = new PanelWrapper();
// the logo: rim (back), ring (middle, the rotator's view) and logo (front)
rotatorPanel1 = new ImageViewWrapper();
rotatorPanel2 = new ImageViewWrapper();
rotatorPanel3 = new ImageViewWrapper();
_full_rim = rotatorPanel1;
_imglogoback = rotatorPanel1;
_ring = rotatorPanel2;
_imglogomiddle = rotatorPanel2;
_logo = rotatorPanel3;
_imglogofront = rotatorPanel3;
// version label (bottom left), status label (bottom centre, the header label) and the press bar under it
infoDetailView1 = new LabelWrapper();
infoDetailView2 = new LabelWrapper();
infoDetailView3 = new PanelWrapper();
_lbllogologin = infoDetailView1;
_versionlabel = infoDetailView1;
_labellogin_logo = infoDetailView2;
_lblstatus = infoDetailView2;
// The header holds the status label too, so _loginconfigurations styles the status text through
// _header._header_labels.
_header._header_labels = infoDetailView2;
_pnlpressbar = infoDetailView3;
_progresspanel = infoDetailView3;
// _contentpanel is the main panel itself, so _stoprotator shows the main panel again and
// _updateprogresspanel measures the bar against its width.
_contentpanel = _panelmain;
// field icons
loginDecorView1 = _userimage;
loginDecorView2 = new ImageViewWrapper();
_password_image = loginDecorView2;
_passwordicon = loginDecorView2;
// Repoints the icon fields created earlier in this method at the icon views that are placed on
// screen.
iconUser = _userimage;
iconPassword = loginDecorView2;
// the buttons: demo (left action), register (right action), options, exit, info site
loginDemoPanel = new ButtonWrapper();
// The demo button under three names; _initialize gives it the "loginDemo" event, so a tap runs
// _logindemo_click.
_btnleftaction = loginDemoPanel;
_demobutton = loginDemoPanel;
_logindemobutton = loginDemoPanel;
// The register button is the right-hand action button, with the "Register" event.
_btnrightaction = _registerbutton;
_btnoptions = loginSettingsButton;
_btnexit = loginExitButton;
// Its own taps raise "Info" events; the corner panel placed over it runs _info_click through
// _logininfopnl_touch.
infoButton = new ButtonWrapper();
_btninfosite = infoButton;
// Replaces the ButtonWrapper made earlier in this method with _loginbutton.
buttonLogin = _loginbutton;
// Replaces the label made earlier; it becomes the status label.
_usernameformlabel = infoDetailView2;
// the corner panels over the options, exit and info buttons take their touches
loginSettingsPanel = new PanelWrapper();
_pnltopleftcorner = loginSettingsPanel;
_pnltoprightcorner = loginExitPanel;
// Raises "loginInfoPnl" touches; _buildloginscreen places it over the info button.
loginInfoPanel = new PanelWrapper();
_pnlbottomrightcorner = loginInfoPanel;
// the rotator timer under its two names
_rotatortimer = loginTimer;
		return "";
	}

	/**
	 * Clears the two progress flags and re-enables the buttons _enableloginbuttons controls; the
	 * login button is not among them.
	 */
	public String resetLoginFields() throws Exception {
		isRetrying = false;
		isLoggingIn = false;
		_enableloginbuttons(true);
		return "";
	}

	/**
	 * Sets only the register, reset and forgot buttons; the demo button follows _updatebuttonstate
	 * instead. The reset and forgot buttons are initialized in _initloginfields, so this relies on
	 * that having run.
	 */
	public String _enableloginbuttons(boolean enabled) throws Exception {
		_registerbutton.setEnabled(enabled);
		buttonReset.setEnabled(enabled);
		_forgotbutton.setEnabled(enabled);
		return "";
	}

	public String showNoBrowserMessage() throws Exception {
		// One OK button, no icon (a null bitmap) and cancelable; being async, the method returns
		// before the user answers.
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
    public PanelWrapper loginExitPanel = null;
    public ButtonWrapper loginSettingsButton = null;
    public ButtonWrapper loginExitButton = null;

    /**
     * Hides the on-screen keyboard.
     */
    public String  hideKeyboard() throws Exception{
        // A fresh IME object on each call, used only to hide the keyboard of the current activity.
        anywheresoftware.b4a.objects.IME _ime = null;
        _ime = new anywheresoftware.b4a.objects.IME();
        _ime.Initialize("IMEEvents");
        _ime.HideKeyboard(ba);

        return "";
    }

    /**
     * Opens programdata.websiteUrl in a browser activity. If starting it throws, for example when
     * no app can open the link, the exception is stored as LastException, the warning message is
     * shown and the error is logged, so the tap does not pass the exception on.
     */
    public String  _info_click() throws Exception{
        Phone.PhoneIntents _p = null;
        _p = new Phone.PhoneIntents();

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
     * Globals come first, since _class_globals creates the objects; then each view is initialized
     * with the event prefix that routes its events to the matching subs here, such as "Login" to
     * _login_click, "userName" to _username_textchanged and "Pass" to _pass_focuschanged and
     * _pass_enterpressed. An empty prefix gives a view no event subs.
     */
    public String  _initialize(BA ba) throws Exception{
        innerInitialize(ba);
        _panelmain.Initialize(this.ba,"loginPanelsFake");
        _usernamefield.Initialize(this.ba,"userName");
        _passwordfield.Initialize(this.ba,"Pass");
        // The checkbox starts checked or not according to programdata.rememberDefault;
        // _loadrememberedlogin later checks it when users.config has content.
        _remembercheckbox._initialize(this.ba,this,"Remember",programdata.rememberDefault,false);
        _loginbutton.Initialize(this.ba,"Login");
        loginSettingsButton.Initialize(this.ba,"LoginSettings");
        loginDemoPanel.Initialize(this.ba,"loginDemo");
        loginExitButton.Initialize(this.ba,"loginExit");
        loginDecorView1.Initialize(this.ba,"");
        loginDecorView2.Initialize(this.ba,"");
        _registerbutton.Initialize(this.ba,"Register");
        infoButton.Initialize(this.ba,"Info");
        loginSettingsPanel.Initialize(this.ba,"loginSettings");
        loginExitPanel.Initialize(this.ba,"loginExitpnl");
        loginInfoPanel.Initialize(this.ba,"loginInfoPnl");
        infoDetailView1.Initialize(this.ba,"");
        infoDetailView2.Initialize(this.ba,"");
        infoDetailView3.Initialize(this.ba,"");
        // The shared timer ticks every programdata.rotatorInterval milliseconds into
        // _tirotator_tick, and only while enabled; a B4A Timer starts disabled.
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
        _matcher1 = Common.Regex.Matcher(_pattern,_address);
        return _matcher1.Find();
    }

    /**
     * Runs on the login button, the password field's Enter key and the delayed calls from the demo
     * and register paths. It clears the previous credentials, builds the server URL and connection
     * type, checks the user name, stores or deletes the remembered login and hands over to main's
     * LoginScreen_LoginClick; updateLoginState at the end writes the typed user and password back
     * into programdata.
     */
    public String _login_click() throws Exception {
        initControls();
        programdata._pinglib_click(ba);
        _enableloginbuttons(false);
        // clearFields empties programdata._username and _password and the local copies; the new
        // values are read from the fields next and published again by updateLoginState at the end.
        clearFields();
        loginInProgress = true;
        programdata.initSession(ba);
        // The user name is lowercased and trimmed, which the lower-case e-mail pattern in
        // isValidUser depends on; the password is only trimmed.
        userName = _usernamefield.getText().toLowerCase().trim();
        password = _passwordfield.getText().trim();
        programdata.serverAddress = programdata.serverAddress.trim();
        // A non-empty server address selects the server connection; an empty one selects the
        // default service URL.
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
            // The connection type is set before isValidUser runs, because that check branches on
            // it.
            programdata._connection_type = programdata._connection_neo;
        } else {
            Common.LogImpl("561341728", "Working with Micro.BG", 0);
            programdata.baseUrl = programdata.defaultServiceUrl;
            programdata._connection_type = programdata._connection_microbg;
        }
        if (isValidUser(userName)) {
            // With programdata.rememberMe off the config is prepared and users.config is written
            // or removed; with it on, only sameCredentials is cleared.
            if (Common.Not(programdata.rememberMe)) {
                programdata.prepareConfig(ba);
                // Checked: openMainScreen writes the typed login to users.config. Unchecked: any
                // remembered login file is deleted.
                if (_remembercheckbox._is_checked()) {
                    openMainScreen();
                } else {
                    File.Delete(main.dataDir, "users.config");
                }
                // Compared against the previous saved values before they are overwritten just
                // below, so sameCredentials tells whether the same user and password logged in
                // again.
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
            // Set true at the start of this method; the hand-off to main runs once per accepted
            // tap, and the flag is cleared after it.
            if (loginInProgress) {
                // CallSubDelayed queues the call, so main's handler runs after this method
                // returns, by which time updateLoginState has published the credentials.
                Common.CallSubDelayed(ba, main.getObject(), "LoginScreen_LoginClick");
                // Fast food and shop modes go to the POS screen; every other mode goes to
                // _screen_restmain.
                if (main.mainMode != main._intmode_ffood && main.mainMode != main._intmode_shop) {
                    main._screen_id = main._screen_restmain;
                } else {
                    main._screen_id = main._screen_posscreen;
                }
                loginInProgress = false;
            }
        } else {
            // A rejected name shows an error and re-enables the buttons disabled above; nothing is
            // handed to main.
            Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("invalidMail")),
                    BA.ObjectToCharSequence(main.lang.translate("msgError")),
                    "OK", "", "",
                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null), ba, true);
            _enableloginbuttons(true);
        }
        // Runs on both outcomes, so programdata holds the typed user and password even after a
        // rejected name.
        updateLoginState();
        return "";
    }

    /**
     * Returns the panel that holds the whole form, for the caller to add to its layout.
     */
    public PanelWrapper getPanel() throws Exception {
        return _panelmain;
    }

    /**
     * Styles the fields, the login button and the logo layers, then picks the images of the
     * current theme; _buildloginscreen calls it before any view is placed.
     */
    public String  _loginconfigurations() throws Exception{
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginback.getObject()));
_userimage.setGravity(Common.Gravity.FILL);
_password_image.setGravity(Common.Gravity.FILL);
anywheresoftware.b4a.objects.ConcreteViewWrapper _this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_usernamefield.getObject()));
// Fields get black text on white, a left padding of 15, a gray hint and a single line.
helpers._apply_viewstyle(this.ba,_this_view,Common.Colors.Black,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,_font);
helpers._add_padding(this.ba,(android.view.View)(_usernamefield.getObject()),(int) (15),(int) (0),(int) (0),(int) (0));
_usernamefield.setTextColor(Common.Colors.Black);
_usernamefield.setHintColor(Common.Colors.Gray);
_usernamefield.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_passwordfield.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,Common.Colors.Black,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,_font);
helpers._add_padding(this.ba,(android.view.View)(_passwordfield.getObject()),(int) (15),(int) (0),(int) (0),(int) (0));
_passwordfield.setTextColor(Common.Colors.Black);
_passwordfield.setHintColor(Common.Colors.Gray);
_passwordfield.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The password field hides its text, and the forced Done key raises Pass_EnterPressed, which
// _pass_enterpressed turns into a login.
_passwordfield.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_passwordfield.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_header._header_labels.setTextColor(Common.Colors.White);
_header._header_labels.setGravity(Common.Gravity.CENTER_VERTICAL);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_loginbutton.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_font);
// The logo and ring image views get the same colour set as the login button.
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_logo.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_font);
_this_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_ring.getObject()));
helpers._apply_viewstyle(this.ba,_this_view,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_font);
// Background images depend on the selected color theme
switch (BA.switchObjectToInt(main._selectedtheme,programdata._themeplain,programdata._themegray,programdata._themered,programdata._themegreen,programdata._themeorange)) {
// Case numbers are the positions in the list above: 0 plain, 1 gray, 2 red, 3 green, 4 orange. A
// theme matching none gives −1 and falls to the default, which uses the plain images.
case 0: {
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginback.getObject()));
_userimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogo.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim.getObject()));
 break;
}
case 1: {
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_gray.getObject()));
_userimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_gray.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_gray.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogogray.getObject()));
// Gray keeps the plain ring and rim images.
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim.getObject()));
 break;
}
case 2: {
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_red.getObject()));
_userimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_red.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_red.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogored.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerimred.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrimred.getObject()));
 break;
}
case 3: {
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_green.getObject()));
_userimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_green.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_green.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogogreen.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerimgreen.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrimgreen.getObject()));
 break;
}
case 4: {
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_background_orange.getObject()));
_userimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername_orange.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword_orange.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogo_orange.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim_orange.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim_orange.getObject()));
 break;
}
default: {
_panelmain.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginback.getObject()));
_userimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginusername.getObject()));
_password_image.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginpassword.getObject()));
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_loginlogo.getObject()));
_ring.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_circlerim.getObject()));
_full_rim.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_fullrim.getObject()));
 break;
}
}
;
_loginbutton.setGravity(Common.Gravity.CENTER);
_logo.setGravity(Common.Gravity.CENTER);
_ring.setGravity(Common.Gravity.CENTER);
return "";
    }
	/**
	 * The same Timer as loginTimer; while it is enabled the settings panel stays closed.
	 */
	public Timer _logintimer = null;

	// Fills in the demo account and starts the login once.
	public String _logindemo_click() throws Exception {
		// _loginrequested stays true after the first tap until _showloginform clears it, so
		// further taps do nothing.
		if (Common.Not(_loginrequested)) {
			_enableloginbuttons(false);
			_logindemobutton.setEnabled(false);
			_usernamefield.setText(BA.ObjectToCharSequence(programdata._demousername));
			// The password field gets the same text as the user field, the demo name.
			_passwordfield.setText(BA.ObjectToCharSequence(_usernamefield.getText()));
			// Remember is unchecked and hidden, so _login_click does not save the demo login.
			_remembercheckbox._setchecked(false);
			_remembercheckbox._basepanel.setVisible(false);
			programdata._regularlogin = false;
			programdata._demomode = true;
			// The delayed call lets this click handler finish first; _login_click then reads the
			// fields just filled.
			Common.CallSubDelayed(ba, this, "Login_Click");
			_loginrequested = true;
		}
		return "";
	}

	public String _loginexit_click() throws Exception {
		// Asks main to show its exit dialog with the translated caption; being delayed, it runs
		// after this handler returns.
		Common.CallSubDelayed2(ba, main.getObject(), "Show_ExitDialog",
				main._translations._gettranslation("btnExitProgram"));
		return "";
	}

	public String _loginexitpnl_touch(int action, float x, float y) throws Exception {
		// Action 0 is touch down, so the corner panel reacts as soon as the finger lands.
		if (action == 0) {
			_loginexit_click();
		}
		return "";
	}

	public String _logininfopnl_touch(int action, float x, float y) throws Exception {
		// Fires on touch down, like the exit corner panel.
		if (action == 0) {
			_info_click();
		}
		return "";
	}

	// Detaches the checkbox and removes the login panel with all its children.
	public String _removeloginviews() throws Exception {
		// The checkbox detaches its own views first; then the panel's children are removed and the
		// panel leaves its parent.
		_remembercheckbox._checkbox_removeview();
		_panelmain.RemoveAllViews();
		_panelmain.RemoveView();
		return "";
	}

	// The settings panel can only be opened while no login is running.
	public String _loginsettings_click() throws Exception {
		// _showwaitscreen enables the timer and _stoprotator disables it, so the settings open
		// only outside that span.
		if (!_logintimer.getEnabled()) {
			Common.CallSubNew(ba, main.getObject(), "Show_InitialSettingsSidePanel");
		}
		return "";
	}

	public String _loginsettings_touch(int action, float x, float y) throws Exception {
		// Touch down on the top-left corner panel opens the settings like a click on the options
		// button.
		if (action == 0) {
			_loginsettings_click();
		}
		return "";
	}

	public String _pass_focuschanged(boolean hasFocus) throws Exception {
		// Gaining focus empties the field, so a remembered password is cleared once the field is
		// tapped and has to be typed again.
		if (hasFocus) {
			_passwordfield.setText(BA.ObjectToCharSequence(""));
		}
		return "";
	}

	public String _showwaitscreen() throws Exception {
		// Starts the rotator ticks, hides the form and shows the wait panel; _stoprotator stops
		// the timer and shows the form again.
		_logintimer.setEnabled(true);
		_panelmain.setVisible(false);
		_waitpanel.setVisible(true);
		return "";
	}

	// Reads the saved user name and password from the encrypted users.config file.
	public String _loadsavedcredentials() throws Exception {
		// An empty file has no objects to read, so reads happen only when it has content;
		// otherwise the saved fields keep whatever they held.
		if (File.Exists(main._datadir, "users.config")) {
			if (File.Size(main._datadir, "users.config") > 0L) {
				_randomfile.Initialize(main._datadir, "users.config", false);
				// Each read starts at CurrentPosition, which then moves past the object read, so
				// the user name comes first and the password second, the order _savecredentials
				// writes them.
				_savedusername = BA.ObjectToString(_randomfile.ReadEncryptedObject(BA.NumberToString(programdata._encryptionkey),
						_randomfile.CurrentPosition));
				_savedpassword = BA.ObjectToString(_randomfile.ReadEncryptedObject(BA.NumberToString(programdata._encryptionkey),
						_randomfile.CurrentPosition));
				// The loaded login also becomes programdata's current user and password.
				programdata._username = _savedusername;
				programdata._password = _savedpassword;
				_randomfile.Close();
			}
		}
		return "";
	}

	// Applies the current language strings and text sizes to the login form.
	public String _refreshlogin_labels() throws Exception {
		// Hints, labels and sizes all come from main._languagestrings, so running this again
		// applies whatever language is current; callSub exposes it as REFRESHLOGIN_LABELS.
		_usernamefield.setHint(main._languagestrings._getstring("hintMail"));
		_passwordfield.setHint(main._languagestrings._getstring("lblPassword"));
		_remembercheckbox._label.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("rememberMe")));
		_remembercheckbox._label.setTextSize(programdata._textsize_extralarge);
		_loginbutton.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("btnLogin")));
		// Button text is two units above uisizes._spacingunit; the version label below uses the
		// unit itself.
		_loginbutton.setTextSize(uisizes._spacingunit + 2);
		_demobutton.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("btnDemo")));
		_demobutton.setTextSize(uisizes._spacingunit + 2);
		_registerbutton.setText(BA.ObjectToCharSequence(main._languagestrings._getstring("btnRegister")));
		_registerbutton.setTextSize(uisizes._spacingunit + 2);
		_usernamefield.setTextSize(programdata._textsize_extralarge);
		_passwordfield.setTextSize(programdata._textsize_extralarge);
		LabelWrapper wrapper = _versionlabel;
		String s = main._languagestrings._getstring("lblVersion");
		// The text is the localized word, then ". ", then the app's version name.
		wrapper.setText(BA.ObjectToCharSequence(s + ". " + B4AApplication.getVersionName()));
		_versionlabel.setTextSize(uisizes._spacingunit);
		return "";
	}

	public String _register_click() throws Exception {
		// _prepareregister runs before the check, so even a rejected address leaves the base URL
		// set and the config prepared.
		_prepareregister();
		// A valid address disables the buttons and sends the request through _startlogin, which
		// takes the register branch because _registering is now true.
		if (_isvalidmail(_usernamefield.getText())) {
			_enableloginbuttons(false);
			_registering = true;
			_loginactive = false;
			_startlogin(_usernamefield.getText());
		} else {
			// A rejected address re-enables the buttons and sets _loginactive, set by
			// _prepareregister, back to false.
			Common.MsgboxAsync(BA.ObjectToCharSequence(main._languagestrings._getstring("invalidMailOnly")),
					BA.ObjectToCharSequence(main._languagestrings._getstring("msgError")),
					ba);
			_loginactive = false;
			_registering = false;
			_registerbutton.setEnabled(true);
			_demobutton.setEnabled(true);
			_loginbutton.setEnabled(true);
		}
		// With _registering true after a valid address, this disables the demo button.
		_updatebuttonstate();
		return "";
	}

	// Clears the demo button; when a login reset is pending, forgets the saved login and shows the login form.
	public String _resetdemobutton()
			throws Exception {
		_demobutton.setText(BA.ObjectToCharSequence(""));
		// Only with a pending reset are the login attempt count and saved mail cleared and the
		// empty form shown.
		if (_resetloginpending) {
			programdata._loginattempts = 0;
			programdata._savedmail = "";
			_showloginform();
		}
		return "";
	}
    /**
     * The same Timer object as loginTimer after _class_globals.
     */
    public Timer _rotatortimer = null;

    /**
     * Starts the registration state machine; resume runs until its first WaitFor and returns, and
     * later resumes bring the finished job.
     */
    public void _sendregistrationemail(String _email) throws Exception {
        ResumableSub_SendRegistrationEmail rsub = new ResumableSub_SendRegistrationEmail(this, _email);
        rsub.resume(ba, null);
    }

    /**
     * Checks the remember box when users.config holds data, then fills the fields from it. A box
     * checked only by rememberDefault, with no file, fills the fields with what _savedusername and
     * _savedpassword already hold, which is empty after _class_globals.
     */
    public String _loadrememberedlogin() throws Exception {
        // A non-empty config file means the login was remembered before
        if (File.Exists(main._datadirectory, "users.config")) {
            if (File.Size(main._datadirectory, "users.config") > 0L) {
                _remembercheckbox._setchecked(true);
            }
        }
        if (_remembercheckbox._is_checked()) {
            _loadsavedcredentials();
            _usernamefield.setText(BA.ObjectToCharSequence(_savedusername));
            _passwordfield.setText(BA.ObjectToCharSequence(_savedpassword));
        } else {
            _usernamefield.setText(BA.ObjectToCharSequence(""));
            _passwordfield.setText(BA.ObjectToCharSequence(""));
        }
        programdata._selectedindex = false;
        return "";
    }

    /**
     * Stops the shared timer, shows the main panel and hides the progress bar; _hide calls this
     * before hiding the main panel, because this makes that same panel visible.
     */
    public String _stoprotator() throws Exception {
        _rotatortimer.setEnabled(false);
        _contentpanel.setVisible(true);
        _progresspanel.setVisible(false);
        return "";
    }

    /**
     * Each tick animates the progress panel, copies programdata._statustext into the status label
     * and resizes the bar.
     */
    public String _tirotator_tick() throws Exception {
        programdata._animateview(ba, programdata._animationstate,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _progresspanel.getObject()));
        _lblstatus.setText(BA.ObjectToCharSequence(programdata._statustext));
        _updateprogresspanel();
        return "";
    }

    public String _updateprogresspanel() throws Exception {
        if (_showprogress) {
            // Width of the progress panel follows the share of work done
            double width = _contentpanel.getWidth();
            double total = programdata._progresstotal;
            double current = programdata._progresscurrent;
            PanelWrapper panel = _progresspanel;
            panel.SetLayout(panel.getLeft(), _progresspanel.getTop(), (int) (width / total * current), _progresspanel.getHeight());
        }
        return "";
    }

    public String _username_textchanged(String _old, String _new) throws Exception {
        // Any text other than "Demo", in any case, shows the remember option; "Demo" unchecks and
        // hides it and turns off programdata._rememberlogin, so that login is not remembered.
        if (Common.Not(_usernamefield.getText().equalsIgnoreCase("Demo"))) {
            _remembercheckbox._mbase.setVisible(true);
        } else {
            _remembercheckbox._setchecked(false);
            _remembercheckbox._mbase.setVisible(false);
            programdata._rememberlogin = false;
        }
        return "";
    }

    /**
     * Writes the user name and then the password from the start of users.config, the order
     * _loadsavedcredentials reads them; _savedusername and _savedpassword must be set first, as
     * openMainScreen does.
     */
    public String _savecredentials() throws Exception {
        _randomfile.Initialize(main._datadirectory, "users.config", false);
        _randomfile.WriteEncryptedObject(_savedusername, BA.NumberToString(programdata._counter), _randomfile.CurrentPosition);
        _randomfile.WriteEncryptedObject(_savedpassword, BA.NumberToString(programdata._counter), _randomfile.CurrentPosition);
        _randomfile.Close();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored first so the called sub can read it; any name not listed here
        // returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ENABLELOGINBUTTONS")) {
            // args[0] must hold a Boolean; it unboxes to the enable flag.
            return _enableloginbuttons((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "LOGIN_CLICK")) {
            return _login_click();
        }
        if (BA.fastSubCompare(sub, "LOGINCONFIGURATIONS")) {
            return _loginconfigurations();
        }
        if (BA.fastSubCompare(sub, "REFRESHLOGIN_LABELS")) {
            return _refreshlogin_labels();
        }
        return BA.SubDelegator.SubNotFound;
    }

    // ------------------------------------------------------------------ members the pieces call

    /** B4A type of the login header: its label (the caption under the logo). */
    public static class _loginheader {
        /**
         * The B4A type counts as initialized from creation.
         */
        public boolean IsInitialized = true;
        public LabelWrapper _header_labels = null;
    }

    /**
     * Created in _class_globals; its label is the status label.
     */
    public _loginheader _header = null;
    /** Typeface of the fields and the login button. */
    public android.graphics.Typeface _font = null;
    /** Gap between the login views, and the width of the two small buttons under the login button. */
    public int _gapwidth = 0;
    /**
     * Half the field width minus one gap, set in _buildloginscreen.
     */
    public int _smallbuttonwidth = 0;
    /** The user (lower case) and password typed for the login in progress. */
    public String userName = "";
    public String password = "";
    /**
     * True from the start of _login_click until it hands over to main.
     */
    public boolean loginInProgress = false;
    /** Set by the demo login so that repeated taps do nothing. */
    public boolean _loginrequested = false;
    /**
     * Set by _prepareregister, and cleared when the register request starts or the address is
     * rejected.
     */
    public boolean _loginactive = false;
    /** True while the register request (not a login) runs. */
    public boolean _registering = false;
    /**
     * Read by _resetdemobutton and cleared by _showloginform.
     */
    public boolean _resetloginpending = false;
    public boolean _showprogress = false;
    public boolean _showpressbar = false;
    /** The remembered login (users.config). */
    public String _savedusername = "";
    public String _savedpassword = "";
    /**
     * Shown by _showwaitscreen; _initloginfields initializes it with no events.
     */
    public PanelWrapper _waitpanel = null;
    public PanelWrapper _contentpanel = null;
    public ImageViewWrapper rotatorPanel1 = null;
    public ImageViewWrapper rotatorPanel2 = null;
    public ImageViewWrapper rotatorPanel3 = null;
    public ImageViewWrapper _full_rim = null;
    public ImageViewWrapper _ring = null;
    public ImageViewWrapper _logo = null;
    public ImageViewWrapper _imglogoback = null;
    public ImageViewWrapper _imglogomiddle = null;
    public ImageViewWrapper _imglogofront = null;
    public LabelWrapper infoDetailView1 = null;
    public LabelWrapper infoDetailView2 = null;
    public PanelWrapper infoDetailView3 = null;
    public LabelWrapper _lbllogologin = null;
    public LabelWrapper _versionlabel = null;
    public LabelWrapper _labellogin_logo = null;
    public LabelWrapper _lblstatus = null;
    public PanelWrapper _pnlpressbar = null;
    public PanelWrapper _progresspanel = null;
    public ImageViewWrapper loginDecorView1 = null;
    public ImageViewWrapper loginDecorView2 = null;
    public ImageViewWrapper _password_image = null;
    public ImageViewWrapper _passwordicon = null;
    public ButtonWrapper loginDemoPanel = null;
    public ButtonWrapper _btnleftaction = null;
    public ButtonWrapper _btnrightaction = null;
    public ButtonWrapper _demobutton = null;
    public ButtonWrapper _logindemobutton = null;
    public ButtonWrapper infoButton = null;
    public ButtonWrapper _btninfosite = null;
    public PanelWrapper loginSettingsPanel = null;
    public PanelWrapper loginInfoPanel = null;
    public PanelWrapper _pnltopleftcorner = null;
    public PanelWrapper _pnlbottomrightcorner = null;

    /** Fields of a fresh login screen: the remembered login (if any) and the state of the buttons. */
    public String _initloginfields() throws Exception {
        // Resets the login flags each time the screen is built, so a new screen accepts demo and
        // register taps again.
        _gapwidth = uisizes._margin;
        _loginrequested = false;
        loginInProgress = false;
        _registering = false;
        // Plain text input for the user field.
        _usernamefield.setInputType(EditTextWrapper.INPUT_TYPE_TEXT);
        // views the login layout does not place, which the state subs still set
        if (Common.Not(buttonReset.IsInitialized()))
            buttonReset.Initialize(ba, "");
        if (Common.Not(_forgotbutton.IsInitialized()))
            _forgotbutton.Initialize(ba, "");
        if (Common.Not(_waitpanel.IsInitialized()))
            _waitpanel.Initialize(ba, "");
        // Must run before the next line, which reads the checkbox and _savedpassword that this
        // sets.
        _loadrememberedlogin();
        // a remembered password hides the demo button
        programdata._savedpassword = _remembercheckbox._is_checked() ? _savedpassword : "";
        _waitpanel.setVisible(false);
        // Made visible here; _buildloginscreen adds it to the panel only when _showpressbar is on.
        _pnlpressbar.setVisible(true);
        return "";
    }

    /** Start of a login: no keyboard, no status from the last attempt. */
    public String initControls() throws Exception {
        hideKeyboard();
        _lblstatus.setText(BA.ObjectToCharSequence(""));
        programdata._statustext = "";
        return "";
    }

    /** Forgets the credentials of the last session (the data loader reads programdata._username/_password). */
    public String clearFields() throws Exception {
        // Runs before the fields are read, so until updateLoginState runs programdata holds no
        // user or password.
        programdata._username = "";
        programdata._password = "";
        userName = "";
        password = "";
        return "";
    }

    /** Remember me is checked: the typed login is saved (users.config) for the next start. */
    public String openMainScreen() throws Exception {
        // The values come from the fields read in _login_click, so this has to run after those
        // lines; it also marks the login as remembered.
        _savedusername = userName;
        _savedpassword = password;
        _savecredentials();
        programdata._rememberlogin = true;
        return "";
    }

    /**
     * After the login tap: the typed user and password go where the data loader reads them, and the
     * buttons follow the state (main enables them again when the load fails).
     */
    public String updateLoginState() throws Exception {
        // Restores what clearFields emptied at the start of _login_click, this time with the typed
        // values.
        programdata._username = userName;
        programdata._password = password;
        _updatebuttonstate();
        return "";
    }

    /** No browser opens the site. */
    public String onInfoClickError() throws Exception {
        showNoBrowserMessage();
        return "";
    }

    /** Before a register request: no keyboard, and the cloud address (registration goes to the cloud). */
    public String _prepareregister() throws Exception {
        hideKeyboard();
        _loginactive = true;
        // Only with no server address; otherwise programdata.baseUrl keeps the value it already
        // holds.
        if (programdata.serverAddress.trim().equals(""))
            programdata.baseUrl = programdata.defaultServiceUrl;
        programdata.prepareConfig(ba);
        return "";
    }

    /** An e-mail address (the user names of the cloud are e-mail addresses). */
    public boolean _isvalidmail(String _mail) throws Exception {
        Regex.MatcherWrapper _matcher = Regex.Matcher("[a-z0-9]+[_a-z0-9\\.-]*[a-z0-9]+@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,4})",
                _mail.toLowerCase().trim());
        return _matcher.Find();
    }

    /** Sends the register request for the address, or starts a login. */
    public String _startlogin(String _mail) throws Exception {
        // _register_click sets _registering before calling, so its call takes the first branch;
        // the second branch queues _login_click after the current event.
        if (_registering) {
            _sendregistrationemail(_mail.toLowerCase().trim());
        } else {
            Common.CallSubDelayed(ba, this, "Login_Click");
        }
        return "";
    }

    /** The login and demo buttons follow the login state. */
    public String _updatebuttonstate() throws Exception {
        // Demo is enabled only when no demo login was requested and no register request is
        // running; after a valid register tap, for example, it is disabled.
        _demobutton.setEnabled(Common.Not(_loginrequested) && Common.Not(_registering));
        return "";
    }

    /** An empty login form on show again. */
    public String _showloginform() throws Exception {
        // Clears both flags first, so the demo button is usable again when _updatebuttonstate runs
        // at the end.
        _resetloginpending = false;
        _loginrequested = false;
        _usernamefield.setText(BA.ObjectToCharSequence(""));
        _passwordfield.setText(BA.ObjectToCharSequence(""));
        _remembercheckbox._setchecked(false);
        _remembercheckbox._basepanel.setVisible(true);
        _panelmain.setVisible(true);
        _enableloginbuttons(true);
        _updatebuttonstate();
        return "";
    }

    /** Takes the login screen off the screen (the POS screen is shown). */
    public String _hide() throws Exception {
        // _stoprotator shows the main panel, so it must come before the panel is hidden.
        _stoprotator();
        _panelmain.setVisible(false);
        return "";
    }

    /** Enter on the password field logs in. */
    public String _pass_enterpressed() throws Exception {
        // Same path as a tap on the login button.
        _login_click();
        return "";
    }

    public void _jobdone(httpjob _job) throws Exception {}

    /**
     * The main panel raises its click events here, and nothing is done with them.
     */
    public String _loginpanelsfake_click() throws Exception {
        return "";
    }
	public main mainActivity = null;
	public programdata appData = null;

	// Checks the stored token first, then asks the server to register the given e-mail address.
	public static class ResumableSub_SendRegistrationEmail extends BA.ResumableSub {
		/**
		 * The token check job; its result comes back into _tokenjob through result[0].
		 */
		httpjob _t = null;
		httpjob _tokenjob = null;
		tokenparser _tp = null;
		String _token = "";
		String _tokenid = "";
		httpjob _registerjob = null;
		String _lng = "";
		httpjob _response = null;
		operationresponseparser _responseparser = null;
		/**
		 * The login screen whose buttons are re-enabled when the sub ends.
		 */
		loginscreen parent;
		String _email;

		public ResumableSub_SendRegistrationEmail(loginscreen parent, String _email) {
			this.parent = parent;
			this._email = _email;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each resume loops through states until a WaitFor return or state −1; the locals live
			// in fields so they survive between resumes.
			while (true) {
				switch (this.state) {
				case -1:
					return;
				case 0:
					this.state = 1;
					_t = new httpjob();
					_t._initialize(ba, "token", parent);
					// Posts a form body that asks whether the stored token is valid.
					_t._postrequest(programdata._baseurl + programdata._apipath,
							"Action=isValidToken&Token=" + programdata._authtoken);
					// WaitFor ties this sub to the next "jobdone" event; returning lets the caller
					// go on until the job finishes.
					Common.WaitFor("jobdone", ba, this, null);
					// The next resume continues at 25, which stores the job and moves to state 1.
					this.state = 25;
					return;
				case 1:
					this.state = 24;
					// A failed token check goes to state 23, an error message, and then to the
					// shared end.
					if (_tokenjob._success) {
						this.state = 3;
						continue;
					}
					this.state = 23;
					continue;
				case 3:
					this.state = 4;
					_tp = new tokenparser();
					// The token value and its identifier from the parsed response go into the
					// register request.
					_tp._initialize(ba, _tokenjob._getresult());
					_token = _tp._tokenvalue;
					_tokenid = _tp._identifier;
					_registerjob = new httpjob();
					_registerjob._initialize(ba, "register", parent);
					// The language comes from main._language as text; "UK" is replaced in states 4
					// and 6.
					_lng = BA.ObjectToString(main._language);
					continue;
				case 4:
					this.state = 9;
					// the server expects "UA" for Ukrainian
					if (_lng.equals("UK")) {
						this.state = 6;
					}
					continue;
				case 6:
					this.state = 9;
					_lng = "UA";
					continue;
				case 9:
					this.state = 10;
					_registerjob._postrequest(programdata._baseurl + programdata._apipath,
							"Action=Register&Token=" + _token + "&Id=" + _tokenid + "&email=" + _email
							+ "&lang=" + _lng);
					Common.WaitFor("jobdone", ba, this, null);
					this.state = 26;
					return;
				case 10:
					this.state = 21;
					// A failed request shows the job's own error message in state 20; a successful
					// one is parsed.
					if (_response._success) {
						this.state = 12;
						continue;
					}
					this.state = 20;
					continue;
				case 12:
					this.state = 13;
					_responseparser = new operationresponseparser();
					_responseparser._initialize(ba, _response._getresult());
					continue;
				case 13:
					this.state = 18;
					// Any result code other than the error code counts as accepted and shows the
					// confirmation text.
					if (Common.Not(_responseparser._resultcode == _responseparser._response_error)) {
						this.state = 15;
						continue;
					}
					this.state = 17;
					continue;
				case 15:
					this.state = 18;
					Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgRegisterConfirm")),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				case 17:
					this.state = 18;
					Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgError")),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				case 18:
					this.state = 21;
					continue;
				case 20:
					this.state = 21;
					Common.MsgboxAsync(BA.ObjectToCharSequence(_response._errormessage),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				case 21:
					this.state = 24;
					continue;
				case 23:
					this.state = 24;
					Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgError")),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				// Every branch ends here: the buttons are re-enabled, and state −1 makes the next
				// loop pass return.
				case 24:
					this.state = -1;
					parent._enableloginbuttons(true);
					continue;
				case 25:
					// token check finished
					this.state = 1;
					// The job finished under WaitFor arrives in result[0].
					_tokenjob = (httpjob) result[0];
					continue;
				case 26:
					// registration request finished
					this.state = 10;
					// The register job's result, taken the same way as the token job's.
					_response = (httpjob) result[0];
					continue;
				default:
					continue;
				}
			}
		}
	}
}
