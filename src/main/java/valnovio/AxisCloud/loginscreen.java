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

/**
 * Login screen class; fields are set up by class_globals, and other modules are referenced as
 * fields.
 */
public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

public Common __c = null;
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
public customcheckbox _remembercheckbox = null;
public String _statustext = "";
public String _apptext = "";
public ImageViewWrapper _logoimage = null;
public ImageViewWrapper _eyeimage = null;
public ImageViewWrapper _arrowimage = null;
public ImageViewWrapper _closebutton = null;
public ImageViewWrapper _userimage = null;
public Timer _timerlogin = null;
/**
 * Counter used together with the login timer; starts at zero.
 */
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
        // The BA context is created only on the first call; repeat calls keep the existing context
        // but still rerun class_globals, which resets every field below to its default.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.loginscreen");
            // htSubs is static, so the sub table is loaded by reflection only for the first
            // instance; later instances pass the cached map to their BA.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            // In shell (debug) mode class_globals is called directly through reflection on this
            // class; otherwise the event is raised through BA, and the final false lets it run
            // even if the module is paused.
            getClass().getMethod("_class_globals", loginscreen.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
}
