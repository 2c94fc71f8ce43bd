// Stand-in for the Datecs BlueCash-50 fiscal device behind com.android.fiscal: reads each request frame, answers it as the device would and keeps its own counters, journal and paper.
package com.android.fiscal;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request: 01 LEN SEQ CMD DATA 05 BCC 03; reply: 01 LEN SEQ CMD DATA 04 STATUS(8) 05 BCC 03 (see
 * com.mirivo.bluecashSDK.sdk.FiscalPrinter). A frame with a wrong length, end bytes or checksum,
 * or any frame while the device is off, is answered with 15 (NAK). DATA fields end with a tab; the
 * reply's first field is 0 or a negative error code, which then is the only field.
 */
public class BlueCash50Device {

    private static final Charset CP1251 = Charset.forName("cp1251");
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("dd-MM-yy HH:mm:ss", Locale.US);
    private static final String TAX = "ABCDEFGH";
    private static final String TAX_CYR = "АБВГДЕЖЗ";
    private static final String[] VAT = {"0.00", "20.00", "20.00", "9.00", "0.00", "0.00", "0.00", "0.00"};
    private static final int ITEMS_MAX = 3000, NAME_LEN = 34;
    /** Commands that print; they are refused while the paper is out or the cover is open. */
    private static final String PRINTING = ",38,39,42,43,44,46,48,49,53,54,56,60,69,70,71,84,92,94,95,105,111,";

    /** A command refused: error code and the status bit {byte, bit} it sets (or null). */
    private static final class Refused extends Exception {
        final int code;
        final int[] bit;

        Refused(int code, int[] bit) {
            super(null, null, false, false);
            this.code = code;
            this.bit = bit;
        }
    }

    /** One journal document. */
    private static final class Doc {
        int number, recNumber, type, z, kind, stornoType, items;
        String date, unp = "";
        boolean invoice;
        long invoiceNo, total, paid;
        long[] tax = new long[8];
        String[] client;
        final List<String> lines = new ArrayList<>();
        final List<byte[]> structs = new ArrayList<>();
        final List<String[]> sales = new ArrayList<>();
    }

    /** One programmed item. */
    private static final class Item {
        String[] f = new String[15];
        long turnover, soldQty;
    }

    private volatile boolean powered, paperOut, coverOpen;
    private final Map<String, String> vars = new HashMap<>();
    private final List<String> paper = new ArrayList<>();
    private final List<Doc> journal = new ArrayList<>();
    private final List<long[]> zReports = new ArrayList<>();
    private final List<String> zDates = new ArrayList<>();
    private final TreeMap<Integer, Item> items = new TreeMap<>();
    private final Map<String, long[]> depts = new HashMap<>(), groups = new HashMap<>(), opers = new HashMap<>();
    private String lcdTop = "", lcdBottom = "";
    private Duration clock = Duration.ZERO;
    private Doc open;
    private int nBon, nFBon, nZ, lastItem;
    private long cash, invStart = 1, invEnd = 9999999999L, invCurrent = 1, logoSum;
    private long[] sales = new long[8], storno = new long[8], pay = new long[7], day = new long[16];
    private Doc selected;
    private int textPos, structPos, csvPos;
    private String csvKey;
    private List<Doc> csvDocs = new ArrayList<>();

    /**
     * The identification, fiscal memory and tax numbers and all 30 operator passwords are fixed
     * values set here, the same on every instance of this stub, while a real BlueCash-50 holds the
     * ones it was fiscalised and programmed with.
     */
    public BlueCash50Device() {
        vars.put("IDnumber", "DT517985");
        vars.put("FMnumber", "02517985");
        vars.put("TAXnumber", "175074752");
        vars.put("CurrClerk", "1");
        vars.put("CurrNameLocal", "BGN");
        vars.put("CurrNameForeign", "EUR");
        vars.put("ExchangeRate", "195583");
        vars.put("DontUseInternalClientDisplay", "1");
        for (int i = 1; i <= 30; i++) {
            vars.put("OperName" + i, "Operator " + i);
            vars.put("OperPasw" + i, "000" + i % 10);
        }
        String[] pays = {"В брой", "Кредитна карта", "Дебитна карта", "Плащане 3", "Плащане 4", "Плащане 5"};
        for (int i = 0; i < pays.length; i++) {
            vars.put("PayName" + i, pays[i]);
        }
    }

    // ---- controls and observations for the host side ----

    public void setPowered(boolean on) {
        powered = on;
    }

    public void setPaperOut(boolean out) {
        paperOut = out;
    }

    public void setCoverOpen(boolean open) {
        coverOpen = open;
    }

    /** Every line printed so far. */
    public synchronized List<String> getPaper() {
        return new ArrayList<>(paper);
    }

    public String getDisplayTop() {
        return lcdTop;
    }

    public String getDisplayBottom() {
        return lcdBottom;
    }

    /** Cash in the drawer, in hundredths. */
    public synchronized long getCash() {
        return cash;
    }

    // ---- link layer ----

    /** Serves one connection until its input ends. */
    void serve(InputStream in, OutputStream out) {
        try {
            int c;
            while ((c = in.read()) >= 0) {
                if (c != 0x01) {
                    continue;
                }
                byte[] head = readN(in, 4);
                int len = hex4(head, 0) - 0x20;
                if (len < 10) {
                    out.write(0x15);
                    continue;
                }
                byte[] rest = readN(in, len - 4 + 5);
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(head);
                f.write(rest, 0, len - 4);
                byte[] body = f.toByteArray();
                if (rest[len - 5] != 0x05 || rest[len - 4 + 4] != 0x03
                        || hex4(rest, len - 4) != sum(body)) {
                    out.write(0x15);
                    out.flush();
                    continue;
                }
                // A frame that arrives while setPowered(false) is in effect is answered here with
                // NAK (0x15); a real device without power sends nothing at all, so a host that
                // waits for silence or a timeout sees a NAK from this stub instead.
                if (!powered) {
                    out.write(0x15);
                    out.flush();
                    continue;
                }
                int seq = body[4] & 0xFF;
                int cmd = hex4(body, 5);
                String data = new String(body, 9, len - 10, CP1251);
                out.write(reply(seq, cmd, data));
                out.flush();
            }
        } catch (IOException ignored) {
            // the connection was closed
        }
    }

