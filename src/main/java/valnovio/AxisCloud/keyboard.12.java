/*
 * Lays out a keypad inside a panel: a main button with a display beside it, then two rows of three
 * keys, each row one gap below the one above. Sizes come from metric fields that are refreshed
 * before any positioning.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Row height for the main button and the top-left key; the other keys copy their height from
     * those views.
     */
    public int _keyheight = 0;

    // Positions the main button, the display beside it and the two rows of keys below them.
    public String _layoutkeys() throws Exception {
        // Metrics and keys are initialized first so that the widths, gap and key height are
        // current before any SetLayout call reads them.
        _initmetrics();
        _initkeys();
        // Width is one and a half unit widths plus half a gap: with a unit of 40 and a gap of 4 it
        // is 62.
        _mainbutton.SetLayout((int) (0), _gap, (int) (_unitwidth * 1.5 + _gap * 0.5), _keyheight);
        // The display takes the panel width minus the main button, one key width, three gaps and
        // one dip.
        _display.SetLayout(_mainbutton.getLeft() + _mainbutton.getWidth() + _gap, _mainbutton.getTop(),
                _panel.getWidth() - (_mainbutton.getWidth() + _keywidth + _gap * 3 + Common.DipToCurrent(1)),
                _mainbutton.getHeight());
        _topleftkey.SetLayout((int) (0), _mainbutton.getTop() + _mainbutton.getHeight() + _gap, _keywidth, _keyheight);
        _topmiddlekey.SetLayout(_topleftkey.getLeft() + _topleftkey.getWidth() + _gap, _topleftkey.getTop(), _keywidth,
                _topleftkey.getHeight());
        _toprightkey.SetLayout(_topmiddlekey.getLeft() + _topmiddlekey.getWidth() + _gap, _topleftkey.getTop(), _keywidth,
                _topleftkey.getHeight());
        _bottomleftkey.SetLayout((int) (0), _topleftkey.getTop() + _topleftkey.getHeight() + _gap, _keywidth,
                _topleftkey.getHeight());
        // Reuses the top-middle key's left edge so the middle column lines up across both rows.
        _bottommiddlekey.SetLayout(_topmiddlekey.getLeft(), _bottomleftkey.getTop(), _keywidth, _bottomleftkey.getHeight());
        _bottomrightkey.SetLayout(_bottommiddlekey.getLeft() + _bottommiddlekey.getWidth() + _gap, _bottomleftkey.getTop(),
                _keywidth, _bottomleftkey.getHeight());
        return "";
    }
}
