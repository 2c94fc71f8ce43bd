package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public PanelWrapper bottomPanel = null;
    public LabelWrapper messageLabel = null;
    public SpinnerWrapper spinner = null;
    public int selectedIndex = 0;
    public int _color_labels = 0;
    
    /**
     * Lays out the message label and spinner side by side inside contentPanel and clears
     * pendingRefresh; always returns an empty string.
     */
    public String buildLayout() throws Exception
    {
    	backgroundPanel.SetBackgroundImageNew(imageresources._bmp_font.getObject());
    	    	
    	// createViews runs only when pendingRefresh is false, so a pending refresh reuses the
    	// existing views.
    	if(Common.Not(pendingRefresh)) createViews();
    	//Clear existing views
    	contentPanel.RemoveAllViews();
    			    	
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
		// Truncated toward zero, e.g. a 500-wide bottomPanel gives 250 on phones and 300
		// otherwise.
		int factor = (int)(width * ratio);
    	
    	messageLabel.setVisible(true);
    	messageLabel.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);

    	messageLabel.setTextColor(_color_labels);
    	
    	contentPanel.AddView(messageLabel.getObject(), 0, 0, (contentPanel.getWidth() - factor), contentPanel.getHeight());
    	messageLabel.setWidth(helpers.scaleDimension(ba, bottomPanel, messageLabel));
    	
    	spinner.setTextSize(programdata._textsize_extralarge);
    	spinner.setSelectedIndex(selectedIndex);
    	spinner.setPadding(new int[]{0,0,0,0});
    	// The spinner starts at the label's right edge and gets whatever width the rescaled label
    	// leaves.
    	contentPanel.AddView(spinner.getObject(), (messageLabel.getLeft() + messageLabel.getWidth()), 0, (contentPanel.getWidth() - messageLabel.getWidth()), messageLabel.getHeight());
    	
    	// Reset only after both views are added; an exception above leaves it set.
    	pendingRefresh = false;
      	
    	return "";
    }
    
}
