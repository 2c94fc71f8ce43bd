/*
 * Lets pinpad tests run MirivoPayService against a fake acquirer and check what it sent and
 * returned. A test first opens a Host, which points the pinpad device at a local socket server
 * that records each request line and sends back a numbered reply. It then passes a Results
 * receiver in the service intent and calls runNextService, which runs the service on the test
 * thread. After that, Results and Host.requests hold everything the run produced. The Host must
 * exist before the service runs, or the device is not yet pointed at it.
 */
package com.mirivo.datecspaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.pinpad.PinpadManager;
import com.mirivo.datecspaysdk.app.MirivoPayService;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;

/** Shared by the pinpad tests: an acquirer host on this machine and a synchronous run of MirivoPayService. */
public final class PinpadTestSupport {

    private PinpadTestSupport() {
    }

    /** Answers each request line with "code;authorisation;reference", numbering the codes it hands out. */
    public static class Host implements Closeable {
        public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        /**
         * Port 0 makes the system choose a free port, which the constructor then passes to the
         * device.
         */
        private final ServerSocket server = new ServerSocket(0);

        public Host(Application app, String code) throws IOException {
            PinpadManager.getInstance(app).getDevice().setHost("127.0.0.1", server.getLocalPort());
            Thread t = new Thread(() -> {
                try {
                    // n counts connections. With code "00", the first reply is
                    // "00;AC1;000000000001".
                    for (int n = 1; ; n++) {
                        // Handles one request line per connection and closes the socket after
                        // replying.
                        try (Socket s = server.accept()) {
                            String line = new BufferedReader(new InputStreamReader(s.getInputStream(),
                                    StandardCharsets.US_ASCII)).readLine();
                            // readLine returns null if the client closes without sending a
                            // newline, and that null is recorded too.
                            requests.add(line);
                            OutputStream out = s.getOutputStream();
                            out.write((code + ";AC" + n + ";" + String.format("%012d", n) + "\n").getBytes(StandardCharsets.US_ASCII));
                            out.flush();
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            // Daemon, so a test that forgets close() does not keep the JVM alive.
            t.setDaemon(true);
            t.start();
        }

        @Override
        public void close() throws IOException {
            server.close();
        }
    }

    /** Records every result the service sends (a copy of its bundle), on the sending thread. */
    public static final class Results extends ResultReceiver {
        public final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
        public final List<Bundle> bundles = Collections.synchronizedList(new ArrayList<>());

        public Results() {
            // With no handler, onReceiveResult runs at once on the thread that sends the result.
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
            // Copied so later changes to the service's bundle do not alter what was recorded.
            bundles.add(new Bundle(resultData));
        }

        /** The last bundle sent with the given code. */
        public Bundle last(int code) {
            // Searches from newest to oldest. An index into codes matches the same index in
            // bundles because onReceiveResult adds to both.
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (codes.get(i) == code) {
                    return bundles.get(i);
                }
            }
            return null;
        }
    }

    /** Runs the next intent started for MirivoPayService to its end, then delivers what it posted to the main looper. */
    public static void runNextService(Application app) throws Exception {
        Intent intent = shadowOf(app).getNextStartedService();
        MirivoPayService service = Robolectric.buildService(MirivoPayService.class, intent).create().get();
        // getDeclaredMethod finds only methods declared on MirivoPayService itself. Calling it
        // here runs the work on the test thread, so it is finished when invoke returns.
        Method handle = MirivoPayService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        // Runs anything the service posted to the main looper, so its effects are visible before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
