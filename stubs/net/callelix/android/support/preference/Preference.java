// Stand-in for the outside library class net.callelix.android.support.preference.Preference: a plain
// androidx preference row with the support icon, text colours and a long-click listener.
package net.callelix.android.support.preference;

import android.content.Context;

import androidx.preference.PreferenceViewHolder;

public class Preference extends androidx.preference.Preference implements SupportIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);
    private OnPreferenceLongClickListener longClickListener;

    public Preference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    public void setOnPreferenceLongClickListener(OnPreferenceLongClickListener listener) {
        longClickListener = listener;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
        final OnPreferenceLongClickListener l = longClickListener;
        holder.itemView.setOnLongClickListener(l == null ? null : v -> l.onLongClick(this, v));
        holder.itemView.setLongClickable(l != null);
    }
}
