/*
 * Keeps the point-of-sale cart: an ordered map from scanned or typed code to cart line
 * (_cartitems) drives a five-column table and a total label inside one panel. Codes enter through
 * _isvalidcode or _processbarcode. These either raise an existing line, read a weight from a
 * 13-character weight barcode, or add a new line through _addItemToCart; table clicks and keyboard
 * callbacks edit or remove lines. After each change the rows are patched or rebuilt,
 * _calculaterows stores rounded totals in programdata, and _checkforitem_click moves the cart
 * between idle and scanning. _class_globals, then _initialize, then _build must run in that order:
 * aliases, masks, titles and panel size each depend on the step before.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example.dateutils;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.keywords.constants.Gravity;
import java.util.Arrays;

/**
 * Runs as a B4A class instance: innerInitialize ties it to a BA, and subs are reached by name
 * either through callSub or through the method table htSubs.
 */
public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first innerInitialize loads the sub table and later instances
     * reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    /**
     * Cart lines keyed by the scanned or typed code; key order is row order, so each line's row
     * field must equal its position in the map (see _refreshcartitems).
     */
    public b4xorderedmap _cartitems = null;
    public PanelWrapper _cartpanel = null;
    public table _carttable = null;
    public LabelWrapper _finalpricelabel = null;
    public String _selecteditemcode = "";
    public String _selecteditemname = "";
    public String[] _table_coll = null;
    /**
     * Fractions of the panel width, one per column; the five set in _class_globals add up to 1.0.
     */
    public double[] _table_coll_sizes = null;
    public String _table_del_text = "";
    /**
     * Share of the cart panel's height given to the total label, 0.08 after _class_globals.
     */
    public double _label_final_price_height = 0.0;
    public List _rowlist = null;
    /**
     * Result codes of _checkweightbarcode, set to 1, 2 and 3 by _class_globals; callers compare
     * them with ==, so they are only distinct once _class_globals has run.
     */
    public int _weight_barcode_zero_qtty = 0;
    public int _weight_barcode_true = 0;
    public int _weight_barcode_false = 0;
    /**
     * Selection bookkeeping kept by _selectrow and _cartmodel._resetcart; _noselectedrow (-1)
     * means nothing is selected.
     */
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

    /**
     * Creates the BA only while ba is still null, so a second _initialize keeps the same BA, but
     * class_globals runs on every call and resets every field it sets.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.shoppingcart");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", shoppingcart.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Builds a new line from the item and the code's measure and ratio, priced from the current
     * price group with the default discount. It adds the table row and the map entry, recomputes
     * totals and queues a scroll to the bottom. The caller must know no line exists yet for
     * _itemcode.
     */
    public String _addItemToCart(datatypes._item _itemstruct,datatypes._itemcode _codestruct,double _cartitemqtty,String _itemcode) throws Exception{
int _priceindex = 0;
datatypes._cartitem _itemcartstruct = null;
double _itemprice = 0;
double _calcnetprice = 0;
double _calcgrossprice = 0;
_priceindex = programdata._priceindex;
// Price holds one entry per price group; programdata._priceindex picks the active one and must lie
// inside the array.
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
// The map size before the put, so the first line gets row 0, the second row 1, and so on.
_itemcartstruct.row = _cartitems._getsize();
_itemcartstruct.itemCode = _itemcode;
_itemcartstruct.GroupPath = _itemstruct.GroupPath;
_itemcartstruct.mComment.Initialize();
// a negative price means the item has no price
if (_itemprice<0) { 
_itemprice = 0;
 };
_itemcartstruct.itemPrice = _itemprice;
// Computed after itemPrice is set, since both functions read the price from the line.
_calcnetprice = pricemathfunctions._calculatenetprice(ba,_itemcartstruct);
_calcgrossprice = pricemathfunctions._calculategrossprice(ba,_itemcartstruct);
// The fourth cell shows the gross price here; _rowcells writes the line total into that column
// when rows are rebuilt.
_carttable._add_row(new String[]{_itemcartstruct.itemName+" - "+_itemcartstruct.measureName,BA.NumberToString(_itemcartstruct.qtty),anywheresoftware.b4a.keywords.Common.NumberFormat2(_calcnetprice,(int) (1),programdata._priceformat.PricePercision,programdata._priceformat.PricePercision,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.NumberFormat2(_calcgrossprice,(int) (1),programdata._priceformat.PricePercision,programdata._priceformat.PricePercision,anywheresoftware.b4a.keywords.Common.False),_table_del_text});
// Added after the table row so that the map and the table hold the line at the same index.
_cartitems._put(_itemcode,_itemcartstruct);
// The line count, one past the last row index.
programdata._lastrowindex = _cartitems._getsize();
// On this device model the new line is also sent to main for the customer LCD.
if (device._getmodel(ba) == device._device_datecsbluecash50) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"BlueCash50_SetLCDDisplay",_itemcartstruct);
 };
// Totals come first: _refreshcarttotals reads programdata.grandtotal, which _calculaterows has
// just set.
_calculaterows();
_refreshcarttotals();
// Delayed, so the scroll runs after the current event has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"CartScrollToBottom");
return "";
}
	/**
	 * Tries each mask in _weightprefixes in order, and the first whose trimmed key is in
	 * programdata.cartindex decides. A nonzero weight is added to the line keyed by the full code,
	 * or becomes a new line for the matching item. A zero weight returns the zero-quantity code
	 * without touching the cart.
	 */
	public int _checkweightbarcode(String _code) throws Exception{
// only 13 character codes can be weight barcodes
if (_code.length()!=13) {
return _weight_barcode_false;
}
BA.IterableList _prefixes = _weightprefixes;
int _prefixcount = _prefixes.getSize();
for (int _index = 0; _index < _prefixcount; _index++) {
String _prefix = BA.ObjectToString(_prefixes.Get(_index));
// a prefix holding a decimal point keeps one more character of the code
int _pointoffset = _prefix.contains(".") ? 1 : 0;
// Example: with mask "ww.wwwc" (length 7, offset 1) the first 7 characters of the code are kept
// and the mask text appended, a 14-character key; with "wwwwwc" (length 6) the key is 7 characters
// plus the mask.
String _trimmedcode = _code.substring(0,_code.length()-_prefix.length()+_pointoffset)+_prefix;
if (programdata.cartindex._containskey(_trimmedcode)) {
// The weight string is parsed, rounded to the quantity precision with NumberFormat2 (no grouping)
// and parsed again: 1.2504 with precision 3 gives "1.250", which is 1.25.
double _number = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_weightfromcode(_code,_prefix)),1,programdata.settings.QntPercision,programdata.settings.QntPercision,false));
if (_number==0) {
return _weight_barcode_zero_qtty;
}
// The full code, not the trimmed key, names the line, so a weight barcode adds to an existing line
// only when the exact same code was scanned before.
if (_cartview._hasitem(_code)) {
_addweighttorow(((datatypes._cartitem) _cartview._getcartitem(_code)).row,_number);
} else {
int _itemindex = (int) BA.ObjectToNumber(programdata.cartindex._get(_trimmedcode));
datatypes._item _item = (datatypes._item) programdata.items._getitem(_itemindex);
// The item's code entry is looked up under the same trimmed key that cartindex matched.
_addweightitem(_item,(datatypes._itemcode) _item.itemCodes.Get(_trimmedcode),_number,_code);
}
return _weight_barcode_true;
}
}
return _weight_barcode_false;
}
/**
 * Sums each line's subtotal, discount and total from pricemathfunctions and rounds only the sums
 * to the price precision. Example: with precision 2, line totals 1.005 and 2.004 give 3.009,
 * stored as 3.01. It then refreshes the total label and the idle/scan status.
 */
