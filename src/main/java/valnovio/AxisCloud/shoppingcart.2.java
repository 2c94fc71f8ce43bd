package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public int _weight_barcode_zero_qtty = 0;
	public int _weight_barcode_true = 0;
	public int _weight_barcode_false = 0;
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
// Drops the prefix's length of trailing characters (one fewer when it holds a point) and appends
// the prefix, so the key matches how weight item codes are stored in cartindex.
String _trimmedcode = _code.substring(0,_code.length()-_prefix.length()+_pointoffset)+_prefix;
if (programdata.cartindex._containskey(_trimmedcode)) {
// The weight is rounded to QntPercision decimals before the zero check, so a tiny weight that
// rounds to 0 is reported as zero quantity.
double _number = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_weightfromcode(_code,_prefix)),1,programdata.settings.QntPercision,programdata.settings.QntPercision,false));
if (_number==0) {
return _weight_barcode_zero_qtty;
}
// Lookup uses the full scanned code, so a repeat scan of the same label adds weight to its
// existing row rather than opening a new one.
if (_cartview._hasitem(_code)) {
_addweighttorow(((datatypes._cartitem) _cartview._getcartitem(_code)).row,_number);
} else {
int _itemindex = (int) BA.ObjectToNumber(programdata.cartindex._get(_trimmedcode));
datatypes._item _item = (datatypes._item) programdata.items._getitem(_itemindex);
_addweightitem(_item,(datatypes._itemcode) _item.itemCodes.Get(_trimmedcode),_number,_code);
}
return _weight_barcode_true;
}
}
return _weight_barcode_false;
}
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
// Totals are summed unrounded and rounded once to PricePercision, so per-line rounding errors do
// not accumulate.
programdata.grandtotal = Double.parseDouble(Common.NumberFormat2(_total,1,_prs,_prs,false));
programdata.totaldiscount = Double.parseDouble(Common.NumberFormat2(_disc,1,_prs,_prs,false));
programdata.subtotal = Double.parseDouble(Common.NumberFormat2(_subtl,1,_prs,_prs,false));
_updatedisplay();
_checkforitem_click();
return "";
}
public String  _cart_cleartable() throws Exception{
_cartlist._clear_all();
programdata.totaldiscount = 0d;
programdata.grandtotal = 0d;
programdata.subtotal = 0d;
_updatedisplay();
_cartview._resetcart();
// Reset after the table is cleared so no stale row index survives.
programdata.selectedrow = 0;
if (_cartview._getcount()<=0) {
_selectedrow = _noselectedrow;
}
_checkforitem_click();
return "";
}
public String  _cart_scrolltoposition(int _index) throws Exception{
// Assumes every row has the same height; index 0 scrolls to the top.
_cartlist._scrollview.SmoothScrollTo(0,_index*_cartlist._getrowheight());
return "";
}
}
