/*
 * Builds a four-row grid of Buttons in code, one horizontal row per KEYS entry, and keeps the
 * typed amount in mAmount. Every button leads to press, which changes the amount and informs the
 * listener.
 */
package com.mirivo.datecspaysdk.pinpad.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Amount keypad: rows 1 2 3 / 4 5 6 / 7 8 9 / C 0 OK. Digits are typed in minor units (1, 2, 5 gives 125,
 * shown by the listener as 1.25), C clears, OK hands the amount to the listener.
 */
public class KeyboardView extends LinearLayout {

    /** Receives the amount, in minor units, after each key and on OK. */
    public interface KeyboardListener {
        void onUpdateAmount(int amount);

        void onOKPressed(int amount);
    }

    /** Digits beyond this many are ignored, so the amount stays an int. */
    private static final int MAX_DIGITS = 9;

    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"C", "0", "OK"}};

    private KeyboardListener mListener;
    /**
     * Not reset after OK, so pressing OK again sends the same amount.
     */
    private int mAmount;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] keys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            for (String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                // Each lambda captures its own key text.
                button.setOnClickListener(v -> press(key));
                // Width 0 with weight 1 shares each row equally among its buttons; the rows share
                // the height the same way.
                row.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        mListener = listener;
    }

    private void press(String key) {
        if (key.equals("OK")) {
            if (mListener != null) {
                mListener.onOKPressed(mAmount);
            }
            return;
        }
        if (key.equals("C")) {
            mAmount = 0;
        } else if (String.valueOf(mAmount).length() < MAX_DIGITS) {
            // Runs only while mAmount has fewer than nine decimal digits: after 123456789 more
            // digits are dropped, and at 0 a 0 key keeps it 0.
            mAmount = mAmount * 10 + (key.charAt(0) - '0');
        }
        // C informs the listener too, so the shown amount drops to 0.
        if (mListener != null) {
            mListener.onUpdateAmount(mAmount);
        }
    }
}
