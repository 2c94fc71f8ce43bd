package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _charset = "";
public String  _completeoperation(printermain._tprnjobcompleteoperation _ajob) throws Exception{
printermain._tecrinfo _info = null;
_info = new printermain._tecrinfo();
_info.Initialize();
_info.ECRID = BA.NumberToString(123);
_info.LastReceipt = 505L;
_info.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The completion signal is queued before the save call, so it runs after this sub returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_info));
 };
return "";
}
public void  _connectionerror() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
public String  _processanswers() throws Exception{
if (_answers.getSize()>0) { 
// the first queued answer level picks which handler gets the answer
switch (BA.switchObjectToInt(_answers.Get((int) (0)),(Object)(0),(Object)(1),(Object)(2))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerarg));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_answerarg));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_answerarg));
 break; }
}
;
_answers.RemoveAt((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerarg));
 };
return "";
}
public String  _buildframe(int _index,String _data) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _startstr = "";
String _ai = "";
String _lc = "";
String _frame = "";
byte[] _imbytes = null;
int _sum = 0;
int _i = 0;
double _xx2 = 0;
int _xh = 0;
int _xl = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_frameindex = _index;
_frametext = _data;
_startstr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_startchar));
// length char: data length plus 4, offset by 32
_ai = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32+4+_data.length())));
_lc = _frametail();
// The sequence byte goes through the same charset as the frame, so an index above 127 may not come
// back as one byte and would then change the frame length and checksum.
_lc = _lc+_bc.StringFromBytes(new byte[]{(byte) (_index)},_charset);
_frame = _startstr+_ai+_lc+_data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_endchar));
_imbytes = _frame.getBytes(_charset);
// checksum: unsigned sum of every byte after the start char
{
final int step20 = 1;
// The loop runs to the last byte, so the end char is included in the sum, and the start char at
// index 0 is not.
final int limit20 = (int) (_imbytes.length-1);
_i = (int) (1) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
// Java bytes are signed, so negative values get 256 added to count as 0..255; e.g. 0xC8 reads as
// -56 and adds 200.
if (_imbytes[_i]>=0) { 
_sum = (int) (_sum+_imbytes[_i]);
 }else {
_sum = (int) (_sum+_imbytes[_i]+256);
 };
 }
};
_xx2 = _sum;
// The sum splits into high and low bytes; e.g. 1000 gives xh 3 and xl 232, sent as nibbles
// 0,3,14,8 → "03>8". Sums above 65535 overflow the high nibble.
_xh = (int) (_xx2/(double)256);
_xl = (int) (_sum%256);
// checksum is sent as four nibbles, each or'ed with 0x30
return _frame+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xh/(double)16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xh%16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xl/(double)16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_xl%16),48)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_terminatorchar));
}
}
