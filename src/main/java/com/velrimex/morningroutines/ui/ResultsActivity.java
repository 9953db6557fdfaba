/*
 * Shows a routine's results screen. onCreate inflates the layout, checks that each required view
 * exists, wraps them in a binding and launches a lifecycle coroutine. Each onResume rebuilds the
 * whole screen from intent extras and saved preferences: the themed figure, the title, the star
 * texts, the reward, the last-round activity rows split over two columns, the progress, completion
 * or certificate panel, and a partly filled star bitmap. When the "extra_finished_challenge" flag
 * is set, views fade in one after another through animateIn, a sound plays, and reaching the
 * target posts delayedAction on handler; the flag is then cleared so later resumes do not replay
 * any of it. onPause cancels that pending action and releases sounds unless startCertificate has
 * just opened the certificate screen.
 */
package com.velrimex.morningroutines.ui;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.coroutine.DependencyFactory;
import app.coroutine.FlowCoroutine;

import di.AppComponent;

import app.util.CommonUtils;

import app.delay.DelayedAction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import app.model.RoutineType;

import app.flow.ActivityFlowStarter;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import app.roomdb.schema.OnDemandRoutine;
import app.roomdb.schema.Routine;

import app.purchase.AnimationStarter;
import app.purchase.BaseActivity;
import app.purchase.ChildGender;
import app.purchase.PurchaseManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.alarm.AppUtils;
import app.alarm.FactoryFunction;
import app.alarm.SoundManager;

import app.routine2.CertificateListViewModel;

import databinding.ResultsLayoutBinding;

import app.util.RoutineTypeUtil;
import app.view.ViewFinder;

public final class ResultsActivity extends BaseActivity {
	/**
	 * Milliseconds to wait before the next animateIn starts. Each animateIn call adds its
	 * animation's duration, so the value grows during one entrance sequence, and onResume resets
	 * it to 500 before starting a new one. Because it is static, every instance of this activity
	 * shares it.
	 */
	public static long animationDelay = 500L;
	/**
	 * Nothing is created here; onResume first calls getValue only when the current stars reach the
	 * target.
	 */
	public final ViewModelLazy viewModel;
	/**
	 * Sent to the certificate screen by startCertificate under "extra_certificate_id_key".
	 */
	public int certificateId;
	/**
	 * Stays null until onCreate has found every required view; each later read checks it and
	 * throws an uninitialized-property exception if it is null.
	 */
	public ResultsLayoutBinding binding;
	/**
	 * Set at the start of each onResume, so onBackClick throws if it runs before the first resume.
	 */
	public RoutineType routineType;
	/**
	 * Both star counts are re-read on each onResume. Their difference picks which panel is shown,
	 * and their ratio sets how much of the big star is filled.
	 */
	public int currentStars;
	public int targetStars;
	/**
	 * Obtained from the app component in onCreate; its isPremium result decides whether the reward
	 * text is shown.
	 */
	public PurchaseManager billingClient;

	/**
	 * Set by startCertificate just before leaving for the certificate screen; while it is true,
	 * onPause keeps the sounds loaded.
	 */
	public boolean certificateStarted;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity.
	 * delayedAction is posted on it, and onPause removes it from it.
	 */
	public final Handler handler;
	public final DelayedAction delayedAction;
	/**
	 * Holds one slot for each last-round entry, in list order. An entry whose id matches no known
	 * activity leaves its slot null, and the animation loop skips null slots.
	 */
	public View[] activityViewItems;

