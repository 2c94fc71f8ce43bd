package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Screen-layout builder for the keyboard class; each call repositions the shared views relative to
 * _container, so sizes follow the container's current dimensions.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String  _amount_keyboardscreen() throws Exception{
 //enlarge the key size in the large display mode
if (main._displaymode==main._largedisplaymode) { 
// Scaling happens on every call, so repeated calls in large mode compound the size, e.g. 50
// becomes 55, then 60.
_keysize = (int) (_keysize*1.1);
 };
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_amountpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_quantitypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_enterbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
_numberpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_buttonsix.setVisible(anywheresoftware.b4a.keywords.Common.False);
_buttonseven.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Only _panel is shown again; the other hidden views stay off for the amount screen.
_panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_amountview.SetLayout((int) (_container.getWidth()*0.15),(int) (_container.getHeight()*0.04),(int) (_container.getWidth()*0.7),(int) (_container.getHeight()*0.3));
_amountview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_panel.SetLayout((int) ((_container.getWidth()-_container.getWidth()*0.66)*0.5),(int) (_amountview.getTop()+_amountview.getHeight()+_container.getHeight()*0.1),(int) (_container.getWidth()*0.66),_amountview.getHeight());
// Second layout replaces the first, so the panel ends up at a 2 dip offset with its size shrunk by
// 4 dip.
_panel.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2+2))),(int) (_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2+2))));
_panel.BringToFront();
_button.SetLayout((int) (_container.getWidth()*0.02),(int) (_panel.getTop()+(_panel.getHeight()-_amountview.getHeight())*0.5),_amountview.getHeight(),_amountview.getHeight());
 //cap the button size at 14% of the container width
if (_amountview.getHeight()>_container.getWidth()*0.14) { 
// Vertically centred on the capped size, e.g. a 1000-wide container gives a 140 square button.
_button.SetLayout((int) (_container.getWidth()*0.02),(int) (_panel.getTop()+(_panel.getHeight()-_container.getWidth()*0.14)*0.5),(int) (_container.getWidth()*0.14),(int) (_container.getWidth()*0.14));
 };
 //mirror the left button on the right side
_buttonright.SetLayout((int) (_container.getWidth()-(_container.getWidth()*0.02+_button.getWidth())),_button.getTop(),_button.getWidth(),_button.getHeight());
return "";
}
}
