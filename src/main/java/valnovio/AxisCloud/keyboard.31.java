package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Methods that set the display text of the keyboard's step-amount controls.
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Labels the six step controls from 0.1 down to 0.001. Each control's text is set after
     * _set_small_step, so a label here replaces any text that helper writes.
     */
    public String setDecimalSteps() throws Exception{
        _set_small_step();
        _secondaryamount.setText(BA.ObjectToCharSequence("0.1"));
        _buttoncorner.setText(BA.ObjectToCharSequence("0.05"));
        _primaryamount.setText(BA.ObjectToCharSequence("0.02"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("0.01"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("0.005"));
        _animatedpager.setText(BA.ObjectToCharSequence("0.001"));
        // The empty string is the return value of every one of these setters.
        return "";
    }
    /**
     * Labels run largest to smallest across the same controls as setDecimalSteps: 20, 10, 5, 1,
     * 0.5, 0.25.
     */
    public String setWholeSteps() throws Exception{
        _set_small_step();
        _secondaryamount.setText(BA.ObjectToCharSequence("20"));
        _buttoncorner.setText(BA.ObjectToCharSequence("10"));
        _primaryamount.setText(BA.ObjectToCharSequence("5"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("1"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("0.5"));
        _animatedpager.setText(BA.ObjectToCharSequence("0.25"));
        return "";
    }
    /**
     * Only four controls get text here. _set_ten_step runs first, so _secondaryamount and
     * _buttoncorner keep whatever it left them.
     */
    public String setTenSteps() throws Exception{
        _set_ten_step();
        _primaryamount.setText(BA.ObjectToCharSequence("10"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("5"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("3"));
        _animatedpager.setText(BA.ObjectToCharSequence("1"));
        return "";
    }
    public String setHundredSteps() throws Exception{
        _set_small_step();
        _secondaryamount.setText(BA.ObjectToCharSequence("1000"));
        _buttoncorner.setText(BA.ObjectToCharSequence("500"));
        _primaryamount.setText(BA.ObjectToCharSequence("200"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("100"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("50"));
        _animatedpager.setText(BA.ObjectToCharSequence("20"));
        return "";
    }
    /**
     * Despite the name, this calls _set_whole_step, not _set_small_step, and labels only three
     * controls: 10, 5, 1.
     */
    public String setSmallSteps() throws Exception{
        _set_whole_step();
        _quaternaryamount.setText(BA.ObjectToCharSequence("10"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("5"));
        _animatedpager.setText(BA.ObjectToCharSequence("1"));
        return "";
    }
    /**
     * This is the only method that labels _largestamount. The remaining six labels match
     * setHundredSteps, starting at 1000.
     */
    public String setLargeSteps() throws Exception{
        _set_large_step();
        _largestamount.setText(BA.ObjectToCharSequence("2000"));
        _secondaryamount.setText(BA.ObjectToCharSequence("1000"));
        _buttoncorner.setText(BA.ObjectToCharSequence("500"));
        _primaryamount.setText(BA.ObjectToCharSequence("200"));
        _quaternaryamount.setText(BA.ObjectToCharSequence("100"));
        _tertiaryamount.setText(BA.ObjectToCharSequence("50"));
        _animatedpager.setText(BA.ObjectToCharSequence("20"));
        return "";
    }
}
