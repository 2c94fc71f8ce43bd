// Stand-in for the vendor pinpad service (com.android.pinpad.PinpadSocket): a connection whose streams reach a thread serving the pinpad device stand-in.
package com.android.pinpad;

import java.io.InputStream;
import java.io.OutputStream;

public class PinpadSocket {

    private final BytePipe toHost = new BytePipe();
    private final BytePipe fromHost = new BytePipe();

    PinpadSocket(PinpadDevice device) {
        Thread t = new Thread(() -> device.serve(fromHost.in, toHost.out), "PinpadDevice");
        t.setDaemon(true);
        t.start();
    }

    /** Bytes the pinpad sends: replies and events. */
    public InputStream getInputStream() {
        return toHost.in;
    }

    /** Bytes sent to the pinpad; closing it ends the device's side of the connection. */
    public OutputStream getOutputStream() {
        return fromHost.out;
    }
}
