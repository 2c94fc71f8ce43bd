/*
 * Computes the pixel sizes, margins and colours the screens lay out with, and keeps them as public
 * static fields of a code module. _initialize reads the spacing unit and orientation from main and
 * the device type from device. It fills portrait or landscape values through the B4A dip and
 * percent-of-screen conversions, derives the frame sizes from those, and ends by copying some
 * sizes into their other spellings. It must run after main has set both inputs and before any
 * screen reads a field, because until then every int is zero and every string is empty.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class uisizes {
/**
 * Static instance through which the module reaches other modules; _initialize reads only its _main
 * and _device fields.
 */
private static uisizes mostCurrent = new uisizes();

public static Object getObject() {
		// A code module has no instance to hand out, so every call fails at once.
		throw new RuntimeException("Code module does not support this method.");}
public static int _rowheightsmall = 0;
public static int _rowheightmedium = 0;
public static int _labelwidth = 0;
public static int _buttonwidth = 0;
public static int _gapwidth = 0;
public static int _gapheight = 0;
public static int _cornerradius = 0;
public static int _strokewidth = 0;
public static int _columnwidth = 0;
public static int _columnheight = 0;
/**
 * A copy of main's value taken when _initialize runs; it does not follow later changes in main.
 */
public static int _spacingunit = 0;
public static int _textsizelarge = 0;
public static int _textsizesmall = 0;
public static int _marginsmall = 0;
/**
 * Holds a colour int, not a size.
 */
public static int _shadowcolor = 0;
public static int _buttonheight = 0;
public static int _labelheight = 0;
/**
 * Both group colours are colour ints stored as decimal text, so readers have to parse them back
 * into a number.
 */
public static String _groupcolor_normal = "";
public static String _groupcolor_pressed = "";
// ---------------------------------------------------------------------------------------------
// Sizes the screens read that the first version did not declare, and the other spellings of the
// sizes above. All are set by _initialize (after main has set the spacing unit and orientation).
// ---------------------------------------------------------------------------------------------
// other spellings of _gapwidth, _gapheight, _cornerradius, _strokewidth, _rowheightsmall
public static int gapWidth = 0;
public static int gapwidth = 0;
public static int GapWidth = 0;
public static int gapHeight = 0;
public static int cornerRadius = 0;
public static int strokewidth = 0;
public static int rowHeightSmall = 0;
// small margin/gap between controls (= _marginsmall)
public static int _margin = 0;
public static int _gap = 0;
public static int verticalgap = 0;
// base text size of labels (sp), derived from the spacing unit like programdata's small size
public static int _textsize_base = 0;
// POS screen frame: header bar, bottom bar/footer, cart column (landscape), group scroller column
public static int _header_height = 0;
public static int _bottombar_height = 0;
public static int _bottombarheight = 0;
public static int _footerheight = 0;
public static int _leftpanel_width = 0;
public static int _scroller_width = 0;
public static int _scrollerbutton_height = 0;
public static int _listitemheight = 0;
// width of the settings side panel in the narrow layout
public static int _scroll_inset = 0;
// one text line (printer settings script panels)
public static int _lineheight = 0;
public static int _text_color_white = 0;
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.version _version = null;
/**
 * The order of steps matters. The orientation branch sets the base sizes, and in portrait the
 * device checks overwrite some of them. The shared block then derives the frame sizes from the
 * result, and _setaliases runs last so the copies see the final values. Each call recomputes every
 * field it sets, so calling it again after main changes orientation updates them all.
 */
public static String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
_spacingunit = mostCurrent._main._spacingunit;
// A fixed 10 dip in both orientations; DipToCurrent scales by display density, so at density 2
// this is 20 px.
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
if (mostCurrent._main._orientation==mostCurrent._main._orientationportrait) {
// stroke width, gap height and corner radius are dip values: the screens use them as bar
// heights (items pager bar, POS footer), so a share of the screen width would fill the screen
_strokewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
// PerXToCurrent and PerYToCurrent return a percentage of the activity's width or height in pixels.
// For example, the 15 percent button width below comes to 108 px on a 720 px wide screen.
_columnwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
_rowheightsmall = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba);
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba);
 // Device-specific overrides
