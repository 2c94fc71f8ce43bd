package anywheresoftware.b4a.objects.usb;

public class UsbManagerWrapper {
    public static class UsbDeviceWrapper {
    }
}
