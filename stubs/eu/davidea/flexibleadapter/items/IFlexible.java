/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.items;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * An item of a FlexibleAdapter: it names its layout, builds and binds its own view holder.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    boolean isDraggable();

    void setDraggable(boolean draggable);

    boolean isSwipeable();

    void setSwipeable(boolean swipeable);

    /** Columns the item spans in a grid; 1 by default. */
    int getSpanSize(int spanCount, int position);

    /** True when the adapter must rebind the item after an update with newItem. */
    boolean shouldNotifyChange(IFlexible newItem);

    @LayoutRes
    int getLayoutRes();

    /** The view type; by default the layout. */
    int getItemViewType();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads);
}
