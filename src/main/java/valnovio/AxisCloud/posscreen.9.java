package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printermain _printermainscreen = null;
    public extrafunctionsmenu _extrafunctionsmenu = null;
    public itemtile _itemtileview = null;
    public int _currentmode = 0;
    public PanelWrapper _pnluiholder_right = null;
    public PanelWrapper _pnluiholder_left = null;
    public PanelWrapper _pnldividerleft = null;
    public LabelWrapper _subtitlelabel = null;
    public LabelWrapper _headerlabel = null;
    public PanelWrapper _contentpanel = null;
    public PanelWrapper _bottombarpanel = null;
    public PanelWrapper _dialogpanel = null;
    public PanelWrapper _overlaypanel = null;
    public PanelWrapper _pnluigroup_scroller = null;
    public PanelWrapper _pnluiholder_items = null;
    public PanelWrapper _cartpanel = null;
    public PanelWrapper _pnlbottombar = null;
    public PanelWrapper _searchpanel = null;
    public PanelWrapper _categorypanel = null;
    public PanelWrapper _filterpanel = null;
    public PanelWrapper _pnlheader = null;
    public PanelWrapper _footerpager = null;
    public ButtonWrapper _cancelbutton = null;
    public ButtonWrapper _btnconfirm = null;
    public ButtonWrapper _btnsecondary = null;
    public restaurantcart _restaurantcart = null;
    public itemcomment _item_com = null;
    public datatypes._storeobject _storeobject = null;

    /**
     * Picks the price group from the current partner and store. Returns true only when the active
     * group changed, so the caller can skip a reload when it did not.
     */
    public boolean _check_selectedpricegroup() throws Exception{
        datatypes._partner _partner1 = (datatypes._partner) programdata._partnercache._getobject(programdata._partnerkey);
        // Replaces _storeobject with the cached store for the current key. The default object set
        // in _class_globals is lost here.
        _storeobject = (datatypes._storeobject) programdata._storecache._getobject(programdata._storekey);
        int selectedPriceGroup;
        // A partner price group other than 1 takes precedence over the store's
        if (_partner1.PriceGroup != 1) {
            selectedPriceGroup = _partner1.PriceGroup;
        } else {
            selectedPriceGroup = _storeobject.PriceGroup;
        }
        // Writing the group only on a change keeps a repeat call returning false. For example, if
        // the active group is already 3 and 3 is selected again, the result is false.
        if (programdata._activepricegroup != selectedPriceGroup) {
            programdata._activepricegroup = selectedPriceGroup;
            return true;
        }
        return false;
    }

    /**
     * Always returns the footer to its first page. The resync runs only when the server is not
     * connected or the connection type is microbg.
     */
    public String _checknet_click() throws Exception{
        _footer_gotoinitialpage();
        if (Common.Not(programdata._connected_server)
                || programdata._connection_type == programdata._connection_microbg) {
            // The order is resync, then an immediate refresh tick, then a polling restart. The
            // restart comes last so the next poll is timed from after the manual refresh.
            _resyncserver();
            _refreshtimer_tick();
            _restartpolling();
        }
        return "";
    }

    public String _syncRestCart() throws Exception{
        // The sync is skipped when the cart is not initialized. The wrapper object always exists
        // after _class_globals, but it may not have been initialized yet.
        if (_restaurantcart.IsInitialized()) {
            _restaurantcart._sync();
        }
        return "";
    }

    /**
     * Sets every field to its starting value and returns an empty string. Views are only wrapped
     * here, not laid out.
     */
    public String _class_globals() throws Exception{
        _printermainscreen = new printermain();
        _extrafunctionsmenu = new extrafunctionsmenu();
        _itemtileview = new itemtile();
        _currentmode = 0;
        _pnluiholder_right = new PanelWrapper();
        _pnluiholder_left = new PanelWrapper();
        _pnldividerleft = new PanelWrapper();
        _subtitlelabel = new LabelWrapper();
        _headerlabel = new LabelWrapper();
        _contentpanel = new PanelWrapper();
        _bottombarpanel = new PanelWrapper();
        _dialogpanel = new PanelWrapper();
        _overlaypanel = new PanelWrapper();
        _pnluigroup_scroller = new PanelWrapper();
        _pnluiholder_items = new PanelWrapper();
        _cartpanel = new PanelWrapper();
        _pnlbottombar = new PanelWrapper();
        _searchpanel = new PanelWrapper();
        _categorypanel = new PanelWrapper();
        _filterpanel = new PanelWrapper();
        _pnlheader = new PanelWrapper();
        _footerpager = new PanelWrapper();
        _cancelbutton = new ButtonWrapper();
        _btnconfirm = new ButtonWrapper();
        _btnsecondary = new ButtonWrapper();
        _btnextra = new ButtonWrapper();
        _btnsave = new ButtonWrapper();
        _btndelete = new ButtonWrapper();
        _btncustom2 = new ButtonWrapper();
        _settingsscreen = new settingsscreen();
        _inputpopup = new inputpopup();
        _restaurantcart = new restaurantcart();
        _item_com = new itemcomment();
        _shoppingcart = new shoppingcart();
        _itemsholder = new itemsholder();
        _customlistview = new customlistview();
        _pager = new AHViewPager();
        _pagecontainer = new AHPageContainer();
        _customanimatedpager = new customanimatedpager();
        _polltimer = new Timer();
        _refreshtimer = new Timer();
        // The poll interval is in milliseconds, so 120000 is two minutes.
        _pollintervalms = 120000;
        _statustext = "";
        // These are distinct codes from 0 to 4 that select an md5 action. New codes need unused
        // values.
        _md5_choice = 0;
        _md5_load = 1;
        _md5_logout = 2;
        _md5_refresh = 3;
        _md5_payment_after_print = 4;
        _edtsearchfield = new EditTextWrapper();
        _showfooter = true;
        _storeobject = new datatypes._storeobject();
        _demohelperscreen = new demohelperscreen();
        _pageindex = 0;
        _imageresources = new ImageViewWrapper();
        _isloading = false;
        _itemtiletemplate = new itemtile();
        _loginscreen = new loginscreen();
        // These are default text labels for the tax and amount columns. Two of them differ only in
        // letter case, "VAT" and "Vat".
        _vatlabel = "VAT";
        _taxlabel = "Tax";
        _vattext = "Vat";
        _netlabel = "Net";
        _amountlabel = "Amount";
        _totalamount = 0.0;
        _retrytimer = new Timer();
        _loadingpanel = new PanelWrapper();
        _logoimage = new ImageViewWrapper();
        _messagelabel = new LabelWrapper();
        _messagetext = "";
        _keyboard = new IME();
        return "";
    }
}
