package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.callelix.android.support.preference.MultiSelectListPreference;

@anywheresoftware.b4a.BA.ShortName("MultiSelectListPreference")
public class MultiSelectListPreferenceWrapper extends PreferenceWrapper<MultiSelectListPreference> {

    /**
     * The key is passed as the event name and the lowercased prefix drives all event sub lookups.
     */
    public void Initialize(final BA ba, PreferenceViewWrapper pvw, String Key, String EventPrefix, List defValues) {

        innerInitialize(ba, pvw.pf.getPreferenceManager().getContext(), Key, EventPrefix.toLowerCase(BA.cul), false);
        final String eventName = EventPrefix.toLowerCase(BA.cul);
        Set<String> defSet  = new HashSet<>();
        // Default values are copied into a set, so duplicates are dropped and order is lost.
        defSet.addAll((Collection) defValues.getObject());
        getObject().setDefaultValue(defSet);


        // The change listener is attached only when the handler sub exists.
        if (ba.subExists(eventName + "_preferencechanged")) {
            getObject().setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    List list = new List();
                    list.Initialize();
                    // The set is converted to an array on every pass; its order is whatever the
                    // set yields.
                    for (int i = 0; i<((Set<String>)newValue).size(); i++){
                        list.Add(((Set<String>) newValue).toArray()[i]);
                    }
                    ba.raiseEvent(preference, eventName + "_preferencechanged", AbsObjectWrapper.ConvertToWrapper(new PreferenceWrapper(), preference),list);
                    // Returning true accepts the change so the new set is saved.
                    return true;
                }
            });
        }

        if (ba.subExists(eventName + "_preferenceclicked")) {
            getObject().setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ba.raiseEvent(preference, eventName + "_preferenceclicked", AbsObjectWrapper.ConvertToWrapper(new PreferenceWrapper(), preference));
                    // Returning false leaves normal click handling, such as opening the dialog, in
                    // place.
                    return false;
                }
            });
        }


    }
    /**
     * Same setup as Initialize, but takes the context directly instead of from a preference view.
     */
    public void InitializeWithContext(final BA ba, Context context, String Key, String EventPrefix, List defValues) {

        innerInitialize(ba, context, Key, EventPrefix.toLowerCase(BA.cul), false);
        final String eventName = EventPrefix.toLowerCase(BA.cul);
        Set<String> defSet  = new HashSet<>();
        defSet.addAll((Collection) defValues.getObject());
        getObject().setDefaultValue(defSet);

        if (ba.subExists(eventName + "_preferencechanged")) {
            getObject().setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    List list = new List();
                    list.Initialize();
                    for (int i = 0; i<((Set<String>)newValue).size(); i++){
                        list.Add(((Set<String>) newValue).toArray()[i]);
                    }
                    ba.raiseEvent(preference, eventName + "_preferencechanged", AbsObjectWrapper.ConvertToWrapper(new PreferenceWrapper(), preference),list);
                    return true;
                }
            });
        }

        if (ba.subExists(eventName + "_preferenceclicked")) {
            getObject().setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ba.raiseEvent(preference, eventName + "_preferenceclicked", AbsObjectWrapper.ConvertToWrapper(new PreferenceWrapper(), preference));
                    return false;
                }
            });
        }


    }

    /**
     * Creates the preference only if no object is kept, then tells the base class to keep it.
     */
    @Override
    public void innerInitialize(BA ba, Context context, String EventName, String EventPrefix, boolean keepObject) {
        if (!keepObject) {
            setObject(new MultiSelectListPreference(context));
        }
        super.innerInitialize(ba, context, EventName, EventPrefix, true);
    }

    /**
     * Sets the entries to be shown in the list.
     * The text to be shown will be displayed as the map key in the list.
     */
    public void setEntries(Map entries){
        // Arrays sized from the map keep entries and values aligned by index.
        CharSequence[] values = new String[entries.getSize()];
        CharSequence[] keys = new String[entries.getSize()];
        for (int i = 0; i<values.length; i++){
            values[i] = (CharSequence)entries.GetValueAt(i);
            keys[i] = (CharSequence)entries.GetKeyAt(i);
        }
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
        // Requires entry values to be at least as long as entries, or indexing fails.
        for (int i = 0; i<getObject().getEntries().length; i++){
            entries.Put(keys[i],values[i]);
        }
        return entries;
    }

    /**
     * Sets the entry values of the selected entry.
     */
    public void setValues(List newValues){
        // A null or uninitialized list clears the selection by storing an empty set.
        Set<String> list = new HashSet<>();
        for (int i = 0; newValues != null && newValues.IsInitialized() && i<newValues.getSize(); i++)
            list.add((String)newValues.Get(i));
        getObject().setValues(list);
    }

    /**
     * Returns the entry values of the selected entry.
     */
    public List getValues(){
        List list = new List();
        list.Initialize();
        // Output order follows the set's iteration order, not the order the values were set.
        for (int i = 0; i<getObject().getValues().size(); i++)
            list.Add(getObject().getValues().toArray()[i]);
        return list;
    }

    /**
     * Each flag matches the entry at the same index in the entry values.
     */
    public boolean[] getSelectedItems(){
        return getObject().getSelectedItems();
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


}
