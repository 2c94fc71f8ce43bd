// Stand-in for the outside library class net.callelix.android.support.preference.XpPreferenceFragment: androidx's
// preference fragment that also opens the dialogs of this library's preferences (colour, seek bar dialog) and the
// ringtone picker; subclasses build their screen in onCreatePreferences2.
package net.callelix.android.support.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class XpPreferenceFragment extends PreferenceFragmentCompat {
    private static final int REQUEST_RINGTONE = 0x7269;
    private static final String DIALOG_TAG = "net.callelix.android.support.preference.DIALOG";
    private String ringtoneKey;

    public abstract void onCreatePreferences2(Bundle savedInstanceState, String rootKey);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences2(savedInstanceState, rootKey);
    }

    /** The activity gets the first say (see OnPreferenceDisplayDialogCallback); androidx's own kinds go to androidx. */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (getActivity() instanceof OnPreferenceDisplayDialogCallback
                && ((OnPreferenceDisplayDialogCallback) getActivity()).onPreferenceDisplayDialog(this, preference))
            return;
        if (preference instanceof RingtonePreference) {
            ringtoneKey = preference.getKey();
            startActivityForResult(((RingtonePreference) preference).pickerIntent(), REQUEST_RINGTONE);
            return;
        }
        DialogFragment f = preference instanceof ColorPreference ? XpColorPreferenceDialogFragment.newInstance(preference.getKey())
                : preference instanceof SeekBarDialogPreference ? SeekBarDialogPreference.SeekBarDialogFragment.newInstance(preference.getKey())
                : null;
        if (f == null) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        if (getParentFragmentManager().findFragmentByTag(DIALOG_TAG) != null)
            return;
        f.setTargetFragment(this, 0);
        f.show(getParentFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RINGTONE || resultCode != Activity.RESULT_OK || data == null || ringtoneKey == null)
            return;
        RingtonePreference p = findPreference(ringtoneKey);
        if (p != null)
            p.onPicked(data);
    }
}
