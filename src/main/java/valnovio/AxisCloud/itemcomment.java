package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.constants.Gravity;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Implements BA.SubDelegator so the BA framework may offer sub calls to callSub; each instance
 * builds its own BA in innerInitialize, while the method table htSubs is static and shared by all
 * instances.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and filled only once, by the first instance whose innerInitialize finds it null;
     * later instances hand the same table to their new BA instead of scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * mainPanel, headerPanel and commentScroll are repointed at the end of _class_globals to
     * _mainpanel, _headerpanel and _commentscroll, so code using these camelCase names reaches the
     * same views the screen adds and shows.
     */
    public PanelWrapper mainPanel = null;
    public PanelWrapper headerPanel = null;
    public boolean flagEnabled = false;
    public ScrollViewWrapper commentScroll = null;
    /**
     * These camelCase labels are separate objects from the underscore labels of similar meaning,
     * such as _lblextra, _lblstatus and _lblcount; _apply_style and _apply_text change only the
     * underscore ones.
     */
    public LabelWrapper lblExtra = null;
    public LabelWrapper lblDetail1 = null;
    public LabelWrapper lblDetail2 = null;
    public LabelWrapper lblText = null;
    public LabelWrapper lblCount = null;
    public LabelWrapper lblRating = null;
    public LabelWrapper labelRating = null;
    public LabelWrapper lblStatus = null;
    public LabelWrapper lblDetail3 = null;
    public LabelWrapper lblDetail4 = null;
    public LabelWrapper lblDetail5 = null;
    public LabelWrapper lblDetail6 = null;
    public LabelWrapper lblDetail7 = null;
    public LabelWrapper lblDetail8 = null;
    public LabelWrapper lblDetail9 = null;
    public LabelWrapper lblDetail10 = null;
    public LabelWrapper lblDetail11 = null;
    public LabelWrapper lblDetail12 = null;
    public LabelWrapper lblDetail13 = null;
    public LabelWrapper lblDetail14 = null;
    public LabelWrapper lblDetail15 = null;
    public LabelWrapper lblDetail16 = null;
    public LabelWrapper lblDetail17 = null;
    /**
     * _class_globals repoints optionBox1 to optionBox14 at _modifiercheckbox1 to
     * _modifiercheckbox14, so each is another name for the box of that row; rows 15 to 22 have no
     * optionBox name.
     */
    public customcheckbox optionBox1 = null;
    public customcheckbox optionBox2 = null;
    public customcheckbox optionBox3 = null;
    public customcheckbox optionBox4 = null;
    public customcheckbox optionBox5 = null;
    public customcheckbox optionBox6 = null;
    public customcheckbox optionBox7 = null;
    public customcheckbox optionBox8 = null;
    public customcheckbox optionBox9 = null;
    public customcheckbox optionBox10 = null;
    public customcheckbox optionBox11 = null;
    public customcheckbox optionBox12 = null;
    public customcheckbox optionBox13 = null;
    public customcheckbox optionBox14 = null;
    /**
     * These five are separate from _iconimage1 to _iconimage22, the views that carry the modifier
     * bitmaps; _class_globals only gives them fresh wrappers.
     */
    public ImageViewWrapper imageView1 = null;
    public ImageViewWrapper imageView2 = null;
    public ImageViewWrapper imageView3 = null;
    public ImageViewWrapper imageView4 = null;
    public ImageViewWrapper imageView5 = null;

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only the first time, so calling _initialize again on the same instance
        // keeps the first BA and with it the first event target and sub table.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.itemcomment");
            // loadHtSubs fills ba.htSubs from this class; copying it into the static field lets
            // later instances skip that work, since their BA is created with the table already
            // filled.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively, otherwise it is raised as an event
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.itemcomment.class).invoke(this, new Object[] {null});
        } else {
            // Either branch has to run _class_globals before _initialize continues, because
            // _initialize calls Initialize on wrappers that _class_globals creates and stores tags
            // whose values _class_globals sets; without it _mainpanel would still be null.
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * Despite the names, modifierCheckbox1, 7 and 8 here are ImageViewWrapper fields, not the
 * customcheckbox fields _modifiercheckbox1, 7 and 8 that form the rows; like the ImageView fields
 * around them, they only get fresh wrappers in _class_globals.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper modifierCheckbox7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper modifierCheckbox8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper modifierCheckbox1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView9 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView11 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView12 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView13 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView14 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView15 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView16 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView17 = null;
/**
 * All twenty-two are reset to 0 by _class_globals on each initialisation.
 */
public int CommentFlag1 = 0;
public int CommentFlag2 = 0;
public int CommentFlag3 = 0;
public int CommentFlag4 = 0;
public int CommentFlag5 = 0;
public int CommentFlag6 = 0;
public int CommentFlag7 = 0;
public int CommentFlag8 = 0;
public int CommentFlag9 = 0;
public int CommentFlag10 = 0;
public int CommentFlag11 = 0;
public int CommentFlag12 = 0;
public int CommentFlag13 = 0;
public int CommentFlag14 = 0;
public int CommentFlag15 = 0;
public int CommentFlag16 = 0;
public int CommentFlag17 = 0;
public int CommentFlag18 = 0;
public int CommentFlag19 = 0;
public int CommentFlag20 = 0;
public int CommentFlag21 = 0;
public int CommentFlag22 = 0;
/**
 * No method here assigns these module references; the methods reach other modules through static
 * members instead, such as programdata._modifiermap, main._languagemap and uisizes._gapwidth.
 */
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * Separate objects from _lblhot, _lblhalfserving, _lblchili and the other underscore row labels,
 * which are the ones initialised, placed and styled; _class_globals only gives these fresh
 * wrappers.
 */
public LabelWrapper lblHot = null;
public LabelWrapper lblHalfPortion = null;
public LabelWrapper lblSpicy = null;
public LabelWrapper lblEspresso = null;
public LabelWrapper lblLongCoffee = null;
public LabelWrapper lblDoubleCoffee = null;
public LabelWrapper lblExtraMilk = null;

    /**
     * Gives the screen its colours, fonts and icons: panel backgrounds, the caption style, then
     * one colour, bold face, gravity and size for the status, extra and count labels and for the
     * row labels from hot onward, and a bitmap for each of the 22 icon views. It only sets
     * properties and adds no views, so a second call simply sets the same values again.
     */
    public String _apply_style() throws Exception{
		// The root panel is white in every scheme; only the header takes its colour from
		// programdata._color_field_keyboard_normal.
		this._mainpanel.setColor(Common.Colors.White);
		this._headerpanel.setColor(programdata._color_field_keyboard_normal);

		// After _class_globals, _lbltext and _lbltitle both point at _lblcaption, so this styles
		// the same caption whose text _apply_text sets: white text on the header colour, centred
		// both ways.
		this._lbltext.setTextColor(Common.Colors.White);
		this._lbltext.setGravity(Gravity.CENTER);
		
		// Only a device type equal to device._device_evator gets programdata._textsize_large;
		// every other type, including any this code does not know, falls to _textsize_huge.
		if (device._getdevicetype(ba) == device._device_evator )
			this._lbltext.setTextSize(programdata._textsize_large);
		else
			this._lbltext.setTextSize(programdata._textsize_huge);

		// Each listed label first gets the pressed-button colour; the light-scheme switch below
		// runs afterwards and overrides it, so moving this block after the switch would leave
		// these labels in that colour even in the light scheme.
		_lblstatus.setTextColor(programdata._color_button_pressed);
		_lblextra.setTextColor(programdata._color_button_pressed);
		_lblcount.setTextColor(programdata._color_button_pressed);
		_lblhot.setTextColor(programdata._color_button_pressed);
		_lblhalfserving.setTextColor(programdata._color_button_pressed);
		_lblchili.setTextColor(programdata._color_button_pressed);
		_lblshortcoffee.setTextColor(programdata._color_button_pressed);
		_lbllongcoffee.setTextColor(programdata._color_button_pressed);
		_lbldoublecoffee.setTextColor(programdata._color_button_pressed);
		_lblwithmilk.setTextColor(programdata._color_button_pressed);
		_lblmoreice.setTextColor(programdata._color_button_pressed);
		_lblalangle.setTextColor(programdata._color_button_pressed);
		_lblnormallytoasted.setTextColor(programdata._color_button_pressed);
		_lblheavilytoasted.setTextColor(programdata._color_button_pressed);
		_lblnoparsley.setTextColor(programdata._color_button_pressed);
		_lblnodill.setTextColor(programdata._color_button_pressed);
		_lblnoonions.setTextColor(programdata._color_button_pressed);
		_lblnogarlic.setTextColor(programdata._color_button_pressed);
		_lblnogarnish.setTextColor(programdata._color_button_pressed);
		_lblnomushrooms.setTextColor(programdata._color_button_pressed);
		_lblonpan.setTextColor(programdata._color_button_pressed);
		_lblnoeggs.setTextColor(programdata._color_button_pressed);

		// In the light color scheme all captions are drawn in black.
		switch (BA.switchObjectToInt(main._colorscheme,programdata._colorscheme_light))
		{
			// BA.switchObjectToInt returns the position of the first matching option, here 0 when
			// main._colorscheme equals programdata._colorscheme_light, and -1 when nothing
			// matches, so every other scheme skips this case. The case lists the same 22 labels as
			// the block above; a label added to only one list would have the wrong colour in one
			// of the schemes.
			case 0: 				
				this._lblstatus.setTextColor(Common.Colors.Black);
				this._lblextra.setTextColor(Common.Colors.Black);
				this._lblcount.setTextColor(Common.Colors.Black);
				this._lblhot.setTextColor(Common.Colors.Black);
				this._lblhalfserving.setTextColor(Common.Colors.Black);
				this._lblchili.setTextColor(Common.Colors.Black);
				this._lblshortcoffee.setTextColor(Common.Colors.Black);
				this._lbllongcoffee.setTextColor(Common.Colors.Black);
				this._lbldoublecoffee.setTextColor(Common.Colors.Black);
				this._lblwithmilk.setTextColor(Common.Colors.Black);
				this._lblmoreice.setTextColor(Common.Colors.Black);
				this._lblalangle.setTextColor(Common.Colors.Black);
				this._lblnormallytoasted.setTextColor(Common.Colors.Black);
				this._lblheavilytoasted.setTextColor(Common.Colors.Black);
				this._lblnoparsley.setTextColor(Common.Colors.Black);
				this._lblnodill.setTextColor(Common.Colors.Black);
				this._lblnoonions.setTextColor(Common.Colors.Black);
				this._lblnogarlic.setTextColor(Common.Colors.Black);
				this._lblnogarnish.setTextColor(Common.Colors.Black);
				this._lblnomushrooms.setTextColor(Common.Colors.Black);
				this._lblonpan.setTextColor(Common.Colors.Black);
				this._lblnoeggs.setTextColor(Common.Colors.Black);
				break;
		}

		// Each label gets bold face, text on the left and centred vertically, and a size two above
		// uisizes._textsize_base, so a base of 16 gives 18; adding the two Gravity flags combines
		// them because the horizontal and vertical flags use separate bits.
		this._lblstatus.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblstatus.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblstatus.setTextSize(uisizes._textsize_base + 2);

		this._lblextra.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblextra.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblextra.setTextSize(uisizes._textsize_base + 2);

		this._lblcount.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblcount.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblcount.setTextSize(uisizes._textsize_base + 2);

		this._lblhot.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblhot.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblhot.setTextSize(uisizes._textsize_base + 2);

		this._lblhalfserving.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblhalfserving.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblhalfserving.setTextSize(uisizes._textsize_base + 2);

		this._lblchili.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblchili.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblchili.setTextSize(uisizes._textsize_base + 2);

		this._lblshortcoffee.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblshortcoffee.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblshortcoffee.setTextSize(uisizes._textsize_base + 2);

		this._lbllongcoffee.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lbllongcoffee.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lbllongcoffee.setTextSize(uisizes._textsize_base + 2);

		this._lbldoublecoffee.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lbldoublecoffee.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lbldoublecoffee.setTextSize(uisizes._textsize_base + 2);

		this._lblwithmilk.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblwithmilk.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblwithmilk.setTextSize(uisizes._textsize_base + 2);

		this._lblmoreice.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblmoreice.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblmoreice.setTextSize(uisizes._textsize_base + 2);

		this._lblalangle.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblalangle.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblalangle.setTextSize(uisizes._textsize_base + 2);

		this._lblnormallytoasted.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnormallytoasted.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnormallytoasted.setTextSize(uisizes._textsize_base + 2);

		this._lblheavilytoasted.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblheavilytoasted.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblheavilytoasted.setTextSize(uisizes._textsize_base + 2);

		this._lblnoparsley.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnoparsley.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnoparsley.setTextSize(uisizes._textsize_base + 2);

		this._lblnodill.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnodill.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnodill.setTextSize(uisizes._textsize_base + 2);

		this._lblnoonions.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnoonions.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnoonions.setTextSize(uisizes._textsize_base + 2);

		this._lblnogarlic.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnogarlic.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnogarlic.setTextSize(uisizes._textsize_base + 2);

		this._lblnogarnish.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnogarnish.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnogarnish.setTextSize(uisizes._textsize_base + 2);

		this._lblnomushrooms.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnomushrooms.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnomushrooms.setTextSize(uisizes._textsize_base + 2);

		this._lblonpan.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblonpan.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblonpan.setTextSize(uisizes._textsize_base + 2);

		this._lblnoeggs.setTypeface(Common.Typeface.DEFAULT_BOLD);
		this._lblnoeggs.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
		this._lblnoeggs.setTextSize(uisizes._textsize_base + 2);

		// Modifier icons fill their image views.
		_iconimage1.SetBackgroundImageNew(imageresources._bmp_modsalt.getObject());
		// Gravity.FILL makes each bitmap fill its view, so the icon takes whatever square the
		// layout gives the view, sized from the row's checkbox height.
		_iconimage1.setGravity(Gravity.FILL);
		_iconimage2.SetBackgroundImageNew(imageresources._bmp_modsugar.getObject());
		_iconimage2.setGravity(Gravity.FILL);
		_iconimage3.SetBackgroundImageNew(imageresources._bmp_modcold.getObject());
		_iconimage3.setGravity(Gravity.FILL);
		_iconimage4.SetBackgroundImageNew(imageresources._bmp_modhot.getObject());
		_iconimage4.setGravity(Gravity.FILL);
		_iconimage5.SetBackgroundImageNew(imageresources._bmp_modhalfportion.getObject());
		_iconimage5.setGravity(Gravity.FILL);
		_iconimage6.SetBackgroundImageNew(imageresources._bmp_modspicy.getObject());
		_iconimage6.setGravity(Gravity.FILL);
		_iconimage7.SetBackgroundImageNew(imageresources._bmp_modespresso.getObject());
		_iconimage7.setGravity(Gravity.FILL);
		_iconimage8.SetBackgroundImageNew(imageresources._bmp_modlongcof.getObject());
		_iconimage8.setGravity(Gravity.FILL);
		_iconimage9.SetBackgroundImageNew(imageresources._bmp_moddoublecof.getObject());
		_iconimage9.setGravity(Gravity.FILL);
		_iconimage10.SetBackgroundImageNew(imageresources._bmp_modextramilk.getObject());
		_iconimage10.setGravity(Gravity.FILL);
		_iconimage11.SetBackgroundImageNew(imageresources._bmp_modextraice.getObject());
		_iconimage11.setGravity(Gravity.FILL);
		_iconimage12.SetBackgroundImageNew(imageresources._bmp_modraretoast.getObject());
		_iconimage12.setGravity(Gravity.FILL);
		_iconimage13.SetBackgroundImageNew(imageresources._bmp_modtoast.getObject());
		_iconimage13.setGravity(Gravity.FILL);
		_iconimage14.SetBackgroundImageNew(imageresources._bmp_modheavytoast.getObject());
		_iconimage14.setGravity(Gravity.FILL);
		_iconimage15.SetBackgroundImageNew(imageresources._bmp_modparsley.getObject());
		_iconimage15.setGravity(Gravity.FILL);
		_iconimage16.SetBackgroundImageNew(imageresources._bmp_moddill.getObject());
		_iconimage16.setGravity(Gravity.FILL);
		_iconimage17.SetBackgroundImageNew(imageresources._bmp_modonion.getObject());
		_iconimage17.setGravity(Gravity.FILL);
		_iconimage18.SetBackgroundImageNew(imageresources._bmp_modgarlic.getObject());
		_iconimage18.setGravity(Gravity.FILL);
		_iconimage19.SetBackgroundImageNew(imageresources._bmp_modnogarnish.getObject());
		_iconimage19.setGravity(Gravity.FILL);
		_iconimage20.SetBackgroundImageNew(imageresources._bmp_modmushroom.getObject());
		_iconimage20.setGravity(Gravity.FILL);
		// The bitmap for each index has to match the row: _iconimage21 carries _tagonpan from
		// _initialize and sits in row 21 in _layout_morerows next to _lblonpan, so swapping two
		// bitmaps here would put an icon beside the wrong text.
		_iconimage21.SetBackgroundImageNew(imageresources._bmp_modfried.getObject());
		_iconimage21.setGravity(Gravity.FILL);
		_iconimage22.SetBackgroundImageNew(imageresources._bmp_modegg.getObject());
		_iconimage22.setGravity(Gravity.FILL);

		// Like the other subs of this class it returns an empty string, and the shown callers,
		// such as _genesis_screen, ignore the value.
		return "";
	}
    /**
     * Replaced in _class_globals by the _lblcaption object, so _lbltitle, _lbltext and _lblcaption
     * are three names for one header label.
     */
    public LabelWrapper _lbltitle = null;
    /**
     * _genesis_screen places these row labels through the alias names _lbltext1 to _lbltext12 that
     * _class_globals points at them.
     */
    public LabelWrapper _lblnosalt = null;
    public LabelWrapper _lblnosugar = null;
    public LabelWrapper _lblcold = null;
    public LabelWrapper _lblhot = null;
    public LabelWrapper _lblhalfserving = null;
    public LabelWrapper _lblchili = null;
    public LabelWrapper _lblshortcoffee = null;
    public LabelWrapper _lbllongcoffee = null;
    public LabelWrapper _lbldoublecoffee = null;
    public LabelWrapper _lblwithmilk = null;
    public LabelWrapper _lblmoreice = null;
    public LabelWrapper _lblalangle = null;

// Fills the title and the modifier labels with texts from the language map
public String  _apply_text() throws Exception{
// The item name is used only when it is longer than three characters: "Latte" (5) gives "Latte - "
// followed by the lblComment entry, while "Tea" (3) falls back to the fixed English prefix "Edit
// item - ", which is not taken from the language map.
if (programdata._itemname.length()>3) { 
_lbltitle.setText(BA.ObjectToCharSequence(programdata._itemname+" - "+main._languagemap._get("lblComment")));}
else {
_lbltitle.setText(BA.ObjectToCharSequence("Edit item - "+main._languagemap._get("lblComment")));};
// Each key is the same string the handlers store and _re_build_screen looks up, spelling included,
// as in lblModifierShortCoffe; changing a key here alone would show the text of a different entry
// from the one the row toggles.
_lblnosalt.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoSalt")));
_lblnosugar.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoSugar")));
_lblcold.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierCold")));
_lblhot.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierHot")));
_lblhalfserving.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierHalfServing")));
_lblchili.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierChili")));
_lblshortcoffee.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierShortCoffe")));
_lbllongcoffee.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierLongCoffee")));
_lbldoublecoffee.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierDoubleCoffee")));
_lblwithmilk.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierWithMilk")));
_lblmoreice.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierMoreIce")));
_lblalangle.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierAlangle")));
// The labels from _lblnormallytoasted to _lblnoeggs are set the same way; their keys belong to
// tags 12 to 21 in the order of the tap handlers' lists.
_lblnormallytoasted.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNormallyToasted")));
_lblheavilytoasted.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierHeavilyToasted")));
_lblnoparsley.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoParsley")));
_lblnodill.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoDill")));
_lblnoonions.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoOnions")));
_lblnogarlic.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoGarlic")));
_lblnogarnish.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoGarnish")));
_lblnomushrooms.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoMushrooms")));
_lblonpan.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierOnPan")));
_lblnoeggs.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoEggs")));
return "";
}
	/**
	 * Returns the root panel; getMainPanel, _getpanel and getItemPanel all hand back the same
	 * _mainpanel object.
	 */
	public PanelWrapper getMainPanel() throws Exception{
		return _mainpanel;
	}
	/**
	 * The root view: created by _class_globals, initialised with the event prefix mainPanel in
	 * _initialize, and parent of the header and the scroll list that _genesis_screen adds.
	 */
	public PanelWrapper _mainpanel = null;

// Each checkbox handler adds or removes its modifier label text, then asks Main to refresh the item comments.
public String  _cccold_setchecked(boolean Value) throws Exception{
// Named after the prefix ccCold that _modifiercheckbox3 gets in _initialize. A true value stores
// the key lblModifierCold in programdata._modifiermap with the text main._sharedlabels returns for
// that key, and false removes it. The map is changed before main is called, so Apply_Coments_Items
// reads the new selection.
if (Value) { 
programdata._modifiermap.Put("lblModifierCold",main._sharedlabels._gettext("lblModifierCold"));
 }else {
programdata._modifiermap.Remove("lblModifierCold");
 };
// CallSubNew finds the sub by its name string, so "Apply_Coments_Items" has to match the sub in
// main exactly as written here; every handler in this class passes the same string.
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccDill, box 16. The key is lblModifierNoDill, the one _apply_text,
 * _re_build_screen and the tap handlers use for row 16, so all paths act on the same entry.
 */
public String  _ccdill_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoDill",main._sharedlabels._gettext("lblModifierNoDill"));
 }else {
programdata._modifiermap.Remove("lblModifierNoDill");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccDobCof, box 9; the stored key is lblModifierDoubleCoffee, so the method
 * name follows the box's prefix while the key follows the language entry of row 9.
 */
public String  _ccdobcof_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierDoubleCoffee",main._sharedlabels._gettext("lblModifierDoubleCoffee"));
 }else {
programdata._modifiermap.Remove("lblModifierDoubleCoffee");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccEggs, box 22, key lblModifierNoEggs; both branches end at the same call to
 * main, so main refreshes after every change, whichever way the box went.
 */
public String  _cceggs_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoEggs",main._sharedlabels._gettext("lblModifierNoEggs"));
 }else {
programdata._modifiermap.Remove("lblModifierNoEggs");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccExtraMilk, box 10; the key is lblModifierWithMilk, the entry whose text
 * _lblwithmilk shows in row 10.
 */
public String  _ccextramilk_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierWithMilk",main._sharedlabels._gettext("lblModifierWithMilk"));
 }else {
programdata._modifiermap.Remove("lblModifierWithMilk");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccFriedPan, box 21; the key is lblModifierOnPan, the same entry that the
 * label _lblonpan shows and that tag _tagonpan (20) selects in the tap handlers.
 */
public String  _ccfriedpan_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierOnPan",main._sharedlabels._gettext("lblModifierOnPan"));
 }else {
programdata._modifiermap.Remove("lblModifierOnPan");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccGarlic, box 18, key lblModifierNoGarlic; the tap handlers reach the same
 * key through tag _tagnogarlic, which _class_globals sets to 17, one below the row number because
 * tags count from 0.
 */
public String  _ccgarlic_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoGarlic",main._sharedlabels._gettext("lblModifierNoGarlic"));
 }else {
programdata._modifiermap.Remove("lblModifierNoGarlic");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccHalfPortion, box 5; the key is lblModifierHalfServing, so prefix and key
 * differ in wording but name the same row.
 */
public String  _cchalfportion_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierHalfServing",main._sharedlabels._gettext("lblModifierHalfServing"));
 }else {
programdata._modifiermap.Remove("lblModifierHalfServing");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccHeavyToast, box 14, key lblModifierHeavilyToasted; box 14 is the last row
 * placed by _genesis_screen, and the rows after it come from _layout_morerows.
 */
public String  _ccheavytoast_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierHeavilyToasted",main._sharedlabels._gettext("lblModifierHeavilyToasted"));
 }else {
programdata._modifiermap.Remove("lblModifierHeavilyToasted");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccHot, box 4, key lblModifierHot; the stored text is what main._sharedlabels
 * gives for the key at the moment of the change, not the label's current text.
 */
public String  _cchot_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierHot",main._sharedlabels._gettext("lblModifierHot"));
 }else {
programdata._modifiermap.Remove("lblModifierHot");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccIce, box 11, key lblModifierMoreIce; the same key is what _re_build_screen
 * checks in programdata._data to set box 11.
 */
public String  _ccice_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierMoreIce",main._sharedlabels._gettext("lblModifierMoreIce"));
 }else {
programdata._modifiermap.Remove("lblModifierMoreIce");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccLargeCof, box 8; the key is lblModifierLongCoffee, which the tap handlers
 * reach through tag _taglongcoffee (7).
 */
public String  _cclargecof_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierLongCoffee",main._sharedlabels._gettext("lblModifierLongCoffee"));
 }else {
programdata._modifiermap.Remove("lblModifierLongCoffee");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccMushroom, box 20, key lblModifierNoMushrooms, which the tap handlers reach
 * through tag _tagnomushrooms (19).
 */
public String  _ccmushroom_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoMushrooms",main._sharedlabels._gettext("lblModifierNoMushrooms"));
 }else {
programdata._modifiermap.Remove("lblModifierNoMushrooms");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccNoGarnish, box 19, key lblModifierNoGarnish, which the tap handlers reach
 * through tag _tagnogarnish (18).
 */
public String  _ccnogarnish_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoGarnish",main._sharedlabels._gettext("lblModifierNoGarnish"));
 }else {
programdata._modifiermap.Remove("lblModifierNoGarnish");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccNoSalt, box 1, key lblModifierNoSalt, tag 0, the first row in every list of
 * this class.
 */
public String  _ccnosalt_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoSalt",main._sharedlabels._gettext("lblModifierNoSalt"));
 }else {
programdata._modifiermap.Remove("lblModifierNoSalt");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Handler for prefix ccNoSugar, box 2, key lblModifierNoSugar, tag 1; these sixteen handlers share
 * one shape, with the map write first and the call to main second.
 */
public String  _ccnosugar_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoSugar",main._sharedlabels._gettext("lblModifierNoSugar"));
 }else {
programdata._modifiermap.Remove("lblModifierNoSugar");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}

	/**
	 * The remaining six SetChecked handlers store into programdata.modifierLabels and take the
	 * text from main.language.translate, while the handlers above use programdata._modifiermap and
	 * main._sharedlabels; this one serves prefix ccOnion, box 17, key lblModifierNoOnions.
	 */
	public String _cconion_setchecked(boolean b) throws Exception{
// Tests the unchecked case first; the outcome matches the handlers above, with removal on false
// and storing on true.
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierNoOnions");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierNoOnions",valnovio.AxisCloud.main.language.translate("lblModifierNoOnions"));
	}
