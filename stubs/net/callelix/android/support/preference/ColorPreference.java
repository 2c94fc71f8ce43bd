// Stand-in for the outside library class net.callelix.android.support.preference.ColorPreference: a colour
// preference (stored as an int) chosen from a palette of named swatches in a dialog; the row shows the current
// colour as a round swatch; with the support icons.
package net.callelix.android.support.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

public class ColorPreference extends DialogPreference implements SupportIcons, SupportDialogIcons {
    private final Decor decor = new Decor(this, this::notifyChanged);
    private int color;
    private int[] colorValues = new int[0];
    private CharSequence[] colorNames = new CharSequence[0];
    private int columnCount = 4;
    /** Swatch size in dp. */
    private int swatchSize = 48;

    public ColorPreference(Context context) {
        super(context);
    }

    @Override
    public Decor decor() {
        return decor;
    }

    public void setColor(int color) {
        boolean changed = color != this.color;
        this.color = color;
        persistInt(color);
        if (changed)
            notifyChanged();
    }

    public int getColor() {
        return color;
    }

    public void setColorValues(int[] values) {
        colorValues = values;
    }

    public int[] getColorValues() {
        return colorValues;
    }

    public void setColorNames(CharSequence[] names) {
        colorNames = names;
    }

    public CharSequence[] getColorNames() {
        return colorNames;
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setSwatchSize(int size) {
        swatchSize = size;
    }

    public int getSwatchSize() {
        return swatchSize;
    }

    /** The name given at the colour's index in the colour values, null when it has none. */
    public CharSequence getNameForColor(int color) {
        for (int i = 0; i < colorValues.length; i++)
            if (colorValues[i] == color)
                return colorNames != null && i < colorNames.length ? colorNames[i] : null;
        return null;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setColor(getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : 0));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        decor.bind(holder);
        ViewGroup frame = (ViewGroup) holder.findViewById(android.R.id.widget_frame);
        if (frame != null) {
            frame.removeAllViews();
            View swatch = new View(getContext());
            swatch.setBackground(swatch(getContext(), color, false));
            swatch.setContentDescription(getNameForColor(color));
            int size = Util.dp(getContext(), 32);
            frame.addView(swatch, new ViewGroup.LayoutParams(size, size));
            frame.setVisibility(View.VISIBLE);
        }
    }

    /** A round swatch of the colour; the selected one has a ring in the theme's colorControlNormal. */
    static Drawable swatch(Context context, int color, boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        if (selected)
            d.setStroke(Util.dp(context, 3), Util.colorControlNormal(context));
        return d;
    }
}
