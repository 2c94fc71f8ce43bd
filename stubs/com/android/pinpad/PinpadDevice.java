// Stand-in for the built-in Datecs pinpad behind com.android.pinpad: answers the Pinpad protocol frames it is sent, authorises card transactions through an acquirer host it reaches over the terminal's network relay, and keeps its own journal.
package com.android.pinpad;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

/**
 * Frames both ways: 3E CODE STATUS LEN(2, big-endian) PAYLOAD LRC, LRC being the XOR of all bytes before it.
 * Commands (code 3D, payload = sub-command + data) are answered with code 00, the status and the reply data;
 * events the pinpad sends on its own carry code 0F (network), 0E (transaction complete) or 0B (EMV2 UI).
 * <ul>
 * <li>3D 00 ping; 01 start transaction (type byte + TLVs 9A 9F21 81 9F04 DF63 DF03 DF01 DF02); 02 read tags of
 * the last transaction; 03 close transaction; 04 report record (00, 1 = first / 2 = next, tags); 06 info block;
 * 07 get / 08 set the clock (YY MM DD hh mm ss).</li>
 * <li>40 01 data from the host; 40 02 confirmation of a network event (type, result[, MTU]).</li>
 * </ul>
 * A transaction goes online: the pinpad asks the terminal to open socket 1 to its host (DF74, set by
 * {@link #setHost}, 127.0.0.1:7700 by default), sends the request line {@code type;amount;reference;authorisation}
 * and reads the answer line {@code code;authorisation;reference} (code 00 approves, other codes decline; a host
 * that cannot be reached or answers no two-digit code gives result 2, error 91). It then sends the result TLVs in a 0E 01 event.
 * Statuses: 01 unknown command, 02 bad checksum, 04 invalid data, 08 no more records, 0C original transaction
 * not found, 26 (38) busy. A pinpad that is off does not answer.
 */
public class PinpadDevice {

