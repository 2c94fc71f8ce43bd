package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _mode_add = 0;
public int _mode_edit = 0;

public String _save_click() throws Exception{
// _mode is matched by value against _mode_add then _mode_edit, giving case 0 or 1; both fields
// start at 0, so unless set apart, case 0 (add) always wins.
switch (BA.switchObjectToInt(_mode,_mode_add,_mode_edit)) {
case 0: {
try {
printermain._tactiveprinter _newprinter = new printermain._tactiveprinter();
_newprinter.Initialize();
_newprinter.Groups.Initialize();
_newprinter.connectionParams = _getconnectionparameters();
_newprinter.name = _printername;
_newprinter.ScriptsTemplate = _getprinterscripts();
_newprinter.SerialNumber = _edittextfield_check(_edtserialnumber.getText().toUpperCase(),programdata._serialnumberformat);
_newprinter.FiscalMemorySN = _edittextfield_check(_edtfiscalmemorysn.getText(),programdata._fiscalmemoryformat);
_copygroups(_newprinter);
// Add mode validates only after the new printer object is fully built; on failure nothing is saved
// and the view is not refreshed.
if (Common.Not(_validate())) { 
if (true) return "";
 };
_printers._initScripts(_newprinter);
_printers._saveprinters();
_updateview();
 } 
       catch (Exception e27) {
			ba.setLastException(e27);Common.LogImpl("5139329554",BA.ObjectToString(Common.LastException(ba)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._translate("msgPrinterFailedToAdd")),BA.ObjectToCharSequence(main._translations._translate("lblWarning")),ba);
 };
 break; }
case 1: {
printermain._tactiveprinter _currentprinter = (printermain._tactiveprinter)(_printers._printerList.Get((Object)(_printerkey)));
printermain._tconnectionparameters _cp = _getconnectionparameters();
printermain._printerscripts _sc = _getprinterscripts();
// Edit mode validates before touching the stored printer, so a failed check leaves it unchanged.
if (Common.Not(_validate())) { 
if (true) return "";
 };
_currentprinter.connectionParams = _cp;
_currentprinter.ScriptsTemplate = _sc;
_currentprinter.SerialNumber = _edittextfield_check(_edtserialnumber.getText().toUpperCase(),programdata._serialnumberformat);
_currentprinter.FiscalMemorySN = _edittextfield_check(_edtfiscalmemorysn.getText(),programdata._fiscalmemoryformat);
_copygroups(_currentprinter);
// The driver is sent the new connection parameters; edit mode does not call _saveprinters here.
Common.CallSubNew2(ba,_currentprinter.driver,"SetConnection_Parameters",_currentprinter.connectionParams);
_updateview();
 break; }
}
;
return "";
}
// Rebuilds the printer's group map: each group maps to its position in the list.
public String _copygroups(printermain._tactiveprinter _target) throws Exception{
int _i = 0;
// An empty list leaves the target's existing groups untouched rather than clearing them.
if (_grouplist.getSize()>0) { 
_target.Groups.Clear();
{
final int step58 = 1;
final int limit58 = (int) (_grouplist.getSize()-1);
_i = (int) (0) ;
for (;(step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58) ;_i = ((int)(0 + _i + step58))  ) {
// Example: groups [A, B] become A→0, B→1; a repeated group keeps its last index.
_target.Groups.Put(_grouplist.Get(_i),(Object)(_i));
 }
};
 };
return "";
}
}
