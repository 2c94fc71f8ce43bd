package valnovio.AxisCloud;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

// Cart table: clearing, re-adding and collapsing the row panels.
public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _rowgap = 0;
    public PanelWrapper _cartpanel = null;


    public String  _clearcart() throws Exception{
new PanelWrapper();
 BA.IterableList group20 = _cartitems;
int groupLen20 = group20.getSize();
for (int index20 = 0;index20 < groupLen20 ;index20++){
PanelWrapper newpnlfullcart = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group20.Get(index20)));
newpnlfullcart.RemoveAllViews();
newpnlfullcart.RemoveView();
 }
;
// The list is emptied only after the loop, so the loop walks every panel.
_cartitems.Clear();
// _clearrows also adds a fresh row, so a cleared cart still shows one empty row.
_clearrows();
// When the item count is zero or less, _rowindex keeps its previous value, and _lastrow still
// copies it.
if (programdata._itemcount>0) { 
_rowindex = programdata._itemcount;
 };
programdata._lastrow = _rowindex;
return "";
    }
    
    public String  _clearrows() throws Exception{
new anywheresoftware.b4a.objects.PanelWrapper();
final BA.IterableList group2 = _rowpanels;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
anywheresoftware.b4a.objects.PanelWrapper currentPanel = (anywheresoftware.b4a.objects.PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(group2.Get(index2)));
currentPanel.RemoveAllViews();
currentPanel.RemoveView();
 }
;
_rowpanels.Clear();
// Totals are recomputed both before and after the fresh row is added.
_updatetotals();
_addrow();
_updatetotals();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"StatusRestaurant");
return "";
    }
    
    public String  _addrow() throws Exception{
_rowpanel.removeAllViews();
_preparerow();
programdata._lastrow = _rowindex;
_rowpanel.addView(_itempanel.getObject(),_cartpanel.getWidth(),(int) (0),(int) (0),(int) (0),(int) (0),_rowgap);
return "";
    }
    
    public String  _collabel_click() throws Exception{
_label_click((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))),"_CellClick");
return "";
    }
    
    public String  _collabel_longclick() throws Exception{
// Long clicks do nothing unless the table has at least one row.
if (programdata._tablerowcount>0) { 
_label_click((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.objects.LabelWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))),"_CellLongClick");
// Restaurant and cafe modes act the same here; any other mode skips the animation.
switch (BA.switchObjectToInt(main._modecode,main._intmode_res,main._intmode_cafe)) {
case 0: {
if (programdata._itemcomvisible==0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ItemCom_Animated",settings._animationduration);};
 break; }
case 1: {
if (programdata._itemcomvisible==0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ItemCom_Animated",settings._animationduration);};
 break; }
}
;
 };
return "";
    }
    
    public String  _collapserows() throws Exception{
// With no rows, _itempanel keeps its current height.
if (_rowpanels.getSize()==0) { 
if (true) return "";};
_itempanel.setHeight(_panelheight);
new anywheresoftware.b4a.objects.PanelWrapper();
final BA.IterableList group3 = _rowpanels;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
// Row panels stay attached and listed; only their height drops to 0.
for (; index3 < groupLen3;index3++){
anywheresoftware.b4a.objects.PanelWrapper _currentpanel = (anywheresoftware.b4a.objects.PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(group3.Get(index3)));
_currentpanel.setHeight((int) (0));
 }
;
return "";
    }
    
    public String  _in_table() throws Exception{
_emptyview.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
    }
}
