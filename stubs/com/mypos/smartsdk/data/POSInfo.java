// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.data.POSInfo): the terminal's info, read from
// the extras of its info broadcast.
package com.mypos.smartsdk.data;

import android.content.Intent;

public class POSInfo {
    private final String currencyName;
    private final MerchantData merchantData;

    public POSInfo(Intent reply) {
        currencyName = reply.getStringExtra("currency_name");
        merchantData = new MerchantData(reply.getStringExtra("merchant_id"), reply.getStringExtra("merchant_name"),
                reply.getStringExtra("terminal_id"));
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public MerchantData getMerchantData() {
        return merchantData;
    }
}
