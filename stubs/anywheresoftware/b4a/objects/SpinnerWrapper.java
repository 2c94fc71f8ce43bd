// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.SpinnerWrapper): a drop-down list of strings over
// a real Spinner; raises eventName_ItemClick (position, value) when the user picks an item.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Items live in the list of B4ASpinner, whose adapter draws each one as a padded TextView in the
 * stored colors and sp size, and every setter notifies the adapter so the views redraw.
 * knownSelection holds the index the code already knows about. Add sets it to 0 when the first
 * item arrives, setSelectedIndex sets it before selecting, and Clear resets it to -1, so the
 * listener raises ItemClick only for a different position. The listener is attached only when the
 * event sub exists.
 */
public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    @Override
    protected B4ASpinner newView(Context context) {
        return new B4ASpinner(context);
    }

    @Override
    protected void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        if (eventName.length() == 0 || !ba.subExists(eventName + "_itemclick"))
            return;
        final B4ASpinner spinner = getObject();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections made by the code (and the first item chosen automatically) raise nothing.
                if (position == spinner.knownSelection)
                    return;
                spinner.knownSelection = position;
                ba.raiseEvent(spinner, eventName + "_itemclick", position, spinner.items.get(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(String item) {
        B4ASpinner s = getObject();
        s.items.add(item);
        if (s.items.size() == 1)
            s.knownSelection = 0;
        s.adapter.notifyDataSetChanged();
    }

    public void AddAll(List list) {
        for (int i = 0; i < list.getSize(); i++)
            Add(String.valueOf(list.Get(i)));
    }

    public void Clear() {
        B4ASpinner s = getObject();
        s.items.clear();
        s.knownSelection = -1;
        s.adapter.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        B4ASpinner s = getObject();
        s.items.remove(index);
        s.adapter.notifyDataSetChanged();
    }

    /** The item at the given position. */
    public String GetItem(int index) {
        return getObject().items.get(index);
    }

    /** The number of items. */
    public int getSize() {
        return getObject().items.size();
    }

    public int IndexOf(String value) {
        return getObject().items.indexOf(value);
    }

    /** -1 when the spinner is empty. */
    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        B4ASpinner s = getObject();
        s.knownSelection = index;
        s.setSelection(index);
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : getObject().items.get(i);
    }

    public void setTextColor(int color) {
        getObject().textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    /** Text size of the items, in sp. */
    public void setTextSize(float size) {
        getObject().textSize = size;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownTextColor(int color) {
        getObject().dropdownTextColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().dropdownBackgroundColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    /** The real Spinner, with its string items and their colors and size. */
    public static class B4ASpinner extends Spinner {
        final ArrayList<String> items = new ArrayList<String>();
        int knownSelection = -1;
        int textColor = 0xFF000000;
        float textSize = 16;
        int dropdownTextColor = 0xFF000000;
        int dropdownBackgroundColor = 0xFFFFFFFF;
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return item(position, convertView, parent, textColor, 0);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return item(position, convertView, parent, dropdownTextColor, dropdownBackgroundColor);
            }
        };

        public B4ASpinner(Context context) {
            super(context);
            setAdapter(adapter);
        }

        private TextView item(int position, View convertView, ViewGroup parent, int color, int background) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setText(items.get(position));
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setBackgroundColor(background);
            return tv;
        }
    }
}
