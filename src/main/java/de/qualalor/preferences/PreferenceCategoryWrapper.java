/*
 * Builds and manages a titled group of preferences. Each Add method creates a wrapper for one kind
 * of preference, initializes it with this category's own context, key, event name and default,
 * sets its texts and limits, attaches it here and returns the wrapper for further setup. Lookup,
 * count and removal calls pass straight through to the wrapped category, while the icon and
 * text-color setters go to its support-icon and color methods. A category object must already be
 * set before any Add call, because every one reads its context from getObject().
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;

import androidx.preference.Preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import net.callelix.android.support.preference.PreferenceCategory;

@BA.ShortName("PreferenceCategory")
public class PreferenceCategoryWrapper  extends PreferenceWrapper<PreferenceCategory> {

    /**
     * Creates the wrapped category only when the existing object is not to be kept. It then
     * forwards true to the base class whatever the caller passed, because by this point an object
     * is always in place: either the old one or the one just set.
     */
    @Override
    public void innerInitialize(BA ba, Context ctxt, String eventName, String prefKey, boolean keepOld) {
        if (!keepOld) setObject(new PreferenceCategory(ctxt));
        super.innerInitialize(ba, ctxt, eventName, prefKey, true);
    }

    /**
     * Adds an already built androidx preference without changing its key, texts or default. The
     * boolean result comes straight from the category's addPreference.
     */
    public boolean AddPreference(Preference preference) {
        return this.getObject().addPreference(preference);
    }

    /**
     * The checkbox gets this category's context instead of an activity wrapper, plus separate
     * summaries for the checked and unchecked states. The default is a boxed Boolean, so a null
     * can reach InitializeWithContext.
     */
    public CheckBoxPreferenceWrapper AddCheckBoxPreference(BA ba, String key, String event, CharSequence title, CharSequence summaryOn, CharSequence summaryOff, Boolean defaultValue) {
        CheckBoxPreferenceWrapper p = new CheckBoxPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummaryOn(summaryOn);
        p.getObject().setSummaryOff(summaryOff);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * The title serves both as the row title and as the dialog title. The color names and the int
     * color values are passed as two separate arrays.
     */
    public ColorPreferenceWrapper AddColorPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, int defaultValue, int[] colorValues, CharSequence[] colorNames) {
        ColorPreferenceWrapper p = new ColorPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setColorNames(colorNames);
        p.getObject().setColorValues(colorValues);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    public EditTextPreferenceWrapper AddEditTextPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue) {
        EditTextPreferenceWrapper p = new EditTextPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * Entries and entryValues are set as two parallel arrays, values first. The title is reused as
     * the dialog title.
     */
    public ListPreferenceWrapper AddListPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue, CharSequence[] entryValues, CharSequence[] entries) {
        ListPreferenceWrapper p = new ListPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setEntryValues(entryValues);
        p.getObject().setEntries(entries);
        p.getObject().setMenuMode(0);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * The default arrives as a List; it goes unchanged to InitializeWithContext.
     */
    public MultiSelectListPreferenceWrapper AddMultiSelectListPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, anywheresoftware.b4a.objects.collections.List defaultValue, CharSequence[] entryValues, CharSequence[] entries) {
        MultiSelectListPreferenceWrapper p = new MultiSelectListPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setEntryValues(entryValues);
        p.getObject().setEntries(entries);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * Nests a new category inside this one, and the returned wrapper accepts its own Add calls. It
     * passes an empty String default, since a category stores no value of its own.
     */
    public PreferenceCategoryWrapper AddCategory(BA ba, String key, String event, CharSequence title) {
        PreferenceCategoryWrapper p = new PreferenceCategoryWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, "");
        p.getObject().setTitle(title);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    public RingTonePreferenceWrapper AddRingTonePreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue) {
        RingTonePreferenceWrapper p = new RingTonePreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        // The three ringtone type flags are distinct bits (TYPE_RINGTONE 1, TYPE_NOTIFICATION 2,
        // TYPE_ALARM 4). Their sum therefore equals their bitwise OR, 7, so the picker offers
        // sounds of all three kinds.
        p.getObject().setRingtoneType(RingtoneManager.TYPE_ALARM + RingtoneManager.TYPE_RINGTONE + RingtoneManager.TYPE_NOTIFICATION);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * Unlike AddSeekBarPreference, this variant also sets a dialog title equal to the row title.
     * The default is handed to initialization before min and max are set.
     */
    public SeekBarDialogPreferenceWrapper AddSeekBarDialogPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, int defaultValue, int min, int max) {
        SeekBarDialogPreferenceWrapper p = new SeekBarDialogPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setMin(min);
        p.getObject().setMax(max);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * An inline slider with no dialog, so only the title and summary are set before the min-to-max
     * range.
     */
    public SeekBarPreferenceWrapper AddSeekBarPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, int defaultValue, int min, int max) {
        SeekBarPreferenceWrapper p = new SeekBarPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setMin(min);
        p.getObject().setMax(max);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    public SimplePreferenceWrapper AddSimplePreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue) {
        SimplePreferenceWrapper p = new SimplePreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummary(summary);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    public SwitchPreferenceWrapper AddSwitchPreference(BA ba, String key, String event, CharSequence title, CharSequence summaryOn, CharSequence summaryOff, Boolean defaultValue) {
        SwitchPreferenceWrapper p = new SwitchPreferenceWrapper();
        p.InitializeWithContext(ba, this.getObject().getContext(), key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummaryOn(summaryOn);
        p.getObject().setSummaryOff(summaryOff);

        this.getObject().addPreference(p.getObject());
        return p;
    }

    /**
     * The search is delegated to the wrapped category, which returns null when no preference has
     * that key.
     */
    public Preference FindPreference(String key) {
        return this.getObject().findPreference(key);
    }

    /**
     * The index counts from zero up to getPreferenceCount() minus one.
     */
    public Preference GetPreference(int index) {
        return this.getObject().getPreference(index);
    }

    public int getPreferenceCount() {
        return this.getObject().getPreferenceCount();
    }

    /**
     * Detaches every child from this category, but their values stay in the shared preferences.
     */
    public void RemoveAll() {
        this.getObject().removeAll();
    }

    /**
     * Takes the callelix Preference type, unlike AddPreference, which takes the androidx type.
     */
    public void RemovePreference(net.callelix.android.support.preference.Preference preference) {
        this.getObject().removePreference(preference);
    }

    /**
     * Uses the support icon setter instead of the base one. getIcon below reads from the same
     * support slot, so the pair stays consistent.
     */
    @Override
    public void setIcon(Drawable icon) {
        this.getObject().setSupportIcon(icon);
    }

    @Override
    public Drawable getIcon() {
        return this.getObject().getSupportIcon();
    }

    public void setIconTintEnabled(Boolean value) {
        this.getObject().setSupportIconTintEnabled(value);
    }

    public void setIconPaddingEnabled(Boolean value) {
        this.getObject().setSupportIconPaddingEnabled(value);
    }

    public void setTitleTextColor(int titleColor) {
        this.getObject().setTitleTextColor(titleColor);
    }

    public void setSummaryTextColor(int summaryColor) {
        this.getObject().setSummaryTextColor(summaryColor);
    }

}
