// Stand-in for B4A's runtime (anywheresoftware.b4a.randomaccessfile.AsyncStreams): reads a stream on a background thread (raising <event>_newdata / _error / _terminated) and writes queued bytes on another.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class AsyncStreams {
    /** Queued after the last bytes by SendAllAndClose. */
    private static final byte[] CLOSE = new byte[0];
    /** Ends the writer of a previous Initialize without closing its stream. */
    private static final byte[] STOP = new byte[0];
    private BA ba;
    private String eventName;
    private InputStream in;
    private OutputStream out;
    private LinkedBlockingQueue<byte[]> queue;
    private volatile boolean closed;

    public void Initialize(BA ba, File.InputStreamWrapper in, File.OutputStreamWrapper out, String eventName) {
        if (queue != null)
            queue.add(STOP);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.in = in == null ? null : in.getObject();
        this.out = out == null ? null : out.getObject();
        this.queue = new LinkedBlockingQueue<byte[]>();
        this.closed = false;
        if (this.in != null)
            new Thread(new Reader(this.in), "AsyncStreams.read").start();
        if (this.out != null)
            new Thread(new Writer(this.out, queue), "AsyncStreams.write").start();
    }

    /** Queues the bytes for the writer thread. */
    public boolean Write(byte[] data) {
        // The write queue here has no size limit, so false comes only when the streams are closed
        // or Initialize has not run; B4A's AsyncStreams also returns false when its write queue is
        // full.
        if (closed || queue == null)
            return false;
        queue.add(data.clone());
        return true;
    }

    /** Closes the streams once every queued byte has been written. */
    public void SendAllAndClose() {
        if (closed || queue == null)
            return;
        queue.add(CLOSE);
    }

    private void close() {
        closed = true;
        try {
            if (in != null)
                in.close();
        } catch (IOException ignored) {
        }
        try {
            if (out != null)
                out.close();
        } catch (IOException ignored) {
        }
    }

    /** A failure on either thread: closes the streams and raises <event>_error, unless already closed. */
    private void fail(Exception e) {
        if (closed)
            return;
        close();
        ba.setLastException(e);
        ba.raiseEventFromUI(this, eventName + "_error");
    }

    private class Reader implements Runnable {
        private final InputStream stream;

        Reader(InputStream stream) {
            this.stream = stream;
        }

        public void run() {
            byte[] buffer = new byte[8192];
            try {
                while (true) {
                    int n = stream.read(buffer);
                    if (n < 0)
                        break;
                    if (n > 0)
                        ba.raiseEventFromUI(AsyncStreams.this, eventName + "_newdata", (Object) Arrays.copyOf(buffer, n));
                }
                if (!closed && in == stream) {
                    close();
                    ba.raiseEventFromUI(AsyncStreams.this, eventName + "_terminated");
                }
            } catch (IOException e) {
                if (in == stream)
                    fail(e);
            }
        }
    }

    private class Writer implements Runnable {
        private final OutputStream stream;
        private final LinkedBlockingQueue<byte[]> pending;

        Writer(OutputStream stream, LinkedBlockingQueue<byte[]> pending) {
            this.stream = stream;
            this.pending = pending;
        }

        public void run() {
            try {
                while (true) {
                    byte[] data = pending.take();
                    if (data == STOP)
                        return;
                    if (data == CLOSE) {
                        stream.flush();
                        if (out == stream)
                            close();
                        return;
                    }
                    stream.write(data);
                    stream.flush();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (IOException e) {
                if (out == stream)
                    fail(e);
            }
        }
    }
}
