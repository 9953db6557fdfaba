/*
 * Walks the first-run steps in order. The tutorial's last page opens the theme step, picking a
 * theme stores it and opens the name step, and the name step stores the typed name and opens the
 * image step. Each step is built on its own, so the test checks the class of the started intent
 * instead of following it.
 */
package com.velrimex.morningroutines.settings

import android.view.View
import android.widget.EditText
import app.alarm.AppUtils
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.SetChildImageActivity
import com.velrimex.morningroutines.ui.SetChildNameActivity
import com.velrimex.morningroutines.ui.SetThemeActivity
import com.velrimex.morningroutines.ui.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun tutorialThemeAndNameStepsStoreTheChoicesAndMoveOn() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // The last page's button leads to the first set-up step.
        tutorial.viewPager.setCurrentItem(1, false)
        // Jumping without animation and then idling the main looper lets the page at index 1 be
        // created, so its fragment can be found by the tag "f1".
        ShadowLooper.idleMainLooper()
        tutorial.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<View>(R.id.tutorial_next)!!.performClick()
        assertEquals(SetThemeActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)

        val theme = Robolectric.buildActivity(SetThemeActivity::class.java).setup().get()
        theme.onSetThemeClicked(theme.findViewById(R.id.btn_image_boy))
        assertEquals("BOY", AppUtils.getPreferences(theme).getString("pref_selected_theme", null))
        assertEquals(SetChildNameActivity::class.java.name, shadowOf(theme).nextStartedActivity.component!!.className)
        // The theme step also finishes itself once it has started the name step.
        assertTrue(theme.isFinishing)

        val name = Robolectric.buildActivity(SetChildNameActivity::class.java).setup().get()
        name.findViewById<EditText>(R.id.kids_name)!!.setText("Leo")
        // A null view is passed; the step takes the name from the edit field, filled just before.
        name.onNextClick(null)
        assertEquals("Leo", AppUtils.getPreferences(name).getString("pref_name", null))
        assertEquals(SetChildImageActivity::class.java.name, shadowOf(name).nextStartedActivity.component!!.className)
    }
}
