/*
 * Non-cancellable dialog that follows a card payment on the pin-pad. Callers set its title, image
 * and body through setStatus and switch its single done button between a progress indicator, an OK
 * image and a receipt image. While started, it listens for LED state broadcasts and lights four
 * LED views from the low four bits of the state. The receipt text passed in with the receipt
 * status is kept. Closing through the receipt button finishes the hosting activity and returns
 * that receipt, plus the authorized amount, authorization ID and reference number. The button type
 * stored by setButton decides what a click or long click does.
 */
package com.mirivo.datecspaysdk.pinpad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mirivo.datecspaysdk.R;

public class TransactionDialog extends Dialog {

    /**
     * Button types held in mButtonType; each selects one of three overlaid views inside the done
     * button.
     */
    private static final int BUTTON_PROGRESS = 0;
    private static final int BUTTON_OK = 1;
    private static final int BUTTON_RECEIPT = 2;

    /**
     * Status codes for setStatus; any other value only makes the LED panel visible.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_MESSAGE = 1;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_RECEIPT = 5;
    public static final int STATUS_REJECTED = 6;

    /**
     * The one button view now visible; setButton hides it before showing the next, so only one of
     * the three shows at a time.
     */
    private View mVisibleButtonView;
    private int mButtonType;

    /**
     * Starts empty, so closing before any receipt status returns an empty receipt.
     */
    private String mReceipt = "";

    private final PinpadReceiver mPPReceiver = new PinpadReceiver();

