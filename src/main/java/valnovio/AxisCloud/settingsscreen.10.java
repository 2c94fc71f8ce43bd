package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Object _pagecallback = null;

public String  _applycountry(boolean _deleteprinters) throws Exception{
// adding printers is not allowed in demo mode for this country
if ((programdata._demomode && countries._selectedcountryindex==countries._bulgariaindex)) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._lang.Translate("msgCantAddPrinterInDemo")),BA.ObjectToCharSequence(main._lang.Translate("lblWarning")),ba);
 }else {
// Brings the printer panel forward first and the settings panel after it, leaving the settings
// panel on top.
_printerview.getPanel().BringToFront();
_pnlsettings.BringToFront();
programdata._printeradded = anywheresoftware.b4a.keywords.Common.True;
if ((_printerview.isEmpty())) { 
// An empty printer view is reset instead of refreshed or selected from.
_printerview._reset();
 }else if(_deleteprinters) { 
// With no printer selected, returns before reaching the control toggle, so controls keep their
// current state.
if ((_lstprinters.getSelectedIndex()==-1)) { 
if (true) return "";};
_printerview._selectprinter(_lstprinters.getSelectedIndex());
 }else {
_printerview._refreshprinters();
 };
_togglecontrols();
 };
return "";
}
public String  _refreshitems() throws Exception{
BA.IterableList _list = programdata._tilemanager._getitemtiles();
final int _size = _list.getSize();
for (int _i = 0;_i < _size ;_i++ ) {
((valnovio.AxisCloud.itemtile)_list.Get(_i))._refresh();
 }
return "";
}
public String  _loadprinters() throws Exception{
// Clears the list first so repeated loads do not duplicate names; entries keep the printer list's
// order.
_lstprinters.Clear();
BA.IterableList _list = _printerview._printerlist;
final int _size = _list.getSize();
for (int _i = 0;_i < _size ;_i++ ) {
valnovio.AxisCloud.printermain._tactiveprinter _tp = (valnovio.AxisCloud.printermain._tactiveprinter)(_list.Get(_i));
_lstprinters.Add(_tp.name);
 }
return "";
}
public String  _show() throws Exception{
_initpage(settings._page);
// Runs only after the page is initialised.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_pagecallback,"page_Builder");
return "";
}
}
