/*
 * Walks every preference kind in the example activity: tapping a row, working its dialog or
 * picker, then checking both the change event recorded by the example and the value stored in the
 * default SharedPreferences. The example keeps the last changed key and value in static fields,
 * which click clears first so that each check proves a fresh event. Helpers find rows by title in
 * the preference RecyclerView, the showing dialog among the activity's fragments, and views by
 * type within a view tree. Each UI action is followed by idling the main looper so posted work and
 * listeners have run.
 */
package de.qualalor.preferences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

import anywheresoftware.b4a.objects.collections.List;
import de.qualalor.preferences.example.PreferencesExample;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PreferenceKindsTest {
    private PreferencesExample a;
    private SharedPreferences sp;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(PreferencesExample.class).setup().get();
        // Idled once so the preference view is ready and filled before any test step.
        idle();
        sp = PreferenceManager.getDefaultSharedPreferences(a);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row whose title is the text. */
    private View row(String title) {
        // Only rows currently attached to the list are searched; a title that is not attached ends
        // in the assertion error.
        RecyclerView list = PreferencesExample._pv.pf.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(android.R.id.title);
            if (t != null && title.equals(t.getText().toString()))
                return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private void click(String title) {
        // Cleared so that a click raising no change leaves it empty and fails the next check.
        PreferencesExample._lastkey = "";
        row(title).performClick();
        idle();
    }

    private AlertDialog dialog() {
        // The first dialog fragment with a showing dialog wins, and every dialog here is expected
        // to be an AlertDialog.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return (AlertDialog) ((DialogFragment) f).getDialog();
        throw new AssertionError("no dialog");
    }

    private void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void assertChanged(String key, Object value) {
        assertEquals(key, PreferencesExample._lastkey);
        Object v = PreferencesExample._lastvalue;
        // A B4A List built from a string set has no fixed order, so it is compared as a set,
        // matching the Set that SharedPreferences stores.
        if (v instanceof List)
            v = new HashSet<Object>(((List) v).getObject());
        assertEquals(value, v);
        // The value must also be in SharedPreferences, not only in the event.
        assertEquals(value, sp.getAll().get(key));
    }

    /**
     * Depth-first: the view itself, then each child subtree in order; null when nothing matches.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null)
                    return t;
            }
        return null;
    }

    @Test
    public void eachKindShowsAndItsChangeIsRaisedAndStored() {
        // Fails early if the category title is not shown.
        row("General");
        click("Sound");
        // Sound starts on, so one click turns it off; Vibrate starts off, so its click turns it
        // on.
        assertChanged("sound", false);
        click("Vibrate");
        assertChanged("vibrate", true);

        click("Name");
        AlertDialog d = dialog();
        ((EditText) d.findViewById(android.R.id.edit)).setText("Anna");
        ok(d);
        assertChanged("name", "Anna");

        assertEquals("English", ((TextView) row("Language").findViewById(android.R.id.summary)).getText().toString());
        click("Language");
        ListView lv = dialog().getListView();
        // Picking the second entry stores its value, de; a single choice closes the dialog without
        // OK.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        idle();
        assertChanged("language", "de");

        click("Extras");
        d = dialog();
        // Checking the third entry adds it to the one already checked, and OK saves both.
        d.getListView().performItemClick(d.getListView().getChildAt(2), 2, 2);
        ok(d);
        assertChanged("extras", new HashSet<Object>(Arrays.asList("cheese", "ham")));

        // The colour widget's swatch is described by colour name, Red before the change.
        assertEquals("Red", ((ViewGroup) row("Colour").findViewById(android.R.id.widget_frame)).getChildAt(0).getContentDescription());
        click("Colour");
        d = dialog();
        // Swatches sit in a GridLayout; the second is Green, and a tap saves at once without OK.
        View swatch = find(d.getWindow().getDecorView(), android.widget.GridLayout.class).getChildAt(1);
        assertEquals("Green", swatch.getContentDescription());
        swatch.performClick();
        idle();
        // The stored value is the colour int, not its name.
        assertChanged("color", Color.GREEN);

        click("Volume");
        d = dialog();
        SeekBar bar = find(d.getWindow().getDecorView(), SeekBar.class);
        // The volume dialog opens at the stored 5.
        assertEquals(5, bar.getProgress());
        bar.setProgress(8);
        ok(d);
        assertChanged("volume", 8);

        View brightness = row("Brightness");
        // Brightness shows its value inline and changes without a dialog.
        assertEquals("50", ((TextView) brightness.findViewById(androidx.preference.R.id.seekbar_value)).getText().toString());
        find(brightness, SeekBar.class).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        assertChanged("brightness", 55); // one key step: a twentieth of the range

        click("Ringtone");
        ShadowActivity sa = shadowOf(a);
        // The ringtone row starts the system picker for a result instead of opening a dialog.
        Intent picker = sa.getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        assertEquals(7, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // Feeding the result back as the picker would stores the chosen URI as its string.
        sa.receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        idle();
        assertChanged("tone", tone.toString());

        click("About");
        // About is a plain row: its click raises its key, and no stored value is checked.
        assertEquals("about", PreferencesExample._lastkey);
    }
}
