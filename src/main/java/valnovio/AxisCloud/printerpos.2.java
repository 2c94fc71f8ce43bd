package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

// This file is one part of the printerpos class. It holds the output helpers for headers and footers,
// the registration of printers by id, and the assignment of the script holder. The members below are
// declared in other parts and used here:
//   public String _formatentry(String s) throws Exception
//   public String _writeline(String s) throws Exception
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
public valnovio.AxisCloud.printermain _b4apd1 = null;
public int _b4apcmdset = 0;
public Map _printers = null;
public int _printerid = 0;
public int _idcount = 0;
public List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _b4ascripts = null;
public int _printerstate = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _tdeviceparameters = null;
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerpos");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", printerpos.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }
// Writes one space line for each step from 0 up to and including _printerstate.
public String  _writeindent() throws Exception{
{
final int step2 = 1;
final int limit2 = _printerstate;
// With step fixed at 1 this runs _printerstate + 1 times; a zero state still writes one line and a
// negative state writes none.
for (int i = 0 ;(step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2) ;i = ((int)(0 + i + step2)) ) {
_writeline(" ");
 }
};
return "";
}
public String  _writefooters() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
// The footer list is built through the fiscal character set and command set, so _b4ascripts and
// _tdeviceparameters must be set before this is called.
group1 = scriptmaster.createIterableList(ba,_b4ascripts.Footers,_tdeviceparameters.FiscalChars,_b4apcmdset);
index1 = 0;
groupLen1 = group1.getSize();
for (; index1 < groupLen1;index1++){
_writeline(_formatentry(anywheresoftware.b4a.BA.ObjectToString(group1.Get(index1))));
 }
;
return "";
}
public String  _writeheaders() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
group1 = scriptmaster.createIterableList(ba,_b4ascripts.Headers,_tdeviceparameters.FiscalChars,_b4apcmdset);
index1 = 0;
groupLen1 = group1.getSize();
for (; index1 < groupLen1;index1++){
_writeline(_formatentry(anywheresoftware.b4a.BA.ObjectToString(group1.Get(index1))));
 }
;
return "";
}
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
// Registers the driver handle under the next free id; returns the id, or -1 when it is not accepted.
public int  _registerprinter(String _driverhandle,int _devicetype) throws Exception{
// The id is taken and the counter advanced before the check, so a rejected registration still uses
// up an id; ids returned are never reused and may leave gaps.
int _id = (int) (_printerid+_idcount);
_idcount = (int) (_idcount+1);
// A device type equal to either country index is accepted without asking the driver to verify the
// handle.
if (((_devicetype==countries.SelectedCountryIndex) || (_devicetype==countries.DefaultCountryIndex) || (_b4apd1.verifyPrinterField(_driverhandle,BA.NumberToString(_id))))) { 
// The id is boxed as an Integer key, so lookups must use an int-valued key, not its string form.
_printers.Put((Object)(_id),(Object)(_driverhandle));
return _id;
 }else {
return -1;
 }
}
/**
 * The holder is kept by reference, so later changes made through it are seen by header and footer
 * output.
 */
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _scripts) throws Exception{
_b4ascripts = _scripts;
return "";
}
}
