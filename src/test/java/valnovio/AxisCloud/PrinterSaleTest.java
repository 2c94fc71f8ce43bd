/*
 * Runs a full cash sale on a virtual TEXT printer that was added in the settings. A
 * PrinterSetupTest instance does the Demo login and the printer setup, and this class then taps
 * the tiles and pays on the same root view. The test checks three things: the receipt file named
 * after the last operation's issue date, the lines of the newest receipt, and that the first
 * printer status row shows no error.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sale printed on the virtual TEXT printer added on the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSaleTest {
	/**
	 * The helper owns its own root view, so sellOn copies it after the login; touch then searches
	 * the same window.
	 */
	final PrinterSetupTest setup = new PrinterSetupTest();
	View root;

	void touch(String text) throws Exception {
		Host.touch(root, text);
		Host.idle();
	}

	/** The Demo login, the model added in the settings, then Coffee and Sandwich paid with a 10 note. */
	void sellOn(String model) throws Exception {
		setup.demoLogin();
		root = setup.root;
		setup.addPrinter(model);

		touch("Coffee");
		touch("Sandwich");
		assertTrue(Host.click(Host.withText(root, "Cash")));
		Host.idle();
		assertTrue(Host.click(Host.withText(root, "10")));
		Host.idle();
		// Accepting the note ends the payment. The 3000 ms advance gives the printer driver time
		// to take its queued jobs before any receipt is read.
		assertTrue(Host.click((View) main._keyboard._btnacceptnotes.getObject()));
		Host.advance(3000);
	}

	@Test
	public void aSaleIsPrintedOnTheVirtualTextPrinterAddedInTheSettings() throws Exception {
		sellOn("Virtual TEXT Printer");
		assertTrue(new java.io.File(main._file_mainpath, "Receipts/Sale " + programdata._lastoperation.DateIssued + ".txt").exists());
		String receipt = String.join("\n", PrinterSetupTest.lastReceipt());
		// Coffee 2.00 plus Sandwich 4.50 makes 6.50, and a 10 note leaves 3.50 change. The VAT
		// line splits 6.50 at 20% into 5.42 net and 1.08 tax.
		for (String line : new String[] { "Welcome!", "Demo Shop", "Coffee", "1 x 2.00 2.00", "Sandwich", "1 x 4.50 4.50",
				"Total 6.50", "Payments 10.00", "Change 3.50", "20%     5.42     1.08     6.50", "Thank you!" })
			assertTrue(line + " in\n" + receipt, receipt.contains(line));
		printerstatussvitem row = (printerstatussvitem) main._posscreen._printermainscreen._printerstatusscreen._printerstatussvitems._printerstatusitems.Get(0);
		// Row 0 is the first printer status row. It must have returned to no error once printing
		// finished.
		assertEquals("the status row is back to no error", printerconstants._err_noerror, row._statuscode);
	}
}
