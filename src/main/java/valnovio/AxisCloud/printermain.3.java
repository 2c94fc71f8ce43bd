package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Dispatches queued print jobs to each active printer's driver. Drivers are reached only by sub
 * name through CallSubNew/CallSubDelayed, so renaming a driver sub breaks dispatch without a
 * compile error.
 */
public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator {
   
    public static class _tactiveprinter {
        public boolean IsInitialized;
        public int id;
        public Object driver;
        public String name;
        public _tconnectionparameters connectionParams;
        public _printerscripts ScriptsTemplate;
        public String SerialNumber;
        public String FiscalMemorySN;
        public anywheresoftware.b4a.objects.collections.Map Groups;
        public void  Initialize() {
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
    public static class _tprnjobfiscalsellitem {
        public boolean IsInitialized;
        public String ItemName;
        public double Price;
        public double Quantity;
        public String Description;
        public long PLU;
        public String ItemMeasure;
        public int ItemType;
        public int VATIndex;
        public double VATPercent;
        public double Discount;
        public String GroupPath;
    public void Initialize() {
        IsInitialized = true;
        ItemName = "";
        Price = 0;
        Quantity = 0;
        Description = "";
        PLU = 0L;
        ItemMeasure = "";
        ItemType = 0;
        VATIndex = 0;
        VATPercent = 0;
        Discount = 0;
        GroupPath = "";
    }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _tdeviceparameters {
        public boolean IsInitialized;
        public int NonFiscalChars;
        public int FiscalChars;
        public void Initialize() {
            IsInitialized = true;
            NonFiscalChars = 0;
            FiscalChars = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _tprnjobcompleteoperation {
        public boolean IsInitialized;
        public int Result;
        public void Initialize() {
            IsInitialized = true;
            Result = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _tprnjobprintbarcode {
        public boolean IsInitialized;
        public String Barcode;
        public void Initialize() {
            IsInitialized = true;
            Barcode = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _tprnjobnonfiscalclose {
        public boolean IsInitialized;
        public int Result;
        public void Initialize() {
            IsInitialized = true;
            Result = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _tprnjobfiscalclose {
        public boolean IsInitialized;
        public int Result;
        public void Initialize() {
            IsInitialized = true;
            Result = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _tprnjobfiscalprinttext {
        public boolean IsInitialized;
        public String Text;
        public void Initialize() {
            IsInitialized = true;
            Text = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    public static class _printerscripts {
        public boolean IsInitialized;
        public anywheresoftware.b4a.objects.collections.List Headers;
        public anywheresoftware.b4a.objects.collections.List Details;
        public anywheresoftware.b4a.objects.collections.List Totals;
        public anywheresoftware.b4a.objects.collections.List Footers;
        public void  Initialize() {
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
    public anywheresoftware.b4a.objects.collections.List pendingJobs = null;
    public Object callbackModule = null;
    /**
     * Runs once per batch. A printer gets header script jobs, then its own pending jobs, then
     * totals and footers, then the closing jobs. pendingJobs is cleared at the end even when every
     * printer was skipped.
     */
    public String  _dojobs() throws Exception{
printerservice.jobbuilder.PrepareJobs();
int limit1 = (int) (activeprinters.getSize()-1);
int step1 = (int) (1);
boolean importantPrinter = false,foundImportantPrinter = false;
boolean operationCompleted = false;
for (int ixPrinter = 0; ixPrinter <= limit1 ; ixPrinter += step1) {
_tactiveprinter printer = null;
printer = (_tactiveprinter)(activeprinters.Get((int) (ixPrinter)));
boolean isACtivePrinter = false;
// With an empty printerstates map every printer counts as active. A printer missing from a
// non-empty map is active and marks the batch as having an important printer.
if (programdata.printerstates.getSize()>0) {
if (programdata.printerstates.ContainsKey((Object)(printer.id))) {
isACtivePrinter =  BA.ObjectToBoolean(programdata.printerstates.Get((Object)(printer.id)));
// Active mode and the Saudi Arabia country setting override a false stored state.
if (programdata.printmode==programdata.activemode) isACtivePrinter = true;
if (countries.SelectedCountryIndex==countries.SaudiArabiaIndex)
 isACtivePrinter = true;
// importantPrinter is set for any printer found in the map, even an inactive one.
// foundImportantPrinter is set only if one of them ends up active.
importantPrinter = true;
if (isACtivePrinter)
foundImportantPrinter = true;
}else{
isACtivePrinter = true;
importantPrinter = true;
}}else{
isACtivePrinter = true;
}
if (isACtivePrinter) {
// Read before the header and footer fallbacks, which are skipped in memory mode so that no
// template lines are added.
boolean printingMemory =  BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,printer.driver,"getFiscal_MemoryMode"));
anywheresoftware.b4a.objects.collections.List printerJobs = new anywheresoftware.b4a.objects.collections.List();
printerJobs.Initialize();
anywheresoftware.b4a.objects.collections.Map jobsMap = new anywheresoftware.b4a.objects.collections.Map();
jobsMap.Initialize();
if (programdata.printbygroup) {
int jobCount = 0;
int printerItemCount = 0;
int limit26 = (int) (pendingJobs.getSize()-1);
int step26 = (int) (1);
// Only sell items are filtered by group. Every other job kind goes to each printer in group mode.
for (int ixJob = 0; ixJob <= limit26 ; ixJob += step26) {
Object job = new Object();
job = (Object)(pendingJobs.Get((int) (ixJob)));
if (job instanceof _tprnjobfiscalsellitem) {
_tprnjobfiscalsellitem sellItem = (_tprnjobfiscalsellitem) job;
jobCount++;
boolean addItemToPrinter = false;
if (printer.Groups.getSize()>0) {
BA.IterableList groupListIterator = printer.Groups.Keys();
int listCount = groupListIterator.getSize();
for (int listPosition = 0;listPosition < listCount;listPosition++){
String group = BA.ObjectToString(groupListIterator.Get(listPosition));
anywheresoftware.b4a.keywords.Common.LogImpl("5108462122","Check in printer group: ["+group+"]-["+sellItem.GroupPath+"] "+sellItem.ItemName,0);
// A group named "All" accepts any item. The break keeps an item counted once even if several
// groups match.
if (group.equals("All")||group.equals(sellItem.GroupPath)) {
addItemToPrinter = true;
printerItemCount++;
anywheresoftware.b4a.keywords.Common.LogImpl("5108462126",printer.name+" will print: ["+sellItem.GroupPath+"]"+sellItem.ItemName,0);
break;
}
}
}else{
addItemToPrinter = true;
printerItemCount++;
}
if (addItemToPrinter)
printerJobs.Add(job);
}else{
printerJobs.Add(job);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("5108462141","Items for printer count: "+BA.NumberToString(printerItemCount),0);
// printerItemCount is compared with the total count of sell items. For example, 3 sell items where
// only 2 match this printer's groups gives 2 < 3, so the printer is skipped with a warning instead
// of printing a partial receipt. With no sell items at all, both counts are 0 and the printer is
// skipped.
if (printerItemCount==0) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108462143",printer.name+" will do nothing",0);
continue;
}else if (printerItemCount< jobCount) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108462148","Total Items excede printer groups",0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Total Items excede printer groups"), BA.ObjectToCharSequence("Warning"),
ba);
continue;
}
}else{
printerJobs.AddAll(pendingJobs);
}
// restaurant and cafe modes: the first printer is skipped for non-fiscal jobs, the others for fiscal ones
if ((main.mode==main._intmode_res||main.mode==main._intmode_cafe)) {
// && binds tighter than ||. The first printer is skipped for non-fiscal jobs, and any later
// printer is skipped for fiscal ones.
if (ixPrinter==0&&programdata.nonfiscal||Common.Not(programdata.nonfiscal)&&ixPrinter>0) {
continue;
}
}
_tdeviceparameters deviceParams = new _tdeviceparameters();
// Passed as the line width to every buildScript call below.
deviceParams = (_tdeviceparameters) anywheresoftware.b4a.keywords.Common.CallSubNew(ba,printer.driver,"GetDevice_Parameters");
_printerscripts scripts = new _printerscripts();
scripts.Initialize();
scripts.Headers.Initialize();
// The printer's own scripts are copied into fresh lists, so changes here leave ScriptsTemplate
// unchanged. The templateScripts fallbacks assign by reference for footers, details and totals;
// only headers are copied.
scripts.Headers.AddAll(printer.ScriptsTemplate.Headers);
if (scripts.Headers.getSize()==0 && !printingMemory) {
if(!programdata.nonfiscal)scripts.Headers.AddAll(templateScripts.Headers);
}
scripts.Footers.Initialize();
scripts.Footers.AddAll(printer.ScriptsTemplate.Footers);
if (scripts.Footers.getSize()==0&& (!printingMemory)) {
if(!programdata.nonfiscal)scripts.Footers = templateScripts.Footers;
}
// adjustScripts runs after the footer fallback, so it also applies to template footers. With the
// reference assignment, this may give a new list or may alter the shared template list, depending
// on adjustScripts.
if (programdata.scriptoption==programdata._n18_yes)
scripts.Footers = adjustScripts(scripts.Footers);
scripts.Details.Initialize();
scripts.Details.AddAll(printer.ScriptsTemplate.Details);
// Details fall back to the template in every mode, fiscal or not and memory mode or not, unlike
// headers and footers.
if (scripts.Details.getSize()==0) {
scripts.Details = templateScripts.Details;
}
scripts.Totals.Initialize();
scripts.Totals.AddAll(printer.ScriptsTemplate.Totals);
if (scripts.Totals.getSize()==0&&!programdata.nonfiscal) {
if(!programdata.nonfiscal)scripts.Totals = templateScripts.Totals;
}
if (programdata.scriptoption==programdata._n18_yes)
scripts.Totals = adjustScripts(scripts.Totals);
_printerscripts outputScripts = new _printerscripts();
outputScripts.Initialize();
anywheresoftware.b4a.objects.collections.Map headersOutput = new anywheresoftware.b4a.objects.collections.Map();
// buildScript returns a map with "jobs", which are sent to the driver now, and "script", which is
// handed over later through Assign_Scripts.
headersOutput = scriptmaster.buildScript(ba,scripts.Headers,deviceParams.FiscalChars);
anywheresoftware.b4a.objects.collections.List jobList = new anywheresoftware.b4a.objects.collections.List();
jobList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) headersOutput.Get((Object) ("jobs")));
outputScripts.Headers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) headersOutput.Get((Object) ("script")));
int limit103 = (int) (jobList.getSize()-1);
int step103 = (int) (1);
for (int k = 0; k <= limit103 ; k += step103) {
Object job = new Object();
job = (Object)(jobList.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
int limit104 = (int) (printerJobs.getSize()-1);
int step104 = (int) (1);
// Sent after the header jobs and before the totals, so receipt items print between them.
for (int k = 0; k <= limit104 ; k += step104) {
Object job = new Object();
job = (Object)(printerJobs.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
outputScripts.Details = scripts.Details;
anywheresoftware.b4a.objects.collections.Map totalsOutput = new anywheresoftware.b4a.objects.collections.Map();
totalsOutput = scriptmaster.buildScript(ba,scripts.Totals,deviceParams.FiscalChars);
jobList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) totalsOutput.Get((Object) ("jobs")));
outputScripts.Totals = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) totalsOutput.Get((Object) ("script")));
int limit114 = (int) (jobList.getSize()-1);
int step114 = (int) (1);
for (int k = 0; k <= limit114 ; k += step114) {
Object job = new Object();
job = (Object)(jobList.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
anywheresoftware.b4a.objects.collections.Map footersOutput = new anywheresoftware.b4a.objects.collections.Map();
footersOutput = scriptmaster.buildScript(ba,scripts.Footers,deviceParams.FiscalChars);
jobList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) footersOutput.Get((Object) ("jobs")));
outputScripts.Footers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) footersOutput.Get((Object) ("script")));
int limit125 = (int) (jobList.getSize()-1);
int step125 = (int) (1);
for (int k = 0; k <= limit125 ; k += step125) {
Object job = new Object();
job = (Object)(jobList.Get((int) (k)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
// Sent after all script jobs are queued and before the closing jobs are added.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"Assign_Scripts",outputScripts);
// The fiscal header text and barcode are sent only for fiscal receipts, and not when Saudi Arabia
// or Cuba is selected.
if (!programdata.nonfiscal&&(Common.Not(countries.SelectedCountryIndex==countries.SaudiArabiaIndex||countries.SelectedCountryIndex==countries.CubaIndex))) {
_tprnjobfiscalprinttext job;
job = new _tprnjobfiscalprinttext();
job.Initialize();
job.Text = device.fiscalheadertext;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
_tprnjobprintbarcode barcode;
barcode = new _tprnjobprintbarcode();
barcode.Initialize();
barcode.Barcode = device.barcodetext;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",barcode);
}
// Exactly one close job is sent per printer, matching the receipt kind.
if (programdata.nonfiscal) {
_tprnjobnonfiscalclose job = new _tprnjobnonfiscalclose();
job.Initialize();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}else {
_tprnjobfiscalclose job = new _tprnjobfiscalclose();
job.Initialize();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",job);
}
// Only the first printer that reaches this point is chosen to complete the operation. In
// restaurant and cafe modes the job is not sent for non-fiscal receipts, yet the flag is still
// set.
if (!operationCompleted) {
anywheresoftware.b4a.keywords.Common.LogImpl("5108462273",printer.name+" will complete this operation.",0);
_tprnjobcompleteoperation completeOperation = new _tprnjobcompleteoperation();
completeOperation.Initialize();
if (!(main.mode==main._intmode_res||main.mode==main._intmode_cafe))
 anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",(Object)(completeOperation));
else if (anywheresoftware.b4a.keywords.Common.Not(programdata.nonfiscal))
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,printer.driver,"AddJob",(Object)(completeOperation));
operationCompleted = true;
}
// Delayed call: the driver starts its queue after this sub returns, so Print_Finished below is
// raised before printing actually happens.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,printer.driver,"doJobs");
}}
// Every printer listed in printerstates was inactive, so the skipped-printer handling runs.
if (importantPrinter&&!foundImportantPrinter) {
handleSkippedPrinters();
}
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this.callbackModule,"Print_Finished");
pendingJobs.Clear();
return "";
}
}
