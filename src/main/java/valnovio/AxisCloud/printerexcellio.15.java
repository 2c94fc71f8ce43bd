package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public Common __c = null;

public printerstatussvitem _statusitem = null;
public List _mainmodule = null;
public Serial _serial = null;
public SocketWrapper _socket = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _astream = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _conntype = 0;
public printerconstants _printerconstants = null;
    
// Runs every queued job in turn, then closes the connection of the current type.
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
    public ResumableSub_ExecuteTask(printerexcellio parent) {
        this.parent = parent;
    }
    printerexcellio parent;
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
//if
this.state = 38;
// The queue is drained one job at a time; when it is empty the connection is closed once, so jobs
// queued while a job waits are still run before closing.
if (parent._mainmodule.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_job = parent._mainmodule.Get(0);
// Removing the job before it runs means a job that fails is not retried from this queue.
parent._mainmodule.RemoveAt(0);
if (true) break;

case 4:
//if
this.state = 9;
// Only Bluetooth needs Listen before each job; LAN and USB connections are used as they are.
if (parent._conntype==parent._conn_bt) { 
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
// The order of these type checks must match the case numbers below; a job of none of these types
// skips straight to the next job.
switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
if (true) break;

case 12:
this.state = 37;
parent._fiscalopen(((printermain._tprnjobfiscalopen) (_job)));
// Each command sends its bytes and returns at once; the result comes back through the
// commandisdone event, so the next job starts only after the printer answers.
Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
// The result is stored but not used to stop the queue; every job runs whatever the previous one
// returned.
_result = (String) result[0];
if (true) break;

case 14:
this.state = 37;
parent._fiscalsellitem(((printermain._tprnjobfiscalsellitem) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 16:
this.state = 37;
parent._fiscalprinttext(((printermain._tprnjobfiscalprinttext) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 18:
this.state = 37;
parent._fiscalpayment(((printermain._tprnjobfiscalpayment) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 20:
this.state = 37;
parent._fiscalclose(((printermain._tprnjobfiscalclose) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 22:
this.state = 37;
parent._nonfiscalopen(((printermain._tprnjobnonfiscalopen) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 24:
this.state = 37;
parent._nonfiscalprinttext(((printermain._tprnjobnonfiscalprinttext) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 26:
this.state = 37;
parent._nonfiscalclose(((printermain._tprnjobnonfiscalclose) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;
case 53:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 28:
this.state = 37;
parent._printbarcode(((printermain._tprnjobprintbarcode) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 30:
this.state = 37;
parent._report(((printermain._tprnjobreport) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 32:
this.state = 37;
parent._payinout(((printermain._tprnjobpayinout) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 34:
this.state = 37;
parent._cashdraweropen(((printermain._tprnjobcashdraweropen) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 36:
this.state = 37;
parent._completeoperation(((printermain._tprnjobcompleteoperation) (_job)));
Common.WaitFor("commandisdone", ba, this, null);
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
//select
this.state = 45;
// A connection type matching none of these skips closing and only resets the status.
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
// SendAllAndClose flushes pending bytes first; the 100 ms pause gives the stream time to finish
// before the socket is closed under it.
parent._astream.SendAllAndClose();
Common.Sleep(ba, this, 100);
this.state = 59;
return;
case 59:
this.state = 45;
parent._socket.Close();
// Bluetooth closes both the socket and the serial link; LAN has only the socket and USB only its
// own port.
parent._serial.Disconnect();
if (true) break;

case 42:
this.state = 45;
parent._astream.SendAllAndClose();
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
// The status is reset to no error even if a job reported a failure.
parent._statusitem._setstatus(printerconstants._err_noerror);
if (true) break;
            }
        }
    }
}
// Reports the lost connection, waits for the user's choice, then retries the jobs or drops them.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
    public ResumableSub_ConnectionError(printerexcellio parent) {
        this.parent = parent;
    }
    printerexcellio parent;
    int _action = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                return;

                case 0:
this.state = 1;
// The user is shown the communication error and this resumes only when useraction_click is raised
// with the chosen action.
parent._reporterror(printerconstants._err_nocommunication);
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
// Any action other than retry or abort leaves the queue and status as they are.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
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
parent._statusitem._setstatus(printerconstants._err_retrying);
// Retry keeps the queue intact so the same jobs are sent again.
parent._dojobs();
if (true) break;

case 5:
this.state = 6;
parent._statusitem._setstatus(printerconstants._err_noerror);
// Abort drops every queued job; they are not run on the next connection.
parent._mainmodule.Clear();
if (true) break;

case 6:
this.state = -1;
if (true) break;
            }
        }
    }
}
}
