package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _pnlmain = null;
    public PanelWrapper _pnlinitialsetmenufake = null;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lbllang = null;
    public LabelWrapper _lblfont = null;
    public LabelWrapper _lblorientation = null;
    public LabelWrapper _lblcountry = null;
    public LabelWrapper _lblmode = null;
    public SpinnerWrapper _spnlang = null;
    public SpinnerWrapper _spnfont = null;
    public SpinnerWrapper _spnorientation = null;
    public SpinnerWrapper _spncountry = null;
    public SpinnerWrapper _spnmode = null;
    public int _totalsteps = 0;
    public int _steps_normal = 0;
    public int _skip_forward = 0;

    public String _initialize(BA ba) throws Exception {
        // This must run first because it sets this.ba, which every Initialize call below uses.
        innerInitialize(ba);
        // Views given an empty event name raise no events; the others raise events under the name
        // passed.
        _pnlmain.Initialize(this.ba,
                "");
        _pnlinitialsetmenufake.Initialize(this.ba,
                "InitialSetMenuFake");
        _lbltitle.Initialize(this.ba,
                "");
        _stepcontainer.Initialize(this.ba,
                "");
        _lbllang.Initialize(this.ba,
                "");
        _lblfont.Initialize(this.ba,
                "");
        _lblorientation.Initialize(this.ba,
                "");
        _lblcountry.Initialize(this.ba,
                "");
        _lblmode.Initialize(this.ba,
                "");
        _settingscontainer.Initialize(this.ba,
                "");
        _spnlang.Initialize(this.ba,
                "spnLang");
        _spnfont.Initialize(this.ba,
                "spnFont");
        _spnorientation.Initialize(this.ba,
                "Orientation");
        _spncountry.Initialize(this.ba,
                "Country");
        _spnmode.Initialize(this.ba,
                "spnMode");
        _spntables.Initialize(this.ba,
                "spnTables");
        // Each spinner is styled only after its Initialize call, since styling needs the
        // underlying view.
        _stylespinner(_spncountry);
        _stylespinner(_spnfont);
        _stylespinner(_spnlang);
        _stylespinner(_spnorientation);
        _stylespinner(_spnmode);
        _stylespinner(_spntables);
        _btnnextstep.Initialize(this.ba,
                "btnNextStep");
        _btnnextstep.setPadding(new int[]{2,
                0, 2, 0});
        _btnprevstep.Initialize(this.ba,
                "btnPrevStep");
        _btnprevstep.setPadding(new int[]{2,
                0, 2, 0});
        // The back button is hidden while the wizard is on its first step.
        _btnprevstep.setVisible(false);
        _totalsteps = 4;
        // _currentstep starts at 0, the first of _totalsteps steps.
        _stepmode = _steps_normal;
        _currentstep = 0;
        _footerview.Initialize(this.ba,
                "");
        // Every view used by _buildsteps is initialized above this call, so it must stay last
        // among them.
        _buildsteps();
        // Only the first build of the steps runs in _steps_normal mode; switching to _skip_forward
        // afterwards affects any later step handling, so this must stay after _buildsteps.
        _stepmode = _skip_forward;
        return "";
    }
}
