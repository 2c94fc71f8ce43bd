// Stand-in for the vendor pinpad service (com.android.pinpad): one direction of a PinpadSocket, bytes written by any thread and read by another.
package com.android.pinpad;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Unlike java.io's piped streams it does not tie either end to the thread that used it first, so events and
 * confirmations written from short-lived threads do not break it. Closing the read end makes reads and writes
 * fail; closing the write end makes reads return -1 once the bytes are drained.
 */
final class BytePipe {

    private final ArrayDeque<byte[]> chunks = new ArrayDeque<>();
    private int pos;
    private boolean writerClosed, readerClosed;

    final InputStream in = new InputStream() {
        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            synchronized (BytePipe.this) {
                while (chunks.isEmpty() && !writerClosed && !readerClosed) {
                    try {
                        BytePipe.this.wait();
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                if (readerClosed) {
                    throw new IOException("Pipe closed");
                }
                if (chunks.isEmpty()) {
                    return -1;
                }
                byte[] chunk = chunks.peek();
                int n = Math.min(len, chunk.length - pos);
                System.arraycopy(chunk, pos, b, off, n);
                pos += n;
                if (pos == chunk.length) {
                    chunks.poll();
                    pos = 0;
                }
                return n;
            }
        }

        @Override
        public void close() {
            synchronized (BytePipe.this) {
                readerClosed = true;
                BytePipe.this.notifyAll();
            }
        }
    };

    final OutputStream out = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            synchronized (BytePipe.this) {
                if (readerClosed || writerClosed) {
                    throw new IOException("Pipe closed");
                }
                if (len > 0) {
                    chunks.add(Arrays.copyOfRange(b, off, off + len));
                    BytePipe.this.notifyAll();
                }
            }
        }

        @Override
        public void close() {
            synchronized (BytePipe.this) {
                writerClosed = true;
                BytePipe.this.notifyAll();
            }
        }
    };
}
