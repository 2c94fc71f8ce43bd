/*
 * Fills program data from one catalogue XML string through SAX callbacks. _initialize resets the
 * working fields, sets the mode and parses at once, and the parser then calls _xml_startelement
 * and _xml_endelement for every element. A start event opens a fresh working record. An end event
 * passes the element's trimmed text to _group_endelement or _item_endelement, which fill that
 * record and store it when its closing ItemGroup or Item arrives. The working record lives in this
 * instance's fields, so one instance parses one document at a time.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Parser for the catalogue documents: the item groups (getItemGroups, Groupsxml_*.xml) and the
 * items (getItems, ItemsXML_*.xml). Groups go to programdata._itemgroupsmap (group path -> name)
 * and programdata._itemgroups (the paths in document order); items go to programdata._itemsmap
 * (ID -> datatypes._item).
 *
 * Group document: <ItemGroups><ItemGroup><Id/><Code/><Name/><Path/><Deleted/></ItemGroup>...
 * An item's GroupPath names its group by that group's Path (its Code, then its Name, when the
 * group has no Path).
 * Item document: <Items><Item><Id/><Name/><Photo/><PriceIn/><Price1/>..<Price10/><VatIndex/>
 * <VatPercent/><GroupPath/><Description/><Type/><Deleted/>
 * <ItemCode><Code/><IsPrimary/><CodeType/><Ratio/><MeasureName/></ItemCode>...</Item>...
 * PriceN is price group N, stored zero-based like a partner's PriceGroup.
 */
public class dataparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Loaded from the class once and shared by every instance, so later instances skip the
     * reflection scan.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // A reused instance keeps the BA it built first.
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.dataparser");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
        }
        // The working records are reset before every document, also when the instance is reused
        // for the items after the groups.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.dataparser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream = null;
/**
 * Chooses the handlers for the whole document; the globals reset it to false and _initialize then
 * sets it.
 */
public boolean _isgroups = false;
public boolean _ingroup = false;
public String _groupcode = "";
public String _groupname = "";
public String _grouppath = "";
public int _groupdeleted = 0;
/**
 * The item being read; after each finished Item it is a new, uninitialized instance, so a stored
 * record is never touched again.
 */
public valnovio.AxisCloud.datatypes._item _item = null;
public int _itemdeleted = 0;
public valnovio.AxisCloud.datatypes._itemcode _itemcode = null;
public boolean _incode = false;
public String  _class_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_inputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_isgroups = false;
_ingroup = false;
_groupcode = "";
_groupname = "";
_grouppath = "";
_groupdeleted = 0;
_item = new valnovio.AxisCloud.datatypes._item();
_itemdeleted = 0;
_itemcode = new valnovio.AxisCloud.datatypes._itemcode();
_incode = false;
return "";
}
/**
 * Parses the document at once: groups when isgroups is true, items otherwise; the program data
 * holds them when this returns.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _xml,boolean _isgroupsdocument) throws Exception{
innerInitialize(_ba);
// Has to follow innerInitialize, whose reset would otherwise overwrite the mode with false.
_isgroups = _isgroupsdocument;
_parsexml(_xml);
return "";
}
public String  _parsexml(String _xml) throws Exception{
byte[] _b = null;
// An empty document is skipped without initializing the parser or reading a stream.
if (_xml == null || (_xml).equals("")) { 
return "";
 };
_xmlparser.Initialize(ba);
_b = _xml.getBytes("UTF-8");
_inputstream.InitializeFromBytesArray(_b,(int) (0),_b.length);
// The prefix "xml" makes the parser raise xml_startelement and xml_endelement, and Parse returns
// only after the last of them.
_xmlparser.Parse((java.io.InputStream)(_inputstream.getObject()),"xml");
return "";
}
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attrs) throws Exception{
if (_isgroups) { 
if (_name.equalsIgnoreCase("ItemGroup")) { 
// Clears the previous group's values, so a group without Code or Path does not inherit them.
_ingroup = true;
_groupcode = "";
_groupname = "";
_grouppath = "";
_groupdeleted = 0;
 };
 }else { 
if (_name.equalsIgnoreCase("Item")) { 
// Starts the record's fields afresh and makes IsInitialized true, which lets _item_endelement fill
// it.
_item.Initialize();
if (!_item.itemCodes.IsInitialized()) { 
_item.itemCodes.Initialize();
 };
_itemdeleted = 0;
 };
if (_name.equalsIgnoreCase("ItemCode")) { 
// A new object for every code, because the item's map keeps a reference to each code it stores.
_itemcode = new valnovio.AxisCloud.datatypes._itemcode();
_itemcode.Initialize();
_incode = true;
 };
 };
return "";
}
public String  _xml_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
if (_isgroups) { 
// Trimming drops the indentation around the text, so " 12 " arrives as "12".
_group_endelement(_name,_text.ToString().trim());
 }else { 
_item_endelement(_name,_text.ToString().trim());
 };
return "";
}
/**
 * Example: "12,50" reads as 12.5, and an empty or unparsable text reads as 0.
 */
