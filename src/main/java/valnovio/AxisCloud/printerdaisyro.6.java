package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public List _pendingcommands = null;
public Serial _serialport = null;
public SocketWrapper _socket = null;
public felUsbSerial _usbserial = null;
public AsyncStreams _asyncstreams = null;
public int _connectionattempts = 0;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectionmode = 0;
public printerconstants _constants = null;
public utilities _utils = null;

/**
 * Runs after a connect attempt. On success it opens the streams and on failure it closes the link
 * and retries.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(printerdaisyro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
printerdaisyro parent;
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
if (true) break;

case 1:
this.state = 33;
if (_successful) {
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Cases 0, 1 and 2 are Bluetooth, LAN and COM in that order; a mode matching none of them skips
// straight to the connected step.
switch (BA.switchObjectToInt(parent._connectionmode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
case 2: {
this.state = 10;
break; }
}
if (true) break;

case 6:
this.state = 11;
// The serial link gets almost a second to settle before its streams are wrapped, against 100 ms
// for the other modes; all reads and writes then arrive through the "PrinterTX" stream events.
Common.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
parent._asyncstreams.Initialize(ba,parent._serialport.getInputStream(),parent._serialport.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
this.state = 11;
Common.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
parent._asyncstreams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
this.state = 11;
Common.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
this.state = 11;
 if (true) break;

case 11:
this.state = 33;
// A successful connect restores the full retry budget of 3, so a later drop gets fresh attempts.
parent._connectionattempts = 3;
parent._onconnected();
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 21;
switch (BA.switchObjectToInt(parent._connectionmode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
break; }
case 1: {
this.state = 18;
break; }
case 2: {
this.state = 20;
break; }
}
if (true) break;

case 16:
this.state = 21;
parent._serialport.Disconnect();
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
//retry while attempts are left, else ask the user
this.state = 32;
// Each failure spends one attempt, so with a budget of 3 there are 3 quiet retries before the user
// is asked.
if (parent._connectionattempts>0) {
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
utilities._log(ba,"Connection atempt N:"+BA.NumberToString(parent._connectionattempts));
Common.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
// The counter drops only after the 300 ms pause, and dojobs then starts the next connect try.
parent._connectionattempts--;
parent._dojobs();
 if (true) break;

case 25:
this.state = 26;
// The budget is refilled before the prompt so that a Retry from the user gets 3 attempts again.
parent._connectionattempts = 3;
utilities._log(ba,"No connection to the printer");
parent._showerror(printerconstants._err_nocommunication);
// Execution pauses until the error view raises useraction_click; its first argument is the chosen
// action code.
Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
if (true) break;

case 26:
this.state = 31;
// Retry restarts the jobs and Abort drops every queued command; any other action code does nothing
// and leaves the queue as it is.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 28;
break; }
case 1: {
this.state = 30;
break; }
}
if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
parent._pendingcommands.Clear();
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerdaisyro parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerdaisyro parent;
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
//numeric barcodes of 3 to 31 digits get a type by their length, all others type 4
this.state = 14;
// An empty or non-digit barcode fails the regex, and so do digit strings outside 3 to 31
// characters; all of these go to the type 4 branch.
if (Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) {
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Length 8 gets type 1 and length 13 gets type 2; other lengths from 3 to 31 get type 3. For
// example "12345678" is type 1.
switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
default: {
this.state = 10;
break; }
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
parent.sendCommand(parent.writeLine(parent._printerstream,_barcodetype+parent._commandprefix+_job.Barcode),parent._commandprefix);
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// Type 4 sends an extra "4" field after the barcode, which the numeric types do not send.
parent.sendCommand(parent.writeLine(parent._printerstream,_barcodetype+parent._commandprefix+_job.Barcode+parent._commandprefix+"4"),parent._commandprefix);
Common.WaitFor("answerarrivedl0",ba,this,null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
if (true) break;

case 14:
this.state = -1;
// CommandIsDone runs on every path so the next queued command can go, whatever answer came back.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
}
