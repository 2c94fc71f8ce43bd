package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public printermain _printermainscreen = null;
public extrafunctionsmenu _extrafunctionsmenu = null;
public PanelWrapper _pnluiholder_right = null;
public PanelWrapper _pnluiholder_left = null;
public PanelWrapper _pnldividerleft = null;
public PanelWrapper _pnlmain = null;
public PanelWrapper _pnlheader = null;
public PanelWrapper _pnluigroup_scroller = null;
public PanelWrapper _pnluiholder_items = null;
public PanelWrapper _pnlbottombar = null;
public ButtonWrapper _btnprimary = null;
public settingsscreen _settingsscreen = null;
public restaurantcart _restaurantcart = null;
public itemcomment _item_com = null;
public shoppingcart _shoppingcart = null;
public itemsholder _itemsholder = null;
public customlistview _customlistview = null;
public Timer _timersearch = null;
public EditTextWrapper _edtsearchfield = null;
public boolean _hassearch = false;
public demohelperscreen _demohelperscreen = null;
public Timer _operationchecks = null;
public PanelWrapper _pnlsearchbar = null;
public ImageViewWrapper _imgunsentoperations = null;
public LabelWrapper _lblunsentoperations = null;
public IME _ime = null;

/**
 * Builds the whole POS screen in place; later steps read sizes from panels laid out earlier, so
 * the order of the calls matters.
 */
