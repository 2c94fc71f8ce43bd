package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The sub table is loaded once per class and shared through the static field; later instances
     * reuse it instead of scanning methods again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printermain");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printermain.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public static class _tactiveprinter{
public boolean IsInitialized;
public int id;
public Object driver;
public String name;
public _tconnectionparameters connectionParams;
public _printerscripts ScriptsTemplate;
public String SerialNumber;
public String FiscalMemorySN;
public anywheresoftware.b4a.objects.collections.Map Groups;
/**
 * Initialize fills every field with an empty value so code reading an active printer never meets
 * null lists, maps or strings.
 */
public void Initialize() {
IsInitialized = true;
id = 0;
driver = new Object();
name = "";
connectionParams = new _tconnectionparameters();
ScriptsTemplate = new _printerscripts();
SerialNumber = "";
FiscalMemorySN = "";
Groups = new anywheresoftware.b4a.objects.collections.Map();
}
@Override
 public String toString() {
   return BA.TypeToString(this, false);
}}
public static class _printerscripts{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List Headers;
public anywheresoftware.b4a.objects.collections.List Details;
public anywheresoftware.b4a.objects.collections.List Totals;
public anywheresoftware.b4a.objects.collections.List Footers;
public void Initialize() {
IsInitialized = true;
Headers = new anywheresoftware.b4a.objects.collections.List();
Details = new anywheresoftware.b4a.objects.collections.List();
Totals = new anywheresoftware.b4a.objects.collections.List();
Footers = new anywheresoftware.b4a.objects.collections.List();
}
@Override
 public String toString() {
   return BA.TypeToString(this, false);
}}
public static class _printer{
public boolean IsInitialized;
public int id;
public String name;
public Object ref;
public void Initialize() {
IsInitialized = true;
id = 0;
name = "";
ref = new Object();
}
@Override
 public String toString() {
   return BA.TypeToString(this, false);
}}
public valnovio.AxisCloud.printermain._printerscripts _scriptstemplate = null;
public anywheresoftware.b4a.objects.collections.List _jobqueue = null;
public anywheresoftware.b4a.objects.collections.Map _printers = null;
public anywheresoftware.b4a.objects.collections.List _progressstatuses = null;
public int _jobcount = 0;
public int _statuscode = 0;
public Object _callback = null;
public valnovio.AxisCloud.printerstatusscreen _printerstatusscreen = null;
public anywheresoftware.b4a.objects.collections.List _activeprinters = null;
public String _connectionstatustext = "";
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
/**
 * Jobs are appended with no checks; the queue keeps insertion order and accepts null or
 * duplicates.
 */
public String  _addjob(Object _job) throws Exception{
_jobqueue.Add(_job);
return "";
}
public String  _activateprinter(valnovio.AxisCloud.printermain._tactiveprinter _ap) throws Exception{
valnovio.AxisCloud.printermain._printer _p = new valnovio.AxisCloud.printermain._printer();
Object _driver = null;
// Name lookup wins over the stored id: when a printer with this name exists, its id replaces
// ap.id, so a renumbered printer list still resolves the same device.
_p = _findprinterbyname(_ap.name);
if (_p != null) { 
_ap.id = _p.id;
 }else {
 // not found by name: fall back to the stored id
_p = _findprinterbyid(_ap.id);
if (_p == null) { 
// When neither name nor id matches, nothing is activated, enabled or added to the active list; the
// call only logs and returns an empty string.
__c.LogImpl("5107937805","Unknown printer: "+BA.NumberToString(_ap.id)+" "+_ap.name,0);
if (true) return "";
 };
// On an id match the stored name is overwritten with the current one, keeping ap consistent with
// the printers map.
_ap.name = _p.name;
 };
// The driver comes from the module in the printer's ref; selection and connection parameters must
// be applied to it before it is stored on ap or shown on the status screen.
_driver = (Object)(__c.CallSubNew(ba,(Object)(_p.ref),"getPrinter_Instance"));
__c.CallSubNew2(ba,_driver,"setSelected_Printer",(Object)(_ap.id));
__c.CallSubNew2(ba,_driver,"SetConnection_Parameters",(Object)(_ap.connectionParams));
_ap.driver = _driver;
// Activation persists the enabled flag under the resolved id and writes the map straight away;
// selectprinter skips this, so only activateprinter changes what is enabled.
programdata._enabledprintersmap.Put(_ap.id,(Object)(__c.True));
programdata._enabledprintersmap_write(ba);
// Nothing checks for duplicates, so activating or selecting the same printer twice adds a second
// entry to the active list.
_activeprinters.Add((Object)(_ap));
_printerstatusscreen._updateprinterstatus(_ap);
return "";
}
/**
 * Like activateprinter but resolves by id only and does not mark the printer enabled; an unknown
 * id logs and leaves everything unchanged.
 */
public String  _selectprinter(valnovio.AxisCloud.printermain._tactiveprinter _ap) throws Exception{
valnovio.AxisCloud.printermain._printer _p1 = new valnovio.AxisCloud.printermain._printer();
Object _driver = null;
_p1 = _findprinterbyid(_ap.id);
if (_p1 == null) { 
__c.LogImpl("5108003338","Unknown printer: "+BA.NumberToString(_ap.id)+" "+_ap.name,0);
if (true) return "";
 };
_ap.name = _p1.name;
_driver = (Object)(__c.CallSubNew(ba,(Object)(_p1.ref),"getPrinter_Instance"));
__c.CallSubNew2(ba,_driver,"setSelected_Printer",(Object)(_ap.id));
__c.CallSubNew2(ba,_driver,"SetConnection_Parameters",(Object)(_ap.connectionParams));
_ap.driver = _driver;
_activeprinters.Add((Object)(_ap));
_printerstatusscreen._updateprinterstatus(_ap);
return "";
}
/**
 * Rebuilds the printer map from id-to-name pairs, clearing it first so printers absent from the
 * new list disappear; all entries share one ref.
 */
public String  _loadprinters(anywheresoftware.b4a.objects.collections.Map _printerslist,Object _ref) throws Exception{
valnovio.AxisCloud.printermain._printer _p = null;
_clearprinters();
// each entry maps a printer id to its name; all share the same driver reference
int limit = _printerslist.getSize() - 1;
// An empty map gives a limit of -1, so the loop is skipped and the printers map stays empty after
// clearing.
for (int i = 0; i <= limit; i++) {
_p = new valnovio.AxisCloud.printermain._printer();
_p.Initialize();
// Keys are converted through a number and truncated to int, so a key of 3.7 becomes id 3.
_p.id = (int)(BA.ObjectToNumber(_printerslist.GetKeyAt(i)));
_p.name = BA.ObjectToString(_printerslist.GetValueAt(i));
_p.ref = _ref;
// Keys are the numeric ids, so a repeated id keeps only the last name seen.
_printers.Put((Object)(_p.id),(Object)(_p));
 }
return "";
}
}
