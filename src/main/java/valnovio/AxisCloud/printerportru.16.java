package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printerstatussvitem _printerstatus = null;
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
public anywheresoftware.b4a.objects.Serial _serialport = null;
public anywheresoftware.b4a.objects.SocketWrapper _lansocket = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _asyncstreams = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public valnovio.AxisCloud.printerconstants _constants = null;
/**
 * Drains the job queue one job at a time; each job is sent, then the coroutine waits for
 * "commandisdone" before taking the next, so commands never overlap on the port.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerportru parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerportru parent;
Object _job = null;
String _result = "";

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
//do while the queue holds jobs
this.state = 38;
if (parent._jobqueue.getSize()>0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The job is taken from the head and removed before sending, so a job that fails is not retried by
// this loop.
_job = parent._jobqueue.Get((int)(0));
parent._jobqueue.RemoveAt((int)(0));
if (true) break;

case 4:
this.state = 9;
// Only a Bluetooth connection needs Listen here; LAN and COM proceed straight to dispatch.
if (parent._connectiontype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._serialport.Listen(ba);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//dispatch the job to its sender by type
this.state = 37;
boolean switchVar10 = true;
// Each argument is a type test on the job; the index of the first true one selects the sender. A
// job of none of these types matches no branch and is dropped without waiting.
int switchBlock10 = BA.switchObjectToInt(switchVar10,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation);
if (switchBlock10 == 0) {
this.state = 12;
}else if (switchBlock10 == 1) {
this.state = 14;
}else if (switchBlock10 == 2) {
this.state = 16;
}else if (switchBlock10 == 3) {
this.state = 18;
}else if (switchBlock10 == 4) {
this.state = 20;
}else if (switchBlock10 == 5) {
this.state = 22;
}else if (switchBlock10 == 6) {
this.state = 24;
}else if (switchBlock10 == 7) {
this.state = 26;
}else if (switchBlock10 == 8) {
this.state = 28;
}else if (switchBlock10 == 9) {
this.state = 30;
}else if (switchBlock10 == 10) {
this.state = 32;
}else if (switchBlock10 == 11) {
this.state = 34;
}else if (switchBlock10 == 12) {
this.state = 36;
}if (true) break;

case 12:
this.state = 37;
parent._sendfscopenmessage((printermain._tprnjobfiscalopen)(_job));
// Suspends until a "commandisdone" event fires; its first parameter is read as a String when the
// coroutine resumes.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;

case 14:
this.state = 37;
parent._sendfscsellitemmessage((printermain._tprnjobfiscalsellitem)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;

case 16:
this.state = 37;
parent._sendfscprinttextmessage((printermain._tprnjobfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;

case 18:
this.state = 37;
parent._sendfscpaymentmessage((printermain._tprnjobfiscalpayment)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;

case 20:
this.state = 37;
parent._sendfscclosemessage((printermain._tprnjobfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;

case 22:
this.state = 37;
parent._sendnonfscopenmessage((printermain._tprnjobnonfiscalopen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;

case 24:
this.state = 37;
parent._sendnonfscprinttextmessage((printermain._tprnjobnonfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;

case 26:
this.state = 37;
parent._sendnonfscclosemessage((printermain._tprnjobnonfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;

case 28:
this.state = 37;
parent._sendprintbarcodemessage((printermain._tprnjobprintbarcode)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;

case 30:
this.state = 37;
parent._sendreportmessage((printermain._tprnjobreport)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;

case 32:
this.state = 37;
parent._sendpayinoutmessage((printermain._tprnjobpayinout)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;

case 34:
this.state = 37;
parent._sendcashdraweropenmessage((printermain._tprnjobcashdraweropen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;

case 36:
this.state = 37;
parent._sendcompleteoperationmessage((printermain._tprnjobcompleteoperation)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;

case 37:
this.state = 1;
if (true) break;

case 38:
//queue is empty: close the connection
this.state = 45;
// Picks the teardown for the active connection type; a value matching none of the three skips
// teardown and only resets the status.
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 40;
break;
}
case 1: {
this.state = 42;
break;
}
case 2: {
this.state = 44;
break;
}
}
;
 if (true) break;

case 40:
this.state = 45;
parent._asyncstreams.SendAllAndClose();
// The short sleep gives SendAllAndClose time to flush pending bytes before the socket and port are
// closed underneath it.
Common.Sleep(ba,this,100);
this.state = 59;
return;

case 42:
this.state = 45;
parent._asyncstreams.SendAllAndClose();
Common.Sleep(ba,this,100);
this.state = 60;
return;

case 44:
this.state = 45;
parent._usbserial.Close();
 if (true) break;

case 45:
this.state = -1;
// Runs after every teardown path, so the status returns to no-error whenever the queue has been
// emptied.
parent._printerstatus._setprinterstatusflags(parent._constants._err_noerror);
if (true) break;

// Common resume point for every sender; the reply is stored and the loop goes back to check the
// queue.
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
_result = (String) result[0];
 if (true) break;

case 59:
this.state = 45;
// Bluetooth teardown closes the LAN socket as well as disconnecting the serial port.
parent._lansocket.Close();
parent._serialport.Disconnect();
 if (true) break;

case 60:
this.state = 45;
parent._lansocket.Close();
 if (true) break;

}
            }
        }
    }
/**
 * Shows a no-communication error and waits for the user to choose retry or abort.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerportru parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerportru parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
parent._showerror(parent._constants._err_nocommunication);
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
// The click event's first parameter must be an Integer action code; any other value fails the
// cast.
_action = (Integer) result[0];
 if (true) break;

case 1:
//select the user's action
this.state = 6;
// An action that is neither retry nor abort ends the routine without changing the status or the
// queue.
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
;
 if (true) break;

case 3:
this.state = 6;
parent._printerstatus._setprinterstatusflags(parent._constants._retrystatus);
// Retry keeps the remaining queued jobs and starts processing them again.
parent._dojobs();
 if (true) break;

case 5:
this.state = 6;
parent._printerstatus._setprinterstatusflags(parent._constants._err_noerror);
// Abort discards every pending job and clears the error status.
parent._jobqueue.Clear();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerportru parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerportru parent;
String _result = "";
long _currenttime = 0L;
long _blocktime = 0L;
}
}
