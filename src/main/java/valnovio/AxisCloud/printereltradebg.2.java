package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public printermain _printer = null;
    public Map _registeredcommands = null;
    public int _commandidbase = 0;
    public int _commandcounter = 0;
    public List _jobs = null;
    public printermain._printerscripts _scripts = null;
    public int _printerstate = 0;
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

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printereltradebg");
            // The sub table is static, so it is loaded once by the first instance and shared by
            // all later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printereltradebg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _addjob(Object _job) throws Exception {
        _jobs.Add(_job);
        return "";
    }

    // Assigns the next command id; outside the two exempt countries the printer must accept the command first.
    public int _registercommand(String _command, int _country) throws Exception {
        int _base = _commandidbase;
        int _counter = _commandcounter;
        // The id is the base plus a running count, e.g. base 1000 with counter 4 gives 1004.
        int _id = _base + _counter;
        // The counter moves on before the support check, so a rejected command still uses up its
        // id and is never stored.
        _commandcounter = _counter + 1;
        if (_country != countries._defaultcountry && _country != countries._alternatecountry
                && Common.Not(_printer._iscommandsupported(_command, BA.NumberToString(_id)))) {
            // -1 marks a command the printer turned down; callers have to test for it because it
            // is not a valid id.
            return -1;
        }
        _registeredcommands.Put(_id, _command);
        return _id;
    }

    public String _assign_scripts(printermain._printerscripts _printerscripts1) throws Exception {
        _scripts = _printerscripts1;
        return "";
    }

    public void _cashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception {
        new ResumableSub_CashDrawerOpen(this, _job).resume(ba, null);
    }

    public void _checkandpreparetheprinter() throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // The first digit selects the status byte, the second digit the bit within it.
    public boolean _isstatusbitset(String _bitcode) throws Exception {
        // Both digits are read as single characters, so a code like "35" means byte 3, bit 5; a
        // code shorter than two characters throws, and a non-numeric character fails in
        // parseDouble.
        byte _byteindex = (byte) (int) Double.parseDouble(_bitcode.substring(0, 1));
        // The mask is 2 to the power of the second digit, cast to a byte: bit 3 gives 8, while bit
        // 7 gives 128, which wraps to -128 as a byte.
        byte _mask = (byte) (int) Common.Power(2.0, (byte) (int) Double.parseDouble(_bitcode.substring(1, 2)));
        Bit bit = Common.Bit;
        // The test compares against the whole mask, so it holds only when that one bit is set,
        // whatever the other bits of the status byte are.
        return Bit.And(_statusbytes[_byteindex], _mask) == _mask;
    }
}
