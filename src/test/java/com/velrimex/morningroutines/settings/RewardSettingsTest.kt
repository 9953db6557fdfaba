/*
 * Checks the reward settings screen: the estimate of days to reach the target, resetting the
 * collected stars, and which actions need premium. open() seeds the routines and stores a count of
 * 12 stars before the activity is built. It then waits until the view model has counted the active
 * routines, because the estimate is computed from that count. Premium is bought before open()
 * where a test needs it and cleared after each test, so one test's purchase cannot reach the next.
 */
package com.velrimex.morningroutines.settings

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.alarm.AppUtils
import app.countdown.InputDialog
import app.countdown.MessageDialog
import app.routine2.RoutineStateViewModel
import com.android.billingclient.api.BillingClient
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.dialog
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.settings.SettingsTestSupport.pressRight
import com.velrimex.morningroutines.ui.RewardSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import kotlin.math.ceil

@RunWith(RobolectricTestRunner::class)
class RewardSettingsTest {
    /**
     * A getter, so every use asks AppUtils for the preferences again.
     */
    private val prefs get() = AppUtils.getPreferences(context)

    private fun text(activity: RewardSettingsActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun open(): RewardSettingsActivity {
        SettingsTestSupport.seedRoutines()
        prefs.edit().putInt("pref_current_stars", 12).apply()
        val activity = Robolectric.buildActivity(RewardSettingsActivity::class.java).setup().get()
        idleUntil { (activity.viewModel.value as RoutineStateViewModel).activeRoutineCount.value as Int > 0 }
        return activity
    }

    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    @Test
    fun showsTheEstimateResetsTheStarsAndAsksForPremium() {
        val activity = open()
        val active = runBlocking { SettingsTestSupport.repository().loadActiveRoutines() }.size
        // The expected value is the 225-star target over three times the active routine count,
        // rounded up: with 4 active routines, 225 / 12 = 18.75 gives 19.
        val days = ceil(225.0 / (active * 3)).toInt()
        idleUntil { text(activity, R.id.estimate_text) == context.resources.getQuantityString(R.plurals.plurals_msg_it_can_be_accomplished_estimate_days, days, days) }
        assertEquals("225", text(activity, R.id.target_stars_for_reward))
        assertEquals("12", text(activity, R.id.stars_currently_achieved))
        activity.onStarsAchievedResetClick(null)
        // Confirming the message dialog with its right button resets the count from 12 to 0, both
        // stored and shown.
        pressRight(dialog(activity, MessageDialog.TAG)!!)
        assertEquals(0, prefs.getInt("pref_current_stars", -1))
        assertEquals("0", text(activity, R.id.stars_currently_achieved))
        // The reward text needs premium: unpaid, the paid-content dialog opens instead.
        activity.onRewardSettingClick(null)
        assertNull(dialog(activity, InputDialog.TAG))
        assertNotNull(dialog(activity, MessageDialog.TAG))
    }

    @Test
    fun premiumTargetStarsChooserSetsANewTarget() {
        SettingsTestSupport.buyPremium()
        val activity = open()
        activity.onTargetStarsForRewardClick(null)
        ShadowLooper.idleMainLooper()
        // The chooser is found by its type, and single() fails if none or more than one is open.
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<RewardSettingsActivity.ChooseTargetStarsFragment>().single()
        chooser.requireView().findViewById<NumberPicker>(R.id.number_of_stars)!!.value = 90
        chooser.requireView().findViewById<View>(R.id.button1)!!.performClick()
        idleUntil { activity.supportFragmentManager.fragments.none { it is RewardSettingsActivity.ChooseTargetStarsFragment } }
        assertEquals(90, prefs.getInt("pref_target_stars", 0))
        // Setting a new target also takes the collected stars from 12 back to 0.
        assertEquals(0, prefs.getInt("pref_current_stars", -1))
        assertEquals("90", text(activity, R.id.target_stars_for_reward))
    }
}
