/*
 * Pays for one item in cash with a 20 note, the clear key, then a 10 note. It checks that the paid
 * amount is 10, not 30.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment keypad's clear key (the orange one) sets the amount back to 0; the next note starts from there. */
@RunWith(RobolectricTestRunner.class)
public class ClearKeyTest {
	@Test
	public void theClearKeyResetsThePaidAmount() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		sale.touch("Coffee");
		sale.click(Host.withText(sale.root, "Cash"));
		sale.click(Host.withText(sale.root, "20"));
		assertEquals("20.00", main._keyboard._inputfield.getText());
		// The clear key is tapped by window coordinates, the pixels of the screenshot, rather than
		// found by text.
		Host.tap(sale.root, 1114, 372); // the clear key
		Host.idle();
		assertEquals("0", main._keyboard._inputfield.getText());
		sale.click(Host.withText(sale.root, "10"));
		sale.click((View) main._keyboard._btnacceptnotes.getObject());
		assertEquals(10.0, programdata._lastoperation.PaidAmmount, 1e-9);
	}
}
