/*
 * Starts a drag when a press lands on a row's drag_control and intercepts the touch, so the list
 * handles the rest of the gesture itself. Each move swaps the dragged item with the item under the
 * finger in the shared list and redraws through the adapter. Lifting or cancelling ends the drag
 * and passes the same list object to the listener. setList has to be called before the first
 * touch, or no drag starts.
 */
package com.velrimex.morningroutines.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velrimex.morningroutines.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A ListView of the older settings screens whose rows are reordered by dragging their drag_control
 * handle. The row moves in the list given to setList, which is the adapter's own list, and on
 * release the reordered list goes to the DragCompleteListener.
 */
public class DynamicEveningListView<T> extends ListView {

    public interface DragCompleteListener<T> {
        void onDragComplete(ArrayList<T> listAfterDrag);
    }

    private ArrayList<T> items;
    private DragCompleteListener<T> dragCompleteListener;
    /**
     * The dragged item's current position, or INVALID_POSITION when no drag is in progress;
     * onTouchEvent uses it to choose between dragging and normal scrolling.
     */
    private int draggedPosition = INVALID_POSITION;

    public DynamicEveningListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(ArrayList<T> items) {
        this.items = items;
    }

    public void setOnDragCompleteListener(DragCompleteListener<T> listener) {
        this.dragCompleteListener = listener;
    }

    @Override
    public T getItemAtPosition(int position) {
        return items.get(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isOnDragHandle(event)) {
            draggedPosition = pointToPosition((int) event.getX(), (int) event.getY());
            // Returning true on the down event sends this event and the rest of the gesture to
            // onTouchEvent instead of the row.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggedPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Crossing into a neighbour's row swaps the two items.
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != draggedPosition) {
                    // Only the two items trade places, so a fast move from row 1 to row 4 leaves
                    // rows 2 and 3 where they were.
                    Collections.swap(items, draggedPosition, target);
                    draggedPosition = target;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                draggedPosition = INVALID_POSITION;
                if (dragCompleteListener != null) {
                    // Also sent on cancel, so the listener receives the list as it stands whether
                    // or not the drag ended normally.
                    dragCompleteListener.onDragComplete(items);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    private boolean isOnDragHandle(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (position == INVALID_POSITION || items == null) {
            return false;
        }
        // Child indexes count from the first visible row, so position 12 with row 10 at the top is
        // child 2.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag_control);
        if (handle == null) {
            return false;
        }
        Rect bounds = new Rect();
        handle.getHitRect(bounds);
        // getHitRect gives the bounds in the handle's parent's coordinates, so the touch is
        // shifted by the row's left and top before the two are compared.
        return bounds.contains((int) event.getX() - row.getLeft(), (int) event.getY() - row.getTop());
    }
}
