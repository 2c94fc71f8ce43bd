/*
 * Opens storno receipts on the printer by sending command 43. The command carries the operator,
 * till and storno type, the DocNumber, DateTime and FMNumber values, and optional invoice fields.
 * The parameterless open override sends the values stored by a constructor or the inherited
 * setters, so a caller fills them first and then calls open(). Each open variant keeps the
 * returned slip number in mSlipNumber. isStornoReceiptOpen queries the printer with command 103
 * rather than reading a status bit, and StornoParam holds the same values separately with a
 * RegExpr check for each.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

/**
 * Reverse a portion or a whole closed receipt.
 */
@SuppressWarnings("WeakerAccess")
public class StornoReceipt extends SaleReceipt {


    /**
     * The operator code, password and till are SaleReceipt's, so its getters and setters reach the
     * values open() sends.
     */
    private int mSlipNumber;
    /**
     * These storno fields are separate from SaleReceipt's and have no setters here, so only the
     * constructors change them. Invoice is a Boolean that open() unboxes and that starts as false.
     */
    private StornoType stornoType = StornoType.operator_error;
    private String DocNumber = "";
    private String DateTime = "";
    private String FMNumber = "";
    private Boolean Invoice = false;
    private String ToInvoice = "";
    private String Reason = "";
    private String NSale = "";


    public StornoReceipt(FMP_P6X_BGR printer) {
        super(printer);
    }

    public StornoReceipt(FMP_P6X_BGR printer, String OpCode, String OpPwd, String TillNmb,
                         StornoType stornoType, String DocNumber, String DateTime, String FMNumber) {

        super(printer);

        // These are SaleReceipt's package-private fields; the one-argument super constructor
        // leaves them null, so they are assigned here.
        this.OpCode = OpCode;
        this.OpPwd = OpPwd;
        this.TillNmb = TillNmb;
        this.stornoType = stornoType;
        this.DocNumber = DocNumber;
        this.DateTime = DateTime;
        this.FMNumber = FMNumber;

    }

    public StornoReceipt(FMP_P6X_BGR printer, String OpCode, String OpPwd, String TillNmb,
                         StornoType stornoType, String DocNumber, String DateTime, String FMNumber,
                         boolean Invoice, String ToInvoice, String Reason, String NSale) {

        super(printer);

        this.OpCode = OpCode;
        this.OpPwd = OpPwd;
        this.TillNmb = TillNmb;
        this.stornoType = stornoType;
        this.DocNumber = DocNumber;
        this.DateTime = DateTime;
        this.FMNumber = FMNumber;
        this.Invoice = Invoice;
        this.ToInvoice = ToInvoice;
        this.Reason = Reason;
        this.NSale = NSale;

    }

    /**
     * Sends the values given in the constructor or the setters; after the one-argument constructor
     * the others are empty strings and the type is operator_error.
     */
    @Override
    public int open() throws IOException, FiscalException {
        // The called overload also keeps the result in mSlipNumber. SaleReceipt's receiptNumber,
        // which getReceiptNumber returns, is not updated by any storno open.
        mSlipNumber = open(OpCode, OpPwd, TillNmb, stornoType, DocNumber, DateTime, FMNumber, Invoice, ToInvoice, Reason, NSale);
        return mSlipNumber;
    }

    /**
     * The storno type is sent as its ordinal: operator_error "0", refund "1", taxBaseReduction
     * "2". Reordering StornoType therefore changes what the printer receives. The four
     * invoice-related fields are sent as empty strings.
     */
    public int open(String OpCode, String OpPwd, String TillNmb,
                    StornoType stornoType, String DocNumber, String DateTime, String FMNumber) throws IOException, FiscalException {

        // Open a storno receipt and keep the slip number of the opened receipt
        mSlipNumber = printer.command43Variant0Version0(
                OpCode, OpPwd, TillNmb, String.valueOf(stornoType.ordinal()),
                DocNumber, DateTime, FMNumber,
                "", "", "", "").getInt("slipNumber");
        return mSlipNumber;
    }

    /**
     * An Invoice value of true sends "I" in the invoice field, and false sends an empty string.
     * ToInvoice, Reason and NSale pass through unchanged.
     */
    public int open(String OpCode, String OpPwd, String TillNmb,
                    StornoType stornoType, String DocNumber, String DateTime, String FMNumber,
                    boolean Invoice, String ToInvoice, String Reason, String NSale) throws IOException, FiscalException {

        // Open a storno receipt and keep the slip number of the opened receipt
        mSlipNumber = printer.command43Variant0Version0(
                OpCode, OpPwd, TillNmb, String.valueOf(stornoType.ordinal()),
                DocNumber, DateTime, FMNumber,
                Invoice ? "I" : "", ToInvoice, Reason, NSale).getInt("slipNumber");
        return mSlipNumber;
    }

