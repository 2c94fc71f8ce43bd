package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printermercury extends B4AClass.ImplB4AClass implements  BA.SubDelegator{

	/**
	 * Resumable state machine for one report job. Each WaitFor saves the next state and returns,
	 * and resume continues from that state; state -1 ends it.
	 */
	public static class ResumableSub_Reports extends BA.ResumableSub {
		public ResumableSub_Reports(valnovio.AxisCloud.printermercury parent,printermain._tprnjobreport _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printermercury parent;
		printermain._tprnjobreport _job;
		byte[] _result = null;
		byte[] _requisite = null;
		byte[] _data = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
return;

case 0:
this.state = 1;
parent._sendstatusrequest();
// The status request always goes first; its answer is stored in _result, but this sub does not
// inspect it.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_result = (byte[]) result[0];
;
 if (true) break;

case 1:
this.state = 10;
// Only a Z report or an X report sends anything; any other ReportType goes straight to state 10,
// so CommandIsDone is still raised with no report sent.
switch (BA.switchObjectToInt(_job.ReportType,constants._rpt_zreport,constants._rpt_xreport)) {
case 0:
this.state = 3;
if (true) break;

case 1:
this.state = 9;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
_requisite = new byte[0];		//////user name as requisite field
_requisite = parent._makerequest(parent._attr_username,parent.protocolMode.StringToBytes(programdata._currentuser.Name,parent.encoding));
_data = new byte[0];		//////call report with requisite fields
// Packet body: the encoded payload, then the encoded requisite length, then the requisite bytes,
// so the length must match _requisite exactly.
_data = parent._joinbytes(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._encodevalue(parent._payload),parent._encodevalue(_requisite.length),_requisite}));
parent._sendcommand(parent._makepacket((byte)(parent.deviceIndex),_data),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_result = (byte[]) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// If the printer rejects the call that carries the user name requisite with the wrong-state error,
// the Z report is sent again in its plain form with no requisite fields.
if (parent._status==parent._err_fnwrongstate) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_data = new byte[0];		//////call report without requisite fields
// A requisite length of 0 with no bytes after it means the report is called without requisite
// fields.
_data = parent._joinbytes(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._encodevalue(parent._plainpayload),parent._encodevalue(0)}));
parent._sendcommand(parent._makepacket((byte)(parent.deviceIndex),_data),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
_result = (byte[]) result[0];
;
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
_data = new byte[0];		//////call report without requisite fields
_data = parent._joinbytes(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._encodevalue(parent._plainpayload),parent._encodevalue(0)}));
parent._sendcommand(parent._makepacket((byte)(parent.deviceIndex),_data),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
_result = (byte[]) result[0];
;
 if (true) break;

case 10:
this.state = -1;
;
// Raised on every path that reaches state 10. It is delayed so it runs after this sub has
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
 if (true) break;
            }
        }
		}
	}
public Common __c = null;
public String encoding = "";
public ByteConverter protocolMode = null;
public int _attr_username = 0;
public int _err_fnwrongstate = 0;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.programdata _programdata = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Dispatches by the upper-case sub name; an unknown name returns SubNotFound instead of throwing.
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((valnovio.AxisCloud.printermain._printerscripts) args[0]);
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
	return _setconnection_parameters((valnovio.AxisCloud.printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((valnovio.AxisCloud.printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has an empty body; the waiting sub resumes on the event itself and reads the answer from its
 * arguments.
 */
public void  _answerarrivedl0(byte[] _answerarray) throws Exception{
}
public void  _answerarrivedl1(byte[] _answerarray) throws Exception{
}
public void  _answerarrivedl2(String _answerarray) throws Exception{
}
public void  _commandisdone(String _eventname) throws Exception{
}
public void  _complete(int _action) throws Exception{
}
public void  _useraction_click(int _id) throws Exception{
}
}
