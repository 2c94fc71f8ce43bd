package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

//Sub Class
public class printerportru extends  B4AClass.ImplB4AClass implements BA.SubDelegator{

    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Set up the BA only on the first call, so a second initialize reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerportru");
            // The sub table is loaded once and then shared by every instance through the static
            // htSubs.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printerportru.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public valnovio.AxisCloud.printermain _printermain = null;
public anywheresoftware.b4a.objects.collections.Map _jobidmap = null;
public int _idbase = 0;
public int _idoffset = 0;
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
public valnovio.AxisCloud.printermain._printerscripts _printerscripts = null;
public int _printerstatus = 0;
public int _printermode = 0;
public byte _printersubmode = 0;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public String _responsetext = "";
public String _statustext = "";
public long _lastcommandtime = 0L;
public String[] _responsefields = null;
public String _lastresponse = "";
public byte[] _printerbuffer = null;
public int _errorcode = 0;
public String _errortext = "";
public String _lastcommand = "";
public int _wd_start = 0;
public int _wd_wait = 0;
public int _wd_finish = 0;
public Timer _watchdogtimer = null;
public List _pendinglines = null;
public int _watchdogstate = 0;
public int _retrycount = 0;
public int _maxretries = 0;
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

	

    public String _addjob(Object _val) throws Exception {
        _jobqueue.Add(_val);
        return "";
    }

    // Hands out the next job id and records the command under it; -1 when the job is refused
    public int nextJobId(String command, int index) throws Exception {
        int base = _idbase;
        int offset = _idoffset;
        // Worked example: with _idbase 1000 and _idoffset 4, the id is 1004 and the offset becomes
        // 5.
        int jobId = base + offset;
        // The offset is advanced before the acceptance check, so a refused job still uses up its
        // id and that number is never handed out again.
        _idoffset = offset + 1;
        // Only a country index that matches neither the selected nor the default country is
        // checked with _isjobaccepted; a matching index skips that check.
        if (index != countries._selectedcountryindex && index != countries._defaultcountryindex && anywheresoftware.b4a.keywords.Common.Not(_printermain._isjobaccepted(command, BA.NumberToString(jobId)))) {
            return -1;
        }
        // The command is stored under the id only after the job is accepted, so a refused id never
        // appears in _jobidmap.
        _jobidmap.Put((Object) (jobId), (Object) command);
        return jobId;
    }

    public String _assign_scripts(printermain._printerscripts scriptsArg) throws Exception {
        _printerscripts = scriptsArg;
        return "";
    }

    public void cashDrawerOpen(printermain._tprnjobcashdraweropen job) throws Exception{
        new ResumableSub_CashDrawerOpen(this, job).resume(ba, null);
    }

    public void checkAndPrepareThePrinter() throws Exception{
        new ResumableSub_CheckAndPrepareThePrinter(this).resume(ba, null);
    }

    // First digit selects the buffer byte, second digit the bit inside it
    public boolean isBitSet(String bit) throws Exception {
        byte _position = 0;
        byte _flag = 0;

        // bit must hold at least two digit characters, because substring throws on a shorter
        // string; "37" reads buffer byte 3.
        _position = (byte) (Double.parseDouble(bit.substring((int) (0), (int) (1)) + ""));
        // The second digit gives the bit, so in "37" the flag is 2^7 = 128, which does not fit a
        // signed byte.
        _flag = (byte) (Common.Power(2, (byte) (Double.parseDouble(bit.substring((int) (1), (int) (2)) + ""))));
        // The result is true only when every bit of _flag is set in the chosen byte, and
        // _printerbuffer must have more entries than the position.
        return (anywheresoftware.b4a.keywords.Common.Bit.And((int) (_printerbuffer[_position]), (int) (_flag)) == _flag);
    }

}
