package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;

// active connection kind: _conn_bt, _conn_lan or _conn_com
public int conn_type = 0;


public printerstatussvitem _status = null;
public List _jobs = null;
public Serial serial_bt = null;
public SocketWrapper socket_lan = null;
public felUsbSerial usbSerial = null;
public AsyncStreams ast = null;



public printerconstants _config = null;


public Common __c = null;
/**
 * Drains _jobs in FIFO order. Each job's command runs and waits for "commandisdone" before the
 * next one starts, and the connection is closed once the queue is empty.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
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

// The queue is checked again after every job, so jobs added while one is waiting also run before
// the connection is closed. The loop leaves only when _jobs is empty.
case 1:
//do while: jobs left in the queue
this.state = 38;
if (parent._jobs.getSize()>0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The job is taken off the head of the queue before it runs. If it fails, it is no longer in
// _jobs, so a later run of the queue does not repeat it.
_job = parent._jobs.Get((int) (0));
parent._jobs.RemoveAt((int) (0));
if (true) break;

case 4:
//if
this.state = 9;
// For a Bluetooth connection, Listen is called once for each job, before that job's command is
// sent.
if (parent.conn_type==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.serial_bt.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//select on the job type
this.state = 37;
// The first job-type test that is true picks the branch. A job of any other type matches nothing
// and falls through to state 37, so it is dropped without being sent.
switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
parent._cmd_fiscalopen((printermain._tprnjobfiscalopen)(_job));
// WaitFor saves this state and returns. When "commandisdone" is raised, resume runs again in state
// 46 with the event's arguments in result.
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 14:
this.state = 37;
parent._cmd_fiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 16:
this.state = 37;
parent._cmd_fiscalprinttext((printermain._tprnjobfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 18:
this.state = 37;
parent._cmd_fiscalpayment((printermain._tprnjobfiscalpayment)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 20:
this.state = 37;
parent._cmd_fiscalclose((printermain._tprnjobfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 22:
this.state = 37;
parent._cmd_nonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 24:
this.state = 37;
parent._cmd_nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 26:
this.state = 37;
parent._cmd_nonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 28:
this.state = 37;
parent._cmd_printbarcode((printermain._tprnjobprintbarcode)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 30:
this.state = 37;
parent._cmd_report((printermain._tprnjobreport)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 32:
this.state = 37;
parent._cmd_payinout((printermain._tprnjobpayinout)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 34:
this.state = 37;
parent._cmd_cashdraweropen((printermain._tprnjobcashdraweropen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 36:
this.state = 37;
parent._cmd_completeoperation((printermain._tprnjobcompleteoperation)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 37:
this.state = 1;
if (true) break;

case 38:
//select on the connection kind to close it
this.state = 45;
switch (BA.switchObjectToInt(parent.conn_type,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
// SendAllAndClose closes the stream only after its queued bytes are written. The 100 ms sleep
// gives that time to finish before the underlying channel is closed.
parent.ast.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;
case 59:
this.state = 45;
parent.socket_lan.Close();
parent.serial_bt.Disconnect();
if (true) break;

case 42:
this.state = 45;
parent.ast.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;
case 60:
this.state = 45;
parent.socket_lan.Close();
if (true) break;

case 44:
this.state = 45;
parent.usbSerial.Close();
 if (true) break;

case 45:
this.state = -1;
// Reached only after the queue is empty and the connection branch has run, so the status shows no
// error once all jobs are done.
parent._status._seterror(printerconstants._err_noerror);
if (true) break;
}
}
}
}
/**
 * Reports the lost link, then waits for the user to choose retry or abort before doing anything
 * further.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._reporterror(printerconstants._err_nocommunication);
// Resumes in state 7 with the clicked action as an Integer in result[0].
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_action = (Integer) result[0];
if (true) break;

case 1:
//select on the user's choice
this.state = 6;
// An action other than retry or abort matches neither case and ends the routine. The error state
// and the queue are left as they are.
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
parent._status._seterror(printerconstants._err_retrying);
// On retry, the jobs still in _jobs are run again, beginning with the one after the job that was
// already removed.
parent._dojobs();
if (true) break;
case 5:
this.state = 6;
parent._status._seterror(printerconstants._err_noerror);
// On abort, every pending job is discarded and the error is cleared.
parent._jobs.Clear();
 if (true) break;

case 6:
this.state = -1;
if (true) return ;
}
}
}
}
}
