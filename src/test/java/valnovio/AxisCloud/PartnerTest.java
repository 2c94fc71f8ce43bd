/*
 * Adds Coffee and Sandwich at the default prices, then chooses the second partner on the settings
 * screen and returns to the sale. It checks that the cart was repriced with that partner's price
 * group and discount, and that a line added afterwards also gets the discount.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The header's settings button, the partner chosen there, and the cart's prices that follow it. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
	@Test
	public void thePartnerChosenInTheSettingsPricesTheCart() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		sale.touch("Coffee");
		sale.touch("Sandwich");
		// 2.00 for Coffee plus 4.50 for Sandwich.
		assertEquals(6.50, programdata.grandtotal, 1e-9);

		sale.click((View) main._posscreen._btnsettings.getObject());
		Host.advance(1000);
		assertEquals(main._screen_possettings, main._screen_id);
		((android.widget.Spinner) main._posscreen._settingsscreen.partnerSpinner.getObject()).setSelection(1); // the user's choice
		Host.idle();
		// The view labelled "mnuSettings" closes the settings and brings back the POS screen.
		sale.click(Host.withText(sale.root, "mnuSettings"));
		Host.advance(1000);

		assertEquals(main._screen_posscreen, main._screen_id);
		assertEquals("Demo Client Ltd", main._posscreen._lblpartner.getText());
		assertEquals(2, programdata._partnerid);
		// price group 2 (1.80 and 4.00) less the partner's 5 %
		assertEquals(5.51, programdata.grandtotal, 1e-9);
		// a line added after the partner takes its discount too: 1.00 less 5 %
		sale.touch("Mineral Water");
		// 5.51 + 1.00 × 0.95 = 6.46.
		assertEquals(6.46, programdata.grandtotal, 1e-9);
	}
}
