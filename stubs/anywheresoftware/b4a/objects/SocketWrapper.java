// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.SocketWrapper): a TCP client socket that connects on a background thread and raises <event>_connected.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new Socket());
    }

    /** Connects a fresh socket (a closed one cannot be reused) and raises <event>_connected(successful) on the main thread. */
    public void Connect(final BA ba, final String host, final int port, final int timeout) {
        final Socket socket = new Socket();
        setObject(socket);
        new Thread(new Runnable() {
            public void run() {
                boolean ok;
                try {
                    socket.connect(new InetSocketAddress(host, port), timeout);
                    ok = true;
                } catch (Exception e) {
                    ba.setLastException(e);
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                    ok = false;
                }
                ba.raiseEventFromUI(socket, eventName + "_connected", ok);
            }
        }, "SocketWrapper.Connect").start();
    }

    public File.InputStreamWrapper getInputStream() throws IOException {
        File.InputStreamWrapper w = new File.InputStreamWrapper();
        w.setObject(getObject().getInputStream());
        return w;
    }

    public File.OutputStreamWrapper getOutputStream() throws IOException {
        File.OutputStreamWrapper w = new File.OutputStreamWrapper();
        w.setObject(getObject().getOutputStream());
        return w;
    }

    public void Close() throws IOException {
        if (getObjectOrNull() != null)
            getObjectOrNull().close();
    }

    /** A TCP server socket; the callers use it only to find this device's IP addresses. */
    public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
        /** The Wi-Fi IPv4 address, or 127.0.0.1 when Wi-Fi has none. */
        @SuppressWarnings("deprecation")
        public String GetMyWifiIP() {
            WifiManager wifi = (WifiManager) BA.applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
            if (ip == 0)
                return "127.0.0.1";
            return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
        }

        /** The first IPv4 address of an interface that is up and not loopback, or 127.0.0.1. */
        public String GetMyIP() throws IOException {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback())
                    continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress())
                        return a.getHostAddress();
                }
            }
            return "127.0.0.1";
        }

        public void Close() throws IOException {
            if (getObjectOrNull() != null)
                getObjectOrNull().close();
        }
    }
}
