/*
 * Keeps the activity's currentPage in step with the pager and refuses forward swipes that come too
 * early. Moving back posts a LoopStopTask after 10 ms, moving forward by exactly one page asks the
 * page being left whether it may be skipped, and any other move is recorded as it is.
 */
package app.completed;

import androidx.viewpager2.widget.ViewPager2;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import androidx.fragment.app.Fragment;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainFlowActivity activity;
    public final ViewPager2 pager;

    public PageChangeListener(MainFlowActivity mainFlowActivity, ViewPager2 viewPager2) {
        this.activity = mainFlowActivity;
        this.pager = viewPager2;
    }

    @Override
    public final void onPageSelected(int position) {
        MainFlowActivity mainFlowActivity = this.activity;
        final int currentPage = mainFlowActivity.currentPage;
        ViewPager2 pager = this.pager;
        if (position < currentPage) {
            pager.postDelayed(new tasks.LoopStopTask(4, pager, mainFlowActivity), 10L);
            return;
        }
        if (position - 1 == currentPage) {
            // the page just left may refuse to be skipped this early
            Fragment fragment = mainFlowActivity.getSupportFragmentManager().findFragmentByTag("f" + mainFlowActivity.currentPage);
            if (fragment == null || !(fragment instanceof RoutineFragment)) {
                mainFlowActivity.currentPage = position;
                return;
            } else if (((RoutineFragment) fragment).isSkippable()) {
                mainFlowActivity.currentPage = position;
                return;
            } else {
                // Snapping back fires onPageSelected again with position equal to currentPage,
                // which falls through to the last line and keeps it; e.g. a refused move from 2 to
                // 3 returns to 2.
                pager.setCurrentItem(mainFlowActivity.currentPage, false);
                ((RoutineFragment) fragment).showTooQuickAnimation();
                return;
            }
        }
        mainFlowActivity.currentPage = position;
    }
}
