package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.ColorPreference;

@anywheresoftware.b4a.BA.ShortName("ColorPreference")
public class ColorPreferenceWrapper extends PreferenceWrapper<ColorPreference> {

    /**
     * Builds a color preference unless keepObject is set; the base call always receives true so it
     * keeps this object.
     */
    @Override
    public void innerInitialize(BA ba, Context context, String EventName, String EventPrefix, boolean keepObject) {

        if (!keepObject)
            setObject(new ColorPreference(context));
        super.innerInitialize(ba, context, EventName, EventPrefix, true);
    }

    /**
     * Sets the icon as a {@link Drawable}.
     */
    @Override
    public void setIcon(Drawable icon){
        // Goes through the support icon so tint and padding options take effect.
        getObject().setSupportIcon(icon);
    }

    /**
     * Returns the icon as a {@link Drawable}.
     * To get the icon as a bitmap use:
     * image.Initialize(Drawable from this method)
     */
    @Override
    public Drawable getIcon(){
        return getObject().getSupportIcon();
    }

    public void setIconTintEnabled(Boolean tintEnabled) {
        getObject().setSupportIconTintEnabled(tintEnabled);
    }

    public void setIconPaddingEnabled(Boolean paddingEnabled) {
        getObject().setSupportIconPaddingEnabled(paddingEnabled);
    }

    public void setTitleTextColor(int color) {
        getObject().setTitleTextColor(color);
    }

    public void setSummaryTextColor(int color) {
        getObject().setSummaryTextColor(color);
    }

    /**
     * Sets the value of this preference to a color.
     */
    public void setColor(int color) {
        getObject().setColor(color);
    }

    /**
     * Returns the value of this preference as int.
     */
    public int getColor(){
        return getObject().getColor();
    }

    /**
     * Sets the values of an array as color values.
     */
    public void setColorValues(int[] values) {
        getObject().setColorValues(values);
    }

    /**
     * Returns the color values which are used to show the color palette.
     */
    public int[] getColorValues() {
        return getObject().getColorValues();
    }

    /**
     * Sets the names of the colors to a given list.
     */
    public void setColorNames(CharSequence[] names) {
        getObject().setColorNames(names);
    }

    /**
     * Returns the color names of the colors used in this dialog.
     */
    public String[] getColorNames() {
        // The names may be stored as any CharSequence array, so they are copied into a String array.
        CharSequence[] names = getObject().getColorNames();
        if (names == null)
            return null;
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++)
            result[i] = names[i] == null ? null : names[i].toString();
        return result;
    }

    /**
     * Sets the number of columns for the color palette.
     */
    public void setColumnCount(int column_count) {
        getObject().setColumnCount(column_count);
    }

    /**
     * Returns the number of columns for the color palette.
     */
    public int getColumnCount() {
        return getObject().getColumnCount();
    }

    /**
     * Sets the size for the color swatches.
     */
    public void setSwatchSize(int size) {
        getObject().setSwatchSize(size);
    }

    /**
     * Returns the size for the color swatches.
     */
    public int getSwatchSize() {
        return getObject().getSwatchSize();
    }

    /**
     * Returns the name (for example Green) of the given color.
     */
    public String GetNameForColor(int color){
        // A color with no known name yields the text "null" through String.valueOf.
        return String.valueOf(getObject().getNameForColor(color));
    }

    /**
     * Sets the icon for the displayed dialog using a {@link Drawable}
     */
    public void setDialogIcon(Drawable icon){
        getObject().setSupportDialogIcon(icon);
    }

    /**
     * Returns the icon for the displayed dialog as a {@link Drawable}
     * To get the icon as a bitmap use:
     * image.Initialize(Drawable from this method)
     */
    public Drawable getDialogIcon(){
        return getObject().getSupportDialogIcon();
    }

    /**
     * Sets the title for the displayed dialog.
     */
    public void setDialogTitle(CharSequence title){
        getObject().setDialogTitle(title);
    }

    /**
     * Returns the title for the displayed dialog.
     */
    public String getDialogTitle(){
        // Returns the text "null" when no dialog title is set.
        return String.valueOf(getObject().getDialogTitle());
    }

    /**
     * Sets the text for the positive dialog button.
     */
    public void setPositiveButtonText(CharSequence text){
        getObject().setPositiveButtonText(text);
    }

    /**
     * Returns the text for the positive dialog button.
     */
    public String getPositiveButtonText(){
        return String.valueOf(getObject().getPositiveButtonText());
    }

    /**
     * Sets the text for the negative dialog button.
     */
    public void setNegativeButtonText(CharSequence text){
        getObject().setNegativeButtonText(text);
    }

    /**
     * Returns the text for the negative dialog button.
     */
    public String getNegativeButtonText(){
        return String.valueOf(getObject().getNegativeButtonText());
    }

    /**
     * Sets whether to enable icon tinting. Dialog icon tint color is inherited as
     * {@code android&#58attr/colorControlNormal} from the current theme.
     */
    public void setDialogIconTintEnabled(Boolean enabled){
        // Affects only the dialog icon, not the preference row icon.
        getObject().setSupportDialogIconTintEnabled(enabled);
    }

}
