/*
 * Prepares app data on every start and shows a two-page tutorial the first time. onCreate resolves
 * the repositories and reminder scheduler, starts two background migrations and re-applies the
 * stored reminder flag. It then either goes straight to HomeActivity when
 * "pref_is_tutorial_already_shown" is set, or shows a ViewPager2 filled by TutorialPagerAdapter.
 * Each page is a TutorialPageFragment that takes its image and text from lazily resolved values
 * and keeps a reference to the hosting activity. Swiping is turned off, so pages change only
 * through code that moves viewPager.
 */
package com.velrimex.morningroutines.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.ondemand.OnDemandRoutineRepository;

import di.AppComponent;

import a6.ClickAction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.routine.RoutineRepository;
import app.routine.RoutineResourceMigration;
import app.routine.RoutineSeedMigration;


import app.purchase.BaseActivity;
import app.purchase.TutorialViewSupplier;

import app.alarm.AppUtils;
import app.alarm.ReminderScheduler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import x4.TutorialBinding;

public final class TutorialActivity extends BaseActivity {

    public TutorialBinding binding;
    public ViewPager2 viewPager;
    public ReminderScheduler reminderScheduler;

    public RoutineRepository routinesRepository;
    public OnDemandRoutineRepository onDemandRoutinesRepository;

    /**
     * The lazy fields hold nothing until first use, which here is onViewCreated, after
     * onCreateView has produced the page's view.
     */
    public static final class TutorialPageFragment extends Fragment {
        public TutorialActivity tutorialActivity;
        public final Lazy imageView;
        public final Lazy textView;
        public final Lazy actionButton;
        public final Lazy backgroundResId;
        public final Lazy textResId;

        public TutorialPageFragment() {
            imageView = LazyKt.lazy(new TutorialViewSupplier(this, 0));
            textView = LazyKt.lazy(new TutorialViewSupplier(this, 1));
            actionButton = LazyKt.lazy(new TutorialViewSupplier(this, 2));
            backgroundResId = LazyKt.lazy(new TutorialViewSupplier(this, 3));
            textResId = LazyKt.lazy(new TutorialViewSupplier(this, 4));
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            // Both resource ids come from the lazy values; the adapter gives each page
            // "arg.background" and "arg.text" in its arguments.
            Intrinsics.checkNotNullParameter(view, "view");
            ((AppCompatImageView) imageView.getValue()).setImageResource(((Number) backgroundResId.getValue()).intValue());
            ((TextView) textView.getValue()).setText(((Number) textResId.getValue()).intValue());
            ((TextView) actionButton.getValue()).setOnClickListener(new ClickAction(6, this));
        }

        @Override
        public final void onAttach(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            super.onAttach(context);
            // Because of this cast the fragment can only be attached to a TutorialActivity; any
            // other host throws ClassCastException.
            this.tutorialActivity = (TutorialActivity) context;
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            // attachToRoot is false because the fragment framework adds the returned view to its
            // container itself.
            return layoutInflater.inflate(com.velrimex.morningroutines.R.layout.fragment_tutorial, viewGroup, false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent component = AppUtils.getAppComponent(applicationContext);
        component.timerStateProvider.get();
        this.preferenceStore = component.preferenceStoreProvider.get();
        this.reminderScheduler = component.reminderSchedulerProvider.get();
        this.routinesRepository = component.routineRepositoryProvider.get();
        // Built directly from the database and context providers rather than taken from a provider
        // of its own.
        this.onDemandRoutinesRepository = new OnDemandRoutineRepository(component.databaseProvider.get(), component.contextProvider.get());
        View root = getLayoutInflater().inflate(com.velrimex.morningroutines.R.layout.activity_tutorial, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        ViewPager2 pager = (ViewPager2) root;
        this.binding = new TutorialBinding(pager, pager, false);
        RoutineRepository routineRepository = this.routinesRepository;
        if (routineRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routinesRepository");
            throw null;
        }
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Both migrations run on the IO dispatcher in new scopes not tied to this activity. They
        // run on every start, including when the tutorial is skipped, and they keep running after
        // finish().
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineSeedMigration(routineRepository, null, 0));
        OnDemandRoutineRepository onDemandRepository = this.onDemandRoutinesRepository;
        if (onDemandRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDemandRoutinesRepository");
            throw null;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineResourceMigration(onDemandRepository, null, 0));
        ReminderScheduler reminderScheduler = this.reminderScheduler;
        if (reminderScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderScheduler");
            throw null;
        }
        // The scheduler gets the stored flag before the tutorial check, so both paths apply it.
        reminderScheduler.setReminderEnabled(AppUtils.getPreferences(this).getBoolean("pref_is_reminder_enabled", false));
        // Once the tutorial has been shown, the activity goes straight to HomeActivity and
        // finishes without setting a content view.
        if (AppUtils.getPreferences(this).getBoolean("pref_is_tutorial_already_shown", false)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        TutorialBinding tutorialBinding = this.binding;
        if (tutorialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(tutorialBinding.root);
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(this);
        TutorialBinding pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 welcomePager = pagerBinding.pager;
        // Kept in a field so that code can advance the pages, since user swiping is disabled just
        // below.
        this.viewPager = welcomePager;
        welcomePager.setAdapter(tutorialPagerAdapter);
        welcomePager.setUserInputEnabled(false);
    }
}
