/*
 * Runs a sliding overlay screen that shows printer status. It lays out a dimmed background with a
 * half-screen slide panel and hands an inner panel to printerstatussvitems, which draws the status
 * items. A buttonwithnotifications keeps the error, warning and ready counters and opens the
 * screen when clicked. _initialize must run before _build_views, because the layout uses the
 * panels it initializes. _show_screen and _hide_screen move the slide between _slideleft and
 * _contentwidth, which _build_views records, and they update the screen ids in main.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerstatusscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub-name-to-method table is static, so the first instance loads it and every later
     * instance reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA wrapper only once per instance. It then runs _class_globals on every call, so
     * calling this again would replace all the view wrappers with new ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerstatusscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerstatusscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnldim = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlslide = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlcontent = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlholder = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnclose = null;
    public Object _parentevents = null;
    public Object _parentref = null;
    public anywheresoftware.b4a.objects.collections.List _listitems = null;
    public anywheresoftware.b4a.objects.collections.Map _mapitems = null;
    public valnovio.AxisCloud.printerstatussvitems _printerstatussvitems = null;
    public valnovio.AxisCloud.buttonwithnotifications _floatingbutton = null;
    public int _slideleft = 0;
    public int _contentwidth = 0;
    public b4a.example.dateutils _dateutils = null;
    public valnovio.AxisCloud.main _main = null;
    public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
    public valnovio.AxisCloud.imageresources _imageresources = null;
    public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
    public valnovio.AxisCloud.constants _constants = null;
    public valnovio.AxisCloud.countries _countries = null;
    public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
    public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
    public valnovio.AxisCloud.datatypes _datatypes = null;
    public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public valnovio.AxisCloud.datefunctions _datefunctions = null;
    public valnovio.AxisCloud.device _device = null;
    public valnovio.AxisCloud.helpers _helpers = null;
    public valnovio.AxisCloud.melodymaster _melodymaster = null;
    public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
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
 * Only forwards the printer to the items view. That view is initialized inside _build_views, so
 * this call depends on the layout having been built.
 */
public String  _update_printer_status(valnovio.AxisCloud.printermain._tactiveprinter _aprinter) throws Exception{
_printerstatussvitems._update_printer_status(_aprinter);
return "";
}
/**
 * Both _pnlcontainer and _pnldim use the "BG" event prefix, so a tap anywhere on the dimmed area
 * outside the slide closes the screen.
 */
public String  _bg_click() throws Exception{
_hide_screen();
return "";
}
/**
 * Requires _initialize to have run first. _aholder must already have its final size, because every
 * child size comes from it. _aparentpanel receives only the floating button, not the overlay.
 */
public String  _build_views(anywheresoftware.b4a.objects.PanelWrapper _aholder,anywheresoftware.b4a.objects.PanelWrapper _aparentpanel) throws Exception{
int _margin = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelpositioncarriagemachine = null;
_floatingbutton._attach_view(_aparentpanel);
_pnlcontainer.setVisible(__c.False);
// Every gap and inset below is a multiple of this one-dip unit.
_margin = __c.DipToCurrent((int) (1));
_aholder.AddView((android.view.View)(_pnlcontainer.getObject()),(int) (0),(int) (0),_aholder.getWidth(),_aholder.getHeight());
_pnlcontainer.AddView((android.view.View)(_pnldim.getObject()),(int) (0),(int) (0),_pnlcontainer.getWidth(),_pnlcontainer.getHeight());
// An alpha of 190 out of 255 gives a mostly opaque dark grey, so the screen underneath stays
// faintly visible.
_pnldim.setColor(__c.Colors.ARGB((int) (190),(int) (64),(int) (64),(int) (64)));
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlcontent.getObject()))),_programdata._color_button_text,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,_programdata._color_panel_slide_base,(int) (6));
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlslide.getObject()))),_programdata._color_button_text,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,_programdata._color_panel_slide_outline,(int) (6));
_pnlholder.setColor(_programdata._color_panel_slide_outline);
_pnlfooter.setColor(_programdata._color_panel_slide_outline);
// The slide takes the top half in vertical layout, the right half otherwise
if (_main._layout_mode==_main._layoutvertical) { 
_pnlcontainer.AddView((android.view.View)(_pnlslide.getObject()),(int) (0),(int) (0),_pnlcontainer.getWidth(),(int) (_pnlcontainer.getHeight()*0.5));
 }else {
// In the horizontal layout the slide starts halfway across. For example, an 800 px wide container
// gives a slide at left 400 with width 400, the full height.
_pnlcontainer.AddView((android.view.View)(_pnlslide.getObject()),(int) (_pnlcontainer.getWidth()*0.5),(int) (0),(int) (_pnlcontainer.getWidth()*0.5),_pnlcontainer.getHeight());
 };
