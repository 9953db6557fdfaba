package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.alarm.AppUtils;

import com.velrimex.morningroutines.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The set-up screen's Next ends the tutorial and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SetChildImageActivityTest {
    @Test
    public void nextEndsTheTutorialAndOpensHome() {
        SetChildImageActivity screen = Robolectric.setupActivity(SetChildImageActivity.class);
        screen.findViewById(R.id.set_child_image_next).performClick();
        assertTrue(AppUtils.getPreferences(screen).getBoolean("pref_is_tutorial_already_shown", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
