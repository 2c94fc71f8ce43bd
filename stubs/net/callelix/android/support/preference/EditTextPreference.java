// Stand-in for the outside library class net.callelix.android.support.preference.EditTextPreference: androidx's
// text preference (dialog with an EditText) with the support icons, text colours and an EditText-created listener.
package net.callelix.android.support.preference;

import android.content.Context;
import android.widget.EditText;

import androidx.preference.PreferenceViewHolder;

public class EditTextPreference extends androidx.preference.EditTextPreference implements SupportIcons, SupportDialogIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);

    /** Told each time the dialog's EditText is made, before it is shown. */
    public interface OnEditTextCreatedListener {
        void onEditTextCreated(EditText editText);
    }

    public EditTextPreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    public void setOnEditTextCreatedListener(OnEditTextCreatedListener listener) {
        setOnBindEditTextListener(listener == null ? null : listener::onEditTextCreated);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
    }
}
