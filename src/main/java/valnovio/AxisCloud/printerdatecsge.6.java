package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain parent = null;
    public Map settings = null;
    public int deviceIndex = 0;
    public List queue = null;
    public printermain._tdeviceparameters deviceParams = null;
    public Map cache = null;
    public String encoding = "";
    public UsbManagerWrapper usbManager = null;
    public int _wd_wait = 0;
    public int _wd_finish = 0;

    /**
     * The new instance shares the parent and device index but starts with its own freshly
     * initialized state.
     */
    public printerdatecsge _getprinter_instance() throws Exception {
        printerdatecsge printer = new printerdatecsge();
        printer._initialize(ba, parent, deviceIndex);
        return printer;
    }

    public Map _getsettings() throws Exception {
        return settings;
    }

    public void _handleuseraction(int message) throws Exception {
        new ResumableSub_handleUserAction(this, message).resume(ba, null);
    }

    // Encodes a 16-bit value as four characters, each hex digit offset from '0'.
    public String _lengthtoascii(int value) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] highByte = new byte[1];
        double d = value;
        int index = 0;
        // Dividing by 256 and keeping one byte takes bits 8–15; the next line takes the low byte.
        // Bits above 16 are dropped.
        highByte[0] = (byte) (int) (d / 256.0);
        // The "0000" prefix guarantees at least four digits, so the last four are always the low
        // and high byte in hex.
        String hex = "0000" + converter.HexFromBytes(highByte) + converter.HexFromBytes(new byte[]{(byte) value});
        String lastFour = hex.substring(hex.length() - 4, hex.length());
        String result = "";
        int next;
        for (; index <= 3; index = next) {
            next = index + 1;
            result = result + BA.ObjectToString(Common.Chr(converter.HexToBytes("0x0" + lastFour.substring(index, next))[1] + 48));
        }
        return result;
    }

    // Reads the first two bytes of a hex string as a big-endian word.
    public long _hextoword(String hex) throws Exception {
        byte[] bytes = new ByteConverter().HexToBytes(hex);
        // Java bytes are signed, so a byte of 0x80 or above adds a negative amount to the result.
        return bytes[0] * 256 + bytes[1];
    }

    public String _initialize(BA ba, printermain printer, int index) throws Exception {
        innerInitialize(ba);
        deviceIndex = index;
        parent = printer;
        settings.Initialize();
        _initparameters();
        deviceParams.Initialize();
        cache.Initialize();
        queue.Initialize();
        rxBuffer.Initialize();
        answerBuffer.Initialize();
        usbManager.Initialize();
        return "";
    }

    public void _nonfiscalclose(printermain._tprnjobnonfiscalclose job)
            throws Exception {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    public void _nonfiscalopen(printermain._tprnjobnonfiscalopen job)
            throws Exception {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    public void _nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext job)
            throws Exception {
        new ResumableSub_NonFiscalPrintText(this, job).resume(ba, null);
    }

    public void _payinout(printermain._tprnjobpayinout job)
            throws Exception {
        new ResumableSub_PayInOut(this, job).resume(ba, null);
    }

    public void _playmusic(String melody,
            int duration) throws Exception {
        new ResumableSub_PlayMusic(this, melody, duration).resume(ba, null);
    }

    public String _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        // Nothing is sent to the device. The job is reported as done at once so queued work keeps
        // moving.
        Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
        return "";
    }

    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    public String _printertx_newdata(byte[] data) throws Exception {
        if (data.length == 0) {
            return "";
        }
        // The old length marks where new data starts, so characters already scanned by an earlier
        // call are not scanned again.
        int length = rxBuffer.getLength();
        rxBuffer.Append(Common.BytesToString(data,
                0, data.length, encoding));
        String s = rxBuffer.ToString();
        int last = s.length() - 1;
        int consumed = 0;
        // Scan only the newly appended characters for control markers.
        for (; length <= last; length++) {
            char charAt = s.charAt(length);
            if (charAt
                    == Common.Chr(waitChar)) {
                startWatchdog(_wd_wait);
                BA ba = this.ba;
                // A wait marker is passed on alone, and everything up to and including it counts
                // as consumed.
                consumed = length + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(length, consumed));
            } else if (charAt
                    == Common.Chr(finishChar)) {
                startWatchdog(_wd_finish);
                // A finish marker passes the text between the last consumed position and the
                // marker, without the marker itself.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(consumed, length));
                consumed = length + 1;
            }
        }
        // Only the consumed prefix is removed. A partial answer with no marker stays buffered
        // until a later chunk completes it.
        if (consumed > 0) {
            rxBuffer.Remove(0,
                    consumed);
        }
        return "";
    }

    public void _remotedevice_connected(boolean connected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }
}
