/*
 * Shows a TransactionDialog over a plain activity and walks it from progress to receipt. An LED
 * state broadcast updates the LED views while the dialog is shown. Pressing done in receipt mode
 * passes the receipt text and authorised amount back as the activity result, finishes the activity
 * and dismisses the dialog.
 */
package com.mirivo.datecspaysdk.pinpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mirivo.datecspaysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransactionDialogTest {

    @Test
    public void showsProgressThenReturnsTheReceiptToTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TransactionDialog dialog = new TransactionDialog(activity);
        dialog.show();
        // STATUS_DEFAULT with empty texts shows the default processing title.
        dialog.setStatus(TransactionDialog.STATUS_DEFAULT, "", "");
        dialog.showProgressButton();
        assertEquals("Processing transaction", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.done_button_progress).getVisibility());

        // The dialog listens for this broadcast while shown, and its receiver only runs once the
        // main looper is idled.
        activity.sendBroadcast(new Intent("android.intent.action.LED_STATE_CHANGED").putExtra("state", 5));
        shadowOf(Looper.getMainLooper()).idle();
        // With state 5, LED 3 is lit and LED 2 is not; the drawable's resource id tells which
        // background was set.
        assertEquals(R.drawable.led_state_on, shadowOf(dialog.findViewById(R.id.led3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.led_state_off, shadowOf(dialog.findViewById(R.id.led2).getBackground()).getCreatedFromResId());

        dialog.showReceiptButton();
        dialog.setStatus(TransactionDialog.STATUS_RECEIPT, "", "RECEIPT TEXT");
        // Receipt mode hides the whole LED panel.
        assertEquals(View.GONE, dialog.findViewById(R.id.led_panel).getVisibility());
        dialog.findViewById(R.id.done_button).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("RECEIPT TEXT", shadow.getResultIntent().getStringExtra("EXTRA_RECEIPT"));
        // Only the amount extra's presence is checked, not its value.
        assertTrue(shadow.getResultIntent().hasExtra("EXTRA_AMOUNT_AUTHORIZED"));
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
