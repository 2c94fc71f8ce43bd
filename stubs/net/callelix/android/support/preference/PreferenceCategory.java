// Stand-in for the outside library class net.callelix.android.support.preference.PreferenceCategory: androidx's
// preference category (a titled group) with the support icon and text colours.
package net.callelix.android.support.preference;

import android.content.Context;

import androidx.preference.PreferenceViewHolder;

public class PreferenceCategory extends androidx.preference.PreferenceCategory implements SupportIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);

    public PreferenceCategory(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
    }
}
