package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;

/**
 * Keyboard state for the screen: the view fields and the numeric codes set up in _class_globals.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public LabelWrapper _hugetextlabel = null;
	public int _statecode3 = 0;
	public int _kb_item_edit = 0;
	public int _kb_payment = 0;
	public int _kb_search_item = 0;
	public int _kb_partner_search = 0;
	public int _kb_partner_phone = 0;
	public int _kb_printer = 0;
	public int _kb_vatcode = 0;
	public int _tag_price = 0;
	public int _tag_amount = 0;
	public int _tag_discount = 0;
	public int _tag_exponent = 0;
	public int _tag_decimal = 0;
	public int _zerogap = 0;
	public int _color_phone_correct = 0;
	public int _color_phone_incorrect = 0;
	public int _coin_keyboard = 0;
	public int _notes_keyboard = 0;
	public int _calc_keyboard = 0;
	public int _keyboard_gap = 0;

	/**
	 * Copies the current value of programdata._textsize_huge, so a later change there takes effect
	 * only after this is called again.
	 */
	public String  _inithugetextsize() throws Exception{
_hugetextsize = programdata._textsize_huge;
return "";
}
/**
 * Replaces every field with a new object or default, so views and state from an earlier call are
 * no longer referenced here.
 */
public String  _class_globals() throws Exception{
_pnl_kb01 = new PanelWrapper();
_pnl_kb02 = new PanelWrapper();
_pnl_kb03 = new PanelWrapper();
_pnl_kb04 = new PanelWrapper();
_pnl_kb05 = new PanelWrapper();
_pnl_kb06 = new PanelWrapper();
_pnl_kb07 = new PanelWrapper();
_pnl_kb08 = new PanelWrapper();
_pnl_kb09 = new PanelWrapper();
_pnl_kb10 = new PanelWrapper();
_kbmode = 1;
_hugetextlabel = new LabelWrapper();
_lbl_kb01 = new LabelWrapper();
_lbl_kb02 = new LabelWrapper();
_lbl_kb03 = new LabelWrapper();
_lbl_kb04 = new LabelWrapper();
_lbl_kb05 = new LabelWrapper();
_lbl_kb06 = new LabelWrapper();
_lbl_kb07 = new LabelWrapper();
_lbl_kb08 = new LabelWrapper();
_lbl_kb09 = new LabelWrapper();
_lbl_kb10 = new LabelWrapper();
_otxt = new Object();
_carti2shop = new datatypes._cartitem();
_slctqntyonshop = 0.0;
_slctpriceonshop = 0.0;
_extrasshown = false;
_edtsearch = new EditTextWrapper();
_statecode2 = 0;
_statecode3 = 0;
_statecode4 = 0;
_statecode5 = 0;
_statecode6 = 0;
_statecode7 = 0;
_statecode8 = 0;
_panel_kb01 = new ButtonWrapper();
_panel_kb02 = new ButtonWrapper();
_panel_kb03 = new ButtonWrapper();
_panel_kb04 = new ButtonWrapper();
_panel_kb05 = new ButtonWrapper();
_panel_kb06 = new ButtonWrapper();
_panel_kb07 = new ButtonWrapper();
_panel_kb08 = new ButtonWrapper();
_panel_kb09 = new ButtonWrapper();
_panel_kb10 = new ButtonWrapper();
_panel_kb11 = new ButtonWrapper();
_panel_kb12 = new ButtonWrapper();
_panel_kb13 = new ButtonWrapper();
_panel_kb14 = new ButtonWrapper();
_panel_kb15 = new ButtonWrapper();
_panel_kb16 = new ButtonWrapper();
_panel_kb17 = new ButtonWrapper();
_panel_kb18 = new ButtonWrapper();
_panel_kb19 = new ButtonWrapper();
_panel_kb20 = new ButtonWrapper();
_panel_kb21 = new ButtonWrapper();
_panel_kb22 = new ButtonWrapper();
_panel_kb23 = new ButtonWrapper();
_panel_kb24 = new ButtonWrapper();
_imageview_kb01 = new ImageViewWrapper();
_imageview_kb02 = new ImageViewWrapper();
_imageview_kb03 = new ImageViewWrapper();
_imageview_kb04 = new ImageViewWrapper();
_imageview_kb05 = new ImageViewWrapper();
_imageview_kb06 = new ImageViewWrapper();
_imageview_kb07 = new ImageViewWrapper();
_imageview_kb08 = new ImageViewWrapper();
_pnlpagecontainer = new AHPageContainer();
_mviewpager = new AHViewPager();
_amapg = new customanimatedpager();
_img02 = new BitmapDrawable();
_wsearchkb = "";
// Keyboard kind codes 1 to 7. Each must stay distinct so one value picks one keyboard.
_kb_item_edit = 1;
_kb_payment = 2;
_kb_search_item = 3;
_kb_partner_search = 4;
_kb_partner_phone = 5;
_kb_printer = 6;
_kb_vatcode = 7;
// Tag codes that mark which value a control edits. 4 is not used. They must not collide with each
// other or with _tag_edittext (18).
_tag_price = 1;
_tag_amount = 2;
_tag_discount = 3;
_tag_exponent = 5;
_tag_decimal = 6;
_tag_edittext = 18;
_intfifteen = 15;
_intnine = 9;
// Zero dip is zero pixels on any screen density.
_zerogap = Common.DipToCurrent(0);
_color_phone_correct = Colors.Green;
_color_phone_incorrect = Colors.Red;
// 15% of the activity width
_height15percent = Common.PerXToCurrent(0.15F,
        ba);
// The cast truncates: a _gapwidth of 9 gives 4, not 4.5.
_minkbitemheigh = (int) (uisizes._gapwidth
        * 0.5);
// A separate code set for coin, notes and calculator layouts. Its values overlap the kb_ codes, so
// the two sets must not be compared with each other.
_coin_keyboard = 1;
_notes_keyboard = 2;
_calc_keyboard = 3;
// One dip scaled to pixels, for example 2 pixels at a density scale of 2.0.
_keyboard_gap = Common.DipToCurrent(1);
_texdownheight = 0;
_originalwidth = 0;
_extendedwidth = 0;
_autolabelleft = 0;
_autolabelwidth = 0;
// Each call creates a new posscreen instance rather than reusing the previous one.
_posscreeninstance = new posscreen();
_holddowntext = "";
return "";
}
}
