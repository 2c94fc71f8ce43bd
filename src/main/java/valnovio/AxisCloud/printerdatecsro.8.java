package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Printer driver that talks over Bluetooth serial, a LAN socket or USB serial; _connectiontype
 * selects which of the three handles and close calls apply.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _helpers = null;
public anywheresoftware.b4a.objects.Serial _btserial = null;
public anywheresoftware.b4a.objects.SocketWrapper _lansocket = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _ostream = null;
public int _connectionattempt = 0;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connectiontype = 0;
public printerconstants _commands = null;
public utilities _utils = null;
/**
 * Resumable handler for a connection result: on success opens the stream and resets attempts, on
 * failure closes the link and retries or asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(printerdatecsro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
printerdatecsro parent;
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
// connected: open the stream for the current connection type
this.state = 11;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
}
;
 if (true) break;

case 6:
this.state = 11;
// Bluetooth waits almost a second before the stream is opened, LAN and USB only 100 ms.
parent.__c.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
parent._ostream.Initialize(ba,parent._btserial.getInputStream(),parent._btserial.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
parent._ostream.Initialize(ba,parent._lansocket.getInputStream(),parent._lansocket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
// No stream is opened here for the USB path; _onconnected still runs afterwards.
this.state = 11;
;
 if (true) break;

case 11:
this.state = 33;
;
// Refills the retry budget to 3 so a later drop starts counting afresh.
parent._connectionattempt = 3;
parent._onconnected();
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
// connection failed: close the current connection
this.state = 21;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
if (true) break;
}
case 1: {
this.state = 18;
if (true) break;
}
case 2: {
this.state = 20;
if (true) break;
}
}
;
 if (true) break;

case 16:
this.state = 21;
parent._btserial.Disconnect();
 if (true) break;

case 18:
this.state = 21;
parent._lansocket.Close();
 if (true) break;

case 20:
this.state = 21;
parent._usbserial.Close();
 if (true) break;

case 21:
this.state = 32;
;
// Retries while the counter is positive, so with a budget of 3 there are three automatic retries
// before the user is asked.
if (parent._connectionattempt>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
// attempts left: retry after a short pause
this.state = 32;
parent._utils._logmessage(ba,"Connection atempt N:"+BA.NumberToString(parent._connectionattempt));
parent.__c.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
;
// Decremented only after the 300 ms pause, just before _dojobs starts the next attempt.
parent._connectionattempt = (int) (parent._connectionattempt-1);
parent._dojobs();
 if (true) break;

case 25:
// no attempts left: ask the user to retry or abort
this.state = 26;
// Budget is reset before prompting so that choosing retry gets three fresh automatic attempts.
parent._connectionattempt = 3;
parent._utils._logmessage(ba,"No connection to the printer");
parent._showerror(parent._commands._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
// The click event passes the chosen action as its first argument.
_action = (int) result[0];
;
 if (true) break;

case 26:
this.state = 31;
switch (BA.switchObjectToInt(_action,parent._commands._action_retry,parent._commands._action_abort)) {
case 0: {
this.state = 28;
if (true) break;
}
case 1: {
this.state = 30;
if (true) break;
}
}
;
 if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
// Abort discards every queued helper so nothing further is sent to the printer.
parent._helpers.Clear();
 if (true) break;

case 31:
this.state = 32;
;
 if (true) break;

case 32:
this.state = 33;
;
 if (true) break;

case 33:
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
/**
 * Resumable barcode print: chooses a type code from the content, sends one command and waits for
 * the printer's reply.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerdatecsro parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerdatecsro parent;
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
;
 if (true) break;

case 1:
// numeric barcodes of 3 to 31 digits pick a type by length, others use type 4
this.state = 14;
// The pattern alone also matches an empty string; the length bounds keep only 3 to 31 digit
// values, e.g. "12345678" gives type 1, a 13 digit value type 2, "123" type 3.
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
switch (BA.switchObjectToInt(_job.Barcode.length(),(int) (8),(int) (13))) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
default: {
this.state = 10;
if (true) break;
}
}
;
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
;
parent._senddata(parent._buildcommand(parent._commandstream,_barcodetype+parent._delimiter+_job.Barcode+parent._delimiter),parent._delimiter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
;
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// Type 4 carries an extra "4" field after the barcode, unlike the numeric types.
parent._senddata(parent._buildcommand(parent._commandstream,_barcodetype+parent._delimiter+_job.Barcode+parent._delimiter+"4"+parent._delimiter),parent._delimiter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
;
 if (true) break;

case 14:
this.state = -1;
;
// Runs on both branches, after the reply arrives, so the next job starts only once this one is
// answered.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;

            }
        }
    }
}
}
