/*
 * Builds and runs an on-screen numeric keyboard: one root panel, parked left of the screen, slides
 * in with a header, a cart line or item-edit fields, and a pager whose first page is a keypad and
 * whose second holds note and coin keys. Show subs set the keyboard type (_setkeyboardtype), the
 * caller (_setcallback) and the input label (_setinputfield), then slide the root in. Key click
 * subs edit that label under per-type limits; the accept sub validates by type, passes the text to
 * the caller's KeyboardAcceptClick_* sub and calls _hide_keyboard. Many fields are aliases of one
 * view, bound at the end of _class_globals.
 */
package valnovio.AxisCloud;
import android.view.View;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example.dateutils;
import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs as a B4A class instance: BA routes event subs to this object by name, either through
 * callSub at the end of the class or through the name-to-method table kept in htSubs.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances of the class: the table is built once, by the first instance that
     * initializes, and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only on the first call, passing the shared table so the event
	 * names raised later find the subs of this class, then runs _class_globals to give every field
	 * its start value.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.keyboard");
            // Only the first instance reaches loadHtSubs; later instances receive the already
            // filled table through the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found and invoked by reflection; otherwise it is raised
        // as the class_globals event. Either way every view wrapper and alias is reset, so this
        // has to finish before _initialize touches _buttontwo or the controller.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.keyboard.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public Common __c = null;
    public PanelWrapper _panelseven = null;
    public PanelWrapper _panelzero = null;
    public PanelWrapper _panelone = null;
    public PanelWrapper _paneltwo = null;
    public PanelWrapper _panelthree = null;
    public PanelWrapper _panelfour = null;
    public PanelWrapper _panelfive = null;
    public PanelWrapper _paneleight = null;
    public PanelWrapper _panelnine = null;
    public PanelWrapper _panelten = null;
    /**
     * The keyboard type code that _generalnumbers_click and _updatepagingstate compare with the
     * _kb_* constants. _setkeyboardtype writes it together with all its other names, and the
     * partner, printer and search subs copy the old value aside before replacing it.
     */
    public int _intone = 0;
    /**
     * Text size that _applykeyboardstyle gives key1 to key23 and animatedPager; _loadtextsizes
     * reads it from the settings each time.
     */
    public float _hugetextlabel = 0;
    public LabelWrapper _labeltwo = null;
    public LabelWrapper _labelthree = null;
    public LabelWrapper _labelfour = null;
    public LabelWrapper _labelfive = null;
    public LabelWrapper _labelsix = null;
    public LabelWrapper _labelseven = null;
    public LabelWrapper _labeleight = null;
    public LabelWrapper _labelzero = null;
    public LabelWrapper _labelone = null;
    public LabelWrapper _labelnine = null;
    public Object _tag = null;
    /**
     * Cart item being edited. _showitem points it at the caller's own item, so the accept sub
     * writes quantity, price and discount straight into that object before passing it back.
     */
    public datatypes._cartitem _cartitem = null;
    public double _doublefive = 0.0;
    public double _doublesix = 0.0;
    /**
     * Replace-on-next-key flag: while it is set, the first digit typed (in _generalnumbers_click)
     * or the first note or coin value (in _setcurrentvalue) discards the shown text instead of
     * extending it. _setpaymentvisible and _highlightfield set it; _closekeyboard and those two
     * readers clear it.
     */
    public boolean _flagseven = false;
    public EditTextWrapper _edittext = null;
    public int _inttwo = 0;
    public int _intseven = 0;
    public int _intthree = 0;
    public int _intfour = 0;
    public int _intfive = 0;
    public int _intsix = 0;
    public int _intvalue = 0;
    public PanelWrapper _buttontwo = null;
    public ButtonWrapper _buttonzero = null;
    /**
     * Spacing of 4 dip set in _class_globals. refreshViews, _layoutpager and layoutControls use it
     * as the gap between rows, and layoutControls and _layoutall also as the width of each key.
     */
    public int _buttontwelve = 0;
    public PanelWrapper _buttonthirteen = null;
    public ButtonWrapper _buttonsix = null;
    public ButtonWrapper _buttonfour = null;
    public ButtonWrapper _buttonfifteen = null;
    public ButtonWrapper _buttonseven = null;
    public ButtonWrapper _buttoneight = null;
    public ButtonWrapper _buttonten = null;
    public ButtonWrapper _buttonone = null;
    public ButtonWrapper _buttonthree = null;
    public ButtonWrapper _buttonnine = null;
    public ButtonWrapper _buttoneleven = null;
    public ButtonWrapper _buttonfourteen = null;
	/**
	 * The key whose caption most caption subs rewrite (presets, rate labels, step amounts, page
	 * labels); _cleartexts empties it and makes it visible again.
	 */
	public ButtonWrapper buttonCorner = null;
	public ButtonWrapper keyButton2 = null;
	public ButtonWrapper keyButton1 = null;
	public ButtonWrapper keyButton3 = null;
	public ButtonWrapper keyButton4 = null;
	public ButtonWrapper keyButton5 = null;
	public ButtonWrapper keyButton6 = null;
	public ButtonWrapper stateCode12 = null;
	public ButtonWrapper keyButton8 = null;
	public ButtonWrapper keyButton9 = null;
	public ButtonWrapper keyButton10 = null;
	public ButtonWrapper keyButton11 = null;
	public ButtonWrapper keyButton12 = null;
	public ButtonWrapper keyButton13 = null;
	public ButtonWrapper keyButton14 = null;
	public ButtonWrapper keyButton15 = null;
	public ButtonWrapper keyButton16 = null;
	public ButtonWrapper stateCode3 = null;
	public ButtonWrapper keyImage1 = null;
	public ButtonWrapper keyImage2 = null;
	public ButtonWrapper keyImage3 = null;
	public ButtonWrapper keyImage4 = null;
	public ButtonWrapper keyImage5 = null;
	public ButtonWrapper keyImage6 = null;
	public ButtonWrapper keyImage7 = null;
	public ButtonWrapper keyImage8 = null;
	/**
	 * The pager's page container; _createkeyboard initializes it and adds the keypad panel as page
	 * 0 and the notes panel as page 1.
	 */
	public AHPageContainer pageContainer = null;
	/**
	 * The key pager; _kbpager, _pager, orderBatch and _mviewpager are bound to this same object at
	 * the end of _class_globals, so paging changes through any of those names act here.
	 */
	public AHViewPager viewPager = null;
	public ButtonWrapper animatedPager = null;
	public BitmapDrawable keyBackground = null;
	/**
	 * Cleared together with keyPendingText and the _pendingtext caption by _clearpending.
	 */
	public String keyPending = "";
    //keyboard type codes
	public int _kb_item_edit = 0;
	public int _kb_payment = 0;
	public int _kb_search_item = 0;
	public int _kb_partner_search = 0;
	public int _kb_partner_phone = 0;
	public int _kb_printer = 0;
	public int _kb_vatcode = 0;
	/**
	 * Codes stored in an input label's tag to name the field being typed into: price 1, amount 2,
	 * discount 3. _buildkeyboard tags the value labels with them and _generalnumbers_click reads
	 * them to pick the integer-digit and decimal limits.
	 */
	public int _tag_price = 0;
	public int _tag_amount = 0;
	public int _tag_discount = 0;
	/**
	 * _tag_exponent (5) and _tag_decimal (6) are used two ways: on the notes-mode key they mark
	 * notes versus coins (see _keytext), and on the payment display _tag_decimal marks that the
	 * separator has been typed.
	 */
	public int _tag_exponent = 0;
	public int _tag_decimal = 0;
	public int pay_coin = 0;
	public int pay_notes = 0;
	public int pay_calc = 0;
	public int currentTag = 0;
	/**
	 * Text colours that _generalnumbers_click gives the phone input after each digit; the accept
	 * sub treats the red colour as an invalid number and refuses the input.
	 */
	public int _color_phone_correct = 0;
	public int _color_phone_incorrect = 0;
	public int colorNormal = 0;
	public int colorSelected = 0;
	/**
	 * Page codes passed to _keytext: 1 loads coin values, 2 loads note values, and 3 matches no
	 * case there, so only the key's text colour is reset.
	 */
	public int _coin_keyboard = 0;
	public int _notes_keyboard = 0;
	public int _calc_keyboard = 0;
	public int activeKeyboard = 0;
	/**
	 * Read by the accept and point subs; _setkeyboardtype keeps it equal to _intone and the other
	 * type names.
	 */
	public int keyboardType = 0;
	public int pageIndex = 0;
	public int pageCount = 0;
	/**
	 * Set to 2 by applyTheme and by configureCommon, which every country branch of selectCountry
	 * ends in.
	 */
	public int decimalPlaces = 0;
	/**
	 * Character limit for item and partner search input in _generalnumbers_click; applyTheme sets
	 * it to 30.
	 */
	public int maxLength = 0;
	public posscreen _posscreen = null;
	public String keyPendingText = "";
	public dateutils _dt = null;
	public main _main = null;
	public operationfunctions _operationfunctions = null;
	public imageresources _imageresources = null;
	public scriptmaster _scriptmaster = null;
	public constants _constants = null;
	public countries _countries = null;
	public dataloadservicemicrobg _dataloadservicemicrobg = null;
	public datasaveservicemicrobg _datasaveservicemicrobg = null;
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
	public int curPage = 0;
/**
 * Row gap for layoutControls and _layoutall. _setupbuttons sets it to _margin, adjustSizes and
 * prepareLayout to _buttontwelve, so its value depends on which layout sub ran last.
 */
public int spacing = 0;
	/**
	 * Copied from gap by prepareLayout; layoutControls builds the first-row height from it.
	 */
	public int offset = 0;
/**
 * Row height of the item-edit fields, a third of the fields panel, set by _buildcartpart;
 * _setupbuttons falls back to _keyheight only while it is still 0.
 */
public int _rowheight = 0;
    /**
     * Key height, set by _createkeyboard from the space between the cart line and the bottom bar
     * and again by _computesizes; calcMetrics takes it as gap whenever it is above 0.
     */
    public int _keyheight = 0;
	public int _statecode3 = 0;
	public int _zerogap = 0;
	public int _keyboard_gap = 0;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
    /**
     * The display label in the header. It is the default input field, and most display names
     * (inputField, activeInput, labelAmount, amountDisplay, melodyMaster, _kb_kblabel,
     * _keyboardlabel) are bound to it.
     */
    public LabelWrapper _lbldisplay = null;
    public int _cornerradius = 0;
    public int gap = 0;
public int _buttoncorner = 0;
    public LabelWrapper lblHint = null;
    public LabelWrapper labelTotal = null;
	/**
	 * After _class_globals this is the same object as lblHint, so the printer and search subs
	 * write their hint into the header's hint line.
	 */
	public LabelWrapper lblDetail = null;
    public LabelWrapper _vatcodelabel = null;
/**
 * Fields the pieces use but none declared; the names that mean one object are set to it in
 * _class_globals.
 */
public PanelWrapper _pnlparent = null;
public PanelWrapper _toppanel = null;
public PanelWrapper keyboardPanelWrapper = null;
public PanelWrapper keyboardPanel = null;
public PanelWrapper basePanel = null;
public PanelWrapper panel = null;
public PanelWrapper panelKeyboard = null;
public PanelWrapper paymentPanel = null;
public PanelWrapper _itemeditpanel = null;
public PanelWrapper _kb_panel = null;
public PanelWrapper _container = null;
public PanelWrapper rootPanel = null;
public PanelWrapper _rootpanel = null;
public PanelWrapper _pnlheader = null;
public PanelWrapper _headerpanel = null;
public PanelWrapper _keyboardpanel = null;
public PanelWrapper _itempanel = null;
public PanelWrapper _pnlnormal = null;
public PanelWrapper _pnlkeyboard = null;
public PanelWrapper _pnlshortkeyboard = null;
public PanelWrapper _numpadpanel = null;
public PanelWrapper _pnlkeypad = null;
public PanelWrapper keysPanel = null;
public PanelWrapper keypadPanel = null;
public PanelWrapper _pnlnotes = null;
public PanelWrapper pnlSecondary = null;
public PanelWrapper _pnltop = null;
public PanelWrapper _pnlinfo = null;
public PanelWrapper _pnlinfoleft = null;
public PanelWrapper _pnlinforight = null;
public PanelWrapper _pnlcart = null;
public PanelWrapper _pnlpricerow = null;
public PanelWrapper _pnlamountrow = null;
public PanelWrapper _pnldiscountrow = null;
public PanelWrapper _key_row = null;
public PanelWrapper _item_field = null;
public PanelWrapper _item_value = null;
public PanelWrapper _pnl_kb01 = null;
public PanelWrapper _pnl_kb02 = null;
public PanelWrapper _pnl_kb03 = null;
public PanelWrapper _pnl_kb04 = null;
public PanelWrapper _pnl_kb05 = null;
public PanelWrapper _pnl_kb06 = null;
public PanelWrapper _pnl_kb07 = null;
public PanelWrapper _pnl_kb08 = null;
public PanelWrapper _pnl_kb09 = null;
public PanelWrapper _pnl_kb10 = null;
public PanelWrapper _amountpanel = null;
public PanelWrapper _quantitypanel = null;
public PanelWrapper _numberpanel = null;
public PanelWrapper panelCode = null;
public PanelWrapper panelSecond = null;
public PanelWrapper panelThird = null;
public PanelWrapper _buttonbackground = null;
public PanelWrapper _posnavhost = null;
public AHViewPager _kbpager = null;
public AHViewPager _pager = null;
public AHViewPager orderBatch = null;
public AHViewPager _mviewpager = null;
public AHPageContainer _pnlpagecontainer = null;
/**
 * Page dots under the key pager; _class_globals binds it to _amapg, applyTheme initializes it and
 * _finishkeyboard creates two dots, one per page.
 */
public customanimatedpager _bottombar = null;
public customanimatedpager _amapg = null;
/**
 * Both names point at this instance (see _class_globals), so hostPage._closekeyboard and
 * pageSelector._setpage call this object's own subs.
 */
public keyboard hostPage = null;
public keyboard pageSelector = null;
/**
 * Card terminal controller; _initialize initializes it and _commit_entry starts a payment through
 * it.
 */
public myposcontroller _controller = null;
public LabelWrapper _inputfield = null;
public LabelWrapper inputField = null;
public LabelWrapper activeInput = null;
public LabelWrapper labelAmount = null;
public LabelWrapper amountDisplay = null;
public LabelWrapper melodyMaster = null;
public LabelWrapper _kb_kblabel = null;
public LabelWrapper _keyboardlabel = null;
public LabelWrapper _secondfield = null;
public LabelWrapper _lblpricevalue = null;
public LabelWrapper priceField = null;
public LabelWrapper priceInput = null;
public LabelWrapper _itempricelabel = null;
public LabelWrapper _lblamountvalue = null;
public LabelWrapper quantityField = null;
public LabelWrapper quantityInput = null;
public LabelWrapper _itemqttylabel = null;
public LabelWrapper amountLabel = null;
/**
 * Points at the amount value label; prepareEditing sets it and _keyboardamountfield_click copies
 * it into amountLabel.
 */
public LabelWrapper clickedLabel = null;
public LabelWrapper _lbldiscountvalue = null;
public LabelWrapper discountField = null;
public LabelWrapper discountInput = null;
public LabelWrapper _itemdiscountlabel = null;
public LabelWrapper _lbl_discountkindvalue = null;
/**
 * The label _applytext writes into; _keyboarddiscountfield_click points it at the discount value
 * label.
 */
public LabelWrapper _active_label = null;
public LabelWrapper _lblpricecaption = null;
public LabelWrapper _lblamountcaption = null;
public LabelWrapper _lbldiscountcaption = null;
public LabelWrapper lblTitle = null;
public LabelWrapper _itemtitlelabel = null;
public LabelWrapper lblSearch = null;
public LabelWrapper labelName = null;
public LabelWrapper lblPartnerInfo = null;
public LabelWrapper lblCount = null;
public LabelWrapper lblInfo = null;
public LabelWrapper messageLabel = null;
public LabelWrapper _lblprice = null;
public LabelWrapper _lblamount = null;
public LabelWrapper _lbldiscount = null;
public LabelWrapper _lblcarttotal = null;
public LabelWrapper _lblcartcount = null;
public LabelWrapper _imgcheck = null;
public LabelWrapper _imgchecknotes = null;
public LabelWrapper _imgdelete = null;
public LabelWrapper _imgdeletenotes = null;
public LabelWrapper _imgexit = null;
public LabelWrapper _imgexitnotes = null;
public LabelWrapper _imgnotes = null;
public LabelWrapper _keypanel = null;
public LabelWrapper _imgprint = null;
public LabelWrapper _lbl_kb01 = null;
public LabelWrapper _lbl_kb02 = null;
public LabelWrapper _lbl_kb03 = null;
public LabelWrapper _lbl_kb04 = null;
public LabelWrapper _lbl_kb05 = null;
public LabelWrapper _lbl_kb06 = null;
public LabelWrapper _lbl_kb07 = null;
public LabelWrapper _lbl_kb08 = null;
public LabelWrapper _lbl_kb09 = null;
public LabelWrapper _lbl_kb10 = null;
public LabelWrapper _titleview = null;
public LabelWrapper _subtitleview = null;
public LabelWrapper _hintview = null;
public LabelWrapper _infolabel = null;
public LabelWrapper _captionview = null;
public LabelWrapper _inputlabel = null;
public LabelWrapper _lowerlabel = null;
public LabelWrapper _statusview = null;
public LabelWrapper _lowerinputlabel = null;
public LabelWrapper _trailingview = null;
public LabelWrapper hintView = null;
public LabelWrapper sideBar = null;
public LabelWrapper labelTitle = null;
public LabelWrapper labelCode = null;
public LabelWrapper labelSecond = null;
public LabelWrapper labelSecondValue = null;
public LabelWrapper labelThird = null;
public LabelWrapper labelThirdValue = null;
public LabelWrapper _amountview = null;
public LabelWrapper _panel = null;
public LabelWrapper _named = null;
public LabelWrapper _namefield = null;
public LabelWrapper _label1 = null;
public LabelWrapper timback_nominal = null;
public LabelWrapper discount_hint = null;
public LabelWrapper _vatlabel = null;
public LabelWrapper _valuelabelmid = null;
public LabelWrapper _labeltop = null;
public LabelWrapper _labelhigh = null;
public LabelWrapper _labelmid = null;
public LabelWrapper _labellow = null;
public LabelWrapper _labelbottom = null;
public LabelWrapper _lbamounta = null;
public LabelWrapper _lbamountb = null;
public LabelWrapper _lbamountc = null;
public LabelWrapper _lbamountd = null;
public LabelWrapper _lbamounte = null;
public ImageViewWrapper _imageview_kb01 = null;
public ImageViewWrapper _imageview_kb02 = null;
public ImageViewWrapper _imageview_kb03 = null;
public ImageViewWrapper _imageview_kb04 = null;
public ImageViewWrapper _imageview_kb05 = null;
public ImageViewWrapper _imageview_kb06 = null;
public ImageViewWrapper _imageview_kb07 = null;
public ImageViewWrapper _imageview_kb08 = null;
public EditTextWrapper _edtsearch = null;
public ButtonWrapper _btn0 = null;
public ButtonWrapper _btn1 = null;
public ButtonWrapper _btn2 = null;
public ButtonWrapper _btn3 = null;
public ButtonWrapper _btn4 = null;
public ButtonWrapper _btn5 = null;
public ButtonWrapper _btn6 = null;
public ButtonWrapper _btn7 = null;
public ButtonWrapper _btn8 = null;
public ButtonWrapper _btn9 = null;
public ButtonWrapper _btnpoint = null;
public ButtonWrapper _btnaccept = null;
public ButtonWrapper _btnacceptnotes = null;
public ButtonWrapper _btnclean = null;
public ButtonWrapper _btncleannotes = null;
public ButtonWrapper _btndecline = null;
public ButtonWrapper _btndeclinenotes = null;
public ButtonWrapper _btnclientreceipt = null;
public ButtonWrapper _btnnotesmode = null;
/**
 * _currentbutton, _keylabel and _keyview all mean the notes-mode key: its tag records whether the
 * note buttons show notes (_tag_exponent) or coins (_tag_decimal).
 */
public ButtonWrapper _currentbutton = null;
public ButtonWrapper _keylabel = null;
public ButtonWrapper _keyview = null;
public ButtonWrapper _currentlabel = null;
public ButtonWrapper _btninputfieldchange = null;
public ButtonWrapper _btnnochange = null;
public ButtonWrapper noChangeButton = null;
public ButtonWrapper targetLabel = null;
public ButtonWrapper _btnnote1 = null;
public ButtonWrapper _btnnote2 = null;
public ButtonWrapper _btnnote3 = null;
public ButtonWrapper _btnnote4 = null;
public ButtonWrapper _btnnote5 = null;
public ButtonWrapper _btnnote6 = null;
public ButtonWrapper _btnnote7 = null;
public ButtonWrapper _btnnote8 = null;
public ButtonWrapper _btnnote9 = null;
public ButtonWrapper _valuebutton1 = null;
public ButtonWrapper _valuebutton2 = null;
public ButtonWrapper _valuebutton3 = null;
public ButtonWrapper _valuebutton4 = null;
public ButtonWrapper _valuebutton5 = null;
public ButtonWrapper _valuebutton6 = null;
public ButtonWrapper _valuebutton7 = null;
public ButtonWrapper _valuebutton8 = null;
public ButtonWrapper _valuebutton9 = null;
public ButtonWrapper _btnqttyminus = null;
public ButtonWrapper _btnqttyplus = null;
public ButtonWrapper _btnamountminus = null;
public ButtonWrapper _btnamountplus = null;
public ButtonWrapper _btndiscountminus = null;
public ButtonWrapper _btndiscountplus = null;
public ButtonWrapper _btnpricefield = null;
public ButtonWrapper _btnamountfield = null;
public ButtonWrapper _btndiscountfield = null;
/**
 * One caption key under three names (_pendingtext, pendingText, pendingtext); _hide_keyboard
 * re-enables it and _clearpending empties it.
 */
public ButtonWrapper _pendingtext = null;
public ButtonWrapper pendingText = null;
public ButtonWrapper pendingtext = null;
public ButtonWrapper _button = null;
public ButtonWrapper _buttonright = null;
public ButtonWrapper _enterbutton = null;
public ButtonWrapper _btn_close = null;
public ButtonWrapper _cleanfunct = null;
public ButtonWrapper _posfunct = null;
public ButtonWrapper buttonSecondLeft = null;
public ButtonWrapper buttonSecondRight = null;
public ButtonWrapper buttonThirdLeft = null;
public ButtonWrapper buttonThirdRight = null;
public ButtonWrapper buttonCenter = null;
public ButtonWrapper buttonBottom = null;
public ButtonWrapper buttonSide = null;
public ButtonWrapper buttonMain = null;
public ButtonWrapper buttonRound = null;
public ButtonWrapper _btnrow1left = null;
public ButtonWrapper _btnrow1middle = null;
public ButtonWrapper _btnrow1right = null;
public ButtonWrapper _btnrow2left = null;
public ButtonWrapper _btnrow2middle = null;
public ButtonWrapper _btnrow2right = null;
public ButtonWrapper _btnrow3left = null;
public ButtonWrapper _btnrow3middle = null;
public ButtonWrapper _btnrow3right = null;
public ButtonWrapper _keyimage9 = null;
public ButtonWrapper _keyimage10 = null;
public ButtonWrapper _panel_kb01 = null;
public ButtonWrapper _panel_kb02 = null;
public ButtonWrapper _panel_kb03 = null;
public ButtonWrapper _panel_kb04 = null;
public ButtonWrapper _panel_kb05 = null;
public ButtonWrapper _panel_kb06 = null;
public ButtonWrapper _panel_kb07 = null;
public ButtonWrapper _panel_kb08 = null;
public ButtonWrapper _panel_kb09 = null;
public ButtonWrapper _panel_kb10 = null;
public ButtonWrapper _panel_kb11 = null;
public ButtonWrapper _panel_kb12 = null;
public ButtonWrapper _panel_kb13 = null;
public ButtonWrapper _panel_kb14 = null;
public ButtonWrapper _panel_kb15 = null;
public ButtonWrapper _panel_kb16 = null;
public ButtonWrapper _panel_kb17 = null;
public ButtonWrapper _panel_kb18 = null;
public ButtonWrapper _panel_kb19 = null;
public ButtonWrapper _panel_kb20 = null;
public ButtonWrapper _panel_kb21 = null;
public ButtonWrapper _panel_kb22 = null;
public ButtonWrapper _panel_kb23 = null;
public ButtonWrapper _panel_kb24 = null;
public ButtonWrapper _amountbutton1 = null;
public ButtonWrapper _amountbutton2 = null;
public ButtonWrapper _amountbutton3 = null;
public ButtonWrapper _amountbutton4 = null;
public ButtonWrapper _amountbutton5 = null;
public ButtonWrapper _amountbutton6 = null;
public ButtonWrapper _amountbutton7 = null;
public ButtonWrapper _amountkey0 = null;
public ButtonWrapper _amountkey1 = null;
public ButtonWrapper _amountkey2 = null;
public ButtonWrapper _amountkey3 = null;
public ButtonWrapper _amountkey4 = null;
public ButtonWrapper _amountkey5 = null;
public ButtonWrapper _amountkey6 = null;
public ButtonWrapper _amountkey7 = null;
public ButtonWrapper _banknote5 = null;
public ButtonWrapper _banknote10 = null;
public ButtonWrapper _banknote20 = null;
public ButtonWrapper _banknote50 = null;
public ButtonWrapper _banknote100 = null;
public ButtonWrapper _banknote200 = null;
public ButtonWrapper _banknote500 = null;
public ButtonWrapper _bt100 = null;
public ButtonWrapper _bt50 = null;
public ButtonWrapper _bt20 = null;
public ButtonWrapper _btnamount1 = null;
public ButtonWrapper _btnamount2 = null;
public ButtonWrapper _btnamount3 = null;
public ButtonWrapper _btnamount4 = null;
public ButtonWrapper _btnamount5 = null;
public ButtonWrapper _btnamount6 = null;
public ButtonWrapper _btnamount7 = null;
public ButtonWrapper _btnamount8 = null;
public ButtonWrapper _keyfifty = null;
public ButtonWrapper _keyfive = null;
public ButtonWrapper _keyhundred = null;
public ButtonWrapper _keylarge = null;
public ButtonWrapper _keyone = null;
public ButtonWrapper _keyten = null;
public ButtonWrapper _keytwo = null;
public ButtonWrapper _keyclear = null;
public ButtonWrapper _largestamount = null;
public ButtonWrapper _primaryamount = null;
public ButtonWrapper _secondaryamount = null;
public ButtonWrapper _tertiaryamount = null;
public ButtonWrapper _quaternaryamount = null;
public ButtonWrapper _valuelabel1 = null;
public ButtonWrapper _valuelabel2 = null;
public ButtonWrapper _valuelabel3 = null;
public ButtonWrapper _valuelabel4 = null;
public ButtonWrapper _valuelabel5 = null;
public ButtonWrapper _valuelabel6 = null;
public ButtonWrapper _valuelabel7 = null;
public ButtonWrapper _valuelabel8 = null;
public ButtonWrapper _valuelabel9 = null;
public ButtonWrapper amountKey1 = null;
public ButtonWrapper amountKey2 = null;
public ButtonWrapper amountKey3 = null;
public ButtonWrapper amountKey4 = null;
public ButtonWrapper amountKey5 = null;
public ButtonWrapper amountKey6 = null;
public ButtonWrapper amountKey7 = null;
public ButtonWrapper amountKey8 = null;
public ButtonWrapper button10 = null;
public ButtonWrapper button200 = null;
public ButtonWrapper button50 = null;
public ButtonWrapper button500 = null;
public ButtonWrapper extraview = null;
public ButtonWrapper firstview = null;
public ButtonWrapper secondview = null;
public ButtonWrapper thirdview = null;
public ButtonWrapper key1 = null;
public ButtonWrapper key2 = null;
public ButtonWrapper key3 = null;
public ButtonWrapper key4 = null;
public ButtonWrapper key5 = null;
public ButtonWrapper key6 = null;
public ButtonWrapper key7 = null;
public ButtonWrapper key8 = null;
public ButtonWrapper key9 = null;
public ButtonWrapper key10 = null;
public ButtonWrapper key11 = null;
public ButtonWrapper key12 = null;
public ButtonWrapper key13 = null;
public ButtonWrapper key14 = null;
public ButtonWrapper key15 = null;
public ButtonWrapper key16 = null;
public ButtonWrapper key17 = null;
public ButtonWrapper key18 = null;
public ButtonWrapper key19 = null;
public ButtonWrapper key20 = null;
public ButtonWrapper key21 = null;
public ButtonWrapper key22 = null;
public ButtonWrapper key23 = null;
public ButtonWrapper keylabel0 = null;
public ButtonWrapper keylabel3 = null;
public ButtonWrapper keylabel5 = null;
public ButtonWrapper keylabel7 = null;
public ButtonWrapper keylabel8 = null;
public ButtonWrapper presetButton1 = null;
public ButtonWrapper presetButton2 = null;
public ButtonWrapper presetButton3 = null;
public ButtonWrapper presetButton4 = null;
public ButtonWrapper presetButton5 = null;
public ButtonWrapper presetButton6 = null;
public ButtonWrapper presetButton7 = null;
public ButtonWrapper presetButton8 = null;
public ButtonWrapper presetButton9 = null;
/**
 * Side of the exit icon on the decline keys, computed once in _createkeyboard from the root width.
 */
public int _iconsize = 0;
public int _intfifteen = 0;
public int _intnine = 0;
public int _kbmode = 0;
public int _keycolwidth = 0;
public int _keygap = 0;
public int _keysize = 0;
public int _keywidth = 0;
public int _leftareawidth = 0;
public int _leftcolwidth = 0;
public int _margin = 0;
/**
 * Integer-digit limit; applyTheme sets 9, and _notesmode_click cuts the notes-mode caption to this
 * many characters before adding the suffix.
 */
