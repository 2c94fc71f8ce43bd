package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.util.Arrays;

/**
 * Shopping cart that keeps ordered items and mirrors each one into a row of a table; _status moves
 * between _idlestatus and _scanstatus.
 */
public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public String[] _table_coll = null;
public double[] _table_coll_sizes = null;
public String _table_del_text = "";
public double _label_final_price_height = 0;
public int _weight_barcode_zero_qtty = 0;
public int _weight_barcode_true = 0;
public int _weight_barcode_false = 0;

// Refreshes the quantity, unit price and line total cells of the item's row
public  String  _fillrowcells (valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
_table._setcell(1,_item.row,BA.NumberToString(_item.qtty));
// Unit price is shown with exactly PricePercision decimals, at least one integer digit and no
// grouping separators.
_table._setcell(2,_item.row,anywheresoftware.b4a.keywords.Common.NumberFormat2(pricemathfunctions._unitprice(ba,_item),(int) (1),programdata._settings.PricePercision,programdata._settings.PricePercision,anywheresoftware.b4a.keywords.Common.False));
_table._setcell(3,_item.row,anywheresoftware.b4a.keywords.Common.NumberFormat2(pricemathfunctions._linetotal(ba,_item),(int) (1),programdata._settings.PricePercision,programdata._settings.PricePercision,anywheresoftware.b4a.keywords.Common.False));
return "";
}
public String  _checkforitem_click() throws Exception{
// An empty cart returns to idle and takes back a pending UNP notification
if (_items._getsize()<=0) { 
_status = _idlestatus;
if (programdata._unpnotified) { 
_posscreen._counter--;};
programdata._unpnotified = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 }else if(_status==_idlestatus && _items._getsize()>0) { 
if (programdata._mode==programdata._n18_yes) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_posscreen,"Outter_UNP");
// Marks the notification so that emptying the cart can take it back through _posscreen._counter.
programdata._unpnotified = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._mainform._getcontrol("lblUNP")+": "+programdata._currentunp),anywheresoftware.b4a.keywords.Common.True);
 };
if (programdata._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5175833102","save current UNP to micro?",0);};
_status = _scanstatus;
 };
return "";
}
public String  _class_globals() throws Exception{
_items = new b4xorderedmap();
_panel = new PanelWrapper();
_table = new table();
_label = new LabelWrapper();
_itemcode = "";
_itemname = "";
Arrays.fill(_table_coll = new String[0], "");
// Column widths as fractions that add up to 1.0 (0.32+0.16+0.21+0.21+0.1).
_table_coll_sizes = new double[]{(double) (0.32),(double) (0.16),(double) (0.21),(double) (0.21),(double) (0.1)};
_table_del_text = "";
_label_final_price_height = 0.08;
_list = new anywheresoftware.b4a.objects.collections.List();
_weight_barcode_zero_qtty = (int) (1);
_weight_barcode_true = (int) (2);
_weight_barcode_false = (int) (3);
// 0 matches neither _idlestatus nor _scanstatus until the status is first set.
_status = 0;
_idlestatus = (int) (1);
_scanstatus = (int) (2);
_posscreen = new posscreen();
return "";
}
}
