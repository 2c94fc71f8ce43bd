/*
 * Checks that an httpjob POST reaches a local HTTP server and that the reply comes back to a B4A
 * class's JobDone sub. The test starts a JDK HttpServer on a free loopback port, and its /api
 * handler echoes the request method and body. It then builds a module BA and a Receiver with its
 * own BA, initialises the job with the receiver as target and posts a form string. Finally it
 * pumps Robolectric's main looper until the receiver holds a body or ten seconds pass, then checks
 * the job, its success flags, the echoed text and the job name.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpJobTest {
    /** A B4A class instance with a JobDone sub. */
    public static class Receiver extends B4AClass.ImplB4AClass {
        /**
         * Both fields stay null until _jobdone runs; a non-null body is what the polling loop in
         * the test waits for.
         */
        httpjob job;
        String body;

        public void _jobdone(httpjob _job) throws Exception {
            job = _job;
            body = _job._getstring();
        }
    }

    @Test
    public void postStringReachesTheServerAndJobDoneGetsTheResponse() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // For this test's post the reply is "POST Action=Login&key=k1", so the final equality
            // proves that both the method and the body arrived.
            byte[] reply = (exchange.getRequestMethod() + " " + request).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            BA moduleBA = new BA(RuntimeEnvironment.getApplication(), null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.main");
            Receiver receiver = new Receiver();
            receiver.ba = new BA(moduleBA, receiver, null, Receiver.class.getName());

            httpjob job = new httpjob();
            job._initialize(moduleBA, "token", receiver);
            job.postRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/api", "Action=Login&key=k1");
            // The timeout is set after postRequest but before any looper message runs, so it is in
            // place when the request actually goes out.
            job._getrequest().setTimeout(5000);

            long end = System.currentTimeMillis() + 10000;
            // Each turn runs the main looper's queued messages and then sleeps 10 ms so the server
            // and HTTP threads can progress; after ten seconds the loop gives up and the
            // assertions fail with a null body.
            while (receiver.body == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertSame(job, receiver.job);
            assertTrue(job._success);
            assertTrue(job.success);
            assertEquals("POST Action=Login&key=k1", receiver.body);
            assertEquals("token", job._jobname);
        } finally {
            // Stopped in finally with no delay so the port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
