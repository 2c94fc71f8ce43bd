/*
 * Builds and runs a settings screen that slides in from the right edge, over a dimmed content
 * area. The screen holds a scroll view with rows for item-tile size, image/code/price check boxes,
 * store (location) and partner spinners, and a printer list with add, remove and edit buttons.
 * _initialize wires the callback and root panels. _show_settings builds the screen once through
 * _buildscreen and _showsettings, shows the saved values through refreshLayout and animates the
 * side dialog in. _hidescreen and _closesettings slide it out, save settings, apply the page size
 * and ask the callback to rebuild pages. State is shared through the static modules programdata,
 * settings and main, and _class_globals points many fields at the same view objects.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import b4a.example.dateutils;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

/**
 * Implements BA.SubDelegator so that callSub can answer some sub names directly, before the
 * runtime falls back to the reflective method table.
 */
public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-Method table shared by every instance; it is filled from the first instance's
     * class in innerInitialize and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
public ButtonWrapper _button4 = null;
public ButtonWrapper _button5 = null;
public ButtonWrapper _button6 = null;
public ButtonWrapper _button7 = null;
public ButtonWrapper _button8 = null;
public ButtonWrapper _button9 = null;
public ButtonWrapper _button10 = null;
public SpinnerWrapper _spinner1 = null;
public SpinnerWrapper _spinner2 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public LabelWrapper _label8 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _panel3 = null;
public PanelWrapper _panel4 = null;
public PanelWrapper _panel5 = null;
public PanelWrapper _panel6 = null;
public ScrollViewWrapper _scrollview1 = null;
public boolean _flag1 = false;
public Object _object1 = null;
public boolean _flag2 = false;
public valnovio.AxisCloud.customcheckbox _checkbox1 = null;
public valnovio.AxisCloud.customcheckbox _checkbox2 = null;
public valnovio.AxisCloud.customcheckbox _checkbox3 = null;
public valnovio.AxisCloud.printersettingsscreen _printersettings1 = null;
    /**
     * Creates this instance's BA context only once, then runs _class_globals so that every wrapper
     * field exists before any layout or event code touches it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.settingsscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection with a null argument; otherwise
        // it is raised as the class_globals event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.settingsscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}
	
    /**
     * Raised by addButton, which was initialized with the event name "addPrinter". Because it
     * passes false, _applycountry never takes its select-printer branch: it resets an empty
     * printer view or refreshes the printers.
     */
    public java.lang.String  _addprinter_click() throws Exception{
this._setprinterpanelvisible(false);
// remember how many printers are configured
programdata._printerlist = printerMain._printers.getSize();
// then the printer settings open in add mode (unless the country refuses it in demo mode)
_applycountry(false);
return "";
    }
/**
 * After _class_globals this field refers to the same object as _contentpanel, the screen's root
 * panel.
 */
public PanelWrapper panel = null;
/**
 * The instance created in _class_globals is replaced by the object passed to _initialize.
 */
public printermain printerMain = null;
public SpinnerWrapper spinner = null;
public int selectedIndex = (int) (0);
public int count = (int) (0);
public dateutils dateUtils = null;
public valnovio.AxisCloud.main main = null;
public valnovio.AxisCloud.operationfunctions operationFunctions = null;
public valnovio.AxisCloud.imageresources imageResources = null;
public valnovio.AxisCloud.scriptmaster scriptMaster = null;
public valnovio.AxisCloud.constants constants = null;
public valnovio.AxisCloud.countries countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg dataLoadService = null;
public valnovio.AxisCloud.datasaveservicemicrobg dataSaveService = null;
public valnovio.AxisCloud.datatypes dataTypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg dataVerifyService = null;
public valnovio.AxisCloud.datefunctions dateFunctions = null;
public valnovio.AxisCloud.device device = null;
public valnovio.AxisCloud.helpers helpers = null;
public valnovio.AxisCloud.melodymaster melodyMaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg photosDownloadService = null;
public valnovio.AxisCloud.pricemathfunctions priceMathFunctions = null;
public valnovio.AxisCloud.printerconstants printerConstants = null;
public valnovio.AxisCloud.programdata programData = null;
public valnovio.AxisCloud.settings settings = null;
public valnovio.AxisCloud.uisizes uiSizes = null;
public valnovio.AxisCloud.utilities utilities = null;
public valnovio.AxisCloud.version version = null;
public valnovio.AxisCloud.b4xcollections b4xCollections = null;
public valnovio.AxisCloud.httputils2service httpUtils2Service = null;
/**
 * Wraps the root panel's Android view in a ConcreteViewWrapper, so callers can treat it as a plain
 * view.
 */
