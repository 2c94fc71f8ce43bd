package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public String _removecartitem(int index) throws Exception{
// The item is read from cartitems by the same index after the row is removed from cartlist, so the
// two lists must stay separate and cartitems must still hold it.
cartlist._remove_row(index);
datatypes._cartitem _cartitem = (datatypes._cartitem) helpers._getcartitem(ba,cartitems,index);
// drop the item from the cart contents by its code
cartitems._removeitem(_cartitem.itemCode);
// The view is rebuilt before re-selecting index, so the selection lands on the row that moved up
// into the removed slot.
_refreshcartitems();
_selectrow(index);
_calculaterows();
return "";
}
public String  _cartscrolltobottom() throws Exception{
cartlist._cartview.FullScroll((byte) 1, true, true);
return "";
}
public String  _cartsearch_click() throws Exception{
Common.CallSubNew2(ba,main.getObject(),"show_Keyboard",new Object[]{main.mainpage.Get("btnSearch"),main.mainpage.Get("enterCode"),this});
return "";
}
}
