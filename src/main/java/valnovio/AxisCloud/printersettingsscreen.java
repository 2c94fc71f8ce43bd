/*
 * Printer settings screen: it lays out a printer model picker, serial and fiscal memory number
 * fields, one row per connection parameter a driver asks for, and four script sections (headers,
 * details, totals, footers), then turns what is typed into a printer entry that the printermain
 * object adds or updates and saves. _initialize must run first; it runs _class_globals, which
 * creates the views and points many field names at the same objects, and _build_layout then places
 * the fixed views. Picking a model (_spprinter_itemclick, _showmodelrows) or opening a saved
 * printer (showPrinterDetails) empties the rows through _clearrows and runs ResumableSub_runMap,
 * which rebuilds them from the driver's requirements map. Controls are kept in _settingsmap under
 * their parameter names and script lines in four edit lists; _save_click and _test_click read both
 * back, and the _hasinvalidsettings and fieldsMissing flags carry the validation result from the
 * read to the check.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import android.widget.EditText;
import anywheresoftware.b4a.objects.streams.File;
import android.graphics.Bitmap;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Subs are reached by name: innerInitialize builds this instance's BA over the shared sub table,
 * and callSub routes one event name directly and leaves every other name to the BA.
 */
public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance fills it from the class's methods and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * _panel1 to _panel7 are reassigned at the end of _class_globals to _pnlheader through
     * _pnlrow, so the panels first created for them are replaced.
     */
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public PanelWrapper _panel3 = null;
    public PanelWrapper _panel4 = null;
    public PanelWrapper _panel5 = null;
    public PanelWrapper _panel6 = null;
    public PanelWrapper _panel7 = null;
    public SpinnerWrapper _spinner1 = null;
    public SpinnerWrapper _spinner2 = null;
    public SpinnerWrapper _spinner3 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label4 = null;
    public ButtonWrapper _button1 = null;
    public ButtonWrapper _button2 = null;
    public ButtonWrapper _button3 = null;
    public int _intvalue1 = 0;
    public printermain _printermain = null;
    public EditTextWrapper _edittext1 = null;
    public EditTextWrapper _edittext2 = null;
    public int _intvalue2 = 0;
    /**
     * _class_globals sets the two modes to 1 and 2; _mode starts at 0, which matches neither, so
     * _save_click does nothing until _initaddmode or _initeditmode has set it.
     */
    public int _mode_add = 0;
    public int _mode_edit = 0;
    public int _intvalue3 = 0;
    public int _intvalue4 = 0;
    public int _intvalue5 = 0;
    public int _intvalue6 = 0;
    public int _intvalue7 = 0;
    public settingsscreen _settingsscreen = null;
    /**
     * Ends as the same map as _templatemap once _class_globals has finished.
     */
    public b4xorderedmap _orderedmap = null;
    public String _textvalue = "";
    public ScrollViewWrapper _scrollview = null;
    public boolean _flag = false;
    public PanelWrapper _panel8 = null;
    public PanelWrapper _panel9 = null;
    public PanelWrapper _panel10 = null;
    public PanelWrapper _panel11 = null;
    public PanelWrapper _panel12 = null;
    public PanelWrapper _panel13 = null;
    public PanelWrapper _panel14 = null;
    public PanelWrapper _panel15 = null;
	
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printersettingsscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printersettingsscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    // Fields under the names the subs use. _class_globals creates each view or list once and gives
    // every other name of the same thing the same object.
    public PanelWrapper _pnlheader = null, _pnlfooter = null, _pnlbody = null, _pnlleft = null, _pnlright = null, _pnlcenter = null, _pnlrow = null;
    public PanelWrapper _pnltemplates = null, _pnlfilter = null, _pnlsearch = null, _pnloptions = null, _pnlpreview = null, _pnldetail = null, _pnlsummary = null, _pnlextra = null, _pnlfooterbar = null;
    public SpinnerWrapper _spnbaudrate = null, _spnport = null, _spntype = null;
    public LabelWrapper _lbltitle = null, _lblcaption = null, _lblhint = null, _lblstatus = null;
    public ButtonWrapper _btnaction = null, _btncancel = null, _btnexit = null;
    public printermain _printermodule = null, _printers = null, _printerhandler = null, printerManager = null, _printerpicker = null, _printer = null;
    public EditTextWrapper _edtname = null, _edtvalue = null;
    public int _defaultindex = 0, _rowindex = 0, _offsetvalue = 0, _linecount = 0, _columnindex = 0, _editindex = 0, _mode = 0, _printerkey = 0;
    public int _bottommargin = 0, _detailspanelheight = 0, _fieldheight = 0, footerHeight = 0, headerheight = 0, itemHeight = 0, sectionHeight = 0;
    public settingsscreen _settingsmodule = null;
    /**
     * _settingsmap, _parametercontrols and _controlhelper are one ordered map: each connection
     * parameter name maps to the control shown for it (spinner, edit text or device table).
     * _addsettingrow fills it, _loadsettings and _getconnectionparameters read it, and _clearrows
     * and resetControls empty it.
     */
    public b4xorderedmap _templatemap = null, _settingsmap = null, _parametercontrols = null, _controlhelper = null;
    public String _templatename = "", _templatetitle = "", _filtertext = "", _appfoldername = "", _scriptfolder = "", _templatesfolder = "";
    public String _printername = "", _selectedprintername = "", _selectedtext = "";
    /**
     * After _class_globals all these names and _scrollview refer to _svcontent, the settings
     * scroll, so rows added through scrollView in runMap and the inner panel resized through
     * _settingspanel are on the same view.
     */
    public ScrollViewWrapper _svcontent = null, scrollView = null, settingsScroll = null, _settingsscrollview = null, _settingspanel = null;
    public boolean _scrollenabled = false, _showtemplates = false, showTemplates = false, _filteron = false, _detailshidden = false;
    public boolean _fiscalmemorymode = false, _hasinvalidsettings = false, fieldsMissing = false;
    public List _lstfilter = null, _lstmodels = null, _lstpaths = null, _lstfonts = null, _baudrates = null, _lstsections = null, _lsttemplates = null;
    /**
     * Each section keeps one list under three names: _detailedits, _detaileditboxes and
     * _detaillines are one list, and so are the three footer names; the add sub appends each new
     * edit and the get sub reads them in that order.
     */
    public List _detailedits = null, _detaileditboxes = null, _detaillines = null, _footeritems = null, _footereditboxes = null, _footerlines = null;
    /**
     * _rowlist with _headereditboxes and _headerlines hold the header edits, and _totalslist with
     * _totaleditboxes and _totallines the total edits, one list each.
     */
    public List _rowlist = null, _headereditboxes = null, _headerlines = null, _totalslist = null, _totaleditboxes = null, _totallines = null;
    /**
     * _scriptnames, templateList and _templatefiles are one list: the file names found in the
     * scripts folder, in the order the template spinner shows them.
     */
    public List _items = null, _values = null, _entries = null, _options = null, _scriptnames = null, templateList = null, _templatefiles = null, _settingchoices = null;
    public Map _devicedata = null, _groupdata = null, _printerdata = null, _templatedata = null, _settingsdata = null, _helperview = null;
    /**
     * rootPanel, _mainpanel, hostView and _panel are one panel, the screen's outer panel.
     * contentPanel and _contentpanel are two different panels: the first sits inside rootPanel,
     * the second holds the footer edits.
     */
    public PanelWrapper rootPanel = null, _mainpanel = null, hostView = null, _panel = null, contentPanel = null, _contentpanel = null;
    /**
     * settingsPanel and _settingslist are one panel, and _controlspanel is _printerpanel.
     */
    public PanelWrapper settingsPanel = null, _settingslist = null, _printerpanel = null, _fakeholder = null, _secondfakeholder = null, _thirdfakeholder = null, _controlspanel = null;
    /**
     * _detailpanel and _scrollpanel are _detailsitemspanel, which holds the detail edits;
     * _headerpanel and pnldivider are _itemspanel, which holds the header edits; _editorpanel is
     * pnlheaders, the whole header section.
     */
    public PanelWrapper _detailspanel = null, _detailpanel = null, _detailsitemspanel = null, _itemspanel = null, _editorpanel = null, _scrollpanel = null;
    /**
     * footerPanel is also _footerpanel, _summarypanel, _bottompanel, _printerspanel and
     * _pnlprinterlist. _totalspanel and _totalpanel are _totalsrow, which holds the total edits
     * inside _followingpanel, the totals section.
     */
    public PanelWrapper footerPanel = null, _footerpanel = null, pnlheaders = null, _headerpanel = null, _totalspanel = null, _totalpanel = null, _totalsrow = null;
    public PanelWrapper _summarypanel = null, _followingpanel = null, _bottompanel = null, groupsPanel = null, _groupspanel = null, _pickerpanel = null, _printerspanel = null, _pnlprinterlist = null;
    public PanelWrapper _leftview = null, _rightview = null, _view0 = null, _view1 = null, _view2 = null, _view3 = null, _view4 = null, _view5 = null, _view6 = null, _view7 = null;
    public PanelWrapper titleSeparator = null, bottomSeparator = null, serialSeparator = null, fiscalSeparator = null, pnldivider = null, firstLine = null, secondLine = null;
    public PanelWrapper _detailtitlepanel = null, _headertitlepanel = null, _totaltitlepanel = null, _footertitlepanel = null;
    /**
     * titleLabel is also _lbledittitle and _printerslabel, editPrinterLabel is _lblprintername,
     * serialLabel is _lblserialnumber and firstLabel, and fiscalLabel is secondLabel.
     */
    public LabelWrapper titleLabel = null, editPrinterLabel = null, _lbledittitle = null, _lblprintername = null, serialLabel = null, _lblserialnumber = null, fiscalLabel = null, _printerslabel = null;
    public LabelWrapper firstLabel = null, secondLabel = null;
    /**
     * serialEdit, _edtserialn, _edtserialnumber, serialNumber and firstField are one edit; the
     * fiscal memory names on the next line are all fiscalEdit in the same way.
     */
    public EditTextWrapper serialEdit = null, _edtserialn = null, _edtserialnumber = null, serialNumber = null;
    public EditTextWrapper fiscalEdit = null, _edtfiscmemid = null, _edtfiscalmemid = null, _edtfiscalmemorysn = null, fiscalMemory = null, firstField = null, secondField = null;
    public ButtonWrapper actionButton = null, approveButton = null;
    /**
     * printerSpinner and _spprinter are the model picker, _grouplist is _spngroups, and _pnlholder
     * is a spinner that collects the group names picked for the printer, which _copygroups reads.
     */
    public SpinnerWrapper printerSpinner = null, _spprinter = null, _grouplist = null, _spngroups = null, _pnlholder = null, templateSpinner = null;
    public anywheresoftware.b4a.objects.collections.List _settingrows = null;
    public anywheresoftware.b4a.objects.collections.List _settingitems = null;
    public anywheresoftware.b4a.objects.collections.List _textviews = null;
    public anywheresoftware.b4a.objects.collections.List _labelviews = null;
    public anywheresoftware.b4a.objects.collections.List _panelviews = null;
    public anywheresoftware.b4a.objects.collections.List _headerviews = null;
    public String _emptytext = "";
    public boolean _isloaded = false;
    public int _scrolloffset = 0;
    public boolean _isbusy = false;
    public String _title = "";
    public anywheresoftware.b4a.objects.collections.List _detailitems = null;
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
 * Adds an empty or prefilled detail edit below the existing ones in _scrollpanel (the detail item
 * panel) and grows the section. The top is the number of views already there times one row plus a
 * 1dip gap: with two 40px rows at 1px per dip the new edit goes at 2*(40+1)+1 = 83, and the item
 * panel becomes 83+40+1 = 124 high. _rowheight is 0 until _build_layout sets it, so rows added
 * earlier have no height.
 */
public String  _adddetail(String _label) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _view = null;
int _btnwidth = 0;
int _gapwidth = 0;
_view = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// top of the new row: below all existing rows, each followed by a 1dip gap
_gapwidth = (int) (_scrollpanel.getNumberOfViews()*(_rowheight+_btnwidth));
// An empty event name means the edit raises no events to this class.
_view.Initialize(ba,"");
_view.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_view.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_view.setTextSize((float) (_programdata._textsize_large));
_view.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_view.setText(BA.ObjectToCharSequence(_label));
_view.setHint("Detail");
_view.setPadding(new int[]{0, 0, 0, 0});
_scrollpanel.AddView((android.view.View)(_view.getObject()),_btnwidth,_gapwidth+_btnwidth,_scrollpanel.getWidth()-_btnwidth*2,_rowheight);
// The list keeps the on-screen order, which _getdetails follows when the lines are saved.
_detailedits.Add((Object)(_view.getObject()));
// The item panel ends 1dip below the new edit.
_scrollpanel.setHeight(_view.getTop()+_view.getHeight()+_btnwidth);
// grow the details panel and push the panels below it down by the new row
_detailspanel.setHeight(_detailspanel.getHeight()+_view.getHeight()+_btnwidth);
if ((_followingpanel.IsInitialized())) { 
_followingpanel.setTop(_followingpanel.getTop()+_view.getHeight()+_btnwidth);};
if ((_bottompanel.IsInitialized())) { 
_bottompanel.setTop(_bottompanel.getTop()+_view.getHeight()+_btnwidth);};
// _arrangeviews stretches the scroll's inner panel to the moved footer, so the sections pushed
// down stay reachable.
_arrangeviews();
// Scrolls so that the bottom of the details section is in view.
_scrollview.setScrollPosition(_detailspanel.getTop()+_detailspanel.getHeight()-_uisizes.gapWidth);
return "";
}
/**
 * Row height for setting rows and for header, detail and total edits; _build_layout sets it to
 * 40dip.
 */
public int _rowheight = 0;

/**
 * Raised by the details "+" button (event name addDetail); adds one empty detail edit.
 */
public String _adddetail_click() throws Exception{
_adddetailfield("");
return "";
}
/**
 * Same scheme as _adddetail for footer lines, in _contentpanel (the footer item panel, not
 * contentPanel), but rows use _fieldheight, fixed at 40dip in _class_globals. Nothing is moved
 * down because the footer section is the last one; with one row already there the new edit goes at
 * 1*(40+1)+1 = 42 at 1px per dip.
 */
public String _addfooterfield(String _text) throws Exception{
EditTextWrapper _itemname = null;
int _gap = 0;
int _top = 0;
_itemname = new EditTextWrapper();
_gap = Common.DipToCurrent((int) (1));
// new fields are stacked below the views already in the content panel
_top = (int) (_contentpanel.getNumberOfViews()*(_fieldheight+_gap));
_itemname.Initialize(ba,"");
_itemname.setSingleLine(Common.True);
_itemname.setHint("Footer");
_itemname.setTextColor(Common.Colors.DarkGray);
_itemname.setTextSize(programdata._textsize_large);
_itemname.setColor(Common.Colors.White);
_itemname.setText(BA.ObjectToCharSequence(_text));
_itemname.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_contentpanel.AddView((android.view.View)(_itemname.getObject()),_gap,(int) (_top+_gap),(int) (_contentpanel.getWidth()-_gap*2),_fieldheight);
// _getfooters reads this list in the same order.
_footeritems.Add((android.view.View)(_itemname.getObject()));
_contentpanel.setHeight((int) (_itemname.getTop()+_itemname.getHeight()+_gap));
// The footer section grows by the row and its gap; _refreshlayout then stretches the scroll panel
// to the new footer bottom.
_footerpanel.setHeight((int) (_footerpanel.getHeight()+_itemname.getHeight()+_gap));
_refreshlayout();
_scrollview.setScrollPosition((int) (_footerpanel.getTop()+_footerpanel.getHeight()-uisizes._gapwidth));
return "";
}
public String _addfooter_click() throws Exception{
_addfooterfield("");
return "";
}
/**
 * Raised by the "+" in the groups row that runMap builds; it only writes a log line.
 */
