/*
 * Builds a table view directly, without the app screens. The pieces are a module BA, a Screen
 * instance that holds the cell-click sub, and a panel as the parent view. The table is initialised
 * with the event name "Devices", so its cell clicks call _devices_cellclick on Screen. The test
 * adds rows, reads and changes cells by column and row, walks the resulting view tree, and clicks
 * a cell.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableTest {
    /** A B4A class instance with the table's CellClick sub. */
    public static class Screen extends B4AClass.ImplB4AClass {
        /**
         * Stays null and -1 until a cell click is raised.
         */
        table clicked;
        int col = -1, row = -1;

        public String _devices_cellclick(int _col, int _row) {
            // Common.Sender(ba) gives the table that raised the event.
            clicked = (table) Common.Sender(ba);
            col = _col;
            row = _row;
            return "";
        }
    }

    @Test
    public void rowsAreAddedReadChangedAndClicked() throws Exception {
        BA moduleBA = new BA(RuntimeEnvironment.getApplication(), null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.main");
        Screen screen = new Screen();
        // The screen's BA wraps the module BA together with this instance, so the table finds the
        // event sub by name on Screen.
        screen.ba = new BA(moduleBA, screen, null, Screen.class.getName());
        PanelWrapper p = new PanelWrapper();
        p.Initialize(moduleBA, "");

        table t = new table();
        // The order matters: _initialize, then _add_toview, then _initialize_table, and only then
        // the header and rows.
        t._initialize(moduleBA, screen, "Devices");
        t._add_toview((ConcreteViewWrapper) ConcreteViewWrapper.ConvertToWrapper(new ConcreteViewWrapper(), p.getObject()), 0, 0, 300, 200);
        t._initialize_table(3, Gravity.CENTER, false);
        // The width is the 300 passed to _add_toview.
        assertEquals(300, t._getTableWidth());
        t._setheaderrow(new String[]{"Name", "MAC", ""});
        t._add_row(new String[]{"Printer", "00:11:22:33:44:55", " "});
        t._add_row(new String[]{"Scale", "66:77:88:99:AA:BB", " "});

        assertEquals(2, t._getrowcount());
        // Arguments are column then row, so (1, 1) is the second row's MAC.
        assertEquals("66:77:88:99:AA:BB", t._get_value(1, 1));
        // Column 2 of row 1 is the blank third cell of the Scale row.
        t._setcellvalue(2, 1, "x");
        assertEquals("x", t._get_value(2, 1));

        // base view: header row, then the scroll view holding one view per row
        ViewGroup base = (ViewGroup) p.getObject().getChildAt(0);
        ViewGroup header = (ViewGroup) base.getChildAt(0);
        assertEquals("MAC", ((TextView) header.getChildAt(1)).getText().toString());
        // The base view's child 1 is the scroll view, and its child 0 holds one view per row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) base.getChildAt(1)).getChildAt(0);
        ViewGroup second = (ViewGroup) rows.getChildAt(1);
        assertEquals("x", ((TextView) second.getChildAt(2)).getText().toString());

        // Clicking cell 0 of row 1 must call back with the table as sender, column 0 and row 1.
        second.getChildAt(0).performClick();
        assertSame(t, screen.clicked);
        assertEquals(0, screen.col);
        assertEquals(1, screen.row);
    }
}
