/*
 * Shows a certificate screen for the id passed in the launching intent, with optional fireworks,
 * and lets premium users email or print a screenshot of it. onCreate gets services from the app
 * component, inflates the binding, reads the id, starts a flow coroutine and asks the view model
 * to check that certificate. onResume starts the fireworks and then clears the animation extra,
 * while onPause stops them and releases sounds. The email and print handlers each log an analytics
 * event, check premium status and hide the back button only while the screenshot is taken.
 */
package com.velrimex.morningroutines.ui

import android.content.ActivityNotFoundException
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.print.PrintHelper
import app.alarm.AnalyticsLogger
import app.alarm.AppUtils
import app.alarm.DiplomaPrinter
import app.alarm.FactoryFunction
import app.alarm.MailIntents
import app.alarm.SoundManager
import app.coroutine.DependencyFactory
import app.databinding.DiplomaBinding
import app.dialog.DialogUtils
import app.fireworks.FireworksAnimator
import app.flow.ActivityFlowStarter
import app.purchase.BaseActivity
import app.purchase.PurchaseManager
import app.routine2.CertificatesViewModel
import com.velrimex.morningroutines.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Transformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.FileNotFoundException

class CertificateDetailActivity : BaseActivity() {
    // Built by the component's repository, as the overview's view model (DependencyFactory 6).
    val viewModel: CertificatesViewModel by viewModels { FactoryFunction(2, DependencyFactory(6, this)).get() as ViewModelProvider.Factory }

    /**
     * These three are assigned from the app component in onCreate, so touching them earlier
     * throws.
     */
    lateinit var diplomaPrinter: DiplomaPrinter
    lateinit var trackingHelper: AnalyticsLogger
    lateinit var billingClient: PurchaseManager

    /**
     * Passed as the first path argument to printDiploma; JvmField exposes it to Java as a plain
     * field.
     */
    @JvmField
    var screenshotPath: String? = null
    /**
     * Stays null unless the intent carried extra_animation set to true.
     */
    var fireworksAnimator: FireworksAnimator? = null

    lateinit var binding: DiplomaBinding
    lateinit var roundedTransformation: Transformation
    /**
     * Stays 0 when the intent extra cannot be read as an Int.
     */
    var certificateId: Int = 0

    fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val appComponent = AppUtils.getAppComponent(applicationContext)
        appComponent.preferenceStoreProvider.get()
        timerState = appComponent.timerStateProvider.get()
        billingClient = appComponent.purchaseManagerProvider.get() as PurchaseManager
        trackingHelper = appComponent.analyticsLoggerProvider.get()
        diplomaPrinter = appComponent.diplomaPrinterProvider.get()

