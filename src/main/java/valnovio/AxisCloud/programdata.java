/*
 * Holds the point-of-sale program's process-wide state as static fields. That state covers the
 * server address and session keys, the loaded company, user, partners, stores, catalogue and cart
 * maps, theme colours and screen sizes, and the subs here fill and reset it. _process_globals sets
 * defaults and ends with _process_globals_more, which builds the keyed _store maps and points the
 * many alias fields at them. _initialize must come after that, because it initialises those same
 * objects, reads the saved token and the screen size, and merges the character tables.
 * _initialize, _screen_size, _resetstate, _setcompany, _setcurrentuser, initSession and
 * prepareConfig each end with _syncaliases, which re-points object aliases and re-copies
 * plain-value aliases so every spelling shows the current data. _setcompany and _setcurrentuser
 * publish parsed server records, while initSession and _resetstate clear session and licence
 * state.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;

import com.rootsoft.oslibrary.OSLibrary;

import flm.b4a.animationplus.AnimationPlusWrapper;

import wifi.MLwifi;

/**
 * Static members hold all the data the subs here use; mostCurrent is the single instance, created
 * when the class loads.
 */
public class programdata {
    private static programdata mostCurrent = new programdata();
    public static String _serveraddress = "";
    public static String _serverbase = "";
    public static String _serverkey = "";
    public static String _loggedusername = "";
    public static String _loggeduserpassword = "";
    public static String _apitoken = "";
    public static String _thumbspath = "";
    public static String _tokenvalue = "";
    public static String _tokensecret = "";
    public static String _licensekey = "";
    /**
     * Created in _process_globals and re-initialised by _initialize and _resetstate; _syncaliases
     * makes _lastoperation and _currentdocument the same object.
     */
    public static datatypes._operation _currentoperation = null;
    public static int _serverport = 0;
    public static String _str_missing_image = "";
    public static boolean _enablecache = false;
    public static boolean _offlinemode = false;
    public static boolean _syncenabled = false;
    public static boolean _showhints = false;
    public static int _maxretries = 0;
    public static int _tile_small = 0;
    public static int _tile_large = 0;
    public static int _textsize_extralarge = 0;
    public static int _textsize_large = 0;
    public static int _textsize_small = 0;
    public static int _textsize_huge = 0;
    public static int _color_label_first = 0;
    public static int _color_label_second = 0;
    public static int _color_separator = 0;
    public static int _color_panel_up = 0;
    public static int _color_panel_down = 0;
    public static int _color_panel_outline = 0;
    public static int _color_spinner_text = 0;
    public static int _color_spinner_background = 0;
    public static int _color_outliner_field = 0;
    public static int _color_field_hint = 0;
    public static int _color_button_text = 0;
    public static int _color_button_normal = 0;
    public static int _color_button_pressed = 0;
    public static int _color_button_disabled = 0;
    public static int _color_button_inverted = 0;
    public static int _color_button_payment = 0;
    public static int _color_button_payment_pressed = 0;
    public static int _color_button_groups = 0;
    public static int _color_field_keyboard_normal = 0;
    public static int _color_field_keyboard_edit = 0;
    public static int _color_field_keyboard_active = 0;
    public static int _color_cart_final_price = 0;
    public static int _color_panel_slide_base = 0;
    public static int _color_panel_slide_outline = 0;
    public static int _color_label_settings = 0;
    public static int _color_table_occupied = 0;
    public static int _color_tablereserved = 0;
    public static int _color_uiholder_left = 0;
    public static int _color_uiholder_right = 0;
    public static int _color_uigroup_scroller = 0;
    public static int _color_header = 0;
    public static int _color_headersecundo = 0;
    public static int _color_button_pressedheadersecundo = 0;
    public static int _color_button_color_label_pressedheadersecundo = 0;
    public static int _color_footer = 0;
    public static int _color_button_dark_red = 0;
    public static int _color_button_disabled_red = 0;
    public static int _color_table_empty = 0;
    public static int _color_initset_base = 0;
    public static int _color_initset_menu = 0;
    public static int _color_lightgray = 0;
    public static int _color_button_normal_green = 0;
    public static int _color_butoon_pressed_green = 0;
    public static int _color_button_disabled_green = 0;
    public static int _color_button_header_green = 0;
    public static int _color_table_occupied_green = 0;
    public static int _color_tablereserved_green = 0;
    public static int _color_button_normal_orange = 0;
    public static int _color_butoon_pressed_orange = 0;
    public static int _color_button_disabled_orange = 0;
    public static int _color_button_header_orange = 0;
    public static int _color_table_occupied_orange = 0;
    public static int _color_tablereserved_orange = 0;
    public static int _button_rounding = 0;
    public static b4xorderedmap _cartitems = null;
    public static b4xorderedmap _cartgroups = null;
    public static b4xorderedmap _ordereditems = null;
    public static b4xorderedmap _printermap = null;
    public static int _selectedgroupindex = 0;
    public static String _selectedgroupname = "";
    public static boolean _isloggedin = false;
    public static datatypes._currentuser _currentuser = null;
    public static boolean _isuserset = false;
    public static String _userrole = "";
    public static boolean _companyloaded = false;
    public static datatypes._company _company = null;
    public static boolean _iscompanyset = false;
    public static b4xorderedmap _paymentsmap = null;
    public static boolean _cartlocked = false;
    public static String _cartcomment = "";
    public static b4xorderedmap _itemgroupsmap = null;
    public static boolean _hascartdiscount = false;
    public static String _cartdiscounttext = "";
    /**
     * Created as a plain ordered map in _process_globals, then replaced by the _items store in
     * _process_globals_more, so _logloadeddata and _resetstate work on the store; _partnersmap,
     * _objectsmap, _itemgroupsmap and _paymentsmap are replaced the same way.
     */
    public static b4xorderedmap _itemsmap = null;
    public static b4xorderedmap _paymentmethods = null;
    public static boolean _ispaymentselected = false;
    public static String _paymenttitle = "";
    public static Map _settingsmap = null;
    public static b4xorderedmap _objectsmap = null;
    public static boolean _printerenabled = false;
    public static String _printername = "";
    public static int _printerindex = 0;
    public static b4xorderedmap _partnersmap = null;
    public static b4xorderedmap _discountmap = null;
    public static b4xorderedmap _itemprices = null;
    public static b4xorderedmap _itemquantities = null;
    public static boolean _issearching = false;
    public static String _searchtext = "";
    public static int _searchindex = 0;
    public static String _lastordernumber = "";
    public static double _balance = 0.0;
    public static String _currencyname = "";
    public static datatypes._partner _partner = null;
    public static boolean _ispartnerset = false;
    public static int _partnerindex = 0;
    public static String _str_final_price = "";
    public static String _str_final_price_currency = "";
    public static double _totalamount = 0.0;
    public static double _discountamount = 0.0;
    public static double _taxamount = 0.0;
    public static int _payment_cash = 0;
    public static int _payment_bank = 0;
    public static int _payment_card = 0;
    public static int _payment_taln = 0;
    public static int _pagecount = 0;
    public static int _pageindex = 0;
    public static boolean _ispageloaded = false;
    public static boolean _ispagedirty = false;
    public static int _page_x_elements = 0;
    public static int _page_y_elements = 0;
    public static datatypes._operation _pendingoperation = null;
    public static String _currentadpage = "";
    public static String _working_dir_path = "";
    public static String _working_dir_name = "";
    public static String _timeout_dir_name = "";
    public static String _failed_dir_name = "";
    public static String _logfiles_folder = "";
    public static boolean _isadpagepressed = false;
    public static boolean _isonline = false;
    public static boolean _issyncing = false;
    public static boolean _isuploading = false;
    public static boolean _isdownloading = false;
    public static String _lastsynctime = "";
    public static int _retrycount = 0;
    public static double _change_sum = 0.0;
    public static int _first_payment = 0;
    public static double _keyboard_payment_amount = 0.0;
    public static int _keyboardmode = 0;
    public static int _nextretryinterval = 0;
    public static int _currentretrycount = 0;
    public static int _keyboardmaxlength = 0;
    public static int _keyboardminlength = 0;
    /**
     * Created in _process_globals but usable only after _initialize calls its Initialize;
     * _screen_size reads the display through it, so it must run after that.
     */
    public static OSLibrary _oslibrary = null;
    public static int _screenwidth = 0;
    public static int _screenheight = 0;
    public static int _screendensity = 0;
    public static int _buttontextsize = 0;
    public static double _screendiagonal = 0.0;
    public static double _displaydiagonalinches = 0.0;
    public static int _dpi = 0;
    public static int _uiscale = 0;
    public static int _buttonheight = 0;
    public static int _button_height_small = 0;
    public static int _button_height_normal = 0;
    public static int _button_height_large = 0;
    public static boolean _isdisplaysmallscreen = false;
    public static boolean _isdisplaynormalscreen = false;
    public static int _theme_default = 0;
    public static int _theme_dark = 0;
    public static int _theme_red = 0;
    public static int _theme_green = 0;
    public static int _theme_orange = 0;
    public static int _theme_blue = 0;
    public static int _uni_pixels = 0;
    public static int _padding_plus_x2 = 0;
    public static int _padding_minus_x2 = 0;
    public static int _tag_editprice = 0;
    public static int _tag_editquantity = 0;
    public static int _tag_editdiscount = 0;
    public static int _n18_na = 0;
    public static int _n18_no = 0;
    public static int _n18_yes = 0;
    public static int _currentordercode = 0;
    public static boolean _dualshimpay = false;
    public static int _dualshimprint = 0;
    public static int _op_print_send = 0;
    public static int _op_send_print = 0;
    public static int _report_type_total = 0;
    public static int _report_type_log = 0;
    public static int _report_type_products = 0;
    public static int _report_type_products_pack = 0;
    public static boolean _mainreportsblocked = false;
    public static String _iniqrcode = "";
    public static int _connection_type = 0;
    public static int _connection_microbg = 0;
    public static int _connection_neo = 0;
    public static String _connectionjson = "";
    public static boolean _reinitiatemicrobgconnection = false;
    public static b4xorderedmap _savedtransactions = null;
    public static int _settings_refresh_hour = 0;
    public static int _settings_next_refresh = 0;
    public static Map _uppercaseletters = null;
    public static Map _lowercaseletters = null;
    public static int _rotationoffset = 0;
    public static int _rotationangle = 0;
    /**
     * Initialised in _initialize with the event prefix tiRotator and an interval of
     * _rotatorinterval milliseconds.
     */
    public static Timer _tirotator = null;
    public static int _rotatorinterval = 0;
    public static int _rotatorsteps = 0;
    public static String _op_currentstartdate = "";
    public static boolean _healthchecktimerheartbeat = false;
    public static int _cred_card_emv_request_status_error = 0;
    public static int _cred_card_emv_request_status_success = 0;
    public static int _cred_card_emv_request_status_timeout = 0;
    public static String _neoprintsuccessful = "";
    public static String _neoprintfailed = "";
    public static String _neoprintreasonno = "";
    public static int _acceptcardpaymettimer = 0;
    public static int _myfdbgcolor = 0;
    public static String _wifissid = "";
    public static boolean _wificonnected = false;
    public static MLwifi _wifi = null;
    public static boolean _myconnected = false;
    public static StringBuilderWrapper _pingstdout = null;
    public static StringBuilderWrapper _pingstderr = null;
    public static Phone _phobj = null;
    public static String _maindomain = "";
    public static int _activate_context_menu = 0;
    public static int _activate_context_menu_x = 0;
    public static int _activate_context_menu_y = 0;
    public static int _activate_context_menu_mode = 0;
    public static int _activate_context_menu_disabled = 0;
    public static int _activate_context_menu_check = 0;
    public static double _oldapplastrun = 0.0;
    public static datatypes._orderscounter _orderscounter = null;
    public static b4xorderedmap _orderpayments = null;
    public static boolean _trytocachenewtext = false;
    public static String _newtextforcache = "";
    public static int _text_focus = 0;
    public static int _texteditor_search = 0;
    public static int _texteditor_custom = 0;
    public static int _op_acceptpayment = 0;
    public static int _op_printfiscalreceipt = 0;
    public static int _op_printreceipt = 0;
    public static boolean _emvbuttonsblocked = false;
    public static int _longpress = 0;
    public static String _longclicktext = "";
    public static int _display_numbers_per_page = 0;
    public static int _receiptdetailselectedline = 0;
    public static boolean _iskeyboard3visible = false;
    public static boolean _iscommentsvisible = false;
    public static boolean _ispaymentsvisible = false;
    public static String _paymentfunction = "";
    public static boolean _isprintenabled = false;
    public static b4xorderedmap _productpagemap = null;
    public static int _productfilterindex = 0;
    public static List _itemgroups = null;
    public static int _currentitemgroupindex = 0;
    public static int _functionpage_last = 0;
    public static int _functionpage_first = 0;
    public static boolean _enterpinbuttondisabled = false;
    public static String _legacyaccountid = "";
    public static String _legacyaccountname = "";
    public static String _neo_inistring = "";
    public static int _col = 0;
    public static int _row = 0;
    public static String _neo_paymentamount = "";
    public static String _neo_paymentamountcurrency = "";
    public static int _neo_insertcardforpaymentident = 0;
    public static int _neo_timecardforpaymentident = 0;
    /**
     * Scratch map between _load_comments, which fills it from one cart item's comments, and
     * _allienmap_insert, which copies it out; _syncaliases makes it the same object as
     * _modifierstore.
     */
    public static Map _allienkeyvalue = null;
    public static int _morionprintslipcount = 0;
    public static int _morionerrorcode = 0;
    public static int _morionretrycount = 0;
    public static int _morionresultcode = 0;
    /**
     * Map saved to and restored from EnabledPrinters.config in main's directory by the three
     * _enabledprintersmap_ subs.
     */
    public static Map _enabledprintersmap = null;
    /**
     * Set to true by both refreshCache subs and by _checkmemory right after they clear tile or
     * photo caches.
     */
    public static boolean _cachedpagesneedtorefresh = false;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public static helpers _helpers = null;   // static: photosdownloadservicemicrobg calls programdata._helpers._cachephoto
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    // Static: callers read programdata._settings.PricePercision/QntPercision/LastFinishedOrder (see settings)
    public static settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;


