/*
 * A ListView whose rows can be dragged by a handle to reorder the backing list. onTouchEvent
 * drives the drag. A down on a row's drag_control view snapshots the row into a floating bitmap
 * and hides the row. Each move shifts that bitmap, swaps the row with a neighbour once it is
 * passed, and may auto-scroll. An up or a lost pointer ends the drag through finishDrag. The items
 * list, the neighbour ids and the two rectangles are shared by these calls and by the
 * ScrollListener, PreDrawAnimator and animator listeners created here, and finishDrag hands the
 * reordered list to the RoutinesSettingsActivity set as listener.
 */
package com.velrimex.morningroutines.ui.widget;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.ViewModelDataTask;

import a6.BoundsUpdateListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelLazy;

import app.model.RoutineData;
import app.model.RoutineType;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity;

import app.purchase.PurchaseManager;

import e5.DragAnimatorListener;

import java.util.ArrayList;

import ui.routine.ActivityListAdapter;
import ui.routine.DragCompleteListener;
import ui.routine.PreDrawAnimator;
import ui.routine.RectEvaluator;
import ui.routine.ScrollListener;

import app.routine2.OnDemandRoutinesViewModel;

import app.dialog.DialogUtils;

public class DynamicListView extends ListView {
    /**
     * The latest pointer y from a move; minus referenceY it gives how far the pointer has
     * travelled.
     */
    public int currentY = -1;
    /**
     * The pointer y at the down event. It is reset to currentY after each swap, so the travelled
     * distance restarts from the new slot.
     */
    public int referenceY = -1;
    public int downX = -1;
    /**
     * Set to 0 on each down. It is added to the pointer offset both when placing the floating row
     * and when testing for swaps.
     */
    public int dragOffset = 0;

    public boolean dragging = false;
    /**
     * Cleared before each autoScroll check and set again only if that check scrolled.
     */
    public boolean autoScrolling = false;
    public int scrollStep = 0;

    /**
     * The snapshot of the dragged row, drawn over the children in dispatchDraw; null when no row
     * is floating.
     */
    public BitmapDrawable dragDrawable;
    /**
     * The row's bounds at drag start. The floating row keeps this left edge and moves vertically
     * from this top.
     */
    public Rect originRect;
    public Rect dragRect;

    public ArrayList items;

    public DragCompleteListener dragCompleteListener;

    /**
     * Adapter ids of the rows above and below the dragged one, refreshed after each swap; -1 when
     * no drag is set up.
     */
    public long previousItemId = -1L;
    public long draggedItemId = -1L;
    public long nextItemId = -1L;
    public boolean dragEnabled;
    /**
     * The pointer that started the drag; moves from any other finger are read through this id.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public static final RectEvaluator RECT_EVALUATOR = new RectEvaluator();

    /**
     * Set when a drop arrives while the list is still scrolling, so a later finishDrag can
     * complete it.
     */
    public boolean dropPending = false;
    /**
     * The list's scroll state. finishDrag completes only while it is idle; otherwise it leaves
     * dropPending set.
     */
    public int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Set on a down and cleared in cancelDrag; while it is set, further downs are ignored.
     */
    public boolean touchHandled = false;

    public void setList(ArrayList<RoutineData> items) {
        this.items = items;
    }

    public DynamicListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setOnScrollListener(new ScrollListener(this));

