package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Screen controller for the point-of-sale view. It holds the panels, buttons, timers, search state
 * and references to the other modules it works with.
 */
public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA instance is created only once. Repeat calls skip straight to running the class
        // globals, which reset every field below.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.posscreen");
// The method table is static and filled on the first instance only. Later instances reuse it
// instead of scanning the class again.
if (htSubs == null) {
    ba.loadHtSubs(this.getClass());
    htSubs = ba.htSubs;
}

        }
        // In shell mode the globals routine is called by reflection. Otherwise it is raised as an
        // event, which needs the method table loaded above.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.posscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermainscreen = null;
public valnovio.AxisCloud.extrafunctionsmenu _extrafunctionsmenu = null;
public valnovio.AxisCloud.itemtile _itemtileview = null;
public int _selectedpage = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_right = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_left = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldividerleft = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottombarpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnluigroup_scroller = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_items = null;
public anywheresoftware.b4a.objects.PanelWrapper _cartpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottombar = null;
public anywheresoftware.b4a.objects.PanelWrapper _searchpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _categorypanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _filterpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _footerpanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsecondary = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprimary = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cancelbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public valnovio.AxisCloud.settingsscreen _settingsscreen = null;
public valnovio.AxisCloud.inputpopup _inputpopup = null;
public valnovio.AxisCloud.restaurantcart _restaurantcart = null;
public valnovio.AxisCloud.itemcomment _item_com = null;
public valnovio.AxisCloud.shoppingcart _shoppingcart = null;
public valnovio.AxisCloud.itemsholder _itemsholder = null;
public valnovio.AxisCloud.customlistview _listview = null;
public de.qualalor.viewpager.AHViewPager _pager = null;
public de.qualalor.viewpager.AHPageContainer _pagecontainer = null;
public valnovio.AxisCloud.customanimatedpager _animatedpager = null;
public anywheresoftware.b4a.objects.Timer _pollt = null;
public anywheresoftware.b4a.objects.Timer _servertimer = null;
public int _pagecount = 0;
public String _actpin = "";
public int _md5_choice = 0;
public int _md5_load = 0;
public int _md5_logout = 0;
public int _md5_refresh = 0;
public int _md5_payment_after_print = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _etxtsearch = null;
/**
 * Tracks whether this screen has already been started, so that start-up work can tell a first run
 * from a later one.
 */
public boolean _started = false;
public valnovio.AxisCloud.datatypes._storeobject _storedata = null;
public valnovio.AxisCloud.demohelperscreen _demohelperscreen = null;
public int _lastsectionchosen = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _loadicon = null;
public boolean _quietmode = false;
public valnovio.AxisCloud.itemtile _tile = null;
public valnovio.AxisCloud.loginscreen _loginscreen = null;
public String _search = "";
public String _searchcategory = "";
public String _searchfilter = "";
public String _statustext = "";
public String _errortext = "";
/**
 * Kept as a double so fractional quantities or values add up without truncation.
 */
public double _totalitemsvaluecount = 0;
public anywheresoftware.b4a.objects.Timer _clockt = null;
public anywheresoftware.b4a.objects.PanelWrapper _step = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _background = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselected = null;
public String _mname = "";
public anywheresoftware.b4a.objects.IME _ime = null;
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
 * Routes a tap on an extra-function button to its action. The choice depends on the button's tag
 * and the current mode. Always returns an empty string.
 */
public String _additional_functions_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _ev = null;
_ev = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the view that raised the click, so this handler only works when attached to a Button.
// Any other view type fails the cast.
_ev.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 // Shop and fast-food modes have fewer extra function buttons than the other modes
if (main._intcurrentmode!=main._intmode_shop && main._intcurrentmode!=main._intmode_ffood) {
// The same tag means a different action in each branch: tag 0 opens the kitchen here but clears
// the table in the shop and fast-food branch. The buttons' tags must match the mode they were
// built for.
switch (BA.switchObjectToInt(_ev.getTag(),(Object)(0),(Object)(1),(Object)(2),(Object)(3),(Object)(4))) {
// Kitchen action, only reachable outside shop and fast-food modes.
case 0: {
_kitchen_click();
 break; }
// Operations action, also only reachable outside shop and fast-food modes.
case 1: {
_operations();
 break; }
case 2: {
_cartcleartable_click();
 break; }
case 3: {
_cartsearch_click();
 break; }
case 4: {
_cartcamerascan_click();
 break; }
}
;
} else {
// Tags here are shifted down by two against the other branch (0 clears the table, 1 searches, 2
// scans), because kitchen and operations are absent in these modes.
switch (BA.switchObjectToInt(_ev.getTag(),(Object)(0),(Object)(1),(Object)(2))) {
case 0: {
_cartcleartable_click();
 break; }
case 1: {
_cartsearch_click();
 break; }
case 2: {
_cartcamerascan_click();
 break; }
}
;
}
;
return "";
}
}
