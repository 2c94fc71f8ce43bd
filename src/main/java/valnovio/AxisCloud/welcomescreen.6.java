/*
 * Rebuilds a screen's content row: it sets the background image, applies the theme, then lays out
 * a label on the left and a spinner filling the rest of contentPanel. The spinner's position and
 * width depend on the label's final width, so the label must be added and resized first.
 */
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

    public LabelWrapper label = null;

    public SpinnerWrapper spinner = null;

    public int _color_labels = 0;

    public String buildLayout()
      throws Exception {
        int _lblwidth = 0;
        backgroundPanel.SetBackgroundImageNew(imageresources._bmp_mode.getObject());
        applyTheme();
        // Clearing first lets buildLayout run again without adding the label and spinner twice.
        contentPanel.RemoveAllViews();
        // The label takes half the panel width in landscape, otherwise 60%
        if (main.screenMode == main._landscapemode) {
            _lblwidth = (int)((bottomPanel.getWidth() * 0.5));
        }
        else {
            _lblwidth = (int)((bottomPanel.getWidth() * 0.6));
        }
        label.setGravity((int) (Gravity.LEFT | Gravity.CENTER_VERTICAL));
        label.setTextColor(_color_labels);
        contentPanel.AddView((android.view.View)(label.getObject()), (int) (0), (int) (0), (int) (_lblwidth), (int) (contentPanel.getHeight()));
        // The half- or 60%-width placement is then replaced by the measured text width plus 8 dip;
        // for example, a measurement of 100 at density 1 gives 108.
        label.setWidth((int) (helpers._measuretextwidth(ba, bottomPanel, label)+Common.DipToCurrent((int) (8))));
        spinner.setTextSize(programdata._textsize_extralarge);
        spinner.setSelectedIndex(defaultIndex);
        spinner.setPadding(new int[] {0, 0, 0, 0});
        // The spinner starts at the label's right edge and has the label's height. With a label
        // width of 108 and a contentPanel width of 400, it spans 292.
        contentPanel.AddView((android.view.View)(spinner.getObject()), label.getLeft()+label.getWidth(), (int) (0), (int) (contentPanel.getWidth()-label.getWidth()), (int) (label.getHeight()));
        return "";
    }
}
