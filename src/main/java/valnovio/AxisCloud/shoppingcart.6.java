package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;

/**
 * Cart view class; setupTable must run after table_coll, table_coll_sizes and label are set, since
 * it reads all three.
 */
public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public String[] _table_coll = null;
public double[] _table_coll_sizes = null;
public String _setupTable() throws Exception{
int[] _tableco = null;
double _s = 0;
// column widths are fractions of the label's width
_tableco = new int[_table_coll.length];
// Widths loop over the sizes array but are stored in an array sized by titles, so sizes must not
// be longer than titles; extra titles keep width 0. Example: 0.4 of a 500 px label gives 200.
for (int _i = 0; _i <= _table_coll_sizes.length - 1; _i++) {
_s = _table_coll_sizes[_i];
_s = _s*_label.getWidth();
// The cast truncates toward zero, so 0.33 of 100 px gives 33.
_tableco[_i] = (int) (_s);
}
_table._initialize_table(_table_coll.length,Gravity.CENTER,false);
// text size depends on the device model
switch (BA.switchObjectToInt(device._getdevicetype(ba),device._device_unknown,device._device_sunmiv1,device._device_sunmit1,device._device_myposa920,device._device_myposn5,device._device_evator,device._device_datecsbluecash50)) {
case 0: {
_table._settextsize(programdata._textsize_extralarge);
 break; }
case 1: {
_table._settextsize(programdata._textsize_large);
 break; }
case 2: {
_table._settextsize(programdata._textsize_large);
 break; }
case 3: {
_table._settextsize(programdata._textsize_large);
 break; }
case 4: {
_table._settextsize(programdata._textsize_large);
 break; }
case 5: {
_table._settextsize(programdata._textsize_small);
 break; }
case 6: {
_table._settextsize(programdata._textsize_extralarge);
 break; }
}
;
_table._setcolumntitles(_table_coll);
_table._setcolumnwidths(_tableco);
_table._setshowrownumbers(false);
_table._setshowgridlines(false);
_table._setshowheader(false);
_table._setscrollable(false);
// Five alignments are passed, first column left and the last centered, so this assumes five
// columns.
_table._setcolumnalignments(new int[]{Gravity.LEFT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.CENTER});
return "";
}
public String  _updatetotal() throws Exception{
// Total is shown with at least one integer digit and exactly PricePercision decimals, with no
// grouping separators.
_lbltotal.setText(BA.ObjectToCharSequence(_totalcaption+Common.NumberFormat2(programdata._total,(int) (1),programdata._settings.PricePercision,programdata._settings.PricePercision,Common.False)+" "+_totalsuffix+"   "));
_checkforitem_click();
return "";
}
}
