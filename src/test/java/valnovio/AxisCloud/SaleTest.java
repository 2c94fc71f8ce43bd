/*
 * Runs a cash sale through the POS screen after the Demo login, then checks the operation it saved
 * and that operation's XML. demoLogin must run first, since it sets root, which touch and click
 * search. The XML is built twice, the second time with the NEO connection type so that item names
 * are included, and the connection type is then set back before the empty-cart check.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.View;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop sale after the Demo login: tiles, code, cart edits, payment and the operation it saves. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {
	View root;

	void demoLogin() throws Exception {
		main a = StartTest.start();
		// The wizard must be finished before the Demo panel on the login screen can be clicked.
		StartTest.finishWizard();
		assertTrue(((View) main._posscreen._loginscreen.loginDemoPanel.getObject()).performClick());
		Host.idle();
		// Ten seconds of app time let the login finish before the window is read.
		Host.advance(10000);
		root = a.getWindow().getDecorView();
	}

	/** A finger on the tile that shows the text (tiles answer touches). */
	void touch(String text) throws Exception {
		Host.touch(root, text);
		Host.idle();
	}

	void click(View v) throws Exception {
		assertTrue(Host.click(v));
		Host.idle();
	}

	@Test
	public void aSaleFromTheTilesIsPaidAndSavedWithItsTotals() throws Exception {
		demoLogin();
		touch("Coffee");
		touch("Coffee");
		touch("Sandwich");
		View cash = Host.withText(root, "Cash");
		click(cash);
		// Two coffees at 2.00 and a sandwich at 4.50 make 8.50.
		assertEquals("the keypad shows the cart's total", "msgTotal 8.50 BGN", main._keyboard.labelTotal.getText());
		// Tapping the 20 note pays 20.00 against 8.50; PaidAmmount is expected to keep the full
		// 20.
		click(Host.withText(root, "20"));
		click((View) main._keyboard._btnacceptnotes.getObject());

		datatypes._operation op = programdata._lastoperation;
		assertEquals(2, op.Items.getSize());
		assertEquals(8.50, op.AmountWithVat, 1e-9);
		assertEquals(7.09, op.Amount, 1e-9); // 2 x 1.67 + 3.75 net
		// 8.50 gross less 7.09 net.
		assertEquals(1.41, op.AmountVat, 1e-9);
		assertEquals(20.0, op.PaidAmmount, 1e-9);
		assertEquals("Cash", 1, op.PaymentID);
		assertEquals("the demo customer", 1, op.PartnerID);
		assertEquals("the cart is cleared", 0, main._posscreen._shoppingcart._cartitems._getsize());
		// the saved operation is well-formed XML carrying the items and the payment
		String xml = operationfunctions._buildoperationxml(main.processBA, op);
		org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, doc.getElementsByTagName("ItemId").getLength());
		assertEquals("1", doc.getElementsByTagName("PaymentId").item(0).getTextContent());
		assertEquals("1.41", doc.getElementsByTagName("AmountVat").item(0).getTextContent());
		// on a NEO connection the item names go in too, as text
		programdata._connection_type = programdata._connection_neo;
		((datatypes._cartitem) op.Items.Get(0)).itemName = "Tea & <Milk>";
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				operationfunctions._buildoperationxml(main.processBA, op).getBytes(StandardCharsets.UTF_8)));
		assertEquals("Tea & <Milk>", doc.getElementsByTagName("ItemName").item(0).getTextContent());
		// Set back to microbg for the rest of the test.
		programdata._connection_type = programdata._connection_microbg;

		click(cash);
		// The cart was cleared by the sale, so a second cash tap only shows the empty-cart toast.
		assertEquals("an empty cart is not paid", "msgEmptyCart", ShadowToast.getTextOfLatestToast());
	}
}
