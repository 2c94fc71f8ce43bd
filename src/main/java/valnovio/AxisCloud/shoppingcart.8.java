package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String[] _table_coll = null;
    public String _table_del_text = "";

    // Extracts the quantity or price from a result string, using the column's display mask
    public String  _extractamount(String _res,String _mask) throws Exception{
String _left = "";
String _right = "";
if (_mask.contains(".")) { 
// The result's last character is always dropped, and res must be at least as long as the mask or
// substring throws.
int _point = _mask.indexOf(".");
if (_mask.startsWith("c")) { 
// a mask starting with "c" has one more leading character to skip
_left = _res.substring(_res.length()-_mask.length()+2,_res.length()-1);
_right = _left.substring(0,_point-1)+"."+_left.substring(_point-1);
 }else {
_left = _res.substring(_res.length()-_mask.length()+1,_res.length()-1);
// For "ww.wwwc" (point 2) with res "abcd12345Q", this takes "12345" and gives "12.345".
_right = _left.substring(0,_point)+"."+_left.substring(_point);
 };
 }else {
// Without a point the digits are returned unchanged, e.g. "wwwwwc" on "abcd12345Q" gives "12345".
_right = _res.substring(_res.length()-_mask.length(),_res.length()-1);
 };
return _right;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_table_coll = new String[]{main._labels._lookup("lblName"),main._labels._lookup("btnQttyShort"),main._labels._lookup("lblPrice"),main._labels._lookup("msgTotal"),""};
_totalprefix = programdata._str_final_price+": ";
_totalcurrency = programdata._str_final_price_currency;
_cartutils._initialize(ba);
_pnlholder.Initialize(ba,"pnlHolder");
_vartable._initialize(ba,this,"varTable");
_table_del_text = main._labels._lookup("strCloseX");
// display masks of the table columns
_columnmasks.Initialize();
_columnmasks.Add("ww.wwwc");
_columnmasks.Add("cww.wwwc");
_columnmasks.Add("wwwwwc");
_columnmasks.Add("wwc");
_posscreen = (valnovio.AxisCloud.posscreen) (Common.CallSubNew(ba,main.getObject(),"POS_ScreenReference"));
return "";
}
public String  _keyboardacceptclick_additembycode(String _itemcode) throws Exception{
if (Common.Not(_isvalidcode(_itemcode))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(main._labels._lookup("mistakenCode")),false);};
return "";
}
// Saves the edited row item back into the cart
public String  _keyboardacceptclick_editcartitem(datatypes._cartitem _editeditem) throws Exception{
datatypes._cartitem _incart = null;
_incart = (datatypes._cartitem)(helpers._getrowitem(ba,_cartgrid,_editeditem.row));
_incart.itemDiscount = _editeditem.itemDiscount;
_incart.qtty = _editeditem.qtty;
_incart.itemPrice = _editeditem.itemPrice;
// A quantity of zero removes the item from the table, the cart and the grid instead of updating
// it.
if (_incart.qtty==0) { 
_vartable._remove_row(_incart.row);
_cartutils._deleteitem(_incart.itemCode);
_deleterow(_incart.row);
// Only when no items remain does the cart switch to its empty state.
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
}
