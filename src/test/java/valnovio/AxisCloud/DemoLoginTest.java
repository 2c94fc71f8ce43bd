/*
 * Starts the app, finishes the wizard and taps the demo login panel. After ten seconds of app
 * clock for loading, it checks that the POS screen is current and shows the demo groups and tiles.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {
	@Test
	public void demoLoginLoadsTheDemoCatalogueAndOpensThePosScreen() throws Exception {
		main a = StartTest.start();
		StartTest.finishWizard();
		assertTrue(((View) main._posscreen._loginscreen.loginDemoPanel.getObject()).performClick());
		Host.idle();
		Host.advance(10000);

		assertEquals(main._screen_posscreen, main._screen_id);
		List<String> texts = Host.texts(a.getWindow().getDecorView());
		assertTrue("item groups and item tiles of the demo data: " + texts,
				texts.containsAll(Arrays.asList("Drinks", "Food", "Coffee", "Mineral Water", "Sandwich")));
	}
}
