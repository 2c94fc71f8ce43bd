// Stand-in for the outside library class net.callelix.android.support.preference.XpColorPreferenceDialogFragment:
// the ColorPreference dialog, a grid of colour swatches; tapping one picks that colour and closes the dialog.
package net.callelix.android.support.preference;

import android.content.DialogInterface;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.preference.PreferenceDialogFragmentCompat;

public class XpColorPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    private int chosen;

    public static XpColorPreferenceDialogFragment newInstance(String key) {
        XpColorPreferenceDialogFragment f = new XpColorPreferenceDialogFragment();
        Bundle b = new Bundle(1);
        b.putString(ARG_KEY, key);
        f.setArguments(b);
        return f;
    }

    private ColorPreference colorPreference() {
        return (ColorPreference) getPreference();
    }

    @Override
    protected View onCreateDialogView(Context context) {
        ColorPreference p = colorPreference();
        chosen = p.getColor();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(Math.max(1, p.getColumnCount()));
        int pad = Util.dp(context, 16), margin = Util.dp(context, 4), size = Util.dp(context, p.getSwatchSize());
        grid.setPadding(pad, pad, pad, pad);
        int[] colors = p.getColorValues();
        for (final int c : colors) {
            View swatch = new View(context);
            swatch.setBackground(ColorPreference.swatch(context, c, c == chosen));
            swatch.setContentDescription(p.getNameForColor(c));
            swatch.setOnClickListener(v -> {
                chosen = c;
                onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                getDialog().dismiss();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, lp);
        }
        return grid;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        ColorPreference p = colorPreference();
        if (positiveResult && chosen != p.getColor() && p.callChangeListener(chosen))
            p.setColor(chosen);
    }
}
