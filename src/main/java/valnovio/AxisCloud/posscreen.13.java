package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.qualalor.viewpager.AHViewPager;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printermainscreen = null;
    public PanelWrapper _pnluiholder_right = null;
    public PanelWrapper _pnlheader = null;
    public PanelWrapper _pnlmainview = null;
    public restaurantcart _restcart = null;
    public itemcomment _item_com = null;
    public shoppingcart _shopcart = null;
    public AHViewPager _viewpager = null;

    /**
     * The refresh does nothing in modes other than restaurant and cafe. In those modes it also
     * updates the footer visibility.
     */
    public String _interface_refresh() throws Exception {
        if (main._intmode == main._intmode_res
                || main._intmode == main._intmode_cafe) {
            if (programdata._viewmode == programdata._viewmode_panel) {
                _showmainviewpanel();
            } else {
                _showcartview();
            }
            Common.CallSubNew(ba, main.getObject(), "Footer_Visibility");
        }
        return "";
    }

    public void _itemcom_animatedhide(int i) throws Exception {
        new ResumableSub_ItemCom_AnimatedHide(this, i).resume(ba, null);
    }

    public String _itemcom_animatedscreen(int i) throws Exception {
        // Docked layout keeps the right holder's height, otherwise the panel reaches down to the footer
        if (main._itemcomlayout
                == main._itemcomlayout_docked) {
            _item_com._getpanel()
                    .SetLayoutAnimated(i, Common.PerXToCurrent(100.0F, ba) - _pnluiholder_right.getWidth(),
                    _pnlheader.getTop()
                    + _pnlheader.getHeight(),
                    _pnluiholder_right.getWidth(), _pnluiholder_right.getHeight());
        } else {
            _item_com._getpanel()
                    .SetLayoutAnimated(i, Common.PerXToCurrent(100.0F, ba) - _pnluiholder_right.getWidth(),
                    _pnlheader.getTop()
                    + _pnlheader.getHeight(),
                    _pnluiholder_right.getWidth(),
                    Common.PerYToCurrent(100.0F, ba) - uisizes._footerheight);
        }
        // The panel becomes visible only after its animated layout has been started.
        _item_com._getpanel()
                .setVisible(true);
        // The screen ID marks the comment screen as active.
        main._screen_id = main._screen_comment;
        return "";
    }

    public boolean _itemcom_initialized() throws Exception {
        return _item_com.IsInitialized();
    }

    public String _keyboardacceptclick_forclientreceipt(String s) throws Exception {
        // An empty cart records no operation and prints nothing.
        if (programdata._cartitemcount == 0) {
            return "";
        }
        // The operation is stored in the list before printing, so it is kept even when no printer
        // is configured.
        datatypes._operation _operation1 = _getcurrentoperation();
        programdata._operations.Add(_operation1);
        if (_printermainscreen._printers.getSize()
                > 0) {
            _pos_print(printerconstants._rt_sale, _operation1);
        }
        return "";
    }

    public String _keyboardacceptclick_forpay(String s) throws Exception {
        if (programdata._cartitemcount == 0) {
            return "";
        }
        datatypes._operation _operation1 = _getcurrentoperation();
        programdata._operations.Add(_operation1);
        // Script variables are cleared before printing so the sale receipt starts from an empty
        // set.
        scriptmaster._scriptvars.Clear();
        if (_printermainscreen._printers.getSize()
                > 0) {
            _pos_print(printerconstants._rt_sale, _operation1);
        } else {
            // With no printer, the sale is still finished through the no-print path.
            _finishwithoutprint();
        }
        if (programdata._n18mode == programdata._n18_yes) {
            _handlen18();
        }
        // Only shop and fast-food modes use the shopping cart. Every other mode clears the
        // restaurant table.
        if (main._intmode != main._intmode_shop
                && main._intmode != main._intmode_ffood) {
            _restcart._cartrest_cleartable();
        } else {
            _shopcart._cart_cleartable();
        }
        // Restaurant and cafe modes also ask the cart to force-clear its table, on top of the
        // clear above.
        if (main._intmode == main._intmode_res
                || main._intmode == main._intmode_cafe) {
            Common.CallSubNew(ba, _restcart,
                    "Cart_ForceClearTable");
        }
        return "";
    }

    public String _keyboardacceptclick_partnerphone(String s) throws Exception {
        programdata._clientidentifier = s;
        return "";
    }

    public String _keyboardacceptclick_partnersearch(String s) throws Exception {
        if (Common.Not(_select_partner(s))) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._lang._translate("strPartnerNotFound")),
                    false);
        }
        return "";
    }

    public String _keyboardacceptclick_vatcode(String s) throws Exception {
        // Both length bounds are inclusive. Accepted codes are stored with a "VAT:" prefix.
        if (s.length() >= programdata._vatminlength
                && s.length() <= programdata._vatmaxlength) {
            programdata._clientidentifier = "VAT:" + s;
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._lang._translate("msgWrongVAT")),
                    false);
        }
        return "";
    }

    public String _kitchen_click() throws Exception {
        // A toast is shown only when there are neither pending nor already sent items.
        if (_restcart._pendingitems._getsize()
                == 0
                && _restcart._sentitems.getSize()
                == 0) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._lang._translate("msgEmptyCart")),
                    false);
            return "";
        }
        // Nothing new to send: just switch to the cart page
        if (_restcart._pendingitems._getsize()
                == 0) {
            _viewpager.GotoPage(1, true);
            return "";
        }
        // Cart sum is formatted with exactly two decimals and no grouping so the string parses,
        // then truncated to whole units; 12.349 becomes "12.35" and then 12.
        programdata._kitchensum = (int) Double.parseDouble(Common.NumberFormat2(programdata._cartsum,
                1, 2, 2, false));
        if (programdata._usedocnumbers) {
            datatypes._restable _restable1 = _restcart._get_table();
            // First order for this table takes the next free document number
            if (_restable1.orderedCartItems.getSize() == 0) {
                // The table keeps the current free number and the counter moves on by one, so
                // later tables never reuse it. The counter is persisted straight away.
                _restable1.DocNum = programdata._docnumbering.NextFreeNumber;
                programdata._docnumbering.NextFreeNumber = programdata._docnumbering.NextFreeNumber
                        + 1;
                if (programdata._usedocnumbers) {
                    operationfunctions._savedocnumbers(ba);
                }
            }
            // The current table ID is only updated when document numbers are in use.
            programdata._currenttableid = _restable1.ID;
        }
        Common.CallSubNew(ba, _restcart, "sendRest_Click");
        // Extra printers are only handled when more than one printer is configured.
        if (_printermainscreen._printers.getSize()
                > 1) {
            _sendtootherprinters();
        }
        // The view mode is set to the cart before the refresh, so the refresh shows the cart view.
        programdata._viewmode = programdata._viewmode_cart;
        _interface_refresh();
        _viewpager.GotoPage(1, true);
        return "";
    }

    public String _showmainviewpanel() throws Exception {
        _pnlmainview.BringToFront();
        return "";
    }

    public void _logout_click() throws Exception {
        new ResumableSub_LogOut_Click(this).resume(ba, null);
    }

    public String _logprintercounters() throws Exception {
        Common.LogImpl("56881281", "------Printer Counters Map------", 0);
        // i is the last index, so an empty counter map gives -1 and the loop logs only the header.
        int i = programdata._printercounters._getsize() - 1;
        for (int i1 = 0; i1 <= i; i1++) {
            Common.LogImpl("56881283",
                    "FSN: "
                    + BA.ObjectToString(programdata._printercounters._getkeys()
                    .Get(i1)) + " Sales: "
                    + BA.ObjectToString(helpers._getmapvalueat(ba, programdata._printercounters, i1)),
                    0);
        }
        return "";
    }

    public String _formatreceiptline(String s, String s1, String s2,
            String s3, int i) throws Exception {
        // The first column is only fitted to width on devices other than the N910
        String s4 = Common.Not(device._getdevicetype(ba) == device._device_n910)
                ? utilities._fixwidth(ba, s, 5) : s;
        // The three value columns share the same width i.
        String s5 = utilities._fixwidth(ba, s1, i);
        String s6 = utilities._fixwidth(ba, s2, i);
        String s7 = utilities._fixwidth(ba, s3, i);
        // Every line ends with the "<right>" tag after the four concatenated columns.
        return Common.SmartStringFormatter("", s4) + Common.SmartStringFormatter("", s5)
                + Common.SmartStringFormatter("", s6) + Common.SmartStringFormatter("", s7) + "<right>";
    }
}
