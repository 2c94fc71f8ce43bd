/*
 * Checks the payment wrapper's requests and results. Each payment call starts an external activity
 * for result, and the test inspects its intent through Robolectric's activity shadow. Purchase and
 * refund put a JSON request in the "Request" extra. The result is fed back through
 * BA.onActivityResult and reaches Target as a Map once the main looper runs. Printing instead
 * sends a text script and an image map to a print service.
 */
package net.valnovio.digitalpaylib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DigitalPayTest {
    /** The B4A module receiving the wrapper's events. */
    public static class Target {
        /**
         * Holds the last paymentresult Map; it stays null until a result is delivered.
         */
        Map result;

        public void _digitalpay_paymentresult(Map m) {
            result = m;
        }
    }

    private final Target target = new Target();
    private Activity activity;
    private MainActivity pay;

    @Before
    public void initialise() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA ba = new BA(new BA(activity, null, null, "x", "y"), target, null, Target.class.getName());
        pay = new MainActivity();
        // The "DigitalPay" prefix routes events to Target's _digitalpay_ methods.
        pay.Initialize(ba, "DigitalPay", false);
    }

    /**
     * Every payment request must name this exact activity class, spelled as checked here. The JSON
     * is read from the Request string extra.
     */
    private JsonObject startedRequest(ShadowActivity.IntentForResult started) {
        assertEquals("com.sa.digitalpay.ecr.ECRActvity", started.intent.getComponent().getClassName());
        return JsonParser.parseString(started.intent.getStringExtra("Request")).getAsJsonObject();
    }

    @Test
    public void purchaseSendsTheRequestAndTheResultRaisesPaymentResult() {
        pay.Purchase("12.50");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        JsonObject request = startedRequest(started);
        assertEquals("C200", request.get("transaction_type").getAsString());
        // Amounts go in hundredths as strings, so "12.50" becomes "1250".
        assertEquals("1250", request.get("transaction_amount").getAsString());
        // The first command of a fresh wrapper carries identifier 000001, zero-padded to six
        // digits.
        assertEquals("000001", request.get("command_identifier").getAsString());

        // The result is fed back under the request code that the start used, which lets the
        // wrapper match it to the request.
        BA.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("Response", "{\"code\":\"00\"}"));
        // The event is delivered through the main looper, so the looper is idled before
        // target.result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"code\":\"00\"}", target.result.Get("Response"));
        // The Map carries both the raw Response string and the activity result code.
        assertEquals(Activity.RESULT_OK, target.result.Get("ActivityResult"));
    }

    @Test
    public void refundSendsTheAmountAndReferenceNumber() {
        pay.Refund("5.00", "123456789012", "240501");
        JsonObject request = startedRequest(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("C203", request.get("transaction_type").getAsString());
        assertEquals("500", request.get("transaction_amount").getAsString());
        // The reference number passes through unchanged; the third argument is not among the
        // fields checked.
        assertEquals("123456789012", request.get("retrieval_reference_number").getAsString());
    }

    @Test
    public void printLinesStartsThePrintServiceWithTheScript() {
        // A tag at the start of a line picks its layout, whatever the letter case: <center> and
        // <RIGHT> set the text alignment, and <|qr> turns the rest of the line into a QR code
        // whose height is the 200 passed here.
        pay.PrintLines(new ArrayList<String>(Arrays.asList("<center>Shop", "<RIGHT>Total 9.50", "<|qr>https://example.com/r/1")), 200, true);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        assertEquals("android.intent.action.NEWLAND.PRINT", started.intent.getAction());
        assertEquals("com.newland.service", started.intent.getPackage());
        assertEquals(1, started.intent.getIntExtra("TRANS_TYPE", 0));
        // Each line becomes one tab-separated script command, and a final "*feed 1" ends the
        // script.
        assertEquals("*text align=CENTER font=FONT_12x24A scale=ORINARY space=NORMAL linefeed=false\tShop\n"
                        + "*text align=RIGHT font=FONT_12x24A scale=ORINARY space=NORMAL linefeed=false\tTotal 9.50\n"
                        + "*code align=CENTER encode=QRCODE level=LEVEL_1ST height=200 offset=0\thttps://example.com/r/1\n"
                        + "*feed 1\n",
                started.intent.getStringExtra("PRINT_STR"));
        // The lines contain no images, so the image map is sent empty.
        assertTrue(((HashMap<?, ?>) started.intent.getSerializableExtra("PRINT_IMG")).isEmpty());
        pay.Printer_PrintBuffer();
        // Printing the buffer again sends an empty script, which shows the buffer was emptied when
        // PrintLines sent it.
        assertEquals("", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("PRINT_STR"));
    }
}
