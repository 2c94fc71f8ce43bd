package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class settings {
private static settings mostCurrent = new settings();

public static boolean setFlagOne = false,setFlagTwo= false,setFlagThree= false,setFlagFour= false;
public static String setString= "";
public static String setBack= "";
public static int  setInt1 =0,setInt2=0;
public static int  setTimeOut=0;

public static String setName = "";
// Settings screen and tile options. The file keeps them as the four flags and two ints above:
// setFlagOne = show item images, setFlagTwo = show item codes, setFlagThree = show prices,
// setFlagFour = the fourth checkbox (item counters), setInt1 = tile size index (1..5), setInt2 = page.
// The settings screen writes the _che*checked spellings and then calls _savesettings, which copies
// them into the flags; loadSettings/_savesettings copy the flags out to the spellings the tiles read.
public static boolean _cheshowimageschecked = true,_cheshowcodechecked = true,_cheshowpriceschecked = true,_ch4checked = true;
public static boolean _showitemphotos = true,wide = true;        // = setFlagOne (images)
public static boolean showIcon = true,_showinfo = true;          // = setFlagTwo (codes: the tile's top-left label)
public static boolean showLabel = true,_showcounter = true;      // = setFlagThree (prices: the tile's top-right label)
public static int _sizeindex = 3;                                // = setInt1
public static int _page = 0;                                     // = setInt2
// Overlays of the settings screen's tile editor
public static boolean _showremoveoverlay = true,_showeditbuttonoverlay = true,_showediticonoverlay = true;
// Values picked on the settings screen (location = object/store, partner / company)
// Read through programdata._settings: the price / quantity decimals (copies of the company's,
// refreshed by programdata._syncaliases; 2 and 3 until the company is loaded) and the last finished
// order number (a copy of programdata._orderscounter.LastFinishedOrder, the persisted counter).
public static int PricePercision = 2, QntPercision = 3, LastFinishedOrder = 0;
public static String _selectedlocation = "";
public static Object selectedStore = null;
public static Object selectedCompany = null;
public static int _partnerid = 0;
public static String _partnername = "";
// The settings map being edited on the settings screen; programdata._activesettings takes it on save
public static anywheresoftware.b4a.objects.collections.Map _editedsettings = new anywheresoftware.b4a.objects.collections.Map();
// Animation times in ms. One value: _animationduration; the other spellings callers use hold the
// same number (set in _process_globals, never written by callers).
public static int _animationduration = 250;
public static int _anim_duration = 250,_animationdelay = 250,animationDelay = 250,animduration = 250,itemComView = 250,
        _printersettingsduration = 250,visibilityAnimationTime = 250,_animationtime = 250,animationDuration = 250;
public Common __c = null;
public dateutils dateUtils = null;
public main mainModule = null;
public operationfunctions operationFunctions = null;
public imageresources imageResources = null;
public scriptmaster scriptMaster = null;
public constants constantsModule = null;
public countries countriesModule = null;
public dataloadservicemicrobg dataLoadService = null;
public datasaveservicemicrobg dataSaveService = null;
public datatypes dataTypes = null;
public dataverifyservicemicrobg dataVerifyService = null;
public datefunctions dateFunctions = null;
public device deviceModule = null;
public helpers helpersModule = null;
public melodymaster melodyMaster = null;
public photosdownloadservicemicrobg photosDownloadService = null;
public pricemathfunctions priceMathFunctions = null;
public printerconstants printerConstants = null;
public programdata programData = null;
public uisizes uiSizes = null;
public utilities utilitiesModule = null;
public version versionModule = null;
public b4xcollections b4xCollections = null;
public httputils2service httpUtils2Service = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
public static String loadSettings(anywheresoftware.b4a.BA ba) throws Exception{ 
        try {
      if (!anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.mainModule.settingsDir,mostCurrent.setName) ||  anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent.mainModule.settingsDir,mostCurrent.setName)<= 0) { 
            resetDefaults(ba);
          saveSettings(ba);
      }
      else{
         anywheresoftware.b4a.randomaccessfile.RandomAccessFile randf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
      randf.Initialize(mostCurrent.mainModule.settingsDir,setName,false);
      
        // values are read in the same order saveSettings writes them
       setFlagThree = BA.ObjectToBoolean(randf.ReadEncryptedObject(BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition));
       setFlagTwo  = BA.ObjectToBoolean(randf.ReadEncryptedObject(BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition));
       setFlagOne  = BA.ObjectToBoolean(randf.ReadEncryptedObject(BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition));
       setFlagFour  = BA.ObjectToBoolean(randf.ReadEncryptedObject(BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition));
         setInt1  = (int) BA.ObjectToNumber(randf.ReadEncryptedObject(BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition));
       setInt2  = (int) BA.ObjectToNumber(randf.ReadEncryptedObject(BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition));
       randf.Close();
       _publishflags();
       
         return ""; 
      }

        } catch (Exception e1){    
        (ba.processBA == null ? ba : ba.processBA).setLastException(e1);
        Common.LogImpl("",  "LoadPosSettingsStandart Exeption: " + BA.ObjectToString(Common.LastException(ba)),0);
    
    resetDefaults(ba);
      saveSettings(ba);
    }

 
    return "";}
