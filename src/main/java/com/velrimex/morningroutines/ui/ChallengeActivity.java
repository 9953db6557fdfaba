/*
 * Turns the enabled morning activities, ordered by position, into ViewPager pages: an even page
 * runs a task, and the odd page after it shows that task's result. Selecting an even page starts
 * its task and looping track after a delay on the shared Handler. Selecting an odd page scores the
 * task just left: it plays a pass or fail jingle and writes the rating into the stored score and
 * result keys. Task music and jingles share one MediaPlayer, whose position is saved on pause,
 * restored on resume and released on stop. Ending the run compares the stored score with the
 * target before closing.
 */
package com.velrimex.morningroutines.ui;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velrimex.morningroutines.MorningRoutinesApplication;
import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.ActivityProjection;
import com.velrimex.morningroutines.model.MorningActivityDataObject;
import com.velrimex.morningroutines.provider.ActivityContract.MorningActivities;
import com.velrimex.morningroutines.ui.widget.ViewPagerWithSwitchableScrolling;
import com.velrimex.morningroutines.util.ChallengeProgressStore;
import com.velrimex.morningroutines.util.Logger;
import com.velrimex.morningroutines.util.ResultsNavigator;
import app.alarm.AppUtils;
import app.model.RoutineType;
import app.purchase.BaseActivity;
import com.velrimex.morningroutines.util.TaskResultKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Runs one morning routine as a pager of task pages, each followed by an interstitial page showing
 * its result. Score and result keys stay in ChallengeProgressStore across runs until the target score
 * is reached.
 */
