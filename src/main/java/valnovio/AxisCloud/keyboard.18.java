package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Labels the seven amount buttons from 500 down to 5, one fixed value each.
     */
    public String  setAmountTexts() throws Exception {
        button500.setText(BA.ObjectToCharSequence("500"));
        button200.setText(BA.ObjectToCharSequence("200"));
        buttonCorner.setText(BA.ObjectToCharSequence("100"));
        button50.setText(BA.ObjectToCharSequence("50"));
        pendingText.setText(BA.ObjectToCharSequence("20"));
        button10.setText(BA.ObjectToCharSequence("10"));
        animatedPager.setText(BA.ObjectToCharSequence("5"));
        return "";
    }
    
    public String initialize() throws Exception {
        applyTheme();
        return "";
    }
    
    public String setMessage(String message) throws Exception {
        timback_nominal.setVisible(false);
        enddate_pager = false;
        discount_hint.setEnabled( false);
        orderBatch.setPagingEnabled( false);
        // Page 1 is selected only after paging is turned off, so the message page is shown and
        // cannot be swiped away.
        pageSelector._setpage(1);
        messageLabel.setText(BA.ObjectToCharSequence(message));
        return "";
    }
    
    /**
     * Styles the view that the given panel wraps, with radius 10; the call just below always runs
     * first.
     */
    public String  applyStyle(PanelWrapper button) throws Exception {
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(button.getObject()))), Colors.Black, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, programdata._color_field_keyboard_edit, (int)(10));
        // the keyboard style picks the final border colours
        switch (BA.switchObjectToInt(main._keyboardstyle,programdata._keyboardstyle_standard,programdata._keyboardstyle_alternate)) {
        case 0:
            helpers._apply_viewstyle(ba, (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(button.getObject()))), Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, (int)(10));
            break;
        case 1:
            helpers._apply_viewstyle(ba, (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(button.getObject()))), Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, Colors.Black, (int)(10));
            break;
        }
        return "";
    }
    
    /**
     * Shows the amounts first, then also makes buttonCorner visible.
     */
    public String  showAll() throws Exception {

        showAmounts();
        buttonCorner.setVisible(true);

        return "";
    }
    
    /**
     * Sets the amount labels before showing button50, so the button never appears with old text.
     */
    public String  showAmounts() throws Exception {

        setAmountTexts();
        button50.setVisible(true);

        return "";
    }
}
