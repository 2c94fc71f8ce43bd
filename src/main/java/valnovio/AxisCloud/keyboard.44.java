package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // The admin interface opens only when the active mode equals the default mode.
    public String _switchusers_click() throws Exception {
        // switchObjectToInt returns the index of the first matching option, 0 here, or -1 when
        // nothing matches, so any non-zero result means the two modes differ.
        if (BA.switchObjectToInt(Integer.valueOf(programdata._activeModeIndex),
                Integer.valueOf(programdata._defaultModeIndex)) != 0) {
            _amount_keyboardscreen();
        } else {
            _adminuser_interface();
        }
        return "";
    }

    /**
     * Fills only buttons 1 to 4, after _preparelargeamountbuttons, with the largest preset
     * amounts, ascending from button 1 (50) to button 4 (500).
     */
    public String _SetLargeAmounts() throws Exception {
        _preparelargeamountbuttons();

        _amountbutton4.setText(BA.ObjectToCharSequence("500"));
        _amountbutton3.setText(BA.ObjectToCharSequence("200"));
        _amountbutton2.setText(BA.ObjectToCharSequence("100"));
        _amountbutton1.setText(BA.ObjectToCharSequence("50"));

        return "";
    }

    public String _refreshpending() throws Exception {
        _clearpending();

        return "";
    }

    public String _ShowAmountPanels() throws Exception {
        _amountbutton1.setVisible(true);
        _amountbutton2.setVisible(true);
        _amountbutton3.setVisible(true);

        return "";
    }

    /**
     * Fills buttons 1 to 6 with fractional amounts, ascending from 0.01 on button 1 to 1 on button
     * 6; texts are fixed strings with two decimals.
     */
    public String _SetSmallAmounts() throws Exception {
        _prepareamountbuttons();

        _amountbutton6.setText(BA.ObjectToCharSequence("1"));
        _amountbutton5.setText(BA.ObjectToCharSequence("0.50"));
        _amountbutton4.setText(BA.ObjectToCharSequence("0.25"));
        _amountbutton3.setText(BA.ObjectToCharSequence("0.10"));
        _amountbutton2.setText(BA.ObjectToCharSequence("0.05"));
        _amountbutton1.setText(BA.ObjectToCharSequence("0.01"));

        return "";
    }

    /**
     * Same six-button layout as the small and coin presets, ranging from 5 to 200.
     */
    public String _SetMediumAmounts() throws Exception {
        _prepareamountbuttons();

        _amountbutton6.setText(BA.ObjectToCharSequence("200"));
        _amountbutton5.setText(BA.ObjectToCharSequence("100"));
        _amountbutton4.setText(BA.ObjectToCharSequence("50"));
        _amountbutton3.setText(BA.ObjectToCharSequence("20"));
        _amountbutton2.setText(BA.ObjectToCharSequence("10"));
        _amountbutton1.setText(BA.ObjectToCharSequence("5"));

        return "";
    }

    /**
     * Six whole-number presets from 1 to 50.
     */
    public String _SetCoinAmounts() throws Exception {
        _prepareamountbuttons();

        _amountbutton6.setText(BA.ObjectToCharSequence("50"));
        _amountbutton5.setText(BA.ObjectToCharSequence("20"));
        _amountbutton4.setText(BA.ObjectToCharSequence("10"));
        _amountbutton3.setText(BA.ObjectToCharSequence("5"));
        _amountbutton2.setText(BA.ObjectToCharSequence("2"));
        _amountbutton1.setText(BA.ObjectToCharSequence("1"));

        return "";
    }

    /**
     * The only preset that uses button 7, so it prepares all amount buttons rather than the
     * six-button set.
     */
    public String _SetDefaultAmounts() throws Exception {
        _prepareallamountbuttons();

        _amountbutton7.setText(BA.ObjectToCharSequence("200"));
        _amountbutton6.setText(BA.ObjectToCharSequence("100"));
        _amountbutton5.setText(BA.ObjectToCharSequence("50"));
        _amountbutton4.setText(BA.ObjectToCharSequence("20"));
        _amountbutton3.setText(BA.ObjectToCharSequence("10"));
        _amountbutton2.setText(BA.ObjectToCharSequence("5"));
        _amountbutton1.setText(BA.ObjectToCharSequence("1"));

        return "";
    }
}
