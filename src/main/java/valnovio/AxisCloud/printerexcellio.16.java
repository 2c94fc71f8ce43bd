package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public valnovio.AxisCloud.melodymaster _melodymaster = null;

// Checks the printer's mode flags, sends the follow-up commands they call for and then reports completion.
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerexcellio parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerexcellio parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor stores the state to run when the answer arrives and returns; the answer text
    // comes back in result[0].
    while (true) {
        switch (state) {
            // State -1 marks the end: break reaches the return below, so later resumes do nothing.
            case -1:
break;

case 0:
this.state = 1;
// The first state runs break instead of return, which reaches the same return after the switch.
parent._sendrequest(parent._buildcommand(parent._commandcode, "W"), parent._printerstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 16;
break;

case 1:
this.state = 4;
if (parent._isnetworkinterfaceinvalid(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
parent._sendrequest(parent._buildcommand(parent._closenonfiscalcommand, ""), parent._printerstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 17;
return;

case 4:
this.state = 7;
if (parent._isnetworkinterfaceinvalid(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
// Only when the fiscal flag check passes, the serial number and then the command code are sent
// here, before the serial number request that always follows.
parent._sendrequest(parent._buildcommand(parent._serialnumber, ""), parent._printerstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 18;
return;

case 7:
this.state = 8;
parent._sendrequest(parent._buildcommand(parent._serialnumber, ""), parent._printerstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 20;
return;

case 8:
this.state = 15;
// An empty status skips straight to completion, since substring(0, 1) would throw on an empty
// string.
if (parent._printerstatus.length() >= 1) {
this.state = 10;
}
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 14;
// Only a status starting with "F" runs the melody followed by the report step and report commands.
if (parent._printerstatus.substring(0, 1).equals("F")) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
parent._playmelody(melodymaster._tune_zreport, parent._printerstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 21;
return;

case 14:
this.state = 15;
continue;

case 15:
// The state is set to -1 before _oncomplete runs, so the loop stops on its next pass.
this.state = -1;
parent._oncomplete();
continue;

case 16:
this.state = 1;
_result = (String) result[0];
continue;

case 17:
this.state = 4;
_result = (String) result[0];
continue;

case 18:
this.state = 7;
_result = (String) result[0];
parent._sendrequest(parent._buildcommand(parent._commandcode, ""), parent._printerstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 19;
return;

case 19:
this.state = 7;
_result = (String) result[0];
continue;

case 20:
this.state = 8;
_result = (String) result[0];
continue;

case 21:
this.state = 14;
_result = (String) result[0];
parent._sendrequest(parent._buildcommand(parent._reportstepcommand,
        parent._connectionparameters.Password + parent._operatorid + "0"), parent._reportstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 14;
_result = (String) result[0];
// The report command sends "DA", then the operator id, then the password.
parent._sendrequest(parent._buildcommand(parent._reportcommand,
        "DA" + parent._operatorid + parent._connectionparameters.Password), parent._reportstatus);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 23;
return;

case 23:
this.state = 14;
_result = (String) result[0];
continue;

default:
continue;
            }
            return;
        }
    }
}
}