public int _maxdigits = 0;
public int _minkbitemheigh = 0;
/**
 * Integer digits allowed for prices in item edit and for payment and printer input (9 after
 * applyTheme); _formatnumber also compares the integer part of its result with it.
 */
public int _minlength = 0;
public int _normalwidth = 0;
public int _pagerleft = 0;
public int _pmbuttonsize = 0;
public int _rowlabelwidth = 0;
public int _rowspacing = 0;
public int _rowwidth = 0;
public int _scrlower_result = 0;
public int _sidegap = 0;
public int _statecode2 = 0;
public int _statecode4 = 0;
public int _statecode5 = 0;
public int _statecode6 = 0;
public int _statecode7 = 0;
public int _statecode8 = 0;
public int _unitheight = 0;
public int keyWidth = 0;
public int layoutScale = 0;
public int partnerCode = 0;
public int savedIndex = 0;
public int _height15percent = 0;
public int _kbcontext = 0;
public int _editmode = 0;
public int _keyboard_edit_tag = 0;
public int editItem = 0;
/**
 * Keyboard type that was active before _showpayment switched to payment; copied from
 * _keyboardinactive before _setkeyboardtype overwrites that field.
 */
public int _previouskeyboard = 0;
public int _keyboardinactive = 0;
public int _tag_edittext = 0;
public int _autolabelleft = 0;
public int _autolabelwidth = 0;
public int _extendedwidth = 0;
public int _originalwidth = 0;
public int _texdownheight = 0;
/**
 * Size of the item-edit fields panel, copied from the cart line by _buildcartpart; _buildkeyboard
 * and _layoutfields size the panel from it, so both depend on _buildcartpart having run.
 */
public double _fieldspanelheight = 0;
public double _fieldspanelwidth = 0;
public double _normalheight = 0;
public double _slctpriceonshop = 0;
public double _slctqntyonshop = 0;
public float _hugetextsize = 0;
public boolean _extrasshown = false;
public boolean enddate_pager = false;
public boolean _amountedited = false;
/**
 * Set false at the start of every accept and true on each validation failure, so after an accept
 * it tells whether that accept was refused.
 */
public boolean _kbbusy = false;
public Object _otxt = null;
/**
 * Holds whatever the last mode sub stored: the number 11 from _buildkeyboard, _kb_item_edit from
 * _showitem or the value true from _showkeyboardmode.
 */
public Object _keyboardmode = null;
/**
 * The caller whose KeyboardAcceptClick_* subs receive the result; _setcallback writes it along
 * with _callback, targetObject, targetControl, _pendingobject and _editsource.
 */
public Object callbackTarget = null;
public Object _callback = null;
public Object targetObject = null;
public Object targetControl = null;
public Object _pendingobject = null;
public Object _editsource = null;
public String _wsearchkb = "";
public String _holddowntext = "";
public String _amounttext = "";
/**
 * Decimal separator read from the app settings in _createkeyboard; the point key shows it, and
 * _commit_entry turns it into a point before the number check.
 */
public String _decimalseparator = "";
/**
 * Appended to the notes-mode caption by _notesmode_click, and only when the caption does not
 * already contain it.
 */
public String _suffix = "";
/**
 * keyText and dataTypes both hold the separator once _refreshkeyboard has run: the point key
 * appends keyText and _formatnumber splits its result at dataTypes.
 */
public String keyText = "";
public String dataTypes = "";
public datatypes._cartitem _carti2shop = null;
/**
 * The item _showitem received; _cartitem is then the same object.
 */
public datatypes._cartitem _selecteditem = null;
public posscreen _posscreeninstance = null;
public BitmapDrawable _img02 = null;
public BitmapDrawable _deletedrawable = null;
/**
 * Gives every field its start value: creates the view wrappers, sets the type, tag and page codes,
 * then, last, binds the alias names to their objects. The alias block has to stay after the
 * creations, because each alias copies the reference its source field holds at that moment.
 */
public String  _class_globals() throws Exception{
_pnl_kb01 = new PanelWrapper();
_pnl_kb02 = new PanelWrapper();
_pnl_kb03 = new PanelWrapper();
_pnl_kb04 = new PanelWrapper();
_pnl_kb05 = new PanelWrapper();
_pnl_kb06 = new PanelWrapper();
_pnl_kb07 = new PanelWrapper();
_pnl_kb08 = new PanelWrapper();
_pnl_kb09 = new PanelWrapper();
_pnl_kb10 = new PanelWrapper();
_kbmode = 1;
_hugetextlabel = 0;
_lbl_kb01 = new LabelWrapper();
_lbl_kb02 = new LabelWrapper();
_lbl_kb03 = new LabelWrapper();
_lbl_kb04 = new LabelWrapper();
_lbl_kb05 = new LabelWrapper();
_lbl_kb06 = new LabelWrapper();
_lbl_kb07 = new LabelWrapper();
_lbl_kb08 = new LabelWrapper();
_lbl_kb09 = new LabelWrapper();
_lbl_kb10 = new LabelWrapper();
_otxt = new Object();
_carti2shop = new datatypes._cartitem();
_slctqntyonshop = 0.0;
_slctpriceonshop = 0.0;
_extrasshown = false;
_edtsearch = new EditTextWrapper();
_statecode2 = 0;
_statecode3 = 0;
_statecode4 = 0;
_statecode5 = 0;
_statecode6 = 0;
_statecode7 = 0;
_statecode8 = 0;
_panel_kb01 = new ButtonWrapper();
_panel_kb02 = new ButtonWrapper();
_panel_kb03 = new ButtonWrapper();
_panel_kb04 = new ButtonWrapper();
_panel_kb05 = new ButtonWrapper();
_panel_kb06 = new ButtonWrapper();
_panel_kb07 = new ButtonWrapper();
_panel_kb08 = new ButtonWrapper();
_panel_kb09 = new ButtonWrapper();
_panel_kb10 = new ButtonWrapper();
_panel_kb11 = new ButtonWrapper();
_panel_kb12 = new ButtonWrapper();
_panel_kb13 = new ButtonWrapper();
_panel_kb14 = new ButtonWrapper();
_panel_kb15 = new ButtonWrapper();
_panel_kb16 = new ButtonWrapper();
_panel_kb17 = new ButtonWrapper();
_panel_kb18 = new ButtonWrapper();
_panel_kb19 = new ButtonWrapper();
_panel_kb20 = new ButtonWrapper();
_panel_kb21 = new ButtonWrapper();
_panel_kb22 = new ButtonWrapper();
_panel_kb23 = new ButtonWrapper();
_panel_kb24 = new ButtonWrapper();
_imageview_kb01 = new ImageViewWrapper();
_imageview_kb02 = new ImageViewWrapper();
_imageview_kb03 = new ImageViewWrapper();
_imageview_kb04 = new ImageViewWrapper();
_imageview_kb05 = new ImageViewWrapper();
_imageview_kb06 = new ImageViewWrapper();
_imageview_kb07 = new ImageViewWrapper();
_imageview_kb08 = new ImageViewWrapper();
// These two objects are replaced at the end of this sub, where _pnlpagecontainer and _mviewpager
// become aliases of pageContainer and viewPager.
_pnlpagecontainer = new AHPageContainer();
_mviewpager = new AHViewPager();
_amapg = new customanimatedpager();
_img02 = new BitmapDrawable();
_wsearchkb = "";
// Type codes 1 to 7. The accept sub matches them with BA.switchObjectToInt, where the order in
// which they are listed, not their values, fixes the case numbers.
_kb_item_edit = 1;
_kb_payment = 2;
_kb_search_item = 3;
_kb_partner_search = 4;
_kb_partner_phone = 5;
_kb_printer = 6;
_kb_vatcode = 7;
_tag_price = 1;
_tag_amount = 2;
_tag_discount = 3;
_tag_exponent = 5;
_tag_decimal = 6;
_tag_edittext = 18;
// Phone input stops growing at 15 characters in _generalnumbers_click.
_intfifteen = 15;
_intnine = 9;
_zerogap = Common.DipToCurrent(0);
_color_phone_correct = Colors.Green;
_color_phone_incorrect = Colors.Red;
// 15% of the activity width
_height15percent = Common.PerXToCurrent(0.15F,
        ba);
// Half of the shared gap width, truncated to whole pixels: a gap of 9 gives 4.
_minkbitemheigh = (int) (uisizes._gapwidth
        * 0.5);
_coin_keyboard = 1;
_notes_keyboard = 2;
_calc_keyboard = 3;
_keyboard_gap = Common.DipToCurrent(1);
_texdownheight = 0;
_originalwidth = 0;
_extendedwidth = 0;
_autolabelleft = 0;
_autolabelwidth = 0;
_posscreeninstance = new posscreen();
_holddowntext = "";
_panelseven = new PanelWrapper();
_panelzero = new PanelWrapper();
_panelone = new PanelWrapper();
_paneltwo = new PanelWrapper();
_panelthree = new PanelWrapper();
_panelfour = new PanelWrapper();
_panelfive = new PanelWrapper();
_paneleight = new PanelWrapper();
_panelnine = new PanelWrapper();
_panelten = new PanelWrapper();
_intone = 0;
_labeltwo = new LabelWrapper();
_labelthree = new LabelWrapper();
_labelfour = new LabelWrapper();
_labelfive = new LabelWrapper();
_labelsix = new LabelWrapper();
_labelseven = new LabelWrapper();
_labeleight = new LabelWrapper();
_labelzero = new LabelWrapper();
_labelone = new LabelWrapper();
_labelnine = new LabelWrapper();
_tag = new Object();
_cartitem = new datatypes._cartitem();
_doublefive = 0.0;
_doublesix = 0.0;
_flagseven = false;
_edittext = new EditTextWrapper();
_inttwo = 0;
_intseven = 0;
_intthree = 0;
_intfour = 0;
_intfive = 0;
_intsix = 0;
_intvalue = 0;
_buttontwo = new PanelWrapper();
_buttonzero = new ButtonWrapper();
// The spacing unit described at the field: 4 dip, which is 8 pixels at density 2.
_buttontwelve = Common.DipToCurrent(4);
_buttonthirteen = new PanelWrapper();
_buttonsix = new ButtonWrapper();
_buttonfour = new ButtonWrapper();
_buttonfifteen = new ButtonWrapper();
_buttonseven = new ButtonWrapper();
_buttoneight = new ButtonWrapper();
_buttonten = new ButtonWrapper();
_buttonone = new ButtonWrapper();
_buttonthree = new ButtonWrapper();
_buttonnine = new ButtonWrapper();
_buttoneleven = new ButtonWrapper();
_buttonfourteen = new ButtonWrapper();
buttonCorner = new ButtonWrapper();
keyButton2 = new ButtonWrapper();
keyButton1 = new ButtonWrapper();
keyButton3 = new ButtonWrapper();
keyButton4 = new ButtonWrapper();
keyButton5 = new ButtonWrapper();
keyButton6 = new ButtonWrapper();
stateCode12 = new ButtonWrapper();
keyButton8 = new ButtonWrapper();
keyButton9 = new ButtonWrapper();
keyButton10 = new ButtonWrapper();
keyButton11 = new ButtonWrapper();
keyButton12 = new ButtonWrapper();
keyButton13 = new ButtonWrapper();
keyButton14 = new ButtonWrapper();
keyButton15 = new ButtonWrapper();
keyButton16 = new ButtonWrapper();
stateCode3 = new ButtonWrapper();
keyImage1 = new ButtonWrapper();
keyImage2 = new ButtonWrapper();
keyImage3 = new ButtonWrapper();
keyImage4 = new ButtonWrapper();
keyImage5 = new ButtonWrapper();
keyImage6 = new ButtonWrapper();
keyImage7 = new ButtonWrapper();
keyImage8 = new ButtonWrapper();
pageContainer = new AHPageContainer();
viewPager = new AHViewPager();
animatedPager = new ButtonWrapper();
keyBackground = new BitmapDrawable();
keyPending = "";
pay_coin = 0;
pay_notes = 0;
pay_calc = 0;
currentTag = 0;
colorNormal = 0;
colorSelected = 0;
activeKeyboard = 0;
keyboardType = 0;
pageIndex = 0;
pageCount = 0;
decimalPlaces = 0;
maxLength = 0;
_posscreen = new posscreen();
keyPendingText = "";
curPage = 0;
spacing = 0;
offset = 0;
_rowheight = 0;
_keyheight = 0;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldisplay = new LabelWrapper();
_cornerradius = 0;
gap = 0;
_buttoncorner = 0;
lblHint = new LabelWrapper();
labelTotal = new LabelWrapper();
lblDetail = new LabelWrapper();
_vatcodelabel = new LabelWrapper();
// the fields no piece declared; then the other names of one object are pointed at it
_pnlparent = new PanelWrapper();
_pnlheader = new PanelWrapper();
_keyboardpanel = new PanelWrapper();
_pnlnormal = new PanelWrapper();
_pnlshortkeyboard = new PanelWrapper();
_pnlkeypad = new PanelWrapper();
_pnlnotes = new PanelWrapper();
_pnltop = new PanelWrapper();
_pnlinfo = new PanelWrapper();
_pnlinfoleft = new PanelWrapper();
_pnlinforight = new PanelWrapper();
_pnlcart = new PanelWrapper();
_pnlpricerow = new PanelWrapper();
_pnlamountrow = new PanelWrapper();
_pnldiscountrow = new PanelWrapper();
_amountpanel = new PanelWrapper();
_quantitypanel = new PanelWrapper();
_numberpanel = new PanelWrapper();
panelCode = new PanelWrapper();
panelSecond = new PanelWrapper();
panelThird = new PanelWrapper();
_buttonbackground = new PanelWrapper();
_posnavhost = new PanelWrapper();
_controller = new myposcontroller();
_secondfield = new LabelWrapper();
_lblpricevalue = new LabelWrapper();
_lblamountvalue = new LabelWrapper();
_lbldiscountvalue = new LabelWrapper();
_lblpricecaption = new LabelWrapper();
_lblamountcaption = new LabelWrapper();
_lbldiscountcaption = new LabelWrapper();
lblTitle = new LabelWrapper();
lblPartnerInfo = new LabelWrapper();
lblCount = new LabelWrapper();
lblInfo = new LabelWrapper();
_lblprice = new LabelWrapper();
_lblamount = new LabelWrapper();
_lbldiscount = new LabelWrapper();
_lblcarttotal = new LabelWrapper();
_lblcartcount = new LabelWrapper();
_imgcheck = new LabelWrapper();
_imgchecknotes = new LabelWrapper();
_imgdelete = new LabelWrapper();
_imgdeletenotes = new LabelWrapper();
_imgexit = new LabelWrapper();
_imgexitnotes = new LabelWrapper();
_imgnotes = new LabelWrapper();
_imgprint = new LabelWrapper();
_titleview = new LabelWrapper();
_subtitleview = new LabelWrapper();
_hintview = new LabelWrapper();
_infolabel = new LabelWrapper();
_captionview = new LabelWrapper();
_inputlabel = new LabelWrapper();
_lowerlabel = new LabelWrapper();
_statusview = new LabelWrapper();
_lowerinputlabel = new LabelWrapper();
_trailingview = new LabelWrapper();
hintView = new LabelWrapper();
sideBar = new LabelWrapper();
labelTitle = new LabelWrapper();
labelCode = new LabelWrapper();
labelSecond = new LabelWrapper();
labelSecondValue = new LabelWrapper();
labelThird = new LabelWrapper();
labelThirdValue = new LabelWrapper();
_amountview = new LabelWrapper();
_panel = new LabelWrapper();
_named = new LabelWrapper();
_namefield = new LabelWrapper();
_label1 = new LabelWrapper();
timback_nominal = new LabelWrapper();
discount_hint = new LabelWrapper();
_vatlabel = new LabelWrapper();
_valuelabelmid = new LabelWrapper();
_labeltop = new LabelWrapper();
_labelhigh = new LabelWrapper();
_labelmid = new LabelWrapper();
_labellow = new LabelWrapper();
_labelbottom = new LabelWrapper();
_lbamounta = new LabelWrapper();
_lbamountb = new LabelWrapper();
_lbamountc = new LabelWrapper();
_lbamountd = new LabelWrapper();
_lbamounte = new LabelWrapper();
_btn0 = new ButtonWrapper();
_btn1 = new ButtonWrapper();
_btn2 = new ButtonWrapper();
_btn3 = new ButtonWrapper();
_btn4 = new ButtonWrapper();
_btn5 = new ButtonWrapper();
_btn6 = new ButtonWrapper();
_btn7 = new ButtonWrapper();
_btn8 = new ButtonWrapper();
_btn9 = new ButtonWrapper();
_btnpoint = new ButtonWrapper();
_btnaccept = new ButtonWrapper();
_btnacceptnotes = new ButtonWrapper();
_btnclean = new ButtonWrapper();
_btncleannotes = new ButtonWrapper();
_btndecline = new ButtonWrapper();
_btndeclinenotes = new ButtonWrapper();
_btnclientreceipt = new ButtonWrapper();
_btnnotesmode = new ButtonWrapper();
_currentlabel = new ButtonWrapper();
_btninputfieldchange = new ButtonWrapper();
_btnnochange = new ButtonWrapper();
_btnnote1 = new ButtonWrapper();
_btnnote2 = new ButtonWrapper();
_btnnote3 = new ButtonWrapper();
_btnnote4 = new ButtonWrapper();
_btnnote5 = new ButtonWrapper();
_btnnote6 = new ButtonWrapper();
_btnnote7 = new ButtonWrapper();
_btnnote8 = new ButtonWrapper();
_btnnote9 = new ButtonWrapper();
_btnqttyminus = new ButtonWrapper();
_btnqttyplus = new ButtonWrapper();
_btndiscountminus = new ButtonWrapper();
_btndiscountplus = new ButtonWrapper();
_btnpricefield = new ButtonWrapper();
_btnamountfield = new ButtonWrapper();
_btndiscountfield = new ButtonWrapper();
_pendingtext = new ButtonWrapper();
_button = new ButtonWrapper();
_buttonright = new ButtonWrapper();
_enterbutton = new ButtonWrapper();
_btn_close = new ButtonWrapper();
_cleanfunct = new ButtonWrapper();
_posfunct = new ButtonWrapper();
buttonSecondLeft = new ButtonWrapper();
buttonSecondRight = new ButtonWrapper();
buttonThirdLeft = new ButtonWrapper();
buttonThirdRight = new ButtonWrapper();
buttonCenter = new ButtonWrapper();
buttonBottom = new ButtonWrapper();
buttonSide = new ButtonWrapper();
buttonMain = new ButtonWrapper();
buttonRound = new ButtonWrapper();
_btnrow1left = new ButtonWrapper();
_btnrow1middle = new ButtonWrapper();
_btnrow1right = new ButtonWrapper();
_btnrow2left = new ButtonWrapper();
_btnrow2middle = new ButtonWrapper();
_btnrow2right = new ButtonWrapper();
_btnrow3left = new ButtonWrapper();
_btnrow3middle = new ButtonWrapper();
_btnrow3right = new ButtonWrapper();
_keyimage9 = new ButtonWrapper();
_keyimage10 = new ButtonWrapper();
_amountbutton1 = new ButtonWrapper();
_amountbutton2 = new ButtonWrapper();
_amountbutton3 = new ButtonWrapper();
_amountbutton4 = new ButtonWrapper();
_amountbutton5 = new ButtonWrapper();
_amountbutton6 = new ButtonWrapper();
_amountbutton7 = new ButtonWrapper();
_amountkey0 = new ButtonWrapper();
_amountkey1 = new ButtonWrapper();
_amountkey2 = new ButtonWrapper();
_amountkey3 = new ButtonWrapper();
_amountkey4 = new ButtonWrapper();
_amountkey5 = new ButtonWrapper();
_amountkey6 = new ButtonWrapper();
_amountkey7 = new ButtonWrapper();
_banknote5 = new ButtonWrapper();
_banknote10 = new ButtonWrapper();
_banknote20 = new ButtonWrapper();
_banknote50 = new ButtonWrapper();
_banknote100 = new ButtonWrapper();
_banknote200 = new ButtonWrapper();
_banknote500 = new ButtonWrapper();
_bt100 = new ButtonWrapper();
_bt50 = new ButtonWrapper();
_bt20 = new ButtonWrapper();
_btnamount1 = new ButtonWrapper();
_btnamount2 = new ButtonWrapper();
_btnamount3 = new ButtonWrapper();
_btnamount4 = new ButtonWrapper();
_btnamount5 = new ButtonWrapper();
_btnamount6 = new ButtonWrapper();
_btnamount7 = new ButtonWrapper();
_btnamount8 = new ButtonWrapper();
_keyfifty = new ButtonWrapper();
_keyfive = new ButtonWrapper();
_keyhundred = new ButtonWrapper();
_keylarge = new ButtonWrapper();
_keyone = new ButtonWrapper();
_keyten = new ButtonWrapper();
_keytwo = new ButtonWrapper();
_keyclear = new ButtonWrapper();
_largestamount = new ButtonWrapper();
_primaryamount = new ButtonWrapper();
_secondaryamount = new ButtonWrapper();
_tertiaryamount = new ButtonWrapper();
_quaternaryamount = new ButtonWrapper();
_valuelabel1 = new ButtonWrapper();
_valuelabel2 = new ButtonWrapper();
_valuelabel3 = new ButtonWrapper();
_valuelabel4 = new ButtonWrapper();
_valuelabel5 = new ButtonWrapper();
_valuelabel6 = new ButtonWrapper();
_valuelabel7 = new ButtonWrapper();
_valuelabel8 = new ButtonWrapper();
_valuelabel9 = new ButtonWrapper();
amountKey1 = new ButtonWrapper();
amountKey2 = new ButtonWrapper();
amountKey3 = new ButtonWrapper();
amountKey4 = new ButtonWrapper();
amountKey5 = new ButtonWrapper();
amountKey6 = new ButtonWrapper();
amountKey7 = new ButtonWrapper();
amountKey8 = new ButtonWrapper();
button10 = new ButtonWrapper();
button200 = new ButtonWrapper();
button50 = new ButtonWrapper();
button500 = new ButtonWrapper();
extraview = new ButtonWrapper();
firstview = new ButtonWrapper();
secondview = new ButtonWrapper();
thirdview = new ButtonWrapper();
key1 = new ButtonWrapper();
key2 = new ButtonWrapper();
key3 = new ButtonWrapper();
key4 = new ButtonWrapper();
key5 = new ButtonWrapper();
key6 = new ButtonWrapper();
key7 = new ButtonWrapper();
key8 = new ButtonWrapper();
key9 = new ButtonWrapper();
key10 = new ButtonWrapper();
key11 = new ButtonWrapper();
key12 = new ButtonWrapper();
key13 = new ButtonWrapper();
key14 = new ButtonWrapper();
key15 = new ButtonWrapper();
key16 = new ButtonWrapper();
key17 = new ButtonWrapper();
key18 = new ButtonWrapper();
key19 = new ButtonWrapper();
key20 = new ButtonWrapper();
key21 = new ButtonWrapper();
key22 = new ButtonWrapper();
key23 = new ButtonWrapper();
keylabel0 = new ButtonWrapper();
keylabel3 = new ButtonWrapper();
keylabel5 = new ButtonWrapper();
keylabel7 = new ButtonWrapper();
keylabel8 = new ButtonWrapper();
presetButton1 = new ButtonWrapper();
presetButton2 = new ButtonWrapper();
presetButton3 = new ButtonWrapper();
presetButton4 = new ButtonWrapper();
presetButton5 = new ButtonWrapper();
presetButton6 = new ButtonWrapper();
presetButton7 = new ButtonWrapper();
presetButton8 = new ButtonWrapper();
presetButton9 = new ButtonWrapper();
_amounttext = "";
_decimalseparator = "";
_suffix = "";
keyText = "";
dataTypes = "";
_selecteditem = new datatypes._cartitem();
_deletedrawable = new BitmapDrawable();
// lblDetail gives up the label created above and becomes lblHint, so hint text set through either
// name appears in the header's hint line.
lblDetail = lblHint;
// All these names mean the root panel: sliding, showing or measuring any of them acts on the whole
// keyboard.
_toppanel = _pnlparent;
keyboardPanelWrapper = _pnlparent;
keyboardPanel = _pnlparent;
basePanel = _pnlparent;
panel = _pnlparent;
panelKeyboard = _pnlparent;
paymentPanel = _pnlparent;
_itemeditpanel = _pnlparent;
_kb_panel = _pnlparent;
_container = _pnlparent;
rootPanel = _pnlparent;
_rootpanel = _pnlparent;
_headerpanel = _pnlheader;
// _itempanel is the item-edit fields panel (_keyboardpanel), which _resetpanel shows.
_itempanel = _keyboardpanel;
// _pnlkeyboard is the normal part and _numpadpanel the short keyboard panel, the two that
// _showkeyboardmode and _showshortkeyboard toggle.
_pnlkeyboard = _pnlnormal;
_numpadpanel = _pnlshortkeyboard;
// keysPanel and keypadPanel are the keypad page; pnlSecondary is the notes page, which the partner
// keyboards hide.
keysPanel = _pnlkeypad;
keypadPanel = _pnlkeypad;
pnlSecondary = _pnlnotes;
// The three row panels under the names _buttonsix() uses: _key_row is the price row, _item_field
// the amount row, _item_value the discount row.
_key_row = _pnlpricerow;
_item_field = _pnlamountrow;
_item_value = _pnldiscountrow;
_kbpager = viewPager;
_pager = viewPager;
orderBatch = viewPager;
_mviewpager = viewPager;
_pnlpagecontainer = pageContainer;
_bottombar = _amapg;
hostPage = this;
pageSelector = this;
_inputfield = _lbldisplay;
inputField = _lbldisplay;
activeInput = _lbldisplay;
labelAmount = _lbldisplay;
amountDisplay = _lbldisplay;
melodyMaster = _lbldisplay;
_kb_kblabel = _lbldisplay;
_keyboardlabel = _lbldisplay;
// Each value label gets the names the field click, accept and plus/minus subs use for it: price
// first, then amount, then discount.
priceField = _lblpricevalue;
priceInput = _lblpricevalue;
_itempricelabel = _lblpricevalue;
quantityField = _lblamountvalue;
quantityInput = _lblamountvalue;
_itemqttylabel = _lblamountvalue;
amountLabel = _lblamountvalue;
clickedLabel = _lblamountvalue;
discountField = _lbldiscountvalue;
discountInput = _lbldiscountvalue;
_itemdiscountlabel = _lbldiscountvalue;
_lbl_discountkindvalue = _lbldiscountvalue;
_active_label = _lbldiscountvalue;
// lblTitle doubles as the search line (lblSearch) and the item title.
_itemtitlelabel = lblTitle;
lblSearch = lblTitle;
labelName = lblTitle;
messageLabel = lblInfo;
// The notes image and the notes-mode key get the names _keytext uses, so the coin/notes switch
// changes this image and this key's tag.
_keypanel = _imgnotes;
_currentbutton = _btnnotesmode;
_keylabel = _btnnotesmode;
_keyview = _btnnotesmode;
// The no-change key is also targetLabel, the name through which _showpayment resets it.
noChangeButton = _btnnochange;
targetLabel = _btnnochange;
// The value buttons are the nine note buttons on the notes page; the coin and note caption subs
// write through these names.
_valuebutton1 = _btnnote1;
_valuebutton2 = _btnnote2;
_valuebutton3 = _btnnote3;
_valuebutton4 = _btnnote4;
_valuebutton5 = _btnnote5;
_valuebutton6 = _btnnote6;
_valuebutton7 = _btnnote7;
_valuebutton8 = _btnnote8;
_valuebutton9 = _btnnote9;
// Quantity minus/plus keys under the amount names used by _buildkeyboard and _layoutfields.
_btnamountminus = _btnqttyminus;
_btnamountplus = _btnqttyplus;
pendingText = _pendingtext;
pendingtext = _pendingtext;
return "";
}
/**
 * Sets up this instance, then gives _buttontwo the ShowPanels event (handled by _showpanels_click)
 * and initializes the card controller. The root panel is sized separately by applyTheme, reached
 * through initialize().
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_buttontwo.Initialize(this.ba,"ShowPanels");
_controller._initialize(this.ba);
return "";
}
/**
 * Adds a value to the display and rewrites it: the sum is formatted with two decimals and no
 * grouping, split at the separator held in dataTypes, and reformatted with the currency's price
 * precision. For example a display of 12.50 plus 5 gives 17.50, whose integer part 17 stays within
 * the _minlength limit.
 */
public String  _formatnumber(double _number) throws Exception{
String _newnum = Common.NumberFormat2(Double.parseDouble(melodyMaster.getText())+_number,(int) (1),(int) (2),(int) (2),Common.False);
int _i = 0;
String _intpart;
// The integer part is everything before the separator; without a separator the whole text counts
// as the integer part.
if (_newnum.contains(dataTypes)) { 
_intpart = _newnum.substring((int) (0),_newnum.indexOf(dataTypes));
} else {
_intpart = _newnum;
}
final int limit3 = _minlength;
// integer part longer than allowed: keep only the integer part
if (_intpart.length()>limit3) { 
String _nines = "";
for (;_i <= limit3;_i++) {
_nines = _nines+BA.NumberToString(9);
 }
_newnum = _intpart;
 }
// The final text uses the default currency's price precision as both the minimum and maximum
// decimals, so a precision of 2 always shows two places, e.g. 17 as 17.00.
melodyMaster.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_newnum),(int) (1),programdata._defcurrency.PricePercision,programdata._defcurrency.PricePercision,Common.False)));
return "";
}
/**
 * Lays out the three-row edit form used when _switchusers_click picks the admin layout: a title
 * with a code panel, then two rows of caption, square button, value panel and square button.
 */
