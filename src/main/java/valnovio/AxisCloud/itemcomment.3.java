package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public PanelWrapper mainPanel = null;
public PanelWrapper headerPanel = null;
public LabelWrapper lblText = null;
public LabelWrapper lblStatus = null;
public LabelWrapper lblExtra = null;
public LabelWrapper lblCount = null;
public LabelWrapper lblHot = null;
public LabelWrapper lblHalfPortion = null;
public LabelWrapper lblSpicy = null;
public LabelWrapper lblEspresso = null;
public LabelWrapper lblLongCoffee = null;
public LabelWrapper lblDoubleCoffee = null;
public LabelWrapper lblExtraMilk = null;

    /**
     * Styles every view of the comment item, and must run after all the views it touches have been
     * assigned, since each call dereferences them directly. It returns an empty string, as B4A
     * subs with no result do.
     */
    public String _apply_style() throws Exception{
		this.mainPanel.setColor(Common.Colors.White);
		// The header takes the keyboard field colour while the body stays white, so the white
		// caption set below contrasts with the header.
		this.headerPanel.setColor(programdata._color_field_keyboard_normal);

		this.lblText.setTextColor(Common.Colors.White);
		this.lblText.setGravity(Gravity.CENTER);
		
		// Only the device type equal to device._device_evator gets the large caption size; every
		// other device type falls to the huge size.
		if (device._getdevicetype(ba) == device._device_evator )
			this.lblText.setTextSize(programdata._textsize_large);
		else
			this.lblText.setTextSize(programdata._textsize_huge);

		// These are the default caption colours for every colour scheme. They must come before the
		// scheme switch below, which overwrites them for the light scheme; reversing the order
		// would undo the override.
		lblStatus.setTextColor(programdata._color_button_pressed);
		lblExtra.setTextColor(programdata._color_button_pressed);
		lblCount.setTextColor(programdata._color_button_pressed);
		lblHot.setTextColor(programdata._color_button_pressed);
		lblHalfPortion.setTextColor(programdata._color_button_pressed);
		lblSpicy.setTextColor(programdata._color_button_pressed);
		lblEspresso.setTextColor(programdata._color_button_pressed);
		lblLongCoffee.setTextColor(programdata._color_button_pressed);
		lblDoubleCoffee.setTextColor(programdata._color_button_pressed);
		lblExtraMilk.setTextColor(programdata._color_button_pressed);
		lblExtraIce.setTextColor(programdata._color_button_pressed);
		lblRareToast.setTextColor(programdata._color_button_pressed);
		lblToast.setTextColor(programdata._color_button_pressed);
		lblHeavyToast.setTextColor(programdata._color_button_pressed);
		lblParsley.setTextColor(programdata._color_button_pressed);
		lblDill.setTextColor(programdata._color_button_pressed);
		lblOnion.setTextColor(programdata._color_button_pressed);
		lblGarlic.setTextColor(programdata._color_button_pressed);
		lblNoGarnish.setTextColor(programdata._color_button_pressed);
		lblMushroom.setTextColor(programdata._color_button_pressed);
		lblFried.setTextColor(programdata._color_button_pressed);
		lblEgg.setTextColor(programdata._color_button_pressed);

		// In the light color scheme all captions are drawn in black.
		switch (BA.switchObjectToInt(main._colorscheme,programdata._colorscheme_light))
		{
			// BA.switchObjectToInt returns 0 only when main._colorscheme equals
			// programdata._colorscheme_light. Any other scheme matches no case and keeps the
			// pressed-button colour set above.
			case 0: 				
				// Each label coloured above is recoloured here, so a label added to one list also
				// needs adding to the other, or it keeps the pressed colour in the light scheme.
				this.lblStatus.setTextColor(Common.Colors.Black);
				this.lblExtra.setTextColor(Common.Colors.Black);
				this.lblCount.setTextColor(Common.Colors.Black);
				this.lblHot.setTextColor(Common.Colors.Black);
				this.lblHalfPortion.setTextColor(Common.Colors.Black);
				this.lblSpicy.setTextColor(Common.Colors.Black);
				this.lblEspresso.setTextColor(Common.Colors.Black);
				this.lblLongCoffee.setTextColor(Common.Colors.Black);
				this.lblDoubleCoffee.setTextColor(Common.Colors.Black);
				this.lblExtraMilk.setTextColor(Common.Colors.Black);
				this.lblExtraIce.setTextColor(Common.Colors.Black);
				this.lblRareToast.setTextColor(Common.Colors.Black);
				this.lblToast.setTextColor(Common.Colors.Black);
				this.lblHeavyToast.setTextColor(Common.Colors.Black);
				this.lblParsley.setTextColor(Common.Colors.Black);
				this.lblDill.setTextColor(Common.Colors.Black);
				this.lblOnion.setTextColor(Common.Colors.Black);
				this.lblGarlic.setTextColor(Common.Colors.Black);
				this.lblNoGarnish.setTextColor(Common.Colors.Black);
				this.lblMushroom.setTextColor(Common.Colors.Black);
				this.lblFried.setTextColor(Common.Colors.Black);
				this.lblEgg.setTextColor(Common.Colors.Black);
				break;
		}

		// From here every modifier caption gets the same bold, left-aligned, vertically centred
		// style, independent of the colour scheme.
		this.lblStatus.setTypeface(Common.Typeface.DEFAULT_BOLD);
		// The gravity flags occupy separate bits, so adding them works like a bitwise OR and
		// combines horizontal left with vertical centre.
		this.lblStatus.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		// Captions are two units above the shared base size. For example, a base of 14 gives 16,
		// and changing uisizes._textsize_base shifts all of them together.
		this.lblStatus.setTextSize(uisizes._textsize_base + 2);

		this.lblExtra.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblExtra.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblExtra.setTextSize(uisizes._textsize_base + 2);

		this.lblCount.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblCount.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblCount.setTextSize(uisizes._textsize_base + 2);

		this.lblHot.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblHot.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblHot.setTextSize(uisizes._textsize_base + 2);

		this.lblHalfPortion.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblHalfPortion.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblHalfPortion.setTextSize(uisizes._textsize_base + 2);

		this.lblSpicy.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblSpicy.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblSpicy.setTextSize(uisizes._textsize_base + 2);

		this.lblEspresso.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblEspresso.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblEspresso.setTextSize(uisizes._textsize_base + 2);

		this.lblLongCoffee.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblLongCoffee.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblLongCoffee.setTextSize(uisizes._textsize_base + 2);

		this.lblDoubleCoffee.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblDoubleCoffee.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblDoubleCoffee.setTextSize(uisizes._textsize_base + 2);

		this.lblExtraMilk.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblExtraMilk.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblExtraMilk.setTextSize(uisizes._textsize_base + 2);

		this.lblExtraIce.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblExtraIce.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblExtraIce.setTextSize(uisizes._textsize_base + 2);

		this.lblRareToast.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblRareToast.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblRareToast.setTextSize(uisizes._textsize_base + 2);

		this.lblToast.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblToast.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblToast.setTextSize(uisizes._textsize_base + 2);

		this.lblHeavyToast.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblHeavyToast.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblHeavyToast.setTextSize(uisizes._textsize_base + 2);

		this.lblParsley.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblParsley.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblParsley.setTextSize(uisizes._textsize_base + 2);

		this.lblDill.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblDill.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblDill.setTextSize(uisizes._textsize_base + 2);

		this.lblOnion.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblOnion.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblOnion.setTextSize(uisizes._textsize_base + 2);

		this.lblGarlic.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblGarlic.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblGarlic.setTextSize(uisizes._textsize_base + 2);

		this.lblNoGarnish.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblNoGarnish.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblNoGarnish.setTextSize(uisizes._textsize_base + 2);

		this.lblMushroom.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblMushroom.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblMushroom.setTextSize(uisizes._textsize_base + 2);

		this.lblFried.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblFried.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblFried.setTextSize(uisizes._textsize_base + 2);

		this.lblEgg.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this.lblEgg.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this.lblEgg.setTextSize(uisizes._textsize_base + 2);

		// Modifier icons fill their image views.
		imgSalt.SetBackgroundImageNew(imageresources._bmp_modsalt.getObject());
		// FILL stretches the background bitmap over the whole view instead of keeping its own
		// size, so icons scale with the view dimensions.
		imgSalt.setGravity(Gravity.FILL);
		imgSugar.SetBackgroundImageNew(imageresources._bmp_modsugar.getObject());
		imgSugar.setGravity(Gravity.FILL);
		imgCold.SetBackgroundImageNew(imageresources._bmp_modcold.getObject());
		imgCold.setGravity(Gravity.FILL);
		imgHot.SetBackgroundImageNew(imageresources._bmp_modhot.getObject());
		imgHot.setGravity(Gravity.FILL);
		imgHalfPortion.SetBackgroundImageNew(imageresources._bmp_modhalfportion.getObject());
		imgHalfPortion.setGravity(Gravity.FILL);
		imgSpicy.SetBackgroundImageNew(imageresources._bmp_modspicy.getObject());
		imgSpicy.setGravity(Gravity.FILL);
		imgEspresso.SetBackgroundImageNew(imageresources._bmp_modespresso.getObject());
		imgEspresso.setGravity(Gravity.FILL);
		imgLongCoffee.SetBackgroundImageNew(imageresources._bmp_modlongcof.getObject());
		imgLongCoffee.setGravity(Gravity.FILL);
		imgDoubleCoffee.SetBackgroundImageNew(imageresources._bmp_moddoublecof.getObject());
		imgDoubleCoffee.setGravity(Gravity.FILL);
		imgExtraMilk.SetBackgroundImageNew(imageresources._bmp_modextramilk.getObject());
		imgExtraMilk.setGravity(Gravity.FILL);
		imgExtraIce.SetBackgroundImageNew(imageresources._bmp_modextraice.getObject());
		imgExtraIce.setGravity(Gravity.FILL);
		imgRareToast.SetBackgroundImageNew(imageresources._bmp_modraretoast.getObject());
		imgRareToast.setGravity(Gravity.FILL);
		imgToast.SetBackgroundImageNew(imageresources._bmp_modtoast.getObject());
		imgToast.setGravity(Gravity.FILL);
		imgHeavyToast.SetBackgroundImageNew(imageresources._bmp_modheavytoast.getObject());
		imgHeavyToast.setGravity(Gravity.FILL);
		imgParsley.SetBackgroundImageNew(imageresources._bmp_modparsley.getObject());
		imgParsley.setGravity(Gravity.FILL);
		imgDill.SetBackgroundImageNew(imageresources._bmp_moddill.getObject());
		imgDill.setGravity(Gravity.FILL);
		imgOnion.SetBackgroundImageNew(imageresources._bmp_modonion.getObject());
		imgOnion.setGravity(Gravity.FILL);
		imgGarlic.SetBackgroundImageNew(imageresources._bmp_modgarlic.getObject());
		imgGarlic.setGravity(Gravity.FILL);
		imgNoGarnish.SetBackgroundImageNew(imageresources._bmp_modnogarnish.getObject());
		imgNoGarnish.setGravity(Gravity.FILL);
		imgMushroom.SetBackgroundImageNew(imageresources._bmp_modmushroom.getObject());
		imgMushroom.setGravity(Gravity.FILL);
		imgFried.SetBackgroundImageNew(imageresources._bmp_modfried.getObject());
		imgFried.setGravity(Gravity.FILL);
		imgEgg.SetBackgroundImageNew(imageresources._bmp_modegg.getObject());
		imgEgg.setGravity(Gravity.FILL);

		// Callers receive an empty string whatever was styled.
		return "";
	}
}
