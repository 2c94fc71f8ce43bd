/*
 * Holds seven tune strings and a text-padding routine that callers, such as printer drivers, use
 * before output. The tune fields start as empty strings and are filled only when _process_globals
 * runs, so that call must come before any of them is read. _padwithcodes is meant to turn marker
 * characters into numeric codes, but while _markerslost is true it returns its input unchanged,
 * with null turned into an empty string. Four more public methods forward to _padwithcodes, so
 * every name gives the same result. Padding and the tune strings share no state.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class melodymaster {
/**
 * Created eagerly when the class is first loaded, so the instance exists before _process_globals
 * or any padding call runs.
 */
private static melodymaster mostCurrent = new melodymaster();
/**
 * Each tune starts as the empty string, so code that reads one before _process_globals has run
 * gets "" rather than null.
 */
public static String  _tune_fclose = "";
public static String  _tune_nfclose = "";
public static String  _tune_zreport = "";
public static String  _tune_xreport = "";
public static String  _tune_oshift = "";
public static String  _tune_payin = "";
public static String  _tune_payout = "";
// true while the tone table's marker characters are missing (see _padwithcodes)
private static final boolean _markerslost = true;
/**
 * These links to the app's other modules all start null; the methods below work only on their
 * arguments and the static fields, not on these links.
 */