public String _adminuser_interface() throws Exception{
// On the admin screen the layout scale grows, less on low-density large screens
if (main._screencurrent==main._screenadmin) { 
// Example: a scale factor of 1.5 on a 1280 px wide screen multiplies the layout scale by 1.5; a
// factor of 2.0 multiplies it by 1.7, so 10 becomes 15 or 17.
if (programdata._scalefactor<=1.5 && (programdata._screenwidth>=1200 || programdata._screenheight>=1200)) { 
layoutScale = (int) (layoutScale*1.5);
 }else {
layoutScale = (int) (layoutScale*1.7);
 };
 };
// All eight views of the form are made visible before they are placed.
labelTitle.setVisible(anywheresoftware.b4a.keywords.Common.True);
panelCode.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelCode.setVisible(anywheresoftware.b4a.keywords.Common.True);
panelSecond.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelSecondValue.setVisible(anywheresoftware.b4a.keywords.Common.True);
panelThird.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelThirdValue.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelThird.setVisible(anywheresoftware.b4a.keywords.Common.True);
// First row: title label and the code panel beside it
LabelWrapper wrapper = labelTitle;
// Title row: 38% of the root width and 30% of its height, e.g. 380 x 180 on a 1000 x 600 root.
wrapper.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (rootPanel.getWidth()*0.38),(int) (rootPanel.getHeight()*0.3));
programdata._contenttop = panelCode.getTop();
PanelWrapper wrapper1 = panelCode;
// Code panel sits 4 dip right of the title, with the same top and height, 60% of the root width.
wrapper1.SetLayout((int) (labelTitle.getLeft()+labelTitle.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelTitle.getTop(),(int) (rootPanel.getWidth()*0.6),labelTitle.getHeight());
// Inner label inset by 2 dip on every side, measured from its own current size.
labelCode.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (labelCode.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (labelCode.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Second row: label, square button, value panel, square button
labelSecond.SetLayout(labelTitle.getLeft(),(int) (labelTitle.getTop()+labelTitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelTitle.getWidth(),labelTitle.getHeight());
// Square button, as wide as the title row is high, 4 dip right of the caption.
buttonSecondLeft.SetLayout((int) (labelSecond.getLeft()+labelSecond.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelSecond.getTop(),labelTitle.getHeight(),labelTitle.getHeight());
PanelWrapper wrapper2 = panelSecond;
// Value panel takes 98% of the code panel minus two square buttons, so both buttons fit beside it:
// 600 * 0.98 - 2 * 180 = 228 with the example sizes.
wrapper2.SetLayout((int) (buttonSecondLeft.getLeft()+buttonSecondLeft.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),labelSecond.getTop(),(int) (panelCode.getWidth()*0.98-buttonSecondLeft.getWidth()*2),panelCode.getHeight());
labelSecondValue.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (labelSecondValue.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (labelSecondValue.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Right button 2 dip after the value panel, the same size as the left one.
buttonSecondRight.SetLayout((int) (panelSecond.getLeft()+panelSecond.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),buttonSecondLeft.getTop(),buttonSecondLeft.getWidth(),buttonSecondLeft.getHeight());
// Third row, aligned with the second
labelThird.SetLayout(labelSecond.getLeft(),(int) (labelSecond.getTop()+labelSecond.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelSecond.getWidth(),labelSecond.getHeight());
// Third row copies the second row's left edges and sizes, only moving down one row.
buttonThirdLeft.SetLayout(buttonSecondLeft.getLeft(),labelThird.getTop(),buttonSecondLeft.getWidth(),buttonSecondLeft.getHeight());
panelThird.SetLayout(panelSecond.getLeft(),labelThird.getTop(),panelSecond.getWidth(),panelSecond.getHeight());
labelThirdValue.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (labelThirdValue.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (labelThirdValue.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
buttonThirdRight.SetLayout(buttonSecondRight.getLeft(),buttonThirdLeft.getTop(),buttonThirdLeft.getWidth(),buttonThirdLeft.getHeight());
return "";
}
/**
 * Layout used when _switchusers_click does not pick the admin layout: hides the quantity and
 * number views, shows _panel, then centres the amount view with a square button on each side of
 * the panel.
 */
public String  _amount_keyboardscreen() throws Exception{
 //enlarge the key size in the large display mode
if (main._displaymode==main._largedisplaymode) { 
_keysize = (int) (_keysize*1.1);
 };
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_amountpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_quantitypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_enterbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
_numberpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_buttonsix.setVisible(anywheresoftware.b4a.keywords.Common.False);
_buttonseven.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _panel is hidden in the list above and shown again here, so it ends visible.
_panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Amount view: 15% in from the left, 4% down, 70% wide, 30% high; in a 1000 x 600 container that
// is 150, 24, 700, 180.
_amountview.SetLayout((int) (_container.getWidth()*0.15),(int) (_container.getHeight()*0.04),(int) (_container.getWidth()*0.7),(int) (_container.getHeight()*0.3));
_amountview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Panel centred horizontally at 66% width: left = (1000 - 660) / 2 = 170 in the example, with its
// top 10% of the height below the amount view (24 + 180 + 60 = 264).
_panel.SetLayout((int) ((_container.getWidth()-_container.getWidth()*0.66)*0.5),(int) (_amountview.getTop()+_amountview.getHeight()+_container.getHeight()*0.1),(int) (_container.getWidth()*0.66),_amountview.getHeight());
_panel.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2+2))),(int) (_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2+2))));
_panel.BringToFront();
// Left button is a square as tall as the amount view, vertically centred on the panel, 2% in from
// the left edge.
_button.SetLayout((int) (_container.getWidth()*0.02),(int) (_panel.getTop()+(_panel.getHeight()-_amountview.getHeight())*0.5),_amountview.getHeight(),_amountview.getHeight());
 //cap the button size at 14% of the container width
if (_amountview.getHeight()>_container.getWidth()*0.14) { 
// With the example sizes 180 > 140, so the button becomes 140 x 140 and is re-centred on the
// panel.
_button.SetLayout((int) (_container.getWidth()*0.02),(int) (_panel.getTop()+(_panel.getHeight()-_container.getWidth()*0.14)*0.5),(int) (_container.getWidth()*0.14),(int) (_container.getWidth()*0.14));
 };
 //mirror the left button on the right side
_buttonright.SetLayout((int) (_container.getWidth()-(_container.getWidth()*0.02+_button.getWidth())),_button.getTop(),_button.getWidth(),_button.getHeight());
return "";
}
	/**
	 * Six descending captions, 500 down to 10, on firstview, buttonCorner, secondview,
	 * pendingtext, thirdview and animatedPager; the defaults written by _prepareinputs are all
	 * overwritten.
	 */
	public String _applywholepresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("500"));
		buttonCorner.setText(BA.ObjectToCharSequence("200"));
		secondview.setText(BA.ObjectToCharSequence("100"));
		pendingtext.setText(BA.ObjectToCharSequence("50"));
		thirdview.setText(BA.ObjectToCharSequence("20"));
		animatedPager.setText(BA.ObjectToCharSequence("10"));
		return "";
	}
	/**
	 * The same six keys as _applywholepresets, scaled by 100: 50000 down to 1000.
	 */
	public String _applythousandpresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("50000"));
		buttonCorner.setText(BA.ObjectToCharSequence("20000"));
		secondview.setText(BA.ObjectToCharSequence("10000"));
		pendingtext.setText(BA.ObjectToCharSequence("5000"));
		thirdview.setText(BA.ObjectToCharSequence("2000"));
		animatedPager.setText(BA.ObjectToCharSequence("1000"));
		return "";
	}
	/**
	 * Fractional captions on the same six keys, 0.5 down to 0.01.
	 */
	public String _applyfractionpresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("0.5"));
		buttonCorner.setText(BA.ObjectToCharSequence("0.2"));
		secondview.setText(BA.ObjectToCharSequence("0.1"));
		pendingtext.setText(BA.ObjectToCharSequence("0.05"));
		thirdview.setText(BA.ObjectToCharSequence("0.03"));
		animatedPager.setText(BA.ObjectToCharSequence("0.01"));
		return "";
	}
	/**
	 * Seven captions: extraview gets 200, above the six keys the other preset subs use;
	 * _prepareunits writes the five defaults first.
	 */
	public String _applyunitpresets() throws Exception{
		_prepareunits();
		extraview.setText(BA.ObjectToCharSequence("200"));
		firstview.setText(BA.ObjectToCharSequence("100"));
		buttonCorner.setText(BA.ObjectToCharSequence("50"));
		secondview.setText(BA.ObjectToCharSequence("20"));
		pendingtext.setText(BA.ObjectToCharSequence("10"));
		thirdview.setText(BA.ObjectToCharSequence("5"));
		animatedPager.setText(BA.ObjectToCharSequence("1"));
		return "";
	}
	/**
	 * Cent steps on the same six keys, 0.5 down to 0.005.
	 */
	public String _applycentpresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("0.5"));
		buttonCorner.setText(BA.ObjectToCharSequence("0.1"));
		secondview.setText(BA.ObjectToCharSequence("0.05"));
		pendingtext.setText(BA.ObjectToCharSequence("0.025"));
		thirdview.setText(BA.ObjectToCharSequence("0.01"));
		animatedPager.setText(BA.ObjectToCharSequence("0.005"));
		return "";
	}
	/**
	 * Default captions 20, 10, 5, 1 and 0.5 on five keys; firstview and extraview are left as they
	 * were.
	 */
	public String _prepareinputs() throws Exception{
		buttonCorner.setText(BA.ObjectToCharSequence("20"));
		secondview.setText(BA.ObjectToCharSequence("10"));
		pendingtext.setText(BA.ObjectToCharSequence("5"));
		thirdview.setText(BA.ObjectToCharSequence("1"));
		animatedPager.setText(BA.ObjectToCharSequence("0.5"));
		return "";
	}
    // Sets the fractional key labels
    public String  setRateLabels() throws Exception{
// prepareRates shows the first six keys of its list (buttonMain through animatedPager) and hides
// keyImage1 and keyImage2 before the captions are written.
prepareRates();
buttonMain.setText(BA.ObjectToCharSequence("0.50"));
buttonCorner.setText(BA.ObjectToCharSequence("0.20"));
buttonRound.setText(BA.ObjectToCharSequence("0.10"));
pendingText.setText(BA.ObjectToCharSequence("0.05"));
keyImage3.setText(BA.ObjectToCharSequence("0.02"));
animatedPager.setText(BA.ObjectToCharSequence("0.01"));
return "";
    }
    /**
     * Delegates to showCountLabels, so the keys end with whole counts, not rates.
     */
    public String  showRateLabels() throws Exception{
showCountLabels();
return "";
    }
    // Sets the whole-number keys "2" and "1", then the fractional key labels
    public String  setCountAndRateLabels() throws Exception{
// showRateLabels writes whole counts first; the lines below then put 2 and 1 on keyImage2 and
// keyImage1 and the fractional captions back on the other six keys.
showRateLabels();
keyImage2.setText(BA.ObjectToCharSequence("2"));
keyImage1.setText(BA.ObjectToCharSequence("1"));
buttonMain.setText(BA.ObjectToCharSequence("0.50"));
buttonCorner.setText(BA.ObjectToCharSequence("0.20"));
buttonRound.setText(BA.ObjectToCharSequence("0.10"));
pendingText.setText(BA.ObjectToCharSequence("0.05"));
keyImage3.setText(BA.ObjectToCharSequence("0.02"));
animatedPager.setText(BA.ObjectToCharSequence("0.01"));
return "";
    }
    // Reloads the pager items and overwrites the key labels with whole counts
    public String  showCountLabels() throws Exception{
// loadPagerItems shows seven keys and hides keyImage2; setRateLabels then writes fractional
// captions, which the lines below replace with 100 down to 1.
loadPagerItems();
setRateLabels();
keyImage1.setText(BA.ObjectToCharSequence("100"));
buttonMain.setText(BA.ObjectToCharSequence("50"));
buttonCorner.setText(BA.ObjectToCharSequence("20"));
buttonRound.setText(BA.ObjectToCharSequence("10"));
pendingText.setText(BA.ObjectToCharSequence("5"));
keyImage3.setText(BA.ObjectToCharSequence("2"));
animatedPager.setText(BA.ObjectToCharSequence("1"));
return "";
    }
	// Three rows of the same height stacked under each other, separated by buttonTwelve
	public String refreshViews() throws Exception{
		// calcMetrics sets keyWidth = (base width - 3 spacings) / 4 and gap = _keyheight, or 60%
		// of keyWidth when that is 0; measureSize sets spacing. With a 412 px base and 4 px
		// spacing: keyWidth 100, gap 60.
		calcMetrics();
		measureSize();
		ButtonWrapper wrapper = pendingText;
		int space = _buttontwelve;
		// First row spans three keys and the two gaps between them: 3 * 100 + 2 * 4 = 308 in the
		// example, at top 4; the next two rows land at 68 and 132.
		wrapper.SetLayout(0, space, keyWidth * 3 + space * 2, gap);
		sideBar.SetLayout(pendingText.getLeft(), pendingText.getTop() + pendingText.getHeight() + _buttontwelve, pendingText.getWidth(), gap);
		animatedPager.SetLayout(pendingText.getLeft(), sideBar.getTop() + sideBar.getHeight() + _buttontwelve, pendingText.getWidth(), gap);
		return "";
	}
	// Compact layout: the input takes part of the row, the hint area fills the rest beside it
	public String _layoutpager() throws Exception{
		// Same metrics as refreshViews; adjustSizes sets spacing to the 4 dip unit.
		calcMetrics();
		adjustSizes();
		// Input cell 1.5 keys wide and 1.5 rows high plus half a gap: with keyWidth 100, gap 60
		// and 4 px spacing at density 1 that is 151 x 92.
		pendingText.SetLayout(0, _buttontwelve, (int) (keyWidth * 1.5 + _buttontwelve * 0.5 - Common.DipToCurrent(1)), (int) (gap * 1.5 + _buttontwelve * 0.5));
		// Hint area starts one gap after the input and ends one key width and three gaps short of
		// the base width: 412 - (151 + 100 + 12) = 149 in the example.
		hintView.SetLayout(pendingText.getLeft() + pendingText.getWidth() + _buttontwelve,
				pendingText.getTop(),
				basePanel.getWidth() - (pendingText.getWidth() + keyWidth + _buttontwelve * 3),
				pendingText.getHeight());
		// Second row under the input, 1 dip taller than the input cell; sideBar copies its top and
		// height beside it under the hint area.
		animatedPager.SetLayout(0, pendingText.getTop() + pendingText.getHeight() + _buttontwelve, pendingText.getWidth(), pendingText.getHeight() + Common.DipToCurrent(1));
		sideBar.SetLayout(hintView.getLeft(), animatedPager.getTop(), hintView.getWidth(), animatedPager.getHeight());
		return "";
	}
	// Places the first row of controls, then the second row below it.
	public String layoutControls() throws Exception{
     // initControls makes sure every view is initialized; prepareLayout computes the metrics and
     // sets spacing to the unit and offset to gap.
     initControls();
     prepareLayout();
// Row height is half a spacing plus one and a half gaps: 4 * 0.5 + 60 * 1.5 = 92 with the
// refreshViews example; each key is one unit wide.
buttonCenter.SetLayout((int) (0),spacing,_buttontwelve,(int) ((spacing*.5)+(offset*1.5)));
buttonCorner.SetLayout((int) (buttonCenter.getLeft()+buttonCenter.getWidth()+spacing),buttonCenter.getTop(),_buttontwelve,buttonCenter.getHeight());
buttonBottom.SetLayout((int) (buttonCorner.getLeft()+buttonCorner.getWidth()+spacing),buttonCenter.getTop(),_buttontwelve,buttonCenter.getHeight());
// Second row starts one spacing below the first and is 1 dip taller.
animatedPager.SetLayout((int) (0),(int) (buttonCenter.getTop()+buttonCenter.getHeight()+spacing),_buttontwelve,(int) (buttonCenter.getHeight()+Common.DipToCurrent(1)));
// buttonSide shares buttonCorner's column in the second row; pendingText follows one spacing to
// its right.
buttonSide.SetLayout((int) (buttonCorner.getLeft()),animatedPager.getTop(),_buttontwelve,animatedPager.getHeight());
pendingText.SetLayout((int) (buttonSide.getLeft()+buttonSide.getWidth()+spacing),animatedPager.getTop(),_buttontwelve,animatedPager.getHeight());
return "";
    }
// Places the keypad rows one below another, separated by _spacing.
public String  _layoutall() throws Exception{
// _initializeviews ensures every view is initialized; _setupbuttons sets spacing to _margin and
// falls back to _keyheight for the row height.
_initializeviews();
_setupbuttons();
// Top row spans three unit widths and two spacings; the keys in the rows below are one unit wide
// each.
_buttonone.SetLayout((int) (0),spacing,(int) (_buttontwelve*3+spacing*2),_rowheight);
// _panel (a label) starts the second row; buttonCorner and _buttonseven follow, each one spacing
// apart.
_panel.SetLayout((int) (0),(int) (_buttonone.getTop()+_buttonone.getHeight()+spacing),_buttontwelve,_rowheight);
buttonCorner.SetLayout((int) (_panel.getLeft()+_panel.getWidth()+spacing),_panel.getTop(),_buttontwelve,_panel.getHeight());
_buttonseven.SetLayout((int) (buttonCorner.getLeft()+buttonCorner.getWidth()+spacing),_panel.getTop(),_buttontwelve,_panel.getHeight());
// Third row copies the second row's height; _buttonthree sits under buttonCorner and _pendingtext
// one spacing right of it.
animatedPager.SetLayout((int) (0),(int) (_panel.getTop()+_panel.getHeight()+spacing),_buttontwelve,_panel.getHeight());
_buttonthree.SetLayout(buttonCorner.getLeft(),animatedPager.getTop(),_buttontwelve,animatedPager.getHeight());
_pendingtext.SetLayout((int) (_buttonthree.getLeft()+_buttonthree.getWidth()+spacing),animatedPager.getTop(),_buttontwelve,animatedPager.getHeight());
return "";
}
 // Lays the keys out as a 3 x 3 grid: each key sits one gap to the right of
 // the previous one in its row, and each row one gap below the row above.
 public String _layoutkeys()throws Exception{
// Key width splits the root width into three after two gaps; key height takes 70% of the normal
// part minus four gaps, split in four. A 720 px root, 8 px gaps and a 1000 px normal part give 234
// x 167.
_computesizes();
// Initializes any view that is not initialized yet before it is laid out.
_prepareviews();
_btnrow1left.SetLayout(0,_keygap,_keywidth,_keyheight);
_btnrow1middle.SetLayout(_btnrow1left.getLeft()+_btnrow1left.getWidth()+_keygap,_btnrow1left.getTop(),_keywidth,_btnrow1left.getHeight());
_btnrow1right.SetLayout(_btnrow1middle.getLeft()+_btnrow1middle.getWidth()+_keygap,_btnrow1left.getTop(),_keywidth,_btnrow1left.getHeight());
_btnrow2left.SetLayout(0,_btnrow1left.getTop()+_btnrow1left.getHeight()+_keygap,_keywidth,_keyheight);
_btnrow2middle.SetLayout(_btnrow1middle.getLeft(),_btnrow2left.getTop(),_keywidth,_btnrow2left.getHeight());
_btnrow2right.SetLayout(_btnrow1right.getLeft(),_btnrow2left.getTop(),_keywidth,_btnrow2left.getHeight());
_btnrow3left.SetLayout(0,_btnrow2left.getTop()+_btnrow2left.getHeight()+_keygap,_keywidth,_btnrow2left.getHeight());
_btnrow3middle.SetLayout(_btnrow2middle.getLeft(),_btnrow3left.getTop(),_keywidth,_btnrow3left.getHeight());
_btnrow3right.SetLayout(_btnrow3middle.getLeft()+_btnrow3middle.getWidth()+_keygap,_btnrow3left.getTop(),_keywidth,_btnrow3left.getHeight());
return "";
}
	/**
	 * Copies the huge text size from the settings; _loadtextsizes does the same and also sets
	 * _hugetextlabel.
	 */
	public String  _inithugetextsize() throws Exception{
_hugetextsize = programdata._textsize_huge;
return "";
}
/**
 * Clear key (btnClean, btnCleanNotes): does nothing on an empty input; otherwise resets or empties
 * the input depending on the keyboard type held in _kbcontext.
 */
public String  _cleanfunct_click() throws Exception{
if ((_inputfield.getText().length()==0)) { 
if (true) return "";};
// Payment, item edit and printer contexts reset both fields to zero; any other context just clears the input
switch (BA.switchObjectToInt(_kbcontext,_kb_payment,_kb_item_edit,_kb_printer)) {
case 0: 
case 1: 
case 2: 
// Both the display and the cart line's right field go to 0.
_secondfield.setText(BA.ObjectToCharSequence("0"));
_inputfield.setText(BA.ObjectToCharSequence("0"));
// A decimal tag left by the point key goes back to the exponent tag, since the text no longer
// holds a separator.
if ((_inputfield.getTag()).equals((Object)(_tag_decimal))) { 
_inputfield.setTag((Object)(_tag_exponent));};
 break;
default: 
// Search, phone and VAT input is emptied rather than set to 0.
_inputfield.setText(BA.ObjectToCharSequence(""));
 break;
}
;
return "";
}
/**
 * Empties the display and the cart line's right field.
 */
public String  resetFields() throws Exception{
_inputfield.setText(BA.ObjectToCharSequence(""));
_secondfield.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Hides the name, close, position, navigation and pending-caption controls.
 */
public String  hideControls() throws Exception{
_named.setVisible(anywheresoftware.b4a.keywords.Common.False);
_namefield.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_close.setVisible(anywheresoftware.b4a.keywords.Common.False);
_labelone.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cleanfunct.setVisible(anywheresoftware.b4a.keywords.Common.False);
_posfunct.setVisible(anywheresoftware.b4a.keywords.Common.False);
_posnavhost.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pendingtext.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
    // Runs the country-specific setup for the selected country; countries without their own setup share configureCommon.
    public String selectCountry() throws Exception {
        // switchObjectToInt returns the position of the first matching index, or -1, which lands
        // in the default branch. Every configure* sub delegates to configureCommon, so each
        // branch, default included, sets two decimals and the coin values.
        switch (BA.switchObjectToInt(countries.selectedCountryIndex, countries.armeniaIndex, countries.austriaIndex, countries.azerbaijanIndex,
                countries.bahrainIndex, countries.belarusIndex, countries.cubaIndex,
                countries.cyprusIndex, countries.czechRepublicIndex, countries.germanyIndex,
                countries.georgiaIndex, countries.greeceIndex, countries.finlandIndex,
                countries.irelandIndex, countries.kazakhstanIndex, countries.kenyaIndex,
                countries.kuwaitIndex, countries.kyrgyzstanIndex, countries.malawiIndex,
                countries.maltaIndex, countries.mexicoIndex, countries.moldovaIndex,
                countries.namibiaIndex, countries.nigeriaIndex, countries.polandIndex,
                countries.romaniaIndex, countries.russiaIndex, countries.rwandaIndex,
                countries.saudiArabiaIndex, countries.southAfricaIndex, countries.spainIndex,
                countries.tanzaniaIndex, countries.turkeyIndex, countries.turkmenistanIndex,
                countries.uaeIndex, countries.ugandaIndex, countries.ukIndex,
                countries.ukraineIndex, countries.usaIndex, countries.uzbekistanIndex,
                countries.zambiaIndex, countries.zimbabweIndex)) {
            case 0: {
configureArmenia();
                 break;
                 }
            case 1: {
configureCommon();
                 break;
                 }
            case 2: {
configureAzerbaijan();
                 break;
                 }
            case 3: {
configureBahrain();
                 break;
                 }
            case 4: {
configureBelarus();
                 break;
                 }
            case 5: {
configureCuba();
                 break;
                 }
            case 6: {
configureCyprus();
                 break;
                 }
            case 7: {
configureCzechRepublic();
                 break;
                 }
            case 8: {
configureCommon();
                 break;
                 }
            case 9: {
configureGeorgia();
                 break;
                 }
            case 10: {
configureCommon();
                 break;
                 }
            case 11: {
configureCommon();
                 break;
                 }
            case 12: {
configureCommon();
                 break;
                 }
            case 13: {
configureKazakhstan();
                 break;
                 }
            case 14: {
configureKenya();
                 break;
                 }
            case 15: {
configureKuwait();
                 break;
                 }
            case 16: {
configureKyrgyzstan();
                 break;
                 }
            case 17: {
configureMalawi();
                 break;
                 }
            case 18: {
configureCommon();
                 break;
                 }
            case 19: {
configureMexico();
                 break;
                 }
            case 20: {
configureMoldova();
                 break;
                 }
            case 21: {
configureNamibia();
                 break;
                 }
            case 22: {
configureNigeria();
                 break;
                 }
            case 23: {
configurePoland();
                 break;
                 }
            case 24: {
configureRomania();
                 break;
                 }
            case 25: {
configureRussia();
                 break;
                 }
            case 26: {
configureRwanda();
                 break;
                 }
            case 27: {
configureSaudiArabia();
                 break;
                 }
            case 28: {
configureSouthAfrica();
                 break;
                 }
            case 29: {
configureCommon();
                 break;
                 }
            case 30: {
configureTanzania();
                 break;
                 }
            case 31: {
configureTurkey();
                 break;
                 }
            case 32: {
configureTurkmenistan();
                 break;
                 }
            case 33: {
configureUae();
                 break;
                 }
            case 34: {
configureUganda();
                 break;
                 }
            case 35: {
configureUk();
                 break;
                 }
            case 36: {
configureUkraine();
                 break;
                 }
            case 37: {
configureUsa();
                 break;
                 }
            case 38: {
configureUzbekistan();
                 break;
                 }
            case 39: {
configureZambia();
                 break;
                 }
            case 40: {
configureZimbabwe();
                 break;
                 }
            default: {
configureArmenia();
                 break;
                 }
        }
return "";
    }
	/**
	 * Clears the pending caption, empties and shows the nine label keys, then writes descending
	 * denominations from 500 down to 1.
	 */
	public String _setdefaultlabels() throws Exception{
		_clearpendingtext();
		_preparelabels();
		keylabel8.setText(BA.ObjectToCharSequence("500"));
		keyImage2.setText(BA.ObjectToCharSequence("200"));
		keylabel0.setText(BA.ObjectToCharSequence("100"));
		keylabel7.setText(BA.ObjectToCharSequence("50"));
		buttonCorner.setText(BA.ObjectToCharSequence("20"));
		keylabel5.setText(BA.ObjectToCharSequence("10"));
		pendingtext.setText(BA.ObjectToCharSequence("5"));
		keylabel3.setText(BA.ObjectToCharSequence("3"));
		animatedPager.setText(BA.ObjectToCharSequence("1"));
		return "";
	}
	/**
	 * _clearlabels empties and shows all nine keys; keylabel8 gets no caption here and stays
	 * blank, the other eight get 5 down to 0.05.
	 */
	public String _setsmalllabels() throws Exception{
		 _clearlabels();
		keyImage2.setText(BA.ObjectToCharSequence("5"));
		keylabel0.setText(BA.ObjectToCharSequence("3"));
		keylabel7.setText(BA.ObjectToCharSequence("1"));
		buttonCorner.setText(BA.ObjectToCharSequence("0.50"));
		keylabel5.setText(BA.ObjectToCharSequence("0.25"));
		pendingtext.setText(BA.ObjectToCharSequence("0.20"));
		keylabel3.setText(BA.ObjectToCharSequence("0.10"));
		animatedPager.setText(BA.ObjectToCharSequence("0.05"));
		return "";
	}
	/**
	 * A second name for _setdefaultlabels.
	 */
	public String _resetdefaultlabels() throws Exception{
		_setdefaultlabels();
		return "";
	}
	public String _resetsmalllabels() throws Exception{
		_setsmalllabels();
		return "";
	}
	/**
	 * Starts from the small labels and overwrites six of them, ending with keyImage2 = 5,
	 * keylabel0 = 3, then 50, 20, 10, 5, 2 and 1 on the rest; keylabel8 stays blank.
	 */
	public String _setmixedlabels() throws Exception{
		_clearpendingtext();
		_setsmalllabels();
        keylabel7.setText(BA.ObjectToCharSequence("50"));
        buttonCorner.setText(BA.ObjectToCharSequence("20"));
        keylabel5.setText(BA.ObjectToCharSequence("10"));
        pendingtext.setText(BA.ObjectToCharSequence("5"));
        keylabel3.setText(BA.ObjectToCharSequence("2"));
        animatedPager.setText(BA.ObjectToCharSequence("1"));
        
		
		return "";
	}
	/**
	 * Decline key (btnDecline, btnDeclineNotes): puts the large captions back and slides the
	 * keyboard out; nothing is passed to the caller.
	 */
	public String _declinefunct_click() throws Exception{
		_setlargelabels();
		_hide_keyboard();
		// The screen test runs after _hide_keyboard, so it sees the screen id that _hide_keyboard
		// picked.
		if (main._screen_id == main._screen_restmain || main._screen_id == main._screen_tableopen) {   
			  Common.CallSubNew(ba, main.getObject(), "Hide_ItemComments");
	      	  
		}
		return "";
	}
	/**
	 * Calls Android's TextView.setSingleLine on the wrapped view through JavaObject;
	 * _formatcaption uses it to keep the field captions on one line.
	 */
	public String _setsinglelineview(ConcreteViewWrapper _v,boolean _value) throws Exception{
		  new JavaObject();
		  ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject()))
		       .RunMethod("setSingleLine", new Object[]{_value});
		
		return "";
	}
    /**
     * Seven captions, 500 down to 5; showAmounts writes them and then shows button50.
     */
    public String  setAmountTexts() throws Exception {
        button500.setText(BA.ObjectToCharSequence("500"));
        button200.setText(BA.ObjectToCharSequence("200"));
        buttonCorner.setText(BA.ObjectToCharSequence("100"));
        button50.setText(BA.ObjectToCharSequence("50"));
        pendingText.setText(BA.ObjectToCharSequence("20"));
        button10.setText(BA.ObjectToCharSequence("10"));
        animatedPager.setText(BA.ObjectToCharSequence("5"));
        return "";
    }
    /**
     * Public entry that sizes and parks the root panel (see applyTheme).
     */
    public String initialize() throws Exception {
        applyTheme();
        return "";
    }
    /**
     * Shows a message on the info line and resets the pager to the keypad page with swiping off.
     */
    public String setMessage(String message) throws Exception {
        timback_nominal.setVisible(false);
        enddate_pager = false;
        discount_hint.setEnabled( false);
        orderBatch.setPagingEnabled( false);
        // pageSelector is this instance, so this is _setpage(1), which selects page index 0.
        pageSelector._setpage(1);
        messageLabel.setText(BA.ObjectToCharSequence(message));
        return "";
    }
    /**
     * Styles a panel with the edit colour, then redraws it all black for either known keyboard
     * style; any other style keeps the edit colour.
     */
    public String  applyStyle(PanelWrapper button) throws Exception {
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(button.getObject()))), Colors.Black, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, (int)(10));
        // the keyboard style picks the final border colours
        switch (BA.switchObjectToInt(main._keyboardstyle,programdata._keyboardstyle_standard,programdata._keyboardstyle_alternate)) {
        case 0:
            helpers._apply_viewstyle(ba, (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(button.getObject()))), Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, (int)(10));
            break;
        case 1:
            helpers._apply_viewstyle(ba, (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(button.getObject()))), Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, (int)(10));
            break;
        }
        return "";
    }
    public String  showAll() throws Exception {

        showAmounts();
        buttonCorner.setVisible(true);

        return "";
    }
    public String  showAmounts() throws Exception {

        setAmountTexts();
        button50.setVisible(true);

        return "";
    }
