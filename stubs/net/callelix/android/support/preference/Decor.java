// Stand-in for part of the outside library net.callelix.android.support.preference: the state behind the
// "support" icon, dialog icon and text colour setters shared by its preferences.
package net.callelix.android.support.preference;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

final class Decor {
    private final Preference preference;
    /** The preference's notifyChanged (protected), so a bound row is bound again. */
    final Runnable changed;
    Drawable icon, dialogIcon;
    boolean iconTint, iconPadding, dialogIconTint;
    Integer titleColor, summaryColor;

    Decor(Preference preference, Runnable changed) {
        this.preference = preference;
        this.changed = changed;
    }

    /** Shows the icon, tinted with colorControlNormal and/or inset by 4dp when those options are on. */
    void showIcon() {
        Drawable d = styled(icon, iconTint);
        if (d != null && iconPadding) {
            int p = Util.dp(preference.getContext(), 4);
            d = new InsetDrawable(d, p);
        }
        preference.setIcon(d);
    }

    void showDialogIcon() {
        ((DialogPreference) preference).setDialogIcon(styled(dialogIcon, dialogIconTint));
    }

    private Drawable styled(Drawable d, boolean tint) {
        if (d == null)
            return null;
        d = d.mutate();
        d.setTintList(tint ? Util.colorControlNormal(preference.getContext()) : null);
        return d;
    }

    /** Applies the title and summary colours to a bound row. */
    void bind(PreferenceViewHolder holder) {
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (titleColor != null && title != null)
            title.setTextColor(titleColor);
        if (summaryColor != null && summary != null)
            summary.setTextColor(summaryColor);
    }
}
