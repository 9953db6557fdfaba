/*
 * Invalidates the DynamicListView on every frame of an animation, so each redraw reads the bounds
 * the animation has just set.
 */
package a6;

import android.animation.ValueAnimator;

import com.velrimex.morningroutines.ui.widget.DynamicListView;

/**
 * Redraws the list on each frame of the dropped row's slide, so the floating copy follows the
 * animated bounds (kind 2, the only one built).
 */
public final class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final DynamicListView listView;

    public BoundsUpdateListener(int kind, DynamicListView listView) {
        this.kind = kind;
        this.listView = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // invalidate only schedules a redraw; the drawing happens on the next frame pass.
        listView.invalidate();
    }
}
