package valnovio.AxisCloud;

import static org.junit.Assert.*;

import printerdevices.ClassicFrameDevice;
import printerdevices.FiscalDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A sale through printermain and a driver of each printer family to the family's device stand-in
 * (stubs/printerdevices), over the link the model uses: LAN as it is, Bluetooth and USB mapped to the
 * stand-in by the DeviceLink settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterDevicesTest {
	private FiscalDevice device;
	private printermain printers;
	private datatypes._operation op;

	@After
	public void stop() throws Exception {
		if (device != null)
			device.close();
		System.clearProperty("bluetooth.00:11:22:33:44:55");
		System.clearProperty("usbserial");
	}

	/** Starts the app, the device and printermain with this one printer model pointed at the device. */
	private void setUp(String model, FiscalDevice dev) throws Exception {
		device = dev.listen(0);
		System.setProperty("bluetooth.00:11:22:33:44:55", "127.0.0.1:" + device.port());
		System.setProperty("usbserial", "127.0.0.1:" + device.port());
		main m = StartTest.start();
		programdata._initialize(m.activityBA);
		op = new datatypes._operation();
		op.Initialize();
		op.Items.Initialize();
		op.Payments._initialize(m.activityBA);
		op.VATBases._initialize(m.activityBA);
		programdata._operations.Add(op);
		printers = new printermain();
		printers._initialize(m.activityBA, main.getObject());
		printermain._tactiveprinter ap = new printermain._tactiveprinter();
		ap.Initialize();
		ap.name = model;
		ap.connectionParams.Initialize();
		ap.connectionParams.UserID = "1";
		ap.connectionParams.Password = "0000";
		ap.connectionParams.DeviceMAC = "00:11:22:33:44:55";
		ap.connectionParams.IPAddress = "127.0.0.1";
		ap.connectionParams.IPPort = device.port();
		ap.ScriptsTemplate.Initialize();
		ap.ScriptsTemplate.Headers.Initialize();
		ap.ScriptsTemplate.Details.Initialize();
		ap.ScriptsTemplate.Totals.Initialize();
		ap.ScriptsTemplate.Footers.Initialize();
		ap.Groups.Initialize();
		printers._activateprinter(ap);
		assertEquals(model, 1, printers._activeprinters.getSize());
		printers._attach(main._activity, main._activity);
		Host.idle();
	}

	/** Two loaves at 1.20 paid 2.40 in cash, as posscreen queues a sale; runs until the operation is saved. */
	private void sell() throws Exception {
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
		printermain._tprnjobfiscalpayment cash = new printermain._tprnjobfiscalpayment();
		cash.Initialize();
		cash.PayType = programdata._payment_cash;
		cash.PaySum = 2.40;
		printers._addjob(cash);
		printers._dojobs();
		for (long end = System.currentTimeMillis() + 20000; op.ECReceipt.ECRID == null || op.ECReceipt.ECRID.isEmpty(); Thread.sleep(5)) {
			Host.advance(50);
			assertTrue("timed out; the device got " + device.received, System.currentTimeMillis() < end);
		}
	}

	private void assertSold() {
		assertEquals(device.received.toString(), "[Хляб 2 x 1.20 = 2.40]", device.items.toString());
		assertEquals(2.40, device.total, 0.001);
		assertEquals("[cash 2.40]", device.payments.toString());
		assertEquals(1, device.receipts);
		assertFalse(device.fiscalOpen);
	}

	@Test
	public void classicFrame() throws Exception {
		setUp("Datecs Bluetooth 36/36", new ClassicFrameDevice("datecs"));
		sell();
		assertSold();
		assertEquals(2.40, device.drawer, 0.001);
	}
}
