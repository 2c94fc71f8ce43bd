package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Jobs waiting to be sent. Choosing Abort after the connection attempts run out clears it,
 * dropping every pending job.
 */
public anywheresoftware.b4a.objects.collections.List _commandqueue = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _streams = null;
/**
 * Connection attempts left before the user is asked to retry or abort. It is set back to 3 after a
 * successful connect and when the attempts run out.
 */
public int _connattempts = 0;
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _conntype = 0;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.utilities _utilities = null;

/**
 * Prints a Z or X report. It connects first and waits for the first answer, then sends the report
 * command. Any other report type sends nothing but still raises CommandIsDone.
 */
public static class ResumableSub_Reports extends BA.ResumableSub {
public ResumableSub_Reports(valnovio.AxisCloud.printerincotexro parent,printermain._tprnjobreport _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
printermain._tprnjobreport _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._requestconnection();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
//select
this.state = 6;
// The match follows the order of the constants: a Z report goes to case 0 and an X report to case
// 1.
switch (BA.switchObjectToInt(_job.ReportType,parent._constants._rpt_zreport,parent._constants._rpt_xreport)) {
case 0: {
this.state = 3;
;
if (true) break;
}
case 1: {
this.state = 5;
;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
// "0" selects the Z report
parent._sendcommand(parent._buildcommand(parent._reportcommand,"0"),parent._printerlanguage);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (String) result[0];
;
if (true) break;

case 5:
this.state = 6;
// "2" selects the X report
parent._sendcommand(parent._buildcommand(parent._reportcommand,"2"),parent._printerlanguage);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_result = (String) result[0];
;
if (true) break;

case 6:
this.state = -1;
;
// This is raised on every path, so the next queued job can start whatever answer came back.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
/**
 * Handles the result of a connect attempt. On success it opens the streams for the link type. On
 * failure it closes the link and retries until the attempts run out, then waits for the user to
 * choose.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerincotexro parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
valnovio.AxisCloud.printerincotexro parent;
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
//if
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
//select
this.state = 11;
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
;
if (true) break;
}
case 1: {
this.state = 8;
;
if (true) break;
}
case 2: {
this.state = 10;
;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 11;
// The serial link waits almost a second before its streams are opened, while LAN and USB wait only
// 100 ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
;
parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
;
parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
if (true) break;

// USB gets no AsyncStreams here, so the streams are left as they were.
case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
this.state = 11;
;
if (true) break;

case 11:
this.state = 33;
;
// Restores the full retry budget, so the next failure starts counting from 3 again.
parent._connattempts = (int) (3);
parent._notifyconnected();
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
//select
this.state = 21;
switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
;
if (true) break;
}
case 1: {
this.state = 18;
;
if (true) break;
}
case 2: {
this.state = 20;
;
if (true) break;
}
}
if (true) break;

case 16:
this.state = 21;
parent._serial.Disconnect();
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
//if
this.state = 32;
// With 3 attempts, the failed tries show N:3, N:2 and N:1, each followed by another run of the
// jobs. The fourth failure reaches zero and goes to the user prompt.
if (parent._connattempts>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
parent._utilities._showmessage(ba,"Connection atempt N:"+BA.NumberToString(parent._connattempts));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
;
// Decremented only after the 300 ms pause. The next failure then sees the lower count.
parent._connattempts = (int) (parent._connattempts-1);
parent._dojobs();
if (true) break;

case 25:
this.state = 26;
parent._connattempts = (int) (3);
parent._utilities._showmessage(ba,"No connection to the printer");
parent._reporterror(parent._printerconstants._err_nocommunication);
// The reply carries an int action. Only retry and abort are handled; any other value leaves the
// queue as it is and ends here.
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
;
if (true) break;

case 26:
//select
this.state = 31;
switch (BA.switchObjectToInt(_action,parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0: {
this.state = 28;
;
if (true) break;
}
case 1: {
this.state = 30;
;
if (true) break;
}
}
if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
parent._commandqueue.Clear();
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
}
