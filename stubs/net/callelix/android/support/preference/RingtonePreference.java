// Stand-in for the outside library class net.callelix.android.support.preference.RingtonePreference: a ringtone
// preference (the chosen sound's URI as a string, "" for silent) picked with the system ringtone picker
// (RingtoneManager.ACTION_RINGTONE_PICKER) for the ringtone types set; with the support icons.
package net.callelix.android.support.preference;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

public class RingtonePreference extends DialogPreference implements SupportIcons, SupportDialogIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);
    private int ringtoneType = RingtoneManager.TYPE_RINGTONE;
    private boolean showDefault = true;
    private boolean showSilent = true;
    private String value = "";

    public RingtonePreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    /** RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION, TYPE_ALARM or an OR of them. */
    public void setRingtoneType(int type) {
        ringtoneType = type;
    }

    public int getRingtoneType() {
        return ringtoneType;
    }

    public void setShowDefault(boolean show) {
        showDefault = show;
    }

    public boolean getShowDefault() {
        return showDefault;
    }

    public void setShowSilent(boolean show) {
        showSilent = show;
    }

    public boolean getShowSilent() {
        return showSilent;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        value = getPersistedString(defaultValue instanceof String ? (String) defaultValue : "");
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
    }

    /** The picker intent: this preference's types, default/silent choices, current sound and dialog title. */
    Intent pickerIntent() {
        Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, ringtoneType);
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, showDefault);
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, showSilent);
        if (showDefault)
            i.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(ringtoneType));
        i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, value.isEmpty() ? null : Uri.parse(value));
        if (getDialogTitle() != null)
            i.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getDialogTitle());
        return i;
    }

    /** The picker's result: the picked URI (none for silent) becomes the value if the change listener allows. */
    void onPicked(Intent data) {
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        String v = uri == null ? "" : uri.toString();
        if (callChangeListener(v)) {
            value = v;
            persistString(v);
            notifyChanged();
        }
    }
}
