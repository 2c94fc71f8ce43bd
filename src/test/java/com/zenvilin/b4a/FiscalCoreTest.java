/*
 * Exercises FiscalCore through its B4A wrapper as a B4A program would: it binds the fiscal
 * service, raises events on a target object, and reports failures through getLastError instead of
 * throwing. Setup builds a BA for a real activity and a child BA around Target, so the
 * service-connected event is delivered to Target's sub. Binding completes only when the main
 * looper runs, so most tests idle it first, and the last test calls before that on purpose.
 * Printed receipt text is read back from the log tag the printer writes to.
 */
package com.zenvilin.b4a;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.stream.Collectors;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class FiscalCoreTest {
    /** The B4A class whose subs receive FiscalCore's events. */
    public static class Target {
        /**
         * Counts service-connected events, so an extra or missing delivery would show up.
         */
        public int connected;

        /**
         * Called by name when FiscalCore raises its service-connected event, so the name must
         * match exactly for the event to arrive.
         */
        public String _fiscalcore_serviceconnected() {
            connected++;
            return "";
        }
    }

    private final Target target = new Target();
    private FiscalCore fc;

    /**
     * Amounts are passed as B4A BigDecimal wrappers, built from strings to keep exact decimals.
     */
    private static anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper dec(String s) {
        return FiscalCore.ToBigDecimalWrapper(new BigDecimal(s));
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA parent = new BA(activity, null, null, "x", Target.class.getName());
        // The parent BA is tied to the activity; the child wraps target, so raised events look up
        // their subs on Target.
        BA ba = new BA(parent, target, null, Target.class.getName());
        fc = new FiscalCore();
        // Initialize only starts binding, and it reports success at once.
        assertTrue(fc.Initialize(ba, "com.zenvilin.fiscalcore", ""));
    }

    @Test
    public void bindRaisesServiceConnectedOnTheTarget() {
        assertFalse(fc.IsReady());            // not bound until the main looper runs
        assertEquals(0, target.connected);
        ShadowLooper.idleMainLooper();
        assertEquals(1, target.connected);
        assertTrue(fc.IsReady());
        // Once connected, the service supplies a 16-character serial.
        assertEquals(16, fc.getSerial().length());
    }

    @Test
    public void receiptWithItemPaymentAndClose() {
        ShadowLooper.idleMainLooper();
        // The document counter before the first receipt, compared after the close.
        int fdBefore = fc.getRecNum();
        assertTrue(fc.OpenDoc(FiscalCore.DOC_TYPE_SELL));
        assertEquals(FiscalCore.DAY_STATE_OPEN, fc.GetDayState());   // the first receipt opens the day
        assertEquals(FiscalCore.DOC_TYPE_SELL, fc.getDocType());
        assertTrue(fc.PrintRecItem4(dec("12.50"), dec("2"), "Milk", FiscalCore.TAX_NUM_10));
        // 12.50 x 2 = 25.00; compareTo ignores scale, so 25.0 and 25.00 both match.
        assertEquals(0, new BigDecimal("25.00").compareTo(FiscalCore.ToBigDecimal(fc.getDocTotal())));
        assertTrue(fc.PrintRecTotal(fc.getDocTotal()));
        assertEquals(FiscalCore.DOC_STATE_TOTAL, fc.getDocState());
        // Paying 10 by card leaves 15.00 owed.
        assertTrue(fc.PrintRecItemPay(FiscalCore.PAY_TYPE_CARD, dec("10")));
        assertEquals("10", fc.GetRecPayTotal(FiscalCore.PAY_TYPE_CARD).ToPlainString());
        assertTrue(fc.SuperClose());                                 // pays the leftover in cash, closes
        assertEquals(FiscalCore.DOC_STATE_CLOSED, fc.getDocState());
        assertEquals(fdBefore + 2, fc.getRecNum());                  // day-open document + the receipt
        String printed = ShadowLog.getLogsForTag("FiscalCorePrinter").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        // The log lines are joined so the item and cash lines can be matched in order; printed is
        // passed as the message so the text shows on failure.
        assertTrue(printed, printed.contains("\nMilk 12.50 x 2 = 25.00 ") && printed.contains("\nНАЛИЧНЫМИ 15.00\nRECEIPT"));
        assertTrue(fc.CheckCanProcessReceipt(FiscalCore.DOC_TYPE_SELL));
        for (int hours : new int[] {23, 25}) {                       // the day opened so long ago
            // Moving dayOpenTime back by reflection: at 23 hours receipts are still allowed and at
            // 25 they are not, so the limit sits at 24 hours.
            ReflectionHelpers.setField(fc.getObject(), "dayOpenTime", System.currentTimeMillis() - hours * 3600000L);
            assertEquals(hours < 24, fc.CheckCanProcessReceipt(FiscalCore.DOC_TYPE_SELL));
        }
        // The last loop pass, at 25 hours, left this error.
        FiscalCoreException e = (FiscalCoreException) fc.getLastError();
        assertEquals(FiscalCore.ERR_CODE_WRONG_STATUS, e.Error);
        assertEquals(FiscalCore.EXT_STATUS_ERR_DAY_OPENED_24H, e.ExtErrCode);
    }

    @Test
    public void xReportKeepsTheDayOpenAndZReportClosesIt() {
        ShadowLooper.idleMainLooper();
        assertTrue(fc.OpenDoc(FiscalCore.DOC_TYPE_SELL));
        // Opening and then cancelling a receipt opens the day without a completed sale, so both
        // reports have a day to act on.
        assertTrue(fc.CancelDoc());
        int day = fc.GetDayNumber();
        assertTrue(fc.PrintXReport());
        assertEquals(FiscalCore.DAY_STATE_OPEN, fc.GetDayState());
        // An X report leaves the day number unchanged.
        assertEquals(day, fc.GetDayNumber());
        assertTrue(fc.PrintZReport());
        assertEquals(FiscalCore.DAY_STATE_CLOSED, fc.GetDayState());
    }

    @Test
    public void callsOutOfOrderReachGetLastError() {
        // Without idling the looper the service is not bound, so the call fails with a generic
        // error that wraps the cause.
        assertFalse(fc.OpenDoc(FiscalCore.DOC_TYPE_SELL));          // before the service connected
        FiscalCoreException e = (FiscalCoreException) fc.getLastError();
        assertEquals(FiscalCore.ERR_CODE_GENERIC, e.Error);
        assertNotNull(e.getCause());

        ShadowLooper.idleMainLooper();
        // Selling with no open receipt is a status error.
        assertFalse(fc.PrintRecItem(dec("5"), FiscalCore.TAX_NUM_NO)); // sale without an open receipt
        e = (FiscalCoreException) fc.getLastError();
        assertEquals(FiscalCore.ERR_CODE_WRONG_STATUS, e.Error);
        assertEquals(FiscalCore.EXT_STATUS_ERR_WRONG_REC_STATE, e.ExtErrCode);

        assertTrue(fc.OpenDoc(FiscalCore.DOC_TYPE_SELL));
        assertTrue(fc.PrintRecItem(dec("5"), FiscalCore.TAX_NUM_NO));
        // 5 is owed and nothing has been paid, so closing fails.
        assertFalse(fc.CloseDoc2());                                 // close before full payment
        e = (FiscalCoreException) fc.getLastError();
        assertEquals(FiscalCore.EXT_STATUS_ERR_TOTAL_DIFFERS, e.ExtErrCode);
        // The exception also carries a non-empty trace.
        assertFalse(e.Trace.isEmpty());
        assertFalse(fc.PrintZReport());                              // Z report with an open receipt
        assertEquals(FiscalCore.EXT_STATUS_ERR_NEED_REC_CLOSE, ((FiscalCoreException) fc.getLastError()).ExtErrCode);
        // Failed calls leave the receipt open, so it can still be paid and closed.
        assertEquals(FiscalCore.DOC_STATE_OPENED, fc.getDocState()); // the receipt is still open

        assertTrue(fc.PrintRecItemPay(FiscalCore.PAY_TYPE_CARD, dec("5")));
        // After full payment the close succeeds; the earlier failures left no state that blocks
        // it.
        assertTrue(fc.CloseDoc2());                                  // an error is not raised again
    }
}
