package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public String _charsetname = "";

public void _completeoperation(printermain._tprnjobcompleteoperation _operation) throws Exception{
new ResumableSub_CompleteOperation(this, _operation).resume(ba, null);
}
public void _connectionerror() throws Exception{
new ResumableSub_ConnectionError(this).resume(ba, null);
}
public String  _processanswer() throws Exception{
// The first pending answer level selects which handler receives the answer
if (_pendinganswers.getSize()>0) { 
switch (BA.switchObjectToInt(_pendinganswers.Get(0),0,1,2)) {
case 0: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerargument);
 break; }
case 1: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL1",_answerargument);
 break; }
case 2: {
Common.CallSubDelayed2(ba,this,"AnswerArrivedL2",_answerargument);
 break; }
}
;
// Only a dispatched level is dequeued, so each pending entry matches one answer.
_pendinganswers.RemoveAt(0);
 }else {
// With nothing pending, answers go to level 0.
Common.CallSubDelayed2(ba,this,"AnswerArrivedL0",_answerargument);
 };
return "";
}
public String  _buildframe(int _ft,String _data) throws Exception{
ByteConverter _bc = new ByteConverter();
_frametype = _ft;
_framedata = _data;
// The length character is the data length plus 4, offset by 32, so empty data gives Chr(36).
String _res = BA.ObjectToString(Common.Chr(_startchar))+BA.ObjectToString(Common.Chr(_data.length()+4+32))+_frameprefix()+_bc.StringFromBytes(new byte[]{(byte) (_ft)},_charsetname)+_data+BA.ObjectToString(Common.Chr(_endchar));
// The checksum runs over the encoded bytes, so the result depends on _charsetname.
byte[] _b = _res.getBytes(_charsetname);
int _cs = 0;
// Checksum over all bytes except the start character, bytes taken as unsigned
for (int _i = 1; _i <= _b.length-1; _i++) {
if (_b[_i]>=0) { 
_cs = _cs+_b[_i];
 }else {
_cs = _cs+_b[_i]+256;
 };
}
// For example, a sum of 0x1A3 gives a high byte of 0x01 and a low byte of 0xA3.
int _high = (int) (_cs/256.0);
int _low = _cs%256;
// Each checksum byte is written as two nibbles, each ORed with 30h
String _h = BA.ObjectToString(Common.Chr(Bit.Or((int) (_high/16.0),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_high%16,0x30)));
String _l = BA.ObjectToString(Common.Chr(Bit.Or((int) (_low/16.0),0x30)))+BA.ObjectToString(Common.Chr(Bit.Or(_low%16,0x30)));
return _res+_h+_l+BA.ObjectToString(Common.Chr(_terminatorchar));
}
}
