/*
 * Starts a local CloudServer on a free port and points the serverUrl system property at it before
 * the activity starts. The test then enters a new address, taps Register twice, and expects a
 * confirmation the first time and an error the second. The finally block stops the server even
 * when an assertion fails.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import cloudserver.CloudServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	@Test
	public void registerConfirmsANewAddressAndRefusesItAgain() throws Exception {
		CloudServer cloud = new CloudServer();
		// Port 0 lets the system choose a free port. address().getPort() then reads the port
		// actually bound.
		cloud.start(URI.create("http://127.0.0.1:0/"));
		try {
			System.setProperty("serverUrl", "http://127.0.0.1:" + cloud.address().getPort() + "/");
			StartTest.start();
			StartTest.finishWizard();
			loginscreen login = main._posscreen._loginscreen;
			login._usernamefield.setText("New.User@example.com");

			assertEquals(main._translations._gettext("msgRegisterConfirm"), register(login));
			assertEquals(main._translations._gettext("msgError"), register(login));
			assertTrue("the login buttons are enabled again", ((View) login._loginbutton.getObject()).isEnabled());
		} finally {
			cloud.stop();
		}
	}

	/** Taps Register and lets the app's clock and real time pass until a new message box shows; returns its message. */
	private static String register(loginscreen login) throws Exception {
		// The dialog shown before the tap is kept, so a new one can be recognised by identity.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		((View) login._registerbutton.getObject()).performClick();
		// Allows up to 300 rounds, each moving the app clock 100 ms and sleeping 20 ms of real
		// time. That is at most 30 s of app time and about 6 s of wall time, giving the server's
		// reply time to arrive.
		for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
			Host.advance(100);
			Thread.sleep(20);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// If no new dialog appeared within the rounds, the same dialog is still latest and this
		// assertion fails.
		assertNotSame("a message box shows", before, dialog);
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}
}
