/*
 * Exercises the older settings activities against the seeded content provider: list screens filled
 * by cursor loaders, a detail screen opened by a VIEW intent on an item URI, and the image screen.
 * The image screen stores a cropped picture either as the child's photo or in a custom activity's
 * slot. Helpers read stored values straight back through the content resolver and use idleUntil to
 * wait for loaders. Without a purchase, row taps and drags are answered with a MessageDialog, and
 * the drag's new order is undone. The pick, take-photo and crop steps come from
 * SettingsTestSupport.
 */
package com.velrimex.morningroutines.legacy

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.alarm.AppUtils
import app.alarm.ImageFiles
import app.countdown.MessageDialog
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.model.EveningActivityDataObject
import com.velrimex.morningroutines.provider.ActivityContract.EveningActivities
import com.velrimex.morningroutines.provider.ActivityContract.MorningActivities
import com.velrimex.morningroutines.settings.SettingsTestSupport.assertLibraryPickAfterCancelledPhotoCrop
import com.velrimex.morningroutines.settings.SettingsTestSupport.dialog
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.settings.SettingsTestSupport.pickAndCrop
import com.velrimex.morningroutines.settings.SettingsTestSupport.takePhotoAndCancelCrop
import com.velrimex.morningroutines.ui.EveningActivitiesSettingsActivity
import com.velrimex.morningroutines.ui.KidsImageActivity
import com.velrimex.morningroutines.ui.MorningActivitiesSettingsActivity
import com.velrimex.morningroutines.ui.MorningActivityDetailSettingsActivity
import com.velrimex.morningroutines.ui.widget.DynamicEveningListView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The older settings screens: the activity lists (unpaid: the old BillingClient asks only the
 * licence, which the stand-in refuses), one activity's settings, and the image screen (the child's
 * photo without data, a custom slot's picture with an item URI).
 */
