/*
 * Opens the line edit keyboard on a Sandwich line, taps the price row, key 5 and accept, and
 * checks that the line now costs 5.00 with quantity 1 and that the cart total follows.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The line edit keyboard's price row: a tap on it makes the keys type the line's price. */
@RunWith(RobolectricTestRunner.class)
public class PriceEditTest {
	@Test
	public void thePriceRowTakesTheNewPrice() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		sale.touch("Sandwich");
		// A long click on the cart line, shown as "Sandwich - pcs", opens the line edit keyboard,
		// and it is given a second to appear.
		assertTrue(Host.withText(sale.root, "Sandwich - pcs").performLongClick());
		Host.advance(1000);
		// These coordinates are screen pixels and depend on the keyboard's layout.
		Host.tap(sale.root, 638, 154); // the price row
		Host.tap(sale.root, 476, 466); // the key 5
		Host.tap(sale.root, 957, 651); // accept
		Host.idle();
		datatypes._cartitem line = (datatypes._cartitem) main._posscreen._shoppingcart._cartitems._getvalues().Get(0);
		// The price becomes 5 and the quantity stays 1, so the grand total is 1 × 5.00.
		assertEquals(5.0, line.itemPrice, 1e-9);
		assertEquals(1.0, line.qtty, 1e-9);
		assertEquals(5.00, programdata.grandtotal, 1e-9);
	}
}
