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
 * One printer port: holds a FIFO queue of print jobs and the Bluetooth, LAN or USB-serial
 * connection they are sent over, chosen by _conntype.
 */
public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public printerstatussvitem _statusitem = null;
public List _jobqueue = null;
public Serial _serial = null;
public SocketWrapper _socket = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _streams = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _conntype = 0;
public printerconstants _constants = null;

// Sends every queued job to the printer, then closes the connection.
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerport8kz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerport8kz parent;
Object _job = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Resumable state machine: each return after WaitFor or Sleep suspends the sub, and resume
    // re-enters with the saved state, so every local that must survive a wait is a field here.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_job = new Object();
if (true) break;

case 1:
//do while
this.state = 38;
// An empty queue skips straight to closing the connection, so the connection is closed and the
// status reset even when no job ran.
if (parent._jobqueue.getSize() > 0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The job is removed before it is sent, so a job whose send never completes is not retried by this
// loop.
_job = parent._jobqueue.Get(0);
parent._jobqueue.RemoveAt(0);
 if (true) break;

case 4:
//if
this.state = 9;
// Only Bluetooth calls Listen before each job, so the serial object accepts a new incoming
// connection between jobs.
if (parent._conntype == parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//select
this.state = 37;
// Dispatch on the runtime job type; the order of the instanceof tests maps to the case index. A
// job matching none of the types is dropped without being sent and the loop moves to the next job.
switch (BA.switchObjectToInt(Common.True,(_job instanceof printermain._tprnjobfiscalopen),(_job instanceof printermain._tprnjobfiscalsellitem),(_job instanceof printermain._tprnjobfiscalprinttext),(_job instanceof printermain._tprnjobfiscalpayment),(_job instanceof printermain._tprnjobfiscalclose),(_job instanceof printermain._tprnjobnonfiscalopen),(_job instanceof printermain._tprnjobnonfiscalprinttext),(_job instanceof printermain._tprnjobnonfiscalclose),(_job instanceof printermain._tprnjobprintbarcode),(_job instanceof printermain._tprnjobreport),(_job instanceof printermain._tprnjobpayinout),(_job instanceof printermain._tprnjobcashdraweropen),(_job instanceof printermain._tprnjobcompleteoperation))) {
case 0: {
this.state = 12;
if (true) break;
}
case 1: {
this.state = 14;
if (true) break;
}
case 2: {
this.state = 16;
if (true) break;
}
case 3: {
this.state = 18;
if (true) break;
}
case 4: {
this.state = 20;
if (true) break;
}
case 5: {
this.state = 22;
if (true) break;
}
case 6: {
this.state = 24;
if (true) break;
}
case 7: {
this.state = 26;
if (true) break;
}
case 8: {
this.state = 28;
if (true) break;
}
case 9: {
this.state = 30;
if (true) break;
}
case 10: {
this.state = 32;
if (true) break;
}
case 11: {
this.state = 34;
if (true) break;
}
case 12: {
this.state = 36;
if (true) break;
}
}
if (true) break;

case 12:
this.state = 37;
parent._sendfiscalopen((printermain._tprnjobfiscalopen) _job);
// Each send waits for a "commandisdone" event, so jobs go out strictly one at a time and a job is
// never sent before the previous one finishes.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
// The result is stored but not read again in this sub; each job overwrites the previous one's.
_result = (String) result[0];
 if (true) break;

case 14:
this.state = 37;
parent._sendfiscalsellitem((printermain._tprnjobfiscalsellitem) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 16:
this.state = 37;
parent._sendfiscalprinttext((printermain._tprnjobfiscalprinttext) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 18:
this.state = 37;
parent._sendfiscalpayment((printermain._tprnjobfiscalpayment) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 20:
this.state = 37;
parent._sendfiscalclose((printermain._tprnjobfiscalclose) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 22:
this.state = 37;
parent._sendnonfiscalopen((printermain._tprnjobnonfiscalopen) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 24:
this.state = 37;
parent._sendnonfiscalprinttext((printermain._tprnjobnonfiscalprinttext) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 26:
this.state = 37;
parent._sendnonfiscalclose((printermain._tprnjobnonfiscalclose) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 28:
this.state = 37;
parent._sendprintbarcode((printermain._tprnjobprintbarcode) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 30:
this.state = 37;
parent._sendreport((printermain._tprnjobreport) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 32:
this.state = 37;
parent._sendpayinout((printermain._tprnjobpayinout) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 34:
this.state = 37;
parent._sendcashdraweropen((printermain._tprnjobcashdraweropen) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 36:
this.state = 37;
parent._sendcompleteoperation((printermain._tprnjobcompleteoperation) _job);
Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
 if (true) break;

// Back to the queue check, making this a do-while over the queue.
case 37:
this.state = 1;
 if (true) break;

case 38:
//select
this.state = 45;
// A _conntype that matches none of the three constants skips all closing and only resets the
// status.
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 40;
if (true) break;
}
case 1: {
this.state = 42;
if (true) break;
}
case 2: {
this.state = 44;
if (true) break;
}
}
if (true) break;

case 40:
this.state = 45;
parent._streams.SendAllAndClose();
// The 100 ms pause gives SendAllAndClose time to flush queued bytes before the socket underneath
// is closed.
Common.Sleep(ba, this, 100);
this.state = 59;
return;
case 59:
this.state = 45;
parent._socket.Close();
// Bluetooth closes both the socket and the serial listener; LAN only the socket.
parent._serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent._streams.SendAllAndClose();
Common.Sleep(ba, this, 100);
this.state = 60;
return;
case 60:
this.state = 45;
parent._socket.Close();
 if (true) break;

case 44:
this.state = 45;
parent._usbserial.Close();
 if (true) break;

case 45:
this.state = -1;
// Status returns to no-error only after the queue has been drained and the port closed.
parent._statusitem._setstatus(printerconstants._err_noerror);
 if (true) break;
}
}
}
}
// Reports the lost connection and waits for the user to retry or abort.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerport8kz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerport8kz parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Set the error first so the user sees it before the sub blocks on "useraction_click".
parent._seterror(printerconstants._err_nocommunication);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// The click event's first argument is expected to be an Integer action code; any value other than
// retry or abort ends the sub with the status and queue left unchanged.
_action = (Integer) result[0];
if (true) break;

case 1:
//select
this.state = 6;
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
parent._statusitem._setstatus(printerconstants._status_busy);
// Retry keeps the queue intact and runs it again from the job after the one that failed, since
// that job was already removed.
parent._dojobs();
 if (true) break;

case 5:
this.state = 6;
parent._statusitem._setstatus(printerconstants._err_noerror);
// Abort discards every pending job and clears the error.
parent._jobqueue.Clear();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;
}
}
}
}
}
