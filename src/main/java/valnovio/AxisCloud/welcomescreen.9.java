package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int _skip_backward = 0;

public String  _btnprevstep_click() throws Exception{
_step_count = (int) (_step_count-1);
// The backward skip amount is recorded as the previous skip before the step view is rebuilt, so
// the reset sees it.
_previousskip = _skip_backward;
_resetstepview();
// Stepping back always makes a next step available, so the forward arrow is restored.
_btnnextarrow.SetBackgroundImageNew(imageresources._bmp_rightarrow.getObject());
// The first step has no previous step: clamp and hide the back controls
if (_step_count<=1) { 
_step_count = (int) (1);
_panelprevhint.setVisible(false);
_panelprevbutton.setVisible(false);
 };
return "";
}
}
