/*
 * Builds a slide-in menu of extra-function buttons over a translucent grey backdrop, and routes
 * each button tap to a sub on the owner object. The owner calls initialize, then build to create
 * the panels, labels and scroll view. It then calls InitMenu and AddButton or addMenuItem to fill
 * rows, and showMenu to slide the menu in. The base panel comes from getpanel or getbaseview.
 * Showing and hiding also update main's current and previous screen ids, so closing the menu
 * returns to the screen it was opened from, or to the POS screen in shop and fast-food modes.
 * Sizes, colours and animation timing come from shared modules such as programdata, uisizes,
 * settings and helpers.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance owns one menu. B4A routes view events with the prefixes ButtonEvent, baseScreen
 * and MainPnlClick to the matching lower-case _..._click methods below.
 */
public class extrafunctionsmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it from this class's
     * methods, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance. class_globals still runs on every
        // call, replacing every view wrapper with a fresh one, so anything set before this call is
        // lost.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.extrafunctionsmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise through the event
        // system; either way the fields go back to their defaults.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", valnovio.AxisCloud.extrafunctionsmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set true once showpanel has run.
 */
public boolean _screenready = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluser = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslide = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsettings = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Object whose subs, named by a button's tag plus _Click, are called on taps; set by initialize.
 */
public Object _owner = null;
/**
 * Added to programdata's button rounding, so menu buttons are rounded 5 more than the app default.
 */
public int _buttonrounding = 0;
public int _btnspacing = 0;
/**
 * _spacing (52 dip) is each button's height, and adding _btnspacing (6 dip) gives the row pitch.
 * _btnspacing is also the side margin in narrow layouts.
 */
public int _spacing = 0;
/**
 * Fraction of the header's top offset that is kept between the settings separator and the bottom
 * of the slide panel; buildlayout sets it to 1 or 0.5.
 */
public float _alpha = 0f;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * Appends one button row to the scroll view's inner panel, using the panel's current view count as
 * the row index. At density 1 the third button goes at top (52+6)*2 = 116 and is 52 tall.
 * buildlayout must have initialized the scroll view first.
 */
public String  _addbutton(String _buttontext,String _table,boolean _visible) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
int _btnwidth = 0;
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
// Every button shares the ButtonEvent prefix, so all taps reach buttonevent_click, which tells
// buttons apart by tag.
_button.Initialize(ba,"ButtonEvent");
// the tag names the owner's sub that is called on click
_button.setTag((Object)(_table));
_button.setText(BA.ObjectToCharSequence(_buttontext));
_helpers._initview(ba,_scrollview);
_btnwidth = (int) (_scrollview.getWidth()*0.5);
// Wide layout: the button is half the scroll width and centred, so a width of 600 gives a 300-wide
// button at left 150. Otherwise it spans the width less 6 dip on each side: left 6, width 588.
if (_main._layoutmode==_main._layoutwide) { 
_scrollview.getPanel().AddView((android.view.View)(_button.getObject()),(int) ((_scrollview.getWidth()-_btnwidth)*0.5),(_spacing+_btnspacing)*_scrollview.getPanel().getNumberOfViews(),_btnwidth,_spacing);
 }else {
_scrollview.getPanel().AddView((android.view.View)(_button.getObject()),_btnspacing,(_spacing+_btnspacing)*_scrollview.getPanel().getNumberOfViews(),_scrollview.getWidth()-_btnspacing*2,_spacing);
 };
_helpers._initview(ba,_scrollview);
// Normal and pressed colours come from programdata; the rounding is the app default plus
// _buttonrounding.
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_button.getObject()))),_programdata._color_button_text,_programdata._color_button_normal,_programdata._color_button_normal,_programdata._color_button_pressed,_programdata._color_button_pressed,_programdata._color_button_pressed,_programdata._color_button_pressed,(int) (_programdata._button_rounding+_buttonrounding));
// Visibility is set after placement, so a hidden button still counts as a view and leaves an empty
// row.
_button.setVisible(_visible);
return "";
}
/**
 * Same view as getpanel, wrapped as a generic view.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getbaseview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlbase.getObject()));
}
/**
 * Taps on the backdrop and on the title label both use the baseScreen prefix, so either one closes
 * the menu.
 */
public String  _basescreen_click() throws Exception{
_hidepanel();
return "";
}
/**
 * Creates the whole view tree inside _pnlbase, which initialize must already have set up. The
 * slide panel is sized by device type, layout mode and flag before the labels, separators and
 * scroll view are placed, because their positions read its final size. Ends with hidepanel, so the
 * menu starts off screen and main's screen id is already reset.
 */
