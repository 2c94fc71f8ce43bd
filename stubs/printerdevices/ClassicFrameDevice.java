// Device stand-in (no maker's code) for the fiscal printers with the Datecs "classic" frame, as the drivers
// printerdatecsold, printerdaisybg/ge/kz/ro, printereltradebg, printerincotexro, printerexcellio and
// printerport6kz send and read it: request 01 LEN SEQ CMD DATA 05 BCC(4) 03, answer
// 01 LEN SEQ CMD DATA 04 STATUS(6) 05 BCC(4) 03 (LEN = 0x20 + bytes LEN..05, BCC = their sum in 4 nibbles
// + 0x30). A frame with a wrong length or checksum gets a NAK (15). Each good frame gets one answer from the
// printer's state; status byte 2: bit 0 no paper, bit 3 fiscal receipt open, bit 5 non-fiscal receipt open.
// Start: java -cp target/classes printerdevices.ClassicFrameDevice --port 4999 [--model datecs|daisy|daisyro|
//        eltrade|incotex|excellio|port6kz] [--paper-out]
package printerdevices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClassicFrameDevice extends FiscalDevice {
    protected final Charset charset;
    /** TAB-separated fields (port6kz and the X frame) instead of the classic comma list. */
    protected final boolean tabbed;
    public String serial = "SD000001";
    /** The field that starts a good answer in the TAB layout. */
    protected String okField = "P\t";
    /** Items programmed by PLU (daisyro, excellio): PLU -> {name, price}. */
    private final HashMap<Integer, Object[]> plus = new HashMap<>();

    public ClassicFrameDevice(String model) {
        this(model, "windows-1251", model.equals("port6kz"));
    }

    protected ClassicFrameDevice(String model, String charset, boolean tabbed) {
        super(model);
        this.charset = Charset.forName(charset);
        this.tabbed = tabbed;
    }

    public static void main(String[] args) throws Exception {
        run(new ClassicFrameDevice(option(args, "--model", "datecs")), args);
    }

    protected void serve(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            if (b == 0x01)
                frame.reset();
            frame.write(b);
            if (b != 0x03)
                continue;
            byte[] f = frame.toByteArray();
            frame.reset();
            byte[] answer = f[0] == 0x01 ? answer(f) : null;
            // Only a frame that passes the checks is run, and anything else gets one NAK back;
            // unlike the real printers, this stub never sends the busy byte (16) while it works on
            // a command.
            out.write(answer == null ? new byte[]{0x15} : answer);
            out.flush();
        }
    }

    /** Checks a classic request frame and answers it; null for a bad frame. */
    protected byte[] answer(byte[] f) {
        int n = f.length;
        if (n < 10 || (f[1] & 0xff) - 0x20 != n - 6 || f[n - 6] != 0x05 || !checksum(f, 1, n - 5))
            return null;
        // The sequence number is only echoed back. A repeated number runs the command again here,
        // while the real printers resend their last answer without running it a second time.
        int seq = f[2], cmd = f[3] & 0xff;
        String data = new String(f, 4, n - 10, charset);
        String reply = command(cmd, data);
        byte[] body = reply.getBytes(charset);
        ByteArrayOutputStream a = new ByteArrayOutputStream();
        a.write(0x01);
        a.write(0x20 + 11 + body.length);
        a.write(seq);
        a.write(cmd);
        a.write(body, 0, body.length);
        a.write(0x04);
        a.write(status(6), 0, 6);
        a.write(0x05);
        return finish(a);
    }

    /** True when the 4 nibble bytes at to..to+3 hold the sum of f[from..to). */
    protected static boolean checksum(byte[] f, int from, int to) {
        byte[] bcc = nibbles(sum(f, from, to));
        for (int i = 0; i < 4; i++)
            if (f[to + i] != bcc[i])
                return false;
        return true;
    }

    protected static int sum(byte[] f, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++)
            s += f[i] & 0xff;
        return s;
    }

    protected static byte[] nibbles(int v) {
        return new byte[]{(byte) (0x30 | (v >> 12) & 15), (byte) (0x30 | (v >> 8) & 15), (byte) (0x30 | (v >> 4) & 15), (byte) (0x30 | v & 15)};
    }

    /** Appends the checksum of everything after the 01 and the closing 03. */
    protected static byte[] finish(ByteArrayOutputStream a) {
        byte[] sofar = a.toByteArray();
        a.write(nibbles(sum(sofar, 1, sofar.length)), 0, 4);
        a.write(0x03);
        return a.toByteArray();
    }

    protected byte[] status(int count) {
        byte[] s = new byte[count];
        // The status bytes stay at 80, apart from the three flags in byte 2, so no error bit is
        // ever set. A real printer sets error bits in byte 0, for example for a syntax error or an
        // unknown command code.
        java.util.Arrays.fill(s, (byte) 0x80);
        s[2] |= (paperOut ? 0x01 : 0) | (fiscalOpen ? 0x08 : 0) | (nonFiscalOpen ? 0x20 : 0);
        return s;
    }

    /** Carries out one command and returns the answer's data. */
    protected synchronized String command(int cmd, String data) {
        received.add(String.format("%02X %s", cmd, data));
        String sep = tabbed ? "\t" : ",";
        String[] f = data.split(sep, -1);
        if (paperOut && cmd != 0x4A && cmd != 0x3E && cmd != 0xFF)
            return answer("-112006");
        switch (cmd) {
            case 0x30:
                if (fiscalOpen)
                    return answer("F");
                openReceipt();
                return answer(receipts + 1, receipts + 1);
            case 0x31:
                if (tabbed) {
                    sell(f[0], parse(f[2]), f.length > 3 && !f[3].isEmpty() ? parse(f[3]) : 1);
                } else {
                    Matcher m = Pattern.compile("^(.*)\\t(.)\\s*(-?[\\d.]+)(?:\\*([\\d.]+))?", Pattern.DOTALL).matcher(data);
                    if (!m.find())
                        return answer("F");
                    sell(m.group(1), parse(m.group(3)), m.group(4) == null ? 1 : parse(m.group(4)));
                }
                return answer("P");
            case 0x3A: // sale of a programmed PLU: PLU[*qty]@price
            case 0x34: { // PLU[*qty]
                Matcher m = Pattern.compile("^(\\d+)(?:\\*([\\d.]+))?(?:@([\\d.]+))?").matcher(data);
                Object[] p = m.find() ? plus.get(Integer.parseInt(m.group(1))) : null;
                if (p == null)
                    return answer("F");
                sell((String) p[0], m.group(3) == null ? (Double) p[1] : parse(m.group(3)), m.group(2) == null ? 1 : parse(m.group(2)));
                return answer("P");
            }
            case 0x6B: { // program a PLU ("X" asks for a free one)
                if (data.startsWith("X"))
                    return answer("P" + (plus.size() + 1));
                Matcher m = model.equals("excellio") ? Pattern.compile("^P\\D?(\\d+),\\d+,([\\d.]+),[^,]*,(.*)", Pattern.DOTALL).matcher(data)
                        : Pattern.compile("^\\D*(\\d+),([\\d.]+),([^\\n]*)").matcher(data);
                if (!m.find())
                    return answer("F");
                plus.put(Integer.parseInt(m.group(1)), new Object[]{m.group(3).trim(), parse(m.group(2))});
                return answer("P");
            }
            case 0x35: {
                double due;
                if (tabbed)
                    due = pay(f[0].equals("0") ? "cash" : "type " + f[0], parse(f[1]));
                else {
                    // TAB, then the payment code and the sum (daisyro: code 3 is cash, a comma between)
                    String p = data.substring(data.indexOf('\t') + 1), code = p.contains(",") ? p.substring(0, p.indexOf(',')) : p.substring(0, 1);
                    due = pay(code.equals(model.equals("daisyro") ? "3" : "P") ? "cash" : "type " + code, parse(p.substring(p.indexOf(',') + 1 > 0 ? p.indexOf(',') + 1 : 1)));
                }
                String letter = due > 0 ? "D" : "R", amount = num(Math.abs(due));
                return tabbed ? answer(letter, amount) : answer(letter + amount);
            }
            case 0x38:
                closeReceipt();
                return answer(receipts, receipts);
            case 0x36:
            case 0x2A:
                print(data.split("\t")[0]);
                return answer();
            case 0x26:
                nonFiscalOpen = true;
                return answer(receipts);
            case 0x27:
                nonFiscalOpen = false;
                return answer(receipts);
            case 0x54:
                print("BARCODE " + f[0] + " " + (f.length > 1 ? f[1] : ""));
                return answer();
            case 0x45: {
                boolean z = tabbed ? data.startsWith("Z") : f[f.length - 1].trim().equals("0");
                double t = turnover;
                report(z);
                // Only the turnover from before the report reflects what was sold; the other
                // totals are always 0.00 here, whereas a real printer reports its actual totals.
                return answer(zReports, num(t), "0.00", "0.00", "0.00");
            }
            case 0x46: {
                double v = tabbed ? parse(f[1]) * (f[0].equals("1") ? -1 : 1) : parse(f[0]);
                cash(v);
                return answer("P", num(drawer), "0.00", "0.00");
            }
            case 0x3E:
                return answer(new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(new Date()));
            case 0x5A:
                // The diagnostic answer is fixed apart from the serial, which is the public field;
                // a real printer reports its own model, firmware and fiscal memory data.
                return answer("SD-1", "1.00", "01JAN26", "0000", serial, "FM" + serial);
            case 0x71:
                return answer(receipts);
            case 0x4C:
                return answer(0, receipts);
            case 0xFF:
                return answer(data.regionMatches(true, 0, "Block24h", 0, 8) ? "00-00-00 00:00:00" : "");
            // Every command code not handled above succeeds here with empty data, whereas a real
            // printer rejects an unknown code with an error status.
            default: // status, beep, drawer, date, ... need no data back
                return answer();
        }
    }

    /** The answer's data: the fields in the family's layout. */
    protected String answer(Object... fields) {
        StringBuilder s = new StringBuilder(tabbed && !(fields.length > 0 && "-112006".equals(fields[0])) ? okField : "");
        for (int i = 0; i < fields.length; i++)
            s.append(fields[i]).append(tabbed ? "\t" : i + 1 < fields.length ? "," : "");
        return s.toString();
    }
}