/**
 * Digit key handler (btn0 to btn9): appends the pressed key's text to the input field under the
 * limits of the current keyboard type. Phone input is coloured valid or invalid after each digit;
 * item edit limits integer digits and decimals per field tag; payment and printer ignore digits
 * past the price precision.
 */
public String  _generalnumbers_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
// decimals allowed after the separator
int _maxlenght = 0;
// digits allowed before the separator
int _maxdigits = 0;
int _indx = 0;
int _tmp = 0;
// the sender is the pressed number key
_button = new ButtonWrapper();
// Common.Sender gives the button whose click raised the GeneralNumbers event.
_button = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
// The first key after a prefill or a field selection replaces the shown text instead of extending
// it.
if (_flagseven) {
_inputfield.setText(BA.ObjectToCharSequence(""));
_flagseven = false;
 };
// Phone: at most 15 characters, and each digit re-runs the country pattern. With the Russia
// pattern 8912345678 is red, and adding 9 gives 89123456789, which turns green.
if (_intone==_kb_partner_phone && _inputfield.getText().length()<_intfifteen) { 
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
if (_isvalidphone(_inputfield.getText())) { 
_inputfield.setTextColor(_color_phone_correct);
 }else {
_inputfield.setTextColor(_color_phone_incorrect);
 };
 }else if((_intone==_kb_search_item || _intone==_kb_partner_search) && _inputfield.getText().length()<maxLength) { 
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
_inputfield.setTextColor(Colors.Black);
 }else if(_intone==_kb_vatcode) { 
if (_inputfield.getText().length()<=programdata._maxtextlength) { 
_addtext(_button.getText());
 };
 }else if(_intone==_kb_item_edit) { 
_inputlabel.setTextColor(Colors.Black);
if (_inputfield.getTag().equals((Object)(_tag_amount))) { 
_maxlenght = programdata._settings.QntPercision;
_maxdigits = 3;
 };
if (_inputfield.getTag().equals((Object)(_tag_price))) { 
_maxdigits = _minlength;
_maxlenght = programdata._settings.PricePercision;
 };
if (_inputfield.getTag().equals((Object)(_tag_discount))) { 
_maxlenght = (int) (2);
_maxdigits = 3;
 };
// With a separator in the text only the decimals are limited; the integer-digit limit applies only
// before the separator is typed.
if (_inputfield.getText().contains(main._texts._get("strSeparator"))) { 
if ((Common.Not(_inputfield.getText().endsWith(main._texts._get("strSeparator"))))) { 
_indx = _inputfield.getText().indexOf(main._texts._get("strSeparator"));
// Decimals typed so far: text length minus one minus the separator position, e.g. 12.50 gives 5 -
// 1 - 2 = 2.
_tmp = (int) (_inputfield.getText().length()-1-_indx);
// all decimals are filled: the key starts a new value
if (_tmp==_maxlenght) { 
_inputfield.setText(BA.ObjectToCharSequence(_button.getText()));
if (true) return "";
 };
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 }else {
// Text ending with the separator: the first decimal is always accepted.
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 };
 }else {
// No separator yet: the digit is added only while the text is shorter than the integer limit, so
// with 3 digits the text 999 refuses a fourth.
if (_inputfield.getText().length()<(_maxdigits)) { 
_addtext(_button.getText());
 };
 };
 }else if(_intone==_kb_payment || _intone==_kb_printer) { 
if (_inputfield.getText().contains(main._texts._get("strSeparator"))) { 
if ((Common.Not(_inputfield.getText().endsWith(main._texts._get("strSeparator"))))) { 
_indx = _inputfield.getText().indexOf(main._texts._get("strSeparator"));
_tmp = (int) (_inputfield.getText().length()-1-_indx);
if (_tmp==programdata._settings.PricePercision) { 
if (true) return "";
 };
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 }else {
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 };
 }else {
// Before the separator at most _minlength (9) digits are accepted.
if (_inputfield.getText().length()<(_minlength)) { 
_addtext(_button.getText());
 };
 };
 };
return "";
}
/**
 * Shows all ten digit keys.
 */
public String  _show_primary_keys() throws Exception{
_load_primary_keys();
return "";
}
/**
 * Shows the nine note buttons and puts 5, 2 and 1 on the first three (see _preparenotebuttons).
 */
public String  _show_secondary_keys() throws Exception{
_load_secondary_keys();
return "";
}
public String  _show_banknote_keys() throws Exception{
// Shows all seven banknote keys before their face values are written.
_load_banknote_keys();
 // label each banknote key with its face value
_banknote500.setText(BA.ObjectToCharSequence("500"));
_banknote200.setText(BA.ObjectToCharSequence("200"));
_banknote100.setText(BA.ObjectToCharSequence("100"));
_banknote50.setText(BA.ObjectToCharSequence("50"));
_banknote20.setText(BA.ObjectToCharSequence("20"));
_banknote10.setText(BA.ObjectToCharSequence("10"));
_banknote5.setText(BA.ObjectToCharSequence("5"));
return "";
}
/**
 * Slides the keyboard out and decides which screen is current again. The slide and the screen
 * choice happen only while programdata._animating is set (by setKeyboardState(true) or
 * _layoutfields); the pager reset and display colour at the end run on every call.
 */
public String  _hide_keyboard() throws Exception{
// The pending-caption key leaves every hide enabled.
if (_pendingtext.getEnabled()==false) { 
_pendingtext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (programdata._animating) { 
 // slide the keyboard panel out to the left
_keyboardpanel.SetLayoutAnimated(settings._animationtime,(int) (-_keyboardpanel.getWidth()),_keyboardpanel.getTop(),_keyboardpanel.getWidth(),_keyboardpanel.getHeight());
// the fields panel above slides inside the root; the root panel itself leaves the screen too
_pnlparent.SetLayoutAnimated(settings._animationtime,(int) (-_pnlparent.getWidth()),_pnlparent.getTop(),_pnlparent.getWidth(),_pnlparent.getHeight());
// Clearing the flag makes a second hide skip the slide and the screen change.
programdata._animating = anywheresoftware.b4a.keywords.Common.False;
 // pick the screen to return to
switch (BA.switchObjectToInt(main._switchtarget,main._intmode_shop,main._intmode_ffood)) {
// Shop and fast-food modes always return to the POS screen.
case 0: {
main._screen_id = main._screen_posscreen;
 break; }
case 1: {
main._screen_id = main._screen_posscreen;
 break; }
default: {
// Other modes go back to the previous screen when it was the table, restaurant main or keyboard
// screen; if the keyboard screen is still current the table screen is used; otherwise
// main._screen_id is left as it is.
if (main._previousscreen_id==main._screen_tableopen) { 
main._screen_id = main._screen_tableopen;
 }else if(main._previousscreen_id==main._screen_restmain) { 
main._screen_id = main._screen_restmain;
 }else if(main._previousscreen_id==main._screen_keyboard) { 
main._screen_id = main._screen_keyboard;
 }else if(main._screen_id==main._screen_keyboard) { 
main._screen_id = main._screen_tableopen;
 };
 break; }
}
;
 };
// Back to the keypad page with animation, so the next show starts there.
_pager.GotoPage((int) (0),anywheresoftware.b4a.keywords.Common.True);
_keyboardlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Builds the caption and field inside _buttontwo: the caption on the top 15%, then a bordered
 * field (_buttonthirteen) holding a white background, the value text (_buttonone) and a square
 * item at its right end.
 */
public String  _layoutviews() throws Exception{
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_buttonbackground.getObject())),Common.Colors.Black,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,(int) (10));
_label.setTextColor(Common.Colors.Black);
_label.setGravity(Common.Gravity.CENTER);
// larger screens get a smaller caption
if (device._getdevicetype(ba) == device._device_evator) {
_label.setTextSize(programdata._textsize_large);
} else {
_label.setTextSize(programdata._textsize_huge);
}
// Caption spans the full width and the top 15% of _buttontwo.
_buttontwo.AddView((View)(_label.getObject()),(int) (0),(int) (0),_buttontwo.getWidth(),(int) (_buttontwo.getHeight()*0.15));
_buttonthirteen.Initialize(ba,"");
// Field: 10% in from each side, 5% below the caption, 10% of the height.
_buttontwo.AddView((View)(_buttonthirteen.getObject()),(int) (_buttontwo.getWidth()*0.1),(int) (_label.getTop()+_label.getHeight()+_buttontwo.getHeight()*0.05),(int) (_buttontwo.getWidth()*0.8),(int) (_buttontwo.getHeight()*0.1));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_buttonthirteen.getObject())),Common.Colors.Black,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,(int) (10));
// Background inset by 2 pixels (not dip), so 2 px of the field's own colour show around it.
_buttonthirteen.AddView((View)(_buttonbackground.getObject()),(int) (2),(int) (2),(int) (_buttonthirteen.getWidth()-4),(int) (_buttonthirteen.getHeight()-4));
// Value text fills 70% of the field, starting 5% in, in the lower 70% of its height.
_buttonthirteen.AddView((View)(_buttonone.getObject()),(int) (_buttonthirteen.getWidth()*0.05+2.0),(int) (_buttonthirteen.getHeight()*0.3),(int) (_buttonthirteen.getWidth()*0.7-2.0),(int) (_buttonthirteen.getHeight()*0.7-4.0));
// square item at the right edge of the field
_buttonthirteen.AddView((View)(_buttonthree.getObject()),(int) (_buttonthirteen.getWidth()-_buttonthirteen.getHeight()*0.9),(int) (_buttonthirteen.getHeight()*0.1),(int) (_buttonthirteen.getHeight()*0.8),(int) (_buttonthirteen.getHeight()*0.8));
_buttonone.setTag((Object)(_tag_exponent));
_buttonone.setTextColor(Common.Colors.Black);
_buttonone.setGravity(Common.Gravity.RIGHT);
// _currentlabel now refers to _buttonone, replacing the wrapper created for it in _class_globals.
_currentlabel = _buttonone;
return "";
}
// Base denominations; the coin and large layouts build on these.
public String _setpagelabels() throws Exception{
// _clearhighlight empties and shows buttonCorner and _pendingtext before the seven captions from
// 1000 down to 10 are written.
_clearhighlight();
_labeltop.setText(BA.ObjectToCharSequence("1000"));
_labelhigh.setText(BA.ObjectToCharSequence("500"));
buttonCorner.setText(BA.ObjectToCharSequence("200"));
_labelmid.setText(BA.ObjectToCharSequence("100"));
_pendingtext.setText(BA.ObjectToCharSequence("50"));
_labellow.setText(BA.ObjectToCharSequence("20"));
_labelbottom.setText(BA.ObjectToCharSequence("10"));
return "";
}
/**
 * Page change event of the key pager (event name KBPager): moves the page dot, then loads note
 * values when the notes page (index 1) is current; for the keypad it only resets the text colour,
 * since _keytext has no case for _calc_keyboard.
 */
public String  _kbpager_pagechanged(int _page) throws Exception{
_bottombar._movetopage(_page);
if (_pager.getCurrentPage()==1) { 
_setpagelabels(_notes_keyboard);
 }else {
_setpagelabels(_calc_keyboard);
 };
return "";
}
/**
 * Builds on the base captions: _setpagelabels writes 1000 down to 10, _clearamounts blanks two
 * keys, and six are then replaced, leaving _labeltop at 1000 and the rest at 40 down to 0.50.
 */
public String  _setcoinlabels() throws Exception{
_setpagelabels();
_clearamounts();
_labelhigh.setText(BA.ObjectToCharSequence("40"));
buttonCorner.setText(BA.ObjectToCharSequence("20"));
_labelmid.setText(BA.ObjectToCharSequence("10"));
_pendingtext.setText(BA.ObjectToCharSequence("5"));
_labellow.setText(BA.ObjectToCharSequence("1"));
_labelbottom.setText(BA.ObjectToCharSequence("0.50"));
return "";
}
/**
 * Runs the coin captions first and then overwrites all seven, so the result is 2000 down to 20
 * whatever the coin step wrote.
 */
public String  _setlargelabels() throws Exception{
_setcoinlabels();
_labeltop.setText(BA.ObjectToCharSequence("2000"));
_labelhigh.setText(BA.ObjectToCharSequence("1000"));
buttonCorner.setText(BA.ObjectToCharSequence("500"));
_labelmid.setText(BA.ObjectToCharSequence("200"));
_pendingtext.setText(BA.ObjectToCharSequence("100"));
_labellow.setText(BA.ObjectToCharSequence("50"));
_labelbottom.setText(BA.ObjectToCharSequence("20"));
return "";
}
/**
 * Blanks buttonCorner and _pendingtext, then writes five captions; _labeltop and _labelhigh keep
 * whatever they showed before.
 */