public String  _calculaterows() throws Exception{
int _prs = programdata.settings.PricePercision;
BA.IterableList _items = _cartview._getcartitems();
int _itemcount = _items.getSize();
double _total = 0d;
double _disc = 0d;
double _subtl = 0d;
for (int _itemindex = 0; _itemindex < _itemcount; _itemindex++){
datatypes._cartitem _item = (datatypes._cartitem) _items.Get(_itemindex);
_subtl = _subtl+pricemathfunctions._linesubtotal(ba,_item);
_disc = _disc+pricemathfunctions._linediscount(ba,_item);
_total = _total+pricemathfunctions._linetotal(ba,_item);
}
// NumberFormat2 without grouping gives a plain number string, which Double.parseDouble can read
// back.
programdata.grandtotal = Double.parseDouble(Common.NumberFormat2(_total,1,_prs,_prs,false));
programdata.totaldiscount = Double.parseDouble(Common.NumberFormat2(_disc,1,_prs,_prs,false));
programdata.subtotal = Double.parseDouble(Common.NumberFormat2(_subtl,1,_prs,_prs,false));
_updatedisplay();
_checkforitem_click();
return "";
}
/**
 * Empties the map and the table, zeroes the three totals and resets selection and cart state;
 * programdata.selectedrow becomes 0 while _selectedrow becomes _noselectedrow.
 */
public String  _cart_cleartable() throws Exception{
_cartlist._clear_all();
programdata.totaldiscount = 0d;
programdata.grandtotal = 0d;
programdata.subtotal = 0d;
// Runs after the totals are zeroed, so the label shows 0 and the count becomes 0.
_updatedisplay();
_cartview._resetcart();
programdata.selectedrow = 0;
if (_cartview._getcount()<=0) {
_selectedrow = _noselectedrow;
}
// With the map now empty this returns the status to idle and takes back any UNP notice.
_checkforitem_click();
return "";
}
/**
 * Assumes equal row heights: row 4 with 60-pixel rows scrolls to y = 240. Nothing happens when the
 * panel holds no ScrollView.
 */
public String  _cart_scrolltoposition(int _index) throws Exception{
_cartlist._scrollview.SmoothScrollTo(0,_index*_cartlist._getrowheight());
return "";
}
/**
 * Adds qtty, which may be negative, to the line in the given row. Example: 1 + (-1) = 0 removes
 * the row, while 2 + 1 stores 3 and rewrites that row's cells. Totals are then recomputed and a
 * scroll to the row is queued.
 */
public String _changecartitemqtty(int row,double qtty) throws Exception{
datatypes._cartitem item = null;
double newqtty = 0;
item = (datatypes._cartitem)(helpers._getlistitem(ba,_cartlist,row));
newqtty = item.qtty+qtty;
// a quantity that drops to zero or below removes the row
if (newqtty<=0) { 
_removecartitem(row);
 }else {
item.qtty = newqtty;
_updatecartitem(item);
 };
_calculaterows();
// The row is boxed because CallSubDelayed2 passes it as an Object; callSub unboxes it through
// Number.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"Cart_ScrollToPosition",(Object)(row));
return "";
}
/**
 * Returns true when the scan was handled here (a weight line added or raised, or a zero weight
 * refused with a toast) and false only when the code is not a weight barcode, leaving it to the
 * caller.
 */
