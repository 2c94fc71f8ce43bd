package valnovio.AxisCloud;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.streams.File;

import com.android.fiscal.BlueCash50Device;
import com.android.fiscal.FiscalManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * A sale on a BlueCash-50: printermain gives the jobs to the driver printerdatecsbluecash50, which
 * hands the receipt to main; main passes it to the DatecsBluecash50 library, which prints it on the
 * register (the device stand-in), and the library's SaleComplete brings the register's id and receipt
 * number back to the operation.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueCash50PrintTest {

	@Test
	public void aSaleGivenToTheDriverIsPrintedOnTheRegister() throws Exception {
		// The model must be set before the app starts, so that printermain picks the register's
		// own driver.
		ShadowBuild.setModel("BlueCash-50");
		main m = StartTest.start();
		BlueCash50Device register = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).getDevice();
		// Only paper lines after this count belong to this sale.
		int printed = register.getPaper().size();

		// program data as after a login, and the operation being printed, as posscreen queues it
		programdata._initialize(m.activityBA);
		datatypes._operation op = new datatypes._operation();
		op.Initialize();
		op.Items.Initialize();
		op.Payments._initialize(m.activityBA);
		op.VATBases._initialize(m.activityBA);
		// The register's reply is written back to this same operation object, which the loop below
		// watches.
		programdata._operations.Add(op);

		// on this device printermain sets up the register's own printer
		printermain printers = new printermain();
		printers._initialize(m.activityBA, main.getObject());
		assertEquals(1, printers._activeprinters.getSize());
		assertTrue(((printermain._tactiveprinter) printers._activeprinters.Get(0)).driver instanceof printerdatecsbluecash50);
		// its status row, as on the POS screen
		printers._attach(main._activity, main._activity);
		Host.idle();

		printermain._tprnjobfiscalopen open = new printermain._tprnjobfiscalopen();
		open.Initialize();
		open.ReceiptType = printerconstants._rt_sale;
		// Jobs are queued in receipt order (open, item, payment), and _dojobs sends them.
		printers._addjob(open);
		printermain._tprnjobfiscalsellitem bread = new printermain._tprnjobfiscalsellitem();
		bread.Initialize();
		bread.ItemName = "Хляб";
		bread.PLU = 105;
		bread.Price = 1.20;
		bread.Quantity = 2;
		printers._addjob(bread);
		printermain._tprnjobfiscalpayment cash = new printermain._tprnjobfiscalpayment();
		cash.Initialize();
		cash.PayType = programdata._payment_cash;
		// The cash paid is 2 × 1.20 = 2.40, the item's total.
		cash.PaySum = 2.40;
		printers._addjob(cash);
		printers._dojobs();

		// The register id stays null or empty until the reply comes. The loop idles every 20 ms
		// for up to 10 seconds of real time.
		for (long end = System.currentTimeMillis() + 10000; op.ECReceipt.ECRID == null || op.ECReceipt.ECRID.isEmpty(); Thread.sleep(20)) {
			Host.idle();
			assertTrue("timed out waiting for the receipt", System.currentTimeMillis() < end);
		}
		List<String> paper = register.getPaper();
		String receipt = String.join("\n", paper.subList(printed, paper.size()));
		// The item line shows the quantity with three decimals, the unit price and the 2.40 total.
		assertTrue(receipt, receipt.contains("Хляб  2.000 x 1.20  2.40 B"));
		assertTrue(receipt, receipt.contains("ФИСКАЛЕН БОН"));
		assertEquals("DT517985", op.ECReceipt.ECRID);
		assertTrue(op.ECReceipt.ReceiptID > 0);
		assertTrue("the operation is saved for upload", File.Exists(main._operationsfolder(), op.FileName + ".xml"));
		assertEquals("Sale", main._bluecash50_lastrequest);
	}
}
