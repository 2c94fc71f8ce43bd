package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * State machine for the connection result. On success it attaches streams and resets the
     * attempt budget; on failure it closes the port and retries or asks the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {

        public ResumableSub_RemoteDevice_Connected(printerdaisykz parent,boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }
        printerdaisykz parent;
        boolean _successful;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this.state = 33;
                        if (_successful) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        // Attach the data streams for the active connection type
                        this.state = 11;
                        switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
                            case 0:
                                this.state = 6;
                                break;
                            case 1:
                                this.state = 8;
                                break;
                            case 2:
                                this.state = 10;
                                break;
                        }
                        break;

                    case 4:
                        this.state = 11;
                        break;

                    case 6:
                        this.state = 11;
                        // Bluetooth serial gets a longer settle delay (999 ms) than LAN or USB
                        // (100 ms) before its streams are opened.
                        parent.__c.Sleep(ba,this,999);
                        this.state = 34;
                        return;
                    case 34:
                        this.state = 11;
                        // Both stream kinds raise events under the "PrinterTX" prefix, so a single
                        // set of handlers serves Bluetooth and LAN.
                        parent._streams.Initialize(ba,parent.serialPort.getInputStream(),parent.serialPort.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 8:
                        this.state = 11;
                        parent.__c.Sleep(ba,this,100);
                        this.state = 35;
                        return;
                    case 35:
                        this.state = 11;
                        parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 10:
                        this.state = 11;
                        parent.__c.Sleep(ba,this,100);
                        this.state = 36;
                        return;
                    // The USB path only waits here and opens no AsyncStreams; writes for that type
                    // must go through another route.
                    case 36:
                        this.state = 11;
                        if (true) break;

                    case 11:
                        this.state = 33;
                        // A successful connection restores the full budget of three attempts for
                        // the next failure.
                        parent._connectionattempts = 3;
                        parent._onconnected();
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        // Connection failed: release the port before retrying
                        this.state = 21;
                        // The matched value picks the port to close: Bluetooth serial, LAN socket
                        // or USB serial. An unmatched type closes nothing and goes straight on to
                        // the retry check.
                        switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
                            case 0:
                                this.state = 16;
                                break;
                            case 1:
                                this.state = 18;
                                break;
                            case 2:
                                this.state = 20;
                                break;
                        }
                        if (true) break;

                    case 16:
                        this.state = 21;
                        parent.serialPort.Disconnect();
                        if (true) break;

                    case 18:
                        this.state = 21;
                        parent._socket.Close();
                        if (true) break;

                    case 20:
                        this.state = 21;
                        parent._usbserial.Close();
                        if (true) break;

                    case 21:
                        this.state = 32;
                        // Each failure uses one attempt, so a fresh budget of 3 gives three
                        // automatic retries before the user is asked.
                        if (parent._connectionattempts>0) { 
                            this.state = 23;
                        }
                        else {
                            this.state = 25;
                        }if (true) break;

                    case 23:
                        this.state = 32;
                        utilities._logmessage(ba,"Connection atempt N:"+BA.NumberToString(parent._connectionattempts));
                        parent.__c.Sleep(ba,this,300);
                        this.state = 37;
                        return;
                    case 37:
                        this.state = 32;
                        // The counter drops only after the 300 ms pause; dojobs then reconnects,
                        // and this sub runs again on the next result.
                        parent._connectionattempts = parent._connectionattempts+-1;
                        parent._dojobs();
                        if (true) break;

                    case 25:
                        // Attempts used up: ask the user whether to retry or abort
                        this.state = 26;
                        // The budget is reset before the prompt, so a chosen retry again gets
                        // three automatic attempts.
                        parent._connectionattempts = 3;
                        utilities._logmessage(ba,"No connection to the printer");
                        parent._showerror(printerconstants._err_nocommunication);
                        // Execution pauses until a useraction_click event arrives; its first
                        // argument must be an Integer action code, or the cast below fails.
                        parent.__c.WaitFor("useraction_click", ba, this, null);
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 26;
                        _action = (Integer) result[0];
                        if (true) break;

                    case 26:
                        this.state = 31;
                        // Any action other than retry or abort leaves the pending jobs in place
                        // without reconnecting.
                        switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
                            case 0:
                                this.state = 28;
                                break;
                            case 1:
                                this.state = 30;
                                break;
                        }
                        if (true) break;

                    case 28:
                        this.state = 31;
                        parent._dojobs();
                        if (true) break;

                    case 30:
                        this.state = 31;
                        // Abort drops every queued job, so nothing is sent on a later connection.
                        parent._pendingjobs.Clear();
                        if (true) break;

                    case 31:
                        this.state = 32;
                        if (true) break;

                    case 32:
                        this.state = 33;
                        if (true) break;

                    case 33:
                        this.state = -1;
                        return;
                }
            }
        }
    }
public Common __c = null;
public List _pendingjobs = null;
public Serial serialPort = null;
public SocketWrapper _socket = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _streams = null;
public int _connectionattempts = 0;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public printerconstants _constants = null;
public utilities _utilities = null;
/**
 * Sends one barcode print command and waits for the printer's answer, then always signals
 * CommandIsDone.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerdaisykz parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerdaisykz parent;
printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_barcodetype = "";
if (true) break;

case 1:
// Numeric barcodes of 3 to 31 digits get a type by length, anything else type 4
this.state = 14;
// An empty or over-long string, or one with any non-digit, falls to type 4. For example "1234567"
// (7 digits) gets type 3, and "ABC123" gets type 4.
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}
else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// A length of 8 maps to type 1 and 13 to type 2. Every other length from 3 to 31 maps to type 3.
switch (BA.switchObjectToInt(_job.Barcode.length(),(int) (8),(int) (13))) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
default:
this.state = 10;
break;
}
if (true) break;

case 6:
this.state = 11;
_barcodetype = "1";
 if (true) break;

case 8:
this.state = 11;
_barcodetype = "2";
 if (true) break;

case 10:
this.state = 11;
_barcodetype = "3";
 if (true) break;

case 11:
this.state = 14;
// The payload is the type, the prefix separator, then the digits. The numeric types send no
// trailing field.
parent._sendcommand(parent._buildcommand(parent._barcodecommand,_barcodetype+parent._commandprefix+_job.Barcode),parent._commandprefix);
// Processing pauses until answerarrivedl0 delivers the reply string as its first argument.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// Type 4 adds one more field, a trailing "4", after the barcode text.
parent._sendcommand(parent._buildcommand(parent._barcodecommand,_barcodetype+parent._commandprefix+_job.Barcode+parent._commandprefix+"4"),parent._commandprefix);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 14:
this.state = -1;
// Called after either branch, whatever the answer held, so the job queue always moves on. It runs
// delayed, after this sub has returned.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

}
}
}
}
}
