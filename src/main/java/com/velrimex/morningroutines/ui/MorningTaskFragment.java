/*
 * Builds one task page from a morning or evening activity passed in the arguments and times the
 * task with a main-thread handler. onCreate reads the activity and picks the layout, track and
 * routine id by the type's ordinal. The host calls startTask, which posts a tick that redraws the
 * clock once a second, and stopTask, which freezes the elapsed time and marks the task done. With
 * the timer on, a tick past the duration calls advanceOrFinish.
 */
package com.velrimex.morningroutines.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.EveningActivityDataObject;
import com.velrimex.morningroutines.model.MorningActivityDataObject;

/**
 * One task page of the older routine pager (morning or evening). The task's clock runs from
 * startTask to stopTask; with the timer on, the page moves on by itself once the duration is over.
 */
public class MorningTaskFragment extends Fragment {

    /** The routine screen hosting the task and interstitial pages. */
    public interface Host {
        /**
         * Sent by the page's next button.
         */
        void onNextPressed();

        /**
         * Sent by a tick once the timed duration is over.
         */
        void advanceOrFinish();

        /**
         * Sent by the page's stop button.
         */
        void onFinishRequested();

        /**
         * Sent by the next button of InterstitialFragment.
         */
        void goToNextPage();
    }

    // Page layout and track of each activity type, in the order of the type enums.
    private static final int[] MORNING_LAYOUTS = {
            R.layout.fragment_morning_activity_make_bed, R.layout.fragment_morning_activity_brush_teeth,
            R.layout.fragment_morning_activity_dress_up, R.layout.fragment_morning_activity_brush_hair,
            R.layout.fragment_morning_activity_eat_breakfast, R.layout.fragment_morning_activity_pack_lunch_box,
            R.layout.fragment_morning_activity_pack_bag, R.layout.fragment_morning_activity_shoes_on,
            R.layout.fragment_morning_activity_custom1, R.layout.fragment_morning_activity_custom2,
            R.layout.fragment_morning_activity_custom3, R.layout.fragment_morning_activity_custom4};
    private static final int[] MORNING_TRACKS = {
            R.raw.wake_up, R.raw.brush_your_teeth, R.raw.dress_up, R.raw.brush_your_hair, R.raw.eat_your_breakfast,
            R.raw.pack_your_lunch_box, R.raw.pack_your_bag, R.raw.shoes_on,
            R.raw.custom, R.raw.custom, R.raw.custom, R.raw.custom};
    /**
     * Eleven entries, one for each EveningActivityType constant; the brushing-teeth and custom
     * pages reuse the morning layouts. An enum constant without an entry here makes onCreate throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] EVENING_LAYOUTS = {
            R.layout.fragment_evening_activity_tidy_your_room, R.layout.fragment_evening_activity_go_to_toilet,
            R.layout.fragment_evening_activity_take_shower, R.layout.fragment_evening_activity_dress_up_your_pyjamas,
            R.layout.fragment_morning_activity_brush_teeth, R.layout.fragment_evening_activity_tomorrow_clothes,
            R.layout.fragment_evening_activity_read_book,
            R.layout.fragment_morning_activity_custom1, R.layout.fragment_morning_activity_custom2,
            R.layout.fragment_morning_activity_custom3, R.layout.fragment_morning_activity_custom4};
    private static final int[] EVENING_TRACKS = {
            R.raw.tidy_your_room, R.raw.go_to_toilet, R.raw.take_a_shower, R.raw.dress_up_pajamas,
            R.raw.brush_your_teeth, R.raw.tomorrow_clothes, R.raw.read_book,
            R.raw.custom, R.raw.custom, R.raw.custom, R.raw.custom};

    /**
     * Runs tick on the main thread, where the views may be touched; tick reposts itself, so one
     * post keeps the clock going until its callbacks are removed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private String title;
    private int layoutResId;
    private int routineId;
    private int trackId;
    private long duration;
    private long minimalDuration;
    private boolean timerEnabled;

    /**
     * Written only by stopTask, so it stays 0 until the task stops and then holds the final
     * elapsed time.
     */
    private long elapsedBeforeStart;
    /**
     * Taken from elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
     * changes.
     */
    private long startedAt;
    private boolean running;
    /**
     * Set by stopTask and never cleared, so a stopped task cannot be started again.
     */
    private boolean completed;

    private TextView timerView;
    private View tooQuickView;

