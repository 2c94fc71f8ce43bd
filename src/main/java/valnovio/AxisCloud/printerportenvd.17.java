package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
    public anywheresoftware.b4a.objects.collections.List _jobs = null;
    public anywheresoftware.b4a.objects.Serial _serialport = null;
    public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
    public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionmode = 0;
    public valnovio.AxisCloud.printerconstants _constants = null;

/**
 * Jobs run strictly in list order, one at a time, each waiting for its reply before the next is
 * sent.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
    public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerportenvd parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerportenvd parent;
    Object _job = null;
    String _result = "";

    // Runs the queued jobs one by one, then closes the connection.
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
_job = new Object();
if (true) break;

case 1:
state = 38;
// An empty list skips straight to closing the connection, so every run ends with the port shut and
// the status reset, even with no work.
if (parent._jobs.getSize()>0) { 
state = 3;
 } if (true) break;

case 3:
state = 4;
// The job is removed before it runs, so a job that fails is not retried by this loop; only the
// jobs still in the list are left for a later run.
_job = parent._jobs.Get((int) (0));
parent._jobs.RemoveAt((int) (0));
if (true) break;

case 4:
state = 9;
// With Bluetooth the serial port is put back into listening before each job.
if (parent._connectionmode==parent._conn_bt) { 
state = 6;
 } if (true) break;

case 6:
state = 9;
parent._serialport.Listen(ba);
if (true) break;

case 9:
state = 10;
;

case 10:
state = 37;
// Exactly one job class matches, so its index picks the handler; an object of any other type
// matches none, leaves state at 37 and is dropped without being sent.
switch (BA.switchObjectToInt(true,(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment),(_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext),(_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose),(_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode),(_job instanceof valnovio.AxisCloud.printermain._tprnjobreport),(_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout),(_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen),(_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation))) {
case 0: {
state = 12;
if (true) break;
}
case 1: {
state = 14;
if (true) break;
}
case 2: {
state = 16;
if (true) break;
}
case 3: {
state = 18;
if (true) break;
}
case 4: {
state = 20;
if (true) break;
}
case 5: {
state = 22;
if (true) break;
}
case 6: {
state = 24;
if (true) break;
}
case 7: {
state = 26;
if (true) break;
}
case 8: {
state = 28;
if (true) break;
}
case 9: {
state = 30;
if (true) break;
}
case 10: {
state = 32;
if (true) break;
}
case 11: {
state = 34;
if (true) break;
}
case 12: {
state = 36;
if (true) break;
}
}
if (true) break;

case 12:
state = 37;
parent._executefiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
// The coroutine pauses until a "commandisdone" event fires; the next job is only taken once the
// printer has answered this one, so jobs never overlap on the port.
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 46;
return;
case 46:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 14:
state = 37;
parent._executefiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 47;
return;
case 47:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 16:
state = 37;
parent._executefiscalprinttext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 48;
return;
case 48:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 18:
state = 37;
parent._executefiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 49;
return;
case 49:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 20:
state = 37;
parent._executefiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 50;
return;
case 50:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 22:
state = 37;
parent._executenonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 51;
return;
case 51:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 24:
state = 37;
parent._executenonfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 52;
return;
case 52:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 26:
state = 37;
parent._executenonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 53;
return;
case 53:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 28:
state = 37;
parent._executeprintbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 54;
return;
case 54:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 30:
state = 37;
parent._executereport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 55;
return;
case 55:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 32:
state = 37;
parent._executepayinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 56;
return;
case 56:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 34:
state = 37;
parent._executecashdraweropen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 57;
return;
case 57:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 36:
state = 37;
parent._executecompleteoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
state = 58;
return;
case 58:
state = 37;
_result = (String) result[0];
;
 if (true) break;

case 37:
state = 1;
;
 if (true) break;

case 38:
state = 45;
// Values are compared by position: conn_bt, conn_lan, conn_com map to states 40, 42 and 44; any
// other connection mode closes nothing and only resets the status.
switch (BA.switchObjectToInt(parent._connectionmode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
state = 40;
break;
}
case 1: {
state = 42;
break;
}
case 2: {
state = 44;
break;
}
}
;
 if (true) break;

case 40:
state = 45;
parent._asyncstreams.SendAllAndClose();
// The 100 ms pause gives SendAllAndClose time to flush pending bytes before the socket under it is
// closed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
state = 59;
return;
case 59:
state = 45;
parent._socket.Close();
// Bluetooth closes both the socket and the serial port; LAN closes only the socket.
parent._serialport.Disconnect();
 if (true) break;

case 42:
state = 45;
parent._asyncstreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
state = 60;
return;
case 60:
state = 45;
parent._socket.Close();
 if (true) break;

case 44:
state = 45;
// USB has no AsyncStreams flush step; the serial device is closed directly.
parent._usbserial.Close();
 if (true) break;

case 45:
state = -1;
;
// The status returns to no-error once the queue is empty, whatever result the last job gave.
parent._statusitem._setstatus(parent._constants._err_noerror);
if (true) break;
            }
        }
    }
}
/**
 * Entered when the link drops; blocks on the user's choice before touching the queue.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
    public ResumableSub_ConnectionError(valnovio.AxisCloud.printerportenvd parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerportenvd parent;
    int _action = 0;

    // Reports the lost connection and waits for the user to retry or abort.
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
parent._showerror(parent._constants._err_nocommunication);
// The event is expected to carry an Integer action as its first value; a different type fails at
// the cast below.
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
state = 7;
return;
case 7:
state = 1;
_action = (Integer) result[0];
;
 if (true) break;

case 1:
state = 6;
// Any action other than retry or abort does nothing: the jobs stay queued and the status is
// unchanged.
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
state = 3;
break;
}
case 1: {
state = 5;
break;
}
}
;
 if (true) break;

case 3:
state = 6;
parent._statusitem._setstatus(parent._constants._status_retrying);
// Retry starts a new run over the jobs still queued; the one removed before the failure is not
// among them.
parent._dojobs();
 if (true) break;

case 5:
state = 6;
parent._statusitem._setstatus(parent._constants._err_noerror);
// Abort discards all queued jobs, so nothing from this batch is printed later.
parent._jobs.Clear();
 if (true) break;

case 6:
state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Keeps the last result and two millisecond timestamps across pauses, so they survive while the
 * coroutine waits.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
    public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerportenvd parent) {
        this.parent = parent;
    }
    valnovio.AxisCloud.printerportenvd parent;
    String _result = "";
    long _currenttime = 0L;
    long _blocktime = 0L;
}
}