public boolean _processbarcode(String barcode) throws Exception{
int row = 0;
datatypes._cartitem item = null;
int itemid = 0;
datatypes._item itm = null;
datatypes._itemcode code = null;
datatypes._itemcode samecode = null;
boolean itemcodematch = false;
// The sale's start time is stamped only while the cart is still empty, that is, on the first scan
// of a sale.
if (_cartlist._getitemcount()==0) { 
programdata._op_currentstartdate = operationfunctions.getCurrentDateTimeString(ba);
 };
// Holds a _checkweightbarcode result code, compared below with the three constants, not a row
// index.
row = _getbarcoderow(barcode);
if (row==_weight_barcode_true) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
if (row==_weight_barcode_zero_qtty) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._messages._getmessage("msgNotAllowedZeroQtty")),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
// Reached for codes that no weight mask matched; if barcodehelper also does not take them as
// weight barcodes, false leaves them to the caller.
if (anywheresoftware.b4a.keywords.Common.Not(programdata._barcodehelper._isweightbarcode(barcode))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// weight barcode: add to an existing row when the barcode is already in the cart
if (_cartlist._containsbarcode(barcode)) { 
item = (datatypes._cartitem)(_cartlist._getcartitembybarcode(barcode));
_changecartitemqtty(item.row,(double) (1));
if (device._getdevicetype(ba)==device._device_datecsbluecash50) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"BlueCash50_SetLCDDisplay",(Object)(item));
 };
 }else {
itemid = (int)(BA.ObjectToNumber(programdata._barcodehelper._getweightitemid(barcode)));
itm = (datatypes._item)(programdata._items._getitem(itemid));
code = (datatypes._itemcode)(itm.itemCodes.Get((Object)(barcode)));
// a primary code may share its row with the item's first code
if (code.IsPrimary==1 && code.CodeType!=1) { 
// For a primary code whose CodeType is not 1, the item's first code is checked, and a line already
// in the cart under it is raised by 1 instead of adding a second line for the same item.
samecode = (datatypes._itemcode)(itm.itemCodes.GetValueAt((int) (0)));
if (_cartlist._containsbarcode(samecode.Code)) { 
item = (datatypes._cartitem)(_cartlist._getcartitembybarcode(samecode.Code));
_changecartitemqtty(item.row,(double) (1));
itemcodematch = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// No existing line matched, so a new line of quantity 1 is added under the scanned barcode.
if (itemcodematch==anywheresoftware.b4a.keywords.Common.False) { 
_addItemToCart(itm,code,(double) (1),barcode);
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper _getcartpanel() throws Exception{
return _cartpanel;
}


/**
 * Puts the total label across the top of the cart panel and the table in the height below it.
 * Example: a 1000-pixel-high panel with share 0.08 gives an 80-pixel label and 920 pixels for the
 * table.
 */
public String  _showfinalprice() throws Exception{
// the final price label takes a fixed share of the container's height
int _label_height = (int) (_cartcontainer.getHeight()*_label_final_price_height);
_pnlfinalprice.Initialize(ba,"FinalPrice");
// This first text shows the line count; _calculaterows at the end replaces it with the grand total
// through _refreshcarttotals.
_pnlfinalprice.setText(BA.ObjectToCharSequence(_finaltotal+" "+BA.NumberToString(programdata._cart_count)+" "+_finalpricesuffix+"   "));
_pnlfinalprice.setTextColor(Common.Colors.White);
_pnlfinalprice.setColor(programdata._color_cart_final_price);
_pnlfinalprice.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
// Only device._device_sunmiv1 and device._device_sunmit1 get the plain extra-large size; unknown,
// the other listed models and any unlisted model get it plus 2.
switch (BA.switchObjectToInt(device._getdevicemodel(ba),device._device_unknown,device._device_sunmiv1,device._device_sunmit1,device._device_evator,device._device_datecsbluecash50)) {
case 0:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
case 1:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge);
 break;
case 2:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge);
 break;
case 3:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
case 4:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
default:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
}
;
_pnlfinalprice.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_pnlfinalprice.setPadding(new int[]{0,0,0,0});
// The label sits at the panel's top-left corner and is 2 dip narrower than the panel.
_cartpanel.AddView(_pnlfinalprice.getObject(),0,0,_cartpanel.getWidth()-Common.DipToCurrent(2),_label_height);
// The panel is wrapped so the table can add itself at y = label height with the panel's full
// width, filling the rest of the height.
_cartlayout._add_toview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _cartpanel.getObject()),0,_pnlfinalprice.getHeight(),_cartpanel.getWidth(),_cartpanel.getHeight()-_pnlfinalprice.getHeight());
_refreshlayout();
_calculaterows();
return "";
}
/**
 * Both calls are queued on main in this order, so show_CameraScan runs before RestoreScan.
 */
public String  _cartcamerascan_click() throws Exception{
Common.CallSubDelayed(ba,main.getObject(),"show_CameraScan");
Common.CallSubDelayed(ba,main.getObject(),"RestoreScan");
return "";
}

/**
 * The resumable sub runs at once until it waits on the message box, if it shows one.
 */
public void  _cartcleartable_click() throws Exception{
ResumableSub_CartClearTable_Click rsub = new ResumableSub_CartClearTable_Click(this);
rsub.resume(ba, null);
}

/**
 * Renumbers lines from _rowindex to the last, writing each position into the line's row field; an
 * empty cart is left as it is. The parameter itself serves as the loop counter, so calling it with
 * 2 on five lines renumbers rows 2, 3 and 4.
 */
public String  _setrowindexes(int _rowindex) throws Exception{
datatypes._cartitem _itm = null;
if (_cartrows._getrowcount()!=0) { 
{
final int step2 = 1;
final int limit2 = _cartrows._getrowcount()-1;
for (; (step2 > 0 && _rowindex <= limit2) || (step2 < 0 && _rowindex >= limit2); _rowindex += step2 ) {
_itm = (datatypes._cartitem) helpers._getcartitem(ba,_cartrows,_rowindex);
_itm.row = _rowindex;
 }
};
 };
return "";
}

/**
 * The line is read before its map entry is dropped; then the rows are rebuilt and renumbered, the
 * selection moves to the same position (clamped) and totals are recomputed. Example: removing row
 * 1 of three lines leaves rows 0 and 1, with row 1 selected.
 */
public String _removecartitem(int index) throws Exception{
// Only records index as the previous row; the table rows are rebuilt by _refreshcartitems below.
cartlist._remove_row(index);
datatypes._cartitem _cartitem = (datatypes._cartitem) helpers._getcartitem(ba,_cartitems,index);
// drop the item from the cart contents by its code
_cartitems._removeitem(_cartitem.itemCode);
_refreshcartitems();
_selectrow(index);
_calculaterows();
return "";
}
/**
 * Only the second argument picks the direction, so this always scrolls the table's ScrollView to
 * its end.
 */
public String  _cartscrolltobottom() throws Exception{
cartlist._cartview.FullScroll((byte) 1, true, true);
return "";
}
public String  _cartsearch_click() throws Exception{
// Passes the two controls from main's page and this object; callSub handles
// KEYBOARDACCEPTCLICK_ADDITEMBYCODE, through which a caller holding this object can hand the typed
// code back.
Common.CallSubNew2(ba,main.getObject(),"show_Keyboard",new Object[]{main.mainpage.Get("btnSearch"),main.mainpage.Get("enterCode"),this});
return "";
}

/**
 * Sets the table's columns for the current panel: pixel widths from _table_coll_sizes, titles from
 * _table_coll, a text size per device model and fixed alignments. It needs the five titles from
 * _initialize and a panel that already has its size, and every _refreshcartitems runs it again.
 */
public String _setupTable() throws Exception{
int[] _tableco = null;
double _s = 0;
// column widths are fractions of the label's width
_tableco = new int[_table_coll.length];
for (int _i = 0; _i <= _table_coll_sizes.length - 1; _i++) {
_s = _table_coll_sizes[_i];
// Example: 0.32 of a 720-pixel-wide panel is 230.4, truncated to a 230-pixel name column.
_s = _s*_label.getWidth();
_tableco[_i] = (int) (_s);
}
_carttable._initialize_table(_table_coll.length,Gravity.CENTER,false);
// text size depends on the device model
switch (BA.switchObjectToInt(device._getdevicetype(ba),device._device_unknown,device._device_sunmiv1,device._device_sunmit1,device._device_myposa920,device._device_myposn5,device._device_evator,device._device_datecsbluecash50)) {
// Models not listed in this switch keep the table's existing text size; device._device_evator is
// the only one given the small size.
case 0: {
_carttable._settextsize(programdata._textsize_extralarge);
 break; }
case 1: {
_carttable._settextsize(programdata._textsize_large);
 break; }
case 2: {
_carttable._settextsize(programdata._textsize_large);
 break; }
case 3: {
_carttable._settextsize(programdata._textsize_large);
 break; }
case 4: {
_carttable._settextsize(programdata._textsize_large);
 break; }
case 5: {
_carttable._settextsize(programdata._textsize_small);
 break; }
case 6: {
_carttable._settextsize(programdata._textsize_extralarge);
 break; }
}
;
_carttable._setcolumntitles(_table_coll);
_carttable._setcolumnwidths(_tableco);
_carttable._setshowrownumbers(false);
_carttable._setshowgridlines(false);
_carttable._setshowheader(false);
_carttable._setscrollable(false);
// One alignment per column: name left, quantity and both prices right, remove mark centered.
_carttable._setcolumnalignments(new int[]{Gravity.LEFT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.CENTER});
return "";
}
/**
 * Writes programdata._total with caption and suffix into the total label, which is the same object
 * as _finalpricelabel, then re-checks the idle/scan status.
 */