public String _addgroup_click() throws Exception{
Common.LogImpl("5137625601","Add group for printer",0);
return "";
}
/**
 * Builds a transparent row on _headerpanel (the header item panel) with a caption over 22% of its
 * width and the group spinner, and fills the spinner with a translated "all groups" entry followed
 * by each item of programdata._grouplist. Because of that first entry, a group's spinner position
 * is one higher than its list index. Returns the row as a plain view wrapper.
 */
public ConcreteViewWrapper  _buildgroupsview() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblcaption = null;
List _l = null;
int _i = 0;
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(Common.Colors.Transparent);
_lblcaption = new LabelWrapper();
_lblcaption.Initialize(ba,"");
_lblcaption.setText(BA.ObjectToCharSequence(main._language._translate("lblGroup")));
_lblcaption.setTextColor(Common.Colors.Black);
_lblcaption.setGravity(Common.Gravity.CENTER);
_headerpanel.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_headerpanel.getWidth(),_headerpanel.getHeight());
// The row's width is read after it has been added, so 22% is taken of the header panel's width.
_pnl.AddView((android.view.View)(_lblcaption.getObject()),(int) (0),(int) (0),(int) (_pnl.getWidth()*0.22),_pnl.getHeight());
_pnl.AddView((android.view.View)(_grouplist.getObject()),_lblcaption.getWidth(),(int) (0),(int) (_pnl.getWidth()*0.6-uisizes._gapwidth*2),_rowheight);
_setupspinner(_grouplist);
_grouplist.Clear();
_grouplist.Add(main._language._translate("lblGroupsAll"));
_l = new List();
_l.Initialize();
{
final int step21 = 1;
final int limit21 = (int) (programdata._grouplist._getcount()-1);
// Runs from 0 to count-1; an empty group list gives a limit of -1 and no pass.
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_l.Add(helpers._getitem(ba,programdata._grouplist,_i));
 }
};
_grouplist.AddAll(_l);
// Scrolls to the bottom of the groups panel.
_scrollview.setScrollPosition((int) (_groupspanel.getTop()+_groupspanel.getHeight()-uisizes._gapwidth));
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pnl.getObject());
}

/**
 * Raised by the headers "+" button (event name addHeader).
 */
public String _addheader_click() throws Exception{
_addheaderrow("");
return "";
}
/**
 * Raised by the totals "+" button (event name addTotals).
 */
public String _addtotals_click() throws Exception{
_addtotalsrow("");
return "";
}
/**
 * Adds a header edit to _itemspanel, grows the header section and moves every later section down
 * by the same amount. With three 40px rows at 1px per dip the new edit goes at 3*(40+1)+1 = 124
 * and each section below moves 41. Section panels that are not initialized are skipped, so only
 * sections runMap has built are moved.
 */
public String _addheaderrow(String _theader) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ledit = null;
int _halfsep = 0;
int _iindex = 0;
int _ntop = 0;
_ledit = new anywheresoftware.b4a.objects.EditTextWrapper();
_halfsep = Common.DipToCurrent((int) (1));
_iindex = _itemspanel.getNumberOfViews();
// each existing row takes its height plus the separator
_ntop = (int) (_iindex*(_rowheight+_halfsep));
_ledit.Initialize(ba,"");
_ledit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_ledit.setHint("header");
_ledit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_ledit.setTextSize(programdata._textsize_large);
_ledit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ledit.setText(BA.ObjectToCharSequence(_theader));
_ledit.setPadding(new int[]{Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0))});
_itemspanel.AddView((android.view.View)(_ledit.getObject()),_halfsep,(int) (_ntop+_halfsep),(int) (_itemspanel.getWidth()-_halfsep*2),_rowheight);
// _rowlist is the list _getheaders reads.
_rowlist.Add((Object)(_ledit.getObject()));
_itemspanel.setHeight((int) (_ledit.getTop()+_ledit.getHeight()+_halfsep));
// _editorpanel is pnlheaders, the header section around the item panel.
_editorpanel.setHeight((int) (_editorpanel.getHeight()+_ledit.getHeight()+_halfsep));
// push the sections below down by the new row
if (_detailspanel.IsInitialized()) { 
_detailspanel.setTop((int) (_detailspanel.getTop()+_ledit.getHeight()+_halfsep));
 };
if (_followingpanel.IsInitialized()) { 
_followingpanel.setTop((int) (_followingpanel.getTop()+_ledit.getHeight()+_halfsep));
 };
if (_summarypanel.IsInitialized()) { 
_summarypanel.setTop((int) (_summarypanel.getTop()+_ledit.getHeight()+_halfsep));
 };
_refreshlayout();
_scrollview.setScrollPosition((int) (_editorpanel.getTop()+_editorpanel.getHeight()-uisizes.gapWidth));
return "";
}
/**
 * Adds a total edit to _totalspanel (_totalsrow) and grows the totals section _followingpanel;
 * only the footer section sits below it and is moved. The top count*row + count*gap equals the
 * count*(row+gap) used by the other add subs.
 */
public String _addtotalsrow(String _ttext) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ledit = null;
int _halfsep = 0;
int _iindex = 0;
int _ntop = 0;
_ledit = new anywheresoftware.b4a.objects.EditTextWrapper();
_halfsep = Common.DipToCurrent((int) (1));
_iindex = _totalspanel.getNumberOfViews();
_ntop = (int) (_iindex*_rowheight+_iindex*_halfsep);
_ledit.Initialize(ba,"");
_ledit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_ledit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_ledit.setTextSize(programdata._textsize_large);
_ledit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ledit.setText(BA.ObjectToCharSequence(_ttext));
_ledit.setHint("Total");
_ledit.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_totalspanel.AddView((android.view.View)(_ledit.getObject()),_halfsep,(int) (_ntop+_halfsep),(int) (_totalspanel.getWidth()-_halfsep*2),_rowheight);
_totalslist.Add((Object)(_ledit.getObject()));
_totalspanel.setHeight((int) (_ledit.getTop()+_ledit.getHeight()+_halfsep));
_followingpanel.setHeight((int) (_followingpanel.getHeight()+_ledit.getHeight()+_halfsep));
// push the section below down by the new row
if (_summarypanel.IsInitialized()) { 
_summarypanel.setTop((int) (_summarypanel.getTop()+_ledit.getHeight()+_halfsep));
 };
_refreshlayout();
// Scrolls to the footer bottom, so the new total and the footer title below it are both in view.
_scrollview.setScrollPosition((int) (_footerpanel.getTop()+_footerpanel.getHeight()-uisizes.gapWidth));
return "";
}
	
/**
 * Sets text, dropdown and padding, then picks the background image from main._spinnerstyle.
 * switchObjectToInt gives the position of the first constant equal to the style, so 0 is default,
 * 1 plain, 2 red, 3 green and 4 orange; a style matching none gives -1 and gets the default image.
 */
public String _applyspinnerstyle(SpinnerWrapper _spinner) throws Exception{
_spinner.setTextColor(programdata._color_spinner_text);
_spinner.setDropdownTextColor(programdata._color_label_second);
_spinner.setDropdownBackgroundColor(programdata._color_spinner_background);
_spinner.setPadding(new int[]{0,0,0,0});
 //choose style
switch (BA.switchObjectToInt(main._spinnerstyle,programdata._spinner_style_default,programdata._spinner_style_plain,programdata._spinner_style_red,programdata._spinner_style_green,programdata._spinner_style_orange)) {
case 0: //Default
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_spinnerback.getObject()));
break;
case 1: //Plain
 //no background image
break;
case 2: //red
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_backgroundspinnerred.getObject()));
break;
case 3: //green
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_backgroundspinnergreen.getObject()));
break;
case 4: //orange
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_backgroundspinnerorange.getObject()));
break;
default: //unknown style
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_spinnerback.getObject()));
break;
}
;
return "";
}
/**
 * _panel is rootPanel, the outer panel the caller adds to its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
/**
 * Raised by the device table (event name BTTable) when a cell is clicked. Column 2 is a selection
 * marker: every row is set to a blank and then the clicked row y gets "x", whichever column _x was
 * hit, so after a click only row y is marked. _getconnectionparameters takes the MAC of the first
 * row whose column 2 is not a blank.
 */
