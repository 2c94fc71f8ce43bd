package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Closes a fiscal receipt as prepare, close command, then closing tune, each awaiting one
     * answer before the next.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerportru parent,printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        // Each WaitFor suspends the sub; the next resume continues at the state set before returning.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
{
// State -1 before WaitFor means an exception or stray resume ends the sub instead of repeating a
// step.
this.state = -1;
parent.prepareClose();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;}
case 1:
this.state = -1;
// Each answer is stored in _result but never checked, so a failed step does not stop the following
// commands.
_result = (String) result[0];
parent.sendCommand(parent.buildCommand(parent.closeCommand,""),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent.tune(parent._melodymaster._tune_fclose,parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
// CommandIsDone runs only after the tune answer arrives, so callers see completion after all three
// exchanges.
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;

            }
        }
        
    } 
}
/**
 * Opens a fiscal receipt: prepare session, optional contact, open command, then finish session,
 * awaiting an answer after each.
 */
public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerportru parent,printermain._tprnjobfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerportru parent;
printermain._tprnjobfiscalopen _job;
String _result = "";
String _operationtype = "";
String _buyer = "";

// Each WaitFor suspends the sub; the next resume continues at the state set before returning.
@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
{
// State is set to 1 before waiting so that, after state 15 records the answer, flow falls into the
// contact-parameter branch.
this.state = 1;
parent.prepareSession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;}
case 15:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = 6;
// ParamType selects the customer-contact command: phone sends flag "0", email sends flag "1"; any
// other type sends nothing and skips straight to state 6.
switch (BA.switchObjectToInt(_job.ParamType,parent._constants._pt_phone,parent._constants._pt_email)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
 if (true) break;

case 3:
this.state = 6;
parent.sendCommand(parent.buildCommand(parent.commandCode,"0"+parent.separator+_job.Param+parent.separator),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 5:
this.state = 6;
parent.sendCommand(parent.buildCommand(parent.commandCode,"1"+parent.separator+_job.Param+parent.separator),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 6;
_result = (String) result[0];
 if (true) break;

case 6:
this.state = 7;
_operationtype = "";
 if (true) break;

case 7:
this.state = 14;
// Sale maps to operation "0", refund to "1", and any other receipt type falls back to "0", so an
// unknown type is opened as a sale.
switch (BA.switchObjectToInt(_job.ReceiptType,parent._constants._rt_sale,parent._constants._rt_refund)) {
case 0: {
this.state = 9;
break;
}
case 1: {
this.state = 11;
break;
}
default: {
this.state = 13;
break;
}
}
 if (true) break;

case 9:
this.state = 14;
_operationtype = "0";
 if (true) break;

case 11:
this.state = 14;
_operationtype = "1";
 if (true) break;

case 13:
this.state = 14;
_operationtype = "0";
 if (true) break;

case 14:
this.state = -1;
_buyer = "";
// Fields go in a fixed order, each followed by the separator: user ID, password, "1", operation
// type, buyer. Buyer is always empty here, giving a trailing pair of separators.
parent.sendCommand(parent.buildCommand(parent.commandCode,parent._connectionparams.UserID +parent.separator+parent._connectionparams.Password+parent.separator+"1"+parent.separator+_operationtype+parent.separator+_buyer+parent.separator),parent.separator );
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 18;
return;
case 18:
this.state = -1;
_result = (String) result[0];
parent.finishSession();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone","");
 if (true) break;

            }
        }
        
    } 
}
public anywheresoftware.b4a.keywords.Common __c = null;
public printermain._tconnectionparameters _connectionparams = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.printerconstants _constants = null;
}
