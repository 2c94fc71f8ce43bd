package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * charsetName must be set before BuildFrame runs, because the command byte and the frame bytes are
 * both encoded with it.
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _charsetname = "";

/**
 * The body runs as a resumable sub, so this call can return before the error handling finishes.
 */
public void connectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
/**
 * Routes the current answer to AnswerArrivedL0, L1 or L2 according to the head of answerQueue,
 * then drops that head. An empty queue falls back to AnswerArrivedL0.
 */
public String  processAnswers() throws Exception{
 //BA.debugLine="Private Sub ProcessAnswers";
 //BA.debugLine="If answerQueue.Size > 0 Then";
if (_answerqueue.getSize()>0) { 
 //BA.debugLine="Select answerQueue.Get(0)";
switch (BA.switchObjectToInt(_answerqueue.Get((int) (0)),0,1,2)) {
// The queue head is matched against 0, 1 and 2 only; any other value sends nothing but is still
// removed.
case 0: {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL0\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answer);
 break; }
case 1: {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL1\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answer);
 break; }
case 2: {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL2\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answer);
 break; }
}
;
 //BA.debugLine="answerQueue.RemoveAt(0)";
_answerqueue.RemoveAt((int) (0));
 }else {
 //BA.debugLine="CallSubDelayed2(Me, \"AnswerArrivedL0\", answer)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answer);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * The ECR fields are fixed values apart from RealTime. CommandIsDone is queued before the file
 * save, and the save happens only when main defines Print_SaveOperationToFile.
 */
public String  saveoperation(printermain._tprnjobcompleteoperation _ajob) throws Exception{
 //BA.debugLine="Public Sub SaveOperation(ajob As tPrnJobCompleteOp";
 //BA.debugLine="Dim ecrInfo As tEcrInfo";
printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
 //BA.debugLine="ecrInfo.Initialize";
_ecrinfo.Initialize();
 //BA.debugLine="ecrInfo.ECRID = 123";
_ecrinfo.ECRID = BA.NumberToString(123);
 //BA.debugLine="ecrInfo.LastReceipt = 505";
_ecrinfo.LastReceipt = (long) (505);
 //BA.debugLine="ecrInfo.RealTime = DateTime.Now";
_ecrinfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLine="CallSubDelayed2(Me, \"CommandIsDone\", \"\")";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CommandIsDone","");
 //BA.debugLine="If SubExists(main, \"Print_SaveOperationToFile\") Th";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
 //BA.debugLine="CallSubNew2(main, \"Print_SaveOperationToFile\", ec";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Frame layout: start byte, length byte, header tag, command byte, payload, end byte, then four
 * checksum characters and the terminator. Also records cmdCode and data as lastCommand and
 * lastData.
 */
public String  buildframe(int _cmdcode,String _data) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _byteconv = null;
int _crc = 0;
int _i = 0;
byte[] _buffer = null;
// Splits the sum into high and low bytes. For a sum of 0x1A3, temp16 = 1 and byteTemp = 0xA3,
// giving the characters 0x30, 0x31, 0x3A, 0x33.
double _temp = 0;
int _temp16 = 0;
int _bytetemp = 0;
 //BA.debugLine="Private Sub BuildFrame(cmdCode As Int, data As Stri";
 //BA.debugLine="Dim byteConv As ByteConverter";
_byteconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLine="Dim CRC, i, temp16, byteTemp As Int";
_crc = 0;
_i = 0;
_temp16 = 0;
_bytetemp = 0;
 //BA.debugLine="Dim temp As Double";
_temp = 0;
 //BA.debugLine="lastCommand = cmdCode";
_lastcommand = _cmdcode;
 //BA.debugLine="lastData = data";
_lastdata = _data;
 //BA.debugLine="data = Chr(startByte) & Chr((32 + 4 + data.Length)";
_data = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_startbyte))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x20+4+_data.length())))+_gettagforheader()+_byteconv.StringFromBytes(new byte[]{BA.numberCast(byte.class, _cmdcode)},_charsetname)+_data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_endbyte));
 //BA.debugLine="buffer = data.GetBytes(charsetName)";
_buffer = _data.getBytes(_charsetname);
 // checksum: unsigned sum of all bytes after the start byte
 //BA.debugLine="For i = 1 To buffer.Length - 1";
{
final int step21 = 1;
final int limit21 = (int) (_buffer.length-1);
// Sums every byte from the length byte through the end byte, skipping only the start byte at index
// 0. Negative Java bytes get 256 added so each counts as 0-255; a frame byte of 0xC8 adds 200, not
// -56.
for (_i = (int) (1); (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21))) {
 //BA.debugLine="If buffer(i) >= 0 Then";
if (_buffer[_i]>=0) { 
 //BA.debugLine="CRC = CRC + buffer(i)";
_crc = (int) (_crc+_buffer[_i]);
 }else {
 //BA.debugLine="CRC = CRC + buffer(i) + 256";
_crc = (int) (_crc+_buffer[_i]+256);
 };
 }
};
 //BA.debugLine="temp = CRC";
_temp = _crc;
 //BA.debugLine="temp16 = Int(temp / 256)";
_temp16 = (int) (_temp/(double)256);
 //BA.debugLine="bytetemp= CRC Mod 256";
_bytetemp = (int) (_crc%256);
 // checksum written as four nibbles, each OR'ed with 0x30
 //BA.debugLine="data = data & Chr(Bit.Or(Int(temp16/16), &H30)) &";
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_temp16/(double)16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_temp16%16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_bytetemp/(double)16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (_bytetemp%16),0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_terminatorbyte));
 //BA.debugLine="Return data";
return _data;
}
}
