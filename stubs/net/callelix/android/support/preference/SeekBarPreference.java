// Stand-in for the outside library class net.callelix.android.support.preference.SeekBarPreference: androidx's
// inline seek bar preference with an info text after the shown value, an extra OnSeekBarChangeListener that
// hears the bar's moves, and the support icons.
package net.callelix.android.support.preference;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

public class SeekBarPreference extends androidx.preference.SeekBarPreference implements SupportIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);
    private CharSequence info;
    private SeekBar.OnSeekBarChangeListener listener;
    private boolean tracking;

    public SeekBarPreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    public void setInfo(CharSequence info) {
        this.info = info;
        notifyChanged();
    }

    public CharSequence getInfo() {
        return info;
    }

    public boolean isShowSeekBarValue() {
        return getShowSeekBarValue();
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the bar's listener over: a move by the user is stored (through the change listener) as androidx
     * does, unless the bar is being dragged and does not update continuously; the label shows value and info;
     * the extra listener hears every move.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
        final TextView label = (TextView) holder.findViewById(androidx.preference.R.id.seekbar_value);
        SeekBar bar = (SeekBar) holder.findViewById(androidx.preference.R.id.seekbar);
        showValue(label, getValue());
        if (bar == null)
            return;
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser && (getUpdatesContinuously() || !tracking))
                    store(s);
                else
                    showValue(label, progress + getMin());
                if (listener != null)
                    listener.onProgressChanged(s, progress, fromUser);
            }

            public void onStartTrackingTouch(SeekBar s) {
                tracking = true;
                if (listener != null)
                    listener.onStartTrackingTouch(s);
            }

            public void onStopTrackingTouch(SeekBar s) {
                tracking = false;
                store(s);
                if (listener != null)
                    listener.onStopTrackingTouch(s);
            }
        });
    }

    private void store(SeekBar s) {
        int v = s.getProgress() + getMin();
        if (v == getValue())
            return;
        if (callChangeListener(v))
            setValue(v);
        else
            s.setProgress(getValue() - getMin());
    }

    private void showValue(TextView label, int value) {
        if (label != null)
            label.setText(info == null ? String.valueOf(value) : value + " " + info);
    }
}