public Common __c = null;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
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
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputilsservice = null;
/**
 * Always throws, so this module can't be handed out as an object; callers go through its static
 * members instead.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
// Replaces each marker character in the text with its numeric tone code followed by ';'.
public static String  _padwithcodes(BA _ba,String _text) throws Exception{
// The marker characters of this table did not survive (every search text below is empty), and
// String.replace with an empty search text puts the code between every two characters, so one
// call would grow the text without bound. Without markers there is nothing to replace: the text
// is given back as it is.
if (_markerslost) { 
// A null text comes back as "" and any other text comes back unchanged; for example "A1" returns
// "A1". Callers can therefore join or print the result without checking for null.
return _text== null ? "" : _text;};
_text = _text.replace((""),("0016;"));
_text = _text.replace((""),("0017;"));
_text = _text.replace((""),("0018;"));
_text = _text.replace((""),("0019;"));
_text = _text.replace((""),("0020;"));
_text = _text.replace((""),("0021;"));
_text = _text.replace((""),("0023;"));
_text = _text.replace((""),("0024;"));
_text = _text.replace((""),("0025;"));
_text = _text.replace((""),("0027;"));
_text = _text.replace((""),("0029;"));
_text = _text.replace((""),("0030;"));
_text = _text.replace((""),("0032;"));
_text = _text.replace((""),("0034;"));
_text = _text.replace((""),("0036;"));
_text = _text.replace((""),("0038;"));
_text = _text.replace((""),("0041;"));
_text = _text.replace((""),("0043;"));
_text = _text.replace((""),("0046;"));
_text = _text.replace((""),("0049;"));
_text = _text.replace((""),("0051;"));
_text = _text.replace((""),("0055;"));
_text = _text.replace((""),("0058;"));
_text = _text.replace((""),("0061;"));
_text = _text.replace((""),("0065;"));
_text = _text.replace((""),("0069;"));
_text = _text.replace((""),("0073;"));
_text = _text.replace((""),("0077;"));
_text = _text.replace((""),("0082;"));
_text = _text.replace((""),("0087;"));
_text = _text.replace((""),("0092;"));
_text = _text.replace((""),("0098;"));
_text = _text.replace((""),("0103;"));
_text = _text.replace((""),("0110;"));
_text = _text.replace((""),("0116;"));
_text = _text.replace((""),("0123;"));
_text = _text.replace((""),("0130;"));
_text = _text.replace((""),("0138;"));
_text = _text.replace((""),("0146;"));
_text = _text.replace((""),("0155;"));
_text = _text.replace((""),("0164;"));
_text = _text.replace((""),("0174;"));
_text = _text.replace((""),("0185;"));
_text = _text.replace((""),("0196;"));
_text = _text.replace((""),("0207;"));
_text = _text.replace((""),("0220;"));
_text = _text.replace((""),("0233;"));
_text = _text.replace((""),("0246;"));
_text = _text.replace((""),("0261;"));
_text = _text.replace((""),("0277;"));
_text = _text.replace((""),("0293;"));
_text = _text.replace((""),("0311;"));
_text = _text.replace((""),("0329;"));
_text = _text.replace((""),("0349;"));
_text = _text.replace((""),("0369;"));
_text = _text.replace((""),("0392;"));
_text = _text.replace((""),("0415;"));
_text = _text.replace((""),("0440;"));
_text = _text.replace((""),("0466;"));
_text = _text.replace((""),("0493;"));
_text = _text.replace((""),("0523;"));
_text = _text.replace((""),("0554;"));
_text = _text.replace((""),("0587;"));
_text = _text.replace((""),("0622;"));
_text = _text.replace((""),("0659;"));
_text = _text.replace((""),("0698;"));
_text = _text.replace((""),("0739;"));
_text = _text.replace((""),("0783;"));
_text = _text.replace((""),("0830;"));
_text = _text.replace((""),("0880;"));
_text = _text.replace((""),("0932;"));
_text = _text.replace((""),("0987;"));
_text = _text.replace((""),("1046;"));
_text = _text.replace((""),("1108;"));
_text = _text.replace((""),("1174;"));
_text = _text.replace((""),("1244;"));
_text = _text.replace((""),("1318;"));
_text = _text.replace((""),("1396;"));
_text = _text.replace((""),("1479;"));
_text = _text.replace((""),("1567;"));
_text = _text.replace((""),("1661;"));
_text = _text.replace((""),("1760;"));
_text = _text.replace((""),("1864;"));
_text = _text.replace((""),("1975;"));
_text = _text.replace((""),("2093;"));
_text = _text.replace((""),("2217;"));
_text = _text.replace((""),("2349;"));
_text = _text.replace((""),("2489;"));
_text = _text.replace((""),("2637;"));
_text = _text.replace((""),("2793;"));
_text = _text.replace((""),("2959;"));
_text = _text.replace((""),("3135;"));
_text = _text.replace((""),("3322;"));
_text = _text.replace((""),("3520;"));
_text = _text.replace((""),("3729;"));
_text = _text.replace((""),("3951;"));
_text = _text.replace((""),("4186;"));
_text = _text.replace((""),("4434;"));
_text = _text.replace((""),("4698;"));
_text = _text.replace((""),("4978;"));
_text = _text.replace((""),("5274;"));
_text = _text.replace((""),("5587;"));
_text = _text.replace((""),("5919;"));
_text = _text.replace((""),("6271;"));
_text = _text.replace((""),("6644;"));
_text = _text.replace((""),("7040;"));
_text = _text.replace((""),("7458;"));
_text = _text.replace((""),("7902;"));
return _text;
}
// The tune strings are stored encoded and decoded when the module starts.
public static String  _process_globals() throws Exception{
// Each call passes an empty byte array and its own integer key to main.decodeString and stores
// what comes back. The seven assignments don't depend on each other, so their order can change
// safely, but all of them must finish before any _tune_ field is read. The empty string returned
// at the end carries no data.
_tune_fclose = main.decodeString(new byte[]{}, 508081);
_tune_nfclose = main.decodeString(new byte[]{}, 7831);
_tune_zreport = main.decodeString(new byte[]{}, 288359);
_tune_xreport = main.decodeString(new byte[]{}, 829158);
_tune_oshift = main.decodeString(new byte[]{}, 71321);
_tune_payin = main.decodeString(new byte[]{}, 586317);
_tune_payout = main.decodeString(new byte[]{}, 883636);
return "";
}
// other names of _padwithcodes used by the printer drivers
public static String  padWithCodes(BA _ba,String _text) throws Exception{
// Passes the same BA and text straight through, so the result equals that of _padwithcodes,
// including "" for a null text.
return _padwithcodes(_ba,_text);
}
/**
 * Forwards in the same way as padWithCodes. The BA argument is passed along even though
 * _padwithcodes never reads it, so any value, null included, works here.
 */
public static String  _padnotes(BA _ba,String _text) throws Exception{
return _padwithcodes(_ba,_text);
}
/**
 * Another forwarder with the same result. A change to the padding only needs to be made in
 * _padwithcodes, and every name follows it.
 */
public static String  _converttonotes(BA _ba,String _text) throws Exception{
return _padwithcodes(_ba,_text);
}
/**
 * The last forwarder; like the others it adds no steps of its own, so the tune text it returns is
 * exactly what _padwithcodes produced.
 */
public static String  _preparetune(BA _ba,String _text) throws Exception{
return _padwithcodes(_ba,_text);
}
}
