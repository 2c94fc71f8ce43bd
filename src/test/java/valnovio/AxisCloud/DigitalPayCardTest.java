/*
 * Uses the same two-item cart as the register card test, on a model where the payment is an
 * activity started for a result and Host.terminal plays the payment app's answer. Codes 100 and
 * 999 each leave the cart. Code 000 completes the sale, whose print scripts are then read from the
 * started activities.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.Closeable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Card payments on the N910 through the DigitalPay app: Card starts the payment under the card
 * dialog; a declined one keeps the cart, an approved one completes the sale, printed on the N910
 * (its VAT rows whole and right-aligned).
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalPayCardTest {

	@Test
	public void aDeclinedPaymentKeepsTheCartAndAnApprovedOneIsPrintedOnTheN910() throws Exception {
		// No acquirer host is needed. The closeable returned for this model only prints, and it is
		// dropped.
		main a = BlueCash50CardTest.twoItems("N910", null, new Closeable[1]);
		View root = a.getWindow().getDecorView();
		BlueCash50CardTest.pay(root, "Card");
		assertTrue("the card dialog shows", ((View) main._carddialog._dialogpanel.getObject()).isShown());
		// terminal delivers the answer and idles before returning, so the dialog is already gone
		// when it comes back.
		assertTrue(Host.terminal(a, "100"));
		assertNull(main._carddialog);
		assertEquals("the cart stays", 2, programdata._cartitemcount);
		Host.advance(4000);
		BlueCash50CardTest.pay(root, "Card");
		assertTrue(Host.terminal(a, "999")); // a response code that the table does not hold
		assertNull(main._carddialog);
		assertEquals("the cart stays", 2, programdata._cartitemcount);
		Host.advance(4000);

		BlueCash50CardTest.pay(root, "Card");
		assertTrue(Host.terminal(a, "000"));
		Host.advance(4000);
		assertNull(main._carddialog);
		assertEquals(0, programdata._cartitemcount);
		datatypes._operation op = (datatypes._operation) programdata._operations.Get(programdata._operations.getSize() - 1);
		assertEquals(programdata._payment_card, ((datatypes._paymentbutton) programdata._paymentbuttons._get(programdata._selectedpayment)).PaymentMethod);
		assertEquals(6.5, (Double) op.Payments._get(programdata._paymentid), 0.001);
		String printed = "";
		// Each poll removes one recorded activity start. Only print intents are kept, in order.
		for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; )
			if ("android.intent.action.NEWLAND.PRINT".equals(i.intent.getAction()))
				printed += i.intent.getStringExtra("PRINT_STR");
		assertTrue(printed, printed.contains("Sandwich"));
		// The VAT row fits the 6.50 total at 20 percent: 6.50 / 1.20 gives 5.42 net and 1.08 tax.
		assertTrue("the VAT row right-aligned, whole: " + printed, printed.matches("(?s).*align=RIGHT [^\n]*\t20%     5\\.42     1\\.08     6\\.50\n.*"));
		assertTrue("the header centred: " + printed, printed.matches("(?s).*align=CENTER [^\n]*\tWelcome!\n.*"));
		assertTrue("the <Symbol>- line: " + printed, printed.matches("(?s).*\t-{32}\n.*"));
	}
}
