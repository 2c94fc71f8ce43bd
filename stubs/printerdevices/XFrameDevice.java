// Device stand-in (no maker's code) for the fiscal printers with the Datecs "X" frame, as the drivers
// printerdatecsnew, printerdatecsro, printerdatecsge, printerport8kz, printerportenvd and printerportru send
// and read it: request 01 LEN(4) SEQ CMD(4) DATA 05 BCC(4) 03, answer 01 LEN(4) SEQ CMD(4) DATA 04 STATUS(8)
// 05 BCC(4) 03 (4-nibble fields + 0x30, LEN = 0x20 + bytes LEN..05, BCC = their sum); DATA is TAB fields, the
// first the error code (0, or -112006 no paper). Commands and state as ClassicFrameDevice; a bad frame gets 15.
// Start: java -cp target/classes printerdevices.XFrameDevice --port 4999 [--model x|ru] [--paper-out]
//        (model ru: IBM866 text, for printerdatecsro/portenvd/portru; otherwise windows-1251)
package printerdevices;

import java.io.ByteArrayOutputStream;

public class XFrameDevice extends ClassicFrameDevice {
    public XFrameDevice(String model) {
        super(model, model.equals("ru") ? "IBM866" : "windows-1251", true);
        okField = "0\t";
    }

    public static void main(String[] args) throws Exception {
        run(new XFrameDevice(option(args, "--model", "x")), args);
    }

    @Override
    protected byte[] answer(byte[] f) {
        int n = f.length;
        if (n < 16 || word(f, 1) - 0x20 != n - 6 || f[n - 6] != 0x05 || !checksum(f, 1, n - 5))
            return null;
        int seq = f[5], cmd = word(f, 6);
        byte[] body = command(cmd, new String(f, 10, n - 16, charset)).getBytes(charset);
        ByteArrayOutputStream a = new ByteArrayOutputStream();
        a.write(0x01);
        a.write(nibbles(0x20 + 19 + body.length), 0, 4);
        a.write(seq);
        a.write(nibbles(cmd), 0, 4);
        a.write(body, 0, body.length);
        a.write(0x04);
        a.write(status(8), 0, 8);
        a.write(0x05);
        return finish(a);
    }

    /** The 4-nibble field at f[at..at+3]. */
    private static int word(byte[] f, int at) {
        return (f[at] & 15) << 12 | (f[at + 1] & 15) << 8 | (f[at + 2] & 15) << 4 | f[at + 3] & 15;
    }
}
