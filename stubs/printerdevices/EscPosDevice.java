// Device stand-in (no maker's code) for an ESC/POS receipt printer as printerpos and printerrongtagraphic
// drive it (write only: it never answers). It reads the bytes it is sent and keeps the paper they print:
// text lines (LF ends a line), cuts (ESC i, ESC m, GS V), barcodes (GS k), QR codes (GS ( k), raster images
// (GS v 0, ESC *) and drawer kicks (ESC p); the other ESC / GS / FS commands are read and skipped. With no
// paper it prints nothing.
// Start: java -cp target/classes printerdevices.EscPosDevice --port 9100 [--model CHARSET] [--paper-out]
//        (CHARSET of the text, UTF-8 unless given)
package printerdevices;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class EscPosDevice extends FiscalDevice {
    private final Charset charset;
    public int cuts;

    public EscPosDevice(String model) {
        super(model);
        charset = Charset.forName(model);
    }

    public static void main(String[] args) throws Exception {
        run(new EscPosDevice(option(args, "--model", "UTF-8")), args);
    }

    protected void serve(InputStream input, OutputStream out) throws IOException {
        DataInputStream in = new DataInputStream(input);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            String printed = null;
            if (b == 0x0A) {
                printed = new String(line.toByteArray(), charset);
                line.reset();
            } else if (b == 0x1B || b == 0x1D || b == 0x1C) {
                printed = command(b, in.readUnsignedByte(), in);
            } else if (b >= 0x20 || b == 0x09)
                line.write(b);
            if (printed != null && !paperOut)
                synchronized (this) {
                    if (printed.equals("CUT"))
                        cuts++;
                    print(printed);
                }
        }
        if (line.size() > 0 && !paperOut)
            print(new String(line.toByteArray(), charset));
    }

    /** Reads the rest of an ESC (1B), GS (1D) or FS (1C) command; what it prints, or null. */
    private String command(int prefix, int c, DataInputStream in) throws IOException {
        received.add(String.format("%02X %c", prefix, (char) c));
        if (prefix == 0x1C)
            return skip(in, c == 'p' ? 2 : 0);
        if (prefix == 0x1B) {
            switch (c) {
                case '@': case 'i': case 'm': case '2': case '<':
                    return c == 'i' || c == 'm' ? "CUT" : null;
                case 'p':
                    skip(in, 2 + 1);
                    return "DRAWER";
                case '*': {
                    in.readUnsignedByte();
                    int n = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                    skip(in, n * 3);
                    return "IMAGE " + n + " dots";
                }
                case '$': case 'c':
                    return skip(in, 2);
                default:
                    return skip(in, 1);
            }
        }
        switch (c) {
            case 'V': {
                int m = in.readUnsignedByte();
                if (m >= 65)
                    in.readUnsignedByte();
                return "CUT";
            }
            case 'k': {
                int m = in.readUnsignedByte();
                byte[] data;
                if (m >= 65) {
                    data = new byte[in.readUnsignedByte()];
                    in.readFully(data);
                } else {
                    ByteArrayOutputStream d = new ByteArrayOutputStream();
                    for (int b; (b = in.readUnsignedByte()) != 0; )
                        d.write(b);
                    data = d.toByteArray();
                }
                return "BARCODE " + m + " " + new String(data, charset);
            }
            case '(': {
                int n = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                byte[] data = new byte[n];
                in.readFully(data);
                // QR code: store the data (fn 80), print it (fn 81)
                if (n > 3 && data[1] == 80)
                    qr = new String(data, 3, n - 3, charset);
                return n >= 2 && data[1] == 81 ? "QR " + qr : null;
            }
            case 'v': {
                skip(in, 2);
                int w = in.readUnsignedByte() | in.readUnsignedByte() << 8, h = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                skip(in, w * h);
                return "IMAGE " + w * 8 + "x" + h;
            }
            case 'L': case 'W': case '$':
                return skip(in, 2);
            default:
                return skip(in, 1);
        }
    }

    private String qr = "";

    private static String skip(DataInputStream in, int n) throws IOException {
        in.readFully(new byte[n]);
        return null;
    }
}
