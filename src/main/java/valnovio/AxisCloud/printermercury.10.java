package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Driver for a Mercury printer. It reaches the printer over Bluetooth, LAN or a USB serial port,
 * chosen by _conntype, and keeps a job queue in _queue.
 */
public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public List _queue = null;
    public felUsbSerial _usb = null;
    public AsyncStreams _astreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conntype = 0;
    public byte _err_nopaper = 0;
    public printerconstants _constants = null;

    /**
     * State machine for a resumable sub. Each case is one step, and state -1 ends it. Locals are
     * fields so they keep their values across the WaitFor suspension.
     */
    public static class ResumableSub_PrinterTX_NewData extends BA.ResumableSub {
        int limit7;
        int step7;
        int _newdatastart = 0;
        byte[] _buffer = null;
        int _start = 0;
        int _i = 0;
        byte[] _status = null;
        byte[] _fpcmd = null;
        int _action = 0;
        printermercury parent;
        byte[] _received;

        public ResumableSub_PrinterTX_NewData(printermercury parent, byte[] _received) {
            this.parent = parent;
            this._received = _received;
        }

        /**
         * Process TX status data from printer. A chunk of received data is appended to
         * the receive buffer and the buffer is scanned for complete replies.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // An empty chunk returns at once and leaves the receive buffer untouched.
                        if (_received.length == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        {
                            state = 7;
                            // Append current received data to the current composing printer reply
                            _newdatastart = parent._rxbuffer._getsize();
                            parent._rxbuffer._append(_received);
                            _buffer = new byte[0];
                            _buffer = parent._rxbuffer._getdata();
                            _start = 0;
                            continue;
                        }
                    case 7:
                        state = 20;
                        step7 = 1;
                        // The loop runs over indexes _newdatastart to _buffer.length - 1. A chunk
                        // that got past the empty check always adds at least one index.
                        limit7 = _buffer.length - 1;
                        _i = _newdatastart;
                        state = 47;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // A one byte automatic reply is passed on at once and _start
                        // advances past it.
                        state = 19;
                        if (_buffer[_i] == parent._replybyte) {
                            state = 12;
                            continue;
                        }
                        // The status packet test reads _buffer[1], so it needs more than 4 bytes
                        // in the buffer.
                        if (_buffer.length > 4) {
                            state = 14;
                        }
                        continue;
                    case 12:
                        {
                            state = 19;
                            Common.CallSubDelayed2(ba, parent, "GetAnswer", new byte[] { _buffer[_i] });
                            // The reply byte and everything before it are marked for removal.
                            // Example: a reply byte at index 3 drops 4 bytes after the scan.
                            _start = _i + 1;
                            continue;
                        }
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        // A status response starts with the start byte and its second byte
                        // holds the length of the rest of the packet.
                        state = 18;
                        // The packet is checked from index 0, not from _start. Example: a 7-byte
                        // buffer matches when byte 1 is 4.
                        if (_buffer[0] == parent._statusstartbyte && _buffer[1] == _buffer.length - 3) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        {
                            state = 18;
                            // This is a reply event to GetPrinterStatus.
                            Common.CallSubDelayed2(ba, parent, "GetAnswer", _buffer);
                            // This clears the whole buffer and ends the sub, so the trim and the
                            // paper check below are skipped for this chunk.
                            parent._rxbuffer._clear();
                            return;
                        }
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 48;
                        continue;
                    case 20:
                        // The entire buffer is processed, if _start > 0 drop the part of the
                        // buffer that holds the replies already passed on.
                        state = 25;
                        if (_start > 0) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        {
                            state = 25;
                            parent._rxbuffer._remove(0, _start);
                            continue;
                        }
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 46;
                        // Exactly two bytes left after trimming are read as a status pair: a code
                        // byte and a flag byte.
                        if (parent._rxbuffer._getsize() == 2) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        _status = new byte[0];
                        _status = parent._rxbuffer._getdata();
                        continue;
                    case 29:
                        state = 45;
                        // Bit.And equal to the mask means every bit of _err_nopaper is set in the
                        // flag byte.
                        if (_status[0] == 5 && Bit.And(_status[1], parent._err_nopaper) == parent._err_nopaper) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        {
                            // Out of paper: report it and wait for the user's choice.
                            state = 32;
                            _fpcmd = new byte[1];
                            parent._raiseerror(printerconstants._err_nopaper);
                            // This suspends until useraction_click fires. The sub then resumes at
                            // state 49, which reads the chosen action from result[0].
                            Common.WaitFor("useraction_click", ba, this, null);
                            state = 49;
                            return;
                        }
                    case 32:
                        {
                            state = 37;
                            // An action that is neither retry nor abort leaves _fpcmd[0] at 0, and
                            // that byte is still sent.
                            switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                                case 0:
                                    state = 34;
                                    break;
                                case 1:
                                    state = 36;
                                    break;
                            }
                            continue;
                        }
                    case 34:
                        state = 37;
                        // Retry sends command byte 4 to the printer.
                        _fpcmd[0] = 4;
                        continue;
                    case 36:
                        state = 37;
                        _fpcmd[0] = 1;
                        // Abort sends command byte 1 and empties the job queue, so pending jobs
                        // are not sent.
                        parent._queue.Clear();
                        continue;
                    case 37:
                        {
                            state = 44;
                            // Bluetooth and LAN both write through _astreams, and COM writes
                            // through _usb. Any other _conntype sends nothing, but the buffer is
                            // still cleared.
                            switch (BA.switchObjectToInt(parent._conntype, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                                case 0:
                                    state = 39;
                                    break;
                                case 1:
                                    state = 41;
                                    break;
                                case 2:
                                    state = 43;
                                    break;
                            }
                            continue;
                        }
                    case 39:
                        state = 44;
                        parent._astreams.Write(_fpcmd);
                        continue;
                    case 41:
                        state = 44;
                        parent._astreams.Write(_fpcmd);
                        continue;
                    case 43:
                        state = 44;
                        parent._usb.Write(_fpcmd);
                        continue;
                    case 44:
                        state = 45;
                        // Clearing the buffer keeps the same status pair from being handled again
                        // on the next chunk.
                        parent._rxbuffer._clear();
                        continue;
                    case 45:
                        state = 46;
                        continue;
                    case 46:
                        state = -1;
                        continue;
                    case 47:
                        state = 20;
                        if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
                            state = 9;
                        }
                        continue;
                    case 48:
                        state = 47;
                        // Steps the loop index by step7, which is always 1 here.
                        _i = _i + 0 + step7;
                        continue;
                    case 49:
                        state = 32;
                        _action = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
