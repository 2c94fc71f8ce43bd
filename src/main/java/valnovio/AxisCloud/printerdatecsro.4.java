package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	// Charset used to turn a frame into bytes for the checksum
	public String _encoding = "";

	public String  _saveoperationinfo(printermain._tprnjobcompleteoperation _op) throws Exception{
printermain._tecrinfo _tmpecrinfo = null;
		_tmpecrinfo = new printermain._tecrinfo();
		_tmpecrinfo.Initialize();
		_tmpecrinfo.ECRID = BA.NumberToString(123);
		_tmpecrinfo.LastReceipt = 505L;
		_tmpecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
		// CommandIsDone is queued before the save call, so it runs only after this method returns.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
		if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
			anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_tmpecrinfo));
		};
		return "";
	}
public void  _runconnectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
public String  _processanswers() throws Exception{
if (_processlist.getSize()>0) {
switch (BA.switchObjectToInt(_processlist.Get((int) (0)),(int) (0),(int) (1),(int) (2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_lastanswer);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_lastanswer);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_lastanswer);
 break; }
}
;
// Only the head entry is consumed, one per answer; with an empty list every answer goes to
// AnswerArrivedL0.
_processlist.RemoveAt((int) (0));
 } else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_lastanswer);
 }
;
return "";
}
public String  _buildmessage(int _subcode,String _data) throws Exception{
int _checksum = 0;
String _sbuff = "";
byte[] _bytes = null;
// Saved so the last command and its data are known after the frame is sent.
_lastcommand = _subcode;
_lastcommanddata = _data;
 // Frame: preamble, length, sequence, command, data, postamble
_sbuff = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_stx))+_int32tostr(_data.length()+32+10)+_nextsequence()+_int32tostr(_subcode)+_data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_fs));
_bytes = _sbuff.getBytes(_encoding);
 // Checksum is the unsigned sum of every byte after the preamble
for (int _i = 1; _i <= _bytes.length - 1; _i++) {
if (_bytes[_i] >= 0) {
_checksum += _bytes[_i];
 } else {
// Java bytes are signed, so adding 256 restores the unsigned value, e.g. byte -56 counts as 200.
_checksum = _checksum + _bytes[_i] + 256;
 }
 }
;
return _sbuff+_int32tostr(_checksum)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_etx));
}
}
