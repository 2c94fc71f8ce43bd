package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printermain printerMainScreen = null;
    public PanelWrapper _pnluiholder_right = null;
    public PanelWrapper _pnluiholder_left = null;
    public PanelWrapper pnlDividerLeft = null;
    public LabelWrapper lblTitle = null;
    public LabelWrapper lblSubtitle = null;
    public PanelWrapper pnlHeader = null;
    public PanelWrapper _pnluigroup_scroller = null;
    public ButtonWrapper btnPrimary = null;
    public ButtonWrapper btnSecondary = null;
    public restaurantcart restaurantCart = null;
    public shoppingcart shoppingCart = null;
    
    // Queues the non-fiscal header lines (business, table, operator, blank line) on the printer.
    public String printHeader(boolean _pburstreceipt) throws Exception {
        // The business name and address line is printed only for burst receipts, and it always
        // comes before the table line.
        if (_pburstreceipt) {
            printermain._tprnjobnonfiscalprinttext printJob = new printermain._tprnjobnonfiscalprinttext();
            printJob.Initialize();
            printJob.Text = scriptmaster.getBusinessName(ba)+" "+scriptmaster.getBusinessAddress(ba)+"<Stretch>";
            printerMainScreen._addjob(printJob);
        };
        // Assumes selectedTableId is a key in tableMap. A missing key leaves selTable null, and
        // the Name check below fails.
        datatypes._restable selTable = (datatypes._restable)(programdata.tableMap.Get((Object)(programdata.selectedTableId)));
        printermain._tprnjobnonfiscalprinttext printJob = new printermain._tprnjobnonfiscalprinttext();
        printJob.Initialize();
        // The table number is the fallback label. A non-empty name replaces it, so table 7 named
        // "Terrace" prints as "Terrace".
        String _tmptablename = BA.NumberToString(selTable.ID);
        if (selTable.Name.equals("") == false) {
            _tmptablename = selTable.Name;
        };
        printJob.Text = main.language.translate("lblTable")+": "+_tmptablename;
        printerMainScreen._addjob(printJob);
        printJob = new printermain._tprnjobnonfiscalprinttext();
        printJob.Initialize();
        printJob.Text = main.language.translate("lblOperator")+": "+programdata.currentOperator.Name;
        printerMainScreen._addjob(printJob);
        printJob = new printermain._tprnjobnonfiscalprinttext();
        printJob.Initialize();
        // The empty text job leaves a blank line between the header and the receipt body.
        printJob.Text = "";
        printerMainScreen._addjob(printJob);
        return "";
    }
    /**
     * Returns an empty string on every path, so callers cannot tell from the result whether the
     * code was accepted.
     */
    public String _addtocart_bycode(String _pscode) throws Exception {
        // HideKeyboard
        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, (Object)(main.getObject()), "Hide_Keyboard");
        // In fiscal mode the active printer must be present and have valid serial numbers
        if (programdata.fiscalMode==programdata._n18_yes) {
            // The printer checks below read index 0 of printerList, so an empty list must stop
            // here before Get(0) is reached.
            if ((printerMainScreen.printerList.getSize())<=0) {
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main.language.translate("msgNoPrinterAdded")),BA.ObjectToCharSequence(main.language.translate("lblWarning")),main.language.translate("strOkButton"),"","",imageresources._bmp_warning,ba,false);
                anywheresoftware.b4a.keywords.Common.LogImpl("55505044","No printers added. Can't add items.",0);
                return "";
            };
            // The first entry of printerList is treated as the active printer for every fiscal
            // check that follows.
            printermain._tactiveprinter selPrinter = (printermain._tactiveprinter)(printerMainScreen.printerList.Get((int)(0)));
            // Rejects the serial when it equals the printer's default serial or when either of its
            // first two characters is a digit. Only the first printer in printerList is checked.
            if (selPrinter.SerialNumber.equals(printerMainScreen.defaultSerial) || anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(selPrinter.SerialNumber.charAt((int)(0)))) || anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(selPrinter.SerialNumber.charAt((int)(1))))) {
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main.language.translate("msgWrongPrinterSerialNumber")),BA.ObjectToCharSequence(main.language.translate("lblWarning")),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,false);
                return "";
            };
            // Rejects the fiscal memory number when it equals the default serial or when its first
            // character is not a digit, so a number such as "02…" passes this check.
            if ((selPrinter.FiscalMemorySN.equals(printerMainScreen.defaultSerial))==true || selPrinter.FiscalMemorySN.charAt((int)(0))==BA.ObjectToChar(0) || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString((((CharSequence)((BA.ObjectToCharSequence(selPrinter.FiscalMemorySN.charAt((int)(0))))))))))) {
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main.language.translate("msgWrongPrinterFiscalMemoryNumber")),BA.ObjectToCharSequence(main.language.translate("lblWarning")),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,false);
                return "";
            };
        };
        // Shop and fast-food modes validate the code against the shopping cart. Every other mode
        // uses the restaurant cart.
        if (main.mode==main._intmode_shop || main.mode==main._intmode_ffood) {
            // Only an invalid code produces a visible result, a short toast. A valid code adds
            // nothing in this sub.
            if (anywheresoftware.b4a.keywords.Common.Not(shoppingCart.isValidCode(_pscode))) {
                anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.language.translate("mistakenCode")),false);
            };
        }
        else {
            if (anywheresoftware.b4a.keywords.Common.Not(restaurantCart.isValidCode(_pscode))) {
                anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.language.translate("mistakenCode")),false);
            };
        };
        return "";
    }
    /**
     * Colours and text settings are taken from programdata and uisizes, so theme changes belong
     * there rather than here.
     */
    public String _apply_style() throws Exception {
        pnlHeader.setColor(programdata._color_headersecundo);
        pnlDividerLeft.setColor(programdata._color_footer);
        _pnluiholder_left.setColor(programdata._color_uiholder_left);
        _pnluiholder_right.setColor(programdata._color_uiholder_right);
        _pnluigroup_scroller.setColor(programdata._color_uigroup_scroller);
        btnSecondary.setTextSize((float)(programdata._textsize_large));
        btnSecondary.setColor((int)(BA.ObjectToNumber(uisizes._groupcolor_pressed)));
        // From this line on, btnPrimary and btnSecondary refer to the same wrapper, so the
        // setColor and setTextColor calls below also change btnSecondary.
        btnPrimary = btnSecondary;
        btnPrimary.setColor((int)(BA.ObjectToNumber(uisizes._groupcolor_pressed)));
        btnPrimary.setTextColor(uisizes.gapHeight);
        lblTitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
        lblTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        lblSubtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
        lblSubtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        return "";
    }
}
