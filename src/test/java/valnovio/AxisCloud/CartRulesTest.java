/*
 * Uses SaleTest's demo login and checks the grand total after each cart action. A known code adds
 * 2.00, and an unknown one shows a toast and adds nothing. The edit keyboard refuses a discount of
 * 150 but applies 10.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart's rules after the Demo login: sale by code, and the edit keyboard's discount check. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {
	@Test
	public void codesAreCheckedAndADiscountOver100IsRefused() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		shoppingcart cart = main._posscreen._shoppingcart;
		cart._keyboardacceptclick_additembycode("1001");
		assertEquals(2.00, programdata.grandtotal, 1e-9);
		cart._keyboardacceptclick_additembycode("9999");
		assertEquals("mistakenCode", ShadowToast.getTextOfLatestToast());
		assertEquals(2.00, programdata.grandtotal, 1e-9);

		// A long click on the cart row opens the edit keyboard with its discount field.
		assertTrue(Host.withText(sale.root, "Coffee - pcs").performLongClick());
		Host.idle();
		main._keyboard.discountInput.setText("150");
		sale.click((View) main._keyboard._btnaccept.getObject());
		assertEquals("msgInvalidDiscount", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(2.00, programdata.grandtotal, 1e-9);
		main._keyboard.discountInput.setText("10");
		sale.click((View) main._keyboard._btnaccept.getObject());
		// 10 percent off 2.00 leaves 1.80. The refused 150 changed nothing before it.
		assertEquals(1.80, programdata.grandtotal, 1e-9);
	}
}
