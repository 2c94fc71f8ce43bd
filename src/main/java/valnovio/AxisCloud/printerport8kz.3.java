package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public String _charsetName = "";

public String _saveoperation(valnovio.AxisCloud.printermain._tprnjobcompleteoperation CompleteOperation) throws Exception{
printermain._tecrinfo JobStatus = null;
JobStatus = new printermain._tecrinfo();
JobStatus.Initialize();
JobStatus.ECRID = BA.NumberToString(123);
JobStatus.LastReceipt = (long) (505);
JobStatus.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Delayed call, so CommandIsDone runs only after this sub returns, after the optional save in
// main.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone",(Object)(""));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,(Object)(main.getObject()),"Print_SaveOperationToFile")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"Print_SaveOperationToFile",(Object)(JobStatus));};
return "";
}
public void  _startconnectionerror() throws Exception{
// Resumable sub; this method returns at its first wait, not when the error handling finishes.
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
public String  _processanswers() throws Exception{
if (_answers.getSize()>0) { 
// the queued answer kind selects the handler level
switch (BA.switchObjectToInt(_answers.Get((int) (0)),0,1,2)) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerdata));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",(Object)(_answerdata));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",(Object)(_answerdata));
 break; }
}
;
// Only the head answer is consumed per call; the rest wait for later calls.
_answers.RemoveAt((int) (0));
 }else {
// With no queued answer kind, the answer goes to the level 0 handler.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",(Object)(_answerdata));
 };
return "";
}
public String  _formatmessage(int index,String data) throws Exception{
byte[] bytes = null;
String msg = "";
int SummControl = 0;
int i = 0;
_index = index;
_text = data;
// Length field counts characters of data, not encoded bytes, plus a fixed 42; for a 5-character
// data it encodes 47.
msg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_startcode))+_encodenumber(data.length()+32+10)+_separator()+_encodenumber(index)+data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_postamble));
bytes = msg.getBytes(_charsetName);
// checksum: unsigned sum of all bytes after the start code
{
final int step13 = 1;
final int limit13 = (int) (bytes.length-1);
i = (int) (1) ;
for (;i <= limit13 ;i = i + step13 ) {
// Java bytes are signed, so negative values get 256 added to count as 0..255; a byte of -61 adds
// 195.
if (bytes[i]>=0) { 
SummControl = (int) (SummControl+bytes[i]);
 }else {
SummControl = (int) (SummControl+bytes[i]+256);
 };
 }
};
// The checksum and end code are appended after summing, so they are not part of their own sum.
return msg+_encodenumber(SummControl)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_endcode));
}
}
