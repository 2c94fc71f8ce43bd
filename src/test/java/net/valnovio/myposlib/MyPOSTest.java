/*
 * Checks the card terminal wrapper. Initialising asks the terminal for its info by broadcast and
 * keeps the currency from the reply. Payments and refunds start the terminal's activity for
 * result, and printing goes out as a broadcast of JSON commands. Results fed back through
 * BA.onActivityResult reach Target as status or cancel events.
 */
package net.valnovio.myposlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mypos.smartsdk.MyPOSAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPOSTest {
    /** The B4A module receiving the wrapper's events. */
    public static class Target {
        final List<String> events = new ArrayList<String>();

        public void _mypos_paymentresult(int status) {
            events.add("payment " + status);
        }

        public void _mypos_refundresult(int status) {
            events.add("refund " + status);
        }

        public void _mypos_actioncanceled(int requestCode) {
            events.add("canceled " + requestCode);
        }
    }

    private final Target target = new Target();
    private Activity activity;
    private MainActivity mypos;

    @Before
    public void initialiseWithTheTerminalsCurrency() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA ba = new BA(new BA(activity, null, null, "x", "y"), target, null, Target.class.getName());
        mypos = new MainActivity();
        mypos.Initialize(ba, "MyPOS", false);
        // Initialize sends the info request as its first broadcast.
        assertEquals(MyPOSAPI.ACTION_GET_POS_INFO, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        // The reply is broadcast back and is delivered only once the main looper is idled.
        activity.sendBroadcast(new Intent(MyPOSAPI.ACTION_POS_INFO).putExtra("currency_name", "EUR"));
        shadowOf(Looper.getMainLooper()).idle();
        // GetCurencyName now holds the currency that every later start sends.
        assertEquals("EUR", mypos.GetCurencyName());
    }

    @Test
    public void paymentStartsTheTerminalAndItsResultRaisesPaymentResult() {
        mypos.StartPayment(12.5);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.mypos.transaction.START_TRANSACTION", started.intent.getAction());
        // The amount is passed unchanged as a double in currency units.
        assertEquals(12.5, started.intent.getDoubleExtra("amount", 0), 0);
        assertEquals("EUR", started.intent.getStringExtra("currency"));
        // The request_code extra tells a payment (101) apart from a refund (103).
        assertEquals(101, started.intent.getIntExtra("request_code", 0));
        BA.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("status", 0));
        // The status extra reaches the event as it is; no looper idling is needed because the
        // event is raised during onActivityResult.
        assertEquals(Arrays.asList("payment 0"), target.events);
    }

    @Test
    public void refundStartsTheTerminalAndCancelRaisesActionCanceled() {
        mypos.StartRefund(3.2);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3.2, started.intent.getDoubleExtra("amount", 0), 0);
        assertEquals(103, started.intent.getIntExtra("request_code", 0));
        BA.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("status", 2));
        mypos.StartRefund(1);
        // A cancelled result carries no data intent, and the event for it is expected with 2.
        BA.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("refund 2", "canceled 2"), target.events);
    }

    @Test
    public void printFreeTextBroadcastsTheCommands() {
        mypos.PrintFreeText(new ArrayList<Object>(Arrays.asList("Line 1", "Line 2")), false, true, false);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast is the print one; the list also holds the info request sent during
        // setup.
        Intent print = sent.get(sent.size() - 1);
        assertEquals("com.mypos.action.PRINT", print.getAction());
        JsonArray commands = JsonParser.parseString(print.getStringExtra("commands")).getAsJsonArray();
        // With these flags, two TEXT commands for the lines are followed by one FOOTER.
        assertEquals(3, commands.size());
        assertEquals("TEXT", commands.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("Line 2", commands.get(1).getAsJsonObject().get("text").getAsString());
        assertEquals("FOOTER", commands.get(2).getAsJsonObject().get("type").getAsString());
    }
}