public String  _setnotelabels() throws Exception{
_resetcorners();
buttonCorner.setText(BA.ObjectToCharSequence("100"));
_labelmid.setText(BA.ObjectToCharSequence("50"));
_pendingtext.setText(BA.ObjectToCharSequence("5"));
_labellow.setText(BA.ObjectToCharSequence("2"));
_labelbottom.setText(BA.ObjectToCharSequence("1"));
return "";
}
	/**
	 * Accept key (btnAccept, btnAcceptNotes): checks the input for the current keyboardType and
	 * hands it to the caller's KeyboardAcceptClick_* sub. A refused input shows a warning, sets
	 * busy and returns with the keyboard still open; otherwise the keyboard slides out after the
	 * switch.
	 */
	public String _keyboardaccept_click() throws Exception{
 
        // Busy is cleared up front so that it ends true only when this accept is refused; editing
        // ends here too.
        setBusy(false);
        programdata.isEditing = false;

        // Case numbers follow the order of the codes listed here: 0 partner search, 1 item search,
        // 2 VAT, 3 phone, 4 printer, 5 item edit, 6 payment.
        switch (BA.switchObjectToInt(keyboardType,_kb_partner_search,_kb_search_item,_kb_vatcode,_kb_partner_phone,_kb_printer,_kb_item_edit,_kb_payment)) {
 
		case 0:
            // An empty input is skipped without a callback, but the keyboard still closes below.
            if(activeInput.getText().equals("") == false && Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_PartnerSearch")){
                // CallSubDelayed2 queues the callback, so it runs after this sub has finished and
                // the keyboard is hidden.
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_PartnerSearch", activeInput.getText());
            }
            break;
		case 1:
            if(activeInput.getText().equals("") == false && Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_AddItemByCode")){
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_AddItemByCode", activeInput.getText());
            }
			break;
		case 2: 
            // Length outside the configured VAT limits: with limits of 9 and 12, for example, 8 or
            // 13 characters are refused.
            if(activeInput.getText().length() < programdata.vatCodeMinLength || activeInput.getText().length() > programdata.vatCodeMaxLength){
                Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("msgWrongVAT")),
                        BA.ObjectToCharSequence(main.lang.translate("lblWarning")),
                        main.lang.translate("strOkButton"),
                        "", "", imageresources._bmp_warning, ba, true);
                setBusy(true);
                return "";
            }
            // The accepted VAT code is stored globally before the caller is told.
            programdata.vatCode = activeInput.getText();
            if (Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_VATCODE")) {
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_VATCODE", activeInput.getText());
            }
			break;
		case 3: 
            {
                //red text marks an invalid number
                if(activeInput.getTextColor() == Colors.Red){
                    Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("msgWrongNumber")),
                            BA.ObjectToCharSequence(main.lang.translate("lblWarning")),
                            main.lang.translate("strOkButton"),
                            "", "", imageresources._bmp_warning, ba, true);
                    setBusy(true);
                    return "";
                }
                // Valid number: the colour is reset to black before the caller gets the text.
                LabelWrapper wrapper = activeInput;
                wrapper.setTextColor(Colors.Black);
                if (Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_PartnerPhone")) {
                    Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_PartnerPhone", activeInput.getText());
                }
                break;
            }
		case 4: 
            // Printer input is passed on only when it is not empty.
            if(activeInput.getText().equals("") == false){
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_Printer", activeInput.getText());
            }
			break;
			
		case 5: 
            // Item edit applies only when at least one field holds more than a lone separator; if
            // all three are empty or a bare separator, nothing is written and the keyboard just
            // closes.
            if( (priceInput.getText().equals("")==false &&
                 priceInput.getText().equals(main.lang.translate("strSeparator")) == false) 
               ||(quantityInput.getText().equals("")==false && quantityInput.getText().equals(main.lang.translate("strSeparator")) == false) 
               || (discountInput.getText().equals("")==false && discountInput.getText().equals(main.lang.translate("strSeparator")) == false)){
                
                //set discount from input line
                _set_discount(discountInput.getText());
                // Quantity is trimmed to the quantity precision by formatting without grouping and
                // parsing the text back.
                _cartitem.qtty = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(quantityInput.getText()),
                        1, programdata.settings.QntPercision,
                        programdata.settings.QntPercision, false));
                _cartitem.itemPrice = Double.parseDouble(priceInput.getText());
                // The discount must lie in 0..100 inclusive: 100 passes, 100.5 does not.
                if (Double.parseDouble(discountInput.getText()) >= 0.0 && Double.parseDouble(discountInput.getText()) <= 100.0) {
                    _cartitem.itemDiscount = Double.parseDouble(discountInput.getText());
                    if (Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_EditCartItem")) {
                        Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_EditCartItem",_cartitem);
                    }
                    break;
                }
                // Out-of-range discount: the item's discount is zeroed and the keyboard stays open
                // with a warning, while the quantity and price set above are already written into
                // the item.
                _cartitem.itemDiscount = 0.0;
                Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("msgInvalidDiscount")),
                        BA.ObjectToCharSequence(main.lang.translate("lblWarning")),
                        main.lang.translate("strOkButton"),
                        "", "", imageresources._bmp_warning, ba, true);
                setBusy(true);
                return "";
            }
			break;
        case 6: 
            // Payment: _commit_entry sends the amount to the terminal or the caller.
            _commit_entry();
            break;
        default:
            break;
	}
    // Reached by every case that did not return: slide out, then close the item comments on the
    // restaurant screens.
    _hide_keyboard();
    if(main._screen_id == main._screen_restmain || main._screen_id == main._screen_tableopen){
        Common.CallSubNew(ba, main.getObject(), "Hide_ItemComments");
    }

    return "";
	}
    /**
     * Quantity field tap: marks quantity as the edited value, switches to item edit, lays out and
     * highlights the amount row, and makes the amount label the input.
     */
    public String _keyboardamountfield_click() throws Exception {
        programdata.editTag = programdata._tag_editquantity;
        editItem = _kb_item_edit;
        prepareEditing();
        amountLabel = clickedLabel;
        _setinputfield(amountLabel);
        // Writes the label's own text back, leaving the value as it was.
        amountLabel.setText(BA.ObjectToCharSequence(amountLabel.getText()));
        return "";
    }
    /**
     * The root panel as a plain view, so a host can add it to its layout.
     */
    public ConcreteViewWrapper keyboardView()
            throws Exception {
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) keyboardPanelWrapper.getObject());
    }
    /**
     * Builds the whole keyboard inside the root panel: the header, the normal part with cart line,
     * key pager and bottom bar, the keypad page and the notes page. Every width and height here
     * comes from the root's size, so the root must already be laid out. Buttons get event names,
     * so a tap on btn1 raises GeneralNumbers_Click and runs _generalnumbers_click.
     */
    public String _createkeyboard() throws Exception {
        pageContainer.Initialize(ba);
        // Event name KBPager sends page changes to _kbpager_pagechanged; _kbpager is the same
        // object as viewPager.
        _kbpager.Initialize(ba, "KBPager");
        _kbpager.setPageContainer(pageContainer);
        _pnlkeypad.Initialize(ba, "");
        _pnlnotes.Initialize(ba, "");
        _pnltop.Initialize(ba, "");
        _pnlheader.Initialize(ba, "");
        _pnlinfo.Initialize(ba, "");
        _pnlinfoleft.Initialize(ba, "");
        _pnlinforight.Initialize(ba, "");
        _lbldisplay.Initialize(ba, "");
        // All ten digits share one handler, which reads the pressed key through Sender.
        _btn1.Initialize(ba, "GeneralNumbers");
        _btn2.Initialize(ba, "GeneralNumbers");
        _btn3.Initialize(ba, "GeneralNumbers");
        _btn4.Initialize(ba, "GeneralNumbers");
        _btn5.Initialize(ba, "GeneralNumbers");
        _btn6.Initialize(ba, "GeneralNumbers");
        _btn7.Initialize(ba, "GeneralNumbers");
        _btn8.Initialize(ba, "GeneralNumbers");
        _btn9.Initialize(ba, "GeneralNumbers");
        _btn0.Initialize(ba, "GeneralNumbers");
        // The nine note buttons share NotesCoinsNumbers; their captions are the values added to
        // the display.
        _btnnote1.Initialize(ba, "NotesCoinsNumbers");
        _btnnote2.Initialize(ba, "NotesCoinsNumbers");
        _btnnote3.Initialize(ba, "NotesCoinsNumbers");
        _btnnote4.Initialize(ba, "NotesCoinsNumbers");
        _btnnote5.Initialize(ba, "NotesCoinsNumbers");
        _btnnote6.Initialize(ba, "NotesCoinsNumbers");
        _btnnote7.Initialize(ba, "NotesCoinsNumbers");
        _btnnote8.Initialize(ba, "NotesCoinsNumbers");
        _btnnote9.Initialize(ba, "NotesCoinsNumbers");
        _btnpoint.Initialize(ba, "KeyboardPoint");
        _btnaccept.Initialize(ba, "KeyboardAccept");
        _btnclientreceipt.Initialize(ba, "KeyboardClientReceipt");
        // Both accept keys, both clean keys and both decline keys share one handler each, so the
        // keypad and notes pages behave alike.
        _btnacceptnotes.Initialize(ba, "KeyboardAccept");
        _btnnotesmode.Initialize(ba, "NotesMode");
        _btnclean.Initialize(ba, "CleanFunct");
        _btncleannotes.Initialize(ba, "CleanFunct");
        _btndecline.Initialize(ba, "DeclineFunct");
        _btndeclinenotes.Initialize(ba, "DeclineFunct");
        _btninputfieldchange.Initialize(ba, "InputFieldChange");
        _btnnochange.Initialize(ba, "NoChange");
        _imgdelete.Initialize(ba, "");
        _imgdeletenotes.Initialize(ba, "");
        _imgexitnotes.Initialize(ba, "");
        _imgexit.Initialize(ba, "");
        _imgprint.Initialize(ba, "");
        _imgcheck.Initialize(ba, "");
        _imgchecknotes.Initialize(ba, "");
        _imgnotes.Initialize(ba, "");
        _btnqttyminus.Initialize(ba, "MinusPlusQtty");
        _btnqttyplus.Initialize(ba, "MinusPlusQtty");
        _btndiscountminus.Initialize(ba, "MinusPlusDiscount");
        _btndiscountplus.Initialize(ba, "MinusPlusDiscount");
        _pnlcart.Initialize(ba, "pnlCart");
        _btnpricefield.Initialize(ba, "KeyboardPriceField");
        _btnamountfield.Initialize(ba, "KeyboardAmountField");
        _btndiscountfield.Initialize(ba, "KeyboardDiscountField");
        _lblprice.Initialize(ba, "");
        _lblamount.Initialize(ba, "");
        _lbldiscount.Initialize(ba, "");
        lblHint.Initialize(ba, "");
        _lblcarttotal.Initialize(ba, "");
        _lblcartcount.Initialize(ba, "");
        // Separator from the app settings; the point key shows it and _refreshkeyboard copies it
        // to keyText and dataTypes.
        _decimalseparator = main._appsettings._getvalue("strSeparator");
        _deletedrawable.Initialize(imageresources._bmp_arrowdelete.getObject());
        // Icon side: 18% of the root width less one margin, minus another margin; a 720 px root
        // with an 8 px margin gives 120.
        _iconsize = (int) ((_pnlparent.getWidth() - _margin) * 0.18 - _margin);
        _btn0.setText(BA.ObjectToCharSequence("0"));
        _btn1.setText(BA.ObjectToCharSequence("1"));
        _btn2.setText(BA.ObjectToCharSequence("2"));
        _btn3.setText(BA.ObjectToCharSequence("3"));
        _btn4.setText(BA.ObjectToCharSequence("4"));
        _btn5.setText(BA.ObjectToCharSequence("5"));
        _btn6.setText(BA.ObjectToCharSequence("6"));
        _btn7.setText(BA.ObjectToCharSequence("7"));
        _btn8.setText(BA.ObjectToCharSequence("8"));
        _btn9.setText(BA.ObjectToCharSequence("9"));
        _btnpoint.setText(BA.ObjectToCharSequence(_decimalseparator));
        _btn0.setGravity(Gravity.CENTER);
        _btn1.setGravity(Gravity.CENTER);
        _btn2.setGravity(Gravity.CENTER);
        _btn3.setGravity(Gravity.CENTER);
        _btn4.setGravity(Gravity.CENTER);
        _btn5.setGravity(Gravity.CENTER);
        _btn6.setGravity(Gravity.CENTER);
        _btn7.setGravity(Gravity.CENTER);
        _btn8.setGravity(Gravity.CENTER);
        _btn9.setGravity(Gravity.CENTER);
        _btnclean.setGravity(Gravity.CENTER);
        _btnnotesmode.setGravity(Gravity.CENTER);
        _btnpoint.setTextColor(Colors.White);
        _btnpoint.setGravity(Gravity.CENTER);
        // The normal part starts at 35% of the root height; _refreshkeyboard later stretches it to
        // everything below the header.
        _normalwidth = _pnlparent.getWidth();
        _normalheight = _pnlparent.getHeight() * 0.35;
        // Header takes the top 15% of the root.
        _pnlparent.AddView(_pnlheader.getObject(), 0, 0, _pnlparent.getWidth(), (int) (_pnlparent.getHeight() * 0.15));
        _pnlnormal.Initialize(ba, "pnlNormal");
        _pnlnormal.setColor(Colors.Transparent);
        _pnlparent.AddView(_pnlnormal.getObject(), 0, _pnlheader.getTop() + _pnlheader.getHeight(),
                (int) (_normalwidth - Common.DipToCurrent(2)), (int) _normalheight);
        // Phones get a 2 dip side gap; other screens a 3 dip one and a header 2 dip narrower than
        // the root.
        if (main._screenmode == main._screenmodephone) {
            _sidegap = Common.DipToCurrent(2);
        } else {
            _sidegap = Common.DipToCurrent(3);
            _pnlheader.setWidth(_pnlparent.getWidth() - Common.DipToCurrent(2));
        }
        // First refresh: separators and the normal part's height, needed before the header and
        // cart are sized from it.
        _refreshkeyboard();
        _buildinputpart();
        _imgnotes.SetBackgroundImageNew(imageresources._bmp_notes.getObject());
        _imgnotes.setGravity(Gravity.FILL);
        _imgdelete.SetBackgroundImageNew(imageresources._bmp_arrowdelete.getObject());
        _imgdelete.setGravity(Gravity.FILL);
        _imgdeletenotes.SetBackgroundImageNew(imageresources._bmp_arrowdelete.getObject());
        _imgdeletenotes.setGravity(Gravity.FILL);
        _imgexit.SetBackgroundImageNew(imageresources._bmp_exitkeyboard.getObject());
        _imgexit.setGravity(Gravity.FILL);
        _imgexitnotes.SetBackgroundImageNew(imageresources._bmp_exitkeyboard.getObject());
        _imgexitnotes.setGravity(Gravity.FILL);
        _imgprint.SetBackgroundImageNew(imageresources._bmp_print_cuba.getObject());
        _imgprint.setGravity(Gravity.FILL);
        _imgcheck.SetBackgroundImageNew(imageresources._bmp_check.getObject());
        _imgcheck.setGravity(Gravity.FILL);
        _imgchecknotes.SetBackgroundImageNew(imageresources._bmp_check.getObject());
        _imgchecknotes.setGravity(Gravity.FILL);
        _btnnochange.SetBackgroundImageNew(imageresources._bmp_no_change.getObject());
        _refreshkeyboard();
        // Cart line on the top 30% of the normal part; the item-edit fields are sized from it.
        _buildcartpart();
        // Bottom bar across the bottom of the normal part, at the shared bar height.
        _pnlnormal.AddView(_bottombar._getpanel().getObject(), 0,
                _pnlnormal.getHeight() - uisizes._bottombarheight,
                _pnlnormal.getWidth(), uisizes._bottombarheight);
        // four key rows fill the space between the cart and the bottom bar, four columns the width
        _keyheight = (int) ((_bottombar._getpanel().getTop() - (_pnlcart.getTop() + _pnlcart.getHeight())) * 0.25
                - _margin);
        // Example: normal part 720 px wide, margin 8, cart bottom at 300 and bar top at 900 give a
        // key height of 600 * 0.25 - 8 = 142 and a key width of 180 - 8 = 172.
        _keywidth = (int) (_pnlnormal.getWidth() * 0.25 - _margin);

        // keypad page: digits in calculator order, function keys in the last column
        _pnlkeypad.AddView(_btn7.getObject(), 0, _margin, _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn8.getObject(), _btn7.getWidth() + _btn7.getLeft() + _margin, _btn7.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn9.getObject(), _btn8.getWidth() + _btn8.getLeft() + _margin, _btn7.getTop(),
                _keywidth, _keyheight);
        // The clean key fills the fourth column: the normal width minus three keys, 3 dip and
        // three margins; its width is set again below with the side gap instead of 3 dip.
        _pnlkeypad.AddView(_btnclean.getObject(), _btn9.getWidth() + _btn9.getLeft() + _margin, _btn7.getTop(),
                _pnlnormal.getWidth() - (_btn7.getWidth() + _btn8.getWidth() + _btn9.getWidth()
                        + Common.DipToCurrent(3) + _margin * 3),
                _keyheight);
        // The delete icon is a key-height square centred across one key width of the clean key.
        _pnlkeypad.AddView(_imgdelete.getObject(), (int) (_btnclean.getLeft() + (_keywidth - _keyheight) * 0.5),
                _btnclean.getTop(), _keyheight, _keyheight);
        _pnlkeypad.AddView(_btn4.getObject(), 0, _btn7.getTop() + _btn7.getHeight() + _margin, _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn5.getObject(), _btn4.getLeft() + _btn4.getWidth() + _margin, _btn4.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn6.getObject(), _btn5.getLeft() + _btn5.getWidth() + _margin, _btn4.getTop(),
                _keywidth, _keyheight);
        // Receipt country: decline takes one row and the client receipt key sits under it;
        // elsewhere decline spans two rows.
        if (countries._currentcountry == countries._receiptcountry) {
            _pnlkeypad.AddView(_btndecline.getObject(), _btn6.getLeft() + _btn6.getWidth() + _margin, _btn4.getTop(),
                    _pnlnormal.getWidth() - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth()
                            + Common.DipToCurrent(3) + _margin * 3),
                    _keyheight);
            _pnlkeypad.AddView(_imgexit.getObject(), _btndecline.getLeft(),
                    (int) (_btndecline.getTop() + (_keyheight - _iconsize) * 0.5), _iconsize, _iconsize);
            _pnlkeypad.AddView(_btnclientreceipt.getObject(), _btn6.getLeft() + _btn6.getWidth() + _margin,
                    _btn4.getTop() + _btndecline.getHeight() + _margin, _btndecline.getWidth(), _keyheight);
            // Print icon centred on the receipt key.
            _pnlkeypad.AddView(_imgprint.getObject(),
                    (int) (_btnclientreceipt.getLeft() + (_btnclientreceipt.getWidth() - _keyheight) * 0.5),
                    _btnclientreceipt.getTop(), _keyheight, _keyheight);
        } else {
            // without the receipt key the decline key spans two rows
            _pnlkeypad.AddView(_btndecline.getObject(), _btn6.getLeft() + _btn6.getWidth() + _margin, _btn4.getTop(),
                    _pnlnormal.getWidth() - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth()
                            + Common.DipToCurrent(3) + _margin * 3),
                    _keyheight * 2 + _margin);
            _pnlkeypad.AddView(_imgexit.getObject(), _btndecline.getLeft(),
                    (int) (_btndecline.getTop() + (_keyheight * 2 - _iconsize) * 0.5), _iconsize, _iconsize);
        }
        _pnlkeypad.AddView(_btn1.getObject(), 0, _btn4.getTop() + _btn4.getHeight() + _margin, _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn2.getObject(), _btn1.getLeft() + _btn1.getWidth() + _margin, _btn1.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn3.getObject(), _btn2.getLeft() + _btn2.getWidth() + _margin, _btn1.getTop(),
                _keywidth, _keyheight);
        // Bottom row: 0 and the point key, then accept spanning the last two columns.
        _pnlkeypad.AddView(_btn0.getObject(), 0, _btn1.getTop() + _btn1.getHeight() + _margin, _keywidth, _keyheight);
        // The point key's left edge uses _btn1's width, which equals _btn0's.
        _pnlkeypad.AddView(_btnpoint.getObject(), _btn0.getLeft() + _btn1.getWidth() + _margin, _btn0.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btnaccept.getObject(), _btnpoint.getLeft() + _btnpoint.getWidth() + _margin,
                _btn0.getTop(),
                _pnlnormal.getWidth() - (_btn0.getWidth() + _btnpoint.getWidth() + Common.DipToCurrent(3)
                        + _margin * 2),
                _keyheight);
        // Check icon centred across two key widths.
        _pnlkeypad.AddView(_imgcheck.getObject(), (int) (_btnaccept.getLeft() + (_keywidth * 2 - _keyheight) * 0.5),
                _btnaccept.getTop(), _keyheight, _keyheight);

        // notes page: function keys, the note buttons are placed later
        _pnlnotes.AddView(_btncleannotes.getObject(), (_keywidth + _margin) * 3, _margin, _keywidth, _keyheight);
        _pnlnotes.AddView(_imgdeletenotes.getObject(),
                (int) (_btncleannotes.getLeft() + (_keywidth - _keyheight) * 0.5), _btncleannotes.getTop(),
                _keyheight, _keyheight);
        _pnlnotes.AddView(_btndeclinenotes.getObject(), (_keywidth + _margin) * 3,
                _btncleannotes.getTop() + _btncleannotes.getHeight() + _margin, _keywidth,
                _keyheight * 2 + _margin);
        _pnlnotes.AddView(_imgexitnotes.getObject(), _btndeclinenotes.getLeft(),
                (int) (_btndeclinenotes.getTop() + (_keyheight * 2 - _iconsize) * 0.5), _iconsize, _iconsize);
        // Notes-mode and accept keys share the bottom row, each two keys and one margin wide.
        _pnlnotes.AddView(_btnnotesmode.getObject(), 0, _btndeclinenotes.getTop() + _btndeclinenotes.getHeight() + _margin,
                _keywidth * 2 + _margin, _keyheight);
        _pnlnotes.AddView(_imgnotes.getObject(),
                (int) (_btnnotesmode.getLeft() + (_btnnotesmode.getWidth() - _keyheight) * 0.5),
                _btnnotesmode.getTop(), _keyheight, _keyheight);
        _pnlnotes.AddView(_btnacceptnotes.getObject(), _btnnotesmode.getLeft() + _btnnotesmode.getWidth() + _margin,
                _btnnotesmode.getTop(), _keywidth * 2 + _margin, _keyheight);
        _pnlnotes.AddView(_imgchecknotes.getObject(),
                (int) (_btnacceptnotes.getLeft() + (_keywidth * 2 - _keyheight) * 0.5), _btnacceptnotes.getTop(),
                _keyheight, _keyheight);

        // Widths recomputed with _sidegap instead of the 3 dip used when the keys were added; on
        // phones that makes them 1 dip wider.
        _btnclean.setWidth(_pnlnormal.getWidth()
                - (_btn7.getWidth() + _btn8.getWidth() + _btn9.getWidth() + _sidegap + _margin * 3));
        _btncleannotes.setWidth(_pnlnormal.getWidth()
                - (_btn7.getWidth() + _btn8.getWidth() + _btn9.getWidth() + _sidegap + _margin * 3));
        _btndecline.setWidth(_pnlnormal.getWidth()
                - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth() + _sidegap + _margin * 3));
        _btndeclinenotes.setWidth(_pnlnormal.getWidth()
                - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth() + _sidegap + _margin * 3));
        _btnaccept.setWidth(_pnlnormal.getWidth()
                - (_btn0.getWidth() + _btnpoint.getWidth() + _sidegap + _margin * 2));
        _btnclientreceipt.setWidth(_pnlnormal.getWidth()
                - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth() + _sidegap + _margin * 3));
        _btnacceptnotes.setWidth(_pnlnormal.getWidth()
                - (_btn0.getWidth() + _btnpoint.getWidth() + _sidegap + _margin * 2));
        // Note values and the notes-mode tag are set before the buttons are added; the buttons
        // start at zero size and _finishkeyboard places them.
        _buildnotespart();
        _pnlnotes.AddView(_btnnote1.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote2.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote3.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote4.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote5.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote6.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote7.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote8.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote9.getObject(), 0, 0, 0, 0);
        // Keypad is page 0 and notes page 1; _setpage and _kbpager_pagechanged rely on this order.
        pageContainer.AddPageAt(_pnlkeypad.getObject(), "Keypad", 0);
        pageContainer.AddPageAt(_pnlnotes.getObject(), "Keynote2", 1);
        // The pager fills the normal part from the cart's bottom to the bar's top.
        _pnlnormal.AddView(_kbpager.getObject(), _pagerleft, _pnlcart.getTop() + _pnlcart.getHeight(),
                _pnlnormal.getWidth(),
                _bottombar._getpanel().getTop() - (_pnlcart.getTop() + _pnlcart.getHeight()));
        // Places and styles the note buttons, creates two page dots, goes to page 0 and hides the
        // item fields.
        _finishkeyboard();

        // digit keys use the normal colors, function keys the inverted ones
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn0.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn1.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn2.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn3.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn4.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn5.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn6.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn7.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn8.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn9.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnpoint.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnclean.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnnotesmode.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btncleannotes.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btndecline.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btndeclinenotes.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnaccept.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnclientreceipt.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnacceptnotes.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        return "";
    }
    // Lays out the price, amount and discount fields with their plus/minus buttons
    public String _buildkeyboard() throws Exception {
        // Mode marker 11, stored into an Object field.
        _keyboardmode = 11;
        // Units from the top panel's width: a 1% unit, a left column of 30% less a unit, and a key
        // column a third of what is left. With 1000 px and gap 0: unit 10, left 290, area 390, key
        // column 201.
        _unitheight = (int) (_toppanel.getWidth() * 0.01);
        _leftcolwidth = (int) (_toppanel.getWidth() * 0.3 - _unitheight);
        _leftareawidth = (int) (_leftcolwidth + _toppanel.getWidth() * 0.1 - gap);
        _keycolwidth = (int) ((_toppanel.getWidth() - (_leftareawidth + gap)) * 0.33);
        _keyboardpanel.setColor(Colors.Transparent);
        // The fields panel goes right under the header at the size _buildcartpart computed, so
        // that sub must have run first.
        _toppanel.AddView(_keyboardpanel.getObject(), 0, _headerpanel.getTop() + _headerpanel.getHeight(),
                (int) _fieldspanelwidth, (int) _fieldspanelheight);

        // Each value label carries its field tag (price 1, amount 2, discount 3), which
        // _generalnumbers_click reads for the limits.
        _lblpricevalue.setTag(_tag_price);
        _lblpricevalue.setGravity(Gravity.CENTER);
        _lblpricevalue.setTextSize(programdata._textsize_large);
        _lblpricevalue.setTextColor(Colors.Black);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblpricevalue.getObject()), Colors.Black, Colors.White, Colors.White, Colors.White,
                Colors.White, Colors.White, Colors.White, 10);

        _lblamountvalue.setTag(_tag_amount);
        _lblamountvalue.setGravity(Gravity.CENTER);
        _lblamountvalue.setTextSize(programdata._textsize_large);
        _lblamountvalue.setTextColor(Colors.Black);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblamountvalue.getObject()), Colors.Black, Colors.White, Colors.White, Colors.White,
                Colors.White, Colors.White, Colors.White, 10);

        _lbldiscountvalue.setTag(_tag_discount);
        _lbldiscountvalue.setGravity(Gravity.CENTER);
        _lbldiscountvalue.setTextSize(programdata._textsize_large);
        _lbldiscountvalue.setTextColor(Colors.Black);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbldiscountvalue.getObject()), Colors.Black, Colors.White, Colors.White, Colors.White,
                Colors.White, Colors.White, Colors.White, 10);

        // Rows are added at zero size; _layoutfields gives them their place.
        _keyboardpanel.AddView(_pnlpricerow.getObject(), 0, 0, 0, 0);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlpricerow.getObject()), Colors.Black, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, 10);
        _pnlpricerow.AddView(_lblpricevalue.getObject(), 0, 0, 0, 0);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlamountrow.getObject()), Colors.Black, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, 10);
        _keyboardpanel.AddView(_pnlamountrow.getObject(), 0, 0, 0, 0);
        _pnlamountrow.AddView(_lblamountvalue.getObject(), 0, 0, 0, 0);

        // Start positions of the minus/plus keys from the row width: with _rowwidth 432 the label
        // part is 302 and the spacing 60, so minus sits at 422 and plus at 542; _layoutfields
        // later moves them.
        _rowlabelwidth = (int) (_rowwidth * 0.7);
        _rowspacing = (int) (_rowlabelwidth * 0.2);
        _pmbuttonsize = (int) (_rowheight * 0.6);
        // Tags +1 and -1 are the step that _minusplusqtty_click and _minusplusdiscount_click add.
        _btnamountplus.setTag(1);
        _btnamountminus.setTag(-1);
        _btndiscountplus.setTag(1);
        _btndiscountminus.setTag(-1);
        _keyboardpanel.AddView(_btnamountminus.getObject(), _rowlabelwidth + _rowspacing * 2, 0,
                _pmbuttonsize, _pmbuttonsize);
        _keyboardpanel.AddView(_btnamountplus.getObject(), _rowlabelwidth + (_rowspacing + _rowspacing) * 2, 0,
                _pmbuttonsize, _pmbuttonsize);
        _keyboardpanel.AddView(_pnldiscountrow.getObject(), 0, 0, 0, 0);
        _pnldiscountrow.AddView(_lbldiscountvalue.getObject(), 0, 0, 0, 0);
        _keyboardpanel.AddView(_btndiscountminus.getObject(), _rowlabelwidth + _rowspacing * 2, 0,
                _pmbuttonsize, _pmbuttonsize);
        _keyboardpanel.AddView(_btndiscountplus.getObject(), _rowlabelwidth + (_rowspacing + _rowspacing) * 2, 0,
                _pmbuttonsize, _pmbuttonsize);

        _keyboardpanel.AddView(_lblpricecaption.getObject(), 0, 0, 0, 0);
        _lblpricecaption.setText(BA.ObjectToCharSequence(main._language._gettext("lblSinglePrice")));
        _lblpricecaption.setTextSize(programdata._textsize_large);
        _lblpricecaption.setGravity(Gravity.CENTER_VERTICAL);
        _lblpricecaption.setTextColor(Colors.Black);
        _formatcaption((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblpricecaption.getObject()), true);

        _keyboardpanel.AddView(_lblamountcaption.getObject(), 0, 0, 0, 0);
        _lblamountcaption.setText(BA.ObjectToCharSequence(main._language._gettext("btnQttyLong")));
        _lblamountcaption.setTextSize(programdata._textsize_large);
        _lblamountcaption.setGravity(Gravity.CENTER_VERTICAL);
        _lblamountcaption.setTextColor(Colors.Black);
        _formatcaption((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblamountcaption.getObject()), true);

        _keyboardpanel.AddView(_lbldiscountcaption.getObject(), 0, 0, 0, 0);
        _lbldiscountcaption.setText(BA.ObjectToCharSequence(main._language._gettext("lblDiscount")));
        _lbldiscountcaption.setTextSize(programdata._textsize_large);
        _lbldiscountcaption.setGravity(Gravity.CENTER_VERTICAL);
        _lbldiscountcaption.setTextColor(Colors.Black);
        _formatcaption((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbldiscountcaption.getObject()), true);

        // The value labels were styled white above; this second styling with the keyboard field
        // colour is the one that remains.
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblpricevalue.getObject()), Colors.Black, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, 10);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbldiscountvalue.getObject()), Colors.Black, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, 10);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblamountvalue.getObject()), Colors.Black, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, 10);

        // Plus/minus button images follow the selected color scheme
        switch (BA.switchObjectToInt(main._colorscheme, programdata._scheme_gray, programdata._scheme_standard,
                programdata._scheme_red, programdata._scheme_green, programdata._scheme_orange)) {
            case 0:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_gray.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_gray.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_gray.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_gray.getObject());
                break;
            case 1:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                break;
            case 2:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_red.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_red.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_red.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_red.getObject());
                break;
            case 3:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_green.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_green.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_green.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_green.getObject());
                break;
            case 4:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_orange.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_orange.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_orange.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_orange.getObject());
                break;
            // An unknown scheme uses the standard images.
            default:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                break;
        }
        // Picks the admin or the amount layout for the form views.
        _switchusers_click();
        return "";
    }
	/**
	 * Client receipt key: records the receipt, takes the total as the payment amount, notifies the
	 * caller with the shown amount, returns main to its main mode and the back-table screen, and
	 * slides the keyboard out.
	 */
	public String _keyboardclientreceipt_click() throws Exception {
		_set_edit_mode(false);
		programdata._client_receipt_done = true;
		programdata._keyboard_payment_amount = programdata._total_amount;
		// Hand the entered amount to the caller if it handles client receipts
		if (Common.SubExists(ba, _callback, "KeyboardAcceptClick_ForClientReceipt")) {
			// This callback is queued, so it runs after KitchenStatus_SetMain and
			// exit_BackTableMain, which CallSubNew runs at once.
			Common.CallSubDelayed2(ba, _callback, "KeyboardAcceptClick_ForClientReceipt", labelAmount.getText());
		}
		programdata._active_mode = programdata._main_mode;
		Common.CallSubNew(ba, main.getObject(), "KitchenStatus_SetMain");
		programdata._pending_amount = 0.0;
		_hide_keyboard();
		Common.CallSubNew(ba, main.getObject(), "exit_BackTableMain");
		return "";
	}
	/**
	 * Discount field tap: marks discount as edited, shows the fields with the discount row
	 * highlighted and makes the discount label the input; the text rewrites keep its value.
	 */
	public String _keyboarddiscountfield_click() throws Exception {
		programdata._edit_tag = programdata._tag_editdiscount;
		_keyboard_edit_tag = _kb_item_edit;
		_show_keyboard();
		LabelWrapper wrapper = _lbl_discountkindvalue;
		_active_label = wrapper;
		_setinputfield(_active_label);
		wrapper.setText(BA.ObjectToCharSequence(wrapper.getText()));
		_applytext(_lbl_discountkindvalue.getText());
		return "";
	}
