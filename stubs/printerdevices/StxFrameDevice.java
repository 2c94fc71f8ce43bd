// Device stand-in (no maker's code) for the fiscal printers that printertremolbg/printertremolro drive,
// written from what those drivers send and read. Request: 02 LEN NBL CMD DATA CS1 CS2 0A, LEN = 0x20 + 3 +
// data bytes, CS = XOR of LEN..DATA as two nibbles + 0x30, fields separated by ';'. Each good frame is
// answered with ACK (06), except the status request ' ', answered 02 21 M1 M2 30 30 0A where M1M2 is the
// mode (40 fiscal receipt open, 60 non-fiscal receipt open, 00 idle, 20 no paper); a bad frame gets NAK (15),
// and so does every printing command while the paper is out.
// Start: java -cp target/classes printerdevices.StxFrameDevice --port 4999 [--paper-out]
package printerdevices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StxFrameDevice extends FiscalDevice {
    private static final Charset TEXT = Charset.forName("windows-1251");

    public StxFrameDevice(String model) {
        super(model);
    }

    public static void main(String[] args) throws Exception {
        run(new StxFrameDevice(option(args, "--model", "zm")), args);
    }

    protected void serve(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            if (b == 0x02)
                frame.reset();
            frame.write(b);
            if (b != 0x0A)
                continue;
            byte[] f = frame.toByteArray();
            frame.reset();
            out.write(answer(f));
            out.flush();
        }
    }

    private byte[] answer(byte[] f) {
        int n = f.length;
        if (n < 7 || f[0] != 0x02 || (f[1] & 0xff) - 0x20 != n - 4)
            return new byte[]{0x15};
        int x = 0;
        for (int i = 1; i < n - 3; i++)
            x ^= f[i] & 0xff;
        if (f[n - 3] != 0x30 + (x >> 4) || f[n - 2] != 0x30 + (x & 15))
            return new byte[]{0x15};
        char cmd = (char) f[3];
        if (cmd == ' ') {
            received.add("  ");
            String mode = paperOut ? "20" : fiscalOpen ? "40" : nonFiscalOpen ? "60" : "00";
            return new byte[]{0x02, 0x21, (byte) mode.charAt(0), (byte) mode.charAt(1), 0x30, 0x30, 0x0A};
        }
        return command(cmd, new String(f, 4, n - 7, TEXT)) ? new byte[]{0x06} : new byte[]{0x15};
    }

    /** Carries out one command; false when it cannot (no paper, no receipt open). */
    protected synchronized boolean command(char cmd, String data) {
        received.add(cmd + " " + data);
        String[] f = data.split(";", -1);
        if (paperOut)
            return false;
        switch (cmd) {
            case '0':
                if (fiscalOpen)
                    return false;
                openReceipt();
                return true;
            case '1': {
                if (!fiscalOpen)
                    return false;
                String[] pq = f[f.length > 2 ? 2 : f.length - 1].split("\\*");
                sell(f[0], parse(pq[0]), pq.length > 1 ? parse(pq[1]) : 1);
                return true;
            }
            case '5':
                if (!fiscalOpen)
                    return false;
                pay(f[0].equals("0") ? "cash" : "type " + f[0], parse(f[2]));
                return true;
            case '6':
                closeReceipt();
                return true;
            case '.':
                nonFiscalOpen = true;
                return true;
            case '/':
                nonFiscalOpen = false;
                return true;
            case '7':
                print(f[0]);
                return true;
            case 'Q':
                print("BARCODE " + f[0] + " " + (f.length > 1 ? f[1] : ""));
                return true;
            case ';':
                cash(parse(f[1]) * (f[0].equals("1") ? -1 : 1));
                return true;
            case '|':
                report(data.startsWith("Z"));
                return true;
            default: // drawer and others
                return true;
        }
    }
}