public String _bttable_cellclick(int _x,int _y) throws Exception{
valnovio.AxisCloud.table _t = null;
_t = (valnovio.AxisCloud.table)(anywheresoftware.b4a.keywords.Common.Sender(ba));
 //clear the marker column, then mark the clicked row
{
final int step5 = 1;
// With no rows the limit is -1 and only the mark at row y is written.
final int limit5 = (int) (_t._getrowcount()-1);
for (int _i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_t._setcellvalue((int) (2),_i," ");
 }
};
_t._setcellvalue((int) (2),_y,"x");
return "";
}
    public ButtonWrapper cancelButton = null;
    /**
     * Set to 40dip by _build_layout and copied there into _rowheight and screenTop.
     */
    public int rowHeight = 0;
    /**
     * A third of the content panel's width, copied into screenLeft as the label width of the
     * serial and fiscal rows.
     */
    public int fieldTop = 0;
    /**
     * Height of the title label, set to 40dip in _class_globals.
     */
    public int titleHeight = 0;
    /**
     * Places the fixed part of the screen inside rootPanel: title, separators, the model picker
     * with a hidden name label over it, the settings panel with its scroll, and the Test, Save and
     * Back buttons, then styles them and copies the script templates. rootPanel, contentPanel,
     * settingsPanel and titleLabel must already be initialized by _initialize, and rootPanel must
     * have its final size, since every size here derives from it. The serial and fiscal labels and
     * edits are only styled here; runMap adds them to the scroll.
     */
    public String _build_layout() throws Exception{
int oneDip = Common.DipToCurrent((int) (1));
titleSeparator.Initialize(ba,"");
bottomSeparator.Initialize(ba,"");
serialSeparator.Initialize(ba,"");
fiscalSeparator.Initialize(ba,"");
int panelPadding = oneDip*3;
int doublePadding = 6*oneDip;
// 3dip padding on each side: a root panel 300px wide at 1px per dip gives a content panel 294px
// wide.
rootPanel.AddView((View)(contentPanel.getObject()),panelPadding,panelPadding,(int) (rootPanel.getWidth()-doublePadding),(int) (rootPanel.getHeight()-doublePadding));
// The picker and settings panel use a 2% margin and 96% width: 294px gives left 5 and width 282.
int spinnerLeft = (int) (0.02*contentPanel.getWidth());
int spinnerWidth = (int) (0.96*contentPanel.getWidth());
rowHeight = Common.DipToCurrent((int) (40));
// A 294px content panel gives 97, the label width of the serial and fiscal rows.
fieldTop = (int) (0.33*contentPanel.getWidth());
// the rows of the settings scroll: their height and the width of their labels
_rowheight = rowHeight; screenTop = rowHeight; screenLeft = fieldTop;
titleLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblPrinters")));
titleLabel.setTextSize((float) (programdata._textsize_extralarge+3));
titleLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
titleLabel.setGravity(Gravity.CENTER);
contentPanel.AddView((View)(titleLabel.getObject()),(int) (0),(int) (0),contentPanel.getWidth(),titleHeight);
// in the matching mode the content panel fills the root panel, otherwise it keeps the padding
switch (BA.switchObjectToInt(main.selectedPrinterMode,programdata.printerModelIndex)) {
case 0: {
contentPanel.setLeft((int) (0));
contentPanel.setTop((int) (0));
contentPanel.setWidth(rootPanel.getWidth());
contentPanel.setHeight(rootPanel.getHeight());
 break; }
default: {
contentPanel.setLeft(panelPadding);
contentPanel.setTop(panelPadding);
contentPanel.setWidth((int) (rootPanel.getWidth()-doublePadding));
contentPanel.setHeight((int) (rootPanel.getHeight()-doublePadding));
 break; }
}
;
int separatorHeight = oneDip*2;
// The title separator sits 1dip below the title label.
contentPanel.AddView((View)(titleSeparator.getObject()),(int) (0),(int) (titleLabel.getTop()+titleLabel.getHeight()+oneDip),contentPanel.getWidth(),separatorHeight);
// The bottom separator sits above the content bottom by half the title separator's top: with a
// 40px title that top is 41, so on a 500px content panel the separator goes at (int)(500-20.5) =
// 479.
contentPanel.AddView((View)(bottomSeparator.getObject()),(int) (0),(int) (contentPanel.getHeight()-titleSeparator.getTop()*0.5),contentPanel.getWidth(),separatorHeight);
printerSpinner.setTextSize((float) (programdata._textsize_extralarge));
List driversList = new List();
// The model list comes from printermain and is sorted ascending before filling the picker, the
// same source and order _refreshprinters uses.
driversList = printerManager._getprinterlist();
driversList.Sort(Common.True);
printerSpinner.AddAll(driversList);
printerSpinner.setDropdownTextColor(Colors.White);
printerSpinner.setDropdownBackgroundColor(Colors.DarkGray);
printerSpinner.setTextColor(programdata._color_spinner_text);
// These programdata colours replace the white and dark grey dropdown colours set just above.
printerSpinner.setDropdownTextColor(programdata._color_label_second);
printerSpinner.setDropdownBackgroundColor(programdata._color_spinner_background);
printerSpinner.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
contentPanel.AddView((View)(printerSpinner.getObject()),spinnerLeft,(int) (titleSeparator.getTop()+titleSeparator.getHeight()+oneDip),spinnerWidth,rowHeight);
// hidden label laid exactly over the printer spinner
editPrinterLabel.Initialize(ba,"EditPrinter");
editPrinterLabel.setTextSize((float) (programdata._textsize_large));
editPrinterLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
editPrinterLabel.setGravity(Gravity.CENTER);
editPrinterLabel.setVisible(Common.False);
contentPanel.AddView((View)(editPrinterLabel.getObject()),printerSpinner.getLeft(),printerSpinner.getTop(),printerSpinner.getWidth(),printerSpinner.getHeight());
// Event name PrinterSerialNLabel for the serial label.
serialLabel.Initialize(ba,"PrinterSerialNLabel");
serialLabel.setTextSize((float) (programdata._textsize_extralarge));
serialLabel.setGravity((int) (Gravity.LEFT+Gravity.BOTTOM));
serialLabel.setVisible(Common.True);
serialLabel.setTextColor(programdata._color_label_first);
serialLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblPrinterSerialNumber")+": "));
serialEdit.setTextSize((float) (programdata._textsize_extralarge));
serialEdit.setTextColor(Colors.Black);
serialEdit.setSingleLine(Common.True);
serialEdit.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
fiscalLabel.Initialize(ba,"");
fiscalLabel.setTextSize((float) (programdata._textsize_extralarge));
fiscalLabel.setGravity((int) (Gravity.LEFT+Gravity.BOTTOM));
fiscalLabel.setVisible(Common.True);
fiscalLabel.setTextColor(programdata._color_label_first);
fiscalLabel.setText(BA.ObjectToCharSequence("Fiscal Memory Serial ID: "));
fiscalLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblFiscalSerial")+": "));
fiscalEdit.setTextSize((float) (programdata._textsize_extralarge));
fiscalEdit.setTextColor(Colors.Black);
fiscalEdit.setSingleLine(Common.True);
// Input type 2 is Android's number class, so the fiscal memory id gets a numeric keyboard.
fiscalEdit.setInputType((int) (2));
fiscalEdit.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Each button takes a third of the picker width less two margins: 282px with a 10px margin gives
// (int)(0.33*262) = 86.
int buttonWidth = (int) (0.33*(printerSpinner.getWidth()-uisizes._margin*2));
// Buttons are one row high; the top computed next reduces to the bottom separator's top less the
// button height and 1dip, e.g. 479-40-1 = 438.
int buttonHeight = rowHeight;
// the button row sits just above the bottom separator
int buttonTop = (int) (contentPanel.getHeight()-(contentPanel.getHeight()-bottomSeparator.getTop())-buttonHeight-oneDip);
// The settings panel starts at 80% of the picker's height, so it covers the picker's lower fifth;
// its height is the content height less the title, both separator heights, a margin and 46dip.
contentPanel.AddView((View)(settingsPanel.getObject()),spinnerLeft,(int) (printerSpinner.getTop()+printerSpinner.getHeight()*0.8),spinnerWidth,(int) (contentPanel.getHeight()-(titleLabel.getHeight()+titleSeparator.getHeight()+separatorHeight+uisizes._margin+Common.DipToCurrent((int) (46)))));
settingsScroll.Initialize(ba,(int) (-1));
// The scroll leaves room at the bottom of the settings panel for the separator, the button row and
// three margins.
settingsPanel.AddView((View)(settingsScroll.getObject()),(int) (0),uisizes._margin,settingsPanel.getWidth(),(int) (settingsPanel.getHeight()-(bottomSeparator.getHeight()+buttonHeight+uisizes._margin*3)));
// The settings panel was added after the picker and overlaps it, so the picker is raised above it
// to stay clickable.
printerSpinner.BringToFront();
// Event names Test, Save and Exit route the clicks to _test_click, _save_click and _exit_click.
actionButton.Initialize(ba,"Test");
actionButton.setText(BA.ObjectToCharSequence(main.translations._translate("btnTestPrinter")));
actionButton.setTextSize((float) (programdata._textsize_large));
contentPanel.AddView((View)(actionButton.getObject()),spinnerLeft,buttonTop,buttonWidth,buttonHeight);
approveButton.Initialize(ba,"Save");
approveButton.setText(BA.ObjectToCharSequence(main.translations._translate("btnSavePrinter")));
approveButton.setTextSize((float) (programdata._textsize_large));
contentPanel.AddView((View)(approveButton.getObject()),(int) (actionButton.getLeft()+actionButton.getWidth()+uisizes._margin),buttonTop,buttonWidth,buttonHeight);
cancelButton.Initialize(ba,"Exit");
cancelButton.setText(BA.ObjectToCharSequence(main.translations._translate("btnBack")));
cancelButton.setTextSize((float) (programdata._textsize_large));
contentPanel.AddView((View)(cancelButton.getObject()),(int) (approveButton.getLeft()+approveButton.getWidth()+uisizes._margin),buttonTop,buttonWidth,buttonHeight);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(contentPanel.getObject())),programdata._color_button_text,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,(int) (6));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(rootPanel.getObject())),programdata._color_button_text,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,(int) (6));
titleLabel.setTextColor(programdata._color_label_first);
titleSeparator.setColor(programdata._color_separator);
bottomSeparator.setColor(programdata._color_separator);
fiscalSeparator.setColor(programdata._color_separator);
serialSeparator.setColor(programdata._color_separator);
editPrinterLabel.setTextColor(programdata._color_label_settings);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(actionButton.getObject())),Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+programdata.buttonBorderWidth));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(approveButton.getObject())),Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+programdata.buttonBorderWidth));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(cancelButton.getObject())),Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+programdata.buttonBorderWidth));
// The model picker gets the same background style as the other spinners.
_apply_spinner_style(printerSpinner);
// Copies the bundled templates and reloads their names; runMap fills the template spinner from
// that list later.
_load_scripttemplates();
return "";
}

    // Shows an error once when required fields are missing and clears the flag; returns true when all fields are filled.
    public boolean validateFields() throws Exception{
		
		// _validate copies _hasinvalidsettings into fieldsMissing right before calling here, so
		// the flag reflects the last _getconnectionparameters read.
		if(fieldsMissing) {
			fieldsMissing = false;
			// The message box is asynchronous: false is returned at once while the box is still
			// showing.
			Common.MsgboxAsync(BA.ObjectToCharSequence(main.texts.getText("msgPleaseFillAllFields")), BA.ObjectToCharSequence(main.texts.getText("msgError")), ba);
			return false;
		}
		return true;
	}

	/**
	 * The Save button, also known as approveButton and _button3.
	 */
	public ButtonWrapper _btnsave = null;
	/**
	 * 40dip, copied into _intvalue1 at the end of _class_globals.
	 */
	public int _margin = 0;
	public int _cellindex = 0;
	public int _gap = 0;

	/**
	 * Runs once from innerInitialize: creates the wrappers, lists and maps, sets defaults and then
	 * points alias names at the same objects; most views are only created here and are initialized
	 * by _initialize or _build_layout. The order matters: the assignments at the end run last, so
	 * a name created earlier in the sub, such as _scrollview or _printermain, is replaced by the
	 * object it is given there.
	 */
	public String _class_globals() throws Exception{
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbody = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlleft = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlright = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcenter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_spnbaudrate = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnport = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhint = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_btnaction = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// This printermain object stands only until _initialize points every printer name at the object
// passed in.
_printermodule = new printermain();
_edtname = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
_defaultindex = 0;
// _save_click compares _mode with these two values.
_mode_add = (int) (0x1);
_mode_edit = (int) (0x2);
_rowindex = 0;
_cellindex = 0;
_offsetvalue = 0;
_linecount = 0;
_columnindex = 0;
_settingsmodule = new settingsscreen();
_templatemap = new b4xorderedmap();
_templatename = "";
_svcontent = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrollenabled = anywheresoftware.b4a.keywords.Common.False;
_pnltemplates = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfilter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
_pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlpreview = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsummary = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlextra = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooterbar = new anywheresoftware.b4a.objects.PanelWrapper();
_lstfilter = new anywheresoftware.b4a.objects.collections.List();
_lstmodels = new anywheresoftware.b4a.objects.collections.List();
_lstpaths = new anywheresoftware.b4a.objects.collections.List();
_lstfonts = new anywheresoftware.b4a.objects.collections.List();
_baudrates = new anywheresoftware.b4a.objects.collections.List();
// These nine rates are the baud rate spinner's choices (_settingchoices is this list); index 3,
// the fallback in _addsettingrow, is "9600".
_baudrates = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1200","2400","4800","9600","14400","19200","38400","57600","115200"});
_lstsections = new anywheresoftware.b4a.objects.collections.List();
_templatetitle = "Script Templates";
// showTemplates copies this value further down, so a later change to _showtemplates does not
// change whether runMap adds the template picker.
_showtemplates = anywheresoftware.b4a.keywords.Common.True;
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_filteron = anywheresoftware.b4a.keywords.Common.False;
_filtertext = "All";
_lsttemplates = new anywheresoftware.b4a.objects.collections.List();
_panel1 = new PanelWrapper();
_panel2 = new PanelWrapper();
_panel3 = new PanelWrapper();
_panel4 = new PanelWrapper();
_panel5 = new PanelWrapper();
_panel6 = new PanelWrapper();
_panel7 = new PanelWrapper();
_spinner1 = new SpinnerWrapper();
_spinner2 = new SpinnerWrapper();
_spinner3 = new SpinnerWrapper();
_label1 = new LabelWrapper();
_label2 = new LabelWrapper();
_label3 = new LabelWrapper();
_label4 = new LabelWrapper();
_button1 = new ButtonWrapper();
_button2 = new ButtonWrapper();
_button3 = new ButtonWrapper();
_intvalue1 = 0;
_printermain = new printermain();
_edittext1 = new EditTextWrapper();
_edittext2 = new EditTextWrapper();
_intvalue2 = 0;
_intvalue3 = 0;
_intvalue4 = 0;
_intvalue5 = 0;
_intvalue6 = 0;
_intvalue7 = 0;
_settingsscreen = new settingsscreen();
_orderedmap = new b4xorderedmap();
_textvalue = "";
_scrollview = new ScrollViewWrapper();
_flag = anywheresoftware.b4a.keywords.Common.False;
_panel8 = new PanelWrapper();
_panel9 = new PanelWrapper();
_panel10 = new PanelWrapper();
_panel11 = new PanelWrapper();
_panel12 = new PanelWrapper();
_panel13 = new PanelWrapper();
_panel14 = new PanelWrapper();
_panel15 = new PanelWrapper();
_settingrows = new anywheresoftware.b4a.objects.collections.List();
_settingitems = new anywheresoftware.b4a.objects.collections.List();
_textviews = new anywheresoftware.b4a.objects.collections.List();
_labelviews = new anywheresoftware.b4a.objects.collections.List();
_panelviews = new anywheresoftware.b4a.objects.collections.List();
_headerviews = new anywheresoftware.b4a.objects.collections.List();
_emptytext = "";
_isloaded = anywheresoftware.b4a.keywords.Common.False;
_scrolloffset = 0;
_isbusy = anywheresoftware.b4a.keywords.Common.False;
_title = "";
_detailitems = new anywheresoftware.b4a.objects.collections.List();
_rowheight = 0;
cancelButton = new ButtonWrapper();
rowHeight = 0;
fieldTop = 0;
// The title label is one fixed 40dip row.
titleHeight = Common.DipToCurrent(40);
headerHeight = 0;
screenTop = 0;
screenLeft = 0;
_spngroups = new SpinnerWrapper();
_grouplist = _spngroups;
_pnlholder = new SpinnerWrapper();
templateSpinner = new SpinnerWrapper();
printerSpinner = new SpinnerWrapper();
_spprinter = printerSpinner;
_btnexit = new ButtonWrapper();
_printers = _printermain;
_printerhandler = _printermain;
printerManager = _printermain;
_printerpicker = _printermain;
_printer = _printermain;
_editindex = 0;
_printerkey = 0;
_bottommargin = 0;
_detailspanelheight = 0;
// Footer edits are 40dip high whatever _rowheight is.
_fieldheight = Common.DipToCurrent(40);
footerHeight = 0;
headerheight = 0;
itemHeight = 0;
sectionHeight = 0;
_settingsmap = new b4xorderedmap();
_parametercontrols = _settingsmap;
_controlhelper = _settingsmap;
// _initialize creates the Printers folder under main._appdatapath; the script templates and the
// scripts share the Scripts folder.
_appfoldername = "Printers";
_scriptfolder = "Scripts";
_templatesfolder = _scriptfolder;
_printername = "";
_selectedprintername = "";
_selectedtext = "";
// scrollView first refers to the scroll view created above; it is repointed to the settings scroll
// at the end of this sub.
scrollView = _scrollview;
settingsScroll = _svcontent;
_settingsscrollview = settingsScroll;
_settingspanel = settingsScroll;
showTemplates = _showtemplates;
_detailshidden = false;
_fiscalmemorymode = false;
_hasinvalidsettings = false;
fieldsMissing = false;
_detailedits = new List();
_detaileditboxes = _detailedits;
_detaillines = _detailedits;
_footeritems = new List();
_footereditboxes = _footeritems;
_footerlines = _footeritems;
_rowlist = new List();
_headereditboxes = _rowlist;
_headerlines = _rowlist;
_totalslist = new List();
_totaleditboxes = _totalslist;
_totallines = _totalslist;
_items = new List();
_values = new List();
_entries = new List();
_options = new List();
_scriptnames = new List();
templateList = _scriptnames;
_templatefiles = _scriptnames;
_settingchoices = _baudrates;
// A placeholder: _initialize sets printers and _printerlist to printermain's saved printers.
printers = new List();
_printerlist = printers;
_isprinterselected = false;
_devicedata = new Map();
_groupdata = new Map();
_printerdata = new Map();
_templatedata = new Map();
_settingsdata = new Map();
_helperview = new Map();
rootPanel = new PanelWrapper();
_mainpanel = rootPanel;
hostView = rootPanel;
_panel = rootPanel;
contentPanel = new PanelWrapper();
_contentpanel = new PanelWrapper();
settingsPanel = new PanelWrapper();
_settingslist = settingsPanel;
_printerpanel = new PanelWrapper();
_fakeholder = new PanelWrapper();
_secondfakeholder = new PanelWrapper();
_thirdfakeholder = new PanelWrapper();
_controlspanel = _printerpanel;
_detailspanel = new PanelWrapper();
_detailsitemspanel = new PanelWrapper();
_detailpanel = _detailsitemspanel;
_itemspanel = new PanelWrapper();
// _adddetail writes into _scrollpanel, which is this detail item panel.
_scrollpanel = _detailsitemspanel;
footerPanel = new PanelWrapper();
_footerpanel = footerPanel;
pnlheaders = new PanelWrapper();
_totalsrow = new PanelWrapper();
_totalspanel = _totalsrow;
_totalpanel = _totalsrow;
// The footer section is also used as _summarypanel and _bottompanel, the panel the add subs move
// down, and as _printerspanel.
_summarypanel = footerPanel;
_followingpanel = new PanelWrapper();
_bottompanel = footerPanel;
groupsPanel = new PanelWrapper();
_groupspanel = groupsPanel;
_pickerpanel = new PanelWrapper();
_printerspanel = footerPanel;
_pnlprinterlist = _printerspanel;
_leftview = new PanelWrapper();
_rightview = new PanelWrapper();
_view0 = new PanelWrapper();
_view1 = new PanelWrapper();
_view2 = new PanelWrapper();
_view3 = new PanelWrapper();
_view4 = new PanelWrapper();
_view5 = new PanelWrapper();
_view6 = new PanelWrapper();
_view7 = new PanelWrapper();
titleSeparator = new PanelWrapper();
bottomSeparator = new PanelWrapper();
serialSeparator = new PanelWrapper();
fiscalSeparator = new PanelWrapper();
pnldivider = _itemspanel;
_headerpanel = _itemspanel;
_editorpanel = pnlheaders;
firstLine = serialSeparator;
secondLine = fiscalSeparator;
_detailtitlepanel = _detailspanel;
_headertitlepanel = pnlheaders;
_totaltitlepanel = _followingpanel;
_footertitlepanel = footerPanel;
titleLabel = _lbltitle;
editPrinterLabel = new LabelWrapper();
_lbledittitle = titleLabel;
_lblprintername = editPrinterLabel;
serialLabel = new LabelWrapper();
_lblserialnumber = serialLabel;
fiscalLabel = new LabelWrapper();
_printerslabel = titleLabel;
firstLabel = serialLabel;
secondLabel = fiscalLabel;
serialEdit = new EditTextWrapper();
_edtserialn = serialEdit;
_edtserialnumber = serialEdit;
serialNumber = serialEdit;
fiscalEdit = new EditTextWrapper();
_edtfiscmemid = fiscalEdit;
_edtfiscalmemid = fiscalEdit;
_edtfiscalmemorysn = fiscalEdit;
fiscalMemory = fiscalEdit;
firstField = serialEdit;
secondField = fiscalEdit;
actionButton = _btnaction;
approveButton = _btnsave;
// The generic names of the first pieces are the same objects as the names above, in order.
_panel1 = _pnlheader; _panel2 = _pnlfooter; _panel3 = _pnlbody; _panel4 = _pnlleft; _panel5 = _pnlright; _panel6 = _pnlcenter; _panel7 = _pnlrow;
_spinner1 = _spnbaudrate; _spinner2 = _spnport; _spinner3 = _spntype;
_label1 = _lbltitle; _label2 = _lblcaption; _label3 = _lblhint; _label4 = _lblstatus;
_button1 = _btnaction; _button2 = _btncancel; _button3 = _btnsave;
// Ints are copied by value, so _intvalue1 to _intvalue7 keep the values of this moment and do not
// follow later changes.
_intvalue1 = _margin; _printermain = _printermodule; _edittext1 = _edtname; _edittext2 = _edtvalue; _intvalue2 = _defaultindex;
_intvalue3 = _rowindex; _intvalue4 = _cellindex; _intvalue5 = _offsetvalue; _intvalue6 = _linecount; _intvalue7 = _columnindex;
// From here _scrollview is the settings scroll; scrollView is repointed to it a few lines down.
_settingsscreen = _settingsmodule; _orderedmap = _templatemap; _textvalue = _templatename; _scrollview = _svcontent; _flag = _scrollenabled;
_panel8 = _pnltemplates; _panel9 = _pnlfilter; _panel10 = _pnlsearch; _panel11 = _pnloptions; _panel12 = _pnlpreview; _panel13 = _pnldetail; _panel14 = _pnlsummary; _panel15 = _pnlextra;
_settingrows = _lstfilter; _settingitems = _lstmodels; _textviews = _lstpaths; _labelviews = _lstfonts; _panelviews = _baudrates; _headerviews = _lstsections;
_emptytext = _templatetitle; _isloaded = _showtemplates; _scrolloffset = _gap; _isbusy = _filteron; _title = _filtertext; _detailitems = _lsttemplates;
scrollView = _scrollview;
_printers = _printermain; _printerhandler = _printermain; printerManager = _printermain; _printerpicker = _printermain; _printer = _printermain;
return "";
}

    // Releases the printer object, empties the collections and resets all panels of the screen.
    public String _clearscreen()
            throws Exception {
        // _printer is the printermain object passed to _initialize.
        _printer._release();
        _items.Clear();
        _values.Clear();
        _entries.Clear();
        _options.Clear();
        _view5.Initialize(ba,
                "");
        _view5.RemoveAllViews();
        _view5.RemoveView();
        _view0.Initialize(ba,
                "");
        _view0.RemoveAllViews();
        _view0.RemoveView();
        _view1.Initialize(ba,
                "");
        _view1.RemoveAllViews();
        _view1.RemoveView();
        _view7.Initialize(ba,
                "");
        _view7.RemoveAllViews();
        _view7.RemoveView();
        _view6.Initialize(ba,
                "");
        _view6.RemoveAllViews();
        _view6.RemoveView();
        _view2.Initialize(ba,
                "");
        _view2.RemoveAllViews();
        _view2.RemoveView();
        _view3.Initialize(ba,
                "");
        _view3.RemoveAllViews();
        _view3.RemoveView();
        _view4.Initialize(ba,
                "");
        _view4.RemoveAllViews();
        _view4.RemoveView();
        _view5.Initialize(ba,
                "");
        _view5.RemoveAllViews();
        _view5.RemoveView();
        _leftview.RemoveView();
        _rightview.RemoveView();
        // Empties the settings scroll, which removes every connection row and script section.
        _scrollview.getPanel()
                .RemoveAllViews();
        return "";
    }

    // Strips spaces and pads the text with leading zeros up to the given length.
    public String _edittextfield_check(String s, int i) throws Exception {
        String s1 = s.replace(" ", "");
        int i1 = i - 1;
        // The loop runs i times and adds a zero only while the text is still short: "12 3" with 6
        // becomes "123", then "000123". A text of i or more characters comes back unchanged apart
        // from the removed spaces, and an i of 0 or less skips the loop.
        for (int i2 = 0; i2 <= i1; i2++) {
            if (s1.length() < i) {
                s1 = "0" + s1;
            }
        }
        return s1;
    }
    /**
     * Raised by the fiscal memory id edit (event name edtFiscMemID). A text over
     * programdata._fiscalmemidlength is cut to it, the cursor moves to the end and a warning is
     * shown; a text of exactly that length is checked by _savefiscalmemid when
     * programdata.saveMode equals programdata._n18_yes. Setting the cut text raises this event
     * again with the exact length, so the check can follow the warning.
     */
    public String _edtfiscmemid_textchanged(String _oldtext,String _newtext) throws Exception{
if ((_newtext.length()>programdata._fiscalmemidlength)) { 
// The new text is cut to the first programdata._fiscalmemidlength characters, so a paste that
// overshoots the limit keeps only what fits.
_edtfiscalmemid.setText(BA.ObjectToCharSequence(_newtext.substring((int) (0), programdata._fiscalmemidlength)));
_edtfiscalmemid.setSelectionStart(_edtfiscalmemid.getText().length());
_edtfiscalmemid.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main.messages.getMessage("msgFiscalStringLenght")),BA.ObjectToCharSequence(main.messages.getMessage("lblWarning")),ba);
 }else if((_newtext.length()==programdata._fiscalmemidlength)&&(programdata.saveMode==programdata._n18_yes)) { 
_savefiscalmemid();
 };
