// Stand-in for the B4A library class wifi.MLwifi (MLwifi): whether the device has a connected network, from the real ConnectivityManager.
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

public class MLwifi {
    /** True when the active network is connected. */
    @SuppressWarnings("deprecation")
    public boolean isOnLine() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
