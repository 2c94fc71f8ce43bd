// Stand-in for the outside library class net.callelix.android.support.preference.XpPreferenceManager: the
// app's default SharedPreferences, the store the preference screens write to.
package net.callelix.android.support.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class XpPreferenceManager {
    private XpPreferenceManager() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
