package valnovio.AxisCloud;

import anywheresoftware.b4a.keywords.Common;

public class pricemathfunctions {
private static pricemathfunctions mostCurrent = new pricemathfunctions();
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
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
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputilsservice = null;


public static  double  _getlinevat(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
double _vat = 0;
_vat = _getlinegrosstotal(_ba,_item)-_getlinenettotal(_ba,_item);
// VAT is the difference of the two rounded line totals, so net plus VAT always equals gross at the
// shown precision. For example, with precision 2, a gross unit price of 10.00, 20% VAT and
// quantity 3: net unit 8.33, gross 30.00, net 24.99, VAT 5.01.
return Double.parseDouble(Common.NumberFormat2(_vat,(int) (1),_pricepercision,_pricepercision,Common.False));
}
public static double  _getlinenettotal(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
double _price = 0;
// The already rounded net unit price is multiplied by the quantity, so its rounding error grows
// with the quantity instead of being rounded once per line.
_price = _getnetunitprice(_ba,_item)*_item.qtty;
// Grouping is turned off in every NumberFormat2 call, so parseDouble can read the formatted text
// back.
return Double.parseDouble(Common.NumberFormat2(_price,(int) (1),_pricepercision,_pricepercision,Common.False));
}
public static double  _getlinegrosstotal(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
double _price = 0;
_price = _getgrossunitprice(_ba,_item)*_item.qtty;
return Double.parseDouble(Common.NumberFormat2(_price,(int) (1),_pricepercision,_pricepercision,Common.False));
}
public static double  _getunitpricediscounted(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
// unit price after the item discount (in percent), scaled by the item ratio
return Double.parseDouble(Common.NumberFormat2(_item.itemPrice*(1-_item.itemDiscount/(double)100)*_item.ratio,(int) (1),_pricepercision,_pricepercision,Common.False));
}
/**
 * With vatPercent 0 the net price equals the gross price.
 */
public static double  _getnetunitprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
// gross unit price with the VAT percentage taken out
return Double.parseDouble(Common.NumberFormat2(_getgrossunitprice(_ba,_item)/(double)(1+_item.vatPercent/(double)100),(int) (1),_pricepercision,_pricepercision,Common.False));
}
public static double  _getgrossunitprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
// Rounding again to the same precision leaves the discounted price unchanged. The gross price is
// the discounted price.
return Double.parseDouble(Common.NumberFormat2(_getunitpricediscounted(_ba,_item),(int) (1),_pricepercision,_pricepercision,Common.False));
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// default precision, then the one from the program settings
_pricepercision = (int) (2);
// The settings value replaces the default of 2 whenever initialize runs.
// The precision is the one the server sends with the company (companyparser ->
// programdata._company); before any company is loaded the default stays.
if (programdata._company!=null && programdata._company.PricePercision>0) { 
_pricepercision = programdata._company.PricePercision;
 };
return "";
}
/**
 * This sets the decimal places for every rounding step in this module. Changing it after
 * initialize affects all later results.
 */
public static int _pricepercision = 0;
public static String  _process_globals() throws Exception{
// This resets precision to 2 until initialize reads the settings.
_pricepercision = (int) (2);
return "";
}
/**
 * Unit price before the item discount, scaled by the item ratio, rounded to the precision. This is
 * the price that goes with a separate discount (operation XML &lt;Price&gt;).
 */
public static double  _getunitprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return Double.parseDouble(Common.NumberFormat2(_item.itemPrice*_item.ratio,(int) (1),_pricepercision,_pricepercision,Common.False));
}
public static double  _unitprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getunitprice(_ba,_item);
}
public static double  _getitemprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getunitprice(_ba,_item);
}
/**
 * Line amount before the discount: undiscounted unit price times the quantity.
 */
public static double  _linesubtotal(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return Double.parseDouble(Common.NumberFormat2(_getunitprice(_ba,_item)*_item.qtty,(int) (1),_pricepercision,_pricepercision,Common.False));
}
/**
 * Line total with the discount and VAT (what the customer pays for the line).
 */
public static double  _linetotal(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getlinegrosstotal(_ba,_item);
}
public static double  _getitemtotal(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getlinegrosstotal(_ba,_item);
}
public static double  _getrowsum(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getlinegrosstotal(_ba,_item);
}
/**
 * Line total without VAT (VAT breakdown of the receipt).
 */
public static double  _getitemnet(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getlinenettotal(_ba,_item);
}
/**
 * Discount of the line as an amount: subtotal minus total, so subtotal - discount = total.
 */
public static double  _linediscount(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return Double.parseDouble(Common.NumberFormat2(_linesubtotal(_ba,_item)-_linetotal(_ba,_item),(int) (1),_pricepercision,_pricepercision,Common.False));
}
/**
 * Net and gross unit price of a cart line (shopping cart table columns).
 */
public static double  _calculatenetprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getnetunitprice(_ba,_item);
}
public static double  _calculategrossprice(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._cartitem _item) throws Exception{
return _getgrossunitprice(_ba,_item);
}
}
