package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _normaluser_interface() throws Exception{
// In normal mode the stored result grows by 10% each time this runs, so repeated calls compound
// it; for example 100 becomes 110, then 121.
if (main._currentmode==main._normalmode) { 
_scrlower_result = (int) (_scrlower_result*1.1);
 };
_titleview.setVisible(false);
// Subtitle visibility follows the title, so it is always hidden here.
_subtitleview.setVisible(_titleview.getVisible());
_hintview.setVisible(_hintview.getVisible());
_infolabel.setVisible(_infolabel.getVisible());
_captionview.setVisible(true);
_buttonsix.setVisible(_captionview.getVisible());
_inputlabel.setVisible(_inputlabel.getVisible());
_buttonseven.setVisible(true);
_captionview.SetLayout(Common.DipToCurrent(1),(int) (_rootpanel.getHeight()*0.18),(int) (_rootpanel.getWidth()*0.38),(int) (_rootpanel.getHeight()*0.22));
 // 19 = CENTER_VERTICAL | LEFT
_captionview.setGravity(19);
// Placed 4 dip right of the caption, top-aligned and the same height; its width is 60% of the root
// width.
_buttonsix.SetLayout(_captionview.getLeft()+_captionview.getWidth()+Common.DipToCurrent(4),_captionview.getTop(),(int) (_rootpanel.getWidth()*0.6),_captionview.getHeight());
// The shared keyboard top is taken after this layout, so it reflects the new position.
programdata._keyboardtop = _buttonsix.getTop();
 // the inner view fills its panel, leaving a 2 dip margin
_inputlabel.SetLayout(Common.DipToCurrent(2),Common.DipToCurrent(2),_buttonsix.getWidth()-Common.DipToCurrent(4),_buttonsix.getHeight()-Common.DipToCurrent(4));
_lowerlabel.SetLayout(_captionview.getLeft(),(int) (_captionview.getTop()+_captionview.getHeight()+_rootpanel.getHeight()*0.1),_captionview.getWidth(),_captionview.getHeight());
_lowerlabel.setGravity(_captionview.getGravity());
_statusview.SetLayout(_lowerlabel.getLeft()+_lowerlabel.getWidth()+Common.DipToCurrent(4),_lowerlabel.getTop(),_captionview.getHeight(),_captionview.getHeight());
// The width subtracts two status-view widths, leaving room for the status view and the trailing
// view on this row.
_buttonseven.SetLayout(_statusview.getLeft()+_statusview.getWidth()+Common.DipToCurrent(2),_lowerlabel.getTop(),(int) (_buttonsix.getWidth()*0.98-_statusview.getWidth()*2),_buttonsix.getHeight());
_lowerinputlabel.SetLayout(Common.DipToCurrent(2),Common.DipToCurrent(2),_buttonseven.getWidth()-Common.DipToCurrent(4),_buttonseven.getHeight()-Common.DipToCurrent(4));
_trailingview.SetLayout(_buttonseven.getLeft()+_buttonseven.getWidth()+Common.DipToCurrent(2),_statusview.getTop(),_statusview.getWidth(),_statusview.getHeight());
return "";
}
}
