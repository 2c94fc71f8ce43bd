package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String _encoding = "";

    public String sendOperationInfo(printermain._tprnjobcompleteoperation operation) throws Exception{
printermain._tecrinfo _info = new printermain._tecrinfo();
_info.Initialize();
_info.ECRID /*String*/  = BA.NumberToString(123);
_info.LastReceipt /*long*/  = 505L;
_info.RealTime /*String*/  = BA.NumberToString(Common.DateTime.getNow());
// The delayed call queues CommandIsDone to run only after this method returns.
Common.CallSubDelayed2(ba,this,"CommandIsDone","");
if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_info));
 };
return "";
}
public void  runConnectionError() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
public String  dispatchAnswer() throws Exception{
// Each call consumes one pending answer type from the head of the queue; with the queue empty, the
// answer is sent to the L0 handler.
if (_answers.getSize()>0) { 
switch (BA.switchObjectToInt(_answers.Get((int) (0)),0,1,2)) {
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
_answers.RemoveAt((int) (0));
 }else {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answer));
 };
return "";
}
public String  buildFrame(int index,String data) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _frame = "";
byte[] _bs = null;
int _sum = 0;
int _i = 0;
int _l1 = 0;
int _l2 = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The index and data are kept in fields, so they stay available after the frame is built.
_frameIndex = index;
_frameData = data;
// Length byte is the data length plus 4 plus 0x20, so 10 characters of data give Chr(0x32).
_frame = BA.ObjectToString(Common.Chr(_startMark))+BA.ObjectToString(Common.Chr((int) (data.length()+4+0x20)))+frameSequence()+_bc.StringFromBytes(new byte[]{(byte) (index)},_encoding)+data+BA.ObjectToString(Common.Chr(_postambleMark));
_bs = _frame.getBytes(_encoding);
// checksum over every byte after the start mark, bytes taken as unsigned
{
final int step66 = 1;
final int limit66 = (int) (_bs.length-1);
// The loop starts at index 1 and runs through the postamble mark, so the checksum covers
// everything after the start mark except the trailing checksum and end mark.
for (_i = 1 ; (step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66); _i = ((int)(0 + _i + step66)) ) {
if (_bs[_i]>=0) { 
_sum = (int) (_sum+_bs[_i]);
 }else {
_sum = (int) (_sum+_bs[_i]+256);
 };
 }
};
// The sum is split into a high and a low byte, so a sum of 0x1A3 gives 0x01 and 0xA3, sent as
// 0x30, 0x31, 0x3A, 0x33.
_l1 = (int) (Common.Floor(_sum/(double)256));
_l2 = (int) (_sum%256);
// the checksum is written as four nibbles, each ORed with 0x30
_frame = _frame+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l1/(double)16),(int) (0x30))))+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l1%16),(int) (0x30))))+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l2/(double)16),(int) (0x30))))+BA.ObjectToString(Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_l2%16),(int) (0x30))))+BA.ObjectToString(Common.Chr(_endMark));
return _frame;
}
}