    private byte[] reply(int seq, int cmd, String data) {
        byte[] status;
        String answer;
        synchronized (this) {
            status = new byte[8];
            try {
                answer = "0\t" + execute(cmd, fields(data));
            } catch (Refused r) {
                answer = r.code + "\t";
                status[0] |= 0x20;
                if (r.bit != null) {
                    status[r.bit[0]] |= 1 << r.bit[1];
                }
            }
            byte[] st = state();
            for (int i = 0; i < 8; i++) {
                status[i] |= st[i];
            }
        }
        byte[] d = answer.getBytes(CP1251);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        put4(b, 0x20 + 19 + d.length);
        b.write(seq);
        put4(b, cmd);
        b.write(d, 0, d.length);
        b.write(0x04);
        b.write(status, 0, 8);
        b.write(0x05);
        byte[] body = b.toByteArray();
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x01);
        f.write(body, 0, body.length);
        put4(f, sum(body));
        f.write(0x03);
        return f.toByteArray();
    }

    /** Status bytes of the device's state: bit 7 set; paper out 2.0, cover open 0.6, fiscal
     * receipt open 2.3, non-fiscal receipt open 2.5. */
    private byte[] state() {
        byte[] status = new byte[8];
        java.util.Arrays.fill(status, (byte) 0x80);
        if (paperOut) {
            status[2] |= 0x01;
        }
        if (coverOpen) {
            status[0] |= 0x40;
        }
        if (open != null) {
            status[2] |= open.kind == 5 ? 0x20 : 0x08;
        }
        return status;
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            int c = in.read();
            if (c < 0) {
                throw new IOException("end of input");
            }
            b[i] = (byte) c;
        }
        return b;
    }

    private static int hex4(byte[] b, int at) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = v << 4 | (b[at + i] - 0x30 & 0xF);
        }
        return v;
    }

    private static void put4(ByteArrayOutputStream b, int v) {
        for (int s = 12; s >= 0; s -= 4) {
            b.write(0x30 + (v >> s & 0xF));
        }
    }

    private static int sum(byte[] b) {
        int s = 0;
        for (byte x : b) {
            s += x & 0xFF;
        }
        return s & 0xFFFF;
    }

    private static String[] fields(String data) {
        if (data.isEmpty()) {
            return new String[0];
        }
        if (data.endsWith("\t")) {
            data = data.substring(0, data.length() - 1);
        }
        return data.split("\t", -1);
    }

    // ---- commands ----

    private static Refused err(int code) {
        return new Refused(code, null);
    }

    private static Refused syntax(int param) {
        return new Refused(-112100 - param, new int[]{0, 0});
    }

    private static Refused notPermitted() {
        return new Refused(-112002, new int[]{1, 1});
    }

    private static String f(String[] a, int i) {
        return i < a.length ? a[i] : "";
    }

    private static long money(String s, int param) throws Refused {
        if (s.trim().isEmpty()) {
            return 0;
        }
        try {
            return Math.round(Double.parseDouble(s.trim()) * 100);
        } catch (NumberFormatException e) {
            throw syntax(param);
        }
    }

    private static long qty(String s, int param) throws Refused {
        if (s.trim().isEmpty()) {
            return 1000;
        }
        try {
            return Math.round(Double.parseDouble(s.trim()) * 1000);
        } catch (NumberFormatException e) {
            throw syntax(param);
        }
    }

    private static int num(String s, int param) throws Refused {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw syntax(param);
        }
    }

    private static String m(long hundredths) {
        return String.format(Locale.US, "%.2f", hundredths / 100.0);
    }

    private static String q(long thousandths) {
        return String.format(Locale.US, "%.3f", thousandths / 1000.0);
    }

    private LocalDateTime now() {
        return LocalDateTime.now().plus(clock).withNano(0);
    }

    private String tabs(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            sb.append(v).append('\t');
        }
        return sb.toString();
    }

    private void print(String line) {
        paper.add(line);
        if (open != null) {
            open.lines.add(line);
            open.structs.add(text(line));
        }
    }

    private String execute(int cmd, String[] a) throws Refused {
        if (PRINTING.contains("," + cmd + ",")) {
            if (paperOut) {
                throw new Refused(-112006, new int[]{2, 0});
            }
            if (coverOpen) {
                throw new Refused(-112007, new int[]{0, 6});
            }
        }
        switch (cmd) {
            case 33:
                lcdTop = "";
                lcdBottom = "";
                return "";
            case 35:
                lcdBottom = f(a, 0);
                return "";
            case 47:
                lcdTop = f(a, 0);
                return "";
            case 38:
                return tabs(openDoc(5, 4, false, "", 0).number);
            case 39:
                return tabs(closeDoc(5).number);
            case 42:
            case 54:
                print(f(a, 0));
                return "";
            case 44:
                for (int i = num(f(a, 0), 1); i > 0; i--) {
                    paper.add("");
                }
                return "";
            case 94:
            case 95:
                return fmReport(cmd == 94, a);
            case 46:
            case 71:
            case 84:
            case 105:
            case 111:
            case 127:
                paper.add("[" + cmd + "] " + String.join(" ", a));
                return "";
            case 92:
                print(new String[]{"", "----------------------------------------", "- - - - - - - - - - - - - - - - - - - -",
                        "========================================", ""}[Math.min(4, Math.max(0, num(f(a, 0), 1)))]);
                return "";
            case 48:
                return openFiscal(a);
            case 43:
                return openStorno(a);
            case 49:
                return sell(a);
            case 51:
                return subtotal(a);
            case 53:
                return payment(a);
            case 56:
                return tabs(closeDoc(0).number);
            case 57:
                return clientInfo(a);
            case 60:
                return cancel();
            case 61:
                try {
                    clock = Duration.between(LocalDateTime.now(), LocalDateTime.parse(f(a, 0), DT));
                } catch (RuntimeException e) {
                    throw syntax(1);
                }
                return "";
            case 62:
                return tabs(now().format(DT));
            case 50:
                // The tax rates and the date after the Z count are fixed in this stub and never
                // change, unlike a real device, which reports the rates it was programmed with.
                return tabs(nZ, VAT[0], VAT[1], VAT[2], VAT[3], VAT[4], VAT[5], VAT[6], VAT[7], "01-01-20");
            case 64: {
                long[] z = zReports.isEmpty() ? new long[16] : zReports.get(zReports.size() - 1);
                return tabs(nZ, m(z[0]), m(z[1]), m(z[2]), m(z[3]), m(z[4]), m(z[5]), m(z[6]), m(z[7]),
                        zDates.isEmpty() ? "" : zDates.get(zDates.size() - 1));
            }
            case 65: {
                int t = num(f(a, 0), 1);
                long[] s = t % 2 == 0 ? sales : storno;
                if (t < 0 || t > 3) {
                    throw syntax(1);
                }
                return tabs(nZ + 1, m(s[0]), m(s[1]), m(s[2]), m(s[3]), m(s[4]), m(s[5]), m(s[6]), m(s[7]));
            }
            case 66:
                if (a.length > 0 && !a[0].isEmpty()) {
                    invStart = num(a[0], 1);
                    invCurrent = invStart;
                    if (a.length > 1 && !a[1].isEmpty()) {
                        invEnd = Long.parseLong(a[1].trim());
                    }
                }
                return tabs(invStart, invEnd, invCurrent);
            case 69:
                return report(f(a, 0));
            case 70:
                return cashInOut(a);
            case 74:
                if (a.length == 0) {
                    StringBuilder hex = new StringBuilder();
                    for (byte x : state()) {
                        hex.append(String.format("%02X", x & 0xFF));
                    }
                    return tabs(hex);
                }
                return qrInfo();
            case 76:
                return transaction();
            case 87: {
                long[] g = groups.getOrDefault(f(a, 0), new long[2]);
                return tabs(q(g[0]), m(g[1]), "Група " + f(a, 0));
            }
            case 88: {
                long[] d = depts.getOrDefault(f(a, 0), new long[4]);
                return tabs(1, "0.00", q(d[0]), m(d[1]), q(d[2]), m(d[3]), "Отдел " + f(a, 0));
            }
            // Model, firmware, checksum and serial strings are fixed in this stub; a real
            // BlueCash-50 reports those of its own unit.
            case 90:
                return tabs("BlueCash-50", "1.00BG", "01Jan24", "1200", "A1B2", "DATECS", vars.get("IDnumber"),
                        vars.get("FMnumber"));
            case 99:
                return tabs(vars.get("TAXnumber"));
            case 103: {
                long[] t = open == null ? new long[8] : open.tax;
                return tabs(m(t[0]), m(t[1]), m(t[2]), m(t[3]), m(t[4]), m(t[5]), m(t[6]), m(t[7]),
                        open != null && open.invoice ? 1 : 0, open != null && open.invoice ? open.invoiceNo : 0,
                        open != null && open.kind >= 2 && open.kind <= 4 ? 1 : 0);
            }
            case 107:
                return items(a);
            case 110:
                return daily(num(f(a, 0), 1));
            case 112: {
                long[] o = opers.getOrDefault(f(a, 0), new long[10]);
                return tabs(o[0], m(o[1]), o[2], m(o[3]), o[4], m(o[5]), o[6], m(o[7]), o[8], m(o[9]));
            }
            case 124:
                return search(a);
            case 125:
                return journal(a);
            case 202:
            case 203:
                return logo(a);
            case 255:
                return variable(a);
            default:
                throw new Refused(-112000, new int[]{0, 1});
        }
    }

    private void needFiscal() throws Refused {
        if (open == null || open.kind == 5) {
            throw notPermitted();
        }
    }

    private Doc openDoc(int kind, int type, boolean invoice, String unp, int stornoType) throws Refused {
        if (open != null) {
            throw err(-111015);
        }
        Doc d = new Doc();
        d.number = ++nBon;
        d.recNumber = d.number;
        d.kind = kind;
        d.type = type;
        d.invoice = invoice;
        d.stornoType = stornoType;
        d.z = nZ + 1;
        d.date = now().format(DT);
        d.unp = unp;
        open = d;
        String clerk = vars.get("CurrClerk");
        d.structs.add(openStruct(d, Integer.parseInt(clerk)));
        print(vars.get("IDnumber") + "  " + d.date + "  #" + d.number);
        return d;
    }

    private Doc closeDoc(int kind) throws Refused {
        if (open == null || (kind == 5) != (open.kind == 5)) {
            throw notPermitted();
        }
        Doc d = open;
        if (kind != 5) {
            if (d.items == 0) {
                throw err(-111020);
            }
            if (d.paid < d.total) {
                throw err(-111050);
            }
            if (d.invoice && d.client == null) {
                throw err(-111049);
            }
            d.recNumber = ++nFBon;
            if (d.unp.isEmpty()) {
                d.unp = String.format(Locale.US, "%s-%04d-%07d", vars.get("IDnumber"), 1, nFBon);
            }
            vars.put("UNP", d.unp); // parameter UNP: the last printed unique sale number
            long[] o = opers.computeIfAbsent(vars.get("CurrClerk"), k -> new long[10]);
            if (d.kind == 1) {
                o[0]++;
                o[1] += d.total;
                day[0]++;
                day[1] += d.total;
            } else {
                o[2]++;
                o[3] += d.total;
            }
            print("ФИСКАЛЕН БОН  " + d.unp);
        }
        d.structs.add(closeStruct(d));
        open = null;
        journal.add(d);
        return d;
    }

    private String openFiscal(String[] a) throws Refused {
        String op = f(a, 0);
        boolean five = a.length >= 5;
        String unp = five ? f(a, 2) : "";
        boolean invoice = "I".equals(f(a, five ? 4 : 3));
        checkOperator(op, f(a, 1));
        if (!unp.isEmpty() && !unp.matches("[A-Z]{2}\\d{6}-\\d{4}-\\d{7}")) {
            throw syntax(3);
        }
        vars.put("CurrClerk", op);
        Doc d = openDoc(1, invoice ? 3 : 1, invoice, unp, 0);
        if (invoice) {
            d.invoiceNo = invCurrent++;
        }
        return tabs(d.number);
    }

    private void checkOperator(String op, String pwd) throws Refused {
        int n = num(op, 1);
        if (n < 1 || n > 30) {
            throw new Refused(-112201, null);
        }
        if (!vars.get("OperPasw" + n).equals(pwd)) {
            throw err(-102002);
        }
    }

    private String openStorno(String[] a) throws Refused {
        checkOperator(f(a, 0), f(a, 1));
        int type = num(f(a, 3), 4);
        if (type < 0 || type > 2) {
            throw new Refused(-112204, null);
        }
        if (f(a, 4).isEmpty()) {
            throw syntax(5);
        }
        boolean invoice = "I".equals(f(a, 7));
        vars.put("CurrClerk", f(a, 0));
        Doc d = openDoc(2 + type, invoice ? 7 : 6, invoice, "", type);
        if (invoice) {
            d.invoiceNo = invCurrent++;
        }
        print("СТОРНО " + new String[]{"ОПЕРАТОРСКА ГРЕШКА", "ВРЪЩАНЕ", "НАМАЛЕНИЕ НА ДАНЪЧНАТА ОСНОВА"}[type]
                + " към бон " + f(a, 4) + " " + f(a, 5) + " ФП " + f(a, 6) + " УНП " + f(a, 10));
        return tabs(d.number);
    }

    private int taxGroup(String s) throws Refused {
        String t = s.trim();
        if (t.length() == 1) {
            int i = TAX.indexOf(t.toUpperCase(Locale.US));
            if (i < 0) {
                i = TAX_CYR.indexOf(t);
            }
            if (i < 0 && t.charAt(0) >= '1' && t.charAt(0) <= '8') {
                i = t.charAt(0) - '1';
            }
            if (i >= 0) {
                return i;
            }
        }
        throw new Refused(-112202, null);
    }

    private String sell(String[] a) throws Refused {
        needFiscal();
        if (open.paid > 0) {
            throw err(-111018);
        }
        String name = f(a, 0);
        int tax = taxGroup(f(a, 1));
        long price = money(f(a, 2), 3);
        long qty = qty(f(a, 3), 4);
        int discType = f(a, 4).isEmpty() ? 0 : num(f(a, 4), 5);
        long value = 0;
        if (discType > 0) {
            String v = f(a, 5).trim();
            value = v.isEmpty() ? 0 : Math.round(Double.parseDouble(v) * 100);
        }
        String dept = f(a, 6).isEmpty() ? "0" : f(a, 6);
        if (price <= 0 || qty <= 0) {
            throw err(-111034);
        }
        long amount = Math.round(price * qty / 1000.0);
        long adj;
        switch (discType) {
            case 0: adj = 0; break;
            case 1: adj = Math.round(amount * value / 10000.0); break;
            case 2: adj = -Math.round(amount * value / 10000.0); break;
            case 3: adj = value; break;
            case 4: adj = -value; break;
            default: throw new Refused(-112205, null);
        }
        amount += adj;
        open.total += amount;
        open.tax[tax] += amount;
        open.items++;
        boolean isStorno = open.kind != 1;
        (isStorno ? storno : sales)[tax] += amount;
        long[] dp = depts.computeIfAbsent(dept, k -> new long[4]);
        dp[isStorno ? 2 : 0] += qty;
        dp[isStorno ? 3 : 1] += amount;
        if (adj != 0) {
            long[] o = opers.computeIfAbsent(vars.get("CurrClerk"), k -> new long[10]);
            int at = adj > 0 ? 6 : 4;
            o[at]++;
            o[at + 1] += Math.abs(adj);
            day[adj > 0 ? 2 : 4]++;
            day[adj > 0 ? 3 : 5] += Math.abs(adj);
        }
        print(name + "  " + q(qty) + " x " + m(price) + "  " + m(amount) + " " + TAX.charAt(tax));
        open.structs.add(sellStruct(open, name, tax, price, amount, qty, discType, value, dept));
        open.sales.add(new String[]{name, m(price), q(qty), m(amount)});
        return tabs(open.number);
    }

    private String subtotal(String[] a) throws Refused {
        needFiscal();
        int discType = f(a, 2).isEmpty() ? 0 : num(f(a, 2), 3);
        long value = discType > 0 ? money(f(a, 3), 4) : 0;
        if (discType > 0 && value != 0) {
            long adj = discType == 1 || discType == 2 ? Math.round(open.total * value / 10000.0) : value;
            adj = discType % 2 == 0 ? -adj : adj;
            for (int i = 0; i < 8; i++) {
                if (open.tax[i] != 0) {
                    long part = Math.round((double) adj * open.tax[i] / open.total);
                    open.tax[i] += part;
                }
            }
            open.total += adj;
            print((adj < 0 ? "ОТСТЪПКА " : "НАДБАВКА ") + m(adj));
        }
        if ("1".equals(f(a, 0))) {
            print("МЕЖДИННА СУМА  " + m(open.total));
        }
        long[] t = open.tax;
        return tabs(open.number, m(open.total), m(t[0]), m(t[1]), m(t[2]), m(t[3]), m(t[4]), m(t[5]), m(t[6]), m(t[7]));
    }

    private String payment(String[] a) throws Refused {
        needFiscal();
        int mode = num(f(a, 0), 1);
        String amountText = f(a, 1);
        if (mode < 0 || mode > 6) {
            throw new Refused(-112201, null);
        }
        if (open.items == 0) {
            throw err(-111020);
        }
        long rest = open.total - open.paid;
        long amount = amountText.trim().isEmpty() ? rest : money(amountText, 2);
        if (amount == 0) {
            amount = rest;
        }
        boolean isStorno = open.kind != 1;
        if (isStorno && amount > rest) {
            throw err(-111094);
        }
        if (isStorno && mode == 0 && amount > cash) {
            throw err(-111017);
        }
        if (mode != 0 && mode != 6 && amount > rest) {
            throw err(-111063);
        }
        if (open.paid == 0) {
            print("ОБЩА СУМА  " + m(open.total));
            open.structs.add(totalStruct(open));
        }
        open.paid += amount;
        long change = Math.max(0, open.paid - open.total);
        int slot = Math.min(mode, 6);
        pay[slot] += isStorno ? -amount : amount - change;
        if (mode == 0) {
            cash += isStorno ? -amount : amount - change;
        }
        print(vars.getOrDefault("PayName" + Math.min(mode, 5), "Плащане") + "  " + m(amount));
        if (change > 0) {
            print("РЕСТО  " + m(change));
        }
        open.structs.add(payStruct(mode, amount, change));
        return open.paid >= open.total ? tabs("D", m(change)) : tabs("R", m(open.total - open.paid));
    }

    private String clientInfo(String[] a) throws Refused {
        if (open == null || !open.invoice) {
            throw err(-111051);
        }
        if (a.length < 8 || f(a, 6).trim().isEmpty() || !f(a, 5).matches("[0-3]")) {
            throw err(-111074);
        }
        open.client = a;
        print("ПОЛУЧАТЕЛ: " + f(a, 1) + "  КУПУВАЧ: " + f(a, 2) + "  ЕИК: " + f(a, 6) + "  ДДС: " + f(a, 7));
        open.structs.add(addInfoStruct(a));
        return "";
    }

    private String cancel() throws Refused {
        if (open == null || open.kind == 5) {
            throw err(-111016);
        }
        if (open.paid >= open.total && open.paid > 0) {
            throw err(-111018);
        }
        Doc d = open;
        for (int i = 0; i < 8; i++) {
            (d.kind != 1 ? storno : sales)[i] -= d.tax[i];
        }
        day[8]++;
        day[9] += d.total;
        print("АНУЛИРАН БОН  " + m(d.total));
        ByteBuffer b = struct(17, 16);
        b.putLong(d.total).putLong(d.total);
        d.structs.add(b.array());
        d.type = 8;
        d.structs.add(closeStruct(d));
        open = null;
        journal.add(d);
        return "";
    }

    private String report(String type) throws Refused {
        if (!"XZDG".contains(type) || type.length() != 1) {
            throw new Refused(-112201, null);
        }
        if (open != null) {
            throw err(-111015);
        }
        boolean z = "Z".equals(type);
        int number = nZ + 1;
        Doc d = openDoc(0, z ? 2 : 9, false, "", 0);
        d.kind = 0;
        print((z ? "Z" : type.equals("X") ? "X" : type.equals("D") ? "ОТДЕЛИ" : "ГРУПИ") + " ОТЧЕТ № " + number);
        for (int i = 0; i < 8; i++) {
            print(TAX.charAt(i) + "  " + m(sales[i]) + "  сторно " + m(storno[i]));
        }
        print("В КАСАТА  " + m(cash));
        String reply = tabs(number, m(sales[0]), m(sales[1]), m(sales[2]), m(sales[3]), m(sales[4]), m(sales[5]),
                m(sales[6]), m(sales[7]), m(storno[0]), m(storno[1]), m(storno[2]), m(storno[3]), m(storno[4]),
                m(storno[5]), m(storno[6]), m(storno[7]));
        d.structs.add(closeStruct(d));
        open = null;
        journal.add(d);
        if (z) {
            long[] rec = new long[16];
            System.arraycopy(sales, 0, rec, 0, 8);
            System.arraycopy(storno, 0, rec, 8, 8);
            zReports.add(rec);
            zDates.add(d.date);
            nZ++;
            sales = new long[8];
            storno = new long[8];
            pay = new long[7];
            day = new long[16];
            depts.clear();
            groups.clear();
            opers.clear();
        }
        return reply;
    }

    /** Fiscal memory report: the Z reports between two dates (94) or two Z numbers (95). */
    private String fmReport(boolean byDate, String[] a) throws Refused {
        LocalDateTime from = byDate ? date(f(a, 1), false) : null;
        LocalDateTime to = byDate ? date(f(a, 2), true) : null;
        int first = byDate ? 0 : num(f(a, 1), 2);
        int last = byDate ? 0 : num(f(a, 2), 3);
        paper.add("ОТЧЕТ НА ФП " + f(a, 1) + " - " + f(a, 2));
        for (int i = 0; i < zReports.size(); i++) {
            LocalDateTime t = LocalDateTime.parse(zDates.get(i), DT);
            if (byDate ? !t.isBefore(from) && !t.isAfter(to) : i + 1 >= first && i + 1 <= last) {
                long total = 0;
                for (int g = 0; g < 8; g++) {
                    total += zReports.get(i)[g];
                }
                paper.add("Z № " + (i + 1) + "  " + zDates.get(i) + "  " + m(total));
                if ("1".equals(f(a, 0))) {
                    for (int g = 0; g < 8; g++) {
                        paper.add("  " + TAX.charAt(g) + "  " + m(zReports.get(i)[g]) + "  сторно " + m(zReports.get(i)[8 + g]));
                    }
                }
            }
        }
        return "";
    }

    private String cashInOut(String[] a) throws Refused {
        int type = num(f(a, 0), 1);
        long amount = money(f(a, 1), 2);
        if (type < 0 || type > 3) {
            throw new Refused(-112201, null);
        }
        if (amount < 0) {
            throw new Refused(-112202, null);
        }
        if (amount > 0) {
            boolean out = type % 2 == 1;
            if (out && amount > cash) {
                throw err(-111017);
            }
            Doc d = openDoc(0, 5, false, "", 0);
            print((out ? "СЛУЖЕБНО ИЗВЕДЕНИ  " : "СЛУЖЕБНО ВЪВЕДЕНИ  ") + m(amount));
            cash += out ? -amount : amount;
            day[out ? 12 : 10]++;
            day[out ? 13 : 11] += amount;
            ByteBuffer b = struct(10, 1 + 4 + 16);
            b.put((byte) (out ? 1 : 0)).put(pad(vars.get("CurrNameLocal"), 4)).putLong(amount).putLong(195583);
            d.structs.add(b.array());
            d.structs.add(closeStruct(d));
            open = null;
            journal.add(d);
        }
        return tabs(m(cash), m(day[11]), m(day[13]));
    }

    private String qrInfo() {
        Doc last = null;
        for (int i = journal.size() - 1; i >= 0 && last == null; i--) {
            if (journal.get(i).type == 1 || journal.get(i).type == 3) {
                last = journal.get(i);
            }
        }
        return last == null ? tabs(0, open == null ? 0 : 1, 0, "0.00", 0, "")
                : tabs(0, open == null ? 0 : 1, last.number, m(last.total), last.recNumber, last.date);
    }

    private String transaction() {
        if (open == null) {
            return tabs(0, nBon, 0, "0.00", "0.00");
        }
        int state = open.kind == 0 ? 0 : open.kind;
        return tabs(state, open.number, open.items, m(open.total), m(open.paid));
    }

    private String daily(int v) throws Refused {
        switch (v) {
            case 0:
            case 1:
                return tabs(m(pay[0]), m(pay[1]), m(pay[2]), m(pay[3]), m(pay[4]), m(pay[5]), m(pay[6]));
            case 2:
                return tabs(day[0], m(day[1]));
            case 3:
                return tabs(day[2], m(day[3]), day[4], m(day[5]));
            case 4:
                return tabs(day[6], m(day[7]), day[8], m(day[9]));
            case 5:
                return tabs(day[10], m(day[11]), day[12], m(day[13]), 0, "0.00", 0, "0.00");
            default:
                throw new Refused(-112201, null);
        }
    }

    // ---- items ----

    private String items(String[] a) throws Refused {
        String op = f(a, 0);
        switch (op) {
            case "I":
                return tabs(ITEMS_MAX, items.size(), NAME_LEN);
            case "P": {
                int plu = num(f(a, 1), 2);
                if (plu < 1 || plu > ITEMS_MAX) {
                    throw new Refused(-112202, null);
                }
                taxGroup(f(a, 2));
                money(f(a, 6), 7);
                if (f(a, 13).isEmpty() || f(a, 13).length() > NAME_LEN) {
                    throw new Refused(-112214, null);
                }
                Item it = items.computeIfAbsent(plu, k -> new Item());
                // stored reply fields: PLU taxGr dep group priceType price turnover soldQty stockQty bar1..4 name unit
                String stock = "A".equals(f(a, 7)) && it.f[8] != null
                        ? q(qty(it.f[8], 9) + qty(f(a, 8), 9)) : q(qty(f(a, 8).isEmpty() ? "0" : f(a, 8), 9));
                it.f = new String[]{String.valueOf(plu), f(a, 2), f(a, 3), f(a, 4), f(a, 5), m(money(f(a, 6), 7)),
                        m(it.turnover), q(it.soldQty), stock, f(a, 9), f(a, 10), f(a, 11), f(a, 12), f(a, 13),
                        f(a, 14).isEmpty() ? "0" : f(a, 14)};
                return "";
            }
            case "A": {
                Item it = items.get(num(f(a, 1), 2));
                if (it == null) {
                    throw err(-111004);
                }
                it.f[8] = q(qty(it.f[8], 3) + qty(f(a, 2), 3));
                return "";
            }
            case "D": {
                if ("A".equals(f(a, 1))) {
                    items.clear();
                    return "";
                }
                int from = num(f(a, 1), 2);
                int to = f(a, 2).isEmpty() ? from : num(f(a, 2), 3);
                items.subMap(from, true, Math.max(from, to), true).clear();
                return "";
            }
            case "R": {
                Item it = items.get(num(f(a, 1), 2));
                if (it == null) {
                    throw err(-111004);
                }
                return item(it);
            }
            case "F": case "L": case "N": case "f": case "l": case "n": {
                boolean sold = Character.isLowerCase(op.charAt(0));
                char how = Character.toUpperCase(op.charAt(0));
                int from = f(a, 1).isEmpty() ? (how == 'L' ? ITEMS_MAX : 1) : num(f(a, 1), 2);
                Integer key = how == 'F' ? items.ceilingKey(from) : how == 'L' ? items.floorKey(from)
                        : items.higherKey(lastItem);
                while (key != null && sold && items.get(key).soldQty == 0) {
                    key = how == 'L' ? items.lowerKey(key) : items.higherKey(key);
                }
                if (key == null) {
                    throw err(-111004);
                }
                lastItem = key;
                return item(items.get(key));
            }
            case "X": case "x": {
                int p = f(a, 1).isEmpty() ? (op.equals("X") ? 1 : ITEMS_MAX) : num(f(a, 1), 2);
                while (p >= 1 && p <= ITEMS_MAX && items.containsKey(p)) {
                    p += op.equals("X") ? 1 : -1;
                }
                if (p < 1 || p > ITEMS_MAX) {
                    throw err(-103003);
                }
                return tabs(p);
            }
            default:
                throw new Refused(-112201, null);
        }
    }

    private String item(Item it) {
        return tabs((Object[]) it.f);
    }

    // ---- electronic journal ----

    private LocalDateTime date(String s, boolean end) throws Refused {
        try {
            return s.length() <= 8 ? java.time.LocalDate.parse(s, DateTimeFormatter.ofPattern("dd-MM-yy"))
                    .atTime(end ? 23 : 0, end ? 59 : 0, end ? 59 : 0) : LocalDateTime.parse(s, DT);
        } catch (RuntimeException e) {
            throw syntax(end ? 2 : 1);
        }
    }

    private String search(String[] a) throws Refused {
        LocalDateTime from = date(f(a, 0), false);
        LocalDateTime to = date(f(a, 1), true);
        int type = f(a, 2).isEmpty() ? 0 : num(f(a, 2), 3);
        Doc first = null, last = null;
        for (Doc d : journal) {
            LocalDateTime t = LocalDateTime.parse(d.date, DT);
            if (!t.isBefore(from) && !t.isAfter(to) && (type == 0 || d.type == type)) {
                first = first == null ? d : first;
                last = d;
            }
        }
        if (first == null) {
            throw err(-105000);
        }
        return tabs(first.date, last.date, first.number, last.number);
    }

    private Doc find(String key, int type) {
        for (Doc d : journal) {
            if ((String.valueOf(d.number).equals(key.trim()) || d.unp.equals(key)) && (type == 0 || d.type == type)) {
                return d;
            }
        }
        return null;
    }

    private String journal(String[] a) throws Refused {
        switch (f(a, 0)) {
            case "0": {
                Doc d = find(f(a, 1), f(a, 2).isEmpty() ? 0 : num(f(a, 2), 3));
                if (d == null) {
                    throw err(-105000);
                }
                selected = d;
                textPos = 0;
                structPos = 0;
                return docInfo(d);
            }
            case "1":
                if (selected == null || textPos >= selected.lines.size()) {
                    textPos = 0;
                    throw err(-100003);
                }
                return tabs(selected.lines.get(textPos++));
            case "2":
                if (selected == null || structPos >= selected.structs.size()) {
                    structPos = 0;
                    throw err(-100003);
                }
                return tabs(Base64.encodeToString(selected.structs.get(structPos++), Base64.NO_WRAP));
            case "3": {
                if (paperOut) {
                    throw new Refused(-112006, new int[]{2, 0});
                }
                Doc d = find(f(a, 1), f(a, 2).isEmpty() ? 0 : num(f(a, 2), 3));
                if (d == null) {
                    throw err(-105000);
                }
                paper.add("КОПИЕ");
                paper.addAll(d.lines);
                return "";
            }
            case "9": {
                csvDocs = new ArrayList<>();
                for (Doc d : journal) {
                    if (!d.unp.isEmpty() && d.unp.compareTo(f(a, 1)) >= 0 && d.unp.compareTo(f(a, 2)) <= 0) {
                        csvDocs.add(d);
                    }
                }
                csvKey = null;
                if (csvDocs.isEmpty()) {
                    throw err(-105000);
                }
                return docInfo(csvDocs.get(0));
            }
            case "8":
                return csvRow(a);
            default:
                throw new Refused(-112201, null);
        }
    }

    private String docInfo(Doc d) {
        return tabs(d.number, d.recNumber, d.date, d.type, d.z);
    }

    private String csvRow(String[] a) throws Refused {
        String key = f(a, 1) + "\t" + f(a, 2);
        if (!key.equals(csvKey)) {
            csvKey = key;
            csvPos = 0;
            if (!f(a, 1).isEmpty()) {
                Doc d = find(f(a, 1), 0);
                if (d == null) {
                    csvKey = null;
                    throw err(-105000);
                }
                csvDocs = new ArrayList<>();
                csvDocs.add(d);
            }
        }
        int pos = csvPos;
        for (Doc d : csvDocs) {
            if (pos < d.sales.size()) {
                csvPos++;
                String[] s = d.sales.get(pos);
                String client = d.client == null ? "" : d.client[6];
                return tabs(vars.get("IDnumber"), d.type, d.number, d.unp, s[0], s[1], s[2], s[3], m(d.total),
                        d.invoice ? d.invoiceNo : "", client, "", "", "");
            }
            pos -= d.sales.size();
        }
        csvKey = null;
        throw err(-100003);
    }

    private String logo(String[] a) {
        String v = f(a, 0);
        if (v.equals("START")) {
            logoSum = 0;
            return "";
        }
        if (v.equals("UPDATE") || v.equals("RESTART")) {
            return "";
        }
        if (v.equals("STOPP")) {
            return tabs(logoSum & 0xFFFF);
        }
        int s = sum(v.getBytes(CP1251));
        logoSum += s;
        return tabs(s);
    }

    // ---- parameters (command 255: name, index, value) ----

    private String variable(String[] a) throws Refused {
        String name = f(a, 0);
        String index = f(a, 1);
        String key = name + index;
        boolean write = a.length > 2 && !f(a, 2).isEmpty();
        switch (name) {
            case "nBon": case "nFBon": case "nZreport": case "nInvoice": case "IDnumber": case "FMnumber":
            case "TAXnumber": case "LastValiddate":
                if (write) {
                    throw notPermitted();
                }
                String v = name.equals("nBon") ? String.valueOf(nBon) : name.equals("nFBon") ? String.valueOf(nFBon)
                        : name.equals("nZreport") ? String.valueOf(nZ) : name.equals("nInvoice")
                        ? String.valueOf(invCurrent) : name.equals("LastValiddate") ? now().format(DT) : vars.get(name);
                return tabs(v);
            default:
                if (write) {
                    vars.put(key, f(a, 2));
                    return "";
                }
                return tabs(vars.getOrDefault(key, vars.getOrDefault(name, "0")));
        }
    }

    // ---- journal structures (layout: net.valnovio.b4adatecsbluecash50.StructuredInfoRegister) ----

    private static ByteBuffer struct(int id, int size) {
        ByteBuffer b = ByteBuffer.allocate(1 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) id);
        return b;
    }

    private static byte[] pad(String s, int n) {
        byte[] t = new byte[n];
        byte[] v = s.getBytes(CP1251);
        System.arraycopy(v, 0, t, 0, Math.min(n, v.length));
        return t;
    }

    private long seconds(String date) {
        return LocalDateTime.parse(date, DT).toEpochSecond(ZoneOffset.UTC);
    }

    private byte subtype(Doc d) {
        return (byte) (d.kind == 5 ? 4 : d.kind >= 2 && d.kind <= 4 ? (d.invoice ? 3 : 2) : d.kind == 1 ? (d.invoice ? 1 : 0) : 5);
    }

    private byte[] openStruct(Doc d, int clerk) {
        ByteBuffer b = struct(1, 4 + 8 + 8 + 4 + 8 + 8 + 8 + 8 + 21);
        b.put(subtype(d)).put((byte) clerk).put((byte) d.stornoType).put((byte) 2);
        b.putLong(d.invoiceNo).putLong(0).putInt(0).putLong(seconds(d.date)).putLong(0);
        b.put(new byte[]{0, 1, 2, 3, 4, 5, 6, 7}).put(pad(vars.get("FMnumber"), 8)).put(pad(d.unp, 21));
        return b.array();
    }

    private byte[] closeStruct(Doc d) {
        ByteBuffer b = struct(18, 1 + 1 + 8 + 8 + 16 + 16);
        b.put(subtype(d)).put((byte) (d.client == null ? 0 : Integer.parseInt(d.client[5])));
        b.putLong(d.invoiceNo).putLong(seconds(now().format(DT)));
        b.put(pad(d.client == null ? "" : d.client[6], 16)).put(pad(vars.get("IDnumber"), 16));
        return b.array();
    }

    private byte[] sellStruct(Doc d, String name, int tax, long price, long amount, long qty, int discType, long value,
                              String dept) {
        ByteBuffer b = struct(3, 1 + 4 + 1 + 8 * 5 + 36 + 1 + 8 + 4);
        b.put((byte) 0).putInt(0).put((byte) tax).putLong(price).putLong(amount).putLong(0).putLong(0).putLong(qty);
        b.put(pad(name, 36)).put((byte) discType).putLong(value);
        b.put((byte) Integer.parseInt(dept.trim().isEmpty() ? "0" : dept.trim())).put((byte) 0).put((byte) 0)
                .put((byte) (d.kind >= 2 && d.kind <= 4 ? 1 : 0));
        return b.array();
    }

    private byte[] totalStruct(Doc d) {
        ByteBuffer b = struct(8, 4 + 8 + 64 + 8);
        b.put(pad(vars.get("CurrNameLocal"), 4)).putLong(d.total);
        for (long t : d.tax) {
            b.putLong(t);
        }
        b.putLong(195583);
        return b.array();
    }

    private byte[] payStruct(int mode, long amount, long change) {
        ByteBuffer b = struct(9, 1 + 4 + 48 + 16 + 8 + 16);
        b.put((byte) mode).put(pad(vars.get("CurrNameLocal"), 4));
        b.putLong(amount).putLong(change).putLong(0).putLong(0).putLong(0).putLong(0);
        b.put(new byte[16]).putLong(195583).put(pad(vars.getOrDefault("PayName" + Math.min(mode, 5), ""), 16));
        return b.array();
    }

    private byte[] addInfoStruct(String[] a) {
        ByteBuffer b = struct(16, 16 + 36 + 16 + 1 + 36 + 16);
        b.put(new byte[16]).put(pad(f(a, 2), 36)).put(pad(f(a, 6), 16)).put((byte) Integer.parseInt(f(a, 5)))
                .put(pad(f(a, 1), 36)).put(pad(f(a, 7), 16));
        return b.array();
    }

    private static byte[] text(String line) {
        ByteBuffer b = struct(11, 48);
        b.put(pad(line, 48));
        return b.array();
    }
}
