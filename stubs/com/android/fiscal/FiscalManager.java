// Stand-in for the vendor fiscal service (com.android.fiscal.FiscalManager): one BlueCash-50 device stand-in per process, reached through FiscalSocket.
package com.android.fiscal;

import android.content.Context;

import java.io.IOException;

public class FiscalManager {

    private static FiscalManager instance;

    private final BlueCash50Device device = new BlueCash50Device();

    private FiscalManager() {
    }

    public static synchronized FiscalManager getInstance(Context context) {
        if (instance == null) {
            instance = new FiscalManager();
        }
        return instance;
    }

    /** Opens a new connection to the fiscal device. */
    public FiscalSocket openDevice() throws IOException {
        return new FiscalSocket(device);
    }

    /** Powers the fiscal device on; it answers frames only while powered. */
    public void turnOn() {
        device.setPowered(true);
    }

    /** The device behind this manager, for inspecting its paper, display and counters. */
    public BlueCash50Device getDevice() {
        return device;
    }
}
