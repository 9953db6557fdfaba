/*
 * Shows the child settings screen, where the child's name and the selected theme are read from
 * shared preferences on each resume. While the screen is resumed, a preference listener keeps both
 * views current. Three rows log an analytics item and start another activity; the name and theme
 * rows open dialogs whose callbacks write the choice back. The nested ThemeChooserDialog keeps its
 * callbacks and current theme in its companion, so onCreate gives a restored dialog this screen's
 * pick action. Both onCreate methods bind views by id and throw, naming the first missing id, when
 * one is absent.
 */
package com.velrimex.morningroutines.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.widget.CustomFontTextView
import com.google.firebase.analytics.FirebaseAnalytics
import app.purchase.BaseActivity
import app.purchase.ChildGender
import databinding.ActivityChildSettingsBinding
import androidx.fragment.app.DialogFragment
import app.purchase.ChildThemeSupplier
import app.alarm.AnalyticsLogger
import app.alarm.AppUtils
import app.alarm.ScreenName
import app.view.ViewFinder
import app.alarm.AnalyticsEvent
import app.countdown.InputDialog

/**
 * The activity is its own preference listener, so onResume and onPause register and unregister
 * this instance; while registered, writes to "pref_name" or "pref_selected_theme" redraw the
 * matching view.
 */
