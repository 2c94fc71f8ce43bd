package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Builds the BA only once per instance.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.keyboard");
            // The sub table is static, so only the first instance loads it and later ones reuse
            // it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls _class_globals by reflection instead of raising an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.keyboard.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _formatnumber(double _number) throws Exception{
// Adds the amount to the value shown in melodyMaster, formatted with exactly two decimals and no
// grouping, so the only separator left is the decimal one. Text that does not parse as a number
// throws here.
String _newnum = Common.NumberFormat2(Double.parseDouble(melodyMaster.getText())+_number,(int) (1),(int) (2),(int) (2),Common.False);
int _i = 0;
String _intpart;
// With no separator, the whole string counts as the integer part.
if (_newnum.contains(dataTypes)) { 
_intpart = _newnum.substring((int) (0),_newnum.indexOf(dataTypes));
} else {
_intpart = _newnum;
}
final int limit3 = keyImage8;
// integer part longer than allowed: keep only the integer part
if (_intpart.length()>limit3) { 
String _nines = "";
for (;_i <= limit3;_i++) {
_nines = _nines+BA.NumberToString(9);
 }
_newnum = _intpart;
 }
// Min and max decimals are both PricePercision, so trailing zeros are padded to that precision.
melodyMaster.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_newnum),(int) (1),programdata._defcurrency.PricePercision,programdata._defcurrency.PricePercision,Common.False)));
return "";
}
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
}
