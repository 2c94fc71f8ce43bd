package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _textsize_small = 0;
public int _textsize_large = 0;
public int _color_tile_bg = 0;
public int _color_item_name = 0;
public int _color_item_info = 0;
public int _color_tile_text = 0;
/**
 * Fills the tile from the tile data and cart. The tile's itemCodes must hold at least one entry,
 * since entry 0 is read.
 */
public String  _bindtile() throws Exception{
 // The service label shows the first item code of the tile
datatypes._itemcode _itemcode1 = (datatypes._itemcode)(_tiledata.itemCodes.GetValueAt((int) (0)));
_tilebackground.setColor(_color_tile_bg);
_itemnamelabel.setText(BA.ObjectToCharSequence(_tiledata.itemName));
_itemnamelabel.setTextColor(_color_tile_text);
_itemnamelabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_itemnamelabel.setColor(_color_item_name);
_itemnamelabel.setTextSize((float) (_textsize_large));
_itemnamelabel.setGravity(Gravity.CENTER);
_servicelabel.setText(BA.ObjectToCharSequence(_itemcode1.Code));
_servicelabel.setTextColor(_color_tile_text);
_servicelabel.setTextSize((float) (_textsize_small));
_pricelabel.setTextColor(_color_tile_text);
_pricelabel.setTextSize((float) (_textsize_small));
_pricelabel.setGravity(Gravity.RIGHT);
// The summary replaces the service label's text with the cart count, so the item code set above is
// overwritten here.
_refreshsummary();
_servicelabel.setColor(_color_item_info);
_pricelabel.setColor(_color_item_info);
_transparent_labels();
return "";
}
public String  _updatevisiblelimit() throws Exception{
 // Caps the shown limit at the item count limit
if (_visiblelimit>_itemcountlimit) { 
// The result is the smaller of the two, e.g. visible 12 and count limit 10 give 10.
_shownlimit = _itemcountlimit;
 }else {
_shownlimit = _visiblelimit;
 };
return "";
}
public String  _refreshsummary() throws Exception{
_pricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(programdata._selectedprice,(int) (1),(int) (2),(int) (2),Common.False)));
 // Falls back to the cart's own price when the selected price is zero
if (Common.IsNumber(_pricelabel.getText()) && (double)(Double.parseDouble(_pricelabel.getText()))==0) {
_pricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_cartdata.tPrice,(int) (1),(int) (2),(int) (2),Common.False)));
 };
// Counts both pending and ordered items with a leading space, e.g. 3 and 2 give " 5".
_servicelabel.setText(BA.ObjectToCharSequence(" "+BA.NumberToString((_cartdata.CartItemsMap.getSize()+_cartdata.orderedCartItems.getSize()))));
return "";
}
public ConcreteViewWrapper  _gettilewrapper() throws Exception{
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tilebackground.getObject());
}
}
