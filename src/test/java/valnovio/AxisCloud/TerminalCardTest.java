package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.Closeable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Card payments through the terminal's payment app from the POS screen: Card, the payment keypad's
 * accept, the terminal's answer; approved, the sale is paid by card and printed on the terminal.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalCardTest {

	/** The payment keypad's accept key. */
	static void accept(View root) throws Exception {
		Host.tap(root, 957, 651);
		Host.idle();
	}

	/** The text of the last print broadcast to the myPOS terminal's printer. */
	static String myposPrinted() {
		String out = "";
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("com.mypos.action.PRINT".equals(i.getAction()))
				out = i.getStringExtra("commands");
		return out;
	}

	@Test
	public void onMyPOSACancelledPaymentKeepsTheCartAndAnApprovedOneIsPrintedOnTheTerminal() throws Exception {
		main a = BlueCash50CardTest.twoItems("A920", null, new Closeable[1]);
		View root = a.getWindow().getDecorView();
		BlueCash50CardTest.pay(root, "Card");
		Host.advance(1000);
		accept(root);
		assertTrue(Host.terminal(a, "cancel"));
		assertEquals(main._strings._get("msgMyPOSActionCanceled"), ShadowToast.getTextOfLatestToast());
		assertEquals("the cart stays", 2, programdata._cartitemcount);

		BlueCash50CardTest.pay(root, "Card");
		Host.advance(1000);
		accept(root);
		assertTrue(Host.terminal(a, "0"));
		Host.advance(3000);
		assertEquals(0, programdata._cartitemcount);
		datatypes._operation op = (datatypes._operation) programdata._operations.Get(programdata._operations.getSize() - 1);
		assertEquals(programdata._payment_card, ((datatypes._paymentbutton) programdata._paymentbuttons._get(programdata._selectedpayment)).PaymentMethod);
		assertEquals(6.5, (Double) op.Payments._get(programdata._paymentid), 0.001);
		assertTrue(myposPrinted(), myposPrinted().contains("Sandwich"));
	}
}
