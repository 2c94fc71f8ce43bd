package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public int printerCommandSet = 0;
    public valnovio.AxisCloud.printermain._printerscripts printerScripts = null;
    public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
    public String encoding = "";
    public anywheresoftware.b4a.objects.Serial serial = null;
    public anywheresoftware.b4a.objects.usb.felUsbSerial usbSerial = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams streams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;
    public valnovio.AxisCloud.scriptmaster scriptMaster = null;
/**
 * Sends the pending command text when the watchdog timer fires. The timer is disabled first so the
 * same text is written once per tick.
 */
public String _wdtimer_tick() throws Exception{
wdTimer.setEnabled(false);
byte[] _buffer = null;
// Encodes with the configured printer encoding. An unsupported encoding name makes getBytes throw
// before anything is written.
_buffer = commandText.getBytes(encoding);
// Send the pending command over the active connection
switch (BA.switchObjectToInt(connectionType,_conn_bt,_conn_lan,_conn_com)) {
case 0: {
// The Bluetooth case calls Listen on the serial object before writing. Both the Bluetooth and LAN
// cases then write through the shared AsyncStreams, while COM writes straight to the USB serial.
serial.Listen(ba);
streams.Write(_buffer);
 break; }
case 1: {
streams.Write(_buffer);
 break; }
case 2: {
usbSerial.Write(_buffer);
 break; }
}
// The line is logged only after the write and only when debug mode is on. An unmatched connection
// type still logs, even though nothing was sent.
if (device.debugMode) {
utilities._writelog(ba,"-> "+commandText);}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((valnovio.AxisCloud.printermain._printerscripts) args[0]);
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
	return _setconnection_parameters((valnovio.AxisCloud.printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _answerarrivedl0(String _answer) throws Exception{
}
public void  _answerarrivedl1(String _answer) throws Exception{
}
public void  _answerarrivedl2(String _answer) throws Exception{
}
public void  _commandisdone(String _errortext) throws Exception{
}
public void  _complete(int _answer) throws Exception{
}
public void  _useraction_click(int _code) throws Exception{
}
/**
 * Resumable state machine that sends header lines one at a time. State 1 prepares the lines, 5 is
 * the loop test, 3 sends, 7 resumes after the answer, 6 advances the index and 4 finishes.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
public ResumableSub_SendHeader(valnovio.AxisCloud.printerport8kz parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerport8kz parent;
String _text = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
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
// The list size is read once, so the loop count stays fixed for the whole run. An empty list goes
// straight to finishing the headers.
group1 = parent.scriptMaster._prepareheaderlines(ba,parent.printerScripts.Headers,parent.deviceParameters.FiscalChars,parent.printerCommandSet);
index1 = 0;
groupLen1 = group1.getSize();
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 3:
this.state = 6;
// Convert the header line and append the trailing sequences before sending it
_text = parent._encodechars(_text,parent.deviceParameters.NonFiscalChars)+parent.headerTrailer1+parent.headerTrailer2+parent.headerTrailer3+parent.headerTrailer4+parent.headerTrailer5+parent.headerTrailer6+parent.headerTrailer7+parent.headerTrailer8;
parent._sendcommand(parent._buildcommand(parent.headerCommand,_text),parent.sendOption);
// Suspends until answerarrivedl1 is raised, so each line is sent only after the previous answer.
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
this.state = 7;
return;

case 6:
this.state = 5;
index1++;
if (true) break;

case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
parent._finishheaders();
if (true) break;

            }
        }
    }
}
}
