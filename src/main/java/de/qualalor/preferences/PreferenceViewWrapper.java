/*
 * Hosts a preference fragment inside a panel and lets code add preferences to its top-level
 * screen. Initialize replaces any fragment already in the panel's container with a new
 * MyPreferenceFragment. That fragment creates an empty screen and, once its view exists, raises
 * the <eventname>_ready event with this wrapper. Each Add method builds a preference wrapper bound
 * to this view, sets its texts and limits, and appends it to the fragment's screen, so those calls
 * depend on the fragment having created its screen. From the designer, _initialize stores the BA
 * and event name, and DesignerCreateView then uses them to call Initialize.
 */
package de.qualalor.preferences;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import net.callelix.android.support.preference.XpPreferenceFragment;

@BA.Version(3.00f)
@BA.ShortName("PreferenceView")
@BA.Author("Example Author")
public class PreferenceViewWrapper implements Common.DesignerCustomView {
    /**
     * Set by Initialize; every Add method reaches the screen through it.
     */
    public MyPreferenceFragment pf;

    private BA ba;
    private String eventName;

    /**
     * Shared across instances so that each designer panel gets a distinct view id. Because it is
     * pre-incremented, the first panel gets 100001.
     */
    private static int id = 100000;

    /**
     * A fragment that starts with an empty screen and reports back to its owning wrapper once its
     * view is ready.
     */
    public static class MyPreferenceFragment extends XpPreferenceFragment {

        private BA ba;
        private PreferenceViewWrapper parent;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        /**
         * Must run before the view is created for the ready event to fire. A fragment whose parent
         * is still null raises no event.
         */
        public void attach(BA ba, PreferenceViewWrapper parent) {
            this.parent = parent;
            this.ba = ba;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            getListView().setFocusable(false);
            // Initialize has already lowercased the event name. The wrapper itself is passed as
            // the event argument.
            if (parent != null) parent.ba.raiseEvent(parent, parent.eventName + "_ready", parent);

        }

        /**
         * Starts from an empty screen built with the preference manager's context; all content
         * comes later from the Add methods.
         */
        @Override
        public void onCreatePreferences2(Bundle savedInstanceState, String rootKey) {
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getPreferenceManager().getContext()));
        }
    }

    /**
     * Relies on ba and eventName stored earlier by _initialize. A view id is assigned first
     * because the fragment transaction in Initialize addresses the container by its id.
     */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
                                   Map props) {
        base.getObject().setId(++id);
        Initialize(ba, eventName, base.getObject());
    }

    /**
     * Only stores the values; the fragment is created later, in DesignerCreateView.
     */
    @Override
    public void _initialize(BA ba, Object vw, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /**
     * Removing the old fragment and adding the new one share a single transaction, so the
     * container never holds both. commitAllowingStateLoss lets this run even after the activity
     * has saved its state. The commit is scheduled rather than immediate, so pf exists at once but
     * its screen only exists after the fragment has been created.
     */
    public void Initialize(BA ba, String eventName, ViewGroup vg) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);

        // Looks for a fragment already attached to this container. ba.activity must be an
        // AppCompatActivity, or the cast throws ClassCastException.
        pf = (MyPreferenceFragment) ((AppCompatActivity) ba.activity).getSupportFragmentManager().findFragmentById(vg.getId());

        FragmentTransaction ft = ((AppCompatActivity) ba.activity).getSupportFragmentManager().beginTransaction();
        if (pf != null) ft.remove(pf);

        pf = new MyPreferenceFragment();
        pf.attach(ba, this);

        ft.add(vg.getId(), pf);
        ft.commitAllowingStateLoss();
    }

    /**
     * Appends to the fragment's top-level screen. pf must have been created by Initialize and its
     * screen set by onCreatePreferences2; otherwise there is no screen to add to.
     */
    public void AddPreference(Preference preference) {
        pf.getPreferenceScreen().addPreference(preference);
    }

    /**
     * Unlike the category version, the child is initialized with this view wrapper instead of a
     * context and is added at the top level of the screen.
     */
    public CheckBoxPreferenceWrapper AddCheckBoxPreference(BA ba, String key, String event, CharSequence title, CharSequence summaryOn, CharSequence summaryOff, Boolean defaultValue) {
        CheckBoxPreferenceWrapper p = new CheckBoxPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummaryOn(summaryOn);
        p.getObject().setSummaryOff(summaryOff);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public ColorPreferenceWrapper AddColorPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, int defaultValue, int[] colorValues, CharSequence[] colorNames) {
        ColorPreferenceWrapper p = new ColorPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setColorNames(colorNames);
        p.getObject().setColorValues(colorValues);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public EditTextPreferenceWrapper AddEditTextPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue) {
        EditTextPreferenceWrapper p = new EditTextPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public ListPreferenceWrapper AddListPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue, CharSequence[] entryValues, CharSequence[] entries) {
        ListPreferenceWrapper p = new ListPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setEntryValues(entryValues);
        p.getObject().setEntries(entries);
        p.getObject().setMenuMode(0);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public MultiSelectListPreferenceWrapper AddMultiSelectListPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, anywheresoftware.b4a.objects.collections.List defaultValue, CharSequence[] entryValues, CharSequence[] entries) {
        MultiSelectListPreferenceWrapper p = new MultiSelectListPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setEntryValues(entryValues);
        p.getObject().setEntries(entries);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    /**
     * The returned category takes its own Add calls, which nest preferences under it. The empty
     * String default is passed because a category stores no value.
     */
    public PreferenceCategoryWrapper AddCategory(BA ba, String key, String event, CharSequence title) {
        PreferenceCategoryWrapper p = new PreferenceCategoryWrapper();
        p.Initialize(ba, this, key, event, "");
        p.getObject().setTitle(title);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public RingTonePreferenceWrapper AddRingTonePreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue) {
        RingTonePreferenceWrapper p = new RingTonePreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        // The flags are the bits 1, 2 and 4, which sum to 7 and cover alarm, ringtone and
        // notification sounds together.
        p.getObject().setRingtoneType(RingtoneManager.TYPE_ALARM + RingtoneManager.TYPE_RINGTONE + RingtoneManager.TYPE_NOTIFICATION);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public SeekBarDialogPreferenceWrapper AddSeekBarDialogPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, int defaultValue, int min, int max) {
        SeekBarDialogPreferenceWrapper p = new SeekBarDialogPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setDialogTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setMin(min);
        p.getObject().setMax(max);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public SeekBarPreferenceWrapper AddSeekBarPreference(BA ba, String key, String event, CharSequence title, CharSequence summary, int defaultValue, int min, int max) {
        SeekBarPreferenceWrapper p = new SeekBarPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummary(summary);
        p.getObject().setMin(min);
        p.getObject().setMax(max);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    public SimplePreferenceWrapper AddSimplePreference(BA ba, String key, String event, CharSequence title, CharSequence summary, String defaultValue) {
        SimplePreferenceWrapper p = new SimplePreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummary(summary);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }

    /**
     * Mirrors AddCheckBoxPreference with a switch, including separate summaries for the on and off
     * states.
     */
    public SwitchPreferenceWrapper AddSwitchPreference(BA ba, String key, String event, CharSequence title, CharSequence summaryOn, CharSequence summaryOff, Boolean defaultValue) {
        SwitchPreferenceWrapper p = new SwitchPreferenceWrapper();
        p.Initialize(ba, this, key, event, defaultValue);
        p.getObject().setTitle(title);
        p.getObject().setSummaryOn(summaryOn);
        p.getObject().setSummaryOff(summaryOff);

        pf.getPreferenceScreen().addPreference(p.getObject());
        return p;
    }
}