// Runs after either branch, so main refreshes whether the modifier was added or removed.
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	/**
	 * Prefix ccParsley, box 15, key lblModifierNoParsley, tag 14; like the onion handler, it
	 * writes programdata.modifierLabels.
	 */
	public String _ccparsley_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierNoParsley");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierNoParsley",valnovio.AxisCloud.main.language.translate("lblModifierNoParsley"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	/**
	 * Prefix ccRare, box 12, key lblModifierAlangle; prefix and key differ, and the key is the one
	 * that row 12's label, bitmap slot and tag _tagalangle (11) share.
	 */
	public String _ccrare_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierAlangle");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierAlangle",valnovio.AxisCloud.main.language.translate("lblModifierAlangle"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	/**
	 * Prefix ccShortCoffe, box 7, key lblModifierShortCoffe, spelled the same way everywhere in
	 * this class.
	 */
	public String _ccshortcoffe_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierShortCoffe");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierShortCoffe",valnovio.AxisCloud.main.language.translate("lblModifierShortCoffe"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	/**
	 * Prefix ccSpicy, box 6; the key is lblModifierChili, the text of _lblchili and the entry of
	 * tag _tagchili (5).
	 */
	public String _ccspicy_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierChili");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierChili",valnovio.AxisCloud.main.language.translate("lblModifierChili"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	/**
	 * Prefix ccToast, box 13, key lblModifierNormallyToasted, which the tap handlers reach through
	 * tag 12.
	 */
	public String _cctoast_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierNormallyToasted");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierNormallyToasted",valnovio.AxisCloud.main.language.translate("lblModifierNormallyToasted"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
    /**
     * The header holds only the caption label; _genesis_screen gives it the top 15 percent of the
     * main panel.
     */
    public PanelWrapper _headerpanel = null;
    public boolean _flagenabled = false;
    /**
     * Initialised in _initialize with an inner height of 0; _genesis_screen sets the inner panel's
     * height only after all rows are placed, and that height is what gives the list room to
     * scroll.
     */
    public ScrollViewWrapper _commentscroll = null;
    public LabelWrapper _lblextra = null;
    public LabelWrapper _lbldetail = null;
    public LabelWrapper _lblnote = null;
    /**
     * Repointed at _lblcaption in _class_globals, the same object as _lbltitle.
     */
    public LabelWrapper _lbltext = null;
    public LabelWrapper _lblcount = null;
    public LabelWrapper _lblrating = null;
    public LabelWrapper _labelrating = null;
    public LabelWrapper _lblstatus = null;

// Declared at merge time: the pieces use these (and _class_globals initialises most of them), but no piece declared them.
public customcheckbox _modifiercheckbox14 = null;
/**
 * Boxes for rows 14 to 22: _genesis_screen lays out box 14 and _layout_morerows boxes 15 to 22,
 * each below the one before.
 */
public customcheckbox _modifiercheckbox15 = null;
public customcheckbox _modifiercheckbox16 = null;
public customcheckbox _modifiercheckbox17 = null;
public customcheckbox _modifiercheckbox18 = null;
public customcheckbox _modifiercheckbox19 = null;
public customcheckbox _modifiercheckbox20 = null;
public customcheckbox _modifiercheckbox21 = null;
public customcheckbox _modifiercheckbox22 = null;
public LabelWrapper _lblcomment1 = null;
public LabelWrapper _lblcomment2 = null;
public LabelWrapper _lblcomment3 = null;
public LabelWrapper _lblcomment4 = null;
public LabelWrapper _lblcomment5 = null;
public LabelWrapper _lblcomment6 = null;
public LabelWrapper _lblcomment7 = null;
public LabelWrapper _lblcomment8 = null;
public LabelWrapper _lblcomment9 = null;
public LabelWrapper _lblcomment10 = null;
public LabelWrapper _lblcomment11 = null;
public LabelWrapper _lblcomment12 = null;
public LabelWrapper _lblcomment13 = null;
public LabelWrapper _lblcomment14 = null;
/**
 * Icon views of rows 1 to 22, in the same order as the tags; each is initialised with the prefix
 * ImageView_Interact and its row's tag, which is how _imageview_interact_click tells the rows
 * apart.
 */
public ImageViewWrapper _iconimage1 = null;
public ImageViewWrapper _iconimage2 = null;
public ImageViewWrapper _iconimage3 = null;
public ImageViewWrapper _iconimage4 = null;
public ImageViewWrapper _iconimage5 = null;
public ImageViewWrapper _iconimage6 = null;
public ImageViewWrapper _iconimage7 = null;
public ImageViewWrapper _iconimage8 = null;
public ImageViewWrapper _iconimage9 = null;
public ImageViewWrapper _iconimage10 = null;
public ImageViewWrapper _iconimage11 = null;
public ImageViewWrapper _iconimage12 = null;
public ImageViewWrapper _iconimage13 = null;
public ImageViewWrapper _iconimage14 = null;
public ImageViewWrapper _iconimage15 = null;
public ImageViewWrapper _iconimage16 = null;
public ImageViewWrapper _iconimage17 = null;
public ImageViewWrapper _iconimage18 = null;
public ImageViewWrapper _iconimage19 = null;
public ImageViewWrapper _iconimage20 = null;
public ImageViewWrapper _iconimage21 = null;
public ImageViewWrapper _iconimage22 = null;
/**
 * After _class_globals each holds its own number, 0 to 21, the same values as the _tag fields; the
 * tap handlers switch on the _tag fields.
 */
public int _level0 = 0;
public int _level1 = 0;
public int _level2 = 0;
public int _level3 = 0;
public int _level4 = 0;
public int _level5 = 0;
public int _level6 = 0;
public int _level7 = 0;
public int _level8 = 0;
public int _level9 = 0;
public int _level10 = 0;
public int _level11 = 0;
public int _level12 = 0;
public int _level13 = 0;
public int _level14 = 0;
public int _level15 = 0;
public int _level16 = 0;
public int _level17 = 0;
public int _level18 = 0;
public int _level19 = 0;
public int _level20 = 0;
public int _level21 = 0;
/**
 * Row labels for rows 13 to 22; rows 13 and 14 are placed through their aliases _lbltext13 and
 * _lbltext14, and rows 15 to 22 directly by _layout_morerows.
 */
public LabelWrapper _lblnormallytoasted = null;
public LabelWrapper _lblheavilytoasted = null;
public LabelWrapper _lblnoparsley = null;
public LabelWrapper _lblnodill = null;
public LabelWrapper _lblnoonions = null;
public LabelWrapper _lblnogarlic = null;
public LabelWrapper _lblnogarnish = null;
public LabelWrapper _lblnomushrooms = null;
public LabelWrapper _lblonpan = null;
public LabelWrapper _lblnoeggs = null;
/**
 * Aliases: _class_globals points _lbltext9 to _lbltext14 at _lbldoublecoffee, _lblwithmilk,
 * _lblmoreice, _lblalangle, _lblnormallytoasted and _lblheavilytoasted.
 */
public LabelWrapper _lbltext9 = null;
public LabelWrapper _lbltext10 = null;
public LabelWrapper _lbltext11 = null;
public LabelWrapper _lbltext12 = null;
public LabelWrapper _lbltext13 = null;
public LabelWrapper _lbltext14 = null;
/**
 * Labels in the icon slot of rows 1 to 14, each with its row's tag and the prefix Label_Interact;
 * _layout_morerows later adds _iconimage1 to 14 at the same rectangles, and views added later to a
 * panel are drawn over earlier ones.
 */
public LabelWrapper _lblicon1 = null;
public LabelWrapper _lblicon2 = null;
public LabelWrapper _lblicon3 = null;
public LabelWrapper _lblicon4 = null;
public LabelWrapper _lblicon5 = null;
public LabelWrapper _lblicon6 = null;
public LabelWrapper _lblicon7 = null;
public LabelWrapper _lblicon8 = null;
public LabelWrapper _lblicon9 = null;
public LabelWrapper _lblicon10 = null;
public LabelWrapper _lblicon11 = null;
public LabelWrapper _lblicon12 = null;
public LabelWrapper _lblicon13 = null;
public LabelWrapper _lblicon14 = null;
/**
 * Runs from innerInitialize on each initialisation and sets every field anew in three stages:
 * fresh wrappers, then the tag values 0 to 21, then the alias assignments. The aliases have to
 * stay last, because each copies a reference created above; moved to the top, _lbltitle would take
 * null and _chknosalt a box that the following lines replace.
 */
public String _class_globals() throws Exception{
_mainpanel = new PanelWrapper();
_headerpanel = new PanelWrapper();
_flagenabled = false;
_commentscroll = new ScrollViewWrapper();
_lblextra = new LabelWrapper();
_lbldetail = new LabelWrapper();
_lblnote = new LabelWrapper();
_lbltext = new LabelWrapper();
_lblcount = new LabelWrapper();
_lblrating = new LabelWrapper();
_labelrating = new LabelWrapper();
_lblstatus = new LabelWrapper();
// This wrapper does not last: the assignment _lbltitle = _lblcaption near the end replaces it with
// the caption created further down.
_lbltitle = new LabelWrapper();
_lblcomment1 = new LabelWrapper();
_lblcomment2 = new LabelWrapper();
_lblcomment3 = new LabelWrapper();
_lblcomment4 = new LabelWrapper();
_lblcomment5 = new LabelWrapper();
_lblcomment6 = new LabelWrapper();
_lblcomment7 = new LabelWrapper();
_lblcomment8 = new LabelWrapper();
_lblcomment9 = new LabelWrapper();
_lblcomment10 = new LabelWrapper();
_lblcomment11 = new LabelWrapper();
_lblcomment12 = new LabelWrapper();
_lblcomment13 = new LabelWrapper();
_lblcomment14 = new LabelWrapper();
// The boxes are only constructed here; their own _initialize, which gives each its event prefix
// and mode, runs from this class's _initialize.
_modifiercheckbox1 = new customcheckbox();
_modifiercheckbox2 = new customcheckbox();
_modifiercheckbox3 = new customcheckbox();
_modifiercheckbox4 = new customcheckbox();
_modifiercheckbox5 = new customcheckbox();
_modifiercheckbox6 = new customcheckbox();
_modifiercheckbox7 = new customcheckbox();
_modifiercheckbox8 = new customcheckbox();
_modifiercheckbox9 = new customcheckbox();
_modifiercheckbox10 = new customcheckbox();
_modifiercheckbox11 = new customcheckbox();
_modifiercheckbox12 = new customcheckbox();
_modifiercheckbox13 = new customcheckbox();
_modifiercheckbox14 = new customcheckbox();
_modifiercheckbox15 = new customcheckbox();
_modifiercheckbox16 = new customcheckbox();
_modifiercheckbox17 = new customcheckbox();
_modifiercheckbox18 = new customcheckbox();
_modifiercheckbox19 = new customcheckbox();
_modifiercheckbox20 = new customcheckbox();
_modifiercheckbox21 = new customcheckbox();
_modifiercheckbox22 = new customcheckbox();
// Wrappers only; _initialize gives each its event prefix and tag, and _apply_style gives each its
// bitmap.
_iconimage1 = new ImageViewWrapper();
_iconimage2 = new ImageViewWrapper();
_iconimage3 = new ImageViewWrapper();
_iconimage4 = new ImageViewWrapper();
_iconimage5 = new ImageViewWrapper();
_iconimage6 = new ImageViewWrapper();
_iconimage7 = new ImageViewWrapper();
_iconimage8 = new ImageViewWrapper();
_iconimage9 = new ImageViewWrapper();
_iconimage10 = new ImageViewWrapper();
_iconimage11 = new ImageViewWrapper();
_iconimage12 = new ImageViewWrapper();
_iconimage13 = new ImageViewWrapper();
_iconimage14 = new ImageViewWrapper();
_iconimage15 = new ImageViewWrapper();
_iconimage16 = new ImageViewWrapper();
_iconimage17 = new ImageViewWrapper();
_iconimage18 = new ImageViewWrapper();
_iconimage19 = new ImageViewWrapper();
_iconimage20 = new ImageViewWrapper();
_iconimage21 = new ImageViewWrapper();
_iconimage22 = new ImageViewWrapper();
 // constant levels 0 to 21
_level0 = (int) (0);
_level1 = (int) (1);
_level2 = (int) (2);
_level3 = (int) (3);
_level4 = (int) (4);
_level5 = (int) (5);
_level6 = (int) (6);
_level7 = (int) (7);
_level8 = (int) (8);
_level9 = (int) (9);
_level10 = (int) (10);
_level11 = (int) (11);
_level12 = (int) (12);
_level13 = (int) (13);
_level14 = (int) (14);
_level15 = (int) (15);
_level16 = (int) (16);
_level17 = (int) (17);
_level18 = (int) (18);
_level19 = (int) (19);
_level20 = (int) (20);
_level21 = (int) (21);
// These camelCase fields get fresh wrappers here; mainPanel, headerPanel, commentScroll and
// optionBox1 to 14 are repointed further down at the underscore views.
mainPanel = new PanelWrapper();
headerPanel = new PanelWrapper();
flagEnabled = false;
commentScroll = new ScrollViewWrapper();
lblExtra = new LabelWrapper();
lblDetail1 = new LabelWrapper();
lblDetail2 = new LabelWrapper();
lblText = new LabelWrapper();
lblCount = new LabelWrapper();
lblRating = new LabelWrapper();
labelRating = new LabelWrapper();
lblStatus = new LabelWrapper();
lblDetail3 = new LabelWrapper();
lblDetail4 = new LabelWrapper();
lblDetail5 = new LabelWrapper();
lblDetail6 = new LabelWrapper();
lblDetail7 = new LabelWrapper();
lblDetail8 = new LabelWrapper();
lblDetail9 = new LabelWrapper();
lblDetail10 = new LabelWrapper();
lblDetail11 = new LabelWrapper();
lblDetail12 = new LabelWrapper();
lblDetail13 = new LabelWrapper();
lblDetail14 = new LabelWrapper();
lblDetail15 = new LabelWrapper();
lblDetail16 = new LabelWrapper();
lblDetail17 = new LabelWrapper();
optionBox1 = new customcheckbox();
optionBox2 = new customcheckbox();
optionBox3 = new customcheckbox();
optionBox4 = new customcheckbox();
optionBox5 = new customcheckbox();
optionBox6 = new customcheckbox();
optionBox7 = new customcheckbox();
optionBox8 = new customcheckbox();
optionBox9 = new customcheckbox();
optionBox10 = new customcheckbox();
optionBox11 = new customcheckbox();
optionBox12 = new customcheckbox();
optionBox13 = new customcheckbox();
optionBox14 = new customcheckbox();
imageView1 = new ImageViewWrapper();
imageView2 = new ImageViewWrapper();
imageView3 = new ImageViewWrapper();
imageView4 = new ImageViewWrapper();
imageView5 = new ImageViewWrapper();
ImageView1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
modifierCheckbox7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
modifierCheckbox8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
modifierCheckbox1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView9 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView10 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView11 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView12 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView13 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView14 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView15 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView16 = new anywheresoftware.b4a.objects.ImageViewWrapper();
ImageView17 = new anywheresoftware.b4a.objects.ImageViewWrapper();
CommentFlag1 = 0;
CommentFlag2 = 0;
CommentFlag3 = 0;
CommentFlag4 = 0;
CommentFlag5 = 0;
CommentFlag6 = 0;
CommentFlag7 = 0;
CommentFlag8 = 0;
CommentFlag9 = 0;
CommentFlag10 = 0;
CommentFlag11 = 0;
CommentFlag12 = 0;
CommentFlag13 = 0;
CommentFlag14 = 0;
CommentFlag15 = 0;
CommentFlag16 = 0;
CommentFlag17 = 0;
CommentFlag18 = 0;
CommentFlag19 = 0;
CommentFlag20 = 0;
CommentFlag21 = 0;
CommentFlag22 = 0;
lblHot = new LabelWrapper();
lblHalfPortion = new LabelWrapper();
lblSpicy = new LabelWrapper();
lblEspresso = new LabelWrapper();
lblLongCoffee = new LabelWrapper();
lblDoubleCoffee = new LabelWrapper();
lblExtraMilk = new LabelWrapper();
// The 22 row labels have to exist before the _lbltext1 to _lbltext14 aliases below copy them.
_lblnosalt = new LabelWrapper();
_lblnosugar = new LabelWrapper();
_lblcold = new LabelWrapper();
_lblhot = new LabelWrapper();
_lblhalfserving = new LabelWrapper();
_lblchili = new LabelWrapper();
_lblshortcoffee = new LabelWrapper();
_lbllongcoffee = new LabelWrapper();
_lbldoublecoffee = new LabelWrapper();
_lblwithmilk = new LabelWrapper();
_lblmoreice = new LabelWrapper();
_lblalangle = new LabelWrapper();
_lblnormallytoasted = new LabelWrapper();
_lblheavilytoasted = new LabelWrapper();
_lblnoparsley = new LabelWrapper();
_lblnodill = new LabelWrapper();
_lblnoonions = new LabelWrapper();
_lblnogarlic = new LabelWrapper();
_lblnogarnish = new LabelWrapper();
_lblnomushrooms = new LabelWrapper();
_lblonpan = new LabelWrapper();
_lblnoeggs = new LabelWrapper();
_lbltext9 = new LabelWrapper();
_lbltext10 = new LabelWrapper();
_lbltext11 = new LabelWrapper();
_lbltext12 = new LabelWrapper();
_lbltext13 = new LabelWrapper();
_lbltext14 = new LabelWrapper();
_lblicon1 = new LabelWrapper();
_lblicon2 = new LabelWrapper();
_lblicon3 = new LabelWrapper();
_lblicon4 = new LabelWrapper();
_lblicon5 = new LabelWrapper();
_lblicon6 = new LabelWrapper();
_lblicon7 = new LabelWrapper();
_lblicon8 = new LabelWrapper();
_lblicon9 = new LabelWrapper();
_lblicon10 = new LabelWrapper();
_lblicon11 = new LabelWrapper();
_lblicon12 = new LabelWrapper();
_lblicon13 = new LabelWrapper();
_lblicon14 = new LabelWrapper();
// Both are placeholders until the alias block points them at _mainpanel and _headerpanel.
_ppanel = new PanelWrapper();
_pheader = new PanelWrapper();
_loaded = false;
// The header caption; it is created after _lbltitle, and the later alias makes _lbltitle and
// _lbltext refer to this object.
_lblcaption = new LabelWrapper();
_lbltext1 = new LabelWrapper();
_lbltext2 = new LabelWrapper();
_lbltext3 = new LabelWrapper();
_lbltext4 = new LabelWrapper();
_lbltext5 = new LabelWrapper();
_lbltext6 = new LabelWrapper();
_lbltext7 = new LabelWrapper();
_lbltext8 = new LabelWrapper();
// Three alias sets for the checkboxes get placeholder objects here; the block further down
// repoints each one at the matching _modifiercheckbox object.
_chknosalt = new customcheckbox();
_chknosugar = new customcheckbox();
_chkcold = new customcheckbox();
_chkhot = new customcheckbox();
_chkhalfserving = new customcheckbox();
_chkchili = new customcheckbox();
_chkshortcoffee = new customcheckbox();
_chklongcoffee = new customcheckbox();
_chkdoublecoffee = new customcheckbox();
_chkwithmilk = new customcheckbox();
_chkmoreice = new customcheckbox();
_chkalangle = new customcheckbox();
_chknormallytoasted = new customcheckbox();
_nosalt = new customcheckbox();
_nosugar = new customcheckbox();
_cold = new customcheckbox();
_hot = new customcheckbox();
_halfserving = new customcheckbox();
_chili = new customcheckbox();
_shortcoffee = new customcheckbox();
_longcoffee = new customcheckbox();
_doublecoffee = new customcheckbox();
_withmilk = new customcheckbox();
_moreice = new customcheckbox();
_alangle = new customcheckbox();
_checkbox1 = new customcheckbox();
_checkbox2 = new customcheckbox();
_checkbox3 = new customcheckbox();
_checkbox4 = new customcheckbox();
_checkbox5 = new customcheckbox();
_checkbox6 = new customcheckbox();
_checkbox7 = new customcheckbox();
_checkbox8 = new customcheckbox();
_checkbox9 = new customcheckbox();
_checkbox10 = new customcheckbox();
_checkbox11 = new customcheckbox();
_checkbox12 = new customcheckbox();
_checkbox13 = new customcheckbox();
// Tags of the modifier views: the position of each modifier in the tap handlers' lists.
_tagnosalt = (int) (0);
// The values must stay distinct and equal to each field's position in the tap handlers' lists,
// because BA.switchObjectToInt returns the position of the match: a label tagged 5 reaches case 5
// only because _tagchili is 5 and also sixth in the list.
_tagnosugar = (int) (1);
_tagcold = (int) (2);
_taghot = (int) (3);
_taghalfserving = (int) (4);
_tagchili = (int) (5);
_tagshortcoffee = (int) (6);
_taglongcoffee = (int) (7);
_tagdoublecoffee = (int) (8);
_tagwithmilk = (int) (9);
_tagmoreice = (int) (10);
_tagalangle = (int) (11);
_tagnormallytoasted = (int) (12);
_tagheavilytoasted = (int) (13);
_tagnoparsley = (int) (14);
_tagnodill = (int) (15);
_tagnoonions = (int) (16);
_tagnogarlic = (int) (17);
_tagnogarnish = (int) (18);
_tagnomushrooms = (int) (19);
_tagonpan = (int) (20);
_tagnoeggs = (int) (21);
// One caption label in the header under all its names; the modifier rows show the modifier labels.
_lbltitle = _lblcaption;
_lbltext = _lblcaption;
// _lbltext1 to _lbltext8 become the first eight row labels, and _genesis_screen places rows 1 to
// 14 through these alias names, so pointing an alias at another label moves that label into the
// row.
_lbltext1 = _lblnosalt;
_lbltext2 = _lblnosugar;
_lbltext3 = _lblcold;
_lbltext4 = _lblhot;
_lbltext5 = _lblhalfserving;
_lbltext6 = _lblchili;
_lbltext7 = _lblshortcoffee;
_lbltext8 = _lbllongcoffee;
_lbltext9 = _lbldoublecoffee;
_lbltext10 = _lblwithmilk;
_lbltext11 = _lblmoreice;
_lbltext12 = _lblalangle;
_lbltext13 = _lblnormallytoasted;
_lbltext14 = _lblheavilytoasted;
// _ppanel and _pheader become further names for _mainpanel and _headerpanel.
_ppanel = _mainpanel;
_pheader = _headerpanel;
// Repoints the camelCase names set near the top of this method, so the fresh wrappers they
// received there are dropped.
mainPanel = _mainpanel;
headerPanel = _headerpanel;
commentScroll = _commentscroll;
// All three sets point at the same objects, so a call through _chkcold, _cold or _checkbox3 acts
// on _modifiercheckbox3; the _chk and _checkbox sets cover boxes 1 to 13, and the plain set boxes
// 1 to 12.
_chknosalt = _modifiercheckbox1;
_chknosugar = _modifiercheckbox2;
_chkcold = _modifiercheckbox3;
_chkhot = _modifiercheckbox4;
_chkhalfserving = _modifiercheckbox5;
_chkchili = _modifiercheckbox6;
_chkshortcoffee = _modifiercheckbox7;
_chklongcoffee = _modifiercheckbox8;
_chkdoublecoffee = _modifiercheckbox9;
_chkwithmilk = _modifiercheckbox10;
_chkmoreice = _modifiercheckbox11;
_chkalangle = _modifiercheckbox12;
_chknormallytoasted = _modifiercheckbox13;
_nosalt = _modifiercheckbox1;
_nosugar = _modifiercheckbox2;
_cold = _modifiercheckbox3;
_hot = _modifiercheckbox4;
_halfserving = _modifiercheckbox5;
_chili = _modifiercheckbox6;
_shortcoffee = _modifiercheckbox7;
_longcoffee = _modifiercheckbox8;
_doublecoffee = _modifiercheckbox9;
_withmilk = _modifiercheckbox10;
_moreice = _modifiercheckbox11;
_alangle = _modifiercheckbox12;
_checkbox1 = _modifiercheckbox1;
_checkbox2 = _modifiercheckbox2;
_checkbox3 = _modifiercheckbox3;
_checkbox4 = _modifiercheckbox4;
_checkbox5 = _modifiercheckbox5;
_checkbox6 = _modifiercheckbox6;
_checkbox7 = _modifiercheckbox7;
_checkbox8 = _modifiercheckbox8;
_checkbox9 = _modifiercheckbox9;
_checkbox10 = _modifiercheckbox10;
_checkbox11 = _modifiercheckbox11;
_checkbox12 = _modifiercheckbox12;
_checkbox13 = _modifiercheckbox13;
// optionBox1 to 14 cover boxes 1 to 14; none covers boxes 15 to 22.
optionBox1 = _modifiercheckbox1;
optionBox2 = _modifiercheckbox2;
optionBox3 = _modifiercheckbox3;
optionBox4 = _modifiercheckbox4;
optionBox5 = _modifiercheckbox5;
optionBox6 = _modifiercheckbox6;
optionBox7 = _modifiercheckbox7;
optionBox8 = _modifiercheckbox8;
optionBox9 = _modifiercheckbox9;
optionBox10 = _modifiercheckbox10;
optionBox11 = _modifiercheckbox11;
optionBox12 = _modifiercheckbox12;
optionBox13 = _modifiercheckbox13;
optionBox14 = _modifiercheckbox14;
return "";
}

	public PanelWrapper _ppanel = null;
	public PanelWrapper _pheader = null;
	/**
	 * False from _initialize until _genesis_screen finishes; it becomes true only if the whole
	 * build ran without throwing.
	 */
	public boolean _loaded = false;
	/**
	 * The header caption; _class_globals sets _lbltitle and _lbltext to this same object.
	 */
	public LabelWrapper _lblcaption = null;
	public LabelWrapper _lbltext1 = null;
	public LabelWrapper _lbltext2 = null;
	public LabelWrapper _lbltext3 = null;
	public LabelWrapper _lbltext4 = null;
	public LabelWrapper _lbltext5 = null;
	public LabelWrapper _lbltext6 = null;
	public LabelWrapper _lbltext7 = null;
	public LabelWrapper _lbltext8 = null;
	/**
	 * Places every view from the main panel's current width and height, then colours the boxes and
	 * styles and fills the texts. With a main panel 1000 wide and 800 high, the header is 1000 by
	 * 120, the caption starts at 250 and is 500 wide, and the scroll list starts at 120 and is 680
	 * high.
	 */
	public String _genesis_screen() throws Exception{
// The int cast truncates: a height of 799 gives 0.15 * 799 = 119.85, stored as 119.
_mainpanel.AddView((View)(_headerpanel.getObject()),(int) (0),(int) (0),_mainpanel.getWidth(),(int) (_mainpanel.getHeight()*0.15));
// The caption takes the middle half of the header: with a header 1000 wide, it starts at 250 and
// is 500 wide, as tall as the header.
_headerpanel.AddView((View)(_lblcaption.getObject()),(int) (0.25*_headerpanel.getWidth()),(int) (0),(int) (0.5*_headerpanel.getWidth()),_headerpanel.getHeight());
// The caption's top is relative to the header but is used here as a main-panel coordinate; the
// result equals the header's height only while the header sits at 0,0.
_mainpanel.AddView((View)(_commentscroll.getObject()),(int) (0),_lblcaption.getTop()+_lblcaption.getHeight(),_mainpanel.getWidth(),(int) (_mainpanel.getHeight()-_lblcaption.getHeight()));
int _iconwidth;
double _iconshift;
int _mrate;
 // Row sizes depend on whether the main mode is active
if (main._currentmode==main._mainmode) { 
// Main mode gives tall rows and a wide indent, any other mode half-height rows: on a panel 1000
// wide and 800 high, main mode gives _mrate 96 and _iconwidth 120, and other modes give 48 and 20.
_mrate = (int) (0.12*_mainpanel.getHeight());
_iconwidth = (int) (0.12*_mainpanel.getWidth());
// _iconshift is the fraction of the box width by which the icon moves right: 1.0 puts it just past
// the box, and 0.5 makes it start halfway across the box.
_iconshift = 1.0;
 } else {
_mrate = (int) (0.06*_mainpanel.getHeight());
_iconwidth = (int) (0.02*_mainpanel.getWidth());
_iconshift = 0.5;
 };
// These calls set the same rectangles that the AddView calls above just gave the header, caption
// and scroll list.
_headerpanel.SetLayout((int) (0),(int) (0),_mainpanel.getWidth(),(int) (0.15*_mainpanel.getHeight()));
_lblcaption.SetLayout((int) (0.25*_headerpanel.getWidth()),(int) (0),(int) (0.5*_headerpanel.getWidth()),_headerpanel.getHeight());
// The scroll list is as high as the main panel minus the caption, so with the numbers above its
// bottom edge meets the main panel's bottom: 120 + 680 = 800.
_commentscroll.SetLayout((int) (0),_lblcaption.getTop()+_lblcaption.getHeight(),_mainpanel.getWidth(),(int) (_mainpanel.getHeight()-_lblcaption.getHeight()));
 // Each row holds a checkbox, an icon label and a text label, stacked below the previous row
_modifiercheckbox1._layout_box(_commentscroll.getPanel(),_iconwidth,programdata._panelmargin,(int) (0.12*_mainpanel.getHeight()),_mrate);
// Box 1 is the anchor: it alone takes _iconwidth and programdata._panelmargin as its second and
// third arguments and 12 percent of the panel height as its fourth, in every mode. Its icon label
// starts at box left plus box width times _iconshift and is a square of the box height: box left
// 120 and width 96 give 216 in main mode, and box left 20 and width 48 give 44 with shift 0.5.
_commentscroll.getPanel().AddView((View)(_lblicon1.getObject()),(int) (_modifiercheckbox1._boxpanel.getLeft()+_modifiercheckbox1._boxpanel.getWidth()*_iconshift),_modifiercheckbox1._boxpanel.getTop(),_modifiercheckbox1._boxpanel.getHeight(),_modifiercheckbox1._boxpanel.getHeight());
// The text label starts one gap to the right of the icon and takes 90 percent of the main panel's
// width: icon left 216, width 96 and a gap of 8 put it at 320.
_commentscroll.getPanel().AddView((View)(_lbltext1.getObject()),_lblicon1.getLeft()+_lblicon1.getWidth()+uisizes._gapwidth,_lblicon1.getTop(),(int) (0.9*_mainpanel.getWidth()),_modifiercheckbox1._boxpanel.getHeight());
// Each row's top is the previous box's top plus its height plus uisizes._gapwidth: boxes 96 high,
// a gap of 8 and a first top of 10 give tops of 10, 114, 218 and so on.
_modifiercheckbox2._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox1._boxpanel.getTop()+_modifiercheckbox1._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
// From row 2 on, the icon and text labels copy row 1's left edges and sizes, so all rows line up
// in one column with row 1.
_commentscroll.getPanel().AddView((View)(_lblicon2.getObject()),_lblicon1.getLeft(),_modifiercheckbox2._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext2.getObject()),_lbltext1.getLeft(),_lblicon2.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox3._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox2._boxpanel.getTop()+_modifiercheckbox2._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
// _lblicon2 already sits at _lblicon1's left, so taking either keeps the column; the same holds
// for _lbltext2 and _lbltext1.
_commentscroll.getPanel().AddView((View)(_lblicon3.getObject()),_lblicon2.getLeft(),_modifiercheckbox3._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext3.getObject()),_lbltext2.getLeft(),_lblicon3.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox4._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox3._boxpanel.getTop()+_modifiercheckbox3._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon4.getObject()),_lblicon2.getLeft(),_modifiercheckbox4._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext4.getObject()),_lbltext2.getLeft(),_lblicon4.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox5._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox4._boxpanel.getTop()+_modifiercheckbox4._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon5.getObject()),_lblicon2.getLeft(),_modifiercheckbox5._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext5.getObject()),_lbltext2.getLeft(),_lblicon5.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox6._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox5._boxpanel.getTop()+_modifiercheckbox5._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon6.getObject()),_lblicon2.getLeft(),_modifiercheckbox6._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext6.getObject()),_lbltext2.getLeft(),_lblicon6.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox7._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox6._boxpanel.getTop()+_modifiercheckbox6._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon7.getObject()),_lblicon2.getLeft(),_modifiercheckbox7._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext7.getObject()),_lbltext2.getLeft(),_lblicon7.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox8._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox7._boxpanel.getTop()+_modifiercheckbox7._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon8.getObject()),_lblicon2.getLeft(),_modifiercheckbox8._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext8.getObject()),_lbltext2.getLeft(),_lblicon8.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox9._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox8._boxpanel.getTop()+_modifiercheckbox8._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon9.getObject()),_lblicon2.getLeft(),_modifiercheckbox9._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext9.getObject()),_lbltext2.getLeft(),_lblicon9.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox10._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox9._boxpanel.getTop()+_modifiercheckbox9._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon10.getObject()),_lblicon2.getLeft(),_modifiercheckbox10._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext10.getObject()),_lbltext2.getLeft(),_lblicon10.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox11._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox10._boxpanel.getTop()+_modifiercheckbox10._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon11.getObject()),_lblicon2.getLeft(),_modifiercheckbox11._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext11.getObject()),_lbltext2.getLeft(),_lblicon11.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox12._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox11._boxpanel.getTop()+_modifiercheckbox11._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon12.getObject()),_lblicon2.getLeft(),_modifiercheckbox12._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext12.getObject()),_lbltext2.getLeft(),_lblicon12.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox13._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox12._boxpanel.getTop()+_modifiercheckbox12._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon13.getObject()),_lblicon2.getLeft(),_modifiercheckbox13._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext13.getObject()),_lbltext2.getLeft(),_lblicon13.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
// Row 14 is the last row placed here; rows 15 to 22 follow in _layout_morerows with the same
// arithmetic.
_modifiercheckbox14._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox13._boxpanel.getTop()+_modifiercheckbox13._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_lblicon14.getObject()),_lblicon2.getLeft(),_modifiercheckbox14._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lbltext14.getObject()),_lbltext2.getLeft(),_lblicon14.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
// _layout_morerows reads the rectangles of rows 1 to 14 and the bottom of box 14, so it has to
// come after them.
_layout_morerows(_mrate);
// The inner height is the header height plus 21 row pitches: a header of 120, _mrate 96 and a gap
// of 8 give 120 + 104 * 21 = 2304.
_commentscroll.getPanel().setHeight(_headerpanel.getHeight()+(_mrate+uisizes._gapwidth)*21);
// Box colours come first, then styles, then texts; none of the three adds views, and _loaded is
// set only after all of them have returned.
_re_checkboxes();
_apply_style();
_apply_text();
// Set last, so it is true only when every step above has run.
_loaded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Only hides the root panel; the views, box states and programdata maps stay as they are, and
 * _show_screen makes the same views visible again.
 */
