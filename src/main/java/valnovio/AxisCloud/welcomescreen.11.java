package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

/**
 * Holds the welcome screen's views, its step counters and its colour settings; _class_globals must
 * run before any field is read, because most fields start as null.
 */
public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public PanelWrapper topPanel = null;
    public PanelWrapper bottomPanel = null;
    public LabelWrapper titleLabel = null;
    public LabelWrapper subtitleLabel = null;
    public LabelWrapper versionLabel = null;
    public LabelWrapper infoLabel = null;
    public LabelWrapper statusLabel = null;
    public LabelWrapper noteLabel = null;

    public SpinnerWrapper modeSpinner = null;
    public SpinnerWrapper countrySpinner = null;
    public SpinnerWrapper tableSpinner = null;
    public SpinnerWrapper unitSpinner = null;
    public SpinnerWrapper periodSpinner = null;

    public int stepCount = 0;
    public int currentStep = 0;

/**
 * Resets every global to a fresh wrapper or default each time it runs, so any earlier views or
 * counter values are dropped.
 */
public String _class_globals() throws Exception{
topPanel = new PanelWrapper();
bottomPanel = new PanelWrapper();
titleLabel = new LabelWrapper();
subtitleLabel = new LabelWrapper();
versionLabel = new LabelWrapper();
infoLabel = new LabelWrapper();
statusLabel = new LabelWrapper();
noteLabel = new LabelWrapper();
hintLabel = new LabelWrapper();
detailLabel = new LabelWrapper();
modeSpinner = new SpinnerWrapper();
countrySpinner = new SpinnerWrapper();
tableSpinner = new SpinnerWrapper();
unitSpinner = new SpinnerWrapper();
periodSpinner = new SpinnerWrapper();
optionSpinner = new SpinnerWrapper();
stepCount = 0;
selectedPosition = 0;
activeListIndex = 0;
retryCount = 0;
isLoading = false;
nextButton = new ButtonWrapper();
backButton = new ButtonWrapper();
currentStep = 0;
internetRetryCount = 0;
pageIndex = 0;
contentPanel = new PanelWrapper();
scrollOffset = 0;
listOffset = 0;
// The step total is 5 normally and 6 when tables are included, so the table path has one extra
// step.
_steps_normal = 5;
_steps_withtables = 6;
logoImage = new ImageViewWrapper();
iconImage = new ImageViewWrapper();
bannerImage = new ImageViewWrapper();
// Button gradient and text colors
_color_normaltop = -11877633;
_color_normalbottom = -15426592;
_color_pressedtop = -13846529;
_color_pressedbottom = -13846529;
// The high byte here is 0x66 rather than 0xFF, so the disabled colour is partly transparent.
_color_disabledtop = 1711539465;
_color_disabledbottom = 1711539465;
_color_dropdown = -16703178;
_color_dropdowntext = anywheresoftware.b4a.keywords.Common.Colors.White;
dropdownTimeout = 60;
currentDropdownIndex = 0;
_color_labels = -12600583;
_color_info = anywheresoftware.b4a.keywords.Common.Colors.White;
dropdownY = 200;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = 0;
dropdownVisible = false;
activeButton = 0;
// These two are only distinct flags for the skip direction, forward as 0 and backward as 1.
_skip_forward = 0;
_skip_backward = 1;
return "";
}
}
