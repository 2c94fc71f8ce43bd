package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import wrappers.MiScrollView;
import android.view.View;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * As a BA.SubDelegator, this class can be asked to run one of its subs by name rather than through
 * a direct Java call.
 */
public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one map; it is keyed by sub name and holds the reflected
     * Method for each.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Object _tag = null;

    //================================================
    //================== FIELDS ======================
    //================================================
    public String _strtext = "";
    /**
     * These view and list references start as null, so touching any of them before it is assigned
     * throws a NullPointerException.
     */
    public PanelWrapper _pnlbase = null;
    public PanelWrapper _pnlhead = null;
    public PanelWrapper _pnlrow = null;
    public PanelWrapper _pnlscrollview = null;
    public PanelWrapper _pnlbottom = null;
    public MiScrollView _scvbase = null;
    public List _list_rowtitle = null;
    public List _list_colwidth = null;
    public List _list_rowfooters = null;
    public List _list_rowformats = null;
    public List _list_currpanels = null;
    public List _list_lbltitle = null;
    public List _list_panels = null;
    public ImageViewWrapper _current_imgv = null;
    public int _idx = 0;
    public LabelWrapper _lbltitle = null;
    public int _int_previous_scrollview_position = 0;
    public int _int_rowcount = 0;
    public int _int_col_count = 0;
    public int _int_rowheight = 0;
    public int _int_tablewidth = 0;
    /**
     * Colours are kept as plain ints, the packed ARGB form Android uses, so 0 here means fully
     * transparent rather than black.
     */
    public int _color_base = 0;
    public int _color_head = 0;
    public int _color_head_text = 0;
    public int _color_row = 0;
    public int _color_rowtext = 0;
    public int _color_row1 = 0;
    public int _color_rowtext1 = 0;
    public int _color_rowordered = 0;
    public int _color_roworderedtext = 0;
    public int _int_rowpadding = 0;
    public int _int_headerheight = 0;
    public int _int_padding = 0;
    public ImageViewWrapper _imgvbackground = null;
    public dateutils _dateutil = null;
    public main _mainmodule = null;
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
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public PanelWrapper _cartpanel = null;
    public int _rowgap = 0;

	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.restaurantcarttable");
            // The method table is static and loaded only once, by the first instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", restaurantcarttable.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public String _addrow(String[] _data) throws Exception{
int _i = 0;
int _c = 0;
int _ct = 0;
PanelWrapper _p = null;
int _left = 0;
int _width = 0;
String _text = null;
LabelWrapper _l = null;
_i = 0;
_c = 0;
_ct = 0;
_p = new PanelWrapper();
// one value per column is required
if (_data.length!=_columnsizes.getSize()) { 
// A row with the wrong number of values is silently dropped and nothing is added.
return ("");};
// alternate the row colours
if (rows.getSize()%2==0) { 
_c = _color_row;
_ct = _color_rowtext;
 }else {
_c = _color_row1;
_ct = _color_rowtext1;
 };