public ConcreteViewWrapper  getPanelView() throws Exception{
	return (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(panel.getObject())));
}
	
	public LabelWrapper partnerLabel = null;
	public ScrollViewWrapper scrollView = null;
	/**
	 * Added to programdata._button_rounding for the add, remove and edit buttons; with the default
	 * 0 they use the common rounding.
	 */
	public int roundingOffset = 0;

	/**
	 * Third layout step, run from _layoutFooter after buildLayout has added the location and
	 * partner labels that the spinners are placed against. The edit image and the edit button both
	 * raise "editPrinter". refreshLayout runs at the end and lays out the rows again.
	 */
	public String designLayout() throws Exception {
        locationSpinner.Initialize(ba,"LocationChoose");
        locationSpinner.setTextSize(programdata._textsize_extralarge);
        locationSpinner.setPadding(new int[]{0,0,0,0});
        partnerSpinner.Initialize(ba,"PartnerChoose");
        partnerSpinner.setTextSize(programdata._textsize_extralarge);
        partnerSpinner.setPadding(new int[]{0,0,0,0});
        printerSpinner.Initialize(ba,"PrinterChoose");
        printerSpinner.setTextSize(programdata._textsize_extralarge);

        
        // colors of the spinner views
        locationSpinner.setTextColor(programdata._color_spinner_text);
        locationSpinner.setDropdownTextColor(programdata._color_label_second);
        locationSpinner.setDropdownBackgroundColor(programdata._color_spinner_background);
        
        partnerSpinner.setTextColor(programdata._color_spinner_text);
        partnerSpinner.setDropdownTextColor(programdata._color_label_second);
        partnerSpinner.setDropdownBackgroundColor(programdata._color_spinner_background);
        
        printerSpinner.setTextColor(programdata._color_spinner_text);
        printerSpinner.setDropdownTextColor(programdata._color_label_second);
        printerSpinner.setDropdownBackgroundColor(programdata._color_spinner_background);
        
        printerSpinner.setPadding(new int[]{0,0,0,0});
        // Event prefixes given to Initialize choose the handlers: "addPrinter" reaches
        // _addprinter_click and "removePrinter" reaches _removeprinter_click.
        addButton.Initialize(ba,"addPrinter");
        addButton.setText(BA.ObjectToCharSequence("+"));
        addButton.setTextSize(programdata._textsize_large);
        removeButton.Initialize(ba,"removePrinter");
        removeButton.setText(BA.ObjectToCharSequence("-"));
        removeButton.setTextSize(programdata._textsize_large);

        editIcon.Initialize(ba,"editPrinter");

        // SetBackgroundImageNew returns the drawable it set; CENTER gravity draws the edit bitmap
        // centered at its own size rather than stretched.
        BitmapDrawable t_bmp_edit = editIcon.SetBackgroundImageNew(imageresources._bmp_edit.getObject());
        t_bmp_edit.setGravity(Gravity.CENTER);
        editButton.Initialize(ba,"editPrinter");
        editButton.setTextSize(programdata._textsize_large);
        
        // The style call passes the button text color, the normal color twice, the pressed color
        // four times and a rounding value; all three printer buttons get identical values.
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(addButton.getObject()))), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, (int)(programdata._button_rounding + roundingOffset));
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(removeButton.getObject()))), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, (int)(programdata._button_rounding + roundingOffset));
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(editButton.getObject()))), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, (int)(programdata._button_rounding + roundingOffset));

        // =============================================================
        // spinner backgrounds follow the current color theme
        switch (BA.switchObjectToInt(main._currenttheme,programdata._theme_standard,programdata._theme_plain,programdata._theme_red,programdata._theme_green,programdata._theme_orange)) {
		// switchObjectToInt returns the index of the first matching theme, or -1 for no match; -1
		// falls to default, which uses the standard spinner background.
		case 0:
			locationSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
            partnerSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
            printerSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
			break;
		// The plain theme leaves the spinners' platform background untouched.
		case 1:
			break;
		case 2:
			//red
			locationSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnerred.getObject());
			partnerSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnerred.getObject());
            printerSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnerred.getObject());
			break;
		case 3:
			//green
			locationSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnergreen.getObject());
			partnerSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnergreen.getObject());
            printerSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnergreen.getObject());
			break;
		case 4:
			//orange
			locationSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnerorange.getObject());
			partnerSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnerorange.getObject());
            printerSpinner.SetBackgroundImageNew(imageresources._bmp_backgroundspinnerorange.getObject());
			break;
		default:
			locationSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
            partnerSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
            printerSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
			break;
		}


        // =============================================================
        
        settings._showremoveoverlay = true;
        // The IsInitialized checks are needed because an _overlay's panel is only initialized
        // inside _addtoparent further down; on the first build these three calls are skipped.
        if (removeOverlay.IsInitialized()){removeOverlay._setvisible(settings._showremoveoverlay);}
        if (editButtonOverlay.IsInitialized()){editButtonOverlay._setvisible(settings._showeditbuttonoverlay);}
        if (editIconOverlay.IsInitialized()){editIconOverlay._setvisible(settings._showediticonoverlay);}

        // spinner width: five button columns including the gaps between them
        int controlSizeTc = (editButton.getWidth() + uisizes.gapWidth)*5 - uisizes.gapWidth;
        int controlHeightTc = 0;

        
        // Both branches read the location label's height, so in every layout mode the spinner rows
        // are as tall as that label.
        if (main._layoutmode == main._layoutmode_normal )
        {
            controlHeightTc = (int)(labelLocationChoice.getHeight());
        }
        else
        {
            controlHeightTc = (int)(labelLocationChoice.getHeight());
        }
        
        
        // Each overlay is a square as tall as its button, placed one gap to the right of the
        // button it follows. The positions are read before the buttons are added at the lines
        // below.
        removeOverlay._addtoparent(scrollView.getPanel(),addButton.getLeft() +addButton.getWidth() + uisizes.gapWidth,addButton.getTop(),addButton.getHeight(),addButton.getHeight());
        editButtonOverlay._addtoparent(scrollView.getPanel(),editButton.getLeft() + editButton.getWidth() + uisizes.gapWidth ,editButton.getTop(),editButton.getHeight(),editButton.getHeight());
        editIconOverlay._addtoparent(scrollView.getPanel(),removeButton.getLeft() + removeButton.getWidth() + uisizes.gapWidth ,removeButton.getTop(),removeButton.getHeight(),removeButton.getHeight());
        // The vertical offset centers a control on its label: top + (labelHeight − controlHeight)
        // / 2. Since both heights are equal here, a label at top 392 puts the spinner at 392.
        scrollView.getPanel().AddView(locationSpinner.getObject(),labelLocationChoice.getLeft() + labelLocationChoice.getWidth() + uisizes.gapWidth,(int)(labelLocationChoice.getTop() + (labelLocationChoice.getHeight() - controlHeightTc)/2.0),controlSizeTc,controlHeightTc);
        scrollView.getPanel().AddView(partnerSpinner.getObject(),labelChoosePartner.getLeft() + labelChoosePartner.getWidth() + uisizes.gapWidth,(int)(labelChoosePartner.getTop() + (labelChoosePartner.getHeight() - controlHeightTc)/2.0),controlSizeTc,controlHeightTc);
        int tempHeight;
        if (main._layoutmode == main._layoutmode_normal){
        	tempHeight = addButton.getHeight();
        }
        else
        {
            tempHeight = addButton.getHeight();
        }
        // The printers label spans 96% of the scroll width, one gap below the partner label, and
        // is as tall as the add button.
        scrollView.getPanel().AddView(labelPrinters.getObject(),labelChoosePartner.getLeft(),(labelChoosePartner.getTop()+labelChoosePartner.getHeight())+uisizes.gapWidth,(int)(scrollView.getWidth()*0.96),tempHeight);
        // width left for the three printer buttons beside the printer spinner
        double buttonsWidth = labelPrinters.getWidth() - controlSizeTc - uisizes.gapWidth*3;
        scrollView.getPanel().AddView(printerSpinner.getObject(),labelChoosePartner.getLeft(),labelPrinters.getTop() + labelPrinters.getHeight() + uisizes.gapWidth,controlSizeTc,controlHeightTc);
        int buttonWidth = (int)(buttonsWidth*0.33);
        scrollView.getPanel().AddView(addButton.getObject(),printerSpinner.getLeft() + printerSpinner.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        scrollView.getPanel().AddView(removeButton.getObject(),addButton.getLeft() + addButton.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        scrollView.getPanel().AddView(editButton.getObject(),removeButton.getLeft() + removeButton.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        // editIcon is placed exactly over editButton, so the image covers the button and both
        // raise the same event.
        scrollView.getPanel().AddView(editIcon.getObject(),removeButton.getLeft() + removeButton.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        // The height check below compares the inner panel after this call, so the call must come
        // first.
        helpers._fitscrollviewpanel(ba,scrollView);
        //adjust starting positions if the content is shorter
        if (scrollView.getHeight() > scrollView.getPanel().getHeight()){
        	if (main._layoutmode == main._layoutmode_bottomaligned) {
       	 		labelPrinters.setTop(scrollView.getHeight()- controlHeightTc - uisizes.gapWidth*2 - tempHeight);
	        }
        	// The add, remove and edit controls copy the spinner's new top, and the panel is
        	// fitted again so the moved row is included.
        	printerSpinner.setTop(scrollView.getHeight()-(controlHeightTc + Common.DipToCurrent(1)));
        	addButton.setTop(printerSpinner.getTop());
        	removeButton.setTop(printerSpinner.getTop());
        	editButton.setTop(printerSpinner.getTop());
        	editIcon.setTop(printerSpinner.getTop());
        	helpers._fitscrollviewpanel(ba,scrollView);
        }
        // Asks for a scroll offset of a full screen height, so the view opens scrolled toward its
        // bottom, where the printer row is.
        scrollView.setScrollPosition(Common.PerYToCurrent((float) (100),ba));
        programdata._activesettings = settings._editedsettings;
        // Runs after every control exists, so the sizes it derives from label heights and button
        // widths are final.
        refreshLayout();
        return "";
    }
    public LabelWrapper labelChoosePartner = null;
    
    /**
     * First layout step: creates the seven row labels with texts from main.strings and stacks them
     * at the left of the scroll panel. It also initializes the three check boxes, whose event
     * names match the _cheshow..._setchecked handlers below.
     */
    public String buildLayout() throws Exception {
        labelSizeItemButton.Initialize(ba, "");
        labelSizeItemButton.setText(BA.ObjectToCharSequence(main.strings.getString("lblSizeItemButton")+" "));
        labelSizeItemButton.setSingleLine(true);
        labelSizeItemButton.setTextSize(programdata._textsize_extralarge);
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
        // The check boxes are first initialized with the option3 style; the switch below
        // initializes them again with the style for main.choice.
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
        // Example with scroll width 1000 and gapWidth 10: full layout gives labels 300 wide and gp
        // 12, the other layout gives labels 400 wide and gp 15. Both layouts use 40 dip height and
        // left 20.
        if (main.layoutMode == main.layoutFull) {
            wdth = (int) (scrollView.getWidth() * 0.3);
            hght = (int) Common.DipToCurrent(40);
            gp = uisizes.gapWidth * 1.2d;
            lft = (int) (scrollView.getWidth() * 0.02d);
        } else {
            wdth = (int) (scrollView.getWidth() * 0.4d);
            hght = (int) Common.DipToCurrent(40);
            gp = uisizes.gapWidth * 1.5d;
            lft = (int) (scrollView.getWidth() * 0.02d);
        }
        // Rows stack downward with double gaps before images, location and partner, and single
        // gaps before codes and prices. With height 80 and gp 12 the tops are 0, 104, 196, 288,
        // 392 and 496; codes comes before prices.
        scrollView.getPanel().AddView((View) labelSizeItemButton.getObject(), lft, (int) (0 * 1), wdth, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelItemImages.getObject(), lft, (int) (labelSizeItemButton.getTop() + labelSizeItemButton.getHeight() + gp * 2), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelShowCodes.getObject(), lft, (int) (labelItemImages.getTop() + labelItemImages.getHeight() + gp * 1), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelShowPrices.getObject(), lft, (int) (labelShowCodes.getTop() + labelShowCodes.getHeight() + gp * 1), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelLocationChoice.getObject(), lft, (int) (labelShowPrices.getTop() + labelShowPrices.getHeight() + gp * 2), wdth * 1, (int) (hght * 1));
        scrollView.getPanel().AddView((View) labelChoosePartner.getObject(), lft, (int) (labelLocationChoice.getTop() + labelLocationChoice.getHeight() + gp * 2), wdth * 1, (int) (hght * 1));
        return "";
    }

	/**
	 * pnlMain refers to the root panel (_contentpanel) after _class_globals, so coloring it dims
	 * the whole screen.
	 */
	public PanelWrapper pnlMain = null;
	public PanelWrapper pnlSeparatorTop = null;
	public PanelWrapper pnlSeparatorBottom = null;
	/**
	 * The settings scroll view; scrollView, _scrollview1 and _pnlsizebuttons are set to this same
	 * object.
	 */
	public ScrollViewWrapper svSettings = null;
	/**
	 * Height of the title row, computed in _buildscreen before _showsettings runs; at 0 the title
	 * row would have no height.
	 */
	public int settingsOffset = 0;
	
	/**
	 * Builds the dialog once, called from _buildscreen. The order of the layout steps is required:
	 * the header adds the labels that the body and footer measure; the body creates the size
	 * buttons _sizebuttons_click picks from; the footer initializes the printer spinner and
	 * buttons used by _layoutButtons; and _layoutExtras fills the spinners last.
	 */
	public String _showsettings() throws Exception{		
		// Alpha 190 of 255 over dark grey lets the screen underneath show through dimmed.
		pnlMain.setColor(Colors.ARGB(190,64,64,64));
		pnlSettings.Initialize(ba, "MainPnlClick");		
		pnlDialog.Initialize(ba, ""); 	
		
		pnlSeparatorTop.Initialize(ba, "");
		pnlSeparatorBottom.Initialize(ba, "");
		
		// panels		
		helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)pnlSettings.getObject()), 
				programdata._color_button_text, programdata._color_panel_slide_base, programdata._color_panel_slide_base, 
				programdata._color_panel_slide_base, programdata._color_panel_slide_base, programdata._color_panel_slide_base, programdata._color_panel_slide_base, 6);		
		helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)pnlDialog.getObject()), 
				programdata._color_button_text, programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, 
				programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, 6);
		
		// Separators
		pnlSeparatorTop.setColor(programdata._color_separator);
		pnlSeparatorBottom.setColor(programdata._color_separator);		
		
		//add to MainView
		 if(main._current_layout == main._layout_wide) {
			  // A wide layout puts the dialog across the top half at full width; other layouts put
			  // it at the right edge, full height.
			  pnlMain.AddView((android.view.View)pnlDialog.getObject(), 0, 0, pnlMain.getWidth(), Common.PerYToCurrent((float) 50, ba)); 
		 }
		 else  {
			 // Example: screen width 1280 and scroll inset 480 give a dialog at left 800, 480
			 // wide.
			 pnlMain.AddView((android.view.View)pnlDialog.getObject(), (int) (Common.PerXToCurrent(100, ba) - uisizes._scroll_inset), 0, (int) uisizes._scroll_inset, Common.PerYToCurrent((float) 100, ba)); 
		 }
		 		
		//settings panel inside the dialog
		pnlDialog.AddView((android.view.View)pnlSettings.getObject(), (int) (programdata._spacing * programdata._unit), (int) (programdata._spacing * programdata._unit), (int) (pnlDialog.getWidth() - programdata._spacing * 2 * programdata._unit), (int) (pnlDialog.getHeight() - programdata._spacing * 2 * programdata._unit));
	    
		// Position the settings panel inside the dialog depending on the mode
		switch (BA.switchObjectToInt(Integer.valueOf(main._current_mode), Integer.valueOf(programdata._layout_mode))) {
			 // The ints are boxed so that switchObjectToInt can compare them as objects. Case 0
			 // applies when the current mode equals programdata._layout_mode; the settings panel
			 // then fills the dialog with only a 2 dip left margin.
			 case 0:
				pnlSettings.setLeft(Common.DipToCurrent(2));
				pnlSettings.setTop(0);
				pnlSettings.setWidth((int) (pnlDialog.getWidth() - Common.DipToCurrent(2)));
				pnlSettings.setHeight(pnlDialog.getHeight()); 
			  break;
			 // Any other mode keeps the spacing × unit inset on every side, the same as the first
			 // AddView call.
			 default:
				pnlSettings.setLeft((int) (programdata._spacing * programdata._unit));
				pnlSettings.setTop((int) (programdata._spacing * programdata._unit));
				pnlSettings.setWidth((int) (pnlDialog.getWidth() - programdata._spacing * 2 * programdata._unit));
				pnlSettings.setHeight((int) (pnlDialog.getHeight() - programdata._spacing * 2 * programdata._unit)); 				
			  break;
			 
		 }
	    
	    // Close button
		double dialog_right = (double) pnlSettings.getWidth();
		lblClose.Initialize(ba, "hideSettingsScreen");
		lblClose.setText(BA.ObjectToCharSequence( main._translations._translate("mnuSettings")));
		lblClose.setTextSize(programdata._textsize_extralarge + 3);
		lblClose.setTypeface(Common.Typeface.DEFAULT_BOLD);
		lblClose.setGravity(Gravity.CENTER);
		lblClose.setTextColor(programdata._color_label_first);
		// Tapping the title raises "hideSettingsScreen", which closes the screen through
		// _hidesettingsscreen_click.
		pnlSettings.AddView((android.view.View) lblClose.getObject(), (int) (dialog_right * 0.02), 0,  (int) pnlSettings.getWidth(), (int) settingsOffset);
						
		// The top separator sits one unit under the title and is two units tall.
		pnlSettings.AddView((android.view.View)pnlSeparatorTop.getObject(), 0, lblClose.getTop() + lblClose.getHeight() + programdata._unit, pnlSettings.getWidth(), programdata._unit * 2);
		
		// Bottom separator
		pnlSettings.AddView((android.view.View)pnlSeparatorBottom.getObject(), 0, (int) (pnlSettings.getHeight() - pnlSeparatorTop.getTop() / 2.0), pnlSettings.getWidth(), programdata._unit * 2);
				
		// Scrollview
		int sv_top = pnlSeparatorTop.getTop() + pnlSeparatorTop.getHeight() + programdata._unit;
		// Example: title height 80 and unit 2 put the top separator at 82. A 900-high panel then
		// puts the bottom separator at 900 − 41 = 859, giving sv_top 88 and sv_height 859 − 88 − 2
		// = 769.
		int sv_height = pnlSeparatorBottom.getTop() - sv_top - programdata._unit;
		// The scroll view is initialized with the computed height as its inner panel's starting
		// height.
		svSettings.Initialize(ba, sv_height);
		pnlSettings.AddView((android.view.View)svSettings.getObject(), 0, sv_top, pnlSettings.getWidth(), sv_height);
		
		_layoutHeader();		
		_layoutBody();			
		_layoutFooter();	
							
		// Called directly rather than through a click; since _sizebutton is not yet initialized,
		// it takes the branch that marks the saved size button.
		_sizebuttons_click();	    
		_layoutButtons();
		_layoutExtras();
		
		// Clearing busy before _refresh below leaves the content area transparent instead of
		// dimmed.
		contentView._setbusy(false);
	  	
		// Add the content panel next to the dialog
		if(main._current_layout == main._layout_wide) {
        	// The content area is _overlaypanel (see _class_globals); tapping it raises
        	// "hideSettingsScreen". A wide layout puts it in the lower half; otherwise it fills
        	// the width left of the dialog.
        	pnlMain.AddView((android.view.View) contentView._getcontentpanel().getObject(), 0, Common.PerYToCurrent((float) 50, ba), pnlMain.getWidth(), Common.PerYToCurrent((float) 50, ba));	
    	}
        else  {
        	pnlMain.AddView((android.view.View) contentView._getcontentpanel().getObject(), 0, 0, (int) (pnlMain.getWidth() - pnlDialog.getWidth()), pnlMain.getHeight());
        }		 
		contentView._refresh();
		return "";
	}
    /**
     * Set to the settings scroll view in _class_globals; the size buttons are added to its inner
     * panel.
     */
    public ScrollViewWrapper _pnlsizebuttons = null;
    /**
     * Height of the size label, set in _layoutBody before _buildsizebuttons reads it.
     */
    public int _basesize = 0;

    // Creates the five size buttons and places them in a row to the right of the container
    public String _buildsizebuttons() throws Exception {
        // Tags and texts run in opposite directions, and the buttons are added starting with
        // _btnsize5. The row therefore reads 1 to 5 from the left while the tags go from 5 to 1.
        // The tag, not the text, becomes settings._sizeindex.
        _btnsize5.Initialize(this.ba, "SizeButtons");
        _btnsize5.setTag(5);
        _btnsize5.setText(BA.ObjectToCharSequence(1));
        _btnsize5.setGravity(Gravity.CENTER);
        _btnsize4.Initialize(this.ba, "SizeButtons");
        _btnsize4.setTag(4);
        _btnsize4.setText(BA.ObjectToCharSequence(2));
        _btnsize4.setGravity(Gravity.CENTER);
        _btnsize3.Initialize(this.ba, "SizeButtons");
        _btnsize3.setTag(3);
        _btnsize3.setText(BA.ObjectToCharSequence(3));
        _btnsize3.setGravity(Gravity.CENTER);
        _btnsize2.Initialize(this.ba, "SizeButtons");
        _btnsize2.setTag(2);
        _btnsize2.setText(BA.ObjectToCharSequence(4));
        _btnsize2.setGravity(Gravity.CENTER);
        _btnsize1.Initialize(this.ba, "SizeButtons");
        _btnsize1.setTag(1);
        _btnsize1.setText(BA.ObjectToCharSequence(5));
        _btnsize1.setGravity(Gravity.CENTER);

        // All five buttons get white text, the button colors and a rounding of _button_rounding +
        // _button_gap.
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize5.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize4.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize3.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize2.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_rounding + programdata._button_gap);
        helpers._apply_viewstyle(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnsize1.getObject()),
                Colors.White, programdata._color_button_normal, programdata._color_button_normal,
                programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed,
                programdata._color_button_pressed, programdata._button_gap + programdata._button_rounding);

        // Example: scroll width 1000, container left 20 and width 300, gap 10 give (1000 − 300 −
        // 20 − 60) / 5 = 124 per button.
        double _buttonswidth = _pnlsizebuttons.getWidth() - _container.getWidth() - _container.getLeft()
                - uisizes._gapwidth * 6;
        _buttonswidth = _buttonswidth / 5.0;
        double _gapwidth = uisizes._gapwidth;
        double _cheight;
        // Large low-ratio screens keep the full height, others get a smaller one
        if (programdata._screen_ratio <= 1.5
                && (programdata._screen_width >= 1200 || programdata._screen_height >= 1200)) {
            _cheight = _basesize;
        } else {
            // Example: a base size of 80 gives buttons 56 high.
            _cheight = _basesize * 0.7;
        }
        int _width = (int) _buttonswidth;
        int _height = (int) _cheight;
        // _container is the size label at top 0, so the row starts at top 0 one gap right of the
        // label; the other four buttons copy _btnsize5's top.
        _pnlsizebuttons.getPanel().AddView((View) _btnsize5.getObject(),
                (int) ((_container.getLeft() + _container.getWidth()) + _gapwidth),
                (int) (_container.getTop() * 1.3), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize4.getObject(),
                (int) ((_btnsize5.getLeft() + _btnsize5.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize3.getObject(),
                (int) ((_btnsize4.getLeft() + _btnsize4.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize2.getObject(),
                (int) ((_btnsize3.getLeft() + _btnsize3.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        _pnlsizebuttons.getPanel().AddView((View) _btnsize1.getObject(),
                (int) ((_btnsize2.getLeft() + _btnsize2.getWidth()) + _gapwidth),
                _btnsize5.getTop(), _width, _height);
        return "";
    }

    /**
     * Copies the partner row count into the shared programdata._itemcount; the instance field
     * _itemcount is not touched. Runs after initComboSelection rebuilds the rows.
     */
    public String _updateitemcount() throws Exception{
programdata._itemcount = _partnerdata.Rows.getSize();
return "";
    }
    /**
     * Truncation after +0.8 sets the grid. Sizes 1 to 5 give columns 2, 3, 5, 6, 8 and rows 2, 3,
     * 4, 5, 6; for example 4 gives (int)6.64 = 6 by (int)5.68 = 5. A size of 0 gives 0 by 0.
     */
    public String _setpagesize(int _nside) throws Exception{
programdata._page_x_elements = (int) (_nside*1.46+0.8);
programdata._page_y_elements = (int) (_nside*1.22+0.8);
return "";
    }
    public String _ch4_setchecked(boolean _b) throws Exception{
settings._ch4checked = _b;
return "";
    }
    /**
     * Reads partner and store by the selected indexes, so isPriceGroupChanged checks both are in
     * range first. Example: partner group 1, store group 3, current group 2 stores 3 and returns
     * true; a partner group of 4 with current 4 returns false and changes nothing.
     */
    public boolean  _pricegroupchanged() throws Exception{
datatypes._partner _curpartner = null;
datatypes._storeobject _curstore = null;
int _thegroup = 0;
_curpartner = (datatypes._partner)(programdata._partnerlist.Get(programdata._selectedpartner));
_curstore = (datatypes._storeobject)(programdata._storelist.Get(programdata._selectedstore));
_thegroup = 0;
// A partner in price group 1 falls back to the store's price group
if (_curpartner.PriceGroup==1) { 
_thegroup = _curstore.PriceGroup;}
else {
_thegroup = _curpartner.PriceGroup;};
if (programdata._pricegroup==_thegroup) { 
if (true) return false;
 }else {
programdata._pricegroup = _thegroup;
if (true) return true;
 };
return false;
}
/**
 * These setters only store the flag. settings._savesettings writes it when the screen hides, and
 * refreshLayout copies it back onto the check box.
 */
public String  _cheshowcode_setchecked(boolean _b) throws Exception{
settings._cheshowcodechecked = _b;
return "";
}
public String  _cheshowimages_setchecked(boolean _b) throws Exception{
settings._cheshowimageschecked = _b;
return "";
}
public String  _cheshowprices_setchecked(boolean _b) throws Exception{
settings._cheshowpriceschecked = _b;
return "";
}
/**
 * One-time build guard, set by _buildscreen after _showsettings succeeds; _loadsettings and
 * _init_helper do nothing until it is true.
 */
public boolean _screencreated = false;
public Object _syncobject = null;
public int _itemcount = 0;
public int _rowheight = 0;

// Creates the screen's views and sets the class-level defaults.
// Fields that _class_globals initialises but no piece declared; types follow the initialisers.
public boolean _datachanged = false;
public SpinnerWrapper _spinner3 = null;
/**
 * Runs from innerInitialize and makes several fields refer to one object. Each alias must come
 * after the object it points to is created; for example svSettings exists before scrollView takes
 * it, and _printersettings1 before its four other names. Initializing an object under one name
 * initializes it under all of them.
 */
public String _class_globals() throws Exception {
_button1 = new ButtonWrapper();
_button2 = new ButtonWrapper();
_button3 = new ButtonWrapper();
_button4 = new ButtonWrapper();
_button5 = new ButtonWrapper();
_button6 = new ButtonWrapper();
_button7 = new ButtonWrapper();
_button8 = new ButtonWrapper();
_button9 = new ButtonWrapper();
_button10 = new ButtonWrapper();
_spinner1 = new SpinnerWrapper();
_spinner2 = new SpinnerWrapper();
_label1 = new LabelWrapper();
_label2 = new LabelWrapper();
_label3 = new LabelWrapper();
_label4 = new LabelWrapper();
_label5 = new LabelWrapper();
_label6 = new LabelWrapper();
_label7 = new LabelWrapper();
_label8 = new LabelWrapper();
_panel1 = new PanelWrapper();
_panel2 = new PanelWrapper();
_panel3 = new PanelWrapper();
_panel4 = new PanelWrapper();
_panel5 = new PanelWrapper();
_panel6 = new PanelWrapper();
_scrollview1 = new ScrollViewWrapper();
_screencreated = false;
_syncobject = new Object();
_datachanged = false;
_checkbox1 = new customcheckbox();
_checkbox2 = new customcheckbox();
_checkbox3 = new customcheckbox();
_printersettings1 = new printersettingsscreen();
// A placeholder until _initialize replaces it with the caller's object.
printerMain = new printermain();
_spinner3 = new SpinnerWrapper();
// _rowheight is 50 dip converted to pixels for the current display.
_itemcount = 5;
_rowheight = Common.DipToCurrent(50);
_flag1 = false;
_object1 = new Object();
_flag2 = false;
panel = new PanelWrapper();
spinner = new SpinnerWrapper();
selectedIndex = 0;
count = 0;
partnerLabel = new LabelWrapper();
scrollView = new ScrollViewWrapper();
roundingOffset = 0;
labelChoosePartner = new LabelWrapper();
pnlMain = new PanelWrapper();
pnlSeparatorTop = new PanelWrapper();
pnlSeparatorBottom = new PanelWrapper();
svSettings = new ScrollViewWrapper();
settingsOffset = 0;
_pnlsizebuttons = new ScrollViewWrapper();
_basesize = 0;
_overlaypanel = new PanelWrapper();
_settingsvisible = false;
_callback = new Object();
_pagecallback = new Object();
mainModule = new Object();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_initialized = false;
_timer = new Object();
// Views and values no piece declared, and the names the pieces use for one view (one object each).
// The screen's root (what posscreen places and slides): _contentpanel, also _screenpanel / _panel / panel / pnlMain
_contentpanel = new PanelWrapper();
// The root panel gets its Initialize in _initialize, with no event name. _screenpanel, _panel,
// panel and pnlMain all refer to it, so sliding _screenpanel moves the same panel pnlMain dims.
_screenpanel = _contentpanel;
_panel = _contentpanel;
panel = _contentpanel;
pnlMain = _contentpanel;
// the dialog at the right edge (the side panel) and the settings panel inside it
pnlDialog = new PanelWrapper();
// _sidepanel is the dialog itself, which _show_settings slides and _show_settings_layout parks off
// the right edge.
_sidepanel = pnlDialog;
pnlSettings = new PanelWrapper();
lblClose = new LabelWrapper();
// the scroll view of the settings rows, and the size buttons in it
scrollView = svSettings;
_scrollview1 = svSettings;
_pnlsizebuttons = svSettings;
contentView = new _contentview();
// The content area's panel is _overlaypanel, the panel that raises "hideSettingsScreen" on a tap.
contentView._contentpanel = _overlaypanel;
// labels of the rows
labelSizeItemButton = new LabelWrapper();
labelItemImages = new LabelWrapper();
labelShowPrices = new LabelWrapper();
labelShowCodes = new LabelWrapper();
labelLocationChoice = new LabelWrapper();
labelPrinters = new LabelWrapper();
partnerLabel = labelChoosePartner;
// The size buttons measure their row from _container, which is the size label.
_container = labelSizeItemButton;
// check boxes: images, codes, prices
checkShowImages = _checkbox1;
checkShowCode = _checkbox2;
checkShowPrices = _checkbox3;
// location (store), partner and printer spinners, and the printer buttons
locationSpinner = new SpinnerWrapper();
partnerSpinner = new SpinnerWrapper();
// cmbStore and cmbCompany are the location and partner spinners under second names, so items added
// through them appear in the spinners designLayout styles.
printerSpinner = _spinner3;
cmbStore = locationSpinner;
cmbCompany = partnerSpinner;
_spinner1 = locationSpinner;
_spinner2 = partnerSpinner;
addButton = new ButtonWrapper();
removeButton = new ButtonWrapper();
editButton = new ButtonWrapper();
editIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
removeOverlay = new _overlay();
editButtonOverlay = new _overlay();
editIconOverlay = new _overlay();
// size buttons (tag 1..5) and the one chosen (not initialized until the first choice)
_btnsize1 = new ButtonWrapper();
_btnsize2 = new ButtonWrapper();
_btnsize3 = new ButtonWrapper();
_btnsize4 = new ButtonWrapper();
_btnsize5 = new ButtonWrapper();
// A fresh wrapper whose IsInitialized result tells _sizebuttons_click whether a size has been
// picked yet.
_sizebutton = new ButtonWrapper();
// the printer settings screen under the names the pieces give it
_searchscreen = _printersettings1;
_printerview = _printersettings1;
mostCurrent = _printersettings1;
printer_store = _printersettings1;
_helper = new _settingshelper();
_partnerdata = new _partnertable();
_partnerchanged = false;
discountChanged = false;
_cartdiscount = 0;
_editmode = false;
return "";
}
    // Clicking this panel raises the hideSettingsScreen event
    public PanelWrapper _overlaypanel = null;
    public boolean _settingsvisible = false;
    public Object _callback = null;

    /**
     * Starts the confirmation flow and returns at once, while the dialog is still open; the
     * printer is removed later inside the resumable sub.
     */
    public void _confirmremoveprinter()
            throws Exception {
        new ResumableSub_ConfirmRemovePrinter(this).resume(ba, null);
    }

    /**
     * Raised by both editButton and editIcon. Edit mode disables the printer spinner and add
     * button and shows the printer panel, but only when a printer is selected.
     */
    public String _editprinter_click() throws Exception {
        _seteditmode(true);
        programdata._printercount = printerMain._printerlist.getSize();
        return "";
    }

    /**
     * Does nothing until _initialize has initialized _overlaypanel. The order matters: _hidescreen
     * saves the settings, _resetfields may save the partner choice, and the page size is applied
     * before the tile cache and pages are rebuilt.
     */
    public String _closesettings()
            throws Exception {
        if (_overlaypanel.IsInitialized()) {
            _hidescreen();
            _resetfields();
            _settingsvisible = false;
            _applysettings(); // the tile size and the image, code and price switches reach the item pages
            programdata._phototilecache.refreshCache(); // the pages get new tiles, built with them
            // CallSubNew runs build_pages right away on the callback, so the pages are rebuilt
            // before this method returns.
            Common.CallSubNew(ba, _callback, "build_pages");
        }
        return "";
    }

    /**
     * Slides the screen out and picks the screen to return to. CallSubDelayed queues
     * start_SearchTimer to run after the current event finishes.
     */
    public String _hidescreen()
            throws Exception {
        Common.CallSubDelayed(ba,
                _callback,
                "start_SearchTimer");
        _searchscreen._hide();
        // Slide the screen out to the right
        _screenpanel.SetLayoutAnimated(settings._animationduration,
                Common.PerXToCurrent(100.0F, ba), 0,
                _screenpanel.getWidth(),
                _screenpanel.getHeight());
        // The overlay fades out over the same duration as the slide.
        _overlaypanel.SetVisibleAnimated(settings._animationduration,
                false);
        settings._savesettings(ba);
        // Return to the screen that matches the current working mode
        int switchObjectToInt = BA.switchObjectToInt(main._intmode,
                main._intmode_shop, main._intmode_ffood);
        // Shop mode (index 0) and fast-food mode (index 1) both return to posscreen. Any other
        // mode returns to the open-table screen when the previous screen was the open table, a
        // comment or the keyboard, and to the restaurant main screen otherwise.
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (main._previousscreen_id == main._screen_tableopen) {
                    main._screen_id = main._screen_tableopen;
                } else if (main._previousscreen_id == main._screen_comment) {
                    main._screen_id = main._screen_tableopen;
                } else if (main._previousscreen_id == main._screen_keyboard) {
                    main._screen_id = main._screen_tableopen;
                } else {
                    main._screen_id = main._screen_restmain;
                }
            } else {
                main._screen_id = main._screen_posscreen;
            }
        } else {
            main._screen_id = main._screen_posscreen;
        }
        // Recording the settings screen as previous lets the next screen know where it came from.
        main._previousscreen_id = main._screen_possettings;
        return "";
    }

    /**
     * Reached from both the title label and the content area, which share the "hideSettingsScreen"
     * event. The printer count is read after the close has run.
     */
    public String _hidesettingsscreen_click() throws Exception {
        _closesettings();
        programdata._printercount = printerMain._printerlist.getSize();
        return "";
    }

    /**
     * Must be called before any other member, because innerInitialize creates ba and every field.
     * The single callback serves as _callback, mainModule, _pagecallback and _timer. printerMain
     * is cast to printermain, so another type throws ClassCastException here.
     */
    public String _initialize(BA ba, Object callback, Object printerMain) throws Exception {
        innerInitialize(ba);
        // Initializing _overlaypanel also initializes contentView's panel, since both names refer
        // to the same object.
        _overlaypanel.Initialize(this.ba,
                "hideSettingsScreen");
        _contentpanel.Initialize(this.ba,
                "");
        _callback = callback;
        // posscreen answers the subs called on mainModule, the page builder and the search timer
        mainModule = callback;
        _pagecallback = callback;
        _timer = callback;
        // The parameter shadows the field, so this.printerMain is needed to store the caller's
        // object.
        this.printerMain = (printermain) printerMain;
        // The printer settings screen gets the same callback, this screen and the printer object;
        // under its other names it becomes _printerview, mostCurrent and printer_store.
        _searchscreen._initialize(this.ba,
                callback, this, printerMain);
        return "";
    }

    /**
     * The location text is saved only when the spinner loses focus, not on every change.
     */
    public String _locationchoose_focuschanged(boolean hasFocus) throws Exception {
        if (!hasFocus) {
            settings._selectedlocation = locationSpinner.getSelectedItem();
        }
        return "";
    }

    /**
     * The spinner position indexes programdata._partners, so that list and the spinner must be in
     * the same order. Picking the partner already in use changes nothing; any other partner takes
     * its preferred payment, clears the payment text and marks the selection as changed.
     */
    public String _partnerchoose_itemclick(int position, Object value) throws Exception {
        datatypes._partner partner = (datatypes._partner) helpers._listget(ba,
                programdata._partners, position);
        if (partner.ID != programdata._selectedpartnerid) {
            programdata._paymentid = partner.preferedPaymentID;
            programdata._paymenttext = "";
            _partnerchanged = true;
            settings._partnername = partner.companyName;
            settings._partnerid = partner.ID;
        }
        return "";
    }
	public Object _pagecallback = null;

/**
 * Shared by the add path. MsgboxAsync returns immediately, so the warning does not block and
 * nothing else runs on that branch.
 */
public String  _applycountry(boolean _deleteprinters) throws Exception{
// adding printers is not allowed in demo mode for this country
if ((programdata._demomode && countries._selectedcountryindex==countries._bulgariaindex)) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._lang.Translate("msgCantAddPrinterInDemo")),BA.ObjectToCharSequence(main._lang.Translate("lblWarning")),ba);
 }else {
// Shows the printer panel in front, then brings the settings panel forward inside its dialog.
_setprinterpanelvisible(true);
pnlSettings.BringToFront();
programdata._printeradded = anywheresoftware.b4a.keywords.Common.True;
// Three outcomes: an empty printer view is reset; with _deleteprinters and a selected row, that
// printer is selected; otherwise the printers are refreshed.
if ((_printerview.isEmpty())) { 
_printerview._reset();
 }else if(_deleteprinters) { 
// With nothing selected (index −1) the method returns early, and _togglecontrols is skipped.
if ((printerSpinner.getSelectedIndex()==-1)) { 
if (true) return "";};
_printerview._selectprinter(printerSpinner.getSelectedIndex());
 }else {
_printerview._refreshprinters();
 };
_togglecontrols();
 };
return "";
}
/**
 * The size is read once before the loop, and each tile is refreshed in list order.
 */
public String  _refreshitems() throws Exception{
BA.IterableList _list = programdata._tilemanager._getitemtiles();
final int _size = _list.getSize();
for (int _i = 0;_i < _size ;_i++ ) {
((valnovio.AxisCloud.itemtile)_list.Get(_i))._refresh();
 }
return "";
}
/**
 * Clears the spinner and adds the names in list order, so a spinner index equals an index in
 * _printerview._printerlist, as deletePrinter and _initeditmode expect.
 */
public String  _loadprinters() throws Exception{
printerSpinner.Clear();
BA.IterableList _list = _printerview._printerlist;
final int _size = _list.getSize();
for (int _i = 0;_i < _size ;_i++ ) {
valnovio.AxisCloud.printermain._tactiveprinter _tp = (valnovio.AxisCloud.printermain._tactiveprinter)(_list.Get(_i));
printerSpinner.Add(_tp.name);
 }
return "";
}
/**
 * Sets the page, building the screen if needed, then calls page_Builder on the callback
 * synchronously.
 */
public String  _show() throws Exception{
_initpage(settings._page);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_pagecallback,"page_Builder");
return "";
}

