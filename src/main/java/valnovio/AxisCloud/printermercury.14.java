package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public printerstatussvitem printerStatusItem = null;
public List jobQueue = null;
public Serial serial = null;
public SocketWrapper socket = null;
public felUsbSerial usbSerial = null;
public AsyncStreams asyncStreams = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int connectionType = 0;
public printerconstants printerConstants = null;

/**
 * Processes the whole job queue one command at a time, then closes the link for the active
 * connection type.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printermercury parent) {
this.parent = parent;
}
valnovio.AxisCloud.printermercury parent;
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
if (true) break;

case 1:
//do while
this.state = 38;
// The loop checks the queue again after every job, so jobs added while one is running are
// processed in the same pass.
while (parent.jobQueue.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
_job = new Object();
// take the next job off the queue
_job = parent.jobQueue.Get((int) (0));
parent.jobQueue.RemoveAt((int) (0));
if (true) break;

case 4:
//if
this.state = 9;
// Listen is called again before each job on Bluetooth only, so the serial link is ready before the
// command is sent.
if (parent.connectionType==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
//select by job type
this.state = 37;
// The job type is matched by instanceof in this exact order; a job of none of these types drops
// through to state 37 and is silently skipped.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
}if (true) break;

case 12:
this.state = 37;
parent._sendfiscalopen((printermain._tprnjobfiscalopen) (_job));
// Each command must raise "commandisdone" before the next job is taken; if that event never fires,
// the queue stalls here and the connection is never closed.
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
// The result string from the command is stored but not checked, so a failed command does not stop
// the remaining jobs.
_result = (String) result[0];
;
if (true) break;

case 14:
this.state = 37;
parent._sendfiscalsellitem((printermain._tprnjobfiscalsellitem) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 16:
this.state = 37;
parent._sendfiscalprinttext((printermain._tprnjobfiscalprinttext) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 18:
this.state = 37;
parent._sendfiscalpayment((printermain._tprnjobfiscalpayment) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 20:
this.state = 37;
parent._sendfiscalclose((printermain._tprnjobfiscalclose) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 22:
this.state = 37;
parent._sendnonfiscalopen((printermain._tprnjobnonfiscalopen) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 24:
this.state = 37;
parent._sendnonfiscalprinttext((printermain._tprnjobnonfiscalprinttext) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 26:
this.state = 37;
parent._sendnonfiscalclose((printermain._tprnjobnonfiscalclose) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 28:
this.state = 37;
parent._sendprintbarcode((printermain._tprnjobprintbarcode) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 30:
this.state = 37;
parent._printreport((printermain._tprnjobreport) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 32:
this.state = 37;
parent._payinout((printermain._tprnjobpayinout) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 34:
this.state = 37;
parent._cashdraweropen((printermain._tprnjobcashdraweropen) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 36:
this.state = 37;
parent._completeoperation((printermain._tprnjobcompleteoperation) (_job));
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
;
if (true) break;

case 37:
this.state = 1;
;
 if (true) break;

case 38:
//select by connection type: close the connection once the queue is empty
this.state = 45;
;
// A connection type matching none of the three constants skips the close and goes straight to the
// final status.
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
if (true) break;

case 40:
this.state = 45;
// SendAllAndClose flushes what is still buffered before closing; the 100 ms sleep gives that flush
// time before the socket under it is closed.
parent.asyncStreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 59;
return;
case 59:
this.state = 45;
// On Bluetooth both the socket and the serial object are torn down, since Listen was called on
// serial for every job.
parent.socket.Close();
parent.serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent.asyncStreams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 60;
return;
case 60:
this.state = 45;
parent.socket.Close();
if (true) break;

case 44:
this.state = 45;
// The COM path has no AsyncStreams flush, so it waits a full second before closing the USB serial
// port, letting the last command drain.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
this.state = 61;
return;
case 61:
this.state = 45;
parent.usbSerial.Close();
 if (true) break;

case 45:
this.state = -1;
;
// The no-error status is shown once the queue is drained, whatever results the individual commands
// returned.
parent.printerStatusItem._showmessageformatid(parent.printerConstants._err_noerror);
 if (true) break;

            }
        }
    }
}
/**
 * Reports a lost connection and waits for the user to choose between retrying and aborting.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printermercury parent) {
this.parent = parent;
}
valnovio.AxisCloud.printermercury parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;
case 0:
this.state = 1;
parent._showerror(parent.printerConstants._err_nocommunication);
// wait for the user's choice
Common.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
;
if (true) break;

case 1:
//select
this.state = 6;
// An action that is neither retry nor abort ends the sub with the queue left as it is and no new
// status shown.
switch (BA.switchObjectToInt(_action,parent.printerConstants._action_retry,parent.printerConstants._action_abort)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.printerStatusItem._showmessageformatid(parent.printerConstants._msg_retrying);
// Retry restarts job processing from the current head of the queue; jobs already removed are not
// sent again.
parent._dojobs();
if (true) break;

case 5:
this.state = 6;
parent.printerStatusItem._showmessageformatid(parent.printerConstants._err_noerror);
// Abort clears every pending job, so nothing queued before the error is printed.
parent.jobQueue.Clear();
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
