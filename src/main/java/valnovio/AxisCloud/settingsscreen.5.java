package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class settingsscreen extends B4AClass.ImplB4AClass implements  BA.SubDelegator{

	public PanelWrapper pnlMain = null;
	public PanelWrapper pnlSeparatorTop = null;
	public PanelWrapper pnlSeparatorBottom = null;
	public ScrollViewWrapper svSettings = null;
	public int settingsOffset = 0;
	
	public String _showsettings() throws Exception{		
		pnlMain.setColor(Colors.ARGB(190,64,64,64));
		pnlSettings.Initialize(ba, "MainPnlClick");		
		pnlDialog.Initialize(ba, ""); 	
		
		pnlSeparatorTop.Initialize(ba, "");
		pnlSeparatorBottom.Initialize(ba, "");
		
		// panels		
		helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)pnlSettings.getObject()), 
				programdata._color_button_text, programdata._color_panel_slide_base, programdata._color_panel_slide_base, 
				programdata._color_panel_slide_base, programdata._color_panel_slide_base, programdata._color_panel_slide_base, programdata._color_panel_slide_base, 6);		
		// The dialog uses the outline color for every style slot, while the settings panel inside
		// it uses the slide base color, so the spacing margin shows as a border.
		helpers._apply_viewstyle(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)pnlDialog.getObject()), 
				programdata._color_button_text, programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, 
				programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, programdata._color_panel_slide_outline, 6);
		
		// Separators
		pnlSeparatorTop.setColor(programdata._color_separator);
		pnlSeparatorBottom.setColor(programdata._color_separator);		
		
		//add to MainView
		 if(main._current_layout == main._layout_wide) {
			  // In the wide layout the dialog takes the top half of the screen and the content
			  // panel is placed in the bottom half below it.
			  pnlMain.AddView((android.view.View)pnlDialog.getObject(), 0, 0, pnlMain.getWidth(), Common.PerYToCurrent((float) 50, ba)); 
		 }
		 else  {
			 // In the narrow layout the dialog is a full-height strip of width _scroll_inset on
			 // the right edge; the content panel later takes the remaining width.
			 pnlMain.AddView((android.view.View)pnlDialog.getObject(), (int) (Common.PerXToCurrent(100, ba) - uisizes._scroll_inset), 0, (int) uisizes._scroll_inset, Common.PerYToCurrent((float) 100, ba)); 
		 }
		 		
		//settings panel inside the dialog
		pnlDialog.AddView((android.view.View)pnlSettings.getObject(), (int) (programdata._spacing * programdata._unit), (int) (programdata._spacing * programdata._unit), (int) (pnlDialog.getWidth() - programdata._spacing * 2 * programdata._unit), (int) (pnlDialog.getHeight() - programdata._spacing * 2 * programdata._unit));
	    
		// Position the settings panel inside the dialog depending on the mode
		switch (BA.switchObjectToInt(Integer.valueOf(main._current_mode), Integer.valueOf(programdata._layout_mode))) {
			 // Case 0 means the current mode equals programdata._layout_mode; this overrides the
			 // spaced bounds set just above with a 2 dip left gap and no top or bottom spacing.
			 case 0:
				pnlSettings.setLeft(Common.DipToCurrent(2));
				pnlSettings.setTop(0);
				pnlSettings.setWidth((int) (pnlDialog.getWidth() - Common.DipToCurrent(2)));
				pnlSettings.setHeight(pnlDialog.getHeight()); 
			  break;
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
		pnlSettings.AddView((android.view.View) lblClose.getObject(), (int) (dialog_right * 0.02), 0,  (int) pnlSettings.getWidth(), (int) settingsOffset);
						
		// The top separator is placed one unit below the close label, whose height is
		// settingsOffset; changing settingsOffset moves the separator and shrinks or grows the
		// scroll view.
		pnlSettings.AddView((android.view.View)pnlSeparatorTop.getObject(), 0, lblClose.getTop() + lblClose.getHeight() + programdata._unit, pnlSettings.getWidth(), programdata._unit * 2);
		
		// Bottom separator
		pnlSettings.AddView((android.view.View)pnlSeparatorBottom.getObject(), 0, (int) (pnlSettings.getHeight() - pnlSeparatorTop.getTop() / 2.0), pnlSettings.getWidth(), programdata._unit * 2);
				
		// Scrollview
		int sv_top = pnlSeparatorTop.getTop() + pnlSeparatorTop.getHeight() + programdata._unit;
		// The bottom separator sits at the panel height minus half the top separator's top, so the
		// scroll view fills the gap between the two separators with one unit of margin on each
		// side.
		int sv_height = pnlSeparatorBottom.getTop() - sv_top - programdata._unit;
		// The scroll view is sized from the separator positions, so both separators must be added
		// before this point.
		svSettings.Initialize(ba, sv_height);
		pnlSettings.AddView((android.view.View)svSettings.getObject(), 0, sv_top, pnlSettings.getWidth(), sv_height);
		
		// The layout steps run after the scroll view exists because they fill it.
		_layoutHeader();		
		_layoutBody();			
		_layoutFooter();	
							
		_sizebuttons_click();	    
		_layoutButtons();
		_layoutExtras();
		
		// Busy is cleared before the content panel is attached and refreshed.
		contentView._setbusy(false);
	  	
		// Add the content panel next to the dialog
		if(main._current_layout == main._layout_wide) {
        	pnlMain.AddView((android.view.View) contentView._getcontentpanel().getObject(), 0, Common.PerYToCurrent((float) 50, ba), pnlMain.getWidth(), Common.PerYToCurrent((float) 50, ba));	
    	}
        else  {
        	// Width is pnlMain minus the dialog width, so the content panel ends where the dialog
        	// starts.
        	pnlMain.AddView((android.view.View) contentView._getcontentpanel().getObject(), 0, 0, (int) (pnlMain.getWidth() - pnlDialog.getWidth()), pnlMain.getHeight());
        }		 
		contentView._refresh();
		return "";
	}
}