public String  _buildlayout() throws Exception{
int _bordergap = 0;
int _lbltitle_left = 0;
int _lbltitle_height = 0;
int _lbluser_height = 0;
int _scrollheight = 0;
// One dip; the insets below are multiples of it.
_bordergap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// Alpha 190 of 255 over dark grey dims whatever lies behind the menu.
_pnlbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (64),(int) (64),(int) (64)));
_pnlbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlslide.Initialize(ba,"MainPnlClick");
_headerpanel.Initialize(ba,"");
_pnlsettings.Initialize(ba,"");
_contentpanel.Initialize(ba,"");
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_contentpanel.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,_programdata._color_header,_programdata._color_header,_programdata._color_header,_programdata._color_header,_programdata._color_header,_programdata._color_header,(int) (6));
_headerpanel.setColor(_programdata._color_header);
_pnlsettings.setColor(_programdata._color_header);
// The content panel starts one column wide and full screen height, lifted by gapwidth; the layout
// switch below may resize it.
_pnlbase.AddView((android.view.View)(_contentpanel.getObject()),(int) (0),-_uisizes.gapwidth,_uisizes._columnwidth,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
// The slide panel starts 6 dip smaller than the content panel in each direction; several branches
// below resize it again.
_contentpanel.AddView((android.view.View)(_pnlslide.getObject()),(int) (0),(int) (0),(int) (_contentpanel.getWidth()-6*_bordergap),(int) (_contentpanel.getHeight()-6*_bordergap));
_lbltitle_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lbltitle_left = (int) (_pnlslide.getWidth()*0.02);
_lbltitle.Initialize(ba,"baseScreen");
_lbltitle.setText(BA.ObjectToCharSequence(_main._translator._translate("lblExtraFunctions")));
_lbltitle.setTextSize((float) (_programdata._textsize_extralarge+3));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbluser.Initialize(ba,"");
_lbluser.setText(BA.ObjectToCharSequence(_main._translator._translate("lblUser")+": "+_programdata.dataUser.Name));
_lbluser.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbluser.setText(BA.ObjectToCharSequence(_main._translator._translate("lblUser")+": "+_programdata.dataUser.Name));
_lbluser_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_lblinfo.Initialize(ba,"");
_lblinfo.setText(BA.ObjectToCharSequence(_main._translator._translate("lblUser")+": "+_programdata.dataUser.Name));
_lblinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblinfo.setText(BA.ObjectToCharSequence(""));
_lblinfo.setTextSize((float) (_programdata._textsize_small));
_lblinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _device_unknown, _device_evator, _device_datecsbluecash50 and any unlisted type get the large
// user-label size; the sunmi and mypos types get the small one.
switch (BA.switchObjectToInt(_device.getDeviceType(ba),_device._device_unknown,_device._device_sunmiv1,_device._device_sunmit1,_device._device_myposa920,_device._device_myposn5,_device._device_evator,_device._device_datecsbluecash50)) {
case 0:
_lbluser.setTextSize((float) (_programdata._textsize_large));
 break;
case 1:
_lbluser.setTextSize((float) (_programdata._textsize_small));
 break;
case 2:
_lbluser.setTextSize((float) (_programdata._textsize_small));
 break;
case 3:
_lbluser.setTextSize((float) (_programdata._textsize_small));
 break;
case 4:
_lbluser.setTextSize((float) (_programdata._textsize_small));
 break;
case 5:
_lbluser.setTextSize((float) (_programdata._textsize_large));
 break;
case 6:
_lbluser.setTextSize((float) (_programdata._textsize_large));
 break;
default:
_lbluser.setTextSize((float) (_programdata._textsize_large));
 break;
}
;
// Wide layouts give the content panel the full screen width and half its height. Narrow ones keep
// the column width.
if (_main._layoutmode==_main._layoutwide) { 
switch (BA.switchObjectToInt(_main._layoutflag,_programdata.layoutflag)) {
case 0:
// matching layout flag: the slide panel fills the content panel
_contentpanel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_contentpanel.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
_pnlslide.setWidth((int) (_contentpanel.getWidth()));
_pnlslide.setHeight((int) (_contentpanel.getHeight()));
_pnlslide.setColor(_programdata._color_panel_slide_base);
 break;
// Non-matching flag: the content panel is inset 3 dip, and the slide panel is offset by sidemargin
// times sidemarginratio, made 6 dip smaller and given rounded slide-base styling.
default:
_contentpanel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_contentpanel.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
_contentpanel.setLeft(_bordergap*3);
_contentpanel.setTop(_bordergap*3);
_pnlslide.setLeft((int) (_programdata.sidemargin*_programdata.sidemarginratio));
_pnlslide.setTop((int) (_programdata.sidemargin*_programdata.sidemarginratio));
_pnlslide.setWidth((int) (_contentpanel.getWidth()-6*_bordergap));
_pnlslide.setHeight((int) (_contentpanel.getHeight()-6*_bordergap));
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlslide.getObject()))),_programdata._color_button_text,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,(int) (6));
 break;
}
;
 }else {
switch (BA.switchObjectToInt(_main._layoutflag,_programdata.layoutflag)) {
case 0:
// matching layout flag: the slide panel fills the content panel
_pnlslide.setWidth((int) (_contentpanel.getWidth()));
_pnlslide.setHeight((int) (_contentpanel.getHeight()));
_pnlslide.setColor(_programdata._color_panel_slide_base);
 break;
// Same inset and styling as the wide case, but the content panel keeps the column width and the
// full screen height.
default:
_contentpanel.setLeft(_bordergap*3);
_contentpanel.setTop(_bordergap*3);
_contentpanel.setWidth(_uisizes._columnwidth);
_contentpanel.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnlslide.setLeft((int) (_programdata.sidemargin*_programdata.sidemarginratio));
_pnlslide.setTop((int) (_programdata.sidemargin*_programdata.sidemarginratio));
_pnlslide.setWidth((int) (_contentpanel.getWidth()-6*_bordergap));
_pnlslide.setHeight((int) (_contentpanel.getHeight()-6*_bordergap));
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlslide.getObject()))),_programdata._color_button_text,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,(int) (6));
 break;
}
;
 };
