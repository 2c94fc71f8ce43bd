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
 * Holds a queue of print jobs sent over Bluetooth, LAN or USB serial; connType is compared against
 * _conn_bt, _conn_lan and _conn_com to pick the link.
 */
public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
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
    public int connType = 0;
    public printerconstants printerConstants = null;

    // Reports the lost connection, then retries the queued jobs or drops them, as the user chooses.
    public static class ResumableSub_ConnectionError extends BA.ResumableSub {
        public ResumableSub_ConnectionError(printertremolro parent) {
            this.parent = parent;
        }
        printertremolro parent;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state. A return suspends the routine until the
    // awaited event resumes it at the state stored last.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                parent.showError(parent.printerConstants._err_nocommunication);
                // Suspends until useraction_click fires. Its first argument arrives in result[0]
                // when the routine resumes at state 7.
                anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
                state = 7;
                return;

            case 1:
                state = 6;
                // An action that is neither retry nor abort maps to -1. State stays at 6, so the
                // routine ends with the queue and status untouched.
                switch (BA.switchObjectToInt(_action,parent.printerConstants._action_retry,parent.printerConstants._action_abort)) {
                    case 0:
                        state = 3;
                        break;
                    case 1:
                        state = 5;
                        break;
                }
                break;

            case 3:
                state = 6;
                parent.statusItem.setStatus(parent.printerConstants._status_busy);
                // Only jobs still queued are resent. ExecuteTask removes each job before sending
                // it, so a job already taken out is not repeated.
                parent._dojobs();
                if (true) break;

            case 5:
                state = 6;
                parent.statusItem.setStatus(parent.printerConstants._err_noerror);
                parent.jobs.Clear();
                break;

            case 6:
                state = -1;
                break;

            case 7:
                this.state = 1;
                // The event argument must be an Integer, or this cast throws.
                this._action = (Integer) result[0];
                ;
        }
    }


        }
    }
    // Sends the queued jobs to the printer one at a time, then closes the connection.
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        public ResumableSub_ExecuteTask(printertremolro parent) {
            this.parent = parent;
        }
        printertremolro parent;
        Object _job = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
        switch (state) {
            case -1:{
return;}
case 0:
this.state = 1;
_job = new Object();
if (true) break;
case 1:
this.state = 38;
// This acts as a single check, not a loop. A non-empty queue goes to state 3 and an empty one to
// the close at state 38; state 37 returns here after every job.
while (parent.jobs.getSize()>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// The head job leaves the queue before its command is sent, so a failed command does not put it
// back.
_job = parent.jobs.Get((int) (0));
parent.jobs.RemoveAt((int) (0));
 if (true) break;

case 4:
this.state = 9;
if (parent.connType==parent._conn_bt) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// Bluetooth connections call Listen again before every job.
parent.serial.Listen(ba);
 if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
// Picks the handler by the job's type
this.state = 37;
// True is compared against each instanceof test, so the first matching job type wins. A job of
// none of these types gives -1, goes straight to state 37 and is dropped without being sent.
switch (BA.switchObjectToInt(BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.True),_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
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
parent.fiscalOpen((printermain._tprnjobfiscalopen)(_job));
// Every handler suspends until commandisdone fires. Its first argument is cast to String into
// _result, then control moves on to the next job.
anywheresoftware.b4a.keywords.Common.WaitFor("commandisdone", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
_result = (String) result[0];
;
 if (true) break;

case 14:
this.state = 37;
parent.fiscalSellItem((printermain._tprnjobfiscalsellitem)(_job));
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
parent.fiscalPrintText((printermain._tprnjobfiscalprinttext)(_job));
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
parent.fiscalPayment((printermain._tprnjobfiscalpayment)(_job));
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
parent.fiscalClose((printermain._tprnjobfiscalclose)(_job));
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
parent.nonFiscalOpen((printermain._tprnjobnonfiscalopen)(_job));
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
parent.nonFiscalPrintText((printermain._tprnjobnonfiscalprinttext)(_job));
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
parent.nonFiscalClose((printermain._tprnjobnonfiscalclose)(_job));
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
parent.printBarcode((printermain._tprnjobprintbarcode)(_job));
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
parent.printReport((printermain._tprnjobreport)(_job));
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
parent.payInOut((printermain._tprnjobpayinout)(_job));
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
parent.openCashDrawer((printermain._tprnjobcashdraweropen)(_job));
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
parent.completeOperation((printermain._tprnjobcompleteoperation)(_job));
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
// Queue is empty: close the connection of the current type
this.state = 45;
// A connection type matching none of the three closes nothing but still reaches state 45.
switch (BA.switchObjectToInt(parent.connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
parent.streams.SendAllAndClose();
// Waits 100 ms so SendAllAndClose can flush buffered bytes before the socket is closed.
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (100));
this.state = 59;
return;
case 59:
this.state = 45;
;
parent.socket.Close();
// Bluetooth closes both the socket and the serial link.
parent.serial.Disconnect();
 if (true) break;

case 42:
this.state = 45;
parent.streams.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (100));
this.state = 60;
return;
case 60:
this.state = 45;
;
parent.socket.Close();
 if (true) break;

case 44:
this.state = 45;
parent.usbSerial.Close();
 if (true) break;

case 45:
this.state = -1;
;
// Status is reset to no error whenever the queue drains, even when jobs were dropped as unknown
// types.
parent.statusItem.setStatus(parent.printerConstants._err_noerror);
if (true) break;

            }
        }
    }

}
}
