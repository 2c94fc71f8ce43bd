package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import com.android.fiscal.BlueCash50Device;
import com.android.fiscal.FiscalManager;

import java.io.Closeable;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Card payments on the BlueCash-50 from the POS screen: Card starts the pinpad under the card dialog,
 * which closes at the outcome; an approved payment completes the sale on the register.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueCash50CardTest {

	/** Demo login as the given device, then the two items on the POS screen. */
	static main twoItems(String model, String acquirerCode, Closeable[] acquirer) throws Exception {
		// The acquirer host comes back through the one-slot array because the method's result is
		// the activity. The caller must close it.
		acquirer[0] = Host.device(model, acquirerCode);
		main a = StartTest.start();
		StartTest.finishWizard();
		assertTrue(((View) main._posscreen._loginscreen.loginDemoPanel.getObject()).performClick());
		Host.idle();
		// Ten seconds of app clock let the demo catalogue load before the tiles are looked up.
		Host.advance(10000);
		View root = a.getWindow().getDecorView();
		tap(root, "Coffee");
		tap(root, "Sandwich");
		// Together these two items make up the 6.50 that the approved payment is checked against.
		assertEquals(2, programdata._cartitemcount);
		return a;
	}

	/** A touch on the middle of the shown view with the text (a tile). */
	static void tap(View root, String text) throws Exception {
		Host.touch(root, text);
		Host.advance(300);
	}

	/** Clicks the payment button with the caption (the first view with it: the keyboard's title comes later). */
	static void pay(View root, String caption) throws Exception {
		for (View v : Host.shown(root))
			if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(caption)) {
				assertTrue(Host.click(v));
				org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the payment starts; its service not yet
				return;
			}
		fail("no payment button " + caption);
	}

	/**
	 * Polls for up to 60 seconds of real time, idling the looper every 20 ms, until the condition
	 * holds. A timeout fails with the name of what was awaited.
	 */
	static void until(String what, BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); Thread.sleep(20)) {
			Host.idle();
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
		}
	}

	@Test
	public void aDeclinedCardPaymentKeepsTheCartAndAnApprovedOneCompletesTheSale() throws Exception {
		Closeable[] acquirer = new Closeable[1];
		main a = twoItems("BlueCash-50", "05", acquirer);
		View root = a.getWindow().getDecorView();
		pay(root, "Card");
		carddialog dialog = main._carddialog;
		assertTrue("the card dialog shows", ((View) dialog._dialogpanel.getObject()).isShown());
		// The static dialog field is cleared once the outcome is known. The local reference kept
		// above stays readable for the checks below.
		until("the pinpad's outcome", () -> main._carddialog == null);
		assertEquals(main._translations.translate("strTryAgain"), dialog._messagelabel.getText());
		Thread.sleep(500); // the pinpad service stops after its result
		// Four seconds of app clock let the dialog finish closing before it is checked.
		Host.advance(4000);
		assertFalse("the card dialog closed", ((View) dialog._outsidepanel.getObject()).isShown());
		assertEquals("the cart stays", 2, programdata._cartitemcount);
		// A declined payment adds no operation.
		assertEquals(0, programdata._operations.getSize());
		acquirer[0].close();

		// The declining host is closed first. A host answering 00 then takes its place.
		acquirer[0] = new com.mirivo.datecspaysdk.PinpadTestSupport.Host(RuntimeEnvironment.getApplication(), "00");
		BlueCash50Device register = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).getDevice();
		// Paper lines printed before this payment are skipped when looking for its receipt.
		int printed = register.getPaper().size();
		pay(root, "Card");
		dialog = main._carddialog;
		assertTrue(((View) dialog._dialogpanel.getObject()).isShown());
		until("the pinpad's outcome", () -> main._carddialog == null);
		until("the receipt", () -> String.join("\n", register.getPaper().subList(printed, register.getPaper().size())).contains("ФИСКАЛЕН БОН"));
		Host.advance(4000);
		assertFalse(((View) dialog._outsidepanel.getObject()).isShown());
		assertEquals(0, programdata._cartitemcount);
		datatypes._operation op = (datatypes._operation) programdata._operations.Get(programdata._operations.getSize() - 1);
		// The selected payment button's method must be card, and the last operation must hold 6.50
		// under the payment id.
		assertEquals(programdata._payment_card, ((datatypes._paymentbutton) programdata._paymentbuttons._get(programdata._selectedpayment)).PaymentMethod);
		assertEquals(6.5, (Double) op.Payments._get(programdata._paymentid), 0.001);
		acquirer[0].close();
	}
}
