// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.MyPOSAPI): asks the terminal app for its info
// by broadcast and hands the reply to a listener.
package com.mypos.smartsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.mypos.smartsdk.data.POSInfo;

public class MyPOSAPI {
    /** Broadcast sent to the terminal app to ask for its info. */
    public static final String ACTION_GET_POS_INFO = "com.mypos.action.GET_POS_INFO";
    /** Broadcast the terminal app answers with; its extras are read by POSInfo. */
    public static final String ACTION_POS_INFO = "com.mypos.broadcast.POS_INFO";

    /** Sends the info request; the listener gets the terminal's first reply, then stops listening. */
    public static void registerPOSInfo(final Context context, final OnPOSInfoListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                listener.onReceive(new POSInfo(intent));
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_POS_INFO);
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(receiver, filter);
        context.sendBroadcast(new Intent(ACTION_GET_POS_INFO));
    }
}
