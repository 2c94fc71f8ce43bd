package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparameters = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

/**
 * Prints one barcode as a resumable state machine. Each send suspends it until "answerarrivedl0"
 * fires.
 */
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
_barcodetype = "";
if (true) break;

case 1:
// numeric barcodes of 3 to 31 digits get their type from the length, all others are sent as type "4"
this.state = 14;
// An empty barcode or one with letters fails this test and takes the type "4" path, as does a
// numeric one of 2 or 32 digits.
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
// A numeric barcode of exactly 8 digits gets type "1", exactly 13 digits gets "2", and any other
// length from 3 to 31 gets "3". For example, "12345678" is sent as type 1 and "123456" as type 3.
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
parent.sendCommand(parent.formatCommand(parent._cmdprintbarcode,_barcodetype+parent._separator+_job.Barcode),parent._sendmode);
// resumes in state 15 once the printer answers
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 13:
this.state = 14;
_barcodetype = "4";
// Unlike the numeric path, this command carries a second separator and a trailing "4" after the
// barcode text.
parent.sendCommand(parent.formatCommand(parent._cmdprintbarcode,_barcodetype+parent._separator+_job.Barcode+parent._separator+"4"),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
 if (true) break;

case 14:
this.state = -1;
// Every path of the barcode job ends here after exactly one printer answer, so the owner is told
// the command is done only once.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
/**
 * Resets the printer, then sends a pay-in or pay-out followed by a closing command. It waits for
 * an answer after each send.
 */
public static class ResumableSub_PayInOut extends BA.ResumableSub {
public ResumableSub_PayInOut(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
// The printer is reset and its answer awaited before any pay command is sent.
parent._resetprinter();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
// pay type 1 pays in
this.state = 4;
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.sendCommand(parent.formatCommand(parent._cmdpayinout,BA.NumberToString(_job.PaySum)),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
 if (true) break;

case 4:
// pay type 2 pays out, sent as a negative sum
this.state = 7;
// Pay types 1 and 2 exclude each other. Any other pay type sends no sum but still reaches the
// closing command.
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// For example, a PaySum of 50 is sent as "-50".
parent.sendCommand(parent.formatCommand(parent._cmdpayinout,BA.NumberToString(-_job.PaySum)),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
_result = (String) result[0];
 if (true) break;

case 7:
this.state = -1;
// The closing command is sent for every pay type, and CommandIsDone waits for its answer.
parent.sendCommand(parent.formatCommand(parent._cmdpayinoutend,""),parent._sendmode);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is looked up by the printer's command set index, so that index must be a key in
// CommandSets.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.CommandSets.Get(parent._printercommandset));
// The text is translated for the command set first, and then converted with the same
// NonFiscalChars. Only the converted form is sent to the printer.
_text = parent._scriptmaster.TranslateText(ba,_text,_cmdset,parent._deviceparameters.NonFiscalChars);
_s = parent._converttext(_text,parent._deviceparameters.NonFiscalChars);
parent.sendCommand(parent.formatCommand(parent._cmdnonfiscaltext,_s),parent._sendmode);
// resumes in state 1 once the printer answers
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
}
