/*
 * Builds and runs a point-of-sale screen. _initialize creates the controls and gives many of them
 * a second name, _buildscreen lays them out and picks a location, and event subs then handle
 * group, payment, function and menu buttons. The cart goes to shoppingcart in shop and fast-food
 * modes and to restaurantcart otherwise, so most actions branch on the mode. A sale becomes a
 * datatypes._operation built from programdata's shared amounts, queued as printer jobs on
 * printermain, then written to XML files or posted to the server. Long steps are resumable subs
 * that pause on Sleep, dialogs or HTTP jobs.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import android.widget.Button;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the table from sub name to Method. innerInitialize loads it once
     * for the class and passes it to each new BA, so later instances reuse the first lookup.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 /**
  * Common keywords holder. The resumable subs reach LogImpl, WaitFor, Sleep and the dialog
  * constants through parent.__c.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Printer controller for every print path. Jobs are queued on it with _addjob and run with
 * _dojobs. It is created in _class_globals and initialized in _initialize with this screen as
 * owner.
 */
public valnovio.AxisCloud.printermain _printermainscreen = null;
public valnovio.AxisCloud.extrafunctionsmenu _extrafunctionsmenu = null;
public valnovio.AxisCloud.itemtile _itemtileview = null;
public int _selectedpage = 0;
/**
 * Right holder: the group scroller column plus the item pages. In landscape it fills everything
 * right of the left holder from the header down.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_right = null;
/**
 * Left holder, which hosts the shopping or restaurant cart panel. In portrait it runs from the
 * header to the middle of the screen; in landscape it is the left column.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_left = null;
/**
 * Strip that holds the footer: the pager with the payment and function pages and the animated page
 * strip. Its width and height set the size of every footer button.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnldividerleft = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
/**
 * Replaced in _initialize by _lblpartner (also kept as _partnernamelabel). It shows the partner
 * name, and the key request subs set the connected or disconnected icon as its background.
 */
public anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottombarpanel = null;
/**
 * Page of the footer pager that holds the function buttons built by _build_functionbuttons. It is
 * initialized empty in _build_footer.
 */
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
/**
 * Only its Tag is used. The tag is the tag of the selected group (-1 for all groups), set by
 * _selectgroup and compared in GroupButton_Click.
 */
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
/**
 * Column at the left of the right holder: the all-groups button on top and the group list below
 * it, which fills the rest of the height.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnluigroup_scroller = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_items = null;
public anywheresoftware.b4a.objects.PanelWrapper _cartpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottombar = null;
/**
 * Added to the footer at zero size by _build_footer. After that only their order in front and
 * behind changes (closeOverlays, showSearchPanel, Execute_LogOut).
 */
public anywheresoftware.b4a.objects.PanelWrapper _searchpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _categorypanel = null;
/**
 * Declared as a button. _initialize points it at the scan-partner button, which _build_header
 * places just right of the menu button.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _filterpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _footerpanel = null;
/**
 * Both names end up on _btnallgroups. _initialize sets _btnsecondary to it and _apply_style copies
 * that to _btnprimary, which _build_posscreen places at the top of the group scroller.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnsecondary = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprimary = null;
/**
 * The settings button under another name (set in _initialize). _build_header puts it at the
 * header's right edge, and SettingsButton_Click swaps its pressed and normal images.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _cancelbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
/**
 * The logout button under another name (set in _initialize). It sits just left of the settings
 * button in the header.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirm = null;
/**
 * The check-net button under another name (set in _initialize). _build_header shows it only for
 * the microbg connection outside demo mode.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public valnovio.AxisCloud.settingsscreen _settingsscreen = null;
public valnovio.AxisCloud.inputpopup _inputpopup = null;
/**
 * Only one of the two carts is built. _build_posscreen initializes the restaurant cart in
 * restaurant and cafe modes and the shopping cart otherwise, and many subs test IsInitialized
 * before using either.
 */
public valnovio.AxisCloud.restaurantcart _restaurantcart = null;
public valnovio.AxisCloud.itemcomment _item_com = null;
public valnovio.AxisCloud.shoppingcart _shoppingcart = null;
public valnovio.AxisCloud.itemsholder _itemsholder = null;
public valnovio.AxisCloud.customlistview _listview = null;
/**
 * Footer pager and the container that holds its pages. Payment pages are added first, then the
 * function button page. _animatedpager draws the page strip under them and follows
 * FooterPager_PageChanged.
 */
public de.qualalor.viewpager.AHViewPager _pager = null;
public de.qualalor.viewpager.AHPageContainer _pagecontainer = null;
public valnovio.AxisCloud.customanimatedpager _animatedpager = null;
public anywheresoftware.b4a.objects.Timer _pollt = null;
public anywheresoftware.b4a.objects.Timer _servertimer = null;
public int _pagecount = 0;
public String _actpin = "";
/**
 * Codes for _md5_choice, which tells GenerateMD5Key_Finish and _generatemd5key_connectionfailed
 * what to do when a session key request ends. 1 saves an operation, 2 logs out, 3 restarts the
 * save and verify services, 4 sends a payment. The starting value 0 matches none of them.
 */
public int _md5_choice = 0;
public int _md5_load = 0;
public int _md5_logout = 0;
public int _md5_refresh = 0;
public int _md5_payment_after_print = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _etxtsearch = null;
public boolean _started = false;
/**
 * The selected location. save_Obj sets it and _refreshscreen shows its name.
 * _check_selectedpricegroup reloads it from the store cache before reading its price group, so it
 * must resolve to a store there.
 */
public valnovio.AxisCloud.datatypes._storeobject _storedata = null;
public valnovio.AxisCloud.demohelperscreen _demohelperscreen = null;
public int _lastsectionchosen = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _loadicon = null;
public boolean _quietmode = false;
public valnovio.AxisCloud.itemtile _tile = null;
public valnovio.AxisCloud.loginscreen _loginscreen = null;
/**
 * Search state. _search keeps the last trimmed scanner or keyboard input, and _searchfilter
 * narrows _filteritems by item name. _clearsearchstate clears all three.
 */
public String _search = "";
public String _searchcategory = "";
public String _searchfilter = "";
public String _statustext = "";
public String _errortext = "";
public double _totalitemsvaluecount = 0;
public anywheresoftware.b4a.objects.Timer _clockt = null;
public anywheresoftware.b4a.objects.PanelWrapper _step = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _background = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselected = null;
public String _mname = "";
/**
 * Hides the soft keyboard at the end of _build_posscreen and each time the search timer starts.
 */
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

	public PanelWrapper printerMainScreen = null;
    public PanelWrapper pnlDividerLeft = null;
    public LabelWrapper lblTitle = null;
    public LabelWrapper lblSubtitle = null;
	// Printer controller used to lay out the panels.
	 
	public printermain pnlHeader=null;
    public ButtonWrapper btnPrimary = null;
    public ButtonWrapper btnSecondary = null;
	// The restaurant cart of the current order.
	 
	public restaurantcart restaurantCart=null;
    public shoppingcart shoppingCart = null;

    public PanelWrapper sidePanel = null;
    public PanelWrapper searchPanel = null;
    public PanelWrapper categoryPanel = null;
    public PanelWrapper footerPanel = null;
    public PanelWrapper bottomBarPanel = null;
    public PanelWrapper dialogPanel = null;
    public AHViewPager pager = null;
    public AHPageContainer pageContainer = null;
    public customanimatedpager footerPager = null;
/**
 * Caption size of the footer buttons. _settextsize copies it from _textsize, which depends on the
 * device type.
 */
public int _buttontextsize = 0;

	public LabelWrapper subtitleLabel = null;
	// The bottom bar panel.
	 
	public PanelWrapper pnlBottomBar=null;

	public ButtonWrapper confirmButton = null;
	public ButtonWrapper cancelButton = null;
	public ButtonWrapper backButton = null;
	public ButtonWrapper filterPanel = null;
	/**
	 * Set to _btnextrafunctions in _initialize. _build_header places it at the header's left edge
	 * and centres the logo over it.
	 */
	public ButtonWrapper menuButton = null;

	public itemsholder itemsHolder = null;

	public ImageViewWrapper logoImage = null;

    public int buttonTextSize = 0;
public PanelWrapper _pnlmain = null;
public PanelWrapper _pnlheader = null;
public customlistview _customlistview = null;
/**
 * While enabled it ticks every 100 ms (set in _build_posscreen). _timersearch_tick stops it once
 * the hidden search field takes focus, so scanner input lands in that field.
 */
public Timer _timersearch = null;
/**
 * Hidden numeric field that receives scanner or keyboard codes. It is built only when _hassearch
 * is true, and Enter on it runs _search_partnersanditems.
 */
public EditTextWrapper _edtsearchfield = null;
/**
 * False in _class_globals. The hidden search field and its timer are built only when this is true
 * at the time _build_posscreen runs.
 */
public boolean _hassearch = false;
/**
 * Raises the OperationChecks event every 5 seconds from the end of _build_posscreen onward.
 */
public Timer _operationchecks = null;
/**
 * Holds the unsent-operations indicator: the icon, a count label on top of it and a title.
 * _build_posscreen adds it hidden just below the header.
 */
public PanelWrapper _pnlsearchbar = null;
public ImageViewWrapper _imgunsentoperations = null;
public LabelWrapper _lblunsentoperations = null;
	public int _textsize = 0;
    public int _currentmode = 0;
    public LabelWrapper _headerlabel = null;
    public PanelWrapper _contentpanel = null;
    public PanelWrapper _footerpager = null;
    public datatypes._storeobject _storeobject = null;
public inputpopup _ipop = null;
public restaurantcart _rcart = null;
public shoppingcart _scart = null;
public itemsholder _itmholder = null;
public AHViewPager _posviewholder = null;
public customanimatedpager  _foooterpageraniminstance = null;
public Timer _k2get1s = null;
/**
 * _k2get2s is enabled after a search entry and when the search field loses focus. _k2get1s is
 * disabled when a key request for logout fails.
 */
public Timer _k2get2s = null;
public EditTextWrapper _edtsearch = null;
/**
 * While false, focus changes of the search field are ignored by _edtsearch_focuschanged.
 */
public boolean _edtfirsttime = false;
    public printermain _printer = null;
    /**
     * Counter of the last UNP made. _generateunp loads it from programdata._unpcounters when the
     * serial is known, increments it before use, and _storeunp saves it for that serial.
     */
    public int _unpcounter = 0;
    public PanelWrapper _popuppanel = null;
    /**
     * Disabled by _logout and _cancellogout. Its event sub and start are not in this class.
     */
    public Timer _logouttimer = null;
    public printermain _printermain = null;
    public PanelWrapper _pnlfooter = null;
    public LabelWrapper _lblcompany = null;
    public LabelWrapper _lblpartner = null;
    public PanelWrapper _pnluiholder = null;
    public PanelWrapper _pnlfooterholder = null;
    public PanelWrapper _pnluimainpanel = null;
    public PanelWrapper _pnlcashpayment = null;
    public PanelWrapper _pnlholderfake = null;
    public PanelWrapper _pnlstaticfooter = null;
    public PanelWrapper _pnlstaticfunct = null;
    public PanelWrapper _pnlfootershopbase = null;
    public ButtonWrapper _btngroupdefault = null;
    /**
     * Group button with tag -1 that shows every item. _initialize also makes it the top button of
     * the group scroller through _btnsecondary and _btnprimary.
     */
    public ButtonWrapper _btnallgroups = null;
    public ButtonWrapper _btnsettings = null;
    public ButtonWrapper _btnlogout = null;
    public ButtonWrapper _btnchecknet = null;
    public ButtonWrapper _btnscanpartner = null;
    public ButtonWrapper _btnextrafunctions = null;
    public PanelWrapper _pnlmainview = null;
    public restaurantcart _restcart = null;
    public shoppingcart _shopcart = null;
    public AHViewPager _viewpager = null;
	// The main panel.
	 
	public PanelWrapper pnlMain=null;
    public PanelWrapper _basepanel = null;
	// A form for the Extra Functions Menu.
	 
	public extrafunctionsmenu extraFunctionsMenu=null;
	// Item tile that receives the RefreshTableReferences call.
	 
	public itemtile itemTileView = null;
	// Label showing the company name.
	 
	public LabelWrapper companyNameLabel=null;
	// The item tile of the selected table.
	 
	public itemtile selectedItemTile = null;
	public anywheresoftware.b4a.objects.LabelWrapper _partnernamelabel = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _primary_button = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _overlay_button = null;
	public anywheresoftware.b4a.objects.Timer _menusearch_timer = null;
	/**
	 * True while the search timer runs. _start_searchtimer sets it; _stop_searchtimer and
	 * _clearsearchstate clear it.
	 */
	public boolean _ctlg_search_mode = false;
	public anywheresoftware.b4a.objects.PanelWrapper _badge_panel = null;
	public anywheresoftware.b4a.objects.LabelWrapper _badge_label = null;
    /**
     * Typed as settingsscreen, and _initialize points it at _settingsscreen. SettingsButton_Click
     * shows the settings screen through it. It is a different object from _demohelperscreen.
     */
    public settingsscreen demoHelperScreen = null;
    /**
     * XML of the operation sendOperation is saving, built by operationfunctions from the dequeued
     * operation and written to its file.
     */
    public String operationXml = "";
    public main mainModule = null;
    public operationfunctions operations = null;
    public imageresources imageResourcesModule = null;
    public programdata programData = null;
    public settings appSettings = null;
public valnovio.AxisCloud.main _mainactivity = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public anywheresoftware.b4a.objects.ButtonWrapper overlayPanel = null;
/**
 * Becomes the logout button in _initialize. LogOut_Click shows its pressed image, then the normal
 * exit icon again.
 */
public anywheresoftware.b4a.objects.ButtonWrapper exitButton = null;
/**
 * True for the length of LogOut_Click's closing delay. While it is set, another logout tap runs
 * the delay again but skips the screen-specific action.
 */
public boolean isLoggingOut = false;
public valnovio.AxisCloud.imageresources imageResources = null;
public valnovio.AxisCloud.settings settingsModule = null;
public valnovio.AxisCloud.uisizes uiSizes = null;
	public dataloadservicemicrobg dataLoadService = null;
	public photosdownloadservicemicrobg photosDownloadService = null;
/**
 * Column titles for the VAT trailer and the total line of non-fiscal receipts. They start as
 * English defaults in _class_globals and BuildScreen replaces them with translated labels.
 */
public String _vatlable = "";
public String _taxlable = "";
public String _vatlabletotal = "";
public String _netlable = "";
public String _amountlable = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnextra = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncustom2 = null;
/**
 * Polling timer that raises RefreshTimer every _refreshinterval ms. _initialize creates it only
 * outside offline mode, so later uses check IsInitialized.
 */
public anywheresoftware.b4a.objects.Timer _refreshtimer = null;
/**
 * 120000 ms, that is two minutes, set in _class_globals and copied into _refreshinterval there.
 */
public int _pollintervalms = 0;
public boolean _showfooter = false;
public int _pageindex = 0;
public boolean _isloading = false;
public valnovio.AxisCloud.itemtile _itemtiletemplate = null;
public String _vattext = "";
public double _totalamount = 0;
public anywheresoftware.b4a.objects.Timer _retrytimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _messagelabel = null;
public String _messagetext = "";
/**
 * Server address plus path, built in _initialize. Every saveOperation, savePayment and Logout post
 * goes to it.
 */
public String _serverurl = "";
/**
 * The group list in the scroller column (event prefix "GLV"); the same object as _listview.
 */
public valnovio.AxisCloud.customlistview _glv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgrightarrow = null;
/**
 * Text size of the location and partner labels.
 */
public int _labeltextsize = 0;
/**
 * Initialized with an empty text at the end of _initialize.
 */
public anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
/**
 * Interval of the refresh (polling) timer in milliseconds; the same value as _pollintervalms.
 */
public long _refreshinterval = 0L;
/**
 * XML of the operation last saved to a file (sendOperation), sent as OperationData.
 */
public String operationData = "";
/**
 * UNP notifications handed out for sales still open (N18); shoppingcart takes one back when the
 * cart is emptied before the sale.
 */
public int _counter = 0;
/**
 * Items already printed on the kitchen printers, by table ID (a List of the table's cart items).
 */
public anywheresoftware.b4a.objects.collections.Map _kitchenprinted = null;
    /**
     * Creates the BA on the first call and loads the sub table once per class. It then runs
     * class_globals, by reflection in shell mode and as a raised event otherwise. This must come
     * before any other use, because class_globals creates every wrapper the screen touches.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.posscreen");
if (htSubs == null) {
    ba.loadHtSubs(this.getClass());
    htSubs = ba.htSubs;
}

        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.posscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Handler for every footer function button (event Additional_Functions). The tag set in
 * _build_functionbuttons is the button's index, and the same index means a different action by
 * mode, matching the captions given there.
 */
public String _additional_functions_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _ev = null;
_ev = new anywheresoftware.b4a.objects.ButtonWrapper();
_ev.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 // Shop and fast-food modes have fewer extra function buttons than the other modes
if (main._intcurrentmode!=main._intmode_shop && main._intcurrentmode!=main._intmode_ffood) {
// Restaurant and cafe order: 0 sends to the kitchen, 1 goes back to the table plan, 2 clears, 3
// searches, 4 scans with the camera. A tag outside the list matches no case and does nothing.
switch (BA.switchObjectToInt(_ev.getTag(),(Object)(0),(Object)(1),(Object)(2),(Object)(3),(Object)(4))) {
case 0: {
_kitchen_click();
 break; }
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
// Shop and fast-food order: 0 clears, 1 searches, 2 scans with the camera. These are the only
// three buttons _build_functionbuttons makes in these modes.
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
    
    // Queues the non-fiscal header lines (business, table, operator, blank line) on the printer.
    public String printHeader(boolean _pburstreceipt) throws Exception {
        if (_pburstreceipt) {
            printermain._tprnjobnonfiscalprinttext printJob = new printermain._tprnjobnonfiscalprinttext();
            printJob.Initialize();
            printJob.Text = scriptmaster.getBusinessName(ba)+" "+scriptmaster.getBusinessAddress(ba)+"<Stretch>";
            _printermainscreen._addjob(printJob);
        };
        datatypes._restable selTable = (datatypes._restable)(programdata.tableMap.Get((Object)(programdata.selectedTableId)));
        printermain._tprnjobnonfiscalprinttext printJob = new printermain._tprnjobnonfiscalprinttext();
        printJob.Initialize();
        String _tmptablename = BA.NumberToString(selTable.ID);
        if (selTable.Name.equals("") == false) {
            _tmptablename = selTable.Name;
        };
        printJob.Text = main.language.translate("lblTable")+": "+_tmptablename;
        _printermainscreen._addjob(printJob);
        printJob = new printermain._tprnjobnonfiscalprinttext();
        printJob.Initialize();
        printJob.Text = main.language.translate("lblOperator")+": "+programdata.currentOperator.Name;
        _printermainscreen._addjob(printJob);
        printJob = new printermain._tprnjobnonfiscalprinttext();
        printJob.Initialize();
        printJob.Text = "";
        _printermainscreen._addjob(printJob);
        return "";
    }
    /**
     * Code entry path. In fiscal mode the first entry of printerList is checked first, and any
     * failed check shows a warning and returns. The code is then only checked by the cart of the
     * current mode, with a toast when the cart does not accept it.
     */
    public String _addtocart_bycode(String _pscode) throws Exception {
        // HideKeyboard
        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, (Object)(main.getObject()), "Hide_Keyboard");
        // In fiscal mode the active printer must be present and have valid serial numbers
        if (programdata.fiscalMode==programdata._n18_yes) {
            // No printer at all: a warning dialog is shown and nothing else happens.
            if ((_printermainscreen.printerList.getSize())<=0) {
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main.language.translate("msgNoPrinterAdded")),BA.ObjectToCharSequence(main.language.translate("lblWarning")),main.language.translate("strOkButton"),"","",imageresources._bmp_warning,ba,false);
                anywheresoftware.b4a.keywords.Common.LogImpl("55505044","No printers added. Can't add items.",0);
                return "";
            };
            printermain._tactiveprinter selPrinter = (printermain._tactiveprinter)(_printermainscreen.printerList.Get((int)(0)));
            // The serial is refused when it equals the default serial or when either of its first
            // two characters is a digit. "AB..." passes, while "1B..." and "A1..." fail. It must
            // hold at least two characters for charAt(1).
            if (selPrinter.SerialNumber.equals(_printermainscreen.defaultSerial) || anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(selPrinter.SerialNumber.charAt((int)(0)))) || anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(selPrinter.SerialNumber.charAt((int)(1))))) {
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main.language.translate("msgWrongPrinterSerialNumber")),BA.ObjectToCharSequence(main.language.translate("lblWarning")),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,false);
                return "";
            };
            // The fiscal memory number is refused when it equals the default serial or when its
            // first character fails the digit checks.
            if ((selPrinter.FiscalMemorySN.equals(_printermainscreen.defaultSerial))==true || selPrinter.FiscalMemorySN.charAt((int)(0))==BA.ObjectToChar(0) || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString((((CharSequence)((BA.ObjectToCharSequence(selPrinter.FiscalMemorySN.charAt((int)(0))))))))))) {
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main.language.translate("msgWrongPrinterFiscalMemoryNumber")),BA.ObjectToCharSequence(main.language.translate("lblWarning")),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,false);
                return "";
            };
        };
        if (main.mode==main._intmode_shop || main.mode==main._intmode_ffood) {
            if (anywheresoftware.b4a.keywords.Common.Not(_shoppingcart.isValidCode(_pscode))) {
                anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.language.translate("mistakenCode")),false);
            };
        }
        else {
            if (anywheresoftware.b4a.keywords.Common.Not(_restaurantcart.isValidCode(_pscode))) {
                anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.language.translate("mistakenCode")),false);
            };
        };
        return "";
    }
    /**
     * Colours the panels from programdata and styles the scroller's top button. _btnprimary is
     * pointed at _btnsecondary, so both names then style the one all-groups button. Run it after
     * _initialize has set _btnsecondary and before _build_posscreen places _btnprimary.
     */
    public String _apply_style() throws Exception {
        _pnlheader.setColor(programdata._color_headersecundo);
        _pnldividerleft.setColor(programdata._color_footer);
        _pnluiholder_left.setColor(programdata._color_uiholder_left);
        _pnluiholder_right.setColor(programdata._color_uiholder_right);
        _pnluigroup_scroller.setColor(programdata._color_uigroup_scroller);
        _btnsecondary.setTextSize((float)(programdata._textsize_large));
        _btnsecondary.setColor((int)(BA.ObjectToNumber(uisizes._groupcolor_pressed)));
        _btnprimary = _btnsecondary;
        _btnprimary.setColor((int)(BA.ObjectToNumber(uisizes._groupcolor_pressed)));
        _btnprimary.setTextColor((int)(BA.ObjectToNumber(uisizes._groupcolor_normal)));
        _titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
        _titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        _subtitlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
        _subtitlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        return "";
    }

public String closeOverlays() throws Exception {
// The restaurant cart is left and reset only when it was built, which happens only in restaurant
// and cafe modes.
if (_restaurantcart.IsInitialized()) { 
_restaurantcart._exit_click();
_restaurantcart.resetCart();
 };
if (_btnprimary.IsInitialized()) { 
closeDialog(_btnprimary);
 };
 // bring the category panel back in front of the search panel
if (_categorypanel.IsInitialized()) { 
_searchpanel.SendToBack();
_categorypanel.BringToFront();
 };
// The interface refresh runs before the pending amount is cleared.
_interface_refresh();
programdata._pendingamount = 0.0;
return "";
}
/**
 * Creates the footer pager and stacks the footer's children in the divider. AddView gives the
 * pager and the search and category panels zero size, so _equalize_footerui must follow. The
 * animated page strip is cornerRadius high along the divider's bottom edge.
 */
public String  _build_footer() throws Exception{
_pagecontainer.Initialize(ba);
_pager.Initialize(ba,"footerPager");
_pager.setPageContainer(_pagecontainer);
_animatedpager._initialize(ba);
_pnldividerleft.setColor(programdata._color_uiholder_left);
_searchpanel.setColor(programdata._color_uiholder_left);
_categorypanel.setColor(programdata._color_uiholder_left);
_animatedpager.getFooterView().setColor(programdata._color_uiholder_left);
 // the footer panel fills the holder; its children are laid out later
_pnldividerleft.AddView(_footerpanel.getObject(),0,0,_pnldividerleft.getWidth(),_pnldividerleft.getHeight());
// Zero-size placeholder; _equalize_footerui gives the pager its real bounds just below.
_footerpanel.AddView(_pager.getObject(),0,0,0,0);
_footerpanel.AddView(_animatedpager.getFooterView().getObject(),0,_pnldividerleft.getHeight()-uisizes.cornerRadius,_pnldividerleft.getWidth(),uisizes.cornerRadius);
_footerpanel.AddView(_searchpanel.getObject(),0,0,0,0);
_footerpanel.AddView(_categorypanel.getObject(),0,0,0,0);
// Both initialized empty here. _build_functionbuttons adds the buttons to _dialogpanel later.
_bottombarpanel.Initialize(ba,"");
_dialogpanel.Initialize(ba,"");
_equalize_footerui();
_footer_visibilityrefresh();
return "";
}

