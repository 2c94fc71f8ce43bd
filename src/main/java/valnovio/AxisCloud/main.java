package valnovio.AxisCloud;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * The launcher activity of the app (B4A activity module "Main"). It runs the process globals of every
 * module, holds the process-wide values the other modules read on it (screen ids, work mode, folders,
 * the language text table, layout and theme flags, printer setting keys) and answers the subs the other
 * modules call on it by name. At start it loads images, sizes, countries and program data, shows the
 * welcome wizard on the first run (no initialSetting.config yet), otherwise the login screen, and after
 * a successful login the POS screen (shop / fast food) or the restaurant tables (restaurant / café).
 */
public class main extends Activity {
    /**
     * The activity now in front. onCreate and onResume set it, and onDestroy clears it only when
     * it still points at the activity being destroyed. Statics that need a context fall back to
     * processBA when it is null.
     */
    public static main mostCurrent;
    /**
     * Created once per process in the first onCreate and kept across activity re-creation. Each
     * new activity only repoints its activity and context fields.
     */
    public static BA processBA;
    /**
     * Created anew by each onCreate around that activity's BALayout; screens and dialogs are built
     * with it.
     */
    public BA activityBA;
    public BALayout layout;
    /**
     * Set before the globals run, so a second call, including a re-entrant one made while the
     * globals are still running, returns at once.
     */
    private static boolean processGlobalsDone = false;
    /**
     * True only until the first onCreate reads it; _activity_create gets that reading as
     * firstTime.
     */
    private static boolean isFirst = true;
    public Common __c = null;

    /** The activity's root: a panel over the BALayout given to setContentView. */
    public static PanelWrapper _activity = new PanelWrapper();

    /**
     * The class handed to services and drivers as the target of their callbacks, such as the data
     * loader and the card driver's event owner.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    // ------------------------------------------------------------------ screen ids
    public static int _screen_welcome = 0;
    /**
     * The screen ids are filled in by _process_globals as 0 to 11 in declaration order. They are
     * only compared with _screen_id, so each only has to stay distinct.
     */
    public static int _screen_login = 0;
    public static int _screen_posscreen = 0;
    public static int _screen_restmain = 0;
    public static int _screen_tableopen = 0;
    public static int _screen_keyboard = 0;
    public static int _screen_comment = 0;
    public static int _screen_popup = 0;
    public static int _screen_possettings = 0;
    public static int _screen_posfunctions = 0;
    public static int _screen_cardvoid = 0;
    public static int _screen_printerstatus = 0;
    /** The screen on show; the other modules set it when they take over the screen. */
    public static int _screen_id = 0;
    /**
     * The screen the keyboard returns to. _openkeyboard records it only when the keyboard is not
     * already on show.
     */
    public static int _previousscreen_id = 0;
    /** Copies of _screen_id under other names, refreshed by _syncscreenaliases (ints cannot be aliased). */
    public static int _activescreenid = 0;
    public static int activeScreen = 0;
    public static int _screencurrent = 0;
    /** The POS screen id under other names. */
    public static int _posscreenscreenid = 0;
    /** The printer status screen id under another name. */
    public static int printerScreen = 0;
    /** The settings (admin) screen id under another name. */
    public static int _screenadmin = 0;

    // ------------------------------------------------------------------ work modes
    public static int _intmode_shop = 0;
    /**
     * Mode values are 0 shop, 1 fast food, 2 restaurant, 3 café, set in _process_globals.
     * _isrestaurantmode treats the last two as table modes.
     */
    public static int _intmode_ffood = 0;
    public static int _intmode_res = 0;
    public static int _intmode_cafe = 0;
    /** The work mode (one of _intmode_*); the other spellings below are set with it by _setmode. */
    public static int _intmode = 0;
    /**
     * All of these hold the same value as _intmode; _setmode writes every one of them at once.
     */
    public static int _currentmode = 0;
    public static int currentMode = 0;
    public static int mode = 0;
    public static int mainMode = 0;
    public static int _app_mode = 0;
    public static int _intcurrentmode = 0;
    public static int _interfacemode = 0;
    public static int _layoutcurrent = 0;
    public static int _switchtarget = 0;
    public static int _modecode = 0;
    public static int _currentfoodmode = 0;
    public static int _display_mode = 0;
    public static int _programmode = 0;
    /** The plain sale mode (shop) that the keyboard and item comments compare the work mode with. */
    public static int _mainmode = 0;
    /**
     * Both this and _mainmode are fixed to the shop value, independent of the mode in use.
     */
    public static int _normalmode = 0;
    /** Tables shown in restaurant / café mode. */
    public static int _tablecount = 0;

    // ------------------------------------------------------------------ language
    public static String _lng_bg = "";
    /**
     * Upper-case two-letter codes; _setlanguage upper-cases its input, so a lower-case code still
     * matches these.
     */
    public static String _lng_ka = "";
    public static String _lng_el = "";
    public static String _lng_en = "";
    public static String _lng_ro = "";
    public static String _lng_ru = "";
    public static String _lng_es = "";
    public static String _lng_uk = "";
    /** The language code in use (one of _lng_*). */
    public static String _languagecode = "";
    /**
     * Kept equal to _languagecode by _setlanguage.
     */
    public static String currentLanguage = "";
    public static String selectedLanguage = "";
    public static String defaultLanguage = "";
    /** The language codes the wizard offers, and their names. */
    public static List languageList = new List();
    /**
     * Display names in the same order as languageList, so index i of one names index i of the
     * other; reordering one list without the other mismatches the wizard's choices.
     */
    public static List itemList = new List();

    /**
     * The text table: texts by key for the language in use. One object backs every spelling the
     * modules use for it (translations, labels, translator, strings, language ...).
     */
    public static TextTable _translations = null;
    /**
     * All of these point at the same TextTable that _settextobjects installs, so loading a
     * language through any one of them changes the texts seen through all of them.
     */
    public static TextTable _labels, _translator, translations, _strings, _language, _languagemap, _localization,
            language, _lang, _sharedlabels, strings, _languagestrings, _mainlabels, mainLabels, translator,
            localization, languageTexts, messages, _maintranslator, texts, _texts, _messages, _msg, mainMessages,
            ui, lang, helper, mainpage, mainPanel, views, _viewhelper, _app, _mainform, viewFinder, _applab, _parser,
            _settings, _appsettings;

    // ------------------------------------------------------------------ folders
    /** The app's data folder; every folder name below is this same folder. */
    public static String _maindirectory = "";
    /**
     * All equal to _maindirectory after _initdirectories; they stay empty until a context exists.
     */
    public static String _directory = "", _storagedirectory = "", storageDir = "", settingsDir = "", folderPath = "",
            _datadir = "", _datadirectory = "", dataDir = "", configDir = "", _datafolder = "", directory = "";
    /** Folder of the item photos (inside the data folder). */
    public static String _photodir = "";
    /** Folders the printer code uses for scripts, templates, images and saved receipts (the data folder). */
    public static String rootDirectory = "", _file_mainpath = "", _imagesdir = "", _imagedir = "", _apppath = "",
            _appdatapath = "", ImageFolder = "";


    // ------------------------------------------------------------------ layout, orientation, theme
    public static int _orientationportrait = 0;
    /**
     * Portrait is 1 and landscape is 0. _setorientation copies the chosen one to every orientation
     * spelling.
     */
    public static int _orientationlandscape = 0;
    /** The screen orientation in use (_orientationportrait or _orientationlandscape). */
    public static int _orientation = 0;
    public static int _portraitmode = 0, _orientation_landscape = 0, _landscape_mode = 0, _landscapemode = 0,
            portraitOrientation = 0;
    public static int _screen_orientation = 0, _orientationmode = 0, currentOrientation = 0, screenMode = 0;
    /** Android orientation requested for the activity (ActivityInfo.SCREEN_ORIENTATION_*). */
    public static int _phoneorientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * The wizard's orientation choice read from the settings file: 1 means portrait, and any other
     * value means landscape.
     */
    public static int orientationIndex = 0;
    /**
     * Used to apply _phoneorientation to the activity; replaced with a fresh instance by each run
     * of _process_globals.
     */
    public static PhoneOrientation phoneModule = new PhoneOrientation();

    /**
     * Phone is 0 and tablet is 1. _activity_create picks one from the measured root size and
     * _setlayout spreads it to all layout spellings.
     */
    public static int _layoutphone = 0;
    public static int _layouttablet = 0;
    /** The layout in use (_layoutphone or _layouttablet: tablets get the wide layout). */
    public static int _layoutmode = 0;
    public static int _layoutwide = 0, _layoutmodetablet = 0, _layout_wide = 0, layoutFull = 0, tabletLayout = 0;
    public static int _layoutmode_normal = 0, phoneLayout = 0, _screenmodephone = 0;
    /**
     * A third layout value (2); _setlayout never chooses it on its own.
     */
    public static int _layoutmode_bottomaligned = 0;
    public static int _current_layout = 0, currentLayout = 0, layoutMode = 0, _screenmode = 0, _layout_mode = 0,
            _current_mode = 0, _layoutflag = 0;
    public static int _layoutvertical = 0;
    public static int _displaymode = 0, _largedisplaymode = 0;
    /**
     * The shorter and longer side of the root view in pixels, measured by _activity_create
     * whatever the current orientation.
     */
    public static int _screenwidthportrait = 0, _screenwidthlandscape = 0;
    /**
     * Defaults written by _process_globals: spacing unit 0 and a base text size of 16.
     */
    public static int _spacingunit = 0;
    public static float _basetextsize = 0;
    public static int _itemcomlayout = 0, _itemcomlayout_docked = 0;

    /** Theme and style choices (0 = the standard look). */
    public static int _selectedtheme = 0, _colortheme = 0, _currenttheme = 0, _colorscheme = 0, _dotcolor = 0,
            _boxmode = 0, _tilecolorstyle = 0, _tablestate = 0, _keyboardstyle = 0, _partnercardcolor = 0,
            _spinnerstyle = 0, selectedPrinterMode = 0;

