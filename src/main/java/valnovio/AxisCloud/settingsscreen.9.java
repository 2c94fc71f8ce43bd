package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    // Clicking this panel raises the hideSettingsScreen event
    public PanelWrapper _overlaypanel = null;
    public boolean _settingsvisible = false;
    public Object _callback = null;

    public void _confirmremoveprinter()
            throws Exception {
        new ResumableSub_ConfirmRemovePrinter(this).resume(ba, null);
    }

    public String _editprinter_click() throws Exception {
        _seteditmode(true);
        // Keeps the stored printer count equal to the current list size when editing starts.
        programdata._printercount = _printermain._printerlist.getSize();
        return "";
    }

    public String _closesettings()
            throws Exception {
        // Closing is skipped when the overlay was never initialized, so the settings flag keeps
        // its value.
        if (_overlaypanel.IsInitialized()) {
            _hidescreen();
            _resetfields();
            _settingsvisible = false;
        }
        return "";
    }

    public String _hidescreen()
            throws Exception {
        // Delayed, so the search timer starts only after this hide sequence has finished on the
        // message queue.
        Common.CallSubDelayed(ba,
                _callback,
                "start_SearchTimer");
        _searchscreen._hide();
        // Slide the screen out to the right
        _screenpanel.SetLayoutAnimated(settings._animationduration,
                Common.PerXToCurrent(100.0F, ba), 0,
                _screenpanel.getWidth(),
                _screenpanel.getHeight());
        _overlaypanel.SetVisibleAnimated(settings._animationduration,
                false);
        // Saving happens on every hide, even when nothing was edited.
        settings._savesettings(ba);
        // Return to the screen that matches the current working mode
        int switchObjectToInt = BA.switchObjectToInt(main._intmode,
                main._intmode_shop, main._intmode_ffood);
        // Shop mode and the second switched mode both return to the POS screen; every other mode
        // falls into the restaurant branch.
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                // Leaving settings from an open table, comment or keyboard screen lands back on
                // the open table screen; anything else goes to the restaurant main screen.
                if (main._previousscreen_id == main._screen_tableopen) {
                    main._screen_id = main._screen_tableopen;
                } else if (main._previousscreen_id == main._screen_comment) {
                    main._screen_id = main._screen_tableopen;
                } else if (main._previousscreen_id == main._screen_keyboard) {
                    main._screen_id = main._screen_tableopen;
                } else {
                    main._screen_id = main._screen_restmain;
                }
            } else {
                main._screen_id = main._screen_posscreen;
            }
        } else {
            main._screen_id = main._screen_posscreen;
        }
        // Recorded after the target is chosen, so the next screen sees settings as the one it came
        // from.
        main._previousscreen_id = main._screen_possettings;
        return "";
    }

    public String _hidesettingsscreen_click() throws Exception {
        _closesettings();
        programdata._printercount = _printermain._printerlist.getSize();
        return "";
    }

    public String _initialize(BA ba, Object callback, Object printerMain) throws Exception {
        innerInitialize(ba);
        _overlaypanel.Initialize(this.ba,
                "hideSettingsScreen");
        _contentpanel.Initialize(this.ba,
                "");
        _callback = callback;
        _printermain = (printermain) printerMain;
        _searchscreen._initialize(this.ba,
                callback, this, printerMain);
        return "";
    }

    public String _locationchoose_focuschanged(boolean hasFocus) throws Exception {
        if (!hasFocus) {
            // The location is stored only when the spinner loses focus.
            settings._selectedlocation = _locationspinner.getSelectedItem();
        }
        return "";
    }

    public String _partnerchoose_itemclick(int position, Object value) throws Exception {
        datatypes._partner partner = (datatypes._partner) helpers._listget(ba,
                programdata._partners, position);
        // Reselecting the current partner changes nothing, so a chosen payment is not overwritten.
        if (partner.ID != programdata._selectedpartnerid) {
            // The partner's preferred payment replaces the current one and its text is cleared.
            programdata._paymentid = partner.preferedPaymentID;
            programdata._paymenttext = "";
            _partnerchanged = true;
            settings._partnername = partner.companyName;
            settings._partnerid = partner.ID;
        }
        return "";
    }
}