_lbltitle.setTextColor(_programdata._color_label_first);
// Only when main's orientation equals the portrait constant does the content fill the slide.
// Otherwise it is inset by six margins on each side: a 400 px slide with a 2 px margin gives
// content at x 12 with width 376.
switch (BA.switchObjectToInt(_main._orientation,_programdata._orientation_portrait)) {
case 0: {
_pnlslide.AddView((android.view.View)(_pnlcontent.getObject()),(int) (0),(int) (0),_pnlslide.getWidth(),_pnlslide.getHeight());
 break; }
default: {
_pnlslide.AddView((android.view.View)(_pnlcontent.getObject()),(int) (6*_margin),(int) (6*_margin),(int) (_pnlslide.getWidth()-12*_margin),(int) (_pnlslide.getHeight()-12*_margin));
 break; }
}
;
// Records where the shown slide sits. The container width is stored as the hidden position, which
// places the slide just past the right edge, as _hide_screen uses it.
_slideleft = _pnlslide.getLeft();
_contentwidth = _pnlcontainer.getWidth();
_lbltitle.setText(BA.ObjectToCharSequence(_main._translations._translate("msgPrintingStatusTitle")));
_lbltitle.setGravity(__c.Gravity.CENTER);
_pnlcontent.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (0),_pnlcontent.getWidth(),(int) (_pnlcontent.getHeight()*0.1));
// A strip two margins high sits one margin below the title. With content 500 px tall and a 2 px
// margin, the title is 50 tall, so the strip has top 52 and height 4.
_pnlcontent.AddView((android.view.View)(_pnlholder.getObject()),(int) (0),(int) (_lbltitle.getTop()+_lbltitle.getHeight()+_margin),_pnlcontent.getWidth(),(int) (2*_margin));
// Panel that hosts the printer status items
_panelpositioncarriagemachine = new anywheresoftware.b4a.objects.PanelWrapper();
_panelpositioncarriagemachine.Initialize(ba,"");
// The item panel starts two margins below the strip and is shortened by the title height and by a
// further 10% of the content height. In the 500 px example it has top 60 and height 500 - 50 - 4 -
// 50 = 396.
_pnlcontent.AddView((android.view.View)(_panelpositioncarriagemachine.getObject()),_margin,(int) (_pnlholder.getHeight()+_pnlholder.getTop()+2*_margin),(int) (_pnlcontent.getWidth()-2*_margin),(int) (_pnlcontent.getHeight()-_lbltitle.getHeight()-_pnlholder.getHeight()-_pnlcontent.getHeight()*0.1));
// The items view receives this screen and the parent reference stored by _initialize, then uses
// the panel just added as its area.
_printerstatussvitems._initialize(ba,this,_parentref);
_printerstatussvitems._set_parent_view(_panelpositioncarriagemachine);
// The footer goes one margin below the item panel. In the example its top is 458 and its height is
// 4.
_pnlcontent.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),(int) (_panelpositioncarriagemachine.getTop()+_panelpositioncarriagemachine.getHeight()+_margin),_pnlcontent.getWidth(),(int) (2*_margin));
// The screen starts hidden. This also runs the screen-id updates in _hide_screen while the views
// are being built.
_hide_screen();
return "";
}
/**
 * Runs from innerInitialize before _initialize stores the parent references. It creates new,
 * uninitialized wrappers and resets both layout positions to 0.
 */
public String  _class_globals() throws Exception{
_pnldim = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlslide = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcontent = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlholder = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_btnclose = new anywheresoftware.b4a.objects.ButtonWrapper();
_parentevents = new Object();
_parentref = new Object();
_listitems = new anywheresoftware.b4a.objects.collections.List();
_mapitems = new anywheresoftware.b4a.objects.collections.Map();
_printerstatussvitems = new valnovio.AxisCloud.printerstatussvitems();
_floatingbutton = new valnovio.AxisCloud.buttonwithnotifications();
_slideleft = (int) (0);
_contentwidth = (int) (0);
return "";
}
public String  _close_click() throws Exception{
_hide_screen();
return "";
}
/**
 * The increment, decrement and reset methods only pass through to the floating button, which holds
 * the counters.
 */
public String  _decrement_error() throws Exception{
_floatingbutton._decrement_error();
return "";
}
public String  _decrement_ready() throws Exception{
_floatingbutton._ready_decrement();
return "";
}
public String  _decrement_warning() throws Exception{
_floatingbutton._warning_decrement();
return "";
}
/**
 * The click runs as a resumable sub so that it can sleep and then finish later on the main thread.
 */
