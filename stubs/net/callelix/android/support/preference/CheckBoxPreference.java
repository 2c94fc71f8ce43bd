// Stand-in for the outside library class net.callelix.android.support.preference.CheckBoxPreference: androidx's
// check box preference with the support icon and text colours.
package net.callelix.android.support.preference;

import android.content.Context;

import androidx.preference.PreferenceViewHolder;

public class CheckBoxPreference extends androidx.preference.CheckBoxPreference implements SupportIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);

    public CheckBoxPreference(Context context) {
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
