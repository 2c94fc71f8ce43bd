/*
 * Keeps a shared set of app bitmaps in static fields and fills them from the assets folder.
 * _process_globals has to run first: it puts a fresh, empty BitmapWrapper into the null bitmap
 * fields and clears _images_loaded. _loadimages then calls Initialize on the wrappers one by one,
 * each with a file name under File.getDirAssets(). It raises the flag only after the last load
 * returns, so a repeat call does nothing but log. Because the fields are static, any code that
 * reads them shares the same bitmap objects. _recyclebitmap frees a given bitmap's pixel memory
 * through reflection and leaves the flag as it is.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

/**
 * Works as a B4A code module: callers use its static fields and methods without an instance, and
 * getObject refuses to hand one out.
 */
public class imageresources {
private static imageresources mostCurrent = new imageresources();
/**
 * Null from class load until _process_globals assigns an empty wrapper. If _loadimages ran first,
 * the Initialize call on this field would throw a NullPointerException before any image was read.
 * _loadimages fills it from warn_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_warning = null;
/**
 * Loaded from spinner_background.png. Its colored siblings _bmp_backgroundspinnerdark,
 * _bmp_backgroundspinnerred, _bmp_backgroundspinnergreen and _bmp_backgroundspinnerorange read the
 * spinner_background_ file of the same color. Adding a color therefore takes three edits: a field
 * here, a wrapper in _process_globals and a load line in _loadimages.
 */
public static CanvasWrapper.BitmapWrapper _bmp_spinnerback = null;
/**
 * This field and the next read internet_connected_icon.png and internet_disconnected_icon.png.
 * Both are loaded together, so switching between them costs no file read.
 */
public static CanvasWrapper.BitmapWrapper _bmp_internetconnected = null;
public static CanvasWrapper.BitmapWrapper _bmp_internetdisconnected = null;
/**
 * Loaded from options_icon.png. Its pressed form is _bmp_optionspressed further down, which reads
 * options_icon_pressed.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_options = null;
/**
 * Base of a five-member family: user_card_icon.png here, plus _gray, _red, _green and _orange
 * fields that read the files with the matching suffix. The same base-plus-four-colors layout
 * repeats for the login username and password icons, the occupied and reserved tables, the plus
 * and minus circles, the backgrounds, the login logo and both rims.
 */
public static CanvasWrapper.BitmapWrapper _bmp_usercard = null;
/**
 * Loaded from login_background.jpg. Together with the five _bmp_background fields it is one of the
 * JPEG assets; all the other files _loadimages reads are PNG.
 */
public static CanvasWrapper.BitmapWrapper _bmp_loginback = null;
/**
 * Loaded from exit_icon.png. Its pressed form is _bmp_exitprogrampressed, which reads
 * exit_icon_pressed.png, not a file tied to _bmp_exitprogramx.
 */
public static CanvasWrapper.BitmapWrapper _bmp_exiticon = null;
/**
 * Loaded from initial_options_icon.png, a separate file from the one behind _bmp_options.
 */
public static CanvasWrapper.BitmapWrapper _bmp_initialoptions = null;
public static CanvasWrapper.BitmapWrapper _bmp_exitprogramx = null;
/**
 * Loaded from login_username_icon.png. The color variants follow the five-member layout, but their
 * file suffixes mix capitals ("_Red", "_Gray") with lower case ("_green", "_orange"). When adding
 * or renaming one, copy the string from _loadimages rather than rebuilding it from the field name.
 */
public static CanvasWrapper.BitmapWrapper _bmp_loginusername = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginpassword = null;
/**
 * The three printer icons read printer_1_icon.png, printer_2_icon.png and printer_3_icon.png,
 * numbered to match their field names.
 */
public static CanvasWrapper.BitmapWrapper _bmp_printericon1 = null;
public static CanvasWrapper.BitmapWrapper _bmp_printericon2 = null;
public static CanvasWrapper.BitmapWrapper _bmp_printericon3 = null;
/**
 * Loaded from check_border_black.png; the white border in the next field reads
 * check_border_white.png. The gray and red borders are spelled differently, as _bmp_checkbox_grey
 * and _bmp_checkbox_red, so a search on one spelling finds only part of the set.
 */
public static CanvasWrapper.BitmapWrapper _bmp_chekboxborderblack = null;
public static CanvasWrapper.BitmapWrapper _bmp_chekboxborderwhite = null;
/**
 * The plain checkmark field reads check_mark_blue.png. The other colors are _bmp_checkmark_green,
 * _bmp_checkmark_orange, _bmp_checkmark_red and _bmp_checkmarkwhite, the last written without an
 * underscore.
 */
public static CanvasWrapper.BitmapWrapper _bmp_checkmark = null;
/**
 * Loaded from ws_mode.png. It is one of seven ws_ files, along with those behind _bmp_finish,
 * _bmp_country, _bmp_font, _bmp_language, _bmp_orientation and _bmp_logo.
 */
public static CanvasWrapper.BitmapWrapper _bmp_mode = null;
/**
 * Reads print_item_failed_icon.png; the next field reads print_item_success_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_printitemiconerror = null;
public static CanvasWrapper.BitmapWrapper _bmp_printitemiconsuccess = null;
/**
 * Reads papermoney_icon.png, not a file named after the field. _bmp_coin likewise reads
 * coins_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_notes = null;
/**
 * Reads check_icon.png, which is a different asset from the check_mark_ files behind the
 * _bmp_checkmark fields.
 */
public static CanvasWrapper.BitmapWrapper _bmp_check = null;
/**
 * Reads arrow_delete_icon.png; the next field reads exit_keyboard_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_arrowdelete = null;
public static CanvasWrapper.BitmapWrapper _bmp_exitkeyboard = null;
public static CanvasWrapper.BitmapWrapper _bmp_coin = null;
/**
 * Reads info_site_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_infosite = null;
/**
 * The step fields do not follow their names in the file list. _bmp_stepleft reads
 * step1Arrow_icon.png, _bmp_stepright reads step2Arrow_icon.png and _bmp_stepleftshort reads
 * step4_icon.png. _bmp_down reads step5_icon.png and _bmp_up reads step6_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_stepleft = null;
public static CanvasWrapper.BitmapWrapper _bmp_stepright = null;
public static CanvasWrapper.BitmapWrapper _bmp_stepleftshort = null;
public static CanvasWrapper.BitmapWrapper _bmp_down = null;
public static CanvasWrapper.BitmapWrapper _bmp_up = null;
/**
 * Reads click_icon.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_click = null;
/**
 * Reads icon_noChange.png; _bmp_no_changepres on the next line reads icon_NoChangePressed.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_no_change = null;
public static CanvasWrapper.BitmapWrapper _bmp_no_changepres = null;
/**
 * First of the table icons: icon_oTable.png here, icon_eTable.png for _bmp_emptytable and
 * icon_rtable.png for _bmp_reservedtable. The occupied and reserved tables each have four colored
 * variants; the empty table has only this one image.
 */
public static CanvasWrapper.BitmapWrapper _bmp_occupiedtable = null;
public static CanvasWrapper.BitmapWrapper _bmp_emptytable = null;
/**
 * The four page arrows read itemholderrightpage.png, itemholderleftpage.png,
 * itemholderrightpagelast.png for _bmp_rightarrowf and itemholderleftpagefirst.png for
 * _bmp_letarrowl.
 */
public static CanvasWrapper.BitmapWrapper _bmp_rightarrow = null;
public static CanvasWrapper.BitmapWrapper _bmp_leftarrow = null;
public static CanvasWrapper.BitmapWrapper _bmp_rightarrowf = null;
public static CanvasWrapper.BitmapWrapper _bmp_letarrowl = null;
/**
 * Cash, card, bank, voucher, search, delete and scan each load the matching *_icon_payment.png
 * file, seven files in all.
 */
public static CanvasWrapper.BitmapWrapper _bmp_cashpayment = null;
public static CanvasWrapper.BitmapWrapper _bmp_cardpayment = null;
public static CanvasWrapper.BitmapWrapper _bmp_bankpayment = null;
public static CanvasWrapper.BitmapWrapper _bmp_voucher = null;
public static CanvasWrapper.BitmapWrapper _bmp_search = null;
public static CanvasWrapper.BitmapWrapper _bmp_delete = null;
public static CanvasWrapper.BitmapWrapper _bmp_scan_payment = null;
/**
 * Pressed images: options_icon_pressed.png here and exit_icon_pressed.png in the next field.
 */
public static CanvasWrapper.BitmapWrapper _bmp_optionspressed = null;
public static CanvasWrapper.BitmapWrapper _bmp_exitprogrampressed = null;
/**
 * Reads printer_Icon_warning.png, with a capital I; the next field reads printer_icon_error.png,
 * all in lower case.
 */
public static CanvasWrapper.BitmapWrapper _bmp_printer_warning = null;
public static CanvasWrapper.BitmapWrapper _bmp_printer_error = null;
/**
 * Orange member of the _bmp_circleplus family. It is declared apart from the others but loaded
 * with them, from bmpplus_orange.png. _bmp_circleminnus_orange two lines down does the same with
 * bmpminus_orange.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_circleplus_orange = null;
/**
 * Reads ws_logo.png, a different file from LoginLogo.png behind _bmp_loginlogo and from
 * logocart.png behind _bmp_logocart.
 */
public static CanvasWrapper.BitmapWrapper _bmp_logo = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleminnus_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_finish = null;
public static CanvasWrapper.BitmapWrapper _bmp_country = null;
public static CanvasWrapper.BitmapWrapper _bmp_font = null;
public static CanvasWrapper.BitmapWrapper _bmp_language = null;
public static CanvasWrapper.BitmapWrapper _bmp_orientation = null;
/**
 * Reads icon_sendKitchen.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_kitchener = null;
public static CanvasWrapper.BitmapWrapper _bmp_reservedtable = null;
/**
 * Reads logocart.png. logocartdemo.png and logocartsupto.png go into _bmp_logocartdemo and
 * _bmp_logocartsupto further down.
 */
public static CanvasWrapper.BitmapWrapper _bmp_logocart = null;
/**
 * Reads check_border_gray.png, although the field name is spelled grey.
 */
public static CanvasWrapper.BitmapWrapper _bmp_checkbox_grey = null;
public static CanvasWrapper.BitmapWrapper _bmp_checkmarkwhite = null;
public static CanvasWrapper.BitmapWrapper _bmp_backgroundspinnerdark = null;
public static CanvasWrapper.BitmapWrapper _bmp_backgroundspinnerred = null;
public static CanvasWrapper.BitmapWrapper _bmp_checkbox_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_checkmark_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_usercard_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_usercard_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_occupiedtable_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_occupiedtable_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_reservedtable_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_reservedtable_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginpassword_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginpassword_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginusername_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginusername_red = null;
/**
 * Base of the background family. All five fields read welcome_screen_background JPEG files: the
 * plain one has no suffix, and the others end in _red, _Gray, _Green and _Orange.
 */
public static CanvasWrapper.BitmapWrapper _bmp_background = null;
public static CanvasWrapper.BitmapWrapper _bmp_background_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_background_red = null;
/**
 * bmpplus.png and bmpminus.png are the base files of the plus and minus families. The colored
 * members append _red, _gray, _green or _orange to those names.
 */
public static CanvasWrapper.BitmapWrapper _bmp_circleplus = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleplus_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleplus_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleminnus = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleminnus_red = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleminnus_gray = null;
/**
 * Page dots: the inactive dot reads customanimatedpagerdotInactive.png, the plain active dot
 * customanimatedpagerdot2.png, the gray one customanimatedpagerdot1.png and the red one
 * customanimatedpagerdot_red.png. There are no green or orange dot fields.
 */
public static CanvasWrapper.BitmapWrapper _bmp_inactivedot = null;
public static CanvasWrapper.BitmapWrapper _bmp_activedot = null;
public static CanvasWrapper.BitmapWrapper _bmp_activedot_gray = null;
public static CanvasWrapper.BitmapWrapper _bmp_activedot_red = null;
/**
 * Reads rca.png; _bmp_edit on the next line reads edit.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_downsidearrow = null;
public static CanvasWrapper.BitmapWrapper _bmp_edit = null;
/**
 * The login logo family reads LoginLogo.png, LoginLogoRed.png and LoginLogoGray.png, then
 * LoginLogo_green.png and LoginLogo_orange.png, which add an underscore.
 */
public static CanvasWrapper.BitmapWrapper _bmp_loginlogo = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginlogored = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginlogogray = null;
/**
 * _bmp_circlerim and its colors read LoginLogoCircle*.png; _bmp_fullrim and its colors read
 * LoginLogoCircleFull*.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_circlerim = null;
public static CanvasWrapper.BitmapWrapper _bmp_circlerimgray = null;
public static CanvasWrapper.BitmapWrapper _bmp_circlerimred = null;
public static CanvasWrapper.BitmapWrapper _bmp_fullrim = null;
public static CanvasWrapper.BitmapWrapper _bmp_fullrimred = null;
public static CanvasWrapper.BitmapWrapper _bmp_fullrimgray = null;
public static CanvasWrapper.BitmapWrapper _bmp_fullrimgreen = null;
public static CanvasWrapper.BitmapWrapper _bmp_circlerimgreen = null;
public static CanvasWrapper.BitmapWrapper _bmp_usercard_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_background_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginusername_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginpassword_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginlogogreen = null;
public static CanvasWrapper.BitmapWrapper _bmp_backgroundspinnergreen = null;
public static CanvasWrapper.BitmapWrapper _bmp_checkmark_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_reservedtable_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_occupiedtable_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleminnus_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_circleplus_green = null;
public static CanvasWrapper.BitmapWrapper _bmp_backgroundspinnerorange = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginpassword_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginusername_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_background_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_loginlogo_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_circlerim_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_fullrim_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_usercard_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_checkmark_orange = null;
public static CanvasWrapper.BitmapWrapper _bmp_occupiedtable_orange = null;
/**
 * Named _bmp_reservedtable_orage but loaded from icon_rtable_orange.png. Java code that wants the
 * orange reserved table has to use this exact field name.
 */
public static CanvasWrapper.BitmapWrapper _bmp_reservedtable_orage = null;
public static CanvasWrapper.BitmapWrapper _bmp_logocartdemo = null;
public static CanvasWrapper.BitmapWrapper _bmp_logocartsupto = null;
/**
 * Reads print_cuba.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_print_cuba = null;
/**
 * Reads UI_Unsent.png, the last file _loadimages reads before it sets the flag.
 */
public static CanvasWrapper.BitmapWrapper _bmp_unsentindicator = null;
public static CanvasWrapper.BitmapWrapper _bmp_axisprintlogo = null;
public static CanvasWrapper.BitmapWrapper _bmp_echanceprintlogo = null;
/**
 * Reads edit_text_base.png.
 */
public static CanvasWrapper.BitmapWrapper _bmp_edittext_bg = null;
/**
 * Twenty-two mod fields, each loaded from its own mod PNG file. Two of the file names start with a
 * capital M (ModDill.png, ModNoGarnish.png), and one is all lower case (modlongcof.png).
 */
public static CanvasWrapper.BitmapWrapper _bmp_modcold = null;
public static CanvasWrapper.BitmapWrapper _bmp_moddill = null;
public static CanvasWrapper.BitmapWrapper _bmp_moddoublecof = null;
public static CanvasWrapper.BitmapWrapper _bmp_modegg = null;
public static CanvasWrapper.BitmapWrapper _bmp_modespresso = null;
public static CanvasWrapper.BitmapWrapper _bmp_modextraice = null;
public static CanvasWrapper.BitmapWrapper _bmp_modextramilk = null;
public static CanvasWrapper.BitmapWrapper _bmp_modfried = null;
public static CanvasWrapper.BitmapWrapper _bmp_modgarlic = null;
public static CanvasWrapper.BitmapWrapper _bmp_modhalfportion = null;
public static CanvasWrapper.BitmapWrapper _bmp_modheavytoast = null;
public static CanvasWrapper.BitmapWrapper _bmp_modhot = null;
public static CanvasWrapper.BitmapWrapper _bmp_modlongcof = null;
public static CanvasWrapper.BitmapWrapper _bmp_modmushroom = null;
public static CanvasWrapper.BitmapWrapper _bmp_modnogarnish = null;
public static CanvasWrapper.BitmapWrapper _bmp_modonion = null;
public static CanvasWrapper.BitmapWrapper _bmp_modparsley = null;
public static CanvasWrapper.BitmapWrapper _bmp_modraretoast = null;
public static CanvasWrapper.BitmapWrapper _bmp_modsalt = null;
public static CanvasWrapper.BitmapWrapper _bmp_modspicy = null;
public static CanvasWrapper.BitmapWrapper _bmp_modsugar = null;
public static CanvasWrapper.BitmapWrapper _bmp_modtoast = null;
/**
 * Guard for _loadimages. It is false by Java default and again after each _process_globals call,
 * and it becomes true only when a _loadimages run reaches its end. _recyclebitmap does not touch
 * it, so a recycled shared bitmap is not loaded again by a later _loadimages call.
 */
public static boolean _images_loaded = false;
/**
 * Instance fields typed by B4A's Common and by other modules of the package. The static methods
 * below cannot read instance fields; they reach Common through its fully qualified class name
 * instead.
 */
public Common __c = null;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * Throws on every call, because a code module has no instance object to return; callers must use
 * the static members directly.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

// Loads every bitmap from the assets folder once; later calls only log and return.
public static String  _loadimages(BA _ba) throws Exception{
// Example: the first call finds the flag false, runs the loads below and sets the flag to true. A
// second call lands here, writes "Images already loaded!" to the log and returns, leaving the same
// wrapper objects in place.
if (_images_loaded==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5851970","Images already loaded!",0);
// The condition is constant, so once inside this block the method always returns here; the loads
// below run only when the flag was false.
if (true) return "";
 };
// Depends on _process_globals having replaced the null field with a wrapper. If any Initialize
// here throws, the exception leaves the method with _images_loaded still false. The next call then
// starts again from this line and reinitializes the wrappers that had already loaded.
_bmp_warning.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"warn_icon.png");
_bmp_spinnerback.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background.png");
_bmp_internetconnected.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"internet_connected_icon.png");
_bmp_internetdisconnected.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"internet_disconnected_icon.png");
_bmp_options.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"options_icon.png");
_bmp_optionspressed.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"options_icon_pressed.png");
// User card images in five colors: the base file has no suffix, and the others end in _gray, _red,
// _green and _orange.
_bmp_usercard.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user_card_icon.png");
_bmp_usercard_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user_card_icon_gray.png");
_bmp_usercard_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user_card_icon_red.png");
_bmp_usercard_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user_card_icon_green.png");
_bmp_usercard_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user_card_icon_orange.png");
// A JPEG asset. The .jpg extension is part of the name string, so replacing the file with a PNG
// means changing this string too.
_bmp_loginback.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_background.jpg");
_bmp_exiticon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit_icon.png");
_bmp_exitprogrampressed.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit_icon_pressed.png");
_bmp_initialoptions.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"initial_options_icon.png");
_bmp_exitprogramx.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit_program_x.png");
// Username, then password icons, five files each. The red and gray names use capitals (_Red,
// _Gray), while green and orange are lower case.
_bmp_loginusername.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_username_icon.png");
_bmp_loginusername_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_username_icon_Red.png");
_bmp_loginusername_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_username_icon_green.png");
_bmp_loginusername_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_username_icon_Gray.png");
_bmp_loginusername_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_username_icon_orange.png");
_bmp_loginpassword.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_password_icon.png");
_bmp_loginpassword_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_password_icon_Red.png");
_bmp_loginpassword_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_password_icon_green.png");
_bmp_loginpassword_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_password_icon_Gray.png");
_bmp_loginpassword_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"login_password_icon_orange.png");
_bmp_printericon1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"printer_1_icon.png");
_bmp_printericon2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"printer_2_icon.png");
_bmp_printericon3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"printer_3_icon.png");
_bmp_chekboxborderblack.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_border_black.png");
_bmp_chekboxborderwhite.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_border_white.png");
// The blue check mark fills the plain _bmp_checkmark field, followed by the green and orange
// marks. The red and white marks are loaded further down, next to the check borders of the same
// colors.
_bmp_checkmark.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_mark_blue.png");
_bmp_checkmark_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_mark_green.png");
_bmp_checkmark_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_mark_orange.png");
_bmp_printitemiconerror.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"print_item_failed_icon.png");
_bmp_printitemiconsuccess.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"print_item_success_icon.png");
_bmp_coin.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"coins_icon.png");
_bmp_notes.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"papermoney_icon.png");
_bmp_check.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_icon.png");
_bmp_arrowdelete.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arrow_delete_icon.png");
_bmp_exitkeyboard.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit_keyboard_icon.png");
_bmp_infosite.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info_site_icon.png");
_bmp_stepleft.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"step1Arrow_icon.png");
_bmp_stepright.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"step2Arrow_icon.png");
_bmp_stepleftshort.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"step4_icon.png");
_bmp_down.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"step5_icon.png");
_bmp_up.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"step6_icon.png");
_bmp_click.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"click_icon.png");
_bmp_no_change.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_noChange.png");
_bmp_no_changepres.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_NoChangePressed.png");
// Occupied and reserved tables in five colors each. The orange reserved image goes into
// _bmp_reservedtable_orage, and the empty table has one image.
_bmp_occupiedtable.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_oTable.png");
_bmp_occupiedtable_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_oTable_red.png");
_bmp_occupiedtable_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_oTable_gray.png");
_bmp_occupiedtable_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_oTable_green.png");
_bmp_occupiedtable_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_oTable_orange.png");
_bmp_reservedtable.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rtable.png");
_bmp_reservedtable_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rtable_red.png");
_bmp_reservedtable_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rtable_gray.png");
_bmp_reservedtable_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rtable_green.png");
_bmp_reservedtable_orage.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rtable_orange.png");
_bmp_emptytable.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_eTable.png");
// The plain right and left page arrows come first. Then itemholderleftpagefirst.png goes into
// _bmp_letarrowl and itemholderrightpagelast.png into _bmp_rightarrowf.
_bmp_rightarrow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"itemholderrightpage.png");
_bmp_leftarrow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"itemholderleftpage.png");
_bmp_letarrowl.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"itemholderleftpagefirst.png");
_bmp_rightarrowf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"itemholderrightpagelast.png");
_bmp_cashpayment.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cash_icon_payment.png");
_bmp_cardpayment.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card_icon_payment.png");
_bmp_bankpayment.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bank_icon_payment.png");
_bmp_voucher.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"voucher_icon_payment.png");
_bmp_search.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"search_icon_payment.png");
_bmp_delete.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete_icon_payment.png");
_bmp_scan_payment.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scan_icon_payment.png");
_bmp_printer_warning.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"printer_Icon_warning.png");
_bmp_printer_error.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"printer_icon_error.png");
// The seven ws_ images are read here and on the following lines, ending with _bmp_mode.
_bmp_finish.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_finish.png");
_bmp_country.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_country.png");
_bmp_font.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_font.png");
_bmp_language.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_language.png");
_bmp_orientation.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_orientation.png");
_bmp_logo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_logo.png");
_bmp_mode.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws_mode.png");
_bmp_kitchener.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_sendKitchen.png");
// Three cart logos, read into _bmp_logocart, _bmp_logocartdemo and _bmp_logocartsupto.
_bmp_logocart.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logocart.png");
_bmp_logocartdemo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logocartdemo.png");
_bmp_logocartsupto.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logocartsupto.png");
_bmp_checkbox_grey.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_border_gray.png");
_bmp_checkmarkwhite.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_mark_white.png");
// Spinner backgrounds in dark, red, green and orange; the plain one was read near the top into
// _bmp_spinnerback.
_bmp_backgroundspinnerdark.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background_dark.png");
_bmp_backgroundspinnerred.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background_red.png");
_bmp_backgroundspinnergreen.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background_green.png");
_bmp_backgroundspinnerorange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background_orange.png");
_bmp_checkbox_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_border_red.png");
_bmp_checkmark_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"check_mark_red.png");
// Five JPEG backgrounds. The red file name is lower case after the underscore, while the gray,
// green and orange names start with a capital.
_bmp_background.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background.jpg");
_bmp_background_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_red.jpg");
_bmp_background_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_Gray.jpg");
_bmp_background_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_Green.jpg");
_bmp_background_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_Orange.jpg");
// Plus circles here and minus circles from the line after the last plus, each as a base file and
// four colors.
_bmp_circleplus.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpplus.png");
_bmp_circleplus_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpplus_red.png");
_bmp_circleplus_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpplus_gray.png");
_bmp_circleplus_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpplus_green.png");
_bmp_circleplus_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpplus_orange.png");
_bmp_circleminnus.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpminus.png");
_bmp_circleminnus_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpminus_red.png");
_bmp_circleminnus_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpminus_gray.png");
_bmp_circleminnus_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpminus_green.png");
_bmp_circleminnus_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpminus_orange.png");
// Page dots: one inactive image and three active ones, in plain, gray and red.
_bmp_inactivedot.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customanimatedpagerdotInactive.png");
_bmp_activedot.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customanimatedpagerdot2.png");
_bmp_activedot_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customanimatedpagerdot1.png");
_bmp_activedot_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customanimatedpagerdot_red.png");
_bmp_downsidearrow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rca.png");
_bmp_edit.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"edit.png");
// Login logo, circle rim and full rim families, five files each. The naming changes within a
// family, for example from LoginLogoRed.png to LoginLogo_green.png, and from
// LoginLogoCircleFullGreen.png to LoginLogoCircleFull_Orange.png.
_bmp_loginlogo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogo.png");
_bmp_loginlogogray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoGray.png");
_bmp_loginlogored.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoRed.png");
_bmp_loginlogogreen.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogo_green.png");
_bmp_loginlogo_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogo_orange.png");
_bmp_circlerim.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircle.png");
_bmp_circlerimgray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleGray.png");
_bmp_circlerimred.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleRed.png");
_bmp_circlerimgreen.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleGreen.png");
_bmp_circlerim_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircle_orange.png");
_bmp_fullrim.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleFull.png");
_bmp_fullrimred.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleFullRed.png");
_bmp_fullrimgray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleFullGray.png");
_bmp_fullrimgreen.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleFullGreen.png");
_bmp_fullrim_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LoginLogoCircleFull_Orange.png");
// Reads edit_text_base.png, then print_cuba.png on the next line.
_bmp_edittext_bg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"edit_text_base.png");
_bmp_print_cuba.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"print_cuba.png");
// The mod images load in a different order from their field declarations; here _bmp_modlongcof
// comes right after _bmp_moddoublecof. The order has no effect, because each line writes only its
// own field.
_bmp_modcold.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modCold.png");
_bmp_moddill.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ModDill.png");
_bmp_moddoublecof.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modDoubleCof.png");
_bmp_modlongcof.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modlongcof.png");
_bmp_modegg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modEgg.png");
_bmp_modespresso.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modEspresso.png");
_bmp_modextraice.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modExtraIce.png");
_bmp_modextramilk.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modExtraMilk.png");
_bmp_modfried.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modFried.png");
_bmp_modgarlic.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modGarlic.png");
_bmp_modhalfportion.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modHalfPortion.png");
_bmp_modheavytoast.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modHeavyToast.png");
_bmp_modmushroom.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modMushroom.png");
_bmp_modhot.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modHot.png");
_bmp_modnogarnish.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ModNoGarnish.png");
_bmp_modonion.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modOnion.png");
_bmp_modparsley.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modParsley.png");
_bmp_modraretoast.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modRareToast.png");
_bmp_modsalt.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modSalt.png");
_bmp_modspicy.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modSpicy.png");
_bmp_modsugar.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modSugar.png");
_bmp_modtoast.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"modToast.png");
// Last load of the run; nothing after it can throw before the flag is set.
_bmp_unsentindicator.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"UI_Unsent.png");
// Set only after every Initialize above has returned. A throw part way through therefore leaves
// the flag false, and the next call retries. Moving this line higher would mark a partial load as
// complete and block the retry.
_images_loaded = anywheresoftware.b4a.keywords.Common.True;
// Logs completion, the counterpart of the early-return message at the top.
anywheresoftware.b4a.keywords.Common.LogImpl("5852132","Images DONE loading!",0);
return "";
}
/**
 * Must run before _loadimages: it puts an empty wrapper into the bitmap fields and clears
 * _images_loaded. Running it again after a load replaces the loaded wrappers with empty ones and
 * clears the flag, so the next _loadimages call reads the files again. The old bitmaps are only
 * dropped; they are not recycled here.
 */
