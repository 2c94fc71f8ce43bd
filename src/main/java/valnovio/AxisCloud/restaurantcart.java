/*
 * Shows one restaurant table at a time. _pendingitems and _pendingkeys mirror the table's
 * CartItemsMap with the same item objects, and _sentitems is the table's own orderedCartItems
 * list. Nearly every edit changes the table first, then calls _updatetablestate, then
 * _calculaterows, which renumbers rows and writes programdata._cartsum and _cartitemcount, and
 * finally asks main to run StatusRestaurant. _sync rebuilds the whole view from the table and is
 * used after edits that are simpler to redraw than to patch. Table clicks and keyboard results
 * come back through callSub by name.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The cart of the restaurant and cafe modes (posscreen builds it instead of the shopping cart).
 * It shows the open table (programdata._tablemap entry of programdata._selectedtableid) in a
 * restaurantcarttable: the items not yet sent to the kitchen (pending, kept in the table's
 * CartItemsMap) and the items already ordered (the table's orderedCartItems). A table keeps its
 * items until it is paid (CartRest_ClearTable) or cleared; tables with items stay in the cart's
 * table map, which posscreen reuses when it rebuilds the tables.
 */
public class restaurantcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub method cache shared by all instances; it is filled when the first BA is created.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.restaurantcart");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // _class_globals resets every field, and _initialize always runs it, so a second
        // _initialize starts an empty cart.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.restaurantcart.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /** Pending (unsent) items of the open table, as the sale screen counts them. */
    public static class _pendingholder{
        public restaurantcart parent;
        public int getItemCount() throws Exception {
            // Counts pending rows only; rows already sent to the kitchen are not included.
            return parent._pendingitems._getsize();
        }
    }

public Common __c = null;
public Object _callback = null;
public posscreen _posscreen = null;
public PanelWrapper _panel = null;
public restaurantcarttable _carttable = null;
/** Pending items of the open table by key; the same objects as in the table's CartItemsMap. */
public b4xorderedmap _pendingitems = null;
/** Keys of the pending items in row order. */
public List _pendingkeys = null;
/** Every item of the open table: ordered items first, then the pending ones. */
public b4xorderedmap _cartitems = null;
/** Items of the open table already sent to the kitchen (the table's orderedCartItems). */
public List _sentitems = null;
/** The same list as _sentitems. */
public List items = null;
/**
 * The holder reads the parent's current _pendingitems, so the count stays live.
 */
public _pendingholder itemsHolder = null;
/** Tables that hold items, by table ID. */
public Map _tables = null;
/**
 * Only ever increases; resetCart does not reset it. Pending keys therefore stay unique within an
 * instance even when the same code is added twice, for example "4801#1" and "4801#2".
 */
public int _keycounter = 0;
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

