/*
 * Helpers shared by the settings and screen tests. They reach the app's dependency component
 * through the Robolectric application, seed routines, start the purchase manager under a throwaway
 * lifecycle, and drain the main looper until asynchronous work lands. The image helpers script the
 * activity-result round trips of the photo screens. A button starts an activity, the helper
 * answers each started intent in turn, and the last answer either leaves the cropped file or
 * cancels. The screen must already exist before these helpers run, and
 * assertLibraryPickAfterCancelledPhotoCrop chains both image steps in that order.
 */
package com.velrimex.morningroutines.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.alarm.AppUtils
import app.alarm.ImageFiles
import app.purchase.PurchaseManager
import com.android.billingclient.api.BillingClient
import app.routine.RoutineRepository
import com.squareup.picasso.PicassoProvider
import com.velrimex.morningroutines.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.fail
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the settings tests: the app's component, seeding, waiting for coroutines. */
object SettingsTestSupport {
    /**
     * Read fresh on each access, so each test gets the application Robolectric set up for it, not
     * one captured by an earlier test.
     */
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun repository(): RoutineRepository = AppUtils.getAppComponent(context).routineRepositoryProvider.get()

    /**
     * Blocks the test thread until the repository's suspend seeding returns, so the rows exist
     * before a screen is built.
     */
    fun seedRoutines() = runBlocking { repository().seedDefaults() }

    /** The store records a purchase (the billing stand-in's test hook) and the manager starts. */
    fun buyPremium() {
        // The purchase is recorded before startPurchaseManager runs, so it is already in the store
        // when the manager starts.
        BillingClient.recordPurchaseForTest("all_settings")
        startPurchaseManager()
    }

    /** The component's purchase manager, started as a screen's lifecycle starts it. */
    fun startPurchaseManager(): PurchaseManager {
        val manager = AppUtils.getAppComponent(context).purchaseManagerProvider.get() as PurchaseManager
        // A bare owner with its own registry; createUnsafe skips the main-thread check when
        // observers are added and events are handled.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(manager)
        // Only ON_CREATE is sent and the owner is never destroyed, so the manager stays
        // registered; the idle then runs what that event posted.
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    /** Runs the main looper until the condition holds; database work runs on Room's threads. */
    fun idleUntil(condition: () -> Boolean) {
        // A ten-second wall-clock deadline; with the 20 ms sleep that allows at most about 500
        // rounds before the test fails.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling first delivers results posted back from Room's threads before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The sleep gives the background threads time, because idling the main looper does not
            // advance them.
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    fun dialog(activity: FragmentActivity, tag: String): DialogFragment? {
        // A dialog is added by a posted fragment transaction, so the looper is drained before the
        // lookup; null means no fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    /** Presses a message or input dialog's right-hand button. */
    fun pressRight(dialog: DialogFragment) {
        // The !! fails the test at once on a dialog without this button; the idle afterwards runs
        // what the click posts, such as the dismissal.
        dialog.requireView().findViewById<View>(R.id.velrimex_button_right)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user picks an image (the screen's library button pressed) and crops it square; the crop screen writes 1, 2, 3. */
    fun pickAndCrop(screen: Activity, libraryButton: () -> View) {
        // Android creates the library's PicassoProvider at process start; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.velrimex.morningroutines.com.squareup.picasso")
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        libraryButton().performClick()
        // The first started-for-result intent is the library picker; answering it with a content
        // URI makes the screen start the crop, which the second result answers.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/1")))
        // The file is written before the crop's result arrives, because the screen reads it
        // through the output URI on that result.
        val cropped = File(screen.cacheDir, "cropped").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("output", Uri.fromFile(cropped)))
    }

    /** The camera app takes a photo for the screen (its camera button pressed), and the user cancels its square crop. */
    fun takePhotoAndCancelCrop(screen: Activity, cameraButton: () -> View) {
        // A resolvable camera activity, so the capture intent has a handler and the screen can
        // start it.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply {
            packageName = "camera"; name = "Camera"; applicationInfo = ApplicationInfo().apply { packageName = "camera" }
        } }
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        shadowOf(screen.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // FileProvider keeps its roots for the process, but each test has its own files directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        cameraButton().performClick()
        // The camera's OK result carries no data; the screen then starts the crop, and that crop
        // is answered CANCELED.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
    }

    /** A child's photo screen: after a cancelled photo crop, a library pick becomes the child's photo. */
    fun assertLibraryPickAfterCancelledPhotoCrop(screen: Activity, cameraButton: Int, libraryButton: Int) {
        takePhotoAndCancelCrop(screen) { screen.findViewById(cameraButton) }
        pickAndCrop(screen) { screen.findViewById(libraryButton) }
        // The results are fed in order, so the stored photo must hold the library crop's bytes 1,
        // 2, 3, while the cancelled camera crop leaves nothing behind.
        assertArrayEquals(byteArrayOf(1, 2, 3), ImageFiles.getImageFile(screen, AppUtils.getPhotoName(screen)).readBytes())
    }
}