public String  _removeprinter_click() throws Exception{
// Keep the edits of the selected printer before leaving edit mode
if (mostCurrent._getisprinterselected() && mostCurrent._mode==mostCurrent._mode_edit) { 
mostCurrent._applyprinteredits();
 };
// The spinner is enabled again, since edit mode had disabled it.
printerSpinner.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Edits are applied a second time here, whatever the mode.
mostCurrent._applyprinteredits();
// Deletion is offered only when the printer screen reports no printer selected while the spinner
// still has a row; _deleteprinter then opens the confirmation.
if (__c.Not(mostCurrent._getisprinterselected()) && printerSpinner.getSelectedIndex()!=-1) { 
_deleteprinter();
 };
// This runs before the user answers the confirmation; the resumable sub sets a count again when
// its flow ends.
programdata._printercount = mostCurrent.printers.getSize();
return "";
}
/**
 * Writes the printer list as one encrypted object to Printers.config in main._datafolder.
 */
public String  _saveprinters() throws Exception{
RandomAccessFile _printersfile = null;
// The printer list is not written when it changed while Bulgaria is the selected country
if (programdata._printerlistchanged && countries._selectedcountryindex==countries._bulgariaindex) { 
if (true) return "";
 };
try {
_printersfile = new RandomAccessFile();
// The third argument is ReadOnly false, so the file is opened for writing.
_printersfile.Initialize(main._datafolder,"Printers.config",anywheresoftware.b4a.keywords.Common.False);
// The numeric file password is turned into its string form to serve as the encryption password;
// the object is written at the current position.
_printersfile.WriteEncryptedObject(mostCurrent.printers.getObject(),BA.NumberToString(programdata._filepassword),_printersfile.CurrentPosition);
_printersfile.Close();
 } 
       catch (Exception e14) {
			// A failure is logged and reported with a non-blocking message; the method still
			// returns normally.
			ba.setLastException(e14);Common.LogImpl("5173408265",BA.ObjectToString(Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._translator.translate("msgFailedToSavePrinters")),BA.ObjectToCharSequence(main._translator.translate("lblWarning")),ba);
 };
return "";
}

    public Object mainModule = null;

    /**
     * Both spinners need a selection, which _resetfields checks before calling. The spinner
     * indexes pick ids from the store and partner id lists, filled in the same order by
     * loadPartnerLists. isPriceGroupChanged must run before getSelectedPriceGroup, because it
     * stores the new group that the latter reads.
     */
    public String savePartnerSelection() throws Exception {
        settings.selectedStore = cmbStore.getSelectedItem();
        settings.selectedCompany = cmbCompany.getSelectedItem();
        // Example: store ids [4, 7, 9] with the second store selected give objectId 7.
        programdata.objectId = (int) BA.ObjectToNumber(programdata.stores._getids().Get(cmbStore.getSelectedIndex()));
        programdata.companyId = (int) BA.ObjectToNumber(programdata.partners._getids().Get(cmbCompany.getSelectedIndex()));
        datatypes._partner pP = (datatypes._partner) (programdata.partners.getPartner(programdata.companyId));
        // the chosen partner is the sale's partner
        programdata._selectedpartnerid = programdata._partnerid = programdata.companyId;
        programdata._partner = pP;
        programdata._ispartnerset = true;
        // the partner's own code is only taken when none is set yet
        if (programdata.partnerCode.equals("")) {programdata.partnerCode = pP.partnerCode;}
        programdata.discount = pP.discount;
        // the discount a line added to the cart takes
        programdata._defaultdiscount = pP.discount;
        // Queued with the new id, so write_ObjectID runs after this method finishes.
        Common.CallSubDelayed2(ba, mainModule, "write_ObjectID", programdata.objectId);
        // isPriceGroupChanged also recomputes discountChanged, so it has to run before the
        // discount check below.
        if (isPriceGroupChanged()) {getSelectedPriceGroup();
            Common.CallSubDelayed(ba, mainModule, "Calculate_CartItemsDifPriceGroup");}
        // The recalculation is queued, but the flag is read now; clearing it after
        // Update_PartnerInfo does not cancel the queued call.
        if (discountChanged) {Common.CallSubDelayed(ba, mainModule, "Calculate_CartItemsDifDiscount");}
        refreshSelections();
        // Update_PartnerInfo runs synchronously; only after it is discountChanged cleared for the
        // next selection.
        Common.CallSubNew(ba, mainModule, "Update_PartnerInfo"); discountChanged = false;
        updateSettingsView();
        return "";
    }

    /**
     * Adds entries without clearing; _layoutExtras clears both spinners before it calls this
     * method.
     */
    public String loadPartnerLists() throws Exception {
        BA.IterableList partnerList = programdata.partners._getlist();
        int partnerCount = partnerList.getSize();
        int storeIndex = 0;
        for (int partnerIndex = 0; partnerIndex < partnerCount; partnerIndex++) {
            datatypes._partner partner = (datatypes._partner) partnerList.Get(partnerIndex);
            cmbCompany.Add(partner.companyName);
        }
        BA.IterableList storeList = programdata.stores._getlist();
        int storeCount = storeList.getSize();
        for (; storeIndex < storeCount; storeIndex++) {
            datatypes._storeobject store = (datatypes._storeobject) storeList.Get(storeIndex);
            cmbStore.Add(store.storeName);
        }
        // Runs after both spinners are filled, since it reads their counts and restores the saved
        // choices.
        initComboSelection();
        return "";
    }

    /**
     * Selects the row whose id matches the saved store id, then does the same for the partner.
     * When none matches, the current selection stays; with duplicate ids the last match wins,
     * because the loop does not stop.
     */
    public String restoreSelections() throws Exception {
        int lastStore = programdata.stores._getsize() - 1;
        int companyIndex = 0;
        for (int storeIndex = 0; storeIndex <= lastStore; storeIndex++) {
            // Example: ids [4, 7, 9] and objectId 7 select index 1.
            if ((int) (BA.ObjectToNumber(programdata.stores._getids().Get(storeIndex))) == programdata.objectId) {
                cmbStore.setSelectedIndex(storeIndex);
            }
        }
        int lastCompany = programdata.partners._getsize() - 1;
        for (; companyIndex <= lastCompany; companyIndex++) {
            if ((int) (BA.ObjectToNumber(programdata.partners._getids().Get(companyIndex))) == programdata.companyId) {
                cmbCompany.setSelectedIndex(companyIndex);
            }
        }
        return "";
    }
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public boolean _initialized = false;
/**
 * The callback object that receives stop_SearchTimer when the screen opens.
 */