public String _hide_screen() throws Exception{
_mainpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
    
    /**
     * The boxes of rows 1 to 13; the _chk, _checkbox, plain-name and optionBox alias sets all end
     * up pointing at these objects.
     */
    public customcheckbox _modifiercheckbox1 = null;
public customcheckbox _modifiercheckbox2 = null;
public customcheckbox _modifiercheckbox3 = null;
public customcheckbox _modifiercheckbox4 = null;
public customcheckbox _modifiercheckbox5 = null;
public customcheckbox _modifiercheckbox6 = null;
public customcheckbox _modifiercheckbox7 = null;
public customcheckbox _modifiercheckbox8 = null;
public customcheckbox _modifiercheckbox9 = null;
public customcheckbox _modifiercheckbox10 = null;
public customcheckbox _modifiercheckbox11 = null;
public customcheckbox _modifiercheckbox12 = null;
public customcheckbox _modifiercheckbox13 = null;

// Toggles the modifier whose tag matches the tapped image, adds or removes its translated
// label in the program data, then lets main refresh the item comments.
public String  _imageview_interact_click() throws Exception{
// Handles clicks from the 22 _iconimage views, which reach it through their prefix
// ImageView_Interact, and acts on the box of the row that the image's tag names.
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
Object _imagetaged = null;
// Common.Sender is cast to an ImageView, so only ImageViews may be given the ImageView_Interact
// prefix; any other sender type throws a ClassCastException here.
_imageview = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_imagetaged = _imageview.getTag();
// With tags 0 to 21 in list order, the returned position equals the tag, so tag 7 reaches case 7
// (long coffee); a tag outside the list gives -1, no case runs, and main is still called below.
switch (BA.switchObjectToInt(_imagetaged,_tagnosalt,_tagnosugar,_tagcold,_taghot,_taghalfserving,_tagchili,_tagshortcoffee,_taglongcoffee,_tagdoublecoffee,_tagwithmilk,_tagmoreice,_tagalangle,_tagnormallytoasted,_tagheavilytoasted,_tagnoparsley,_tagnodill,_tagnoonions,_tagnogarlic,_tagnogarnish,_tagnomushrooms,_tagonpan,_tagnoeggs)) {
case 0: {
// Comparing the box's state with False and then True yields 0 for an unchecked box and 1 for a
// checked one.
switch (BA.switchObjectToInt(_modifiercheckbox1._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
// For an unchecked box, _expoused_spy gets False and the key is stored in
// programdata._programsettings with the text main.translations gives for it.
_modifiercheckbox1._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoSalt"),(Object)(main.translations.getTranslation("lblModifierNoSalt")));
 break; }
case 1: {
// For a checked box, _expoused_spy gets True and the key is removed from
// programdata._programsettings.
_modifiercheckbox1._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoSalt"));
 break; }
}
;
break; }
case 1: {
switch (BA.switchObjectToInt(_modifiercheckbox2._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox2._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoSugar"),(Object)(main.translations.getTranslation("lblModifierNoSugar")));
 break; }
case 1: {
_modifiercheckbox2._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoSugar"));
 break; }
}
;
break; }
case 2: {
switch (BA.switchObjectToInt(_modifiercheckbox3._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox3._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierCold"),(Object)(main.translations.getTranslation("lblModifierCold")));
 break; }
case 1: {
_modifiercheckbox3._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierCold"));
 break; }
}
;
break; }
case 3: {
switch (BA.switchObjectToInt(_modifiercheckbox4._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox4._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierHot"),(Object)(main.translations.getTranslation("lblModifierHot")));
 break; }
case 1: {
_modifiercheckbox4._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierHot"));
 break; }
}
;
break; }
case 4: {
switch (BA.switchObjectToInt(_modifiercheckbox5._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox5._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierHalfServing"),(Object)(main.translations.getTranslation("lblModifierHalfServing")));
 break; }
case 1: {
_modifiercheckbox5._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierHalfServing"));
 break; }
}
;
break; }
case 5: {
switch (BA.switchObjectToInt(_modifiercheckbox6._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox6._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierChili"),(Object)(main.translations.getTranslation("lblModifierChili")));
 break; }
case 1: {
_modifiercheckbox6._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierChili"));
 break; }
}
;
break; }
case 6: {
switch (BA.switchObjectToInt(_modifiercheckbox7._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox7._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierShortCoffe"),(Object)(main.translations.getTranslation("lblModifierShortCoffe")));
 break; }
case 1: {
_modifiercheckbox7._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierShortCoffe"));
 break; }
}
;
break; }
case 7: {
switch (BA.switchObjectToInt(_modifiercheckbox8._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox8._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierLongCoffee"),(Object)(main.translations.getTranslation("lblModifierLongCoffee")));
 break; }
case 1: {
_modifiercheckbox8._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierLongCoffee"));
 break; }
}
;
break; }
case 8: {
switch (BA.switchObjectToInt(_modifiercheckbox9._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox9._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierDoubleCoffee"),(Object)(main.translations.getTranslation("lblModifierDoubleCoffee")));
 break; }
case 1: {
_modifiercheckbox9._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierDoubleCoffee"));
 break; }
}
;
break; }
case 9: {
switch (BA.switchObjectToInt(_modifiercheckbox10._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox10._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierWithMilk"),(Object)(main.translations.getTranslation("lblModifierWithMilk")));
 break; }
case 1: {
_modifiercheckbox10._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierWithMilk"));
 break; }
}
;
break; }
case 10: {
switch (BA.switchObjectToInt(_modifiercheckbox11._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox11._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierMoreIce"),(Object)(main.translations.getTranslation("lblModifierMoreIce")));
 break; }
case 1: {
_modifiercheckbox11._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierMoreIce"));
 break; }
}
;
break; }
case 11: {
switch (BA.switchObjectToInt(_modifiercheckbox12._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox12._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierAlangle"),(Object)(main.translations.getTranslation("lblModifierAlangle")));
 break; }
case 1: {
_modifiercheckbox12._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierAlangle"));
 break; }
}
;
break; }
case 12: {
switch (BA.switchObjectToInt(_modifiercheckbox13._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox13._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNormallyToasted"),(Object)(main.translations.getTranslation("lblModifierNormallyToasted")));
 break; }
case 1: {
_modifiercheckbox13._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNormallyToasted"));
 break; }
}
;
break; }
case 13: {
// From case 13 on, the boxes are _modifiercheckbox14 to 22; the case number stays one below the
// box number throughout.
switch (BA.switchObjectToInt(_modifiercheckbox14._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox14._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierHeavilyToasted"),(Object)(main.translations.getTranslation("lblModifierHeavilyToasted")));
 break; }
case 1: {
_modifiercheckbox14._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierHeavilyToasted"));
 break; }
}
;
break; }
case 14: {
switch (BA.switchObjectToInt(_modifiercheckbox15._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox15._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoParsley"),(Object)(main.translations.getTranslation("lblModifierNoParsley")));
 break; }
case 1: {
_modifiercheckbox15._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoParsley"));
 break; }
}
;
break; }
case 15: {
switch (BA.switchObjectToInt(_modifiercheckbox16._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox16._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoDill"),(Object)(main.translations.getTranslation("lblModifierNoDill")));
 break; }
case 1: {
_modifiercheckbox16._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoDill"));
 break; }
}
;
break; }
case 16: {
switch (BA.switchObjectToInt(_modifiercheckbox17._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox17._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoOnions"),(Object)(main.translations.getTranslation("lblModifierNoOnions")));
 break; }
case 1: {
_modifiercheckbox17._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoOnions"));
 break; }
}
;
break; }
case 17: {
switch (BA.switchObjectToInt(_modifiercheckbox18._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox18._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoGarlic"),(Object)(main.translations.getTranslation("lblModifierNoGarlic")));
 break; }
case 1: {
_modifiercheckbox18._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoGarlic"));
 break; }
}
;
break; }
case 18: {
switch (BA.switchObjectToInt(_modifiercheckbox19._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox19._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoGarnish"),(Object)(main.translations.getTranslation("lblModifierNoGarnish")));
 break; }
case 1: {
_modifiercheckbox19._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoGarnish"));
 break; }
}
;
break; }
case 19: {
switch (BA.switchObjectToInt(_modifiercheckbox20._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox20._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoMushrooms"),(Object)(main.translations.getTranslation("lblModifierNoMushrooms")));
 break; }
case 1: {
_modifiercheckbox20._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoMushrooms"));
 break; }
}
;
break; }
case 20: {
switch (BA.switchObjectToInt(_modifiercheckbox21._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox21._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierOnPan"),(Object)(main.translations.getTranslation("lblModifierOnPan")));
 break; }
case 1: {
_modifiercheckbox21._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierOnPan"));
 break; }
}
;
break; }
case 21: {
switch (BA.switchObjectToInt(_modifiercheckbox22._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox22._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoEggs"),(Object)(main.translations.getTranslation("lblModifierNoEggs")));
 break; }
case 1: {
_modifiercheckbox22._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoEggs"));
 break; }
}
;
 break; }
}
;
// Runs after the switch in every case, including a tag that matched nothing, so main refreshes on
// each tap.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"Apply_Coments_Items");
return "";
}
    /**
     * Aliases for boxes 1 to 13, repointed in _class_globals.
     */
    public customcheckbox _chknosalt = null;
    public customcheckbox _chknosugar = null;
    public customcheckbox _chkcold = null;
    public customcheckbox _chkhot = null;
    public customcheckbox _chkhalfserving = null;
    public customcheckbox _chkchili = null;
    public customcheckbox _chkshortcoffee = null;
    public customcheckbox _chklongcoffee = null;
    public customcheckbox _chkdoublecoffee = null;
    public customcheckbox _chkwithmilk = null;
    public customcheckbox _chkmoreice = null;
    public customcheckbox _chkalangle = null;
    public customcheckbox _chknormallytoasted = null;

    /**
     * Handles clicks from every view given the prefix Label_Interact: the 22 row labels and the 14
     * icon labels of rows 1 to 14. It follows the pattern of _imageview_interact_click but writes
     * programdata._modifierstore, with values from main._settings.
     */
    public String _label_interact_click() throws Exception {
        new LabelWrapper();
        // The sender is cast to TextView, so views given the Label_Interact prefix must be labels
        // or other TextViews; anything else throws a ClassCastException.
        Object tag = ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba)))
                .getTag();
        // Tag values of the modifier labels, in the order of the cases below
        Object[] tags = new Object[22];
        // The array is rebuilt from the _tag fields on every click, so it holds the values
        // _class_globals set, 0 to 21 in order.
        Integer noSaltTag = _tagnosalt;
        // falseValue and trueValue are the boxed options passed to each inner switch below.
        Boolean falseValue = false;
        tags[0] = noSaltTag;
        Integer noSugarTag = _tagnosugar;
        Boolean trueValue = true;
        tags[1] = noSugarTag;
        tags[2] = _tagcold;
        tags[3] = _taghot;
        tags[4] = _taghalfserving;
        tags[5] = _tagchili;
        tags[6] = _tagshortcoffee;
        tags[7] = _taglongcoffee;
        tags[8] = _tagdoublecoffee;
        tags[9] = _tagwithmilk;
        tags[10] = _tagmoreice;
        tags[11] = _tagalangle;
        tags[12] = _tagnormallytoasted;
        tags[13] = _tagheavilytoasted;
        tags[14] = _tagnoparsley;
        tags[15] = _tagnodill;
        tags[16] = _tagnoonions;
        tags[17] = _tagnogarlic;
        tags[18] = _tagnogarnish;
        tags[19] = _tagnomushrooms;
        tags[20] = _tagonpan;
        tags[21] = _tagnoeggs;
        // Each case: an unchecked box gets checked and its modifier stored; a checked box is cleared and removed
        switch (BA.switchObjectToInt(tag, tags)) {
            // The Object array serves as the options list, so the result is the index of the first
            // element equal to the tag, or -1; with the tags in order, a label tagged 3 lands in
            // case 3, the hot row.
            case 0:
                {
                    // 0 means the box reads unchecked, and 1 means it reads checked.
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox1._is_checked(),
                            falseValue, trueValue);
                    // Any result other than 0 or 1 breaks out without touching the box or the
                    // store, but still reaches the call to main after the switch.
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        // For a checked box, _expoused_spy gets true and the key leaves
                        // programdata._modifierstore.
                        _modifiercheckbox1._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoSalt");
                        break;
                    }
                    // For an unchecked box, _expoused_spy gets false and the key is stored with
                    // the value main._settings._getsetting returns for the same key.
                    _modifiercheckbox1._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoSalt",
                            main._settings._getsetting("lblModifierNoSalt"));
                    break;
                }
            case 1:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox2._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox2._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoSugar");
                        break;
                    }
                    _modifiercheckbox2._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoSugar",
                            main._settings._getsetting("lblModifierNoSugar"));
                    break;
                }
            case 2:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox3._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox3._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierCold");
                        break;
                    }
                    _modifiercheckbox3._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierCold",
                            main._settings._getsetting("lblModifierCold"));
                    break;
                }
            case 3:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox4._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox4._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierHot");
                        break;
                    }
                    _modifiercheckbox4._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierHot",
                            main._settings._getsetting("lblModifierHot"));
                    break;
                }
            case 4:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox5._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox5._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierHalfServing");
                        break;
                    }
                    _modifiercheckbox5._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierHalfServing",
                            main._settings._getsetting("lblModifierHalfServing"));
                    break;
                }
            case 5:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox6._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox6._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierChili");
                        break;
                    }
                    _modifiercheckbox6._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierChili",
                            main._settings._getsetting("lblModifierChili"));
                    break;
                }
            case 6:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox7._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox7._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierShortCoffe");
                        break;
                    }
                    _modifiercheckbox7._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierShortCoffe",
                            main._settings._getsetting("lblModifierShortCoffe"));
                    break;
                }
            case 7:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox8._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox8._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierLongCoffee");
                        break;
                    }
                    _modifiercheckbox8._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierLongCoffee",
                            main._settings._getsetting("lblModifierLongCoffee"));
                    break;
                }
            case 8:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox9._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox9._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierDoubleCoffee");
                        break;
                    }
                    _modifiercheckbox9._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierDoubleCoffee",
                            main._settings._getsetting("lblModifierDoubleCoffee"));
                    break;
                }
            case 9:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox10._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox10._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierWithMilk");
                        break;
                    }
                    _modifiercheckbox10._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierWithMilk",
                            main._settings._getsetting("lblModifierWithMilk"));
                    break;
                }
            case 10:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox11._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox11._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierMoreIce");
                        break;
                    }
                    _modifiercheckbox11._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierMoreIce",
                            main._settings._getsetting("lblModifierMoreIce"));
                    break;
                }
            case 11:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox12._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox12._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierAlangle");
                        break;
                    }
                    _modifiercheckbox12._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierAlangle",
                            main._settings._getsetting("lblModifierAlangle"));
                    break;
                }
            case 12:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox13._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox13._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNormallyToasted");
                        break;
                    }
                    _modifiercheckbox13._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNormallyToasted",
                            main._settings._getsetting("lblModifierNormallyToasted"));
                    break;
                }
            case 13:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox14._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox14._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierHeavilyToasted");
                        break;
                    }
                    _modifiercheckbox14._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierHeavilyToasted",
                            main._settings._getsetting("lblModifierHeavilyToasted"));
                    break;
                }
            case 14:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox15._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox15._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoParsley");
                        break;
                    }
                    _modifiercheckbox15._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoParsley",
                            main._settings._getsetting("lblModifierNoParsley"));
                    break;
                }
            case 15:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox16._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox16._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoDill");
                        break;
                    }
                    _modifiercheckbox16._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoDill",
                            main._settings._getsetting("lblModifierNoDill"));
                    break;
                }
            case 16:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox17._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox17._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoOnions");
                        break;
                    }
                    _modifiercheckbox17._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoOnions",
                            main._settings._getsetting("lblModifierNoOnions"));
                    break;
                }
            case 17:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox18._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox18._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoGarlic");
                        break;
                    }
                    _modifiercheckbox18._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoGarlic",
                            main._settings._getsetting("lblModifierNoGarlic"));
                    break;
                }
            case 18:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox19._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox19._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoGarnish");
                        break;
                    }
                    _modifiercheckbox19._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoGarnish",
                            main._settings._getsetting("lblModifierNoGarnish"));
                    break;
                }
            case 19:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox20._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox20._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoMushrooms");
                        break;
                    }
                    _modifiercheckbox20._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoMushrooms",
                            main._settings._getsetting("lblModifierNoMushrooms"));
                    break;
                }
            case 20:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox21._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox21._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierOnPan");
                        break;
                    }
                    _modifiercheckbox21._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierOnPan",
                            main._settings._getsetting("lblModifierOnPan"));
                    break;
                }
            case 21:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_modifiercheckbox22._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _modifiercheckbox22._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoEggs");
                        break;
                    }
                    _modifiercheckbox22._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoEggs",
                            main._settings._getsetting("lblModifierNoEggs"));
                    break;
                }
            // A tag outside 0 to 21 changes nothing here; main is still called.
            default:
                break;
        }
        // The same refresh as the other handlers, called by name after the store has changed.
        Common.CallSubNew(ba, main.getObject(), "Apply_Coments_Items");
        return "";
    }
