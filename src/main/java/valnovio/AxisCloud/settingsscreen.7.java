package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public String _updateitemcount() throws Exception{
programdata._itemcount = _partnerdata.Rows.getSize();
return "";
    }
    public String _setpagesize(int _nside) throws Exception{
// Rounds the scaled side count; for example, an nside of 5 gives (int)(7.3+0.8) = 8 columns and
// (int)(6.1+0.8) = 6 rows.
programdata._page_x_elements = (int) (_nside*1.46+0.8);
programdata._page_y_elements = (int) (_nside*1.22+0.8);
return "";
    }
    public String _ch4_setchecked(boolean _b) throws Exception{
settings._ch4checked = _b;
return "";
    }
    public boolean  _pricegroupchanged() throws Exception{
datatypes._partner _curpartner = null;
datatypes._storeobject _curstore = null;
int _thegroup = 0;
// Both selected indexes must be valid positions in their lists before this is called.
_curpartner = (datatypes._partner)(programdata._partnerlist.Get(programdata._selectedpartner));
_curstore = (datatypes._storeobject)(programdata._storelist.Get(programdata._selectedstore));
_thegroup = 0;
// A partner in price group 1 falls back to the store's price group
if (_curpartner.PriceGroup==1) { 
_thegroup = _curstore.PriceGroup;}
else {
_thegroup = _curpartner.PriceGroup;};
// Returns true only when the effective group differs from the stored one, and records the new
// group so a repeat call with the same selection returns false.
if (programdata._pricegroup==_thegroup) { 
if (true) return false;
 }else {
programdata._pricegroup = _thegroup;
if (true) return true;
 };
return false;
}
public String  _cheshowcode_setchecked(boolean _b) throws Exception{
settings._cheshowcodechecked = _b;
return "";
}
public String  _cheshowimages_setchecked(boolean _b) throws Exception{
settings._cheshowimageschecked = _b;
return "";
}
public String  _cheshowprices_setchecked(boolean _b) throws Exception{
settings._cheshowpriceschecked = _b;
return "";
}
}