_p.Initialize(ba,"");
_p.setTag(_rowtag);
_rowpanel.Initialize(ba,"");
_rowpanel.setTag(_rowtag);
_initrow();
scrollView.addView(_rowpanel.getObject(),_cartpanel.getWidth(),rowHeight,(int) (0),(int) (0),(int) (0),_rowgap);
{
final int step8 = 1;
final int limit8 = (int) (_columnsizes.getSize()-1);
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_left = (int)(BA.ObjectToNumber(_columnlefts.Get(_i)));
_width = (int)(BA.ObjectToNumber(_columnwidths.Get(_i)));
_text = _data[_i];
_l = new LabelWrapper();
_l.Initialize(ba,"ColLabel");
_l.setText(BA.ObjectToCharSequence(_text));
_l.setColor(_c);
_l.setTextColor(_ct);
_l.setTextSize(_textsize);
// Every label raises events as ColLabel, so the tag carries the column index.
_l.setTag(_i);
_l.setSingleLine(Common.True);
_l.setEllipsize("END");
_l.setGravity((int)(BA.ObjectToNumber(_columngravities.Get(_i))));
_l.setPadding(new int[]{Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (1))});
// Labels stop _rowgap short of the row panel's height, leaving a strip below each row; height 40
// with gap 2 gives 38-tall labels.
_rowpanel.AddView(_l.getObject(),_left,(int) (0),_width,(int) (_rowpanel.getHeight()-_rowgap));
 }
};
scrollView.scrollToBottom();
// This must stay after the colour choice, which counts existing rows.
rows.Add(_rowpanel.getObject());
return "";
}
	public PanelWrapper panel = null;
	public int rowGap = 0;


	public String  AddRow (String[] data) throws Exception{
		// A row is added only when it has one value per column; otherwise nothing is added and ""
		// is returned.
		if (data.length != columns.getSize()) {
		   return "";
		}
		PanelWrapper row  = new PanelWrapper();
		int labelcolor;
		int textcolor;
		// Alternate row colors between even and odd rows
		if (rows.getSize() % 2 == 0) {
			labelcolor = _color_row;
			textcolor = _color_rowtext;
					
		}else {
			labelcolor = _color_row1;
			textcolor = _color_rowtext1;
			
		}
		row.Initialize(ba, "");
		row.setTag(scrollView);
		refreshLayout();
		MiScrollView view = scrollView;
		View rowView = row.getObject();
		view.addView(rowView, _panel.getWidth(), rowHeight, 0, 0, 0, (int) (_rowgap * 0.5));
		int lastrow;
		lastrow = (columns.getSize() - 1);
		int __for_35;
		for (__for_35 = (0);__for_35<=lastrow;__for_35++) {
			int left;
			left = (int) BA.ObjectToNumber(lefts.Get((int) (__for_35)));
			int w;
			w = (int) BA.ObjectToNumber(widths.Get((int) (__for_35)));
			String text;
			text = data[(int) (__for_35)];
			LabelWrapper l;
			l = new LabelWrapper();
			l.Initialize(ba,"ColLabel");
			l.setText(BA.ObjectToCharSequence(text));
			l.setColor(labelcolor);
			l.setTextColor(textcolor);
			l.setTextSize(labelTextSize);
			l.setTag(__for_35);
			l.setSingleLine(true);
			l.setEllipsize("END");
			l.setGravity((int) BA.ObjectToNumber(gravities.Get((int) (__for_35))));
			l.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.DipToCurrent(1)});
			// Labels are rowGap shorter than the row, leaving a strip of the row's LightGray
			// background, e.g. height 40 and rowGap 6 give 34.
			row.AddView(l.getObject(), left, (int) (0), w, (int) ((row.getHeight() - _rowgap)));
			
			row.setColor(Common.Colors.LightGray);
			// The fifth column is shown larger and in black
	        if (__for_35 == 4)
	        {
	            // This must come after the general text size and color so it overrides them.
	            l.setTextSize(uisizes._spacingunit + 2);
	            l.setTextColor(Common.Colors.Black);
	        }
			
			
			
		}
		scrollView.scrollToBottom();
		rows.Add(row.getObject());
		// a new row is pending until rebuildRows moves it to the ordered rows
		rowViews.Add(row.getObject());
		refreshLayout();

		return "";
	}
	public PanelWrapper getPanel() throws Exception {
		return _panel;
	}
	
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public String  _buildheader() throws Exception{
anywheresoftware.b4a.objects.collections.List _wns = null;
int _totall = 0;
int _index = 0;
double _headerwidthpercent = 0;
double _w = 0;
anywheresoftware.b4a.objects.LabelWrapper _L = null;
_panel.setColor(_color_base);
_panel.setColor(programdata._color_uiholder_left);
_panel.AddView(_headerpanel.getObject(),(int) (0),(int) (0),_panel.getWidth(),headerHeight);
_logoimage.Initialize(ba,"");
_logoimage.setGravity(Gravity.FILL);
if (programdata._cartstyle==programdata._n18_yes) { 
_logoimage.SetBackgroundImageNew(imageresources._bmp_logocartsupto.getObject());
 }else if(programdata._isdemo) { 
_logoimage.SetBackgroundImageNew(imageresources._bmp_logocartdemo.getObject());
 }else {
_logoimage.SetBackgroundImageNew(imageresources._bmp_logocart.getObject());
 };
// the logo sits below the header, larger in the tablet layout
if (main._layoutmode==main._layoutmodetablet) { 
// Both sizes use the panel width, so the logo is always square.
_panel.AddView(_logoimage.getObject(),(int) (_panel.getWidth()*0.2),(int) (_headerpanel.getHeight()+_panel.getHeight()*0.2),(int) (_panel.getWidth()*0.6),(int) (_panel.getWidth()*0.6));
 }else {
_panel.AddView(_logoimage.getObject(),(int) (_panel.getWidth()*0.3),(int) (_headerpanel.getHeight()+_panel.getHeight()*0.1),(int) (_panel.getWidth()*0.4),(int) (_panel.getWidth()*0.4));
 };
_color_head = programdata._color_button_inverted;
_wns = new anywheresoftware.b4a.objects.collections.List();
_wns.Initialize();
_totall = 0;
{
final int step9 = 1;
// With no header texts the limit is -1, the loop never runs and no columns are laid out.
final int limit9 = (int) (_headertexts.getSize()-1);
_index = (int) (0) ;
for (;(step9 > 0 && _index <= limit9) || (step9 < 0 && _index >= limit9) ;_index = ((int)(0 + _index + step9)) ) {
String _s = BA.ObjectToString(_headertexts.Get(_index));
_headerwidthpercent = BA.ObjectToNumber(_headerwidths.Get(_index));
_w = _headerwidthpercent*_headerpanel.getWidth();
_w = _w-_rowgap;
_L = new anywheresoftware.b4a.objects.LabelWrapper();
_L.Initialize(ba,"head");
// All labels share the "head" event name, and the tag stores each one's column index.
_L.setTag((Object)(_index));
_L.setText(BA.ObjectToCharSequence(_s));
_L.setTextColor(_color_head_text);
_L.setColor(_color_head);
_L.setTextSize(_headertextsize);
_L.setGravity((int) (BA.ObjectToNumber(_headergravities.Get(_index))));
_L.setSingleLine(true);
_L.setEllipsize("END");
// the last column takes the remaining width
if (_index==_headertexts.getSize()-1) { 
// Offsets advance by width plus gap, so the last column ends flush with the panel: width 1000,
// shares 0.3/0.7, gap 4 give 296, then 1000-300=700.
_w = _headerpanel.getWidth()-_totall;
 };
_wns.Add((Object)(_w));
_columnoffsets.Add((Object)(_totall));
_headerpanel.AddView(_L.getObject(),_totall,(int) (0),(int) (_w),_headerpanel.getHeight());
// _totall is an int, so fractional widths are truncated here and later offsets can drift by a
// pixel.
_totall = (int) (_totall+_w+_rowgap);
 }
};
_listtop = _headerpanel.getTop()+_headerpanel.getHeight();
_listheight = _panel.getHeight()-_listtop;
_columnwidths.Clear();
// Widths are gathered locally and replace _columnwidths only after every column is built.
_columnwidths.AddAll(_wns);
_panel.AddView(_scrollholder.getScrollView(),(int) (0),_headerpanel.getTop()+_headerpanel.getHeight(),_panel.getWidth(),_listheight);
_panel.AddView(_listpanel.getObject(),(int) (0),_listtop,_panel.getWidth(),_listheight);
_listpanel.setColor(Colors.Transparent);
_arrowpanel.setColor(programdata._color_button_normal);
_arrowimage.Initialize(ba,"");
_arrowimage.setBitmap(imageresources._bmp_downsidearrow.getObject());
_arrowimage.setGravity(Gravity.FILL);
_arrowpanel.AddView(_arrowimage.getObject(),(int) (_panel.getWidth()*0.5-_arrowsize*0.5),(int) (0),_arrowsize,_arrowsize);
_setupscroll();
// Added last and full-size, this label sits above every view placed before it.
_panel.AddView(_notablelabel.getObject(),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
_notablelabel.setText(BA.ObjectToCharSequence(main._labels.GetString("strNoTable")));
_notablelabel.setTextSize(main._basetextsize+4);
_notablelabel.setColor(-723724);
_notablelabel.setGravity(Gravity.CENTER);
return "";
}
    
    /**
     * Zero by default, so until it is set, an empty cart puts the panel exactly at _basetop.
     */

	/**
	 * Resizes panel in place and always returns an empty string.
	 */
	public String layoutCart() throws Exception{

		 // Calculate the height and top of the panel based on the visible rows.
        // _visiblerows represents the number of visible rows.
        // _rowgap is the gap between consecutive rows.
        // _rowheight is the height of each row.

        // If no rows are visible, the panel takes the total height
        // and sits one row gap below the base top.
        if (_visiblerows <= 0) {
            _panel.setHeight(_totalheight); // Set panel height to default total height.
            // For example, _basetop 100 and _rowgap 8 give a top of 108.
            _panel.setTop(_basetop + _rowgap); // Adjust the top position of the panel.
        } else {
            // Calculate the panel's height based on the number of visible rows and row gap.
            _panel.setHeight((_totalheight - (_visiblerows * (rowHeight - _rowgap))) * 2);
            // Adjust the top position of the panel based on the number of visible rows and row height.
            _panel.setTop(_basetop + _rowgap + _visiblerows * rowHeight);
        }
        return "";
        
	}
	
    public Object holder = null;

// Declared at merge time: _class_globals initialises these, but no piece declared them.
public String caption = "";
public PanelWrapper bodyPanel = null;
public PanelWrapper footerPanel = null;
public PanelWrapper sidePanel = null;
public PanelWrapper menuPanel = null;
public MiScrollView scrollView = null;
public List items = null;
public List rows = null;
public List cells = null;
public List headers = null;
public List totals = null;
public List columns = null;
public List orders = null;
public ImageViewWrapper icon = null;
public int iconSize = 0;
public LabelWrapper label = null;
public int flag = 0;
public int padding = 0;
public int margin = 0;
public int offset = 0;
public int count = 0;
public int rowHeight = 0;
public int headerHeight = 0;
public ImageViewWrapper imageView = null;
    // Sets up the cart table's panels, scroll view, lists, colours and sizes.
    public String _class_globals() throws Exception{
holder = new Object();
caption = "";
_panel = new PanelWrapper();
bodyPanel = new PanelWrapper();
footerPanel = new PanelWrapper();
sidePanel = new PanelWrapper();
menuPanel = new PanelWrapper();
scrollView = new MiScrollView();
items = new List();
rows = new List();
cells = new List();
headers = new List();
totals = new List();
columns = new List();
orders = new List();
icon = new ImageViewWrapper();
iconSize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
label = new LabelWrapper();
flag = 0;
// Padding and margin are not scaled, so they stay 20 and 16 pixels at every density.
padding = (int) (20);
margin = (int) (16);
offset = 0;
count = 0;
// These colours are copied from programdata when this runs, so later changes there do not reach
// this table until _class_globals runs again.
_color_base=programdata._color_uiholder_left;
_color_head=programdata._color_button_pressedheadersecundo;
_color_head_text=anywheresoftware.b4a.keywords.Common.Colors.White;
_color_row=anywheresoftware.b4a.keywords.Common.Colors.White;
_color_rowtext=anywheresoftware.b4a.keywords.Common.Colors.Black;
_color_row1=programdata._color_uiholder_left;
_color_rowtext1=anywheresoftware.b4a.keywords.Common.Colors.Black;
_color_rowordered=anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_color_roworderedtext=anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// Row and header heights pass through DipToCurrent and grow with screen density; at scale 2, 50
// and 30 dip become 100 and 60 pixels.
rowHeight=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
headerHeight=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// The one-pixel row gap is not scaled either.
_rowgap=(int) (1);
imageView = new ImageViewWrapper();
_tag = new Object();
_strtext = "";
_pnlbase = new PanelWrapper();
_pnlhead = new PanelWrapper();
_pnlrow = new PanelWrapper();
_pnlscrollview = new PanelWrapper();
_pnlbottom = new PanelWrapper();
_scvbase = new MiScrollView();
_list_rowtitle = new List();
_list_colwidth = new List();
_list_rowfooters = new List();
_list_rowformats = new List();
_list_currpanels = new List();
_list_lbltitle = new List();
_list_panels = new List();
_current_imgv = new ImageViewWrapper();
_idx = 0;
_lbltitle = new LabelWrapper();
_int_previous_scrollview_position = 0;
_int_rowcount = 0;
_int_col_count = 0;
_int_rowheight = 0;
_int_tablewidth = 0;
_int_rowpadding = 0;
_int_headerheight = 0;
_int_padding = 0;
_imgvbackground = new ImageViewWrapper();
_cartpanel = new PanelWrapper();
panel = new PanelWrapper();
rowGap = 0;
callbackModule = new Object();
tableView = new PanelWrapper();
_callbackmodule = new Object();
// The table's own views and lists; the pieces name most of them several ways, and every other
// spelling below is the same object.
_headerpanel = new PanelWrapper();
_logoimage = new ImageViewWrapper();
_listpanel = new PanelWrapper();
_arrowpanel = new PanelWrapper();
_arrowimage = new ImageViewWrapper();
_notablelabel = new LabelWrapper();
_itempanel = new PanelWrapper();
_rowpanel = new _rowholder();
_headertexts = new List();
_headerwidths = new List();
_headergravities = new List();
_columnoffsets = new List();
_columnwidths = new List();
_rowlist = new List();
_rowpanels = new List();
firstList = new List();
secondList = new List();
rowHeightList = new List();
rowList = new _idlist();
cellList = new List();
rowItems = new List();
cellsPanel = new List();
rowValues = new List();
cellValues = new List();
eventSuffix = "";
// Sizes: the header row text, the row text (both spellings) and the "more rows" arrow.
_headertextsize = uisizes._textsize_base;
_textsize = uisizes._textsize_base;
labelTextSize = _textsize;
_arrowsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24));
_rowindex = 0;
_rowtotal = 0;
_panelheight = 0;
_listtop = 0;
_listheight = 0;
_visiblerows = 0;
_totalheight = 0;
_basetop = 0;
rowIndex = 0;
selectedIndex = -1;
startIndex = 0;
// the root panel
panel = _panel;
tableView = _panel;
_cartpanel = _panel;
_pnlbase = _panel;
// the header row
_pnlhead = _headerpanel;
tableRows = _headerpanel;
_imgvbackground = _logoimage;
// the rows list (a MiScrollView) and the area it fills
_scrollholder = scrollView;
listView = scrollView;
_scvbase = scrollView;
_rowtag = scrollView;
_containerpanel = _listpanel;
_pnlscrollview = _listpanel;
// the arrow below the list shows collapsed rows again ("show" click)
showPanel = _arrowpanel;
// the panel that stands for collapsed rows
internalPanel = _itempanel;
tablePanel = _itempanel;
// the "no table" cover
noTablePanel = _notablelabel;
_emptyview = _notablelabel;
// columns: header texts, width shares, gravities, then pixel offsets and widths
columns = _headertexts;
headers = _headertexts;
_list_rowtitle = _headertexts;
_columnsizes = _headerwidths;
_list_colwidth = _headerwidths;
_columngravities = _headergravities;
gravities = _headergravities;
_list_rowformats = _headergravities;
_columnlefts = _columnoffsets;
lefts = _columnoffsets;
widths = _columnwidths;
// every row in screen order (ordered rows first, then pending ones)
_cartitems = rows;
rowPanels = rows;
panels = rows;
_list_panels = rows;
// pending rows (not yet sent to the kitchen)
rowViews = _rowlist;
_list_currpanels = _rowlist;
// rows already ordered
rowPanel = _rowpanels;
return "";
}
// Cart table: clearing, re-adding and collapsing the row panels.


    public String  _clearcart() throws Exception{
new PanelWrapper();
 BA.IterableList group20 = _cartitems;
int groupLen20 = group20.getSize();
for (int index20 = 0;index20 < groupLen20 ;index20++){
PanelWrapper newpnlfullcart = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group20.Get(index20)));
newpnlfullcart.RemoveAllViews();
newpnlfullcart.RemoveView();
 }
