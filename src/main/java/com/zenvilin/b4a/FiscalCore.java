/*
 * Wraps a fiscal-core service interface as a B4A library object, so B4A code can open, fill, pay
 * and close receipts, print text, barcodes and reports, register the device and read its state.
 * Initialize binds to the service asynchronously, and once connected it stores the service handle
 * as the wrapped object that every other method calls through. Nearly every call passes the one
 * shared _exceptionCallback into the service and then calls its Throw(). Any exception is recorded
 * in _lastError by CatchLastError, and the method returns false, 0, the default string or a zero
 * BigDecimalWrapper instead of throwing. Callers therefore check the return value and then read
 * getLastError for the cause. Amounts cross the B4A boundary as BigDecimalWrapper and are sent to
 * the service as decimal strings.
 */
package com.zenvilin.b4a;

import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper;

import com.zenvilin.drivers.fiscalcore.FiscalCoreServiceConnection;
import com.zenvilin.drivers.fiscalcore.IConnectionListener;
import com.zenvilin.drivers.fiscalcore.IFiscalCore;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@BA.ShortName("FiscalCore")
@BA.Version(2.0f)
public class FiscalCore extends AbsObjectWrapper<IFiscalCore> {
    private final String TAG = "FiscalCore";
    /**
     * Reported as-is through getBuild, getBuildDate and getCodeName; none of them is read from the
     * service.
     */
    private static String BUILD                  = "2.0.21";
    private static String BUILD_DATE             = "09.02.2018";
    private static String CODE_NAME              = "Macarena";
    /**
     * Fallback results returned by the int, String and BigDecimal getters when the service call
     * fails, so by value alone a failed getter reads like a genuine zero reply.
     */
    private static int INT_DEFAULT_RETURN        = 0;
    private static String STRING_DEFAULT_RETURN  = "";
    private static BigDecimal BIGDECIMAL_DEFAULT_RETURN = new BigDecimal("0");
    /**
     * Used only as the comparison base in SuperClose; compareTo ignores scale, so a total of 0.00
     * still compares equal to this 0.
     */
    private static BigDecimal BIGDECIMAL_ZERO    = new BigDecimal("0");
    /**
     * SuperClose pays any unpaid remainder under this name and index; index 0 is the same value as
     * PAY_TYPE_CASH.
     */
    private static String DEFAULT_PAY_NAME       = "НАЛИЧНЫМИ";
    private static int    DEFAULT_PAY_INDEX      = 0;
    /**
     * Counter selectors numbered 0 to 17, taken by the getDocTotalsCounter, getDayTotalsCounter
     * and getGrossTotalsCounter family.
     */
    public static int COUNTER_VOID         = 0;
    public static int COUNTER_SELL         = 1;
    public static int COUNTER_SELL_REFUND  = 2;
    public static int COUNTER_BUY          = 3;
    public static int COUNTER_BUY_REFUND   = 4;
    public static int COUNTER_CASH         = 5;
    public static int COUNTER_CARD         = 6;
    public static int COUNTER_BANK         = 7;
    public static int COUNTER_TARE         = 8;
    public static int COUNTER_VOUCHER      = 9;
    public static int COUNTER_PAID_IN      = 10;
    public static int COUNTER_PAID_OUT     = 11;
    public static int COUNTER_ADJ_MRK      = 12;
    public static int COUNTER_ADJ_DSC      = 13;
    public static int COUNTER_X_REPORT     = 14;
    public static int COUNTER_Z_REPORT     = 15;
    public static int COUNTER_CANCEL       = 16;
    public static int COUNTER_NUMBER       = 17;
    /**
     * getDocState reports one of these; SuperClose branches on OPENED and TOTAL, and a CLOSED
     * document matches none of its branches.
     */
    public static int DOC_STATE_OPENED     = 0;
    public static int DOC_STATE_TOTAL      = 1;
    public static int DOC_STATE_CLOSED     = 2;
    /**
     * Compared against GetDayState in CheckCanProcessReceipt.
     */
    public static int DAY_STATE_CLOSED     = 0;
    public static int DAY_STATE_OPEN       = 1;
    /**
     * Passed to OpenDoc and reported by getDocType; a DOC_TYPE_UNFISCAL document is closed by
     * SuperClose without totals or payment.
     */
    public static int DOC_TYPE_SELL        = 1;
    public static int DOC_TYPE_BUY         = 2;
    public static int DOC_TYPE_SELL_REFUND = 3;
    public static int DOC_TYPE_BUY_REFUND  = 4;
    public static int DOC_TYPE_PAID_IN     = 7;
    public static int DOC_TYPE_PAID_OUT    = 8;
    public static int DOC_TYPE_UNFISCAL    = 9;
    /**
     * Payment indexes for PrintRecItemPay and GetRecPayTotal; CARD is 1 and BANK is 2 even though
     * BANK is declared first, and SuperClose sums all five.
     */
    public static int PAY_TYPE_CASH        = 0;
    public static int PAY_TYPE_BANK        = 2;
    public static int PAY_TYPE_CARD        = 1;
    public static int PAY_TYPE_VOUCHER     = 3;
    public static int PAY_TYPE_TARE        = 4;
    /**
     * Alignment values for PrintLine; Print always uses LEFT and PrintLine2 uses LEFT then RIGHT.
     */
    public static int ALIGN_LEFT           = 0;
    public static int ALIGN_CENTER         = 1;
    public static int ALIGN_RIGHT          = 2;
    /**
     * Powers of two, so several can be OR-ed into one value, e.g. TAX_TYPE_COMMON |
     * TAX_TYPE_PATENT = 1 + 32 = 33.
     */
    public static int TAX_TYPE_COMMON                  = 1;
    public static int TAX_TYPE_SIMPLIFIED              = 2;
    public static int TAX_TYPE_SIMPLIFIED_WITH_EXPENSE = 4;
    public static int TAX_TYPE_ENVD                    = 8;
    public static int TAX_TYPE_COMMON_AGRICULTURAL     = 16;
    public static int TAX_TYPE_PATENT                  = 32;
    /**
     * Tax group indexes passed as TaxGroup to the PrintRecItem methods, which forward them to
     * SetItemTaxes.
     */
    public static int TAX_NUM_18                       = 0;
    public static int TAX_NUM_10                       = 1;
    public static int TAX_NUM_18_118                   = 2;
    public static int TAX_NUM_10_110                   = 3;
    public static int TAX_NUM_0                        = 4;
    public static int TAX_NUM_NO                       = 5;
    /**
     * Broad error categories; CheckCanProcessReceipt pairs ERR_CODE_WRONG_STATUS with
     * EXT_STATUS_ERR_DAY_OPENED_24H when it builds its own exception.
     */
    public static int ERR_CODE_GENERIC                 = 0;
    public static int ERR_CODE_WRONG_ARGUMENT          = 1;
    public static int ERR_CODE_OUT_OF_RANGE            = 2;
    public static int ERR_CODE_WRONG_STATUS            = 3;
    public static int ERR_CODE_HARDWARE                = 4;
    public static int ERR_CODE_PRINTER                 = 5;
    /**
     * Detail codes for status errors, numbered 0 to 11.
     */
    public static int EXT_STATUS_ERR_SERVICE_NOT_READY       = 0;
    public static int EXT_STATUS_ERR_DAY_OPENED              = 1;
    public static int EXT_STATUS_ERR_DAY_CLOSED              = 2;
    public static int EXT_STATUS_ERR_DAY_OPENED_24H          = 3;
    public static int EXT_STATUS_ERR_DAY_STATE_DIFFERS       = 4;
    public static int EXT_STATUS_ERR_WRONG_REC_STATE         = 5;
    public static int EXT_STATUS_ERR_NEED_REC_CLOSE          = 6;
    public static int EXT_STATUS_ERR_NOT_ENOUGH_CASH         = 7;
    public static int EXT_STATUS_ERR_MISSING_PROPS           = 8;
    public static int EXT_STATUS_ERR_WRONG_REC_TYPE          = 9;
    public static int EXT_STATUS_ERR_COMMON                  = 10;
    public static int EXT_STATUS_ERR_TOTAL_DIFFERS           = 11;
    /**
     * Each detail group below restarts at 0, so the same number recurs across groups and has to be
     * read together with the category it came with.
     */
    public static int EXT_HARDWARE_ERR_INITIALIZATION = 0;
    public static int EXT_HARDWARE_ERR_NULL           = 1;
    public static int EXT_HARDWARE_ERR_CONNECTION     = 2;
    public static int EXT_HARDWARE_ERR_TIMEOUT        = 3;
    public static int EXT_HARDWARE_ERR_NACK           = 4;
    public static int EXT_HARDWARE_ERR_FATAL          = 5;
    public static int EXT_PRINTER_ERR_PAPER_NEAR_END  = 0;
    public static int EXT_PRINTER_ERR_PAPER_END       = 1;
    public static int EXT_PRINTER_ERR_ERROR_PRINTING  = 2;
    public static int EXT_PRINTER_ERR_OFFLINE         = 3;
    /**
     * Values for the Reason argument of CorrectRegistration.
     */
    public static int CORRECTION_REASON_REGISTER            = 0;
    public static int CORRECTION_REASON_CHANGE_FN           = 1;
    public static int CORRECTION_REASON_CHANGE_OFD          = 2;
    public static int CORRECTION_REASON_CHANGE_USER_ATTR    = 3;
    public static int CORRECTION_REASON_CHANGE_KKT_SETTINGS = 4;
    /**
     * Bit flags for the ModeFlags argument of Register and CorrectRegistration; DEFAULT is no
     * flag, and e.g. ENCRYPTION | AUTONOMOUS gives 1 + 2 = 3.
     */
    public static int OPERATING_MODE_DEFAULT           = 0;
    public static int OPERATING_MODE_ENCRYPTION        = 1;    //Шифрование
    public static int OPERATING_MODE_AUTONOMOUS        = 2;    //Автономный режим
    public static int OPERATING_MODE_AUTOMATIC         = 4;    //Автоматический режим
    public static int OPERATING_MODE_SERVICE           = 8;    //Применяется в сфере услуг
    public static int OPERATING_MODE_BSO_MODE          = 16;   //Режим БСО
    public static int OPERATING_MODE_INTERNET_USING    = 32;   //Применяется в Интернет
    /**
     * Also powers of two, combinable by OR, e.g. AGENT_TAG_PAY_AGENT | AGENT_TAG_AGENT = 4 + 64 =
     * 68; NONE is 0.
     */
    public static int AGENT_TAG_NONE                   = 0;
    public static int AGENT_TAG_BANK_PAY_AGENT         = 1;    //БАНКОВСКИЙ ПЛАТЕЖНЫЙ АГЕНТ
    public static int AGENT_TAG_BANK_PAY_SUB_AGENT     = 2;    //БАНКОВСКИЙ ПЛАТЕЖНЫЙ СУБАГЕНТ
    public static int AGENT_TAG_PAY_AGENT              = 4;    //ПЛАТЕЖНЫЙ АГЕНТ
    public static int AGENT_TAG_PAY_SUB_AGENT          = 8;    //ПЛАТЕЖНЫЙ СУБАГЕНТ
    public static int AGENT_TAG_ATTORNEY               = 16;   //ПОВЕРЕННЫЙ
    public static int AGENT_TAG_COMMISSION_AGENT       = 32;   //КОМИССИОНЕР
    public static int AGENT_TAG_AGENT                  = 64;   //АГЕНТ
    /**
     * Values for the Type argument of PrintBarCode; the numbering jumps from 7 to 10.
     */
    public static int BAR_CODE_UPC_A   = 0;
    public static int BAR_CODE_UPC_E   = 1;
    public static int BAR_CODE_EAN13   = 2;
    public static int BAR_CODE_EAN8    = 3;
    public static int BAR_CODE_CODE39  = 4;
    public static int BAR_CODE_ITF     = 5;
    public static int BAR_CODE_CODABAR = 6;
    public static int BAR_CODE_CODE93  = 7;
    public static int BAR_CODE_CODE128 = 10;

