/*
 * Feeds scroll events into DynamicListView's drag handling. During a drag, whenever the first
 * visible position or the end of the visible range moves, it refreshes the dragged item's
 * neighbour ids and tries a swap. This keeps the dragged row reordering while the list scrolls
 * under it. When scrolling turns idle, it either continues auto-scrolling or finishes a pending
 * drop.
 */
package ui.routine;

import android.widget.AbsListView;

import com.velrimex.morningroutines.ui.widget.DynamicListView;

public final class ScrollListener implements AbsListView.OnScrollListener {
    public final DynamicListView listView;
    /**
     * -1 marks values not yet seen. The first onScroll replaces them with its own arguments.
     */
    public int prevFirstVisible = -1;
    public int prevVisibleCount = -1;
    public int visibleItemCount;
    public int firstVisibleItem;

    public ScrollListener(DynamicListView listView) {
        this.listView = listView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // On the first call the previous values are seeded with the current ones, so neither
        // comparison below can trigger a swap.
        int seenFirst = this.prevFirstVisible;
        int prevFirst = seenFirst != -1 ? seenFirst : firstVisibleItem;
        this.prevFirstVisible = prevFirst;
        int prevCount = this.prevVisibleCount;
        if (prevCount == -1) {
            prevCount = visibleItemCount;
        }
        this.prevVisibleCount = prevCount;
        DynamicListView dynamicListView = this.listView;
        // The swap runs only while dragging and only with a real dragged id, since -1 means no
        // item.
        if (firstVisibleItem != prevFirst && dynamicListView.dragging) {
            long draggedId = dynamicListView.draggedItemId;
            if (draggedId != -1) {
                dynamicListView.updateNeighborIds(draggedId);
                dynamicListView.swapWithAdjacent();
            }
        }
        // Example: the previous range had first 3 and count 5, so it ended at 8; now first 3 and
        // count 6 end at 9. The ends differ, so a swap is tried even though the first position did
        // not move. When a scroll changes both the first position and the end, both blocks run and
        // the swap is tried twice.
        int visibleEnd = firstVisibleItem + visibleItemCount;
        int prevVisibleEnd = this.prevFirstVisible + this.prevVisibleCount;
        if (visibleEnd != prevVisibleEnd && dynamicListView.dragging) {
            long draggedId = dynamicListView.draggedItemId;
            if (draggedId != -1) {
                dynamicListView.updateNeighborIds(draggedId);
                dynamicListView.swapWithAdjacent();
            }
        }
        // The current range is saved as the baseline for the next comparison.
        this.prevFirstVisible = firstVisibleItem;
        this.prevVisibleCount = visibleItemCount;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        DynamicListView dynamicListView = this.listView;
        // Stores the scroll state.
        dynamicListView.scrollState = scrollState;
        // Before any onScroll, or with nothing visible, visibleItemCount is 0 and idle events are
        // ignored.
        if (this.visibleItemCount > 0) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // Auto-scrolling during a drag takes priority, so a pending drop finishes only
                // once auto-scroll is no longer active.
                if (dynamicListView.dragging && dynamicListView.autoScrolling) {
                    dynamicListView.autoScroll();
                } else if (dynamicListView.dropPending) {
                    dynamicListView.finishDrag();
                }
            }
        }
    }
}
