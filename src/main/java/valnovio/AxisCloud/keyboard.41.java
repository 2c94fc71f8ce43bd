package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public LabelWrapper _vatcodelabel = null;
    public int _kb_vatcode = 0;

    // Switches the keyboard into VAT code editing for the given button.
    public String _showvatedit(Object o)
            throws Exception {
        _cancelpager();
        _vatlabel.setVisible(false);
        // When the VAT source holds no "VAT:" marker the field starts empty; otherwise the marker
        // is stripped, so "VAT:2" shows "2".
        String s1 = programdata._vatsource.contains("VAT:")
                ? programdata._vatsource.replace("VAT:", "") : "";
        _intone.setText(BA.ObjectToCharSequence(s1));
        (_kb_kblabel = _intone)
                .setText(BA.ObjectToCharSequence(""));
        // Edit mode is set to _kb_vatcode, which is initialized to 0.
        _editmode = _kb_vatcode;
        _editsource = o;
        _pager.setText(BA.ObjectToCharSequence(main._strings._getstring("lblVATInfoEdit")));
        _vatcodelabel.setText(BA.ObjectToCharSequence(main._strings._getstring("btnVATCODE")));
        _setlargevalues();
        // The panel is brought to the front before it animates, so it slides in above other views;
        // only its left edge moves, to 0.
        _kb_panel.BringToFront();
        _kb_panel.SetLayoutAnimated(settings._animationduration,
                0,
                _kb_panel.getTop(),
                _kb_panel.getWidth(),
                _kb_panel.getHeight());
        _showkeyboard(true);
        // The VAT data is flagged as changed as soon as the editor opens, before any digit is
        // entered.
        programdata._vatchanged = true;
        return "";
    }

    public String _showpanel()
            throws Exception {
        _hideeditors();
        _kb_panel.setVisible(true);
        return "";
    }

    public String _setlargevalues()
            throws Exception {
        // Values are reset first, and then five buttons are relabelled from 200 down to 10.
        _resetvalues();
        _buttoncorner.setText(BA.ObjectToCharSequence("200"));
        _valuelabelmid.setText(BA.ObjectToCharSequence("100"));
        _pendingtext.setText(BA.ObjectToCharSequence("50"));
        _vatlabel.setText(BA.ObjectToCharSequence("20"));
        _animatedpager.setText(BA.ObjectToCharSequence("10"));
        return "";
    }

    public String _setsmallvalues()
            throws Exception {
        _showpanel();
        _panel.setText(BA.ObjectToCharSequence("5"));
        _buttoncorner.setText(BA.ObjectToCharSequence("2"));
        _valuelabelmid.setText(BA.ObjectToCharSequence("1"));
        _pendingtext.setText(BA.ObjectToCharSequence("0.50"));
        _vatlabel.setText(BA.ObjectToCharSequence("0.20"));
        _animatedpager.setText(BA.ObjectToCharSequence("0.10"));
        return "";
    }

    // Replaces a lone "0" with the digit, otherwise appends it.
    public String _appenddigit(String s)
            throws Exception {
        // An exact "0" is replaced rather than extended, so typing 5 gives "5", not "05"; any
        // other text, including empty, gets the digit appended.
        if (_kb_kblabel.getText()
                .equals("0")) {
            _kb_kblabel.setText(BA.ObjectToCharSequence(s));
        } else {
            _kb_kblabel.setText(BA.ObjectToCharSequence(_kb_kblabel.getText()
                    + s));
        }
        return "";
    }
}
