/*
 * Robolectric tests that drive PinpadActivity through its screens, each launched with
 * EXTRA_AMOUNT_TO_PAY 990, which the amount field shows as 9.90. The first test checks the start
 * tab and tab switching, then types on the keypad and reads the service intent the activity
 * started. The second rebuilds the activity. The third feeds results to the ResultReceiver carried
 * by that intent after the screen has gone.
 */
package com.mirivo.datecspaysdk.pinpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirivo.datecspaysdk.R;
import com.mirivo.datecspaysdk.app.MirivoPayService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PinpadActivityTest {

    @Test
    public void opensOnPaymentsWithThreeTabsAndTheKeypadStartsAPurchase() {
        PinpadActivity activity = Robolectric.buildActivity(PinpadActivity.class,
                new Intent().putExtra("EXTRA_AMOUNT_TO_PAY", 990)).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        // All three tab fragments are already in the fragment manager at start, and only the
        // payments one is shown, so switching tabs shows and hides fragments.
        assertTrue(tabs.get(2) instanceof PaymentsFragment && tabs.get(2).isVisible());
        assertTrue(tabs.get(0).isHidden() && tabs.get(1).isHidden());
        assertEquals("9.90", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
        assertEquals("BGN", ((TextView) activity.findViewById(R.id.currency)).getText().toString());

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        navigation.setSelectedItemId(R.id.navigation_info);
        // Runs the queued fragment transactions from the tab change before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.get(1).isVisible() && tabs.get(2).isHidden());
        assertEquals("Off", ((PreferenceFragmentCompat) tabs.get(1)).findPreference("status").getSummary());
        navigation.setSelectedItemId(R.id.navigation_demo);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup keys = activity.findViewById(R.id.keyboard);
        for (int[] key : new int[][] {{0, 0}, {0, 1}, {1, 1}, {3, 2}}) { // 1 2 5 OK
            ((ViewGroup) keys.getChildAt(key[0])).getChildAt(key[1]).performClick();
        }
        // Gives the intent the activity passed to startService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MirivoPayService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(MirivoPayService.EXTRA_TRANSACTION_TYPE, 0));
        // The typed digits 1, 2, 5 replace the preset 990 instead of adding to it, so 125 is sent
        // rather than 990125.
        assertEquals(125, started.getIntExtra(MirivoPayService.EXTRA_TRANSACTION_AMOUNT, 0));
    }

    @Test
    public void aRecreatedActivityKeepsItsThreeTabsAndTheAmount() {
        PinpadActivity activity = Robolectric.buildActivity(PinpadActivity.class,
                new Intent().putExtra("EXTRA_AMOUNT_TO_PAY", 990)).setup().recreate().get();
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("9.90", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void aDeclineThatArrivesAfterTheScreenIsLeftIsShownWithoutACrash() {
        ActivityController<PinpadActivity> screen = Robolectric.buildActivity(PinpadActivity.class,
                new Intent().putExtra("EXTRA_AMOUNT_TO_PAY", 990)).setup();
        ViewGroup keys = screen.get().findViewById(R.id.keyboard);
        ((ViewGroup) keys.getChildAt(3)).getChildAt(2).performClick(); // OK: pays the 9.90
        ResultReceiver receiver = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                .getParcelableExtra("receiver");
        // Result code 0 with an empty bundle is delivered while the screen is still alive.
        receiver.send(0, new Bundle());
        screen.pause().stop().destroy();
        Bundle declined = new Bundle();
        declined.putInt("transaction_result", 1);
        receiver.send(1, declined);
        // Runs the callback posted by the late decline. The test has no assertion, so it passes as
        // long as no exception is thrown here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
