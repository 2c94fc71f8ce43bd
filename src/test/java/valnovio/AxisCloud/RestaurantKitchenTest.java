/*
 * Opens the restaurant tables screen with two virtual TEXT printers, then sends items to the
 * kitchen twice from table 1. The first send is Mineral Water, and the second is Coffee with a
 * no-sugar modifier. Each time the newest receipt must contain only the rows of that send.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kitchen ticket: with two active printers, each send prints the table's new rows on the second. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantKitchenTest {
	@Test
	public void eachSendPrintsItsOwnKitchenTicketOnTheSecondPrinter() throws Exception {
		main a = RestaurantTest.startRestaurant();
		PrinterSetupTest setup = new PrinterSetupTest();
		// There is no demoLogin here, so the helper's root is set directly to the main window
		// before addPrinter needs it.
		setup.root = a.getWindow().getDecorView();
		for (int i = 0; i < 2; i++) // the first printer prints the receipts, the others the kitchen tickets
			setup.addPrinter("Virtual TEXT Printer");
		RestaurantTest.tap(a, "lblTable 1");
		RestaurantTest.tap(a, "Mineral Water");
		RestaurantTest.click(a, "strSendTokitchen");
		Host.advance(3000);
		String ticket = String.join("\n", PrinterSetupTest.lastReceipt());
		// Quantities print with three decimals, as in "1.000 x".
		assertTrue(ticket, ticket.contains("1.000 x Mineral Water"));

		RestaurantTest.tap(a, "Coffee");
		// A long click on the cart row opens its modifier choices.
		assertTrue(Host.withText(a.getWindow().getDecorView(), "Coffee - pcs").performLongClick());
		Host.advance(500);
		RestaurantTest.click(a, "lblModifierNoSugar");
		RestaurantTest.click(a, "strSendTokitchen");
		Host.advance(3000);
		ticket = String.join("\n", PrinterSetupTest.lastReceipt());
		// The ticket carries the send label, the table name followed by two spaces, and each
		// modifier on the line under its item, indented by two spaces.
		for (String line : new String[] { "strSendTokitchen", "lblTable 1  ", "1.000 x Coffee\n  lblModifierNoSugar" })
			assertTrue(line + " in\n" + ticket, ticket.contains(line));
		// Mineral Water was sent with the first ticket, so it must not appear again on the second.
		assertFalse("a ticket of its own: " + ticket, ticket.contains("Mineral Water"));
	}
}
