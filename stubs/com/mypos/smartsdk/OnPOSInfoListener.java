// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.OnPOSInfoListener): receives the terminal's info.
package com.mypos.smartsdk;

import com.mypos.smartsdk.data.POSInfo;

public interface OnPOSInfoListener {
    void onReceive(POSInfo info);
}
