package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String  _setdecimallabels() throws Exception{
// The prepare call runs first so that the texts set below are not overwritten by the layout step.
_preparesmalllabels();
// Values run from largest to smallest across these labels, ending with the smallest on _bt100.
_lbamounte.setText(BA.ObjectToCharSequence("0.50"));
_lbamountd.setText(BA.ObjectToCharSequence("0.25"));
_lbamountc.setText(BA.ObjectToCharSequence("0.10"));
_lbamountb.setText(BA.ObjectToCharSequence("0.05"));
_lbamounta.setText(BA.ObjectToCharSequence("0.02"));
_bt100.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String  _setamountlabels() throws Exception{
_prepareamountlabels();
_bt100.setText(BA.ObjectToCharSequence("500"));
_bt50.setText(BA.ObjectToCharSequence("200"));
_bt20.setText(BA.ObjectToCharSequence("100"));
_lbamounte.setText(BA.ObjectToCharSequence("50"));
_lbamountd.setText(BA.ObjectToCharSequence("20"));
_lbamountc.setText(BA.ObjectToCharSequence("10"));
_lbamountb.setText(BA.ObjectToCharSequence("5"));
_lbamounta.setText(BA.ObjectToCharSequence("2"));
_bt100.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _setunitlabels() throws Exception{
_preparesmalllabels();
_lbamounte.setText(BA.ObjectToCharSequence("1"));
_lbamountd.setText(BA.ObjectToCharSequence("0.50"));
_lbamountc.setText(BA.ObjectToCharSequence("0.25"));
_lbamountb.setText(BA.ObjectToCharSequence("0.10"));
_lbamounta.setText(BA.ObjectToCharSequence("0.05"));
_bt100.setText(BA.ObjectToCharSequence("0.01"));
return "";
}
public String  _settierlabels() throws Exception{
_preparetierlabels();
_bt20.setText(BA.ObjectToCharSequence("100"));
_lbamounte.setText(BA.ObjectToCharSequence("50"));
_lbamountd.setText(BA.ObjectToCharSequence("20"));
_lbamountc.setText(BA.ObjectToCharSequence("10"));
_lbamountb.setText(BA.ObjectToCharSequence("5"));
_lbamounta.setText(BA.ObjectToCharSequence("2"));
_bt100.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _setlargeamountlabels() throws Exception{
// Same label order as the tier set, but with larger steps, topped by 500 on _bt20.
_preparelargeamountlabels();
_bt20.setText(BA.ObjectToCharSequence("500"));
_lbamounte.setText(BA.ObjectToCharSequence("100"));
_lbamountd.setText(BA.ObjectToCharSequence("50"));
_lbamountc.setText(BA.ObjectToCharSequence("25"));
_lbamountb.setText(BA.ObjectToCharSequence("10"));
_lbamounta.setText(BA.ObjectToCharSequence("5"));
_bt100.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _setbaselabels() throws Exception{
_preparebaselabels();
return "";
}
public boolean  _matchescountry(String _value) throws Exception{
 // Phone number pattern of the selected country; any word elsewhere
String _pattern = (countries._selectedcountryindex==countries._russiaindex)?("(([+]7|007|7|8|)9([0-9]){9})"):((countries._selectedcountryindex==countries._bulgariaindex)?("((359|0)8[0-9]{8})"):("\\w+"));
// IsMatch must match the whole value, so extra characters or spaces fail, and an empty value never
// matches any of the three patterns.
return Regex.IsMatch(_pattern,_value);
}
}
