/*
 * Places an order from the extra functions and then pays a cash sale. It checks that exactly one
 * .xml operation file exists, that the file is the sale's with payment id 1 and total 2.00, and
 * that the sale was not left in the operation queue. The order itself is expected to stay in the
 * pending operations.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.objects.streams.File;

/** An order from the extra functions, then a sale: the sale's operation file is written at once. */
@RunWith(RobolectricTestRunner.class)
public class OrderSaleTest {
	@Test
	public void theSaleAfterAnOrderWritesItsOwnFile() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		sale.touch("Coffee");
		// The extra functions are reached by screen coordinates in pixels, and the menu is given
		// 300 ms to open.
		Host.tap(sale.root, 20, 39); // the extra functions
		Host.advance(300);
		sale.click(Host.withText(sale.root, "lblOrder"));
		// Confirming the dialog places the order for the Coffee line.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		Host.idle();
		assertEquals("the order waits", 1, programdata._pendingoperations.getSize());

		// Cash, then the 20 note, then accept notes pays the 2.00 Coffee sale.
		sale.click(Host.withText(sale.root, "Cash"));
		sale.click(Host.withText(sale.root, "20"));
		sale.click((View) main._keyboard._btnacceptnotes.getObject());
		Host.advance(1000);
		java.util.List<String> files = new java.util.ArrayList<>();
		// The folder is filtered to .xml names so that other files in it do not count toward the
		// single expected file.
		anywheresoftware.b4a.objects.collections.List all = File.ListFiles(main._operationsfolder());
		for (int i = 0; i < all.getSize(); i++)
			if (((String) all.Get(i)).endsWith(".xml"))
				files.add((String) all.Get(i));
		assertEquals(1, files.size());
		String xml = File.ReadString(main._operationsfolder(), files.get(0));
		assertTrue(xml, xml.contains("<PaymentId>1</PaymentId>"));
		assertTrue(xml, xml.contains("<Total>2.00</Total>"));
		// An empty operation queue shows the sale's file was written at once rather than held back
		// behind the order.
		assertEquals("the sale is not left queued", 0, programdata.operationQueue.getSize());
	}
}
