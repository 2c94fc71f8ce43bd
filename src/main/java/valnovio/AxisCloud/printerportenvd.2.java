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

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public printermain _printermain = null;
    public Map _portmap = null;
    public int _firstindex = 0;
    public int _offset = 0;
    public List _printjobs = null;
    public printermain._printerscripts _printerscripts = null;
    public String _errorprefix = "";
    public byte[] _flags = null;
    public int _statuscode = 0;
    public String _printerid = "";
    public List _responselines = null;
    public int _retrycount = 0;
    public int _retrydelay = 0;
    public int _lasterrorcode = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerportenvd");
            // The sub table is loaded once per class and shared by every instance through the
            // static field.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printerportenvd.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Добавя задача към списъка с печатни задачи.
     */
    public String _addjob(Object _job) throws Exception{
_printjobs.Add(_job);
return "";
    }
    /**
     * Регистрира идентификатора под следващия индекс (отместването се увеличава винаги).
     * Връща индекса или -1, ако регистрацията е отказана.
     */
    public int  addEntry(String _customerid,int _countryid) throws Exception{
// The index is taken before _offset advances, so a refused registration still consumes its index
// and later entries never reuse it.
int _index = (int) (_firstindex+_offset);
int _a = _offset;
_offset = (int) (_a+1);
// Entries for the selected or default country are stored without running _registerscript; any
// other country is stored only if that script call returns true.
if (_countryid==countries._selectedcountryindex || _countryid==countries._defaultcountryindex || _printermain._registerscript(_customerid,BA.NumberToString(_index))) { 
_portmap.Put((Object)(_index),(Object)(_customerid));
 }else {
// Nothing is put into _portmap on refusal, so -1 never appears as a key.
return (int) (-1);
 }
return _index;
    }
    /**
     * Задаване на комплекта скриптове за този принтер.
     */
    public String  _assign_scripts(printermain._printerscripts _scripts) throws Exception{
_printerscripts = _scripts;
return "";
    }
    /**
     * Асинхронно отваряне на паричното чекмедже, прикачено към принтера.
     */
    public void  cashDrawerOpen(printermain._tprnjobcashdraweropen _a) throws Exception{
// The call returns as soon as the resumable sub yields, not when the drawer has opened.
ResumableSub_CashDrawerOpen rsub = new ResumableSub_CashDrawerOpen(this,_a);
rsub.resume(ba, null);
}
    /**
     * Асинхронна проверка и подготовка на принтера преди нова задача.
     */
public void  checkAndPreparePrinter() throws Exception{
ResumableSub_CheckAndPrepareThePrinter rsub = new ResumableSub_CheckAndPrepareThePrinter(this);
rsub.resume(ba, null);
}
    /**
     * Първата цифра на стойността е индексът на байта във flags, втората - номерът на бита.
     */
public boolean  checkBit(String _value) throws Exception{
// The first two characters of _value must be decimal digits, e.g. "35" tests bit 5 (mask 32) of
// _flags[3]; a shorter string or a non-digit throws, and a byte index past _flags throws.
byte _secpower = 0;
byte _fpower = 0;
_secpower = (byte) (int) (Double.parseDouble(_value.substring((int) (0),(int) (1))));
// Power returns a double; digit 7 gives 128, which wraps to -128 as a byte, and the And comparison
// still matches because both sides carry the same wrapped value.
_fpower = (byte) (int) (Common.Power(2.0,(byte) (int) (Double.parseDouble(_value.substring((int) (1),(int) (2))))));
return Bit.And(_flags[_secpower],_fpower)==_fpower;
    }
}
