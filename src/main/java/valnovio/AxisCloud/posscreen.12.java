package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

/**
 * Screen controller for the point-of-sale view; _initialize must run before any other member is
 * used, since it creates every panel and button.
 */
public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printermain = null;
    public PanelWrapper _pnluiholder_right = null;
    public PanelWrapper _pnluiholder_left = null;
    public PanelWrapper _pnlfooter = null;
    public LabelWrapper _lblcompany = null;
    public LabelWrapper _lblpartner = null;
    public PanelWrapper _pnluiholder = null;
    public PanelWrapper _pnlheader = null;
    public PanelWrapper _pnlfooterholder = null;
    public PanelWrapper _pnluimainpanel = null;
    public PanelWrapper _pnluigroup_scroller = null;
    public PanelWrapper _pnluiholder_items = null;
    public PanelWrapper _pnlcashpayment = null;
    public PanelWrapper _pnlholderfake = null;
    public PanelWrapper _pnlstaticfooter = null;
    public PanelWrapper _pnlstaticfunct = null;
    public PanelWrapper _pnlfootershopbase = null;
    public ButtonWrapper _btngroupdefault = null;
    public ButtonWrapper _btnallgroups = null;
    public ButtonWrapper _btnsettings = null;
    public ButtonWrapper _btnlogout = null;
    public ButtonWrapper _btnchecknet = null;
    public ButtonWrapper _btnscanpartner = null;
    public ButtonWrapper _btnextrafunctions = null;
    public settingsscreen _settingsscreen = null;
    public itemcomment _item_com = null;
    public itemsholder _itemsholder = null;

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        BitmapDrawable optionsDrawable = new BitmapDrawable();
        BitmapDrawable partnerDrawable = new BitmapDrawable();
        BitmapDrawable exitDrawable = new BitmapDrawable();
        // The printer is initialized before the settings screen, which receives this same
        // _printermain instance.
        _printermain._initialize(this.ba, this);
        settings._loadsettings(this.ba);
        if (Common.Not(programdata._offlinemode)) {
            // The refresh timer is only initialized when not offline, so offline it is never ready
            // and refreshes cannot start from it.
            _refreshtimer.Initialize(this.ba, "RefreshTimer", _refreshinterval);
        }
        // Computed after _loadsettings so the address and path come from the loaded settings; it
        // is a plain concatenation, so the path must carry its own separator.
        _serverurl = programdata._serveraddress + programdata._serverpath;
        optionsDrawable.Initialize(imageresources._bmp_options.getObject());
        _btnsettings.Initialize(this.ba, "SettingsButton");
        _btnsettings.setBackground(optionsDrawable.getObject());
        exitDrawable.Initialize(imageresources._bmp_exiticon.getObject());
        _btnlogout.Initialize(this.ba, "LogOut");
        _btnlogout.setBackground(exitDrawable.getObject());
        _btnchecknet.Initialize(this.ba, "checkNet");
        _btnchecknet.SetBackgroundImageNew(imageresources._bmp_internetconnected.getObject());
        _pnlholderfake.Initialize(this.ba, "holderFake");
        // An empty event name means this button raises no click events; tag 0 sets it apart from
        // the all-groups button's -1.
        _btngroupdefault.Initialize(this.ba, "");
        _btngroupdefault.setTag(0);
        _btnallgroups.Initialize(this.ba, "GroupButton");
        _btnallgroups.setText(BA.ObjectToCharSequence(main._language._gettext("lblGroupsAll")));
        // tag -1 marks the "all groups" button
        _btnallgroups.setTag(-1);
        _btnallgroups.setPadding(new int[]{0, 0, 0, 0});
        _settingsscreen._initialize(this.ba, this, _printermain);
        _pnlcashpayment.Initialize(this.ba, "");
        _pnlcashpayment.SetBackgroundImageNew(imageresources._bmp_cashpayment.getObject());
        _glv._initialize(this.ba, this, "GLV");
        _glv._textsize = programdata._textsize_large;
        customlistview glv = _glv;
        glv._textcolor = Colors.White;
        _pnluiholder.Initialize(this.ba, "pnlUIHolder");
        _pnlheader.Initialize(this.ba, "pnlHeader");
        _pnlfooter.Initialize(this.ba, "pnlFooter");
        _pnluimainpanel.Initialize(this.ba, "pnlUIMainPanel");
        _pnluiholder_left.Initialize(this.ba, "pnlUIHolder_Left");
        _pnluiholder_right.Initialize(this.ba, "pnlUIHolder_Right");
        _pnluigroup_scroller.Initialize(this.ba, "pnlUIGroup_Scroller");
        _pnluiholder_items.Initialize(this.ba, "pnlUIHolder_Items");
        _btnextrafunctions.Initialize(this.ba, "ExtraFunctions");
        _pnlfooterholder.Initialize(this.ba, "pnlFooterHolder");
        _pnlstaticfooter.Initialize(this.ba, "pnlStaticFooter");
        _pnlstaticfunct.Initialize(this.ba, "pnlStaticFunct");
        _pnlfootershopbase.Initialize(this.ba, "pnlFooterShopBase");
        _imgrightarrow.Initialize(this.ba, "");
        _loginscreen._initialize(this.ba);
        _item_com._initialize(this.ba);
        // The login screen is initialized on every call but hidden only when this screen is the
        // active one.
        if (main._screen_id == main._screen_posscreen) {
            _loginscreen._hide();
        }
        _imgrightarrow.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
        // The button is wrapped as a plain view so the shared style helper can colour it: inverted
        // colours for the first pair, normal for the second, disabled for the third.
        ConcreteViewWrapper wrapper = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnextrafunctions.getObject());
        helpers._apply_viewstyle(this.ba, wrapper, 0, programdata._color_button_inverted,
                programdata._color_button_inverted, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_disabled, programdata._color_button_disabled, 0);
        // the partner card icon follows the partner's card colour
        switch (BA.switchObjectToInt(main._partnercardcolor,
                programdata._cardcolor_default, programdata._cardcolor_gray,
                programdata._cardcolor_red, programdata._cardcolor_green,
                programdata._cardcolor_orange)) {
            case 0:
                partnerDrawable.Initialize(imageresources._bmp_usercard.getObject());
                break;
            case 1:
                partnerDrawable.Initialize(imageresources._bmp_usercard_gray.getObject());
                break;
            case 2:
                partnerDrawable.Initialize(imageresources._bmp_usercard_red.getObject());
                break;
            case 3:
                partnerDrawable.Initialize(imageresources._bmp_usercard_green.getObject());
                break;
            case 4:
                partnerDrawable.Initialize(imageresources._bmp_usercard_orange.getObject());
                break;
            default:
                partnerDrawable.Initialize(imageresources._bmp_usercard.getObject());
                break;
        }
        _btnscanpartner.Initialize(this.ba, "ScanPartner");
        _btnscanpartner.setBackground(partnerDrawable.getObject());
        _itemsholder._initialize(this.ba, this);
        _lblcompany.Initialize(this.ba, "lblCompany");
        _lblcompany.setText(BA.ObjectToCharSequence(main._language._gettext("lblLocation")
                + ": "));
        // The partner label shares the "ScanPartner" event name with the scan button, so tapping
        // either runs the same handler.
        _lblpartner.Initialize(this.ba, "ScanPartner");
        _lblpartner.setTextSize(_labeltextsize);
        _lblcompany.setTextSize(_labeltextsize);
        // Called after all views exist, since it may update _btnchecknet and the screen.
        _checknet_click();
        // Refreshed only after the items holder and labels are set up.
        _refreshscreen();
        _parser.Initialize("");
        return "";
    }

    /**
     * i is a position in the input list; the value stored there, converted to a number, becomes
     * the selected input and is saved. An i outside the list's range fails in Get.
     */
    public String _inputlist_checked(int i) throws Exception {
        programdata._selectedinput = (int) BA.ObjectToNumber(programdata._inputlist._getvalues()
                .Get(i));
        _save_obj(programdata._selectedinput);
        return "";
    }
}