return "";
}
/**
 * Same scheme for the serial number edit (event name edtSerialN) with
 * programdata._serialnumberlength and _saveserialnumber.
 */
public String _edtserialn_textchanged(String _oldtext,String _newtext) throws Exception{
if ((_newtext.length()>programdata._serialnumberlength)) { 
_edtserialnumber.setText(BA.ObjectToCharSequence(_newtext.substring((int) (0), programdata._serialnumberlength)));
_edtserialnumber.setSelectionStart(_edtserialnumber.getText().length());
_edtserialnumber.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main.messages.getMessage("msgStringLenght")),BA.ObjectToCharSequence(main.messages.getMessage("lblWarning")),ba);
 }else if((_newtext.length()==programdata._serialnumberlength)&&(programdata.saveMode==programdata._n18_yes)) { 
_saveserialnumber();
 };
return "";
}
/**
 * Raised by the edtSetting edits of the connection rows when focus changes. Gaining focus does
 * nothing; on losing it, the sender is checked only when its tag is main._ps_ipaddress, and a
 * toast appears when _isvalidip rejects its text. Edits with another tag or none pass unchecked,
 * and any exception is logged and not passed on.
 */
public String _edtsetting_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sv = null;
if (_hasfocus) { 
if (true) return "";};
try { _sv = new anywheresoftware.b4a.objects.EditTextWrapper();
_sv = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText) anywheresoftware.b4a.keywords.Common.Sender(ba));
switch (BA.switchObjectToInt(_sv.getTag(),(Object)(main._ps_ipaddress))) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidip(_sv.getText()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.messages.getMessage("msgWrongIP")),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
 } 
       catch (Exception e12) {
			ba.setLastException(e12); anywheresoftware.b4a.keywords.Common.LogImpl("5139132941",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Raised by the Back button (event name Exit).
 */
public String _exit_click() throws Exception{
_closescreen();
return "";
}
/**
 * Fills the rows already on screen from saved connection parameters. Each key of _settingsmap
 * decides how its control is read: the baud spinner selects the entry whose text equals the number
 * (9600 selects "9600"), the edits get their texts, and the device table gets "x" in column 2 of
 * the first row whose MAC in column 1 equals DeviceMAC. Keys with no case are passed over, and a
 * parameter with no row on screen is not shown.
 */
public String _loadsettings(printermain._tconnectionparameters _connectionparameters) throws Exception{
Object _isetting = null;
Object _setting = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.EditTextWrapper _st = null;
anywheresoftware.b4a.objects.EditTextWrapper _sv = null;
anywheresoftware.b4a.objects.EditTextWrapper _st1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _st2 = null;
valnovio.AxisCloud.table _tb = null;
final anywheresoftware.b4a.BA.IterableList _keys = _settingsmap._getkeys();
final int _keycount = _keys.getSize();
for (int _index = 0;_index < _keycount ;_index++){
_isetting = _keys.Get(_index);
_setting = _settingsmap._get(_isetting);
switch (BA.switchObjectToInt(_isetting,main._ps_baudrate,main._ps_ipaddress,main._ps_ipport,main._ps_password,main._ps_serialport,main._ps_userid,main._ps_devicemac)) {
case 0: {
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_setting));
_sp.setSelectedIndex(_sp.IndexOf(BA.NumberToString(_connectionparameters.BaudRate)));
 break; }
case 1: {
_st = new anywheresoftware.b4a.objects.EditTextWrapper();
_st = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st.setText(BA.ObjectToCharSequence(_connectionparameters.IPAddress));
 break; }
case 2: {
_st = new anywheresoftware.b4a.objects.EditTextWrapper();
_st = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st.setText(BA.ObjectToCharSequence(_connectionparameters.IPPort));
 break; }
case 3: {
_sv = new anywheresoftware.b4a.objects.EditTextWrapper();
_sv = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_sv.setText(BA.ObjectToCharSequence(_connectionparameters.Password));
 break; }
case 4: {
_st1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_st1 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st1.setText(BA.ObjectToCharSequence(_connectionparameters.SerialPort));
 break; }
case 5: {
_st2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_st2 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_setting));
_st2.setText(BA.ObjectToCharSequence(_connectionparameters.UserID));
 break; }
case 6: {
_tb = (valnovio.AxisCloud.table)(_setting);
// mark the row whose MAC address matches the saved device
final int _lastrow = (int) (_tb._getsize()-1L);
for (int _row = 0;_row <= _lastrow;_row++) {
if (_tb._get_value((int) (1),_row).equals(_connectionparameters.DeviceMAC)) { 
_tb._set_value((int) (2),_row,"x");
// Leaves only the row loop; the switch case ends at the break after it.
break;
 };
 }
 break; }
}
;
 }