if (mostCurrent._device._isdevice(ba,mostCurrent._device._device_sunmiv1)) {
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
 };
if (mostCurrent._device._isdevice(ba,mostCurrent._device._device_sunmit1)) {
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
 };
if (mostCurrent._device._isdevice(ba,mostCurrent._device._device_myposa920)) {
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
 };
if (mostCurrent._device._isdevice(ba,mostCurrent._device._device_myposn5)) {
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba);
 };
// The small margin is 1 percent of the width here and 1 percent of the height in landscape, so in
// both cases it follows the shorter side.
_marginsmall = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba);
_labelwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
_gapheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_cornerradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
 }else {
// In landscape, rows and labels take larger shares of the shorter height, buttons and labels take
// smaller shares of the wider width, and no device overrides apply.
_rowheightsmall = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba);
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba);
_marginsmall = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba);
_labelwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),ba);
_columnwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),ba);
_strokewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
_gapheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_cornerradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
// From here on, each value is either the same in both orientations or derived from the branch
// above.
_columnheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
_groupcolor_normal = BA.NumberToString(-15094785);
_groupcolor_pressed = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.White);
_shadowcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_gapwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba);
// The cast truncates. A spacing unit of 20 gives 0.71 × 20 = 14.2, stored as 14, and a unit of 0
// gives 0.
_textsize_base = (int) (0.71*_spacingunit);
// These three are copies of the small margin taken now, so changing _marginsmall later leaves them
// as they are.
_margin = _marginsmall;
_gap = _marginsmall;
verticalgap = _marginsmall;
// The header bar and the list items share the small row height.
_header_height = _rowheightsmall;
// the bottom bar holds a row of buttons (columnHeight) above the pager footer (cornerRadius high)
_bottombar_height = _columnheight+_cornerradius;
// Worked numbers: in portrait this is 64 + 60 dip, which at density 1.5 is 96 + 90 = 186 px, and
// in landscape it is 64 + 40 dip. Both other names get the same value.
_bottombarheight = _bottombar_height;
_footerheight = _bottombar_height;
_scrollerbutton_height = _rowheightmedium;
_listitemheight = _rowheightsmall;
// One text line is a fixed 20 dip in both orientations.
_lineheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_text_color_white = anywheresoftware.b4a.keywords.Common.Colors.White;
if (mostCurrent._main._orientation==mostCurrent._main._orientationportrait) {
// portrait: the cart spans the width, groups take a quarter of it, the settings panel all of it
_leftpanel_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
_scroller_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),ba);
_scroll_inset = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
 }else {
// In landscape, the cart column takes 40 percent of the width, the group scroller 15 percent and
// the settings panel half.
_leftpanel_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba);
_scroller_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba);
_scroll_inset = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba);
 };
// This must stay last so the copies get the final values. The copies are plain ints and do not
// follow later changes.
_setaliases();
return "";
}
// copies the sizes into their other spellings
private static void _setaliases() {
gapWidth = _gapwidth;
gapwidth = _gapwidth;
GapWidth = _gapwidth;
gapHeight = _gapheight;
cornerRadius = _cornerradius;
strokewidth = _strokewidth;
rowHeightSmall = _rowheightsmall;
}
/**
 * Resets only the fields declared at the top of the class to zero or empty text. The other
 * spellings, frame sizes and the white text colour keep their last values until _initialize runs
 * again.
 */
public static String  _process_globals() throws Exception{
_rowheightsmall = 0;
_rowheightmedium = 0;
_labelwidth = 0;
_buttonwidth = 0;
_gapwidth = 0;
_gapheight = 0;
_cornerradius = 0;
_strokewidth = 0;
_columnwidth = 0;
_columnheight = 0;
_spacingunit = 0;
_textsizelarge = 0;
_textsizesmall = 0;
_marginsmall = 0;
_shadowcolor = 0;
_buttonheight = 0;
_labelheight = 0;
_groupcolor_normal = "";
_groupcolor_pressed = "";
return "";
}
}
