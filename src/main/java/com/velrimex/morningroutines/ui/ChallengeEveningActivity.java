/*
 * Runs the enabled evening activities as task pages interleaved with result pages, with the same
 * flow as the morning screen. Loading fills the pager and selects page 0 through the Handler. A
 * task page starts its task and looping music after a delay. A result page scores the task before
 * it, plays a jingle and saves the rating with routine type evening. One MediaPlayer is shared by
 * music and jingles and follows the pause, resume and stop callbacks. Finishing opens results once
 * the stored score meets the target.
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
import com.velrimex.morningroutines.model.EveningActivityDataObject;
import com.velrimex.morningroutines.provider.ActivityContract.EveningActivities;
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

public class ChallengeEveningActivity extends BaseActivity
		implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener, MorningTaskFragment.Host {

    private static final String TAG = Logger.createTag("ChallengeEveningActivity");

	private ViewPagerWithSwitchableScrolling viewPager;
	private EveningPagerAdapter pagerAdapter;
	@Inject
	public BillingClient billingClient;
	/**
	 * Shared by looping task music and one-shot jingles; null means no player is loaded.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Raw id of the last started track, 0 after stopTrack; it is written to and read from the
	 * saved state.
	 */
	private int currentTrackId;
	/**
	 * Set in onPause and used as the seek target on resume; it goes back to 0 when a different
	 * track is requested.
	 */
	private int playbackPosition;

	/**
	 * The page last handled by onPageSelected, which goToNextPage advances.
	 */
	private int currentPage;
	// Runs the delayed page starts; onStop drops those still pending.
	private final Handler handler = new Handler();
	/**
	 * Position of the task whose picture the next result page shows; it moves one step per
	 * recorded result.
	 */
	private int taskIndex = 0;
	/**
	 * Counts saved results; zero at finish empties the stored keys.
	 */
	private int completedCount = 0;

	/**
	 * billingClient must be injected before it is observed and before onCreateLoader reads the
	 * purchase state.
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

		// Clearing finished progress here happens before any page is built.
		resetProgressIfNeeded();

		// A recreated activity gets the existing loader back along with its cursor.
		getLoaderManager().initLoader(0, null, this);

		if (savedInstanceState != null) {
			currentTrackId = savedInstanceState.getInt("currently_played_track");
		}
	}

	/**
	 * The purchase state picks between the full and basic evening URIs; enabled rows only, ordered
	 * by position.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = billingClient.isPurchased() ? EveningActivities.CONTENT_URI : EveningActivities.CONTENT_BASIC_URI;

		return new CursorLoader(this,
				uri,
				ActivityProjection.PROJECTION, "activity_enabled=1", null, "activity_position ASC");
	}

	/**
	 * Builds a fresh adapter from every row each time the loader delivers.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        Logger.debug(TAG,"onLoadFinished");
		List<EveningActivityDataObject> activities;
		try {
			activities = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				activities.add(EveningActivityDataObject.fromCursor(cursor));
			}
		} finally {
			if (cursor != null) {
				// The loader owns the cursor and delivers it again to a recreated activity, so it
				// is rewound for that reading instead of closed.
				cursor.moveToPosition(-1);
			}
		}

		pagerAdapter = new EveningPagerAdapter(getSupportFragmentManager(), activities);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0, false);
		// Page 0 gets its selection logic 1 s after loading, then waits a further 2 s inside
		// onPageSelected before its task starts.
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
	 * Even positions hold tasks and odd positions hold the result page after each task; weak
	 * references expose the live fragments to the activity.
	 */
	private static class EveningPagerAdapter extends FragmentStatePagerAdapter {

		private final List<EveningActivityDataObject> items;
		private final SparseArray<WeakReference<Fragment>> fragmentRefs;

		public EveningPagerAdapter(FragmentManager fm, List<EveningActivityDataObject> items) {
			super(fm);
			this.items = items;
			this.fragmentRefs = new SparseArray<WeakReference<Fragment>>(this.items.size());
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object object) {
			super.destroyItem(container, position, object);
			// Without this, getItem() would hand back the destroyed fragment for this position.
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
		 * A recorded fragment wins; otherwise parity decides the type. Example: position 6 builds
		 * the task at index 3, and position 7 builds an InterstitialFragment.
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
				default:
					// Only a negative position lands here, since % 2 then gives -1.
					throw new IllegalArgumentException("Unsupported page position: " + position);
			}
			return fragment;
		}

		public List<EveningActivityDataObject> getItems() {
			return items;
		}
	}

	/**
	 * A toast replaces the usual back navigation.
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
	 * The selection logic also runs from onLoadFinished and onResume. Task pages wait 2 s, start
	 * the task and play its track, with one more 2 s wait when no track id above 0 is ready yet.
	 * Result pages record the task before them.
	 */
	@Override
	public void onPageSelected(int position) {
        Logger.info(TAG,"onPageSelected: "+ position);
		currentPage = position;
		if (position % 2 == 0) {
			// Page 0 has no earlier result page to hide.
			if(position > 1 && ChallengeProgressStore.shouldHidePreviousResult(this)) {
				InterstitialFragment interstitialFragment = (InterstitialFragment) pagerAdapter.getItem(position - 1);
				interstitialFragment.hideResult();
			}

			// Captured so the delayed start acts on this fragment even after the selection
			// changes.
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
	 * Nothing happens unless the last selected page was a result page. Example with 2 tasks: the
	 * count is 4, so page 3 moves currentPage to 4 and ends the run.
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
	 * The current page must be a task page for the cast to hold; the move to its result page
	 * records the score.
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
	 * Uses the pager's current item instead of currentPage; reaching the count opens
	 * ResultsActivity and ends the run.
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
	 * The same loaded track keeps playing; a new track starts from 0. Otherwise the old player is
	 * released, and with background music off nothing new starts and currentTrackId stays 0.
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

		// The returned player is already prepared, so start follows at once.
		mediaPlayer = MediaPlayer.create(this, trackId);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setLooping(repeat);
		mediaPlayer.start();
	}

	public void resumeTrack() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	/**
	 * With the id cleared, even the same track gets a new player next time.
	 */
	public void stopTrack() {
		currentTrackId = 0;
		releaseMediaPlayer();
	}

	/**
	 * A result page at p belongs to the task at p - 1; an unfinished task is shown again with a
	 * hint.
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
	 * Rounds elapsed time up to seconds, so 1500 ms shows as 2 s. A missing result page skips both
	 * display and saving.
	 */
	private void recordTaskResult(int pagerSelection, MorningTaskFragment taskFragment) {
		int elapsedSeconds = (int) Math.ceil(taskFragment.getElapsedTime() / 1000.0);
		int rating = taskFragment.getRating();
		taskFragment.stopTask();

		InterstitialFragment interstitialFragment = (InterstitialFragment) pagerAdapter
				.getItem(pagerSelection);
		if (interstitialFragment == null) {
			return;
		}

		int nextInterstitialImageResId = nextInterstitialDrawable(pagerSelection);
		interstitialFragment.showResult(rating, elapsedSeconds, nextInterstitialImageResId);

		// play badge summary sound
		int badgeSoundResId;
		// A rating of 3 plays the pass jingle, and anything else plays the fail one.
		if (rating == 3) {
			badgeSoundResId = R.raw.jingle_pass;
		} else {
			badgeSoundResId = R.raw.jingle_fail;
		}

		// Plays once without looping and replaces the task music.
		playTrack(badgeSoundResId, false);

		// The result at page 1 belongs to the first task and clears keys from earlier runs.
		saveTaskResult(pagerSelection -1 == 0, taskFragment.getRoutineId(), rating);
	}

	/**
	 * Moves taskIndex on and maps that task's type ordinal to a picture. It returns 0 after the
	 * last task or for an ordinal with no case.
	 */
	private int nextInterstitialDrawable(int pagerSelection) {
		List<EveningActivityDataObject> tasks = pagerAdapter.getItems();
		int interstitialImageResId = 0;
		if (taskIndex == tasks.size() - 1) {
			return interstitialImageResId;
		}
		EveningActivityDataObject task = tasks.get(++taskIndex);
		switch (task.getActivityType().ordinal()) {
			case 0:
				interstitialImageResId = R.drawable.inter_tidy_your_room;
				break;
			case 1:
				interstitialImageResId = R.drawable.inter_go_to_toilet;
				break;
			case 2:
				interstitialImageResId = R.drawable.inter_take_shower;
				break;
			case 3:
				interstitialImageResId = R.drawable.inter_dress_up_your_pajamas;
				break;
			case 4:
				interstitialImageResId = R.drawable.inter_brush_your_teeth;
				break;
			case 5:
				interstitialImageResId = R.drawable.inter_tomorrow_clothes;
				break;
			case 6:
				interstitialImageResId = R.drawable.inter_read_book;
				break;
			case 7:
				interstitialImageResId = R.drawable.inter_custom1;
				break;
			case 8:
				interstitialImageResId = R.drawable.inter_custom2;
				break;
			case 9:
				interstitialImageResId = R.drawable.inter_custom3;
				break;
			case 10:
				interstitialImageResId = R.drawable.inter_custom4;
				break;

		}
		return interstitialImageResId;
	}

	/**
	 * Writes the previous score plus the rating, e.g. 5 and 2 give 7. A repeated routine and
	 * rating key is kept once in the set, which is stored under the evening routine type.
	 */
	private void saveTaskResult(boolean clearKeys, int routineId, int rating) {
		AppUtils.setCurrentStars(this, ChallengeProgressStore
				.getScore(this) + rating);

		Set<String> resultKeys = ChallengeProgressStore.getResultKeys(this);
		if (clearKeys) {
			resultKeys.clear();
		}

		resultKeys.add(TaskResultKey.create(routineId, rating));
		ChallengeProgressStore.setRoutineType(this, RoutineType.EVENING);
		ChallengeProgressStore.setResultKeys(this, resultKeys);

		// finishChallenge reads this to decide whether to empty the stored keys.
		completedCount++;
	}

    /**
     * Stopping goes through the same end-of-run path as completing.
     */
    public void onFinishRequested(){
        finishChallenge();
    }
	/**
	 * Checks the stored score against the target first, then clears keys when this run saved
	 * nothing, then closes.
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
	 * A score at or above the target restarts progress: with target 15, score 15 resets to 0 and
	 * clears the keys.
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
	 * Leaves the field null, which playTrack and onResume treat as no player.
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
	 * Only the playback position is kept; release waits for onStop.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			playbackPosition = mediaPlayer.getCurrentPosition();
		}
	}

	/**
	 * Before loading, the saved track resumes at its position. On a task page that is not
	 * completed, the track is restored and the selection replayed. Result pages and completed
	 * tasks return early.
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

		// A released player is rebuilt here, while a still-loaded one makes playTrack return early
		// before the seek.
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
	 * The track id is the only thing stored; onCreate restores it.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currently_played_track", currentTrackId);
	}

	/**
	 * currentTrackId survives the release, so onResume can start the same track again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		releaseMediaPlayer();
		// A pending page start would start its task and a new player after the screen has left.
		handler.removeCallbacksAndMessages(null);
	}
}
