/*
 * Holds invoice customer data and checks it on demand. validate() builds one ValidRes per field
 * and an overall flag, so the m-prefixed getters return null and isValid() returns false until
 * validate() has run. The setters do not clear earlier results, so validate() must be called again
 * after any change. Every string field must be non-null at that point. The four-argument
 * constructors leave Seller, Receiver, Buyer and both addresses null, so validate() throws
 * NullPointerException unless these are set first.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.Serializable;

public class InvoiceClientInfo extends cmdReceipt implements Serializable {

    /**
     * Pairs a field's value with the result of its check.
     */
    public class ValidRes implements Serializable {
        private boolean valid;
        private String value;

        public ValidRes( boolean valid, String value) {
            this.valid = valid;
            this.value = value;
        }

        public boolean isValid() {
            return valid;
        }

        public String getValue() {
            return value;
        }
    }

    private ValidRes mTAXnum;

    private boolean isValid = false;

    private ValidRes mVATnum;
    private ValidRes mSeller;
    private ValidRes mReceiver;
    private ValidRes mBuyer;
    private ValidRes mAddress1;
    private ValidRes mAddress2;

    private InvoiceTAXN TypeTaxNum;
    private String TAXnum;
    private String VATnum;
    private String Seller;
    private String Receiver;
    private String Buyer;
    private String Address1;
    private String Address2;

    public InvoiceClientInfo(InvoiceTAXN TypeTaxNum, String TAXnum,  String VATnum, String Seller,  String Receiver, String Buyer, String Address1, String Address2) {
        this.TypeTaxNum = TypeTaxNum;
        this.TAXnum = TAXnum;
        this.VATnum = VATnum;
        this.Seller = Seller;
        this.Receiver = Receiver;
        this.Buyer = Buyer;
        this.Address1 = Address1;
        this.Address2 = Address2;
    }

    public InvoiceClientInfo(InvoiceTAXN TypeTaxNum, String TAXnum,  String VATnum) {
        this.TypeTaxNum = TypeTaxNum;
        this.TAXnum = TAXnum;
        this.VATnum = VATnum;

    }

    public InvoiceClientInfo(FMP_P6X_BGR printer, InvoiceTAXN TypeTaxNum, String TAXnum,  String VATnum, String Seller,  String Receiver, String Buyer, String Address1, String Address2) {
        super(printer);
        this.TypeTaxNum = TypeTaxNum;
        this.TAXnum = TAXnum;
        this.VATnum = VATnum;
        this.Seller = Seller;
        this.Receiver = Receiver;
        this.Buyer = Buyer;
        this.Address1 = Address1;
        this.Address2 = Address2;
    }

    public InvoiceClientInfo(FMP_P6X_BGR printer, InvoiceTAXN TypeTaxNum, String TAXnum,  String VATnum) {
        super(printer);
        this.TypeTaxNum = TypeTaxNum;
        this.TAXnum = TAXnum;
        this.VATnum = VATnum;

    }

    public ValidRes getmTAXnum() {
        return mTAXnum;
    }

    public boolean isValid() {
        return isValid;
    }

    public InvoiceTAXN getTypeTaxNum() {
        return TypeTaxNum;
    }

    public void setTypeTaxNum(InvoiceTAXN typeTaxNum) {
        TypeTaxNum = typeTaxNum;
    }

    public ValidRes getmVATnum() {
        return mVATnum;
    }

    public ValidRes getmSeller() {
        return mSeller;
    }

    public ValidRes getmReceiver() {
        return mReceiver;
    }

    public ValidRes getmBuyer() {
        return mBuyer;
    }

    public ValidRes getmAddress1() {
        return mAddress1;
    }

    public ValidRes getmAddress2() {
        return mAddress2;
    }

    // Service numbers are not validated.
    public void validate()
    {

        // A null TypeTaxNum throws NullPointerException here.
        switch (TypeTaxNum)
        {
            case EGN: mTAXnum = new ValidRes(EGNValidator.isValid(TAXnum), TAXnum); break;
            case BULSTAT: mTAXnum = new ValidRes(EIKValidator.isValid(TAXnum), TAXnum); break;
            // Accepts 8 to 13 digits and nothing else.
            case LNCH: mTAXnum = new ValidRes(TAXnum.matches("^\\d{8,13}$"), TAXnum); break;
            case ServiceNumber: mTAXnum = new ValidRes(true, TAXnum); break;
            // Reached only by a constant without its own case; all four current ones have one.
            default: mTAXnum = new ValidRes(false, TAXnum); break;

        }
        // The class [\w|\W] matches any character, and matches() needs the whole string, so any 10
        // to 14 characters pass. A 9-character or 15-character value fails.
        mVATnum = new ValidRes(VATnum.matches("^[\\w|\\W]{10,14}"), VATnum);
        // Any 0 to 36 characters pass, so an empty string is valid.
        mSeller = new ValidRes(Seller.matches("^[\\w|\\W]{0,36}$"), Seller);
        mReceiver = new ValidRes(Receiver.matches("^[\\w|\\W]{0,36}$"), Receiver);
        mBuyer = new ValidRes(Buyer.matches("^[\\w|\\W]{0,36}$"), Buyer);
        mAddress1 = new ValidRes(Address1.matches("^[\\w|\\W]{0,36}$"), Address1);
        mAddress2 = new ValidRes(Address2.matches("^[\\w|\\W]{0,36}$"), Address2);
        // True only when all seven checks pass.
        isValid = mTAXnum.isValid() && mVATnum.isValid() && mSeller.isValid() && mReceiver.isValid() && mBuyer.isValid() && mAddress1.isValid() && mAddress2.isValid() ;
    }


    public String getTAXnum() {
        return TAXnum;
    }

    public void setTAXnum(String TAXnum) {
        this.TAXnum = TAXnum;
    }

    public String getVATnum() {
        return VATnum;
    }

    public void setVATnum(String VATnum) {
        this.VATnum = VATnum;
    }

    public String getSeller() {
        return Seller;
    }

    public void setSeller(String seller) {
        Seller = seller;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getBuyer() {
        return Buyer;
    }

    public void setBuyer(String buyer) {
        Buyer = buyer;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public enum InvoiceTAXN {BULSTAT, EGN, LNCH, ServiceNumber;

        /**
         * values() builds a new array on each call, so it is cached once. fromOrdinal maps 0 to
         * BULSTAT through 3 to ServiceNumber, and any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        private static InvoiceTAXN[] allValues = values();
        public static InvoiceTAXN fromOrdinal(int n) {return allValues[n];}
    }
}