;
// The list is emptied only after the loop, so the loop walks every panel.
_cartitems.Clear();
// the pending rows went with all the rows
_rowlist.Clear();
// _clearrows also adds a fresh row, so a cleared cart still shows one empty row.
_clearrows();
// When the item count is zero or less, _rowindex keeps its previous value, and _lastrow still
// copies it.
if (programdata._itemcount>0) { 
_rowindex = programdata._itemcount;
 };
programdata._lastrow = _rowindex;
return "";
    }
    
    public String  _clearrows() throws Exception{
new anywheresoftware.b4a.objects.PanelWrapper();
final BA.IterableList group2 = _rowpanels;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
anywheresoftware.b4a.objects.PanelWrapper currentPanel = (anywheresoftware.b4a.objects.PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(group2.Get(index2)));
currentPanel.RemoveAllViews();
currentPanel.RemoveView();
 }
;
_rowpanels.Clear();
// Totals are recomputed both before and after the fresh row is added.
_updatetotals();
_addrow();
_updatetotals();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
    }
    
    public String  _addrow() throws Exception{
_rowpanel.removeAllViews();
_preparerow();
programdata._lastrow = _rowindex;
_rowpanel.addView(_itempanel.getObject(),_cartpanel.getWidth(),(int) (0),(int) (0),(int) (0),(int) (0),_rowgap);
return "";
    }
    
    public String  _collabel_click() throws Exception{
_label_click((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))),"_CellClick");
return "";
    }
    
    public String  _collabel_longclick() throws Exception{
// Long clicks do nothing unless the table has at least one row.
if (programdata._tablerowcount>0) { 
_label_click((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))),"_CellLongClick");
// Restaurant and cafe modes act the same here; any other mode skips the animation.
switch (BA.switchObjectToInt(main._modecode,main._intmode_res,main._intmode_cafe)) {
case 0: {
if (programdata._itemcomvisible==0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ItemCom_Animated",settings._animationduration);};
 break; }
case 1: {
if (programdata._itemcomvisible==0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ItemCom_Animated",settings._animationduration);};
 break; }
}
;
 };
return "";
    }
    
    public String  _collapserows() throws Exception{
// With no rows, _itempanel keeps its current height.
if (_rowpanels.getSize()==0) { 
if (true) return "";};
_itempanel.setHeight(_panelheight);
new anywheresoftware.b4a.objects.PanelWrapper();
final BA.IterableList group3 = _rowpanels;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
// Row panels stay attached and listed; only their height drops to 0.
for (; index3 < groupLen3;index3++){
anywheresoftware.b4a.objects.PanelWrapper _currentpanel = (anywheresoftware.b4a.objects.PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(group3.Get(index3)));
_currentpanel.setHeight((int) (0));
 }
;
return "";
    }
    
    public String  _in_table() throws Exception{
_emptyview.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
    }
	
	public Object callbackModule = null;
	public PanelWrapper tableView = null;

	public String _initialize(BA ba, Object m, String eventName) throws Exception {
        // innerInitialize runs first because it sets this.ba, which the Initialize calls below
        // pass on.
        innerInitialize(ba);
        _callbackmodule = m;
        eventSuffix = eventName;

        tableView.Initialize(this.ba, "");

        tableRows.Initialize(this.ba, "");
        rowList.Initialize(this.ba);
        cellList.Initialize();
        rowItems.Initialize();

        cellsPanel.Initialize();
        rowPanel.Initialize();
        rowViews.Initialize();
        rowValues.Initialize();
        cellValues.Initialize();

        showPanel.Initialize(this.ba, "show");
        internalPanel.Initialize(this.ba, "InternalPanel");
        noTablePanel.Initialize(this.ba, "");
        // the same object as _callbackmodule, under the other spelling
        callbackModule = m;
        scrollView.Initialize(this.ba);
        _listpanel.Initialize(this.ba, "");
        _rowpanel.Initialize(this.ba, "");
        _setupcolumns();
        return "";
    }

    public String _label_click(LabelWrapper t, String upDown) throws Exception {
        int cellID = (int)BA.ObjectToNumber(t.getTag());
        programdata.selectedCellIndex = cellID;
        PanelWrapper container = new PanelWrapper();
        container.setObject((ViewGroup)t.getParent());

        // Pending rows are kept in rowViews and ordered rows in rowPanel; each lookup gives -1
        // when the parent panel is not in that list.
        int oldIndex = rowViews.IndexOf(container.getObject());
        programdata.selectedRowIndex = rowPanel.IndexOf(container.getObject());
        // the row is still pending: let the callback module handle the clicked cell
        if (oldIndex >= 0)  {
            // Delayed, so the handler runs after this click finishes; with suffix "cart" and
            // upDown "Down" the sub called is "cartDown".
            Common.CallSubDelayed3(ba, _callbackmodule, eventSuffix + upDown, cellID, oldIndex);
        }

        // highlight the selected ordered row
        if (cellID == 4 && programdata.selectedRowIndex >=0)
            if (countries.currentCountry == countries.countryArabia || countries.currentCountry == countries.countryCuba) {
                if (programdata.currentMode == programdata.orderMode)
                    highlightRow(programdata.selectedRowIndex);
            }

        // Row totals are recalculated on every click, whether the row is pending or ordered.
        Common.CallSubNew(ba, _callbackmodule, "CalculateRows");
        return "";
    }

    public String _no_table() throws Exception {
        noTablePanel.setVisible(true);
        return "";
    }

    public String rebuildRows() throws Exception    {
        // recolor every pending row as ordered and move it to the ordered rows
        ConcreteViewWrapper rowView;
        LabelWrapper lbl;
        PanelWrapper tempPanel = new PanelWrapper();
        // rowViews is cleared only after this loop, so the indices stay valid while rows are
        // moved.
        for(int rowIndex=0; rowIndex < rowViews.getSize(); rowIndex++) {
            tempPanel.setObject((ViewGroup) rowViews.Get(rowIndex));
            BA.IterableList cellViews = tempPanel.GetAllViewsRecursive();
            for(int cellIndex = 0;  cellIndex < cellViews.getSize(); cellIndex++) {
                rowView = new ConcreteViewWrapper();
                rowView.setObject((View) cellViews.Get(cellIndex));
                // Only text cells get the ordered colors; other views keep theirs.
                if (rowView.getObjectOrNull() instanceof  TextView) {
                    lbl = new LabelWrapper();
                    lbl.setObject((TextView)rowView.getObject());
                    lbl.setColor(_color_rowordered);
                    lbl.setTextColor(_color_roworderedtext);
                }
            }
            rowPanel.Add(tempPanel.getObject());
        }
        rowViews.Clear();
        resetRows();
        programdata.currentRowIndex = rowList;
        // The layout is redrawn only once the panel has a height.
        if (showPanel.getHeight() > 0)
        refreshLayout();
        return "";
    }