public String  _updatetotal() throws Exception{
_lbltotal.setText(BA.ObjectToCharSequence(_totalcaption+Common.NumberFormat2(programdata._total,(int) (1),programdata._settings.PricePercision,programdata._settings.PricePercision,Common.False)+" "+_totalsuffix+"   "));
_checkforitem_click();
return "";
}


// Declared at merge time: _class_globals initialises these, but no piece declared them.
public int _status = 0;
public int _idlestatus = 0;
public int _scanstatus = 0;
// Refreshes the quantity, unit price and line total cells of the item's row
public  String  _fillrowcells (valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
// Cells are addressed by column and then row, so _item.row must match the line's current table
// row.
_carttable._setcell(1,_item.row,BA.NumberToString(_item.qtty));
_carttable._setcell(2,_item.row,anywheresoftware.b4a.keywords.Common.NumberFormat2(pricemathfunctions._unitprice(ba,_item),(int) (1),programdata._settings.PricePercision,programdata._settings.PricePercision,anywheresoftware.b4a.keywords.Common.False));
_carttable._setcell(3,_item.row,anywheresoftware.b4a.keywords.Common.NumberFormat2(pricemathfunctions._linetotal(ba,_item),(int) (1),programdata._settings.PricePercision,programdata._settings.PricePercision,anywheresoftware.b4a.keywords.Common.False));
return "";
}
/**
 * Moves _status between _idlestatus and _scanstatus. A non-empty cart seen while idle gives the
 * UNP notice once (in mode _n18_yes) and sets the scan status, and an empty cart goes back to
 * idle. _class_globals starts _status at 0, so the first empty-cart check is what first sets it to
 * idle.
 */
public String  _checkforitem_click() throws Exception{
// An empty cart returns to idle and takes back a pending UNP notification
if (_cartitems._getsize()<=0) { 
_status = _idlestatus;
if (programdata._unpnotified) { 
// The counter is lowered only when a notice was given, and the flag is cleared right after, so
// repeated empty checks lower it only once.
_posscreen._counter--;};
programdata._unpnotified = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 }else if(_status==_idlestatus && _cartitems._getsize()>0) { 
if (programdata._mode==programdata._n18_yes) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_posscreen,"Outter_UNP");
programdata._unpnotified = anywheresoftware.b4a.keywords.Common.True;
// The long toast shows lblUNP's text followed by the current UNP.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._mainform._getcontrol("lblUNP")+": "+programdata._currentunp),anywheresoftware.b4a.keywords.Common.True);
 };
if (programdata._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5175833102","save current UNP to micro?",0);};
// Set even when the mode gives no notice, so later checks of a non-empty cart do nothing until it
// empties again.
_status = _scanstatus;
 };
return "";
}
/**
 * Resets every field to its starting value; innerInitialize runs it on each _initialize, so it
 * also replaces the cart map. _setupaliases comes last because it copies references to the panel,
 * table and label created above.
 */
public String  _class_globals() throws Exception{
_cartitems = new b4xorderedmap();
_cartpanel = new PanelWrapper();
_carttable = new table();
_finalpricelabel = new LabelWrapper();
_selecteditemcode = "";
_selecteditemname = "";
// Left empty here; _initialize fills in the five column titles after this runs.
Arrays.fill(_table_coll = new String[0], "");
_table_coll_sizes = new double[]{(double) (0.32),(double) (0.16),(double) (0.21),(double) (0.21),(double) (0.1)};
_table_del_text = "";
_label_final_price_height = 0.08;
_rowlist = new anywheresoftware.b4a.objects.collections.List();
_weight_barcode_zero_qtty = (int) (1);
_weight_barcode_true = (int) (2);
_weight_barcode_false = (int) (3);
_status = 0;
// _status itself starts at 0, which is neither of these two values.
_idlestatus = (int) (1);
_scanstatus = (int) (2);
_posscreen = new posscreen();
_selectedrow = 0;
_previousrow = 0;
_scrollrow = 0;
_setupaliases();
return "";
}

    // Extracts the quantity or price from a result string, using the column's display mask
    public String  _extractamount(String _res,String _mask) throws Exception{
String _left = "";
String _right = "";
// Takes the digits before the last (check) character of _res, and inserts a point where the mask
// has one.
if (_mask.contains(".")) { 
int _point = _mask.indexOf(".");
if (_mask.startsWith("c")) { 
// a mask starting with "c" has one more leading character to skip
_left = _res.substring(_res.length()-_mask.length()+2,_res.length()-1);
// The point index is shifted by one to match: with "cww.wwwc" (point at 3) on a 13-character code,
// characters 7 to 11, e.g. "01250", become "01.250".
_right = _left.substring(0,_point-1)+"."+_left.substring(_point-1);
 }else {
// Example: "ww.wwwc" (length 7, point at 2) on a 13-character code takes characters 7 to 11, so
// "01250" becomes "01.250".
_left = _res.substring(_res.length()-_mask.length()+1,_res.length()-1);
_right = _left.substring(0,_point)+"."+_left.substring(_point);
 };
 }else {
// Without a point the digits are returned as they are: "wwwwwc" takes the five characters before
// the last, "wwc" the two before the last.
_right = _res.substring(_res.length()-_mask.length(),_res.length()-1);
 };
return _right;
}
/**
 * Must run before any other sub: innerInitialize resets the globals, then titles, total texts,
 * panel, table events and weight masks are set up. The cart panel raises pnlHolder events and the
 * table varTable events, handled by _pnlholder_click and the _vartable_ subs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_table_coll = new String[]{main._labels._lookup("lblName"),main._labels._lookup("btnQttyShort"),main._labels._lookup("lblPrice"),main._labels._lookup("msgTotal"),""};
_totalprefix = programdata._str_final_price+": ";
_totalcurrency = programdata._str_final_price_currency;
// Initializes the line map only if it is not initialized yet.
_cartutils._initialize(ba);
_pnlholder.Initialize(ba,"pnlHolder");
_vartable._initialize(ba,this,"varTable");
_table_del_text = main._labels._lookup("strCloseX");
// display masks of the table columns
_columnmasks.Initialize();
// _weightprefixes is this same list, so these masks are also the weight barcode masks, tried by
// _checkweightbarcode in this order.
_columnmasks.Add("ww.wwwc");
_columnmasks.Add("cww.wwwc");
_columnmasks.Add("wwwwwc");
_columnmasks.Add("wwc");
// Replaces the posscreen created in _class_globals with the one main returns.
_posscreen = (valnovio.AxisCloud.posscreen) (Common.CallSubNew(ba,main.getObject(),"POS_ScreenReference"));
// Must follow the two assignments above, since it copies those strings.
_settotalcaptions();
return "";
}
/**
 * The code is added through _isvalidcode; the mistakenCode toast shows only when nothing matched.
 */