public static String  _process_globals() throws Exception{
// A new wrapper holds no bitmap yet. Code that reads a field between this call and _loadimages
// gets an uninitialized wrapper instead of null.
_bmp_warning = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_spinnerback = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_internetconnected = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_internetdisconnected = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_options = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_usercard = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginback = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_exiticon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_initialoptions = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_exitprogramx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginusername = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginpassword = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printericon1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printericon2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printericon3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_chekboxborderblack = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_chekboxborderblack = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_chekboxborderwhite = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkmark = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_mode = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printitemiconerror = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printitemiconsuccess = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_notes = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_check = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_arrowdelete = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_exitkeyboard = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_coin = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_infosite = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_stepleft = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_stepright = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_stepleftshort = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_down = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_up = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_click = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_no_change = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_no_changepres = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_occupiedtable = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_emptytable = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_rightarrow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_leftarrow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_rightarrowf = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_letarrowl = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_cashpayment = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_cardpayment = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bankpayment = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_voucher = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_search = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_delete = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_scan_payment = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_optionspressed = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_exitprogrampressed = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printer_warning = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_printer_error = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleplus_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_logo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleminnus_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_finish = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_country = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_font = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_language = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_orientation = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_kitchener = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_reservedtable = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_logocart = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkbox_grey = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkmarkwhite = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_backgroundspinnerdark = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_backgroundspinnerred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkbox_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkmark_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_usercard_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_usercard_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_occupiedtable_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_occupiedtable_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_reservedtable_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_reservedtable_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginpassword_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginpassword_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginusername_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginusername_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_background = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_background_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_background_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleplus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleplus_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleplus_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleminnus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleminnus_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleminnus_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_inactivedot = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_activedot = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_activedot_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_activedot_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_downsidearrow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_edit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginlogored = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginlogogray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlerim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlerimgray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlerimred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fullrim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fullrimred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fullrimgray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fullrimgreen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlerimgreen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_usercard_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_background_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginusername_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginpassword_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginlogogreen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_backgroundspinnergreen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkmark_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_reservedtable_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_occupiedtable_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleminnus_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleplus_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The orange wrappers are created in the same order as their field declarations. Order among these
// lines does not matter, since each one assigns only its own field.
_bmp_backgroundspinnerorange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginpassword_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginusername_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_background_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_loginlogo_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlerim_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fullrim_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_usercard_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_checkmark_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_occupiedtable_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_reservedtable_orage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_logocartdemo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_logocartsupto = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_print_cuba = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_unsentindicator = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_axisprintlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_echanceprintlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_edittext_bg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The mod wrappers close the list; like the others, they stay empty until _loadimages fills them.
_bmp_modcold = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_moddill = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_moddoublecof = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modegg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modespresso = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modextraice = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modextramilk = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modfried = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modgarlic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modhalfportion = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modheavytoast = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modhot = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modlongcof = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modmushroom = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modnogarnish = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modonion = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modparsley = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modraretoast = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modsalt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modspicy = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modsugar = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_modtoast = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Clears the flag even after a completed load. Without this, a later _loadimages call would return
// early and leave the fresh, empty wrappers above unfilled.
_images_loaded = anywheresoftware.b4a.keywords.Common.False;
// Returns an empty string, as the other methods here do.
return "";
}
/**
 * Frees the pixel memory of the Android Bitmap held by the given wrapper by calling its recycle
 * method. After that, Android throws if the bitmap is used for drawing. If the argument is one of
 * the shared static fields, the field still holds the recycled bitmap and _images_loaded stays
 * true, so _loadimages will not reload it; calling _process_globals and then _loadimages does.
 */
public static String  _recyclebitmap(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
// A new Reflection object from the Reflection library is made on each call; it is not kept or
// reused.
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Targets the Android Bitmap that the wrapper holds, not the wrapper itself, so the method lookup
// below runs against the Bitmap class.
_ref.Target = (Object)(_bitmap.getObject());
// Looks up and invokes the public no-argument method named "recycle" by name at run time, so a
// misspelled name would only show up as an exception when this line runs.
_ref.RunMethod("recycle");
// Returns an empty string, which carries no status about the recycle.
return "";
}
}
