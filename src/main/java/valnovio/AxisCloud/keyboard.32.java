package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public String setDiscountPresets() throws Exception{
		showFourPresetButtons();
		presetButton4.setText(BA.ObjectToCharSequence("10"));
		presetButton3.setText(BA.ObjectToCharSequence("5"));
		presetButton2.setText(BA.ObjectToCharSequence("2"));
		presetButton1.setText(BA.ObjectToCharSequence("1"));
		return "";
	}

public String setAmountPresets() throws Exception{
		showFivePresetButtons();
		presetButton5.setText(BA.ObjectToCharSequence("500"));
		presetButton4.setText(BA.ObjectToCharSequence("200"));
		presetButton3.setText(BA.ObjectToCharSequence("100"));
		presetButton2.setText(BA.ObjectToCharSequence("50"));
		presetButton1.setText(BA.ObjectToCharSequence("20"));
		return "";
	}

// Adds the sender button's tag to the discount, kept within 0..100.
public String _minusplusdiscount_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper b = new  anywheresoftware.b4a.objects.ButtonWrapper();
double d = 0;

b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// Round2 to two decimals keeps sums like 0.1 + 0.2 from showing float tails. parseDouble throws if
// the field is empty or not numeric, and the tag must hold a signed number such as 5 or -5.
d = anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(discountField.getText()) + BA.ObjectToNumber(b.getTag()), 2);
if (d<0) {
d = 0;};
if (d>100) {
d = 100;};
discountField.setText(BA.ObjectToCharSequence(d));
// The clamped text is passed rather than d, so the discount applied always matches what the field
// shows.
applyDiscount(discountField.getText());
// This re-runs the discount field's click handler after each step.
_keyboarddiscountfield_click();
return "";
}
// Adds the sender button's tag to the quantity, kept within 1..999.
public String _minusplusqtty_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper b = new  anywheresoftware.b4a.objects.ButtonWrapper();
double d = 0;

b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// There is no rounding here. Line 55 formats the value to the quantity precision.
d = Double.parseDouble(quantityField.getText()) + BA.ObjectToNumber(b.getTag());
// Anything at or below 1 becomes 1, so a minus step can never reach zero. For example, 1.5 + (-1)
// = 0.5 becomes 1.
if (d<=1) {
d = 1;};
if (d>999) {
d = 999;};
// Minimum and maximum fraction digits are both QntPercision, and grouping is off. With precision
// 2, 3 becomes "3.00".
quantityField.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(d,1,programdata.quantityInfo.QntPercision,programdata.quantityInfo.QntPercision,anywheresoftware.b4a.keywords.Common.False)));
_keyboardamountfield_click();
return "";
}
/**
 * This only resets the visible buttons to four. Their existing texts are left unchanged.
 */
public String clearDiscountPresets() throws Exception{
		showFourPresetButtons();
		return "";
	}

public String setQuantityPresets() throws Exception{
		showNinePresetButtons();
		// Buttons are filled from the highest index with the largest step, down to the smallest on
		// button 1.
		presetButton9.setText(BA.ObjectToCharSequence("10"));
		presetButton8.setText(BA.ObjectToCharSequence("5"));
		presetButton7.setText(BA.ObjectToCharSequence("2"));
		presetButton6.setText(BA.ObjectToCharSequence("1"));
		presetButton5.setText(BA.ObjectToCharSequence("0.50"));
		presetButton4.setText(BA.ObjectToCharSequence("0.25"));
		presetButton3.setText(BA.ObjectToCharSequence("0.10"));
		presetButton2.setText(BA.ObjectToCharSequence("0.05"));
		presetButton1.setText(BA.ObjectToCharSequence("0.01"));
		return "";
	}

public String setSmallQuantityPresets() throws Exception{
		showFivePresetButtons();
		presetButton5.setText(BA.ObjectToCharSequence("5"));
		presetButton4.setText(BA.ObjectToCharSequence("1"));
		presetButton3.setText(BA.ObjectToCharSequence("0.5"));
		presetButton2.setText(BA.ObjectToCharSequence("0.1"));
		presetButton1.setText(BA.ObjectToCharSequence("0.05"));
		return "";
	}

public String setBigAmountPresets() throws Exception{
		showFivePresetButtons();
		presetButton5.setText(BA.ObjectToCharSequence("200"));
		presetButton4.setText(BA.ObjectToCharSequence("100"));
		presetButton3.setText(BA.ObjectToCharSequence("50"));
		presetButton2.setText(BA.ObjectToCharSequence("20"));
		presetButton1.setText(BA.ObjectToCharSequence("10"));
		return "";
	}

}
