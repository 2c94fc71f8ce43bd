package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public int _kb_item_edit = 0;
public int _kb_payment = 0;
public int _kb_printer = 0;
public int _tag_exponent = 0;
public int _tag_decimal = 0;
/**
 * Does nothing when the input is already empty, so an empty field is never turned into "0" and the
 * tag is left unchanged.
 */
public String  _cleanfunct_click() throws Exception{
if ((_inputfield.getText().length()==0)) { 
if (true) return "";};
// Payment, item edit and printer contexts reset both fields to zero; any other context just clears the input
switch (BA.switchObjectToInt(_kbcontext,_kb_payment,_kb_item_edit,_kb_printer)) {
case 0: 
case 1: 
case 2: 
_secondfield.setText(BA.ObjectToCharSequence("0"));
_inputfield.setText(BA.ObjectToCharSequence("0"));
// Clearing drops any typed decimal point, so a decimal tag is set back to exponent; without this
// the next digits would still count as decimals.
if ((_inputfield.getTag()).equals((Object)(_tag_decimal))) { 
_inputfield.setTag((Object)(_tag_exponent));};
 break;
default: 
_inputfield.setText(BA.ObjectToCharSequence(""));
 break;
}
;
return "";
}
/**
 * Unlike clearing, this always empties both fields regardless of context.
 */
public String  resetFields() throws Exception{
_inputfield.setText(BA.ObjectToCharSequence(""));
_secondfield.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Hides the header, close, clear and navigation controls; nothing here shows them again.
 */
public String  hideControls() throws Exception{
_named.setVisible(anywheresoftware.b4a.keywords.Common.False);
_namefield.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_close.setVisible(anywheresoftware.b4a.keywords.Common.False);
_labelone.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cleanfunct.setVisible(anywheresoftware.b4a.keywords.Common.False);
_posfunct.setVisible(anywheresoftware.b4a.keywords.Common.False);
_posnavhost.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pendingtext.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
