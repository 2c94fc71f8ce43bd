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
 * Holds the print job queue, the open connection and the resumable steps that drain the queue over
 * Bluetooth, LAN or USB serial.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public printerstatussvitem statusItem = null;
	public List jobs = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams streams = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int connectionType = 0;
	public printerconstants printerConstants = null;

// Runs the queued print jobs one by one, then closes the active connection.
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerdaisybg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisybg parent;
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
 if (true) break;

case 1:
//do while
this.state = 38;
// A job is read and removed only while the queue has items. An empty queue goes straight to
// closing the connection without sending anything.
while (parent.jobs.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Takes the head of the queue before removing it, so jobs run in the order they were added.
_job = parent.jobs.Get((int) (0));
parent.jobs.RemoveAt((int) (0));
 if (true) break;

case 4:
//if
this.state = 9;
// Bluetooth serial listens again before every job, not once per batch.
if (parent.connectionType==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
//select
this.state = 37;
boolean switchVar5 = true;
// Picks the first job type that matches. A job object of any other type reaches none of the
// branches and is dropped without being sent.
switch (BA.switchObjectToInt(switchVar5,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
case 0: {
this.state = 12;
break;
}
case 1: {
this.state = 14;
break;
}
case 2: {
this.state = 16;
break;
}
case 3: {
this.state = 18;
break;
}
case 4: {
this.state = 20;
break;
}
case 5: {
this.state = 22;
break;
}
case 6: {
this.state = 24;
break;
}
case 7: {
this.state = 26;
break;
}
case 8: {
this.state = 28;
break;
}
case 9: {
this.state = 30;
break;
}
case 10: {
this.state = 32;
break;
}
case 11: {
this.state = 34;
break;
}
case 12: {
this.state = 36;
break;
}
}
if (true) break;

case 12:
this.state = 37;
parent.fiscalOpen((printermain._tprnjobfiscalopen)(_job));
// Each job waits for the commandisdone event before the next one starts, so only one command is in
// flight at a time. If that event never fires, the queue stays stuck here.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
// The event's first argument must be a String, or this cast throws. The value is overwritten by
// each job, so only the last result is kept.
_result = (String) result[0];
 if (true) break;

case 14:
this.state = 37;
parent.fiscalSellItem((printermain._tprnjobfiscalsellitem)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 16:
this.state = 37;
parent.fiscalPrintText((printermain._tprnjobfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 18:
this.state = 37;
parent.fiscalPayment((printermain._tprnjobfiscalpayment)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 20:
this.state = 37;
parent.fiscalClose((printermain._tprnjobfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 22:
this.state = 37;
parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 24:
this.state = 37;
parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 26:
this.state = 37;
parent.nonFiscalClose((printermain._tprnjobnonfiscalclose)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 28:
this.state = 37;
parent.printBarcode((printermain._tprnjobprintbarcode)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 30:
this.state = 37;
parent.printReport((printermain._tprnjobreport)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 32:
this.state = 37;
parent.payInOut((printermain._tprnjobpayinout)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 34:
this.state = 37;
parent.openCashDrawer((printermain._tprnjobcashdraweropen)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 36:
this.state = 37;
parent.completeOperation((printermain._tprnjobcompleteoperation)(_job));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
 if (true) break;

case 37:
// Goes back to the queue check, so jobs added while waiting are also run before the connection
// closes.
this.state = 1;
 if (true) break;

case 38:
//select
this.state = 45;
// A connection type that matches none of the three constants skips closing entirely and only
// clears the status.
switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
if (true) break;

case 40:
this.state = 45;
// SendAllAndClose flushes pending output first. The 100 ms sleep gives it time before the socket
// is closed.
parent.streams.SendAllAndClose();
Common.Sleep(ba, this, (int) (100));
this.state = 59;
return;
case 59:
this.state = 45;
// The Bluetooth branch closes the socket as well as disconnecting the serial.
parent.socket.Close();
parent.serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent.streams.SendAllAndClose();
Common.Sleep(ba, this, (int) (100));
this.state = 60;
return;
case 60:
this.state = 45;
parent.socket.Close();
 if (true) break;

case 44:
this.state = 45;
parent.usbSerial.Close();
 if (true) break;

case 45:
this.state = -1;
// The status is reset to no error after every run, even if a job's result string reported
// something else.
parent.statusItem.setError(printerconstants._err_noerror);
 if (true) break;

            }
        }
    }
}

// Reports the lost connection and waits for the user to retry or abort.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerdaisybg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisybg parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.reportError(printerconstants._err_nocommunication);
// Resumes only when a useraction_click event arrives. Its first argument must be an Integer.
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
 if (true) break;

case 1:
//select
this.state = 6;
// An action other than retry or abort ends the sub without changing the status or the queue.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
if (true) break;

case 3:
this.state = 6;
parent.statusItem.setError(printerconstants._err_retrying);
// Retry keeps the queue as it is, so the jobs that are still queued run again.
parent._dojobs();
 if (true) break;

case 5:
this.state = 6;
parent.statusItem.setError(printerconstants._err_noerror);
// Abort discards every job that was still queued.
parent.jobs.Clear();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}
}
