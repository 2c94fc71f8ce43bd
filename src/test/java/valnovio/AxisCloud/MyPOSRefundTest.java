package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.io.Closeable;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A card refund on a myPOS terminal (posscreen's menuClaim): the terminal refunds, then the refund is printed on it. */
@RunWith(RobolectricTestRunner.class)
public class MyPOSRefundTest {
	@Test
	public void theTerminalRefundsTheCardBeforeTheRefundIsPrinted() throws Exception {
		main a = BlueCash50CardTest.twoItems("A920", null, new Closeable[1]);
		main._posscreen._menuclaim_click();
		Host.idle();
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		List<CharSequence> names = Arrays.asList(shadowOf(choice).getItems());
		shadowOf(choice).clickOnItem(names.indexOf("Card"));
		Host.idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("the refund waits for the terminal", 2, programdata._cartitemcount);

		assertTrue("the terminal's refund was started", Host.terminal(a, "0"));
		Host.advance(3000);
		assertEquals(0, programdata._cartitemcount);
		assertEquals(programdata._opertype_sale, programdata._opertype);
		assertTrue(TerminalCardTest.myposPrinted(), TerminalCardTest.myposPrinted().contains("Sandwich"));
	}
}
