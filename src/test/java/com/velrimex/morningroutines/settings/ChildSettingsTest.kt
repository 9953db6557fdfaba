/*
 * Drives the child settings screen through its two dialogs and checks that each choice reaches the
 * shared preferences and the screen. The name goes through the input dialog and is confirmed with
 * its right button. The theme goes through the chooser dialog, whose container views store the
 * pick at once. The second half keeps both dialogs open across an activity recreate while the
 * static callbacks are emptied, so any later store can only come from wiring that the recreated
 * activity gives the restored dialogs.
 */
package com.velrimex.morningroutines.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.alarm.AppUtils
import app.countdown.InputDialog
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.dialog
import com.velrimex.morningroutines.settings.SettingsTestSupport.pressRight
import com.velrimex.morningroutines.ui.ChildSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChildSettingsTest {
    @Test
    fun childNameAndThemeAreStored() {
        val prefs = AppUtils.getPreferences(context)
        // The controller is kept, not only the activity, because the test later recreates the
        // activity through it.
        val controller = Robolectric.buildActivity(ChildSettingsActivity::class.java).setup()
        val activity = controller.get()
        val name = activity.findViewById<TextView>(R.id.kids_name_edit)!!
        activity.onKidsNameClick(name)
        val input = dialog(activity, InputDialog.TAG)!!
        input.requireView().findViewById<EditText>(R.id.velrimex_input)!!.setText("Mia")
        pressRight(input)
        assertEquals("Mia", prefs.getString("pref_name", null))
        assertEquals("Mia", name.text.toString())
        val theme = activity.findViewById<TextView>(R.id.settings_selected_theme)!!
        activity.onSelectThemeClick(theme)
        val themes = dialog(activity, ChildSettingsActivity.ThemeChooserDialog.TAG)!!
        // The chooser stays open after this pick: it is still found after the recreate, and only
        // its OK button closes it.
        themes.requireView().findViewById<View>(R.id.boy_container)!!.performClick()
        assertEquals("BOY", prefs.getString("pref_selected_theme", null))
        assertEquals(context.getString(R.string.title_boy), theme.text.toString())

        // both dialogs open and restored in a new process, where no earlier newInstance set their callbacks
        activity.onKidsNameClick(name)
        ChildSettingsActivity.ThemeChooserDialog::class.java.getField("onThemePicked").set(null, null)
        // With a no-op callback in place of the earlier one, a stored "Zoe" must come from the
        // restored dialog's own link to the recreated activity.
        InputDialog.resultCallback = {}
        val restored = controller.recreate().get()
        val renamed = dialog(restored, InputDialog.TAG)!!
        renamed.requireView().findViewById<EditText>(R.id.velrimex_input)!!.setText("Zoe")
        pressRight(renamed)
        assertEquals("Zoe", prefs.getString("pref_name", null))
        val again = dialog(restored, ChildSettingsActivity.ThemeChooserDialog.TAG)!!
        again.requireView().findViewById<View>(R.id.girl_container)!!.performClick()
        assertEquals("GIRL", prefs.getString("pref_selected_theme", null))
        again.requireView().findViewById<View>(R.id.velrimex_button_ok)!!.performClick()
        assertNull(dialog(restored, ChildSettingsActivity.ThemeChooserDialog.TAG))
    }
}
