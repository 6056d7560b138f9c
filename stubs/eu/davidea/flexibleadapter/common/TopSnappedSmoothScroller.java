/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item at the top of the list.
 */
public class TopSnappedSmoothScroller extends LinearSmoothScroller {

    private final IFlexibleLayoutManager layoutManager;

    public TopSnappedSmoothScroller(Context context, IFlexibleLayoutManager layoutManager) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int direction = targetPosition < first ? -1 : 1;
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            return new PointF(direction, 0);
        }
        return new PointF(0, direction);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