public String  _keyboardacceptclick_additembycode(String _itemcode) throws Exception{
if (Common.Not(_isvalidcode(_itemcode))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._labels._lookup("mistakenCode")),false);};
return "";
}
// Saves the edited row item back into the cart
public String  _keyboardacceptclick_editcartitem(datatypes._cartitem _editeditem) throws Exception{
datatypes._cartitem _incart = null;
// The line is found by the row of the edited copy, so the copy must carry the row of the line it
// was made from.
_incart = (datatypes._cartitem)(helpers._getrowitem(ba,_cartgrid,_editeditem.row));
_incart.itemDiscount = _editeditem.itemDiscount;
_incart.qtty = _editeditem.qtty;
_incart.itemPrice = _editeditem.itemPrice;
// Only exactly zero removes the line: first the row mark, then the map entry by code, then a
// rebuild that keeps the selection at the same position. Any other quantity rewrites the row.
if (_incart.qtty==0) { 
_vartable._remove_row(_incart.row);
_cartutils._deleteitem(_incart.itemCode);
_deleterow(_incart.row);
// _cartstate goes back to empty once the last line is gone.
if (_cartutils._getcount()<=0) { 
_cartstate = _emptycartstate;};
 }else {
_updatecartitem(_incart);
 };
_checkforitem_click();
_calculaterows();
return "";
}
public String  _storecartcount() throws Exception{
programdata._cartcount = _cartutils._getcount();
return "";
}
    public main mainModule = null;
    public imageresources imageResourcesModule = null;
    public programdata programDataModule = null;

    /**
     * Reprices every line from the catalogue item with the same ID in the current price group,
     * giving each the programdata discount when _applydiscount is set; negative prices become 0.
     * Each row is patched in place, then totals are recomputed once.
     */
    public String _applyitemprices() throws Exception{
datatypes._cartitem _cartitem = null;
datatypes._item _item = null;
{
final BA.IterableList group4 = _cartitems._getvalues();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_cartitem = (datatypes._cartitem)(group4.Get(index4));
_item = (datatypes._item)(_programdata._itemcatalog.getItemById(_cartitem.ID));
if (_programdata._applydiscount) { 
_cartitem.itemDiscount = _programdata._discountvalue;};
_cartitem.itemPrice = _item.Price[_programdata._priceindex];
if (_cartitem.itemPrice<0) { 
_cartitem.itemPrice = (double) (0);};
_updatecartrow(_cartitem);
 }
};
_calculaterows();
return "";
}
// Returns the cart items with each quantity multiplied by the item's ratio.
public List  _copycartitems() throws Exception{
List _copied = null;
datatypes._cartitem _cartitem = null;
_copied = new List();
_copied.Initialize();
{
final BA.IterableList group2 = _cartitems._getvalues();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_cartitem = (datatypes._cartitem)(group2.Get(index2));
datatypes._cartitem _copy = new datatypes._cartitem();
_copy.Initialize();
_copy.ID = _cartitem.ID;
_copy.itemName = _cartitem.itemName;
_copy.measureName = _cartitem.measureName;
_copy.vatPercent = _cartitem.vatPercent;
_copy.vatIndex = _cartitem.vatIndex;
_copy.itemDiscount = _cartitem.itemDiscount;
_copy.ratio = _cartitem.ratio;
_copy.row = _cartitem.row;
_copy.itemCode = _cartitem.itemCode;
_copy.GroupPath = _cartitem.GroupPath;
// mComment is assigned, not copied, so the copy and the cart line share one comment object.
_copy.mComment = _cartitem.mComment;
_copy.itemPrice = _cartitem.itemPrice;
_copy.booKitchen = _cartitem.booKitchen;
// Example: 2 units with ratio 6 give a quantity of 12; the cart lines themselves keep their own
// quantity.
_copy.qtty = _cartitem.qtty*_cartitem.ratio;
_copied.Add((Object)(_copy));
 }
};
return _copied;
}
/**
 * Only the remove-mark column (index 4) reacts; a click there removes that row's line through
 * _selectcartrow.
 */
public String  _vartable_cellclick(int _columnid,int _rowid) throws Exception{
if (_columnid==4) { 
_selectcartrow(_rowid);};
return "";
}
/**
 * A long click on any cell opens the edit keyboard with the row's line and this object; callSub
 * handles KEYBOARDACCEPTCLICK_EDITCARTITEM for the edited copy.
 */
public String  _vartable_celllongclick(int _columnid,int _rowid) throws Exception{
datatypes._cartitem _itemtoedit = null;
_itemtoedit = (datatypes._cartitem)(helpers._getrowitem(ba,_cartgrid,_rowid));
__c.CallSubDelayed3(ba,(Object)(main.getObject()),"show_KeyboardForEditCartItem",(Object)(_itemtoedit),(Object)(this));
return "";
}
/**
 * Dispatches calls made by name (for example by CallSubDelayed) to the seven subs listed,
 * comparing names in upper case and casting the arguments as each sub expects; any other name gets
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CALCULATEROWS"))
	return _calculaterows();
if (BA.fastSubCompare(sub, "CART_SCROLLTOPOSITION"))
	return _cart_scrolltoposition(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "CARTCAMERASCAN_CLICK"))
	return _cartcamerascan_click();
if (BA.fastSubCompare(sub, "CARTSCROLLTOBOTTOM"))
	return _cartscrolltobottom();
if (BA.fastSubCompare(sub, "CARTSEARCH_CLICK"))
	return _cartsearch_click();
if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_ADDITEMBYCODE"))
	return _keyboardacceptclick_additembycode((String) args[0]);
if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_EDITCARTITEM"))
	return _keyboardacceptclick_editcartitem((datatypes._cartitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event signature awaited by the message box dialog.
public void  _msgbox_result(int Result) throws Exception{
}
/**
 * Returns True for clicks on the cart panel, raised under the pnlHolder event name.
 */
