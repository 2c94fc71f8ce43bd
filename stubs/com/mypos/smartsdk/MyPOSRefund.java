// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.MyPOSRefund): the details of a refund, made
// with builder(); options the builder does not set keep their plain defaults.
package com.mypos.smartsdk;

public class MyPOSRefund {
    private double refundAmount;
    private boolean motoTransaction;
    private boolean giftCardTransaction;
    private Currency currency;
    private String foreignTransactionId;
    private boolean printMerchantReceipt = true;
    private boolean printCustomerReceipt = true;
    private String motoPassword;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the SDK's refund builder, which can also set MOTO and receipt options, this stub's
     * builder sets only the refund amount, currency and foreign transaction id.
     */
    public static class Builder {
        private final MyPOSRefund refund = new MyPOSRefund();

        public Builder refundAmount(double amount) {
            refund.refundAmount = amount;
            return this;
        }

        public Builder currency(Currency currency) {
            refund.currency = currency;
            return this;
        }

        public Builder foreignTransactionId(String id) {
            refund.foreignTransactionId = id;
            return this;
        }

        public MyPOSRefund build() {
            return refund;
        }
    }

    public double getRefundAmount() {
        return refundAmount;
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

    public String getMotoPassword() {
        return motoPassword;
    }
}
