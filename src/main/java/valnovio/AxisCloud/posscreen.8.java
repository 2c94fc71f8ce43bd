package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public extrafunctionsmenu _extrafunctionsmenu = null;

	public restaurantcart _restaurantcart = null;

	public shoppingcart _shoppingcart = null;

	public itemsholder _itemsholder = null;
	public customlistview _edtsearchfield = null;
	public int _textsize = 0;
	
	public String _initbuttons() throws Exception{
_extrafunctionsmenu.InitMenu();
_preparebuttons();
// Rename and reserve buttons are added only in restaurant and cafe modes, after the menu is reset
// and the base buttons are prepared.
if ((main._intmode==main._intmode_res) || (main._intmode==main._intmode_cafe)) { 
_extrafunctionsmenu.AddButton(main.mainPanel.GetButton("btnRenameTable"),"rename_table",true);
// The reserve button is left out while the program is already in the reserve state.
if (programdata.state!=programdata.stateReserve) { 
_extrafunctionsmenu.AddButton(main.mainPanel.GetButton("lblReserveTable"),"reserve_table",true);
 };
 };
return "";
}
public String  _initscreen() throws Exception{
_settextsize();
programdata._screen_size(ba);
return "";
}
public String  _buildpages_delayed() throws Exception{
// Items are loaded before the photo download service starts.
_itemsholder.LoadItems();
Common.StartService(ba,(Object)(photosdownloadservicemicrobg.getObject()));
return "";
}
public void  _buildscreen() throws Exception{
ResumableSub_BuildScreen rsub = new ResumableSub_BuildScreen(this);
rsub.resume(ba, null);
}
public String  _filllist(boolean _showall) throws Exception{
_edtsearchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4();
// An empty entries map gives a last index of -1, so the loop body never runs.
int _last = programdata._entriesmap._getsize() - 1;
for (int _i = 0; _i <= _last; _i++) {
String _key = BA.ObjectToString(programdata._entriesmap._getkeys().Get(_i));
// short keys are always listed, longer ones only when all entries are requested
if (_key.length() <= 3 || _showall) {
String _value = BA.ObjectToString(programdata._entriesmap._get(_key));
customlistview _list = _edtsearchfield;
_list._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(_createlistitem(_key,
        _value,
        _list._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()
        .getWidth(), uisizes._listitemheight),
        uisizes._listitemheight, _key);
}
}
return "";
}
public String  _buildtables() throws Exception{
datatypes._restable _tabletmp = null;
Map _mapexistedtables = null;
int _i = 0;
// The shared table map is cleared first, so it ends up holding exactly the keys 1 through
// main._tablecount.
programdata._tablemap.Initialize();
_mapexistedtables = new Map();
_mapexistedtables = _restaurantcart._gettablemap();
{
final int step4 = 1;
// With a table count of 3, tables 1, 2 and 3 are built; a count below 1 leaves the map empty.
final int limit4 = main._tablecount;
_i = (int) (1) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_tabletmp = new datatypes._restable();
_tabletmp.Initialize();
_tabletmp.ID = _i;
_tabletmp.iTableStat = programdata._defaulttablestate;
_tabletmp.CartItemsMap.Initialize();
_tabletmp.orderedCartItems.Initialize();
// a table already held by the restaurant cart replaces the fresh one
if (_mapexistedtables.ContainsKey((Object)(_tabletmp.ID))) { 
_tabletmp = (datatypes._restable)(_mapexistedtables.Get((Object)(_tabletmp.ID)));
 };
// The key is the loop index, which equals the table ID.
programdata._tablemap.Put((Object)(_i),(Object)(_tabletmp));
 }
};
// The order counter is reset to zero on every table rebuild.
programdata._ordercounter = (int) (0);
return "";
}
public String  _calculate_cartitemsdifdiscount() throws Exception{
// Every mode other than shop and fast food is routed to the restaurant cart.
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
_restaurantcart._calculatediscount();
 }else {
_shoppingcart._calculatediscount();
 };
return "";
}
public String  _calculate_cartitemsdifpricegroup() throws Exception{
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
_restaurantcart._calculatepricegroup();
 }else {
_shoppingcart._calculatepricegroup();
 };
return "";
}
public String  _settextsize() throws Exception{
// The switch index follows the order of the device constants. Indexes 1 to 4 (the first four
// device types after unknown) get the large text size. Unknown, the last two types and any
// unmatched value get the small size.
switch (BA.switchObjectToInt(device.getType(ba),device._device_unknown,device._device_sunmiv1,device._device_sunmit1,device._device_myposa920,device._device_myposn5,device._device_evator,device._device_datecsbluecash50)) {
case 0: {
_textsize = programdata._textsize_small;
 break; }
case 1: {
_textsize = programdata._textsize_large;
 break; }
case 2: {
_textsize = programdata._textsize_large;
 break; }
case 3: {
_textsize = programdata._textsize_large;
 break; }
case 4: {
_textsize = programdata._textsize_large;
 break; }
case 5: {
_textsize = programdata._textsize_small;
 break; }
case 6: {
_textsize = programdata._textsize_small;
 break; }
default: {
_textsize = programdata._textsize_small;
 break; }
}
;
return "";
}
public String  _startpagesthread() throws Exception{
Threading _pagesthread = null;
Common.LogImpl("51638401","Prepare to start PagesThread",0);
_pagesthread = new Threading();
_pagesthread.Initialise(ba,"PagesThread");
_pagesthread.setPriority(_pagesthread.getMaxPriority());
// The build runs through RunOnGuiThread, so BuildPages_Delayed executes on the UI thread even
// though a separate thread object is created with maximum priority.
_pagesthread.RunOnGuiThread("BuildPages_Delayed",(Object[])(Common.Null));
Common.LogImpl("51638409","PagesThread started",0);
return "";
}
public String  _cartcamerascan_click() throws Exception{
// Only shop and fast food modes use the shopping cart; all other modes go to the restaurant cart.
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
// the restaurant cart is not called from the restaurant main screen
if (Common.Not(main._screen_id==main._screen_restmain)) { 
Common.CallSubNew(ba,(Object)(_restaurantcart),"CartCameraScan_Click");
 };
 }else {
Common.CallSubNew(ba,(Object)(_shoppingcart),"CartCameraScan_Click");
 };
return "";
}
public String  _cartcleartable_click() throws Exception{
// Same routing as the camera scan handler: on the restaurant main screen the click does nothing.
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
if (Common.Not(main._screen_id==main._screen_restmain)) { 
Common.CallSubNew(ba,(Object)(_restaurantcart),"CartClearTable_Click");
 };
 }else {
Common.CallSubNew(ba,(Object)(_shoppingcart),"CartClearTable_Click");
 };
return "";
}
public String  _cartsearch_click() throws Exception{
// Same routing as the camera scan handler: on the restaurant main screen the click does nothing.
if (main._intmode!=main._intmode_shop && main._intmode!=main._intmode_ffood) {
if (Common.Not(main._screen_id==main._screen_restmain)) { 
Common.CallSubNew(ba,(Object)(_restaurantcart),"CartSearch_Click");
 };
 }else {
Common.CallSubNew(ba,(Object)(_shoppingcart),"CartSearch_Click");
 };
return "";
}
}
