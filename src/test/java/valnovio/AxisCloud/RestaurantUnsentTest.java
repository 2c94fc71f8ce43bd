/*
 * A coffee is added to table 1 but not sent to the kitchen, and Cash is then pressed. A
 * msgNotOrdered dialog must appear, no operation may be saved, and the cash keypad must not be
 * showing.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestaurantUnsentTest {
	@Test
	public void unsentItemsAreNotPaid() throws Exception {
		main a = RestaurantTest.startRestaurant();
		RestaurantTest.tap(a, "lblTable 1");
		RestaurantTest.tap(a, "Coffee");
		int ops = programdata._operations.getSize();
		RestaurantTest.click(a, "Cash");
		assertTrue(RestaurantTest.dialogTexts(a).contains("msgNotOrdered"));
		assertEquals(ops, programdata._operations.getSize());
		// The check is false when no keypad exists, or when the current screen is not the keypad.
		assertFalse(main._keyboard != null && main._screen_id == main._screen_keyboard);
	}
}
