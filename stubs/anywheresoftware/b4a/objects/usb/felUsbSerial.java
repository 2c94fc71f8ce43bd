package anywheresoftware.b4a.objects.usb;

public class felUsbSerial {
}
