/*
 * Runs a first-start setup wizard with numbered steps: language, country, font size, phone
 * orientation, work mode and, for restaurant and café modes, a table count. At the end it writes
 * the choices to an encrypted settings file and slides its frame off the screen. _initialize
 * creates the runtime and lets _class_globals make fresh wrappers and point many field names at a
 * few shared views; _buildsteps then builds the frame and shows step 1. The step number lives in
 * stepCount and the last step in _skip_forward. _resetstepview copies stepCount into
 * menuSelection, handleMenuItem shows that step's page in one shared content row, and
 * updateControls redraws the step dots and the next arrow. The next and back buttons and the
 * spinner item-click handlers move stepCount and store pending choices in main's fields, which
 * onWelcomeFinished saves once the step after the last is reached.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import b4a.example.dateutils;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.keywords.constants.Gravity;
import android.view.View;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance: the first instance fills it by reflection in
     * innerInitialize, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	public Common __c = null;
	public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltext3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblbalance = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblfooter = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinday = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinmonth = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinyear = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinhour = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinmin = null;
	public int _pagenum = 0;
	public int _pageview = 0;
	public int _currentstep = 0;
	/**
	 * Last step as seen by the next-button handler. It is copied from _skip_forward only after the
	 * arrow image is chosen, so one press can still compare against the old count.
	 */
	public int _laststep = 0;
	public boolean _pageisloaded = false;
	public anywheresoftware.b4a.objects.ButtonWrapper _next = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _back = null;
	public int _selectedmenuitem = 0;
	public int _selectedrowid = 0;
	public int _contenttop = 0;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcontent = null;
	public int _contentwidth = 0;
	public int _contentheight = 0;
	/**
	 * Step counts without and with the table-count page (5 and 6, set in _class_globals);
	 * _skip_forward takes one of them.
	 */
	public int _steps_normal = 0;
	public int _steps_withtables = 0;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgack = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgback = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgauth = null;
	/**
	 * Gradient colours passed to helpers._apply_viewstyle for the next and back buttons in their
	 * normal, pressed and disabled states.
	 */
	public int _color_normaltop = 0;
	public int _color_normalbottom = 0;
	public int _color_pressedtop = 0;
	public int _color_pressedbottom = 0;
	public int _color_disabledtop = 0;
	public int _color_disabledbottom = 0;
	/**
	 * Drop-down background and text colours that _stylespinner gives every wizard spinner.
	 */
	public int _color_dropdown = 0;
	public int _color_dropdowntext = 0;
	public int _text_size = 0;
	public int _left_offset = 0;
	public int _color_labels = 0;
	public int _color_info = 0;
	public int _right_offset = 0;
	public int _bottom_offset = 0;
	/**
	 * True for the restaurant and café modes, which add the table-count step.
	 */
	public boolean _hastables = false;
	public int _top_offset = 0;
	/**
	 * _skip_forward is the last step number and _skip_backward the first (1); _buildsteps and the
	 * mode handler set them.
	 */
	public int _skip_forward = 0;
	public int _skip_backward = 0;
	public dateutils _dateutils = null;
	public main _mainmodule = null;
	public operationfunctions _operationfunctionsmodule = null;
	public imageresources _imageresourcesmodule = null;
	public scriptmaster _scriptmastermodule = null;
	public constants _constantsmodule = null;
    public SpinnerWrapper _spinnermodes = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates this instance's BA only once, even if called again, then runs class_globals. That
     * replaces every view field with a fresh wrapper and sets up the aliases, and everything after
     * this in _initialize depends on it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.welcomescreen");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked reflectively; otherwise it is raised by name
        // through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", welcomescreen.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    // Fills the modes spinner with the translated menu captions.
    public String _fillmodesspinner()
            throws Exception {
        // Clearing first stops repeated calls from piling up duplicates, since every language
        // change goes through loadSpinnerItems. Positions 0 and 1 are the first two work-mode
        // numbers that _spnmode_itemclick stores.
        _spinnermodes.Clear();
        _spinnermodes.Add(main._translations._translate("mnuShop"));
        _spinnermodes.Add(main._translations._translate("mnuFasFood"));
        return "";
    }

    // Fills the numbers spinner with the values 5 to 15.
    public String _fillnumbersspinner()
            throws Exception {
        // Eleven entries, "5" to "15". finishSetup and loadSpinnerItems find the stored table
        // count by its text, so a count outside this range falls back to position 0.
        _spinnernumbers.Clear();
        for (int i = 5; i <= 15; i++) {
            _spinnernumbers.Add(BA.NumberToString(i));
        }
        return "";
    }

    // Moves the logo off the right edge, slides it back in and slides the panel below it.
    public String _animateviews()
            throws Exception {
        // Parks the logo one dip beyond the right edge (100%x plus 1 dip) so it starts off screen.
        logoImage.SetLayout(Common.PerXToCurrent(100.0F,
                ba) + Common.DipToCurrent(1),
                logoImage.getTop(),
                logoImage.getWidth(),
                logoImage.getHeight());
        ImageViewWrapper image = logoImage;
        // Animates the logo back to _logoleft, the left edge recorded when _initlayout centred it,
        // over _animationduration (400 ms).
        image.SetLayoutAnimated(_animationduration,
                _logoleft,
                image.getTop(),
                logoImage.getWidth(),
                logoImage.getHeight());
        PanelWrapper panel = _pnlcontent;
        int duration = _animationduration;
        int left = panel.getLeft();
        // Top and height are read after the logo's animation has started; the horizontal move
        // leaves its top unchanged. The panel therefore lands a third of a logo height below the
        // logo's bottom edge, e.g. top 60 and height 300 give 60 + 399 = 459.
        double top = logoImage.getTop();
        double height = logoImage.getHeight();
        panel.SetLayoutAnimated(duration, left, (int) (top + height * 1.33),
                _pnlcontent.getWidth(),
                _pnlcontent.getHeight());
        return "";
    }
public PanelWrapper _bottompanel = null;
public LabelWrapper _label = null;
public SpinnerWrapper _countryspinner = null;
/**
 * Step 2, the country page. _applystyle places the shared row (once), fills the country list while
 * nothing is selected and styles the label and spinner. The row is then emptied and rebuilt with
 * _label, the country caption, and the country spinner.
 */
