package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
public valnovio.AxisCloud.printermain _mmodule = null;
public Map _slots = null;
public int _slotkey_base = 0;
public int _eventkey_counter = 0;
public List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _myscripts = null;
public int _pendingjobscount = 0;
public int _printcopies = 0;
public int _retryprintcopies = 0;
public int _donecopies = 0;
public int _linenum = 0;
public byte _fiscalstatus = 0;
public String _flag_nopaper = "";
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _jobkind = "";
public String _mylastjob = "";
public long _lastupdate = 0L;
public String[] _mybuffer = null;
public String _lastjobtext = "";
public byte[] _lastreadbytes = null;
public int _myfiscalpos = 0;
public String _jobinfoextra = "";
public String _jobinfobase = "";
public int _wd_start = 0;
public int _wd_wait = 0;
public int _wd_finish = 0;
public Timer _printtimer = null;
public List _thecurrentjobs = null;
public int _retryseconds = 0;
public int _printretrycount = 0;
public int _jobretrycountreport = 0;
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
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdatecsro");
            // The method table is static, so it is loaded once and shared by every instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerdatecsro.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _addjob(Object _newjob) throws Exception{
// Jobs are appended in arrival order, and duplicates are not filtered.
_jobs.Add(_newjob);
return "";
}
// Returns the new slot key, or -1 when the job flag check rejects it.
public int  _nextslot(String _whichjob,int _whichkind) throws Exception{
int _newslot = 0;
// For example, base 100 with counter 5 gives slot 105.
_newslot = (int) (_slotkey_base+_eventkey_counter);
// The counter advances even when the job is then rejected, so a key is never handed out twice.
_eventkey_counter = (int) (_eventkey_counter+1);
// Both skip-check kinds bypass the printer module's job flag check and are always accepted.
if (_whichkind!=countries._kind_skipcheck && _whichkind!=countries._kind_skipcheck_alt && Common.Not(_mmodule._checkjobflag(_whichjob,BA.NumberToString(_newslot)))) { 
return -1;
 };
// Only accepted slots are recorded against their job name.
_slots.Put((Object)(_newslot),(Object)(_whichjob));
return _newslot;
}
public String  _assign_scripts(printermain._printerscripts _thescripts) throws Exception{
_myscripts = _thescripts;
return "";
}
public void  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _thejob) throws Exception{
// This starts a resumable sub, so the call returns before the drawer operation completes.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_thejob);
rsub.resume(ba, null);
}
public void  _checkandpreparetheprinter() throws Exception{
// This also returns as soon as the resumable sub first waits, so the printer may not be ready yet.
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// StateBits: first digit is the index into lastreadbytes, second digit is the bit number.
public boolean  _isbitset(String _statebits) throws Exception{
byte _whichbyte = 0;
// The first character is the byte index into lastreadbytes, so only indexes 0 to 9 can be
// addressed, and a string shorter than two characters throws.
_whichbyte = (byte)(Double.parseDouble(_statebits.substring((int) (0),(int) (1))));
byte _whichbit = 0;
// The mask is 2 raised to the bit digit, so "23" tests byte 2 against mask 8. Bit 7 gives 128,
// which becomes -128 as a byte, and the equality still holds because the read byte is
// sign-extended the same way.
_whichbit = (byte)(Common.Power(2,(double)(Double.parseDouble(_statebits.substring((int) (1),(int) (2))))));
// An index past the end of lastreadbytes, or a null array, throws instead of returning false.
if (Bit.And(_lastreadbytes[_whichbyte],_whichbit)==_whichbit) { 
return Common.True;
 }else {
return Common.False;
 }
}
}
