package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Screen class whose sub-dispatch via callSub resolves no names here: every call through it
 * reports SubNotFound, so event handlers must be reached some other way.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public customcheckbox _checkbox1 = null;
    public customcheckbox _checkbox2 = null;
    public customcheckbox _checkbox3 = null;
    public customcheckbox _checkbox4 = null;
    public customcheckbox _checkbox5 = null;
    public customcheckbox _checkbox6 = null;
    public customcheckbox _checkbox7 = null;
    public customcheckbox _checkbox8 = null;
    public customcheckbox _checkbox9 = null;
    public customcheckbox _checkbox10 = null;
    public customcheckbox _checkbox11 = null;
    public customcheckbox _checkbox12 = null;
    public customcheckbox _checkbox13 = null;

    // Re-applies the colors of every checkbox on the screen.
    public String _re_checkboxes() throws Exception {
        // Every checkbox field must be assigned before this runs; one left null stops the loop of
        // calls with an exception, and the boxes after it keep their old colors.
        _checkbox1._colorize_boxes();
        _checkbox2._colorize_boxes();
        _checkbox3._colorize_boxes();
        _checkbox4._colorize_boxes();
        _checkbox5._colorize_boxes();
        _checkbox6._colorize_boxes();
        _checkbox7._colorize_boxes();
        _checkbox8._colorize_boxes();
        _checkbox9._colorize_boxes();
        _checkbox10._colorize_boxes();
        _checkbox11._colorize_boxes();
        _checkbox12._colorize_boxes();
        _checkbox13._colorize_boxes();
        _checkbox14._colorize_boxes();
        _checkbox15._colorize_boxes();
        _checkbox16._colorize_boxes();
        _checkbox17._colorize_boxes();
        _checkbox18._colorize_boxes();
        _checkbox19._colorize_boxes();
        _checkbox20._colorize_boxes();
        _checkbox21._colorize_boxes();
        _checkbox22._colorize_boxes();
        return "";
    }

    public String _show_screen() throws Exception {
        // Only shows the panel; nothing is reloaded or recolored, so callers needing fresh colors
        // call _re_checkboxes themselves.
        _mainpanel.setVisible(true);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before the lookup fails, so it stays set for the current thread
        // even when no sub matches.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
