// Stand-in for the fiscal-core vendor driver (com.zenvilin.drivers.fiscalcore.FiscalCoreServiceConnection): "binds" to an in-process fiscal register (no vendor service exists) and reports connect/disconnect on the main looper.
package com.zenvilin.drivers.fiscalcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class FiscalCoreServiceConnection {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IConnectionListener listener;
    private InProcessFiscalCore core;

    public FiscalCoreServiceConnection(Context context) {
        this.context = context;
    }

    /** Starts the binding; the listener hears OnConnected on the main looper once the core is up. */
    public void Initialize(String packageName, String activityName, IConnectionListener listener) {
        this.listener = listener;
        Log.d("FiscalCoreService", "bind " + packageName + "/" + activityName + " from " + context.getPackageName());
        main.post(new Runnable() {
            public void run() {
                core = new InProcessFiscalCore();
                core.ready = true;
                FiscalCoreServiceConnection.this.listener.OnConnected();
            }
        });
    }

    /** The bound core, or null when not connected. */
    public IFiscalCore GetCore() {
        return core;
    }

    /** Unbinds: the core stops answering and the listener hears OnDisconnected on the main looper. */
    public void Disconnect() {
        main.post(new Runnable() {
            public void run() {
                if (core == null)
                    return;
                core.ready = false;
                core = null;
                listener.OnDisconnected();
            }
        });
    }
}
