/*
 * One-shot pre-draw hook that slides a row of DynamicListView into its new place. It is built with
 * the row's id, the row's old top and a deltaY. On the next frame it adds deltaY to the list's
 * dragOffset, shifts the row back to its old top with a translation, and animates that translation
 * to zero over 150 ms.
 */
package ui.routine;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velrimex.morningroutines.ui.widget.DynamicListView;

public final class PreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {
    public final long itemId;
    public final DynamicListView listView;
    public final ViewTreeObserver observer;
    public final int initialTop;
    public final int deltaY;

    public PreDrawAnimator(DynamicListView listView, ViewTreeObserver observer, long itemId, int deltaY, int initialTop) {
        this.listView = listView;
        this.observer = observer;
        this.itemId = itemId;
        this.deltaY = deltaY;
        this.initialTop = initialTop;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself first makes the work run for one frame only. observer must be the tree
        // this listener was added to.
        this.observer.removeOnPreDrawListener(this);
        DynamicListView dynamicListView = this.listView;
        View rowView = dynamicListView.getViewForId(this.itemId);
        dynamicListView.dragOffset += this.deltaY;
        int top = rowView.getTop();
        // Example: an initialTop of 200 and a new top of 260 give a translationY of -60. The row
        // first draws at 200 and then glides down 60 pixels.
        rowView.setTranslationY(this.initialTop - top);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rowView, View.TRANSLATION_Y, 0.0f);
        animator.setDuration(150L);
        animator.start();
        // Returning true lets this frame draw with the translation already applied.
        return true;
    }
}
