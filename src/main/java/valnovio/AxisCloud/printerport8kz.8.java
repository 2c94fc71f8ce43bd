package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Printer port that connects over Bluetooth, LAN or COM. It retries failed connections through
 * statusItem and runs queued jobs through resumable subs.
 */
public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.collections.List jobQueue = null;
    public anywheresoftware.b4a.objects.Serial serial = null;
    public anywheresoftware.b4a.objects.SocketWrapper socket = null;
    public anywheresoftware.b4a.objects.usb.felUsbSerial usbSerial = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams streams = null;
    public int statusItem = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;
    public printerconstants constants = null;
    public utilities helpers = null;
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        /**
         * State machine for the connection callback. Each Sleep or WaitFor stores the next state
         * and returns, and resume later re-enters at that state.
         */
        public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerport8kz parent,boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }
        valnovio.AxisCloud.printerport8kz parent;
        boolean _successful;
        int _action = 0;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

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
// Connected: open the streams that belong to the connection type
this.state = 11;
// switchObjectToInt gives the index of the first matching value, or -1 when none matches. An
// unknown connection type stays at state 11, so afterConnect still runs.
switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
if (true) continue;
}
case 1: {
this.state = 8;
if (true) continue;
}
case 2: {
this.state = 10;
if (true) continue;
}
}if (true) break;

case 6:
this.state = 11;
// The Bluetooth stream waits 999 ms before it is initialized, while LAN and COM wait 100 ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (999));
this.state = 34;
return;
case 34:
this.state = 11;
parent.streams.Initialize(ba,parent.serial.getInputStream(),parent.serial.getOutputStream(),"PrinterTX");
if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 35;
return;
case 35:
this.state = 11;
parent.streams.Initialize(ba,parent.socket.getInputStream(),parent.socket.getOutputStream(),"PrinterTX");
if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 36;
return;
case 36:
this.state = 11;
// The COM branch only waits and initializes no streams here.
;
if (true) break;

case 11:
// Reset the retry counter and go on
this.state = 33;
// Restores three retries so the next failure sequence starts from a full count.
parent.statusItem = (int) (3);
parent.afterConnect();
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
// Connection failed: close the port of the connection type
this.state = 21;
switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
if (true) continue;
}
case 1: {
this.state = 18;
if (true) continue;
}
case 2: {
this.state = 20;
if (true) continue;
}
}if (true) break;

case 16:
this.state = 21;
parent.serial.Disconnect();
if (true) break;

case 18:
this.state = 21;
parent.socket.Close();
if (true) break;

case 20:
this.state = 21;
parent.usbSerial.Close();
if (true) break;

case 21:
// Retry while attempts remain, else ask the user what to do
this.state = 32;
// statusItem counts the retries left. Starting at 3, failures show attempts 3, 2 and 1, each
// followed by a new _dojobs run. The fourth consecutive failure finds 0 and asks the user.
if (parent.statusItem>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
utilities.showMessage(ba,"Connection atempt N:"+BA.NumberToString(parent.statusItem));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 37;
return;
case 37:
this.state = 32;
// The counter is decremented only after the 300 ms pause, before the jobs are rerun.
parent.statusItem = (int) (parent.statusItem-1);
parent._dojobs();
if (true) break;

case 25:
this.state = 26;
// Reset before waiting on the user, so a Retry choice gets three automatic retries again.
parent.statusItem = (int) (3);
utilities.showMessage(ba,"No connection to the printer");
parent.reportError(printerconstants._err_nocommunication);
// Waits for the useraction_click event, whose first argument must be an Integer action code.
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
;
if (true) break;

case 26:
this.state = 31;
// An action other than retry or abort does nothing, and the queued jobs stay in jobQueue.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 28;
if (true) continue;
}
case 1: {
this.state = 30;
if (true) continue;
}
}if (true) break;

case 28:
this.state = 31;
parent._dojobs();
if (true) break;

case 30:
this.state = 31;
// Abort discards every pending job, not only the current one.
parent.jobQueue.Clear();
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
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerport8kz parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport8kz parent;
        valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
        String _barcodetype = "";
        String _result = "";

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_barcodetype = "";
if (true) break;

case 1:
// Numeric barcodes of 3 to 31 digits get a type by length, all others type "4"
this.state = 14;
// The pattern alone would accept an empty string, so the length bounds are what reject it. For
// example, "12345678" (8 digits) gets type "1", a 13-digit code gets type "2", and other lengths
// from 3 to 31 get "3".
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[0-9]*$",_job.Barcode /*String*/ ) && _job.Barcode /*String*/ .length()>=3 && _job.Barcode /*String*/ .length()<=31) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
switch (BA.switchObjectToInt(_job.Barcode /*String*/ .length(),8,13)) {
case 0: {
this.state = 6;
if (true) continue;
}
case 1: {
this.state = 8;
if (true) continue;
}
default: {
this.state = 10;
if (true) continue;
}
}if (true) break;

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
// The payload is type, separator, barcode, separator, for example "1" + sep + "12345678" + sep.
parent.sendCommand(parent.buildCommand(parent.barcodeCommand,_barcodetype+parent.commandSeparator+_job.Barcode /*String*/ +parent.commandSeparator),parent.commandSeparator);
// Suspends until the answerarrivedl0 event delivers the printer reply as a String.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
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
// Non-numeric or out-of-range codes carry an extra trailing field "4" after the barcode.
parent.sendCommand(parent.buildCommand(parent.barcodeCommand,_barcodetype+parent.commandSeparator+_job.Barcode /*String*/ +parent.commandSeparator+"4"+parent.commandSeparator),parent.commandSeparator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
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
// Both barcode paths reach this point only after the reply has arrived. CommandIsDone is then
// raised delayed with an empty string, so the next job does not start while the command is still
// outstanding.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
    }
}
