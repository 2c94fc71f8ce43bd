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
return "";}
}
