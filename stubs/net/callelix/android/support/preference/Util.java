// Stand-in for the outside library class net.callelix.android.support.preference.Util: theme look-ups and dp sizes.
package net.callelix.android.support.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

final class Util {
    private Util() {
        throw new AssertionError();
    }

    /**
     * The resource id the theme gives for the attribute, or the fallback when it gives none.
     */
    static int resolveResourceId(Context context, int attr, int fallback) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        try {
            return ta.getResourceId(0, fallback);
        } finally {
            ta.recycle();
        }
    }

    /** The theme's colour for the attribute, null when it has none. */
    static ColorStateList resolveColor(Context context, int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        try {
            return ta.getColorStateList(0);
        } finally {
            ta.recycle();
        }
    }

    /** The theme's colorControlNormal (AppCompat's attribute, else the framework's). */
    static ColorStateList colorControlNormal(Context context) {
        ColorStateList c = resolveColor(context, androidx.appcompat.R.attr.colorControlNormal);
        return c != null ? c : resolveColor(context, android.R.attr.colorControlNormal);
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
