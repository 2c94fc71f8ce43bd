/*
 * Turns an XML string of payment types into payment button records held in the program data.
 * Initialize must be called first: it sets up the runtime link and creates the parser, the stream
 * and the shared working button, then parses the XML at once. The SAX callbacks share that single
 * working button. A start tag resets it, end tags fill its fields, and each closing PaymentType
 * stores a copy keyed by ID. When the enclosing PaymentTypes element closes, a flag is raised in
 * the program data.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class paymentbuttonsparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is loaded from this class's methods only by the
     * first instance to initialize.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ref) throws Exception {
      // The BA link is created once per instance, so a repeated initialize only reruns the class
      // globals.
      if (ba == null) {
		  ba = new BA(_ref, this, htSubs, "valnovio.AxisCloud.paymentbuttonsparser");
          if (htSubs == null) {
			  ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
      }
	  // Class globals run either by reflection in shell mode or as a raised event; both end up in
	  // _class_globals.
	  if (BA.isShellModeRuntimeCheck(ba)) 	   this.getClass().getMethod("_class_globals", paymentbuttonsparser.class).invoke(this, new Object[] {null});
      else
		  ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public valnovio.AxisCloud.datatypes._paymentbutton _paymentbutton = null;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is = null;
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
/**
 * Runs during every initialize, so each parse begins with a new parser, stream and working button.
 */
public String  _class_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_paymentbutton = new valnovio.AxisCloud.datatypes._paymentbutton();
_is = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
return "";
}
/**
 * A copy is needed because the working button is reinitialized for every record; storing it
 * directly would put the same object under every ID.
 */
public valnovio.AxisCloud.datatypes._paymentbutton  _copypaymentbutton() throws Exception{
datatypes._paymentbutton _dt = null;
_dt = new datatypes._paymentbutton();
_dt.Initialize();
_dt.ID = _paymentbutton.ID;
_dt.CompanyID = _paymentbutton.CompanyID;
_dt.Name = _paymentbutton.Name;
_dt.FiscalMode = _paymentbutton.FiscalMode;
_dt.PaymentMethod = _paymentbutton.PaymentMethod;
anywheresoftware.b4a.keywords.Common.LogImpl("566256906","Payment: ["+BA.NumberToString(_dt.ID)+"] "+_dt.Name,0);
return _dt;
}
/**
 * Parsing runs inside initialize, so the results are already in the program data when this
 * returns.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _xml) throws Exception{
innerInitialize(_ba);
_parsexml(_xml);
return "";
}
public String  _parsexml(String _xml) throws Exception{
byte[] _buff = null;
// An empty string returns before the parser is touched, leaving the buttons and the upload flag
// unchanged.
if ((_xml).equals("")) { 
return "";
 };
_xmlparser.Initialize(ba);
_buff = _xml.getBytes("UTF-8");
// The whole UTF-8 byte array becomes the stream, from offset 0 to its full length.
_is.InitializeFromBytesArray(_buff,(int) (0),_buff.length);
// The "xml" prefix matches the xml_startelement and xml_endelement handlers below.
_xmlparser.Parse((java.io.InputStream)(_is.getObject()),"xml");
return "";
}
// Fills the current button from its child elements and stores a copy when a PaymentType element closes.
public String  _xml_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
valnovio.AxisCloud.datatypes._paymentbutton _new = null;
// Tag names match case-insensitively and each check is independent, so <ID>7</ID> sets ID to 7.
if (_name.equalsIgnoreCase("id")) { 
_paymentbutton.ID = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("CompanyId")) { 
_paymentbutton.CompanyID = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("Name")) { 
_paymentbutton.Name = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("PaymentMethod")) { 
_paymentbutton.PaymentMethod = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("FiscalMode")) { 
_paymentbutton.FiscalMode = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("PaymentType")) { 
_new = _copypaymentbutton();
// The map key is the copied ID, so an ID tag must close before its PaymentType does, or the
// previous value is used.
_programdata._paymentbuttons._put((Object)(_new.ID),(Object)(_new));
 };
if (_name.equalsIgnoreCase("PaymentTypes")) { 
// Set only when the list element closes, after all records have been stored.
_programdata._uploadpaymenttypes = __c.True;
 };
return "";
}
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
if (_name.equalsIgnoreCase("PaymentType")) { 
// Resetting at the start of each record keeps fields from the previous record from leaking into a
// record that lacks them.
_paymentbutton.Initialize();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but resolves no sub by name and always returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