;
return "";
}

	/**
	 * Opens the saved printer at this position of printers for editing. The rows come first:
	 * _clearrows empties them, the driver returns its requirements and fiscal memory mode, and
	 * _setdevicerequirements runs runMap, which builds all rows and sections before its single
	 * Sleep and so before returning. Only then can _setconnectionparams and writeScriptSections
	 * fill them, so this order must stay. _printerkey keeps the printer's id, which _save_click
	 * uses in edit mode to find the entry in printermain's printer list.
	 */
	public String showPrinterDetails(int _index) throws Exception{
		printermain._tactiveprinter _tmpprinter = null;
		anywheresoftware.b4a.objects.collections.Map _devicereq = null;
		_tmpprinter = (printermain._tactiveprinter)(printers.Get(_index));
		_clearrows();
		_selectedprintername = _tmpprinter.name;
		_printerkey = _tmpprinter.id;
		_isprinterselected = true;
		_devicereq = new anywheresoftware.b4a.objects.collections.Map();
		// The driver is called by sub name
		_devicereq = _asmap(Common.CallSubNew(ba, _tmpprinter.driver, "getDevice_SettingsRequirements"));
		_fiscalmemorymode = BA.ObjectToBoolean(Common.CallSubNew(ba, _tmpprinter.driver, "getFiscal_MemoryMode"));
		// _lbledittitle is titleLabel, so the screen title changes to the edit caption.
		_lbledittitle.setText(BA.ObjectToCharSequence(main._translator.Translate("lblEditPrinter")));
		// The model picker is hidden and editPrinterLabel, laid over it, shows the printer's name
		// instead.
		printerSpinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
		_lblprintername.setVisible(anywheresoftware.b4a.keywords.Common.True);
		_lblprintername.setText(BA.ObjectToCharSequence(_tmpprinter.name));
		_printername = _tmpprinter.name;
		_setdevicerequirements(_devicereq,_fiscalmemorymode);
		_setconnectionparams(_tmpprinter.connectionParams);
		// Passing the same fiscal flag runMap got means details and totals lines are skipped
		// exactly when their sections were not built.
		writeScriptSections(_tmpprinter.ScriptsTemplate,_fiscalmemorymode);
		// The saved serial numbers are shown in their fields.
		if (_tmpprinter.SerialNumber.length()>0) { 
			_edtserialnumber.setText(BA.ObjectToCharSequence(_tmpprinter.SerialNumber.toUpperCase()));
		};
		if (_tmpprinter.FiscalMemorySN.length()>0) { 
			_edtfiscalmemid.setText(BA.ObjectToCharSequence(_tmpprinter.FiscalMemorySN));
		};
		return "";
	}
	/**
	 * Fills the sections from a script set with one edit per saved line, in the order headers,
	 * details, totals, footers; each add grows its section and moves the ones below it. A section
	 * with no lines still gets one empty edit to type into.
	 */
	public String  writeScriptSections(printermain._printerscripts _scripts,boolean _bminimaldisplay) throws Exception{
		BA.IterableList group6;
		int index6;
		int groupLen6;
		Object _s = null;
		if (_scripts.Headers.getSize()>0) { 
			group6 = _scripts.Headers;
			index6 = 0;
			groupLen6 = group6.getSize();
			while (index6 < groupLen6) {
				_s = group6.Get(index6);
				index6++;
				_addheaderline(BA.ObjectToString(_s));
			}
		}else {
			// an empty line when the section has no scripts
			_addheaderline("");
		};
		// details and totals are left out in minimal display
		if (anywheresoftware.b4a.keywords.Common.Not(_bminimaldisplay)) { 
			if (_scripts.Details.getSize()>0) { 
				group6 = _scripts.Details;
				index6 = 0;
				groupLen6 = group6.getSize();
				while (index6 < groupLen6) {
					_s = group6.Get(index6);
					index6++;
					_adddetailline(BA.ObjectToString(_s));
				}
			}else {
				_adddetailline("");
			};
		};
		if (anywheresoftware.b4a.keywords.Common.Not(_bminimaldisplay)) { 
			if (_scripts.Totals.getSize()>0) { 
				group6 = _scripts.Totals;
				index6 = 0;
				groupLen6 = group6.getSize();
				while (index6 < groupLen6) {
					_s = group6.Get(index6);
					index6++;
					_addtotalline(BA.ObjectToString(_s));
				}
			}else {
				_addtotalline("");
			};
		};
		if (_scripts.Footers.getSize()>0) { 
			group6 = _scripts.Footers;
			index6 = 0;
			groupLen6 = group6.getSize();
			while (index6 < groupLen6) {
				_s = group6.Get(index6);
				index6++;
				_addfooterline(BA.ObjectToString(_s));
			}
		}else {
			_addfooterline("");
		};
		return "";
	}

    /**
     * Shows the printers panel (_printerspanel is footerPanel) and hides the settings scroll, asks
     * printermain's _findprinter with the title label, tells that printer's driver its id and
     * passes the driver's requirements and fiscal memory mode to _fillprinters, which runs runMap.
     * The printer name is then cleared, and the error flags and status label are reset only
     * outside fiscal memory mode. _resetsettingsstate clears _fiscalmemorymode at the end, so the
     * field no longer holds the driver's mode on return; runMap has already received it.
     */
    public String _showprinterdialog() throws Exception {
        _printerslabel.setText(BA.ObjectToCharSequence(main._translator._translate("lblPrinters")));
        _printerspanel.setVisible(true);
        _settingspanel.setVisible(false);
        printermain._printer _pr = _printerpicker._findprinter(_printerslabel);
        Common.CallSubNew2(ba, _pr.ref, "setSelected_Printer", _pr.id);
        new Map();
        // The fiscal memory mode is stored in the field while being passed on
        _fillprinters(_asmap(Common.CallSubNew(ba, _pr.ref, "getDevice_SettingsRequirements")),
                _fiscalmemorymode = BA.ObjectToBoolean(Common.CallSubNew(ba,
                _pr.ref, "getFiscal_MemoryMode")));
        _setprintername("");
        if (Common.Not(_fiscalmemorymode)) {
            _resetprintererror("");
            _resetprintermessage("");
        }
        _resetsettingsstate("");
        return "";
    }

    /**
     * The gap between the stacked views is uisizes._gapwidth, or none in fiscal memory mode; the
     * scroll's inner panel is then stretched to the footer's new bottom.
     */
    public String _layoutprinterpanel() throws Exception {
        int _gap;
        if (Common.Not(_fiscalmemorymode)) {
            _gap = uisizes._gapwidth;
        } else {
            _gap = Common.DipToCurrent(0);
        }
        // Stack the views one below the other
        _printerslabel.setTop(_pickerpanel.getTop()
                + _pickerpanel.getHeight()
                + _gap);
        _settingslist.setTop(_printerslabel.getTop()
                + _printerslabel.getHeight()
                + _gap);
        _printerspanel.setTop(_settingslist.getTop()
                + _settingslist.getHeight()
                + _gap);
        _resizesettingspanel();
        return "";
    }

    /**
     * Every _refreshlayout, refreshLayout and _arrangeviews call ends here. The scroll's inner
     * panel is sized to the footer bottom less one gap plus 10dip: a footer at 600 that is 120
     * high with a 4px gap at 1px per dip gives 600+120-4+10 = 726.
     */
    public String _resizesettingspanel() throws Exception {
        _settingspanel.getPanel()
                .setHeight(_printerspanel.getTop()
                + _printerspanel.getHeight()
                - uisizes._gapwidth + Common.DipToCurrent(10));
        return "";
    }

    // Adds the details section (title, "+" button and item list) to the scroll view at the given top
    // and returns the bottom of the section, including the gap after it.
    public int _adddetailssection(ScrollViewWrapper scrollView, int top) throws Exception {
        ButtonWrapper addButton = new ButtonWrapper();
        LabelWrapper titleLabel = new LabelWrapper();
        // The title row and button size are 7% of the root panel's height, held in a local that
        // hides the rowHeight field: a 600px root gives 42.
        double contentHeight = rootPanel.getHeight();
        int rowHeight = (int) (contentHeight * 0.07);
        // The section starts _detailspanelheight high (0 unless set) and is resized once its parts
        // are placed.
        scrollView.getPanel().AddView(_detailspanel.getObject(), 0, top, scrollView.getWidth(), _detailspanelheight);
        titleLabel.Initialize(this.ba, "");
        titleLabel.setText(BA.ObjectToCharSequence(main._localization._translate("lblDetails")));
        titleLabel.setTextSize(programdata._textsize_extralarge);
        // CENTER_VERTICAL | LEFT
        titleLabel.setGravity(19);
        titleLabel.setPadding(new int[]{0, 0, 0, 0});
        // The title leaves room on its right for the square button and one gap.
        _detailspanel.AddView(titleLabel.getObject(), 0, 0,
                _detailspanel.getWidth() - rowHeight - uisizes._gap, rowHeight);
        addButton.Initialize(this.ba, "addDetail");
        addButton.setText(BA.ObjectToCharSequence("+"));
        addButton.setPadding(new int[]{0, 0, 0, 0});
        _detailspanel.AddView(addButton.getObject(),
                uisizes._gap + titleLabel.getLeft() + titleLabel.getWidth(), 0, rowHeight, rowHeight);
        // The item panel starts 0 high; _adddetail grows it one row at a time.
        _detailspanel.AddView(_detailsitemspanel.getObject(),
                0, titleLabel.getTop() + titleLabel.getHeight() + uisizes._gap,
                _detailspanel.getWidth(),
                0);
        // An empty section is the title row plus two gaps, e.g. 42+4+4 = 50 with a 4px gap.
        _detailspanel.setHeight(_detailsitemspanel.getTop() + _detailsitemspanel.getHeight() + uisizes._gap);
        titleLabel.setTextColor(programdata._color_label_first);
        ConcreteViewWrapper buttonView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) addButton.getObject());
        // -1 is white text
        helpers._apply_viewstyle(this.ba, buttonView, -1, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled, 3);
        _detailsitemspanel.setColor(programdata._color_button_normal);
        // The next section starts one gap below this one.
        return _detailspanel.getTop() + _detailspanel.getHeight() + uisizes._gap;
    }

  /**
   * Footer section in the same layout as the details section: footerPanel gets a title, a "+"
   * button raising addFooter and _contentpanel for the footer edits, and the section bottom plus
   * one gap is returned. footerHeight is 0 unless set, so the panel's height comes from the resize
   * after its parts are placed.
   */
  public int layoutFooter(ScrollViewWrapper svMain, int top) throws Exception{
		ButtonWrapper brnAdd = new ButtonWrapper();
		LabelWrapper lblFooters = new LabelWrapper();
    // Header row height and add-button size: 7% of the host view's height
    int colWidth = (int)(hostView.getHeight() * 0.07);
		svMain.getPanel().AddView((View) (footerPanel.getObject()),0,(int) top,svMain.getWidth(),(int) footerHeight);
		lblFooters.Initialize(ba, "");
		lblFooters.setText(BA.ObjectToCharSequence(main.translator.translate("lblFooters")));
		lblFooters.setTextSize(programdata._textsize_extralarge);
		lblFooters.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblFooters.setPadding(new int[] {0,0,0,0});
		footerPanel.AddView((View) (lblFooters.getObject()),0,0,footerPanel.getWidth()-colWidth-uisizes.gapWidth,colWidth);
		brnAdd.Initialize(ba, "addFooter");
		brnAdd.setText(BA.ObjectToCharSequence("+"));
		brnAdd.setPadding(new int[] {0,0,0,0});
		footerPanel.AddView((View) (brnAdd.getObject()),lblFooters.getLeft()+lblFooters.getWidth()+uisizes.gapWidth,0,colWidth,colWidth);
    // The footer item panel starts empty and 0 high; _addfooterfield grows it.
    footerPanel.AddView((View) (_contentpanel.getObject()),0,lblFooters.getTop()+lblFooters.getHeight()+uisizes.gapWidth,footerPanel.getWidth(),0);
		footerPanel.setHeight(_contentpanel.getTop()+_contentpanel.getHeight()+uisizes.gapWidth);
		lblFooters.setTextColor(programdata._color_label_first);
    ConcreteViewWrapper view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) brnAdd.getObject());
    helpers._apply_viewstyle(ba, view, Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                    programdata._color_button_pressed, programdata._color_button_pressed,
                    programdata._color_button_disabled, programdata._color_button_disabled, 3);
		_contentpanel.setColor(programdata._color_button_normal);
    return footerPanel.getTop()+footerPanel.getHeight()+uisizes.gapWidth;
  }

    // Builds the header row inside the scroll view and returns the y position just below it
    public int  _createheaderrow          (anywheresoftware.b4a.objects.ScrollViewWrapper scrollview_root, int pos_y) throws Exception{

        anywheresoftware.b4a.objects.ButtonWrapper button    = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.LabelWrapper   label     = new anywheresoftware.b4a.objects.LabelWrapper();

        int buttonheight  = (int)   (rootPanel.getHeight() * 0.07);

        // Unlike the other sections this panel is placed one gap below pos_y, and its label is one
        // gap down while the button sits at the panel's top.
        scrollview_root.getPanel().AddView(pnlheaders.getObject(),0,pos_y+uisizes.gapwidth,scrollview_root.getWidth(),headerheight);
        label.Initialize(this.ba,"");
        label.setText(BA.ObjectToCharSequence(main._language.Translate("lblHeaders")));
        label.setTextSize(programdata._textsize_extralarge);
        label.setGravity(Common.Gravity.CENTER_VERTICAL + Common.Gravity.LEFT);
        label.setPadding(new int[]{0,0,0,0});

        //Panel
        pnlheaders.AddView(label.getObject(),0,uisizes.gapwidth,pnlheaders.getWidth()-buttonheight-uisizes.gapwidth,buttonheight);

        button.Initialize(this.ba,"addHeader");
        button.setText(BA.ObjectToCharSequence("+"));
        button.setPadding(new int[]{0,0,0,0});
        //Panel
        pnlheaders.AddView(button.getObject(),uisizes.gapwidth+(label.getLeft()+label.getWidth()),0,buttonheight,buttonheight);

        //Panel
        pnlheaders.AddView(pnldivider.getObject(),0,label.getTop()+label.getHeight()+uisizes.gapwidth,pnlheaders.getWidth(),0);
        // pnldivider is _itemspanel, the header item panel, which starts 0 high, so an empty
        // section is the label row plus gaps.
        pnlheaders.setHeight(pnldivider.getTop()+pnldivider.getHeight()+uisizes.gapwidth);

        label.setTextColor(programdata._color_label_first);
        helpers._apply_viewstyle(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), button.getObject()), Common.Colors.WHITE, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._button_rounding+programdata._button_rounding_offset);
        pnldivider.setColor(programdata._color_button_normal);

        return pnlheaders.getTop()+pnlheaders.getHeight()+uisizes.gapwidth;
    }

// Builds the "Totals" header with its "+" button and the totals row below it; returns the Y position after the block.
public int  _addtotalsrow(anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmain,int _highesttagposition) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _duptotals = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotals = null;
int _buttonsize = 0;
_duptotals = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbltotals = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonsize = (int) (_mainpanel.getHeight() * 0.07);
// Shares its name with the row-adding _addtotalsrow(String) but not its parameters; addExtraRows
// calls this one. The section starts one _rowheight high and is resized once its parts are placed.
_scrollmain.getPanel().AddView((android.view.View)(_followingpanel.getObject()),(int) (0),(int) (_highesttagposition),_scrollmain.getWidth(),_rowheight);
_lbltotals.Initialize(ba,"");
_lbltotals.setText(BA.ObjectToCharSequence("Totals"));
_lbltotals.setTextSize((float) (programdata._textsize_extralarge));
_lbltotals.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbltotals.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_followingpanel.AddView((android.view.View)(_lbltotals.getObject()),(int) (0),(int) (0),(int) (_followingpanel.getWidth()-_buttonsize-uisizes.GapWidth),_buttonsize);
_duptotals.Initialize(ba,"addTotals");
_duptotals.setText(BA.ObjectToCharSequence("+"));
_duptotals.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_followingpanel.AddView((android.view.View)(_duptotals.getObject()),(int) (_lbltotals.getLeft()+_lbltotals.getWidth()+uisizes.GapWidth),(int) (0),_buttonsize,_buttonsize);
_followingpanel.AddView((android.view.View)(_totalsrow.getObject()),(int) (0),(int) (_lbltotals.getTop()+_lbltotals.getHeight()+uisizes.GapWidth),_followingpanel.getWidth(),(int) (0));
_followingpanel.setHeight((int) (_totalsrow.getTop()+_totalsrow.getHeight()+uisizes.GapWidth));
_lbltotals.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_duptotals.getObject())),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,(int) (3));
_totalsrow.setColor(programdata._color_button_normal);
return _followingpanel.getTop()+_followingpanel.getHeight()+uisizes.GapWidth;
}


/**
 * Adds one row for a connection parameter at top and returns the top for the next row. Each row
 * gets its own panel one gap below top and _rowheight plus four gaps high, with the label over a
 * third of its width; the name picks the control, which goes into _settingsmap under that name. A
 * name already in the map adds nothing and returns top unchanged; a name matching no case still
 * adds an empty panel and advances. With 40px rows and a 4px gap a row is 56px and the next top is
 * top+60.
 */
public int  _addsettingrow(anywheresoftware.b4a.objects.ScrollViewWrapper _sv,int _top,String _parametername,String _currentvalue) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _elementheight = 0;
int _labelwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
valnovio.AxisCloud.table _tbl = null;
String[] _titles = null;
String[] _notfoundmesage = null;
anywheresoftware.b4a.objects.Serial _bt = null;
int _index = 0;
String _device = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
// a row for this parameter is already on screen
if (_settingsmap._containskey(_parametername)) { 
return _top;};
// panel that holds the row on the scroll view
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_elementheight = _rowheight;
_p.Initialize(ba,"");
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),(int) (_top+uisizes._gapwidth),_sv.getWidth(),(int) (_elementheight+uisizes._gapwidth*4));
_labelwidth = 0;
_labelwidth = (int) (_p.getWidth()*0.33);
switch (BA.switchObjectToInt(_parametername,main._ps_baudrate,main._ps_ipaddress,main._ps_ipport,main._ps_password,main._ps_userid,main._ps_serialport,main._ps_devicemac)) {
case 0: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblbaudrate")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (uisizes._gapwidth*3),_labelwidth,_elementheight);
// Spinner events go to spnSetting subs; the tag carries the parameter name.
_spn.Initialize(ba,"spnSetting");
_spn.setTag((Object)(_parametername));
_spn.AddAll(_settingchoices);
_p.AddView((android.view.View)(_spn.getObject()),_lbl.getWidth(),(int) (uisizes._gapwidth*3+_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),_elementheight);
_lbl.setTextColor(programdata._color_label_first);
_applyspinnerstyle(_spn);
// The saved value is looked up as text among the nine rates.
_index = _settingchoices.IndexOf(_currentvalue);
// fall back to the fourth choice when the current value is not listed
if (_index==-1) { 
_index = (int) (3);};
_spn.setSelectedIndex(_index);
// The map holds the native spinner; _loadsettings and _getconnectionparameters wrap it again by
// key.
_settingsmap._put(_parametername,_spn.getObject());
 break; }
case 1: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblIPsettings")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
// edtSetting events reach _edtsetting_focuschanged, which checks the IP row by this tag.
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setTag((Object)(_parametername));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingsmap._put(_parametername,_edt.getObject());
 break; }
case 2: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblIPPort")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setTag((Object)(_parametername));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// numeric keyboard for the port
_edt.setInputType((int) (2));
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingsmap._put(_parametername,_edt.getObject());
 break; }
case 3: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblPassword")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
// This edit gets no tag, so _edtsetting_focuschanged matches nothing for it.
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingsmap._put(_parametername,_edt.getObject());
 break; }
case 4: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblUsernamesettings")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingsmap._put(_parametername,_edt.getObject());
 break; }
case 5: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblPortSettings")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTag((Object)(_parametername));
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingsmap._put(_parametername,_edt.getObject());
 break; }
