package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    // Sets the fractional key labels
    public String  setRateLabels() throws Exception{
prepareRates();
buttonMain.setText(BA.ObjectToCharSequence("0.50"));
buttonCorner.setText(BA.ObjectToCharSequence("0.20"));
buttonRound.setText(BA.ObjectToCharSequence("0.10"));
pendingText.setText(BA.ObjectToCharSequence("0.05"));
keyImage3.setText(BA.ObjectToCharSequence("0.02"));
animatedPager.setText(BA.ObjectToCharSequence("0.01"));
return "";
    }

    public String  showRateLabels() throws Exception{
showCountLabels();
return "";
    }

    // Sets the whole-number keys "2" and "1", then the fractional key labels
    public String  setCountAndRateLabels() throws Exception{
// This runs showCountLabels, which leaves whole counts on the keys, so the fractional labels below
// must be set again after this call for them to be the final state.
showRateLabels();
// Ends with keyImage2 "2" and keyImage1 "1"; the six other keys get 0.50 down to 0.01.
keyImage2.setText(BA.ObjectToCharSequence("2"));
keyImage1.setText(BA.ObjectToCharSequence("1"));
buttonMain.setText(BA.ObjectToCharSequence("0.50"));
buttonCorner.setText(BA.ObjectToCharSequence("0.20"));
buttonRound.setText(BA.ObjectToCharSequence("0.10"));
pendingText.setText(BA.ObjectToCharSequence("0.05"));
keyImage3.setText(BA.ObjectToCharSequence("0.02"));
animatedPager.setText(BA.ObjectToCharSequence("0.01"));
return "";
    }

    // Reloads the pager items and overwrites the key labels with whole counts
    public String  showCountLabels() throws Exception{
loadPagerItems();
// Called for its prepareRates side effect, since the count labels below replace every label it
// sets.
setRateLabels();
keyImage1.setText(BA.ObjectToCharSequence("100"));
buttonMain.setText(BA.ObjectToCharSequence("50"));
buttonCorner.setText(BA.ObjectToCharSequence("20"));
buttonRound.setText(BA.ObjectToCharSequence("10"));
pendingText.setText(BA.ObjectToCharSequence("5"));
keyImage3.setText(BA.ObjectToCharSequence("2"));
animatedPager.setText(BA.ObjectToCharSequence("1"));
return "";
    }
}