class ChildSettingsActivity : BaseActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set only in onCreate once all four required views are found; the click handlers, onResume
     * and the listener all read it, so none may run before onCreate completes.
     */
    lateinit var binding: ActivityChildSettingsBinding

    /**
     * Taken from the app component in onCreate; its context also feeds the direct
     * FirebaseAnalytics calls in the name and theme handlers.
     */
    lateinit var trackingHelper: AnalyticsLogger

    // The name dialog's result: stores the name and shows it.
    private val namePicked: (String) -> Unit = { name ->
        AppUtils.getPreferences(this).edit().putString("pref_name", name).apply()
        binding.kidsNameEdit.text = name
    }

    // The theme dialog's pick action: stores the theme through ChildThemeSupplier.
    private val themePicked: (ChildGender) -> Unit = { theme ->
        ChildThemeSupplier(this, if (theme == ChildGender.GIRL) 0 else 1).invoke()
    }

    /**
     * The View parameter gives the signature that a layout onClick handler needs; the body never
     * reads it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCertificatesClick(view: View) {
        // Logged before the activity starts, as a pair of this screen's name and the pressed
        // event.
        trackingHelper.logViewItem(Pair(ScreenName.SETTINGS_CHILD_SCREEN, AnalyticsEvent.CHILD_CERTIFICATE_PRESSED))
        val intent = Intent(this, CertificateOverviewActivity::class.java)
        startActivity(intent)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system restored (after a rotation or in a new process) was not built
        // by this screen's click handler, so it gets this screen's action here. The input dialog
        // serves other screens too, so only a restored one of this screen's is given it.
        ThemeChooserDialog.onThemePicked = themePicked
        // This must come after super.onCreate, because restored fragments are only in the manager
        // once that call has run; before it, the lookup would find nothing.
        if (supportFragmentManager.findFragmentByTag(InputDialog.TAG) != null) InputDialog.resultCallback = namePicked
        val appComponent = AppUtils.getAppComponent(applicationContext)
        appComponent.preferenceStoreProvider.get()
        timerState = appComponent.timerStateProvider.get()
        trackingHelper = appComponent.trackingHelperProvider.get()

        // Inflated with no parent, so the root gets its layout params from setContentView, not
        // from a container.
        val view = layoutInflater.inflate(R.layout.activity_child_settings, null, false)
        // Binds the layout's views, failing on the first required one that is missing
        var missingId = R.id.back_title
        // missingId is set just before each lookup, so on failure it names the id that was not
        // found. For example, with kids_name_edit absent, the chain stops with missingId =
        // R.id.kids_name_edit. back_title and routine_title are only checked, not kept.
        if (ViewFinder.findChildViewById<CustomFontTextView>(view, R.id.back_title) != null) {
            missingId = R.id.kids_name_edit
            val kidsNameEdit = ViewFinder.findChildViewById<CustomFontTextView>(view, R.id.kids_name_edit)
            if (kidsNameEdit != null) {
                missingId = R.id.routine_title
                if (ViewFinder.findChildViewById<CustomFontTextView>(view, R.id.routine_title) != null) {
                    missingId = R.id.settings_selected_theme
                    val settingsSelectedTheme = ViewFinder.findChildViewById<CustomFontTextView>(view, R.id.settings_selected_theme)
                    if (settingsSelectedTheme != null) {
                        // The layout's root must be a ScrollView, or this cast throws
                        // ClassCastException.
                        val root = view as ScrollView
                        binding = ActivityChildSettingsBinding(root, kidsNameEdit, settingsSelectedTheme)

                        setContentView(root)
                        // Returning here is the only way past the throw below.
                        return
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so the message reads like
        // "…:id/kids_name_edit".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @Suppress("UNUSED_PARAMETER")
    fun onKidsImageClick(view: View) {
        trackingHelper.logViewItem(Pair(ScreenName.SETTINGS_CHILD_SCREEN, AnalyticsEvent.CHILD_IMAGE_PRESSED))
        val intent = Intent(this, ChildImageActivity::class.java)
        startActivity(intent)
    }
    
    @Suppress("UNUSED_PARAMETER")
    fun onKidsNameClick(view: View) {
        // Unlike the other three row handlers, this one logs through FirebaseAnalytics directly,
        // with hand-built content and content_type strings.
        val params = Bundle()
        params.putString("content", "Settings - Child's Settings Screen")
        params.putString("content_type", "Child's Name Button Pressed")
        FirebaseAnalytics.getInstance(trackingHelper.context).logEvent("view_item", params)
        // The stored name pre-fills the dialog, and namePicked is passed as the action for its
        // result.
        val existingName = AppUtils.getKidsName(this)
        val title = getString(R.string.title_kids_name)
        val dialog = InputDialog.newInstance(
            title,
            existingName,
            getString(R.string.cancel),
            getString(R.string.ok),
            namePicked
        )
        // This is the tag that onCreate searches for, so a restored copy of this dialog gets
        // namePicked again.
        dialog.show(supportFragmentManager, InputDialog.TAG)
    }
    
    public override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume. Writes made while paused are not
        // delivered, which onResume covers by re-reading both values.
        AppUtils.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onResultsClick(view: View) {
        trackingHelper.logViewItem(Pair(ScreenName.SETTINGS_CHILD_SCREEN, AnalyticsEvent.CHILD_RESULTS_PRESSED))
        val intent = Intent(this, ResultsActivity::class.java)
        startActivity(intent)
    }
    
    public override fun onResume() {
        super.onResume()

        // Re-read on every resume because the listener is unregistered while paused and misses
        // changes made then.
        binding.kidsNameEdit.text = AppUtils.getKidsName(this)
        
        refreshThemeLabel()
        // Registered after both views are filled, so later callbacks only update views that
        // already hold current values.
        AppUtils.getPreferences(this).registerOnSharedPreferenceChangeListener(this)
    }
    
    @Suppress("UNUSED_PARAMETER")
    fun onSelectThemeClick(view: View) {
        val params = Bundle()
        params.putString("content", "Settings - Child's Settings Screen")
        params.putString("content_type", "Selected Theme Button Pressed")
        FirebaseAnalytics.getInstance(trackingHelper.context).logEvent("view_item", params)
        // valueOf throws IllegalArgumentException if the stored string is not exactly the name of
        // a ChildGender constant.
        val currentTheme = ChildGender.valueOf(AppUtils.getSelectedTheme(this))
        // newInstance also overwrites the companion's callbacks, which every ThemeChooserDialog
        // shares.
        ThemeChooserDialog.newInstance(
            onThemePicked = themePicked,
            onThemeDismissed = {
                
            },
            currentTheme
        ).show(supportFragmentManager, ThemeChooserDialog.TAG)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSettingsClick(view: View) {
        // Closes the screen through back navigation instead of starting another activity.
        onBackPressed()
    }

    /**
     * Apart from binding, the dialog keeps nothing per instance; the theme arrives through its
     * arguments and the callbacks sit in the companion.
     */
    class ThemeChooserDialog : DialogFragment() {
        lateinit var binding: ScreenBinding

        companion object {
            /**
             * "ThemeChooserDialog" has 18 characters; 18 + 8 = 26 > 23, so the tag becomes
             * "velrimex_ThemeChooserDi", which is 23 characters.
             */
            val TAG: String = ThemeChooserDialog::class.java.simpleName.let { simpleName ->
                if (simpleName.length + 8 > 23) "velrimex_" + simpleName.subSequence(0, 14) else "velrimex_$simpleName"
            }

            /**
             * Bundle key under which newInstance stores the theme and onCreate reads it back.
             */
            private const val KEY_CURRENT_THEME = "key_current_theme"
            /**
             * These callbacks live in the companion, so every ThemeChooserDialog uses the ones
             * from the latest newInstance call, or for a restored dialog the pick action that
             * ChildSettingsActivity.onCreate sets. Only the theme is passed through the Bundle.
             */
            lateinit var onThemePicked: (ChildGender) -> Unit
            /**
             * Defaults to a no-op, and onCreate never sets it, so a restored dialog calls this
             * default until newInstance runs again.
             */
            var onThemeDismissed: (ChildGender) -> Unit = {}
            /**
             * Shared by all instances; each dialog's onCreate overwrites it from its own
             * arguments.
             */
            lateinit var currentTheme: ChildGender

            @JvmStatic
            fun newInstance(onThemePicked: (ChildGender) -> Unit, onThemeDismissed: (ChildGender) -> Unit, currentTheme: ChildGender) : ThemeChooserDialog {
                // The Companion qualifier is needed because the parameters shadow the properties
                // of the same names.
                Companion.onThemePicked = onThemePicked
                Companion.onThemeDismissed = onThemeDismissed
                val args = Bundle()
                // ChildGender is an enum, and Kotlin enums are Serializable, so the theme survives
                // in the arguments Bundle when the fragment is recreated.
                args.putSerializable(KEY_CURRENT_THEME, currentTheme)
                val dialog = ThemeChooserDialog()
                dialog.arguments = args
                return dialog
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            
            // Inflating through this wrapper applies R.style.AppTheme to the dialog's views on top
            // of the given context.
            val contextWrapper = ContextThemeWrapper(requireContext(), R.style.AppTheme)
            val view = LayoutInflater.from(contextWrapper).inflate(
                R.layout.velrimex_child_theme_dialog,
                container,
                false
            )
            // Binds the dialog's views, failing on the first required one that is missing
            var missingId = R.id.alertTitle
            // This uses the same missingId scheme as the activity. alertTitle, contentPanel and
            // velrimex_button_panel are only checked; the other five views go into ScreenBinding.
            if (ViewFinder.findChildViewById<CustomFontTextView>(view, R.id.alertTitle) != null) {
                missingId = R.id.boy_check
                val boyCheck = ViewFinder.findChildViewById<ImageView>(view, R.id.boy_check)
                if (boyCheck != null) {
                    missingId = R.id.boy_container
                    val boyContainer = ViewFinder.findChildViewById<RelativeLayout>(view, R.id.boy_container)
                    if (boyContainer != null) {
                        missingId = R.id.contentPanel
                        if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.contentPanel) != null) {
                            missingId = R.id.velrimex_button_ok
                            val buttonOk = ViewFinder.findChildViewById<CustomFontTextView>(view, R.id.velrimex_button_ok)
                            if (buttonOk != null) {
                                missingId = R.id.velrimex_button_panel
                                if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.velrimex_button_panel) != null) {
                                    missingId = R.id.girl_check
                                    val girlCheck = ViewFinder.findChildViewById<ImageView>(view, R.id.girl_check)
                                    if (girlCheck != null) {
                                        missingId = R.id.girl_container
                                        val girlContainer = ViewFinder.findChildViewById<RelativeLayout>(view, R.id.girl_container)
                                        if (girlContainer != null) {
                                            // The dialog layout's root must be a LinearLayout, or
                                            // this cast throws.
                                            val root = view as LinearLayout
                                            binding = ScreenBinding(root, boyCheck, boyContainer, buttonOk, girlCheck, girlContainer, 10)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // onCreate runs before onCreateView and onViewCreated, so currentTheme is set before
            // applyThemeVisibility first reads it. If the dialog has no arguments, casting null to
            // ChildGender throws.
            currentTheme = arguments?.getSerializable(KEY_CURRENT_THEME) as ChildGender
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Shows the mark for the theme passed in before any tap.
            applyThemeVisibility(currentTheme)
            (binding.r as RelativeLayout).setOnClickListener {
                val newTheme = ChildGender.BOY
                applyThemeVisibility(newTheme)
                // The pick is reported on each tap while the dialog stays open, so three taps
                // report three picks.
                onThemePicked(newTheme)
            }
            (binding.u as RelativeLayout).setOnClickListener {
                val newTheme = ChildGender.GIRL
                applyThemeVisibility(newTheme)
                onThemePicked(newTheme)
            }
            (binding.s as CustomFontTextView).setOnClickListener {
                // Reports currentTheme, the theme from the arguments, not the last one tapped.
                onThemeDismissed(currentTheme)
                dismiss()
            }
        }

        /**
         * For BOY or GIRL exactly one of the two marks is visible; any other ChildGender value
         * would hide both.
         */
        fun applyThemeVisibility(theme: ChildGender) {
            (binding.t as ImageView).visibility = if (theme == ChildGender.GIRL) View.VISIBLE else View.GONE
            (binding.q as ImageView).visibility = if (theme == ChildGender.BOY) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called from onResume and the listener. GIRL gets the girl text and icon, and every other
     * value gets the boy ones. The icon goes only at the start; the three zeros leave the other
     * sides without a drawable.
     */
    fun refreshThemeLabel() {
        val theme = ChildGender.valueOf(AppUtils.getSelectedTheme(this))
        val textView = binding.settingsSelectedTheme
        textView.setText(if (theme == ChildGender.GIRL) R.string.title_girl else R.string.title_boy)
        textView.setCompoundDrawablesWithIntrinsicBounds(
            if (theme == ChildGender.GIRL) R.drawable.ic_settings_girl else R.drawable.ic_settings_boy,
            0,
            0,
            0,
        )
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Other keys are ignored. Android passes a null key when the preferences are cleared, and
        // then nothing here runs.
        when (key) {
            "pref_selected_theme" -> {
                refreshThemeLabel()
            }
            "pref_name" -> {
                // The name is re-read through AppUtils instead of from the sharedPreferences
                // argument.
                binding.kidsNameEdit.text = AppUtils.getKidsName(this)
            }
        }
    }
}
