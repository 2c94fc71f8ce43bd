/*
 * Fills the settings screen from the pinpad_settings XML resource.
 */
package com.mirivo.datecspaysdk.pinpad;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import com.mirivo.datecspaysdk.R;

/**
 * The settings tab: the currency code shown beside the amount (default SharedPreferences key "currency_code",
 * which PaymentsFragment follows).
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // A null rootKey loads the whole resource; a key shows only the screen with that key.
        setPreferencesFromResource(R.xml.pinpad_settings, rootKey);
    }
}
