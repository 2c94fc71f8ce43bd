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
 * Drives one printer over Bluetooth, LAN or USB serial. Work is held in the jobs list and carried
 * out in order by ExecuteTask.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c;
    public printerstatussvitem printerStatus;
    public List jobs;
    public Serial serial;
    public SocketWrapper socket;
    public felUsbSerial usbSerial;
    public AsyncStreams streams;
    public int _conn_bt;
    public int _conn_lan;
    public int _conn_com;
    /**
     * Holds one of _conn_bt, _conn_lan or _conn_com; it decides how jobs are sent and how the
     * connection is closed.
     */
    public int connectionType;
    public printerconstants printerConstants;

    // Runs the queued jobs one after another, then closes the connection.
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        printerdatecsge parent;
        Object _job;
        String _result = "";

        public ResumableSub_ExecuteTask(printerdatecsge parent) {
            this.parent = parent;
        }

        public void resume(BA ba, Object[] result) throws Exception {
            while(true) {
                while(true) {
                    switch(this.state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            this._job = new Object();
                        case 1:
                            this.state = 38;
                            // An empty queue goes straight to closing the connection, so calling
                            // this with no jobs still closes it and resets the status.
                            if (this.parent.jobs.getSize() > 0) {
                                this.state = 3;
                            }
                            continue;
                        case 3:
                            this.state = 4;
                            // The job is taken from the head of the list and removed before it
                            // runs, so jobs run in the order they were added and each is taken off
                            // the queue only once, even if its handler fails.
                            this._job = this.parent.jobs.Get(0);
                            this.parent.jobs.RemoveAt(0);
                        case 4:
                            this.state = 9;
                            // With Bluetooth the serial object is put back into listening mode
                            // before every job, not once per batch.
                            if (this.parent.connectionType == this.parent._conn_bt) {
                                this.state = 6;
                            }
                            continue;
                        case 6:
                            this.state = 9;
                            this.parent.serial.Listen(ba);
                        case 9:
                            this.state = 10;
                        case 10:
                            this.state = 37;
                            Common common = this.parent.__c;
                            // switchObjectToInt returns the index of the first argument equal to
                            // true, so the order of these instanceof tests decides which handler
                            // runs if a job matches more than one type. Reordering them changes
                            // dispatch for such jobs.
                            switch(BA.switchObjectToInt(true, this._job instanceof printermain._tprnjobfiscalopen, this._job instanceof printermain._tprnjobfiscalsellitem, this._job instanceof printermain._tprnjobfiscalprinttext, this._job instanceof printermain._tprnjobfiscalpayment, this._job instanceof printermain._tprnjobfiscalclose, this._job instanceof printermain._tprnjobnonfiscalopen, this._job instanceof printermain._tprnjobnonfiscalprinttext, this._job instanceof printermain._tprnjobnonfiscalclose, this._job instanceof printermain._tprnjobprintbarcode, this._job instanceof printermain._tprnjobreport, this._job instanceof printermain._tprnjobpayinout, this._job instanceof printermain._tprnjobcashdraweropen, this._job instanceof printermain._tprnjobcompleteoperation)) {
                                case 0:
                                    this.state = 12;
                                    continue;
                                case 1:
                                    this.state = 14;
                                    continue;
                                case 2:
                                    this.state = 16;
                                    continue;
                                case 3:
                                    this.state = 18;
                                    continue;
                                case 4:
                                    this.state = 20;
                                    continue;
                                case 5:
                                    this.state = 22;
                                    continue;
                                case 6:
                                    this.state = 24;
                                    continue;
                                case 7:
                                    this.state = 26;
                                    continue;
                                case 8:
                                    this.state = 28;
                                    continue;
                                case 9:
                                    this.state = 30;
                                    continue;
                                case 10:
                                    this.state = 32;
                                    continue;
                                case 11:
                                    this.state = 34;
                                    continue;
                                case 12:
                                    this.state = 36;
                                    continue;
                                // A job of any other type matches no case, keeps state 37 and is
                                // dropped without being sent, and the loop moves on to the next
                                // queued job.
                                default:
                                    continue;
                            }
                        case 12:
                            this.state = 37;
                            this.parent.runFiscalOpen((printermain._tprnjobfiscalopen)this._job);
                            common = this.parent.__c;
                            // Each handler must later raise the commandisdone event, or this task
                            // stays suspended and the remaining jobs and the closing of the
                            // connection never happen.
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 46;
                            return;
                        case 14:
                            this.state = 37;
                            this.parent.runFiscalSellItem((printermain._tprnjobfiscalsellitem)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 47;
                            return;
                        case 16:
                            this.state = 37;
                            this.parent.runFiscalPrintText((printermain._tprnjobfiscalprinttext)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 48;
                            return;
                        case 18:
                            this.state = 37;
                            this.parent.runFiscalPayment((printermain._tprnjobfiscalpayment)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 49;
                            return;
                        case 20:
                            this.state = 37;
                            this.parent.runFiscalClose((printermain._tprnjobfiscalclose)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 50;
                            return;
                        case 22:
                            this.state = 37;
                            this.parent.runNonFiscalOpen((printermain._tprnjobnonfiscalopen)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 51;
                            return;
                        case 24:
                            this.state = 37;
                            this.parent.runNonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 52;
                            return;
                        case 26:
                            this.state = 37;
                            this.parent.runNonFiscalClose((printermain._tprnjobnonfiscalclose)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 53;
                            return;
                        case 28:
                            this.state = 37;
                            this.parent.runPrintBarcode((printermain._tprnjobprintbarcode)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 54;
                            return;
                        case 30:
                            this.state = 37;
                            this.parent.runReport((printermain._tprnjobreport)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 55;
                            return;
                        case 32:
                            this.state = 37;
                            this.parent.runPayInOut((printermain._tprnjobpayinout)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 56;
                            return;
                        case 34:
                            this.state = 37;
                            this.parent.runCashDrawerOpen((printermain._tprnjobcashdraweropen)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 57;
                            return;
                        case 36:
                            this.state = 37;
                            this.parent.runCompleteOperation((printermain._tprnjobcompleteoperation)this._job);
                            common = this.parent.__c;
                            Common.WaitFor("commandisdone", ba, this, (Object)null);
                            this.state = 58;
                            return;
                        case 37:
                            this.state = 1;
                            break;
                        case 38:
                            this.state = 45;
                            // connectionType is matched against the three connection constants in
                            // order; if two of them held the same value only the first branch
                            // would ever be taken. A value matching none skips all closing and
                            // only resets the status.
                            switch(BA.switchObjectToInt(this.parent.connectionType, this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com)) {
                                case 0:
                                    this.state = 40;
                                    break;
                                case 1:
                                    this.state = 42;
                                    break;
                                case 2:
                                    this.state = 44;
                                    break;
                            }
                            break;
                        case 40:
                            this.state = 45;
                            // SendAllAndClose lets the stream finish sending what is still queued
                            // before closing; the 100 ms sleep that follows gives that time before
                            // the socket itself is closed.
                            this.parent.streams.SendAllAndClose();
                            common = this.parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 59;
                            return;
                        case 42:
                            this.state = 45;
                            this.parent.streams.SendAllAndClose();
                            common = this.parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 60;
                            return;
                        case 44:
                            this.state = 45;
                            // The USB serial connection is closed at once, with no stream flush or
                            // delay, unlike the Bluetooth and LAN branches.
                            this.parent.usbSerial.Close();
                        case 45:
                            this.state = -1;
                            // The status is set to no error once the queue is drained, whatever
                            // the individual commands returned.
                            this.parent.printerStatus.setStatus(this.parent.printerConstants._err_noerror);
                            break;
                        case 46:
                            this.state = 37;
                            // result[0] is cast to String, so whatever raises commandisdone must
                            // pass a string as its first argument or this cast throws.
                            this._result = (String)result[0];
                            break;
                        case 47:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 48:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 49:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 50:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 51:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 52:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 53:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 54:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 55:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 56:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 57:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 58:
                            this.state = 37;
                            this._result = (String)result[0];
                            break;
                        case 59:
                            this.state = 45;
                            // For Bluetooth both the socket and the serial link are closed after
                            // the flush; the LAN branch below closes only the socket.
                            this.parent.socket.Close();
                            this.parent.serial.Disconnect();
                            break;
                        case 60:
                            this.state = 45;
                            this.parent.socket.Close();
                            break;
                    }
                }
            }
        }
    }
    
    // Reports the lost connection and waits for the user to retry or abort.
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        printerdatecsge parent;
        int _action;

        public ResumableSub_ConnectionError(printerdatecsge parent) {
            this.parent = parent;
        }

        public void resume(BA ba, Object[] result) throws Exception {
            while(true) {
                switch(this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The error is shown first and the task then suspends until the
                        // useraction_click event delivers the user's choice.
                        this.parent.showError(this.parent.printerConstants._err_nocommunication);
                        Common common = this.parent.__c;
                        Common.WaitFor("useraction_click", ba, this, (Object)null);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        Integer action = this._action;
                        // Only the retry and abort constants are handled; any other action value
                        // ends the task without changing the status or the queue.
                        switch(BA.switchObjectToInt(action, this.parent.printerConstants._action_retry, this.parent.printerConstants._action_abort)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // On retry the status returns to printing and the jobs still queued are
                        // run again through _dojobs.
                        this.parent.printerStatus.setStatus(this.parent.printerConstants.printingStatus);
                        this.parent._dojobs();
                        break;
                    case 5:
                        this.state = 6;
                        this.parent.printerStatus.setStatus(this.parent.printerConstants._err_noerror);
                        // On abort all queued jobs are discarded and the status is reset to no
                        // error, so nothing left in the queue is printed.
                        this.parent.jobs.Clear();
                        break;
                    case 6:
                        this.state = -1;
                        break;
                    case 7:
                        this.state = 1;
                        // The useraction_click event must pass an Integer as its first argument;
                        // anything else fails this cast.
                        this._action = ((Integer)result[0]).intValue();
                        break;
                }
            }
        }
    }

    /**
     * Holds the state for checking and preparing the printer; _currenttime and _blocktime are kept
     * here so they survive across suspensions.
     */
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        printerdatecsge parent;
        String _result = "";
        long _currenttime;
        long _blocktime;

        public ResumableSub_CheckAndPrepareThePrinter(printerdatecsge parent) {
            this.parent = parent;
        }
    }

}
