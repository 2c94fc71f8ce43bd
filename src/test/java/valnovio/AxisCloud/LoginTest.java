/*
 * Presses Login with empty fields after the first-run wizard and checks three results: the
 * translated invalidMail alert is shown, no service is started, and both the login and register
 * buttons are enabled again.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void loginWithEmptyFieldsAnswersInvalidMailAndStartsNoLoad() throws Exception {
		StartTest.start();
		StartTest.finishWizard();
		loginscreen login = main._posscreen._loginscreen;
		((View) login._loginbutton.getObject()).performClick();
		Host.idle();

		// The latest dialog must be the alert raised by this click; when no dialog was shown the
		// assertNotNull fails before the message is read.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals(main.lang.translate("invalidMail"), shadowOf(dialog).getMessage().toString());
		// peekNextStartedService returns null only if the application has started no service so
		// far, which is how the test confirms no load began.
		assertNull("no data load is started", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		assertTrue("the login buttons are enabled again", ((View) login._registerbutton.getObject()).isEnabled());
		assertTrue(((View) login._loginbutton.getObject()).isEnabled());
	}

}
