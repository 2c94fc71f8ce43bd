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
 * Print-job driver built on B4A resumable subs: jobs are queued in jobs, run one at a time over
 * Bluetooth serial, LAN socket or USB serial, and the link is closed once the queue is empty.
 */
public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public printerstatussvitem statusItem = null;

    public List jobs = null;

    public Serial serial = null;
    public SocketWrapper socket = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams streams = null;
    /**
     * The three connection-mode codes are compared against connectionMode; they default to 0, so
     * they must be assigned distinct values before use, or every mode matches the Bluetooth branch
     * first.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionMode = 0;

    public printerconstants constants = null;

    /**
     * Reports a no-communication error, then suspends until a useraction_click event supplies the
     * chosen action as its first argument.
     */
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        public ResumableSub_ConnectionError(printerdaisyro parent) {
            this.parent = parent;
        }
        printerdaisyro parent;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    parent._reporterror(parent.constants._err_nocommunication);
                    // Wait until the user chooses to retry or abort
                    Common.WaitFor("useraction_click", ba, this, null);
                    this.state = 7;
                    return;

                case 7:
                    this.state = 1;
                    // The event's first argument must be an Integer; any other type fails the cast
                    // here.
                    _action = (Integer) result[0];
                    break;

                case 1:
                    this.state = 6;
                    // An action that is neither retry nor abort leaves no branch selected, so the
                    // sub ends with the status still showing the error and the jobs still queued.
                    switch (BA.switchObjectToInt(_action, parent.constants._action_retry, parent.constants._action_abort)) {
                    case 0:
                        this.state = 3;
                        break;
                    case 1:
                        this.state = 5;
                        break;
                    }
                    break;

                case 3:
                    // Retry: resume processing the queued jobs
                    this.state = 6;
                    // Status is set back to printing before the queue is restarted, because the
                    // retry path runs _dojobs again with the remaining jobs.
                    parent.statusItem.setStatus(parent.constants.printingStatus);
                    parent._dojobs();
                    break;

                case 5:
                    // Abort: reset the status and drop the queued jobs
                    this.state = 6;
                    parent.statusItem.setStatus(parent.constants._err_noerror);
                    // Clearing the queue discards every job that was not yet sent, not only the
                    // one that failed.
                    parent.jobs.Clear();
                    break;

                case 6:
                    this.state = -1;
                    break;

                default:
                    break;
                }
            }
        }
    }
    /**
     * Drains the job queue in FIFO order, one job per command, waiting for each to finish before
     * taking the next.
     */
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        public ResumableSub_ExecuteTask(printerdaisyro parent) {
            this.parent = parent;
        }
        printerdaisyro parent;
        Object _job = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // Placeholder so _job is never null before the first job is taken; it is
                    // replaced before any dispatch.
                    _job = new Object();
                    break;

                case 1:
                    // Loop while there are queued jobs
                    this.state = 38;
                    // The size is checked again after every job, so jobs added while a command is
                    // pending are also processed in this run.
                    if (parent.jobs.getSize()>0) {
                        this.state = 3;
                    }
                    break;

                case 3:
                    this.state = 4;
                    _job = parent.jobs.Get((int) (0));
                    // The job is removed before it is sent, so a job whose command fails is
                    // already out of the queue and is not retried from here.
                    parent.jobs.RemoveAt((int) (0));
                    break;

                case 4:
                    this.state = 9;
                    if (parent.connectionMode==parent._conn_bt) {
                        this.state = 6;
                    }
                    break;

                case 6:
                    this.state = 9;
                    // Bluetooth listening is re-armed for every job, not once per run.
                    parent.serial.Listen(ba);
                    break;

                case 9:
                    this.state = 10;
                    break;

                case 10:
                    // Dispatch the job by its type
                    this.state = 37;
                    // Selects the first job type that matches the instanceof tests, in this order;
                    // a job of any other type selects no branch and is skipped with no command
                    // sent.
                    switch (BA.switchObjectToInt(Common.True,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
                    break;

                case 12:
                    this.state = 37;
                    parent._printfiscalopen((printermain._tprnjobfiscalopen)(_job));
                    // Each command suspends the sub until a commandisdone event arrives; if that
                    // event never fires, the queue stalls on this job.
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 46;
                    return;
                case 46:
                    this.state = 37;
                    // The result of each command is only kept until the next one overwrites it; it
                    // never changes the flow of the loop.
                    _result = (String) result[0];
                    break;

                case 14:
                    this.state = 37;
                    parent._printfiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 47;
                    return;
                case 47:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 16:
                    this.state = 37;
                    parent._printfiscaltext((printermain._tprnjobfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 48;
                    return;
                case 48:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 18:
                    this.state = 37;
                    parent._printfiscalpayment((printermain._tprnjobfiscalpayment)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 49;
                    return;
                case 49:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 20:
                    this.state = 37;
                    parent._printfiscalclose((printermain._tprnjobfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 50;
                    return;
                case 50:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 22:
                    this.state = 37;
                    parent._printnonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 51;
                    return;
                case 51:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 24:
                    this.state = 37;
                    parent._printnonfiscaltext((printermain._tprnjobnonfiscalprinttext)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 52;
                    return;
                case 52:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 26:
                    this.state = 37;
                    parent._printnonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 53;
                    return;
                case 53:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 28:
                    this.state = 37;
                    parent._printbarcode((printermain._tprnjobprintbarcode)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 54;
                    return;
                case 54:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 30:
                    this.state = 37;
                    parent._printreport((printermain._tprnjobreport)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 55;
                    return;
                case 55:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 32:
                    this.state = 37;
                    parent._payinout((printermain._tprnjobpayinout)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 56;
                    return;
                case 56:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 34:
                    this.state = 37;
                    parent._opencashdrawer((printermain._tprnjobcashdraweropen)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 57;
                    return;
                case 57:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 36:
                    this.state = 37;
                    parent._completeoperation((printermain._tprnjobcompleteoperation)(_job));
                    Common.WaitFor("commandisdone", ba, this, null);
                    this.state = 58;
                    return;
                case 58:
                    this.state = 37;
                    _result = (String) result[0];
                    break;

                case 37:
                    this.state = 1;
                    break;

                case 38:
                    // Queue is empty: close the connection
                    this.state = 45;
                    // A connection mode that matches none of the three codes closes nothing but
                    // still resets the status below.
                    switch (BA.switchObjectToInt(parent.connectionMode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
                    // Pending output is flushed and the stream closed first, and the 100 ms pause
                    // gives the flush time to reach the printer before the socket is torn down.
                    parent.streams.SendAllAndClose();
                    Common.Sleep(ba,this,100);
                    this.state = 59;
                    return;
                case 59:
                    this.state = 45;
                    parent.socket.Close();
                    // The Bluetooth path closes both the socket and the serial link, so both must
                    // be non-null in this mode.
                    parent.serial.Disconnect();
                    break;

                case 42:
                    this.state = 45;
                    parent.streams.SendAllAndClose();
                    Common.Sleep(ba,this,100);
                    this.state = 60;
                    return;
                case 60:
                    this.state = 45;
                    parent.socket.Close();
                    break;

                case 44:
                    this.state = 45;
                    // The USB path closes the USB serial directly, with no stream flush or pause.
                    parent.usbSerial.Close();
                    break;

                case 45:
                    this.state = -1;
                    // No-error status is set on every exit from the loop, whichever connection
                    // branch ran.
                    parent.statusItem.setStatus(parent.constants._err_noerror);
                    break;

                default:
                    break;
                }
            }
        }
    }
}