public static String  _process_globals() throws Exception{ 
setFlagOne = false;
setFlagTwo = false;
setFlagThree = false;
setFlagFour = false;
setString = "";
setBack = "";
setInt1 = 0;
setInt2 = 0;
setTimeOut = (int) (300);
setName = main._decodevalue(new byte[]{},436155);
// The settings file name is hidden (decodes to nothing); a plain name is used when it gives none.
if (setName == null || setName.equals("")) setName = "settings.config";
_animationduration = (int) (250);
_anim_duration = _animationdelay = animationDelay = animduration = itemComView = _animationduration;
_printersettingsduration = visibilityAnimationTime = _animationtime = animationDuration = _animationduration;
_editedsettings = new anywheresoftware.b4a.objects.collections.Map();
_editedsettings.Initialize();
_publishflags();
return "";
}
public static String saveSettings(anywheresoftware.b4a.BA ba) throws Exception{ 
anywheresoftware.b4a.randomaccessfile.RandomAccessFile randf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
randf.Initialize(mostCurrent.mainModule.settingsDir,setName,false);
   randf.WriteEncryptedObject(setFlagThree,BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition);
  randf.WriteEncryptedObject(setFlagTwo,BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition);
 randf.WriteEncryptedObject(setFlagOne,BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition);
  randf.WriteEncryptedObject(setFlagFour,BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition);
   randf.WriteEncryptedObject(setInt1,BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition);
  randf.WriteEncryptedObject(setInt2,BA.NumberToString(mostCurrent.programData.settingsKey),randf.CurrentPosition);
 randf.Close();
 _publishflags();
 return "";
 
}
public static String resetDefaults(anywheresoftware.b4a.BA ba) throws Exception{ 
setFlagThree = true;
setFlagTwo = true;
setFlagOne = true;
setFlagFour= true;

setInt1 = 3;
setString  = "";
setBack = "";

setInt2 = 0;
_publishflags();
return "";}
// Thin alias: callers use the B4A spelling _loadsettings for loadSettings
public static String _loadsettings(anywheresoftware.b4a.BA ba) throws Exception{
return loadSettings(ba);
}
// The settings screen's save: takes the checkbox values and the size index into the stored
// flags/ints, then writes the file (saveSettings)
public static String _savesettings(anywheresoftware.b4a.BA ba) throws Exception{
setFlagOne = _cheshowimageschecked;
setFlagTwo = _cheshowcodechecked;
setFlagThree = _cheshowpriceschecked;
setFlagFour = _ch4checked;
setInt1 = _sizeindex;
setInt2 = _page;
return saveSettings(ba);
}
// Copies the stored flags/ints out to every spelling the screens and tiles read
private static void _publishflags() {
_cheshowimageschecked = _showitemphotos = wide = setFlagOne;
_cheshowcodechecked = showIcon = _showinfo = setFlagTwo;
_cheshowpriceschecked = showLabel = _showcounter = setFlagThree;
_ch4checked = setFlagFour;
_sizeindex = setInt1;
_page = setInt2;
}
}
