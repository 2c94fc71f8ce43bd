// Stand-in for B4A's runtime (anywheresoftware.b4a.keywords.B4AApplication): facts about the installed app.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    /** The versionName of the app's package, from the package manager. */
    public static String getVersionName() {
        Context c = BA.applicationContext;
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
