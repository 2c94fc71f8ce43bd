package valnovio.AxisCloud;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

/**
 * Settings screen that lays out its labels top to bottom inside a scroll view. The sizes depend on
 * main.layoutMode.
 */
public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public LabelWrapper labelChoosePartner = null;
    public ScrollViewWrapper scrollView = null;
    
    /**
     * Creates the settings labels and check boxes and places the labels in the scroll view's
     * panel. Always returns an empty string.
     */
    public String buildLayout() throws Exception {
        labelSizeItemButton.Initialize(ba, "");
        labelSizeItemButton.setText(BA.ObjectToCharSequence(main.strings.getString("lblSizeItemButton")+" "));
        labelSizeItemButton.setSingleLine(true);
        labelSizeItemButton.setTextSize(programdata._textsize_extralarge);
        // The two gravity flags are separate bits, so adding them gives the same value as OR-ing
        // them.
        labelSizeItemButton.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        labelItemImages.Initialize(ba, "");
        labelItemImages.setText(BA.ObjectToCharSequence(main.strings.getString("lblItemImages")));
        labelItemImages.setSingleLine(true);
        labelItemImages.setTextSize(programdata._textsize_extralarge);
        labelItemImages.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        labelShowPrices.Initialize(ba, "");
        labelShowPrices.setText(BA.ObjectToCharSequence(main.strings.getString("lblShowPrices")));
        labelShowPrices.setSingleLine(true);
        labelShowPrices.setTextSize(programdata._textsize_extralarge);
        labelShowPrices.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        labelShowCodes.Initialize(ba, "");
        labelShowCodes.setText(BA.ObjectToCharSequence(main.strings.getString("lblShowCodes")));
        labelShowCodes.setSingleLine(true);
        labelShowCodes.setTextSize(programdata._textsize_extralarge);
        labelShowCodes.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        labelLocationChoice.Initialize(ba, "");
        labelLocationChoice.setText(BA.ObjectToCharSequence(main.strings.getString("lblLocationChoice")));
        labelLocationChoice.setSingleLine(true);
        labelLocationChoice.setTextSize(programdata._textsize_extralarge);
        labelLocationChoice.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        labelChoosePartner.Initialize(ba, "");
        labelChoosePartner.setText(BA.ObjectToCharSequence(main.strings.getString("lblChoosePartner")));
        labelChoosePartner.setSingleLine(true);
        labelChoosePartner.setTextSize(programdata._textsize_extralarge);
        labelChoosePartner.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        labelPrinters.Initialize(ba, "");
        labelPrinters.setText(BA.ObjectToCharSequence(main.strings.getString("lblPrinters")));
        labelPrinters.setTextSize(programdata._textsize_extralarge);
        // These boxes are built with the option3 style, and the switch below builds them again
        // with the style for main.choice.
        checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option3, true);
        checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option3, true);
        checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option3, true);
        labelSizeItemButton.setTextColor(programdata._color_label_settings);
        labelItemImages.setTextColor(programdata._color_label_settings);
        labelShowPrices.setTextColor(programdata._color_label_settings);
        labelShowCodes.setTextColor(programdata._color_label_settings);
        labelLocationChoice.setTextColor(programdata._color_label_settings);
        labelChoosePartner.setTextColor(programdata._color_label_settings);
        labelPrinters.setTextColor(programdata._color_label_settings);
        // Re-create the check boxes with the style matching the current choice
        switch (BA.switchObjectToInt(main.choice,programdata.option0,programdata.option4,programdata.option5,programdata.option6,programdata.option7)) {
        case 0:
            checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option3, true);
            checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option3, true);
            checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option3, true);
            break;
        case 1:
            checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option4, true);
            checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option4, true);
            checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option4, true);
            break;
        case 2:
            checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option5, true);
            checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option5, true);
            checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option5, true);
            break;
        case 3:
            checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option6, true);
            checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option6, true);
            checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option6, true);
            break;
        case 4:
            checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option7, true);
            checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option7, true);
            checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option7, true);
            break;
        default:
            checkShowImages._initialize(ba, this, "cheShowImages" ,programdata.option3, true);
            checkShowCode._initialize(ba, this, "cheShowCode" ,programdata.option3, true);
            checkShowPrices._initialize(ba, this, "cheShowPrices" ,programdata.option3, true);
            break;
        }
        int wdth;
        int hght;
        double gp;
        int lft;
        // Sizes come from scrollView.getWidth(), so the scroll view must already be laid out. A
        // width of 0 gives zero-wide labels at left 0. Example: with a width of 1000, full mode
        // gives wdth 300 and lft 20, and the other mode gives wdth 400 and the same lft.
        if (main.layoutMode == main.layoutFull) {
            wdth = (int) (scrollView.getWidth() * 0.3);
            hght = (int) Common.DipToCurrent(40);
            // Full mode uses 1.2 gap widths between rows and the other mode uses 1.5. With
            // gapWidth 10 that gives 12 and 15.
            gp = uisizes.gapWidth * 1.2d;
            lft = (int) (scrollView.getWidth() * 0.02d);
        } else {
            wdth = (int) (scrollView.getWidth() * 0.4d);
            hght = (int) Common.DipToCurrent(40);
            gp = uisizes.gapWidth * 1.5d;
            lft = (int) (scrollView.getWidth() * 0.02d);
        }
        scrollView.getPanel().AddView((View) labelSizeItemButton.getObject(), lft, (int) (0 * 1), wdth, (int) (hght * 1));
        // Each label is placed below the previous one using its getTop() and getHeight(), so the
        // AddView calls must stay in this order. Moving a label up would make it read the position
        // of a view not yet added. Example: with hght 40 and gp 12, labelItemImages starts at 0 +
        // 40 + 24 = 64.
        scrollView.getPanel().AddView((View) labelItemImages.getObject(), lft, (int) (labelSizeItemButton.getTop() + labelSizeItemButton.getHeight() + gp * 2), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelShowCodes.getObject(), lft, (int) (labelItemImages.getTop() + labelItemImages.getHeight() + gp * 1), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelShowPrices.getObject(), lft, (int) (labelShowCodes.getTop() + labelShowCodes.getHeight() + gp * 1), wdth * 1, (int) (hght * 1));
        // Double gaps set the location and partner rows apart from the image, code and price rows,
        // which use single gaps.
        scrollView.getPanel().AddView((View) labelLocationChoice.getObject(), lft, (int) (labelShowPrices.getTop() + labelShowPrices.getHeight() + gp * 2), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelChoosePartner.getObject(), lft, (int) (labelLocationChoice.getTop() + labelLocationChoice.getHeight() + gp * 2), wdth * 1, (int) (hght * 1));
        return "";
    }
}
