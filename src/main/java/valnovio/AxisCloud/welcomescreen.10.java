package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public PanelWrapper rootPanel = null;
    public PanelWrapper bottomPanel = null;
    public LabelWrapper headingLabel = null;
    public int iconWidth = 0;
    public int iconHeight = 0;
    public int _color_normaltop = 0;
    public int _color_normalbottom = 0;
    public int _color_pressedtop = 0;
    public int _color_pressedbottom = 0;
    public int _color_disabledtop = 0;
    public int _color_disabledbottom = 0;
    public int _color_labels = 0;
    public int _color_info = 0;
    public int frameGap = 0;

    public String  _initlayout() throws Exception{
        // Portrait and landscape use different proportions for the logo and the navigation buttons
        if (main.currentOrientation==main.portraitOrientation) {
            frameGap = (int) Common.PerXToCurrent(32,ba);
            iconWidth = (int) Common.PerXToCurrent(41,ba);
            iconHeight = (int) Common.PerYToCurrent(9,ba);
            // In portrait the button width is 60% of the icon width. With an icon of 410 px, the
            // gap is 246 px.
            iconGap = (int) (iconWidth * 0.6);
        } else {
            frameGap = (int) Common.PerXToCurrent(22,ba);
            iconWidth = (int) Common.PerXToCurrent(19,ba);
            iconHeight = (int) Common.PerYToCurrent(9,ba);
            // In landscape the button width equals the full icon width.
            iconGap = iconWidth;
        }
        rootPanel.setColor(Colors.LightGray);
        bottomPanel.setColor(Colors.ARGB(255,50,70,100));
		// The background bitmap is sampled down to the screen size, so the full-resolution asset
		// is not held in memory.
		bottomPanel.SetBackgroundImageNew(Common.LoadBitmapSample(File.getDirAssets(),"welcome_screen_background.jpg",(int) Common.PerXToCurrent(100,ba),(int) Common.PerYToCurrent(100,ba)).getObject());
        rootPanel.AddView((View) (bottomPanel.getObject()),0,0,(int) Common.PerXToCurrent(100,ba),(int) Common.PerYToCurrent(100,ba));
        nextButton.setColor(Common.Colors.ARGB(150,50,70,150));
        // Anchored from the bottom-right corner: it leaves half a gap of margin to the right and
        // half an icon height below. With iconGap 120 and width 1080, left is 1080 - 180 = 900.
        rootPanel.AddView((View) (nextButton.getObject()),(int) ((rootPanel.getWidth() - (iconGap + iconGap / 2.0))),(int) ((rootPanel.getHeight() - (iconHeight + iconHeight / 2.0))),iconGap,iconHeight);
        rootPanel.AddView((View) (previousButton.getObject()),(int) ((iconGap / 2.0)),(int) ((rootPanel.getHeight() - (iconHeight + iconHeight / 2.0))),iconGap,iconHeight);
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(nextButton.getObject())),Common.Colors.White,_color_normaltop,_color_normalbottom,_color_pressedtop,_color_pressedbottom,_color_disabledtop,_color_disabledbottom,cornerRadius);
        helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(previousButton.getObject())),Common.Colors.White,_color_normaltop,_color_normalbottom,_color_pressedtop,_color_pressedbottom,_color_disabledtop,_color_disabledbottom,cornerRadius);
        rightArrow.Initialize(ba,"");
        rightArrow.setGravity(Gravity.CENTER);
		rightArrow.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
        // The arrow overlay copies the button's bounds, so it has to be added after nextButton has
        // been placed. Before that, getLeft and getTop would not give the final position.
        rootPanel.AddView((View) (rightArrow.getObject()),nextButton.getLeft(),nextButton.getTop(),nextButton.getWidth(),nextButton.getHeight());
        leftArrow.Initialize(ba,"");
        leftArrow.setGravity(Gravity.CENTER);
		leftArrow.SetBackgroundImageNew(imageresources._bmp_leftarrow.getObject());
        rootPanel.AddView((View) (leftArrow.getObject()),previousButton.getLeft(),previousButton.getTop(),previousButton.getWidth(),previousButton.getHeight());
        // The left arrow starts hidden, so on first display only forward navigation shows an
        // arrow.
        leftArrow.BringToFront();
        leftArrow.setVisible(false);
        int _pad;
        if (main.currentOrientation==main.portraitOrientation) {
            // The padding is taken as a share of the bottom panel's height. Landscape uses a
            // larger share because the panel is shorter there.
            _pad = (int) (bottomPanel.getHeight() * 0.06);
        } else {
            _pad = (int) (bottomPanel.getHeight() * 0.075);
        }
        logoView.Initialize(ba,"");
        logoView.setGravity(Gravity.FILL);
		logoView.SetBackgroundImageNew(imageresources._bmp_logo.getObject());
        // The logo is a frameGap square, centred horizontally: its left edge is half a frameGap
        // left of the screen's midpoint.
        bottomPanel.AddView((View) (logoView.getObject()),(int) (Common.PerXToCurrent(50,ba) - (frameGap / 2.0)),Common.PerYToCurrent(3,ba),frameGap,frameGap);
        logoLeft = logoView.getLeft();
        headingLabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
        headingLabel.setGravity(Gravity.CENTER);
        headingLabel.setTextColor(_color_labels);
        headingLabel.setPadding(new int[]{0,0,0,0});
        // The heading begins at logoTop + logoHeight / 1.25, so it overlaps the bottom fifth of
        // the logo. Its height is the orientation padding plus the text size.
        bottomPanel.AddView((View) (headingLabel.getObject()),0,(int) (logoView.getTop() + logoView.getHeight() / 1.25),bottomPanel.getWidth(),(int) (_pad  + headingLabel.getTextSize()));
        infoLabel.setGravity(Gravity.LEFT);
        infoLabel.setTextColor(_color_info);
        infoLabel.setPadding(new int[]{0,0,0,0});
        // Each block below the heading is stacked from the top and height of the view above it. A
        // block must be added only after the one before it has been positioned.
        bottomPanel.AddView((View) (infoLabel.getObject()),(int) (iconGap / 2.0),headingLabel.getTop() + headingLabel.getHeight() ,bottomPanel.getWidth() - iconGap,(int) (Common.PerYToCurrent(20,ba) + headingLabel.getTextSize()));
        bottomPanel.AddView((View) (footerPanel.getObject()),(int) (iconGap / 2.0),infoLabel.getTop() + infoLabel.getHeight(),bottomPanel.getWidth() - iconGap,Common.DipToCurrent(32));
        // _finishlayout runs last, after every view has been given its bounds.
        _finishlayout();
        return "";
    }
    public String  _initsizes() throws Exception{
        // Every tile and text size is a fixed fraction of uisizes._spacingunit. With a unit of
        // 100, the small size is 71, large is 83 and huge is 90.
        programdata._tile_small = (int) (uisizes._spacingunit * 0.71);
        programdata._tile_large = (int) (uisizes._spacingunit * 0.83);
        programdata._textsize_small = (int) (uisizes._spacingunit * 0.71);
        programdata._textsize_large = (int) (uisizes._spacingunit * 0.83);
        programdata._textsize_huge = (int) (uisizes._spacingunit * 0.9);
        programdata._textsize_extralarge = uisizes._spacingunit;
        return "";
    }
}
