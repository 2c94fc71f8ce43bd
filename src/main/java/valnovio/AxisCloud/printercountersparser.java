/*
 * Parses an XML reply about printer counters, given as a string, and leaves the outcome in public
 * fields. _initialize resets all state through innerInitialize and _class_globals, turns the
 * string into UTF-8 bytes in an in-memory stream and runs the SAX parser with the event prefix
 * xml, so end tags reach _xml_endelement. That handler keeps the text of the STATUS,
 * ERROR_DESCRIPTION, SN and LastNr elements. After Parse returns, _initialize copies the code,
 * counter and key into _result, countersData and countersKey, so those fields hold parsed values
 * only once _initialize has finished.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class printercountersparser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares it; the sub table is loaded by reflection only on the first
     * initialization of the class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance; a repeated call keeps it but still runs the
        // global reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printercountersparser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which recreates the parser and stream and clears every
        // parsed value before the next parse.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printercountersparser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public String _sn = "";
public String _errordescription = "";
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _input1 = null;
public int _responsecode = 0;
/**
 * _responsecode starts at 0, the same as _response_ok, so a reply with no error STATUS counts as
 * OK.
 */
public int _response_ok = 0;
public int _response_error = 0;
public String _status = "";
public int _lastnr = 0;
public dateutils _dateutils = null;
/** What posscreen reads after parsing: the response code, and the counter (LastNr) with its key (SN). */
public int _result = 0;
/**
 * Holds the boxed int copy of _lastnr once parsing is done.
 */
public Object countersData = null;
public String countersKey = "";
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
public String  _class_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_sn = "";
_errordescription = "";
_input1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_responsecode = 0;
_response_ok = (int) (0);
_response_error = (int) (1);
_status = "";
_lastnr = 0;
_result = 0;
countersData = new Object();
countersKey = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _xmlresult) throws Exception{
innerInitialize(_ba);
byte[] _xmlbytes = null;
_xmlparser.Initialize(ba);
 // initialize the input stream with the XML
_xmlbytes = _xmlresult.getBytes("UTF-8");
// The stream covers the whole byte array, from offset 0 for its full length.
_input1.InitializeFromBytesArray(_xmlbytes,(int) (0),_xmlbytes.length);
// Parse is synchronous: the handlers run before it returns, so the copies below see the final
// values.
_xmlparser.Parse((java.io.InputStream)(_input1.getObject()),"xml");
_result = _responsecode;
countersData = (Object)(_lastnr);
countersKey = _sn;
return "";
}
public String  _xml_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
// A later element of the same name overwrites the earlier value; for STATUS only an error is
// recorded, so once the code is 1 it stays 1 even if a later STATUS is not an error.
if (_name.equalsIgnoreCase("STATUS")) { 
_status = BA.ObjectToString(_text);
if (_status.equalsIgnoreCase("error")) { 
_responsecode = _response_error;
 };
 };
if (_name.equalsIgnoreCase("ERROR_DESCRIPTION")) { 
_errordescription = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("SN")) { 
_sn = BA.ObjectToString(_text);
 };
// For the text 1234.0 the formatted string is 1234, which parses back to the int 1234.
if (_name.equalsIgnoreCase("LastNr")) { 
 // round the text to a whole number without grouping
_lastnr = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_text),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Start tags need no action, because each value is read at its end tag, when the element's text is
 * complete.
 */
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
}
