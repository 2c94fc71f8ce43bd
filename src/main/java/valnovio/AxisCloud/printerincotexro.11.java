package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public valnovio.AxisCloud.printerstatussvitem _pstatus = null;
    public anywheresoftware.b4a.objects.collections.List _jobs = null;
    public anywheresoftware.b4a.objects.Serial _serialx = null;
    public anywheresoftware.b4a.objects.SocketWrapper _out = null;
    public anywheresoftware.b4a.objects.usb.felUsbSerial _felusb1 = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conn = 0;
    public valnovio.AxisCloud.printerconstants _consts = null;
/**
 * Resumable form of the job loop: each case is a resume point, and returning after WaitFor or
 * Sleep suspends the loop until the awaited event re-enters resume with that event's values in
 * result.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerincotexro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerincotexro parent;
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
_job = new Object();
continue;

case 1:
// loop while there are queued jobs
this.state = 38;
if (parent._jobs.getSize()>0) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
// Jobs are taken from the head of the list, so they run in the order they were queued; removing
// before dispatch means a job is never re-run after this pass resumes.
_job = parent._jobs.Get((int) (0));
parent._jobs.RemoveAt((int) (0));
continue;

case 4:
this.state = 9;
// Listen is re-armed on every job, not just once, whenever the active connection is Bluetooth.
if (parent._conn==parent._conn_bt) {
this.state = 6;
}
continue;

case 6:
this.state = 9;
parent._serialx.Listen(ba);
continue;

case 9:
this.state = 10;
continue;

case 10:
// dispatch on the job type
this.state = 37;
// Dispatch on the runtime type of the job; a job of any other type matches no case and is dropped
// without waiting for commandisdone.
switch (BA.switchObjectToInt(true,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment,
_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose,
_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen,
_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext,
_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose,
_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode,
_job instanceof valnovio.AxisCloud.printermain._tprnjobreport,
_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout,
_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen,
_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation)) {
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
default:
continue;
}

case 12:
this.state = 37;
parent._printfiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
// Each print step suspends here until a commandisdone event arrives, so only one command is in
// flight at a time; if that event never fires, the queue stalls on this job.
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;

case 14:
this.state = 37;
parent._printfiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;

case 16:
this.state = 37;
parent._printfiscaltext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;

case 18:
this.state = 37;
parent._printfiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;

case 20:
this.state = 37;
parent._printfiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;

case 22:
this.state = 37;
parent._printnonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;

case 24:
this.state = 37;
parent._printnonfiscaltext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;

case 26:
this.state = 37;
parent._printnonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;

case 28:
this.state = 37;
parent._printbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;

case 30:
this.state = 37;
parent._printreport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;

case 32:
this.state = 37;
parent._payinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;

case 34:
this.state = 37;
parent._opencashdrawer((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;

case 36:
this.state = 37;
parent._completeoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;

// After each job, control returns to the queue check, so jobs appended while waiting are also
// processed in this same run.
case 37:
this.state = 1;
continue;

case 38:
// all jobs done: close the connection
this.state = 45;
// The Bluetooth and LAN connections share the same stream shutdown and only the USB serial link
// closes directly; an unknown connection type skips all closing but still reports no error.
switch (BA.switchObjectToInt(parent._conn,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0:
this.state = 40;
continue;
case 1:
this.state = 42;
continue;
case 2:
this.state = 44;
continue;
default:
continue;
}

case 40:
this.state = 45;
parent._astreams.SendAllAndClose();
// The 100 ms pause gives SendAllAndClose time to flush queued bytes before the underlying socket
// or serial port is closed.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;

case 42:
this.state = 45;
parent._astreams.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;

case 44:
this.state = 45;
parent._felusb1.Close();
continue;

case 45:
this.state = -1;
// No error is reported once the queue is empty, whatever result the individual commands returned.
parent._pstatus.setStatus(valnovio.AxisCloud.printerconstants._err_noerror);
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
// The result of each command is kept only until the next one replaces it; it does not affect which
// job runs next.
_result = (String) result[0];
continue;

case 59:
this.state = 45;
parent._out.Close();
parent._serialx.Disconnect();
continue;

case 60:
this.state = 45;
parent._out.Close();
continue;

default:
continue;
        }
    }
}
}
/**
 * Resumable handler for a lost connection: the user decides between retrying the remaining queue
 * and dropping it.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerincotexro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerincotexro parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
case -1:
return;

case 0:
// report the lost connection and wait for the user's choice
this.state = 1;
parent._askuseraction(valnovio.AxisCloud.printerconstants._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
// The click value is unboxed as an Integer, so useraction_click must raise it with an int
// argument.
_action = (Integer) result[0];
continue;

case 1:
this.state = 6;
// An action that is neither retry nor abort leaves the status and the queue untouched.
switch (BA.switchObjectToInt(_action,valnovio.AxisCloud.printerconstants._action_retry,valnovio.AxisCloud.printerconstants._action_abort)) {
case 0:
this.state = 3;
continue;
case 1:
this.state = 5;
continue;
default:
continue;
}

case 3:
this.state = 6;
parent._pstatus.setStatus(valnovio.AxisCloud.printerconstants._err_busy);
// Retry keeps the queued jobs and restarts processing with the printer marked busy.
parent._dojobs();
continue;

case 5:
this.state = 6;
parent._pstatus.setStatus(valnovio.AxisCloud.printerconstants._err_noerror);
// Abort discards every pending job and resets the status to no error.
parent._jobs.Clear();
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
}
