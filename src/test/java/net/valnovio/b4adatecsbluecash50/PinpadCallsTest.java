/*
 * Drives the library's card payment calls, each of which queues a service. runNextService runs
 * that service to the end, after which the test checks the events recorded in Target and the
 * fields refNum, authId and TransactionInfo. The Host is built with "00" and records every request
 * it receives, in order, in host.requests.
 */
package net.valnovio.b4adatecsbluecash50;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import anywheresoftware.b4a.BA;

import com.mirivo.datecspaysdk.PinpadTestSupport;
import com.mirivo.datecspaysdk.PinpadTestSupport.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DatecsBluecash50's pinpad calls, through MirivoPayService to the pinpad stand-in and an approving host. */
@RunWith(RobolectricTestRunner.class)
public class PinpadCallsTest {
    /** The B4A module receiving the library's events (UI updates left out). */
    public static class Target {
        final List<String> events = new ArrayList<String>();

        public void _pay_pinpadstarted(Object o) {
            events.add("started");
        }

        public void _pay_pinpadcomplete(Object transactionId) {
            events.add("complete " + transactionId);
        }

        public void _pay_pinpadfailed(Object message) {
            events.add("failed " + message);
        }

        /**
         * Declined events drop the message and record only the fact.
         */
        public void _pay_pinpaddeclined(Object message) {
            events.add("declined");
        }
    }

    private final Target target = new Target();
    private Application app;
    private Host host;
    private MainActivity lib;

    @Before
    public void initialise() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new host for each test, closed in teardown.
        host = new Host(app, "00");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        lib = new MainActivity();
        lib.Initialize(new BA(new BA(activity, null, null, "x", "y"), target, null, Target.class.getName()), "Pay", 30, false);
    }

    @After
    public void closeHost() throws Exception {
        host.close();
    }

    @Test
    public void purchaseThenVoidRaiseStartedAndComplete() throws Exception {
        lib.Purchase(12.5);
        PinpadTestSupport.runNextService(app);
        // Transaction ids run 2 and then 3 across the two operations in this test.
        assertEquals(Arrays.asList("started", "complete 2"), target.events);
        assertEquals("000000000001", lib.refNum);
        assertEquals("AC1", lib.authId);
        assertTrue(lib.TransactionInfo.contains("12.50"));

        // The void reuses the refNum and authId kept from the purchase.
        lib.VoidPurchase(12.5);
        PinpadTestSupport.runNextService(app);
        assertEquals(Arrays.asList("started", "complete 2", "started", "complete 3"), target.events);
        // The second request shows this: 1250 hundredths for 12.5, then the reference number and
        // authorisation id, all ';'-separated.
        assertEquals("7;1250;000000000001;AC1", host.requests.get(1));
    }

    @Test
    public void voidOfAnUnknownPurchaseRaisesFailed() throws Exception {
        // Voids a purchase the host never saw, using an explicit reference number and
        // authorisation id. The refusal comes back as a failed event after started.
        lib.VoidPurchase2(3, "999", "X");
        PinpadTestSupport.runNextService(app);
        assertEquals(Arrays.asList("started", "failed Pinpad error 12"), target.events);
    }

    @Test
    public void deviceInfoRaisesStartedOnly() throws Exception {
        // DeviceInfo raises started only; no completion event follows it.
        lib.DeviceInfo();
        PinpadTestSupport.runNextService(app);
        assertEquals(Arrays.asList("started"), target.events);
    }
}
