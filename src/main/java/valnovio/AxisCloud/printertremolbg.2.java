package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public printermain _printermain = null;
    public Map _scriptsmap = null;
    public int _scriptbaseindex = 0;
    public int _scriptcounter = 0;
    public List _jobs = null;
    public printermain._printerscripts _scripts = null;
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

    /**
     * Creates the BA only on first use and caches the sub table in the static map so later
     * instances share it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
        	ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printertremolbg");
        	if (htSubs == null) {
        		ba.loadHtSubs(this.getClass());
        		htSubs = ba.htSubs;
        	}
        	
        }
        // In shell mode the globals are set up by reflection; otherwise through the class_globals
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printertremolbg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _addjob(Object job) throws Exception {
        _jobs.Add(job);
        return "";
    }

    // Registers a script under the next free index; returns -1 when the script is rejected
    public int _addscript(String script, int country) throws Exception {
        // The counter advances before the check, so a rejected script still consumes its index;
        // later scripts never reuse it.
        int baseIndex = _scriptbaseindex;
        int counter = _scriptcounter;
        // Indexes start at the base index, e.g. base 100 with counter 2 gives 100 + 2 = 102.
        int index = baseIndex + counter;
        _scriptcounter = counter + 1;
        // Scripts for the primary or secondary country skip the check and are always stored.
        if (country != countries._primarycountry && country != countries._secondarycountry
                && Common.Not(_printermain._checkscript(script, BA.NumberToString(index)))) {
            // Nothing is put in the map for a rejected script.
            return -1;
        }
        _scriptsmap.Put(index, script);
        return index;
    }

    public String _assign_scripts(printermain._printerscripts printerScripts) throws Exception {
        _scripts = printerScripts;
        return "";
    }

    /**
     * Returns at once; the drawer job continues as a resumable sub.
     */
    public void _cashdraweropen(printermain._tprnjobcashdraweropen job) throws Exception {
        new ResumableSub_CashDrawerOpen(this, job).resume(ba, null);
    }

    /**
     * Returns before the printer check finishes; callers must not assume the printer is ready.
     */
    public void _checkandpreparetheprinter() throws Exception {
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }
}