public boolean  _pnlholder_click() throws Exception{
return __c.True;
}
// Asks for confirmation (when enabled) before clearing the cart table, then hides the keyboard.
public static class ResumableSub_CartClearTable_Click extends BA.ResumableSub {
public ResumableSub_CartClearTable_Click(valnovio.AxisCloud.shoppingcart parent) {
this.parent = parent;
}
valnovio.AxisCloud.shoppingcart parent;
String _strinfoboxtext = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A state machine: each case sets the next state and breaks to loop again, and returning
    // leaves the sub until resume is called again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_strinfoboxtext = "";
if (true) break;

case 1:
this.state = 21;
// With no rows the sub goes straight to hiding the keyboard.
if (parent._carttable.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Exactly one row picks the singular message, and any other count the plural one.
switch (BA.switchObjectToInt(parent._carttable.getRowCount(),1)) {
case 0:
this.state = 6;
break;
default:
this.state = 8;
break;
}
if (true) break;

case 6:
this.state = 9;
_strinfoboxtext = valnovio.AxisCloud.main._translations.GetString("msgClearOutOne");
if (true) break;

case 8:
this.state = 9;
_strinfoboxtext = valnovio.AxisCloud.main._translations.GetString("msgClearOut");
 if (true) break;

case 9:
this.state = 20;
// With confirmation off, the table is cleared at once in state 19.
if (parent._programdata._confirmclear) { 
this.state = 11;
}else {
this.state = 19;
}if (true) break;

case 11:
this.state = 12;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_strinfoboxtext),BA.ObjectToCharSequence(parent._main._translations.GetString("lblWarning")),parent._main._translations.GetString("msgAnswerYes"),"",parent._main._translations.GetString("msgAnswerNo"),parent._imageresources._bmp_warning,ba,parent.__c.False);
// WaitFor registers this sub for msgbox_result; after state 22 is set the method returns, and the
// runtime resumes it with the answer in result[0].
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 12;
_result = (Integer) result[0];
;
if (true) break;

case 12:
this.state = 17;
// Only a positive answer clears the table; any other answer just goes on to hide the keyboard.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 14;
;}
if (true) break;

case 14:
this.state = 17;
parent._cart_cleartable();
if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
parent._cart_cleartable();
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = -1;
;
// Every path ends here, so the keyboard is hidden whether or not the cart was cleared.
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Hide_Keyboard");
if (true) break;

            }
        }
    }
}

// ================================================================
// Members the pieces use but none declared (filled in). The cart's lines are
// _cartitems (item code -> cart item, in row order) shown in _carttable; the
// pieces reach them through several helper names, all the one _cartmodel.
// ================================================================
public _cartmodel _cartlist = null;
/**
 * Null until _class_globals runs _setupaliases, so a sub called through these names before then
 * has no model to use.
 */
public _cartmodel _cartview = null;
public _cartmodel _cartrows = null;
public _cartmodel _cartutils = null;
public _cartmodel _cartgrid = null;
public _cartmodel _vartable = null;
public _cartmodel cartlist = null;
/** The table under the name the layout code uses. */
public table _cartlayout = null;
/** The cart's panel (_cartpanel) under its other names. */
public PanelWrapper _pnlholder = null;
/**
 * After _setupaliases all three refer to _cartpanel, so widths and heights read through them are
 * the cart panel's own.
 */
public PanelWrapper _cartcontainer = null;
public PanelWrapper _label = null;
/** The total line above the table (also _finalpricelabel, _lbltotal). */
public LabelWrapper _pnlfinalprice = null;
public LabelWrapper _lbltotal = null;
/** Texts around the total. */
public String _totalprefix = "";
public String _totalcurrency = "";
public String _totalcaption = "";
public String _totalsuffix = "";
public String _finaltotal = "";
public String _finalpricesuffix = "";
/** Weight barcode masks ("ww.wwwc": w = weight digit, c = check digit), also _weightprefixes. */
public List _columnmasks = null;
/**
 * The same List object as _columnmasks: created in _setupaliases, initialized and filled in
 * _initialize.
 */
public List _weightprefixes = null;
/**
 * Marks "no selection" in _selectedrow and _previousrow.
 */
public int _noselectedrow = -1;
/**
 * Only _emptycartstate is ever assigned here: on reset, in _setupaliases and when an edit removes
 * the last line.
 */
public int _cartstate = 0;
public int _emptycartstate = 0;
public _itemsholder itemsHolder = null;

/** How many lines the cart holds (posscreen reads itemsHolder.getItemCount()). */
public static class _itemsholder{
public shoppingcart parent;
public int getItemCount() throws Exception {
return parent._cartitems._getsize();
}
}

