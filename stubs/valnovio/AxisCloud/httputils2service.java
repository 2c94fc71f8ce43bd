// Stand-in for the B4A library module valnovio.AxisCloud.httputils2service (HttpUtils2's service): runs the jobs' requests over HttpURLConnection.
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Each job gets its own daemon thread and an HttpURLConnection, and its whole response body is
 * kept in memory, unlike the library's service, which saves each response to a file in its temp
 * folder; the outcome still reaches the job on the main thread.
 */
public class httputils2service {
    /** Sends the job's request on a worker thread; the job completes (and raises JobDone) on the main looper. */
    public static void _submitjob(BA _ba, final httpjob _job) {
        final httpjob.Request r = _job._getrequest();
        Thread t = new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                byte[] data = null;
                String error = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(r.url).openConnection();
                    c.setConnectTimeout(r.timeout);
                    c.setReadTimeout(r.timeout);
                    c.setRequestMethod(r.method);
                    if (r.body != null) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", r.contentType);
                        c.setFixedLengthStreamingMode(r.body.length);
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(r.body);
                        }
                    }
                    int code = c.getResponseCode();
                    ok = code >= 200 && code < 300;
                    InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                    byte[] body = new byte[0];
                    if (in != null) {
                        body = in.readAllBytes();
                        in.close();
                    }
                    if (ok)
                        data = body;
                    else
                        error = body.length > 0 ? new String(body, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
                    c.disconnect();
                } catch (Exception e) {
                    error = e.toString();
                }
                final boolean fOk = ok;
                final byte[] fData = data;
                final String fError = error;
                BA.handler().post(new Runnable() {
                    public void run() {
                        _job.complete(fOk, fData, fError);
                    }
                });
            }
        }, "httpjob " + _job._jobname);
        t.setDaemon(true);
        t.start();
    }
}