        binding = DiplomaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // A missing extra makes the cast of null to Int throw, which the catch handles;
            // finish() only schedules closing, so the rest of onCreate still runs with
            // certificateId 0.
            certificateId = intent?.getSerializableExtra("extra_certificate_id_key") as Int
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Certificate ID not found", e)
            finish()
        }

        lifecycleScope.launch(block = ActivityFlowStarter(this, null, 1) as suspend CoroutineScope.() -> Unit)

        // The id is copied into a local before launching, so the coroutine checks the value read
        // in this call.
        val certificatesViewModel = viewModel
        val id = certificateId
        // viewModelScope ties the check to the view model, not to this activity instance.
        certificatesViewModel.viewModelScope.launch { certificatesViewModel.checkCertificate(id) }

        if (intent.getBooleanExtra("extra_animation", false)) {
            fireworksAnimator = FireworksAnimator(this, binding.emiterTopLeft, binding.emiterTopRight,
                binding.emiterCenter)
        }

        // Builds a Picasso transformation that draws an oval with a border in the diploma headline
        // color.
        val roundedTransformationBuilder = RoundedTransformationBuilder()
        roundedTransformationBuilder.borderColor(ColorStateList.valueOf(resources.getColor(R.color.diploma_headline)))
        roundedTransformationBuilder.borderWidth(resources.getDimension(R.dimen.round_view_transformation_border_width))
        roundedTransformationBuilder.cornerRadius(resources.getDimension(R.dimen.round_view_transformation_corner_radius))
        roundedTransformationBuilder.oval(true)
        roundedTransformation = roundedTransformationBuilder.build()
    }

    fun onEmailClick(view: View) {
        val bundle = Bundle()
        bundle.putString("content", "Diploma Screen")
        bundle.putString("content_type", "Email Button Pressed")
        // Logged before the premium check, so non-premium taps are counted too.
        FirebaseAnalytics.getInstance(trackingHelper.context).logEvent("view_item", bundle)
        if (billingClient.isPremium) {
            // The back button is hidden so the screenshot leaves it out; it is shown again after
            // the mail attempt, including when no mail client exists.
            binding.back.visibility = View.GONE
            val context = diplomaPrinter.context
            val contentView = findViewById<View>(android.R.id.content)
            val shot = diplomaPrinter.saveScreenshot(contentView)
            val emailSubject = context.getString(R.string.subject_email_diploma)
            val emailMessage = context.getString(R.string.msg_email_diploma)
            val email = MailIntents.createEmailIntent(null, emailSubject, emailMessage,
                shot, context)
            try {
                startActivity(email)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.error_no_mail_client), Toast.LENGTH_SHORT).show()
            }
            binding.back.visibility = View.VISIBLE
        } else {
            // Non-premium users get the premium dialog instead of a screenshot.
            DialogUtils.showPremiumDialog(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (fireworksAnimator != null) {
            fireworksAnimator!!.running.set(false)
        }
        // The fireworks player is stopped before releaseAll frees every player held by
        // SoundManager.
        val soundPlayerFireworks = SoundManager.players[R.raw.fireworks] as MediaPlayer?
        soundPlayerFireworks?.stop()
        SoundManager.releaseAll()
    }

    fun onPrintClick(view: View) {
        val bundle = Bundle()
        bundle.putString("content", "Diploma Screen")
        bundle.putString("content_type", "Print Button Pressed")
        FirebaseAnalytics.getInstance(trackingHelper.context).logEvent("view_item", bundle)
        if (billingClient.isPremium) {
            // Looked up by id instead of through the binding; the non-null assertion throws if the
            // layout lacks R.id.back.
            val backView = findViewById<View>(R.id.back)!!
            backView.visibility = View.GONE
            val printHelper = PrintHelper(this)
            val contentView = findViewById<View>(android.R.id.content)
            try {
                // The screenshot is taken with the back button hidden; a FileNotFoundException is
                // only logged, and the button is restored either way.
                diplomaPrinter.printDiploma(printHelper, screenshotPath, diplomaPrinter.saveScreenshot(contentView))
            } catch (e: FileNotFoundException) {
                Log.e(DiplomaPrinter.logTag, "Just created screenshot cannot be found.", e)
            }
            backView.visibility = View.VISIBLE
        } else {
            DialogUtils.showPremiumDialog(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (fireworksAnimator != null) {
            // The running flag is set before start so the animator can run again after onPause
            // cleared it.
            fireworksAnimator!!.running.set(true)
            fireworksAnimator!!.start()
        }
        // Clearing the extra keeps onCreate from building the animator again if it is called later
        // with this same intent.
        intent.putExtra("extra_animation", false)
    }

    /**
     * Example: "CertificateDetailActivity" has 25 characters and "example_" has 8, so 33 exceeds
     * 23 and the tag becomes "example_CertificateDet", which is 22 characters.
     */
    companion object {
        // Shortens the class name part when prefix and class name exceed 23 characters
        @JvmField
        val LOG_TAG =
            if ("CertificateDetailActivity".length + "example_".length > 23) "example_" + "CertificateDetailActivity".subSequence(
                0, 14) else "example_" + "CertificateDetailActivity"
    }
}
