package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;

public class printerdatecsge
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    public Common __c = null;
    public List helpers = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public felUsbSerial _usbSerial = null;
    public AsyncStreams _streams = null;
    public int _retries = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connMode = 0;
    public melodymaster   melodyMaster  = null;
    public printerconstants   _printerConstants  = null;
    public utilities   _utilities  = null;

public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerdatecsge parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
valnovio.AxisCloud.printerdatecsge parent;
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
// connected: attach the streams for the active connection mode
this.state = 11;
switch (BA.switchObjectToInt(parent._connMode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
;
if (true) break;

case 6:
// Bluetooth
this.state = 11;
// Bluetooth waits 999 ms before its streams are attached, while LAN and USB wait only 100 ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
;
// All three transports report through the same "PrinterTX" event prefix, so the rest of the class
// never needs to know which link is active.
parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
if (true) break;

case 8:
// LAN
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
;
parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
if (true) break;

case 10:
// USB
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 36;
return;
// USB resumes here after the pause but never initializes _streams, so it relies on some other
// setup for its I/O.
case 36:
this.state = 11;
;
if (true) break;

case 11:
this.state = 33;
// A successful connect restores the full budget of 3 attempts for the next failure.
this.parent._retries = (int) (3);
this.parent._onconnected();
 if (true) break;

case 13:
// not connected: close the failed connection
this.state = 14;
if (true) break;

case 14:
this.state = 21;
// _connMode must equal one of _conn_bt, _conn_lan or _conn_com; any other value skips the close
// step and goes straight to the retry check.
switch (BA.switchObjectToInt(parent._connMode,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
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
;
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
parent._usbSerial.Close();
 if (true) break;

case 21:
// retry while attempts are left
this.state = 32;
if (parent._retries>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
this.parent._utilities._logmessage(ba,"Connection atempt N:"+BA.NumberToString(this.parent._retries));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
// The counter drops only after the 300 ms pause, and _dojobs() then starts a new attempt, so every
// failure re-enters this sub with one attempt fewer.
this.parent._retries--;
this.parent._dojobs();
 if (true) break;

case 25:
// out of attempts: reset the counter and ask the user
this.state = 26;
// The counter is reset before asking the user, so choosing retry gets 3 fresh attempts.
this.parent._retries = (int) (3);
this.parent._utilities._logmessage(ba,"No connection to the printer");
this.parent._showmessage(this.parent._printerConstants._err_nocommunication);
// Resumes only when the useraction_click event fires; result[0] must be an Integer action code.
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
// An action that matches neither retry nor abort ends the sub without retrying and leaves helpers
// as they are.
switch (BA.switchObjectToInt(_action,parent._printerConstants._action_retry,parent._printerConstants._action_abort)) {
case 0:
    this.state = 28;
    break;
case 1:
    this.state = 30;
    break;
}
;
if (true) break;

case 28:
this.state = 31;
this.parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
// Abort drops every queued job in helpers.
this.parent.helpers.Clear();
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
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsge parent,String _music,int _nextwaitforlevel) {
this.parent = parent;
this._music = _music;
this._nextwaitforlevel = _nextwaitforlevel;
}
valnovio.AxisCloud.printerdatecsge parent;
String _music;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
int _step = 0;
int _limit = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_notes = new String[(int) (0)];
Arrays.fill(_notes,"");
_i = (int) (0);
// Codes are padded first so the ';' split below yields whole notes.
_music = parent.melodyMaster._padwithcodes(ba,_music);
// notes are separated by ';'
_notes = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_music);
if (true) break;

case 1:
this.state = 4;
this._step = 1;
// An empty split result gives a limit of -1, so no note is sent.
this._limit = _notes.length-1;
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((this._step > 0 && _i <= this._limit) || (this._step < 0 && _i >= this._limit)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = _i + 0 + _step ;
if (true) break;

case 3:
// send one note and wait for the printer's answer
this.state = 6;
// Each note is sent with a fixed 200 value between two _noteTail separators.
parent._sendcommand(parent._buildcommand(parent._commandset,_notes[_i]+parent._noteTail+"200"+parent._noteTail),parent._printerstreams);
// Waits for answerarrivedl2 before sending the next note, so notes go out one at a time.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
;
 if (true) break;

case 4:
this.state = -1;
;
// The next wait level goes in at index 0, so _playnext() sees it first.
parent._waitlevels.InsertAt((int) (0),(Object)(_nextwaitforlevel));
parent._playnext();
if (true) break;
}
}
}
}
}
