/*
 * Robolectric test that turns off the settings screen's code switch and then its price switch,
 * each time checking the labels of the Coffee item tile after the settings close. The loop never
 * turns the code switch back on, so in the second pass both switches are off: the code label is
 * hidden in both passes, while the price label is shown in the first pass and hidden in the
 * second.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' code and price switches: each shows or hides its own label of the item tiles when the settings close. */
@RunWith(RobolectricTestRunner.class)
public class TileSwitchesTest {
	@Test
	public void theCodesAndPricesSwitchesEachHideTheirOwnTileLabel() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		for (customcheckbox box : new customcheckbox[] { main._posscreen._settingsscreen.checkShowCode,
				main._posscreen._settingsscreen.checkShowPrices }) {
			sale.click((View) main._posscreen._btnsettings.getObject());
			Host.advance(1000);
			sale.click((View) box._outerpanel.getObject()); // the switch turned off
			sale.click(Host.withText(sale.root, "mnuSettings"));
			Host.advance(1000);
			// The Coffee tile is found by identity, as the tile whose name label is the very view
			// showing "Coffee".
			itemtile coffee = null;
			View name = Host.withText(sale.root, "Coffee");
			anywheresoftware.b4a.BA.IterableList tiles = programdata.itemTiles.getItemsList();
			for (int i = 0; i < tiles.getSize(); i++)
				if (((itemtile) tiles.Get(i))._itemnamelabel.getObject() == name)
					coffee = (itemtile) tiles.Get(i);
			// The price label is the tile's _dataverifylabel; the assertion that follows proves
			// the code label sits to its left.
			View code = (View) coffee._iteminfolabel.getObject(), price = (View) coffee._dataverifylabel.getObject();
			assertTrue("the code label is the tile's left one", ((anywheresoftware.b4a.BALayout.LayoutParams) code.getLayoutParams()).left
					< ((anywheresoftware.b4a.BALayout.LayoutParams) price.getLayoutParams()).left);
			assertFalse("codes off", code.isShown());
			assertEquals("prices follow their own switch", box == main._posscreen._settingsscreen.checkShowCode, price.isShown());
		}
	}
}
