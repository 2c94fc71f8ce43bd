package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public PanelWrapper _bottompanel = null;
public LabelWrapper _label = null;
public SpinnerWrapper _countryspinner = null;
public int _color_labels = 0;
public String  _layoutscreen() throws Exception{
_backgroundpanel.SetBackgroundImageNew(imageresources._bmp_country.getObject());
_applystyle();
// Clearing first lets this method run again without adding a second label and spinner to the row.
_countrypanel.RemoveAllViews();
// the label takes half of the bottom panel when both orientations have the same width, else 40%
int _w = 0;
if (main._screenwidthportrait ==main._screenwidthlandscape ) { 
_w = (int) (0.5*_bottompanel.getWidth());
 }else {
_w = (int) (0.6*_bottompanel.getWidth());
 };
_label.setGravity(Common.Gravity.CENTER_VERTICAL + Common.Gravity.LEFT);
_label.setTextColor(_color_labels);
// The label's width is the country panel's width minus _w, and _w is taken from the bottom panel.
// For example, with both panels 400 wide and differing orientation widths, _w is 240 and the label
// gets 160.
_countrypanel.AddView(_label.getObject(),0,0,_countrypanel.getWidth()-_w,_countrypanel.getHeight());
// This replaces the width set just above, and the spinner placement below depends on this final
// width.
_label.setWidth(helpers._scalepanelwidth(ba,_bottompanel,_label));
_countryspinner.setTextSize(programdata._textsize_extralarge);
_countryspinner.setPadding(new int[]{0,0,0,0});
// The stored country index is one higher than the spinner's index, so a stored 1 selects the first
// entry.
_countryspinner.setSelectedIndex(countries._selectedcountryindex -1);
// the spinner fills the rest of the row to the right of the label
_countrypanel.AddView(_countryspinner.getObject(),_label.getLeft()+_label.getWidth(),_label.getTop(),_countrypanel.getWidth()-_label.getWidth(),_label.getHeight());
return "";
}
}
