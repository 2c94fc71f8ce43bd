// Stand-in for the outside library interface net.callelix.android.support.preference.OnPreferenceLongClickListener:
// told when a preference row is long-pressed; returns true when it consumed the long click.
package net.callelix.android.support.preference;

import android.view.View;

public interface OnPreferenceLongClickListener {
    boolean onLongClick(androidx.preference.Preference preference, View view);
}