    /**
     * Never null, since the constructor starts it with a plain Exception. Each failure overwrites
     * it and a success leaves it unchanged, so it describes the latest failure only when read
     * right after a call returned false.
     */
    Exception _lastError;
    /**
     * As a getX method it reaches B4A code as the read-only LastError property.
     */
    public Exception getLastError() {
        return _lastError;
    }

    /**
     * One instance is handed to every service call, with its Throw() invoked directly after,
     * before any other service call; keep that pairing when adding calls so an error is raised by
     * the call that reported it.
     */
    ExceptionCallback _exceptionCallback;
    /**
     * Leaves the wrapped object unset; it gets a value only when Initialize's listener reports
     * OnConnected.
     */
    public FiscalCore() {
        _lastError = new Exception();
        _exceptionCallback = new ExceptionCallback();
    }

    /**
     * Returns true as soon as binding is requested, without waiting for the connection. Until
     * OnConnected runs, getObject() fails inside each method's try, so calls return false or
     * defaults and set the last error.
     */
    public boolean Initialize(final BA ba, String PackageName, String ActivityName) {
        Log.d(TAG, "Initialize");

        final FiscalCoreServiceConnection connection = new FiscalCoreServiceConnection(ba.context);
        connection.Initialize(PackageName, ActivityName, new IConnectionListener() {
            @Override
            public void OnDisconnected() {
                // Clearing the wrapped object makes later calls fail into their catch blocks. The
                // event is raised only when the B4A app defines the sub; subExists lookups use
                // lower-case names.
                setObject(null);
                if (ba.subExists("fiscalcore_servicedisconnected")) {
                    ba.raiseEvent(this, "fiscalcore_servicedisconnected");
                }
            }

            @Override
            public void OnConnected() {
                // The handle is stored before the event is raised, so a serviceconnected handler
                // can call into this object at once.
                setObject(connection.GetCore());
                if (ba.subExists("fiscalcore_serviceconnected")) {
                    ba.raiseEvent(this, "fiscalcore_serviceconnected");
                }
            }
        });

        return true;
    }

