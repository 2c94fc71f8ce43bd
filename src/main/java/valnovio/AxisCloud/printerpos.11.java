package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerpos  extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public printerstatussvitem _statusitem = null;
	public Common.ResumableSubWrapper _useractionsub = null;
	public List _items = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public felUsbSerial _usbserial = null;
	public AsyncStreams _streams = null;
	public int _attemptcount = 0;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _imageresources = 0;
	public printerconstants _constants = null;
	public utilities _utils = null;

public String  _setstatus_item(printerstatussvitem _item) throws Exception{
_statusitem = _item;
return "";
}
/**
 * USB serial data goes into the same handler as the AsyncStreams input, so every connection type
 * follows one receive path.
 */
public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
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
// Event stub; the result is delivered to the resumable sub waiting for "complete"
public void  _complete(int _result) throws Exception{
}
public String  _eventname_dataavailable(byte[] _data) throws Exception{
return "";
}
// Event stub; the action is delivered to the resumable sub waiting for "useraction_click"
public void  _useraction_click(int _action) throws Exception{
}
public String  _jobcashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception{
return "";
}
public String  _jobreport(printermain._tprnjobreport _job) throws Exception{
return "";
}

/**
 * Resumable state machine run when a connection attempt ends. On success it opens streams and
 * processes the queue; on failure it releases the connection and retries, then asks the user.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {

public ResumableSub_RemoteDevice_Connected(printerpos parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
printerpos parent;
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
// connected: open the streams for the selected connection type
this.state = 11;
// The selector is matched against the three connection constants in order, so the branches are
// Bluetooth serial, LAN socket and COM/USB; any other value skips stream setup and goes straight
// to resetting attempts and processing the queue.
switch (BA.switchObjectToInt(parent._imageresources,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
if (true) break;

case 6:
this.state = 11;
// The Bluetooth branch waits almost a second before opening the streams, while LAN and COM wait
// only 100 ms.
parent.__c.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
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
// The COM branch opens no AsyncStreams here; USB data arrives through usbserial_dataavailable
// instead.
case 36:
this.state = 11;
 if (true) break;

case 11:
this.state = 33;
// A successful connection restores the full budget of three attempts, so a later failure starts
// counting down from 3 again.
parent._attemptcount = (int) (3);
parent._processqueue();
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
// connection failed: release the connection for the selected type
this.state = 21;
switch (BA.switchObjectToInt(parent._imageresources,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
// retry while attempts remain, otherwise let the user choose retry or abort
this.state = 32;
// Each failure costs one attempt and calls dojobs again, which starts a fresh connection and a
// fresh instance of this sub; with the count at 3, the user is asked only after the fourth failed
// try.
if (parent._attemptcount>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
utilities._msg(ba,"Connection atempt N:"+BA.NumberToString(parent._attemptcount));
parent.__c.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
parent._attemptcount = (int) (parent._attemptcount-1);
parent._dojobs();
 if (true) break;

case 25:
this.state = 26;
// The counter is reset before asking the user, so choosing retry gets another three automatic
// attempts.
parent._attemptcount = (int) (3);
utilities._msg(ba,"No connection to the printer");
parent._handleuseraction(printerconstants._err_nocommunication);
// The result arrives when handleUserAction raises UserAction_Click. If the status item is not
// initialized, that never happens and this sub stays suspended.
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
// An action other than retry or abort leaves the queue as it is and starts no new attempt.
_action = (Integer) result[0];
if (true) break;

case 26:
this.state = 31;
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 28;
if (true) break;
}
case 1: {
this.state = 30;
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
// Abort discards every queued job, so nothing is printed until new jobs are added.
parent._items.Clear();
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

/**
 * Resumable sub that asks the user how to handle an error and reports the answer back as a
 * UserAction_Click event.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {

public ResumableSub_handleUserAction(printerpos parent,int _error) {
this.parent = parent;
this._error = _error;
}
printerpos parent;
int _error;
int _result = 0;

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
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}
if (true) break;

case 3:
// ask the user through the status item and pass the chosen action on
this.state = 4;
parent._useractionsub = parent._statusitem._askuseraction(_error);
// The result is taken from the "complete" event raised by the resumable sub that askuseraction
// returned.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._useractionsub));
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// The call is delayed so the answer reaches the RemoteDevice_Connected waiter after this sub
// finishes, not while it is still on the stack.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"UserAction_Click",(Object)(_result));
 if (true) break;

case 4:
this.state = -1;
 if (true) break;

            }
        }
    }
}
}
