package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

/**
 * Cart screen state. Cart lines live in _cartitems, keyed by item code, and are mirrored row for
 * row in _carttable.
 */
public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The name-to-method map is shared by all instances and filled by the first one to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public b4xorderedmap _cartitems = null;
    public PanelWrapper _cartpanel = null;
    public table _carttable = null;
    public LabelWrapper _finalpricelabel = null;
    public String _selecteditemcode = "";
    public String _selecteditemname = "";
    public String[] _table_coll = null;
    public double[] _table_coll_sizes = null;
    public String _table_del_text = "";
    public double _label_final_price_height = 0.0;
    public List _rowlist = null;
    public int _weight_barcode_zero_qtty = 0;
    public int _weight_barcode_true = 0;
    public int _weight_barcode_false = 0;
    public int _selectedrow = 0;
    public int _previousrow = 0;
    public int _scrollrow = 0;
    public posscreen _posscreen = null;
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

    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.shoppingcart");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Shell mode calls _class_globals by reflection; otherwise it is raised as the
        // class_globals event. Either way the globals are set before use.
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", shoppingcart.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Adds one cart line built from the item and code, shows it in the table, then recalculates
     * rows and totals. Always returns an empty string.
     */
    public String _addItemToCart(datatypes._item _itemstruct,datatypes._itemcode _codestruct,double _cartitemqtty,String _itemcode) throws Exception{
int _priceindex = 0;
datatypes._cartitem _itemcartstruct = null;
double _itemprice = 0;
double _calcnetprice = 0;
double _calcgrossprice = 0;
_priceindex = programdata._priceindex;
// The price used depends on the global price index; an index outside the item's Price array
// throws.
_itemprice = _itemstruct.Price[_priceindex];
_itemcartstruct = new datatypes._cartitem();
_itemcartstruct.Initialize();
_itemcartstruct.ID = _itemstruct.ID;
_itemcartstruct.itemName = _itemstruct.itemName;
_itemcartstruct.measureName = _codestruct.MeasureName;
_itemcartstruct.vatPercent = _itemstruct.VatPercent;
_itemcartstruct.vatIndex = _itemstruct.vatIndex;
_itemcartstruct.itemDiscount = programdata._defaultdiscount;
_itemcartstruct.qtty = _cartitemqtty;
_itemcartstruct.ratio = _codestruct.Ratio;
// The row is the cart size before the put, so the first item gets row 0, the second row 1, and so
// on.
_itemcartstruct.row = _cartitems._getsize();
_itemcartstruct.itemCode = _itemcode;
_itemcartstruct.GroupPath = _itemstruct.GroupPath;
_itemcartstruct.mComment.Initialize();
// a negative price means the item has no price
if (_itemprice<0) { 
_itemprice = 0;
 };
// A negative price is clamped to 0 before the net and gross prices are worked out from the line.
_itemcartstruct.itemPrice = _itemprice;
_calcnetprice = pricemathfunctions._calculatenetprice(ba,_itemcartstruct);
_calcgrossprice = pricemathfunctions._calculategrossprice(ba,_itemcartstruct);
// The table row is added before the map put. If _itemcode is already a key, the put replaces that
// entry, but a second table row is still added.
_carttable._add_row(new String[]{_itemcartstruct.itemName+" - "+_itemcartstruct.measureName,BA.NumberToString(_itemcartstruct.qtty),anywheresoftware.b4a.keywords.Common.NumberFormat2(_calcnetprice,(int) (1),programdata._priceformat.PricePercision,programdata._priceformat.PricePercision,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.NumberFormat2(_calcgrossprice,(int) (1),programdata._priceformat.PricePercision,programdata._priceformat.PricePercision,anywheresoftware.b4a.keywords.Common.False),_table_del_text});
_cartitems._put(_itemcode,_itemcartstruct);
// Set after the put, so it holds the new size, for example 3 once the third item is added.
programdata._lastrowindex = _cartitems._getsize();
if (device._getmodel(ba) == device._device_datecsbluecash50) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"BlueCash50_SetLCDDisplay",_itemcartstruct);
 };
_calculaterows();
_refreshcarttotals();
// The scroll is queued with CallSubDelayed so it runs after the new row is laid out.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"CartScrollToBottom");
return "";
}
}
