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
 * Printer driver for one connection at a time (Bluetooth, LAN or USB serial). Jobs are taken from
 * _executionqueue in FIFO order and each job is finished before the next one starts.
 */
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public printerstatussvitem _statusitem = null;
public List _executionqueue = null;
public Serial _btserial = null;
public SocketWrapper _socket = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _astream = null;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public valnovio.AxisCloud.printerconstants _constants = null;

/**
 * Fiscal close is a two-step exchange: send the close, wait for its answer, then send a status
 * request and wait for that answer before signalling CommandIsDone.
 */
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
public ResumableSub_FiscalClose(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolbg parent;
valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
parent._sendfiscalclose();
// Each WaitFor needs an answerarrivedl0 event for this sub. If the printer never answers, the sub
// stays suspended and ExecuteTask never moves on to the next job.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
// fiscal close answered: send the follow-up command
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._statusrequest, ""), parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_result = (String) result[0];
// Raised through CallSubDelayed2, so ExecuteTask's commandisdone wait resumes only after this sub
// has returned.
Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
if (true) break;

            }
        }
    }
}
/**
 * Drains the queue and then closes the connection. Jobs added while this runs are still picked up,
 * because the size check is repeated after every job.
 */
public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
public ResumableSub_ExecuteTask(valnovio.AxisCloud.printertremolbg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printertremolbg parent;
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
// process queued jobs until the queue is empty
this.state = 38;
if (parent._executionqueue.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Get and RemoveAt both use index 0, so jobs run in the order they were added; removing the job
// before dispatch means it is never run twice.
_job = parent._executionqueue.Get((int) (0));
parent._executionqueue.RemoveAt((int) (0));
if (true) break;

case 4:
this.state = 9;
if (parent._connectiontype==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// On Bluetooth, Listen is called again before every job.
parent._btserial.Listen(ba);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// dispatch on the job type
this.state = 37;
// A job that matches none of these types goes to state 37 and is dropped without any command being
// sent.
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
parent._fiscalopen((printermain._tprnjobfiscalopen)(_job));
// Every job handler must end by raising CommandIsDone; otherwise the queue stalls at this job.
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;

case 14:
this.state = 37;
parent._fiscalsellitem((printermain._tprnjobfiscalsellitem)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 47;
return;

case 16:
this.state = 37;
parent._fiscalprinttext((printermain._tprnjobfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 48;
return;

case 18:
this.state = 37;
parent._fiscalpayment((printermain._tprnjobfiscalpayment)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 49;
return;

case 20:
this.state = 37;
parent._fiscalclose((printermain._tprnjobfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 50;
return;

case 22:
this.state = 37;
parent._nonfiscalopen((printermain._tprnjobnonfiscalopen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 51;
return;

case 24:
this.state = 37;
parent._nonfiscalprinttext((printermain._tprnjobnonfiscalprinttext)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 52;
return;

case 26:
this.state = 37;
parent._nonfiscalclose((printermain._tprnjobnonfiscalclose)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 53;
return;

case 28:
this.state = 37;
parent._printbarcode((printermain._tprnjobprintbarcode)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 54;
return;

case 30:
this.state = 37;
parent._report((printermain._tprnjobreport)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 55;
return;

case 32:
this.state = 37;
parent._payinout((printermain._tprnjobpayinout)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 56;
return;

case 34:
this.state = 37;
parent._opencashdrawer((printermain._tprnjobcashdraweropen)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 57;
return;

case 36:
this.state = 37;
parent._completeoperation((printermain._tprnjobcompleteoperation)(_job));
parent.__c.WaitFor("commandisdone", ba, this, null);
this.state = 58;
return;

case 37:
this.state = 1;
if (true) break;

case 38:
// queue is empty: close the connection
this.state = 45;
// A connection type that matches none of the three constants skips the close steps but still sets
// the status to no-error.
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
// SendAllAndClose writes any pending data first. The 100 ms sleep gives that write time to finish
// before the socket or serial port under the stream is closed in the next state.
parent._astream.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 59;
return;

case 42:
this.state = 45;
parent._astream.SendAllAndClose();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 60;
return;

case 44:
this.state = 45;
// The USB serial port is used directly with no AsyncStreams, so it closes at once without the
// sleep.
parent._usbserial.Close();
if (true) break;

case 45:
this.state = -1;
// The status is reset to no-error whatever results the jobs returned, because the _result values
// are read and then ignored.
parent._statusitem._setstatus(parent._constants._err_noerror);
if (true) break;

case 46:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 47:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 48:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 49:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 50:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 51:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 52:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 53:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 54:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 55:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 56:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 57:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 58:
this.state = 37;
_result = (String) result[0];
if (true) break;

case 59:
this.state = 45;
parent._socket.Close();
// The Bluetooth path closes the socket and disconnects the serial link.
parent._btserial.Disconnect();
if (true) break;

case 60:
this.state = 45;
parent._socket.Close();
if (true) break;

            }
        }
    }
}
}
