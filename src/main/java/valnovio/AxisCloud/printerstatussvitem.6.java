package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Row in the printer status list whose content panel is expanded or collapsed; _height_content
 * holds the height restored when the content is shown again.
 */
public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int _height_content = 0;

public Common.ResumableSubWrapper _getuseraction(int _value) throws Exception{
ResumableSub_getUserAction rsub = new ResumableSub_getUserAction(this,_value);
// Starts the resumable sub at once; callers wait on the returned wrapper for the user's choice.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void _head_click() throws Exception{
new ResumableSub_head_Click(this).resume(ba, null);
}
public String _callincrementerror() throws Exception{
 // notify the owning module only if it handles the event
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,"increment_Error")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"increment_Error");
 };
return "";
}
public String _calldecrementerror() throws Exception{
 // notify the owning module only if it handles the event
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,"decrement_Error")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"decrement_Error");
 };
return "";
}
public String _showcontent() throws Exception{
_pnlcontent.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Visibility alone is not enough: the height is reset here because hiding collapses it to zero.
_pnlcontent.setHeight(_height_content);
return "";
}
public String _hidecontent() throws Exception{
// Height goes to zero as well as hiding the panel, so a surrounding layout does not keep the
// space.
_pnlcontent.setHeight((int) (0));
_pnlcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String _filllist() throws Exception{
// Initialize clears any earlier entries, so calling this again rebuilds the list instead of
// appending duplicates.
_lstitems.Initialize();
_lstitems.Add(main._lang._getstring("strPayin"));
_lstitems.Add(main._lang._getstring("strPayout"));
 // report entries are only offered on the Mirivo BlueCash 50 device
if (device._getdevicetype(ba)==device._device_datecsbluecash50) { 
_lstitems.Add(main._lang._getstring("strReportMonthly"));
_lstitems.Add(main._lang._getstring("strReportMonthlyPrev"));
_lstitems.Add(main._lang._getstring("strReportYearly"));
_lstitems.Add(main._lang._getstring("strReportYearlyPrev"));
 };
return "";
}
}
