/*
 * Shows the results page after a routine. It reads the earned stars and the elapsed time from
 * shared preferences, adds the stars to the running total, draws one to three filled stars and
 * plays a pass or fail jingle. onAttach takes the shared player, timer state and animation helper
 * from the app component, and the next routine from the arguments. onViewCreated prepares the
 * next-routine images hidden at zero alpha, or sets a finish label when there is no next routine.
 * onResume runs the full intro the first time and only a short rotation after a pause. The
 * helper's isPaused flag, set in onPause and cleared in onResume, gates the optional auto-next
 * countdown that calls the host's completion callback.
 */
package app.completed

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import com.velrimex.morningroutines.R

import app.purchase.AnimationStarter
import app.purchase.ChildGender

import app.base.BaseFragment

import app.click.ClickAction

import app.model.RoutineData

import app.delay.DelayedAction

import app.databinding.MainFlowCompletedBinding

import java.util.concurrent.atomic.AtomicInteger

import app.alarm.AppUtils
import app.alarm.FadeController
import app.alarm.MusicPlayer
import app.alarm.ProgressTimer
import app.alarm.TimerState

import anim.BearAnimationState

import ui.routine.CallbackAnimationDrawable
import app.routine.animation2.AnimationPhaseCallback

class MainFlowCompletedFragment : BaseFragment() {

    /**
     * Null when the arguments hold no RoutineData under the key. That marks the last page: the
     * next-routine images are hidden and the button shows the finish title.
     */
    var nextRoutineData: RoutineData? = null

    lateinit var routinesMediaPlayer: MusicPlayer
    lateinit var routineTimer: TimerState
    lateinit var routineAnimationHelper: FadeController
    lateinit var binding: MainFlowCompletedBinding
    lateinit var callback: FlowCallbacks
    // Set by this page's own pause: back from it, the page keeps its stars and skips the intro.
    private var paused = false
    // The running auto-next countdown; onPause cancels it and onResume starts a new one.
    private var autoNextTimer: CountDownTimer? = null

    /**
     * Read from preferences on every access and defaults to 0, so each use in onResume sees the
     * value stored at that moment. Only the value 3 counts as a pass, for the jingle, the third
     * star and the clapping animation.
     */
    val achievedStars: Int
        get() {
            return AppUtils.getPreferences(requireContext()).getInt("pref_last_routine_achieved_stars", 0)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = AppUtils.getAppComponent(context.applicationContext)
        routinesMediaPlayer = appComponent.mediaPlayer.get()
        routineTimer = appComponent.timerState.get()
        routineAnimationHelper = appComponent.animationHelper.get()
        // Throws ClassCastException unless the host context implements FlowCallbacks; both the
        // auto-next countdown and the completion path depend on this reference.
        callback = context as FlowCallbacks
        // The safe cast yields null when the key is missing or holds another type, which turns
        // this into the last page.
        nextRoutineData = arguments?.getSerializable("key_next_routine_data_object") as? RoutineData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainFlowCompletedBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonNext.setOnClickListener(
            ClickAction(8, this)
        )

        val imageArrow = binding.imgNextRoutineArrow
        val imageNextRoutine = binding.imgNextRoutine
        val nextRoutine = nextRoutineData

        if (nextRoutine != null) {
            // Alpha 0 with VISIBLE keeps the views in the layout but unseen, until the delayed
            // appear animation in onResume runs or the pause path sets alpha to 1.
            imageNextRoutine.alpha = 0f
            imageNextRoutine.visibility = View.VISIBLE
            nextRoutineData?.let {
                imageNextRoutine.setImageResource(it.icons.resultsInterstitialIcon)
            }

            imageArrow.alpha = 0f
            imageArrow.visibility = View.VISIBLE
            imageArrow.setImageResource(R.drawable.inter_arrow)
        } else {
            imageNextRoutine.visibility = View.GONE
            imageArrow.visibility = View.GONE
            binding.textNext.text = getString(R.string.title_finish)
        }
    }

