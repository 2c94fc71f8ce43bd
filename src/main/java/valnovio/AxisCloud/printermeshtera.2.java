package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;

	public printermain _main = null;
public Map _indexmap = null;
public int _baseindex = 0;
public int _count = 0;
public List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _scripts = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printermeshtera");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printermeshtera.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public String _addfiscalprops() throws Exception{
_output.Add((Object)("<prop tag='1084'>"));
_output.Add((Object)("\t<fiscprops>"));
_output.Add((Object)("\t\t<prop tag='1085' value=''/>"));
_output.Add((Object)("\t\t<prop tag='1086' value='"+programdata._profile.Name+"'/>"));
_output.Add((Object)("\t</fiscprops>"));
_output.Add((Object)("</prop>"));
_output.Add((Object)("</fiscprops>"));
_output.Add((Object)("</data>"));
_output.Add((Object)("</document>"));
return "";
}
public String _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
// Reserves the next index and maps it to ref; returns -1 when the reference is rejected.
public int  _storeindex(String _ref,int _i) throws Exception{
int _base = _baseindex;
int _current = _count;
int _index = _base+_current;
_count = _current+1;
if (_i!=countries.selectedCountryIndex && _i!=countries.defaultCountryIndex && Common.Not(_main._isrefallowed(_ref,BA.NumberToString(_index)))) { 
return -1;
 }
_indexmap.Put((Object)(_index),(Object)(_ref));
return _index;
}
public String _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _s) throws Exception{
_scripts = _s;
return "";
}
}
