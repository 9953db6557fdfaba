/*
 * Holds shared state for the bear animations: four fixed tables of drawable resource ids for
 * accomplished and not-accomplished images in girl and boy variants, plus mutable fields for a
 * handler, two CallbackAnimationDrawable slots, the arm view and a pending DelayedAction. The
 * class has no methods, so other code reads and writes these fields directly.
 */
package anim;

import android.os.Handler;
import android.view.View;

import com.velrimex.morningroutines.R;

import ui.routine.CallbackAnimationDrawable;

import app.delay.DelayedAction;

public final class BearAnimationState {
    /**
     * Accomplished tables hold seven ids and not-accomplished tables five, so an index valid for
     * one group can be out of range for the other.
     */
    public static final int[] accomplishedGirlImages = {R.drawable.inter_accomplished_girl_01, R.drawable.inter_accomplished_girl_02, R.drawable.inter_accomplished_girl_03, R.drawable.inter_accomplished_girl_04, R.drawable.inter_accomplished_girl_05, R.drawable.inter_accomplished_girl_06, R.drawable.inter_accomplished_girl_07};
    public static final int[] accomplishedBoyImages = {R.drawable.inter_accomplished_boy_01, R.drawable.inter_accomplished_boy_02, R.drawable.inter_accomplished_boy_03, R.drawable.inter_accomplished_boy_04, R.drawable.inter_accomplished_boy_05, R.drawable.inter_accomplished_boy_06, R.drawable.inter_accomplished_boy_07};
    public static final int[] notAccomplishedGirlImages = {R.drawable.inter_not_accomplished_girl_01, R.drawable.inter_not_accomplished_girl_02, R.drawable.inter_not_accomplished_girl_03, R.drawable.inter_not_accomplished_girl_04, R.drawable.inter_not_accomplished_girl_05};
    public static final int[] notAccomplishedBoyImages = {R.drawable.inter_not_accomplished_boy_01, R.drawable.inter_not_accomplished_boy_02, R.drawable.inter_not_accomplished_boy_03, R.drawable.inter_not_accomplished_boy_04, R.drawable.inter_not_accomplished_boy_05};
    /**
     * Bound to the Looper of the constructing thread, so instances must be created on a thread
     * that has one.
     */
    public final Handler handler = new Handler();
    public CallbackAnimationDrawable firstAnimation;
    public CallbackAnimationDrawable secondAnimation;
    public View armView;
    public DelayedAction pendingTask;
}
