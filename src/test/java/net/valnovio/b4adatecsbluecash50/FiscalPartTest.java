package net.valnovio.b4adatecsbluecash50;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.android.fiscal.BlueCash50Device;
import com.android.fiscal.FiscalManager;
import com.android.fiscal.FiscalSocket;
import com.mirivo.bluecashSDK.sdk.FiscalErrorCodesC;
import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalPrinter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BlueCash-50 fiscal part: frame rules on the wire, then library calls against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FiscalPartTest {
    /** The B4A module receiving the library's events. */
    public static class Target {
        final List<Object[]> events = new ArrayList<Object[]>();

        public void _fp_salecomplete(Object info) {
            events.add(new Object[] {"salecomplete", info});
        }

        public void _fp_nopaper(Object o) {
            events.add(new Object[] {"nopaper", o});
        }
    }

    private static final Charset CP1251 = Charset.forName("cp1251");
    private final Target target = new Target();
    private BlueCash50Device device;
    private MainActivity lib;

    @Before
    public void initialise() {
        FiscalManager manager = FiscalManager.getInstance(RuntimeEnvironment.getApplication());
        manager.turnOn();
        device = manager.getDevice();
        device.setPaperOut(false);
        device.setCoverOpen(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        lib = new MainActivity();
        lib.Initialize(new BA(new BA(activity, null, null, "x", "y"), target, null, Target.class.getName()), "FP", 30, false);
    }

    @After
    public void paperBack() {
        device.setPaperOut(false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** A request frame built by hand: 01 LEN SEQ CMD DATA 05 BCC 03, LEN/CMD/BCC as 4 nibbles + 0x30. */
    private static byte[] frame(int cmd, String data, int bccError) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] d = data.getBytes(CP1251);
        b.write(0x01);
        nibbles(b, 0x20 + 10 + d.length);
        b.write(0x20);
        nibbles(b, cmd);
        b.writeBytes(d);
        b.write(0x05);
        int sum = 0;
        byte[] f = b.toByteArray();
        for (int i = 1; i < f.length; i++) {
            sum += f[i] & 0xFF;
        }
        nibbles(b, sum + bccError);
        b.write(0x03);
        return b.toByteArray();
    }

    private static void nibbles(ByteArrayOutputStream b, int v) {
        for (int shift = 12; shift >= 0; shift -= 4) {
            b.write(0x30 + (v >> shift & 0xF));
        }
    }

    @Test
    public void aFrameWithAWrongChecksumIsRefusedWithNak() throws Exception {
        FiscalSocket socket = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).openDevice();
        InputStream in = socket.getInputStream();
        socket.getOutputStream().write(frame(0x4A, "", 1));
        assertEquals(0x15, in.read());
        socket.getOutputStream().write(frame(0x4A, "", 0));
        assertEquals(0x01, in.read());
        socket.close();
    }

    @Test
    public void aStatusBitBecomesAFiscalExceptionAndTheReplySplits() throws Exception {
        FiscalSocket socket = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).openDevice();
        FiscalPrinter printer = new FiscalPrinter(socket.getInputStream(), socket.getOutputStream(), CP1251);
        String status = printer.customCommand(0x4A, "");
        assertTrue(status.startsWith("0"));
        device.setPaperOut(true);
        printer.customCommand(0x4A, "");
        assertTrue("paper out is status bit 2.0", FiscalPrinter.isStatusBitTriggered(2, 0));
        try {
            printer.customCommand(0x3E, ""); // date/time: answered with code 0, failed by the status bit alone
            fail();
        } catch (FiscalException e) {
            assertEquals(FiscalErrorCodesC.ERR_FP_NO_PAPER, e.getErrorCode());
        }
        assertEquals(Arrays.asList("0", "a", "", "b"), Arrays.asList(printer.split("0\ta,,b", new String[] {"\t", ","})));
        printer.close();
    }

    @Test
    public void sellItemsRaisesSaleCompleteWithEcrIdAndReceiptNumber() throws Exception {
        lib.SellItems(null, new ArrayList<>(Arrays.asList("Хляб|B|1.20|2|0|-", "Вода|B|0.80|1|0|-")), 0, "3.20", false, "\\|");
        await(() -> !target.events.isEmpty());
        assertEquals("salecomplete", target.events.get(0)[0]);
        Map info = (Map) target.events.get(0)[1];
        assertEquals("DT517985", info.Get("ECRID"));
        assertNotNull(info.Get("LastReceipt"));
        assertTrue(String.join("\n", device.getPaper()).contains("Хляб"));
    }

    @Test
    public void sellItemsWithoutPaperRaisesNoPaper() throws Exception {
        device.setPaperOut(true);
        lib.SellItems(null, new ArrayList<>(Arrays.asList("Хляб|B|1.20|1|0|-")), 0, "1.20", false, "\\|");
        await(() -> !target.events.isEmpty());
        assertEquals("nopaper", target.events.get(0)[0]);
    }

    @Test
    public void lcdDisplayShowsBothLines() throws Exception {
        lib.LCDDisplay("Total", "3.20");
        await(() -> "3.20".equals(device.getDisplayBottom().trim()));
        assertEquals("Total", device.getDisplayTop().trim());
    }

    @Test
    public void getDtDeviceInfoReadsSerialAndFiscalMemory() throws Exception {
        lib.GetDTDeviceInfo(null);
        await(() -> lib.DTFiscalMemory != null);
        assertEquals("DT517985", lib.DTSerialNumber);
        assertEquals("02517985", lib.DTFiscalMemory);
    }
}
