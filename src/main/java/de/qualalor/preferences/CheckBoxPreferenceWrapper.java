package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.CheckBoxPreference;

@anywheresoftware.b4a.BA.ShortName("CheckBoxPreference")
public class CheckBoxPreferenceWrapper extends PreferenceWrapper<CheckBoxPreference> {

    /**
     * Creates the checkbox preference unless an existing object is being kept, then always passes
     * true so the base class does not replace it.
     */
    @Override
    public void innerInitialize(BA ba, Context context, String EventName, String EventPrefix, boolean keepObject) {

        if (!keepObject) {
            setObject(new CheckBoxPreference(context));
        }
        super.innerInitialize(ba, context, EventName, EventPrefix, true);
    }

    /**
     * Sets the icon as a {@link Drawable}
     */
    @Override
    public void setIcon(Drawable icon){
        // Uses the support icon so tinting and padding settings apply to it.
        getObject().setSupportIcon(icon);
    }

    /**
     * Returns the icon as a {@link Drawable}
     * To get the icon as a bitmap use:
     * image.Initialize(Drawable from this method)
     */
    @Override
    public Drawable getIcon(){
        return getObject().getSupportIcon();
    }

    public void setTitleTextColor(int color) {
        getObject().setTitleTextColor(color);
    }

    public void setSummaryTextColor(int color) {
        getObject().setSummaryTextColor(color);
    }

    public void setIconTintEnabled(Boolean tintEnabled) {
        getObject().setSupportIconTintEnabled(tintEnabled);
    }

    public void setIconPaddingEnabled(Boolean paddingEnabled) {
        getObject().setSupportIconPaddingEnabled(paddingEnabled);
    }

    /**
     * Sets the boolean state of this preference.
     */
    public void setChecked(boolean checked){
        getObject().setChecked(checked);
    }

    /**
     * Returns the boolean state of this preference.
     */
    public Boolean getChecked(){
        // Boxes the primitive result into a Boolean for the caller.
        return getObject().isChecked();
    }

    /**
     * Sets the summary for the "on" state of the checkbox.
     */
    public void setSummaryOnText(CharSequence summaryOn){
        getObject().setSummaryOn(summaryOn);
    }

    /**
     * Returns the summary for the "on" state of the checkbox.
     */
    public String getSummaryOnText(){
        // String.valueOf turns a null summary into the text "null" rather than returning null.
        return String.valueOf(getObject().getSummaryOn());
    }

    /**
     * Sets the summary for the "off" state of the checkbox.
     */
    public void setSummaryOffText(CharSequence summaryOff){
        getObject().setSummaryOff(summaryOff);
    }

    /**
     * Returns the summary for the "off" state of the checkbox.
     */
    public String getSummaryOffText(){
        return String.valueOf(getObject().getSummaryOff());
    }

    /**
     * Sets whether to disable dependent Preferences based on this Preference's state.
     */
    public void setDisableDependentsState(boolean disableDependentsBoolean){
        getObject().setDisableDependentsState(disableDependentsBoolean);
    }

    /**
     * Returns whether to disable dependent Preferences based on this Preferences state.
     * `return value`   true to disable dependent Preferences
     */
    public boolean getDisableDependentsState(){
        // True means dependents are disabled while the box is checked.
        return getObject().getDisableDependentsState();
    }
}
