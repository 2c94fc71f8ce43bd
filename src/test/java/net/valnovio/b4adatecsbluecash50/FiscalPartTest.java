/*
 * Tests of the fiscal printer library against a shared device obtained from FiscalManager. Before
 * each test, the device is switched on with paper in and cover closed. The library's MainActivity
 * is initialized with a BA whose event receiver is Target, so events the library raises are
 * recorded in Target.events. Library calls finish asynchronously, and tests wait on events or
 * device state with await, which idles the main looper while it polls. Cash totals and printed
 * paper carry over from test to test, so each test reads them before acting and compares against
 * that mark. Lower-level tests talk to the device directly through a FiscalSocket, FiscalPrinter
 * or FMP_P6X_BGR.
 */
package net.valnovio.b4adatecsbluecash50;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.android.fiscal.BlueCash50Device;
import com.android.fiscal.FiscalManager;
import com.android.fiscal.FiscalSocket;
import com.mirivo.bluecashSDK.sdk.FiscalErrorCodesC;
import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalPrinter;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import net.valnovio.b4adatecsbluecash50.InvoiceClientInfo.InvoiceTAXN;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;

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
        /**
         * Each entry is {event name, payload}, in order of arrival. Tests read index 0 for the
         * first event raised.
         */
        final List<Object[]> events = new ArrayList<Object[]>();

        /**
         * Method names join the FP prefix given to Initialize with the event name, lower-cased and
         * with a leading underscore.
         */
        public void _fp_salecomplete(Object info) {
            events.add(new Object[] {"salecomplete", info});
        }

        public void _fp_nopaper(Object o) {
            events.add(new Object[] {"nopaper", o});
        }

        public void _fp_paperok(Object o) {
            events.add(new Object[] {"paperok", o});
        }

        public void _fp_cashcheckedinfo(Object cash) {
            events.add(new Object[] {"cashcheckedinfo", cash});
        }
    }

    /**
     * Frame data and every printer connection use cp1251, so Cyrillic item names and texts can be
     * sent and compared.
     */
    private static final Charset CP1251 = Charset.forName("cp1251");
    private final Target target = new Target();
    private BlueCash50Device device;
    private MainActivity lib;
    private Activity activity;
    /**
     * Opened lazily by printer() and closed after each test. JUnit makes a new instance for each
     * test, so the field starts null again every time.
     */
    private FMP_P6X_BGR printer;

    @Before
    public void initialise() {
        FiscalManager manager = FiscalManager.getInstance(RuntimeEnvironment.getApplication());
        manager.turnOn();
        device = manager.getDevice();
        // The device keeps its state between tests, so paper and cover are reset here.
        device.setPaperOut(false);
        device.setCoverOpen(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        lib = new MainActivity();
        // The inner BA wraps the activity as context. The outer BA names target and its class as
        // the receiver of library events. "FP" is the event prefix.
        lib.Initialize(new BA(new BA(activity, null, null, "x", "y"), target, null, Target.class.getName()), "FP", 30, false);
    }

    @After
    public void paperBackAndNoReceiptLeftOpen() throws Exception {
        device.setPaperOut(false);
        try {
            printer().command60Variant0Version0(); // a test that failed half-way leaves no receipt open for the next
        } catch (FiscalException nothingOpen) {
            // the usual case
        }
        // printer() was called just above, so the field is never null here.
        printer.close();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls for up to 10 seconds, sleeping 20 ms between rounds. If the condition already
        // holds, it returns without idling the looper.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            // Library events are posted to the main thread, and idling delivers them to Target.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** A request frame built by hand: 01 LEN SEQ CMD DATA 05 BCC 03, LEN/CMD/BCC as 4 nibbles + 0x30. */
    private static byte[] frame(int cmd, String data, int bccError) {
        // LEN counts the bytes after 01 up to and including 05 (4 LEN + 1 SEQ + 4 CMD + data + 1),
        // offset by 0x20. For 0x4A with empty data this gives 0x2A, written as 30 30 32 3A.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] d = data.getBytes(CP1251);
        b.write(0x01);
        nibbles(b, 0x20 + 10 + d.length);
        // The sequence byte is fixed at 0x20 for every frame built here.
        b.write(0x20);
        nibbles(b, cmd);
        b.writeBytes(d);
        b.write(0x05);
        int sum = 0;
        byte[] f = b.toByteArray();
        // The checksum covers every byte after the leading 01, through the 05. Each byte is masked
        // to an unsigned value.
        for (int i = 1; i < f.length; i++) {
            sum += f[i] & 0xFF;
        }
        // bccError is added to the sum, so 1 gives a checksum off by one and 0 gives the correct
        // one.
        nibbles(b, sum + bccError);
        b.write(0x03);
        return b.toByteArray();
    }

    private static void nibbles(ByteArrayOutputStream b, int v) {
        // Writes four characters from the high nibble down, each being 0x30 plus the nibble.
        // Example: 0x4A becomes 30 30 34 3A. Bits above 0xFFFF are dropped.
        for (int shift = 12; shift >= 0; shift -= 4) {
            b.write(0x30 + (v >> shift & 0xF));
        }
    }

    @Test
    public void aFrameWithAWrongChecksumIsRefusedWithNak() throws Exception {
        FiscalSocket socket = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).openDevice();
        InputStream in = socket.getInputStream();
        socket.getOutputStream().write(frame(0x4A, "", 1));
        // 0x15 is NAK. A correct frame is then answered with 0x01, the first byte of a reply
        // frame. Only that byte is read.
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
        // The status is read again after paper is taken out. The static bit check below is
        // expected to report that last status.
        printer.customCommand(0x4A, "");
        assertTrue("paper out is status bit 2.0", FiscalPrinter.isStatusBitTriggered(2, 0));
        try {
            printer.customCommand(0x3E, ""); // date/time: answered with code 0, failed by the status bit alone
            fail();
        } catch (FiscalException e) {
            assertEquals(FiscalErrorCodesC.ERR_FP_NO_PAPER, e.getErrorCode());
        }
        // Both tab and comma separate fields, and the empty field between the two commas is kept.
        assertEquals(Arrays.asList("0", "a", "", "b"), Arrays.asList(printer.split("0\ta,,b", new String[] {"\t", ","})));
        printer.close();
    }

    @Test
    public void sellItemsRaisesSaleCompleteWithEcrIdAndReceiptNumber() throws Exception {
        // Fields are split on a regex, hence the escaped bar. Expected total: 1.20 × 2 + 0.80 × 1
        // = 3.20.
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
        // The display is written asynchronously, so the test waits for the bottom line. Both lines
        // are trimmed of padding.
        await(() -> "3.20".equals(device.getDisplayBottom().trim()));
        assertEquals("Total", device.getDisplayTop().trim());
    }

    @Test
    public void getDtDeviceInfoReadsSerialAndFiscalMemory() throws Exception {
        lib.GetDTDeviceInfo(null);
        // Waits on the fiscal memory field, then checks the serial number as well.
        await(() -> lib.DTFiscalMemory != null);
        assertEquals("DT517985", lib.DTSerialNumber);
        assertEquals("02517985", lib.DTFiscalMemory);
    }

    // ---- library jobs against the device stand-in (the device is shared: counters are read before/after) ----

    /** A direct connection for what the library offers as classes over FMP_P6X_BGR (cmdEJ, cmdItems, cmdConfig). */
    private FMP_P6X_BGR printer() throws Exception {
        if (printer == null) {
            FiscalSocket socket = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).openDevice();
            printer = new FMP_P6X_BGR(socket.getInputStream(), socket.getOutputStream(), CP1251);
        }
        return printer;
    }

    private String printedSince(int mark) {
        // mark is the paper size read before the action, so only lines printed since then are
        // returned.
        List<String> paper = device.getPaper();
        return String.join("\n", paper.subList(mark, paper.size()));
    }

    private static ArrayList<String> lines(String... lines) {
        return new ArrayList<>(Arrays.asList(lines));
    }

    private Map sell(String... items) throws Exception {
        // Removing the event leaves target.events empty, so later waits in the same test see only
        // new events. The sale data is read from lib.SaleInfo.
        lib.SellItems(null, lines(items), 0, "", false, "\\|");
        await(() -> !target.events.isEmpty());
        assertEquals("salecomplete", target.events.remove(0)[0]);
        return lib.SaleInfo;
    }

    @Test
    public void stornoOpensARefundAgainstTheSaleAndPaysItOutOfTheDrawer() throws Exception {
        // Puts 5.00 into the drawer first, so the 1.20 refund can be paid out of it.
        new cmdReceipt(printer()).cashInCashOut(5.0, false);
        long cash = device.getCash();
        int mark = device.getPaper().size();
        lib.Storno(null, lines("Хляб|B|1.20|1|0|-"), "DT517985-0001-0000001", "7", "01-06-25 10:00:00", 0, "\\|");
        await(() -> !target.events.isEmpty());
        assertEquals("salecomplete", target.events.get(0)[0]);
        assertEquals("DT517985", ((Map) target.events.get(0)[1]).Get("ECRID"));
        // Drawer cash is in hundredths: the 1.20 refund lowers it by 120.
        assertEquals(cash - 120, device.getCash());
        String printed = printedSince(mark);
        // The refund header must quote the receipt number, date, fiscal memory number and UNP that
        // were passed to Storno.
        assertTrue(printed, printed.contains("СТОРНО ВРЪЩАНЕ към бон 7 01-06-25 10:00:00 ФП 02517985 УНП DT517985-0001-0000001"));
        assertTrue(printed, printed.contains("Хляб  1.000 x 1.20  1.20 B"));
    }

    @Test
    public void cashInAndOutMoveTheDrawerAndCheckCashInSafeReportsIt() throws Exception {
        long cash = device.getCash();
        int mark = device.getPaper().size();
        lib.CashINOUT(null, "10.00", false, false, "", "", "");
        // 10.00 adds 1000 hundredths. The negative "-4.00" takes 400 out, leaving a net +600.
        await(() -> device.getCash() == cash + 1000);
        lib.CashINOUT(null, "-4.00", false, false, "", "", "");
        await(() -> device.getCash() == cash + 600);
        lib.CheckCashINSafe(null, false);
        await(() -> !target.events.isEmpty());
        assertEquals("cashcheckedinfo", target.events.get(0)[0]);
        // The event payload is in whole units, so the drawer's hundredths are divided by 100.
        assertEquals((cash + 600) / 100.0, (Double) target.events.get(0)[1], 0.001);
        String printed = printedSince(mark);
        assertTrue(printed, printed.contains("СЛУЖЕБНО ВЪВЕДЕНИ  10.00") && printed.contains("СЛУЖЕБНО ИЗВЕДЕНИ  4.00"));
    }

    @Test
    public void checkPaperRaisesNoPaperThenPaperOk() throws Exception {
        device.setPaperOut(true);
        lib.CheckPaper();
        await(() -> !target.events.isEmpty());
        assertEquals("nopaper", target.events.get(0)[0]);
        // PaperOK follows the last check: false here, true after the next one.
        assertFalse(lib.PaperOK);
        device.setPaperOut(false);
        lib.CheckPaper();
        await(() -> target.events.size() == 2);
        assertEquals("paperok", target.events.get(1)[0]);
        assertTrue(lib.PaperOK);
    }

    @Test
    public void checkIfOpenReceiptSeesAnOpenSaleAndTryToCancelVoidsIt() throws Exception {
        // The receipt is opened directly through the printer classes, not through lib, so lib has
        // to discover it.
        new SaleReceipt(printer()).open("1", "0001", "1", false);
        new FiscalSale(printer()).add("Чай", "B", "1", "1.50", "1", FiscalSale.DiscountType.noDiscount, "");
        lib.CheckIfOpenReceipt(null);
        await(() -> lib.mSaleReceiptIsOpen);
        int mark = device.getPaper().size();
        lib.tryToCancel();
        await(() -> printedSince(mark).contains("АНУЛИРАН БОН  1.50"));
        assertFalse(lib.mSaleReceiptIsOpen);
        // Command 76 confirms on the device itself that no receipt is left open.
        assertEquals(0, printer().command76Variant0Version0().getInt("isOpen"));
    }

    @Test
    public void receiptClassesReadTheLastUnpAndTheOpenReceiptAndOpenAStornoWithAPasswordSetLater() throws Exception {
        int mark = device.getPaper().size();
        sell("Хляб|B|1.20|1|0|-");
        String unp = new SaleReceipt(printer()).getLastPrintedUNP();
        assertTrue(unp, printedSince(mark).contains("ФИСКАЛЕН БОН  " + unp));
        // The constructor is given password 9999, and 0001 is set before open. The open storno is
        // cancelled afterwards by the command 60 call in the after-test step.
        StornoReceipt storno = new StornoReceipt(printer(), "1", "9999", "1", StornoReceipt.StornoType.refund,
                "7", "01-06-25 10:00:00", "02517985");
        storno.setOpPwd("0001");
        storno.open();
        assertTrue(new cmdReceipt.FiscalTransaction(printer()).isOpen());
    }

    @Test
    public void reportsXDepartmentsAndItemGroupsArePrinted() throws Exception {
        int mark = device.getPaper().size();
        // All three reports are requested without waiting. A single await then checks for every
        // heading.
        lib.ReportX(false);
        lib.ReportDept(false);
        lib.ReportItemGroups(false);
        await(() -> printedSince(mark).contains("ГРУПИ ОТЧЕТ") && printedSince(mark).contains("ОТДЕЛИ ОТЧЕТ")
                && printedSince(mark).contains("X ОТЧЕТ"));
        // Locale.US makes the decimal separator a point, matching the printed "В КАСАТА" line.
        assertTrue(printedSince(mark).contains(String.format(Locale.US, "В КАСАТА  %.2f", device.getCash() / 100.0)));
    }

    @Test
    public void reportZClosesTheDayAndTheFiscalMemoryReportByDateListsIt() throws Exception {
        sell("Сок|B|2.50|1|0|-");
        cmdInfo info = new cmdInfo(printer());
        // Turnover is read before the Z report, because the Z report resets it.
        cmdInfo.DailyTaxation day = info.getDailyTurnoverByTaxGroup(false);
        int mark = device.getPaper().size();
        lib.ReportZ(false);
        await(() -> printedSince(mark).contains("Z ОТЧЕТ № " + day.getnRep()));
        assertTrue(printedSince(mark).contains("\nB  " + day.getSumB() + "  "));
        cmdInfo.DailyTaxation next = info.getDailyTurnoverByTaxGroup(false);
        // After Z, the report counter goes up by one and the group B sum is back to 0.00.
        assertEquals(day.getnRep() + 1, next.getnRep());
        assertEquals("0.00", next.getSumB());
        // The date range spans well before and after today, so the Z report just printed falls
        // inside it.
        lib.ReportByDate(true, "01-01-20", "31-12-40");
        await(() -> printedSince(mark).contains("Z № " + day.getnRep() + "  "));
        assertTrue(printedSince(mark).contains("  B  " + day.getSumB() + "  сторно "));
    }

    @Test
    public void electronicJournalReadsASaleAsTextAndAsStructures() throws Exception {
        new cmdReceipt(printer()).cashInCashOut(1.0, false); // a service document: document and receipt numbers part
        // LastReceipt is the document number used for every journal read below.
        int doc = (Integer) sell("Хляб|B|1.20|2|0|-").Get("LastReceipt");
        cmdEJ ej = new cmdEJ(printer());
        assertTrue(ej.ReadReceiptInfoFromEJ(doc).getDocUNP().startsWith("DT517985-0001-"));
        String text = ej.ReadDocumentAsText(doc, cmdEJ.DocTypeInEJ.fiscal_receipts);
        assertTrue(text, text.contains("* DOC NUM        :" + doc));
        assertTrue(text, text.contains("Хляб  2.000 x 1.20  2.40 B\n"));
        String data = ej.ReadDocumentAsData(doc, cmdEJ.DocTypeInEJ.fiscal_receipts);
        assertTrue(data, data.contains("Име:\tХляб\n"));
        assertTrue(data, data.contains("Сума:\t240\n"));
        assertTrue(data, data.contains("Уникален номер на продажба:\tDT517985-0001-"));
    }

    @Test
    public void electronicJournalExportsASaleAsCsvRows() throws Exception {
        int doc = (Integer) sell("Вода|B|0.80|3|0|-", "Хляб|B|1.20|1|0|-").Get("LastReceipt");
        StringWriter out = new StringWriter();
        try (CSVPrinter csv = new CSVPrinter(out, CSVFormat.DEFAULT)) {
            new cmdEJ(printer()).ExportDocumentToCSV(csv, String.valueOf(doc), "");
        }
        List<CSVRecord> rows = CSVParser.parse(out.toString(), CSVFormat.DEFAULT).getRecords();
        assertEquals(2, rows.size());
        // Each row holds one CSV field with 14 semicolon-separated values. The -1 limit keeps
        // trailing empty values, so the count stays 14.
        String[] first = rows.get(0).get(0).split(";", -1);
        assertEquals(14, first.length);
        assertEquals(Arrays.asList("DT517985", "1", String.valueOf(doc)), Arrays.asList(first).subList(0, 3));
        assertTrue(first[3].startsWith("DT517985-0001-"));
        // 3 × 0.80 gives 2.40, and 3.60 is the receipt total, 2.40 + 1.20.
        assertEquals(Arrays.asList("Вода", "0.80", "3.000", "2.40", "3.60"), Arrays.asList(first).subList(4, 9));
        assertEquals("Хляб", rows.get(1).get(0).split(";", -1)[4]);
    }

    @Test
    public void itemsAreProgrammedReadRestockedAndDeleted() throws Exception {
        cmdItems items = new cmdItems(printer());
        // Clearing all items first makes PLU 5 the only programmed item. That makes the programmed
        // count 1 and the first free PLU from 5 equal to 6.
        items.delAllItems();
        items.setItem("5", "B", "1", "2", "0", "3.50", "", "10", "3800000000005", "", "", "", "Кафе");
        cmdItems.ItemModel read = items.readItem(5);
        assertEquals(Arrays.asList("5", "B", "1", "2", "3.50", "10.000", "3800000000005", "Кафе"), Arrays.asList(read.getPLU(),
                read.getTaxGr(), read.getDep(), read.getGroup(), read.getPrice(), read.getQuantity(), read.getBar1(), read.getName()));
        items.SetItemQuantity(5, 2.5);
        // The quantity is added to the existing stock: 10 + 2.5 = 12.500.
        assertEquals("12.500", items.readItem(5).getQuantity());
        cmdItems.ItemsInfo info = items.getItemsInformation();
        assertEquals(Arrays.asList(3000, 1, 34), Arrays.asList(info.getTotalCountOfProgrammableItems(),
                info.getTotalCountOfProgrammedItems(), info.getMaximumLengthOfItemName()));
        assertEquals(6, items.getFirstNotProgrammed(5));
        items.delItemsInRange(5, 5);
        try {
            items.readItem(5);
            fail();
        } catch (FiscalException e) {
            assertEquals(-111004, e.getErrorCode());
        }
    }

    @Test
    public void configEnablesTheDisplayAndKeepsHeaderInvoiceRangeAndDate() throws Exception {
        cmdConfig config = new cmdConfig(printer());
        // The display starts disabled, so only EnableDisplay can make the await below succeed.
        config.setUseInternalClientDisplay(false);
        assertFalse(config.isUseInternalClientDisplay());
        lib.EnableDisplay(null);
        await(() -> config.isUseInternalClientDisplay());
        config.setHeaderLine(2, "МАГАЗИН ВАЛНОВИО");
        assertEquals("МАГАЗИН ВАЛНОВИО", config.getHeaderLine(2));
        assertEquals(100, config.setInvoiceInterval("100", "200"));
        cmdConfig.InvoiceInterval interval = config.GetInvoiceInterval();
        // The current invoice number starts at the start of the interval.
        assertEquals(Arrays.asList(100L, 200L, 100L), Arrays.asList(interval.getStart(), interval.getEnd(), interval.getCurrentInvoice()));
        cmdConfig.DateTime clock = new cmdConfig.DateTime(printer());
        try {
            clock.setDateTime("15-06-25 10:30:00");
            assertEquals("15-06-25", clock.getDate());
        } finally {
            // The clock is put back to now in the same dd-MM-yy format, because later date reports
            // depend on it.
            clock.setDateTime(LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yy HH:mm:ss")));
        }
    }

    @Test
    public void invoiceClientInfoIsValidatedSentAndPrintedOnTheInvoice() throws Exception {
        InvoiceClientInfo client = new InvoiceClientInfo(InvoiceTAXN.BULSTAT, "175074752", "BG175074752", "Продавач",
                "Получател", "Купувач", "ул. Витоша 1", "София");
        client.validate();
        assertTrue(client.isValid());
        // Same data with the last ID digit changed, which fails validation.
        InvoiceClientInfo wrong = new InvoiceClientInfo(InvoiceTAXN.BULSTAT, "175074753", "BG175074752", "", "", "", "", "");
        wrong.validate();
        assertFalse(wrong.isValid());
        assertTrue(EGNValidator.isValid("7501020018"));
        assertTrue("weighted sum % 11 == 10 gives check digit 0", EGNValidator.isValid("7501020050"));
        assertFalse(EGNValidator.isValid("7501020011"));

        new SaleReceipt(printer()).open("1", "0001", "1", true);
        FiscalSale sale = new FiscalSale(printer());
        sale.add("Услуга", "B", "1", "12.00", "1", FiscalSale.DiscountType.noDiscount, "");
        // The sale is paid but the receipt stays open until client data arrives. The final check
        // confirms that it closes afterwards.
        sale.saleTotal(FiscalSale.PaymentType.cash, "");
        int mark = device.getPaper().size();
        Parcel parcel = Parcel.obtain(); // a broadcast carries the intent parcelled
        new Intent("clientInfo").putExtra("clientInfo", client).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The parcel round trip requires the client info to be rebuilt from its Parcelable form
        // before the receiver sees it.
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        lib.mClientDataReceiver.onReceive(activity, received);
        await(() -> printedSince(mark).contains("ФИСКАЛЕН БОН"));
        assertTrue(printedSince(mark).contains("ПОЛУЧАТЕЛ: Получател  КУПУВАЧ: Купувач  ЕИК: 175074752  ДДС: BG175074752"));
        assertEquals(0, printer().command76Variant0Version0().getInt("isOpen"));
    }

    @Test
    public void freeTextIsPrintedLineByLine() throws Exception {
        int mark = device.getPaper().size();
        lib.PrintFreeTextToPrinter(null, lines("Благодарим Ви!", "Заповядайте пак"));
        await(() -> printedSince(mark).contains("Заповядайте пак"));
        // Exact equality shows that nothing but the two given lines was printed.
        assertEquals("Благодарим Ви!\nЗаповядайте пак", printedSince(mark));
    }
}
