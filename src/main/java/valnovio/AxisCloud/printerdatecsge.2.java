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

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public printermain _mainprinter = null;
    public Map _indexednames = null;
    public int _baseindex = 0;
    public int _nextindex = 0;
    public List _jobs = null;
    public printermain._printerscripts _printerscripts = null;
    public int _printerstatus = 0;
    public String _jobtitle = "";
    public String _jobnote = "";
    public int _wd_start = 0;
    public int _wd_wait = 0;
    public int _wd_finish = 0;
    public Timer _watchdogtimer = null;
    public List _pendingjobs = null;
    public int _retrycount = 0;
    public int _maxretries = 0;
    public int _timeoutms = 0;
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
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerdatecsge");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals setup is called by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printerdatecsge.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _addjob(Object job) throws Exception {
        _jobs.Add(job);
        return "";
    }

    // Assigns the next index to the name; returns -1 when the name is rejected.
    public int _addindexedname(String name, int country)
            throws Exception {
        int base = _baseindex;
        // The index is taken and the counter advanced before the country check, so a rejected name
        // still uses up its index and leaves a gap.
        int next = _nextindex;
        int index = base + next;
        _nextindex = next + 1;
        // Names for the primary and secondary country are stored without asking the main printer;
        // any other country must pass its name check first.
        if (country != countries._primarycountry && country != countries._secondarycountry
                && Common.Not(_mainprinter._checkindexedname(name,
                BA.NumberToString(index)))) {
            return -1;
        }
        // Only accepted names are stored, keyed by the combined index; a repeated index replaces
        // the earlier name.
        _indexednames.Put(index, name);
        return index;
    }

    public String _assign_scripts(printermain._printerscripts scripts) throws Exception {
        _printerscripts = scripts;
        return "";
    }

    public void _cashdraweropen(printermain._tprnjobcashdraweropen job)
            throws Exception {
        // Starts a resumable routine that continues on its own between waits, so this returns
        // before the drawer is opened.
        new ResumableSub_CashDrawerOpen(this, job).resume(ba, null);
    }

    public void _checkandpreparetheprinter()
            throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // The first digit selects the status byte, the second digit the bit to test in it.
    public boolean _checkstatusbit(String flag)
            throws Exception {
        // Only the first two characters are read, each as a single digit; a shorter string or a
        // non-digit throws. For "23", byte 2 is tested against bit 3.
        byte byteIndex = (byte) (int) Double.parseDouble(flag.substring(0, 1));
        // Two to the power of the second digit gives a single-bit mask: digit 3 gives 8. Digit 7
        // gives 128, which wraps to -128 in a byte.
        byte mask = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(flag.substring(1, 2)));
        Bit bit = Common.Bit;
        // True only when that bit is set; the first digit must be a valid position in the status
        // byte array.
        return Bit.And(_printerstatusbytes[byteIndex],
                mask) == mask;
    }
}
