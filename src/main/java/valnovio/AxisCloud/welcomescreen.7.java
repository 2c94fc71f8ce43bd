package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper _bottompanel = null;
    public LabelWrapper _titlelabel = null;
    public SpinnerWrapper _orientationspinner = null;

    public int _color_labels = 0;

 // Lays out the orientation row: the title label on the left, the orientation spinner filling the rest.
 public String _buildlayout() throws Exception{
_rootpanel.SetBackgroundImageNew(imageresources._bmp_orientation.getObject());
_initbottompanel();
// The row is cleared first so that repeated calls do not add the label and spinner twice.
_orientationrow.RemoveAllViews();
int _labelwidth = 0;
// The label gets half the bottom panel width in landscape and 60% otherwise, e.g. 400 px wide
// gives 200 or 240.
if (main._orientationmode==main._landscape_mode) { 
_labelwidth = (int) (_bottompanel.getWidth()*0.5);
 }else {
_labelwidth = (int) (_bottompanel.getWidth()*0.6);
 };
_titlelabel.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_titlelabel.setTextColor(_color_labels);
_orientationrow.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),(int) (0),_labelwidth,_orientationrow.getHeight());
// The label is re-widened after it is added, so the spinner position below uses this narrowed
// width plus 8 dip, not the initial 50% or 60% share.
_titlelabel.setWidth((int) (helpers._scale(ba,_bottompanel,_titlelabel)+Common.DipToCurrent((int) (8))));
_orientationspinner.setTextSize((float) (programdata._textsize_extralarge));
_orientationspinner.setSelectedIndex(main._orientationmode);
_orientationspinner.setPadding(new int[]{(int) (0*Common.Density),(int) (0*Common.Density),(int) (0*Common.Density),(int) (0*Common.Density)});
// The spinner starts where the title label ends and takes the row width minus the label width; its
// height follows the label, which was added at the full row height.
_orientationrow.AddView((android.view.View)(_orientationspinner.getObject()),(int) (_titlelabel.getLeft()+_titlelabel.getWidth()),(int) (0),(int) (_orientationrow.getWidth()-_titlelabel.getWidth()),_titlelabel.getHeight());
return "";
}
}
