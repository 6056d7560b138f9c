/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.viewholders;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * View holder of a FlexibleAdapter item.
 */
public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /**
     * stickyHeader is ignored here; the library wraps a sticky header's view in a frame layout.
     */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        this.mAdapter = adapter;
    }

    /** The elevation of the item while it is activated. */
    public float getActivationElevation() {
        return 0f;
    }

    /** Adds the animators run when the item scrolls into view. */
    public void scrollAnimators(@NonNull List<Animator> animators, int position, boolean isForward) {
    }

    /** Lets the item take the whole row in a staggered grid. */
    public void setFullSpan(boolean fullSpan) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
        }
    }

    public int getFlexibleAdapterPosition() {
        return getAdapterPosition();
    }
}