    /**
     * Whether a storno receipt is open.
     */
    public boolean isStornoReceiptOpen() throws IOException, FiscalException {

        // Sends command 103 on every call, so it needs a working link to the printer. Only an
        // fStorno value of exactly 1 counts as open.
        return (printer.command103Variant0Version0().getInt("fStorno") == 1);
    }

    /**
     * Each constant's ordinal is the code sent to the printer and checked by isStornoTypeOK.
     */
    public enum StornoType {operator_error, refund, taxBaseReduction}

    /**
     * Kлас за съхранение на параметрите за storno
     * Методи за проверка на параметрите, по пълното съдържание и стойност
     */
    public static class StornoParam {

        /**
         * Fields that a constructor does not take, such as the invoice fields in the
         * seven-argument form, keep these defaults. A field passed in as null makes its check
         * throw NullPointerException.
         */
        private String OpCode = "";
        private String OpPwd = "";
        private String TillNmb = "";
        private StornoType typeOfStorno = StornoType.operator_error;
        private String DocNumber = "";
        private String DateTime = "";
        private String FMNumber = "";

        private Boolean Invoice = false;
        private String ToInvoice = "";
        private String Reason = "";
        private String NSale = "";


        public StornoParam(String OpCode, String OpPwd, String TillNmb,
                           StornoType typeOfStorno, String DocNumber, String DateTime, String FMNumber) {

            this.OpCode = OpCode;
            this.OpPwd = OpPwd;
            this.TillNmb = TillNmb;
            this.typeOfStorno = typeOfStorno;
            this.DocNumber = DocNumber;
            this.DateTime = DateTime;
            this.FMNumber = FMNumber;

        }

        public StornoParam(String OpCode, String OpPwd, String TillNmb,
                           StornoType typeOfStorno, String DocNumber, String DateTime, String FMNumber,
                           Boolean Invoice, String ToInvoice, String Reason, String NSale) {

            this.OpCode = OpCode;
            this.OpPwd = OpPwd;
            this.TillNmb = TillNmb;
            this.typeOfStorno = typeOfStorno;
            this.DocNumber = DocNumber;
            this.DateTime = DateTime;
            this.FMNumber = FMNumber;
            this.Invoice = Invoice;
            this.ToInvoice = ToInvoice;
            this.Reason = Reason;
            this.NSale = NSale;
        }

        /**
         * Accepts 1–30, with an optional leading zero below 10: "7" and "07" pass, while "0", "00"
         * and "31" fail.
         */
        public boolean isOpCodeOK() {
            return (OpCode.matches(RegExpr._1_30));
        }

        /**
         * Accepts one to eight digits, with leading zeros allowed.
         */
        public boolean isOpwdOK() {
            return (OpPwd.matches(RegExpr._1_8_Digit));
        }

        /**
         * Accepts 1–99999 written without a leading zero: "5" passes, while "05" and "100000"
         * fail.
         */
        public boolean isTillNmbOK() {
            return (TillNmb.matches(RegExpr._1_99999));
        }

        /**
         * StornoType has three constants, so the ordinal is always 0, 1 or 2, and this check
         * passes for any non-null type.
         */
        public boolean isStornoTypeOK() {
            return (String.valueOf(typeOfStorno.ordinal()).matches(RegExpr._0_2));
        }

        /**
         * Accepts 1–9999999, up to seven digits with no leading zero.
         */
        public boolean isDocNumberOK() {
            return (DocNumber.matches(RegExpr._1_9999999));
        }

        /**
         * Needs day-month-two-digit year, a space, hours 00–23 and minutes, optional seconds, and
         * allows a trailing " DST" that may repeat.
         */
        public boolean isDocDateTimeOK() {
            return (DateTime.matches(RegExpr._DD_MM_YY_HH_MM_SS));
        }

        /**
         * Accepts exactly eight digits.
         */
        public boolean isFMNumberOK() {
            return (FMNumber.matches(RegExpr._0_8_Digit));
        }

        /**
         * Needs eight letters or digits, a hyphen, four letters or digits, a hyphen and seven
         * digits. This is the same three-part hyphenated layout that SaleReceipt.getNextUNP
         * builds.
         */
        public boolean isUNPOK() {
            return (NSale.matches(RegExpr._UNP));
        }
    }

}