    // ------------------------------------------------------------------------------------------
    // Members the other modules use (filled in from their callers). Where one thing goes by several
    // names, one member is the real one and the other spellings are the same object (set in
    // _process_globals_more / _syncaliases) or, for plain values, copies that _syncaliases refreshes.
    // ------------------------------------------------------------------------------------------

    // --- Cloud server. The compiled-in address is hidden (decodeString gives ""), so the address
    // comes from the system property "serverUrl" (default http://127.0.0.1:8080/, this machine).
    // The script path is hidden too: requests go to the base URL itself (path "").
    public static final String SERVER_URL_PROPERTY = "serverUrl";
    /**
     * Used by _cloudserverurl when the system property is missing or blank.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";
    public static String _baseurl = "";          // real: base URL of the cloud (ends with "/")
    public static String _serverurl = "";        // = _baseurl
    public static String baseUrl = "";           // = _baseurl; loginscreen sets it (NEO server or defaultServiceUrl)
    public static String defaultServiceUrl = ""; // the cloud (Micro.BG) URL = the setting
    public static String serverAddress = "";     // NEO server host[:port] typed at login; "" = the cloud
    public static String defaultPort = "";       // port used when serverAddress has none (the setting's port)
    public static String _serverpath = "";       // real: script path (hidden, so "")
    public static String _apipath = "";          // = _serverpath
    public static String _scriptpath = "";       // = _serverpath
    public static String actionPath = "";        // = _serverpath
    public static boolean _connected_server = false;
    public static int _activeconnection = 0, _defaultconnection = 0;
    public static String websiteUrl = "";        // the maker's site (hidden): the cloud base URL
    public static String adminEmail = null;      // hidden (never decoded): no address, so it matches no login
    public static boolean skipValidation = false;

    // --- Session: credentials, token, request key. Real: _username/_password (saved login),
    // _md5key (request key, set by dataloadservicemicrobg), _tokenid (request Id), _authtoken.
    public static String _username = "", _password = "";
    public static String savedUser = "", savedPassword = "";      // the credentials typed at login
    public static boolean sameCredentials = false, rememberMe = false;
    public static int rememberDefault = 0;   // box style of the login screen's remember checkbox
    public static boolean _rememberlogin = false, _regularlogin = false;
    public static String _savedmail = "", _savedpassword = "", _demousername = "Demo";   // the demo account loginscreen knows by name (_username_textchanged)
    public static int _loginattempts = 0, _presscount = 0;
    public static boolean _loginready = false, loggedIn = false, isStarted = false;
    public static boolean _selectedindex = false;
    public static String _md5key = "";
    public static String _apikey = "", sessionKey = "", accessKey = "";   // = _md5key
    public static String _tokenid = "";
    public static String _operationid = "", operationId = "", DeviceId = ""; // = _tokenid
    public static String _authtoken = "";
    public static String _tokencache = "", _neocachedefault = "";
    public static boolean _neocacheenabled = false, _usedcache = false;
    /**
     * All of these are overwritten with _serverport in _process_globals_more; the initializers
     * only matter before that runs.
     */
    public static int _tokenslot = 6380, _counter = 6380, _encryptionkey = 6380;   // file keys (= _serverport)
    public static int settingsKey = 6380, settingsVersion = 6380, sessionId = 6380, usersObjId = 6380, _filepassword = 6380;
    public static String settingsName = "", settingsname = "";
    public static String _statustext = "";
    public static int _animationstate = 0;
    public static String _loadedvalue = "";
    public static int _loadcount = 0;
    public static String _neoprefix = "NEO_";

    // --- Licence. Real: _licenseinfo (the company record the server sent; ValidUsers, CurrentUsers,
    // Expired, CountryCode). It starts as "expired / no users" so nothing passes before the server's
    // company info is published with _setcompany; isLicensed is derived from it there.
    public static datatypes._company _licenseinfo = null;
    /**
     * Only _setcompany can make it true; _process_globals_more, _resetstate and initSession all
     * set it false.
     */
    public static boolean isLicensed = false;
    public static boolean _demomode = false, _isdemo = false, demoMode = false;   // real: _demomode
    public static boolean _companyflag = false;
    public static int _companyn18 = 0;
    public static int _printsendflag = 0;

    // --- Company views. Real: _company. Other spellings are the same object (see _syncaliases).
    public static datatypes._company _appsettings = null, settings = null, _priceformat = null, _versionmodule = null,
            priceSettings = null, _defcurrency = null, _formats = null, quantityInfo = null, _currentcompany = null,
            _currentcountry = null;

    // --- Current user. Real: currentUser (currentuserparser publishes it); _currentuser and the
    // other spellings are the same object.
    public static datatypes._currentuser currentUser = null, _user = null, dataUser = null, currentOperator = null,
            _details = null, _currentprofile = null, deviceInfo = null, _currentdata = null, _profile = null;
    public static boolean currentUserLoaded = false;
    public static String userRole = "";                       // ROLE_ADMIN / ROLE_USER
    public static final String ROLE_ADMIN = "admin", ROLE_USER = "user";

    // --- Partners and stores (objects). Real: _partnersmap / _objectsmap, wrapped by stores that
    // the parsers and screens use under several names.
    public static _store _partners = null, partners = null, partnerStore = null, _partnercache = null;
    public static _store _partnersbybulstat = null, _partnersbycardnumber = null, _partnersbyphone = null;
    public static _store _stores = null, stores = null, _storeobjects = null, _storecache = null;
    public static anywheresoftware.b4a.objects.collections.List _partnerlist = null, _storelist = null;
    public static int _selectedpartner = 0, _selectedstore = 0, _selectedpartnerid = 0;
    public static Object _partnerkey = "", _storekey = "";
    public static datatypes._partner companyInfo = null;       // = _partner (the selected partner)
    public static int companyId = 0, objectId = 0, _objectid = 0, _partnerid = 0, _pricegroup = 1, _priceindex = 0,
            _activepricegroup = 0;
    public static String partnerCode = "", pendingPartner = "", _clientidentifier = "", _customerinfo = "", partnerInfo = "";
    public static double discount = 0, _discount = 0, _defaultdiscount = 0, _discountvalue = 0;
    public static boolean _applydiscount = false;

    // --- Catalogue. Real: _itemsmap (ID -> datatypes._item) behind one store.
    public static _store _items = null, items = null, _catalog = null, _itemcatalog = null, _itemscache = null;
    public static _store _grouplist = null, groupnames = null;
    public static _barcodehelpertype _barcodehelper = null;
    public static String _itemname = "";
    public static double _selectedprice = 0;

    // --- Item tiles and photos. Real: _phototilecache (photo name -> itemtile), _tilecache
    // (table ID -> tile), _photobitmapcache (photo name -> Bitmap).
    public static _store _phototilecache = null, _itemtiles = null, itemTiles = null, _tilemanager = null;
    public static _store _tilecache = null, tileLookup = null;
    public static _store _photobitmapcache = null, _photostore = null;
    public static boolean _useassets = false, _pageloadrunning = false, _isbuilding = false, isBuilding = false;
    public static boolean _memorycheckenabled = false, _fastmodeenabled = false;
    public static _memorymonitortype _memorymonitor = null;
    public static _layoutinfotype _layoutinfo = null;
    public static _cachetype cache = null;
    public static Object selectedTileId = "";

    // --- Cart and totals
    public static double _total = 0, grandtotal = 0, subtotal = 0, totaldiscount = 0, finalPrice = 0, _total_amount = 0;
    public static double _amount = 0, _amountvat = 0, _amountwithvat = 0, _cartsum = 0, _pendingamount = 0, _pending_amount = 0,
            _paymentamount = 0;
    public static int _kitchensum = 0, _cartcount = 0, _cart_count = 0, _cartitemcount = 0, cartItemCount = 0;
    public static int _lastrowindex = 0, selectedrow = 0, _currentrow = 0, _rowbase = 0, _lastrow = 0, _removedrow = 0,
            _itemcount = 0, _tablerowcount = 0, selectedRowIndex = -1, selectedCellIndex = 0;
    public static Object currentRowIndex = null;
    public static _store cartindex = null;
    public static boolean _confirmclear = true, clearCartOnly = false, _debug = false;
    public static String commentText = "", _pendingtext = "";
    public static Map _modifierstore = null, _modifiermap = null, _programsettings = null, modifierLabels = null, _data = null;
    public static int _panelmargin = 0;

    // --- Operations, documents, counters
    public static datatypes._operation _lastoperation = null, _currentdocument = null;
    public static List _operations = null, _defaultoperations = null, _pendingoperations = null, operationQueue = null;
    public static String _dealconditions = "", PaymentData = "", printResult = "", paymentMessage = "";
    public static int _defaultpaymenttypeid = 0, _paymentid = 0, paymentId = 0, _preferedpaymentid = 0, _selectedpayment = 0;
    public static boolean _usedefaultpaymenttype = false, _skipsave = false, _skipnextprint = false, _keepordernumber = false;
    public static boolean _operationcheckneeded = false, _uploadpaymenttypes = false, sendSuspended = false,
            sendingOperation = false, configDirty = false, neoReady = false;
    public static int _storedint = 0, _docnumber = 0, _ordercounter = 0, _opertype = 1, _operationtype = 1;
    /**
     * _opertype_refund and _optype_refund are two names for the same value 2; _opertype and
     * _operationtype start at the sale value 1.
     */
    public static final int _opertype_sale = 1, _opertype_refund = 2, _optype_refund = 2;
    public static datatypes._orderscounter _docnumbering = null;      // = _orderscounter
    public static boolean _usedocnumbers = false, _tablemode = false;
    public static String _currentunp = "";
    public static boolean _unpnotified = false;
    public static int _unplength = 21, _vatminlength = 2, _vatmaxlength = 15;
    public static _store _unpcounters = null, _printercounters = null, countersStore = null;
    public static b4xorderedmap countersMap = null;                // = _printercounters
    public static _store _vatmap = null, _entriesmap = null, _inputlist = null, _paymentbuttons = null, paymentButtons = null;
    public static List paymentMethods = null;
    public static int _selectedinput = 0;
    public static String _paymenttext = "";
    public static boolean payFlag = false;
    public static int payMode = 0, savedPayMode = 0, paymentMode = 0;
    public static final int paymentModePaid = 1;
    public static String serialNumber = "";

