/*
 * Starts the launcher screen under Robolectric in both states of the tutorial-shown preference.
 * Without the flag the screen stays open on a two-page pager that swipes cannot move, and the
 * first page's button advances it. With the flag set, the screen starts the home screen and
 * finishes at once.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.alarm.AppUtils;

import com.velrimex.morningroutines.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher screen: the tutorial pager on a first start, the home screen afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Test
    public void firstStartShowsThePagerAndItsButtonTurnsThePage() {
        TutorialActivity tutorial = Robolectric.setupActivity(TutorialActivity.class);
        ViewPager2 pager = tutorial.viewPager;
        assertEquals(2, pager.getAdapter().getItemCount());
        // Swiping is turned off, so the page changes only through the page button clicked below.
        assertFalse(pager.isUserInputEnabled());
        // The pager adds its page fragments through posted work, so the looper is drained before
        // the fragment tagged f0 is looked up.
        ShadowLooper.idleMainLooper();
        TutorialActivity.TutorialPageFragment page = (TutorialActivity.TutorialPageFragment) tutorial.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(tutorial.getString(R.string.tutorial_screen_one_text), ((TextView) page.requireView().findViewById(R.id.tutorial_text)).getText().toString());
        page.requireView().findViewById(R.id.tutorial_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(tutorial.isFinishing());
    }

    @Test
    public void laterStartForwardsToHome() {
        // commit writes synchronously, so the flag is already stored when the activity reads it
        // during setup.
        AppUtils.getPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("pref_is_tutorial_already_shown", true).commit();
        TutorialActivity tutorial = Robolectric.setupActivity(TutorialActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }
}