public Object _callbackmodule = null;

// Moves every pending row to the ordered rows, painting its labels in the ordered colours.
public String _colorordered() throws Exception{
BA.IterableList group10;
int index10;
int limit10;
PanelWrapper _p = null;
BA.IterableList _list1 = null;
ConcreteViewWrapper _v = null;
LabelWrapper _l = null;
int step10;
BA.IterableList group11;
int limit11;
int index11;
int step11;
_p = new PanelWrapper();
group10 = _rowlist;
index10 = 0;
limit10 = group10.getSize();
step10 = 1;
 for (; (step10 > 0 && index10 < limit10) || (step10 < 0 && index10 > limit10) ;index10 = index10 + step10) {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group10.Get(index10)));
// Each moved row raises _rowbase by one, so _rowbase plus the pending count stays the same and the
// removal methods can rebuild the counter from it.
programdata._rowbase = programdata._rowbase+1;
programdata._currentrow = programdata._currentrow-1;
_v = new ConcreteViewWrapper();
_list1 = _p.GetAllViewsRecursive();
group11 = _list1;
index11 = 0;
limit11 = group11.getSize();
step11 = 1;
 for (; (step11 > 0 && index11 < limit11) || (step11 < 0 && index11 > limit11) ;index11 = index11 + step11) {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group11.Get(index11)));
