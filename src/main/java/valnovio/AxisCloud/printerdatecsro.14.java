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
 * Printer driver that drains a shared job queue over Bluetooth, LAN or USB serial. The three
 * _conn_* fields are the values compared against _connectiontype, so they must be kept distinct or
 * the dispatch and close steps would pick the wrong branch.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printerstatussvitem _statusitem = null;
    public List _jobs = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _astreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;
    public printerconstants _constants = null;

    /**
     * State machine for the queue loop. Each job is removed before it runs and the loop waits for
     * "commandisdone" before taking the next one, so commands reach the printer strictly in queue
     * order and one at a time.
     */
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        Object _job = null;
        String _result = "";
        printerdatecsro parent;

        public ResumableSub_ExecuteTask(printerdatecsro parent) {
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
                        // Take queued jobs one at a time until the queue is empty
                        state = 38;
                        if (parent._jobs.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The job is taken from the head and removed at once, so a command that
                        // fails or never signals completion is not retried by this loop.
                        _job = parent._jobs.Get(0);
                        parent._jobs.RemoveAt(0);
                        continue;
                    case 4:
                        state = 9;
                        // For Bluetooth the serial object is put back into listening before each
                        // job. LAN and USB jobs skip this step.
                        if (parent._connectiontype == parent._conn_bt) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent._serial.Listen(ba);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // Dispatch on the job type; each command signals "commandisdone" when finished
                        state = 37;
                        // The first matching instanceof selects the branch. A job of any other
                        // type matches nothing, leaves state at 37 and is dropped without being
                        // sent.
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
                                break;
                            case 1:
                                state = 14;
                                break;
                            case 2:
                                state = 16;
                                break;
                            case 3:
                                state = 18;
                                break;
                            case 4:
                                state = 20;
                                break;
                            case 5:
                                state = 22;
                                break;
                            case 6:
                                state = 24;
                                break;
                            case 7:
                                state = 26;
                                break;
                            case 8:
                                state = 28;
                                break;
                            case 9:
                                state = 30;
                                break;
                            case 10:
                                state = 32;
                                break;
                            case 11:
                                state = 34;
                                break;
                            case 12:
                                state = 36;
                                break;
                        }
                        continue;
                    case 12:
                        state = 37;
                        parent._fiscalopen((printermain._tprnjobfiscalopen) _job);
                        // Pauses this loop until the command method raises "commandisdone". If
                        // that event is never raised, the queue stalls here and the connection is
                        // never closed.
                        Common.WaitFor("commandisdone", ba, this, null);
                        // Setting state after WaitFor is what routes the resumed call to the
                        // matching result case.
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
                    // Once the queue is empty, only the transport currently in use is shut down.
                    // If _connectiontype matches none of the three values, nothing is closed, but
                    // the status is still reset.
                    case 38:
                        // Queue is empty: close the connection
                        state = 45;
                        switch (BA.switchObjectToInt(parent._connectiontype,
                                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:
                                state = 40;
                                break;
                            case 1:
                                state = 42;
                                break;
                            case 2:
                                state = 44;
                                break;
                        }
                        continue;
                    case 40:
                        state = 45;
                        // SendAllAndClose flushes the pending output before closing the stream.
                        // The 100 ms sleep gives the flush time to finish before the socket or
                        // serial link is torn down in case 59 or 60.
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 59;
                        return;
                    case 42:
                        state = 45;
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 60;
                        return;
                    case 44:
                        state = 45;
                        // The USB path closes directly without any flush or delay.
                        parent._usbserial.Close();
                        continue;
                    case 45:
                        state = -1;
                        // The status returns to no-error after every drain, including one where
                        // the queue was already empty on entry.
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
                    case 58:
                        state = 37;
                        // The value returned by each command is stored but not examined, so a
                        // reported failure does not stop the next job.
                        _result = (String) os[0];
                        continue;
                    case 59:
                        state = 45;
                        // This path is reached from the Bluetooth branch, yet it closes the socket
                        // as well as disconnecting the serial link.
                        parent._socket.Close();
                        parent._serial.Disconnect();
                        continue;
                    case 60:
                        state = 45;
                        parent._socket.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles a lost connection. It reports the error, then waits for the user to choose retry or
     * abort.
     */
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        int _action = 0;
        printerdatecsro parent;

        public ResumableSub_ConnectionError(printerdatecsro parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Report the communication error and wait for the user's choice
                        state = 1;
                        parent._reporterror(printerconstants._err_nocommunication);
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        // os[0] is expected to be an Integer carrying the chosen action. Any other
                        // type throws a ClassCastException here.
                        _action = (Integer) os[0];
                        continue;
                    case 1:
                        state = 6;
                        // An action other than retry or abort ends the routine without changing
                        // the status or the queue.
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                        }
                        continue;
                    case 3:
                        // Retry: process the queued jobs again
                        state = 6;
                        parent._statusitem._setstatus(printerconstants._status_busy);
                        // Retry restarts processing of the jobs still queued. The job that was in
                        // progress when the error occurred has already been removed, so it is not
                        // resent.
                        parent._dojobs();
                        continue;
                    case 5:
                        // Abort: drop all queued jobs
                        state = 6;
                        parent._statusitem._setstatus(printerconstants._err_noerror);
                        // Abort discards every pending job, and the status is reset so the printer
                        // appears idle again.
                        parent._jobs.Clear();
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Holds the timing and result fields used when checking the printer before printing.
     */
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;
        printerdatecsro parent;

        public ResumableSub_CheckAndPrepareThePrinter(printerdatecsro parent) {
            this.parent = parent;
        }
    }
}
