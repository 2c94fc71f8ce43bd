package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import net.callelix.android.support.preference.ListPreference;

@anywheresoftware.b4a.BA.ShortName("ListPreference")
public class ListPreferenceWrapper extends PreferenceWrapper<ListPreference> {

    /**
     * Creates a ListPreference only when no object is being kept; the base call always gets true.
     */
    @Override
    public void innerInitialize(BA ba, Context context, String EventName, String EventPrefix, boolean keepObject) {
        if (!keepObject) {
            setObject(new ListPreference(context));
        }
        super.innerInitialize(ba, context, EventName, EventPrefix, true);
    }

    /**
     * Sets the entries to be shown in the list.
     * The text to be shown will be displayed as the map key in the list.
     */
    public void setEntries(Map entries){
        // Both arrays have the map size, so entries and values stay index-aligned; an empty map
        // gives empty lists.
        CharSequence[] values = new String[entries.getSize()];
        CharSequence[] keys = new String[entries.getSize()];
        for (int i = 0; i<values.length; i++){
            // Casts fail if a map key or value is not a CharSequence, for example a number.
            values[i] = (CharSequence)entries.GetValueAt(i);
            keys[i] = (CharSequence)entries.GetKeyAt(i);
        }
        // Map keys become the visible entries and map values the stored entry values.
        getObject().setEntries(keys);
        getObject().setEntryValues(values);
    }

    /**
     * Returns the entries as a map.
     */
    public Map getEntries(){
        Map entries = new Map();
        CharSequence[] keys = getObject().getEntries();
        CharSequence[] values = getObject().getEntryValues();
        entries.Initialize();
        // Assumes entry values are at least as long as entries; a shorter values array throws an
        // index error.
        for (int i = 0; i<getObject().getEntries().length; i++){
            // Duplicate entry texts collapse into a single map key, losing earlier values.
            entries.Put(keys[i],values[i]);
        }
        return entries;
    }

    /**
     * Sets the entry value of the selected entry.
     */
    public void setValue(String newValue){
        getObject().setValue(newValue);
    }

    /**
     * Returns the entry value of the selected entry.
     */
    public String getValue(){
        return getObject().getValue();
    }

    /**
     * With this property you can change the behavior of a {@code ListPreference}.
     * {@code 0 (MENU_MODE_DIALOG)}: Show the classic Material Design Dialog (Default)
     * {@code 1 (MENU_MODE_SIMPLE_DIALOG)}: Show a simple Dialog
     * {@code 2 (MENU_MODE_SIMPLE_MENU)}: Show a simple Menu ListView under the preference
     * {@code 3 (MENU_MODE_SIMPLE_ADAPTIVE)}: Show the simple dialog or menu depending on the highest entries width
     *                                       using the classic Material Design Dialog when the highest entry is longer
     *                                       than the Preference
     */
    public void setMenuMode(int mode){
        // Expects one of the MENU_MODE constants 0 to 3.
        getObject().setMenuMode(mode);
    }

    /**
     * Returns the menu mode in use.
     * {@code 0}: Material Design Dialog shown
     * {@code 1}: Simple Dialog shown
     * {@code 2}: Simple Menu shown
     * {@code 3}: Simple adaptive (MENU_MODE_SIMPLE_ADAPTIVE)
     */
    public int getMenuMode(){
        return getObject().getMenuMode();
    }

    /**
     * Uses the support icon so the tint and padding setters below apply.
     */
    @Override
    public void setIcon(Drawable icon){
        getObject().setSupportIcon(icon);
    }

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
     * Sets the icon for the displayed dialog as a {@link Drawable}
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
        getObject().setSupportDialogIconTintEnabled(enabled);
    }

    /**
     * Sets the width mode of the simple menu.
     * {@code -2 (WIDTHMODE_WRAP_CONTENT)}: Width of the menu set to the longest entry
     * {@code -3 (WIDTHMODE_WRAP_CONTENT_UNIT)}: Width of the menu set to the longest entry using an adjustable unit
     * {@code -1 (WIDTHMODE_MATCH_CONSTRAINT)}: Width of the menu set to the width of the preference
     */
    public void setSimpleMenuWidthMode(int mode){
        getObject().setSimpleMenuWidthMode(mode);
    }

    /**
     * Sets the max width of the simple menu
     */
    public void setSimpleMenuMaxWidth(int max_width){
        // Accepts a pixel width or one of the MAXWIDTH constants -2 or -1.
        getObject().setSimpleMenuMaxWidth(max_width);
    }

    /**
     * Sets the unit for the {@code WIDTHMODE_WRAP_CONTENT_UNIT} mode.
     * The longest entry (+ padding) of the menu is divided by this value to set the width of the menu.
     */
    public void setSimpleMenuWidthUnit(float unit){

        // Example: an entry of 250 px with unit 56 gives a width rounded to a multiple of 56.
        getObject().setSimpleMenuWidthUnit(unit);
    }

    // Non-documented fields
    public static int WIDTHMODE_WRAP_CONTENT_UNIT = -3;
    /**
     * These width and max-width values are negative so they cannot clash with real pixel sizes.
     */
    public static int WIDTHMODE_WRAP_CONTENT = -2;
    public static int WIDTHMODE_MATCH_CONSTRAINT = -1;

    public static int MAXWIDTH_FIT_ANCHOR = -2;
    public static int MAXWIDTH_FIT_SCREEN = -1;

    /**
     * Menu mode values match those documented on setMenuMode.
     */
    public static final int MENU_MODE_DIALOG = 0;
    public static final int MENU_MODE_SIMPLE_DIALOG = 1;
    public static final int MENU_MODE_SIMPLE_MENU = 2;
    public static final int MENU_MODE_SIMPLE_ADAPTIVE = 3;

}
