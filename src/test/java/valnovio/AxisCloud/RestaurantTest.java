/*
 * Holds the restaurant helpers shared by the other restaurant tests, plus one test of an order's
 * lifecycle. startRestaurant runs the wizard in restaurant mode with 8 tables and then the Demo
 * login. tap sends touches to tiles, click presses a view by its text in the topmost window, and
 * dialogTexts gathers the text of every window except the main one. The test orders items, sends
 * them, checks the busy table's totals and rows, then pays and expects the table to be emptied.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestaurantTest {
	/** The wizard in restaurant mode with 8 tables, then the Demo login: the tables screen. */
	static main startRestaurant() throws Exception {
		main a = StartTest.start();
		welcomescreen w = main._welcomescreen;
		// Next is pressed six times, one more than StartTest.finishWizard. The mode is chosen
		// before the fifth press and the table count before the sixth.
		for (int step = 0; step < 6; step++) {
			if (step == 4) { // the mode drop-down
				// Clicking the shown selected item opens the drop-down, and the option is then
				// clicked by its text.
				click(a, w._spnmode.getSelectedItem());
				click(a, "mnuRestaurant");
			}
			if (step == 5) { // the number of tables
				click(a, w.tableSpinner.getSelectedItem());
				click(a, "8");
			}
			assertTrue(((View) w._next.getObject()).performClick());
			Host.idle();
		}
		// Time passes after the wizard and again after Demo, so that each screen has loaded before
		// it is used.
		Host.advance(5000);
		click(a, "btnDemo");
		Host.advance(10000);
		return a;
	}

	/** Touches the shown view with that text (tiles answer touches, not clicks). */
	static void tap(main a, String text) throws Exception {
		Host.touch(a.getWindow().getDecorView(), text);
		Host.advance(300);
	}

	static void click(main a, String text) throws Exception {
		// Searches the topmost window, so dialogs and drop-downs can be reached. The text doubles
		// as the failure message.
		assertTrue(text, Host.click(Host.withTextOnTop(text)));
		Host.advance(300);
	}

	static ArrayList<String> dialogTexts(main a) {
		ArrayList<String> out = new ArrayList<>();
		// Skipping the main window's decor view leaves only the dialogs and pop-ups.
		for (View w : Host.windows())
			if (w != a.getWindow().getDecorView())
				out.addAll(Host.texts(w));
		return out;
	}

	@Test
	public void aTableIsOrderedBusyThenPaidAndEmptied() throws Exception {
		main a = startRestaurant();
		assertEquals(8, main._tablecount);
		tap(a, "lblTable 1");
		tap(a, "Coffee");
		tap(a, "Coffee");
		tap(a, "Sandwich");
		assertTrue(Host.withText(a.getWindow().getDecorView(), "Coffee - pcs").performLongClick());
		Host.advance(500);
		click(a, "lblModifierNoSugar");
		assertTrue(Host.withText(a.getWindow().getDecorView(), "Sandwich - pcs").performLongClick());
		Host.advance(500);
		click(a, "lblModifierHot");
		click(a, "strSendTokitchen");
		click(a, "btnBack");

		// Table 1 is looked up by its number as the key, the same key checked after payment.
		datatypes._restable t = (datatypes._restable) main._posscreen._restaurantcart._tables.Get(1);
		assertEquals(programdata._tablestatusoccupied, t.iTableStat);
		// Two coffees at 2.00 and a sandwich at 4.50 make 8.50.
		assertEquals(8.5, t.tPrice, 0.001);
		assertTrue(Host.texts(a.getWindow().getDecorView()).contains("8.50"));
		datatypes._cartitem coffee = (datatypes._cartitem) t.orderedCartItems.Get(0);
		// Both coffee taps merge into one row with quantity 2.
		assertEquals(2, coffee.qtty, 0.001);
		assertTrue("the row keeps its comment", coffee.mComment.ContainsKey("lblModifierNoSugar"));
		datatypes._cartitem sandwich = (datatypes._cartitem) t.orderedCartItems.Get(1);
		assertEquals("each row its own modifiers", 1, sandwich.mComment.getSize());
		assertTrue(sandwich.mComment.ContainsKey("lblModifierHot"));

		tap(a, "lblTable 1");
		// The operation count is taken before paying, so exactly one new operation is expected.
		int ops = programdata._operations.getSize();
		click(a, "Cash");
		assertTrue(((View) main._keyboard._btnacceptnotes.getObject()).performClick());
		Host.advance(1000);
		assertEquals(ops + 1, programdata._operations.getSize());
		// Paying removes the table from the map rather than leaving an empty entry.
		assertFalse("the paid table is emptied", main._posscreen._restaurantcart._tables.ContainsKey(1));
	}
}
