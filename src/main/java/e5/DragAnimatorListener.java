/*
 * Brackets the drop animation of a DynamicListView. The start callback disables the list, and the
 * end callback resets its drag fields and enables it again. The kind field is stored but neither
 * callback reads it.
 */
package e5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.velrimex.morningroutines.ui.widget.DynamicListView;

/**
 * Ends a drop (kind 2): the list takes no touches while the floating copy slides into the row's
 * slot; then the ids and touch state are cleared, the row shows again and the copy is dropped.
 */
public final class DragAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final DynamicListView listView;
    public final View draggedView;

    public DragAnimatorListener(int kind, DynamicListView listView, View draggedView) {
        this.kind = kind;
        this.listView = listView;
        this.draggedView = draggedView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // A disabled list ignores new touches, so no second drag can begin while the floating copy
        // is still moving.
        listView.setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        DynamicListView list = this.listView;
        // -1 marks each of the three row ids as unset.
        list.nextItemId = -1L;
        list.draggedItemId = -1L;
        list.previousItemId = -1L;
        // As after a cancel, the next press starts a new drag.
        list.activePointerId = MotionEvent.INVALID_POINTER_ID;
        list.touchHandled = false;
        // The dragged row stays hidden while its copy floats, and it is shown only after the copy
        // has reached its slot.
        draggedView.setVisibility(View.VISIBLE);
        list.dragDrawable = null;
        list.setEnabled(true);
        // The redraw stops the cleared drag drawable from being painted any longer.
        list.invalidate();
    }
}
