package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.printerconstants _constants = null;

public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalopen _job;
String _s = "";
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
_s = "";
parent._begintransaction();
// Every WaitFor on "answerarrivedl0" suspends until one printer answer arrives, so commands go out
// strictly one at a time and each resume reads that answer from result[0].
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (String) result[0];
// The open code goes out once before any customer data and again at the end; the field order is
// user ID, password, then "1", joined by the separator.
parent._sendcommand(parent._formatcommand(parent._opencode,parent._connectionparams.UserID+parent._separator+parent._connectionparams.Password+parent._separator+"1"),parent._crlf);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 6;
return;
case 6:
//C
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
//select
this.state = 4;
// only a VAT customer parameter needs the extra customer command
if (BA.switchObjectToInt(_job.ParamType,(Object)(parent._constants._pt_vat)) == 0) {
this.state = 3;
}
 if (true) break;

case 3:
//C
this.state = 4;
_s = "\t\t\tCustomer\t"+_job.Param+"\t ";
parent._sendcommand(parent._formatcommand(parent._itemcode,_s),parent._crlf);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 4;
_result = (String) result[0];
_s = ",I";
 if (true) break;

case 4:
//C
this.state = -1;
// _s is empty unless the VAT branch ran, so the open command carries ",I" only after the customer
// command was sent; otherwise it matches the first open command.
parent._sendcommand(parent._formatcommand(parent._opencode,parent._connectionparams.UserID+parent._separator+parent._connectionparams.Password+parent._separator+"1"+_s),parent._crlf);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
//C
this.state = -1;
_result = (String) result[0];
// The commit is sent only after the final open answer, keeping the whole open sequence inside one
// transaction begun in state 0.
parent._committransaction();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
//C
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised with an empty string whatever the printer answered; the answers stored
// in _result are never checked.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_FiscalClose extends BA.ResumableSub {
public ResumableSub_FiscalClose(valnovio.AxisCloud.printerincotexro parent,valnovio.AxisCloud.printermain._tprnjobfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerincotexro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
// The transaction ends before the close command is sent, and CommandIsDone follows only after the
// close answer arrives.
parent._endtransaction();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._formatcommand(parent._closecode,""),parent._crlf);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
//C
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
 if (true) break;
            }
        }
    }
}
}
