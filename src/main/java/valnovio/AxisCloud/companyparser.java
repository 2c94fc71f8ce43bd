/*
 * Reads a company description from an XML string with an event-driven SAX parser and publishes it
 * into the shared programdata module. The calls must come in order: _initialize first runs
 * innerInitialize, which builds the BA runtime and runs _class_globals to create the parser, the
 * record and the stream, and only then calls _parsexml. The parser reports elements back through
 * xml_startelement and xml_endelement. A Company start resets the record, each closing tag fills
 * one field, and the Company end copies the record through _getcompany into programdata.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class companyparser extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Static, so it is shared by every instance: the first instance fills it through loadHtSubs,
	 * and later instances pass it to their BA instead of reflecting again.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;

	//class variables
	public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
	public valnovio.AxisCloud.datatypes._company _company = null;
	public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _stm = null;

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
          * Everything else depends on this running first, because _xmlparser, _company and _stm
          * stay null until _class_globals has run. The BA is created only once per instance, since
          * it is built only while ba is null.
          */
         private void innerInitialize(BA _ba)  throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.companyparser");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
    if (BA.isShellModeRuntimeCheck(ba))
        this.getClass().getMethod("_class_globals", valnovio.AxisCloud.companyparser.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
        }

		/**
		 * Replaces the parser, the record and the stream with fresh objects, so a run starts with
		 * no state left from an earlier one.
		 */
		public String  _class_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_company = new valnovio.AxisCloud.datatypes._company();
_stm = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
return "";
}
/**
 * Returns a new record filled by assigning each field in turn. Later changes to _company, such as
 * the reset at the next Company start, therefore do not reach the returned object. It also has two
 * side effects on programdata: it copies N18 to _companyn18 and sets _printsendflag to
 * _op_print_send on every call.
 */
public valnovio.AxisCloud.datatypes._company  _getcompany() throws Exception{
valnovio.AxisCloud.datatypes._company _result = null;
_result = new valnovio.AxisCloud.datatypes._company();
_result.ID = _company.ID;
_result.CompanyName = _company.CompanyName;
_result.ContactPerson = _company.ContactPerson;
_result.Inn = _company.Inn;
_result.TaxNo = _company.TaxNo;
_result.ValidUsers = _company.ValidUsers;
_result.CurrentUsers = _company.CurrentUsers;
_result.City = _company.City;
_result.CountryId = _company.CountryId;
_result.CountryCode = _company.CountryCode;
_result.Address = _company.Address;
_result.eMail = _company.eMail;
_result.phone = _company.phone;
_result.PaymentToDate = _company.PaymentToDate;
_result.Expired = _company.Expired;
_result.IsVatRegistred = _company.IsVatRegistred;
_result.PricePercision = _company.PricePercision;
_result.QntPercision = _company.QntPercision;
_result.PricesWithVat = _company.PricesWithVat;
_result.AutoProduction = _company.AutoProduction;
_result.AllowNegativeQnt = _company.AllowNegativeQnt;
_result.CurrencyCode = _company.CurrencyCode;
_result.N18 = _company.N18;
_programdata._companyn18 = _company.N18;
_programdata._printsendflag = _programdata._op_print_send;
return _result;
}
/**
 * Parsing is started from here, so any Company element in _xmlstr is stored in programdata as part
 * of this call.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _xmlstr) throws Exception{
innerInitialize(_ba);
_parsexml(_xmlstr);
return "";
}
public String  _parsexml(String _data) throws Exception{
byte[] _b_array = null;
// With empty input the method returns before the parser is initialized, and programdata is left
// unchanged.
if ((_data).equals("")) { 
return "";};
_xmlparser.Initialize(ba);
// The parser reads bytes, so the string is encoded as UTF-8 and wrapped in a stream covering the
// whole array, from offset 0 to its full length.
_b_array = _data.getBytes("UTF-8");
_stm.InitializeFromBytesArray(_b_array,(int) (0),_b_array.length);
_xmlparser.Parse((java.io.InputStream)(_stm.getObject()),"xml");
return "";
}
public String  _xml_endelement(String _uri,String _localname,anywheresoftware.b4a.keywords.StringBuilderWrapper _content) throws Exception{
// Tags are matched by local name only and without regard to case. Each test is independent, so a
// tag that matches none is ignored. Numeric fields are converted to a number and then cast to int.
// For example, <ValidUsers>5</ValidUsers> sets ValidUsers to 5, and content of 3.7 would be
// truncated to 3.
if (_localname.equalsIgnoreCase("id")) { 
_company.ID = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("CompanyName")) { 
_company.CompanyName = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("ContactPerson")) { 
_company.ContactPerson = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("Inn")) { 
_company.Inn = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("TaxNo")) { 
_company.TaxNo = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("ValidUsers")) { 
_company.ValidUsers = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("CurrentUsers")) { 
_company.CurrentUsers = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("City")) { 
_company.City = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("CountryId")) { 
_company.CountryId = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("CountryCode")) { 
_company.CountryCode = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("Address")) { 
_company.Address = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("eMail")) { 
_company.eMail = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("Phone")) { 
_company.phone = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("PaymentToDate")) { 
_company.PaymentToDate = BA.ObjectToString(_content);};
if (_localname.equalsIgnoreCase("Expired")) { 
_company.Expired = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("IsVatRegistred")) { 
_company.IsVatRegistred = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("PricePercision")) { 
_company.PricePercision = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("QntPercision")) { 
_company.QntPercision = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("PricesWithVat")) { 
_company.PricesWithVat = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("AutoProduction")) { 
_company.AutoProduction = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("AllowNegativeQnt")) { 
_company.AllowNegativeQnt = (int) (BA.ObjectToNumber(_content));};
if (_localname.equalsIgnoreCase("CurrencyCode")) { 
_company.CurrencyCode = BA.ObjectToString(_content);};
// The element is named H18 but it fills the field N18.
if (_localname.equalsIgnoreCase("H18")) { 
_company.N18 = (int) (BA.ObjectToNumber(_content));};
// The record is published only when Company closes, so fields whose tags close after it are left
// out of the copy. If there are two Company elements, each one publishes, and the last one is what
// remains. This step also sets _companyflag and copies the currency code into
// _str_final_price_currency.
if (_localname.equalsIgnoreCase("Company")) { 
_programdata._company = _getcompany();
// the licence record and the company views get the server's data
programdata._setcompany(ba, _programdata._company);
_programdata._companyflag = anywheresoftware.b4a.keywords.Common.True;
_programdata._str_final_price_currency = _programdata._company.CurrencyCode;
};
return "";
}
public String  _xml_startelement(String _uri,String _localname,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
// Reinitializes the record at each Company start, so values from an earlier Company element do not
// carry into the next one.
if (_localname.equalsIgnoreCase("Company")) { 
_company.Initialize();
};
return "";
}
/**
 * Never handles a sub itself. It stores the sender and then returns SubNotFound for every name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
