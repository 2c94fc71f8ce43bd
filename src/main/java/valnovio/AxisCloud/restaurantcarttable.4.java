package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public int _color_base = 0;
public int _color_head = 0;
public int _color_head_text = 0;
public int _rowgap = 0;
public String  _buildheader() throws Exception{
anywheresoftware.b4a.objects.collections.List _wns = null;
int _totall = 0;
int _index = 0;
double _headerwidthpercent = 0;
double _w = 0;
anywheresoftware.b4a.objects.LabelWrapper _L = null;
_panel.setColor(_color_base);
_panel.setColor(programdata._color_uiholder_left);
_panel.AddView(_headerpanel.getObject(),(int) (0),(int) (0),_panel.getWidth(),_headerheight);
_logoimage.Initialize(ba,"");
_logoimage.setGravity(Gravity.FILL);
if (programdata._cartstyle==programdata._n18_yes) { 
_logoimage.SetBackgroundImageNew(imageresources._bmp_logocartsupto.getObject());
 }else if(programdata._isdemo) { 
_logoimage.SetBackgroundImageNew(imageresources._bmp_logocartdemo.getObject());
 }else {
_logoimage.SetBackgroundImageNew(imageresources._bmp_logocart.getObject());
 };
// the logo sits below the header, larger in the tablet layout
if (main._layoutmode==main._layoutmodetablet) { 
// Both sizes use the panel width, so the logo is always square.
_panel.AddView(_logoimage.getObject(),(int) (_panel.getWidth()*0.2),(int) (_headerpanel.getHeight()+_panel.getHeight()*0.2),(int) (_panel.getWidth()*0.6),(int) (_panel.getWidth()*0.6));
 }else {
_panel.AddView(_logoimage.getObject(),(int) (_panel.getWidth()*0.3),(int) (_headerpanel.getHeight()+_panel.getHeight()*0.1),(int) (_panel.getWidth()*0.4),(int) (_panel.getWidth()*0.4));
 };
_color_head = programdata._color_button_inverted;
_wns = new anywheresoftware.b4a.objects.collections.List();
_wns.Initialize();
_totall = 0;
{
final int step9 = 1;
// With no header texts the limit is -1, the loop never runs and no columns are laid out.
final int limit9 = (int) (_headertexts.getSize()-1);
_index = (int) (0) ;
for (;(step9 > 0 && _index <= limit9) || (step9 < 0 && _index >= limit9) ;_index = ((int)(0 + _index + step9)) ) {
String _s = BA.ObjectToString(_headertexts.Get(_index));
_headerwidthpercent = BA.ObjectToNumber(_headerwidths.Get(_index));
_w = _headerwidthpercent*_headerpanel.getWidth();
_w = _w-_rowgap;
_L = new anywheresoftware.b4a.objects.LabelWrapper();
_L.Initialize(ba,"head");
// All labels share the "head" event name, and the tag stores each one's column index.
_L.setTag((Object)(_index));
_L.setText(BA.ObjectToCharSequence(_s));
_L.setTextColor(_color_head_text);
_L.setColor(_color_head);
_L.setTextSize(_headertextsize);
_L.setGravity((int) (BA.ObjectToNumber(_headergravities.Get(_index))));
_L.setSingleLine(true);
_L.setEllipsize("END");
// the last column takes the remaining width
if (_index==_headertexts.getSize()-1) { 
// Offsets advance by width plus gap, so the last column ends flush with the panel: width 1000,
// shares 0.3/0.7, gap 4 give 296, then 1000-300=700.
_w = _headerpanel.getWidth()-_totall;
 };
_wns.Add((Object)(_w));
_columnoffsets.Add((Object)(_totall));
_headerpanel.AddView(_L.getObject(),_totall,(int) (0),(int) (_w),_headerpanel.getHeight());
// _totall is an int, so fractional widths are truncated here and later offsets can drift by a
// pixel.
_totall = (int) (_totall+_w+_rowgap);
 }
};
_listtop = _headerpanel.getTop()+_headerpanel.getHeight();
_listheight = _panel.getHeight()-_listtop;
_columnwidths.Clear();
// Widths are gathered locally and replace _columnwidths only after every column is built.
_columnwidths.AddAll(_wns);
_panel.AddView(_scrollholder.getScrollView(),(int) (0),_headerpanel.getTop()+_headerpanel.getHeight(),_panel.getWidth(),_listheight);
_panel.AddView(_listpanel.getObject(),(int) (0),_listtop,_panel.getWidth(),_listheight);
_listpanel.setColor(Colors.Transparent);
_arrowpanel.setColor(programdata._color_button_normal);
_arrowimage.Initialize(ba,"");
_arrowimage.setBitmap(imageresources._bmp_downsidearrow.getObject());
_arrowimage.setGravity(Gravity.FILL);
_arrowpanel.AddView(_arrowimage.getObject(),(int) (_panel.getWidth()*0.5-_arrowsize*0.5),(int) (0),_arrowsize,_arrowsize);
_setupscroll();
// Added last and full-size, this label sits above every view placed before it.
_panel.AddView(_notablelabel.getObject(),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
_notablelabel.setText(BA.ObjectToCharSequence(main._labels.GetString("strNoTable")));
_notablelabel.setTextSize(main._basetextsize+4);
_notablelabel.setColor(-723724);
_notablelabel.setGravity(Gravity.CENTER);
return "";
}
}
