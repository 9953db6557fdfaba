package com.velrimex.morningroutines.settings

import android.content.Intent
import android.graphics.Rect
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import app.alarm.AppUtils
import com.android.billingclient.api.BillingClient
import app.countdown.MessageDialog
import app.model.RoutineData
import app.model.RoutineType
import app.ondemand.AnimationLoopListener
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
import java.util.Collections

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

    private fun names(list: DynamicListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as RoutineData).name }

    @Test
    fun listShowsTheRoutinesOfItsTypeInOrder() {
        val activity = open(RoutineType.EVENING)
        val expected = runBlocking { SettingsTestSupport.repository().loadRoutines() }
            .filter { it.type == RoutineType.EVENING }.sortedBy { it.position }.map { it.name }
        assertEquals(expected, names(activity.listView))
        assertEquals(context.getString(R.string.title_evening_activities), activity.findViewById<TextView>(R.id.routine_title)!!.text.toString())
    }

    // The first row dragged one place down and dropped.
    private fun dropFirstRowOnePlaceDown(activity: RoutinesSettingsActivity) {
        val list = activity.listView
        Collections.swap(list.items, 0, 1)
        list.dragging = true
        list.draggedItemId = list.adapter.getItemId(1)
        list.originRect = Rect(0, 0, 480, 100)
        list.dragRect = Rect(list.originRect)
        list.dragDrawable = BitmapDrawable(activity.resources, Bitmap.createBitmap(480, 100, Bitmap.Config.ARGB_8888))
        list.finishDrag()
    }

    private fun storedMorningOrder() = runBlocking { SettingsTestSupport.repository().loadRoutines() }
        .filter { it.type == RoutineType.MORNING }.sortedBy { it.position }.map { it.name }

    @Test
    fun unpaidDropShowsThePaidDialogAndReloadsTheStoredOrder() {
        val activity = open(RoutineType.MORNING)
        val stored = names(activity.listView)
        dropFirstRowOnePlaceDown(activity)
        assertNotNull(dialog(activity, MessageDialog.TAG))
        idleUntil { names(activity.listView) == stored }
        assertEquals(stored, storedMorningOrder())
    }

    @Test
    fun purchasedDropStoresTheNewOrder() {
        SettingsTestSupport.buyPremium()
        val activity = open(RoutineType.MORNING)
        dropFirstRowOnePlaceDown(activity)
        val dropped = names(activity.listView)
        idleUntil { storedMorningOrder() == dropped }
        assertNull(dialog(activity, MessageDialog.TAG))
    }

    @Test
    fun unpaidOpensOnlyTheFirstOnDemandRoutines() {
        val database = AppUtils.getAppComponent(context).databaseProvider.get()
        runBlocking { RoutineResourceMigration(AnimationLoopListener(database, context)).seedIfEmpty() }
        val activity = open(RoutineType.ON_DEMAND)
        val list = activity.listView
        list.performItemClick(list.getChildAt(3), 3, list.adapter.getItemId(3))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(dialog(activity, MessageDialog.TAG))
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RoutineDetailSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals(list.adapter.getItem(0), intent.getSerializableExtra("routine_data_object"))
        assertEquals(RoutineType.ON_DEMAND, intent.getSerializableExtra("routine_type"))
    }
}