    // --- Restaurant tables. Real: _tablemap (index -> datatypes._restable).
    public static Map _tablemap = null, tableMap = null;
    public static int _currenttableid = 0, _selectedtableid = 0, selectedTableId = 0;
    /**
     * Several names share each status value: every name on this line is 0, the next line's are 1,
     * the line after 2, and closed is 3, so compare by value, not by name.
     */
    public static final int _tablestatusempty = 0, _tablestatusfree = 0, statusEmpty = 0, stateNone = 0;
    public static final int _tablestatusoccupied = 1, _tablestatusbusy = 1, statusOccupied = 1;
    public static final int _tablestatusreserved = 2, statusReserved = 2, stateReserve = 2;
    public static final int _tablestatusclosed = 3;
    public static int _defaulttablestate = 0, state = 0;
    public static int _itemcomvisible = 0;

    // --- Modes, styles, themes (constants compared with main's current value)
    public static final int _modebase = 0, _modeprimary = 1, _modesecondary = 2, _modetertiary = 3, _modequaternary = 4;
    public static int _modedefault = 0;
    public static final int _viewmode_panel = 0, _viewmode_cart = 1;
    public static int _viewmode = 0;
    public static final int _boxstyle0 = 0, _boxstyle4 = 4, _boxstyle5 = 5, _boxstyle6 = 6, _boxstyle7 = 7;
    public static final int _dotcolor_default = 0, _dotcolor_gray = 1, _dotcolor_red = 2;
    public static final int _cardcolor_default = 0, _cardcolor_gray = 1, _cardcolor_red = 2, _cardcolor_green = 3, _cardcolor_orange = 4;
    public static final int _spinner_style_default = 0, _spinner_style_plain = 1, _spinner_style_red = 2, _spinner_style_green = 3, _spinner_style_orange = 4;
    public static final int _tablestate_normal = 0, _tablestate_gray = 1, _tablestate_red = 2, _tablestate_green = 3, _tablestate_orange = 4;
    public static final int statusDefault = 0, statusGray = 1, statusRed = 2, statusGreen = 3, statusOrange = 4;
    public static final int _theme_standard = 0, _theme_plain = 1;   // _theme_red/_green/_orange are declared above
    public static final int _themeplain = 0, _themegray = 1, _themered = 2, _themegreen = 3, _themeorange = 4;
    public static final int _scheme_standard = 0, _scheme_gray = 1, _scheme_red = 2, _scheme_green = 3, _scheme_orange = 4;
    public static final int _colorscheme_light = 0;
    public static final int _keyboardstyle_standard = 0, _keyboardstyle_alternate = 1;
    public static final int _orientation_portrait = 0;
    public static int _layout_mode = 0, layoutflag = 0, orderMode = 1, currentMode = 0, _mode = 0, _cartstyle = 0;
    public static final int option0 = 0, option3 = 3, option4 = 4, option5 = 5, option6 = 6, option7 = 7;
    public static int _n18mode = 0, _logcounters = 0, fiscalMode = 0, scriptoption = 0, languageflag = 0, ConfirmState = 0,
            saveMode = 2, claimStateCurrent = 0;
    public static final int claimStatePending = 0, claimStateDone = 1;
    /**
     * Starts as done; initClaimState sets it to pending.
     */
    public static int claimState = claimStateDone;
    public static boolean _nonfiscalmode = false, nonfiscal = false, printbygroup = false, boolFlag = false, lockControls = false;
    public static int printmode = 0, activemode = 0, printerModelIndex = 0;
    public static final int _state_done = 1;
    public static int _current_state = 0;

    // --- Sizes and layout
    public static int _unit = 1, _spacing = 2, _button_gap = 0, _button_rounding_offset = 0, buttonBorderWidth = 1;
    public static int sidemargin = 0, _contenttop = 0, _keyboardtop = 0;
    public static double sidemarginratio = 1.0;
    public static int screenWidth = 0, screenHeight = 0, _screen_width = 0, _screen_height = 0;   // = _screenwidth/_screenheight
    public static double density = 0, _screenscale = 0, _scalefactor = 0, _screen_ratio = 0, screenRatio = 0;
    public static int rotatorInterval = 9;                                                        // = _rotatorinterval

    // --- Printers
    public static boolean _printing = false, _printeradded = false, _printerlistchanged = false, _loadingflag = false,
            printerEnabled = false;
    public static int _printercount = 0, printerCount = 0, _printerlist = 0;
    public static int _fiscalmemidlength = 8, _serialnumberlength = 10;
    public static String _serialnumberformat = "", _fiscalmemoryformat = "";
    public static String datecsserial = "", datecsfiscalsn = "", fieldSeparator = "\t";
    public static Map printerstates = null, _item_map = null, _dataitems = null, _charcodes = null;
    public static _printerdbtype _printerdb = null;
    public static Map _activesettings = null;
    public static boolean _error_detected = false;
    public static _currencyratetype _currencyrate = null;

    // --- Keyboard and screen state (keyboard, posscreen)
    public static double _progresscurrent = 0, _progresstotal = 8;   // load steps done (= _loadcount) / the 8 requests
    public static boolean _readonlymode = false, _restartonlogout = false, _savedobject = false;
    public static Map _replacedchars = null;                            // = _charcodes
    public static boolean _animating = false, _keyboardvisible = false, keyboardOpen = false, keyboardShown = false,
            _paymentshown = false, _client_receipt_done = false, isEditing = false, _vatchanged = false;
    public static int _maxtextlength = 40, _keyboardfield = 0, _active_mode = 0, _main_mode = 0, _activeModeIndex = 0,
            _defaultModeIndex = 0, _edit_tag = 0, editTag = 0, editTarget = 0, currentTag = 0, currentPage = 0, editPage = 1;
    public static int vatCodeMinLength = 2, vatCodeMaxLength = 15;
    public static String vatCode = "", _vatsource = "";
    public static double timerValue = 0;

	/**
	 * A code module has no object of its own to hand out, so any call fails with a
	 * RuntimeException.
	 */
	public static Object getObject() {
			throw new RuntimeException("Code module does not support this method.");
	}

/**
 * Copies every key and value of _allienkeyvalue into the given map in index order, replacing
 * values already stored under the same keys; an uninitialised destination is left alone and the
 * result is always the empty string. Call _load_comments first to fill the source.
 */
public static String _allienmap_insert(BA _ba,Map _destinationmap) throws Exception{
if (_destinationmap.IsInitialized()) { 
{
final int step2 = 1;
// With an empty source the limit is -1 and the loop body never runs.
final int limit2 = (int) (_allienkeyvalue.getSize()-1);
int i = (int) (0) ;
for (;i <= limit2 ;i = i + step2 ) {
_destinationmap.Put(_allienkeyvalue.GetKeyAt(i),_allienkeyvalue.GetValueAt(i));
 }
};
 };
return "";
}
// Parses "[Col=x,Row=y]" into col (parserArg "Col") or row (any other parserArg)
public static String  _cellid_parser(BA _ba,String _strcellid,String _parserarg) throws Exception{
String _cellid = "";
int _index = 0;
// Text without a comma, and (by the next test) a comma in the first position, leave _col and _row
// as they were.
if (_strcellid.length()>0 && _strcellid.contains(",")) { 
_index = _strcellid.indexOf(",");
if (_index>0) { 
if (_parserarg.equals("Col")) { 
_cellid = _strcellid.substring((int) (0),_index);
if (_cellid.contains("[Col=")){ 
_cellid = _cellid.replace("[Col=","");
 };
// Anything that is not a number after stripping, such as "[Col=x", sets _col to 0 instead of
// keeping the old value.
if (Common.IsNumber(_cellid)) { 
_col = (int) (Double.parseDouble(_cellid));
 }else {
_col = 0;
 };
 }else if (_strcellid.contains("Row=")) { 
// Everything from "Row=" to the end is taken, so a trailing "]" is expected and removed below; any
// other text after the number makes IsNumber fail and sets _row to 0.
_cellid = _strcellid.substring(_strcellid.indexOf("Row="));
if (_cellid.contains("Row=")){ 
_cellid = _cellid.replace("Row=","");
 };
if (_cellid.contains("]")) { 
_cellid = _cellid.replace("]","");
 };
if (Common.IsNumber(_cellid)) { 
_row = (int) (Double.parseDouble(_cellid));
 }else {
_row = 0;
 };
 };
 };
 };
return "";
}
/**
 * Sets _maindomain, the host _pingip_click pings, from countries._selectedcountryindex.
 * switchObjectToInt returns the position of the selected index in the list of arguments after it,
 * so case 0 is the first listed country and case 17 the last. An index matching none of them takes
 * the default host, and several cases set an empty host.
 */
public static String  _setcountrydomain(BA _ba) throws Exception{
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._belarusindex,countries._cubaindex,countries._czechrepublicindex,countries._georgiaindex,countries._greeceindex,countries._kazakhstanindex,countries._kenyaindex,countries._moldovaindex,countries._romaniaindex,countries._russiaindex,countries._rwandaindex,countries._saudiarabiaindex,countries._spainindex,countries._tanzaniaindex,countries._turkeyindex,countries._turkmenistanindex,countries._ukraineindex,countries._uzbekistanindex)) {
case 0: {
_maindomain = "yandex.by";
 break; }
case 1: {
_maindomain = "";
 break; }
case 2: {
_maindomain = "";
 break; }
case 3: {
_maindomain = "yandex.ru";
 break; }
case 4: {
_maindomain = "google.gr";
 break; }
case 5: {
_maindomain = "yandex.kz";
 break; }
case 6: {
_maindomain = "";
 break; }
case 7: {
_maindomain = "yandex.ru";
 break; }
case 8: {
_maindomain = "google.ro";
 break; }
case 9: {
_maindomain = "yandex.ru";
 break; }
case 10: {
_maindomain = "";
 break; }
case 11: {
_maindomain = "";
 break; }
case 12: {
_maindomain = "google.es";
 break; }
case 13: {
_maindomain = "google.co.tz";
 break; }
case 14: {
_maindomain = "";
 break; }
case 15: {
_maindomain = "yandex.ru";
 break; }
case 16: {
_maindomain = "";
 break; }
case 17: {
_maindomain = "";
 break; }
default: {
_maindomain = "google.bg";
 break; }
}
;
return "";
}
/**
 * Writes the sizes of the five loaded collections to the log. After _process_globals_more these
 * fields are the partner, store, item, group and payment-button stores, so the counts are theirs;
 * each field is read directly, so each must be non-null when this runs.
 */
public static String  _logloadeddata(BA _ba) throws Exception{
Common.LogImpl("","--------------------------",0);
Common.LogImpl("","LOADED DATA",0);
Common.LogImpl("","--------------------------",0);
Common.LogImpl("","\u2116 Objects: "+BA.NumberToString(_objectsmap._getsize()),0);
Common.LogImpl("","\u2116 Partners: "+BA.NumberToString(_partnersmap._getsize()),0);
Common.LogImpl("","\u2116 Payments: "+BA.NumberToString(_paymentsmap._getsize()),0);
Common.LogImpl("","\u2116 Item Groups: "+BA.NumberToString(_itemgroupsmap._getsize()),0);
Common.LogImpl("","\u2116 Items: "+BA.NumberToString(_itemsmap._getsize()),0);
Common.LogImpl("","--------------------------",0);
return "";
}
/**
 * Removes only the saved file; _enabledprintersmap in memory keeps its entries until it is read or
 * re-initialised.
 */
public static String  _enabledprintersmap_delete(BA _ba) throws Exception{
if (File.Exists(main._maindirectory,"EnabledPrinters.config")) { 
File.Delete(main._maindirectory,"EnabledPrinters.config");
 };
return "";
}
/**
 * Replaces _enabledprintersmap with the map stored in EnabledPrinters.config, decrypted with the
 * decimal text of _serverport as the password. When the file is missing nothing changes, so the
 * map keeps whatever _initialize or an earlier read left; a file written under another _serverport
 * value will not decrypt.
 */
public static String  _enabledprintersmap_read(BA _ba) throws Exception{
if (File.Exists(main._maindirectory,"EnabledPrinters.config")) { 
RandomAccessFile _reader = new RandomAccessFile();
_reader.Initialize(main._maindirectory,"EnabledPrinters.config",Common.False);
// The read starts at CurrentPosition, which is 0 right after Initialize, so the file is expected
// to hold one encrypted object at its start.
_enabledprintersmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_reader.ReadEncryptedObject(BA.NumberToString(_serverport),_reader.CurrentPosition)));
_reader.Close();
 };
return "";
}
/**
 * Writes the whole map as one encrypted object from the start of the file, with the same password
 * text as the read; _enabledprintersmap must be initialised first.
 */
