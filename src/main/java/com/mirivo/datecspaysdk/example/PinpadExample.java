/*
 * Starts the payment once from onCreate and writes the outcome, when onActivityResult delivers it,
 * into one monospace TextView that fills the screen.
 */
package com.mirivo.datecspaysdk.example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Locale;

import com.mirivo.datecspaysdk.pinpad.PinpadActivity;

/**
 * Example of the pinpad payment screen: a caller that opens PinpadActivity for an amount (minor units, the extra
 * EXTRA_AMOUNT_TO_PAY) and shows what it returns: the authorised amount, authorisation, reference and receipt.
 */
public class PinpadExample extends Activity {
    private static final int REQUEST_PAY = 1;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResult = new TextView(this);
        mResult.setTypeface(Typeface.MONOSPACE);
        setContentView(mResult);
        // Only on a fresh start, so recreation such as a rotation does not start a second payment;
        // 1250 minor units is 12.50.
        if (savedInstanceState == null)
            startActivityForResult(new Intent(this, PinpadActivity.class).putExtra("EXTRA_AMOUNT_TO_PAY", 1250), REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY)
            return;
        // A cancelled screen and a missing result Intent both show "Not paid".
        if (resultCode != RESULT_OK || data == null) {
            mResult.setText("Not paid");
            return;
        }
        // Minor units are divided by 100.0 and formatted with Locale.US, so 1250 prints as 12.50
        // and a missing amount as 0.00.
        mResult.setText("Paid " + String.format(Locale.US, "%.2f", data.getIntExtra("EXTRA_AMOUNT_AUTHORIZED", 0) / 100.0) + ", authorisation "
                + data.getStringExtra("EXTRA_AUTHORIZATION_ID") + ", reference " + data.getStringExtra("EXTRA_REFERENCE_NUMBER")
                + "\n\n" + data.getStringExtra("EXTRA_RECEIPT"));
    }
}