        // Compute size of scrolling step (this value does not change depending on screen size, but
        // depending on density instead)
        final float pixelsPerDp = context.getResources().getDisplayMetrics().density;
        // Example: a density of 2.0 gives (int)(15 / 2.0) = 7 pixels per scroll, and a density of
        // 1.0 gives 15.
        scrollStep = (int) (15.0f / pixelsPerDp);
    }

    @Override
    public final Object getItemAtPosition(int position) {
        // Reads from the list passed to setList rather than from the adapter, so the two must hold
        // the same rows in the same order.
        return items.get(position);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Won't move a view (start drag) if dragging isn't enabled
        if (dragEnabled) {
            // Masking drops the pointer-index bits, so ACTION_POINTER_UP matches whichever finger
            // lifted.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (touchHandled)
                        break;
                    touchHandled = true;

                    downX = (int) event.getX();
                    referenceY = (int) event.getY();
                    activePointerId = event.getPointerId(0);
                    dragOffset = 0;

                    // pointToPosition gives an adapter position, and subtracting the first visible
                    // position turns it into a child index. A down outside any row leaves item
                    // null, and no drag starts.
                    int position = this.pointToPosition(downX, referenceY);
                    View item = this.getChildAt(position - this.getFirstVisiblePosition());
                    if (item == null) {
                        break;
                    }
                    View dragHandle = item.findViewById(R.id.drag_control);
                    // Converts the touch y into the row's own coordinates, because the handle's
                    // hit rect is relative to the row.
                    int itemY = referenceY - (int) item.getY();
                    Rect handleRect = new Rect();
                    dragHandle.getHitRect(handleRect);
                    if (handleRect.contains(downX, itemY)) {
                        draggedItemId = getAdapter().getItemId(position);

                        int itemWidth = item.getWidth();
                        int itemHeight = item.getHeight();
                        int itemTop = item.getTop();
                        int itemLeft = item.getLeft();

                        Bitmap bitmap = Bitmap.createBitmap(
                                item.getWidth(),
                                item.getHeight(),
                                Bitmap.Config.ARGB_8888
                        );
                        item.draw(new Canvas(bitmap));

                        // Add stroke to the item bitmap
                        Canvas tempCanvas = new Canvas(bitmap);
                        Rect rectangle = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(15);
                        paint.setColor(Color.BLACK);
                        tempCanvas.drawBitmap(bitmap, 0, 0, null);
                        tempCanvas.drawRect(rectangle, paint);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                        originRect = new Rect(
                                itemLeft,
                                itemTop,
                                itemLeft + itemWidth,
                                itemTop + itemHeight
                        );
                        dragRect = new Rect(originRect);
                        drawable.setBounds(dragRect);
                        dragDrawable = drawable;

                        // The real row is hidden so only the floating copy shows; cancelDrag makes
                        // it visible again.
                        item.setVisibility(INVISIBLE);
                        dragging = true;

                        // The neighbour ids are recorded now so that the first move can already
                        // test for a swap.
                        updateNeighborIds(draggedItemId);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    finishDrag();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only handle move using active pointer
                    if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                        break;
                    }

                    currentY = (int) event.getY(event.findPointerIndex(activePointerId));
                    int offsetY = currentY - referenceY;
                    if (dragging) {
                        // Move the hover image along with the pointer
                        dragRect.offsetTo(originRect.left, originRect.top + offsetY + dragOffset);
                        dragDrawable.setBounds(dragRect);
                        invalidate();

                        swapWithAdjacent();
                        autoScrolling = false;
                        autoScroll();
                        // Returning false skips super.onTouchEvent, so the ListView's own
                        // scrolling doesn't react to a drag move.
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelDrag();
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // Works out which pointer lifted; the drag ends only if it was the finger that
                    // started it.
                    int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                            MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        finishDrag();
                    }
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the floating row covers the rows beneath it.
        if (dragDrawable != null) {
            dragDrawable.draw(canvas);
        }
    }

    // Returns the visible child whose adapter item has the given id
    public final View getViewForId(long itemId) {
        // Only visible children are searched, so an id that has scrolled off screen gives null.
        int firstPosition = getFirstVisiblePosition();
        ActivityListAdapter adapter = (ActivityListAdapter) getAdapter();

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            int position = firstPosition + i;
            long id = adapter.getItemId(position);
            if (id == itemId) {
                return child;
            }
        }
        return null;
    }

    // Swap neighbour items after dragging down or up, depending on drag direction
    public final void swapWithAdjacent() {
        int offset = currentY - referenceY;

        // The floating row's current top, computed the same way the move handler places dragRect.
        int top = originRect.top + dragOffset + offset;
        boolean passedPrevious = false;
        boolean passedNext = false;

        View nextView = getViewForId(nextItemId);
        View dragView = getViewForId(draggedItemId);
        View previousView = getViewForId(previousItemId);

        // The next position is lower on screen. The swap triggers once the floating top passes
        // that row's top.
        if (nextView != null && top > nextView.getTop()) {
            passedNext = true;
        }

        // The previous position is higher on screen; the swap triggers once the floating top rises
        // above that row's top.
        if (previousView != null && top < previousView.getTop()) {
            passedPrevious = true;
        }

        if (!passedNext && !passedPrevious) {
            return;
        }

        long swapId = passedNext ? nextItemId : previousItemId;
        View targetView = passedNext ? nextView : previousView;

        // The two entries in items are swapped by adapter position, and the adapter is then told
        // to redraw from the changed list.
        int originalDragPosition = getPositionForView(dragView);
        ArrayList list = this.items;
        int targetPosition = getPositionForView(targetView);
        Object draggedItem = list.get(originalDragPosition);
        list.set(originalDragPosition, list.get(targetPosition));
        list.set(targetPosition, draggedItem);

        ((BaseAdapter) getAdapter()).notifyDataSetChanged();

        // The pointer offset restarts at zero from here, matching the row's new slot.
        referenceY = currentY;

        // Read before the next layout pass, so this is the target row's top from before the swap;
        // the PreDrawAnimator receives it along with the old offset.
        int adjacentTop = targetView.getTop();
        updateNeighborIds(draggedItemId);

        // Transition is started on next draw call
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new PreDrawAnimator(
                this,
                observer,
                swapId,
                offset,
                adjacentTop
        ));
    }

    public final void autoScroll() {
        int scrollPos = computeVerticalScrollOffset();

        // Decide whether or not to scroll based on view size and position
        int listHeight = DynamicListView.this.getHeight();
        int rowHeight = DynamicListView.this.computeVerticalScrollExtent();
        int maxScrollPos = DynamicListView.this.computeVerticalScrollRange();
        int dragPos = dragRect.top;
        int viewHeight = dragRect.height();
        // Scrolls up only when the floating row's top reaches the list's top edge and the list is
        // not already at its start. Example: dragRect.top = -5 and scrollPos = 120 scroll by
        // -scrollStep.
        boolean scrolledTop = dragPos <= 0 && scrollPos > 0;
        // Scrolls down only when the floating row's bottom reaches the list's bottom edge and
        // scrollPos plus the extent is still below the range, that is, more content lies below.
        boolean scrolledBottom = dragPos + viewHeight >= listHeight && scrollPos + rowHeight < maxScrollPos;
        if (scrolledTop) {
            // Scroll up
            smoothScrollBy(-scrollStep, 0);
        } else if (scrolledBottom) {
            // Scroll down
            smoothScrollBy(scrollStep, 0);
        }
        autoScrolling = scrolledTop || scrolledBottom;
    }

    public final void cancelDrag() {
        // Resets the ids and restores the hidden row only when a drag was active; the flags below
        // are cleared in every case.
        View draggedView = getViewForId(draggedItemId);
        if (dragging) {
            previousItemId = -1L;
            draggedItemId = -1L;
            nextItemId = -1L;
            draggedView.setVisibility(VISIBLE);
            dragDrawable = null;
            invalidate();
        }

        dragging = false;
        autoScrolling = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        touchHandled = false;
    }

    // Stores the ids of the adapter items before and after the item with the given id
    public final void updateNeighborIds(long itemId) {
        View view = getViewForId(itemId);
        int itemPosition = view == null ? -1 : getPositionForView(view);

        ActivityListAdapter adapter = (ActivityListAdapter) getAdapter();
        // A null view gives itemPosition -1, so the neighbours are looked up at positions -2 and
        // 0.
        long previousId = adapter.getItemId(itemPosition - 1);
        long nextId = adapter.getItemId(itemPosition + 1);

        previousItemId = previousId;
        nextItemId = nextId;
    }

    /**
     * Commits the drop, or defers it while the list is still scrolling.
     */
    public final void finishDrag() {
        // This handles the case where a drag ends up initiated, but no actual dragging happens.
        View draggedView = getViewForId(draggedItemId);
        if (!dragging && !dropPending) {
            cancelDrag();
            return;
        }

        // Reset touch flags
        dragging = false;
        dropPending = false;
        autoScrolling = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;

        // The flags were cleared above, so a deferred drop leaves only dropPending set. A later
        // finishDrag with dragging false still gets past the first check because dropPending is
        // true.
        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            // Keep the drop pending while the list is still scrolling
            dropPending = true;
            return;
        }

        ArrayList listAfterDrag = this.items;
        // The drag-complete listener must be a RoutinesSettingsActivity; the cast throws
        // otherwise.
        RoutinesSettingsActivity activity = (RoutinesSettingsActivity) dragCompleteListener;
        ViewModelLazy viewModelLazy = activity.settingsViewModel;
        Intrinsics.checkNotNullParameter(listAfterDrag, "listAfterDrag");
        PurchaseManager billingClient = activity.purchaseManager;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // When isPurchased is true, the reordered list is sent to the view model on its coroutine
        // scope. Otherwise the premium dialog is shown and a task is launched with the routine
        // type but without the list.
        if (billingClient.isPurchased()) {
            OnDemandRoutinesViewModel viewModel = (OnDemandRoutinesViewModel) viewModelLazy.getValue();
            RoutineType routineType = activity.routineType;
            if (routineType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routineType");
                throw null;
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelDataTask(viewModel, listAfterDrag, routineType, null, 2));
        } else {
            String tag = PurchaseManager.TAG;
            DialogUtils.showPremiumDialog(activity);
            OnDemandRoutinesViewModel viewModel = (OnDemandRoutinesViewModel) viewModelLazy.getValue();
            RoutineType routineType = activity.routineType;
            if (routineType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routineType");
                throw null;
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelDataTask(routineType, viewModel, null, 15));
        }

        // The floating bitmap animates from where it was dropped to the row's current top. The
        // update and end listeners receive this view, and the end listener also receives the
        // hidden row.
        int currentTop = draggedView.getTop();
        dragRect.offsetTo(originRect.left, currentTop);
        final ObjectAnimator completeAnim = ObjectAnimator.ofObject(dragDrawable, "bounds", RECT_EVALUATOR, new Object[]{
                dragRect
        });
        completeAnim.addUpdateListener(new BoundsUpdateListener(2, this));
        completeAnim.addListener(new DragAnimatorListener(2, this, draggedView));
        completeAnim.start();
    }

    public void setOnDragEnabled(boolean enable) {
        // Only gates onTouchEvent; turning this off does not cancel a drag already under way.
        dragEnabled = enable;
    }

    public void setOnDragCompleteListener(DragCompleteListener listener) {
        dragCompleteListener = listener;
    }
}