public String _build_posscreen() throws Exception {
LabelWrapper lblunsenttitle = new LabelWrapper();
_pnlmain.AddView(_pnlheader.getObject(), 0, 0, _pnlmain.getWidth(), uisizes._header_height);
// Portrait stacking: the cart takes half the screen minus the header. With main 1000 high and
// header 100, it spans y 100 to 500.
_pnlmain.AddView(_pnluiholder_left.getObject(), 0, uisizes._header_height, _pnlmain.getWidth(),
        (int) (_pnlmain.getHeight() * 0.5 - _pnlheader.getHeight()));
// The divider sits right under the cart and is 2 dip wider than it, matching the cart panel added
// later.
_pnlmain.AddView(_pnldividerleft.getObject(), 0, _pnluiholder_left.getTop() + _pnluiholder_left.getHeight(),
        _pnluiholder_left.getWidth() + Common.DipToCurrent(2), uisizes._bottombar_height);
// The items area takes whatever height is left below the divider, e.g. 1000 - 100 - 400 - bottom
// bar.
_pnlmain.AddView(_pnluiholder_right.getObject(), 0,
        _pnluiholder_left.getTop() + _pnluiholder_left.getHeight() + _pnldividerleft.getHeight(),
        _pnlmain.getWidth(),
        _pnlmain.getHeight() - _pnlheader.getHeight() - _pnluiholder_left.getHeight() - _pnldividerleft.getHeight());
// the comment panel starts off-screen to the right
_pnlmain.AddView(_item_com._getpanel().getObject(), Common.PerXToCurrent(100.0F, ba),
        _pnlheader.getTop() + _pnlheader.getHeight(), _pnlmain.getWidth(), _pnlmain.getHeight());
// Landscape overrides the portrait geometry set just above; the views must already be added for
// SetLayout to apply.
if (main._screen_orientation == main._orientation_landscape) {
    // side by side: cart on the left, items on the right
    _pnldividerleft.SetLayout(0, _pnlmain.getHeight() - uisizes._bottombar_height,
            uisizes._leftpanel_width + Common.DipToCurrent(2), uisizes._bottombar_height);
    // Cart height leaves room for both the header and the bottom bar.
    _pnluiholder_left.SetLayout(0, uisizes._header_height, uisizes._leftpanel_width,
            _pnlmain.getHeight() - (uisizes._header_height + uisizes._bottombar_height));
    // The items area starts where the cart ends and takes the remaining width, so the widths
    // always add up to the screen width.
    _pnluiholder_right.SetLayout(_pnluiholder_left.getLeft() + _pnluiholder_left.getWidth(), uisizes._header_height,
            _pnlmain.getWidth() - _pnluiholder_left.getWidth(), _pnlmain.getHeight() - uisizes._header_height);
    // Still parked at 100% X, off-screen, but sized to the items area so it can slide over it.
    _item_com._getpanel().SetLayout(Common.PerXToCurrent(100.0F, ba), _pnlheader.getTop() + _pnlheader.getHeight(),
            _pnluiholder_right.getWidth(), _pnluiholder_right.getHeight());
} else {
    // Portrait keeps the full-screen size set at AddView and only moves the panel below the
    // header.
    _item_com._getpanel().setTop(_pnlheader.getTop() + _pnlheader.getHeight());
}
_item_com._genesis_screen();
_item_com._hide_screen();
// The scroller column goes first; the items panel's left edge and width depend on its size.
_pnluiholder_right.AddView(_pnluigroup_scroller.getObject(), 0, 0, uisizes._scroller_width,
        _pnluiholder_right.getHeight());
_pnluiholder_right.AddView(_pnluiholder_items.getObject(), _pnluigroup_scroller.getLeft() + _pnluigroup_scroller.getWidth(),
        0, _pnluiholder_right.getWidth() - _pnluigroup_scroller.getWidth(), _pnluiholder_right.getHeight());
// The 1 dip inset on every side gives the button a thin border inside the scroller.
_pnluigroup_scroller.AddView(_btnprimary.getObject(), Common.DipToCurrent(1), Common.DipToCurrent(1),
        _pnluigroup_scroller.getWidth() - Common.DipToCurrent(2),
        uisizes._scrollerbutton_height - Common.DipToCurrent(2));
// The list starts 1 dip below the button and fills the rest of the scroller column.
_pnluigroup_scroller.AddView(_customlistview._asview().getObject(), 0,
        _btnprimary.getTop() + _btnprimary.getHeight() + Common.DipToCurrent(1), _pnluigroup_scroller.getWidth(),
        _pnluigroup_scroller.getHeight() - uisizes._scrollerbutton_height);
_build_header();
_pnluiholder_items.AddView(_itemsholder._getpanel().getObject(), 0, 0, _pnluiholder_items.getWidth(),
        _pnluiholder_items.getHeight());
// Runs after the items panel is added so the list stays above it.
_customlistview._asview().BringToFront();
_build_footer();
_itemsholder._loaditems();
_extrafunctionsmenu._initialize(ba, this);
_extrafunctionsmenu._build();
// Settings starts one screen width to the right, off-screen.
_pnlmain.AddView(_settingsscreen._getpanel().getObject(), Common.PerXToCurrent(100.0F, ba), 0,
        Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
_pnlmain.AddView(_extrafunctionsmenu._getpanel().getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
        Common.PerYToCurrent(100.0F, ba));
// The menu was added after settings and would cover it; this restores settings on top.
_settingsscreen._getpanel().BringToFront();
_settingsscreen._buildscreen();
_settingsscreen._loadsettings();
// Any mode other than restaurant or cafe falls back to the shopping cart; only this branch sets
// the screen id here.
if (main._intmode != main._intmode_res && main._intmode != main._intmode_cafe) {
    // shop mode uses the shopping cart
    _shoppingcart._initialize(ba);
    _pnluiholder_left.AddView(_shoppingcart._getpanel().getObject(), 0, 0,
            _pnluiholder_left.getWidth() + Common.DipToCurrent(2), _pnluiholder_left.getHeight());
    _shoppingcart._build();
    main._screen_id = main._screen_posscreen;
} else {
    // restaurant and cafe modes use the restaurant cart
    _restaurantcart._initialize(ba, this);
    _pnluiholder_left.AddView(_restaurantcart._getpanel().getObject(), 0, 0,
            _pnluiholder_left.getWidth() + Common.DipToCurrent(2), _pnluiholder_left.getHeight());
    _restaurantcart._build();
    _initrestaurantmode();
}
_setupbuttons();
if (programdata._demomode) {
    _demohelperscreen._initialize(ba, this);
    _pnlmain.AddView(_demohelperscreen._getpanel().getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
            Common.PerYToCurrent(100.0F, ba));
}
if (_hassearch) {
    // hidden numeric field that receives scanner/keyboard input
    _edtsearchfield.Initialize(ba, "edtSearch");
    // Input type 2 is Android's numeric class.
    _edtsearchfield.setInputType(2);
    _edtsearchfield.setSingleLine(true);
    // Placed a full screen length off the top-left, with a 1 dip size, so it can take focus and
    // input without being seen. Screen height is used for both offsets.
    _pnlmain.AddView(_edtsearchfield.getObject(), -Common.PerYToCurrent(100.0F, ba), -Common.PerYToCurrent(100.0F, ba),
            Common.DipToCurrent(1), Common.DipToCurrent(1));
    // Polls the field every 100 ms.
    _timersearch.Initialize(ba, "TimerSearch", 100L);
    _timersearch.setEnabled(true);
}
_printermainscreen._attach(_pnlmain, _pnlbottombar);
_refreshorder(false);
if (programdata._logcounters == programdata._n18_yes) {
    Common.LogImpl("51835084", "Counters at Screen build", 0);
}
if (programdata._operationcheckneeded) {
    operationfunctions._checkoperations(ba);
}
_mbgprintercounters();
_settingsscreen._applysettings();
// Background save and verify services run only outside demo mode.
if (Common.Not(programdata._demomode)) {
    Common.StartService(ba, datasaveservicemicrobg.getObject());
}
if (Common.Not(programdata._demomode)) {
    Common.StartService(ba, dataverifyservicemicrobg.getObject());
}
_ime.HideKeyboard(ba);
// Checks pending operations every 5 seconds.
_operationchecks.Initialize(ba, "OperationChecks", 5000L);
_operationchecks.setEnabled(true);
// indicator for operations not yet sent
_imgunsentoperations.Initialize(ba, "");
_imgunsentoperations.setGravity(Gravity.FILL);
_imgunsentoperations.setBitmap(imageresources._bmp_unsentindicator.getObject());
_lblunsentoperations.Initialize(ba, "");
_lblunsentoperations.setTextColor(programdata._color_button_normal);
_lblunsentoperations.setText(BA.ObjectToCharSequence(999));
_lblunsentoperations.setTextSize(12.0F);
_lblunsentoperations.setGravity(Gravity.CENTER);
lblunsenttitle.Initialize(ba, "");
lblunsenttitle.setText(BA.ObjectToCharSequence(main._translator._gettext("lblUnsentOperations")));
lblunsenttitle.setTextColor(Colors.White);
lblunsenttitle.setGravity(Gravity.CENTER_VERTICAL);
lblunsenttitle.setTextSize(11.0F);
_pnlsearchbar.Initialize(ba, "");
_pnlsearchbar.AddView(_imgunsentoperations.getObject(), 0, 0, _pnlsearchbar.getHeight(), _pnlsearchbar.getHeight());
_pnlsearchbar.AddView(lblunsenttitle.getObject(), _imgunsentoperations.getWidth() + Common.DipToCurrent(1), 0,
        _pnlsearchbar.getWidth() - _imgunsentoperations.getWidth(), _pnlsearchbar.getHeight());
// The count label has the same bounds as the icon, so the number is drawn on top of it.
_pnlsearchbar.AddView(_lblunsentoperations.getObject(), _imgunsentoperations.getLeft(), _imgunsentoperations.getTop(),
        _imgunsentoperations.getWidth(), _imgunsentoperations.getHeight());
_pnlsearchbar.setVisible(false);
// The unsent bar is half the screen width and 8% of the cart height, directly under the header,
// and starts hidden.
_pnlmain.AddView(_pnlsearchbar.getObject(), Common.DipToCurrent(0), uisizes._header_height,
        Common.PerXToCurrent(50.0F, ba), (int) (_pnluiholder_left.getHeight() * 0.08));
pricemathfunctions._initialize(ba);
scriptmaster._initialize(ba);
return "";
}
}
