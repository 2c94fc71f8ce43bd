package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper topPanel = null;
    public PanelWrapper bottomPanel = null;
    public SpinnerWrapper optionSpinner = null;

    /**
     * The clicked item's value is converted to a string and stored as the selected country; the
     * position is not used.
     */
    public String _country_itemclick(int _position,Object _value) throws Exception {
        countries._setselectedcountry(ba, BA.ObjectToString(_value));
        return "";
    }

    public String _clearviews() throws Exception {
        // Each panel's children are removed before the panel itself is detached from its parent.
        bottomPanel.RemoveAllViews();
        bottomPanel.RemoveView();
        topPanel.RemoveAllViews();
        topPanel.RemoveView();
        return "";
    }

    public boolean _issunmidevice() throws Exception {
        boolean _ok = false;
        _ok = false;
        // BA.switchObjectToInt returns the index of the first listed constant equal to the model,
        // or -1 when none match, so only the two Sunmi models reach case 0 or 1.
        switch (BA.switchObjectToInt(device._getmodel(ba),device._device_sunmiv1,device._device_sunmit1)) {
            case 0:
            case 1:
                _ok = true;
                break;
        }
        return _ok;
    }

    public boolean _ismyposdevice() throws Exception {
        boolean _ok = false;
        _ok = false;
        switch (BA.switchObjectToInt(device._getmodel(ba),device._device_myposa920,device._device_myposn5)) {
            case 0:
            case 1:
                _ok = true;
                break;
        }
        return _ok;
    }

    // Fills the spinner with the values 10 to 24.
    public String _filloptions() throws Exception {
        // Clearing first keeps repeated calls from appending a second copy of the values, so the
        // spinner always holds exactly fifteen items, "10" through "24".
        optionSpinner.Clear();
        optionSpinner.Add("10");
        optionSpinner.Add("11");
        optionSpinner.Add("12");
        optionSpinner.Add("13");
        optionSpinner.Add("14");
        optionSpinner.Add("15");
        optionSpinner.Add("16");
        optionSpinner.Add("17");
        optionSpinner.Add("18");
        optionSpinner.Add("19");
        optionSpinner.Add("20");
        optionSpinner.Add("21");
        optionSpinner.Add("22");
        optionSpinner.Add("23");
        optionSpinner.Add("24");
        return "";
    }
}
