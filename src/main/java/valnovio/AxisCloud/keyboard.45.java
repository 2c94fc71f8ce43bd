/*
 * Fills a row of value keys with preset captions, one method per preset. Each method first calls
 * one of the _show...keys methods, then writes captions into the value labels matching that key
 * count, so the shared label fields hold the most recent preset's text. Label 1 always gets the
 * smallest value and the highest-numbered label the largest.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * No method here clears labels above the count it writes, so those labels keep captions from an
 * earlier preset.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
// Each method below shows a set of quick value keys and fills in their captions.
public String setFractionLabels() throws Exception{
 _showthreekeys();
		_valuelabel3.setText(BA.ObjectToCharSequence("1"));
 _valuelabel2.setText(BA.ObjectToCharSequence("0.5"));
 _valuelabel1.setText(BA.ObjectToCharSequence("0.25"));
// The returned string is a fixed literal and carries no result; callers see only the label
// changes.
return "";
}
public String  _setamountlabels() throws Exception{
 // Five captions from 5 to 500; labels 6 to 9 are not written here.
 _showfivekeys();
		_valuelabel5.setText(BA.ObjectToCharSequence("500"));
 _valuelabel4.setText(BA.ObjectToCharSequence("100"));
 _valuelabel3.setText(BA.ObjectToCharSequence("50"));
 _valuelabel2.setText(BA.ObjectToCharSequence("10"));
 _valuelabel1.setText(BA.ObjectToCharSequence("5"));
return "";
}
public String setLargeAmountLabels() throws Exception{
 // Nine captions stepping 1, 2, 5, 10 up to 1000, with label9 holding the largest.
 _showninekeys();
		_valuelabel9.setText(BA.ObjectToCharSequence("1000"));
 _valuelabel8.setText(BA.ObjectToCharSequence("500"));
 _valuelabel7.setText(BA.ObjectToCharSequence("200"));
 _valuelabel6.setText(BA.ObjectToCharSequence("100"));
 _valuelabel5.setText(BA.ObjectToCharSequence("50"));
 _valuelabel4.setText(BA.ObjectToCharSequence("10"));
 _valuelabel3.setText(BA.ObjectToCharSequence("5"));
 _valuelabel2.setText(BA.ObjectToCharSequence("2"));
 _valuelabel1.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String setBigAmountLabels() throws Exception{
 // Shares the six-key call with setMediumScaleLabels; only the captions differ, 1000 to 50000 here
 // against 1 to 100 there.
 _showsixkeys();
		_valuelabel6.setText(BA.ObjectToCharSequence("50000"));
 _valuelabel5.setText(BA.ObjectToCharSequence("20000"));
 _valuelabel4.setText(BA.ObjectToCharSequence("10000"));
 _valuelabel3.setText(BA.ObjectToCharSequence("5000"));
 _valuelabel2.setText(BA.ObjectToCharSequence("2000"));
 _valuelabel1.setText(BA.ObjectToCharSequence("1000"));
return "";
}
public String setSmallScaleLabels() throws Exception{
 // Decimal captions such as 0.01 are passed as string literals, so no number formatting or
 // rounding happens.
 _showeightkeys();
		_valuelabel8.setText(BA.ObjectToCharSequence("2"));
 _valuelabel7.setText(BA.ObjectToCharSequence("1"));
 _valuelabel6.setText(BA.ObjectToCharSequence("0.5"));
 _valuelabel5.setText(BA.ObjectToCharSequence("0.2"));
 _valuelabel4.setText(BA.ObjectToCharSequence("0.1"));
 _valuelabel3.setText(BA.ObjectToCharSequence("0.05"));
 _valuelabel2.setText(BA.ObjectToCharSequence("0.02"));
 _valuelabel1.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String setMediumScaleLabels() throws Exception{
 _showsixkeys();
		_valuelabel6.setText(BA.ObjectToCharSequence("100"));
 _valuelabel5.setText(BA.ObjectToCharSequence("50"));
 _valuelabel4.setText(BA.ObjectToCharSequence("20"));
 _valuelabel3.setText(BA.ObjectToCharSequence("10"));
 _valuelabel2.setText(BA.ObjectToCharSequence("5"));
 _valuelabel1.setText(BA.ObjectToCharSequence("1"));
return "";
}
}
