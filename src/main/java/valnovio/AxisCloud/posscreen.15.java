package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printer = null;
    public PanelWrapper _basepanel = null;
    public restaurantcart _restaurantcart = null;
    public shoppingcart _shoppingcart = null;

    public String _pos_print(int _receipttype, datatypes._operation _operation) throws Exception {
        // The skip flag is consumed here, so only one print request is dropped and the next one
        // prints normally.
        if (programdata._skipnextprint) {
            programdata._skipnextprint = false;
            return "";
        }
        String _customerparam = programdata._customerinfo;
        printermain._tprnjobfiscalopen _openjob = new printermain._tprnjobfiscalopen();
        _openjob.Initialize();
        _openjob.ReceiptType = _receipttype;
        if (countries._currentcountry == countries._russia) {
            // Normalize the phone number to the +7 form
            if (Regex.IsMatch("((007)9([0-9]){9})", _customerparam)) {
                _customerparam = "+7" + _customerparam.substring(3);
                _openjob.ParamType = printerconstants._pt_phone;
            } else {
                // A leading 7 or 8 is replaced, so "89123456789" becomes "+79123456789".
                if (Regex.IsMatch("((7|8)9([0-9]){9})", _customerparam)) {
                    _customerparam = "+7" + _customerparam.substring(1);
                    _openjob.ParamType = printerconstants._pt_phone;
                } else {
                    // A bare ten-digit number starting with 9 just gets the +7 prefix, so
                    // "9123456789" becomes "+79123456789".
                    if (Regex.IsMatch("(9([0-9]){9})", _customerparam)) {
                        _customerparam = "+7" + _customerparam;
                        _openjob.ParamType = printerconstants._pt_phone;
                    } else if (_customerparam.contains("eMail:")) {
                        _openjob.ParamType = printerconstants._pt_email;
                    }
                }
            }
        } else if (countries._currentcountry == countries._bulgaria) {
            // Normalize the phone number to the +359 form
            if (Regex.IsMatch("((0)8[0-9]{8})", _customerparam)) {
                _customerparam = "+359" + _customerparam.substring(1);
            } else {
                if (Regex.IsMatch("((359)8[0-9]{8})", _customerparam)) {
                    _customerparam = "+" + _customerparam;
                }
            }
            // In Bulgaria the parameter is always sent as a phone, even when neither pattern
            // matched and the value was left unchanged.
            _openjob.ParamType = printerconstants._pt_phone;
        } else if (countries._currentcountry == countries._vatparamcountry && _customerparam.contains("VAT:")) {
            _openjob.ParamType = printerconstants._pt_vat;
        }
        String _unp;
        if (programdata._n18mode == programdata._n18_yes) {
            _unp = _operation.UNP;
            _operation.UNP = _unp;
        } else {
            _unp = "";
        }
        // A non-empty UNP overrides whatever parameter type the country rules chose above.
        if (!_unp.equals("")) {
            _openjob.ParamType = printerconstants._pt_unp;
        }
        // When this holds, the UNP replaces the customer phone, e-mail or VAT text as the printed
        // parameter.
        if (_openjob.ParamType == printerconstants._pt_unp && !_unp.equals("")) {
            Common.LogImpl("57143477", "Printer parameter UNP: " + _unp, 0);
            _customerparam = _unp;
        }
        _openjob.Param = _customerparam;
        if (BA.switchObjectToInt(Integer.valueOf(programdata._operationtype),
                Integer.valueOf(programdata._optype_refund)) != 0) {
            _openjob.ReceiptType = printerconstants._rt_sale;
        } else {
            _openjob.ReceiptType = printerconstants._rt_refund;
        }
        if (!programdata._nonfiscalmode) {
            // The open-receipt job has to be queued first, then the items, the payment and the
            // trailer, because the printer runs the jobs in queue order.
            _printer._addjob(_openjob);
            new List();
            BA.IterableList _items;
            if (main._currentmode != main._intmode_shop
                    && main._currentmode != main._intmode_ffood) {
                _items = _restaurantcart._getitems();
                _updaterestaurantorder(false);
            } else {
                _items = _shoppingcart._getitems();
            }
            new Regex.MatcherWrapper();
            // VAT totals are rebuilt for every receipt, so nothing from an earlier one carries
            // over.
            programdata._vatmap._clear();
            int _itemcount = _items.getSize();
            for (int _index = 0; _index < _itemcount; _index++) {
                datatypes._cartitem _cartitem = (datatypes._cartitem) _items.Get(_index);
                printermain._tprnjobfiscalsellitem _sellitem = new printermain._tprnjobfiscalsellitem();
                _sellitem.Initialize();
                String itemCode = _cartitem.itemCode;
                // The PLU is the last group of digits in the item code
                Regex.MatcherWrapper _matcher = Regex.Matcher("\\d+", itemCode);
                // Only the last group of digits is kept, so "A12-345" gives PLU 345. A code with
                // no digits leaves the PLU as Initialize set it.
                while (_matcher.Find()) {
                    _sellitem.PLU = (long) Double.parseDouble(_matcher.getMatch());
                }
                _sellitem.ItemName = _cartitem.itemName;
                _sellitem.Quantity = _cartitem.qtty;
                _sellitem.Price = pricemathfunctions._getunitprice(ba, _cartitem);
                _sellitem.ItemMeasure = _cartitem.measureName;
                _sellitem.VATPercent = _cartitem.vatPercent;
                _sellitem.VATIndex = _cartitem.vatIndex;
                _sellitem.GroupPath = _cartitem.GroupPath;
                _sellitem.Discount = _cartitem.itemDiscount;
                _printer._addjob(_sellitem);
                // Items with zero VAT, or any item in the no-VAT country, are printed but left out
                // of the VAT breakdown.
                if (_cartitem.vatPercent > 0.0 && countries._currentcountry != countries._novatcountry) {
                    // Items are grouped by VAT percent. The VAT is recomputed from the running
                    // totals and not summed per item, so rounding happens once per rate, for
                    // example Amount 12.00 and Net 10.00 give Vat 2.00.
                    if (programdata._vatmap._containskey(_cartitem.vatPercent)) {
                        new datatypes._vatinfo();
                        datatypes._vatinfo _vatinfo = (datatypes._vatinfo) programdata._vatmap._get(_cartitem.vatPercent);
                        _vatinfo.Amount += pricemathfunctions._getitemtotal(ba, _cartitem);
                        _vatinfo.Net += pricemathfunctions._getitemnet(ba, _cartitem);
                        _vatinfo.Vat = _vatinfo.Amount - _vatinfo.Net;
                        _vatinfo.Vat = Double.parseDouble(Common.NumberFormat2(_vatinfo.Vat, 1,
                                programdata._appsettings.PricePercision,
                                programdata._appsettings.PricePercision, false));
                        programdata._vatmap._put(_cartitem.vatPercent,
                                _vatinfo);
                    } else {
                        datatypes._vatinfo _vatinfo = new datatypes._vatinfo();
                        _vatinfo.Initialize();
                        _vatinfo.Amount = pricemathfunctions._getitemtotal(ba, _cartitem);
                        // The percent label is formatted with at least two integer digits and no
                        // decimals, so 9 becomes "09" and 20 stays "20".
                        _vatinfo.Percent = Common.NumberFormat2(Double.parseDouble(_cartitem.vatPercent < 10.0
                                ? "0" + BA.NumberToString(_cartitem.vatPercent)
                                : BA.NumberToString(_cartitem.vatPercent)), 2, 0, 0, false);
                        _vatinfo.Net = pricemathfunctions._getitemnet(ba, _cartitem);
                        _vatinfo.Vat = _vatinfo.Amount - _vatinfo.Net;
                        _vatinfo.Vat = Double.parseDouble(Common.NumberFormat2(_vatinfo.Vat, 1,
                                programdata._appsettings.PricePercision,
                                programdata._appsettings.PricePercision, false));
                        programdata._vatmap._put(_cartitem.vatPercent,
                                _vatinfo);
                    }
                }
            }
            int _lastvatindex = programdata._vatmap._getsize()
                    - 1;
            for (int _vatindex = 0; _vatindex <= _lastvatindex; _vatindex++) {
                Common.LogImpl("57143549",
                        "VAT MAP: "
                        + BA.ObjectToString(programdata._vatmap._getkeys()
                        .Get(_vatindex)) + " V: " + BA.ObjectToString(helpers._getvalueat(ba,
                        programdata._vatmap, _vatindex)), 0);
            }
            printermain._tprnjobfiscalpayment _payment = new printermain._tprnjobfiscalpayment();
            _payment.Initialize();
            _payment.PaySum = _operation.PaidAmmount;
            _payment.PayType = ((datatypes._paymentbutton) programdata._paymentbuttons._get(programdata._selectedpayment)).PaymentMethod;
            _printer._addjob(_payment);
            // The fiscal trailer is added only where VAT applies.
            if (countries._currentcountry != countries._novatcountry) {
                _addfiscaltrailer();
            }
            // Nothing is sent to the printer until this call runs the queued jobs.
            _printer._dojobs();
        } else {
            _printnonfiscal();
        }
        return "";
    }

    public String _pos_removeview() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "Remove_ViewKeyboard");
        // The child views are removed before the panel itself is detached.
        _basepanel.RemoveAllViews();
        _basepanel.RemoveView();
        return "";
    }
}
