package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static class _datablock{
public boolean IsInitialized;
public int Attribute;
public int Length;
public byte Data;
public void Initialize() {
IsInitialized = true;
Attribute = 0;
Length = 0;
Data = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _encoding = "";
public ByteConverter _protocolmode = null;
public int _attr_username = 0;
public int _param_ecrserialnumber = 0;
public int _param_fnstate = 0;
public int _err_24hourslock = 0;
public valnovio.AxisCloud.programdata _programdata = null;

/**
 * Coroutine-style state machine: each WaitFor stores the state to resume in, returns, and the next
 * answer re-enters resume with it in result[0].
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printermercury parent) {
this.parent = parent;
}
valnovio.AxisCloud.printermercury parent;
byte[] _data = null;
byte[] _result = null;
byte[] _requisite = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// request the ECR serial number and wait for the answer
_data = new byte[0];
_data = parent._concatbytes(Common.ArrayToList(new Object[]{parent._inttobytes(parent._param_ecrserialnumber)}));
parent._sendmessage(parent._buildmessage((byte) parent._netattr_getprosessor, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
// Resumes in state 8, which reads the serial-number answer and then asks for the fiscal storage
// state before any lock check.
this.state = 8;
return;

case 1:
this.state = 4;
// Only on this status is the locked-user requisite sent; otherwise it goes straight to the
// command-table check.
if (parent._currentstatus == parent._err_24hourslock) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// send the user name as a requisite while the printer is locked
_requisite = new byte[0];
_requisite = parent._buildrequisite(parent._attr_username, parent._protocolmode.StringToBytes(parent._programdata._details.Name, parent._encoding));
_data = new byte[0];
// Payload order is parameter id, requisite length, then requisite bytes; the length is that of the
// built requisite, not of the raw name.
_data = parent._concatbytes(Common.ArrayToList(new Object[]{parent._inttobytes(parent._param_lockedusername), parent._inttobytes(_requisite.length), _requisite}));
parent._sendmessage(parent._buildmessage((byte) parent._cmd_setrequisite, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;

case 4:
this.state = 7;
// A zero in slot 13 of the command table triggers sending the user name under the plain user-name
// parameter.
if (parent._commandtable[13] == 0) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_requisite = new byte[0];
_requisite = parent._buildrequisite(parent._attr_username, parent._protocolmode.StringToBytes(parent._programdata._details.Name, parent._encoding));
_data = new byte[0];
_data = parent._concatbytes(Common.ArrayToList(new Object[]{parent._inttobytes(parent._param_username), parent._inttobytes(_requisite.length), _requisite}));
parent._sendmessage(parent._buildmessage((byte) parent._cmd_setrequisite, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;

case 7:
this.state = -1;
// Reached on every path, so preparation always finishes after at most four request/answer rounds.
parent._finishprepare();
break;

case 8:
this.state = 1;
_result = (byte[]) result[0];
// request the fiscal storage state
_data = new byte[0];
_data = parent._concatbytes(Common.ArrayToList(new Object[]{parent._inttobytes(parent._param_fnstate)}));
parent._sendmessage(parent._buildmessage((byte) parent._netattr_getprosessor, _data), parent._sendinstructions);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
// The fiscal-state answer is stored only; state 1 then branches on the current status.
_result = (byte[]) result[0];
break;

case 10:
this.state = 4;
_result = (byte[]) result[0];
break;

case 11:
this.state = 7;
_result = (byte[]) result[0];
break;

default:
break;
            }
        }
    }
}
}
