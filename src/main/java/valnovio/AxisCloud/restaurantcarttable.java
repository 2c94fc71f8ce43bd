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
}
