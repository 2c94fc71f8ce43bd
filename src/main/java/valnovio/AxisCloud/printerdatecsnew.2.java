package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
public valnovio.AxisCloud.printermain _printermain = null;
public Map _cs = null;
public int _printerindex = 0;
public int _jobindex = 0;
public List _joblist = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public long _starttime = 0L;
public String[] _linesbuffer = null;
public String _jobprintername = "";
public byte[] _expanduncompressifnecessary = null;
public int _compresstype = 0;
public String _upravlenie1 = "";
public List _linesnewprinter = null;
public int _icount = 0;
public int _icountheaderstring = 0;
public int _errorcode = 0;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdatecsnew");
            // htSubs is static, so the sub table is loaded by the first instance and shared by all
            // later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdatecsnew.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _addjob(Object _al) throws Exception{
_joblist.Add(_al);
return "";
}

// Takes the next job key (printer index + running job counter) and stores the job under it;
// returns -1 when the job is not accepted.
public int _registerjob(String _job,int _countryid) throws Exception{
int _firstindex = _printerindex;
int _currentjob = _jobindex;
// Worked example: with _printerindex 100 and _jobindex 4, the key is 104 and the counter moves to
// 5.
int _key = _firstindex + _currentjob;
// The counter advances even when the job is then rejected, so a rejected key is never reused by
// this instance.
_jobindex = _currentjob + 1;
// Jobs for the primary or secondary country skip _acceptjob entirely. Only other countries are
// asked, and a refusal returns -1 without storing anything.
if (_countryid != countries._primarycountry && _countryid != countries._secondarycountry
        && Common.Not(_printermain._acceptjob(_job, BA.NumberToString(_key)))) {
return -1;
}
// Put replaces any job already stored under the same key.
_cs.Put(_key, _job);
return _key;
}

public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
}

public void  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _cd) throws Exception{
// The resumable sub runs until its first wait, so this call can return before the drawer command
// finishes.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_cd);
rsub.resume(ba, null);
}

public void  _checkandpreparetheprinter() throws Exception{
// Like the cash drawer call, this returns once the resumable sub first pauses.
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}

// The flag string holds the byte number in its first character and the bit number in its second.
public boolean IsFlagSet(String _sbitovnomerflag) throws Exception{
// Worked example: "25" reads byte 2 and bit 5, giving mask 32. The string needs at least two
// characters, each a digit, and the byte number must be inside _expanduncompressifnecessary.
byte _nombayt = (byte)(Double.parseDouble(_sbitovnomerflag.substring((int) (0),(int) (1))));
// For bit 7, 2^7 = 128 is cast to byte as -128. The byte read from the array is widened the same
// way, so the And still equals the mask when the bit is set.
byte _ibitovoeznacheniebayta = (byte)(Common.Power(2,(byte)(Double.parseDouble(_sbitovnomerflag.substring((int) (1),(int) (2))))));
return (Bit.And(_expanduncompressifnecessary[_nombayt],_ibitovoeznacheniebayta)==_ibitovoeznacheniebayta);
}
}