public static String  _enabledprintersmap_write(BA _ba) throws Exception{
RandomAccessFile _writer = new RandomAccessFile();
_writer.Initialize(main._maindirectory,"EnabledPrinters.config",Common.False);
_writer.WriteEncryptedObject(_enabledprintersmap.getObject(),BA.NumberToString(_serverport),_writer.CurrentPosition);
_writer.Close();
return "";
}
// Character code tables for uppercase and lowercase letters
public static String  _initcodemaps(BA _ba) throws Exception{
_uppercaseletters.Initialize();
_uppercaseletters.Put((Object)(""),(Object)(208));
_uppercaseletters.Put((Object)(""),(Object)(209));
_uppercaseletters.Put((Object)(""),(Object)(210));
_uppercaseletters.Put((Object)(""),(Object)(211));
_uppercaseletters.Put((Object)(""),(Object)(212));
_uppercaseletters.Put((Object)(""),(Object)(213));
_uppercaseletters.Put((Object)(""),(Object)(214));
_uppercaseletters.Put((Object)(""),(Object)(215));
_uppercaseletters.Put((Object)(""),(Object)(216));
_uppercaseletters.Put((Object)(""),(Object)(217));
_uppercaseletters.Put((Object)(""),(Object)(218));
_uppercaseletters.Put((Object)(""),(Object)(219));
_uppercaseletters.Put((Object)(""),(Object)(220));
_uppercaseletters.Put((Object)(""),(Object)(221));
_uppercaseletters.Put((Object)(""),(Object)(222));
_uppercaseletters.Put((Object)(""),(Object)(223));
_uppercaseletters.Put((Object)(""),(Object)(224));
_uppercaseletters.Put((Object)(""),(Object)(225));
_uppercaseletters.Put((Object)(""),(Object)(226));
_uppercaseletters.Put((Object)(""),(Object)(227));
_uppercaseletters.Put((Object)(""),(Object)(228));
_uppercaseletters.Put((Object)(""),(Object)(229));
_uppercaseletters.Put((Object)(""),(Object)(230));
_uppercaseletters.Put((Object)(""),(Object)(231));
_uppercaseletters.Put((Object)(""),(Object)(232));
_uppercaseletters.Put((Object)(""),(Object)(233));
_uppercaseletters.Put((Object)(""),(Object)(234));
_uppercaseletters.Put((Object)(""),(Object)(235));
_uppercaseletters.Put((Object)(""),(Object)(236));
_uppercaseletters.Put((Object)(""),(Object)(237));
_uppercaseletters.Put((Object)(""),(Object)(238));
_uppercaseletters.Put((Object)(""),(Object)(239));
_uppercaseletters.Put((Object)(""),(Object)(240));
_lowercaseletters.Initialize();
_lowercaseletters.Put((Object)(""),(Object)(224));
_lowercaseletters.Put((Object)(""),(Object)(225));
_lowercaseletters.Put((Object)(""),(Object)(226));
_lowercaseletters.Put((Object)(""),(Object)(227));
_lowercaseletters.Put((Object)(""),(Object)(228));
_lowercaseletters.Put((Object)(""),(Object)(229));
_lowercaseletters.Put((Object)(""),(Object)(230));
_lowercaseletters.Put((Object)(""),(Object)(231));
_lowercaseletters.Put((Object)(""),(Object)(232));
_lowercaseletters.Put((Object)(""),(Object)(233));
_lowercaseletters.Put((Object)(""),(Object)(234));
_lowercaseletters.Put((Object)(""),(Object)(235));
_lowercaseletters.Put((Object)(""),(Object)(236));
_lowercaseletters.Put((Object)(""),(Object)(237));
_lowercaseletters.Put((Object)(""),(Object)(238));
_lowercaseletters.Put((Object)(""),(Object)(239));
_lowercaseletters.Put((Object)(""),(Object)(240));
_lowercaseletters.Put((Object)(""),(Object)(241));
_lowercaseletters.Put((Object)(""),(Object)(242));
_lowercaseletters.Put((Object)(""),(Object)(243));
_lowercaseletters.Put((Object)(""),(Object)(244));
_lowercaseletters.Put((Object)(""),(Object)(245));
_lowercaseletters.Put((Object)(""),(Object)(246));
_lowercaseletters.Put((Object)(""),(Object)(247));
_lowercaseletters.Put((Object)(""),(Object)(248));
_lowercaseletters.Put((Object)(""),(Object)(249));
_lowercaseletters.Put((Object)(""),(Object)(250));
_lowercaseletters.Put((Object)(""),(Object)(251));
_lowercaseletters.Put((Object)(""),(Object)(252));
_lowercaseletters.Put((Object)(""),(Object)(253));
_lowercaseletters.Put((Object)(""),(Object)(254));
_lowercaseletters.Put((Object)(""),(Object)(255));
_lowercaseletters.Put((Object)(""),(Object)(184));
return "";
}
/**
 * Builds a text-only copy of a payment button: Name as is, with ID and PaymentMethod turned into
 * their decimal text, so ID 3 becomes "3".
 */
public static datatypes._paybuttondata  _extract_payment_button(BA _ba,datatypes._paymentbutton _paymentbutton1) throws Exception{
datatypes._paybuttondata _retdata = null;
_retdata = new datatypes._paybuttondata();
_retdata.Initialize();
_retdata.strName = _paymentbutton1.Name;
_retdata.strpaymentId = BA.NumberToString(_paymentbutton1.ID);
_retdata.strPaymentMethod = BA.NumberToString(_paymentbutton1.PaymentMethod);
return _retdata;
}
/**
 * Second stage of start-up after _process_globals. It initialises the objects that
 * _process_globals created, builds the thumbnail path and the total label, loads the saved token,
 * reads the screen size, sets up the rotator timer and merges the letter tables into _charcodes.
 * main._mainlabels and _company must already exist, since both are read here.
 */
public static String  _initialize(BA _ba) throws Exception{
// Must come after _process_globals_more, which fills the _serverbase that the thumbnail path is
// built from.
_initthumbspath(_ba);
_initcodemaps(_ba);
_itemgroups.Initialize();
// By now _partnersmap, _objectsmap, _itemsmap, _itemgroupsmap and _paymentsmap are the _store
// objects from _process_globals_more, so these calls initialise the stores themselves.
_savedtransactions._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_discountmap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_itemprices._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_itemquantities._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_currentoperation.Initialize();
_paymentsmap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_orderscounter.Initialize();
_partnersmap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_objectsmap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_cartgroups._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_ordereditems._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_itemsmap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_printermap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_itemgroupsmap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_cartitems._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_paymentmethods._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_productpagemap._initialize(_ba.processBA == null ? _ba : _ba.processBA);
// Needs main._mainlabels loaded; _resetstate repeats these two lines after re-initialising
// _company.
_str_final_price = main._mainlabels._getmessage("msgTotal");
_str_final_price_currency = _company.CurrencyCode;
_working_dir_path = main._maindirectory;
// The token file holds two encrypted strings, value then secret, each read from where the previous
// read stopped; a missing or empty file leaves the values from _process_globals in place.
if (File.Exists(main._maindirectory,"token.config")) { 
if (File.Size(main._maindirectory,"token.config")>0L) { 
RandomAccessFile _tokenreader = new RandomAccessFile();
_tokenreader.Initialize(main._maindirectory,"token.config",Common.False);
_tokenvalue = BA.ObjectToString(_tokenreader.ReadEncryptedObject(BA.NumberToString(_serverport),_tokenreader.CurrentPosition));
// Must stay after the value read, because CurrentPosition has already moved past the first object.
_tokensecret = BA.ObjectToString(_tokenreader.ReadEncryptedObject(BA.NumberToString(_serverport),_tokenreader.CurrentPosition));
_tokenreader.Close();
 };
 };
_orderpayments._initialize(_ba.processBA == null ? _ba : _ba.processBA);
// _screen_size reads through _oslibrary, so this Initialize has to come first.
_oslibrary.Initialize(_ba.processBA == null ? _ba : _ba.processBA,"");
_screen_size(_ba);
// Starts _dualshimprint at the _op_print_send value 1, replacing the 0 set in _process_globals.
_dualshimprint = _op_print_send;
_rotatorinterval = (int) (9);
_rotatorsteps = (int) (12);
// The timer is given the prefix tiRotator and a 9 ms interval; _animateview uses the 12 steps set
// just above.
_tirotator.Initialize(_ba.processBA != null ? _ba.processBA : _ba,"tiRotator",_rotatorinterval);
_pingstdout.Initialize();
_pingstderr.Initialize();
// By now _allienkeyvalue is the same Map object as _modifierstore (see _syncaliases), so this
// Initialize empties that shared map.
_allienkeyvalue.Initialize();
_enabledprintersmap.Initialize();
// One table of character codes (upper then lower case) for the printers that encode text
_charcodes.Initialize();
// Lowercase entries are put after uppercase ones, so a key present in both ends up with the
// lowercase code; _charcodes was initialised just above, so entries from an earlier call are
// dropped first.
for (int i = 0; i < _uppercaseletters.getSize(); i++) _charcodes.Put(_uppercaseletters.GetKeyAt(i), _uppercaseletters.GetValueAt(i));
for (int i = 0; i < _lowercaseletters.getSize(); i++) _charcodes.Put(_lowercaseletters.GetKeyAt(i), _lowercaseletters.GetValueAt(i));
// Re-points the aliases at the re-initialised objects and recomputes settings' precision copies
// from _company.
_syncaliases(_ba);
return "";
}
/**
 * Fills _allienkeyvalue with one cart item's comments, in their order, after emptying it; an
 * uninitialised item or one with no comments leaves the map empty. _allienmap_insert then copies
 * these entries elsewhere.
 */
public static String  _load_comments(BA _ba,datatypes._cartitem _item) throws Exception{
if (_allienkeyvalue.getSize()>0) { 
_allienkeyvalue.Clear();};
if (_item.IsInitialized && _item.mComment.getSize()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_item.mComment.getSize()-1);
int i = (int) (0) ;
for (;i <= limit3 ;i = i + step3 ) {
_allienkeyvalue.Put(_item.mComment.GetKeyAt(i),_item.mComment.GetValueAt(i));
 }
};
 };
return "";
}
/**
 * Checks connectivity by running one ping to the country host chosen by _setcountrydomain, and
 * sets _myconnected. Any error output means unreachable; otherwise the host counts as reached
 * unless the output reports 100% packet loss. If either buffer is uninitialised nothing runs and
 * _myconnected keeps its value.
 */
public static String  _pingip_click(BA _ba) throws Exception{
_setcountrydomain(_ba);
if ((_pingstdout.IsInitialized()) && (_pingstderr.IsInitialized())) { 
// One echo request (-c 1); its normal and error output land in the two string buffers.
Phone.Shell("ping -c 1 "+_maindomain,(String[]) (Common.Null),(Object)(_pingstdout.getObject()),(Object)(_pingstderr.getObject()));
if ((_pingstderr.ToString()).equals("")) { 
if (Common.Not((_pingstdout.ToString()).contains("100% packet loss"))) { 
_myconnected = Common.True;
Common.LogImpl("","Connected",0);
 }else {
// Each failure path empties the buffer it inspected before logging.
_pingstdout.Remove((int) (0),(_pingstdout.ToString()).length());
_myconnected = Common.False;
Common.LogImpl("","Local Network",0);
 };
 }else {
_myconnected = Common.False;
Common.LogImpl("","Network is unreachable!",0);
_pingstderr.Remove((int) (0),(_pingstderr.ToString()).length());
 };
 };
return "";
}
/**
 * Alternative check that asks the wifi library whether the device is online and stores the answer
 * in _myconnected, without pinging.
 */
public static String  _pinglib_click(BA _ba) throws Exception{
if (_wifi.isOnLine()) { 
_myconnected = Common.True;
 }else {
_myconnected = Common.False;
 };
return "";
}
/**
 * Sets the defaults of the static fields declared first and ends with _process_globals_more for
 * the fields declared after them, so it must run once before _initialize. Strings from
 * main.decodeString are assigned as returned.
 */