public void  _floatingbutton_click() throws Exception{
ResumableSub_FloatingButton_Click rsub = new ResumableSub_FloatingButton_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_FloatingButton_Click extends BA.ResumableSub {
public ResumableSub_FloatingButton_Click(valnovio.AxisCloud.printerstatusscreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerstatusscreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 does the visible work, schedules a 5 ms Sleep and returns. The framework then calls
    // resume again, and state 1 runs.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Hide_Keyboard");
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"ItemCom_Animated_Hi",(Object)(parent._settings._anim_duration));
// CallSubDelayed runs the footer call later from the message queue, not during this click.
parent.__c.CallSubDelayed(ba,parent._parentevents,"footer_GoToInitialPage");
parent._show_screen();
parent.__c.Sleep(ba,this,(int) (5));
this.state = 1;
return;
case 1:
// Resumed after the sleep
this.state = -1;
// Sets the printer-status screen id again after the sleep, so it holds whatever the delayed footer
// call did in the meantime.
parent._main._screen_id = parent._main._screen_printerstatus;
break;

            }
        }
    }
}
/**
 * Fades the container out and slides the panel to _contentwidth, off the right edge.
 */
public String  _hide_screen() throws Exception{
_pnlcontainer.SetVisibleAnimated(_settings._anim_duration,__c.False);
_pnlslide.SetLayoutAnimated(_settings._anim_duration,_contentwidth,_pnlslide.getTop(),_pnlslide.getWidth(),_pnlslide.getHeight());
// In shop or fast-food display mode the current screen becomes the POS screen. In every other mode
// only the previous-screen id changes, to the open-table screen, and the current screen id is left
// as it was.
switch (BA.switchObjectToInt(_main._display_mode,_main._intmode_shop,_main._intmode_ffood)) {
case 0: {
_main._screen_id = _main._screen_posscreen;
 break; }
case 1: {
_main._screen_id = _main._screen_posscreen;
 break; }
default: {
_main._previousscreen_id = _main._screen_tableopen;
 break; }
}
;
return "";
}
public String  _increment_error() throws Exception{
_floatingbutton._increment_error();
return "";
}
public String  _increment_ready() throws Exception{
_floatingbutton._ready_increment();
return "";
}
public String  _increment_warning() throws Exception{
_floatingbutton._warning_increment();
return "";
}
/**
 * The event prefixes bind the views to this class's handlers: "BG" to _bg_click, "Close" to
 * _close_click and "holderFake" to _holderfake_click. The floating button's clicks come back to
 * _floatingbutton_click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _aparentref,Object _aparentevents) throws Exception{
innerInitialize(_ba);
_parentref = _aparentref;
_parentevents = _aparentevents;
_mapitems.Initialize();
_listitems.Initialize();
_pnlcontainer.Initialize(ba,"BG");
_pnldim.Initialize(ba,"BG");
_pnlcontent.Initialize(ba,"holderFake");
_lbltitle.Initialize(ba,"Title");
_btnclose.Initialize(ba,"Close");
_pnlslide.Initialize(ba,"holderFake");
_pnlholder.Initialize(ba,"holderFake");
_pnlfooter.Initialize(ba,"holderFake");
_floatingbutton._initialize(ba,this,"FloatingButton");
return "";
}
public String  _set_margin(int _amargin) throws Exception{
_printerstatussvitems._set_margin(_amargin);
return "";
}
public String  _reset_items() throws Exception{
_floatingbutton._reset_state();
return "";
}
/**
 * The container is brought to the front both before and after the animations start. The slide
 * returns to _slideleft, the position recorded in _build_views.
 */
public String  _show_screen() throws Exception{
_pnlcontainer.BringToFront();
_pnlcontainer.SetVisibleAnimated(_settings._anim_duration,__c.True);
_pnlslide.SetLayoutAnimated(_settings._anim_duration,_slideleft,_pnlslide.getTop(),_pnlslide.getWidth(),_pnlslide.getHeight());
_pnlcontainer.BringToFront();
// The current screen is remembered as the previous one only if it is the restaurant main,
// open-table or POS screen. For any other id the previous-screen id is left unchanged.
switch (BA.switchObjectToInt(_main._screen_id,_main._screen_restmain,_main._screen_tableopen,_main._screen_posscreen)) {
case 0: {
_main._previousscreen_id = _main._screen_restmain;
 break; }
case 1: {
_main._previousscreen_id = _main._screen_tableopen;
 break; }
case 2: {
_main._previousscreen_id = _main._screen_posscreen;
 break; }
}
;
_main._screen_id = _main._screen_printerstatus;
// Passes this instance to main through SetPrinterStatus_Reference.
__c.CallSubNew2(ba,(Object)(_main.getObject()),"SetPrinterStatus_Reference",this);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DECREMENT_ERROR"))
	return _decrement_error();
if (BA.fastSubCompare(sub, "INCREMENT_ERROR"))
	return _increment_error();
return BA.SubDelegator.SubNotFound;
}
/**
 * This handler is empty on purpose: a tap on the slide's panels does nothing, while taps on the
 * dimmed area go to _bg_click and close the screen.
 */
public String  _holderfake_click() throws Exception{
return "";
}
}
