/*
 * Runs a routine as a sequence of pager pages and hands off to the results screen after the last
 * one. onCreate takes the player, fade controller, timer and repository from the app component,
 * makes a ViewPager2 the whole screen, and resets the stored stars, passed time and last-round
 * list for a fresh run. onResume loads the routines: for on-demand runs it reads one routine from
 * the intent and calls setUpPages, and for other types it asks the view model to publish the
 * active routines. The page listener keeps currentPage in step, and nextPage either scrolls
 * forward or, on the last page, opens ResultsActivity and closes this screen.
 */
package com.velrimex.morningroutines.ui.flow

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.coroutine.DependencyFactory
import app.coroutine.FlowCoroutine
import app.coroutine.ViewModelDataTask
import app.flow.ActivityFlowStarter
import app.purchase.BaseActivity
import app.routine.CertificatesRepository
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.ResultsActivity
import app.alarm.AppUtils
import app.alarm.FactoryFunction
import app.alarm.MusicPlayer
import app.alarm.FadeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.RoutineData
import app.model.RoutineType
import app.completed.PageChangeListener
import app.completed.FlowCallbacks
import app.completed.RoutinePagerAdapter
import app.routine2.RoutinesViewModel

class MainFlowActivity : BaseActivity(), FlowCallbacks {
    lateinit var routinesMediaPlayer: MusicPlayer
    lateinit var routineAnimationHelper: FadeController
    lateinit var certificatesRepository: CertificatesRepository
    lateinit var routineType: RoutineType
    /**
     * Null until filled; setUpPages compares it with pagedRoutines using ==, so a new list with
     * the same elements counts as unchanged.
     */
    @JvmField var routines: List<RoutineData>? = null
    lateinit var binding: ViewPager2
    /**
     * Index of the selected page; nextPage treats currentPage + 1 == itemCount as the last page,
     * so with 4 pages that is index 3.
     */
    @JvmField var currentPage = 0
    // The routines the pager's pages were built from.
    private var pagedRoutines: List<RoutineData>? = null
    // Built on first use by the factory the component holds for this screen (DependencyFactory 13).
    @JvmField val viewModel = ViewModelLazy(RoutinesViewModel::class, FactoryFunction(0, this) as () -> androidx.lifecycle.ViewModelStore,
        FactoryFunction(2, DependencyFactory(13, this)) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        FactoryFunction(1, this) as () -> androidx.lifecycle.viewmodel.CreationExtras)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The results screen reported the routine as finished, so this flow closes as well.
        if (requestCode == 1258 && resultCode == 4867) {
            // 4867 is passed on so that the caller of this screen receives the same finished code.
            setResult(4867)
            finish()
        }
    }

    /**
     * super is not called, so back never closes the screen and only the toast is shown.
     */
    override fun onBackPressed() {
        Toast.makeText(this, R.string.msg_use_stop_to_exit, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = AppUtils.getAppComponent(applicationContext)
        appComponent.appHelper.get()
        routinesTimer = appComponent.timer.get()
        routinesMediaPlayer = appComponent.musicPlayer.get()
        appComponent.baseHelper.get()
        routineAnimationHelper = appComponent.animationHelper.get()
        certificatesRepository = appComponent.certificatesRepositoryProvider.get()
        // The screen stays on while the routine runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The layout's root must be a ViewPager2, or the cast throws; the pager is both the
        // content view and the page host.
        binding = layoutInflater.inflate(R.layout.activity_base_challenge, null, false) as ViewPager2
        setContentView(binding)
        // The extra is required, because a missing value casts null to a non-null type and throws.
        routineType = intent.getSerializableExtra("routine_type") as RoutineType
        AppUtils.setRoutinePaused(this, false)
        // A new run starts from zero achieved stars, zero passed time and an empty last-round
        // list.
        AppUtils.getPreferences(this).edit().putInt("pref_last_routine_achieved_stars", 0).apply()
        AppUtils.getPreferences(this).edit().putLong("pref_routine_passed_time", 0L).apply()
        AppUtils.saveLastRoundActivities(this, listOf<String>())
        // Stars carry across runs until the target is met and then restart: with a target of 5, 5
        // stored stars reset to 0, while 4 stay at 4.
        if (AppUtils.getTargetStars(this) <= AppUtils.getPreferences(this).getInt("pref_current_stars", 0)) {
            AppUtils.setCurrentStars(this, 0)
        }
        routineAnimationHelper.setPaused(false)
        // Playback and the timer restart at zero rather than resuming where an earlier run
        // stopped.
        routinesMediaPlayer.seekPosition = 0
        routinesTimer.elapsed = 0L
        lifecycleScope.launch(block = ActivityFlowStarter(this, null, 7) as suspend CoroutineScope.() -> Unit)
    }

    override fun onPause() {
        super.onPause()
        // A null player is skipped; onStop saves the position separately.
        routinesMediaPlayer.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // currentPage follows the selected page so that nextPage can tell when the last page is
        // showing.
        // It also refuses a swipe back, and a swipe on from a step that may not be skipped yet.
        binding.registerOnPageChangeCallback(PageChangeListener(this, binding))
        // The view model's coroutine is tied to the view model's lifetime rather than to this
        // screen.
        if (routineType != RoutineType.ON_DEMAND) {
            val type = routineType
            val vm: RoutinesViewModel = viewModel.value
            vm.viewModelScope.launch {
                ViewModelDataTask(type, vm).publishActiveRoutines()
            }
        } else {
            // An extra that is absent or not a RoutineData leaves routines unchanged, and
            // setUpPages still runs.
            val onDemandRoutine = intent?.getSerializableExtra("on_demand_routine_object")
            (onDemandRoutine as? RoutineData)?.let {
                this.routines = listOf(it)
            }
            setUpPages()
        }
    }

    override fun onStop() {
        super.onStop()
        routinesMediaPlayer.also { player ->
            player.seekPosition = player.player?.currentPosition ?: 0
            player.resumeTrackId = player.currentTrackId
        }
    }

    override fun nextPage() {
        val adapter = binding.adapter
        // A null adapter skips this check, and the pager is just asked for the next index.
        if (adapter != null && currentPage + 1 == adapter.itemCount) {
            val intent = Intent(this, ResultsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("extra_finished_challenge", true)
                putExtra("extra_routine_type", routineType)
            }
            startActivityForResult(intent, 1258)
            // When the target is reached, for example 5 of 5 stars, a FlowCoroutine is also
            // launched on this screen's scope before it finishes.
            if (AppUtils.getPreferences(this).getInt("pref_current_stars", 0) >= AppUtils.getTargetStars(
                    this
                )
            ) {
                lifecycleScope.launch(block = FlowCoroutine(this, null, 2))
            }
            // Finishing right after starting the results screen removes this flow from the back
            // stack, and the caller receives 4867.
            setResult(4867)
            finish()
            return
        }
        binding.setCurrentItem(currentPage + 1, true)
    }

    override fun setUpPages() {
        // Each start hands the routines again; the same routines keep the pages that show them.
        if (binding.adapter != null && routines == pagedRoutines) return
        pagedRoutines = routines
        binding.adapter =
            RoutinePagerAdapter(
                this,
                this
            )
        // With the preference off, swiping is disabled and pages change only through nextPage.
        binding.isUserInputEnabled = AppUtils.getPreferences(this).getBoolean(
            "pref_is_swipe_next_enabled",
            true
        )
    }
}
