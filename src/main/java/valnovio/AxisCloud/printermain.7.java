package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public static class _tactiveprinter {
        public boolean IsInitialized;
        public int id;
        public Object driver;
        public String name;
        public _tconnectionparameters connectionParams;
        public _printerscripts ScriptsTemplate;
        public String SerialNumber;
        public String FiscalMemorySN;
        public Map Groups;
        public void Initialize() {
            IsInitialized = true;
            id = 0;
            driver = new Object();
            name = "";
            connectionParams = new _tconnectionparameters();
            ScriptsTemplate = new _printerscripts();
            SerialNumber = "";
            FiscalMemorySN = "";
            Groups = new Map();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
    public String  _setupprinters() throws Exception{
// Licensed installs in this country set up no printers here, unless running on a Mirivo BlueCash-50
if (Common.Not(device.getDeviceModel(ba) == device._device_datecsbluecash50) && programdata.isLicensed && countries.selectedCountryIndex == countries.BulgariaIndex) {
return "";
}
try {
// Clearing first makes each call rebuild the active list from scratch, so calling this again does
// not append duplicates.
_activeprinters.Clear();
if (_savedprinters.getSize()>0) { 
{
// The loop runs once per saved entry in index order. With a size of 3 the limit is 2 and i takes
// the values 0, 1 and 2.
final int step11 = 1;
final int limit11 = (int) (_savedprinters.getSize()-1);
for (int i = (int) (0); (step11 > 0 && i <= limit11) || (step11 < 0 && i >= limit11); i = ((int)(0 + i + step11)) ) {
_tactiveprinter _ap = new _tactiveprinter();
_tactiveprinter _sp = new _tactiveprinter();
_sp = (_tactiveprinter)(_savedprinters.Get(i));
_ap.Initialize();
_ap.Groups.Initialize();
_ap.name = _sp.name;
_ap.id = _sp.id;
// An entry whose connection parameters were never initialized is logged and skipped, so it never
// becomes an active printer.
if (_sp.connectionParams.IsInitialized) { 
_ap.connectionParams = _sp.connectionParams;
// A saved entry without scripts gets empty header, detail, total and footer sections, so later
// code can use them without checking for null.
if (_sp.ScriptsTemplate== null) { 
_ap.ScriptsTemplate.Initialize();
_ap.ScriptsTemplate.Headers.Initialize();
_ap.ScriptsTemplate.Details.Initialize();
_ap.ScriptsTemplate.Totals.Initialize();
_ap.ScriptsTemplate.Footers.Initialize();
 }else {
_ap.ScriptsTemplate = _sp.ScriptsTemplate;
 };
// Any serial shorter than 8 characters, the empty one included, is replaced by the default. The
// saved entry itself is changed here, not only the active copy.
if (_sp.SerialNumber.equals("") || _sp.SerialNumber.length()<8) { 
_sp.SerialNumber = _defaultserial;
 };
if (_sp.FiscalMemorySN.equals("") || _sp.FiscalMemorySN.length()<8) { 
_sp.FiscalMemorySN = _defaultserial;
 };
// Only the serial number is upper-cased; the fiscal memory serial is copied as it stands.
_ap.SerialNumber = _sp.SerialNumber.toUpperCase();
_ap.FiscalMemorySN = _sp.FiscalMemorySN;
anywheresoftware.b4a.keywords.Common.LogImpl("5108658730","Groups for "+_sp.name,0);
if (anywheresoftware.b4a.keywords.Common.Not(_sp.Groups== null)) { 
if (_sp.Groups.IsInitialized()) { 
if (_sp.Groups.getSize()>0) { 
{
final int step49 = 1;
final int limit49 = (int) (_sp.Groups.getSize()-1);
for (int j = (int) (0); (step49 > 0 && j <= limit49) || (step49 < 0 && j >= limit49); j = ((int)(0 + j + step49)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108658734","---> "+BA.ObjectToString(_sp.Groups.GetKeyAt(j))+" "+BA.ObjectToString(programdata.groupnames.getGroupName(_sp.Groups.GetKeyAt(j))),0);
// Each group key maps to its position in the saved map. With keys A and B in that order, A maps to
// 0 and B to 1.
_ap.Groups.Put(_sp.Groups.GetKeyAt(j),(Object)(j));
 }
};
 }else {
_ap.Groups.Initialize();
 };
 }else {
_ap.Groups.Initialize();
 };
 }else {
// With no group map at all the active entry keeps the empty map made at line 51, which the log
// message reports as the 'All' case.
anywheresoftware.b4a.keywords.Common.LogImpl("5108658741","Old printer config! Groups size set to 0. 'All'",0);
 };
_addsavedprinter(_ap);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("5108658712","Invalid connection parameters: "+_sp.name,0);
 };
 }
};
 }else if (device.isDeviceModel(ba,device._device_sunmiv1) || device.isDeviceModel(ba,device._device_sunmit1)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "MSPOS-K";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_sunmiv2)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "Sunmi V2 Internal Printer";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_myposa920) || device.isDeviceModel(ba,device._device_myposn5)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "MyPOS";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_datecsbluecash50)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "Mirivo BlueCash-50";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
// Only this device takes its serials from program data; every other built-in printer uses the
// default serial.
_p.SerialNumber = programdata.datecsserial;
_p.FiscalMemorySN = programdata.datecsfiscalsn;
_p.Groups.Initialize();
_addprinter(_p);
 }else if (device.isDeviceModel(ba,device._device_n910)) { 
_tactiveprinter _p = new _tactiveprinter();
_p.Initialize();
_p.name = "N910 Internal Printer";
_p.connectionParams.Initialize();
_p.ScriptsTemplate.Initialize();
_p.ScriptsTemplate.Headers.Initialize();
_p.ScriptsTemplate.Details.Initialize();
_p.ScriptsTemplate.Totals.Initialize();
_p.ScriptsTemplate.Footers.Initialize();
_p.SerialNumber = _defaultserial;
_p.FiscalMemorySN = _defaultserial;
_p.Groups.Initialize();
_addprinter(_p);
 };
 } 
       catch (Exception e11) {
			// Any failure while building the list is stored and logged, not rethrown. Printers
			// added before the failure stay in the active list.
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("5108658825",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
}
