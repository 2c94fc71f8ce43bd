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
 * Print driver that owns the connection, the job queue and the printer status. Queued jobs are run
 * one at a time, and the transport used is picked by conn_type.
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
//BA.debugLine="Dim printerStatus As printerStatusSVItem";
    public valnovio.AxisCloud.printerstatussvitem _printerstatus = null;
//BA.debugLine="Dim jobQueue As List";
    public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
//BA.debugLine="Dim serial As Serial";
    public anywheresoftware.b4a.objects.Serial _serial = null;
//BA.debugLine="Dim socket As Socket";
    public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
//BA.debugLine="Dim usbSerial As USBSerial";
    public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
//BA.debugLine="Dim streams As AsyncStreams";
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _streams = null;
    /**
     * conn_BT, conn_LAN and conn_COM are only compared against conn_type. If two of them hold the
     * same value, the first matching branch always wins, in the job loop and in the close step.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
//BA.debugLine="Private connType As Int";
    public int _conn_type = 0;
//BA.debugLine="Private printerConstants As printerConstants";
    public valnovio.AxisCloud.printerconstants _printerconstants = null;

 //BA.debugLine="public Sub ExecuteTask";
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
/**
 * State machine for ExecuteTask. Each Wait For or Sleep saves the current state and returns, and
 * resume picks up again at that state.
 */
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
Object _job = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
// A placeholder so job is never null before the first dequeue. If the queue starts out empty, the
// loop is skipped and the code goes straight to closing.
_job = new Object();
 //BA.debugLine="Do While jobQueue.Size > 0";
if (true) break;

