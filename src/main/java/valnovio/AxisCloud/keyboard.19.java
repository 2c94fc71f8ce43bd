package valnovio.AxisCloud;

import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;

/**
 * Handles digit key presses for an on-screen keypad, where the kb_ constants pick how the pressed
 * digit is appended to the input field.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _kb_item_edit = 0;
public int _kb_payment = 0;
public int _kb_search_item = 0;
public int _kb_partner_search = 0;
public int _kb_partner_phone = 0;
public int _kb_printer = 0;
public int _kb_vatcode = 0;
public int _tag_price = 0;
public int _tag_amount = 0;
public int _tag_discount = 0;
public int _color_phone_correct = 0;
public int _color_phone_incorrect = 0;

public String  _generalnumbers_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
// decimals allowed after the separator
int _maxlenght = 0;
// digits allowed before the separator
int _maxdigits = 0;
int _indx = 0;
int _tmp = 0;
// the sender is the pressed number key
_button = new ButtonWrapper();
_button = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
// A pending-clear flag empties the field before the first digit, so the typed digit replaces the
// old text rather than extending it.
if (_keyimage8) {
_inputfield.setText(BA.ObjectToCharSequence(""));
_keyimage8 = false;
 };
// Phone digits are capped by length, and the colour is rechecked after each key to show whether
// the number so far is valid.
if (_intone==_kb_partner_phone && _inputfield.getText().length()<_stateCode12) { 
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
if (_isvalidphone(_inputfield.getText())) { 
_inputfield.setTextColor(_color_phone_correct);
 }else {
_inputfield.setTextColor(_color_phone_incorrect);
 };
 }else if((_intone==_kb_search_item || _intone==_kb_partner_search) && _inputfield.getText().length()<_maxlength) { 
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
_inputfield.setTextColor(Colors.Black);
 }else if(_intone==_kb_vatcode) { 
// The check uses <=, so one more character than the text limit can still be typed.
if (_inputfield.getText().length()<=programdata._maxtextlength) { 
_addtext(_button.getText());
 };
 }else if(_intone==_kb_item_edit) { 
_inputlabel.setTextColor(Colors.Black);
// The field tag selects the limits, and a tag that matches none of these leaves both at 0, so no
// digit can be added before a separator.
if (_inputfield.getTag().equals((Object)(_tag_amount))) { 
_maxlenght = programdata._settings.QntPercision;
_maxdigits = 3;
 };
if (_inputfield.getTag().equals((Object)(_tag_price))) { 
_maxdigits = _minlength;
_maxlenght = programdata._settings.PricePercision;
 };
if (_inputfield.getTag().equals((Object)(_tag_discount))) { 
_maxlenght = (int) (2);
_maxdigits = 3;
 };
if (_inputfield.getText().contains(main._texts._get("strSeparator"))) { 
// A trailing separator means no decimals have been typed yet, so the digit is appended without
// checks.
if ((Common.Not(_inputfield.getText().endsWith(main._texts._get("strSeparator"))))) { 
_indx = _inputfield.getText().indexOf(main._texts._get("strSeparator"));
// Counts the decimals already typed: for "12.34" the separator sits at index 2, so the count is
// 5-1-2 = 2.
_tmp = (int) (_inputfield.getText().length()-1-_indx);
// all decimals are filled: the key starts a new value
if (_tmp==_maxlenght) { 
_inputfield.setText(BA.ObjectToCharSequence(_button.getText()));
if (true) return "";
 };
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 }else {
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 };
 }else {
if (_inputfield.getText().length()<(_maxdigits)) { 
_addtext(_button.getText());
 };
 };
 }else if(_intone==_kb_payment || _intone==_kb_printer) { 
if (_inputfield.getText().contains(main._texts._get("strSeparator"))) { 
if ((Common.Not(_inputfield.getText().endsWith(main._texts._get("strSeparator"))))) { 
_indx = _inputfield.getText().indexOf(main._texts._get("strSeparator"));
_tmp = (int) (_inputfield.getText().length()-1-_indx);
// Here a full set of decimals ignores the key, while item editing at line 75 replaces the value
// with it.
if (_tmp==programdata._settings.PricePercision) { 
if (true) return "";
 };
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 }else {
_inputfield.setText(BA.ObjectToCharSequence(_inputfield.getText()+_button.getText()));
 };
 }else {
if (_inputfield.getText().length()<(_minlength)) { 
_addtext(_button.getText());
 };
 };
 };
return "";
}
}
