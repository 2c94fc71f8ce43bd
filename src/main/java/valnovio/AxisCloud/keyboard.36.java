package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Only keys 5 to 2 get new text here, so any other key keeps the label an earlier preset gave it.
 */
public String  _applymicrosteps() throws Exception{
_showfourkeys();
_amountkey5.setText(BA.ObjectToCharSequence("0.50"));
_amountkey4.setText(BA.ObjectToCharSequence("0.10"));
_amountkey3.setText(BA.ObjectToCharSequence("0.05"));
_amountkey2.setText(BA.ObjectToCharSequence("0.01"));
 return "";
}
public String  _applymixedsteps() throws Exception{
// Labels run from largest to smallest in the key order 1, 0, 7, 6, 5, 4, 3, 2. Every preset below
// follows the same order over its own subset of keys.
_showeightkeys();
_amountkey1.setText(BA.ObjectToCharSequence("10"));
_amountkey0.setText(BA.ObjectToCharSequence("5"));
_amountkey7.setText(BA.ObjectToCharSequence("2"));
_amountkey6.setText(BA.ObjectToCharSequence("1"));
// Keys 5 to 2 repeat the micro-step values, so this preset is the coarse steps followed by the
// micro steps.
_amountkey5.setText(BA.ObjectToCharSequence("0.50"));
_amountkey4.setText(BA.ObjectToCharSequence("0.10"));
_amountkey3.setText(BA.ObjectToCharSequence("0.05"));
_amountkey2.setText(BA.ObjectToCharSequence("0.01"));
 return "";
}
public String  _applylargeamounts() throws Exception{
_showsevenkeys();
_amountkey0.setText(BA.ObjectToCharSequence("5000"));
_amountkey7.setText(BA.ObjectToCharSequence("1000"));
_amountkey6.setText(BA.ObjectToCharSequence("500"));
_amountkey5.setText(BA.ObjectToCharSequence("100"));
_amountkey4.setText(BA.ObjectToCharSequence("50"));
_amountkey3.setText(BA.ObjectToCharSequence("10"));
_amountkey2.setText(BA.ObjectToCharSequence("5"));
 return "";
}
public String  _applycoarseamounts() throws Exception{
_showsevenkeys();
_amountkey0.setText(BA.ObjectToCharSequence("100"));
_amountkey7.setText(BA.ObjectToCharSequence("50"));
_amountkey6.setText(BA.ObjectToCharSequence("20"));
_amountkey5.setText(BA.ObjectToCharSequence("10"));
_amountkey4.setText(BA.ObjectToCharSequence("5"));
_amountkey3.setText(BA.ObjectToCharSequence("2"));
_amountkey2.setText(BA.ObjectToCharSequence("1"));
 return "";
}
public String  _applytopamounts() throws Exception{
_showfourkeys();
_amountkey5.setText(BA.ObjectToCharSequence("5000"));
_amountkey4.setText(BA.ObjectToCharSequence("2000"));
_amountkey3.setText(BA.ObjectToCharSequence("1000"));
_amountkey2.setText(BA.ObjectToCharSequence("500"));
 return "";
}
public String  _applyaltamounts() throws Exception{
_showfivekeys();
// This uses 0.25 on key 5, where the micro preset puts 0.50 on key 5 and nothing on key 6.
_amountkey6.setText(BA.ObjectToCharSequence("0.50"));
_amountkey5.setText(BA.ObjectToCharSequence("0.25"));
_amountkey4.setText(BA.ObjectToCharSequence("0.10"));
_amountkey3.setText(BA.ObjectToCharSequence("0.05"));
_amountkey2.setText(BA.ObjectToCharSequence("0.01"));
 return "";
}
}
