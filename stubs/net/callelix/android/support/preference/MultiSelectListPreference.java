// Stand-in for the outside library class net.callelix.android.support.preference.MultiSelectListPreference:
// androidx's multi-choice list preference with the support dialog icon and public selected-item flags.
package net.callelix.android.support.preference;

import android.content.Context;

public class MultiSelectListPreference extends androidx.preference.MultiSelectListPreference implements SupportDialogIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);

    public MultiSelectListPreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    /** One flag per entry value: whether it is among the selected values. */
    @Override
    public boolean[] getSelectedItems() {
        return super.getSelectedItems();
    }
}
