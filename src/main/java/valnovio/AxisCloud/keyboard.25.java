package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public LabelWrapper _lbldisplay = null;
    public int _keyheight = 0;
    public int _cornerradius = 0;

    /**
     * Builds the whole keyboard inside _pnlparent: a header, the cart, a two-page pager (keypad
     * and notes) and the bottom bar. Each step reads the size or position of views placed before
     * it, so the order of the steps matters. _pnlparent must already have its final width and
     * height, because every size here comes from them. Always returns an empty string.
     */
    public String _createkeyboard() throws Exception {
        // The page container has to be set up and handed to the pager before any page is added at
        // the end of this method.
        _pagecontainer.Initialize(ba);
        _kbpager.Initialize(ba, "KBPager");
        _kbpager.setPageContainer(_pagecontainer);
        _pnlkeypad.Initialize(ba, "");
        _pnlnotes.Initialize(ba, "");
        _pnltop.Initialize(ba, "");
        _pnlheader.Initialize(ba, "");
        _pnlinfo.Initialize(ba, "");
        _pnlinfoleft.Initialize(ba, "");
        _pnlinforight.Initialize(ba, "");
        _lbldisplay.Initialize(ba, "");
        // All ten digit keys share the "GeneralNumbers" event prefix, so one handler serves them
        // all and must tell them apart by the sending view.
        _btn1.Initialize(ba, "GeneralNumbers");
        _btn2.Initialize(ba, "GeneralNumbers");
        _btn3.Initialize(ba, "GeneralNumbers");
        _btn4.Initialize(ba, "GeneralNumbers");
        _btn5.Initialize(ba, "GeneralNumbers");
        _btn6.Initialize(ba, "GeneralNumbers");
        _btn7.Initialize(ba, "GeneralNumbers");
        _btn8.Initialize(ba, "GeneralNumbers");
        _btn9.Initialize(ba, "GeneralNumbers");
        _btn0.Initialize(ba, "GeneralNumbers");
        // The nine note buttons share one event prefix in the same way. The accept, clean and
        // decline keys of both pages also share their prefixes, so each pair runs the same
        // handler.
        _btnnote1.Initialize(ba, "NotesCoinsNumbers");
        _btnnote2.Initialize(ba, "NotesCoinsNumbers");
        _btnnote3.Initialize(ba, "NotesCoinsNumbers");
        _btnnote4.Initialize(ba, "NotesCoinsNumbers");
        _btnnote5.Initialize(ba, "NotesCoinsNumbers");
        _btnnote6.Initialize(ba, "NotesCoinsNumbers");
        _btnnote7.Initialize(ba, "NotesCoinsNumbers");
        _btnnote8.Initialize(ba, "NotesCoinsNumbers");
        _btnnote9.Initialize(ba, "NotesCoinsNumbers");
        _btnpoint.Initialize(ba, "KeyboardPoint");
        _btnaccept.Initialize(ba, "KeyboardAccept");
        _btnclientreceipt.Initialize(ba, "KeyboardClientReceipt");
        _btnacceptnotes.Initialize(ba, "KeyboardAccept");
        _btnnotesmode.Initialize(ba, "NotesMode");
        _btnclean.Initialize(ba, "CleanFunct");
        _btncleannotes.Initialize(ba, "CleanFunct");
        _btndecline.Initialize(ba, "DeclineFunct");
        _btndeclinenotes.Initialize(ba, "DeclineFunct");
        _btninputfieldchange.Initialize(ba, "InputFieldChange");
        _btnnochange.Initialize(ba, "NoChange");
        _imgdelete.Initialize(ba, "");
        _imgdeletenotes.Initialize(ba, "");
        _imgexitnotes.Initialize(ba, "");
        _imgexit.Initialize(ba, "");
        _imgprint.Initialize(ba, "");
        _imgcheck.Initialize(ba, "");
        _imgchecknotes.Initialize(ba, "");
        _imgnotes.Initialize(ba, "");
        _btnqttyminus.Initialize(ba, "MinusPlusQtty");
        _btnqttyplus.Initialize(ba, "MinusPlusQtty");
        _btndiscountminus.Initialize(ba, "MinusPlusDiscount");
        _btndiscountplus.Initialize(ba, "MinusPlusDiscount");
        _pnlcart.Initialize(ba, "pnlCart");
        _btnpricefield.Initialize(ba, "KeyboardPriceField");
        _btnamountfield.Initialize(ba, "KeyboardAmountField");
        _btndiscountfield.Initialize(ba, "KeyboardDiscountField");
        _lblprice.Initialize(ba, "");
        _lblamount.Initialize(ba, "");
        _lbldiscount.Initialize(ba, "");
        _lblhint.Initialize(ba, "");
        _lblcarttotal.Initialize(ba, "");
        _lblcartcount.Initialize(ba, "");
        // The decimal separator comes from the app settings and becomes the label of the point
        // key. Changing the setting only shows on the key after the keyboard is built again.
        _decimalseparator = main._appsettings._getvalue("strSeparator");
        _deletedrawable.Initialize(imageresources._bmp_arrowdelete.getObject());
        // The icon side is 18% of the parent width less margins. For example, a width of 1000 and
        // a margin of 10 gives (1000 - 10) * 0.18 - 10 = 168.2, which is cut to 168.
        _iconsize = (int) ((_pnlparent.getWidth() - _margin) * 0.18 - _margin);
        _btn0.setText(BA.ObjectToCharSequence("0"));
        _btn1.setText(BA.ObjectToCharSequence("1"));
        _btn2.setText(BA.ObjectToCharSequence("2"));
        _btn3.setText(BA.ObjectToCharSequence("3"));
        _btn4.setText(BA.ObjectToCharSequence("4"));
        _btn5.setText(BA.ObjectToCharSequence("5"));
        _btn6.setText(BA.ObjectToCharSequence("6"));
        _btn7.setText(BA.ObjectToCharSequence("7"));
        _btn8.setText(BA.ObjectToCharSequence("8"));
        _btn9.setText(BA.ObjectToCharSequence("9"));
        _btnpoint.setText(BA.ObjectToCharSequence(_decimalseparator));
        _btn0.setGravity(Gravity.CENTER);
        _btn1.setGravity(Gravity.CENTER);
        _btn2.setGravity(Gravity.CENTER);
        _btn3.setGravity(Gravity.CENTER);
        _btn4.setGravity(Gravity.CENTER);
        _btn5.setGravity(Gravity.CENTER);
        _btn6.setGravity(Gravity.CENTER);
        _btn7.setGravity(Gravity.CENTER);
        _btn8.setGravity(Gravity.CENTER);
        _btn9.setGravity(Gravity.CENTER);
        _btnclean.setGravity(Gravity.CENTER);
        _btnnotesmode.setGravity(Gravity.CENTER);
        _btnpoint.setTextColor(Colors.White);
        _btnpoint.setGravity(Gravity.CENTER);
        _normalwidth = _pnlparent.getWidth();
        // The normal panel gets 35% of the parent height and the header gets the top 15%. The
        // panel starts right below the header, so the header must be added first.
        _normalheight = _pnlparent.getHeight() * 0.35;
        _pnlparent.AddView(_pnlheader.getObject(), 0, 0, _pnlparent.getWidth(), (int) (_pnlparent.getHeight() * 0.15));
        _pnlnormal.Initialize(ba, "pnlNormal");
        _pnlnormal.setColor(Colors.Transparent);
        // The panel is 2 dip narrower than the parent. Later widths are taken from _pnlnormal, not
        // _pnlparent, so they keep this gap.
        _pnlparent.AddView(_pnlnormal.getObject(), 0, _pnlheader.getTop() + _pnlheader.getHeight(),
                (int) (_normalwidth - Common.DipToCurrent(2)), (int) _normalheight);
        // _sidegap is the right-hand gap used when the last-column keys are resized further down.
        // Tablets also get a header narrowed by 2 dip.
        if (main._screenmode == main._screenmodephone) {
            _sidegap = Common.DipToCurrent(2);
        } else {
            _sidegap = Common.DipToCurrent(3);
            _pnlheader.setWidth(_pnlparent.getWidth() - Common.DipToCurrent(2));
        }
        _refreshkeyboard();
        _buildinputpart();
        _imgnotes.SetBackgroundImageNew(imageresources._bmp_notes.getObject());
        _imgnotes.setGravity(Gravity.FILL);
        _imgdelete.SetBackgroundImageNew(imageresources._bmp_arrowdelete.getObject());
        _imgdelete.setGravity(Gravity.FILL);
        _imgdeletenotes.SetBackgroundImageNew(imageresources._bmp_arrowdelete.getObject());
        _imgdeletenotes.setGravity(Gravity.FILL);
        _imgexit.SetBackgroundImageNew(imageresources._bmp_exitkeyboard.getObject());
        _imgexit.setGravity(Gravity.FILL);
        _imgexitnotes.SetBackgroundImageNew(imageresources._bmp_exitkeyboard.getObject());
        _imgexitnotes.setGravity(Gravity.FILL);
        _imgprint.SetBackgroundImageNew(imageresources._bmp_print_cuba.getObject());
        _imgprint.setGravity(Gravity.FILL);
        _imgcheck.SetBackgroundImageNew(imageresources._bmp_check.getObject());
        _imgcheck.setGravity(Gravity.FILL);
        _imgchecknotes.SetBackgroundImageNew(imageresources._bmp_check.getObject());
        _imgchecknotes.setGravity(Gravity.FILL);
        _btnnochange.SetBackgroundImageNew(imageresources._bmp_no_change.getObject());
        _refreshkeyboard();
        _buildcartpart();
        // This step needs the final height of _pnlnormal. The bottom bar is pinned to its bottom
        // edge, and the key height below is measured against the bar's top.
        _pnlnormal.AddView(_bottombar._getpanel().getObject(), 0,
                _pnlnormal.getHeight() - uisizes._bottombarheight,
                _pnlnormal.getWidth(), uisizes._bottombarheight);
        // four key rows fill the space between the cart and the bottom bar, four columns the width
        _keyheight = (int) ((_bottombar._getpanel().getTop() - (_pnlcart.getTop() + _pnlcart.getHeight())) * 0.25
                - _margin);
        // For example, a panel width of 1000 and a margin of 8 give 1000 * 0.25 - 8 = 242.
        _keywidth = (int) (_pnlnormal.getWidth() * 0.25 - _margin);

        // keypad page: digits in calculator order, function keys in the last column
        _pnlkeypad.AddView(_btn7.getObject(), 0, _margin, _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn8.getObject(), _btn7.getWidth() + _btn7.getLeft() + _margin, _btn7.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn9.getObject(), _btn8.getWidth() + _btn8.getLeft() + _margin, _btn7.getTop(),
                _keywidth, _keyheight);
        // Here the last-column key takes the width left over after three keys, three margins and a
        // 3 dip gap. Its width is set again later using _sidegap.
        _pnlkeypad.AddView(_btnclean.getObject(), _btn9.getWidth() + _btn9.getLeft() + _margin, _btn7.getTop(),
                _pnlnormal.getWidth() - (_btn7.getWidth() + _btn8.getWidth() + _btn9.getWidth()
                        + Common.DipToCurrent(3) + _margin * 3),
                _keyheight);
        // The delete icon is a square of key-height side, centred in a key-width space. If keys
        // are taller than they are wide, the offset is negative and the icon starts left of the
        // key.
        _pnlkeypad.AddView(_imgdelete.getObject(), (int) (_btnclean.getLeft() + (_keywidth - _keyheight) * 0.5),
                _btnclean.getTop(), _keyheight, _keyheight);
        _pnlkeypad.AddView(_btn4.getObject(), 0, _btn7.getTop() + _btn7.getHeight() + _margin, _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn5.getObject(), _btn4.getLeft() + _btn4.getWidth() + _margin, _btn4.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn6.getObject(), _btn5.getLeft() + _btn5.getWidth() + _margin, _btn4.getTop(),
                _keywidth, _keyheight);
        // Only in the receipt country does the last column of rows two and three split into a
        // decline key and a client receipt key. Elsewhere, decline alone spans both rows.
        if (countries._currentcountry == countries._receiptcountry) {
            _pnlkeypad.AddView(_btndecline.getObject(), _btn6.getLeft() + _btn6.getWidth() + _margin, _btn4.getTop(),
                    _pnlnormal.getWidth() - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth()
                            + Common.DipToCurrent(3) + _margin * 3),
                    _keyheight);
            _pnlkeypad.AddView(_imgexit.getObject(), _btndecline.getLeft(),
                    (int) (_btndecline.getTop() + (_keyheight - _iconsize) * 0.5), _iconsize, _iconsize);
            _pnlkeypad.AddView(_btnclientreceipt.getObject(), _btn6.getLeft() + _btn6.getWidth() + _margin,
                    _btn4.getTop() + _btndecline.getHeight() + _margin, _btndecline.getWidth(), _keyheight);
            _pnlkeypad.AddView(_imgprint.getObject(),
                    (int) (_btnclientreceipt.getLeft() + (_btnclientreceipt.getWidth() - _keyheight) * 0.5),
                    _btnclientreceipt.getTop(), _keyheight, _keyheight);
        } else {
            // without the receipt key the decline key spans two rows
            _pnlkeypad.AddView(_btndecline.getObject(), _btn6.getLeft() + _btn6.getWidth() + _margin, _btn4.getTop(),
                    _pnlnormal.getWidth() - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth()
                            + Common.DipToCurrent(3) + _margin * 3),
                    _keyheight * 2 + _margin);
            _pnlkeypad.AddView(_imgexit.getObject(), _btndecline.getLeft(),
                    (int) (_btndecline.getTop() + (_keyheight * 2 - _iconsize) * 0.5), _iconsize, _iconsize);
        }
        _pnlkeypad.AddView(_btn1.getObject(), 0, _btn4.getTop() + _btn4.getHeight() + _margin, _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn2.getObject(), _btn1.getLeft() + _btn1.getWidth() + _margin, _btn1.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn3.getObject(), _btn2.getLeft() + _btn2.getWidth() + _margin, _btn1.getTop(),
                _keywidth, _keyheight);
        _pnlkeypad.AddView(_btn0.getObject(), 0, _btn1.getTop() + _btn1.getHeight() + _margin, _keywidth, _keyheight);
        // This uses _btn1's width instead of _btn0's. Both are _keywidth, so the result is the
        // same.
        _pnlkeypad.AddView(_btnpoint.getObject(), _btn0.getLeft() + _btn1.getWidth() + _margin, _btn0.getTop(),
                _keywidth, _keyheight);
        // The accept key fills the rest of the bottom row, which is about two key widths. The
        // check icon below is therefore centred over _keywidth * 2.
        _pnlkeypad.AddView(_btnaccept.getObject(), _btnpoint.getLeft() + _btnpoint.getWidth() + _margin,
                _btn0.getTop(),
                _pnlnormal.getWidth() - (_btn0.getWidth() + _btnpoint.getWidth() + Common.DipToCurrent(3)
                        + _margin * 2),
                _keyheight);
        _pnlkeypad.AddView(_imgcheck.getObject(), (int) (_btnaccept.getLeft() + (_keywidth * 2 - _keyheight) * 0.5),
                _btnaccept.getTop(), _keyheight, _keyheight);

        // notes page: function keys, the note buttons are placed later
        _pnlnotes.AddView(_btncleannotes.getObject(), (_keywidth + _margin) * 3, _margin, _keywidth, _keyheight);
        _pnlnotes.AddView(_imgdeletenotes.getObject(),
                (int) (_btncleannotes.getLeft() + (_keywidth - _keyheight) * 0.5), _btncleannotes.getTop(),
                _keyheight, _keyheight);
        _pnlnotes.AddView(_btndeclinenotes.getObject(), (_keywidth + _margin) * 3,
                _btncleannotes.getTop() + _btncleannotes.getHeight() + _margin, _keywidth,
                _keyheight * 2 + _margin);
        _pnlnotes.AddView(_imgexitnotes.getObject(), _btndeclinenotes.getLeft(),
                (int) (_btndeclinenotes.getTop() + (_keyheight * 2 - _iconsize) * 0.5), _iconsize, _iconsize);
        // Notes mode and accept each span two columns plus the margin between them, so together
        // they fill the bottom row of the notes page.
        _pnlnotes.AddView(_btnnotesmode.getObject(), 0, _btncleannotes.getTop() + _btncleannotes.getHeight() + _margin,
                _keywidth * 2 + _margin, _keyheight);
        _pnlnotes.AddView(_imgnotes.getObject(),
                (int) (_btnnotesmode.getLeft() + (_btnnotesmode.getWidth() - _keyheight) * 0.5),
                _btnnotesmode.getTop(), _keyheight, _keyheight);
        _pnlnotes.AddView(_btnacceptnotes.getObject(), _btnnotesmode.getLeft() + _btnnotesmode.getWidth() + _margin,
                _btnnotesmode.getTop(), _keywidth * 2 + _margin, _keyheight);
        _pnlnotes.AddView(_imgchecknotes.getObject(),
                (int) (_btnacceptnotes.getLeft() + (_keywidth * 2 - _keyheight) * 0.5), _btnacceptnotes.getTop(),
                _keyheight, _keyheight);

        // The last-column keys are resized here using _sidegap instead of the fixed 3 dip used
        // when they were placed. On phones this makes them 1 dip wider. Their icons stay where
        // they were placed.
        _btnclean.setWidth(_pnlnormal.getWidth()
                - (_btn7.getWidth() + _btn8.getWidth() + _btn9.getWidth() + _sidegap + _margin * 3));
        _btncleannotes.setWidth(_pnlnormal.getWidth()
                - (_btn7.getWidth() + _btn8.getWidth() + _btn9.getWidth() + _sidegap + _margin * 3));
        _btndecline.setWidth(_pnlnormal.getWidth()
                - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth() + _sidegap + _margin * 3));
        _btndeclinenotes.setWidth(_pnlnormal.getWidth()
                - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth() + _sidegap + _margin * 3));
        _btnaccept.setWidth(_pnlnormal.getWidth()
                - (_btn0.getWidth() + _btnpoint.getWidth() + _sidegap + _margin * 2));
        _btnclientreceipt.setWidth(_pnlnormal.getWidth()
                - (_btn4.getWidth() + _btn5.getWidth() + _btn6.getWidth() + _sidegap + _margin * 3));
        _btnacceptnotes.setWidth(_pnlnormal.getWidth()
                - (_btn0.getWidth() + _btnpoint.getWidth() + _sidegap + _margin * 2));
        // The note buttons are added with zero bounds. They show nothing until something else
        // gives them a position and a size.
        _buildnotespart();
        _pnlnotes.AddView(_btnnote1.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote2.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote3.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote4.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote5.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote6.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote7.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote8.getObject(), 0, 0, 0, 0);
        _pnlnotes.AddView(_btnnote9.getObject(), 0, 0, 0, 0);
        // The keypad is page 0 and the notes panel is page 1. Handlers that switch pages depend on
        // these indexes.
        _pagecontainer.AddPageAt(_pnlkeypad.getObject(), "Keypad", 0);
        _pagecontainer.AddPageAt(_pnlnotes.getObject(), "Keynote2", 1);
        // The pager covers the same span between the cart and the bottom bar that the key height
        // was computed from. This is why four key rows fit in it.
        _pnlnormal.AddView(_kbpager.getObject(), _pagerleft, _pnlcart.getTop() + _pnlcart.getHeight(),
                _pnlnormal.getWidth(),
                _bottombar._getpanel().getTop() - (_pnlcart.getTop() + _pnlcart.getHeight()));
        _finishkeyboard();

        // digit keys use the normal colors, function keys the inverted ones
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn0.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn1.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn2.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn3.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn4.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn5.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn6.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn7.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn8.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn9.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnpoint.getObject()),
                programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_disabled, programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnclean.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnnotesmode.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btncleannotes.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btndecline.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btndeclinenotes.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnaccept.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnclientreceipt.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        helpers._apply_viewstyle(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnacceptnotes.getObject()),
                programdata._color_button_text, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_disabled,
                programdata._color_button_disabled,
                _cornerradius);
        return "";
    }
}