case 6: {
_tbl = new valnovio.AxisCloud.table();
_titles = new String[(int) (3)];
java.util.Arrays.fill(_titles,"");
_notfoundmesage = new String[(int) (1)];
java.util.Arrays.fill(_notfoundmesage,"");
_titles[(int) (0)] = main._language.GetText("lblName");
_titles[(int) (1)] = "MAC";
_titles[(int) (2)] = "";
_notfoundmesage[(int) (0)] = main._language.GetText("strBluetoothNoPairedDevices");
// The serial object lists the paired Bluetooth devices as a map from device name to MAC address.
_bt = new anywheresoftware.b4a.objects.Serial();
_bt.Initialize("BTPort");
// Table events go to BTTable subs, so a cell click reaches _bttable_cellclick.
_tbl._initialize(ba,printersettingsscreen.this,"BTTable");
_tbl._add_toview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject()))),(int) (0),(int) (0),_p.getWidth(),_elementheight);
// one row per paired device plus the header
_p.setHeight((int) (_tbl._getRowHeight()*_bt.GetPairedDevices().getSize()+_tbl._getHeaderHeight()));
_tbl._setHeight(_p.getHeight());
_tbl._setTextSize(programdata._textsize_small);
// The table does not scroll; the panel height set above shows every row.
_tbl._setScrollable(anywheresoftware.b4a.keywords.Common.False);
_tbl._setSelectable(anywheresoftware.b4a.keywords.Common.False);
_tbl._setResizable(anywheresoftware.b4a.keywords.Common.False);
if (_bt.GetPairedDevices().getSize()==0) { 
// no paired devices: show the message as the only header cell
_tbl._initialize_table((int) (1),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False);
_tbl._setheaderrow(_notfoundmesage);
_tbl._setColumnWidths(new int[]{_tbl._getTableWidth()});
// _bottommargin, added to the scroll panel at the end of this sub, is 0 here.
_bottommargin = (int) (0);
 }else {
_tbl._initialize_table((int) (3),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False);
_tbl._setheaderrow(_titles);
// Columns: name 45%, MAC 45%, selection marker 10%.
_tbl._setColumnWidths(new int[]{(int) (_tbl._getTableWidth()*0.45),(int) (_tbl._getTableWidth()*0.45),(int) (_tbl._getTableWidth()*0.1)});
group1 = _bt.GetPairedDevices().Keys();
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
_device = BA.ObjectToString(group1.Get(index1));
index1++;
// The marker column starts blank: no device counts as chosen until a row is clicked or
// _loadsettings marks one.
_tbl._add_row(new String[]{_device,BA.ObjectToString(_bt.GetPairedDevices().Get((Object)(_device)))," "});
 }
};
_settingsmap._put(_parametername,(Object)(_tbl));
 break; }
}
;
// The next row starts one gap below this panel, whose height the device table may have changed.
_top = (int) (_top+_p.getHeight()+uisizes._gapwidth);
// The scroll's inner panel grows by _bottommargin, 0 by default.
_settingsscrollview.getPanel().setHeight((int) (_settingsscrollview.getPanel().getHeight()+_bottommargin));
return _top;
}

    // Reads every connection parameter control shown on screen; sets the invalid flag on empty or wrong input.
    public printermain._tconnectionparameters _getconnectionparameters()
            throws Exception {
        printermain._tconnectionparameters connectionParameters = new printermain._tconnectionparameters();
        connectionParameters.Initialize();
        // each read starts valid; an empty or wrong row below marks it invalid again
        _hasinvalidsettings = false;
        BA.IterableList parameterIds = _parametercontrols._getkeys();
        int size = parameterIds.getSize();
        // Within the switch, a break inside an if ends only the switch, so an invalid row is
        // passed over, its field keeps its initial value and the loop goes on with the next key.
        for (int i = 0; i < size; i++) {
            // Ids are the main._ps_* names; the switch maps each to its position in the constant
            // list below, so case order must match that argument order.
            Object parameterId = parameterIds.Get(i);
            Object control = _parametercontrols._get(parameterId);
            switch (BA.switchObjectToInt(parameterId, main._ps_baudrate, main._ps_ipaddress, main._ps_ipport, main._ps_password,
                    main._ps_serialport, main._ps_userid, main._ps_devicemac)) {
                case 0:
                    {
                        new SpinnerWrapper();
                        SpinnerWrapper wrapper = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
                                (SpinnerWrapper.B4ASpinner) control);
                        if (wrapper.getSelectedIndex() == -1) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.BaudRate = (long) Double.parseDouble(wrapper.getSelectedItem());
                        break;
                    }
                case 1:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        // An address that fails _isvalidip also shows a toast.
                        if (Common.Not(_isvalidipaddress(wrapper.getText()))) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgWrongIP")),
                                    false);
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.IPAddress = wrapper.getText();
                        break;
                    }
                case 2:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        // The port text is parsed as a number: "9100" gives 9100 and "9100.7"
                        // gives 9100; text that is not a number throws, which in add mode the
                        // catch in _save_click turns into a warning.
                        connectionParameters.IPPort = (long) Double.parseDouble(wrapper.getText());
                        break;
                    }
                case 3:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.Password = wrapper.getText();
                        break;
                    }
                case 4:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.SerialPort = wrapper.getText();
                        break;
                    }
                case 5:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.UserID = wrapper.getText();
                        break;
                    }
                case 6:
                    {
                        // Device table: the first row whose selection column is not blank holds the chosen MAC.
                        table deviceTable = (table) control;
                        int lastRow = (int) (deviceTable._getrowcount() - 1L);
                        for (int row = 0; row <= lastRow; row++) {
                            if (!deviceTable._get_value(2, row).equals(" ")) {
                                connectionParameters.DeviceMAC = deviceTable._get_value(1, row);
                                break;
                            }
                            // Reached only when no earlier row was marked, so an unmarked table
                            // flags the settings invalid; with rows 0 to 2 and row 1 marked, the
                            // break comes first.
                            if (row == deviceTable._getrowcount() - 1L) {
                                _hasinvalidsettings = true;
                            }
                        }
                        // A table with no rows never enters the loop, so the flag is set here.
                        if (deviceTable._getrowcount() == 0L) {
                            _hasinvalidsettings = true;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
        return connectionParameters;
    }

    /**
     * Collects the texts of the detail edits in on-screen order, leaving out empty ones; texts are
     * not trimmed, so an edit holding only spaces is kept. The header, total and footer get subs
     * below do the same with their own lists.
     */
    public List _getdetails()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _detaileditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

    public List _getfooters()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _footereditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

    public List _getheaders()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _headereditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

    /**
     * Gathers the four sections into one script set; a section runMap did not build (details and
     * totals in fiscal memory mode) yields an empty list, since _clearrows emptied its edits.
     */
    public printermain._printerscripts _getprinterscripts()
            throws Exception {
        printermain._printerscripts printerScripts = new printermain._printerscripts();
        printerScripts.Initialize();
        printerScripts.Footers = _getfooters();
        printerScripts.Headers = _getheaders();
        printerScripts.Details = _getdetails();
        printerScripts.Totals = _gettotals();
        return printerScripts;
    }

    public List _gettotals()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _totaleditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

/**
 * _controlspanel is _printerpanel.
 */
public boolean getControlsVisible() throws Exception{
return _controlspanel.getVisible();}
/**
 * Returns the screen to an empty state: the first model is selected, the control map emptied, the
 * scroll's rows removed, the printer panel slid off to the right over
 * settings._printersettingsduration, both number fields cleared and the controls panel hidden;
 * programdata._loadingflag is cleared and printermain's ToggleControls is called by name.
 */
public String resetControls() throws Exception{
_spprinter.setSelectedIndex(0);
_controlhelper._clear();
// The scroll is emptied only once it is initialized.
if (_settingsscrollview.IsInitialized()) _settingsscrollview.getPanel().RemoveAllViews();
// Slide the printer panel out past the right edge of the screen
_printerpanel.SetLayoutAnimated(settings._printersettingsduration,Common.PerXToCurrent(100.0F,ba),_printerpanel.getTop(),_printerpanel.getWidth(),_printerpanel.getHeight());
_edtserialn.setText(BA.ObjectToCharSequence(""));
_edtfiscmemid.setText(BA.ObjectToCharSequence(""));
_setcontrolsvisible(false);
programdata._loadingflag = false;
Common.CallSubNew(ba,_printermain,"ToggleControls");
return "";
}
/**
 * Must be the first call after construction: innerInitialize runs _class_globals, and only then
 * are the maps, event names and panels initialized here. _printerobj and _settingsobj are cast, so
 * they must be the printermain and settingsscreen objects. Event names: spPrinter (routed through
 * callSub), edtSerialN and edtFiscMemID for the number edits, ScriptTemplatesEvent for both
 * _printerpanel and the template spinner, spnGroups, exit and fakeHolder.
 */
public String  _initialize(BA _ref,Object _initializedat,Object _settingsobj,Object _printerobj) throws Exception{
innerInitialize(_ref);
// Creates the Printers folder under main._appdatapath when it does not exist yet.
if (Common.Not(File.Exists(main._appdatapath,_appfoldername))) { 
File.MakeDir(main._appdatapath,_appfoldername);
 };
_helperview.Initialize();
_printerdata.Initialize();
_groupdata.Initialize();
_templatedata.Initialize();
_devicedata.Initialize();
_printermain = (printermain)(_printerobj);
_settingsscreen = (settingsscreen)(_settingsobj);
// the other names of the printer module and of the settings screen are the objects passed in
_printermodule = _printermain; _printers = _printermain; _printerhandler = _printermain; printerManager = _printermain; _printerpicker = _printermain; _printer = _printermain;
_settingsmodule = _settingsscreen;
// the saved printers are printermain's list (the one Printers.config holds)
printers = _printermain._savedprinters;
_printerlist = printers;
_fakeholder.Initialize(this.ba,"fakeHolder");
_secondfakeholder.Initialize(this.ba,"FakeHolder");
_thirdfakeholder.Initialize(this.ba,"FakeHolder");
_btnexit.Initialize(this.ba,"exit");
_spprinter.Initialize(this.ba,"spPrinter");
_printerpanel.Initialize(this.ba,"ScriptTemplatesEvent");
_spngroups.Initialize(this.ba,"spnGroups");
_pnlholder.Initialize(this.ba,"");
templateSpinner.Initialize(this.ba,"ScriptTemplatesEvent");
// Initialized here so the scroll exists before _build_layout places it.
settingsScroll.Initialize(this.ba,(int) (-1));
_edtserialn.Initialize(this.ba,"edtSerialN");
_edtfiscmemid.Initialize(this.ba,"edtFiscMemID");
_controlhelper._initialize(this.ba);
_settingsdata.Initialize();
// the screen's panels (laid out by _build_layout) and the folder the script templates are copied to
rootPanel.Initialize(this.ba,"fakeHolder");
contentPanel.Initialize(this.ba,"");
settingsPanel.Initialize(this.ba,"");
titleLabel.Initialize(this.ba,"");
File.MakeDir(main._appdatapath,_scriptfolder);
// the script names and the edit boxes of the four script sections
_scriptnames.Initialize(); _rowlist.Initialize(); _detailedits.Initialize(); _totalslist.Initialize(); _footeritems.Initialize();
return "";
}

    /**
     * Checks the typed fiscal memory number: "00000000" and a first character equal to
     * BA.ObjectToChar(0) are refused, and so is a text whose first character is not a number. A
     * refusal shows a warning without waiting for it and returns false; anything else returns
     * true.
     */
    public boolean _validatefiscalmemory() throws Exception{
 if (fiscalMemory.getText().equals("00000000") || fiscalMemory.getText().charAt(0) == BA.ObjectToChar(0)) {
		Common.Msgbox2Async(BA.ObjectToCharSequence(main.language._gettext("msgWrongPrinterFiscalMemoryNumber")), BA.ObjectToCharSequence(main.language._gettext("lblWarning")), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)), ba, false);
		return false;
	}
	else if (Common.Not(Common.IsNumber(BA.ObjectToString(fiscalMemory.getText().charAt(0))))) {
		Common.Msgbox2Async(BA.ObjectToCharSequence(main.language._gettext("msgWrongPrinterFiscalMemoryNumber")), BA.ObjectToCharSequence(main.language._gettext("lblWarning")), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)), ba, false);
		return false;
	}
	return true;
}
public boolean _isvalidip(String ip) throws Exception{
 Regex.MatcherWrapper matcher;
int i = 0;
 matcher = Common.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$", ip);
if (matcher.Find()) { 
	{
		final int step4 = 1;
		final int limit4 = 4;
		for (i = 1 ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = i + step4) {
			if (Double.parseDouble(matcher.Group(i)) > 255 || Double.parseDouble(matcher.Group(i)) < 0) {
				return false;
			}
		}
	}
 } 
else { 
	return false;
}
return true;
}
/**
 * Refuses "00000000" and any text whose first or second character is a digit, so an accepted
 * serial starts with two non-digits: "AB123456" passes, "A1234567" fails. A refusal shows a
 * warning without waiting for it and returns false.
 */
public boolean _validateserialnumber() throws Exception{
 if (serialNumber.getText().equals("00000000") || Common.IsNumber(BA.ObjectToString(serialNumber.getText().charAt(0))) || Common.IsNumber(BA.ObjectToString(serialNumber.getText().charAt(1)))) {
		Common.Msgbox2Async(BA.ObjectToCharSequence(main.language._gettext("msgWrongPrinterSerialNumber")), BA.ObjectToCharSequence(main.language._gettext("lblWarning")), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)), ba, false);
		return false;
	}
	return true;
}
// Copies the bundled script templates into the scripts folder and reloads the script names.
public String  _load_scripttemplates() throws Exception{
// Eight bundled asset files are copied into main.rootDirectory/Scripts under display names, which
// become the template names.
Common.File.Copy(Common.File.getDirAssets(),"Empty Scripts.txt",main.rootDirectory+"/"+_scriptfolder,"Empty.txt");
Common.File.Copy(Common.File.getDirAssets(),"Default Scripts.txt",main.rootDirectory+"/"+_scriptfolder,"Default.txt");
Common.File.Copy(Common.File.getDirAssets(),"eChances.txt",main.rootDirectory+"/"+_scriptfolder,"Default 2.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Kitchen.txt",main.rootDirectory+"/"+_scriptfolder,"SA Kitchen.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Physical.txt",main.rootDirectory+"/"+_scriptfolder,"SA Fiscal.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Physical_Sunmi.txt",main.rootDirectory+"/"+_scriptfolder,"SA Fiscal Sunmi.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_DigitalPay.txt",main.rootDirectory+"/"+_scriptfolder,"SA Fiscal N910.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Graphic_Rongta.txt",main.rootDirectory+"/"+_scriptfolder,"SA Rongta Graphic Fiscal.txt");
List _scripts = new List();
_scripts.Initialize();
// Every file in the folder is listed, not just the copied ones. The template spinner is filled
// from _scriptnames in this order, and _scripttemplatesevent_itemclick reads the file at the
// clicked position, so the two orders must stay the same.
_scripts.AddAll(Common.File.ListFiles(main.rootDirectory+"/"+_scriptfolder));
_scriptnames.Clear();
{
final int step17 = 1;
final int limit17 = (int) (_scripts.getSize()-1);
for (int _i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ; _i = ((int)(0 + _i + step17)) ) {
String _script = BA.ObjectToString(_scripts.Get(_i));
_scriptnames.Add(_script);
 }
};
return "";
}
/**
 * Starts runMap. It builds all rows and sections straight through until its Sleep, so callers find
 * the rows in place on return; only the scroll back to the top happens after the pause.
 */
public void  _runmap(anywheresoftware.b4a.objects.collections.Map _params,boolean _print) throws Exception{
new ResumableSub_runMap(this,_params,_print).resume(ba, null);
}

/**
 * Saves according to _mode. Add mode builds a new printer from the name, connection rows, script
 * sections, zero-padded serial numbers and picked groups, checks it with _validate and, when
 * valid, has printermain set up its scripts, add it and save the list; any exception is logged and
 * reported in a message box. Edit mode finds the entry by _printerkey, reads and checks the rows
 * before changing anything, then writes the values into it, gives its driver the new connection
 * parameters and saves. Any other _mode does nothing.
 */
