/*
 * Checks the FAQ screen. Its actions open the parent gate with the Faq entry point. A passed gate
 * for the email action ends in a no-mail-client toast, because no app takes the mail. The privacy
 * page is a web view that the first back press hides before anything can close the screen. The
 * version line shows a fixed text.
 */
package com.velrimex.morningroutines.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.purchase.ParentGateEntryPoint
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.ui.FaqActivity
import com.velrimex.morningroutines.ui.ParentGateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FaqActivityTest {
    @Test
    fun privacyPageClosesOnBackAndActionsGoThroughTheGate() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.left_button_faq)!!.performClick()
        val gate = shadowOf(activity).nextStartedActivity
        assertEquals(ParentGateActivity::class.java.name, gate.component!!.className)
        assertEquals(ParentGateEntryPoint.Faq, gate.getSerializableExtra("PAREN_GATE_ENTRY_POINT_KEY"))
        // Without a mail app the passed gate ends in a message.
        activity.onActivityResult(1011, 3033, Intent().setData(Uri.parse(ParentGateEntryPoint.EmailUs.name)))
        assertEquals(context.getString(R.string.error_no_mail_client), ShadowToast.getTextOfLatestToast())

        val web = activity.findViewById<WebView>(R.id.web_view)!!
        activity.findViewById<View>(R.id.ctv_privacy_policy)!!.performClick()
        assertEquals(View.VISIBLE, web.visibility)
        // The first back press only hides the web view; the screen stays open, and only the back
        // button finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, web.visibility)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.back_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun versionLineShowsTheAppVersion() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        // The expected text is fixed, so any change to the version name or the prefix breaks this
        // test.
        assertEquals("A: 2.17.0", activity.findViewById<android.widget.TextView>(R.id.version)!!.text.toString())
    }
}