public String  _build_functionbuttons() throws Exception{
int _i = 0;
PanelWrapper _pnl = null;
ImageViewWrapper _btnimage = null;
LabelWrapper _btncaption = null;
ButtonWrapper _button = null;
int _panelwidth = 0;
float _pagecount = 0f;
int _pnlheight = 0;
int _lastnumber = 0;
int _switchvar = 0;
int _switchvar_shop = 0;
// Buttons fill the divider height minus the animated page strip.
_pnlheight = _pnldividerleft.getHeight()-uisizes.cornerRadius;
// _pagecount serves only as the title of the page that holds these buttons: a quarter of the
// layout's total width, rounded up, plus one.
_pagecount = (float) (Common.Ceil(0.25*programdata._layoutinfo._gettotalwidth())+1);
// The page is added before its buttons exist. Views added to _dialogpanel below show up inside it.
// Called from _setupbuttons, it comes after the payment pages.
_pagecontainer.AddPage((View)(_dialogpanel.getObject()),BA.NumberToString(_pagecount));
_lastnumber = (int) (4);
// Shop and fast-food modes show only three function buttons
if (main._currentmode==main._intmode_shop || main._currentmode==main._intmode_ffood) { 
// Three buttons (indices 0 to 2) in shop and fast food, five (0 to 4) otherwise.
_lastnumber = (int) (2);
 };
for (_i = 0; _i <= _lastnumber; _i++) {
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
_btnimage = new ImageViewWrapper();
_btnimage.Initialize(ba,"");
_btncaption = new LabelWrapper();
_btncaption.Initialize(ba,"");
_button = new ButtonWrapper();
_button.Initialize(ba,"Additional_Functions");
_btncaption.setTextSize((float) (_buttontextsize));
_btncaption.setTextColor(programdata._color_button_text);
_button.setTag((Object)(_i));
_pnl.setTag(_button.getTag());
// Even share of the divider width. For example, 1000 px and five buttons give 200 px each.
_panelwidth = (int) (_pnldividerleft.getWidth()/(double)((_lastnumber+1)));
// Buttons before the last sit at i times (width plus 1dip). The first is moved 1dip in and made
// 1dip narrower. At density 1 with 200 px shares they start at x = 1, 201, 402 and 603.
if (_i<_lastnumber) { 
if (_i==0) { 
_dialogpanel.AddView((View)(_pnl.getObject()),Common.DipToCurrent((int) (1)),(int) (0),_panelwidth-Common.DipToCurrent((int) (1)),_pnlheight);
 }else {
_dialogpanel.AddView((View)(_pnl.getObject()),(int) (_i*(_panelwidth+Common.DipToCurrent((int) (1)))),(int) (0),_panelwidth,_pnlheight);
 };
 };
// The last button panel takes the remaining width
if (_i==_lastnumber) { 
// The last button takes the divider width minus (width - 1dip) times i. In the example above it
// starts at 804 and is 1000 - 199*4 = 204 px wide.
_dialogpanel.AddView((View)(_pnl.getObject()),(int) (_i*(_panelwidth+Common.DipToCurrent((int) (1)))),(int) (0),(int) (_pnldividerleft.getWidth()-(_panelwidth-Common.DipToCurrent((int) (1)))*_i),_pnlheight);
 };
// The button fills its panel. The caption covers the bottom 40 percent and the icon a centred
// square of 70 percent of the height, both on top of the button.
_pnl.AddView((View)(_button.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_pnl.AddView((View)(_btncaption.getObject()),(int) (0),(int) (_pnl.getHeight()-_pnl.getHeight()*0.4),_pnl.getWidth(),(int) (_pnl.getHeight()*0.4));
_pnl.AddView((View)(_btnimage.getObject()),(int) ((_pnl.getWidth()-_pnl.getHeight()*0.7)*0.5),(int) (0),(int) (_pnl.getHeight()*0.7),(int) (_pnl.getHeight()*0.7));
_btnimage.setGravity(Common.Gravity.FILL);
_btncaption.setGravity(Common.Gravity.CENTER);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_button.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,(int) (0));
// Captions and icons follow the same index order as the mode switch in
// _additional_functions_click.
if (main._currentmode==main._intmode_shop || main._currentmode==main._intmode_ffood) { 
_switchvar = BA.switchObjectToInt(_button.getTag(),(int) (0),(int) (1),(int) (2));
switch (_switchvar) {
case 0: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_delete.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnClear")));
 break; }
case 1: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_search.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnSearch")));
 break; }
case 2: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_scan_payment.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnCameraScan")));
 break; }
}
;
 }else {
_switchvar_shop = BA.switchObjectToInt(_button.getTag(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4));
switch (_switchvar_shop) {
case 0: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_kitchener.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("strSendTokitchen")));
 break; }
case 1: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_exiticon.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnBack")));
 break; }
case 2: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_delete.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnClear")));
 break; }
case 3: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_search.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnSearch")));
 break; }
case 4: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_scan_payment.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnCameraScan")));
 break; }
}
;
 };
// Icons are shown only on large low-density screens; otherwise the caption is centered
if (programdata._screenscale<=1.5 && (programdata._screenwidth>=1200 || programdata._screenheight>=1200)) { 
_btnimage.setVisible(Common.True);
 }else {
_btnimage.setVisible(Common.False);
// Without an icon the caption is moved to the vertical centre, top = (h - 0.4h) / 2. A 100 px
// panel puts its 40 px caption at y = 30.
_btncaption.SetLayout((int) (0),(int) ((_pnl.getHeight()-_pnl.getHeight()*0.4)*0.5),_pnl.getWidth(),(int) (_pnl.getHeight()*0.4));
 };
 }
return "";
}

	/**
	 * Places the header controls, which are the aliases set in _initialize. The menu button, the
	 * logo, the scan-partner button and the partner label go on the left. Settings, logout, bottom
	 * bar and check-net go leftward from the right edge. Each placement reads the bounds of views
	 * added before it, so the order of the calls matters.
	 */
	public String _build_header() throws Exception {
		// Left side: menu button, centered logo, filter button and the subtitle label
		_pnlheader.AddView(menuButton.getObject(), 0, 0, (int) (_pnlheader.getHeight() * 0.5),
				_pnlheader.getHeight());
		// The logo is a square of header height centred on the menu button, which is half as wide.
		// With an 80 px header the menu is 40 px wide, and the logo is 80 px wide at x = -20.
		_pnlheader.AddView(logoImage.getObject(),
				(int) ((menuButton.getWidth() - _pnlheader.getHeight()) * 0.5), 0,
				_pnlheader.getHeight(), _pnlheader.getHeight());
		// The top offset is about one tenth of the height. With the 80 percent height this centres
		// the button vertically.
		_pnlheader.AddView(_filterpanel.getObject(),
				menuButton.getWidth() + menuButton.getLeft() + uisizes.gapWidth,
				(int) (_pnlheader.getHeight() * 0.09999999999999998),
				(int) (_pnlheader.getHeight() * 0.8), (int) (_pnlheader.getHeight() * 0.8));
		// On the printer screen the partner label is four button widths wide; elsewhere it is half
		// the header width.
		if (main.activeScreen == main.printerScreen)
			_pnlheader.AddView(_subtitlelabel.getObject(),
					_filterpanel.getWidth() + _filterpanel.getLeft() + uisizes.gapWidth, 0, _filterpanel.getWidth() * 4,
					_pnlheader.getHeight());
		else
			_pnlheader.AddView(_subtitlelabel.getObject(),
					_filterpanel.getWidth() + _filterpanel.getLeft() + uisizes.gapWidth, 0,
					(int) (_pnlheader.getWidth() / 2.0), _pnlheader.getHeight());
		_subtitlelabel.setTextSize(12.0F);
		// Right side: buttons laid out from the right edge towards the left
		_pnlheader.AddView(_cancelbutton.getObject(),
				(int) (_pnlheader.getWidth() - (_pnlheader.getHeight() * 0.8 + uisizes.gapWidth)),
				(int) (_pnlheader.getHeight() * 0.09999999999999998),
				(int) (_pnlheader.getHeight() * 0.8), (int) (_pnlheader.getHeight() * 0.8));
		// Each button starts one button width left of the previous one's left edge, so the
		// settings, logout, bottom bar and check-net squares touch.
		_pnlheader.AddView(_btnconfirm.getObject(), _cancelbutton.getLeft() - _cancelbutton.getWidth(),
				(int) (_pnlheader.getHeight() * 0.09999999999999998),
				(int) (_pnlheader.getHeight() * 0.8), (int) (_pnlheader.getHeight() * 0.8));
		_pnlheader.AddView(_pnlbottombar.getObject(), _btnconfirm.getLeft() - _btnconfirm.getWidth(),
				(int) (_pnlheader.getHeight() * 0.09999999999999998),
				(int) (_pnlheader.getHeight() * 0.8), (int) (_pnlheader.getHeight() * 0.8));
		_pnlheader.AddView(_btnback.getObject(), _pnlbottombar.getLeft() - _pnlbottombar.getWidth(),
				(int) (_pnlheader.getHeight() * 0.09999999999999998),
				(int) (_pnlheader.getHeight() * 0.8), (int) (_pnlheader.getHeight() * 0.8));
		// The check-net button is visible only for the microbg connection outside demo mode.
		if (programdata._connection_type == programdata._connection_microbg && Common.Not(programdata.demoMode))
			_btnback.setVisible(true);
		else
			_btnback.setVisible(false);
		return "";
	}

	/**
	 * Rebuilds the item pages, then buildBottomSection keeps the footer in front and sets which
	 * footer buttons show.
	 */
	public String _build_pages() throws Exception {
		_itemsholder.buildItems();
		buildBottomSection();
		return "";
	}


    /**
     * Function for building the Payment Buttons
     */
    public String _build_paymentbuttons() throws Exception {
        // Buttons fill the divider height above the animated page strip.
        final int buttonHeight = (_pnldividerleft.getHeight() - uisizes.cornerRadius);
        _pager.setHeight((_pnldividerleft.getHeight() - uisizes.cornerRadius));
        _pager.setWidth(_pnldividerleft.getWidth());

        // A quarter of the payment method count, since each page holds four buttons.
        final double numberOfButtons = 0.25 * programdata.paymentMethods.getSize();

        // Set the number of pages in the footer
        final float pageCount = (float) (Common.Ceil (numberOfButtons) + 1);
        // One page more than the payment pages; the function button page fills it. For example, 6
        // methods give ceil(1.5) + 1 = 3 pages.
        _animatedpager.setPageCount((int)pageCount);

        // Counter, used for indexing payment methods
        int iPaymentCounter=0;

        // Main pages, each one holds up to four payment buttons
        for (int pp=0;pp<=pageCount-2;pp++) {

            // Using pageCount - 2 as the last index gives pageCount - 1 payment pages. With no
            // payment methods pageCount is 1 and no page is built.
            final PanelWrapper thisPage=new PanelWrapper();
            thisPage.Initialize(ba,"");
            thisPage.setTag(pp);

            // Pages go into the container in order, each titled with its index.
            _pagecontainer.AddPage(thisPage.getObject(),BA.NumberToString(pp));

            // Four slots are always created per page. On the last page only the slots that have a
            // method are added to the page; the rest stay detached.
            for (int pc=0;pc<=3;pc++) {
                // Creates a new panel to hold the button and its icon
                final PanelWrapper paymentpage=new PanelWrapper();
                paymentpage.Initialize(ba,"");

                final ImageViewWrapper iPayIcon = new ImageViewWrapper();
                iPayIcon.Initialize(ba,"");

                final LabelWrapper lblPayText = new LabelWrapper();
                lblPayText.Initialize(ba,"");

                final ButtonWrapper thisbutton=new ButtonWrapper();
                thisbutton.Initialize(ba,"Pay");

                // Tag contains the data needed to complete the payment
                datatypes._paybuttondata ptag = new datatypes._paybuttondata();
                ptag.Initialize();

                // The tag data comes from the current method. Once the counter reaches the last
                // method it stays there, so extra slots on the last page repeat that method.
                ptag = programdata._extract_payment_button(ba, (datatypes._paymentbutton)helpers.getItem(ba,programdata.paymentMethods,iPaymentCounter));
                thisbutton.setTag(ptag);

                // Advance to the next payment method, staying on the last one
                if(iPaymentCounter < (programdata.paymentMethods.getSize()-1))
                    iPaymentCounter++;

                if((pp+1) < (pageCount-1)) { // Middle page
                    // Middle pages: a quarter of the width less 1dip, made even. At density 1 a
                    // 1000 px divider gives 249, raised to 250, so buttons of 249 px start at x =
                    // 1, 251, 501 and 751.
                    int pWidth = (int) ((_pnldividerleft.getWidth() / 4.0) - Common.DipToCurrent(1));
                    // If pWidth is odd, add one pixel to cover everything
                    if(Common.Not((pWidth%2)==0))
                        pWidth+=Common.DipToCurrent(1);

                    thisPage.AddView(paymentpage.getObject(), ((pc * pWidth) + Common.DipToCurrent(1)), 0, pWidth - Common.DipToCurrent(1), buttonHeight);
                } else {
                    // On the last page slot pc is placed only when it is below the remaining
                    // count. For example, 6 methods on 2 pages leave 6 - 4*1 = 2 slots, each half
                    // the divider width.
                    if(pc < ((programdata.paymentMethods.getSize())-(4*(pageCount-2)))) {
                        // Last page may need fewer buttons
                        final int pWidth = (int) (programdata.paymentMethods.getSize() - (4*(pageCount-2)));
                        // The remaining method count is the divisor that splits the width evenly
                        // among the last page's buttons.
                        final int pWidth2 = (int) (_pnldividerleft.getWidth() / (double) pWidth);

                        thisPage.AddView(paymentpage.getObject(), ((pc * pWidth2) + Common.DipToCurrent(1)), 0, pWidth2 - Common.DipToCurrent(1), buttonHeight);
                    }
                }

                // Add the button to the page
                paymentpage.AddView(thisbutton.getObject(), 0, 0, paymentpage.getWidth(), paymentpage.getHeight());

                // Add image and text to the page
                paymentpage.AddView(iPayIcon.getObject(),(int)(((paymentpage.getWidth() - (paymentpage.getHeight()* 0.7)) * 0.5)), 0,(int)(paymentpage.getHeight() * 0.7),(int)(paymentpage.getHeight() * 0.7));
                // Caption across the bottom 40 percent of the slot, over the button. The icon
                // above is a centred square of 70 percent of the height.
                paymentpage.AddView(lblPayText.getObject(),0,(int)(paymentpage.getHeight() - (paymentpage.getHeight()*0.4)),paymentpage.getWidth(),(int)(paymentpage.getHeight()*0.4));

                lblPayText.setText(BA.ObjectToCharSequence(ptag.strName));
                lblPayText.setTextColor(programdata._color_button_text);
                lblPayText.setGravity(Gravity.CENTER);
                lblPayText.setTextSize(_buttontextsize);
                iPayIcon.setGravity(Gravity.FILL);

                int iPayMethod = 0;
                // A method string that is not numeric leaves iPayMethod at 0 for the icon choice
                // below.
                if(Common.IsNumber(ptag.strPaymentMethod))
                    iPayMethod = (int) Double.parseDouble(ptag.strPaymentMethod);

                helpers._apply_viewstyle(ba, (anywheresoftware.b4a.objects.ConcreteViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(thisbutton.getObject())), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_disabled, programdata._color_button_disabled, 0);

                final double dHeightNeeded = 1.5;
                final double dWidthNeeded = 1200;
                // Icons show only when density is at most 1.5 and a screen side is at least 1200
                // px, the same rule as for the function buttons. dHeightNeeded is the density
                // limit.
                if( (programdata.density <= dHeightNeeded) && ((programdata.screenWidth >= dWidthNeeded) || (programdata.screenHeight >= dWidthNeeded))) {
                    iPayIcon.setVisible(true);
                    // Initializing and adding the payment icons to the buttons
                    switch(BA.switchObjectToInt(iPayMethod, programdata._payment_bank, programdata._payment_card, programdata._payment_taln)) {
                        case 0:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_bankpayment.getObject());
                            break;
                        case 1:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_cardpayment.getObject());
                            break;
                        case 2:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_voucher.getObject());
                            break;
                        default:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_cashpayment.getObject());
                    }
                } else {
                    // Otherwise do not show icons and only center the text
                    iPayIcon.setVisible(false);
                    // Without an icon the caption is moved to the vertical centre of the slot.
                    lblPayText.SetLayout(0,(int)(((paymentpage.getHeight() - (paymentpage.getHeight()*0.4)) * 0.5)),paymentpage.getWidth(),(int)(paymentpage.getHeight()*0.4));
                }
            }
        }
        return "";
    }

/**
 * Lays out the whole screen in _pnlmain in a fixed order: regions, comment panel, scroller,
 * header, items, footer, menus, settings, the cart of the mode, footer buttons, then search field,
 * printer, counters and services. Later steps read the sizes of views placed earlier. It runs once
 * from BuildScreen after _apply_style.
 */
public String _build_posscreen() throws Exception {
LabelWrapper lblunsenttitle = new LabelWrapper();
// Portrait layout first: the header, the left holder down to the middle of the screen, the divider
// strip under it, and the right holder filling the rest.
_pnlmain.AddView(_pnlheader.getObject(), 0, 0, _pnlmain.getWidth(), uisizes._header_height);
_pnlmain.AddView(_pnluiholder_left.getObject(), 0, uisizes._header_height, _pnlmain.getWidth(),
        (int) (_pnlmain.getHeight() * 0.5 - _pnlheader.getHeight()));
_pnlmain.AddView(_pnldividerleft.getObject(), 0, _pnluiholder_left.getTop() + _pnluiholder_left.getHeight(),
        _pnluiholder_left.getWidth() + Common.DipToCurrent(2), uisizes._bottombar_height);
_pnlmain.AddView(_pnluiholder_right.getObject(), 0,
        _pnluiholder_left.getTop() + _pnluiholder_left.getHeight() + _pnldividerleft.getHeight(),
        _pnlmain.getWidth(),
        _pnlmain.getHeight() - _pnlheader.getHeight() - _pnluiholder_left.getHeight() - _pnldividerleft.getHeight());
// the comment panel starts off-screen to the right
_pnlmain.AddView(_item_com._getpanel().getObject(), Common.PerXToCurrent(100.0F, ba),
        _pnlheader.getTop() + _pnlheader.getHeight(), _pnlmain.getWidth(), _pnlmain.getHeight());
if (main._screen_orientation == main._orientation_landscape) {
    // side by side: cart on the left, items on the right
    _pnldividerleft.SetLayout(0, _pnlmain.getHeight() - uisizes._bottombar_height,
            uisizes._leftpanel_width + Common.DipToCurrent(2), uisizes._bottombar_height);
    _pnluiholder_left.SetLayout(0, uisizes._header_height, uisizes._leftpanel_width,
            _pnlmain.getHeight() - (uisizes._header_height + uisizes._bottombar_height));
    _pnluiholder_right.SetLayout(_pnluiholder_left.getLeft() + _pnluiholder_left.getWidth(), uisizes._header_height,
            _pnlmain.getWidth() - _pnluiholder_left.getWidth(), _pnlmain.getHeight() - uisizes._header_height);
    // In landscape the comment panel takes the right holder's size and stays parked at x = 100
    // percent, just past the right edge.
    _item_com._getpanel().SetLayout(Common.PerXToCurrent(100.0F, ba), _pnlheader.getTop() + _pnlheader.getHeight(),
            _pnluiholder_right.getWidth(), _pnluiholder_right.getHeight());
} else {
    // In portrait only its top moves under the header. It keeps the full screen size given when it
    // was added.
    _item_com._getpanel().setTop(_pnlheader.getTop() + _pnlheader.getHeight());
}
// Built and hidden at once; ItemCom_AnimatedScreen slides it in when needed.
_item_com._genesis_screen();
_item_com._hide_screen();
// Inside the right holder, the group scroller goes on the left and the item pages fill the width
// beside it.
_pnluiholder_right.AddView(_pnluigroup_scroller.getObject(), 0, 0, uisizes._scroller_width,
        _pnluiholder_right.getHeight());
_pnluiholder_right.AddView(_pnluiholder_items.getObject(), _pnluigroup_scroller.getLeft() + _pnluigroup_scroller.getWidth(),
        0, _pnluiholder_right.getWidth() - _pnluigroup_scroller.getWidth(), _pnluiholder_right.getHeight());
// The all-groups button fills the top of the scroller with a 1dip border. The group list starts
// 1dip below it and takes the scroller height less one button height.
_pnluigroup_scroller.AddView(_btnprimary.getObject(), Common.DipToCurrent(1), Common.DipToCurrent(1),
        _pnluigroup_scroller.getWidth() - Common.DipToCurrent(2),
        uisizes._scrollerbutton_height - Common.DipToCurrent(2));
_pnluigroup_scroller.AddView(_listview._asview().getObject(), 0,
        _btnprimary.getTop() + _btnprimary.getHeight() + Common.DipToCurrent(1), _pnluigroup_scroller.getWidth(),
        _pnluigroup_scroller.getHeight() - uisizes._scrollerbutton_height);
// The header needs the aliases from _initialize and the holder sizes set above.
_build_header();
_pnluiholder_items.AddView(_itemsholder._getpanel().getObject(), 0, 0, _pnluiholder_items.getWidth(),
        _pnluiholder_items.getHeight());
_listview._asview().BringToFront();
_filllist(Common.False); // the item groups into the scroller's list
_build_footer();
// Items are loaded after the group list and footer exist.
_itemsholder._loaditems();
// The extra-functions menu is initialized with this screen and built before its full-screen panel
// is added.
_extrafunctionsmenu._initialize(ba, this);
_extrafunctionsmenu._build();
// The settings panel is parked off-screen at x = 100 percent, then brought in front of the menu
// panel.
_pnlmain.AddView(_settingsscreen._getpanel().getObject(), Common.PerXToCurrent(100.0F, ba), 0,
        Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
_pnlmain.AddView(_extrafunctionsmenu._getpanel().getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
        Common.PerYToCurrent(100.0F, ba));
_settingsscreen._getpanel().BringToFront();
_settingsscreen._buildscreen();
_settingsscreen._loadsettings();
// Modes other than restaurant and cafe use the shopping cart and set the screen id to the POS
// screen. Restaurant and cafe use the restaurant cart and start on the table plan through
// _initrestaurantmode.
if (main._intmode != main._intmode_res && main._intmode != main._intmode_cafe) {
    // shop mode uses the shopping cart
    _shoppingcart._initialize(ba);
    _pnluiholder_left.AddView(_shoppingcart._getpanel().getObject(), 0, 0,
            _pnluiholder_left.getWidth() + Common.DipToCurrent(2), _pnluiholder_left.getHeight());
    _shoppingcart._build();
    main._screen_id = main._screen_posscreen;
} else {
    // restaurant and cafe modes use the restaurant cart
    _restaurantcart._initialize(ba, this);
    _pnluiholder_left.AddView(_restaurantcart._getpanel().getObject(), 0, 0,
            _pnluiholder_left.getWidth() + Common.DipToCurrent(2), _pnluiholder_left.getHeight());
    _restaurantcart._build();
    _initrestaurantmode();
}
// Footer buttons come after the cart. _build_functionbuttons reads the mode, and _initbuttons
// reads the restaurant state.
_setupbuttons();
if (programdata._demomode) {
    _demohelperscreen._initialize(ba, this);
    _pnlmain.AddView(_demohelperscreen._getpanel().getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
            Common.PerYToCurrent(100.0F, ba));
}
if (_hassearch) {
    // hidden numeric field that receives scanner/keyboard input
    _edtsearchfield.Initialize(ba, "edtSearch");
    // Input type 2 is Android's number input class.
    _edtsearchfield.setInputType(2);
    _edtsearchfield.setSingleLine(true);
    // Placed at negative coordinates one screen height away and 1dip square. It is off-screen yet
    // can still take focus and key input.
    _pnlmain.AddView(_edtsearchfield.getObject(), -Common.PerYToCurrent(100.0F, ba), -Common.PerYToCurrent(100.0F, ba),
            Common.DipToCurrent(1), Common.DipToCurrent(1));
    // Polls every 100 ms until the field takes focus (_timersearch_tick).
    _timersearch.Initialize(ba, "TimerSearch", 100L);
    _timersearch.setEnabled(true);
}
_printermainscreen._attach(_pnlmain, _pnlbottombar);
// Shows the cart totals from what the cart already holds, without a resync.
_refreshorder(false);
if (programdata._logcounters == programdata._n18_yes) {
    Common.LogImpl("51835084", "Counters at Screen build", 0);
}
if (programdata._operationcheckneeded) {
    operationfunctions._checkoperations(ba);
}
// Starts the printer counter sync. The call returns at the sync's first wait and the rest runs
// when its HTTP jobs finish.
_mbgprintercounters();
_settingsscreen._applysettings();
// The background save and verify services start only outside demo mode.
if (Common.Not(programdata._demomode)) {
    Common.StartService(ba, datasaveservicemicrobg.getObject());
}
if (Common.Not(programdata._demomode)) {
    Common.StartService(ba, dataverifyservicemicrobg.getObject());
}
_ime.HideKeyboard(ba);
// Raises OperationChecks every 5000 ms from now on.
_operationchecks.Initialize(ba, "OperationChecks", 5000L);
_operationchecks.setEnabled(true);
// indicator for operations not yet sent
_imgunsentoperations.Initialize(ba, "");
_imgunsentoperations.setGravity(Gravity.FILL);
_imgunsentoperations.setBitmap(imageresources._bmp_unsentindicator.getObject());
_lblunsentoperations.Initialize(ba, "");
_lblunsentoperations.setTextColor(programdata._color_button_normal);
_lblunsentoperations.setText(BA.ObjectToCharSequence(999));
_lblunsentoperations.setTextSize(12.0F);
_lblunsentoperations.setGravity(Gravity.CENTER);
lblunsenttitle.Initialize(ba, "");
lblunsenttitle.setText(BA.ObjectToCharSequence(main._translator._gettext("lblUnsentOperations")));
lblunsenttitle.setTextColor(Colors.White);
lblunsenttitle.setGravity(Gravity.CENTER_VERTICAL);
lblunsenttitle.setTextSize(11.0F);
_pnlsearchbar.Initialize(ba, "");
// The count label lies on top of the icon with the same bounds. The title fills the rest of the
// bar to the right.
_pnlsearchbar.AddView(_imgunsentoperations.getObject(), 0, 0, _pnlsearchbar.getHeight(), _pnlsearchbar.getHeight());
_pnlsearchbar.AddView(lblunsenttitle.getObject(), _imgunsentoperations.getWidth() + Common.DipToCurrent(1), 0,
        _pnlsearchbar.getWidth() - _imgunsentoperations.getWidth(), _pnlsearchbar.getHeight());
_pnlsearchbar.AddView(_lblunsentoperations.getObject(), _imgunsentoperations.getLeft(), _imgunsentoperations.getTop(),
        _imgunsentoperations.getWidth(), _imgunsentoperations.getHeight());
_pnlsearchbar.setVisible(false);
// Added hidden, just below the header at the left, half the screen wide and 8 percent of the left
// holder high.
_pnlmain.AddView(_pnlsearchbar.getObject(), Common.DipToCurrent(0), uisizes._header_height,
        Common.PerXToCurrent(50.0F, ba), (int) (_pnluiholder_left.getHeight() * 0.08));
pricemathfunctions._initialize(ba);
scriptmaster._initialize(ba);
return "";
}
	
	/**
	 * Fills the extra-functions menu: the base items from setupMenuItems, then, in restaurant and
	 * cafe modes, rename table, and reserve table unless the state is already stateReserve.
	 */
	public String _initbuttons() throws Exception{
_extrafunctionsmenu.InitMenu();
_preparebuttons();
if ((main._intmode==main._intmode_res) || (main._intmode==main._intmode_cafe)) { 
_extrafunctionsmenu.AddButton(main.mainPanel.GetButton("btnRenameTable"),"rename_table",true);
if (programdata.state!=programdata.stateReserve) { 
_extrafunctionsmenu.AddButton(main.mainPanel.GetButton("lblReserveTable"),"reserve_table",true);
 };
 };
return "";
}
public String  _initscreen() throws Exception{
_settextsize();
programdata._screen_size(ba);
return "";
}
/**
 * Run on the GUI thread from _startpagesthread: loads the items, then starts the photo download
 * service.
 */
public String  _buildpages_delayed() throws Exception{
_itemsholder.LoadItems();
Common.StartService(ba,(Object)(photosdownloadservicemicrobg.getObject()));
return "";
}
/**
 * Starts BuildScreen. The call returns at its first wait (the store list), and the rest runs on
 * resume.
 */
public void  _buildscreen() throws Exception{
ResumableSub_BuildScreen rsub = new ResumableSub_BuildScreen(this);
rsub.resume(ba, null);
}
/**
 * Rebuilds the group list from programdata._entriesmap in key order. Each entry becomes a group
 * panel as wide as the list view and _listitemheight high, with the key passed as the item value.
 */
public String  _filllist(boolean _showall) throws Exception{
_listview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4();
int _last = programdata._entriesmap._getsize() - 1;
for (int _i = 0; _i <= _last; _i++) {
String _key = BA.ObjectToString(programdata._entriesmap._getkeys().Get(_i));
// short keys are always listed, longer ones only when all entries are requested
if (_key.length() <= 3 || _showall) {
// The entry's value is the caption of the group button.
String _value = BA.ObjectToString(programdata._entriesmap._get(_key));
customlistview _list = _listview;
_list._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(_createlistitem(_key,
        _value,
        _list._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()
        .getWidth(), uisizes._listitemheight),
        uisizes._listitemheight, _key);
}
}
return "";
}
/**
 * Fills programdata._tablemap with tables 1 to main._tablecount. Each one is new, in the default
 * state with empty item collections, unless the restaurant cart already holds a table with that
 * ID. The order counter is reset. A table count of 0 leaves the map empty.
 */
public String  _buildtables() throws Exception{
datatypes._restable _tabletmp = null;
Map _mapexistedtables = null;
int _i = 0;
programdata._tablemap.Initialize();
_mapexistedtables = new Map();
_mapexistedtables = _restaurantcart._gettablemap();
{
final int step4 = 1;
final int limit4 = main._tablecount;
_i = (int) (1) ;
// Counts from 1 up to the table count inclusive; step4 is always 1, so only the first test
// applies.
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_tabletmp = new datatypes._restable();
_tabletmp.Initialize();
_tabletmp.ID = _i;
_tabletmp.iTableStat = programdata._defaulttablestate;
_tabletmp.CartItemsMap.Initialize();
_tabletmp.orderedCartItems.Initialize();
// a table already held by the restaurant cart replaces the fresh one
if (_mapexistedtables.ContainsKey((Object)(_tabletmp.ID))) { 
_tabletmp = (datatypes._restable)(_mapexistedtables.Get((Object)(_tabletmp.ID)));
 };
programdata._tablemap.Put((Object)(_i),(Object)(_tabletmp));
 }
};
programdata._ordercounter = (int) (0);
return "";
}
/**
 * Restaurant and cafe carts recalculate their discounts in restaurantcart; shop and fast-food
 * carts in shoppingcart.
 */
