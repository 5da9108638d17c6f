/*
 * Finds the adapter positions of the first and last visible, or completely visible, children of a
 * RecyclerView by scanning its laid-out children. Each public finder runs findChildBetween with a
 * scan direction and a visibility mode, then maps the child it finds to an adapter position, or to
 * -1 when none qualifies. The layout manager is read once, when create builds the helper.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.View;

public class RecyclerViewPositionHelper {
    private RecyclerView mRecyclerView;
    private LayoutManager mLayoutManager;

    /**
     * Walks children from startIndex toward the exclusive endIndex, stepping +1 or -1, and
     * measures each along the axis chosen by canScrollVertically. A child counts as visible when
     * it overlaps the padded range: with start 0 and end 1000, a child spanning 950 to 1100
     * overlaps but is not contained. Without completelyVisible the first overlapping child wins.
     * With it, the first fully contained child wins, falling back to the first partly visible
     * child only if acceptPartiallyVisible is set; with no match the result is null.
     */
    private View findChildBetween(int startIndex, int endIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        View partiallyVisible = null;
        OrientationHelper helper;
        if (this.mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(this.mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(this.mLayoutManager);
        }
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int next = endIndex > startIndex ? 1 : -1;
        for (int i = startIndex; i != endIndex; i += next) {
            View child = this.mLayoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            if (childStart < end && childEnd > start) {
                if (!completelyVisible) {
                    return child;
                }
                if (childStart >= start && childEnd <= end) {
                    return child;
                }
                if (acceptPartiallyVisible && partiallyVisible == null) {
                    partiallyVisible = child;
                }
            }
        }
        return partiallyVisible;
    }

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = recyclerView.getLayoutManager();
    }

    /**
     * A null RecyclerView throws NullPointerException here instead of failing later inside a
     * finder.
     */
    public static RecyclerViewPositionHelper create(RecyclerView recyclerView) {
        if (recyclerView != null) {
            return new RecyclerViewPositionHelper(recyclerView);
        }
        throw new NullPointerException("Recycler View is null");
    }

    public int findFirstVisibleItemPosition() {
        // With zero children the loop runs from 0 to 0 without any steps, so the result is -1.
        View child = findChildBetween(0, this.mLayoutManager.getChildCount(), false, true);
        return child == null ? -1 : this.mRecyclerView.getChildAdapterPosition(child);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        View child = findChildBetween(0, this.mLayoutManager.getChildCount(), true, false);
        return child == null ? -1 : this.mRecyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisibleItemPosition() {
        // Scans backward from the last child down to index 0, with -1 as the exclusive end.
        View child = findChildBetween(this.mLayoutManager.getChildCount() - 1, -1, false, true);
        return child != null ? this.mRecyclerView.getChildAdapterPosition(child) : -1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        View child = findChildBetween(this.mLayoutManager.getChildCount() - 1, -1, true, false);
        return child != null ? this.mRecyclerView.getChildAdapterPosition(child) : -1;
    }
}
