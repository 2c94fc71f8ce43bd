// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.usb.UsbManagerWrapper): the attached USB devices and their permissions, over the real UsbManager; with -Dusbserial=host:port (DeviceLink) a USB serial device is listed first.
package anywheresoftware.b4a.objects.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DeviceLink;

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
        java.util.ArrayList<UsbDevice> list = new java.util.ArrayList<>(manager().getDeviceList().values());
        if (DeviceLink.usb() != null)
            list.add(0, linked());
        UsbDevice[] devices = list.toArray(new UsbDevice[0]);
        UsbDeviceWrapper[] result = new UsbDeviceWrapper[devices.length];
        for (int i = 0; i < devices.length; i++) {
            result[i] = new UsbDeviceWrapper();
            result[i].setObject(devices[i]);
        }
        return result;
    }

    public boolean HasPermission(UsbDevice device) {
        return DeviceLink.USB_DEVICE.equals(device.getDeviceName()) && DeviceLink.usb() != null || manager().hasPermission(device);
    }

    /** The USB serial device that DeviceLink attaches (an FTDI-style adapter with no interfaces). */
    private static UsbDevice linked() {
        return new UsbDevice.Builder(DeviceLink.USB_DEVICE, 0x0403, 0x6001, 0, 0, 0, "stand-in", "USB serial",
                "1.0", new android.hardware.usb.UsbConfiguration[0], "LINK1", false, false, false, false, false)
                .build(new android.hardware.usb.IUsbSerialReader.Default());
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
