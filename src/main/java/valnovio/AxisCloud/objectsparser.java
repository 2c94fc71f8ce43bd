package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class objectsparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public Common __c = null;
public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _xmlinputstream = null;
public valnovio.AxisCloud.datatypes._storeobject _storeobject = null;
public int _deleted = 0;
public dateutils _dateutils = null;
public main _main = null;
public operationfunctions _operationfunctions = null;
public imageresources _imageresources = null;
public scriptmaster _scriptmaster = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservicemicrobg = null;
public datasaveservicemicrobg _datasaveservicemicrobg = null;
public datatypes _datatypes = null;
public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public datefunctions _datefunctions = null;
public device _device = null;
public helpers _helpers = null;
public melodymaster _melodymaster = null;
public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public pricemathfunctions _pricemathfunctions = null;
public printerconstants _printerconstants = null;
public programdata _programdata = null;
public settings _settings = null;
public uisizes _uisizes = null;
public utilities _utilities = null;
public version _version = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.objectsparser");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // Shell mode calls _class_globals by reflection, otherwise it is raised as an event. Either
    // way the fields are set up before _parsexml uses them.
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", objectsparser.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
public String _class_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_xmlinputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_storeobject = new valnovio.AxisCloud.datatypes._storeobject();
_deleted = 0;
return "";
}
public valnovio.AxisCloud.datatypes._storeobject  _createstoreobject() throws Exception{
valnovio.AxisCloud.datatypes._storeobject _res = null;
_res = new valnovio.AxisCloud.datatypes._storeobject();
_res.Initialize();
_res.CompanyID = _storeobject.CompanyID;
// fall back to the current company when the XML gives none
if (_res.CompanyID==0) { 
_res.CompanyID = programdata._company.ID;};
_res.ID = _storeobject.ID;
_res.storeCode = _storeobject.storeCode;
_res.storeName = _storeobject.storeName;
_res.storeAddress = _storeobject.storeAddress;
_res.PriceGroup = _storeobject.PriceGroup;
// A zero price group, whether missing or from a "PriceGroup" of 1, becomes 1, so group 0 can never
// be stored.
if (_res.PriceGroup==0) { 
_res.PriceGroup = (int) (1);};
return _res;
}
public String  _initialize(anywheresoftware.b4a.BA ba,String _xmlstring) throws Exception{
innerInitialize(ba);
_parsexml(_xmlstring);
return "";
}
public String  _parsexml(String _xmls) throws Exception{
byte[] _xmlbytes = null;
// An empty string is not parsed at all and adds no stores.
if (_xmls.equals("")) { 
return "";};
_xmlparser.Initialize(ba);
// The text is encoded as UTF-8 bytes to feed the SAX parser through an in-memory stream. Parsing
// runs synchronously and raises the xml_ events on this class.
_xmlbytes = _xmls.getBytes("UTF-8");
_xmlinputstream.InitializeFromBytesArray(_xmlbytes,(int) (0),_xmlbytes.length);
_xmlparser.Parse((java.io.InputStream)(_xmlinputstream.getObject()),"xml");
return "";
}
public String  _xml_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
valnovio.AxisCloud.datatypes._storeobject _newstore = null;
// Field tags seen before the first "Object" opens are ignored, because _storeobject only becomes
// initialized in _xml_startelement.
if (_storeobject.IsInitialized) { 
if (_name.equalsIgnoreCase("CompanyId")) { 
_storeobject.CompanyID = (int) (BA.ObjectToNumber(_text));};
if (_name.equalsIgnoreCase("ID")) { 
_storeobject.ID = (int) (BA.ObjectToNumber(_text));};
if (_name.equalsIgnoreCase("Code")) { 
_storeobject.storeCode = BA.ObjectToString(_text);};
if (_name.equalsIgnoreCase("Name")) { 
_storeobject.storeName = BA.ObjectToString(_text);};
if (_name.equalsIgnoreCase("Address")) { 
_storeobject.storeAddress = BA.ObjectToString(_text);};
// the XML price group is one-based
if (_name.equalsIgnoreCase("PriceGroup")) { 
// A "PriceGroup" of 3 is stored as 2.
_storeobject.PriceGroup = (int) ((BA.ObjectToNumber(_text)-1));};
// _deleted is reset when a new "Object" starts, so an object without its own "Deleted" is kept.
if (_name.equalsIgnoreCase("Deleted")) { 
_deleted = (int) (BA.ObjectToNumber(_text));};
 };
// Each closing "Object" tag commits the fields gathered since its opening tag. Deleted objects are
// skipped, and a later store with the same ID goes to _putstore again.
if (_name.equalsIgnoreCase("Object")) { 
if (_deleted==0) { 
_newstore = new valnovio.AxisCloud.datatypes._storeobject();
_newstore.Initialize();
// _createstoreobject copies the fields into a new instance, so the stored entry is not changed
// when _storeobject is reused for the next element.
_newstore = _createstoreobject();
programdata._stores._putstore(_newstore.ID,_newstore);
 };
 };
return "";
}
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attrs) throws Exception{
if (_name.equalsIgnoreCase("Object")) { 
// Re-initializing the shared _storeobject clears the fields of the previous object, so one left
// unset falls back to its default rather than to the earlier value.
_storeobject.Initialize();
_deleted = 0;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
