// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.MyPOSPayment): the details of a card payment,
// made with builder(); options the builder does not set keep their plain defaults.
package com.mypos.smartsdk;

public class MyPOSPayment {
    private double productAmount;
    private double tipAmount;
    private boolean tippingModeEnabled;
    private boolean motoTransaction;
    private boolean giftCardTransaction;
    private Currency currency;
    private String foreignTransactionId;
    private boolean printMerchantReceipt = true;
    private boolean printCustomerReceipt = true;
    private String operatorCode;
    private String referenceNumber;
    private int referenceType;
    private String motoPassword;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the SDK's builder, which can also set tipping, MOTO, receipt, operator and reference
     * options, this stub's builder sets only the amount, currency and foreign transaction id.
     */
    public static class Builder {
        private final MyPOSPayment payment = new MyPOSPayment();

        public Builder productAmount(double amount) {
            payment.productAmount = amount;
            return this;
        }

        public Builder currency(Currency currency) {
            payment.currency = currency;
            return this;
        }

        public Builder foreignTransactionId(String id) {
            payment.foreignTransactionId = id;
            return this;
        }

        public MyPOSPayment build() {
            return payment;
        }
    }

    public double getProductAmount() {
        return productAmount;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public boolean isTippingModeEnabled() {
        return tippingModeEnabled;
    }

    public boolean isMotoTransaction() {
        return motoTransaction;
    }

    public boolean isGiftCardTransaction() {
        return giftCardTransaction;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getForeignTransactionId() {
        return foreignTransactionId;
    }

    public boolean getPrintMerchantReceipt() {
        return printMerchantReceipt;
    }

    public boolean getPrintCustomerReceipt() {
        return printCustomerReceipt;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public String getMotoPassword() {
        return motoPassword;
    }
}
