// Stand-in for part of the outside library net.callelix.android.support.preference: the row icon and text
// colour setters its preferences share (tinting, padding, title/summary colours).
package net.callelix.android.support.preference;

import android.graphics.drawable.Drawable;

interface SupportIcons {
    Decor decor();

    default void setSupportIcon(Drawable icon) {
        decor().icon = icon;
        decor().showIcon();
    }

    default Drawable getSupportIcon() {
        return decor().icon;
    }

    default void setSupportIconTintEnabled(boolean enabled) {
        decor().iconTint = enabled;
        decor().showIcon();
    }

    default void setSupportIconPaddingEnabled(boolean enabled) {
        decor().iconPadding = enabled;
        decor().showIcon();
    }

    /** The colours are applied to the row when it is bound. */
    default void setTitleTextColor(int color) {
        decor().titleColor = color;
        decor().changed.run();
    }

    default void setSummaryTextColor(int color) {
        decor().summaryColor = color;
        decor().changed.run();
    }
}