    public static final int ERR_UNKNOWN_COMMAND = 0x01, ERR_CHECKSUM = 0x02, ERR_INVALID_DATA = 0x04,
            ERR_NO_RECORDS = 0x08, ERR_NOT_FOUND = 0x0C, ERR_BUSY = 38;
    private static final int HOST_UNREACHABLE = 91;
    private static final Charset CP1251 = Charset.forName("Cp1251");
    private static final List<Integer> TYPES = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15);

    private final IntConsumer leds;
    private volatile boolean powered;
    private volatile String hostName = "127.0.0.1";
    private volatile int hostPort = 7700;
    private Duration clock = Duration.ZERO;
    private final List<Map<Integer, byte[]>> journal = new ArrayList<>();
    private Map<Integer, byte[]> last = new LinkedHashMap<>();
    private int reportCursor, sequence, batch = 1;
    private boolean busy;
    private OutputStream out;
    private final BlockingQueue<byte[]> confirmations = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> hostData = new LinkedBlockingQueue<>();

    /** @param leds gets the LED panel state (bits 0-3 = LEDs 1-4) while a card is read. */
    PinpadDevice(IntConsumer leds) {
        this.leds = leds;
    }

    boolean isPowered() {
        return powered;
    }

    void setPowered(boolean on) {
        powered = on;
    }

    /** The acquirer host the pinpad asks the terminal to connect to. */
    public void setHost(String name, int port) {
        hostName = name;
        hostPort = port;
    }

    /** The journal of the current batch, each entry the result TLVs (tag to value) of one transaction. */
    public synchronized List<Map<Integer, byte[]>> getJournal() {
        return new ArrayList<>(journal);
    }

    Information getInformation() {
        Information in = new Information();
        // Every instance of this stub reports these same fixed identity strings, whereas a real
        // pinpad reports the values stored on its own hardware.
        in.serialNumber = "PP517985";
        in.cpuSerialNumber = "0A1B2C3D4E5F";
        in.capabilities = "ICC MSR CTLS PIN";
        in.firmwareName = "BlueCash-50 PINPAD";
        in.firmwareVersion = "1.0.3";
        in.applicationName = "BORICA EMV";
        in.applicationVersion = "2.4.0";
        in.firmwareKeysVersion = "1";
        in.applicationKeysVersion = "1";
        in.loaderKeysVersion = "1";
        return in;
    }

    // ---- link layer ----

    /** Serves one connection until its input ends. */
    void serve(InputStream in, OutputStream o) {
        synchronized (this) {
            out = o;
        }
        try {
            while (true) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                if (b != 0x3E) {
                    continue;
                }
                byte[] head = readN(in, 4);
                int size = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
                byte[] payload = readN(in, size);
                int lrc = readN(in, 1)[0] & 0xFF;
                int x = 0x3E;
                for (byte h : head) {
                    x ^= h;
                }
                for (byte p : payload) {
                    x ^= p;
                }
                if (!powered) {
                    continue;
                }
                if ((x & 0xFF) != lrc || size == 0) {
                    send(0, ERR_CHECKSUM, new byte[0]);
                    continue;
                }
                byte[] data = Arrays.copyOfRange(payload, 1, size);
                try {
                    send(0, 0, command(head[0] & 0xFF, payload[0] & 0xFF, data));
                } catch (Refused r) {
                    send(0, r.status, new byte[0]);
                }
            }
        } catch (IOException ignored) {
            // the connection was closed
        }
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int i = 0; i < n; ) {
            int r = in.read(b, i, n - i);
            if (r < 0) {
                throw new EOFException();
            }
            i += r;
        }
        return b;
    }

    private synchronized void send(int code, int status, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x3E);
        f.write(code);
        f.write(status);
        f.write(data.length >> 8);
        f.write(data.length);
        f.write(data);
        int x = 0;
        for (byte b : f.toByteArray()) {
            x ^= b;
        }
        f.write(x);
        out.write(f.toByteArray());
        out.flush();
    }

    private static final class Refused extends Exception {
        final int status;

        Refused(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }

    // ---- commands ----

    private synchronized byte[] command(int code, int sub, byte[] data) throws Refused {
        if (code == 0x40 && sub == 0x01) {
            hostData.add(data);
            return new byte[0];
        }
        if (code == 0x40 && sub == 0x02) {
            confirmations.add(data);
            return new byte[0];
        }
        if (code != 0x3D) {
            throw new Refused(ERR_UNKNOWN_COMMAND);
        }
        switch (sub) {
            case 0x00:
                return new byte[0];
            case 0x01:
                return start(data);
            case 0x02:
                return select(last, parseTags(data));
            case 0x03:
                return new byte[0];
            case 0x04: {
                if (data.length < 2) {
                    throw new Refused(ERR_INVALID_DATA);
                }
                if (data[1] == 1) {
                    reportCursor = 0;
                }
                if (reportCursor >= journal.size()) {
                    throw new Refused(ERR_NO_RECORDS);
                }
                return select(journal.get(reportCursor++), parseTags(Arrays.copyOfRange(data, 2, data.length)));
            }
            case 0x06:
                return infoBlock();
            case 0x07: {
                LocalDateTime t = LocalDateTime.now().plus(clock);
                return new byte[] {(byte) (t.getYear() - 2000), (byte) t.getMonthValue(), (byte) t.getDayOfMonth(),
                        (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond()};
            }
            case 0x08: {
                if (data.length < 6) {
                    throw new Refused(ERR_INVALID_DATA);
                }
                LocalDateTime t = LocalDateTime.of(2000 + (data[0] & 0xFF), data[1], data[2], data[3], data[4], data[5]);
                clock = Duration.between(LocalDateTime.now(), t);
                return new byte[0];
            }
            default:
                throw new Refused(ERR_UNKNOWN_COMMAND);
        }
    }

    private static byte[] infoBlock() {
        byte[] b = new byte[54];
        Arrays.fill(b, 0, 42, (byte) ' ');
        // The info block is fixed too: every stub instance gives the same device name, serial
        // number and terminal id.
        put(b, 0, "BlueCash-50 PINPAD");
        put(b, 20, "PP517985");
        b[30] = 1;
        b[31] = 0;
        b[32] = 3;
        b[33] = 0;
        put(b, 34, "T0517985");
        b[53] = 1;
        return b;
    }

    private static void put(byte[] b, int at, String s) {
        byte[] v = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(v, 0, b, at, v.length);
    }

    private byte[] start(byte[] data) throws Refused {
        if (busy) {
            throw new Refused(ERR_BUSY);
        }
        if (data.length < 1 || !TYPES.contains(data[0] & 0xFF)) {
            throw new Refused(ERR_INVALID_DATA);
        }
        int type = data[0] & 0xFF;
        Map<Integer, byte[]> request;
        try {
            request = parse(Arrays.copyOfRange(data, 1, data.length));
        } catch (RuntimeException e) {
            throw new Refused(ERR_INVALID_DATA);
        }
        Map<Integer, byte[]> original = null;
        if (type >= 7 && type <= 9) {
            // a void names the approved transaction it cancels by its reference number and authorisation code
            for (Map<Integer, byte[]> t : journal) {
                if (t.get(0xDF05)[0] == 0 && Arrays.equals(t.get(0xDF07), request.get(0xDF01))
                        && Arrays.equals(t.get(0xDF08), request.get(0xDF02))) {
                    original = t;
                }
            }
            if (original == null) {
                throw new Refused(ERR_NOT_FOUND);
            }
        } else if (type <= 6 && number(request.get(0x81)) <= 0) {
            throw new Refused(ERR_INVALID_DATA);
        }
        busy = true;
        Thread t = new Thread(() -> transaction(type, request), "PinpadTransaction");
        t.setDaemon(true);
        t.start();
        return new byte[0];
    }

    // ---- a transaction: card, host, result ----

    private void transaction(int type, Map<Integer, byte[]> request) {
        try {
            confirmations.clear();
            hostData.clear();
            ui(0x15);
            // No card is read in this stub: it only steps the LED panel through 1, 3, 7 and 15 and
            // goes straight online, whereas a real pinpad waits for a card to be presented.
            for (int led : new int[] {1, 3, 7, 15}) {
                leds.accept(led);
            }
            ui(0x16);
            long amount = number(request.get(0x81));
            if (type == 10) {
                synchronized (this) {
                    amount = 0;
                    for (Map<Integer, byte[]> t : journal) {
                        amount += t.get(0xDF05)[0] == 0 ? number(t.get(0x81)) : 0;
                    }
                }
            }
            String[] answer = online(type + ";" + amount + ";" + text(request.get(0xDF01)) + ";"
                    + text(request.get(0xDF02)) + "\n");
            int code = HOST_UNREACHABLE, result = 2;
            if (answer != null && answer[0].trim().matches("\\d{1,2}")) {
                code = Integer.parseInt(answer[0].trim());
                result = code == 0 ? 0 : 1;
            }
            leds.accept(0);
            ui(result == 0 ? 0x03 : 0x07);
            Map<Integer, byte[]> r;
            synchronized (this) {
                r = result(type, amount, result, code, answer);
                last = r;
                if (type <= 9) {
                    journal.add(r);
                } else if (type == 10 && result == 0) {
                    journal.clear();
                    batch++;
                }
            }
            ByteArrayOutputStream ev = new ByteArrayOutputStream();
            ev.write(0x01);
            ev.write(encode(r));
            send(0x0E, 0, ev.toByteArray());
        } catch (IOException | InterruptedException ignored) {
            // the terminal went away
        } finally {
            synchronized (this) {
                busy = false;
            }
        }
    }

    /** The host's answer fields, or null when the host could not be reached. */
    private String[] online(String request) throws IOException, InterruptedException {
        ByteArrayOutputStream open = new ByteArrayOutputStream();
        open.write(new byte[] {0x01, 0x01, 0x01, 127, 0, 0, 1, (byte) (hostPort >> 8), (byte) hostPort, 0, 30});
        open.write(tlv(0xDF74, hostName.getBytes(StandardCharsets.US_ASCII)));
        if (!event(open.toByteArray(), 0x01)) {
            return null;
        }
        ByteArrayOutputStream sendData = new ByteArrayOutputStream();
        sendData.write(new byte[] {0x03, 0x01});
        sendData.write(request.getBytes(StandardCharsets.US_ASCII));
        StringBuilder line = new StringBuilder();
        if (event(sendData.toByteArray(), 0x03)) {
            byte[] chunk;
            while (line.indexOf("\n") < 0 && (chunk = hostData.poll(30, TimeUnit.SECONDS)) != null) {
                line.append(new String(chunk, StandardCharsets.US_ASCII));
            }
        }
        event(new byte[] {0x02, 0x01}, 0x02);
        return line.indexOf("\n") < 0 ? null : line.substring(0, line.indexOf("\n")).split(";", -1);
    }

    /** Sends a network event and waits for its confirmation; true when the terminal reports success. */
    private boolean event(byte[] data, int type) throws IOException, InterruptedException {
        send(0x0F, 0, data);
        byte[] c;
        do {
            c = confirmations.poll(40, TimeUnit.SECONDS);
        } while (c != null && (c.length < 2 || c[0] != type));
        return c != null && c[1] == 0;
    }

    private void ui(int message) throws IOException {
        send(0x0B, 0, new byte[] {(byte) 0x82, 0, 0, 0, 0, (byte) message});
    }

    private Map<Integer, byte[]> result(int type, long amount, int result, int code, String[] answer) {
        LocalDateTime now = LocalDateTime.now().plus(clock);
        sequence++;
        Map<Integer, byte[]> r = new LinkedHashMap<>();
        r.put(0xDF05, new byte[] {(byte) result});
        r.put(0xDF06, new byte[] {(byte) code});
        r.put(0xDF10, new byte[] {(byte) type});
        r.put(0xDF12, new byte[] {0});
        r.put(0x81, new byte[] {(byte) (amount >> 24), (byte) (amount >> 16), (byte) (amount >> 8), (byte) amount});
        r.put(0xDF27, "BGN".getBytes(StandardCharsets.US_ASCII));
        r.put(0x9A, bcd(now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth()));
        r.put(0x9F21, bcd(now.getHour(), now.getMinute(), now.getSecond()));
        r.put(0x9F41, bcd(0, 0, sequence / 100 % 100, sequence % 100));
        r.put(0x9F1C, "T0517985".getBytes(StandardCharsets.US_ASCII));
        r.put(0x9F16, "MERCHANT0001".getBytes(StandardCharsets.US_ASCII));
        r.put(0xDF31, "ТЪРГОВЕЦ ЕООД".getBytes(CP1251));
        r.put(0xDF30, "СОФИЯ".getBytes(CP1251));
        r.put(0xDF61, new byte[] {(byte) batch});
        r.put(0xDF62, String.format("%06d", sequence).getBytes(StandardCharsets.US_ASCII));
        if (type <= 9) {
            // The card brand and masked card number are constants in this stub for every card
            // transaction, not data from a card presented to the device.
            r.put(0xDF00, "VISA".getBytes(StandardCharsets.US_ASCII));
            r.put(0xDF0A, "************1234".getBytes(StandardCharsets.US_ASCII));
            r.put(0xDF25, new byte[] {1});
            r.put(0xDF60, new byte[] {3});
        }
        if (result == 0 && answer.length > 2) {
            r.put(0xDF08, answer[1].getBytes(StandardCharsets.US_ASCII));
            r.put(0xDF07, answer[2].getBytes(StandardCharsets.US_ASCII));
        }
        return r;
    }

    // ---- TLV (tag numbers as in the Pinpad SDK: the tag bytes read big-endian) ----

    private static Map<Integer, byte[]> parse(byte[] data) {
        Map<Integer, byte[]> m = new LinkedHashMap<>();
        int i = 0;
        while (i < data.length) {
            int[] tag = tagAt(data, i);
            i = tag[1];
            int len = data[i++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F;
                len = 0;
                while (n-- > 0) {
                    len = (len << 8) | (data[i++] & 0xFF);
                }
            }
            m.put(tag[0], Arrays.copyOfRange(data, i, i + len));
            i += len;
        }
        return m;
    }

    /** The tag starting at i and the index after it. */
    private static int[] tagAt(byte[] data, int i) {
        int tag = data[i] & 0xFF;
        if ((data[i++] & 0x1F) == 0x1F) {
            do {
                tag = (tag << 8) | (data[i] & 0xFF);
            } while ((data[i++] & 0x80) != 0);
        }
        return new int[] {tag, i};
    }

    private static List<Integer> parseTags(byte[] data) {
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; i < data.length; ) {
            int[] tag = tagAt(data, i);
            tags.add(tag[0]);
            i = tag[1];
        }
        return tags;
    }

    /** The requested tags the record holds, in request order (all of them for an empty request). */
    private static byte[] select(Map<Integer, byte[]> record, List<Integer> tags) {
        if (tags.isEmpty()) {
            return encode(record);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int tag : tags) {
            if (record.containsKey(tag)) {
                out.writeBytes(tlv(tag, record.get(tag)));
            }
        }
        return out.toByteArray();
    }

    private static byte[] encode(Map<Integer, byte[]> record) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record.forEach((tag, value) -> out.writeBytes(tlv(tag, value)));
        return out.toByteArray();
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((tag >>> shift) != 0 || shift == 0) {
                out.write(tag >>> shift);
            }
        }
        if (value.length >= 0x80) {
            out.write(0x82);
            out.write(value.length >> 8);
        }
        out.write(value.length);
        out.writeBytes(value);
        return out.toByteArray();
    }

    private static long number(byte[] v) {
        long n = 0;
        for (byte b : v == null ? new byte[0] : v) {
            n = (n << 8) | (b & 0xFF);
        }
        return n;
    }

    private static String text(byte[] v) {
        return v == null ? "" : new String(v, StandardCharsets.US_ASCII);
    }

    private static byte[] bcd(int... twoDigits) {
        byte[] b = new byte[twoDigits.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ((twoDigits[i] / 10 << 4) | twoDigits[i] % 10);
        }
        return b;
    }
}
