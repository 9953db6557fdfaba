/*
 * Checks the detail screen of one routine. Its switches and duration are written to the stored
 * routine, and the last enabled routine of a type cannot be switched off. A custom on-demand
 * routine's image also survives a cancelled photo crop and a recreate. The screen gets the routine
 * type and the routine object as extras. Every check reads the row back from the database by id
 * and waits for it, since the writes land there after the clicks.
 */
package com.velrimex.morningroutines.settings

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.room.util.performSuspending
import app.alarm.AppUtils
import app.alarm.ImageFiles
import app.countdown.ImagePickerDialog
import app.model.RoutineData
import app.model.RoutineType
import app.roomdb.schema.Routine
import app.roomdb.schema.RoutineSwitchUpdater
import app.ondemand.OnDemandRoutineRepository
import app.routine.RoutineResourceMigration
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.dialog
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.settings.SettingsTestSupport.pickAndCrop
import com.velrimex.morningroutines.settings.SettingsTestSupport.takePhotoAndCancelCrop
import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoutineDetailSettingsTest {
    /**
     * A getter, so each use asks the app component's provider for the database.
     */
    private val database get() = AppUtils.getAppComponent(context).databaseProvider.get()

    private fun morningRoutines(): List<RoutineData> {
        SettingsTestSupport.seedRoutines()
        return runBlocking { SettingsTestSupport.repository().loadRoutines() }.filter { it.type == RoutineType.MORNING }
    }

    /**
     * The stored id is turned into a Long to compare it with the routine object's id; first()
     * fails the test if the row is gone.
     */
    private fun stored(id: Long): Routine = runBlocking { database.routineDao().getAllRoutines() }.first { it.id.toLong() == id }

    private fun open(routine: RoutineData): RoutineDetailSettingsActivity {
        val intent = Intent(context, RoutineDetailSettingsActivity::class.java)
            .putExtra("routine_type", routine.type).putExtra("routine_data_object", routine)
        val activity = Robolectric.buildActivity(RoutineDetailSettingsActivity::class.java, intent).setup().get()
        // The title showing the routine's name is taken as the sign that the screen has loaded
        // before anything is clicked.
        idleUntil { activity.findViewById<TextView>(R.id.activity_title)!!.text.toString() == routine.name }
        return activity
    }

    @Test
    fun switchesAndDurationWriteTheRoutine() {
        // A routine with both flags on is picked, so each click turns something off.
        val routine = morningRoutines().first { it.enabled && it.timerEnabled }
        val activity = open(routine)
        activity.findViewById<Switch>(R.id.activity_timer_enabled_switch)!!.performClick()
        idleUntil { !stored(routine.id).timerEnabled }
        // The minimal duration is only compared before and after, so the test holds whichever way
        // the switch moves it.
        val minimal = stored(routine.id).minimalDuration
        activity.findViewById<Switch>(R.id.activity_minimal_enabled_switch)!!.performClick()
        idleUntil { stored(routine.id).minimalDuration != minimal }
        // The duration is 42 minutes in milliseconds: 42 × 60,000 = 2,520,000.
        activity.onDurationSet(0, 42 * 60_000L)
        idleUntil { stored(routine.id).duration == 42 * 60_000L }
        // Switching this routine off is allowed because the other morning routines stay enabled;
        // the next test covers the opposite case.
        activity.findViewById<Switch>(R.id.activity_enabled_switch)!!.performClick()
        idleUntil { !stored(routine.id).enabled }
    }

    @Test
    fun theLastEnabledRoutineOfATypeStaysEnabled() {
        val routines = morningRoutines()
        val kept = routines.first { it.enabled }
        // Every other morning routine is switched off directly in the database, so kept is the
        // only enabled routine of its type.
        runBlocking { database.routineDao().getAllRoutines() }.filter { it.type == "MORNING" && it.id.toLong() != kept.id }.forEach { other ->
            runBlocking { performSuspending(database, false, true) { RoutineSwitchUpdater(other.id, 1, false).invoke(it) } }
        }
        val activity = open(kept)
        val enabledSwitch = activity.findViewById<Switch>(R.id.activity_enabled_switch)!!
        enabledSwitch.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.error_last_activity_enabled) }
        assertTrue(enabledSwitch.isChecked)
        assertTrue(stored(kept.id).enabled)
    }

    @Test
    fun onDemandImagePickedAfterACancelledPhotoCropOutlivesARotation() {
        runBlocking { RoutineResourceMigration(OnDemandRoutineRepository(database, context)).seedIfEmpty() }
        val routine = runBlocking { OnDemandRoutineRepository(database, context).loadRoutines() }.first { it.isCustom }
        val intent = Intent(context, RoutineDetailSettingsActivity::class.java)
            .putExtra("routine_type", routine.type).putExtra("routine_data_object", routine)
        val controller = Robolectric.buildActivity(RoutineDetailSettingsActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil { activity.findViewById<View>(R.id.custom_activity_image_panel)!!.isShown }
        // Each call clicks the image panel again, because every button the helpers press needs a
        // picker dialog of its own.
        fun pickerButton(id: Int): View {
            activity.findViewById<View>(R.id.custom_activity_image_panel)!!.performClick()
            return dialog(activity, ImagePickerDialog.TAG)!!.requireView().findViewById(id)
        }
        takePhotoAndCancelCrop(activity) { pickerButton(R.id.camera) }
        pickAndCrop(activity) { pickerButton(R.id.pictures) }
        val image = ImageFiles.getRoutineImageFile(context, routine.type, routine.schedule, true)!!
        assertArrayEquals(byteArrayOf(1, 2, 3), image.readBytes())
        // The recreate stands for a rotation; the picked image file must still exist after it.
        controller.recreate()
        assertTrue(image.exists())
    }
}
