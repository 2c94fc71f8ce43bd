package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class uisizes {
private static uisizes mostCurrent = new uisizes();

public static Object getObject() {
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
public static int _spacingunit = 0;
public static int _textsizelarge = 0;
public static int _textsizesmall = 0;
public static int _marginsmall = 0;
public static int _shadowcolor = 0;
public static int _buttonheight = 0;
public static int _labelheight = 0;
public static String _groupcolor_normal = "";
public static String _groupcolor_pressed = "";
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
public static String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
_spacingunit = mostCurrent._main._spacingunit;
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
if (mostCurrent._main._orientation==mostCurrent._main._orientationportrait) {
_strokewidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),ba);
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
_marginsmall = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba);
_labelwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
_gapheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba);
_cornerradius = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),ba);
 }else {
_rowheightsmall = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba);
_rowheightmedium = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),ba);
_labelheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba);
_buttonwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba);
_marginsmall = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba);
_labelwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),ba);
_columnwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),ba);
_strokewidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),ba);
_gapheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba);
_cornerradius = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba);
 };
_columnheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
_groupcolor_normal = BA.NumberToString(-15094785);
_groupcolor_pressed = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.White);
_shadowcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_gapwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba);
return "";
}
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