/**
 * Aliases for boxes 1 to 12.
 */
public customcheckbox _nosalt = null;
public customcheckbox _nosugar = null;
public customcheckbox _cold = null;
public customcheckbox _hot = null;
public customcheckbox _halfserving = null;
public customcheckbox _chili = null;
public customcheckbox _shortcoffee = null;
public customcheckbox _longcoffee = null;
public customcheckbox _doublecoffee = null;
public customcheckbox _withmilk = null;
public customcheckbox _moreice = null;
public customcheckbox _alangle = null;
// Checks each modifier box whose key is present in the shared data, tells main to apply the comments, and scrolls back to the top.
public String  _re_build_screen() throws Exception{
// Each box is set from whether its key is present, so an absent key clears the box instead of
// leaving its earlier state: with only lblModifierHot and lblModifierNoEggs in programdata._data,
// boxes 4 and 22 end checked and the other twenty unchecked. Box n is driven by the key of tag n
// minus 1.
if (programdata._data.ContainsKey("lblModifierNoSalt")) { 
_modifiercheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoSugar")) { 
_modifiercheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierCold")) { 
_modifiercheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierHot")) { 
_modifiercheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierHalfServing")) { 
_modifiercheckbox5.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox5.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierChili")) { 
_modifiercheckbox6.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox6.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierShortCoffe")) { 
_modifiercheckbox7.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox7.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierLongCoffee")) { 
_modifiercheckbox8.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox8.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierDoubleCoffee")) { 
_modifiercheckbox9.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox9.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierWithMilk")) { 
_modifiercheckbox10.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox10.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierMoreIce")) { 
_modifiercheckbox11.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox11.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierAlangle")) { 
_modifiercheckbox12.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox12.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNormallyToasted")) { 
_modifiercheckbox13.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox13.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierHeavilyToasted")) { 
_modifiercheckbox14.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox14.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoParsley")) { 
_modifiercheckbox15.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox15.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoDill")) { 
_modifiercheckbox16.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox16.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoOnions")) { 
_modifiercheckbox17.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox17.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoGarlic")) { 
_modifiercheckbox18.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox18.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoGarnish")) { 
_modifiercheckbox19.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox19.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoMushrooms")) { 
_modifiercheckbox20.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox20.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierOnPan")) { 
_modifiercheckbox21.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox21.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoEggs")) { 
_modifiercheckbox22.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_modifiercheckbox22.setChecked(anywheresoftware.b4a.keywords.Common.False);};
// main is called once, after all 22 boxes are set, and the list is scrolled only after that.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
_commentscroll.FullScroll(anywheresoftware.b4a.keywords.Common.False);
return "";
}
    /**
     * Aliases for boxes 1 to 13.
     */
    public customcheckbox _checkbox1 = null;
    public customcheckbox _checkbox2 = null;
    public customcheckbox _checkbox3 = null;
    public customcheckbox _checkbox4 = null;
    public customcheckbox _checkbox5 = null;
    public customcheckbox _checkbox6 = null;
    public customcheckbox _checkbox7 = null;
    public customcheckbox _checkbox8 = null;
    public customcheckbox _checkbox9 = null;
    public customcheckbox _checkbox10 = null;
    public customcheckbox _checkbox11 = null;
    public customcheckbox _checkbox12 = null;
    public customcheckbox _checkbox13 = null;

    // Re-applies the colors of every checkbox on the screen.
    public String _re_checkboxes() throws Exception {
        // Covers all 22 boxes; a new row needs its own call here, or its box is left out of the
        // recolouring.
        _modifiercheckbox1._colorize_boxes();
        _modifiercheckbox2._colorize_boxes();
        _modifiercheckbox3._colorize_boxes();
        _modifiercheckbox4._colorize_boxes();
        _modifiercheckbox5._colorize_boxes();
        _modifiercheckbox6._colorize_boxes();
        _modifiercheckbox7._colorize_boxes();
        _modifiercheckbox8._colorize_boxes();
        _modifiercheckbox9._colorize_boxes();
        _modifiercheckbox10._colorize_boxes();
        _modifiercheckbox11._colorize_boxes();
        _modifiercheckbox12._colorize_boxes();
        _modifiercheckbox13._colorize_boxes();
        _modifiercheckbox14._colorize_boxes();
        _modifiercheckbox15._colorize_boxes();
        _modifiercheckbox16._colorize_boxes();
        _modifiercheckbox17._colorize_boxes();
        _modifiercheckbox18._colorize_boxes();
        _modifiercheckbox19._colorize_boxes();
        _modifiercheckbox20._colorize_boxes();
        _modifiercheckbox21._colorize_boxes();
        _modifiercheckbox22._colorize_boxes();
        return "";
    }

    /**
     * Only shows the root panel; it neither rebuilds the layout nor rereads the maps, which is the
     * job of _re_build_screen.
     */
    public String _show_screen() throws Exception {
        _mainpanel.setVisible(true);
        return "";
    }

    /**
     * Answers every name with SubNotFound, so this delegator never runs a sub itself; it only
     * stores the sender in BA.senderHolder first, the value the tap handlers read through
     * Common.Sender.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

// ================================================================
// Members the pieces use but none declared (filled in).
// ================================================================
/** Tags of the modifier views, in the order of the tap handlers' lists (0..21). */
public int _tagnosalt = 0, _tagnosugar = 0, _tagcold = 0, _taghot = 0, _taghalfserving = 0, _tagchili = 0, _tagshortcoffee = 0, _taglongcoffee = 0, _tagdoublecoffee = 0, _tagwithmilk = 0, _tagmoreice = 0, _tagalangle = 0, _tagnormallytoasted = 0, _tagheavilytoasted = 0, _tagnoparsley = 0, _tagnodill = 0, _tagnoonions = 0, _tagnogarlic = 0, _tagnogarnish = 0, _tagnomushrooms = 0, _tagonpan = 0, _tagnoeggs = 0;

