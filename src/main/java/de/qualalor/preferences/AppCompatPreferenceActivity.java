package de.qualalor.preferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.callelix.android.support.preference.ColorPreference;
import net.callelix.android.support.preference.XpColorPreferenceDialogFragment;

/**
 * This class is the base class for all activities that use the preference fragment of the compat library.
 * Extend your activity from it to let all clicks on ColorPreferences start a new color preference dialog fragment.
 */
public class AppCompatPreferenceActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    /**
     * Called by the preference fragment before it shows a dialog; returning false lets the
     * fragment fall back to its own dialog handling.
     */
    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        String key = preference.getKey();
        // Only color preferences get a dialog here, since the compat fragment has no built-in
        // dialog for them.
        if (preference instanceof ColorPreference) {
            DialogFragment dialogFragment = XpColorPreferenceDialogFragment.newInstance(key);
            // The target fragment lets the dialog find the preference by key and write the chosen
            // color back to it.
            dialogFragment.setTargetFragment(preferenceFragmentCompat, 0);
            // The key doubles as the fragment tag, so two preferences sharing a key would share a
            // tag.
            dialogFragment.show(getSupportFragmentManager(), key);
            return true;
        }
        return false;
    }
}
