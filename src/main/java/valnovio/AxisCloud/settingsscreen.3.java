package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

/**
 * Builds the settings screen's location, partner and printer rows inside scrollView. Most views
 * are fields declared elsewhere in the class; designLayout only initializes, styles and positions
 * them.
 */
public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	public LabelWrapper partnerLabel = null;
	public ScrollViewWrapper scrollView = null;
	public int roundingOffset = 0;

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
        addButton.Initialize(ba,"addPrinter");
        addButton.setText(BA.ObjectToCharSequence("+"));
        addButton.setTextSize(programdata._textsize_large);
        removeButton.Initialize(ba,"removePrinter");
        removeButton.setText(BA.ObjectToCharSequence("-"));
        removeButton.setTextSize(programdata._textsize_large);

        editIcon.Initialize(ba,"editPrinter");

        BitmapDrawable t_bmp_edit = editIcon.SetBackgroundImageNew(imageresources._bmp_edit.getObject());
        t_bmp_edit.setGravity(Gravity.CENTER);
        editButton.Initialize(ba,"editPrinter");
        editButton.setTextSize(programdata._textsize_large);
        
        // Add, remove and edit buttons share one style: normal color for the first two states,
        // pressed color for the rest. Corner radius is the shared rounding plus roundingOffset.
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(addButton.getObject()))), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, (int)(programdata._button_rounding + roundingOffset));
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(removeButton.getObject()))), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, (int)(programdata._button_rounding + roundingOffset));
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(editButton.getObject()))), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_pressed, (int)(programdata._button_rounding + roundingOffset));

        // =============================================================
        // spinner backgrounds follow the current color theme
        switch (BA.switchObjectToInt(main._currenttheme,programdata._theme_standard,programdata._theme_plain,programdata._theme_red,programdata._theme_green,programdata._theme_orange)) {
		// Index follows the theme order passed to switchObjectToInt: 0 standard, 1 plain, 2 red, 3
		// green, 4 orange. An unmatched theme falls to default and gets the standard background.
		case 0:
			locationSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
            partnerSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
            printerSpinner.SetBackgroundImageNew(imageresources._bmp_spinnerback.getObject());
			break;
		// The plain theme keeps the spinners' default background.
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
        // Each overlay's visibility is set only if it is already initialized. The remove overlay
        // is always shown, because its flag is forced to true just above.
        if (removeOverlay.IsInitialized()){removeOverlay._setvisible(settings._showremoveoverlay);}
        if (editButtonOverlay.IsInitialized()){editButtonOverlay._setvisible(settings._showeditbuttonoverlay);}
        if (editIconOverlay.IsInitialized()){editIconOverlay._setvisible(settings._showediticonoverlay);}

        // spinner width: five button columns including the gaps between them
        int controlSizeTc = (editButton.getWidth() + uisizes.gapWidth)*5 - uisizes.gapWidth;
        // Both layout modes give the same value: the location label's height.
        int controlHeightTc = 0;

        
        if (main._layoutmode == main._layoutmode_normal )
        {
            controlHeightTc = (int)(locationLabel.getHeight());
        }
        else
        {
            controlHeightTc = (int)(locationLabel.getHeight());
        }
        
        
        // Overlays sit one gap to the right of their anchor button, as squares of the button's
        // height. They read the buttons' position and size before the buttons are added further
        // down, so they see whatever values the buttons held before this call.
        removeOverlay._addtoparent(scrollView.getPanel(),addButton.getLeft() +addButton.getWidth() + uisizes.gapWidth,addButton.getTop(),addButton.getHeight(),addButton.getHeight());
        editButtonOverlay._addtoparent(scrollView.getPanel(),editButton.getLeft() + editButton.getWidth() + uisizes.gapWidth ,editButton.getTop(),editButton.getHeight(),editButton.getHeight());
        editIconOverlay._addtoparent(scrollView.getPanel(),removeButton.getLeft() + removeButton.getWidth() + uisizes.gapWidth ,removeButton.getTop(),removeButton.getHeight(),removeButton.getHeight());
        // The spinner is centered vertically on its label. Because the control height equals the
        // label height, the offset is 0 and the spinner shares the label's top.
        scrollView.getPanel().AddView(locationSpinner.getObject(),locationLabel.getLeft() + locationLabel.getWidth() + uisizes.gapWidth,(int)(locationLabel.getTop() + (locationLabel.getHeight() - controlHeightTc)/2.0),controlSizeTc,controlHeightTc);
        scrollView.getPanel().AddView(partnerSpinner.getObject(),partnerLabel.getLeft() + partnerLabel.getWidth() + uisizes.gapWidth,(int)(partnerLabel.getTop() + (partnerLabel.getHeight() - controlHeightTc)/2.0),controlSizeTc,controlHeightTc);
        int tempHeight;
        // Both branches use the add button's height, which is read here before that button is
        // placed below.
        if (main._layoutmode == main._layoutmode_normal){
        	tempHeight = addButton.getHeight();
        }
        else
        {
            tempHeight = addButton.getHeight();
        }
        // Header spans 96% of the scroll view width. For example, a 500 px view gives a 480 px
        // header.
        scrollView.getPanel().AddView(printerHeader.getObject(),partnerLabel.getLeft(),(partnerLabel.getTop()+partnerLabel.getHeight())+uisizes.gapWidth,(int)(scrollView.getWidth()*0.96),tempHeight);
        // width left for the three printer buttons beside the printer spinner
        double buttonsWidth = printerHeader.getWidth() - controlSizeTc - uisizes.gapWidth*3;
        scrollView.getPanel().AddView(printerSpinner.getObject(),partnerLabel.getLeft(),printerHeader.getTop() + printerHeader.getHeight() + uisizes.gapWidth,controlSizeTc,controlHeightTc);
        // Each button gets a third of the remaining width. For example, a 480 header, 300 spinner
        // and 10 gap leave 480 - 300 - 30 = 150, so each button is 49 px wide after truncation.
        int buttonWidth = (int)(buttonsWidth*0.33);
        scrollView.getPanel().AddView(addButton.getObject(),printerSpinner.getLeft() + printerSpinner.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        scrollView.getPanel().AddView(removeButton.getObject(),addButton.getLeft() + addButton.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        scrollView.getPanel().AddView(editButton.getObject(),removeButton.getLeft() + removeButton.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        // The edit icon takes the same slot as the edit button, so the two overlap.
        scrollView.getPanel().AddView(editIcon.getObject(),removeButton.getLeft() + removeButton.getWidth() + uisizes.gapWidth,printerSpinner.getTop(),buttonWidth,controlHeightTc);
        // Fit the panel to its content before comparing heights below.
        helpers._fitscrollviewpanel(ba,scrollView);
        //adjust starting positions if the content is shorter
        if (scrollView.getHeight() > scrollView.getPanel().getHeight()){
        	if (main._layoutmode == main._layoutmode_bottomaligned) {
       	 		// Header top is set so that header, two gaps and the spinner's height fill down to
       	 		// the bottom.
       	 		printerHeader.setTop(scrollView.getHeight()- controlHeightTc - uisizes.gapWidth*2 - tempHeight);
	        }
        	printerSpinner.setTop(scrollView.getHeight()-(controlHeightTc + Common.DipToCurrent(1)));
        	addButton.setTop(printerSpinner.getTop());
        	removeButton.setTop(printerSpinner.getTop());
        	editButton.setTop(printerSpinner.getTop());
        	editIcon.setTop(printerSpinner.getTop());
        	// Refit, since the moved views change the panel's content height.
        	helpers._fitscrollviewpanel(ba,scrollView);
        }
        // Scroll to the bottom, where the printer row now sits.
        scrollView.setScrollPosition(Common.PerYToCurrent((float) (100),ba));
        // Active settings are switched to the edited copy before refreshLayout runs.
        programdata._activesettings = settings._editedsettings;
        refreshLayout();
        return "";
    }
}
