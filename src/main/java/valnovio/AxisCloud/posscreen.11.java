package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printer = null;
    public int _unpcounter = 0;
    public PanelWrapper _popuppanel = null;
    public restaurantcart _restaurantcart = null;
    public shoppingcart _shoppingcart = null;
    public Timer _logouttimer = null;

    // Builds a new UNP: "<serial>-<4-digit user code>-<7-digit counter>".
    public String _generateunp(String serial) throws Exception {
        // Serials shorter than 8 characters give "0" and leave the counter and current UNP
        // unchanged.
        if (serial.length() < 8) {
            return "0";
        }
        // Without a stored counter for this serial, the value left by the previous call is reused
        // and incremented.
        if (programdata._unpcounters._haskey(serial)) {
            _unpcounter = (int) BA.ObjectToNumber(programdata._unpcounters._getvalue(serial));
        }
        // The counter is incremented before formatting, so the first UNP for a serial with no
        // stored counter ends in 0000001 (counter 0 becomes 1).
        String counterText = Common.NumberFormat2(++_unpcounter, 7, 0, 0, false);
        // The user code is parsed as a double and truncated, so "12" and "12.0" both become 0012;
        // a non-numeric code throws NumberFormatException.
        String unp = serial + "-" + Common.NumberFormat2((int) Double.parseDouble(programdata._currentuser.Code), 4,
                0, 0, false) + "-" + counterText;
        // The new UNP is made current before being stored, so _storeunp sees this value.
        programdata._currentunp = unp;
        Common.LogImpl("56815760", "New UNP: " + unp, 0);
        _storeunp();
        Common.LogImpl("56815762", "New SN: " + serial, 0);
        return unp;
    }

    // Maps a list of ids to the matching catalog entries.
    public List _idstoitems(List ids) throws Exception {
        List result = new List();
        result.Initialize();
        int size = ids.getSize();
        for (int i = 0; i < size; i++) {
            int id = (int) BA.ObjectToNumber(ids.Get(i));
            result.Add(programdata._catalog._getitem(id));
        }
        return result;
    }

    public datatypes._operation _getnewoperation() throws Exception {
        // These checks only show a message; the operation is still built with the invalid id.
        if (programdata._partnerid <= 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Partner ID error "
                    + BA.NumberToString(programdata._partnerid)), BA.ObjectToCharSequence("Error"), ba);
        }
        if (programdata._objectid <= 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Object ID error "
                    + BA.NumberToString(programdata._objectid)), BA.ObjectToCharSequence("Error"), ba);
        }
        datatypes._operation operation = new datatypes._operation();
        datatypes._ecrreceipt receipt = new datatypes._ecrreceipt();
        operation.Initialize();
        operation.Payments._initialize(ba);
        operation.Items.Initialize();
        receipt.Initialize();
        receipt.Total = helpers._formatnumber(ba, BA.NumberToString(programdata._amountwithvat),
                2, true);
        String serialNumber;
        String fiscalMemorySN;
        // With no active printer the serial stays empty and ECRID keeps the value Initialize gave
        // it, so the receipt-number test below still compares against that value.
        if (_printer._activeprinters.getSize()
                > 0) {
            printermain._tactiveprinter activePrinter = (printermain._tactiveprinter) _printer._activeprinters.Get(0);
            serialNumber = activePrinter.SerialNumber;
            fiscalMemorySN = activePrinter.FiscalMemorySN;
            receipt.ECRID = activePrinter.SerialNumber;
        } else {
            serialNumber = "";
            fiscalMemorySN = "00000000";
        }
        // The order counter is advanced before it feeds ReceiptID and OperationNumber, so both see
        // the new value unless the current order number is to be kept.
        if (Common.Not(programdata._keepordernumber)) {
            programdata._settings.LastFinishedOrder = programdata._settings.LastFinishedOrder
                    + 1;
        }
        // The stored per-printer UNP counter becomes the receipt number unless the printer is the
        // reference one or has no stored counter; then the order counter is used.
        if (!receipt.ECRID.equals(_printer._referenceserial)
                && programdata._unpcounters._haskey(receipt.ECRID)) {
            receipt.ReceiptID = (int) BA.ObjectToNumber(programdata._unpcounters._getvalue(receipt.ECRID));
        } else {
            receipt.ReceiptID = programdata._settings.LastFinishedOrder;
        }
        operation.FiscalDeviceSN = serialNumber;
        operation.FiscalMemorySN = fiscalMemorySN;
        operation.UNP = programdata._currentunp;
        operation.Amount = programdata._amount;
        operation.AmountVat = programdata._amountvat;
        operation.AmountWithVat = programdata._amountwithvat;
        operation.CompanyID = programdata._company.ID;
        operation.DateOpened = programdata._op_currentstartdate;
        operation.DateIssued = operationfunctions._getcurrentdate(ba);
        operation.ECReceipt = receipt;
        operation.IsVat = programdata._company.IsVatRegistred;
        operation.ObjectID = programdata._objectid;
        operation.NullVat = 0;
        operation.OperType = programdata._opertype;
        operation.PartnerID = programdata._partnerid;
        operation.PaymentID = programdata._paymentid;
        operation.preferedPaymentID = programdata._preferedpaymentid;
        operation.OperationNumber = programdata._settings.LastFinishedOrder;
        operation.PaidAmmount = programdata._keyboard_payment_amount;
        Common.LogImpl("56750261", "Operation Number: " + BA.NumberToString(operation.OperationNumber), 0);
        Common.LogImpl("56750262", "Operation ECR Receipt: " + BA.NumberToString(operation.ECReceipt.ReceiptID), 0);
        Common.LogImpl("56750263", "Paid Ammount: " + BA.NumberToString(operation.PaidAmmount), 0);
        operation.TableID = 0;
        int operTypeIndex = BA.switchObjectToInt(programdata._opertype,
                programdata._opertype_sale, programdata._opertype_refund);
        if (operTypeIndex != 0) {
            if (operTypeIndex == 1) {
                Common.LogImpl("56750274", "This is a refund", 0);
                double amount = programdata._amountwithvat;
                operation.Payments._addpayment(programdata._paymentid,
                        amount);
                receipt.ReceiptType = constants._receipt_refund;
            }
        } else {
            Common.LogImpl("56750268", "This is a sale", 0);
            double amount = programdata._amountwithvat;
            operation.Payments._addpayment(programdata._paymentid,
                    amount);
            receipt.ReceiptType = constants._receipt_sale;
            // Only a sale advances the document number; a refund reuses the current one, and any
            // other operation type adds no payment and sets no receipt type.
            programdata._docnumber++;
        }
        operation.DocNumber = programdata._docnumber;
        operation.PricesWithVat = 1;
        operation.UserID = programdata._currentuser.ID;
        // Every mode other than shop and fast food takes its items from the restaurant cart;
        // outside table mode that path stores no serialized operation.
        if (main._currentmode != main._intmode_shop
                && main._currentmode != main._intmode_ffood) {
            operation.Items.AddAll(_restaurantcart._getitems());
            if (programdata._tablemode) {
                // In table mode the table's own document number replaces the order counter set
                // above, and the operation is serialized only after that, so the stored copy
                // carries the table values.
                operation.OperationNumber = _restaurantcart._get_table().DocNum;
                operation.TableID = _restaurantcart._get_table().ID;
                _restaurantcart._get_table().Operation = helpers._serializeoperation(ba,
                        operation, operation.ECReceipt);
                programdata._currentoperation = helpers._serializeoperation(ba, operation,
                        operation.ECReceipt);
            }
        } else {
            operation.Items.AddAll(_shoppingcart._getitems());
            programdata._currentoperation = helpers._serializeoperation(ba, operation, operation.ECReceipt);
        }
        return operation;
    }

    public String _getfiscalmemorynumber() throws Exception {
        return _printer._firstprinterget_fiscalmemorynumber();
    }

    public String _getserialnumber() throws Exception {
        return _printer._firstprinterget_serialnumber();
    }

    public void _groupbutton_click() throws Exception {
        new ResumableSub_GroupButton_Click(this).resume(ba, null);
    }

    public String _logout() throws Exception {
        // The timer is stopped first so it cannot fire again during the delayed screen change.
        _logouttimer.setEnabled(false);
        // Restart is used only when restart on logout is set and the connection is the neo type;
        // otherwise the login screen is loaded.
        if (programdata._restartonlogout && programdata._connection_type == programdata._connection_neo) {
            Common.CallSubDelayed(ba, main.getObject(), "Restart_Activity");
        } else {
            Common.CallSubDelayed(ba, main.getObject(), "Load_LoginScreen");
        }
        return "";
    }

    public String _hidepopuppanel() throws Exception {
        // Guards against a panel that was never initialized.
        if (_popuppanel.IsInitialized()) {
            _popuppanel.setVisible(false);
        }
        return "";
    }
}
