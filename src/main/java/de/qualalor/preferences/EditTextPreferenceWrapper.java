package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import net.callelix.android.support.preference.EditTextPreference;

@anywheresoftware.b4a.BA.ShortName("EditTextPreference")
public class EditTextPreferenceWrapper extends PreferenceWrapper<EditTextPreference> {

    /**
     * The listener is registered only when the event sub exists, so no events are raised for apps
     * that do not handle them.
     */
    @Override
    public void innerInitialize(final BA ba, Context context, String EventName, final String EventPrefix, boolean keepObject) {
        if (!keepObject) {
            setObject(new EditTextPreference(context));
        }
        // Passing true keeps the EditTextPreference just created instead of letting the base class
        // make another.
        super.innerInitialize(ba, context, EventName, EventPrefix, true);
        if (ba.subExists(EventPrefix + "_edittextcreated")){
            getObject().setOnEditTextCreatedListener(new EditTextPreference.OnEditTextCreatedListener() {
                @Override
                public void onEditTextCreated(EditText editText) {
                    // The raw EditText is wrapped so the event handler receives a usable view
                    // object.
                    ba.raiseEvent(this, EventPrefix + "_edittextcreated", ViewWrapper.ConvertToWrapper(new EditTextWrapper(), editText));
                }
            });
        }

    }

    /**
     * Sets the icon as a {@link Drawable}
     */
    @Override
    public void setIcon(Drawable icon){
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
     * Sets the text of the displayed dialog.
     */
    public void setText(String text){
        // Stores the value shown and persisted by this preference.
        getObject().setText(text);
    }

    /**
     * Returns the text of the displayed dialog.
     */
    public String getText(){
        return getObject().getText();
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
     * Sets the message for the displayed dialog.
     */
    public void setDialogMessage(CharSequence message){
        getObject().setDialogMessage(message);
    }

    /**
     * Returns the message for the displayed dialog.
     */
    public String getDialogMessage(){
        // Yields "null" as text when no dialog message is set.
        return String.valueOf(getObject().getDialogMessage());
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

}
