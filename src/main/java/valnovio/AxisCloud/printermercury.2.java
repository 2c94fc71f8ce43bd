package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;

public class printermercury extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.printermercury");
            // The sub table is static, so it is loaded by the first instance and reused by later
            // ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printermercury.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public valnovio.AxisCloud.printermain _main = null;
public anywheresoftware.b4a.objects.collections.Map _codes = null;
public int _jobbase = 0;
public int _nextjob = 0;
public anywheresoftware.b4a.objects.collections.List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _collections = null;
public valnovio.AxisCloud.httputils2service _httpservice = null;
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
public int  _storecode(String _code,int _countryindex) throws Exception{
int _id = 0;
// Ids are offset by the base, so a base of 1000 with 5 earlier codes gives 1005.
_id = (int) (_jobbase+_nextjob);
// The counter advances before validation, so a rejected code still uses up its id.
_nextjob = (int) (_nextjob+1);
// the code is rejected only for other countries and when it is not valid
if (_countryindex!=countries._selectedcountryindex && _countryindex!=countries._defaultcountryindex && Common.Not(_main._isvalid(_code,BA.NumberToString(_id)))) {
return -1;
 };
_codes.Put((Object)(_id),(Object)(_code));
return _id;
}
public byte[]  _buildpacket(int _cmd,byte[] _data) throws Exception{
// The packet is the command bytes, then the data length bytes, then the data itself.
return _concat(Common.ArrayToList(new Object[]{(Object)(_tobytes(_cmd)),(Object)(_tobytes(_data.length)),(Object)(_data)}));
}
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _s) throws Exception{
_scripts = _s;
return "";
}
public void  _checkandprepareprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// CRC-16 with polynomial 0x1021 and initial value 0xFFFF, kept to 16 bits
public int  _crc16(byte[] _bytes) throws Exception{
long _crc = 0L;
int _i = 0;
long _c = 0L;
int _j = 0;
boolean _c15 = false;
boolean _bit = false;
_crc = 0xffffL;
{
final int step2 = 1;
final int limit2 = (int) (_bytes.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// A negative byte sign-extends here, but only bits 7 to 0 are tested below, so the sign has no
// effect.
_c = (long) (_bytes[_i]);
{
final int step6 = -1;
final int limit6 = (int) (0);
_j = (int) (7) ;
// Bits are fed most significant first, from 7 down to 0.
for (;_j >= limit6 ;_j = _j + step6 ) {
_c15 = (Bit.And((int) (_crc),(int) (0x8000))==0x8000);
_bit = (Bit.And((int) (_c),(int) (Common.Power(2,_j)))==Common.Power(2,_j));
// Masking to 15 bits before doubling drops the old top bit, so the register stays within 16 bits;
// 0xFFFF becomes 0xFFFE.
_crc = Bit.And((int) (_crc),(int) (0x7fff))*2;
// The polynomial is applied only when the outgoing top bit differs from the data bit.
if (_c15!=_bit) { 
_crc = Bit.Xor((int) (_crc),(int) (0x1021));
 };
 }
};
 }
};
return (int) (_crc);
}
public String  _opendrawer(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
// Completion is reported through a delayed call, so CommandIsDone runs after this sub has
// returned.
Common.CallSubDelayed2(ba,this,"CommandIsDone","");
return "";
}
}