    private class PinpadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Bit i of the state drives LED i+1; for example, 0x05 lights the first and third LEDs
            // and turns off the second and fourth. A missing extra reads as 0, which turns all
            // four off.
            int value = intent.getIntExtra("state", 0);
            setLed(0, (value & 0x01) > 0);
            setLed(1, (value & 0x02) > 0);
            setLed(2, (value & 0x04) > 0);
            setLed(3, (value & 0x08) > 0);
        }
    }

    public TransactionDialog(final Context context) {
        super(context);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Add pin-pad receiver.
        final IntentFilter filter = new IntentFilter("android.intent.action.LED_STATE_CHANGED");
        // Registered on each start and removed in onStop, so the LEDs update only while the dialog
        // is started.
        getContext().registerReceiver(mPPReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Remove pin-pad receiver.
        getContext().unregisterReceiver(mPPReceiver);
    }

    private void init() {
        // The layout must be set before the findViewById calls below and in every other method.
        this.setContentView(R.layout.transaction);

        final Window window = this.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, which replaces the default dialog background.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // Back presses and outside taps do not close it; it closes only when dismiss is called.
        this.setCancelable(false);

        // Starts in the progress state to match the views made visible below; the button stays
        // clickable, but a click in this state does nothing.
        mButtonType = BUTTON_PROGRESS;
        mVisibleButtonView = findViewById(R.id.done_button_progress);
        mVisibleButtonView.setVisibility(View.VISIBLE);
        findViewById(R.id.done_button_image_ok).setVisibility(View.INVISIBLE);
        findViewById(R.id.done_button_image_receipt).setVisibility(View.INVISIBLE);

        findViewById(R.id.done_button).setOnClickListener((v) -> {
            clickButton();
        });

        findViewById(R.id.done_button).setOnLongClickListener((v) -> {
            return longClickButton();
        });
    }

    /**
     * Reveals the view from its centre, with a radius growing from 0 to the half-diagonal. A
     * 200x100 view gives centre (100, 50) and an end radius of about 111.8. Older APIs simply make
     * the view visible.
     */
    private void showAnimated(@NonNull final View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int cx = (v.getWidth()) / 2;
            final int cy = (v.getHeight()) / 2;
            final float start = 0;
            final float end = (float) Math.hypot(cx, cy);

            final Animator rAnim = ViewAnimationUtils.createCircularReveal(v, cx, cy, start, end);

            // The view has to be visible for the reveal to be seen.
            v.setVisibility(View.VISIBLE);

            rAnim.setDuration(500);
            rAnim.start();
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showAnimated: shrinks the circle from the half-diagonal to 0, then hides the view
     * and runs the callback when the animation ends. Below Lollipop it hides the view at once
     * without running the callback.
     */
    private void hideAnimated(@NonNull final View v, @Nullable Runnable completed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int cx = (v.getWidth()) / 2;
            final int cy = (v.getHeight()) / 2;
            final float start = (float) Math.hypot(cx, cy);
            final float end = 0;

            final Animator rAnim = ViewAnimationUtils.createCircularReveal(v, cx, cy, start, end);

            rAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hidden only at the end, because the view must stay visible while the circle
                    // shrinks.
                    v.setVisibility(View.INVISIBLE);
                    completed.run();
                }
            });

            rAnim.setDuration(500);
            rAnim.start();
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Indices 0 to 3 map to led1 to led4; any other index is ignored.
     */
    private void setLed(final int index, final boolean on) {
        View led = null;
        switch (index) {
            case 0:
                led = findViewById(R.id.led1);
                break;
            case 1:
                led = findViewById(R.id.led2);
                break;
            case 2:
                led = findViewById(R.id.led3);
                break;
            case 3:
                led = findViewById(R.id.led4);
                break;
        }
        if (led != null) {
            led.setBackgroundResource(on ? R.drawable.led_state_on : R.drawable.led_state_off);
        }
    }

    private void enableButton(final boolean enable) {
        findViewById(R.id.done_button).setClickable(enable);
    }

    /**
     * Disables the button in the progress state and enables it for OK and receipt; an unknown
     * index is stored but changes no views.
     */
    private void setButton(final int index) {
        mButtonType = index;
        switch (mButtonType) {
            case BUTTON_PROGRESS:
                enableButton(false);
                mVisibleButtonView.setVisibility(View.INVISIBLE);
                mVisibleButtonView = findViewById(R.id.done_button_progress);
                mVisibleButtonView.setVisibility(View.VISIBLE);
                break;
            case BUTTON_OK:
                enableButton(true);
                mVisibleButtonView.setVisibility(View.INVISIBLE);
                mVisibleButtonView = findViewById(R.id.done_button_image_ok);
                mVisibleButtonView.setVisibility(View.VISIBLE);
                break;
            case BUTTON_RECEIPT:
                enableButton(true);
                mVisibleButtonView.setVisibility(View.INVISIBLE);
                mVisibleButtonView = findViewById(R.id.done_button_image_receipt);
                mVisibleButtonView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Follows the chain of context wrappers until it reaches an Activity, so a dialog built with a
     * wrapped context can still reach its hosting activity.
     */
    private static Activity unwrap(@Nullable final Context context) {
        Context w = context;
        while (!(w instanceof Activity) && w instanceof ContextWrapper) {
            w = ((ContextWrapper) w).getBaseContext();
        }
        return (Activity) w;
    }

    /**
     * Dismisses the dialog, sets RESULT_OK on the hosting activity with the stored receipt and the
     * values from the receipt class's static getters, then finishes that activity.
     */
    public void closeActivity() {
        dismiss();

        Intent replyIntent = new Intent();

        replyIntent.putExtra("EXTRA_RECEIPT", mReceipt);
        replyIntent.putExtra("EXTRA_AMOUNT_AUTHORIZED", MirivoPayReceipt.getAuthorizedAmount());
        replyIntent.putExtra("EXTRA_AUTHORIZATION_ID", MirivoPayReceipt.getAuthorizationID());
        replyIntent.putExtra("EXTRA_REFERENCE_NUMBER", MirivoPayReceipt.getReferenceNumber());

        unwrap(getContext()).setResult(Activity.RESULT_OK, replyIntent);

        unwrap(getContext()).finish();
    }

    /*
     * Ok button.
     */

    private void clickButton() {
        // OK only dismisses the dialog, receipt returns the result and finishes the activity, and
        // in the progress state a tap does nothing.
        switch (mButtonType) {
            case BUTTON_OK:
                dismiss();
                break;
            case BUTTON_RECEIPT:
                closeActivity();
                break;
            default:
                break;
        }
    }

    private boolean longClickButton() {
        // A long press on OK or receipt only dismisses the dialog, so a receipt can be closed
        // without finishing the activity. In the progress state it returns false, so the press is
        // not consumed.
        switch (mButtonType) {
            case BUTTON_OK:
                break;
            case BUTTON_RECEIPT:
                dismiss();
                break;
            default:
                return false;
        }
        dismiss();
        return true;
    }

    public void setStatus(final int status, final String title, final String body) {
        final Context context = getContext();
        // Views are looked up on each call; the LED panel is shown first, and the error, receipt
        // and rejected states hide it again.
        final View ledPanel = findViewById(R.id.led_panel);
        final TextView titleTextView = findViewById(R.id.title);
        final TextView bodyTextView = findViewById(R.id.body);
        final ImageView imageView = findViewById(R.id.image);

        ledPanel.setVisibility(View.VISIBLE);

        switch (status) {
            case STATUS_DEFAULT:
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorTransactionDialogTitleDefault));
                titleTextView.setText(R.string.title_processing_transaction);

                imageView.setImageResource(R.drawable.ic_contactless);
                imageView.setVisibility(View.VISIBLE);

                bodyTextView.setText(R.string.body_payment_card_information);
                break;

            case STATUS_MESSAGE:
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorTransactionDialogTitleDefault));
                // The message status changes only the title; image and body keep what the previous
                // status set.
                titleTextView.setText(title);
                break;

            case STATUS_ERROR:
                ledPanel.setVisibility(View.GONE);

                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorTransactionDialogTitleError));
                titleTextView.setText(title);

                imageView.setVisibility(View.GONE);

                bodyTextView.setText(body);
                break;

            case STATUS_RECEIPT:
                ledPanel.setVisibility(View.GONE);

                // The title colour is not set here, so it keeps the colour from the previous
                // status.
                titleTextView.setText(R.string.title_receipt);

                imageView.setVisibility(View.GONE);

                // Fixed-width 13sp text keeps receipt columns aligned; this typeface and size stay
                // in place for any later status.
                bodyTextView.setTypeface(Typeface.MONOSPACE);
                bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                // Stored so closeActivity can return it and getReceipt can read it.
                mReceipt = body;
                bodyTextView.setText(mReceipt);
                break;

            case STATUS_REJECTED:
                ledPanel.setVisibility(View.GONE);

                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorTransactionDialogTitleWarning));
                titleTextView.setText(title);

                imageView.setVisibility(View.GONE);

                bodyTextView.setText(body);
                break;
        }
    }

    public void showReceiptButton() {
        setButton(BUTTON_RECEIPT);
    }

    public void showOkButton() {
        setButton(BUTTON_OK);
    }

    public void showProgressButton() {
        setButton(BUTTON_PROGRESS);
    }

    public String getReceipt() {
        return mReceipt;
    }
}
