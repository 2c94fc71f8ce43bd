/*
 * Runs sales end to end under Robolectric: a device object of one protocol family listens on a
 * local port, printermain gets one active printer of a given model, fiscal jobs are queued and
 * Host drives the app's scheduler until the device records the result. In most tests setUp comes
 * first; it opens the device, maps the Bluetooth MAC and the USB serial link to its port through
 * system properties, starts the app and activates the printer, and stop undoes the device and the
 * properties after each test. sell queues open, item and payment jobs, while awaitSaved and rowJob
 * poll shared device state with a 20-second bound and then wait for the link to drop. The
 * assertions read what the device recorded: item lines, total, payments, receipt and report counts
 * and paper text.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import printerdevices.ClassicFrameDevice;
import printerdevices.CrcFrameDevice;
import printerdevices.EscPosDevice;
import printerdevices.FiscalDevice;
import printerdevices.HttpFiscalDevice;
import printerdevices.StxFrameDevice;
import printerdevices.XFrameDevice;

import woyou.aidlservice.jiuiv5.WoyouPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A sale through printermain and a driver of each printer family to the family's device stand-in
 * (stubs/printerdevices), over the link the model uses: LAN as it is, Bluetooth and USB mapped to the
 * stand-in by the DeviceLink settings (-Dbluetooth.MAC, -Dusbserial).
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterDevicesTest {
	/**
	 * The device under test, set by setUp or by a test directly; stop closes it when it is not
	 * null.
	 */
	private FiscalDevice device;
	private printermain printers;
	private printermain._tactiveprinter printer;
	private datatypes._operation op;
	private main app;

	@After
	public void stop() throws Exception {
		// Null when a test failed before opening a device, so stop must not assume one.
		if (device != null)
			device.close();
		// The properties are cleared so that a later test never inherits this test's port mapping.
		System.clearProperty("bluetooth.00:11:22:33:44:55");
		System.clearProperty("usbserial");
	}

	/** Starts the app as after a login, the device on the port and printermain with this model pointed at it. */
	private void setUp(String model, FiscalDevice dev, int port) throws Exception {
		// The mappings and IPPort below all read device.port(), the port the device actually
		// serves on, not the argument, which the two-argument overload passes as 0.
		device = dev.listen(port);
		// The key carries the same MAC as connectionParams.DeviceMAC below, so a Bluetooth model
		// reaches this device over localhost.
		System.setProperty("bluetooth.00:11:22:33:44:55", "127.0.0.1:" + device.port());
		System.setProperty("usbserial", "127.0.0.1:" + device.port());
		// The activity is kept in app because rowJob and the status-screen tests need its
		// activityBA and window.
		main m = app = StartTest.start();
		programdata._initialize(m.activityBA);
		programdata._versionmodule.PricePercision = 2;
		programdata._user.Name = "Cashier";
		// Matches the 2.40 total of the default sale.
		programdata._keyboard_payment_amount = 2.40;
		// op is the operation whose ECReceipt awaitSaved and xFrameSaleSavesTheRegistersId read,
		// so it is added to _operations before any job runs.
		op = new datatypes._operation();
		op.Initialize();
		op.Items.Initialize();
		op.Payments._initialize(m.activityBA);
		op.VATBases._initialize(m.activityBA);
		programdata._operations.Add(op);
		printers = new printermain();
		printers._initialize(m.activityBA, main.getObject());
		// a driver offers its models in its own country: the first country that lists the model
		for (int c = 1; printers.getPrinterByName(model) == null && c < 60; c++) {
			countries._setselectedcountryindex(m.activityBA, c);
			// A fresh printermain is built after each country change, because getPrinterByName
			// looks in the list this instance built in _initialize; if index 59 still has no match
			// the loop just ends.
			printers = new printermain();
			printers._initialize(m.activityBA, main.getObject());
		}
		printer = new printermain._tactiveprinter();
		printer.Initialize();
		printer.name = model;
		printer.connectionParams.Initialize();
		// Operator credentials the driver uses; the IP address and port serve LAN models, the MAC
		// serves Bluetooth ones.
		printer.connectionParams.UserID = "1";
		printer.connectionParams.Password = "0000";
		printer.connectionParams.DeviceMAC = "00:11:22:33:44:55";
		printer.connectionParams.IPAddress = "127.0.0.1";
		printer.connectionParams.IPPort = device.port();
		// Every nested list of the printer record is initialized before _activateprinter receives
		// it.
		printer.ScriptsTemplate.Initialize();
		printer.ScriptsTemplate.Headers.Initialize();
		printer.ScriptsTemplate.Details.Initialize();
		printer.ScriptsTemplate.Totals.Initialize();
		printer.ScriptsTemplate.Footers.Initialize();
		printer.Groups.Initialize();
		printers._activateprinter(printer);
		// The model name is the failure message, so a run that could not activate the printer says
		// which model it was; exactly one active printer is expected.
		assertEquals(model, 1, printers._activeprinters.getSize());
		printers._attach(main._activity, main._activity);
	}

	private void setUp(String model, FiscalDevice dev) throws Exception {
		// Uses port 0 and then runs the app's pending work once; the three-argument callers decide
		// for themselves whether to idle.
		setUp(model, dev, 0);
		Host.idle();
	}

	/** Two loaves at 1.20 paid 2.40 in cash, as posscreen queues a sale, given to printermain. */
	private void sell() throws Exception {
		// 2 x 1.20 = 2.40, paid in full in cash, so the receipt can close.
		sell(programdata._payment_cash, 2.40);
	}

	/** Two loaves at 1.20, paid with this payment type and sum. */
	private void sell(int payType, double paySum) throws Exception {
		// The jobs are queued in a fixed order (open, item, payment), and only _dojobs starts
		// them; assertSold expects this exact item line, "Хляб 2 x 1.20 = 2.40".
		printermain._tprnjobfiscalopen open = new printermain._tprnjobfiscalopen();
		open.Initialize();
		open.ReceiptType = printerconstants._rt_sale;
		printers._addjob(open);
		printermain._tprnjobfiscalsellitem bread = new printermain._tprnjobfiscalsellitem();
		bread.Initialize();
		bread.ItemName = "Хляб";
		bread.PLU = 105;
		bread.Price = 1.20;
		bread.Quantity = 2;
		bread.VATIndex = 2;
		printers._addjob(bread);
		printermain._tprnjobfiscalpayment payment = new printermain._tprnjobfiscalpayment();
		payment.Initialize();
		payment.PayType = payType;
		payment.PaySum = paySum;
		printers._addjob(payment);
		printers._dojobs();
	}

	/** Runs the app until the sale is saved with the register's data and the device has closed the receipt. */
	private void awaitSaved() throws Exception {
		// The loop waits for three things: ECRID filled in, the device no longer holding a fiscal
		// receipt open, and at least one receipt counted. Each pass moves the app's scheduler 50
		// ms and sleeps 5 ms of real time. The 20-second deadline fails the test with everything
		// the device received.
		for (long end = System.currentTimeMillis() + 20000; op.ECReceipt.ECRID == null || op.ECReceipt.ECRID.isEmpty() || device.fiscalOpen
				|| device.receipts == 0; Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; the device got " + device.received, System.currentTimeMillis() < end);
		}
		// the driver closes the link (a pause, then the socket)
		for (int idle = 0; idle < 10; idle = device.connected ? 0 : idle + 1, Thread.sleep(5))
			Host.advance(50);
	}

	private void assertSold() {
		// The full list of received commands is the message, so a mismatch shows what the driver
		// sent.
		assertEquals(device.received.toString(), "[Хляб 2 x 1.20 = 2.40]", device.items.toString());
		assertEquals(2.40, device.total, 0.001);
		assertEquals("[cash 2.40]", device.payments.toString());
		assertEquals(1, device.receipts);
	}

	/** Gives the job to the printer's driver and runs it, as the status row's X/Z and pay in/out buttons do. */
	private void rowJob(Object job, String done) throws Exception {
		// AddJob is called on the driver object directly; DoJobs goes through CallSubDelayed, so
		// it runs when the loop below advances the scheduler.
		Common.CallSubNew2(app.activityBA, printer.driver, "AddJob", job);
		Common.CallSubDelayed(app.activityBA, printer.driver, "DoJobs");
		// Done when the given text appears anywhere in the device's printed lines joined by
		// newlines.
		for (long end = System.currentTimeMillis() + 20000; !String.join("\n", device.paper).contains(done); Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; the device got " + device.received, System.currentTimeMillis() < end);
		}
		// the driver closes the link (a pause, then the socket)
		for (int idle = 0; idle < 10; idle = device.connected ? 0 : idle + 1, Thread.sleep(5))
			Host.advance(50);
	}

	@Test
	public void classicFrameSaleReportAndPayIn() throws Exception {
		setUp("Datecs Bluetooth 36/36", new ClassicFrameDevice("datecs"));
		sell();
		awaitSaved();
		assertSold();
		// The device must have received a command whose text starts with "38 ".
		assertTrue(device.received.contains("38 "));
		printermain._tprnjobpayinout in = new printermain._tprnjobpayinout();
		in.Initialize();
		in.PayType = 1;
		in.PaySum = 50;
		// A pay-in of 50 through payment type 1.
		rowJob(in, "PAID IN 50.00");
		printermain._tprnjobreport x = new printermain._tprnjobreport();
		x.Initialize();
		x.ReportType = constants._rpt_xreport;
		// After the 2.40 cash sale and the 50 pay-in, the X report shows turnover 2.40 and cash
		// 2.40 + 50 = 52.40.
		rowJob(x, "X REPORT TURNOVER 2.40 CASH 52.40");
	}

	@Test
	public void classicFrameSaleByPluOverUsb() throws Exception {
		setUp("Daisy eXpert SX USB", new ClassicFrameDevice("daisyro"));
		sell();
		awaitSaved();
		assertSold();
	}

	@Test
	public void classicFrameSaleOpensTheReceiptOnce() throws Exception {
		setUp("Succes M7", new ClassicFrameDevice("incotex"));
		sell();
		awaitSaved();
		assertSold();
		// Counts the received commands that start with "30 "; a count of one means the receipt was
		// opened a single time.
		assertEquals(device.received.toString(), 1, device.received.stream().filter(c -> c.startsWith("30 ")).count());
	}

	@Test
	public void fiscalCoreRegistersACardPaymentAsCard() throws Exception {
		setUp("MSPOS-K", new EscPosDevice("UTF-8"));
		sell(programdata._payment_card, 1.00); // part of the 2.40: the receipt stays open
		com.zenvilin.b4a.FiscalCore core = ((printermspos) printer.driver)._fiscalcore;
		// Polls the driver's FiscalCore until the receipt's card total is 1.00. The timeout
		// message shows the bank total, where a card payment booked as bank would land.
		for (long end = System.currentTimeMillis() + 20000; core.GetRecPayTotal(com.zenvilin.b4a.FiscalCore.PAY_TYPE_CARD).DoubleValue() != 1.00; Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; bank " + core.GetRecPayTotal(com.zenvilin.b4a.FiscalCore.PAY_TYPE_BANK).DoubleValue(), System.currentTimeMillis() < end);
		}
	}

	@Test
	public void aDaisyThatWantsAZReportFirstGetsItAndThenTheSale() throws Exception {
		setUp("Daisy eXpert SX USB", new ClassicFrameDevice("daisyro") {
			// Starts true, so the device asks for a report before anything else is done.
			boolean zDue = true;

			@Override
			protected byte[] status(int count) {
				// While no report is due, nothing is ORed in and the status passes through
				// unchanged.
				byte[] s = super.status(count);
				s[3] |= zDue ? 0x52 : 0; // error code 0x52: a Z report is due
				return s;
			}

			@Override
			protected synchronized String command(int cmd, String data) {
				// Turns false on the first 0x45 command and then stays false, because `&=` can
				// never set it back.
				zDue &= cmd != 0x45;
				// While the report is due, 0x30 gets only the bare answer() and is not executed,
				// so the sale can go through only after 0x45.
				return zDue && cmd == 0x30 ? answer() : super.command(cmd, data);
			}
		});
		sell();
		awaitSaved();
		assertSold();
		// Exactly one report was taken before the sale.
		assertEquals(1, device.zReports);
	}

	@Test
	public void classicFrameTabFieldsOverBluetooth() throws Exception {
		setUp("Порт FPG-1000 ФKZ Bluetooth", new ClassicFrameDevice("port6kz"));
		sell();
		awaitSaved();
		assertSold();
	}

	@Test
	public void xFrameSaleSavesTheRegistersId() throws Exception {
		XFrameDevice register = new XFrameDevice("x");
		// Set before setUp, so the serial the register reports is this value, which then lands in
		// op.ECReceipt.ECRID.
		register.serial = "XD123456";
		setUp("Mirivo DP-25X LAN", register);
		sell();
		awaitSaved();
		assertSold();
		assertEquals("XD123456", op.ECReceipt.ECRID);
		// The first receipt this register issues.
		assertEquals(1, op.ECReceipt.ReceiptID);
	}

	/** A sale from the POS screen with a 10 % discount typed on a line: the register's total is the cart's. */
	@Test
	public void xFrameSaleOfADiscountedLineTotalsAsTheCart() throws Exception {
		// No setUp here: the printer is configured through the app's screens, and the device is
		// assigned to the field only so that stop closes it.
		device = new XFrameDevice("ru").listen(0);
		// Romania on the wizard's country page, then the Demo login
		View root = StartTest.start().getWindow().getDecorView();
		View next = (View) main._welcomescreen._next.getObject();
		// One Next, then the country, then four more Next clicks with an idle after each, which
		// completes the wizard.
		assertTrue(next.performClick());
		Host.idle();
		PrinterSetupTest.select((android.widget.Spinner) main._welcomescreen.countrySpinner.getObject(), "strRomania");
		Host.idle();
		for (int step = 0; step < 4; step++, Host.idle())
			assertTrue(next.performClick());
		Host.advance(5000);
		assertTrue(Host.click(Host.withText(root, "btnDemo")));
		Host.idle();
		Host.advance(10000);
		PrinterSetupTest setup = new PrinterSetupTest();
		setup.root = root;
		// The model is added through the printer settings screen and pointed at the device's local
		// port.
		printersettingsscreen ps = setup.addPrinterScreen("Mirivo Datecs-X RO LAN 1");
		((android.widget.EditText) ps._settingsmap._get(main._ps_ipaddress)).setText("127.0.0.1");
		((android.widget.EditText) ps._settingsmap._get(main._ps_ipport)).setText("" + device.port());
		PrinterSetupTest.save(ps);
		Host.touch(root, "Coffee");
		Host.touch(root, "Sandwich");
		Host.idle();
		// A long click on the cart line opens the line editor, where the taps below enter the
		// discount.
		assertTrue(Host.withText(root, "Sandwich - pcs").performLongClick());
		Host.advance(1000);
		for (int[] xy : new int[][] { { 638, 290 }, { 157, 559 }, { 157, 651 }, { 957, 651 } }) // discount 10, accept
			Host.tap(root, xy[0], xy[1]);
		Host.idle();
		assertTrue(Host.click(Host.withText(root, "Cash")));
		Host.idle();
		assertTrue(Host.click((View) main._keyboard._btnacceptnotes.getObject()));
		for (long end = System.currentTimeMillis() + 20000; device.receipts == 0; Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; the device got " + device.received, System.currentTimeMillis() < end);
		}
		// The sandwich's 4.50 less 10 % is 4.05, and with one coffee at 2.00 the cart totals 6.05,
		// the figure both the saved operation and the device must show.
		assertEquals("[Coffee 1 x 2.00 = 2.00, Sandwich 1 x 4.05 = 4.05]", device.items.toString());
		assertEquals(6.05, programdata._lastoperation.AmountWithVat, 1e-9);
		assertEquals(6.05, device.total, 0.001);
	}

	@Test
	public void stxFrameSaleOverUsb() throws Exception {
		setUp("Tremol M20 USB", new StxFrameDevice("m20") {
			boolean nakSent; // its first answer is NAK (15), as to a garbled frame: the driver sends that frame again

			// The output is wrapped so that only the first write(byte[]) from the device is
			// replaced by a lone 0x15. Later calls pass through, and writes through the other
			// write overloads are not intercepted.
			protected void serve(java.io.InputStream in, java.io.OutputStream out) throws java.io.IOException {
				super.serve(in, new java.io.FilterOutputStream(out) {
					public void write(byte[] b) throws java.io.IOException {
						out.write(nakSent ? b : new byte[] { 0x15 });
						nakSent = true;
					}
				});
			}
		});
		sell();
		awaitSaved();
		assertSold();
	}

	@Test
	public void crcFrameSaleAsTlvDocument() throws Exception {
		setUp("Меркурий 119Ф ОФД 1.00 Serial", new CrcFrameDevice("119"));
		sell();
		awaitSaved();
		assertSold();
	}

	@Test
	public void escPosReceiptIsPrintedAndCut() throws Exception {
		EscPosDevice pos = new EscPosDevice("windows-1251");
		setUp("Generic LAN 48", pos);
		sell();
		// This printer keeps no fiscal data, so the test waits for a paper cut instead of
		// awaitSaved.
		for (long end = System.currentTimeMillis() + 20000; pos.cuts == 0; Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; printed " + pos.paper, System.currentTimeMillis() < end);
		}
		String paper = String.join("\n", pos.paper);
		// Checks the item name on its own line and the quantity line "2 x 1.20 2.40".
		assertTrue(paper, paper.contains("\nХляб\n") && paper.contains("2 x 1.20 2.40\n"));
		assertTrue(paper, paper.contains("Total 2.40\n") && paper.contains("Payments 2.40\n"));
	}

	@Test
	public void httpSmartPrinterGetsTheReceipt() throws Exception {
		setUp("Smart Printer", new HttpFiscalDevice("smart"));
		sell();
		awaitSaved();
		assertSold();
	}

	@Test
	public void httpServiceOnItsFixedPortGetsTheReceipt() throws Exception {
		// This model connects to a fixed port, so the device must listen on 8088 itself; the
		// three-argument overload does not idle, so the test does it.
		setUp("МЕЩЕРА-01-Ф", new HttpFiscalDevice("meshtera"), 8088);
		Host.idle();
		sell();
		awaitSaved();
		assertSold();
	}

	@Test
	public void sunmiSaleIsPrintedThroughItsBoundService() throws Exception {
		WoyouPrinter sunmi = new WoyouPrinter("SN1");
		// Robolectric hands the WoyouPrinter binder to any bind with this package and action, so
		// the driver's bindService reaches it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService"),
				new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.WoyouService"), sunmi);
		// the service the driver binds in its _initialize, as on that device
		setUp("Sunmi V2 Internal Printer", new EscPosDevice("UTF-8"), 0);
		sell();
		// The receipt is read from what the bound service printed, not from the EscPosDevice.
		for (long end = System.currentTimeMillis() + 20000; !String.join("\n", sunmi.printed()).contains("Хляб"); Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; printed " + sunmi.printed(), System.currentTimeMillis() < end);
		}
	}

	@Test
	public void outOfPaperShowsOnTheStatusRowAndATapOnRetryPrints() throws Exception {
		setUp("Datecs Bluetooth 36/36", new ClassicFrameDevice("datecs"));
		// The paper is out before the sale starts, so the first receipt cannot print.
		device.paperOut = true;
		sell();
		printerstatussvitem row = ((printerdatecsold) printer.driver).statusItem;
		// Waits for the driver's status row to show the no-paper error code.
		for (long end = System.currentTimeMillis() + 20000; row._errorcode != printerconstants._err_nopaper; Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; the device got " + device.received, System.currentTimeMillis() < end);
		}
		assertEquals(printerconstants._getstatusmessage(app.activityBA, printerconstants._err_nopaper),
				row._label_message.getText());
		// Nothing was saved while the paper was out.
		assertEquals(0, device.receipts);

		device.paperOut = false;
		// the status list opens from its button; the row's Retry answers a tap
		View root = app.getWindow().getDecorView();
		// Advancing 1000 ms lets the status list show before Retry is tapped.
		Host.touch(root, (View) printers._printerstatusscreen._floatingbutton._basepanel.getObject());
		Host.advance(1000);
		Host.touch(root, "strRetry");
		awaitSaved();
		assertSold();
	}

	@Test
	public void paperThatRunsOutOnAnItemIsLoadedAndRetryResendsTheItem() throws Exception {
		setUp("Eltrade B1 Bluetooth", new ClassicFrameDevice("eltrade") {
			@Override
			protected synchronized String command(int cmd, String data) {
				// Paper runs out on the first 0x31 item command, which comes while the receipt has
				// no items and no "31 " command has been received yet. `|=` keeps it out until the
				// test clears it, and once a "31 " is recorded, later item commands no longer trip
				// it, so the item resent after Retry goes through.
				paperOut |= cmd == 0x31 && items.isEmpty() && !received.toString().contains("31 ");
				return super.command(cmd, data);
			}
		});
		sell();
		printerstatussvitem row = ((printereltradebg) printer.driver)._statusitem;
		for (long end = System.currentTimeMillis() + 20000; row._errorcode != printerconstants._err_nopaper; Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; the device got " + device.received, System.currentTimeMillis() < end);
		}
		device.paperOut = false;
		View root = app.getWindow().getDecorView();
		Host.touch(root, (View) printers._printerstatusscreen._floatingbutton._basepanel.getObject());
		Host.advance(1000);
		Host.touch(root, "strRetry");
		awaitSaved();
		assertSold();
	}
}