public static String  _process_globals() throws Exception{
// _serverbase and _serveraddress start equal; if the address is null or empty,
// _process_globals_more fills both from _cloudserverurl.
_serverbase = _serveraddress = main.decodeString(new byte[]{},(int) (93299));
_serverkey = main.decodeString(new byte[]{},(int) (477108));
_loggedusername = "";
_loggeduserpassword = "";
_apitoken = main.decodeString(new byte[]{},(int) (244299));
_thumbspath = "";
_tokenvalue = main.decodeString(new byte[]{},(int) (591415));
_tokensecret = main.decodeString(new byte[]{},(int) (562524));
_licensekey = main.decodeString(new byte[]{},(int) (696871));
_currentoperation = new datatypes._operation();
// _serverport also serves as the password text for token.config, users.config and
// EnabledPrinters.config, and _process_globals_more copies it into each file-key field.
_serverport = (int) (6380);
_str_missing_image = main.decodeString(new byte[]{},(int) (313636));
_enablecache = Common.True;
_offlinemode = Common.False;
_syncenabled = Common.True;
_showhints = Common.True;
_maxretries = (int) (14);
_tile_small = (int) (0);
_tile_large = (int) (0);
_textsize_extralarge = (int) (0);
_textsize_large = (int) (0);
_textsize_small = (int) (0);
_textsize_huge = (int) (0);
_color_label_first = (int) (0);
_color_label_second = (int) (0);
_color_separator = (int) (0);
_color_panel_up = (int) (0);
_color_panel_down = (int) (0);
_color_panel_outline = (int) (0);
_color_spinner_text = (int) (0);
_color_spinner_background = (int) (0);
_color_outliner_field = (int) (0);
_color_field_hint = (int) (0);
_color_button_text = (int) (0);
_color_button_normal = (int) (0);
_color_button_pressed = (int) (0);
_color_button_disabled = (int) (0);
_color_button_inverted = (int) (0);
_color_button_payment = (int) (0);
_color_button_payment_pressed = (int) (0);
_color_button_groups = (int) (0);
_color_field_keyboard_normal = (int) (0);
_color_field_keyboard_edit = (int) (0);
_color_field_keyboard_active = (int) (0);
_color_cart_final_price = (int) (0);
_color_panel_slide_base = (int) (0);
_color_panel_slide_outline = (int) (0);
_color_label_settings = (int) (0);
_color_table_occupied = (int) (0);
_color_tablereserved = (int) (0);
// Negative numbers here are packed ARGB colour values; the themed colours below are built with
// Colors.RGB and Colors.ARGB instead.
_color_uiholder_left = (int) (-723724);
_color_uiholder_right = (int) (-723724);
_color_uigroup_scroller = (int) (-1381654);
_color_header = (int) (-16750432);
_color_headersecundo = (int) (-14079703);
_color_button_pressedheadersecundo = (int) (-13598523);
_color_button_color_label_pressedheadersecundo = (int) (-15772012);
_color_footer = (int) (-1);
_color_button_dark_red = (int) (-10289152);
_color_button_disabled_red = (int) (-34953);
_color_table_empty = Colors.White;
_color_initset_base = Colors.Transparent;
_color_initset_menu = Colors.ARGB((int) (255),(int) (50),(int) (50),(int) (50));
_color_lightgray = Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (128));
_color_button_normal_green = Colors.RGB((int) (52),(int) (152),(int) (53));
_color_butoon_pressed_green = Colors.RGB((int) (62),(int) (128),(int) (55));
_color_button_disabled_green = Colors.RGB((int) (153),(int) (229),(int) (167));
_color_button_header_green = Colors.RGB((int) (46),(int) (119),(int) (40));
_color_table_occupied_green = Colors.RGB((int) (23),(int) (140),(int) (15));
_color_tablereserved_green = Colors.RGB((int) (112),(int) (179),(int) (107));
_color_button_normal_orange = Colors.RGB((int) (247),(int) (177),(int) (86));
_color_butoon_pressed_orange = Colors.RGB((int) (211),(int) (130),(int) (8));
_color_button_disabled_orange = Colors.RGB((int) (255),(int) (198),(int) (10));
_color_button_header_orange = Colors.RGB((int) (226),(int) (136),(int) (9));
_color_table_occupied_orange = Colors.RGB((int) (212),(int) (121),(int) (61));
_color_tablereserved_orange = Colors.RGB((int) (238),(int) (172),(int) (128));
_button_rounding = (int) (0);
_cartitems = new b4xorderedmap();
_cartgroups = new b4xorderedmap();
_ordereditems = new b4xorderedmap();
_printermap = new b4xorderedmap();
_selectedgroupindex = (int) (0);
_selectedgroupname = "";
_isloggedin = Common.False;
_currentuser = new datatypes._currentuser();
_isuserset = Common.False;
_userrole = "";
_companyloaded = Common.False;
_company = new datatypes._company();
_iscompanyset = Common.False;
_paymentsmap = new b4xorderedmap();
_cartlocked = Common.False;
_cartcomment = "";
_itemgroupsmap = new b4xorderedmap();
_hascartdiscount = Common.False;
_cartdiscounttext = "";
_itemsmap = new b4xorderedmap();
_paymentmethods = new b4xorderedmap();
_ispaymentselected = Common.False;
_paymenttitle = "";
_settingsmap = new Map();
_objectsmap = new b4xorderedmap();
_printerenabled = Common.False;
_printername = "";
_printerindex = (int) (0);
_partnersmap = new b4xorderedmap();
_discountmap = new b4xorderedmap();
_itemprices = new b4xorderedmap();
_itemquantities = new b4xorderedmap();
_issearching = Common.False;
_searchtext = "";
_searchindex = (int) (0);
_lastordernumber = "";
_balance = 0.0;
_currencyname = "";
_partner = new datatypes._partner();
_ispartnerset = Common.True;
_partnerindex = (int) (0);
_str_final_price = "";
_str_final_price_currency = "";
_totalamount = 0.0;
_discountamount = 0.0;
_taxamount = 0.0;
_payment_cash = (int) (1);
_payment_bank = (int) (2);
_payment_card = (int) (3);
_payment_taln = (int) (4);
_pagecount = (int) (0);
_pageindex = (int) (0);
_ispageloaded = Common.False;
_ispagedirty = Common.False;
_page_x_elements = (int) (5);
_page_y_elements = (int) (4);
_pendingoperation = new datatypes._operation();
_currentadpage = "";
_working_dir_path = "";
_working_dir_name = main.decodeString(new byte[]{},(int) (850470));
_timeout_dir_name = main.decodeString(new byte[]{},(int) (523448));
_failed_dir_name = main.decodeString(new byte[]{},(int) (161342));
_logfiles_folder = main.decodeString(new byte[]{},(int) (434343));
_isadpagepressed = Common.False;
_isonline = Common.False;
_issyncing = Common.False;
_isuploading = Common.False;
_isdownloading = Common.False;
_lastsynctime = main.decodeString(new byte[]{},(int) (321614));
_retrycount = (int) (0);
_change_sum = 0.0;
_first_payment = (int) (0);
_keyboard_payment_amount = 0.0;
_keyboardmode = (int) (0);
_nextretryinterval = (int) (0);
_currentretrycount = (int) (0);
_keyboardmaxlength = (int) (0);
_keyboardminlength = (int) (0);
_oslibrary = new OSLibrary();
_screenwidth = (int) (0);
_screenheight = (int) (0);
_screendensity = (int) (0);
_buttontextsize = (int) (0);
_screendiagonal = 0.0;
_displaydiagonalinches = 0.0;
_screenwidth = (int) (0);
_screenheight = (int) (0);
_screendensity = (int) (0);
_dpi = (int) (0);
_uiscale = (int) (1);
_buttonheight = (int) (0);
_button_height_small = (int) (0);
_button_height_normal = (int) (1);
_button_height_large = (int) (2);
_isdisplaysmallscreen = Common.False;
_isdisplaynormalscreen = Common.False;
_theme_default = (int) (0);
_theme_dark = (int) (1);
_theme_red = (int) (2);
_theme_green = (int) (3);
_theme_orange = (int) (4);
_theme_blue = (int) (12);
// One device-independent pixel in real pixels, taken at the moment this runs.
_uni_pixels = Common.DipToCurrent((int) (1));
_padding_plus_x2 = (int) (3);
_padding_minus_x2 = (int) (0);
_tag_editprice = (int) (1);
_tag_editquantity = (int) (2);
_tag_editdiscount = (int) (3);
_n18_na = (int) (0);
_n18_no = (int) (1);
_n18_yes = (int) (2);
_currentordercode = (int) (0);
_dualshimpay = Common.False;
_dualshimprint = (int) (0);
// _initialize later sets _dualshimprint to _op_print_send, after these two values exist.
_op_print_send = (int) (1);
_op_send_print = (int) (2);
_report_type_total = (int) (0);
_report_type_log = (int) (8);
_report_type_products = (int) (21);
_report_type_products_pack = (int) (8);
_mainreportsblocked = Common.False;
_iniqrcode = main.decodeString(new byte[]{},(int) (26085));
_connection_type = (int) (0);
_connection_microbg = (int) (0);
_connection_neo = (int) (1);
_connectionjson = "";
_reinitiatemicrobgconnection = Common.False;
_savedtransactions = new b4xorderedmap();
_settings_refresh_hour = (int) (5);
_settings_next_refresh = (int) (3);
// Empty maps here; _initcodemaps initialises and fills them during _initialize.
_uppercaseletters = new Map();
_lowercaseletters = new Map();
_rotationoffset = (int) (0);
_rotationangle = (int) (0);
// Created here, but its event name and interval are set in _initialize; _rotatorinterval and
// _rotatorsteps stay 0 until then.
_tirotator = new Timer();
_rotatorinterval = (int) (0);
_rotatorsteps = (int) (0);
_op_currentstartdate = "";
_healthchecktimerheartbeat = Common.False;
_cred_card_emv_request_status_error = (int) (0);
_cred_card_emv_request_status_success = (int) (1);
_cred_card_emv_request_status_timeout = (int) (2);
_neoprintsuccessful = "";
_neoprintfailed = "";
_neoprintreasonno = "";
_acceptcardpaymettimer = (int) (0);
_myfdbgcolor = (int) (0);
_wifissid = "";
_wificonnected = Common.False;
_wifi = new MLwifi();
_myconnected = Common.False;
_pingstdout = new StringBuilderWrapper();
_pingstderr = new StringBuilderWrapper();
_phobj = new Phone();
_maindomain = "";
_activate_context_menu = (int) (0);
_activate_context_menu_x = (int) (0);
_activate_context_menu_y = (int) (0);
_activate_context_menu_mode = (int) (2);
_activate_context_menu_disabled = (int) (19);
_activate_context_menu_check = (int) (34);
_oldapplastrun = 0.0;
_orderscounter = new datatypes._orderscounter();
_orderpayments = new b4xorderedmap();
_trytocachenewtext = Common.False;
_newtextforcache = "";
_text_focus = (int) (0);
_texteditor_search = (int) (1);
_texteditor_custom = (int) (2);
_op_acceptpayment = (int) (0);
_op_printfiscalreceipt = (int) (1);
_op_printreceipt = (int) (2);
_emvbuttonsblocked = Common.False;
_longpress = (int) (0);
_longclicktext = "";
_display_numbers_per_page = (int) (8);
_receiptdetailselectedline = (int) (0);
_iskeyboard3visible = Common.False;
_iscommentsvisible = Common.False;
_ispaymentsvisible = Common.False;
_paymentfunction = "";
_isprintenabled = Common.True;
_productpagemap = new b4xorderedmap();
_productfilterindex = (int) (0);
_itemgroups = new List();
_currentitemgroupindex = (int) (0);
_functionpage_last = (int) (0);
_functionpage_first = (int) (1);
_enterpinbuttondisabled = Common.False;
_legacyaccountid = "";
_legacyaccountname = "";
_neo_inistring = main.decodeString(new byte[]{},(int) (425685));
_col = (int) (0);
_row = (int) (0);
_neo_paymentamount = "";
_neo_paymentamountcurrency = "";
_neo_insertcardforpaymentident = (int) (0);
_neo_timecardforpaymentident = (int) (0);
// Replaced by _modifierstore when _process_globals_more runs _syncaliases, so this map is not the
// one used afterwards.
_allienkeyvalue = new Map();
_morionprintslipcount = (int) (0);
_morionerrorcode = (int) (0);
_morionretrycount = (int) (0);
_morionresultcode = (int) (0);
// Initialised at once, so it can be filled or written before _initialize runs.
_enabledprintersmap = new Map();
_enabledprintersmap.Initialize();
_cachedpagesneedtorefresh = Common.False;
// Must stay last, because it reads _serveraddress, _serverport and _currentuser as set above.
_process_globals_more();
return "";
}
/**
 * Loads the saved login into _loggedusername and _loggeduserpassword from users.config: two
 * encrypted strings, name then password, decrypted with the text of _serverport. A missing or
 * empty file leaves both fields unchanged.
 */