// Payment and printer keyboards show the second pager page with paging and restyled keys; all others show the first page.
public String  _updatepagingstate() throws Exception{
// Payment or printer: notes page (index 1) with swiping, and white text on the nine keys, restyled
// with the normal button colours and _buttoncorner (10) as corner radius.
if (_intone==_kb_payment || _intone==_kb_printer) { 
_setpage((int) (2));
viewPager.setPagingEnabled(Common.True);
_pendingtext.setTextColor(Common.Colors.White);
keyImage3.setTextColor(Common.Colors.White);
keyImage4.setTextColor(Common.Colors.White);
keyImage5.setTextColor(Common.Colors.White);
keyImage6.setTextColor(Common.Colors.White);
keyImage7.setTextColor(Common.Colors.White);
keyImage8.setTextColor(Common.Colors.White);
_keyimage9.setTextColor(Common.Colors.White);
_keyimage10.setTextColor(Common.Colors.White);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_pendingtext.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(keyImage3.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(keyImage4.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(keyImage5.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(keyImage6.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(keyImage7.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(keyImage8.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage9.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_keyimage10.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_buttoncorner);
 }else {
// Any other type: swiping off first, then the keypad page.
viewPager.setPagingEnabled(Common.False);
_setpage((int) (1));
 }
return "";
}
// Appends the decimal separator once; search and code keyboards ignore it
public String  _keyboardpoint_click() throws Exception{
if ((keyboardType==_kb_partner_search) || (keyboardType==_kb_search_item) || (keyboardType==_kb_partner_phone) || (keyboardType==_kb_vatcode)) { 
 }else if((keyboardType==_kb_payment)) { 
// Payment: the separator is added once and the display tagged decimal, which _cleanfunct_click
// later undoes.
if (anywheresoftware.b4a.keywords.Common.Not(inputField.getText().contains(keyText))) { 
inputField.setText(BA.ObjectToCharSequence((inputField.getText()+keyText)));
inputField.setTag((_tag_decimal));
} 
 }else {
// A quantity field whose precision is 0 takes no separator.
if (inputField.getTag().equals((_tag_amount)) && programdata.quantityInfo.QntPercision==0) { 
return "";
 }if (anywheresoftware.b4a.keywords.Common.Not(inputField.getText().contains(keyText))) { 
inputField.setText(BA.ObjectToCharSequence((inputField.getText()+keyText)));
}}
;
return "";
}
/**
 * Price field tap: only when programdata.currentPage equals editPage does the price row become the
 * input; otherwise the tap acts as a quantity field tap.
 */
public String  _keyboardpricefield_click() throws Exception{
if (programdata.currentPage==programdata.editPage) { 
programdata.editTarget = programdata._tag_editprice;
keyboardType = _kb_item_edit;
_update_display();
// inputField becomes the price value label; _setinputfield then binds _inputfield and activeInput
// to it too.
inputField = priceField;
_setinputfield(inputField);
}else {
_keyboardamountfield_click();
};
return "";
}
/**
 * Closes the keyboard, removes every key from the keypad page and detaches the root panel from its
 * parent.
 */
public String  _clear_panels() throws Exception{
hostPage._closekeyboard();
keysPanel.RemoveAllViews();
keyboardPanel.RemoveView();
return "";
}
// Applies the keyboard colours, centres the display label and gives every key the loaded text size.
public String  _applykeyboardstyle() throws Exception{
keyboardPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
animatedPager.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
animatedPager.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Text sizes are reloaded first, so the keys get the current huge size.
_loadtextsizes();
key1.setTextSize(_hugetextlabel);
key2.setTextSize(_hugetextlabel);
key3.setTextSize(_hugetextlabel);
key4.setTextSize(_hugetextlabel);
key5.setTextSize(_hugetextlabel);
key6.setTextSize(_hugetextlabel);
key7.setTextSize(_hugetextlabel);
key8.setTextSize(_hugetextlabel);
key9.setTextSize(_hugetextlabel);
key10.setTextSize(_hugetextlabel);
key11.setTextSize(_hugetextlabel);
key12.setTextSize(_hugetextlabel);
key13.setTextSize(_hugetextlabel);
key14.setTextSize(_hugetextlabel);
key15.setTextSize(_hugetextlabel);
key16.setTextSize(_hugetextlabel);
key17.setTextSize(_hugetextlabel);
key18.setTextSize(_hugetextlabel);
key19.setTextSize(_hugetextlabel);
key20.setTextSize(_hugetextlabel);
key21.setTextSize(_hugetextlabel);
key22.setTextSize(_hugetextlabel);
key23.setTextSize(_hugetextlabel);
animatedPager.setTextSize(_hugetextlabel);
animatedPager.setColor(programdata._color_field_keyboard_normal);
return "";
}
// Methods that set the display text of the keyboard's step-amount controls.
    public String setDecimalSteps() throws Exception{
        // _set_small_step shows six step keys and hides _largestamount; the six captions below run
        // from 0.1 down to 0.001.
        _set_small_step();
        _secondaryamount.setText(BA.ObjectToCharSequence("0.1"));
        buttonCorner.setText(BA.ObjectToCharSequence("0.05"));
        _primaryamount.setText(BA.ObjectToCharSequence("0.02"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("0.01"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("0.005"));
        animatedPager.setText(BA.ObjectToCharSequence("0.001"));
        return "";
    }
    public String setWholeSteps() throws Exception{
        _set_small_step();
        _secondaryamount.setText(BA.ObjectToCharSequence("20"));
        buttonCorner.setText(BA.ObjectToCharSequence("10"));
        _primaryamount.setText(BA.ObjectToCharSequence("5"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("1"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("0.5"));
        animatedPager.setText(BA.ObjectToCharSequence("0.25"));
        return "";
    }
    /**
     * Ten steps use the same six keys but write only four captions; _secondaryamount and
     * buttonCorner keep their earlier text.
     */
    public String setTenSteps() throws Exception{
        _set_ten_step();
        _primaryamount.setText(BA.ObjectToCharSequence("10"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("5"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("3"));
        animatedPager.setText(BA.ObjectToCharSequence("1"));
        return "";
    }
    public String setHundredSteps() throws Exception{
        _set_small_step();
        _secondaryamount.setText(BA.ObjectToCharSequence("1000"));
        buttonCorner.setText(BA.ObjectToCharSequence("500"));
        _primaryamount.setText(BA.ObjectToCharSequence("200"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("100"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("50"));
        animatedPager.setText(BA.ObjectToCharSequence("20"));
        return "";
    }
    /**
     * _set_whole_step shows only _quaternaryamount, _tertiaryamount and animatedPager, which get
     * 10, 5 and 1.
     */
    public String setSmallSteps() throws Exception{
        _set_whole_step();
        _quaternaryamount.setText(BA.ObjectToCharSequence("10"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("5"));
        animatedPager.setText(BA.ObjectToCharSequence("1"));
        return "";
    }
    /**
     * All seven step keys shown, 2000 down to 20.
     */
    public String setLargeSteps() throws Exception{
        _set_large_step();
        _largestamount.setText(BA.ObjectToCharSequence("2000"));
        _secondaryamount.setText(BA.ObjectToCharSequence("1000"));
        buttonCorner.setText(BA.ObjectToCharSequence("500"));
        _primaryamount.setText(BA.ObjectToCharSequence("200"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("100"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("50"));
        animatedPager.setText(BA.ObjectToCharSequence("20"));
        return "";
    }
/**
 * Shows presetButton1 to 4 and hides 5 to 9, then writes 1, 2, 5 and 10 from the first key up.
 */
public String setDiscountPresets() throws Exception{
		showFourPresetButtons();
		presetButton4.setText(BA.ObjectToCharSequence("10"));
		presetButton3.setText(BA.ObjectToCharSequence("5"));
		presetButton2.setText(BA.ObjectToCharSequence("2"));
		presetButton1.setText(BA.ObjectToCharSequence("1"));
		return "";
	}
/**
 * Five presets shown, 20 up to 500.
 */
public String setAmountPresets() throws Exception{
		showFivePresetButtons();
		presetButton5.setText(BA.ObjectToCharSequence("500"));
		presetButton4.setText(BA.ObjectToCharSequence("200"));
		presetButton3.setText(BA.ObjectToCharSequence("100"));
		presetButton2.setText(BA.ObjectToCharSequence("50"));
		presetButton1.setText(BA.ObjectToCharSequence("20"));
		return "";
	}
// Adds the sender button's tag to the discount, kept within 0..100.
public String _minusplusdiscount_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper b = new  anywheresoftware.b4a.objects.ButtonWrapper();
double d = 0;

b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// The step is the sender's tag (+1 or -1), rounded to two places: 9.5 - 1 gives 8.5, while 0.4 - 1
// gives -0.6 and is clamped to 0.
d = anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(discountField.getText()) + BA.ObjectToNumber(b.getTag()), 2);
if (d<0) {
d = 0;};
if (d>100) {
d = 100;};
discountField.setText(BA.ObjectToCharSequence(d));
// The discount is re-checked (an empty or non-number one becomes 0) and the discount field
// selected again, which also makes the next digit replace the value.
applyDiscount(discountField.getText());
_keyboarddiscountfield_click();
return "";
}
// Adds the sender button's tag to the quantity, kept within 1..999.
public String _minusplusqtty_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper b = new  anywheresoftware.b4a.objects.ButtonWrapper();
double d = 0;

b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// Example: 1 - 1 gives 0 and is raised to 1; 999 + 1 gives 1000 and is cut back to 999.
d = Double.parseDouble(quantityField.getText()) + BA.ObjectToNumber(b.getTag());
if (d<=1) {
d = 1;};
if (d>999) {
d = 999;};
// Formatted with the quantity precision for both minimum and maximum decimals, so 3 with precision
// 2 becomes 3.00.
quantityField.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(d,1,programdata.quantityInfo.QntPercision,programdata.quantityInfo.QntPercision,anywheresoftware.b4a.keywords.Common.False)));
// Reselects the amount field, which highlights its row.
_keyboardamountfield_click();
return "";
}
/**
 * Only resets visibility to four preset keys; the captions stay as they were.
 */
public String clearDiscountPresets() throws Exception{
		showFourPresetButtons();
		return "";
	}
/**
 * All nine presets, 0.01 up to 10 from presetButton1.
 */
public String setQuantityPresets() throws Exception{
		showNinePresetButtons();
		presetButton9.setText(BA.ObjectToCharSequence("10"));
		presetButton8.setText(BA.ObjectToCharSequence("5"));
		presetButton7.setText(BA.ObjectToCharSequence("2"));
		presetButton6.setText(BA.ObjectToCharSequence("1"));
		presetButton5.setText(BA.ObjectToCharSequence("0.50"));
		presetButton4.setText(BA.ObjectToCharSequence("0.25"));
		presetButton3.setText(BA.ObjectToCharSequence("0.10"));
		presetButton2.setText(BA.ObjectToCharSequence("0.05"));
		presetButton1.setText(BA.ObjectToCharSequence("0.01"));
		return "";
	}
public String setSmallQuantityPresets() throws Exception{
		showFivePresetButtons();
		presetButton5.setText(BA.ObjectToCharSequence("5"));
		presetButton4.setText(BA.ObjectToCharSequence("1"));
		presetButton3.setText(BA.ObjectToCharSequence("0.5"));
		presetButton2.setText(BA.ObjectToCharSequence("0.1"));
		presetButton1.setText(BA.ObjectToCharSequence("0.05"));
		return "";
	}
public String setBigAmountPresets() throws Exception{
		showFivePresetButtons();
		presetButton5.setText(BA.ObjectToCharSequence("200"));
		presetButton4.setText(BA.ObjectToCharSequence("100"));
		presetButton3.setText(BA.ObjectToCharSequence("50"));
		presetButton2.setText(BA.ObjectToCharSequence("20"));
		presetButton1.setText(BA.ObjectToCharSequence("10"));
		return "";
	}
    // Last three amount keys show the small denominations.
    public String setSmallValueLabels() throws Exception{
// prepareSmallKeys shows amountKey6 to 8 and hides amountKey1 to 5.
prepareSmallKeys();
amountKey6.setText(BA.ObjectToCharSequence("2"));
amountKey7.setText(BA.ObjectToCharSequence("1"));
amountKey8.setText(BA.ObjectToCharSequence("0.5"));
return "";
}
    // All eight amount keys show the large denominations.
    public String setLargeValueLabels() throws Exception{
// prepareLargeKeys shows all eight amount keys first.
prepareLargeKeys();
amountKey1.setText(BA.ObjectToCharSequence("1000"));
amountKey2.setText(BA.ObjectToCharSequence("500"));
amountKey3.setText(BA.ObjectToCharSequence("200"));
amountKey4.setText(BA.ObjectToCharSequence("100"));
amountKey5.setText(BA.ObjectToCharSequence("50"));
amountKey6.setText(BA.ObjectToCharSequence("20"));
amountKey7.setText(BA.ObjectToCharSequence("10"));
amountKey8.setText(BA.ObjectToCharSequence("5"));
return "";
}
    /**
     * Shows the ten digit keys, then the keypad page panel.
     */
    public String showKeypad() throws Exception{
prepareKeypad();
keypadPanel.setVisible(true);
return "";
}
    // Accepts the current total unchanged, formatted with the price precision.
    public String  _nochange_click() throws Exception{
// It stays disabled, with the pressed image, until _showpayment enables it and restores the normal
// image.
noChangeButton.setEnabled(false);
// The total with the price precision goes into the display, e.g. 25 with precision 2 as 25.00; on
// the payment keyboard the accept then commits it as the paid amount.
amountDisplay.setText(BA.ObjectToCharSequence(Common.NumberFormat2(programdata._totalamount,
        1, programdata._settings.PricePercision,
        programdata._settings.PricePercision, false)));
_keyboardaccept_click();
noChangeButton.SetBackgroundImageNew(imageresources._bmp_no_changepres.getObject());
return "";
}
/**
 * Hides the title, shows the caption, its input panel and _buttonseven, then lays out two rows:
 * the caption with its input panel, and a lower label with a status square, a value panel and a
 * trailing square.
 */
public String _normaluser_interface() throws Exception{
if (main._currentmode==main._normalmode) { 
// In normal mode _scrlower_result is scaled by 1.1, e.g. 200 becomes 220.
_scrlower_result = (int) (_scrlower_result*1.1);
 };
_titleview.setVisible(false);
_subtitleview.setVisible(_titleview.getVisible());
_hintview.setVisible(_hintview.getVisible());
_infolabel.setVisible(_infolabel.getVisible());
_captionview.setVisible(true);
_buttonsix.setVisible(_captionview.getVisible());
_inputlabel.setVisible(_inputlabel.getVisible());
_buttonseven.setVisible(true);
// Caption at 18% of the root height, 38% wide and 22% high.
_captionview.SetLayout(Common.DipToCurrent(1),(int) (_rootpanel.getHeight()*0.18),(int) (_rootpanel.getWidth()*0.38),(int) (_rootpanel.getHeight()*0.22));
 // 19 = CENTER_VERTICAL | LEFT
_captionview.setGravity(19);
_buttonsix.SetLayout(_captionview.getLeft()+_captionview.getWidth()+Common.DipToCurrent(4),_captionview.getTop(),(int) (_rootpanel.getWidth()*0.6),_captionview.getHeight());
// Recorded after the input panel is placed, so it holds the new top.
programdata._keyboardtop = _buttonsix.getTop();
 // the inner view fills its panel, leaving a 2 dip margin
_inputlabel.SetLayout(Common.DipToCurrent(2),Common.DipToCurrent(2),_buttonsix.getWidth()-Common.DipToCurrent(4),_buttonsix.getHeight()-Common.DipToCurrent(4));
// The lower row sits 10% of the root height below the caption.
_lowerlabel.SetLayout(_captionview.getLeft(),(int) (_captionview.getTop()+_captionview.getHeight()+_rootpanel.getHeight()*0.1),_captionview.getWidth(),_captionview.getHeight());
_lowerlabel.setGravity(_captionview.getGravity());
// Status view is a square as tall as the caption.
_statusview.SetLayout(_lowerlabel.getLeft()+_lowerlabel.getWidth()+Common.DipToCurrent(4),_lowerlabel.getTop(),_captionview.getHeight(),_captionview.getHeight());
// Value panel: 98% of the upper panel's width minus two status squares, e.g. 600 * 0.98 - 2 * 132
// = 324.
_buttonseven.SetLayout(_statusview.getLeft()+_statusview.getWidth()+Common.DipToCurrent(2),_lowerlabel.getTop(),(int) (_buttonsix.getWidth()*0.98-_statusview.getWidth()*2),_buttonsix.getHeight());
_lowerinputlabel.SetLayout(Common.DipToCurrent(2),Common.DipToCurrent(2),_buttonseven.getWidth()-Common.DipToCurrent(4),_buttonseven.getHeight()-Common.DipToCurrent(4));
// The trailing square mirrors the status square on the right of the value panel.
_trailingview.SetLayout(_buttonseven.getLeft()+_buttonseven.getWidth()+Common.DipToCurrent(2),_statusview.getTop(),_statusview.getWidth(),_statusview.getHeight());
return "";
}
/**
 * Note and coin button handler: adds the pressed button's value to the display. The notes-mode
 * key's tag decides how: notes are added as they are, coins rounded to two places; any other tag
 * adds nothing.
 */
public String _notescoinsnumbers_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper wb = new anywheresoftware.b4a.objects.ButtonWrapper();
wb = new anywheresoftware.b4a.objects.ButtonWrapper();
wb.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
switch (BA.switchObjectToInt(_currentbutton.getTag(),_tag_exponent,_tag_decimal)) {
case 0: {
_setcurrentvalue(Double.parseDouble(wb.getText()));
 break; }
case 1: {
 // Decimal values are rounded to two places
_setcurrentvalue(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(wb.getText()),2));
 break; }
}
;
return "";
}
/**
 * Notes-mode key: flips the note buttons between notes and coins. In notes mode (exponent tag) it
 * loads coins, which also sets the key's tag to decimal; in coin mode it loads notes and the tag
 * goes back to exponent.
 */
public String _notesmode_click() throws Exception{
switch (BA.switchObjectToInt(_currentbutton.getTag(),_tag_exponent,_tag_decimal)) {
case 0: {
// The switch was already decided on the old tag, so the suffix step below still runs after
// _keytext changes the tag.
_showkeyboard(_coin_keyboard);
 // Append the suffix once, cutting the text so that it fits
if (anywheresoftware.b4a.keywords.Common.Not(_currentbutton.getText().contains(_suffix))) { 
// Example with a one-character suffix and _maxdigits 9: a 12-character caption is cut to its first
// 9 characters plus the suffix, while a 5-character one just gets the suffix.
if (_currentbutton.getText().length()>=_maxdigits+_suffix.length()) { 
_currentbutton.setText(BA.ObjectToCharSequence(_currentbutton.getText().substring((int) (0),(int) (_maxdigits))+_suffix));
 }else {
_currentbutton.setText(BA.ObjectToCharSequence(_currentbutton.getText()+_suffix));
 };
 };
 break; }
case 1: {
_showkeyboard(_notes_keyboard);
 break; }
}
;
return "";
}
/**
 * Sets the amount label from a new value and marks the amount as edited.
 */
public String  _animatedpager_click(String _newvalue) throws Exception{
double _numbervalue = 0;
_amountedited = true;
_numbervalue = Double.parseDouble(_newvalue);
 // Values above 100 are capped
if (_numbervalue>100) { 
// Example: 150 is shown as 100, while 99.5 is shown as given.
_newvalue = BA.NumberToString(100);
 };
labelAmount.setText(BA.ObjectToCharSequence(_newvalue));
return "";
}
/**
 * Shows all nine note buttons and writes the coin series from 5 down to 0.01.
 */
public String  _setcoinvalues() throws Exception{
_preparecoinbuttons();
_valuebutton1.setText(BA.ObjectToCharSequence("5"));
_valuebutton2.setText(BA.ObjectToCharSequence("2"));
_valuebutton3.setText(BA.ObjectToCharSequence("1"));
_valuebutton4.setText(BA.ObjectToCharSequence("0.5"));
_valuebutton5.setText(BA.ObjectToCharSequence("0.2"));
_valuebutton6.setText(BA.ObjectToCharSequence("0.1"));
_valuebutton7.setText(BA.ObjectToCharSequence("0.05"));
_valuebutton8.setText(BA.ObjectToCharSequence("0.02"));
_valuebutton9.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
/**
 * Coins 5, 2 and 1 on the first three buttons, notes from 500 down to 10 on the other six.
 */
public String  _setnotevalues() throws Exception{
_preparenotebuttons();
_valuebutton4.setText(BA.ObjectToCharSequence("500"));
_valuebutton5.setText(BA.ObjectToCharSequence("200"));
_valuebutton6.setText(BA.ObjectToCharSequence("100"));
_valuebutton7.setText(BA.ObjectToCharSequence("50"));
_valuebutton8.setText(BA.ObjectToCharSequence("20"));
_valuebutton9.setText(BA.ObjectToCharSequence("10"));
return "";
}
public String  _resetkeyboard() throws Exception{
_clearinput();
_preparenotebuttons();
return "";
}
/**
 * _showfourkeys shows _amountkey2 to 5, the first four of _amountkeys, and hides the rest before
 * 0.01 up to 0.50 are written.
 */
public String  _applymicrosteps() throws Exception{
_showfourkeys();
_amountkey5.setText(BA.ObjectToCharSequence("0.50"));
_amountkey4.setText(BA.ObjectToCharSequence("0.10"));
_amountkey3.setText(BA.ObjectToCharSequence("0.05"));
_amountkey2.setText(BA.ObjectToCharSequence("0.01"));
 return "";
}
public String  _applymixedsteps() throws Exception{
_showeightkeys();
_amountkey1.setText(BA.ObjectToCharSequence("10"));
_amountkey0.setText(BA.ObjectToCharSequence("5"));
_amountkey7.setText(BA.ObjectToCharSequence("2"));
_amountkey6.setText(BA.ObjectToCharSequence("1"));
_amountkey5.setText(BA.ObjectToCharSequence("0.50"));
_amountkey4.setText(BA.ObjectToCharSequence("0.10"));
_amountkey3.setText(BA.ObjectToCharSequence("0.05"));
_amountkey2.setText(BA.ObjectToCharSequence("0.01"));
 return "";
}
/**
 * _showsevenkeys shows every amount key except _amountkey1.
 */
public String  _applylargeamounts() throws Exception{
_showsevenkeys();
_amountkey0.setText(BA.ObjectToCharSequence("5000"));
_amountkey7.setText(BA.ObjectToCharSequence("1000"));
_amountkey6.setText(BA.ObjectToCharSequence("500"));
_amountkey5.setText(BA.ObjectToCharSequence("100"));
_amountkey4.setText(BA.ObjectToCharSequence("50"));
_amountkey3.setText(BA.ObjectToCharSequence("10"));
_amountkey2.setText(BA.ObjectToCharSequence("5"));
 return "";
}
public String  _applycoarseamounts() throws Exception{
_showsevenkeys();
_amountkey0.setText(BA.ObjectToCharSequence("100"));
_amountkey7.setText(BA.ObjectToCharSequence("50"));
_amountkey6.setText(BA.ObjectToCharSequence("20"));
_amountkey5.setText(BA.ObjectToCharSequence("10"));
_amountkey4.setText(BA.ObjectToCharSequence("5"));
_amountkey3.setText(BA.ObjectToCharSequence("2"));
_amountkey2.setText(BA.ObjectToCharSequence("1"));
 return "";
}
public String  _applytopamounts() throws Exception{
_showfourkeys();
_amountkey5.setText(BA.ObjectToCharSequence("5000"));
_amountkey4.setText(BA.ObjectToCharSequence("2000"));
_amountkey3.setText(BA.ObjectToCharSequence("1000"));
_amountkey2.setText(BA.ObjectToCharSequence("500"));
 return "";
}
/**
 * Five keys shown, _amountkey2 to 6.
 */
public String  _applyaltamounts() throws Exception{
_showfivekeys();
_amountkey6.setText(BA.ObjectToCharSequence("0.50"));
_amountkey5.setText(BA.ObjectToCharSequence("0.25"));
_amountkey4.setText(BA.ObjectToCharSequence("0.10"));
_amountkey3.setText(BA.ObjectToCharSequence("0.05"));
_amountkey2.setText(BA.ObjectToCharSequence("0.01"));
 return "";
}
/**
 * Empties the item values and the display, then writes the quick-amount captions;
 * ObjectToCharSequence turns each number into its text.
 */
public String  _setquickkeys() throws Exception{
_clearvalues();
// default captions of the quick-amount keys
_keylarge.setText(BA.ObjectToCharSequence(500));
_keyhundred.setText(BA.ObjectToCharSequence(100));
_keyfifty.setText(BA.ObjectToCharSequence(50));
_keyten.setText(BA.ObjectToCharSequence(10));
_keyfive.setText(BA.ObjectToCharSequence(5));
_keytwo.setText(BA.ObjectToCharSequence(2));
_keyone.setText(BA.ObjectToCharSequence(1));
return "";
}
/**
 * Active-field colour on a panel: black text and the keyboard active colour for every state.
 */
public String  _applykeystyle(PanelWrapper _pnl) throws Exception{
ConcreteViewWrapper _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_pnl.getObject()));
helpers._apply_viewstyle(ba,_view,Colors.Black,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,(int) (10));
return "";
}
/**
 * Enables or disables the clear, one and ten quick keys together; _showitem enables them.
 */
public String  _buttoncorner(boolean _selected) throws Exception{
_keyclear.setEnabled(_selected);
_keyone.setEnabled(_selected);
_keyten.setEnabled(_selected);
return "";
}
/**
 * Hides the keyboard and shows the item fields panel.
 */
public String  _resetpanel() throws Exception{
_hide_keyboard();
_itempanel.setVisible(Common.True);
return "";
}
/**
 * Opens the keyboard to edit a cart line: fills the title, price, quantity and discount from the
 * item, remembers the item and the caller, selects the starting field and slides the root in.
 * Accept later writes the edited values into this same item object.
 */
public String  _showitem(datatypes._cartitem _i,Object _elem) throws Exception{
_closekeyboard();
_numpadpanel.setVisible(Common.False);
_keyboardmode = _kb_item_edit;
_setkeyboardtype(_kb_item_edit);
_clearvalues();
// Title is the item name, a dash string from the strings table and the measure name; the same text
// goes to main for the comment title.
_itemtitlelabel.setText(BA.ObjectToCharSequence(_i.itemName+main._strings.GetString("strDashButton")+_i.measureName));
programdata._pendingtext = _i.itemName+main._strings.GetString("strDashButton")+_i.measureName;
Common.CallSubNew(ba,main.getObject(),"Refresh_Item_com_title");
// Price and quantity are shown with their own precisions.
_itempricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_i.itemPrice,(int) (1),programdata._formats.PricePercision,programdata._formats.PricePercision,Common.False)));
_itemqttylabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_i.qtty,(int) (1),programdata._formats.QntPercision,programdata._formats.QntPercision,Common.False)));
// A zero discount shows as 0 instead of 0.0; other values show as the double converts, e.g. 12.5.
if (_i.itemDiscount==0) { 
_itemdiscountlabel.setText(BA.ObjectToCharSequence(0));}
else {
_itemdiscountlabel.setText(BA.ObjectToCharSequence(_i.itemDiscount));};
_selecteditem = _i;
_pendingobject = _elem;
_setcallback(_pendingobject);
// _cartitem and _selecteditem now both reference the caller's item.
_cartitem = _selecteditem;
// select the field that gets the keyboard input
switch (BA.switchObjectToInt(programdata._keyboardfield,0,1,2)) {
case 0: {
_keyboardamountfield_click();
 break; }
case 1: {
_keyboardamountfield_click();
 break; }
case 2: {
_keyboardpricefield_click();
 break; }
default: {
_keyboardamountfield_click();
 break; }
}
;
// slide the item panel in
_itemeditpanel.BringToFront();
// The root slides from its parked position to x = 0.
_itemeditpanel.SetLayoutAnimated(settings._animationduration,(int) (0),_itemeditpanel.getTop(),_itemeditpanel.getWidth(),_itemeditpanel.getHeight());
_buttoncorner(Common.True);
programdata._keyboardvisible = Common.True;
return "";
}
    // Opens the keyboard for editing a partner's phone, prefilled with the current partner info.
    public String showPartnerPhoneKeyboard(Object target)
            throws Exception {
        // prepareKeyboard closes any open keyboard, blanks the header lines and hides the
        // no-change key.
        prepareKeyboard();
        pnlSecondary.setVisible(false);
        lblPartnerInfo.setText(BA.ObjectToCharSequence(programdata.partnerInfo));
        // The previous type is kept in partnerCode before the phone type replaces it.
        partnerCode = _intone;
        _intone = _kb_partner_phone;
        _setkeyboardtype(_intone);
        targetObject = target;
        _setcallback(targetObject);
        lblTitle.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerInfoEdit")));
        lblHint.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerPhone")));
        // Phone type: swiping off and the keypad page (see _updatepagingstate).
        arrangeKeys();
        panel.BringToFront();
        // Slide the keyboard panel in from the left edge.
        panel.SetLayoutAnimated(settings.animationDuration,
                0,
                panel.getTop(),
                panel.getWidth(),
                panel.getHeight());
        // Sets _animating, so _hide_keyboard will slide the root out again.
        setKeyboardState(true);
        programdata.keyboardShown = true;
        return "";
    }
    // Opens the keyboard for searching partners by code or UIC, with an empty input.
    public String showPartnerSearchKeyboard(Object target)
            throws Exception {
        prepareKeyboard();
        pnlSecondary.setVisible(false);
        lblPartnerInfo.setText(BA.ObjectToCharSequence(""));
        // Same flow as the phone keyboard with the search type: up to 30 characters and no colour
        // check.
        partnerCode = _intone;
        _intone = _kb_partner_search;
        _setkeyboardtype(_intone);
        targetObject = target;
        _setcallback(targetObject);
        lblTitle.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerSearch")));
        lblHint.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerByCodeAndUIC")));
        arrangeKeys();
        panel.BringToFront();
        // Slide the keyboard panel in from the left edge.
        panel.SetLayoutAnimated(settings.animationDuration,
                0,
                panel.getTop(),
                panel.getWidth(),
                panel.getHeight());
        setKeyboardState(true);
        programdata.keyboardShown = true;
        return "";
    }
/**
 * Opens the payment keyboard for one payment button: resets the header, shows the total and, by
 * the button's method, prefills the display, hands the amount to a card device or shows the
 * amount. Unless a card device takes over, the root slides in with the first key set to replace
 * the prefill.
 */
public String  _showpayment(int _buttonnumber,Object _labeltotal) throws Exception{
_resetview();
// Reset the previously shown label before taking the new one
targetLabel.setVisible(true);
targetLabel.setEnabled(true);
targetLabel.SetBackgroundImageNew(imageresources._bmp_no_change.getObject());
labelAmount.setText(BA.ObjectToCharSequence(""));
// The type active so far is saved before _setkeyboardtype overwrites _keyboardinactive.
keyboard.this._previouskeyboard = keyboard.this._keyboardinactive;
keyboard.this._keyboardinactive = keyboard.this._kb_payment;
_setkeyboardtype(_kb_payment);
_setcallback(_labeltotal);
// Payment type: notes page with swiping and white-text keys.
_updatelayout();
viewPager.setPagingEnabled(true);
datatypes._paymentbutton _pb = (datatypes._paymentbutton)(programdata.paymentButtons._getpaymentbutton((int)(_buttonnumber)));
// Total formatted with the price precision for both decimal bounds, e.g. 12.5 with precision 2 as
// 12.50.
_amounttext = Common.NumberFormat2(programdata.finalPrice,(int) (1),programdata.priceSettings.PricePercision,programdata.priceSettings.PricePercision,false);
labelName.setText(BA.ObjectToCharSequence(_pb.Name));
// Total line: the translated total word, the amount and the currency text, separated by spaces.
labelTotal.setText(BA.ObjectToCharSequence(main.translator._translate("msgTotal")+" "+_amounttext+" "+programdata._str_final_price_currency));
// Devices of this type whose LCD sub exists in main also get a formatted total line on their
// display.
if ((device.deviceType(ba) == device._device_datecsbluecash50 && Common.SubExists(ba,main.getObject(),"BlueCash50_SetLCDDisplayPayment"))) { 
String _abc = "";
_abc = helpers._formatline(ba,main.translator._translate("msgTotal")+":",_amounttext	);
Common.CallSubNew3(ba,main.getObject(),"BlueCash50_SetLCDDisplayPayment",_abc," ");
 };
boolean _showpanel = false;
switch (BA.switchObjectToInt(_pb.PaymentMethod,programdata._payment_cash,programdata._payment_card,programdata._payment_bank,programdata._payment_taln)) {
case 0: {
// Cash: the no-change key is visible and the display prefilled with the total.
targetLabel.setVisible(true);
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
_showpanel = true;
 break; }
case 1: {
// Card on the first two device types: the amount goes to the payments object and the panel still
// opens.
if (device.deviceType(ba) == device._device_myposa920 || device.deviceType(ba) == device._device_myposn5) { 
main._payments.setPaymentAmount(Double.parseDouble(_amounttext));
_showpanel = true;
 }else {
if (device.deviceType(ba) == device._device_datecsbluecash50) { 
// On the next two device types the amount is shown; when main has the matching card-pay sub, that
// sub takes over and this sub ends without the panel.
_showamount(_amounttext);
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
// The card terminal takes over, so the panel is not shown
if (Common.SubExists(ba,main.getObject(),"BlueCash50_CardPay")) { 
Common.CallSubNew2(ba,main.getObject(),"BlueCash50_CardPay",_amounttext);
return "";
 };
 }else if(device.deviceType(ba) == device._device_n910) { 
_showamount(_amounttext);
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
if (Common.SubExists(ba,main.getObject(),"DigitalPay_CardPay")) { 
Common.CallSubNew2(ba,main.getObject(),"DigitalPay_CardPay",_amounttext);
return "";
 };
 }else {
// Any other device: the display gets the total and the panel opens.
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
 };
_showpanel = true;
 };
 break; }
case 2: {
// Bank and the fourth method show the amount on the display and the cart line.
_showamount(_amounttext);
_showpanel = true;
 break; }
case 3: {
_showamount(_amounttext);
_showpanel = true;
 break; }
default: {
// An unknown payment method still shows the panel
_showpanel = true;
 break; }
}
;
// The payment panel (the root) slides in; _setpaymentvisible sets _animating and the
// replace-on-next-key flag.
if (_showpanel) { 
paymentPanel.BringToFront();
paymentPanel.SetLayoutAnimated(settings.animationDuration,(int) (0),paymentPanel.getTop(),paymentPanel.getWidth(),paymentPanel.getHeight());
_setpaymentvisible(true);
programdata._paymentshown = true;
 };
return "";
}
	/**
	 * Opens the keyboard for printer input: search line and hint from the arguments, count reset
	 * to 0, previous type saved, then the notes page with swiping (as for payment) and the
	 * slide-in.
	 */
	public String showPrinterInput(String searchText, String hintText, Object cntrl) throws Exception {
		clearPanel();
		lblInfo.setVisible(false);
		lblCount.setText(BA.ObjectToCharSequence("0"));
		savedIndex = _intone;
		lblSearch.setText(BA.ObjectToCharSequence(searchText));
		lblDetail.setText(BA.ObjectToCharSequence(hintText));
		_intone = _kb_printer;
		_setkeyboardtype(_intone);
		targetControl = cntrl;
		_setcallback(targetControl);
		prepareItems();
		panelKeyboard.BringToFront();
		panelKeyboard.SetLayoutAnimated(settings.animationDuration, 0, panelKeyboard.getTop(), panelKeyboard.getWidth(), panelKeyboard.getHeight());
		setPanelVisible(true);
		programdata.keyboardOpen = true;
		return "";
	}
	/**
	 * Opens the keyboard for item search: like showPrinterInput, but the count is blank and the
	 * search type leaves the pager on the keypad with swiping off.
	 */
	public String showSearchInput(String searchText, String hintText, Object cntrl) throws Exception {
		clearPanel();	
		lblInfo.setVisible(false);
		lblCount.setText(BA.ObjectToCharSequence(""));
		savedIndex = _intone;
		_intone = _kb_search_item;
		_setkeyboardtype(_intone);
		lblSearch.setText(BA.ObjectToCharSequence(searchText));
		lblDetail.setText(BA.ObjectToCharSequence(hintText));
		targetControl = cntrl;
		_setcallback(targetControl);
		prepareItems();
		panelKeyboard.BringToFront();
		panelKeyboard.SetLayoutAnimated(settings.animationDuration, 0, panelKeyboard.getTop(), panelKeyboard.getWidth(), panelKeyboard.getHeight());
		setPanelVisible(true);
		programdata.keyboardOpen = true;
		return "";
	}
    // Switches the keyboard into VAT code editing for the given button.
    public String _showvatedit(Object o)
            throws Exception {
        // Pager back to the keypad page, swiping off.
        _cancelpager();
        _vatlabel.setVisible(false);
        // Prefill: the source text without its VAT: marker, so VAT:12345 gives 12345; a source
        // without the marker gives an empty input.
        String s1 = programdata._vatsource.contains("VAT:")
                ? programdata._vatsource.replace("VAT:", "") : "";
        (_kb_kblabel = _inputfield)
                .setText(BA.ObjectToCharSequence(""));
        // _kb_kblabel is rebound to the input label above, which _appenddigit then writes into.
        _inputfield.setText(BA.ObjectToCharSequence(s1));
        _editmode = _kb_vatcode;
        _setkeyboardtype(_editmode);
        _editsource = o;
        _setcallback(_editsource);
        lblTitle.setText(BA.ObjectToCharSequence(main._strings._getstring("lblVATInfoEdit")));
        _vatcodelabel.setText(BA.ObjectToCharSequence(main._strings._getstring("btnVATCODE")));
        // Large value captions on the three reset keys and two labels.
        _setlargevalues();
        _kb_panel.BringToFront();
        _kb_panel.SetLayoutAnimated(settings._animationduration,
                0,
                _kb_panel.getTop(),
                _kb_panel.getWidth(),
                _kb_panel.getHeight());
        // The boolean overload: sets _animating, so hide slides the root out.
        _showkeyboard(true);
        programdata._vatchanged = true;
        return "";
    }
    /**
     * Hides the item fields, shows the cart line, and shows the root under its _kb_panel name.
     */
    public String _showpanel()
            throws Exception {
        _hideeditors();
        _kb_panel.setVisible(true);
        return "";
    }
    /**
     * _resetvalues empties and shows buttonCorner, _pendingtext and animatedPager before 200 down
     * to 10 are written.
     */
    public String _setlargevalues()
            throws Exception {
        _resetvalues();
        buttonCorner.setText(BA.ObjectToCharSequence("200"));
        _valuelabelmid.setText(BA.ObjectToCharSequence("100"));
        _pendingtext.setText(BA.ObjectToCharSequence("50"));
        _vatlabel.setText(BA.ObjectToCharSequence("20"));
        animatedPager.setText(BA.ObjectToCharSequence("10"));
        return "";
    }
    /**
     * Small captions, 5 down to 0.10; _panel here is a label.
     */
    public String _setsmallvalues()
            throws Exception {
        _showpanel();
        _panel.setText(BA.ObjectToCharSequence("5"));
        buttonCorner.setText(BA.ObjectToCharSequence("2"));
        _valuelabelmid.setText(BA.ObjectToCharSequence("1"));
        _pendingtext.setText(BA.ObjectToCharSequence("0.50"));
        _vatlabel.setText(BA.ObjectToCharSequence("0.20"));
        animatedPager.setText(BA.ObjectToCharSequence("0.10"));
        return "";
    }
    // Replaces a lone "0" with the digit, otherwise appends it.
    public String _appenddigit(String s)
            throws Exception {
        if (_kb_kblabel.getText()
                .equals("0")) {
            // Example: 0 then 5 shows 5, while 10 then 5 shows 105.
            _kb_kblabel.setText(BA.ObjectToCharSequence(s));
        } else {
            _kb_kblabel.setText(BA.ObjectToCharSequence(_kb_kblabel.getText()
                    + s));
        }
        return "";
    }
// Loads the row that matches the field being edited and binds the other two.
public String _buttonsix() throws Exception{
// Ends with one row in the active colour and two in the normal colour; a tag matching none of the
// three is treated like the price case.
if (programdata.currentTag==programdata._tag_editprice) { 
loadItem(_key_row);
bindButton(_item_field);
bindButton(_item_value);
 }else 
{ 
if (programdata.currentTag==programdata._tag_editquantity) { 
loadItem(_item_field);
bindButton(_key_row);
bindButton(_item_value);
 }else 
{ 
if (programdata.currentTag==programdata._tag_editdiscount) { 
loadItem(_item_value);
bindButton(_key_row);
bindButton(_item_field);
 }else {
loadItem(_key_row);
bindButton(_item_field);
bindButton(_item_value);
 }}}
;
return "";
}
/**
 * Switches the notes page between coins (type 1) and notes (type 2): sets the notes image, loads
 * the values and tags the notes-mode key. Any other type only resets the key's text colour.
 */
public String  _keytext(int _type) throws Exception{
switch (BA.switchObjectToInt(_type,_coin_keyboard,_notes_keyboard,_calc_keyboard)) {
case 0: {
_keypanel.SetBackgroundImageNew(imageresources._bmp_coin.getObject());
(_keyview = _keylabel).setTag(_tag_decimal);
 // coin layout depends on the selected country
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._armeniaindex,countries._austriaindex,countries._azerbaidjanindex,countries._bahrainindex,countries._belarusindex,countries._cubaindex,countries._cyprusindex,countries._czechrepublicindex,countries._germanyindex,countries._georgiaindex,countries._greeceindex,countries._finlandindex,countries._irelandindex,countries._kazakhstanindex,countries._kenyaindex,countries._kuwaitindex,countries._kyrgyzstanindex,countries._malawiindex,countries._maltaindex,countries._mexicoindex,countries._moldovaindex,countries._namibiaindex,countries._nigeriaindex,countries._polandindex,countries._romaniaindex,countries._russiaindex,countries._rwandaindex,countries._saudiarabiaindex,countries._spainindex,countries._tanzaniaindex,countries._turkeyindex,countries._turkmenistanindex,countries._ukraineindex,countries._uaeindex,countries._ugandaindex,countries._ukindex,countries._uzbekistanindex,countries._usaindex,countries._zambiaindex,countries._zimbabweindex,countries._othercountryindex)) {
// Every coin action below resolves to _keyaction_decimal, so whichever country is selected the
// coin buttons get the same series from 5 down to 0.01.
case 0:
_keyaction_decimalcoins();
 break;
case 1:
case 4:
case 6:
case 8:
case 10:
case 11:
case 12:
case 18:
case 29:
case 31:
case 35:
_keyaction_decimal();
 break;
case 2:
_keyaction_eurocents();
 break;
case 3:
_keyaction_manatcoins();
 break;
case 5:
_keyaction_ruble();
 break;
case 7:
case 32:
_keyaction_euro();
 break;
case 9:
_keyaction_pf();
 break;
case 13:
case 19:
_keyaction_lari();
 break;
case 14:
case 15:
case 23:
case 27:
_keyaction_kurush();
 break;
case 16:
case 21:
case 30:
_keyaction_manat();
 break;
case 17:
case 22:
case 25:
_keyaction_rouble();
 break;
case 20:
case 33:
case 37:
_keyaction_lev();
 break;
case 24:
case 34:
_keyaction_malt();
 break;
case 26:
_keyaction_leu();
 break;
case 28:
_keyaction_kuru();
 break;
case 36:
_keyaction_kuruscoins();
 break;
case 38:
_keyaction_som();
 break;
case 39:
_keyaction_decimalcents();
 break;
case 40:
_keyaction_uzb();
 break;
default:
_keyaction_euro();
 break;
}
;
 break;
}
case 1: {
_keypanel.SetBackgroundImageNew(imageresources._bmp_notes.getObject());
_keyaction_exponent();
(_keyview = _keylabel).setTag(_tag_exponent);
 break;
}
}
;
// Runs for every type, including the keypad's calc type, which matches no case above.
_keylabel.setTextColor(Colors.Black);
return "";
}
    // The admin interface opens only when the active mode equals the default mode.
    public String _switchusers_click() throws Exception {
        // switchObjectToInt gives 0 when the two indexes match and -1 otherwise.
        if (BA.switchObjectToInt(Integer.valueOf(programdata._activeModeIndex),
                Integer.valueOf(programdata._defaultModeIndex)) != 0) {
            _amount_keyboardscreen();
        } else {
            _adminuser_interface();
        }
        return "";
    }
    /**
     * _preparelargeamountbuttons shows amount buttons 1 to 4 and hides 5 to 7.
     */
    public String _SetLargeAmounts() throws Exception {
        _preparelargeamountbuttons();

        _amountbutton4.setText(BA.ObjectToCharSequence("500"));
        _amountbutton3.setText(BA.ObjectToCharSequence("200"));
        _amountbutton2.setText(BA.ObjectToCharSequence("100"));
        _amountbutton1.setText(BA.ObjectToCharSequence("50"));

        return "";
    }
    public String _refreshpending() throws Exception {
        _clearpending();

        return "";
    }
    /**
     * Shows the first three amount buttons without touching the others.
     */
    public String _ShowAmountPanels() throws Exception {
        _amountbutton1.setVisible(true);
        _amountbutton2.setVisible(true);
        _amountbutton3.setVisible(true);

        return "";
    }
    /**
     * Six buttons shown and the seventh hidden; captions 0.01 up to 1.
     */
    public String _SetSmallAmounts() throws Exception {
        _prepareamountbuttons();

        _amountbutton6.setText(BA.ObjectToCharSequence("1"));
        _amountbutton5.setText(BA.ObjectToCharSequence("0.50"));
        _amountbutton4.setText(BA.ObjectToCharSequence("0.25"));
        _amountbutton3.setText(BA.ObjectToCharSequence("0.10"));
        _amountbutton2.setText(BA.ObjectToCharSequence("0.05"));
        _amountbutton1.setText(BA.ObjectToCharSequence("0.01"));

        return "";
    }
    public String _SetMediumAmounts() throws Exception {
        _prepareamountbuttons();

        _amountbutton6.setText(BA.ObjectToCharSequence("200"));
        _amountbutton5.setText(BA.ObjectToCharSequence("100"));
        _amountbutton4.setText(BA.ObjectToCharSequence("50"));
        _amountbutton3.setText(BA.ObjectToCharSequence("20"));
        _amountbutton2.setText(BA.ObjectToCharSequence("10"));
        _amountbutton1.setText(BA.ObjectToCharSequence("5"));

        return "";
    }
    public String _SetCoinAmounts() throws Exception {
        _prepareamountbuttons();

        _amountbutton6.setText(BA.ObjectToCharSequence("50"));
        _amountbutton5.setText(BA.ObjectToCharSequence("20"));
        _amountbutton4.setText(BA.ObjectToCharSequence("10"));
        _amountbutton3.setText(BA.ObjectToCharSequence("5"));
        _amountbutton2.setText(BA.ObjectToCharSequence("2"));
        _amountbutton1.setText(BA.ObjectToCharSequence("1"));

        return "";
    }
    /**
     * All seven shown, 1 up to 200.
     */
    public String _SetDefaultAmounts() throws Exception {
        _prepareallamountbuttons();

        _amountbutton7.setText(BA.ObjectToCharSequence("200"));
        _amountbutton6.setText(BA.ObjectToCharSequence("100"));
        _amountbutton5.setText(BA.ObjectToCharSequence("50"));
        _amountbutton4.setText(BA.ObjectToCharSequence("20"));
        _amountbutton3.setText(BA.ObjectToCharSequence("10"));
        _amountbutton2.setText(BA.ObjectToCharSequence("5"));
        _amountbutton1.setText(BA.ObjectToCharSequence("1"));

        return "";
    }
