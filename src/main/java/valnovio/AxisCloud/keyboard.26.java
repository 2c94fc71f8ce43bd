package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _tag_price = 0;
    public int _tag_amount = 0;
    public int _tag_discount = 0;
    public int gap = 0;

    // Lays out the price, amount and discount fields with their plus/minus buttons
    public String _buildkeyboard() throws Exception {
        _keyboardmode = 11;
        // The unit is 1% of the panel width, not its height. The column widths below all derive
        // from this same width. With a width of 1000 and a gap of 0, the unit is 10, the left
        // column 290, the left area 390 and each key column (1000 - 390) * 0.33 = 201.
        _unitheight = (int) (_toppanel.getWidth() * 0.01);
        _leftcolwidth = (int) (_toppanel.getWidth() * 0.3 - _unitheight);
        // The gap is subtracted here and added back when the key columns are computed. The left
        // area plus one gap is therefore what the key columns share.
        _leftareawidth = (int) (_leftcolwidth + _toppanel.getWidth() * 0.1 - gap);
        _keycolwidth = (int) ((_toppanel.getWidth() - (_leftareawidth + gap)) * 0.33);
        _keyboardpanel.setColor(Colors.Transparent);
        // The keyboard panel starts right under the header, at the header's top plus its height. A
        // header that moves or resizes after this call leaves the keyboard where it was.
        _toppanel.AddView(_keyboardpanel.getObject(), 0, _headerpanel.getTop() + _headerpanel.getHeight(),
                (int) _fieldspanelwidth, (int) _fieldspanelheight);

        // The value labels carry the tag fields, which are 0 unless assigned before this runs. All
        // three get the same tag if none was set.
        _lblpricevalue.setTag(_tag_price);
        _lblpricevalue.setGravity(Gravity.CENTER);
        _lblpricevalue.setTextSize(programdata._textsize_large);
        _lblpricevalue.setTextColor(Colors.Black);
        // This white style is replaced further down by the keyboard field color. Only the later
        // call decides how the label looks.
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblpricevalue.getObject()), Colors.Black, Colors.White, Colors.White, Colors.White,
                Colors.White, Colors.White, Colors.White, 10);

        _lblamountvalue.setTag(_tag_amount);
        _lblamountvalue.setGravity(Gravity.CENTER);
        _lblamountvalue.setTextSize(programdata._textsize_large);
        _lblamountvalue.setTextColor(Colors.Black);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblamountvalue.getObject()), Colors.Black, Colors.White, Colors.White, Colors.White,
                Colors.White, Colors.White, Colors.White, 10);

        _lbldiscountvalue.setTag(_tag_discount);
        _lbldiscountvalue.setGravity(Gravity.CENTER);
        _lbldiscountvalue.setTextSize(programdata._textsize_large);
        _lbldiscountvalue.setTextColor(Colors.Black);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbldiscountvalue.getObject()), Colors.Black, Colors.White, Colors.White, Colors.White,
                Colors.White, Colors.White, Colors.White, 10);

        // The rows are added with zero size here. Their bounds and the label bounds must be set
        // elsewhere before they show.
        _keyboardpanel.AddView(_pnlpricerow.getObject(), 0, 0, 0, 0);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlpricerow.getObject()), Colors.Black, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, 10);
        _pnlpricerow.AddView(_lblpricevalue.getObject(), 0, 0, 0, 0);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlamountrow.getObject()), Colors.Black, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_normal, programdata._color_button_normal, 10);
        _keyboardpanel.AddView(_pnlamountrow.getObject(), 0, 0, 0, 0);
        _pnlamountrow.AddView(_lblamountvalue.getObject(), 0, 0, 0, 0);

        // The plus and minus button geometry comes from the row width and height. Both must hold
        // final values before this point. With a row width of 500, the label is 350 wide and the
        // spacing 70.
        _rowlabelwidth = (int) (_rowwidth * 0.7);
        _rowspacing = (int) (_rowlabelwidth * 0.2);
        _pmbuttonsize = (int) (_rowheight * 0.6);
        // Plus buttons carry tag 1 and minus buttons tag -1. The amount and discount pairs
        // therefore differ only by these tags and by which row they sit in.
        _btnamountplus.setTag(1);
        _btnamountminus.setTag(-1);
        _btndiscountplus.setTag(1);
        _btndiscountminus.setTag(-1);
        // Minus sits at label width + 2 * spacing and plus at label width + 4 * spacing. With the
        // numbers above that is x = 490 and x = 630. Both buttons are square, 60% of the row
        // height.
        _keyboardpanel.AddView(_btnamountminus.getObject(), _rowlabelwidth + _rowspacing * 2, 0,
                _pmbuttonsize, _pmbuttonsize);
        _keyboardpanel.AddView(_btnamountplus.getObject(), _rowlabelwidth + (_rowspacing + _rowspacing) * 2, 0,
                _pmbuttonsize, _pmbuttonsize);
        // The discount row is added after the amount buttons. Views added later are drawn above
        // earlier ones where they overlap.
        _keyboardpanel.AddView(_pnldiscountrow.getObject(), 0, 0, 0, 0);
        _pnldiscountrow.AddView(_lbldiscountvalue.getObject(), 0, 0, 0, 0);
        _keyboardpanel.AddView(_btndiscountminus.getObject(), _rowlabelwidth + _rowspacing * 2, 0,
                _pmbuttonsize, _pmbuttonsize);
        _keyboardpanel.AddView(_btndiscountplus.getObject(), _rowlabelwidth + (_rowspacing + _rowspacing) * 2, 0,
                _pmbuttonsize, _pmbuttonsize);

        _keyboardpanel.AddView(_lblpricecaption.getObject(), 0, 0, 0, 0);
        // Caption texts come from the language table by key. A different language changes only the
        // text, not the layout.
        _lblpricecaption.setText(BA.ObjectToCharSequence(main._language._gettext("lblSinglePrice")));
        _lblpricecaption.setTextSize(programdata._textsize_large);
        _lblpricecaption.setGravity(Gravity.CENTER_VERTICAL);
        _lblpricecaption.setTextColor(Colors.Black);
        _formatcaption((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblpricecaption.getObject()), true);

        _keyboardpanel.AddView(_lblamountcaption.getObject(), 0, 0, 0, 0);
        _lblamountcaption.setText(BA.ObjectToCharSequence(main._language._gettext("btnQttyLong")));
        _lblamountcaption.setTextSize(programdata._textsize_large);
        _lblamountcaption.setGravity(Gravity.CENTER_VERTICAL);
        _lblamountcaption.setTextColor(Colors.Black);
        _formatcaption((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblamountcaption.getObject()), true);

        _keyboardpanel.AddView(_lbldiscountcaption.getObject(), 0, 0, 0, 0);
        _lbldiscountcaption.setText(BA.ObjectToCharSequence(main._language._gettext("lblDiscount")));
        _lbldiscountcaption.setTextSize(programdata._textsize_large);
        _lbldiscountcaption.setGravity(Gravity.CENTER_VERTICAL);
        _lbldiscountcaption.setTextColor(Colors.Black);
        _formatcaption((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbldiscountcaption.getObject()), true);

        // These calls run after the white styling above and override it. Moving them earlier would
        // let the white style win.
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblpricevalue.getObject()), Colors.Black, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, 10);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbldiscountvalue.getObject()), Colors.Black, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, 10);
        helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblamountvalue.getObject()), Colors.Black, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, programdata._color_field_keyboard_normal,
                programdata._color_field_keyboard_normal, 10);

        // Plus/minus button images follow the selected color scheme
        switch (BA.switchObjectToInt(main._colorscheme, programdata._scheme_gray, programdata._scheme_standard,
                programdata._scheme_red, programdata._scheme_green, programdata._scheme_orange)) {
            case 0:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_gray.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_gray.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_gray.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_gray.getObject());
                break;
            case 1:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                break;
            case 2:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_red.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_red.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_red.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_red.getObject());
                break;
            case 3:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_green.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_green.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_green.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_green.getObject());
                break;
            case 4:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_orange.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_orange.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus_orange.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus_orange.getObject());
                break;
            default:
                _btnamountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btnamountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                _btndiscountplus.SetBackgroundImageNew(imageresources._bmp_circleplus.getObject());
                _btndiscountminus.SetBackgroundImageNew(imageresources._bmp_circleminnus.getObject());
                break;
        }
        // This runs last, after every view exists and is styled, so anything it touches is already
        // in place.
        _switchusers_click();
        return "";
    }
}
