package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _rowheight = 0;

public String _adddetail_click() throws Exception{
_adddetailfield("");
return "";
}
public String _addfooterfield(String _text) throws Exception{
EditTextWrapper _itemname = null;
int _gap = 0;
int _top = 0;
_itemname = new EditTextWrapper();
_gap = Common.DipToCurrent((int) (1));
// new fields are stacked below the views already in the content panel
_top = (int) (_contentpanel.getNumberOfViews()*(_fieldheight+_gap));
_itemname.Initialize(ba,"");
_itemname.setSingleLine(Common.True);
_itemname.setHint("Footer");
_itemname.setTextColor(Common.Colors.DarkGray);
_itemname.setTextSize(programdata._textsize_large);
_itemname.setColor(Common.Colors.White);
_itemname.setText(BA.ObjectToCharSequence(_text));
_itemname.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Each field is inset by one gap on both sides and on top. With a gap of 1 dip and a field height
// of 40, the third field starts at 2*41+1 = 83.
_contentpanel.AddView((android.view.View)(_itemname.getObject()),_gap,(int) (_top+_gap),(int) (_contentpanel.getWidth()-_gap*2),_fieldheight);
_footeritems.Add((android.view.View)(_itemname.getObject()));
// The content panel grows to end one gap below the new field, so its height always tracks the last
// field added.
_contentpanel.setHeight((int) (_itemname.getTop()+_itemname.getHeight()+_gap));
// The footer panel grows by the same field height plus gap, keeping it tall enough for the content
// panel inside it.
_footerpanel.setHeight((int) (_footerpanel.getHeight()+_itemname.getHeight()+_gap));
_refreshlayout();
// Scrolls so the bottom of the footer panel shows, less one gap, which brings the newly added
// field into view.
_scrollview.setScrollPosition((int) (_footerpanel.getTop()+_footerpanel.getHeight()-uisizes._gapwidth));
return "";
}
public String _addfooter_click() throws Exception{
_addfooterfield("");
return "";
}
public String _addgroup_click() throws Exception{
Common.LogImpl("5137625601","Add group for printer",0);
return "";
}
public ConcreteViewWrapper  _buildgroupsview() throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblcaption = null;
List _l = null;
int _i = 0;
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(Common.Colors.Transparent);
_lblcaption = new LabelWrapper();
_lblcaption.Initialize(ba,"");
_lblcaption.setText(BA.ObjectToCharSequence(main._language._translate("lblGroup")));
_lblcaption.setTextColor(Common.Colors.Black);
_lblcaption.setGravity(Common.Gravity.CENTER);
_headerpanel.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_headerpanel.getWidth(),_headerpanel.getHeight());
_pnl.AddView((android.view.View)(_lblcaption.getObject()),(int) (0),(int) (0),(int) (_pnl.getWidth()*0.22),_pnl.getHeight());
// The spinner starts where the caption ends, at 22% of the panel width, and uses the fixed row
// height instead of the panel height.
_pnl.AddView((android.view.View)(_grouplist.getObject()),_lblcaption.getWidth(),(int) (0),(int) (_pnl.getWidth()*0.6-uisizes._gapwidth*2),_rowheight);
_setupspinner(_grouplist);
// The spinner is cleared first so that rebuilding the view never duplicates entries, and "all
// groups" always stays at index 0.
_grouplist.Clear();
_grouplist.Add(main._language._translate("lblGroupsAll"));
_l = new List();
_l.Initialize();
{
final int step21 = 1;
final int limit21 = (int) (programdata._grouplist._getcount()-1);
// This runs from 0 to count-1 inclusive; an empty group list adds nothing past the "all groups"
// entry.
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_l.Add(helpers._getitem(ba,programdata._grouplist,_i));
 }
};
_grouplist.AddAll(_l);
_scrollview.setScrollPosition((int) (_groupspanel.getTop()+_groupspanel.getHeight()-uisizes._gapwidth));
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pnl.getObject());
}
}
