package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public String _charset = "";

public String  _printjobcompleted(printermain._tprnjobcompleteoperation _jobcompleteoperation) throws Exception{
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
_ecrinfo.ECRID = BA.NumberToString(123);
_ecrinfo.LastReceipt = 505L;
_ecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
 // let the main module store the operation if it handles it
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) {
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
		return "";
}
public void  _connectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
public String  _processqueue() throws Exception{
 // dispatch the answer to the handler for the level of the first queued request
if (_queue.getSize()>0) { 
// Values other than 0, 1 or 2 match no case, but the head entry is still removed.
switch (BA.switchObjectToInt(_queue.Get((int) (0)),0,1,2)) {
case 0: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answer));
 break; }
case 1: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_answer));
 break; }
case 2: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_answer));
 break; }
}
;
_queue.RemoveAt((int) (0));
 }else {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answer));
 };
		return "";
}
public String  _formatline(int _index,String _text) throws Exception{
this._indexline = _index;
this._linetext = _text;
String _firststring = "";
byte[] _msg = null;
int _sz = 0;
int _n = 0;
int _i = 0;
 // frame: start char, length, header, line index, text, end char
_firststring = BA.ObjectToString(Common.Chr(_startchar))+_padding(_text.length()+32+10)+_header()+_padding(_index)+_text+BA.ObjectToString(Common.Chr(_endchar));
// Bytes come from the chosen charset, so the checksum follows the encoded bytes, not the string's
// chars.
_msg = _firststring.getBytes(_charset);
// The loop runs from index 1 to the last byte, so the start char is skipped and the end char is
// included in the sum.
_sz = _msg.length-1;
_n = 0;
 // checksum: unsigned sum of all bytes after the start char
{
final int step5 = 1;
final int limit5 = _sz;
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
// Java bytes are signed; adding 256 to a negative byte gives its unsigned value, e.g. -56 counts
// as 200.
if (_msg[_i]<0) { 
_n = (int) (_n+_msg[_i]+256);}
else {
_n = (int) (_n+_msg[_i]);}
;
 }
};
		return _firststring+_padding(_n)+BA.ObjectToString(Common.Chr(_separatorcode));
}
}
