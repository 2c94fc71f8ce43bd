/*
 * Shows pin-pad status and device details as a read-only list of preference summaries. onCreate
 * inflates the preference XML, finds each entry by key, reads the current status from the pin-pad
 * manager and fills the list once. While the fragment is resumed, a broadcast receiver listens for
 * status-change broadcasts and refills the list with the new status. Each refill maps the status
 * code to text, then asks the manager for fresh device information and writes each field into its
 * entry, or the not-available text into all of them when none is returned.
 */
package com.mirivo.datecspaysdk.pinpad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.android.pinpad.Information;
import com.android.pinpad.PinpadManager;
import com.mirivo.datecspaysdk.R;

public class PinpadInfoFragment extends PreferenceFragmentCompat {

    /**
     * updateInfo writes to every entry found by these keys, so each key must exist in the
     * pinpad_info preference resource.
     */
    private static final String KEY_STATUS = "status";
    private static final String KEY_SERIAL_NUMBER = "serial_number";
    private static final String KEY_FIRMWARE_KEYS_VERSION = "firmware_keys_version";
    private static final String KEY_APPLICATION_KEYS_VERSION = "application_keys_version";
    private static final String KEY_LOADER_KEYS_VERSION = "loader_keys_version";
    private static final String KEY_CPU_SERIAL_NUMBER = "cpu_serial_number";
    private static final String KEY_CAPABILITIES = "capabilities";
    private static final String KEY_FIRMWARE_NAME = "firmware_name";
    private static final String KEY_FIRMWARE_VERSION = "firmware_version";
    private static final String KEY_APPLICATION_NAME = "application_name";
    private static final String KEY_APPLICATION_VERSION = "application_version";

    private PinpadManager mPinpadManager;

    /**
     * Localised placeholder shown for an unknown status, and for every field when no device
     * information is returned.
     */
    private String mNotAvailable;

    private Preference mStatus;
    private Preference mSerialNumber;
    private Preference mCPUSerialNumber;
    private Preference mCapabilities;
    private Preference mFirmwareName;
    private Preference mFirmwareVersion;
    private Preference mApplicationName;
    private Preference mApplicationVersion;
    private Preference mFirmwareKeysVersion;
    private Preference mApplicationKeysVersion;
    private Preference mLoaderKeysVersion;

    private final PinpadStatusReceiver mPinpadStatusReceiver = new PinpadStatusReceiver();

    /**
     * Refreshes the list when a status broadcast arrives; a missing status extra becomes -1, which
     * updateInfo shows as not available.
     */
    private class PinpadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if ("android.intent.action.PINPAD_STATUS_CHANGED".equals(action)) {
                final int status = intent.getIntExtra("status", -1);
                updateInfo(status);
            }
        }
    }

    /**
     * Preferences are added in onCreate instead, so nothing is done here.
     */
    @Override
    public void onCreatePreferences(@Nullable final Bundle savedInstanceState, final String rootKey) {
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the lookups below, because entries can be found only once the resource
        // is inflated.
        addPreferencesFromResource(R.xml.pinpad_info);

        mStatus = findPreference(KEY_STATUS);
        mSerialNumber = findPreference(KEY_SERIAL_NUMBER);
        mCPUSerialNumber = findPreference(KEY_CPU_SERIAL_NUMBER);
        mCapabilities = findPreference(KEY_CAPABILITIES);
        mFirmwareName = findPreference(KEY_FIRMWARE_NAME);
        mFirmwareVersion = findPreference(KEY_FIRMWARE_VERSION);
        mApplicationName = findPreference(KEY_APPLICATION_NAME);
        mApplicationVersion = findPreference(KEY_APPLICATION_VERSION);
        mFirmwareKeysVersion = findPreference(KEY_FIRMWARE_KEYS_VERSION);
        mApplicationKeysVersion = findPreference(KEY_APPLICATION_KEYS_VERSION);
        mLoaderKeysVersion = findPreference(KEY_LOADER_KEYS_VERSION);

        mNotAvailable = getString(R.string.pinpad_info_not_available);

        // The manager is obtained with the fragment's context; the status read right after fills
        // the list before any broadcast arrives.
        mPinpadManager = PinpadManager.getInstance(getContext());

        final int status = mPinpadManager.getStatus();
        updateInfo(status);
    }

    @Override
    public void onResume() {
        super.onResume();

        final Context context = getContext();
        // getContext returns null while the fragment is detached, and registration is skipped
        // then.
        if (context != null) {
            final IntentFilter filter = new IntentFilter("android.intent.action.PINPAD_STATUS_CHANGED");
            context.registerReceiver(mPinpadStatusReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        final Context context = getContext();
        // Same null check as onResume, so the register and unregister calls pair up; unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        if (context != null) {
            context.unregisterReceiver(mPinpadStatusReceiver);
        }
    }

    /**
     * Maps status 0 to off, 1 to on, and any other value, such as -1 from a broadcast without the
     * extra, to not available. It then re-reads device information on every call rather than
     * caching it.
     */
    private void updateInfo(final int status) {
        switch (status) {
            case 0:
                mStatus.setSummary(R.string.pinpad_status_off);
                break;

            case 1:
                mStatus.setSummary(R.string.pinpad_status_on);
                break;

            default:
                mStatus.setSummary(mNotAvailable);
        }

        final Information in = mPinpadManager.getInformation();
        // A null result means no information is available, so every field gets the placeholder
        // instead of keeping earlier values.
        if (in != null) {
            mSerialNumber.setSummary(in.serialNumber);
            mCPUSerialNumber.setSummary(in.cpuSerialNumber);
            mCapabilities.setSummary(in.capabilities);
            mFirmwareName.setSummary(in.firmwareName);
            mFirmwareVersion.setSummary(in.firmwareVersion);
            mApplicationName.setSummary(in.applicationName);
            mApplicationVersion.setSummary(in.applicationVersion);
            mFirmwareKeysVersion.setSummary(in.firmwareKeysVersion);
            mApplicationKeysVersion.setSummary(in.applicationKeysVersion);
            mLoaderKeysVersion.setSummary(in.loaderKeysVersion);
        } else {
            mSerialNumber.setSummary(mNotAvailable);
            mCPUSerialNumber.setSummary(mNotAvailable);
            mCapabilities.setSummary(mNotAvailable);
            mFirmwareName.setSummary(mNotAvailable);
            mFirmwareVersion.setSummary(mNotAvailable);
            mApplicationName.setSummary(mNotAvailable);
            mApplicationVersion.setSummary(mNotAvailable);
            mFirmwareKeysVersion.setSummary(mNotAvailable);
            mApplicationKeysVersion.setSummary(mNotAvailable);
            mLoaderKeysVersion.setSummary(mNotAvailable);
        }
    }
}
