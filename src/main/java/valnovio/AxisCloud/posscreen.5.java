package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public LabelWrapper subtitleLabel = null;

	public PanelWrapper printerMainScreen = null;
	public PanelWrapper pnlBottomBar = null;

	public ButtonWrapper confirmButton = null;
	public ButtonWrapper cancelButton = null;
	public ButtonWrapper backButton = null;
	public ButtonWrapper filterPanel = null;
	public ButtonWrapper menuButton = null;

	public itemsholder itemsHolder = null;

	public ImageViewWrapper logoImage = null;

	public String _build_header() throws Exception {
		// Left side: menu button, centered logo, filter button and the subtitle label
		printerMainScreen.AddView(menuButton.getObject(), 0, 0, (int) (printerMainScreen.getHeight() * 0.5),
				printerMainScreen.getHeight());
		// The logo is as wide as the header is tall, centred on the menu button. With height 100
		// the menu is 50 wide, so the logo's left is (50 - 100) * 0.5 = -25 and it extends past
		// the left edge.
		printerMainScreen.AddView(logoImage.getObject(),
				(int) ((menuButton.getWidth() - printerMainScreen.getHeight()) * 0.5), 0,
				printerMainScreen.getHeight(), printerMainScreen.getHeight());
		// Top at 0.1 of the height plus a size of 0.8 leaves equal margins, e.g. height 100 gives
		// top 10, size 80, 10 below.
		printerMainScreen.AddView(filterPanel.getObject(),
				menuButton.getWidth() + menuButton.getLeft() + uisizes.gapWidth,
				(int) (printerMainScreen.getHeight() * 0.09999999999999998),
				(int) (printerMainScreen.getHeight() * 0.8), (int) (printerMainScreen.getHeight() * 0.8));
		// On the printer screen the subtitle is four filter widths wide; elsewhere it takes half
		// the header width.
		if (main.activeScreen == main.printerScreen)
			printerMainScreen.AddView(subtitleLabel.getObject(),
					filterPanel.getWidth() + filterPanel.getLeft() + uisizes.gapWidth, 0, filterPanel.getWidth() * 4,
					printerMainScreen.getHeight());
		else
			printerMainScreen.AddView(subtitleLabel.getObject(),
					filterPanel.getWidth() + filterPanel.getLeft() + uisizes.gapWidth, 0,
					(int) (printerMainScreen.getWidth() / 2.0), printerMainScreen.getHeight());
		subtitleLabel.setTextSize(12.0F);
		// Right side: buttons laid out from the right edge towards the left
		printerMainScreen.AddView(cancelButton.getObject(),
				(int) (printerMainScreen.getWidth() - (printerMainScreen.getHeight() * 0.8 + uisizes.gapWidth)),
				(int) (printerMainScreen.getHeight() * 0.09999999999999998),
				(int) (printerMainScreen.getHeight() * 0.8), (int) (printerMainScreen.getHeight() * 0.8));
		// Each right-side view reads the left of the one placed before it, so this order must
		// stay. Views sit edge to edge with no gap. With width 800, height 100 and gap 10, the
		// lefts are 710, 630, 550 and 470.
		printerMainScreen.AddView(confirmButton.getObject(), cancelButton.getLeft() - cancelButton.getWidth(),
				(int) (printerMainScreen.getHeight() * 0.09999999999999998),
				(int) (printerMainScreen.getHeight() * 0.8), (int) (printerMainScreen.getHeight() * 0.8));
		printerMainScreen.AddView(pnlBottomBar.getObject(), confirmButton.getLeft() - confirmButton.getWidth(),
				(int) (printerMainScreen.getHeight() * 0.09999999999999998),
				(int) (printerMainScreen.getHeight() * 0.8), (int) (printerMainScreen.getHeight() * 0.8));
		printerMainScreen.AddView(backButton.getObject(), pnlBottomBar.getLeft() - pnlBottomBar.getWidth(),
				(int) (printerMainScreen.getHeight() * 0.09999999999999998),
				(int) (printerMainScreen.getHeight() * 0.8), (int) (printerMainScreen.getHeight() * 0.8));
		// The back button shows only for the microbg connection outside demo mode.
		if (programdata._connection_type == programdata._connection_microbg && Common.Not(programdata.demoMode))
			backButton.setVisible(true);
		else
			backButton.setVisible(false);
		return "";
	}

	public String _build_pages() throws Exception {
		itemsHolder.buildItems();
		buildBottomSection();
		return "";
	}

}