	/**
	 * Builds the lazy view-model holder from three producer objects; nothing is resolved until
	 * viewModel.getValue() is called.
	 */
	public ResultsActivity() {
		FactoryFunction factoryProducer = new FactoryFunction(2, new DependencyFactory(9, this));
		FactoryFunction storeProducer = new FactoryFunction(0, this);
		this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CertificateListViewModel.class), storeProducer, factoryProducer, new FactoryFunction(1, this));

		this.handler = new Handler();
		this.delayedAction = new DelayedAction(9, this);

	}

	/**
	 * For routine types that RoutineTypeUtil.returnsResult accepts, result code 4867 is set before
	 * finishing; for any other type the activity finishes without setting a result.
	 */
	public final void onBackClick(View view) {
		RoutineType routineType = this.routineType;
		if (routineType == null) {
			Intrinsics.throwUninitializedPropertyAccessException("routineType");
			throw null;
		} else {
			if (RoutineTypeUtil.returnsResult(routineType)) {
				setResult(4867);
			}

			this.finish();
		}
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);

		// The application context is used to reach the app-wide component that supplies the shared
		// providers.
		Context appCtx = this.getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(appCtx, "getApplicationContext(...)");
		AppComponent appComponent = AppUtils.getAppComponent(appCtx);
		// The value returned here is not kept.
		appComponent.preferenceStoreProvider.get();
		this.timerState = appComponent.timerStateProvider.get();
		this.billingClient = (PurchaseManager) appComponent.billingClientProvider.get();

		// Inflated with no parent. The root itself must be a FrameLayout, because it is cast below
		// rather than looked up.
		View rootView = this.getLayoutInflater().inflate(R.layout.activity_results, null, false);
		// viewId always holds the id being looked up. When a lookup returns null, the nested ifs
		// fall through to the code after them with that id still set, and the exception names the
		// missing view.
		int viewId = R.id.activities_last_round_left;
		LinearLayout activitiesLastRoundLeft = ViewFinder.findChildViewById(rootView, viewId);
		if (activitiesLastRoundLeft != null) {
			viewId = R.id.activities_last_round_panel;
			LinearLayout activitiesLastRoundPanel = ViewFinder.findChildViewById(rootView, viewId);
			if (activitiesLastRoundPanel != null) {
				viewId = R.id.activities_last_round_right;
				LinearLayout activitiesLastRoundRight = ViewFinder.findChildViewById(rootView, viewId);
				if (activitiesLastRoundRight != null) {
					viewId = R.id.bottom_panel;
					LinearLayout bottomPanel = ViewFinder.findChildViewById(rootView, viewId);
					if (bottomPanel != null) {
						viewId = R.id.completed_challenge_panel;
						LinearLayout completedChallengePanel = ViewFinder.findChildViewById(rootView, viewId);
						if (completedChallengePanel != null) {
							viewId = R.id.kids_reward;
							CustomFontTextView kidsReward = ViewFinder.findChildViewById(rootView, viewId);
							if (kidsReward != null) {
								viewId = R.id.linearLayout;
								LinearLayout linearLayout = ViewFinder.findChildViewById(rootView, viewId);
								if (linearLayout != null) {
									viewId = R.id.progressBarPanel;
									FrameLayout progressBarPanel = ViewFinder.findChildViewById(rootView, viewId);
									if (progressBarPanel != null) {
										viewId = R.id.progress_panel;
										LinearLayout progressPanel = ViewFinder.findChildViewById(rootView, viewId);
										if (progressPanel != null) {
											viewId = R.id.results_figure;
											ImageView resultsFigure = ViewFinder.findChildViewById(rootView, viewId);
											if (resultsFigure != null) {
												viewId = R.id.rewards_title;
												CustomFontTextView rewardsTitle = ViewFinder.findChildViewById(rootView, viewId);
												if (rewardsTitle != null) {
													FrameLayout rootLayout = (FrameLayout) rootView;
													viewId = R.id.show_certificate_button;
													CustomFontTextView showCertificateButton = ViewFinder.findChildViewById(rootView, viewId);
													if (showCertificateButton != null) {
														viewId = R.id.show_certificate_panel;
														LinearLayout showCertificatePanel = ViewFinder.findChildViewById(rootView, viewId);
														if (showCertificatePanel != null) {
															viewId = R.id.star_big_progress;
															ImageView starBigProgress = ViewFinder.findChildViewById(rootView, viewId);
															if (starBigProgress != null) {
																viewId = R.id.stars_currently_achieved;
																CustomFontTextView starsCurrentlyAchieved = ViewFinder.findChildViewById(rootView, viewId);
																if (starsCurrentlyAchieved != null) {
																	viewId = R.id.stars_currently_left;
																	CustomFontTextView starsCurrentlyLeft = ViewFinder.findChildViewById(rootView, viewId);
																	if (starsCurrentlyLeft != null) {
																		viewId = R.id.stars_last_round;
																		CustomFontTextView starsLastRound = ViewFinder.findChildViewById(rootView, viewId);
																		if (starsLastRound != null) {
																			viewId = R.id.text_earned_reward;
																			CustomFontTextView textEarnedReward = ViewFinder.findChildViewById(rootView, viewId);
																			if (textEarnedReward != null) {
																				viewId = R.id.text_get_certificate;
																				CustomFontTextView textGetCertificate = ViewFinder.findChildViewById(rootView, viewId);
																				if (textGetCertificate != null) {
																					viewId = R.id.zero_activities_message;
																					CustomFontTextView zeroActivitiesMessage = ViewFinder.findChildViewById(rootView, viewId);
																					if (zeroActivitiesMessage != null) {
																						// linearLayout, bottomPanel and progressBarPanel
																						// must exist for the code to get this far, but the
																						// binding does not store them.
																						this.binding = new ResultsLayoutBinding(rootLayout, activitiesLastRoundLeft, activitiesLastRoundPanel, activitiesLastRoundRight, completedChallengePanel, kidsReward, progressPanel, resultsFigure, rewardsTitle, showCertificateButton, showCertificatePanel, starBigProgress, starsCurrentlyAchieved, starsCurrentlyLeft, starsLastRound, textEarnedReward, textGetCertificate, zeroActivitiesMessage);
																						this.setContentView(rootLayout);
																						// lifecycleScope cancels this coroutine when the
																						// activity is destroyed; it starts once per
																						// creation, not once per resume.
																						BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityFlowStarter(this,
																								null, 3));

																						return;
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when a lookup failed; getResourceName gives the full name of the missing id
		// for the message.
		String resourceName = rootView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Clearing the flag on pause means a later resume shows the plain results, without
		// replaying the entrance animations, sounds or the delayed action.
		this.getIntent().putExtra("extra_finished_challenge", false);

		// Leaving for the certificate screen keeps the sounds; any other pause releases them.
		if (!certificateStarted) {
			SoundManager.releaseAll();
		}

		// Cancels a delayedAction that has not run yet. With the flag cleared above, the next
		// onResume does not post it again.
		this.handler.removeCallbacks(this.delayedAction);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Back from the certificate screen, or never left for it: later pauses release the sounds.
		certificateStarted = false;

		ResultsLayoutBinding binding;
		Intent intent = this.getIntent();
		RoutineType extraType = null;
		// A null intent, or an extra that is not a RoutineType, leaves extraType null.
		Serializable extra = intent != null ? intent.getSerializableExtra("extra_routine_type") : null;

		if (extra instanceof RoutineType) {
			extraType = (RoutineType) extra;
		}

		this.routineType = extraType;
		// A missing extra, or one of the wrong type, falls back to the type the last run stored,
		// else to MORNING.
		String lastRunType = AppUtils.getPreferences(this).getString("pref_last_round_activities_type", null);
		// RoutineType.valueOf throws IllegalArgumentException if the stored name matches no
		// constant.
		if (this.routineType == null)
			this.routineType = lastRunType != null ? RoutineType.valueOf(lastRunType) : RoutineType.MORNING;

		this.currentStars = AppUtils.getPreferences(this).getInt("pref_current_stars", 0);

		this.targetStars = AppUtils.getTargetStars(this);

		// Ordinal 0 shows the boy figure and 1 the girl figure; any other ordinal throws
		// NoWhenBranchMatchedException.
		ChildGender gender = ChildGender.valueOf(AppUtils.getSelectedTheme(this));
		switch (gender.ordinal()) {
			case 0:
				binding = this.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding.resultsFigure.setImageResource(R.drawable.results_boy);
				break;
			case 1:
				binding = this.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding.resultsFigure.setImageResource(R.drawable.results_girl);
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		// This flag is true only when the round was just finished and its type does not return a
		// result; that case gets the "today win" title. Every other case, including a finished
		// round whose type returns a result, falls through to the "last round" title.
		boolean showsTodayWin;

		// Title and UI text updates
		if (this.getIntent().getBooleanExtra("extra_finished_challenge", false)) {
			RoutineType finishedType = this.routineType;
			if (finishedType != null) {
				showsTodayWin = RoutineTypeUtil.returnsResult(finishedType);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("routineType");
				throw null;
			}

			if (!showsTodayWin) {
				binding = this.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding.rewardsTitle.setText(R.string.title_today_win);
				showsTodayWin = true;
			} else {
				showsTodayWin = false;
			}
		} else {
			showsTodayWin = false;
		}

		if (!showsTodayWin) {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			binding.rewardsTitle.setText(R.string.title_last_round);
		}

		// With 3 stars and a target of 10, the plural resource is picked with quantity 3 and
		// formatted with 3. At or above the target, the congratulations text replaces the count.
		int achievedStars = this.currentStars;

		// Stars text update
		if (achievedStars >= this.targetStars) {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			binding.starsCurrentlyAchieved.setText(R.string.title_congratulations);
		} else {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			binding.starsCurrentlyAchieved.setText(getResources().getQuantityString(R.plurals.plurals_msg_results_achieved_stars, achievedStars, achievedStars));
		}

		// Rewards visibility check
		PurchaseManager client = this.billingClient;
		if (client == null) {
			Intrinsics.throwUninitializedPropertyAccessException("billingClient");
			throw null;
		}

		// INVISIBLE keeps the reward text's space for non-premium users.
		if (!client.isPremium()) {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			binding.kidsReward.setVisibility(View.INVISIBLE);
		} else {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			binding.kidsReward.setVisibility(View.VISIBLE);

			// A reward still equal to the default string is replaced by a prompt to set one in
			// settings.
			String reward = AppUtils.getReward(this);

			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			TextView rewardView = binding.kidsReward;
			if (reward.equals(this.getString(R.string.default_kids_reward))) {
				reward = this.getResources().getString(R.string.msg_set_reward_in_settings);
				Intrinsics.checkNotNullExpressionValue(reward, "getString(...)");
			}
			rewardView.setText(reward);

		}

		// Last round activities visibility handling
		List lastRoundActivities = AppUtils.getLastRoundActivities(this);
		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		// An empty list shows the zero-activities message and hides the panel; otherwise the
		// reverse.
		binding.zeroActivitiesMessage.setVisibility(lastRoundActivities.isEmpty() ? View.VISIBLE : View.GONE);

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding.activitiesLastRoundPanel.setVisibility(lastRoundActivities.isEmpty() ? View.GONE : View.VISIBLE);

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// onResume runs on every return to the screen, so both columns are emptied first to keep
		// rows from piling up.
		binding.activitiesLastRoundLeft.removeAllViews();

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding.activitiesLastRoundRight.removeAllViews();

		// A new array each resume; its length always equals the number of entries.
		this.activityViewItems = new View[lastRoundActivities.size()];

		int index = 0;
		LinearLayout activitiesContainer;
		for (Object element : lastRoundActivities) {

			// Indices 0, 2, 4 go to the left column and 1, 3 to the right.
			int itemIndex = index++;

			String itemPrefValue = (String) element;
			// Items alternate between the left and right columns
			if (itemIndex % 2 == 0) {
				ResultsLayoutBinding leftBinding = this.binding;
				if (leftBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activitiesContainer = leftBinding.activitiesLastRoundLeft;
			} else {
				ResultsLayoutBinding rightBinding = this.binding;
				if (rightBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activitiesContainer = rightBinding.activitiesLastRoundRight;
			}

			// substringAfter returns the whole string when there is no ';', so "12;3" gives 3
			// stars and "7" gives 7.
			int activityStars = Integer.parseInt(StringsKt.substringAfter(itemPrefValue, ";", itemPrefValue));
			RoutineType currentType = this.routineType;
			if (currentType == null) {
				Intrinsics.throwUninitializedPropertyAccessException("routineType");
				throw null;
			}

			Object match;
			// On-demand rounds look the id up in getDefaultMorningActivities with entries cast to
			// OnDemandRoutine; all other types look it up in getAllDefaultActivities. Both do a
			// linear scan comparing each id with the part before ';'.
			if (currentType == RoutineType.ON_DEMAND) {
				Iterator onDemandIterator = CommonUtils.getDefaultMorningActivities(this).iterator();

				// The loop leaves match as the first item with an equal id, or null when the list
				// runs out. The id is parsed again on each pass.
				do {
					if (!onDemandIterator.hasNext()) {
						match = null;
						break;
					}

					match = onDemandIterator.next();
				} while (((OnDemandRoutine) match).id != Integer.parseInt(StringsKt.substringBefore(itemPrefValue, ";", itemPrefValue)));

				OnDemandRoutine onDemandRoutine = (OnDemandRoutine) match;
				if (onDemandRoutine != null) {
					LayoutInflater layoutInflater = this.getLayoutInflater();
					Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

					// The icon name stored on the routine is resolved to a drawable id at run
					// time.
					int iconResId = AppUtils.getResourceId(this, onDemandRoutine.uiResultsIconRes, "drawable");
					// The row gets the icon and this entry's stars, is added to the column picked
					// above, and is recorded at its list index for the entrance animation.
					LinearLayout rowView = AppUtils.inflateLastRoundRow(layoutInflater, iconResId, activityStars, activitiesContainer);

					activitiesContainer.addView(rowView);
					View[] viewItems = this.activityViewItems;
					if (viewItems != null) {
						viewItems[itemIndex] = rowView;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("activityViewItems");
						throw null;
					}
				}
			} else {
				Iterator routineIterator = CommonUtils.getAllDefaultActivities(this).iterator();

				do {
					if (!routineIterator.hasNext()) {
						match = null;
						break;
					}

					match = routineIterator.next();
				} while (((Routine) match).id != Integer.parseInt(StringsKt.substringBefore(itemPrefValue, ";", itemPrefValue)));

				Routine routine = (Routine) match;
				if (routine != null) {
					LayoutInflater layoutInflater = this.getLayoutInflater();
					Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

					// Same lookup, row building and recording as the on-demand branch, using the
					// Routine's icon name.
					int iconResId = AppUtils.getResourceId(this, routine.uiResultsIconRes, "drawable");
					LinearLayout rowView = AppUtils.inflateLastRoundRow(layoutInflater, iconResId, activityStars, activitiesContainer);

					activitiesContainer.addView(rowView);
					View[] viewItems = this.activityViewItems;
					if (viewItems != null) {
						viewItems[itemIndex] = rowView;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("activityViewItems");
						throw null;
					}
				}
			}
		}

		// The entries are read again to total the stars. This pass needs every entry to contain
		// ';', since indexOf returning -1 would make substring(0, -1) throw.
		List lastRoundValues = AppUtils.getLastRoundActivities(this);
		HashMap starsByActivity = new HashMap(AppUtils.getLastRoundActivities(this).size());

		int lastRoundStars = 0;
		Iterator valueIterator = lastRoundValues.iterator();

		while (valueIterator.hasNext()) {
			String prefValue = (String) valueIterator.next();
			Intrinsics.checkNotNullParameter(prefValue, "lastRoundActivityPrefValue");

			String idPart = prefValue.substring(0, prefValue.indexOf(";"));
			Intrinsics.checkNotNullExpressionValue(idPart, "substring(...)");

			String starsPart = prefValue.substring(prefValue.indexOf(";") + 1);
			Intrinsics.checkNotNullExpressionValue(starsPart, "substring(...)");

			int activityId = Integer.parseInt(idPart);
			int stars = Integer.parseInt(starsPart);
			starsByActivity.put(activityId, stars);
			// For entries "4;2" and "9;3" the total is 5, shown as "5 X".
			lastRoundStars += stars;
		}

		ResultsLayoutBinding resultsBinding = this.binding;
		if (resultsBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		resultsBinding.starsLastRound.setText(lastRoundStars + " X");

		// With a target of 10 and 7 current stars, 3 are left: the progress panel shows the "3
		// stars" plural followed by a line about getting the reward.
		int starsLeft = this.targetStars - this.currentStars;
		String starsText;
		if (starsLeft > 0) {
			resultsBinding = this.binding;
			if (resultsBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			resultsBinding.progressPanel.setVisibility(View.VISIBLE);
			resultsBinding = this.binding;
			if (resultsBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			resultsBinding.completedChallengePanel.setVisibility(View.GONE);
			resultsBinding = this.binding;
			if (resultsBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			resultsBinding.showCertificatePanel.setVisibility(View.GONE);
			starsText = this.getResources().getQuantityString(R.plurals.plurals_star, starsLeft, Integer.valueOf(starsLeft));
			Intrinsics.checkNotNullExpressionValue(starsText, "getQuantityString(...)");

			String leftMessage = starsText + "\n" + this.getResources().getString(R.string.msg_to_get_your_reward);
			resultsBinding = this.binding;
			if (resultsBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}

			// trimIndent strips the common leading indentation from both lines of the message.
			resultsBinding.starsCurrentlyLeft.setText(StringsKt.trimIndent(leftMessage));
		} else {
			// Reached when current stars reach or pass the target. A just-finished round shows the
			// completed-challenge panel; a later visit shows the certificate panel instead.
			if (this.getIntent().getBooleanExtra("extra_finished_challenge", false)) {
				resultsBinding = this.binding;
				if (resultsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				resultsBinding.progressPanel.setVisibility(View.GONE);
				resultsBinding = this.binding;
				if (resultsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				resultsBinding.completedChallengePanel.setVisibility(View.VISIBLE);
				resultsBinding = this.binding;
				if (resultsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				resultsBinding.showCertificatePanel.setVisibility(View.GONE);
			} else {
				resultsBinding = this.binding;
				if (resultsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				resultsBinding.progressPanel.setVisibility(View.GONE);
				resultsBinding = this.binding;
				if (resultsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				resultsBinding.completedChallengePanel.setVisibility(View.GONE);
				resultsBinding = this.binding;
				if (resultsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				resultsBinding.showCertificatePanel.setVisibility(View.VISIBLE);
			}

			// getValue creates the view model on first access. The coroutine runs in
			// viewModelScope, so it is tied to the view model rather than to this resume, and a
			// new one is launched on each resume that reaches this branch.
			CertificateListViewModel certificateViewModel = (CertificateListViewModel) this.viewModel.getValue();
			FlowCoroutine flow = new FlowCoroutine(certificateViewModel, null, 4);
			BuildersKt.launch(ViewModelKt.getViewModelScope(certificateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, flow);

		}

		// Fill the big star from the bottom in proportion to the achieved stars
		float fillRatio = (float) this.currentStars / this.targetStars;
		Bitmap bitmapOriginal = BitmapFactory.decodeResource(this.getResources(), R.drawable.results_big_full_inner_star);

		int height = bitmapOriginal.getHeight();
		int width = bitmapOriginal.getWidth();

		int cropHeight = (int) (height * fillRatio);
		Rect rect = new Rect(0, height - cropHeight, width, height);

		// A new ARGB_8888 bitmap starts fully transparent, so the part outside the copied rect
		// shows nothing.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");

		// Source and destination rects are the same, so the copied pixels keep their positions and
		// the star fills from its base.
		new Canvas(bitmap).drawBitmap(bitmapOriginal, rect, rect, null);

		ResultsLayoutBinding starBinding = this.binding;
		if (starBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		starBinding.starBigProgress.setImageBitmap(bitmap);

		if (this.getIntent().getBooleanExtra("extra_finished_challenge", false)) {
			// Reset so this sequence starts 500 ms after resume, however far earlier sequences
			// pushed the shared value.
			animationDelay = 500L;
			View[] viewItems = this.activityViewItems;
			if (viewItems == null) {
				Intrinsics.throwUninitializedPropertyAccessException("activityViewItems");
				throw null;
			}

			// Rows fade in in list order, each starting when the previous animation's duration has
			// passed.
			for (View itemView : viewItems) {
				if (itemView != null) {
					this.animateIn(itemView, R.anim.anim_text_appear);
				}
			}

			ResultsLayoutBinding animBinding = this.binding;
			if (animBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			this.animateIn(animBinding.starsLastRound, R.anim.anim_text_appear_with_translate);

			if (this.currentStars >= this.targetStars) {
				animBinding = this.binding;
				if (animBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				this.animateIn(animBinding.starsCurrentlyAchieved, R.anim.anim_text_appear);
				animBinding = this.binding;
				if (animBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				this.animateIn(animBinding.textEarnedReward, R.anim.anim_text_appear);
				animBinding = this.binding;
				if (animBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				this.animateIn(animBinding.textGetCertificate, R.anim.anim_text_appear);
			} else {
				animBinding = this.binding;
				if (animBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}

				this.animateIn(animBinding.starsCurrentlyAchieved, R.anim.anim_text_appear);
				animBinding = this.binding;
				if (animBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				this.animateIn(animBinding.starsCurrentlyLeft, R.anim.anim_text_appear);
			}

			// The background music setting controls these result sounds as well.
			boolean soundEnabled = AppUtils.isBackgroundMusicEnabled(this);
			if (this.currentStars >= this.targetStars) {
				if (soundEnabled) {
					SoundManager.playSound(this.getApplicationContext(), R.raw.result_winning, false);

				}
				// animationDelay now marks when the last queued animation starts, so delayedAction
				// runs 2000 ms after that. For example, 500 ms plus the durations of all queued
				// animations, plus 2000.
				long triggerTime = SystemClock.uptimeMillis() + animationDelay + 2000;
				this.handler.postAtTime(this.delayedAction, triggerTime);
			} else if (soundEnabled) {
				SoundManager.playSound(this.getApplicationContext(), R.raw.result_neutral, false);

			}

			// Cleared so the next resume, for example on return from the certificate screen, shows
			// the results without the entrance sequence.
			this.getIntent().putExtra("extra_finished_challenge", false);
		}
	}

	public final void onShowCertificateClick(View view) {
		// A tap always opens the certificate screen with its animation extra set to false.
		this.startCertificate(false);
	}

	public final void startCertificate(boolean openOnAdClosed) {
		// Set before startActivity so the onPause that follows keeps the sounds loaded.
		certificateStarted = true;

		Intent intent = new Intent(this, CertificateDetailActivity.class);
		// A certificate screen already on top is reused rather than stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("extra_certificate_id_key", certificateId);
		// Passes the caller's flag to the certificate screen unchanged.
		intent.putExtra("extra_animation", openOnAdClosed);
		startActivity(intent);
	}

	/**
	 * Hides the view at once so it stays invisible until its turn, then posts its start after the
	 * current animationDelay and adds the animation's duration to it. With 500 ms and three 300 ms
	 * animations, they start at 500, 800 and 1100 ms. Each call uses a new Handler on the calling
	 * thread's looper.
	 */
	public final void animateIn(View view, int animResId) {
		Animation animation = AnimationUtils.loadAnimation(this, animResId);
		view.setAlpha(0.0F);
		(new Handler()).postDelayed(new AnimationStarter(view, animation, 0), animationDelay);
		animationDelay += animation.getDuration();
	}
}
