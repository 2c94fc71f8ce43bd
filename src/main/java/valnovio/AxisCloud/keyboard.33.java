package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    // Last three amount keys show the small denominations.
    public String setSmallValueLabels() throws Exception{
// Keys 1 to 5 are not relabelled here and keep their current text.
prepareSmallKeys();
amountKey6.setText(BA.ObjectToCharSequence("2"));
amountKey7.setText(BA.ObjectToCharSequence("1"));
amountKey8.setText(BA.ObjectToCharSequence("0.5"));
return "";
}

    // All eight amount keys show the large denominations.
    public String setLargeValueLabels() throws Exception{
prepareLargeKeys();
amountKey1.setText(BA.ObjectToCharSequence("1000"));
amountKey2.setText(BA.ObjectToCharSequence("500"));
amountKey3.setText(BA.ObjectToCharSequence("200"));
amountKey4.setText(BA.ObjectToCharSequence("100"));
amountKey5.setText(BA.ObjectToCharSequence("50"));
amountKey6.setText(BA.ObjectToCharSequence("20"));
amountKey7.setText(BA.ObjectToCharSequence("10"));
amountKey8.setText(BA.ObjectToCharSequence("5"));
return "";
}

    public String showKeypad() throws Exception{
// The keypad is prepared before it becomes visible.
prepareKeypad();
keypadPanel.setVisible(true);
return "";
}

    // Accepts the current total unchanged, formatted with the price precision.
    public String  _nochange_click() throws Exception{
noChangeButton.setEnabled(false);
// Minimum and maximum decimals are both the price precision and grouping is off, so a total of
// 12.5 with precision 2 shows as "12.50", never "12.5" or with separators.
amountDisplay.setText(BA.ObjectToCharSequence(Common.NumberFormat2(programdata._totalamount,
        1, programdata._settings.PricePercision,
        programdata._settings.PricePercision, false)));
// The display is filled before the accept handler runs, so it finds the total already there.
_keyboardaccept_click();
noChangeButton.SetBackgroundImageNew(imageresources._bmp_no_changepres.getObject());
return "";
}
}
