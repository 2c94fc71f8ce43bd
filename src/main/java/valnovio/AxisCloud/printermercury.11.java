package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public printerstatussvitem _printerstatus = null;
    public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _completewaiter = null;
    public String _encoding = "";
    public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _protocolmode = null;
public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(valnovio.AxisCloud.printermercury parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
int _barcodetype = 0;
byte[] _data = null;
byte[] _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_barcodetype = (int) (0);
if (true) break;

case 1:
// numeric barcodes of 3 to 31 digits get a type by their length, all others type 4
this.state = 14;
// The check includes both ends, so exactly 3 and 31 digits count as numeric. Letters, spaces and
// an empty string all go to type 4 unchanged.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else 
{
this.state = 13;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
switch (BA.switchObjectToInt(_job.Barcode.length(),7,8,12,13)) {
case 0: 
case 1: 
this.state = 6;
break;
case 2: 
case 3: 
this.state = 8;
break;
default: 
this.state = 10;
break;
}
if (true) break;

case 6:
this.state = 11;
_barcodetype = (int) (1);
// Barcodes of 7 or 8 digits are cut to their first 7 and sent as type 1, so an 8-digit code loses
// its last digit. For example, "12345670" is sent as "1234567".
_job.Barcode = _job.Barcode.substring((int) (0),(int) (7));
 if (true) break;

case 8:
this.state = 11;
_barcodetype = (int) (0);
// Barcodes of 12 or 13 digits are cut to their first 12 and sent as type 0. For example, a
// 13-digit code becomes length 12 on the wire.
_job.Barcode = _job.Barcode.substring((int) (0),(int) (12));
 if (true) break;

case 10:
this.state = 11;
// Other numeric lengths, such as 3 to 6 or 9 to 11, are sent whole as type 3.
_barcodetype = (int) (3);
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
_barcodetype = (int) (4);
 if (true) break;

case 14:
this.state = -1;
_data = new byte[(int) (0)];
// The payload is three parts in fixed order: encoded type, encoded length, then the text bytes in
// the printer encoding. The length is taken after any trimming above, so it matches the bytes
// sent.
_data = parent._buildcommand(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._encodevalue(_barcodetype)),(Object)(parent._encodevalue(_job.Barcode.length())),(Object)(parent._protocolmode.StringToBytes(_job.Barcode,parent._encoding))}));
parent._sendcommand(parent._sendframe((byte) parent._cmd_print_barcode,_data),parent._terminator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = -1;
_result = (byte[]) result[0];
// The caller is told the job is done whatever bytes came back; the answer is not checked here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printermercury parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
byte[] _data = null;
byte[] _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = -1;
// This runs before the message is built, so the finished message includes whatever it adds.
parent._endmessage();
_data = new byte[(int) (0)];
// The sequence is read before finish() is called, so the frame carries the builder's sequence as
// it was before finishing. The builder must have been started by NonFiscalOpen first.
_data = parent._buildcommand(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._encodevalue(1)),(Object)(parent._encodevalue(parent._messagebuilder.getSequence())),(Object)(parent._messagebuilder.finish())}));
parent._sendcommand(parent._sendframe((byte) parent._checksum,_data),parent._terminator);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (byte[]) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printermercury parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printermercury parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
byte[] _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = -1;
// The reply to the buffer preparation must arrive before the message builder starts. Starting
// earlier would mix this answer into the new message.
parent._preparebuffer();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (byte[]) result[0];
parent._messagebuilder.Start();
parent._flushbuffer();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (byte[]) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printermercury parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printermercury parent;
int _error;
int _result = 0;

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
this.state = 4;
// If the status item was never initialized, the routine ends without a wait and without raising
// UserAction_Click.
if (parent._printerstatus.IsInitialized()) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._completewaiter = parent._printerstatus.setErrorCode(_error);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._completewaiter);
this.state = 5;
return;

case 4:
this.state = -1;
if (true) break;

case 5:
this.state = 4;
_result = (Integer) result[0];
// The integer result of the completed error dialog is passed on as the user's choice.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
if (true) break;

            }
        }
    }
}
}