if ((_v.getObjectOrNull() instanceof TextView)) { 
_l = new LabelWrapper();
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject()));
_l.setColor(_color_rowordered);
_l.setTextColor(_color_roworderedtext);
 };
 }
;
_rowpanels.Add(_p.getObject());
 }
;
// Cleared only after the loop, because the loop is still reading _rowlist.
_rowlist.Clear();
// Relayout runs only once the container has a height.
if (_containerpanel.getHeight()>0) { 
_relayout();
 };
return "";
}

// Alternates the background colour of the pending rows.
public String _colorrows() throws Exception{
BA.IterableList group9;
int index9;
int limit9;
PanelWrapper _p = null;
int _row = 0;
int _color = 0;
BA.IterableList _ll = null;
int step9;
BA.IterableList group10;
int limit10;
int index10;
int step10;
_p = new PanelWrapper();
group9 = _rowlist;
index9 = 0;
limit9 = group9.getSize();
step9 = 1;
 for (; (step9 > 0 && index9 < limit9) || (step9 < 0 && index9 > limit9) ;index9 = index9 + step9) {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group9.Get(index9)));
// Row 0 gets _color_row, row 1 gets _color_row1, row 2 gets _color_row again.
_color = _row%2==0 ? _color_row : _color_row1;
_row = _row+1;
new LabelWrapper();
_ll = _p.GetAllViewsRecursive();
group10 = _ll;
index10 = 0;
limit10 = group10.getSize();
step10 = 1;
 for (; (step10 > 0 && index10 < limit10) || (step10 < 0 && index10 > limit10) ;index10 = index10 + step10) {
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(group10.Get(index10)))).setColor(_color);
 }
