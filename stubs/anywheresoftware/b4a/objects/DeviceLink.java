// Stand-in helper for the Bluetooth and USB serial stand-ins (no B4A counterpart): on a machine without such
// devices, a system property points a link at a device stand-in over TCP (e.g. one in stubs/printerdevices).
//   -Dbluetooth.<MAC>=127.0.0.1:PORT   Serial.Connect(ba, "<MAC>") reaches 127.0.0.1:PORT (the MAC in upper case);
//                                      the address is listed among the paired devices
//   -Dusbserial=127.0.0.1:PORT         UsbManagerWrapper.GetDevices() lists a USB serial device first, with
//                                      permission; felUsbSerial on that device reaches 127.0.0.1:PORT
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class DeviceLink {
    /** The device name of the USB serial device that -Dusbserial attaches. */
    public static final String USB_DEVICE = "/dev/bus/usb/001/099";

    private DeviceLink() {
    }

    /** host:port set for this Bluetooth address, or null. */
    public static String bluetooth(String mac) {
        return mac == null ? null : System.getProperty("bluetooth." + mac.toUpperCase(java.util.Locale.ROOT));
    }

    /** The mapped Bluetooth addresses (they count as paired devices). */
    public static java.util.List<String> bluetoothAddresses() {
        java.util.List<String> macs = new java.util.ArrayList<>();
        for (String k : System.getProperties().stringPropertyNames())
            if (k.startsWith("bluetooth."))
                macs.add(k.substring("bluetooth.".length()));
        return macs;
    }

    /** True when some Bluetooth address is mapped (the adapter then counts as enabled). */
    public static boolean anyBluetooth() {
        return !bluetoothAddresses().isEmpty();
    }

    /** host:port of the USB serial device, or null. */
    public static String usb() {
        return System.getProperty("usbserial");
    }

    /** A TCP connection to host:port. */
    public static Socket open(String hostPort) throws IOException {
        int i = hostPort.lastIndexOf(':');
        Socket s = new Socket();
        s.connect(new InetSocketAddress(hostPort.substring(0, i), Integer.parseInt(hostPort.substring(i + 1).trim())), 1500);
        s.setTcpNoDelay(true);
        return s;
    }
}