public String  _layoutscreen() throws Exception{
rootPanel.SetBackgroundImageNew(imageresources._bmp_country.getObject());
_applystyle();
_pnlcontent.RemoveAllViews();
// the label takes half of the bottom panel when both orientations have the same width, else 40%
int _w = 0;
if (main._screenwidthportrait ==main._screenwidthlandscape ) { 
_w = (int) (0.5*bottomPanel.getWidth());
 }else {
_w = (int) (0.6*bottomPanel.getWidth());
 };
_label.setGravity(Common.Gravity.CENTER_VERTICAL + Common.Gravity.LEFT);
_label.setTextColor(_color_labels);
// The label starts as the row width minus _w, e.g. a 1080 px bottom panel with iconGap 265 gives
// an 815 px row, _w 540 and a 275 px label. helpers._scalepanelwidth then sets its final width.
_pnlcontent.AddView(_label.getObject(),0,0,_pnlcontent.getWidth()-_w,_pnlcontent.getHeight());
_label.setWidth(helpers._scalepanelwidth(ba,bottomPanel,_label));
countrySpinner.setTextSize(programdata._textsize_extralarge);
countrySpinner.setPadding(new int[]{0,0,0,0});
// The stored country index is shifted down by one to reach the spinner position, so it counts from
// 1.
countrySpinner.setSelectedIndex(countries._selectedcountryindex -1);
// the spinner fills the rest of the row to the right of the label
_pnlcontent.AddView(countrySpinner.getObject(),_label.getLeft()+_label.getWidth(),_label.getTop(),_pnlcontent.getWidth()-_label.getWidth(),_label.getHeight());
return "";
}

    public PanelWrapper bottomPanel = null;
    public LabelWrapper messageLabel = null;
    public SpinnerWrapper spinner = null;
    public int selectedIndex = 0;
    
    /**
     * Step 3, the font-size page. createViews is skipped once after a font change
     * (pendingRefresh), because the font handler has just resized the texts through applyFonts and
     * only the placement is redone. The flag is cleared at the end.
     */
    public String buildLayout() throws Exception
    {
    	rootPanel.SetBackgroundImageNew(imageresources._bmp_font.getObject());
    	    	
    	if(Common.Not(pendingRefresh)) createViews();
    	//Clear existing views
    	_pnlcontent.RemoveAllViews();
    			    	
		double width;
		double ratio;
		
		//Label takes the part of the width not used by the spinner
		if(main.currentLayout == main.phoneLayout)
		{
			width = bottomPanel.getWidth();
			ratio = 0.5;
		}
		else
		{
			width = bottomPanel.getWidth();
			ratio = 0.6;
		}
		// factor is the part of the panel width kept for the spinner side. The label starts at the
		// row width minus factor and is then resized by helpers.scaleDimension.
		int factor = (int)(width * ratio);
    	
    	messageLabel.setVisible(true);
    	messageLabel.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);

    	messageLabel.setTextColor(_color_labels);
    	
    	_pnlcontent.AddView(messageLabel.getObject(), 0, 0, (_pnlcontent.getWidth() - factor), _pnlcontent.getHeight());
    	messageLabel.setWidth(helpers.scaleDimension(ba, bottomPanel, messageLabel));
    	
    	spinner.setTextSize(programdata._textsize_extralarge);
    	// _fontindex is the position in the 10 to 24 list, so size 16 selects position 6.
    	spinner.setSelectedIndex(_fontindex);
    	spinner.setPadding(new int[]{0,0,0,0});
    	// The spinner starts where the resized label ends and takes the rest of the row, so the
    	// two widths always add up to the row width.
    	_pnlcontent.AddView(spinner.getObject(), (messageLabel.getLeft() + messageLabel.getWidth()), 0, (_pnlcontent.getWidth() - messageLabel.getWidth()), messageLabel.getHeight());
    	
    	pendingRefresh = false;
      	
    	return "";
    }
		
    public LabelWrapper hiddenLabel = null;
    public LabelWrapper titleLabel = null;
        
    public SpinnerWrapper languageSpinner = null;
	/**
	 * Step 1. loadLanguages refills the list and sets the row caption unless languagesPreloaded is
	 * set. The flag is cleared again on exit, and showFirstPage also clears it before calling, so
	 * the list is refilled on every visit.
	 */
	public String showLanguagePage() throws Exception{
		hiddenLabel.setVisible(false);

		// The separator line is hidden on this page and reset to 1 dip tall; the other pages show
		// it again through their setup calls.
		separatorPanel.setVisible(false);
        
        separatorPanel.setHeight(Common.DipToCurrent(1));
       
		if (Common.Not(languagesPreloaded)) {
            loadLanguages();
        }
        rootPanel.SetBackgroundImageNew(imageresources._bmp_language.getObject());
       
		_pnlcontent.RemoveAllViews();
        
        // Here lWidth is the label's starting width itself: half the bottom panel for the default
        // language, 60% otherwise. helpers.measureWidth then replaces it.
        int lWidth = 0;
        if (main.selectedLanguage == main.defaultLanguage){
            lWidth= (int) (bottomPanel.getWidth() * 0.5);			
		}
            else
        {
            lWidth= (int) (bottomPanel.getWidth() * 0.6);
		}
		titleLabel.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        titleLabel.setTextColor(_color_labels);

		_pnlcontent.AddView(titleLabel.getObject(), 0, 0, lWidth, _pnlcontent.getHeight());
              
		titleLabel.setWidth(helpers.measureWidth(ba, bottomPanel, titleLabel));
       
		languageSpinner.setTextSize(programdata._textsize_extralarge);

		// Selects the current language by its place in main.languageList. This matches the spinner
		// only if main.itemList lists the languages in the same order.
		languageSpinner.setSelectedIndex(main.languageList.IndexOf(main.currentLanguage));
        
        languageSpinner.setPadding(new int[] {0, 0, 0, 0});
       
        // the spinner fills the space to the right of the label
        _pnlcontent.AddView(languageSpinner.getObject(),
			titleLabel.getLeft() + titleLabel.getWidth(), titleLabel.getTop(), _pnlcontent.getWidth() - titleLabel.getWidth(), titleLabel.getHeight());

		languagesPreloaded = false;
		return "";
	}
    public LabelWrapper _titlelabel = null;
    public SpinnerWrapper _orientationspinner = null;

 // Lays out the orientation row: the title label on the left, the orientation spinner filling the rest.
 public String _buildlayout() throws Exception{
rootPanel.SetBackgroundImageNew(imageresources._bmp_orientation.getObject());
_initbottompanel();
_pnlcontent.RemoveAllViews();
int _labelwidth = 0;
// Landscape mode starts the label at half the bottom panel width and any other mode at 60%; the
// label then gets helpers._scale plus 8 dip.
if (main._orientationmode==main._landscape_mode) { 
_labelwidth = (int) (bottomPanel.getWidth()*0.5);
 }else {
_labelwidth = (int) (bottomPanel.getWidth()*0.6);
 };
titleLabel.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
titleLabel.setTextColor(_color_labels);
_pnlcontent.AddView((android.view.View)(titleLabel.getObject()),(int) (0),(int) (0),_labelwidth,_pnlcontent.getHeight());
titleLabel.setWidth((int) (helpers._scale(ba,bottomPanel,titleLabel)+Common.DipToCurrent((int) (8))));
_orientationspinner.setTextSize((float) (programdata._textsize_extralarge));
// Preselects the saved orientation mode. showPage then overrides it with main.orientationIndex, so
// a choice made earlier in the wizard is kept.
_orientationspinner.setSelectedIndex(main._orientationmode);
_orientationspinner.setPadding(new int[]{(int) (0*Common.Density),(int) (0*Common.Density),(int) (0*Common.Density),(int) (0*Common.Density)});
_pnlcontent.AddView((android.view.View)(_orientationspinner.getObject()),(int) (titleLabel.getLeft()+titleLabel.getWidth()),(int) (0),(int) (_pnlcontent.getWidth()-titleLabel.getWidth()),titleLabel.getHeight());
return "";
}

    //region Нэмэлт функц
    public String drawTitle() throws Exception{
        // Step 5, the work-mode page. showThirdPage has already set titleLabel's caption and
        // styled the mode spinner; this only places both in the emptied row.
        rootPanel.SetBackgroundImageNew(imageresources._bmp_mode.getObject());
        int wid;
        setupLayout();
        _pnlcontent.RemoveAllViews();
        // The label starts at half the bottom panel width when the two layout values compare
        // equal, else at 60%, before helpers.toPixels plus 8 dip replaces it.
        if (main.phoneLayout == main.tabletLayout)
            wid = ((int) (0.50 * bottomPanel.getWidth()));
        else{
            wid = ((int) (0.60 * bottomPanel.getWidth()));
        }

        titleLabel.setGravity(Gravity.CENTER | Gravity.LEFT);
        titleLabel.setTextColor(_color_labels);
        _pnlcontent.AddView((View)(titleLabel.getObject()),0,0,wid,_pnlcontent.getHeight());
        titleLabel.setWidth(helpers.toPixels(ba,bottomPanel,titleLabel) + Common.DipToCurrent(8));


        selectionSpinner.setTextSize(programdata._textsize_extralarge);
        // defaultIndex is the pending work mode, kept equal to main.startupSetting by _buildsteps
        // and _spnmode_itemclick.
        selectionSpinner.setSelectedIndex(defaultIndex);

        selectionSpinner.setPadding(new int[]{0,0,0,0});
        // the spinner fills the rest of the row to the right of the label
        _pnlcontent.AddView((View)(selectionSpinner.getObject()),titleLabel.getLeft()+titleLabel.getWidth(),0,_pnlcontent.getWidth() - titleLabel.getWidth(),_pnlcontent.getHeight());


        return "";
    }
    //endregion

    public ConcreteViewWrapper asView() throws Exception{
        // headerPanel is pointed at _pnlmain by _class_globals, so the host gets the wizard's
        // outermost panel, which holds rootPanel and the click-catching panel behind it.
        return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)headerPanel.getObject());
    }
    /**
     * Starts the resumable next-step handler. It may pause in a Sleep while the frame slides out,
     * and this call returns at that point.
     */
    public void _btnnextstep_click() throws Exception{
        new ResumableSub_btnNextStep_Click(this).resume(ba, null);
    }
    public PanelWrapper headerPanel = null;

/**
 * Goes one step back and redraws that page. The arrow image is reset to the plain arrow, because a
 * step before the last never shows the finish mark.
 */
