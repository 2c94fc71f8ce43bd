/*
 * Parses an XML string for its id and token values and exposes them under several field names.
 * Initialization builds the runtime context once, resets every field through class_globals, parses
 * the input and then copies the results into the alias fields. The SAX parser reports each closed
 * element back to this class, where matching element text is stored. Setup must run before
 * parsing, because the parser and input stream are created in class_globals.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class tokenparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances and filled only by the first one to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.tokenparser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by a reflective call; otherwise they are set by
        // raising the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.tokenparser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
    public String _id = "";
    public String _token = "";
    // Other names callers read for the same values: _tokenvalue = _token (loginscreen);
    // _identifier = _tokencache = _id (loginscreen sends it as Id=, dataloadservicemicrobg stores it
    // in token.config after the token, where programdata reads it back as the token's second part)
    public String _tokenvalue = "";
    public String _identifier = "";
    public String _tokencache = "";
    public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
    public b4a.example.dateutils _dateutils = null;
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
_id = "";
_token = "";
_tokenvalue = "";
_identifier = "";
_tokencache = "";
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
return "";
}
/**
 * The XML text must not be null, because parsing starts by comparing it with the empty string.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _sxmldata) throws Exception{
innerInitialize(_ba);
_parsexml(_sxmldata);
// The aliases are copied only here, so a later direct call to _parsexml updates _id and _token but
// not these three fields.
_tokenvalue = _token;
_identifier = _id;
_tokencache = _id;
return "";
}
public String  _parsexml(String _sxmldata) throws Exception{
byte[] _b = null;
// Empty input skips parsing, so _id and _token stay empty and the aliases become empty too.
if ((_sxmldata).equals("")) { 
if (true) return "";
 };
_xmlparser.Initialize(ba);
// The text is encoded as UTF-8 bytes because the parser reads from a byte stream rather than a
// string.
_b = _sxmldata.getBytes("UTF-8");
_in.InitializeFromBytesArray(_b,(int) (0),_b.length);
// parsing raises the xml_StartElement / xml_EndElement events on this class
_xmlparser.Parse(_in.getObject(),"xml");
return "";
}
/**
 * Element names match regardless of case. If an element repeats, the last one wins: for
 * <r><ID>7</ID><id>9</id><token>ab</token></r>, _id ends as "9" and _token as "ab".
 */
public String  _xml_endelement(String _namespace,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
if (_name.equalsIgnoreCase("id")) { 
_id = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("token")) { 
_token = BA.ObjectToString(_text);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender, then reports every sub name as not found.
return BA.SubDelegator.SubNotFound;
}
/**
 * Does nothing, because values are only captured once an element closes.
 */
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
}