    override fun onResume() {
        super.onResume()

        // The page's stars are added to the current total once, when it is first shown.
        val pref = AppUtils.getPreferences(requireContext())
        // For example, a stored total of 10 and 2 achieved stars stores 12. After a pause and
        // return it stays 12, because the addition is skipped.
        val currentStars = pref.getInt("pref_current_stars", 0)
        if (!paused) AppUtils.setCurrentStars(requireContext(), currentStars + achievedStars)

        val textAccomplished = binding.accomplishedText
        val textStars = binding.numberOfStarsAchieved
        textStars.text = resources.getQuantityString(
            R.plurals.plurals_star,
            this.achievedStars,
            this.achievedStars,
        )

        val textElapsed = binding.elapsedTime
        textElapsed.text = getString(R.string.title_time_elapsed)

        // Example: 3 stars and 125000 ms give 125 s, so 2 minutes and 5 seconds are formatted
        // through the plural strings. For 45000 ms the minute part is left out and only the 45
        // seconds remain.
        if (achievedStars > 1
            && AppUtils.getPreferences(requireContext()).getLong("pref_routine_passed_time", 0) > 0
        ) {
            val elapsedSeconds =
                (AppUtils.getPreferences(requireContext()).getLong("pref_routine_passed_time", 0) / 1000).toInt()
            val minutes = elapsedSeconds / 60
            var elapsedText = ""
            val seconds = elapsedSeconds % 60

            if (minutes > 0) {
                elapsedText = resources.getQuantityString(
                        R.plurals.plurals_minute_declined,
                    minutes,
                    minutes,
                ) + " "
            }
            elapsedText += resources.getQuantityString(
                R.plurals.plurals_second_declined,
                seconds,
                seconds,
            )

            textAccomplished.text = getString(R.string.activity_accomplished) + "\n" + elapsedText
            textElapsed.visibility = View.INVISIBLE
        } else {
            textAccomplished.visibility = View.INVISIBLE
            textElapsed.visibility = View.VISIBLE
        }
        // Runs after the if/else, so a zero passed time hides the elapsed title even when the else
        // branch made it visible. With zero, the first branch cannot run, so the accomplished text
        // also stays invisible.
        if (AppUtils.getPreferences(requireContext()).getLong("pref_routine_passed_time", 0) == 0L) {
            textElapsed.visibility = View.GONE
        }

        val starEmpty = requireContext().getDrawable(R.drawable.star_empty)
        val starEarned = requireContext().getDrawable(R.drawable.star_full)

        binding.starOne.visibility = View.VISIBLE
        // The first star is always filled, even with 0 stars. The second needs at least 2 and the
        // third exactly 3.
        binding.starOne.setImageDrawable(starEarned)

        binding.starTwo.visibility = View.VISIBLE
        binding.starTwo.setImageDrawable(if (this.achievedStars >= 2) starEarned else starEmpty)

        binding.starThree.visibility = View.VISIBLE
        binding.starThree.setImageDrawable(if (this.achievedStars == 3) starEarned else starEmpty)

        val ctx = routineAnimationHelper.context
        val layout : RelativeLayout = binding.root
        val state = routineAnimationHelper.bearState
        // True when this page was paused and has come back; the stars then only rotate and the
        // next-routine images appear at once, skipping the intro sequence.
        if (paused) {
            // Both branches store the star views on the shared helper, replacing whatever views an
            // earlier page left there.
            routineAnimationHelper.firstStar = layout.findViewById(R.id.star_one)
            routineAnimationHelper.secondStar = layout.findViewById(R.id.star_two)
            routineAnimationHelper.thirdStar = layout.findViewById(R.id.star_three)

            // One Animation instance drives all three stars, so they rotate in step.
            val animatedWheel = AnimationUtils.loadAnimation(
                ctx,
                R.anim.anim_clockwise_rotation
            )
            routineAnimationHelper.firstStar.startAnimation(animatedWheel)
            routineAnimationHelper.secondStar.startAnimation(animatedWheel)
            routineAnimationHelper.thirdStar.startAnimation(animatedWheel)

            val animatedBearArm = AnimationUtils.loadAnimation(ctx, R.anim.anim_bear_hand_right)
            val bearArm = layout.findViewById<ImageView>(R.id.animatedBearArm)
            AnimationStarter(bearArm, animatedBearArm, routineAnimationHelper, 4).run()

            state.armView = layout.findViewById(R.id.character)
            var bearOpenArm = R.drawable.inter_accomplished_boy_01
            // valueOf throws IllegalArgumentException when the stored theme name matches no
            // ChildGender constant. Only GIRL picks the girl image; any other constant gets the
            // boy image.
            if (ChildGender.valueOf(AppUtils.getSelectedTheme(ctx)) == ChildGender.GIRL) {
                bearOpenArm = R.drawable.inter_accomplished_girl_01
            }
            // Only the static accomplished pose is shown on return; no clapping frames are built
            // on this path.
            state.armView?.setBackground(ctx.getDrawable(bearOpenArm))

            // The last page has no next routine, so its images stay hidden.
            val nextRoutineImage = layout.findViewById<ImageView>(R.id.imgNextRoutine)
            if (nextRoutineData != null) nextRoutineImage.setVisibility(View.VISIBLE)
            // Alpha is set to 1 either way, undoing the 0 from onViewCreated. On the last page the
            // views were made GONE and stay GONE.
            nextRoutineImage.setAlpha(1.0f)

            val nextRoutineArrow = layout.findViewById<ImageView>(R.id.imgNextRoutineArrow)
            if (nextRoutineData != null) nextRoutineArrow.setVisibility(View.VISIBLE)
            nextRoutineArrow.setAlpha(1.0f)

        } else {
            routineAnimationHelper.firstStar = layout.findViewById(R.id.star_one)
            routineAnimationHelper.secondStar = layout.findViewById(R.id.star_two)
            routineAnimationHelper.thirdStar = layout.findViewById(R.id.star_three)

            val starOneAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_star_one)
            val starTwoAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_star_two)
            val starThreeAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_star_three)
            routineAnimationHelper.firstStar.startAnimation(starOneAnimation)
            routineAnimationHelper.secondStar.startAnimation(starTwoAnimation)
            routineAnimationHelper.thirdStar.startAnimation(starThreeAnimation)

            // Animate the image views.
            routineAnimationHelper.imgNextRoutine = layout.findViewById(R.id.imgNextRoutine)
            routineAnimationHelper.imgNextRoutineArrow = layout.findViewById(R.id.imgNextRoutineArrow)

            val imageAppear = AnimationUtils.loadAnimation(ctx, R.anim.anim_text_appear)
            // Both appear animations start 3000 ms after this point on a handler, after the star
            // animations have begun. They are posted on the last page too, where the views are
            // GONE.
            Handler().postDelayed(
                AnimationStarter(routineAnimationHelper.imgNextRoutine, imageAppear, 1),
                3000L
            )
            val arrowAppear = AnimationUtils.loadAnimation(ctx, R.anim.anim_text_appear)
            Handler().postDelayed(
                AnimationStarter(routineAnimationHelper.imgNextRoutineArrow, arrowAppear, 1),
                3000L
            )

            //Load the animation frames for the activity accomplished.
            state.firstAnimation = CallbackAnimationDrawable()
            val accomplishedInterpolator = AccelerateDecelerateInterpolator()
            val accomplishedFrameCount = 13
            val accomplishedWeights = FloatArray(accomplishedFrameCount)
            var accomplishedTotalWeight = 0f
            // Weight i is the interpolation of i/13, cos((i/13 + 1)π)/2 + 0.5. The 13 weights sum
            // to exactly 6, so one weight unit is 1000/6 ≈ 166.7 ms and the frames share about one
            // second.
            for (i in accomplishedWeights.indices) {
                accomplishedWeights[i] = accomplishedInterpolator.getInterpolation(i.toFloat() / accomplishedWeights.size)
                accomplishedTotalWeight += accomplishedWeights[i]
            }
            val accomplishedMsPerWeight = 1000 / accomplishedTotalWeight
            val accomplishedImages: IntArray =
                if (ChildGender.valueOf(AppUtils.getSelectedTheme(ctx)) == ChildGender.GIRL) BearAnimationState.accomplishedGirlImages else BearAnimationState.accomplishedBoyImages
            val accomplishedImageCount = accomplishedImages.size
            var accomplishedImageIndex = 0
            // Walk forward through the images, then back once all of them have been added.
            for (i in 0 until accomplishedWeights.size) {
                val frame = ctx.getDrawable(accomplishedImages[accomplishedImageIndex])
                val frameDuration =
                    (accomplishedWeights[requireNotNull(state.firstAnimation).numberOfFrames] * accomplishedMsPerWeight).toInt()
                state.firstAnimation?.addFrame(requireNotNull(frame), frameDuration)
                // The count is checked after addFrame, so the direction turns once it reaches N,
                // and the image at N-1 is used only once at the peak.
                if (requireNotNull(state.firstAnimation).numberOfFrames < accomplishedImageCount) {
                    ++accomplishedImageIndex
                } else {
                    --accomplishedImageIndex
                }
            }

            //For the not accomplished animation.
            state.secondAnimation = CallbackAnimationDrawable()
            val notAccomplishedInterpolator = AccelerateDecelerateInterpolator()
            val notAccomplishedFrameCount = 9
            val notAccomplishedWeights = FloatArray(notAccomplishedFrameCount)
            var notAccomplishedTotalWeight = 0f
            for (i in notAccomplishedWeights.indices) {
                notAccomplishedWeights[i] = notAccomplishedInterpolator.getInterpolation(i.toFloat() / notAccomplishedWeights.size)
                notAccomplishedTotalWeight += notAccomplishedWeights[i]
            }
            // The 9 weights sum to exactly 4, so one unit is 1200/4 = 300 ms. The last frame's
            // weight is about 0.970, which gives 290 ms.
            val notAccomplishedMsPerWeight = 1200 / notAccomplishedTotalWeight
            val notAccomplishedImages: IntArray =
                if (ChildGender.valueOf(AppUtils.getSelectedTheme(ctx)) == ChildGender.GIRL) BearAnimationState.notAccomplishedGirlImages else BearAnimationState.notAccomplishedBoyImages
            val notAccomplishedImageCount = notAccomplishedImages.size
            var notAccomplishedImageIndex = 0
            // Same forward-then-back walk: the 9th frame uses index 2N-10, so it needs at least 5
            // images.
            for (i in 0 until notAccomplishedFrameCount) {
                val frame = ctx.getDrawable(notAccomplishedImages[notAccomplishedImageIndex])
                val frameDuration =
                    (notAccomplishedWeights[requireNotNull(state.secondAnimation).numberOfFrames] * notAccomplishedMsPerWeight).toInt()
                state.secondAnimation?.addFrame(requireNotNull(frame), frameDuration)
                if (requireNotNull(state.secondAnimation).numberOfFrames < notAccomplishedImageCount) {
                    ++notAccomplishedImageIndex
                } else {
                    --notAccomplishedImageIndex
                }
            }
            state.armView = layout.findViewById(R.id.character)
            var bearOpenArm = R.drawable.inter_accomplished_boy_01
            if (ChildGender.valueOf(AppUtils.getSelectedTheme(ctx)) == ChildGender.GIRL) {
                bearOpenArm = R.drawable.inter_accomplished_girl_01
            }
            // This static pose is replaced a few lines below, when the chosen animation drawable
            // becomes the background.
            state.armView?.setBackground(ctx.getDrawable(bearOpenArm))

            val pref = AppUtils.getPreferences(ctx)
            val starsAchieved = pref.getInt("pref_last_routine_achieved_stars", 0)
            // Only exactly three stars select the accomplished animation; 0 to 2 stars get the
            // not-accomplished one.
            val isActivityAccomplishedObtained = starsAchieved == 3

            // Do the animations on the clapping bear.
            val animationFrame =
                if (isActivityAccomplishedObtained) state.firstAnimation else state.secondAnimation
            // Plays the frames once instead of looping.
            animationFrame?.setOneShot(true)
            state.armView?.setBackground(animationFrame)
            val clappingBearDelay = DelayedAction(11, animationFrame)
            state.pendingTask = clappingBearDelay

            // The counter starts at 0 and is handed, with this total, to AnimationPhaseCallback: 4
            // for the accomplished case and 3 otherwise.
            val numberOfAnimations = if (isActivityAccomplishedObtained) 4 else 3
            val counter = AtomicInteger(0)

            animationFrame?.callback =
                AnimationPhaseCallback(counter, numberOfAnimations, state, 4)

            // The callback is attached before start, so it is in place from the first frame.
            animationFrame?.start()

            // Bear right arm animation.
            val animatedBearArm = AnimationUtils.loadAnimation(ctx, R.anim.anim_bear_hand_right)
            val bearArm = layout.findViewById<ImageView>(R.id.animatedBearArm)
            AnimationStarter(bearArm, animatedBearArm, routineAnimationHelper, 4).run()
        }
        // Cleared after the animations are set up, so a pending auto-next runs only until
        // onPause sets it again.
        routineAnimationHelper.isPaused = false

        // Only exactly three stars play the pass jingle; any other count, including 0, plays the
        // fail jingle.
        if (achievedStars == 3) {
            routinesMediaPlayer.play(R.raw.jingle_pass, false)
        } else {
            routinesMediaPlayer.play(R.raw.jingle_fail, false)
        }
        routinesMediaPlayer.player?.start()

        // Auto-next runs only when this preference is true; a missing preference counts as false.
        if (AppUtils.getPreferences(requireContext()).getBoolean("pref_is_auto_next_enabled", false)) {
            routineTimer.let {
                val autoNextCountdown = ProgressTimer {
                    // isPaused is read when the lambda runs, not when the countdown is created. A
                    // countdown that ends after onPause therefore does not advance, on top of
                    // being cancelled there.
                    if (!routineAnimationHelper.isPaused) {
                        callback.onCompleteFragmentButtonClicked()
                    }
                }
                // Kept so that onPause can cancel this countdown; each resume replaces it with a
                // new one.
                autoNextTimer = autoNextCountdown.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The pending auto-next stops here; onResume starts it again from the full 6 s.
        autoNextTimer?.cancel()
        // paused is never reset in this class. Once set, every later resume of this instance takes
        // the short path and adds no stars.
        if (isAdded) {
            routineAnimationHelper.isPaused = true
            paused = true
        }
    }
}
