package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public printermain printerMain = null;
    public Map settingsMap = null;
    public int printerId = 0;
    public List itemList = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map dataMap = null;
    public String charset = "";
    public UsbManagerWrapper usbManager = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams asyncStreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;

    public String _initialize(BA ba, printermain parent, int id) throws Exception
    {
        innerInitialize(ba);
        printerId = id;
        printerMain = parent;
        // Every collection must be initialized here before the resumable subs or the receive
        // handler use it.
        settingsMap.Initialize();
        initCommands();
        deviceParameters.Initialize();
        dataMap.Initialize();
        itemList.Initialize();
        receiveBuffer.Initialize();
        timeoutList.Initialize();
        usbManager.Initialize();
        return "";
    }

    public void nonFiscalClose(printermain._tprnjobnonfiscalclose job) throws Exception
    {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    public void nonFiscalOpen(printermain._tprnjobnonfiscalopen job) throws Exception
    {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext job) throws Exception
    {
        new ResumableSub_NonFiscalPrintText(this, job).resume(ba, null);
    }

    public void payInOut(printermain._tprnjobpayinout job) throws Exception
    {
        new ResumableSub_PayInOut(this, job).resume(ba, null);
    }

    public void playMusic(String melody, int value) throws Exception
    {
        new ResumableSub_PlayMusic(this, melody, value).resume(ba, null);
    }

    public void printBarcode(printermain._tprnjobprintbarcode job) throws Exception
    {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    public String _printertx_error() throws Exception
    {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    public String _printertx_newdata(byte[] data) throws Exception
    {
        // An empty chunk would leave the scan with nothing to do, so it returns at once.
        if (data.length == 0) {
            return "";
        }
        // Characters before this offset were already scanned by an earlier call, so only the new
        // tail is checked for ack or terminator characters.
        int length = receiveBuffer.getLength();
        receiveBuffer.Append(Common.BytesToString(data, 0, data.length, charset));
        String s = receiveBuffer.ToString();
        int last = s.length() - 1;
        int start = 0;
        // Scan only the newly received characters: a single ack character is an answer by itself,
        // a terminator closes the answer that began after the previous one.
        for (; length <= last; length++) {
            char charAt = s.charAt(length);
            if (charAt == Common.Chr(ackCode)) {
                BA ba = this.ba;
                start = length + 1;
                // The ack is forwarded as a one-character answer, and the next answer starts after
                // it.
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(length, start));
            } else if (charAt == Common.Chr(terminatorCode)) {
                // The answer excludes the terminator itself. Because it is delivered through
                // CallSubDelayed2, GetAnswer runs later from the message queue and not inside this
                // event.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(start, length));
                start = length + 1;
            }
        }
        // Drops everything up to the last ack or terminator; an unterminated tail stays buffered
        // until the next chunk arrives. Example: buffer "OK\nPAR" with the terminator at index 2
        // leaves "PAR".
        if (start > 0) {
            receiveBuffer.Remove(0, start);
        }
        return "";
    }

    public void _remotedevice_connected(boolean success) throws Exception
    {
        new ResumableSub_RemoteDevice_Connected(this, success).resume(ba, null);
    }

    public void reports(printermain._tprnjobreport job) throws Exception
    {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    public String sendData(String data, int timeout) throws Exception
    {
        // When a command longer than the default is first queued, the default timeout is pushed
        // beneath it so the list falls back to the default once the longer entry is taken off.
        if (timeoutList.getSize() == 0) {
            int defaultValue = defaultTimeout;
            if (timeout > defaultValue) {
                timeoutList.InsertAt(0, defaultValue);
            }
        }
        // The newest timeout always sits at index 0.
        timeoutList.InsertAt(0, timeout);
        // The previous answer state is cleared before the write, so a reply that arrives
        // afterwards is never mixed with an older one.
        answer = "";
        responseTicks = 0L;
        answerParts = (String[]) Common.Null;
        byte[] bytes = data.getBytes(charset);
        // Index 0 is Bluetooth, 1 is LAN and 2 is COM. Bluetooth and LAN both write through
        // asyncStreams, and COM writes through usbSerial. Any other connection type sends nothing.
        int switchObjectToInt = BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    usbSerial.Write(bytes);
                }
            } else {
                asyncStreams.Write(bytes);
            }
        } else {
            asyncStreams.Write(bytes);
        }
        if (device.debugMode) {
            utilities.writeLog(ba, "-> " + data);
        }
        return "";
    }

    public void sendFooter() throws Exception
    {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void sendHeader() throws Exception
    {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }
}