public class ChallengeActivity extends BaseActivity
		implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener, MorningTaskFragment.Host {

    private static final String TAG = Logger.createTag("ChallengeActivity");

	private ViewPagerWithSwitchableScrolling viewPager;
	private MorningPagerAdapter pagerAdapter;
	@Inject
	public BillingClient billingClient;
	/**
	 * The one player for both task music and result jingles; it is null whenever nothing is
	 * loaded, and playTrack and onResume test for that.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Raw resource id of the track last started, or 0 after stopTrack; it is saved across
	 * recreation so onResume can restart the same track.
	 */
	private int currentTrackId;
	/**
	 * Millisecond position captured in onPause and sought to on resume; playTrack resets it to 0
	 * when a different track is requested.
	 */
	private int playbackPosition;

	/**
	 * Last page handed to onPageSelected; goToNextPage steps from this value rather than from the
	 * pager's current item.
	 */
	private int currentPage;
	// Runs the delayed page starts; onStop drops those still pending.
	private final Handler handler = new Handler();
	/**
	 * Index into the loaded task list of the task whose picture the next result page shows;
	 * nextInterstitialDrawable advances it once per recorded result.
	 */
	private int taskIndex = 0;
	/**
	 * Results saved during this run; finishChallenge empties the stored keys when it is still 0.
	 */
	private int completedCount = 0;

	/**
	 * Injection comes first because the lifecycle observer and the loader's choice of URI both
	 * read billingClient.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MorningRoutinesApplication)getApplicationContext()).component.inject(this);

		setContentView(R.layout.activity_challenge);
		getLifecycle().addObserver(billingClient);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		viewPager = findViewById(R.id.pager);

		viewPager.setOnPageChangeListener(this);
		viewPager.setScrollingEnabled(true);

		// Runs before loading, so a run started after the target was reached begins from zero.
		resetProgressIfNeeded();

		// initLoader reuses an existing loader across recreation, so onLoadFinished may receive a
		// cursor that has already been read once.
		getLoaderManager().initLoader(0, null, this);

		// Only the track id is restored here; the player itself is rebuilt in onResume.
		if (savedInstanceState != null) {
			currentTrackId = savedInstanceState.getInt("currently_played_track");
		}
	}

	/**
	 * A purchase selects the full activity URI, otherwise the basic one; both queries keep only
	 * enabled rows and sort by position, which fixes the page order.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = billingClient.isPurchased() ? MorningActivities.CONTENT_URI : MorningActivities.CONTENT_BASIC_URI;

		return new CursorLoader(this,
				uri,
				ActivityProjection.PROJECTION, "activity_enabled=1", null,
                "activity_position ASC");
	}

	/**
	 * Copies every row into a data object, then builds a new adapter, so each delivery replaces
	 * all pages.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        Logger.debug(TAG,"onLoadFinished");
		List<MorningActivityDataObject> activities;
		try {
			activities = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				activities.add(MorningActivityDataObject.fromCursor(cursor));
			}
		} finally {
			if (cursor != null) {
				// The loader owns the cursor and delivers it again to a recreated activity, so it
				// is rewound for that reading instead of closed.
				cursor.moveToPosition(-1);
			}
		}

		pagerAdapter = new MorningPagerAdapter(getSupportFragmentManager(), activities);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0, false);
		// Runs the selection logic for page 0 after 1 s, so the first task starts about 3 s after
		// loading (1 s here plus 2 s in onPageSelected).
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onPageSelected(0);
			}
		},1000);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {

	}

	/**
	 * Position 2k holds the task for item k and position 2k+1 holds its result page. The weak
	 * references let the activity reach the live fragment of a page through getItem.
	 */
	private static class MorningPagerAdapter extends FragmentStatePagerAdapter {

		private final List<MorningActivityDataObject> items;
		private final SparseArray<WeakReference<Fragment>> fragmentRefs;

		public MorningPagerAdapter(FragmentManager fm, List<MorningActivityDataObject> items) {
			super(fm);
			this.items = items;
			this.fragmentRefs = new SparseArray<WeakReference<Fragment>>(this.items.size());
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object object) {
			super.destroyItem(container, position, object);
			// Dropping the entry makes the next getItem() for this position build a fresh fragment.
			this.fragmentRefs.remove(position);
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// A recreated pager shows the fragments restored from its saved state, so getItem()
			// must return those and not build others that are never shown.
			this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			return fragment;
		}

		@Override
		public int getCount() {
			// For every task an interstitial fragment in between
			return items.size() * 2;
		}

		/**
		 * Returns the fragment recorded for a position when there is one; otherwise it builds one
		 * by parity. Example: position 4 gets the task at index 2, and position 5 gets an
		 * InterstitialFragment.
		 */
		@Override
		public Fragment getItem(int position) {
			if (this.fragmentRefs.get(position) != null) {
				return this.fragmentRefs.get(position).get();
			}
			Fragment fragment;
			switch (position % 2) {
				case 0:
					fragment = MorningTaskFragment.newInstance(items.get(position / 2));
					this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
					break;
				case 1:
					fragment = new InterstitialFragment();
					this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
					break;
				// Reached only for a negative position, where % 2 yields -1.
				default:
					throw new IllegalArgumentException("Unsupported page position: " + position);
			}
			return fragment;
		}

		public List<MorningActivityDataObject> getItems() {
			return items;
		}
	}

	/**
	 * Back does not leave the run; a toast names the stop control instead.
	 */
	@Override
	public void onBackPressed() {
		Toast.makeText(this, R.string.msg_use_stop_to_exit, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Also called from onLoadFinished and onResume, not only by the pager. On even pages, a retry
	 * 2 s after the start reads the track again when the task had no track id above 0. Odd pages
	 * go to advanceFromTask.
	 */
	@Override
	public void onPageSelected(int position) {
        Logger.info(TAG,"onPageSelected: "+ position);
		currentPage = position;
		if (position % 2 == 0) {
			// position > 1 skips page 0, which has no result page before it.
			if(position > 1 && ChallengeProgressStore.shouldHidePreviousResult(this)) {
				InterstitialFragment interstitialFragment = (InterstitialFragment) pagerAdapter.getItem(position - 1);
				interstitialFragment.hideResult();
			}

			// The delayed runnable acts on this captured fragment even if another page is selected
			// before it runs.
			final MorningTaskFragment page = (MorningTaskFragment) pagerAdapter.getItem(position);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					page.startTask();
					int trackId = page.getTrackId();
					if (trackId > 0) {
						playTrack(trackId, true);
					} else {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int trackId = page.getTrackId();
								if (trackId > 0) {
									playTrack(trackId, true);
								}
							}
						},2000);
					}
				}
			},2000);
		} else {
			advanceFromTask(position);
		}
	}

	/**
	 * Acts only when the last selected page is a result page. Example with 3 tasks: the count is
	 * 6, so from page 5 currentPage becomes 6 and the run finishes through ResultsActivity.
	 */
	public void goToNextPage() {
		if (currentPage % 2 == 1) {
			currentPage++;
			if (currentPage < viewPager.getAdapter().getCount()) {
				viewPager.setCurrentItem(currentPage, true);
			} else {
				Intent finishIntent = new Intent(this, ResultsActivity.class);
				finishIntent.putExtra("extra_finished_challenge", true);
				startActivity(finishIntent);
				finishChallenge();
			}

		}
	}

	/**
	 * Expects the current page to be a task page. Moving to the result page triggers
	 * onPageSelected, which records the score.
	 */
	public void onNextPressed() {
		MorningTaskFragment taskFragment = (MorningTaskFragment) pagerAdapter
				.getItem(viewPager.getCurrentItem());
		if (taskFragment.isFinished()) {
			viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
		} else {
			taskFragment.showUnfinishedHint();
		}
	}

	/**
	 * Steps from the pager's current item with no parity check; a next position equal to the count
	 * means the last page was showing.
	 */
	public void advanceOrFinish() {
		int newPosition = viewPager.getCurrentItem() + 1;
		if (newPosition == viewPager.getAdapter().getCount()) {
			Intent finishIntent = new Intent(this, ResultsActivity.class);
			finishIntent.putExtra("extra_finished_challenge", true);
			startActivity(finishIntent);
			finishChallenge();
		} else {
			viewPager.setCurrentItem(newPosition);
		}
	}

	public void pauseTrack() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Asking for the track that is already loaded leaves it playing, while a different track
	 * resets playbackPosition. Every other call releases the old player first. With background
	 * music off it returns with no player and currentTrackId left at 0.
	 */
	public void playTrack(int trackId, boolean repeat) {
        Logger.debug(TAG,"playSelectedTrack: trackId#" + trackId);

		if (currentTrackId == trackId) {
			if (mediaPlayer != null) {
				return;
			}
		} else {
			playbackPosition = 0;
		}

		stopTrack();

		if (!AppUtils.isBackgroundMusicEnabled(this)) {
			return;
		}

		currentTrackId = trackId;

		// create returns an already prepared player, so start can follow directly.
		mediaPlayer = MediaPlayer.create(this, trackId);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setLooping(repeat);
		mediaPlayer.start();
	}

	/**
	 * Continues a paused player from where it stopped; it does nothing without a player.
	 */
	public void resumeTrack() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	/**
	 * Clearing the id first makes the next playTrack build a new player, whatever track it asks
	 * for.
	 */
	public void stopTrack() {
		currentTrackId = 0;
		releaseMediaPlayer();
	}

	/**
	 * The task for result page p is page p - 1. An unfinished task sends the pager back with a
	 * hint, so a swipe cannot pass over it.
	 */
	private void advanceFromTask(int pagerSelection) {
		MorningTaskFragment taskFragment = (MorningTaskFragment) pagerAdapter
				.getItem(pagerSelection - 1);
		if (taskFragment.isFinished()) {
			recordTaskResult(pagerSelection, taskFragment);
		} else {
			viewPager.setCurrentItem(pagerSelection - 1, true);
			taskFragment.showUnfinishedHint();
		}
	}

	/**
	 * Elapsed milliseconds are rounded up to whole seconds: 61001 ms becomes 62 s, while 60000 ms
	 * stays 60 s.
	 */
	private void recordTaskResult(int pagerSelection, MorningTaskFragment taskFragment) {
		int elapsedSeconds = (int) Math.ceil(taskFragment.getElapsedTime() / 1000.0);
		int rating = taskFragment.getRating();
		taskFragment.stopTask();

		InterstitialFragment interstitialFragment = (InterstitialFragment) pagerAdapter
				.getItem(pagerSelection);
		// Without a live result page, the result is neither shown nor saved.
		if (interstitialFragment == null) {
			return;
		}

		int nextInterstitialImageResId = nextInterstitialDrawable(pagerSelection);
		interstitialFragment.showResult(rating, elapsedSeconds, nextInterstitialImageResId);

		// play badge summary sound
		int badgeSoundResId;
		// Only a rating of 3 gets the pass jingle.
		if (rating == 3) {
			badgeSoundResId = R.raw.jingle_pass;
		} else {
			badgeSoundResId = R.raw.jingle_fail;
		}

		// repeat is false, so the jingle plays once, and it replaces the task music along with
		// that music's position.
		playTrack(badgeSoundResId, false);

		// The first task's result, selected at page 1, clears keys left over from earlier runs
		// before adding its own.
		saveTaskResult(pagerSelection -1 == 0, taskFragment.getRoutineId(), rating);
	}

	/**
	 * Advances taskIndex and maps that task's type ordinal to a picture. 0 means no picture: it
	 * comes after the last task or for an ordinal with no case. Example with 4 tasks: the result
	 * after task 0 shows task 1, and once taskIndex reaches 3 every later call returns 0.
	 */
	private int nextInterstitialDrawable(int pagerSelection) {
		List<MorningActivityDataObject> tasks = pagerAdapter.getItems();
		int interstitialImageResId = 0;
		if (taskIndex == tasks.size() - 1) {
			return interstitialImageResId;
		}
		MorningActivityDataObject task = tasks.get(++taskIndex);
		switch (task.getActivityType().ordinal()) {
			case 0:
				interstitialImageResId = R.drawable.inter_wake_up;
				break;
			case 1:
				interstitialImageResId = R.drawable.inter_brush_your_teeth;
				break;
			case 2:
				interstitialImageResId = R.drawable.inter_dress_up;
				break;
			case 3:
				interstitialImageResId = R.drawable.inter_brush_your_hair;
				break;
			case 4:
				interstitialImageResId = R.drawable.inter_eat_your_breakfast;
				break;
			case 5:
				interstitialImageResId = R.drawable.inter_pack_your_lunch_box;
				break;
			case 6:
				interstitialImageResId = R.drawable.inter_pack_your_bag;
				break;
			case 7:
				interstitialImageResId = R.drawable.inter_shoes_on;
				break;
			case 8:
				interstitialImageResId = R.drawable.inter_custom1;
				break;
			case 9:
				interstitialImageResId = R.drawable.inter_custom2;
				break;
			case 10:
				interstitialImageResId = R.drawable.inter_custom3;
				break;
			case 11:
				interstitialImageResId = R.drawable.inter_custom4;
				break;
		}
		return interstitialImageResId;
	}

	/**
	 * Adds the rating to the score read from ChallengeProgressStore and writes the sum through
	 * AppUtils.setCurrentStars. For example, score 7 and rating 3 store 10.
	 */
	private void saveTaskResult(boolean clearKeys, int routineId, int rating) {
		AppUtils.setCurrentStars(this, ChallengeProgressStore
				.getScore(this) + rating);

		Set<String> resultKeys = ChallengeProgressStore.getResultKeys(this);
		if (clearKeys) {
			resultKeys.clear();
		}

		// The keys form a set, so a repeated routine and rating pair is stored once.
		resultKeys.add(TaskResultKey.create(routineId, rating));
		ChallengeProgressStore.setRoutineType(this, RoutineType.MORNING);
		ChallengeProgressStore.setResultKeys(this, resultKeys);

		// Lets finishChallenge tell whether this run saved anything.
		completedCount++;
	}

    /**
     * A stop requested by the user goes through the same target check as a completed run.
     */
    public void onFinishRequested(){
        finishChallenge();
    }
	/**
	 * Opens results only when the stored score has reached the target. If nothing was saved in
	 * this run, it empties the stored keys before closing.
	 */
	public void finishChallenge() {
		int score = ChallengeProgressStore.getScore(this);
		openResultsIfTargetReached(score);

		if (completedCount == 0) {
			ChallengeProgressStore.setResultKeys(this, new HashSet<String>(0));
		}
		finish();
	}

	private void openResultsIfTargetReached(int score) {
		boolean targetReached = score >= AppUtils.getTargetStars(this);

		if (targetReached) {
			openResultsScreen();
		}
	}

	/**
	 * A score at or above the target starts a new challenge from 0 with no keys. Example: with
	 * target 20, score 21 resets, while score 19 keeps its progress.
	 */
	private void resetProgressIfNeeded() {
		if (AppUtils.getTargetStars(this) <= ChallengeProgressStore.getScore(this)) {
			AppUtils.setCurrentStars(this, 0);
			ChallengeProgressStore.setResultKeys(this, new HashSet<String>(0));
		}
	}

	private void openResultsScreen() {
		new ResultsNavigator(this).open(billingClient.isPurchased());
	}

	/**
	 * A null field afterwards is what playTrack and onResume read as nothing loaded.
	 */
	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Records the position only; the player stays until onStop releases it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			playbackPosition = mediaPlayer.getCurrentPosition();
		}
	}

	/**
	 * Before the pages exist, restarts the saved track at its saved position. With pages loaded, a
	 * result page or a completed task gets nothing. Otherwise the track is restored and the page
	 * selection is replayed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 0
				&& pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof InterstitialFragment) {
			// no task music is resumed on an interstitial page
			return;
		}

		if (pagerAdapter == null || viewPager == null || pagerAdapter.getCount() == 0) {
			if (currentTrackId > 0) {
				playTrack(currentTrackId, true);
				// With sound disabled meanwhile, playTrack leaves no player.
				if (mediaPlayer != null) {
					mediaPlayer.seekTo(playbackPosition);
				}
			}
			return;
		}

		MorningTaskFragment taskFragment = (MorningTaskFragment) pagerAdapter
				.getItem(viewPager.getCurrentItem());
		// task already completed
		if (taskFragment == null || taskFragment.isCompleted()) {
			return;
		}

		// After onStop the player is gone and playTrack rebuilds it. After a pause alone,
		// playTrack returns early and the seek lands near the current position.
		if (currentTrackId > 0) {
			playTrack(currentTrackId, true);
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(playbackPosition);
			}
		}
		// A task start that onStop dropped is posted again; an already started task and its
		// playing track stay as they are.
		onPageSelected(viewPager.getCurrentItem());
	}

	/**
	 * onCreate reads this key back; the position is not saved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currently_played_track", currentTrackId);
	}

	/**
	 * currentTrackId is kept, so onResume can rebuild the same track.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		releaseMediaPlayer();
		// A pending page start would start its task and a new player after the screen has left.
		handler.removeCallbacksAndMessages(null);
	}
}
