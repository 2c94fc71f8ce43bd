package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public String _addheader_click() throws Exception{
_addheaderrow("");
return "";
}
public String _addtotals_click() throws Exception{
_addtotalsrow("");
return "";
}
public String _addheaderrow(String _theader) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ledit = null;
int _halfsep = 0;
int _iindex = 0;
// Row top assumes every child of _itemspanel is an equal-height row; with _rowheight 40 and a
// 1-dip separator, the fourth row (index 3) starts at 3*41 = 123.
int _ntop = 0;
_ledit = new anywheresoftware.b4a.objects.EditTextWrapper();
_halfsep = Common.DipToCurrent((int) (1));
_iindex = _itemspanel.getNumberOfViews();
// each existing row takes its height plus the separator
_ntop = (int) (_iindex*(_rowheight+_halfsep));
_ledit.Initialize(ba,"");
_ledit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_ledit.setHint("header");
_ledit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_ledit.setTextSize(programdata._textsize_large);
_ledit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ledit.setText(BA.ObjectToCharSequence(_theader));
_ledit.setPadding(new int[]{Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0))});
// Inset by one separator on the left, right and top, so the row is panel width minus two
// separators wide.
_itemspanel.AddView((android.view.View)(_ledit.getObject()),_halfsep,(int) (_ntop+_halfsep),(int) (_itemspanel.getWidth()-_halfsep*2),_rowheight);
_rowlist.Add((Object)(_ledit.getObject()));
// Grow the panel to end one separator below the new row, so the next row's computed top lands just
// past it.
_itemspanel.setHeight((int) (_ledit.getTop()+_ledit.getHeight()+_halfsep));
// The editor panel grows by the same amount so the new row is not clipped.
_editorpanel.setHeight((int) (_editorpanel.getHeight()+_ledit.getHeight()+_halfsep));
// push the sections below down by the new row
if (_headerpanel.IsInitialized()) { 
_headerpanel.setTop((int) (_headerpanel.getTop()+_ledit.getHeight()+_halfsep));
 };
if (_footerpanel.IsInitialized()) { 
_footerpanel.setTop((int) (_footerpanel.getTop()+_ledit.getHeight()+_halfsep));
 };
if (_summarypanel.IsInitialized()) { 
_summarypanel.setTop((int) (_summarypanel.getTop()+_ledit.getHeight()+_halfsep));
 };
_refreshlayout();
// Scroll so the bottom of the editor panel, less the gap width, comes into view, showing the new
// row.
_scrollview.setScrollPosition((int) (_editorpanel.getTop()+_editorpanel.getHeight()-uisizes.gapWidth));
return "";
}
public String _addtotalsrow(String _ttext) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ledit = null;
int _halfsep = 0;
int _iindex = 0;
int _ntop = 0;
_ledit = new anywheresoftware.b4a.objects.EditTextWrapper();
_halfsep = Common.DipToCurrent((int) (1));
_iindex = _totalspanel.getNumberOfViews();
// Same layout rule as header rows: each existing row takes its height plus one separator.
_ntop = (int) (_iindex*_rowheight+_iindex*_halfsep);
_ledit.Initialize(ba,"");
_ledit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_ledit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_ledit.setTextSize(programdata._textsize_large);
_ledit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ledit.setText(BA.ObjectToCharSequence(_ttext));
_ledit.setHint("Total");
_ledit.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_totalspanel.AddView((android.view.View)(_ledit.getObject()),_halfsep,(int) (_ntop+_halfsep),(int) (_totalspanel.getWidth()-_halfsep*2),_rowheight);
_totalslist.Add((Object)(_ledit.getObject()));
_totalspanel.setHeight((int) (_ledit.getTop()+_ledit.getHeight()+_halfsep));
// The footer holds the totals panel, so it grows by the added row height plus the separator.
_footerpanel.setHeight((int) (_footerpanel.getHeight()+_ledit.getHeight()+_halfsep));
// push the section below down by the new row
if (_summarypanel.IsInitialized()) { 
_summarypanel.setTop((int) (_summarypanel.getTop()+_ledit.getHeight()+_halfsep));
 };
_refreshlayout();
// Scroll so the bottom of the footer, where the new total row sits, comes into view.
_scrollview.setScrollPosition((int) (_footerpanel.getTop()+_footerpanel.getHeight()-uisizes.gapWidth));
return "";
}
}
