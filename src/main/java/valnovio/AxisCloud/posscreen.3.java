package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;

/**
 * Screen holder for the point-of-sale UI: side, search, category, footer and dialog panels plus a
 * paged footer; the panels must be assigned before these methods run.
 */
public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public PanelWrapper sidePanel = null;
    public PanelWrapper searchPanel = null;
    public PanelWrapper categoryPanel = null;
    public PanelWrapper footerPanel = null;
    public PanelWrapper bottomBarPanel = null;
    public PanelWrapper dialogPanel = null;
    public ButtonWrapper btnPrimary = null;
    public restaurantcart restaurantCart = null;
    public AHViewPager pager = null;
    public AHPageContainer pageContainer = null;
    public customanimatedpager footerPager = null;

/**
 * Each step runs only for parts already initialized, so this is callable before the footer is
 * built; it always refreshes and zeroes the pending amount.
 */
public String closeOverlays() throws Exception {
if (restaurantCart.IsInitialized()) { 
restaurantCart._exit_click();
restaurantCart.resetCart();
 };
if (btnPrimary.IsInitialized()) { 
closeDialog(btnPrimary);
 };
 // bring the category panel back in front of the search panel
if (categoryPanel.IsInitialized()) { 
searchPanel.SendToBack();
categoryPanel.BringToFront();
 };
_interface_refresh();
// Clears the shared pending amount so a closed overlay leaves no half-entered value.
programdata._pendingamount = 0.0;
return "";
}
public String  _build_footer() throws Exception{
pageContainer.Initialize(ba);
pager.Initialize(ba,"footerPager");
pager.setPageContainer(pageContainer);
footerPager._initialize(ba);
pnlDividerLeft.setColor(programdata._color_uiholder_left);
searchPanel.setColor(programdata._color_uiholder_left);
categoryPanel.setColor(programdata._color_uiholder_left);
footerPager.getFooterView().setColor(programdata._color_uiholder_left);
 // the footer panel fills the holder; its children are laid out later
pnlDividerLeft.AddView(footerPanel.getObject(),0,0,pnlDividerLeft.getWidth(),pnlDividerLeft.getHeight());
// Added at zero size; _equalize_footerui sets the real bounds afterwards.
footerPanel.AddView(pager.getObject(),0,0,0,0);
// Pins the footer view to the holder's bottom edge, one cornerRadius tall: a 600-high holder with
// radius 20 places it at top 580.
footerPanel.AddView(footerPager.getFooterView().getObject(),0,pnlDividerLeft.getHeight()-uisizes.cornerRadius,pnlDividerLeft.getWidth(),uisizes.cornerRadius);
footerPanel.AddView(searchPanel.getObject(),0,0,0,0);
footerPanel.AddView(categoryPanel.getObject(),0,0,0,0);
bottomBarPanel.Initialize(ba,"");
dialogPanel.Initialize(ba,"");
_equalize_footerui();
_footer_visibilityrefresh();
return "";
}
}
