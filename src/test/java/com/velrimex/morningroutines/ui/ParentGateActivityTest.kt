/*
 * Tests of the parent gate. Each starts ParentGateActivity with the Buy entry point and answers by
 * clicking its digit buttons. type finds each digit's button by the resource name num_<digit>,
 * clicks the buttons in order, then advances the main looper by one second so work the gate
 * schedules within that time runs.
 */
package com.velrimex.morningroutines.ui

import android.content.Intent
import android.os.Looper
import app.purchase.ParentGateEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The parent gate: a sum of two numbers from 1 to 15; the right answer returns 3033 with the entry
 * point, a wrong one or back returns 3034 (the PARENTAL_GATE setting switched off: DevSettingsTest).
 */
@RunWith(RobolectricTestRunner::class)
class ParentGateActivityTest {
    private fun start(): ParentGateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ParentGateActivity::class.java)
            .putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.Buy)
        return Robolectric.buildActivity(ParentGateActivity::class.java, intent).setup().get()
    }

    private fun ParentGateActivity.type(answer: Int) {
        // For 17 the buttons num_1 and then num_7 are pressed.
        for (digit in answer.toString()) {
            findViewById<android.view.View>(resources.getIdentifier("num_$digit", "id", packageName))!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun rightSumPassesWithTheEntryPoint() {
        val gate = start()
        val first = gate.binding.firstAddend.text.toString().toInt()
        val second = gate.binding.secondAddend.text.toString().toInt()
        // Both addends in 1..15 put the sum between 2 and 30, so it is at most two digits.
        assertTrue(first in 1..15 && second in 1..15)
        gate.type(first + second)
        assertTrue(gate.isFinishing)
        assertEquals(3033, shadowOf(gate).resultCode)
        // The entry point comes back as the result's data, with its name as text.
        assertEquals("Buy", shadowOf(gate).resultIntent.data.toString())
    }

    @Test
    fun wrongSumAndBackCancel() {
        val gate = start()
        // expectedAnswer + 1 is wrong whatever numbers were drawn.
        gate.type(gate.expectedAnswer + 1)
        assertTrue(gate.isFinishing)
        assertEquals(3034, shadowOf(gate).resultCode)

        val back = start()
        back.binding.backButton.performClick()
        assertTrue(back.isFinishing)
        assertEquals(3034, shadowOf(back).resultCode)
    }
}
