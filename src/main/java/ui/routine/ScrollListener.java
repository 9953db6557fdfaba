package ui.routine;

import android.widget.AbsListView;

import com.velrimex.morningroutines.ui.widget.DynamicListView;

public final class ScrollListener implements AbsListView.OnScrollListener {
    public final DynamicListView listView;
    /**
     * -1 means no scroll has been seen yet. The first onScroll seeds these with the current
     * values, so that call triggers no swap.
     */
    public int prevFirstVisible = -1;
    public int prevVisibleCount = -1;
    public int visibleItemCount;
    public int firstVisibleItem;

    public ScrollListener(DynamicListView dynamicListView) {
        this.listView = dynamicListView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        this.firstVisibleItem = i;
        this.visibleItemCount = i2;
        int i4 = this.prevFirstVisible;
        int i5 = i4 != -1 ? i4 : i;
        this.prevFirstVisible = i5;
        int i6 = this.prevVisibleCount;
        if (i6 == -1) {
            i6 = i2;
        }
        this.prevVisibleCount = i6;
        DynamicListView dynamicListView = this.listView;
        // During a drag, a change in the first visible row moves rows under the dragged item, so
        // neighbors are refreshed and a swap is tried. The check below does the same for the end
        // of the visible range, so one call can swap twice.
        if (i != i5 && dynamicListView.dragging) {
            long j = dynamicListView.draggedItemId;
            if (j != -1) {
                dynamicListView.updateNeighborIds(j);
                dynamicListView.swapWithAdjacent();
            }
        }
        int i7 = i + i2;
        int i8 = this.prevFirstVisible;
        int i9 = i8 + this.prevVisibleCount;
        if (i7 != i9 && dynamicListView.dragging) {
            long j3 = dynamicListView.draggedItemId;
            if (j3 != -1) {
                dynamicListView.updateNeighborIds(j3);
                dynamicListView.swapWithAdjacent();
            }
        }
        this.prevFirstVisible = i;
        this.prevVisibleCount = i2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        DynamicListView dynamicListView = this.listView;
        // Stores the scroll state; 0 is SCROLL_STATE_IDLE.
        dynamicListView.scrollState = i;
        // Once scrolling stops with rows visible, an active drag keeps auto-scrolling, or a
        // pending drop is completed.
        if (this.visibleItemCount > 0) {
            if (i == 0) {
                if (dynamicListView.dragging && dynamicListView.autoScrolling) {
                    dynamicListView.autoScroll();
                } else if (dynamicListView.dropPending) {
                    dynamicListView.finishDrag();
                }
            }
        }
    }
}
