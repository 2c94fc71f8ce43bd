/*
 * Parses an XML string of partner records with a SAX parser and registers each record in the
 * shared program data. Calling `_initialize` sets up the runtime and parses at once. The event
 * prefix "xml" passed to `Parse` matches the names of the two element handlers. A `Partner` start
 * element resets the working `_partner` and `_deleted`. Each end element fills one field. The
 * `Partner` end element copies the record into a new object and adds it to the partner list and
 * its bulstat, card number and phone lookups.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class partnerparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one table of subs, loaded from the class only on the first
     * initialization.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // A second call on the same instance keeps its existing `ba`.
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.partnerparser");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
        }
        // The globals run on every initialization, so the parser, stream, working partner and
        // deleted flag start fresh each time.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.partnerparser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream = null;
public valnovio.AxisCloud.datatypes._partner _partner = null;
public int _deleted = 0;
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
 * `_partner` is created but not initialized here, so its `IsInitialized` is false until a
 * `Partner` start element arrives.
 */
public String  _class_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_inputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_partner = new valnovio.AxisCloud.datatypes._partner();
_deleted = 0;
return "";
}
/**
 * Builds a new object so the stored record is a different object from `_partner`, which the next
 * `Partner` element reuses. Only the fields listed below are carried over.
 */
public valnovio.AxisCloud.datatypes._partner  _copy_workingtolocalobject() throws Exception{
valnovio.AxisCloud.datatypes._partner _result = null;
_result = new valnovio.AxisCloud.datatypes._partner();
_result.Initialize();
_result.CompanyID = _partner.CompanyID;
// Partners without a company belong to the current user's company
if (_result.CompanyID==0) { 
_result.CompanyID = programdata._currentcompany.ID;
 };
_result.ID = _partner.ID;
_result.partnerCode = _partner.partnerCode;
_result.companyName = _partner.companyName;
_result.Address = _partner.Address;
_result.PriceGroup = _partner.PriceGroup;
_result.Bulstat = _partner.Bulstat;
_result.CardNumber = _partner.CardNumber;
_result.preferedPaymentID = _partner.preferedPaymentID;
_result.City = _partner.City;
_result.discount = _partner.discount;
_result.email = _partner.email;
_result.mol = _partner.mol;
_result.PartnerType = _partner.PartnerType;
_result.phone = _partner.phone;
_result.taxNo = _partner.taxNo;
return _result;
}
public String  _parsexml(String _xml) throws Exception{
byte[] _b = null;
// Empty input returns before the parser is initialized, so no partners are added.
if ((_xml).equals("")) { 
return "";
 };
_xmlparser.Initialize(ba);
// The stream length is the UTF-8 byte count, not the character count; for example, "ä" takes two
// bytes.
_b = _xml.getBytes("UTF-8");
_inputstream.InitializeFromBytesArray(_b,(int) (0),_b.length);
_xmlparser.Parse((java.io.InputStream)(_inputstream.getObject()),"xml");
return "";
}
/**
 * Initialization and parsing happen in one call, so creating a parser fills the program data as a
 * side effect.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _partnerxml) throws Exception{
innerInitialize(_ba);
_parsexml(_partnerxml);
return "";
}
public String  _xml_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
valnovio.AxisCloud.datatypes._partner _local = null;
// Each closing element fills the matching field of the partner being read
if ((_partner.IsInitialized)) { 
if (_name.equalsIgnoreCase("CompanyId")) { 
_partner.CompanyID = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("id")) { 
_partner.ID = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("Code")) { 
_partner.partnerCode = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("Company")) { 
_partner.companyName = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("Address")) { 
_partner.Address = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("PriceGroup")) { 
// The stored price group is one less than the XML value; for example, text "3" is stored as 2.
_partner.PriceGroup = (int) (BA.ObjectToNumber(_text)-1);
 };
if (_name.equalsIgnoreCase("Bulstat")) { 
_partner.Bulstat = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("City")) { 
_partner.City = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("Discount")) { 
_partner.discount = BA.ObjectToNumber(_text);
 };
if (_name.equalsIgnoreCase("eMail")) { 
_partner.email = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("MOL")) { 
_partner.mol = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("Type")) { 
_partner.PartnerType = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("Phone")) { 
_partner.phone = BA.ObjectToString(_text);
 };
// Deleted is kept outside the partner record and is reset when a new Partner starts, so a
// partner without its own Deleted element is kept.
if (_name.equalsIgnoreCase("Deleted")) { 
_deleted = (int) (BA.ObjectToNumber(_text));
 };
if (_name.equalsIgnoreCase("CardNumber")) { 
_partner.CardNumber = BA.ObjectToString(_text);
 };
if (_name.equalsIgnoreCase("PrefferedPaymentMethodId")) { 
_partner.preferedPaymentID = (int) (BA.ObjectToNumber(_text));
 };
// This check runs on every end element, not just `PrefferedPaymentMethodId`. A missing value or an
// explicit 0 therefore becomes 1 at latest when the `Partner` element itself closes, before the
// copy is made.
if (_partner.preferedPaymentID==0) { 
_partner.preferedPaymentID = (int) (1);
 };
if (_name.equalsIgnoreCase("TaxNo")) { 
// An empty tax number is stored as "0"
if ((_text.ToString()).equals("")) { 
// Appending to the empty builder makes the string conversion below yield "0".
_text.Append("0");
 };
_partner.taxNo = BA.ObjectToString(_text);
 };
 };
// A finished, not deleted partner is added to the program data and its lookups
if (_name.equalsIgnoreCase("Partner")) { 
if (_deleted==0) { 
_local = new valnovio.AxisCloud.datatypes._partner();
_local.Initialize();
// The freshly initialized `_local` is replaced by the object returned from the copy.
_local = _copy_workingtolocalobject();
programdata._partners._addpartner(_local.ID,_local);
// Partners with an empty bulstat, card number or phone are left out of that lookup but still added
// to the partner list.
if ((_local.Bulstat).equals("") == false) { 
programdata._partnersbybulstat._add(_local.Bulstat,_local.ID);
 };
if ((_local.CardNumber).equals("") == false) { 
programdata._partnersbycardnumber._add(_local.CardNumber,_local.ID);
 };
if ((_local.phone).equals("") == false) { 
programdata._partnersbyphone._add(_local.phone,_local.ID);
 };
 };
 };
return "";
}
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attrs) throws Exception{
if (_name.equalsIgnoreCase("Partner")) { 
// Starting a new partner clears the deleted flag, so a `Deleted` value from the previous partner
// does not carry over.
_partner.Initialize();
_deleted = 0;};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
