/*
 * Reads and writes the app's default shared preferences and records which keys changed since the
 * caller last asked. The constructor opens the store and registers a listener that adds each
 * changed key to a set. GetUpdatedKeys returns that set as a List and empties it. Longs are stored
 * as strings and lists as string sets, so values written by SetLong and SetList read back through
 * GetLong and GetList. Every setter commits before it returns.
 */
package de.qualalor.preferences;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.callelix.android.support.preference.XpPreferenceManager;

/**
 * Wraps the {@link SharedPreferences} object.
 *
 */
@BA.ShortName("PreferenceManager")
public class PreferenceManagerWrapper {
    private SharedPreferences sp;
    private HashSet<String> updatedKeys;
    /**
     * Kept in a field because SharedPreferences holds its registered listeners only through weak
     * references. A listener with no other reference could be collected and would stop recording
     * keys.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updatedKeys.add(key);
        }
    };

    public PreferenceManagerWrapper() {
        sp = XpPreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        updatedKeys = new HashSet<>();
        sp.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Copies the recorded keys into a new List and clears the set, so each changed key is reported
     * once per call. A key changed three times between calls appears only once, in HashSet order.
     */
    public List GetUpdatedKeys() {
        List l = new List();
        l.Initialize();
        Iterator<?> itr = updatedKeys.iterator();
        while (itr.hasNext()) {
            l.Add(itr.next());
        }
        updatedKeys.clear();
        return l;
    }

    public String GetString(String key) {
        return sp.getString(key, "");
    }

    public String GetString2(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean GetBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean GetBoolean2(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Longs are stored as strings (see SetLong), so the value is parsed here. A stored "42"
     * returns 42 and an absent key returns -1; a non-numeric string makes Long.valueOf throw
     * NumberFormatException.
     */
    public long GetLong(String key) {
        return (Long.valueOf(sp.getString(key, "-1")));
    }

    public long GetLong2(String key, long defaultValue) {
        return (Long.valueOf(sp.getString(key, String.valueOf(defaultValue))));
    }

    public Map GetAll() {
        Map m = new Map();
        m.Initialize();
        java.util.Map.Entry<String, ?> entry;
        Object value;
        String key;

        Set<? extends java.util.Map.Entry<String, ?>> e = sp.getAll().entrySet();
        Iterator<? extends java.util.Map.Entry<String, ?>> itr = e.iterator();
        while (itr.hasNext()) {
            entry = itr.next();
            key = entry.getKey();
            value = entry.getValue();
            m.Put(key, value);
        }
        return m;
    }

    public void SetString(String key, String value) {
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, value);
        e.commit();
    }

    public void SetBoolean(String key, boolean value) {
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    public void SetLong(String key, long value) {
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, String.valueOf(value));
        e.commit();
    }

    /**
     * Copies the List's items into a HashSet before storing, so duplicates collapse and order is
     * lost. For example, a list a, b, a is stored as the two-element set {a, b}.
     */
    public void SetList(String key, List value) {
        Set<String> s = new HashSet<>();
        SharedPreferences.Editor e = sp.edit();
        s.addAll((Collection<String>) value.getObject());
        e.putStringSet(key, s);
        e.commit();
    }

    /**
     * Items come back in the stored set's iteration order, not the order given to SetList. An
     * absent key yields an empty List.
     */
    public List GetList(String key) {
        List l = new List();
        l.Initialize();
        Set<String> s = new HashSet<>();
        s = sp.getStringSet(key, s);
        for (int i = 0; i < s.size(); i++) {
            l.Add(s.toArray()[i]);
        }
        return l;
    }

    /**
     * The default List is copied into a set first, so its duplicates are dropped even when the key
     * is absent.
     */
    public List GetList2(String key, List defaultValue) {
        Set<String> s = new HashSet<>();
        s.addAll((Collection<String>) defaultValue.getObject());
        List l = new List();
        l.Initialize();
        s = sp.getStringSet(key, s);
        for (int i = 0; i < s.size(); i++) {
            l.Add(s.toArray()[i]);
        }
        return l;
    }

    public void ClearAll() {
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.commit();
    }

    public void RemoveKey(String key) {
        SharedPreferences.Editor e = sp.edit();
        e.remove(key);
        e.commit();
    }

    public void SetInt(String key, int value) {
        SharedPreferences.Editor e = sp.edit();
        e.putInt(key, value);
        e.commit();
    }

    public int GetInt(String key) {
        return sp.getInt(key, 0);
    }

    public int GetInt2(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
