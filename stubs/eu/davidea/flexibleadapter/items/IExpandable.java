/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An item with sub items, shown below it while it is expanded.
 */
public interface IExpandable<VH extends RecyclerView.ViewHolder, S extends IFlexible> extends IFlexible<VH> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    int getExpansionLevel();

    List<S> getSubItems();
}