;
 }
;
return "";
}

/**
 * Pre-increments the total and mirrors it in programdata, so a total of 4 returns 5.
 */
public int _nextrowindex() throws Exception{
programdata._currentrow = ++_rowtotal;
return _rowtotal;
}

public String _removerow(int _i) throws Exception{
PanelWrapper _p = null;
programdata._removedrow = _i;
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_rowpanels.Get(_i)));
_p.RemoveAllViews();
_p.RemoveView();
// Later ordered rows shift down one index.
_rowpanels.RemoveAt(_i);
_forgetrow(_p.getObject());
_colorrows();
// The row counter continues after the rows already moved to the ordered list.
programdata._currentrow = _rowtotal = _rowlist.getSize() + programdata._rowbase;
// With 3 pending rows and _rowbase 5, the total becomes 8 and the next index is 9.
_nextrowindex();
Common.CallSubNew(ba,_callbackmodule,"CalculateRows");
Common.CallSubNew(ba,_callbackmodule,"RemoveOrderedItems");
return "";
}

public String _removeorderedrow(int _i) throws Exception{
PanelWrapper _p = null;
// An index past the last pending row is ignored.
if (_i>_rowlist.getSize()-1) { 
return "";};
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_rowlist.Get(_i)));
_p.RemoveAllViews();
_p.RemoveView();
_rowlist.RemoveAt(_i);
_forgetrow(_p.getObject());
// Removing a row shifts the rows after it, so the alternating colours are repainted.
_colorrows();
programdata._currentrow = _rowtotal = _rowlist.getSize() + programdata._rowbase;
_nextrowindex();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
    public String scrollToRow(int _index) throws Exception{
        // Offset is index times rowHeight, so row 3 with a rowHeight of 40 scrolls to 120. This
        // holds only while every row has the same rowHeight.
        listView.smoothScrollToPosition(0,_index*rowHeight);
        return "";
    }
    public String addRowsFirst(List _row_ids,List _row_texts) throws Exception{
        rowList.AddAll(_row_ids);
        firstList.AddAll(_row_texts);
        return "";
    }
    public String addRowsSecond(List _row_ids,List _row_texts) throws Exception{
        rowHeightList.AddAll(_row_ids);
        secondList.AddAll(_row_texts);
        return "";
    }
    public String setRowIndex(int _index) throws Exception{
        rowIndex=_index;
        return "";
    }
    public String setSelectedIndex(int _index) throws Exception{
        selectedIndex=_index;
        return "";
    }
    // Sets the text of the label in the given row whose tag equals id.
    public String setCellText(int _id,int _row_index,String _value) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