public String  _calculate_cartitemsdifdiscount() throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
_restaurantcart._calculatediscount();
 }else {
_shoppingcart._calculatediscount();
 };
return "";
}
/**
 * Same mode split for repricing the cart after the active price group changed.
 */
public String  _calculate_cartitemsdifpricegroup() throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
_restaurantcart._calculatepricegroup();
 }else {
_shoppingcart._calculatepricegroup();
 };
return "";
}
public String  _settextsize() throws Exception{
// The index follows the device list. Unknown and the last two types get the small size, the four
// in between the large one, and any type not listed also gets small.
switch (BA.switchObjectToInt(device.getType(ba),device._device_unknown,device._device_sunmiv1,device._device_sunmit1,device._device_myposa920,device._device_myposn5,device._device_evator,device._device_datecsbluecash50)) {
case 0: {
_textsize = programdata._textsize_small;
 break; }
case 1: {
_textsize = programdata._textsize_large;
 break; }
case 2: {
_textsize = programdata._textsize_large;
 break; }
case 3: {
_textsize = programdata._textsize_large;
 break; }
case 4: {
_textsize = programdata._textsize_large;
 break; }
case 5: {
_textsize = programdata._textsize_small;
 break; }
case 6: {
_textsize = programdata._textsize_small;
 break; }
default: {
_textsize = programdata._textsize_small;
 break; }
}
;
// Footer buttons use the same size as the screen text.
_buttontextsize = _textsize;
return "";
}
public String  _startpagesthread() throws Exception{
Threading _pagesthread = null;
Common.LogImpl("51638401","Prepare to start PagesThread",0);
_pagesthread = new Threading();
_pagesthread.Initialise(ba,"PagesThread");
_pagesthread.setPriority(_pagesthread.getMaxPriority());
// RunOnGuiThread hands BuildPages_Delayed, with no arguments, to the GUI thread.
_pagesthread.RunOnGuiThread("BuildPages_Delayed",(Object[])(Common.Null));
Common.LogImpl("51638409","PagesThread started",0);
return "";
}
public String  _cartcamerascan_click() throws Exception{
// Forwards by name to the cart of the mode. In restaurant and cafe modes nothing happens on the
// table plan screen.
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
// the restaurant cart is not called from the restaurant main screen
if (Common.Not(main._screen_id==main._screen_restmain)) { 
Common.CallSubNew(ba,(Object)(_restaurantcart),"CartCameraScan_Click");
 };
 }else {
Common.CallSubNew(ba,(Object)(_shoppingcart),"CartCameraScan_Click");
 };
return "";
}
public String  _cartcleartable_click() throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
if (Common.Not(main._screen_id==main._screen_restmain)) { 
Common.CallSubNew(ba,(Object)(_restaurantcart),"CartClearTable_Click");
 };
 }else {
Common.CallSubNew(ba,(Object)(_shoppingcart),"CartClearTable_Click");
 };
return "";
}
public String  _cartsearch_click() throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
if (Common.Not(main._screen_id==main._screen_restmain)) { 
Common.CallSubNew(ba,(Object)(_restaurantcart),"CartSearch_Click");
 };
 }else {
Common.CallSubNew(ba,(Object)(_shoppingcart),"CartSearch_Click");
 };
return "";
}

    /**
     * Works out which price group applies and stores it in programdata._activepricegroup. It
     * returns true only when the group changed, and callers reprice the cart and tiles only then.
     * A partner group of 1 counts as no choice: partner 1 with store 3 gives 3, partner 2 gives 2,
     * and a missing partner gives the store's group.
     */
    public boolean _check_selectedpricegroup() throws Exception{
        datatypes._partner _partner1 = (datatypes._partner) programdata._partnercache._getobject(programdata._partnerkey);
        _storedata = (datatypes._storeobject) programdata._storecache._getobject(programdata._storekey);
        int selectedPriceGroup;
        // A partner price group other than 1 takes precedence over the store's
        if (_partner1 != null && _partner1.PriceGroup != 1) {
            selectedPriceGroup = _partner1.PriceGroup;
        } else {
            selectedPriceGroup = _storedata.PriceGroup;
        }
        if (programdata._activepricegroup != selectedPriceGroup) {
            programdata._activepricegroup = selectedPriceGroup;
            return true;
        }
        return false;
    }

    /**
     * Runs on the check-net button and once from _initialize. When the server is not connected, or
     * always on the microbg connection, it asks for a new session key, runs one refresh tick and
     * restarts the polling timer.
     */
    public String _checknet_click() throws Exception{
        _footer_gotoinitialpage();
        if (Common.Not(programdata._connected_server)
                || programdata._connection_type == programdata._connection_microbg) {
            _resyncserver();
            _refreshtimer_tick();
            _restartpolling();
        }
        return "";
    }

    public String _syncRestCart() throws Exception{
        // Only when the restaurant cart was built (restaurant and cafe modes).
        if (_restaurantcart.IsInitialized()) {
            _restaurantcart._sync();
        }
        return "";
    }

    /**
     * Creates every wrapper and sets the defaults; innerInitialize runs it before anything else.
     * Several fields get their own objects here that _initialize later replaces with aliases of
     * other controls.
     */
    public String _class_globals() throws Exception{
        _printermainscreen = new printermain();
        _extrafunctionsmenu = new extrafunctionsmenu();
        _itemtileview = new itemtile();
        _currentmode = 0;
        _pnluiholder_right = new PanelWrapper();
        _pnluiholder_left = new PanelWrapper();
        _pnldividerleft = new PanelWrapper();
        _subtitlelabel = new LabelWrapper();
        _headerlabel = new LabelWrapper();
        _contentpanel = new PanelWrapper();
        _bottombarpanel = new PanelWrapper();
        _dialogpanel = new PanelWrapper();
        _overlaypanel = new PanelWrapper();
        _pnluigroup_scroller = new PanelWrapper();
        _pnluiholder_items = new PanelWrapper();
        _cartpanel = new PanelWrapper();
        _pnlbottombar = new PanelWrapper();
        _searchpanel = new PanelWrapper();
        _categorypanel = new PanelWrapper();
        _filterpanel = new ButtonWrapper();
        _pnlheader = new PanelWrapper();
        _footerpager = new PanelWrapper();
        _cancelbutton = new ButtonWrapper();
        _btnconfirm = new ButtonWrapper();
        _btnsecondary = new ButtonWrapper();
        _btnextra = new ButtonWrapper();
        _btnsave = new ButtonWrapper();
        _btndelete = new ButtonWrapper();
        _btncustom2 = new ButtonWrapper();
        _settingsscreen = new settingsscreen();
        _inputpopup = new inputpopup();
        _restaurantcart = new restaurantcart();
        _item_com = new itemcomment();
        _shoppingcart = new shoppingcart();
        _itemsholder = new itemsholder();
        _listview = new customlistview();
        _pager = new AHViewPager();
        _pagecontainer = new AHPageContainer();
        _animatedpager = new customanimatedpager();
        _pollt = new Timer();
        _refreshtimer = new Timer();
        _pollintervalms = 120000;
        _statustext = "";
        _md5_choice = 0;
        // The codes _md5_choice is compared with. The choice itself stays 0 until a sub sets it
        // before a key request.
        _md5_load = 1;
        _md5_logout = 2;
        _md5_refresh = 3;
        _md5_payment_after_print = 4;
        _edtsearchfield = new EditTextWrapper();
        _showfooter = true;
        _storedata = new datatypes._storeobject();
        _demohelperscreen = new demohelperscreen();
        _pageindex = 0;
        _imgrightarrow = new ImageViewWrapper();
        _isloading = false;
        _itemtiletemplate = new itemtile();
        _loginscreen = new loginscreen();
        _vatlable = "VAT";
        _taxlable = "Tax";
        _vattext = "Vat";
        _netlable = "Net";
        _amountlable = "Amount";
        _totalamount = 0.0;
        _retrytimer = new Timer();
        _loadingpanel = new PanelWrapper();
        logoImage = new ImageViewWrapper();
        _messagelabel = new LabelWrapper();
        _messagetext = "";
        _serverurl = "";
        _ime = new IME();
        _selectedpage = 0;
        _titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
        _panel = new anywheresoftware.b4a.objects.PanelWrapper();
        _headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
        _footerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
        _btnprimary = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnremove = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
        _servertimer = new anywheresoftware.b4a.objects.Timer();
        _pagecount = 0;
        _actpin = "";
        _etxtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
        _started = false;
        _lastsectionchosen = 0;
        _loadicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
        _quietmode = false;
        _tile = new valnovio.AxisCloud.itemtile();
        _search = "";
        _searchcategory = "";
        _searchfilter = "";
        _errortext = "";
        _totalitemsvaluecount = 0;
        _clockt = new anywheresoftware.b4a.objects.Timer();
        _step = new anywheresoftware.b4a.objects.PanelWrapper();
        _background = new anywheresoftware.b4a.objects.ImageViewWrapper();
        _lblselected = new anywheresoftware.b4a.objects.LabelWrapper();
        _mname = "";
        printerMainScreen = new PanelWrapper();
        pnlDividerLeft = new PanelWrapper();
        lblTitle = new LabelWrapper();
        lblSubtitle = new LabelWrapper();
        pnlHeader = new printermain();
        btnPrimary = new ButtonWrapper();
        btnSecondary = new ButtonWrapper();
        restaurantCart = new restaurantcart();
        shoppingCart = new shoppingcart();
        sidePanel = new PanelWrapper();
        searchPanel = new PanelWrapper();
        categoryPanel = new PanelWrapper();
        footerPanel = new PanelWrapper();
        bottomBarPanel = new PanelWrapper();
        dialogPanel = new PanelWrapper();
        pager = new AHViewPager();
        pageContainer = new AHPageContainer();
        footerPager = new customanimatedpager();
        _buttontextsize = 0;
        subtitleLabel = new LabelWrapper();
        pnlBottomBar = new PanelWrapper();
        confirmButton = new ButtonWrapper();
        cancelButton = new ButtonWrapper();
        backButton = new ButtonWrapper();
        filterPanel = new ButtonWrapper();
        menuButton = new ButtonWrapper();
        itemsHolder = new itemsholder();
        buttonTextSize = 0;
        _pnlmain = new PanelWrapper();
        _customlistview = new customlistview();
        _timersearch = new Timer();
        _hassearch = false;
        _operationchecks = new Timer();
        _pnlsearchbar = new PanelWrapper();
        _imgunsentoperations = new ImageViewWrapper();
        _lblunsentoperations = new LabelWrapper();
        _textsize = 0;
        _storeobject = new datatypes._storeobject();
        _ipop = new inputpopup();
        _rcart = new restaurantcart();
        _scart = new shoppingcart();
        _itmholder = new itemsholder();
        _posviewholder = new AHViewPager();
        _foooterpageraniminstance = new customanimatedpager();
        _k2get1s = new Timer();
        _k2get2s = new Timer();
        _edtsearch = new EditTextWrapper();
        _edtfirsttime = false;
        _printer = new printermain();
        _unpcounter = 0;
        _popuppanel = new PanelWrapper();
        _logouttimer = new Timer();
        _printermain = new printermain();
        _pnlfooter = new PanelWrapper();
        _lblcompany = new LabelWrapper();
        _lblpartner = new LabelWrapper();
        _pnluiholder = new PanelWrapper();
        _pnlfooterholder = new PanelWrapper();
        _pnluimainpanel = new PanelWrapper();
        _pnlcashpayment = new PanelWrapper();
        _pnlholderfake = new PanelWrapper();
        _pnlstaticfooter = new PanelWrapper();
        _pnlstaticfunct = new PanelWrapper();
        _pnlfootershopbase = new PanelWrapper();
        _btngroupdefault = new ButtonWrapper();
        _btnallgroups = new ButtonWrapper();
        _btnsettings = new ButtonWrapper();
        _btnlogout = new ButtonWrapper();
        _btnchecknet = new ButtonWrapper();
        _btnscanpartner = new ButtonWrapper();
        _btnextrafunctions = new ButtonWrapper();
        _pnlmainview = new PanelWrapper();
        _restcart = new restaurantcart();
        _shopcart = new shoppingcart();
        _viewpager = new AHViewPager();
        pnlMain = new PanelWrapper();
        _basepanel = new PanelWrapper();
        extraFunctionsMenu = new extrafunctionsmenu();
        itemTileView = new itemtile();
        companyNameLabel = new LabelWrapper();
        selectedItemTile = new itemtile();
        _partnernamelabel = new anywheresoftware.b4a.objects.LabelWrapper();
        _primary_button = new anywheresoftware.b4a.objects.ButtonWrapper();
        _overlay_button = new anywheresoftware.b4a.objects.ButtonWrapper();
        _menusearch_timer = new anywheresoftware.b4a.objects.Timer();
        _ctlg_search_mode = false;
        _badge_panel = new anywheresoftware.b4a.objects.PanelWrapper();
        _badge_label = new anywheresoftware.b4a.objects.LabelWrapper();
        demoHelperScreen = new settingsscreen();
        operationXml = "";
        overlayPanel = new anywheresoftware.b4a.objects.ButtonWrapper();
        exitButton = new anywheresoftware.b4a.objects.ButtonWrapper();
        isLoggingOut = false;
        _vatlabletotal = "";
        // _glv becomes the same object as _listview. The list _initialize sets up under GLV is the
        // one _build_posscreen places.
        _glv = _listview;
        _labeltextsize = programdata._textsize_small;
        _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
        // Copied after _pollintervalms was set above, so the polling interval is 120000 ms.
        _refreshinterval = (long) (_pollintervalms);
        operationData = "";
        _counter = 0;
        _kitchenprinted = new anywheresoftware.b4a.objects.collections.Map();
        _kitchenprinted.Initialize();
        return "";
    }
/**
 * Leaving a table: the search state is cleared, the item pages emptied and the selected tile's
 * layout updated.
 */
public String _close_table() throws Exception{
_clearsearchstate();
_itemsholder.ClearItems();
_refreshtablereferences();
return "";
}
/**
 * Builds a group button on a light panel. The button raises GroupButton and carries the group code
 * as its tag, which GroupButton_Click compares with the selection and uses to look up the group's
 * items.
 */
public PanelWrapper _creategrouppanel(String _grcode,String _grname,int _maxw,int _maxh) throws Exception{
PanelWrapper _btnpnl = null;
ButtonWrapper _temp_obj = null;
_btnpnl = new PanelWrapper();
_temp_obj = new ButtonWrapper();
_btnpnl.Initialize(ba,"");
_btnpnl.setColor(Colors.RGB(250,250,250));
_temp_obj.Initialize(ba,"GroupButton");
_temp_obj.setTag(_grcode);
_temp_obj.setText(BA.ObjectToCharSequence(_grname));
_temp_obj.setTextColor(programdata._color_button_text);
_temp_obj.setColor(programdata._color_button_groups);
// the Sunmi V1 gets the smaller caption size
if (device._get_device_type(ba)==device._device_sunmiv1) { 
_temp_obj.setTextSize(programdata._textsize_small);
 }else {
_temp_obj.setTextSize(programdata._textsize_large);
 };
// Zero padding so the caption has the whole button for its text.
_temp_obj.setPadding(new int[]{0,0,0,0});
// the button leaves a 1dip border of the panel visible on each side
_btnpnl.AddView(_temp_obj.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(1),_maxw-Common.DipToCurrent(2),_maxh-Common.DipToCurrent(2));
return _btnpnl;
}
/**
 * Empties the cart of the current mode; the restaurant cart is force-cleared.
 */
public String _define_cart() throws Exception{
if (main._app_mode!=main._intmode_shop && main._app_mode!=main._intmode_ffood) { 
_restaurantcart._cart_forcecleartable();
 }else {
_shoppingcart._cart_cleartable();
 };
return "";
}
public String _del_rescarttemp() throws Exception{
Common.CallSubNew(ba,_restaurantcart,"Clean_Temporary");
return "";
}
/**
 * Builds and shows the input popup over _pnlmain. _itm goes to the popup as its event name; the
 * PopupFor..._OK and _Cancel subs below match the names passed in. _ttl is the title and _hlp both
 * the hint and the message.
 */
public String _showinputpopup(String _ttl,String _hlp,String _itm) throws Exception{
_inputpopup._initialize(ba,_pnlmain,this,_itm,"OK",main._app._findview("btnBack"));
_inputpopup._settitle(_ttl);
_inputpopup.setTextSizes(programdata._textsize_huge,programdata._textsize_huge,programdata._textsize_huge,programdata._textsize_huge);
_inputpopup._inputedit.setHint(_hlp);
// Outer panel, inner panel, field and both buttons get the app's outline, keyboard and button
// colours with the given corner radii.
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _inputpopup._outerpanel.getObject()),Colors.Black,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,programdata._color_panel_outline,10);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _inputpopup._innerpanel.getObject()),Colors.Black,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,0);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _inputpopup._inputedit.getObject()),programdata._color_button_text,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,2);
_inputpopup._inputedit.setPadding(new int[]{Common.DipToCurrent(12),0,Common.DipToCurrent(12),0});
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _inputpopup._okbutton.getObject()),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,10);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _inputpopup._cancelbutton.getObject()),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,10);
EditTextWrapper _inputedit = _inputpopup._inputedit;
_inputedit.setHintColor(Colors.LightGray);
// The screen id marks the popup as the active screen.
main._screen_id = main._screen_popup;
_inputpopup._showmessage(_hlp,true);
_inputpopup._getrootpanel().BringToFront();
return "";
}
/**
 * Scanner or keyboard Enter: the text is looked up as a partner or item code, the field is cleared
 * for the next scan, and _k2get2s starts.
 */
public String _edtsearch_enterpressed() throws Exception{
_search_partnersanditems(_edtsearchfield.getText());
_edtsearchfield.setText(BA.ObjectToCharSequence(""));
_k2get2s.setEnabled(true);
return "";
}
/**
 * Ignored until _edtfirsttime is set. After that, losing focus starts _k2get2s.
 */
public String _edtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_edtfirsttime==Common.False) { 
return "";};
if (_hasfocus==Common.False) { 
_k2get2s.setEnabled(true);
 };
