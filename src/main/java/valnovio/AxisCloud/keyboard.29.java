package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public int _kb_item_edit = 0;
    public int _kb_payment = 0;
    public int _kb_search_item = 0;
    public int _kb_partner_search = 0;
    public int _kb_partner_phone = 0;
    public int _kb_vatcode = 0;
    public int _tag_amount = 0;
    public int _tag_decimal = 0;

// Appends the decimal separator once; search and code keyboards ignore it
public String  _keyboardpoint_click() throws Exception{
if ((keyboardType==_kb_partner_search) || (keyboardType==_kb_search_item) || (keyboardType==_kb_partner_phone) || (keyboardType==_kb_vatcode)) { 
 }else if((keyboardType==_kb_payment)) { 
// The contains check keeps at most one separator in the text; a second press changes nothing.
if (anywheresoftware.b4a.keywords.Common.Not(inputField.getText().contains(keyText))) { 
inputField.setText(BA.ObjectToCharSequence((inputField.getText()+keyText)));
// The tag marks the field as holding a decimal value once the separator is appended.
inputField.setTag((_tag_decimal));
} 
 }else {
// On the amount field with zero quantity precision, a separator is never added, so quantities stay
// whole numbers.
if (inputField.getTag().equals((_tag_amount)) && programdata.quantityInfo.QntPercision==0) { 
return "";
 }if (anywheresoftware.b4a.keywords.Common.Not(inputField.getText().contains(keyText))) { 
inputField.setText(BA.ObjectToCharSequence((inputField.getText()+keyText)));
}}
;
return "";
}
public String  _keyboardpricefield_click() throws Exception{
if (programdata.currentPage==programdata.editPage) { 
programdata.editTarget = programdata._tag_editprice;
keyboardType = _kb_item_edit;
_update_display();
// The price field becomes the input target only after the display update, and only on the edit
// page.
inputField = priceField;
}else {
_keyboardamountfield_click();
};
return "";
}
public String  _clear_panels() throws Exception{
// The host page closes the keyboard before its key views and panel are removed.
hostPage._closekeyboard();
keysPanel.RemoveAllViews();
keyboardPanel.RemoveView();
return "";
}
}
