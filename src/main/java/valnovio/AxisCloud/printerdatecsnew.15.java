package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Printer driver that takes queued jobs from the jobs list and sends each to the device over one
 * of three connection types, chosen by comparing _connectiontype with _conn_bt, _conn_lan and
 * _conn_com.
 */
public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public printerstatussvitem _statusitem = null;
    /**
     * Job queue that ExecuteTask consumes from the front; on abort, ConnectionError clears every
     * job still waiting.
     */
    public List jobs = null;
    public Serial serial = null;
    public SocketWrapper socket = null;
    public felUsbSerial _usbserial = null;
    /**
     * Stream for the Bluetooth and LAN paths; ExecuteTask calls SendAllAndClose on it so pending
     * output is written out before the socket is closed.
     */
    public AsyncStreams settings = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;
    public printerconstants _constants = null;

    // Runs the queued print jobs one after another, waiting for each command to finish,
    // then closes the connection according to its type.
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        /**
         * Holds the job being handled; it is replaced by the queue head each time round the loop.
         */
        Object _job = null;
        /**
         * Takes the value that comes back with the commandisdone event; the loop stores it but
         * does not branch on it.
         */
        String _result = "";
        printerdatecsnew parent;

        public ResumableSub_ExecuteTask(printerdatecsnew parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // Entry state; from here the loop alternates between state 1 (queue check) and
                    // state 37 (back to the check) until the queue is empty.
                    case 0:
                        state = 1;
                        _job = new Object();
                        continue;
                    case 1:
                        state = 38;
                        // An empty queue skips straight to the shutdown at state 38, so calling
                        // this with no jobs only closes the connection and resets the status.
                        if (parent.jobs.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Takes the head and removes it before running it, so a job that fails is
                        // not retried by this loop; a retry comes only from ConnectionError
                        // calling _dojobs.
                        _job = parent.jobs.Get(0);
                        parent.jobs.RemoveAt(0);
                        continue;
                    case 4:
                        state = 9;
                        // For Bluetooth, Listen is called again before every job, not once per
                        // task.
                        if (parent._connectiontype == parent._conn_bt) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent.serial.Listen(ba);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 37;
                        // Matches the job against the job types in this order; the index picks the
                        // state that calls the matching command. A job of any other type matches
                        // none, falls through to state 37 and is dropped without being sent.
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
                                continue;
                        }
                    case 12:
                        state = 37;
                        parent._fiscalopen((printermain._tprnjobfiscalopen) _job);
                        // Each command is followed by a wait for commandisdone, so jobs reach the
                        // printer strictly one at a time; the next job is not sent until that
                        // event fires.
                        Common.WaitFor("commandisdone", ba, this, null);
                        // Continuation state for the wait; states 46 to 58 all keep the event
                        // result and return to the queue check.
                        state = 46;
                        return;
                    case 14:
                        state = 37;
                        parent._fiscalsellitem((printermain._tprnjobfiscalsellitem) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 47;
                        return;
                    case 16:
                        state = 37;
                        parent._fiscalprinttext((printermain._tprnjobfiscalprinttext) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 48;
                        return;
                    case 18:
                        state = 37;
                        parent._fiscalpayment((printermain._tprnjobfiscalpayment) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 49;
                        return;
                    case 20:
                        state = 37;
                        parent._fiscalclose((printermain._tprnjobfiscalclose) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 50;
                        return;
                    case 22:
                        state = 37;
                        parent._nonfiscalopen((printermain._tprnjobnonfiscalopen) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 51;
                        return;
                    case 24:
                        state = 37;
                        parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 52;
                        return;
                    case 26:
                        state = 37;
                        parent._nonfiscalclose((printermain._tprnjobnonfiscalclose) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 53;
                        return;
                    case 28:
                        state = 37;
                        parent._printbarcode((printermain._tprnjobprintbarcode) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 54;
                        return;
                    case 30:
                        state = 37;
                        parent._printreport((printermain._tprnjobreport) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 55;
                        return;
                    case 32:
                        state = 37;
                        parent._payinout((printermain._tprnjobpayinout) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 56;
                        return;
                    case 34:
                        state = 37;
                        parent._opencashdrawer((printermain._tprnjobcashdraweropen) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 57;
                        return;
                    case 36:
                        state = 37;
                        parent._completeoperation((printermain._tprnjobcompleteoperation) _job);
                        Common.WaitFor("commandisdone", ba, this, null);
                        state = 58;
                        return;
                    case 37:
                        state = 1;
                        continue;
                    case 38:
                        state = 45;
                        // Shutdown after the queue is empty; the close steps differ by connection
                        // type. A type matching none of the three goes straight to state 45 with
                        // nothing closed.
                        switch (BA.switchObjectToInt(parent._connectiontype,
                                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:
                                state = 40;
                                continue;
                            case 1:
                                state = 42;
                                continue;
                            case 2:
                                state = 44;
                                continue;
                            default:
                                continue;
                        }
                    case 40:
                        state = 45;
                        parent.settings.SendAllAndClose();
                        // Waits 100 ms after SendAllAndClose before the socket is closed in state
                        // 59 or 60.
                        Common.Sleep(ba, this, 100);
                        state = 59;
                        return;
                    case 42:
                        state = 45;
                        parent.settings.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 60;
                        return;
                    case 44:
                        state = 45;
                        parent._usbserial.Close();
                        continue;
                    case 45:
                        state = -1;
                        // Status goes back to no-error after every run that reaches the end,
                        // including one that took the unknown-connection path.
                        parent._statusitem._setstatus(printerconstants._err_noerror);
                        continue;
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    // Continuation after every command wait; result[0] is cast to String, so the
                    // commandisdone event must supply a String, or the cast throws.
                    case 58:
                        state = 37;
                        _result = (String) result[0];
                        continue;
                    case 59:
                        state = 45;
                        // Bluetooth also disconnects the Serial object after closing the socket;
                        // LAN, in state 60, closes only the socket.
                        parent.socket.Close();
                        parent.serial.Disconnect();
                        continue;
                    case 60:
                        state = 45;
                        parent.socket.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Reports a communication error and waits for the user to choose retry or abort.
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        int _action = 0;
        printerdatecsnew parent;

        public ResumableSub_ConnectionError(printerdatecsnew parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._showerror(printerconstants._err_nocommunication);
                        // Pauses until useraction_click fires; result[0] must hold an Integer
                        // action code.
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        // Any action other than retry or abort ends the sub, leaving the status
                        // and the queue as they are.
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                state = 3;
                                continue;
                            case 1:
                                state = 5;
                                continue;
                            default:
                                continue;
                        }
                    case 3:
                        state = 6;
                        // Retry marks the printer busy and runs the remaining queue again through
                        // _dojobs; the job that was taken off the queue before the failure is not
                        // put back.
                        parent._statusitem._setstatus(printerconstants._status_busy);
                        parent._dojobs();
                        continue;
                    case 5:
                        state = 6;
                        parent._statusitem._setstatus(printerconstants._err_noerror);
                        // Abort clears all jobs still queued and resets the status to no-error.
                        parent.jobs.Clear();
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    case 7:
                        state = 1;
                        _action = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
