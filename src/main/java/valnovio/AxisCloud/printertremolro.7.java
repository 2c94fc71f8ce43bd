package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public List commandQueue = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams streams = null;
	public int retryCount = 0;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int connType = 0;
	public printerconstants constants = null;
	public utilities utils = null;
/**
 * Handles the connect result. Success resets the retry budget and reports the connection; failure
 * closes the link and retries until the budget runs out, then asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printertremolro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
valnovio.AxisCloud.printertremolro parent;
boolean _successful;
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
if (true) break;

case 1:
//if
this.state = 33;
if (_successful) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//select
this.state = 11;
switch (BA.switchObjectToInt(parent.connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0:
state = 6;
break;
case 1:
state = 8;
break;
case 2:
state = 10;
break;
}
if (true) break;

case 6:
//C
this.state = 11;
// Bluetooth waits 999 ms before the streams are attached, LAN and COM wait 100 ms.
parent.__c.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
//C
this.state = 11;
// Bluetooth: attach the streams to the serial connection
parent.streams.Initialize(ba,parent.serial.getInputStream(),parent.serial.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
//C
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
//C
this.state = 11;
// LAN: attach the streams to the socket
parent.streams.Initialize(ba,parent.socket.getInputStream(),parent.socket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
//C
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
//C
this.state = 11;
 if (true) break;

case 11:
//C
this.state = 33;
parent.retryCount = (int) (3);
parent._onconnected();
 if (true) break;

case 13:
//C
this.state = 14;
if (true) break;

case 14:
//select
this.state = 21;
switch (BA.switchObjectToInt(parent.connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0:
state = 16;
break;
case 1:
state = 18;
break;
case 2:
state = 20;
break;
}
if (true) break;

case 16:
//C
this.state = 21;
parent.serial.Disconnect();
 if (true) break;

case 18:
//C
this.state = 21;
parent.socket.Close();
 if (true) break;

case 20:
//C
this.state = 21;
parent.usbSerial.Close();
 if (true) break;

case 21:
//if
this.state = 32;
if (parent.retryCount>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
//C
this.state = 32;
// retries left: log the attempt, wait briefly and try again
utilities._log(ba,"Connection atempt N:"+BA.NumberToString(parent.retryCount));
parent.__c.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
//C
this.state = 32;
// The count drops after each retry, so a budget of 3 gives attempts logged N:3, N:2 and N:1 before
// the error is shown.
parent.retryCount--;
parent._dojobs();
 if (true) break;

case 25:
//C
this.state = 26;
// no retries left: report the error and let the user decide
parent.retryCount = (int) (3);
utilities._log(ba,"No connection to the printer");
parent._showerror(parent.constants._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 26;
// The useraction_click event must pass an Integer action, or this cast throws.
_action = (Integer) result[0];
 if (true) break;

case 26:
//select
this.state = 31;
// An action other than retry or abort does nothing, and the queue is kept.
switch (BA.switchObjectToInt(_action,parent.constants._action_retry,parent.constants._action_abort)) {
case 0:
state = 28;
break;
case 1:
state = 30;
break;
}
if (true) break;

case 28:
//C
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
//C
this.state = 31;
// Abort drops every pending command, not just the failed one.
parent.commandQueue.Clear();
 if (true) break;

case 31:
//C
this.state = 32;
 if (true) break;

case 32:
//C
this.state = 33;
 if (true) break;

case 33:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Sends one barcode print command, waits for the printer's answer, then signals that the command
 * is done.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(valnovio.AxisCloud.printertremolro parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printertremolro parent;
valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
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
_barcodetype = "";
if (true) break;

case 1:
//if
this.state = 14;
// Only digits, 3 to 31 long. An empty or alphanumeric barcode goes to type 4.
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//select
this.state = 11;
// barcode type by length of the numeric barcode
switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
case 0:
state = 6;
break;
case 1:
state = 8;
break;
default: 
state = 10;
break;
}
if (true) break;

case 6:
//C
this.state = 11;
_barcodetype = "1";
 if (true) break;

case 8:
//C
this.state = 11;
_barcodetype = "2";
 if (true) break;

case 10:
//C
this.state = 11;
_barcodetype = "3";
 if (true) break;

case 11:
//C
this.state = 14;
parent._sendcommand(parent._buildcommand(parent.commandContext,_barcodetype+parent.delimiter+_job.Barcode+parent.delimiter),parent.delimiter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
//C
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
//C
this.state = 14;
_barcodetype = "4";
// Type 4 carries an extra "4" field after the barcode.
parent._sendcommand(parent._buildcommand(parent.commandContext,_barcodetype+parent.delimiter+_job.Barcode+parent.delimiter+"4"+parent.delimiter),parent.delimiter);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
//C
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 14:
//C
this.state = -1;
// Runs on both paths, only after the answer arrives. Being delayed, it fires after this sub
// returns.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
}
