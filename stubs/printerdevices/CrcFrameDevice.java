// Device stand-in (no maker's code) for the online cash register that printermercury drives (binary frame
// with CRC16 and a TLV fiscal document), written from what that driver sends and reads. Request:
// 53 LEN(2, LE: command + payload + 2) CMD PAYLOAD CRC(2, LE; a 53 or 5C in it is preceded by 5C), CRC16
// poly 0x1021 init 0xFFFF over LEN..PAYLOAD. Commands: 01 status; 02 report (payload type 0x10 Z with
// requisites, 0x11 X); 06 with 03 00 + session(2) + TLV document = close the receipt (tags 1059 item {1030
// name, 1079 price in kopecks, 1023 qty [decimals, value], 901 VAT}, 1031 cash, 1081 card), otherwise a
// barcode (type(2) length(2) text); 07 non-fiscal text (01 00 + seq(2) + text). Answer to each good frame:
// 53 LEN 00 CMD 00 00 ERR(2, LE) STATUS CRC(2), status bit 0x20 = no paper; a bad frame gets A0.
// Start: java -cp target/classes printerdevices.CrcFrameDevice --port 4999 [--paper-out]
package printerdevices;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class CrcFrameDevice extends FiscalDevice {
    private static final Charset TEXT = Charset.forName("IBM866");

    public CrcFrameDevice(String model) {
        super(model);
    }

    public static void main(String[] args) throws Exception {
        run(new CrcFrameDevice(option(args, "--model", "119")), args);
    }

    static int crc16(byte[] b, int from, int to) {
        int crc = 0xFFFF;
        for (int i = from; i < to; i++) {
            crc ^= (b[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++)
                crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xFFFF : crc << 1 & 0xFFFF;
        }
        return crc;
    }

    protected void serve(InputStream input, OutputStream out) throws IOException {
        DataInputStream in = new DataInputStream(input);
        for (int b; (b = in.read()) >= 0; ) {
            if (b != 0x53)
                continue;
            int len = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            byte[] f = new byte[len + 1];
            f[0] = (byte) len;
            f[1] = (byte) (len >> 8);
            in.readFully(f, 2, len - 2);
            int crc = 0;
            for (int k = 0; k < 2; k++) {
                int c = in.readUnsignedByte();
                crc |= (c == 0x5C ? in.readUnsignedByte() : c) << 8 * k;
            }
            if (crc != crc16(f, 0, len)) {
                out.write(0xA0);
                continue;
            }
            int cmd = f[2] & 0xff;
            int error = command(cmd, java.util.Arrays.copyOfRange(f, 3, len));
            byte[] a = {0x53, 8, 0, (byte) cmd, 0, 0, (byte) error, (byte) (error >> 8), (byte) (paperOut ? 0x20 : 0), 0, 0};
            int c = crc16(a, 1, 9);
            a[9] = (byte) c;
            a[10] = (byte) (c >> 8);
            out.write(a);
            out.flush();
        }
    }

    private static int word(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    /** Little-endian unsigned number of the given bytes. */
    private static long number(byte[] b, int from, int to) {
        long v = 0;
        for (int i = to - 1; i >= from; i--)
            v = v << 8 | (b[i] & 0xff);
        return v;
    }

    /** Carries out one command; returns the error code (0 = done). */
    protected synchronized int command(int cmd, byte[] p) {
        received.add(String.format("%02X ", cmd) + hex(p));
        if (paperOut && cmd != 0x01)
            return 0x07;
        switch (cmd) {
            case 0x02:
                report(p.length > 0 && p[0] == 0x10);
                return 0;
            case 0x06:
                if (p.length >= 4 && word(p, 0) == 3 && document(p, 4, p.length, false))
                    return document(p, 4, p.length, true) ? 0 : 1;
                if (p.length >= 4)
                    print("BARCODE " + word(p, 0) + " " + new String(p, 4, Math.min(word(p, 2), p.length - 4), TEXT));
                return 0;
            case 0x07:
                if (p.length > 4)
                    for (String line : new String(p, 4, p.length - 4, TEXT).split("\n"))
                        print(line);
                return 0;
            default:
                return 0;
        }
    }

    /** Reads the TLV document; checks it only (apply false) or prints the receipt it holds. */
    private boolean document(byte[] p, int from, int to, boolean apply) {
        if (apply)
            openReceipt();
        int i = from;
        while (i + 4 <= to) {
            int tag = word(p, i), n = word(p, i + 2);
            if (i + 4 + n > to)
                return false;
            if (apply) {
                if (tag == 1059) {
                    String name = "";
                    double price = 0, qty = 1;
                    for (int j = i + 4; j + 4 <= i + 4 + n; j += 4 + word(p, j + 2)) {
                        int t = word(p, j), m = word(p, j + 2);
                        if (t == 1030)
                            name = new String(p, j + 4, m, TEXT);
                        else if (t == 1079)
                            price = number(p, j + 4, j + 4 + m) / 100.0;
                        else if (t == 1023 && m > 0)
                            qty = number(p, j + 5, j + 4 + m) / Math.pow(10, p[j + 4]);
                    }
                    sell(name, price, qty);
                } else if ((tag == 1031 || tag == 1081) && number(p, i + 4, i + 4 + n) > 0)
                    pay(tag == 1031 ? "cash" : "card", number(p, i + 4, i + 4 + n) / 100.0);
            }
            i += 4 + n;
        }
        if (apply)
            closeReceipt();
        return i == to;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02X", x));
        return s.toString();
    }
}
