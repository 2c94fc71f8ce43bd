package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public main mainModule = null;
    public imageresources imageResourcesModule = null;
    public programdata programDataModule = null;

    /**
     * Refreshes every cart row from the catalog, using the active price index and, when enabled,
     * the global discount, then recalculates the row totals.
     */
    public String _applyitemprices() throws Exception{
datatypes._cartitem _cartitem = null;
datatypes._item _item = null;
{
final BA.IterableList group4 = cartTable.getItems();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_cartitem = (datatypes._cartitem)(group4.Get(index4));
_item = (datatypes._item)(programDataModule._itemcatalog.getItemById(_cartitem.ID));
if (programDataModule._applydiscount) { 
// The discount is only written when enabled, so with it off each item keeps whatever discount it
// already had.
_cartitem.itemDiscount = programDataModule._discountvalue;};
_cartitem.itemPrice = _item.Price[programDataModule._priceindex];
// Negative catalog prices are clamped to zero, so a row never shows a price below zero.
if (_cartitem.itemPrice<0) { 
_cartitem.itemPrice = (double) (0);};
_updatecartrow(_cartitem);
 }
};
// Totals are recalculated once, after all rows are updated, rather than once per row.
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
final BA.IterableList group2 = cartTable.getItems();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_cartitem = (datatypes._cartitem)(group2.Get(index2));
_copied.Add((Object)(_cartitem));
((datatypes._cartitem) _copied.Get((int) (_copied.getSize()-1))).qtty = _cartitem.qtty*_cartitem.ratio;
 }
};
return _copied;
}
public String  _vartable_cellclick(int _columnid,int _rowid) throws Exception{
// Only a click in column 4 selects the row; clicks in other columns are ignored.
if (_columnid==4) { 
_selectcartrow(_rowid);};
return "";
}
public String  _vartable_celllongclick(int _columnid,int _rowid) throws Exception{
datatypes._cartitem _itemtoedit = null;
_itemtoedit = (datatypes._cartitem)(helpers._getrowitem(ba,cartTable,_rowid));
// Delayed so the keyboard opens after the long-click event returns; this instance is passed along
// so the edited item can be returned here.
__c.CallSubDelayed3(ba,(Object)(main.getObject()),"show_KeyboardForEditCartItem",(Object)(_itemtoedit),(Object)(this));
return "";
}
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
if (parent.cartTable.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// A row count of exactly one picks the singular message; any other count picks the plural one.
switch (BA.switchObjectToInt(parent.cartTable.getRowCount(),1)) {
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
// When confirmation is off, the table is cleared straight away without a dialog.
if (parent.programDataModule._confirmclear) { 
this.state = 11;
}else {
this.state = 19;
}if (true) break;

case 11:
this.state = 12;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_strinfoboxtext),BA.ObjectToCharSequence(parent.mainModule._translations.GetString("lblWarning")),parent.mainModule._translations.GetString("msgAnswerYes"),"",parent.mainModule._translations.GetString("msgAnswerNo"),parent.imageResourcesModule._bmp_warning,ba,parent.__c.False);
// Suspends here until msgbox_result fires; state 22 then reads the chosen button from result[0].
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
// Only the positive answer clears the table; any other answer leaves the rows in place.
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
// Reached on every path, including an empty table, so the keyboard is always hidden.
parent.__c.CallSubNew(ba,(Object)(parent.mainModule.getObject()),"Hide_Keyboard");
if (true) break;

            }
        }
    }
}
}
