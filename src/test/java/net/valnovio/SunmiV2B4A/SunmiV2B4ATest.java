/*
 * Tests the MainActivity printer wrapper against a fake WoyouPrinter bound through Robolectric.
 * Setup registers the fake as the service answering the printer bind intent, initialises the
 * wrapper, then connects and idles the main looper so the bind callback delivers the fake. The
 * fake records each print call as a text line, and the tests compare those lines with the expected
 * sequence.
 */
package net.valnovio.SunmiV2B4A;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import woyou.aidlservice.jiuiv5.WoyouPrinter;

@RunWith(RobolectricTestRunner.class)
public class SunmiV2B4ATest {
    /**
     * Fake printer service that reports a fixed serial and logs each print command.
     */
    private final WoyouPrinter printer = new WoyouPrinter("SN12345678");
    private BA ba;
    private MainActivity sunmi;

    @Before
    public void connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // Registers the fake so that a bindService for this package and action connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.WoyouService"), printer);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ba = new BA(activity, null, null, "x", "y");
        sunmi = new MainActivity();
        sunmi.Initialize(ba, "Sunmi");
        // Before connecting, the serial query returns a placeholder of zeros.
        assertEquals("00000000", sunmi.GetPrinterSerialNA());
        sunmi.Connect(ba);
        // The service connection arrives on the main looper, so it is idled before tests use the
        // printer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectBindsThePrinterService() throws Exception {
        // The recorded service intent names the printer package.
        assertEquals("woyou.aidlservice.jiuiv5", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getPackage());
        assertEquals("SN12345678", sunmi.GetPrinterSerialNA());
    }

    @Test
    public void printContentsPrintsEachLineWithItsAlignment() {
        // Tags choose the alignment whatever their case; untagged lines print left, and every line
        // is followed by a one-line feed.
        ArrayList<String> lines = new ArrayList<String>(Arrays.asList("<center>Shop", "Item 1", "<RIGHT>Total 9.50"));
        sunmi.PrintContents(ba, lines);
        assertEquals(Arrays.asList("TEXT CENTER Shop", "FEED 1", "TEXT LEFT Item 1", "FEED 1", "TEXT RIGHT Total 9.50", "FEED 1"),
                printer.printed());
        // The tag stays in the caller's list, so the wrapper does not modify its input.
        assertEquals("<center>Shop", lines.get(0));
    }

    @Test
    public void printQRCodePrintsACentredCode() {
        sunmi.PrintQRCode("https://example.com/r/1", 6);
        sunmi.LineFeed();
        // The code prints centred with the given size and level 0, and LineFeed adds one feed.
        assertEquals(Arrays.asList("QR CENTER size=6 level=0 https://example.com/r/1", "FEED 1"), printer.printed());
    }
}
