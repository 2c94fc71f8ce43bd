package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem _status = null;
    public List _jobs = null;
    public printermain._tconnectionparameters _linkparams = null;
    public String _encodedtext = "";
    public Serial _serialport = null;
    public SocketWrapper _tcpsock = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _astreams = null;
    public StringBuilderWrapper _lasttext = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conntype = 0;
    public printerconstants _printerconsts = null;

    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        Object _job = null;
        ByteConverter _bconv = null;
        printerpos parent;

        public ResumableSub_ExecuteTask(printerpos parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _job = new Object();
                        continue;
                    case 1:
                        // take jobs from the queue until it is empty
                        state = 38;
                        // Jobs run in FIFO order from the head of the list. Every job is removed
                        // before it is handled, so a job that throws is not retried on the next
                        // run.
                        if (parent._jobs.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _job = parent._jobs.Get(0);
                        parent._jobs.RemoveAt(0);
                        continue;
                    case 4:
                        state = 9;
                        if (parent._conntype == parent._conn_bt) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        // Only the Bluetooth link calls Listen, and it calls it again for every
                        // job in the queue.
                        parent._serialport.Listen(ba);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // dispatch the job by its type
                        state = 37;
                        // switchObjectToInt returns the index of the first argument equal to true.
                        // The order of the instanceof checks must therefore match the case numbers
                        // below. A job of an unlisted type matches none of them, and it is dropped
                        // without any output.
                        switch (BA.switchObjectToInt(true, _job instanceof printermain._tprnjobfiscalopen,
                                _job instanceof printermain._tprnjobfiscalsellitem,
                                _job instanceof printermain._tprnjobfiscalprinttext,
                                _job instanceof printermain._tprnjobfiscalpayment,
                                _job instanceof printermain._tprnjobfiscalclose,
                                _job instanceof printermain._tprnjobnonfiscalopen,
                                _job instanceof printermain._tprnjobnonfiscalprinttext,
                                _job instanceof printermain._tprnjobnonfiscalclose,
                                _job instanceof printermain._tprnjobprintbarcode,
                                _job instanceof printermain._tprnjobreport,
                                _job instanceof printermain._tprnjobpayinout,
                                _job instanceof printermain._tprnjobcashdraweropen,
                                _job instanceof printermain._tprnjobcompleteoperation)) {
                            case 0:
                                state = 12;
                                continue;
                            case 1:
                                state = 14;
                                continue;
                            case 2:
                                state = 16;
                                continue;
                            case 3:
                                state = 18;
                                continue;
                            case 4:
                                state = 20;
                                continue;
                            case 5:
                                state = 22;
                                continue;
                            case 6:
                                state = 24;
                                continue;
                            case 7:
                                state = 26;
                                continue;
                            case 8:
                                state = 28;
                                continue;
                            case 9:
                                state = 30;
                                continue;
                            case 10:
                                state = 32;
                                continue;
                            case 11:
                                state = 34;
                                continue;
                            case 12:
                                state = 36;
                                continue;
                            default:
                                // state is already 37 here, so an unknown job just moves on to the
                                // next queue entry.
                                continue;
                        }
                    case 12:
                        state = 37;
                        parent._fiscalopen((printermain._tprnjobfiscalopen) _job);
                        continue;
                    case 14:
                        state = 37;
                        parent._fiscalsellitem((printermain._tprnjobfiscalsellitem) _job);
                        continue;
                    case 16:
                        state = 37;
                        parent._printfiscaltext((printermain._tprnjobfiscalprinttext) _job);
                        continue;
                    case 18:
                        state = 37;
                        parent._fiscalpayment((printermain._tprnjobfiscalpayment) _job);
                        continue;
                    case 20:
                        state = 37;
                        parent._fiscalclose((printermain._tprnjobfiscalclose) _job);
                        continue;
                    case 22:
                        state = 37;
                        parent._nonfiscalopen((printermain._tprnjobnonfiscalopen) _job);
                        continue;
                    case 24:
                        state = 37;
                        parent._printnonfiscaltext((printermain._tprnjobnonfiscalprinttext) _job);
                        continue;
                    case 26:
                        state = 37;
                        parent._nonfiscalclose((printermain._tprnjobnonfiscalclose) _job);
                        continue;
                    case 28:
                        state = 37;
                        parent._printbarcode((printermain._tprnjobprintbarcode) _job);
                        continue;
                    case 30:
                        state = 37;
                        parent._getreport((printermain._tprnjobreport) _job);
                        continue;
                    case 32:
                        state = 37;
                        parent._getpayinouttext((printermain._tprnjobpayinout) _job);
                        continue;
                    case 34:
                        state = 37;
                        parent._cashdraweropen((printermain._tprnjobcashdraweropen) _job);
                        continue;
                    case 36:
                        state = 37;
                        parent._completeoperation((printermain._tprnjobcompleteoperation) _job);
                        continue;
                    case 37:
                        // This returns to the queue test. The loop stops only when the jobs list
                        // is empty, and only then is the collected text sent.
                        state = 1;
                        continue;
                    case 38:
                        // Sending starts only after the whole queue has been drained. The handlers
                        // are expected to append their output to _lasttext rather than write to
                        // the link themselves.
                        state = 39;
                        _bconv = new ByteConverter();
                        continue;
                    case 39:
                        // send the collected text over the active link
                        state = 46;
                        // A _conntype that matches none of the three link constants skips both
                        // sending and closing. The buffer is still cleared, and the status is
                        // still set to no error.
                        switch (BA.switchObjectToInt(parent._conntype, parent._conn_bt, parent._conn_lan,
                                parent._conn_com)) {
                            case 0:
                                state = 41;
                                continue;
                            case 1:
                                state = 43;
                                continue;
                            case 2:
                                state = 45;
                                continue;
                            default:
                                continue;
                        }
                    case 41:
                        state = 46;
                        // Bluetooth and LAN both write through the same AsyncStreams. Bluetooth
                        // waits 500 ms after the write and LAN waits 300 ms, before the buffer is
                        // cleared and the link is closed.
                        parent._astreams.Write(_bconv.StringToBytes(parent._lasttext.ToString(), parent._encodedtext));
                        Common.Sleep(ba, this, 500);
                        // Sleep returns control to the message loop. The state set after the call
                        // is where resume continues once the delay ends, so it must be assigned
                        // after Sleep and before return.
                        state = 55;
                        return;
                    case 43:
                        state = 46;
                        parent._astreams.Write(_bconv.StringToBytes(parent._lasttext.ToString(), parent._encodedtext));
                        Common.Sleep(ba, this, 300);
                        state = 56;
                        return;
                    case 45:
                        {
                            state = 46;
                            parent._usbserial.Write(_bconv.StringToBytes(parent._lasttext.ToString(), parent._encodedtext));
                            // wait about as long as the text takes at the configured baud rate
                            double bits = parent._lasttext.ToString().length() * 1000 * 9;
                            double baudRate = parent._linkparams.BaudRate;
                            // Sleep length in ms is the bits on the wire at the baud rate plus a
                            // fixed 500 ms margin. Each character is counted as 9 bits and the
                            // factor 1000 turns seconds into milliseconds. For example, 200
                            // characters at 9600 baud give 200*9*1000/9600 = 187.5 ms, plus 500,
                            // so the sleep is 687 ms after the cast truncates. A BaudRate of zero
                            // would make the division infinite, and the int cast would then yield
                            // Integer.MAX_VALUE.
                            Common.Sleep(ba, this, (int) (bits / baudRate + 500.0));
                            state = 57;
                            return;
                        }
                    case 46:
                        state = 47;
                        // Clearing the buffer after the send keeps the next run from printing the
                        // same text again. This step also runs when nothing was sent.
                        parent._lasttext.Initialize();
                        continue;
                    case 47:
                        // flush and close the active link
                        state = 54;
                        switch (BA.switchObjectToInt(parent._conntype, parent._conn_bt, parent._conn_lan,
                                parent._conn_com)) {
                            case 0:
                                state = 49;
                                continue;
                            case 1:
                                state = 51;
                                continue;
                            case 2:
                                state = 53;
                                continue;
                            default:
                                continue;
                        }
                    case 49:
                        state = 54;
                        // SendAllAndClose lets the stream finish writing what is queued before it
                        // closes. The 100 ms pause then gives it time before the underlying port
                        // or socket is closed.
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 58;
                        return;
                    case 51:
                        state = 54;
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 59;
                        return;
                    case 53:
                        state = 54;
                        // The USB link was written to directly without AsyncStreams, so it is
                        // closed at once with no pause.
                        parent._usbserial.Close();
                        continue;
                    case 54:
                        state = -1;
                        // The error code is reset unconditionally on every completed run. This
                        // happens regardless of what the job handlers or the writes reported.
                        parent._status._seterrcode(printerconstants._err_noerror);
                        continue;
                    // States 55 to 59 are the points where resume continues after each Sleep. 55,
                    // 56 and 57 return to clearing the buffer, and 58 and 59 finish closing the
                    // Bluetooth port and the TCP socket.
                    case 55:
                        state = 46;
                        continue;
                    case 56:
                        state = 46;
                        continue;
                    case 57:
                        state = 46;
                        continue;
                    case 58:
                        state = 54;
                        parent._serialport.Disconnect();
                        continue;
                    case 59:
                        state = 54;
                        parent._tcpsock.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