return "";
}
public void _execute_logout() throws Exception {
ResumableSub_Execute_LogOut rsub = new ResumableSub_Execute_LogOut(this);
rsub.resume(ba, null);
}
public String _extrafunctions_click() throws Exception{
// switchObjectToInt gives 0 only for the restaurant main screen, so the extra-functions menu opens
// on every other screen.
if (BA.switchObjectToInt(main._screen_id,main._screen_restmain) != 0) {
_showrestcart();
}
return "";
}
public String _footer_gotopage(int _pageid) throws Exception{
_pager.GotoPage(_pageid,true);
return "";
}
public String _footer_visibilityrefresh() throws Exception{
// The footer buttons show everywhere except the table plan (restaurant main screen).
if (BA.switchObjectToInt(main._screen_id,main._screen_restmain) != 0) {
_showfooter_buttons();
} else {
_hidefooterbuttons();
}
return "";
}
public String _footerpager_pagechanged(int _pageid) throws Exception{
_animatedpager.setCurrentPage(_pageid);
return "";
}
public String _generatemd5key_connectionfailed() throws Exception{
// A failed key request. For a pending load the cart is reloaded; for a logout the timer stops and
// the logout is cancelled. In every case the subtitle shows the disconnected icon.
switch (BA.switchObjectToInt(_md5_choice,_md5_load,_md5_logout)) {
case 0: {
_reloadcart();
 break; }
case 1: {
_k2get1s.setEnabled(false);
_cancellogout();
 break; }
}
;
// without a connection the subtitle shows the disconnected icon
_subtitlelabel.SetBackgroundImageNew(imageresources._bmp_internetdisconnected.getObject());
return "";
}
public void _generatemd5key_finish() throws Exception {
ResumableSub_GenerateMD5Key_Finish rsub = new ResumableSub_GenerateMD5Key_Finish(this);
rsub.resume(ba, null);
}

    // Builds a new UNP: "<serial>-<4-digit user code>-<7-digit counter>".
    public String _generateunp(String serial) throws Exception {
        // A serial shorter than 8 characters gives "0" and uses up no counter.
        if (serial.length() < 8) {
            return "0";
        }
        // A counter stored for this serial continues from there. Otherwise the value left in
        // _unpcounter by the previous call goes on.
        if (programdata._unpcounters._haskey(serial)) {
            _unpcounter = (int) BA.ObjectToNumber(programdata._unpcounters._getvalue(serial));
        }
        // Incremented first, then padded to at least 7 digits. A stored 41 gives "0000042", and
        // with user code "7" and serial "AB123456" the UNP is "AB123456-0007-0000042". The user
        // code must be numeric for Double.parseDouble.
        String counterText = Common.NumberFormat2(++_unpcounter, 7, 0, 0, false);
        String unp = serial + "-" + Common.NumberFormat2((int) Double.parseDouble(programdata._currentuser.Code), 4,
                0, 0, false) + "-" + counterText;
        programdata._currentunp = unp;
        Common.LogImpl("56815760", "New UNP: " + unp, 0);
        // Saved before returning, so the counter survives a restart.
        _storeunp();
        Common.LogImpl("56815762", "New SN: " + serial, 0);
        return unp;
    }

    // Maps a list of ids to the matching catalog entries.
    public List _idstoitems(List ids) throws Exception {
        List result = new List();
        result.Initialize();
        int size = ids.getSize();
        for (int i = 0; i < size; i++) {
            // Each id is converted to an int. The lookups keep list order, so result lines up with
            // ids.
            int id = (int) BA.ObjectToNumber(ids.Get(i));
            result.Add(programdata._catalog._getitem(id));
        }
        return result;
    }

    public datatypes._operation _getnewoperation() throws Exception {
        // A missing partner or object id only opens a message box without waiting; the operation
        // is built anyway.
        if (programdata._partnerid <= 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Partner ID error "
                    + BA.NumberToString(programdata._partnerid)), BA.ObjectToCharSequence("Error"), ba);
        }
        if (programdata._objectid <= 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Object ID error "
                    + BA.NumberToString(programdata._objectid)), BA.ObjectToCharSequence("Error"), ba);
        }
        datatypes._operation operation = new datatypes._operation();
        datatypes._ecrreceipt receipt = new datatypes._ecrreceipt();
        operation.Initialize();
        operation.Payments._initialize(ba);
        operation.Items.Initialize();
        receipt.Initialize();
        receipt.Total = helpers._formatnumber(ba, BA.NumberToString(programdata._amountwithvat),
                2, true);
        String serialNumber;
        String fiscalMemorySN;
        // Device and fiscal memory numbers come from the first active printer. Without a printer
        // the fiscal memory number is eight zeros and ECRID keeps its initial value.
        if (_printermainscreen._activeprinters.getSize()
                > 0) {
            printermain._tactiveprinter activePrinter = (printermain._tactiveprinter) _printermainscreen._activeprinters.Get(0);
            serialNumber = activePrinter.SerialNumber;
            fiscalMemorySN = activePrinter.FiscalMemorySN;
            receipt.ECRID = activePrinter.SerialNumber;
        } else {
            serialNumber = "";
            fiscalMemorySN = "00000000";
        }
        // The order number advances for each new operation unless _keepordernumber is set.
        // resetOperationState clears that flag.
        if (Common.Not(programdata._keepordernumber)) {
            programdata._settings.LastFinishedOrder = programdata._settings.LastFinishedOrder
                    + 1;
        }
        // ReceiptID is the stored UNP counter of that device, when one exists and the device is
        // not the reference serial. Otherwise it is the order number.
        if (!receipt.ECRID.equals(_printermainscreen._referenceserial)
                && programdata._unpcounters._haskey(receipt.ECRID)) {
            receipt.ReceiptID = (int) BA.ObjectToNumber(programdata._unpcounters._getvalue(receipt.ECRID));
        } else {
            receipt.ReceiptID = programdata._settings.LastFinishedOrder;
        }
        operation.FiscalDeviceSN = serialNumber;
        operation.FiscalMemorySN = fiscalMemorySN;
        operation.UNP = programdata._currentunp;
        operation.Amount = programdata._amount;
        operation.AmountVat = programdata._amountvat;
        operation.AmountWithVat = programdata._amountwithvat;
        operation.CompanyID = programdata._company.ID;
        operation.DateOpened = programdata._op_currentstartdate;
        operation.DateIssued = operationfunctions._getcurrentdate(ba);
        operation.ECReceipt = receipt;
        operation.IsVat = programdata._company.IsVatRegistred;
        operation.ObjectID = programdata._objectid;
        operation.NullVat = 0;
        operation.OperType = programdata._opertype;
        operation.PartnerID = programdata._partnerid;
        operation.PaymentID = programdata._paymentid;
        operation.preferedPaymentID = programdata._preferedpaymentid;
        operation.OperationNumber = programdata._settings.LastFinishedOrder;
        operation.PaidAmmount = programdata._keyboard_payment_amount;
        Common.LogImpl("56750261", "Operation Number: " + BA.NumberToString(operation.OperationNumber), 0);
        Common.LogImpl("56750262", "Operation ECR Receipt: " + BA.NumberToString(operation.ECReceipt.ReceiptID), 0);
        Common.LogImpl("56750263", "Paid Ammount: " + BA.NumberToString(operation.PaidAmmount), 0);
        operation.TableID = 0;
        // Index 0 is a sale and 1 a refund. Both record the full amount with VAT under the
        // selected payment and set the receipt type, but only a sale advances the document number.
        // Any other operation type gets no payment and no receipt type.
        int operTypeIndex = BA.switchObjectToInt(programdata._opertype,
                programdata._opertype_sale, programdata._opertype_refund);
        if (operTypeIndex != 0) {
            if (operTypeIndex == 1) {
                Common.LogImpl("56750274", "This is a refund", 0);
                double amount = programdata._amountwithvat;
                operation.Payments._put(programdata._paymentid,
                        amount);
                receipt.ReceiptType = constants._receipt_refund;
            }
        } else {
            Common.LogImpl("56750268", "This is a sale", 0);
            double amount = programdata._amountwithvat;
            operation.Payments._put(programdata._paymentid,
                    amount);
            receipt.ReceiptType = constants._receipt_sale;
            programdata._docnumber++;
        }
        operation.DocNumber = programdata._docnumber;
        operation.PricesWithVat = 1;
        operation.UserID = programdata._currentuser.ID;
        // Restaurant and cafe take the restaurant cart's items. In table mode the table's document
        // number and ID replace the order number, and the serialized operation is kept both on the
        // table and in programdata. Shop and fast food keep it only in programdata.
        if (main._currentmode != main._intmode_shop
                && main._currentmode != main._intmode_ffood) {
            operation.Items.AddAll(_restaurantcart._getitems());
            if (programdata._tablemode) {
                operation.OperationNumber = _restaurantcart._get_table().DocNum;
                operation.TableID = _restaurantcart._get_table().ID;
                _restaurantcart._get_table().Operation = helpers._serializeoperation(ba,
                        operation, operation.ECReceipt);
                programdata._currentoperation = helpers._serializeoperation(ba, operation,
                        operation.ECReceipt);
            }
        } else {
            operation.Items.AddAll(_shoppingcart._getitems());
            programdata._currentoperation = helpers._serializeoperation(ba, operation, operation.ECReceipt);
        }
        return operation;
    }

    public String _getfiscalmemorynumber() throws Exception {
        return _printermainscreen._firstprinterget_fiscalmemorynumber();
    }

    public String _getserialnumber() throws Exception {
        return _printermainscreen._firstprinterget_serialnumber();
    }

    public void _groupbutton_click() throws Exception {
        new ResumableSub_GroupButton_Click(this).resume(ba, null);
    }

    /**
     * Stops the logout timer. After the current event, main either restarts the activity (neo
     * connection with restart-on-logout set) or loads the login screen.
     */
    public String _logout() throws Exception {
        _logouttimer.setEnabled(false);
        if (programdata._restartonlogout && programdata._connection_type == programdata._connection_neo) {
            Common.CallSubDelayed(ba, main.getObject(), "Restart_Activity");
        } else {
            Common.CallSubDelayed(ba, main.getObject(), "Load_LoginScreen");
        }
        return "";
    }

    public String _hidepopuppanel() throws Exception {
        if (_popuppanel.IsInitialized()) {
            _popuppanel.setVisible(false);
        }
        return "";
    }

    /**
     * Entry point. Runs innerInitialize, sets text and screen sizes, starts the printer controller
     * and settings, then creates the header, footer and list controls. The aliasing near the end
     * needs those controls and must come before _build_header. It finishes with a network check
     * and a refresh of the labels.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        programdata._oslibrary.Initialize(ba, "");
        _initscreen();
        BitmapDrawable optionsDrawable = new BitmapDrawable();
        BitmapDrawable partnerDrawable = new BitmapDrawable();
        BitmapDrawable exitDrawable = new BitmapDrawable();
        _printermainscreen._initialize(this.ba, this);
        settings._loadsettings(this.ba);
        // The polling timer exists only when online; later uses check IsInitialized first.
        if (Common.Not(programdata._offlinemode)) {
            _refreshtimer.Initialize(this.ba, "RefreshTimer", _refreshinterval);
        }
        _serverurl = programdata._serveraddress + programdata._serverpath;
        optionsDrawable.Initialize(imageresources._bmp_options.getObject());
        _btnsettings.Initialize(this.ba, "SettingsButton");
        _btnsettings.setBackground(optionsDrawable.getObject());
        exitDrawable.Initialize(imageresources._bmp_exiticon.getObject());
        _btnlogout.Initialize(this.ba, "LogOut");
        _btnlogout.setBackground(exitDrawable.getObject());
        _btnchecknet.Initialize(this.ba, "checkNet");
        _btnchecknet.SetBackgroundImageNew(imageresources._bmp_internetconnected.getObject());
        _pnlholderfake.Initialize(this.ba, "holderFake");
        _btngroupdefault.Initialize(this.ba, "");
        // The default group button carries tag 0.
        _btngroupdefault.setTag(0);
        _btnallgroups.Initialize(this.ba, "GroupButton");
        _btnallgroups.setText(BA.ObjectToCharSequence(main._language._gettext("lblGroupsAll")));
        // tag -1 marks the "all groups" button
        _btnallgroups.setTag(-1);
        _overlaypanel.Initialize(this.ba, "");
        _overlaypanel.setTag(-1); // "all groups" is the selected group at the start
        _btnallgroups.setPadding(new int[]{0, 0, 0, 0});
        _btnsecondary = _btnallgroups; // the scroller's top button (_apply_style: btnPrimary = btnSecondary) is "all groups"
        _settingsscreen._initialize(this.ba, this, _printermainscreen);
        _pnlcashpayment.Initialize(this.ba, "");
        _pnlcashpayment.SetBackgroundImageNew(imageresources._bmp_cashpayment.getObject());
        // The group list raises GLV events and draws white text at the large size.
        _glv._initialize(this.ba, this, "GLV");
        _glv._textsize = programdata._textsize_large;
        customlistview glv = _glv;
        glv._textcolor = Colors.White;
        _pnluiholder.Initialize(this.ba, "pnlUIHolder");
        _pnlheader.Initialize(this.ba, "pnlHeader");
        _pnlfooter.Initialize(this.ba, "pnlFooter");
        _pnluimainpanel.Initialize(this.ba, "pnlUIMainPanel");
        _pnluiholder_left.Initialize(this.ba, "pnlUIHolder_Left");
        _pnluiholder_right.Initialize(this.ba, "pnlUIHolder_Right");
        _pnldividerleft.Initialize(this.ba, "");
        _pnluigroup_scroller.Initialize(this.ba, "pnlUIGroup_Scroller");
        _pnluiholder_items.Initialize(this.ba, "pnlUIHolder_Items");
        _btnextrafunctions.Initialize(this.ba, "ExtraFunctions");
        _pnlfooterholder.Initialize(this.ba, "pnlFooterHolder");
        _pnlstaticfooter.Initialize(this.ba, "pnlStaticFooter");
        _pnlstaticfunct.Initialize(this.ba, "pnlStaticFunct");
        _pnlfootershopbase.Initialize(this.ba, "pnlFooterShopBase");
        _imgrightarrow.Initialize(this.ba, "");
        // views the header (_build_header), _apply_style and the footer (_build_footer) place or style
        logoImage.Initialize(this.ba, ""); _titlelabel.Initialize(this.ba, ""); _pnlbottombar.Initialize(this.ba, "");
        _footerpanel.Initialize(this.ba, ""); _searchpanel.Initialize(this.ba, ""); _categorypanel.Initialize(this.ba, "");
        _loginscreen._initialize(this.ba);
        _item_com._initialize(this.ba);
        // The login screen is hidden when this screen is already the active one.
        if (main._screen_id == main._screen_posscreen) {
            _loginscreen._hide();
        }
        _imgrightarrow.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
        ConcreteViewWrapper wrapper = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnextrafunctions.getObject());
        helpers._apply_viewstyle(this.ba, wrapper, 0, programdata._color_button_inverted,
                programdata._color_button_inverted, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_disabled, programdata._color_button_disabled, 0);
        // the partner card icon follows the partner's card colour
        switch (BA.switchObjectToInt(main._partnercardcolor,
                programdata._cardcolor_default, programdata._cardcolor_gray,
                programdata._cardcolor_red, programdata._cardcolor_green,
                programdata._cardcolor_orange)) {
            // Default, gray, red, green and orange map to indices 0 to 4; a colour not listed gets
            // the default card icon.
            case 0:
                partnerDrawable.Initialize(imageresources._bmp_usercard.getObject());
                break;
            case 1:
                partnerDrawable.Initialize(imageresources._bmp_usercard_gray.getObject());
                break;
            case 2:
                partnerDrawable.Initialize(imageresources._bmp_usercard_red.getObject());
                break;
            case 3:
                partnerDrawable.Initialize(imageresources._bmp_usercard_green.getObject());
                break;
            case 4:
                partnerDrawable.Initialize(imageresources._bmp_usercard_orange.getObject());
                break;
            default:
                partnerDrawable.Initialize(imageresources._bmp_usercard.getObject());
                break;
        }
        _btnscanpartner.Initialize(this.ba, "ScanPartner");
        _btnscanpartner.setBackground(partnerDrawable.getObject());
        _itemsholder._initialize(this.ba, this);
        _lblcompany.Initialize(this.ba, "lblCompany");
        _lblcompany.setText(BA.ObjectToCharSequence(main._language._gettext("lblLocation")
                + ": "));
        _lblpartner.Initialize(this.ba, "ScanPartner");
        _lblpartner.setTextSize(_labeltextsize);
        _lblcompany.setTextSize(_labeltextsize);
        // the header's places (_build_header) hold these controls under their other names
        menuButton = _btnextrafunctions; _filterpanel = _btnscanpartner; _subtitlelabel = _partnernamelabel = _lblpartner;
        // After these assignments the header's places refer to the settings, logout and check-net
        // buttons, and the settings screen is reached through demoHelperScreen.
        _cancelbutton = _btnsettings; _btnconfirm = exitButton = _btnlogout; _btnback = _btnchecknet; demoHelperScreen = _settingsscreen;
        // Runs the network check now that the check-net alias exists.
        _checknet_click();
        _refreshscreen();
        _parser.Initialize("");
        return "";
    }

    /**
     * i is a position in programdata._inputlist's values. The value found there becomes the
     * selected input and goes to save_Obj, which accepts it as a store key or a store position.
     */
    public String _inputlist_checked(int i) throws Exception {
        programdata._selectedinput = (int) BA.ObjectToNumber(programdata._inputlist._getvalues()
                .Get(i));
        _save_obj(programdata._selectedinput);
        return "";
    }

    /**
     * Only restaurant and cafe modes react. In panel view mode the item view comes forward, in any
     * other mode the cart. main then updates its own footer.
     */
    public String _interface_refresh() throws Exception {
        if (main._intmode == main._intmode_res
                || main._intmode == main._intmode_cafe) {
            if (programdata._viewmode == programdata._viewmode_panel) {
                _showmainviewpanel();
            } else {
                _showcartview();
            }
            Common.CallSubNew(ba, main.getObject(), "Footer_Visibility");
        }
        return "";
    }

    public void _itemcom_animatedhide(int i) throws Exception {
        new ResumableSub_ItemCom_AnimatedHide(this, i).resume(ba, null);
    }

    public String _itemcom_animatedscreen(int i) throws Exception {
        // Docked layout keeps the right holder's height, otherwise the panel reaches down to the footer
        if (main._itemcomlayout
                == main._itemcomlayout_docked) {
            // Slides in so its right edge meets the screen edge: x = screen width minus the right
            // holder's width.
            _item_com._getpanel()
                    .SetLayoutAnimated(i, Common.PerXToCurrent(100.0F, ba) - _pnluiholder_right.getWidth(),
                    _pnlheader.getTop()
                    + _pnlheader.getHeight(),
                    _pnluiholder_right.getWidth(), _pnluiholder_right.getHeight());
        } else {
            _item_com._getpanel()
                    .SetLayoutAnimated(i, Common.PerXToCurrent(100.0F, ba) - _pnluiholder_right.getWidth(),
                    _pnlheader.getTop()
                    + _pnlheader.getHeight(),
                    _pnluiholder_right.getWidth(),
                    Common.PerYToCurrent(100.0F, ba) - uisizes._footerheight);
        }
        _item_com._getpanel()
                .setVisible(true);
        // Brought to the front because the cart and item panels were added or raised after it.
        _item_com._getpanel().BringToFront(); // over the cart and items brought forward since it was added
        // The comment screen id makes LogOut_Click hide the comments instead of logging out.
        main._screen_id = main._screen_comment;
        return "";
    }

    public boolean _itemcom_initialized() throws Exception {
        return _item_com.IsInitialized();
    }

    public String _keyboardacceptclick_forclientreceipt(String s) throws Exception {
        // An empty cart does nothing. Otherwise the current operation is recorded, and it is
        // printed as a sale only when a printer is active. Unlike the pay path, nothing is
        // finished without print and the cart is kept.
        if (programdata._cartitemcount == 0) {
            return "";
        }
        datatypes._operation _operation1 = _getcurrentoperation();
        programdata._operations.Add(_operation1);
        if (_printermainscreen._activeprinters.getSize()
                > 0) {
            _pos_print(printerconstants._rt_sale, _operation1);
        }
        return "";
    }

    public String _keyboardacceptclick_forpay(String s) throws Exception {
        if (programdata._cartitemcount == 0) {
            return "";
        }
        // The keypad text must parse as a number; it becomes the paid amount used for the printer
        // payment job and the operation.
        programdata._keyboard_payment_amount = Double.parseDouble(s); // the amount paid, as accepted on the keypad
        datatypes._operation _operation1 = _getcurrentoperation();
        programdata._operations.Add(_operation1);
        scriptmaster._scriptvars.Clear();
        if (_printermainscreen._activeprinters.getSize()
                > 0) {
            // A printer prints the sale. Without one, _finishwithoutprint queues the last recorded
            // operation and saves it for upload.
            _pos_print(printerconstants._rt_sale, _operation1);
        } else {
            _finishwithoutprint();
        }
        // In N18 mode the sale's UNP is used up, so the next sale gets a new one.
        if (programdata._n18mode == programdata._n18_yes) {
            _handlen18();
        }
        // The cart of the mode is cleared. Restaurant and cafe then also force-clear the table by
        // name.
        if (main._intmode != main._intmode_shop
                && main._intmode != main._intmode_ffood) {
            _restaurantcart._cartrest_cleartable();
        } else {
            _shoppingcart._cart_cleartable();
        }
        if (main._intmode == main._intmode_res
                || main._intmode == main._intmode_cafe) {
            Common.CallSubNew(ba, _restaurantcart,
                    "Cart_ForceClearTable");
        }
        return "";
    }

    public String _keyboardacceptclick_partnerphone(String s) throws Exception {
        programdata._clientidentifier = s;
        return "";
    }

    public String _keyboardacceptclick_partnersearch(String s) throws Exception {
        if (Common.Not(_select_partner(s))) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._lang._translate("strPartnerNotFound")),
                    false);
        }
        return "";
    }

    public String _keyboardacceptclick_vatcode(String s) throws Exception {
        // Accepts a length within the configured bounds, both inclusive. With limits of 9 and 10,
        // "123456789" becomes "VAT:123456789"; shorter or longer input only shows a toast.
        if (s.length() >= programdata._vatminlength
                && s.length() <= programdata._vatmaxlength) {
            programdata._clientidentifier = "VAT:" + s;
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._lang._translate("msgWrongVAT")),
                    false);
        }
        return "";
    }

    public String _kitchen_click() throws Exception {
        // Nothing pending and nothing sent means an empty cart: a toast, and nothing else happens.
        if (_restaurantcart._pendingitems._getsize()
                == 0
                && _restaurantcart._sentitems.getSize()
                == 0) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._lang._translate("msgEmptyCart")),
                    false);
            return "";
        }
        // Nothing new to send: just switch to the cart page
        if (_restaurantcart._pendingitems._getsize()
                == 0) {
            _pager.GotoPage(1, true);
            return "";
        }
        // The cart sum is formatted to two decimals, then cut to whole units: 12.678 gives "12.68"
        // and then 12.
        programdata._kitchensum = (int) Double.parseDouble(Common.NumberFormat2(programdata._cartsum,
                1, 2, 2, false));
        if (programdata._usedocnumbers) {
            datatypes._restable _restable1 = _restaurantcart._get_table();
            // First order for this table takes the next free document number
            if (_restable1.orderedCartItems.getSize() == 0) {
                // The table keeps its document number across later orders; the counter is saved
                // right away.
                _restable1.DocNum = programdata._docnumbering.NextFreeNumber;
                programdata._docnumbering.NextFreeNumber = programdata._docnumbering.NextFreeNumber
                        + 1;
                if (programdata._usedocnumbers) {
                    operationfunctions._savedocnumbers(ba);
                }
            }
            programdata._currenttableid = _restable1.ID;
        }
        // The restaurant cart sends the pending items. With more than one active printer, a
        // kitchen ticket of the newly ordered items also goes to the printers.
        Common.CallSubNew(ba, _restaurantcart, "sendRest_Click");
        if (_printermainscreen._activeprinters.getSize()
                > 1) {
            _sendtootherprinters();
        }
        // Afterwards the cart view shows and the footer moves to page 1.
        programdata._viewmode = programdata._viewmode_cart;
        _interface_refresh();
        _pager.GotoPage(1, true);
        return "";
    }

    public String _showmainviewpanel() throws Exception {
        _pnluiholder_right.BringToFront();
        return "";
    }

    public void _logout_click() throws Exception {
        new ResumableSub_LogOut_Click(this).resume(ba, null);
    }

    /**
     * One log line per entry of the printer counters map: the fiscal serial and its sales counter.
     */
    public String _logprintercounters() throws Exception {
        Common.LogImpl("56881281", "------Printer Counters Map------", 0);
        int i = programdata._printercounters._getsize() - 1;
        for (int i1 = 0; i1 <= i; i1++) {
            Common.LogImpl("56881283",
                    "FSN: "
                    + BA.ObjectToString(programdata._printercounters._getkeys()
                    .Get(i1)) + " Sales: "
                    + BA.ObjectToString(helpers._getmapvalueat(ba, programdata._printercounters, i1)),
                    0);
        }
        return "";
    }

    public String _formatreceiptline(String s, String s1, String s2,
            String s3, int i) throws Exception {
        // The first column is only fitted to width on devices other than the N910
        String s4 = Common.Not(device._getdevicetype(ba) == device._device_n910)
                ? utilities._fixwidth(ba, s, 5) : s;
        // The other three columns are each i characters wide, and the "<right>" marker ends the
        // line. The VAT trailer and the non-fiscal receipt lines use i = 9.
        String s5 = utilities._fixwidth(ba, s1, i);
        String s6 = utilities._fixwidth(ba, s2, i);
        String s7 = utilities._fixwidth(ba, s3, i);
        return Common.SmartStringFormatter("", s4) + Common.SmartStringFormatter("", s5)
                + Common.SmartStringFormatter("", s6) + Common.SmartStringFormatter("", s7) + "<right>";
    }

public String _page_builder() throws Exception{
// Lays out the items holder, then sets up its pager again and refreshes the footer.
this._itemsholder.buildLayout(); 
this.refreshPage(); 
return "";
}
/**
 * Payment button handler (event Pay). It is ignored on the table plan. It refuses an empty cart,
 * and in restaurant and cafe modes also items not yet ordered. Then it remembers the previous
 * screen, takes the payment id from the button's tag and has main open the payment keypad after
 * this event.
 */
public String _pay_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
valnovio.AxisCloud.datatypes._paybuttondata _pbd = null;
 
if (main._screen_id==main._screen_restmain) { 
return ""; }
  
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 
_pbd = new valnovio.AxisCloud.datatypes._paybuttondata();
anywheresoftware.b4a.keywords.Common.LogImpl("53473413","BTN Tag: "+BA.ObjectToString(_btn.getTag()),0);  
//If the cart is empty or the order is not saved raise warning and return processing
if (main.currentMode == main._intmode_shop || main.currentMode == main._intmode_ffood) { 
// Shop and fast food: an empty items holder means an empty cart.
if (_shoppingcart.itemsHolder.getItemCount()==0) { 
  
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.strings.Get("msgEmptyCart")),anywheresoftware.b4a.keywords.Common.False);
 return ""; }
}
else { 
// Restaurant and cafe: empty only when neither the holder nor the sent items have anything.
if (_restaurantcart.itemsHolder.getItemCount()==0 && _restaurantcart.items.getSize()==0) { 
  
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.strings.Get("msgEmptyCart")),anywheresoftware.b4a.keywords.Common.False);
 return ""; }
  
// Items still in the holder are not ordered yet, so payment waits until they are sent.
if (_restaurantcart.itemsHolder.getItemCount()>0) {  
  
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main.strings.Get("msgNotOrdered")),BA.ObjectToCharSequence(main.strings.Get("lblWarning")),ba);
 return ""; }
  
programdata.payFlag = false;
};
 
//When pay button is pushed push the previous screen
if (main._screen_id == main._screen_posscreen) { 
// The previous screen is set so the payment view can return to the POS screen or the open table.
main._previousscreen_id= main._screen_posscreen;};
 
if (main._screen_id == main._screen_tableopen) { 
main._previousscreen_id= main._screen_tableopen;};
 
programdata.savedPayMode = programdata.payMode;
 
// The initialized object is then replaced by the tag, which is the _paybuttondata
// _build_paymentbuttons set on this button.
_pbd.Initialize();

//Set the PAYMENT BUTTON data
_pbd = (valnovio.AxisCloud.datatypes._paybuttondata) (_btn.getTag());


// Cart totals are brought up to date before the keypad uses them.
this.refreshCart();

if (main._screen_id == main._screen_posscreen) { 

main._previousscreen_id= main._screen_posscreen;

}; 

// strpaymentId must be numeric. Its value goes into all three payment fields that later code
// reads.
programdata.paymentId =  (int)(Double.parseDouble(_pbd.strpaymentId));
programdata._paymentid = programdata.paymentId;
programdata._selectedpayment = programdata.paymentId; // payment buttons are keyed by their id
// CallSubDelayed2 runs after this event ends, so the restaurant payment view below shows first.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,main.getObject(),"show_KeyboardForPay",new Object[]{_pbd.strpaymentId,this});


//Restaurant and cafe modes show the payment of the table
if (main.currentMode == main._intmode_res || main.currentMode == main._intmode_cafe) { 
this._restaurantcart.showPayment(); }

programdata.payFlag = false; //Reset the payment flag to false
 
return "";
}
public String  showSearchPanel() throws Exception {
_searchpanel.BringToFront();
return "";
}
/**
 * Popup closed: the search timer starts again so the hidden field regains focus.
 */
