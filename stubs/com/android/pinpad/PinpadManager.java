// Stand-in for the vendor pinpad service (com.android.pinpad.PinpadManager): power, status and connections of the built-in pinpad, one device stand-in per application.
package com.android.pinpad;

import android.content.Context;
import android.content.Intent;

public class PinpadManager {

    private static PinpadManager instance;

    private final Context context;
    private final PinpadDevice device;

    private PinpadManager(Context context) {
        this.context = context;
        device = new PinpadDevice(state -> context.sendBroadcast(
                new Intent("android.intent.action.LED_STATE_CHANGED").putExtra("state", state)));
    }

    /** The manager of this application's pinpad (a new application gets a new device). */
    public static synchronized PinpadManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PinpadManager(app);
        }
        return instance;
    }

    /** Powers the pinpad on and broadcasts PINPAD_STATUS_CHANGED with status 1 when it was off. */
    public void turnOn() {
        if (!device.isPowered()) {
            device.setPowered(true);
            context.sendBroadcast(new Intent("android.intent.action.PINPAD_STATUS_CHANGED").putExtra("status", 1));
        }
    }

    /** A new connection to the pinpad, or null while it is off. */
    public PinpadSocket openPinpad() {
        return device.isPowered() ? new PinpadSocket(device) : null;
    }

    /** 1 when the pinpad is on, 0 when off. */
    public int getStatus() {
        return device.isPowered() ? 1 : 0;
    }

    /** The pinpad's identity, or null while it is off. */
    public Information getInformation() {
        return device.isPowered() ? device.getInformation() : null;
    }

    /** The device behind this manager, for its host setting and journal. */
    public PinpadDevice getDevice() {
        return device;
    }
}
