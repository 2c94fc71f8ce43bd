/*
 * Logs in through SaleTest's Demo flow and presses the header's logout button. It then confirms
 * the question and checks that the screen id is the login screen's and that the login button is
 * shown.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The header's logout button after the Demo login: asked, then back at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
	@Test
	public void aDemoLogoutReturnsToTheLoginScreen() throws Exception {
		SaleTest sale = new SaleTest();
		sale.demoLogin();
		sale.click((View) main._posscreen._btnlogout.getObject());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The question is recognised by its exact message text "btnLogOut".
		assertEquals("btnLogOut", org.robolectric.Shadows.shadowOf(ask).getMessage().toString());
		assertTrue(ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Five seconds pass on the app's clock before the screen id is read, so work queued by the
		// confirmation has time to run.
		Host.advance(5000);

		assertEquals(main._screen_login, main._screen_id);
		assertTrue(((View) main._posscreen._loginscreen._loginbutton.getObject()).isShown());
	}
}