public String _popupforcomment_cancel() throws Exception{
_start_searchtimer();
return "";
}
public String _popupforcomment_ok() throws Exception{
valnovio.AxisCloud.inputpopup _ip = null;
 
_start_searchtimer();
  
// Sender is the popup. A blank entry keeps the comment already stored.
_ip = (valnovio.AxisCloud.inputpopup)(anywheresoftware.b4a.keywords.Common.Sender(ba));
  
if (_ip.inputField.getText().trim().equals("") == false) { 
programdata.commentText = _ip.inputField.getText();}
;
return "";
}
public String _popupfortablename_cancel() throws Exception{
_start_searchtimer();
return "";
}
public String _popupfortablename_ok() throws Exception{
valnovio.AxisCloud.inputpopup _ip = null;
 
_start_searchtimer();
  
_ip = (valnovio.AxisCloud.inputpopup)(anywheresoftware.b4a.keywords.Common.Sender(ba));
 
//If tablename is empty, replace with table number
if (_ip.inputField.getText().trim().equals("") == false) { 
this._restaurantcart._rename_table(_ip.inputField.getText());}
else { 
// For example, table 4 with a blank entry is named "Table 4" (translated label).
this._restaurantcart._rename_table(main.strings.Get("lblTable")+" "+BA.NumberToString(this._restaurantcart._get_table().ID));}
;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _pos_asview() throws Exception {
return this._pnlmain;
}

    /**
     * Turns an operation into a fiscal print run: an open job with the customer parameter, one
     * sell job per cart item, the payment job, the VAT trailer, then _dojobs. With _skipnextprint
     * set, this one call prints nothing and the flag is cleared. In non-fiscal mode a text receipt
     * prints instead.
     */
    public String _pos_print(int _receipttype, datatypes._operation _operation) throws Exception {
        if (programdata._skipnextprint) {
            programdata._skipnextprint = false;
            return "";
        }
        programdata._currentdocument = _operation;
        // The customer parameter starts as programdata._customerinfo and may be rewritten into a
        // phone number form below.
        String _customerparam = programdata._customerinfo;
        printermain._tprnjobfiscalopen _openjob = new printermain._tprnjobfiscalopen();
        _openjob.Initialize();
        _openjob.ReceiptType = _receipttype;
        if (countries._currentcountry == countries._russia) {
            // Normalize the phone number to the +7 form
            if (Regex.IsMatch("((007)9([0-9]){9})", _customerparam)) {
                // These are whole-text matches. "0079123456789" drops "007", "89123456789" drops
                // its first digit, and a bare "9123456789" is kept whole; each becomes
                // "+79123456789".
                _customerparam = "+7" + _customerparam.substring(3);
                _openjob.ParamType = printerconstants._pt_phone;
            } else {
                if (Regex.IsMatch("((7|8)9([0-9]){9})", _customerparam)) {
                    _customerparam = "+7" + _customerparam.substring(1);
                    _openjob.ParamType = printerconstants._pt_phone;
                } else {
                    if (Regex.IsMatch("(9([0-9]){9})", _customerparam)) {
                        _customerparam = "+7" + _customerparam;
                        _openjob.ParamType = printerconstants._pt_phone;
                    } else if (_customerparam.contains("eMail:")) {
                        _openjob.ParamType = printerconstants._pt_email;
                    }
                }
            }
        } else if (countries._currentcountry == countries._bulgaria) {
            // Normalize the phone number to the +359 form
            if (Regex.IsMatch("((0)8[0-9]{8})", _customerparam)) {
                // "0888123456" becomes "+359888123456" and "359888123456" gets a leading "+". The
                // phone type is set even when neither pattern matched.
                _customerparam = "+359" + _customerparam.substring(1);
            } else {
                if (Regex.IsMatch("((359)8[0-9]{8})", _customerparam)) {
                    _customerparam = "+" + _customerparam;
                }
            }
            _openjob.ParamType = printerconstants._pt_phone;
        } else if (countries._currentcountry == countries._vatparamcountry && _customerparam.contains("VAT:")) {
            // Only in the VAT parameter country, and only when the parameter carries the "VAT:"
            // prefix from _keyboardacceptclick_vatcode.
            _openjob.ParamType = printerconstants._pt_vat;
        }
        String _unp;
        // Only N18 mode uses the operation's UNP. A non-empty UNP then replaces any phone, e-mail
        // or VAT parameter.
        if (programdata._n18mode == programdata._n18_yes) {
            _unp = _operation.UNP;
            _operation.UNP = _unp;
        } else {
            _unp = "";
        }
        if (!_unp.equals("")) {
            _openjob.ParamType = printerconstants._pt_unp;
        }
        if (_openjob.ParamType == printerconstants._pt_unp && !_unp.equals("")) {
            Common.LogImpl("57143477", "Printer parameter UNP: " + _unp, 0);
            _customerparam = _unp;
        }
        _openjob.Param = _customerparam;
        // The receipt type passed in is overwritten here: a refund operation type prints a refund,
        // and any other type prints a sale.
        if (BA.switchObjectToInt(Integer.valueOf(programdata._operationtype),
                Integer.valueOf(programdata._optype_refund)) != 0) {
            _openjob.ReceiptType = printerconstants._rt_sale;
        } else {
            _openjob.ReceiptType = printerconstants._rt_refund;
        }
        if (!programdata._nonfiscalmode) {
            _printermainscreen._addjob(_openjob);
            new List();
            BA.IterableList _items;
            if (main._currentmode != main._intmode_shop
                    && main._currentmode != main._intmode_ffood) {
                _items = _restaurantcart._getitems();
                // In restaurant modes the table keeps the operation and UNP before printing.
                _updaterestaurantorder(false);
            } else {
                _items = _shoppingcart._getitems();
            }
            new Regex.MatcherWrapper();
            // The VAT map is rebuilt for each receipt; _addfiscaltrailer reads it afterwards.
            programdata._vatmap._clear();
            int _itemcount = _items.getSize();
            for (int _index = 0; _index < _itemcount; _index++) {
                datatypes._cartitem _cartitem = (datatypes._cartitem) _items.Get(_index);
                printermain._tprnjobfiscalsellitem _sellitem = new printermain._tprnjobfiscalsellitem();
                _sellitem.Initialize();
                String itemCode = _cartitem.itemCode;
                // The PLU is the last group of digits in the item code
                Regex.MatcherWrapper _matcher = Regex.Matcher("\\d+", itemCode);
                // Each match overwrites the PLU, so the last digit run wins: "A-12-0345" gives
                // 345. A code with no digits leaves the PLU at its initial value.
                while (_matcher.Find()) {
                    _sellitem.PLU = (long) Double.parseDouble(_matcher.getMatch());
                }
                _sellitem.ItemName = _cartitem.itemName;
                _sellitem.Quantity = _cartitem.qtty;
                _sellitem.Price = pricemathfunctions._getunitpricediscounted(ba, _cartitem);
                _sellitem.ItemMeasure = _cartitem.measureName;
                _sellitem.VATPercent = _cartitem.vatPercent;
                _sellitem.VATIndex = _cartitem.vatIndex;
                _sellitem.GroupPath = _cartitem.GroupPath;
                _sellitem.Discount = _cartitem.itemDiscount;
                _printermainscreen._addjob(_sellitem);
                // Only positive rates outside the no-VAT country are summed, one entry per rate.
                if (_cartitem.vatPercent > 0.0 && countries._currentcountry != countries._novatcountry) {
                    if (programdata._vatmap._containskey(_cartitem.vatPercent)) {
                        new datatypes._vatinfo();
                        datatypes._vatinfo _vatinfo = (datatypes._vatinfo) programdata._vatmap._get(_cartitem.vatPercent);
                        _vatinfo.Amount += pricemathfunctions._getitemtotal(ba, _cartitem);
                        _vatinfo.Net += pricemathfunctions._getitemnet(ba, _cartitem);
                        // VAT is the rate's gross minus net so far, rounded to the price
                        // precision; for example, 120.00 - 100.00 gives 20.00.
                        _vatinfo.Vat = _vatinfo.Amount - _vatinfo.Net;
                        _vatinfo.Vat = Double.parseDouble(Common.NumberFormat2(_vatinfo.Vat, 1,
                                programdata._appsettings.PricePercision,
                                programdata._appsettings.PricePercision, false));
                        programdata._vatmap._put(_cartitem.vatPercent,
                                _vatinfo);
                    } else {
                        datatypes._vatinfo _vatinfo = new datatypes._vatinfo();
                        _vatinfo.Initialize();
                        _vatinfo.Amount = pricemathfunctions._getitemtotal(ba, _cartitem);
                        // The rate text is padded to two digits: 9 becomes "09" and 20 stays "20".
                        _vatinfo.Percent = Common.NumberFormat2(Double.parseDouble(_cartitem.vatPercent < 10.0
                                ? "0" + BA.NumberToString(_cartitem.vatPercent)
                                : BA.NumberToString(_cartitem.vatPercent)), 2, 0, 0, false);
                        _vatinfo.Net = pricemathfunctions._getitemnet(ba, _cartitem);
                        _vatinfo.Vat = _vatinfo.Amount - _vatinfo.Net;
                        _vatinfo.Vat = Double.parseDouble(Common.NumberFormat2(_vatinfo.Vat, 1,
                                programdata._appsettings.PricePercision,
                                programdata._appsettings.PricePercision, false));
                        programdata._vatmap._put(_cartitem.vatPercent,
                                _vatinfo);
                    }
                }
            }
            int _lastvatindex = programdata._vatmap._getsize()
                    - 1;
            for (int _vatindex = 0; _vatindex <= _lastvatindex; _vatindex++) {
                Common.LogImpl("57143549",
                        "VAT MAP: "
                        + BA.ObjectToString(programdata._vatmap._getkeys()
                        .Get(_vatindex)) + " V: " + BA.ObjectToString(helpers._getvalueat(ba,
                        programdata._vatmap, _vatindex)), 0);
            }
            printermain._tprnjobfiscalpayment _payment = new printermain._tprnjobfiscalpayment();
            _payment.Initialize();
            // The payment sum is the amount typed on the keypad. The pay type is the method of the
            // selected payment button, which must exist in _paymentbuttons.
            _payment.PaySum = _operation.PaidAmmount;
            _payment.PayType = ((datatypes._paymentbutton) programdata._paymentbuttons._get(programdata._selectedpayment)).PaymentMethod;
            _printermainscreen._addjob(_payment);
            // The trailer is added only outside the no-VAT country; _dojobs then runs the whole
            // queue.
            if (countries._currentcountry != countries._novatcountry) {
                _addfiscaltrailer();
            }
            _printermainscreen._dojobs();
        } else {
            // Non-fiscal mode skips every fiscal job.
            _printnonfiscal();
        }
        return "";
    }

    public String _pos_removeview() throws Exception {
        // main removes its keyboard view first, then this screen's base panel is emptied and
        // detached.
        Common.CallSubNew(ba, main.getObject(), "Remove_ViewKeyboard");
        _basepanel.RemoveAllViews();
        _basepanel.RemoveView();
        return "";
    }
	public String setupMenuItems() throws Exception
	{
		// Create items and add them to the extra functions menu.
		 
		String extraFunctionsMenuItemLabel ;
		 
		String extraFunctionsMenuItemLabel2 ;
		 
		String extraFunctionsMenuItemLabel3 ;
		 
		String extraFunctionsMenuItemLabel4 ;
		 
		 
		// A single-case switch: index 0 only when the selected country is the Romania index. That
		// case also initializes the claim state before the VAT code item.
		switch (BA.switchObjectToInt(countries.selectedCountryIndex,countries.romaniaIndex )) {
		case 0: 
			programdata.initClaimState(ba);
			extraFunctionsMenuItemLabel = main.mainLabels.getLabel("btnVATCODE");
			_extrafunctionsmenu.addMenuItem(extraFunctionsMenuItemLabel,"menuVat",true);
			break;
		}
		// Phone, order and comment items are added for every country, in this order.
		extraFunctionsMenuItemLabel = main.mainLabels.getLabel("lblPartnerPhone");
		_extrafunctionsmenu.addMenuItem(extraFunctionsMenuItemLabel,"menuPhone",true);
		// add button for order
		 
		extraFunctionsMenuItemLabel2 = main.mainLabels.getLabel("lblOrder");
		_extrafunctionsmenu.addMenuItem(extraFunctionsMenuItemLabel2,"menuOrder",true);
		// comment button
		 
		extraFunctionsMenuItemLabel3 = main.mainLabels.getLabel("lblComment");
		_extrafunctionsmenu.addMenuItem(extraFunctionsMenuItemLabel3,"menuComment",true);
		 
		 
		// Refund item, only when the claim state is done and the current claim state is not "yes"
		if (BA.switchObjectToInt(programdata.claimState,programdata.claimStatePending,programdata.claimStateDone) == 1
				&& Common.Not(programdata.claimStateCurrent==programdata._n18_yes)) {
			// The refund item is added but hidden for the Saudi Arabia index.
			boolean menuItemVisible = countries.selectedCountryIndex == countries.saudiArabiaIndex ? false : true;
			extraFunctionsMenuItemLabel4 = main.mainLabels.getLabel("lblRefund");
			_extrafunctionsmenu.addMenuItem(extraFunctionsMenuItemLabel4,"menuClaim",menuItemVisible);
		}
		 
		 
		return "";
	}
	public String _print_finished() throws Exception
	{
		// The result text of the last print is cleared when the printer finishes.
		programdata.printResult = "";
		return "";
	}
	public String _printeractivity_touch() throws Exception
	{
		if (_pnlbottombar.getVisible()==false) {
			//If the bottom bar is not currently visible, the panel that accommodates it still might not have been initialized
			 
			if (_pnlbottombar.IsInitialized()) {
				//Make the bottom bar visible
				 
				_pnlbottombar.setVisible(true);
			}
		}
		else {
			//Make the bottom bar invisible
			 
			_pnlbottombar.setVisible(false);
		}
		return "";
	}
	/**
	 * Returns the store key saved earlier, or null when the file is missing or empty. The object
	 * is read encrypted from the file start, with the users object id as text for the password.
	 */
	public Object _read_objectid() throws Exception
	{
		//Check if file exists
		 
		if (Common.File.Exists(main.storageDir,"usersObj.config")) {
			//Check if file is not empty
			 
			if (Common.File.Size (main.storageDir,"usersObj.config") > 0) {
				RandomAccessFile file1 = new RandomAccessFile();
				 
				new Object();
				 
				//Read the saved object
				 
				file1.Initialize (main.storageDir,"usersObj.config",false);
				 
				Object objectToReturn = file1.ReadEncryptedObject(BA.NumberToString(programdata.usersObjId),file1.CurrentPosition);
				 
				//Close the file
				 
				file1.Close();
				 
				return objectToReturn;
			}
		}
		return null;
	}
	/**
	 * Loads CountersMap.dat as one object into countersMap, then copies it into the printer
	 * counters. Any exception, including one from refreshCounters, is logged and the counters stay
	 * as they were.
	 */
	public String readPrinterCounters() throws Exception
	{
		try {
			Common.LogImpl("56291458","Reading Printer Counters file",0);
			 
			if (Common.File.Exists(main.storageDir,"CountersMap.dat")) {
				if (Common.File.Size(main.storageDir,"CountersMap.dat")>0) {
					RandomAccessFile file = new RandomAccessFile();
					file.Initialize(main.storageDir,"CountersMap.dat",true);
					 
					programdata.countersMap = (b4xorderedmap)(file.ReadObject(file.CurrentPosition));
				}
			}
			Common.LogImpl("56291464","Read counters map",0);
			refreshCounters();
			 
		} catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("56291467",Common.LastException(ba).getMessage(),0);
		}
		return "";
	}
	public String layoutPanels() throws Exception
	{
		//Layout panels
		 
		_printermainscreen.layoutPanels(_pnlmain,_pnlbottombar);
		return "";
	}
	/**
	 * Reprices every tile in programdata.itemTiles. It runs after the active price group changes.
	 */
	public String _recalculate_itemstilesprices() throws Exception
	{BA.IterableList group8;
int index8;
int groupLen8;
itemtile it = null;
		 
		//Recalculate the prices displayed on all item tiles
		 
		group8 = programdata.itemTiles.getItemsList();
		index8 = 0;
		groupLen8 = group8.getSize();
		while (index8 < groupLen8){
			it =(itemtile)(group8.Get(index8));
			 
			index8++;
			it.recalculatePrice();
		}
		return "";
	}
	public String setCompanyName() throws Exception
	{
		// The label is set first, so applyCompanyName finds the text unchanged and only updates
		// the subtitle.
		companyNameLabel.setText(BA.ObjectToCharSequence(programdata.companyInfo.companyName));
		applyCompanyName(companyNameLabel.getText(),programdata.companyInfo.companyName);
		return "";
	}
	public String _refreshtablereferences() throws Exception
	{
		//Initialize/refresh the references to the table for the selected table tile
		 
		selectedItemTile = (itemtile)(programdata.tileLookup.findTile(programdata.selectedTileId));
		 
		//Update the item tile
		 
		selectedItemTile.updateLayout();
		return "";
	}
	public String callRefreshTableReferences() throws Exception
	{
		//Calls RefreshTableReferences on the item tile view
		 
		Common.CallSubNew(ba,_itemtileview,"RefreshTableReferences");
		return "";
	}
	public String refreshAllItemTiles() throws Exception
	{BA.IterableList group15;
int index15;
int groupLen15;
itemtile i = null;
		 
		//Refresh all item tiles
		 
		group15 = programdata.itemTiles.getItemsList();
		index15 = 0;
		groupLen15 = group15.getSize();
		while (index15 < groupLen15){
			i =(itemtile)(group15.Get(index15));
			 
			index15++;
			i.resetLayout();
		}
		return "";
	}
	public String _rename_table_click() throws Exception
	{
// Stops the search timer so the popup's field keeps focus. A name still equal to the default
// "Table <id>" is shown empty so a new name can be typed. OK and Cancel come back to
// PopupForTableName_OK and _Cancel, which restart the timer.
String _tableName = "";
		 
		//Open a dialog to enter a new table name
		 
		//Stop the search timer
		 
		_stop_searchtimer();
		//Set default table name
		 
		_tableName = _restaurantcart._get_tablename();
		if (_tableName.equals(main.mainLabels.getLabel("lblTable") + " " + BA.NumberToString(_restaurantcart._get_table().ID))) {
			_tableName = "";
		}
		//Call the custom Input Box to enter the table name
		 
		showInputDialog(_tableName,main.mainLabels.getLabel("lblEnterTableName"),"PopupForTableName");
		return "";
	}
	public String _reserve_table_click() throws Exception
	{
		_restaurantcart._reserve_table();
		return "";
	}
	public String checkNotFlag() throws Exception
	{
		Common.Not(programdata.boolFlag);
		return "";
	}
	public String selectPendingPartner() throws Exception
	{
		// A partner code kept for later is tried once and then dropped, whether or not it matched.
		if (programdata.pendingPartner.equals("") == false) {
			_select_partner(programdata.pendingPartner);
			programdata.pendingPartner = "";
		}
		return "";
	}
	public void _save_obj(Object o) throws Exception
	{
		new ResumableSub_save_Obj(this, o).resume(ba, null);
	}

	/**
	 * Opens the extra-functions menu: closes popups and comments, resets the item and footer
	 * pages, and asks main to hide the comment panel. After one sleep it hides the keyboard and
	 * shows the menu.
	 */
	public static class ResumableSub_ShowExtrFunctPan extends BA.ResumableSub {
		valnovio.AxisCloud.posscreen parent;

		public ResumableSub_ShowExtrFunctPan(valnovio.AxisCloud.posscreen parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = -1;

						parent._close_openpanels();
						parent._reset_pageview();
						parent._footer_gotoinitialpage();

						Common.CallSubNew2(ba, main.getObject(), "ItemCom_Animated_Hi", settings.itemComView);

						// Sleep hands control back to the message loop; the sub resumes at state
						// 1.
						Common.Sleep(ba, this, 1);
						state = 1;
						return;

					case 1:
						// resumed after the sleep
						state = -1;

						Common.CallSubNew(ba, main.getObject(), "Hide_Keyboard");

						parent._extrafunctionsmenu.showMenu();
						// break leaves the switch; the loop then finds state -1 and returns.
						break;
				}
			}
		}

	}

	public void _settingsbutton_click() throws Exception {
		new ResumableSub_SettingsButton_Click(this).resume(ba, null);
	}

	public void _showextrfunctpan() throws Exception {
		new ResumableSub_ShowExtrFunctPan(this).resume(ba, null);
	}

	public String _showfooter_buttons() throws Exception {
		if (_panel.IsInitialized()) {
			_panel.setVisible(true);
		}

		return "";
	}

	public String _updatecartbadge() throws Exception {
		// The badge shows the item count only when the cart is not empty.
		if (programdata.cartItemCount > 0) {
			_badge_panel.setVisible(true);
			_badge_label.setText(BA.ObjectToCharSequence(programdata.cartItemCount));
		} else {
			_badge_panel.setVisible(false);
		}
		return "";
	}

	/**
	 * Restarts the focus polling of the hidden search field and hides the keyboard. It pairs with
	 * _stop_searchtimer around popups.
	 */
	public String _start_searchtimer() throws Exception {
		_timersearch.setEnabled(true);
		_ctlg_search_mode = true;
		_ime.HideKeyboard(ba);

		return "";
	}

	public String _stop_searchtimer() throws Exception {
		_timersearch.setEnabled(false);
		_ctlg_search_mode = false;

		return "";
	}

	public String _setsearchlabel(String _text, String _id) throws Exception {
		String _shortname = "";

		// On large low-density tablet layouts the label is left as it is.
		if (main.currentLayout == main.tabletLayout && programdata.screenRatio <= 1.5 && (programdata.screenWidth >= 1200 || programdata.screenHeight >= 1200)) {

			return "";
		}

		_shortname = _text;
		// An id, when given, is shown instead of the text.
		if (_id != null) {
			_shortname = _id;
		}

		_partnernamelabel.setText(BA.ObjectToCharSequence(_shortname));

		// Cut to 22 characters: a 30-character name shows its first 22.
		if (_shortname.length() > 22) {
			_shortname = _shortname.substring((int) (0), (int) (22));
			_partnernamelabel.setText(BA.ObjectToCharSequence(_shortname));
		}

		// For the Saudi Arabia index the label is aligned left and vertically centred.
		switch (BA.switchObjectToInt(countries.selectedCountryIndex, countries.saudiArabiaIndex)) {
			case 0:
				_partnernamelabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
		}
		return "";
	}

	/**
	 * Resets the primary button and the previously highlighted one to the group colours,
	 * highlights _btn and remembers it as _overlay_button. _groupcolor_pressed must parse as a
	 * number.
	 */
	public String _highlightbutton(anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception {
		_primary_button.setColor(programdata._color_button_groups);

		_overlay_button.setColor(programdata._color_button_groups);

		_overlay_button.setTextColor(programdata._color_button_text);

		_btn.setTextColor(uisizes._text_color_white);

		_btn.setColor((int) (Double.parseDouble(uisizes._groupcolor_pressed)));

		_overlay_button = _btn;
		return "";
	}

	public String _timersearch_tick() throws Exception {
		// RequestFocus returns false while the field cannot take focus yet, so the timer keeps
		// trying until it succeeds.
		if (_edtsearchfield.RequestFocus()) {
			_timersearch.setEnabled(false);
		}
		return "";
	}

	/**
	 * Empty subs for the events that resumable subs wait for (inputlist_result, jobdone,
	 * msgbox_result). The waiting sub receives the result.
	 */
	public void _inputlist_result(int _result) throws Exception {
	}

	public void _jobdone(valnovio.AxisCloud.httpjob _job) throws Exception {
	}

	public void _msgbox_result(int _result) throws Exception {
	}

	/**
	 * Empty Click handlers for the panels initialized with these event names.
	 */
	public String _pnlfooter_click() throws Exception {
		return "";
	}

	public String _pnlheader_click() throws Exception {
		return "";
	}

	public String _pnluigroup_scroller_click() throws Exception {
		return "";
	}

	public String _pnluiholder_click() throws Exception {
		return "";
	}

	public String _pnluiholder_items_click() throws Exception {
		return "";
	}

	public String _pnluiholder_left_click() throws Exception {
		return "";
	}

	public String _pnluiholder_right_click() throws Exception {
		return "";
	}

	public String _pnluimainpanel_click() throws Exception {
		return "";
	}

	/**
	 * Tick of the polling timer. _checknet_click also calls it directly.
	 */
	public String _refreshtimer_tick() throws Exception {
		return "";
	}

	public String _update_partnerinfo() throws Exception {
		// The selected partner must be in partnerStore. Its company name goes into the label, the
		// printer counters resync, and the cache is refreshed.
		datatypes._partner _partner = (datatypes._partner) programdata.partnerStore.getPartner(programdata._selectedpartnerid);

		_partnernamelabel.setText(BA.ObjectToCharSequence(_partner.companyName));

		_setsearchlabel(_partnernamelabel.getText(), _partner.companyName);

		_mbgprintercounters();

		programdata.cache.refreshCache();

		return "";
	}

	public String _write_objectid(Object _myobject) throws Exception {
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rfile = null;

		_rfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();

		// The object is written encrypted at the file start in main.configDir, with the session id
		// as text for the password, and the configuration is marked dirty.
		_rfile.Initialize(main.configDir, "usersObj.config", false);

		_rfile.WriteEncryptedObject(_myobject, BA.NumberToString(programdata.sessionId), _rfile.CurrentPosition);

		programdata.configDirty = true;

		_rfile.Close();

		return "";
	}

	public String _write_workmode(Object _myobject) throws Exception {
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rfile = null;

		_rfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();

		_rfile.Initialize(main.configDir, "workMode.config", false);

		_rfile.WriteEncryptedObject(_myobject, BA.NumberToString(programdata.sessionId), _rfile.CurrentPosition);

		programdata.configDirty = true;

		_rfile.Close();

		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Dispatch for subs called by name. The sender is kept for Sender, names are compared with
		// fastSubCompare, and arguments are cast to each sub's types. Names not listed return
		// SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "ADDTOCART_BYCODE")) return _addtocart_bycode((String) (args[0]));
		if (BA.fastSubCompare(sub, "CALCULATE_CARTITEMSDIFDISCOUNT")) return _calculate_cartitemsdifdiscount();
		if (BA.fastSubCompare(sub, "CALCULATE_CARTITEMSDIFPRICEGROUP"))
			return _calculate_cartitemsdifpricegroup();
		if (BA.fastSubCompare(sub, "CARTCAMERASCAN_CLICK")) return _cartcamerascan_click();
		if (BA.fastSubCompare(sub, "CARTCLEARTABLE_CLICK")) return _cartcleartable_click();
		if (BA.fastSubCompare(sub, "CARTSEARCH_CLICK")) return _cartsearch_click();
		if (BA.fastSubCompare(sub, "CLOSE_TABLE")) return _close_table();
		if (BA.fastSubCompare(sub, "DEL_RESCARTTEMP")) return _del_rescarttemp();
		if (BA.fastSubCompare(sub, "FOOTER_GOTOINITIALPAGE")) return _footer_gotoinitialpage();
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_FORCLIENTRECEIPT"))
			return _keyboardacceptclick_forclientreceipt((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_FORPAY"))
			return _keyboardacceptclick_forpay((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_PARTNERPHONE"))
			return _keyboardacceptclick_partnerphone((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_PARTNERSEARCH"))
			return _keyboardacceptclick_partnersearch((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_VATCODE"))
			return _keyboardacceptclick_vatcode((String) (args[0]));
		// OPEN_TABLE accepts any Number argument and passes its int value.
		if (BA.fastSubCompare(sub, "OPEN_TABLE")) return _open_table(((Number) args[0]).intValue());
		if (BA.fastSubCompare(sub, "OUTTER_UNP")) return _outter_unp();
		if (BA.fastSubCompare(sub, "PAGE_BUILDER")) return _page_builder();
		if (BA.fastSubCompare(sub, "PRINT_FINISHED")) return _print_finished();
		if (BA.fastSubCompare(sub, "REFRESHTABLEREFERENCES")) return _refreshtablereferences();
		if (BA.fastSubCompare(sub, "START_SEARCHTIMER")) return _start_searchtimer();
		if (BA.fastSubCompare(sub, "STOP_SEARCHTIMER")) return _stop_searchtimer();
		if (BA.fastSubCompare(sub, "UPDATE_PARTNERINFO")) return _update_partnerinfo();
		if (BA.fastSubCompare(sub, "WRITE_OBJECTID")) return _write_objectid(args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Called before most panels open; it returns without changing the page.
	 */
	public String _footer_gotoinitialpage() throws Exception {
		return "";
	}
    /**
     * Partner selection. On the table plan it returns at once. Otherwise the comment panel is
     * hidden, and after one sleep the footer goes to its first page and main shows the partner
     * keyboard with this screen as target.
     */
    public static class ResumableSub_ScanPartner_Click
            extends BA.ResumableSub
    {
        public ResumableSub_ScanPartner_Click(posscreen parent1)
        {
            this.parent = parent1;
        }
        
        posscreen parent;
        
        @Override
        public void resume(BA ba1, Object[] result)
                throws Exception
        {
            label6f8:
            for (;;)
            {
                switch (state)
                {
                    default:
                        break;
                    case -1:
                        break label6f8;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 6;
                        // Only the restaurant main screen takes the early exit.
                        if (parent._main._screen_id == parent._main._screen_restmain) {
                            state = 3;
                        }
                        break;
                    case 3:
                        // Leave the sub while the restaurant main screen is shown
                        state = 6;
                        return;
                    case 6:
                        state = -1;
                        // Sleep suspends the sub; it resumes at state 7.
                        Common.CallSubNew2(ba1, parent._main.getObject(), "ItemCom_Animated_Hi", parent._settings.animationDelay);
                        Common.Sleep(ba1, this, 1);
                        state = 7;
                        return;
                    case 7:
                        state = -1;
                        parent._footer_gotoinitialpage();
                        Common.CallSubNew2(ba1, parent._main.getObject(), "show_KeyboardForPartnerSelection", parent);
                        // continue loops with state -1, which breaks out of the labelled loop and
                        // ends the sub.
                        continue;
                }
            }
        }
    }
    
    /**
     * Handles the next queued operation. Normally it takes the head of operationQueue, names it,
     * writes its XML to the upload folder and resets the sale state. With clearCartOnly it only
     * clears the cart. Both paths then clear sendingOperation and show a result message unless
     * sale messages are hidden. The queue must not be empty when sending.
     */
    public static class ResumableSub_sendOperation
            extends BA.ResumableSub
    {
        public ResumableSub_sendOperation(posscreen parent1)
        {
            this.parent = parent1;
        }
        
        posscreen parent;
        datatypes._operation _operation = null;
        String _filename = "";
        
        @Override
        public void resume(BA ba1, Object[] result)
                throws Exception
        {
            label771f:
            for (;;)
            {
                switch (state)
                {
                    default:
                        break;
                    case -1:
                        break label771f;
                    case 0:
                        state = 1;
                        Common.LogImpl("56946817", "enter sendop", 0);
                        break;
                    case 1:
                        // clearCartOnly false sends the operation; true only clears the cart of
                        // the mode.
                        state = 18;
                        if (Common.Not(parent._programdata.clearCartOnly))
                        {
                            state = 3;
                        }
                        else
                        {
                            state = 11;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 9;
                        // While sending is suspended nothing leaves the queue and sendingOperation
                        // keeps its value.
                        if (parent._programdata.sendSuspended)
                        {
                            state = 6;
                        }
                        break;
                    case 6:
                        // Leave the sub without sending
                        state = 9;
                        return;
                    case 9:
                        state = 18;
                        _operation = (datatypes._operation)parent._programdata.operationQueue.Get(0);
                        // The operation is removed from the queue before it is saved, so a failure
                        // after this point does not leave it queued.
                        parent._programdata.operationQueue.RemoveAt(0);
                        _filename = "";
                        // File name: the device id, an underscore, then the current time in
                        // milliseconds, so each save gets its own name.
                        _filename = BA.NumberToString(parent._programdata.deviceInfo.ID) + "_" + BA.NumberToString(DateTime.getNow());
                        _operation.FileName = _filename;
                        parent.operationXml = parent._operationfunctions.buildOperationXml(ba1, _operation);
                        // Written as <name>.xml to the operations folder; _save_operationtofile
                        // also keeps the XML as operationData.
                        parent._save_operationtofile(parent.operationXml, _filename);
                        parent.resetOperationState();
                        // Sleep(0) yields once, then state 29 leads on to state 18.
                        Common.Sleep(ba1, this, 0);
                        state = 29;
                        return;
                    case 11:
                        state = 12;
                        break;
                    case 12:
                        state = 17;
                        if ((parent._main.currentMode == parent._main._intmode_shop) || (parent._main.currentMode == parent._main._intmode_ffood)) {
                            state = 14;
                        } else {
                            state = 16;
                        }
                        break;
                    case 14:
                        state = 17;
                        parent._shoppingcart._cart_cleartable();
                        break;
                    case 16:
                        state = 17;
                        parent._restaurantcart._cartrest_cleartable();
                        break;
                    case 17:
                        state = 18;
                        break;
                    case 18:
                        state = 19;
                        parent._programdata.sendingOperation = false;
                        break;
                    case 19:
                        state = 28;
                        if (Common.Not(parent._main.appConfig.hideSaleMessages)) {
                            state = 21;
                        }
                        break;
                    case 21:
                        state = 22;
                        break;
                    case 22:
                        state = 27;
                        // Index 0 means the payment mode is paid: the payment message shows under
                        // the msgPaid title. Any other mode shows the sale-sent message.
                        if (BA.switchObjectToInt(parent._programdata.paymentMode, new Object[] { parent._programdata.paymentModePaid }) != 0)
                        {
                            state = 26;
                        }
                        else
                        {
                            state = 24;
                        }
                        break;
                    case 24:
                        state = 27;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._programdata.paymentMessage), BA.ObjectToCharSequence(parent._main.localization.getText("msgPaid")), parent._main.localization.getText("strOkButton"), "", "", parent._imageresources._bmp_warning, ba1, false);
                        break;
                    case 26:
                        state = 27;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._main.localization.getText("msgSaleSent")), BA.ObjectToCharSequence(parent._main.localization.getText("lblInformation")), parent._main.localization.getText("strOkButton"), "", "", parent._imageresources._bmp_warning, ba1, false);
                        break;
                    case 27:
                        state = 28;
                        break;
                    case 28:
                        state = -1;
                        break;
                    case 29:
                        state = 18;
                        break;
                }
            }
        }
    }
    
    /**
     * Settings button. It shows its pressed image and asks main to hide the comments. After one
     * sleep it hides the keyboard and shows the settings screen in front. After the animation
     * delay it restores the normal image.
     */
    public static class ResumableSub_SettingsButton_Click
            extends BA.ResumableSub
    {
        public ResumableSub_SettingsButton_Click(posscreen parent1)
        {
            this.parent = parent1;
        }
        
        posscreen parent;
        
        @Override
        public void resume(BA ba1, Object[] result)
                throws Exception
        {
            label971f:
            for (;;)
            {
                switch (state)
                {
                    default:
                        break;
                    case -1:
                        break label971f;
                    case 0:
                        state = -1;
                        parent._cancelbutton.SetBackgroundImageNew(parent._imageresources._bmp_optionspressed.getObject());
                        parent._footer_gotoinitialpage();
                        Common.CallSubNew2(ba1, parent._main.getObject(), "ItemCom_Animated_Hi", parent._settings.animationDelay);
                        Common.Sleep(ba1, this, 1);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.CallSubNew(ba1, parent._main.getObject(), "Hide_Keyboard");
                        // demoHelperScreen is the settings screen, through the alias set in
                        // _initialize.
                        parent.demoHelperScreen.getPanel().BringToFront();
                        parent.demoHelperScreen.showScreen();
                        Common.Sleep(ba1, this, parent._settings.animationDelay);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        parent._cancelbutton.SetBackgroundImageNew(parent._imageresources._bmp_options.getObject());
                        break;
                }
            }
        }
    }
	/**
	 * Records the cart as an order after a yes/no confirmation. An empty cart of the current mode
	 * gets a toast. On yes the current operation is added to programdata._pendingoperations and
	 * the view refreshes.
	 */
	public static class ResumableSub_menuOrder_Click extends BA.ResumableSub {
		public ResumableSub_menuOrder_Click(valnovio.AxisCloud.posscreen parent) {
			this.parent = parent;
		}
		valnovio.AxisCloud.posscreen parent;
		int _result = 0;
		valnovio.AxisCloud.datatypes._operation _currop = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (this.state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					parent._footer_gotoinitialpage();
					// The operations list is reset to the default list before the check.
					programdata._operations = programdata._defaultoperations;
					break;

				case 1:
					// branch on the current working mode
					this.state = 20;
					// Shop (index 0) and fast food (index 1) both check the shopping cart; any
					// other mode checks the restaurant cart.
					switch (BA.switchObjectToInt(main._currentmode,main._intmode_shop,main._intmode_ffood)) {
					case 0:
						this.state = 3;
						break;
					case 1:
						this.state = 9;
						break;
					default:
						this.state = 15;
						break;
					}
					break;

				case 3:
					this.state = 4;
					break;

				case 4:
					this.state = 7;
					if (parent._shoppingcart._cartitems._getsize()==0) {
						this.state = 6;
					}
					break;

				case 6:
					this.state = 7;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings._gettext("msgEmptyCart")),false);
					// Returning here ends the sub, since nothing resumes it.
					return;

				case 7:
					this.state = 20;
					break;

				case 9:
					this.state = 10;
					break;

				case 10:
					this.state = 13;
					if (parent._shoppingcart._cartitems._getsize()==0) {
						this.state = 12;
					}
					break;

				case 12:
					this.state = 13;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings._gettext("msgEmptyCart")),false);
					return;

				case 13:
					this.state = 20;
					break;

				case 15:
					this.state = 16;
					break;

				case 16:
					this.state = 19;
					if (parent._restaurantcart._cartitems._getsize()==0) {
						this.state = 18;
					}
					break;

				case 18:
					this.state = 19;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings._gettext("msgEmptyCart")),false);
					return;

				case 19:
					this.state = 20;
					break;

				case 20:
					// ask for confirmation and wait for the dialog's answer
					this.state = 21;
					// The sub waits for msgbox_result and resumes at state 25 with the answer,
					// which then leads to state 21.
					Common.Msgbox2Async(BA.ObjectToCharSequence(main._strings._gettext("msgOrder")),BA.ObjectToCharSequence(main._strings._gettext("lblWarning")),main._strings._gettext("msgAnswerYes"),"",main._strings._gettext("msgAnswerNo"),imageresources._bmp_warning,ba,false);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 25;
					return;

				case 21:
					this.state = 24;
					if (_result==parent.__c.DialogResponse.POSITIVE) {
						this.state = 23;
					}
					break;

				case 23:
					this.state = 24;
					// The order is the cart as it stands, with amounts from _getcurrentoperation.
					_currop = parent._createoperation();
					programdata._pendingoperations.Add(_currop);
					parent._updateview();
					break;

				case 24:
					this.state = -1;
					break;

				case 25:
					// resumed with the dialog's answer
					this.state = 21;
					_result = (Integer) result[0];
					break;

				default:
					break;
				}
			}
		}
	}
	/** The refund's storno popup and card void dialog (menuClaim on the BlueCash-50) and the void's details. */
	public stornopopup _storno = null;
	public cardvoiddialog _cardvoid = null;
	public cardvoiddialog._cardvoiddetails _cardvoiddetails = null;

	public String _storno_stornoresult(datatypes._stornodetails details) throws Exception {
		main._stornodetails = details; // BlueCash50_Refund takes them
		return "";
	}

	/** The popup closed (after its result, or dismissed): menuClaim waits for it. */
	public String _storno_closed() throws Exception {
		return "";
	}

	/**
	 * Keeps the card void dialog's details; menuClaim reads them after the dialog closes.
	 */
	public String _cardvoid_result(cardvoiddialog._cardvoiddetails details) throws Exception {
		_cardvoiddetails = details;
		return "";
	}

	/**
	 * Empty: raising the closed event is what resumes menuClaim's wait.
	 */
	public String _cardvoid_closed() throws Exception {
		return "";
	}

	/**
	 * The refund state machine. Its fields keep the chosen payment, the list index and the dialog
	 * answers across each wait.
	 */
	public static class ResumableSub_menuClaim_Click extends BA.ResumableSub {
		public ResumableSub_menuClaim_Click(valnovio.AxisCloud.posscreen parent) {
			this.parent = parent;
		}
		BA.IterableList group25;
		int groupLen25;
		int index25;
		valnovio.AxisCloud.posscreen parent;
		int _paymenttype = 0;
		List _templist = null;
		valnovio.AxisCloud.datatypes._paymentbutton _payment = null;
		int _optionid = 0;
		boolean _handlehere = false;
		valnovio.AxisCloud.datatypes._paymentbutton _pb = null;
		String _msg = "";
		valnovio.AxisCloud.datatypes._operation _currop = null;
		// Key of the chosen payment button in programdata._paymentbuttons, and the dialog answer.
		Object _paymentkey = null;
		int _answer = 0;

		/**
		 * Refund of the current cart: the user picks the payment type the money goes back by, then
		 * confirms; the cart becomes a refund operation that is printed (or saved without a printer)
		 * and the cart is cleared. Card refunds on a myPOS terminal go through the terminal first.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (this.state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					parent._footer_gotoinitialpage();
					Common.CallSubNew(ba, main.getObject(), "Hide_Keyboard");
					break;

				case 1:
					// nothing to refund in an empty cart
					this.state = 4;
					if (programdata._cartitemcount==0) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = -1;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettext("msgEmptyCart")),false);
					return;

				case 4:
					// the names of the payment buttons are the choices
					this.state = 5;
					_templist = new List();
					_templist.Initialize();
					group25 = programdata._paymentbuttons._getvalues();
					index25 = 0;
					groupLen25 = group25.getSize();
					break;

				case 5:
					this.state = 7;
					// Loops over the payment buttons in map order. Their names are the choices, so
					// a list index maps back to the same position in group25 and in the map's
					// keys.
					if (index25 < groupLen25) {
						this.state = 6;
						_pb = (valnovio.AxisCloud.datatypes._paymentbutton)(group25.Get(index25));
					}
					break;

				case 6:
					this.state = 5;
					_templist.Add((Object)(_pb.Name));
					index25++;
					break;

				case 7:
					this.state = 9;
					// With no payment buttons there is nothing to refund by: a toast, and the sub
					// ends.
					if (_templist.getSize()==0) {
						this.state = 8;
					}
					break;

				case 8:
					this.state = -1;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettext("msgNoPaymentTypes")),false);
					return;

				case 9:
					this.state = 10;
					Common.InputListAsync(_templist,BA.ObjectToCharSequence(main._translations._gettext("lblRefund")),0,ba,false);
					Common.WaitFor("inputlist_result", ba, this, null);
					this.state = 30;
					return;

				case 30:
					// resumed with the chosen index (negative when cancelled)
					this.state = 10;
					_optionid = (Integer) result[0];
					break;

				case 10:
					this.state = 12;
					// Any index outside the buttons, such as the negative cancel result, ends the
					// sub.
					if (_optionid < 0 || _optionid >= groupLen25) {
						this.state = 11;
					}
					break;

				case 11:
					this.state = -1;
					return;

				case 12:
					this.state = 13;
					_paymentkey = programdata._paymentbuttons._getkeys().Get(_optionid);
					_payment = (valnovio.AxisCloud.datatypes._paymentbutton)(group25.Get(_optionid));
					_paymenttype = _payment.PaymentMethod;
					// Card refunds on a myPOS device go through the terminal; every other type is
					// settled here.
					_handlehere = Common.Not(_paymenttype==programdata._payment_card
							&& (device._getdevicetype(ba)==device._device_myposa920 || device._getdevicetype(ba)==device._device_myposn5));
					// The question names the payment and the cart sum with two decimals, e.g.
					// "<refund text> <name>: 12.50?".
					_msg = main._translations._gettext("msgRefund")+" "+_payment.Name+": "
							+Common.NumberFormat2(programdata._cartsum,1,2,2,false)+"?";
					Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(main._translations._gettext("lblWarning")),main._translations._gettext("msgAnswerYes"),"",main._translations._gettext("msgAnswerNo"),imageresources._bmp_warning,ba,false);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 31;
					return;

				case 31:
					this.state = 13;
					_answer = (Integer) result[0];
					break;

				case 13:
					this.state = 15;
					// Any answer but yes ends the sub. On the device type checked next the storno
					// popup comes first; otherwise the refund goes ahead.
					if (_answer!=DialogResponse.POSITIVE) {
						this.state = 14;
					} else if (device._getdevicetype(ba)==device._device_datecsbluecash50) {
						this.state = 40;
					}
					break;

				case 40:
					// the register's storno asks for the sale it refers to (UNP, number, date and time, reason)
					main._stornodetails = null;
					parent._storno = new stornopopup();
					parent._storno._initialize(ba, parent, "Storno");
					parent._storno._buildlayout(parent._pnlmain);
					Common.WaitFor("storno_closed", ba, this, null);
					this.state = 41;
					return;

				case 41:
					// closed without details: no refund; a card payment is voided on the pinpad first
					this.state = 15;
					if (main._stornodetails == null) {
						this.state = 14;
					} else if (_paymenttype==programdata._payment_card) {
						this.state = 42;
					}
					break;

				case 42:
					// Cleared first, so a dismissed card void dialog leaves it null and the refund
					// stops.
					parent._cardvoiddetails = null;
					parent._cardvoid = new cardvoiddialog();
					parent._cardvoid._initialize(ba, parent, "CardVoid");
					parent._cardvoid._setamount(programdata._cartsum);
					parent._cardvoid._layoutpanel(parent._pnlmain);
					Common.WaitFor("cardvoid_closed", ba, this, null);
					this.state = 43;
					return;

				case 43:
					this.state = 15;
					if (parent._cardvoiddetails == null) {
						this.state = 14;
					} else {
						// The pinpad void runs with the dialog's amount, reference number and
						// authorization id before the receipt is printed.
						main._bluecash50_voidcardpay(parent._cardvoiddetails.Ammount, parent._cardvoiddetails.ReferenceNumber, parent._cardvoiddetails.AuthorizationID);
					}
					break;

				case 14:
					this.state = -1;
					return;

				case 15:
					// the refund is paid back by the chosen type
					this.state = 16;
					// The payment key becomes the selected payment, which _pos_print reads for the
					// pay type.
					programdata._selectedpayment = (int) BA.ObjectToNumber(_paymentkey);
					programdata._paymentid = _payment.ID;
					programdata.paymentId = _payment.ID;
					// The refund amount is always the whole cart sum.
					programdata._keyboard_payment_amount = programdata._cartsum;
					if (Common.Not(_handlehere)) {
						this.state = 17;
					}
					break;

				case 17:
					// the terminal refunds the card first (its approval comes back through main's
					// MyPOS_ExecuteRefund); the receipt follows as for any refund
					this.state = 44;
					main._build_keyboard();
					main._keyboard._controller._startrefund(programdata._cartsum);
					// WaitFor suspends until mypos_refunddone is raised; the sub then resumes at
					// state 44.
					Common.WaitFor("mypos_refunddone", ba, this, null);
					return;

				case 44:
					this.state = 16;
					break;

				case 16:
					// the cart becomes a refund operation (on myPOS once the terminal approved it)
					this.state = 18;
					programdata._opertype = programdata._opertype_refund;
					programdata._operationtype = programdata._optype_refund;
					// The operation and receipt types are set to refund before the operation is
					// built, so _getnewoperation and _pos_print treat it as a refund.
					_currop = parent._getcurrentoperation();
					programdata._operations.Add((Object)(_currop));
					scriptmaster._scriptvars.Clear();
					// With a printer a refund receipt prints; without one the operation is queued
					// and saved by _finishwithoutprint.
					if (parent._printermainscreen._activeprinters.getSize()>0) {
						parent._pos_print(printerconstants._rt_refund, _currop);
					} else {
						parent._finishwithoutprint();
					}
					break;

				case 18:
					this.state = -1;
					if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
						parent._restaurantcart._cartrest_cleartable();
					} else {
						parent._shoppingcart._cart_cleartable();
					}
					// the next operation is a sale again
					programdata._opertype = programdata._opertype_sale;
					programdata._operationtype = programdata._opertype_sale;
					break;

				default:
					this.state = -1;
					break;
				}
			}
		}
	}

  /**
   * Syncs printer counters with the server for each active printer, one after another. It posts
   * getLastNumberForFiscalDevice, and on an XML reply stores the counters; NEO connections also
   * cache that reply. On HTTP failure NEO falls back to the cached XML. A non-XML reply counts as
   * an expired key: a new one is requested and the loop stops. Exceptions go to the catch state
   * and are logged.
   */
  public static class ResumableSub_MBGPrinterCounters extends BA.ResumableSub {
      BA.IterableList printers;
      int printersLen;
      int index;
      int attempts = 0;
      String xmlCounters = "";
      valnovio.AxisCloud.printermain._tactiveprinter activePrinter = null;
      valnovio.AxisCloud.httpjob jobPrinterCounters = null;
      valnovio.AxisCloud.httpjob job = null;
      valnovio.AxisCloud.printercountersparser prtParser = null;
      valnovio.AxisCloud.posscreen parent;

      public ResumableSub_MBGPrinterCounters(valnovio.AxisCloud.posscreen parent) {
          this.parent = parent;
      }

        // State machine: each step sets the next state; WaitFor suspends until JobDone resumes it.
        @Override
 public void resume(BA ba, Object[] result) throws Exception{

while (true) {
  try {
    switch (state) {
        case -1:
            return;

        case 0:
            state = 1;

    // Case 0 falls through into case 1. On the login screen the sub ends without syncing.
    case 1:
        this.state = 6;
        if (parent._main._screen_id==parent._main._screen_login) { 
            this.state = 3;
        };
        if (true) break;

    case 3:
        this.state = 6;
        if (true) return;
        if (true) break;

    case 6:
        this.state = 7;
        attempts = (int) (0);
        if (true) break;

    case 7:
        this.state = 66;
        // From here exceptions jump to state 65 and are logged instead of thrown.
        this.catchState = 65;
        this.state = 9;
        if (true) break;

    case 9:
        this.state = 10;
        this.catchState = 65;
        if (true) break;

    case 10:
        this.state = 63;
        // Sync only when ConfirmState is yes; otherwise straight to the end.
        if (parent._programdata.ConfirmState==parent._programdata._n18_yes) { 
            this.state = 12;
        };
        if (true) break;

    case 12:
        this.state = 13;
        xmlCounters = "";
        parent.__c.LogImpl("51900551","HTTP Get/Sync Printer Counters. Get Last _operationfunctions numbers.",0);
        if (true) break;

    case 13:
        this.state = 62;
        // Printers are visited by index through state 67, which ends at state 62 after the last.
        printers = parent._printermainscreen.ActivePrinters;
        index = 0;
        printersLen = printers.getSize();
        this.state = 67;
        if (true) break;

    case 15:
        this.state = 16;
        // attempts counts requests over all printers, so only the first printer's serial is stored
        // in serialNumber.
        attempts = (int) (attempts+1);
        jobPrinterCounters = new valnovio.AxisCloud.httpjob();
        jobPrinterCounters._initialize(ba,"getLastNumberForFiscalDevice",parent);
        // The post carries the access key, device id and the printer's serial number.
        jobPrinterCounters._postrequest(parent._programdata.baseUrl+parent._programdata.actionPath,"Action=getLastNumberForFiscalDevice&key="+parent._programdata.accessKey+"&Id="+parent._programdata.DeviceId+"&FiscalDeviceSn="+activePrinter.SerialNumber);
        if (true) break;

    case 16:
        this.state = 21;
        if (attempts==1) { 
            this.state = 18;
        };
        if (true) break;

    case 18:
        this.state = 21;
        parent._programdata.serialNumber = activePrinter.SerialNumber;
         if (true) break;

    case 21:
        this.state = 22;
        // Suspends until the job's JobDone arrives; state 69 picks up the job.
        parent.__c.WaitFor("jobdone", ba, this, null);
        this.state = 69;
        return;
    case 69:
        this.state = 22;
        job = (valnovio.AxisCloud.httpjob) result[0];
        if (true) break;

    case 22:
        this.state = 61;
        if (job._success) { 
            this.state = 24;
        }else {
            this.state = 44;
        };
        if (true) break;

    case 24:
        this.state = 25;
        xmlCounters = job._getstring();
        if (true) break;

    case 25:
        this.state = 42;
        // A reply starting with "<" is taken as XML; anything else is taken as an expired key.
        if (xmlCounters.startsWith("<")) { 
            this.state = 27;
        }else {
            this.state = 41;
        };
        if (true) break;

    case 27:
        this.state = 28;
        if (true) break;

    case 28:
        this.state = 33;
        if (parent._programdata._connection_type==parent._programdata._connection_neo) { 
            this.state = 30;
        };
        if (true) break;

    case 30:
        this.state = 33;
        // NEO keeps the last good reply on file for use when a request fails.
        parent.__c.File.WriteString(parent._main.folderPath,"NEO_Counters.xml",xmlCounters);
         if (true) break;

    case 33:
        this.state = 34;
        prtParser = new valnovio.AxisCloud.printercountersparser();
        prtParser._initialize(ba,job._getstring());
        if (true) break;

    case 34:
        this.state = 39;
        // Counters are stored only when the parser did not report an error.
        if (parent.__c.Not(prtParser._result==prtParser._response_error)) { 
            this.state = 36;
        };
        if (true) break;

    case 36:
        this.state = 39;
        parent._programdata.countersStore.UpdateCounters(prtParser.countersData,prtParser.countersKey);
         if (true) break;

    case 39:
        this.state = 42;
         if (true) break;

    case 41:
        this.state = 42;
        parent.__c.LogImpl("51900574","Token expired (expected). Get a new one!",0);
        parent.__c.CallSubNew2(ba,valnovio.AxisCloud.dataloadservicemicrobg.getObject(),"Generate_MD5Key",parent);
        // Going to state 62 after the key request leaves the loop, so the remaining printers are
        // not visited.
        this.state = 62;
         if (true) break;

    case 42:
        this.state = 61;
         if (true) break;

    case 44:
        this.state = 45;
        if (true) break;

    case 45:
        this.state = 60;
        if (parent._programdata._connection_type==parent._programdata._connection_neo) { 
            this.state = 47;
        };
        if (true) break;

    case 47:
        this.state = 48;
        // On a failed request NEO is marked ready and reads the cached reply, when the file
        // exists.
        parent._programdata.neoReady = parent.__c.True;
        if (true) break;

    case 48:
        this.state = 53;
        if (parent.__c.File.Exists(parent._main.folderPath,"NEO_Counters.xml")) { 
            this.state = 50;
        };
        if (true) break;

    case 50:
        this.state = 53;
        // The cached XML is read into xmlCounters, which the parser below is given.
        xmlCounters = parent.__c.File.ReadString(parent._main.folderPath,"NEO_Counters.xml");
         if (true) break;

    case 53:
        this.state = 54;
        prtParser = new valnovio.AxisCloud.printercountersparser();
        // The parser gets the text in xmlCounters, the cached reply when it was read above.
        prtParser._initialize(ba,xmlCounters);
        if (true) break;

    case 54:
        this.state = 59;
        if (parent.__c.Not(prtParser._result==prtParser._response_error)) { 
            this.state = 56;
        };
        if (true) break;

    case 56:
        this.state = 59;
        parent._programdata.countersStore.UpdateCounters(prtParser.countersData,prtParser.countersKey);
         if (true) break;

    case 59:
        this.state = 60;
         if (true) break;

    case 60:
        this.state = 61;
         if (true) break;

    case 61:
        this.state = 68;
        // The job is released after its reply is handled, then the index advances to the next
        // printer.
        job._release();
         if (true) break;

    case 62:
        this.state = 63;
        parent._finishcounters();
         if (true) break;

    case 63:
        this.state = 66;
         if (true) break;

    case 65:
        this.state = 66;
        this.catchState = 0;
        // The exception message is logged and the sub ends.
        parent.__c.LogImpl("51900594","Unable to get printer counters. Demo? Connection? EX: "+parent.__c.LastException(ba).getMessage(),0);
         if (true) break;

    case 66:
        this.state = -1;
        this.catchState = 0;
         if (true) break;

    case 67:
        this.state = 62;
        if (index < printersLen) {
            this.state = 15;
            activePrinter = (valnovio.AxisCloud.printermain._tactiveprinter)(printers.Get(index));
        }
        if (true) break;

    case 68:
        this.state = 67;
        index++;
        if (true) break;

    default:
        break;
    }
  } catch (Exception e) {
      // With no catch state the exception is thrown again. Otherwise the loop goes on at the catch
      // state, with the exception kept for LastException.
      if (this.catchState == 0) {
          throw e;
      }
      this.state = this.catchState;
      ba.setLastException(e);
  }
}
        }
    }
/**
 * Logout button. It shows the pressed image, then, unless a tap is still running, acts by screen.
 * An open table checks for unsent items, the table plan and the POS screen confirm and log out,
 * and the comment and keyboard screens just close. The pressed image lasts the animation delay,
 * then 500 ms more with isLoggingOut set.
 */
public static class ResumableSub_LogOut_Click extends BA.ResumableSub {
public ResumableSub_LogOut_Click(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.posscreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
 //BA.debugLineNum = 822;BA.debugLine="exitButton.SetBackgroundImageNew(bmp_ExitProgramP";
parent.exitButton.SetBackgroundImageNew((android.graphics.Bitmap)(parent._imageresources._bmp_exitprogrampressed.getObject()));
 //BA.debugLineNum = 823;BA.debugLine="GotoInitialPage()";
parent._footer_gotoinitialpage();
 if (true) break;

case 1:
//if
state = 18;
// isLoggingOut set means a tap during the previous tap's delay: the screen action is skipped, but
// the delay runs again.
if (parent.__c.Not(parent.isLoggingOut)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 826;BA.debugLine="Select screenID";
if (true) break;

case 4:
//select
this.state = 17;
// Indices 0 to 4 follow the listed screens: open table, table plan, POS screen, comments,
// keyboard. Any other screen does nothing.
switch (BA.switchObjectToInt(parent._main._screen_id,parent._main._screen_tableopen,parent._main._screen_restmain,parent._main._screen_posscreen,parent._main._screen_comment,parent._main._screen_keyboard)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
case 3: {
this.state = 12;
if (true) break;
}
case 4: {
this.state = 14;
if (true) break;
}
default: {
this.state = 16;
if (true) break;
}
}
if (true) break;

case 6:
//C
this.state = 17;
 //BA.debugLineNum = 828;BA.debugLine="CheckSession()";
parent._checksession();
 if (true) break;

case 8:
//C
this.state = 17;
 //BA.debugLineNum = 830;BA.debugLine="ExecuteLogout";
parent._execute_logout();
 if (true) break;

case 10:
//C
this.state = 17;
 //BA.debugLineNum = 832;BA.debugLine="ExecuteLogout";
parent._execute_logout();
 if (true) break;

case 12:
//C
this.state = 17;
 //BA.debugLineNum = 834;BA.debugLine="ItemCom_Animated_Hi(settings.animationDelay)";
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"ItemCom_Animated_Hi",(int)(parent._settings._animationdelay));
 //BA.debugLineNum = 835;BA.debugLine="Hide_Keyboard()";
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Hide_Keyboard");
 if (true) break;

case 14:
//C
this.state = 17;
 //BA.debugLineNum = 837;BA.debugLine="Hide_Keyboard()";
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Hide_Keyboard");
 if (true) break;

case 16:
//C
this.state = 17;
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = -1;
;
 //BA.debugLineNum = 843;BA.debugLine="isLoggingOut = True";
parent.isLoggingOut = parent.__c.True;
 //BA.debugLineNum = 845;BA.debugLine="Sleep(settings.animationDelay)";
parent.__c.Sleep(ba,this,parent._settings._animationdelay);
// isLoggingOut was set just before the sleep and is cleared again after the 500 ms sleep below.
this.state = 19;
return;
case 19:
//C
this.state = -1;
;
 //BA.debugLineNum = 847;BA.debugLine="exitButton.SetBackgroundImageNew(bmp_ExitIcon.Obj";
parent.exitButton.SetBackgroundImageNew((android.graphics.Bitmap)(parent._imageresources._bmp_exiticon.getObject()));
 //BA.debugLineNum = 848;BA.debugLine="Sleep(500)";
parent.__c.Sleep(ba,this,(int)(500));
this.state = 20;
return;
case 20:
//C
this.state = -1;
;
 //BA.debugLineNum = 849;BA.debugLine="isLoggingOut = False";
parent.isLoggingOut = parent.__c.False;
 if (true) break;

            }
        }
    }
}
/**
 * Slides the comment panel to x = 100 percent, past the right edge, over _itime ms. Once the slide
 * has had time to end it sets the panel visible, still off-screen.
 */