public String  _class_globals() throws Exception{
_callback = new Object();
_panel = new PanelWrapper();
_carttable = new restaurantcarttable();
_pendingitems = new b4xorderedmap();
_pendingkeys = new List();
_cartitems = new b4xorderedmap();
_sentitems = new List();
// Every place that replaces _sentitems must also reassign items, or the two stop being the same
// list.
items = _sentitems;
itemsHolder = new _pendingholder();
itemsHolder.parent = this;
_tables = new Map();
_keycounter = 0;
return "";
}
/** _callbackmodule is the sale screen. */
public String  _initialize(BA _ba,Object _callbackmodule) throws Exception{
innerInitialize(_ba);
_callback = _callbackmodule;
// _posscreen stays null when the callback is anything else.
if (_callbackmodule instanceof posscreen) {
_posscreen = (posscreen) _callbackmodule;
}
_panel.Initialize(ba,"");
// The "RestTable" prefix routes the table's cell events to _resttable_cellclick and
// _resttable_celllongclick.
_carttable._initialize(ba,this,"RestTable");
_pendingitems._initialize(ba);
_cartitems._initialize(ba);
_pendingkeys.Initialize();
_sentitems.Initialize();
items = _sentitems;
_tables.Initialize();
return "";
}
public PanelWrapper  _getpanel() throws Exception{
return _panel;
}
/** Lays the table view into the cart panel; no table is open yet. */
public String  _build() throws Exception{
// Uses the panel's current size, so the panel must be sized before _build is called.
_panel.AddView((android.view.View)(_carttable.getPanel().getObject()),0,0,_panel.getWidth(),_panel.getHeight());
_carttable._buildheader();
_carttable._no_table();
return "";
}
/** The open table, or null when none is selected. */
public datatypes._restable  _get_table() throws Exception{
if (programdata._tablemap==null || !programdata._tablemap.IsInitialized()) {
return null;
}
// Returns null when the map has no entry for the selected ID.
return (datatypes._restable)(programdata._tablemap.Get((Object)(programdata._selectedtableid)));
}
/** The table's name, or "Table N" when it has none. */
public String  _get_tablename() throws Exception{
datatypes._restable _t = _get_table();
if (_t==null) {
return "";
}
if (_t.Name!=null && _t.Name.trim().length()>0) {
return _t.Name;
}
// For example, table ID 7 with no name shows the translated lblTable text followed by " 7".
return main._translations.Translate("lblTable")+" "+BA.NumberToString(_t.ID);
}
public String  _rename_table(String _name) throws Exception{
datatypes._restable _t = _get_table();
if (_t==null) {
return "";
}
// Without an open table nothing is renamed and main is not asked to refresh.
_t.Name = _name;
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** Reserves a free table, or frees a reserved one; a table with items keeps its state. */
public String  _reserve_table() throws Exception{
datatypes._restable _t = _get_table();
// A table holding any pending or ordered item is left as it is.
if (_t==null || _t.CartItemsMap.getSize()+_t.orderedCartItems.getSize()>0) {
return "";
}
// Toggles between reserved and empty; any other state becomes reserved.
if (_t.iTableStat==programdata._tablestatusreserved) {
_t.iTableStat = programdata._tablestatusempty;
}else {
_t.iTableStat = programdata._tablestatusreserved;
}
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** The cart's tables that hold items, by table ID. */
public Map  _gettablemap() throws Exception{
return _tables;
}
/** Loads the open table into the cart (rows, totals). */
public String  _sync() throws Exception{
datatypes._restable _t = _get_table();
// The view is emptied first, so with no table the cart ends up blank.
resetCart();
if (_t==null) {
_carttable._no_table();
return "";
}
// Both lists are initialized on first open so that later Put and Add calls work.
if (!_t.CartItemsMap.IsInitialized()) {
_t.CartItemsMap.Initialize();
}
if (!_t.orderedCartItems.IsInitialized()) {
_t.orderedCartItems.Initialize();
}
// The cart holds the table's own list, so adding to or removing from orderedCartItems elsewhere
// changes what the cart shows.
_sentitems = _t.orderedCartItems;
items = _sentitems;
for (int _i = 0; _i < _sentitems.getSize(); _i++) {
_carttable.AddRow(_rowcells((datatypes._cartitem)(_sentitems.Get(_i))));
}
// the sent rows are shown in the ordered colours
_carttable.rebuildRows();
// Pending items follow the ordered rows, so pending item i sits at view row _sentitems.getSize() +
// i. The objects are shared, so editing one here also changes the table's item.
for (int _i = 0; _i < _t.CartItemsMap.getSize(); _i++) {
String _key = BA.ObjectToString(_t.CartItemsMap.GetKeyAt(_i));
datatypes._cartitem _item = (datatypes._cartitem)(_t.CartItemsMap.GetValueAt(_i));
_pendingitems._put((Object)(_key),(Object)(_item));
_pendingkeys.Add((Object)(_key));
_carttable.AddRow(_rowcells(_item));
}
_carttable._in_table();
// Also renumbers each item's row to match the rows just drawn.
_calculaterows();
return "";
}
/** Empties the cart view; the table keeps its items. */
public String  resetCart() throws Exception{
_pendingitems._clear();
_pendingkeys.Clear();
_cartitems._clear();
// A new list is used instead of Clear. After _sync, _sentitems is the table's orderedCartItems,
// and Clear would empty the table.
_sentitems = new List();
_sentitems.Initialize();
items = _sentitems;
_carttable._clearcart();
return "";
}
/** Leaves the open table: its state follows its items, the cart shows no table. */
public String  _exit_click() throws Exception{
datatypes._restable _t = _get_table();
if (_t!=null) {
// The table's state is derived from its items before the cart shows no table.
_updatetablestate(_t);
}
_carttable._no_table();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
public String  _updatetablestate(datatypes._restable _t) throws Exception{
// Any item makes the table occupied and keeps it in _tables. An empty table that was occupied
// becomes empty, while a reserved one stays reserved; either way it leaves _tables.
if (_t.CartItemsMap.getSize()+_t.orderedCartItems.getSize()>0) {
_t.iTableStat = programdata._tablestatusoccupied;
_tables.Put((Object)(_t.ID),(Object)(_t));
}else {
if (_t.iTableStat==programdata._tablestatusoccupied) {
_t.iTableStat = programdata._tablestatusempty;
}
_tables.Remove((Object)(_t.ID));
}
return "";
}
/** Cells of a row: name - measure, quantity, unit price, line total, remove mark. */
public String[]  _rowcells(datatypes._cartitem _item) throws Exception{
// The precision is used as both the maximum and minimum decimals, so with precision 2 the value
// 3.5 shows as "3.50".
int _prs = pricemathfunctions._pricepercision;
String _name = _item.itemName;
if (_item.measureName!=null && _item.measureName.length()>0) {
_name = _name+" - "+_item.measureName;
}
// The column order is relied on elsewhere: 1 is quantity, 3 is line total and 4 is the remove
// mark.
return new String[]{_name,BA.NumberToString(_item.qtty),Common.NumberFormat2(pricemathfunctions._getgrossunitprice(ba,_item),(int) (1),_prs,_prs,false),Common.NumberFormat2(pricemathfunctions._getlinegrosstotal(ba,_item),(int) (1),_prs,_prs,false),main._translations.Translate("strCloseX")};
}
/** Finds the catalogue item with the code and adds it to the open table. False when there is no table or no such code. */
public boolean  isValidCode(String _code) throws Exception{
datatypes._restable _t = _get_table();
if (_t==null || _code==null || _code.length()==0) {
return false;
}
// Searches every catalogue item and uses the first one whose codes contain the code, always with
// quantity 1.
List _keys = programdata._itemsmap._getkeys();
for (int _i = 0; _i < _keys.getSize(); _i++) {
Object _v = programdata._itemsmap._get(_keys.Get(_i));
if (!(_v instanceof datatypes._item)) {
continue;
}
datatypes._item _itm = (datatypes._item) _v;
if (_itm.itemCodes!=null && _itm.itemCodes.IsInitialized() && _itm.itemCodes.ContainsKey((Object)(_code))) {
_additem(_itm,(datatypes._itemcode)(_itm.itemCodes.Get((Object)(_code))),1,_code);
return true;
}
}
return false;
}
/** Adds a pending line to the open table; the same code already pending gets its quantity raised. */
public String  _additem(datatypes._item _itm,datatypes._itemcode _codestruct,double _qtty,String _code) throws Exception{
datatypes._restable _t = _get_table();
if (_t==null) {
return "";
}
for (int _i = 0; _i < _pendingkeys.getSize(); _i++) {
datatypes._cartitem _p = (datatypes._cartitem)(_pendingitems._get(_pendingkeys.Get(_i)));
// A new line merges only with a pending line of the same code that has no comments. Ordered lines
// are never merged.
if (_p.itemCode.equals(_code) && _p.mComment.getSize()==0) {
_p.qtty = _p.qtty+_qtty;
// The view row is offset by the ordered rows above the pending ones.
_carttable.setCellText(1,_sentitems.getSize()+_i,BA.NumberToString(_p.qtty));
_carttable.setCellText(3,_sentitems.getSize()+_i,Common.NumberFormat2(pricemathfunctions._getlinegrosstotal(ba,_p),(int) (1),pricemathfunctions._pricepercision,pricemathfunctions._pricepercision,false));
_calculaterows();
return "";
}
}
datatypes._cartitem _item = new datatypes._cartitem();
_item.Initialize();
_item.ID = _itm.ID;
_item.itemName = _itm.itemName;
_item.measureName = _codestruct.MeasureName;
_item.vatPercent = _itm.VatPercent;
_item.vatIndex = _itm.vatIndex;
// The partner's discount at the moment the item is added.
_item.itemDiscount = _partnerdiscount();
_item.qtty = _qtty;
_item.ratio = _codestruct.Ratio;
_item.itemCode = _code;
_item.GroupPath = _itm.GroupPath;
_item.itemPrice = _itemprice(_itm);
// The row goes after every existing row; _calculaterows renumbers it anyway.
_item.row = _sentitems.getSize()+_pendingkeys.getSize();
_keycounter = _keycounter+1;
// For example, code "4801" added when the counter is at 2 gets the key "4801#3".
String _key = _code+"#"+BA.NumberToString(_keycounter);
_pendingitems._put((Object)(_key),(Object)(_item));
_pendingkeys.Add((Object)(_key));
// The same object goes into the table's map, so the table keeps the item when the cart is reset or
// a different table is opened.
_t.CartItemsMap.Put((Object)(_key),(Object)(_item));
// The count still holds the value from the last _calculaterows, so only the first item of an empty
// cart stamps the operation start date.
if (programdata._cartitemcount==0) {
programdata._op_currentstartdate = operationfunctions._getcurrentdatetimestring(ba);
}
_carttable._in_table();
_carttable.AddRow(_rowcells(_item));
_updatetablestate(_t);
_calculaterows();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** Price of the item in the partner's price group (1-based), else in the current one; no price counts as 0. */
public double  _itemprice(datatypes._item _itm) throws Exception{
int _index = programdata._priceindex;
// PriceGroup is 1-based: group 3 reads Price[2]. Group 0, or no partner set, uses the current
// _priceindex.
if (programdata._ispartnerset && programdata._partner!=null && programdata._partner.PriceGroup>0) {
_index = programdata._partner.PriceGroup-1;
}
// A missing price array or an out-of-range index gives 0, and negative prices are clamped to 0.
if (_itm.Price==null || _index<0 || _index>=_itm.Price.length) {
return 0;
}
return Math.max(0,_itm.Price[_index]);
}
public double  _partnerdiscount() throws Exception{
if (programdata._ispartnerset && programdata._partner!=null) {
return programdata._partner.discount;
}
return 0;
}
/** Every item of the open table, ordered ones first. */
public List  _getitems() throws Exception{
// Builds a fresh list each time, in view row order: ordered items, then pending items in key
// order.
List _res = new List();
_res.Initialize();
_res.AddAll(_sentitems);
for (int _i = 0; _i < _pendingkeys.getSize(); _i++) {
_res.Add(_pendingitems._get(_pendingkeys.Get(_i)));
}
return _res;
}
/** Totals of the open table: the table price, the cart sum and count of the sale screen. */
public String  _calculaterows() throws Exception{
datatypes._restable _t = _get_table();
double _total = 0;
List _all = _getitems();
_cartitems._clear();
for (int _i = 0; _i < _all.getSize(); _i++) {
datatypes._cartitem _item = (datatypes._cartitem)(_all.Get(_i));
// Rows are renumbered 0..n−1 and _cartitems is rebuilt keyed by that index.
_item.row = _i;
_cartitems._put((Object)(_i),(Object)(_item));
_total = _total+pricemathfunctions._getlinegrosstotal(ba,_item);
}
int _prs = pricemathfunctions._pricepercision;
// Rounds the sum to the price precision by formatting it and parsing it back; with precision 2,
// 10.5 stays 10.5.
_total = Double.parseDouble(Common.NumberFormat2(_total,(int) (1),_prs,_prs,false));
if (_t!=null) {
_t.tPrice = _total;
}
// The sale screen's sum and count are set even when no table is open; both are 0 in that case.
programdata._cartsum = _total;
programdata._cartitemcount = _all.getSize();
return "";
}
/** Applies the partner's discount to every item of the open table. */
public String  _calculatediscount() throws Exception{
List _all = _getitems();
// The same discount replaces every item's discount, ordered items included.
double _disc = _partnerdiscount();
for (int _i = 0; _i < _all.getSize(); _i++) {
((datatypes._cartitem)(_all.Get(_i))).itemDiscount = _disc;
}
// _sync redraws every row so the new discounts appear.
_sync();
return "";
}
/** Prices every item of the open table in the current price group. */
public String  _calculatepricegroup() throws Exception{
List _all = _getitems();
List _keys = programdata._itemsmap._getkeys();
for (int _i = 0; _i < _all.getSize(); _i++) {
datatypes._cartitem _item = (datatypes._cartitem)(_all.Get(_i));
for (int _k = 0; _k < _keys.getSize(); _k++) {
Object _v = programdata._itemsmap._get(_keys.Get(_k));
// Items are matched by ID and the first match wins. Items missing from the catalogue keep their
// old price.
if (_v instanceof datatypes._item && ((datatypes._item) _v).ID==_item.ID) {
_item.itemPrice = _itemprice((datatypes._item) _v);
break;
}
}
}
_sync();
return "";
}
/** Sends the pending items to the kitchen: they become ordered items of the table. */
public String  _sendrest_click() throws Exception{
datatypes._restable _t = _get_table();
if (_t==null || _pendingkeys.getSize()==0) {
return "";
}
// Pending items move to the ordered list in key order, each flagged booKitchen.
for (int _i = 0; _i < _pendingkeys.getSize(); _i++) {
datatypes._cartitem _item = (datatypes._cartitem)(_pendingitems._get(_pendingkeys.Get(_i)));
_item.booKitchen = true;
_t.orderedCartItems.Add((Object)(_item));
}
// The table's map and the cart's mirrors are cleared together, so no item remains pending in one
// of them only.
_t.CartItemsMap.Clear();
_pendingitems._clear();
_pendingkeys.Clear();
_sentitems = _t.orderedCartItems;
items = _sentitems;
_carttable.rebuildRows();
_updatetablestate(_t);
_calculaterows();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** Drops the pending (not yet sent) items of the open table. */
public String  _clean_temporary() throws Exception{
datatypes._restable _t = _get_table();
if (_t==null) {
return "";
}
// Only the pending items are cleared. _sync then redraws the table with its ordered rows alone.
_t.CartItemsMap.Clear();
_updatetablestate(_t);
_sync();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** Empties the open table after it is paid: items, price, number, name and operation. */
public String  _cartrest_cleartable() throws Exception{
datatypes._restable _t = _get_table();
if (_t!=null) {
// Clears ordered items too and sets the state to empty, even for a reserved table.
_t.CartItemsMap.Clear();
_t.orderedCartItems.Clear();
_t.tPrice = 0;
_t.DocNum = 0;
_t.Name = "";
_t.TableUNP = "";
_t.Operation = new datatypes._operation();
_t.iTableStat = programdata._tablestatusempty;
_tables.Remove((Object)(_t.ID));
}
// The table's lists are already empty, so resetCart's new list leaves nothing behind.
// _calculaterows then brings the sale screen's sum and count to 0.
resetCart();
_calculaterows();
_carttable._no_table();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** The same clearing, without asking. */
public String  _cart_forcecleartable() throws Exception{
return _cartrest_cleartable();
}
/** Asks, then drops the pending items of the open table; ordered items stay. */
public void  _cartcleartable_click() throws Exception{
// State 0 asks, or jumps to 2 when nothing is pending. State 1 reads the answer. State 2 hides the
// keyboard on every path.
ResumableSub_CartClearTable_Click rsub = new ResumableSub_CartClearTable_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_CartClearTable_Click extends BA.ResumableSub {
public ResumableSub_CartClearTable_Click(valnovio.AxisCloud.restaurantcart parent) {
this.parent = parent;
}
valnovio.AxisCloud.restaurantcart parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
if (parent._pendingkeys.getSize()==0) {
this.state = 2;
break;
}
// The singular message is used for exactly one pending item and the plural for more.
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translations.Translate(parent._pendingkeys.getSize()==1 ? "msgClearOutOne" : "msgClearOut")),BA.ObjectToCharSequence(main._translations.Translate("lblWarning")),main._translations.Translate("msgAnswerYes"),"",main._translations.Translate("msgAnswerNo"),imageresources._bmp_warning,ba,false);
// Returns at once; the dialog's answer resumes this object at state 1, with the response in
// result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 1;
return;
case 1:
this.state = 2;
_result = (Integer) result[0];
// Only a positive answer drops items; any other answer keeps them.
if (_result==Common.DialogResponse.POSITIVE) {
parent._clean_temporary();
}
break;
case 2:
this.state = -1;
Common.CallSubNew(ba,main.getObject(),"Hide_Keyboard");
break;
        }
    }
}
}
/**
 * Left empty; the dialog's answer is taken by the WaitFor in ResumableSub_CartClearTable_Click.
 */
public void  _msgbox_result(int Result) throws Exception{
}
public String  _cartcamerascan_click() throws Exception{
// Both calls run after the current event, in this order.
Common.CallSubDelayed(ba,main.getObject(),"show_CameraScan");
Common.CallSubDelayed(ba,main.getObject(),"RestoreScan");
return "";
}
public String  _cartsearch_click() throws Exception{
// Passes this cart, so the keyboard's result can reach the KEYBOARDACCEPTCLICK_ subs through
// callSub.
Common.CallSubNew2(ba,main.getObject(),"show_Keyboard",new Object[]{main.mainpage.Get("btnSearch"),main.mainpage.Get("enterCode"),this});
return "";
}
public String  _keyboardacceptclick_additembycode(String _itemcode) throws Exception{
// The toast appears both for an unknown code and when no table is open.
if (Common.Not(isValidCode(_itemcode))) {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translations.Translate("mistakenCode")),false);
}
return "";
}
/** The edited pending item comes back from the keyboard; quantity 0 removes it. */
public String  _keyboardacceptclick_editcartitem(datatypes._cartitem _edited) throws Exception{
datatypes._restable _t = _get_table();
if (_t==null) {
return "";
}
for (int _i = 0; _i < _pendingkeys.getSize(); _i++) {
Object _key = _pendingkeys.Get(_i);
datatypes._cartitem _item = (datatypes._cartitem)(_pendingitems._get(_key));
// Matches by identity or by row. Row is the position across all view rows, ordered rows included.
if (_item==_edited || _item.row==_edited.row) {
_item.qtty = _edited.qtty;
_item.itemPrice = _edited.itemPrice;
_item.itemDiscount = _edited.itemDiscount;
// A quantity of 0 or less removes the item from the table's map only; the _sync below rebuilds the
// mirrors from the table, so the row disappears.
if (_item.qtty<=0) {
_t.CartItemsMap.Remove(_key);
}
break;
}
}
_updatetablestate(_t);
_sync();
return "";
}
/** Restaurant table cell click: the remove mark (column 4) of a pending row removes it. */
public String  _resttable_cellclick(int _cellid,int _rowindex) throws Exception{
// _rowindex is treated as a position in _pendingkeys. Clicks on other columns or out-of-range rows
// are ignored.
if (_cellid!=4 || _rowindex<0 || _rowindex>=_pendingkeys.getSize()) {
return "";
}
datatypes._restable _t = _get_table();
Object _key = _pendingkeys.Get(_rowindex);
// The item leaves the cart's mirrors, the table's map and the view at the same index.
_pendingitems._removeitem(_key);
_pendingkeys.RemoveAt(_rowindex);
if (_t!=null) {
_t.CartItemsMap.Remove(_key);
_updatetablestate(_t);
}
_carttable._removeorderedrow(_rowindex);
_calculaterows();
return "";
}
/** Long click on a pending row opens it in the keyboard for editing. */
public String  _resttable_celllongclick(int _cellid,int _rowindex) throws Exception{
// The same pending-row index rule as in _resttable_cellclick. main._editeditem is shared state
// that the keyboard edits.
if (_rowindex<0 || _rowindex>=_pendingkeys.getSize()) {
return "";
}
main._editeditem = (datatypes._cartitem)(_pendingitems._get(_pendingkeys.Get(_rowindex)));
programdata._load_comments(ba,main._editeditem); // the comment screen shows this row's own modifiers
main._posscreen._item_com._re_build_screen();
Common.CallSubDelayed3(ba,main.getObject(),"show_KeyboardForEditCartItem",main._editeditem,this);
return "";
}
/** The table removed ordered row programdata._removedrow; the item goes from the table too. */
public String  _removeordereditems() throws Exception{
datatypes._restable _t = _get_table();
// The table sets this row before calling by name; an out-of-range value does nothing.
int _i = programdata._removedrow;
if (_t==null || _i<0 || _i>=_t.orderedCartItems.getSize()) {
return "";
}
// This list is the cart's _sentitems after _sync, so the cart loses the row too.
_t.orderedCartItems.RemoveAt(_i);
_updatetablestate(_t);
_calculaterows();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
/** Before paying: the table's totals, and the amount to pay is the table's sum. */
public String  showPayment() throws Exception{
_calculaterows();
// Set after recalculating, so the amount matches the table's current sum.
programdata._keyboard_payment_amount = programdata._cartsum;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CARTCAMERASCAN_CLICK"))
	return _cartcamerascan_click();
if (BA.fastSubCompare(sub, "CARTCLEARTABLE_CLICK")) {
	// _cartcleartable_click returns nothing, so callSub answers null for it.
	_cartcleartable_click();
	return null;
}
if (BA.fastSubCompare(sub, "CARTSEARCH_CLICK"))
	return _cartsearch_click();
if (BA.fastSubCompare(sub, "CLEAN_TEMPORARY"))
	return _clean_temporary();
if (BA.fastSubCompare(sub, "CART_FORCECLEARTABLE"))
	return _cart_forcecleartable();
if (BA.fastSubCompare(sub, "SENDREST_CLICK"))
	return _sendrest_click();
if (BA.fastSubCompare(sub, "CALCULATEROWS"))
	return _calculaterows();
if (BA.fastSubCompare(sub, "REMOVEORDEREDITEMS"))
	return _removeordereditems();
if (BA.fastSubCompare(sub, "RESTTABLE_CELLCLICK"))
	return _resttable_cellclick(((Number)args[0]).intValue(),((Number)args[1]).intValue());
if (BA.fastSubCompare(sub, "RESTTABLE_CELLLONGCLICK"))
	return _resttable_celllongclick(((Number)args[0]).intValue(),((Number)args[1]).intValue());
if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_ADDITEMBYCODE"))
	return _keyboardacceptclick_additembycode((String) args[0]);
if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_EDITCARTITEM"))
	return _keyboardacceptclick_editcartitem((datatypes._cartitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