public String  _btnprevstep_click() throws Exception{
stepCount = (int) (stepCount-1);
_previousskip = _skip_backward;
_resetstepview();
_btnnextarrow.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
// The first step has no previous step: clamp and hide the back controls
if (stepCount<=1) { 
stepCount = (int) (1);
_panelprevhint.setVisible(false);
_panelprevbutton.setVisible(false);
 };
return "";
}
    
    public PanelWrapper rootPanel = null;
    public LabelWrapper headingLabel = null;
    public int iconWidth = 0;
    public int iconHeight = 0;
    public int frameGap = 0;

    /**
     * Builds the fixed frame for _buildsteps. bottomPanel fills rootPanel, the next and back
     * buttons sit in the bottom corners with their arrow images on top, and the logo, heading,
     * description and footer stack down the bottom panel; _finishlayout adds the rest.
     */
    public String  _initlayout() throws Exception{
        // Portrait and landscape use different proportions for the logo and the navigation buttons
        if (main.currentOrientation==main.portraitOrientation) {
            frameGap = (int) Common.PerXToCurrent(32,ba);
            iconWidth = (int) Common.PerXToCurrent(41,ba);
            iconHeight = (int) Common.PerYToCurrent(9,ba);
            // In portrait the buttons are 60% of iconWidth, e.g. a 1080 px wide screen gives
            // iconWidth 442 and iconGap 265. In landscape they are the full iconWidth.
            iconGap = (int) (iconWidth * 0.6);
        } else {
            frameGap = (int) Common.PerXToCurrent(22,ba);
            iconWidth = (int) Common.PerXToCurrent(19,ba);
            iconHeight = (int) Common.PerYToCurrent(9,ba);
            iconGap = iconWidth;
        }
        rootPanel.setColor(Colors.LightGray);
        bottomPanel.setColor(Colors.ARGB(255,50,70,100));
		bottomPanel.SetBackgroundImageNew(Common.LoadBitmapSample(File.getDirAssets(),"welcome_screen_background.jpg",(int) Common.PerXToCurrent(100,ba),(int) Common.PerYToCurrent(100,ba)).getObject());
        rootPanel.AddView((View) (bottomPanel.getObject()),0,0,(int) Common.PerXToCurrent(100,ba),(int) Common.PerYToCurrent(100,ba));
        _next.setColor(Common.Colors.ARGB(150,50,70,150));
        // Both buttons are iconGap wide and iconHeight tall, half a button from the screen edges.
        // With iconGap 265 on a 1080 px width, the next button's left is (int)(1080 - 397.5) = 682
        // and the back button's left is 132.
        rootPanel.AddView((View) (_next.getObject()),(int) ((rootPanel.getWidth() - (iconGap + iconGap / 2.0))),(int) ((rootPanel.getHeight() - (iconHeight + iconHeight / 2.0))),iconGap,iconHeight);
        rootPanel.AddView((View) (_back.getObject()),(int) ((iconGap / 2.0)),(int) ((rootPanel.getHeight() - (iconHeight + iconHeight / 2.0))),iconGap,iconHeight);
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_next.getObject())),Common.Colors.White,_color_normaltop,_color_normalbottom,_color_pressedtop,_color_pressedbottom,_color_disabledtop,_color_disabledbottom,cornerRadius);
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_back.getObject())),Common.Colors.White,_color_normaltop,_color_normalbottom,_color_pressedtop,_color_pressedbottom,_color_disabledtop,_color_disabledbottom,cornerRadius);
        rightArrow.Initialize(ba,"");
        rightArrow.setGravity(Gravity.CENTER);
		rightArrow.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
        // The arrow images copy the buttons' bounds, so they are added after the buttons are
        // placed. setupListeners later makes them non-clickable so taps reach the buttons.
        rootPanel.AddView((View) (rightArrow.getObject()),_next.getLeft(),_next.getTop(),_next.getWidth(),_next.getHeight());
        leftArrow.Initialize(ba,"");
        leftArrow.setGravity(Gravity.CENTER);
		leftArrow.SetBackgroundImageNew(imageresources._bmp_leftarrow.getObject());
        rootPanel.AddView((View) (leftArrow.getObject()),_back.getLeft(),_back.getTop(),_back.getWidth(),_back.getHeight());
        leftArrow.BringToFront();
        // Step 1 has no previous step, so the back arrow starts hidden.
        leftArrow.setVisible(false);
        int _pad;
        if (main.currentOrientation==main.portraitOrientation) {
            // _pad gives the heading extra height: 6% of the bottom panel height in portrait, 7.5%
            // in landscape.
            _pad = (int) (bottomPanel.getHeight() * 0.06);
        } else {
            _pad = (int) (bottomPanel.getHeight() * 0.075);
        }
        logoImage.Initialize(ba,"");
        logoImage.setGravity(Gravity.FILL);
		logoImage.SetBackgroundImageNew(imageresources._bmp_logo.getObject());
        // The logo is a frameGap square centred horizontally, 3%y from the top. Its left edge is
        // kept in logoLeft as the end point of the slide-in animation.
        bottomPanel.AddView((View) (logoImage.getObject()),(int) (Common.PerXToCurrent(50,ba) - (frameGap / 2.0)),Common.PerYToCurrent(3,ba),frameGap,frameGap);
        logoLeft = logoImage.getLeft();
        headingLabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
        headingLabel.setGravity(Gravity.CENTER);
        headingLabel.setTextColor(_color_labels);
        headingLabel.setPadding(new int[]{0,0,0,0});
        // The heading starts 80% of the way down the logo (top + height / 1.25), so it overlaps
        // the logo's lower fifth. It is _pad plus the label's text size tall.
        bottomPanel.AddView((View) (headingLabel.getObject()),0,(int) (logoImage.getTop() + logoImage.getHeight() / 1.25),bottomPanel.getWidth(),(int) (_pad  + headingLabel.getTextSize()));
        infoLabel.setGravity(Gravity.LEFT);
        infoLabel.setTextColor(_color_info);
        infoLabel.setPadding(new int[]{0,0,0,0});
        // The description, and the footer below it, keep iconGap / 2 margins on both sides to
        // match the buttons' inset, so each is the bottom panel width minus iconGap.
        bottomPanel.AddView((View) (infoLabel.getObject()),(int) (iconGap / 2.0),headingLabel.getTop() + headingLabel.getHeight() ,bottomPanel.getWidth() - iconGap,(int) (Common.PerYToCurrent(20,ba) + headingLabel.getTextSize()));
        bottomPanel.AddView((View) (footerPanel.getObject()),(int) (iconGap / 2.0),infoLabel.getTop() + infoLabel.getHeight(),bottomPanel.getWidth() - iconGap,Common.DipToCurrent(32));
        _finishlayout();
        return "";
    }
    /**
     * Derives every text and tile size from uisizes._spacingunit; a unit of 16 gives small 11,
     * large 13, huge 14 and extra-large 16 after the casts. It runs again on each font change, so
     * anything read from programdata._textsize_* must be applied again afterwards (applyFonts).
     */
    public String  _initsizes() throws Exception{
        programdata._tile_small = (int) (uisizes._spacingunit * 0.71);
        programdata._tile_large = (int) (uisizes._spacingunit * 0.83);
        programdata._textsize_small = (int) (uisizes._spacingunit * 0.71);
        programdata._textsize_large = (int) (uisizes._spacingunit * 0.83);
        programdata._textsize_huge = (int) (uisizes._spacingunit * 0.9);
        programdata._textsize_extralarge = uisizes._spacingunit;
        return "";
    }

    public PanelWrapper topPanel = null;
    public LabelWrapper subtitleLabel = null;
    public LabelWrapper versionLabel = null;
    public LabelWrapper infoLabel = null;
    public LabelWrapper statusLabel = null;
    public LabelWrapper noteLabel = null;

    public SpinnerWrapper modeSpinner = null;
    public SpinnerWrapper countrySpinner = null;
    public SpinnerWrapper tableSpinner = null;
    public SpinnerWrapper unitSpinner = null;
    public SpinnerWrapper periodSpinner = null;

    /**
     * Current step number, 1 for the first page; _resetstepview shows the page of this number.
     */
    public int stepCount = 0;
    public int currentStep = 0;

/**
 * Resets every global to a fresh wrapper or default each time it runs, so any earlier views or
 * counter values are dropped.
 */