// 1 when languageflag equals _n18_yes, which is the same test showpanel uses to put the settings
// name in the info label; otherwise 0.5.
if (_programdata.languageflag==_programdata._n18_yes) { 
_alpha = (float) (1);
 }else {
_alpha = (float) (0.5);
 };
// The title is 50 dip tall at the top, and the header separator goes 1 dip below it, so the header
// top is 51 at density 1.
_pnlslide.AddView((android.view.View)(_lbltitle.getObject()),_lbltitle_left,(int) (0),_pnlslide.getWidth(),_lbltitle_height);
_pnlslide.AddView((android.view.View)(_headerpanel.getObject()),(int) (0),(int) (_lbltitle.getTop()+_lbltitle.getHeight()+_bordergap),_contentpanel.getWidth(),(int) (2*_bordergap));
// alpha decides how far above the bottom the settings separator sits
_pnlslide.AddView((android.view.View)(_pnlsettings.getObject()),(int) (0),(int) (_pnlslide.getHeight()-_headerpanel.getTop()*_alpha),_contentpanel.getWidth(),(int) (2*_bordergap));
// Example with a slide panel 800 tall and header top 51: alpha 1 puts the separator at 749, and
// alpha 0.5 puts it at 774 (800 - 25.5, truncated). The user label sits verticalgap below the
// separator, and the info label one row further down.
_pnlslide.AddView((android.view.View)(_lbluser.getObject()),(int) (3),(int) (_pnlsettings.getTop()+_uisizes.verticalgap),_pnlslide.getWidth(),_lbluser_height);
_pnlslide.AddView((android.view.View)(_lblinfo.getObject()),(int) (3),(int) (_lbluser.getTop()+_lbluser.getHeight()+_uisizes.verticalgap),_lbluser.getWidth(),_lbluser.getHeight());
// the scroll area spans from the header down to the settings separator
_scrollheight = (int) (_pnlslide.getHeight()-_headerpanel.getTop()-(_pnlslide.getHeight()-_pnlsettings.getTop()));
// The separator at 749 gives 749 - 51 = 698, and the one at 774 gives 723. The view is placed
// below the header and made 2 dip shorter than this height.
_scrollview.Initialize(ba,_scrollheight);
_pnlslide.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (_headerpanel.getTop()+_headerpanel.getHeight()+_bordergap),_pnlslide.getWidth(),(int) (_scrollheight-2*_bordergap));
// Parks the content panel left of the screen and hides the backdrop; it also sets main's screen
// id, so building the layout changes it.
_hidepanel();
// These run after the earlier setColor calls, so the separator colour replaces the header colour
// on both thin panels.
_headerpanel.setColor(_programdata._color_separator);
_pnlsettings.setColor(_programdata._color_separator);
_lbluser.setTextColor(_programdata._color_label_settings);
_lblinfo.setTextColor(_programdata._color_label_settings);
_lbltitle.setTextColor(_programdata._color_label_settings);
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_contentpanel.getObject()))),_programdata._color_button_text,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,(int) (6));
return "";
}
/**
 * Finds the tapped button through Sender and hides the menu first. It then calls the owner's sub
 * named by the tag plus _Click; when no such sub exists, the tap only closes the menu. For
 * example, a tag of Refund calls Refund_Click on the owner.
 */
public String  _buttonevent_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_hidepanel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_owner,BA.ObjectToString(_btn.getTag())+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_owner,BA.ObjectToString(_btn.getTag())+"_Click");
 };
return "";
}
/**
 * Runs from innerInitialize. It sets fresh, uninitialized view wrappers and default sizes, and
 * _owner stays a placeholder until initialize stores the real one.
 */
