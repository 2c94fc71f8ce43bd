package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerport6kz");
            // The sub table is static and shared by every instance, so only the first instance to
            // initialize loads it by reflection.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerport6kz.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }

public printermain _main = null;
public Map _jobnames = null;
public int _jobbase = 0;
public int _jobcounter = 0;
public List _jobs = null;
public printermain._printerscripts _scripts = null;
public int _printerstate = 0;
public int _drawercount = 0;
public int _retrycount = 0;
public dateutils _dtuti = null;
public main _mainmod = null;
public operationfunctions _operfuncs = null;
public imageresources _imgres = null;
public scriptmaster _scmast = null;
public constants _const = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservic = null;
public datasaveservicemicrobg _datasaveservic = null;
public datatypes _dtt = null;
public dataverifyservicemicrobg _dataverifyservic = null;
public datefunctions _dtf = null;
public device _dev = null;
public helpers _helpers = null;
public melodymaster _meloma = null;
public photosdownloadservicemicrobg _photosloadservic = null;
public pricemathfunctions _mathfunc = null;
public printerconstants _cconst = null;
public programdata _programdata = null;
public settings _sett = null;
public uisizes _uisizes = null;
public utilities _util = null;
public version _ver = null;
public b4xcollections _b4xc = null;
public httputils2service _http = null;
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
// Allocates the next job id; returns -1 when the name is rejected for a country other than the two special ones.
public int  _registerjob(String _name,int _country) throws Exception{
int _id = 0;
_id = (int) (_jobbase+_jobcounter);
// The counter advances even when the name is rejected below, so a rejected call still uses up its
// id. With jobbase 100 and counter 3, this call gets id 103 and the next call gets 104.
_jobcounter = (int) (_jobcounter+1);
if (_country != countries._selectedcountryindex && _country != countries._defaultcountryindex && Common.Not(_main._checkvalue(_name,BA.NumberToString(_id)))) {
return -1;
}
// Only accepted ids are recorded, so rejected ids never appear in the name map.
_jobnames.Put((Object)(_id),(Object)(_name));
return _id;
}
public String  _assign_scripts(printermain._printerscripts _scpts) throws Exception{
_scripts = _scpts;
return "";
}
public void  _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception{
// The resumable sub runs until its first wait, then this method returns and the rest continues
// later.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_job);
rsub.resume(ba, null);
}
public void  _checkandprepareprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// The first digit of dp selects the status byte, the second digit the bit within it.
public boolean  _isbitset(String _dp) throws Exception{
byte _byteno = 0;
byte _byteval = 0;
_byteno = (byte) (int) Double.parseDouble(_dp.substring(0, 1));
// Example: dp "25" reads status byte 2 and bit 5, giving mask 32. Each part is a single digit, so
// dp needs at least two characters and only byte indexes 0–9 and bits 0–9 can be named.
_byteval = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(_dp.substring(1, 2)));
return Common.Bit.And(_statusbytes[_byteno],(int) (_byteval))==_byteval;
}
}
