/*
 * Checks PreferenceManagerWrapper against the Robolectric application: typed set and get, defaults
 * for missing keys, lists stored as sets, the one-shot list of updated keys, and removing and
 * clearing values.
 */
package de.qualalor.preferences;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {
    @Test
    public void readsListsRemovesAndClearsValues() {
        // Set before creating the wrapper, which takes no context argument.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        PreferenceManagerWrapper pm = new PreferenceManagerWrapper();
        pm.SetString("name", "Anna");
        pm.SetBoolean("sound", true);
        pm.SetLong("big", 1L << 40);
        pm.SetInt("count", 3);
        List l = new List();
        l.Initialize();
        l.Add("a");
        l.Add("b");
        // The repeated a is dropped when stored, so the list read back has 2 entries.
        l.Add("a");
        pm.SetList("tags", l);

        assertEquals("Anna", pm.GetString("name"));
        // Missing keys give an empty string, -1 for longs and false for booleans, or the given
        // default for the 2 variants.
        assertEquals("", pm.GetString("missing"));
        assertEquals("x", pm.GetString2("missing", "x"));
        assertTrue(pm.GetBoolean("sound"));
        assertEquals(1L << 40, pm.GetLong("big"));
        assertEquals(-1L, pm.GetLong("missing"));
        assertEquals(3, pm.GetInt("count"));
        assertEquals(7, pm.GetInt2("missing", 7));
        assertEquals(new HashSet<Object>(Arrays.asList("a", "b")), new HashSet<Object>(pm.GetList("tags").getObject()));
        assertEquals(2, pm.GetList("tags").getSize());
        assertEquals(5, pm.GetAll().getSize());
        assertEquals(new HashSet<Object>(Arrays.asList("name", "sound", "big", "count", "tags")),
                new HashSet<Object>(pm.GetUpdatedKeys().getObject()));
        // Reading the updated keys clears them, so a second read is empty.
        assertEquals(0, pm.GetUpdatedKeys().getSize());

        pm.RemoveKey("name");
        assertEquals("gone", pm.GetString2("name", "gone"));
        // Five keys minus name leaves four.
        assertEquals(4, pm.GetAll().getSize());
        pm.ClearAll();
        assertEquals(0, pm.GetAll().getSize());
        assertFalse(pm.GetBoolean("sound"));
    }
}
