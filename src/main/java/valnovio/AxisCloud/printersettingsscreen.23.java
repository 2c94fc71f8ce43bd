package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
public int _mode_add = 0;
public int _mode_edit = 0;

public String  _initaddmode() throws Exception{
_mode = _mode_add;
//select the first printer so the connection fields are filled in
Common.CallSubNew3(ba,this,"spPrinter_ItemClick",(int) (0),(Object)(_spprinter.GetItem((int) (0))));
_setseteditable(Common.True);
_pnlholder.Clear();
// Clear the holder first, then animate it to left 0 while keeping its top, width and height.
_pnlholder.SetLayoutAnimated(settings._animationduration,(int) (0),_pnlholder.getTop(),_pnlholder.getWidth(),_pnlholder.getHeight());
return "";
}
public String  _initeditmode(int _rowpos) throws Exception{
_mode = _mode_edit;
// Keep the row position so the edited printer maps back to the same row.
_editindex = _rowpos;
_loadprinterrow(_rowpos);
_setseteditable(Common.True);
_pnlholder.Clear();
_pnlholder.SetLayoutAnimated(settings._animationduration,(int) (0),_pnlholder.getTop(),_pnlholder.getWidth(),_pnlholder.getHeight());
return "";
}
public String  _spngroups_itemclick(int _pos,Object _value) throws Exception{
//position 0 is the empty entry, the groups list starts at position 1
if (_pos>0) {_selectedtext = BA.ObjectToString(programdata._printerdb._getprintergroups().Get((int) (_pos-1)));}
// When position 0 is picked, _selectedtext keeps its previous value, so that earlier text can be
// added again. Names shorter than 3 characters are never added.
if (_selectedtext.length()>=3) {_pnlholder.Add(_selectedtext);}
Common.LogImpl("5137822216","P: "+_selectedtext,0);
return "";
}
public String  _spprinter_itemclick(int _pos,Object _value) throws Exception{
_selectedprintername = BA.ObjectToString(_value);
_getconnectionparameters();
return "";
}
public String  _test_click() throws Exception{
valnovio.AxisCloud.printermain._tconnectionparameters _pars = null;
valnovio.AxisCloud.printermain._printerscripts _tplate = null;
valnovio.AxisCloud.printermain._printer _selectedprinter = null;
valnovio.AxisCloud.printermain._tactiveprinter _tap = null;
valnovio.AxisCloud.printerstatussvitem _printerstatus = null;
boolean _internaldrawer = false;
_pars = _getconnectionparameters();
_tplate = _getprinterscripts();
// Parameters and scripts are read first, but nothing is built or sent to a driver unless
// validation passes.
if (Common.Not(_validatesettings())) {return "";}
_selectedprinter = _printerhandler._getprinter(_selectedprintername);
_tap = new valnovio.AxisCloud.printermain._tactiveprinter();
_tap.Initialize();
_tap.name = _selectedprintername;
_tap.connectionParams = _pars;
_tap.ScriptsTemplate = _tplate;
_tap.id = _selectedprinter.id;
//placeholder serial numbers for the test connection
_tap.SerialNumber = "00000000";
_tap.FiscalMemorySN = "00000000";
// The driver comes from the selected printer's ref. It then gets the same id and connection
// parameters that are stored on _tap.
_tap.driver = Common.CallSubNew(ba,_selectedprinter.ref,"getPrinter_Instance");
Common.CallSubNew2(ba,_tap.driver,"setSelected_Printer",_tap.id);
Common.CallSubNew2(ba,_tap.driver,"SetConnection_Parameters",_tap.connectionParams);
// The driver's fiscal memory mode result is passed on as the internal drawer flag for the status
// item.
_internaldrawer = BA.ObjectToBoolean(Common.CallSubNew(ba,_tap.driver,"getFiscal_MemoryMode"));
_printerstatus = new valnovio.AxisCloud.printerstatussvitem();
_printerstatus._initialize(ba,Common.Null,_tap,_internaldrawer,Common.True);
_printerhandler._showstatus((int) (1),_tap);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception { 
BA.senderHolder.set(sender);
// Only SPPRINTER_ITEMCLICK is dispatched by name, which is how _initaddmode reaches it through
// CallSubNew3. Any other name returns SubNotFound. args[0] must be a Number.
if (BA.fastSubCompare(sub, "SPPRINTER_ITEMCLICK")) return _spprinter_itemclick(((Number) args[0]).intValue(),args[1]);
return BA.SubDelegator.SubNotFound;
}
public String  _fakeholder_click() throws Exception{
return "";
}

    public static class ResumableSub_runMap extends BA.ResumableSub {
        BA.IterableList group;
        int groupLen;
        int index;
        int _intserialheight = 0;
        int _last = 0;
        int _setting = 0;
        ButtonWrapper _btnadd = null;
        int _width = 0;
        PanelWrapper _templateholder = null;
    }
}
