// Device stand-in base (no maker's code): what the printer stand-ins in this folder share. A TCP server on
// 127.0.0.1 that serves every connection in turn, and the state of a receipt printer: receipt open or not,
// items, payments, total, receipt and Z counters, cash in the drawer, the paper it has printed, and a
// paper-out switch. The subclasses parse their family's frames and answer each one from this state.
package printerdevices;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class FiscalDevice implements AutoCloseable {
    public final String model;
    private ServerSocket server;
    /** When true the printer has no paper: it prints nothing and reports it in its answers. */
    public volatile boolean paperOut;
    public boolean fiscalOpen, nonFiscalOpen;
    /** Receipt being printed (or the last one): its items, payments, total and amount paid. */
    public final List<String> items = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> payments = Collections.synchronizedList(new ArrayList<String>());
    public double total, paid;
    /** Closed fiscal receipts, Z reports, cash in the drawer, fiscal turnover since the last Z report. */
    public int receipts, zReports;
    public double drawer, turnover;
    /** Everything printed, line by line, and the commands received (one entry per frame). */
    public final List<String> paper = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** True while a link (TCP connection) is open. */
    public volatile boolean connected;

    protected FiscalDevice(String model) {
        this.model = model;
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and serves the connections on a background thread. */
    public FiscalDevice listen(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try (Socket s = server.accept()) {
                        connected = true;
                        s.setTcpNoDelay(true);
                        serve(s.getInputStream(), s.getOutputStream());
                    } catch (IOException e) {
                        // connection closed
                    } finally {
                        connected = false;
                    }
                }
            }
        }, getClass().getSimpleName());
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        if (server != null)
            server.close();
    }

    /** Reads the frames of one connection and answers each of them. */
    protected abstract void serve(InputStream in, OutputStream out) throws IOException;

    // the printer's work, shared by the families

    public synchronized void openReceipt() {
        fiscalOpen = true;
        items.clear();
        payments.clear();
        total = paid = 0;
        paper.add("FISCAL RECEIPT " + (receipts + 1));
    }

    public synchronized void sell(String name, double price, double qty) {
        double sum = round(price * qty);
        total = round(total + sum);
        String line = name.trim() + " " + (qty == Math.rint(qty) ? String.valueOf((long) qty) : String.format(Locale.ROOT, "%.3f", qty)) + " x " + num(price) + " = " + num(sum);
        items.add(line);
        paper.add(line);
    }

    /** Pays toward the total; returns what is still due (negative: the change). */
    public synchronized double pay(String kind, double amount) {
        paid = round(paid + amount);
        if (kind.equals("cash"))
            drawer = round(drawer + Math.min(amount, Math.max(total - (paid - amount), 0)));
        payments.add(kind + " " + num(amount));
        paper.add("PAID " + kind + " " + num(amount));
        return round(total - paid);
    }

    public synchronized void closeReceipt() {
        if (!fiscalOpen)
            return;
        fiscalOpen = false;
        receipts++;
        turnover = round(turnover + total);
        paper.add("TOTAL " + num(total));
        if (paid > total)
            paper.add("CHANGE " + num(paid - total));
    }

    public synchronized void print(String text) {
        paper.add(text);
    }

    /** Cash put in (positive) or taken out (negative). */
    public synchronized void cash(double amount) {
        drawer = round(drawer + amount);
        paper.add((amount < 0 ? "PAID OUT " : "PAID IN ") + num(Math.abs(amount)));
    }

    public synchronized void report(boolean z) {
        paper.add((z ? "Z REPORT " + (zReports + 1) : "X REPORT") + " TURNOVER " + num(turnover) + " CASH " + num(drawer));
        if (z) {
            zReports++;
            turnover = 0;
        }
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    public static double parse(String s) {
        s = s.trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Options of the start command: --port N, --model NAME, --paper-out, --paper-in MS; the value of name or the default. */
    protected static String option(String[] args, String name, String def) {
        for (int i = 0; i < args.length; i++)
            if (args[i].equals(name))
                return name.equals("--paper-out") ? "true" : i + 1 < args.length ? args[i + 1] : def;
        return def;
    }

    /** Starts the device from the command line and prints what it prints, until killed. */
    protected static void run(FiscalDevice d, String[] args) throws Exception {
        d.paperOut = option(args, "--paper-out", null) != null;
        d.listen(Integer.parseInt(option(args, "--port", "4999")));
        System.out.println(d.getClass().getSimpleName() + " (" + d.model + ") on 127.0.0.1:" + d.port());
        // --paper-in MS: the paper is put back MS milliseconds after the first frame
        long paperIn = Long.parseLong(option(args, "--paper-in", "-1")), first = 0;
        for (int shown = 0; ; Thread.sleep(200)) {
            if (first == 0 && !d.received.isEmpty())
                first = System.currentTimeMillis();
            if (d.paperOut && paperIn >= 0 && first > 0 && System.currentTimeMillis() - first >= paperIn) {
                d.paperOut = false;
                System.out.println("(paper loaded)");
            }
            while (shown < d.paper.size())
                System.out.println(d.paper.get(shown++));
        }
    }
}