public Object _timer = null;

/**
 * The order matters: the search timer stops synchronously, edit mode is cleared, and the layout is
 * built or refreshed while the dialog sits off screen. Then the root panel fills the screen, fades
 * in, and the side panel slides to the right edge. Example: a 1280-wide screen and a 480-wide
 * dialog slide the dialog from left 1280 to 800.
 */
public String  _show_settings() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_timer,"stop_SearchTimer");
_helper._init_helper();
_show_settings_layout();
// A 1 ms animation resizes the root panel to the full screen almost at once.
_panel.SetLayoutAnimated((int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_panel.SetVisibleAnimated(settings._animationduration,anywheresoftware.b4a.keywords.Common.True);
// Slide the side panel to the right edge of the screen
_sidepanel.SetLayoutAnimated(settings._animationduration,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_sidepanel.getWidth()),(int) (0),_sidepanel.getWidth(),_sidepanel.getHeight());
_initialized = anywheresoftware.b4a.keywords.Common.True;
// Only restaurant main, open table and posscreen are recorded as the previous screen; opening from
// any other screen keeps the older previous id.
switch (BA.switchObjectToInt(main._screen_id,main._screen_restmain,main._screen_tableopen,main._screen_posscreen)) {
case 0: 
case 1: 
case 2: 
main._previousscreen_id = main._screen_id;
 break;
}
;
// Setting the id after the switch keeps the switch comparing the screen the user came from.
main._screen_id = main._screen_possettings;
return "";
}
/**
 * Has two paths. Before any choice, the saved size index selects and disables the matching button.
 * On a click, the earlier button is enabled again and the sender becomes the chosen one. Example:
 * tapping the button showing 2 (tag 4) stores 4, which becomes a 6-by-5 page on close.
 */