public static class ResumableSub_ItemCom_AnimatedHide extends BA.ResumableSub {
public ResumableSub_ItemCom_AnimatedHide(valnovio.AxisCloud.posscreen parent,int _itime) {
this.parent = parent;
this._itime = _itime;
}
valnovio.AxisCloud.posscreen parent;
int _itime;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//select
this.state = 6;
// On the POS screen the panel keeps the right holder's height. On other screens it reaches down to
// rowHeightSmall above the bottom.
if (parent._main._activescreenid == parent._main._posscreenscreenid) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// on the POS screen the panel keeps the height of the right-hand holder
parent._item_com.getItemPanel().SetLayoutAnimated(_itime,parent.__c.PerXToCurrent((float) (100),ba),parent._pnlheader.getTop()+parent._pnlheader.getHeight(),parent._pnluiholder_right.getWidth(),parent._pnluiholder_right.getHeight());
 if (true) break;

case 5:
//C
this.state = 6;
parent._item_com.getItemPanel().SetLayoutAnimated(_itime,parent.__c.PerXToCurrent((float) (100),ba),parent._pnlheader.getTop()+parent._pnlheader.getHeight(),parent._pnluiholder_right.getWidth(),parent.__c.PerYToCurrent((float) (100),ba)-parent._uisizes.rowHeightSmall);
 if (true) break;

case 6:
//C
this.state = -1;
;
// Waits the slide time plus 100 ms before setting the panel visible.
parent.__c.Sleep(ba,this,_itime+100);
this.state = 7;
return;
case 7:
//C
this.state = -1;
;
parent._item_com.getItemPanel().setVisible(parent.__c.True);
 if (true) break;

            }
        }
    }
}
/**
 * Group tap. It is ignored while pages are being built, on the table plan, and when the tapped
 * group is already selected. All groups (tag -1) shows every item; any other group shows its
 * filtered items. Sleep(5) lets the highlight draw before the pages are rebuilt.
 */