@RunWith(RobolectricTestRunner::class)
class LegacySettingsScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Reads one long column of the row that an item URI names; a missing row makes getLong throw
     * after moveToFirst fails.
     */
    private fun value(item: Uri, column: String) =
        context.contentResolver.query(item, arrayOf(column), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }

    /**
     * The screens take their item from the intent's data URI alone.
     */
    private fun view(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)

    /**
     * setup() returns before the loader delivers, so the helper waits until the title shows the
     * expected name.
     */
    private fun detail(view: Intent, title: String) =
        Robolectric.buildActivity(MorningActivityDetailSettingsActivity::class.java, view).setup().get().also {
            idleUntil { it.window.decorView.text(R.id.activity_title) == title }
        }

    private fun MorningActivityDetailSettingsActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun morningListShowsTheFreeActivitiesAndATapAsksToUnlock() {
        val screen = Robolectric.setupActivity(MorningActivitiesSettingsActivity::class.java)
        val list = screen.findViewById<ListView>(R.id.listview)
        idleUntil { list.adapter != null }
        // Eight rows, the free activities only, although the provider holds twelve morning rows.
        assertEquals(8, list.adapter.count)
        val row = list.adapter.getView(1, null, list)
        assertEquals(listOf("Brush your teeth", "10 min"), listOf(row.text(R.id.title_activity), row.text(R.id.activity_duration)))
        assertEquals(0L, value(MorningActivities.buildUri("9"), "activity_enabled")) // unpaid, the custom slots are switched off

        // Without a purchase, tapping a row shows the MessageDialog and starts no activity.
        list.performItemClick(row, 1, 1)
        assertNotNull(dialog(screen, MessageDialog.TAG))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun eveningDragIsUndoneWithoutPurchase() {
        val screen = Robolectric.setupActivity(EveningActivitiesSettingsActivity::class.java)
        val list = screen.findViewById<DynamicEveningListView<EveningActivityDataObject>>(R.id.listview)
        idleUntil { list.adapter != null && list.childCount > 1 }

        // the first row by its handle onto the second
        val (first, second) = list.getChildAt(0) to list.getChildAt(1)
        val handle = first.findViewById<View>(R.id.drag_control)
        // The touch x is the centre of the drag handle; y values are in list coordinates, so the
        // row's top is added to the handle's offset.
        val x = handle.left + handle.width / 2f
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, first.top + handle.top + handle.height / 2f)
        touch(MotionEvent.ACTION_MOVE, second.top + second.height / 2f)
        // While the finger is down the list already shows row 2 first.
        assertEquals(2L, list.getItemAtPosition(0).id)
        // Releasing without a purchase brings up the dialog and reverts the move.
        touch(MotionEvent.ACTION_UP, second.top + second.height / 2f)

        assertNotNull(dialog(screen, MessageDialog.TAG))
        // The revert arrives through the loader, so the test waits for row 1 to be first again
        // before checking row 2's stored position.
        idleUntil { list.getItemAtPosition(0).id == 1L }
        assertEquals(1L, value(EveningActivities.buildUri("2"), "activity_position"))
    }

    /** A rotation: the retained loader hands its cursor to the new screen, which lists it again. */
    private fun listSurvivesRecreate(screen: Class<out Activity>) {
        val controller = Robolectric.buildActivity(screen).setup()
        fun list() = controller.get().findViewById<ListView>(R.id.listview)
        // Waiting for a non-empty adapter makes the count compared after recreation the loaded
        // one, not zero.
        idleUntil { (list().adapter?.count ?: 0) > 0 }
        val shown = list().adapter.count
        controller.recreate()
        idleUntil { list().adapter != null }
        assertEquals(shown, list().adapter.count)
    }

    @Test
    fun morningListSurvivesRecreate() = listSurvivesRecreate(MorningActivitiesSettingsActivity::class.java)

    @Test
    fun eveningListSurvivesRecreate() = listSurvivesRecreate(EveningActivitiesSettingsActivity::class.java)

    @Test
    fun viewIntentOnAnItemOpensItsSettings() {
        val item = MorningActivities.buildUri("2")
        // as the system resolves it: the provider names the item's type, the manifest's filter takes it
        val typed = Intent(view(item)).setDataAndType(item, view(item).resolveType(context))
        // Proves the manifest routes an item's typed VIEW intent to the detail screen, as the
        // system would.
        assertEquals(MorningActivityDetailSettingsActivity::class.java.name, context.packageManager.resolveActivity(typed, 0)!!.activityInfo.name)

        // A fixed activity: its minimal switch is on, its duration is 10 minutes, it has no image
        // panel and its name cannot be edited.
        val screen = detail(view(item), "Brush your teeth")
        assertTrue(screen.findViewById<CompoundButton>(R.id.activity_minimal_enabled_switch).isChecked)
        assertEquals("10 minutes", screen.window.decorView.text(R.id.activity_duration))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.custom_activity_image_panel).visibility)
        assertFalse(screen.findViewById<View>(R.id.activity_name_edit).isEnabled)

        // The extra makes the same screen read the evening item; row 8 is a custom slot, so its
        // image panel shows.
        val evening = detail(view(EveningActivities.buildUri("8")).putExtra("bIsEveningActivity", true), "New Activity 1")
        assertEquals(View.VISIBLE, evening.findViewById<View>(R.id.custom_activity_image_panel).visibility)
    }

    @Test
    fun theLastEnabledActivityCannotBeSwitchedOff() {
        // Only rows 1 and 2 stay enabled.
        context.contentResolver.update(MorningActivities.CONTENT_URI, ContentValues().apply { put("activity_enabled", 0) }, "_id > 2", null)
        val second = detail(view(MorningActivities.buildUri("2")), "Brush your teeth")
        // Switching off row 2 is allowed because row 1 is still on, and its timer switch then
        // becomes disabled.
        second.click(R.id.activity_enabled_switch)
        idleUntil { value(MorningActivities.buildUri("2"), "activity_enabled") == 0L }
        assertFalse(second.findViewById<View>(R.id.activity_timer_enabled_switch).isEnabled)

        val first = detail(view(MorningActivities.buildUri("1")), "Make your bed")
        // Row 1 is now the only enabled row, so switching it off is refused with a toast, and both
        // the switch and the stored value stay on.
        first.click(R.id.activity_enabled_switch)
        idleUntil { ShadowToast.getTextOfLatestToast() == first.getString(R.string.error_last_activity_enabled) }
        assertTrue(first.findViewById<CompoundButton>(R.id.activity_enabled_switch).isChecked)
        assertEquals(1L, value(MorningActivities.buildUri("1"), "activity_enabled"))
    }

    @Test
    fun durationsKeepTheMinimalBelowTheDuration() {
        val item = MorningActivities.buildUri("1")
        val screen = detail(view(item), "Make your bed")
        fun stored() = listOf(value(item, "activity_duration"), value(item, "activity_minimal_duration"))
        // switching the minimal on at a one-minute duration pushes the duration up
        screen.onDurationSet(0, 60_000L)
        screen.click(R.id.activity_minimal_enabled_switch)
        assertEquals(listOf(120_000L, 60_000L), stored())

        // A minimal of 120000, equal to the duration, is refused with a toast and not stored.
        screen.onDurationSet(1, 120_000L)
        assertEquals(screen.getString(R.string.error_duration_cannot_be_less_than_minimal), ShadowToast.getTextOfLatestToast())
        // a duration not above the minimal pulls the minimal to one second below it
        screen.onDurationSet(1, 100_000L)
        // 90000 is below the minimal of 100000, so the minimal becomes 90000 − 1000 = 89000.
        screen.onDurationSet(0, 90_000L)
        assertEquals(listOf(90_000L, 89_000L), stored())

        // Turning the timer off stores 0 and disables the duration panel.
        screen.click(R.id.activity_timer_enabled_switch)
        assertEquals(0L, value(item, "activity_timer_enabled"))
        assertFalse(screen.findViewById<View>(R.id.activity_duration_panel).isEnabled)
    }

    @Test
    fun activitySettingsOpenWithoutAnItemAndSurviveARotation() {
        // An intent with no data must still reach setup without throwing; nothing else is checked.
        Robolectric.buildActivity(MorningActivityDetailSettingsActivity::class.java, Intent()).setup()
        val controller = Robolectric.buildActivity(MorningActivityDetailSettingsActivity::class.java, view(MorningActivities.buildUri("2"))).setup()
        // After recreation the new screen must load the item again and show its title.
        controller.recreate()
        idleUntil { controller.get().window.decorView.text(R.id.activity_title) == "Brush your teeth" }
    }

    /** "Choose from library": the picked image goes to android-crop, whose cropped file is saved. */
    private fun pickAndCrop(screen: KidsImageActivity) = pickAndCrop(screen) { screen.findViewById(R.id.library_text) }

    @Test
    fun pickedImageBecomesTheChildsPhotoUntilDeleted() {
        val screen = Robolectric.setupActivity(KidsImageActivity::class.java)
        screen.findViewById<View>(R.id.delete_text).performClick()
        // With no photo yet, delete only shows a toast.
        assertEquals(screen.getString(R.string.title_no_image_to_delete), ShadowToast.getTextOfLatestToast())

        pickAndCrop(screen)
        // The cropped image is saved under the photo name that AppUtils now records.
        assertTrue(ImageFiles.getImageFile(screen, AppUtils.getPhotoName(screen)).exists())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.image_selected).visibility)

        screen.findViewById<View>(R.id.delete_text).performClick()
        (dialog(screen, "DeletePhotoDialog")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { AppUtils.getPhotoName(screen) == "" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_image_selected).visibility)
    }

    @Test
    fun customActivityImageIsKeptInItsSlot() {
        // Item 10 is the second morning custom slot, so its image goes to custom_activity_2, and
        // the child's photo name stays empty.
        val screen = Robolectric.buildActivity(KidsImageActivity::class.java, Intent().setData(MorningActivities.buildUri("10"))).setup().get()
        idleUntil { screen.window.decorView.text(R.id.title) == "New Activity 2" }

        pickAndCrop(screen)
        assertTrue(ImageFiles.getImageFile(screen, "custom_activity_2").exists())
        assertFalse(ImageFiles.getImageFile(screen, "custom_activity_1").exists())
        assertEquals("", AppUtils.getPhotoName(screen))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.image_selected).visibility)
    }

    @Test
    fun libraryPickAfterACancelledPhotoCropIsTheChildsPhoto() {
        // Without the camera feature the camera option would not be offered.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        assertLibraryPickAfterCancelledPhotoCrop(Robolectric.setupActivity(KidsImageActivity::class.java), R.id.camera, R.id.library_text)
    }

    @Test
    fun libraryPickAfterACancelledPhotoCropIsTheCustomActivitysImage() {
        // Item 9 is the first morning custom slot, "New Activity 1", whose image file is
        // custom_activity_1.
        val screen = detail(view(MorningActivities.buildUri("9")), "New Activity 1")
        fun pickerButton(id: Int): View {
            // The panel is tapped on every call so that the picker dialog is showing before its
            // button is looked up.
            screen.click(R.id.custom_activity_image_panel)
            return dialog(screen, "ImagePickerDialog")!!.requireView().findViewById(id)
        }
        takePhotoAndCancelCrop(screen) { pickerButton(R.id.camera) }
        pickAndCrop(screen) { pickerButton(R.id.pictures) }
        // After the cancelled camera crop, the slot's file must hold exactly the bytes from the
        // library pick.
        assertArrayEquals(byteArrayOf(1, 2, 3), ImageFiles.getImageFile(screen, "custom_activity_1").readBytes())
    }
}