public static String  _read_saveduser(BA _ba) throws Exception{
RandomAccessFile _reader = null;
_reader = new RandomAccessFile();
if (File.Exists(main._maindirectory,"users.config")) { 
if (File.Size(main._maindirectory,"users.config")>0L) { 
_reader.Initialize(main._maindirectory,"users.config",Common.False);
_loggedusername = BA.ObjectToString(_reader.ReadEncryptedObject(BA.NumberToString(_serverport),_reader.CurrentPosition));
// Must follow the name read, since each read advances CurrentPosition past one object.
_loggeduserpassword = BA.ObjectToString(_reader.ReadEncryptedObject(BA.NumberToString(_serverport),_reader.CurrentPosition));
_reader.Close();
 };
 };
return "";
}
/**
 * Sets the retry pair to _nextretryinterval 2 and _currentretrycount 10, replacing the 0 values
 * from _process_globals.
 */
public static String  _setretrydefaults(BA _ba) throws Exception{
_nextretryinterval = (int) (2);
_currentretrycount = (int) (10);
return "";
}
/**
 * Turns the view around its centre by _step plus _rotationoffset degrees, starting from the angle
 * recorded in _rotationangle, and then records the new angle. With offset 0, angle 60 and step 30
 * the animation runs from 60 to 90 and _rotationangle becomes 90. The angle is stored as an int,
 * so fractional steps are cut: 360/7 is about 51.43, so the stored angle goes 51, 102 and so on.
 */
public static String  _rotateview(BA _ba,float _step,ConcreteViewWrapper _target) throws Exception{
AnimationPlusWrapper _animpanel = null;
int _p = 0;
_animpanel = new AnimationPlusWrapper();
_step = (float) (_step+_rotationoffset);
_p = _rotationangle;
_animpanel.InitializeRotateCenter(_ba,"TargetView",_p,_p+_step,_target.getObject());
// A 1 ms duration makes the turn effectively immediate; PersistAfter keeps the end angle so the
// view stays turned.
_animpanel.setDuration(1L);
_animpanel.Start(_target.getObject());
_animpanel.setPersistAfter(Common.True);
// The view keeps its final rotation, so the next call starts from here
_rotationangle = (int) (_rotationangle+_step);
return "";
}
/**
 * Reads the display size in pixels and its density from _oslibrary, which _initialize must have
 * initialised. The density is truncated to an int, so 2.75 becomes 2; _syncaliases then copies the
 * size to screenWidth and screenHeight and works out the aspect ratio.
 */
public static String  _screen_size(BA _ba) throws Exception{
_screenwidth = _oslibrary.widthPixels();
_screenheight = _oslibrary.heightPixels();
_screendensity = (int) (_oslibrary.density());
_syncaliases(_ba);
return "";
}
/**
 * Returns the module to its logged-out state. It first reruns _initialize, which re-initialises
 * the maps and rereads token.config and the screen size. It then clears the flags, cart, payment
 * and catalogue data, resets the order counter and drops the licence. Fields not named here or in
 * _initialize, such as the colour fields and _serveraddress, keep their current values.
 */
public static String  _resetstate(BA _ba) throws Exception{
_initialize(_ba);
_enterpinbuttondisabled = Common.False;
_savedtransactions._clear();
_hascartdiscount = Common.False;
_ispaymentselected = Common.False;
_isloggedin = Common.False;
_isuserset = Common.False;
_companyloaded = Common.False;
_iscompanyset = Common.False;
_printerenabled = Common.False;
_issearching = Common.False;
_cartlocked = Common.False;
_healthchecktimerheartbeat = Common.False;
_paymentfunction = "";
_currentoperation.Initialize();
_orderscounter.Initialize();
// _syncaliases at the end copies this 0 into settings.LastFinishedOrder.
_orderscounter.LastFinishedOrder = 0;
_orderscounter.NextFreeNumber = 1;
_cartitems._clear();
_paymentmethods._clear();
_discountmap._clear();
_discountmap._clear();
_cartgroups._clear();
_printermap._clear();
_ordereditems._clear();
_productpagemap._clear();
_selectedgroupname = "";
_isloggedin = Common.False;
_currentuser.Initialize();
_isuserset = Common.False;
_userrole = "";
_companyloaded = Common.False;
_company.Initialize();
_iscompanyset = Common.False;
_paymentsmap._clear();
_cartlocked = Common.False;
_cartcomment = "";
_itemgroupsmap._clear();
_hascartdiscount = Common.False;
_cartdiscounttext = "";
_itemsmap._clear();
_ispaymentselected = Common.False;
_paymenttitle = "";
_objectsmap._clear();
_printerenabled = Common.False;
_printername = "";
_printerindex = (int) (0);
_partnersmap._clear();
_issearching = Common.False;
_searchtext = "";
_searchindex = (int) (0);
_balance = 0.0;
_partnerindex = (int) (0);
_totalamount = 0.0;
_discountamount = 0.0;
_taxamount = 0.0;
_pagecount = (int) (0);
_page_x_elements = (int) (5);
_page_y_elements = (int) (4);
// The ad page is kept as text, so a reset writes "0", not the empty string from _process_globals.
_currentadpage = BA.NumberToString(0);
_isadpagepressed = Common.False;
_str_final_price = main._mainlabels._getmessage("msgTotal");
_str_final_price_currency = _company.CurrencyCode;
_retrycount = (int) (0);
_keyboard_payment_amount = 0.0;
_productfilterindex = (int) (0);
_wifissid = "";
_orderpayments._clear();
// Offline mode is only cleared when sync is on; with sync off, a reset leaves _offlinemode as it
// was.
if (_syncenabled) { 
_offlinemode = Common.False;
 };
// A reset forgets the licence too: the next load must get it from the server again
_licenseinfo = _nolicense();
isLicensed = Common.False;
_syncaliases(_ba);
return "";
}
/**
 * Sets tile and text sizes from the device type. switchObjectToInt matches device._getdevicetype
 * against the list after it, so case 0 is the unknown device, cases 1 to 4 are the next four
 * entries with fixed sizes, case 5 is the entry with smaller text and case 6 is the last entry.
 * The unknown device, the last entry and any unlisted type all scale from uisizes._spacingunit,
 * which must be set before this runs.
 */
public static String  _setdefault_sizes(BA _ba) throws Exception{
switch (BA.switchObjectToInt(device._getdevicetype(_ba),device._device_unknown,device._device_sunmit1,device._device_sunmiv1,device._device_myposa920,device._device_myposn5,device._device_evator,device._device_datecsbluecash50)) {
case 0: {
// Scaled example with _spacingunit 18: the small sizes are (int)(0.71*18) = 12, the large ones
// (int)(0.83*18) = 14, extra large is 18 and huge is 20.
_tile_small = (int) (0.71*uisizes._spacingunit);
_tile_large = (int) (0.83*uisizes._spacingunit);
_textsize_small = (int) (0.71*uisizes._spacingunit);
_textsize_large = (int) (0.83*uisizes._spacingunit);
_textsize_extralarge = uisizes._spacingunit;
_textsize_huge = (int) (uisizes._spacingunit+2);
 break; }
case 1: {
_tile_small = (int) (10);
_tile_large = (int) (12);
_textsize_small = (int) (12);
_textsize_large = (int) (14);
_textsize_extralarge = (int) (16);
_textsize_huge = (int) (20);
 break; }
case 2: {
_tile_small = (int) (10);
_tile_large = (int) (12);
_textsize_small = (int) (12);
_textsize_large = (int) (14);
_textsize_extralarge = (int) (16);
_textsize_huge = (int) (20);
 break; }
case 3: {
_tile_small = (int) (10);
_tile_large = (int) (12);
_textsize_small = (int) (12);
_textsize_large = (int) (14);
_textsize_extralarge = (int) (16);
_textsize_huge = (int) (20);
 break; }
case 4: {
_tile_small = (int) (10);
_tile_large = (int) (12);
_textsize_small = (int) (12);
_textsize_large = (int) (14);
_textsize_extralarge = (int) (16);
_textsize_huge = (int) (20);
 break; }
// Same tiles as cases 1 to 4 but smaller text: 10, 12, 14 and 16 instead of 12, 14, 16 and 20.
case 5: {
_tile_small = (int) (10);
_tile_large = (int) (12);
_textsize_small = (int) (10);
_textsize_large = (int) (12);
_textsize_extralarge = (int) (14);
_textsize_huge = (int) (16);
 break; }
case 6: {
_tile_small = (int) (0.71*uisizes._spacingunit);
_tile_large = (int) (0.83*uisizes._spacingunit);
_textsize_small = (int) (0.71*uisizes._spacingunit);
_textsize_large = (int) (0.83*uisizes._spacingunit);
_textsize_extralarge = uisizes._spacingunit;
_textsize_huge = (int) (uisizes._spacingunit+2);
 break; }
default: {
_tile_small = (int) (0.71*uisizes._spacingunit);
_tile_large = (int) (0.83*uisizes._spacingunit);
_textsize_small = (int) (0.71*uisizes._spacingunit);
_textsize_large = (int) (0.83*uisizes._spacingunit);
_textsize_extralarge = uisizes._spacingunit;
_textsize_huge = (int) (uisizes._spacingunit+2);
 break; }
}
;
return "";
}
/**
 * Builds the thumbnail folder by appending a fixed relative path to _serverbase, so a base "S/"
 * gives "S/___ItemPhotos/_thumbs/"; _serverbase is expected to end with "/", as _cloudserverurl
 * makes it, and prepareConfig calls this again after the server changes.
 */
