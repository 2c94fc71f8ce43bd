package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public String settings = "";
    public felUsbSerial usbSerial = null;
    public AsyncStreams streams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connType = 0;

    /**
     * Empty input returns before touching the buffer, so no delimiters are scanned and nothing is
     * dispatched.
     */
    public String _printertx_newdata(byte[] data) throws Exception {
        if (data.length == 0) {
            return "";
        }
        // Scanning starts at the old buffer length, so characters already checked in earlier calls
        // are not dispatched twice.
        int pos = _buffer.getLength();
        _buffer.Append(Common.BytesToString(data, 0, data.length, settings));
        String s = _buffer.ToString();
        int last = s.length() - 1;
        int consumed = 0;
        // scan only the newly appended characters for answer delimiters
        for (; pos <= last; pos++) {
            char c = s.charAt(pos);
            if (c == Common.Chr(_endchar)) {
                BA ba = this.ba;
                consumed = pos + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(pos, consumed));
            } else if (c == Common.Chr(_answerstartchar)) {
                // The text between the last consumed position and this start character is
                // delivered as one answer, and the start character itself is consumed.
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", s.substring(consumed, pos));
                consumed = pos + 1;
            }
        }
        // Only dispatched text is dropped; an unfinished tail stays buffered for the next call.
        if (consumed > 0) {
            _buffer.Remove(0, consumed);
        }
        return "";
    }

    public void _remotedevice_connected(boolean success) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, success).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job) throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    public String _writedata(String s, int resultCode) throws Exception {
        // With an empty queue and a code above the limit, the limit is queued first; the insert
        // below then puts the code in front of it.
        if (_queue.getSize() == 0) {
            int limit = _queuelimit;
            if (resultCode > limit) {
                _queue.InsertAt(0, limit);
            }
        }
        _queue.InsertAt(0, resultCode);
        // Answer state is cleared before sending so parts of an earlier reply are not mixed into
        // this command's result.
        _responsebuffer = "";
        _timeout = 0L;
        _parts = (String[]) Common.Null;
        _lastanswer = "";
        byte[] bytes = s.getBytes(settings);
        // Index 0 (Bluetooth) and 1 (LAN) both use the async streams, 2 (COM) uses USB serial, and
        // any other type writes nothing.
        int switchObjectToInt = BA.switchObjectToInt(connType, _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    usbSerial.Write(bytes);
                }
            } else {
                streams.Write(bytes);
            }
        } else {
            streams.Write(bytes);
        }
        if (device._debugenabled) {
            utilities._logmessage(ba, "-> " + s);
        }
        return "";
    }

    public void _sendfooter() throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader() throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // advances the sequence number, keeping it within 32..111
    public String _getnextsequence() throws Exception {
        if (++_sequence < 32) {
            _sequence = 32;
        }
        // For example, 111 steps to 112 and wraps back to 32.
        if (_sequence > 111) {
            _sequence = 32;
        }
        return BA.ObjectToString(Common.Chr(_sequence));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters parameters) throws Exception {
        connectionParameters = parameters;
        return "";
    }

    public String _setlinewidths(int fiscalChars, int nonFiscalChars) throws Exception {
        deviceParameters.FiscalChars = fiscalChars;
        deviceParameters.NonFiscalChars = nonFiscalChars;
        return "";
    }
}
