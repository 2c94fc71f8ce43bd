/*
 * Renames table 1 twice through the header's extra functions. "Terrace" is kept as given, while a
 * name of one space falls back to the default "lblTable 1".
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestaurantRenameTest {
	@Test
	public void aTableIsRenamedAndAnEmptyNameGivesTheDefault() throws Exception {
		main a = RestaurantTest.startRestaurant();
		RestaurantTest.tap(a, "lblTable 1");
		for (String name : new String[]{"Terrace", " "}) {
			assertTrue(((android.view.View) main._posscreen._btnextrafunctions.getObject()).performClick()); // the header's extra functions
			Host.advance(1000);
			RestaurantTest.click(a, "btnRenameTable");
			// The name is typed into the first text field found under the main window.
			Host.fields(a.getWindow().getDecorView()).get(0).setText(name);
			RestaurantTest.click(a, "OK");
			Host.advance(500);
			// The expected name is worked out for each round: a blank trimmed name means the
			// default.
			assertEquals(name.trim().isEmpty() ? "lblTable 1" : name, main._posscreen._restaurantcart._get_table().Name);
		}
	}
}
