// Stand-in for part of the outside library net.callelix.android.support.preference: the dialog icon setters
// its dialog preferences share (tinted with the theme's colorControlNormal when enabled).
package net.callelix.android.support.preference;

import android.graphics.drawable.Drawable;

interface SupportDialogIcons {
    Decor decor();

    default void setSupportDialogIcon(Drawable icon) {
        decor().dialogIcon = icon;
        decor().showDialogIcon();
    }

    default Drawable getSupportDialogIcon() {
        return decor().dialogIcon;
    }

    default void setSupportDialogIconTintEnabled(boolean enabled) {
        decor().dialogIconTint = enabled;
        decor().showDialogIcon();
    }
}
