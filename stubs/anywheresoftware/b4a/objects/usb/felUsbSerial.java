// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.usb.felUsbSerial): a USB serial port (CDC ACM) over a real UsbDeviceConnection with bulk transfers, raising <event>_dataavailable; the device that DeviceLink attaches (-Dusbserial=host:port) is reached over TCP instead.
package anywheresoftware.b4a.objects.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DeviceLink;

import java.util.Arrays;

public class felUsbSerial {
    private static final int TIMEOUT = 1000;
    private String eventName;
    private UsbDeviceConnection connection;
    private UsbInterface dataInterface;
    private UsbEndpoint in, out;
    /** The CDC communication interface that takes the line settings, or -1 when the device has none. */
    private int controlInterface = -1;
    private int baudRate = 9600, dataBits = 8, stopBits = 1, parity = 0;
    private volatile Thread reader;
    /** The TCP link to a device stand-in, for the device DeviceLink attaches. */
    private java.net.Socket tcp;

    /** Opens the device; interfaceIndex -1 picks the first interface with bulk in and out endpoints. */
    public void Initialize(String eventName, UsbDevice device, int interfaceIndex) {
        Close();
        this.eventName = eventName.toLowerCase(BA.cul);
        if (DeviceLink.USB_DEVICE.equals(device.getDeviceName()) && DeviceLink.usb() != null) {
            try {
                tcp = DeviceLink.open(DeviceLink.usb());
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface < 0)
                controlInterface = intf.getId();
            UsbEndpoint[] eps = bulkEndpoints(intf);
            if (dataInterface == null && eps != null && (interfaceIndex < 0 || i == interfaceIndex)) {
                dataInterface = intf;
                in = eps[0];
                out = eps[1];
            }
        }
        if (dataInterface == null)
            throw new RuntimeException("The USB device has no bulk serial interface.");
        UsbManager manager = (UsbManager) BA.applicationContext.getSystemService(Context.USB_SERVICE);
        connection = manager.openDevice(device);
        if (connection == null)
            throw new RuntimeException("Cannot open the USB device (no permission?).");
        if (!connection.claimInterface(dataInterface, true))
            throw new RuntimeException("Cannot claim the USB interface.");
        if (controlInterface >= 0) {
            // SET_CONTROL_LINE_STATE: DTR and RTS on
            connection.controlTransfer(0x21, 0x22, 0x03, controlInterface, null, 0, TIMEOUT);
        }
        applyLineCoding();
    }

    /** The bulk {in, out} endpoints of the interface, or null when it lacks either. */
    private static UsbEndpoint[] bulkEndpoints(UsbInterface intf) {
        UsbEndpoint[] eps = new UsbEndpoint[2];
        for (int e = 0; e < intf.getEndpointCount(); e++) {
            UsbEndpoint ep = intf.getEndpoint(e);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)
                eps[ep.getDirection() == UsbConstants.USB_DIR_IN ? 0 : 1] = ep;
        }
        return eps[0] != null && eps[1] != null ? eps : null;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
        applyLineCoding();
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
        applyLineCoding();
    }

    /** 0 none, 1 odd, 2 even, 3 mark, 4 space. */
    public void setParity(int parity) {
        this.parity = parity;
        applyLineCoding();
    }

    /** 1, 2, or 3 for 1.5 stop bits. */
    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
        applyLineCoding();
    }

    /** CDC SET_LINE_CODING with the current settings. */
    private void applyLineCoding() {
        // Line settings reach the device only as a CDC SET_LINE_CODING request to a
        // communication-class interface. On a chip without one, such as FTDI or CP210x, the
        // settings are stored but never sent, and over the DeviceLink TCP link they are never sent
        // either. The felUsbSerial library instead picks a driver that matches the chip and sets
        // the line through that driver.
        if (connection == null || controlInterface < 0)
            return;
        int format = stopBits == 2 ? 2 : stopBits == 3 ? 1 : 0;
        byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                (byte) format, (byte) parity, (byte) dataBits};
        connection.controlTransfer(0x21, 0x20, 0, controlInterface, coding, coding.length, TIMEOUT);
    }

    /** Reads on a background thread and raises <event>_dataavailable(byte[]) on the main thread. */
    public void StartReading(final BA ba) {
        if (tcp != null) {
            final java.net.Socket s = tcp;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    byte[] buffer = new byte[4096];
                    try {
                        for (int n; reader == Thread.currentThread() && (n = s.getInputStream().read(buffer)) > 0; )
                            ba.raiseEventFromUI(felUsbSerial.this, eventName + "_dataavailable", (Object) Arrays.copyOf(buffer, n));
                    } catch (java.io.IOException e) {
                        // closed
                    }
                }
            }, "felUsbSerial.read");
            reader = t;
            t.start();
            return;
        }
        if (connection == null)
            throw new RuntimeException("felUsbSerial is not initialized.");
        final UsbDeviceConnection conn = connection;
        final UsbEndpoint ep = in;
        Thread t = new Thread(new Runnable() {
            public void run() {
                byte[] buffer = new byte[Math.max(ep.getMaxPacketSize(), 64) * 16];
                while (reader == Thread.currentThread()) {
                    int n = conn.bulkTransfer(ep, buffer, buffer.length, 200);
                    if (n > 0)
                        ba.raiseEventFromUI(felUsbSerial.this, eventName + "_dataavailable", (Object) Arrays.copyOf(buffer, n));
                }
            }
        }, "felUsbSerial.read");
        reader = t;
        t.start();
    }

    public void Write(byte[] data) {
        if (tcp != null) {
            try {
                tcp.getOutputStream().write(data);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        if (connection == null)
            throw new RuntimeException("felUsbSerial is not initialized.");
        int offset = 0;
        while (offset < data.length) {
            int n = connection.bulkTransfer(out, data, offset, data.length - offset, TIMEOUT);
            if (n < 0)
                throw new RuntimeException("USB write failed.");
            offset += n;
        }
    }

    public void Close() {
        reader = null;
        if (tcp != null) {
            try {
                tcp.close();
            } catch (java.io.IOException ignored) {
            }
            tcp = null;
        }
        if (connection != null) {
            connection.releaseInterface(dataInterface);
            connection.close();
        }
        connection = null;
        dataInterface = null;
        in = out = null;
        controlInterface = -1;
    }
}
