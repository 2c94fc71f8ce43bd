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

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Runs only once per instance. The sub table is loaded on the first instance and then
        // shared through the static field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerport8kz");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls _class_globals by reflection, while normal mode raises it as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerport8kz.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public printermain _printermain = null;
public Map _indexnames = null;
public int _firstindex = 0;
public int _nextindex = 0;
public List _jobs = null;
public printermain._printerscripts _printerscripts = null;
public String _statustext = "";
public int _wd_start = 0;
public int _wd_wait = 0;
public int _wd_finish = 0;
public Timer _timer = null;
public List _pending = null;
public int _retrylimit = 0;
public int _retrycount = 0;
public int _timeoutcount = 0;
public dateutils _dateutils = null;
public main _main = null;
public operationfunctions _operationfunctions = null;
public imageresources _imageresources = null;
public scriptmaster _scriptmaster = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservice = null;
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
public String  _addjob(Object _operation) throws Exception{
_jobs.Add(_operation);
return "";
}
// Returns the next index and records its name, or -1 when the name is rejected for that index.
public int  _registeritem(String _itemname,int _itemcode) throws Exception{
// Indexes are handed out in order from _firstindex. With _firstindex 100 and _nextindex 3, this
// call returns 103.
int _counter = _firstindex+_nextindex;
// The counter moves forward even when the item is rejected below, so a rejected index is never
// handed out again.
_nextindex = _nextindex+1;
// Items coded as the selected or default country are always accepted. Any other item is rejected
// when _isvalueunused returns false for its name at this index.
if (_itemcode!= countries._selectedcountryindex && _itemcode!= countries._defaultcountryindex && Common.Not(_printermain._isvalueunused(_itemname,BA.NumberToString(_counter)))) { 
return -1;
 };
_indexnames.Put(_counter,_itemname);
return _counter;
}
public String  _assign_scripts(printermain._printerscripts _newscripts) throws Exception{
_printerscripts = _newscripts;
return "";
}
public void  _cashdraweropen(printermain._tprnjobcashdraweropen _openobject) throws Exception{
new ResumableSub_CashDrawerOpen(this,_openobject).resume(ba, null);
}
public void  _checkandpreparetheprinter() throws Exception{
new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
}
// Flag is two digits: the byte index in the status bytes, then the bit number within that byte.
public boolean  _isbitset(String _flag) throws Exception{
byte _index = (byte) (int) Double.parseDouble(_flag.substring(0,1));
// The mask is 2 raised to the bit number and narrowed to a byte, so bit 7 becomes -128 as a signed
// byte. The And result still equals the mask only when that bit is set.
byte _value = (byte) (int) Common.Power(2.0,(byte) (int) Double.parseDouble(_flag.substring(1,2)));
return Bit.And(_statusbytes[_index],_value)==_value;
}
}
