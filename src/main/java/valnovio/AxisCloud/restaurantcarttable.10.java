package valnovio.AxisCloud;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String scrollToRow(int _index) throws Exception{
        // Offset is index times rowHeight, so row 3 with a rowHeight of 40 scrolls to 120. This
        // holds only while every row has the same rowHeight.
        listView.smoothScrollToPosition(0,_index*rowHeight);
        return "";
    }
    public String addRowsFirst(List _row_ids,List _row_texts) throws Exception{
        rowList.AddAll(_row_ids);
        firstList.AddAll(_row_texts);
        return "";
    }
    public String addRowsSecond(List _row_ids,List _row_texts) throws Exception{
        rowHeightList.AddAll(_row_ids);
        secondList.AddAll(_row_texts);
        return "";
    }
    public String setRowIndex(int _index) throws Exception{
        rowIndex=_index;
        return "";
    }
    public String setSelectedIndex(int _index) throws Exception{
        selectedIndex=_index;
        return "";
    }
    // Sets the text of the label in the given row whose tag equals id.
    public String setCellText(int _id,int _row_index,String _value) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
// A row index past the last row panel returns without changing anything.
if (_row_index>rowPanels.getSize()-1) {
return "";}
new PanelWrapper();
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(rowPanels.Get(_row_index)));
new LabelWrapper();
{
final BA.IterableList views = _pnl.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int k = 0;k < viewCount;k++) {
// Every view under the row panel is cast to TextView, so the row must hold only labels.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(views.Get(k)));
// Tag and id are compared as strings, and only the first matching label is set.
if (BA.ObjectToString(_lbl.getTag()).equals(BA.NumberToString(_id))) {
_lbl.setText(BA.ObjectToCharSequence(_value));
return "";
 };
 }
};
return "";
}
public String  _show_click() throws Exception{
applyRowHeights();
return "";
}
public String  applyRowHeights() throws Exception{
PanelWrapper _pnl = null;
tablePanel.setHeight((int) (0));
_pnl = new PanelWrapper();
{
final BA.IterableList group2 = panels;
final int groupLen2 = group2.getSize();
for (int index2 = 0;index2 < groupLen2 ;index2++){
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(group2.Get(index2)));
// Every panel gets the same rowHeight, which the scroll offset relies on.
_pnl.setHeight(rowHeight);
 }
};
return "";
}
public String  resetStartIndex() throws Exception{
startIndex = (int) (0);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "IN_TABLE")) {
return _in_table();
}
if (BA.fastSubCompare(sub, "NO_TABLE")) {
return _no_table();
}
// Unknown sub names return SubNotFound rather than throwing.
return BA.SubDelegator.SubNotFound;
}
public String  _head_click() throws Exception{
return "";
}
}
