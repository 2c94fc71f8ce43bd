package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _weight_barcode_zero_qtty = 0;
public int _weight_barcode_true = 0;
/**
 * Adds qtty to the row's quantity as a delta, not an absolute value; a negative value decreases
 * it.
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
// Totals are recalculated after either branch, so a removed row is reflected too.
_calculaterows();
// Delayed so the scroll runs after the current event finishes and the list has been refreshed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"Cart_ScrollToPosition",(Object)(row));
return "";
}
public boolean _processbarcode(String barcode) throws Exception{
int row = 0;
datatypes._cartitem item = null;
int itemid = 0;
datatypes._item itm = null;
datatypes._itemcode code = null;
datatypes._itemcode samecode = null;
boolean itemcodematch = false;
// The operation start time is taken on the first scan into an empty cart.
if (_cartlist._getitemcount()==0) { 
programdata._op_currentstartdate = operationfunctions.getCurrentDateTimeString(ba);
 };
row = _getbarcoderow(barcode);
// The row result doubles as a status code; these values mean the barcode was already handled.
if (row==_weight_barcode_true) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// Returning false hands a non-weight barcode back to the caller unprocessed; true means this
// method consumed it.
if (anywheresoftware.b4a.keywords.Common.Not(programdata._barcodehelper._isweightbarcode(barcode))) { 
if (row==_weight_barcode_zero_qtty) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._messages._getmessage("msgNotAllowedZeroQtty")),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 };
// weight barcode: add to an existing row when the barcode is already in the cart
if (_cartlist._containsbarcode(barcode)) { 
item = (datatypes._cartitem)(_cartlist._getcartitembybarcode(barcode));
_changecartitemqtty(item.row,(double) (1));
// On that device type the customer display is updated with the changed row.
if (device._getdevicetype(ba)==device._device_datecsbluecash50) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"BlueCash50_SetLCDDisplay",(Object)(item));
 };
 }else {
itemid = (int)(BA.ObjectToNumber(programdata._barcodehelper._getweightitemid(barcode)));
itm = (datatypes._item)(programdata._items._getitem(itemid));
code = (datatypes._itemcode)(itm.itemCodes.Get((Object)(barcode)));
// a primary code may share its row with the item's first code
if (code.IsPrimary==1 && code.CodeType!=1) { 
// Index 0 is the item's first code in the map.
samecode = (datatypes._itemcode)(itm.itemCodes.GetValueAt((int) (0)));
if (_cartlist._containsbarcode(samecode.Code)) { 
item = (datatypes._cartitem)(_cartlist._getcartitembybarcode(samecode.Code));
_changecartitemqtty(item.row,(double) (1));
itemcodematch = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// A new row is added only when no existing row was incremented.
if (itemcodematch==anywheresoftware.b4a.keywords.Common.False) { 
_additemtocart(itm,code,(double) (1),barcode);
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper _getcartpanel() throws Exception{
return _cartpanel;
}
}
