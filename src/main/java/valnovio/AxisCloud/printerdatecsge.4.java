package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _charsetname = "";

public String  _saveoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation _operation) throws Exception{
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID /*String*/  = BA.NumberToString(123);
_ecrinfo.LastReceipt /*long*/  = (long) (505);
_ecrinfo.RealTime /*String*/  = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// CommandIsDone is queued before the file-save sub runs, so it fires after this method returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
return "";
}
public void  _startconnection() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
public String  _processanswers() throws Exception{
if (_answerqueue.getSize()>0) { 
switch (BA.switchObjectToInt(_answerqueue.Get((int) (0)),(Object)(0),(Object)(1),(Object)(2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_marginleft));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_marginleft));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_marginleft));
 break; }
}
;
// Only the handled head entry is removed; with an empty queue, L0 still fires.
_answerqueue.RemoveAt((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_marginleft));
 };
return "";
}
public String  _buildframe(int _position,String _columncount) throws Exception{
_lastposition = _position;
_lastcolumncount = _columncount;
// The row size is 42 plus the length of the column text; for a "5" column text it is 43.
int _rowsize = (int) (32+_columncount.length()+10);
String _result = anywheresoftware.b4a.keywords.Common.Chr(_openchar)+_formatnumber(_rowsize)+_separator()+_formatnumber(_position)+_columncount+anywheresoftware.b4a.keywords.Common.Chr(_closechar);
// The checksum is taken over bytes in _charsetname, so a multibyte charset gives a different sum
// than the char count suggests.
byte[] _cpbuf = _result.getBytes(_charsetname);
int _hashsum = 0;
// checksum over all bytes after the opening char, bytes taken as unsigned
final int limit12 = (int) (_cpbuf.length-1);
for (int _acnt = 1; _acnt <= limit12; _acnt++) {
if (_cpbuf[_acnt]>=0) { 
_hashsum = (int) (_hashsum+_cpbuf[_acnt]);
 }else {
// A Java byte above 127 reads as negative, so adding 256 restores its unsigned value; for example
// -61 counts as 195.
_hashsum = (int) (_hashsum+_cpbuf[_acnt]+256);
 };
 }
// Appends the checksum as a number, then the terminator char after it, so the terminator and
// checksum digits are never counted in the sum.
return _result+_formatnumber(_hashsum)+anywheresoftware.b4a.keywords.Common.Chr(_terminatorchar);
}
}