    // ------------------------------------------------------------------ initial settings (wizard)
    public static int startupSetting = 0;
    /**
     * Filled from the settings file by _readinitialsettings. choice then copies optionSetting.
     */
    public static int deviceSetting = 0;
    public static int optionSetting = 0;
    public static int choice = 0;
    /**
     * The wizard's settings file in the data folder. Its existence with a size above zero is what
     * separates a first run from a later one.
     */
    public static String _initialsettingsfile = "initialSetting.config";

    // ------------------------------------------------------------------ printer setting keys
    public static String _ps_baudrate = "", _ps_ipaddress = "", _ps_ipport = "", _ps_password = "",
            _ps_serialport = "", _ps_userid = "", _ps_devicemac = "";

    // ------------------------------------------------------------------ other process state
    public static boolean _stoprequested = false;
    /**
     * Recreated by _process_globals, so its flags start false in each process.
     */
    public static AppConfig appConfig = new AppConfig();
    /**
     * Holds the amount of the card payment in progress, from the card pay call until the
     * terminal's answer completes the sale.
     */
    public static Payments _payments = new Payments();
    public static PrinterService _printerservice = new PrinterService();
    /**
     * The same screen is also kept in _printerstatus.screen; _setprinterstatus_reference sets both
     * together.
     */
    public static printerstatusscreen _printerstatusscreen = null;
    public static PrinterStatusRef _printerstatus = new PrinterStatusRef();

    // ------------------------------------------------------------------ screens held by main
    public static welcomescreen _welcomescreen = null;
    /**
     * Built once by _load_loginscreen and dropped by _restart_activity or a new onCreate. Most
     * screen subs check it for null first.
     */
    public static posscreen _posscreen = null;
    /**
     * Built lazily by _build_keyboard; set to null to force a rebuild on the next show.
     */
    public static keyboard _keyboard = null;
    /**
     * Created on the first card payment through that driver, then reused.
     */
    public static digitalpaydriver _digitalpay = null;
    /** The cart item the keyboard edits; its comment map takes the chosen modifiers. */
    public static datatypes._cartitem _editeditem = null;

