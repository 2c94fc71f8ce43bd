package valnovio.AxisCloud;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public PanelWrapper _ppanel = null;
	public PanelWrapper _pheader = null;
	public boolean _loaded = false;
	public ScrollViewWrapper _commentscroll = null;
	public LabelWrapper _lblcaption = null;
	public LabelWrapper _lbltext1 = null;
	public LabelWrapper _lbltext2 = null;
	public LabelWrapper _lbltext3 = null;
	public LabelWrapper _lbltext4 = null;
	public LabelWrapper _lbltext5 = null;
	public LabelWrapper _lbltext6 = null;
	public LabelWrapper _lbltext7 = null;
	public LabelWrapper _lbltext8 = null;
	public String _genesis_screen() throws Exception{
_ppanel.AddView((View)(_pheader.getObject()),(int) (0),(int) (0),_ppanel.getWidth(),(int) (_ppanel.getHeight()*0.15));
_pheader.AddView((View)(_lblcaption.getObject()),(int) (0.25*_pheader.getWidth()),(int) (0),(int) (0.5*_pheader.getWidth()),_pheader.getHeight());
// The scroll view starts directly below the caption and is shortened by the caption height, so its
// bottom edge stays level with the bottom of the panel.
_ppanel.AddView((View)(_commentscroll.getObject()),(int) (0),_lblcaption.getTop()+_lblcaption.getHeight(),_ppanel.getWidth(),(int) (_ppanel.getHeight()-_lblcaption.getHeight()));
int _iconwidth;
double _iconshift;
int _mrate;
 // Row sizes depend on whether the main mode is active
if (main._currentmode==main._mainmode) { 
_mrate = (int) (0.12*_ppanel.getHeight());
_iconwidth = (int) (0.12*_ppanel.getWidth());
_iconshift = 1.0;
 } else {
_mrate = (int) (0.06*_ppanel.getHeight());
_iconwidth = (int) (0.02*_ppanel.getWidth());
_iconshift = 0.5;
 };
// The header, caption and scroll view are positioned again with the same formulas used when they
// were added, so calling this method a second time on existing views gives the same geometry.
_pheader.SetLayout((int) (0),(int) (0),_ppanel.getWidth(),(int) (0.15*_ppanel.getHeight()));
_lblcaption.SetLayout((int) (0.25*_pheader.getWidth()),(int) (0),(int) (0.5*_pheader.getWidth()),_pheader.getHeight());
_commentscroll.SetLayout((int) (0),_lblcaption.getTop()+_lblcaption.getHeight(),_ppanel.getWidth(),(int) (_ppanel.getHeight()-_lblcaption.getHeight()));
 // Each row holds a checkbox, an icon label and a text label, stacked below the previous row
_checkboxrating._layout_box(_commentscroll.getPanel(),_iconwidth,programdata._panelmargin,(int) (0.12*_ppanel.getHeight()),_mrate);
// Icons are square, with the side equal to the box height. The icon shift places the icon one box
// width to the right of the box left in the main mode and half a box width in the other mode.
_commentscroll.getPanel().AddView((View)(_lblicon1.getObject()),(int) (_checkboxrating._boxpanel.getLeft()+_checkboxrating._boxpanel.getWidth()*_iconshift),_checkboxrating._boxpanel.getTop(),_checkboxrating._boxpanel.getHeight(),_checkboxrating._boxpanel.getHeight());
// The text width is fixed at 90% of the panel width whatever the icon position, so in the main
// mode a row can reach past the right edge of the scroll view.
_commentscroll.getPanel().AddView((View)(_lbltext1.getObject()),_lblicon1.getLeft()+_lblicon1.getWidth()+uisizes._gapwidth,_lblicon1.getTop(),(int) (0.9*_ppanel.getWidth()),_checkboxrating._boxpanel.getHeight());
// From this row on, each box keeps the first box's left edge and starts one gap below the previous
// box, so the vertical spacing depends on each box's actual height and not on the row rate alone.
_checkboxstatus._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkboxrating._boxpanel.getTop()+_checkboxrating._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
// Rows 2 to 14 copy their icon and text sizes from row 1, so they match the first row's box
// height, not the smaller size of their own boxes.
_commentscroll.getPanel().AddView((View)(_lblicon2.getObject()),_lblicon1.getLeft(),_checkboxstatus._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext2.getObject()),_lbltext1.getLeft(),_lblicon2.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox3._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkboxstatus._boxpanel.getTop()+_checkboxstatus._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon3.getObject()),_lblicon2.getLeft(),_checkbox3._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext3.getObject()),_lbltext2.getLeft(),_lblicon3.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox4._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox3._boxpanel.getTop()+_checkbox3._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon4.getObject()),_lblicon2.getLeft(),_checkbox4._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext4.getObject()),_lbltext2.getLeft(),_lblicon4.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox5._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox4._boxpanel.getTop()+_checkbox4._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon5.getObject()),_lblicon2.getLeft(),_checkbox5._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext5.getObject()),_lbltext2.getLeft(),_lblicon5.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox6._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox5._boxpanel.getTop()+_checkbox5._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon6.getObject()),_lblicon2.getLeft(),_checkbox6._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext6.getObject()),_lbltext2.getLeft(),_lblicon6.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox7._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox6._boxpanel.getTop()+_checkbox6._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon7.getObject()),_lblicon2.getLeft(),_checkbox7._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext7.getObject()),_lbltext2.getLeft(),_lblicon7.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox8._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox7._boxpanel.getTop()+_checkbox7._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon8.getObject()),_lblicon2.getLeft(),_checkbox8._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext8.getObject()),_lbltext2.getLeft(),_lblicon8.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox9._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox8._boxpanel.getTop()+_checkbox8._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon9.getObject()),_lblicon2.getLeft(),_checkbox9._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext9.getObject()),_lbltext2.getLeft(),_lblicon9.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox10._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox9._boxpanel.getTop()+_checkbox9._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon10.getObject()),_lblicon2.getLeft(),_checkbox10._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext10.getObject()),_lbltext2.getLeft(),_lblicon10.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox11._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox10._boxpanel.getTop()+_checkbox10._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon11.getObject()),_lblicon2.getLeft(),_checkbox11._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext11.getObject()),_lbltext2.getLeft(),_lblicon11.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox12._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox11._boxpanel.getTop()+_checkbox11._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon12.getObject()),_lblicon2.getLeft(),_checkbox12._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext12.getObject()),_lbltext2.getLeft(),_lblicon12.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox13._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox12._boxpanel.getTop()+_checkbox12._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon13.getObject()),_lblicon2.getLeft(),_checkbox13._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext13.getObject()),_lbltext2.getLeft(),_lblicon13.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_checkbox14._layout_box(_commentscroll.getPanel(),_checkboxrating._boxpanel.getLeft(),_checkbox13._boxpanel.getTop()+_checkbox13._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon14.getObject()),_lblicon2.getLeft(),_checkbox14._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext14.getObject()),_lbltext2.getLeft(),_lblicon14.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
// The scroll content height is sized for 21 rows of one row pitch each plus the header height,
// more than the 14 rows laid out above. For example, with a 1000 px panel in the main mode, a row
// is 120 px, so a 10 px gap and a 150 px header give 150 + 130 × 21 = 2880 px.
_commentscroll.getPanel().setHeight(_pheader.getHeight()+(_mrate+uisizes._gapwidth)*21);
// These steps run only after every view is attached, and the loaded flag is set last, so code that
// checks it finds the complete layout in place.
_re_checkboxes();
_apply_style();
_apply_text();
_loaded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String _hide_screen() throws Exception{
// Only the container is hidden. Its views and the loaded flag are kept, so the screen can be shown
// again without being built again.
_ppanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
