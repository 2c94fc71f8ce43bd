package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printertremolro");
            // The method table is static, so it is loaded once and shared by later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals runs through reflection instead of as a raised event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", printertremolro.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public printermain _mainprinter = null;
public Map _requestmap = null;
public int _basejobnumber = 0;
public int _jobsequence = 0;
public List _joblist = null;
public printermain._printerscripts _printerscripts = null;
public datasaveservicemicrobg _datasaveservice = null;
public datatypes _datatypes = null;
public dataverifyservicemicrobg _dataverifyservice = null;
public datefunctions _datefunctions = null;
public device _device = null;
public helpers _helpers = null;
public melodymaster _melodymaster = null;
public photosdownloadservicemicrobg _photosdownloadservice = null;
public pricemathfunctions _pricemathfunctions = null;
public printerconstants _printerconstants = null;
public programdata _programdata = null;
public settings _settings = null;
public uisizes _uisizes = null;
public utilities _utilities = null;
public version _version = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

public String  _addjob(Object _job) throws Exception{
_joblist.Add(_job);
return "";
}
// Assigns the next job number to the request and stores it; returns -1 when the printer refuses it.
public int  _registerrequest(String _request, int _country) throws Exception{
int _base = _basejobnumber;
int _sequence = _jobsequence;
int _jobnumber = _base + _sequence;
// The sequence advances before the send, so a refused request still uses up its number. With base
// 1000 and sequence 5 the job is 1005, and the next call gets 1006.
_jobsequence = _sequence + 1;
// For the two exempt countries the printer is never called and the request is always stored;
// otherwise a refused send skips storing.
if (_country != countries._primaryexemptcountry && _country != countries._secondaryexemptcountry
        && Common.Not(_mainprinter._sendrequest(_request, BA.NumberToString(_jobnumber)))) {
return -1;
}
// A repeated job number replaces the earlier request in the map.
_requestmap.Put(_jobnumber, _request);
return _jobnumber;
}
public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
}
public void  _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception{
// May return before the drawer job finishes.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_job);
rsub.resume(ba, null);
}
public void  _checkandpreparetheprinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
}
