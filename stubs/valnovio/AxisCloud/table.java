// Stand-in for the B4A library class valnovio.AxisCloud.table (Table class): a grid of text cells with a header row, built from real TextViews in a vertical ScrollView.
package valnovio.AxisCloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class table extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private BA callbackBA;
    private String eventName;
    private LinearLayout base;
    private LinearLayout header;
    private BodyScroll body;
    private LinearLayout rows;
    private int numberOfColumns;
    private boolean headerOnly;
    private String[] titles = new String[0];
    private int[] widths = new int[0];
    private int[] alignments = new int[0];
    private final ArrayList<String[]> data = new ArrayList<String[]>();
    private float textSize = 14;
    private boolean selectable = true, resizable, showRowNumbers, showGridLines = true, showHeader = true;
    private int selectedRow = -1;

    /** A ScrollView that can be kept from scrolling. */
    private static class BodyScroll extends ScrollView {
        boolean scrollable = true;

        BodyScroll(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }
    }

    /** Creates the (empty) table; cell clicks raise eventName_CellClick(col, row) on the callback. */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "valnovio.AxisCloud.table");
        callbackBA = _ba;
        if (_callback instanceof B4AClass && ((B4AClass) _callback).getBA() != null)
            callbackBA = ((B4AClass) _callback).getBA();
        eventName = _eventname.toLowerCase(BA.cul);
        Context c = _ba.getContext();
        base = new LinearLayout(c);
        base.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(c);
        body = new BodyScroll(c);
        rows = new LinearLayout(c);
        rows.setOrientation(LinearLayout.VERTICAL);
        body.addView(rows);
        base.addView(header);
        base.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return "";
    }

    /** Adds the table to the parent panel at the given place. */
    public String _add_toview(ConcreteViewWrapper _parent, int _left, int _top, int _width, int _height) throws Exception {
        if (base.getParent() != null) // added again (shoppingcart._showfinalprice on each total): moves it
            ((ViewGroup) base.getParent()).removeView(base);
        ((ViewGroup) _parent.getObject()).addView(base, new BALayout.LayoutParams(_left, _top, _width, _height));
        return "";
    }

    /** Sets the number of columns (equal widths over the table width) and the cell alignment, and removes the rows. */
    public String _initialize_table(int _numberofcolumns, int _cellalignment, boolean _headeronly) throws Exception {
        numberOfColumns = _numberofcolumns;
        headerOnly = _headeronly;
        titles = new String[_numberofcolumns];
        Arrays.fill(titles, "");
        widths = new int[_numberofcolumns];
        Arrays.fill(widths, _getTableWidth() / Math.max(1, _numberofcolumns));
        alignments = new int[_numberofcolumns];
        Arrays.fill(alignments, _cellalignment);
        data.clear();
        selectedRow = -1;
        refresh();
        return "";
    }

    public int _getTableWidth() throws Exception {
        ViewGroup.LayoutParams lp = base.getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : base.getWidth();
    }

    public String _setHeight(int _height) throws Exception {
        ViewGroup.LayoutParams lp = base.getLayoutParams();
        if (lp == null)
            base.setLayoutParams(lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, _height));
        lp.height = _height;
        base.requestLayout();
        return "";
    }

    /** The height of a row, from the text size. */
    public int _getRowHeight() throws Exception {
        return rowHeight();
    }

    public int _getHeaderHeight() throws Exception {
        return showHeader ? rowHeight() : 0;
    }

    private int rowHeight() {
        return Math.round(textSize * 2.2f * base.getResources().getDisplayMetrics().density);
    }

    public String _setTextSize(float _size) throws Exception {
        textSize = _size;
        refresh();
        return "";
    }

    public String _settextsize(float _size) throws Exception {
        return _setTextSize(_size);
    }

    public String _setScrollable(boolean _value) throws Exception {
        body.scrollable = _value;
        return "";
    }

    public String _setscrollable(boolean _value) throws Exception {
        return _setScrollable(_value);
    }

    /** Whether a clicked row is highlighted. */
    public String _setSelectable(boolean _value) throws Exception {
        selectable = _value;
        if (!_value)
            selectedRow = -1;
        refresh();
        return "";
    }

    /** Whether the columns can be resized by dragging their header cells. */
    public String _setResizable(boolean _value) throws Exception {
        resizable = _value;
        refresh();
        return "";
    }

    public String _setshowrownumbers(boolean _value) throws Exception {
        showRowNumbers = _value;
        refresh();
        return "";
    }

    public String _setshowgridlines(boolean _value) throws Exception {
        showGridLines = _value;
        refresh();
        return "";
    }

    public String _setshowheader(boolean _value) throws Exception {
        showHeader = _value;
        refresh();
        return "";
    }

    public String _setheaderrow(String[] _titles) throws Exception {
        titles = fit(_titles);
        refresh();
        return "";
    }

    public String _setcolumntitles(String[] _titles) throws Exception {
        return _setheaderrow(_titles);
    }

    public String _setColumnWidths(int[] _widths) throws Exception {
        widths = Arrays.copyOf(_widths, numberOfColumns);
        refresh();
        return "";
    }

    public String _setcolumnwidths(int[] _widths) throws Exception {
        return _setColumnWidths(_widths);
    }

    /** The gravity of each column's cells. */
    public String _setcolumnalignments(int[] _alignments) throws Exception {
        for (int i = 0; i < Math.min(_alignments.length, numberOfColumns); i++)
            alignments[i] = _alignments[i];
        refresh();
        return "";
    }

    public String _add_row(String[] _values) throws Exception {
        data.add(fit(_values));
        refresh();
        return "";
    }

    public int _getrowcount() throws Exception {
        return data.size();
    }

    public int _getsize() throws Exception {
        return _getrowcount();
    }

    public int getRowCount() throws Exception {
        return _getrowcount();
    }

    public String _get_value(int _col, int _row) throws Exception {
        return data.get(_row)[_col];
    }

    public String _set_value(int _col, int _row, String _value) throws Exception {
        data.get(_row)[_col] = _value;
        refresh();
        return "";
    }

    public String _setcell(int _col, int _row, String _value) throws Exception {
        return _set_value(_col, _row, _value);
    }

    public String _setcellvalue(int _col, int _row, String _value) throws Exception {
        return _set_value(_col, _row, _value);
    }

    /** The values padded (with "") or cut to the number of columns. */
    private String[] fit(String[] values) {
        String[] r = new String[numberOfColumns];
        for (int i = 0; i < r.length; i++)
            r[i] = i < values.length && values[i] != null ? values[i] : "";
        return r;
    }

    /** Rebuilds the header and row views from the table's state. */
    private void refresh() {
        if (base == null)
            return;
        header.removeAllViews();
        header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        fillRow(header, titles, -1);
        rows.removeAllViews();
        body.setVisibility(headerOnly ? View.GONE : View.VISIBLE);
        for (int r = 0; r < data.size(); r++) {
            LinearLayout row = new LinearLayout(base.getContext());
            if (r == selectedRow)
                row.setBackgroundColor(Color.LTGRAY);
            fillRow(row, data.get(r), r);
            rows.addView(row);
        }
    }

    private void fillRow(LinearLayout row, String[] values, final int rowIndex) {
        int h = rowHeight();
        if (showRowNumbers)
            row.addView(cell(rowIndex < 0 ? "#" : String.valueOf(rowIndex + 1), android.view.Gravity.CENTER), new LinearLayout.LayoutParams(h, h));
        for (int c = 0; c < numberOfColumns; c++) {
            final int col = c;
            TextView tv = cell(values[c], alignments[c]);
            if (rowIndex >= 0) {
                tv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cellClick(col, rowIndex);
                    }
                });
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        callbackBA.raiseEvent(table.this, eventName + "_celllongclick", col, rowIndex);
                        return true;
                    }
                });
            } else if (resizable) {
                tv.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent e) {
                        if (e.getAction() == MotionEvent.ACTION_MOVE) {
                            widths[col] = Math.max(10, (int) e.getX());
                            applyWidth(col);
                        }
                        return true;
                    }
                });
            }
            row.addView(tv, new LinearLayout.LayoutParams(widths[c], h));
        }
    }

    /** Sets the column's new width on its header and row cells in place (the dragged view stays). */
    private void applyWidth(int col) {
        int index = col + (showRowNumbers ? 1 : 0);
        header.getChildAt(index).getLayoutParams().width = widths[col];
        for (int r = 0; r < rows.getChildCount(); r++)
            ((ViewGroup) rows.getChildAt(r)).getChildAt(index).getLayoutParams().width = widths[col];
        base.requestLayout();
    }

    private TextView cell(String text, int gravity) {
        TextView tv = new TextView(base.getContext());
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextSize(textSize);
        tv.setSingleLine(true);
        if (showGridLines) {
            GradientDrawable d = new GradientDrawable();
            d.setStroke(1, Color.GRAY);
            tv.setBackground(d);
        }
        return tv;
    }

    private void cellClick(int col, int row) {
        if (selectable) {
            selectedRow = row;
            refresh();
        }
        callbackBA.raiseEvent(this, eventName + "_cellclick", col, row);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