public String _save_click() throws Exception{
switch (BA.switchObjectToInt(_mode,_mode_add,_mode_edit)) {
case 0: {
try {
printermain._tactiveprinter _newprinter = new printermain._tactiveprinter();
_newprinter.Initialize();
_newprinter.Groups.Initialize();
_newprinter.connectionParams = _getconnectionparameters();
_newprinter.name = _printername;
_newprinter.ScriptsTemplate = _getprinterscripts();
// The serial number is upper-cased and both numbers are padded with leading zeros to their
// configured format.
_newprinter.SerialNumber = _edittextfield_check(_edtserialnumber.getText().toUpperCase(),programdata._serialnumberformat);
_newprinter.FiscalMemorySN = _edittextfield_check(_edtfiscalmemorysn.getText(),programdata._fiscalmemoryformat);
_copygroups(_newprinter);
// A refused check returns without saving; validateFields has already shown the error box.
if (Common.Not(_validate())) { 
if (true) return "";
 };
_printers._initScripts(_newprinter);
_printers._addprinter(_newprinter);
_printers._saveprinters();
_updateview();
 } 
       catch (Exception e27) {
			ba.setLastException(e27);Common.LogImpl("5139329554",BA.ObjectToString(Common.LastException(ba)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._translate("msgPrinterFailedToAdd")),BA.ObjectToCharSequence(main._translations._translate("lblWarning")),ba);
 };
 break; }
case 1: {
printermain._tactiveprinter _currentprinter = (printermain._tactiveprinter)(_printers._printerList.Get((Object)(_printerkey)));
printermain._tconnectionparameters _cp = _getconnectionparameters();
printermain._printerscripts _sc = _getprinterscripts();
// The check comes before the entry is touched, so a refused save leaves the saved printer as it
// was.
if (Common.Not(_validate())) { 
if (true) return "";
 };
_currentprinter.connectionParams = _cp;
_currentprinter.ScriptsTemplate = _sc;
_currentprinter.SerialNumber = _edittextfield_check(_edtserialnumber.getText().toUpperCase(),programdata._serialnumberformat);
_currentprinter.FiscalMemorySN = _edittextfield_check(_edtfiscalmemorysn.getText(),programdata._fiscalmemoryformat);
_copygroups(_currentprinter);
// The driver is sent the new connection parameters and the list is saved, as in add mode.
Common.CallSubNew2(ba,_currentprinter.driver,"SetConnection_Parameters",_currentprinter.connectionParams);
_printers._saveprinters();
_updateview();
 break; }
}
;
return "";
}
// Rebuilds the printer's group map: each group maps to its position in the list.
public String _copygroups(printermain._tactiveprinter _target) throws Exception{
int _i = 0;
// Only a non-empty holder replaces the groups; otherwise the printer keeps the ones it had. Holder
// items "Bar" and "Kitchen" give Bar to 0 and Kitchen to 1, and a repeated name keeps its last
// position.
if (_pnlholder.getSize()>0) { 
_target.Groups.Clear();
{
final int step58 = 1;
final int limit58 = (int) (_pnlholder.getSize()-1);
_i = (int) (0) ;
for (;(step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58) ;_i = ((int)(0 + _i + step58))  ) {
_target.Groups.Put(_pnlholder.GetItem(_i),(Object)(_i));
 }
};
 };
return "";
}
	/**
	 * Base height of the section panels when a template is loaded; 0 unless set.
	 */
	public int headerHeight = 0;

	/**
	 * Loads the template file at the clicked position and replaces every script line with its
	 * content. The four edit lists and item panels are emptied, each section panel is set to
	 * headerHeight plus three and a half line heights (details and totals to 0 when
	 * _detailshidden), then the file is read and each line with a value after "=" goes to the
	 * sections named at its start. Sections whose panels are not initialized are skipped.
	 */
	public String _scripttemplatesevent_itemclick(int _position, Object _value) throws Exception {
		String _filename = "";
		BA.IterableList _lines = null;
		String _currentcommand = "";
		String _currentvalue = "";
		int _i = 0;
		_filename = BA.ObjectToString(_templatefiles.Get(_position));
		// These are the lists the get subs read, so the old lines also drop out of what Save
		// stores.
		_headerlines.Clear();
		_detaillines.Clear();
		_totallines.Clear();
		_footerlines.Clear();
		_headerpanel.RemoveAllViews();
		if (_detailpanel.IsInitialized()) _detailpanel.RemoveAllViews();
		if (_totalpanel.IsInitialized()) _totalpanel.RemoveAllViews();
		_contentpanel.RemoveAllViews();
		_headerpanel.setHeight((int) 0);
		if (_detailpanel.IsInitialized()) _detailpanel.setHeight((int) 0);
		if (_totalpanel.IsInitialized()) _totalpanel.setHeight((int) 0);
		_contentpanel.setHeight((int) 0);
		// _headertitlepanel is pnlheaders, _detailtitlepanel is _detailspanel, _totaltitlepanel is
		// _followingpanel and _footertitlepanel is footerPanel.
		_headertitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		if (_detailtitlepanel.IsInitialized()) {
		if (anywheresoftware.b4a.keywords.Common.Not(_detailshidden)) {
			_detailtitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		} else {
			_detailtitlepanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(((int) (0))));
		}
		}
		if (_totaltitlepanel.IsInitialized()) {
		if (anywheresoftware.b4a.keywords.Common.Not(_detailshidden)) {
			_totaltitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		} else {
			_totaltitlepanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(((int) (0))));
		}
		}
		_footertitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		new List().Initialize();
		// .dmt templates are read with the windows-1251 encoding
		if ((helpers._fileformat(ba, _filename)).equals("dmt")) {
			_lines = helpers._readtextlines(ba, main._apppath + "/" + _templatesfolder, _filename, "windows-1251");
		} else {
			_lines = anywheresoftware.b4a.keywords.Common.File.ReadList(main._apppath + "/" + _templatesfolder, _filename);
		}
		{
			final int step46 = 1;
			final int limit46 = (int) (_lines.getSize() - 1);
			_i = (int) (0);
			for (; (step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46); _i = ((int) (0 + _i + step46))) {
				_currentcommand = BA.ObjectToString(_lines.Get(_i));
				// The value is everything after the first "=": "HeaderLine1=Welcome" gives
				// "Welcome" and "a=b=c" gives "b=c"; a line with no "=" keeps its whole text,
				// since indexOf gives -1 and the substring starts at 0.
				_currentvalue = _currentcommand.substring(_currentcommand.indexOf("=") + 1);
				// lines without a value are skipped
				if (!_currentvalue.trim().equals("")) {
					// Prefix matching is case-insensitive and checks all four section names
					// independently, so every built section whose name starts the command receives
					// the value.
					if (_currentcommand.toLowerCase().startsWith("headerline")) {
						_addheaderline(_currentvalue);
					}
					if (_currentcommand.toLowerCase().startsWith("detailline") && _detailpanel.IsInitialized()) {
						_adddetailline(_currentvalue);
					}
					if (_currentcommand.toLowerCase().startsWith("totalline") && _totalpanel.IsInitialized()) {
						_addtotalline(_currentvalue);
					}
					if (_currentcommand.toLowerCase().startsWith("footerline")) {
						_addfooterline(_currentvalue);
					}
				}
			}
		}
		;
		// One final resize so the scroll panel reaches the footer's new bottom.
		_refreshlayout();
		return "";
	}

	/**
	 * Shows or hides the footer item panel (_contentpanel) with an animation lasting
	 * settings.visibilityAnimationTime.
	 */
	public String setPanelVisible(boolean _isvisible) throws Exception {
		_contentpanel.SetVisibleAnimated(settings.visibilityAnimationTime, _isvisible);
		return "";
	}

/**
 * Switches to add mode: the first model is picked through callSub, which builds its rows, the
 * number fields become editable, the picked groups are cleared and their holder slides to the left
 * edge.
 */
public String  _initaddmode() throws Exception{
_mode = _mode_add;
//select the first printer so the connection fields are filled in
Common.CallSubNew3(ba,this,"spPrinter_ItemClick",(int) (0),(Object)(_spprinter.GetItem((int) (0))));
_setseteditable(Common.True);
_pnlholder.Clear();
_pnlholder.SetLayoutAnimated(settings._animationduration,(int) (0),_pnlholder.getTop(),_pnlholder.getWidth(),_pnlholder.getHeight());
return "";
}
/**
 * Switches to edit mode for the saved printer at this position, loaded through showPrinterDetails,
 * with the number fields editable and the picked groups cleared.
 */
public String  _initeditmode(int _rowpos) throws Exception{
_mode = _mode_edit;
_editindex = _rowpos;
_loadprinterrow(_rowpos);
_setseteditable(Common.True);
_pnlholder.Clear();
_pnlholder.SetLayoutAnimated(settings._animationduration,(int) (0),_pnlholder.getTop(),_pnlholder.getWidth(),_pnlholder.getHeight());
return "";
}
public String  _spngroups_itemclick(int _pos,Object _value) throws Exception{
//position 0 is the empty entry, the groups list starts at position 1
if (_pos>0) {_selectedtext = BA.ObjectToString(programdata._printerdb._getprintergroups().Get((int) (_pos-1)));}
// Only names of three or more characters are added; at position 0 _selectedtext keeps the last
// pick, which is then added again if it is long enough.
if (_selectedtext.length()>=3) {_pnlholder.Add(_selectedtext);}
Common.LogImpl("5137822216","P: "+_selectedtext,0);
return "";
}
/**
 * Raised when a model is picked, and called by _initaddmode through callSub; the model's name
 * becomes the printer name and its rows are rebuilt.
 */
public String  _spprinter_itemclick(int _pos,Object _value) throws Exception{
_selectedprintername = BA.ObjectToString(_value);
_printername = _selectedprintername;
_showmodelrows();
return "";
}
/**
 * Sends test jobs to the printer set up on screen without saving it. The rows and sections are
 * read, and a read with an invalid row ends here without a message, since _validatesettings only
 * checks the flag. A temporary entry gets the model's id, the values read and zero serial numbers,
 * plus a driver instance from the model; the driver is told the id and parameters, its fiscal
 * memory mode goes to the status item as the drawer flag, and printermain shows the status and
 * adds the test jobs.
 */
public String  _test_click() throws Exception{
valnovio.AxisCloud.printermain._tconnectionparameters _pars = null;
valnovio.AxisCloud.printermain._printerscripts _tplate = null;
valnovio.AxisCloud.printermain._printer _selectedprinter = null;
valnovio.AxisCloud.printermain._tactiveprinter _tap = null;
valnovio.AxisCloud.printerstatussvitem _printerstatus = null;
boolean _internaldrawer = false;
_pars = _getconnectionparameters();
_tplate = _getprinterscripts();
if (Common.Not(_validatesettings())) {return "";}
_selectedprinter = _printerhandler._getprinter(_selectedprintername);
_tap = new valnovio.AxisCloud.printermain._tactiveprinter();
_tap.Initialize();
_tap.name = _selectedprintername;
_tap.connectionParams = _pars;
_tap.ScriptsTemplate = _tplate;
_tap.id = _selectedprinter.id;
//placeholder serial numbers for the test connection
_tap.SerialNumber = "00000000";
_tap.FiscalMemorySN = "00000000";
_tap.driver = Common.CallSubNew(ba,_selectedprinter.ref,"getPrinter_Instance");
Common.CallSubNew2(ba,_tap.driver,"setSelected_Printer",_tap.id);
Common.CallSubNew2(ba,_tap.driver,"SetConnection_Parameters",_tap.connectionParams);
_internaldrawer = BA.ObjectToBoolean(Common.CallSubNew(ba,_tap.driver,"getFiscal_MemoryMode"));
_printerstatus = new valnovio.AxisCloud.printerstatussvitem();
_printerstatus._initialize(ba,Common.Null,_tap,_internaldrawer,Common.True);
_printerhandler._showstatus((int) (1),_tap);
// the test list goes to the printer being set up
_printerhandler._addtestjobs((int) (1000),_tap);
return "";
}
/**
 * Routes one sub directly: spPrinter_ItemClick, matched by its upper-case name, with the sender
 * stored first so Sender(ba) works inside it; any other name returns SubNotFound and is left to
 * the BA.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception { 
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SPPRINTER_ITEMCLICK")) return _spprinter_itemclick(((Number) args[0]).intValue(),args[1]);
return BA.SubDelegator.SubNotFound;
}
// The subs' other spellings of the screen's own subs, and the small subs they call.
public String _setupspinner(SpinnerWrapper _spinner) throws Exception{ return _applyspinnerstyle(_spinner); }
public String _apply_spinner_style(SpinnerWrapper _spinner) throws Exception{ return _applyspinnerstyle(_spinner); }
public int addSettingRow(anywheresoftware.b4a.objects.ScrollViewWrapper _sv,int _top,String _parametername,String _currentvalue) throws Exception{ return _addsettingrow(_sv,_top,_parametername,_currentvalue); }
public String _adddetailfield(String _text) throws Exception{ return _adddetail(_text); }
public String _adddetailline(String _text) throws Exception{ return _adddetail(_text); }
public String _addheaderline(String _text) throws Exception{ return _addheaderrow(_text); }
public String _addtotalline(String _text) throws Exception{ return _addtotalsrow(_text); }
public String _addfooterline(String _text) throws Exception{ return _addfooterfield(_text); }
/**
 * All three refresh names only resize the scroll's inner panel through _resizesettingspanel.
 */
public String _refreshlayout() throws Exception{ return _resizesettingspanel(); }
public String refreshLayout() throws Exception{ return _resizesettingspanel(); }
public String _arrangeviews() throws Exception{ return _resizesettingspanel(); }
/** After Save: the settings screen lists the saved printers again and this screen closes. */
public String _updateview() throws Exception{ _settingsscreen._loadprinters(); return _settingsscreen._seteditmode(false); }
/**
 * The requirements map goes to runMap together with the fiscal flag.
 */
public String _setdevicerequirements(Map _requirements,boolean _fiscalmemory) throws Exception{ _runmap(_requirements,_fiscalmemory); return ""; }
public String _setconnectionparams(printermain._tconnectionparameters _params) throws Exception{ return _loadsettings(_params); }
public boolean _isvalidipaddress(String _ip) throws Exception{ return _isvalidip(_ip); }
/**
 * Copies the flag set by the last _getconnectionparameters into fieldsMissing, so validateFields
 * shows the error box when any row was invalid.
 */
public boolean _validate() throws Exception{ fieldsMissing = _hasinvalidsettings; return validateFields(); }
public String _loadprinterrow(int _index) throws Exception{ return showPrinterDetails(_index); }
/**
 * runMap calls this first, so each rebuild copies the templates again and reloads their names.
 */
public String loadSettings() throws Exception{ return _load_scripttemplates(); }
/** The screen slides away. */
public String _closescreen() throws Exception{ _isprinterselected = false; return _settingsscreen._seteditmode(false); }
/** The serial edits are checked as they change; the printer takes them on Save. */
public String _savefiscalmemid() throws Exception{ _validatefiscalmemory(); return ""; }
public String _saveserialnumber() throws Exception{ _validateserialnumber(); return ""; }
/** No connection row is invalid after the last check. */
public boolean _validatesettings() throws Exception{ return Common.Not(_hasinvalidsettings); }
/**
 * _lblprintername is editPrinterLabel, the label laid over the model picker.
 */
public String _setprintername(String _name) throws Exception{
_printername = _name;
_lblprintername.setText(BA.ObjectToCharSequence(_name));
return "";
}
public String _resetprintererror(String _text) throws Exception{ _hasinvalidsettings = false; fieldsMissing = false; return ""; }
public String _resetprintermessage(String _text) throws Exception{ _lblstatus.setText(BA.ObjectToCharSequence(_text)); return ""; }
/**
 * The selected name is set to the text, and the fiscal memory mode is cleared.
 */
public String _resetsettingsstate(String _text) throws Exception{ _selectedprintername = _text; _fiscalmemorymode = false; return ""; }
public String _setcontrolsvisible(boolean _visible) throws Exception{ _controlspanel.setVisible(_visible); return ""; }
/** The serial and fiscal memory numbers can be typed (add and edit modes). */
public String _setseteditable(boolean _editable) throws Exception{
serialEdit.setEnabled(_editable);
fiscalEdit.setEnabled(_editable);
return "";
}
/**
 * _fillprinters ends in _setdevicerequirements and so in runMap.
 */
public String _fillprinters(Map _requirements,boolean _fiscalmemory) throws Exception{ return _setdevicerequirements(_requirements,_fiscalmemory); }
/** The serial check with the width given as a format: the text is padded with zeros to the format's length ("" pads nothing). */
public String _edittextfield_check(String _s,String _format) throws Exception{ return _edittextfield_check(_s,_format.length()); }

// The script sections of the settings scroll view, below the connection rows, in the order
// runMap adds them: headers, then (unless the printer keeps a fiscal memory) details and totals,
// then footers. Each takes the top of its section and returns the top of the next one.
/** The script template picker: styled like the other spinners; a pick raises ScriptTemplatesEvent_ItemClick. */
public String buildTemplateSection(SpinnerWrapper _spinner) throws Exception{
_applyspinnerstyle(_spinner);
_spinner.setTextSize((float) (programdata._textsize_large));
return "";
}
/** The headers section (title, "+" and its rows). */
public int addDataRows(ScrollViewWrapper _sv,int _top) throws Exception{
// The panels are initialized on first use because _createheaderrow adds views to them; on later
// runs they keep their native views, which _clearrows has emptied.
_initpanel(pnlheaders);
_initpanel(pnldivider);
return _createheaderrow(_sv,_top);
}
/** The details section (item lines). */
public int addFiscalRows(ScrollViewWrapper _sv,int _top) throws Exception{
_initpanel(_detailspanel);
_initpanel(_detailsitemspanel);
return _adddetailssection(_sv,_top);
}
/** The totals section. */
public int addExtraRows(ScrollViewWrapper _sv,int _top) throws Exception{
_initpanel(_followingpanel);
_initpanel(_totalsrow);
return _addtotalsrow(_sv,_top);
}
/** The footers section, the last one: the scroll panel then reaches down to its bottom. */
public int finishRows(ScrollViewWrapper _sv,int _top) throws Exception{
int _bottom = 0;
_initpanel(footerPanel);
_initpanel(_contentpanel);
_bottom = layoutFooter(_sv,_top);
// The scroll panel only ever grows here: a 700px panel with a section bottom of 760 becomes 760,
// while a taller panel keeps its height.
if (_sv.getPanel().getHeight()<_bottom) { 
_sv.getPanel().setHeight(_bottom);};
return _bottom;
}
/** A section panel is set up the first time it is laid out. */
public String _initpanel(PanelWrapper _p) throws Exception{
if (Common.Not(_p.IsInitialized())) { 
_p.Initialize(ba,"");};
return "";
}

