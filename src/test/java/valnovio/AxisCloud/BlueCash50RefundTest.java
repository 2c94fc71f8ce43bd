/*
 * Walks a full refund on the register. It first makes an approved card sale and reads back its
 * number and receipt id. It then goes through the refund menu, the storno popup's validation and
 * the card void dialog, and checks the pinpad's requests, the register's paper and the toasts. It
 * ends with a cash sale to show the cancelled storno left no storno state behind.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.android.fiscal.BlueCash50Device;
import com.android.fiscal.FiscalManager;

import java.io.Closeable;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A card refund on the BlueCash-50 (posscreen's menuClaim): the storno popup asks for the sale it
 * refers to, the card void dialog for the card payment; the pinpad voids the payment and the
 * register prints the storno with the popup's details, but refuses its cash total (a card sale left
 * no cash): its message shows, the storno is cancelled and the next sale is a sale.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueCash50RefundTest {

	/** Shown and wholly within the screen. */
	static boolean onScreen(View root, View v) {
		// The location is in window coordinates and is compared with the root's size, so a view
		// partly past any edge counts as off screen.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return v.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
	}

	/** The header's extra functions, lblRefund (menuClaim): the cart refunded by card, confirmed. */
	static void refundByCard() throws Exception {
		assertTrue(Host.click((View) main._posscreen._btnextrafunctions.getObject()));
		// One second of app clock lets the extra-functions menu open before its refund entry is
		// looked up in the topmost window.
		Host.advance(1000);
		assertTrue(Host.click(Host.withTextOnTop("lblRefund")));
		Host.idle();
		// The latest dialog is the payment method list. Card is picked by its position among the
		// items.
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		List<CharSequence> names = Arrays.asList(shadowOf(choice).getItems());
		shadowOf(choice).clickOnItem(names.indexOf("Card"));
		// After the pick, the newest dialog is a confirmation, which is accepted with its positive
		// button.
		Host.idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	@Test
	public void theStornoDetailsReachTheRegisterAndTheCardIsVoided() throws Exception {
		Closeable[] acquirer = new Closeable[1];
		// The acquirer answers 00, so this first sale completes and can be refunded.
		main a = BlueCash50CardTest.twoItems("BlueCash-50", "00", acquirer);
		BlueCash50Device register = FiscalManager.getInstance(RuntimeEnvironment.getApplication()).getDevice();
		// the card sale being refunded: its UNP and receipt number on the register, its reference on the pinpad
		View root = a.getWindow().getDecorView();
		BlueCash50CardTest.pay(root, "Card");
		BlueCash50CardTest.until("the sale's receipt", () -> String.join("\n", register.getPaper()).contains("ФИСКАЛЕН БОН")
				&& ((datatypes._operation) programdata._operations.Get(0)).ECReceipt.ReceiptID > 0);
		// (?s) lets .* span lines, and the greedy lead reaches the last receipt marker on the
		// paper. The token after its two spaces is the sale's number.
		String unp = String.join("\n", register.getPaper()).replaceAll("(?s).*ФИСКАЛЕН БОН  (\\S+).*", "$1");
		long receipt = ((datatypes._operation) programdata._operations.Get(0)).ECReceipt.ReceiptID;
		Thread.sleep(500);
		// The pause and four seconds of app clock let the pinpad service stop and the card dialog
		// close before new items go in.
		Host.advance(4000);
		// The refund works on the cart, so the same two items are added again.
		BlueCash50CardTest.tap(root, "Coffee");
		BlueCash50CardTest.tap(root, "Sandwich");

		refundByCard();

		stornopopup storno = main._posscreen._storno;
		assertTrue(onScreen(root, (View) storno._btnok.getObject()));
		// A three-letter number is rejected with the length message, and the popup stays open for
		// correction.
		storno._etunp.setText("ABC");
		storno._etdocnumber.setText("1");
		assertTrue(((View) storno._btnok.getObject()).performClick());
		Host.idle();
		assertEquals("a wrong UNP is refused", main._localization._translate("msgUNPStringLenght"),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		assertTrue(((View) storno._btnok.getObject()).isShown());
		// The receipt id and number of the sale just made pass the check and close the popup.
		storno._etdocnumber.setText(String.valueOf(receipt));
		storno._etunp.setText(unp);
		assertTrue(((View) storno._btnok.getObject()).performClick());
		Host.idle();
		assertFalse(((View) storno._btnok.getObject()).isShown());

		cardvoiddialog cardvoid = main._posscreen._cardvoid;
		assertEquals(main._screen_cardvoid, main._screen_id);
		assertTrue(onScreen(root, (View) cardvoid._btnok.getObject()));
		// These values are not checked against the sale. The pinpad's void request carries both of
		// them.
		cardvoid._etrefnumber.setText("000000000001");
		cardvoid._etauthid.setText("AC1");
		assertTrue(((View) cardvoid._btnok.getObject()).performClick());
		Host.idle();
		// Confirming returns to the POS screen while the void runs under the card dialog.
		assertEquals(main._screen_posscreen, main._screen_id);
		BlueCash50CardTest.until("the pinpad's void", () -> main._carddialog == null);
		BlueCash50CardTest.until("the storno", () -> String.join("\n", register.getPaper()).contains("УНП " + unp));
		String paper = String.join("\n", register.getPaper());
		// The storno line names the original receipt id. The trailing space keeps a longer id from
		// matching.
		assertTrue(paper, paper.contains("СТОРНО ВРЪЩАНЕ към бон " + receipt + " "));
		List<String> requests = ((com.mirivo.datecspaysdk.PinpadTestSupport.Host) acquirer[0]).requests;
		assertTrue("the pinpad voided the payment: " + requests, requests.contains("7;650;000000000001;AC1"));
		// The refund empties the cart.
		assertEquals(0, programdata._cartitemcount);
		// the storno totals in cash and the drawer holds none: the register's refusal shows, the storno is cancelled
		BlueCash50CardTest.until("the register's refusal", () -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("No cash in ECR"));
		BlueCash50CardTest.until("the storno cancelled", () -> String.join("\n", register.getPaper()).contains("АНУЛИРАН БОН"));
		// Lines before this count are left out when checking the next sale.
		int printed = register.getPaper().size();
		Thread.sleep(500);
		Host.advance(4000);
		BlueCash50CardTest.tap(root, "Coffee");
		BlueCash50CardTest.pay(root, "Cash");
		Host.idle();
		// The 20 note is chosen and accepted on the cash keypad, completing the sale.
		assertTrue(Host.click(Host.withText(root, "20")));
		Host.idle();
		assertTrue(Host.click((View) main._keyboard._btnacceptnotes.getObject()));
		BlueCash50CardTest.until("the next sale", () -> String.join("\n", register.getPaper().subList(printed, register.getPaper().size())).contains("ФИСКАЛЕН БОН"));
		paper = String.join("\n", register.getPaper().subList(printed, register.getPaper().size()));
		// The new paper must show the payment text and no storno text.
		assertTrue("the next sale is a sale: " + paper, paper.contains("В брой") && !paper.contains("СТОРНО"));
		acquirer[0].close();
	}
}
