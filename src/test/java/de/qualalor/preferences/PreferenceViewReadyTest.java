/*
 * Starts the example activity and checks that its preference view is placed in the panel and has
 * been filled by the ready event with one category of ten preferences.
 */
package de.qualalor.preferences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.qualalor.preferences.example.PreferencesExample;

@RunWith(RobolectricTestRunner.class)
public class PreferenceViewReadyTest {
    @Test
    public void viewBecomesReadyAndTheReadySubFillsIt() {
        PreferencesExample a = Robolectric.buildActivity(PreferencesExample.class).setup().get();
        // The ready event fires from posted work, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceViewWrapper pv = PreferencesExample._pv;
        // The preference fragment must be the one held in the container whose id is panel 1's view
        // id.
        assertSame(pv.pf, a.getSupportFragmentManager().findFragmentById(PreferencesExample._panel1.getObject().getId()));
        assertNotNull(pv.pf.getListView());
        // pv_Ready added the category with its ten preferences
        assertEquals(1, pv.pf.getPreferenceScreen().getPreferenceCount());
        PreferenceGroup cat = (PreferenceGroup) pv.pf.getPreferenceScreen().getPreference(0);
        assertEquals("General", cat.getTitle().toString());
        assertEquals(10, cat.getPreferenceCount());
    }
}
