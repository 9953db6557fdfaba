package com.velrimex.morningroutines.settings

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.alarm.AppUtils
import app.purchase.PurchaseManager
import com.android.billingclient.api.BillingClient
import app.routine.RoutineRepository
import com.velrimex.morningroutines.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the settings tests: the app's component, seeding, waiting for coroutines. */
object SettingsTestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun repository(): RoutineRepository = AppUtils.getAppComponent(context).routineRepositoryProvider.get() as RoutineRepository

    fun seedRoutines() = runBlocking { repository().seedDefaults() }

    /** The store records a purchase (the billing stand-in's test hook) and the manager starts. */
    fun buyPremium() {
        BillingClient.recordPurchaseForTest("all_settings")
        startPurchaseManager()
    }

    /** The component's purchase manager, started as a screen's lifecycle starts it. */
    fun startPurchaseManager(): PurchaseManager {
        val manager = AppUtils.getAppComponent(context).purchaseManagerProvider.get() as PurchaseManager
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(manager)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    /** Runs the main looper until the condition holds; database work runs on Room's threads. */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    fun dialog(activity: FragmentActivity, tag: String): DialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    /** Presses a message or input dialog's right-hand button. */
    fun pressRight(dialog: DialogFragment) {
        dialog.requireView().findViewById<View>(R.id.velrimex_button_right)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