public static String  _initthumbspath(BA _ba) throws Exception{
_thumbspath = _serverbase+"___ItemPhotos/_thumbs/";
return "";
}
// Applies the colour set of the theme selected in main
public static String  _setcolortheme(BA _ba) throws Exception{
// These three are set for every theme before the switch; the dark branch then overrides the slide
// base, and the red branch the active keyboard field colour.
_color_button_text = Colors.White;
_color_field_keyboard_active = _color_button_disabled_red;
_color_panel_slide_base = Colors.White;
switch (BA.switchObjectToInt(main._colortheme,_theme_blue,_theme_dark,_theme_red,_theme_green,_theme_orange)) {
case 0: {
_color_label_first = Colors.Black;
// Chained assignment: the second label and the separator both take the header colour. This is the
// only difference from the default branch, which uses white for the second label.
_color_separator = _color_label_second = _color_header;
_color_panel_up = Colors.White;
_color_panel_down = Colors.White;
_color_panel_outline = _color_header;
_color_spinner_background = _color_header;
_color_outliner_field = _color_header;
_color_field_hint = _color_header;
_color_button_normal = (int) (-16416569);
_color_button_pressed = (int) (-13060353);
_color_button_disabled = (int) (-13060353);
_color_button_inverted = (int) (-13598523);
_color_button_payment = (int) (-13598523);
_color_button_payment_pressed = (int) (-15639654);
_color_button_groups = (int) (-15094785);
_color_field_keyboard_edit = (int) (-16416569);
_color_cart_final_price = (int) (-15772012);
_color_panel_slide_outline = (int) (-16750432);
_color_label_settings = Colors.Black;
_color_table_occupied = (int) (-15639654);
_color_tablereserved = (int) (-9002555);
_color_spinner_text = Colors.White;
 break; }
// The dark theme draws its panels in the dark grey of _color_initset_menu and its outlined fields
// in black.
case 1: {
_color_label_first = Colors.White;
_color_label_second = Colors.White;
_color_separator = _color_lightgray;
_color_panel_up = _color_initset_menu;
_color_panel_down = _color_initset_menu;
_color_panel_outline = _color_initset_menu;
_color_spinner_background = _color_initset_menu;
_color_outliner_field = Colors.Black;
_color_field_hint = _color_lightgray;
_color_button_normal = (int) (-8355712);
_color_button_pressed = (int) (-4144960);
_color_button_disabled = (int) (-1710619);
_color_button_inverted = (int) (-6908266);
_color_button_payment = (int) (-8355712);
_color_button_payment_pressed = (int) (-4144960);
_color_button_groups = (int) (-6908266);
_color_field_keyboard_edit = (int) (-8355712);
_color_cart_final_price = (int) (-8355712);
_color_panel_slide_base = (int) (-14079703);
_color_panel_slide_outline = Colors.Transparent;
_color_label_settings = Colors.White;
_color_table_occupied = (int) (-11711155);
_color_tablereserved = (int) (-6710887);
_color_spinner_text = Colors.White;
 break; }
case 2: {
_color_label_first = _color_button_dark_red;
_color_label_second = Colors.White;
_color_separator = _color_button_dark_red;
_color_panel_up = Colors.White;
_color_panel_down = Colors.White;
_color_panel_outline = _color_button_dark_red;
_color_spinner_background = _color_button_dark_red;
_color_outliner_field = _color_button_dark_red;
_color_field_hint = _color_button_dark_red;
_color_button_normal = (int) (-7929856);
_color_button_pressed = (int) (-3407872);
_color_button_disabled = (int) (-34953);
_color_button_inverted = (int) (-3407872);
_color_button_payment = (int) (-7929856);
_color_button_payment_pressed = (int) (-3407872);
_color_button_groups = (int) (-3407872);
_color_field_keyboard_edit = (int) (-7929856);
_color_field_keyboard_active = (int) (-39287);
_color_cart_final_price = (int) (-7929856);
_color_panel_slide_outline = _color_button_dark_red;
_color_label_settings = (int) (-10289152);
_color_table_occupied = (int) (-6291456);
_color_tablereserved = (int) (-3642003);
_color_spinner_text = _color_button_dark_red;
 break; }
case 3: {
_color_label_first = Colors.Black;
_color_label_second = Colors.White;
_color_separator = _color_button_header_green;
_color_panel_up = Colors.White;
_color_panel_down = Colors.White;
_color_panel_outline = _color_button_header_green;
_color_spinner_background = _color_button_header_green;
_color_outliner_field = _color_button_header_green;
_color_field_hint = _color_button_header_green;
// Green and orange take the named colour fields from _process_globals instead of literals, and set
// the inverted button last, to the pressed shade.
_color_button_normal = _color_button_normal_green;
_color_button_pressed = _color_butoon_pressed_green;
_color_button_disabled = _color_button_disabled_green;
_color_button_payment = _color_button_normal_green;
_color_button_payment_pressed = _color_butoon_pressed_green;
_color_button_groups = _color_button_header_green;
_color_field_keyboard_edit = _color_button_normal_green;
_color_cart_final_price = _color_button_normal_green;
_color_panel_slide_outline = _color_button_header_green;
_color_label_settings = Colors.Black;
_color_table_occupied = _color_table_occupied_green;
_color_tablereserved = _color_tablereserved_green;
_color_spinner_text = Colors.White;
_color_button_inverted = _color_butoon_pressed_green;
 break; }
case 4: {
_color_label_first = Colors.Black;
_color_label_second = Colors.White;
_color_separator = _color_button_header_orange;
_color_panel_up = Colors.White;
_color_panel_down = Colors.White;
_color_panel_outline = _color_button_header_orange;
_color_spinner_background = _color_button_header_orange;
_color_outliner_field = _color_button_header_orange;
_color_field_hint = _color_button_header_orange;
_color_button_normal = _color_button_normal_orange;
_color_button_pressed = _color_butoon_pressed_orange;
_color_button_disabled = _color_button_disabled_orange;
_color_button_payment = _color_button_normal_orange;
_color_button_payment_pressed = _color_butoon_pressed_orange;
_color_button_groups = _color_button_header_orange;
_color_field_keyboard_edit = _color_button_normal_orange;
_color_cart_final_price = _color_button_normal_orange;
_color_panel_slide_outline = _color_button_header_orange;
_color_label_settings = Colors.Black;
_color_table_occupied = _color_table_occupied_orange;
_color_tablereserved = _color_tablereserved_orange;
_color_spinner_text = Colors.White;
_color_button_inverted = _color_butoon_pressed_orange;
 break; }
default: {
_color_label_first = Colors.Black;
_color_label_second = Colors.White;
_color_separator = _color_header;
_color_panel_up = Colors.White;
_color_panel_down = Colors.White;
_color_panel_outline = _color_header;
_color_spinner_background = (int) (-16750432);
_color_outliner_field = _color_header;
_color_field_hint = _color_header;
_color_button_normal = (int) (-16416569);
_color_button_pressed = (int) (-13060353);
_color_button_disabled = (int) (-13060353);
_color_button_inverted = (int) (-13598523);
_color_button_payment = (int) (-13598523);
_color_button_payment_pressed = (int) (-15639654);
_color_button_groups = (int) (-15094785);
_color_field_keyboard_edit = (int) (-16416569);
_color_cart_final_price = (int) (-15772012);
_color_panel_slide_outline = (int) (-16750432);
_color_label_settings = Colors.Black;
_color_table_occupied = (int) (-15639654);
_color_tablereserved = (int) (-9002555);
_color_spinner_text = Colors.White;
 break; }
}
;
// Must follow the switch: the normal keyboard field takes the button colour that the theme just
// chose.
_color_field_keyboard_normal = _color_button_normal;
return "";
}

    // A keyed store in insertion order (a b4xorderedmap) with the lookups the parsers and screens
    // call on partners, stores, items, tiles, photos, counters and payment buttons.
    public static class _store extends b4xorderedmap {
        /**
         * _add, _addpartner and _putstore are the same put: the value is stored under the key
         * given, replacing any value already there.
         */
        public String _add(Object _key, Object _value) throws Exception { return _put(_key, _value); }
        public String _addpartner(Object _id, Object _partner) throws Exception { return _put(_id, _partner); }
        public String _putstore(Object _id, Object _store) throws Exception { return _put(_id, _store); }
        /**
         * The lookups from here to _getphoto return _get's result for the key, and the
         * contains-style names return _containskey's.
         */
        public Object getPartner(Object _id) throws Exception { return _get(_id); }
        public Object _getobject(Object _key) throws Exception { return _get(_key); }
        public Object _getvalue(Object _key) throws Exception { return _get(_key); }
        public Object _getitem(Object _id) throws Exception { return _get(_id); }
        public Object getItemById(Object _id) throws Exception { return _get(_id); }
        public boolean _haskey(Object _key) throws Exception { return _containskey(_key); }
        public boolean _containstile(Object _key) throws Exception { return _containskey(_key); }
        public Object _gettile(Object _key) throws Exception { return _get(_key); }
        public Object findTile(Object _key) throws Exception { return _get(_key); }
        public boolean _containsphoto(Object _key) throws Exception { return _containskey(_key); }
        public Object _getphoto(Object _key) throws Exception { return _get(_key); }
        public int _getcount() throws Exception { return _getsize(); }
        /**
         * Falls back to the key itself, so an unknown group ID shows as its own text: with no
         * entry under "12", "12" is returned.
         */
        public Object getGroupName(Object _key) throws Exception { return _containskey(_key) ? _get(_key) : _key; }
        public List _getids() throws Exception { return _getkeys(); }
        /** A live list of the values, in key order (follows later puts and removes). */
        public List _getvalues() throws Exception {
            // The anonymous list keeps a reference to this store and reads it on every call, so
            // nothing is copied; each get(i) asks for the current key list and looks up its i-th
            // key, and checked exceptions from the store are rethrown as RuntimeException.
            final _store _me = this;
            List _l = new List();
            _l.setObject(new java.util.AbstractList<Object>() {
                public Object get(int i) {
                    try { return _me._get(_me._getkeys().Get(i)); } catch (Exception e) { throw new RuntimeException(e); }
                }
                public int size() {
                    try { return _me._getsize(); } catch (Exception e) { throw new RuntimeException(e); }
                }
            });
            return _l;
        }
        /**
         * These five names return the same live value view.
         */
        public BA.IterableList _getlist() throws Exception { return _getvalues(); }
        public BA.IterableList _getstoreobjects() throws Exception { return _getvalues(); }
        public BA.IterableList _getitems() throws Exception { return _getvalues(); }
        public BA.IterableList getItemsList() throws Exception { return _getvalues(); }
        public BA.IterableList _getitemtiles() throws Exception { return _getvalues(); }
        /** The n-th value (0-based) when n is a position, else the value stored under n. */
        public Object _getpaymentbutton(int _n) throws Exception {
            // A key match wins over a position. With keys 5, 7 and 9: n=7 returns the value under
            // 7, n=1 (not a key) returns the second value, also the one under 7, and n=3 returns
            // null.
            if (_containskey(_n)) return _get(_n);
            if (_n >= 0 && _n < _getsize()) return _get(_getkeys().Get(_n));
            return null;
        }
        /** Items (datatypes._item) whose GroupPath is the group or lies under it. */
        public java.util.List<Object> _getitemsbygroup(Object _group) throws Exception {
            // Matching is by text. The group becomes its String form ("null" for null), and an
            // item counts when its path equals that text, starts with it plus "/", or ends with
            // "/" plus it. For "Drinks", the paths "Drinks", "Drinks/Hot" and "Bar/Drinks" match
            // but "Bar/Drinks/Hot" does not. Values that are not items, or have a null path, are
            // skipped, and the result is a new list in key order.
            String _g = String.valueOf(_group);
            java.util.ArrayList<Object> _res = new java.util.ArrayList<Object>();
            List _keys = _getkeys();
            for (int i = 0; i < _keys.getSize(); i++) {
                Object _v = _get(_keys.Get(i));
                if (_v instanceof datatypes._item) {
                    String _p = ((datatypes._item) _v).GroupPath;
                    if (_p != null && (_p.equals(_g) || _p.startsWith(_g + "/") || _p.endsWith("/" + _g))) _res.add(_v);
                }
            }
            return _res;
        }
        /** Printer counters from the server: the counter data under the device key. */
        public String UpdateCounters(Object _data, Object _key) throws Exception { return _put(_key, _data); }
        /** Drops every cached entry (tiles/pages are rebuilt on next use). */
        public String refreshCache() throws Exception { _clear(); _cachedpagesneedtorefresh = Common.True; return ""; }
    }
    // Weight barcodes (EAN-13 with prefix 2x): digits 3-7 are the item ID, 8-12 the weight in grams.
    public static class _barcodehelpertype {
        /**
         * Accepts exactly 13 characters after trimming, all digits, the first one '2'; null is
         * treated as empty and fails.
         */
        public boolean _isweightbarcode(String _code) {
            String _c = _code == null ? "" : _code.trim();
            return _c.length() == 13 && _c.charAt(0) == '2' && _c.matches("[0-9]+");
        }
        /**
         * Returns Integer 0 for anything that is not a weight barcode, else the five digits at
         * indexes 2 to 6 as a number, so leading zeros drop: "2100042001234" gives 42.
         */
        public Object _getweightitemid(String _code) {
            if (!_isweightbarcode(_code)) return 0;
            return Integer.parseInt(_code.trim().substring(2, 7));
        }
    }
    // Free memory of this process, in KB
    public static class _memorymonitortype {
        public long _getfreememory() {
            Runtime _r = Runtime.getRuntime();
            // Free heap is the ceiling the VM may grow to minus what is in use now, so memory not
            // yet claimed from the system counts as free. Example: max 256 MB, total 100 MB and
            // free 20 MB give 256 − 80 = 176 MB, returned as 180224 KB.
            return (_r.maxMemory() - (_r.totalMemory() - _r.freeMemory())) / 1024L;
        }
    }
    // Width of the payment-button strip in buttons (one per payment type)
    public static class _layoutinfotype {
        /**
         * A null strip gives 0; otherwise the button count comes back as a double, so four payment
         * buttons give 4.0.
         */
        public double _gettotalwidth() throws Exception { return _paymentbuttons == null ? 0 : _paymentbuttons._getsize(); }
    }
    // The tile/page cache posscreen refreshes after a partner change
    public static class _cachetype {
        /**
         * Clears the photo tiles and the tile lookup but leaves _photobitmapcache alone;
         * _checkmemory is the sub that also drops the bitmaps.
         */
        public String refreshCache() throws Exception {
            if (_phototilecache != null) _phototilecache._clear();
            if (_tilecache != null) _tilecache._clear();
            _cachedpagesneedtorefresh = Common.True;
            return "";
        }
    }
    // Printer groups (print by group) = the item group names
    public static class _printerdbtype {
        /**
         * Returns the live value view of _grouplist, so it follows later changes to the groups;
         * _grouplist must already have been created by _process_globals_more.
         */
        public List _getprintergroups() throws Exception { return _grouplist._getvalues(); }
    }
    // Currency rate of the selected currency; "1" = the company currency
    public static class _currencyratetype {
        public String Code = "1";
    }

    // The cloud address from the setting: system property "serverUrl" (default
    // http://127.0.0.1:8080/), always ending with "/".
    public static String _cloudserverurl() {
        String _u = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        // A property that is set but blank also falls back to the default.
        if (_u == null || _u.trim().equals("")) _u = DEFAULT_SERVER_URL;
        _u = _u.trim();
        // The trailing slash lets paths such as the thumbnail folder be appended directly.
        if (!_u.endsWith("/")) _u = _u + "/";
        return _u;
    }
    /**
     * Port text for a URL: its explicit port, such as "9000" for "host:9000/", else "80"; a URL
     * that Java cannot parse also gives "80".
     */
    private static String _portof(String _url) {
        try {
            int _p = new java.net.URL(_url).getPort();
            return _p > 0 ? String.valueOf(_p) : "80";
        } catch (Exception e) {
            return "80";
        }
    }
    // A licence record that lets nothing pass: used until the server's company info is published
    private static datatypes._company _nolicense() {
        datatypes._company _c = new datatypes._company();
        _c.Initialize();
        // Expired 1 and ValidUsers 0 each fail the test in _setcompany, so isLicensed can only
        // turn true once a real company record is published.
        _c.Expired = 1;
        _c.ValidUsers = 0;
        _c.CurrentUsers = 0;
        _c.CountryCode = "";
        return _c;
    }

    // Runs at the end of _process_globals: creates the members added above and points the
    // spellings of one thing at the same object.
    public static String _process_globals_more() throws Exception {
        // Order matters: the address is settled first, then copied to _serverbase and every URL
        // spelling, and defaultPort is taken from it.
        if (_serveraddress == null || _serveraddress.equals("")) _serveraddress = _cloudserverurl();
        if (_serverbase == null || _serverbase.equals("")) _serverbase = _serveraddress;
        _baseurl = _serverurl = baseUrl = defaultServiceUrl = websiteUrl = _serveraddress;
        defaultPort = _portof(_serveraddress);
        // Empty means the cloud is in use until the login screen fills in a server.
        serverAddress = "";
        _serverpath = _apipath = _scriptpath = actionPath = "";
        // Every file-key field ends up equal to _serverport, whatever its initializer said.
        _tokenslot = _counter = _encryptionkey = settingsKey = settingsVersion = sessionId = usersObjId = _filepassword = _serverport;
        rotatorInterval = 9;
        _licenseinfo = _nolicense();
        isLicensed = false;
        // currentUser starts as the user object that _process_globals created.
        currentUser = _currentuser;
        // Each store replaces the plain ordered map _process_globals made for the same data, and
        // the old field is pointed at the store, so from here on both names reach one object.
        _partners = new _store(); _partnersmap = _partners;
        _partnersbybulstat = new _store(); _partnersbycardnumber = new _store(); _partnersbyphone = new _store();
        _stores = new _store(); _objectsmap = _stores;
        _items = new _store(); _itemsmap = _items;
        _grouplist = new _store(); _itemgroupsmap = _grouplist;
        _paymentbuttons = new _store(); _paymentsmap = _paymentbuttons;
        // Photo tiles, tile lookup and bitmaps each get a store of their own; their other
        // spellings are added by _syncaliases.
        _phototilecache = new _store(); _tilecache = new _store(); _photobitmapcache = new _store();
        cartindex = new _store(); _unpcounters = new _store(); _printercounters = new _store();
        _vatmap = new _store(); _entriesmap = _grouplist; // posscreen's group list (_filllist): group path -> name
        // the store IDs, in the order of the store names posscreen's BuildScreen offers (InputList_Checked takes one by index)
        _inputlist = new _store() { public List _getvalues() throws Exception { return _stores._getkeys(); } };
        _barcodehelper = new _barcodehelpertype(); _memorymonitor = new _memorymonitortype();
        _layoutinfo = new _layoutinfotype(); cache = new _cachetype(); _printerdb = new _printerdbtype();
        _currencyrate = new _currencyratetype();
        _modifierstore = new Map(); _modifierstore.Initialize();
        _tablemap = new Map(); _tablemap.Initialize();
        printerstates = new Map(); printerstates.Initialize();
        _item_map = new Map(); _item_map.Initialize();
        _dataitems = new Map(); _dataitems.Initialize();
        // _initialize initialises _charcodes again before merging the letter tables into it.
        _charcodes = new Map(); _charcodes.Initialize();
        _activesettings = new Map(); _activesettings.Initialize();
        _operations = new List(); _operations.Initialize();
        _defaultoperations = _operations;
        _pendingoperations = new List(); _pendingoperations.Initialize();
        operationQueue = new List(); operationQueue.Initialize();
        // These three are live views of their stores (see _store._getvalues), so they follow later
        // loads.
        _partnerlist = _partners._getvalues();
        _storelist = _stores._getvalues();
        paymentMethods = _paymentbuttons._getvalues();
        // No BA is needed, since _syncaliases only copies fields.
        _syncaliases(null);
        return "";
    }

    // Points every other spelling at the real member again (objects: the same object; plain
    // values: a copy). Called by this module's subs; main may call it after a parser publishes.
    public static String _syncaliases(BA _ba) throws Exception {
        // currentUser is the real user field; if nothing has been published yet, it falls back to
        // _currentuser before every other spelling is pointed at it.
        if (currentUser == null) currentUser = _currentuser;
        _currentuser = _user = dataUser = currentOperator = _details = _currentprofile = deviceInfo = _currentdata = _profile = currentUser;
        _appsettings = settings = _priceformat = _versionmodule = priceSettings = _defcurrency = _formats = quantityInfo =
                _currentcompany = _currentcountry = _company;
        companyInfo = _partner;
        partners = partnerStore = _partnercache = _partners;
        stores = _storeobjects = _storecache = _stores;
        items = _catalog = _itemcatalog = _itemscache = _items;
        groupnames = _grouplist;
        _itemtiles = itemTiles = _tilemanager = _phototilecache;
        tileLookup = _tilecache;
        _photostore = _photobitmapcache;
        countersStore = _printercounters;
        if (countersMap == null) countersMap = _printercounters;
        paymentButtons = _paymentbuttons;
        // _allienkeyvalue joins these, so the map that _load_comments fills and _allienmap_insert
        // reads is _modifierstore.
        _modifiermap = _programsettings = modifierLabels = _data = _allienkeyvalue = _modifierstore;
        tableMap = _tablemap;
        _lastoperation = _currentdocument = _currentoperation;
        _docnumbering = _orderscounter;
        // Plain values flow one way only. Writing _isdemo or _apikey directly is undone by the
        // next call, which copies the real field over it again, so set _demomode, _md5key,
        // _tokenid, _baseurl or _serverpath and then call this.
        _isdemo = demoMode = _demomode;
        _apikey = sessionKey = accessKey = _md5key;
        _operationid = operationId = DeviceId = _tokenid;
        _serverurl = _baseurl;
        _apipath = _scriptpath = actionPath = _serverpath;
        screenWidth = _screen_width = _screenwidth;
        screenHeight = _screen_height = _screenheight;
        density = _screendensity;
        // Runs only with both sides positive, so a zero size cannot divide by zero and the
        // previous ratio stays. Example: 1080 by 1920 gives 1920/1080 ≈ 1.78 in either
        // orientation.
        if (_screenwidth > 0 && _screenheight > 0) {
            _screen_ratio = screenRatio =
                    (double) Math.max(_screenwidth, _screenheight) / Math.min(_screenwidth, _screenheight);
        }
        // The density copied here is the truncated int from _screen_size, so a 2.75 screen gives
        // 2.0.
        _screenscale = _scalefactor = density; // the screens' "large low-density" checks
        _cart_count = _cartcount;
        _progresscurrent = _loadcount;
        _replacedchars = _charcodes;
        // settings' copies of the company's precisions and of the order counter
        valnovio.AxisCloud.settings.PricePercision = _company != null && _company.PricePercision > 0 ? _company.PricePercision : 2;
        valnovio.AxisCloud.settings.QntPercision = _company != null && _company.QntPercision > 0 ? _company.QntPercision : 3;
        // Copied on every call, so settings.LastFinishedOrder is only as current as the last call
        // to this sub.
        if (_orderscounter != null) valnovio.AxisCloud.settings.LastFinishedOrder = _orderscounter.LastFinishedOrder;
        return "";
    }

    // Publishes the company the server sent (companyparser's result): the company views and the
    // licence record the load checks read, and isLicensed (a valid, unexpired licence with room for
    // this user; Romania has no user limit).
    public static String _setcompany(BA _ba, datatypes._company _c) throws Exception {
        // A null record changes nothing, so the previous company and licence stay in place.
        if (_c == null) return "";
        _company = _c;
        _licenseinfo = _c;
        _companyflag = Common.True;
        _iscompanyset = Common.True;
        _companyloaded = Common.True;
        // Worked cases: a record that is not expired, with 5 valid users and 7 current ones, gives
        // false for any country code but "RO", which skips the user count and gives true;
        // ValidUsers 0 gives false for every country.
        isLicensed = _c.Expired != 1 && _c.ValidUsers > 0
                && ("RO".equals(_c.CountryCode) || _c.CurrentUsers <= _c.ValidUsers);
        _syncaliases(_ba);
        return "";
    }
    // Publishes the user the server sent (currentuserparser's result)
    public static String _setcurrentuser(BA _ba, datatypes._currentuser _u) throws Exception {
        // A null user changes nothing.
        if (_u == null) return "";
        currentUser = _u;
        currentUserLoaded = Common.True;
        _isuserset = Common.True;
        // userRole is not set here, so it must be filled before this call for the role to carry
        // over into _userrole.
        _userrole = userRole;
        _syncaliases(_ba);
        return "";
    }

    // Start of a login: forget the last session's key, token, user and licence
    public static String initSession(BA _ba) throws Exception {
        // Credentials, the saved login fields and the loaded catalogue are not touched; only the
        // request key, the tokens and the user, company and licence flags are reset.
        _md5key = "";
        _tokenid = "";
        _authtoken = "";
        _usedcache = Common.False;
        sameCredentials = Common.False;
        loggedIn = Common.False;
        _loginready = Common.False;
        currentUserLoaded = Common.False;
        _companyflag = Common.False;
        _licenseinfo = _nolicense();
        isLicensed = Common.False;
        _syncaliases(_ba);
        return "";
    }
    // After the login screen chose the server (baseUrl: the NEO server or the cloud): every URL
    // spelling and the photo path follow it
    public static String prepareConfig(BA _ba) throws Exception {
        // An empty choice falls back to the cloud address set in _process_globals_more.
        if (baseUrl == null || baseUrl.equals("")) baseUrl = defaultServiceUrl;
        // _serverurl follows through _syncaliases, while defaultServiceUrl and websiteUrl keep the
        // cloud address.
        _baseurl = _serveraddress = _serverbase = baseUrl;
        _initthumbspath(_ba);
        _syncaliases(_ba);
        return "";
    }
    // Refund (claim) handling for Romania: a claim starts pending, not yet the current one
    public static String initClaimState(BA _ba) throws Exception {
        claimState = claimStatePending;
        // _n18_no is 1 (from _process_globals), so claimStateCurrent becomes 1 while claimState
        // becomes 0.
        claimStateCurrent = _n18_no;
        return "";
    }
    // Low memory: drop the cached tile bitmaps so item pages load lighter
    public static String _checkmemory(BA _ba) throws Exception {
        // The threshold is 10000 KB, about 9.8 MB of heap headroom as _memorymonitortype measures
        // it; unlike cache.refreshCache, this keeps the tile lookup store.
        if (_memorymonitor._getfreememory() < 10000) {
            _photobitmapcache._clear();
            _phototilecache._clear();
            _cachedpagesneedtorefresh = Common.True;
        }
        return "";
    }
    // One step of the login progress spinner: rotates the view and advances the step counter
    public static String _animateview(BA _ba, int _state, ConcreteViewWrapper _target) throws Exception {
        // Zero or negative _rotatorsteps, as before _initialize runs, falls back to 12.
        int _steps = _rotatorsteps > 0 ? _rotatorsteps : 12;
        _rotateview(_ba, (float) (360.0 / _steps), _target);
        // With 12 steps each call turns 30 degrees and _animationstate cycles from 0 to 11:
        // passing 11 brings it back to 0.
        _animationstate = (_state + 1) % _steps;
        return "";
    }
}
