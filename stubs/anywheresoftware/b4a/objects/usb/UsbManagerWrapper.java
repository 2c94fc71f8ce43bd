// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.usb.UsbManagerWrapper): the attached USB devices and their permissions, over the real UsbManager.
package anywheresoftware.b4a.objects.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class UsbManagerWrapper extends AbsObjectWrapper<UsbManager> {
    private static final String ACTION_USB_PERMISSION = "anywheresoftware.b4a.objects.usb.USB_PERMISSION";

    public void Initialize() {
        setObject((UsbManager) BA.applicationContext.getSystemService(Context.USB_SERVICE));
    }

    /** The system UsbManager; several drivers use the wrapper without calling Initialize. */
    private UsbManager manager() {
        if (getObjectOrNull() == null)
            Initialize();
        return getObject();
    }

    public UsbDeviceWrapper[] GetDevices() {
        UsbDevice[] devices = manager().getDeviceList().values().toArray(new UsbDevice[0]);
        UsbDeviceWrapper[] result = new UsbDeviceWrapper[devices.length];
        for (int i = 0; i < devices.length; i++) {
            result[i] = new UsbDeviceWrapper();
            result[i].setObject(devices[i]);
        }
        return result;
    }

    public boolean HasPermission(UsbDevice device) {
        return manager().hasPermission(device);
    }

    /** Shows the system dialog asking the user for access to the device. */
    public void RequestPermission(UsbDevice device) {
        Context ctx = BA.applicationContext;
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(ctx.getPackageName());
        manager().requestPermission(device, PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_MUTABLE));
    }

    public static class UsbDeviceWrapper extends AbsObjectWrapper<UsbDevice> {
    }
}
