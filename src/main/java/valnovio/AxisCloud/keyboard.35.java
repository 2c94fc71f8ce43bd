package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public int _tag_exponent = 0;
	public int _tag_decimal = 0;
	public int _coin_keyboard = 0;
	public int _notes_keyboard = 0;
	
public String _notescoinsnumbers_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper wb = new anywheresoftware.b4a.objects.ButtonWrapper();
wb = new anywheresoftware.b4a.objects.ButtonWrapper();
wb.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The tag picks the branch: the exponent tag gives case 0, the decimal tag case 1, and any other
// tag does nothing.
switch (BA.switchObjectToInt(_currentbutton.getTag(),_tag_exponent,_tag_decimal)) {
case 0: {
// Double.parseDouble throws if the button text is not a number.
_setcurrentvalue(Double.parseDouble(wb.getText()));
 break; }
case 1: {
 // Decimal values are rounded to two places
_setcurrentvalue(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(wb.getText()),2));
 break; }
}
;
return "";
}
public String _notesmode_click() throws Exception{
switch (BA.switchObjectToInt(_currentbutton.getTag(),_tag_exponent,_tag_decimal)) {
case 0: {
_showkeyboard(_coin_keyboard);
 // Append the suffix once, cutting the text so that it fits
if (anywheresoftware.b4a.keywords.Common.Not(_currentbutton.getText().contains(_suffix))) { 
// Text at or above the full width is cut to _maxdigits before the suffix goes on. With _maxdigits
// 5 and a two-character suffix, seven characters become the first five plus the suffix.
if (_currentbutton.getText().length()>=_maxdigits+_suffix.length()) { 
_currentbutton.setText(BA.ObjectToCharSequence(_currentbutton.getText().substring((int) (0),(int) (_maxdigits))+_suffix));
 }else {
_currentbutton.setText(BA.ObjectToCharSequence(_currentbutton.getText()+_suffix));
 };
 };
 break; }
case 1: {
_showkeyboard(_notes_keyboard);
 break; }
}
;
return "";
}
public String  _animatedpager_click(String _newvalue) throws Exception{
double _numbervalue = 0;
// This is set before parsing, so it stays true even if parsing throws.
_amountedited = true;
_numbervalue = Double.parseDouble(_newvalue);
 // Values above 100 are capped
if (_numbervalue>100) { 
// Only the shown text is capped; the parsed value is not used after this.
_newvalue = BA.NumberToString(100);
 };
_amounttext.setText(BA.ObjectToCharSequence(_newvalue));
return "";
}
public String  _setcoinvalues() throws Exception{
_preparecoinbuttons();
_valuebutton1.setText(BA.ObjectToCharSequence("5"));
_valuebutton2.setText(BA.ObjectToCharSequence("2"));
_valuebutton3.setText(BA.ObjectToCharSequence("1"));
_valuebutton4.setText(BA.ObjectToCharSequence("0.5"));
_valuebutton5.setText(BA.ObjectToCharSequence("0.2"));
_valuebutton6.setText(BA.ObjectToCharSequence("0.1"));
_valuebutton7.setText(BA.ObjectToCharSequence("0.05"));
_valuebutton8.setText(BA.ObjectToCharSequence("0.02"));
_valuebutton9.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String  _setnotevalues() throws Exception{
_preparenotebuttons();
// Only buttons 4 to 9 get note values; buttons 1 to 3 keep whatever _preparenotebuttons leaves.
_valuebutton4.setText(BA.ObjectToCharSequence("500"));
_valuebutton5.setText(BA.ObjectToCharSequence("200"));
_valuebutton6.setText(BA.ObjectToCharSequence("100"));
_valuebutton7.setText(BA.ObjectToCharSequence("50"));
_valuebutton8.setText(BA.ObjectToCharSequence("20"));
_valuebutton9.setText(BA.ObjectToCharSequence("10"));
return "";
}
public String  _resetkeyboard() throws Exception{
// Input is cleared before the note buttons are prepared.
_clearinput();
_preparenotebuttons();
return "";
}
}
