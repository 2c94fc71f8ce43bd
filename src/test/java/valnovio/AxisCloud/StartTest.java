/*
 * Provides the start and wizard helpers used by all UI tests, plus one test of the first and
 * second start. start builds, creates and resumes the main activity under Robolectric and runs
 * pending work. finishWizard presses Next five times and lets 5000 ms pass. The test shows that
 * the wizard appears only until its settings file exists, after which the login screen shows.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.streams.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static main start() throws Exception {
		// setup() takes the activity through create, start and resume.
		main a = Robolectric.buildActivity(main.class).setup().get();
		Host.idle();
		return a;
	}

	static void finishWizard() throws Exception {
		for (int step = 0; step < 5; step++) {
			assertTrue(((View) main._welcomescreen._next.getObject()).performClick());
			Host.idle();
		}
		Host.advance(5000);
	}

	@Test
	public void firstRunShowsTheWizardAndTheNextStartTheLoginScreen() throws Exception {
		start();
		assertNotNull("the welcome wizard shows", main._welcomescreen);
		assertTrue(((View) main._welcomescreen.rootPanel.getObject()).isShown());
		// No settings file yet, which confirms this is a first run.
		assertFalse(File.Exists(main.directory, main._initialsettingsfile));

		finishWizard();
		assertTrue("the wizard saved its settings", File.Exists(main.directory, main._initialsettingsfile));

		// The wizard saved its settings, so the second start must skip the wizard.
		main again = start();
		assertNull("no wizard once the settings exist", main._welcomescreen);
		loginscreen login = main._posscreen._loginscreen;
		assertTrue(((View) login._usernamefield.getObject()).isShown());
		assertTrue(((View) login._passwordfield.getObject()).isShown());
		assertTrue(((View) login._loginbutton.getObject()).isShown());
		assertTrue(((View) login._registerbutton.getObject()).isShown());
		// Exactly two text fields: the user name and the password.
		assertEquals(2, Host.fields(again.getWindow().getDecorView()).size());
	}

}
