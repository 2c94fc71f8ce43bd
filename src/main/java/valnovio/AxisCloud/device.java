/*
 * Identifies the terminal the app runs on and holds the debug switch. _getdevicetype runs
 * _detectdevice once on the manufacturer and model names and caches the result; all the aliases go
 * through that cache. The debug value lives in several static copies that _setdebug writes
 * together, starting from the axiscloud.debug system property. _process_globals resets the model
 * constants, the fiscal texts and the cache, and reads the property again.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module for the hardware the app runs on: the supported terminal models, which one this is
 * (from the system's manufacturer and model names) and the debug flag that turns on the extra
 * logging of the screens and printer drivers.
 */
public class device extends Object{
    private static device mostCurrent = new device();
    public Common common = null;

    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
    }

    // Terminal models. _getdevicetype answers one of these.
    public static int _device_unknown = 0;
    /**
     * _process_globals assigns these same numbers again. Which model wins is decided by the order
     * of the tests in _detectdevice, not by these values.
     */
    public static int _device_sunmit1 = 1;
    public static int _device_sunmiv1 = 2;
    public static int _device_sunmiv2 = 3;
    public static int _device_myposa920 = 4;
    public static int _device_myposn5 = 5;
    public static int _device_evator = 6;
    public static int _device_datecsbluecash50 = 7;
    public static int _device_n910 = 8;

    /**
     * The debug flag: true when the system property axiscloud.debug is "true". The drivers and
     * screens read it under several names; all of them hold the same value (_process_globals and
     * _setdebug keep them together).
     */
    public static boolean _debugenabled = Boolean.getBoolean("axiscloud.debug");
    /**
     * Each copy takes its value once, at class load. After that the copies stay equal only if
     * every change goes through _setdebug; assigning one directly leaves the others as they were.
     */
    public static boolean _debugmode = _debugenabled;
    public static boolean debugMode = _debugenabled;
    public static boolean debugEnabled = _debugenabled;
    public static boolean isDebug = _debugenabled;
    public static boolean _logenabled = _debugenabled;
    public static boolean _loggingenabled = _debugenabled;
    public static boolean _debuglog = _debugenabled;
    public static boolean _writelog = _debugenabled;
    public static boolean _clientisenabled = _debugenabled;
    public static boolean _enabled = _debugenabled;
    public static boolean deviceEnabled = _debugenabled;
    public static boolean _connected = _debugenabled;

    /** Extra fiscal text line and barcode printed at the end of fiscal receipts; empty by default. */
    public static String fiscalheadertext = "";
    public static String barcodetext = "";

    /** The detected model, -1 until it is first asked for. */
    private static int _detected = -1;

public static String  _process_globals() throws Exception{
_device_unknown = 0;
_device_sunmit1 = 1;
_device_sunmiv1 = 2;
_device_sunmiv2 = 3;
_device_myposa920 = 4;
_device_myposn5 = 5;
_device_evator = 6;
_device_datecsbluecash50 = 7;
_device_n910 = 8;
fiscalheadertext = "";
barcodetext = "";
// Clearing the cache makes the next _getdevicetype detect the model again.
_detected = -1;
// A null BA is fine here, because _setdebug does not use it.
_setdebug(null,Boolean.getBoolean("axiscloud.debug"));
return "";
}
/** Sets the debug flag under all its names. */
public static String  _setdebug(anywheresoftware.b4a.BA _ba,boolean _value) throws Exception{
_debugenabled = _value;
_debugmode = _value;
debugMode = _value;
debugEnabled = _value;
isDebug = _value;
_logenabled = _value;
_loggingenabled = _value;
_debuglog = _value;
_writelog = _value;
_clientisenabled = _value;
_enabled = _value;
deviceEnabled = _value;
_connected = _value;
return "";
}
/** The model from the system's manufacturer and model names (android.os.Build). */
public static int  _detectdevice(anywheresoftware.b4a.BA _ba) throws Exception{
// Missing names become empty text, and both names are upper-cased with the root locale. The
// contains tests below therefore match whatever letter case the system reports and whatever the
// device language is.
String _manufacturer = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toUpperCase(java.util.Locale.ROOT);
String _model = android.os.Build.MODEL == null ? "" : android.os.Build.MODEL.toUpperCase(java.util.Locale.ROOT);
// This test runs first. A device whose manufacturer contains DATECS and whose model contains 50 is
// _device_datecsbluecash50, even if a later test would also match.
if (_model.contains("BLUECASH") || (_manufacturer.contains("DATECS") && _model.contains("50"))) {
return _device_datecsbluecash50;
 };
if (_manufacturer.contains("SUNMI") || _model.startsWith("SUNMI")) {
// The prefix is removed before the T1, V1 and V2 tests, so a model made of the prefix, a space and
// V2 becomes "V2" and gives _device_sunmiv2. Other models from this maker fall through to the
// tests below.
String _m = _model.replace("SUNMI","").trim();
if (_m.startsWith("T1")) {
return _device_sunmit1;
 };
if (_m.startsWith("V1")) {
return _device_sunmiv1;
 };
if (_m.startsWith("V2")) {
return _device_sunmiv2;
 };
 };
if (_model.contains("A920")) {
return _device_myposa920;
 };
if (_manufacturer.contains("MYPOS") && _model.contains("N5")) {
return _device_myposn5;
 };
// Both spellings are accepted in either name.
if (_manufacturer.contains("EVOTOR") || _manufacturer.contains("EVATOR") || _model.contains("EVOTOR") || _model.contains("EVATOR")) {
return _device_evator;
 };
if (_model.contains("N910")) {
return _device_n910;
 };
return _device_unknown;
}
/** The model this app runs on, one of the _device_* constants. Detected once. */
public static int  _getdevicetype(anywheresoftware.b4a.BA _ba) throws Exception{
// _detected is -1 until the first call. After that the stored model is returned, since the
// system's build names are fixed while the app runs.
if (_detected<0) {
_detected = _detectdevice(_ba);
 };
return _detected;
}
/**
 * Aliases of _getdevicetype, all served from the same cached value.
 */
public static int  deviceType(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  getDeviceType(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  getType(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  _get_device_type(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  _getmodel(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  _getdevicemodel(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  getDeviceModel(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
public static int  getDeviceCode(anywheresoftware.b4a.BA _ba) throws Exception{
return _getdevicetype(_ba);
}
/** True when this is the given model. */
public static boolean  _isdevice(anywheresoftware.b4a.BA _ba,int _model) throws Exception{
return _getdevicetype(_ba) == _model;
}
public static boolean  isDeviceModel(anywheresoftware.b4a.BA _ba,int _model) throws Exception{
return _isdevice(_ba,_model);
}
}