/** Scrolls the table's rows (the scroll view the table puts into the cart panel). */
public static class _cartscroll{
public shoppingcart parent;
/**
 * Depth-first search: returns the view itself if it is a ScrollView, otherwise the first
 * ScrollView among its descendants in child order, or null.
 */
public android.widget.ScrollView _find(android.view.View _v) {
if (_v instanceof android.widget.ScrollView) {
return (android.widget.ScrollView) _v;
}
if (_v instanceof android.view.ViewGroup) {
android.view.ViewGroup _g = (android.view.ViewGroup) _v;
for (int _i = 0; _i < _g.getChildCount(); _i++) {
android.widget.ScrollView _s = _find(_g.getChildAt(_i));
if (_s!=null) {
return _s;
}
}
}
return null;
}
public void SmoothScrollTo(int _x, int _y) {
// Does nothing when the cart panel is not initialized or holds no ScrollView.
if (parent._cartpanel.IsInitialized()) {
android.widget.ScrollView _s = _find(parent._cartpanel.getObject());
if (_s!=null) {
_s.smoothScrollTo(_x,_y);
}
}
}
public void FullScroll(byte _direction, boolean _bottom, boolean _smooth) {
if (parent._cartpanel.IsInitialized()) {
android.widget.ScrollView _s = _find(parent._cartpanel.getObject());
if (_s!=null) {
// _direction and _smooth are not used; _bottom alone picks FOCUS_DOWN or FOCUS_UP.
_s.fullScroll(_bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
}
}
}
}

/** The cart's lines as the pieces ask for them (by code, by row, counts). */
public static class _cartmodel{
public shoppingcart parent;
/**
 * Both fields hold the same _cartscroll, set by _setupaliases.
 */
public _cartscroll _scrollview = null;
public _cartscroll _cartview = null;
/**
 * Initializes the shared line map only once, so a second call keeps the lines already in it.
 */
public String _initialize(BA _ba) throws Exception {
if (Common.Not(parent._cartitems.IsInitialized())) {
parent._cartitems._initialize(_ba);
}
return "";
}
/** The table, raising <event>_CellClick / _CellLongClick on the callback. */
public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
_initialize(_ba);
parent._carttable._initialize(_ba,_callback,_eventname);
return "";
}
public boolean _containsbarcode(String _code) throws Exception {
return parent._cartitems._containskey((Object)(_code));
}
public boolean _hasitem(String _code) throws Exception {
return _containsbarcode(_code);
}
public Object _getcartitembybarcode(String _code) throws Exception {
return parent._cartitems._get((Object)(_code));
}
public Object _getcartitem(String _code) throws Exception {
return _getcartitembybarcode(_code);
}
/**
 * All three count methods return the number of map entries.
 */
public int _getitemcount() throws Exception {
return parent._cartitems._getsize();
}
public int _getcount() throws Exception {
return _getitemcount();
}
public int _getrowcount() throws Exception {
return _getitemcount();
}
public int _getrowheight() throws Exception {
return parent._carttable._getRowHeight();
}
/** The lines in row order. */
public List _getcartitems() throws Exception {
return parent._getitems();
}
/** The line in row _row. */
public Object Get(int _row) throws Exception {
// Builds a fresh list from the map on every call, so reading one row walks over all the lines.
return parent._getitems().Get(_row);
}
/**
 * Removes only the map entry; the table keeps its rows until the next rebuild.
 */
public String _deleteitem(String _code) throws Exception {
parent._cartitems._removeitem((Object)(_code));
return "";
}
/** The rows are rebuilt from the cart once the line has left it (_refreshcartitems). */
public String _remove_row(int _row) throws Exception {
// Only stores the row as _previousrow.
parent._previousrow = _row;
return "";
}
public String _clear_all() throws Exception {
// The rebuild after clearing adds no rows, since the map is empty.
parent._cartitems._clear();
parent._refreshcartitems();
return "";
}
public String _resetcart() throws Exception {
// Clears selection and scroll position and marks the cart empty; the map itself is left as it is.
parent._selectedrow = parent._noselectedrow;
parent._previousrow = parent._noselectedrow;
parent._scrollrow = 0;
parent._cartstate = parent._emptycartstate;
return "";
}
}

/** Points every helper name at one cart model and the views at theirs. */
public String _setupaliases() throws Exception{
// One model and one scroll helper serve every alias, so all these names act on the same lines and
// the same ScrollView.
_cartmodel _m = new _cartmodel();
_m.parent = this;
_cartscroll _s = new _cartscroll();
_s.parent = this;
_m._scrollview = _s;
_m._cartview = _s;
_cartlist = _m;
_cartview = _m;
_cartrows = _m;
_cartutils = _m;
_cartgrid = _m;
_vartable = _m;
cartlist = _m;
// These aliases copy references; they follow _carttable, _cartpanel and _finalpricelabel only
// while those fields are not assigned new objects.
_cartlayout = _carttable;
_pnlholder = _cartpanel;
_cartcontainer = _cartpanel;
_label = _cartpanel;
_pnlfinalprice = _finalpricelabel;
_lbltotal = _finalpricelabel;
// Created here but initialized in _initialize, which then adds the masks.
_columnmasks = new List();
_weightprefixes = _columnmasks;
_noselectedrow = -1;
_emptycartstate = 0;
_cartstate = _emptycartstate;
itemsHolder = new _itemsholder();
itemsHolder.parent = this;
return "";
}

/** The captions of the total line (set once the prefix and currency are known). */
public String _settotalcaptions() throws Exception{
// The caption and the final-total prefix share one text, as do the two suffixes.
_totalcaption = _totalprefix;
_finaltotal = _totalprefix;
_totalsuffix = _totalcurrency;
_finalpricesuffix = _totalcurrency;
return "";
}

public PanelWrapper _getpanel() throws Exception{
return _pnlholder;
}

/** Lays out the table and the total line in the cart panel (after posscreen sized the panel). */
public String _build() throws Exception{
// The table is set up before _showfinalprice places it in the panel and rebuilds its rows.
_setupTable();
_showfinalprice();
return "";
}

/** Shows the table rows again from the cart. */
public String _refreshlayout() throws Exception{
// Rebuilds the rows only; the label and the table keep their positions.
return _refreshcartitems();
}

/** The cart's lines in row order. */
public List _getitems() throws Exception{
// An uninitialized map gives an empty list instead of an error.
List _res = new List();
_res.Initialize();
if (Common.Not(_cartitems.IsInitialized())) {
return _res;
}
List _keys = _cartitems._getkeys();
// Keys are visited in map order, which is row order.
for (int _i = 0; _i < _keys.getSize(); _i++) {
_res.Add(_cartitems._get(_keys.Get(_i)));
}
return _res;
}

/** Cells of a line: name - measure, quantity, net unit price, gross line price, the remove mark. */
public String[] _rowcells(datatypes._cartitem _item) throws Exception{
// Example: precision 2 formats 12.5 as "12.50", with no thousands grouping.
int _prs = programdata._priceformat.PricePercision;
return new String[]{_item.itemName+" - "+_item.measureName,BA.NumberToString(_item.qtty),Common.NumberFormat2(pricemathfunctions._calculatenetprice(ba,_item),(int) (1),_prs,_prs,Common.False),Common.NumberFormat2(pricemathfunctions._linetotal(ba,_item),(int) (1),_prs,_prs,Common.False),_table_del_text};
}

/** Rebuilds the table rows from the cart, renumbering the lines. */
public String _refreshcartitems() throws Exception{
_setupTable();
List _items = _getitems();
for (int _i = 0; _i < _items.getSize(); _i++) {
datatypes._cartitem _item = (datatypes._cartitem)(_items.Get(_i));
_item.row = _i;
_carttable._add_row(_rowcells(_item));
}
programdata._lastrowindex = _items.getSize();
return "";
}

/** The row's cells after its line changed. */
public String _updatecartitem(datatypes._cartitem _item) throws Exception{
// A row outside the table falls back to a full rebuild instead of writing cells.
if (_item.row<0 || _item.row>=_carttable._getrowcount()) {
return _refreshcartitems();
}
_carttable._setcell(0,_item.row,_item.itemName+" - "+_item.measureName);
_fillrowcells(_item);
return "";
}

public String _updatecartrow(datatypes._cartitem _item) throws Exception{
return _updatecartitem(_item);
}

