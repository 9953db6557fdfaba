/*
 * Checks the developer settings screen on a fresh install. The repository's first load fills in
 * the stored keys, the screen shows the premium and parental-gate rows, and turning the gate
 * switch off is saved. The test then checks the effect elsewhere: with the gate off, the parent
 * gate activity finishes as soon as it is set up and returns result code 3033.
 */
package com.velrimex.morningroutines.settings

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.alarm.AppUtils
import app.dev.DevSetting
import app.purchase.ParentGateEntryPoint
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.dev.DevSettingsActivity
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.ui.ParentGateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DevSettingsTest {
    @Test
    fun freshInstallListsBothKeysAndTheGateSwitchesOff() {
        // The repository's first load, begun when it is built, stores the missing keys.
        val repository = AppUtils.getAppComponent(context).devSettingsRepositoryProvider.get()
        idleUntil { repository.items != null }
        val activity = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().get()
        // The rows appear only once the loaded items reach the screen, so the test waits on the
        // gate row instead of asserting right after setup.
        idleUntil { activity.findViewById<View>(R.id.parental_gate_box)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.premium_app_box)!!.visibility)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.premium_app_switch)!!.isChecked)
        val gateSwitch = activity.findViewById<SwitchCompat>(R.id.parental_gate_switch)!!
        assertTrue(gateSwitch.isChecked)
        gateSwitch.performClick()
        idleUntil { !repository.isEnabled(DevSetting.PARENTAL_GATE) }
        // Both stored values are now off: premium was never switched on, and the gate was just
        // switched off.
        assertEquals(listOf(false, false), repository.items!!.map { it.value })

        val intent = Intent(context, ParentGateActivity::class.java).putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.Buy)
        val gate = Robolectric.buildActivity(ParentGateActivity::class.java, intent).setup().get()
        assertTrue(gate.isFinishing)
        assertEquals(3033, shadowOf(gate).resultCode)
        // The dev screen's own back button finishes it, checked after the gate activity has run.
        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