    // ================================================================== activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because _activity_create and the screen builders read
        // mostCurrent.activityBA.
        mostCurrent = this;
        // the screens hold the views of one activity: a new activity builds them anew
        _posscreen = null;
        _welcomescreen = null;
        _keyboard = null;
        // The statics outlive the activity, so the process BA is built and its subs loaded only by
        // the first activity of the process.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.main");
            processBA.loadHtSubs(main.class);
        }
        // The process BA follows the newest activity so that dialogs and activity starts made
        // through it use a live window.
        processBA.activity = this;
        processBA.context = this;
        // A fresh layout each time; views of a destroyed activity cannot be reused, which is also
        // why the screen references were cleared above.
        layout = new BALayout(this);
        setContentView(layout);
        // The activity BA is tied to this layout and chained to the process BA, so subs called
        // through it resolve against main's loaded subs.
        activityBA = new BA(this, layout, processBA, "valnovio.AxisCloud", "valnovio.AxisCloud.main");
        activityBA.processBA = processBA;
        activityBA.loadHtSubs(main.class);
        // Wraps the root layout so screens can be added with AddView and its width and height
        // measured.
        _activity = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) layout);
        // Runs only on the first call per process; later activities skip it and keep the existing
        // globals.
        initializeProcessGlobals();
        // Captured before the flag is cleared, so the posted runnable still sees whether this was
        // the first activity.
        final boolean first = isFirst;
        isFirst = false;
        // the first layout pass gives the root its size (100%x / 100%y), so the screens are built after it
        layout.post(new Runnable() {
            public void run() {
                try {
                    // Runs after the layout has been measured; run earlier, getWidth and getHeight
                    // would return 0 and every screen would be sized to nothing.
                    _activity_create(first);
                } catch (Exception e) {
                    // The exception is recorded on the process BA before being rethrown, so the
                    // failure stays visible after the crash.
                    processBA.setLastException(e);
                    // A checked exception is wrapped because Runnable.run cannot throw it; runtime
                    // exceptions pass through unchanged.
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mostCurrent = this;
        // Tells B4A the activity is active again so calls queued while it was paused can be
        // delivered.
        if (processBA != null)
            processBA.setActivityPaused(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity paused so that calls arriving now are queued instead of touching
        // hidden views.
        if (processBA != null)
            processBA.setActivityPaused(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer activity may already have replaced mostCurrent, so it is cleared only when it
        // still refers to this instance.
        if (mostCurrent == this)
            mostCurrent = null;
    }

    /** Results of activities started through BA.startActivityForResult (scanner, terminals ...). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to B4A's dispatcher, which routes it to whichever caller started the
        // activity through BA.startActivityForResult.
        BA.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to the screen logic; every other key goes straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // True means a screen handled the key; false lets Android's default back behaviour
                // run.
                if (_activity_keypress(keyCode))
                    return true;
            } catch (Exception e) {
                // A failure is recorded and does not stop the default back handling below.
                processBA.setLastException(e);
            }
        }
        // Reached for keys other than back, for screens that do not handle back, and after a
        // handler failure.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the process globals of main, the code modules and the services once per process. The
     * services call it by reflection when they are created before the activity.
     */
    public static void initializeProcessGlobals() {
        // Services created before the activity may call this method too, and the flag makes sure
        // the second caller does nothing.
        if (processGlobalsDone)
            return;
        // Set before the work, so a failure partway leaves the flag set and nothing is retried in
        // this process.
        processGlobalsDone = true;
        try {
            // main's globals run first so that the screen ids, modes, language and default lists
            // exist before any module's globals run.
            main._process_globals();
            // The modules run in this list order. A module whose globals read another module's
            // values has to come after it.
            String[] modules = {"constants", "countries", "datatypes", "device", "helpers", "datefunctions",
                    "imageresources", "melodymaster", "operationfunctions", "pricemathfunctions", "printerconstants",
                    "programdata", "scriptmaster", "settings", "uisizes", "utilities", "version", "b4xcollections",
                    "httputils2service", "dataloadservicemicrobg", "datasaveservicemicrobg",
                    "dataverifyservicemicrobg", "photosdownloadservicemicrobg"};
            for (String m : modules) {
                java.lang.reflect.Method pg;
                try {
                    // Looked up by name, so a module class or method that does not exist is
                    // skipped through the catches below instead of failing.
                    pg = Class.forName("valnovio.AxisCloud." + m).getMethod("_process_globals");
                } catch (ClassNotFoundException e) {
                    continue;
                } catch (NoSuchMethodException e) {
                    continue;
                }
                try {
                    // Called as a static method with no arguments.
                    pg.invoke(null);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // An exception thrown inside one module's globals is only logged with its
                    // cause, so the remaining modules still run.
                    BA.LogInfo("process globals of " + m + ": " + e.getCause());
                }
            }
            // Directories are set after all modules, so the directory fields that the module
            // globals reset end with the real data folder.
            _initdirectories();
            // Printer command sets are built last, when the printer constants module's globals
            // have already run.
            printerconstants._initcommandsets(processBA);
        } catch (Exception e) {
            // Other reflection failures, such as an inaccessible method, stop start-up as a
            // runtime exception.
            throw new RuntimeException(e);
        }
    }

    public static String _process_globals() throws Exception {
        // Screen ids: welcome 0, login 1, POS 2, restaurant main 3, table open 4, keyboard 5,
        // comment 6, popup 7, settings 8, functions 9, card void 10, printer status 11.
        _screen_welcome = 0;
        _screen_login = 1;
        _screen_posscreen = 2;
        _screen_restmain = 3;
        _screen_tableopen = 4;
        _screen_keyboard = 5;
        _screen_comment = 6;
        _screen_popup = 7;
        _screen_possettings = 8;
        _screen_posfunctions = 9;
        _screen_cardvoid = 10;
        _screen_printerstatus = 11;
        // The alias ids are copied after the real ids are set; copied earlier they would all stay
        // 0.
        _posscreenscreenid = _screen_posscreen;
        printerScreen = _screen_printerstatus;
        _screenadmin = _screen_possettings;
        // Both the current and the previous screen start at welcome until start-up picks the real
        // screen.
        _screen_id = _screen_welcome;
        _previousscreen_id = _screen_welcome;
        // Pushes _screen_id to its other spellings; this is needed after every change of
        // _screen_id.
        _syncscreenaliases();

        // The mode numbers have to match the start mode numbers the wizard saves, because
        // _readinitialsettings passes the saved value straight to _setmode.
        _intmode_shop = 0;
        _intmode_ffood = 1;
        _intmode_res = 2;
        _intmode_cafe = 3;
        // The two base mode fields are fixed to shop before _setmode picks the starting mode.
        _mainmode = _intmode_shop;
        _normalmode = _intmode_shop;
        // Shop is only the default; the saved start mode replaces it in _readinitialsettings.
        _setmode(_intmode_shop);
        // Ten tables by default for restaurant and café modes.
        _tablecount = 10;

        // The codes are upper-case because _setlanguage and _languagefromlocale compare
        // upper-cased strings.
        _lng_bg = "BG";
        _lng_ka = "KA";
        _lng_el = "EL";
        _lng_en = "EN";
        _lng_ro = "RO";
        _lng_ru = "RU";
        _lng_es = "ES";
        _lng_uk = "UK";
        // Languages in the wizard's order, Bulgarian first. itemList below must follow the same
        // order.
        languageList = new List();
        languageList.Initialize();
        for (String l : new String[]{_lng_bg, _lng_en, _lng_ru, _lng_ro, _lng_el, _lng_ka, _lng_es, _lng_uk})
            languageList.Add(l);
        // Display names, in their own script, for each code in languageList at the same index.
        itemList = new List();
        itemList.Initialize();
        for (String l : new String[]{"Български", "English", "Русский", "Română", "Ελληνικά", "ქართული", "Español",
                "Українська"})
            itemList.Add(l);
        // English is used when _setlanguage receives null or an empty code.
        defaultLanguage = _lng_en;
        // The text table is installed before _setlanguage, which loads only when _translations is
        // not null.
        _settextobjects(new TextTable());
        // The languages are filled in first because _languagefromlocale looks the device language
        // up in languageList; an empty list would always give English.
        _setlanguage(_languagefromlocale());

        // Portrait 1 and landscape 0; the aliases below are copied once from these two values.
        _orientationportrait = 1;
        _orientationlandscape = 0;
        _portraitmode = _orientationportrait;
        portraitOrientation = _orientationportrait;
        _orientation_landscape = _orientationlandscape;
        _landscape_mode = _orientationlandscape;
        _landscapemode = _orientationlandscape;
        // Landscape is the start value; _activity_create and the settings file override it from
        // the real screen and the wizard's choice.
        _setorientation(_orientationlandscape);

        // Phone 0 and tablet 1, copied to the phone and tablet aliases below.
        _layoutphone = 0;
        _layouttablet = 1;
        _layoutmode_normal = _layoutphone;
        phoneLayout = _layoutphone;
        _screenmodephone = _layoutphone;
        _layoutwide = _layouttablet;
        _layoutmodetablet = _layouttablet;
        _layout_wide = _layouttablet;
        layoutFull = _layouttablet;
        tabletLayout = _layouttablet;
        // Value 2 for the bottom-aligned layout, different from both phone and tablet.
        _layoutmode_bottomaligned = 2;
        _layoutvertical = _layoutphone;
        _largedisplaymode = _layouttablet;
        // Tablet is the start value; _activity_create replaces it from the measured size.
        _setlayout(_layouttablet);
        // The item comment layout has two values: 0 for the default and 1 for docked.
        _itemcomlayout_docked = 1;
        _itemcomlayout = 0;
        _spacingunit = 0;
        // Base text size used by layouts that scale from it.
        _basetextsize = 16;

        // Key names of the printer connection settings, used as map keys when printer settings are
        // read or saved.
        _ps_baudrate = "BaudRate";
        _ps_ipaddress = "IPAddress";
        _ps_ipport = "IPPort";
        _ps_password = "Password";
        _ps_serialport = "SerialPort";
        _ps_userid = "UserID";
        _ps_devicemac = "DeviceMAC";

        // Fresh objects for each process, so terminal and printer state never carries over from an
        // earlier run of the globals.
        _stoprequested = false;
        _payments = new Payments();
        _printerservice = new PrinterService();
        _printerstatus = new PrinterStatusRef();
        appConfig = new AppConfig();
        phoneModule = new PhoneOrientation();
        return "";
    }

    // ================================================================== hidden strings

    /** Obfuscated strings of the original build: the bytes are gone, nothing is decoded. */
    public static String decodeString(byte[] data, int key) {
        return "";
    }

    public static String _unscrambletext(byte[] data, int key) {
        return "";
    }

    public static String _decodevalue(byte[] data, int key) {
        return "";
    }

    // ================================================================== process values

    /** Sets the work mode under all its spellings. */
    public static String _setmode(int m) {
        // Chained assignment writes the same value to every spelling; a new spelling has to be
        // added here or it keeps its old value.
        _intmode = _currentmode = currentMode = mode = mainMode = _app_mode = _intcurrentmode = _interfacemode = m;
        _layoutcurrent = _switchtarget = _modecode = _currentfoodmode = _display_mode = _programmode = m;
        return "";
    }

    public static boolean _isrestaurantmode() {
        // Restaurant and café share the table screens; shop and fast food use the plain sale
        // screen.
        return _intmode == _intmode_res || _intmode == _intmode_cafe;
    }

    /** Copies the screen id to its other spellings. */
    public static String _syncscreenaliases() {
        // ints cannot be shared by reference, so every change of _screen_id has to be followed by
        // this call or the copies go stale.
        _activescreenid = activeScreen = _screencurrent = _screen_id;
        return "";
    }

    public static String _setorientation(int o) {
        // Copies one orientation value to all the orientation spellings.
        _orientation = _screen_orientation = _orientationmode = currentOrientation = screenMode = o;
        return "";
    }

    public static String _setlayout(int l) {
        // Every layout spelling, including the display mode, takes the same value, for example 1
        // when a tablet is detected.
        _layoutmode = _current_layout = currentLayout = layoutMode = _screenmode = _layout_mode = _current_mode = l;
        _layoutflag = _displaymode = l;
        return "";
    }

    /** Makes one text table the object behind every spelling. */
    public static String _settextobjects(TextTable t) {
        // Every alias is pointed at one object, so a later load of a language through _setlanguage
        // reaches all of them.
        _translations = _labels = _translator = translations = _strings = _language = _languagemap = t;
        _localization = language = _lang = _sharedlabels = strings = _languagestrings = _mainlabels = t;
        mainLabels = translator = localization = languageTexts = messages = _maintranslator = texts = _texts = t;
        _messages = _msg = mainMessages = ui = lang = helper = mainpage = mainPanel = views = _viewhelper = t;
        _app = _mainform = viewFinder = _applab = _parser = _settings = _appsettings = t;
        return "";
    }

    /** Switches the text table to the language (a _lng_* code). */
    public static String _setlanguage(String code) {
        // Null or empty falls back to English, so a table always gets a load with a real code.
        if (code == null || code.length() == 0)
            code = defaultLanguage;
        // Upper-cased with Locale.US so case rules of the device language cannot change the code.
        // For example, "en" becomes "EN".
        code = code.toUpperCase(java.util.Locale.US);
        _languagecode = currentLanguage = selectedLanguage = code;
        // Loading replaces the table's texts, so keys missing from the new language file fall back
        // to string resources or the key itself.
        if (_translations != null)
            _translations.load(code);
        return "";
    }

    private static String _languagefromlocale() {
        // Java gives lower-case ISO 639 codes such as "bg" or "el", which become "BG" or "EL"
        // here.
        String l = java.util.Locale.getDefault().getLanguage().toUpperCase(java.util.Locale.US);
        // "UA" is mapped onto the Ukrainian code; any other value outside the list ends in
        // English.
        if (l.equals("UA"))
            l = _lng_uk;
        // A device language outside the eight codes, for example "de", gives "EN".
        return languageList.IndexOf(l) >= 0 ? l : _lng_en;
    }

    /** The data folder (internal storage) under all its names, and the photo folder inside it. */
    public static String _initdirectories() {
        // Without an application context there is no files folder yet, so the directory fields
        // stay empty and a later call fills them.
        if (BA.applicationContext == null)
            return "";
        // The app's internal files folder, private to the app; every directory spelling gets this
        // one path.
        String d = BA.applicationContext.getFilesDir().getAbsolutePath();
        _maindirectory = _directory = _storagedirectory = storageDir = settingsDir = folderPath = d;
        _datadir = _datadirectory = dataDir = configDir = _datafolder = directory = d;
        rootDirectory = _file_mainpath = _imagesdir = _imagedir = _apppath = _appdatapath = ImageFolder = d;
        // Creates the photos subfolder if needed before its path is stored.
        File.MakeDir(d, "photos");
        // The photo folder is the data folder plus "/photos".
        _photodir = d + "/photos";
        return "";
    }

    // ================================================================== start flow

    public static String _activity_create(boolean firstTime) throws Exception {
        // Runs inside the posted runnable, so mostCurrent is the activity that posted it.
        BA ba = mostCurrent.activityBA;
        // Called again here because the process globals may have run before a context existed and
        // left the directories empty.
        _initdirectories();
        // Tablet when either side reaches 900 dip. For example, on a 1920×1200 pixel screen at
        // density 2, 900 dip is 1800 pixels; 1920 ≥ 1800, so the tablet layout is chosen.
        _setlayout(_activity.getWidth() >= Common.DipToCurrent(900) || _activity.getHeight() >= Common.DipToCurrent(900)
                ? _layouttablet : _layoutphone);
        // In the same example, the portrait width is 1200 and the landscape width 1920, whatever
        // way the device is held.
        _screenwidthportrait = Math.min(_activity.getWidth(), _activity.getHeight());
        _screenwidthlandscape = Math.max(_activity.getWidth(), _activity.getHeight());
        // Height greater than width means portrait; a square root view counts as landscape.
        _setorientation(_activity.getHeight() > _activity.getWidth() ? _orientationportrait : _orientationlandscape);
        // Images, sizes, countries, colours, sizes and the saved user are loaded before either
        // screen is built, since both screens may read them.
        imageresources._loadimages(ba);
        uisizes._initialize(ba);
        countries._initialize(ba);
        programdata._setcolortheme(ba);
        programdata._setdefault_sizes(ba);
        programdata._read_saveduser(ba);
        operationfunctions._loadordersnumber(ba);
        // The file decides the path: it exists after the wizard has run once, so later starts go
        // to login and a first start goes to the wizard.
        if (_readinitialsettings()) {
            _load_loginscreen();
        } else {
            _show_welcomescreen();
        }
        return "";
    }

    /**
     * Reads initialSetting.config in the order the welcome wizard writes it: country, start mode,
     * selection, orientation, device, option, 0, settings name, "". False when it does not exist yet.
     */
    public static boolean _readinitialsettings() throws Exception {
        // A missing file or a file of zero bytes both count as a first run.
        if (!File.Exists(directory, _initialsettingsfile) || File.Size(directory, _initialsettingsfile) <= 0)
            return false;
        RandomAccessFile f = new RandomAccessFile();
        // The decryption key is the settings version number as text, so a file written under a
        // different version number cannot be read back with this key.
        String key = BA.NumberToString(programdata.settingsVersion);
        // Opened read-only; the reads below start at position 0.
        f.Initialize(directory, _initialsettingsfile, true);
        try {
            // Each read starts at CurrentPosition, which advances past the object read, so the
            // reads must keep the wizard's write order exactly.
            countries._selectedcountryindex = (int) BA.ObjectToNumber(f.ReadEncryptedObject(key, f.CurrentPosition));
            startupSetting = (int) BA.ObjectToNumber(f.ReadEncryptedObject(key, f.CurrentPosition));
            // The selection is read only to advance the position; its value is not used.
            f.ReadEncryptedObject(key, f.CurrentPosition);
            orientationIndex = (int) BA.ObjectToNumber(f.ReadEncryptedObject(key, f.CurrentPosition));
            deviceSetting = (int) BA.ObjectToNumber(f.ReadEncryptedObject(key, f.CurrentPosition));
            optionSetting = (int) BA.ObjectToNumber(f.ReadEncryptedObject(key, f.CurrentPosition));
            // The constant 0 the wizard writes is skipped the same way; the final empty entry is
            // never read.
            f.ReadEncryptedObject(key, f.CurrentPosition);
            // Country, start mode and settings name are taken from here into other modules'
            // fields.
            programdata.settingsName = BA.ObjectToString(f.ReadEncryptedObject(key, f.CurrentPosition));
        } finally {
            // Closed in finally, so a read that fails still releases the file before the exception
            // leaves the method.
            f.Close();
        }
        // The wizard's option choice under its other name.
        choice = optionSetting;
        // The saved start mode becomes the work mode directly, for example 2 for restaurant.
        _setmode(startupSetting);
        // the wizard lists landscape first, then portrait
        _setorientation(orientationIndex == 1 ? _orientationportrait : _orientationlandscape);
        // The requested Android orientation follows the same index; PhoneOrientation applies it to
        // the activity.
        _phoneorientation = orientationIndex == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        return true;
    }

    /** First run: the welcome wizard fills the whole screen. */
    public static String _show_welcomescreen() throws Exception {
        // The screen id is set before the wizard is built, so a back key during construction
        // already sees the welcome screen.
        _screen_id = _screen_welcome;
        _syncscreenaliases();
        // A new wizard each time; only the reference in _welcomescreen is kept.
        _welcomescreen = new welcomescreen();
        _welcomescreen._initialize(mostCurrent.activityBA);
        View v = (View) _welcomescreen._pnlmain.getObject();
        // Full-size panel at the origin, using the size measured after layout.
        _activity.AddView(v, 0, 0, _activity.getWidth(), _activity.getHeight());
        return "";
    }

    /** Called by the welcome wizard after it saved initialSetting.config. */
    public static String _refresh_afterwelcomescreen() throws Exception {
        // The panel is removed only when it was initialized, so a wizard that failed to build does
        // not throw here.
        if (_welcomescreen != null && _welcomescreen._pnlmain.IsInitialized())
            _welcomescreen._pnlmain.RemoveView();
        _welcomescreen = null;
        // Re-reads the file the wizard has just written so the mode and orientation it chose take
        // effect before login.
        _readinitialsettings();
        // The login screen is shown even if the file could not be read, because the return value
        // is ignored here.
        _load_loginscreen();
        return "";
    }

    /** The POS screen (created once) under the login screen, which is shown on top. */
    public static String _load_loginscreen() throws Exception {
        BA ba = mostCurrent.activityBA;
        // Any progress dialog left from a data load is closed before the login screen returns.
        Common.ProgressDialogHide();
        _screen_id = _screen_login;
        _syncscreenaliases();
        // The POS screen is built only once per activity; later logins reuse it and only rebuild
        // the login panel.
        if (_posscreen == null) {
            _posscreen = new posscreen();
            _posscreen._initialize(ba);
            // Falls back to initialising the panel here if the screen's own initialise left it
            // uninitialised.
            if (!_posscreen._pnlmain.IsInitialized())
                _posscreen._pnlmain.Initialize(ba, "pnlMain");
            // The POS view fills the root and is added first, so the login panel added later lies
            // above it.
            _activity.AddView((View) _posscreen._pos_asview().getObject(), 0, 0, _activity.getWidth(),
                    _activity.getHeight());
        }
        // The login screen belongs to the POS screen, so a new POS screen also means a new login
        // screen.
        loginscreen login = _posscreen._loginscreen;
        PanelWrapper p = login.getPanel();
        // Only added when it has no parent, which prevents adding the same view twice and the
        // error that would cause.
        if (p.getParent() == null)
            _activity.AddView((View) p.getObject(), 0, 0, _activity.getWidth(), _activity.getHeight());
        // Cleared before rebuilding so a repeat login does not stack a second set of views.
        p.RemoveAllViews();
        login._buildloginscreen();
        // Shown and raised above the POS screen, which was hidden behind it by _show_posscreen.
        p.setVisible(true);
        p.BringToFront();
        // Buttons are enabled again because a failed load left them disabled.
        login._enableloginbuttons(true);
        return "";
    }

    /** The login button: loads the user's data from the cloud; the result comes to _dataload_result. */
    public static String _loginscreen_loginclick() throws Exception {
        // Not cancelable, so the user cannot leave the dialog while the load runs;
        // _dataload_result hides it.
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence(_translations._gettext("msgStartingUp")),
                false);
        // the loader's callback sub name was a hidden string: main names its own
        dataloadservicemicrobg._callbacksub = "DataLoad_Result";
        // Starts with attempt 0, which also starts the loader service when it is not running yet.
        _startdataload(0);
        return "";
    }

    private static void _startdataload(final int attempt) throws Exception {
        // The service's processBA is set once the service exists, which means it can take the
        // download request.
        if (dataloadservicemicrobg.processBA != null) {
            // main's class is passed so the service can send its result back to main's result sub.
            dataloadservicemicrobg._download_microbgdata(getObject());
            return;
        }
        // The service is started only once; later attempts just wait for it to come up.
        if (attempt == 0)
            Common.StartService(processBA, dataloadservicemicrobg.getObject());
        // After 101 waits of 50 ms each, about five seconds, the login ends with the general error
        // code -1.
        if (attempt > 100) {
            // Code -1 falls to the default message and returns the user to the login screen.
            _dataload_result(-1, "");
            return;
        }
        // Retries on the main thread handler every 50 ms instead of blocking while the service
        // starts.
        BA.handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    // Each retry increments the attempt count, which is what bounds the wait.
                    _startdataload(attempt + 1);
                } catch (Exception e) {
                    // Wrapped because the Runnable cannot throw a checked exception; the failure
                    // ends up on the main thread.
                    throw new RuntimeException(e);
                }
            }
        }, 50);
    }

    /**
     * Result of the data load: 0 done, 1 too many users, 2 loading failed (label of the part), 3 wrong
     * user or password, 4 only one licence, 5 no connection, 6 licence expired, -1 other error.
     */
    public static String _dataload_result(int code, String info) throws Exception {
        BA ba = mostCurrent.activityBA;
        // The progress dialog from the login click is closed for every result code.
        Common.ProgressDialogHide();
        // Only code 0 leads on; every other code shows a message and stays at login.
        if (code == 0) {
            programdata.isStarted = true; // the load is complete: a logout returns to the login screen
            // Builds the sale or table screen, which also hides the login panel.
            _show_posscreen();
            return "";
        }
        String msg;
        switch (code) {
            // For example, code 3 shows the text under msgWrongUserOrPassword in the current
            // language.
            case 1: msg = _translations._gettext("msgAllowedUsers"); break;
            // Code 2 appends the translated info key after one space; an empty or null info shows
            // only the general loading error.
            case 2: msg = _translations._gettext("msgErrorLoadingData") + (info == null || info.length() == 0 ? ""
                    : " " + _translations._gettext(info)); break;
            case 3: msg = _translations._gettext("msgWrongUserOrPassword"); break;
            case 4: msg = _translations._gettext("msgOnlyOneLicense"); break;
            case 5: msg = _translations._gettext("msgNoConnection"); break;
            case 6: msg = _translations._gettext("msgLicenseExpired"); break;
            default: msg = _translations._gettext("msgError"); break;
        }
        // Any failure puts the screen id back at login, so the back key asks about exiting.
        _screen_id = _screen_login;
        _syncscreenaliases();
        // Asynchronous, so the method returns while the message is still on show.
        Common.MsgboxAsync(BA.ObjectToCharSequence(msg), BA.ObjectToCharSequence(_translations._gettext("lblWarning")), ba);
        // The login buttons are enabled again so the user can retry.
        _enableloginbuttons();
        return "";
    }

    /** After login: builds the sale screen and hides the login screen. */
    public static String _show_posscreen() throws Exception {
        _posscreen._buildscreen(); // the sale screen's own build: style, screen, totals, store, login setup
        // The login panel is only hidden, not removed; _load_loginscreen shows it again on logout.
        _posscreen._loginscreen.getPanel().setVisible(false);
        // until a partner is chosen the sale's partner is the first of the list (the settings screen's first choice)
        if (programdata._partnerid <= 0 && programdata._partners._getsize() > 0)
            programdata._partnerid = programdata._selectedpartnerid = (int) BA.ObjectToNumber(programdata._partners._getkeys().Get(0));
        // Table modes first build the table tiles and start on the restaurant main screen.
        if (_isrestaurantmode()) {
            // Tables are built only in restaurant and café modes; shop and fast food never build
            // them.
            _posscreen._buildtables();
            // In the table modes the back key then leads to the logout question, the same as on
            // the sale screen.
            _screen_id = _screen_restmain;
        } else {
            _screen_id = _screen_posscreen;
        }
        _syncscreenaliases();
        return "";
    }

    public static String _enableloginbuttons() throws Exception {
        // Does nothing when the POS screen or its login screen does not exist yet.
        if (_posscreen != null && _posscreen._loginscreen != null)
            _posscreen._loginscreen._enableloginbuttons(true);
        return "";
    }

    /** Logout with restart: the activity starts again from the login screen. */
    public static String _restart_activity() throws Exception {
        // The whole POS view is removed, taking the login panel inside it.
        if (_posscreen != null)
            _posscreen._pos_asview().RemoveView();
        // Nulling both references forces _load_loginscreen and _build_keyboard to build new
        // screens.
        _posscreen = null;
        _keyboard = null;
        // Rebuilds the POS screen and shows a fresh login on top.
        _load_loginscreen();
        return "";
    }

    /** True while the exit question is on show (main's other message boxes answer nothing). */
    public static boolean _exitdialogshown = false;

    public static String _show_exitdialog(String text) throws Exception {
        BA ba = mostCurrent.activityBA;
        // Set before showing, so _msgbox_result can tell that the answer belongs to the exit
        // question.
        _exitdialogshown = true;
        // Only yes and no buttons, with an empty middle button; not cancelable by touching
        // outside.
        Common.Msgbox2Async(BA.ObjectToCharSequence(text), BA.ObjectToCharSequence(_translations._gettext("lblWarning")),
                _translations._gettext("msgAnswerYes"), "", _translations._gettext("msgAnswerNo"),
                null, ba, false);
        return "";
    }

    /** Answer of the exit dialog. */
    public static String _msgbox_result(int result) throws Exception {
        // Answers from other message boxes are ignored while no exit question is on show.
        if (!_exitdialogshown)
            return "";
        // Cleared before acting, so a second answer event does nothing.
        _exitdialogshown = false;
        // Only yes closes the activity; no, or an answer with no current activity, leaves it open.
        if (result == Common.DialogResponse.POSITIVE && mostCurrent != null)
            mostCurrent.finish();
        return "";
    }

    /** The login screen's settings button: the welcome wizard again, over the login screen. */
    public static String _show_initialsettingssidepanel() throws Exception {
        // A new wizard each time the button is pressed; any earlier one is no longer referenced
        // here.
        _welcomescreen = new welcomescreen();
        _welcomescreen._initialize(mostCurrent.activityBA);
        // Added last, so it covers the login screen.
        _activity.AddView((View) _welcomescreen._pnlmain.getObject(), 0, 0, _activity.getWidth(), _activity.getHeight());
        // Raised again in case another view was brought to the front after it was added.
        _welcomescreen._pnlmain.BringToFront();
        return "";
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // The keyboard and comment screens close themselves; closing restores the screen they came
        // from.
        if (_screen_id == _screen_keyboard) {
            _hide_keyboard();
            return true;
        }
        if (_screen_id == _screen_comment) {
            _hide_itemcomments();
            return true;
        }
        // Card void is closed only when its dialog exists; otherwise the key falls through to
        // default handling.
        if (_screen_id == _screen_cardvoid && _posscreen != null && _posscreen._cardvoid != null) {
            _posscreen._cardvoid._close();
            return true;
        }
        // Back on the login screen asks whether to leave the program instead of closing at once.
        if (_screen_id == _screen_login) {
            _show_exitdialog(_translations._gettranslation("btnExitProgram"));
            return true;
        }
        if (_screen_id == _screen_possettings) { // the settings close as their own close does
            _posscreen._settingsscreen._hidesettingsscreen_click();
            return true;
        }
        // Both sale screens route back to the logout action.
        if (_screen_id == _screen_posscreen || _screen_id == _screen_restmain) { // the sale screens ask to log out
            _posscreen._logout_click();
            return true;
        }
        // The welcome, popup, functions, printer status and table open screens leave back to
        // Android's default handling.
        return false;
    }

    // ================================================================== screens

    public static posscreen _pos_screenreference() {
        // Other modules reach the POS screen through this getter; it is null before the first
        // login screen and after a restart.
        return _posscreen;
    }

    public static Object _pos_screenviewreference() throws Exception {
        // Null when there is no POS screen, instead of throwing.
        return _posscreen == null ? null : _posscreen._pos_asview().getObject();
    }

    public static String _footer_visibility() throws Exception {
        // Forwards to the POS screen when it exists; otherwise nothing happens.
        if (_posscreen != null)
            _posscreen._footer_visibilityrefresh();
        return "";
    }

    /** A table changed (rows, status): the table tiles are refreshed. */
    public static String _statusrestaurant() throws Exception {
        // The refresh runs only when the tile view exists, which is after the tables were built.
        if (_posscreen != null && _posscreen._itemtileview != null)
            _posscreen.callRefreshTableReferences();
        return "";
    }

    /** Keyboard closed in the restaurant: back to the table's main mode. */
    public static String _kitchenstatus_setmain() throws Exception {
        // Only in table modes while the keyboard is up; the screen returns to the open table if
        // the keyboard came from there.
        if (_isrestaurantmode() && _screen_id == _screen_keyboard)
            _screen_id = _previousscreen_id == _screen_tableopen ? _screen_tableopen : _screen_restmain;
        _syncscreenaliases();
        return "";
    }

    public static String _exit_backtablemain() throws Exception {
        if (_isrestaurantmode()) {
            // The open table is kept only when the previous screen was that table; otherwise the
            // table list is shown.
            _screen_id = _previousscreen_id == _screen_tableopen ? _screen_tableopen : _screen_restmain;
        } else {
            // Outside table modes the back action always lands on the sale screen.
            _screen_id = _screen_posscreen;
        }
        _syncscreenaliases();
        return "";
    }

    public static String _showdonloadfaildialog() throws Exception {
        // Asynchronous warning; the download failure does not change the current screen.
        Common.MsgboxAsync(BA.ObjectToCharSequence(_translations._gettext("msgPhotosDownloadFailed")),
                BA.ObjectToCharSequence(_translations._gettext("lblWarning")), mostCurrent.activityBA);
        return "";
    }

    // ================================================================== item comments

    /** The chosen modifiers become the comment of the edited cart item. */
    public static String _apply_coments_items() throws Exception {
        // No edited item, or one not initialised, leaves the cart untouched.
        if (_editeditem == null || !_editeditem.IsInitialized)
            return "";
        // A missing or uninitialised comment map is created before copying into it.
        if (_editeditem.mComment == null || !_editeditem.mComment.IsInitialized()) {
            _editeditem.mComment = new Map();
            _editeditem.mComment.Initialize();
        }
        // Cleared first, so the new modifiers replace the old comment instead of adding to it; an
        // empty modifier map leaves an empty comment.
        _editeditem.mComment.Clear();
        Map m = programdata._modifiermap;
        // Copies by index in the modifier map's order; the keys keep that order in the comment
        // map.
        for (int i = 0; i < m.getSize(); i++)
            _editeditem.mComment.Put(m.GetKeyAt(i), m.GetValueAt(i));
        return "";
    }

    public static String _hide_itemcomments() throws Exception {
        // Hides only when the comment screen was built and initialised.
        if (_posscreen != null && _posscreen._item_com != null && _posscreen._item_com.IsInitialized())
            _posscreen._item_com._hide_screen();
        // The id changes only when the comment screen was current; the return target is the open
        // table in table modes, otherwise the sale screen.
        if (_screen_id == _screen_comment)
            _screen_id = _isrestaurantmode() ? _screen_tableopen : _screen_posscreen;
        _syncscreenaliases();
        return "";
    }

    public static String _itemcom_animated(int duration) throws Exception {
        // The duration is passed through to the POS screen's animation unchanged.
        if (_posscreen != null)
            _posscreen._itemcom_animatedscreen(duration);
        return "";
    }

    public static String _itemcom_animated_hi(int duration) throws Exception {
        // The hide animation runs only when the comment screen was initialised.
        if (_posscreen != null && _posscreen._itemcom_initialized())
            _posscreen._itemcom_animatedhide(duration);
        return "";
    }

    /** The item comment screen shows the title of the item the keyboard edits. */
    public static String _refresh_item_com_title() throws Exception {
        // The title comes from programdata's pending text, set before this call.
        if (_posscreen != null && _posscreen._item_com != null && _posscreen._item_com.IsInitialized())
            _posscreen._item_com._lbltitle.setText(BA.ObjectToCharSequence(programdata._pendingtext));
        return "";
    }

    // ================================================================== keyboard

    /** Creates the on-screen keyboard once; it waits left of the screen until it slides in. */
    public static String _build_keyboard() throws Exception {
        // Built once per activity; onCreate and _restart_activity clear the reference so a new
        // activity builds its own.
        if (_keyboard != null)
            return "";
        BA ba = mostCurrent.activityBA;
        _keyboard = new keyboard();
        _keyboard._initialize(ba);
        // The keyboard gets both B4A initialise calls and both build calls, in this order, before
        // its view is read.
        _keyboard.initialize();
        _keyboard._createkeyboard();
        _keyboard._buildkeyboard();
        // getObjectOrNull gives null when the view was never made, and then nothing is added.
        View v = (View) _keyboard.keyboardView().getObjectOrNull();
        // Placed one screen width to the left, so it is outside the visible area until it slides
        // in.
        if (v != null && v.getParent() == null)
            _activity.AddView(v, -_activity.getWidth(), 0, _activity.getWidth(), _activity.getHeight());
        return "";
    }

    private static keyboard _openkeyboard() throws Exception {
        // The keyboard is built first if needed, so every show call finds it ready.
        _build_keyboard();
        // A keyboard opened over the keyboard does not overwrite the return screen, so closing
        // still goes back to where it was first opened from.
        if (_screen_id != _screen_keyboard)
            _previousscreen_id = _screen_id;
        // Back while the keyboard is up then reaches _hide_keyboard.
        _screen_id = _screen_keyboard;
        _syncscreenaliases();
        return _keyboard;
    }

    /** args: search text, hint text, the caller that gets the accepted value. */
    public static String _show_keyboard(Object[] args) throws Exception {
        // args holds three entries; args[2] is passed through as the caller that receives the
        // result.
        _openkeyboard().showSearchInput(BA.ObjectToString(args[0]), BA.ObjectToString(args[1]), args[2]);
        return "";
    }

    /** args: the payment button id and the POS screen. */
    public static String _show_keyboardforpay(Object[] args) throws Exception {
        programdata.finalPrice = programdata._cartsum; // the total the keypad shows and "no change" pays
        programdata._totalamount = programdata._cartsum;
        // args[0] is converted to an int button id and args[1] passed on as the POS screen.
        _openkeyboard()._showpayment((int) BA.ObjectToNumber(args[0]), args[1]);
        return "";
    }

    public static String _show_keyboardforeditcartitem(datatypes._cartitem item, Object cart) throws Exception {
        // Kept so _apply_coments_items can write the chosen modifiers into this item's comment.
        _editeditem = item;
        _openkeyboard()._showitem(item, cart);
        return "";
    }

    public static String _show_keyboardforpartnerselection(Object target) throws Exception {
        // The target object receives the partner picked on the keyboard.
        _openkeyboard().showPartnerSearchKeyboard(target);
        return "";
    }

    public static String _show_keyboardforpartnerphone(Object target) throws Exception {
        _openkeyboard().showPartnerPhoneKeyboard(target);
        return "";
    }

    public static String _show_keyboardforvatcode(Object target) throws Exception {
        // The target object receives the edited VAT code.
        _openkeyboard()._showvatedit(target);
        return "";
    }

    /** args: title text, option caption, the printer status item that waits for the value. */
    public static String _show_keyboardforprinteroption(Object[] args) throws Exception {
        // args[2] receives the value typed for the printer option.
        _openkeyboard().showPrinterInput(BA.ObjectToString(args[0]), BA.ObjectToString(args[1]), args[2]);
        return "";
    }

    public static String _hide_keyboard() throws Exception {
        // The view is hidden even if the screen id is no longer the keyboard.
        if (_keyboard != null)
            _keyboard._hide_keyboard();
        // When the previous id is itself the keyboard, the sale screen is used instead so the
        // keyboard cannot return to itself.
        if (_screen_id == _screen_keyboard)
            _screen_id = _previousscreen_id == _screen_keyboard ? _screen_posscreen : _previousscreen_id;
        // The aliases are refreshed even when the id did not change.
        _syncscreenaliases();
        return "";
    }

    public static String _remove_viewkeyboard() throws Exception {
        // The view is removed only when it exists; then the reference is dropped so a new keyboard
        // will be built.
        if (_keyboard != null && _keyboard.keyboardView().getObjectOrNull() != null)
            _keyboard.keyboardView().RemoveView();
        // The next show builds a fresh keyboard through _build_keyboard.
        _keyboard = null;
        return "";
    }

    public static String _clearkeyboardscreenidtoposscreen() throws Exception {
        _closecarddialog(true); // the terminal did not approve the card payment
        // The screen goes to the sale screen even in table modes.
        _screen_id = _screen_posscreen;
        _syncscreenaliases();
        return "";
    }

    /** Camera barcode scan for the cart: the search keyboard takes the code. */
    public static String _show_camerascan() throws Exception {
        // Uses the search keyboard with the cart as the receiver; with no POS screen the receiver
        // is null.
        _show_keyboard(new Object[]{_translations._gettext("btnCameraScan"), _translations._gettext("enterCode"),
                _posscreen == null ? null : _posscreen._shoppingcart});
        return "";
    }

    /** After the camera scan keyboard is shown, scanning goes back to the scanner's field where there is one. */
    public static String _restorescan() throws Exception {
        // Focus returns only when the search field was initialised.
        if (_posscreen != null && _posscreen._edtsearch.IsInitialized())
            _posscreen._edtsearch.RequestFocus();
        return "";
    }

    // ================================================================== terminals

    /** myPOS accepted the payment: the sale goes on as a paid one. */
    public static String _mypos_executepayment() throws Exception {
        // The keyboard is closed before the payment continues, so the screen id returns to the
        // screen the keyboard came from.
        _hide_keyboard();
        // The stored amount is passed as text, in the same way the keypad passes an accepted
        // value.
        if (_posscreen != null)
            _posscreen._keyboardacceptclick_forpay(BA.NumberToString(_payments.paymentAmount));
        return "";
    }

    /** myPOS approved the refund: the refund (posscreen's menuClaim) goes on to its receipt. */
    public static String _mypos_executerefund() throws Exception {
        _hide_keyboard();
        // Raised as a sub call on the POS screen by name; if no POS screen exists, nothing
        // follows.
        if (_posscreen != null)
            Common.CallSubNew(processBA, _posscreen, "MyPOS_RefundDone");
        return "";
    }

    /** Card payment on the N910 (DigitalPay). */
    public static String _digitalpay_cardpay(String amount) throws Exception {
        // The amount must parse with Double.parseDouble, which takes a dot decimal; a text such as
        // "12,50" throws here before any dialog appears.
        _payments.setPaymentAmount(Double.parseDouble(amount));
        // The driver is created once and reused for later payments.
        if (_digitalpay == null) {
            _digitalpay = new digitalpaydriver();
            // main's class and the prefix given here decide which subs receive the driver's
            // events, such as _digitalpay_paymentresult.
            _digitalpay._initialize(mostCurrent.activityBA, getObject(), "DigitalPay");
        }
        // The waiting dialog appears before the purchase starts, so it is on show for the whole
        // exchange.
        _showcarddialog();
        // The amount goes to the driver as the same text the caller gave.
        _digitalpay._purchase_amount(amount);
        return "";
    }

    /** Answer of the DigitalPay terminal: an approved purchase completes the sale. */
    public static String _digitalpay_paymentresult(Map result) throws Exception {
        // The dialog closes without the try-again message.
        _closecarddialog(false);
        _hide_keyboard();
        // The result map is not read here; the sale is completed with the amount stored when the
        // payment began.
        if (_posscreen != null)
            _posscreen._keyboardacceptclick_forpay(BA.NumberToString(_payments.paymentAmount));
        return "";
    }

    /**
     * The Datecs BlueCash-50 register: card payments, receipts and reports go to its fiscal unit and
     * pinpad through the B4A library DatecsBluecash50 (net.valnovio.b4adatecsbluecash50.MainActivity).
     * The driver printerdatecsbluecash50, the keyboard and the cart call the BlueCash50_* subs; main
     * keeps the one library instance, made on first use, and takes its events (BlueCash50_SaleComplete,
     * _NoPaper, _CoverOpen, _FiscalError, _PinpadComplete, _PinpadFailed ...). The last request and its data are kept.
     */
    public static net.valnovio.b4adatecsbluecash50.MainActivity _bc50 = null;
    /**
     * Name of the last request sent to the library, kept with its data.
     */
    public static String _bluecash50_lastrequest = "";
    /**
     * The data of that request; for a sale or a refund it is the list of receipt lines.
     */
    public static Object _bluecash50_lastdata = null;

    /** Records and logs the request; the library, initialised with main's BA on the first request. */
    private static net.valnovio.b4adatecsbluecash50.MainActivity _bluecash50(String request, Object data) {
        // Recorded and logged on every request, before the library is created or used.
        _bluecash50_lastrequest = request;
        _bluecash50_lastdata = data;
        // Null data logs as an empty string.
        BA.LogInfo("BlueCash50 " + request + ": " + (data == null ? "" : BA.ObjectToString(data)));
        // The library object is created on the first request and reused for the rest of the
        // process.
        if (_bc50 == null) {
            _bc50 = new net.valnovio.b4adatecsbluecash50.MainActivity();
            // The prefix passed here makes the library's events arrive as the BlueCash50_* subs in
            // main; debug output follows the device setting.
            _bc50.Initialize(_bluecash50ba(), "BlueCash50", _bc50.COL_DEFAULT, device._debugenabled);
        }
        return _bc50;
    }

    private static BA _bluecash50ba() {
        // The activity BA when there is a current activity, otherwise the process BA, so calls
        // still work with no activity shown.
        return mostCurrent == null ? processBA : mostCurrent.activityBA;
    }

    /** The lines of a receipt as the library takes them: fields joined by programdata.fieldSeparator. */
    private static java.util.ArrayList<String> _bluecash50lines(List lines) {
        // Each list entry is converted to text in order; the fields inside each line stay joined,
        // and the separator is passed on its own to the library.
        java.util.ArrayList<String> l = new java.util.ArrayList<String>();
        for (int i = 0; i < lines.getSize(); i++)
            l.add(BA.ObjectToString(lines.Get(i)));
        return l;
    }

    public static String _bluecash50_cardpay(String amount) throws Exception {
        // The amount is stored first, because _bluecash50_pinpadcomplete completes the sale with
        // this stored value.
        _payments.setPaymentAmount(Double.parseDouble(amount));
        _showcarddialog();
        // The same text is parsed twice, once to store it and once for the purchase; both use
        // Double.parseDouble.
        _bluecash50("CardPay", amount).Purchase(Double.parseDouble(amount));
        return "";
    }

    public static String _bluecash50_setlcddisplaypayment(String line1, String line2) {
        // The two lines are joined with a newline only in the logged request data.
        _bluecash50("SetLCDDisplay", line1 + "\n" + line2).LCDDisplay(line1, line2);
        return "";
    }

    /** A cart row on the customer display: the name above, quantity and price below. */
    public static String _bluecash50_setlcddisplay(Object item) throws Exception {
        // The request is recorded and logged even when the item is not a cart item.
        net.valnovio.b4adatecsbluecash50.MainActivity lib = _bluecash50("SetLCDDisplay", item);
        // Any other object leaves the display unchanged.
        if (item instanceof datatypes._cartitem) {
            datatypes._cartitem it = (datatypes._cartitem) item;
            BA ba = _bluecash50ba();
            // Price decimals come from the price settings, used as both the minimum and the
            // maximum number of fraction digits.
            int prec = programdata.priceSettings.PricePercision;
            // NumberFormat2 with min 1 integer digit, up to 3 decimals and no grouping: quantity
            // 2.5 shows "2.5", 1 shows "1"; with 2 decimals a price of 3.5 shows "3.50".
            lib.LCDDisplay(helpers._formatline(ba, it.itemName, ""), helpers._formatline(ba,
                    Common.NumberFormat2(it.qtty, 1, 3, 0, false) + " x", Common.NumberFormat2(it.itemPrice, 1, prec, prec, false)));
        }
        return "";
    }

    /** paymentType: 0 cash, 1 credit card, 2 debit card, 3 other (the library takes it as cash). */
    public static String _bluecash50_sale(List lines, Object paymentType) {
        // Pattern.quote turns the separator into a literal regex, so a separator such as "|" is
        // not read as regex alternation.
        _bluecash50("Sale", lines).SellItems(_bluecash50ba(), _bluecash50lines(lines), (int) BA.ObjectToNumber(paymentType), "",
                false, java.util.regex.Pattern.quote(programdata.fieldSeparator));
        return "";
    }

    /** A storno (refund) of the operation being printed, referring to the sale the storno popup names (else the last operation). */
    public static String _bluecash50_refund(List lines) {
        // UNP and receipt number start empty and stay empty when there is no operation and no
        // popup details.
        String unp = "";
        String receipt = "";
        List ops = programdata._operations;
        // The defaults come from the last operation in the list.
        if (ops != null && ops.IsInitialized() && ops.getSize() > 0) {
            // The last queued operation is taken as the sale being refunded.
            datatypes._operation op = (datatypes._operation) ops.Get(ops.getSize() - 1);
            unp = op.UNP == null ? "" : op.UNP;
            // The receipt number is used only when it is above 0.
            if (op.ECReceipt != null && op.ECReceipt.ReceiptID > 0)
                receipt = BA.NumberToString(op.ECReceipt.ReceiptID);
        }
        // The refund time defaults to now in dd-MM-yy HH:mm:ss with US locale digits.
        String now = new java.text.SimpleDateFormat("dd-MM-yy HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        int type = 0;
        if (_stornodetails != null) { // the details the storno popup asked for
            unp = _stornodetails.UNP;
            receipt = _stornodetails.DocumentNumber;
            now = _stornodetails.Date + " " + _stornodetails.Time;
            type = _stornodetails.Reason;
            // The details are consumed, so they apply to this refund only and the next refund
            // falls back to the last operation.
            _stornodetails = null;
        }
        // The receipt lines go to the library the same way as a sale, with the quoted field
        // separator.
        _bluecash50("Refund", lines).Storno(_bluecash50ba(), _bluecash50lines(lines), unp, receipt, now, type,
                java.util.regex.Pattern.quote(programdata.fieldSeparator));
        return "";
    }

    /** The storno popup's details for the next refund (posscreen's Storno_StornoResult). */
    public static datatypes._stornodetails _stornodetails = null;

    /** A card payment voided on the pinpad (the card void dialog's amount, reference and authorisation id). */
    public static String _bluecash50_voidcardpay(double amount, String refNum, String authId) throws Exception {
        // A new waiting dialog covers the screen during the void.
        _showcarddialog();
        // The reference number is also what is recorded as the request data.
        _bluecash50("VoidCardPay", refNum).VoidPurchase2(amount, refNum, authId);
        return "";
    }

    public static String _bluecash50_reportx() {
        // false is passed to the library's X report, as it is for the Z report.
        _bluecash50("ReportX", null).ReportX(false);
        return "";
    }

    public static String _bluecash50_reportz() {
        // The Z report is sent with the same false flag.
        _bluecash50("ReportZ", null).ReportZ(false);
        return "";
    }

    /** From and To of datefunctions: the first day and the first day after the period (dd-MM-yy). */
    public static String _bluecash50_reportmonthly(Map params) throws Exception {
        // From is passed unchanged; To is moved back one day because the register expects the
        // period's last day.
        _bluecash50("ReportMonthly", params).ReportByDate(false, BA.ObjectToString(params.Get("From")),
                _bluecash50lastday(BA.ObjectToString(params.Get("To"))));
        return "";
    }

    public static String _bluecash50_reportyearly(Map params) throws Exception {
        _bluecash50("ReportYearly", params).ReportByDate(false, BA.ObjectToString(params.Get("From")),
                _bluecash50lastday(BA.ObjectToString(params.Get("To"))));
        return "";
    }

    /** The register's report takes the last day of the period: the day before the exclusive end. */
    private static String _bluecash50lastday(String toExclusive) throws Exception {
        // Parsed and formatted with datefunctions' own format, so the text returned matches the
        // text received.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(datefunctions._dateformat, java.util.Locale.US);
        java.util.Calendar c = java.util.Calendar.getInstance();
        // An unparsable To throws ParseException out of the report call.
        c.setTime(f.parse(toExclusive));
        // Calendar.add rolls across month and year ends, so an exclusive end on the first of a
        // month gives the last day of the month before.
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        return f.format(c.getTime());
    }

    /** sum: pay-ins positive, pay-outs negative. */
    public static String _bluecash50_cashinout(String sum, boolean foreign) {
        // The sign of sum chooses pay-in or pay-out; foreign marks a foreign currency amount.
        _bluecash50("CashINOut", sum).CashINOUT(_bluecash50ba(), sum, foreign, false, "", "", "");
        return "";
    }

    /** The receipt is printed: the operation takes the register's id and receipt number and is saved. */
    public static String _bluecash50_salecomplete(Map info) throws Exception {
        // The register's answer is put into the printer module's ECR info type, so the same save
        // path serves this sale and the printer drivers.
        printermain._tecrinfo ecrinfo = new printermain._tecrinfo();
        ecrinfo.Initialize();
        ecrinfo.ECRID = BA.ObjectToString(info.Get("ECRID"));
        // The last receipt number is taken as a number and stored as a long.
        ecrinfo.LastReceipt = (long) BA.ObjectToNumber(info.Get("LastReceipt"));
        // RealTime holds the current tick count as text.
        ecrinfo.RealTime = BA.NumberToString(Common.DateTime.getNow());
        // Attaches the register id and receipt number to the last queued operation and writes its
        // file.
        _print_saveoperationtofile(ecrinfo);
        return "";
    }

    public static String _bluecash50_nopaper(Object o) throws Exception {
        // No paper and cover open share one status path; only the error code differs.
        return _bluecash50status(printerconstants._err_nopaper);
    }

    public static String _bluecash50_coveropen(Object o) throws Exception {
        // Uses the cover-open code from the printer constants.
        return _bluecash50status(printerconstants._err_coveropen);
    }

    /** The register refused a request (its message): shown as the drivers show a register's error, a long toast. */
    public static String _bluecash50_fiscalerror(Object message) throws Exception {
        // Long toast with the library's message, which does not change any screen or printer row.
        Common.ToastMessageShow(BA.ObjectToCharSequence(message), true);
        return "";
    }

    /** An error of the register: shown on the status rows of the BlueCash-50 printers and as a toast. */
    private static String _bluecash50status(int code) throws Exception {
        // The printer module's list of active printers is read to find the register's drivers.
        printermain pm = printerservice._printermain;
        // With no printer module or no list, only the toast below is shown.
        if (pm != null && pm._activeprinters.IsInitialized()) {
            for (int i = 0; i < pm._activeprinters.getSize(); i++) {
                Object d = ((printermain._tactiveprinter) pm._activeprinters.Get(i)).driver;
                // Only drivers of the register type, with an initialised status row, get the error
                // code.
                if (d instanceof printerdatecsbluecash50 && ((printerdatecsbluecash50) d)._statusitem.IsInitialized())
                    ((printerdatecsbluecash50) d)._statusitem.PrintingStatus(code);
            }
        }
        // The toast text is looked up from the code, using whichever BA is available.
        Common.ToastMessageShow(BA.ObjectToCharSequence(printerconstants._getstatusmessage(_bluecash50ba(), code)), true);
        return "";
    }

    /** The card dialog: the waiting screen of a terminal card payment, from its start to its outcome. */
    public static carddialog _carddialog = null;

    private static void _showcarddialog() throws Exception {
        // A new dialog each time; any earlier one is no longer referenced here.
        _carddialog = new carddialog();
        _carddialog._initialize(mostCurrent.activityBA);
        // The dialog lays itself out over the root panel.
        _carddialog._layoutdialog(_activity);
    }

    private static void _closecarddialog(boolean failed) throws Exception {
        // Answers that arrive with no dialog on show are ignored here.
        if (_carddialog == null)
            return;
        // A failure sets the try-again message before closing.
        if (failed)
            _carddialog._settrycardagainmessage();
        // The reference is cleared after closing, so later answers see no dialog.
        _carddialog.closeDialog();
        _carddialog = null;
    }

    public static String _bluecash50_pinpadstarted(Object o) throws Exception {
        // The loader starts only when a dialog is on show.
        if (_carddialog != null)
            _carddialog._startloader();
        return "";
    }

    public static String _bluecash50_pinpadupdate(Object message) throws Exception {
        // The terminal's progress message replaces the dialog text.
        if (_carddialog != null)
            _carddialog._setmessage(BA.ObjectToString(message));
        return "";
    }

    /** The pinpad approved the card payment: the sale goes on as a paid one. */
    public static String _bluecash50_pinpadcomplete(Object transactionId) throws Exception {
        // The dialog closes for every completed pinpad transaction.
        _closecarddialog(false);
        // Only a purchase continues the sale; any other completed transaction type only closes the
        // dialog.
        if ((int) BA.ObjectToNumber(transactionId) != _bc50.DATECES_TRNID_PURCHASE)
            return "";
        // The keyboard is closed before the sale is completed, as in the other terminal paths.
        _hide_keyboard();
        if (_posscreen != null)
            _posscreen._keyboardacceptclick_forpay(BA.NumberToString(_payments.paymentAmount));
        return "";
    }

    public static String _bluecash50_pinpadfailed(Object message) throws Exception {
        // Closed with the try-again message, then the reason is shown.
        _closecarddialog(true);
        // The terminal's message is shown under the translated warning title.
        Common.MsgboxAsync(BA.ObjectToCharSequence(message), BA.ObjectToCharSequence(_translations._gettext("lblWarning")),
                _bluecash50ba());
        return "";
    }

    public static String _bluecash50_pinpaddeclined(Object message) throws Exception {
        // A decline is handled exactly as a failure.
        return _bluecash50_pinpadfailed(message);
    }

    public static String _bluecash50_pinpaderror(Object message) throws Exception {
        // A pinpad error is handled exactly as a failure too.
        return _bluecash50_pinpadfailed(message);
    }

    // ================================================================== printers
    // Print_SaveOperationToFile: a fiscal receipt was printed; the operation just printed (the last
    // one queued in programdata._operations) takes the register's id and receipt number and is saved
    // as a file in the operations folder, from where datasaveservicemicrobg uploads it.

    /** The folder of the operation files that datasaveservicemicrobg uploads. */
    public static String _operationsfolder() {
        // An empty or null working path falls back to the main data folder.
        String dir = programdata._working_dir_path == null || programdata._working_dir_path.length() == 0
                ? _maindirectory : programdata._working_dir_path;
        // A non-empty folder name adds a subfolder, created if needed: path P with name N gives
        // P/N.
        if (programdata._working_dir_name != null && programdata._working_dir_name.length() > 0) {
            File.MakeDir(dir, programdata._working_dir_name);
            // The path joins with "/", the separator of Android file paths.
            dir = dir + "/" + programdata._working_dir_name;
        }
        return dir;
    }

    public static String _print_saveoperationtofile(Object ecrInfo) throws Exception {
        // Uses the activity BA when there is a current activity, else the process BA, since
        // register events may arrive with no activity on show.
        BA ba = mostCurrent == null ? processBA : mostCurrent.activityBA;
        List ops = programdata._operations;
        // With no queued operation there is nothing to save and no file is written.
        if (ops == null || !ops.IsInitialized() || ops.getSize() == 0)
            return "";
        // The last operation is the one being printed; an earlier one is never updated here.
        datatypes._operation op = (datatypes._operation) ops.Get(ops.getSize() - 1);
        // Other kinds of ECR info leave the register fields untouched, but the file is still
        // written.
        if (ecrInfo instanceof printermain._tecrinfo) {
            printermain._tecrinfo info = (printermain._tecrinfo) ecrInfo;
            // The receipt record is created only when the operation has none yet.
            if (op.ECReceipt == null) {
                op.ECReceipt = new datatypes._ecrreceipt();
                op.ECReceipt.Initialize();
            }
            op.ECReceipt.ECRID = info.ECRID;
            // The long receipt number is narrowed to int for the receipt record.
            op.ECReceipt.ReceiptID = (int) info.LastReceipt;
            // The register id also serves as the fiscal device serial number.
            op.FiscalDeviceSN = info.ECRID;
        }
        // A file name is given only once, so saving the same operation again overwrites its
        // earlier file instead of making a second one.
        if (op.FileName == null || op.FileName.length() == 0)
            // the uploader takes the files whose names start with the current profile id
            op.FileName = BA.NumberToString(programdata._currentprofile.ID) + "_" + BA.NumberToString(Common.DateTime.getNow());
        // The XML is built from the operation after the register fields were set, so the file
        // includes them.
        String xml = operationfunctions._buildoperationxml(ba, op);
        // The file name is the operation's name plus ".xml", for example profile 7 gives a name
        // starting "7_" followed by the tick count.
        File.WriteString(_operationsfolder(), op.FileName + ".xml", xml);
        return "";
    }

    public static String _setprinterstatus_reference(printerstatusscreen screen) {
        // Both references are set together so the refresh through _printerstatus reaches the same
        // screen.
        _printerstatusscreen = screen;
        _printerstatus.screen = screen;
        return "";
    }

    // ================================================================== nested types

    /** The text table behind all text-object spellings: texts by key for the language in use. */
    public static class TextTable {
        /**
         * Texts of the current language only; load clears it before filling.
         */
        private final java.util.HashMap<String, String> texts = new java.util.HashMap<String, String>();
        public String code = "";

        /** Loads the texts of the language: the asset texts_<code>.txt (key=value lines) if the app has one. */
        public void load(String code) {
            // The code is stored before the file is read, so toString reports it even when no file
            // exists.
            this.code = code;
            // Cleared first, so no text of the previous language survives the switch.
            texts.clear();
            // Asset names are lower-case: "EN" reads texts_en.txt.
            String name = "texts_" + code.toLowerCase(java.util.Locale.US) + ".txt";
            try {
                // Without a context, or without the asset, the table stays empty and text falls
                // back to resources or the key.
                if (BA.applicationContext != null && File.Exists(File.getDirAssets(), name)) {
                    List lines = File.ReadList(File.getDirAssets(), name);
                    for (int i = 0; i < lines.getSize(); i++) {
                        String l = BA.ObjectToString(lines.Get(i));
                        // Only the first "=" splits, so "msg=a=b" gives key "msg" and text "a=b".
                        int eq = l.indexOf('=');
                        // A line starting with "=" or without "=" is skipped. The key is trimmed
                        // but the text is not, and a repeated key keeps its last text.
                        if (eq > 0)
                            texts.put(l.substring(0, eq).trim(), l.substring(eq + 1));
                    }
                }
            } catch (java.io.IOException e) {
                BA.LogInfo("texts " + name + ": " + e);
            }
        }

        public void put(String key, String text) {
            // A text added here is replaced on the next load, which clears the table.
            texts.put(key, text);
        }

        /** The text for the key: the language's text, an Android string resource of that name, else the key. */
        public String text(String key) {
            // The language file wins over any string resource of the same name.
            String t = texts.get(key);
            if (t != null)
                return t;
            // Only keys that are valid resource names are looked up; a key with a space or a dot
            // skips straight to returning itself.
            if (BA.applicationContext != null && key != null && key.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                // getIdentifier returns 0 when the app has no string of that name.
                int id = BA.applicationContext.getResources().getIdentifier(key, "string",
                        BA.applicationContext.getPackageName());
                // The resource is read in the device's resource language, which can differ from
                // the loaded code.
                if (id != 0)
                    return BA.applicationContext.getString(id);
            }
            // A missing text shows its key, so a null key returns null.
            return key;
        }

        @Override
        public String toString() {
            // Returns the loaded language code.
            return code;
        }

        /**
         * Every one of these names returns the same lookup as text.
         */
        public String translate(String k) { return text(k); }
        public String Translate(String k) { return text(k); }
        public String _translate(String k) { return text(k); }
        public String _gettext(String k) { return text(k); }
        public String getText(String k) { return text(k); }
        public String GetText(String k) { return text(k); }
        public String _gettranslation(String k) { return text(k); }
        public String getTranslation(String k) { return text(k); }
        public String GetString(String k) { return text(k); }
        public String getString(String k) { return text(k); }
        public String _getstring(String k) { return text(k); }
        public String getLabel(String k) { return text(k); }
        public String _getLabel(String k) { return text(k); }
        public String _lookup(String k) { return text(k); }
        public String _get(String k) { return text(k); }
        public String Get(String k) { return text(k); }
        public String get(String k) { return text(k); }
        public String _getmessage(String k) { return text(k); }
        public String getMessage(String k) { return text(k); }
        public String _find(String k) { return text(k); }
        public String _findview(String k) { return text(k); }
        public String _getcontrol(String k) { return text(k); }
        public String findLabel(String k) { return text(k); }
        public String labelText(String k) { return text(k); }
        public String _mytrs(String k) { return text(k); }
        public String _langitem_get(String k) { return text(k); }
        public String GetButton(String k) { return text(k); }
        public String getView(String k) { return text(k); }
        public String _getsetting(String k) { return text(k); }
        public String _getvalue(String k) { return text(k); }
    }

    /** Requested screen orientation of the activity. */
    public static class PhoneOrientation {
        public void SetScreenOrientation(BA ba, int orientation) {
            // Prefers the BA's activity, falls back to the current activity, and does nothing when
            // neither exists.
            Activity a = ba != null && ba.activity != null ? ba.activity : mostCurrent;
            // The orientation value is one of the ActivityInfo.SCREEN_ORIENTATION_* constants.
            if (a != null)
                a.setRequestedOrientation(orientation);
        }
    }

    /** The amount of the card payment in progress. */
    public static class Payments {
        /**
         * Written by the card pay calls and read when a terminal approves, to complete the sale
         * with the same amount.
         */
        public double paymentAmount = 0;

        public void setPaymentAmount(double amount) {
            paymentAmount = amount;
        }

        public double getPaymentAmount() {
            return paymentAmount;
        }
    }

    /** Sends printer text to the myPOS terminal's printer. */
    public static class PrinterService {
        /**
         * Created on the first print and reused for later prints.
         */
        public myposcontroller controller = null;

        public String _senddata(List lines) throws Exception {
            // Initialised with the activity BA when one is current, otherwise with the process BA.
            if (controller == null) {
                controller = new myposcontroller();
                controller._initialize(mostCurrent == null ? processBA : mostCurrent.activityBA);
            }
            // Returns whatever the controller returns for the printed lines.
            return controller._printfreetext(lines);
        }
    }

    /** The printer status screen set by SetPrinterStatus_Reference. */
    public static class PrinterStatusRef {
        public printerstatusscreen screen = null;

        /** Shows the printer status screen again (with the copy request when asked). */
        public String _refresh(boolean show) throws Exception {
            // Nothing happens without a screen or when show is false.
            if (screen != null && show)
                screen._show_screen();
            return "";
        }
    }

    /** Options of the app (sale messages). */
    public static class AppConfig {
        /**
         * Starts false for each process because _process_globals creates a new instance.
         */
        public boolean hideSaleMessages = false;
    }
}