// A row index past the last row panel returns without changing anything.
if (_row_index>rowPanels.getSize()-1) {
return "";}
new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(rowPanels.Get(_row_index)));
new LabelWrapper();
{
final BA.IterableList views = _pnl.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int k = 0;k < viewCount;k++) {
// Every view under the row panel is cast to TextView, so the row must hold only labels.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(views.Get(k)));
// Tag and id are compared as strings, and only the first matching label is set.
if (BA.ObjectToString(_lbl.getTag()).equals(BA.NumberToString(_id))) {
_lbl.setText(BA.ObjectToCharSequence(_value));
return "";
 };
 }
};
return "";
}
public String  _show_click() throws Exception{
applyRowHeights();
return "";
}
public String  applyRowHeights() throws Exception{
PanelWrapper _pnl = null;
tablePanel.setHeight((int) (0));
_pnl = new PanelWrapper();
{
final BA.IterableList group2 = panels;
final int groupLen2 = group2.getSize();
for (int index2 = 0;index2 < groupLen2 ;index2++){
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group2.Get(index2)));
// Every panel gets the same rowHeight, which the scroll offset relies on.
_pnl.setHeight(rowHeight);
 }
};
return "";
}
public String  resetStartIndex() throws Exception{
startIndex = (int) (0);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "IN_TABLE")) {
return _in_table();
}
if (BA.fastSubCompare(sub, "NO_TABLE")) {
return _no_table();
}
// Unknown sub names return SubNotFound rather than throwing.
return BA.SubDelegator.SubNotFound;
}
public String  _head_click() throws Exception{
return "";
}

// ================================================================
// Members the pieces use but none declared (filled in). Several spellings
// name one object: _class_globals points them at the same instance.
// ================================================================
/** The header row (also _pnlhead, tableRows). */
public PanelWrapper _headerpanel = null;
public PanelWrapper tableRows = null;
/** The cart logo shown under the header while no table is open (also _imgvbackground). */
public ImageViewWrapper _logoimage = null;
/** Column captions, width shares (fractions of the header width) and gravities. */
public List _headertexts = null;
public List _headerwidths = null;
public List _headergravities = null;
public float _headertextsize = 0f;
/** Pixel offsets and widths of the columns, computed by _buildheader. */
public List _columnoffsets = null;
public List _columnwidths = null;
public List _columnsizes = null;
public List _columnlefts = null;
public List _columngravities = null;
public List lefts = null;
public List widths = null;
public List gravities = null;
/** Text size of the row cells (both spellings hold the same value). */
public float _textsize = 0f;
public float labelTextSize = 0f;
/** Top and height of the rows list below the header. */
public int _listtop = 0;
public int _listheight = 0;
/** The rows list (the same MiScrollView as scrollView). */
public MiScrollView _scrollholder = null;
public MiScrollView listView = null;
/** The area the rows list fills (also _containerpanel). */
public PanelWrapper _listpanel = null;
public PanelWrapper _containerpanel = null;
/** The arrow under the list: shown while rows are collapsed, a tap shows them again (showPanel, event "show"). */
public PanelWrapper _arrowpanel = null;
public PanelWrapper showPanel = null;
public ImageViewWrapper _arrowimage = null;
public int _arrowsize = 0;
/** The "no table" cover over the whole cart (also _emptyview, noTablePanel). */
public LabelWrapper _notablelabel = null;
public LabelWrapper _emptyview = null;
public LabelWrapper noTablePanel = null;
/** The panel that stands for collapsed rows (also internalPanel, tablePanel). */
public PanelWrapper _itempanel = null;
public PanelWrapper internalPanel = null;
public PanelWrapper tablePanel = null;
public int _panelheight = 0;
/** The row being built by _addrow. */
public _rowholder _rowpanel = null;
public Object _rowtag = null;
public int _rowindex = 0;
public int _rowtotal = 0;
/** Every row in screen order (the same List as rows, rowPanels, panels, _cartitems). */
public List _cartitems = null;
public List rowPanels = null;
public List panels = null;
/** Pending rows (the same List as rowViews) and ordered rows (the same List as rowPanel). */
public List _rowlist = null;
public List rowViews = null;
public List _rowpanels = null;
public List rowPanel = null;
/** Rows that fit the list, and the list's height and top, for layoutCart. */
public int _visiblerows = 0;
public int _totalheight = 0;
public int _basetop = 0;
/** The callback's event prefix ("RestTable" gives RestTable_CellClick / RestTable_CellLongClick). */
public String eventSuffix = "";
public _idlist rowList = null;
public List firstList = null;
public List secondList = null;
public List rowHeightList = null;
public List cellList = null;
public List rowItems = null;
public List cellsPanel = null;
public List rowValues = null;
public List cellValues = null;
public int rowIndex = 0;
public int selectedIndex = -1;
public int startIndex = 0;

/** A List that the pieces initialise the way views are initialised (with the BA). */
public static class _idlist extends List {
public void Initialize(BA _ba) {
Initialize();
}
}

/**
 * A row panel that also takes the list-style calls of the row code: removeAllViews empties it and
 * addView places each view below the ones it already holds (width, height, then the margins).
 */
public static class _rowholder extends PanelWrapper {
public void removeAllViews() {
RemoveAllViews();
}
public void addView(View _view, int _width, int _height, int _mleft, int _mtop, int _mright, int _mbottom) {
int _top = 0;
for (int _i = 0; _i < getNumberOfViews(); _i++) {
ConcreteViewWrapper _v = GetView(_i);
_top = Math.max(_top, _v.getTop() + _v.getHeight() + _mbottom);
}
AddView(_view, _mleft, _top + _mtop, _width, _height);
}
}

