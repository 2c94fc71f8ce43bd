package net.callelix.android.support.preference;

import android.content.Context;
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
}
