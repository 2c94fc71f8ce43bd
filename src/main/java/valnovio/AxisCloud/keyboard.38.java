package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public LabelWrapper lblHint = null;
    public int _kb_partner_search = 0;
    public int _kb_partner_phone = 0;

    // Opens the keyboard for editing a partner's phone, prefilled with the current partner info.
    public String showPartnerPhoneKeyboard(Object target)
            throws Exception {
        prepareKeyboard();
        pnlSecondary.setVisible(false);
        lblPartnerInfo.setText(BA.ObjectToCharSequence(programdata.partnerInfo));
        // Copies the previous intOne into partnerCode before intOne is overwritten. Swapping these
        // two lines would store the new mode instead of the old value.
        partnerCode = intOne;
        intOne = _kb_partner_phone;
        // Keeps the caller's target so the entered value has somewhere to go. A null target is
        // stored as given.
        targetObject = target;
        lblTitle.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerInfoEdit")));
        lblHint.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerPhone")));
        arrangeKeys();
        panel.BringToFront();
        // Slide the keyboard panel in from the left edge.
        panel.SetLayoutAnimated(settings.animationDuration,
                0,
                panel.getTop(),
                panel.getWidth(),
                panel.getHeight());
        // Both keyboard flags are set only after the slide-in has started, so they read as shown
        // during the animation.
        setKeyboardState(true);
        programdata.keyboardShown = true;
        // Always returns an empty string.
        return "";
    }

    // Opens the keyboard for searching partners by code or UIC, with an empty input.
    public String showPartnerSearchKeyboard(Object target)
            throws Exception {
        prepareKeyboard();
        pnlSecondary.setVisible(false);
        // Clears the partner line, since a search starts with no partner selected.
        lblPartnerInfo.setText(BA.ObjectToCharSequence(""));
        partnerCode = intOne;
        intOne = _kb_partner_search;
        targetObject = target;
        lblTitle.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerSearch")));
        lblHint.setText(BA.ObjectToCharSequence(main.views.getView("lblPartnerByCodeAndUIC")));
        arrangeKeys();
        panel.BringToFront();
        // Slide the keyboard panel in from the left edge.
        panel.SetLayoutAnimated(settings.animationDuration,
                0,
                panel.getTop(),
                panel.getWidth(),
                panel.getHeight());
        setKeyboardState(true);
        programdata.keyboardShown = true;
        return "";
    }
}
