// Device stand-in (no maker's code) for the fiscal printers reached over HTTP, written from what their
// drivers send and read: printersmart's POST /postmessage (a <Receipt> XML with <Items><Item><Name>
// <Price><Quantity> and <Payment><Cash><Card><Bank><Voucher>; answered 200 OK) and printermeshtera's service
// (Basic auth; GET /cashboxstatus.xml, /xreport.xml, /cycleclose.xml (Z), /cycleopen.xml,
// /introduction.xml?sum=N and /payout.xml?sum=N (hundredths); POST /printtext.xml (<text> lines) and
// /fiscalcheck.xml (<sum>, <moneyType> 1 cash, items as <prop tag='1059'> with 1030 name, 1079 price and 1043 total
// in hundredths, 1023 quantity); answered <document><result>CODE</result><sessionId>N</sessionId></document>,
// result 0, or 103 with no paper). A request without its body or credentials gets 400 / 401.
// Start: java -cp target/classes printerdevices.HttpFiscalDevice --port 8088 [--paper-out]
package printerdevices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpFiscalDevice extends FiscalDevice {
    private HttpServer http;

    public HttpFiscalDevice(String model) {
        super(model);
    }

    public static void main(String[] args) throws Exception {
        run(new HttpFiscalDevice(option(args, "--model", "http")), args);
    }

    @Override
    public FiscalDevice listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 10);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    @Override
    public int port() {
        return http.getAddress().getPort();
    }

    @Override
    public void close() {
        if (http != null)
            http.stop(0);
    }

    protected void serve(InputStream in, OutputStream out) {
    }

    private void exchange(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), query = x.getRequestURI().getQuery();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String reply;
        synchronized (this) {
            received.add(x.getRequestMethod() + " " + x.getRequestURI() + (body.isEmpty() ? "" : " " + body.length() + " chars"));
            if (path.equals("/postmessage")) {
                if (!body.contains("</Receipt>"))
                    code = 400;
                else if (paperOut)
                    code = 503;
                else
                    receipt(body, "<Item>.*?<Name>(.*?)</Name>.*?<Price>(.*?)</Price>.*?<Quantity>(.*?)</Quantity>", 1,
                            "<(Cash|Card|Bank|Voucher)>(.*?)</", null);
                reply = code == 200 ? "OK" : "ERROR";
            } else {
                int result = 0;
                if (x.getRequestHeaders().getFirst("Authorization") == null)
                    code = 401;
                else if (paperOut)
                    result = 103;
                else if (path.equals("/fiscalcheck.xml")) {
                    if (!body.contains("</document>"))
                        code = 400;
                    else {
                        String type = body.replaceAll("(?s).*<moneyType>\\s*(\\d+).*|(?s).*", "$1");
                        receipt(body, "<prop tag='1059'>.*?tag='1030' value='(.*?)'.*?tag='1079' value='(.*?)'.*?tag='1023' value='(.*?)'", 100,
                                "<(sum)>(.*?)</sum>", type.equals("1") ? "cash" : "type " + type);
                    }
                } else if (path.equals("/printtext.xml")) {
                    Matcher m = Pattern.compile("<text>(.*?)</text>", Pattern.DOTALL).matcher(body);
                    while (m.find())
                        print(m.group(1));
                } else if (path.equals("/introduction.xml") || path.equals("/payout.xml")) {
                    double sum = query == null ? 0 : parse(query.replaceAll(".*sum=([\\d.]+).*", "$1")) / 100;
                    cash(path.startsWith("/payout") ? -sum : sum);
                } else if (path.equals("/xreport.xml") || path.equals("/cycleclose.xml"))
                    report(path.startsWith("/cycleclose"));
                reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><document><result>" + result + "</result><sessionId>" + (zReports + 1)
                        + "</sessionId><checkNumber>" + receipts + "</checkNumber></document>";
            }
        }
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /** Prints the receipt: items (name, price, quantity; prices divided by scale) and payments (kind, sum / scale). */
    private void receipt(String body, String item, double scale, String payment, String kind) {
        openReceipt();
        Matcher m = Pattern.compile(item, Pattern.DOTALL).matcher(body);
        while (m.find())
            sell(m.group(1).replace("&amp;", "&").replace("&apos;", "'"), parse(m.group(2)) / scale, parse(m.group(3)));
        m = Pattern.compile(payment).matcher(body);
        while (m.find())
            if (parse(m.group(2)) > 0)
                pay(kind != null ? kind : m.group(1).equals("Cash") ? "cash" : m.group(1).toLowerCase(), parse(m.group(2)) / scale);
        closeReceipt();
    }
}
