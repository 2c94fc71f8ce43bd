package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Resumable subroutine that completes a print job: it reads the date/time, device id and
// last receipt number from the ECR, hands the collected info to Main and signals completion.
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public valnovio.AxisCloud.main mainRef;

/**
 * State machine driven by resume: each WaitFor returns control and the next answer re-enters at
 * the state set just before it, so each send and its read stay paired in order.
 */
public static class ResumableSub_CompleteOperation extends BA.ResumableSub {
public ResumableSub_CompleteOperation(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobcompleteoperation _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobcompleteoperation _job;
printermain._tecrinfo _ecrinfo = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
// request the date/time; the answer arrives in ecrData
parent.sendMessage(parent.formatMessage(parent.dateTimeCommand,""),parent.responseBuffer);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
// Reads ecrData only after the answer arrived; reading before WaitFor would pick up the previous
// command's fields.
_ecrinfo.RealTime = parent.ecrData[(int) (0)];
parent.sendMessage(parent.formatMessage(parent.deviceInfoCommand,""),parent.responseBuffer);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
// Device id is taken from field 4 of the device-info answer, not field 0.
_ecrinfo.ECRID = parent.ecrData[(int) (4)];
parent.sendMessage(parent.formatMessage(parent.lastReceiptCommand,""),parent.responseBuffer);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
// Parsed as a double then truncated to long; a non-numeric field throws and ends the job before
// CommandIsDone.
_ecrinfo.LastReceipt = (long)(Double.parseDouble(parent.ecrData[(int) (0)]));
// Completion is signalled before saving, so the save to Main runs after CommandIsDone is queued.
Common.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
if (true) break;
case 1:
this.state = 6;
// Saving is skipped silently when Main has no such sub.
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
    }
}
}
