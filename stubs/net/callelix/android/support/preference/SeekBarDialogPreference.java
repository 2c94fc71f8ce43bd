// Stand-in for the outside library class net.callelix.android.support.preference.SeekBarDialogPreference: an int
// preference between min and max, set with a seek bar in a dialog (its value shown beside the bar); with the
// support icons.
package net.callelix.android.support.preference;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceViewHolder;

public class SeekBarDialogPreference extends DialogPreference implements SupportIcons, SupportDialogIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);
    private int min;
    private int max = 100;
    private int progress;

    public SeekBarDialogPreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMin() {
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        boolean changed = progress != this.progress;
        this.progress = progress;
        persistInt(progress);
        if (changed)
            notifyChanged();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setProgress(getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : 0));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
    }

    /** The dialog: the message, a seek bar over min..max and the value it points at; OK stores the value. */
    public static class SeekBarDialogFragment extends PreferenceDialogFragmentCompat {
        private SeekBar seekBar;

        public static SeekBarDialogFragment newInstance(String key) {
            SeekBarDialogFragment f = new SeekBarDialogFragment();
            Bundle b = new Bundle(1);
            b.putString(ARG_KEY, key);
            f.setArguments(b);
            return f;
        }

        @Override
        protected View onCreateDialogView(Context context) {
            final SeekBarDialogPreference p = (SeekBarDialogPreference) getPreference();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = Util.dp(context, 20);
            layout.setPadding(pad, pad, pad, pad);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            final TextView value = new TextView(context);
            seekBar = new SeekBar(context);
            seekBar.setMax(p.getMax() - p.getMin());
            seekBar.setProgress(p.getProgress() - p.getMin());
            value.setText(String.valueOf(p.getProgress()));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    value.setText(String.valueOf(progress + p.getMin()));
                }

                public void onStartTrackingTouch(SeekBar s) {
                }

                public void onStopTrackingTouch(SeekBar s) {
                }
            });
            layout.addView(message);
            layout.addView(seekBar);
            layout.addView(value);
            return layout;
        }

        @Override
        public void onDialogClosed(boolean positiveResult) {
            SeekBarDialogPreference p = (SeekBarDialogPreference) getPreference();
            int v = seekBar.getProgress() + p.getMin();
            if (positiveResult && v != p.getProgress() && p.callChangeListener(v))
                p.setProgress(v);
        }
    }
}
