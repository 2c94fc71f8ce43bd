/*
 * Gives an activity's manifest theme to the application context, so theme attributes resolve as
 * the activity sees them. The theme comes from the package manager, and attribute lookups go to
 * Util with a fallback of 0.
 */
package net.callelix.android.support.preference;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;

public final class StyledContextProvider {
    /**
     * Only static members are used; the constructor throws even when reached by reflection.
     */
    private StyledContextProvider() {
        throw new AssertionError();
    }

    public static ContextThemeWrapper getThemedApplicationContext(Activity activity) {
        int mActivityTheme = getActivityThemeResource(activity);
        Context mContext = activity.getApplicationContext();
        // This context wrapper ensures we get the right theme-aware attributes resolved.
        mContext = new ContextThemeWrapper(mContext, mActivityTheme);
        return (ContextThemeWrapper) mContext;
    }

    public static int getActivityThemeResource(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen, activity name is valid.
            throw new RuntimeException(e);
        }
    }

    public static int resolveResourceId(Context context, int attr) {
        return Util.resolveResourceId(context, attr, 0);
    }
}
