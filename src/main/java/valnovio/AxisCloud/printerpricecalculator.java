/*
 * Keeps the running total and the payments of one receipt and works out the change owed from a
 * cash payment. Each sell item adds its line total to _totalsum, and each payment is stored in
 * _payments under its pay type. _getchange and calculate then read both to set _changeamount.
 * _initialize must run first, because it builds the BA context and the payments map. _resettotals
 * clears the totals between receipts. The many one-line methods near the end all forward to these
 * same subs.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerpricecalculator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of sub methods is loaded by the first instance and reused by every
     * later one.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so calling this again just re-runs the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerpricecalculator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which replaces _payments with a new map that is not
        // yet initialized.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerpricecalculator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public double  _totalsum = 0;
public double  _changeamount = 0;
public b4xorderedmap _payments = null;
public int  _pricepercision = 0;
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

public String  _addselltotalsumitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{
// For example, price 0.333 times quantity 3 is 0.999, which is formatted as "1.00" at precision 2,
// so 1.0 is added. Grouping is off so that Double.parseDouble can read the formatted text.
double _linetotal = _item.Price*_item.Quantity;
// rounded to the price precision before being added to the total
_totalsum = _totalsum+Double.parseDouble(Common.NumberFormat2(_linetotal,(int) (1),_pricepercision,_pricepercision,Common.False));
return "";
}
public String  _addpayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _payment) throws Exception{
// one payment per pay type
_payments._put((Object)(_payment.PayType),(Object)(_payment));
return "";
}
public String  _class_globals() throws Exception{
_totalsum = 0;
_changeamount = 0;
_payments = new b4xorderedmap();
_pricepercision = 0;
return "";
}
public String  _getchange() throws Exception{
String _result = "";
Map _cashpayment = null;
int _n = 0;
// Copies the payments into a plain Map keyed by pay type, so the cash entry can be looked up and
// removed without changing _payments.
_cashpayment = new Map();
_cashpayment.Initialize();
{
final int limit3 = (int) (_payments._getsize()-1);
for (_n = 0; _n <= limit3; _n++) {
_cashpayment.Put(_payments._getkeys().Get(_n),helpers._getpaymentat(getActivityBA(),_payments,_n));
 }
};
// With no cash payment there is no change to give.
if (Common.Not(_cashpayment.ContainsKey(programdata._payment_cash))) { 
_changeamount = 0;
 }else {
double _totalpaidbycash = ((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_cashpayment.Get(programdata._payment_cash))).PaySum;
_cashpayment.Remove(programdata._payment_cash);
BA.IterableList _otherpayments = _cashpayment.Values();
final int size9 = _otherpayments.getSize();
double _sumofothersamount = 0.0;
for (_n = 0; _n < size9; _n++) {
_sumofothersamount = _sumofothersamount+((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_otherpayments.Get(_n))).PaySum;
 }
// other payments already cover the total, so there is no change
if (_sumofothersamount>=_totalsum) { 
_changeamount = 0;
 }else {
// Change is the cash paid minus the part of the total that other payments leave open, rounded to 2
// places. For example, total 25.00, card 10.00 and cash 20.00 give 20.00 − 15.00 = 5.00.
_changeamount = Common.Round2(Double.parseDouble(helpers._formatnumber(getActivityBA(),BA.NumberToString(_totalpaidbycash),(int) (2),Common.True))-(_totalsum-_sumofothersamount),(int) (2));
 };
 };
// _changeamount keeps its unclamped value, which can be negative when the cash falls short. Only
// the returned text is floored to "0.00".
_result = BA.NumberToString(Common.Round2(_changeamount,_pricepercision));
if (Double.parseDouble(_result)<=0) { 
_result = "0.00";};
Common.LogImpl("5136904738","Change: "+_result,0);
if (true) return _result;
return "";
}
public double  _gettotalsum() throws Exception{
// Returns the total passed through helpers formatnumber at the price precision and parsed back
// into a double.
if (true) return Double.parseDouble(helpers._formatnumber(getActivityBA(),BA.NumberToString(_totalsum),_pricepercision,Common.True));
return 0;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Must come before _payments._initialize, because innerInitialize runs _class_globals, which
// creates the map.
innerInitialize(_ba);
_payments._initialize(ba);
_pricepercision = (int) (2);
// The value 2 above is overwritten here: the app's price precision (the loaded company's, else 2), also for a
// printer set up before the company is loaded.
_pricepercision = settings.PricePercision;
return "";
}
/**
 * Only the totals and payments are cleared; the price precision stays as _initialize set it.
 */
public String  _resettotals() throws Exception{
_totalsum = 0;
_changeamount = 0;
_payments._clear();
return "";
}
/** Factor that turns a sum into minor units (100 for a price precision of 2); set by calculate. */
public double sumMultiplier = 100;
// The drivers' spellings of the calculator subs.
public String AddItem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{ return _addselltotalsumitem(_item); }
public String AddSellItem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{ return _addselltotalsumitem(_item); }
public String _additem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{ return _addselltotalsumitem(_item); }
public String _addsellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{ return _addselltotalsumitem(_item); }
public String _applysellitem(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{ return _addselltotalsumitem(_item); }
public String applyItemPrice(valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _item) throws Exception{ return _addselltotalsumitem(_item); }
public String AddPayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _payment) throws Exception{ return _addpayment(_payment); }
public String _applypayment(valnovio.AxisCloud.printermain._tprnjobfiscalpayment _payment) throws Exception{ return _addpayment(_payment); }
public String Clear() throws Exception{ return _resettotals(); }
public String ResetTotals() throws Exception{ return _resettotals(); }
public String _reset() throws Exception{ return _resettotals(); }
public String resetPrices() throws Exception{ return _resettotals(); }
/** A new receipt starts with empty totals. */
public String _beginreceipt() throws Exception{ return _resettotals(); }
/** The receipt is done: its totals are dropped so the next one starts empty. */
public String _endreceipt() throws Exception{ return _resettotals(); }
/** Works out the change of the current receipt and the factor to minor units. */
public String calculate() throws Exception{
// For example, precision 2 gives 100, precision 3 gives 1000, and precision 0 gives 1.
sumMultiplier = Common.Power(10,_pricepercision);
// The returned text is dropped; the call is made for the _changeamount it sets.
_getchange();
return "";
}
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every sub name is then reported as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