private double  _number(String _text) throws Exception{
if (_text.length() == 0) { 
return 0;
 };
try {
return Double.parseDouble(_text.replace(',','.'));
 } 
       catch (NumberFormatException e) {
return 0;
 }
}
public String  _group_endelement(String _name,String _text) throws Exception{
// Code, Name, Path and Deleted count only inside an ItemGroup, so same-named elements elsewhere
// are ignored.
if (_ingroup) { 
if (_name.equalsIgnoreCase("Code")) { 
_groupcode = _text;
 };
if (_name.equalsIgnoreCase("Name")) { 
_groupname = _text;
 };
if (_name.equalsIgnoreCase("Path")) { 
_grouppath = _text;
 };
if (_name.equalsIgnoreCase("Deleted")) { 
// The cast truncates, so "1.9" gives 1, and any nonzero value marks the group deleted.
_groupdeleted = (int) (_number(_text));
 };
 };
// A finished group that is not deleted is stored under its path.
if (_name.equalsIgnoreCase("ItemGroup")) { 
_ingroup = false;
// Example: with Path empty and Code "G1" the key is "G1"; with Code empty too, the Name becomes
// the key.
String _key = _grouppath.length()>0 ? _grouppath : (_groupcode.length()>0 ? _groupcode : _groupname);
if (_groupdeleted == 0 && _key.length()>0) { 
if (programdata._itemgroupsmap == null) { 
programdata._itemgroupsmap = new valnovio.AxisCloud.b4xorderedmap();
 };
if (programdata._itemgroups == null) { 
programdata._itemgroups = new anywheresoftware.b4a.objects.collections.List();
 };
if (!programdata._itemgroups.IsInitialized()) { 
programdata._itemgroups.Initialize();
 };
// A repeated key is added to the list only once, while the map receives the latest name.
if (!programdata._itemgroupsmap._containskey(_key)) { 
programdata._itemgroups.Add((Object)(_key));
 };
// A group without a Name is shown by its key.
programdata._itemgroupsmap._put((Object)(_key),(Object)(_groupname.length()>0 ? _groupname : _key));
 };
 };
return "";
}
public String  _item_endelement(String _name,String _text) throws Exception{
// Inside an ItemCode the code's own fields are read; Code there is the barcode.
if (_incode) { 
// While inside an ItemCode every end event is handled here and returns, so an Id or Type there
// never reaches the item's own fields.
if (_name.equalsIgnoreCase("Code")) { 
_itemcode.Code = _text;
 };
if (_name.equalsIgnoreCase("IsPrimary")) { 
_itemcode.IsPrimary = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("CodeType")) { 
_itemcode.CodeType = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("Ratio")) { 
// Truncated to a whole number, so "2.5" gives 2.
_itemcode.Ratio = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("MeasureName")) { 
_itemcode.MeasureName = _text;
 };
if (_name.equalsIgnoreCase("ItemCode")) { 
_incode = false;
// Quantities are multiplied by the ratio, so a code without one counts as 1.
if (_itemcode.Ratio<=0) { 
_itemcode.Ratio = (int) (1);
 };
// A code whose Code is empty is dropped, and a repeated Code replaces the earlier one in the
// item's map.
if (_itemcode.Code.length()>0) { 
_item.itemCodes.Put((Object)(_itemcode.Code),(Object)(_itemcode));
 };
 };
return "";
 };
// Fields are taken only after an Item start; text between items meets a new, uninitialized record
// and is ignored.
if (_item.IsInitialized) { 
if (_name.equalsIgnoreCase("Id")) { 
_item.ID = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("Name")) { 
_item.itemName = _text;
 };
if (_name.equalsIgnoreCase("Photo")) { 
_item.itemPhoto = _text;
 };
if (_name.equalsIgnoreCase("PriceIn")) { 
_item.PriceIn = _number(_text);
 };
// Price1 .. Price10 are the price groups, stored from index 0.
if (_name.length()>5 && _name.regionMatches(true,0,"Price",0,5) && _name.substring(5).matches("\\d+")) { 
// Example: "Price3" gives index 2, while "Price" alone and "PriceIn" fail the test above.
int _index = Integer.parseInt(_name.substring(5))-1;
// An index outside the array, such as -1 from "Price0", is ignored.
if (_index>=0 && _index<_item.Price.length) { 
_item.Price[_index] = _number(_text);
 };
 };
if (_name.equalsIgnoreCase("VatIndex")) { 
_item.vatIndex = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("VatPercent")) { 
_item.VatPercent = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("GroupPath")) { 
_item.GroupPath = _text;
 };
if (_name.equalsIgnoreCase("Description")) { 
_item.Description = _text;
 };
if (_name.equalsIgnoreCase("Type")) { 
_item.ItemType = (int) (_number(_text));
 };
if (_name.equalsIgnoreCase("Deleted")) { 
_itemdeleted = (int) (_number(_text));
 };
 };
// A finished item that is not deleted is stored by its ID as an independent record.
if (_name.equalsIgnoreCase("Item") && _item.IsInitialized) { 
// A deleted item is not stored, and its codes are not indexed.
if (_itemdeleted == 0) { 
_item.Deleted = 0;
if (programdata._itemsmap == null) { 
programdata._itemsmap = new valnovio.AxisCloud.b4xorderedmap();
 };
programdata._itemsmap._put((Object)(_item.ID),(Object)(_item));
// Each code of the item finds it by ID when sold by code or barcode.
for (int _c = 0; _c < _item.itemCodes.getSize(); _c++) {
programdata.cartindex._put(_item.itemCodes.GetKeyAt(_c),(Object)(_item.ID));
 };
 };
// Replaced for deleted items too, so every Item starts from a new record.
_item = new valnovio.AxisCloud.datatypes._item();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
