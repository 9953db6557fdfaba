/*
 * run() branches on kind. Kind 4 casts target to ViewPager2 and owner to MainFlowActivity. Every
 * other kind casts them to CallbackAnimationDrawable and BearAnimationController, so a mismatched
 * pair throws ClassCastException.
 */
package tasks;

import androidx.viewpager2.widget.ViewPager2;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import anim.BearAnimationController;
import ui.routine.CallbackAnimationDrawable;

/**
 * Kind 4 puts the flow's pager back on the activity's current page (a backward swipe is refused).
 * Kinds 6 to 8 play a one-shot hand drawable again while its controller runs.
 */
public final class LoopStopTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object owner;

    public LoopStopTask(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // false makes the pager jump to the page without a smooth scroll.
        if (this.kind == 4) {
            ((ViewPager2) this.target).setCurrentItem(((MainFlowActivity) this.owner).currentPage, false);
            return;
        }
        CallbackAnimationDrawable drawable = (CallbackAnimationDrawable) this.target;
        // The drawable is restarted only while the controller's started flag is false.
        if (!((BearAnimationController) this.owner).started) {
            // start() does nothing on a running AnimationDrawable, so stop() comes first. start()
            // then plays again from frame 0.
            drawable.stop();
            drawable.start();
        }
    }
}