    /**
     * IsReady takes no callback, so only a thrown exception counts as failure, giving false.
     */
    public boolean IsReady() {
        Log.d(TAG, "IsReady");

        try {
            return getObject().IsReady();
        }
        catch (Exception e){
            return CatchLastError(e);
        }
    }

    /**
     * On failure the default string is returned and the cause stays in getLastError.
     */
    public String getAidlVersion() {
        Log.d(TAG, "getAidlVersion");

        try {
            return getObject().GetAidlVersion();
        }
        catch (Exception e){
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }

    /**
     * The pattern used by most methods: call with the shared callback, call Throw(), return true;
     * any exception reaches a catch and becomes false.
     */
    public boolean SelfTest() {
        try {
            Log.d(TAG, "SelfTest");
            getObject().SelfTest(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e){
            return CatchLastError(e);
        }
    }

    public boolean SetUserName(String UserName) {
        try {
            Log.d(TAG, "SetUserName");
            getObject().SetUserName(UserName, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e){
            return CatchLastError(e);
        }
    }

    public boolean SendClientAddress(String address) {
        try {
            Log.d(TAG, "SendClientAddress");
            getObject().SendClientAddress(address, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e){
            return CatchLastError(e);
        }
        catch (Exception e){
            return CatchLastError(e);
        }
	}

    public boolean FiscalMemoryFormat(String code){
        Log.d(TAG, "FiscalMemoryFormat");
        return false;
    }

    public boolean Reset(){
        Log.d(TAG, "Reset");
        return false;
    }

    public boolean TaxOfficerLogin(String code){
        Log.d(TAG, "TaxOfficerLogin");
        return false;
    }

    /**
     * DocType is one of the DOC_TYPE_* values and is forwarded unchanged to the service's OpenRec.
     */
    public boolean OpenDoc(int DocType) {
        try {
            Log.d(TAG, "OpenDoc");
            getObject().OpenRec(DocType, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e){
            return CatchLastError(e);
        }
        catch (Exception e){
            return CatchLastError(e);
        }
    }

    public boolean OpenDoc2(int DocType, boolean PrintOnDisplay){
        try {
		    Log.d(TAG, "OpenDoc2");
            getObject().OpenRec(DocType, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
		}
        catch (FiscalCoreException e){
            return CatchLastError(e);
        }
        catch (Exception e){
            return CatchLastError(e);
        }
	}


    /**
     * Taxation is set before the receipt is opened; if setting it fails, Throw() stops the method
     * and OpenRec is never called.
     */
    public boolean OpenDoc3(int DocType, int TaxType){
        try {
		    Log.d(TAG, "OpenDoc3");
            getObject().SetTaxationUsing(TaxType, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().OpenRec(DocType, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
		}
        catch (FiscalCoreException e){
            return CatchLastError(e);
        }
        catch (Exception e){
            return CatchLastError(e);
        }
	}

    /**
     * Returns a DAY_STATE_* value; on failure 0 is returned, the same number as DAY_STATE_CLOSED.
     */
    public int GetDayState() {
        try {
            Log.d(TAG, "getDayState");
            int result = getObject().GetDayState(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }

    /**
     * Asks the service for the day number; getZReportNum makes the same call.
     */
    public int GetDayNumber() {
        try {
            Log.d(TAG, "GetDayNumber");
            int result = getObject().GetDayNumber(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }

    /**
     * Returns a DOC_TYPE_* value from the service's GetRecType, or 0 on failure.
     */
    public int getDocType(){
        try {
            Log.d(TAG, "getDocType");
            int result = getObject().GetRecType(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }

    /**
     * Returns a DOC_STATE_* value; on failure 0 is returned, the same number as DOC_STATE_OPENED.
     */
    public int getDocState(){
        try {
            Log.d(TAG, "getDocState");
            int result = getObject().GetRecState(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }

    /**
     * Single service call with the usual Throw() check.
     */
    public boolean PrintCalculationsReport() {
        try {
            Log.d(TAG, "PrintCalculationsReport");
            getObject().PrintCalculationsReport(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    //region Fiscal doc functions
    public boolean PrintRecItem(BigDecimalWrapper Sum, int TaxGroup) {
        // The tax group and the show-taxes switch are set on the service before every item, so
        // each item carries the TaxGroup passed with it; if either setting fails, nothing is
        // printed.
        try {
            getObject().SetItemTaxes(TaxGroup, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().SetShowTaxes(true, _exceptionCallback);
            _exceptionCallback.Throw();
            // A null Sum throws during conversion and ends in the generic catch, returning false.
            BigDecimal _sum = FiscalCore.ToBigDecimal(Sum);
            Log.d(TAG, String.format("PrintRecItem %f", _sum));
            // Sends "1" in the slot PrintRecItem3 fills with the price and the sum in the slot it
            // fills with the quantity, so the product equals Sum: 150.50 goes out as "1" and
            // "150.50".
            getObject().PrintRecItem("1", _sum.toString(), "","",  _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Same sequence as PrintRecItem, with Description forwarded as the item text.
     */
    public boolean PrintRecItem2(BigDecimalWrapper Sum, String Description, int TaxGroup) {
        try {
            getObject().SetItemTaxes(TaxGroup, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().SetShowTaxes(true, _exceptionCallback);
            _exceptionCallback.Throw();
            BigDecimal _sum = FiscalCore.ToBigDecimal(Sum);
            Log.d(TAG, String.format("PrintRecItem %s %f", Description, _sum));
            getObject().PrintRecItem("1", _sum.toString(), Description,"",  _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Price and quantity go out as separate decimal strings, e.g. 12.50 × 3 sends "12.50" and "3";
     * the item text is left blank.
     */
    public boolean PrintRecItem3(BigDecimalWrapper Price, BigDecimalWrapper Quantity, int TaxGroup) {
        try {
            getObject().SetItemTaxes(TaxGroup, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().SetShowTaxes(true, _exceptionCallback);
            _exceptionCallback.Throw();
            BigDecimal _price = FiscalCore.ToBigDecimal(Price);
            BigDecimal _quantity = FiscalCore.ToBigDecimal(Quantity);
            Log.d(TAG, String.format("PrintRecItem %f * %f", _price, _quantity));
            getObject().PrintRecItem(_price.toString(), _quantity.toString(),"","",  _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }


    /**
     * Same as PrintRecItem3 with Description forwarded as the item text.
     */
    public boolean PrintRecItem4(BigDecimalWrapper Price, BigDecimalWrapper Quantity, String Description, int TaxGroup) {
        try {
            getObject().SetItemTaxes(TaxGroup, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().SetShowTaxes(true, _exceptionCallback);
            _exceptionCallback.Throw();
            BigDecimal _price = FiscalCore.ToBigDecimal(Price);
            BigDecimal _quantity = FiscalCore.ToBigDecimal(Quantity);
            Log.d(TAG, String.format("PrintRecItem %s %f * %f", Description, _price, _quantity));
            getObject().PrintRecItem(_price.toString(), _quantity.toString(), Description,"",  _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * PayType is a PAY_TYPE_* index; the amount is sent as a decimal string with a blank
     * description.
     */
    public boolean PrintRecItemPay(int PayType, BigDecimalWrapper Sum) {
        try {
            BigDecimal _sum = FiscalCore.ToBigDecimal(Sum);
            Log.d(TAG, String.format("PrintRecItemPay %d %f", PayType, _sum));
            getObject().PrintRecItemPay(PayType, _sum.toString(), "", _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }


    /**
     * Same as PrintRecItemPay but forwards Description; SuperClose uses this form with
     * DEFAULT_PAY_INDEX and DEFAULT_PAY_NAME.
     */
    public boolean PrintRecItemPay2(int PayType, BigDecimalWrapper Sum, String Description) {
        try {
            BigDecimal _sum = FiscalCore.ToBigDecimal(Sum);
            Log.d(TAG, String.format("PrintRecItemPay %s %d %f", Description, PayType, _sum));
            getObject().PrintRecItemPay(PayType, _sum.toString(), Description, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Sum is converted for the log line only; the service call itself takes no amount. SuperClose
     * calls this between an open receipt and its payment.
     */
    public boolean PrintRecTotal(BigDecimalWrapper Sum) {
        try {
            BigDecimal _sum = FiscalCore.ToBigDecimal(Sum);
            Log.d(TAG, String.format("PrintRecItem %f", _sum));
            getObject().PrintRecTotal(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Sets the taxation first; if that fails, CloseRec is never called and the receipt stays as it
     * was.
     */
    public boolean CloseDoc(int TaxType) {
        try {
            Log.d(TAG, "CloseDoc");
            getObject().SetTaxationUsing(TaxType, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().CloseRec(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Closes with whatever taxation the service already holds; each closing branch of SuperClose
     * uses this form.
     */
    public boolean CloseDoc2() {
        try {
            Log.d(TAG, "CloseDoc");
            getObject().CloseRec(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Finishes whatever receipt is in progress, stopping and returning false at the first step
     * that fails.
     */
    public boolean SuperClose() {
        try {
            Log.d(TAG, "SuperClose");

            // The branches are tested in order, and each getDocType, getDocState and getDocTotal
            // call is a separate service round trip. A document in state CLOSED matches none of
            // them, so the method returns true without any call.
            if (getDocType() == DOC_TYPE_UNFISCAL) {
                if (!CloseDoc2())
                    return false;
            } else if (getDocState() == DOC_STATE_OPENED && ToBigDecimal(getDocTotal()).compareTo(BIGDECIMAL_ZERO) == 0) {
                // An open receipt with a zero total is closed without totals or payment.
                if (!CloseDoc2())
                    return false;
            } else if (getDocState() == DOC_STATE_OPENED && ToBigDecimal(getDocTotal()).compareTo(BIGDECIMAL_ZERO) != 0) {
                // An open receipt with a nonzero total gets its total, then one payment of the
                // full total under the default index, then is closed; e.g. a total of 250 is paid
                // as 250 at index 0.
                if (!PrintRecTotal(getDocTotal()))
                    return false;
                if (!PrintRecItemPay2(DEFAULT_PAY_INDEX, getDocTotal(), DEFAULT_PAY_NAME))
                    return false;
                if (!CloseDoc2())
                    return false;
            } else if (getDocState() == DOC_STATE_TOTAL) {
                //calculating leftover
                BigDecimal _payments = new BigDecimal(0)
                        .add(ToBigDecimal(GetRecPayTotal(FiscalCore.PAY_TYPE_CASH)))
                        .add(ToBigDecimal(GetRecPayTotal(FiscalCore.PAY_TYPE_CARD)))
                        .add(ToBigDecimal(GetRecPayTotal(FiscalCore.PAY_TYPE_BANK)))
                        .add(ToBigDecimal(GetRecPayTotal(FiscalCore.PAY_TYPE_TARE)))
                        .add(ToBigDecimal(GetRecPayTotal(FiscalCore.PAY_TYPE_VOUCHER)));
                // Example: total 250, cash 100, card 50, others 0 gives a leftover of 100, paid
                // under the default index. If the payments already reach or exceed the total, the
                // leftover is 0 or negative and no payment is added.
                BigDecimal _leftover = ToBigDecimal(getDocTotal()).subtract(_payments);
                //print leftover if non zero
                if (_leftover.compareTo(BIGDECIMAL_ZERO) == 1)     //> 0
                    if (!PrintRecItemPay2(DEFAULT_PAY_INDEX, ToBigDecimalWrapper(_leftover), DEFAULT_PAY_NAME))
                        return false;

                // Reached for any leftover, so a fully or over-paid receipt in the total stage is
                // closed directly.
                if (!CloseDoc2())
                    return false;
            }
            return true;
        }
        catch (Exception e) {
            // The wrapper methods called above catch their own failures and return false or 0;
            // this catch only sees exceptions thrown outside them, and it wraps even a
            // FiscalCoreException.
            return CatchLastError(e);
        }
    }

    /**
     * Returns the amount paid so far under one PAY_TYPE_* index, or a zero wrapper on failure.
     */
    public BigDecimalWrapper GetRecPayTotal(int PayType) {
        try {
            Log.d(TAG, "GetRecPayTotal");
            BigDecimal resultBigDecimal = new BigDecimal(getObject().GetRecPayTotal(PayType, _exceptionCallback));
            _exceptionCallback.Throw();
            return FiscalCore.ToBigDecimalWrapper(resultBigDecimal);
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
        }
        catch (Exception e) {
            CatchLastError(e);
            return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
        }
    }

    /**
     * Stores a TAX_TYPE_* value on the service for the following operations.
     */
    public boolean SetTaxationUsing(int Taxation) {
        try {
            Log.d(TAG, "SetTaxationUsing");
            getObject().SetTaxationUsing(Taxation, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Returns the service's GetTaxation value, or 0 on failure.
     */
    public int GetTaxationUsing() {
        try {
            Log.d(TAG, "GetTaxationUsing");
            int result = getObject().GetTaxation(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }

    /**
     * Voids the receipt through the service's RecVoid call.
     */
    public boolean CancelDoc() {
        try {
            Log.d(TAG, "CancelDoc");
            getObject().RecVoid(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Goes through PrintLine at alignment 0 with the marker text rather than through a separate
     * service call.
     */
    public boolean DrawerOpen() {
        try {
            Log.d(TAG, "DrawerOpen");
            getObject().PrintLine(0, "{do}", _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    public boolean PrintRecCopy() {
        Log.d(TAG, "PrintRecCopy");
        return false;
    }
    //endregion

    public boolean PrintBarCode(int Type, int Width, String Content) {
        // Type is a BAR_CODE_* value; the argument order here is Width then Content.
        try {
            Log.d(TAG, "PrintBarCode");
            getObject().PrintBarCode(Type, Width, Content, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * The order here is Content then Width, unlike PrintBarCode.
     */
    public boolean PrintQRCode(String Content, int Width) {
        try {
            Log.d(TAG, "PrintQRCode");
            getObject().PrintQRCode(Content, Width, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Alignment is an ALIGN_* value; unlike most methods this one writes no log entry.
     */
    public boolean PrintLine(int Alignment, String Text) {
        try {
            getObject().PrintLine(Alignment,Text, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Same as PrintLine with ALIGN_LEFT fixed.
     */
    public boolean Print(String Line) {
        try {
            getObject().PrintLine(FiscalCore.ALIGN_LEFT, Line, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Sends two PrintLine calls, left side first; if the first fails, the right side is not sent.
     */
    public boolean PrintLine2(String LeftSide, String RightSide) {
        try {
            getObject().PrintLine(FiscalCore.ALIGN_LEFT,LeftSide, _exceptionCallback);
            _exceptionCallback.Throw();
            getObject().PrintLine(FiscalCore.ALIGN_RIGHT,RightSide, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * The Z report is produced by closing the day on the service, passing an empty argument.
     */
    public boolean PrintZReport() {
        try {
            Log.d(TAG, "PrintZReport");
            getObject().CloseDay("", _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Single service call with the usual Throw() check.
     */
    public boolean PrintXReport() {
        try {
            Log.d(TAG, "PrintXReport");
            getObject().PrintXReport(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    public boolean InitializeResult(){
        Log.d(TAG, "InitializeResult");
        return false;
    }

    //region Fiscal functions
    public boolean Register(String TaxId, String AutoModeEmail, String Setup, int tax_group, int tax_type, boolean AgentFlags, boolean ServiceFlags, int ModeFlags) {
        // Passes every argument unchanged to the service; ModeFlags combines OPERATING_MODE_*
        // bits.
        try
        {
            Log.d(TAG, "Register");
            getObject().Register(TaxId, AutoModeEmail, Setup, tax_group, tax_type, AgentFlags, ServiceFlags, ModeFlags, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    /**
     * Same argument list as Register, preceded by a CORRECTION_REASON_* value.
     */
    public boolean CorrectRegistration(int Reason, String TaxId, String AutoModeEmail, String Setup, int tax_group, int tax_type, boolean AgentFlags, boolean ServiceFlags, int ModeFlags){
        try
        {
            Log.d(TAG, "CorrectRegistration");
            getObject().CorrectRegistration(Reason, TaxId, AutoModeEmail, Setup, tax_group, tax_type, AgentFlags, ServiceFlags, ModeFlags, _exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    public boolean UpdatePrinterStatus() {
        try {
            Log.d(TAG, "UpdatePrinterStatus");
            return true;
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }

    public boolean getPrinterStatusPaperEmpty() {
        Log.d(TAG, "getPrinterStatusPaperEmpty");
        return false;
    }

    public boolean getPrinterStatusCoverOpen() {
        Log.d(TAG, "getPrinterStatusCoverOpen");
        return false;
    }

    public boolean getPrinterStatusPaperNearEnd() {
        Log.d(TAG, "getPrinterStatusPaperNearEnd");
        return false;
    }

    public boolean getPrinterStatusOffLine() {
        Log.d(TAG, "getPrinterStatusOffLine");
        return false;
    }

    /**
     * Single service call with the usual Throw() check.
     */
    public boolean CloseFiscalMode(){
        try {
            Log.d(TAG, "CloseFiscalMode");
            getObject().CloseFiscalMode(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }
    //endregion

    //region conversions
    public final static BigDecimal ToBigDecimal(BigDecimalWrapper number) {
        // Goes through the plain string, so a value written as 1.5E+3 becomes "1500". A null
        // argument throws a NullPointerException, which callers here turn into a failed result.
        return new BigDecimal(number.ToPlainString());
    }

    /**
     * Builds a new wrapper on each call from the plain string, e.g. zero becomes "0".
     */
    public final static BigDecimalWrapper ToBigDecimalWrapper(BigDecimal number) {
        BigDecimalWrapper _res = new BigDecimalWrapper();
        _res.Initialize(number.toPlainString());
        return _res;
    }
    //endregion

    //region properties
    public String getBuild() {
        // These three values come from the static build constants, with no service call.
        return BUILD;
    }
    public String getBuildDate() {
        return BUILD_DATE;
    }
    public String getCodeName() {
        return CODE_NAME;
    }
    /**
     * Each of these string getters returns the service value, or the default string on failure.
     */
    public String getUUID() {
        try {
            Log.d(TAG, "getUUID");
            String result = getObject().GetUUID(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }
    public String getFiscalModuleVersion() {
        try {
            Log.d(TAG, "getFiscalModuleVersion");
            String result = getObject().GetFiscalModuleVersion(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }
    public String getTaxId() {
        try {
            Log.d(TAG, "getTaxId");
            String result = getObject().GetTaxId(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }
    public String getSerial() {
        try {
            Log.d(TAG, "getSerial");
            String result = getObject().GetSerial(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }
    /**
     * Reads the service's GetDayNumber, the same value GetDayNumber returns.
     */
    public int getZReportNum() {
        try {
            Log.d(TAG, "getZReportNum");
            int result = getObject().GetDayNumber(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }
    /**
     * Reads the service's FNGetLastFDNumber.
     */
    public int getRecNum() {
        try {
            Log.d(TAG, "getRecNum");
            int result = getObject().FNGetLastFDNumber(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return INT_DEFAULT_RETURN;
        }
    }
    /**
     * Returns a zero wrapper on failure, which SuperClose handles the same as a genuine zero
     * total.
     */
    public BigDecimalWrapper getDocTotal() {
        try {
            Log.d(TAG, "getDocTotal");
            BigDecimal resultBigDecimal = new BigDecimal(getObject().GetRecTotal(_exceptionCallback));
            _exceptionCallback.Throw();
            return FiscalCore.ToBigDecimalWrapper(resultBigDecimal);
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
        }
        catch (Exception e) {
            CatchLastError(e);
            return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
        }
    }
    public BigDecimalWrapper getDocTotalsCounter(int Counter) {
        return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
    }
    public BigDecimalWrapper getDayTotalsCounter(int Counter) {
        return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
    }
    public int getDayTotalsIntCounter(int Counter) {
        return INT_DEFAULT_RETURN;
    }
    public BigDecimalWrapper getDayTotalsPaymentCounter(int PayType){
        return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
    }
    public BigDecimalWrapper getDayTotalsPaymentCounterByDocType(int PayType, int DocType){
        return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
    }
    public BigDecimalWrapper getGrossTotalsCounter(int Counter) {
        return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
    }
    public int getGrossTotalsIntCounter(int Counter) {
        return INT_DEFAULT_RETURN;
    }
    public BigDecimalWrapper getGrossTotalsPaymentCounter(int PaymentType){
        return FiscalCore.ToBigDecimalWrapper(BIGDECIMAL_DEFAULT_RETURN);
    }
    /**
     * Returns the raw service string; CheckCanProcessReceipt parses the same value with a fixed
     * pattern.
     */
    public String GetDayOpenDateTime(){
        try {
            Log.d(TAG, "GetDayOpenDateTime");
            String result = getObject().GetDayOpenDateTime(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }
    public String FNGetLastDocDateTime(){
        try {
            Log.d(TAG, "FNGetLastDocDateTime");
            String result = getObject().FNGetLastDocDateTime(_exceptionCallback);
            _exceptionCallback.Throw();
            return result;
        }
        catch (FiscalCoreException e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
        catch (Exception e) {
            CatchLastError(e);
            return STRING_DEFAULT_RETURN;
        }
    }
    /**
     * Runs three checks in order: day open for more than a day, device clock behind the last
     * document, then the service's FNGetState, whose result is discarded and which counts only
     * through Throw().
     */
    public boolean CheckCanProcessReceipt(int docType){
        try {
            Log.d(TAG, "CheckCanProcessReceipt");
            String dayOpenDateTime = getObject().GetDayOpenDateTime(_exceptionCallback);
            _exceptionCallback.Throw();
            // Parses values such as 2000-01-01T08:00:00.000Z in GMT. The open-time string has to
            // match this pattern even when the day is closed; otherwise parse throws and the
            // method returns false.
            SimpleDateFormat toSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            toSDF.setTimeZone( TimeZone.getTimeZone("GMT"));
            Date dayOpenDate = toSDF.parse(dayOpenDateTime);
            Date now = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(dayOpenDate);
            // Adds one calendar day, e.g. a day opened at 08:00 UTC is rejected from just after
            // 08:00 UTC the next day.
            c.add(Calendar.DATE, 1);
            // GetDayState is the wrapper method, so a failed read returns 0, skips this check and
            // still writes _lastError.
            if((GetDayState() == DAY_STATE_OPEN) && (now.after(c.getTime())))
            {
                FiscalCoreException exception = new FiscalCoreException(EXT_STATUS_ERR_DAY_OPENED_24H, "СМЕНА ОТКРЫТА БОЛЕЕ 24 ЧАСОВ. ПОЖАЛУЙСТА, ЗАКРОЙТЕ СМЕНУ", ERR_CODE_WRONG_STATUS, "");
                throw exception;
            }

            String lastDocDateTime = getObject().FNGetLastDocDateTime(_exceptionCallback);
            _exceptionCallback.Throw();
            // Rejects when the device clock reads earlier than the last stored document, e.g. last
            // document at 10:00 UTC and now 09:59 UTC.
            if(now.before(toSDF.parse(lastDocDateTime)))
            {
                FiscalCoreException exception = new FiscalCoreException(ERR_CODE_WRONG_ARGUMENT, "Неверные дата и/или время", 7, "");
                throw exception;
            }
            getObject().FNGetState(_exceptionCallback);
            _exceptionCallback.Throw();
            return true;
        }
        catch (FiscalCoreException e) {
            return CatchLastError(e);
        }
        catch (Exception e) {
            return CatchLastError(e);
        }
    }
    //endregion

    private boolean CatchLastError(Exception e) {
        // Chosen at compile time for anything caught as Exception, so even a FiscalCoreException
        // caught that way, as in SuperClose, is wrapped in a new FiscalCoreException. Always
        // returns false so callers can return its result directly.
        Log.d(TAG, String.format("Exception %s", e.getMessage()));
        e.printStackTrace();
        _lastError = new FiscalCoreException(e);
        return false;
    }

    /**
     * Stores the service exception itself, keeping its own codes and message, and returns false.
     */
    private boolean CatchLastError(FiscalCoreException e) {
        Log.d(TAG, String.format("Exception %s", e.getMessage()));
        e.printStackTrace();
        _lastError = e;
        return false;
    }
}