/** Lists and columns of the table: name, quantity, unit price, line total and the remove mark. */
public String _setupcolumns() throws Exception{
rows.Initialize();
items.Initialize();
cells.Initialize();
totals.Initialize();
orders.Initialize();
_headertexts.Initialize();
_headerwidths.Initialize();
_headergravities.Initialize();
_columnoffsets.Initialize();
_columnwidths.Initialize();
_rowlist.Initialize();
_rowpanels.Initialize();
firstList.Initialize();
secondList.Initialize();
rowHeightList.Initialize();
_list_lbltitle.Initialize();
_list_rowfooters.Initialize();
_headertexts.Add((Object)(main._translations.Translate("lblName")));
_headertexts.Add((Object)(main._translations.Translate("lblQtty")));
_headertexts.Add((Object)(main._translations.Translate("lblSinglePrice")));
_headertexts.Add((Object)(main._translations.Translate("lblAmount")));
_headertexts.Add((Object)(""));
_headerwidths.Add((Object)(0.40));
_headerwidths.Add((Object)(0.12));
_headerwidths.Add((Object)(0.17));
_headerwidths.Add((Object)(0.19));
_headerwidths.Add((Object)(0.12));
_headergravities.Add((Object)(Gravity.LEFT+Gravity.CENTER_VERTICAL));
_headergravities.Add((Object)(Gravity.CENTER));
_headergravities.Add((Object)(Gravity.RIGHT+Gravity.CENTER_VERTICAL));
_headergravities.Add((Object)(Gravity.RIGHT+Gravity.CENTER_VERTICAL));
_headergravities.Add((Object)(Gravity.CENTER));
_int_col_count = _headertexts.getSize();
_int_rowheight = rowHeight;
_int_headerheight = headerHeight;
return "";
}

/** Starts the row _addrow builds: row background, and it counts as a pending row. */
public String _initrow() throws Exception{
_rowpanel.setColor(Colors.LightGray);
_rowindex = rows.getSize();
_rowlist.Add(_rowpanel.getObject());
return "";
}

/** Readies the collapsed-rows panel to be put below the rows (detached, no height yet). */
public String _preparerow() throws Exception{
if (Common.Not(_itempanel.IsInitialized())) {
_itempanel.Initialize(ba,"InternalPanel");
}
_itempanel.RemoveView();
_itempanel.setColor(_color_base);
_panelheight = rowHeight;
_rowindex = rows.getSize();
return "";
}

/** Row counts of the table into programdata: all rows, pending rows, the ordered base and the running total. */
public String _updatetotals() throws Exception{
programdata._tablerowcount = rows.getSize();
programdata._itemcount = _rowlist.getSize();
programdata._rowbase = _rowpanels.getSize();
_rowtotal = _rowlist.getSize()+programdata._rowbase;
programdata._currentrow = _rowtotal;
_rowindex = rows.getSize();
return "";
}

/** Puts the arrow under the rows list (hidden until rows are collapsed) and notes how many rows fit. */
public String _setupscroll() throws Exception{
scrollView.setColor(Colors.Transparent);
_arrowpanel.RemoveView();
_panel.AddView((View)(_arrowpanel.getObject()),(int) (0),_listtop+_listheight-_arrowsize,_panel.getWidth(),_arrowsize);
_arrowpanel.setVisible(Common.False);
_basetop = _listtop;
_totalheight = _listheight;
_visiblerows = rowHeight>0 ? (int) (_listheight/rowHeight) : 0;
return "";
}

/** Recounts the rows and shows the arrow while rows are collapsed. */
public String _relayout() throws Exception{
_updatetotals();
if (_arrowpanel.IsInitialized()) {
_arrowpanel.setVisible(_itempanel.IsInitialized() && _itempanel.getHeight()>0);
}
return "";
}

public String refreshLayout() throws Exception{
return _relayout();
}

/** After pending rows became ordered: the counters start after the ordered rows, nothing is selected. */
public String resetRows() throws Exception{
programdata._rowbase = _rowpanels.getSize();
_rowtotal = _rowlist.getSize()+programdata._rowbase;
programdata._currentrow = _rowtotal;
programdata.selectedRowIndex = -1;
rowIndex = 0;
selectedIndex = -1;
startIndex = 0;
return "";
}

/** Marks ordered row _index in the header colours; the other ordered rows get the ordered colours. */
public String highlightRow(int _index) throws Exception{
PanelWrapper _p = new PanelWrapper();
for (int _r = 0; _r < _rowpanels.getSize(); _r++) {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_rowpanels.Get(_r)));
BA.IterableList _views = _p.GetAllViewsRecursive();
for (int _k = 0; _k < _views.getSize(); _k++) {
if (_views.Get(_k) instanceof TextView) {
LabelWrapper _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_views.Get(_k)));
_l.setColor(_r==_index ? _color_head : _color_rowordered);
_l.setTextColor(_r==_index ? _color_head_text : _color_roworderedtext);
}
}
}
selectedIndex = _index;
return "";
}

/** Takes a row view out of the list of all rows. */
public String _forgetrow(Object _row) throws Exception{
int _i = rows.IndexOf(_row);
if (_i>=0) {
rows.RemoveAt(_i);
}
_updatetotals();
return "";
}
}
