/*
 * Checks a card refund on an A920 running myPOS. The first refund is declined and must leave the
 * cart, the operations and the sale mode as they were. The second refund is approved, and only
 * then is the cart cleared and the refund printed on the terminal.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;


import java.io.Closeable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A card refund on a myPOS terminal (posscreen's menuClaim): the terminal refunds, then the refund is printed on it. */
@RunWith(RobolectricTestRunner.class)
public class MyPOSRefundTest {
	@Test
	public void theTerminalRefundsTheCardBeforeTheRefundIsPrinted() throws Exception {
		// Starts as an A920 with two lines in the cart; Sandwich is one of them, as the final
		// print check shows.
		main a = BlueCash50CardTest.twoItems("A920", null, new Closeable[1]);
		BlueCash50RefundTest.refundByCard();
		// Host.terminal returns true only when a payment is waiting for the terminal; status "2"
		// is myPOS's declined answer.
		assertTrue("the terminal declines the refund", Host.terminal(a, "2"));
		assertEquals("a declined refund leaves no operation", 0, programdata._operations.getSize());
		assertEquals("the next payment is a sale", programdata._opertype_sale, programdata._opertype);
		assertEquals(2, programdata._cartitemcount);

		// After this second refund the cart still holds both lines, because nothing is cleared
		// until the terminal answers.
		BlueCash50RefundTest.refundByCard();
		assertEquals("the refund waits for the terminal", 2, programdata._cartitemcount);

		// Status "0" approves; the three seconds that follow let the clearing and the printing
		// finish before the checks.
		assertTrue("the terminal's refund was started", Host.terminal(a, "0"));
		Host.advance(3000);
		assertEquals(0, programdata._cartitemcount);
		assertEquals(programdata._opertype_sale, programdata._opertype);
		assertTrue(TerminalCardTest.myposPrinted(), TerminalCardTest.myposPrinted().contains("Sandwich"));
	}
}