/** The totals of the cart into programdata and the total line. */
public String _refreshcarttotals() throws Exception{
// Copies the line count and programdata.grandtotal into the other programdata totals and shows the
// grand total in the label; grandtotal must already be current, which _calculaterows sees to
// before calling here.
int _prs = programdata._priceformat.PricePercision;
programdata._cart_count = _cartitems._getsize();
programdata._cartitemcount = _cartitems._getsize();
programdata._cartsum = programdata.grandtotal;
programdata._total = programdata.grandtotal;
// Until _showfinalprice has created the label, only programdata is updated.
if (_pnlfinalprice.IsInitialized()) {
_pnlfinalprice.setText(BA.ObjectToCharSequence(_finaltotal+Common.NumberFormat2(programdata.grandtotal,(int) (1),_prs,_prs,Common.False)+" "+_finalpricesuffix+"   "));
}
return "";
}

public String _updatedisplay() throws Exception{
return _refreshcarttotals();
}

/** Selects row _row (none when the cart is empty). */
public String _selectrow(int _row) throws Exception{
// Example: with 3 lines, row 5 selects 2 and row -1 selects 0; an empty cart selects
// _noselectedrow. The former selection goes to _previousrow, and the scroll row follows the new
// one.
_previousrow = _selectedrow;
if (_cartitems._getsize()==0) {
_selectedrow = _noselectedrow;
}else {
_selectedrow = Math.max(0,Math.min(_row,_cartitems._getsize()-1));
}
_scrollrow = _selectedrow;
programdata.selectedrow = _selectedrow;
return "";
}

/** The remove mark of a row was tapped: the line leaves the cart. */
public String _selectcartrow(int _row) throws Exception{
// Out-of-range rows are ignored, so a click on a row that no longer exists removes nothing.
if (_row<0 || _row>=_cartitems._getsize()) {
return "";
}
_removecartitem(_row);
return "";
}

/** After a line left the cart: rows rebuilt, the selection stays at the same place. */
public String _deleterow(int _row) throws Exception{
// Expects the line to be gone from the map already; it only rebuilds the rows and moves the
// selection.
_refreshcartitems();
_selectrow(_row);
return "";
}

/** A weight barcode of a line already in the cart: the weight is added to that line. */
public String _addweighttorow(int _row, double _weight) throws Exception{
// Example: a line holding 1.25 plus a scanned weight of 0.5 becomes 1.75; rows outside the line
// list are ignored.
List _items = _getitems();
if (_row<0 || _row>=_items.getSize()) {
return "";
}
datatypes._cartitem _item = (datatypes._cartitem)(_items.Get(_row));
_item.qtty = _item.qtty+_weight;
_updatecartitem(_item);
_calculaterows();
return "";
}

/** A weight barcode of an item not in the cart: a new line with the weight as quantity. */
public String _addweightitem(datatypes._item _item, datatypes._itemcode _codestruct, double _weight, String _code) throws Exception{
return _addItemToCart(_item,_codestruct,_weight,_code);
}

/** The weight written in a weight barcode, read with its mask. */
public String _weightfromcode(String _code, String _mask) throws Exception{
return _extractamount(_code,_mask);
}

/** What a scanned code is: a handled weight barcode, one of zero weight, or not a weight barcode. */
public int _getbarcoderow(String _code) throws Exception{
return _checkweightbarcode(_code);
}

/** Adds the item with this code (or weight barcode) to the cart; false when no item has it. */
public boolean _isvalidcode(String _code) throws Exception{
// Looks the code up in programdata.cartindex: a code already in the cart adds 1 to its line, and a
// new code adds a line of quantity 1. Otherwise the weight masks are tried, and a weight barcode
// counts as handled even at zero weight, after the zero-quantity toast.
if (_code==null || _code.length()==0) {
return Common.False;
}
// The map is initialized here if needed, so a code can be added before the cart model has
// initialized it.
if (Common.Not(_cartitems.IsInitialized())) {
_cartitems._initialize(ba);
}
if (programdata.cartindex._containskey(_code)) {
if (_cartitems._containskey((Object)(_code))) {
datatypes._cartitem _line = (datatypes._cartitem)(_cartitems._get((Object)(_code)));
_changecartitemqtty(_line.row,(double) (1));
return Common.True;
}
int _itemindex = (int) BA.ObjectToNumber(programdata.cartindex._get(_code));
datatypes._item _item = (datatypes._item) programdata.items._getitem(_itemindex);
// Stamped before the line is added, while the cart is still empty.
if (_cartitems._getsize()==0) {
programdata._op_currentstartdate = operationfunctions.getCurrentDateTimeString(ba);
}
_addItemToCart(_item,(datatypes._itemcode) _item.itemCodes.Get((Object)(_code)),(double) (1),_code);
return Common.True;
}
int _res = _checkweightbarcode(_code);
if (_res==_weight_barcode_true) {
return Common.True;
}
if (_res==_weight_barcode_zero_qtty) {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._labels._lookup("msgNotAllowedZeroQtty")),Common.False);
return Common.True;
}
return Common.False;
}

/**
 * Same as _isvalidcode, under a Java-style name.
 */
public boolean isValidCode(String _code) throws Exception{
return _isvalidcode(_code);
}

/** Every line gets the partner's discount (or the default discount). */
public String _calculatediscount() throws Exception{
// The partner's discount is used only when _ispartnerset is true and a partner object is present;
// otherwise the default applies. Every line gets the same value, then rows and totals are rebuilt.
double _disc = programdata._defaultdiscount;
if (programdata._ispartnerset && programdata._partner!=null) {
_disc = programdata._partner.discount;
}
List _items = _getitems();
for (int _i = 0; _i < _items.getSize(); _i++) {
((datatypes._cartitem)(_items.Get(_i))).itemDiscount = _disc;
}
_refreshcartitems();
_calculaterows();
return "";
}

/** Every line is priced again in the current price group. */
public String _calculatepricegroup() throws Exception{
// A line keeps its old price when its ID is not an item in _itemsmap, the item has no price array,
// or the index is out of range; negative prices become 0. Discounts stay as they are, and every
// row is rebuilt afterwards.
List _items = _getitems();
for (int _i = 0; _i < _items.getSize(); _i++) {
datatypes._cartitem _line = (datatypes._cartitem)(_items.Get(_i));
Object _v = programdata._itemsmap._get((Object)(_line.ID));
if (_v instanceof datatypes._item) {
datatypes._item _item = (datatypes._item) _v;
int _index = programdata._priceindex;
if (_item.Price!=null && _index>=0 && _index<_item.Price.length) {
_line.itemPrice = Math.max(0,_item.Price[_index]);
}
}
}
_refreshcartitems();
_calculaterows();
return "";
}
}