public String  _class_globals() throws Exception{
_screenready = false;
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbluser = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
_contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlslide = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsettings = new anywheresoftware.b4a.objects.PanelWrapper();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_owner = new Object();
_buttonrounding = (int) (5);
_spacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52));
_btnspacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6));
_alpha = (float) (0.9);
return "";
}
/**
 * This slides the content panel off to the left by its own width and fades out the backdrop. The
 * screen goes back to the POS screen in shop or fast-food mode. In any other mode it goes back to
 * the open table if that was the previous screen, and to the rest main screen otherwise.
 */
public String  _hidepanel() throws Exception{
// Keeps the panel's size and moves its left edge to minus its width, just off screen, over
// settings.animduration.
_contentpanel.SetLayoutAnimated(_settings.animduration,(int) (-_contentpanel.getWidth()),(int) (0),_contentpanel.getWidth(),_contentpanel.getHeight());
_pnlbase.SetVisibleAnimated(_settings.animduration,anywheresoftware.b4a.keywords.Common.False);
switch (BA.switchObjectToInt(_main._layoutcurrent,_main._intmode_shop,_main._intmode_ffood)) {
case 0:
_main._screen_id = _main._screen_posscreen;
 break;
case 1:
_main._screen_id = _main._screen_posscreen;
 break;
default:
// previousscreen_id is recorded by showpanel. For example, in a non-shop mode, a menu opened from
// the table screen returns there, but one opened from the POS screen returns to restmain.
if (_main._previousscreen_id==_main._screen_tableopen) { 
_main._screen_id = _main._screen_tableopen;
 }else {
_main._screen_id = _main._screen_restmain;
 };
 break;
}
;
return "";
}
/**
 * innerInitialize resets the wrappers, so _pnlbase can only be initialized after it. build must
 * run before any button is added or the menu is shown.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _owner1) throws Exception{
innerInitialize(_ba);
_pnlbase.Initialize(ba,"baseScreen");
_owner = _owner1;
return "";
}
public String  _clearview() throws Exception{
// Removing all views resets the view count that addbutton uses as its row index, so the next
// button lands at top 0.
if (_scrollview.getPanel().getNumberOfViews()>0) { 
_scrollview.getPanel().RemoveAllViews();
 };
return "";
}
public String  _showpanel() throws Exception{
// Expands the backdrop to the full screen, fills the info label, slides the content panel back to
// 0,0 and makes the menu the current screen.
_pnlbase.SetLayoutAnimated(_settings.animduration,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnlbase.SetVisibleAnimated(_settings.animduration,anywheresoftware.b4a.keywords.Common.True);
if (_programdata.languageflag==_programdata._n18_yes) { 
_lblinfo.setText(BA.ObjectToCharSequence(_main._translator._translate("lblUNP")+": "+_programdata.settingsname));
 }else {
_lblinfo.setText(BA.ObjectToCharSequence(""));
 };
_lblinfo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_contentpanel.SetLayoutAnimated(_settings.animduration,(int) (0),(int) (0),_contentpanel.getWidth(),_contentpanel.getHeight());
_screenready = anywheresoftware.b4a.keywords.Common.True;
// Only the restmain, tableopen and posscreen ids are remembered. From any other screen
// previousscreen_id keeps its old value, which hidepanel then reads.
switch (BA.switchObjectToInt(_main._screen_id,_main._screen_restmain,_main._screen_tableopen,_main._screen_posscreen)) {
case 0:
_main._previousscreen_id = _main._screen_restmain;
 break;
case 1:
_main._previousscreen_id = _main._screen_tableopen;
 break;
case 2:
_main._previousscreen_id = _main._screen_posscreen;
 break;
}
;
_main._screen_id = _main._screen_posfunctions;
return "";
}

// The names the POS screen uses for the subs above.
public String  _build() throws Exception{
return _buildlayout();
}
/**
 * The menu's base panel (backdrop with the sliding content), for the owner to add to its screen.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _pnlbase;
}
/**
 * Starts the menu over: removes the buttons, so the next ones are added from the top row again.
 */
public String  InitMenu() throws Exception{
return _clearview();
}
public String  AddButton(String _buttontext,String _table,boolean _visible) throws Exception{
return _addbutton(_buttontext,_table,_visible);
}
/**
 * Same as AddButton; both names add one button row.
 */
public String  addMenuItem(String _buttontext,String _table,boolean _visible) throws Exception{
return _addbutton(_buttontext,_table,_visible);
}
public String  showMenu() throws Exception{
return _showpanel();
}

/**
 * Stores the sender for Sender lookups and reports SubNotFound for every name, so no sub is
 * dispatched through this method itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Handler for the slide panel's MainPnlClick prefix; it does nothing, and only baseScreen taps
 * call hidepanel.
 */
public String  _mainpnlclick_click() throws Exception{
return "";
}
}
