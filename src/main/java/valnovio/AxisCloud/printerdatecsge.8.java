package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public printerstatussvitem _statusitem = null;
	public int _printercommandset = 0;
	public printermain._printerscripts _scripts = null;
	public printermain._tdeviceparameters _deviceparameters = null;
	public String _outgoingencoding = "";
	public Serial _serial = null;
	public felUsbSerial _usb = null;
	public AsyncStreams _asyncstreams = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _connectiontype = 0;
public scriptmaster _scriptmaster = null;

// Sends the header lines one by one, waiting for the printer's answer to each before the next.
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printerdatecsge parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsge parent;
BA.IterableList group1;
int groupLen1;
int index1;
String _text = "";
String _result = "";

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
this.state = 4;
// Each header line is built from the script headers, the fiscal character set and the command set;
// an empty list goes straight to finishing the send.
group1 = scriptmaster._createheaders(ba,parent._scripts.Headers,parent._deviceparameters.FiscalChars,parent._printercommandset);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 5:
this.state = 4;
// Once every line is sent, state 4 runs, so finishing the send happens exactly once, after the
// last answer.
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));
}
if (true) break;

case 6:
this.state = 5;
index1++;
if (true) break;

case 3:
this.state = 6;
// The shop, number, password, operator and three tax fields are appended to every header line, not
// only the first.
_text = parent._formatdata(parent._encodetext(_text),parent._deviceparameters.NonFiscalChars)+parent._shop+parent._indnum+parent._password+parent._opnum+parent._tax1+parent._tax2+parent._tax3;
parent._sendcommand(parent._buildcommand(parent._commandcode,_text),parent._sendmode);
// Execution pauses here until the answer event fires; the next line is not sent before the printer
// replies.
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
// The reply is stored but not checked, so a failed line does not stop the remaining headers.
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
parent._finishsend();
if (true) break;

            }
        }
    }
}

public String _setstatus_item(printerstatussvitem _si) throws Exception{
_statusitem = _si;
return "";
}
public String _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
/**
 * Mode 1 starts the watchdog, 2 restarts its one-second countdown, 3 stops it; other values only
 * make sure the timer exists.
 */
public String _setpolling_state(int _i) throws Exception{
if (Common.Not(_watchdogtimer.IsInitialized())) { 
_watchdogtimer.Initialize(ba,"WDTimer",(long) (1000));}
;
switch (_i) {
case 1: {
_watchdogtimer.setEnabled(__c.True);
 break; }
case 2: {
_watchdogtimer.setEnabled(__c.False);
// Disabling then enabling resets the interval, so the tick comes a full second after this call.
_watchdogtimer.setEnabled(__c.True);
 break; }
case 3: {
_watchdogtimer.setEnabled(__c.False);
 break; }
}
;
return "";
}
public String _wdtimer_tick() throws Exception{
// The timer is stopped first, so each tick resends the pending command once rather than repeating
// every second.
_watchdogtimer.setEnabled(__c.False);
byte[] _b = null;
_b = _commanddata.getBytes(_outgoingencoding);
// The match is by position: Bluetooth, then network, then USB serial; an unmatched connection type
// sends nothing.
switch (BA.switchObjectToInt(_connectiontype,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// Bluetooth starts listening again before the write, so the printer can connect back.
_serial.Listen(ba);
_asyncstreams.Write(_b);
 break; }
case 1: {
_asyncstreams.Write(_b);
 break; }
case 2: {
_usb.Write(_b);
 break; }
}
;
if (device._debugmode) {
utilities._logmessage(ba,"-> "+_commanddata);};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) args[0]);
if (BA.fastSubCompare(sub, "DOJOBS"))
	return _dojobs();
if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS"))
	return _getdevice_parameters();
if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS"))
	return _getdevice_settingsrequirements();
if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE"))
	return _getfiscal_memorymode();
if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE"))
	return _getprinter_instance();
if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void _answerarrivedl0(String s) throws Exception {}
public void _answerarrivedl1(String s) throws Exception {}
public void _answerarrivedl2(String s) throws Exception {}
public void _commandisdone(String s) throws Exception {}
public void _complete(int i) throws Exception {}
public void _useraction_click(int i) throws Exception {}
}