    public static MorningTaskFragment newInstance(MorningActivityDataObject activity) {
        Bundle args = new Bundle();
        args.putParcelable("morning_activity", activity);
        MorningTaskFragment fragment = new MorningTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MorningTaskFragment newInstance(EveningActivityDataObject activity) {
        Bundle args = new Bundle();
        args.putParcelable("evening_activity", activity);
        MorningTaskFragment fragment = new MorningTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The settings screens keep the duration in the row's second column and the minimal duration
     * in its third; a timer is on while the last column is positive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        MorningActivityDataObject morning = args.getParcelable("morning_activity");
        if (morning != null) {
            int type = morning.getActivityType().ordinal();
            title = morning.getDisplayName(requireContext());
            // The arrays are indexed by ordinal, not by the stored value, so WAKE_UP_MAKE_BED at
            // ordinal 0 picks the first entry of each.
            layoutResId = MORNING_LAYOUTS[type];
            // The id of the same step among the default routines (CommonUtils), which the results
            // screen looks up: the morning ones in type order, then the evening ones.
            routineId = type;
            trackId = MORNING_TRACKS[type];
            duration = morning.getDuration();
            minimalDuration = morning.getMinimalDuration();
            timerEnabled = morning.isTimerEnabled();
        } else {
            EveningActivityDataObject evening = args.getParcelable("evening_activity");
            int type = evening.getActivityType().ordinal();
            title = evening.getDisplayName(requireContext());
            layoutResId = EVENING_LAYOUTS[type];
            // Evening ids follow the twelve morning ones: READ_BOOK at ordinal 6 gets 12 + 6 = 18.
            routineId = MORNING_LAYOUTS.length + type;
            trackId = EVENING_TRACKS[type];
            duration = evening.getDuration();
            minimalDuration = evening.getMinimalDuration();
            timerEnabled = evening.isTimerEnabled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);
        ((TextView) view.findViewById(R.id.routine_title)).setText(title);
        timerView = view.findViewById(R.id.timer);
        tooQuickView = view.findViewById(R.id.too_quick_view);
        view.findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Host) requireActivity()).onNextPressed();
            }
        });
        view.findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Host) requireActivity()).onFinishRequested();
            }
        });
        // Fills the clock before startTask, so a timed 10-minute task first shows 10:00.
        showTime();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks together with the view. running is kept, and elapsed time is read from
        // the clock, so getElapsedTime still counts on.
        handler.removeCallbacks(tick);
        timerView = null;
        tooQuickView = null;
    }

    public void startTask() {
        if (running || completed) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        running = true;
        handler.post(tick);
    }

    public void stopTask() {
        // The elapsed time has to be read while running is still true, or the time since startedAt
        // would be lost.
        elapsedBeforeStart = getElapsedTime();
        running = false;
        completed = true;
        handler.removeCallbacks(tick);
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getElapsedTime() {
        // For example, with startedAt at 5000 ms and the clock at 65000 ms while the task runs,
        // this gives 0 + 60000 = 60000 ms.
        return elapsedBeforeStart + (running ? SystemClock.elapsedRealtime() - startedAt : 0L);
    }

    /**
     * Untimed tasks and a zero minimum may always be left. Otherwise more than the minimal
     * duration has to have passed.
     */
    public boolean isFinished() {
        // With a one-minute minimum and the timer on, 60000 ms elapsed gives false and 60001 ms
        // gives true, because the comparison is strict.
        return minimalDuration == 0L || minimalDuration < getElapsedTime() || !timerEnabled;
    }

    /**
     * 3 while whole seconds are left of the duration, 1 after that.
     */
    public int getRating() {
        // Elapsed seconds are rounded up. With a 600000 ms duration, 598999 ms elapsed gives 600 -
        // 599 = 1, so the rating is 3. At 599200 ms it gives 600 - 600 = 0, so the rating is 1.
        // Only 3 and 1 are returned.
        return (duration / 1000) - (long) Math.ceil(getElapsedTime() / 1000.0) > 0 ? 3 : 1;
    }

    public int getTrackId() {
        return trackId;
    }

    public int getRoutineId() {
        return routineId;
    }

    /** Shows the "too quick" note for two seconds. */
    public void showUnfinishedHint() {
        if (tooQuickView == null) {
            return;
        }
        // Each call posts its own hide, so after repeated taps the note disappears two seconds
        // after the first tap.
        tooQuickView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroyView removes only tick, so this runnable can run after the view is gone
                // and has to check for it first.
                if (tooQuickView != null) {
                    tooQuickView.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000);
    }

    private void onTick() {
        showTime();
        // After advanceOrFinish no tick is posted, so the clock stops redrawing; untimed tasks
        // keep ticking until stopTask or onDestroyView.
        if (timerEnabled && getElapsedTime() >= duration) {
            // The time is up: the task ends and the pager moves on.
            ((Host) requireActivity()).advanceOrFinish();
            return;
        }
        handler.postDelayed(tick, 1000);
    }

    /** The time left with the timer on, else the time taken, as m:ss. */
    private void showTime() {
        if (timerView == null) {
            return;
        }
        // Counts down with the timer on, held at 0 past the duration, and counts up otherwise. The
        // division truncates, so 599999 ms left shows 09:59 and 65400 ms shows 01:05.
        long shown = timerEnabled ? Math.max(0L, duration - getElapsedTime()) : getElapsedTime();
        timerView.setText(DateUtils.formatElapsedTime(shown / 1000));
    }
}
