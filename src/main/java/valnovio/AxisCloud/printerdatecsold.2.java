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

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public printermain _mainprinter = null;
    public Map _registeredscripts = null;
    public int _scriptidbase = 0;
    public int _scriptcounter = 0;
    public List _jobs = null;
    public printermain._printerscripts _printerscripts = null;
    public String _statustext = "";
    public List _statuslist = null;
    public int _statusvaluea = 0;
    public int _statusvalueb = 0;
    public int _statusvaluec = 0;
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
        // The BA is built only once per instance, and the shared sub table is loaded only by the
        // first instance of the class.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerdatecsold");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Shell mode calls the globals sub by reflection, while normal runs raise it as an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printerdatecsold.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _addjob(Object o) throws Exception {
        _jobs.Add(o);
        return "";
    }

    // Registers a script under the next free id; returns -1 when the main printer rejects it
    public int _addscript(String s, int i)
            throws Exception {
        int i1 = _scriptidbase;
        int i2 = _scriptcounter;
        // The id is base plus counter, so with base 1000 and counter 4 the script gets 1004.
        int i3 = i1 + i2;
        // The counter advances before the acceptance check, so a rejected script still consumes
        // its id and ids are never reused.
        _scriptcounter = i2 + 1;
        // Scripts for the two exempt countries skip the main printer's acceptance check and are
        // always registered.
        if (i != countries._exemptcountry && i != countries._exemptcountryalt
                && Common.Not(_mainprinter._acceptsscript(s,
                BA.NumberToString(i3)))) {
            return -1;
        }
        // Putting under an id that already exists replaces the earlier script.
        _registeredscripts.Put(i3, s);
        return i3;
    }

    public String _assign_scripts(printermain._printerscripts _printerscripts1) throws Exception {
        _printerscripts = _printerscripts1;
        return "";
    }

    public void _cashdraweropen(printermain._tprnjobcashdraweropen _tprnjobcashdraweropen1)
            throws Exception {
        new ResumableSub_CashDrawerOpen(this, _tprnjobcashdraweropen1).resume(ba, null);
    }

    public void _checkandpreparetheprinter()
            throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // First digit selects the status byte, second digit the bit within it
    public boolean _isstatusbitset(String s)
            throws Exception {
        // Reads one decimal digit and uses it as an index into the status byte array, so "37"
        // reads byte 3; a non-digit first character throws NumberFormatException.
        byte b = (byte) (int) Double.parseDouble(s.substring(0, 1));
        // The second digit becomes a single-bit mask: "37" gives 2^7 = 128, which casts to the
        // byte -128, and Bit.And with that is still compared against the same value.
        byte b1 = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(s.substring(1, 2)));
        // True only when the mask bit is set; inputs shorter than two characters throw before this
        // point.
        return Bit.And(_statusbytes[b],
                b1) == b1;
    }
}