/** The comment screen: a header with the caption and a scroll list of 22 modifiers (checkbox, icon, text). */
public String _initialize(BA _ba) throws Exception{
// innerInitialize has to run first: it builds ba and runs _class_globals, which creates every
// wrapper initialised below and sets the tag values stored below.
innerInitialize(_ba);
// The root panel gets the event prefix mainPanel; the header and the caption get an empty prefix.
_mainpanel.Initialize(ba,"mainPanel");
_headerpanel.Initialize(ba,"");
_lblcaption.Initialize(ba,"");
_lblstatus.Initialize(ba,""); _lblextra.Initialize(ba,""); _lblcount.Initialize(ba,""); // styled by _apply_style, placed nowhere
// The inner panel starts 0 high; _genesis_screen sets its height once the rows are placed.
_commentscroll.Initialize(ba,(int) (0));
// Each box gets this screen as its owner, its own event prefix, main._boxmode and True; the prefix
// matches the name of that box's SetChecked handler, ccNoSalt here and _ccnosalt_setchecked above.
_modifiercheckbox1._initialize(ba,this,"ccNoSalt",main._boxmode,Common.True);
// Row labels use the prefix Label_Interact, so their clicks go to _label_interact_click, and the
// tag tells that handler which row was tapped.
_lblnosalt.Initialize(ba,"Label_Interact");
// The tag must be stored after innerInitialize: the _tag fields are declared as 0, so without
// _class_globals every view would get 0 and every tap would toggle the no-salt row.
_lblnosalt.setTag((Object)(_tagnosalt));
// Icon views use the prefix ImageView_Interact and the same tag as their row's label, so a tap on
// either reaches the same case number.
_iconimage1.Initialize(ba,"ImageView_Interact");
_iconimage1.setTag((Object)(_tagnosalt));
_modifiercheckbox2._initialize(ba,this,"ccNoSugar",main._boxmode,Common.True);
_lblnosugar.Initialize(ba,"Label_Interact");
_lblnosugar.setTag((Object)(_tagnosugar));
_iconimage2.Initialize(ba,"ImageView_Interact");
_iconimage2.setTag((Object)(_tagnosugar));
_modifiercheckbox3._initialize(ba,this,"ccCold",main._boxmode,Common.True);
_lblcold.Initialize(ba,"Label_Interact");
_lblcold.setTag((Object)(_tagcold));
_iconimage3.Initialize(ba,"ImageView_Interact");
_iconimage3.setTag((Object)(_tagcold));
_modifiercheckbox4._initialize(ba,this,"ccHot",main._boxmode,Common.True);
_lblhot.Initialize(ba,"Label_Interact");
_lblhot.setTag((Object)(_taghot));
_iconimage4.Initialize(ba,"ImageView_Interact");
_iconimage4.setTag((Object)(_taghot));
_modifiercheckbox5._initialize(ba,this,"ccHalfPortion",main._boxmode,Common.True);
_lblhalfserving.Initialize(ba,"Label_Interact");
_lblhalfserving.setTag((Object)(_taghalfserving));
_iconimage5.Initialize(ba,"ImageView_Interact");
_iconimage5.setTag((Object)(_taghalfserving));
_modifiercheckbox6._initialize(ba,this,"ccSpicy",main._boxmode,Common.True);
_lblchili.Initialize(ba,"Label_Interact");
_lblchili.setTag((Object)(_tagchili));
_iconimage6.Initialize(ba,"ImageView_Interact");
_iconimage6.setTag((Object)(_tagchili));
_modifiercheckbox7._initialize(ba,this,"ccShortCoffe",main._boxmode,Common.True);
_lblshortcoffee.Initialize(ba,"Label_Interact");
_lblshortcoffee.setTag((Object)(_tagshortcoffee));
_iconimage7.Initialize(ba,"ImageView_Interact");
_iconimage7.setTag((Object)(_tagshortcoffee));
_modifiercheckbox8._initialize(ba,this,"ccLargeCof",main._boxmode,Common.True);
_lbllongcoffee.Initialize(ba,"Label_Interact");
_lbllongcoffee.setTag((Object)(_taglongcoffee));
_iconimage8.Initialize(ba,"ImageView_Interact");
_iconimage8.setTag((Object)(_taglongcoffee));
_modifiercheckbox9._initialize(ba,this,"ccDobCof",main._boxmode,Common.True);
_lbldoublecoffee.Initialize(ba,"Label_Interact");
_lbldoublecoffee.setTag((Object)(_tagdoublecoffee));
_iconimage9.Initialize(ba,"ImageView_Interact");
_iconimage9.setTag((Object)(_tagdoublecoffee));
_modifiercheckbox10._initialize(ba,this,"ccExtraMilk",main._boxmode,Common.True);
_lblwithmilk.Initialize(ba,"Label_Interact");
_lblwithmilk.setTag((Object)(_tagwithmilk));
_iconimage10.Initialize(ba,"ImageView_Interact");
_iconimage10.setTag((Object)(_tagwithmilk));
_modifiercheckbox11._initialize(ba,this,"ccIce",main._boxmode,Common.True);
_lblmoreice.Initialize(ba,"Label_Interact");
_lblmoreice.setTag((Object)(_tagmoreice));
_iconimage11.Initialize(ba,"ImageView_Interact");
_iconimage11.setTag((Object)(_tagmoreice));
_modifiercheckbox12._initialize(ba,this,"ccRare",main._boxmode,Common.True);
_lblalangle.Initialize(ba,"Label_Interact");
_lblalangle.setTag((Object)(_tagalangle));
_iconimage12.Initialize(ba,"ImageView_Interact");
_iconimage12.setTag((Object)(_tagalangle));
_modifiercheckbox13._initialize(ba,this,"ccToast",main._boxmode,Common.True);
_lblnormallytoasted.Initialize(ba,"Label_Interact");
_lblnormallytoasted.setTag((Object)(_tagnormallytoasted));
_iconimage13.Initialize(ba,"ImageView_Interact");
_iconimage13.setTag((Object)(_tagnormallytoasted));
_modifiercheckbox14._initialize(ba,this,"ccHeavyToast",main._boxmode,Common.True);
_lblheavilytoasted.Initialize(ba,"Label_Interact");
_lblheavilytoasted.setTag((Object)(_tagheavilytoasted));
_iconimage14.Initialize(ba,"ImageView_Interact");
_iconimage14.setTag((Object)(_tagheavilytoasted));
_modifiercheckbox15._initialize(ba,this,"ccParsley",main._boxmode,Common.True);
_lblnoparsley.Initialize(ba,"Label_Interact");
_lblnoparsley.setTag((Object)(_tagnoparsley));
_iconimage15.Initialize(ba,"ImageView_Interact");
_iconimage15.setTag((Object)(_tagnoparsley));
_modifiercheckbox16._initialize(ba,this,"ccDill",main._boxmode,Common.True);
_lblnodill.Initialize(ba,"Label_Interact");
_lblnodill.setTag((Object)(_tagnodill));
_iconimage16.Initialize(ba,"ImageView_Interact");
_iconimage16.setTag((Object)(_tagnodill));
_modifiercheckbox17._initialize(ba,this,"ccOnion",main._boxmode,Common.True);
_lblnoonions.Initialize(ba,"Label_Interact");
_lblnoonions.setTag((Object)(_tagnoonions));
_iconimage17.Initialize(ba,"ImageView_Interact");
_iconimage17.setTag((Object)(_tagnoonions));
_modifiercheckbox18._initialize(ba,this,"ccGarlic",main._boxmode,Common.True);
_lblnogarlic.Initialize(ba,"Label_Interact");
_lblnogarlic.setTag((Object)(_tagnogarlic));
_iconimage18.Initialize(ba,"ImageView_Interact");
_iconimage18.setTag((Object)(_tagnogarlic));
_modifiercheckbox19._initialize(ba,this,"ccNoGarnish",main._boxmode,Common.True);
_lblnogarnish.Initialize(ba,"Label_Interact");
_lblnogarnish.setTag((Object)(_tagnogarnish));
_iconimage19.Initialize(ba,"ImageView_Interact");
_iconimage19.setTag((Object)(_tagnogarnish));
_modifiercheckbox20._initialize(ba,this,"ccMushroom",main._boxmode,Common.True);
_lblnomushrooms.Initialize(ba,"Label_Interact");
_lblnomushrooms.setTag((Object)(_tagnomushrooms));
_iconimage20.Initialize(ba,"ImageView_Interact");
_iconimage20.setTag((Object)(_tagnomushrooms));
_modifiercheckbox21._initialize(ba,this,"ccFriedPan",main._boxmode,Common.True);
_lblonpan.Initialize(ba,"Label_Interact");
_lblonpan.setTag((Object)(_tagonpan));
_iconimage21.Initialize(ba,"ImageView_Interact");
_iconimage21.setTag((Object)(_tagonpan));
_modifiercheckbox22._initialize(ba,this,"ccEggs",main._boxmode,Common.True);
_lblnoeggs.Initialize(ba,"Label_Interact");
_lblnoeggs.setTag((Object)(_tagnoeggs));
_iconimage22.Initialize(ba,"ImageView_Interact");
_iconimage22.setTag((Object)(_tagnoeggs));
// Only rows 1 to 14 have an icon label; in rows 15 to 22 the _iconimage view alone fills the icon
// slot.
_lblicon1.Initialize(ba,"Label_Interact");
_lblicon1.setTag((Object)(_tagnosalt));
_lblicon2.Initialize(ba,"Label_Interact");
_lblicon2.setTag((Object)(_tagnosugar));
_lblicon3.Initialize(ba,"Label_Interact");
_lblicon3.setTag((Object)(_tagcold));
_lblicon4.Initialize(ba,"Label_Interact");
_lblicon4.setTag((Object)(_taghot));
_lblicon5.Initialize(ba,"Label_Interact");
_lblicon5.setTag((Object)(_taghalfserving));
_lblicon6.Initialize(ba,"Label_Interact");
_lblicon6.setTag((Object)(_tagchili));
_lblicon7.Initialize(ba,"Label_Interact");
_lblicon7.setTag((Object)(_tagshortcoffee));
_lblicon8.Initialize(ba,"Label_Interact");
_lblicon8.setTag((Object)(_taglongcoffee));
_lblicon9.Initialize(ba,"Label_Interact");
_lblicon9.setTag((Object)(_tagdoublecoffee));
_lblicon10.Initialize(ba,"Label_Interact");
_lblicon10.setTag((Object)(_tagwithmilk));
_lblicon11.Initialize(ba,"Label_Interact");
_lblicon11.setTag((Object)(_tagmoreice));
_lblicon12.Initialize(ba,"Label_Interact");
_lblicon12.setTag((Object)(_tagalangle));
_lblicon13.Initialize(ba,"Label_Interact");
_lblicon13.setTag((Object)(_tagnormallytoasted));
_lblicon14.Initialize(ba,"Label_Interact");
_lblicon14.setTag((Object)(_tagheavilytoasted));
// Stays false until _genesis_screen finishes, so a true value means the layout has been built.
_loaded = Common.False;
return "";
}

