/*
 * Sets up the content in onCreate and then mirrors the B4A subs as static methods.
 * _activity_create adds a full-size panel and makes it the PreferenceView, _pv_ready fills that
 * view, and the event subs record the last change in static fields. All state is static, so the
 * subs depend on onCreate having built _activity and processBA first.
 */
package de.qualalor.preferences.example;

import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import de.qualalor.preferences.AppCompatPreferenceActivity;
import de.qualalor.preferences.PreferenceCategoryWrapper;
import de.qualalor.preferences.PreferenceViewWrapper;
import de.qualalor.preferences.PreferenceWrapper;

/**
 * Example of the preferences library, written as B4A generates an activity module
 * (#Extends: de.qualalor.preferences.AppCompatPreferenceActivity): a layout with a PreferenceView custom view;
 * in its Ready event a category with one preference of each kind; the change events log the new value.
 */
public class PreferencesExample extends AppCompatPreferenceActivity {
    public static BA processBA;
    public static BALayout _activity;
    public static PanelWrapper _panel1;
    public static PreferenceViewWrapper _pv;
    /** The last change seen by the event subs (key, then the new value). */
    public static String _lastkey = "";
    public static Object _lastvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BALayout is set as content before BA is created, because the BA constructor is given
        // it.
        _activity = new BALayout(this);
        setContentView(_activity);
        processBA = new BA(this, _activity, null, "de.qualalor.preferences.example", PreferencesExample.class.getName());
        // firstTime is true only when the activity starts without saved state.
        _activity_create(savedInstanceState == null);
    }

    // Sub Activity_Create(FirstTime As Boolean)
    public static String _activity_create(boolean _firsttime) {
        // What Activity.LoadLayout does for a layout whose Panel1 (filling the activity) is a PreferenceView custom view
        _panel1 = new PanelWrapper();
        _panel1.Initialize(processBA, "");
        // Panel1 sits at 0,0 and spans 100% of the activity's width and height.
        _activity.addView(_panel1.getObject(),
                new BALayout.LayoutParams(0, 0, Common.PerXToCurrent(100f, processBA), Common.PerYToCurrent(100f, processBA)));
        _pv = new PreferenceViewWrapper();
        // "pv" is the event name, so the view's Ready event goes to _pv_ready.
        _pv._initialize(processBA, processBA.activity, "pv");
        Map props = new Map();
        props.Initialize();
        // The panel becomes the base of the PreferenceView; the new label and empty map pass no
        // designer text or properties.
        _pv.DesignerCreateView(_panel1, new LabelWrapper(), props);
        return "";
    }

    // Sub pv_Ready (PreferenceView As PreferenceView)
    public static String _pv_ready(PreferenceViewWrapper _view) {
        // Preferences given the event name "pref" report changes to _pref_preferencechanged, and
        // the "about" entry reports clicks to _about_preferenceclicked.
        PreferenceCategoryWrapper cat = _view.AddCategory(processBA, "general", "cat", "General");
        cat.AddCheckBoxPreference(processBA, "sound", "pref", "Sound", "Sound on", "Sound off", true);
        cat.AddSwitchPreference(processBA, "vibrate", "pref", "Vibrate", "Vibrates", "Still", false);
        cat.AddEditTextPreference(processBA, "name", "pref", "Name", "Your name", "");
        // Values and titles pair by index, so "en" shows as English and "de" as Deutsch; "en" is
        // the default.
        cat.AddListPreference(processBA, "language", "pref", "Language", "%s", "en",
                new CharSequence[]{"en", "de"}, new CharSequence[]{"English", "Deutsch"});
        List extras = new List();
        extras.Initialize();
        // The values selected by default: only cheese.
        extras.Add("cheese");
        cat.AddMultiSelectListPreference(processBA, "extras", "pref", "Extras", "Pizza toppings", extras,
                new CharSequence[]{"cheese", "olives", "ham"}, new CharSequence[]{"Cheese", "Olives", "Ham"});
        // Colours and names pair by index; Red is the default.
        cat.AddColorPreference(processBA, "color", "pref", "Colour", "Accent colour", Colors.Red,
                new int[]{Colors.Red, Colors.Green, Colors.Yellow}, new String[]{"Red", "Green", "Yellow"});
        cat.AddRingTonePreference(processBA, "tone", "pref", "Ringtone", "Alert sound", "");
        cat.AddSeekBarDialogPreference(processBA, "volume", "pref", "Volume", "Alert volume", 5, 0, 10);
        cat.AddSeekBarPreference(processBA, "brightness", "pref", "Brightness", "Screen brightness", 50, 0, 100);
        cat.AddSimplePreference(processBA, "about", "about", "About", "Version 1.0", "");
        return "";
    }

    // Sub pref_PreferenceChanged (Preference As Preference, NewValue As Object)
    public static String _pref_preferencechanged(PreferenceWrapper _preference, Object _newvalue) {
        // Clearing the Sound checkbox logs "sound = false".
        BA.Log(_preference.getKey() + " = " + BA.ObjectToString(_newvalue));
        _lastkey = _preference.getKey();
        _lastvalue = _newvalue;
        return "";
    }

    // Sub about_PreferenceClicked (Preference As Preference)
    public static String _about_preferenceclicked(PreferenceWrapper _preference) {
        _lastkey = _preference.getKey();
        // A click carries no value, so _lastvalue is cleared.
        _lastvalue = null;
        return "";
    }
}
