// Stand-in for the vendor fiscal service (com.android.fiscal.FiscalSocket): a connection whose streams are piped to a device thread serving the BlueCash-50 stand-in.
package com.android.fiscal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class FiscalSocket {

    private final PipedInputStream in = new PipedInputStream(1 << 16);
    private final PipedOutputStream out = new PipedOutputStream();

    FiscalSocket(BlueCash50Device device) throws IOException {
        PipedOutputStream toHost = new PipedOutputStream(in);
        PipedInputStream fromHost = new PipedInputStream(out, 1 << 16);
        Thread t = new Thread(() -> device.serve(fromHost, toHost), "BlueCash50Device");
        t.setDaemon(true);
        t.start();
    }

    /** Bytes the device sends. */
    public InputStream getInputStream() {
        return in;
    }

    /** Bytes sent to the device. */
    public OutputStream getOutputStream() {
        return out;
    }

    /** Ends the connection; the device thread stops at the end of its input. */
    public void close() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
