// Stand-in for the outside library class net.callelix.android.support.preference.ListPreference: androidx's
// single-choice list preference, shown as the classic dialog, a simple dialog, a simple pop-up menu under the
// row, or adaptively (menu when the longest entry fits the row, else dialog); with the support icons.
package net.callelix.android.support.preference;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceViewHolder;

public class ListPreference extends androidx.preference.ListPreference implements SupportIcons, SupportDialogIcons {
    private static final int MENU_MODE_SIMPLE_DIALOG = 1, MENU_MODE_SIMPLE_MENU = 2, MENU_MODE_SIMPLE_ADAPTIVE = 3;
    private static final int WIDTHMODE_WRAP_CONTENT_UNIT = -3, WIDTHMODE_MATCH_CONSTRAINT = -1;
    private static final int MAXWIDTH_FIT_ANCHOR = -2, MAXWIDTH_FIT_SCREEN = -1;

    private final Decor decor = new Decor(this, this::notifyChanged);
    private int menuMode;
    private int widthMode = -2;
    private int maxWidth = MAXWIDTH_FIT_SCREEN;
    private float widthUnit;
    /** The row last clicked: the simple menu's anchor. */
    private View row;

    public ListPreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    public void setMenuMode(int mode) {
        menuMode = mode;
    }

    public int getMenuMode() {
        return menuMode;
    }

    public void setSimpleMenuWidthMode(int mode) {
        widthMode = mode;
    }

    public void setSimpleMenuMaxWidth(int width) {
        maxWidth = width;
    }

    public void setSimpleMenuWidthUnit(float unit) {
        widthUnit = unit;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
    }

    @Override
    protected void performClick(View view) {
        row = view;
        super.performClick(view);
    }

    @Override
    protected void onClick() {
        int mode = menuMode;
        if (mode == MENU_MODE_SIMPLE_ADAPTIVE)
            mode = row != null && longestEntry() + padding() <= row.getWidth() ? MENU_MODE_SIMPLE_MENU : 0;
        if (mode == MENU_MODE_SIMPLE_MENU && row != null)
            showMenu();
        else if (mode == MENU_MODE_SIMPLE_DIALOG)
            new AlertDialog.Builder(getContext())
                    .setSingleChoiceItems(getEntries(), findIndexOfValue(getValue()), (d, which) -> {
                        d.dismiss();
                        pick(which);
                    })
                    .show();
        else
            super.onClick();
    }

    private void showMenu() {
        final ListPopupWindow menu = new ListPopupWindow(getContext());
        menu.setAnchorView(row);
        menu.setModal(true);
        menu.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_1, getEntries()));
        float width = longestEntry() + padding();
        if (widthMode == WIDTHMODE_MATCH_CONSTRAINT)
            width = row.getWidth();
        else if (widthMode == WIDTHMODE_WRAP_CONTENT_UNIT && widthUnit > 0)
            width = (float) Math.ceil(width / widthUnit) * widthUnit;
        int max = maxWidth == MAXWIDTH_FIT_ANCHOR ? row.getWidth()
                : maxWidth == MAXWIDTH_FIT_SCREEN ? getContext().getResources().getDisplayMetrics().widthPixels : maxWidth;
        menu.setWidth((int) Math.min(width, max));
        menu.setOnItemClickListener((parent, view, position, id) -> {
            menu.dismiss();
            pick(position);
        });
        menu.show();
    }

    private void pick(int index) {
        String value = getEntryValues()[index].toString();
        if (callChangeListener(value))
            setValue(value);
    }

    /** Width in pixels of the longest entry, in the row title's text size. */
    private float longestEntry() {
        TextView title = row == null ? null : (TextView) row.findViewById(android.R.id.title);
        Paint paint = title != null ? title.getPaint() : new TextView(getContext()).getPaint();
        float w = 0;
        for (CharSequence e : getEntries())
            w = Math.max(w, paint.measureText(e.toString()));
        return w;
    }

    private int padding() {
        return Util.dp(getContext(), 32);
    }
}
