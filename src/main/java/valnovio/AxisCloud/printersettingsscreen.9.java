package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Releases the printer object, empties the collections and resets all panels of the screen.
    public String _clearscreen()
            throws Exception {
        _printer._release();
        _items.Clear();
        _values.Clear();
        _entries.Clear();
        _options.Clear();
        // Each panel is initialized before its views are removed, so the removal calls act on an
        // initialized object.
        _view5.Initialize(ba,
                "");
        _view5.RemoveAllViews();
        _view5.RemoveView();
        _view0.Initialize(ba,
                "");
        _view0.RemoveAllViews();
        _view0.RemoveView();
        _view1.Initialize(ba,
                "");
        _view1.RemoveAllViews();
        _view1.RemoveView();
        _view7.Initialize(ba,
                "");
        _view7.RemoveAllViews();
        _view7.RemoveView();
        _view6.Initialize(ba,
                "");
        _view6.RemoveAllViews();
        _view6.RemoveView();
        _view2.Initialize(ba,
                "");
        _view2.RemoveAllViews();
        _view2.RemoveView();
        _view3.Initialize(ba,
                "");
        _view3.RemoveAllViews();
        _view3.RemoveView();
        _view4.Initialize(ba,
                "");
        _view4.RemoveAllViews();
        _view4.RemoveView();
        _view5.Initialize(ba,
                "");
        _view5.RemoveAllViews();
        _view5.RemoveView();
        _leftview.RemoveView();
        _rightview.RemoveView();
        // The scroll view stays on screen and only its inner panel is emptied.
        _scrollview.getPanel()
                .RemoveAllViews();
        return "";
    }

    // Strips spaces and pads the text with leading zeros up to the given length.
    public String _edittextfield_check(String s, int i) throws Exception {
        String s1 = s.replace(" ", "");
        int i1 = i - 1;
        // At most i passes, and each adds one zero only while the text is short, enough to fill
        // from empty. Example: "12 3" with length 5 becomes "123" and then "00123".
        for (int i2 = 0; i2 <= i1; i2++) {
            if (s1.length() < i) {
                s1 = "0" + s1;
            }
        }
        return s1;
    }
}
