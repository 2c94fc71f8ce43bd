package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _log = null;
public int _err_selftest = 0;
public byte _err_nopaper = (byte)0;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.printerconstants _constants = null;
public valnovio.AxisCloud.utilities _utils = null;

/**
 * Resumable handler for one printer answer frame: checks its trailing CRC, logs ECR error and
 * status, and on an error waits for the user to retry or abort before calling _answerprocessed.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printermercury parent,byte[] _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
valnovio.AxisCloud.printermercury parent;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
byte[] _rawanswer;
valnovio.AxisCloud.bytesbuilder _localbb = null;
byte[] _answer = null;
byte[] _crcbytes = null;
int _crcchecksum = 0;
int _localerror = 0;
int _action = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_localbb = new valnovio.AxisCloud.bytesbuilder();
if (true) break;

case 1:
// a single ACK byte needs no further handling
this.state = 6;
if (_rawanswer.length==1 && _rawanswer[(int) (0)]==parent._ack) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._device._enabled) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utils._writelog(ba,"<- "+parent._utils._formatText(ba,_bconv.HexFromBytes(_rawanswer)));
 if (true) break;

case 12:
// split the frame into the answer and its two trailing CRC bytes
this.state = 13;
_localbb._initialize(ba);
_localbb._append(_rawanswer);
_answer = new byte[(int) (0)];
_crcbytes = new byte[(int) (0)];
_crcchecksum = 0;
// The answer runs from index 1 up to the last two bytes, so the leading byte is left out of both
// the CRC input and the answer.
_answer = _localbb._subbytes((int) (1),_localbb._getlength()-2);
_crcbytes = _localbb._subbytes(_localbb._getlength()-2,_localbb._getlength());
if (true) break;

case 13:
// low CRC byte, read as unsigned
this.state = 20;
// Java bytes are signed, so a negative value gets 256 added, e.g. -16 becomes 240.
if (_crcbytes[(int) (0)]>=0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 20;
_crcchecksum = _crcbytes[(int) (0)];
 if (true) break;

case 17:
this.state = 20;
_crcchecksum = (int) (_crcbytes[(int) (0)]+256);
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
// high CRC byte, read as unsigned
this.state = 28;
if (_crcbytes[(int) (1)]>=0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 28;
// The CRC is little-endian: low byte plus high byte times 256, e.g. bytes 0x34, 0x12 give 0x1234 =
// 4660.
_crcchecksum = (int) (_crcchecksum+_crcbytes[(int) (1)]*256);
 if (true) break;

case 25:
this.state = 28;
_crcchecksum = (int) ((_crcchecksum+(_crcbytes[(int) (1)]+256)*256));
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 56;
// On a CRC mismatch nothing is parsed; the frame is only logged as invalid and _answerprocessed
// still runs.
if (parent._computecrc(_answer)==_crcchecksum) { 
this.state = 31;
}else {
this.state = 55;
}if (true) break;

case 31:
this.state = 32;
// _frame starts at offset 3 and keeps everything up to the CRC, so _frame[5] is raw byte 8, just
// after the error code held in bytes 6 and 7.
parent._frame = _localbb._subbytes((int) (3),_localbb._getlength()-2);
parent._errorcode = parent._bytestoint(_localbb._subbytes((int) (6),(int) (8)));
parent._ecrstatus = parent._frame[(int) (5)];
parent._utils._writelog(ba,"Answer:"+parent._utils._formatText(ba,_bconv.HexFromBytes(parent._frame)));
parent._utils._writelog(ba,"ECR Error:"+BA.NumberToString(parent._errorcode));
parent._utils._writelog(ba,"ECR Status:"+BA.NumberToString(parent._ecrstatus));
_localerror = parent._constants._err_noerror;
if (true) break;

case 32:
this.state = 37;
// A self-test error code is reported to the user as no paper.
if (parent._errorcode==parent._err_selftest) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
_localerror = parent._constants._err_nopaper;
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
// Every bit of the _err_nopaper mask has to be set in the status byte; a partial match does not
// count as no paper.
if (anywheresoftware.b4a.keywords.Common.Bit.And(parent._ecrstatus,parent._err_nopaper)==parent._err_nopaper) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
_localerror = parent._constants._err_nopaper;
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 53;
if (_localerror!=parent._constants._err_noerror) { 
this.state = 46;
}if (true) break;

case 46:
// show the error and wait for the user to choose retry or abort
this.state = 47;
parent._showerror(_localerror);
anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 47;
_action = (int) result[0];
 if (true) break;

case 47:
this.state = 52;
// An action other than retry or abort leaves the state as it is and goes straight on to finish.
switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
case 0: {
this.state = 49;
if (true) break;
}
case 1: {
this.state = 51;
if (true) break;
}
}
if (true) break;

case 49:
this.state = 52;
// Retry sends a message built from the last error code and status, then waits for the
// answerarrivedl2 event before finishing.
parent._sendcommand(parent._buildmessage(parent._errorcode,parent._ecrstatus),parent._commandstatus);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 58;
return;
case 58:
this.state = 52;
_result = (String) result[0];
 if (true) break;

case 51:
this.state = 52;
// Abort clears the log list.
parent._log.Clear();
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 56;
 if (true) break;

case 55:
this.state = 56;
parent._utils._writelog(ba,"Invalid Answer from Incotex Fiscal Printer");
 if (true) break;

case 56:
this.state = -1;
parent._answerprocessed();
if (true) break;

            }
        }
    }
}
}
