// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.data.MerchantData): the merchant the terminal
// belongs to.
package com.mypos.smartsdk.data;

public class MerchantData {
    private final String merchantId;
    private final String merchantName;
    private final String terminalId;

    public MerchantData(String merchantId, String merchantName, String terminalId) {
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.terminalId = terminalId;
    }

    @Override
    public String toString() {
        return "MerchantData{merchantId=" + merchantId + ", merchantName=" + merchantName + ", terminalId=" + terminalId + "}";
    }
}
