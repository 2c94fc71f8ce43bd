package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

// Loads the row that matches the field being edited and binds the other two.
public String _buttonsix() throws Exception{
// Each branch loads exactly one of the three items and binds the other two; any tag other than
// price, quantity or discount falls to the price layout.
if (programdata.currentTag==programdata._tag_editprice) { 
loadItem(_key_row);
bindButton(_item_field);
bindButton(_item_value);
 }else 
{ 
if (programdata.currentTag==programdata._tag_editquantity) { 
loadItem(_item_field);
bindButton(_key_row);
bindButton(_item_value);
 }else 
{ 
if (programdata.currentTag==programdata._tag_editdiscount) { 
loadItem(_item_value);
bindButton(_key_row);
bindButton(_item_field);
 }else {
loadItem(_key_row);
bindButton(_item_field);
bindButton(_item_value);
 }}}
;
return "";
}
}
