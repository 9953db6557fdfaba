/*
 * Shows one step of a routine run and times it. onAttach takes the media player, timer state and
 * fade helper from the app component, reads the step and its type from the arguments and picks a
 * scene animation. onCreateView inflates the girl or boy layout for the saved theme, and
 * onViewCreated fills in the title, the child's name and photo, the step picture and the next,
 * stop, pause and overlay handlers. onResume binds the progress views into the shared TimerState,
 * then starts the animation, the music and a ProgressTimer for the remaining time, unless a stored
 * pause flag says otherwise. onPause records stars and elapsed time, and the `paused` field,
 * `routineTimer.elapsed` and the stored flag tie the pause controls to the lifecycle methods.
 */
package app.completed

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import anim.BearAnimationController
import anim.DeferredLayoutListener
import app.alarm.AppUtils
import app.alarm.FadeController
import app.alarm.FadeInListener
import app.alarm.HideOnEndListener
import app.alarm.ImageFiles
import app.alarm.ProgressTimer
import app.alarm.MusicPlayer as RoutinesMediaPlayer
import app.alarm.TimerState
import app.base.BaseFragment
import app.countdown.StopProgressDialog
import app.purchase.ChildGender
import app.routine.animation2.BrushHairAnimation
import app.routine.animation.DressUpAnimation
import app.routine.animation2.EatBreakfastAnimation
import app.routine.animation.ShowerToiletAnimation
import app.routine.animation2.WakeUpAnimation
import app.routine.animation2.RoutineAnimation
import app.routine.animation.RoutineHandAnimation
import com.velrimex.morningroutines.R
import app.model.RoutineData as RoutineDataObject
import app.model.RoutineSchedule
import app.model.RoutineType
import com.velrimex.morningroutines.ui.widget.CustomFontTextView
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class RoutineFragment : BaseFragment() {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement FlowCallbacks
     * fails there with a ClassCastException.
     */
    lateinit var callbacks: FlowCallbacks
    lateinit var currentRoutineDataObject: RoutineDataObject
    lateinit var rootView: View
    private lateinit var currentRoutineType: RoutineType
    private lateinit var routineMediaPlayer: RoutinesMediaPlayer
    /**
     * Shared TimerState whose elapsed value survives pause and resume; onPause sets it back to
     * zero only when it records the step's progress.
     */
    lateinit var routineTimer: TimerState
    private lateinit var routineAnimationHelper: FadeController
    /**
     * In-memory pause state, reloaded from "pref_routine_paused" in every onResume and flipped by
     * both the pause button and the overlay.
     */
    private var paused: Boolean = false
    /**
     * Both lazy lookups read rootView, so they must not be touched before onViewCreated assigns
     * it; they may be null when the inflated layout lacks the id, hence the safe calls.
     */
    private val pauseButton: View? by lazy { rootView.findViewById<View>(R.id.button_pause) }
    private val overlayView: View? by lazy { rootView.findViewById<View>(R.id.pause_overlay) }
    /**
     * Stays null for the four custom activities, so every use goes through a safe call and simply
     * does nothing for them.
     */
    private var controller: BearAnimationController? = null

    /**
     * Compares whole seconds of the planned duration (integer division) with elapsed seconds
     * rounded up: duration 60000 and elapsed 58500 gives 60 - 59 = 1 > 0, so 3 stars; elapsed
     * 59001 gives 60 - 60 = 0, so 1 star.
     */
    fun calculateStars() = if ((currentRoutineDataObject.timing.duration / 1000).toFloat() - ceil(routineTimer.elapsed.toFloat() / 1000)
            > 0f) 3 else 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppUtils.getAppComponent(context.applicationContext)
        routineMediaPlayer = component.routineMediaPlayerProvider.get()
        routineTimer = component.routineTimerProvider.get()
        routineAnimationHelper = component.routineAnimationHelperProvider.get()
        callbacks = context as FlowCallbacks
        // Both arguments are required: if the bundle or key is missing, the cast of null to a
        // non-null type throws here.
        currentRoutineDataObject = arguments?.getSerializable("key_current_routine_data_object") as RoutineDataObject
        currentRoutineType = arguments?.getSerializable("key_current_routine_type") as RoutineType
        // Sub types 15 to 18 have no animation. Each scene is chosen by the step's name, as the
        // layouts CommonUtils pairs with it hold that scene's views.
        controller = when (currentRoutineDataObject.schedule) {
            RoutineSchedule.WAKE_UP_MAKE_BED -> WakeUpAnimation()

            RoutineSchedule.BRUSH_TEETH_WASH_FACE, RoutineSchedule.BRUSH_TEETH -> RoutineHandAnimation(0)

            RoutineSchedule.DRESS_UP -> app.routine.animation2.DressUpAnimation()

            RoutineSchedule.BRUSH_HAIR -> BrushHairAnimation()

            RoutineSchedule.EAT_BREAKFAST -> EatBreakfastAnimation()

            RoutineSchedule.PACK_LUNCH_BOX -> RoutineAnimation(1)

            RoutineSchedule.PACK_BAG -> RoutineAnimation(0)

            RoutineSchedule.SHOES_ON -> RoutineAnimation(2)

            RoutineSchedule.TIDY_YOUR_ROOM -> RoutineHandAnimation(2)

            RoutineSchedule.GO_TO_TOILET -> ShowerToiletAnimation(1)

            RoutineSchedule.TAKE_SHOWER -> ShowerToiletAnimation(0)

            RoutineSchedule.DRESS_UP_PYJAMAS -> DressUpAnimation()

            RoutineSchedule.TOMORROW_CLOTHES -> ShowerToiletAnimation(2)

            RoutineSchedule.READ_BOOK -> RoutineHandAnimation(1)

            RoutineSchedule.CUSTOM_ACTIVITY_FIRST, RoutineSchedule.CUSTOM_ACTIVITY_SECOND,
            RoutineSchedule.CUSTOM_ACTIVITY_THIRD, RoutineSchedule.CUSTOM_ACTIVITY_FOURTH -> null
        }
    }

    /**
     * The stored theme string must match a ChildGender constant, or valueOf throws
     * IllegalArgumentException; the chosen layout decides which view ids the later lookups find.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(
            if (ChildGender.valueOf(AppUtils.getSelectedTheme(activity)) == ChildGender.GIRL)
                currentRoutineDataObject.icons.girlLayout
            else
                currentRoutineDataObject.icons.boyLayout,
            container,
            false
    )

    override fun onViewCreated(view: View) {
        rootView = view
        // The animation gets the inflated root so it can work on this layout's views; for custom
        // activities nothing is initialised.
        controller?.initialize(requireContext(), rootView)

        rootView.findViewById<TextView>(R.id.routine_title).apply {
            text = currentRoutineDataObject.name
            // With the timer on, the title sits at the top because the progress panel is shown;
            // with it off, the panel is GONE and a fixed top margin takes its place.
            layoutParams =
                    (layoutParams as RelativeLayout.LayoutParams).apply {
                        setMargins(
                                0,
                                if (currentRoutineDataObject.timerEnabled)
                                    0
                                else
                                    resources.getDimensionPixelSize(R.dimen.margin_title_without_timer_top),
                                0,
                                0
                        )
                    }
        }

        rootView.run {
            findViewById<View>(R.id.progressBarPanel).visibility =
                    if (currentRoutineDataObject.timerEnabled)
                        View.VISIBLE
                    else
                        View.GONE
        }

        rootView.run {
            val kidsName = findViewById<TextView>(R.id.kids_name)
            val kidsNameCustom = findViewById<TextView>(R.id.kids_name_custom)
            val kidsNameText = AppUtils.getKidsName(requireContext())
            val defaultKidsName = getString(R.string.default_kids_name)
            // An empty name or one still equal to the default string hides both name labels.
            if (kidsNameText.isEmpty() || kidsNameText == defaultKidsName) {
                kidsName.visibility = View.GONE
                kidsNameCustom.visibility = View.GONE
            } else {
                // Sub types 15 to 18 show the name in the custom label.
                when (currentRoutineDataObject.schedule.ordinal) {
                    // The match is on enum ordinals, so reordering RoutineSchedule changes which
                    // steps use the custom label.
                    15, 16, 17, 18 -> {
                        kidsName.visibility = View.GONE
                        kidsNameCustom.visibility = View.VISIBLE
                        kidsNameCustom.text = kidsNameText
                    }

                    else -> {
                        kidsNameCustom.visibility = View.GONE
                        kidsName.visibility = View.VISIBLE
                        kidsName.text = kidsNameText
                    }
                }
            }
        }

        rootView.run {
            val kidsImage = findViewById<ImageView>(R.id.kids_image)
            val photoName = AppUtils.getPhotoName(requireContext())
            val file = ImageFiles.getImageFile(requireContext(), photoName)
            // Without a saved photo the image view is hidden; with one, Picasso loads it as an
            // oval with a bordered edge.
            if (file.exists()) {
                kidsImage.visibility = View.VISIBLE
                val imageContext = requireContext()
                val transformConfig = RoundedTransformationBuilder()
                transformConfig.borderColor(
                        ColorStateList.valueOf(imageContext.getColor(R.color.background_progress_bar_inner)))
                transformConfig.borderWidth(
                        imageContext.resources.getDimension(R.dimen.round_view_transformation_border_width))
                transformConfig.cornerRadius(
                        imageContext.resources.getDimension(R.dimen.round_view_transformation_corner_radius)
                )
                transformConfig.oval(true)
                val transform = transformConfig.build()
                val imageRequest = Picasso.get().load(file)
                imageRequest.noFade()
                imageRequest.transform(transform)
                imageRequest.into(kidsImage)
            } else {
                kidsImage.visibility = View.GONE
            }
        }

        val routineImageFile = ImageFiles.getRoutineImageFile(
                requireContext(),
                currentRoutineDataObject.type,
                currentRoutineDataObject.schedule,
                currentRoutineType.isSpecial()
        )
        val customActivityText = rootView.findViewById<CustomFontTextView>(R.id.custom_activity_text)
        // routineImageFile may be null; only an existing file hides the custom activity text and
        // is loaded, otherwise the text is shown instead.
        if (routineImageFile != null && routineImageFile.exists()) {
            customActivityText?.visibility = View.GONE

            rootView.findViewById<ImageView>(R.id.selected_image).apply {
                // The file's MD5 becomes Picasso's stable key, so the cache follows the file's
                // content; if hashing fails the picture is not loaded.
                val checksum = try {
                    AppUtils.computeMd5(routineImageFile)
                } catch (e: IOException) {
                    Log.d(ImageFiles.TAG, "Could not find file for checksum.", e)
                    return@apply
                }
                // Before layout the view reports zero size and resize needs real pixels, so
                // loading is deferred to a global layout listener with the same file and checksum.
                if (width != 0 && height != 0) {
                    val imageWidth = width
                    val imageHeight = height
                    val imageRequest = Picasso.get().load(routineImageFile)
                    imageRequest.stableKey(checksum)
                    imageRequest.resize(imageWidth, imageHeight)
                    imageRequest.centerCrop()
                    imageRequest.placeholder(R.drawable.bg_custom_image_placeholder)
                    imageRequest.error(R.drawable.bg_custom_image_placeholder)
                    imageRequest.into(this)
                } else {
                    viewTreeObserver.addOnGlobalLayoutListener(
                            DeferredLayoutListener(this, routineImageFile, checksum, 1)
                    )
                }
            }
        } else {
            customActivityText?.visibility = View.VISIBLE
        }

        rootView.findViewById<View>(R.id.button_next).setOnClickListener {
            callbacks.onCompletedNextClick()
        }

        run {
            // Holding the stop button drives this dialog; the countdown gets its own reference so
            // it and the touch listener act on the same instance.
            val dialog = StopProgressDialog(requireContext(), R.style.StopProgressDialog)
            // The countdown and the touch listener share one reference to the running countdown.
            val timerRef = Ref.ObjectRef<DialogCountdownTimer>()
            timerRef.element = DialogCountdownTimer(dialog, timerRef, this)
            rootView.findViewById<View>(R.id.stop).setOnTouchListener(HoldTouchListener(dialog, timerRef))
        }

        overlayView?.setOnClickListener {
            // When pausing is enabled the overlay toggles pause; otherwise a tap tries to finish
            // the step.
            val isPauseEnabled = AppUtils.getPreferences(requireContext()).getBoolean("pref_is_pause_enabled", false)
            if (isPauseEnabled) {
                paused = !paused

                updatePauseOverlay()
                // Stored as the pause button stores it, so the next step does not open paused.
                AppUtils.setRoutinePaused(requireContext(), paused)

                if (paused) {
                    controller?.stop()
                    routineMediaPlayer.player?.pause()
                    routineTimer.timer?.cancel()
                } else {
                    controller?.startSecondPhase()
                    routineMediaPlayer.player?.start()

                    // A new ProgressTimer runs for the remaining time: total 300000 and elapsed
                    // 120000 start it at 180000.
                    routineTimer.timer = ProgressTimer(
                            routineTimer,
                            routineTimer.totalDuration - routineTimer.elapsed
                    ).start()
                }
            } else {
                // Reduces to paused || isSkippable(): a paused page or a step past its minimum
                // finishes, anything else shows the too-quick hint.
                if ((!paused && isSkippable()) || paused) {
                    callbacks.onWaitPageFinish()
                } else {
                    showTooQuickAnimation()
                }
            }
        }

        pauseButton?.let {
            // The button is hidden when pausing is disabled, but its click listener is still set.
            it.visibility =
                    if (!AppUtils.getPreferences(requireContext()).getBoolean("pref_is_pause_enabled", false))
                        View.GONE
                    else View.VISIBLE
            it.setOnClickListener {
                paused = !paused
                updatePauseOverlay()
                if (paused) {
                    // The pause button stores the flag so onResume restores the same state.
                    AppUtils.getPreferences(requireContext()).edit().putBoolean("pref_routine_paused", paused).apply()
                    controller?.stop()
                    routineMediaPlayer.player?.pause()
                    routineTimer.timer?.cancel()
                } else {
                    AppUtils.getPreferences(requireContext()).edit().putBoolean("pref_routine_paused", paused).apply()
                    controller?.startSecondPhase()
                    // Resuming through the button calls play with the step's music and looping
                    // flag before start, unlike the overlay, which only calls start.
                    routineMediaPlayer.play(currentRoutineDataObject.icons.music, true)
                    routineMediaPlayer.player?.start()
                    routineTimer.timer = ProgressTimer(
                            routineTimer,
                            routineTimer.totalDuration - routineTimer.elapsed
                    ).start()
                }
            }
        }
    }

    /**
     * TimerState is shared, so each resume binds this page's progress bar, timer, minimum and
     * label views into it before a timer starts.
     */
    override fun onResume() {
        super.onResume()
        val timerState = routineTimer
        val progressBarPanel = rootView.findViewById<View>(R.id.progressBarPanel)
        val timing = currentRoutineDataObject.timing

        timerState.progressBar = progressBarPanel.findViewById(R.id.progressBar)
        timerState.timerTextView = progressBarPanel.findViewById(R.id.timer)
        timerState.minimalDurationTextView = progressBarPanel.findViewById(R.id.minimal_duration)
        timerState.labelTextView = progressBarPanel.findViewById(R.id.total_text)
        progressBarPanel.context.getDrawable(R.drawable.progress_invalid_layer_list)?.let {
            timerState.warningProgressDrawable = it
        }

        val durationInMillis = timing.duration
        val minDurationInMillis = timing.minDuration

        timerState.totalDuration = durationInMillis

        // ProgressBar.max is an Int, so a longer duration is clamped to Integer.MAX_VALUE;
        // progress stays in milliseconds, e.g. 300000 for five minutes.
        timerState.progressBar.max =
                if (timerState.totalDuration > Integer.MAX_VALUE) Integer.MAX_VALUE else timerState.totalDuration.toInt()

        if (minDurationInMillis > 0) {
            with(progressBarPanel.context.resources) {
                timerState.minimalDurationTextView.text = run {
                    // Leftover seconds are dropped: 5400000 ms gives 5400 s, 90 min, so 1 hour 30
                    // minutes; 120000 ms gives the minute-only text with 2.
                    val totalInSeconds = (minDurationInMillis / 1000).toInt()
                    val min = (totalInSeconds / 60)
                    val hr = (min / 60)
                    val remMin = min % 60
                    if (hr > 0)
                        getString(R.string.minimal_duration_hour_min, hr, remMin)
                    else
                        getString(R.string.minimal_duration_min, remMin)
                }
            }

            timerState.minimalDurationTextView.visibility = View.VISIBLE

            // The secondary progress marks the minimum on the same millisecond scale as max, so
            // players see where skipping becomes allowed.
            timerState.progressBar.secondaryProgress = minDurationInMillis.toInt()
        }

        with(progressBarPanel.context.resources) {
            timerState.labelTextView.text = AppUtils.formatDurationShort(this, timerState.totalDuration)
        }

        // When the timer finishes, the flow advances exactly as if next had been tapped.
        timerState.onFinishAction = { callbacks.onCompletedNextClick() }

        // A step left while paused comes back paused, with animation, music and timer held.
        paused = AppUtils.getPreferences(requireContext()).getBoolean("pref_routine_paused", false)

        if (!paused) {
            controller?.startSecondPhase()
            routineMediaPlayer.play(currentRoutineDataObject.icons.music, true)
            routineMediaPlayer.player?.start()
            routineTimer.timer = ProgressTimer(
                    routineTimer,
                    routineTimer.totalDuration - routineTimer.elapsed
            ).start()
        }

        // Runs after the flag is loaded so the overlay matches the restored state.
        updatePauseOverlay()
    }

    /**
     * While paused the overlay is shown and raised above its siblings so it catches taps;
     * otherwise it is removed from layout.
     */
    fun updatePauseOverlay() {
        overlayView?.let {
            if (paused) {
                it.visibility = View.VISIBLE
                it.bringToFront()
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is recorded only when the fragment stays in place and the pager leaves it (the
        // activity is still resumed) or the run ends; leaving the app keeps the step and its time.
        // Each entry is appended as "id;stars" after the entries already saved.
        if (!isRemoving && (requireActivity().isFinishing
                        || requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))) {
            val routineId = currentRoutineDataObject.id
            val routineStars = calculateStars()
            // The saved list is copied and this step appended as "id;stars", so earlier steps of
            // the round keep their order.
            val roundActivities = ArrayList<String>()
            val savedRoundActivities = AppUtils.getLastRoundActivities(context)
            roundActivities.addAll(savedRoundActivities as List<String>)
            roundActivities.add("$routineId;$routineStars")
            AppUtils.saveLastRoundActivities(requireContext(), roundActivities)
            AppUtils.getPreferences(requireContext())
                    .edit()
                    .putString(
                            "pref_last_round_activities_type",
                            currentRoutineDataObject.type.name
                    )
                    .apply()
            // calculateStars is called again here; nothing between the two calls changes elapsed,
            // so both give the same number.
            AppUtils.getPreferences(requireContext())
                    .edit()
                    .putInt(
                            "pref_last_routine_achieved_stars",
                            calculateStars()
                    )
                    .apply()
            AppUtils.getPreferences(requireContext())
                    .edit()
                    .putLong(
                            "pref_routine_passed_time",
                            routineTimer.elapsed
                    )
                    .apply()
            // Zeroing elapsed makes the next step's timer start from nothing; when the condition
            // fails it is kept, so a return resumes where the step stopped.
            routineTimer.elapsed = 0L
        }
        // Runs on every pause, recorded or not; onResume always builds a fresh ProgressTimer
        // rather than reusing this one.
        controller?.stop()
        routineTimer.timer?.cancel()
    }

    /**
     * Skipping is allowed with no minimum, with the timer off, or once elapsed is strictly past
     * the minimum: minimum 30000 and elapsed 30000 is not yet skippable.
     */
    fun isSkippable(): Boolean = with(currentRoutineDataObject.timing) {
        minDuration == 0L || minDuration < routineTimer.elapsed || !currentRoutineDataObject.timerEnabled
    }

    /**
     * Durations, fillAfter and listeners are set on the animations FadeController exposes, then
     * the view fades in over 2 seconds; the fade-out goes to FadeInListener and ends with
     * HideOnEndListener on the same view.
     */
    fun showTooQuickAnimation() {
        val tooQuickView = rootView.findViewById<View>(R.id.too_quick_view)
        val fadeInAnimation = FadeController.fadeInAnimation
        val fadeOutAnimation = FadeController.fadeOutAnimation
        fadeInAnimation.duration = 2000L
        fadeInAnimation.fillAfter = true
        fadeInAnimation.setAnimationListener(FadeInListener(tooQuickView, fadeOutAnimation))
        fadeOutAnimation.duration = 2000L
        fadeOutAnimation.fillAfter = true
        fadeOutAnimation.setAnimationListener(HideOnEndListener(tooQuickView))
        tooQuickView.startAnimation(fadeInAnimation)
    }
}