case 1:
//do while
this.state = 38;
// The queue is checked again after every job, so jobs added while a command is being awaited get
// run in the same pass.
while (parent._jobqueue.getSize()>0) {
// The job is read and removed from the head, so jobs run in FIFO order. A job that fails is not
// put back in the queue.
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="Dim job As Object = jobQueue.Get(0)";
_job = parent._jobqueue.Get((int) (0));
 //BA.debugLine="jobQueue.RemoveAt(0)";
parent._jobqueue.RemoveAt((int) (0));
 //BA.debugLine="If connType = conn_BT Then serial.Listen 'start";
if (true) break;

case 4:
//if
this.state = 9;
// Over Bluetooth, serial.Listen is called again before each job, not once per pass.
if (parent._conn_type==parent._conn_bt) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 9;
parent._serial.Listen(ba);
 if (true) break;

case 9:
//C
this.state = 10;
;
 //BA.debugLine="Select job";
if (true) break;

case 10:
//select
this.state = 37;
// The match is on the runtime type and the first true test picks the branch. A job whose type is
// not listed falls through to state 37 and is dropped without being awaited.
switch (BA.switchObjectToInt(true,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalsellitem,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalpayment,_job instanceof valnovio.AxisCloud.printermain._tprnjobfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalopen,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext,_job instanceof valnovio.AxisCloud.printermain._tprnjobnonfiscalclose,_job instanceof valnovio.AxisCloud.printermain._tprnjobprintbarcode,_job instanceof valnovio.AxisCloud.printermain._tprnjobreport,_job instanceof valnovio.AxisCloud.printermain._tprnjobpayinout,_job instanceof valnovio.AxisCloud.printermain._tprnjobcashdraweropen,_job instanceof valnovio.AxisCloud.printermain._tprnjobcompleteoperation)) {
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

// Each handler only starts a command. Completion comes through the commandIsDone event, and the
// next job is not taken until that event has fired.
case 12:
//C
this.state = 37;
 //BA.debugLine="runFiscalOpen(job)";
parent._runfiscalopen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
//C
this.state = 37;
// The text result is stored but not looked at, so a failed command does not stop the jobs after
// it.
_result = (String) result[0];
;
 if (true) break;

case 14:
//C
this.state = 37;
 //BA.debugLine="runFiscalSellItem(job)";
parent._runfiscalsellitem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 16:
//C
this.state = 37;
 //BA.debugLine="runFiscalPrintText(job)";
parent._runfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 18:
//C
this.state = 37;
 //BA.debugLine="runFiscalPayment(job)";
parent._runfiscalpayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 20:
//C
this.state = 37;
 //BA.debugLine="runFiscalClose(job)";
parent._runfiscalclose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 22:
//C
this.state = 37;
 //BA.debugLine="runNonFiscalOpen(job)";
parent._runnonfiscalopen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 24:
//C
this.state = 37;
 //BA.debugLine="runNonFiscalPrintText(job)";
parent._runnonfiscalprinttext((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 26:
//C
this.state = 37;
 //BA.debugLine="runNonFiscalClose(job)";
parent._runnonfiscalclose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 28:
//C
this.state = 37;
 //BA.debugLine="runPrintBarcode(job)";
parent._runprintbarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 30:
//C
this.state = 37;
 //BA.debugLine="runReport(job)";
parent._runreport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 32:
//C
this.state = 37;
 //BA.debugLine="runPayInOut(job)";
parent._runpayinout((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 34:
//C
this.state = 37;
 //BA.debugLine="runCashDrawerOpen(job)";
parent._runcashdraweropen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 36:
//C
this.state = 37;
 //BA.debugLine="runCompleteOperation(job)";
parent._runcompleteoperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
 //BA.debugLine="Wait For (commandIsDone) Complete (result As Tex";
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;
case 58:
//C
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 37:
//C
this.state = 1;
;
 //BA.debugLine="End Select";
if (true) break;

case 38:
//select
 //BA.debugLine="Select connType";
this.state = 45;
// Once the queue is empty the connection is closed for this transport type. An unknown conn_type
// closes nothing.
switch (BA.switchObjectToInt(parent._conn_type,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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

// Bluetooth: the stream must flush and close before the socket and serial go down. The 100 ms
// sleep gives SendAllAndClose time to write out what is still buffered.
case 40:
//C
this.state = 45;
 //BA.debugLine="streams.SendAllAndClose 'sends and closes";
parent._streams.SendAllAndClose();
 //BA.debugLine="Sleep(100)";
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;
case 59:
//C
this.state = 45;
;
 //BA.debugLine="socket.Close";
parent._socket.Close();
 //BA.debugLine="serial.Disconnect";
parent._serial.Disconnect();
 if (true) break;

// LAN is closed the same way as Bluetooth, but without a serial disconnect.
case 42:
//C
this.state = 45;
 //BA.debugLine="streams.SendAllAndClose 'sends and closes";
parent._streams.SendAllAndClose();
 //BA.debugLine="Sleep(100)";
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;
case 60:
//C
this.state = 45;
;
 //BA.debugLine="socket.Close";
parent._socket.Close();
 if (true) break;

// COM closes the USB serial straight away and does not flush through streams.
case 44:
//C
this.state = 45;
 //BA.debugLine="usbSerial.Close";
parent._usbserial.Close();
 if (true) break;

// Status is set to no-error whenever the loop ends, including when jobs were skipped or their
// results were ignored.
case 45:
//C
this.state = -1;
;
 //BA.debugLine="printerStatus.setStatus(printerConstants.Err_Noe";
parent._printerstatus.setStatus(parent._printerconstants._err_noerror);
 if (true) break;

            }
        }
    }
}
/**
 * Called after the link is lost. It reports no-communication, then waits for the user to choose
 * retry or abort.
 */
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(valnovio.AxisCloud.printerdatecsold parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsold parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
 //BA.debugLine="setPrinterStatus(printerConstants.Err_noCommunication)";
parent._setprinterstatus(parent._printerconstants._err_nocommunication);
 //BA.debugLine="Wait For (useraction) Complete (action As Int)";
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 1;
// The cast fails if the event sends anything other than an Integer.
_action = (Integer) result[0];
;
 if (true) break;

case 1:
//select
this.state = 6;
 //BA.debugLine="Select action";
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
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

// Retry keeps the remaining queue and starts processing again through doJobs. Jobs already taken
// off the queue are not added back.
case 3:
//C
this.state = 6;
 //BA.debugLine="printerStatus.setStatus(printerConstants.Status_Retrying)";
parent._printerstatus.setStatus(parent._printerconstants._status_retrying);
 //BA.debugLine="doJobs";
parent._dojobs();
 if (true) break;

// Abort clears the status and throws away every pending job.
case 5:
//C
this.state = 6;
 //BA.debugLine="printerStatus.setStatus(printerConstants.Err_Noerror)";
parent._printerstatus.setStatus(parent._printerconstants._err_noerror);
 //BA.debugLine="jobQueue.Clear";
parent._jobqueue.Clear();
 if (true) break;

case 6:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
}
