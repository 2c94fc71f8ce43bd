package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

public class itemtile
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {

  public int _color_clicked = 0;

  public String _event_name = "";

  /**
   * Handles a touch on the tile: action 0 records the start, 2 may cancel, 1 fires the click; any
   * other action only triggers the status call below.
   */
  public String _tileevent_touch(int action,
                                 float x,
                                 float y) throws Exception {
    switch (BA.switchObjectToInt(action,
                                 0,
                                 1,
                                 2)) {
      case 0: {
        // Rounded start position is the centre of the tolerance band checked on move.
        _touch_start_y = (int) (Common.Round(y));
        _touch_cancelled = false;
        break;
      }

      case 1: {
        // Click fires on release only if no move left the band since the last down.
        if (Common.Not(_touch_cancelled)) {
          tilePanel.setColor(_color_clicked);
          tileView.setEnabled(true);
          // The click event is optional; the callback is only invoked when it defines
          // <event_name>_Click.
          if (Common.SubExists(ba,
                               _callback,
                               _event_name + "_Click")) {
            Common.CallSubNew(ba,
                              _callback,
                              _event_name + "_Click");
          }
        }
        break;
      }

      case 2: {
        // a vertical move beyond the tolerance cancels the click
        if (y < _touch_start_y - _touch_tolerance || y > _touch_start_y + _touch_tolerance) {
          _touch_cancelled = true;
        }
        break;
      }
    }
    // Runs after every touch action, including down and move, not only after a click.
    Common.CallSubNew(ba,
                      main.getObject(),
                      "StatusRestaurant");
    return "";
  }

  public String _transparent_labels() throws Exception {
    LabelWrapper firstLabel = _label_one;
    firstLabel.setColor(Common.Colors.Transparent);
    LabelWrapper secondLabel = _label_two;
    secondLabel.setColor(Common.Colors.Transparent);
    return "";
  }

  @Override
  public Object callSub(String sub,
                        Object sender,
                        Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
  }
}
