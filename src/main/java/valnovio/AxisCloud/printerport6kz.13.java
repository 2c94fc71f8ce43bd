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
 * Printer port that takes queued print jobs one at a time, sends each over Bluetooth, LAN or USB
 * serial, and closes the connection when the queue is empty.
 */
public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public List jobs = null;
    public Serial serial = null;
    public SocketWrapper socket = null;
    public felUsbSerial responseMap = null;
    public AsyncStreams asyncStreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;
    public printerconstants constants = null;

/**
 * Runs the jobs list in order. Each job sends one printer command and waits for commandisdone
 * before the next job starts.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
    public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerport6kz parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerport6kz parent;
    Object _job = null;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = 1;
                    // The placeholder is replaced by the first job taken from the queue. An empty
                    // queue goes straight to closing.
                    _job = new Object();
                    continue;
                case 1:
                    // Take jobs from the queue until it is empty
                    this.state = 38;
                    if (parent.jobs.getSize()>0) {
                        this.state = 3;
                    }
                    continue;
                case 3:
                    this.state = 4;
                    _job = parent.jobs.Get((int) (0));
                    // The job leaves the queue before its command is sent, so a retry through
                    // ConnectionError starts from the job after this one.
                    parent.jobs.RemoveAt((int) (0));
                    continue;
                case 4:
                    this.state = 9;
                    // Bluetooth needs Listen before every job. The other connection types need no
                    // setup here.
                    if (parent.connectionType == parent._conn_bt) {
                        this.state = 6;
                    }
                    continue;
                case 6:
                    this.state = 9;
                    parent.serial.Listen(ba);
                    continue;
                case 9:
                    this.state = 10;
                    continue;
                case 10:
                    //select
                    this.state = 37;
                    // Only the first matching type is used. A job of any other type leaves the
                    // state at 37, so it is skipped without a command being sent and without
                    // waiting.
                    switch (BA.switchObjectToInt(true,(_job instanceof printermain._tprnjobfiscalopen),(_job instanceof printermain._tprnjobfiscalsellitem),(_job instanceof printermain._tprnjobfiscalprinttext),(_job instanceof printermain._tprnjobfiscalpayment),(_job instanceof printermain._tprnjobfiscalclose),(_job instanceof printermain._tprnjobnonfiscalopen),(_job instanceof printermain._tprnjobnonfiscalprinttext),(_job instanceof printermain._tprnjobnonfiscalclose),(_job instanceof printermain._tprnjobprintbarcode),(_job instanceof printermain._tprnjobreport),(_job instanceof printermain._tprnjobpayinout),(_job instanceof printermain._tprnjobcashdraweropen),(_job instanceof printermain._tprnjobcompleteoperation))) {
                        case 0:
                            this.state = 12;
                            break;
                        case 1:
                            this.state = 14;
                            break;
                        case 2:
                            this.state = 16;
                            break;
                        case 3:
                            this.state = 18;
                            break;
                        case 4:
                            this.state = 20;
                            break;
                        case 5:
                            this.state = 22;
                            break;
                        case 6:
                            this.state = 24;
                            break;
                        case 7:
                            this.state = 26;
                            break;
                        case 8:
                            this.state = 28;
                            break;
                        case 9:
                            this.state = 30;
                            break;
                        case 10:
                            this.state = 32;
                            break;
                        case 11:
                            this.state = 34;
                            break;
                        case 12:
                            this.state = 36;
                            break;
                    }
                    continue;
                case 12:
                    this.state = 37;
                    parent.fiscalOpen((printermain._tprnjobfiscalopen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    // WaitFor returns to the caller now. The state set after it, not the one
                    // before, is where resume continues once commandisdone is raised.
                    this.state = 46;
                    return;
                case 14:
                    this.state = 37;
                    parent.fiscalSellItem((printermain._tprnjobfiscalsellitem)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 47;
                    return;
                case 16:
                    this.state = 37;
                    parent.fiscalPrintText((printermain._tprnjobfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 48;
                    return;
                case 18:
                    this.state = 37;
                    parent.fiscalPayment((printermain._tprnjobfiscalpayment)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 49;
                    return;
                case 20:
                    this.state = 37;
                    parent.fiscalClose((printermain._tprnjobfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 50;
                    return;
                case 22:
                    this.state = 37;
                    parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 51;
                    return;
                case 24:
                    this.state = 37;
                    parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 52;
                    return;
                case 26:
                    this.state = 37;
                    parent.nonFiscalClose((printermain._tprnjobnonfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 53;
                    return;
                case 28:
                    this.state = 37;
                    parent.printBarcode((printermain._tprnjobprintbarcode)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 54;
                    return;
                case 30:
                    this.state = 37;
                    parent.printReport((printermain._tprnjobreport)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 55;
                    return;
                case 32:
                    this.state = 37;
                    parent.payInOut((printermain._tprnjobpayinout)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 56;
                    return;
                case 34:
                    this.state = 37;
                    parent.openCashDrawer((printermain._tprnjobcashdraweropen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 57;
                    return;
                case 36:
                    this.state = 37;
                    parent.completeOperation((printermain._tprnjobcompleteoperation)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 58;
                    return;
                case 37:
                    this.state = 1;
                    continue;
                case 38:
                    // Queue is empty: close the connection by its type
                    this.state = 45;
                    // The type is compared with the three constants in that order and the first
                    // equal one wins. If these fields keep their default of 0, every connection
                    // matches Bluetooth. A type that matches none closes nothing but still clears
                    // the error code.
                    switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
                    continue;
                case 40:
                    this.state = 45;
                    parent.asyncStreams.SendAllAndClose();
                    // The 100 ms pause gives SendAllAndClose time to flush queued bytes before the
                    // socket and serial port below are closed.
                    Common.Sleep(ba, this, 100);
                    this.state = 59;
                    return;
                case 42:
                    this.state = 45;
                    parent.asyncStreams.SendAllAndClose();
                    Common.Sleep(ba, this, 100);
                    this.state = 60;
                    return;
                case 44:
                    this.state = 45;
                    // The USB serial port has no AsyncStreams flush here and is closed at once.
                    parent.responseMap.Close();
                    continue;
                case 45:
                    this.state = -1;
                    // This runs on every path out of the queue loop, so the status always ends as
                    // no error once the queue is empty.
                    parent.statusItem.setErrorCode(printerconstants._err_noerror);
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
                    this.state = 37;
                    // The commandisdone event must pass a String as its first argument, or this
                    // cast throws.
                    this._result = (String) result[0];
                    continue;
                case 59:
                    this.state = 45;
                    // On Bluetooth, both the socket and the serial listener are released.
                    parent.socket.Close();
                    parent.serial.Disconnect();
                    continue;
                case 60:
                    this.state = 45;
                    parent.socket.Close();
                    continue;
                default:
                    continue;
            }
        }
    }
}
/**
 * Shows a no-communication error and lets the user choose to retry the remaining jobs or drop
 * them.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
    public ResumableSub_ConnectionError(valnovio.AxisCloud.printerport6kz parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerport6kz parent;
    int _action = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    // Report the error and wait for the user's choice
                    this.state = 1;
                    parent.showError(printerconstants._err_nocommunication);
                    Common.WaitFor("useraction_click", ba, this, null);
                    // This resume state replaces the 1 set above, so the action switch runs only
                    // after the user has answered.
                    this.state = 7;
                    return;
                case 7:
                    this.state = 1;
                    // The useraction_click event must pass an Integer action as its first
                    // argument.
                    _action = (Integer) result[0];
                    continue;
                case 1:
                    this.state = 6;
                    // An action other than retry or abort ends here with the queue and status code
                    // unchanged.
                    switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                        case 0:
                            this.state = 3;
                            break;
                        case 1:
                            this.state = 5;
                            break;
                    }
                    continue;
                case 3:
                    // Retry: run the queued jobs again
                    this.state = 6;
                    parent.statusItem.setErrorCode(printerconstants._err_retry);
                    // The error code becomes retry before the queue is run again. ExecuteTask then
                    // sets it back to no error once the queue drains.
                    parent._dojobs();
                    continue;
                case 5:
                    // Abort: drop the queued jobs
                    this.state = 6;
                    parent.statusItem.setErrorCode(printerconstants._err_noerror);
                    // Clearing the queue drops every pending job, so they are never sent.
                    parent.jobs.Clear();
                    continue;
                case 6:
                    this.state = -1;
                    continue;
                default:
                    continue;
            }
        }
    }
}
/**
 * Holds the state for the printer check: the command result and two times, in long, for measuring
 * how long the printer has been blocked.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
    public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerport6kz parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerport6kz parent;
    String _result = "";
    long _currenttime = 0L;
    long _blocktime = 0L;
}
}
