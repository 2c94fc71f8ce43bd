/*
 * Sends each HTTP request on its own worker thread and turns the result into one B4A event.
 * Initialize must run first, because the worker reads ba and eventName. SendURL2 and PostString2
 * only pick the method and the UTF-8 body for send. The worker sets the basic credentials, writes
 * any body, reads the response text and sorts it by status. It then hands the result to raise,
 * which posts the event to the main thread.
 */
package net.valnovio.b4ahttplib;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * HTTP requests with basic authentication for B4A code. Each request runs on its own thread and its
 * outcome is raised on the main thread as one of the events eventName_ResponseSuccess(body),
 * eventName_ResponseFailed(error body or status) or eventName_ConnectionFailed(message).
 */
public class MainActivity {
    /** Logs each request and its outcome. */
    public boolean EnableDebug;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        // Lowercased because the suffixes added in raise are lowercase, and the full event name,
        // such as "http_responsesuccess" for eventName "Http", has to match the handler the BA
        // looks up.
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** GETs the url with basic authentication. */
    public void SendURL2(String url, String user, String password) {
        send("GET", url, user, password, null);
    }

    /** POSTs the text (UTF-8) to the url with basic authentication. */
    public void PostString2(String url, String user, String password, String text) {
        // A null text throws here, on the caller's thread, before any worker thread is started.
        send("POST", url, user, password, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(final String method, final String url, final String user, final String password, final byte[] body) {
        if (EnableDebug)
            BA.Log("HttpRequest2: " + method + " " + url);
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod(method);
                    // Example: user "a" and password "b" become "a:b"; a null user or password is
                    // joined as the text "null".
                    String credentials = user + ":" + password;
                    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
                    if (body != null) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
                        // Set before getOutputStream, which opens the connection; the body then
                        // goes out with a Content-Length of exactly body.length bytes.
                        c.setFixedLengthStreamingMode(body.length);
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    // Sends the request if it has not gone yet and blocks until the status line
                    // arrives.
                    int code = c.getResponseCode();
                    // Only 2xx counts as success: 204 raises ResponseSuccess with an empty body,
                    // while 301 or 404 raise ResponseFailed.
                    boolean ok = code >= 200 && code < 300;
                    // The error stream is null when the server sent no body, which leaves text
                    // empty for the fallback below.
                    InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                    String text = "";
                    if (in != null) {
                        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        in.close();
                    }
                    // Example: a 503 with no body becomes "503 " followed by the server's reason
                    // phrase.
                    if (!ok && text.length() == 0)
                        text = code + " " + c.getResponseMessage();
                    c.disconnect();
                    raise(ok ? "_responsesuccess" : "_responsefailed", text);
                } catch (Exception e) {
                    // Everything from URL parsing to reading the body lands here and is reported
                    // as ConnectionFailed with the exception's toString, its class name and
                    // message.
                    raise("_connectionfailed", e.toString());
                }
            }
        }, "HttpRequest2");
        // A daemon thread does not keep the JVM alive while a request is still in flight.
        t.setDaemon(true);
        t.start();
    }

    private void raise(String event, String value) {
        // The log drops the leading underscore, so "_responsefailed" is logged as
        // "responsefailed".
        if (EnableDebug)
            BA.Log("HttpRequest2: " + event.substring(1) + ": " + value);
        // Value is the event's only argument, and the handler runs on the main thread, not on the
        // worker.
        ba.raiseEventFromUI(this, eventName + event, value);
    }
}