// Members the settings screen uses.
/** The saved printers (printermain's list, the one Printers.config holds), in the settings screen's list order. */
public List printers = null;
/** The same list, read by the settings screen to fill its printer list. */
public List _printerlist = null;
/** A saved printer is open on this screen (loaded by _loadprinterrow). */
public boolean _isprinterselected = false;
public PanelWrapper getPanel() throws Exception{ return _getpanel(); }
public boolean _getisprinterselected() throws Exception{ return _isprinterselected; }
/** No printer is saved yet. */
public boolean isEmpty() throws Exception{
// True for a null list, an uninitialized list or one with no items.
return printers==null || Common.Not(printers.IsInitialized()) || printers.getSize()==0;
}
/** The edits of the open printer go into its entry (edit mode); then no printer is open. */
public String _applyprinteredits() throws Exception{
// Saves only when a printer is open in edit mode and its id is still a key of printermain's
// printer list; the flag is cleared either way.
if (_isprinterselected && _mode==_mode_edit && _printers._printerList.ContainsKey((Object)(_printerkey))) { 
_save_click();};
_isprinterselected = false;
return "";
}
/** Leaving the screen keeps the edits of the open printer and hides the screen. */
public String _hide() throws Exception{
_applyprinteredits();
// The outer panel is hidden only once it is initialized.
if (rootPanel.IsInitialized()) { 
rootPanel.setVisible(Common.False);};
return "";
}
/** Back to the start: no printer open, the first model picked, no connection rows; then add mode. */
public String _reset() throws Exception{
_isprinterselected = false;
// resetControls empties the screen, then _refreshprinters refills the picker and ends in add mode.
resetControls();
return _refreshprinters();
}
/** Opens the saved printer at this position of the list for editing. */
public String _selectprinter(int _index) throws Exception{
// A position outside the list does nothing.
if (_index<0 || _index>=printers.getSize()) { 
return "";};
return _initeditmode(_index);
}
/** The model picker lists the models of all drivers again, sorted by name. */
public String _refreshprinters() throws Exception{
List _models = null;
_isprinterselected = false;
// Before _initialize the picker is not initialized, so nothing happens.
if (Common.Not(_spprinter.IsInitialized())) { 
return "";};
_models = _printermain._getprinterlist();
_models.Sort(Common.True);
_spprinter.Clear();
// The picker is refilled before _initaddmode reads its first item.
_spprinter.AddAll(_models);
// add mode: the model picker instead of a printer's name, empty serial numbers, the first model's rows
printerSpinner.setVisible(Common.True);
editPrinterLabel.setVisible(Common.False);
titleLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblPrinters")));
_edtserialn.setText(BA.ObjectToCharSequence(""));
_edtfiscmemid.setText(BA.ObjectToCharSequence(""));
return _initaddmode();
}
/** A driver's settings requirements as a Map, whether it hands the wrapper or the map it wraps. */
public Map _asmap(Object _o) throws Exception{
// A Map wrapper is used as it is; any other object is taken as the raw map and wrapped.
if (_o instanceof Map) return (Map) _o;
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _o);
}
/** The picked model's connection rows (with the model's defaults), serial numbers and script sections. */
public String _showmodelrows() throws Exception{
printermain._printer _pr = _printerpicker._getprinter(_selectedprintername);
// A name that matches no model leaves the screen as it was.
if (_pr == null) return "";
_clearrows();
// The driver is told the selected id before it is asked for its mode and requirements.
Common.CallSubNew2(ba,_pr.ref,"setSelected_Printer",_pr.id);
_fiscalmemorymode = BA.ObjectToBoolean(Common.CallSubNew(ba,_pr.ref,"getFiscal_MemoryMode"));
_runmap(_asmap(Common.CallSubNew(ba,_pr.ref,"getDevice_SettingsRequirements")),_fiscalmemorymode);
return "";
}
/** Empties the settings scroll: no rows, no script lines, the sections built anew by runMap. */
public String _clearrows() throws Exception{
_controlhelper._clear();
settingsScroll.getPanel().RemoveAllViews();
templateSpinner.RemoveView();
_rowlist.Clear(); _detailedits.Clear(); _totalslist.Clear(); _footeritems.Clear();
// Each section panel that is initialized is emptied, taken out of the scroll and set to 0 high;
// runMap's section builders add them back in order.
for (PanelWrapper _p : new PanelWrapper[]{pnlheaders,_itemspanel,_detailspanel,_detailsitemspanel,_followingpanel,_totalsrow,footerPanel,_contentpanel}) {
if (_p.IsInitialized()) { _p.RemoveAllViews(); _p.RemoveView(); _p.setHeight(0); }
}
return "";
}
/**
 * Removes the saved printer at this position: its active entry (same id and name) and status row
 * go too, and the list is written to Printers.config.
 */
public String deletePrinter(int _index) throws Exception{
printermain._tactiveprinter _sp = null;
printermain._tactiveprinter _ap = null;
if (_index<0 || _index>=printers.getSize()) { 
return "";};
_sp = (printermain._tactiveprinter)(printers.Get(_index));
// The entry is read before removal so its id and name can be matched among the active printers.
printers.RemoveAt(_index);
for (int _i = 0;_i < _printermain._activeprinters.getSize();_i++) {
_ap = (printermain._tactiveprinter)(_printermain._activeprinters.Get(_i));
// Only the first active entry with the same id and name is removed.
if (_ap.id==_sp.id && _ap.name.equals(_sp.name)) { 
_printermain._removeprinter(_i);
break;
 };
 }
_isprinterselected = false;
// The list is written once, after both removals.
_printermain._saveprinters();
return "";
}
public String  _fakeholder_click() throws Exception{
return "";
}

/**
 * Row height of the serial, fiscal, groups and template rows in runMap; _build_layout sets it to
 * rowHeight.
 */
public int screenTop = 0;
/**
 * Width of the serial and fiscal labels in runMap; _build_layout sets it to fieldTop.
 */
public int screenLeft = 0;
/**
 * runMap reads the main, helpers, programdata and uisizes modules through these four fields.
 */
public main mainModule = null;
public helpers helpersModule = null;
public programdata programData = null;
public uisizes uiSizes = null;

	// Builds the rows of the printer settings screen from the given settings map
	public static class ResumableSub_runMap extends BA.ResumableSub {
		/**
		 * The map and fiscal flag are stored in fields because the run spans more than one resume
		 * call.
		 */
		public ResumableSub_runMap(valnovio.AxisCloud.printersettingsscreen parent,Map map,boolean isFiscal) {
			this.parent = parent;
			this._m = map;
			this._isfiscal = isFiscal;
		}
		BA.IterableList group11;
		int groupLen11;
		int index11;
		valnovio.AxisCloud.printersettingsscreen parent;
		Map _m;
		boolean _isfiscal;
		int _intserialheight = 0;
		int _last = 0;
		String _setting = "";
		anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
		int _width = 0;
		anywheresoftware.b4a.objects.PanelWrapper _templateholder = null;
		anywheresoftware.b4a.objects.LabelWrapper _lbscripttemplates = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each case does one step, sets the next state and breaks back into this loop; only the
        // Sleep returns from resume before the end, and the next resume continues at state 20.
        while (true) {
            switch (state) {
                case -1:
return;

// First step: templates are copied and their names reloaded, then the serial and fiscal rows, each
// with a label, an edit and a 1dip underline, go at the top of the scroll.
case 0:
this.state = 1;
parent.loadSettings();
_intserialheight = (int) ((parent.screenTop+parent.uiSizes.gapWidth)*2);
_last = (int) (0);
// The connection rows start below two rows of screenTop plus a gap each: 40px rows and a 4px gap
// give 88.
_last = (int) (2*(parent.screenTop+parent.uiSizes.gapWidth));
parent.scrollView.getPanel().AddView((android.view.View)(parent.firstLabel.getObject()),(int) (0),(int) (0),parent.screenLeft,parent.screenTop);
// The underline runs right of the label, 4dip above the row's bottom, over the root width less the
// label and three gaps.
parent.scrollView.getPanel().AddView((android.view.View)(parent.firstLine.getObject()),(int) (parent.firstLabel.getLeft()+parent.firstLabel.getWidth()+parent.uiSizes.gapWidth),(int) (parent.firstLabel.getTop()+parent.screenTop-parent.__c.DipToCurrent((int) (4))),(int) (parent.rootPanel.getWidth()-(parent.firstLabel.getWidth()+parent.firstLabel.getLeft())-parent.uiSizes.gapWidth*3),parent.__c.DipToCurrent((int) (1)));
parent.scrollView.getPanel().AddView((android.view.View)(parent.firstField.getObject()),(int) (parent.firstLabel.getLeft()+parent.firstLabel.getWidth()+parent.uiSizes.gapWidth),parent.firstLabel.getTop(),(int) (parent.rootPanel.getWidth()-(parent.firstLabel.getWidth()+parent.firstLabel.getLeft())-parent.uiSizes.gapWidth*3),parent.screenTop);
parent.scrollView.getPanel().AddView((android.view.View)(parent.secondLabel.getObject()),parent.firstLabel.getLeft(),(int) (parent.firstLabel.getTop()+parent.firstLabel.getHeight()+parent.uiSizes.gapWidth),parent.screenLeft,parent.screenTop);
parent.scrollView.getPanel().AddView((android.view.View)(parent.secondField.getObject()),(int) (parent.secondLabel.getLeft()+parent.secondLabel.getWidth()+parent.uiSizes.gapWidth),parent.secondLabel.getTop(),(int) (parent.rootPanel.getWidth()-(parent.firstLabel.getWidth()+parent.firstLabel.getLeft())-parent.uiSizes.gapWidth*3),parent.screenTop);
// The second underline is one gap narrower than the first.
parent.scrollView.getPanel().AddView((android.view.View)(parent.secondLine.getObject()),(int) (parent.secondLabel.getLeft()+parent.secondLabel.getWidth()+parent.uiSizes.gapWidth),(int) (parent.secondLabel.getTop()+parent.screenTop-parent.__c.DipToCurrent((int) (4))),(int) (parent.rootPanel.getWidth()-(parent.secondLabel.getWidth()+parent.secondLabel.getLeft())-parent.uiSizes.gapWidth*4),parent.__c.DipToCurrent((int) (1)));
 if (true) break;

case 1:
// iterate over the setting keys of the map
this.state = 4;
// The keys are the main._ps_* names and each key is used to look up its own value. An empty map adds no
// rows and leaves _last unchanged.
this.group11 = _m.Keys();
this.index11 = 0;
this.groupLen11 = group11.getSize();
this.state = 18;
if (true) break;

case 18:
this.state = 4;
// Past the last key the run moves on to state 4.
if (this.index11 < this.groupLen11) {
this.state = 3;
_setting = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 3:
this.state = 19;
// Each row returns the top for the next, so _last ends below the last connection row.
_last = parent.addSettingRow(parent.scrollView,_last,_setting,BA.ObjectToString(_m.Get(_setting)));
 if (true) break;
case 19:
this.state = 18;
this.index11++;
if (true) break;

case 4:
this.state = 5;
// Section and item heights are 25% and 7% of the root panel's height.
parent.sectionHeight = (int) (parent.rootPanel.getHeight()*0.25);
parent.itemHeight = (int) (parent.rootPanel.getHeight()*0.07);
 if (true) break;

case 5:
this.state = 8;
// The groups row is added only when programData.printerEnabled is set.
if (parent.programData.printerEnabled) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// One row high at _last, almost the root panel's width.
parent.scrollView.getPanel().AddView((android.view.View)(parent.groupsPanel.getObject()),(int) (0),_last,(int) (parent.rootPanel.getWidth()-parent.uiSizes.gapWidth),parent.screenTop);
parent.groupsPanel.setColor(parent.__c.Colors.Transparent);
_btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnadd.Initialize(ba,"addGroup");
_btnadd.setText(BA.ObjectToCharSequence("+"));
_width = (int) (parent.rootPanel.getHeight()*0.07);
_btnadd.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent.helpersModule._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnadd.getObject())),parent.__c.Colors.White,parent.programData._color_button_normal,parent.programData._color_button_normal,parent.programData._color_button_pressed,parent.programData._color_button_pressed,parent.programData._color_button_disabled,parent.programData._color_button_disabled,(int) (3));
// The "+" sits two button widths from the right edge and one gap down, and raises addGroup.
parent.groupsPanel.AddView((android.view.View)(_btnadd.getObject()),(int) (parent.groupsPanel.getWidth()-_width*2),(int) (parent.uiSizes.gapWidth),_width,_width);
// The groups panel has been placed, so its top and height give the next start.
_last = (int) (parent.groupsPanel.getTop()+parent.groupsPanel.getHeight()+parent.uiSizes.gapWidth);
parent.refreshLayout();
 if (true) break;

case 8:
this.state = 11;
// The template row depends on showTemplates, copied from _showtemplates in _class_globals.
if (parent.showTemplates) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_templateholder = new anywheresoftware.b4a.objects.PanelWrapper();
_templateholder.Initialize(ba,"");
_templateholder.setColor(parent.__c.Colors.Transparent);
parent.scrollView.getPanel().AddView((android.view.View)(_templateholder.getObject()),(int) (0),_last,(int) (parent.rootPanel.getWidth()-parent.uiSizes.gapWidth),parent.screenTop);
// _last moves below the template row right after it is placed.
_last = (int) (_templateholder.getTop()+_templateholder.getHeight()+parent.uiSizes.gapWidth);
_lbscripttemplates = new anywheresoftware.b4a.objects.LabelWrapper();
_lbscripttemplates.Initialize(ba,"");
_lbscripttemplates.setText(BA.ObjectToCharSequence(parent.mainModule.strings.translate("lblScripts")));
_lbscripttemplates.setTextColor(parent.__c.Colors.Black);
_lbscripttemplates.setGravity(parent.__c.Gravity.CENTER);
_templateholder.AddView((android.view.View)(_lbscripttemplates.getObject()),(int) (0),(int) (0),(int) (_templateholder.getWidth()*0.22),_templateholder.getHeight());
// Label over 22% of the row, spinner over 78% less two gaps.
_templateholder.AddView((android.view.View)(parent.templateSpinner.getObject()),_lbscripttemplates.getWidth(),(int) (0),(int) (_templateholder.getWidth()*0.78-(parent.uiSizes.gapWidth*2)),_templateholder.getHeight());
parent.buildTemplateSection(parent.templateSpinner);
parent.templateSpinner.Clear();
// Filled from templateList, the file names loadSettings reloaded at the start of this run.
parent.templateSpinner.AddAll(parent.templateList);
 if (true) break;

case 11:
this.state = 12;
// The header section is added in every mode.
_last = parent.addDataRows(parent.scrollView,_last);
 if (true) break;

case 12:
this.state = 15;
// Details and totals are added only outside fiscal memory mode.
if (parent.__c.Not(_isfiscal)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_last = parent.addFiscalRows(parent.scrollView,_last);
_last = parent.addExtraRows(parent.scrollView,_last);
 if (true) break;

case 15:
this.state = -1;
// Footers come last; finishRows stretches the scroll panel to their bottom.
_last = parent.finishRows(parent.scrollView,_last);
// Sleep(1) hands control back; state 20 is set before returning, so the next resume scrolls the
// view back to the top.
parent.__c.Sleep(ba,this,(int) (1));
this.state = 20;
return;
case 20:
this.state = -1;
// Scrolls to the top; the state is already -1, so the next loop pass returns.
parent.scrollView.setScrollPosition((int) (0));
 if (true) break;
            }
        }
    }
}
}