/**
 * The same object that getMainPanel and getItemPanel return.
 */
public PanelWrapper _getpanel() throws Exception{
return _mainpanel;
}

/**
 * A third getter for the same root panel.
 */
public PanelWrapper getItemPanel() throws Exception{
return _mainpanel;
}

/**
 * Rows 15 to 22 below row 14 (checkbox, icon, text, the same sizes as the rows above) and the
 * modifier icons over the icon places of rows 1 to 14.
 */
public String _layout_morerows(int _mrate) throws Exception{
// The first 14 icons go exactly over the icon labels that _genesis_screen placed, so these calls
// must follow that layout; because they are added later, each image is drawn over its label.
_commentscroll.getPanel().AddView((View)(_iconimage1.getObject()),_lblicon1.getLeft(),_lblicon1.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage2.getObject()),_lblicon2.getLeft(),_lblicon2.getTop(),_lblicon2.getWidth(),_lblicon2.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage3.getObject()),_lblicon3.getLeft(),_lblicon3.getTop(),_lblicon3.getWidth(),_lblicon3.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage4.getObject()),_lblicon4.getLeft(),_lblicon4.getTop(),_lblicon4.getWidth(),_lblicon4.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage5.getObject()),_lblicon5.getLeft(),_lblicon5.getTop(),_lblicon5.getWidth(),_lblicon5.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage6.getObject()),_lblicon6.getLeft(),_lblicon6.getTop(),_lblicon6.getWidth(),_lblicon6.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage7.getObject()),_lblicon7.getLeft(),_lblicon7.getTop(),_lblicon7.getWidth(),_lblicon7.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage8.getObject()),_lblicon8.getLeft(),_lblicon8.getTop(),_lblicon8.getWidth(),_lblicon8.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage9.getObject()),_lblicon9.getLeft(),_lblicon9.getTop(),_lblicon9.getWidth(),_lblicon9.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage10.getObject()),_lblicon10.getLeft(),_lblicon10.getTop(),_lblicon10.getWidth(),_lblicon10.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage11.getObject()),_lblicon11.getLeft(),_lblicon11.getTop(),_lblicon11.getWidth(),_lblicon11.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage12.getObject()),_lblicon12.getLeft(),_lblicon12.getTop(),_lblicon12.getWidth(),_lblicon12.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage13.getObject()),_lblicon13.getLeft(),_lblicon13.getTop(),_lblicon13.getWidth(),_lblicon13.getHeight());
_commentscroll.getPanel().AddView((View)(_iconimage14.getObject()),_lblicon14.getLeft(),_lblicon14.getTop(),_lblicon14.getWidth(),_lblicon14.getHeight());
// Row 15 stacks under box 14 with the same formula as the rows above: previous top plus previous
// height plus the gap.
_modifiercheckbox15._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox14._boxpanel.getTop()+_modifiercheckbox14._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
// Rows 15 to 22 have no icon label, so the image view takes row 1's icon left and size directly,
// and the row label takes row 1's text left and size.
_commentscroll.getPanel().AddView((View)(_iconimage15.getObject()),_lblicon1.getLeft(),_modifiercheckbox15._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnoparsley.getObject()),_lbltext1.getLeft(),_modifiercheckbox15._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox16._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox15._boxpanel.getTop()+_modifiercheckbox15._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage16.getObject()),_lblicon1.getLeft(),_modifiercheckbox16._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnodill.getObject()),_lbltext1.getLeft(),_modifiercheckbox16._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox17._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox16._boxpanel.getTop()+_modifiercheckbox16._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage17.getObject()),_lblicon1.getLeft(),_modifiercheckbox17._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnoonions.getObject()),_lbltext1.getLeft(),_modifiercheckbox17._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox18._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox17._boxpanel.getTop()+_modifiercheckbox17._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage18.getObject()),_lblicon1.getLeft(),_modifiercheckbox18._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnogarlic.getObject()),_lbltext1.getLeft(),_modifiercheckbox18._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox19._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox18._boxpanel.getTop()+_modifiercheckbox18._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage19.getObject()),_lblicon1.getLeft(),_modifiercheckbox19._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnogarnish.getObject()),_lbltext1.getLeft(),_modifiercheckbox19._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox20._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox19._boxpanel.getTop()+_modifiercheckbox19._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage20.getObject()),_lblicon1.getLeft(),_modifiercheckbox20._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnomushrooms.getObject()),_lbltext1.getLeft(),_modifiercheckbox20._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
_modifiercheckbox21._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox20._boxpanel.getTop()+_modifiercheckbox20._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage21.getObject()),_lblicon1.getLeft(),_modifiercheckbox21._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblonpan.getObject()),_lbltext1.getLeft(),_modifiercheckbox21._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
// Row 22 is the last row; _genesis_screen sets the inner height once this method returns.
_modifiercheckbox22._layout_box(_commentscroll.getPanel(),_modifiercheckbox1._boxpanel.getLeft(),_modifiercheckbox21._boxpanel.getTop()+_modifiercheckbox21._boxpanel.getHeight()+uisizes._gapwidth,_mrate,_mrate);
_commentscroll.getPanel().AddView((View)(_iconimage22.getObject()),_lblicon1.getLeft(),_modifiercheckbox22._boxpanel.getTop(),_lblicon1.getWidth(),_lblicon1.getHeight());
_commentscroll.getPanel().AddView((View)(_lblnoeggs.getObject()),_lbltext1.getLeft(),_modifiercheckbox22._boxpanel.getTop(),_lbltext1.getWidth(),_lbltext1.getHeight());
return "";
}
}
