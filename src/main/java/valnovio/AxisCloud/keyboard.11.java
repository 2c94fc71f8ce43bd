package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public int _rowheight = 0;

// Places the keypad rows one below another, separated by _spacing.
public String  _layoutall() throws Exception{
_initializeviews();
_setupbuttons();
// The top row spans three columns plus the two gaps between them, so its right edge lines up with
// the third column of the rows below.
_buttonone.SetLayout((int) (0),_spacing,(int) (_buttontwelve*3+_spacing*2),_rowheight);
_panel.SetLayout((int) (0),(int) (_buttonone.getTop()+_buttonone.getHeight()+_spacing),_buttontwelve,_rowheight);
// Each later column starts at the previous view's right edge plus _spacing and copies the row's
// top and height.
_buttoncorner.SetLayout((int) (_panel.getLeft()+_panel.getWidth()+_spacing),_panel.getTop(),_buttontwelve,_panel.getHeight());
_buttonseven.SetLayout((int) (_buttoncorner.getLeft()+_buttoncorner.getWidth()+_spacing),_panel.getTop(),_buttontwelve,_panel.getHeight());
_animatedpager.SetLayout((int) (0),(int) (_panel.getTop()+_panel.getHeight()+_spacing),_buttontwelve,_panel.getHeight());
// Aligning with _buttoncorner keeps the second column straight across rows.
_buttonthree.SetLayout(_buttoncorner.getLeft(),_animatedpager.getTop(),_buttontwelve,_animatedpager.getHeight());
_pendingtext.SetLayout((int) (_buttonthree.getLeft()+_buttonthree.getWidth()+_spacing),_animatedpager.getTop(),_buttontwelve,_animatedpager.getHeight());
return "";
}
}
