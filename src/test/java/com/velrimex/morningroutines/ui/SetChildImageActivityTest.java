/*
 * Checks the child-image setup screen under Robolectric. Its Next button stores the tutorial-shown
 * flag, starts the home screen and finishes the activity. Its camera and gallery buttons are
 * passed to a shared helper, which checks that a library pick made after a cancelled crop becomes
 * the photo.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.alarm.AppUtils;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.settings.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The set-up screen's Next ends the tutorial and opens the home screen; a picked image becomes the
 * child's photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SetChildImageActivityTest {
    @Test
    public void nextEndsTheTutorialAndOpensHome() {
        SetChildImageActivity screen = Robolectric.setupActivity(SetChildImageActivity.class);
        screen.findViewById(R.id.set_child_image_next).performClick();
        // The flag is read from the same preferences the launcher screen checks, with false as the
        // default, so a missing write fails the test.
        assertTrue(AppUtils.getPreferences(screen).getBoolean("pref_is_tutorial_already_shown", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void libraryPickAfterACancelledPhotoCropIsTheChildsPhoto() {
        SettingsTestSupport.INSTANCE.assertLibraryPickAfterCancelledPhotoCrop(Robolectric.setupActivity(SetChildImageActivity.class), R.id.btn_camera, R.id.btn_gallery);
    }
}