// Fields that _class_globals initialises but no piece declared; types follow the initialisers.
public LabelWrapper hintLabel = null;
public LabelWrapper detailLabel = null;
public int selectedPosition = 0;
public int activeListIndex = 0;
public int retryCount = 0;
public boolean isLoading = false;
public int internetRetryCount = 0;
public int pageIndex = 0;
public int scrollOffset = 0;
public int listOffset = 0;
public ImageViewWrapper logoImage = null;
public ImageViewWrapper iconImage = null;
public ImageViewWrapper bannerImage = null;
public int dropdownTimeout = 0;
public int currentDropdownIndex = 0;
public int dropdownY = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = 0;
public boolean dropdownVisible = false;
public int activeButton = 0;
public String _class_globals() throws Exception{
topPanel = new PanelWrapper();
bottomPanel = new PanelWrapper();
titleLabel = new LabelWrapper();
subtitleLabel = new LabelWrapper();
versionLabel = new LabelWrapper();
infoLabel = new LabelWrapper();
statusLabel = new LabelWrapper();
noteLabel = new LabelWrapper();
hintLabel = new LabelWrapper();
detailLabel = new LabelWrapper();
modeSpinner = new SpinnerWrapper();
countrySpinner = new SpinnerWrapper();
tableSpinner = new SpinnerWrapper();
unitSpinner = new SpinnerWrapper();
periodSpinner = new SpinnerWrapper();
optionSpinner = new SpinnerWrapper();
stepCount = 0;
selectedPosition = 0;
activeListIndex = 0;
retryCount = 0;
isLoading = false;
_next = new ButtonWrapper();
_back = new ButtonWrapper();
currentStep = 0;
internetRetryCount = 0;
pageIndex = 0;
_pnlcontent = new PanelWrapper();
scrollOffset = 0;
listOffset = 0;
_steps_normal = 5;
_steps_withtables = 6;
logoImage = new ImageViewWrapper();
iconImage = new ImageViewWrapper();
bannerImage = new ImageViewWrapper();
// Button gradient and text colors
_color_normaltop = -11877633;
_color_normalbottom = -15426592;
_color_pressedtop = -13846529;
_color_pressedbottom = -13846529;
_color_disabledtop = 1711539465;
_color_disabledbottom = 1711539465;
_color_dropdown = -16703178;
_color_dropdowntext = anywheresoftware.b4a.keywords.Common.Colors.White;
dropdownTimeout = 60;
currentDropdownIndex = 0;
_color_labels = -12600583;
_color_info = anywheresoftware.b4a.keywords.Common.Colors.White;
dropdownY = 200;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = 0;
dropdownVisible = false;
activeButton = 0;
_skip_forward = 0;
// _skip_backward is the first step number; _skip_forward stays 0 until _buildsteps sets the last
// step.
_skip_backward = 1;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbalance = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfooter = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_spinday = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinmonth = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinhour = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinmin = new anywheresoftware.b4a.objects.SpinnerWrapper();
_pagenum = 0;
_pageview = 0;
_currentstep = 0;
_laststep = 0;
_pageisloaded = false;
_selectedmenuitem = 0;
_selectedrowid = 0;
_contenttop = 0;
_contentwidth = 0;
_contentheight = 0;
_imgack = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgauth = new anywheresoftware.b4a.objects.ImageViewWrapper();
_text_size = 0;
_left_offset = 0;
_right_offset = 0;
_bottom_offset = 0;
_hastables = false;
_top_offset = 0;
_spinnermodes = new SpinnerWrapper();
_bottompanel = new PanelWrapper();
_label = new LabelWrapper();
_countryspinner = new SpinnerWrapper();
messageLabel = new LabelWrapper();
spinner = new SpinnerWrapper();
selectedIndex = 0;
hiddenLabel = new LabelWrapper();
languageSpinner = new SpinnerWrapper();
_titlelabel = new LabelWrapper();
_orientationspinner = new SpinnerWrapper();
headerPanel = new PanelWrapper();
rootPanel = new PanelWrapper();
headingLabel = new LabelWrapper();
iconWidth = 0;
iconHeight = 0;
frameGap = 0;
_pnlmain = new PanelWrapper();
_pnlinitialsetmenufake = new PanelWrapper();
_lbllang = new LabelWrapper();
_lblfont = new LabelWrapper();
_lblorientation = new LabelWrapper();
_lblcountry = new LabelWrapper();
_lblmode = new LabelWrapper();
_spnlang = new SpinnerWrapper();
_spnfont = new SpinnerWrapper();
_spnorientation = new SpinnerWrapper();
_spncountry = new SpinnerWrapper();
_spnmode = new SpinnerWrapper();
_totalsteps = 0;
spinnerItems = new SpinnerWrapper();
spinnerOrientation = new SpinnerWrapper();
spinnerCountry = new SpinnerWrapper();
_languagelabel = new LabelWrapper();
_fontlabel = new LabelWrapper();
_phoneorientationlabel = new LabelWrapper();
_countrylabel = new LabelWrapper();
_workmodelabel = new LabelWrapper();
_fontspinner = new SpinnerWrapper();
_phoneorientationspinner = new SpinnerWrapper();
_workModeSpinner = new SpinnerWrapper();
panel = new PanelWrapper();
// Views and values no piece declared, and the names the pieces use for one view (one object each).
separatorPanel = new PanelWrapper();
_stepcontainer = new PanelWrapper();
_footerview = new PanelWrapper();
// footerPanel and _footerview name one panel, so the Initialize in _initialize also prepares the
// footer that _initlayout places.
footerPanel = _footerview;
_tablenumlabel = new LabelWrapper();
rightArrow = new ImageViewWrapper();
leftArrow = new ImageViewWrapper();
_animationduration = 400;
_logoleft = 0;
logoLeft = 0;
iconGap = 0;
cornerRadius = 0;
pendingRefresh = false;
languagesPreloaded = false;
defaultIndex = 0;
menuSelection = 0;
_previousskip = 0;
_stepmode = 0;
_fontindex = 0;
// the content row of every page is the settings container
_settingscontainer = _pnlcontent;
// the wizard's frame: headerPanel is the screen's own view, panel the part that slides out
headerPanel = _pnlmain;
// panel is the view the next-button handler slides off to the left, so the whole bottom panel and
// its content leave together.
panel = bottomPanel;
_bottompanel = bottomPanel;
// next-step arrow (its image shows an arrow or the finish mark) and the back controls
stepImage = rightArrow;
// These aliases come after the fresh wrappers above. Assigning them first would leave each alias
// on the earlier object while the real name got a new one.
_btnnextarrow = rightArrow;
_panelprevhint = leftArrow;
_panelprevbutton = _back;
// one spinner per page, under the names the pieces give it
languageSpinner = _spnlang;
// Because these names share one wrapper, Initialize on _spnlang in _initialize also prepares
// languageSpinner and spinnerItems. An item click reaches _spnlang_itemclick whichever name was
// used to fill the spinner.
spinnerItems = _spnlang;
countrySpinner = _spncountry;
_countryspinner = _spncountry;
spinnerCountry = _spncountry;
spinner = _spnfont;
_fontspinner = _spnfont;
optionSpinner = _spnfont;
_orientationspinner = _spnorientation;
spinnerOrientation = _spnorientation;
_phoneorientationspinner = _spnorientation;
selectionSpinner = _spnmode;
modeSpinner = _spnmode;
_spinnermodes = _spnmode;
_workModeSpinner = _spnmode;
_spinnernumbers = tableSpinner;
// one label per page row
_label = _countrylabel;
// messageLabel is the font page's label and _label the country page's. _titlelabel and _lbltitle
// share titleLabel, the row label that the language, orientation and work-mode pages re-caption.
messageLabel = _fontlabel;
_titlelabel = titleLabel;
// _descriptionlabel is infoLabel, the long description under the heading.
_descriptionlabel = infoLabel;
// The _lbl names share the caption labels, so their Initialize calls in _initialize prepare the
// labels that _setupwelcomescreen writes into.
_lbllang = _languagelabel;
_lblfont = _fontlabel;
_lblorientation = _phoneorientationlabel;
_lblcountry = _countrylabel;
_lblmode = _workmodelabel;
_lbltitle = titleLabel;
return "";
}
    public SpinnerWrapper optionSpinner = null;

    /**
     * Stores the picked country by its name (the spinner shows the sorted names) and leaves the
     * index bookkeeping to countries._setselectedcountry.
     */
    public String _country_itemclick(int _position,Object _value) throws Exception {
        countries._setselectedcountry(ba, BA.ObjectToString(_value));
        return "";
    }

    /**
     * Empties bottomPanel and topPanel and detaches both. onWelcomeFinished calls it last, after
     * the frame has slid out.
     */
    public String _clearviews() throws Exception {
        bottomPanel.RemoveAllViews();
        bottomPanel.RemoveView();
        topPanel.RemoveAllViews();
        topPanel.RemoveView();
        return "";
    }

    /**
     * BA.switchObjectToInt returns the position of the matching model, or -1, so either of the two
     * listed models gives true and anything else false.
     */
    public boolean _issunmidevice() throws Exception {
        boolean _ok = false;
        _ok = false;
        switch (BA.switchObjectToInt(device._getmodel(ba),device._device_sunmiv1,device._device_sunmit1)) {
            case 0:
            case 1:
                _ok = true;
                break;
        }
        return _ok;
    }

    /**
     * Same test as _issunmidevice against two other models. _loadmodes offers restaurant and café
     * only when both tests are false.
     */
    public boolean _ismyposdevice() throws Exception {
        boolean _ok = false;
        _ok = false;
        switch (BA.switchObjectToInt(device._getmodel(ba),device._device_myposa920,device._device_myposn5)) {
            case 0:
            case 1:
                _ok = true;
                break;
        }
        return _ok;
    }

    // Fills the spinner with the values 10 to 24.
    public String _filloptions() throws Exception {
        // Position p stands for size 10 + p, so the 15 entries cover positions 0 to 14, the range
        // _buildsteps keeps _fontindex in.
        optionSpinner.Clear();
        optionSpinner.Add("10");
        optionSpinner.Add("11");
        optionSpinner.Add("12");
        optionSpinner.Add("13");
        optionSpinner.Add("14");
        optionSpinner.Add("15");
        optionSpinner.Add("16");
        optionSpinner.Add("17");
        optionSpinner.Add("18");
        optionSpinner.Add("19");
        optionSpinner.Add("20");
        optionSpinner.Add("21");
        optionSpinner.Add("22");
        optionSpinner.Add("23");
        optionSpinner.Add("24");
        return "";
    }
    public PanelWrapper _pnlmain = null;
    public PanelWrapper _pnlinitialsetmenufake = null;
    public LabelWrapper _lbllang = null;
    public LabelWrapper _lblfont = null;
    public LabelWrapper _lblorientation = null;
    public LabelWrapper _lblcountry = null;
    public LabelWrapper _lblmode = null;
    public SpinnerWrapper _spnlang = null;
    public SpinnerWrapper _spnfont = null;
    public SpinnerWrapper _spnorientation = null;
    public SpinnerWrapper _spncountry = null;
    public SpinnerWrapper _spnmode = null;
    public int _totalsteps = 0;

    /**
     * Entry point the host calls before asView. The second argument of each Initialize is the
     * event prefix; for example "spnLang" routes that spinner's ItemClick to _spnlang_itemclick.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _pnlmain.Initialize(this.ba,
                "");
        _pnlinitialsetmenufake.Initialize(this.ba,
                "InitialSetMenuFake");
        _lbltitle.Initialize(this.ba,
                "");
        _stepcontainer.Initialize(this.ba,
                "");
        _lbllang.Initialize(this.ba,
                "");
        _lblfont.Initialize(this.ba,
                "");
        _lblorientation.Initialize(this.ba,
                "");
        _lblcountry.Initialize(this.ba,
                "");
        _lblmode.Initialize(this.ba,
                "");
        // _settingscontainer is _pnlcontent, so this prepares the shared content row.
        _settingscontainer.Initialize(this.ba,
                "");
        _spnlang.Initialize(this.ba,
                "spnLang");
        _spnfont.Initialize(this.ba,
                "spnFont");
        _spnorientation.Initialize(this.ba,
                "Orientation");
        _spncountry.Initialize(this.ba,
                "Country");
        _spnmode.Initialize(this.ba,
                "spnMode");
        tableSpinner.Initialize(this.ba,
                "spnTables");
        // _stylespinner sets the text size only while programdata._textsize_extralarge is above 0,
        // and applyColors restyles every spinner again later.
        _stylespinner(_spncountry);
        _stylespinner(_spnfont);
        _stylespinner(_spnlang);
        _stylespinner(_spnorientation);
        _stylespinner(_spnmode);
        _stylespinner(tableSpinner);
        _next.Initialize(this.ba,
                "btnNextStep");
        _next.setPadding(new int[]{2,
                0, 2, 0});
        _back.Initialize(this.ba,
                "btnPrevStep");
        _back.setPadding(new int[]{2,
                0, 2, 0});
        _back.setVisible(false);
        // _stepmode holds the five-step count while _buildsteps picks the last step; afterwards it
        // is overwritten with that last step.
        _totalsteps = 4;
        _stepmode = _steps_normal;
        _currentstep = 0;
        _footerview.Initialize(this.ba,
                "");
        _buildsteps();
        _stepmode = _skip_forward;
        return "";
    }
    public SpinnerWrapper spinnerItems = null;
    public SpinnerWrapper spinnerOrientation = null;
    public SpinnerWrapper spinnerCountry = null;

    // Fills the country spinner with the sorted country names
    public String fillCountries() throws Exception {
        spinnerCountry.Clear();
        List col = new List();
        col.Initialize();
        BA.IterableList keyCountries = countries.getCountryIndexMap(ba).Keys();
        for (int i = 0; i < keyCountries.getSize(); ++i) {
            col.Add(BA.ObjectToString(keyCountries.Get(i)));
        }
        // Sort(true) orders the names ascending, so spinner positions follow alphabetical order,
        // not the map's own order.
        col.Sort(true);
        spinnerCountry.AddAll(col);
        return "";
    }

    /**
     * Refills the language spinner from main.itemList; _spnlang_itemclick later uses the positions
     * as indexes into main.languageList.
     */
    public String fillItems() throws Exception {
        spinnerItems.Clear();
        spinnerItems.AddAll(main.itemList);
        return "";
    }

    /**
     * Landscape is position 0 and portrait 1. _orientation_itemclick stores the position as
     * main.orientationIndex, which _buildsteps seeds from main._orientationmode.
     */
    public String fillOrientations() throws Exception {
        spinnerOrientation.Clear();
        spinnerOrientation.Add(main.helper.translate("lblLandscape"));
        spinnerOrientation.Add(main.helper.translate("lblPortrait"));
        return "";
    }

    /**
     * Only records the choice in main.orientationIndex, which saveSettings writes; nothing is
     * redrawn.
     */
    public String _orientation_itemclick(int pos, Object val) throws Exception {
        main.orientationIndex = pos;
        return "";
    }

    /**
     * Shows the page for menuSelection: 1 language, 2 country, 3 font size, 4 orientation, 5 work
     * mode, 6 table count; any other value shows nothing. Steps 3 to 5 go through showPage, which
     * picks the page by menuSelection again.
     */
    public String handleMenuItem() throws Exception {
        switch (menuSelection){
            case 1:{
                showFirstPage();
                break;
            }
            case 2:{
                showSecondPage();
                break;
            }
            case 3: {
                // isFirstPageReady first falls back to the default language, so the font page
                // appears as long as main.languageList holds a language it can select.
                if(isFirstPageReady() == true) {
                    showPage();
                    break;
                } else {
                    handleMenuItem();
                }
                break;
            }
            case 4: {
                // Both outcomes of these readiness checks reach the same page: showPage for step
                // 4, and showPage or showThirdPage for step 5.
                if(isSecondPageReady()== true) {
                    showPage();
                    break;
                } else {
                    showPage();
                }
                break;
            }
            case 5: {
                if (isThirdPageReady() == true) {
                    showPage();
                    break;
                } else {
                    showThirdPage();
                }
                break;
            }
            case 6:
                finishSetup();
                break;
        }
        return "";
    }

    // Writes the initial settings one after another, each encrypted with the program's key
    public String saveSettings() throws Exception{
       // The file is opened writable with CurrentPosition at 0, and each write advances it, so the
       // entries sit back to back. Their order is country index, work mode, language position,
       // orientation, table count and font position, then three more entries. A reader must take
       // them in this order with the same settingsVersion text as password.
       RandomAccessFile f = new RandomAccessFile();
       f.Initialize(main.directory, "initialSetting.config", false);
       f.WriteEncryptedObject(countries.selectedCountryIndex, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.startupSetting, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(selectedIndex, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.orientationIndex, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.deviceSetting, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.optionSetting, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(0, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(programdata.settingsName, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject("", BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.Close();
        return "";
    }
public LabelWrapper _languagelabel = null;
public LabelWrapper _fontlabel = null;
public LabelWrapper _phoneorientationlabel = null;
public LabelWrapper _countrylabel = null;
public LabelWrapper _workmodelabel = null;
public SpinnerWrapper _fontspinner = null;
public SpinnerWrapper _phoneorientationspinner = null;
public SpinnerWrapper _workModeSpinner = null;
	
/**
 * Rewrites every text of the wizard in the current language and resizes it. It then refills and
 * reselects the spinners and redraws colours, sizes and the step controls; _spnlang_itemclick runs
 * it again after each language change.
 */
public String _setupwelcomescreen() throws Exception{
		
			titleLabel.setTextSize((float) (programdata._textsize_huge * 1.5));
			titleLabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWelcomeTitle")));
			
			_descriptionlabel.setTextSize(programdata._textsize_large);
			_descriptionlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWelcomeLomgDescr")));
			_descriptionlabel.setGravity(Gravity.CENTER_HORIZONTAL);
			
			_languagelabel.setTextSize(programdata._textsize_extralarge);
			_languagelabel.setText(BA.ObjectToCharSequence(main._language.getText("lblLanguageShort")));	
				
			// The caption labels get uisizes._spacingunit, which equals
			// programdata._textsize_extralarge after _initsizes, the same size applyFonts gives
			// them again.
			_countrylabel.setTextSize(uisizes._spacingunit);
			_countrylabel.setText(BA.ObjectToCharSequence(main._language.getText("lblCountry")));
		
			_fontlabel.setTextSize(uisizes._spacingunit);
			_fontlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblFont")));
			
			_phoneorientationlabel.setTextSize(uisizes._spacingunit);
			_phoneorientationlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblPhoneOrientation")));
			
			_workmodelabel.setTextSize(uisizes._spacingunit);
			_workmodelabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWorkMode")));
			
			_tablenumlabel.setTextSize(uisizes._spacingunit);
			_tablenumlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblTableNum")));
			
		
			_workModeSpinner.setTextSize(uisizes._spacingunit);
			_fontspinner.setTextSize(uisizes._spacingunit);
			_phoneorientationspinner.setTextSize(uisizes._spacingunit);		
			countrySpinner.setTextSize(uisizes._spacingunit);
		
			// The lists are refilled before colours and sizes are applied, and updateControls then
			// redraws the heading and dots in the new texts. setupLayout returns at once when the
			// row is already placed.
			loadSpinnerItems();
		
			applyColors();
			applyFonts();
			setupListeners();
			updateControls();
			setupLayout();
			
		return "";
	}
public PanelWrapper panel = null;
public main mainModule = null;
public imageresources imageResources = null;

// State machine for the btnNextStep click handler; state 16 resumes after the Sleep.
public static class ResumableSub_btnNextStep_Click extends BA.ResumableSub {
public ResumableSub_btnNextStep_Click(valnovio.AxisCloud.welcomescreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.welcomescreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Each state sets its successor before breaking out of the switch, and the loop runs until
    // state -1 returns. State 12 is the only early return, with 16 set to continue after the
    // Sleep.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The press moves stepCount before any check, so the comparisons below see the step being moved
// to.
parent.stepCount++;
 if (true) break;

case 1:
this.state = 4;
if (parent.stepCount>1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._next.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.logoImage.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
this.state = 9;
// The finish image is chosen against _laststep before state 9 refreshes it. After switching to
// restaurant at step 5, the press to 6 shows the finish mark, and resetLayout's updateControls
// shows it again for step 6 of 6.
if (parent.stepCount>=parent._laststep) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.stepImage.SetBackgroundImageNew(parent.imageResources._bmp_finish.getObject());
 if (true) break;

case 8:
this.state = 9;
parent.stepImage.SetBackgroundImageNew(parent.imageResources._bmp_rightarrow.getObject());
 if (true) break;

case 9:
this.state = 10;
parent._laststep = parent._skip_forward;
 if (true) break;

case 10:
this.state = 15;
// Passing the last step ends the wizard. With five steps, next on step 5 makes stepCount 6, above
// 5, while next on step 4 makes 5 and only shows page 5.
if (parent.stepCount>parent._laststep) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// prepareAnimation disables and hides the buttons first, so no second press can run during the 500
// ms slide.
parent.prepareAnimation();
// slide the panel out to the left
parent.panel.SetLayoutAnimated((int) (500),(int) (-parent.panel.getWidth()),parent.panel.getTop(),parent.panel.getWidth(),parent.panel.getHeight());
// Sleep hands control back to the message loop; state 16 is set just after, so resume continues
// there once the slide is over.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
this.state = 16;
return;
case 16:
this.state = 15;
// The settings are saved and the views cleared before main is told through
// Refresh_AfterWelcomeScreen. Then the screen orientation is set from main's _phoneorientation.
parent.onWelcomeFinished();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.mainModule.getObject(),"Refresh_AfterWelcomeScreen");
parent.mainModule.phoneModule.SetScreenOrientation(ba,parent.mainModule._phoneorientation);
 if (true) break;

case 14:
this.state = 15;
// Any step still within the range shows its page and the back controls.
parent.resetLayout();
 if (true) break;

case 15:
this.state = -1;
if (true) break;

            }
        }
    }
}
    // ------------------------------------------------------------------ members the pieces call

    /** The 1-dip line over the content row (hidden on the language page). */
    public PanelWrapper separatorPanel = null;
    /** The step dots under the description (inside the footer). */
    public PanelWrapper _stepcontainer = null;
    public PanelWrapper _footerview = null;
    public PanelWrapper footerPanel = null;
    /** The content row of the page on show (the same panel as _pnlcontent). */
    public PanelWrapper _settingscontainer = null;
    public LabelWrapper _tablenumlabel = null;
    public LabelWrapper _descriptionlabel = null;
    /** The arrow over the next button; its image turns into the finish mark on the last step. */
    public ImageViewWrapper rightArrow = null;
    public ImageViewWrapper stepImage = null;
    public ImageViewWrapper _btnnextarrow = null;
    /** The arrow over the back button, and the back button, hidden on the first step. */
    public ImageViewWrapper leftArrow = null;
    public ImageViewWrapper _panelprevhint = null;
    public ButtonWrapper _panelprevbutton = null;
    /** The work-mode spinner (shop, fast food, restaurant, café). */
    public SpinnerWrapper selectionSpinner = null;
    /** The table-count spinner (restaurant and café). */
    public SpinnerWrapper _spinnernumbers = null;
    /**
     * Slide-in length in milliseconds (400) used by _animateviews; the closing slide uses its own
     * 500.
     */
    public int _animationduration = 0;
    /** Left of the logo where the slide-in animation ends (set by _initlayout / _finishlayout). */
    public int _logoleft = 0;
    public int logoLeft = 0;
    /** Width of the next / back buttons. */
    public int iconGap = 0;
    /**
     * Button corner radius, 6 dip from _buildsteps, passed to helpers._apply_viewstyle.
     */
    public int cornerRadius = 0;
    /** True when the font page's views are already made and only need placing again. */
    public boolean pendingRefresh = false;
    /**
     * When true, showLanguagePage skips loadLanguages; loadLanguages sets it and showLanguagePage
     * clears it again.
     */
    public boolean languagesPreloaded = false;
    /** The chosen work mode's position in the mode spinner. */
    public int defaultIndex = 0;
    /** The step whose page handleMenuItem shows. */
    public int menuSelection = 0;
    /** Direction of the last step change (_skip_forward / _skip_backward). */
    public int _previousskip = 0;
    /** The number of steps in use (5, or 6 with the tables page). */
    public int _stepmode = 0;
    /** The chosen font size's position in the font spinner (size = 10 + position). */
    public int _fontindex = 0;

    /**
     * Builds the wizard: rootPanel fills _pnlmain (the view main puts on the screen) and holds the frame
     * made by _initlayout; then the texts and the spinners, and the first step.
     */
    public String _buildsteps() throws Exception {
        if (!rootPanel.IsInitialized())
            rootPanel.Initialize(ba, "");
        // Detaching first means a second run adds rootPanel to _pnlmain only once.
        rootPanel.RemoveView();
        _pnlmain.AddView((View) rootPanel.getObject(), 0, 0, Common.PerXToCurrent(100, ba), Common.PerYToCurrent(100, ba));
        bottomPanel.Initialize(ba, "");
        headingLabel.Initialize(ba, "");
        infoLabel.Initialize(ba, "");
        hiddenLabel.Initialize(ba, "");
        separatorPanel.Initialize(ba, "");
        _tablenumlabel.Initialize(ba, "");
        topPanel.Initialize(ba, "");
        cornerRadius = Common.DipToCurrent(6);
        _animationduration = 400;
        _initlayout();
        // the current values are the wizard's defaults
        if (uisizes._spacingunit < 10 || uisizes._spacingunit > 24)
            uisizes._spacingunit = programdata._textsize_extralarge >= 10 && programdata._textsize_extralarge <= 24
                    ? programdata._textsize_extralarge : 16;
        // A unit outside 10 to 24 falls back to the extra-large text size when that is in range,
        // else to 16. _fontindex is then 0 to 14, e.g. 16 gives 6, matching the font spinner's
        // entries.
        _fontindex = uisizes._spacingunit - 10;
        _initsizes();
        int lng = main.languageList.IndexOf(main.currentLanguage);
        // If the current language is not in the list, the default language's position is used.
        selectedIndex = lng < 0 ? main.languageList.IndexOf(main.defaultLanguage) : lng;
        main.orientationIndex = main._orientationmode;
        // A stored mode outside shop to café falls back to shop, so defaultIndex is a valid
        // position in the full mode list; loadSpinnerItems still guards against the shorter
        // handheld list.
        if (main.startupSetting < main._intmode_shop || main.startupSetting > main._intmode_cafe)
            main.startupSetting = main._intmode_shop;
        defaultIndex = main.startupSetting;
        main.deviceSetting = main._tablecount;
        main.optionSetting = _fontindex;
        // steps run from _skip_backward (1) to _skip_forward (the last step)
        _hastables = main.startupSetting == main._intmode_res || main.startupSetting == main._intmode_cafe;
        _skip_backward = 1;
        // _stepmode holds _steps_normal here (set in _initialize just before), so the wizard has 5
        // steps, or 6 with tables.
        _skip_forward = _hastables ? _steps_withtables : _stepmode;
        _laststep = _skip_forward;
        stepCount = _skip_backward;
        // _setupwelcomescreen needs stepCount and _skip_forward already set, since its
        // updateControls draws one dot per step and marks the current one.
        _setupwelcomescreen();
        _resetstepview();
        _back.setVisible(false);
        leftArrow.setVisible(false);
        return "";
    }

    /** Ends _initlayout: the step dots in the footer, the content row, the arrows on top. */
    public String _finishlayout() throws Exception {
        // _logoleft copies the logo position that _initlayout recorded, the end point of
        // _animateviews' slide-in.
        _logoleft = logoLeft;
        footerPanel.AddView((View) _stepcontainer.getObject(), 0, 0, footerPanel.getWidth(), footerPanel.getHeight());
        hiddenLabel.setVisible(false);
        bottomPanel.AddView((View) hiddenLabel.getObject(), (int) (iconGap / 2.0),
                footerPanel.getTop() + footerPanel.getHeight() + Common.PerYToCurrent(14, ba),
                bottomPanel.getWidth() - iconGap, Common.PerYToCurrent(8, ba));
        // setupLayout places the content row only after the footer has its final bounds, since the
        // row's top is computed from them.
        setupLayout();
        rightArrow.BringToFront();
        leftArrow.BringToFront();
        return "";
    }

    /**
     * Places the content row (one label and one spinner) under the step dots, with the separator line
     * over it. Placed once; the pages only refill it.
     */
    public String setupLayout() throws Exception {
        // A content row that already has a parent means the layout is done, so every page can call
        // this freely.
        if (_pnlcontent.getParent() != null)
            return "";
        int left = (int) (iconGap / 2.0);
        int top = footerPanel.getTop() + footerPanel.getHeight() + Common.DipToCurrent(8);
        int width = bottomPanel.getWidth() - iconGap;
        // The row is at least 48 dip tall and grows to 10%y on tall screens. At 2 px per dip, with
        // a footer from 900 to 964 px, the row starts at 980 and the separator at 976; on a 2000
        // px tall screen the row is 200 px tall.
        int height = Math.max(Common.DipToCurrent(48), Common.PerYToCurrent(10, ba));
        bottomPanel.AddView((View) separatorPanel.getObject(), left, top - Common.DipToCurrent(2), width, Common.DipToCurrent(1));
        separatorPanel.setColor(_color_labels);
        bottomPanel.AddView((View) _pnlcontent.getObject(), left, top, width, height);
        return "";
    }

    /** The orientation page's row. */
    public String _initbottompanel() throws Exception {
        // Fills the orientation list only while nothing is selected, so the list made by
        // loadSpinnerItems in the current language is reused.
        setupLayout();
        separatorPanel.setVisible(true);
        if (_orientationspinner.getSelectedIndex() < 0)
            fillOrientations();
        _setrowlabel(_phoneorientationlabel);
        return "";
    }

    /** The country page's row: colours and sizes of its label and spinner. */
    public String _applystyle() throws Exception {
        setupLayout();
        separatorPanel.setVisible(true);
        if (countrySpinner.getSelectedIndex() < 0)
            fillCountries();
        _label.setTextSize(programdata._textsize_extralarge);
        _label.setTextColor(_color_labels);
        _stylespinner(countrySpinner);
        return "";
    }

    /** The font page's views: its label, and the sizes in the spinner. */
    public String createViews() throws Exception {
        setupLayout();
        separatorPanel.setVisible(true);
        if (spinner.getSelectedIndex() < 0)
            _filloptions();
        messageLabel.setTextSize(programdata._textsize_extralarge);
        _stylespinner(spinner);
        return "";
    }

    /** Fills the language spinner with the language names (in main.languageList's order). */
    public String loadLanguages() throws Exception {
        // Unlike the other page setups it always refills; showLanguagePage calls it only while
        // languagesPreloaded is false.
        setupLayout();
        fillItems();
        languagesPreloaded = true;
        _setrowlabel(_languagelabel);
        return "";
    }

    /** Colours, text size and drop-down colours of a wizard spinner. */
    public String _stylespinner(SpinnerWrapper _spn) throws Exception {
        _spn.setTextColor(_color_dropdowntext);
        _spn.setDropdownTextColor(_color_dropdowntext);
        _spn.setDropdownBackgroundColor(_color_dropdown);
        // While the extra-large size is not above 0 the size is left alone, so an early call keeps
        // the spinner's own size.
        if (programdata._textsize_extralarge > 0)
            _spn.setTextSize(programdata._textsize_extralarge);
        return "";
    }

    /** Puts the page's caption (taken from its label) on the shared row label. */
    public String _setrowlabel(LabelWrapper _source) throws Exception {
        // titleLabel is shared by the language, orientation and work-mode pages, so each page
        // re-captions it from its own caption label before laying it out.
        titleLabel.setText(BA.ObjectToCharSequence(_source.getText()));
        titleLabel.setTextSize(programdata._textsize_extralarge);
        titleLabel.setSingleLine(true);
        return "";
    }

    // ------------------------------------------------------------------ pages

    /** Step 1: the language. */
    public String showFirstPage() throws Exception {
        // Clearing languagesPreloaded makes showLanguagePage refill the list. The selection is
        // restored afterwards from selectedIndex, the last position picked.
        languagesPreloaded = false;
        showLanguagePage();
        languageSpinner.setSelectedIndex(selectedIndex);
        return "";
    }

    /** Step 2: the country. */
    public String showSecondPage() throws Exception {
        _layoutscreen();
        return "";
    }

    /** Steps 3 to 5: font size, orientation, work mode. */
    public String showPage() throws Exception {
        // Case 4 reselects main.orientationIndex after _buildlayout preselected
        // main._orientationmode, so a pending choice survives moving back and forth.
        switch (menuSelection) {
            case 3:
                buildLayout();
                break;
            case 4:
                _buildlayout();
                _orientationspinner.setSelectedIndex(main.orientationIndex);
                break;
            default:
                showThirdPage();
                break;
        }
        return "";
    }

    /** Step 5: the work mode. */
    public String showThirdPage() throws Exception {
        // Refills the mode list only while nothing is selected. The caption and style are set
        // before drawTitle places both in the row.
        if (selectionSpinner.getSelectedIndex() < 0)
            _loadmodes();
        _setrowlabel(_workmodelabel);
        _stylespinner(selectionSpinner);
        drawTitle();
        return "";
    }

    /** Step 6 (restaurant and café): the number of tables; the next step ends the wizard. */
    public String finishSetup() throws Exception {
        // The table-count label starts at 60% of the bottom panel width and is then set to
        // helpers._scale plus 8 dip; the spinner takes the rest of the row.
        rootPanel.SetBackgroundImageNew(imageresources._bmp_mode.getObject());
        setupLayout();
        separatorPanel.setVisible(true);
        if (tableSpinner.getSelectedIndex() < 0)
            _fillnumbersspinner();
        _pnlcontent.RemoveAllViews();
        _tablenumlabel.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        _tablenumlabel.setTextColor(_color_labels);
        _tablenumlabel.setTextSize(programdata._textsize_extralarge);
        _tablenumlabel.setSingleLine(true);
        _pnlcontent.AddView((View) _tablenumlabel.getObject(), 0, 0, (int) (0.6 * bottomPanel.getWidth()), _pnlcontent.getHeight());
        _tablenumlabel.setWidth(helpers._scale(ba, bottomPanel, _tablenumlabel) + Common.DipToCurrent(8));
        _stylespinner(tableSpinner);
        int i = tableSpinner.IndexOf(BA.NumberToString(main._tablecount));
        // The stored table count is found by its text. A count outside 5 to 15 selects the first
        // entry, "5", while main._tablecount keeps its value until the user picks one.
        tableSpinner.setSelectedIndex(i < 0 ? 0 : i);
        _pnlcontent.AddView((View) tableSpinner.getObject(), _tablenumlabel.getLeft() + _tablenumlabel.getWidth(), 0,
                _pnlcontent.getWidth() - _tablenumlabel.getWidth(), _pnlcontent.getHeight());
        return "";
    }

    /** A language is always chosen (the device's, else the default one). */
    public boolean isFirstPageReady() throws Exception {
        // Switches to the default language when the current one is not in the list; the result is
        // false only if that still leaves it outside.
        if (main.languageList.IndexOf(main.currentLanguage) < 0)
            main._setlanguage(main.defaultLanguage);
        return main.languageList.IndexOf(main.currentLanguage) >= 0;
    }

    /** The country list is filled. */
    public boolean isSecondPageReady() throws Exception {
        return countrySpinner.getSelectedIndex() >= 0;
    }

    /** The work-mode list is filled. */
    public boolean isThirdPageReady() throws Exception {
        // The work-mode list counts as ready only once it has a selection and sits in a view.
        return selectionSpinner.getSelectedIndex() >= 0 && selectionSpinner.getObject().getParent() != null;
    }

    /** Shows the page of the current step (stepCount). */
    public String _resetstepview() throws Exception {
        // menuSelection is the only input to handleMenuItem and showPage, so it is copied from
        // stepCount before either runs.
        menuSelection = stepCount;
        handleMenuItem();
        updateControls();
        return "";
    }

    /** After a step forward: the page of the new step, with the back controls shown. */
    public String resetLayout() throws Exception {
        // _previousskip records the direction of the step change; _skip_forward means forward.
        _previousskip = _skip_forward;
        _resetstepview();
        // The back controls appear from step 2 onward; the back handler hides them again when it
        // reaches step 1.
        if (stepCount > _skip_backward) {
            _back.setVisible(true);
            leftArrow.setVisible(true);
            leftArrow.BringToFront();
        }
        return "";
    }

    // ------------------------------------------------------------------ texts, colours, sizes

    /** The items of every spinner and the current choice in each. */
    public String loadSpinnerItems() throws Exception {
        // Every list is cleared and rebuilt in the current language, then each choice is restored
        // from its pending value.
        fillItems();
        fillCountries();
        _filloptions();
        fillOrientations();
        _loadmodes();
        _fillnumbersspinner();
        languageSpinner.setSelectedIndex(selectedIndex);
        spinner.setSelectedIndex(_fontindex);
        _orientationspinner.setSelectedIndex(main.orientationIndex);
        // defaultIndex may name restaurant or café on a handheld whose list stops at fast food; a
        // position past the end selects the first entry instead.
        selectionSpinner.setSelectedIndex(defaultIndex < selectionSpinner.getObject().getCount() ? defaultIndex : 0);
        int i = tableSpinner.IndexOf(BA.NumberToString(main._tablecount));
        tableSpinner.setSelectedIndex(i < 0 ? 0 : i);
        return "";
    }

    /** The work modes in main's order (shop, fast food, restaurant, café); handhelds get shop and fast food. */
    public String _loadmodes() throws Exception {
        // _fillmodesspinner clears the list and adds shop and fast food. The other two are
        // appended after them, so the four positions keep main's mode order.
        _fillmodesspinner();
        if (Common.Not(_issunmidevice()) && Common.Not(_ismyposdevice())) {
            _spinnermodes.Add(main._translations._translate("mnuRestaurant"));
            _spinnermodes.Add(main._translations._translate("mnuCafe"));
        }
        return "";
    }

    /**
     * The heading and description use _color_info and the page captions _color_labels; every
     * spinner gets the drop-down colours through _stylespinner.
     */
    public String applyColors() throws Exception {
        headingLabel.setTextColor(_color_info);
        infoLabel.setTextColor(_color_info);
        for (LabelWrapper l : new LabelWrapper[]{titleLabel, _languagelabel, _countrylabel, _fontlabel,
                _phoneorientationlabel, _workmodelabel, _tablenumlabel})
            l.setTextColor(_color_labels);
        for (SpinnerWrapper s : new SpinnerWrapper[]{languageSpinner, countrySpinner, spinner, _orientationspinner,
                selectionSpinner, tableSpinner})
            _stylespinner(s);
        separatorPanel.setColor(_color_labels);
        return "";
    }

    /** Text sizes from the chosen font size (programdata._textsize_*). */
    public String applyFonts() throws Exception {
        // Reads the programdata sizes, so it must follow _initsizes; _spnfont_itemclick calls them
        // in that order.
        headingLabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
        headingLabel.setTextSize((float) (programdata._textsize_huge * 1.5));
        infoLabel.setTextSize(programdata._textsize_large);
        for (LabelWrapper l : new LabelWrapper[]{titleLabel, _languagelabel, _countrylabel, _fontlabel,
                _phoneorientationlabel, _workmodelabel, _tablenumlabel})
            l.setTextSize(programdata._textsize_extralarge);
        for (SpinnerWrapper s : new SpinnerWrapper[]{languageSpinner, countrySpinner, spinner, _orientationspinner,
                selectionSpinner, tableSpinner})
            s.setTextSize(programdata._textsize_extralarge);
        return "";
    }

    /**
     * The spinners raise their events by the names given at _initialize; the arrows over the buttons let
     * clicks through, and the panel under the wizard takes the clicks meant for the screen beneath.
     */
    public String setupListeners() throws Exception {
        ((View) rightArrow.getObject()).setClickable(false);
        ((View) leftArrow.getObject()).setClickable(false);
        // The catch panel is added once, full screen, and sent behind rootPanel inside _pnlmain;
        // later calls, one per language change, skip it.
        if (_pnlinitialsetmenufake.getParent() == null) {
            _pnlmain.AddView((View) _pnlinitialsetmenufake.getObject(), 0, 0, Common.PerXToCurrent(100, ba),
                    Common.PerYToCurrent(100, ba));
            _pnlinitialsetmenufake.SendToBack();
        }
        return "";
    }

    /** The heading, the description, the step dots and the next arrow for the current step. */
    public String updateControls() throws Exception {
        // The heading always shows the welcome title; only the row content changes between steps.
        headingLabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWelcomeTitle")));
        headingLabel.setTextSize((float) (programdata._textsize_huge * 1.5));
        _stepcontainer.RemoveAllViews();
        int dot = Common.DipToCurrent(10);
        int gap = Common.DipToCurrent(8);
        // Dots are 10 dip with 8 dip gaps, centred in the footer. Five dots at 1 px per dip need
        // 5·10 + 4·8 = 82 px, so a 300 px footer starts them at 109, each next dot 18 px further
        // on.
        int left = (_stepcontainer.getWidth() - (_skip_forward * dot + (_skip_forward - 1) * gap)) / 2;
        for (int i = 1; i <= _skip_forward; i++) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            // The current step's dot uses _color_info; the others are semi-transparent white.
            p.setColor(i == stepCount ? _color_info : Colors.ARGB(120, 255, 255, 255));
            _stepcontainer.AddView((View) p.getObject(), left + (i - 1) * (dot + gap), (_stepcontainer.getHeight() - dot) / 2, dot, dot);
        }
        // The next arrow becomes the finish mark on the last step, since the next press there ends
        // the wizard.
        if (stepCount >= _skip_forward)
            stepImage.SetBackgroundImageNew(imageresources._bmp_finish.getObject());
        else
            stepImage.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
        _next.setVisible(true);
        return "";
    }

    // ------------------------------------------------------------------ spinner events

    public String _spnlang_itemclick(int _position, Object _value) throws Exception {
        // The position indexes main.languageList, so that list and the spinner's items must share
        // one order.
        selectedIndex = _position;
        main._setlanguage(BA.ObjectToString(main.languageList.Get(_position)));
        // every text of the wizard in the new language
        _setupwelcomescreen();
        // After _setupwelcomescreen has refilled every list in the new language, the language page
        // is drawn again.
        _resetstepview();
        return "";
    }

    public String _spnfont_itemclick(int _position, Object _value) throws Exception {
        // Position p means size 10 + p, e.g. position 6 sets a unit of 16; _initsizes and
        // applyFonts then resize every text.
        _fontindex = _position;
        main.optionSetting = _position;
        uisizes._spacingunit = 10 + _position;
        _initsizes();
        applyFonts();
        // pendingRefresh makes buildLayout skip createViews once, since applyFonts has already
        // resized the font page's views.
        pendingRefresh = true;
        _resetstepview();
        return "";
    }

    public String _spnmode_itemclick(int _position, Object _value) throws Exception {
        // The position doubles as main's mode number, so it is compared directly with
        // main._intmode_res and main._intmode_cafe.
        defaultIndex = _position;
        main.startupSetting = _position;
        // restaurant and café get one more step: the number of tables
        _hastables = _position == main._intmode_res || _position == main._intmode_cafe;
        _skip_forward = _hastables ? _steps_withtables : _steps_normal;
        // The new step count shows in the dots at once; the next-button handler copies it into
        // _laststep on its next press.
        _stepmode = _skip_forward;
        updateControls();
        return "";
    }

    public String _spntables_itemclick(int _position, Object _value) throws Exception {
        // The item text is a number from 5 to 15. Both main fields take it, and saveSettings
        // writes deviceSetting.
        main._tablecount = (int) BA.ObjectToNumber(_value);
        main.deviceSetting = main._tablecount;
        return "";
    }

    /** Clicks on the panel under the wizard stop there. */
    public String _initialsetmenufake_click() throws Exception {
        return "";
    }

    // ------------------------------------------------------------------ the end

    /** Before the wizard slides out: no more clicks, the arrows go with the buttons. */
    public String prepareAnimation() throws Exception {
        _next.setEnabled(false);
        _back.setEnabled(false);
        rightArrow.setVisible(false);
        leftArrow.setVisible(false);
        _next.setVisible(false);
        _back.setVisible(false);
        // bottomPanel is brought to the front so it covers the hidden buttons while it slides;
        // panel, which the handler moves, is this same bottomPanel.
        bottomPanel.BringToFront();
        return "";
    }

    /** Saves the choices (initialSetting.config) and takes the wizard off the screen. */
    public String onWelcomeFinished() throws Exception {
        // Without the tables step the table count is copied here; with it, deviceSetting keeps
        // what _buildsteps or _spntables_itemclick last stored.
        if (Common.Not(_hastables))
            main.deviceSetting = main._tablecount;
        // The mode is applied through main._setmode before saveSettings writes main.startupSetting
        // and the other pending values.
        main._setmode(main.startupSetting);
        saveSettings();
        _clearviews();
        return "";
    }

/**
 * Records the sender and answers SubNotFound for every name, so no sub is run from here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