public static class ResumableSub_GroupButton_Click extends BA.ResumableSub {
public ResumableSub_GroupButton_Click(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.posscreen parent;
anywheresoftware.b4a.objects.ButtonWrapper _btnsender = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 1042;BA.debugLine="If programData.isBuilding Then";
if (true) break;

case 1:
//if
this.state = 4;
if (parent._programdata._isbuilding) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 1043;BA.debugLine="Log(\"Still building previous pages. Ignoring!\")";
parent.__c.LogImpl("53801090","Still building previous pages. Ignoring!",0);
 //BA.debugLineNum = 1044;BA.debugLine="Return;";
if (true) return ;
 if (true) break;

case 4:
//C
this.state = 5;
;
 //BA.debugLineNum = 1047;BA.debugLine="Dim btnSender As Button = Sender";
_btnsender = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsender = (anywheresoftware.b4a.objects.ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(parent.__c.Sender(ba)));
 //BA.debugLineNum = 1051;BA.debugLine="Select screenID";
if (true) break;

case 5:
//if
this.state = 10;
if (parent._main._screen_id == parent._main._screen_restmain) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 10;
 //BA.debugLineNum = 1053;BA.debugLine="Return";
if (true) return ;
 if (true) break;

case 10:
//C
this.state = 11;
;
 //BA.debugLineNum = 1057;BA.debugLine="If overlayPanel.Tag.Equals(btnSender.Tag) = False";
if (true) break;

case 11:
//if
this.state = 20;
// Compared with the tag stored on _overlaypanel, which starts at -1, so tapping all groups right
// after start does nothing.
if (parent._overlaypanel.getTag().equals(_btnsender.getTag())==parent.__c.False) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLineNum = 1059;BA.debugLine="If btnSender.Tag = -1 Then";
if (true) break;

case 14:
//if
this.state = 19;
// Both tags are boxed integers, so equals compares their values.
if ((_btnsender.getTag()).equals((Object)(-1))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
//C
this.state = 19;
 //BA.debugLineNum = 1060;BA.debugLine="selectGroup(btnSender)";
parent._selectgroup(_btnsender);
 //BA.debugLineNum = 1061;BA.debugLine="Sleep(5)";
parent.__c.Sleep(ba,this,(int)(5));
this.state = 21;
return;
case 21:
//C
this.state = 19;
;
 //BA.debugLineNum = 1062;BA.debugLine="refreshItems()";
parent._refreshitems();
 //BA.debugLineNum = 1063;BA.debugLine="build_pages";
parent._build_pages();
 if (true) break;

case 18:
//C
this.state = 19;
 //BA.debugLineNum = 1065;BA.debugLine="selectGroup(btnSender)";
parent._selectgroup(_btnsender);
 //BA.debugLineNum = 1066;BA.debugLine="Sleep(5)";
parent.__c.Sleep(ba,this,(int)(5));
// After the sleep the items holder gets only the tapped group's items that pass _filteritems.
this.state = 22;
return;
case 22:
//C
this.state = 19;
;
 //BA.debugLineNum = 1067;BA.debugLine="itemsHolder._setItem_List(FilterItems(programDat";
parent._itemsholder._setitem_list(parent._filteritems((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._programdata._itemscache._getitemsbygroup(_btnsender.getTag())))));
 //BA.debugLineNum = 1068;BA.debugLine="build_pages";
parent._build_pages();
 if (true) break;

case 19:
//C
this.state = 20;
;
 if (true) break;

case 20:
//C
this.state = -1;
;
 //BA.debugLineNum = 1073;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}

/**
 * Runs when a new session key arrives; _md5_choice picks the path. Saving an operation posts
 * saveOperation and reloads the screen. Payment after print posts savePayment with retries. Logout
 * posts Logout and tears down the screen on success. Refresh restarts the save and verify
 * services. Every path ends by showing the connected icon and hiding the progress dialog.
 */
public static class ResumableSub_GenerateMD5Key_Finish extends BA.ResumableSub {
public ResumableSub_GenerateMD5Key_Finish(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
int limit27;
int step27;
valnovio.AxisCloud.httpjob _job = null;
valnovio.AxisCloud.operationresponseparser _responseparser = null;
int _retry = 0;
int _i = 0;
valnovio.AxisCloud.posscreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
//select
this.state = 67;
// The listed codes in order are load, payment after print, logout and refresh. A choice of 0
// matches none and goes straight to the end.
switch (BA.switchObjectToInt(parent._md5_choice,parent._md5_load,parent._md5_payment_after_print,parent._md5_logout,parent._md5_refresh)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 27;
break;
}
case 2: {
this.state = 46;
break;
}
case 3: {
this.state = 54;
break;
}
}
if (true) break;

case 3:
this.state = 4;
_job = new valnovio.AxisCloud.httpjob();
// Case 3 has no break and falls into case 4.
_job._initialize(ba,"sendOperation",parent);
case 4:
//if
this.state = 9;
if (programdata.loggedIn) {
this.state = 6;
}
// When logged in, the sub sleeps once before posting; otherwise it posts at once.
if (true) break;

case 6:
// sleeps once; its resume continues at state 9
this.state = 9;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
return;

case 9:
this.state = 10;
// The body carries the session key, the operation id and operationData, the XML last saved by
// _save_operationtofile.
_job.postRequest(parent._serverurl,"Action=saveOperation&key="+programdata.sessionKey+"&Id="+programdata.operationId+"&OperationData="+parent.operationData);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 68;
return;

case 10:
//if
this.state = 25;
if (_job.success) {
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_responseparser = new valnovio.AxisCloud.operationresponseparser();
_responseparser._initialize(ba,_job.getResponse());
case 13:
//if
this.state = 24;
// Only an error result code counts as failure. On success the cart of the mode is cleared after a
// toast.
if (anywheresoftware.b4a.keywords.Common.Not(_responseparser.ResultCode==_responseparser._response_error)) {
this.state = 15;
}else {
this.state = 23;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgSaleSent")),anywheresoftware.b4a.keywords.Common.False);
case 16:
//if
this.state = 21;
if (main._currentmode==main._intmode_shop || main._currentmode==main._intmode_ffood) {
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
parent._shoppingcart._cart_cleartable();
if (true) break;

case 20:
this.state = 21;
parent._restaurantcart._cartrest_cleartable();
if (true) break;

case 21:
this.state = 24;
if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("56619158",_job.errorMessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgErrorSendingOperation")),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 67;
// The screen is reloaded whether the save worked or not.
parent._reloadscreen();
if (true) break;

case 27:
this.state = 28;
_job = new valnovio.AxisCloud.httpjob();
// With _retry at 2, attempts 0, 1 and 2 run: at most three posts, 5 seconds apart. The failure
// toast shows only after the third fails.
_retry = (int) (2);
case 28:
//for
// tries to send the payment up to _retry + 1 times
this.state = 44;
step27 = 1;
limit27 = _retry;
_i = (int) (0) ;
this.state = 69;
if (true) break;

case 30:
this.state = 31;
// The same job object is initialized again for each attempt.
_job._initialize(ba,"savePayment",parent);
case 31:
//if
this.state = 36;
if (programdata.loggedIn) {
this.state = 33;
}
if (true) break;

case 33:
// sleeps once; its resume continues at state 36
this.state = 36;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
return;

case 36:
this.state = 37;
_job.postRequest(parent._serverurl,"Action=savePayment&key="+programdata.sessionKey+"&Id="+programdata.operationId+"&PaymentData="+programdata.PaymentData);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 71;
return;

case 37:
//if
this.state = 40;
if (_job.success) {
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.LogImpl("56619177","Payment sent successfuly!",0);
// Success jumps past the rest of the loop.
this.state = 44;
if (true) break;

case 40:
//if
this.state = 43;
if (_i==_retry) {
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
anywheresoftware.b4a.keywords.Common.LogImpl("56619183","Payment Response "+_job.getResponse(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("56619184","Payment fail: "+_job.errorMessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgErrorSendingOperation")),anywheresoftware.b4a.keywords.Common.False);
this.state = 44;
if (true) break;

case 43:
this.state = 70;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,5000);
this.state = 72;
return;

case 44:
this.state = 67;
if (true) break;

case 46:
this.state = 47;
// Marked logged out before the request, so a failed request still leaves it false.
programdata.loggedIn = anywheresoftware.b4a.keywords.Common.False;
_job = new valnovio.AxisCloud.httpjob();
_job._initialize(ba,"logout",parent);
_job.postRequest(parent._serverurl,"Action=Logout&key="+programdata.sessionKey+"&Id="+programdata.operationId);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 73;
return;

case 47:
//if
this.state = 52;
if (_job.success) {
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
parent._pollt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// On success the polling timers stop, the screen's views are removed and programdata is
// initialized again before going back to the login.
parent._pnlmain.RemoveAllViews();
parent._pnlmain.RemoveView();
programdata._initialize(ba);
parent._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._afterlogout();
if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("56619205",_job.errorMessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("msgLogoutError")),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 52:
this.state = 67;
if (true) break;

case 54:
this.state = 55;
case 55:
//if
this.state = 60;
// Each service starts only if it is not already running.
if (anywheresoftware.b4a.keywords.Common.Not(datasaveservicemicrobg._is_service_started)) {
this.state = 57;
}if (true) break;

case 57:
this.state = 60;
anywheresoftware.b4a.keywords.Common.StartService(ba,datasaveservicemicrobg.getObject());
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 66;
if (anywheresoftware.b4a.keywords.Common.Not(dataverifyservicemicrobg._is_service_started)) {
this.state = 63;
}if (true) break;

case 63:
this.state = 66;
anywheresoftware.b4a.keywords.Common.StartService(ba,dataverifyservicemicrobg.getObject());
if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
this.state = -1;
parent._subtitlelabel.SetBackgroundImageNew(imageresources._bmp_internetconnected.getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 68:
this.state = 10;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 69:
this.state = 44;
if ((step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27)) {
this.state = 30;
}
if (true) break;

case 70:
this.state = 69;
_i = (int) (0+_i+step27) ;
if (true) break;

case 71:
this.state = 37;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 72:
this.state = 70;
if (true) break;

case 73:
this.state = 47;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;
}
}
}
}

	// Asks for confirmation, then stops the photo download and either logs out through the data load service or restarts the program.
	public static class ResumableSub_Execute_LogOut extends BA.ResumableSub {
		/**
		 * Logout with confirmation. The flow of states is driven by break and continue (see
		 * inside).
		 */
		public ResumableSub_Execute_LogOut(posscreen parent) {
			this.parent = parent;
		}
		posscreen parent;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					break;
				case 0:
					this.state = 1;
					Common.Msgbox2Async(BA.ObjectToCharSequence(main.languageTexts.getText("btnLogOut")),BA.ObjectToCharSequence(main.languageTexts.getText("lblWarning")),main.languageTexts.getText("msgAnswerYes"),"",main.languageTexts.getText("msgAnswerNo"),imageresources._bmp_warning,ba,false);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 14;
					// break leaves the switch and reaches the return after it, so the sub waits
					// for msgbox_result and resumes at state 14. The other cases continue the loop
					// instead.
					break;
				case 14:
					this.state = 1;
					_result = (Integer) result[0];
					continue;

				case 1:
					this.state = 13;
					// Any answer but yes goes to the end with nothing changed.
					if (_result==DialogResponse.POSITIVE) { 
						this.state = 3;
					}
					continue;

				case 3:
					this.state = 4;
					Common.StopService(ba,photosdownloadservicemicrobg.getObject());
					Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(main.languageTexts.getText("msgStartingUp")),false);
					continue;

				case 4:
					this.state = 9;
					// Before startup is complete, logout goes through a key request with the
					// logout choice, after which GenerateMD5Key_Finish posts Logout. Once started,
					// the activity restarts instead.
					if (Common.Not(programdata.isStarted)) { 
						this.state = 6;
					}
					else {
						this.state = 8;
					}
					continue;

				case 6:
					this.state = 9;
					parent._md5_choice = parent._md5_logout;
					Common.CallSubNew2(ba,dataloadservicemicrobg.getObject(),"Generate_MD5Key",parent);
					continue;

				case 8:
					this.state = 9;
					parent.restartProgram();
					continue;

				case 9:
					this.state = 12;
					if (parent._searchpanel.IsInitialized()) {
						this.state = 11;
					}
					continue;

				case 11:
					this.state = 12;
					// refresh this panel
					parent._categorypanel.BringToFront();
					continue;

				case 12:
					this.state = 13;
					// The timer value is reset on every path that got a yes.
					programdata.timerValue = 0.0;
					continue;

				case 13:
					this.state = -1;
					continue;

				default:
					continue;
				}
				return;
			}
		}
	}

/**
 * Builds the screen, then picks the location. A saved choice is loaded again from usersObj.config.
 * Otherwise the store names are collected: one store is taken directly, any other count is offered
 * in a list. Finally the login buttons are enabled and the tax labels get their translations.
 */
public static class ResumableSub_BuildScreen extends BA.ResumableSub {
public ResumableSub_BuildScreen(posscreen parent) {
this.parent = parent;
}
posscreen parent;
BA.IterableList group12;
int groupLen12;
int index12;
List _tempobjectlist = null;
datatypes._storeobject _obj = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The keyboard and the enabled printers come first, then the style, which must come before
// _build_posscreen uses the aliased buttons.
Common.CallSubNew(ba, main.getObject(), "Build_Keyboard");
programdata._enabledprintersmap_read(ba);
parent._apply_style();
parent._build_posscreen();
parent._bottombarpanel.setColor(0xFFF4F4F4);
parent._show_totals();
continue;

case 1:
this.state = 19;
// A saved location skips the list.
if (programdata._savedobject) {
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 19;
// The saved key goes through save_Obj again, which resolves it and writes it back.
parent._save_obj(parent._read_objectid());
continue;

case 5:
this.state = 6;
(_tempobjectlist = new List()).Initialize();
continue;

case 6:
// collect the names of all stores
this.state = 9;
group12 = programdata._storeobjects._getstoreobjects();
index12 = 0;
groupLen12 = group12.getSize();
this.state = 20;
continue;

case 8:
this.state = 21;
_tempobjectlist.Add(_obj.storeName);
continue;

case 9:
this.state = 18;
// Exactly one store is chosen without asking. Any other count, including none, shows the list.
if (_tempobjectlist.getSize() == 1) {
this.state = 11;
continue;
}
this.state = 13;
continue;

case 11:
this.state = 18;
parent._inputlist_checked(0);
continue;

case 13:
// more than one store: let the user pick one
this.state = 14;
Common.LogImpl("51572885", "Select object", 0);
Common.InputListAsync(_tempobjectlist, BA.ObjectToCharSequence(main._mainlabels._find("strSelectObject")), 0, ba, false);
Common.WaitFor("inputlist_result", ba, this, null);
this.state = 22;
return;

case 14:
this.state = 17;
// -3 is the cancel response of the dialog
if (_index != -3) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
parent._inputlist_checked(_index);
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = 19;
continue;

case 19:
this.state = -1;
// These run on every path, after the location choice or its cancel.
Common.CallSubNew(ba, main.getObject(), "EnableLoginButtons");
programdata._loginready = true;
parent._vatlable = main._mainlabels._find("lblVat");
parent._taxlable = main._mainlabels._find("lblTax");
parent._vatlabletotal = main._mainlabels._find("lblVat");
parent._netlable = main._mainlabels._find("lblNet");
parent._amountlable = main._mainlabels._find("lblAmount");
operationfunctions._loadstoredint(ba);
continue;

case 20:
this.state = 9;
if (index12 < groupLen12) {
this.state = 8;
_obj = (datatypes._storeobject) group12.Get(index12);
}
continue;

case 21:
this.state = 20;
index12++;
continue;

case 22:
this.state = 14;
_index = (Integer) result[0];
continue;

default:
continue;
            }
        }
    }
}
/**
 * Each of these starts its resumable sub. The call returns at the sub's first wait or when it
 * ends.
 */
public void  _mbgprintercounters() throws Exception{
ResumableSub_MBGPrinterCounters rsub = new ResumableSub_MBGPrinterCounters(this);
rsub.resume(ba, null);
}
public void  _scanpartner_click() throws Exception{
ResumableSub_ScanPartner_Click rsub = new ResumableSub_ScanPartner_Click(this);
rsub.resume(ba, null);
}
public void  _sendoperation() throws Exception{
ResumableSub_sendOperation rsub = new ResumableSub_sendOperation(this);
rsub.resume(ba, null);
}
public void  _menuorder_click() throws Exception{
ResumableSub_menuOrder_Click rsub = new ResumableSub_menuOrder_Click(this);
rsub.resume(ba, null);
}
public void  _menuclaim_click() throws Exception{
ResumableSub_menuClaim_Click rsub = new ResumableSub_menuClaim_Click(this);
rsub.resume(ba, null);
}

// ---------------------------------------------------------------------------------------------
// Subs the screen's own subs and resumable subs call.
// ---------------------------------------------------------------------------------------------

/**
 * Shows the selected location (store) and partner in their labels and the footer state that fits
 * the current screen.
 */
public String  _refreshscreen() throws Exception{
String _storename = "";
// An uninitialized or nameless store shows only the "Location: " prefix.
if (_storedata != null && _storedata.IsInitialized && _storedata.storeName != null) { 
_storename = _storedata.storeName;
 };
_lblcompany.setText(BA.ObjectToCharSequence(main._language._gettext("lblLocation")+": "+_storename));
// The partner label keeps its old text when no partner is set.
if (programdata._ispartnerset && programdata._partner != null && programdata._partner.companyName != null) { 
_lblpartner.setText(BA.ObjectToCharSequence(programdata._partner.companyName));
 };
_footer_visibilityrefresh();
return "";
}
/**
 * A table tile was tapped (itemsholder): the table becomes the open one, the restaurant cart shows
 * its items and the item pages replace the table plan.
 */
public String  _open_table(int _tableid) throws Exception{
datatypes._restable _table = null;
// Both naming styles of the selected-table field are set, so every reader sees the same table.
programdata._selectedtableid = _tableid;
programdata.selectedTableId = _tableid;
programdata._currenttableid = _tableid;
programdata._tablemode = Common.True;
// a table past the built ones gets a fresh entry
if (Common.Not(programdata._tablemap.ContainsKey((Object)(_tableid)))) { 
_table = new datatypes._restable();
_table.Initialize();
_table.ID = _tableid;
_table.iTableStat = programdata._defaulttablestate;
_table.CartItemsMap.Initialize();
_table.orderedCartItems.Initialize();
programdata._tablemap.Put((Object)(_tableid),(Object)(_table));
 };
main._screen_id = main._screen_tableopen;
// main brings its screen aliases in line with the new screen id.
main._syncscreenaliases();
_clearsearchstate();
// The restaurant cart syncs to the newly selected table before the item pages are built.
_restaurantcart._sync();
programdata._viewmode = programdata._viewmode_cart;
_refreshitems();
_build_pages();
_interface_refresh();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/**
 * N18: the first item of a sale asks for the sale's UNP (shoppingcart). A UNP not used by a
 * finished sale (the cart was emptied) is handed out again; otherwise a new one is made from the
 * first fiscal printer's serial number.
 */
public String  _outter_unp() throws Exception{
// Counters are read from the file the first time only.
_loadunpcounters();
// A UNP still held by an unfinished sale is handed out again; only an empty one leads to a new
// UNP.
if (programdata._currentunp == null || programdata._currentunp.equals("")) { 
_generateunp(_getserialnumber());
 };
// Counts the UNP requests of this sale; _handlen18 resets it.
_counter = (int) (_counter+1);
return "";
}
/** Table plan again: shows every table of programdata._tablemap as a tile. */
public String  _showtables() throws Exception{
int _i = 0;
// The items holder is refilled with one tile per table, in map order.
_itemsholder._clearitemslist();
final int limit1 = (int) (programdata._tablemap.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
_itemsholder._addrestable((datatypes._restable)(programdata._tablemap.GetValueAt(_i)));
}
_itemsholder._setuppager();
programdata._viewmode = programdata._viewmode_panel;
_interface_refresh();
return "";
}
/**
 * Back button of the restaurant function page (tag 1): leaves the open table for the table plan.
 */
public String  _operations() throws Exception{
if (main._screen_id==main._screen_tableopen) { 
// An open table is left first, then the table plan is shown.
_restaurantcart._exit_click();
 };
programdata._tablemode = Common.False;
main._screen_id = main._screen_restmain;
main._syncscreenaliases();
_clearsearchstate();
_showtables();
_footer_visibilityrefresh();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** The operation of the cart as it stands (a sale, or a refund when the operation type says so). */
public datatypes._operation  _getcurrentoperation() throws Exception{
datatypes._operation _operation = null;
// the operation's amounts are the cart's: gross (the cart sum), net and VAT of its lines
BA.IterableList _items = (main._currentmode != main._intmode_shop && main._currentmode != main._intmode_ffood) ? _restaurantcart._getitems() : _shoppingcart._getitems();
programdata._amountwithvat = programdata._cartsum;
programdata._amount = 0;
for (int _i = 0; _i < _items.getSize(); _i++) {
// Net is summed line by line and rounded to the price precision; VAT is gross minus net. A cart
// sum of 12.00 with net lines totalling 10.00 gives VAT 2.00.
programdata._amount += pricemathfunctions._getlinenettotal(ba,(datatypes._cartitem) _items.Get(_i));
}
programdata._amount = Double.parseDouble(Common.NumberFormat2(programdata._amount,1,pricemathfunctions._pricepercision,pricemathfunctions._pricepercision,false));
programdata._amountvat = Double.parseDouble(Common.NumberFormat2(programdata._amountwithvat-programdata._amount,1,pricemathfunctions._pricepercision,pricemathfunctions._pricepercision,false));
_operation = _getnewoperation();
// The built operation is also kept as the last operation.
programdata._lastoperation = _operation;
return _operation;
}
/**
 * Keeps the UNP counter of the printer whose serial begins the current UNP
 * ("serial-user-counter"), in memory and in UNPCounters.dat, so the numbering goes on after a
 * restart.
 */
public String  _storeunp() throws Exception{
String _unp = programdata._currentunp;
String _serial = "";
List _lines = null;
int _i = 0;
// the user code (4) and the counter (7) with their two dashes are the last 13 characters
if (_unp == null || _unp.length()<=13) { 
return "";};
// For "AB123456-0007-0000042" the serial is "AB123456".
_serial = _unp.substring((int) (0),(int) (_unp.length()-13));
programdata._unpcounters._put((Object)(_serial),(Object)(_unpcounter));
_lines = new List();
_lines.Initialize();
final int limit1 = (int) (programdata._unpcounters._getsize()-1);
for (_i = 0; _i <= limit1; _i++) {
Object _key = programdata._unpcounters._getkeys().Get(_i);
// One line per known serial in the form "serial=counter", e.g. "AB123456=42".
_lines.Add((Object)(BA.ObjectToString(_key)+"="+BA.ObjectToString(programdata._unpcounters._get(_key))));
}
// A write failure is only logged; the counter in memory is kept.
try {
Common.File.WriteList(main._storagedirectory,"UNPCounters.dat",_lines);
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("56815790","UNP counters not saved: "+Common.LastException(ba).getMessage(),0);
}
return "";
}
/** Reads UNPCounters.dat (serial=counter lines) once, when no counter is known yet. */
public String  _loadunpcounters() throws Exception{
List _lines = null;
int _i = 0;
// Only when no counter is known yet, so counters already in memory are never overwritten by the
// file.
if (programdata._unpcounters._getsize()>0) { 
return "";};
if (Common.Not(Common.File.Exists(main._storagedirectory,"UNPCounters.dat"))) { 
return "";};
_lines = Common.File.ReadList(main._storagedirectory,"UNPCounters.dat");
final int limit1 = (int) (_lines.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
String _line = BA.ObjectToString(_lines.Get(_i));
int _eq = _line.lastIndexOf("=");
// Lines without "=" after the first character, or with a non-numeric counter, are skipped.
// lastIndexOf lets a serial itself contain "=".
if (_eq>0 && Common.IsNumber(_line.substring(_eq+1))) { 
programdata._unpcounters._put((Object)(_line.substring(0,_eq)),(Object)((int) (Double.parseDouble(_line.substring(_eq+1)))));
 };
}
return "";
}
/** N18, after a paid sale: its UNP is used up, so the next sale gets a new one. */
public String  _handlen18() throws Exception{
Common.LogImpl("56815800","UNP used: "+programdata._currentunp,0);
programdata._currentunp = "";
programdata._unpnotified = Common.False;
// Cleared so the next sale's first item asks for a new UNP.
_counter = (int) (0);
return "";
}
/**
 * Selects the partner whose card number, VAT number (Bulstat), phone, code or ID is the given text.
 * The partner's price group and discount are applied to the cart. False when no partner matches.
 */
public boolean  _select_partner(String _code) throws Exception{
datatypes._partner _found = null;
Object _id = null;
int _i = 0;
if (_code == null || _code.trim().equals("")) { 
return Common.False;};
_code = _code.trim();
// Index order: card number, then VAT number, then phone. The first index that knows the code gives
// the id.
if (programdata._partnersbycardnumber._containskey((Object)(_code))) { 
_id = programdata._partnersbycardnumber._get((Object)(_code));
 }else if (programdata._partnersbybulstat._containskey((Object)(_code))) { 
_id = programdata._partnersbybulstat._get((Object)(_code));
 }else if (programdata._partnersbyphone._containskey((Object)(_code))) { 
_id = programdata._partnersbyphone._get((Object)(_code));
 };
if (_id != null && programdata._partners._containskey(_id)) { 
_found = (datatypes._partner)(programdata._partners._get(_id));
 };
// Fallback linear scan by partner code or numeric ID; the first match wins.
if (_found == null) { 
List _all = programdata._partners._getvalues();
final int limit1 = (int) (_all.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
datatypes._partner _p = (datatypes._partner)(_all.Get(_i));
if (_code.equals(_p.partnerCode) || _code.equals(BA.NumberToString(_p.ID))) { 
_found = _p;
break;
 };
}
 };
if (_found == null) { 
return Common.False;};
programdata._partner = _found;
programdata._ispartnerset = Common.True;
programdata._selectedpartnerid = _found.ID;
// Position in _partnerlist, or -1 when this partner object is not in it.
programdata._selectedpartner = programdata._partnerlist.IndexOf((Object)(_found));
programdata._partnerid = _found.ID;
programdata._partnerkey = (Object)(_found.ID);
programdata._preferedpaymentid = _found.preferedPaymentID;
// the discount a line added to the cart takes
programdata._defaultdiscount = _found.discount;
// the price group as the settings' partner choice gives it (the partner's, else the chosen location's); the
// shown tiles are repriced before _update_partnerinfo drops the tile cache
programdata._selectedstore = _settingsscreen.cmbStore.getSelectedIndex();
if (_settingsscreen._pricegroupchanged()) { 
_settingsscreen.getSelectedPriceGroup();
// The cart is repriced and the tiles recalculated only when the price group actually changed.
_calculate_cartitemsdifpricegroup();
_recalculate_itemstilesprices();
 };
_update_partnerinfo();
// The partner's discount is applied to the cart lines last.
_calculate_cartitemsdifdiscount();
return Common.True;
}
/**
 * Scanner or typed input of the search field: a partner card or code selects the partner,
 * anything else is taken as an item code.
 */
public String  _search_partnersanditems(String _code) throws Exception{
if (_code == null || _code.trim().equals("")) { 
return "";};
_search = _code.trim();
// Any text that selects no partner is tried as an item code.
if (Common.Not(_select_partner(_search))) { 
_addtocart_bycode(_search);
 };
return "";
}
/** Extra-functions button outside the table plan: the extra-functions menu. */
public String  _showrestcart() throws Exception{
_showextrfunctpan();
return "";
}
/** The cart holder comes in front of the item view. */
public String  _showcartview() throws Exception{
if (_pnluiholder_left.IsInitialized()) { 
// Shown and brought forward; the unsent-operations bar is then raised above it.
_pnluiholder_left.setVisible(Common.True);
_pnluiholder_left.BringToFront();
 };
if (_pnlsearchbar.IsInitialized()) { 
_pnlsearchbar.BringToFront();
 };
return "";
}
/** The cart after a failed connection: it is shown again from what it holds. */
public String  _reloadcart() throws Exception{
_refreshorder(Common.True);
return "";
}
/** The footer buttons are hidden (restaurant main screen). */
public String  _hidefooterbuttons() throws Exception{
if (_panel.IsInitialized()) { 
// Only acts when the footer panel has been initialized.
_panel.setVisible(Common.False);
 };
return "";
}
/** Forgets the search text, category and filter and stops the search-field timer. */
public String  _clearsearchstate() throws Exception{
_search = "";
_searchcategory = "";
_searchfilter = "";
_ctlg_search_mode = Common.False;
// The timer and field are touched only if they were built, since the field exists only when
// _hassearch is true.
if (_timersearch.IsInitialized()) { 
_timersearch.setEnabled(Common.False);
 };
if (_edtsearchfield.IsInitialized()) { 
_edtsearchfield.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/** No connection for the logout: the user stays logged in. */
public String  _cancellogout() throws Exception{
isLoggingOut = Common.False;
// Clears the logging-out state, stops the timer, and tells the user the logout failed.
if (_logouttimer.IsInitialized()) { 
_logouttimer.setEnabled(Common.False);
 };
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations._gettext("msgLogoutError")),Common.False);
return "";
}
/**
 * Without a printer the sale is finished at once: its operation (the last one recorded) goes to
 * the send queue and is saved for the upload.
 */
public String  _finishwithoutprint() throws Exception{
datatypes._operation _operation = null;
// With no operation recorded nothing is queued.
if (programdata._operations == null || Common.Not(programdata._operations.IsInitialized()) || programdata._operations.getSize()==0) { 
return "";};
// The last recorded operation goes to the queue and sendOperation saves it.
_operation = (datatypes._operation)(programdata._operations.Get((int) (programdata._operations.getSize()-1)));
programdata.operationQueue.Add((Object)(_operation));
_sendoperation();
return "";
}
/**
 * Kitchen order on the other printers (more than one printer configured): a non-fiscal ticket with
 * the table and the items sent to the kitchen that were not printed before.
 */
public String  _sendtootherprinters() throws Exception{
datatypes._restable _table = null;
List _printed = null;
List _nowprinted = null;
printermain._tprnjobnonfiscalprinttext _job = null;
printermain._tprnjobnonfiscalopen _open = null;
int _i = 0;
boolean _newitems = false;
boolean _wasnonfiscal = false;
_table = _restaurantcart._get_table();
if (_table == null) { 
return "";};
_printed = new List();
_printed.Initialize();
// Items printed before for this table. An ordered item that IndexOf finds there is skipped.
if (_kitchenprinted.ContainsKey((Object)(_table.ID))) { 
_printed = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_kitchenprinted.Get((Object)(_table.ID))));
 };
_nowprinted = new List();
_nowprinted.Initialize();
final int limit1 = (int) (_table.orderedCartItems.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
datatypes._cartitem _item = (datatypes._cartitem)(_table.orderedCartItems.Get(_i));
_nowprinted.Add((Object)(_item));
if (_printed.IndexOf((Object)(_item))>=0) { 
continue;};
// The header (open job, title, table name and HH:MM) is queued only before the first new item, so
// no ticket starts when nothing is new.
if (Common.Not(_newitems)) { 
_open = new printermain._tprnjobnonfiscalopen();
_open.Initialize();
_printermainscreen._addjob((Object)(_open));
_job = new printermain._tprnjobnonfiscalprinttext();
_job.Initialize();
_job.Text = main._translations._gettext("strSendTokitchen")+"<Stretch>";
_printermainscreen._addjob((Object)(_job));
_job = new printermain._tprnjobnonfiscalprinttext();
_job.Initialize();
// Hour and minute padded to two digits, e.g. 9:05.
_job.Text = _restaurantcart._get_tablename()+"  "+Common.NumberFormat2(DateTime.GetHour(DateTime.getNow()),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(DateTime.getNow()),2,0,0,false);
_printermainscreen._addjob((Object)(_job));
_newitems = Common.True;
 };
_job = new printermain._tprnjobnonfiscalprinttext();
_job.Initialize();
// Quantity with up to three decimals, e.g. "2 x <name>" or "0.5 x <name>".
_job.Text = Common.NumberFormat2(_item.qtty,1,0,3,false)+" x "+_item.itemName;
_printermainscreen._addjob((Object)(_job));
for (int _c = 0; _c < _item.mComment.getSize(); _c++) { // the row's modifiers (item comments) under it
_job = new printermain._tprnjobnonfiscalprinttext(); _job.Initialize(); _job.Text = "  "+BA.ObjectToString(_item.mComment.GetValueAt(_c)); _printermainscreen._addjob((Object)(_job));
}
}
// The whole ordered list is remembered, so the next call prints only what was added since.
_kitchenprinted.Put((Object)(_table.ID),(Object)(_nowprinted.getObject()));
if (Common.Not(_newitems)) { 
return "";};
// Non-fiscal is forced on for this run and then restored.
_wasnonfiscal = programdata.nonfiscal;
programdata.nonfiscal = Common.True;
_printermainscreen._dojobs();
programdata.nonfiscal = _wasnonfiscal;
return "";
}
/**
 * VAT breakdown under the fiscal receipt's items: a title row, then one row per rate with the
 * net, the VAT and the amount (programdata._vatmap, filled by _pos_print).
 */
public String  _addfiscaltrailer() throws Exception{
printermain._tprnjobfiscalprinttext _job = null;
int _i = 0;
// Trailer amounts always use two decimals, whatever the price precision.
int _prs = 2;
if (programdata._vatmap._getsize()==0) { 
return "";};
_job = new printermain._tprnjobfiscalprinttext();
_job.Initialize();
// Title row: "%" then net, VAT and amount columns of width 9.
_job.Text = _formatreceiptline("%",_netlable,_vatlable,_amountlable,(int) (9));
_printermainscreen._addjob((Object)(_job));
final int limit1 = (int) (programdata._vatmap._getsize()-1);
for (_i = 0; _i <= limit1; _i++) {
datatypes._vatinfo _vatinfo = (datatypes._vatinfo)(programdata._vatmap._get(programdata._vatmap._getkeys().Get(_i)));
_job = new printermain._tprnjobfiscalprinttext();
_job.Initialize();
_job.Text = _formatreceiptline(_vatinfo.Percent+"%",Common.NumberFormat2(_vatinfo.Net,1,_prs,_prs,false),Common.NumberFormat2(_vatinfo.Vat,1,_prs,_prs,false),Common.NumberFormat2(_vatinfo.Amount,1,_prs,_prs,false),(int) (9));
_printermainscreen._addjob((Object)(_job));
}
return "";
}
/**
 * Non-fiscal mode: the sale prints as a text receipt (table header in table mode, one line per
 * item, the total) on the printers.
 */
public String  _printnonfiscal() throws Exception{
printermain._tprnjobnonfiscalprinttext _job = null;
List _items = null;
int _i = 0;
double _total = 0;
boolean _wasnonfiscal = false;
if (main._currentmode!=main._intmode_shop && main._currentmode!=main._intmode_ffood) { 
_items = _restaurantcart._getitems();
// In restaurant modes the table keeps the operation first; in table mode the table and operator
// header prints without the business line.
_updaterestaurantorder(Common.False);
if (programdata._tablemode) { 
printHeader(Common.False);
 };
 }else {
_items = _shoppingcart._getitems();
 };
final int limit1 = (int) (_items.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
datatypes._cartitem _cartitem = (datatypes._cartitem)(_items.Get(_i));
_job = new printermain._tprnjobnonfiscalprinttext();
_job.Initialize();
_job.Text = _cartitem.itemName;
_printermainscreen._addjob((Object)(_job));
_job = new printermain._tprnjobnonfiscalprinttext();
_job.Initialize();
// Row under each name: quantity, unit price and line total. For 2 items at 3.50 that is "2",
// "3.50" and "7.00".
_job.Text = _formatreceiptline("",Common.NumberFormat2(_cartitem.qtty,1,0,3,false),Common.NumberFormat2(pricemathfunctions._getunitprice(ba,_cartitem),1,2,2,false),Common.NumberFormat2(pricemathfunctions._getitemtotal(ba,_cartitem),1,2,2,false),(int) (9));
_printermainscreen._addjob((Object)(_job));
_total = _total+pricemathfunctions._getitemtotal(ba,_cartitem);
}
_job = new printermain._tprnjobnonfiscalprinttext();
_job.Initialize();
_job.Text = _amountlable+": "+Common.NumberFormat2(_total,1,2,2,false)+"<Stretch>";
_printermainscreen._addjob((Object)(_job));
_wasnonfiscal = programdata.nonfiscal;
programdata.nonfiscal = Common.True;
_printermainscreen._dojobs();
programdata.nonfiscal = _wasnonfiscal;
return "";
}
/**
 * The open table before it is paid: with _sendpending its unsent items go to the kitchen first;
 * the table keeps the operation and the UNP of the payment.
 */
public String  _updaterestaurantorder(boolean _sendpending) throws Exception{
datatypes._restable _table = null;
_table = _restaurantcart._get_table();
if (_table == null) { 
return "";};
// Unsent items are sent only when asked to.
if (_sendpending && _restaurantcart._pendingitems._getsize()>0) { 
_restaurantcart._sendrest_click();
 };
if (programdata._currentoperation != null) { 
_table.Operation = programdata._currentoperation;
 };
// The table keeps the current UNP, empty or not.
_table.TableUNP = programdata._currentunp;
return "";
}
/**
 * Shows the cart of the current mode again; with _resync the restaurant cart is filled again from
 * the open table first.
 */
public String  _refreshorder(boolean _resync) throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) { 
if (_restaurantcart.IsInitialized()) { 
// With _resync the restaurant cart syncs from the open table; without it the rows are only
// recalculated.
if (_resync) { 
_restaurantcart._sync();
 }else {
_restaurantcart._calculaterows();
 };
 };
 }else {
if (_shoppingcart.IsInitialized()) { 
_shoppingcart._updatetotal();
 };
 };
return "";
}
/**
 * Manual network check: a new session key is asked for (GenerateMD5Key_Finish then restarts the
 * save and verify services).
 */
public String  _resyncserver() throws Exception{
// before the login (no session key yet) and in demo mode there is no session to renew
if (programdata._demomode || programdata._md5key == null || programdata._md5key.equals("")) { 
return "";};
// The refresh choice makes GenerateMD5Key_Finish restart the save and verify services.
_md5_choice = _md5_refresh;
Common.CallSubNew2(ba,dataloadservicemicrobg.getObject(),"Generate_MD5Key",this);
return "";
}
/** The refresh (polling) timer counts its interval again from now. */
public String  _restartpolling() throws Exception{
if (_refreshtimer.IsInitialized()) { 
_refreshtimer.setEnabled(Common.False);
_refreshtimer.setEnabled(Common.True);
 };
return "";
}
/** The base items of the extra-functions menu (before the restaurant-only buttons). */
public String  _preparebuttons() throws Exception{
// The base items come before _initbuttons adds the restaurant-only buttons.
setupMenuItems();
return "";
}
/** The footer: function buttons page, payment button pages, then the extra-functions menu. */
public String  _setupbuttons() throws Exception{
// Payment pages are built before the function page, so that page comes after them in the pager.
_build_paymentbuttons();
_build_functionbuttons();
_initbuttons();
_footer_visibilityrefresh();
return "";
}
/** Restaurant and cafe: the screen starts on the table plan. */
public String  _initrestaurantmode() throws Exception{
// Screen id, aliases and table mode are set before the tables are built and shown.
main._screen_id = main._screen_restmain;
main._syncscreenaliases();
programdata._tablemode = Common.False;
_buildtables();
_showtables();
return "";
}
/**
 * Gives the footer's children their bounds: the footer fills the divider, the pager fills it above the
 * animated pager's strip; the search and category panels keep their zero size until something fills them.
 */
public String  _equalize_footerui() throws Exception{
int _w = 0;
int _h = 0;
_w = _pnldividerleft.getWidth();
// The pager's height leaves room for the animated page strip at the bottom.
_h = (int) (_pnldividerleft.getHeight()-uisizes.cornerRadius);
_footerpanel.SetLayout((int) (0),(int) (0),_pnldividerleft.getWidth(),_pnldividerleft.getHeight());
_pager.SetLayout((int) (0),(int) (0),_w,_h);
return "";
}
/** After the item pages are built: the footer stays in front and shows what fits the screen. */
public String buildBottomSection() throws Exception {
if (_pnldividerleft.IsInitialized()) { 
// Runs only when the footer strip exists.
_pnldividerleft.BringToFront();
 };
_footer_visibilityrefresh();
return "";
}
/** Closes what the button opened: its normal colour comes back and the popup panel is hidden. */
public String closeDialog(anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception {
if (_btn.IsInitialized()) { 
// The button returns to the normal group colour.
_btn.setColor(programdata._color_button_groups);
 };
_hidepopuppanel();
return "";
}
/** The counters read from CountersMap.dat become the printer counters (and are logged on demand). */
public String refreshCounters() throws Exception {
int _i = 0;
// Skipped when countersMap is the same object as the printer counters.
if (programdata.countersMap != null && programdata.countersMap != programdata._printercounters) { 
final int limit1 = (int) (programdata.countersMap._getsize()-1);
for (_i = 0; _i <= limit1; _i++) {
Object _key = programdata.countersMap._getkeys().Get(_i);
programdata._printercounters._put(_key,programdata.countersMap._get(_key));
}
 };
// The counters are logged only when counter logging is on.
if (programdata._logcounters==programdata._n18_yes) { 
_logprintercounters();
 };
return "";
}
/** The input popup with a text already filled in (e.g. the table name). */
public String showInputDialog(String _text,String _title,String _eventname) throws Exception {
// The title also serves as the hint. The text is set after the popup is built, so it replaces the
// empty field.
_showinputpopup(_title,_title,_eventname);
_inputpopup._inputedit.setText(BA.ObjectToCharSequence(_text));
return "";
}
/** Totals of the cart of the current mode, before the payment keyboard opens. */
public String refreshCart() throws Exception {
_refreshorder(Common.False);
return "";
}
/** The item pages again, after the holder's layout changed (settings). */
public String refreshPage() throws Exception {
_itemsholder._setuppager();
_footer_visibilityrefresh();
return "";
}
/** The company name in the header's subtitle. */
public String applyCompanyName(String _shown,String _companyname) throws Exception {
if (_companyname == null) { 
// Null becomes empty. The label is written only when its text differs, and the subtitle always.
_companyname = "";};
if (Common.Not(_companyname.equals(_shown))) { 
companyNameLabel.setText(BA.ObjectToCharSequence(_companyname));
 };
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setText(BA.ObjectToCharSequence(_companyname));
 };
return "";
}
/** The group list item: the same panel as a group button (_filllist). */
public PanelWrapper _createlistitem(String _grcode,String _grname,int _maxw,int _maxh) throws Exception{
return _creategrouppanel(_grcode,_grname,_maxw,_maxh);
}
/** After the server logged the session out: back to the login screen (or a restart). */
public String  _afterlogout() throws Exception{
isLoggingOut = Common.False;
programdata._loginready = Common.False;
Common.ProgressDialogHide();
_logout();
return "";
}
/**
 * Logout pressed on an open table: a table with items not sent to the kitchen keeps the user on
 * it; otherwise the table plan comes back.
 */
public String  _checksession() throws Exception{
// Unsent items keep the user on the table with a warning; otherwise the table plan comes back.
if (_restaurantcart._pendingitems._getsize()>0) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgNotOrdered")),BA.ObjectToCharSequence(main._translations._gettext("lblWarning")),ba);
return "";
 };
_operations();
return "";
}
/** Closes the popup and the item comments before another panel opens. */
public String  _close_openpanels() throws Exception{
_hidepopuppanel();
if (_item_com.IsInitialized()) { 
Common.CallSubNew(ba,main.getObject(),"Hide_ItemComments");
 };
return "";
}
/** The operation of an order (menuOrder): the cart as an operation. */
public datatypes._operation  _createoperation() throws Exception{
return _getcurrentoperation();
}
/**
 * Items that may be shown: deleted ones are left out, and with a search filter only the names
 * that contain it.
 */