// Each method below shows a set of quick value keys and fills in their captions.
public String setFractionLabels() throws Exception{
 // Three value labels shown (1 to 3), the other six hidden.
 _showthreekeys();
		_valuelabel3.setText(BA.ObjectToCharSequence("1"));
 _valuelabel2.setText(BA.ObjectToCharSequence("0.5"));
 _valuelabel1.setText(BA.ObjectToCharSequence("0.25"));
return "";
}
public String setLargeAmountLabels() throws Exception{
 // All nine shown, 1 up to 1000.
 _showninekeys();
		_valuelabel9.setText(BA.ObjectToCharSequence("1000"));
 _valuelabel8.setText(BA.ObjectToCharSequence("500"));
 _valuelabel7.setText(BA.ObjectToCharSequence("200"));
 _valuelabel6.setText(BA.ObjectToCharSequence("100"));
 _valuelabel5.setText(BA.ObjectToCharSequence("50"));
 _valuelabel4.setText(BA.ObjectToCharSequence("10"));
 _valuelabel3.setText(BA.ObjectToCharSequence("5"));
 _valuelabel2.setText(BA.ObjectToCharSequence("2"));
 _valuelabel1.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String setBigAmountLabels() throws Exception{
 _showsixkeys();
		_valuelabel6.setText(BA.ObjectToCharSequence("50000"));
 _valuelabel5.setText(BA.ObjectToCharSequence("20000"));
 _valuelabel4.setText(BA.ObjectToCharSequence("10000"));
 _valuelabel3.setText(BA.ObjectToCharSequence("5000"));
 _valuelabel2.setText(BA.ObjectToCharSequence("2000"));
 _valuelabel1.setText(BA.ObjectToCharSequence("1000"));
return "";
}
public String setSmallScaleLabels() throws Exception{
 _showeightkeys();
		_valuelabel8.setText(BA.ObjectToCharSequence("2"));
 _valuelabel7.setText(BA.ObjectToCharSequence("1"));
 _valuelabel6.setText(BA.ObjectToCharSequence("0.5"));
 _valuelabel5.setText(BA.ObjectToCharSequence("0.2"));
 _valuelabel4.setText(BA.ObjectToCharSequence("0.1"));
 _valuelabel3.setText(BA.ObjectToCharSequence("0.05"));
 _valuelabel2.setText(BA.ObjectToCharSequence("0.02"));
 _valuelabel1.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String setMediumScaleLabels() throws Exception{
 _showsixkeys();
		_valuelabel6.setText(BA.ObjectToCharSequence("100"));
 _valuelabel5.setText(BA.ObjectToCharSequence("50"));
 _valuelabel4.setText(BA.ObjectToCharSequence("20"));
 _valuelabel3.setText(BA.ObjectToCharSequence("10"));
 _valuelabel2.setText(BA.ObjectToCharSequence("5"));
 _valuelabel1.setText(BA.ObjectToCharSequence("1"));
return "";
}
    public String  _setdecimallabels() throws Exception{
// _preparesmalllabels shows only _bt100 and hides _bt50 and _bt20; the five _lbamount labels are
// not affected by it.
_preparesmalllabels();
_lbamounte.setText(BA.ObjectToCharSequence("0.50"));
_lbamountd.setText(BA.ObjectToCharSequence("0.25"));
_lbamountc.setText(BA.ObjectToCharSequence("0.10"));
_lbamountb.setText(BA.ObjectToCharSequence("0.05"));
_lbamounta.setText(BA.ObjectToCharSequence("0.02"));
_bt100.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String  _setamountlabels() throws Exception{
_prepareamountlabels();
_bt100.setText(BA.ObjectToCharSequence("500"));
_bt50.setText(BA.ObjectToCharSequence("200"));
_bt20.setText(BA.ObjectToCharSequence("100"));
_lbamounte.setText(BA.ObjectToCharSequence("50"));
_lbamountd.setText(BA.ObjectToCharSequence("20"));
_lbamountc.setText(BA.ObjectToCharSequence("10"));
_lbamountb.setText(BA.ObjectToCharSequence("5"));
_lbamounta.setText(BA.ObjectToCharSequence("2"));
_bt100.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _setunitlabels() throws Exception{
// Only _bt100 is shown; the labels get 1 down to 0.05 and _bt100 gets 0.01.
_preparesmalllabels();
_lbamounte.setText(BA.ObjectToCharSequence("1"));
_lbamountd.setText(BA.ObjectToCharSequence("0.50"));
_lbamountc.setText(BA.ObjectToCharSequence("0.25"));
_lbamountb.setText(BA.ObjectToCharSequence("0.10"));
_lbamounta.setText(BA.ObjectToCharSequence("0.05"));
_bt100.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String  _settierlabels() throws Exception{
// _preparetierlabels shows _bt100 and _bt20 and hides _bt50.
_preparetierlabels();
_bt20.setText(BA.ObjectToCharSequence("100"));
_lbamounte.setText(BA.ObjectToCharSequence("50"));
_lbamountd.setText(BA.ObjectToCharSequence("20"));
_lbamountc.setText(BA.ObjectToCharSequence("10"));
_lbamountb.setText(BA.ObjectToCharSequence("5"));
_lbamounta.setText(BA.ObjectToCharSequence("2"));
_bt100.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _setlargeamountlabels() throws Exception{
_preparelargeamountlabels();
_bt20.setText(BA.ObjectToCharSequence("500"));
_lbamounte.setText(BA.ObjectToCharSequence("100"));
_lbamountd.setText(BA.ObjectToCharSequence("50"));
_lbamountc.setText(BA.ObjectToCharSequence("25"));
_lbamountb.setText(BA.ObjectToCharSequence("10"));
_lbamounta.setText(BA.ObjectToCharSequence("5"));
_bt100.setText(BA.ObjectToCharSequence("1"));
return "";
}
/**
 * Same result as _setamountlabels, reached through _preparebaselabels.
 */
public String  _setbaselabels() throws Exception{
_preparebaselabels();
return "";
}
public boolean  _matchescountry(String _value) throws Exception{
 // Phone number pattern of the selected country; any word elsewhere
String _pattern = (countries._selectedcountryindex==countries._russiaindex)?("(([+]7|007|7|8|)9([0-9]){9})"):((countries._selectedcountryindex==countries._bulgariaindex)?("((359|0)8[0-9]{8})"):("\\w+"));
// Regex.IsMatch needs the whole text to match. 89123456789 (8, then 9, then nine digits) and
// 9123456789 (empty prefix) pass the Russia pattern; 0888123456 (0, 8, then eight digits) passes
// the Bulgaria one.
return Regex.IsMatch(_pattern,_value);
}
// shows the full keyboard panel and always switches to the keyboard screen
public String  _showkeyboardmode() throws Exception{
// The Object field takes a Boolean here, unlike the numbers other subs store in it.
_keyboardmode = true;
_pnlkeyboard.setVisible(true);
_pnlshortkeyboard.setVisible(false);
main._screen_id = main._screen_keyboard;
return "";
}
// shows the short keyboard panel; the comment screen stays active
public String  _showshortkeyboard() throws Exception{
_pnlkeyboard.setVisible(false);
_pnlshortkeyboard.setVisible(true);
if (main._screen_id!=main._screen_comment) { 
main._screen_id = main._screen_keyboard;};
return "";
}
/**
 * Tap handlers for the normal part, the cart line and _buttontwo (event names pnlNormal, pnlCart
 * and ShowPanels); they do nothing and return true.
 */
public boolean  _pnlnormal_click() throws Exception{
return true;
}
public boolean  _pnlcart_click() throws Exception{
return true;
}
public boolean  _showpanels_click() throws Exception{
return true;
}
/**
 * _showsixamounts shows _btnamount3 to 8 and hides 1 and 2 before the six captions are written.
 */
public String  _setamountssetone() throws Exception{
_showsixamounts();
_btnamount3.setText(BA.ObjectToCharSequence("100"));
_btnamount4.setText(BA.ObjectToCharSequence("50"));
_btnamount5.setText(BA.ObjectToCharSequence("20"));
_btnamount6.setText(BA.ObjectToCharSequence("10"));
_btnamount7.setText(BA.ObjectToCharSequence("5"));
_btnamount8.setText(BA.ObjectToCharSequence("2"));
return "";
}
/**
 * Builds on _setamountssetthree and replaces the last four captions with 1, 0.5, 0.1 and 0.05.
 */
public String  _setamountssettwo() throws Exception{
_setamountssetthree();
_btnamount5.setText(BA.ObjectToCharSequence("1"));
_btnamount6.setText(BA.ObjectToCharSequence("0.5"));
_btnamount7.setText(BA.ObjectToCharSequence("0.1"));
_btnamount8.setText(BA.ObjectToCharSequence("0.05"));
return "";
}
/**
 * Builds on _setamountssetone and replaces captions 2 to 8 with 2 down to 0.01.
 */
public String  _setamountssetthree() throws Exception{
_setamountssetone();
_btnamount2.setText(BA.ObjectToCharSequence("2"));
_btnamount3.setText(BA.ObjectToCharSequence("1"));
_btnamount4.setText(BA.ObjectToCharSequence("0.5"));
_btnamount5.setText(BA.ObjectToCharSequence("0.2"));
_btnamount6.setText(BA.ObjectToCharSequence("0.1"));
_btnamount7.setText(BA.ObjectToCharSequence("0.05"));
_btnamount8.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
/**
 * Switches to the short keyboard panel and writes eight captions, 500 down to 1.
 */
public String  _setamountssetfour() throws Exception{
_showshortkeyboard();
_btnamount1.setText(BA.ObjectToCharSequence("500"));
_btnamount2.setText(BA.ObjectToCharSequence("100"));
_btnamount3.setText(BA.ObjectToCharSequence("50"));
_btnamount4.setText(BA.ObjectToCharSequence("20"));
_btnamount5.setText(BA.ObjectToCharSequence("10"));
_btnamount6.setText(BA.ObjectToCharSequence("5"));
_btnamount7.setText(BA.ObjectToCharSequence("2"));
_btnamount8.setText(BA.ObjectToCharSequence("1"));
return "";
}
// ---------------------------------------------------------------------------------------------
// Members the pieces called but none declared. One root panel (_pnlparent) carries the keyboard:
// the header (title, hint, display), the normal part (cart line, key pager, bottom bar) and the
// fields panel for item editing; the other spellings are the same objects (see _class_globals).
// ---------------------------------------------------------------------------------------------
/**
 * Sets the current keyboard type under all the names the pieces read it by.
 */
public String  _setkeyboardtype(int _type) throws Exception{
// Every type name is overwritten here at once, so a sub that needs the old type (partner, printer,
// search, payment) has to read it before calling this.
_intone = _type;
keyboardType = _type;
_kbcontext = _type;
_editmode = _type;
_keyboard_edit_tag = _type;
editItem = _type;
_keyboardinactive = _type;
// programdata.currentPage also takes the type, which _keyboardpricefield_click compares with
// editPage.
programdata.currentPage = _type;
return "";
}
/**
 * Sets the caller that gets the KeyboardAcceptClick_* sub, under all the names the pieces use.
 */
public String  _setcallback(Object _target) throws Exception{
// The accept sub reads callbackTarget and the client receipt sub _callback; both are the same
// caller.
callbackTarget = _target;
_callback = _target;
targetObject = _target;
targetControl = _target;
_pendingobject = _target;
_editsource = _target;
return "";
}
/**
 * Makes the given label the one the keys type into.
 */
public String  _setinputfield(LabelWrapper _lbl) throws Exception{
// Digit and clean keys read _inputfield, the point key inputField and the accept sub activeInput;
// after this call all three are one label.
_inputfield = _lbl;
inputField = _lbl;
activeInput = _lbl;
return "";
}
/**
 * Initializes a view with no event name only when it is not initialized yet, so views already
 * given event names keep them.
 */
public String  _initview(anywheresoftware.b4a.objects.ViewWrapper<?> _v) throws Exception{
if (Common.Not(_v.IsInitialized())) {
_v.Initialize(ba,"");};
return "";
}
/**
 * Initializes every view the keyboard subs touch, so none of them is used uninitialized; views that
 * raise events are initialized again with their event names in _createkeyboard.
 */
public String  _initializeviews() throws Exception{
// Covers the views of every layout sub; the loop casts each to a view wrapper and initializes it
// if needed.
Object[] _views = new Object[]{_pnlparent,_pnlheader,_keyboardpanel,_pnlnormal,_pnlshortkeyboard,_pnlkeypad,_pnlnotes,_pnltop,_pnlinfo,_pnlinfoleft,_pnlinforight,_pnlcart,_pnlpricerow,_pnlamountrow,_pnldiscountrow,_pnl_kb01,_pnl_kb02,_pnl_kb03,_pnl_kb04,_pnl_kb05,_pnl_kb06,_pnl_kb07,_pnl_kb08,_pnl_kb09,_pnl_kb10,_amountpanel,_quantitypanel,_numberpanel,panelCode,panelSecond,panelThird,_buttonbackground,_posnavhost,
viewPager,_lbldisplay,_secondfield,_lblpricevalue,_lblamountvalue,_lbldiscountvalue,_lblpricecaption,_lblamountcaption,_lbldiscountcaption,lblTitle,lblHint,labelTotal,lblPartnerInfo,lblCount,lblInfo,_lblprice,_lblamount,_lbldiscount,_lblcarttotal,_lblcartcount,_imgcheck,_imgchecknotes,_imgdelete,_imgdeletenotes,_imgexit,_imgexitnotes,_imgnotes,_imgprint,_vatcodelabel,_label,
_lbl_kb01,_lbl_kb02,_lbl_kb03,_lbl_kb04,_lbl_kb05,_lbl_kb06,_lbl_kb07,_lbl_kb08,_lbl_kb09,_lbl_kb10,_titleview,_subtitleview,_hintview,_infolabel,_captionview,_inputlabel,_lowerlabel,_statusview,_lowerinputlabel,_trailingview,hintView,sideBar,labelTitle,labelCode,labelSecond,labelSecondValue,labelThird,labelThirdValue,_amountview,_panel,_named,_namefield,_label1,timback_nominal,discount_hint,_vatlabel,_valuelabelmid,_labeltop,_labelhigh,_labelmid,_labellow,_labelbottom,_lbamounta,_lbamountb,_lbamountc,_lbamountd,_lbamounte,
_labelzero,_labelone,_labeltwo,_labelthree,_labelfour,_labelfive,_labelsix,_labelseven,_labeleight,_labelnine,_panelzero,_panelone,_paneltwo,_panelthree,_panelfour,_panelfive,_panelseven,_paneleight,_panelnine,_panelten,_edittext,_edtsearch,
_imageview_kb01,_imageview_kb02,_imageview_kb03,_imageview_kb04,_imageview_kb05,_imageview_kb06,_imageview_kb07,_imageview_kb08,
_btn0,_btn1,_btn2,_btn3,_btn4,_btn5,_btn6,_btn7,_btn8,_btn9,_btnpoint,_btnaccept,_btnacceptnotes,_btnclean,_btncleannotes,_btndecline,_btndeclinenotes,_btnclientreceipt,_btnnotesmode,_currentlabel,_btninputfieldchange,_btnnochange,_btnnote1,_btnnote2,_btnnote3,_btnnote4,_btnnote5,_btnnote6,_btnnote7,_btnnote8,_btnnote9,_btnqttyminus,_btnqttyplus,_btndiscountminus,_btndiscountplus,_btnpricefield,_btnamountfield,_btndiscountfield,_pendingtext,_button,_buttonright,_enterbutton,_btn_close,_cleanfunct,_posfunct,
buttonSecondLeft,buttonSecondRight,buttonThirdLeft,buttonThirdRight,buttonCenter,buttonBottom,buttonSide,buttonMain,buttonRound,buttonCorner,_btnrow1left,_btnrow1middle,_btnrow1right,_btnrow2left,_btnrow2middle,_btnrow2right,_btnrow3left,_btnrow3middle,_btnrow3right,_keyimage9,_keyimage10,animatedPager,
keyImage1,keyImage2,keyImage3,keyImage4,keyImage5,keyImage6,keyImage7,keyImage8,keyButton1,keyButton2,keyButton3,keyButton4,keyButton5,keyButton6,keyButton8,keyButton9,keyButton10,keyButton11,keyButton12,keyButton13,keyButton14,keyButton15,keyButton16,stateCode3,stateCode12,
_buttonzero,_buttonone,_buttontwo,_buttonthree,_buttonfour,_buttonsix,_buttonseven,_buttoneight,_buttonnine,_buttonten,_buttoneleven,_buttonthirteen,_buttonfourteen,_buttonfifteen,
_panel_kb01,_panel_kb02,_panel_kb03,_panel_kb04,_panel_kb05,_panel_kb06,_panel_kb07,_panel_kb08,_panel_kb09,_panel_kb10,_panel_kb11,_panel_kb12,_panel_kb13,_panel_kb14,_panel_kb15,_panel_kb16,_panel_kb17,_panel_kb18,_panel_kb19,_panel_kb20,_panel_kb21,_panel_kb22,_panel_kb23,_panel_kb24,
_amountbutton1,_amountbutton2,_amountbutton3,_amountbutton4,_amountbutton5,_amountbutton6,_amountbutton7,_amountkey0,_amountkey1,_amountkey2,_amountkey3,_amountkey4,_amountkey5,_amountkey6,_amountkey7,_banknote5,_banknote10,_banknote20,_banknote50,_banknote100,_banknote200,_banknote500,_bt100,_bt50,_bt20,
_btnamount1,_btnamount2,_btnamount3,_btnamount4,_btnamount5,_btnamount6,_btnamount7,_btnamount8,_keyfifty,_keyfive,_keyhundred,_keylarge,_keyone,_keyten,_keytwo,_keyclear,_largestamount,_primaryamount,_secondaryamount,_tertiaryamount,_quaternaryamount,
_valuelabel1,_valuelabel2,_valuelabel3,_valuelabel4,_valuelabel5,_valuelabel6,_valuelabel7,_valuelabel8,_valuelabel9,amountKey1,amountKey2,amountKey3,amountKey4,amountKey5,amountKey6,amountKey7,amountKey8,button10,button200,button50,button500,extraview,firstview,secondview,thirdview,
key1,key2,key3,key4,key5,key6,key7,key8,key9,key10,key11,key12,key13,key14,key15,key16,key17,key18,key19,key20,key21,key22,key23,keylabel0,keylabel3,keylabel5,keylabel7,keylabel8,presetButton1,presetButton2,presetButton3,presetButton4,presetButton5,presetButton6,presetButton7,presetButton8,presetButton9};
for (Object _o : _views) {
_initview((anywheresoftware.b4a.objects.ViewWrapper<?>) _o);
}
// The page container is not in the view list, so it is initialized on its own.
if (Common.Not(pageContainer.IsInitialized())) {
pageContainer.Initialize(ba);};
return "";
}
/**
 * Called by initialize(): sizes the root panel to the screen (it waits left of it until a show sub
 * slides it in), sets the limits and builds the bottom bar (page dots).
 */
public String  applyTheme() throws Exception{
_initializeviews();
// Full screen size in pixels; the root gets it and is placed one screen width to the left, e.g. at
// x = -1080 on a 1080 px wide screen, from where the show subs slide it in.
int _w = Common.PerXToCurrent(100F,ba);
int _h = Common.PerYToCurrent(100F,ba);
_pnlparent.SetLayout((int) (-_w),(int) (0),_w,_h);
_pnlparent.setColor(Colors.White);
// 4 dip margin between keys, 8 px at density 2.
_margin = Common.DipToCurrent((int) (4));
_pagerleft = 0;
_cornerradius = (int) (10);
// Corner radius of the digit keys and of the payment keys restyled in _updatepagingstate.
_buttoncorner = (int) (10);
// digits before the separator for prices and payments, characters for searches
_minlength = (int) (9);
maxLength = (int) (30);
_maxdigits = (int) (9);
decimalPlaces = (int) (2);
// (_controller, the myPOS terminal, is initialized in _initialize)
_bottombar._initialize(ba);
_loadtextsizes();
return "";
}
/**
 * Both huge sizes come from the current settings value.
 */
public String  _loadtextsizes() throws Exception{
_hugetextlabel = (float) (programdata._textsize_huge);
_hugetextsize = (float) (programdata._textsize_huge);
return "";
}
/**
 * Refreshes the values the key subs derive from the settings: the separator the point key types and
 * the height of the normal part (all of the root below the header).
 */
public String  _refreshkeyboard() throws Exception{
keyText = _decimalseparator;
dataTypes = _decimalseparator;
// The height is fixed only once the normal part has been added to the root; before that only the
// separators are copied. Example: a root 1600 high with the header at 0..240 gives a normal part
// of 1360.
if (_pnlnormal.getObjectOrNull() != null && _pnlnormal.getParent() != null) {
_pnlnormal.setHeight((int) (_pnlparent.getHeight()-(_pnlheader.getTop()+_pnlheader.getHeight())));
_normalheight = _pnlnormal.getHeight();
 };
return "";
}
/**
 * The header: title and total on the first line, the display with the no-change key, the hint and
 * the partner/count info on the last line.
 */
public String  _buildinputpart() throws Exception{
// Rows as shares of the header height: 30% title and total, 45% display, 25% hint and info. A 240
// px header gives rows of 72, 108 and 60.
int _hw = _pnlheader.getWidth();
int _hh = _pnlheader.getHeight();
_pnlheader.setColor(programdata._color_button_normal);
_pnlheader.AddView((View)(lblTitle.getObject()),_margin,0,(int) (_hw*0.6-_margin),(int) (_hh*0.3));
_pnlheader.AddView((View)(labelTotal.getObject()),(int) (_hw*0.6),0,(int) (_hw*0.4-_margin),(int) (_hh*0.3));
_pnlheader.AddView((View)(_lbldisplay.getObject()),_margin,(int) (_hh*0.3),(int) (_hw-_hh*0.45-_margin*3),(int) (_hh*0.45));
// The no-change key is a square the height of the display row at the right end; the display stops
// three margins before it.
_pnlheader.AddView((View)(_btnnochange.getObject()),(int) (_hw-_hh*0.45-_margin),(int) (_hh*0.3),(int) (_hh*0.45),(int) (_hh*0.45));
_pnlheader.AddView((View)(lblHint.getObject()),_margin,(int) (_hh*0.75),(int) (_hw*0.6-_margin),(int) (_hh*0.25));
// Partner info, count and info labels share one slot on the right of the last line.
_pnlheader.AddView((View)(lblPartnerInfo.getObject()),(int) (_hw*0.6),(int) (_hh*0.75),(int) (_hw*0.4-_margin),(int) (_hh*0.25));
_pnlheader.AddView((View)(lblCount.getObject()),(int) (_hw*0.6),(int) (_hh*0.75),(int) (_hw*0.4-_margin),(int) (_hh*0.25));
_pnlheader.AddView((View)(lblInfo.getObject()),(int) (_hw*0.6),(int) (_hh*0.75),(int) (_hw*0.4-_margin),(int) (_hh*0.25));
lblTitle.setTextColor(Colors.White);
labelTotal.setTextColor(Colors.White);
labelTotal.setGravity(Gravity.RIGHT);
lblHint.setTextColor(Colors.White);
lblPartnerInfo.setTextColor(Colors.White);
lblCount.setTextColor(Colors.White);
lblInfo.setTextColor(Colors.White);
// Display text right-aligned and vertically centred, in the huge text size.
_lbldisplay.setGravity((int) (Gravity.RIGHT+Gravity.CENTER_VERTICAL));
_lbldisplay.setTextColor(Colors.Black);
_lbldisplay.setTextSize((float) (programdata._textsize_huge));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lbldisplay.getObject())),Colors.Black,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,(int) (10));
return "";
}
/**
 * The cart line at the top of the normal part (item count, total, change); the item edit fields
 * cover the same area.
 */
public String  _buildcartpart() throws Exception{
// Example: a normal part 1360 high gives a 408 px cart line, so the item fields panel is 408 high
// with 136 px rows.
_pnlnormal.AddView((View)(_pnlcart.getObject()),0,0,_pnlnormal.getWidth(),(int) (_pnlnormal.getHeight()*0.3));
int _cw = _pnlcart.getWidth();
int _ch = _pnlcart.getHeight();
// Count on the left 30%, total on the next 35%, the second field on the last 35% minus a margin.
_pnlcart.AddView((View)(_lblcartcount.getObject()),_margin,0,(int) (_cw*0.3),_ch);
_pnlcart.AddView((View)(_lblcarttotal.getObject()),(int) (_cw*0.3),0,(int) (_cw*0.35),_ch);
_pnlcart.AddView((View)(_secondfield.getObject()),(int) (_cw*0.65),0,(int) (_cw*0.35-_margin),_ch);
_lblcartcount.setText(BA.ObjectToCharSequence(programdata._cartitemcount));
_lblcartcount.setGravity(Gravity.CENTER_VERTICAL);
_lblcarttotal.setGravity(Gravity.CENTER);
_secondfield.setGravity((int) (Gravity.RIGHT+Gravity.CENTER_VERTICAL));
// the item edit fields (see _buildkeyboard) take the cart's place, one row per value
_fieldspanelwidth = _pnlcart.getWidth();
_fieldspanelheight = _pnlcart.getHeight();
_rowwidth = (int) (_fieldspanelwidth*0.6);
_rowheight = (int) (_fieldspanelheight/(double)3);
_bottombar._getpanel().setHeight(uisizes._bottombarheight);
_bottombar._getpanel().setWidth(_pnlnormal.getWidth());
return "";
}
/**
 * The note buttons of the second page get the banknote values (coins on the notes mode key).
 */
public String  _buildnotespart() throws Exception{
// Starts in notes mode: the exponent tag makes the first notes-mode tap switch to coins.
_btnnotesmode.setTag((Object)(_tag_exponent));
_setnotevalues();
return "";
}
/**
 * Places the nine note buttons in the three left columns of the notes page (largest note first),
 * styles them and sets the page dots.
 */
public String  _finishkeyboard() throws Exception{
// The order puts notes first: _btnnote4 to 9 (500 down to 10) fill the first two rows and the coin
// buttons 1 to 3 the third.
ButtonWrapper[] _notes = new ButtonWrapper[]{_btnnote4,_btnnote5,_btnnote6,_btnnote7,_btnnote8,_btnnote9,_btnnote1,_btnnote2,_btnnote3};
for (int _i = 0; _i < _notes.length; _i++) {
int _col = _i % 3;
int _row = (int) (_i / 3);
// Grid position: index 4 is column 1, row 1, at x = key width + margin and y = margin + key height
// + margin.
_notes[_i].SetLayout((int) (_col*(_keywidth+_margin)),(int) (_margin+_row*(_keyheight+_margin)),_keywidth,_keyheight);
_notes[_i].setGravity(Gravity.CENTER);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_notes[_i].getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,_cornerradius);
}
// Two dots, one for each pager page.
_bottombar._create((int) (2));
_kbpager.GotoPage((int) (0),Common.False);
_keyboardpanel.setVisible(Common.False);
return "";
}
/**
 * Closes the keyboard without sliding it: the display is emptied, the item fields hidden and the
 * key pager goes back to its first page.
 */
public String  _closekeyboard() throws Exception{
// The display becomes the input again, emptied, tagged exponent and black.
_setinputfield(_lbldisplay);
_lbldisplay.setText(BA.ObjectToCharSequence(""));
_lbldisplay.setTag((Object)(_tag_exponent));
_lbldisplay.setTextColor(Colors.Black);
_secondfield.setText(BA.ObjectToCharSequence(""));
// Item fields hidden; the cart line and the notes page shown again.
_keyboardpanel.setVisible(Common.False);
_pnlcart.setVisible(Common.True);
_pnlnotes.setVisible(Common.True);
_flagseven = Common.False;
// The pager is only initialized in _createkeyboard, so it is checked before use.
if (_kbpager.IsInitialized()) {
_kbpager.GotoPage((int) (0),Common.False);};
return "";
}
/**
 * Closes the keyboard, blanks the header's info, count, hint and total, and shows the no-change
 * key.
 */
public String  _resetview() throws Exception{
_closekeyboard();
lblPartnerInfo.setText(BA.ObjectToCharSequence(""));
lblCount.setText(BA.ObjectToCharSequence(""));
lblHint.setText(BA.ObjectToCharSequence(""));
labelTotal.setText(BA.ObjectToCharSequence(""));
_btnnochange.setVisible(Common.True);
return "";
}
/**
 * Same as _resetview but with the no-change key hidden.
 */
public String  clearPanel() throws Exception{
_resetview();
_btnnochange.setVisible(Common.False);
return "";
}
public String  prepareKeyboard() throws Exception{
return clearPanel();
}
/**
 * Payment and printer keyboards start on the notes page, the others on the keypad.
 */
public String  _updatelayout() throws Exception{
// Three names for the same paging update, used by the payment, printer and search, and partner
// subs.
return _updatepagingstate();
}
public String  prepareItems() throws Exception{
return _updatepagingstate();
}
public String  arrangeKeys() throws Exception{
return _updatepagingstate();
}
/**
 * Selects page n (1 = keypad, 2 = notes) and moves the page dot.
 */
public String  _setpage(int _n) throws Exception{
// Pages are 1-based here: 1 gives index 0 (keypad), 2 gives index 1 (notes); there is no
// animation.
_kbpager.GotoPage((int) (_n-1),Common.False);
_bottombar._movetopage((int) (_n-1));
return "";
}
/**
 * The pager's page changed: the notes page keeps its notes/coins labels, the keypad only its text
 * colour.
 */
public String  _setpagelabels(int _kbtype) throws Exception{
return _keytext(_kbtype);
}
// The keyboard is on screen: _hide_keyboard slides it out again only while _animating is set.
public String  setKeyboardState(boolean _shown) throws Exception{
// Only the flag follows the argument; the root is made visible either way.
programdata._animating = _shown;
_pnlparent.setVisible(Common.True);
return "";
}
public String  setPanelVisible(boolean _shown) throws Exception{
return setKeyboardState(_shown);
}
public String  _showkeyboard(boolean _shown) throws Exception{
return setKeyboardState(_shown);
}
/**
 * The payment keyboard is shown: the prefilled amount is replaced by the first key pressed.
 */
public String  _setpaymentvisible(boolean _shown) throws Exception{
setKeyboardState(_shown);
_flagseven = _shown;
return "";
}
/**
 * Switches the note buttons between coins and notes (see _keytext).
 */
public String  _showkeyboard(int _kbtype) throws Exception{
return _keytext(_kbtype);
}
public String  setBusy(boolean _busy) throws Exception{
_kbbusy = _busy;
return "";
}
/**
 * Payment accepted: the entered amount (the total when nothing was typed) goes to the caller's
 * KeyboardAcceptClick_ForPay.
 */
public String  _commit_entry() throws Exception{
// Example: 12,50 typed with a comma separator becomes 12.50; an empty input or text that is not a
// number becomes the total held in _amounttext.
String _value = labelAmount.getText().trim();
if (_value.length()==0) {
_value = _amounttext;};
// The separator is replaced by a point so IsNumber and the callers see a plain decimal.
_value = _value.replace(_decimalseparator.length()==0 ? "," : _decimalseparator,".");
// anything that is not a number pays the total
if (Common.Not(Common.IsNumber(_value))) {
_value = _amounttext;};
// a card payment on a myPOS terminal goes to the terminal first; its MyPOS_ExecutePayment completes the sale
if ((device.deviceType(ba) == device._device_myposa920 || device.deviceType(ba) == device._device_myposn5)
        && ((datatypes._paymentbutton) programdata._paymentbuttons._get(programdata._selectedpayment)).PaymentMethod == programdata._payment_card) {
// Card payments on the first two terminal device types: the amount goes to the payments object and
// the controller starts the terminal payment; KeyboardAcceptClick_ForPay is not called on this
// path.
main._payments.setPaymentAmount(Double.parseDouble(_value));
_controller._startpayment(main._payments.paymentAmount);
return "";
 };
// Other payments are queued to the caller with the point-decimal text.
if (Common.SubExists(ba,callbackTarget,"KeyboardAcceptClick_ForPay")) {
Common.CallSubDelayed2(ba,callbackTarget,"KeyboardAcceptClick_ForPay",_value);
 };
return "";
}
// ---- item edit: price, quantity and discount rows ----
/**
 * Lays out the three value rows of the fields panel (caption, value, minus/plus) and shows it over
 * the cart line.
 */
public String  _layoutfields() throws Exception{
// Parallel arrays, one entry per row: price, amount, discount. The price row has no minus/plus
// keys, hence the nulls.
LabelWrapper[] _captions = new LabelWrapper[]{_lblpricecaption,_lblamountcaption,_lbldiscountcaption};
PanelWrapper[] _rows = new PanelWrapper[]{_pnlpricerow,_pnlamountrow,_pnldiscountrow};
LabelWrapper[] _values = new LabelWrapper[]{_lblpricevalue,_lblamountvalue,_lbldiscountvalue};
ButtonWrapper[] _fields = new ButtonWrapper[]{_btnpricefield,_btnamountfield,_btndiscountfield};
ButtonWrapper[] _minus = new ButtonWrapper[]{null,_btnamountminus,_btndiscountminus};
ButtonWrapper[] _plus = new ButtonWrapper[]{null,_btnamountplus,_btndiscountplus};
// Example: a 720 x 408 fields panel with an 8 px margin gives captions 216 wide, values 288 wide
// and rows 136 high.
int _capw = (int) (_fieldspanelwidth*0.3);
int _valw = (int) (_fieldspanelwidth*0.4);
int _rh = (int) (_fieldspanelheight/(double)3);
_keyboardpanel.SetLayout(0,(int) (_pnlheader.getTop()+_pnlheader.getHeight()),(int) (_fieldspanelwidth),(int) (_fieldspanelheight));
_keyboardpanel.setColor(Colors.White);
for (int _i = 0; _i < 3; _i++) {
_captions[_i].SetLayout(_margin,_i*_rh,_capw-_margin,_rh);
// Value row inset by half a margin at top and bottom.
_rows[_i].SetLayout(_capw,(int) (_i*_rh+_margin*0.5),_valw,(int) (_rh-_margin));
_values[_i].SetLayout(0,0,_valw,(int) (_rh-_margin));
// The transparent field button is added to its row once; later calls only resize it, so repeated
// layouts add no duplicates.
if (_fields[_i].getParent()==null) {
_fields[_i].setColor(Colors.Transparent);
_rows[_i].AddView((View)(_fields[_i].getObject()),0,0,_valw,(int) (_rh-_margin));
 }else {
_fields[_i].SetLayout(0,0,_valw,(int) (_rh-_margin));
 };
if (_minus[_i] != null) {
// Minus and plus are squares of 80% of the row height (108 in the example) right of the value, at
// x = 216 + 288 + 8 = 512 and 512 + 8 + 108 = 628.
int _bs = (int) (_rh*0.8);
_minus[_i].SetLayout((int) (_capw+_valw+_margin),(int) (_i*_rh+_rh*0.1),_bs,_bs);
_plus[_i].SetLayout((int) (_capw+_valw+_margin*2+_bs),(int) (_i*_rh+_rh*0.1),_bs,_bs);
 };
}
_keyboardpanel.setVisible(Common.True);
_keyboardpanel.BringToFront();
_pnlcart.setVisible(Common.False);
// Setting _animating makes the next _hide_keyboard slide the keyboard out.
programdata._animating = Common.True;
return "";
}
/**
 * Marks the row being edited with the active field colour; the others get the normal one.
 */
public String  _highlightfield(PanelWrapper _active) throws Exception{
PanelWrapper[] _rows = new PanelWrapper[]{_pnlpricerow,_pnlamountrow,_pnldiscountrow};
for (PanelWrapper _r : _rows) {
// Compared by the underlying view, since one view can be reached through different wrappers.
if (_r.getObject()==_active.getObject()) {
loadItem(_r);
 }else {
bindButton(_r);
 };
}
// the first key typed replaces the shown value
_flagseven = Common.True;
return "";
}
public String  loadItem(PanelWrapper _row) throws Exception{
return _applykeystyle(_row);
}
/**
 * Normal-field colour on a row panel, the counterpart of loadItem's active colour.
 */
public String  bindButton(PanelWrapper _row) throws Exception{
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_row.getObject())),Colors.Black,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,(int) (10));
return "";
}
// quantity row selected
public String  prepareEditing() throws Exception{
_layoutfields();
clickedLabel = _lblamountvalue;
_highlightfield(_pnlamountrow);
return "";
}
// price row selected
public String  _update_display() throws Exception{
_layoutfields();
_highlightfield(_pnlpricerow);
return "";
}
// discount row selected
public String  _show_keyboard() throws Exception{
_layoutfields();
_highlightfield(_pnldiscountrow);
return "";
}
public String  _hideeditors() throws Exception{
_keyboardpanel.setVisible(Common.False);
_pnlcart.setVisible(Common.True);
return "";
}
public String  _set_edit_mode(boolean _editing) throws Exception{
programdata.isEditing = _editing;
return "";
}
/**
 * An empty discount (or only the separator) counts as 0 before the accept parses it.
 */
