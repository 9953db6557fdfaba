/*
 * Drives the morning and evening run screens under Robolectric. It edits the seeded activity rows
 * through the content resolver, starts the activity and advances the paused main looper's clock.
 * Helpers wait for the cursor loader to attach the pager adapter, then pass three seconds so the
 * first task is running. Pages are reached through the adapter's instantiateItem. The tests check
 * the stars and result keys in ChallengeProgressStore, the hand-off to ResultsActivity, state
 * across recreation and when background music plays.
 */
package com.velrimex.morningroutines.legacy

import android.app.Activity
import android.content.ContentValues
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.alarm.AppUtils
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.provider.ActivityContract.EveningActivities
import com.velrimex.morningroutines.provider.ActivityContract.MorningActivities
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.ui.ChallengeActivity
import com.velrimex.morningroutines.ui.ChallengeEveningActivity
import com.velrimex.morningroutines.ui.ResultsActivity
import com.velrimex.morningroutines.util.ChallengeProgressStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The older routine pagers: a page per enabled free task in position order, each followed by its result. */
@RunWith(RobolectricTestRunner::class)
class ChallengeScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppUtils.getPreferences(context)

    /**
     * Runs before every test; the music test switches the setting back on for its own runs.
     */
    @Before
    fun quiet() {
        // MediaPlayer.create gives no player for the raw tracks here.
        preferences.edit().putBoolean("pref_is_background_music_enabled", false).commit()
    }

    /**
     * Updates one column on each row that the URI and optional selection match; the returned row
     * count is ignored.
     */
    private fun set(uri: Uri, column: String, value: Long, selection: String? = null) =
        context.contentResolver.update(uri, ContentValues().apply { put(column, value) }, selection, null)

    /** The cursor loader fills the pager; the first task starts three seconds later. */
    private fun started(screen: Activity): ViewPager = screen.findViewById<ViewPager>(R.id.pager).also { pager ->
        idleUntil { pager.adapter != null }
        pass(3)
    }

    /**
     * idleFor moves the looper's clock forward and runs every task that falls due, so timers fire
     * as if the seconds had passed.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * requireView throws IllegalStateException if the page's fragment has no view yet.
     */
    private fun ViewPager.page(position: Int) = (adapter!!.instantiateItem(this, position) as Fragment).requireView()

    private fun ViewPager.next(position: Int) = page(position).findViewById<View>(R.id.button_next).performClick()

    private fun ViewPager.text(position: Int, id: Int = R.id.routine_title) = page(position).findViewById<TextView>(id).text.toString()

    @Test
    fun morningRunRecordsEachTaskAndOpensTheResults() {
        set(MorningActivities.CONTENT_URI, "activity_enabled", 0, "_id > 2")
        preferences.edit().putInt("pref_target_stars", 6).commit()
        val screen = Robolectric.buildActivity(ChallengeActivity::class.java).setup().get()
        val pager = started(screen)
        assertEquals(4, pager.adapter!!.count)
        assertEquals("Make your bed", pager.text(0))

        // Page 0 is the first task; finishing it records 3 stars at once.
        pager.next(0)
        assertEquals(3, ChallengeProgressStore.getScore(screen))
        // Page 1 is that task's result page; moving on starts page 2, the brushing task.
        pager.next(1)
        pass(2)
        // brushing teeth has a minimal duration of one minute: too quick, the page stays
        pager.next(2)
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, pager.page(2).findViewById<View>(R.id.too_quick_view).visibility)
        // 2 + 61 seconds is past the one-minute minimum, so the second tap is accepted and the
        // score reaches 3 + 3 = 6.
        pass(61)
        pager.next(2)
        // The last result page's button shows the finish title instead of a next step.
        assertEquals(screen.getString(R.string.title_finish), pager.text(3, R.id.text_next))
        pager.next(3)

        assertEquals(6, ChallengeProgressStore.getScore(screen))
        // make the bed and brush teeth are the default routines 0 and 1
        assertEquals(setOf("0;3", "1;3"), ChallengeProgressStore.getResultKeys(screen))
        assertEquals("MORNING", preferences.getString("pref_last_round_activities_type", null))
        // With 6 stars against a target of 6, the results intent carries extra_finished_challenge
        // and the run screen finishes.
        val opened = shadowOf(screen).nextStartedActivity
        assertTrue(opened.getBooleanExtra("extra_finished_challenge", false))
        assertTrue(screen.isFinishing)

        // the results screen lists both steps with three stars each
        val results = Robolectric.buildActivity(ResultsActivity::class.java, opened).setup().get().binding
        val rows = listOf(results.activitiesLastRoundLeft, results.activitiesLastRoundRight).map { it.getChildAt(0) }
        assertEquals(View.GONE, results.zeroActivitiesMessage.visibility)
        rows.forEach { assertEquals(R.drawable.results_three_stars, shadowOf(it.findViewById<ImageView>(R.id.stars_results).drawable).createdFromResId) }
        assertEquals("6 X", results.starsLastRound.text.toString())
    }

    @Test
    fun starsCarryOverUntilTheTargetAndAStopWithNothingDoneKeepsNoKeys() {
        // The run starts with 3 stars carried over and an old result key, "1;3".
        preferences.edit().putInt("pref_target_stars", 6).putInt("pref_current_stars", 3).commit()
        ChallengeProgressStore.setResultKeys(context, mutableSetOf("1;3"))
        val screen = Robolectric.buildActivity(ChallengeActivity::class.java).setup().get()
        val pager = started(screen)
        // Sixteen pages: each of the eight tasks has a task page and a result page.
        assertEquals(16, pager.adapter!!.count) // the eight fixed tasks, no custom ones
        // Stopping on the first task, before anything is done, finishes without opening results
        // and clears the old keys, while the carried score of 3 stays.
        pager.page(0).findViewById<View>(R.id.stop).performClick()
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(emptySet<String>(), ChallengeProgressStore.getResultKeys(screen))
        assertEquals(3, ChallengeProgressStore.getScore(screen))

        // Once the current stars equal the target, the next run starts again from 0.
        AppUtils.setCurrentStars(context, 6)
        Robolectric.buildActivity(ChallengeActivity::class.java).setup()
        assertEquals(0, ChallengeProgressStore.getScore(context))
    }

    @Test
    fun aRecreatedRunStillShowsItsSteps() {
        for (screen in listOf(ChallengeActivity::class.java, ChallengeEveningActivity::class.java)) {
            val run = Robolectric.buildActivity(screen).setup()
            val title = started(run.get()).text(0)
            // Recreation rebuilds the activity, so started() must wait for the new pager's loader
            // and its three-second start again.
            run.recreate()
            val pager = started(run.get())
            assertEquals(title, pager.text(0))
            // the task shown is the one that runs
            pass(2)
            // Two seconds into the task the timer must have moved; a display still at 10:00 would
            // mean the shown page is not the one counting down.
            assertNotEquals("10:00", pager.text(0, R.id.timer))
        }
    }

    @Test
    fun musicPlaysOnlyWhileTheRunIsShown() {
        // Every created player reports 600000 ms of media and no preparation delay, so players can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Music counts as playing if any player made so far is in the STARTED state.
        fun playing() = players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED }
        for (screen in listOf(ChallengeActivity::class.java, ChallengeEveningActivity::class.java)) {
            preferences.edit().putBoolean("pref_is_background_music_enabled", true).commit()
            val run = Robolectric.buildActivity(screen).setup()
            idleUntil { run.get().findViewById<ViewPager>(R.id.pager).adapter != null }
            // left a second after loading, before the first task starts
            pass(1)
            // Leaving before the first task has started must still leave no player running once
            // five seconds pass.
            run.pause().stop()
            pass(5)
            assertFalse(playing())
            // Coming back to the run starts the music again within three seconds.
            run.restart().resume()
            pass(3)
            assertTrue(playing())

            // the music switched off while away stays off on the return
            run.pause().stop()
            preferences.edit().putBoolean("pref_is_background_music_enabled", false).commit()
            run.restart().resume()
            pass(3)
            assertFalse(playing())
            // The players list is shared by both screen classes, so each run is destroyed before
            // the next begins.
            run.pause().stop().destroy()
        }
    }

    @Test
    fun eveningTaskMovesOnWhenItsTimeIsUp() {
        set(EveningActivities.CONTENT_URI, "activity_enabled", 0, "_id <> 7")
        set(EveningActivities.buildUri("7"), "activity_duration", 5000L)
        val screen = Robolectric.buildActivity(ChallengeEveningActivity::class.java).setup().get()
        val pager = started(screen)
        assertEquals("Read a book", pager.text(0))

        // Six seconds pass the 5-second duration, so the pager moves by itself to the result page
        // and records 1 star under the key "18;1".
        pass(6)
        assertEquals(1, pager.currentItem)
        assertEquals(1, ChallengeProgressStore.getScore(screen))
        assertEquals(setOf("18;1"), ChallengeProgressStore.getResultKeys(screen))
        assertEquals("EVENING", preferences.getString("pref_last_round_activities_type", null))
        // Moving on from the last result page opens ResultsActivity.
        pager.next(1)
        assertEquals(ResultsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
