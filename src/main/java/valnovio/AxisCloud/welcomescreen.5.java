package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen
extends B4AClass.ImplB4AClass
implements BA.SubDelegator{

	public PanelWrapper bottomPanel = null;
		
    public LabelWrapper hiddenLabel = null;
    public LabelWrapper titleLabel = null;
        
    public SpinnerWrapper languageSpinner = null;
	
    public int _color_labels = 0;
	/**
	 * Rebuilds the language page on each call; contentPanel is emptied first so repeated calls do
	 * not stack duplicate views.
	 */
	public String showLanguagePage() throws Exception{
		hiddenLabel.setVisible(false);

		separatorPanel.setVisible(false);
        
        separatorPanel.setHeight(Common.DipToCurrent(1));
       
		if (Common.Not(languagesPreloaded)) {
            loadLanguages();
        }
        rootPanel.SetBackgroundImageNew(imageresources._bmp_language.getObject());
       
		contentPanel.RemoveAllViews();
        
        int lWidth = 0;
        // The label takes half the bottom panel's width for the default language and 60%
        // otherwise, e.g. a 400 px panel gives 200 or 240.
        if (main.selectedLanguage == main.defaultLanguage){
            lWidth= (int) (bottomPanel.getWidth() * 0.5);			
		}
            else
        {
            lWidth= (int) (bottomPanel.getWidth() * 0.6);
		}
		titleLabel.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        titleLabel.setTextColor(_color_labels);

		contentPanel.AddView(titleLabel.getObject(), 0, 0, lWidth, contentPanel.getHeight());
              
		// The label is narrowed to its measured text after being added, so the spinner below
		// starts right where the text ends.
		titleLabel.setWidth(helpers.measureWidth(ba, bottomPanel, titleLabel));
       
		languageSpinner.setTextSize(programdata._textsize_extralarge);

		languageSpinner.setSelectedIndex(main.languageList.IndexOf(main.currentLanguage));
        
        languageSpinner.setPadding(new int[] {0, 0, 0, 0});
       
        // the spinner fills the space to the right of the label
        contentPanel.AddView(languageSpinner.getObject(),
			titleLabel.getLeft() + titleLabel.getWidth(), titleLabel.getTop(), contentPanel.getWidth() - titleLabel.getWidth(), titleLabel.getHeight());

		// Clearing the flag makes the next call run loadLanguages again unless it is set
		// elsewhere.
		languagesPreloaded = false;
		return "";
	}
}
