/*
 * Checks the list screen for the routines of one type: their order and the title, reordering by
 * drag, and which rows need premium. open() seeds the routines and waits until the adapter has
 * rows. It then measures and lays out the list at 480 by 3000 pixels, so rows have real positions
 * for touch events and enough rows are attached for getChildAt. Unpaid, a drop opens the
 * paid-content dialog and the list goes back to the stored order. With premium, each drop is
 * stored.
 */
package com.velrimex.morningroutines.settings

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.alarm.AppUtils
import com.android.billingclient.api.BillingClient
import app.countdown.MessageDialog
import app.model.RoutineData
import app.model.RoutineType
import app.ondemand.OnDemandRoutineRepository
import app.routine.RoutineResourceMigration
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.dialog
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity
import com.velrimex.morningroutines.ui.widget.DynamicListView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoutinesSettingsTest {
    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    private fun open(type: RoutineType): RoutinesSettingsActivity {
        SettingsTestSupport.seedRoutines()
        val intent = Intent(context, RoutinesSettingsActivity::class.java).putExtra("routine_type", type)
        val activity = Robolectric.buildActivity(RoutinesSettingsActivity::class.java, intent).setup().get()
        idleUntil { (activity.listView.adapter?.count ?: 0) > 0 }
        activity.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        activity.listView.layout(0, 0, 480, 3000)
        return activity
    }

    /**
     * Reads the names in adapter order, which is the order on screen.
     */
    private fun names(list: DynamicListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as RoutineData).name }

    @Test
    fun listShowsTheRoutinesOfItsTypeInOrder() {
        val activity = open(RoutineType.EVENING)
        val expected = runBlocking { SettingsTestSupport.repository().loadRoutines() }
            .filter { it.type == RoutineType.EVENING }.sortedBy { it.position }.map { it.name }
        assertEquals(expected, names(activity.listView))
        assertEquals(context.getString(R.string.title_evening_activities), activity.findViewById<TextView>(R.id.routine_title)!!.text.toString())
    }

    // The first row dragged by its handle one place down and dropped, as a finger does it.
    private fun dragFirstRowOnePlaceDown(list: DynamicListView) {
        // Rows 0 and 1 must already be attached, which the layout in open() provides.
        val (first, second) = list.getChildAt(0) to list.getChildAt(1)
        val handle = first.findViewById<View>(R.id.drag_control)
        // All three events use the same x, the middle of the handle, so only y changes.
        val x = handle.left + handle.width / 2f
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, first.top + handle.top + handle.height / 2f)
        // The move ends three quarters of the way down the second row: with that row at top 100
        // and height 80, y is 100 + 60 = 160, beyond its middle.
        touch(MotionEvent.ACTION_MOVE, second.top + second.height * 0.75f)
        touch(MotionEvent.ACTION_UP, second.top + second.height * 0.75f)
        // One second of looper time is run so that work posted with a delay after the drop has
        // happened before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun storedMorningOrder() = runBlocking { SettingsTestSupport.repository().loadRoutines() }
        .filter { it.type == RoutineType.MORNING }.sortedBy { it.position }.map { it.name }

    @Test
    fun unpaidDropShowsThePaidDialogAndReloadsTheStoredOrder() {
        val activity = open(RoutineType.MORNING)
        val stored = names(activity.listView)
        dragFirstRowOnePlaceDown(activity.listView)
        assertNotNull(dialog(activity, MessageDialog.TAG))
        // The dropped order shows only for a moment; the test waits until the list is back in the
        // stored order.
        idleUntil { names(activity.listView) == stored }
        assertEquals(stored, storedMorningOrder())
    }

    @Test
    fun purchasedDragsOneAfterAnotherAreBothStored() {
        SettingsTestSupport.buyPremium()
        val activity = open(RoutineType.MORNING)
        val stored = names(activity.listView)
        dragFirstRowOnePlaceDown(activity.listView)
        // After one drag the first two names have swapped: [A, B, C] is stored as [B, A, C].
        idleUntil { storedMorningOrder() == listOf(stored[1], stored[0]) + stored.drop(2) }
        dragFirstRowOnePlaceDown(activity.listView)
        // Dragging the new first row down again swaps them back, so the original order is stored
        // again.
        idleUntil { storedMorningOrder() == stored }
        assertNull(dialog(activity, MessageDialog.TAG))
    }

    @Test
    fun unpaidOpensOnlyTheFirstOnDemandRoutines() {
        val database = AppUtils.getAppComponent(context).databaseProvider.get()
        runBlocking { RoutineResourceMigration(OnDemandRoutineRepository(database, context)).seedIfEmpty() }
        val activity = open(RoutineType.ON_DEMAND)
        val list = activity.listView
        // For an unpaid user the row at index 3 is refused with the paid dialog, while index 0
        // opens; the rows between are not checked.
        list.performItemClick(list.getChildAt(3), 3, list.adapter.getItemId(3))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(dialog(activity, MessageDialog.TAG))
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RoutineDetailSettingsActivity::class.java.name, intent.component!!.className)
        // The detail screen gets the same routine the adapter holds at that row, together with its
        // type.
        assertEquals(list.adapter.getItem(0), intent.getSerializableExtra("routine_data_object"))
        assertEquals(RoutineType.ON_DEMAND, intent.getSerializableExtra("routine_type"))
    }
}
