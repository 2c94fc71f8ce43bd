package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public valnovio.AxisCloud.printermain _printermain = null;
public Map _jobnames = null;
public int _jobid = 0;
public int _jobidoffset = 0;
public List _joblist = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public List _itemlist = null;
public int _pendingcount = 0;
public int _retrycount = 0;
public int _laststatus = 0;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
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
                // The BA wrapper and the shared sub table are created once; the table is static,
                // so later instances reuse the first lookup.
                ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerdaisybg");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
            }
            // In shell mode the globals initializer is called by reflection instead of being
            // raised as an event.
            if (BA.isShellModeRuntimeCheck(ba)) 
                this.getClass().getMethod("_class_globals", printerdaisybg.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _addjob(Object _job) throws Exception{
_joblist.Add(_job);
return "";
}
public int  _allocatejobid(String _jobname,int _countrycode) throws Exception{
// The returned id is base plus offset, and the offset grows on every call even when registration
// fails, so a rejected name still consumes an id.
int _result = _jobid+_jobidoffset;
_jobidoffset = _jobidoffset+1;
// Outside the two exempt countries the job name must be accepted by the printer module
if (_countrycode != countries._ctmne && _countrycode != countries._ctdel
        && Common.Not(_printermain._registerjob(_jobname, BA.NumberToString(_result)))) { 
// -1 signals rejection; the id is then not recorded in the name map.
_result = -1;
 }else {
// Only accepted ids are mapped to their job name, keyed by the boxed integer id.
_jobnames.Put((Object)(_result),(Object)(_jobname));
 };
return _result;
}
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _ref) throws Exception{
_printerscripts = _ref;
return "";
}
public void  _cashdraweropen(valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) throws Exception{
// The resumable sub runs until its first wait and then returns, so the caller does not wait for
// the drawer to open.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this, _job);
rsub.resume(ba, null);
}
public void  _checkandpreparetheprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
// First digit selects the status byte, second digit the bit number within it
public boolean  _isbitset(String _number) throws Exception{
// The two-character code is read digit by digit, so only byte indexes 0-9 and bit numbers 0-9 can
// be expressed; a string shorter than two characters throws.
byte _arrayindex = (byte) (int) Double.parseDouble(_number.substring(0, 1));
// Bit 7 gives 128, which wraps to -128 in a byte, and bits 8 and 9 truncate to 0, making the test
// always true for them. Example: "25" tests status byte 2 against mask 32.
byte _bit = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(_number.substring(1, 2)));
return Bit.And(_statusbytes[_arrayindex], _bit) == _bit;
}
}
