package valnovio.AxisCloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Object _callbackmodule = null;
public int _color_row = 0;
public int _color_row1 = 0;
public int _color_rowordered = 0;
public int _color_roworderedtext = 0;

// Moves every pending row to the ordered rows, painting its labels in the ordered colours.
public String _colorordered() throws Exception{
BA.IterableList group10;
int index10;
int limit10;
PanelWrapper _p = null;
BA.IterableList _list1 = null;
ConcreteViewWrapper _v = null;
LabelWrapper _l = null;
int step10;
BA.IterableList group11;
int limit11;
int index11;
int step11;
_p = new PanelWrapper();
group10 = _rowlist;
index10 = 0;
limit10 = group10.getSize();
step10 = 1;
 for (; (step10 > 0 && index10 < limit10) || (step10 < 0 && index10 > limit10) ;index10 = index10 + step10) {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group10.Get(index10)));
// Each moved row raises _rowbase by one, so _rowbase plus the pending count stays the same and the
// removal methods can rebuild the counter from it.
programdata._rowbase = programdata._rowbase+1;
programdata._currentrow = programdata._currentrow-1;
_v = new ConcreteViewWrapper();
_list1 = _p.GetAllViewsRecursive();
group11 = _list1;
index11 = 0;
limit11 = group11.getSize();
step11 = 1;
 for (; (step11 > 0 && index11 < limit11) || (step11 < 0 && index11 > limit11) ;index11 = index11 + step11) {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group11.Get(index11)));
if ((_v.getObjectOrNull() instanceof TextView)) { 
_l = new LabelWrapper();
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject()));
_l.setColor(_color_rowordered);
_l.setTextColor(_color_roworderedtext);
 };
 }
;
_rowpanels.Add(_p.getObject());
 }
;
// Cleared only after the loop, because the loop is still reading _rowlist.
_rowlist.Clear();
// Relayout runs only once the container has a height.
if (_containerpanel.getHeight()>0) { 
_relayout();
 };
return "";
}

// Alternates the background colour of the pending rows.
public String _colorrows() throws Exception{
BA.IterableList group9;
int index9;
int limit9;
PanelWrapper _p = null;
int _row = 0;
int _color = 0;
BA.IterableList _ll = null;
int step9;
BA.IterableList group10;
int limit10;
int index10;
int step10;
_p = new PanelWrapper();
group9 = _rowlist;
index9 = 0;
limit9 = group9.getSize();
step9 = 1;
 for (; (step9 > 0 && index9 < limit9) || (step9 < 0 && index9 > limit9) ;index9 = index9 + step9) {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group9.Get(index9)));
// Row 0 gets _color_row, row 1 gets _color_row1, row 2 gets _color_row again.
_color = _row%2==0 ? _color_row : _color_row1;
_row = _row+1;
new LabelWrapper();
_ll = _p.GetAllViewsRecursive();
group10 = _ll;
index10 = 0;
limit10 = group10.getSize();
step10 = 1;
 for (; (step10 > 0 && index10 < limit10) || (step10 < 0 && index10 > limit10) ;index10 = index10 + step10) {
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(group10.Get(index10)))).setColor(_color);
 }
;
 }
;
return "";
}

/**
 * Pre-increments the total and mirrors it in programdata, so a total of 4 returns 5.
 */
public int _nextrowindex() throws Exception{
programdata._currentrow = ++_rowtotal;
return _rowtotal;
}

public String _removerow(int _i) throws Exception{
PanelWrapper _p = null;
programdata._removedrow = _i;
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_rowpanels.Get(_i)));
_p.RemoveAllViews();
_p.RemoveView();
// Later ordered rows shift down one index.
_rowpanels.RemoveAt(_i);
_colorrows();
// The row counter continues after the rows already moved to the ordered list.
programdata._currentrow = _rowtotal = _rowlist.getSize() + programdata._rowbase;
// With 3 pending rows and _rowbase 5, the total becomes 8 and the next index is 9.
_nextrowindex();
Common.CallSubNew(ba,_callbackmodule,"CalculateRows");
Common.CallSubNew(ba,_callbackmodule,"RemoveOrderedItems");
return "";
}

public String _removeorderedrow(int _i) throws Exception{
PanelWrapper _p = null;
// An index past the last pending row is ignored.
if (_i>_rowlist.getSize()-1) { 
return "";};
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_rowlist.Get(_i)));
_p.RemoveAllViews();
_p.RemoveView();
_rowlist.RemoveAt(_i);
// Removing a row shifts the rows after it, so the alternating colours are repainted.
_colorrows();
programdata._currentrow = _rowtotal = _rowlist.getSize() + programdata._rowbase;
_nextrowindex();
Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
}
}