public String  _sizebuttons_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// _showsettings calls this once while _sizebutton is still uninitialized, so that call takes this
// first-use branch.
if (_sizebutton.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// First use: take the button that matches the saved size index
switch (BA.switchObjectToInt(settings._sizeindex,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: 
_sizebutton = _btnsize1;
 break;
case 1: 
_sizebutton = _btnsize2;
 break;
case 2: 
_sizebutton = _btnsize3;
 break;
case 3: 
_sizebutton = _btnsize4;
 break;
case 4: 
_sizebutton = _btnsize5;
 break;
}
;
_sizebutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The tag of the matched button equals the saved index, so this write keeps the same value.
settings._sizeindex = (int) (BA.ObjectToNumber(_sizebutton.getTag()));
 }else {
// The previous choice becomes clickable again before the sender replaces it, so exactly one size
// button stays disabled.
_sizebutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Sender is the clicked Android Button, so this path is valid only when the method runs as a click
// event.
_sizebutton = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_b.setEnabled(anywheresoftware.b4a.keywords.Common.False);
settings._sizeindex = (int) (BA.ObjectToNumber(_b.getTag()));
 };
return "";
}

	/**
	 * The lock disables the printer spinner and remove button; otherwise both are enabled. This
	 * also enables a spinner that edit mode had disabled. callSub can reach it as TOGGLECONTROLS.
	 */
	public String _togglecontrols() throws Exception{
		if (programdata.lockControls) {
			printerSpinner.setEnabled(false);
			removeButton.setEnabled(false);
		} else {
			printerSpinner.setEnabled(true);
			removeButton.setEnabled(true);
		}
		return "";
	}
	
	public void _msgbox_result(int result) throws Exception {
	}
	
	/**
	 * pnlSettings uses "MainPnlClick" as its event name; a tap on the settings panel does nothing.
	 */
	public String _mainpnlclick_click() throws Exception {
		return "";
	}
	
	/**
	 * State machine behind _confirmremoveprinter. State 0 shows the dialog and waits. State 5
	 * reads the answer, state 1 branches on it, state 3 removes the printer, and state 4 refreshes
	 * the count and ends at −1.
	 */
	public static class ResumableSub_ConfirmRemovePrinter extends BA.ResumableSub {

		public ResumableSub_ConfirmRemovePrinter(valnovio.AxisCloud.settingsscreen parent) {
			this.parent = parent;
		}

		valnovio.AxisCloud.settingsscreen parent;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// The loop keeps moving through states until a case returns: either to wait for the
			// dialog or at −1.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// ask the user to confirm removing the selected printer
						this.state = 1;
						// The buttons are Yes, an empty cancel text and No; the warning bitmap is
						// the icon, and the dialog is not cancelable.
						Common.Msgbox2Async(BA.ObjectToCharSequence(valnovio.AxisCloud.main.translator.translate("msgRemovePrinters")),BA.ObjectToCharSequence(valnovio.AxisCloud.main.translator.translate("lblWarning")),valnovio.AxisCloud.main.translator.translate("msgAnswerYes"),"",valnovio.AxisCloud.main.translator.translate("msgAnswerNo"),imageresources._bmp_warning,ba,false);
						// Registers for the msgbox_result event; when it fires, resume runs again
						// with the dialog response in result[0].
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 5;
						return;

					// The answer is taken as an Integer, then compared with
					// DialogResponse.POSITIVE in state 1; any other answer goes straight to state
					// 4.
					case 5:
						this.state = 1;
						_result = (Integer) result[0];
						break;

					case 1:
						this.state = 4;
						if (_result == DialogResponse.POSITIVE) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						// The printer store and the spinner entry are removed at the same selected
						// index. The store call reads the index first, because removing the
						// spinner row could change it.
						parent.printer_store.deletePrinter(parent.printerSpinner.getSelectedIndex());
						parent.printerSpinner.RemoveAt(parent.printerSpinner.getSelectedIndex());
						break;

					// The count is updated whether or not the user confirmed.
					case 4:
						this.state = -1;
						programdata.printerCount = parent.printer_store.printers.getSize();
						break;
				}
			}
		}
	}
    // ------------------------------------------------------------------ members the pieces call

    /** A small panel over a printer button (shown while that button may not be used). */
    public class _overlay {
        /**
         * Not initialized until _addtoparent, which is what the IsInitialized checks in
         * designLayout test.
         */
        public PanelWrapper _panel = new PanelWrapper();

        public boolean IsInitialized() {
            return _panel.IsInitialized();
        }

        /**
         * Initializes the panel on first use, detaches it from any earlier parent, and adds it
         * hidden. A view that still has a parent cannot be added again, so RemoveView comes before
         * AddView.
         */
        public String _addtoparent(PanelWrapper _parent, int _left, int _top, int _width, int _height) throws Exception {
            if (Common.Not(_panel.IsInitialized())) {
                _panel.Initialize(ba, "");
            }
            _panel.RemoveView();
            _panel.setColor(Colors.ARGB(120, 0, 0, 0));
            _parent.AddView((View) _panel.getObject(), _left, _top, _width, _height);
            // Every add leaves the overlay hidden; _setvisible shows it.
            _panel.setVisible(false);
            return "";
        }

        public String _setvisible(boolean _visible) throws Exception {
            _panel.setVisible(_visible);
            return "";
        }
    }

    /** The area beside the settings dialog: tapping it closes the settings (its panel is _overlaypanel). */
    public static class _contentview {
        public PanelWrapper _contentpanel = null;
        public boolean _busy = false;

        public String _setbusy(boolean _b) throws Exception {
            _busy = _b;
            return "";
        }

        public PanelWrapper _getcontentpanel() throws Exception {
            return _contentpanel;
        }

        /** A clear area while idle, dimmed while busy. */
        public String _refresh() throws Exception {
            // Busy gives black at alpha 120 out of 255; idle gives a transparent panel. The panel
            // stays visible in both cases, so it can still take taps.
            _contentpanel.setColor(_busy ? Colors.ARGB(120, 0, 0, 0) : Colors.Transparent);
            _contentpanel.setVisible(true);
            return "";
        }
    }

    /** Rows of the partner list (the partners shown in the partner spinner). */
    public static class _partnertable {
        /**
         * Replaced by a new list in initComboSelection each time the spinners are filled.
         */
        public anywheresoftware.b4a.objects.collections.List Rows = new anywheresoftware.b4a.objects.collections.List();
    }

    /** Prepares the screen before it is shown: no edit mode left from the last visit. */
    public class _settingshelper {
        public String _init_helper() throws Exception {
            // Before the first build, edit mode is left alone.
            if (_screencreated)
                _seteditmode(false);
            return "";
        }
    }

    public PanelWrapper _contentpanel = null;
    public PanelWrapper _screenpanel = null;
    /**
     * Refers to pnlDialog after _class_globals.
     */
    public PanelWrapper _sidepanel = null;
    public PanelWrapper pnlDialog = null;
    public PanelWrapper pnlSettings = null;
    public LabelWrapper lblClose = null;
    /**
     * Its panel is _overlaypanel, assigned in _class_globals.
     */
    public _contentview contentView = null;
    public LabelWrapper labelSizeItemButton = null;
    public LabelWrapper labelItemImages = null;
    public LabelWrapper labelShowPrices = null;
    public LabelWrapper labelShowCodes = null;
    public LabelWrapper labelLocationChoice = null;
    public LabelWrapper labelPrinters = null;
    public LabelWrapper _container = null;
    public customcheckbox checkShowImages = null;
    public customcheckbox checkShowCode = null;
    public customcheckbox checkShowPrices = null;
    public SpinnerWrapper locationSpinner = null;
    public SpinnerWrapper partnerSpinner = null;
    public SpinnerWrapper printerSpinner = null;
    /**
     * cmbStore and cmbCompany are the location and partner spinners under second names.
     */
    public SpinnerWrapper cmbStore = null;
    public SpinnerWrapper cmbCompany = null;
    public ButtonWrapper addButton = null;
    public ButtonWrapper removeButton = null;
    public ButtonWrapper editButton = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper editIcon = null;
    public _overlay removeOverlay = null;
    public _overlay editButtonOverlay = null;
    public _overlay editIconOverlay = null;
    /**
     * Tags 1 to 5, set in _buildsizebuttons; settings._sizeindex stores the tag of the chosen
     * button.
     */
    public ButtonWrapper _btnsize1 = null;
    public ButtonWrapper _btnsize2 = null;
    public ButtonWrapper _btnsize3 = null;
    public ButtonWrapper _btnsize4 = null;
    public ButtonWrapper _btnsize5 = null;
    public ButtonWrapper _sizebutton = null;
    public printersettingsscreen _searchscreen = null;
    public printersettingsscreen _printerview = null;
    /**
     * _searchscreen, _printerview, mostCurrent and printer_store all refer to _printersettings1.
     */
    public printersettingsscreen mostCurrent = null;
    public printersettingsscreen printer_store = null;
    public _settingshelper _helper = null;
    public _partnertable _partnerdata = null;
    /** The partner (or store) was changed on the screen: saved when the screen closes. */
    public boolean _partnerchanged = false;
    /**
     * Set by isPriceGroupChanged when the partner's discount differs from the last cart discount;
     * cleared in savePartnerSelection.
     */
    public boolean discountChanged = false;
    /** The discount the cart was last priced with. */
    public double _cartdiscount = 0;
    /** True while the selected printer is edited. */
    public boolean _editmode = false;

    /** The screen's root panel (posscreen places it off-screen to the right). */
    public PanelWrapper getPanel() throws Exception {
        return _getpanel();
    }

    /** Brings the settings screen in (SettingsButton_Click). */
    public String showScreen() throws Exception {
        return _show_settings();
    }

    /**
     * Returns _screenpanel, which is the root _contentpanel.
     */
    public PanelWrapper _getpanel() throws Exception {
        return _screenpanel;
    }

    /** Builds the screen once: the dialog with its rows, the size buttons, the lists. */
    public String _buildscreen() throws Exception {
        if (_screencreated)
            return "";
        // Example: text size 20 and density 2 give max(80, 120) = 120 px on a display where 40 dip
        // is 80 px. It must be set before _showsettings, which sizes the title from it.
        settingsOffset = Math.max(Common.DipToCurrent(40), (int) (programdata._textsize_extralarge * 3 * Common.Density));
        _showsettings();
        // The flag is set only after the build finishes, so a build that throws is tried again on
        // the next call.
        _screencreated = true;
        return "";
    }

    /** Shows the saved settings on the controls. */
    public String _loadsettings() throws Exception {
        if (_screencreated)
            refreshLayout();
        return "";
    }

    /** The saved settings take effect: the number of item buttons a page shows. */
    public String _applysettings() throws Exception {
        _setpagesize(settings._sizeindex);
        return "";
    }

    /** Slides the screen in: built if needed, the dialog starts at the right edge. */
    public String _show_settings_layout() throws Exception {
        _buildscreen();
        // The overlay is made visible so that tapping beside the dialog can close the screen.
        _overlaypanel.setVisible(true);
        // Parks the dialog at the right edge of the screen, so _show_settings can animate it back
        // into view.
        _sidepanel.setLeft(Common.PerXToCurrent(100, ba));
        _screenpanel.BringToFront();
        _loadsettings();
        _togglecontrols();
        return "";
    }

    // --- layout steps of _showsettings

    /** The labels and check boxes of the tile options. */
    public String _layoutHeader() throws Exception {
        buildLayout();
        return "";
    }

    /** The size buttons beside their label, the check boxes beside theirs. */
    public String _layoutBody() throws Exception {
        // Must be set before _buildsizebuttons, which sizes the buttons from it.
        _basesize = labelSizeItemButton.getHeight();
        _buildsizebuttons();
        int gap = uisizes.gapWidth;
        int h = labelItemImages.getHeight();
        // Each check box is a square as tall as its label, placed one gap to the label's right.
        checkShowImages._addtoparent(scrollView.getPanel(), labelItemImages.getLeft() + labelItemImages.getWidth() + gap,
                labelItemImages.getTop(), h, h);
        checkShowCode._addtoparent(scrollView.getPanel(), labelShowCodes.getLeft() + labelShowCodes.getWidth() + gap,
                labelShowCodes.getTop(), h, h);
        checkShowPrices._addtoparent(scrollView.getPanel(), labelShowPrices.getLeft() + labelShowPrices.getWidth() + gap,
                labelShowPrices.getTop(), h, h);
        return "";
    }

    /** The location, partner and printer rows. */
    public String _layoutFooter() throws Exception {
        designLayout();
        return "";
    }

    /** The printer buttons: not in edit mode, enabled as the lock allows. */
    public String _layoutButtons() throws Exception {
        // Leaving edit mode enables the printer spinner and add button and hides the printer
        // panel, if that panel exists.
        _seteditmode(false);
        return "";
    }

    /** The lists: stores, partners and printers. */
    public String _layoutExtras() throws Exception {
        // Clearing first stops the lists from growing each time they are loaded.
        locationSpinner.Clear();
        partnerSpinner.Clear();
        // The store and partner lists are loaded only when both sources exist.
        if (programdata.partners != null && programdata.stores != null)
            loadPartnerLists();
        // Printers are loaded only once the printer screen is initialized.
        if (_printerview.IsInitialized())
            _loadprinters();
        return "";
    }

    /**
     * The controls show the settings (check boxes, size, selections), and the location, partner and
     * printer rows get their sizes (they are placed before the buttons they are measured by exist).
     */
    public String refreshLayout() throws Exception {
        if (checkShowImages.IsInitialized()) {
            checkShowImages._setchecked(settings._cheshowimageschecked);
            checkShowCode._setchecked(settings._cheshowcodechecked);
            checkShowPrices._setchecked(settings._cheshowpriceschecked);
        }
        // The rows are sized only after every view they need is initialized.
        if (scrollView.IsInitialized() && labelLocationChoice.IsInitialized() && locationSpinner.IsInitialized()) {
            int gap = uisizes.gapWidth;
            int h = labelLocationChoice.getHeight();
            int left = labelLocationChoice.getLeft() + labelLocationChoice.getWidth() + gap;
            // Example: a spinner 432 wide in a 1000-wide scroll view becomes max(432, 450) = 450.
            int w = Math.max(locationSpinner.getWidth(), (int) (scrollView.getWidth() * 0.45));
            locationSpinner.SetLayout(left, labelLocationChoice.getTop(), w, h);
            partnerSpinner.SetLayout(left, labelChoosePartner.getTop(), w, h);
            labelPrinters.SetLayout(labelChoosePartner.getLeft(), labelChoosePartner.getTop() + h + gap,
                    (int) (scrollView.getWidth() * 0.96), h);
            printerSpinner.SetLayout(labelPrinters.getLeft(), labelPrinters.getTop() + h + gap, w, h);
            // Example: label width 960, w 450 and gap 10 give (960 − 450 − 30) / 3 = 160 by
            // integer division. With h 80 the result stays 160; a result below h is raised to h,
            // so the buttons are never narrower than they are tall.
            int bw = Math.max(h, (labelPrinters.getWidth() - w - gap * 3) / 3);
            addButton.SetLayout(printerSpinner.getLeft() + w + gap, printerSpinner.getTop(), bw, h);
            removeButton.SetLayout(addButton.getLeft() + bw + gap, printerSpinner.getTop(), bw, h);
            editButton.SetLayout(removeButton.getLeft() + bw + gap, printerSpinner.getTop(), bw, h);
            // The edit image takes the edit button's place and size.
            editIcon.SetLayout(editButton.getLeft(), printerSpinner.getTop(), bw, h);
            helpers._fitscrollviewpanel(ba, scrollView);
        }
        // Saved selections are applied only when the store spinner already has a selection.
        if (cmbStore.IsInitialized() && cmbStore.getSelectedIndex() >= 0)
            restoreSelections();
        if (addButton.IsInitialized())
            _togglecontrols();
        return "";
    }

    // --- printers

    /** Edit mode of the selected printer: its settings panel over the screen, the list locked. */
    public String _seteditmode(boolean _edit) throws Exception {
        // The flag is stored even when the spinner is not yet initialized and the method returns
        // early.
        _editmode = _edit;
        if (Common.Not(printerSpinner.IsInitialized()))
            return "";
        printerSpinner.setEnabled(Common.Not(_edit));
        addButton.setEnabled(Common.Not(_edit));
        // Edit mode with no printer selected hides the printer panel instead of opening it.
        if (_edit && printerSpinner.getSelectedIndex() >= 0) {
            _setprinterpanelvisible(true);
            _printerview._initeditmode(printerSpinner.getSelectedIndex());
        } else {
            _setprinterpanelvisible(false);
        }
        return "";
    }

    /** Shows or hides the printer settings panel over the settings screen. */
    public String _setprinterpanelvisible(boolean _visible) throws Exception {
        if (Common.Not(_printerview.IsInitialized()))
            return "";
        PanelWrapper p = _printerview._getpanel();
        if (Common.Not(p.IsInitialized()))
            return "";
        // the first time: placed over the settings screen and built
        if (_visible && p.getParent() == null) {
            // The first time the panel is shown it is added to cover the whole screen panel and
            // its layout is built. Later calls find a parent and skip this step, so the layout is
            // built once.
            _screenpanel.AddView((View) p.getObject(), 0, 0, _screenpanel.getWidth(), _screenpanel.getHeight());
            _printerview._build_layout();
        }
        // Bringing the panel to front keeps it above views added after it.
        p.setVisible(_visible);
        if (_visible)
            p.BringToFront();
        return "";
    }

    /** Removes the selected printer (after the user confirms). */
    public String _deleteprinter() throws Exception {
        // With no row selected, no confirmation is shown.
        if (printerSpinner.getSelectedIndex() < 0)
            return "";
        _confirmremoveprinter();
        return "";
    }

    // --- partner and store (location) selection

    /** On close: a changed partner or store is saved; edit mode ends. */
    public String _resetfields() throws Exception {
        // The partner choice is saved only when it changed and both spinners have a selection; the
        // flag is cleared either way.
        if (_partnerchanged && cmbStore.IsInitialized() && cmbStore.getSelectedIndex() >= 0
                && cmbCompany.getSelectedIndex() >= 0)
            savePartnerSelection();
        _partnerchanged = false;
        // Closing always leaves edit mode, which hides the printer panel.
        _seteditmode(false);
        return "";
    }

    /** The page the settings open on. */
    public String _initpage(int _page) throws Exception {
        // The page is stored before the build, so a first build sees it.
        settings._page = _page;
        if (Common.Not(_screencreated))
            _buildscreen();
        return "";
    }

    /**
     * The chosen store and partner give a new price group (or a new discount) for the cart. The
     * indexes are the spinners' (the lists are in the same order).
     */
    public boolean isPriceGroupChanged() throws Exception {
        // The spinner indexes become the selected store and partner, since the spinners and lists
        // are in the same order.
        programdata._selectedstore = cmbStore.getSelectedIndex();
        programdata._selectedpartner = cmbCompany.getSelectedIndex();
        // Example: last cart discount 0 and partner discount 5 make discountChanged true and store
        // 5; a second call with 5 gives false.
        discountChanged = programdata.discount != _cartdiscount;
        _cartdiscount = programdata.discount;
        // Out-of-range or missing lists return false before _pricegroupchanged, whose list reads
        // would otherwise fail; the price group stays unchanged.
        if (programdata._partnerlist == null || programdata._storelist == null
                || programdata._selectedpartner < 0 || programdata._selectedstore < 0
                || programdata._selectedpartner >= programdata._partnerlist.getSize()
                || programdata._selectedstore >= programdata._storelist.getSize())
            return false;
        return _pricegroupchanged();
    }

    /** The price group in use (set by isPriceGroupChanged) becomes the index of the items' prices. */
    public int getSelectedPriceGroup() throws Exception {
        // Example: group 3 gives price index 2, and group 1 gives index 0.
        programdata._priceindex = programdata._pricegroup - 1;
        return programdata._pricegroup;
    }

    /** The settings keep the chosen store and partner. */
    public String refreshSelections() throws Exception {
        // The settings take the display texts of the chosen spinner rows and the partner id in
        // use.
        settings._selectedlocation = cmbStore.getSelectedItem();
        settings._partnername = cmbCompany.getSelectedItem();
        settings._partnerid = programdata.companyId;
        return "";
    }

    /** The partner row shows the chosen partner. */
    public String updateSettingsView() throws Exception {
        // The label text is reset to the resource string, then the rows are laid out again.
        labelChoosePartner.setText(BA.ObjectToCharSequence(main.strings.getString("lblChoosePartner")));
        refreshLayout();
        return "";
    }

    /** The spinners start on the store and partner in use (else the first of each). */
    public String initComboSelection() throws Exception {
        // The partner rows are rebuilt from the company spinner's items in order, so the row count
        // matches the spinner.
        _partnerdata.Rows = new anywheresoftware.b4a.objects.collections.List();
        _partnerdata.Rows.Initialize();
        for (int i = 0; i < cmbCompany.getObject().getCount(); i++)
            _partnerdata.Rows.Add(cmbCompany.getObject().getItemAtPosition(i));
        _updateitemcount();
        // Row 0 is selected in each non-empty spinner first; restoreSelections then moves to the
        // saved ids when they are found.
        if (cmbStore.getObject().getCount() > 0)
            cmbStore.setSelectedIndex(0);
        if (cmbCompany.getObject().getCount() > 0)
            cmbCompany.setSelectedIndex(0);
        restoreSelections();
        return "";
    }

    /** The store spinner's choice marks the selection as changed. */
    public String _locationchoose_itemclick(int _position, Object _value) throws Exception {
        // Unlike the partner handler, any pick marks the selection as changed, even the store
        // already in use.
        settings._selectedlocation = BA.ObjectToString(_value);
        _partnerchanged = true;
        return "";
    }

	/**
	 * Stores the sender so that Sender works in the called sub. Only TOGGLECONTROLS is answered
	 * here, matched by its upper-case name.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "TOGGLECONTROLS")) {
			return _togglecontrols();
		}
		// SubNotFound lets the BA runtime find the sub in htSubs instead.
		return BA.SubDelegator.SubNotFound;
	}
}
