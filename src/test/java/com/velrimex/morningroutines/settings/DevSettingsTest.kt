package com.velrimex.morningroutines.settings

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.alarm.AppUtils
import app.dev.DevSetting
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.dev.DevSettingsActivity
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.roomdb.schema.DevSetting as DevSettingRow

@RunWith(RobolectricTestRunner::class)
class DevSettingsTest {
    @Test
    fun showsTheStoredRowsAndPresetsNoPremium() {
        val repository = AppUtils.getAppComponent(context).devSettingsRepositoryProvider.get()
        runBlocking { repository.update(DevSettingRow(1, DevSetting.PARENTAL_GATE.name, false)) }
        val activity = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.parental_gate_box)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_app_box)!!.visibility)
        assertFalse(repository.isEnabled(DevSetting.PREMIUM_APP))
        val gateSwitch = activity.findViewById<SwitchCompat>(R.id.parental_gate_switch)!!
        assertFalse(gateSwitch.isChecked)
        gateSwitch.performClick()
        idleUntil { repository.isEnabled(DevSetting.PARENTAL_GATE) }
        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
