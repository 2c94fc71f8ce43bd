/*
 * Hosts three pin-pad screens in one container and switches among them from a bottom navigation
 * bar by hiding and showing fragments rather than replacing them, so each one keeps its state
 * while out of view. The amount to pay comes in as an int intent extra and is passed to the
 * payments fragment when that fragment is first created. On a fresh start all three fragments are
 * added under fixed tags, with only the payments one left visible. After re-creation they are
 * looked up again by those tags, and the visible one becomes the active fragment.
 */
package com.mirivo.datecspaysdk.pinpad;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirivo.datecspaysdk.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class PinpadActivity extends AppCompatActivity {

    private FragmentManager mFragmentManager;
    /**
     * The fragment now on screen; the navigation listener hides it before showing the next one, so
     * it must point at the single visible fragment.
     */
    private Fragment mActiveFragment;
    private Fragment mDemoFragment;
    private Fragment mInformationFragment;
    private Fragment mSettingsFragment;
    /**
     * Read from EXTRA_AMOUNT_TO_PAY; 0 when the extra is absent.
     */
    public int amount_to_pay;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        this.amount_to_pay = intent.getIntExtra("EXTRA_AMOUNT_TO_PAY", 0);

        setContentView(R.layout.pinpad_activity);

        mFragmentManager = getSupportFragmentManager();
        // Fragments are built only on a first start; after re-creation the fragment manager
        // restores them itself, and adding new ones would stack extra copies in the container.
        if (savedInstanceState == null) {
            mDemoFragment = new PaymentsFragment(amount_to_pay);
            mInformationFragment = new PinpadInfoFragment();
            mSettingsFragment = new SettingsFragment();

            // Settings and info are added hidden and payments last and visible; the tags demo,
            // info and settings are what the restore branch looks up.
            mFragmentManager.beginTransaction().add(R.id.container, mSettingsFragment, "settings").hide(mSettingsFragment).commit();
            mFragmentManager.beginTransaction().add(R.id.container, mInformationFragment, "info").hide(mInformationFragment).commit();
            mFragmentManager.beginTransaction().add(R.id.container, mDemoFragment, "demo").commit();
            mActiveFragment = mDemoFragment;
        } else {
            mDemoFragment = mFragmentManager.findFragmentByTag("demo");
            mInformationFragment = mFragmentManager.findFragmentByTag("info");
            mSettingsFragment = mFragmentManager.findFragmentByTag("settings");
            // Picks the active fragment by visibility: settings if shown, else info if shown, else
            // payments; for example, info visible with settings hidden gives info.
            mActiveFragment = !mSettingsFragment.isHidden() ? mSettingsFragment
                    : !mInformationFragment.isHidden() ? mInformationFragment : mDemoFragment;
        }

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            final int id = item.getItemId();

            if (id == R.id.navigation_demo) {
                mFragmentManager.beginTransaction().hide(mActiveFragment).show(mDemoFragment).commit();
                mActiveFragment = mDemoFragment;
                return true;
            } else if (id == R.id.navigation_info) {
                mFragmentManager.beginTransaction().hide(mActiveFragment).show(mInformationFragment).commit();
                mActiveFragment = mInformationFragment;
                return true;
            } else if (id == R.id.navigation_settings) {
                mFragmentManager.beginTransaction().hide(mActiveFragment).show(mSettingsFragment).commit();
                mActiveFragment = mSettingsFragment;
                return true;
            }

            // Unhandled items return false, so the bar does not mark them as selected.
            return false;
        }
    };
}