public String  _set_discount(String _discount) throws Exception{
// Example: an empty text, a lone separator or abc becomes 0; 12.5 is left as it is.
if (_discount.trim().length()==0 || Common.Not(Common.IsNumber(_discount.trim()))) {
discountInput.setText(BA.ObjectToCharSequence("0"));};
return "";
}
public String  applyDiscount(String _discount) throws Exception{
return _set_discount(_discount);
}
public String  _applytext(String _text) throws Exception{
_active_label.setText(BA.ObjectToCharSequence(_text));
return "";
}
public boolean  _isvalidphone(String _phone) throws Exception{
return _matchescountry(_phone);
}
/**
 * Appends typed text to the input; a lone "0" is replaced.
 */
public String  _addtext(String _text) throws Exception{
if (_inputfield.getText().equals("0")) {
_inputfield.setText(BA.ObjectToCharSequence(_text));
 }else {
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_text));
 };
return "";
}
/**
 * Writes the amount to the display and to the cart line's total.
 */
public String  _showamount(String _amount) throws Exception{
labelAmount.setText(BA.ObjectToCharSequence(_amount));
_lblcarttotal.setText(BA.ObjectToCharSequence(_amount));
return "";
}
/**
 * A note or coin key adds its value to the amount shown (the prefilled total is dropped first).
 */
public String  _setcurrentvalue(double _value) throws Exception{
// Example: after a payment prefill of 25.00 the flag is set, so a 20 note gives 20.00 and a second
// 20 note gives 40.00.
if (_flagseven || Common.Not(Common.IsNumber(melodyMaster.getText()))) {
melodyMaster.setText(BA.ObjectToCharSequence("0"));
_flagseven = Common.False;
 };
_formatnumber(_value);
return "";
}
public String  _formatcaption(ConcreteViewWrapper _v,boolean _singleline) throws Exception{
return _setsinglelineview(_v,_singleline);
}
public String  _cancelpager() throws Exception{
_kbpager.GotoPage((int) (0),Common.False);
_kbpager.setPagingEnabled(Common.False);
return "";
}
// ---- clearing ----
public String  _clearinput() throws Exception{
_inputfield.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Empties the three item values and the display.
 */
public String  _clearvalues() throws Exception{
_lblpricevalue.setText(BA.ObjectToCharSequence(""));
_lblamountvalue.setText(BA.ObjectToCharSequence(""));
_lbldiscountvalue.setText(BA.ObjectToCharSequence(""));
_lbldisplay.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _clearpending() throws Exception{
_pendingtext.setText(BA.ObjectToCharSequence(""));
keyPendingText = "";
keyPending = "";
return "";
}
public String  _clearpendingtext() throws Exception{
return _clearpending();
}
/**
 * Empties each key's caption and makes it visible.
 */
public String  _cleartexts(ButtonWrapper[] _keys) throws Exception{
for (ButtonWrapper _k : _keys) {
_k.setText(BA.ObjectToCharSequence(""));
_k.setVisible(Common.True);
}
return "";
}
/**
 * The first _count keys in array order are shown and the rest hidden, e.g. 4 of 7 shows indexes 0
 * to 3; a count at or above the length shows all.
 */
public String  _showkeys(ButtonWrapper[] _keys,int _count) throws Exception{
for (int _i = 0; _i < _keys.length; _i++) {
_keys[_i].setVisible(_i < _count);
}
return "";
}
public String  _clearhighlight() throws Exception{
return _cleartexts(new ButtonWrapper[]{buttonCorner,_pendingtext});
}
public String  _clearamounts() throws Exception{
return _clearhighlight();
}
public String  _resetcorners() throws Exception{
return _clearhighlight();
}
public String  _resetvalues() throws Exception{
return _cleartexts(new ButtonWrapper[]{buttonCorner,_pendingtext,animatedPager});
}
public String  _clearlabels() throws Exception{
return _cleartexts(new ButtonWrapper[]{keylabel8,keyImage2,keylabel0,keylabel7,buttonCorner,keylabel5,pendingtext,keylabel3,animatedPager});
}
public String  _preparelabels() throws Exception{
return _clearlabels();
}
// ---- key sets shown before their captions are written ----
public ButtonWrapper[]  _valuelabels() throws Exception{
// The array order fixes which keys the show subs keep visible: the lowest-numbered come first.
return new ButtonWrapper[]{_valuelabel1,_valuelabel2,_valuelabel3,_valuelabel4,_valuelabel5,_valuelabel6,_valuelabel7,_valuelabel8,_valuelabel9};
}
public String  _showthreekeys() throws Exception{
return _showkeys(_valuelabels(),3);
}
public String  _showsixkeys() throws Exception{
return _showkeys(_valuelabels(),6);
}
public String  _showeightkeys() throws Exception{
return _showkeys(_valuelabels(),8);
}
public String  _showninekeys() throws Exception{
return _showkeys(_valuelabels(),9);
}
public ButtonWrapper[]  _amountkeys() throws Exception{
// Order 2 to 7, then 0 and 1: the four-key set is _amountkey2 to 5, and _amountkey0 and
// _amountkey1 are the last to show.
return new ButtonWrapper[]{_amountkey2,_amountkey3,_amountkey4,_amountkey5,_amountkey6,_amountkey7,_amountkey0,_amountkey1};
}
public String  _showfourkeys() throws Exception{
return _showkeys(_amountkeys(),4);
}
public String  _showfivekeys() throws Exception{
return _showkeys(_amountkeys(),5);
}
public String  _showsevenkeys() throws Exception{
return _showkeys(_amountkeys(),7);
}
public ButtonWrapper[]  _amountbuttons() throws Exception{
return new ButtonWrapper[]{_amountbutton1,_amountbutton2,_amountbutton3,_amountbutton4,_amountbutton5,_amountbutton6,_amountbutton7};
}
public String  _prepareamountbuttons() throws Exception{
return _showkeys(_amountbuttons(),6);
}
public String  _prepareallamountbuttons() throws Exception{
return _showkeys(_amountbuttons(),7);
}
public String  _preparelargeamountbuttons() throws Exception{
return _showkeys(_amountbuttons(),4);
}
public String  _showsixamounts() throws Exception{
// _btnamount3 to 8 come first, so six shows those and hides 1 and 2.
return _showkeys(new ButtonWrapper[]{_btnamount3,_btnamount4,_btnamount5,_btnamount6,_btnamount7,_btnamount8,_btnamount1,_btnamount2},6);
}
public ButtonWrapper[]  _presetbuttons() throws Exception{
return new ButtonWrapper[]{presetButton1,presetButton2,presetButton3,presetButton4,presetButton5,presetButton6,presetButton7,presetButton8,presetButton9};
}
public String  showFourPresetButtons() throws Exception{
return _showkeys(_presetbuttons(),4);
}
public String  showFivePresetButtons() throws Exception{
return _showkeys(_presetbuttons(),5);
}
public String  showNinePresetButtons() throws Exception{
return _showkeys(_presetbuttons(),9);
}
public String  _prepareamountlabels() throws Exception{
// Three shows all of _bt100, _bt50 and _bt20; one shows only _bt100.
return _showkeys(new ButtonWrapper[]{_bt100,_bt50,_bt20},3);
}
public String  _preparesmalllabels() throws Exception{
return _showkeys(new ButtonWrapper[]{_bt100,_bt50,_bt20},1);
}
public String  _preparetierlabels() throws Exception{
// Order _bt100, _bt20, _bt50: two shows _bt100 and _bt20.
return _showkeys(new ButtonWrapper[]{_bt100,_bt20,_bt50},2);
}
public String  _preparelargeamountlabels() throws Exception{
return _preparetierlabels();
}
public String  _preparebaselabels() throws Exception{
return _setamountlabels();
}
public String  _preparecoinbuttons() throws Exception{
return _showkeys(new ButtonWrapper[]{_valuebutton1,_valuebutton2,_valuebutton3,_valuebutton4,_valuebutton5,_valuebutton6,_valuebutton7,_valuebutton8,_valuebutton9},9);
}
/**
 * Shows all nine note buttons; the three not given a note in _setnotevalues hold the largest coins.
 */
public String  _preparenotebuttons() throws Exception{
_preparecoinbuttons();
_valuebutton1.setText(BA.ObjectToCharSequence("5"));
_valuebutton2.setText(BA.ObjectToCharSequence("2"));
_valuebutton3.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _prepareunits() throws Exception{
return _prepareinputs();
}
public String  _set_small_step() throws Exception{
// Six of seven: _largestamount, last in the list, is the one hidden.
return _showkeys(new ButtonWrapper[]{_secondaryamount,buttonCorner,_primaryamount,_quaternaryamount,_tertiaryamount,animatedPager,_largestamount},6);
}
public String  _set_ten_step() throws Exception{
return _set_small_step();
}
public String  _set_whole_step() throws Exception{
// Three of seven: only the small steps _quaternaryamount, _tertiaryamount and animatedPager.
return _showkeys(new ButtonWrapper[]{_quaternaryamount,_tertiaryamount,animatedPager,_secondaryamount,buttonCorner,_primaryamount,_largestamount},3);
}
public String  _set_large_step() throws Exception{
return _showkeys(new ButtonWrapper[]{_largestamount,_secondaryamount,buttonCorner,_primaryamount,_quaternaryamount,_tertiaryamount,animatedPager},7);
}
public String  _load_primary_keys() throws Exception{
return _showkeys(new ButtonWrapper[]{_btn1,_btn2,_btn3,_btn4,_btn5,_btn6,_btn7,_btn8,_btn9,_btn0},10);
}
public String  _load_secondary_keys() throws Exception{
return _preparenotebuttons();
}
public String  _load_banknote_keys() throws Exception{
return _showkeys(new ButtonWrapper[]{_banknote500,_banknote200,_banknote100,_banknote50,_banknote20,_banknote10,_banknote5},7);
}
public String  prepareRates() throws Exception{
// Six of eight: keyImage1 and keyImage2 are hidden.
return _showkeys(new ButtonWrapper[]{buttonMain,buttonCorner,buttonRound,pendingText,keyImage3,animatedPager,keyImage1,keyImage2},6);
}
public String  loadPagerItems() throws Exception{
// Seven of eight: only keyImage2 is hidden.
return _showkeys(new ButtonWrapper[]{keyImage1,buttonMain,buttonCorner,buttonRound,pendingText,keyImage3,animatedPager,keyImage2},7);
}
public String  prepareSmallKeys() throws Exception{
// Three of eight: amountKey6 to 8.
return _showkeys(new ButtonWrapper[]{amountKey6,amountKey7,amountKey8,amountKey1,amountKey2,amountKey3,amountKey4,amountKey5},3);
}
public String  prepareLargeKeys() throws Exception{
return _showkeys(new ButtonWrapper[]{amountKey1,amountKey2,amountKey3,amountKey4,amountKey5,amountKey6,amountKey7,amountKey8},8);
}
public String  prepareKeypad() throws Exception{
return _load_primary_keys();
}
// ---- sizes for the layout subs ----
public String  _computesizes() throws Exception{
_keygap = _margin;
_keywidth = (int) ((_pnlparent.getWidth()-_keygap*2)/(double)3);
_keyheight = (int) ((_pnlnormal.getHeight()*0.7-_keygap*4)/(double)4);
return "";
}
public String  _prepareviews() throws Exception{
return _initializeviews();
}
public String  _setupbuttons() throws Exception{
// The layout gap becomes the margin; the row height takes the key height only while it is still 0.
spacing = _margin;
if (_rowheight==0) {
_rowheight = _keyheight;};
return "";
}
public String  calcMetrics() throws Exception{
// Four keys across after three unit gaps; gap falls back to 60% of the key width while _keyheight
// is 0.
keyWidth = (int) ((basePanel.getWidth()-_buttontwelve*3)/(double)4);
gap = (_keyheight>0) ? _keyheight : (int) (keyWidth*0.6);
return "";
}
public String  adjustSizes() throws Exception{
spacing = _buttontwelve;
return "";
}
public String  measureSize() throws Exception{
return adjustSizes();
}
public String  initControls() throws Exception{
return _initializeviews();
}
public String  prepareLayout() throws Exception{
// Metrics first, so offset copies the current gap.
calcMetrics();
spacing = _buttontwelve;
offset = gap;
return "";
}
// ---- coins and notes per currency (see _keytext): decimal coins, or the notes ----
public String  _keyaction_decimal() throws Exception{
// Coin action for every currency: the coin series on the note buttons.
return _setcoinvalues();
}
public String  _keyaction_exponent() throws Exception{
return _setnotevalues();
}
public String  _keyaction_decimalcents() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_decimalcoins() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_euro() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_eurocents() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_kuru() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_kuruscoins() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_kurush() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_lari() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_leu() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_lev() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_malt() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_manat() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_manatcoins() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_pf() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_rouble() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_ruble() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_som() throws Exception{ return _keyaction_decimal(); }
public String  _keyaction_uzb() throws Exception{ return _keyaction_decimal(); }
// ---- country setup (selectCountry): every country uses the common two-decimal keyboard ----
public String  configureCommon() throws Exception{
// Two decimals, then the coin values on the note buttons.
decimalPlaces = (int) (2);
return _keyaction_decimal();
}
public String  configureArmenia() throws Exception{ return configureCommon(); }
public String  configureAzerbaijan() throws Exception{ return configureCommon(); }
public String  configureBahrain() throws Exception{ return configureCommon(); }
public String  configureBelarus() throws Exception{ return configureCommon(); }
public String  configureCuba() throws Exception{ return configureCommon(); }
public String  configureCyprus() throws Exception{ return configureCommon(); }
public String  configureCzechRepublic() throws Exception{ return configureCommon(); }
public String  configureGeorgia() throws Exception{ return configureCommon(); }
public String  configureKazakhstan() throws Exception{ return configureCommon(); }
public String  configureKenya() throws Exception{ return configureCommon(); }
public String  configureKuwait() throws Exception{ return configureCommon(); }
public String  configureKyrgyzstan() throws Exception{ return configureCommon(); }
public String  configureMalawi() throws Exception{ return configureCommon(); }
public String  configureMexico() throws Exception{ return configureCommon(); }
public String  configureMoldova() throws Exception{ return configureCommon(); }
public String  configureNamibia() throws Exception{ return configureCommon(); }
public String  configureNigeria() throws Exception{ return configureCommon(); }
public String  configurePoland() throws Exception{ return configureCommon(); }
public String  configureRomania() throws Exception{ return configureCommon(); }
public String  configureRussia() throws Exception{ return configureCommon(); }
public String  configureRwanda() throws Exception{ return configureCommon(); }
public String  configureSaudiArabia() throws Exception{ return configureCommon(); }
public String  configureSouthAfrica() throws Exception{ return configureCommon(); }
public String  configureTanzania() throws Exception{ return configureCommon(); }
public String  configureTurkey() throws Exception{ return configureCommon(); }
public String  configureTurkmenistan() throws Exception{ return configureCommon(); }
public String  configureUae() throws Exception{ return configureCommon(); }
public String  configureUganda() throws Exception{ return configureCommon(); }
public String  configureUk() throws Exception{ return configureCommon(); }
public String  configureUkraine() throws Exception{ return configureCommon(); }
public String  configureUsa() throws Exception{ return configureCommon(); }
public String  configureUzbekistan() throws Exception{ return configureCommon(); }
public String  configureZambia() throws Exception{ return configureCommon(); }
public String  configureZimbabwe() throws Exception{ return configureCommon(); }
	/**
	 * Direct dispatch for subs called by name: HIDE_KEYBOARD runs _hide_keyboard here; any other
	 * name returns SubNotFound, which tells BA the sub was not handled by this method.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so Common.Sender works inside the called sub.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "HIDE_KEYBOARD")) {
			return _hide_keyboard();
		}
		return BA.SubDelegator.SubNotFound;
	}
}