public List  _filteritems(List _items) throws Exception{
List _res = null;
int _i = 0;
String _filter = "";
_res = new List();
_res.Initialize();
if (_items == null || Common.Not(_items.IsInitialized())) { 
return _res;};
// The filter is matched without regard to case: "cola" keeps "Coca-Cola". Entries that are not
// items, and deleted items, are always left out.
_filter = _searchfilter.toLowerCase();
final int limit1 = (int) (_items.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
Object _o = _items.Get(_i);
if (Common.Not(_o instanceof datatypes._item)) { 
continue;};
datatypes._item _it = (datatypes._item)(_o);
if (_it.Deleted==1) { 
continue;};
// With a filter set, an item without a name is left out.
if (_filter.length()>0 && (_it.itemName == null || _it.itemName.toLowerCase().contains(_filter)==Common.False)) { 
continue;};
_res.Add(_o);
}
return _res;
}
/** After the printer counters were synchronised with the server. */
public String  _finishcounters() throws Exception{
if (programdata._logcounters==programdata._n18_yes) { 
Common.LogImpl("51900600","Counters after sync",0);
_logprintercounters();
 };
return "";
}
/** Every item of the catalogue in the item pages ("all groups"). */
public String  _refreshitems() throws Exception{
_itemsholder._setitem_list(_filteritems(programdata._items._getvalues()));
return "";
}
/** After a saveOperation attempt: the cart and the labels again. */
public String  _reloadscreen() throws Exception{
_refreshorder(Common.True);
_refreshscreen();
return "";
}
/** The footer and the item pages back on their first page. */
public String  _reset_pageview() throws Exception{
if (_pager.IsInitialized()) { 
_footer_gotopage((int) (0));
 };
if (_itemsholder.IsInitialized()) { 
_itemsholder._firstpage_click();
 };
return "";
}
/**
 * Writes the operation XML to <name>.xml in the operations folder that datasaveservicemicrobg
 * uploads from; the XML is kept as operationData.
 */
public String  _save_operationtofile(String _xml,String _filename) throws Exception{
operationData = _xml;
// The file is named after the operation and goes into the folder the save service uploads from.
Common.File.WriteString(main._operationsfolder(),_filename+".xml",_xml);
return "";
}
/** The pressed group becomes the selected one (its tag in overlayPanel) and is highlighted. */
public String  _selectgroup(anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception{
if (Common.Not(_overlaypanel.IsInitialized())) { 
_overlaypanel.Initialize(ba,"");
 };
// The tag and caption of the pressed group become the selection. The previous highlight returns to
// the normal colours.
_overlaypanel.setTag(_btn.getTag());
programdata._selectedgroupname = _btn.getText();
if (_overlay_button.IsInitialized()) { 
_overlay_button.setColor(programdata._color_button_groups);
_overlay_button.setTextColor(programdata._color_button_text);
 };
_btn.setTextColor((int)(BA.ObjectToNumber(uisizes._groupcolor_normal)));
_btn.setColor((int)(BA.ObjectToNumber(uisizes._groupcolor_pressed)));
_overlay_button = _btn;
return "";
}
/** The totals of the cart of the current mode. */
public String  _show_totals() throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) { 
// Each cart is touched only if it was built for the current mode.
if (_restaurantcart.IsInitialized()) { 
_restaurantcart._calculaterows();
 };
 }else {
if (_shoppingcart.IsInitialized()) { 
_shoppingcart._showfinalprice();
 };
 };
return "";
}
/** After an order was recorded: the cart and the view again. */
public String  _updateview() throws Exception{
_refreshorder(Common.True);
_interface_refresh();
_footer_visibilityrefresh();
return "";
}
/** After an operation went to its file: the next one starts as a sale with no amounts or customer. */
public String resetOperationState() throws Exception {
programdata._amount = 0;
programdata._amountvat = 0;
programdata._amountwithvat = 0;
programdata._keyboard_payment_amount = 0;
programdata._customerinfo = "";
programdata._clientidentifier = "";
// Both type fields are set back to sale.
programdata._opertype = programdata._opertype_sale;
programdata._operationtype = programdata._opertype_sale;
programdata._keepordernumber = Common.False;
return "";
}
/** Logout while the program is started: the activity starts again. */
public String restartProgram() throws Exception {
// main restarts the activity after the current event.
Common.CallSubDelayed(ba,main.getObject(),"Restart_Activity");
return "";
}
/**
 * The location (store object) becomes the selected one: o is its key in programdata._storeobjects
 * (or its position in the list). Written to usersObj.config, then the price group follows it.
 */
public static class ResumableSub_save_Obj extends BA.ResumableSub {
/**
 * Picks the location from o, which may be a store key or a store position.
 */
public ResumableSub_save_Obj(valnovio.AxisCloud.posscreen parent,Object _o) {
this.parent = parent;
this._o = _o;
}
valnovio.AxisCloud.posscreen parent;
Object _o;
Object _key = null;
datatypes._storeobject _store = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_store = null;
_key = null;
if (_o != null) { 
// Resolution order: o itself as a key, then its number as a key, then its number as a position.
// With five stores, "2" that is not a key picks the third key.
if (programdata._storeobjects._containskey(_o)) { 
_key = _o;
 }else if (Common.IsNumber(BA.ObjectToString(_o))) { 
int _n = (int) (BA.ObjectToNumber(_o));
if (programdata._storeobjects._containskey((Object)(_n))) { 
_key = (Object)(_n);
 }else if (_n>=0 && _n<programdata._storeobjects._getsize()) { 
_key = programdata._storeobjects._getkeys().Get(_n);
 };
 };
 };
if (_key != null) { 
_store = (datatypes._storeobject)(programdata._storeobjects._get(_key));
 };
if (true) break;

case 1:
this.state = 3;
// Nothing resolved: the input is logged and the sub ends without changing the selection.
if (_store == null) { 
this.state = 2;
}if (true) break;

case 2:
this.state = -1;
Common.LogImpl("51572900","No location for: "+BA.ObjectToString(_o),0);
if (true) return;

case 3:
this.state = 4;
programdata._objectid = _store.ID;
programdata.objectId = _store.ID;
programdata._selectedstore = _store.ID;
programdata._storekey = _key;
parent._storedata = _store;
// The resolved key is saved, not the argument as given.
parent._write_objectid(_key);
parent._refreshscreen();
// one pass of the message loop so the labels show before the prices are worked out again
Common.Sleep(ba,this,0);
this.state = 4;
return;

case 4:
this.state = -1;
// Only a changed price group reprices the cart and the tiles.
if (parent._check_selectedpricegroup()) { 
parent._calculate_cartitemsdifpricegroup();
parent._recalculate_itemstilesprices();
 };
if (true) break;
            }
        }
    }
}

// ---------------------------------------------------------------------------------------------
// Subs other modules call on the screen by name.
// ---------------------------------------------------------------------------------------------

/** Extra-functions menu "menuComment": the comment of the sale in the input popup. */
public String  _menucomment_click() throws Exception{
// Stops the search timer so the popup keeps focus. PopupForComment_OK stores a non-blank entry.
_stop_searchtimer();
showInputDialog(programdata.commentText,main._translations._gettext("lblComment"),"PopupForComment");
return "";
}
/** Extra-functions menu "menuPhone": the keyboard for the customer's phone (KeyboardAcceptClick_PartnerPhone). */
public String  _menuphone_click() throws Exception{
_footer_gotoinitialpage();
// After this event main shows the phone keyboard; KeyboardAcceptClick_PartnerPhone stores the
// entry as the client identifier.
Common.CallSubDelayed2(ba,main.getObject(),"show_KeyboardForPartnerPhone",this);
return "";
}
/** Extra-functions menu "menuVat": the keyboard for the customer's VAT code (KeyboardAcceptClick_VATCODE). */
public String  _menuvat_click() throws Exception{
_footer_gotoinitialpage();
// After this event main shows the VAT code keyboard; the entry comes back through
// KeyboardAcceptClick_VATCODE.
Common.CallSubDelayed2(ba,main.getObject(),"show_KeyboardForVATCode",this);
return "";
}
}
